// Stand-in for barteksc AndroidPdfViewer's PDFView (its pdfium natives cannot load here): a
// RelativeLayout that loads a document through the project's own app.pdf.DocumentLoadTask, with
// the pdfium stand-in counting pages with iText. Pages are not drawn.
// The single-letter members (z, E, t_2, B, C, N, O, s.t, I, J, i, l, m, n, o, q) and the enum
// c_2 are the names under which app.pdf.DocumentLoadTask and AnimationManager
// reach the viewer's state, moving and zooming (real names noted on each).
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

    /** The view's state (real: State). */
    public enum c_2 {
        DEFAULT, LOADED, SHOWN, ERROR
    }

    /** Touch handling (real: DragPinchManager); t = enabled. */
    public static class DragPinchManager {
        public boolean t;
    }

    /** state */
    public c_2 z = c_2.DEFAULT;
    /** callbacks */
    public final ViewCallbacks E = new ViewCallbacks();
    /** pdfFile */
    public PdfLayout t_2;
    /** renderingHandlerThread; started by DocumentLoadTask */
    public HandlerThread B = new HandlerThread("PDF renderer");
    /** renderingHandler */
    public RenderHandler C;
    /** scrollHandle */
    public ScrollIndicator N;
    /** isScrollHandleInit */
    public boolean O;
    /** dragPinchManager */
    public final DragPinchManager s = new DragPinchManager();
    /** defaultPage */
    public int I;
    /** swipeVertical */
    public boolean J = true;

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

    /** recycle: cancels a running load, drops the document and the renderer (listeners stay). */
    public void o() {
        if (decodingTask != null) {
            decodingTask.cancel(true);
            decodingTask = null;
        }
        if (C != null) {
            C.running = false;
            C = null;
        }
        t_2 = null;
        z = c_2.DEFAULT;
    }

    @Override
    protected void onDetachedFromWindow() {
        o();
        // A finished thread cannot be started again, so the next load gets a fresh one.
        B.quitSafely();
        B = new HandlerThread("PDF renderer");
        super.onDetachedFromWindow();
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    /** moveTo */
    public void n(float offsetX, float offsetY, boolean moveHandle) {
        currentXOffset = offsetX;
        currentYOffset = offsetY;
        invalidate();
    }

    /** loadPageByOffset: pages are not drawn here. */
    public void l() {
    }

    /** loadPages: pages are not drawn here. */
    public void m() {
    }

    /** zoomCenteredTo: pages are not drawn here. */
    public void q(float zoom, PointF pivot) {
    }

    public ScrollIndicator getScrollHandle() {
        return N;
    }

    public FitPolicy getPageFitPolicy() {
        return pageFitPolicy;
    }

    public int getSpacingPx() {
        return spacingPx;
    }

    /** jumpTo: pages are not drawn here. */
    public void i(int page, boolean withAnimation) {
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

        public void load() {
            o();
            OnLoadCompleteListener listener = onLoadCompleteListener;
            E.loadCompleteListener = listener != null ? listener::loadComplete : null;
            I = defaultPage;
            spacingPx = Math.round(spacing * getResources().getDisplayMetrics().density);
            PDFView.this.pageFitPolicy = pageFitPolicy;
            PDFView.this.load(documentSource, null, null);
        }
    }
}
