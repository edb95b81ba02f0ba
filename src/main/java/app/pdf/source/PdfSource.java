package app.pdf.source;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

/**
 * Where a PDFView reads its document from.
 */
public interface PdfSource {
    /**
     * A failure to read the source reaches the caller as an IOException.
     */
    PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException;
}
