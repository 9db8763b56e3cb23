// Stand-in for com.github.dhaval2404.imagepicker.ImagePickerActivity (com.github.dhaval2404:imagepicker),
// which is not served here. Starts the platform camera (ACTION_IMAGE_CAPTURE into a cache file shared
// through the app's FileProvider "<package>.fileprovider") or gallery (ACTION_GET_CONTENT), applies the
// size limits and returns the image file's Uri as the result data (RESULT_ERROR on failure).
// Declare it in the manifest.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs one pick and finishes.
 */
public class ImagePickerActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final String STATE_FILE = "state.image_file";

    private File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_FILE);
            imageFile = path != null ? new File(path) : null;
            return;
        }
        try {
            File dir = new File(getCacheDir(), "imagepicker");
            dir.mkdirs();
            imageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            if (getIntent().getBooleanExtra(ImagePicker.EXTRA_CAMERA_ONLY, false)) {
                Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, output)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(camera, REQUEST_CAMERA);
            } else {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
            }
        } catch (RuntimeException e) {
            finishWithError(e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString(STATE_FILE, imageFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            if (requestCode == REQUEST_GALLERY) {
                copy(data.getData(), imageFile);
            }
            if (!imageFile.exists() || imageFile.length() == 0) {
                throw new IOException("No image was captured");
            }
            applyLimits();
            setResult(RESULT_OK, new Intent()
                    .setData(Uri.fromFile(imageFile))
                    .putExtra(ImagePicker.EXTRA_FILE_PATH, imageFile.getAbsolutePath()));
            finish();
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
        }
    }

    /** Scales the image into maxResultSize and lowers the JPEG quality until it fits compress. */
    private void applyLimits() throws IOException {
        int maxWidth = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0);
        int maxHeight = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0);
        long maxBytes = getIntent().getLongExtra(ImagePicker.EXTRA_IMAGE_MAX_SIZE, 0) * 1024;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
        if (bitmap == null) {
            throw new IOException("Not an image: " + imageFile);
        }
        boolean tooLarge = (maxWidth > 0 && bitmap.getWidth() > maxWidth) || (maxHeight > 0 && bitmap.getHeight() > maxHeight);
        if (!tooLarge && (maxBytes == 0 || imageFile.length() <= maxBytes)) {
            return;
        }
        if (tooLarge) {
            float scale = Math.min(maxWidth > 0 ? (float) maxWidth / bitmap.getWidth() : 1f,
                    maxHeight > 0 ? (float) maxHeight / bitmap.getHeight() : 1f);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = 100;
        do {
            try (OutputStream out = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            quality -= 10;
        } while (maxBytes > 0 && imageFile.length() > maxBytes && quality > 0);
    }

    private void copy(Uri source, File target) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private void finishWithError(Exception e) {
        setResult(ImagePicker.RESULT_ERROR, new Intent().putExtra(ImagePicker.EXTRA_ERROR, String.valueOf(e.getMessage())));
        finish();
    }
}
