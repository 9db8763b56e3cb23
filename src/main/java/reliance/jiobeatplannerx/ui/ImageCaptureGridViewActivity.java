/*
 * Captures up to five camera photos, uploads each one and collects the image URLs the server
 * returns. initCreate reads the intent extras. If the existing-URL string is empty it opens the
 * camera at once; otherwise it splits the string into mPhotos and shows the first photo in the
 * WebView, with previous and next buttons. onActivityResult passes each captured Uri to
 * requestSend, which uploads it through FormUtils and, on success, appends the returned URL to
 * mPhotos and redraws the buttons. Done calls afterImageUpload, which joins mPhotos into one
 * preference value, returns requestCode as the result, and deletes the local files listed in
 * photoUri.
 */
package reliance.jiobeatplannerx.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.WebPhotoAdapter;
import reliance.jiobeatplannerx.beans.UploadResponse;
import reliance.jiobeatplannerx.interfaces.DataCallback;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.PermissionHelper;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.views.CustomToast;

import com.github.dhaval2404.imagepicker.ImagePicker;

public class ImageCaptureGridViewActivity extends BaseActivity {
    private static final String TAG = "ImageCaptureGridViewActivity";
    public static final int CAMERA_PERMISSION = 1;
    private Button mButton;
    private Button button_done;
    private TextView close_ll;
    private Button next_Click;
    private Button prev_Click;
    private Button button_addmore;
    ImageView mImageView;
    TextView text;
    private GridView mGridView;
    private WebPhotoAdapter mAdapter;
    /**
     * Uri of the most recent picker result, kept so the error branch of onActivityResult can
     * delete it.
     */
    Uri uri;
    WebView web_view;
    Intent intent;
    Intent in = new Intent();
    /**
     * Comes from the "requestCode" extra. It forms part of the preference key and is sent back to
     * the caller as the "token" extra.
     */
    int requestCode;
    int formID;
    /**
     * A " , "-separated list of image URLs. An empty string means no earlier photos, so the camera
     * opens at once.
     */
    String existingImageURL = "";
    boolean isprogressDialogueShowing = false;
    boolean isfromEditResponse = false;
    /**
     * Position in mPhotos of the photo now shown in web_view, changed only by the previous and
     * next buttons.
     */
    private int mCurrentIndex = 0;
    String feedbackFormType = "";
    /**
     * Cap checked before each camera launch and again in the visibility and upload logic.
     */
    private static final int MAX_PHOTOS = 5;
    /**
     * Server URLs in capture order. Their order is the order written to the preference value.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Local Uris of uploaded captures. They are deleted when the user finishes or closes the
     * screen.
     */
    private ArrayList<Uri> photoUri = new ArrayList<>();
    LinearLayout button_ll;

    private void dispatchTakePictureIntent() {
        // With five photos already held, only a toast is shown and the camera does not open.
        if (mPhotos.size() >= MAX_PHOTOS) {
            CustomToast.showToast(this, "You have reached the maximum number of photos.");
            return;
        }
        // The captured image comes back through onActivityResult as a content Uri.
        ImagePicker.with(this).cameraOnly().start();

    }


    /**
     * Hides previous on the first photo and next on the last. With three photos at index 2,
     * previous is visible and next is hidden. With one photo, index 0 equals size - 1, so both are
     * hidden.
     */
    private void updateButtonState() {
        // Disable previous button if at the first item
        if (mCurrentIndex == 0) {
            prev_Click.setVisibility(View.INVISIBLE);
        } else {
            prev_Click.setVisibility(View.VISIBLE);
        }

        // Disable next button if at the last item
        if (mCurrentIndex == mPhotos.size() - 1) {
            next_Click.setVisibility(View.INVISIBLE);
        } else {
            next_Click.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only from the done button, with isEdit set to isfromEditResponse.
     */
    public void afterImageUpload(boolean isEdit) {
        if (isEdit) {
            SPref.setString(feedbackFormType + "FormImage" + requestCode, "");
        }
        // Joins the URLs with " , " so that initCreate can split them again. For example,
        // ["a","b"] becomes "a , b", and an empty list gives "".
        StringBuilder photoListStringBuilder = new StringBuilder();
        // Iterate through the list and append each element to the StringBuilder
        for (int i = 0; i < mPhotos.size(); i++) {
            photoListStringBuilder.append(mPhotos.get(i));
            // Add a comma and space after each element except the last one
            if (i < mPhotos.size() - 1) {
                photoListStringBuilder.append(" , ");
            }
        }

        // Convert the StringBuilder to a final string
        String photoListString = photoListStringBuilder.toString();

        // The key pairs the form type with requestCode. Type "X" with requestCode 3 gives
        // "XFormImage3", so each field of each form type keeps its own value.
        SPref.setString(feedbackFormType + "FormImage" + requestCode, photoListString);
        // The caller reads "token" to tell which field this result belongs to.
        in.putExtra("token", requestCode);
        setResult(Activity.RESULT_OK, in);
        // Remove the images from scoped storage
        for (int i = 0; i < photoUri.size(); i++) {
            FormUtils.deleteImage_ScopeStorage(photoUri.get(i), getApplicationContext());
        }
        mPhotos.clear();
        photoUri.clear();
        finish();
    }

    public void backButtonClick() {
        finish();
    }

    /**
     * Returns false right after asking for the camera permission. If the user grants it,
     * onRequestPermissionsResult runs initCreate again.
     */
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

    /**
     * Runs from onCreate and again after the permission is granted. Each run looks up the views
     * again and replaces every click listener.
     */
    public void initCreate() {
        mButton = (Button) findViewById(R.id.button_click);
        button_done = (Button) findViewById(R.id.button_done);
        text = (TextView) findViewById(R.id.text);
        mImageView = (ImageView) findViewById(R.id.mImageView);
        mGridView = (GridView) findViewById(R.id.grid_view);
        web_view = (WebView) findViewById(R.id.web_view);
        next_Click = (Button) findViewById(R.id.next_Click);
        prev_Click = (Button) findViewById(R.id.prev_Click);
        button_ll = findViewById(R.id.button_ll);
        button_addmore = findViewById(R.id.button_addMore);

        intent = getIntent();
        requestCode = intent.getIntExtra("requestCode", 0);
        formID = intent.getIntExtra("reportID", 0);
        existingImageURL = intent.getStringExtra("imageURL");
        feedbackFormType = intent.getStringExtra("feedbackFormType");
        if (checkPermissions()) {
            if (existingImageURL.equals("")) {
                //To open camera directly:
                dispatchTakePictureIntent();
                isfromEditResponse = false;
                visibilityCheck(0,false,false);

            } else {
                String student = existingImageURL;
                // Splits on the exact separator that afterImageUpload writes, so "a , b" becomes
                // ["a","b"].
                String[] items = student.split(" , ");
                mPhotos.clear();
                for (int i = 0; i < items.length; i++) {
                    mPhotos.add(items[i]);
                }
                isfromEditResponse = true;
                // Edit mode shows the navigation row instead of the placeholder.
                visibilityCheck(mPhotos.size(),true,false);
                // mCurrentIndex is still 0 here, so the web view and the button state agree.
                loadWebView(mPhotos.get(0));
                updateButtonState();

            }

        }
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchTakePictureIntent();
            }
        });

        prev_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back. From index 0 with three photos it goes to -1, and the check below
                // moves it to 2.
                mCurrentIndex--;

                // Check if the current index is negative
                if (mCurrentIndex < 0) {
                    mCurrentIndex = mPhotos.size() - 1; // Set to the last photo
                }

                loadWebView(mPhotos.get(mCurrentIndex));
                updateButtonState();

            }
        });


        next_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward. From index 2 with three photos it goes to 3, and the check below
                // moves it to 0.
                mCurrentIndex++;

                // Check if the current index exceeds the size of the list
                if (mCurrentIndex >= mPhotos.size()) {
                    mCurrentIndex = 0; // Set to the first photo
                }
                loadWebView(mPhotos.get(mCurrentIndex));
                updateButtonState();
            }
        });


        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the edit flag so that edit mode clears the stored value before writing
                // the new list.
                afterImageUpload(isfromEditResponse);
            }
        });

        button_addmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dispatchTakePictureIntent();
            }
        });

        close_ll = findViewById(R.id.close_ll);
        close_ll.setTypeface(AppUtil.getIcomoonTypeface(this));
        close_ll.setText(R.string.icon_close);
        close_ll.setTextSize(20);

        // Leaves without calling setResult and without touching the preference, so the caller
        // keeps its earlier value.
        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Remove the images from scoped storage
                for (int i = 0; i < photoUri.size(); i++) {
                    FormUtils.deleteImage_ScopeStorage(photoUri.get(i), getApplicationContext());
                }
                finish();
            }
        });

    }

    /**
     * Each progress callback shows the loading dialog and dismisses it once progress reaches 100.
     * The path is passed through FormUtils.appendToken before loading.
     */
    public void loadWebView(String path) {
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                showProgressDialogue("Loading...", false);
                isprogressDialogueShowing = true;
                if (progress == 100)
                    dismissProgressDialogue();
            }
        });
        isprogressDialogueShowing = false;

        web_view.loadUrl(FormUtils.appendToken(path));

        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);

        web_view.setWebViewClient(new WebViewClient());

    }


    /**
     * The requestCode parameter hides the field, so the picker's request code never replaces the
     * form's code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Holds the content Uri of the captured file, which is uploaded at once.
            uri = data.getData();
           requestSend(uri, isfromEditResponse);
        } else if (resultCode == 64) {
            // Error result from the image picker
            FormUtils.deleteImage_ScopeStorage((uri),getApplicationContext());
            CustomToast.showToast(this,"Unable to Capture Image");
        } else {
            CustomToast.showToast(this,"Task Cancelled");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that a touch outside the window, when shown as a dialog,
        // does not close it.
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagecapturegridview);
        View viewFormRoot = findViewById(R.id.imagegrid_root);
        if (viewFormRoot != null) {
            // Pads the root view by the system-bar insets so content does not sit under the status
            // or navigation bars.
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
    public void onRequestPermissionsResult(int permRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(permRequestCode, permissions, grantResults);
        // Checks the camera permission itself rather than permRequestCode, so any permission
        // result triggers setup once the camera is allowed.
        if (DeviceInfo.getPermissionStatus(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            initCreate();
        }
    }

    /**
     * The isfromEditResponse parameter hides the field. The callback uses the value captured when
     * the upload started.
     */
    public void requestSend(Uri sendURI, boolean isfromEditResponse) {

        FormUtils.uploadRequestImage(ImageCaptureGridViewActivity.this, sendURI, "CameraImage", Integer.toString(formID), new DataCallback() {
            @Override
            public void onSuccess(UploadResponse response) {
                // The Uri is recorded on every success callback, before the message is checked, so
                // it is listed for deletion even when it was already deleted here.
                photoUri.add(sendURI);
                if (response.getMessage().equals("Successful")
                ) {
                    String responseResult = response.getResult();
                    if (!responseResult.equals("")) {
                       if (isfromEditResponse) {
                           // In edit mode a new URL is added only while fewer than five are held.
                           // Done becomes visible because done is true.
                           if (mPhotos.size() != MAX_PHOTOS) {
                               mPhotos.add(responseResult);
                           }
                           visibilityCheck(mPhotos.size(),true,true);
                           updateButtonState();
                       } else {
                           // In new-capture mode the adapter is rebuilt over the same mPhotos
                           // list, so the URL added next shows up after notifyDataSetChanged.
                           mAdapter = new WebPhotoAdapter(ImageCaptureGridViewActivity.this, mPhotos);
                           mGridView.setAdapter(mAdapter);
                           mPhotos.add(responseResult);
                           visibilityCheck(mPhotos.size(),false,false);
                           mAdapter.notifyDataSetChanged();
                           // The newest upload is shown in the web view.
                           loadWebView(responseResult);
                       }
                        CustomToast.showToast(ImageCaptureGridViewActivity.this, "Image uploaded successfully");
                    } else {
                        CustomToast.showToast(ImageCaptureGridViewActivity.this, "Unable to Upload");
                        FormUtils.deleteImage_ScopeStorage((sendURI), getApplicationContext());
                    }
                } else {
                    CustomToast.showToast(ImageCaptureGridViewActivity.this, "Unable to Upload");
                    FormUtils.deleteImage_ScopeStorage((sendURI), getApplicationContext());
                }
            }

            @Override
            public void onFailure(String message) {
                CustomToast.showToast(ImageCaptureGridViewActivity.this, "Unable to Upload");
                FormUtils.deleteImage_ScopeStorage((sendURI), getApplicationContext());
            }
        });
    }

    //for visibility check if web image is available or for newly captured image (argument 2) and (argument 3)
    //for visibility of done button
    public void visibilityCheck(int size, boolean isfromEditResponse, boolean done) {
        // New-capture mode has three size bands. At 0, only the placeholder image and text show.
        // From 1 to 4, the web view, grid and done button show. At 5, the capture button is also
        // hidden.
        if (!isfromEditResponse) {
            if (size == 0) {
                web_view.setVisibility(View.GONE);
                mGridView.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                button_done.setVisibility(View.INVISIBLE);
                button_ll.setVisibility(View.GONE);
                button_addmore.setVisibility(View.GONE);
            } else if (size>0 && size<MAX_PHOTOS) {
                web_view.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.VISIBLE);
                button_done.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                button_ll.setVisibility(View.GONE);
                button_addmore.setVisibility(View.GONE);

            } else if (size==MAX_PHOTOS) {
                web_view.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.VISIBLE);
                mButton.setVisibility(View.INVISIBLE);
                button_done.setVisibility(View.VISIBLE);
                button_ll.setVisibility(View.GONE);
                button_addmore.setVisibility(View.GONE);
            }
        }
        // Edit mode always shows the navigation row. Done appears only when done is true, which
        // happens after an upload in this session, and add more stays visible while fewer than
        // five photos are held.
        if (isfromEditResponse) {
            prev_Click.setVisibility(View.VISIBLE);
            next_Click.setVisibility(View.VISIBLE);
            web_view.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
            mImageView.setVisibility(View.GONE);
            mButton.setVisibility(View.GONE);
            button_ll.setVisibility(View.VISIBLE);
            button_done.setVisibility(View.GONE);
            if (done)
            button_done.setVisibility(View.VISIBLE);
            if (size<MAX_PHOTOS)
            button_addmore.setVisibility(View.VISIBLE);
            else
                button_addmore.setVisibility(View.GONE);
        }
    }

}
