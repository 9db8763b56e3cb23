/*
 * Captures a handwritten signature, uploads it and reports back to the calling screen, or shows an
 * existing signature image read-only. The launching intent chooses the mode: an empty imageURL
 * shows the signature pad, while any other value loads that image in a WebView and hides clear and
 * save. On save, the pad's bitmap is encoded as Base64 PNG and uploaded for the report ID. The
 * server's reply is stored in SPref under feedbackFormType + "SignatureImage" + requestCode, and
 * the activity finishes with RESULT_OK carrying requestCode as "token".
 */
package reliance.jiobeatplannerx.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.UploadResponse;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.interfaces.DataCallback;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.util.PermissionHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class SignatureActivity extends BaseActivity {
	TextView close;
	Button clear, redo, save;
	SignaturePad signaturePad;
	WebView web;
	Bitmap bp;
	/**
	 * send is the result intent used for every finish through isSignatureCaptured.
	 */
	Intent intent, send = new Intent();
	int requestCode, formID;
	String feedbackFormType = "",existingimageURL="";
	/**
	 * isSigned tracks whether the pad currently holds strokes; save refuses to upload while it is
	 * false.
	 */
	boolean isSigned, isMandatory;
  boolean isprogressDialogueShowing  = false;
	public void backButtonClick() {
		finish();
	}

	/**
	 * The token extra echoes the caller's requestCode so the caller can tell which signature field
	 * the result belongs to; for example, requestCode 3 comes back as token 3.
	 */
	private void isSignatureCaptured() {
		send.putExtra("token", requestCode);
		setResult(RESULT_OK, send);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);
		close = (TextView) findViewById(R.id.close);
		clear = (Button) findViewById(R.id.clear);
		redo = (Button) findViewById(R.id.redo);
		web = (WebView) findViewById(R.id.web);
		save = (Button) findViewById(R.id.save);
		signaturePad = (SignaturePad) findViewById(R.id.signature_pad);
		// Touches outside the window do not dismiss the screen, so a half-drawn signature is not
		// lost that way.
		setFinishOnTouchOutside(false);
		initCreate();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The shared UiStateMachine is fetched only when none is held yet, and this activity is
		// then recorded as its current one.
		if (statMachineObj == null) {
			statMachineObj = UiStateMachine.getInstance();
			statMachineObj.curActivity = this;
		}
		// The screen has no text input, so the soft keyboard is kept hidden whenever the activity
		// returns to the front.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		hideKeyboardFromScreen(this);
	}

	/**
	 * Returns true only when both the internet and external storage permissions are granted;
	 * otherwise it starts a permission request through PermissionHelper and returns false.
	 */
	public boolean checkPermissions() {
		boolean isGranted = true;
		int internetPermissionState = DeviceInfo.getPermissionStatus(this, Manifest.permission.INTERNET);
		int externalStorageState = DeviceInfo.getPermissionStatus(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (internetPermissionState != PermissionChecker.PERMISSION_GRANTED
				|| externalStorageState != PermissionChecker.PERMISSION_GRANTED) {
			isGranted = false;
			PermissionHelper.requestPermissions(this);
		}
		return isGranted;
	}

	public void initCreate() {
		close.setTypeface(AppUtil.getIcomoonTypeface(getApplicationContext()));
		close.setText(R.string.icon_close);
		close.setTextSize(20);
		intent = getIntent();
		requestCode = intent.getIntExtra("requestCode", 0);
		isMandatory = intent.getBooleanExtra("isMandatory", false);
		formID = intent.getIntExtra("reportID", 0);
		feedbackFormType = intent.getStringExtra("feedbackFormType");
		existingimageURL = intent.getStringExtra("imageURL");
		redo.setVisibility(View.GONE);
		isSigned = false;
		// An empty imageURL selects signing mode; any other value is treated as the address of an
		// image to display.
		if (existingimageURL.equals(""))
		{
		    signaturePad.setVisibility(View.VISIBLE);
		    clear.setVisibility(View.VISIBLE);
		    web.setVisibility(View.GONE);
		    redo.setVisibility(View.GONE);
		    isSigned = false;
		}
		else {
		    signaturePad.setVisibility(View.GONE);
		    web.setVisibility(View.VISIBLE);
		    web.setWebChromeClient(new WebChromeClient() {
			    @Override
			    public void onProgressChanged(WebView view, int progress) {

                // The progress dialogue is shown on every progress update and closed when loading
                // reaches 100 percent.
                showProgressDialogue("Loading...",false);
                isprogressDialogueShowing = true;
                if (progress == 100)  dismissProgressDialogue();
            }
			});
      isprogressDialogueShowing = false;
			web.loadUrl(FormUtils.appendToken(existingimageURL));
		    // A plain WebViewClient keeps page navigation inside this WebView instead of handing
		    // it to a browser.
		    web.setWebViewClient(new WebViewClient());
		    clear.setVisibility(View.GONE);
		    save.setVisibility(View.GONE);
		}

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing finishes without setResult, so the caller receives RESULT_CANCELED and
				// no stored value changes.
				isSigned = false;
				finish();
			}
		});

		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isSigned = false;
				signaturePad.clear();
			}
		});

		signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
			@Override
			public void onStartSigning() {
			}

			@Override
			public void onSigned() {
				isSigned = true;
			}

			@Override
			public void onClear() {
				isSigned = false;
			}
		});

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isSigned) {
					CustomToast.showToast(SignatureActivity.this,
							"Please sign in the signature pad to continue.");
				} else {
					if (isSigned) {
						// The transparent bitmap is taken with false, so the blank space around
						// the strokes is not trimmed.
						bp = signaturePad.getTransparentSignatureBitmap(false);
						requestSend(bp);
					}
				}
			}
		});

	}

	/**
	 * Returns the bitmap compressed to PNG and encoded as Base64 text; PNG is lossless, so the
	 * quality value 100 has no effect, and Base64.DEFAULT wraps the output into lines.
	 */
	public String getImageUri(Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		String path = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		return path;
	}

	public void requestSend(Bitmap bitmap) {
		String encodedImage = getImageUri(bitmap);
		// An empty encoding sends nothing and leaves the activity open.
		if (!encodedImage.equals("")) {
			FormUtils.uploadRequestSignature(SignatureActivity.this, encodedImage, Integer.toString(formID),
					new DataCallback() {
						@Override
						public void onSuccess(UploadResponse response) {
							// The stored value is cleared first, so after any reply it holds
							// either the server's result or an empty string; with feedbackFormType
							// "visit" and requestCode 3 the key is "visitSignatureImage3".
							String message = response.getMessage(), signatureResponse = "";
							SPref.setString(
									feedbackFormType + "SignatureImage" + requestCode, "");
							// Every branch, including onFailure, ends in isSignatureCaptured, so
							// the caller gets RESULT_OK whether or not the upload worked and must
							// read the stored value to tell.
							if (message.equals("Successful")) {
								signatureResponse = response.getResult();
								isSignatureCaptured();
								if (!signatureResponse.equals("")) {
									SPref.setString(
											feedbackFormType + "SignatureImage" + requestCode,
											signatureResponse);
									isSignatureCaptured();
								} else {
									CustomToast.showToast(SignatureActivity.this, "Signature uploaded successfully");
									SPref.setString(
											feedbackFormType + "SignatureImage" + requestCode,
											"");
									isSignatureCaptured();
								}
							} else {
								CustomToast.showToast(SignatureActivity.this, "Unable to Upload");
								SPref.setString(
										feedbackFormType + "SignatureImage" + requestCode,
										"");
								isSignatureCaptured();
							}
						}

						@Override
						public void onFailure(String status) {
							CustomToast.showToast(SignatureActivity.this, "Unable to Upload");
							SPref.setString(
									feedbackFormType + "SignatureImage" + requestCode, "");
							isSignatureCaptured();
						}
					});
		}
	}

}
