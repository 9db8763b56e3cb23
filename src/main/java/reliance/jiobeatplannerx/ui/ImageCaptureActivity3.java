/*
 * Lets the user either view an image already on the server or take a new photo and upload it for a
 * form. initCreate reads the launching intent and checks camera permission. If an "imageURL" extra
 * is present, it loads that image in a WebView; otherwise it starts a camera-only ImagePicker. The
 * photo comes back in onActivityResult and goes through requestSend to uploadRequestImage, which
 * posts a rescaled PNG. The returned URL is encrypted and stored under the intent's "key" in
 * ERAuditFormActivity.imageCapture, and afterImageUpload returns the intent's identifiers to the
 * caller and finishes.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.github.dhaval2404.imagepicker.ImagePicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.UploadResponse;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.interfaces.DataCallback;
import reliance.jiobeatplannerx.util.AesCipherUtil;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FilePathUtils;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.util.PermissionHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class ImageCaptureActivity3 extends BaseActivity {

    private static final String TAG = ImageCaptureActivity3.class.getSimpleName();
    public final static int CAMERA_PERMISSION = 4;
    Button btn_recapture, btn_save_image;
    /**
     * Static, so it is shared by every instance; uploadRequestImage sets it to true when an upload
     * starts.
     */
    static boolean isRequestSend;
    /**
     * A non-empty value from the "imageURL" extra switches the screen from capturing a photo to
     * showing that stored image.
     */
    String existingImageURL = "";
    String feedbackFormType = "";
    /**
     * Map key under which the encrypted upload URL, or an empty string on failure, is put into
     * ERAuditFormActivity.imageCapture; it is also returned in the result intent.
     */
    String key = "";
    String orgKey = "";
    private TextView close_ll;
    ImageView mImageView;
    WebView web;
    boolean isprogressDialogueShowing = false;
    /**
     * Filled only in afterImageUpload and passed to setResult there.
     */
    Intent resultIntent = new Intent();
    /**
     * Set from the picker's result in onActivityResult and null until then. Closing before any
     * capture therefore passes null to deleteImage_ScopeStorage.
     */
    Uri uri;
    int page;
    /**
     * Comes from the "requestCode" extra and is returned under the "token" extra. The
     * onActivityResult parameter of the same name hides this field inside that method.
     */
    int requestCode;
    Intent intent;
    boolean isMandatory;
    int formID;
    /**
     * Access token appended to the server's returned URL before that URL is encrypted in
     * requestSend.
     */
    String token = "";


    @Override
    public void onBackPressed() {
        // finish follows super, so the activity closes without setting a result and the caller
        // gets the default cancelled result.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagecaptureserviceform);

        // The null check lets layouts without image_root skip inset handling.
        View image_root = findViewById(R.id.image_root);
        if (image_root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(image_root, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Padding by the system-bar insets keeps content out from under the status and
                // navigation bars.
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            // Requests an inset dispatch so the listener runs once even if insets were already
            // applied.
            ViewCompat.requestApplyInsets(image_root);
        }
        initCreate();
    }

    private void initCreate() {
        // Touches outside the window do not finish the activity, so it can only be left by the
        // close control, back, or the upload flow.
        setFinishOnTouchOutside(false);
        close_ll = findViewById(R.id.close_ll);
        close_ll.setTypeface(AppUtil.getIcomoonTypeface(this));
        close_ll.setText(R.string.icon_close);
        close_ll.setTextSize(20);

        web = findViewById(R.id.web);
        mImageView = (ImageView) findViewById(R.id.mImageView);

        token = SPref.getString("RILAccessToken");

        intent = getIntent();
        // Every extra has a fallback: 0 or false for primitives, and null for strings when absent,
        // which the check on existingImageURL handles.
        requestCode = intent.getIntExtra("requestCode", 0);
        formID = intent.getIntExtra("reportID", 0);
        isMandatory = intent.getBooleanExtra("isMandatory", false);
        existingImageURL = intent.getStringExtra("imageURL");
        feedbackFormType = intent.getStringExtra("feedbackFormType");
        key = intent.getStringExtra("key");
        orgKey = intent.getStringExtra("orgKey");
        page = intent.getIntExtra("page", 0);

        Log.d(TAG, "req " + requestCode + " formId " + formID + " isMan " + isMandatory + " esix " + existingImageURL + " feedback " + feedbackFormType + " key " + key + " page " + page);

        btn_recapture = (Button) findViewById(R.id.btn_recapture);
        btn_save_image = (Button) findViewById(R.id.btn_save_image);
        // Default state shows the captured-image view and hides the WebView; the existing-image
        // branch reverses this.
        web.setVisibility(View.GONE);
        mImageView.setVisibility(View.VISIBLE);

        // Without camera permission, checkPermissions only requests it, so neither the stored
        // image nor the camera starts during this call.
        if (checkPermissions()) {
            if (existingImageURL != null && !existingImageURL.isEmpty()) {
                mImageView.setVisibility(View.GONE);
                // Stays empty when none of the build flags is set, and the WebView is then given
                // an empty URL.
                String url = "";
                // The host follows the build, as for the upload in uploadRequestImage.
                if (ServerConfig.ST_BUILD || ServerConfig.ST_DEVVPN) {
                    url = "https://staging.server.example/UploadFormFiles?Data=" + existingImageURL;
                    url = FormUtils.appendToken(url);
                } else if (ServerConfig.PREPRODUCTION_BUILD) {
                    url = "https://preprod.server.example/UploadFormFiles?Data=" + existingImageURL;
                    url = FormUtils.appendToken(url);
                } else if (ServerConfig.PRODUCTION_BUILD) {
                    url = "https://server.example/UploadFormFiles?Data=" + existingImageURL;
                    url = FormUtils.appendToken(url);
                }
                Log.d(TAG, "url -" + url);
                web.setVisibility(View.VISIBLE);
                web.setWebChromeClient(new WebChromeClient() {
                    // Called on every progress update, so the loading dialogue is shown again on
                    // each one and dismissed only when progress reaches 100.
                    public void onProgressChanged(WebView view, int progress) {
                        showProgressDialogue("Loading...", false);
                        isprogressDialogueShowing = true;
                        if (progress == 100) {
                            dismissProgressDialogue();
                        }
                    }
                });
                // Reset before loading; the progress callback sets it back to true.
                isprogressDialogueShowing = false;
                web.loadUrl(url);
                WebSettings webSettings = web.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // A plain WebViewClient keeps page navigation inside this WebView instead of
                // handing it to an external browser.
                web.setWebViewClient(new WebViewClient());
            } else {
                imageCapture();
            }
        }
        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the captured file, if any, then finishes without a result.
                FormUtils.deleteImage_ScopeStorage(uri,getApplicationContext());
                finish();
            }
        });
    }

    /**
     * Success and failure both end here with RESULT_OK. The caller tells them apart by the entry
     * stored in ERAuditFormActivity.imageCapture, which is an encrypted URL or an empty string.
     */
    public void afterImageUpload(boolean isImageUploadedSuccess) {
        resultIntent.putExtra("token", requestCode);
        resultIntent.putExtra("page", page);
        resultIntent.putExtra("key", key);
        resultIntent.putExtra("orgKey", orgKey);
        // Removes the local captured image once the upload has finished, whatever the outcome.
        FormUtils.deleteImage_ScopeStorage(uri,getApplicationContext());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    public void backButtonClick() {
        this.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The state-machine singleton is fetched and given this activity only when the field is
        // still null.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        // Keeps the soft keyboard hidden whenever the screen returns to the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }

    /**
     * Returns true only when camera permission is already granted; otherwise it asks for
     * permission and returns false straight away.
     */
    public boolean checkPermissions() {
        boolean isPermissionGranted = false;
        int permission = DeviceInfo.getPermissionStatus(this, android.Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermissions(this);
        } else {
            isPermissionGranted = true;
        }
        return isPermissionGranted;
    }

    public void imageCapture() {
        // Opens the camera directly with no gallery option; the result arrives in
        // onActivityResult.
        ImagePicker.with(ImageCaptureActivity3.this).compress(2000).cameraOnly().start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picked from ImagePicker Activity
        if (resultCode == Activity.RESULT_OK) {
            uri = data.getData();
            requestSend(uri);
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // uri still holds the previous capture here, so on a first attempt it is null.
            FormUtils.deleteImage_ScopeStorage(uri,getApplicationContext());
            CustomToast.showToast(this, "Unable to Capture Image");
        } else {
            CustomToast.showToast(this, "Task Cancelled");
        }
    }

    /**
     * Decodes the image, scales it to exactly 600x800 and writes it as PNG to compressed_image.png
     * in the app's Pictures folder. The aspect ratio is not kept: a 3000x4000 portrait scales
     * evenly by 5, while a 4000x3000 landscape is stretched. A failed decode returns null; after
     * an IOException the File object is still returned, because it is assigned before the write.
     */
    private File compressAndSaveImage(String imagePath) {
        File file = null;
        Bitmap originalBitmap = getBitmapFromImagePath(imagePath);
        if (originalBitmap != null) {
            // Resize and compress the bitmap
            int targetWidth = 600;
            int targetHeight = 800;
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, false);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value has no effect on the output.
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] compressedImageData = byteArrayOutputStream.toByteArray();
            try {
                // The fixed file name means each call overwrites the previous output.
                file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "compressed_image.png");
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(compressedImageData);
                fos.flush();
                fos.close();
                long fileSizeInKB = file.length() / 1024; // Get file size in KB
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Decodes the whole file at full resolution into a 32-bit bitmap and returns null if the path
     * cannot be decoded.
     */
    public Bitmap getBitmapFromImagePath(String imagePath) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Decode the file using Options
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        return bitmap;
    }

    public void requestSend(Uri uri) {
        // formID is sent as the decimal string reportId.
        uploadRequestImage(this, uri, Integer.toString(formID), new DataCallback() {
            @Override
            public void onSuccess(UploadResponse uploadResponse) {
                String status = uploadResponse.getMessage();
                String errorCode = uploadResponse.getStatus();
                // status holds the server message and errorCode holds its statusCode, as filled in
                // by uploadRequestImage; success needs both "Success" and "200".
                if (status.equals("Success") && errorCode.equals("200")) {
                    String serverResponseURL = uploadResponse.getResult();
                    Log.d(TAG, "response URI " + serverResponseURL);
                    if (!serverResponseURL.equals("")) {
                        // Adds formType, appOS and the access token as query parameters before the
                        // whole URL is encrypted.
                        String newUrl = serverResponseURL + "&formType=ERAUDIT&appOS=1&token=" + token;
                        String encryptedValue = "";
                        try {
                            encryptedValue = AesCipherUtil.encryptionUtil.encrypt(newUrl);
                        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
                            // Any checked crypto failure is rethrown unchecked, so it ends the
                            // callback without reaching afterImageUpload.
                            throw new RuntimeException(e);
                        }
                        Log.d(TAG, "encURL " + encryptedValue);
                        // Strips line breaks from the encrypted text so it is stored as a
                        // single-line value.
                        String finalEncodedURL = encryptedValue.replaceAll("\\n", "");
                        Log.d(TAG, "encURL without /n" + finalEncodedURL);

                        ERAuditFormActivity.imageCapture.put(key, finalEncodedURL);
                        // Saves the whole map under a name such as "A-<option_erAuditForm text>
                        // HashMap" when feedbackFormType is "A", so the entries persist across
                        // launches.
                        SPref.setHashMap(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_erAuditForm) + " HashMap", ERAuditFormActivity.imageCapture);
                        CustomToast.showToast(ImageCaptureActivity3.this, "Image uploaded successfully");
                        afterImageUpload(true);
                    } else {
                        ERAuditFormActivity.imageCapture.put(key, "");
                        afterImageUpload(false);
                    }
                } else if (errorCode.equals("401")) {
                    CustomToast.showToast(ImageCaptureActivity3.this, "Unable to Upload");
                    ERAuditFormActivity.imageCapture.put(key, "");
                    AppUtil.logout(ImageCaptureActivity3.this, true);
                    afterImageUpload(false);
                } else {
                    CustomToast.showToast(ImageCaptureActivity3.this, "Unable to Upload");
                    ERAuditFormActivity.imageCapture.put(key, "");
                    afterImageUpload(false);
                }
            }

            @Override
            public void onFailure(String status) {
                CustomToast.showToast(ImageCaptureActivity3.this, "Unable to Upload");
                ERAuditFormActivity.imageCapture.put(key, "");
                afterImageUpload(false);
            }
        });
    }

    /**
     * Builds the upload for the current build environment, shows a blocking progress dialog and
     * sends the image as multipart data. The listener hears of success after a one-second delay,
     * or of failure when the response JSON cannot be read. Transport errors only dismiss the
     * dialog and show a toast, so the activity stays open.
     */
    public void uploadRequestImage(Context context, Uri data, String reportId, DataCallback listener) {
        // Upload endpoint depends on the build environment
        String strBaseURL = "";
        if (ServerConfig.ST_BUILD || ServerConfig.ST_DEVVPN) {
            strBaseURL = "https://staging.server.example/FileUpload/api/FileUpload/FileUpload";
        } else if (ServerConfig.PREPRODUCTION_BUILD) {
            strBaseURL = "https://preprod.server.example/FileUpload/api/FileUpload/FileUpload";
        } else if (ServerConfig.PRODUCTION_BUILD) {
            strBaseURL = "https://server.example/FileUpload/api/FileUpload/FileUpload";
        }

        final String BASEURL = strBaseURL;
        String encodedImgStr = "";
        File imageFile;
        // Turns the picker's content URI into a file-system path for decoding.
        String filePath = FilePathUtils.getPath(context, data);
        encodedImgStr = AppUtil.createBase64FromFile(filePath);
        imageFile = compressAndSaveImage(filePath);
        Log.d(TAG, "imageFile " + imageFile);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "multipart/form-data");
        headers.put("appOS", "1");
        headers.put("appVersion", "5.1.5");
        headers.put("token", SPref.getString("RILAccessToken"));

        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // 100-second connect, read and write timeouts allow slow uploads of the image on weak
        // connections.
        OkHttpClient client = builder.connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .build();

        isRequestSend = true;
        // Not cancellable, so the user cannot dismiss it while the request runs; each response
        // path dismisses it.
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        d.setContentView(R.layout.dialog_prog);
        ProgressBar progressBar = (ProgressBar) d.findViewById(R.id.progress_horizontal);
        TextView value = (TextView) d.findViewById(R.id.value123);
        d.show();
        // This call produces the file that is actually sent, writing compressed_image.png again.
        File finalImageFile = compressAndSaveImage(filePath);
        AndroidNetworking.initialize(context);
        // Sends the PNG as part "file", with reportId and formType ERAUDIT as multipart fields and
        // the token in the headers.
        AndroidNetworking.upload(BASEURL).addHeaders(headers).addMultipartFile("file", finalImageFile, "image/png").setOkHttpClient(client).addMultipartParameter("reportId", reportId).addMultipartParameter("formType", "ERAUDIT").setPriority(Priority.HIGH).build().
                setUploadProgressListener(new UploadProgressListener() {
                    @Override
                    public void onProgress(long current, long total) {
                        long mCurrent = current;
                        long mTotal = total;
                        long progressStatus = 0;
                        // Multiplying before dividing keeps integer precision: 512000 of 2048000
                        // bytes gives 51200000 / 2048000 = 25 percent.
                        progressStatus = (mCurrent * 100) / mTotal;
                        progressBar.setProgress((int) progressStatus);
                        value.setText(String.valueOf(progressStatus));
                        Log.d(TAG, "progress Status " + progressStatus);
                    }
                }).getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError error) {
                        Log.d(TAG, "exception " + error.getMessage() + " - " + error.getErrorCode() + " -- " + error.getErrorBody());
                        d.dismiss();
                        CustomToast.showToast(context, "Unable to Upload, Please try again");
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d(TAG, "JSONResponse " + response);
                            String JSONString = response.toString();
                            JSONObject responseObject = new JSONObject(JSONString);
                            // getString throws if "url", "message" or "statusCode" is missing,
                            // which sends control to the catch and then to onFailure.
                            String imageURL = responseObject.getString("url");
                            String message = responseObject.getString("message");
                            String statusCode = responseObject.getString("statusCode");
                            Handler handler = new Handler();
                            // The dialog stays up for one more second, then the parsed values are
                            // handed to the listener on the looper of the thread that ran
                            // onResponse.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    d.dismiss();
                                    UploadResponse uploadResponseObj = new UploadResponse();
                                    uploadResponseObj.setResult(imageURL);
                                    uploadResponseObj.setStatus(statusCode);
                                    uploadResponseObj.setMessage(message);
                                    listener.onSuccess(uploadResponseObj);
                                }
                            }, 1000);
                        } catch (Exception e) {
                            Log.d(TAG, "JSONResponse exception " + e.getMessage());
                            e.printStackTrace();
                            listener.onFailure(e.getMessage());
                            d.dismiss();
                        }
                    }
                });
    }
}
