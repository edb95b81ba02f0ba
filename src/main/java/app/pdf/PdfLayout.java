package app.pdf;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

/**
 * The loaded document as the viewer lays it out: the number of pages shown (all of them, or the
 * given pageNumbers).
 */
public class PdfLayout {
    public final int pageCount;

    public PdfLayout(PdfiumCore pdfiumCore, PdfDocument pdfDocument, FitPolicy pageFitPolicy, Size viewSize,
                     int[] pageNumbers, boolean swipeVertical, int spacingPx) {
        // A non-null pageNumbers alone sets the count: {0, 0, 2} gives 3 and an empty array gives
        // 0, whatever the document holds.
        this.pageCount = pageNumbers != null ? pageNumbers.length : pdfiumCore.getPageCount(pdfDocument);
    }
}
