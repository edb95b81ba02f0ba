// Stand-in for pdfium-android (its native library cannot load here): an opened document, reduced
// to its page count and page sizes as iText's PdfReader reports them.
package com.shockwave.pdfium;

import com.shockwave.pdfium.util.Size;

public class PdfDocument {

    int pageCount;
    Size[] pageSizes;

    PdfDocument() {
    }
}
