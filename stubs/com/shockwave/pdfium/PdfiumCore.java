// Stand-in for pdfium-android (its native library cannot load here): opens a document with
// iText 5's PdfReader only to count its pages. Pages are not rendered.
package com.shockwave.pdfium;

import android.content.Context;

import com.itextpdf.text.pdf.PdfReader;

import java.io.IOException;

public class PdfiumCore {

    public PdfiumCore(Context ctx) {
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PdfReader reader = password == null ? new PdfReader(data) : new PdfReader(data, password.getBytes());
        try {
            PdfDocument document = new PdfDocument();
            document.pageCount = reader.getNumberOfPages();
            return document;
        } finally {
            reader.close();
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageCount;
    }
}
