/*
 * Static helpers, each wrapping a few calls. They append values to a StringBuilder, join strings,
 * put iText PDF objects into dictionaries and maps, and build iText images and paragraphs. Others
 * read trimmed text from input fields, write log lines, inflate views and save a preference. The
 * class has no fields, so no helper keeps state between calls. Helpers that take a StringBuilder
 * change it in place, so the caller sees the appended text afterwards.
 */
package app.cv.util;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.ByteBuffer;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.PdfPCell;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class CvHelpers {

    /**
     * The text is turned into a String before it is appended, so any spans or styling in the
     * view's text are dropped.
     */
    public static void appendViewText(TextView textView, StringBuilder builder, String suffix) {
        builder.append(textView.getText().toString());
        builder.append(suffix);
    }

    /**
     * The map is a raw HashMap, so any key type is accepted; a new PdfName is built from the
     * string on every call.
     */
    public static void putName(String name, HashMap map, String key) {
        map.put(key, new PdfName(name));
    }

    public static void appendWithChar(StringBuilder builder, String prefix, char value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    public static void appendWithLong(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    /**
     * suffix is appended before the view is set, so the view shows everything the builder holds,
     * not just suffix.
     */
    public static void appendAndSetText(StringBuilder builder, String suffix, TextView textView) {
        builder.append(suffix);
        textView.setText(builder.toString());
    }

    /**
     * The warning is logged after both values are appended, and the builder keeps that text
     * afterwards.
     */
    public static void appendAndLogWarning(StringBuilder builder, String value, String prefix, String tag) {
        builder.append(value);
        builder.append(prefix);
        Log.w(tag, builder.toString());
    }

    /**
     * The inflater comes from parent's context. root is used for the new view's layout params, and
     * the view is attached to root only when attach is true, in which case inflate returns root
     * instead of the new view.
     */
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }

    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static void appendThreeAndLog(StringBuilder builder, String first, String second, String third, String tag) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        Log.w(tag, builder.toString());
    }

    public static void putFloatArray(float[] values, PdfDictionary dictionary, PdfName key) {
        dictionary.put(key, new PdfArray(values));
    }

    /**
     * The text is trimmed first, so leading and trailing whitespace never reaches TextUtils.isEmpty.
     */
    public static boolean isTextEmpty(TextInputEditText editText) {
        // trim only strips characters up to U+0020, so a field holding only non-breaking spaces
        // still counts as not empty.
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * Compresses into the caller's stream and builds the image from every byte in it, so the
     * stream should be empty, or earlier bytes come before the image data. quality runs from 0 to
     * 100, and lossless PNG ignores it.
     */
    public static Image bitmapToImage(Bitmap bitmap, Bitmap.CompressFormat format, int quality, ByteArrayOutputStream stream) throws BadElementException, IOException {
        bitmap.compress(format, quality, stream);
        return Image.getInstance(stream.toByteArray());
    }

    /**
     * The image is scaled in place to fit within width by height, keeping its aspect ratio; the
     * returned Paragraph is new, empty and unrelated to the image.
     */
    public static Paragraph scaleImage(Image image, float width, float height) {
        image.scaleToFit(width, height);
        return new Paragraph();
    }

    /**
     * The chunk goes into cellParagraph, the cell receives newParagraph, and a new empty Paragraph
     * is returned.
     */
    public static Paragraph addParagraphToCell(Paragraph cellParagraph, Chunk chunk, PdfPCell cell, Paragraph newParagraph) {
        cellParagraph.add(chunk);
        cell.addElement(newParagraph);
        return new Paragraph();
    }

    /**
     * iText's ByteBuffer.append returns the same buffer, so the name's bytes come first, then the
     * string, and calls can be chained.
     */
    public static ByteBuffer appendNameBytes(PdfName name, ByteBuffer buffer, String value) {
        return buffer.append(name.getBytes()).append(value);
    }

    /**
     * Shifts, then scales, then adds baseline: input 10, offset 2, scale 0.5 and baseline 1 give
     * (10 - 2) * 0.5 + 1 = 5.
     */
    public static float mapValue(float input, float offset, float scale, float baseline) {
        return (input - offset) * scale + baseline;
    }

    /**
     * int addition wraps silently on overflow.
     */
    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * capacity only sets the builder's starting size; "id=" and 7 give "id=7".
     */
    public static String concatWithInts(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String concatMixed(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    public static String concatWithLong(int capacity, String prefix, long value, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).toString();
    }

    /**
     * The same trimming as isTextEmpty, so the two agree on which input counts as blank.
     */
    public static String getTrimmedText(TextInputEditText editText) {
        return editText.getText().toString().trim();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * The fragment is turned into text by its toString, and a null fragment becomes "null".
     */
    public static String concatWithObject(String prefix, androidx.fragment.app.Fragment object, String suffix) {
        return prefix + object + suffix;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Multiplies before dividing, so nothing is lost until the integer division truncates toward
     * zero: base 7, multiplier 3, divisor 2 and addend 1 give 21 / 2 = 10, plus 1 = 11. A divisor
     * of 0 throws ArithmeticException.
     */
    public static int ratioPlus(int base, int multiplier, int divisor, int addend) {
        return base * multiplier / divisor + addend;
    }

    public static String appendTwoAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendThreeAndBuild(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String appendFourAndBuild(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * Appends the parser's description of its current position, then suffix, and returns the
     * builder's whole text.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * capacity only sets the initial size; the builder still grows if the text is longer.
     */
    public static StringBuilder newBuilderWith(int capacity, String text) {
        return new StringBuilder(capacity).append(text);
    }

    public static StringBuilder newBuilderMixed(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Log.e runs first. The returned exception carries no message or cause, and the caller has to
     * throw it.
     */
    public static RemoteException logAndCreateRemoteException(String message, Throwable error) {
        // The error is logged with its stack trace under the fixed tag "Ads", whichever caller
        // uses this helper.
        Log.e("Ads", message, error);
        return new RemoteException();
    }

    /**
     * The int is wrapped in a PdfNumber and replaces any entry the dictionary already had under
     * key.
     */
    public static void putNumber(int value, PdfDictionary dictionary, PdfName key) {
        dictionary.put(key, new PdfNumber(value));
    }

    public static void putStringPref(SharedPreferences prefs, String key, String value) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, without reporting whether the write failed.
        prefs.edit().putString(key, value).apply();
    }
}
