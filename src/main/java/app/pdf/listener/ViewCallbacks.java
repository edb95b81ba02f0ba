package app.pdf.listener;

/**
 * The listeners a PDFView reports to. Either may be null.
 */
public class ViewCallbacks {
    /**
     * Check each listener for null before calling it, since neither is required.
     */
    public ErrorListener errorListener;
    public LoadCompleteListener loadCompleteListener;
}
