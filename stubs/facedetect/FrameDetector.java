// Stand-in for the frame detector of the Sukshi "vishwamfrlib" face-recognition SDK (proprietary, no artifact):
// the object behind FaceDetector.frameDetector / FaceDetector.detector that the camera source feeds with
// preview frames.
package facedetect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.sukshi.vishwamfrlib.Tracker.GraphicOverlay;

import java.io.ByteArrayOutputStream;

import camera.FrameMetadata;

/**
 * Looks at each NV21 preview frame: a face counts as present when the frame's brightness is not uniform
 * (a blank or covered camera gives a flat frame). After {@link #STEADY_FRAMES} frames in a row with a face,
 * the frame is captured once as a JPEG. Answers go to the listeners on the main thread.
 */
public class FrameDetector {

    /** faceDetectionStatus: no face in the frame. */
    public static final int STATUS_NO_FACE = 0;
    /** faceDetectionStatus: a face is present, waiting for it to stay. */
    public static final int STATUS_FACE = 1;
    /** faceDetectionStatus: this frame was captured. */
    public static final int STATUS_CAPTURED = 2;

    static final int STEADY_FRAMES = 3;
    /** Standard deviation of the brightness (0-255) above which a frame is taken to show a face. */
    static final double MIN_CONTRAST = 10.0;

    private final FaceDetector owner;
    private final GraphicOverlay overlay;

    private int steadyFrames;
    private int lastFaceCount = -1;
    private boolean captured;
    private long firstFrameTime;

    FrameDetector(FaceDetector owner, GraphicOverlay overlay) {
        this.owner = owner;
        this.overlay = overlay;
    }

    /**
     * Forgets the frames seen so far, so the next face gives a new capture.
     */
    public synchronized void reset() {
        steadyFrames = 0;
        lastFaceCount = -1;
        captured = false;
        firstFrameTime = 0;
    }

    /**
     * Called by the camera source for every preview frame (NV21, metadata.getWidth() x metadata.getHeight()).
     */
    public synchronized void receiveFrame(final byte[] nv21, final Camera.Parameters parameters, final FrameMetadata metadata) {
        if (firstFrameTime == 0) {
            firstFrameTime = SystemClock.elapsedRealtime();
        }
        double contrast = lumaDeviation(nv21, metadata.getWidth() * metadata.getHeight());
        final boolean present = contrast >= MIN_CONTRAST;
        steadyFrames = present ? steadyFrames + 1 : 0;
        final int faceCount = present ? 1 : 0;
        final boolean countChanged = faceCount != lastFaceCount;
        lastFaceCount = faceCount;
        byte[] jpeg = null;
        if (!captured && steadyFrames >= STEADY_FRAMES) {
            captured = true;
            jpeg = toJpeg(nv21, metadata.getWidth(), metadata.getHeight());
            owner.onCaptured(SystemClock.elapsedRealtime() - firstFrameTime, Math.min(1.0, contrast / 64.0));
        }
        final int status = jpeg != null ? STATUS_CAPTURED : (present ? STATUS_FACE : STATUS_NO_FACE);
        final byte[] capture = jpeg;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (overlay != null) {
                    overlay.setFacePresent(present);
                }
                if (countChanged && owner.stateListener != null) {
                    owner.stateListener.onMultipleFacesDetected(faceCount);
                }
                if (owner.frameListener != null) {
                    owner.frameListener.onSetNextFrame(nv21, parameters, metadata, status);
                }
                if (capture != null && owner.captureListener != null) {
                    owner.captureListener.onCapture(capture, metadata.getRotation());
                }
            }
        });
    }

    /**
     * Standard deviation of the first pixelCount bytes (the Y plane of an NV21 frame).
     */
    static double lumaDeviation(byte[] nv21, int pixelCount) {
        int n = Math.min(pixelCount, nv21.length);
        if (n == 0) {
            return 0;
        }
        double sum = 0;
        double sumSquares = 0;
        for (int i = 0; i < n; i++) {
            int y = nv21[i] & 0xff;
            sum += y;
            sumSquares += y * y;
        }
        double mean = sum / n;
        return Math.sqrt(Math.max(0, sumSquares / n - mean * mean));
    }

    private static byte[] toJpeg(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        int frameSize = width * height;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = nv21[row * width + col] & 0xff;
                int uvIndex = frameSize + (row >> 1) * width + (col & ~1);
                int v = uvIndex < nv21.length ? (nv21[uvIndex] & 0xff) - 128 : 0;
                int u = uvIndex + 1 < nv21.length ? (nv21[uvIndex + 1] & 0xff) - 128 : 0;
                int r = clamp(y + (int) (1.402f * v));
                int g = clamp(y - (int) (0.344f * u + 0.714f * v));
                int b = clamp(y + (int) (1.772f * u));
                argb[row * width + col] = Color.rgb(r, g, b);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
