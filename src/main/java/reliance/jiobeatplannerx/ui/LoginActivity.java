/*
 * Runs the sign-in screen, from layout through credential submission to the next screen. onCreate
 * pads the window for the system bars, registers this activity with the UI state machine and calls
 * onInit, which binds the views, restores the saved domain id and terms acceptance, and attaches
 * the listeners. A login tap runs onLoginClick, which checks device security, network time,
 * location, connectivity and the fields before sendUserLoginRequest queues request type 0 on the
 * engine. The engine's reply comes back through handleEvent, which applies the mandatory-update
 * gate and then handleLoginResponseCode. That method saves the profile strings and calls
 * goToNextActivity to open the OTP screen, run the FR check or show the privacy prompt.
 */
package reliance.jiobeatplannerx.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.EdgeToEdge;

import app.config.AppConstants;
import app.config.ErrorMessages;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.network.AttendanceResponse;
import reliance.jiobeatplannerx.beans.network.DeviceInfoRequest2;
import reliance.jiobeatplannerx.beans.network.LoginResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.FrRequestFactory;
import reliance.jiobeatplannerx.util.LocationSyncUtil;
import reliance.jiobeatplannerx.util.NetworkAddressUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.SecurityChecker;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.network.NetworkManager;

/**
 * Implements OnGlobalLayoutListener so the activity itself can be added to rootView's observer in
 * onInit and removed in onDestroy.
 */
public class LoginActivity extends BaseActivity implements
		ViewTreeObserver.OnGlobalLayoutListener {

	TextInputEditText passwordEditText;
	Button loginButton;
	TextInputEditText usernameEditText;
	CheckBox acceptTandC;
	LinearLayout TandC_ll;
	private static final String TAG = LoginActivity.class.getSimpleName();
	private ImageView imageView, imageView2;
	private int[] images = { R.drawable.login_animation_1,
			R.drawable.login_animation_2, R.drawable.login_animation_3,
			R.drawable.login_animation_4 };
	/**
	 * Each entry is a grey title followed by an orange word, built by coloredTextDisplay; onInit
	 * gives entry i to heading i+1. This is a field initializer, so it runs when the object is
	 * constructed, before onCreate, and therefore takes its colours through the application-wide
	 * context rather than this activity.
	 */
	private SpannableStringBuilder headingString[] = {
			coloredTextDisplay("Feedback\n", "Form"),
			coloredTextDisplay(" \n", "Claim"),
			coloredTextDisplay("Visit\n", "Dashboard"),
			coloredTextDisplay("Work Force\n", "Management") };
	TextView heading1, heading2, heading3, heading4, tnc_heading;
	TextView version, tnc;
	ScrollView scrollView;
	private int currentIndex = 0;
	private Animation outAnimation;
	private Animation inAnimation;
	/**
	 * Set in onCreate before onInit, so methods that read it (isSecure, goToNextActivity,
	 * handleLoginResponseCode) rely on onCreate having run first.
	 */
	private android.content.res.Resources mResources = null;
	private View rootView;
	/**
	 * Last root height seen by onGlobalLayout; the keyboard check runs only when the height
	 * differs from this value.
	 */
	private int previousHeight;

	// For Vivo Device issue
	String deviceModel = AppConstants.DEVICE_MODEL;
	String vivoModel = "Vivo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Enabled before setContentView so the content is laid out under the system bars; the
		// insets listener below then pads it back into view.
		EdgeToEdge.enable(this);

		setStatusBar();

		setContentView(R.layout.activity_login2);

		View loginRoot = findViewById(R.id.login_root);
		if (loginRoot != null) {

			// Copies the system-bar insets into the root's padding so the fields are not drawn
			// behind the status or navigation bar, and returns the insets unconsumed so child
			// views still receive them.
			ViewCompat.setOnApplyWindowInsetsListener(loginRoot, (v, insets) -> {

				Insets statusBar = insets.getInsets(WindowInsetsCompat.Type.systemBars());

				v.setPadding(
						statusBar.left,
						statusBar.top,
						statusBar.right,
						statusBar.bottom
				);

				return insets;
			});

			// Forces an insets dispatch so the padding is applied on the first layout rather than
			// only on a later change.
			ViewCompat.requestApplyInsets(loginRoot);
		}

		EdgeToEdge.enable(this);

		// Fetches the singleton only when none is held; onResume sets curActivity again each time
		// the screen returns to the front.
		if (statMachineObj == null) {
			statMachineObj = UiStateMachine.getInstance();
			statMachineObj.curActivity = this;
		}

		mResources = getResources();

		// Must come after setContentView, since onInit looks up every view by id, and after
		// mResources is set.
		onInit();
	}

	/**
	 * Ticks the terms box exactly when the trimmed username equals the stored user name and
	 * returns whether they matched, following the same rule as the watcher in onInit.
	 */
	private boolean TandCCheckbox() {
		if (usernameEditText.getText().toString().trim()
				.equals(LocationSyncUtil.getUserNameFromSPref())) {
			acceptTandC.setChecked(true);
			return true;
		} else {
			acceptTandC.setChecked(false);
			return false;
		}
	}

	/**
	 * The dialog cannot be cancelled, so the user must pick a button. Yes opens location settings
	 * with request code 1, and onActivityResult then rechecks and shows this dialog again if
	 * location is still off. No opens an exit dialog whose OK finishes the activity.
	 */
	private void buildAlertMessageNoGps() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
		builder.setMessage(
				"Your Location seems to be disabled, do you want to enable it?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								Intent callGPSSettingIntent = new Intent(
										android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								startActivityForResult(callGPSSettingIntent, 1);
							}
						});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();
				onCreateErrorDialog("Exit", "Please enable location restart the app.");
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * One watcher is shared by both fields, and the button is enabled only when both are
	 * non-empty. The text is not trimmed here, so a password of a single space enables the button,
	 * but isValidData rejects it after trimming.
	 */
	private void enableDisableButton() {
		TextWatcher textWatcher = new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			public void afterTextChanged(Editable s) {

				boolean userName_empty = usernameEditText.getText().toString()
						.isEmpty();
				boolean password_empty = passwordEditText.getText().toString()
						.isEmpty();

				if (userName_empty || password_empty) {
					loginButton.setEnabled(false);
					loginButton
							.setBackgroundResource(R.drawable.custom_disabledbtnview);
				} else {
					loginButton.setEnabled(!userName_empty && !password_empty);
					loginButton
							.setBackgroundResource(R.drawable.custom_capsulebtnview);
				}
			}
		};

		usernameEditText.addTextChangedListener(textWatcher);
		passwordEditText.addTextChangedListener(textWatcher);
	}

	/**
	 * Chooses the next step in a fixed order. An IS_OTP_ENABLED value of 1 opens the OTP screen
	 * with request 340 and finishes. Otherwise, when FR is enabled, this is not a relogin and the
	 * FR login flag is 1, checkFRReg runs with type LOGIN. In every other case a privacy prompt
	 * appears.
	 */
	private void goToNextActivity(boolean isReloginCall) {
		int isOTPEnabled = SPref.getInt("IS_OTP_ENABLED");
		if (isOTPEnabled == 1) {
			Intent intent = new Intent(this, OTPActivity2.class);
			startActivityForResult(intent, 340);
			finish();
		} else {
			if (AppUtil.isFREnabled() && !isReloginCall
					&& SPref.getInt("KEY_IS_FR_LOGIN_ENABLED") == 1) {
				Bundle bundle = new Bundle();
				bundle.putInt("type", FrRequestFactory.LOGIN);
				checkFRReg(this, bundle, 0, false, null);
			} else {
				AppUtil.confirmAlert(this, "Important Information",
						mResources.getString(R.string.privacy_message),
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Accepting the privacy prompt opens the tour as a first-time
								// login and finishes this screen; declining only closes the dialog
								// and leaves the user on the login form.
								Intent intent = new Intent(LoginActivity.this,
										JBPTourActivity.class);
								Bundle b = new Bundle();
								b.putBoolean("IS_FIRST_TIME_LOGIN", true);
								intent.putExtras(b);
								// Dismisses only when the clicked view's tag actually holds a
								// Dialog.
								if (v.getTag() != null
										&& v.getTag() instanceof Dialog) {
									((Dialog) v.getTag()).dismiss();
								}
								startActivity(intent);
								finish();
							}
						}, new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (v.getTag() != null
										&& v.getTag() instanceof Dialog) {
									((Dialog) v.getTag()).dismiss();
								}
							}
						}, true);
			}
		}
	}

	/**
	 * Maps the login status to an outcome. Status 5001 either shows the OTP message, when OTP is
	 * on and its status is one of the five listed codes, or saves the profile and moves on. 5021
	 * offers a forced re-login. Other known codes show a toast and log, and any unmatched status
	 * shows the generic invalid-response toast.
	 */
	private void handleLoginResponseCode(LoginResponse lr,
			boolean isReloginCall) {

		if (lr.getStatus() == 5001) {

			if (lr.getResult().getOTP_ON() == 1
					&& (lr.getResult().getOtpInfo().getStatus() == 5402
							|| lr.getResult().getOtpInfo().getStatus() == 5403
							|| lr.getResult().getOtpInfo().getStatus() == 5406
							|| lr.getResult().getOtpInfo().getStatus() == 5407 || lr
							.getResult().getOtpInfo().getStatus() == 5408)) {
				CustomToast.showToast(this, lr.getResult().getOtpInfo()
						.getMessage());
				FileLogger.info(TAG, ErrorMessages.getMessage(lr.getResult()
						.getOtpInfo().getStatus()), true);
			} else {
				// Null or empty fields become "", so a first name "X" with no last name is stored
				// as "X " with a trailing space.
				String username, lastname, emp_id;
				if (lr.getResult().getFirstName() != null
						&& !lr.getResult().getFirstName().isEmpty()) {
					username = lr.getResult().getFirstName();
				} else {
					username = "";
				}

				if (lr.getResult().getLastName() != null
						&& !lr.getResult().getLastName().isEmpty()) {
					lastname = lr.getResult().getLastName();
				} else {
					lastname = "";
				}

				if (lr.getResult().getEmployeeId() != null
						&& !lr.getResult().getEmployeeId().isEmpty()) {
					emp_id = lr.getResult().getEmployeeId();
				} else {
					emp_id = "";
				}

				SPref.setPersistentString("USERNAMEX_PERSPREF",
						username + " " + lastname);
				// Stores the untrimmed field text; onInit reads this value back to prefill the
				// username on the next launch.
				SPref.setPersistentString("DOMAINID_PERSPREF",
						usernameEditText.getText().toString());
				SPref.setPersistentString("EMPIDX_PERSPREF", emp_id);

				// Together with DOMAINID_PERSPREF, this "1" lets onInit prefill the username and
				// pre-tick the terms box.
				SPref.setPersistentString("IST&CACCEPTED",
						"1");
				// MainActivity2.onResume logs out when this differs from the running version.
				SPref.setPersistentString("CURRENT_VERSION", AppUtil.getAppVersionName(JioBeatPlanner.getContext()));

				// Logs a "login" analytics event before navigating, so the event is recorded even
				// if the next step is cancelled.
				Bundle bundle = new Bundle();
				bundle.putString("content",
						"Login Success");
				JioBeatPlanner.getFirebaseAnalyticsInstance().logEvent(
						"login", bundle);
				goToNextActivity(isReloginCall);
			}

		} else if (lr.getStatus() == 5002) {
			CustomToast.showToast(this, lr.getMessage());
			FileLogger.info(TAG, ErrorMessages.getMessage(lr.getStatus()), true);
		} else if (lr.getStatus() == 5002) {
			CustomToast.showToast(this, lr.getMessage());
			FileLogger.info(TAG, ErrorMessages.getMessage(lr.getStatus()), true);
		} else if (lr.getStatus() == 5022 || lr.getStatus() == 5023
				|| lr.getStatus() == 5039) {
			CustomToast.showToast(this, getString(R.string.invalid_response));
			FileLogger.info(TAG, ErrorMessages.getMessage(lr.getStatus()), true);

		}else if (lr.getStatus() == 5100 || lr.getStatus() == 5101) {
			CustomToast.showToast(this, lr.getMessage());
			FileLogger.info(TAG, ErrorMessages.getMessage(lr.getStatus()), true);

		} else if (lr.getStatus() == 5021) {
			//Already Logged in
				AppUtil.confirmAlert(this, "Alert",
						mResources.getString(R.string.already_login),
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The positive button resends the same credentials with the force
								// flag set to true before closing the dialog.
								if (v.getTag() != null
										&& v.getTag() instanceof Dialog) {
									sendUserLoginRequest(true);
									((Dialog) v.getTag()).dismiss();

								}
							}
						}, new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (v.getTag() != null
										&& v.getTag() instanceof Dialog) {
									((Dialog) v.getTag()).dismiss();
								}
							}
						}, false);
			} else {
				// Any status not matched above is logged with its number and shown as an invalid
				// response.
				FileLogger.info(TAG, "Invalid response code" + lr.getStatus(),
						true);
				CustomToast.showToast(this,
						mResources.getString(R.string.invalid_response));
		}

	}

	/**
	 * On a failed security check, shows an error dialog whose two buttons both finish the
	 * activity, and returns false so onLoginClick stops before any request is sent.
	 */
	private boolean isSecure() {
		if (!SecurityChecker.getInstance().checkIsDeviceSecure(this)) {
			String errorMessage = mResources
					.getString(R.string.error_security)
					+ " : "
					+ SecurityChecker.error_str;
			// For USB Debugging
			if (SecurityChecker.error_str.equals("Error - 101")) {
				errorMessage = mResources.getString(R.string.error_usb);
			}
			AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), errorMessage, new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (v.getTag() != null && v.getTag() instanceof Dialog) {
						((Dialog) v.getTag()).dismiss();
					}

					finish();
				}
			}, new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (v.getTag() != null && v.getTag() instanceof Dialog) {
						((Dialog) v.getTag()).dismiss();
					}

					finish();
				}
			}, false);

			return false;
		}
		return true;
	}

	/**
	 * Checks run in order and the first failure returns, so an empty username is reported before
	 * an empty password. Trimming means whitespace-only input counts as empty.
	 */
	private boolean isValidData() {
		if (usernameEditText.getText().toString().trim().length() == 0) {
			usernameEditText.setError(getString(R.string.username_cannotbe_empty));
			return false;
		}

		if (passwordEditText.getText().toString().trim().length() == 0) {
			passwordEditText.setError(getString(R.string.password_cannotbe_empty));
			return false;
		}

		if (!acceptTandC.isChecked()) {
			// Only installs the touch listener that hides the keyboard on a later touch; the
			// keyboard is not hidden immediately.
			hideKeyboardFromScreen();
			CustomToast.showToast(this,
					"Kindly accept Terms & Condition to continue.");
			return false;
		}

		return true;
	}

	private void setVersion() {
		version.setText("Version "
				+ AppUtil.getAppVersionString(getApplicationContext()));
	}

	/**
	 * Puts a closed-eye icon at the right edge of the password field and toggles masking when a
	 * touch is released over the width of that icon.
	 */
	private void showPswd() {
		Drawable image = getResources().getDrawable(R.drawable.ic_eye_close_pswd);
		Drawable image2=getResources().getDrawable(R.drawable.ic_eye_opn_pswd);
		passwordEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, image,
				null);

		passwordEditText.setOnTouchListener(new View.OnTouchListener() {
			// Index 2 is the right-hand slot, since getCompoundDrawables returns left, top, right,
			// bottom.
			final int DRAWABLE_RIGHT = 2;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (event.getRawX() >= (passwordEditText.getRight() - passwordEditText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
						if (passwordEditText.getTransformationMethod() instanceof PasswordTransformationMethod) {
							// A null transformation shows the password as plain text, and the icon
							// is swapped to the open eye.
							passwordEditText.setTransformationMethod(null);
							image.setAlpha(128); // 50%
							passwordEditText.setCompoundDrawablesWithIntrinsicBounds(
									null, null, image2,
									null);
						}
						else {
							passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
							image.setAlpha(255);
							passwordEditText.setCompoundDrawablesWithIntrinsicBounds(
									null, null, image,
									null);
						}
						// Changing the transformation method can reset the cursor, so it is moved
						// back to the end of the text.
						passwordEditText.setSelection(passwordEditText.getText().length());
						// Consumes touches on the icon so the field does not treat them as text
						// taps; all other touches return false and reach the field normally.
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Renders both links as coloured, underlined HTML, but the whole TextView carries one click
	 * listener, so either phrase opens TnCActivity.
	 */
	public void TandC() {
		tnc_heading.setText("By logging in, you agree to our");
		String linkText = "<p> <span style=\"color: #0288D1\"><u>Terms &amp; Conditions</u></span> and <span style=\"color: #0288D1\"><u>Privacy Policy</u></p>";
		tnc.setText(Html.fromHtml(linkText));
		tnc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(LoginActivity.this, TnCActivity.class);
				startActivity(intent);

			}
		});
	}

	/**
	 * Returns true when the GPS provider is on, or when the device is online and the network
	 * provider is on. An exception leaves both false, so, for example, GPS off and offline gives
	 * false even if the network provider is enabled.
	 */
	public boolean canGetLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		boolean gps_enabled = false;
		boolean network_enabled = false;
		try {
			gps_enabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (NetworkManager.getInstance()
					.isDeviceOnline(LoginActivity.this)) {
				network_enabled = locationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			}
		} catch (Exception ex) {
		}

		if (gps_enabled || network_enabled) {
			return true;
		}
		return false;
	}

	/**
	 * Colours the whole title grey and the whole data orange. The exclusive-exclusive flags keep
	 * text later inserted at either edge of a piece from taking its colour.
	 */
	public SpannableStringBuilder coloredTextDisplay(String title, String data) {
		SpannableStringBuilder str = new SpannableStringBuilder();
		SpannableString modifyData1 = new SpannableString(title);
		modifyData1
				.setSpan(
						new ForegroundColorSpan(ContextCompat.getColor(
								JioBeatPlanner.context, R.color.grey_color_theme_jbp)),
						0, modifyData1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.append(modifyData1);

		SpannableString modifyData2 = new SpannableString(data);
		modifyData2
				.setSpan(
						new ForegroundColorSpan(ContextCompat.getColor(
								JioBeatPlanner.context, R.color.orange_color_theme_jbp)),
						0, modifyData2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.append(modifyData2);

		return str;
	}

	/**
	 * Receives engine callbacks by event type and closes the progress dialog first, whatever the
	 * event.
	 */
	@Override
	public void handleEvent(int eventType, Object obj) {
		FileLogger.info(TAG, "Inside HandleEvent EventType : " + eventType,
				true);
		dismissProgressDialogue();

		switch (eventType) {
		case 0: // login
		case 228: { // forced login
			ApiPacket srvObjBase = (ApiPacket) obj;
			showNetworkSlowMessage(srvObjBase.requestTime);
			LoginResponse lr = (LoginResponse) srvObjBase.respBean;
			if (lr != null) {

				// An application-down response code is checked before the auth block is read, so
				// no login handling happens in that case.
				if (srvObjBase.respcode == AppConstants.APPLICATION_DOWN) {
					CustomToast.showToast(LoginActivity.this,
							mResources.getString(R.string.application_down));
				} else {
					ApiResponse.AuthToken authObj = lr.getCommonResponse();

					if (authObj != null) {

						// isMandatory decides the flow. A value of 1 always shows the version
						// dialog and stops. A value of 0 shows it once and sets RESET_IS_MANDATORY
						// to 1, so the next response carrying 0 goes on to
						// handleLoginResponseCode. A value of 2 goes straight on, and any other
						// value does nothing. A response with no auth object also goes straight
						// on.
						int x = authObj.getIsMandatory();
						int tempX = SPref.getInt("RESET_IS_MANDATORY");

						Log.v(TAG, "UserType:" + authObj.getUserType());
						SPref.setString("USERTYPE", authObj.getUserType());

						if (x == 1) {
							AppUtil.versionErrorDialog(this,
									authObj.getMandatoryMessage(), x);
						} else if (x == 0) {
							if (tempX == 0) {
								AppUtil.versionErrorDialog(this,
										authObj.getMandatoryMessage(), x);
								SPref.setInt("RESET_IS_MANDATORY", 1);
							} else {
								handleLoginResponseCode(lr,
										eventType == 228);
							}
						} else if (x == 2) {
							handleLoginResponseCode(lr,
									eventType == 228);
						}

					} else {
						handleLoginResponseCode(lr,
								eventType == 228);
					}
				}
			} else {
				FileLogger.info(TAG, "handleMessage():Json parsing error", true);
				CustomToast.showToast(LoginActivity.this,
						mResources.getString(R.string.invalid_response));
			}

			break;
		}
		// Only response code 100 with a non-null bean, a non-null result and status 5001 passes
		// every check; each failed check shows the unauthorized toast and returns, and any other
		// response code shows the failure toast.
		case 140: { // get my data
			ApiPacket srvObjBase = (ApiPacket) obj;
			FileLogger.debug(TAG, "handleGetMyDataResponse Enter", false);
			if (srvObjBase == null) {
				FileLogger.debug(TAG,
						"handleGetMyDataResponse Server Object is null", true);
				CustomToast.showToast(this,
						getString(R.string.get_mydata_failure));
				return;
			}
			if (srvObjBase.respcode == 100) {
				FileLogger.debug(TAG,
						"handleGetMyDataResponse Server Response is SUCCESS",
						false);
				AttendanceResponse mydataResp = (AttendanceResponse) srvObjBase.respBean;
				if (mydataResp == null) {
					FileLogger
							.debug(TAG,
									"handleGetMyDataResponse : Result Object is null",
									true);
					CustomToast.showToast(this,
							getString(R.string.unauthorized_user));
					return;
				}

				if (mydataResp.getResult() == null) {
					FileLogger
							.debug(TAG,
									"handleGetMyDataResponse : Result Object is null",
									true);
					CustomToast.showToast(this,
							getString(R.string.unauthorized_user));
					return;
				}
                if (mydataResp.getStatus() != 5001) {
					FileLogger
							.debug(TAG,
									"handleGetMyDataResponse : Result Object is null",
									true);
					CustomToast.showToast(this,
							getString(R.string.unauthorized_user));
					return;
                }
			} else {
				FileLogger
						.debug(TAG,
								"handleGetMyDataResponse ServerResponse Code os not Success "
										+ srvObjBase.respcode, true);
				CustomToast.showToast(this,
						getString(R.string.get_mydata_failure));
			}
			break;
		}

		default:
			break;
		}

	}

	/**
	 * Installs a touch listener on the content view so every later touch hides the soft keyboard.
	 * It returns false so the touch still reaches the views below, and a later call replaces the
	 * earlier listener.
	 */
	public void hideKeyboardFromScreen() {
		findViewById(android.R.id.content).setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent motionEvent) {
						InputMethodManager imm = (InputMethodManager) LoginActivity.this
								.getSystemService(Context.INPUT_METHOD_SERVICE);

						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
						return false;
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 returns from location settings and prompts again while location stays off;
		// request 340 returns from the OTP screen and clears both fields.
		if (requestCode == 1) {
			if (!canGetLocation()) {
				buildAlertMessageNoGps();
			}
		} else if (requestCode == 340) {
			usernameEditText.setText("");
			passwordEditText.setText("");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The dialog's OK both dismisses it and finishes the activity, so it always ends this screen.
	 */
	public void onCreateErrorDialog(final String title, final String message) {
		AlertDialog errorDialog;
		AlertDialog.Builder errorBuilder = new AlertDialog.Builder(LoginActivity.this);
		errorBuilder.setTitle(title);
		errorBuilder.setMessage(message);
		errorBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		errorBuilder.create();
		errorDialog = errorBuilder.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the listener added in onInit; this needs rootView to have been set there.
		rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

	}

	@Override
	public void onGlobalLayout() {

		// Example: with a root height of 2000 and a visible frame of 1200, keypadHeight is 800,
		// which is more than 300 (15%), so the keyboard counts as shown and the terms row is
		// hidden. The threshold keeps the system bars alone from being read as a keyboard.
		int currentHeight = rootView.getHeight();

		// Compare the current height with the previous height
		if (previousHeight != currentHeight) {

			Rect r = new Rect();
			rootView.getWindowVisibleDisplayFrame(r);
			int screenHeight = rootView.getRootView().getHeight();
			int keypadHeight = screenHeight - (r.bottom - r.top);
			boolean isKeyboardShown = keypadHeight > screenHeight * 0.15;

			if (isKeyboardShown) {
				TandC_ll.setVisibility(View.GONE);
			} else {
				TandC_ll.setVisibility(View.VISIBLE);
			}

			// Update the previous height
			previousHeight = currentHeight;
		}

	}

	/**
	 * Binds every view, sets up the headings and listeners, and restores the saved login state.
	 */
	public void onInit() {

		heading1 = (TextView) findViewById(R.id.heading_tv1);
		heading2 = (TextView) findViewById(R.id.heading_tv2);
		heading3 = (TextView) findViewById(R.id.heading_tv3);
		heading4 = (TextView) findViewById(R.id.heading_tv4);
		tnc = (TextView) findViewById(R.id.tnc);
		tnc_heading = (TextView) findViewById(R.id.tnc_heading);
		version = (TextView) findViewById(R.id.version_tv);
		usernameEditText = (TextInputEditText) findViewById(R.id.username_et);
		loginButton = (Button) findViewById(R.id.btn_login);
		passwordEditText = (TextInputEditText) findViewById(R.id.password_et);
		usernameEditText = (TextInputEditText) findViewById(R.id.username_et);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		TandC_ll = (LinearLayout) findViewById(R.id.TandC_ll);
		acceptTandC = (CheckBox) findViewById(R.id.tandcAccept);

		heading1.setText(headingString[0]);
		heading2.setText(headingString[1]);
		heading3.setText(headingString[2]);
		heading4.setText(headingString[3]);
		// Starts the form scrolled to the top.
		scrollView.fullScroll(ScrollView.FOCUS_UP);

		Typeface boldFont = AppUtil.getRobotoBoldTypeface(this);
		Typeface thinFont = AppUtil.getRobotoThinTypeface(this);

		heading1.setTypeface(boldFont);
		heading2.setTypeface(boldFont);
		heading3.setTypeface(boldFont);
		heading4.setTypeface(boldFont);
		loginButton.setTypeface(boldFont);

		rootView = findViewById(android.R.id.content);
		rootView.getViewTreeObserver()
				.addOnGlobalLayoutListener(LoginActivity.this);
		// Before the first layout the height is 0, so the first onGlobalLayout pass with a real
		// height runs the keyboard check.
		previousHeight = rootView.getHeight();
		TandC();
		showPswd();
		setVersion();
		enableDisableButton();
		hideKeyboardFromScreen();

		// The local tnc holds the saved acceptance flag and shadows the TextView field inside this
		// method. Prefill happens only when a non-empty domain id was saved and the flag is "1".
		String domainid=SPref.getPersistentString("DOMAINID_PERSPREF");
		String tnc=SPref.getPersistentString("IST&CACCEPTED");
		if(domainid!=null &&  !domainid.equals("") && tnc.equals("1")){
			usernameEditText.setText(domainid);
			acceptTandC.setChecked(true);
		}
		else {
			usernameEditText.setText("");
			acceptTandC.setChecked(false);
		}


		loginButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				onLoginClick();
			}
		});

		// Added after the prefill, so the setText above does not fire it. Typing any other user
		// name unticks the box, so that user must accept the terms again.
		usernameEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String input_username = usernameEditText.getText().toString()
						.trim();
				String user_name = LocationSyncUtil.getUserNameFromSPref();

				if (input_username.equals(user_name)) {
					acceptTandC.setChecked(true);
				} else {
					acceptTandC.setChecked(false);
				}
			}
		});

		// Sets this boolean preference to true every time the screen initializes.
		SPref.setBoolean("isJioFormsEnabled", true);
	}

	/**
	 * Runs the gates in order and stops at the first that fails: device security, then network
	 * time, then location (skipped for the matching model), then connectivity, then field
	 * validation. Only after all of them is the request sent without the force flag.
	 */
	public void onLoginClick() {
		hideKeyboardFromScreen(usernameEditText);

		if (!isSecure()) {
			return;
		}

		// The network-time check is skipped when either the ST_BUILD or the ST_DEVVPN server flag
		// is set. The time-error dialog's button only dismisses it, so the login attempt ends
		// there.
		if (!ServerConfig.ST_BUILD && !ServerConfig.ST_DEVVPN && !AppUtils.isNetworkTime()) {
			AppUtil.timeError(this, new OnClickListener() {
				@Override
				public void onClick(View view) {

					((Dialog) view.getTag()).dismiss();
				}
			});

			return;
		}

		// Devices whose model matches skip canGetLocation and go straight to the connectivity and
		// field checks.
		if (deviceModel.toLowerCase().contains(vivoModel.toLowerCase())) {
			if (!NetworkManager.getInstance().isDeviceOnline(this)) {
				CustomToast.showToast(LoginActivity.this,
						mResources.getString(R.string.network_unavailable));
			} else if (isValidData()) {
				hideKeyboardFromScreen(usernameEditText);
				sendUserLoginRequest(false);
			}

		} else if (!canGetLocation()) {
			buildAlertMessageNoGps();

		} else if (!NetworkManager.getInstance().isDeviceOnline(this)) {
			CustomToast.showToast(LoginActivity.this,
					mResources.getString(R.string.network_unavailable));
		} else if (isValidData()) {
			hideKeyboardFromScreen(usernameEditText);
			sendUserLoginRequest(false);
		}
	}

	@Override
	protected void onResume() {
		// Registers as curActivity on every resume, so engine responses reach this screen again
		// after the user returns from settings or another activity.
		super.onResume();
		if (statMachineObj == null) {
			statMachineObj = UiStateMachine.getInstance();
		}

		// Stops the fused location service while the login screen is in front.
		EngineController.getInstance().stopFusedLocationService(this);
		statMachineObj.curActivity = this;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Builds the login request from the trimmed credentials, the device id, the force flag, the
	 * FCM token and the device IP. The token is read from the "<app_name>_GCM" preferences and
	 * defaults to "0" when none is saved.
	 */
	public void sendUserLoginRequest(boolean isForceLogin) {
		String deviceId = DeviceInfo.getDeviceID(this);
		String username = usernameEditText.getText().toString().trim();
		String password = passwordEditText.getText().toString().trim();
		SharedPreferences gcmPref = getSharedPreferences(
				getResources().getString(R.string.app_name) + "_GCM",
				MODE_PRIVATE);
		String registrationId = gcmPref.getString("FCM_TOKEN", "0");
		String ipAddress = NetworkAddressUtil.getDeviceIPAddress(this);
		DeviceInfoRequest2 usrLoginReq = new DeviceInfoRequest2(username,
				password, deviceId, isForceLogin,registrationId,ipAddress);
		Object srvReq = usrLoginReq;

		// Queued as engine request type 0 with the loading text; the reply comes back through
		// handleEvent.
		checkResponse(baseEngObj
				.addEngineRequest(0, srvReq),
				getString(R.string.loading), false);

	}

}
