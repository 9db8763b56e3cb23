/*
 * Captures one camera photo for a single form field, uploads it, and stores the returned URL in a
 * preference. initCreate reads the intent extras. If the image URL is empty it launches the camera
 * at once, capped at 1100x1300; otherwise it shows the existing URL in a WebView. onActivityResult
 * passes the capture to requestSend. requestSend writes the URL under feedbackFormType +
 * "FormImage" + requestCode, or writes an empty string when the upload fails, and then calls
 * afterImageUpload. That method returns RESULT_OK with requestCode as "token", deletes the local
 * file and finishes. Back navigation clears the stored value.
 */
package reliance.jiobeatplannerx.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.UploadResponse;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.interfaces.DataCallback;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.PermissionHelper;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.views.CustomToast;

import com.github.dhaval2404.imagepicker.ImagePicker;

public class ImageCaptureServiceFormActivity extends BaseActivity {
    private static final String TAG = "ImageCaptureServiceFormActivity";
    ImageView mImageView;
    public static final int CAMERA_PERMISSION = 4;
    Button btn_save_image, btn_recapture;
    WebView web;
    String existingImageURL = "";
    int requestCode;
    int formID;
    String feedbackFormType = "";
    /**
     * Uri of the last picker result. It stays null until a capture returns.
     */
    Uri uri;
    Intent intent;
    Intent in = new Intent();
    boolean isprogressDialogueShowing = false;
    boolean isMandatory;
    private TextView close_ll;

    private void initCreate() {
        setFinishOnTouchOutside(false);
        close_ll = findViewById(R.id.close_ll);
        close_ll.setTypeface(AppUtil.getIcomoonTypeface(this));
        close_ll.setText(R.string.icon_close);
        close_ll.setTextSize(20);
        web = (WebView) findViewById(R.id.web);
        mImageView = (ImageView) findViewById(R.id.mImageView);
        intent = getIntent();
        requestCode = intent.getIntExtra("requestCode", 0);
        formID = intent.getIntExtra("reportID", 0);
        // Stored here, but no shown code in this class reads it.
        isMandatory = intent.getBooleanExtra("isMandatory", false);
        existingImageURL = intent.getStringExtra("imageURL");
        feedbackFormType = intent.getStringExtra("feedbackFormType");

        btn_recapture = findViewById(R.id.btn_recapture);
        btn_save_image = findViewById(R.id.btn_save_image);

        // The placeholder image is the default view until an existing URL switches to the web
        // view.
        web.setVisibility(View.GONE);
        mImageView.setVisibility(View.VISIBLE);

        if (checkPermissions()) {
            if (existingImageURL.equals("")) {
                //To open camera directly:
                imageCapture();

            } else {
                mImageView.setVisibility(View.GONE);
                web.setVisibility(View.VISIBLE);
                // Shows the loading dialog on each progress callback and dismisses it when
                // progress reaches 100.
                web.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        showProgressDialogue("Loading...", false);
                        isprogressDialogueShowing = true;
                        if (progress == 100)
                            dismissProgressDialogue();
                    }
                });
                isprogressDialogueShowing = false;

                // The URL is passed through FormUtils.appendToken before loading.
                web.loadUrl(FormUtils.appendToken(existingImageURL));

                WebSettings webSettings = web.getSettings();
                webSettings.setJavaScriptEnabled(true);

                web.setWebViewClient(new WebViewClient());

            }

        }


        // Deletes the capture and finishes without setResult, so the preference keeps whatever it
        // held.
        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Remove the images from scoped storage
                FormUtils.deleteImage_ScopeStorage((uri), getApplicationContext());
                finish();
            }
        });

    }

    /**
     * RESULT_OK is returned even after a failed upload. The caller learns the outcome from the
     * preference, which is empty on failure.
     */
    public void afterImageUpload() {
        in.putExtra("token", requestCode);
        setResult(Activity.RESULT_OK, in);
        // Remove the image from scoped storage
        FormUtils.deleteImage_ScopeStorage((uri), getApplicationContext());
        finish();
    }

    public void backButtonClick() {
        // Clears the stored URL before leaving, so backing out removes any earlier image for this
        // field.
        SPref.setString(feedbackFormType + "FormImage" + requestCode, "");
        finish();

    }


    public boolean checkPermissions() {
        boolean flag = true;
        if (DeviceInfo.getPermissionStatus(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            PermissionHelper.requestPermissions(this);
            flag = false;
        }
        return flag;

    }

    public void imageCapture() {
        // The picker scales the result to at most 1100x1300 pixels before returning it.
        ImagePicker.with(this).cameraOnly().maxResultSize(1100, 1300).start();
    }

    /**
     * The requestCode parameter hides the field, so the form's code used in the preference key is
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            uri = data.getData();
            requestSend(uri);
        } else if (resultCode == 64) {
            // Error result from the image picker
            FormUtils.deleteImage_ScopeStorage((uri), getApplicationContext());
            CustomToast.showToast(this, "Unable to Capture Image");
        } else {
            CustomToast.showToast(this, "Task Cancelled");
        }
    }

    @Override
    public void onBackPressed() {
        // The value is cleared before super.onBackPressed finishes the activity, as
        // backButtonClick also does.
        SPref.setString(feedbackFormType + "FormImage" + requestCode, "");
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagecaptureserviceform);
        View viewFormRoot = findViewById(R.id.image_root);
        if (viewFormRoot != null) {
            ViewCompat.setOnApplyWindowInsetsListener(viewFormRoot, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            ViewCompat.requestApplyInsets(viewFormRoot);
        }
        initCreate();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // statMachineObj comes from BaseActivity. It is filled from the UiStateMachine singleton
        // only when still null, and this activity is then recorded as current.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        // Keeps the soft keyboard hidden whenever the screen resumes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        hideKeyboardFromScreen(this);

    }

    public void requestSend(Uri sendURI) {
        FormUtils.uploadRequestImage(ImageCaptureServiceFormActivity.this, sendURI, "CameraImage", Integer.toString(formID), new DataCallback() {
            @Override
            public void onSuccess(UploadResponse response) {
                String uploadMessage = response.getMessage();
                // Cleared first, so every outcome other than a non-empty result ends with an empty
                // value.
                SPref.setString(feedbackFormType + "FormImage" + requestCode, "");
                if (uploadMessage.equals("Successful")
                ) {
                    String responseResult = response.getResult();
                    // A successful message with an empty result counts as no image, and no toast
                    // is shown.
                    if (!responseResult.equals("")) {
                        SPref.setString(feedbackFormType + "FormImage" + requestCode, responseResult);
                        CustomToast.showToast(ImageCaptureServiceFormActivity.this, "Image uploaded successfully");
                        afterImageUpload();
                    } else {
                        SPref.setString(feedbackFormType + "FormImage" + requestCode, "");
                        afterImageUpload();
                    }
                } else {
                    CustomToast.showToast(ImageCaptureServiceFormActivity.this, "Unable to Upload");
                    SPref.setString(feedbackFormType + "FormImage" + requestCode, "");
                    afterImageUpload();
                }
            }

            @Override
            public void onFailure(String message) {
                // On a network or upload failure the value is cleared and the screen still closes
                // through afterImageUpload.
                CustomToast.showToast(ImageCaptureServiceFormActivity.this, "Unable to Upload");
                SPref.setString(feedbackFormType + "FormImage" + requestCode, "");
                afterImageUpload();
            }
        });
    }


}
