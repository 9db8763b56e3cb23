// Stand-in for the FrameMetadata class of the Sukshi "vishwamfrlib" face-recognition SDK (proprietary,
// no artifact): size, rotation and camera facing of one preview frame, as the camera source hands it on.
package camera;

/**
 * Describes one camera preview frame (the NV21 bytes travel beside it).
 */
public class FrameMetadata {

    private final int width;
    private final int height;
    private final int rotation;
    private final int cameraFacing;

    /**
     * @param rotation degrees (0, 90, 180 or 270) to turn the frame upright
     * @param cameraFacing Camera.CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT
     */
    public FrameMetadata(int width, int height, int rotation, int cameraFacing) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.cameraFacing = cameraFacing;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }
}
