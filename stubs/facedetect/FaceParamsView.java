// Stand-in for the FaceParamsView class of the Sukshi "vishwamfrlib" face-recognition SDK (proprietary,
// no artifact). One type for the spellings facedetect.FaceParamsView and facedetection.FaceParamsView
// (processFrame and updateFrame are the two spellings' names of one member).
package facedetect;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import camera.FrameMetadata;

/**
 * The instruction line over the camera preview: the screen's title and what the detector sees.
 */
public class FaceParamsView extends TextView {

    /** True once a face was captured in the current session. */
    public static boolean completed = false;
    /** True while frames of a session are coming in. */
    public static boolean active = false;

    private final String title;
    private final boolean registration;

    /**
     * @param parent the layout this view is added to (it sits at the top of it)
     * @param showTitle whether the title goes before the instruction
     * @param registration whether this is the registration screen (changes the capture message)
     */
    public FaceParamsView(Context context, RelativeLayout parent, boolean showTitle, String title, boolean registration) {
        super(context);
        this.title = showTitle ? title.trim() + ": " : "";
        this.registration = registration;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setPadding(16, 16, 16, 16);
        setText(this.title + "Look at the camera");
    }

    /**
     * Shows how many faces the detector sees.
     */
    public void showFaceCount(int numberOfFaces) {
        if (numberOfFaces == 0) {
            setText(title + "No face found. Look at the camera");
        } else if (numberOfFaces > 1) {
            setText(title + "More than one face found");
        } else {
            setText(title + "Face found. Hold still");
        }
    }

    /**
     * Shows the detector's state of one frame (a FrameDetector.STATUS_* value).
     */
    public void processFrame(byte[] data, Camera.Parameters parameters, FrameMetadata metadata, int faceDetectionStatus) {
        active = true;
        if (faceDetectionStatus == FrameDetector.STATUS_CAPTURED) {
            completed = true;
            setText(title + (registration ? "Face captured, registering" : "Face captured, verifying"));
        } else if (faceDetectionStatus == FrameDetector.STATUS_NO_FACE) {
            setText(title + "No face found. Look at the camera");
        }
    }

    /**
     * Same as {@link #processFrame} (the other spelling's name).
     */
    public void updateFrame(byte[] data, Camera.Parameters parameters, FrameMetadata metadata, int faceDetectionStatus) {
        processFrame(data, parameters, metadata, faceDetectionStatus);
    }
}
