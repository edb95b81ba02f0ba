package app.pdf.listener;

/**
 * Told once a document is loaded, with its page count.
 */
public interface LoadCompleteListener {
    /**
     * nbPages is the page count known once loading has finished.
     */
    void onLoadComplete(int nbPages);
}
