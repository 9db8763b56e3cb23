package reliance.jiobeatplannerx.threads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.FileOutputStream;

import reliance.jiobeatplannerx.util.FileLogger;

/**
 * Writes a captured or edited image to its file as JPEG off the main thread, then tells the
 * listener (if any) on the main thread.
 */
public class StoreImageTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "StoreImageTask";

    private static final int JPEG_QUALITY = 80;

    /**
     * Called on the main thread once the file is written (also when writing failed).
     */
    public interface CompressionListener {
        void compressingImageTaskCompleted();
    }

    private final Bitmap bitmap;
    private final String imagePath;
    private final CompressionListener listener;

    public StoreImageTask(Context context, Bitmap bitmap, String imagePath, CompressionListener listener) {
        this.bitmap = bitmap;
        this.imagePath = imagePath;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (bitmap == null || imagePath == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (Exception e) {
            FileLogger.error(TAG, "doInBackground() : " + e, true);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean stored) {
        if (listener != null) {
            listener.compressingImageTaskCompleted();
        }
    }
}
