// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (com.github.dhaval2404:imagepicker), which
// is not served here; the first commit spelled it imagepicker.ImagePickerBuilder and, minified, y1.a_2.
// ImagePickerActivity (also a stand-in) starts the platform camera or gallery and returns the image.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Builds a pick request; the picked image's file Uri comes back as the result intent's data.
 */
public class ImagePicker {

    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;

    static final String EXTRA_CAMERA_ONLY = "extra.camera_only";
    static final String EXTRA_MAX_WIDTH = "extra.max_width";
    static final String EXTRA_MAX_HEIGHT = "extra.max_height";
    static final String EXTRA_IMAGE_MAX_SIZE = "extra.image_max_size";
    public static final String EXTRA_FILE_PATH = "extra.file_path";
    public static final String EXTRA_ERROR = "extra.error";

    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Camera or gallery, the largest width/height and file size wanted.
     */
    public static class Builder {

        private final Activity activity;
        private boolean cameraOnly;
        private int maxWidth;
        private int maxHeight;
        private long maxSizeKb;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder cameraOnly() {
            cameraOnly = true;
            return this;
        }

        /** Final image size in KB at most (the JPEG quality is lowered until it fits). */
        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        /** Final image width and height at most (scaled down keeping the aspect ratio). */
        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        /** Opens the picker; the answer comes to the activity with {@link #REQUEST_CODE}. */
        public void start() {
            Intent intent = new Intent(activity, ImagePickerActivity.class)
                    .putExtra(EXTRA_CAMERA_ONLY, cameraOnly)
                    .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
                    .putExtra(EXTRA_IMAGE_MAX_SIZE, maxSizeKb);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
