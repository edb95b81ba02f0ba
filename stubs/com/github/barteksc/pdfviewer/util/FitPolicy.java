// Stand-in for barteksc AndroidPdfViewer (its pdfium natives cannot load here): how pages are
// scaled to the view.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
