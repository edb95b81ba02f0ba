// Stand-in for barteksc AndroidPdfViewer's PDFView (its pdfium natives cannot load here): a
// RelativeLayout that loads a document through the project's own app.pdf.DocumentLoadTask, with
// the pdfium stand-in counting pages with iText. Pages are not drawn.
// app.pdf.DocumentLoadTask and AnimationManager reach the viewer's state, moving and zooming
// through the public members below.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfiumCore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.pdf.DocumentLoadTask;
import app.pdf.PdfLayout;
import app.pdf.RenderHandler;
import app.pdf.listener.ViewCallbacks;
import app.pdf.scroll.ScrollIndicator;
import app.pdf.source.PdfSource;

public class PDFView extends RelativeLayout {

    /** The view's state. */
    public enum State {
        DEFAULT, LOADED, SHOWN, ERROR
    }

    /** Touch handling. */
    public static class DragPinchManager {
        public boolean enabled;
    }

    public State state = State.DEFAULT;
    public final ViewCallbacks callbacks = new ViewCallbacks();
    public PdfLayout pdfFile;
    /** Started by DocumentLoadTask. */
    public HandlerThread renderingHandlerThread = new HandlerThread("PDF renderer");
    public RenderHandler renderingHandler;
    public ScrollIndicator scrollHandle;
    public boolean isScrollHandleInit;
    public final DragPinchManager dragPinchManager = new DragPinchManager();
    public int defaultPage;
    public boolean swipeVertical = true;

    private final PdfiumCore pdfiumCore;
    private DocumentLoadTask decodingTask;
    private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
    private int spacingPx;
    private float currentXOffset;
    private float currentYOffset;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pdfiumCore = new PdfiumCore(context);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator((context, core, password) -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return core.newDocument(bytes.toByteArray(), password);
        });
    }

    void load(PdfSource docSource, String password, int[] userPages) {
        decodingTask = new DocumentLoadTask(docSource, password, userPages, this, pdfiumCore);
        decodingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Cancels a running load, drops the document and the renderer (listeners stay). */
    public void recycle() {
        if (decodingTask != null) {
            decodingTask.cancel(true);
            decodingTask = null;
        }
        if (renderingHandler != null) {
            renderingHandler.running = false;
            renderingHandler = null;
        }
        pdfFile = null;
        state = State.DEFAULT;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        // A finished thread cannot be started again, so the next load gets a fresh one.
        renderingHandlerThread.quitSafely();
        renderingHandlerThread = new HandlerThread("PDF renderer");
        super.onDetachedFromWindow();
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    /**
     * Stores the offsets as given and ignores moveHandle, unlike the library, which keeps offsets
     * within the document, moves the scroll handle and loads the visible pages.
     */
    public void moveTo(float offsetX, float offsetY, boolean moveHandle) {
        currentXOffset = offsetX;
        currentYOffset = offsetY;
        invalidate();
    }

    /** Pages are not drawn here. */
    public void loadPageByOffset() {
    }

    /** Pages are not drawn here. */
    public void loadPages() {
    }

    /** Pages are not drawn here. */
    public void zoomCenteredTo(float zoom, PointF pivot) {
    }

    public ScrollIndicator getScrollHandle() {
        return scrollHandle;
    }

    public FitPolicy getPageFitPolicy() {
        return pageFitPolicy;
    }

    public int getSpacingPx() {
        return spacingPx;
    }

    /** Pages are not drawn here. */
    public void jumpTo(int page, boolean withAnimation) {
    }

    public class Configurator {

        private final PdfSource documentSource;
        private OnLoadCompleteListener onLoadCompleteListener;
        private int defaultPage = 0;
        private int spacing = 0;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;

        private Configurator(PdfSource documentSource) {
            this.documentSource = documentSource;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Gap between pages in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /**
         * Loads at once and always passes a null password, whereas the library's Configurator
         * waits until the view has a size before loading.
         */
        public void load() {
            recycle();
            OnLoadCompleteListener listener = onLoadCompleteListener;
            callbacks.loadCompleteListener = listener != null ? listener::loadComplete : null;
            PDFView.this.defaultPage = defaultPage;
            spacingPx = Math.round(spacing * getResources().getDisplayMetrics().density);
            PDFView.this.pageFitPolicy = pageFitPolicy;
            PDFView.this.load(documentSource, null, null);
        }
    }
}
