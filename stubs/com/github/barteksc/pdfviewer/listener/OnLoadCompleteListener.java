// Stand-in for barteksc AndroidPdfViewer (its pdfium natives cannot load here): called once the
// document is loaded, with its page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
