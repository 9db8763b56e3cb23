/*
 * Drives the six-box OTP entry screen: it fills the boxes by hand or from an SMS the user consents
 * to share, sends the joined code for verification, and then requests login. Requests go to the
 * engine under ids 268 (resend), 269 (verify) and 270 (login), and their results come back through
 * handleEvent under the same ids. Each request overwrites transactionID, and a response is
 * accepted only when its incoming transaction id matches that latest value. A countdown keeps the
 * resend link disabled until it ends. Global-layout callbacks hide the attempts panel while the
 * soft keyboard is up.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import androidx.activity.EdgeToEdge;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.CallTransactionRequest;
import reliance.jiobeatplannerx.beans.network.TransactionRequest;
import reliance.jiobeatplannerx.beans.network.LoginResponse;
import reliance.jiobeatplannerx.beans.network.ResendOtpResponse;
import reliance.jiobeatplannerx.beans.network.OtpRequest;
import reliance.jiobeatplannerx.beans.network.ObjectResponse;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.receiver.SMSBroadcastReceiver;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FrRequestFactory;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.CustomToast;

import app.config.ErrorMessages;

/**
 * Registers itself as a global-layout listener on the content view in onInit and removes itself in
 * onDestroy, so onGlobalLayout can toggle the attempts panel as the keyboard opens and closes.
 */
public class OTPActivity2 extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    EditText otp1;
    EditText otp2;
    EditText otp3;
    EditText otp4;
    EditText otp5;
    EditText otp6;
    EditText otp;
    TextView userDetails_tv;
    TextView resendOtp;
    String TAG = "OTPActivity2";
    TextView warningMsg_tv;
    private View rootView;
    RelativeLayout animationLL;
    ScrollView scrollView;
    TextView heading_tv;
    /**
     * Content-view height at the last layout check; onGlobalLayout compares against it so the
     * keyboard test runs only when the height really changes.
     */
    private int previousHeight;
    LinearLayout attemptLeft;
    Button verify;
    /**
     * Resend countdown length in seconds; onCreate replaces this default with the stored
     * OTP_RESEND_TIMER before startTimer first reads it.
     */
    int resendTimer = 4;
    TextView otp_attemptsleft;
    CountDownTimer cTimer = null;
    SMSBroadcastReceiver smsBroadcastReceiver;
    /**
     * Request code for the SMS consent screen; onActivityResult reads the SMS text only when the
     * same code comes back.
     */
    int REQ_USER_CONSENT = 55345;
    /**
     * Id of the latest outgoing request. verifyOTP, the resend handler and the login request each
     * replace it, so a late reply to an older request fails the match in handleEvent.
     */
    String transactionID = "";
    /**
     * Debounce flag shared by all six DEL key listeners; while it is set, further DEL events are
     * ignored until a posted runnable clears it.
     */
    boolean block = false;
    /**
     * Debounce length in milliseconds for the DEL guard on boxes one to five.
     */
    int blocktime = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setStatusBar();
        setContentView(R.layout.activity_otp2);
        View root = findViewById(R.id.otp_root);
        if (root != null) {
            // Pads the root by the system-bar insets so content stays clear of the status and
            // navigation bars once edge-to-edge drawing is on.
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom);
                return insets;
            });
            // Asks for a fresh insets pass so the listener runs even if insets were dispatched
            // before it was attached.
            ViewCompat.requestApplyInsets(root);
        }
        // On API 35 and above the root gets an explicit white background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && root != null) {
            root.setBackgroundColor(this.getColor(R.color.White));
        }
        // Must come before onInit, because onInit calls startTimer, which reads resendTimer.
        resendTimer = SPref.getInt("OTP_RESEND_TIMER");
        // Binds every view and wires its listeners; verify is null until this runs, so the click
        // listener below must follow it.
        onInit();


        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyOTP();

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop: the receiver and its static listener live only while the activity is
        // visible.
        registerBroadcastReceiver();
    }

    /**
     * Fills the boxes from an SMS body and verifies at once without waiting for the button. For
     * example, a body containing 482913 puts 4 in otp1, 8 in otp2, through to 3 in otp6. Each
     * setText also fires that box's text watcher, which moves focus along and updates the verify
     * button.
     */
    private void getOtpFromMessage(String message) {
        // Takes the first six-digit group of the message and fills the boxes with it
        Matcher matcher = Pattern.compile("(|^)\\d{6}").matcher(message);
        if (matcher.find()) {
            String code = matcher.group(0).trim();
            // Only a six-character match fills the boxes; on any other outcome the message is
            // ignored and the user types the code.
            if (code.length() == 6) {
                otp1.setText("" + code.charAt(0));
                otp2.setText("" + code.charAt(1));
                otp3.setText("" + code.charAt(2));
                otp4.setText("" + code.charAt(3));
                otp5.setText("" + code.charAt(4));
                otp6.setText("" + code.charAt(5));
                // Calls verification directly, so the verify button's enabled state plays no part
                // on this path.
                verifyOTP();
            }
        }
    }

    /**
     * Each call creates a new receiver and sets the shared static listener, then asks Play
     * services for one consent-based SMS read.
     */
    private void registerBroadcastReceiver() {
        smsBroadcastReceiver = new SMSBroadcastReceiver();
        // A static field on the receiver class, so only one listener is active at a time; onStop
        // sets it back to null.
        SMSBroadcastReceiver.smsBroadcastReceiverListener =
                new SMSBroadcastReceiver.SmsRetrieveListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                        // The intent is the system consent screen; its answer returns to
                        // onActivityResult with REQ_USER_CONSENT.
                        startActivityForResult(intent, REQ_USER_CONSENT);
                    }

                    @Override
                    public void onFailure() {
                    }
                };
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The receiver is registered only from API 26 (O) on, and onStop unregisters it
                // under the same check, so the two calls stay paired.
                registerReceiver(smsBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            }
            // Asks Play services for the next OTP SMS; it arrives as SMS_RETRIEVED with a consent intent.
            SmsRetriever.getClient(this).startSmsUserConsent(null);
        } catch (Exception e) {
            // Any failure here is printed and swallowed, and the boxes can still be filled by
            // hand.
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            unregisterReceiver(smsBroadcastReceiver);
        }
        // Clears the static listener so a late SMS broadcast cannot start the consent screen from
        // a stopped activity.
        SMSBroadcastReceiver.smsBroadcastReceiverListener = null;
    }

    /**
     * The SMS consent screen's answer: with the user's consent it carries the SMS text, whose code
     * fills the boxes and is verified.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A declined consent gives a result other than RESULT_OK, and nothing is filled.
        if (requestCode == REQ_USER_CONSENT && resultCode == RESULT_OK && data != null) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            if (message != null) {
                getOtpFromMessage(message);
            }
        }
    }

    /**
     * Handles engine callbacks, one per request id sent from this screen. The progress dialog is
     * dismissed first for every event. Each branch then checks both the response object and its
     * transaction id before acting on its status.
     */
    @Override
    public void handleEvent(int eventType, Object data) {
        FileLogger.info(TAG, "Inside HandleEvent EventType : " + eventType, true);
        dismissProgressDialogue();
        ApiPacket apiPacket = (ApiPacket) data;
        showNetworkSlowMessage(apiPacket.requestTime);

        switch (eventType) {

            case 270:
                showNetworkSlowMessage(apiPacket.requestTime);
                LoginResponse mResponse = (LoginResponse) apiPacket.respBean;
                if (mResponse != null) {

                    // On status 5001 the login result is handled after a 2000 ms delay on a new
                    // main-thread Handler, using the auth token's isMandatory value.
                    if (mResponse.getStatus() == 5001) {
                        final LoginResponse finalMResponse = mResponse;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ApiResponse.AuthToken authToken = finalMResponse.getCommonResponse();
                                if (authToken != null) {
                                    int isMandatory = authToken.getIsMandatory();
                                    int ResetMandatory = SPref.getInt("RESET_IS_MANDATORY");
                                    Log.v(TAG, "UserType:" + authToken.getUserType());
                                    SPref.setString("USERTYPE", authToken.getUserType());
                                    // isMandatory 1 always shows the dialog and goes no further
                                    // here. With isMandatory 0 the dialog shows only while
                                    // RESET_IS_MANDATORY is 0, and that flag is then set to 1, so
                                    // the next login with 0 proceeds. isMandatory 2 proceeds at
                                    // once. Any other value takes no branch.
                                    if (isMandatory == 1) {
                                        AppUtil.versionErrorDialog(OTPActivity2.this, authToken.getMandatoryMessage(), isMandatory);
                                    } else if (isMandatory == 0) {
                                        if (ResetMandatory == 0) {
                                            AppUtil.versionErrorDialog(OTPActivity2.this, authToken.getMandatoryMessage(), isMandatory);
                                            SPref.setInt("RESET_IS_MANDATORY", 1);

                                        } else {
                                            handleLoginResponseCode(finalMResponse);
                                        }
                                    } else if (isMandatory == 2) {
                                        handleLoginResponseCode(finalMResponse);
                                    }
                                } else {
                                    // Without an auth token the response goes straight to the
                                    // status handler.
                                    handleLoginResponseCode(finalMResponse);

                                }

                            }
                        }, 2000);
                    } else {
                        // Non-success statuses skip the delay; handleLoginResponseCode decides
                        // between a toast and logout.
                        handleLoginResponseCode(mResponse);
                    }
                } else {
                    // A null login response reaches handleLoginResponseCode, which shows the
                    // invalid-response toast for null.
                    handleLoginResponseCode(mResponse);
                }
                break;


            case 268:

                ResendOtpResponse responseOfOtp = (ResendOtpResponse) apiPacket.respBean;

                // A reply is accepted only if it answers the latest request; otherwise a generic
                // failure toast is shown, and the server message still replaces the header when a
                // response object exists.
                if (responseOfOtp != null && responseOfOtp.getResult().getIncommingTransactionId().equals(transactionID)) {
                    if (responseOfOtp.getStatus() == 5001) {
                        CustomToast.showToast(this, getString(R.string.otp_resend_success));
                        // On success the OTP header shows the server's message in place of its
                        // previous text.
                        TextView resendOtp_TV = (TextView) findViewById(R.id.otp_header_text);
                        resendOtp_TV.setText(responseOfOtp.getMessage());
                    } else {
                        CustomToast.showToast(this, responseOfOtp.getMessage());
                    }
                } else {
                    CustomToast.showToast(this, getString(R.string.get_mydata_failure));
                    if (responseOfOtp != null) {
                        TextView resendOtp_TV = (TextView) findViewById(R.id.otp_header_text);
                        resendOtp_TV.setText(responseOfOtp.getMessage());
                    }
                }

                break;

            case 269:
                ObjectResponse response = (ObjectResponse) apiPacket.respBean;

                // Verification reply (request 269), accepted only for the current transaction id.
                if (response != null && response.getResult().getIncommingTransactionId().equals(transactionID)) {

                    if (response.getStatus() == 5001) {
                        CustomToast.showToast(this, getString(R.string.otp_verify_success));
                        // When face recognition is enabled both in the app and in the
                        // KEY_IS_FR_LOGIN_ENABLED preference, login goes through checkFRReg with
                        // type LOGIN. Otherwise a login request (270) is queued under a fresh
                        // transaction id, and its reply returns as case 270.
                        if (AppUtil.isFREnabled() && SPref.getInt("KEY_IS_FR_LOGIN_ENABLED") == 1) {
                            final Bundle bundle1 = new Bundle();
                            bundle1.putInt("type", FrRequestFactory.LOGIN);
                            checkFRReg(this, bundle1, 0, false, null);
                        } else {
                            showProgressDialogue(getString(R.string.logging_in), false);
                            CallTransactionRequest transactionRequest = new CallTransactionRequest();
                            transactionID = generateRandomCode();
                            transactionRequest.setTransactionId(transactionID);
                            EngineController.getInstance().addEngineRequest(270, transactionRequest);
                        }

                    } else {

                        // Every failed verification empties the boxes, and clearOTP's text changes
                        // disable the verify button.
                        clearOTP();
                        // Statuses 5402 and 5403 show the message and log the user out; 5404 and
                        // 5405 update the attempts counter and footer warning and keep the screen
                        // open.
                        if (response.getStatus() == 5402 || response.getStatus() == 5403) {
                            CustomToast.showToast(this, response.getMessage());
                            AppUtil.logout(this, true);
                        } else if (response.getStatus() == 5404 || response.getStatus() == 5405) {
                            // Shown as numerator over denominator from the result, for example
                            // "Attempts left : 2/3".
                            otp_attemptsleft.setText("Attempts left : " + response.getResult().getNumerator() + "/" + response.getResult().getDenominator());
                            warningMsg_tv.setText(response.getResult().getFooterMessage());
                            CustomToast.showToast(this, response.getMessage());
                        } else {
                            CustomToast.showToast(this, response.getMessage());
                        }
                    }
                } else {
                    CustomToast.showToast(this, getString(R.string.get_mydata_failure));
                }
                break;
        }
    }

    /**
     * Safe before the first startTimer call, when cTimer is still null.
     */
    void cancelTimer() {
        if (cTimer != null) {
            cTimer.cancel();
        }
    }

    /**
     * Each empty setText fires that box's watcher. With zero characters no focus moves, but
     * enableDisableVerify runs and turns the button off.
     */
    public void clearOTP() {
        otp1.setText("");
        otp2.setText("");
        otp3.setText("");
        otp4.setText("");
        otp5.setText("");
        otp6.setText("");


    }

    /**
     * Builds a two-colour heading, "Enter your" in grey on one line and "Verification Code" in
     * orange below it. It also sets it on heading_tv, so it needs onInit to have bound that view.
     */
    public SpannableStringBuilder coloredTextDisplay() {


        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString assurance_data = new SpannableString("Enter your\n");
        assurance_data.setSpan(new ForegroundColorSpan(ContextCompat.getColor(JioBeatPlanner.context,R.color.grey_color_theme_jbp)), 0, assurance_data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(assurance_data);

        SpannableString assurance_day = new SpannableString("Verification Code");
        assurance_day.setSpan(new ForegroundColorSpan(ContextCompat.getColor(JioBeatPlanner.context,R.color.orange_color_theme_jbp)), 0, assurance_day.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(assurance_day);


        heading_tv.setText(builder);

        return builder;

    }

    /**
     * Verify is enabled only when all six boxes hold exactly one character each, and the button's
     * drawable is switched with the state.
     */
    public void enableDisableVerify() {
        if (otp1.getText().toString().length() == 1 && otp2.getText().toString().length() == 1 &&
                otp3.getText().toString().length() == 1 && otp4.getText().toString().length() == 1 &&
                otp5.getText().toString().length() == 1 && otp6.getText().toString().length() == 1
        ) {
            verify.setBackgroundResource(R.drawable.custom_capsulebtnview);
            verify.setEnabled(true);
        } else {
            verify.setEnabled(false);
            verify.setBackgroundResource(R.drawable.custom_disabledbtnview);
        }
    }

    /**
     * Shows the privacy confirmation after a successful login. Confirming opens the tour screen
     * with IS_FIRST_TIME_LOGIN set to true, dismisses the dialog and finishes this activity.
     * Declining only dismisses the dialog and leaves the user on this screen.
     */
    public void goToNextActivity() {

            AppUtil.confirmAlert(this, "Important Information", mResources.getString(R.string.privacy_message), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent i = new Intent(OTPActivity2.this, JBPTourActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("IS_FIRST_TIME_LOGIN", true);
                            i.putExtras(bundle);
                            startActivity(i);
                            // The dialog is read from the clicked view's tag and dismissed only
                            // when the tag really is a Dialog.
                            if (v.getTag() != null) {
                                if (v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }
                            finish();

                        }
                    }
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null) {
                                if (v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }
                        }
                    }, true

            );

    }

    /**
     * Every failure path in handleLoginResponseCode ends here, which logs the user out.
     */
    public void handleFailure() {
        AppUtil.logout(this, true);
    }

    /**
     * Acts on the login reply only when it is non-null and answers the latest transaction. Status
     * 5001 logs a "login" analytics event and shows the privacy dialog. 5002, 5022, 5023, 5039 and
     * any other status show a toast, log, and log out. A null or stale reply only shows a toast.
     */
    private void handleLoginResponseCode(LoginResponse mResponse) {
        if (mResponse != null && mResponse.getResult().getIncommingTransactionId().equals(transactionID)) {
            if (mResponse.getStatus() == 5001) {
                Bundle params = new Bundle();
                params.putString("content", "Login Success");


                JioBeatPlanner.getFirebaseAnalyticsInstance().logEvent("login", params);
                goToNextActivity();


            } else if (mResponse.getStatus() == 5002) {
                CustomToast.showToast(this, mResponse.getMessage());
                FileLogger.info(TAG, ErrorMessages.getMessage(mResponse.getStatus()), true);
                handleFailure();
            } else if (mResponse.getStatus() == 5022 || mResponse.getStatus() == 5023 || mResponse.getStatus() == 5039) {
                CustomToast.showToast(this, getString(R.string.invalid_response));
                FileLogger.info(TAG, ErrorMessages.getMessage(mResponse.getStatus()), true);
                handleFailure();
            } else {
                // Unknown statuses are logged with their code so they can be told apart from the
                // listed ones.
                FileLogger.info(TAG, "Invalid response code" + mResponse.getStatus(), true);
                CustomToast.showToast(this, mResources.getString(R.string.invalid_response));
                handleFailure();
            }
        } else {
            CustomToast.showToast(this, mResources.getString(R.string.invalid_response));
        }
    }

    /**
     * Needs a window token. When nothing has focus, a new unattached View stands in, and its token
     * is null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A touch anywhere on the content root hides the keyboard. Returning false leaves the touch
     * unconsumed, so child views still receive it.
     */
    public void hideKeyboardFromScreen() {
        findViewById(android.R.id.content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rootView is assigned in onInit, and the listener added there must be removed here so the
        // view tree does not keep calling back into a destroyed activity.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        cancelTimer();
    }

    @Override
    public void onGlobalLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int currentHeight = rootView.getHeight();
        if (previousHeight != currentHeight) {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getRootView().getHeight();
            int screenWidth = rootView.getRootView().getWidth();
            int heightDiff = screenHeight - (r.bottom - r.top);
            // The keyboard counts as shown when the hidden part of the screen exceeds 15% of its
            // height. For example, a 2000 px root with a 1200 px visible frame gives a difference
            // of 800, which is above 300, so the attempts panel is hidden.
            boolean isKeyboardShown = heightDiff > screenHeight * 0.15;
            if (isKeyboardShown) {
                attemptLeft.setVisibility(View.GONE);
            } else {
                attemptLeft.setVisibility(View.VISIBLE);
            }
            previousHeight = currentHeight;
        }
    }


    /**
     * Binds views, fills the texts stored in preferences, starts the resend countdown and wires
     * the resend, DEL-key and text-change listeners. onCreate calls it after setContentView and
     * before the verify listener is set.
     */
    public void onInit() {

        hideKeyboardFromScreen();
        otp = (EditText) findViewById(R.id.otp);
        otp1 = (EditText) findViewById(R.id.cet1);
        otp2 = (EditText) findViewById(R.id.cet2);
        otp3 = (EditText) findViewById(R.id.cet3);
        otp4 = (EditText) findViewById(R.id.cet4);
        otp5 = (EditText) findViewById(R.id.cet5);
        otp6 = (EditText) findViewById(R.id.cet6);

        heading_tv = (TextView) findViewById(R.id.heading_tv);
        warningMsg_tv = (TextView) findViewById(R.id.warningMsg_tv);
        resendOtp = (TextView) findViewById(R.id.timer_tv);
        userDetails_tv = (TextView) findViewById(R.id.userDetails_tv);
        verify = (Button) findViewById(R.id.btn_login);
        verify.setEnabled(false);
        otp_attemptsleft = (TextView) findViewById(R.id.otp_attemptsleft);
        attemptLeft = findViewById(R.id.attemptLeft);
        animationLL = findViewById(R.id.animationLL);
        rootView = findViewById(android.R.id.content);
        // Before the first layout pass getHeight returns 0, so the first real layout always runs
        // the keyboard check in onGlobalLayout.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        previousHeight = rootView.getHeight();

        AppUtil.getRobotoBoldTypeface(this);


        // Header, lock warning and attempts counter come from values stored in preferences, not
        // from this screen's requests.
        userDetails_tv.setText(SPref.getString("OTP_MSG"));
        warningMsg_tv.setText(SPref.getString("TMPLOCK"));
        otp_attemptsleft.setText("Attempts left : " + SPref.getString("ATTEMPTSLEFT"));

        // The resend link starts disabled, and startTimer's onFinish enables it.
        startTimer();

        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The countdown is restarted before the request is sent, so resend stays disabled
                // for another full period.
                cancelTimer();
                startTimer();
                clearOTP();

                TransactionRequest transactionRequest = new TransactionRequest();
                transactionID = generateRandomCode();
                transactionRequest.setTransactionId(transactionID);
                // Queues a resend request (268) under a fresh transaction id. Its reply returns to
                // handleEvent case 268, and checkResponse receives the request id together with
                // the resending-OTP text.
                int requestID = baseEngObj.addEngineRequest(268, transactionRequest);
                checkResponse(requestID, getString(R.string.resending_otp), false);


            }
        });


        otp1.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // DEL empties the first box. Returning false lets the EditText process the key as
                // well. The block flag ignores further DEL events for blocktime ms, after which a
                // posted runnable clears it.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (block == false) {
                        otp1.setText("");
                        block = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                block = false;
                            }
                        }, blocktime);
                    }

                }
                return false;
            }
        });

        otp2.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // DEL empties this box and moves focus one box back, here to otp1. Boxes three to
                // six follow the same pattern toward their previous box.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (block == false) {
                        otp2.setText("");
                        otp1.requestFocus();
                        block = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                block = false;
                            }
                        }, blocktime);
                    }

                }
                return false;
            }
        });
        otp3.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (block == false) {
                        otp3.setText("");
                        otp2.requestFocus();
                        block = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                block = false;
                            }
                        }, blocktime);
                    }

                }
                return false;
            }
        });

        otp4.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (block == false) {
                        otp4.setText("");
                        otp3.requestFocus();
                        block = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                block = false;
                            }
                        }, blocktime);
                    }

                }
                return false;
            }
        });

        otp5.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (block == false) {
                        otp5.setText("");
                        otp4.requestFocus();
                        block = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                block = false;
                            }
                        }, blocktime);
                    }

                }
                return false;
            }
        });

        // The last box clears itself and steps back to otp5.
        otp6.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if (block == false) {
                        otp6.setText("");
                        otp5.requestFocus();
                        block = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                block = false;
                            }
                        }, 500);
                    }


                }
                return false;
            }
        });
        // Each change re-checks the verify button. Once the box holds one non-space character,
        // focus moves to the next box; for example, typing 7 in otp1 moves focus to otp2. Boxes
        // two to five do the same.
        otp1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                enableDisableVerify();
                if (otp1.getText().toString().trim().length() == 1) {

                    otp2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        otp2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                enableDisableVerify();
                if (otp2.getText().toString().trim().length() == 1) {

                    otp3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        otp3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                enableDisableVerify();
                if (otp3.getText().toString().trim().length() == 1) {

                    otp4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        otp4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                enableDisableVerify();
                if (otp4.getText().toString().trim().length() == 1) {

                    otp5.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        otp5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                enableDisableVerify();
                if (otp5.getText().toString().trim().length() == 1) {

                    otp6.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        otp6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                enableDisableVerify();
                // When the last box fills, the keyboard is hidden and focus cleared. Verification
                // still waits for the button, unlike the SMS path.
                if (otp6.getText().toString().trim().length() == 1) {
                    hideKeyboard(OTPActivity2.this);

                    otp6.clearFocus();


                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * Disables the resend link and counts down resendTimer seconds with one tick per second, then
     * re-enables it.
     */
    void startTimer() {
        resendOtp.setEnabled(false);
        resendOtp.setTextColor(getColor(R.color.blue_color_theme_jbp));
        cTimer = new CountDownTimer(resendTimer * 1000, 1000) {
            public void onTick(long millis) {
                // Formats the remaining time as zero-padded mm:ss. For example, 65000 ms gives 65
                // seconds, so minutes is 1 and seconds is 5, shown as "01:05".
                long totalSecs = millis / 1000;
                int minutes = (int) (totalSecs / 60);
                int seconds = (int) (totalSecs % 60);

                String secss = seconds + "";
                String secs = null;
                if (seconds < 10) {
                    secs = "0" + secss;
                } else {
                    secs = secss;
                }

                String minutess = minutes + "";
                String mins = null;
                if (minutes < 10) {
                    mins = "0" + minutess;
                } else {
                    mins = minutess;
                }
                resendOtp.setTextColor(getColor(R.color.blue_color_theme_jbp));

                resendOtp.setText(getString(R.string.resend_otp) + " (" + mins + ":" + secs + ")");
            }

            // Replaces the countdown text with the plain label and enables the link again.
            public void onFinish() {
                resendOtp.setText(getString(R.string.resend_otp));
                resendOtp.setEnabled(true);
                resendOtp.setTextColor(getColor(R.color.blue_color_theme_jbp));
            }
        };
        cTimer.start();
    }

    /**
     * Sends the six boxes joined in order under a new transaction id as request 269. The reply
     * arrives in handleEvent case 269 and is matched against this id.
     */
    public void verifyOTP() {

        OtpRequest otpRequest = new OtpRequest();
        transactionID = generateRandomCode();
        otpRequest.setTransactionId(transactionID);
        // verifyOTP itself checks no lengths. The verify button's enabled state and
        // getOtpFromMessage's length check keep the joined code at six characters.
        otpRequest.setOtp(otp1.getText().toString().trim() + otp2.getText().toString().trim() + otp3.getText().toString().trim() + otp4.getText().toString().trim() + otp5.getText().toString().trim() + otp6.getText().toString().trim());
        int reqId = baseEngObj.addEngineRequest(269, otpRequest);
        checkResponse(reqId, getString(R.string.verifying_otp), false);

    }

}
