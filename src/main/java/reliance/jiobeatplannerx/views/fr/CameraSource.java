package reliance.jiobeatplannerx.views.fr;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

import camera.FrameMetadata;
import facedetect.FrameDetector;

/**
 * The camera of the face registration / authentication screens: opens the camera of the chosen
 * facing, shows its preview on a surface and hands every preview frame (NV21) to the face
 * detector. Built with {@link Builder}; CamSourcePreview starts and stops it.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    /** Asked preview size; the camera's nearest supported size is used. */
    static final int PREVIEW_WIDTH = 640;
    static final int PREVIEW_HEIGHT = 480;

    private final Context context;
    private final FrameDetector detector;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Camera camera;
    private Camera.Size previewSize;
    private int rotation;

    private CameraSource(Context context, FrameDetector detector) {
        this.context = context;
        this.detector = detector;
    }

    /**
     * Builds a camera source feeding the given detector.
     */
    public static class Builder {

        private final CameraSource cameraSource;

        public Builder(Context context, FrameDetector detector) {
            cameraSource = new CameraSource(context, detector);
        }

        /**
         * Camera.CameraInfo.CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT (1).
         */
        public Builder setFacing(int facing) {
            cameraSource.facing = facing;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }

    /**
     * Opens the camera and starts its preview on the surface; frames then go to the detector.
     *
     * @throws IOException when there is no camera of the facing or it can't be opened
     */
    public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return this;
        }
        int cameraId = findCamera(facing);
        if (cameraId < 0) {
            throw new IOException("No camera with facing " + facing);
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            throw new IOException("Could not open camera " + cameraId, e);
        }
        try {
        Camera.Parameters parameters = camera.getParameters();
        previewSize = nearestSize(parameters.getSupportedPreviewSizes(), parameters.getPreviewSize());
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);
        }
        rotation = frameRotation(cameraId);
        camera.setDisplayOrientation(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - rotation) % 360 : rotation);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                if (data == null || detector == null || previewSize == null) {
                    return;
                }
                detector.receiveFrame(data, cam.getParameters(),
                        new FrameMetadata(previewSize.width, previewSize.height, rotation, facing));
            }
        });
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        } catch (IOException | RuntimeException e) {
            camera.release();
            camera = null;
            throw e;
        }
        return this;
    }

    /**
     * Stops the preview and frees the camera; start can open it again.
     */
    public synchronized void stop() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Stops the camera for good.
     */
    public void release() {
        stop();
    }

    /**
     * Size of the preview frames, null before start.
     */
    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The supported size closest to PREVIEW_WIDTH x PREVIEW_HEIGHT (current size when the camera
     * lists none).
     */
    private static Camera.Size nearestSize(List<Camera.Size> sizes, Camera.Size current) {
        if (sizes == null || sizes.isEmpty()) {
            return current;
        }
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (Math.abs(size.width - PREVIEW_WIDTH) + Math.abs(size.height - PREVIEW_HEIGHT)
                    < Math.abs(best.width - PREVIEW_WIDTH) + Math.abs(best.height - PREVIEW_HEIGHT)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Degrees to turn a frame upright for the screen's current rotation.
     */
    private int frameRotation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
