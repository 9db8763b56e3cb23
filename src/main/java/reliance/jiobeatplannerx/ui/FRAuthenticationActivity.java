/*
 * Runs a face-verification step and routes the caller on its outcome. The front-camera preview
 * feeds frames to the face detector, which calls back into this activity with face counts, frames
 * and finally a captured image. The capture is rotated, reduced to a face crop and a 224x224 copy,
 * written to two files, and uploaded with the face score and a timing/device string. A response
 * with a body queues an audit record (request 227). Success, or a non-mandatory failure, either
 * returns a result to the caller or, for login, queues request 228, whose reply arrives in
 * handleEvent. A mandatory failure cancels the check-in/check-out result or logs out.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.sukshi.vishwamfrlib.Tracker.GraphicOverlay;

import frcore.DeviceFingerprint;
import frnetwork.FrResponseError;

import frcore.ResponseCallback;

import facedetect.FaceDetector;
import facedetect.FaceDetector.FaceCaptureListener;
import facedetect.FaceDetector.FaceDetectorListener;
import facedetect.FaceDetector.FaceStateListener;
import facedetect.FaceOverlayView;
import facedetect.FaceParamsView;

import camera.FrameMetadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.ErrorMessages;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.network.BaseResponse;
import reliance.jiobeatplannerx.beans.network.CallTransactionRequest;
import reliance.jiobeatplannerx.beans.network.LoginResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.FrRequestFactory;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.fr.CameraSource;
import reliance.jiobeatplannerx.views.fr.CamSourcePreview;

/**
 * The three listener interfaces let the FaceDetector built in createCameraSourceFront report face
 * counts, hand over each frame for on-screen processing, and deliver the final captured image.
 */
public class FRAuthenticationActivity extends BaseActivity implements FaceDetectorListener, FaceCaptureListener, FaceStateListener {

    Context context;
    CameraSource mCameraSource = null;
    CamSourcePreview mPreview;
    private GraphicOverlay mGraphicOverlay;
    private Bitmap scaledProcessedBitmap;
    /**
     * Filled in onCapture as the detector delay, a comma, then the device id, and sent with the
     * verify request.
     */
    public String delay = "";
    RelativeLayout relativelayout;
    /**
     * pathAuth224 and pathAuthFull are set by saveFile according to which file name it receives,
     * and both are read by callVerifyFr, so both saves must finish before the upload starts.
     */
    String pathAuth224;
    String pathAuthFull;
    /**
     * These static names are rebuilt with a timestamp on every capture; saveFile compares its
     * argument against VerifyImage2, so that name must be assigned before its file is saved.
     */
    public static String VerifyImage2 = "VerifyImage2";
    public static String VerifyImage1 = "VerifyImage1";
    String TAG = FRAuthenticationActivity.class.getSimpleName();
    /**
     * Chooses the LOGIN, CHECKIN, CHECKOUT or CHECKOUT_IMAGE routing in goToNextActivity,
     * handleFailure and the mandatory checks; it is 0 when the launching intent has no "type"
     * extra.
     */
    int type;
    BaseBean baseBean;
    int distance, checkInType;
    boolean isInsideRadius = false;
    FaceParamsView paramsView;
    FaceDetector faceDect2;
    /**
     * Stays false until the first onPause, so the first onResume reuses the camera source made in
     * onCreate, and any later onResume releases it and builds a new one.
     */
    boolean wasActivityResumed = false;
    boolean isFormsOnly;
    double lat, lon;
    int checkOutType;
    boolean showDialog;
    String transactionId;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_frauth);
        View mainLayout = findViewById(R.id.relativelayoutauthentication);
        if (mainLayout != null) {
            // Pads the root layout by the system-bar insets so the preview and overlays are not
            // drawn under the status or navigation bars.
            ViewCompat.setOnApplyWindowInsetsListener(mainLayout, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });

            ViewCompat.requestApplyInsets(mainLayout);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Each extra is read once here; missing numeric extras become 0 or false, and baseBean is
        // null when "obj" is absent. The values are echoed back unchanged in the result intents.
        type = getIntent().getIntExtra("type", 0);
        baseBean = (BaseBean) getIntent().getSerializableExtra("obj");
        distance = getIntent().getIntExtra("distance", 0);
        checkInType = getIntent().getIntExtra("checkInType", 0);
        checkOutType = getIntent().getIntExtra("checkOutType", 0);
        isInsideRadius = getIntent().getBooleanExtra("isInsideRadius", false);
        isFormsOnly = getIntent().getBooleanExtra("isFormsOnly", false);
        showDialog = getIntent().getBooleanExtra("showDialog", false);
        lat = getIntent().getDoubleExtra("lat", 0);
        lon = getIntent().getDoubleExtra("lon", 0);
        // Must run before the overlay views are added and before the camera is built, because it
        // sets relativelayout, mGraphicOverlay and the context handed to CameraSource.Builder.
        initWidgets();
        JioBeatPlanner.isReg = false;
        // These are static fields on the detection classes, so they outlive earlier screens;
        // clearing them and resetting the shared frame detector keeps an earlier session's state
        // out of this one.
        FaceParamsView.completed = false;
        DeviceFingerprint.initialized = true;
        if (FaceDetector.frameDetector != null) {
            FaceDetector.frameDetector.reset();
        }

        // The face overlay and the parameter view are stacked on the preview layout;
        // FaceParamsView receives the layout and the "Authentication  " label.
        FaceOverlayView faceview = new FaceOverlayView(this);
        relativelayout.addView(faceview);

        paramsView = new FaceParamsView(this, relativelayout, true, "Authentication  ", false);
        relativelayout.addView(paramsView);
        createCameraSourceFront();
        startCameraSource();

        // Clears files stored by earlier FR runs and empties the saved call id, so neither the
        // login transaction nor the audit record picks up an id from a previous verification.
        JioBeatPlanner.deleteStoredFilesForFr(FRAuthenticationActivity.this);
        SPref.setString("LAST_FR_XCALLID", "");
    }

    private void createCameraSourceFront() {
        // A new FaceDetector is made each time, and the builder is given the static
        // FaceDetector.frameDetector; facing 1 matches Camera.CameraInfo.CAMERA_FACING_FRONT.
        faceDect2 = new FaceDetector(this, mGraphicOverlay);
        mCameraSource = new CameraSource.Builder(context, FaceDetector.frameDetector)
                .setFacing(1)
                .build();
        startCameraSource();
    }


    /**
     * Restarts the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The old source is released before a new one replaces it; onPause has already stopped the
        // preview.
        if (wasActivityResumed) {
            if (mCameraSource != null) {
                mCameraSource.release();
            }
            createCameraSourceFront();
        }
        startCameraSource();
    }

    /**
     * Stops the camera.
     */
    @Override
    protected void onPause() {
        super.onPause();
        wasActivityResumed = true;
        // Only the preview stops here; the camera source is released later in onResume or
        // onDestroy.
        stopCameraSource();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCameraSource();
        if (mCameraSource != null) {
            // Nulling the reference turns any later startCameraSource call into a no-op.
            mCameraSource.release();
            mCameraSource = null;
        }
    }


    /**
     * initialize the local references for widgets in current class.
     */
    public void initWidgets() {
        context = this;
        mPreview = findViewById(R.id.preview);
        mGraphicOverlay = (GraphicOverlay) findViewById(R.id.faceOverlay);
        relativelayout = findViewById(R.id.relativelayoutauthentication);
    }

    /**
     * Starts or restarts the camera source, if it exists.  If the camera source doesn't exist yet
     * (e.g., because onResume was called before the camera source was created), this will be called
     * again when the camera source is created.
     */
    private void startCameraSource() {
        // Does nothing while there is no source. If the preview fails to start, the source is
        // released and nulled, and it stays null until a later onResume builds another.
        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (IOException e) {
                mCameraSource.release();
                mCameraSource = null;

            }
        }
    }

    private void stopCameraSource() {
        // mPreview comes from initWidgets, which onCreate runs before any lifecycle call can reach
        // this method.
        mPreview.stop();
    }


    // FACE DETECTION

    @Override
    public void onMultipleFacesDetected(int NumberOfFaces) {
        // Forwards the detector's face count to the on-screen parameter view.
        paramsView.showFaceCount(NumberOfFaces);
    }

    @Override
    public void onSetNextFrame(byte[] data, Camera.Parameters parameters, FrameMetadata metadata, int faceDetectionStatus) {
        // Each frame and its camera parameters and metadata go to the parameter view for
        // processing and display.
        paramsView.processFrame(data, parameters, metadata, faceDetectionStatus);
    }

    @Override
    public void onCapture(byte[] bitmapBytes, int degrees) {
        // Stopping the preview first means no further frames reach the detector while the capture
        // is processed and uploaded.
        stopCameraSource();

        Bitmap sourceBitmap = null;
        sourceBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotates the decoded image by the reported degrees with filtering; for example, a 640x480
        // frame rotated by 90 becomes 480x640.
        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        // When extractFace finds no face crop, scaleFace of the whole image is saved under the
        // same name instead, so VerifyImage2 always gets a file.
        Bitmap bitmap_224 = faceDect2.extractFace(sourceBitmap);

        // One second-resolution timestamp (yyyyMMdd_HHmmss) suffixes both names, so the two files
        // of a capture share it.
        String dateTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        VerifyImage2 = "VerifyImage2" + dateTime;
        if (bitmap_224 != null) {
            saveFile(bitmap_224, VerifyImage2);
        } else {
            bitmap_224 = faceDect2.scaleFace(sourceBitmap);
            saveFile(bitmap_224, VerifyImage2);
        }

        VerifyImage1 = "VerifyImage1" + dateTime;
        // The whole rotated image is scaled to exactly 224x224 without filtering, so a 480x640
        // image is squeezed and loses its aspect ratio; this file becomes pathAuth224, while the
        // face image becomes pathAuthFull.
        scaledProcessedBitmap = Bitmap.createScaledBitmap(sourceBitmap, 224, 224, false);
        if (scaledProcessedBitmap != null)
            saveFile(scaledProcessedBitmap, VerifyImage1);

        if (sourceBitmap != null) {
            try {
                String deviceID = DeviceFingerprint.getDeviceId();
                // For example, a delay of 350 gives "350," followed by the device id.
                delay = faceDect2.getDelay() + ",";
                delay += deviceID;
                // The helper and request factory are set just before callVerifyFr, which uses
                // both; an exception here is only printed, so no result is set and no failure
                // routing runs.
                vishwamNetworkHelper = JioBeatPlanner.getVishwamNetworkHelper(this, this);
                frUtil = new FrRequestFactory();
                callVerifyFr();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "No face detected. Please try again", Toast.LENGTH_LONG).show();

        }
    }

    public void saveFile(Bitmap b, String fileName) {
        FileOutputStream out = null;
        File file = getOutputMediaFile(fileName);
        // The slot is chosen by comparing the name with the current VerifyImage2; every other name
        // goes to pathAuth224. The path is recorded before the write, even if the write later
        // fails.
        if (fileName.equals(VerifyImage2)) {
            pathAuthFull = file.getPath();
        } else {
            pathAuth224 = file.getPath();
        }
        try {
            out = new FileOutputStream(file);
            Log.e("Verify image : ", fileName);
            if (b != null && out != null) {
                Log.e("Verify image : ", "If condition");
                Log.e("Data", String.valueOf(Bitmap.CompressFormat.JPEG));
                // The bitmap is written as JPEG at quality 95 whatever the file's extension.
                b.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } else {
                Log.e("Bitmap or out null : ", "true");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Flush and close run in finally so the stream is closed even when compression throws;
            // errors here are only printed.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public File getOutputMediaFile(String fileName) {
        // Files go to an "FRPAsset" folder under the app's internal files directory; null is
        // returned only when that folder cannot be created.
        File mediaStorageDir = new File(getFilesDir(), "FRPAsset");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("AuthenticationCamera", "failed to create directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        // For a name N the path is FRPAsset/VerifyPhotoN.png, so a repeated name overwrites the
        // earlier file.
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VerifyPhoto" + fileName + ".png");
        return mediaFile;
    }

    void callVerifyFr() {
        // The dialog is shown as non-cancelable, and startTime marks the start of the transaction
        // for the audit record built in the callback.
        showProgressDialogue("Authenticating .. ", false);
        long startTime = System.currentTimeMillis();

        // Sends the environment, URL, both saved image paths and a request built from the
        // detector's face score and the delay string.
        vishwamNetworkHelper.verifyFace(ServerConfig.getFREnv(), ServerConfig.getFRURL(), pathAuth224, pathAuthFull, frUtil.verifyFrRequest(getApplicationContext(), String.valueOf(faceDect2.getFaceScore()), delay), new ResponseCallback() {
            @Override
            public void onResponse(final String responseCode, FrResponseError frResponseError, JSONObject responseBody, JSONObject response) {
                // Dismissed only while the activity is not finishing and a dialog exists.
                if (!FRAuthenticationActivity.this.isFinishing() && progressDialog != null)
                    dismissProgressDialogue();
                if (responseBody != null) {
                    Log.v(TAG, "Response  : " + responseBody.toString());
                    Log.v(TAG, "Response Code : " + responseCode);
                    Log.v(TAG, "Headers : " + response.toString());
                    try {
                        // The call id header is looked up in two casings and saved, because both
                        // the login transaction and the audit record read it back from
                        // preferences.
                        if (response.has("X-Callid")) {
                            SPref.setString("LAST_FR_XCALLID", response.getString("X-Callid"));
                        } else if (response.has("x-callid")) {
                            SPref.setString("LAST_FR_XCALLID", response.getString("x-callid"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only the exact code "200" counts as success. LAST_FR_STATUS becomes 1 or 0
                    // right away, before the delayed routing runs.
                    if (responseCode.equals("200")) {
                        Toast.makeText(FRAuthenticationActivity.this, "Facial Verification Successful", Toast.LENGTH_SHORT).show();
                        // Routing runs 500 ms later. For login, request 228 carries the saved call
                        // id and its reply is handled in handleEvent; other types go straight to
                        // goToNextActivity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (type == FrRequestFactory.LOGIN) {
                                    showProgressDialogue(getString(R.string.logging_in), false);
                                    CallTransactionRequest lr = new CallTransactionRequest();
                                    lr.setxCallId(SPref.getString("LAST_FR_XCALLID"));
                                    EngineController.getInstance().addEngineRequest(228, lr);
                                } else {
                                    goToNextActivity();
                                }

                            }
                        }, 500);
                        SPref.setInt("LAST_FR_STATUS", 1);
                    } else {
                        SPref.setInt("LAST_FR_STATUS", 0);
                        try {
                            // Shows the server's "error" field, or a generic failure message when
                            // the body has none.
                            Toast.makeText(FRAuthenticationActivity.this, responseBody.getString("error"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(FRAuthenticationActivity.this, "Facial Verification Failure", Toast.LENGTH_SHORT).show();
                        }
                        //failure code
                        if ((type == FrRequestFactory.LOGIN && SPref.getInt("KEY_IS_FR_LOGIN_MANDATORY") == 1) ||
                                (type == FrRequestFactory.CHECKIN && SPref.getInt("KEY_IS_FR_CHECKIN_MANDATORY") == 1) ||
                                (type == FrRequestFactory.CHECKOUT && SPref.getInt("KEY_IS_FR_CHECKOUT_MANDATORY") == 1)
                                || ((type == FrRequestFactory.CHECKOUT_IMAGE) && SPref.getInt("KEY_IS_FR_CHECKOUT_MANDATORY") == 1)
                        ) {

                            // Reached only when the mandatory flag for this type equals 1;
                            // CHECKOUT_IMAGE uses the checkout flag. Any other value, such as 0 or
                            // an unset flag, takes the else branch.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handleFailure();
                                }
                            }, 500);
                        } else {
                            // A non-mandatory failure is routed exactly like a success, including
                            // sending the login transaction.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (type == FrRequestFactory.LOGIN) {
                                        showProgressDialogue(getString(R.string.logging_in), false);
                                        CallTransactionRequest lr = new CallTransactionRequest();
                                        lr.setxCallId(SPref.getString("LAST_FR_XCALLID"));
                                        EngineController.getInstance().addEngineRequest(228, lr);
                                    } else {
                                        goToNextActivity();
                                    }

                                }
                            }, 500);
                        }
                    }

                    // Every response with a body, passed or failed, is queued as request 227, and
                    // this runs before the delayed routing. The end time is taken here, after the
                    // toast and branch selection.
                    BaseResponse br = new BaseResponse();
                    br.setTransactionStartTime(String.valueOf(startTime));
                    br.setTransactionEndTime(String.valueOf(System.currentTimeMillis()));
                    br.setTransactionType("Auth");
                    br.setTransactionFor(FrRequestFactory.getTransactionForType(type));
                    br.setFrResponseCode(responseCode);
                    br.setxCallId(SPref.getString("LAST_FR_XCALLID"));
                    br.setFrResponseBody(FrRequestFactory.generateFRResponseBody(responseBody));
                    EngineController.getInstance().addEngineRequest(227, br);

                } else {
                    // Without a body, no status is stored and no audit record is queued. The toast
                    // is shown and the failure path is taken.
                    Toast.makeText(FRAuthenticationActivity.this, "Facial Verification Transaction Fail : " + (frResponseError != null ? frResponseError.getErrorMessage() : "") + " Code  : " + responseCode, Toast.LENGTH_SHORT).show();
                    handleFailure();
                }
            }
        });

    }

    /**
     * Shows the message and then routes forward through goToNextActivity after one second, not
     * through handleFailure.
     */
    public void facialAuthenticationFailed(String msg) {
        Toast.makeText(FRAuthenticationActivity.this, "Facial Verification Failed, " + msg, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToNextActivity();
            }
        }, 1000);
    }

    /**
     * Each handled type returns the launch extras it needs, plus the location for check-in, the
     * forms flag for checkout and the dialog flag for the image checkout. Login instead asks the
     * user to confirm the privacy message. Any other type does nothing, and the activity stays
     * open.
     */
    public void goToNextActivity() {
        if (type == FrRequestFactory.CHECKIN) {
            Intent data = new Intent();
            data.putExtra("type", type);
            data.putExtra("isInsideRadius", isInsideRadius);
            data.putExtra("distance", distance);
            data.putExtra("obj", baseBean);
            data.putExtra("checkInType", checkInType);
            data.putExtra("lat", lat);
            data.putExtra("lon", lon);
            data.putExtra("transactionId", transactionId);
            setResult(RESULT_OK, data);
            finish();
        } else if (type == FrRequestFactory.LOGIN) {
            AppUtil.confirmAlert(this, "Important Information",
                    mResources.getString(R.string.privacy_message), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Accepting opens the tour screen as a first-time login and then
                            // finishes this activity.
                            Intent intVal = new Intent(FRAuthenticationActivity.this, JBPTourActivity.class);
                            Bundle b = new Bundle();
                            b.putBoolean("IS_FIRST_TIME_LOGIN", true);
                            intVal.putExtras(b);
                            startActivity(intVal);
                            // The dialog is found through the clicked view's tag, so dismissing
                            // relies on AppUtil.confirmAlert setting that tag.
                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                ((Dialog) view.getTag()).dismiss();
                            }
                            FRAuthenticationActivity.this.finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Declining only closes the dialog; the activity stays open without a
                            // result.
                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                ((Dialog) view.getTag()).dismiss();
                            }
                        }
                    }, true);
        } else if (type == FrRequestFactory.CHECKOUT) {
            Intent data = new Intent();
            data.putExtra("type", type);
            data.putExtra("isInsideRadius", isInsideRadius);
            data.putExtra("distance", distance);
            data.putExtra("obj", baseBean);
            data.putExtra("checkOutType", checkOutType);
            data.putExtra("isFormsOnly", isFormsOnly);
            setResult(RESULT_OK, data);
            finish();
        } else if (type == FrRequestFactory.CHECKOUT_IMAGE) {
            Intent data = new Intent();
            data.putExtra("type", type);
            data.putExtra("obj", baseBean);
            data.putExtra("checkOutType", checkOutType);
            data.putExtra("showDialog", showDialog);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void handleEvent(int i, Object obj) {
        // The progress dialog is dismissed for every event, even those other than 228.
        dismissProgressDialogue();
        if (i == 228) {
            ApiPacket packet = (ApiPacket) obj;
            showNetworkSlowMessage(packet.requestTime);
            LoginResponse loginResponse = (LoginResponse) packet.respBean;
            if (loginResponse != null) {
                // Status 5001 is checked after a 2 s delay. isMandatory 1 always shows the version
                // dialog and stops there. isMandatory 0 shows it once: with RESET_IS_MANDATORY at
                // 0 the dialog appears and the flag becomes 1, and the next login goes on to
                // handleLoginResponseCode. isMandatory 2 goes on directly, and any other value
                // does nothing.
                if (loginResponse.getStatus() == 5001) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ApiResponse.AuthToken common = loginResponse.getCommonResponse();
                            if (common != null) {
                                int isMandatory = common.getIsMandatory();
                                int isMandatorySeen = SPref.getInt("RESET_IS_MANDATORY");
                                Log.v(TAG, "UserType:" + common.getUserType());
                                SPref.setString("USERTYPE", common.getUserType());
                                if (isMandatory == 1) {
                                    AppUtil.versionErrorDialog(FRAuthenticationActivity.this, common.getMandatoryMessage(), isMandatory);
                                } else if (isMandatory == 0) {
                                    if (isMandatorySeen == 0) {
                                        AppUtil.versionErrorDialog(FRAuthenticationActivity.this, common.getMandatoryMessage(), isMandatory);
                                        SPref.setInt("RESET_IS_MANDATORY", 1);
                                    } else {
                                        handleLoginResponseCode(loginResponse);
                                    }
                                } else if (isMandatory == 2) {
                                    handleLoginResponseCode(loginResponse);
                                }

                            } else {
                                handleLoginResponseCode(loginResponse);
                            }
                        }
                    }, 2000);
                } else {
                    handleLoginResponseCode(loginResponse);
                }
            } else {
                // A reply without a login bean is treated as a failed login.
                CustomToast.showToast(FRAuthenticationActivity.this, mResources.getString(R.string.invalid_response));
                handleFailure();
            }

        }
    }

    /**
     * 5001 logs a "login" analytics event and routes forward. 5002 shows the server's message,
     * 5022, 5023 and 5039 show a generic invalid-response message, and any other status is logged
     * with its code. Each status other than 5001 ends in handleFailure.
     */
    private void handleLoginResponseCode(LoginResponse loginResponse) {
        if (loginResponse.getStatus() == 5001) {
            Bundle b = new Bundle();
            b.putString("content", "Login Success");
            JioBeatPlanner.getFirebaseAnalyticsInstance().logEvent("login", b);
            goToNextActivity();
        } else if (loginResponse.getStatus() == 5002) {
            CustomToast.showToast(FRAuthenticationActivity.this, loginResponse.getMessage());
            FileLogger.info(TAG, ErrorMessages.getMessage(loginResponse.getStatus()), true);
            handleFailure();
        } else if (loginResponse.getStatus() == 5022
                || loginResponse.getStatus() == 5023
                || loginResponse.getStatus() == 5039) {
            CustomToast.showToast(FRAuthenticationActivity.this, getString(R.string.invalid_response));
            FileLogger.info(TAG, ErrorMessages.getMessage(loginResponse.getStatus()), true);
            handleFailure();
        } else {
            FileLogger.info(TAG, "Invalid response code" + loginResponse.getStatus(), true);
            CustomToast.showToast(FRAuthenticationActivity.this, mResources.getString(R.string.invalid_response));
            handleFailure();
        }
    }

    /**
     * Check-in and both checkout types return RESULT_CANCELED with transactionId to the caller;
     * login and any other type log the user out.
     */
    public void handleFailure() {
        if ((type == FrRequestFactory.CHECKIN)
                || (type == FrRequestFactory.CHECKOUT)
                || ((type == FrRequestFactory.CHECKOUT_IMAGE))) {
            Intent data = new Intent();
            data.putExtra("transactionId", transactionId);
            setResult(RESULT_CANCELED, data);
            finish();
        } else {
            AppUtil.logout(FRAuthenticationActivity.this, true);
        }
    }
}
