package app.pdf;

import android.os.Handler;
import android.os.Looper;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Runs on the viewer's rendering thread. running is set once a document is loaded and cleared
 * when the view is recycled.
 */
public class RenderHandler extends Handler {
    public PDFView pdfView;
    public boolean running = false;

    public RenderHandler(Looper looper, PDFView pdfView) {
        // Messages run on the thread that owns this looper, so pass the rendering thread's looper.
        super(looper);
        this.pdfView = pdfView;
    }
}
