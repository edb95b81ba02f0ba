// Stand-in for Android-PdfMyXml (not served here): a page of a PdfDocument, made of a view the
// app has already filled. render() lays the view out at the given size and draws it.
package com.hendrix.pdfmyxml.viewRenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public abstract class AbstractViewRenderer {

    private final View view;

    public AbstractViewRenderer(Context context, View view) {
        this.view = view;
    }

    /** Fills the page view before it is drawn. */
    protected abstract void initView(View view);

    /** Measures and lays out the view at width x height and draws it into a new Bitmap. */
    public Bitmap render(int width, int height) {
        initView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White paper under views without a background.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // The view lives in the activity's window: let it be laid out there again.
        view.requestLayout();
        return bitmap;
    }
}
