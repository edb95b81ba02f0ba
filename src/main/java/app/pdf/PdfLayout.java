package app.pdf;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * The loaded document as the viewer lays it out: the pages shown (all of them, or the given
 * pageNumbers) and their original sizes.
 */
public class PdfLayout {
    public final int pageCount;
    public final List<Size> originalPageSizes = new ArrayList<>();

    public PdfLayout(PdfiumCore pdfiumCore, PdfDocument pdfDocument, FitPolicy pageFitPolicy, Size viewSize,
                     int[] pageNumbers, boolean swipeVertical, int spacingPx) {
        this.pageCount = pageNumbers != null ? pageNumbers.length : pdfiumCore.getPageCount(pdfDocument);
        for (int i = 0; i < pageCount; i++) {
            originalPageSizes.add(pdfiumCore.getPageSize(pdfDocument, pageNumbers != null ? pageNumbers[i] : i));
        }
    }
}
