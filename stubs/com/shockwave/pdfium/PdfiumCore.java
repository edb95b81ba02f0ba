// Stand-in for pdfium-android (its native library cannot load here): opens a document with
// iText 5's PdfReader only to count its pages and read their sizes (in points, with the page
// rotation applied). Pages are not rendered.
package com.shockwave.pdfium;

import android.content.Context;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.shockwave.pdfium.util.Size;

import java.io.IOException;

public class PdfiumCore {

    public PdfiumCore(Context ctx) {
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PdfReader reader = password == null ? new PdfReader(data) : new PdfReader(data, password.getBytes());
        try {
            PdfDocument document = new PdfDocument();
            document.pageCount = reader.getNumberOfPages();
            document.pageSizes = new Size[document.pageCount];
            for (int i = 0; i < document.pageCount; i++) {
                Rectangle pageSize = reader.getPageSizeWithRotation(i + 1);
                document.pageSizes[i] = new Size((int) pageSize.getWidth(), (int) pageSize.getHeight());
            }
            return document;
        } finally {
            reader.close();
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageCount;
    }

    public Size getPageSize(PdfDocument doc, int index) {
        return doc.pageSizes[index];
    }
}
