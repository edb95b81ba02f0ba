// Stand-in for the edmodo Android Image Cropper (not served here): only the crop result type the
// app reads (CropImageView.CropResult); the cropping view itself is not stood in.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    private CropImageView() {
    }

    public static class CropResult {

        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The Uri of the cropped image file, or null on failure. */
        public Uri getUri() {
            return uri;
        }

        /** The error of a failed crop, or null. */
        public Exception getError() {
            return error;
        }
    }
}
