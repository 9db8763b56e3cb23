/*
 * Base activity for the app's screens. On creation it makes sure the shared engine is initialized
 * and has a UI handler, registers itself as the current activity of the engine's state machine,
 * loads typefaces, turns on edge-to-edge drawing, and builds the network helper. Subclasses pass
 * engine result codes to checkResponse or checkResponse1, which show or dismiss the single shared
 * progress dialog and toast network errors. checkFRReg posts an FR status check and routes to
 * registration, authentication or a listener, with handleIsRegCheckFailure as its fallback. Most
 * helpers use baseEngObj or the network helper, so they rely on onCreate having run to completion.
 */
package reliance.jiobeatplannerx.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;

import frnetwork.FrResponseError;
import frcore.ResponseCallback;

import networking.NetworkHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.network.BaseResponse;
import reliance.jiobeatplannerx.beans.network.CallTransactionRequest;
import reliance.jiobeatplannerx.beans.network.EncryptedBody;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.interfaces.StatusListener;
import reliance.jiobeatplannerx.service.LocationService;
import reliance.jiobeatplannerx.util.AesCipherUtil;
import reliance.jiobeatplannerx.util.ImageUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FrRequestFactory;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Subclasses get these helpers by extending this class. They can also override handleEvent, which
 * does nothing here.
 */
public class BaseActivity extends AppCompatActivity {

    /* Base class for activities.
     * Loads the typefaces, handles progress dialogs and toasts,
     * and sets the login response values and pref data.
     * */

    protected final int LONG_TOAST = 2;
    public Resources mResources = null;
    protected ProgressDialog pd = null;
    /**
     * The one progress dialog behind showProgressDialogue and dismissProgressDialogue. Null means
     * none exists, and dismissal sets it back to null so the next show builds a fresh dialog.
     */
    protected Dialog progressDialog = null;
    /**
     * Engine object that onCreate takes from EngineController.engObj, or that init takes from
     * getInstance. Most helpers below dereference it without a null check.
     */
    protected EngineController baseEngObj = null;
    /**
     * State machine owned by the engine. onCreate and onResume write this activity into its
     * curActivity field.
     */
    protected UiStateMachine statMachineObj = null;
    protected Typeface icomoon = null;
    protected Typeface icomoonNavigation = null;
    protected Typeface cnnSansThin = null;
    protected Typeface cnnSansBold = null;
    protected Typeface robotoRegular = null;
    protected Typeface robotoBold = null;
    /**
     * Circular profile image that setUserDetails caches after the stored image file first decodes.
     * Later calls reuse it and do not read the file again.
     */
    protected Drawable userImageDrawable;
    FrRequestFactory frUtil;
    /**
     * Built at the end of onCreate. checkFRReg posts through it, so it stays null if onCreate
     * returned early.
     */
    NetworkHelper vishwamNetworkHelper;
    /**
     * Most recent toast built by displayToast; each call replaces it.
     */
    Toast toast = null;
    /**
     * Timer for the most recent long toast. displayToast replaces it whenever timeDuration equals
     * LONG_TOAST.
     */
    protected LongToastTimer customToast;
    private String TAG = BaseActivity.class.getSimpleName();

    /**
     * Builds a 10-character string by picking each character at random from a 62-symbol alphabet
     * of upper case letters, lower case letters and digits. A new Random is created on every call.
     */
    public static String generateRandomCode() {
        final char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
        final StringBuilder sb = new StringBuilder();
        final Random random = new Random();
        for (int i = 0; i < 10; i++) {
            final char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        return sb.toString();
    }

    public void callUnified(int policyCode) {
        // If the engine answers 101, checkResponse shows a progress dialog with the location
        // message. The true argument makes that dialog cancelable by the user.
        checkResponse(baseEngObj.getUnifiedLocation(JioBeatPlanner.getContext(), 22),
                getString(R.string.getting_unified_location), true);
    }

    /**
     * This function please check whether version code is mandatory or not so that app update dialog can be shown
     */
    public void checkAppUpdatedVersion(Context mContext, ApiPacket apiPacket) {
        // Without a response bean there is no update information, so no dialog is shown.
        if (apiPacket == null || apiPacket.respBean == null) {
            return;
        }

        ApiResponse.AuthToken commonResponse = apiPacket.respBean.getCommonResponse();
        if (commonResponse == null) {
            FileLogger.info(TAG, "checkAppUpdatedVersion() GeneralUtils response bean in null", true);
            return;
        }
        int isMandatoryFlag = commonResponse.getIsMandatory();
        String mandatoryMessage = commonResponse.getMandatoryMessage();
        // Stays 0 until a non-mandatory check has run, and drives the show-once rule below.
        int isResetValueChanged = SPref.getInt("RESET_IS_MANDATORY");

        /*Forcefully showing
         *Mandatory Updated Version Dialog
         */
        if (isMandatoryFlag == 1) {
            // A mandatory update shows the dialog on every call, whatever the stored pref says.
            AppUtil.versionErrorDialog(mContext, mandatoryMessage, isMandatoryFlag);
        } else if (isMandatoryFlag == 0) {
            //Showing Updated Version Dialog only once when a new update come
            if (isResetValueChanged == 0 && !TextUtils.isEmpty(mandatoryMessage)) {
                AppUtil.versionErrorDialog(mContext, mandatoryMessage, isMandatoryFlag);
            }
            // This is set after any flag-0 check, even one that showed nothing because the message
            // was empty. Trace: flag 0 with an empty message stores 1; a later flag-0 call with a
            // real message then reads 1 and shows no dialog. Flags other than 0 or 1 do nothing.
            SPref.setInt("RESET_IS_MANDATORY", 1);
        }
    }

    /**
     * The bundle's "type" picks the flow. REREGISTER opens registration directly. Any other type
     * posts a status check and branches on the response's user_exists. When isOnlyStatusNeeded is
     * true, a found or not-found user only notifies statusListener, which must then be non-null.
     * Otherwise the matching screen is opened. REQUEST_CODE 0 uses startActivity; any other value
     * returns the result to this activity. LOGIN requests also finish this activity.
     */
    public void checkFRReg(Context mContext, Bundle bundle, int REQUEST_CODE, boolean isOnlyStatusNeeded, StatusListener statusListener) {
        frUtil = new FrRequestFactory();
        // Cleared first so that the flag reads true only after this check confirms that the user
        // exists.
        SPref.setBoolean("KEY_IS_FR_REFERENCE_UPLOADED", false);
        Intent frRegistrationIntent;

        int request_type = bundle.getInt("type");

        if (request_type == FrRequestFactory.REREGISTER) {
            frRegistrationIntent = new Intent(mContext, FRRegistrationActivity.class);
            frRegistrationIntent.putExtras(bundle);
            startActivity(frRegistrationIntent);
        } else {
            // Not cancelable, so the user cannot dismiss it while the check is in flight. The
            // callback dismisses it.
            showProgressDialogue("Checking FR Status ..", false);
            // Captured before the post. With the end time taken in the callback, the queued report
            // covers the full round trip.
            long transationStartTime = System.currentTimeMillis();
            vishwamNetworkHelper.postRequest(
                    ServerConfig.getFREnv(),
                    ServerConfig.getFRURL(),
                    FrRequestFactory.checkUserReferenceRequest(this),
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String responseCode, FrResponseError frResponseError, JSONObject response, JSONObject headers) {
                            // Dismissed before any branching, so every outcome, including the
                            // failure paths, removes the dialog.
                            dismissProgressDialogue();
                            try {
                                if (response != null) {
                                    Log.v(BaseActivity.class.getName(), "Response  : " + response.toString());
                                    Log.v(BaseActivity.class.getName(), "Response Code : " + responseCode);
                                    Log.v(BaseActivity.class.getName(), "Headers : " + headers.toString());
                                    BaseResponse baseResponse = new BaseResponse();
                                    baseResponse.setTransactionStartTime(String.valueOf(transationStartTime));
                                    baseResponse.setTransactionEndTime(String.valueOf(System.currentTimeMillis()));
                                    baseResponse.setTransactionType("isReg");
                                    // Reads the bundle captured by the callback, so this is the
                                    // same type as request_type.
                                    baseResponse.setTransactionFor(FrRequestFactory.getTransactionForType(bundle.getInt("type")));
                                    baseResponse.setFrResponseCode(responseCode);
                                    try {
                                        if (headers.has("X-Callid")) {
                                            baseResponse.setxCallId(headers.getString("X-Callid"));
                                        }
                                        baseResponse.setFrResponseBody(FrRequestFactory.generateFRResponseBody(response));

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Queued before user_exists is checked. Every non-null
                                    // response is therefore reported, including ones that lead to
                                    // the failure path.
                                    EngineController.getInstance().addEngineRequest(227, baseResponse);
                                    if (response.has("user_exists")) {
                                        if (response.getBoolean("user_exists")) {
                                            // Marked uploaded before either the listener or the
                                            // authentication screen runs, so both see the flag as
                                            // true.
                                            SPref.setBoolean("KEY_IS_FR_REFERENCE_UPLOADED", true);
                                            if (isOnlyStatusNeeded) {
                                                statusListener.onStatusReceived();
                                            } else {
                                                Intent frAuthenticationIntent = new Intent(mContext, FRAuthenticationActivity.class);
                                                frAuthenticationIntent.putExtras(bundle);
                                                if (REQUEST_CODE == 0) {
                                                    startActivity(frAuthenticationIntent);
                                                } else {
                                                    startActivityForResult(frAuthenticationIntent, REQUEST_CODE);
                                                }
                                                // Finishing on LOGIN removes the login screen from
                                                // the back stack once the next screen is started.
                                                if (request_type == FrRequestFactory.LOGIN) {
                                                    finish();
                                                }
                                            }

                                        } else {
                                            // The user is unknown, so they go to registration with
                                            // the same bundle and request code rules as above.
                                            Intent registrationIntent = new Intent(mContext, FRRegistrationActivity.class);
                                            SPref.setBoolean("KEY_IS_FR_REFERENCE_UPLOADED", false);
                                            if (isOnlyStatusNeeded) {
                                                statusListener.onStatusReceived();
                                            } else {
                                                registrationIntent.putExtras(bundle);
                                                if (REQUEST_CODE == 0) {
                                                    startActivity(registrationIntent);
                                                } else {
                                                    startActivityForResult(registrationIntent, REQUEST_CODE);
                                                }
                                                if (request_type == FrRequestFactory.LOGIN) {
                                                    finish();
                                                }
                                            }
                                        }
                                    } else {
                                        // A response without user_exists is handled the same as no
                                        // response at all.
                                        handleIsRegCheckFailure(mContext, request_type, bundle, REQUEST_CODE);
                                    }
                                } else {
                                    handleIsRegCheckFailure(mContext, request_type, bundle, REQUEST_CODE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                handleIsRegCheckFailure(mContext, request_type, bundle, REQUEST_CODE);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Maps an engine result code to UI feedback and returns true only for 100. 101 means the
     * request is still running: the dialog is shown or its text updated, and false is returned.
     * -10006, -10001, -10007 and -10008 dismiss the dialog and toast a message. Every other code,
     * listed or not, dismisses the dialog, logs, and returns false.
     */
    public boolean checkResponse(int serverResponseCode, String message, boolean clearNotification) {
        boolean isSuccess = true;

        if (serverResponseCode == -10000) {
            dismissProgressDialogue();
            FileLogger.error(TAG,"checkResponse() : ServerResponseCode is an Error.",true);
            isSuccess = false;
        } else if (serverResponseCode == 101) {
            // clearNotification is passed through as the dialog's cancelable flag.
            showProgressDialogue(message, clearNotification);
            FileLogger.debug(TAG,"checkResponse() : ServerResponseCode is representing Request in progress.",true);
            isSuccess = false;
        } else if (serverResponseCode == 100) {
            dismissProgressDialogue();
            FileLogger.debug(TAG,"checkResponse() : ServerResponseCode is Success",false);
        } else if (serverResponseCode == -10006) {
            dismissProgressDialogue();
            displayToast(getString(R.string.network_unavailable), Gravity.CENTER, false, 0);
            FileLogger.error(TAG,"checkResponse() : Network not availabe.",false);
            isSuccess = false;
        } else if (serverResponseCode == -10001) {
            dismissProgressDialogue();
            displayToast(getString(R.string.net_time_out), Gravity.CENTER, false, 0);
            FileLogger.error(TAG,"checkResponse() : connection timeout",false);
            isSuccess = false;
        }else if(serverResponseCode == -10007){
            dismissProgressDialogue();
            displayToast(getString(R.string.server_not_rechable), Gravity.CENTER, false, 0);
            FileLogger.error(TAG,"checkResponse() : net exception",false);
            isSuccess = false;
        }
        else if (serverResponseCode == -10008) {
            dismissProgressDialogue();
            displayToast(getString(R.string.server_not_found), Gravity.CENTER, false, 0);
            FileLogger.error(TAG,"checkResponse() : connection timeout",false);
            isSuccess = false;
        }  else if (serverResponseCode == -10002) {
            dismissProgressDialogue();
            FileLogger.error(TAG,"checkResponse() : Add event failure",true);
            isSuccess = false;
        } else if (serverResponseCode == -10005) {
            dismissProgressDialogue();
            FileLogger.error(TAG,"checkResponse() : return data is null.",true);
            isSuccess = false;
        }else {
            dismissProgressDialogue();
            FileLogger.debug(TAG,"checkResponse() : not available.",true);
            isSuccess = false;
        }
         return isSuccess;
    }

    /**
     * Same pattern as checkResponse, but with its own code set. Success is 1, and -1000, -1001 and
     * -1003 replace -10000, -10001 and -10007. Toast text is resolved through the given activity's
     * application context. Only 1 returns true.
     */
    public boolean checkResponse1(Activity activity, int serverResponseCode, String message, boolean clearNotification) {
        boolean isSuccess = true;

        if (serverResponseCode == -1000) {
            dismissProgressDialogue();
            FileLogger.error(TAG,"checkResponse() : ServerResponseCode is an Error.",true);
            isSuccess = false;
        } else if (serverResponseCode == 101) {
            showProgressDialogue(message, clearNotification);
            FileLogger.debug(TAG,"checkResponse() : ServerResponseCode is representing Request in progress.",true);
            isSuccess = false;
        } else if (serverResponseCode == 1) {
            // Unlike checkResponse's success branch, this one leaves any progress dialog showing.
            FileLogger.debug(TAG,"checkResponse() : ServerResponseCode is Success",false);
        } else if (serverResponseCode == -10006) {
            dismissProgressDialogue();
            displayToast(activity.getApplicationContext().getString(R.string.network_unavailable), Gravity.CENTER, false, 0);
            FileLogger.error(TAG,"checkResponse() : Network not availabe.",false);
            isSuccess = false;
        } else if (serverResponseCode == -1001) {
            dismissProgressDialogue();
            displayToast(activity.getApplicationContext().getString(R.string.net_time_out), Gravity.CENTER, false, 0);
            FileLogger.error(TAG,"checkResponse() : connection timeout",false);
            isSuccess = false;
        } else if(serverResponseCode == -1003){
            dismissProgressDialogue();
            displayToast(activity.getApplicationContext().getString(R.string.server_not_rechable), Gravity.CENTER, false, 0);
            FileLogger.error(TAG,"checkResponse() : net exception",false);
            isSuccess = false;
        }
        else if (serverResponseCode == -10008) {
            dismissProgressDialogue();
            displayToast(activity.getApplicationContext().getString(R.string.server_not_found), Gravity.CENTER, false, 0);
            FileLogger.error(TAG,"checkResponse() : connection timeout",false);
            isSuccess = false;
        }  else if (serverResponseCode == -10002) {
            dismissProgressDialogue();
            FileLogger.error(TAG,"checkResponse() : Add event failure",true);
            isSuccess = false;
        } else if (serverResponseCode == -10005) {
            dismissProgressDialogue();
            FileLogger.error(TAG,"checkResponse() : return data is null.",true);
            isSuccess = false;
        }else {
            dismissProgressDialogue();
            FileLogger.debug(TAG,"checkResponse() : not available.",true);
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Resets the running-beat prefs to 0 and empty strings.
     */
    protected void clearBeatPrefDetails() {
        SPref.setInt("RUNNING_BEAT_ID", 0);
        SPref.setString("RUNNING_BEAT_NAME", "");
        SPref.setString("RUNNING_BEAT_STARTTIME", "");
        SPref.setString("RUNNING_BEAT_ENDTIME", "");
    }

    /**
     * Store prefs are cleared first, then beat prefs, and only then is the engine's location
     * tracking asked to act with code 12. The same code is used by restartLocationSync.
     */
    public void clearRunningBeatPrefDetails() {
        clearStorePrefDetails();
        clearBeatPrefDetails();
        baseEngObj.startStopLocationTracking(12);

    }

    /**
     * Resets the checked-in store's prefs: name, coordinates, radius, minimum distance and minimum
     * time all go to empty or zero.
     */
    protected void clearStorePrefDetails() {
        SPref.setString("CHECKED_IN_PRM_NAME", "");
        SPref.setString("CHECKED_IN_PRM_NAME", "");
        SPref.setFloat("CHECKED_IN_PRM_LAT", 0.0f);
        SPref.setFloat("CHECKED_IN_PRM_LNG", 0.0f);
        SPref.setInt("CHECKED_IN_PRM_RADIUS", 0);
        SPref.setInt("CHECKED_IN_PRM_MINDIST", 0);
        SPref.setInt("CHECKED_IN_PRM_MINTIMETOSPEND", 0);
    }

    /**
     * Serializes with a new Gson each call. A null input, or any exception Gson throws, yields
     * null rather than a string.
     */
    public String convertToJson(Object res) {
        if (res == null) {
            return null;
        }

        Gson gson = new Gson();

        String response = null;

        try {
            response = gson.toJson(res);
        } catch (Exception ex) {
            response = null;
        }

        return response;
    }

    /**
     * An empty response returns null. Otherwise the body must be a JSON object whose "data" string
     * is decrypted. A missing "data" key or any cipher failure is rethrown unchecked, so callers
     * get a RuntimeException instead of null.
     */
    public String decryptRes(String response) {
        String decryptedRes = null;
        if (!response.equals("")) {
            try {
                JSONObject obj = new JSONObject(response);

                String data = obj.getString("data");

                decryptedRes = AesCipherUtil.encryptionUtil.decrypt(data);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeyException e) {
                throw new RuntimeException(e);
            } catch (InvalidAlgorithmParameterException e) {
                throw new RuntimeException(e);
            } catch (NoSuchPaddingException e) {
                throw new RuntimeException(e);
            } catch (BadPaddingException e) {
                throw new RuntimeException(e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            } catch (IllegalBlockSizeException e) {
                throw new RuntimeException(e);
            }
        }
        return decryptedRes;
    }

    public void dismissProgressDialogue() {

        // A destroyed activity's window can no longer be touched, so dismissal is skipped and the
        // field is left as it is.
        if (isDestroyed()) {
            return;
        }
        // Nulling the field even when the dialog is not showing forces the next
        // showProgressDialogue to build a new dialog.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                FileLogger.info(TAG,"Progress dialog dismissed successfully",false);
            }
            progressDialog = null;
        }
    }

    /**
     * @param timeDuration pass 2 for a timer-driven long toast, others show a single long toast
     */
    @SuppressLint("InflateParams")
    protected void displayToast(String msg, int position, boolean imageVisible, int timeDuration) {
        // The layout is inflated with no parent because a toast holds its own view. The icon is
        // only ever made visible; otherwise it keeps the layout's own visibility.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View customToastview = inflater.inflate(R.layout.toast, null);
        TextView txtMsg = (TextView) customToastview.findViewById(R.id.tv_toast);
        if (imageVisible) {
            ImageView toastIcon = (ImageView) customToastview.findViewById(R.id.toast_iv);
            toastIcon.setVisibility(View.VISIBLE);
        }
        toast = new Toast(getApplicationContext());

        // The vertical offset from the given gravity depends on screen density: 200 for HDPI, 70
        // for LDPI, 120 for MDPI and 230 otherwise. HDPI is tested first, so it wins if more than
        // one check matches.
        if (DeviceInfo.isHDPIDevice(this))
            toast.setGravity(position, 0, 200);
        else if (DeviceInfo.isLDPIDevice(this))
            toast.setGravity(position, 0, 70);
        else if (DeviceInfo.isMDPIDevice(this))
            toast.setGravity(position, 0, 120);
        else
            toast.setGravity(position, 0, 230);

        // Passing 2 hands the toast to a LongToastTimer, which keeps re-showing it for about four
        // seconds. Any other value shows it once with LENGTH_LONG.
        if (timeDuration == LONG_TOAST) {
            txtMsg.setText(msg);
            toast.setView(customToastview);
            customToast = new LongToastTimer(toast);
            customToast.start();
        } else {
            txtMsg.setText(msg);
            toast.setView(customToastview);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }

    }

    /*Encrypts the request body and wraps it into a JSON request body*/

    public String getEncBodyParam(String reqBody) {
        // Encrypts the plain body with the cipher singleton and wraps the result in an
        // EncryptedBody serialized through convertToJson. Any cipher failure is rethrown
        // unchecked. decryptRes is the reverse step and reads a "data" field.
        String encrReqbody = null;

        try {
            encrReqbody = AesCipherUtil.getInstance().encrypt(reqBody);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        } catch (IllegalBlockSizeException e) {
            throw new RuntimeException(e);
        } catch (BadPaddingException e) {
            throw new RuntimeException(e);
        }

        EncryptedBody encryptedBody = new EncryptedBody(encrReqbody);
        String dataRequestBody = convertToJson(encryptedBody);

        return dataRequestBody;
    }

    /**
     * Used whenever the status check fails or gives no usable answer. If the stored mandatory flag
     * is 1, the user is sent to registration with the same request code and LOGIN-finish rules as
     * checkFRReg. Otherwise no screen opens and only a call transaction request is queued on the
     * engine as request 228.
     */
    public void handleIsRegCheckFailure(Context mContext, int request_type, Bundle bundle, int REQUEST_CODE) {
        Intent frRegistrationIntent;
        //If FR login is mandatory in the local prefs then we are sending user to registration activity
        if (SPref.getInt("KEY_IS_FR_LOGIN_MANDATORY") == 1) {
            frRegistrationIntent = new Intent(mContext, FRRegistrationActivity.class);
            // Cleared so that nothing later treats a failed check as an uploaded reference.
            SPref.setBoolean("KEY_IS_FR_REFERENCE_UPLOADED", false);
            frRegistrationIntent.putExtras(bundle);
            if (REQUEST_CODE == 0) {
                startActivity(frRegistrationIntent);
            } else {
                startActivityForResult(frRegistrationIntent, REQUEST_CODE);
            }
            if (request_type == FrRequestFactory.LOGIN) {
                finish();
            }

        } else /*FR login is not mandatory: queue a call transaction request*/ {
            CallTransactionRequest callTransactionRequest = new CallTransactionRequest();
            EngineController.getInstance().addEngineRequest(228, callTransactionRequest);
        }
    }

    /*Method use for remove keyboard from the given edit field */

    public void hideKeyboardFromScreen(EditText editText) {
        try {
            // Focus is cleared first, so the field does not reopen the keyboard right after it is
            // hidden.
            editText.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Also marks the window's soft input as always hidden, which keeps the keyboard down
            // for this window after this call.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            FileLogger.error(TAG, "hideKeyBoardFromScreen(EditText) : Exception is :" + e,false);
        }
    }

    /**
     * Gets the engine singleton if none is held and times its init for the log. Success is init
     * returning 1, and only then is statMachineObj filled, if it is empty. Any other code returns
     * false, and onCreate finishes the activity.
     */
    protected boolean init() {
        boolean isSuccess = true;
        if (baseEngObj == null) {
            baseEngObj = EngineController.getInstance();
        }
        long startTime=System.currentTimeMillis();
        int baseInitRes = baseEngObj.init(getApplicationContext());
        long endTime=System.currentTimeMillis();
        FileLogger.info(TAG,"init() : time taken in initialization of engine : "+(endTime-startTime),false);

        if (baseInitRes == 1) {
            FileLogger.info(TAG,"init() : engine initialized successfully",false);
            if (statMachineObj == null)
                statMachineObj = baseEngObj.statMachineObj;
        } else {
            FileLogger.error(TAG,"init() : engine initialization fail initialization response code is : "+baseInitRes,true);
            isSuccess = false;
        }
        return isSuccess;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cnnSansBold is loaded from the OpenSans bold typeface getter, as written.
        cnnSansBold = AppUtil.getOpenSansBoldTypeface(this);
        cnnSansThin = AppUtil.getCnnSansThinTypeface(this);
        robotoRegular = AppUtil.getRobotoRegularTypeface(this);
        robotoBold = AppUtil.getRobotoBoldTypeface(this);
        icomoon = AppUtil.getIcomoonTypeface(this);
        icomoonNavigation = AppUtil.getIcomoonNavigationTypeface(this);
        mResources = getResources();

        // Takes the static engine first and only runs init when it is missing or not yet
        // initialized. A failed init finishes the activity and returns, leaving the state machine
        // and network helper unset.
        baseEngObj = EngineController.engObj;
        if (baseEngObj == null || !baseEngObj.isInitialized()) {
            FileLogger.error(TAG,"onCreate() : engine object is null initializing.",true);
            if (!init()) {
                FileLogger.error(TAG,"onCreate() : init failed.",true);
                finish();
                return;
            }
        }

        // The engine needs a UI handler. One is created the first time any screen finds it
        // missing.
        if (baseEngObj.uiHandler == null) {
            baseEngObj.createHandler();
        }

        statMachineObj = baseEngObj.statMachineObj;

        // Returning here skips the layout, edge-to-edge setup and network helper, so a subclass
        // continuing after super.onCreate would find them unset.
        if (statMachineObj == null) {
            FileLogger.error(TAG,"onCreate() : StateMachine object is Null.",true);
            return;
        }

        try {
            // In onCreate the current activity is only replaced when one is already recorded;
            // onResume sets it unconditionally.
            if (statMachineObj.curActivity != null) {
                statMachineObj.curActivity = BaseActivity.this;
            }
        } catch (Exception e) {
            FileLogger.error(TAG,"Current Activity Instance found null",true);
        }

        // Any activity being created means the app is in the foreground.
        baseEngObj.isAppInBackground = false;
        FileLogger.debug(TAG,"onCreate() : App in background ."+baseEngObj.isAppInBackground,false);

        // Draws behind the system bars and asks for dark status bar icons, for a light background.
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);

        setContentView(R.layout.activity_base);

        // This activity is passed as both arguments to the helper factory.
        vishwamNetworkHelper = JioBeatPlanner.getVishwamNetworkHelper(BaseActivity.this, this);

    }

    /**
     * Does nothing here; subclasses override it to react to engine events.
     */
    public void handleEvent(int eventCode, Object eventData) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes this activity the engine's current activity each time it comes to the front, once
        // onCreate has set statMachineObj.
        if (statMachineObj != null) {
            statMachineObj.curActivity = this;
        }
        Log.i(TAG, "Inside BaseActivity OnResume");
    }



    /**
     * If LocationService is already running, the engine's tracking is driven with code 12 instead
     * of starting the service again. Otherwise the service is started from the application
     * context.
     */
    public void restartLocationSync() {
        boolean isServiceRunning = DeviceInfo.isServiceRunning(this.getApplicationContext(), LocationService.class);
        if (isServiceRunning) {
            baseEngObj.startStopLocationTracking(12);
        } else {
            startService(new Intent(this.getApplicationContext(), LocationService.class));
        }
    }

    /**
     * Sets a white status bar with dark icons. The light-status-bar flag is ORed into the existing
     * flags, so other flags stay in place. setStatusBarActivity differs only in its colour
     * resource.
     */
    public void setStatusBar() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setStatusBarActivity() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.listViewBackground));
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Function to set user details in navigation drawer
     *
     * @param txtViewForUserName view for the user's full name
     * @param txtViewForEmpId view for the employee id
     * @param ivUserProfileImage view for the profile image
     */
    protected void setUserDetails(TextView txtViewForUserName, TextView txtViewForEmpId,
                                  ImageView ivUserProfileImage) {
        // Fills the name and employee id views only when the login result has a first name, and
        // stores the full name under USERNAME. It then starts a remote image load keyed by
        // employee id, and finally sets a local image. The local image is the cached drawable if
        // present, otherwise the file named by the PROFILE_IMAGE_PATH pref, or the default icon.
        // Any exception is printed and swallowed.
        try {
            String userImageName = null;
            if (baseEngObj.respLoginBean != null && baseEngObj.respLoginBean.getResult() != null && !TextUtils.isEmpty(baseEngObj.respLoginBean.getResult().getFirstName())) {

                String firstName = baseEngObj.respLoginBean.getResult().getFirstName();
                String lastName = "";
                if (!TextUtils.isEmpty(baseEngObj.respLoginBean.getResult().getLastName())) {
                    lastName = baseEngObj.respLoginBean.getResult().getLastName();
                }
                // A missing last name becomes an empty string. A first name alone therefore shows
                // as "First " with a trailing space, and the same text goes into USERNAME.
                txtViewForUserName.setText(MessageFormat.format("{0} {1}", firstName, lastName));


                String tmpName = firstName + " " + lastName;
                SPref.setString("USERNAME", tmpName);

                txtViewForEmpId.setText(baseEngObj.respLoginBean.getResult().getEmployeeId());
                // Only used as a flag below: a non-empty value means a login result with a first
                // name was found.
                userImageName = baseEngObj.respLoginBean.getResult().getEmployeeId() + ".jpg";
            }

            // The remote address is built from the employee id on every call, outside the
            // first-name check above.
            String profileImageUrl = "https://media.example/picture/" + EngineController.getInstance().respLoginBean.getResult().getEmployeeId() + ".jpg";
            Log.v(TAG, "ProfileImageUrl : " + profileImageUrl);
            Log.d("ProfileImagePath", "profile");
            ImageUtil.loadImage(this, profileImageUrl, "PROFILE_IMAGE", ivUserProfileImage);

            if (userImageDrawable == null && !TextUtils.isEmpty(userImageName)) {
//loading user image from complete path from Shared preference
                String userImagePath = SPref.getString("PROFILE_IMAGE_PATH");
                File file = new File(userImagePath);
                if (file.exists()) {
                    Bitmap bitmap2 = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bitmap2 != null) {
                        //converting drawble image from bitmap
                        userImageDrawable = new BitmapDrawable(getResources(), ImageUtil.getCircleBitmap(bitmap2));
                        ivUserProfileImage.setImageDrawable(userImageDrawable);
                    } else {
                        Bitmap bitamp = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_profile);
                        ivUserProfileImage.setImageDrawable(new BitmapDrawable(getResources(), ImageUtil.getCircleBitmap(bitamp)));
                    }
                } else {
                    Bitmap bitamp = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_profile);
                    ivUserProfileImage.setImageDrawable(new BitmapDrawable(getResources(), ImageUtil.getCircleBitmap(bitamp)));
                }

            } else {
                // This branch also runs when there is no usable login name; it then sets whatever
                // is cached, which may be null.
                ivUserProfileImage.setImageDrawable(userImageDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*show error msg when user location is not valid*/

    public void showLastLocationInvalidMessageToast(Context mContext, boolean isNeededUnified) {
        CustomToast.showToast(mContext, mContext.getString(R.string.last_location_invalid));

        // When asked, a fresh unified location is requested right after the toast.
        if (isNeededUnified) {
            callUnified(0);
        }
    }

    /**
     * The time is in milliseconds and is divided as an integer. For example, 20999 ms gives 20,
     * which is not over 20, so no toast appears; 21000 ms gives 21 and shows the toast.
     */
    public void showNetworkSlowMessage(long timeTaken) {
        // warn when the request took more than 20 seconds
        if (timeTaken / 1000 > 20) {
            CustomToast.showToast(this, getString(R.string.network_timeout_on_2g));
        }
    }

    /*Show progress dialog with the given message*/

    public void showProgressDialogue(final String message, boolean isCancelable) {
        // A finishing activity cannot show a new dialog window, so the call returns without doing
        // anything.
        if (isFinishing()) {
            return;
        }

        try {
            // An existing dialog is reused, so repeated calls with 101 codes only change its text
            // and cancelable flag.
            if (progressDialog == null) {
                progressDialog = new Dialog(this);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setContentView(R.layout.custom_progress_dialog);
            }
            TextView progressBarMessage = (TextView) progressDialog.findViewById(R.id.progressBarMessage);
            // A null message keeps the text from the previous call, or the layout's default text
            // for a new dialog.
            if (message != null) {
                progressBarMessage.setText(message);
            }
            progressDialog.setCancelable(isCancelable);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideKeyboardFromScreen(BaseActivity baseActivity) {
        // Uses the given activity's focused view but this activity's input method service. If
        // nothing has focus, nothing happens.
        try {
            View view = baseActivity.getCurrentFocus();
            if (null != view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            FileLogger.error(TAG, "hideKeyBoardFromScreen(EditText) : Exception is :" + e,false);
        }
    }

    /**
     * Keeps a toast on screen beyond LENGTH_LONG by calling show on every tick of a countdown,
     * then cancelling it when the countdown ends.
     */
    class LongToastTimer extends CountDownTimer {
        Toast longToast;

        public LongToastTimer(Toast longToast) {
            // 4000 ms total with 1000 ms ticks, so show is called about once a second, up to four
            // times, before onFinish.
            super(4000, 1000);
            this.longToast = longToast;
        }

        @Override
        public void onFinish() {
            // Removes the toast as soon as the countdown ends, rather than letting the last show
            // run out its own duration.
            longToast.cancel();

        }

        @Override
        public void onTick(long millisUntilFinished) {
            longToast.show();
        }
    }
}
