/*
 * Drives a visit report form with purpose, status and reason spinners, contact fields, and links
 * to a demo screen and a plan picker whose outcomes come back through onActivityResult. onCreate
 * reads the visited entity and form type from intent extras and a value list from preferences,
 * then initCreate wires the buttons and showForm builds the spinners and restores any draft stored
 * under KEY_JSV_SAVE. Submit validates and, when a mobile number is given, runs a code request and
 * a verification dialog (requests 255 and 256). It then saves the draft, flattens it into a
 * checkout comment and sends it through checkOutSelfBeat (request 142) or formUtil. handleEvent
 * routes every response, either uploading an image (143) or finishing with a refresh result.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidgets;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.VisitReport2;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.MobileNumberRequest2;
import reliance.jiobeatplannerx.beans.network.OtpRequest2;
import reliance.jiobeatplannerx.beans.network.ProgressResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.network.DefaultResultResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Nearly every view field below is assigned inside initCreate or showForm, so the listeners and
 * validateForm depend on showForm having run at least once. The form draft is not held in a field:
 * it passes through the KEY_JSV_SAVE preference as JSON, written by saveFormData and read back by
 * showForm, handleSubmitButtonClick and checkOutSelfBeat.
 */
public class JSVFormActivity extends BaseActivity {
    private final String TAG = JSVFormActivity.class.getSimpleName();
    /**
     * The code-entry dialog built by dvc. Holding it here lets dvc dismiss an older dialog before
     * it builds a new one after a resend, lets case 256 of handleEvent close it after a verified
     * code, and lets onDestroy close it with the activity.
     */
    Dialog dialog;
    /**
     * Value list parsed from the JSV_LOVS1 preference in onCreate. showForm takes the purpose and
     * reason-lost options from it, and checkOutSelfBeat maps the chosen values to their ids. It
     * stays null when the preference is empty, and both of those methods dereference it.
     */
    FormWidgets jsvLov;
    /**
     * Form description from the FORM_OBJECT extra. showForm compares its page count with formIndex
     * to choose which buttons to show, and handleSubmitButtonClick sends its display name as the
     * business-type entry of the checkout comment.
     */
    FormList.FormData2 formObj;
    /**
     * One-based page number. onCreate sets it to 1 and showIncompleteFormErrorMessage changes it.
     * showForm hides the previous button on page 1 and swaps next for submit and save on the last
     * page.
     */
    int formIndex;
    Spinner purpose;
    Spinner status;
    TextView buildingId;
    TextView buildingName;
    EditText orn;
    LinearLayout planSelector_ll;
    Spinner reasonLost;
    RelativeLayout ornLL;
    LinearLayout reasonLL;
    TextView dateEdit;
    TextView demo;
    TextView demoStatus;
    TextView plan;
    TextView planStatus;
    TextView reason;
    ScrollView scrollView;
    private Button saveButton;
    LinearLayout followupReason;
    RelativeLayout dateLL;
    RelativeLayout timeLL;
    TextView timeEdit;
    TextView dvc;
    TextView dvcStatus;
    private Button submitButton;
    private Button prevButton;
    private Button nextButton;
    TextView info = null;
    TextView close = null;
    /**
     * Read from the IS_FORM_EDIT extra in onCreate.
     */
    boolean isFromEdit = false;
    /**
     * Read from the IS_FORMS_ONLY extra. When it is true, showForm hides the submit button even on
     * the last page, so the form can only be saved as a draft.
     */
    boolean isFormsOnly = false;
    TextView designation = null;
    EditText name;
    EditText designationVal;
    EditText mobile;
    LinearLayout mobileLL;
    EditText otp1;
    EditText otp2;
    EditText otp3;
    EditText otp4;
    EditText otp5;
    EditText otp6;
    EditText flat;
    RadioGroup mobileprovided;
    EditText remarks;
    Spinner reasonVal;
    LinearLayout designation_ll;
    LinearLayout flat_ll;
    Button btn_done2;
    /**
     * Extra key that openApp puts, with an empty value, on the launch intent of the external app.
     */
    static final String USERID = "USERID";
    /**
     * Name of the intent extra that onCreate found, for example "CHANNEL_DETAILS". It selects the
     * checkout branch in checkOutSelfBeat, the image type and the preference cleared in
     * handleEvent, and, with "-val" appended, the preference holding the form type sent with
     * checkout.
     */
    String feedbackFormType;
    /**
     * Entity from the PlannerStore-typed extras. showForm fills the building id and name from it,
     * and saveFormData copies them into the draft, so this form reads it even when another extra
     * selected the form type.
     */
    PlannerStore poB;
    BeatStore storeInfo = null;
    StoreVisitRecord locationX;
    PlaceResult placeX;
    /**
     * Helper used to check out planned beats, to change page data and to go back after request 9.
     * It is not assigned in the code shown here.
     */
    FeedbackFormController formUtil;
    /**
     * Debounce flag shared by the six code boxes' delete-key listeners. While it is true a delete
     * press is ignored; a posted runnable clears it after blocktime milliseconds (500 for the
     * sixth box).
     */
    boolean block = false;
    int blocktime = 10;
    TextView pos;
    /**
     * Plan name returned by the plan picker (result 346) or restored from the draft. It stays ""
     * until then, and saveFormData stores it as the draft's jsvplan.
     */
    String selectedPlan = "";
    LinearLayout containerLLView;
    LinearLayout form_template_save_submit_ll;
    TextView orn_tv;
    TextView detailsHeading_tv;
    /**
     * Purpose labels compared with the purpose spinner's selection. BA switches the form to
     * society wording (Acquired/Not Interested statuses and a Society ID field). CA and OJT take
     * the reason-lost list from the value list and require the plan selector to be completed.
     */
    String CA = "Customer Acquisition";
    String BA = "Building Acquisition";
    String OJT = "Customer Winback";
    /**
     * Set by the time field's click listener when the chosen follow-up date equals today's date in
     * dd-MM-yyyy form. The time picker callback then rejects times earlier than the current hour
     * and minute.
     */
    boolean isToday = false;
    /**
     * Resend budget for the code dialog, parsed when the activity object is created. The
     * JSV_OTPRESEND_ATTEMPTS preference must hold an integer string, or Integer.parseInt throws
     * during construction.
     */
    int maxAttempts = Integer.parseInt(SPref.getString("JSV_OTPRESEND_ATTEMPTS"));
    /**
     * Remaining resends. handleSubmitButtonClick resets it to maxAttempts, each resend click in
     * dvc decrements it, and at 0 dvc leaves the resend link disabled.
     */
    int attemptsLeft = maxAttempts;
    /**
     * Guard against duplicate checkout requests. checkOutSelfBeat sets it before sending request
     * 142 and a posted runnable clears it one second later, so a second tap within that second
     * sends nothing.
     */
    boolean isRequestSent = false;
    /**
     * Returns the distance from storeLocation to the last location held by SPref, cast to int so
     * the fraction is dropped, for example 37.9 becomes 37. It returns 0 when storeLocation or the
     * last location is null, or when the lookup throws, because the exception is caught and only
     * printed.
     */
    private int distanceCheck(LatLng storeLocation) {
        float distance = 0.0f;
        try {
            // The last location is fetched three times: once for the null check and once each for
            // latitude and longitude.
            if (storeLocation != null && SPref.getLastLocation(this, false, false) != null)
                distance = AppUtil.distanceBetween(storeLocation, new LatLng(SPref.getLastLocation(this, false, false).getLatitude(), SPref.getLastLocation(this, false, false).getLongitude()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) distance;
    }

    /**
     * Submit flow. It resets the resend budget, validates, and then either asks for a code when a
     * mobile number is given and not yet verified, or saves the draft, builds the checkout comment
     * and shows a confirmation whose positive button performs the checkout. Case 256 of
     * handleEvent calls it again with otp true after a code is verified, so the second pass skips
     * the code request.
     */
    private void handleSubmitButtonClick(boolean validateForm, boolean otp) {
        // Each submission starts with the full resend budget, which dvc shows as
        // "attemptsLeft/maxAttempts".
        attemptsLeft = maxAttempts;
        boolean flag = false;
        try {
            // validateForm shows its own toast for each failed rule. The ParseException can only
            // come from parsing today's follow-up date and time; it leaves flag false after a
            // generic toast.
            flag = validateForm();
        } catch (ParseException parseException) {
            parseException.printStackTrace();
            CustomToast.showToast(this, "Invalid input");
        }

        if (flag) {
            String s = mobileprovided.getCheckedRadioButtonId() == R.id.radioYes ? "Yes" : "No";
            // With "Yes" selected and no verification yet, the flow stops here. The response to
            // request 255 reaches handleEvent, which opens the dvc dialog, and a verified code
            // comes back into this method with otp true.
            if (s.equals("Yes") && otp == false) {
                MobileNumberRequest2 reqBean = new MobileNumberRequest2();
                reqBean.setMobileNo(mobile.getText().toString());
                showProgressDialogue("Generating Sales Visit Code...", false);
                baseEngObj.addEngineRequest(255, reqBean);
            } else {
                // The draft is written without finishing the activity, so the read below parses
                // exactly what is on screen now.
                saveFormData(false);
                String data = SPref.getString("KEY_JSV_SAVE");
                VisitReport2 store = new Gson().fromJson(data, VisitReport2.class);
                // LinkedHashMap keeps insertion order, so the entries reach
                // AppUtil.convertFormDataInKeyValuePair in the order they are put here and the
                // comment lists them in that order.
                LinkedHashMap<String, String> requestParams = new LinkedHashMap<>();
                requestParams.put(getString(R.string.key_business_type), formObj.getDisplayName());
                requestParams.put("Building Id", store.getBuildingid());
                requestParams.put("Building Name", store.getBuildingname());
                requestParams.put("Purpose", store.getPurpose());
                requestParams.put("JioFiber Demo", store.getJsvdemo());
                requestParams.put("videoLanguage", SPref.getString("JSVVideoLanguageName"));
                requestParams.put("Recommended Plan", store.getJsvplan());
                requestParams.put("Status", store.getStatus());
                // The same draft field is labelled by purpose: "Society ID." for BA and the
                // ORN/permission label for every other purpose, matching the label showForm puts
                // on the field.
                if (store.getPurpose().equals(BA)) {
                    requestParams.put("Society ID.", store.getOrn());
                } else {
                    requestParams.put("ORN/Permission Doc No.", store.getOrn());
                }
                requestParams.put("Reason Lost", store.getReasonlost());
                // Date and time are joined with a space and trimmed, so a date with an empty time
                // produces just the date, with no trailing space.
                requestParams.put("Follow-up Date", (store.getFollowupdate() + " " + store.getFollowuptime()).trim());
                requestParams.put("follow-up Reason", store.getFollowupReason());
                requestParams.put("Remarks", store.getRemarks());
                requestParams.put("Name", store.getName());
                requestParams.put("Mobile No. Provided", store.getMobileprovided());
                requestParams.put("Mobile", store.getMobile());
                requestParams.put("Flat No/House No", store.getFlat());
                requestParams.put("Designation", store.getDesignation());
                // The location is captured before the validity check and used unchanged inside the
                // confirmation listener, so checkout reports the position read at submit time, not
                // at the moment of confirmation.
                final double lat = SPref.getLastLatitude();
                final double lng = SPref.getLastLongitude();

                // An invalid last location stops submission before the comment is built or stored.
                if (!AppUtil.checkLastLocationValidity()) {
                    showLastLocationInvalidMessageToast(JSVFormActivity.this, true);
                    return;
                }

                // The comment is kept in checkOutComments_JSV because the status-5050 retry paths
                // in handleEvent resend it with FormUtils after the user confirms.
                String checkOutComment = AppUtil.convertFormDataInKeyValuePair(requestParams);
                Log.d("checkOutComments_JSV",""+checkOutComment);
                SPref.setString("checkOutComments_JSV", checkOutComment);

                // A comment longer than KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE is refused and the
                // stored copy is blanked, so a later retry cannot send the oversized text.
                if (checkOutComment.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                    SPref.setString("checkOutComments_JSV", "");
                    return;
                }

                // Two listeners: the first performs the checkout, and the second closes the dialog
                // that AppUtil attaches as the view's tag.
                AppUtil.showNoMoreFormSubmitConfirmAlert(this, new OnClickListener() {
                    public void onClick(View view) {
                        // Planned beats are checked out by formUtil with storeInfo. All other form
                        // types go through checkOutSelfBeat with a bean chosen below.
                        if (feedbackFormType == "PLANNED_DETAILS") {
                            formUtil.checkOutPlannedBeat(storeInfo, checkOutComment, lat, lng);
                        } else {
                            BaseBean baseBean = null;
                            if (poB != null) {
                                // poB is passed only for the listed type codes; for any other code
                                // baseBean stays null. placeX, locationX and storeInfo are tried
                                // in that order only when poB is null.
                                baseBean = (poB.getType() == 1 || poB.getType() == 3 || poB.getType() == 4 || poB.getType() == 8 || poB.getType() == 10 || poB.getType() == 11 || poB.getType() == 16 || poB.getType() == 12 || poB.getType() == 17 || poB.getType() == 13) ? poB : null;
                            } else if (placeX != null) {
                                baseBean = placeX;
                            } else if (locationX != null) {
                                baseBean = locationX;
                            } else if (storeInfo != null) {
                                baseBean = storeInfo;
                            }
                            checkOutSelfBeat(checkOutComment, lat, lng, baseBean);
                        }
                    }
                }, new OnClickListener() {
                    public void onClick(View view) {
                        // The tag check keeps the cancel click from failing when no dialog was
                        // attached.
                        if (view.getTag() != null && (view.getTag() instanceof Dialog)) {
                            ((Dialog) view.getTag()).dismiss();
                        }
                    }
                });
            }

        }

    }

    /**
     * Hides the soft keyboard for whatever window the activity shows. The OTP text watcher calls
     * it once the sixth digit is typed.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // if no view has focus, fall back to a new view
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) currentFocusedView = new View(activity);
        // RESULT_UNCHANGED_SHOWN is passed as the flags argument of hideSoftInputFromWindow.
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);

    }

    /**
     * One-time setup called from onCreate. It finds the fixed views, gives the info and close
     * views the icon font, builds the form through showForm and then attaches the save, submit and
     * close handlers.
     */
    private void initCreate() {
        scrollView = findViewById(R.id.form_template_container_sv);
        // This layout is created here and cleared at the start of each showForm call.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(containerLLParams);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));
        saveButton = findViewById(R.id.save_form_template_button);
        submitButton = findViewById(R.id.submit_form_template_button);
        prevButton = findViewById(R.id.prev_form_template_button);
        nextButton = findViewById(R.id.next_form_template_button);
        detailsHeading_tv = findViewById(R.id.detailsHeading_tv);
        detailsHeading_tv = (TextView) findViewById(R.id.detailsHeading_tv);
        designationVal = findViewById(R.id.designationVal);
        designation = findViewById(R.id.designation);
        form_template_save_submit_ll = findViewById(R.id.form_template_save_submit_ll);
        orn_tv = findViewById(R.id.orn);
        designation_ll = findViewById(R.id.designation_ll);
        info = findViewById(R.id.info);
        // The icon typeface is what makes the icon_info and icon_close strings render as glyphs;
        // the text size of 20 applies to those glyphs.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);
        close = findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        // showForm must run before the save and submit handlers can be used, because saveFormData
        // and validateForm read the spinners and fields that it assigns.
        showForm();
        saveButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // true makes saveFormData show a confirmation toast and finish the activity after
                // storing the draft.
                saveFormData(true);
            }
        });

        submitButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Both flags false: validation runs, and a provided mobile number leads to the
                // code request before any checkout.
                handleSubmitButtonClick(false, false);
            }
        });

        close.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Closing discards unsaved edits; only the save button or the submit path writes
                // the KEY_JSV_SAVE draft.
                finish();
            }
        });
    }

    /**
     * Reads ApplicationInfo.enabled for the package. A missing package is caught and reported as
     * false.
     */
    private static boolean isAppEnabled(Context context, String packageName) {
        boolean enabled = false;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (ai != null) {
                enabled = ai.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return enabled;
    }

    /**
     * An installed package is detected by getPackageInfo returning without NameNotFoundException;
     * the exception is printed and false is returned.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Launches another installed app by package name. It checks installed first, then enabled, and
     * shows a toast naming the app for whichever check fails.
     */
    public static void openApp(Context context, String appName, String packageName) {
        if (isAppInstalled(context, packageName)) {
            if (isAppEnabled(context, packageName)) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                intent.putExtra(USERID, "");
                context.startActivity(intent);
            } else {
                CustomToast.showToast(context, appName + " App is not enabled.");
            }
        } else {
            CustomToast.showToast(context, appName + " App is not installed.");
        }
    }

    /**
     * Builds and resets the single form page. It sets button visibility for the current page,
     * finds the field views, fills the purpose spinner from jsvLov, and attaches the purpose and
     * status listeners that rebuild the dependent lists and rows. It also wires the date and time
     * pickers and, when a draft exists in KEY_JSV_SAVE, restores it in three stages: immediately,
     * after 500 ms and after 1000 ms. Calling it again rebinds every listener and reruns the
     * restore.
     */
    private void showForm() {

        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        // Scrolling to the top makes a rebuilt page start at its first field.
        scrollView.fullScroll(ScrollView.FOCUS_UP);

        if (formIndex == 1) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }

        // Only the last page shows submit and save; earlier pages show next instead. With a
        // one-page form and formIndex 1, previous and next are both hidden and submit and save are
        // both shown.
        if (formIndex == formObj.getFormPages()) {
            nextButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

        // Applied after the page check, so forms-only mode hides submit on the last page too.
        if (isFormsOnly) {
            submitButton.setVisibility(View.GONE);
        }

        ornLL = (RelativeLayout) findViewById(R.id.ornLL);
        reasonLL = (LinearLayout) findViewById(R.id.reasonLostLL);
        followupReason = (LinearLayout) findViewById(R.id.followupReason);
        timeLL = (RelativeLayout) findViewById(R.id.timell);
        dateLL = (RelativeLayout) findViewById(R.id.datell);
        buildingId = (TextView) findViewById(R.id.bidVal);
        buildingName = (TextView) findViewById(R.id.bnameVal);
        orn = (EditText) findViewById(R.id.ornVal);
        purpose = (Spinner) findViewById(R.id.purposeVal);
        status = (Spinner) findViewById(R.id.statusVal);
        reasonLost = (Spinner) findViewById(R.id.reasonLostVal);
        demo = (TextView) findViewById(R.id.demo);
        demoStatus = (TextView) findViewById(R.id.demoStatus);
        plan = (TextView) findViewById(R.id.plan);
        planStatus = (TextView) findViewById(R.id.planStatus);
        dateEdit = (TextView) findViewById(R.id.dateedit);
        timeEdit = (TextView) findViewById(R.id.timeedit);
        dvc = (TextView) findViewById(R.id.dvc);
        dvcStatus = (TextView) findViewById(R.id.dvcStatus);
        pos = (TextView) findViewById(R.id.pos);
        reason = (TextView) findViewById(R.id.reason);
        planSelector_ll = (LinearLayout) findViewById(R.id.planSelector_ll);
        flat_ll = (LinearLayout) findViewById(R.id.flat_ll);
        // The building id and name shown here come from poB and are disabled so they cannot be
        // edited; saveFormData copies the same two values from poB rather than from these views.
        buildingId.setText(poB.getPartnerPrmId());
        buildingId.setEnabled(false);
        buildingName.setText(poB.getShopContactName());
        buildingName.setEnabled(false);
        mobileLL = findViewById(R.id.ll_mob);
        name = findViewById(R.id.nameVal);
        mobile = findViewById(R.id.mobileVal);

        flat = findViewById(R.id.flatVal);
        reasonVal = findViewById(R.id.reasonVal);

        mobileprovided = findViewById(R.id.radioGroupMob);

        remarks = findViewById(R.id.remarksVal);
        mobileLL.setVisibility(View.VISIBLE);

        // The form starts with "Yes" checked, so the mobile row is visible and the mobile number
        // is required unless the user switches to "No".
        RadioButton rb = findViewById(R.id.radioYes);
        rb.setChecked(true);
        // Only the mobile row's visibility follows the radio choice. saveFormData stores an empty
        // mobile when "No" is checked, so a number typed earlier is not sent.
        mobileprovided.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.radioYes) {
                    mobileLL.setVisibility(View.VISIBLE);
                } else {
                    mobileLL.setVisibility(View.GONE);
                }

            }
        });

        // Opens an external app by package name; openApp shows a toast if it is missing or
        // disabled. The status listener hides this link for BA acquisitions.
        pos.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                openApp(JSVFormActivity.this, "Jio Pos", "com.ril.rposfttx");
            }
        });
        // Request code 145. The demo screen's result codes 344 and 345 set the demo status to
        // Skipped or Completed in onActivityResult, and validateForm refuses submission while the
        // status reads "Not Completed".
        demo.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(JSVFormActivity.this, JSVDemoActivity.class);
                startActivityForResult(intent, 145);
            }
        });

        // Request code 146. Result 346 carries the plan name in the "plan" extra, which becomes
        // selectedPlan and the plan status text.
        plan.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(JSVFormActivity.this, JSVPlanSelectorActivity.class);
                startActivityForResult(intent, 146);
            }
        });

        // The CA reason list starts with a blank entry, so index 0 is blank. The status listener
        // selects index 0 for CA and OJT losses, which makes the user choose a reason explicitly.
        final ArrayList<String> spinnerArrayca = new ArrayList<String>();
        spinnerArrayca.add("");

        // Filled with a fixed set of reasons only when the value list has a "Reason Lost BA"
        // widget; the widget's own values are not read.
        final ArrayList<String> spinnerArrayba = new ArrayList<String>();

        final ArrayList<String> spinnerArray2 = new ArrayList<String>();
        final ArrayList<String> spinnerArrayreason = new ArrayList<String>();
        // Values come from comma-separated strings and are not trimmed: "A,B,C" gives three
        // entries, while "A, B" keeps a leading space on " B", and the purpose comparisons against
        // CA, BA and OJT are exact.
        for (int i = 0; i < jsvLov.getWidgets().size(); i++) {
            if (jsvLov.getWidgets().get(i).getFieldName().equals("Reason Lost CA")) {
                String[] b = jsvLov.getWidgets().get(i).getWidgetValues().split(",");
                for (int j = 0; j < b.length; j++) {
                    spinnerArrayca.add(b[j]);

                }

            } else if (jsvLov.getWidgets().get(i).getFieldName().equals("Reason Lost BA")) {
                spinnerArrayba.add("Society demanding commercial");
                spinnerArrayba.add("Society demanding special scheme");
                spinnerArrayba.add("Building Already RFSed");
                spinnerArrayba.add("Society premises under renovation");
                spinnerArrayba.add("Other operator/LCO issue");
                spinnerArrayba.add("Others- Mention Reason in Remarks");
            } else if (jsvLov.getWidgets().get(i).getFieldName().equals("Purpose")) {
                String[] b = jsvLov.getWidgets().get(i).getWidgetValues().split(",");
                for (int j = 0; j < b.length; j++) {
                    spinnerArray2.add(b[j]);
                }
            }

        }

        // Single-blank list used as the reason-lost options for purposes other than BA, CA and
        // OJT, so those purposes offer no reason to pick.
        final ArrayList<String> spinnerArraydummy = new ArrayList<String>();
        spinnerArraydummy.add("");
        // Each list gets a trailing blank that serves as the hint entry. Selecting size() - 1
        // picks it; for purpose values "X,Y" the list becomes [X, Y, ""] and index 2 is the blank.
        spinnerArrayca.add("");
        spinnerArrayba.add("");
        spinnerArray2.add("");

        HintSpinnerAdapter purposeAdapter = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArray2);
        purposeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // HintSpinnerAdapter wraps the list directly, and later code reads spinner items by
        // position from the same lists.
        purpose.setAdapter(purposeAdapter);
        purpose.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
        purpose.setPrompt("Select Purpose");
        if (!TextUtils.isEmpty("")) {
            int i = 0;
            for (String s : spinnerArray2) {
                if (s.equals("")) {
                    purpose.setSelection(i);
                    break;
                }
                i++;
            }
        } else {
            // This branch places the purpose spinner on its trailing blank entry.
            purpose.setSelection(spinnerArray2.size() - 1);
        }

        // Status options start empty. The purpose listener and the draft restore clear and refill
        // this same list instance and hand it to a new adapter each time.
        final ArrayList<String> spinnerArray3 = new ArrayList<String>();

        HintSpinnerAdapter statusAdapter = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArray3);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        status.setAdapter(statusAdapter);
        status.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
        status.setPrompt("Select Status");
        if (!TextUtils.isEmpty("")) {
            int i = 0;
            for (String s : spinnerArray3) {
                if (s.equals("")) {
                    status.setSelection(i);
                    break;
                }
                i++;
            }
        } else {
            status.setSelection(spinnerArray3.size() - 1);
        }
        // Rows that depend on status start hidden; the status listener shows the row that matches
        // the selected status.
        ornLL.setVisibility(View.GONE);
        reasonLL.setVisibility(View.GONE);
        followupReason.setVisibility(View.GONE);
        dateLL.setVisibility(View.GONE);
        timeLL.setVisibility(View.GONE);
        // Rebuilds the status, follow-up reason and reason-lost lists for the chosen purpose in
        // three branches: BA, CA or OJT, and any other purpose including the blank hint. Each
        // branch also sets the heading, the ORN label and its length filter, and the designation
        // and flat rows. The text fields it touches (ORN, flat, designation) are cleared, which is
        // why the draft restore puts saved values back later.
        purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                // BA uses Acquired, Not Interested and Follow-Up as statuses, hides and clears the
                // flat field, shows the designation row that validateForm then requires, and makes
                // the plan selector INVISIBLE, which keeps its layout space.
                if (parent.getItemAtPosition(pos).toString().equals(BA)) {
                    spinnerArray3.clear();
                    spinnerArray3.add("Acquired");
                    spinnerArray3.add("Not Interested");
                    spinnerArray3.add("Follow-Up");
                    spinnerArray3.add("");

                    spinnerArrayreason.clear();
                    spinnerArrayreason.add("Appointment Confirmed");
                    spinnerArrayreason.add("Call me later");
                    spinnerArrayreason.add("KDM/Customer not Reachable");
                    spinnerArrayreason.add("Decide Later");
                    spinnerArrayreason.add("");

                    flat_ll.setVisibility(View.GONE);
                    flat.setText("");
                    HintSpinnerAdapter adapter2 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArray3);
                    adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    status.setAdapter(adapter2);
                    status.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                    status.setPrompt("Select Status");
                    if (!TextUtils.isEmpty("")) {
                        int i = 0;
                        for (String s : spinnerArray3) {
                            if (s.equals("")) {
                                status.setSelection(i);
                                break;
                            }
                            i++;
                        }
                    } else
                        status.setSelection(spinnerArray3.size() - 1);


                    HintSpinnerAdapter adapter4 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayba);
                    adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    reasonLost.setAdapter(adapter4);
                    reasonLost.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                    reasonLost.setPrompt("Select Reason Lost");

                    detailsHeading_tv.setText("KDM/Customer Details");
                    planSelector_ll.setVisibility(View.INVISIBLE);
                    orn_tv.setText("Society ID.:");
                    orn.setText("");
                    // An empty filter array removes the 12-character cap that the other branches
                    // put on the ORN field, so Society IDs have no length limit.
                    orn.setFilters(new InputFilter[]{});


                    if (!TextUtils.isEmpty("")) {
                        int i = 0;
                        for (String s : spinnerArrayba) {
                            if (s.equals("")) {
                                reasonLost.setSelection(i);
                                break;
                            }
                            i++;
                        }
                    } else {
                        // The BA reason-lost spinner goes to its trailing blank, and the follow-up
                        // reason spinner is given its BA list here, with the KDM wording.
                        reasonLost.setSelection(spinnerArrayba.size() - 1);


                        HintSpinnerAdapter adapter5 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayreason);
                        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        reasonVal.setAdapter(adapter5);
                        reasonVal.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                        reasonVal.setPrompt("Follow Up Reason");
                        if (!TextUtils.isEmpty("")) {
                            int i = 0;
                            for (String s : spinnerArrayreason) {
                                if (s.equals("")) {
                                    reasonVal.setSelection(i);
                                    break;
                                }
                                i++;
                            }
                        } else
                            reasonVal.setSelection(spinnerArrayreason.size() - 1);
                        designation_ll.setVisibility(View.VISIBLE);
                    }

                } else if (!parent.getItemAtPosition(pos).toString().equals(CA) && !purpose.getSelectedItem().toString().equals(OJT)) {
                    spinnerArray3.clear();
                    spinnerArray3.add("Won");
                    spinnerArray3.add("Lost");
                    spinnerArray3.add("Follow-Up");
                    spinnerArray3.add("");

                    spinnerArrayreason.clear();
                    spinnerArrayreason.add("Appointment Confirmed");
                    spinnerArrayreason.add("Call me later");
                    spinnerArrayreason.add("Customer not Reachable");
                    spinnerArrayreason.add("Decide Later");
                    spinnerArrayreason.add("");

                    flat_ll.setVisibility(View.VISIBLE);

                    HintSpinnerAdapter adapter5 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayreason);
                    adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    reasonVal.setAdapter(adapter5);
                    reasonVal.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                    reasonVal.setPrompt("Follow Up Reason");
                    if (!TextUtils.isEmpty("")) {
                        int i = 0;
                        for (String s : spinnerArrayreason) {
                            if (s.equals("")) {
                                reasonVal.setSelection(i);
                                break;
                            }
                            i++;
                        }
                    } else
                        reasonVal.setSelection(spinnerArrayreason.size() - 1);

                    HintSpinnerAdapter adapter2 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArray3);
                    adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    status.setAdapter(adapter2);
                    status.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                    status.setPrompt("Select Status");

                    HintSpinnerAdapter adapter3 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArraydummy);
                    adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    reasonLost.setAdapter(adapter3);
                    reasonLost.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                    reasonLost.setPrompt("Select Reason Lost");
                    detailsHeading_tv.setText("Customer Details");
                    planSelector_ll.setVisibility(View.VISIBLE);
                    orn_tv.setText("ORN/Permission Doc No. : *");
                    orn.setText("");
                    // LengthFilter(12) stops typing after 12 characters; validateForm additionally
                    // requires exactly 12 when the status is Won.
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(12);
                    orn.setFilters(FilterArray);

                    if (!TextUtils.isEmpty("")) {
                        int i = 0;
                        for (String s : spinnerArraydummy) {
                            if (s.equals("")) {
                                reasonLost.setSelection(i);
                                break;
                            }
                            i++;
                        }
                    } else
                        reasonLost.setSelection(spinnerArraydummy.size() - 1);
                    designation_ll.setVisibility(View.GONE);
                    designationVal.setText("");
                } else {
                    spinnerArray3.clear();
                    spinnerArray3.add("Won");
                    spinnerArray3.add("Lost");
                    spinnerArray3.add("Follow-Up");
                    spinnerArray3.add("");

                    spinnerArrayreason.clear();
                    spinnerArrayreason.add("Appointment Confirmed");
                    spinnerArrayreason.add("Call me later");
                    spinnerArrayreason.add("Customer not Reachable");
                    spinnerArrayreason.add("Decide Later");
                    spinnerArrayreason.add("");

                    flat_ll.setVisibility(View.VISIBLE);

                    HintSpinnerAdapter adapter2 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArray3);
                    adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    status.setAdapter(adapter2);
                    status.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                    status.setPrompt("Select Status");
                    if (!TextUtils.isEmpty("")) {
                        int i = 0;
                        for (String s : spinnerArray3) {
                            if (s.equals("")) {
                                status.setSelection(i);
                                break;
                            }
                            i++;
                        }
                    } else
                        status.setSelection(spinnerArray3.size() - 1);


                    HintSpinnerAdapter adapter3 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayca);
                    adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    reasonLost.setAdapter(adapter3);

                    detailsHeading_tv.setText("Customer Details");
                    planSelector_ll.setVisibility(View.VISIBLE);
                    orn_tv.setText("ORN/Permission Doc No. : *");
                    orn.setText("");
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(12);
                    orn.setFilters(FilterArray);

                    reasonLost.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                    reasonLost.setPrompt("Select Reason Lost");
                    if (!TextUtils.isEmpty("")) {
                        int i = 0;
                        for (String s : spinnerArrayca) {
                            if (s.equals("")) {
                                reasonLost.setSelection(i);
                                break;
                            }
                            i++;
                        }
                    } else {
                        // The CA reason-lost spinner is placed on its trailing blank, and the
                        // follow-up reason list is attached only in this branch of the block.
                        reasonLost.setSelection(spinnerArrayca.size() - 1);

                        HintSpinnerAdapter adapter5 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayreason);
                        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        reasonVal.setAdapter(adapter5);
                        reasonVal.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                        reasonVal.setPrompt("Follow Up Reason");
                        if (!TextUtils.isEmpty("")) {
                            int i = 0;
                            for (String s : spinnerArrayreason) {
                                if (s.equals("")) {
                                    reasonVal.setSelection(i);
                                    break;
                                }
                                i++;
                            }
                        } else
                            reasonVal.setSelection(spinnerArrayreason.size() - 1);
                        designation_ll.setVisibility(View.GONE);
                        designationVal.setText("");
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Shows the row for the chosen status and resets the dependent inputs. ORN is cleared,
        // date and time return to their placeholder texts, and reason-lost returns to a blank
        // entry. Because these resets happen on every status change, the draft restore sets the
        // status first and fills these fields only afterwards.
        status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                // Won and Acquired show only the ORN row. BA hides the external app link; every
                // other purpose shows it.
                if (parent.getItemAtPosition(pos).toString().equals("Acquired") || parent.getItemAtPosition(pos).toString().equals("Won")) {
                    ornLL.setVisibility(View.VISIBLE);
                    reasonLL.setVisibility(View.GONE);
                    followupReason.setVisibility(View.GONE);
                    dateLL.setVisibility(View.GONE);
                    timeLL.setVisibility(View.GONE);
                    if (purpose.getSelectedItem().toString().equals(BA)) {
                        JSVFormActivity.this.pos.setVisibility(View.GONE);
                        reasonLost.setSelection(spinnerArrayba.size() - 1);
                    } else if (purpose.getSelectedItem().toString().equals(CA) || purpose.getSelectedItem().toString().equals(OJT)) {
                        JSVFormActivity.this.pos.setVisibility(View.VISIBLE);
                        reasonLost.setSelection(spinnerArrayca.size() - 1);
                    } else {
                        JSVFormActivity.this.pos.setVisibility(View.VISIBLE);
                        reasonLost.setSelection(spinnerArraydummy.size() - 1);
                    }

                    orn.setText("");
                    dateEdit.setText("Click here to select date");
                    timeEdit.setText("Click here to select time");
                } else if (parent.getItemAtPosition(pos).toString().equals("Not Interested") || parent.getItemAtPosition(pos).toString().equals("Lost")) {
                    ornLL.setVisibility(View.GONE);
                    reasonLL.setVisibility(View.VISIBLE);
                    followupReason.setVisibility(View.GONE);
                    dateLL.setVisibility(View.GONE);
                    timeLL.setVisibility(View.GONE);

                    if (purpose.getSelectedItem().toString().equals(BA)) {
                        reasonLost.setSelection(spinnerArrayba.size() - 1);
                    } else if (purpose.getSelectedItem().toString().equals(CA) || purpose.getSelectedItem().toString().equals(OJT)) {
                        reasonLost.setSelection(0);
                    } else {
                        reasonLost.setSelection(spinnerArraydummy.size() - 1);
                    }
                    orn.setText("");
                    dateEdit.setText("Click here to select date");
                    timeEdit.setText("Click here to select time");

                } else if (parent.getItemAtPosition(pos).toString().equals("Follow-Up")) {
                    ornLL.setVisibility(View.GONE);
                    reasonLL.setVisibility(View.GONE);
                    followupReason.setVisibility(View.VISIBLE);
                    dateLL.setVisibility(View.VISIBLE);
                    timeLL.setVisibility(View.VISIBLE);

                    if (purpose.getSelectedItem().toString().equals(BA)) {
                        reasonLost.setSelection(spinnerArrayba.size() - 1);
                    } else if (purpose.getSelectedItem().toString().equals(CA) || purpose.getSelectedItem().toString().equals(OJT)) {
                        reasonLost.setSelection(spinnerArrayca.size() - 1);
                    } else {
                        reasonLost.setSelection(spinnerArraydummy.size() - 1);
                    }
                    reasonVal.setSelection(spinnerArrayreason.size() - 1);
                    orn.setText("");
                    dateEdit.setText("Click here to select date");
                    timeEdit.setText("Click here to select time");

                } else {
                    ornLL.setVisibility(View.GONE);
                    reasonLL.setVisibility(View.GONE);
                    followupReason.setVisibility(View.GONE);
                    dateLL.setVisibility(View.GONE);
                    timeLL.setVisibility(View.GONE);

                    if (purpose.getSelectedItem().toString().equals(BA)) {
                        reasonLost.setSelection(spinnerArrayba.size() - 1);
                    } else if (purpose.getSelectedItem().toString().equals(CA) || purpose.getSelectedItem().toString().equals(OJT)) {
                        reasonLost.setSelection(spinnerArrayca.size() - 1);
                    } else {
                        reasonLost.setSelection(spinnerArraydummy.size() - 1);
                    }
                    orn.setText("");
                    dateEdit.setText("Click here to select date");
                    timeEdit.setText("Click here to select time");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Opens a date picker limited to today through today plus JSV_MAX_FOLLOWUP_DAYS; with a
        // value of 7, the latest date is seven days ahead. The time is reset first because whether
        // a time is allowed depends on the date.
        dateEdit.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                timeEdit.setText("Click here to select time");
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePicker = new DatePickerDialog(JSVFormActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker datepicker, int selectedyear,
                                                  int selectedmonth, int selectedday) {
                                // The picker's month is zero-based, so 1 is added, and day and
                                // month are padded to two digits: day 5 of month index 0 gives
                                // "05-01-" plus the year, the dd-MM-yyyy form that the time check
                                // and validateForm compare with.
                                String day1 = selectedday < 10 ? "0" + selectedday : String.valueOf(selectedday);
                                String month1 = selectedmonth + 1 < 10 ? "0" + (selectedmonth + 1) : String.valueOf(selectedmonth + 1);
                                dateEdit.setText(day1 + "-" + month1 + "-" + selectedyear);
                            }
                        }, mYear, mMonth, mDay);
                // Subtracting one second keeps the current day selectable while earlier days are
                // blocked.
                mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                Calendar c = Calendar.getInstance();
                // JSV_MAX_FOLLOWUP_DAYS must hold an integer string, or Integer.parseInt throws
                // inside this click handler.
                c.add(Calendar.DATE, Integer.parseInt(SPref.getString("JSV_MAX_FOLLOWUP_DAYS")));
                mDatePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
                mDatePicker.show();
            }
        });

        // Requires a date first, then opens a 24-hour time picker that starts at the current time.
        // For today only, a time earlier than now is refused with a toast: at 14:30, picking 14:15
        // is rejected and 14:30 is accepted, because equal minutes do not count as earlier.
        timeEdit.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (dateEdit.getText().toString().equals("Click here to select date")) {
                    CustomToast.showToast(JSVFormActivity.this, "Kindly Pick Follow-Up date");
                } else {
                    // Today's date is formatted in the same dd-MM-yyyy pattern as the date field,
                    // so a plain string comparison decides isToday.
                    if (dateEdit.getText().toString().equals(new SimpleDateFormat("dd-MM-yyyy").format(new Date())))
                        isToday = true;
                    else
                        isToday = false;
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(JSVFormActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                            String hourS, minuteS;
                            // Padding yields "09:05" for 9 h 5 min, the HH:mm form that
                            // validateForm parses.
                            if (selectedHour < 10)
                                hourS = "0" + selectedHour;
                            else
                                hourS = selectedHour + "";
                            if (selectedMinute < 10)
                                minuteS = "0" + selectedMinute;
                            else
                                minuteS = selectedMinute + "";

                            if (isToday) {
                                Calendar mcurrentTime = Calendar.getInstance();
                                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                                int minute = mcurrentTime.get(Calendar.MINUTE);

                                if (Integer.parseInt(hourS) < hour || (Integer.parseInt(hourS) == hour && Integer.parseInt(minuteS) < minute)) {
                                    Toast.makeText(JSVFormActivity.this, "Past time for Follow-Up is not allowed", Toast.LENGTH_SHORT).show();
                                } else {
                                    timeEdit.setText(hourS + ":" + minuteS);
                                }
                            } else {
                                timeEdit.setText(hourS + ":" + minuteS);
                            }

                        }
                    }, hour, minute, true);
                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                }
            }
        });

        // Draft restore. An empty preference leaves the purpose spinner on index 0. Otherwise the
        // purpose is matched by exact string and the matching lists are built here directly. The
        // status is set after 500 ms and the fields that the status listener clears (ORN, reason
        // lost, follow-up reason, date, time) after 1000 ms, so they survive the listener's
        // resets.
        String data = SPref.getString("KEY_JSV_SAVE");
        Log.v("JSV", data);
        if (!data.equals("")) {
            VisitReport2 store = new Gson().fromJson(data, VisitReport2.class);
            // The comparison is against the saved purpose string; if nothing matches, the
            // selection stays where it was.
            for (int i = 0; i < purpose.getCount(); i++) {


                if (purpose.getItemAtPosition(i).equals(store.getPurpose())) {
                    purpose.setSelection(i);
                    break;
                }
            }
            final VisitReport2 savedReport = store;
            // Repeats the purpose listener's BA setup so that the status and reason lists match
            // the restored purpose before the delayed steps below select items in them by position
            // or value.
            if (purpose.getSelectedItem().toString().equals(BA)) {
                spinnerArray3.clear();
                spinnerArray3.add("Acquired");
                spinnerArray3.add("Not Interested");
                spinnerArray3.add("Follow-Up");
                spinnerArray3.add("");

                spinnerArrayreason.clear();
                spinnerArrayreason.add("Appointment Confirmed");
                spinnerArrayreason.add("Call me later");
                spinnerArrayreason.add("KDM/Customer not Reachable");
                spinnerArrayreason.add("Decide Later");
                spinnerArrayreason.add("");

                flat_ll.setVisibility(View.GONE);
                flat.setText("");
                HintSpinnerAdapter adapter2 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArray3);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                status.setAdapter(adapter2);
                status.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                status.setPrompt("Select Status");
                if (!TextUtils.isEmpty("")) {
                    int i = 0;
                    for (String s : spinnerArray3) {
                        if (s.equals("")) {
                            status.setSelection(i);
                            break;
                        }
                        i++;
                    }
                } else
                    status.setSelection(spinnerArray3.size() - 1);

                HintSpinnerAdapter adapter4 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayba);
                adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                reasonLost.setAdapter(adapter4);
                reasonLost.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                reasonLost.setPrompt("Select Reason Lost");

                detailsHeading_tv.setText("KDM/Customer Details");
                planSelector_ll.setVisibility(View.INVISIBLE);
                orn_tv.setText("Society ID.:");
                orn.setText("");
                orn.setFilters(new InputFilter[]{});


                if (!TextUtils.isEmpty("")) {
                    int i = 0;
                    for (String s : spinnerArrayba) {
                        if (s.equals("")) {
                            reasonLost.setSelection(i);
                            break;
                        }
                        i++;
                    }
                } else {
                    reasonLost.setSelection(spinnerArrayba.size() - 1);

                    HintSpinnerAdapter adapter5 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayreason);
                    adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    reasonVal.setAdapter(adapter5);
                    reasonVal.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                    reasonVal.setPrompt("Follow Up Reason");
                    if (!TextUtils.isEmpty("")) {
                        int i = 0;
                        for (String s : spinnerArrayreason) {
                            if (s.equals("")) {
                                reasonVal.setSelection(i);
                                break;
                            }
                            i++;
                        }
                    } else
                        reasonVal.setSelection(spinnerArrayreason.size() - 1);
                    designation_ll.setVisibility(View.VISIBLE);
                }
            } else if (!purpose.getSelectedItem().toString().equals(CA) && !purpose.getSelectedItem().toString().equals(OJT)) {
                spinnerArray3.clear();
                spinnerArray3.add("Won");
                spinnerArray3.add("Lost");
                spinnerArray3.add("Follow-Up");
                spinnerArray3.add("");

                spinnerArrayreason.clear();
                spinnerArrayreason.add("Appointment Confirmed");
                spinnerArrayreason.add("Call me later");
                spinnerArrayreason.add("Customer not Reachable");
                spinnerArrayreason.add("Decide Later");
                spinnerArrayreason.add("");

                flat_ll.setVisibility(View.VISIBLE);

                HintSpinnerAdapter adapter3 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayreason);
                adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                reasonVal.setAdapter(adapter3);
                reasonVal.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                reasonVal.setPrompt("Follow Up Reason");
                if (!TextUtils.isEmpty("")) {
                    int i = 0;
                    for (String s : spinnerArrayreason) {
                        if (s.equals("")) {
                            reasonVal.setSelection(i);
                            break;
                        }
                        i++;
                    }
                } else
                    reasonVal.setSelection(spinnerArrayreason.size() - 1);

                HintSpinnerAdapter adapter2 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArray3);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                status.setAdapter(adapter2);
                status.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                status.setPrompt("Select Status");

                HintSpinnerAdapter adapter4 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArraydummy);
                adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                reasonLost.setAdapter(adapter4);
                reasonLost.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                reasonLost.setPrompt("Select Reason Lost");
                detailsHeading_tv.setText("Customer Details");
                planSelector_ll.setVisibility(View.VISIBLE);
                orn_tv.setText("ORN/Permission Doc No. : *");
                orn.setText("");
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(12);
                orn.setFilters(FilterArray);

                if (!TextUtils.isEmpty("")) {
                    int i = 0;
                    for (String s : spinnerArraydummy) {
                        if (s.equals("")) {
                            reasonLost.setSelection(i);
                            break;
                        }
                        i++;
                    }
                } else {
                    reasonLost.setSelection(spinnerArraydummy.size() - 1);
                }
                designation_ll.setVisibility(View.GONE);
                designationVal.setText("");
            } else {
                spinnerArray3.clear();
                spinnerArray3.add("Won");
                spinnerArray3.add("Lost");
                spinnerArray3.add("Follow-Up");
                spinnerArray3.add("");

                spinnerArrayreason.clear();
                spinnerArrayreason.add("Appointment Confirmed");
                spinnerArrayreason.add("Call me later");
                spinnerArrayreason.add("Customer not Reachable");
                spinnerArrayreason.add("Decide Later");
                spinnerArrayreason.add("");

                flat_ll.setVisibility(View.VISIBLE);

                HintSpinnerAdapter adapter2 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArray3);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                status.setAdapter(adapter2);
                status.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                status.setPrompt("Select Status");
                if (!TextUtils.isEmpty("")) {
                    int i = 0;
                    for (String s : spinnerArray3) {
                        if (s.equals("")) {
                            status.setSelection(i);
                            break;
                        }
                        i++;
                    }
                } else
                    status.setSelection(spinnerArray3.size() - 1);

                HintSpinnerAdapter adapter3 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayca);
                adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                reasonLost.setAdapter(adapter3);

                detailsHeading_tv.setText("Customer Details");
                planSelector_ll.setVisibility(View.VISIBLE);
                orn_tv.setText("ORN/Permission Doc No. : *");
                orn.setText("");
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(12);
                orn.setFilters(FilterArray);

                reasonLost.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                reasonLost.setPrompt("Select Reason Lost");
                if (!TextUtils.isEmpty("")) {
                    int i = 0;
                    for (String s : spinnerArrayca) {
                        if (s.equals("")) {
                            reasonLost.setSelection(i);
                            break;
                        }
                        i++;
                    }
                } else {
                    reasonLost.setSelection(spinnerArrayca.size() - 1);

                    HintSpinnerAdapter adapter5 = new HintSpinnerAdapter(JSVFormActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayreason);
                    adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    reasonVal.setAdapter(adapter5);
                    reasonVal.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                    reasonVal.setPrompt("Follow Up Reason");
                    if (!TextUtils.isEmpty("")) {
                        int i = 0;
                        for (String s : spinnerArrayreason) {
                            if (s.equals("")) {
                                reasonVal.setSelection(i);
                                break;
                            }
                            i++;
                        }
                    } else {
                        reasonVal.setSelection(spinnerArrayreason.size() - 1);
                    }
                    designation_ll.setVisibility(View.GONE);
                    designationVal.setText("");
                }
            }

            // A first attempt at restoring the follow-up reason. The status listener may reset it,
            // so the 1000 ms step repeats the lookup.
            for (int i = 0; i < reasonVal.getCount(); i++) {
                if (reasonVal.getItemAtPosition(i).equals(store.getFollowupReason())) {
                    reasonVal.setSelection(i);
                    break;
                }
            }

            demoStatus.setText(store.getJsvdemo());
            // Completed and Skipped, the two values onActivityResult can set, are shown in green;
            // any other text, such as "Not Completed", in red.
            if (store.getJsvdemo().equals("Completed") || store.getJsvdemo().equals("Skipped")) {
                demoStatus.setTextColor(getColor(R.color.flat_green));
            } else {
                demoStatus.setTextColor(getColor(R.color.flat_red));
            }

            // An empty saved plan puts back the "Not Completed" label, which validateForm rejects
            // for CA and OJT purposes.
            if (store.getJsvplan().equals("")) {
                planStatus.setText("Not Completed");
                planStatus.setTextColor(getColor(R.color.flat_red));
            } else {
                selectedPlan = store.getJsvplan();
                planStatus.setText("Completed\n(" + selectedPlan + " plan recommended)");
                planStatus.setTextColor(getColor(R.color.flat_green));
            }

            // Status is restored by position: 0 for Acquired or Won, 1 for Not Interested or Lost,
            // 2 for Follow-Up, matching the order in which every branch fills spinnerArray3. A
            // saved blank status leaves the selection unchanged.
            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (savedReport.getStatus().equals("Acquired") || savedReport.getStatus().equals("Won")) {
                        status.setSelection(0);
                    } else if (savedReport.getStatus().equals("Not Interested") || savedReport.getStatus().equals("Lost")) {
                        status.setSelection(1);
                    } else if (savedReport.getStatus().equals("Follow-Up")) {
                        status.setSelection(2);
                    }
                }
            }, 500);

            // Runs after the 500 ms status restore, so the ORN, reasons, date and time set here
            // are not wiped by the status listener's resets. Blank saved dates and times get the
            // placeholder texts that validateForm and the time picker look for.
            Handler handler3 = new Handler();
            handler3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    orn.setText(savedReport.getOrn());
                    for (int i = 0; i < reasonLost.getCount(); i++) {
                        if (reasonLost.getItemAtPosition(i).equals(savedReport.getReasonlost())) {
                            reasonLost.setSelection(i);
                            break;
                        }
                    }
                    for (int i = 0; i < reasonVal.getCount(); i++) {
                        if (reasonVal.getItemAtPosition(i).equals(savedReport.getFollowupReason())) {
                            reasonVal.setSelection(i);
                            break;
                        }
                    }
                    if (savedReport.getFollowupdate().trim().equals("")) {
                        dateEdit.setText("Click here to select date");
                    } else {
                        dateEdit.setText(savedReport.getFollowupdate());
                    }
                    if (savedReport.getFollowuptime().trim().equals("")) {
                        timeEdit.setText("Click here to select time");
                    } else {
                        timeEdit.setText(savedReport.getFollowuptime());
                    }
                }
            }, 1000);

            // These fields are not reset by the status listener, so they are restored at once.
            name.setText(savedReport.getName());
            designationVal.setText(savedReport.getDesignation());
            if (savedReport.getMobileprovided().equals("Yes")) {
                RadioButton rbYes = findViewById(R.id.radioYes);
                rbYes.setChecked(true);
            } else {
                RadioButton rb2 = findViewById(R.id.radioNo);
                rb2.setChecked(true);
            }
            mobile.setText(savedReport.getMobile());
            flat.setText(savedReport.getFlat());
            remarks.setText(savedReport.getRemarks());

        } else {
            // With no draft the purpose starts at index 0, which triggers the purpose listener for
            // the first option.
            purpose.setSelection(0);

        }

    }

    /**
     * Shows an error dialog whose OK button moves to page formNumber: it closes the dialog,
     * updates formIndex, has formUtil load that page's data and rebuilds the page with showForm.
     * The navigation runs only when the dialog arrives as the view's tag.
     */
    private void showIncompleteFormErrorMessage(String msg, final int formNumber) {
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), msg, new OnClickListener() {
            public void onClick(View view) {
                if (view.getTag() != null && (view.getTag() instanceof Dialog)) {
                    ((Dialog) view.getTag()).dismiss();
                    formIndex = formNumber;
                    formUtil.changeFormData(formIndex);
                    showForm();
                }
            }
        }, null, true);
    }

    /**
     * Builds a CheckInRecord for checkout. The branch for feedbackFormType casts formX to its
     * entity type, computes the distance to the entity's coordinates, and sets the address, ids,
     * report type and store position. The common part then adds the comment, location, radius flag
     * and stored QR fields. Request 142 is sent at most once per second; its response comes back
     * through handleEvent case 142.
     */
    public void checkOutSelfBeat(String checkOutComment, double lat, double lng, BaseBean formX) {
        int distance = 0;
        boolean isInRadius = false;
        CheckInRecord value = new CheckInRecord();
        // The form type sent is read from a preference named after the form type, for example
        // "BUILDING_DETAILS-val".
        value.setFormtype(SPref.getString(feedbackFormType + "-val"));
        value.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        value.setFrStatus(SPref.getInt("LAST_FR_STATUS"));

        if (feedbackFormType == "PLACE_DETAILS") {
            value.setReportType(1);
            // The place's coordinates come from its geometry and are used both for the distance
            // and as the store position.
            PlaceResult place = ((PlaceResult) formX);
            LatLng latLng = new LatLng(place.getGeometry().location.getLat(), place.getGeometry().location.getLng());
            distance = distanceCheck(latLng);
            String pobAddress = place.getVicinity();
            String poiReportId = place.getReference();
            value.setAddress(pobAddress);
            value.setReferenceId(poiReportId);
            value.setStoreLat(place.getGeometry().location.getLat());
            value.setStoreLon(place.getGeometry().location.getLng());
            // Image rows are looked up by image type "2" and the place id.
            ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"2", place.getPlace_id()});
            if (imageList != null) {
                if (imageList.size() > 0) {
                    imageList.get(0).getVerificationId();
                }
            }
            value.setReportId(place.reportId);
            value.setPlaceId(place.getPlace_id());
            value.setPlaceName(place.getName());
            value.setPobCategory(AppUtil.getPOBTypeString(place));
            value.setChannelPartnerId(null);
            value.setPrmName(place.getName());
        } else if (feedbackFormType == "LOCATION_DETAILS") {
            value.setReportType(2);
            StoreVisitRecord report = ((StoreVisitRecord) formX);
            LatLng latLng = new LatLng(report.getLat(), report.getLon());
            distance = distanceCheck(latLng);
            String pobAddress = report.getAddress();
            value.setAddress(pobAddress);
            value.setReportId(report.getReportId());
            value.setReferenceId(null);
            value.setChannelPartnerId(null);
            value.setPrmName(null);
            value.setStoreLat(report.getLat());
            value.setStoreLon(report.getLon());
        } else if (feedbackFormType == "BUILDING_DETAILS") {
            value.setReportType(8);
            PlannerStore report = ((PlannerStore) formX);
            LatLng latLng = new LatLng(report.getLatitude(), report.getLongitude());
            distance = distanceCheck(latLng);
            String pobAddress = report.getFullAddress();
            String reportId = report.getPartnerPrmId();
            value.setAddress(pobAddress);
            value.setReferenceId(null);
            value.setChannelPartnerId(reportId);
            value.setPrmName(report.getShopContactName());
            value.setStoreLat(report.getLatitude());
            value.setStoreLon(report.getLongitude());
            value.setIsJSV("true");
            String data = SPref.getString("KEY_JSV_SAVE");
            VisitReport2 store2 = new Gson().fromJson(data, VisitReport2.class);

            CheckInRecord.ResidentialFormDetails residentialFormDetails = new CheckInRecord.ResidentialFormDetails();

            // A missing draft or missing building name or id is sent as "" rather than null.
            if (store2 != null && store2.getBuildingname()!=null) {
                residentialFormDetails.setBuilding_name(store2.getBuildingname());
            } else {
                residentialFormDetails.setBuilding_name("");
            }
            if (store2 != null && store2.getBuildingid()!=null) {
                residentialFormDetails.setBuilding_id(store2.getBuildingid());
            } else {
                residentialFormDetails.setBuilding_id("");
            }

            if (store2 != null) {
                residentialFormDetails.setPurpose(store2.getPurpose());
                residentialFormDetails.setJioFiber_Demo(store2.getJsvdemo());
                residentialFormDetails.setPlan_details(store2.getJsvplan());
                residentialFormDetails.setStatus(store2.getStatus());
                residentialFormDetails.setOrn_no(store2.getOrn());
                residentialFormDetails.setFollowupReason(store2.getFollowupReason());
                residentialFormDetails.setReason_lost(store2.getReasonlost());
                // Same join-and-trim as the checkout comment, so an empty time leaves just the
                // date.
                residentialFormDetails.setFollowup_datetimeString((store2.getFollowupdate() + " " + store2.getFollowuptime()).trim());
                residentialFormDetails.setCust_remarks(store2.getRemarks());
                residentialFormDetails.setCust_name(store2.getName());
                residentialFormDetails.setDesignation(store2.getDesignation());
                residentialFormDetails.setCust_mobile(store2.getMobile());
                residentialFormDetails.setFlatNo_HouseNo(store2.getFlat());
                residentialFormDetails.setVideoLanguage(SPref.getString("JSVVideoLanguageName"));
                residentialFormDetails.setFormtype("Jio Fiber");

            }

            // map the saved form values to their LOV ids

            int purposeId = 0;
            int statusId = 0;
            int reasonId = 0;

            // Values and ids are parallel comma lists matched by position: with values "P,Q" and
            // ids "4,9", purpose Q gives 9. Status ids are fixed (1 for Won or Acquired, 2 for
            // Lost or Not Interested, 3 for Follow-Up) and are set only when a "Status" widget
            // exists. Anything unmatched stays 0. Each id at a matched position must be numeric,
            // or Integer.parseInt throws.
            for (int i = 0; i < jsvLov.getWidgets().size(); i++) {
                if (jsvLov.getWidgets().get(i).getFieldName().equals("Purpose")) {
                    String[] b = jsvLov.getWidgets().get(i).getWidgetValues().split(",");
                    String[] widgetValueId = jsvLov.getWidgets().get(i).getWidgetValuesId().split(",");
                    for (int j = 0; j < b.length; j++) {
                        if (b[j].equals(store2.getPurpose())) {
                            purposeId = Integer.parseInt(widgetValueId[j]);
                        }
                    }

                } else if (jsvLov.getWidgets().get(i).getFieldName().equals("Status")) {
                    if (store2.getStatus().equals("Won") || store2.getStatus().equals("Acquired")) {
                        statusId = 1;
                    } else if (store2.getStatus().equals("Lost") || store2.getStatus().equals("Not Interested")) {
                        statusId = 2;
                    } else if (store2.getStatus().equals("Follow-Up")) {
                        statusId = 3;
                    }
                } else if (jsvLov.getWidgets().get(i).getFieldName().equals("Follow Up Reason")) {
                    String[] b = jsvLov.getWidgets().get(i).getWidgetValues().split(",");
                    String[] widgetValueId = jsvLov.getWidgets().get(i).getWidgetValuesId().split(",");
                    for (int j = 0; j < b.length; j++) {
                        if (b[j].equals(store2.getFollowupReason())) {
                            reasonId = Integer.parseInt(widgetValueId[j]);
                        }
                    }
                }
            }

            residentialFormDetails.setPurpose_lov_id(purposeId);
            residentialFormDetails.setStatus_lov_id(statusId);
            residentialFormDetails.setReasonId(reasonId);
            value.setJsvDetails(residentialFormDetails);

            ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"7", reportId});

            if (null != imageList) {
                if (imageList.size() > 0) {
                    imageList.get(0).getVerificationId();
                }
            }
            value.setReportId(report.getReportId());
        } else if (feedbackFormType == "OFFICE_DETAILS") {
            value.setReportType(5);
            PlannerStore report = ((PlannerStore) formX);
            LatLng latLng = new LatLng(report.getLatitude(), report.getLongitude());
            distance = distanceCheck(latLng);
            String pobAddress = report.getFullAddress();
            String reportId = report.getPartnerPrmId();
            value.setAddress(pobAddress);
            value.setReferenceId(null);
            value.setChannelPartnerId(reportId);
            value.setPrmName(report.getShopContactName());
            value.setStoreLat(report.getLatitude());
            value.setStoreLon(report.getLongitude());
            ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"5", reportId});
            if (null != imageList) {
                if (imageList.size() > 0) {
                    imageList.get(0).getVerificationId();
                }
            }
            value.setReportId(report.getReportId());
        } else if (feedbackFormType == "CHANNEL_DETAILS") {
            PlannerStore report = ((PlannerStore) formX);
            // Channel partners whose type name is "AGENT" get report type 16; other channel
            // partners get 3.
            if (feedbackFormType == "CHANNEL_DETAILS" && report.getType_name().equals("AGENT"))
                value.setReportType(16);
            else
                value.setReportType(3);
            LatLng latLng = new LatLng(report.getLatitude(), report.getLongitude());
            distance = distanceCheck(latLng);
            String pobAddress = report.getFullAddress();
            String reportId = report.getPartnerPrmId();
            report.getIsQREnabledForStore();
            value.setAddress(pobAddress);
            value.setReferenceId(null);
            value.setChannelPartnerId(reportId);
            value.setPrmName(report.getShopContactName());
            value.setStoreLat(report.getLatitude());
            value.setStoreLon(report.getLongitude());
            ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"3", reportId});
            if (null != imageList) {
                if (imageList.size() > 0) {
                    imageList.get(0).getVerificationId();
                }
            }
            value.setReportId(report.getReportId());
        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
            value.setReportType(11);
            PlannerStore report = ((PlannerStore) formX);
            LatLng latLng = new LatLng(report.getLatitude(), report.getLongitude());
            distance = distanceCheck(latLng);
            String pobAddress = report.getFullAddress();
            String reportId = report.getPartnerPrmId();
            value.setAddress(pobAddress);
            value.setReferenceId(null);
            value.setChannelPartnerId(reportId);
            value.setPrmName(report.getShopContactName());
            value.setName(report.getShopContactName());
            value.setStoreLat(report.getLatitude());
            value.setStoreLon(report.getLongitude());
            ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"13", reportId});
            if (null != imageList) {
                if (imageList.size() > 0) {
                    imageList.get(0).getVerificationId();
                }
            }
            value.setReportId(report.getReportId());
        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
            value.setReportType(16);
            PlannerStore report = ((PlannerStore) formX);
            LatLng latLng = new LatLng(report.getLatitude(), report.getLongitude());
            distance = distanceCheck(latLng);
            String pobAddress = report.getFullAddress();
            String reportId = report.getPartnerPrmId();
            value.setAddress(pobAddress);
            value.setReferenceId(null);
            value.setChannelPartnerId(reportId);
            value.setPrmName(report.getShopContactName());
            value.setName(report.getShopContactName());
            value.setStoreLat(report.getLatitude());
            value.setStoreLon(report.getLongitude());
            ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"16", reportId});
            if (null != imageList) {
                if (imageList.size() > 0) {
                    imageList.get(0).getVerificationId();
                }
            }
            value.setReportId(report.getReportId());
        } else if (feedbackFormType == "TRENDS_DETAILS") {
            value.setReportType(13);
            PlannerStore report = ((PlannerStore) formX);
            LatLng latLng = new LatLng(report.getLatitude(), report.getLongitude());
            distance = distanceCheck(latLng);
            String pobAddress = report.getFullAddress();
            String reportId = report.getPartnerPrmId();
            value.setAddress(pobAddress);
            value.setReferenceId(null);
            value.setChannelPartnerId(reportId);
            value.setPrmName(report.getShopContactName());
            value.setNote(SPref.getString("KEY_TRENDS_TIMESTAMPS"));
            value.setStoreLat(report.getLatitude());
            value.setStoreLon(report.getLongitude());
            ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"15", reportId});
            if (null != imageList) {
                if (imageList.size() > 0) {
                    imageList.get(0).getVerificationId();
                }
            }
            value.setReportId(report.getReportId());
        } else if (feedbackFormType == "AJIO_DETAILS") {
            value.setReportType(12);
            PlannerStore report = ((PlannerStore) formX);
            LatLng latLng = new LatLng(report.getLatitude(), report.getLongitude());
            distance = distanceCheck(latLng);
            String pobAddress = report.getFullAddress();
            String reportId = report.getPartnerPrmId();
            value.setAddress(pobAddress);
            value.setReferenceId(null);
            value.setChannelPartnerId(reportId);
            value.setPrmName(report.getShopContactName());
            value.setStoreLat(report.getLatitude());
            value.setStoreLon(report.getLongitude());
            ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"14", reportId});
            if (null != imageList) {
                if (imageList.size() > 0) {
                    imageList.get(0).getVerificationId();
                }
            }
            value.setReportId(report.getReportId());
        } else if (feedbackFormType == "RVF_DETAILS") {
            value.setReportType(15);
            PlannerStore report = ((PlannerStore) formX);
            LatLng latLng = new LatLng(report.getLatitude(), report.getLongitude());
            distance = distanceCheck(latLng);
            String pobAddress = report.getFullAddress();
            String reportId = report.getPartnerPrmId();
            value.setAddress(pobAddress);
            value.setReferenceId(null);
            value.setChannelPartnerId(reportId);
            value.setPrmName(report.getShopContactName());
            value.setStoreLat(report.getLatitude());
            value.setStoreLon(report.getLongitude());
            ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"17", reportId});
            if (null != imageList) {
                if (imageList.size() > 0) {
                    imageList.get(0).getVerificationId();
                }
            }
            value.setReportId(report.getReportId());
        } else if (feedbackFormType == "LEAD_DETAILS") {
            value.setReportType(4);
            PlannerStore report = ((PlannerStore) formX);
            LatLng latLng = new LatLng(report.getLatitude(), report.getLongitude());
            distance = distanceCheck(latLng);
            String pobAddress = report.getFullAddress();
            String reportId = report.getPartnerPrmId();
            value.setAddress(pobAddress);
            value.setReferenceId(null);
            value.setChannelPartnerId(reportId);
            value.setPrmName(report.getShopContactName());
            value.setStoreLat(report.getLatitude());
            value.setStoreLon(report.getLongitude());
            ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"6", reportId});
            if (null != imageList) {
                if (imageList.size() > 0) {
                    imageList.get(0).getVerificationId();
                }
            }
            value.setReportId(report.getReportId());
        } else if (feedbackFormType == "JIOPOI_DETAILS") {
            value.setReportType(10);
            PlannerStore report = ((PlannerStore) formX);
            LatLng latLng = new LatLng(report.getLatitude(), report.getLongitude());
            distance = distanceCheck(latLng);
            String pobAddress = report.getFullAddress();
            String reportId = report.getPartnerPrmId();
            value.setAddress(pobAddress);
            value.setReferenceId(null);
            value.setChannelPartnerId(reportId);
            value.setPrmName(report.getShopContactName());
            value.setStoreLat(report.getLatitude());
            value.setStoreLon(report.getLongitude());
            ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"12", reportId});
            if (null != imageList) {
                if (imageList.size() > 0) {
                    imageList.get(0).getVerificationId();
                }
            }
            value.setReportId(report.getReportId());
        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
            value.setReportType(9);
            PlannerStore report = ((PlannerStore) formX);
            // Only this branch checks report for null before computing the distance; the lines
            // that follow still read from it.
            if (report != null) {
                LatLng latLng = new LatLng(report.getLatitude(), report.getLongitude());
                distance = distanceCheck(latLng);
            }
            String pobAddress = report.getFullAddress();
            String reportId = report.getPartnerPrmId();
            value.setAddress(pobAddress);
            value.setReferenceId(null);
            value.setChannelPartnerId(reportId);
            value.setPrmName(report.getShopContactName());
            value.setStoreLat(report.getLatitude());
            value.setStoreLon(report.getLongitude());
            ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"9", reportId});
            if (null != imageList) {
                if (imageList.size() > 0) {
                    imageList.get(0).getVerificationId();
                }
            }
            value.setReportId(report.getReportId());
        }

        // PlannerStore-based form types keep the entity as baseBean, which the QR attempt rule
        // below uses to recognise agent channel partners.
        String feedbackFormTypee = this.feedbackFormType;
        BaseBean baseBean = null;
        if (feedbackFormTypee != "PLACE_DETAILS" && feedbackFormTypee != "LOCATION_DETAILS") {
            baseBean = (PlannerStore) formX;
        }

        // The visit counts as inside the radius when the truncated distance is at most the minimum
        // radius for the report type: with a radius of 100, distances of 100 and below are inside.
        isInRadius = distance <= AppUtil.getMinimumInsideRadius(value.getReportType(), "", "");
        value.setCheckInComment(null);
        value.setCheckOutComment(checkOutComment);
        value.setInsideRadius(isInRadius);
        value.setActionType(2);

        value.setDistance(distance);
        value.setOutLat(lat);
        value.setOutLon(lng);
        value.setForceAttendance(0);
        value.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        value.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        value.setQrcodetime(SPref.getString("QRCODETIME"));
        value.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        value.setQrstatuscode(SPref.getString("QRCODESTATUS2"));
        // With no stored QR status, non-agent channel partners are sent 999 attempts and every
        // other case 0. When a QR status is stored, the count kept in AppUtil.qrAttempts is sent
        // instead.
        if (SPref.getString("QRCODESTATUS").equals("")) {
            if (baseBean != null) {
                if (this.feedbackFormType == "CHANNEL_DETAILS") {
                    if (((PlannerStore) baseBean).getType_name().equals("AGENT"))
                        value.setQrcodenoofattempts(0);
                    else
                        value.setQrcodenoofattempts(999);
                } else
                    value.setQrcodenoofattempts(0);
            } else {
                value.setQrcodenoofattempts(0);
            }

        } else
            value.setQrcodenoofattempts(AppUtil.qrAttempts);


        // A second call within one second of the last send does nothing; the posted runnable
        // reopens the gate after 1000 ms.
        if (!isRequestSent) {
            isRequestSent = true;
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRequestSent = false;
                }
            }, 1000);

            int requestId = baseEngObj.addEngineRequest(142, value);
            String progressMsg = getString(R.string.check_out_progress);
            // checkResponse receives the request id and the progress message for the pending
            // request.
            checkResponse(requestId, progressMsg, false);
        }

    }

    /**
     * Shows the non-cancelable dialog for entering the six-digit code. It starts a 60-second
     * countdown before resend becomes available, wires six single-character boxes that move focus
     * forward on input and backward on delete, and enables verify only when every box holds one
     * character. Verify sends request 256 and resend sends 255 again. The 255 response calls this
     * method again, which first dismisses the current dialog.
     */
    public void dvc(Context context, ProgressResponse response) {

        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dvc_otp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // This close view belongs to the dialog and shadows the activity's close field. Its
        // dismiss also cancels the countdown through the dismiss listener.
        TextView close = (TextView) dialog.findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext()));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        close.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_done2 = (Button) dialog.findViewById(R.id.btn_done2);
        btn_done2.setTag(dialog);

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        TextView msg2 = dialog.findViewById(R.id.msg2);
        TextView attempts = (TextView) dialog.findViewById(R.id.attempts);
        // Shows the budget left at the time the dialog is built, for example "2/3" after one
        // resend with a budget of 3.
        attempts.setText("Resend attempts left : " + attemptsLeft + "/" + maxAttempts);

        Typeface SourceSansPro_Bold = AppUtil.getOpenSansBoldTypeface(context);
        tv_title.setTypeface(SourceSansPro_Bold);
        btn_done2.setTypeface(SourceSansPro_Bold);

        // Verify starts disabled; enableDisableVerify turns it on once all six boxes hold exactly
        // one character.
        btn_done2.setEnabled(false);

        // The server message is shown with "OTP" replaced by "Sales Visit Code" wherever it
        // appears.
        msg.setText(response.getMessage().replace("OTP", "Sales Visit Code"));

        LinearLayout verifyLL = (LinearLayout) dialog.findViewById(R.id.verifyLL);
        verifyLL.setVisibility(View.VISIBLE);

        final TextView resendOTP = (TextView) dialog.findViewById(R.id.resendotp_button);
        resendOTP.setEnabled(false);
        resendOTP.setTextColor(getColor(R.color.flat_gray));
        // 60 s countdown with 1 s ticks, shown as mm:ss: 45,000 ms left gives 45 s, 0 min,
        // "00:45"; the full 60,000 ms gives "01:00". When it finishes, the resend link is
        // re-enabled and turned blue.
        final CountDownTimer cTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                int minutes = (int) (seconds / 60);
                int sec = (int) (seconds % 60);
                String sec2 = sec + "";
                if (sec < 10)
                    sec2 = 0 + sec2;
                String minutes2 = minutes + "";
                if (minutes < 10)
                    minutes2 = 0 + minutes2;
                resendOTP.setText(getString(R.string.resend_otp2) + " (" + minutes2 + ":" + sec2 + ")");
            }

            public void onFinish() {
                resendOTP.setText(getString(R.string.resend_otp2));
                resendOTP.setEnabled(true);
                resendOTP.setTextColor(getColor(R.color.flat_blue));
            }

        };
        // Cancelling the timer on dismiss stops ticks from updating a dialog that is gone, whether
        // it was closed, replaced by a new dvc call or closed after verification.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                cTimer.cancel();
            }
        });

        // With no resends left the link stays disabled and no countdown starts, so nothing
        // re-enables it.
        if (attemptsLeft == 0) {
            resendOTP.setText(getString(R.string.resend_otp2));
            resendOTP.setEnabled(false);
            resendOTP.setTextColor(getColor(R.color.flat_gray));
        } else
            cTimer.start();
        dialog.show();


        resendOTP.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The budget is decremented before the request is sent, so the next dialog built
                // from the 255 response shows the reduced count.
                attemptsLeft--;
                resendOTP.setEnabled(false);
                if (cTimer != null)
                    cTimer.cancel();
                cTimer.start();
                otp1.setText("");
                otp2.setText("");
                otp3.setText("");
                otp4.setText("");
                otp5.setText("");
                otp6.setText("");

                MobileNumberRequest2 reqBean = new MobileNumberRequest2();
                reqBean.setMobileNo(mobile.getText().toString().trim());

                String youtubeURL = SPref.getString("JSVYouTubeURL");
                Log.d("JSV OTP Check ", "" + youtubeURL);
                String progressMsg = getString(R.string.resending_otp2);
                // The 255 response opens a new dialog through handleEvent and dvc, replacing this
                // one.
                int requestId = baseEngObj.addEngineRequest(255, reqBean);
                checkResponse(requestId, progressMsg, false);
            }
        });

        // The boxes are assigned after the resend handler is set. The handler reads them only when
        // clicked, by which time they exist.
        otp1 = dialog.findViewById(R.id.cet1);
        otp2 = dialog.findViewById(R.id.cet2);
        otp3 = dialog.findViewById(R.id.cet3);
        otp4 = dialog.findViewById(R.id.cet4);
        otp5 = dialog.findViewById(R.id.cet5);
        otp6 = dialog.findViewById(R.id.cet6);
        btn_done2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // Every box must hold some text. The six values are concatenated in order into the
                // code sent.
                if (otp1.getText().toString().length() != 0 && otp2.getText().toString().length() != 0 && otp3.getText().toString().length() != 0 && otp4.getText().toString().length() != 0 && otp5.getText().toString().length() != 0 && otp6.getText().toString().length() != 0) {
                    String otpWithSerialNo = otp1.getText().toString() + otp2.getText().toString() + otp3.getText().toString() + otp4.getText().toString() + otp5.getText().toString() + otp6.getText().toString();
                    OtpRequest2 reqBean = new OtpRequest2();
                    reqBean.setMobileNo(mobile.getText().toString().trim());
                    String youtubeURL = SPref.getString("JSVYouTubeURL");
                    Log.d("JSV OTP Check", "" + youtubeURL);
                    reqBean.setYouTube_URL(youtubeURL);
                    reqBean.setOTP(otpWithSerialNo);
                    // The transaction id from the 255 response is stored before verification is
                    // requested.
                    SPref.setString("JSV_OTP_TRANSACTIONID", response.getTransactionId());
                    int requestId = baseEngObj.addEngineRequest(256, reqBean);
                    String progressMsg = getString(R.string.verifying_otp2);
                    checkResponse(requestId, progressMsg, false);

                } else {
                    CustomToast.showToast(JSVFormActivity.this, "Invalid OTP");
                }
            }
        });

        // onKey is called for both key down and key up of one press, so the block flag lets a
        // single delete act once. The first box only clears itself; each later box clears itself
        // and moves focus to the previous one.
        otp1.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (!block) {
                        otp1.setText("");
                        block = true;
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                block = false;
                            }
                        }, blocktime);
                    }
                }
                // Returning false lets the edit text handle the key normally as well.
                return false;
            }
        });

        otp2.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (!block) {
                        otp2.setText("");
                        otp1.requestFocus();
                        block = true;
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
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

        otp3.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (!block) {
                        otp3.setText("");
                        otp2.requestFocus();
                        block = true;
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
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

        otp4.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (!block) {
                        otp4.setText("");
                        otp3.requestFocus();
                        block = true;
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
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

        otp5.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (!block) {
                        otp5.setText("");
                        otp4.requestFocus();
                        block = true;
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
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

        otp6.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (!block) {
                        otp6.setText("");
                        otp5.requestFocus();
                        block = true;
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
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

        // Each watcher re-evaluates the verify button and moves focus to the next box once its own
        // box holds one non-blank character; the sixth hides the keyboard and drops focus instead.
        otp1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableDisableVerify();
                if (otp1.getText().toString().trim().length() == 1) {
                    otp2.requestFocus();

                }
            }
        });

        otp2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableDisableVerify();
                if (otp2.getText().toString().trim().length() == 1) {
                    otp3.requestFocus();

                }
            }
        });

        otp3.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableDisableVerify();
                if (otp3.getText().toString().trim().length() == 1) {
                    otp4.requestFocus();

                }
            }
        });

        otp4.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableDisableVerify();
                if (otp4.getText().toString().trim().length() == 1) {
                    otp5.requestFocus();
                }
            }
        });

        otp5.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableDisableVerify();
                if (otp5.getText().toString().trim().length() == 1) {
                    otp6.requestFocus();
                }
            }
        });

        otp6.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableDisableVerify();
                if (otp6.getText().toString().trim().length() == 1) {
                    hideKeyboard(JSVFormActivity.this);
                    otp6.clearFocus();
                }

            }
        });

    }

    /**
     * Enables verify only when each of the six boxes holds exactly one character; an empty or
     * longer entry keeps it disabled.
     */
    public void enableDisableVerify() {
        if (otp1.getText().toString().length() == 1 && otp2.getText().toString().length() == 1 && otp3.getText().toString().length() == 1 && otp4.getText().toString().length() == 1 && otp5.getText().toString().length() == 1 && otp6.getText().toString().length() == 1) {
            btn_done2.setEnabled(true);

        } else {
            btn_done2.setEnabled(false);

        }
    }

    /**
     * Returns the first image row that has a non-empty path and a completed check-in/out flag of
     * 1. The third argument is matched against imageType and the first against verificationId, so
     * callers pass the report id first. handleEvent runs updateCheckInOutCompletedFlagImageTable
     * beforehand so that the row it wants already carries flag 1.
     */
    public BeatImage getSelfReportInImageBean(int imageType, String prmId, int formType) {
        ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType =? and imagePath !=? and verificationId =? and prmId =? and isCheckInOutCompleted =?", new String[]{String.valueOf(formType), "", String.valueOf(imageType), prmId, String.valueOf(1)});
        BeatImage image = null;
        // Null or an empty list yields null, which callers treat as "no image to upload".
        if (imageList != null && imageList.size() > 0) {
            image = imageList.get(0);
        }
        return image;
    }

    /**
     * Entry point for every engine response to this activity. A null response dismisses the
     * progress dialog and shows a no-data toast. Otherwise it runs the slow-network and
     * app-version checks and dispatches on the request id. Any exception inside is caught and ends
     * with the progress dialog dismissed.
     */
    @Override
    public void handleEvent(int requestId, Object responseObj) {
        super.handleEvent(requestId, responseObj);
        try {
            if (responseObj == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
                return;
            }
            showNetworkSlowMessage(((ApiPacket) responseObj).requestTime);
            checkAppUpdatedVersion(JSVFormActivity.this, (ApiPacket) responseObj);
            switch (requestId) {
                // Checkout response. A response code other than 100 only dismisses progress.
                // Status 5001 completes the checkout; 5050 asks whether to continue outside the
                // allowed boundary; 5022 and 5023 log out; 5007 and any other status show a
                // message.
                case 142: {
                    dismissProgressDialogue();
                    ApiPacket respPacket = (ApiPacket) responseObj;
                    if (respPacket.respcode != 100) {
                        dismissProgressDialogue();
                    } else {
                        ReminderResponse respBean = (ReminderResponse) respPacket.respBean;
                        // On 5001 the form-type counter is updated and, when the result is valid
                        // for reminders, the stored reminder visit count goes up by one. The
                        // report id from the result drives the image upload below.
                        if (respBean.getStatus() == 5001) {
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int reportId = respBean.getResult().getReportId();
                            if (respBean.getResult().getIsValidForReminder() == 1) {
                                int rvCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", rvCount + 1);
                            }

                            ImageUploadRequest reqBean = new ImageUploadRequest();
                            reqBean.setReportId(reportId);
                            String localImagePath = null;
                            // Each form type marks its image rows as completed for this report and
                            // clears that type's stored object details. It then looks for a
                            // completed image to upload, using the same image type numbers as
                            // checkOutSelfBeat: 12 here, then 2, 8, 7, 3, 13, 16, 14, 17, 15, 5, 6
                            // and 9.
                            if (feedbackFormType == "JIOPOI_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                BeatImage lstImageSelfImageDetails = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);
                                if (lstImageSelfImageDetails != null && (lstImageSelfImageDetails.getImagePath() != null)) {
                                    localImagePath = lstImageSelfImageDetails.getImagePath();
                                    reqBean.setImageNote(lstImageSelfImageDetails.getNote());
                                    reqBean.setLocalImagePath(lstImageSelfImageDetails.getImagePath());
                                    reqBean.setImageType(lstImageSelfImageDetails.getImageType());
                                    reqBean.setImageStream(AppUtil.createBase64FromFile(lstImageSelfImageDetails.getImagePath()));
                                }
                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                // This branch uses placeX, so it relies on the place extra that
                                // set the PLACE_DETAILS form type.
                                updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                BeatImage lstImageSelfImageDetails = getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                                if (lstImageSelfImageDetails != null && (lstImageSelfImageDetails.getImagePath() != null)) {
                                    localImagePath = lstImageSelfImageDetails.getImagePath();
                                    reqBean.setImageNote(lstImageSelfImageDetails.getNote());
                                    reqBean.setLocalImagePath(lstImageSelfImageDetails.getImagePath());
                                    reqBean.setImageType(lstImageSelfImageDetails.getImageType());
                                    reqBean.setImageStream(AppUtil.createBase64FromFile(lstImageSelfImageDetails.getImagePath()));

                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                // Location reports have no prm id, so "" is used for both the
                                // update and the lookup.
                                updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                BeatImage lstImageSelfImageDetails = getSelfReportInImageBean(reportId, "", 8);
                                if (lstImageSelfImageDetails != null && (lstImageSelfImageDetails.getImagePath() != null)) {
                                    localImagePath = lstImageSelfImageDetails.getImagePath();
                                    reqBean.setImageNote(lstImageSelfImageDetails.getNote());
                                    reqBean.setLocalImagePath(lstImageSelfImageDetails.getImagePath());
                                    reqBean.setImageType(lstImageSelfImageDetails.getImageType());
                                    reqBean.setImageStream(AppUtil.createBase64FromFile(lstImageSelfImageDetails.getImagePath()));
                                }
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                BeatImage lstImageSelfImageDetails = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);
                                if (lstImageSelfImageDetails != null && (lstImageSelfImageDetails.getImagePath() != null)) {
                                    localImagePath = lstImageSelfImageDetails.getImagePath();
                                    reqBean.setImageNote(lstImageSelfImageDetails.getNote());
                                    reqBean.setLocalImagePath(lstImageSelfImageDetails.getImagePath());
                                    reqBean.setImageType(lstImageSelfImageDetails.getImageType());
                                    reqBean.setImageStream(AppUtil.createBase64FromFile(lstImageSelfImageDetails.getImagePath()));
                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                BeatImage lstImageSelfImageDetails = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);
                                if (lstImageSelfImageDetails != null && (lstImageSelfImageDetails.getImagePath() != null)) {
                                    localImagePath = lstImageSelfImageDetails.getImagePath();
                                    reqBean.setImageNote(lstImageSelfImageDetails.getNote());
                                    reqBean.setLocalImagePath(lstImageSelfImageDetails.getImagePath());
                                    reqBean.setImageType(lstImageSelfImageDetails.getImageType());
                                    reqBean.setImageStream(AppUtil.createBase64FromFile(lstImageSelfImageDetails.getImagePath()));
                                }
                            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                BeatImage lstImageSelfImageDetails = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 13);
                                if (lstImageSelfImageDetails != null && (lstImageSelfImageDetails.getImagePath() != null)) {
                                    localImagePath = lstImageSelfImageDetails.getImagePath();
                                    reqBean.setImageNote(lstImageSelfImageDetails.getNote());
                                    reqBean.setLocalImagePath(lstImageSelfImageDetails.getImagePath());
                                    reqBean.setImageType(lstImageSelfImageDetails.getImageType());
                                    reqBean.setImageStream(AppUtil.createBase64FromFile(lstImageSelfImageDetails.getImagePath()));
                                }
                            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                BeatImage lstImageSelfImageDetails = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 16);
                                if (lstImageSelfImageDetails != null && (lstImageSelfImageDetails.getImagePath() != null)) {
                                    localImagePath = lstImageSelfImageDetails.getImagePath();
                                    reqBean.setImageNote(lstImageSelfImageDetails.getNote());
                                    reqBean.setLocalImagePath(lstImageSelfImageDetails.getImagePath());
                                    reqBean.setImageType(lstImageSelfImageDetails.getImageType());
                                    reqBean.setImageStream(AppUtil.createBase64FromFile(lstImageSelfImageDetails.getImagePath()));
                                }
                            } else if (feedbackFormType == "AJIO_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(14, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("AJIO_DETAILS", "");
                                BeatImage lstImageSelfImageDetails = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 14);
                                if (lstImageSelfImageDetails != null && (lstImageSelfImageDetails.getImagePath() != null)) {
                                    localImagePath = lstImageSelfImageDetails.getImagePath();
                                    reqBean.setImageNote(lstImageSelfImageDetails.getNote());
                                    reqBean.setLocalImagePath(lstImageSelfImageDetails.getImagePath());
                                    reqBean.setImageType(lstImageSelfImageDetails.getImageType());
                                    reqBean.setImageStream(AppUtil.createBase64FromFile(lstImageSelfImageDetails.getImagePath()));
                                }
                            } else if (feedbackFormType == "RVF_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(17, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("RVF_DETAILS", "");
                                BeatImage lstImageSelfImageDetails = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 17);
                                if (lstImageSelfImageDetails != null && (lstImageSelfImageDetails.getImagePath() != null)) {
                                    localImagePath = lstImageSelfImageDetails.getImagePath();
                                    reqBean.setImageNote(lstImageSelfImageDetails.getNote());
                                    reqBean.setLocalImagePath(lstImageSelfImageDetails.getImagePath());
                                    reqBean.setImageType(lstImageSelfImageDetails.getImageType());
                                    reqBean.setImageStream(AppUtil.createBase64FromFile(lstImageSelfImageDetails.getImagePath()));
                                }
                            } else if (feedbackFormType == "TRENDS_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(15, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("TRENDS_DETAILS", "");
                                BeatImage lstImageSelfImageDetails = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 15);
                                if (lstImageSelfImageDetails != null && (lstImageSelfImageDetails.getImagePath() != null)) {
                                    localImagePath = lstImageSelfImageDetails.getImagePath();
                                    reqBean.setImageNote(lstImageSelfImageDetails.getNote());
                                    reqBean.setLocalImagePath(lstImageSelfImageDetails.getImagePath());
                                    reqBean.setImageType(lstImageSelfImageDetails.getImageType());
                                    reqBean.setImageStream(AppUtil.createBase64FromFile(lstImageSelfImageDetails.getImagePath()));
                                }
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                BeatImage lstImageSelfImageDetails = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);
                                if (lstImageSelfImageDetails != null && (lstImageSelfImageDetails.getImagePath() != null)) {
                                    localImagePath = lstImageSelfImageDetails.getImagePath();
                                    reqBean.setImageNote(lstImageSelfImageDetails.getNote());
                                    reqBean.setLocalImagePath(lstImageSelfImageDetails.getImagePath());
                                    reqBean.setImageType(lstImageSelfImageDetails.getImageType());
                                    reqBean.setImageStream(AppUtil.createBase64FromFile(lstImageSelfImageDetails.getImagePath()));
                                }
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                BeatImage lstImageSelfImageDetails = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);
                                if (lstImageSelfImageDetails != null && (lstImageSelfImageDetails.getImagePath() != null)) {
                                    localImagePath = lstImageSelfImageDetails.getImagePath();
                                    reqBean.setImageNote(lstImageSelfImageDetails.getNote());
                                    reqBean.setLocalImagePath(lstImageSelfImageDetails.getImagePath());
                                    reqBean.setImageType(lstImageSelfImageDetails.getImageType());
                                    reqBean.setImageStream(AppUtil.createBase64FromFile(lstImageSelfImageDetails.getImagePath()));
                                }
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                BeatImage lstImageSelfImageDetails = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);
                                if (lstImageSelfImageDetails != null && (lstImageSelfImageDetails.getImagePath() != null)) {
                                    localImagePath = lstImageSelfImageDetails.getImagePath();
                                    reqBean.setImageNote(lstImageSelfImageDetails.getNote());
                                    reqBean.setLocalImagePath(lstImageSelfImageDetails.getImagePath());
                                    reqBean.setImageType(lstImageSelfImageDetails.getImageType());
                                    reqBean.setImageStream(AppUtil.createBase64FromFile(lstImageSelfImageDetails.getImagePath()));
                                }
                            }
                            // With an image the upload request 143 is sent and the activity stays
                            // open until that response finishes it. Without an image the activity
                            // clears the form data and the draft, returns RESULT_OK with the
                            // refresh flag and finishes immediately.
                            if (!TextUtils.isEmpty(localImagePath)) {
                                int requestIdImages = baseEngObj.addEngineRequest(143, reqBean);
                                if (requestIdImages != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                // The video language choice and URL preferences are reset for the
                                // next visit.
                                SPref.setInt("selectedLanguagePosition", 0);
                                SPref.setString("JSVYouTubeURL", "");
                                SPref.setString("JSVLastSelectedLanguage", "");
                                SPref.setString("JSVVideoLanguageName", "");

                            } else {
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                SPref.setString("KEY_JSV_SAVE", "");
                                finish();
                            }
                        } else if (respBean.getStatus() == 5050) {
                            final Dialog dialogView = new Dialog(this);
                            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogView.getWindow()
                                    .setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialogView.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                            dialogView.setContentView(R.layout.dialog_sndchck);
                            dialogView.setCanceledOnTouchOutside(false);
                            dialogView.setCancelable(true);
                            double lat1 = SPref.getLastLatitude();
                            double lng1 = SPref.getLastLongitude();
                            String latlong = lat1 + "," + lng1;
                            String empId = SPref.getString("EMPLOYEE_ID");
                            String ss =
                                    "Check in/out from " + "\"" + latlong + "\"" + " \n" + "by "
                                            + empId + "  \n" +
                                            "is from outside JC/JP boundary." + " \n\n" +
                                            "For this check in/out" + "\n" +
                                            "1. Attendance will not be captured" + "\n" +
                                            "2. Claim will not be allowed for travel done" + "\n\n" +
                                            "Are you sure you want to continue  ?";
                            ((TextView)
                                    dialogView.findViewById(R.id.msg)).setText(ss);
                            dialogView.show();

                            dialogView.findViewById(R.id.yes_btn).setOnClickListener(
                                    new OnClickListener() {
                                        public void onClick(View view) {
                                            dialogView.dismiss();
                                            String comments = SPref.getString("checkOutComments_JSV");
                                            double latitude = SPref.getLastLatitude();
                                            double longitude = SPref.getLastLongitude();
                                            FormUtils.checkOutSelfBeatWithPreviousData1(JSVFormActivity.this, feedbackFormType, poB, baseEngObj, comments, latitude, longitude);
                                        }
                                    });

                            dialogView.findViewById(R.id.no_btn).setOnClickListener(
                                    new OnClickListener() {
                                        public void onClick(View view) {
                                            dialogView.dismiss();
                                        }
                                    });
                        } else if (respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                            dismissProgressDialogue();
                            AppUtil.errorDialog(JSVFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new OnClickListener() {
                                public void onClick(View view) {
                                    if (view.getTag() != null && (view.getTag() instanceof Dialog)) {
                                        Dialog dialog = (Dialog) view.getTag();
                                        AppUtil.logoutActivity(JSVFormActivity.this, false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                        } else if (respBean.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, respBean.getMessage());
                        }
                    }
                    break;
                }
                // Image upload response. Status 5001 returns RESULT_OK with the refresh flag,
                // clears the draft and form data and finishes; a session status logs out; anything
                // else shows the server message and leaves the activity open.
                case 143: {
                    dismissProgressDialogue();
                    ApiPacket respPacket = (ApiPacket) responseObj;
                    if (respPacket.respcode == 100) {
                        StringResultResponse respBean = (StringResultResponse) respPacket.respBean;
                        if (respBean.getStatus() == 5001) {
                            ((ImageUploadRequest) respPacket.reqBean).getReportId();
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);

                            SPref.setString("KEY_JSV_SAVE", "");

                            AppUtil.clearFormData(feedbackFormType);
                            finish();
                        } else if (respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                            AppUtil.errorDialog(JSVFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new OnClickListener() {
                                public void onClick(View view) {
                                    if (view.getTag() != null && (view.getTag() instanceof Dialog)) {
                                        Dialog dialog = (Dialog) view.getTag();
                                        AppUtil.logoutActivity(JSVFormActivity.this, false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(this, respBean.getMessage());
                        }
                    }
                    break;
                }
                // Location status response. Coordinates of exactly 0.0 and 0.0 are reported as not
                // found, the same as a missing result.
                case 22: {
                    dismissProgressDialogue();
                    ApiPacket respPacket = (ApiPacket) responseObj;
                    if (respPacket.respcode == 100) {
                        LocationStatusResponse respBean = (LocationStatusResponse) respPacket.respBean;
                        if (respBean != null && respBean.getResult() != null && respBean.getResult().getLocation() != null) {
                            GeoLocation location = respBean.getResult().getLocation();
                            double lat = location.getLat();
                            double lng = location.getLng();
                            if (lat == 0.0 && lng == 0.0) {
                                CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                            } else {
                                CustomToast.showToast(this, getString(R.string.unified_loc_found));
                            }
                        } else {
                            CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                        }
                    } else {
                        checkResponse(respPacket.respcode, "", false);
                    }
                    break;
                }

                // Reminder validity response. 5050 gives the same boundary confirmation as
                // checkout. Any other result clears the form data, counts a reminder visit when
                // valid, and returns the whole response packet in the result bundle before
                // formUtil handles going back.
                case 9: {

                    dismissProgressDialogue();
                    ReminderValidityResponse response = (ReminderValidityResponse) ((ApiPacket) responseObj).respBean;
                    if (response != null && response.getStatus() == 5050) {
                        final Dialog dialogView = new Dialog(this);
                        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogView.setContentView(R.layout.dialog_sndchck);
                        dialogView.setCanceledOnTouchOutside(false);
                        dialogView.setCancelable(true);
                        double lat1 = SPref.getLastLatitude();
                        double lng1 = SPref.getLastLongitude();
                        String latlong = lat1 + "," + lng1;
                        String empId = SPref.getString("EMPLOYEE_ID");
                        String ss = "Check in/out from " + "\"" + latlong + "\"" + " \n" + "by " + empId + "  \n" + "is from outside JC/JP boundary." + " \n\n" + "For this check in/out" + "\n" + "1. Attendance will not be captured" + "\n" + "2. Claim will not be allowed for travel done" + "\n\n" + "Are you sure you want to continue  ?";
                        ((TextView)
                                dialogView.findViewById(R.id.msg)).setText(ss);
                        dialogView.show();

                        dialogView.findViewById(R.id.yes_btn).setOnClickListener(new OnClickListener() {
                            public void onClick(View view) {
                                dialogView.dismiss();
                                String comments = SPref.getString("checkOutComments_JSV");
                                double latitude = SPref.getLastLatitude();
                                double longitude = SPref.getLastLongitude();
                                FormUtils.checkOutSelfBeatWithPreviousData1(JSVFormActivity.this, feedbackFormType, poB, baseEngObj, comments, latitude, longitude);
                            }
                        });

                        dialogView.findViewById(R.id.no_btn).setOnClickListener(new OnClickListener() {
                            public void onClick(View view) {
                                dialogView.dismiss();
                            }
                        });
                    } else {
                        AppUtil.clearFormData(feedbackFormType);
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();
                        ApiPacket respBean = ((ApiPacket) responseObj);
                        ReminderValidityResponse response2 = (ReminderValidityResponse) respBean.respBean;
                        if (response2 != null && response2.getResult() != null && response2.getResult().getIsValidForReminder() == 1) {
                            int rvCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", rvCount + 1);
                        }
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", respBean);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                    break;
                }

                // Code request response. A non-null bean opens the dvc dialog, and the early
                // return skips the break; a null bean shows the code error toast.
                case 255: {
                    dismissProgressDialogue();
                    ApiPacket respPacket = (ApiPacket) responseObj;
                    if (respPacket.respcode == 100) {
                        ProgressResponse respBean = (ProgressResponse) respPacket.respBean;
                        if (respBean != null) {
                            dvc(this, respBean);
                            return;
                        } else {
                            CustomToast.showToast(this, getString(R.string.error_otp));
                        }
                    } else {
                        checkResponse(respPacket.respcode, "", false);
                    }

                    break;
                }

                // Verification response. Status 5001 closes the dialog and reruns submission with
                // otp true, which goes straight to checkout. Any other status clears all six boxes
                // and shows the server's message, whichever status it is.
                case 256: {
                    dismissProgressDialogue();
                    ApiResponse respBean = (DefaultResultResponse) ((ApiPacket) responseObj).respBean;
                    if (respBean != null && respBean.getStatus() == 5001) {
                        CustomToast.showToast(this, getString(R.string.otp_verify_success2));
                        dialog.dismiss();
                        handleSubmitButtonClick(false, true);
                    } else if (respBean != null) {
                        otp1.setText("");
                        otp2.setText("");
                        otp3.setText("");
                        otp4.setText("");
                        otp5.setText("");
                        otp6.setText("");
                        if (respBean.getStatus() != 5402 && respBean.getStatus() != 5403) {
                            if (respBean.getStatus() != 5404 && respBean.getStatus() != 5405) {
                                CustomToast.showToast(this, respBean.getMessage());
                            } else {
                                CustomToast.showToast(this, respBean.getMessage());
                            }
                        } else {
                            CustomToast.showToast(this, respBean.getMessage());
                        }
                    } else {
                        CustomToast.showToast(this, getString(R.string.get_mydata_failure));
                    }
                    break;
                }

                default:
                    dismissProgressDialogue();
                    break;
            }
        } catch (Exception exception) {
            dismissProgressDialogue();
            exception.printStackTrace();
        }
    }

    /**
     * Maps the demo screen's result codes 344 and 345 to "Skipped" and "Completed", and 346 to the
     * plan picker's choice. Other codes, including a cancelled picker, leave the statuses
     * unchanged. Result 346 requires a non-null data intent carrying the "plan" extra.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 344) {
            demoStatus.setText("Skipped");
            demoStatus.setTextColor(getColor(R.color.flat_green));
        } else if (resultCode == 345) {
            demoStatus.setText("Completed");
            demoStatus.setTextColor(getColor(R.color.flat_green));
        } else if (resultCode == 346) {
            selectedPlan = data.getStringExtra("plan");
            planStatus.setText("Completed\n(" + data.getStringExtra("plan") + " plan recommended)");
            planStatus.setTextColor(getColor(R.color.flat_green));
        }
    }

    /**
     * Chooses the visited entity and feedbackFormType from the first extra found, in the order
     * checked here. It then reads the form description, starts at page 1, reads the edit and
     * forms-only flags and parses the value list. initCreate runs whether or not the value list
     * was present, and showForm reads jsvLov during it.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jsvformactivity);

        if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";
        } else if (getIntent().getSerializableExtra("OFFICE_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";
        } else if (getIntent().getSerializableExtra("BUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType = "BUILDING_DETAILS";
        } else if (getIntent().getSerializableExtra("PLANNED_DETAILS") != null) {
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";
        } else if (getIntent().getSerializableExtra("PLACE_DETAILS") != null) {
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";
        } else if (getIntent().getSerializableExtra("LOCATION_DETAILS") != null) {
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";
        } else if (getIntent().getSerializableExtra("LEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        } else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        } else if (getIntent().getSerializableExtra("JIOPOI_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPOI_DETAILS");
            feedbackFormType = "JIOPOI_DETAILS";
        } else if (getIntent().getSerializableExtra("JIOPRIME_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPRIME_DETAILS");
            feedbackFormType = "JIOPRIME_DETAILS";
        } else if (getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS");
            feedbackFormType = "ENTERPRISEBUILDING_DETAILS";
        } else if (getIntent().getSerializableExtra("AJIO_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("AJIO_DETAILS");
            feedbackFormType = "AJIO_DETAILS";
        } else if (getIntent().getSerializableExtra("RVF_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("RVF_DETAILS");
            feedbackFormType = "RVF_DETAILS";
        } else if (getIntent().getSerializableExtra("TRENDS_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("TRENDS_DETAILS");
            feedbackFormType = "TRENDS_DETAILS";
        }

        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");

        formIndex = 1;

        Intent intent = getIntent();

        isFromEdit = intent.getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly = intent.getBooleanExtra("IS_FORMS_ONLY", false);

        String m = SPref.getString("JSV_LOVS1");
        Log.v("JSV", m);
        if (!m.equals("")) {
            // jsvLov is assigned only for a non-empty preference; initCreate below runs in either
            // case.
            jsvLov = new Gson().fromJson(m, FormWidgets.class);}
            initCreate();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the code dialog here keeps it from outliving the activity's window.
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Registers this activity with the UI state machine only when no state machine is set yet, and
     * keeps the soft keyboard hidden whenever the screen returns.
     */
    @Override public void onResume() {
        super.onResume();
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(JSVFormActivity.this);
    }

    /**
     * Copies the current screen into a VisitReport2 and stores it as JSON under KEY_JSV_SAVE. Only
     * the fields for the selected status are set: ORN for Won or Acquired, reason lost for Lost or
     * Not Interested, date, time and reason for Follow-Up. The mobile number is stored only when
     * "Yes" is checked. With allowBack true it also shows a toast and finishes.
     */
    public void saveFormData(boolean allowBack) {

        // getSelectedItem is read from every spinner, so each must have an adapter with a
        // selection before this runs.
        String purpose1 = purpose.getSelectedItem().toString().trim();
        String demo1 = demoStatus.getText().toString();
        String plan1 = selectedPlan;
        String status1 = status.getSelectedItem().toString().trim();
        String orn1 = orn.getText().toString().trim();
        String dateedit1 = dateEdit.getText().toString();
        String designation1 = designationVal.getText().toString().trim();
        String timeedit1 = timeEdit.getText().toString();
        String reason1 = reasonVal.getSelectedItem().toString().trim();
        String reasonlost1 = reasonLost.getSelectedItem().toString().trim();
        String name1 = name.getText().toString().trim();
        String mobileprovided1;
        int radioId = mobileprovided.getCheckedRadioButtonId();
        if (radioId == R.id.radioYes)
            mobileprovided1 = "Yes";
        else
            mobileprovided1 = "No";
        String mobile1 = mobile.getText().toString().trim();
        String flat1 = flat.getText().toString().trim();
        String remarks1 = remarks.getText().toString().trim();

        VisitReport2 store = new VisitReport2();
        // Building id and name come from poB, not from the on-screen views.
        store.setBuildingid(poB.getPartnerPrmId());
        store.setBuildingname(poB.getShopContactName());
        store.setPurpose(purpose1);
        store.setJsvdemo(demo1);
        store.setJsvplan(plan1);
        store.setStatus(status1);
        if (status1.equals("Acquired") || status1.equals("Won")) {
            store.setOrn(orn1);
        } else if (status1.equals("Not Interested") || status1.equals("Lost")) {
            store.setReasonlost(reasonlost1);
        } else if (status1.equals("Follow-Up")) {
            store.setFollowupdate(dateedit1);
            store.setFollowuptime(timeedit1);
            store.setFollowupReason(reason1);
        }
        store.setRemarks(remarks1);
        store.setName(name1);
        store.setDesignation(designation1);
        store.setMobileprovided(mobileprovided1);
        if (mobileprovided1.equals("Yes"))
            store.setMobile(mobile1);
        else
            store.setMobile("");


        store.setFlat(flat1);

        // The checkout paths rebuild the comment and the residential details from this JSON, so
        // the stored field names are what they read back.
        String ss = new Gson().toJson(store);

        SPref.setString("KEY_JSV_SAVE", ss);
        if (allowBack) {
            CustomToast.showToast(this, "Form saved successfully");
            finish();
        }
    }

    /**
     * Marks matching image rows as completed. It selects rows of this form type and prm id whose
     * verificationId equals the report id and whose flag is 0, sets each flag to 1 and updates
     * them one by one by row id. It returns the result of the last update, or false when no row
     * matched.
     */
    public boolean updateCheckInOutCompletedFlagImageTable(int formtypeId, int reportId, String id) {
        int isCheckInOutCompleted = 0;
        boolean isDbUpdated = false;
        ArrayList<BeatImage> image;
        BeatImage beatImage;
        image = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=? and verificationId=? and isCheckInOutCompleted=?", new String[]{String.valueOf(formtypeId), id, String.valueOf(reportId), String.valueOf(isCheckInOutCompleted)});

        if (null != image && image.size() > 0) {
            // The list is cleared on every pass so each update carries exactly one bean, matched
            // to its own id.
            ArrayList beanList = new ArrayList();
            for (BeatImage beatImage2 : image) {
                beanList.clear();
                beatImage = beatImage2;
                beatImage.setIsCheckInOutCompleted(1);
                String selectClause = "id=?";
                String[] selectionArgs = new String[]{String.valueOf(beatImage.getId())};
                beanList.add(beatImage);
                isDbUpdated = EngineController.getInstance().dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, beanList, selectClause, selectionArgs);
            }
        }

        return isDbUpdated;
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast. The order
     * is: purpose, demo, plan for CA and OJT, status, the status-specific fields, remarks, name,
     * the mobile choice and number, then designation for BA. Acquired has no status-specific check
     * here, while Won needs a 12-character ORN. Throws ParseException only if today's follow-up
     * date and time cannot be parsed.
     */
    public boolean validateForm() throws ParseException {
        if (purpose.getSelectedItem().toString().equals("")) {
            CustomToast.showToast(this, "Kindly Select Purpose");
            return false;
        }

        if (demoStatus.getText().toString().equals("Not Completed")) {
            CustomToast.showToast(this, "Kindly Complete Product Video");
            return false;
        }
        // The plan requirement applies only to CA and OJT purposes, matching the plan selector
        // being hidden for BA.
        if (planStatus.getText().toString().equals("Not Completed") && (purpose.getSelectedItem().toString().equals(CA) ||  purpose.getSelectedItem().toString().equals(OJT))) {
            CustomToast.showToast(this, "Kindly Complete Plan Selector");
            return false;
        }
        if (status.getSelectedItem().toString().equals("")) {
            CustomToast.showToast(this, "Kindly Select Status");
            return false;
        }

        if (!status.getSelectedItem().toString().equals("Acquired")) {
            if(status.getSelectedItem().toString().equals("Won")){
                if (orn.getText().toString().equals("")) {
                    CustomToast.showToast(this, "Kindly Enter Orn No./Permission Doc No.");
                    return false;
                }
                else {
                    if (orn.getText().toString().length()!=12){
                        CustomToast.showToast(this, "Kindly note, Orn/Permission no should be of 12 characters");
                        return false;
                    }
                }
            }
            else if (status.getSelectedItem().toString().equals("Not Interested")) {
                if (reasonLost.getSelectedItem().toString().equals("")) {
                    CustomToast.showToast(this, "Kindly Enter Reason Lost");
                    return false;
                }
            } else if (status.getSelectedItem().toString().equals("Lost")) {
                if (reasonLost.getSelectedItem().toString().equals("")) {
                    CustomToast.showToast(this, "Kindly Enter Reason Lost");
                    return false;
                }
            } else if (status.getSelectedItem().toString().equals("Follow-Up")) {
                if (dateEdit.getText().toString().equals("Click here to select date")) {
                    CustomToast.showToast(this, "Kindly Pick Follow-Up date");
                    return false;

                } else if (timeEdit.getText().toString().equals("Click here to select time")) {
                    CustomToast.showToast(this, "Kindly Pick Follow-Up time");
                    return false;

                } else {
                    String time = timeEdit.getText().toString();
                    String date = dateEdit.getText().toString();
                    // Past times are checked only for today's date; later dates accept any time.
                    // With today selected and the clock at 10:05, a time of 10:00 parses to an
                    // earlier instant and is refused.
                    if (date.equals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()))) {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                        Date mDate = sdf.parse(date + " " + time);
                        long timeInMilliseconds = mDate.getTime();
                        Log.v("JSV", "Selected Time " + timeInMilliseconds);
                        Log.v("JSV", "Current Time " + System.currentTimeMillis());

                        if (timeInMilliseconds < System.currentTimeMillis()) {
                            Toast.makeText(JSVFormActivity.this, "Past time for Follow-Up is not allowed", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                }
                // Follow-up reason is required after the date and time checks pass; the trailing
                // blank counts as not chosen.
                if (reasonVal.getSelectedItem().toString().equals("")) {
                    CustomToast.showToast(this, "Kindly Select Follow-up Reason");
                    return false;
                }
            }
        }
        if (remarks.getText().toString().equals("")) {
            CustomToast.showToast(this, "Kindly Enter Remarks");
            return false;
        }
        if (name.getText().toString().equals("")) {
            CustomToast.showToast(this, "Kindly Enter Name");
            return false;
        }

        int selectedId = mobileprovided.getCheckedRadioButtonId();
        // Guards against neither radio button being checked.
        if (selectedId != R.id.radioYes && selectedId != R.id.radioNo) {
            CustomToast.showToast(this, "Select if mobile number provided");
            return false;
        }
        if (selectedId == R.id.radioYes) {
            if (mobile.getText().toString().equals("")) {
                CustomToast.showToast(this, "Kindly Enter Mobile Number");
                return false;
            } else {
                // A provided mobile number must be exactly 10 characters; "98765" fails with the
                // incorrect-number toast.
                if (mobile.getText().toString().length() != 10) {
                    CustomToast.showToast(this, "Mobile number incorrect.");
                    return false;
                }
            }
        }
        // Designation is required only for BA, where the purpose listener shows its row; for other
        // purposes that row is hidden and cleared.
        if (purpose.getSelectedItem().toString().equals(BA)) {
            if (designationVal.getText().toString().equals("")) {
                CustomToast.showToast(this, "Kindly Enter Designation");
                return false;
            }
        }

        return true;
    }

}
