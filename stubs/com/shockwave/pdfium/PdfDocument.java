// Stand-in for pdfium-android (its native library cannot load here): an opened document, reduced
// to its page count as iText's PdfReader reports it.
package com.shockwave.pdfium;

public class PdfDocument {

    int pageCount;

    PdfDocument() {
    }
}
