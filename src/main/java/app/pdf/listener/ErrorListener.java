package app.pdf.listener;

/**
 * Told when a document fails to load.
 */
public interface ErrorListener {
    /**
     * t is whatever was thrown while the document was loading.
     */
    void onError(Throwable t);
}
