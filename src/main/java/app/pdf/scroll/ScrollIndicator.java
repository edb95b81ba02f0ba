package app.pdf.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * An optional scroll handle shown beside a PDFView.
 */
public interface ScrollIndicator {
    /**
     * Binds the handle to one PDFView before the handle can be shown or hidden.
     */
    void attach(PDFView pdfView);

    void hide();
}
