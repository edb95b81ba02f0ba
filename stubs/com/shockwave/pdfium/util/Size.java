// Stand-in for pdfium-android (its native library cannot load here): a width and height in
// pixels, which the app passes and nothing here reads.
package com.shockwave.pdfium.util;

public class Size {

    public Size(int width, int height) {
    }
}
