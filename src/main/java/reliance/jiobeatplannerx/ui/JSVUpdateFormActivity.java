/*
 * Shows a form for updating one cached visit report, lets the user pick an outcome status and fill
 * the fields that status needs, and sends the update to the server. onCreate parses the widget
 * value lists into jsvLov, then initCreate binds the buttons and calls showForm, which fills the
 * spinners from jsvLov and prefills everything else from the report JSON under KEY_JSV_CAL. Submit
 * runs handleSubmitButtonClick, which checks distance, then validateForm. A new mobile number
 * first triggers request 255, whose reply opens the six-box code dialog built by dvc; a successful
 * verify (request 256) re-enters handleSubmitButtonClick with mobileVerified set. Otherwise
 * saveFormData writes the form to KEY_JSV_SAVE2, a confirmation alert shows a summary, and
 * confirming sends request 259, whose success finishes the activity with result 354.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
import reliance.jiobeatplannerx.adapter.JsvFollowupAdapter;
import reliance.jiobeatplannerx.beans.FormWidgets;
import reliance.jiobeatplannerx.beans.VisitReport2;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.VisitReportResponse;
import reliance.jiobeatplannerx.beans.network.RetailerFollowupRecord;
import reliance.jiobeatplannerx.beans.network.EmptyAckResponse;
import reliance.jiobeatplannerx.beans.network.MobileNumberRequest2;
import reliance.jiobeatplannerx.beans.network.ProgressResponse;
import reliance.jiobeatplannerx.beans.network.OtpRequest2;
import reliance.jiobeatplannerx.beans.network.DefaultResultResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Relies on members it inherits rather than declares: baseEngObj queues server requests under
 * numeric ids, checkResponse and the progress dialog helpers wrap waiting, and handleEvent
 * receives the replies.
 */
public class JSVUpdateFormActivity extends BaseActivity {

	private final String TAG = JSVUpdateFormActivity.class.getSimpleName();

	ScrollView scrollView;
	LinearLayout containerLLView;
	private Button saveButton, submitButton, prevButton, nextButton;
	
	/**
	 * isFormsOnly is read only in showForm, where true hides the submit button; both flags start
	 * false.
	 */
	boolean isFromEdit = false;
	boolean isFormsOnly = false;
	String feedbackFormType;
	
	BeatStore storeInfo;
	LatLng storeLatLng;
	
	/**
	 * Verify button of the code dialog; enableDisableVerify toggles it as the six boxes fill.
	 */
	Button btn_done2;
	/**
	 * Debounce flag for the delete-key handlers in dvc: while true, further delete events are
	 * ignored.
	 */
	boolean block = false;
	/**
	 * Delay in milliseconds before block is cleared again; the last code box uses its own 500 ms
	 * delay instead.
	 */
	int blocktime = 10;

	/**
	 * selectedPlan comes from the report's plan details and is what saveFormData stores as the
	 * plan; reportId is copied from the report and sent back in the submitted record.
	 */
	String selectedPlan = "", reportId = "";
	/**
	 * Purpose labels compared with both the purpose spinner and the report's purpose; they choose
	 * the status words, the reason-lost list and which rows are shown.
	 */
	String CA = "Customer Acquisition", BA = "Building Acquisition", OJT = "Customer Winback";
	/**
	 * Parsed in onCreate from JSV_LOVS1; showForm and the submit confirmation read its widgets
	 * without a null check, so that preference must hold the widget list before the activity
	 * starts.
	 */
	FormWidgets jsvLov;
	RelativeLayout ornLL;
	LinearLayout reasonLL;
	RelativeLayout timeLL, dateLL;
	/**
	 * True when the report already carries a mobile number; submit then skips code verification
	 * and the radio buttons are locked.
	 */
	boolean isMobileProvidedPreviously = false;
	/**
	 * Read once when the activity object is constructed; a non-numeric preference makes
	 * Integer.parseInt throw at that point.
	 */
	int maxAttempts = Integer.parseInt(SPref.getString("JSV_OTPRESEND_ATTEMPTS"));
	/**
	 * Reset to maxAttempts on every submit click and decremented on every resend, so the count
	 * only covers one round of verification.
	 */
	int attemptsLeft = maxAttempts;

	// define references for widgets here
	TextView buildingId, buildingName, dateEdit, timeEdit, demo, demoStatus, plan, planStatus, dvc, dvcStatus, pos, reason, orn_tv, detailsHeading_tv, designation_tv;
	EditText orn, designationVal, flat, remarks, name;
	LinearLayout designation_ll, flat_ll;
	Spinner purpose, status, reasonLost, reasonVal;
	RadioGroup mobileprovided;
	EditText mobile;
	/**
	 * Bound only inside dvc to the current dialog's boxes; enableDisableVerify and the 256 reply
	 * handler use them, so they must run after dvc has built a dialog.
	 */
	EditText otp1, otp2, otp3, otp4, otp5, otp6;
	LinearLayout mobileLL;
	RecyclerView recyclerView;
	LinearLayout form_template_save_submit_ll;
	TextView info = null;
	TextView close = null;
	LinearLayout followupReason;

	/**
	 * Set when the time field is clicked, by comparing the picked date text with today's date in
	 * the same dd-MM-yyyy format; the time-set listener reads it.
	 */
	boolean isToday = false;

	/**
	 * Only dvc assigns it, after dismissing the previous one, so at most one code dialog is open;
	 * onDestroy dismisses it too.
	 */
	Dialog dialog;

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not present, which is
	 * mapped to false.
	 */
	private static boolean isAppInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			installed = false;
		}
		return installed;
	}

	/**
	 * Returns ApplicationInfo.enabled, and false when the package cannot be found.
	 */
	private static boolean isAppEnabled(Context context, String packageName) {
		boolean appStatus = false;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
			if (ai != null) {
				appStatus = ai.enabled;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appStatus;
	}

	/**
	 * Key of the extra placed on the launch intent in openApp; it is always sent as an empty
	 * string.
	 */
	static final String USERID = "USERID";
	/**
	 * Checks installed first and enabled second, showing a different toast for each failure; only
	 * when both pass is the package's launch intent started from the given context.
	 */
	public static void openApp(Context context, String appnameshow, String packagename) {
		if (isAppInstalled(context, packagename)) {
			if (isAppEnabled(context, packagename)) {
				Intent intent = context.getPackageManager().getLaunchIntentForPackage(packagename);
				intent.putExtra(USERID, "");
				context.startActivity(intent);
			}
			else {
				CustomToast.showToast(context, appnameshow + "App is not enabled.");
			}
		}
		else {
			CustomToast.showToast(context, appnameshow + "App is not installed.");
		}
	}

	/**
	 * Binds the activity-level buttons and icon views, builds the form via showForm, then wires
	 * save, submit and close; it needs jsvLov to be loaded first.
	 */
	private void initCreate() {
		scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
		containerLLView = new LinearLayout(this);
		containerLLView.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		containerLLView.setLayoutParams(linearParam);
		// The background colour is resolved through the application context rather than this
		// activity.
		containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));
		saveButton = (Button)findViewById(R.id.save_form_template_button);
		submitButton = (Button)findViewById(R.id.submit_form_template_button);
		prevButton = (Button)findViewById(R.id.prev_form_template_button);
		nextButton = (Button)findViewById(R.id.next_form_template_button);
		recyclerView = findViewById(R.id.followuprecyclerView);
		orn_tv = (TextView) findViewById(R.id.orn);
		form_template_save_submit_ll = (LinearLayout)findViewById(R.id.form_template_save_submit_ll);

		info = (TextView) findViewById(R.id.info);
		// info and close are drawn as glyphs from an icon font, so their text is a glyph string
		// resource, not a label.
		info.setTypeface(AppUtil.getIcomoonTypeface(this));
		info.setText(R.string.icon_info);
		info.setTextSize(20);

		close = (TextView) findViewById(R.id.close);
		close.setTypeface(AppUtil.getIcomoonTypeface(this));
		close.setText(R.string.icon_close);
		close.setTextSize(20);

		// showForm runs before the listeners below are attached, so the form is filled before save
		// or submit can be pressed.
		showForm();

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// close=true makes saveFormData show a toast and finish after storing the form.
				saveFormData(true);
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					// Starts with mobileVerified false, so a newly entered mobile number goes
					// through code verification before the form is sent.
					handleSubmitButtonClick(false, false);
			}
		});


		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Finishes without saving; nothing entered is kept.
				finish();
			}
		});
	}

	/**
	 * Binds every form widget, fills the purpose list from jsvLov and, when a cached report
	 * exists, prefills the form from it and installs the status listener that shows and hides the
	 * dependent rows.
	 */
	private void showForm() {
		// The container is cleared and scrolled to the top so a repeat call starts from an empty
		// view.
		containerLLView.removeAllViewsInLayout();
		containerLLView.invalidate();
		scrollView.fullScroll(ScrollView.FOCUS_UP);

		// Paging and save buttons are hidden; submit (unless isFormsOnly) and the close icon
		// remain.
		prevButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		saveButton.setVisibility(View.GONE);

		if (isFormsOnly){
			submitButton.setVisibility(View.GONE);
		}
		
		ornLL = (RelativeLayout) findViewById(R.id.ornLL);
		reasonLL = (LinearLayout) findViewById(R.id.reasonLostLL);
		timeLL = (RelativeLayout) findViewById(R.id.timell);
		dateLL = (RelativeLayout) findViewById(R.id.datell);

		// assign references to widgets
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
		reasonVal = (Spinner) findViewById(R.id.reasonVal);
		reason = (TextView) findViewById(R.id.reason);
		followupReason = (LinearLayout) findViewById(R.id.followupReason);
		designationVal = (EditText) findViewById(R.id.designationVal);
		designation_tv = (TextView) findViewById(R.id.designation_tv);
		designation_ll = (LinearLayout) findViewById(R.id.designation_ll);
		flat_ll = (LinearLayout) findViewById(R.id.flat_ll);
		detailsHeading_tv = (TextView) findViewById(R.id.detailsHeading_tv);
		mobileLL = (LinearLayout) findViewById(R.id.ll_mob);
		name = (EditText) findViewById(R.id.nameVal);
		mobile = (EditText) findViewById(R.id.mobileVal);
		flat = (EditText) findViewById(R.id.flatVal);
		mobileprovided = (RadioGroup) findViewById(R.id.radioGroupMob);
		remarks = (EditText) findViewById(R.id.remarksVal);

		// Default state is "mobile provided" with the number row visible; the report prefill below
		// can switch it to No.
		mobileLL.setVisibility(View.VISIBLE);
		RadioButton mobileyes = (RadioButton) findViewById(R.id.radioYes);
		mobileyes.setChecked(true);
		// Shows the number row only while Yes is checked, so prefill choosing No also hides the
		// row.
		mobileprovided.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int selectedId = group.getCheckedRadioButtonId();
				if (selectedId == R.id.radioYes) {
					mobileLL.setVisibility(View.VISIBLE);
				} else {
					mobileLL.setVisibility(View.GONE);;
				}
			}
		});

		// Opens an external app by package name through openApp, which handles missing or disabled
		// packages with a toast.
		pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openApp(JSVUpdateFormActivity.this, "Jio Pos", "com.ril.rposfttx");
			}
		});

		// Started with request code 145; the demo status text shown here is what validateForm
		// checks.
		demo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(JSVUpdateFormActivity.this, JSVDemoActivity.class);
				startActivityForResult(i, 145);
			}
		});

		// Started with request code 146, the plan counterpart of the demo launch.
		plan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(JSVUpdateFormActivity.this, JSVPlanSelectorActivity.class);
				startActivityForResult(i, 146);
			}
		});

		// spinnerArraydummy only ever holds the blank entry and is used as the fallback list when
		// the purpose matches none of the three labels.
		ArrayList<String> spinnerArraydummy = new ArrayList<String>();
		ArrayList<String> spinnerArrayca = new ArrayList<String>();
		ArrayList<String> spinnerArrayba = new ArrayList<String>();
		ArrayList<String> spinnerArrayPurpose = new ArrayList<String>();
		ArrayList<String> spinnerArrayfollowupreason = new ArrayList<String>();

		// assign options to spinners

		for (int y = 0; y < jsvLov.getWidgets().size(); y++) {
			// Lists are built by matching each widget's field name; the CA reasons and purposes
			// come from its comma-separated widgetValues, so "A,B" becomes ["A","B"], and a
			// repeated field name appends its values again.
			if (jsvLov.getWidgets().get(y).getFieldName().equals("Reason Lost CA")) {
				String[] widgetValues = jsvLov.getWidgets().get(y).getWidgetValues().split(",");
				for (int i = 0; i < widgetValues.length; i++)
					spinnerArrayca.add(widgetValues[i]);
			}
			else if (jsvLov.getWidgets().get(y).getFieldName().equals("Reason Lost BA")) {
				// The BA reason list is fixed text rather than widget values; it is added once per
				// widget whose field name is "Reason Lost BA".
				spinnerArrayba.add("Society demanding commercial");
				spinnerArrayba.add("Society demanding special scheme");
				spinnerArrayba.add("Building Already RFSed");
				spinnerArrayba.add("Society premises under renovation");
				spinnerArrayba.add("Other operator/LCO issue");
				spinnerArrayba.add("Others- Mention Reason in Remarks");
			}
			else if (jsvLov.getWidgets().get(y).getFieldName().equals("Purpose")) {
				String[] widgetValues = jsvLov.getWidgets().get(y).getWidgetValues().split(",");
				for (int i = 0; i < widgetValues.length; i++)
					spinnerArrayPurpose.add(widgetValues[i]);
			}
			else if (jsvLov.getWidgets().get(y).getFieldName().equals("Follow Up Reason")) {
			}
		}

		// A blank entry is appended last to every list; selecting index size-1 means nothing
		// chosen, and validateForm treats an empty selection as missing.
		spinnerArraydummy.add("");
		spinnerArrayca.add("");
		spinnerArrayba.add("");
		spinnerArrayPurpose.add("");
		spinnerArrayfollowupreason.add("");

		// HintSpinnerAdapter is given the list with the blank entry at its end, the same shape
		// every spinner here uses.
		ArrayAdapter<String> purposeAdapter = new HintSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayPurpose);
		purposeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		purpose.setAdapter(purposeAdapter);
		purpose.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
		purpose.setPrompt("Select Purpose");

		// pvalue is empty, so the else branch runs and selects the last entry: for a list
		// ["A","B",""] that is index 2, the blank.
		String pvalue = "";
		if (!TextUtils.isEmpty(pvalue)) {
			int index = 0;
			for (String i : spinnerArrayPurpose) {
				if (i.equals(pvalue)) {
					purpose.setSelection(index);
					break;
				}
				index += 1;
			}
		} else {
			purpose.setSelection(spinnerArrayPurpose.size()-1);
		}

		// All status-dependent rows start hidden; the status listener reveals the ones the
		// selected status needs.
		ornLL.setVisibility(View.GONE);
		reasonLL.setVisibility(View.GONE);
		dateLL.setVisibility(View.GONE);
		timeLL.setVisibility(View.GONE);

		// Builds a date picker preset to today, limited to dates from today up to today plus
		// JSV_MAX_FOLLOWUP_DAYS.
		dateEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final Calendar c = Calendar.getInstance();
				int mYear = c.get(Calendar.YEAR);
				int mMonth = c.get(Calendar.MONTH);
				int mDay = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog datePickerDialog = new DatePickerDialog(JSVUpdateFormActivity.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
												  int monthOfYear, int dayOfMonth) {
								String date = "";
								if (dayOfMonth < 10) {
									date = "0";
								}
								date = date + dayOfMonth + "-";
								// DatePicker months are zero-based, hence the +1: day 5 and month
								// index 2 become "05-03-" followed by the year, the same
								// dd-MM-yyyy text validateForm and the time picker compare with.
								monthOfYear = monthOfYear + 1;
								if (monthOfYear < 10) {
									date = date + "0";
								}
								date = date + monthOfYear + "-" + year;
								dateEdit.setText(date);
							}
						}, mYear, mMonth, mDay);
				// One second is subtracted so today itself remains selectable even though the
				// minimum is set from the current time.
				datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
				Calendar cal2 = Calendar.getInstance();
				// A non-numeric preference makes parseInt throw inside the click handler.
				int addeddays = Integer.parseInt(SPref.getString("JSV_MAX_FOLLOWUP_DAYS"));
				cal2.add(Calendar.DATE, addeddays);
				datePickerDialog.getDatePicker().setMaxDate(cal2.getTimeInMillis());

				datePickerDialog.show();
			}
		});

		timeEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The placeholder text doubles as the "no date chosen" marker, so it must match
				// the text the status listener writes.
				if (dateEdit.getText().toString().equals("Click here to select date")) {
					CustomToast.showToast(JSVUpdateFormActivity.this, "Kindly Pick Follow-Up date");
				}
				else {
					//Follow up date is today
					if (dateEdit.getText().toString().equals(new SimpleDateFormat("dd-MM-yyyy").format(new Date())))
						isToday = true;
					else
						isToday = false;

					// The picker opens at the current hour and minute in 24-hour mode.
					final Calendar c = Calendar.getInstance();
					int mHour = c.get(Calendar.HOUR_OF_DAY);
					int mMinute = c.get(Calendar.MINUTE);
					TimePickerDialog mTimePicker;
					mTimePicker = new TimePickerDialog(JSVUpdateFormActivity.this,
							new TimePickerDialog.OnTimeSetListener() {
								@Override
								public void onTimeSet(TimePicker timePicker,
													  int selectedHour, int selectedMinute) {

									// hr keeps the two-digit hour alone for the past-time test;
									// hour becomes "HH:mm", for example 9 and 5 give "09:05".
									String hour, hr;
									if (selectedHour < 10) {
										hour = "0" + selectedHour;
										hr = hour;
									} else {
										hour = selectedHour + "";
										hr = hour;
									}
									if (selectedMinute < 10) {
										hour += ":" + "0" + selectedMinute;
									} else {
										hour += ":" + selectedMinute;
									}

									// Past times are rejected only when the follow-up date is
									// today; on rejection the field keeps whatever it showed
									// before.
									if (isToday) {
										Calendar calendar = Calendar.getInstance();
										int h1 = calendar.get(Calendar.HOUR_OF_DAY);
										int m1 = calendar.get(Calendar.MINUTE);

										// With the clock at 14:30, picking 14:20 or 13:59 is
										// rejected and 14:30 is accepted; validateForm later
										// compares to the millisecond as well.
										if (Integer.parseInt(hr) < h1 ||
												(Integer.parseInt(hr) == h1 && Integer.parseInt("" + selectedMinute) < m1)) {
											Toast.makeText(JSVUpdateFormActivity.this,
													"Past time for Follow-Up is not allowed", Toast.LENGTH_SHORT).show();
										} else {
											timeEdit.setText(hour);
										}
									} else {
										timeEdit.setText(hour);
									}
								}
							}, mHour, mMinute, true);
					mTimePicker.setTitle("Select Time");
					mTimePicker.show();
				}
			}
		});


		// The cached visit report drives the whole prefill; when this preference is empty the
		// status spinner gets no list and no status listener.
		String json = SPref.getString("KEY_JSV_CAL");
		Log.v("JSV", json);
		if (!json.equals("")) {
			VisitReportResponse.VisitReport data = new Gson().fromJson(json, VisitReportResponse.VisitReport.class);
			Log.v("JSV", data.getFollowup_datetime());

			ArrayList<String> spinnerArray1 = new ArrayList<String>();

			// BA reports use Acquired/Not Interested wording and CA or OJT reports use Won/Lost,
			// both with Follow-Up and a final blank; any other purpose leaves the list empty.
			if (data.getPurpose().equals(BA)) {
				spinnerArray1.add("Acquired");
				spinnerArray1.add("Not Interested");
				spinnerArray1.add("Follow-Up");
				spinnerArray1.add("");
			}
			else if (data.getPurpose().equals(CA) || data.getPurpose().equals(OJT)) {
				spinnerArray1.add("Won");
				spinnerArray1.add("Lost");
				spinnerArray1.add("Follow-Up");
				spinnerArray1.add("");
			}

			ArrayAdapter<String> spinnerArrayAdapter1 = new HintSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerArray1);
			spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			status.setAdapter(spinnerArrayAdapter1);

			status.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
			status.setPrompt("Select Status");
			// svalue is empty, so the status spinner starts on its blank last entry.
			String svalue = "";
			if (!TextUtils.isEmpty(svalue)) {
				int index = 0;
				for (String i : spinnerArray1) {
					if (i.equals(svalue)) {
						status.setSelection(index);
						break;
					}
					index += 1;
				}
			} else {
				status.setSelection(spinnerArray1.size()-1);
			}

			// The follow-up time is parsed as yyyy-MM-dd'T'HH:mm:ss and reformatted as dd-MM-yyyy
			// to compare with today's date.
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			DateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
			String date2 = null;
			try {
				Date date1 = format.parse(data.getFollowup_datetime());
				date2 = format1.format(date1);
				// If the stored follow-up day is not today, or the visit status is 2, the status
				// is forced to Follow-Up and the spinner is disabled; a ParseException skips this
				// and leaves status editable.
				if (!new SimpleDateFormat("dd-MM-yyyy").format(new Date()).equals(date2)
						|| data.getVisitStatus() == 2) {
					for(int i=0; i<status.getCount(); i++) {
						if(status.getItemAtPosition(i).equals("Follow-Up")) {
							status.setSelection(i);
							status.setEnabled(false);
							break;
						}
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Purpose is chosen by its text; if it is not in the list, index 0 is used for CA or
			// OJT and index 1 otherwise.
			int purposeIndex = spinnerArrayPurpose.indexOf(data.getPurpose());
			if (purposeIndex >= 0)
				purpose.setSelection(purposeIndex);
			else if (data.getPurpose().equals(CA) || data.getPurpose().equals(OJT))
				purpose.setSelection(0);
			else
				purpose.setSelection(1);

			// Completed or Skipped shows green, any other text red; validateForm blocks submit
			// only on the exact text "Not Completed".
			demoStatus.setText(data.getJioFiber_Demo());
			if(data.getJioFiber_Demo().equals("Completed") || data.getJioFiber_Demo().equals("Skipped"))
				demoStatus.setTextColor(getColor(R.color.flat_green));
			else
				demoStatus.setTextColor(getColor(R.color.flat_red));

			// With plan details present the text becomes "Completed" plus the plan on a new line,
			// so validateForm's "Not Completed" check passes; otherwise selectedPlan is cleared.
			if (data.getPlan_details()!=null && !data.getPlan_details().equals("")) {
				selectedPlan = data.getPlan_details();
				planStatus.setText("Completed\n(" + selectedPlan + " plan recommended)");
				planStatus.setTextColor(getColor(R.color.flat_green));
			} else {
				selectedPlan = "";
				planStatus.setText("Not Completed");
				planStatus.setTextColor(getColor(R.color.flat_red));
			}
			buildingId.setText(data.getBuilding_id());
			buildingName.setText(data.getBuilding_name());


			// Stores the video URL matching the report's language; it is later sent with the code
			// verification request.
			getLanguage(data.getVideoLanguage());


			// Designation is prefilled and locked only for BA reports; for others the field is
			// hidden.
			if (data.getPurpose().equals(BA)) {
				designationVal.setText(data.getDesignation());
				designationVal.setEnabled(false);
			}
			else{
				designationVal.setVisibility(View.GONE);
			}

			name.setText(data.getCust_name());
			name.setEnabled(false);

			// A stored mobile number locks Yes, the radios and the number field and sets
			// isMobileProvidedPreviously so submit skips verification; without one, No is checked
			// and everything stays editable.
			if (data.getCust_mobile() != null && !data.getCust_mobile().trim().equals("")) {
				RadioButton yes = (RadioButton) findViewById(R.id.radioYes);
				yes.setChecked(true);
				RadioButton no = (RadioButton) findViewById(R.id.radioNo);
				no.setClickable(false);
				yes.setClickable(false);
				mobile.setEnabled(false);
				isMobileProvidedPreviously = true;
			}
			else {
				RadioButton no = (RadioButton) findViewById(R.id.radioNo);
				no.setChecked(true);
				RadioButton yes = (RadioButton) findViewById(R.id.radioYes);
				no.setClickable(true);
				yes.setClickable(true);
				mobile.setEnabled(true);
				isMobileProvidedPreviously = false;
			}

			mobile.setText(data.getCust_mobile());
			flat.setText(data.getFlatNo_HouseNo());
			reportId = data.getReportId();

			if (data.getVisitRemarkSummary()!=null) {
				Log.d("JSVADApter", "" + data.getVisitRemarkSummary());
				showFollowUps(data.getVisitRemarkSummary());
			}

			// The store position is set only when both coordinates are numeric; otherwise it stays
			// null and the distance check on submit and the coordinates in the record are skipped.
			if (AppUtil.isNumeric(data.getStoreLat()) && AppUtil.isNumeric(data.getStoreLon())) {
				storeLatLng = new LatLng(Double.parseDouble(data.getStoreLat()), Double.parseDouble(data.getStoreLon()));
			}


			// The purpose picks both reason lists; the follow-up reason texts must match the
			// "Follow Up Reason" widget values at submit time, or the reason id sent stays 0.
			if (data.getPurpose().trim().equals(BA)) {
				ArrayAdapter<String> spinnerArrayAdapter2 = new HintSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayba);
				spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				reasonLost.setAdapter(spinnerArrayAdapter2);
				reasonLost.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
				reasonLost.setPrompt("Select Reason Lost");

				svalue = "";
				if (!TextUtils.isEmpty(svalue)) {
					int index = 0;
					for (String i : spinnerArrayba) {
						if (i.equals(svalue)) {
							reasonLost.setSelection(index);
							break;
						}
						index += 1;
					}
				} else {
					reasonLost.setSelection(spinnerArrayba.size()-1);
				}


				// The list is cleared first because it already holds the blank entry added above.
				spinnerArrayfollowupreason.clear();
				spinnerArrayfollowupreason.add("Appointment Confirmed");
				spinnerArrayfollowupreason.add("Call me later");
				spinnerArrayfollowupreason.add("KDM/Customer not Reachable");
				spinnerArrayfollowupreason.add("Decide Later");
				spinnerArrayfollowupreason.add("");

				ArrayAdapter<String> spinnerArrayAdapter3 = new HintSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayfollowupreason);
				spinnerArrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				reasonVal.setAdapter(spinnerArrayAdapter3);
				reasonVal.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
				reasonVal.setPrompt("Select FollowUp Reason");

				svalue = "";
				if (!TextUtils.isEmpty(svalue)) {
					int index = 0;
					for (String i : spinnerArrayfollowupreason) {
						if (i.equals(svalue)) {
							reasonVal.setSelection(index);
							break;
						}
						index += 1;
					}
				} else {
					reasonVal.setSelection(spinnerArrayfollowupreason.size()-1);
				}
			}
			else{
				ArrayAdapter<String> spinnerArrayAdapter2 = new HintSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayca);
				spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				reasonLost.setAdapter(spinnerArrayAdapter2);
				reasonLost.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
				reasonLost.setPrompt("Select Reason Lost");

				svalue = "";
				if (!TextUtils.isEmpty(svalue)) {
					int index = 0;
					for (String i : spinnerArrayca) {
						if (i.equals(svalue)) {
							reasonLost.setSelection(index);
							break;
						}
						index += 1;
					}
				} else {
					reasonLost.setSelection(spinnerArrayca.size()-1);
				}


				spinnerArrayfollowupreason.clear();
				spinnerArrayfollowupreason.add("Appointment Confirmed");
				spinnerArrayfollowupreason.add("Call me later");
				spinnerArrayfollowupreason.add("Customer not Reachable");
				spinnerArrayfollowupreason.add("Decide Later");
				spinnerArrayfollowupreason.add("");

				ArrayAdapter<String> spinnerArrayAdapter3 = new HintSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayfollowupreason);
				spinnerArrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				reasonVal.setAdapter(spinnerArrayAdapter3);
				reasonVal.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
				reasonVal.setPrompt("Select FollowUp Reason");

				svalue = "";
				if (!TextUtils.isEmpty(svalue)) {
					int index = 0;
					for (String i : spinnerArrayfollowupreason) {
						if (i.equals(svalue)) {
							reasonVal.setSelection(index);
							break;
						}
						index += 1;
					}
				} else {
					reasonVal.setSelection(spinnerArrayfollowupreason.size()-1);
				}
			}

			// The flat row is hidden only when the selected purpose is BA.
			if (purpose.getSelectedItem().toString().equals(BA)) {
				flat_ll.setVisibility(View.GONE);
			}
			else{
				flat_ll.setVisibility(View.VISIBLE);
			}

			// Each branch sets which rows are visible, resets the reason-lost spinner to its blank
			// entry, and writes the placeholder texts back into ORN, date and time, so switching
			// status discards earlier entries. A Spinner also reports its initial selection, so
			// this runs once for the blank start.
			status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Acquired or Won shows only the ORN row; for BA it is labelled as a society
					// ID and the POS link is hidden.
					if (parent.getItemAtPosition(position).toString().equals("Acquired") || parent.getItemAtPosition(position).toString().equals("Won")) {
						ornLL.setVisibility(View.VISIBLE);
						reasonLL.setVisibility(View.GONE);
						dateLL.setVisibility(View.GONE);
						followupReason.setVisibility(View.GONE);
						timeLL.setVisibility(View.GONE);
						if (purpose.getSelectedItem().toString().equals(BA)) {
							detailsHeading_tv.setText("KDM/Customer Details");
							orn_tv.setText("Society ID.:");
							// An empty filter array removes any earlier 12-character limit, so a
							// society ID has no length cap here.
							InputFilter []filters = new InputFilter[0];
							orn.setFilters(filters);
							pos.setVisibility(View.GONE);
							reasonLost.setSelection(spinnerArrayba.size()-1);
							designation_ll.setVisibility(View.VISIBLE);
						}
						else if (purpose.getSelectedItem().toString().equals(CA) || purpose.getSelectedItem().toString().equals(OJT)) {
							orn_tv.setText("ORN/Permission Doc No. : *");
							detailsHeading_tv.setText("Customer Details");
							// CA and OJT entries are capped at 12 characters, and validateForm for
							// Won requires exactly 12.
							InputFilter[] filters = new InputFilter[1];
							filters[0] = new InputFilter.LengthFilter(12);
							orn.setFilters(filters);

							pos.setVisibility(View.VISIBLE);

							reasonLost.setSelection(spinnerArrayca.size()-1);
							designation_ll.setVisibility(View.GONE);
						}
						else {
							reasonLost.setSelection(spinnerArraydummy.size()-1);
						}
						// These placeholder strings are the markers validateForm and the time
						// click handler compare against, so they must stay identical.
						orn.setText("");
						dateEdit.setText("Click here to select date");
						timeEdit.setText("Click here to select time");
					}
					else if (parent.getItemAtPosition(position).toString().equals("Not Interested") || parent.getItemAtPosition(position).toString().equals("Lost")) {
						ornLL.setVisibility(View.GONE);
						reasonLL.setVisibility(View.VISIBLE);
						orn_tv.setText("ORN/Permission Doc No. : *");

						InputFilter []filters = new InputFilter[1];
						filters[0] = new InputFilter.LengthFilter(12);
						orn.setFilters(filters);

						dateLL.setVisibility(View.GONE);
						followupReason.setVisibility(View.GONE);
						timeLL.setVisibility(View.GONE);

						// The reason-lost selection is reset to the blank last entry of whichever
						// list the spinner holds.
						if (data.getPurpose().trim().equals(BA)) {
							detailsHeading_tv.setText("KDM/Customer Details");
							reasonLost.setSelection(spinnerArrayba.size() - 1);
							designation_ll.setVisibility(View.VISIBLE);
						}
						else if (data.getPurpose().trim().toString().equals(CA) || data.getPurpose().trim().toString().equals(OJT)) {
							designation_ll.setVisibility(View.GONE);
							detailsHeading_tv.setText("Customer Details");
							reasonLost.setSelection(spinnerArrayca.size() - 1);
						}
						else{
							reasonLost.setSelection(spinnerArraydummy.size()-1);
						}
						orn.setText("");
						dateEdit.setText("Click here to select date");
						timeEdit.setText("Click here to select time");
					} else if (parent.getItemAtPosition(position).toString().equals("Follow-Up")) {
						ornLL.setVisibility(View.GONE);
						reasonLL.setVisibility(View.GONE);
						dateLL.setVisibility(View.VISIBLE);
						followupReason.setVisibility(View.VISIBLE);

						InputFilter []filters = new InputFilter[1];
						filters[0] = new InputFilter.LengthFilter(12);
						orn.setFilters(filters);

						orn_tv.setText("ORN/Permission Doc No. : *");
						timeLL.setVisibility(View.VISIBLE);
						if (purpose.getSelectedItem().toString().equals(BA)) {
							detailsHeading_tv.setText("KDM/Customer Details");
							reasonLost.setSelection(spinnerArrayba.size() - 1);
							designation_ll.setVisibility(View.VISIBLE);
						}
						else if (purpose.getSelectedItem().toString().equals(CA) || data.getPurpose().trim().toString().equals(OJT)) {
							designation_ll.setVisibility(View.GONE);
							detailsHeading_tv.setText("Customer Details");
							reasonLost.setSelection(spinnerArrayca.size() - 1);
						}
						else{
							reasonLost.setSelection(spinnerArraydummy.size()-1);
						}
						orn.setText("");
						dateEdit.setText("Click here to select date");
						timeEdit.setText("Click here to select time");
					}
					else {
						ornLL.setVisibility(View.GONE);
						reasonLL.setVisibility(View.GONE);
						dateLL.setVisibility(View.GONE);
						followupReason.setVisibility(View.GONE);
						timeLL.setVisibility(View.GONE);
						if (purpose.getSelectedItem().toString().equals(BA)) {
							designation_ll.setVisibility(View.VISIBLE);
							detailsHeading_tv.setText("KDM/Customer Details");
							reasonLost.setSelection(spinnerArrayba.size() - 1);
						}
						else if (purpose.getSelectedItem().toString().equals(CA) || data.getPurpose().trim().toString().equals(OJT)) {
							designation_ll.setVisibility(View.GONE);
							detailsHeading_tv.setText("Customer Details");
							reasonLost.setSelection(spinnerArrayca.size() - 1);
						}
						else{
							reasonLost.setSelection(spinnerArraydummy.size()-1);
						}
						orn.setText("");
						dateEdit.setText("Click here to select date");
						timeEdit.setText("Click here to select time");
					}
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}

	/**
	 * Builds the six-box code dialog for one code response: shows the server message, the resend
	 * count and a 60-second resend countdown; verify sends request 256 with the joined code, and
	 * resend sends request 255 again, whose reply calls this method again to build a fresh dialog.
	 */
	public void dvc(final Context context, final ProgressResponse jsvotpResponse) {

		// Dismissing the previous dialog also fires its dismiss listener, which cancels that
		// dialog's timer.
		if (dialog != null)
			dialog.dismiss();

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.dvc_otp);
		// Neither outside touch nor back closes the dialog; only the close icon dismisses it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		TextView btn_cancel = (TextView) dialog.findViewById(R.id.close);
		btn_cancel.setTypeface(AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext()));
		btn_cancel.setText(R.string.icon_close);
		btn_cancel.setTextSize(20);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn_done2 = (Button) dialog.findViewById(R.id.btn_done2);
		// The dialog is stored as the button's tag so handlers holding only the view can reach it.
		btn_done2.setTag(dialog);

		TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
		TextView msg = (TextView) dialog.findViewById(R.id.msg);
		TextView msg2 = (TextView) dialog.findViewById(R.id.msg2);
		TextView attempts = (TextView) dialog.findViewById(R.id.attempts);

		// Shows the count as left/max, for example "2/3" after one resend with a maximum of 3.
		attempts.setText("Resend attempts left : " +attemptsLeft+"/"+maxAttempts);

		Typeface tfb = AppUtil.getOpenSansBoldTypeface(context);
		tv_title.setTypeface(tfb);
		btn_done2.setTypeface(tfb);

		// Verify stays disabled until enableDisableVerify sees one character in each of the six
		// boxes.
		btn_done2.setEnabled(false);

		// The server message is shown with "OTP" replaced by the visit-code wording.
		msg.setText(jsvotpResponse.getMessage().replace("OTP", "Sales Visit Code "));

		LinearLayout verifyLL = (LinearLayout) dialog.findViewById(R.id.verifyLL);
		verifyLL.setVisibility(View.VISIBLE);
		// CountDownTimer class
		final TextView resendOTP = (TextView) dialog.findViewById(R.id.resendotp_button);
		resendOTP.setEnabled(false);
		resendOTP.setTextColor(getColor(R.color.flat_gray));
		// Resend is enabled only when this 60-second countdown finishes; ticks come every second.
		final CountDownTimer cTimer = new CountDownTimer(60*1000, 1000) {

			public void onTick(long millisUntilFinished) {

				// Remaining milliseconds become mm:ss: 59400 gives 59 seconds, shown as "00:59",
				// and 8000 gives "00:08".
				long millis = millisUntilFinished /1000;
				int seconds = (int) (millis % 60);
				int minutes = (int) (millis / 60);

				String sec = seconds+"";
				if (seconds < 10){
					sec = "0" + seconds;
				}
				String min = minutes+"";
				if (minutes < 10){
					min = "0" + minutes;
				}

				resendOTP.setText(getString(R.string.resend_otp2) + " ("+min+":"+sec+")");
			}
			public void onFinish() {
				resendOTP.setText(getString(R.string.resend_otp2));
				resendOTP.setEnabled(true);
				resendOTP.setTextColor(getColor(R.color.flat_blue));
			}
		};
		// Cancelling on dismiss stops the countdown from updating or re-enabling the resend text
		// of a closed dialog.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				cTimer.cancel();
			}
		});
		// With no attempts left the countdown never starts, so resend stays disabled for this
		// dialog.
		if (attemptsLeft == 0){
			resendOTP.setText(getString(R.string.resend_otp2));
			resendOTP.setEnabled(false);
			resendOTP.setTextColor(getColor(R.color.flat_gray));
		}
		else {
			cTimer.start();
		}
		dialog.show();

		resendOTP.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The decremented count is shown by the dialog the reply builds, not by this one.
				attemptsLeft--;

				resendOTP.setEnabled(false);
				if (cTimer != null) {
					cTimer.cancel();
				}
				// Restarting the timer disables resend for another 60 seconds.
				cTimer.start();

				// These fields are read when the click happens, so they refer to the boxes bound
				// just below.
				otp1.setText("");
				otp2.setText("");
				otp3.setText("");
				otp4.setText("");
				otp5.setText("");
				otp6.setText("");

				// Resend posts the trimmed number under request 255; the reply is handled in
				// handleEvent and rebuilds the dialog.
				MobileNumberRequest2 momNoRequest = new MobileNumberRequest2();
				momNoRequest.setMobileNo(mobile.getText().toString().trim());
				int requestId = baseEngObj.addEngineRequest(255, momNoRequest);
				checkResponse(requestId, getString(R.string.resending_otp2), false);
			}
		});

		// Binding happens after the resend listener is created but before any click can reach it.
		otp1 = (EditText) dialog.findViewById(R.id.cet1);
		otp2 = (EditText) dialog.findViewById(R.id.cet2);
		otp3 = (EditText) dialog.findViewById(R.id.cet3);
		otp4 = (EditText) dialog.findViewById(R.id.cet4);
		otp5 = (EditText) dialog.findViewById(R.id.cet5);
		otp6 = (EditText) dialog.findViewById(R.id.cet6);

		btn_done2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All six boxes must be non-empty; they are joined in order, so boxes holding
				// 1,2,3,4,5,6 give "123456".
				if (otp1.getText().toString().length() != 0 &&
						otp2.getText().toString().length() != 0 &&
						otp3.getText().toString().length() != 0 &&
						otp4.getText().toString().length() != 0 &&
						otp5.getText().toString().length() != 0 &&
						otp6.getText().toString().length() != 0){
					String otp = otp1.getText().toString()
							+ otp2.getText().toString()
							+ otp3.getText().toString()
							+ otp4.getText().toString()
							+ otp5.getText().toString()
							+ otp6.getText().toString();
					OtpRequest2 otpRequest = new OtpRequest2();
					otpRequest.setMobileNo(mobile.getText().toString().trim());
					otpRequest.setOTP(otp);
					// The URL stored earlier by getLanguage for the report's language travels with
					// the code.
					otpRequest.setYouTube_URL(SPref.getString("SelectedLanguageYouTubeURL"));
					// The transaction id from the code response is stored before the verify
					// request is queued.
					SPref.setString("JSV_OTP_TRANSACTIONID", jsvotpResponse.getTransactionId());
					int requestId = baseEngObj.addEngineRequest(256, otpRequest);
					checkResponse(requestId, getString(R.string.verifying_otp2), false);
				}
				else {
					CustomToast.showToast(JSVUpdateFormActivity.this, "Invalid OTP");
				}
			}
		});

		otp1.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					// On delete the box is cleared and focus moves one box back; block then
					// ignores further delete events for blocktime ms so one press does not clear
					// the previous box too.
					if(!block) {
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
				// Returning false lets the EditText handle the key as well.
				return false;
			}
		});

		otp2.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if(!block) {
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
					if(!block) {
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
					if(!block) {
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
					if(!block) {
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

		otp6.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if(!block) {
						otp6.setText("");
						otp5.requestFocus();
						block = true;
						// The last box holds the debounce for 500 ms instead of blocktime.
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

		// Each change re-checks the verify button, and a box holding one character moves focus to
		// the next box.
		otp1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				enableDisableVerify();
				if (otp1.getText().toString().trim().length() == 1)
					otp2.requestFocus();
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		otp2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				enableDisableVerify();
				if (otp2.getText().toString().trim().length() == 1)
					otp3.requestFocus();
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		otp3.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				enableDisableVerify();
				if (otp3.getText().toString().trim().length() == 1)
					otp4.requestFocus();
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		otp4.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				enableDisableVerify();
				if (otp4.getText().toString().trim().length() == 1)
					otp5.requestFocus();
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		otp5.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				enableDisableVerify();
				if (otp5.getText().toString().trim().length() == 1)
					otp6.requestFocus();
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		otp6.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				enableDisableVerify();
				// The sixth box has no next box, so a filled sixth box hides the keyboard and
				// drops focus instead.
				if (otp6.getText().toString().trim().length() == 1) {
					hideKeyboard(JSVUpdateFormActivity.this);
					otp6.clearFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	/**
	 * Requires exactly one character per box; any empty box keeps verify disabled.
	 */
	public void enableDisableVerify(){
		if (otp1.getText().toString().length() == 1 &&
				otp2.getText().toString().length() == 1 &&
				otp3.getText().toString().length() == 1 &&
				otp4.getText().toString().length() == 1 &&
				otp5.getText().toString().length() == 1 &&
				otp6.getText().toString().length() == 1){
			btn_done2.setEnabled(true);
		}
		else {
			btn_done2.setEnabled(false);
		}
	}

	/**
	 * Hides the soft keyboard using the focused view's window token.
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		// With nothing focused a new unattached View is used to supply a token.
		if (view == null) {
			view = new View(activity);
		}
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Parses JSV_DEMOVIDEOURLS as an object with a JSV_DEMO_LANGUAGES array and stores the URL of
	 * the first entry whose Language equals the argument; no match leaves the stored URL
	 * unchanged, and any JSON error is only printed.
	 */
	public void getLanguage(String language){
		String s = SPref.getString("JSV_DEMOVIDEOURLS");
		JSONObject obj;
		try {
			obj = new JSONObject(s);
			JSONArray array = obj.getJSONArray("JSV_DEMO_LANGUAGES");
			for (int j = 0; j < array.length(); j++){
				JSONObject object = array.getJSONObject(j);
				if (object.getString("Language").equals(language)) {
					SPref.setString("SelectedLanguageYouTubeURL", object.getString("YouTube_URL") + "");
					break;
				}
			}
		}
		catch (Exception e) {e.printStackTrace();}
	}


	// event handling
	@Override
	public void handleEvent(int requestId, Object response) {
		// The base class handles the event first; this method then dismisses the progress dialog
		// and routes by request id.
		super.handleEvent(requestId, response);
		try {
			// A null reply ends the request with a "no data" toast.
			if (response == null) {
				dismissProgressDialogue();
				CustomToast.showToast(this, getString(R.string.no_data_found));
				return;
			}
			// Every non-null reply is treated as an ApiPacket for the slow-network and app-version
			// checks.
			showNetworkSlowMessage(((ApiPacket) response).requestTime);
			checkAppUpdatedVersion(JSVUpdateFormActivity.this, (ApiPacket) response);
			switch (requestId) {
				// Code request reply: response code 100 with a bean opens the code dialog; other
				// codes go to checkResponse.
				case 255:
					dismissProgressDialogue();
					ApiPacket apiPacket = (ApiPacket) response;
					int responseCode = apiPacket.respcode;
					if (responseCode == 100) {
						ProgressResponse jsvotpResponse = (ProgressResponse) ((ApiPacket) response).respBean;
						if (jsvotpResponse != null) {
							dvc(this, jsvotpResponse);
						} else {
							CustomToast.showToast(this, getString(R.string.error_otp));
						}
					} else {
						checkResponse(responseCode, "", false);
					}
					break;

				// Verify reply: status 5001 closes the dialog and re-runs submit with
				// mobileVerified true, which leads to the save and confirmation path.
				case 256:
					dismissProgressDialogue();
					DefaultResultResponse data1 = (DefaultResultResponse) ((ApiPacket) response).respBean;
					if (data1 != null && data1.getStatus() == 5001) {
						CustomToast.showToast(this, getString(R.string.otp_verify_success2));
						dialog.dismiss();
						handleSubmitButtonClick(false, true);
					} else if (data1 != null) {
							// Any other status clears all six boxes so the user re-enters the
							// code; every such status shows the server's message.
							otp1.setText("");
							otp2.setText("");
							otp3.setText("");
							otp4.setText("");
							otp5.setText("");
							otp6.setText("");
						if (data1.getStatus() == 5402 || data1.getStatus() == 5403) {
							CustomToast.showToast(this, data1.getMessage());
						} else if (data1.getStatus() == 5404 || data1.getStatus() == 5405) {
							CustomToast.showToast(this, data1.getMessage());
						} else {
							CustomToast.showToast(this, data1.getMessage());
						}
					} else {
						CustomToast.showToast(this, getString(R.string.get_mydata_failure));
					}
					break;
					
				// Submit reply: only response code 100 with status 5001 counts as success.
				case 259:
					dismissProgressDialogue();
					ApiPacket apiPacketResp = (ApiPacket) response;
					int respcode = apiPacketResp.respcode;
					if (respcode == 100) {
						EmptyAckResponse resp = (EmptyAckResponse) ((ApiPacket) response).respBean;
						if (resp != null && resp.getStatus() == 5001) {
							CustomToast.showToast(this, getString(R.string.success_submit2));
							// Result code 354 is returned to the caller before finishing.
							setResult(354);
							finish();
						} else {
							CustomToast.showToast(this, getString(R.string.err_submit2));
						}
					} else {
						checkResponse(respcode, "", false);
					}
					break;
					
				default:
					dismissProgressDialogue();
					break;
			}

		} catch (Exception e) {
			// Any exception, including a reply of an unexpected type, dismisses the progress
			// dialog and is only printed.
			dismissProgressDialogue();
			e.printStackTrace();
		}
	}

	/**
	 * Loads jsvLov before initCreate because showForm iterates its widgets.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jsvformupdateactivity);

		String json1 = SPref.getString("JSV_LOVS1");
		Log.v("JSV", json1);

		// An empty preference leaves jsvLov null.
		if (!json1.equals("")) {
			Gson gson = new Gson();
			jsvLov = gson.fromJson(json1, FormWidgets.class);
		}

				
		initCreate();
				
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (dialog != null)
			dialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The shared state machine is fetched and pointed at this activity only when it is not
		// already set.
		if (statMachineObj == null) {
			statMachineObj = UiStateMachine.getInstance();
			statMachineObj.curActivity = this;
		}
		
		// The soft keyboard is kept hidden whenever the activity resumes.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		hideKeyboardFromScreen(this);
	}

	// saves all form data into this bean and stores it in preferences
	public void saveFormData(final boolean close) {
		// Reads every widget at call time; the spinners must have a selected item, or
		// getSelectedItem returns null and toString throws.
		String purpose_ = purpose.getSelectedItem().toString().trim();
		String jioFiber_Demo_ = demoStatus.getText().toString();
		String plan_details_ = selectedPlan;
		String status_ = status.getSelectedItem().toString().trim();
		String orn_ = orn.getText().toString().trim();
		String date_ = dateEdit.getText().toString();
		String time_ = timeEdit.getText().toString();
		String reason_lost_ = reasonLost.getSelectedItem().toString().trim();
		String cust_name_ = name.getText().toString().trim();
		String followupreason = reasonVal.getSelectedItem().toString().trim();
		String designation_ = designationVal.getText().toString().trim();
		String isMobileProvided_ = "";
		// Any state other than Yes checked, including none checked, counts as "No".
		int checkedId = mobileprovided.getCheckedRadioButtonId();
		if(checkedId == R.id.radioYes) {
			isMobileProvided_ = "Yes";
		} else {
			isMobileProvided_ = "No";
		}
		String cust_mobile_ = mobile.getText().toString().trim();
		String flat_ = flat.getText().toString().trim();
		String remarks_ = remarks.getText().toString().trim();


		VisitReport2 model = new VisitReport2();
		model.setBuildingid(buildingId.getText().toString());
		model.setBuildingname(buildingName.getText().toString());
		model.setPurpose(purpose_);
		model.setJsvdemo(jioFiber_Demo_);
		model.setJsvplan(plan_details_);
		model.setStatus(status_);

		// Only the fields belonging to the chosen status are set: Won/Acquired keep the ORN,
		// Lost/Not Interested the reason, Follow-Up the date, time and reason.
		if (status_.equals("Acquired") || status_.equals("Won")) {
			model.setOrn(orn_);
		} else if (status_.equals("Not Interested") || status_.equals("Lost")) {
			model.setReasonlost(reason_lost_);
		} else if (status_.equals("Follow-Up")) {
			model.setFollowupdate(date_);
			model.setFollowuptime(time_);
			model.setFollowupReason(followupreason);
		}

		model.setRemarks(remarks_);
		model.setName(cust_name_);
		model.setDesignation(designation_);
		model.setMobileprovided(isMobileProvided_);

		// With No chosen the mobile is stored as empty even if the field still holds text.
		if (isMobileProvided_.equals("Yes"))
			model.setMobile(cust_mobile_);
		else
			model.setMobile("");

		model.setFlat(flat_);

		Gson ob = new Gson();
		String json = ob.toJson(model);
		// Stored as JSON under KEY_JSV_SAVE2, which handleSubmitButtonClick reads straight back.
		SPref.setString("KEY_JSV_SAVE2", json);

		// With close false the activity stays open so submit can continue.
		if (close) {
			CustomToast.showToast(this, "Form saved successfully");
			finish();
		}
	}

	/**
	 * Puts the report's follow-up history into the recycler view with a vertical list layout.
	 */
	public void showFollowUps(ArrayList<VisitReportResponse.VisitRemark> followupslist) {
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		RecyclerView.Adapter adapter = new JsvFollowupAdapter(this, followupslist);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Decides whether the form can be sent, whether the mobile must be verified first, or whether
	 * to show the summary confirmation and send request 259.
	 */
	private void handleSubmitButtonClick(boolean saveInProgress, boolean mobileVerified) {
		// Each submit starts with the full resend count.
		attemptsLeft = maxAttempts;
		// Blocks Acquired and Not Interested when the last known position is farther from the
		// store than KEY_MIN_DIST_INOUT_BUILDING; with 100 there and a distance of 150 the toast
		// names 100 meters. No store position skips the check.
		if (storeLatLng != null &&
				AppUtil.distanceBetween(storeLatLng, SPref.getLastLatLng()) > SPref.getInt("KEY_MIN_DIST_INOUT_BUILDING")
				&& (status.getSelectedItem().toString().trim().equals("Acquired")
				|| status.getSelectedItem().toString().trim().equals("Not Interested"))) {
			Toast.makeText(this, "Unable to update status. You need to be within " +
					"[distance] meters of the building to update the status".replace("[distance]",""+SPref.getInt("KEY_MIN_DIST_INOUT_BUILDING")), Toast.LENGTH_SHORT).show();
			return;
		}
		boolean validForm = false;
		try {
			// A ParseException from the follow-up time check is reported as invalid input.
			validForm = validateForm();
		} catch (ParseException e) {
			e.printStackTrace();
			CustomToast.showToast(this, "Invalid input");
			validForm = false;
		}
		if (validForm) {

			String isMobileProvided_ = "";
			int checkedId = mobileprovided.getCheckedRadioButtonId();
			if (checkedId == R.id.radioYes) {
				isMobileProvided_ = "Yes";
			} else {
				isMobileProvided_ = "No";
			}
			// Verification is needed only when Yes is checked, the code has not been verified yet,
			// and the report had no mobile before.
			if(isMobileProvided_.equals("Yes") && !mobileVerified && !isMobileProvidedPreviously) {
				MobileNumberRequest2 mobileverify = new MobileNumberRequest2();
				mobileverify.setMobileNo(mobile.getText().toString());
				// The progress dialog stays until handleEvent receives the 255 reply.
				showProgressDialogue("Generating Sales Visit Code...", false);
				baseEngObj.addEngineRequest(255, mobileverify);
			}
			else {
				// The form is saved without closing and read back from preferences, so the summary
				// and record use exactly what was stored.
				saveFormData(false);
				String json = SPref.getString("KEY_JSV_SAVE2");
				Gson gson = new Gson();
				VisitReport2 report = gson.fromJson(json, VisitReport2.class);

				// LinkedHashMap keeps insertion order, so the summary lists fields in the order
				// written here.
				LinkedHashMap<String, String> hm = new LinkedHashMap<>();
				hm.put(getString(R.string.key_business_type), "Jio Fiber");
				hm.put("Building Id", report.getBuildingid());
				hm.put("Building Name", report.getBuildingname());
				hm.put("Purpose", report.getPurpose());
				hm.put("JioFiber Demo", report.getJsvdemo());
				hm.put("Recommended Plan", report.getJsvplan());
				hm.put("Status", report.getStatus());
				// The ORN value is labelled as a society ID for BA reports.
				if (report.getPurpose().trim().equals(BA)) {
					hm.put("Society ID.", report.getOrn());
				} else {
					hm.put("ORN/Permission Doc No.", report.getOrn());
				}
				hm.put("Reason Lost", report.getReasonlost());
				// Date and time are joined without a space here, while the record below joins them
				// with one.
				hm.put("Follow-up Date", (report.getFollowupdate() + report.getFollowuptime()).trim());
				hm.put("Follow up reason", report.getFollowupReason());
				hm.put("Remarks", report.getRemarks());
				hm.put("Name", report.getName());
				hm.put("Mobile No. Provided", report.getMobileprovided());
				hm.put("Mobile", report.getMobile());
				hm.put("Flat No/House No", report.getFlat());
				hm.put("Designation", report.getDesignation());


				// The ordered map becomes the summary text, shown in the confirmation and sent as
				// the check-out comment.
				String outString = AppUtil.convertFormDataInKeyValuePair(hm);
				// The first listener confirms and sends; the second closes the alert when the
				// clicked view carries a Dialog as its tag.
				AppUtil.showNoMoreFormSubmitConfirmAlert2(this, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// code to submit the actual form data
						RetailerFollowupRecord followupRecord = new RetailerFollowupRecord();
						followupRecord.setCheckOutComment(outString);
						followupRecord.setCust_name(report.getName());
						followupRecord.setDesignation(report.getDesignation());
						followupRecord.setCust_mobile(report.getMobile());
						followupRecord.setCust_remarks(report.getRemarks());
						followupRecord.setFlatNo_HouseNo(report.getFlat());
						followupRecord.setStatus(report.getStatus());
						followupRecord.setOrn_no(report.getOrn());
						followupRecord.setFollowupReason(report.getFollowupReason());
						// With a Follow-Up the value is "dd-MM-yyyy HH:mm"; trim drops the edge
						// spaces when parts are empty.
						followupRecord.setFollowup_datetimeString((report.getFollowupdate() + " " + report.getFollowuptime()).trim());
						followupRecord.setReason_lost(report.getReasonlost());
						followupRecord.setReportId(reportId);
						if (storeLatLng != null) {
							followupRecord.setStoreLat(storeLatLng.latitude+"");
							followupRecord.setStoreLon(storeLatLng.longitude+"");
						}

						// Both ids stay 0 when no widget matches; the status id is filled only if
						// a widget named "Status" exists.
						int statuslovid = 0, reasonid = 0;
						for (int j = 0; j < jsvLov.getWidgets().size(); j++) {
							// Won/Acquired map to 1, Lost/Not Interested to 2 and Follow-Up to 3.
							if (jsvLov.getWidgets().get(j).getFieldName().equals("Status")) {

								if (report.getStatus().equals("Won") || report.getStatus().equals("Acquired"))
									statuslovid = 1;
								else if (report.getStatus().equals("Lost") || report.getStatus().equals("Not Interested"))
									statuslovid = 2;
								else if (report.getStatus().equals("Follow-Up"))
									statuslovid = 3;
							} else if (jsvLov.getWidgets().get(j).getFieldName().equals("Follow Up Reason")) {

								// Values and ids are paired by position: with values "Call me
								// later,Decide Later" and ids "7,9", "Decide Later" gives 9; if
								// several values match, the last one wins.
								String[] widgetValues1 = jsvLov.getWidgets().get(j).getWidgetValues().split(",");
								String[] widgetValuesId1 = jsvLov.getWidgets().get(j).getWidgetValuesId().split(",");
								for (int i = 0; i < widgetValues1.length; i++) {
									if (widgetValues1[i].equals(report.getFollowupReason()))
										reasonid = Integer.parseInt(widgetValuesId1[i]);
								}

							}
						}
						followupRecord.setStatus_lov_id(statuslovid);
						followupRecord.setReason_id(reasonid);

						// The reply arrives in handleEvent under request id 259.
						int requestId = baseEngObj.addEngineRequest(259, followupRecord);
						checkResponse(requestId, "Submitting...", false);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Cancelling only closes the alert; nothing is sent.
						if (view.getTag() != null && view.getTag() instanceof Dialog) {
							((Dialog) view.getTag()).dismiss();
						}
					}
				});
			}
		}
	}


	/**
	 * Checks run in a fixed order and stop at the first failure, which shows a toast and returns
	 * false; true means every check passed.
	 */
	public boolean validateForm() throws ParseException {
		if (purpose.getSelectedItem().toString().equals("")) {
			CustomToast.showToast(this, "Kindly Select Purpose");
			return false;
		} else if (demoStatus.getText().toString().equals("Not Completed")) {
			CustomToast.showToast(this, "Kindly Complete Product Video");
			return false;
		} else if (planStatus.getText().toString().equals("Not Completed") &&
				(purpose.getSelectedItem().toString().equals(CA) ||
						purpose.getSelectedItem().toString().equals(OJT))) {
			// The plan check applies only to CA and OJT purposes.
			CustomToast.showToast(this, "Kindly Complete Plan Selector");
			return false;
		} else if (status.getSelectedItem().toString().equals("")) {
			CustomToast.showToast(this, "Kindly Select Status");
			return false;
		} else if (status.getSelectedItem().toString().equals("Acquired")) {
			// Acquired needs no extra input
		} else if (status.getSelectedItem().toString().equals("Won")) {
			// Won needs the ORN; the input filter caps it at 12 characters, so any shorter entry
			// is rejected.
			if (orn.getText().toString().equals("")) {
				CustomToast.showToast(this, "Kindly Enter Orn No./Permission Doc No.");
				return false;
			}
			else if (orn.getText().toString().length() != 12) {
				CustomToast.showToast(this, "Kindly note, Orn/Permission no should be of 12 characters");
				return false;
			}
		} else if (status.getSelectedItem().toString().equals("Not Interested")) {
			// Not Interested and Lost both need a non-blank reason.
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
			// The placeholder texts mean no date or time was picked.
			if (dateEdit.getText().toString().equals("Click here to select date")) {
				CustomToast.showToast(this, "Kindly Pick Follow-Up date");
				return false;
			}
			else if (timeEdit.getText().toString().equals("Click here to select time")) {
				CustomToast.showToast(this, "Kindly Pick Follow-Up time");
				return false;
			}
			else {
				String t = timeEdit.getText().toString();
				String d = dateEdit.getText().toString();
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
				Date date;
				long dateintime = 0;

				// Only a date equal to today is checked against the clock: picking 14:30 while it
				// is 14:30:20 parses to 14:30:00, which is already past and is rejected.
				if (d.equals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()))) {
					date = sdf.parse(d + " " + t);
					dateintime = date.getTime();

					Log.v("JSV", "Selected Time "+dateintime);
					Log.v("JSV", "Current Time "+System.currentTimeMillis());

					// A parse failure of the date or time text throws ParseException out of this
					// method instead of returning false.
					if ((dateintime < System.currentTimeMillis())) {
						Toast.makeText(this, "Past time for Follow-Up is not allowed",
								Toast.LENGTH_SHORT).show();
						return false;
					}
					else if(reasonVal.getSelectedItem().toString().equals("")){
						CustomToast.showToast(this, "Kindly Select Follow-up Reason");
						return false;
					}
				} else if (reasonVal.getSelectedItem().toString().equals("")) {
					CustomToast.showToast(this, "Kindly Select Follow-up Reason");
					return false;
				}
			}
		}
		// Remarks and name are required for every status.
		if (remarks.getText().toString().equals("")) {
			CustomToast.showToast(this, "Kindly Enter Remarks");
			return false;
		} else if (name.getText().toString().equals("")) {
			CustomToast.showToast(this, "Kindly Enter Name");
			return false;
		}

		//mobile
		if (mobileprovided.getCheckedRadioButtonId() != R.id.radioYes &&
				mobileprovided.getCheckedRadioButtonId() != R.id.radioNo){
			CustomToast.showToast(this, "Select if mobile number provided");
			return false;
		}
		else if (mobileprovided.getCheckedRadioButtonId() == R.id.radioYes &&
				mobile.getText().toString().equals("")) {
			CustomToast.showToast(this, "Kindly Enter Mobile Number");
			return false;
		}
		else if (mobileprovided.getCheckedRadioButtonId() == R.id.radioYes &&
				mobile.getText().toString().length() != 10) {
			// Only the length is checked here, exactly ten characters; code verification at submit
			// confirms the number itself.
			CustomToast.showToast(this, "Mobile number incorrect.");
			return false;
		}

		//designation
		if (purpose.getSelectedItem().toString().equals(BA)) {
			// Designation is required only when the selected purpose is BA.
			if (designationVal.getText().toString().equals("")) {
				CustomToast.showToast(this, "Kindly Enter Designation");
				return false;
			}
		}

		//all good
		return true;
	}
}
