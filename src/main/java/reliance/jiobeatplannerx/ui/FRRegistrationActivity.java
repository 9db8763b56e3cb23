/*
 * Captures a face with the front camera, saves two images of it and uploads them as a
 * face-registration reference, then sends the user on according to the flow type in the launching
 * Intent. onCreate reads the Intent extras and builds the camera pipeline. The detector calls back
 * onSetNextFrame for each preview frame, onMultipleFacesDetected with a face count, and onCapture
 * with an image. onCapture writes a face crop and a 224x224 copy through saveFile, whose paths
 * feed callUploadReference. The upload callback records a transaction and moves on to the next
 * screen, to a login request answered in handleEvent, or to handleFailure when preferences make
 * face checks mandatory.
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

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.sukshi.vishwamfrlib.Tracker.GraphicOverlay;

import frcore.DeviceFingerprint;
import frnetwork.FrResponseError;
import frcore.ResponseCallback;

import facedetect.FaceDetector;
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

import app.config.AppConstants;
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
import reliance.jiobeatplannerx.views.fr.CamSourcePreview;
import reliance.jiobeatplannerx.views.fr.CameraSource;

import app.config.ErrorMessages;

/**
 * Implements all three detector listener interfaces, so the detector can push frames, face counts
 * and captured images back into this screen while the fields below carry the flow state between
 * callbacks.
 */
public class FRRegistrationActivity extends BaseActivity implements FaceDetector.FaceDetectorListener,
        FaceDetector.FaceCaptureListener,
        FaceDetector.FaceStateListener
{

    /**
     * Static names that onCapture overwrites with a timestamp suffix on each capture; saveFile
     * compares its argument with RegisterImage2 to pick which path field to set, so RegisterImage2
     * must be updated before saveFile is called.
     */
    public static String RegisterImage1 = "RegisterImage1";
    public static String RegisterImage2 = "RegisterImage2";
    public static String regVersion;

    EngineController baseEngObj = null;
    RelativeLayout relativelayout;
    FaceParamsView paramsView;
    CameraSource mCameraSource = null;
    private GraphicOverlay mGraphicOverlay;
    FaceDetector faceDect;
    private Bitmap processedBitmap, scaledProcessedBitmap;
    Context context;
    CamSourcePreview mPreview;
    /**
     * Paths written by saveFile, pathRegFull for the face crop and pathReg224 for the scaled
     * image; a failed write sets one back to null, and onCapture then skips the upload.
     */
    String pathReg224, pathRegFull;
    /**
     * Set on every pause so that onResume rebuilds the camera source; it stays false for the first
     * onResume after onCreate, which already built one.
     */
    boolean wasActivityResumed = false;
    /**
     * type selects the flow and is compared with FrRequestFactory.LOGIN, CHECKIN and REREGISTER,
     * defaulting to 0 when the Intent lacks it; the other values are only echoed back in the
     * check-in result Intent.
     */
    int singleormultiple, type, distance, checkInType;
    boolean isInsideRadius = false;
    BaseBean baseBean;
    double lat, lon;

    String TAG = FRRegistrationActivity.class.getName();

    /**
     * Builds a fresh detector bound to the overlay and a front camera source, then starts the
     * preview; facing 1 is the value of Camera.CameraInfo.CAMERA_FACING_FRONT.
     */
    private void createCameraSourceFront() {
        faceDect = new FaceDetector(this, mGraphicOverlay);
        mCameraSource = new CameraSource.Builder(context, FaceDetector.detector).setFacing(1).build();
        startCameraSource();

    }

    /**
     * Acts on the login status: 5001 logs a login analytics event and calls
     * goToNextActivity(true), which shows the privacy dialog; 5002 shows the server's own message;
     * 5022, 5023, 5039 and any other code show the generic invalid-response text and are logged.
     */
    private void handleLoginResponseCode(LoginResponse response) {
        if (response.getStatus() == 5001) {
            Bundle params = new Bundle();
            params.putString("content", "Login Success");
            JioBeatPlanner.getFirebaseAnalyticsInstance().logEvent("login", params);
            goToNextActivity(true);
        } else if (response.getStatus() == 5002) {
            CustomToast.showToast(this, response.getMessage());
            FileLogger.info(TAG, ErrorMessages.getMessage(response.getStatus()), true);
        } else if (response.getStatus() == 5022 || response.getStatus() == 5023 || response.getStatus() == 5039) {
            CustomToast.showToast(this, this.getString(R.string.invalid_response));
            FileLogger.info(TAG, ErrorMessages.getMessage(response.getStatus()), true);
        } else {
            FileLogger.info(TAG,"Invalid response code" + response.getStatus(), true);
            CustomToast.showToast(this, mResources.getString(R.string.invalid_response));
        }
    }

    /**
     * If the preview fails to start with an IOException, the source is released and set to null,
     * so later calls do nothing until createCameraSourceFront builds a new source.
     */
    private void startCameraSource() {
        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, mGraphicOverlay);
            }
            catch (IOException e) {
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    /**
     * Stops the preview whether or not a camera source is still held.
     */
    private void stopCameraSource() {
        mPreview.stop();
    }


    /**
     * Needs pathReg224 and pathRegFull already set by saveFile and faceDect holding a face id,
     * which goes into the request body. The progress dialog shown here is dismissed first thing in
     * the callback, on every outcome.
     */
    void callUploadReference() {
        showProgressDialogue("Registering .. ",false);
        // Taken before the request so the transaction record posted after the reply carries both a
        // start and an end time.
        final long startTime = System.currentTimeMillis();
        vishwamNetworkHelper.uploadReference(ServerConfig.getFREnv(),
                ServerConfig.getFRURL(),
                pathReg224,
                pathRegFull,
                frUtil.uploadReferenceRequest(getApplicationContext(),
                String.valueOf(faceDect.getFaceId())), new ResponseCallback() {
                    @Override
                    public void onResponse(final String responseCode, FrResponseError error, final JSONObject responseBody, final JSONObject responseHeaders) {
                        dismissProgressDialogue();
                        // A non-null body means the server replied, with any status; a null body
                        // means only the error object from the helper is available.
                        if (responseBody != null) {
                            Log.v(TAG, "Response  : " + responseBody.toString());
                            Log.v(TAG, "Response Code : " + responseCode);
                            Log.v(TAG, "Headers : " + responseHeaders.toString());

                            // Only the exact string "200" counts as success; any other code, for
                            // example "400", shows the body's "error" text, or a generic failure
                            // message if that field is missing.
                            if (responseCode.equals("200")) {
                                // Stores the flag that the face reference has been uploaded.
                                SPref.setBoolean("KEY_IS_FR_REFERENCE_UPLOADED", true);


                                Toast.makeText(FRRegistrationActivity.this,"Facial Registration Successful",Toast.LENGTH_SHORT).show();
                                // The 500 ms delay lets the toast appear before the screen moves
                                // on.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        goToNextActivity(false);
                                    }
                                }, 500L);

                            } else {
                                try {
                                    Toast.makeText(FRRegistrationActivity.this,responseBody.getString("error"),Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(FRRegistrationActivity.this,"Facial Registration Failure",Toast.LENGTH_SHORT).show();
                                }
                                // If any one of the three preferences equals 1, a failed
                                // registration ends the flow through handleFailure; otherwise the
                                // flow carries on without a reference: login sends request 228,
                                // check-in returns its result, and re-registration just finishes.
                                if (SPref.getInt("KEY_IS_FR_LOGIN_MANDATORY") == 1 ||
                                        SPref.getInt("KEY_IS_FR_CHECKIN_MANDATORY") == 1 ||
                                        SPref.getInt("KEY_IS_FR_CHECKOUT_MANDATORY") == 1) {
                                    handleFailure();
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (type == FrRequestFactory.LOGIN) {
                                                showProgressDialogue(getString(R.string.logging_in),false);
                                                CallTransactionRequest callTransactionRequest = new CallTransactionRequest();
                                                // The reply to request 228 comes back through
                                                // handleEvent with the same id.
                                                EngineController.getInstance().addEngineRequest(228,
                                                        callTransactionRequest);
                                            } else if (type == FrRequestFactory.CHECKIN) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Echoes the original check-in extras back to the
                                                        // caller as a RESULT_OK result; without a baseBean
                                                        // the screen finishes with no result set.
                                                        if (baseBean != null) {
                                                            Intent intent = new Intent();
                                                            intent.putExtra("type", type);
                                                            intent.putExtra("isInsideRadius", isInsideRadius);
                                                            intent.putExtra("distance", distance);
                                                            intent.putExtra("obj", baseBean);
                                                            intent.putExtra("checkInType", checkInType);
                                                            intent.putExtra("lat", lat);
                                                            intent.putExtra("lon", lon);
                                                            setResult(RESULT_OK, intent);
                                                            finish();
                                                        } else {
                                                            finish();
                                                        }

                                                        finish();
                                                    }
                                                }, 500);

                                            } else if (type == FrRequestFactory.REREGISTER) {
                                                finish();
                                            }
                                        }
                                    }, 500);
                                }
                            }
                            // The transaction record is built for every reply that has a body,
                            // success or not, and posted as request 227 with the reply's code and
                            // the timings.
                            BaseResponse baseResponse = new BaseResponse();
                            baseResponse.setTransactionStartTime(String.valueOf(startTime));
                            baseResponse.setTransactionEndTime(String.valueOf(System.currentTimeMillis()));
                            baseResponse.setTransactionType("Reg");
                            baseResponse.setTransactionFor(FrRequestFactory.getTransactionForType(type));
                            baseResponse.setFrResponseCode(responseCode);
                            try {
                                // The X-Callid header is copied only when the server sends it.
                                if (responseHeaders.has("X-Callid")) {
                                    baseResponse.setxCallId(responseHeaders.getString("X-Callid"));
                                }
                                baseResponse.setFrResponseBody(FrRequestFactory.generateFRResponseBody(responseBody));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            EngineController.getInstance().addEngineRequest(
                                    227,
                                    baseResponse);
                        } else {
                            // No body came back, so the error code and message are logged from the
                            // error object.
                            Toast.makeText(FRRegistrationActivity.this, getString(R.string.fr_error), Toast.LENGTH_SHORT).show();
                            Log.v("FrError",error.getErrorCode()+" "+error.getErrorMessage());
                            // Same mandatory rule as for a non-200 reply: any preference equal to
                            // 1 ends the flow, otherwise each flow type carries on as it would
                            // after a rejected upload.
                            if (SPref.getInt("KEY_IS_FR_LOGIN_MANDATORY") == 1 ||
                                    SPref.getInt("KEY_IS_FR_CHECKIN_MANDATORY") == 1 ||
                                    SPref.getInt("KEY_IS_FR_CHECKOUT_MANDATORY") == 1) {
                                handleFailure();
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (type == FrRequestFactory.LOGIN) {
                                            showProgressDialogue(getString(R.string.logging_in),false);
                                            CallTransactionRequest callTransactionRequest = new CallTransactionRequest();
                                            EngineController.getInstance().addEngineRequest(228,
                                                    callTransactionRequest);
                                        } else if (type == FrRequestFactory.CHECKIN) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (baseBean != null) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("type", type);
                                                        intent.putExtra("isInsideRadius", isInsideRadius);
                                                        intent.putExtra("distance", distance);
                                                        intent.putExtra("obj", baseBean);
                                                        intent.putExtra("checkInType", checkInType);
                                                        intent.putExtra("lat", lat);
                                                        intent.putExtra("lon", lon);
                                                        setResult(RESULT_OK, intent);
                                                        finish();
                                                    } else {
                                                        finish();
                                                    }

                                                    finish();
                                                }
                                            }, 500);

                                        } else if (type == FrRequestFactory.REREGISTER) {
                                            finish();
                                        }
                                    }
                                }, 500);
                            }
                        }
                    }
                });
    }


    /**
     * Returns files/FRPAsset/VerifyPhoto<type>.png in app-private storage, creating the folder on
     * first use; returns null when the folder cannot be made. With type "RegisterImage1" plus the
     * capture timestamp, the file becomes VerifyPhotoRegisterImage1 followed by that timestamp and
     * ".png".
     */
    public File getOutputMediaFile(String type) {
        File mediaStorageDir = new File(this.getFilesDir(), "FRPAsset");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("AuthenticationCamera", "failed to create directory");
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return new File(mediaStorageDir.getPath() + File.separator
                + "VerifyPhoto"+type+".png");
    }

    /**
     * Check-in returns its extras as a result after 500 ms; re-registration finishes; login with
     * isLoginSuccess true shows the privacy dialog, and login with it false, the case after a
     * successful upload, opens the authentication screen after 500 ms.
     */
    public void goToNextActivity(boolean isLoginSuccess) {
        if (type == FrRequestFactory.CHECKIN) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (baseBean != null) {
                        Intent intent = new Intent();
                        intent.putExtra("type", type);
                        intent.putExtra("isInsideRadius", isInsideRadius);
                        intent.putExtra("distance", distance);
                        intent.putExtra("obj", baseBean);
                        intent.putExtra("checkInType", checkInType);
                        intent.putExtra("lat", lat);
                        intent.putExtra("lon", lon);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        finish();
                    }

                    finish();
                }
            }, 500);

        } else if (type == FrRequestFactory.REREGISTER) {
            finish();
        } else if (type == FrRequestFactory.LOGIN) {
            //go to jbpTour
            if (isLoginSuccess) {
                    String message = mResources.getString(R.string.privacy_message);
                // The first listener starts the tour screen flagged as a first-time login,
                // dismisses the dialog kept in the view's tag and finishes; the second only
                // dismisses the dialog and leaves the user here.
                AppUtil.confirmAlert(this, "Important Information", message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FRRegistrationActivity.this, JBPTourActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IS_FIRST_TIME_LOGIN", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        if(v.getTag()!=null && v.getTag() instanceof Dialog)
                            ((Dialog)v.getTag()).dismiss();
                        finish();

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                        }
                    }
                }, true);
            } else {
                // Opens the authentication screen, for a result when a baseBean was passed in, so
                // that onActivityResult can relay its result; this screen then finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), FRAuthenticationActivity.class);
                        if (baseBean != null) {
                            intent.putExtra("type", type);
                            startActivityForResult(intent, AppConstants.FRAUTH);
                        } else
                            startActivity(intent);
                        finish();
                    }
                }, 500);
            }
        }
    }

    /**
     * Only event 228, the login reply, is handled, but the progress dialog is dismissed for any
     * event.
     */
    @Override
    public void handleEvent(int eventType, Object response) {
        dismissProgressDialogue();
        if (eventType == 228) {
            final ApiPacket apiPacket = (ApiPacket) response;
            showNetworkSlowMessage(apiPacket.requestTime);
            final LoginResponse loginResponse = (LoginResponse) apiPacket.respBean;
            if (loginResponse != null) {
                // Status 5001 is handled after a 2000 ms delay; any other status, or a null
                // response bean, goes to handleFailure, which in the login flow logs the user out.
                if (loginResponse.getStatus() == 5001) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ApiResponse.AuthToken commonResponse = loginResponse.getCommonResponse();
                            if (commonResponse != null) {
                                // isMandatory 1 shows the dialog every time; 0 shows it once and
                                // sets RESET_IS_MANDATORY to 1, so the next login with 0 goes on
                                // to handleLoginResponseCode; 2 goes straight there; any other
                                // value does nothing. In both dialog cases handleLoginResponseCode
                                // is not called.
                                int isMandatory = commonResponse.getIsMandatory();
                                int reset_is_mandatory = SPref.getInt("RESET_IS_MANDATORY");
                                Log.v(TAG, "UserType:" + commonResponse.getUserType());
                                SPref.setString("USERTYPE", commonResponse.getUserType());
                                if (isMandatory == 1) {
                                    AppUtil.versionErrorDialog(FRRegistrationActivity.this,
                                            commonResponse.getMandatoryMessage(), isMandatory);
                                } else if (isMandatory == 0) {
                                    if (reset_is_mandatory == 0) {
                                        AppUtil.versionErrorDialog(FRRegistrationActivity.this,
                                                commonResponse.getMandatoryMessage(), isMandatory);
                                        SPref.setInt("RESET_IS_MANDATORY", 1);
                                    } else {
                                        handleLoginResponseCode(loginResponse);
                                    }
                                } else if (isMandatory == 2) {
                                    handleLoginResponseCode(loginResponse);
                                }
                            }else
                            {
                                handleLoginResponseCode(loginResponse);
                            }
                        }
                    }, 2000);
                } else {
                    handleFailure();
                }
            } else {
                handleFailure();
            }
        }
    }

    /**
     * Check-in and re-registration finish with no result set, login logs out, and any other type
     * value does nothing.
     */
    public void handleFailure() {
        if (type == FrRequestFactory.CHECKIN) {
            finish();

        } else if (type == FrRequestFactory.REREGISTER) {
            finish();
        } else if (type == FrRequestFactory.LOGIN) {
            AppUtil.logout(this, true);
        }
    }

    /**
     * Must run before createCameraSourceFront, because it sets the context, preview and overlay
     * fields that the camera setup uses.
     */
    public void initWidgets(){
        context = this;

        mPreview = findViewById(R.id.preview);
        mGraphicOverlay =  findViewById(R.id.faceOverlay);
        relativelayout = findViewById(R.id.relativelayoutregistration);
    }

    /**
     * Relays the authentication result for FRAUTH by copying four extras, with defaults of false
     * or 0 when one is missing, into this screen's own RESULT_OK result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.FRAUTH) {
            Intent intent = new Intent();
            intent.putExtra("isInsideRadius", data.getBooleanExtra("isInsideRadius",false));
            intent.putExtra("distance", data.getIntExtra("distance", 0));
            intent.putExtra("obj", data.getSerializableExtra("obj"));
            intent.putExtra("checkInType", data.getIntExtra("checkInType", 0));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Stops the preview and clears the shared captureEnabled flag set in onCreate, then decodes
     * the bytes and rotates them by the given degrees before detection.
     */
    @Override
    public void onCapture(byte[] pngBytes, int rotation) {
        stopCameraSource();
        DeviceFingerprint.captureEnabled = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(pngBytes, 0, pngBytes.length);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        Bitmap detectedFace = faceDect.detectFace(rotatedBitmap);

        // One timestamp serves both names, so the crop and the scaled image of a capture share the
        // same suffix.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // RegisterImage2 has to be reassigned before saveFile runs, since saveFile tells the two
        // images apart by comparing with it.
        RegisterImage2 = "RegisterImage2"+timeStamp;
        // Uses the detected face when detection finds one, otherwise the detector's cropFace
        // result, as the full image.
        if(detectedFace!=null) {
            saveFile(detectedFace, RegisterImage2);
        }
        else {
            saveFile(faceDect.cropFace(rotatedBitmap), RegisterImage2);
        }
        // The 224x224 copy is scaled from the whole rotated frame, not from the face crop, and
        // without filtering.
        scaledProcessedBitmap = Bitmap.createScaledBitmap(rotatedBitmap, 224, 224, false);

        RegisterImage1 = "RegisterImage1"+timeStamp;
        saveFile(scaledProcessedBitmap,RegisterImage1);
        // Uploads only when both writes kept their paths; otherwise asks the user to try again.
        if(rotatedBitmap!=null && pathRegFull!=null && pathReg224!=null) {
            callUploadReference();
        }else {
            Toast.makeText(context,"No face detected. Please try again",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Order matters: the Intent extras and widgets are set up before the overlays and camera, and
     * the network helper and request factory only have to exist before a capture triggers
     * callUploadReference.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frreg);
        View mainLayout = findViewById(R.id.relativelayoutregistration);
        if (mainLayout != null) {
            // Pads the root layout by the system bar insets so the content stays clear of the
            // status and navigation bars.
            ViewCompat.setOnApplyWindowInsetsListener(mainLayout, (v, insets) -> {
                Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            });
            ViewCompat.requestApplyInsets(mainLayout);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reads the flow type and the check-in context; each missing extra falls back to 0, false
        // or null.
        type = getIntent().getIntExtra("type", 0);
        baseBean = (BaseBean) getIntent().getSerializableExtra("obj");
        distance = getIntent().getIntExtra("distance", 0);
        checkInType = getIntent().getIntExtra("checkInType", 0);
        isInsideRadius = getIntent().getBooleanExtra("isInsideRadius", false);
        lat = getIntent().getDoubleExtra("lat", 0);
        lon = getIntent().getDoubleExtra("lon", 0);
        initWidgets();
        // Sets static flags shared with other classes and resets the detector left from an earlier
        // run, if there is one.
        JioBeatPlanner.isReg = true;
        FaceParamsView.active = false;
        DeviceFingerprint.captureEnabled = true;
        if (FaceDetector.detector != null) {
            FaceDetector.detector.reset();
        }

        baseEngObj = EngineController.engObj;
        // Added after the preview in the layout, so these views draw on top of it.
        FaceOverlayView mFaceOverlayView = new FaceOverlayView(this);
        relativelayout.addView(mFaceOverlayView);
        paramsView = new FaceParamsView(this, relativelayout, true, "Registration", true);
        relativelayout.addView(paramsView);
        createCameraSourceFront();
        startCameraSource();

        // Clears stored face files before a new capture.
        JioBeatPlanner.deleteStoredFilesForFr(this);
        vishwamNetworkHelper = JioBeatPlanner.getVishwamNetworkHelper(this,this);
        frUtil = new FrRequestFactory();
    }

    @Override
    protected void onDestroy() {
        // Stops the preview when the screen is destroyed.
        super.onDestroy();
        stopCameraSource();
    }

    @Override
    public void onMultipleFacesDetected(int numberOfFaces) {
        // Passes the face count on to the parameters view.
        paramsView.showFaceCount(numberOfFaces);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Notes that a pause happened, so the next onResume builds a new camera source.
        wasActivityResumed = true;
        stopCameraSource();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate reuses the source made there; later ones rebuild it
        // after onPause stopped the preview.
        if (wasActivityResumed) {
            createCameraSourceFront();
        }
        startCameraSource();
    }

    @Override
    public void onSetNextFrame(byte[] rawFrame, Camera.Parameters params, FrameMetadata mFrameMetadata, int orientationCorrection) {
        // Hands every preview frame to the parameters view along with its camera parameters and
        // orientation.
        paramsView.updateFrame(rawFrame, params, mFrameMetadata, orientationCorrection);
    }


    /**
     * The path field is chosen by comparing against the current RegisterImage2 and is set before
     * writing, then cleared to null when the write fails. Data is JPEG at quality 95
     * whatever the extension. Write errors are printed.
     */
    public void saveFile(Bitmap bitmap,String imageType) {
        // A name equal to RegisterImage2 fills pathRegFull, and any other name, such as the
        // RegisterImage1 name, fills pathReg224.
        File photo = getOutputMediaFile(imageType);
        if (imageType.equals(RegisterImage2)) {
            pathRegFull = photo.getPath();
        } else {
            pathReg224 = photo.getPath();
        }
        // Starts false, so an exception thrown while opening or compressing leaves the image
        // counted as unsaved.
        boolean saved = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photo);
            // compress returns false when encoding fails, which also counts as unsaved.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    // A failure while flushing or closing also counts as unsaved, even if the
                    // compression step succeeded.
                    saved = false;
                }
            }
        }
        // Nulling the path makes onCapture skip the upload and ask the user to try again.
        if (!saved) {
            if (imageType.equals(RegisterImage2)) {
                pathRegFull = null;
            } else {
                pathReg224 = null;
            }
        }
    }
}
