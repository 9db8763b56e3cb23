/*
 * Runs a multi-page feedback form for one visited subject (store, place, location or planned
 * beat), picked by whichever intent extra is present, and turns the answers into check-out text.
 * onCreate picks the form type and subject, builds a FeedbackFormController (formUtil) and calls
 * initCreate, which wires the buttons and calls showForm to build the current page's views from
 * its template. handleFormValidation reads those views back into each FormWidget's temp value.
 * handleSubmitButtonClick stores the page in preferences, merges every stored page into one widget
 * list, serializes it and passes it to formUtil for check-out. handleEvent handles the server
 * replies, uploading a stored check-out image when there is one and then closing the screen.
 * mFormWidgetList, mTemplateBean and formIndex are shared by all of these steps and are switched
 * between the current page and the merged pages.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.google.gson.Gson;

import app.config.FormStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.FormList.FormData2;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.network.CountResponse2;
import reliance.jiobeatplannerx.beans.network.PhotoUploadRequest2;
import reliance.jiobeatplannerx.beans.network.BareResponseTwo;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse.FormTemplate;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Uses members that it inherits from BaseActivity and does not declare: baseEngObj for queuing
 * network requests, mResources, statMachineObj, dismissProgressDialogue and the base handleEvent.
 */
public class FormTemplateActivity extends BaseActivity {

    /**
     * Tag passed to the FileLogger and Log calls in this class.
     */
    private final String TAG = FormTemplateActivity.class.getSimpleName();

    /**
     * object used to access dynamically generated UI views.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;

    /**
     * {@link ScrollView}.
     */
    ScrollView scrollView;

    /**
     * {@link LinearLayout}.
     */
    LinearLayout containerLLView;

    /**
     * {@link Button}.
     */
    private Button saveButton;

    /**
     * {@link Button}.
     */
    private Button submitButton;

    /**
     * {@link Button}.
     */
    private Button prevButton;

    /**
     * {@link Button}.
     */
    private Button nextButton;

    /**
     * {@link LinearLayout}.
     */
    LinearLayout form_template_save_submit_ll;

    /**
     * {@link TextView}.
     */
    TextView info = null;

    /**
     * {@link TextView}.
     */
    TextView close = null;

    /**
     * Template of the current form page.
     */
    private FormTemplate mTemplateBean = null;

    /**
     * Objects of {@link FormWidget}.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;

    /**
     * Store passed for channel, office, building, lead and JioLink lead forms.
     */
    PlannerStore pobDetails;

    /**
     * Place passed for the place form.
     */
    PlaceResult placeX;

    /**
     * Location passed for the location form.
     */
    StoreVisitRecord locationX;

    /**
     * Store passed for the planned beat form.
     */
    BeatStore storeInfo;

    /**
     * Form passed by the caller.
     */
    FormData2 formObj;

    /**
     * Type of the feedback form being shown.
     */
    String feedbackFormType;

    /**
     * Index of the current form page.
     */
    int formIndex;

    /**
     * boolean for form opened for editing.
     */
    boolean isFromEdit = false;

    /**
     * boolean for follow-up.
     */
    boolean isFollowup = false;

    /**
     * boolean for show check-out continue alert.
     */
    boolean showCheckOutContinueAlert = false;

    /**
     * boolean for form only.
     */
    boolean isFormsOnly = false;

    /**
     * {@link FeedbackFormController}.
     */
    FeedbackFormController formUtil;

    /**
     * checks for {@link FormWidget} validation
     *
     * @param errorToast        checks for error in case of toast.
     * @param errorNotification checks for error in case of notification.
     * @return the {@link FormStatus} of the valid form.
     */
    private FormStatus handleFormValidation(final boolean errorToast, final boolean errorNotification) {
        // The result starts as VALID_AND_SAVED and is only lowered by the checks at the end of
        // each loop pass. The two flags below never reset inside the loop, so a later valid widget
        // cannot undo an earlier failure.
        FormStatus status = FormStatus.VALID_AND_SAVED;
        boolean isFormStatusIncomplete = false; // for saved draft
        boolean isFormStatusInvalid = false; // for save and submit draft
        // Each widget's view is found in containerLLView by a tag equal to its widget order;
        // checkbox options use "value_order" instead. This must therefore run only after showForm
        // has built the views for the widgets now in mFormWidgetList.
        for (FormWidget form : mFormWidgetList) {
            switch (form.getWidgetType()) {
                case "EditTextBox":
                    // For EditTextBox the tagged view is an EditTextFieldView wrapper, and the
                    // real input is its child R.id.cet.
                    final EditTextFieldView cetV = (EditTextFieldView) containerLLView.findViewWithTag(form.getWidgetOrder());
                    final EditText cet = cetV.findViewById(R.id.cet);

                    // Only mandatory, active fields are checked here. Any other EditTextBox copies
                    // its text into the temp value as it is.
                    if (form.isMandatory() && form.isActive()) {
                        // Text made only of spaces counts as empty because of trim(). In this
                        // branch the widget's temp value is left as it was, unlike TextAreaBig and
                        // TextBox, which clear it to "".
                        if (cet.getText().toString().trim().length() == 0) {
                            isFormStatusIncomplete = true;
                            // With errorNotification (the submit path) the error is set on the
                            // field itself. Otherwise it goes to a toast through formUtil, with
                            // errorToast passed on as its last argument.
                            if (errorNotification) {
                                cet.setFocusable(true);
                                cet.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(form.getFieldDisplayName() + " "
                                        + getString(R.string.cannot_be_empty), false, errorToast);
                            }
                        } else if (form.getValidationType().equals("phone")) {
                            // The trimmed length must be between 10 and 20 inclusive. For example,
                            // a 9-character entry sets isFormStatusInvalid. The stored value is
                            // the untrimmed text.
                            if (cet.getText().toString().trim().length() >= 10 && cet.getText().toString().trim().length() <= 20) {
                                form.setTempValue(cet.getText().toString());
                            } else {
                                isFormStatusInvalid = true;
                                if (errorNotification) {
                                    cet.setFocusable(true);
                                    cet.setError("Invalid " + form.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + form.getFieldDisplayName(), false, false);
                                }
                            }
                        } else {
                            form.setTempValue(cet.getText().toString());
                        }
                    } else {
                        form.setTempValue(cet.getText().toString());
                    }
                    break;
                // Here the tagged view is itself the EditText, with no wrapper, so it is cast
                // directly.
                case "TextAreaBig":
                    final EditText et = (EditText) containerLLView.findViewWithTag(form.getWidgetOrder());
                    if (form.isMandatory() && form.isActive()) {
                        // An empty mandatory, active area is stored as "" before the error is
                        // shown. The loop-end checks can then keep going on the save path without
                        // a stale value.
                        if (et.getText().toString().trim().length() == 0) {
                            form.setTempValue("");
                            if (errorNotification) {
                                et.setFocusable(true);
                                et.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(form.getFieldDisplayName() + " "
                                        + getString(R.string.cannot_be_empty), false, errorToast);
                            }
                            isFormStatusIncomplete = true;
                        } else {
                            if (form.getValidationType().equals("phone")) {
                                // Uses the same 10-to-20 character phone rule as EditTextBox.
                                if (et.getText().toString().trim().length() >= 10 && et.getText().toString().trim().length() <= 20) {
                                    form.setTempValue(et.getText().toString());
                                } else {
                                    if (errorNotification) {
                                        et.setFocusable(true);
                                        et.setError("Invalid " + form.getFieldDisplayName());
                                    } else {
                                        formUtil.showToastMessage("Invalid " + form.getFieldDisplayName(), false, false);
                                    }
                                    isFormStatusInvalid = true;
                                }
                            } else {
                                form.setTempValue(et.getText().toString());
                            }
                        }
                    } else {
                        form.setTempValue(et.getText().toString());
                    }
                    break;
                case "TextBox":
                    // Any exception while reading a TextBox is logged and swallowed. That widget
                    // then sets no flag and keeps its old temp value.
                    try {
                        final EditText tet = (EditText) containerLLView.findViewWithTag(form.getWidgetOrder());
                        // Unlike the other text widgets, this emptiness check does not trim, so a
                        // field of only spaces goes on to the email or phone checks.
                        if (form.isMandatory() && tet.getText().toString().length() == 0 && form.isActive()) {
                            form.setTempValue("");
                            if (errorNotification) {
                                tet.setFocusable(true);
                                tet.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(
                                        form.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, errorToast);
                            }
                            isFormStatusIncomplete = true;
                        } else {
                            if (form.getValidationType().equals("email")) {
                                // A text that fails the email check is still accepted when it is
                                // blank and the field is optional. Anything else is marked
                                // invalid.
                                if (!AppUtil.isValidMail(tet.getText().toString())) {
                                    if (tet.getText().toString().trim().equals("") && !form.isMandatory()) {
                                        form.setTempValue(tet.getText().toString());
                                    } else {
                                        if (errorNotification) {
                                            tet.setFocusable(true);
                                            tet.setError(getString(R.string.invalid_email));
                                        } else {
                                            formUtil.showToastMessage(
                                                    getString(R.string.invalid_email), false, false);
                                        }
                                        isFormStatusInvalid = true;
                                    }
                                } else {
                                    form.setTempValue(tet.getText().toString());
                                }

                            } else if (form.getValidationType().equals("phone")) {
                                // Both bounds are 10, so the trimmed phone text must be exactly 10
                                // characters long. An 11-character entry is rejected as invalid.
                                if (tet.getText().toString().trim().length() <= 10 && tet.getText().toString().trim().length() >= 10) {
                                    form.setTempValue(tet.getText().toString());
                                } else {
                                    if (errorNotification) {
                                        tet.setFocusable(true);
                                        tet.setError("Invalid " + form.getFieldDisplayName());
                                    } else {
                                        formUtil.showToastMessage(
                                                "Invalid " + form.getFieldDisplayName(), false, false);
                                    }
                                    isFormStatusInvalid = true;
                                }
                            } else {
                                form.setTempValue(tet.getText().toString());
                            }
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;
                case "Date":
                    // A Date widget is a DateTimeItemView holding separate date and time
                    // TextViews. If one is missing, its part of data becomes the text "null".
                    final DateTimeItemView view = (DateTimeItemView) containerLLView.findViewWithTag(form.getWidgetOrder());

                    final TextView dateTv = view.findViewById(R.id.datetv);
                    final TextView timeTv = view.findViewById(R.id.timetv);
                    String fDate1 = dateTv != null ? dateTv.getText().toString() : null;
                    String fTime1 = timeTv != null ? timeTv.getText().toString() : null;
                    String data = fDate1 + " " + fTime1;

                    // Parses the pattern day-month-year followed by hours and minutes. The parse
                    // input is data written twice, and DateFormat.parse(String) reads from the
                    // start and ignores trailing text, so only the first copy counts.
                    SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date dates = null;
                    try {

                        String bulitdate = data;

                        dates = formatter1.parse(bulitdate + " " + data);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // A mandatory date must be later than now. A value at or before the current
                    // time shows a toast and marks the page incomplete. This check does not look
                    // at isActive.
                    if (form.isMandatory() && (dates != null)) {
                        if (dates.getTime() <= System.currentTimeMillis()) {
                            CustomToast.showToast(FormTemplateActivity.this, "Select date time greater then current date time.");
                            isFormStatusIncomplete = true;
                        }

                    }

                    // data always contains the joining space, so it is empty after trim only when
                    // both the date and time texts are empty. Otherwise the value is stored even
                    // when the future-time check above failed.
                    if (form.isMandatory() && TextUtils.isEmpty(data.trim())) {
                        formUtil.showToastMessage(form.getFieldDisplayName() + " "
                                + getString(R.string.cannot_be_empty), false, errorToast);
                        isFormStatusIncomplete = true;
                    } else {
                        form.setTempValue(data);
                    }
                    break;
                case "Checkbox":
                    ArrayList<String> checkboxValues = form.getWidgetValuesArray();
                    ArrayList<String> selectedGender = new ArrayList<>();
                    boolean isChecked = false;

                    // Collects the label of every checked option. Option boxes that are missing
                    // are skipped.
                    for (String values : checkboxValues) {
                        CheckBox checkbox = (CheckBox) containerLLView.findViewWithTag(values + "_" + form.getWidgetOrder());
                        if (checkbox != null) {
                            if (checkbox.isChecked()) {
                                selectedGender.add(checkbox.getText().toString());
                                isChecked = true;
                            }
                        }
                    }
                    // When nothing is checked the previous temp values stay. Only the submit path,
                    // for a mandatory and active widget, marks the page invalid, so saving or
                    // paging is never blocked by an empty checkbox group.
                    if (isChecked) {
                        form.setTempValues(selectedGender);
                    } else {
                        if (errorNotification && form.isMandatory() && form.isActive()) {
                            isFormStatusInvalid = true;
                            Toast.makeText(FormTemplateActivity.this, getString(R.string.checkbox_error) + " : " + form.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case "Radio":
                    RadioGroup radioGroup = (RadioGroup) containerLLView.findViewWithTag(form.getWidgetOrder());
                    // With no option chosen, getCheckedRadioButtonId returns View.NO_ID, the
                    // lookup finds no button, and selectedRadioValue becomes null.
                    RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    String selectedRadioValue = radioButton != null ? radioButton.getText().toString() : null;
                    if (form.isMandatory() && TextUtils.isEmpty(selectedRadioValue) && form.isActive()) {
                        formUtil.showToastMessage(
                                getString(R.string.radio_option_cannot_be_empty) + " " + form.getFieldDisplayName(), false, errorToast);
                        isFormStatusIncomplete = true;
                        if (errorNotification) {
                            radioButton = (RadioButton) radioGroup.findViewById(101);
                            radioButton.setError(getString(R.string.radio_option_cannot_be_empty) + " "
                                    + form.getFieldDisplayName());
                        }
                    } else {
                        form.setTempValue(selectedRadioValue);
                    }
                    break;
                case "DropDown":
                    Spinner spinner = (Spinner) containerLLView.findViewWithTag(form.getWidgetOrder());
                    // A selected item whose text is empty counts as no choice. The error goes onto
                    // the selected item's TextView when one is shown, and a toast is used only
                    // when there is none.
                    if (form.isMandatory() && spinner.getSelectedItem().toString().length() == 0 && form.isActive()) {
                        isFormStatusIncomplete = true;
                        if (spinner.getSelectedView() != null) {
                            TextView errorText = (TextView) spinner.getSelectedView();
                            errorText.setError(getString(R.string.radio_option_cannot_be_empty) + " " + form.getFieldDisplayName());
                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + form.getFieldDisplayName(), false, errorToast);
                        }
                    } else {
                        form.setTempValue(spinner.getSelectedItem().toString());
                    }
                    break;
                default:
                    break;
            }

            // On the save path (errorToast true), only an invalid entry ends the loop with
            // INVALID. An incomplete entry yields INCOMPLETE_AND_SAVED and the loop goes on, so
            // later widgets still get their values.
            if (errorToast && isFormStatusInvalid) {
                status = FormStatus.INVALID;
                break;
            } else if (!errorToast && (isFormStatusInvalid || isFormStatusIncomplete)) {
                status = FormStatus.INVALID;
                break;
            } else if (errorToast && !isFormStatusInvalid && isFormStatusIncomplete) {
                status = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        return status;
    }

    /**
     * {@link FormStatus} of the {@link FormWidget}  for validation
     */
    private void handleSaveButtonClick() {
        // Validates with toasts rather than inline errors. An INVALID result saves nothing and
        // shows no success message.
        FormStatus formStatus = handleFormValidation(true, false);
        if (formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED) {
            // The page is saved together with its status, so an incomplete page is still stored,
            // and that status is what the merge in handleSubmitButtonClick checks later.
            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
        }
    }

    /**
     * {@link FormWidget} for submitting form
     *
     * @param isSaved checks for the valid form data
     */
    private void handleSubmitButtonClick(boolean isSaved) {
        // Submit validation marks errors on the fields themselves. Its result is written onto the
        // page template before any branching, so a failed page is stored with a non-valid status
        // if it is saved later.
        FormStatus formStatus = handleFormValidation(false, true);
        mTemplateBean.setStatus(formStatus);
        // Only a fully valid page moves on. Otherwise nothing else happens here, and the inline
        // errors stay visible.
        if (formStatus == FormStatus.VALID_AND_SAVED) {
            mTemplateBean.setWidgets(mFormWidgetList);
            // Each page is kept under formName + page index + a per-type suffix. For example, form
            // "X" on page 2 of BUILDING_DETAILS uses "X2_TEMPLATE_TEMP_BUILDING_DATA". These
            // branches compare with ==, so they match only because feedbackFormType is assigned
            // only these same interned literals in onCreate.
            if (feedbackFormType == "BUILDING_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "PLACE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "LOCATION_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "PLANNED_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "OFFICE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "LEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA",
                        mTemplateBean);
            }
            // Keeps a copy of the current page's widgets, because mFormWidgetList is cleared and
            // refilled below with the merged widgets of all pages. The branches below copy this
            // snapshot back.
            final ArrayList<FormWidget> pageWidgets = new ArrayList<>(mFormWidgetList);
            mFormWidgetList.clear();

            String errorType = "";
            int errorIndex = 0;
            boolean isFormError = false;
            FormTemplate formTemplate = null;

            // Reads back the stored template of every page, from 1 to getFormPages(). A page not
            // stored as VALID_AND_SAVED records an error, and because later pages overwrite
            // errorType and errorIndex, the dialog points to the last incomplete page.
            for (int i = 1; i <= formObj.getFormPages(); i++) {
                if (feedbackFormType == "BUILDING_DETAILS") {
                    formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                    formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                }
                if (formTemplate.getStatus() == FormStatus.VALID_AND_SAVED) {
                    int order = 0;
                    ArrayList<FormWidget> formWidgets = new ArrayList<>();
                    // Page 1 keeps its widget orders. Later pages are renumbered to continue after
                    // the merged list. For example, if page 1 has 15 widgets, the 4 widgets of
                    // page 2 get orders 16 to 19.
                    if (i == 1) {
                        formWidgets.addAll(formTemplate.getWidgets());
                    } else {
                        order = mFormWidgetList.size() + 1;
                        for (FormWidget fw : formTemplate.getWidgets()) {
                            fw.setWidgetOrder(order);
                            order++;
                        }
                        formWidgets.addAll(formTemplate.getWidgets());

                    }
                    mFormWidgetList.addAll(formWidgets);

                } else {
                    isFormError = true;
                    errorType = formTemplate.getTemplateName();
                    errorIndex = i;
                }
            }
            if (isFormError) {
                showIncompleteFormErrorMessage(errorType + " is incomplete", errorIndex);
            } else {
                // LinkedHashMap keeps the business type first and then the widgets in merged
                // order. A repeated display name replaces the earlier value but keeps its first
                // position.
                AbstractMap<String, String> formData = new LinkedHashMap<>();
                formData.put(getString(R.string.key_business_type), formObj.getDisplayName());
                boolean isFollowup = false;
                // StatusNew starts as "0003" and becomes "0005" only when a follow-up date is
                // found after a FollowUp lead status.
                String StatusNew = "0003";
                String FollowupDateandTime = "";
                String statusBulidingStatus = "";
                String address = "";
                String name = "";
                String designation = "";
                String mobileno = "";
                for (FormWidget f : mFormWidgetList) {
                    if (f.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        try {

                            // Checked labels are joined with commas and the trailing comma is cut
                            // off. For example, A and B give "A,B," and then "A,B". A null or
                            // empty selection is stored as "".
                            ArrayList<String> arrayList = f.getTempValues();
                            StringBuilder sb = null;
                            if (arrayList != null && arrayList.size() > 0) {
                                sb = new StringBuilder();
                                for (String s : arrayList) {
                                    sb.append(s).append(",");
                                }
                            }
                            if (sb != null) {
                                formData.put(f.getFieldDisplayName(), sb.toString().substring(0, sb.length() - 1));
                            } else {
                                formData.put(f.getFieldDisplayName(), "");
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    } else {
                        if (TextUtils.isEmpty(f.getTempValue())) {
                            formData.put(f.getFieldDisplayName(), "");
                        } else {
                            formData.put(f.getFieldDisplayName(), f.getTempValue());
                            // isFollowup is set in the same pass that reads the follow-up date, so
                            // the date is only picked up when the "Building Lead Status" widget
                            // comes before it in the merged order.
                            if (f.getFieldDisplayName().equalsIgnoreCase("Building Lead Status") && f.getTempValue().equalsIgnoreCase("FollowUp")) {
                                isFollowup = true;
                            }
                            if (isFollowup && f.getFieldDisplayName().equalsIgnoreCase("Follow-Up Date (Fill if applicable)")) {
                                try {
                                    StatusNew = "0005";
                                    FollowupDateandTime = f.getTempValue();
                                    // Rewrites "DD-MM-YYYY HH:mm" as "YYYY-MM-DDTHH:mm:00". If the
                                    // text has no space or too few dash parts, the exception is
                                    // swallowed, leaving StatusNew at "0005" and
                                    // FollowupDateandTime as the raw field text.
                                    String[] HeaderDate = FollowupDateandTime.split(" ");
                                    String[] date = HeaderDate[0].trim().split("-");
                                    String Tim = HeaderDate[1].trim();
                                    FollowupDateandTime = date[2] + "-" + date[1] + "-" + date[0] + "T" + Tim + ":00";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The raw lead status is kept here. A "Status" widget later in the
                            // merged list overwrites it with a code.
                            if (f.getFieldDisplayName().equalsIgnoreCase("Building Lead Status")) {
                                statusBulidingStatus = f.getTempValue();
                            }

                            if (f.getFieldDisplayName().equalsIgnoreCase("Address")) {
                                address = f.getTempValue();

                            }
                            if (f.getFieldDisplayName().equalsIgnoreCase("Name")) {
                                name = f.getTempValue();
                            }
                            if (f.getFieldDisplayName().equalsIgnoreCase("Designation")) {
                                designation = f.getTempValue();
                            }
                            if (f.getFieldDisplayName().equalsIgnoreCase("Phone")) {
                                mobileno = f.getTempValue();

                            }
                            // Maps "Won" to "0003", "Lost" to "0004" and any other text to "0005".
                            // The match is exact and case-sensitive, unlike the display-name
                            // match.
                            if (f.getFieldDisplayName().equalsIgnoreCase("Status")) {
                                String statusf = f.getTempValue();
                                statusBulidingStatus = statusf.equals("Won") ? "0003" : (statusf.equals("Lost") ? "0004" : "0005");
                            }

                        }
                    }
                }
                // The last known coordinates are read now and captured by the confirm listener
                // below, so a location fix that arrives later is not used for this check-out.
                double lat = SPref.getLastLatitude();
                double lng = SPref.getLastLongitude();

                final String outString = AppUtil.convertFormDataInKeyValuePair(formData);
                // The serialized form text must fit the limit kept in preferences under
                // KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE. When it is longer, the current page is put
                // back and nothing is saved or sent.
                if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(pageWidgets);
                    return;
                }
                // Save stores the serialized text under "<type>-<displayName>", for example
                // "CHANNEL_DETAILS-Shop". It then puts the current page back and runs the normal
                // page save. The confirm path below reads texts stored this way.
                if (isSaved) {
                    SPref.setString((feedbackFormType + "-" + formObj.getDisplayName()), outString);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(pageWidgets);
                    handleSaveButtonClick();
                } else {

                    // Final copies of the locals, so the anonymous click listener can capture
                    // them.
                    final boolean finalIsFollowup = isFollowup;
                    final String finalFollowupDateandTime = FollowupDateandTime;
                    final String finalStatusNew = StatusNew;
                    final String finalStatusBulidingStatus = statusBulidingStatus;
                    final String finalAddress = address;
                    final String finalName = name;
                    final String finalDesignation = designation;
                    final String finalMobileno = mobileno;

                    // Shows a confirmation alert. The first listener runs on confirm and the
                    // second on cancel.
                    AppUtil.showJioLinkLeadFormSubmitConfirmAlert(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // "<type>-val" holds a comma-separated list of keys. The text saved
                            // under "<type>-<key>" for each key is appended after a "~". For
                            // example, keys "A,B" give outString~textA~textB.
                            String str = SPref.getString(feedbackFormType + "-val");

                            String[] keyVal = str.split(",");

                            StringBuilder s = new StringBuilder(outString);

                            for (int i = 0; i < keyVal.length; i++) {
                                String key = keyVal[i];
                                String val = SPref.getString(feedbackFormType + "-" + key);
                                s.append("~").append(val);
                            }

                            String checkOutData = s.toString();

                            // When the last appended text is empty the result ends in "~", and
                            // that one trailing separator is removed.
                            if (checkOutData.charAt(checkOutData.length() - 1) == '~') {
                                checkOutData = checkOutData.substring(0, checkOutData.length() - 1);
                            }

                            // Planned beats are checked out against storeInfo. Every other type
                            // goes through the self-beat check-out with the subject chosen below.
                            if (feedbackFormType == "PLANNED_DETAILS") {
                                formUtil.checkOutPlannedBeat(storeInfo, checkOutData, lat, lng);
                            } else {
                                BaseBean baseBean = null;

                                // The subject is taken from pobDetails first, then placeX, then
                                // locationX, then storeInfo. A pobDetails whose type is not in the
                                // listed set leaves baseBean null and does not fall through to the
                                // others.
                                if (pobDetails != null) {
                                    if (pobDetails.getType() == 1
                                            || pobDetails.getType() == 3
                                            || pobDetails.getType() == 4
                                            || pobDetails.getType() == 8
                                            || pobDetails.getType() == 15) {
                                        baseBean = pobDetails;
                                    }
                                } else if (placeX != null) {
                                    baseBean = placeX;
                                } else if (locationX != null) {
                                    baseBean = locationX;
                                } else {

                                    if (storeInfo != null)
                                        baseBean = storeInfo;
                                }

                                // The lead type is sent only when the subject is a PlannerStore,
                                // and "" otherwise. The two fixed "" arguments are passed as they
                                // are.
                                int checkres = formUtil.checkOutJioLinkLeadSelfBeat(checkOutData, lat, lng, baseBean, finalIsFollowup, finalFollowupDateandTime, finalStatusNew, finalStatusBulidingStatus, baseBean instanceof PlannerStore ? ((PlannerStore) baseBean).getLeadtype() : "", "", "", finalAddress, finalName, finalDesignation, finalMobileno);

                                // When the result is 101 the merged list stays in place here. The
                                // response handler in handleEvent then reloads the page from
                                // preferences.
                                if (checkres != 101) {

                                    // Reloads the current page into the widget list, which was
                                    // replaced above by the merged list of all pages.
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(pageWidgets);

                                    mTemplateBean.setWidgets(mFormWidgetList);
                                }
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Cancelling puts the current page back and closes the alert, which is
                            // passed as the clicked view's tag.
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(pageWidgets);

                            mTemplateBean.setWidgets(mFormWidgetList);

                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                Dialog alertDialog = (Dialog) v.getTag();
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * initialise the object of UI
     */
    private void initCreate() {
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        // The form container is built in code rather than taken from the layout. showForm fills it
        // and attaches it to scrollView.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(params);
        // The background colour is read through the application context.
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));

        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);

        info = findViewById(R.id.info);
        // The info and close views are glyphs drawn with the icon font, so their text is an icon
        // string and not a label.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);

        close = findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        // The first page is built before the listeners are attached, so showForm's button
        // visibility settings are in place first.
        showForm();

        // Save also runs the full submit validation and the merge of all pages, with isSaved true.
        // It therefore needs every page valid before anything is stored.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButtonClick(true);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButtonClick(false);
            }
        });


        // Behaves like the back key: it leaves directly only when the current page is saved, and
        // otherwise shows the exit warning.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (formUtil.isCurrentPageSaved()) {
                    formUtil.backButtonClick();
                } else {
                    formUtil.showExitWarning();
                }
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paging uses the save rules, so an incomplete page may be left but an invalid one
                // may not. The page is saved with the edit flag always true. formIndex must change
                // before changeFormData and showForm load the next template.
                FormStatus formStatus = handleFormValidation(true, false);
                if (formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(formStatus, mFormWidgetList, true);
                    formIndex--;
                    formUtil.changeFormData(formIndex);
                    showForm();
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormStatus formStatus = handleFormValidation(true, false);
                if (formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(formStatus, mFormWidgetList, true);
                    formIndex++;
                    formUtil.changeFormData(formIndex);
                    showForm();
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }
            }
        });
    }

    /**
     * displays a page of corresponding tab
     */
    private void showForm() {
        // Clears the previous page's views and scrolls to the top. It then resets the buttons,
        // hiding submit in forms-only mode.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        if (!isFormsOnly) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
        }

        // The template is fetched for the form type. After changeFormData it is the page at
        // formIndex. A null template only shows a toast and leaves the container empty.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            String comment = "";
            if (pobDetails != null && pobDetails.getCheckedoutcomment() != null && !pobDetails.getCheckedoutcomment().equals("")) {
                comment = pobDetails.getCheckedoutcomment();
                // Prefill widget values from the "name=value|..." check-out comment
                for (int i = 0; i < mFormWidgetList.size(); i++) {

                    // Matching is plain substring search, so a display name is found at its first
                    // occurrence anywhere in the comment, even inside a longer name or a value.
                    if (comment.contains(mFormWidgetList.get(i).getFieldDisplayName())) {

                        String oName = comment.substring(comment.indexOf(mFormWidgetList.get(i).getFieldDisplayName()));

                        // For a comment "Name=A|City=B", the text from "Name" holds both
                        // characters, so the value between the first '=' and the first '|' is "A".
                        // Checkbox values are then split on commas.
                        if (oName.contains("|") && oName.contains("=")) {
                            if (mFormWidgetList.get(i).getWidgetType().equals("Checkbox")) {

                                String value = oName.substring(oName.indexOf('=') + 1, oName.indexOf('|'));
                                String[] valuelist = value.split(",");
                                ArrayList<String> list = new ArrayList<String>();
                                for (int k = 0; k < valuelist.length; k++) {
                                    list.add(valuelist[k]);
                                }
                                mFormWidgetList.get(i).setTempValues(list);

                            } else {
                                String value = oName.substring(oName.indexOf('=') + 1, oName.indexOf('|'));
                                mFormWidgetList.get(i).setTempValue(value);
                            }

                        }
                        // This branch handles the last pair in the comment, where no '|' follows.
                        // For "City" in the example above, the text "City=B" gives "B". It
                        // excludes the branch above, so only one value is set.
                        if (oName.contains("=") && !(oName.contains("|"))) {

                            if (mFormWidgetList.get(i).getWidgetType().equals("Checkbox")) {
                                String value = oName.substring(oName.indexOf('=') + 1, oName.length());
                                String[] valuelist = value.split(",");
                                ArrayList<String> list = new ArrayList<String>();
                                for (int k = 0; k < valuelist.length; k++) {
                                    list.add(valuelist[k]);
                                }
                                mFormWidgetList.get(i).setTempValues(list);

                            } else {
                                String value = oName.substring(oName.indexOf('=') + 1, oName.length());

                                mFormWidgetList.get(i).setTempValue(value);

                            }
                        }

                    }

                }
            }
            // The listener reads mTemplateBean when it is clicked, so it always shows the info of
            // the page shown at that moment.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(FormTemplateActivity.this, mTemplateBean.getFormInfo());
                }
            });
            // Option values are set before sorting and before the views are built.
            // Collections.sort then orders the widgets by FormWidget's own comparison, and that
            // order is the order the views are created in.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView tv = (TextView) findViewById(R.id.form_template_name_tv);
            tv.setText(mTemplateBean.getTemplateName());
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);

            // Page 1 is assumed to have a fixed layout. Tags 1 to 9 are EditTexts, 10, 11 and 13
            // are Spinners, 12 is a DateTimeItemView, and "tv_12" and "tv_13" are their labels. A
            // page with any other layout fails the casts or lookups here.
            if (formIndex == 1) {
                EditText ed24 = (EditText) containerLLView.findViewWithTag(1);
                EditText ed23 = (EditText) containerLLView.findViewWithTag(2);
                EditText ed25 = (EditText) containerLLView.findViewWithTag(3);
                EditText ed26 = (EditText) containerLLView.findViewWithTag(4);
                EditText ed27 = (EditText) containerLLView.findViewWithTag(5);
                EditText ed28 = (EditText) containerLLView.findViewWithTag(6);
                EditText ed29 = (EditText) containerLLView.findViewWithTag(7);
                EditText ed30 = (EditText) containerLLView.findViewWithTag(8);
                EditText ed31 = (EditText) containerLLView.findViewWithTag(9);
                Spinner spinner = (Spinner) containerLLView.findViewWithTag(10);
                Spinner spinner2 = (Spinner) containerLLView.findViewWithTag(11);
                TextView tvinfollowupdatetime = (TextView) containerLLView.findViewWithTag("tv_12");
                DateTimeItemView followUpDate = (DateTimeItemView) containerLLView.findViewWithTag(12);

                TextView fTexLost = (TextView) containerLLView.findViewWithTag("tv_13");
                Spinner spr = (Spinner) containerLLView.findViewWithTag(13);
                EditText contactName = (EditText) containerLLView.findViewWithTag(14);
                EditText contactDesignation = (EditText) containerLLView.findViewWithTag(15);
                // Choosing FollowUp shows the follow-up date and makes list index 11 mandatory,
                // while Lost shows the tag-13 spinner and makes index 12 mandatory. Any other
                // choice hides both. The indexes line up with tags 12 and 13 when widget orders
                // run 1, 2, 3 in list order.
                spinner2.setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapter, View v,
                                                       int position, long id) {
                                if (spinner2.getSelectedItem().toString().
                                        equalsIgnoreCase("FollowUp")) {

                                    tvinfollowupdatetime.setVisibility(View.VISIBLE);
                                    followUpDate.setVisibility(View.VISIBLE);
                                    mFormWidgetList.get(11).setMandatory(true);
                                    fTexLost.setVisibility(View.GONE);
                                    spr.setVisibility(View.GONE);
                                    mFormWidgetList.get(12).setMandatory(false);
                                } else if (spinner2.getSelectedItem().toString().
                                        equalsIgnoreCase("Lost")) {
                                    tvinfollowupdatetime.setVisibility(View.GONE);
                                    followUpDate.setVisibility(View.GONE);
                                    mFormWidgetList.get(11).setMandatory(false);
                                    fTexLost.setVisibility(View.VISIBLE);
                                    spr.setVisibility(View.VISIBLE);
                                    mFormWidgetList.get(12).setMandatory(true);
                                } else {
                                    tvinfollowupdatetime.setVisibility(View.GONE);
                                    followUpDate.setVisibility(View.GONE);
                                    mFormWidgetList.get(11).setMandatory(false);
                                    fTexLost.setVisibility(View.GONE);
                                    spr.setVisibility(View.GONE);
                                    mFormWidgetList.get(12).setMandatory(false);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                // When answers were prefilled from a check-out comment, the dependent fields are
                // set up at once from the prefilled lead status, without waiting for a selection
                // event.
                if (pobDetails != null && pobDetails.getCheckedoutcomment() != null && !pobDetails.getCheckedoutcomment().equals("")) {
                    if (spinner2.getSelectedItem().toString().
                            equalsIgnoreCase("FollowUp")) {

                        tvinfollowupdatetime.setVisibility(View.VISIBLE);
                        followUpDate.setVisibility(View.VISIBLE);
                        mFormWidgetList.get(11).setMandatory(true);
                        fTexLost.setVisibility(View.GONE);
                        spr.setVisibility(View.GONE);
                        mFormWidgetList.get(12).setMandatory(false);
                    } else if (spinner2.getSelectedItem().toString().
                            equalsIgnoreCase("Lost")) {
                        tvinfollowupdatetime.setVisibility(View.GONE);
                        followUpDate.setVisibility(View.GONE);
                        mFormWidgetList.get(11).setMandatory(false);
                        fTexLost.setVisibility(View.VISIBLE);
                        spr.setVisibility(View.VISIBLE);
                        mFormWidgetList.get(12).setMandatory(true);
                    } else {
                        tvinfollowupdatetime.setVisibility(View.GONE);
                        followUpDate.setVisibility(View.GONE);
                        mFormWidgetList.get(11).setMandatory(false);
                        fTexLost.setVisibility(View.GONE);
                        spr.setVisibility(View.GONE);
                        mFormWidgetList.get(12).setMandatory(false);
                    }

                } else {

                    // A fresh form hides only the follow-up date. The lost-reason views keep
                    // whatever state widget creation gave them.
                    tvinfollowupdatetime.setVisibility(View.GONE);
                    followUpDate.setVisibility(View.GONE);
                    mFormWidgetList.get(11).setMandatory(false);

                    if (pobDetails != null) {
                        // The contact name is first name plus last name, then first name alone,
                        // then last name alone, then the shop contact name. It stays "" when all
                        // of them are empty.
                        String name = "";
                        if (!TextUtils.isEmpty(pobDetails.getFirstname()) && !TextUtils.isEmpty(pobDetails.getLastname())) {
                            name = pobDetails.getFirstname() + " " + pobDetails.getLastname();
                        } else if (!TextUtils.isEmpty(pobDetails.getFirstname())) {
                            name = pobDetails.getFirstname();
                        } else if (!TextUtils.isEmpty(pobDetails.getLastname())) {
                            name = pobDetails.getLastname();
                        } else if (!TextUtils.isEmpty(pobDetails.getShopContactName())) {
                            name = pobDetails.getShopContactName();
                        }

                        ed24.setText(name);
                        ed23.setText("");

                        // The building uid is used when present and the partner id otherwise.
                        if (!TextUtils.isEmpty(pobDetails.getBuildinguid())) {
                            ed26.setText(pobDetails.getBuildinguid());
                        } else {
                            ed26.setText(pobDetails.getPartnerPrmId());
                        }

                        // This field gets the first name, followed by the last name when present.
                        // It stays "" when there is no first name, even if a last name exists.
                        String str = "";
                        if (!TextUtils.isEmpty(pobDetails.getFirstname())) {
                            str = pobDetails.getFirstname();
                            if (!TextUtils.isEmpty(pobDetails.getLastname())) {
                                str += " " + pobDetails.getLastname();
                            }
                        }

                        ed25.setText(str);

                        // The remaining fields are overwritten only with non-empty values, so the
                        // template's own defaults stay otherwise.
                        if (!TextUtils.isEmpty(pobDetails.getFullAddress())) {
                            ed27.setText(pobDetails.getFullAddress());
                        }

                        if (!TextUtils.isEmpty(pobDetails.getCity())) {
                            ed28.setText(pobDetails.getCity());
                        }

                        if (!TextUtils.isEmpty(pobDetails.getPincode())) {
                            ed29.setText(pobDetails.getPincode());
                        }

                        if (!TextUtils.isEmpty(pobDetails.getMobile())) {
                            ed30.setText(pobDetails.getMobile());
                        }

                        if (!TextUtils.isEmpty(pobDetails.getEmail())) {
                            ed31.setText(pobDetails.getEmail());
                        }
                    }
                }
            }

            // A ScrollView can hold only one direct child, and containerLLView is reattached on
            // every call, so the old child has to be removed first.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * show the error message for incomplete form
     *
     * @param errorMsg  message displayed for incomplete form
     * @param labelPage index of the page
     */
    private void showIncompleteFormErrorMessage(String errorMsg, final int labelPage) {
        // The error dialog jumps to the page given by labelPage and rebuilds it. This happens only
        // when the clicked view's tag holds the dialog.
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                errorMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog alertDialog = (Dialog) v.getTag();
                            alertDialog.dismiss();
                            formIndex = labelPage;
                            formUtil.changeFormData(formIndex);
                            showForm();
                        }
                    }
                }, null, true);
    }

    /**
     * Handle the response send by server and update UI accordingly
     *
     * @param reqType The type of the network request.
     * @param resp    The response bean sent by server.
     */
    @Override
    public void handleEvent(int reqType, Object resp) {

        // The base class sees every response first. A null response ends here with a toast, and
        // any exception below is caught and closes the progress dialog.
        super.handleEvent(reqType, resp);
        try {

            if (resp == null) {
                // Check if response bean is available
                dismissProgressDialogue();
                CustomToast.showToast(FormTemplateActivity.this, getString(R.string.no_data_found));
                return;
            }

            // Every non-null response is treated as an ApiPacket. The request time drives the
            // slow-network message, and the packet is also checked for an app update.
            final ApiPacket packet = (ApiPacket) resp;

            showNetworkSlowMessage(packet.requestTime);
            checkAppUpdatedVersion(this, packet);

            switch (reqType) {

                // self-report check-out response
                case 142:
                    ApiPacket newpacket1 = (ApiPacket) resp;

                    // The page widgets are reloaded from the stored template at formIndex,
                    // whatever the outcome. This replaces the merged list that was left in place
                    // when check-out started. PLANNED_DETAILS has no branch here.
                    String fkey = null;
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        fkey = formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA";

                        FormTemplate formTemplate1 = SPref.getFormTemplateTempData(fkey);
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate1.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        fkey = formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA";

                        FormTemplate formTemplate1 = SPref.getFormTemplateTempData(fkey);
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate1.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        fkey = formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA";

                        FormTemplate formTemplate1 = SPref.getFormTemplateTempData(fkey);
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate1.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        fkey = formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA";

                        FormTemplate formTemplate1 = SPref.getFormTemplateTempData(fkey);
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate1.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        fkey = formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA";

                        FormTemplate formTemplate1 = SPref.getFormTemplateTempData(fkey);
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate1.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        fkey = formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA";

                        FormTemplate formTemplate1 = SPref.getFormTemplateTempData(fkey);
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate1.getWidgets());
                    } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                        fkey = formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA";

                        FormTemplate formTemplate1 = SPref.getFormTemplateTempData(fkey);
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate1.getWidgets());
                    }
                    mTemplateBean.setWidgets(mFormWidgetList);

                    if (newpacket1.respcode == 100) {
                        ReminderResponse newresponse1 = ((ReminderResponse) newpacket1.respBean);

                        // On 5001 the self counter is updated. The visit reminder count goes up by
                        // one when the result is valid for a reminder, and the report id is put on
                        // the image upload request.
                        if (newresponse1.getStatus() == 5001) {

                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            final int newreportid = newresponse1.getResult().getReportId();
                            if (newresponse1.getResult().getIsValidForReminder() == 1) {
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            }
                            final ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
                            imageUploadRequest.setReportId(newreportid);

                            String localImagePath = null;

                            // Each form type marks its image-table entry with its own image-type
                            // code and the new report id, then clears the stored object details.
                            // Any stored check-in image is Base64-encoded into the upload request.
                            if (feedbackFormType == "PLACE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, newreportid, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");

                                BeatImage imgobj1 = formUtil.getSelfReportInImageBean(newreportid, placeX.getPlace_id(), 2);
                                if (imgobj1 != null && imgobj1.getImagePath() != null) {
                                    localImagePath = imgobj1.getImagePath();
                                    imageUploadRequest.setImageNote(imgobj1.getNote());
                                    imageUploadRequest.setLocalImagePath(imgobj1.getImagePath());
                                    imageUploadRequest.setImageType(imgobj1.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(imgobj1.getImagePath()));
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, newreportid, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");

                                BeatImage imgobj1 = formUtil.getSelfReportInImageBean(newreportid, "", 8);
                                if (imgobj1 != null && imgobj1.getImagePath() != null) {
                                    localImagePath = imgobj1.getImagePath();
                                    imageUploadRequest.setImageNote(imgobj1.getNote());
                                    imageUploadRequest.setLocalImagePath(imgobj1.getImagePath());
                                    imageUploadRequest.setImageType(imgobj1.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(imgobj1.getImagePath()));
                                }
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, newreportid, pobDetails.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");

                                BeatImage imgobj1 = formUtil.getSelfReportInImageBean(newreportid, pobDetails.getPartnerPrmId(), 7);
                                if (imgobj1 != null && imgobj1.getImagePath() != null) {
                                    localImagePath = imgobj1.getImagePath();
                                    imageUploadRequest.setImageNote(imgobj1.getNote());
                                    imageUploadRequest.setLocalImagePath(imgobj1.getImagePath());
                                    imageUploadRequest.setImageType(imgobj1.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(imgobj1.getImagePath()));
                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, newreportid, pobDetails.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");

                                BeatImage imgobj1 = formUtil.getSelfReportInImageBean(newreportid, pobDetails.getPartnerPrmId(), 3);
                                if (imgobj1 != null && imgobj1.getImagePath() != null) {
                                    localImagePath = imgobj1.getImagePath();
                                    imageUploadRequest.setImageNote(imgobj1.getNote());
                                    imageUploadRequest.setLocalImagePath(imgobj1.getImagePath());
                                    imageUploadRequest.setImageType(imgobj1.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(imgobj1.getImagePath()));
                                }
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, newreportid, pobDetails.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");

                                BeatImage imgobj1 = formUtil.getSelfReportInImageBean(newreportid, pobDetails.getPartnerPrmId(), 5);
                                if (imgobj1 != null && imgobj1.getImagePath() != null) {
                                    localImagePath = imgobj1.getImagePath();
                                    imageUploadRequest.setImageNote(imgobj1.getNote());
                                    imageUploadRequest.setLocalImagePath(imgobj1.getImagePath());
                                    imageUploadRequest.setImageType(imgobj1.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(imgobj1.getImagePath()));
                                }
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, newreportid, pobDetails.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");

                                BeatImage imgobj1 = formUtil.getSelfReportInImageBean(newreportid, pobDetails.getPartnerPrmId(), 6);
                                if (imgobj1 != null && imgobj1.getImagePath() != null) {
                                    localImagePath = imgobj1.getImagePath();
                                    imageUploadRequest.setImageNote(imgobj1.getNote());
                                    imageUploadRequest.setLocalImagePath(imgobj1.getImagePath());
                                    imageUploadRequest.setImageType(imgobj1.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(imgobj1.getImagePath()));
                                }
                            } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(11, newreportid, pobDetails.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOLINKLEAD_DETAILS", "");

                                BeatImage imgobj1 = formUtil.getSelfReportInImageBean(newreportid, pobDetails.getPartnerPrmId(), 11);
                                if (imgobj1 != null && imgobj1.getImagePath() != null) {
                                    localImagePath = imgobj1.getImagePath();
                                    imageUploadRequest.setImageNote(imgobj1.getNote());
                                    imageUploadRequest.setLocalImagePath(imgobj1.getImagePath());
                                    imageUploadRequest.setImageType(imgobj1.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(imgobj1.getImagePath()));
                                }
                            }

                            // With an image, upload request 143 is queued and the screen stays
                            // open until its reply closes it. The progress dialog is closed now
                            // only when the queue call returns something other than 101. Without
                            // an image, the screen closes at once with the refresh flag set.
                            if (!TextUtils.isEmpty(localImagePath)) {

                                int checkres = baseEngObj.addEngineRequest(143, imageUploadRequest);

                                if (checkres != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);
                            } else {

                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);

                                Intent i = new Intent();
                                i.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, i);
                                formUtil.backButtonClick();

                            }
                        } else if (newresponse1.getStatus() == 5050) {
                            // On 5050 a dialog shows the last coordinates and the employee id. Yes
                            // repeats the self-beat check-out with the previous data, and No only
                            // closes the dialog.
                            final Dialog dialog = new Dialog(FormTemplateActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);

                            String msg = "Check in/out from \""
                                    + SPref.getLastLatitude()
                                    + ","
                                    + SPref.getLastLongitude()
                                    + "\" \nby "
                                    + SPref.getString("EMPLOYEE_ID")
                                    + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n"
                                    + "1. Attendance will not be captured\n"
                                    + "2. Claim will not be allowed for travel done\n\n"
                                    + "Are you sure you want to continue  ?";
                            TextView msg_tv = (TextView) dialog.findViewById(R.id.msg);
                            msg_tv.setText(msg);

                            dialog.show();

                            Button btnYes = (Button) dialog.findViewById(R.id.yes_btn);

                            btnYes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    formUtil.checkOutSelfBeatWithPreviousData();

                                }
                            });
                            Button btnNo = (Button) dialog.findViewById(R.id.no_btn);
                            btnNo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();

                                }
                            });
                        } else if ((newresponse1.getStatus() == 5023) || (newresponse1.getStatus() == 5022)) {
                            // 5023 and 5022 both show the session dialog, whose button logs the
                            // user out.
                            dismissProgressDialogue();
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {

                                                Dialog alertDialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(FormTemplateActivity.this, false);
                                                alertDialog.dismiss();

                                            }
                                        }
                                    }, null, true);
                        } else if (newresponse1.getStatus() == 5007) {
                            dismissProgressDialogue();

                            // 5007 shows a fixed failure message. Any other status shows the
                            // server's message text.
                            CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, newresponse1.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                    break;

                // planned beat check-out response
                case 9:
                    // The progress dialog is closed before branching. Only 5050 asks for
                    // confirmation; every other reply, including a null bean, clears the form and
                    // closes the screen.
                    dismissProgressDialogue();
                    ReminderValidityResponse reminderValidityResponse = (ReminderValidityResponse) packet.respBean;
                    if (reminderValidityResponse != null && reminderValidityResponse.getStatus() == 5050) {
                        final Dialog dialog = new Dialog(FormTemplateActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_sndchck);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(true);

                        String msg = "Check in/out from \""
                                + SPref.getLastLatitude()
                                + ","
                                + SPref.getLastLongitude()
                                + "\" \nby "
                                + SPref.getString("EMPLOYEE_ID")
                                + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n"
                                + "1. Attendance will not be captured\n"
                                + "2. Claim will not be allowed for travel done\n\n"
                                + "Are you sure you want to continue  ?";
                        TextView msg_tv = (TextView) dialog.findViewById(R.id.msg);
                        msg_tv.setText(msg);

                        dialog.show();

                        Button btnYes = (Button) dialog.findViewById(R.id.yes_btn);

                        btnYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Yes repeats the planned-beat check-out with the previous data.
                                formUtil.checkOutPlannedBeatWithPreviousData();

                            }
                        });
                        Button btnNo = (Button) dialog.findViewById(R.id.no_btn);
                        btnNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                            }
                        });
                    } else {
                        AppUtil.clearFormData(feedbackFormType);

                        Intent i = new Intent();
                        i.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();
                        ApiPacket apiPacketR = packet;
                        ReminderValidityResponse response1 = (ReminderValidityResponse) apiPacketR.respBean;
                        // The reminder count goes up only when the result is present and valid for
                        // a reminder.
                        if (response1 != null && response1.getResult() != null && response1.getResult().getIsValidForReminder() == 1) {
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                        }
                        // The whole packet is returned to the caller under
                        // KEY_CHECK_OUT_RESPONSE_FROM_FORM. putSerializable accepts it, so
                        // ApiPacket implements Serializable.
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", apiPacketR);
                        i.putExtras(bundle);
                        setResult(RESULT_OK, i);
                        formUtil.backButtonClick();
                    }
                    break;

                // JioLink lead check-out response
                case 171:

                    // As in case 142, the current page's widgets are reloaded from the
                    // JIOLINKLEAD_DETAILS key before the result is handled.
                    FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");

                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(formTemplate.getWidgets());

                    mTemplateBean.setWidgets(mFormWidgetList);

                    if (packet.respcode == 100) {
                        final ApiResponse response = (CountResponse2) packet.respBean;
                        if (response.getStatus() == 5001) {
                            final int currentReportId = pobDetails.getReportId();
                            SPref.setPobObjectDetails("JIOLINKLEAD_DETAILS", "");

                            dismissProgressDialogue();

                            // After success, the template saved as JSON under "JIOLINKLEAD1" is
                            // parsed with Gson and stored again as fresh page data. Its key has
                            // the same shape as the per-page key written on submit for a form
                            // named "JIOLINKLEAD", page 1.
                            FormTemplateResponse response1 = new Gson().fromJson(SPref.getPersistentString("JIOLINKLEAD1"), FormTemplateResponse.class);
                            FormTemplate template1 = response1.getTemplate();

                            SPref.setFormTemplateTempData("JIOLINKLEAD1" + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", template1);

                            Intent i = new Intent();
                            i.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, i);
                            formUtil.backButtonClick();
                        } else if ((response.getStatus() == 5023) || (response.getStatus() == 5022)) {
                            dismissProgressDialogue();
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {

                                                Dialog alertDialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(FormTemplateActivity.this, false);
                                                alertDialog.dismiss();

                                            }
                                        }
                                    }, null, true);
                        } else if (response.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, response.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                    break;

                // check-out image upload response
                case 143:
                    // The progress dialog is closed first. When respcode is not 100 nothing else
                    // happens, and the screen stays open.
                    dismissProgressDialogue();
                    ApiPacket imagePacket = (ApiPacket) resp;
                    if (imagePacket.respcode == 100) {
                        final ApiResponse response = (StringResultResponse) imagePacket.respBean;
                        // On 5001 the local image record for the report id carried in the request
                        // bean is deleted, and the screen closes with the refresh flag.
                        if (response.getStatus() == 5001) {
                            ImageUploadRequest uploadRequest = (ImageUploadRequest) imagePacket.reqBean;
                            final int mSelfRepDbId = uploadRequest.getReportId();
                            formUtil.deleteSelfReportImageDetail(mSelfRepDbId);

                            Intent i = new Intent();
                            i.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, i);
                            formUtil.backButtonClick();
                        } else if ((response.getStatus() == 5023) || (response.getStatus() == 5022)) {
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {

                                                Dialog alertDialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(FormTemplateActivity.this, false);
                                                alertDialog.dismiss();

                                            }
                                        }
                                    }, null, true);
                        } else {
                            CustomToast.showToast(this, response.getMessage());
                        }
                    }
                    break;

                // JioLink lead photo upload response
                case 172:
                    dismissProgressDialogue();
                    ApiPacket apiPacket = (ApiPacket) resp;
                    // On 5001 the stored image record is deleted and the screen closes. Any other
                    // status except 5023 and 5022 toasts the message but still resets pages 1 and
                    // 2 from their saved JSON and closes.
                    if (apiPacket.respcode == 100) {
                        final ApiResponse response = (BareResponseTwo) apiPacket.respBean;
                        if (response.getStatus() == 5001) {
                            PhotoUploadRequest2 request2 = (PhotoUploadRequest2) apiPacket.reqBean;
                            final int mSelfRepDbId = request2.getReportId();
                            formUtil.deleteSelfReportImageDetail(mSelfRepDbId);

                            Intent i = new Intent();
                            i.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, i);
                            formUtil.backButtonClick();
                        } else if ((response.getStatus() == 5023) || (response.getStatus() == 5022)) {
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {

                                                Dialog alertDialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(FormTemplateActivity.this, false);
                                                alertDialog.dismiss();

                                            }
                                        }
                                    }, null, true);
                        } else {
                            CustomToast.showToast(this, response.getMessage());

                            Gson gson = new Gson();
                            FormTemplateResponse response1 = gson.fromJson(SPref.getPersistentString("JIOLINKLEAD1"), FormTemplateResponse.class);
                            SPref.setFormTemplateTempData("JIOLINKLEAD1" + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", response1.getTemplate());

                            FormTemplateResponse response2 = gson.fromJson(SPref.getPersistentString("JIOLINKLEAD2"), FormTemplateResponse.class);
                            SPref.setFormTemplateTempData("JIOLINKLEAD2" + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", response2.getTemplate());

                            Intent i = new Intent();
                            i.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, i);
                            formUtil.backButtonClick();
                        }
                    } else {
                        // When respcode is not 100, pages 1 and 2 are reset the same way and the
                        // screen closes without a message.
                        Gson gson = new Gson();
                        FormTemplateResponse response1 = gson.fromJson(SPref.getPersistentString("JIOLINKLEAD1"), FormTemplateResponse.class);
                        SPref.setFormTemplateTempData("JIOLINKLEAD1" + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", response1.getTemplate());

                        FormTemplateResponse response2 = gson.fromJson(SPref.getPersistentString("JIOLINKLEAD2"), FormTemplateResponse.class);
                        SPref.setFormTemplateTempData("JIOLINKLEAD2" + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", response2.getTemplate());

                        Intent i = new Intent();
                        i.putExtra("KEY_REFERESH_DATA_LIST", true);
                        setResult(RESULT_OK, i);
                        formUtil.backButtonClick();
                    }
                    break;
                default:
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
        // The back key leaves directly only when the current page is saved. Otherwise it shows the
        // exit warning.
        if (formUtil.isCurrentPageSaved()) {
            formUtil.backButtonClick();
        } else {
            formUtil.showExitWarning();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);

        // The dynamic UI factory is a shared instance. If it fails to start, the method returns
        // before any form setup, leaving the layout empty.
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        if (!mGenerateDynUIObj.init(this)) {
            // Check whether the object is initialized successfully
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }

        // The extras are checked in a fixed order, and the first one present sets both the subject
        // and feedbackFormType. If none is present, feedbackFormType stays null.
        if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            pobDetails = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";
        } else if (getIntent().getSerializableExtra("OFFICE_DETAILS") != null) {
            pobDetails = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";
        } else if (getIntent().getSerializableExtra("BUILDING_DETAILS") != null) {
            pobDetails = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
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
            pobDetails = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        } else if (getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS") != null) {
            pobDetails = (PlannerStore) getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS");
            feedbackFormType = "JIOLINKLEAD_DETAILS";
        }

        // The form definition comes from FORM_OBJECT. Editing starts on page 1 unless the continue
        // flag below moves it to page 2.
        formObj = (FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        formIndex = 1;

        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFollowup = getIntent().getBooleanExtra("IS_FOLLOWUP", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);

        // The check-out continue flag opens page 2 and, further down, may resume the submit
        // automatically.
        showCheckOutContinueAlert = getIntent().getBooleanExtra("SHOW_CHECKOUT_CONTINUE_DIALOG", false);
        if (showCheckOutContinueAlert) {
            formIndex = 2;
        }

        try {
            // The controller needs the type, form, start page and engine. If building it throws,
            // the screen shows an error and closes.
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(FormTemplateActivity.this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // initCreate must run after formUtil exists, because showForm reads the template through
        // it.
        initCreate();

        if (showCheckOutContinueAlert) {
            // Looks for image rows of type 11 that match this store's partner id and self-report
            // status. The arguments are bound as strings, and pobDetails must be set when the flag
            // is on.
            String query = "imageType=? and prmId=? and status=?";

            String auth1 = pobDetails.getPartnerPrmId();
            int status = pobDetails.getSelfReportStatus();
            String[] selectionArgs = {"" + 11, "" + auth1, "" + status};
            // Resume the submit when images are still pending for this store
            if (EngineController.getInstance().dbObj
                    .getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, query, selectionArgs).size() > 0)
                submitButton.performClick();
        }
        // The flag is cleared after use so that the automatic submit happens only once.
        showCheckOutContinueAlert = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the factory reference and empties the widget list when the screen is destroyed.
        mGenerateDynUIObj = null;
        if (mFormWidgetList != null) {
            mFormWidgetList.clear();
        }
        mFormWidgetList = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state machine is fetched and this screen registered as current only when no instance
        // is held yet.
        if (statMachineObj == null) {
            // Initialise the UI state machine object and register the current activity
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }

        // Keeps the soft keyboard hidden whenever the screen returns to the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }
}
