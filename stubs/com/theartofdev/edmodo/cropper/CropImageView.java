// Stand-in for the image-cropping library's CropImageView: only the types the app uses.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public final class CropImageView {
    /**
     * The library also has OFF and ON_TOUCH.
     */
    public enum Guidelines { ON }

    public static final class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
