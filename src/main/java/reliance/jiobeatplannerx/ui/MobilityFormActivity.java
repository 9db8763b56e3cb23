/*
 * Builds a multi-page data-entry form at run time from stored templates, for one kind of visited
 * record chosen by whichever intent extra is present, and turns the filled pages into one
 * key-value text that is stored locally or sent with a check-out request. onCreate picks the
 * record and form type, initCreate wires the buttons, and showForm renders the page given by
 * formIndex through the FeedbackFormController. handleFormValidation reads every widget of the
 * page into its temp value. Save and submit then persist the page in SPref under a key built from
 * form name, page number and a type suffix, merge all pages back into mFormWidgetList and flatten
 * them into a map. Submitting goes through confirmation dialogs to submitAllForms, and handleEvent
 * processes the server replies for check-out and image upload, setting the activity result and
 * leaving.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import org.json.JSONObject;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.FormList.FormData2;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse.FormTemplate;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.DateItemView;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.HashView;
import reliance.jiobeatplannerx.views.TimeItemView;

import app.config.AppConstants;
import app.config.FormStatus;

/**
 * Generates mobility forms dynamically from the form templates.
 */
public class MobilityFormActivity extends BaseActivity {

	/**
	 * Log tag, also passed to FileLogger for the errors caught while validating and flattening
	 * widgets.
	 */
	private final String TAG = MobilityFormActivity.class.getSimpleName();
	/** Controller object for Feedback Form related functionality. */
	FeedbackFormController formUtil;
	/** Pattern Generator object to generate dynamic Form UI. */
	private DynamicUiFactory mGenerateDynUIObj = null;

	/** Index used for Dynamic Form generation. */
	int formIndex;
	/** Object for Point of Business. */
	PlannerStore poB;
	/** Container layout holding the generated form widgets. */
	LinearLayout containerLLView;
	/** Scroll view for Placing Form Widgets into perticular form template. */
	ScrollView scrollView;
	/** Object for Place for Own Place. */
	PlaceResult placeX;
	/** Object for Place for Current Location. */
	StoreVisitRecord locationX;
	/** Object for Beat. */
	BeatStore storeInfo;
	/** Feedback Form Type weather Channel Details, PLACE_DETAILS etc */
	String feedbackFormType;
	/** Buttons for saving, submitting and navigating form pages. */
	private Button saveButton, submitButton, prevButton, nextButton;

	/** Layout for Form bottom buttons. */
	LinearLayout form_template_save_submit_ll;
	/**
	 * Header icon views drawn with the icon font: info opens the template's info text once a
	 * template has loaded, and close leaves the screen through the same saved/unsaved check as the
	 * back key.
	 */
	TextView info = null, close = null;

	/** Object for FormTemplate Widget Data. */
	private FormTemplate mTemplateBean = null;
	/** Object for Dynamic Form Widget List. */
	private ArrayList<FormWidget> mFormWidgetList = null;

	/** Object for Formlist Data. */
	FormData2 formObj;
	/**
	 * Read from IS_FORM_EDIT. It is passed to saveFormData on save, and when true it keeps the
	 * display name from being appended again to the per-type list of filled forms.
	 */
	boolean isFromEdit = false;
	/**
	 * Read from IS_FORMS_ONLY. When true, showForm hides the submit button on the last page, so
	 * only save is offered there.
	 */
	boolean isFormsOnly = false;

	/**
	 * Extras are tested in a fixed order and the first one present decides both the record field
	 * that is filled and feedbackFormType, so only one of poB, storeInfo, placeX and locationX is
	 * set here. If none is present, the type stays null and is handed to the controller as is.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_template_fragment);
		// When the UI factory fails to initialise, the method returns with formUtil still null and
		// no listeners attached; onBackPressed checks for that case.
		if (!(mGenerateDynUIObj = DynamicUiFactory.getInstance()).init(this)) {
			Log.e(TAG, "GenerateDynamicUI init failed");
			return;
		}
		if (null != getIntent().getSerializableExtra("CHANNEL_DETAILS")) {
			poB = (PlannerStore) getIntent().getSerializableExtra(
					"CHANNEL_DETAILS");
			feedbackFormType = "CHANNEL_DETAILS";
		} else if (null != getIntent().getSerializableExtra("OFFICE_DETAILS")) {
			poB = (PlannerStore) getIntent().getSerializableExtra(
					"OFFICE_DETAILS");
			feedbackFormType = "OFFICE_DETAILS";
		} else if (null != getIntent().getSerializableExtra("BUILDING_DETAILS")) {
			poB = (PlannerStore) getIntent().getSerializableExtra(
					"BUILDING_DETAILS");
			feedbackFormType = "BUILDING_DETAILS";
		} else if (null != getIntent().getSerializableExtra("PLANNED_DETAILS")) {
			storeInfo = (BeatStore) getIntent().getSerializableExtra(
					"PLANNED_DETAILS");
			feedbackFormType = "PLANNED_DETAILS";
		} else if (null != getIntent().getSerializableExtra("PLACE_DETAILS")) {
			placeX = (PlaceResult) getIntent().getSerializableExtra(
					"PLACE_DETAILS");
			feedbackFormType = "PLACE_DETAILS";
		} else if (null != getIntent().getSerializableExtra("LOCATION_DETAILS")) {
			locationX = (StoreVisitRecord) getIntent().getSerializableExtra(
					"LOCATION_DETAILS");
			feedbackFormType = "LOCATION_DETAILS";
		} else if (null != getIntent().getSerializableExtra("LEAD_DETAILS")) {
			poB = (PlannerStore) getIntent().getSerializableExtra(
					"LEAD_DETAILS");
			feedbackFormType = "LEAD_DETAILS";
		} else if (null != getIntent().getSerializableExtra("FTTXLEAD_DETAILS")) {
			poB = (PlannerStore) getIntent().getSerializableExtra(
					"FTTXLEAD_DETAILS");
			feedbackFormType = "FTTXLEAD_DETAILS";
		} else if (null != getIntent().getSerializableExtra("JIOPOI_DETAILS")) {
			poB = (PlannerStore) getIntent().getSerializableExtra(
					"JIOPOI_DETAILS");
			feedbackFormType = "JIOPOI_DETAILS";
		} else if (null != getIntent().getSerializableExtra("JIOPRIME_DETAILS")) {
			poB = (PlannerStore) getIntent().getSerializableExtra(
					"JIOPRIME_DETAILS");
			feedbackFormType = "JIOPRIME_DETAILS";
		} else if (null != getIntent().getSerializableExtra(
				"ENTERPRISEBUILDING_DETAILS")) {
			poB = (PlannerStore) getIntent().getSerializableExtra(
					"ENTERPRISEBUILDING_DETAILS");
			feedbackFormType = "ENTERPRISEBUILDING_DETAILS";
		} else if (null != getIntent().getSerializableExtra("AJIO_DETAILS")) {
			poB = (PlannerStore) getIntent().getSerializableExtra(
					"AJIO_DETAILS");
			feedbackFormType = "AJIO_DETAILS";
		} else if (null != getIntent().getSerializableExtra("RVF_DETAILS")) {
			poB = (PlannerStore) getIntent().getSerializableExtra(
					"RVF_DETAILS");
			feedbackFormType = "RVF_DETAILS";
		} else if (null != getIntent().getSerializableExtra("TRENDS_DETAILS")) {
			poB = (PlannerStore) getIntent().getSerializableExtra(
					"TRENDS_DETAILS");
			feedbackFormType = "TRENDS_DETAILS";
		}
		// FORM_OBJECT supplies the page count and the form and display names used in every storage
		// key, so showForm and both save paths dereference it without a null check.
		formObj = (FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
		formIndex = 1; // first page of the form is shown by default
		isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
		isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
		// The controller receives the starting page index. If building it throws, the activity
		// finishes before initCreate runs, so no views or listeners are set up.
		try {
			// Controller object for Feedback Form related functionality
			formUtil = new FeedbackFormController(this, feedbackFormType,
					formObj, formIndex, baseEngObj);
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.forms_error),
					Toast.LENGTH_SHORT).show();
			MobilityFormActivity.this.finish();
			return;
		}
		initCreate(); // Initialization of UI and Layout of Dynamic Forms
	}

	@Override
	public void onResume() {
		super.onResume();
		// statMachineObj is inherited. It is fetched and pointed at this activity only while the
		// field is still null; an instance that is already set is left as it is.
		if (null == statMachineObj)
			(statMachineObj = UiStateMachine.getInstance()).curActivity = this;
		// With this mode the window keeps the soft keyboard hidden when it gains focus, and the
		// call below closes a keyboard that is already shown.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		MobilityFormActivity.this.hideKeyboardFromScreen(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Emptying and dropping the list releases the widget beans of the last shown or merged
		// page held through it.
		mGenerateDynUIObj = null;
		if (null != mFormWidgetList)
			mFormWidgetList.clear();
		mFormWidgetList = null;
	}

	/**
	 * Initialize all views and call the widget generation functinality.
	 */
	private void initCreate() {
		// The scroll view comes from the layout, but its single child, the vertical container, is
		// built here in code and only attached in showForm after the widgets are created.
		scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
		// Container layout for the form widgets placed into the scroll view.
		containerLLView = new LinearLayout(this);
		containerLLView.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams paramsll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		containerLLView.setLayoutParams(paramsll);
		containerLLView.setBackgroundColor(JioBeatPlanner.getContext()
				.getResources().getColor(R.color.alert_white_bg));
		// Buttons for saving, submitting and navigating form pages
		saveButton = (Button) findViewById(R.id.save_form_template_button);
		submitButton = (Button) findViewById(R.id.submit_form_template_button);
		prevButton = (Button) findViewById(R.id.prev_form_template_button);
		nextButton = (Button) findViewById(R.id.next_form_template_button);
		// Layout for Form bottom buttons
		form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);
		// Both header icons are glyphs of the icon font, so their text is an icon string resource
		// rather than a label.
		info = (TextView) findViewById(R.id.info);
		info.setTypeface(AppUtil.getIcomoonTypeface(MobilityFormActivity.this));
		info.setText(R.string.icon_info);
		info.setTextSize(20);

		close = (TextView) findViewById(R.id.close);
		close.setTypeface(AppUtil.getIcomoonTypeface(MobilityFormActivity.this));
		close.setText(R.string.icon_close);
		close.setTextSize(20);
		// The first page is rendered before the button listeners exist; the listeners only respond
		// to taps, which arrive after onCreate has returned.
		showForm();

		// Handle clicks on form save button.
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleSaveButtonClick();
			}
		});

		// Handle clicks on form submit button.
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleSubmitButtonClick(false);
			}
		});

		// Handle clicks on close screen button.
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same rule as onBackPressed: a page the controller reports as saved leaves
				// through its back handling, otherwise the controller shows its exit warning.
				if (formUtil.isCurrentPageSaved()) {
					formUtil.backButtonClick();
				} else {
					formUtil.showExitWarning();
				}
			}
		});

		// Handle clicks on form tab Previous button.
		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validate form first
				FormStatus formStatus = handleFormValidation(true, false);
				// Moving between pages uses save-mode validation, so a page with empty mandatory
				// fields may still be left as INCOMPLETE_AND_SAVED, while a bad email or phone
				// length (INVALID) keeps the user on the page.
				if (formStatus == FormStatus.INCOMPLETE_AND_SAVED
						|| formStatus == FormStatus.VALID_AND_SAVED) {
					// Save form
					formUtil.saveFormData(formStatus, mFormWidgetList, true);
				} else {
					formUtil.showToastMessage(
							getString(R.string.form_data_invalid), true);
					return;
				}
				// Change form on prev tap
				--formIndex;
				// prevButton is hidden on page 1 by showForm, so the index cannot drop below 1
				// through this listener. changeFormData must run before showForm, because showForm
				// passes no page number and the controller's own index decides which template is
				// loaded.
				formUtil.changeFormData(formIndex);
				showForm();
			}
		});

		// Handle clicks on form tab Next button.
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validate form first
				FormStatus formStatus = handleFormValidation(true, false);
				// Same save-mode check as Previous. Example: on page 2 of 3, a valid tap saves
				// page 2 and moves to page 3, where showForm offers save and submit instead of
				// next.
				if (formStatus == FormStatus.INCOMPLETE_AND_SAVED
						|| formStatus == FormStatus.VALID_AND_SAVED) {
					// Save form
					formUtil.saveFormData(formStatus, mFormWidgetList, true);
				} else {
					formUtil.showToastMessage(
							getString(R.string.form_data_invalid), true);
					return;
				}
				// Change form on next tap
				++formIndex;
				// nextButton is hidden on the last page, so this listener never moves the index
				// past formObj.getFormPages().
				formUtil.changeFormData(formIndex);
				showForm();
			}
		});
	}

	/**
	 * Show dynamic form based on tab clicks.
	 */
	private void showForm() {
		// The old widgets are dropped first, while the container object itself is kept and
		// attached again at the end for the new page.
		containerLLView.removeAllViewsInLayout();
		containerLLView.invalidate();
		scrollView.fullScroll(View.FOCUS_UP);
		// Example with three pages: page 1 shows only next, page 2 shows previous and next, and
		// page 3 shows previous, save and submit. A one-page form shows save and submit with
		// neither arrow, since 1 is both the first and the last index.
		if (formIndex == 1) {
			prevButton.setVisibility(View.GONE);
		} else {
			prevButton.setVisibility(View.VISIBLE);
		}

		if (formIndex == formObj.getFormPages()) {
			nextButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.VISIBLE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			saveButton.setVisibility(View.GONE);
		}
		if (isFormsOnly) {
			submitButton.setVisibility(View.GONE);
		}

		// A null template only shows a toast: the cleared container stays on screen and
		// mFormWidgetList keeps the widgets of the page shown before.
		mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
		// Check if Form Data is available, otherwise display appropriate
		// message.
		if (null != mTemplateBean) {
			// From here, validation writes temp values into the beans of this list, and the save
			// paths store them through mTemplateBean under the current page's key.
			mFormWidgetList = mTemplateBean.getWidgets();
			info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppUtil.infoAlertDialog(MobilityFormActivity.this,
							mTemplateBean.getFormInfo());
				}
			});
			formUtil.setOptionValuesInArrayList(mFormWidgetList);
			((TextView) findViewById(R.id.form_template_name_tv))
					.setText(mTemplateBean.getTemplateName());
			// Sorting happens before the widgets are created, so views appear in list order, and
			// the page-1 rules below index this sorted list.
			Collections.sort(mFormWidgetList);

			// Validation later looks each view up by its widget order used as a tag, so the
			// created views must carry those tags.
			formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
			// Page 1 is expected to hold a status drop-down tagged 16, dependent fields tagged 17
			// to 19 with labels tv_17 to tv_19, and a text field tagged 1. Each is used without a
			// null check, so a first page lacking any of them throws out of showForm.
			if (formIndex == 1) {
				final Spinner status = (Spinner) containerLLView
						.findViewWithTag(16);
				final TextView ornText = (TextView) containerLLView
						.findViewWithTag("tv_17");
				final EditText ornNo = (EditText) containerLLView
						.findViewWithTag(17);
				final TextView reasonLostText = (TextView) containerLLView
						.findViewWithTag("tv_18");
				final Spinner reasonLostSpinner = (Spinner) containerLLView
						.findViewWithTag(18);
				final TextView fText = (TextView) containerLLView
						.findViewWithTag("tv_19");
				final DateTimeItemView fDate = (DateTimeItemView) containerLLView
						.findViewWithTag(19);
				final EditText firstField = (EditText) containerLLView
						.findViewWithTag(1);
				// The three dependent fields start hidden, and the status listener reveals at most
				// one of them for the chosen status.
				ornText.setVisibility(View.GONE);
				ornNo.setVisibility(View.GONE);
				reasonLostSpinner.setVisibility(View.GONE);
				reasonLostText.setVisibility(View.GONE);
				fText.setVisibility(View.GONE);
				fDate.setVisibility(View.GONE);

				ornNo.setHint("ORN");
				// Only letters and spaces are accepted in the first field.
				firstField.setFilters(new InputFilter[] { new InputFilter() {

					@Override
					public CharSequence filter(CharSequence source, int start,
							int end, Spanned dest, int dstart, int dend) {
						// Each inserted chunk is checked character by character against the
						// accepted set of space and ASCII letters. One other character rejects the
						// whole chunk by returning an empty string, while returning null keeps the
						// input as typed. Example: typing abc passes, and pasting abc1 inserts
						// nothing.
						String blockCharacterSet = "a bcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
						for (int i = start; i < end; i++) {
							if (!blockCharacterSet.contains(source.charAt(i)
									+ ""))
								return "";

						}
						return null;
					}
				} });
				// Spinners also report their initial selection, so these rules apply to whatever
				// status the page opens with. Matching ignores case. List indices 16, 17 and 18
				// are paired with the views tagged 17, 18 and 19, which holds only when the widget
				// of order n sits at index n-1 after sorting.
				status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Won makes the number field visible and mandatory and relaxes the other
						// two. The flags matter because validation skips the empty check for
						// non-mandatory widgets, so a hidden field does not block saving.
						if (status.getSelectedItem().toString()
								.equalsIgnoreCase("Won")) {
							ornText.setVisibility(View.VISIBLE);
							ornNo.setVisibility(View.VISIBLE);
							mFormWidgetList.get(16).setMandatory(true);
							reasonLostSpinner.setVisibility(View.GONE);
							reasonLostText.setVisibility(View.GONE);
							mFormWidgetList.get(17).setMandatory(false);
							fText.setVisibility(View.GONE);
							fDate.setVisibility(View.GONE);
							mFormWidgetList.get(18).setMandatory(false);
						} else if (status.getSelectedItem().toString()
								.equalsIgnoreCase("Lost")) {
							ornText.setVisibility(View.GONE);
							ornNo.setVisibility(View.GONE);
							mFormWidgetList.get(16).setMandatory(false);
							reasonLostSpinner.setVisibility(View.VISIBLE);
							reasonLostText.setVisibility(View.VISIBLE);
							mFormWidgetList.get(17).setMandatory(true);
							fText.setVisibility(View.GONE);
							fDate.setVisibility(View.GONE);
							mFormWidgetList.get(18).setMandatory(false);
							// Leaving Won clears the number field, so a number typed earlier is
							// not stored with another status.
							ornNo.setText("");
						} else if (status.getSelectedItem().toString()
								.equalsIgnoreCase("Follow up")) {
							ornText.setVisibility(View.GONE);
							ornNo.setVisibility(View.GONE);
							mFormWidgetList.get(16).setMandatory(false);
							reasonLostSpinner.setVisibility(View.GONE);
							reasonLostText.setVisibility(View.GONE);
							mFormWidgetList.get(17).setMandatory(false);
							fText.setVisibility(View.VISIBLE);
							fDate.setVisibility(View.VISIBLE);
							mFormWidgetList.get(18).setMandatory(true);
							ornNo.setText("");
						} else {
							// Any status other than the three names, including a blank first
							// entry, hides all three fields and makes none of them mandatory.
							ornText.setVisibility(View.GONE);
							ornNo.setVisibility(View.GONE);
							mFormWidgetList.get(16).setMandatory(false);
							reasonLostSpinner.setVisibility(View.GONE);
							reasonLostText.setVisibility(View.GONE);
							mFormWidgetList.get(17).setMandatory(false);
							fText.setVisibility(View.GONE);
							fDate.setVisibility(View.GONE);
							mFormWidgetList.get(18).setMandatory(false);
							ornNo.setText("");
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}
			// A ScrollView takes only one direct child, so the container is removed before it is
			// added again on each page change.
			scrollView.removeAllViews();
			scrollView.addView(containerLLView);
		} else {
			formUtil.showToastMessage(
					getString(R.string.template_not_available), false);
		}

	}

	/**
	 * Validates the widgets of the current form page and stores their values.
	 * On save a missing mandatory value marks the page incomplete, on submit
	 * any missing or invalid value makes the page invalid.
	 */
	private FormStatus handleFormValidation(boolean isSave,
			boolean showFieldError) {
		// The status starts at VALID_AND_SAVED and is only lowered. After each widget the flags
		// are checked: in save mode an invalid value returns INVALID at once, in submit mode any
		// invalid or incomplete value does, and an incomplete value in save mode gives
		// INCOMPLETE_AND_SAVED while later widgets are still read. Widgets after an early return
		// keep their old temp values. Example: saving a page whose third widget is an empty
		// mandatory text box and fifth a malformed email returns INVALID after the fifth.
		FormStatus formStatus = FormStatus.VALID_AND_SAVED;
		boolean isIncomplete = false;
		boolean isInvalid = false;
		try {
			for (FormWidget widget : mFormWidgetList) {
				switch (widget.getWidgetType()) {
				case "MiniHashTable": {
					// Rows are found by the tag row index, underscore, widget order, for example
					// 0_4 to 2_4 for three rows of the widget with order 4. Visible rows with text
					// become entries keyed by the row's label, so label Qty with value 5 gives
					// {"Qty":"5"}; hidden rows are skipped.
					LinearLayout hashLayout = (LinearLayout) containerLLView
							.findViewWithTag(widget.getWidgetOrder());
					int childCount = hashLayout.getChildCount();
					JSONObject json = new JSONObject();
					for (int i = 0; i < childCount; i++) {
						HashView row = (HashView) hashLayout.findViewWithTag(i
								+ "_" + widget.getWidgetOrder());
						if (row.getVisibility() == View.VISIBLE) {
							TextView keyView = (TextView) row
									.findViewById(R.id.ctv);
							EditText valueView = (EditText) row
									.findViewById(R.id.cet);
							if (valueView.getText().toString().trim().length() > 0) {
								try {
									if (i == 0) {
										widget.setTempValue("");
										json.put(keyView.getText().toString(),
												valueView.getText().toString());
									} else {
										json.put(keyView.getText().toString(),
												valueView.getText().toString());
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else if (widget.isMandatory()) {
								if (showFieldError) {
									valueView.setFocusable(true);
									valueView.setError(getString(R.string.field_cannot_empty));
								} else {
									formUtil.showToastMessage(
											widget.getFieldDisplayName() + " "
													+ getString(R.string.cannot_be_empty),
											false, isSave);
								}
								// An empty row of a mandatory table flags the page incomplete and
								// leaves the row loop before the write below, so the temp value
								// keeps the JSON built from the rows before it.
								isIncomplete = true;
								break;
							}
						}
						// The JSON is rewritten after every row that is read, so the temp value
						// holds all rows read so far, and the empty value set for row 0 is
						// replaced here.
						widget.setTempValue(json.toString());
					}
					break;
				}
				case "TextBox":
					try {
						EditText text = (EditText) containerLLView
								.findViewWithTag(widget.getWidgetOrder());
						// The empty test uses the untrimmed text, so a value of only spaces counts
						// as filled, and inactive widgets skip the test. The temp value is emptied
						// first, so an earlier entry is not kept for a field that is now blank.
						if (widget.isMandatory()
								&& text.getText().toString().length() == 0
								&& widget.isActive()) {
							widget.setTempValue("");
							if (showFieldError) {
								text.setFocusable(true);
								text.setError(getString(R.string.field_cannot_empty));
							} else {
								formUtil.showToastMessage(
										widget.getFieldDisplayName() + " "
												+ getString(R.string.cannot_be_empty),
										false, isSave);
							}
							isIncomplete = true;
						} else if (widget.getValidationType().equals("email")) {
							if (AppUtil.isValidMail(text.getText().toString())) {
								widget.setTempValue(text.getText().toString());
							} else if (text.getText().toString().trim().equals("")
									&& !widget.isMandatory()) {
								widget.setTempValue(text.getText().toString());
							} else {
								if (showFieldError) {
									text.setFocusable(true);
									text.setError(getString(R.string.invalid_email));
								} else {
									formUtil.showToastMessage(
											getString(R.string.invalid_email),
											false, false);
								}
								isInvalid = true;
							}
						} else if (!widget.getValidationType().equals("phone")) {
							widget.setTempValue(text.getText().toString());
						} else {
							// Because && binds tighter than ||, this accepts a trimmed length from
							// 10 to 20, or an empty optional field. Example: 9 characters fail, 12
							// pass, and 0 passes only when the widget is not mandatory; a
							// mandatory empty field was already caught above.
							int length = text.getText().toString().trim().length();
							if (length <= 20 && length >= 10 || length == 0 && !widget.isMandatory()) {
								widget.setTempValue(text.getText().toString());
							} else {
								if (showFieldError) {
									text.setFocusable(true);
									text.setError("Invalid "
											+ widget.getFieldDisplayName());
								} else {
									formUtil.showToastMessage("Invalid "
											+ widget.getFieldDisplayName(),
											false, false);
								}
								isInvalid = true;
							}
						}
					} catch (Exception e) {
						FileLogger.error(TAG,
								"handleFormValidation() Exception is : " + e,
								true);
					}
					break;
				case "TextAreaBig": {
					EditText text = (EditText) containerLLView
							.findViewWithTag(widget.getWidgetOrder());
					// Here the trimmed empty test and the phone rule apply only to widgets that
					// are both mandatory and active. Any other widget stores its text unchecked,
					// so an optional phone field of this type accepts any length.
					if (widget.isMandatory() && widget.isActive()) {
						if (text.getText().toString().trim().length() == 0) {
							widget.setTempValue("");
							if (showFieldError) {
								text.setFocusable(true);
								text.setError(getString(R.string.field_cannot_empty));
							} else {
								formUtil.showToastMessage(
										widget.getFieldDisplayName() + " "
												+ getString(R.string.cannot_be_empty),
										false, isSave);
							}
							isIncomplete = true;
						} else if (widget.getValidationType().equals("phone")) {
							int length = text.getText().toString().trim().length();
							if (length >= 10 && length <= 20) {
								widget.setTempValue(text.getText().toString());
							} else {
								if (showFieldError) {
									text.setFocusable(true);
									text.setError("Invalid "
											+ widget.getFieldDisplayName());
								} else {
									formUtil.showToastMessage("Invalid "
											+ widget.getFieldDisplayName(),
											false, false);
								}
								isInvalid = true;
							}
						} else {
							widget.setTempValue(text.getText().toString());
						}
					} else {
						widget.setTempValue(text.getText().toString());
					}
					break;
				}
				case "EditTextBox": {
					// The input is the child R.id.cet inside the EditTextFieldView tagged with the
					// widget order. The rules match TextAreaBig, except that an empty mandatory
					// field does not clear the temp value, so the value held before stays in the
					// bean.
					EditText text = (EditText) ((EditTextFieldView) containerLLView
							.findViewWithTag(widget.getWidgetOrder()))
							.findViewById(R.id.cet);
					if (widget.isMandatory() && widget.isActive()) {
						if (text.getText().toString().trim().length() == 0) {
							if (showFieldError) {
								text.setFocusable(true);
								text.setError(getString(R.string.field_cannot_empty));
							} else {
								formUtil.showToastMessage(
										widget.getFieldDisplayName() + " "
												+ getString(R.string.cannot_be_empty),
										false, isSave);
							}
							isIncomplete = true;
						} else if (widget.getValidationType().equals("phone")) {
							int length = text.getText().toString().trim().length();
							if (length >= 10 && length <= 20) {
								widget.setTempValue(text.getText().toString());
							} else {
								if (showFieldError) {
									text.setFocusable(true);
									text.setError("Invalid "
											+ widget.getFieldDisplayName());
								} else {
									formUtil.showToastMessage("Invalid "
											+ widget.getFieldDisplayName(),
											false, false);
								}
								isInvalid = true;
							}
						} else {
							widget.setTempValue(text.getText().toString());
						}
					} else {
						widget.setTempValue(text.getText().toString());
					}
					break;
				}
				case "DropDown":
					try {
						Spinner spinner = (Spinner) containerLLView
								.findViewWithTag(widget.getWidgetOrder());
						// A blank selected item counts as no choice. The error goes onto the
						// spinner's selected row view when one exists, which the cast requires to
						// be a TextView; otherwise a toast is shown.
						if (widget.isMandatory()
								&& spinner.getSelectedItem().toString().length() == 0
								&& widget.isActive()) {
							if (spinner.getSelectedView() != null) {
								((TextView) spinner.getSelectedView())
										.setError(getString(R.string.radio_option_cannot_be_empty)
												+ " " + widget.getFieldDisplayName());
							} else {
								formUtil.showToastMessage(
										getString(R.string.radio_option_cannot_be_empty)
												+ " " + widget.getFieldDisplayName(),
										false, isSave);
							}
							isIncomplete = true;
						} else {
							widget.setTempValue(spinner.getSelectedItem()
									.toString());
						}
					} catch (Exception e) {
						// the value of this drop down is left unchanged
					}
					break;
				case "Radio": {
					// With nothing checked, the group reports View.NO_ID, findViewById returns
					// null, and selected stays null, so an optional group stores null as its
					// value.
					RadioGroup group = (RadioGroup) containerLLView
							.findViewWithTag(widget.getWidgetOrder());
					RadioButton checkedButton = (RadioButton) group
							.findViewById(group.getCheckedRadioButtonId());
					String selected = null;
					if (checkedButton != null) {
						selected = checkedButton.getText().toString();
					}
					if (widget.isMandatory() && TextUtils.isEmpty(selected)
							&& widget.isActive()) {
						// The toast is shown in both modes. In submit mode the inline error goes
						// onto the child with id 101, so the group is expected to contain a button
						// with that id.
						formUtil.showToastMessage(
								getString(R.string.radio_option_cannot_be_empty)
										+ " " + widget.getFieldDisplayName(),
								false, isSave);
						if (showFieldError) {
							((RadioButton) group.findViewById(101))
									.setError(getString(R.string.radio_option_cannot_be_empty)
											+ " " + widget.getFieldDisplayName());
						}
						isIncomplete = true;
					} else {
						widget.setTempValue(selected);
					}
					break;
				}
				case "Checkbox": {
					// Boxes are found by the tag option value, underscore, widget order, for
					// example Yes_7 for option Yes of widget 7. A missing box is skipped, and
					// checked values keep the widget's option order.
					ArrayList<String> widgetValues = widget.getWidgetValuesArray();
					ArrayList<String> checkedValues = new ArrayList<>();
					boolean isAnyChecked = false;
					for (String value : widgetValues) {
						CheckBox box = (CheckBox) containerLLView
								.findViewWithTag(value + "_"
										+ widget.getWidgetOrder());
						if (box != null && box.isChecked()) {
							checkedValues.add(box.getText().toString());
							isAnyChecked = true;
						}
					}
					// With nothing checked, the temp values are cleared. A missing
					// mandatory choice is only flagged when field errors are shown, that is on
					// submit, never on save.
					widget.setTempValues(checkedValues);
					if (!isAnyChecked && showFieldError && widget.isMandatory()
							&& widget.isActive()) {
						Toast.makeText(
								this,
								getString(R.string.checkbox_error) + " : "
										+ widget.getFieldDisplayName(),
								Toast.LENGTH_SHORT).show();
						isInvalid = true;
					}
					break;
				}
				case "Date": {
					// Date and time are joined with one space, and a missing time view leaves the
					// text null after the space. Only a mandatory widget with both parts empty is
					// flagged, so a date without a time passes, and isActive is not consulted for
					// this type.
					DateTimeItemView dateTimeView = (DateTimeItemView) containerLLView
							.findViewWithTag(widget.getWidgetOrder());
					TextView dateView = (TextView) dateTimeView
							.findViewById(R.id.datetv);
					TextView timeView = (TextView) dateTimeView
							.findViewById(R.id.timetv);
					String date = dateView != null ? dateView.getText()
							.toString() : null;
					String time = null;
					if (timeView != null) {
						time = timeView.getText().toString();
					}
					String dateTime = date + " " + time;
					if (widget.isMandatory() && TextUtils.isEmpty(date) && TextUtils.isEmpty(time)) {
						formUtil.showToastMessage(widget.getFieldDisplayName()
								+ " " + getString(R.string.cannot_be_empty),
								false, isSave);
						isIncomplete = true;
					} else {
						widget.setTempValue(dateTime);
					}
					break;
				}
				case "DateInput": {
					// The cast requires the view tagged with this order to be a DateItemView. A
					// missing datetv child leaves date null, which fails the mandatory check or is
					// stored as null for an optional widget.
					TextView dateView = (TextView) ((DateItemView) containerLLView
							.findViewWithTag(widget.getWidgetOrder()))
							.findViewById(R.id.datetv);
					String date = null;
					if (dateView != null) {
						date = dateView.getText().toString();
					}
					if (widget.isMandatory() && TextUtils.isEmpty(date)) {
						formUtil.showToastMessage(widget.getFieldDisplayName()
								+ " " + getString(R.string.cannot_be_empty),
								false, isSave);
						isIncomplete = true;
					} else {
						widget.setTempValue(date);
					}
					break;
				}
				case "TimeInput": {
					// Same pattern as DateInput, with a TimeItemView and its timetv child.
					TextView timeView = (TextView) ((TimeItemView) containerLLView
							.findViewWithTag(widget.getWidgetOrder()))
							.findViewById(R.id.timetv);
					String time = null;
					if (timeView != null) {
						time = timeView.getText().toString();
					}
					if (widget.isMandatory() && TextUtils.isEmpty(time)) {
						formUtil.showToastMessage(widget.getFieldDisplayName()
								+ " " + getString(R.string.cannot_be_empty),
								false, isSave);
						isIncomplete = true;
					} else {
						widget.setTempValue(time);
					}
					break;
				}
				// Other widget types, such as MiniTagTable, are not read here and keep whatever
				// temp value they already hold.
				default:
					break;
				}
				if (isSave && isInvalid) {
					return FormStatus.INVALID;
				}
				if (!isSave && (isInvalid || isIncomplete)) {
					return FormStatus.INVALID;
				}
				if (isSave && !isInvalid && isIncomplete) {
					formStatus = FormStatus.INCOMPLETE_AND_SAVED;
				}
			}
		} catch (Exception e) {
			// Any unexpected error closes the screen. INVALID is returned, so callers do not save
			// the partly read values while the activity is finishing.
			Toast.makeText(this, getString(R.string.forms_error),
					Toast.LENGTH_SHORT).show();
			finish();
			return FormStatus.INVALID;
		}
		return formStatus;
	}

	/**
	 * Logic to be implemented on clciking save button.
	 */
	private void handleSaveButtonClick() {
		// Validate form
		FormStatus formStatus = handleFormValidation(true, false);
		// Only a fully valid page goes on; INCOMPLETE_AND_SAVED and INVALID both end in the
		// incomplete-data toast at the bottom. The page is handed to saveFormData before the
		// contact check below, so a rejected length still follows that call.
		if (formStatus == FormStatus.VALID_AND_SAVED) {
			formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);
			// The widget at list index 1 must hold exactly 10 characters, counted untrimmed: 10
			// digits pass, while a number with one space inside gives 11 and is rejected.
			if (mFormWidgetList.get(1).getTempValue().length() != 10) {
				Toast.makeText(MobilityFormActivity.this,
						"Contact number should be 10 digits",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// == matches here because feedbackFormType is only ever assigned string literals in
			// onCreate, and equal literals are the same interned object; a value built at run time
			// would match none of these branches.
			if (feedbackFormType == "TRENDS_DETAILS") {
				// Each save appends display name, colon and time to a comma-separated history,
				// with the time formatted as d/M/yyyy h:mm:ss a in a fixed time zone. An empty
				// history becomes Shop: plus the time, and a later save adds a comma, a space,
				// Shop: and its time; both branches format the time the same way.
				String t = SPref.getString("KEY_TRENDS_TIMESTAMPS");
				if (!t.equals("")) {
					DateFormat df = new SimpleDateFormat("d/M/yyyy h:mm:ss a");
					TimeZone tzzone = TimeZone.getTimeZone("Asia/Kolkata");
					Date dateobj = new Date();
					df.setTimeZone(tzzone);
					String time1 = df.format(dateobj);
					Log.v(formObj.getFormName(), time1);
					SPref.setString("KEY_TRENDS_TIMESTAMPS", t
							+ ", " + formObj.getDisplayName() + ":" + time1);
				} else {
					DateFormat df = new SimpleDateFormat("d/M/yyyy h:mm:ss a");
					TimeZone tzzone = TimeZone.getTimeZone("Asia/Kolkata");
					Date dateobj = new Date();
					df.setTimeZone(tzzone);
					String time1 = df.format(dateobj);
					Log.v(formObj.getFormName(), time1);
					SPref.setString("KEY_TRENDS_TIMESTAMPS",
							formObj.getDisplayName() + ":" + time1);
				}
			}
			// update form template data
			mTemplateBean.setStatus(FormStatus.VALID_AND_SAVED);
			// The page is stored under form name, page number and a type suffix, so form Shop on
			// page 2 of building details is kept under Shop2_TEMPLATE_TEMP_BUILDING_DATA. The
			// merge loop, reloadCurrentPageWidgets and case 142 read pages back by the same
			// scheme, so the suffixes in every chain must stay identical.
			if (feedbackFormType == "BUILDING_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_BUILDING_DATA",
						mTemplateBean);
			else if (feedbackFormType == "PLACE_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_PLACE_DATA",
						mTemplateBean);
			else if (feedbackFormType == "LOCATION_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_LOCATION_DATA",
						mTemplateBean);
			else if (feedbackFormType == "PLANNED_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_PLANNED_DATA",
						mTemplateBean);
			else if (feedbackFormType == "OFFICE_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_OFFICE_DATA",
						mTemplateBean);
			else if (feedbackFormType == "CHANNEL_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA",
						mTemplateBean);
			else if (feedbackFormType == "LEAD_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_LEAD_DATA",
						mTemplateBean);
			else if (feedbackFormType == "FTTXLEAD_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA",
						mTemplateBean);
			else if (feedbackFormType == "JIOPOI_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA",
						mTemplateBean);
			else if (feedbackFormType == "JIOPRIME_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA",
						mTemplateBean);
			else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA",
						mTemplateBean);
			else if (feedbackFormType == "AJIO_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_AJIO_DATA",
						mTemplateBean);
			else if (feedbackFormType == "RVF_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_RVF_DATA",
						mTemplateBean);
			else if (feedbackFormType == "TRENDS_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_TRENDS_DATA",
						mTemplateBean);
			// The list is emptied so it can be refilled with the widgets of every page in page
			// order; reloadCurrentPageWidgets later puts the current page's widgets back when the
			// screen stays open.
			mFormWidgetList.clear();
			FormTemplate formTemp = null;
			int incompletedFormNumber = 0;
			String incompleteMessage = "";
			boolean isInComplete = false;
			// validate all form pages and collect their widgets
			for (int i = 1; i <= formObj.getFormPages(); i++) {
				if (feedbackFormType == "BUILDING_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
				else if (feedbackFormType == "PLACE_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
				else if (feedbackFormType == "LOCATION_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
				else if (feedbackFormType == "PLANNED_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
				else if (feedbackFormType == "OFFICE_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
				else if (feedbackFormType == "CHANNEL_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
				else if (feedbackFormType == "LEAD_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
				else if (feedbackFormType == "FTTXLEAD_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
				else if (feedbackFormType == "JIOPOI_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_JIOPOI_DATA");
				else if (feedbackFormType == "JIOPRIME_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_JIOPRIME_DATA");
				else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i
							+ "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
				else if (feedbackFormType == "AJIO_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_AJIO_DATA");
				else if (feedbackFormType == "RVF_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_RVF_DATA");
				else if (feedbackFormType == "TRENDS_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_TRENDS_DATA");
				// A page whose stored status is not VALID_AND_SAVED marks the whole form
				// incomplete. When several are, the last one found decides the message and the
				// page to jump to: with pages 2 and 3 of 4 incomplete, the dialog leads to page 3.
				if (formTemp.getStatus() == FormStatus.VALID_AND_SAVED) {
					// Add all data to widget list
					ArrayList<FormWidget> tmp = new ArrayList<FormWidget>();
					if (i == 1)
						tmp.addAll(formTemp.getWidgets());
					else {
						// Each page after the first has its widgets numbered on from the pages
						// merged before it, in list order.
						int cnt = mFormWidgetList.size() + 1;
						// Example: page 1 with 5 widgets and page 2 with 3 give the second page's
						// widgets the orders 6, 7 and 8.
						for (FormWidget bw : formTemp.getWidgets()) {
							bw.setWidgetOrder(cnt);
							cnt++;
						}
						tmp.addAll(formTemp.getWidgets());
					}
					mFormWidgetList.addAll(tmp);
				} else {
					isInComplete = true;
					incompletedFormNumber = i;
					incompleteMessage = formTemp.getTemplateName()
							+ " is incomplete";
				}
			}
			// Nothing is flattened or stored while any page is incomplete; the dialog's button
			// moves the form to that page.
			if (isInComplete) {
				showIncompleteFormErrorMessage(incompleteMessage,
						incompletedFormNumber);
				return;
			}
			// A LinkedHashMap keeps insertion order: the business-type entry first, then each
			// widget in merged order. Keys are display names with " *" removed, so "Phone *"
			// becomes "Phone". Two widgets with the same cleaned name share one key, and the later
			// value replaces the earlier one in the first one's position.
			AbstractMap<String, String> multiForm = new LinkedHashMap<String, String>();
			multiForm.put(getString(R.string.key_business_type),
					formObj.getDisplayName());

			// cc only numbers the verbose log lines and does not affect the output.
			int cc = 0;
			for (FormWidget w : mFormWidgetList) {
				if (!w.getWidgetType().equalsIgnoreCase("MiniHashTable")
						&& !w.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
					if (w.getWidgetType().equalsIgnoreCase("Checkbox")) {
						cc++;
						Log.v("Counter 2 ", cc + "");
						try {
							ArrayList<String> arr = new ArrayList<>();
							arr = w.getTempValues();
							StringBuilder sb = null;
							// Checked values are joined with commas and the trailing comma is cut,
							// so [A, B] becomes A,B; no checked value gives an empty string.
							if (arr != null && arr.size() > 0) {
								sb = new StringBuilder();
								for (String str : arr) {
									sb.append(str);
									sb.append(",");
								}
							}

							if (sb != null) {
								multiForm
										.put(w.getFieldDisplayName().replace(
												" *", ""), sb.toString()
												.substring(
														0,
														sb.toString().length() - 1));
							} else
								multiForm.put(w.getFieldDisplayName().replace(
										" *", ""), "");
						} catch (Exception e) {
							FileLogger.error(TAG, "Exception is " + e, true);
						}
					} else {
						cc++;
						Log.v("Counter 3 ", cc + "");
						if (!TextUtils.isEmpty(w.getTempValue()))
							multiForm.put(w.getFieldDisplayName().replace(" *",
									""), w.getTempValue());
						else
							multiForm.put(w.getFieldDisplayName().replace(" *",
									""), "");
					}
				} else {
					cc++;
					Log.v("Counter 1 ", cc + "");
					// Table widgets expand into one entry per option, keyed by label, space,
					// option, with values read from the JSON that validation stored; with no JSON,
					// each option gets an empty value. An option missing from the JSON throws a
					// JSONException, which is logged and skips the remaining options of that
					// widget.
					try {
						ArrayList<String> arr = new ArrayList<String>();
						arr = w.getWidgetValuesArray();
						JSONObject json = null;
						String jsonstr;
						jsonstr = w.getTempValue();
						if (!TextUtils.isEmpty(jsonstr)) {
							json = new JSONObject(jsonstr);
						}
						for (int iii = 0; iii < arr.size(); iii++) {
							if (json == null)
								multiForm.put(
										w.getFieldDisplayName().replace(" *", "")
												+ " " + arr.get(iii), "");
							else
								multiForm
										.put(w.getFieldDisplayName().replace(
												" *", "")
												+ " " + arr.get(iii), json
												.getString(arr.get(iii)
														.toString()));
						}
					} catch (Exception e) {
						FileLogger.error(TAG, "Exception is " + e, true);
					}
				}
			}
			// The flattened text is measured against a limit read from preferences. When it is too
			// long, the current page's widgets are restored into the list and the screen stays
			// open.
			String out = AppUtil.convertFormDataInKeyValuePair(multiForm);
			if (out.length() > SPref
					.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
				CustomToast.showToast(MobilityFormActivity.this,
						getString(R.string.comment_size_exceed));
				reloadCurrentPageWidgets();
				return;
			}
			// The text is stored under type, dash, display name, for example LEAD_DETAILS-Shop;
			// submitAllForms reads the other forms' texts back by this same key.
			SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(),
					out);
			formUtil.showToastMessage(
					getString(R.string.form_data_saved_successfully), true);
			// The button stays disabled during the one-second delay, so a second tap cannot run
			// the save again before the activity finishes.
			saveButton.setEnabled(false);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					MobilityFormActivity.this.finish();
				}

			}, 1000);
		} else {
			// Reached for both INCOMPLETE_AND_SAVED and INVALID; on this path the page is not
			// handed to saveFormData.
			formUtil.showToastMessage(
					getString(R.string.form_data_incomplete), false);
		}

	}

	/**
	 * Logic to be followed on click of submit button of form.
	 */
	private void handleSubmitButtonClick(boolean toSave) {
		// Validate form
		FormStatus formStatus = handleFormValidation(false, true);
		// update form template data
		mTemplateBean.setStatus(formStatus);
		// validate current form status
		if (formStatus == FormStatus.VALID_AND_SAVED) {
			// Submit-mode validation has already marked failing fields and returns INVALID for any
			// missing or bad value, so only a fully valid page gets here, and the status, valid or
			// not, was already set on mTemplateBean. Index 1 of the list must hold exactly 10
			// characters, as on save.
			if (mFormWidgetList.get(1).getTempValue().length() != 10) {
				Toast.makeText(MobilityFormActivity.this,
						"Contact number should be 10 digits",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Unlike save, submit does not call saveFormData: the page is written straight to
			// preferences with its widgets, under the same key scheme.
			mTemplateBean.setWidgets(mFormWidgetList);
			if (feedbackFormType == "BUILDING_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_BUILDING_DATA",
						mTemplateBean);
			else if (feedbackFormType == "PLACE_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_PLACE_DATA",
						mTemplateBean);
			else if (feedbackFormType == "LOCATION_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_LOCATION_DATA",
						mTemplateBean);
			else if (feedbackFormType == "PLANNED_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_PLANNED_DATA",
						mTemplateBean);
			else if (feedbackFormType == "OFFICE_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_OFFICE_DATA",
						mTemplateBean);
			else if (feedbackFormType == "CHANNEL_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA",
						mTemplateBean);
			else if (feedbackFormType == "LEAD_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_LEAD_DATA",
						mTemplateBean);
			else if (feedbackFormType == "FTTXLEAD_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA",
						mTemplateBean);
			else if (feedbackFormType == "JIOPOI_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA",
						mTemplateBean);
			else if (feedbackFormType == "JIOPRIME_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA",
						mTemplateBean);
			else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA",
						mTemplateBean);
			else if (feedbackFormType == "AJIO_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_AJIO_DATA",
						mTemplateBean);
			else if (feedbackFormType == "RVF_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_RVF_DATA",
						mTemplateBean);
			else if (feedbackFormType == "TRENDS_DETAILS")
				SPref.setFormTemplateTempData(formObj.getFormName()
						+ formIndex + "_TEMPLATE_TEMP_TRENDS_DATA",
						mTemplateBean);
			// The merge and incomplete check below repeat the save path step for step, including
			// the renumbering of later pages' stored widgets.
			mFormWidgetList.clear();
			boolean isInComplete = false;
			int incompletedFormNumber = 0;
			FormTemplate formTemp = null;
			String incompleteMessage = "";
			for (int i = 1; i <= formObj.getFormPages(); i++) {
				if (feedbackFormType == "BUILDING_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
				else if (feedbackFormType == "PLACE_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
				else if (feedbackFormType == "LOCATION_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
				else if (feedbackFormType == "PLANNED_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
				else if (feedbackFormType == "OFFICE_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
				else if (feedbackFormType == "CHANNEL_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
				else if (feedbackFormType == "LEAD_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
				else if (feedbackFormType == "FTTXLEAD_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
				else if (feedbackFormType == "JIOPOI_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_JIOPOI_DATA");
				else if (feedbackFormType == "JIOPRIME_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_JIOPRIME_DATA");
				else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i
							+ "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
				else if (feedbackFormType == "AJIO_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_AJIO_DATA");
				else if (feedbackFormType == "RVF_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_RVF_DATA");
				else if (feedbackFormType == "TRENDS_DETAILS")
					formTemp = SPref.getFormTemplateTempData(formObj
							.getFormName() + i + "_TEMPLATE_TEMP_TRENDS_DATA");
				if (formTemp.getStatus() == FormStatus.VALID_AND_SAVED) {
					// Add all data to widget list
					ArrayList<FormWidget> tmp = new ArrayList<FormWidget>();
					if (i == 1)
						tmp.addAll(formTemp.getWidgets());
					else {
						// Widgets of each later page are numbered on from the pages merged
						// before it, in list order, and setWidgetOrder changes the stored
						// template's widget objects themselves.
						int cnt = mFormWidgetList.size() + 1;
						for (FormWidget bw : formTemp.getWidgets()) {
							bw.setWidgetOrder(cnt);
							cnt++;
						}
						tmp.addAll(formTemp.getWidgets());
					}
					mFormWidgetList.addAll(tmp);
				} else {
					isInComplete = true;
					incompletedFormNumber = i;
					incompleteMessage = formTemp.getTemplateName()
							+ " is incomplete";
				}
			}
			if (isInComplete) {
				showIncompleteFormErrorMessage(incompleteMessage,
						incompletedFormNumber);
				return;
			}
			// Submitting records the same timestamp entry as saving, but only after every page has
			// been found complete.
			if (feedbackFormType == "TRENDS_DETAILS") {
				String t = SPref.getString("KEY_TRENDS_TIMESTAMPS");
				if (!t.equals("")) {
					DateFormat df = new SimpleDateFormat("d/M/yyyy h:mm:ss a");
					TimeZone tzzone = TimeZone.getTimeZone("Asia/Kolkata");
					Date dateobj = new Date();
					df.setTimeZone(tzzone);
					String time1 = df.format(dateobj);
					Log.v(formObj.getFormName(), time1);
					SPref.setString("KEY_TRENDS_TIMESTAMPS", t
							+ ", " + formObj.getDisplayName() + ":" + time1);
				} else {
					DateFormat df = new SimpleDateFormat("d/M/yyyy h:mm:ss a");
					TimeZone tzzone = TimeZone.getTimeZone("Asia/Kolkata");
					Date dateobj = new Date();
					df.setTimeZone(tzzone);
					String time1 = df.format(dateobj);
					Log.v(formObj.getFormName(), time1);
					SPref.setString("KEY_TRENDS_TIMESTAMPS",
							formObj.getDisplayName() + ":" + time1);
				}
			}
			// The map is built exactly as on save, so the text sent matches what a save of the
			// same data would store.
			AbstractMap<String, String> multiForm = new LinkedHashMap<String, String>();
			multiForm.put(getString(R.string.key_business_type),
					formObj.getDisplayName());
			int cc = 0;
			for (FormWidget w : mFormWidgetList) {
				if (!w.getWidgetType().equalsIgnoreCase("MiniHashTable")
						&& !w.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
					if (w.getWidgetType().equalsIgnoreCase("Checkbox")) {
						cc++;
						Log.v("Counter 2 ", cc + "");
						try {
							ArrayList<String> arr = w.getTempValues();
							StringBuilder sb = null;
							if (arr != null && arr.size() > 0) {
								sb = new StringBuilder();
								for (String str : arr) {
									sb.append(str);
									sb.append(",");
								}
							}

							if (sb != null) {
								multiForm
										.put(w.getFieldDisplayName().replace(
												" *", ""), sb.toString()
												.substring(
														0,
														sb.toString().length() - 1));
							} else
								multiForm.put(w.getFieldDisplayName().replace(
										" *", ""), "");
						} catch (Exception e) {
							FileLogger.error(TAG, "Exception is " + e, true);
						}
					} else {
						cc++;
						Log.v("Counter 3 ", cc + "");
						if (!TextUtils.isEmpty(w.getTempValue()))
							multiForm.put(w.getFieldDisplayName().replace(" *",
									""), w.getTempValue());
						else
							multiForm.put(w.getFieldDisplayName().replace(" *",
									""), "");
					}
				} else {
					cc++;
					Log.v("Counter 1 ", cc + "");
					try {
						ArrayList<String> arr = new ArrayList<String>();
						arr = w.getWidgetValuesArray();
						JSONObject json = null;
						String jsonstr;
						jsonstr = w.getTempValue();
						if (!TextUtils.isEmpty(jsonstr)) {
							json = new JSONObject(jsonstr);
						}
						for (int iii = 0; iii < arr.size(); iii++) {
							if (json == null)
								multiForm.put(
										w.getFieldDisplayName().replace(" *", "")
												+ " " + arr.get(iii), "");
							else
								multiForm
										.put(w.getFieldDisplayName().replace(
												" *", "")
												+ " " + arr.get(iii), json
												.getString(arr.get(iii)
														.toString()));
						}
					} catch (Exception e) {
						FileLogger.error(TAG, "Exception is " + e, true);
					}
				}
			}

			// The last position is read before the validity check and captured by the dialog
			// callbacks, so the position sent is the one held when submit was tapped, not when the
			// dialog is confirmed.
			final double lat = SPref.getLastLatitude();
			final double lng = SPref.getLastLongitude();

			// When AppUtil rejects the last location, submission stops with a toast, the current
			// page's widgets are restored, and the screen stays open.
			if (!AppUtil.checkLastLocationValidity()) {
				showLastLocationInvalidMessageToast(
						MobilityFormActivity.this, true);
				reloadCurrentPageWidgets();
			} else {
				final String out = AppUtil
						.convertFormDataInKeyValuePair(multiForm);

				if (out.length() > SPref
						.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
					CustomToast.showToast(MobilityFormActivity.this,
							getString(R.string.comment_size_exceed));
					reloadCurrentPageWidgets();
					return;
				}

				// toSave is false from the submit button. When true, the text is stored and the
				// regular save path runs, which validates the page again.
				if (toSave) {
					SPref.setString(feedbackFormType + "-"
							+ formObj.getDisplayName(), out);
					handleSaveButtonClick();
				} else {
					// && binds tighter than ||, so this dialog is used for a record of type 17 or
					// when the display name equals one particular option string resource. This
					// branch and the next offer only submit, which sends every form, or cancel,
					// which restores the page widgets.
					if (poB != null && poB.getType() == 17
							|| formObj.getDisplayName().equals(
									getString(R.string.option_ajio))) {
						AppUtil.showNoMoreFormSubmitConfirmAlert(
								MobilityFormActivity.this, new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										submitAllForms(out, lat, lng);
										if ((v.getTag() != null)
												&& (v.getTag() instanceof Dialog)) {
											Dialog alertDialog = (Dialog) v
													.getTag();
											alertDialog.dismiss(); // dismissing
																	// Dialog
										}
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										reloadCurrentPageWidgets();
										if ((v.getTag() != null)
												&& (v.getTag() instanceof Dialog)) {
											Dialog alertDialog = (Dialog) v
													.getTag();
											alertDialog.dismiss(); // dismissing
																	// Dialog
										}
									}
								});
					} else if (poB != null && poB.getType() == 12
							|| storeInfo != null
							&& storeInfo.getBeatStoreType() == 12) {
						// The same two-button dialog is used when the record, or the planned
						// store, has type 12.
						AppUtil.showNoMoreFormSubmitConfirmAlert(
								MobilityFormActivity.this, new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										submitAllForms(out, lat, lng);
										if ((v.getTag() != null)
												&& (v.getTag() instanceof Dialog)) {
											Dialog alertDialog = (Dialog) v
													.getTag();
											alertDialog.dismiss(); // dismissing
																	// Dialog
										}
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										reloadCurrentPageWidgets();
										if ((v.getTag() != null)
												&& (v.getTag() instanceof Dialog)) {
											Dialog alertDialog = (Dialog) v
													.getTag();
											alertDialog.dismiss(); // dismissing
																	// Dialog
										}
									}
								});

					} else
						AppUtil.showFormSubmitConfirmAlert(
								MobilityFormActivity.this, new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// The first button stores this form's text and returns to
										// the caller with FORM_MORE_RESPONSE_CODE and
										// KEY_MORE_FLAG set; the second submits all forms; the
										// third restores the page widgets.
										SPref.setString(
												feedbackFormType + "-"
														+ formObj.getDisplayName(),
												out);
										// The display name joins the comma-separated list kept
										// under type and -val: an empty list becomes Shop, then
										// Shop,Office. Edits skip this append.
										if (!isFromEdit) {
											StringBuilder sb = new StringBuilder(
													SPref.getString(feedbackFormType
															+ "-val"));
											if (!sb.toString().equals(""))
												sb.append(",");
											SPref.setString(feedbackFormType
													+ "-val", sb.append(
													formObj.getDisplayName())
													.toString());
										}
										Intent i = new Intent();
										Bundle b = new Bundle();
										b.putBoolean("KEY_MORE_FLAG", true);
										b.putString("KEY_FEEDBACKFORM_TYPE",
												feedbackFormType);
										// The record goes back under a key chosen by its type,
										// tried in the order poB, placeX, locationX, storeInfo; a
										// poB whose type is not listed adds no record.
										if (poB != null) {
											if (poB.getType() == 1)
												b.putSerializable("CHANNEL_OBJ",
														poB);
											else if (poB.getType() == 3)
												b.putSerializable("OFFICE_OBJ",
														poB);
											else if (poB.getType() == 8)
												b.putSerializable("BUILDING_OBJ",
														poB);
											else if (poB.getType() == 4)
												b.putSerializable("LEAD_OBJ",
														poB);
											else if (poB.getType() == 9)
												b.putSerializable("FTTXLEAD_OBJ",
														poB);
											else if (poB.getType() == 9)
												b.putSerializable("FTTXLEAD_OBJ",
														poB);
											else if (poB.getType() == 10)
												b.putSerializable("JIOPOI_OBJ",
														poB);
											else if (poB.getType() == 11)
												b.putSerializable("JIOPRIME_OBJ",
														poB);
											else if (poB.getType() == 16)
												b.putSerializable("ENTERPRISEBUILDING_OBJ",
														poB);
											else if (poB.getType() == 12)
												b.putSerializable("AJIO_OBJ",
														poB);
											else if (poB.getType() == 17)
												b.putSerializable("RVF_OBJ",
														poB);
											else if (poB.getType() == 13)
												b.putSerializable("TRENDS_OBJ",
														poB);
										} else if (placeX != null)
											b.putSerializable("PLACE_OBJ", placeX);
										else if (MobilityFormActivity.this.locationX != null)
											b.putSerializable("LOCATION_OBJ",
													locationX);
										else if (MobilityFormActivity.this.storeInfo != null)
											b.putSerializable("PLANNEDBEAT_OBJ",
													storeInfo);

										if (v.getTag() != null
												&& (v.getTag() instanceof Dialog)) {
											Dialog alertDialog = (Dialog) v
													.getTag();
											alertDialog.dismiss(); // dismissing
																	// Dialog
										}
										// The extras hold the more flag, the form type and at most
										// one record, and the caller receives them with the
										// dedicated result code.
										i.putExtras(b);
										setResult(
												AppConstants.FORM_MORE_RESPONSE_CODE,
												i);
										MobilityFormActivity.this.finish();
									}

								}, new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										submitAllForms(out, lat, lng);
										if ((v.getTag() != null)
												&& (v.getTag() instanceof Dialog)) {
											Dialog alertDialog = (Dialog) v
													.getTag();
											alertDialog.dismiss(); // dismissing
																	// Dialog
										}
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										reloadCurrentPageWidgets();
										if ((v.getTag() != null)
												&& (v.getTag() instanceof Dialog)) {
											Dialog alertDialog = (Dialog) v
													.getTag();
											alertDialog.dismiss(); // dismissing
																	// Dialog
										}
									}
								});
				}
			}
		}
	}

	/**
	 * Joins the data of all filled forms of this type and checks out the
	 * planned or self beat with it.
	 */
	private void submitAllForms(String out, double lat, double lng) {
		// This form's text comes first, and every other name in the type's -val list adds a tilde
		// and that form's stored text. Example: list Shop,Office while submitting Office with text
		// x gives x, a tilde, then Shop's text. An empty list splits into one empty name; if its
		// lookup gives empty text, the trailing tilde it leaves is cut below.
		String out1[] = SPref.getString(feedbackFormType + "-val").split(",");
		StringBuilder msgS = new StringBuilder(out);
		for (int i = 0; i < out1.length; i++) {
			if (out1[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
			msgS.append("~");
			msgS.append(SPref.getString(feedbackFormType + "-" + out1[i]));
		}
		String msg = msgS.toString();
		if (msg.charAt(msg.length() - 1) == '~')
			msg = msg.substring(0, msg.length() - 1);
		// Planned visits check out through checkOutPlannedBeat; every other type goes through
		// checkOutSelfBeat with the first non-null record in the order poB, placeX, locationX,
		// storeInfo.
		if (feedbackFormType == "PLANNED_DETAILS")
			formUtil.checkOutPlannedBeat(storeInfo, msg, lat, lng);
		else {
			BaseBean pob = null;
			if (poB != null) {
				// Types 1, 3, 4, 8, 9, 10, 11, 12, 13, 16 and 17 pass poB through. Any other type
				// yields null for the check-out call.
				pob = poB.getType() == 1 ? poB
						: (poB.getType() == 3 ? poB
								: (poB.getType() == 4 ? poB
										: (poB.getType() == 8 || poB.getType() == 9 ? poB
												: (poB.getType() == 10 ? poB
														: (poB.getType() == 11 ? poB
																: (poB.getType() == 16 ? poB
																		: (poB.getType() == 12 ? poB
																				: (poB.getType() == 17 ? poB
																						: (poB.getType() == 13 ? poB
																								: null)))))))));
			} else if (placeX != null)
				pob = placeX;
			else if (locationX != null)
				pob = locationX;
			else
				pob = storeInfo;
			// 101 means the request was not sent to the server
			if (formUtil.checkOutSelfBeat(MobilityFormActivity.this, msg,
					lat, lng, pob) != 101
					&& formIndex != 1) {
				// handleEvent case 142 also restores the current page's widgets when the check-out
				// reply arrives.
				reloadCurrentPageWidgets();
			}
		}
	}

	/**
	 * Restores the widgets of the current page from the stored template data.
	 */
	private void reloadCurrentPageWidgets() {
		// Reads the stored template of the current page by the same key scheme as the save paths,
		// copies its widgets into mFormWidgetList and sets that list on mTemplateBean. This undoes
		// the merge, which left every page's widgets in the list with later pages renumbered. A
		// type matching no branch leaves the list as it is.
		if (feedbackFormType == "CHANNEL_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		} else if (feedbackFormType == "PLANNED_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		} else if (feedbackFormType == "OFFICE_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		} else if (feedbackFormType == "BUILDING_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		} else if (feedbackFormType == "PLACE_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		} else if (feedbackFormType == "LOCATION_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		} else if (feedbackFormType == "LEAD_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		} else if (feedbackFormType == "FTTXLEAD_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		} else if (feedbackFormType == "JIOPOI_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		} else if (feedbackFormType == "JIOPRIME_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		} else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex
					+ "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		} else if (feedbackFormType == "AJIO_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		} else if (feedbackFormType == "RVF_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		} else if (feedbackFormType == "TRENDS_DETAILS") {
			FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
					.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
			mFormWidgetList.clear();
			mFormWidgetList.addAll(tempBean.getWidgets());
		}
		mTemplateBean.setWidgets(mFormWidgetList);
	}

	/**
	 * Method used to show Incomplete form message.
	 */
	private void showIncompleteFormErrorMessage(String message,
			final int incompletedFormNumber) {
		// Dismissing and jumping happen only when the clicked view carries the dialog as its tag.
		// The jump sets formIndex, tells the controller and redraws, in the same order as the page
		// buttons.
		AppUtil.errorDialog(MobilityFormActivity.this,
				mResources.getString(R.string.alert_title), message,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ((v.getTag() != null)
								&& (v.getTag() instanceof Dialog)) {
							Dialog alert = (Dialog) v.getTag();
							alert.dismiss(); // dismissing Dialog
							formIndex = incompletedFormNumber;
							formUtil.changeFormData(formIndex);
							showForm();
						}
					}

				}, null, true);
	}

	/**
	 * Server data Response Handler method.
	 */
	@Override
	public void handleEvent(int engReqID, Object respData) {
		// Replies arrive with the id of the request that was queued. Every reply that is not null
		// is cast to ApiPacket before the switch, and any exception, such as a failed cast or a
		// null field in a reply, is caught at the end and only closes the progress dialog.
		super.handleEvent(engReqID, respData);
		try {
			if (respData == null) {
				// A null reply closes the progress dialog and shows a no-data toast before any
				// cast is tried.
				dismissProgressDialogue();
				CustomToast.showToast(MobilityFormActivity.this,
						getString(R.string.no_data_found));
				return;
			}
			showNetworkSlowMessage(((ApiPacket) respData).requestTime);
			checkAppUpdatedVersion(MobilityFormActivity.this,
					((ApiPacket) respData));
			switch (engReqID) {
			case 22: { // unified location lookup
				dismissProgressDialogue();
				ApiPacket apiPacketObj = (ApiPacket) respData;
				int respCode = apiPacketObj.respcode;
				// A location of exactly 0,0 is reported as not found, the same as a missing result
				// or location.
				if (respCode == 100) {
					LocationStatusResponse geoLocResp = (LocationStatusResponse) apiPacketObj.respBean;
					if (geoLocResp != null && geoLocResp.getResult() != null) {
						if (geoLocResp.getResult().getLocation() != null) {
							GeoLocation geoLocObj = geoLocResp.getResult()
									.getLocation();
							double latitude = geoLocObj.getLat();
							double longitude = geoLocObj.getLng();
							if (latitude == 0 && longitude == 0) {
								CustomToast.showToast(MobilityFormActivity.this,
										getString(R.string.unified_loc_notfound));
							} else {
								CustomToast.showToast(MobilityFormActivity.this,
										getString(R.string.unified_loc_found));
							}
						} else {
							CustomToast.showToast(MobilityFormActivity.this,
									getString(R.string.unified_loc_notfound));
						}
					} else {
						CustomToast.showToast(MobilityFormActivity.this,
								getString(R.string.unified_loc_notfound));
					}
				} else {
					// Any other response code goes to the inherited checkResponse.
					checkResponse(respCode, "", false);
				}
				break;
			}
			case 143: { // report image upload
				dismissProgressDialogue();
				ApiPacket packet = (ApiPacket) respData;
				// On status 5001, the request bean gives the report id whose local image record is
				// removed, then the activity returns RESULT_OK with the refresh flag. A response
				// code other than 100 leaves the same way without removing the image record.
				if (packet.respcode == 100) {
					ApiResponse uImgResp = (StringResultResponse) packet.respBean;
					if (uImgResp.getStatus() == 5001) {
						ImageUploadRequest imgUploadReq = (ImageUploadRequest) packet.reqBean;
						int reportId = imgUploadReq.getReportId();
						formUtil.deleteSelfReportImageDetail(reportId);
						Intent intent = new Intent();
						intent.putExtra("KEY_REFERESH_DATA_LIST", true);
						setResult(Activity.RESULT_OK, intent);
						formUtil.backButtonClick();
					} else if (uImgResp.getStatus() == 5023
							|| uImgResp.getStatus() == 5022) {
						// Statuses 5023 and 5022 show the session-timed-out dialog; its button
						// logs out, but only when its tag is the dialog.
						AppUtil.errorDialog(
								MobilityFormActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if ((v.getTag() != null)
												&& (v.getTag() instanceof Dialog)) {
											Dialog alert = (Dialog) v.getTag();
											AppUtil.logoutActivity(
													MobilityFormActivity.this,
													false); // Call Logout
																// Functionality
											alert.dismiss(); // dismissing
																// Dialog
										}
									}

								}, null, true);
					} else {
						CustomToast.showToast(MobilityFormActivity.this,
								uImgResp.getMessage());
					}
				} else {
					Intent intent = new Intent();
					intent.putExtra("KEY_REFERESH_DATA_LIST", true);
					setResult(Activity.RESULT_OK, intent);
					formUtil.backButtonClick();
				}
				break;
			}
			case 9: { // planned beat check out
				dismissProgressDialogue();

				ApiPacket packet = (ApiPacket) respData;
				ReminderValidityResponse originatorResponse = (ReminderValidityResponse) packet.respBean;
				// Status 5050 opens a confirmation built from the last stored position and
				// employee id. Yes resends through checkOutPlannedBeatWithPreviousData, and no
				// only closes the dialog.
				if (originatorResponse != null && originatorResponse.getStatus() == 5050) {
					final Dialog alertDialog = new Dialog(this);
					alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					alertDialog.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					alertDialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(android.graphics.Color.TRANSPARENT));
					alertDialog.setContentView(R.layout.dialog_sndchck);
					alertDialog.setCanceledOnTouchOutside(false);
					alertDialog.setCancelable(true);
					String message = "Check in/out from \""
							+ SPref.getLastLatitude()
							+ ","
							+ SPref.getLastLongitude()
							+ "\" \nby "
							+ SPref.getString("EMPLOYEE_ID")
							+ "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
					((TextView) alertDialog.findViewById(R.id.msg))
							.setText(message);
					alertDialog.show();
					alertDialog.findViewById(R.id.yes_btn)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									alertDialog.dismiss();
									formUtil.checkOutPlannedBeatWithPreviousData();
								}
							});

					alertDialog.findViewById(R.id.no_btn).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									alertDialog.dismiss();
								}
							});
				} else {
					// Any other reply counts as done: the stored form texts of this type are
					// cleared, the reminder visit count goes up by one when the result is valid
					// for a reminder, and the whole packet goes back to the caller with RESULT_OK.
					AppUtil.clearFormData(feedbackFormType);

					Intent intent = new Intent();
					intent.putExtra("KEY_REFERESH_DATA_LIST", true);
					Bundle b = new Bundle();
					ReminderValidityResponse response = (ReminderValidityResponse) packet.respBean;
					if (response != null && response.getResult() != null) {
						if (response.getResult().getIsValidForReminder() == 1)
							SPref.setInt("KEY_REMINDER_VISIT_COUNT",
									SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
					}
					b.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM",
							(ApiPacket) respData);
					intent.putExtras(b);
					setResult(Activity.RESULT_OK, intent);
					formUtil.backButtonClick();

				}
				break;
			}
			case 142: { // self report check out
				dismissProgressDialogue();
				// The page widgets are restored before the reply is examined, since the submit
				// path replaced them with the merged list; this runs for every reply, successful
				// or not.
				ApiPacket apiPacket = (ApiPacket) respData;
				// restore the widgets of the current page
				if (feedbackFormType == "CHANNEL_DETAILS") {
					FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
							.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
					mFormWidgetList.clear();
					mFormWidgetList.addAll(tempBean.getWidgets());
				} else if (feedbackFormType == "OFFICE_DETAILS") {
					FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
							.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
					mFormWidgetList.clear();
					mFormWidgetList.addAll(tempBean.getWidgets());
				} else if (feedbackFormType == "PLACE_DETAILS") {
					FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
							.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
					mFormWidgetList.clear();
					mFormWidgetList.addAll(tempBean.getWidgets());
				} else if (feedbackFormType == "LOCATION_DETAILS") {
					FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
							.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
					mFormWidgetList.clear();
					mFormWidgetList.addAll(tempBean.getWidgets());
				} else if (feedbackFormType == "BUILDING_DETAILS") {
					FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
							.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
					mFormWidgetList.clear();
					mFormWidgetList.addAll(tempBean.getWidgets());
				} else if (feedbackFormType == "LEAD_DETAILS") {
					FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
							.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
					mFormWidgetList.clear();
					mFormWidgetList.addAll(tempBean.getWidgets());
				} else if (feedbackFormType == "FTTXLEAD_DETAILS") {
					FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
							.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
					mFormWidgetList.clear();
					mFormWidgetList.addAll(tempBean.getWidgets());
				} else if (feedbackFormType == "JIOPOI_DETAILS") {
					FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
							.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
					mFormWidgetList.clear();
					mFormWidgetList.addAll(tempBean.getWidgets());
				} else if (feedbackFormType == "JIOPRIME_DETAILS") {
					FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
							.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
					mFormWidgetList.clear();
					mFormWidgetList.addAll(tempBean.getWidgets());
				} else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
					FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
							.getFormName() + formIndex
							+ "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
					mFormWidgetList.clear();
					mFormWidgetList.addAll(tempBean.getWidgets());
				} else if (feedbackFormType == "AJIO_DETAILS") {
					FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
							.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
					mFormWidgetList.clear();
					mFormWidgetList.addAll(tempBean.getWidgets());
				} else if (feedbackFormType == "RVF_DETAILS") {
					FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
							.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
					mFormWidgetList.clear();
					mFormWidgetList.addAll(tempBean.getWidgets());
				} else if (feedbackFormType == "TRENDS_DETAILS") {
					FormTemplate tempBean = SPref.getFormTemplateTempData(formObj
							.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
					mFormWidgetList.clear();
					mFormWidgetList.addAll(tempBean.getWidgets());
				}
				mTemplateBean.setWidgets(mFormWidgetList);
				if (apiPacket.respcode == 100) {
					ReminderResponse checkoutSuccessResponse = (ReminderResponse) ((ApiPacket) respData).respBean;
					// Status 5001 updates the self counter for this type and may raise the
					// reminder visit count, then flags and fetches the image record for the new
					// report.
					if (checkoutSuccessResponse.getStatus() == 5001) {
						SelfCounterHelper
								.updateSelfCounterFormType(feedbackFormType);
						int reportId = checkoutSuccessResponse.getResult()
								.getReportId();

						if (checkoutSuccessResponse.getResult()
								.getIsValidForReminder() == 1)
							SPref.setInt("KEY_REMINDER_VISIT_COUNT",
									SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
						ImageUploadRequest imgUploadReq = new ImageUploadRequest();
						imgUploadReq.setReportId(reportId);
						String imagepath = null;
						// Each type passes its own fixed code with its record id (the place id for
						// places, an empty id for locations) to flag the image table and to fetch
						// the image for this report, and clears the stored record details for the
						// type. A found image fills the upload request, with its file read through
						// createBase64FromFile.
						if (feedbackFormType == "JIOPOI_DETAILS") {
							formUtil.updateCheckInOutCompletedFlagImageTable(
									12, reportId, poB.getPartnerPrmId());
							SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
							BeatImage images = formUtil
									.getSelfReportInImageBean(reportId,
											poB.getPartnerPrmId(), 12);
							if ((images != null)
									&& (images.getImagePath() != null)) {
								imagepath = images.getImagePath();
								imgUploadReq.setImageNote(images.getNote());
								imgUploadReq.setLocalImagePath(images
										.getImagePath());
								imgUploadReq.setImageType(images.getImageType());
								imgUploadReq.setImageStream(AppUtil
										.createBase64FromFile(images
												.getImagePath()));
							}
						} else if (feedbackFormType == "PLACE_DETAILS") {
							formUtil.updateCheckInOutCompletedFlagImageTable(
									2, reportId, placeX.getPlace_id());
							SPref.setPobObjectDetails("PLACE_DETAILS", "");
							BeatImage images = formUtil
									.getSelfReportInImageBean(reportId,
											placeX.getPlace_id(), 2);
							if ((images != null)
									&& (images.getImagePath() != null)) {
								imagepath = images.getImagePath();
								imgUploadReq.setImageNote(images.getNote());
								imgUploadReq.setLocalImagePath(images
										.getImagePath());
								imgUploadReq.setImageType(images.getImageType());
								imgUploadReq.setImageStream(AppUtil
										.createBase64FromFile(images
												.getImagePath()));
							}

						} else if (feedbackFormType == "LOCATION_DETAILS") {
							formUtil.updateCheckInOutCompletedFlagImageTable(
									8, reportId, "");
							SPref.setPobObjectDetails("LOCATION_DETAILS", "");
							BeatImage images = formUtil
									.getSelfReportInImageBean(reportId, "", 8);
							if (images != null
									&& images.getImagePath() != null) {
								imagepath = images.getImagePath();
								imgUploadReq.setImageNote(images.getNote());
								imgUploadReq.setLocalImagePath(images
										.getImagePath());
								imgUploadReq.setImageType(images.getImageType());
								imgUploadReq.setImageStream(AppUtil
										.createBase64FromFile(images
												.getImagePath()));
							}

						} else if (feedbackFormType == "BUILDING_DETAILS") {
							formUtil.updateCheckInOutCompletedFlagImageTable(
									7, reportId, poB.getPartnerPrmId());
							SPref.setPobObjectDetails("BUILDING_DETAILS", "");

							BeatImage images = formUtil
									.getSelfReportInImageBean(reportId,
											poB.getPartnerPrmId(), 7);
							if (images != null
									&& images.getImagePath() != null) {
								imagepath = images.getImagePath();
								imgUploadReq.setImageNote(images.getNote());
								imgUploadReq.setLocalImagePath(images
										.getImagePath());
								imgUploadReq.setImageType(images.getImageType());
								imgUploadReq.setImageStream(AppUtil
										.createBase64FromFile(images
												.getImagePath()));
							}

						} else if (feedbackFormType == "CHANNEL_DETAILS") {
							formUtil.updateCheckInOutCompletedFlagImageTable(
									3, reportId, poB.getPartnerPrmId());
							SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
							BeatImage images = formUtil
									.getSelfReportInImageBean(reportId,
											poB.getPartnerPrmId(), 3);
							if (images != null
									&& images.getImagePath() != null) {
								imagepath = images.getImagePath();
								imgUploadReq.setImageNote(images.getNote());
								imgUploadReq.setLocalImagePath(images
										.getImagePath());
								imgUploadReq.setImageType(images.getImageType());
								imgUploadReq.setImageStream(AppUtil
										.createBase64FromFile(images
												.getImagePath()));
							}

						} else if (feedbackFormType == "JIOPRIME_DETAILS") {
							formUtil.updateCheckInOutCompletedFlagImageTable(
									13, reportId, poB.getPartnerPrmId());
							SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
							BeatImage images = formUtil
									.getSelfReportInImageBean(reportId,
											poB.getPartnerPrmId(), 13);
							if (images != null
									&& images.getImagePath() != null) {
								imagepath = images.getImagePath();
								imgUploadReq.setImageNote(images.getNote());
								imgUploadReq.setLocalImagePath(images
										.getImagePath());
								imgUploadReq.setImageType(images.getImageType());
								imgUploadReq.setImageStream(AppUtil
										.createBase64FromFile(images
												.getImagePath()));
							}

						} else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
							formUtil.updateCheckInOutCompletedFlagImageTable(
									16, reportId, poB.getPartnerPrmId());
							SPref.setPobObjectDetails(
									"ENTERPRISEBUILDING_DETAILS", "");
							BeatImage images = formUtil
									.getSelfReportInImageBean(reportId,
											poB.getPartnerPrmId(), 16);
							if (images != null
									&& images.getImagePath() != null) {
								imagepath = images.getImagePath();
								imgUploadReq.setImageNote(images.getNote());
								imgUploadReq.setLocalImagePath(images
										.getImagePath());
								imgUploadReq.setImageType(images.getImageType());
								imgUploadReq.setImageStream(AppUtil
										.createBase64FromFile(images
												.getImagePath()));
							}
						} else if (feedbackFormType == "AJIO_DETAILS") {
							formUtil.updateCheckInOutCompletedFlagImageTable(
									14, reportId, poB.getPartnerPrmId());
							SPref.setPobObjectDetails("AJIO_DETAILS", "");

							BeatImage images = formUtil
									.getSelfReportInImageBean(reportId,
											poB.getPartnerPrmId(), 14);
							if (images != null
									&& images.getImagePath() != null) {
								imagepath = images.getImagePath();
								imgUploadReq.setImageNote(images.getNote());
								imgUploadReq.setLocalImagePath(images
										.getImagePath());
								imgUploadReq.setImageType(images.getImageType());
								imgUploadReq.setImageStream(AppUtil
										.createBase64FromFile(images
												.getImagePath()));
							}

						} else if (feedbackFormType == "RVF_DETAILS") {
							formUtil.updateCheckInOutCompletedFlagImageTable(
									17, reportId, poB.getPartnerPrmId());
							SPref.setPobObjectDetails("RVF_DETAILS", "");

							BeatImage images = formUtil
									.getSelfReportInImageBean(reportId,
											poB.getPartnerPrmId(), 17);
							if (images != null
									&& images.getImagePath() != null) {
								imagepath = images.getImagePath();
								imgUploadReq.setImageNote(images.getNote());
								imgUploadReq.setLocalImagePath(images
										.getImagePath());
								imgUploadReq.setImageType(images.getImageType());
								imgUploadReq.setImageStream(AppUtil
										.createBase64FromFile(images
												.getImagePath()));
							}

						} else if (feedbackFormType == "TRENDS_DETAILS") {
							formUtil.updateCheckInOutCompletedFlagImageTable(
									15, reportId, poB.getPartnerPrmId());
							SPref.setPobObjectDetails("TRENDS_DETAILS", "");

							BeatImage images = formUtil
									.getSelfReportInImageBean(reportId,
											poB.getPartnerPrmId(), 15);
							if (images != null
									&& images.getImagePath() != null) {
								imagepath = images.getImagePath();
								imgUploadReq.setImageNote(images.getNote());
								imgUploadReq.setLocalImagePath(images
										.getImagePath());
								imgUploadReq.setImageType(images.getImageType());
								imgUploadReq.setImageStream(AppUtil
										.createBase64FromFile(images
												.getImagePath()));
							}

						} else if (feedbackFormType == "OFFICE_DETAILS") {
							formUtil.updateCheckInOutCompletedFlagImageTable(
									5, reportId, poB.getPartnerPrmId());
							SPref.setPobObjectDetails("OFFICE_DETAILS", "");
							BeatImage images = formUtil
									.getSelfReportInImageBean(reportId,
											poB.getPartnerPrmId(), 5);
							if (images != null
									&& images.getImagePath() != null) {
								imagepath = images.getImagePath();
								imgUploadReq.setImageNote(images.getNote());
								imgUploadReq.setLocalImagePath(images
										.getImagePath());
								imgUploadReq.setImageType(images.getImageType());
								imgUploadReq.setImageStream(AppUtil
										.createBase64FromFile(images
												.getImagePath()));
							}

						} else if (feedbackFormType == "LEAD_DETAILS") {
							formUtil.updateCheckInOutCompletedFlagImageTable(
									6, reportId, poB.getPartnerPrmId());
							SPref.setPobObjectDetails("LEAD_DETAILS", "");
							BeatImage images = formUtil
									.getSelfReportInImageBean(reportId,
											poB.getPartnerPrmId(), 6);
							if (images != null
									&& images.getImagePath() != null) {
								imagepath = images.getImagePath();
								imgUploadReq.setImageNote(images.getNote());
								imgUploadReq.setLocalImagePath(images
										.getImagePath());
								imgUploadReq.setImageType(images.getImageType());
								imgUploadReq.setImageStream(AppUtil
										.createBase64FromFile(images
												.getImagePath()));
							}

						} else if (feedbackFormType == "FTTXLEAD_DETAILS") {
							formUtil.updateCheckInOutCompletedFlagImageTable(
									9, reportId, poB.getPartnerPrmId());
							SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
							BeatImage images = formUtil
									.getSelfReportInImageBean(reportId,
											poB.getPartnerPrmId(), 9);
							if (images != null
									&& images.getImagePath() != null) {
								imagepath = images.getImagePath();
								imgUploadReq.setImageNote(images.getNote());
								imgUploadReq.setLocalImagePath(images
										.getImagePath());
								imgUploadReq.setImageType(images.getImageType());
								imgUploadReq.setImageStream(AppUtil
										.createBase64FromFile(images
												.getImagePath()));
							}

						}
						// With an image, request 143 uploads it, and the screen stays open until
						// case 143 handles that reply. Without one, the activity leaves at once
						// with RESULT_OK and the refresh flag.
						if (!TextUtils.isEmpty(imagepath)) {
							// upload the captured image of this report
							int res = baseEngObj.addEngineRequest(143,
									imgUploadReq);
							if (res != 101) {
								dismissProgressDialogue();
							}
							CustomToast.showToast(MobilityFormActivity.this,
									getString(R.string.reporting_out_successful));
							AppUtil.clearFormData(feedbackFormType);
						} else {
							dismissProgressDialogue();
							AppUtil.clearFormData(feedbackFormType);
							Intent intent = new Intent();
							intent.putExtra("KEY_REFERESH_DATA_LIST", true);
							setResult(Activity.RESULT_OK, intent);
							formUtil.backButtonClick();
						}

					} else if (checkoutSuccessResponse.getStatus() == 5050) {
						// The same confirmation as case 9, but yes resends through
						// checkOutSelfBeatWithPreviousData.
						final Dialog alertDialog = new Dialog(this);
						alertDialog
								.requestWindowFeature(Window.FEATURE_NO_TITLE);
						alertDialog
								.getWindow()
								.setSoftInputMode(
										WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
						alertDialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(
										android.graphics.Color.TRANSPARENT));
						alertDialog.setContentView(R.layout.dialog_sndchck);
						alertDialog.setCanceledOnTouchOutside(false);
						alertDialog.setCancelable(true);
						String message = "Check in/out from \""
								+ SPref.getLastLatitude()
								+ ","
								+ SPref.getLastLongitude()
								+ "\" \nby "
								+ SPref.getString("EMPLOYEE_ID")
								+ "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
						((TextView) alertDialog.findViewById(R.id.msg))
								.setText(message);
						alertDialog.show();
						alertDialog.findViewById(R.id.yes_btn)
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										alertDialog.dismiss();
										formUtil.checkOutSelfBeatWithPreviousData();
									}
								});

						alertDialog.findViewById(R.id.no_btn)
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										alertDialog.dismiss();
									}
								});
					} else if (checkoutSuccessResponse.getStatus() == 5023
							|| checkoutSuccessResponse.getStatus() == 5022) {
						dismissProgressDialogue();
						AppUtil.errorDialog(
								MobilityFormActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if ((v.getTag() != null)
												&& (v.getTag() instanceof Dialog)) {
											Dialog alert = (Dialog) v.getTag();
											AppUtil.logoutActivity(
													MobilityFormActivity.this,
													false); // Call Logout
																// Functionality
											alert.dismiss(); // dismissing
																// Dialog
										}
									}

								}, null, true);
					} else if (checkoutSuccessResponse.getStatus() == 5007) {
						// Status 5007 shows the fixed check-out-failed text, and any other status
						// shows the server's message.
						dismissProgressDialogue();
						CustomToast.showToast(
								MobilityFormActivity.this,
								getString(R.string.self_reporting_checkout_failed));
					} else {
						dismissProgressDialogue();
						CustomToast.showToast(MobilityFormActivity.this,
								checkoutSuccessResponse.getMessage());
					}

				} else {
					// A response code other than 100 only closes the progress dialog, leaving the
					// screen open with the restored page.
					dismissProgressDialogue();
				}
				break;
			}
			default:
				// Replies for any other request id only close the progress dialog.
				dismissProgressDialogue();
				break;
			}
		} catch (Exception e) {
			dismissProgressDialogue();
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// formUtil is null when onCreate returned after the UI factory failed to initialise, so
		// the default back handling is used then.
		if (null == formUtil) {
			super.onBackPressed();
			return;
		}
		if (formUtil.isCurrentPageSaved()) {
			formUtil.backButtonClick();
		} else {
			formUtil.showExitWarning();
		}
	}

}
