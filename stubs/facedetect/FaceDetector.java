// Stand-in for the FaceDetector class of the Sukshi "vishwamfrlib" face-recognition SDK (proprietary,
// no artifact). One type for the spellings facedetect.FaceDetector and facedetection.FaceDetector (with their
// nested listener interfaces); member names of both spellings live here.
package facedetect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;

import com.sukshi.vishwamfrlib.Tracker.GraphicOverlay;

import camera.FrameMetadata;

/**
 * A face-capture session of one screen: makes the frame detector that the camera source feeds, sends its
 * answers to the activity (when it implements the listeners) and cuts the face out of the captured frame.
 */
public class FaceDetector {

    /** The detector of the latest session (the camera source feeds it). */
    public static FrameDetector frameDetector;
    /** Same object as {@link #frameDetector} (the other spelling's name). */
    public static FrameDetector detector;

    /** Gets the captured frame (JPEG) and the degrees to turn it upright. */
    public interface FaceCaptureListener {
        void onCapture(byte[] jpegBytes, int degrees);
    }

    /** Gets every frame with its FrameDetector.STATUS_* value. */
    public interface FaceDetectorListener {
        void onSetNextFrame(byte[] data, Camera.Parameters parameters, FrameMetadata metadata, int faceDetectionStatus);
    }

    /** Gets the number of faces whenever it changes. */
    public interface FaceStateListener {
        void onMultipleFacesDetected(int numberOfFaces);
    }

    final FaceCaptureListener captureListener;
    final FaceDetectorListener frameListener;
    final FaceStateListener stateListener;

    private static int lastFaceId;
    private long delay;
    private double faceScore;
    private int faceId;

    public FaceDetector(Activity activity, GraphicOverlay overlay) {
        captureListener = activity instanceof FaceCaptureListener ? (FaceCaptureListener) activity : null;
        frameListener = activity instanceof FaceDetectorListener ? (FaceDetectorListener) activity : null;
        stateListener = activity instanceof FaceStateListener ? (FaceStateListener) activity : null;
        frameDetector = new FrameDetector(this, overlay);
        detector = frameDetector;
    }

    synchronized void onCaptured(long delayMillis, double score) {
        delay = delayMillis;
        faceScore = score;
        faceId = ++lastFaceId;
    }

    /**
     * The face part (the centre square, where the screen's guide asks for the face) scaled to 224x224,
     * or null when the image is flat (no face in it).
     */
    public Bitmap extractFace(Bitmap frame) {
        if (contrast(frame) < FrameDetector.MIN_CONTRAST) {
            return null;
        }
        return cropFace(frame);
    }

    /**
     * Same as {@link #extractFace} (the other spelling's name).
     */
    public Bitmap detectFace(Bitmap frame) {
        return extractFace(frame);
    }

    /**
     * The centre square of the frame scaled to 224x224, whatever it shows.
     */
    public Bitmap cropFace(Bitmap frame) {
        int side = Math.min(frame.getWidth(), frame.getHeight());
        Bitmap square = Bitmap.createBitmap(frame, (frame.getWidth() - side) / 2, (frame.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, 224, 224, true);
    }

    /**
     * The whole frame scaled to 224x224.
     */
    public Bitmap scaleFace(Bitmap frame) {
        return Bitmap.createScaledBitmap(frame, 224, 224, true);
    }

    /**
     * Milliseconds from the first frame to the capture.
     */
    public synchronized long getDelay() {
        return delay;
    }

    /**
     * 0..1: how clearly the captured frame showed a face (its brightness contrast).
     */
    public synchronized double getFaceScore() {
        return faceScore;
    }

    /**
     * Number of the latest capture (counts up over the app's run).
     */
    public synchronized int getFaceId() {
        return faceId;
    }

    private static double contrast(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luma = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            luma[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
        }
        return FrameDetector.lumaDeviation(luma, luma.length);
    }
}
