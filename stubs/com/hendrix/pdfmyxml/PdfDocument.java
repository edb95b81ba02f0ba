// Stand-in for Android-PdfMyXml (not served here): createPdf draws each page view into a Bitmap
// at the render width/height and writes the bitmaps as the pages (portrait A4, each scaled to
// fit) of one PDF with iText 5, named fileName + ".pdf" in the save directory. It runs
// synchronously on the calling thread, shows no progress dialog, and then calls
// listener.onComplete(file), or listener.onError(e) on failure.
package com.hendrix.pdfmyxml;

import android.content.Context;
import android.graphics.Bitmap;

import com.hendrix.pdfmyxml.viewRenderer.AbstractViewRenderer;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    public enum A4_MODE {
        PORTRAIT
    }

    public interface Callback {
        void onComplete(File file);

        void onError(Exception e);
    }

    private final List<AbstractViewRenderer> pages = new ArrayList<>();
    private int renderWidth;
    private int renderHeight;
    private File saveDirectory;
    private Callback listener;
    private String fileName;

    public PdfDocument(Context context) {
    }

    public void setRenderWidth(int renderWidth) {
        this.renderWidth = renderWidth;
    }

    public void setRenderHeight(int renderHeight) {
        this.renderHeight = renderHeight;
    }

    /** Portrait is the only mode; the pages are portrait A4. */
    public void setOrientation(A4_MODE orientation) {
    }

    public void addPage(AbstractViewRenderer page) {
        pages.add(page);
    }

    public void setSaveDirectory(File saveDirectory) {
        this.saveDirectory = saveDirectory;
    }

    /** The page views are already inflated by the app. */
    public void setInflateOnMainThread(boolean inflateOnMainThread) {
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /** The title of the library's progress dialog; the stand-in shows no dialog. */
    public void setProgressTitle(int progressTitle) {
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void createPdf(Context context) {
        try {
            if (!saveDirectory.isDirectory() && !saveDirectory.mkdirs()) {
                throw new IOException("Cannot create directory " + saveDirectory);
            }
            File file = new File(saveDirectory, fileName + ".pdf");
            Rectangle pageSize = PageSize.A4;
            Document document = new Document(pageSize, 0, 0, 0, 0);
            try (OutputStream out = new FileOutputStream(file)) {
                PdfWriter.getInstance(document, out);
                document.open();
                for (AbstractViewRenderer page : pages) {
                    Bitmap bitmap = page.render(renderWidth, renderHeight);
                    Image image = toImage(bitmap);
                    bitmap.recycle();
                    image.scaleToFit(pageSize.getWidth(), pageSize.getHeight());
                    document.newPage();
                    document.add(image);
                }
                document.close();
            }
            if (listener != null) {
                listener.onComplete(file);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    /** The bitmap's pixels as an 8-bit RGB image (iText compresses the stream). */
    private static Image toImage(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgb = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            rgb[3 * i] = (byte) (pixels[i] >> 16);
            rgb[3 * i + 1] = (byte) (pixels[i] >> 8);
            rgb[3 * i + 2] = (byte) pixels[i];
        }
        return Image.getInstance(width, height, 3, 8, rgb);
    }
}
