/*
 * Hosts a web form inside a WebView and relays its results to the listeners in FormEvents.
 * onCreate sets up system-bar insets and reads a JFRequest from the intent. It may first fetch the
 * last known location, then calls proceed, which checks the intent extras and request fields. Any
 * failed check reports through formListener.onLoadFailed and closes the screen. Otherwise
 * configureWebView loads the form URL, and each finished page load injects a JFWebRequest built
 * from the collected fields. The page answers through JavascriptBridge, whose save and submit
 * callbacks forward the result and finish the activity.
 */
package com.eltevan.jflib.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.eltevan.jflib.objects.JFRequest;
import com.eltevan.jflib.objects.JFResponse;
import com.eltevan.jflib.objects.JFWebRequest;
import com.eltevan.jflib.objects.OnLocationReceived;
import com.eltevan.jflib.objects.PrefillData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import formsdk.FormEvents;
import forms.LayoutIds;
import forms.StringIds;
import forms.ViewIds;

import helpers.FormStorage;
import helpers.StatusCodes;

import java.util.ArrayList;

import org.json.JSONObject;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Precondition: the starting intent must carry a JFRequest under the extra "requestObject",
 * because onCreate and proceed call methods on it directly. Most string fields below are written
 * by proceed or the location callback and read later in onPageFinished, so they hold their empty
 * defaults until validation has passed.
 */
public class JioFormsActivity extends AppCompatActivity {

    /**
     * The only WebView of the screen, looked up in onCreate before proceed can reach
     * configureWebView.
     */
    WebView webView;
    /**
     * Raw list whose elements are cast to PrefillData when logged in onPageFinished. After the
     * prefill step of proceed it is never null, so an absent list is sent to the page as an empty
     * JSON array.
     */
    ArrayList prefillValues;
    ImageButton reloadButton, backButton;
    TextView closeButton;
    LinearLayout rootLayout;
    /**
     * Pending result callback from onShowFileChooser, completed and cleared in onActivityResult
     * under request code 100. At most one is held at a time.
     */
    public ValueCallback fileChooserCallback;
    /**
     * Callback handed to the openFileChooser overloads, whose pickers are started with request
     * code 1.
     */
    private ValueCallback fileCallback;

    /**
     * Filled by proceed from the JFRequest and the intent extras. Each keeps its empty default if
     * validation stops earlier.
     */
    String url = "", formId = "", userId = "";
    String unusedText = "";
    String formJson = "";
    String credentials = "";
    String sourceOS = "";
    String submitLabel = "";
    String saveLabel = "";
    String osVersion = "";
    String deviceName = "";
    String sdkVersion = "";
    /**
     * Stay empty unless location capture is requested and succeeds. They are sent to the page as
     * strings inside the request metadata.
     */
    String latitude = "", longitude ="";
    /**
     * Endpoint addresses, flags and version values read by proceed from the intent or the
     * JFRequest. They are copied into the page payload or logged when a page finishes loading.
     */
    String formTemplateApi = "", formSubmissionApi = "", fileUploadApi = "", sslBypass = "", accessToken = "", appVersion  = "";
    String themeColor = "", themeTextColor = "";

    /**
     * Defaults only; proceed overwrites both from the request's submit and save button settings
     * before the WebView is configured.
     */
    boolean submitVisible = true, saveVisible = false;
    /**
     * Kept so that onRequestPermissionsResult can either retry the location lookup or report
     * failure once the permission dialog returns.
     */
    OnLocationReceived locationCallback;
    /**
     * Request code that onRequestPermissionsResult matches to tell location results from camera
     * results.
     */
    private final int locationRequestCode = 123;
    public FusedLocationProviderClient locationClient;
    /**
     * Read from the intent in onCreate. It is also serialized into the stored entry when the page
     * saves a draft.
     */
    JFRequest formRequest = null;
    /**
     * Rebuilt from scratch on every onPageFinished, so a reload sends a fresh payload.
     */
    JFWebRequest webRequest = null;

    /**
     * Request code used both when asking for the camera and when matching the result.
     */
    final int cameraRequestCode = 101;
    /**
     * Despite its name, this records whether the last onLoadSuccess response asked for the camera,
     * not whether the OS granted it. onPermissionRequest needs this flag and the real OS
     * permission before it grants page media requests.
     */
    private boolean cameraPermissionGranted = false;
    /**
     * Loading dialog created lazily on the first progress callback and cleared at 100 percent or
     * in onDestroy. A new one is made for each later load.
     */
    private ProgressDialog mProgress;

    /**
     * Checks only the OS runtime permission; the page's own camera need is tracked separately in
     * cameraPermissionGranted.
     */
    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds a custom two-button dialog from LayoutIds.dialogAlert. Each button carries the dialog
     * as its tag so the click listeners can dismiss it. The context must be an Activity because of
     * the cast. Nothing is shown when the context is null or the activity is already finishing,
     * which keeps a window from opening on a closing screen.
     */
    private void showDialog(Context context,
                            String title,
                            String message,
                            View.OnClickListener okListener,
                            View.OnClickListener cancelListener,
                            boolean isAlertType) {
        if (context != null && !((Activity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context);
            // No system title bar; the title goes into the layout's own TextView, and the window
            // background is fully transparent so the layout's own shape shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ColorDrawable dialogColor = new ColorDrawable(0);
            dialog.getWindow().setBackgroundDrawable(dialogColor);
            dialog.setContentView(LayoutIds.dialogAlert);
            // Neither outside touches nor the system back key close the dialog, so the user must
            // press one of its buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(title);
            dialog.setCancelable(false);
            Button ok = dialog.findViewById(ViewIds.dialogOk);
            // The tag lets a shared listener find and dismiss the dialog without holding a
            // reference to it.
            ok.setTag(dialog);
            Button cancel = dialog.findViewById(ViewIds.dialogCancel);
            cancel.setTag(dialog);
            TextView txtTitle = dialog.findViewById(ViewIds.dialogTitle);
            TextView msg = dialog.findViewById(ViewIds.dialogMessage);
            txtTitle.setText(title);
            msg.setText(message);
            // Alert type hides cancel, leaving a single OK button.
            if (isAlertType) {
                cancel.setVisibility(View.GONE);
            }
            ok.setOnClickListener(okListener);
            // With a null cancelListener the cancel button stays visible but does nothing when
            // pressed.
            if (cancelListener != null) {
                cancel.setOnClickListener(cancelListener);
            }
            dialog.show();
        }
    }

    /**
     * The answer arrives in onRequestPermissionsResult under cameraRequestCode.
     */
    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        android.Manifest.permission.CAMERA
                },
                cameraRequestCode
        );
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app process for
     * this action string receive it.
     */
    private void sendBackButtonBroadcast() {
        Intent intent = new Intent("com.example.ACTION_BACK_BUTTON_PRESSED"); // Custom action
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * OK dismisses and then leaves through backButtonClick; Cancel only dismisses and keeps the
     * form open. Both listeners return early if the clicked view does not carry the dialog as its
     * tag.
     */
    private void showExitConfirmation() {
        showDialog(
                this,
                "Alert",
                "You are exiting the form without saving your data",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() == null || !(view.getTag() instanceof Dialog)) {
                            return;
                        }
                        ((Dialog) view.getTag()).dismiss();
                        backButtonClick();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() == null || !(view.getTag() instanceof Dialog)) {
                            return;
                        }
                        ((Dialog) view.getTag()).dismiss();
                    }
                },
                false);
    }

    /**
     * Plain platform dialog with a single negative button labelled Ok, which runs the given
     * listener and closes.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton("Ok", listener)
                .create()
                .show();
    }


    /**
     * finish only schedules the close, so the broadcast after it is still sent from this live
     * activity.
     */
    public void backButtonClick() {

        finish();
        sendBackButtonBroadcast();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the launch in onShowFileChooser. parseResult yields null when the
        // picker is cancelled or returns nothing. Clearing the callback afterwards lets the page
        // open another chooser.
        if (requestCode == 100) {
            if (fileChooserCallback == null) return;
            fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileChooserCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        showExitConfirmation();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a progress dialog from outliving its window when the screen closes
        // mid-load.
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(LayoutIds.activityForm);

        // Content is drawn behind the system bars, which is why the inset listener below has to
        // reserve space for them.
        EdgeToEdge.enable(this);

        int rootViewId = ViewIds.rootLayout;
        int topStatusBarId = ViewIds.statusBarSpacer;

        View rootView = findViewById(rootViewId);
        View statusBarSpacer = findViewById(topStatusBarId);

        if (rootView != null && statusBarSpacer != null) {
            // The spacer takes the status bar height; the root is padded for the other system bars
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
                Insets sys = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                // Posted so the spacer's height change is applied after the current inset pass
                // rather than inside it.
                statusBarSpacer.post(() -> {
                    ViewGroup.LayoutParams lp = statusBarSpacer.getLayoutParams();
                    if (lp != null) {
                        lp.height = sys.top;
                        statusBarSpacer.setLayoutParams(lp);
                    }
                });

                // Top padding is zero because the spacer already takes the status bar height.
                // Example: a 24 px status bar and a 48 px navigation bar give a 24 px spacer and
                // 48 px of bottom padding.
                view.setPadding(
                        sys.left,
                        0,
                        sys.right,
                        sys.bottom
                );

                // Insets are returned unconsumed, so child views still receive them.
                return insets;
            });

            // Requests an inset pass so the listener runs for the current window state, not just
            // on the next change.
            ViewCompat.requestApplyInsets(rootView);
        }

        webView = findViewById(ViewIds.webView);
        Intent intent = getIntent();
        // Cast of the serialized request. If the extra is absent this is null, and the
        // isLocationCapture call below throws.
        formRequest = (JFRequest) intent.getSerializableExtra("requestObject");
        reloadButton = findViewById(ViewIds.reloadButton);
        backButton = findViewById(ViewIds.backButton);
        closeButton = findViewById(ViewIds.closeButton);
        rootLayout = findViewById(rootViewId);

        // With location capture on, proceed runs only after a location arrives, and a failure
        // closes the screen with a toast, so the form never loads without coordinates. Without it,
        // proceed runs synchronously here.
        if (formRequest.isLocationCapture()) {
            OnLocationReceived callback = new OnLocationReceived() {
                @Override
                public void onSuccess(Location location) {
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                    proceed();
                }

                @Override
                public void onFailure() {
                    Toast.makeText(JioFormsActivity.this, JioFormsActivity.this.getString( StringIds.locationFailed), Toast.LENGTH_SHORT).show();
                    finish();
                }
            };

            requestLocation(callback);
        } else {
            proceed();
        }

        // The screen closes first and then the trouble event is sent to the action listener.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                FormEvents.actionListener.onTrouble();

            }
        });

        // Reloads the current page, which fires onPageFinished again and re-injects the payload.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                FormEvents.actionListener.onReload();
            }
        });

        // The action listener is notified at once, before the user answers the confirmation.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirmation();
                FormEvents.actionListener.onBackPressed();
            }
        });

        // Runs at the end of onCreate. When a location lookup is pending, this happens before
        // proceed and before the WebView is configured.
        onSetupDone();
    }

    // Reads and checks every required input; on the first missing one a load failure is reported and the screen closes
    public void proceed() {
        // Checks run in a fixed order. The first failure reports its own status code, logs,
        // finishes and returns, so later fields keep their defaults and configureWebView is
        // skipped.
        StatusCodes statusCodes = new StatusCodes();
        if (formRequest.getFormId() == null || formRequest.getFormId().equals("")) {
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingFormId);
            response.setMessage(getString(StringIds.missingFormId));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No form id");
            finish();
            return;
        } else {
            formId = formRequest.getFormId();
        }

        // Only null is rejected here, so an empty URL string passes this check.
        if (getIntent().getStringExtra("url") == null) {
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingUrl);
            response.setMessage(getString(StringIds.missingUrl));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No url found");
            finish();
            return;
        } else {
            url = getIntent().getStringExtra("url");
        }

        // This extra is optional, and the request's own token required below overwrites it, so the
        // JFRequest value is the one sent to the page.
        if (getIntent().getStringExtra("accessToken") == null) {
            Log.d("JIOFORMS", "No token found");
        } else {
            accessToken = getIntent().getStringExtra("accessToken");
        }

        if (formRequest.getAccessToken() == null || formRequest.getAccessToken().equals("")) {
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingAccessToken);
            response.setMessage(getString(StringIds.missingAccessToken));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No AccessToken found");
            finish();
            return;
        } else {
            accessToken = formRequest.getAccessToken();
        }

        if (getIntent().getStringExtra("formTemplateAPI") == null) {
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingFormTemplateApi);
            response.setMessage(getString(StringIds.missingFormTemplateApi));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No formTemplateAPI found");
            finish();
            return;
        } else {
            formTemplateApi = getIntent().getStringExtra("formTemplateAPI");
        }

        if (getIntent().getStringExtra("themeColor") == null) {
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingThemeColor);
            response.setMessage(getString(StringIds.missingThemeColor));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No themeColor found");
            finish();
            return;
        } else {
            themeColor = getIntent().getStringExtra("themeColor");
        }

        if (getIntent().getStringExtra("themeTextColor") == null) {
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingThemeTextColor);
            response.setMessage(getString(StringIds.missingThemeTextColor));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No themeTextColor found");
            finish();
            return;
        } else {
            themeTextColor = getIntent().getStringExtra("themeTextColor");
        }

        // Only presence is checked; any non-null string passes.
        if (getIntent().getStringExtra("SSLBypass") == null) {
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingSslBypass);
            response.setMessage(getString(StringIds.missingSslBypass));
            FormEvents.formListener.onLoadFailed(response);
            finish();
            return;
        } else {
            sslBypass = getIntent().getStringExtra("SSLBypass");
        }

        if (getIntent().getStringExtra("formSubmissionAPI") == null) {
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingFormSubmissionApi);
            response.setMessage(getString(StringIds.missingFormSubmissionApi));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No formSubmissionAPI found");
            finish();
            return;
        } else {
            formSubmissionApi = getIntent().getStringExtra("formSubmissionAPI");
        }
        if (getIntent().getStringExtra("fileUploadMultiPartAPI") == null) {
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingFileUploadApi);
            response.setMessage(getString(StringIds.missingFileUploadApi));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No fileUploadMultiPartAPI found");
            finish();
            return;
        } else {
            fileUploadApi = getIntent().getStringExtra("fileUploadMultiPartAPI");
        }

        if (formRequest.getUserId() == null || formRequest.getUserId().equals("")) {
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingUserId);
            response.setMessage(getString(StringIds.missingUserId));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No user id");
            finish();
            return;
        } else {
            userId = formRequest.getUserId();
        }

        if (formRequest.getAppVersion() == null || formRequest.getAppVersion().equals("")) {
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingAppVersion);
            response.setMessage(getString(StringIds.missingAppVersion));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No appVersion found");
            finish();
            return;
        } else {
            appVersion = formRequest.getAppVersion();
        }

        // Defaulting to an empty list lets the later size() loop and Gson serialization work; the
        // page then receives "[]".
        if (formRequest.getPreFillValues() != null) {
            prefillValues = formRequest.getPreFillValues();
        } else {
            prefillValues = new ArrayList<>();
        }

        // Unlike url, an empty credentials string is rejected as well as null.
        if (getIntent().getStringExtra("credentials") == null || getIntent().getStringExtra("credentials").equals("")) {
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingCredentials);
            response.setMessage(getString(StringIds.missingCredentials));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No credentials");
            finish();
            return;
        } else {
            credentials = getIntent().getStringExtra("credentials");
        }

        // This check and the three after it also show a toast before reporting the failure.
        if (getIntent().getStringExtra("sourceOS") == null || getIntent().getStringExtra("sourceOS").equals("")) {
            Toast.makeText(this, "sourceOS cannot be null", Toast.LENGTH_SHORT).show();
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingSourceOs);
            response.setMessage(getString(StringIds.missingSourceOs));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No sourceOS");
            finish();
            return;
        } else {
            sourceOS = getIntent().getStringExtra("sourceOS");
        }

        if (getIntent().getStringExtra("osVersion") == null || getIntent().getStringExtra("osVersion").equals("")) {
            Toast.makeText(this, "Version cannot be null", Toast.LENGTH_SHORT).show();
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingOsVersion);
            response.setMessage(getString(StringIds.missingOsVersion));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No osVersion");
            finish();
            return;
        } else {
            osVersion = getIntent().getStringExtra("osVersion");
        }

        if (getIntent().getStringExtra("deviceName") == null || getIntent().getStringExtra("deviceName").equals("")) {
            Toast.makeText(this, "deviceName cannot be null", Toast.LENGTH_SHORT).show();
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingDeviceName);
            response.setMessage(getString(StringIds.missingDeviceName));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No AndroidVersion");
            finish();
            return;
        } else {
            deviceName = getIntent().getStringExtra("deviceName");
        }

        if (getIntent().getStringExtra("sdkVersion") == null || getIntent().getStringExtra("sdkVersion").equals("")) {
            Toast.makeText(this, "sdkVersion cannot be null", Toast.LENGTH_SHORT).show();
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.missingSdkVersion);
            response.setMessage(getString(StringIds.missingSdkVersion));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", "No sdkVersion");
            finish();
            return;
        } else {
            sdkVersion = getIntent().getStringExtra("sdkVersion");
        }

        // Reads the request's submitButton directly, so the request must carry a non-null button
        // object.
        submitVisible = formRequest.submitButton.isShow();
        submitLabel = formRequest.submitButton.getLabel();

        if (submitVisible) {
            if (submitLabel == null || submitLabel.equals("")) {
                JFResponse response = new JFResponse();
                response.setStatus(statusCodes.missingSubmitLabel);
                response.setMessage(getString(StringIds.missingSubmitLabel));
                FormEvents.formListener.onLoadFailed(response);
                Log.d("JIOFORMS", "No submitButtonLabel");
                finish();
                return;
            } else if (submitLabel.length() > 12) {
                JFResponse response = new JFResponse();
                response.setStatus(statusCodes.labelTooLong);
                response.setMessage(getString(StringIds.labelTooLong));
                FormEvents.formListener.onLoadFailed(response);
                Log.d("JIOFORMS", "Max Character for Label is 12");
                finish();
                return;
            }
        }

        // Same rules as submit. A hidden button skips both label checks, so its label may be null
        // or long.
        saveVisible = formRequest.saveButton.isShow();
        saveLabel = formRequest.saveButton.getLabel();
        if (saveVisible) {
            if (saveLabel == null || saveLabel.equals("")) {
                JFResponse response = new JFResponse();
                response.setStatus(statusCodes.missingSaveLabel);
                response.setMessage(getString(StringIds.missingSaveLabel));
                FormEvents.formListener.onLoadFailed(response);
                Log.d("JIOFORMS", "No saveButtonLabel");
                finish();
                return;

            } else if (saveLabel.length() > 12) {
                JFResponse response = new JFResponse();
                response.setStatus(statusCodes.labelTooLong);
                response.setMessage(getString(StringIds.labelTooLong));
                FormEvents.formListener.onLoadFailed(response);
                Log.d("JIOFORMS", "No saveButtonLabel");
                finish();
                return;
            }
        }

        // At least one of the two buttons has to be shown, or the form is rejected.
        if (!saveVisible && !submitVisible) {
            JFResponse response = new JFResponse();
            response.setStatus(statusCodes.noButtonVisible);
            response.setMessage(getString(StringIds.noButtonVisible));
            FormEvents.formListener.onLoadFailed(response);
            Log.d("JIOFORMS", getString(StringIds.noButtonVisible));
            finish();
            return;
        }

        // Reached only when every check above has passed.
        configureWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key first walks the WebView history; returning true consumes the key so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denial shows a toast and, if the permission is still missing, a dialog pointing to the
        // app settings whose Ok button only closes it. An empty result array, as when the request
        // is interrupted, counts as denial.
        if (requestCode == cameraRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("JIOFORMS", "Camera permission granted");
            } else {
                Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    showMessageDialog(
                            "Kindly give Camera permission from your application settings",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    );
                }
            }
        } else if (requestCode == locationRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation(locationCallback); // Retry
            } else {
                locationCallback.onFailure(); // Notify failed
            }
        }
    }

    /**
     * Either fine or coarse permission is enough to read a location.
     */
    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The callback is stored before the permission check so that the permission result can resume
     * this flow. getLastLocation returns a cached fix, which may be null, and that is reported as
     * failure. Both listeners are tied to this activity, so they are dropped if it stops first.
     */
    public void requestLocation(OnLocationReceived callback) {

        this.locationCallback = callback; // store callback
        locationClient = LocationServices.getFusedLocationProviderClient(this);

        if (!hasLocationPermission()) {
            requestLocationPermission();
            return;
        }

        locationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    Log.d("JIOFORMS", "location found");
                    callback.onSuccess(location);
                } else {
                    Log.d("JIOFORMS", "no location found");
                    callback.onFailure();
                }
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("JIOFORMS", "location request failed");
                callback.onFailure();
            }
        });
    }

    /**
     * Only fine location is requested; its result is matched in onRequestPermissionsResult by
     * locationRequestCode.
     */
    public void requestLocationPermission() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                locationRequestCode
        );
    }


    /**
     * Empty public hook run at the end of onCreate, open for subclasses to override.
     */
    public void onSetupDone() {

    }

    public void configureWebView() {
        // JavaScript and DOM storage are needed for the form page and the bridge. LOAD_NO_CACHE
        // fetches every load from the network, and MIXED_CONTENT_NEVER_ALLOW blocks plain-HTTP
        // resources inside an HTTPS page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBlockNetworkLoads(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);


        // Remote WebView debugging is switched on only when the app's manifest marks it
        // debuggable.
        int flags = getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
        if (0 != flags) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Exposed to the page as window.Android; only methods marked @JavascriptInterface can be
        // called from script.
        webView.addJavascriptInterface(new JavascriptBridge(this), "Android");
        webView.setWebViewClient(new WebViewClient() {
            // Runs after every finished page load, including reloads, so the page receives the
            // payload again each time. The credentials and token values are masked in the log,
            // while the other fields are logged as is.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("JIOFORMS", "formId " + formId);
                Log.d("JIOFORMS", "userId " + userId);
                Log.d("JIOFORMS", "sourceOS " + sourceOS);
                Log.d("JIOFORMS", "androidVersion " + osVersion);
                Log.d("JIOFORMS", "credentials ****");
                Log.d("JIOFORMS", "deviceName " + deviceName);
                Log.d("JIOFORMS", "sdkVersion " + sdkVersion);

                Log.d("JIOFORMS", "preFillValues " + new Gson().toJson(prefillValues));

                Log.d("JIOFORMS", "isSubmit " + submitVisible);
                Log.d("JIOFORMS", "isSubmit label" + submitLabel);
                Log.d("JIOFORMS", "isSave : " + saveVisible);
                Log.d("JIOFORMS", "isSave label: " + saveLabel);
                Log.d("JIOFORMS", "submitButtonLabel : Submit");
                Log.d("JIOFORMS", "saveButtonLabel : Save");
                Log.d("JIOFORMS", "deviceModel : " + Build.MODEL);
                Log.d("JIOFORMS", "Lat/Lng : Lat - " + latitude + " Lng - " + longitude);

                Log.d("JIOFORMS", "formTemplateAPI " + formTemplateApi);
                Log.d("JIOFORMS", "formSubmissionAPI " + formSubmissionApi);
                Log.d("JIOFORMS", "fileUploadMultiPartAPI " + fileUploadApi);
                Log.d("JIOFORMS", "isSSLBypass " + sslBypass);
                Log.d("JIOFORMS", "token ****");
                Log.d("JIOFORMS", "appVersion "+ appVersion);

                 // Each element is cast to PrefillData, so any other element type would throw
                 // ClassCastException here.
                 if (prefillValues != null) {
                for (int i = 0; i < prefillValues.size(); i++) {
                    Log.d("JIOFORMS", "PreFill Widget Id -" +((PrefillData) prefillValues.get(i)).getWidgetId());
                    Log.d("JIOFORMS", "PreFill Value -" +((PrefillData) prefillValues.get(i)).getValue());
                    Log.d("JIOFORMS", "PreFill Disable -" +((PrefillData) prefillValues.get(i)).isDisable());
                    }
                }

                webRequest = new JFWebRequest();
                webRequest.setUserId(userId);
                webRequest.setFormId(formId);
                webRequest.setSourceOS(sourceOS);
                webRequest.setAndroidVersion(osVersion);
                webRequest.setCredentials(credentials);
                webRequest.setPreFillValues(new Gson().toJson(prefillValues));
                webRequest.setDomain("");
                webRequest.setToken(accessToken);
                webRequest.setAppVersion(appVersion);
                webRequest.setFormTemplateAPI(formTemplateApi);
                webRequest.setFormSubmissionAPI(formSubmissionApi);
                webRequest.setFileUploadMultiPartAPI(fileUploadApi);

                // The nested button and metadata objects are taken from the freshly built
                // JFWebRequest and filled in place, so that class must create them itself.
                JFWebRequest.SubmitButton webSubmitButton = webRequest.getSubmitButton();
                webSubmitButton.setLabel(submitLabel);
                webSubmitButton.setShow(submitVisible);

                JFWebRequest.SaveButton webSaveButton = webRequest.getSaveButton();
                webSaveButton.setShow(saveVisible);
                webSaveButton.setLabel(saveLabel);

                JFWebRequest.MetaData webMetaData = webRequest.getMetaData();
                webMetaData.setDeviceModel(Build.MODEL);
                webMetaData.setOsVersion(osVersion);
                webMetaData.setSdkVersion(sdkVersion);
                webMetaData.setDeviceName(deviceName);
                webMetaData.setLat(latitude);
                webMetaData.setLng(longitude);

                webRequest.setSubmitButton(webSubmitButton);
                webRequest.setSaveButton(webSaveButton);

                // Gson output is a valid JavaScript object literal, so it can be passed straight
                // as the argument to the page's global entry function. Loading a javascript: URL
                // runs that call in the current page.
                String data = "javascript:jioForms(" + new Gson().toJson(webRequest) + ");";

                // Only the length is logged, which keeps the token and credentials inside the
                // payload out of the log.
                Log.d("JIOFORMS", "data : " + data.length() + " chars");

                webView.loadUrl(data);

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            // Delegates to the default handler, which cancels the load on any certificate error.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                super.onReceivedSslError(view, handler, error);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                Log.d("onPermissionRequest", "incoming");
                if (hasCameraPermission() && cameraPermissionGranted) {
                    request.grant(request.getResources());
                } else if (!hasCameraPermission() && cameraPermissionGranted) {
                    Log.d("JIOFORMS", "Please provide camera permission");
                    request.deny();
                } else {
                    request.deny();
                }
            }

            @Override
            public void onProgressChanged(final WebView view, int progress) {
                if (mProgress == null) {
                    mProgress = new ProgressDialog(JioFormsActivity.this);
                    mProgress.setCancelable(false);
                    mProgress.show();
                }
                mProgress.setMessage("Loading "+String.valueOf(progress) + "%");
                if (progress == 100) {
                    mProgress.dismiss();
                    mProgress = null;
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }

                fileChooserCallback = filePath;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    fileChooserCallback = null;
                    return false;
                }
                return true;
            }


            // These overloads start a generic openable-content picker under request code 1 and
            // keep the callback in fileCallback.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                fileCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                fileCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(i, "File Browser"), 1);

            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                fileCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
            }


        });
        // Loaded after both clients are set, so the first onPageFinished already goes through the
        // client above.
        webView.loadUrl(url);
    }

    /**
     * Its methods are called by the WebView on a background thread, not the UI thread. onPageReady
     * hops to the UI thread, while the others forward to the listeners and call finish from the
     * calling thread.
     */
    public class JavascriptBridge {
        Context context;

        JavascriptBridge(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void onPageReady() {
            // Builds a JSON object of device and package details plus formJson on the UI thread.
            // Any exception from put is caught and logged.
            JioFormsActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    JSONObject object = new JSONObject();
                    try {
                        object.put("sdkVersion", "1.0.0");
                        object.put("os", "2");
                        object.put("osVersion", Build.VERSION.RELEASE);
                        object.put("mobileModel", Build.MODEL);
                        object.put("packageName", context.getPackageName());
                        object.put("formJson", formJson);


                    } catch (Exception e) {
                        Log.d("JIOFORMS", e.getMessage());
                    }
                }
            });
        }

        /**
         * The page passes a JSON string that Gson maps onto JFResponse. Malformed JSON makes
         * fromJson throw on the bridge thread, before the listener is called.
         */
        @JavascriptInterface
        public void onLoadFailed(String response) {
            Log.d("JIOFORMS", "onLoadFailed " + response);
            Gson gson = new Gson();
            JFResponse callback = gson.fromJson(response, JFResponse.class);
            FormEvents.formListener.onLoadFailed(callback);
        }

        /**
         * When the response asks for the camera, the OS permission is requested if missing. The
         * flag is set to true whatever the user later answers, since onPermissionRequest checks
         * the OS grant separately. Any other response clears the flag.
         */
        @JavascriptInterface
        public void onLoadSuccess(String response) {
            Log.d("JIOFORMS", "onLoadSuccess " + response);
            Gson gson = new Gson();
            JFResponse callback = gson.fromJson(response, JFResponse.class);

            if (callback.getPermission() != null && callback.getPermission().isCamera()) {
                if (!hasCameraPermission()) {
                    requestCameraPermission();
                }
                cameraPermissionGranted = true;
                Log.d("JIOFORMS", "isCamera permission required :" + callback.getPermission().isCamera());
            } else {
                cameraPermissionGranted = false;
                Log.d("JIOFORMS", "isCamera permission required :false");
            }
            FormEvents.formListener.onLoadSuccess(callback);
        }

        @JavascriptInterface
        public void onSaveData(String response) {
            Log.d("JIOFORMS", "onSaveData 1" + response);
            Gson gson = new Gson();
            JFResponse callback = gson.fromJson(response, JFResponse.class);
            if (callback.getStatus().equals("101")) {
                String keystore = formId + "|" + System.currentTimeMillis();
                String jsonReq = gson.toJson(formRequest);
                FormStorage.saveForm(getApplicationContext(),keystore,jsonReq + "::" + response);
                Log.d("JIOFORMS", "onSaveData" + " Key " + keystore);
                FormEvents.formListener.onSaveData(keystore);
            } else {
                Log.d("JIOFORMS", "onSaveData failed");
                FormEvents.formListener.onSaveData("Save Failed");
            }

            finish();
        }


        /**
         * Forwards the parsed failure and closes the screen, so the form cannot be retried from
         * here.
         */
        @JavascriptInterface
        public void onSubmitFailed(String response) {
            Log.d("JIOFORMS", "onSubmitFailed");
            Gson gson = new Gson();
            JFResponse callback = gson.fromJson(response, JFResponse.class);
            FormEvents.formListener.onSubmitFailed(callback);
            finish();
        }


        /**
         * Forwards the parsed result and closes the form screen.
         */
        @JavascriptInterface
        public void onSubmitSuccess(String response) {
            Log.d("JIOFORMS", "onSubmitSuccess " + response);
            Gson gson = new Gson();
            JFResponse callback = gson.fromJson(response, JFResponse.class);
            FormEvents.formListener.onSubmitSuccess(callback);
            finish();
        }

    }
}
