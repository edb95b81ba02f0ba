/*
 * Opens a PDF off the main thread and hands the result to a PDFView. doInBackground creates the
 * document from the source with the password, then builds a PdfLayout from the view's fit policy,
 * size, page list, scroll direction and spacing. It returns any Throwable instead of throwing it.
 * onPostExecute, on the main thread, either puts the view into the error state or, unless
 * cancelled, installs the layout, starts rendering, enables touch handling, reports the page count
 * and jumps to the default page.
 */
package app.pdf;

import android.os.AsyncTask;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import app.pdf.listener.ErrorListener;
import app.pdf.listener.LoadCompleteListener;
import app.pdf.listener.ViewCallbacks;
import app.pdf.scroll.ScrollIndicator;
import app.pdf.source.PdfSource;

public  class DocumentLoadTask extends AsyncTask<Void,Void,Throwable> {
    public PdfSource source;
    public String password;
    public PdfLayout pdfFile;
    public int[] pageNumbers;
    /**
     * Set only by onCancelled, and read in onPostExecute.
     */
    public boolean cancelled;
    public PDFView pdfView;
    public PdfiumCore pdfiumCore;

    public DocumentLoadTask(PdfSource source, String password,
                            int[] pageNumbers, PDFView pdfView, PdfiumCore pdfiumCore) {
        this.source = source;
        this.pageNumbers = pageNumbers;
        this.cancelled = false;
        this.pdfView= pdfView;
        this.password = password;
        this.pdfiumCore = pdfiumCore;
    }

    @Override
    public Throwable doInBackground(Void... params) {
        try {
            PdfDocument pdfDocument = source.createDocument(pdfView.getContext(), pdfiumCore, password);
            // The layout uses the view's current width and height, so it reflects the view's size
            // when the task runs.
            pdfFile = new PdfLayout(pdfiumCore, pdfDocument, pdfView.getPageFitPolicy(),
                    new Size(pdfView.getWidth(), pdfView.getHeight()), pageNumbers,
                    pdfView.swipeVertical,
                    pdfView.getSpacingPx());
            // Null means success; the built layout reaches onPostExecute through the pdfFile
            // field, not through the result.
            return null;
        } catch (Throwable t) {
            // Catching Throwable keeps errors such as OutOfMemoryError from escaping the
            // background thread, and hands them to onPostExecute.
            return t;
        }
    }

    @Override
    public void onPostExecute(Throwable t) {
        if (t != null) {
            // The state becomes ERROR before the listener runs. The listener is read before recycle() is
            // called. With no listener, the error only goes to the log.
            pdfView.state = PDFView.State.ERROR;
            ErrorListener listener = pdfView.callbacks.errorListener;
            pdfView.recycle();
            pdfView.invalidate();
            if (listener != null) {
                listener.onError(t);
            } else {
                Log.e("PDFView", "load pdf error", t);
            }
            return;
        }

        // The error branch above runs without checking this flag; only a successful load is
        // skipped once cancelled is set.
        if (!cancelled) {
            // Mark the view as loaded, start rendering and notify the listeners.
            PdfLayout loadedFile = pdfFile;
            pdfView.state = PDFView.State.LOADED;
            pdfView.pdfFile = loadedFile;
            // The rendering thread is started only when isAlive() is false. Its looper then backs the new
            // RenderHandler.
            if (!pdfView.renderingHandlerThread.isAlive()) {
                pdfView.renderingHandlerThread.start();
            }
            (pdfView.renderingHandler = new RenderHandler(pdfView.renderingHandlerThread.getLooper(), pdfView)).running = true;
            ScrollIndicator scrollHandle = pdfView.scrollHandle;
            if (scrollHandle != null) {
                scrollHandle.attach(pdfView);
                pdfView.isScrollHandleInit = true;
            }
            pdfView.dragPinchManager.enabled = true;
            ViewCallbacks callbacks = pdfView.callbacks;
            int pageCount = loadedFile.pageCount;
            LoadCompleteListener loadCompleteListener = callbacks.loadCompleteListener;
            if (loadCompleteListener != null) {
                loadCompleteListener.onLoadComplete(pageCount);
            }
            // The first jump to defaultPage happens only once state, layout, renderer, touch
            // handling and the load listener are in place.
            pdfView.jumpTo(pdfView.defaultPage, false);
        }
    }

    @Override
    public void onCancelled() {
        // Only sets the flag; onPostExecute reads it and skips installing the layout.
        cancelled = true;
    }
}
