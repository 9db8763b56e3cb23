/*
 * Shows a paged, server-defined feedback form for one visited entity, checks each page's fields,
 * and keeps every page's filled template in SPref. It then merges all pages into one key-value
 * string, which is either stored (save) or sent as a check-out request (submit). onCreate picks
 * the form type and entity from the first matching Intent extra and builds a
 * FeedbackFormController. initCreate wires the buttons and renders the page through showForm.
 * handleFormValidation copies widget values into each FormWidget's temp value, and the save and
 * submit handlers reload all pages by the key formName + page + type suffix. Server answers arrive
 * in handleEvent by event id; it restores the current page's widgets and, on success, closes the
 * activity with a refresh result.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import app.config.FormStatus;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.ResultCodeResponse;
import reliance.jiobeatplannerx.beans.network.PhotoRequest;
import reliance.jiobeatplannerx.beans.network.EmptyResponse2;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Uses inherited fields (baseEngObj, statMachineObj, mResources) and progress and keyboard
 * helpers. Every handler dereferences feedbackFormType, formObj and formUtil, so the activity
 * works only once onCreate has set all three.
 */
public class FTTXOthersFeedbackFormActivity extends BaseActivity {
    /**
     * Log tag passed to FileLogger and Log.
     */
    private final String TAG = FTTXOthersFeedbackFormActivity.class.getSimpleName();

    /**
     * Singleton fetched in onCreate. Only its init result is used here, and onDestroy drops the
     * reference.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;

    private Button saveButton;
    private Button submitButton;
    private Button nextButton;
    private Button prevButton;
    ScrollView scrollView;
    LinearLayout containerLLView;
    LinearLayout form_template_save_submit_ll;
    FeedbackFormController formUtil;
    /**
     * Page number on screen, starting at 1. It is part of every SPref template key (formName +
     * formIndex + suffix), so it must match the page FeedbackFormController was switched to with
     * changeFormData.
     */
    int formIndex;
    TextView info = null;
    TextView close = null;
    /**
     * Template of the page on screen, replaced on every showForm. Its status and widgets are
     * written back before the page is stored in SPref.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Widgets of the current page, taken from mTemplateBean in showForm. The save and submit flows
     * empty it and refill it with the merged widgets of every page, then put the current page's
     * widgets back. Code reading it after those flows sees whichever set was last put back.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * Read from the IS_FORM_EDIT extra and passed to saveFormData when the save button stores the
     * page.
     */
    boolean isFromEdit = false;
    boolean isFollowup = false;
    /**
     * Set from the Intent. It opens the form on page 2 and can press submit automatically;
     * onCreate clears it at its end, so it only affects the first pass.
     */
    boolean showCheckOutContinueAlert = false;

    /**
     * onCreate sets at most one of the four entity fields below, chosen by which Intent extra is
     * present. poB serves CHANNEL, OFFICE, BUILDING, LEAD and FTTXLEAD; storeInfo serves PLANNED;
     * placeX serves PLACE; locationX serves LOCATION.
     */
    PlannerStore poB;
    BeatStore storeInfo;
    /**
     * Assigned in onCreate from one of eight string literals and compared with == throughout. The
     * comparisons match only while it holds the literal itself. It also prefixes the SPref keys of
     * the merged data.
     */
    String feedbackFormType;
    PlaceResult placeX;
    StoreVisitRecord locationX;
    /**
     * Supplies the form name, page count and display name that make up every SPref key and the
     * business-type entry of the merged data.
     */
    FormList.FormData2 formObj;
    /**
     * From the IS_FORMS_ONLY extra. When true, showForm hides the submit button on every render.
     */
    boolean isFormsOnly = false;

    /**
     * Builds the vertical container that showForm fills and places in the scroll view, looks up
     * the fixed buttons and icon views, renders the current page, then attaches the click
     * listeners.
     */
    private void initCreate() {
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(ll_params);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));

        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);

        info = (TextView) findViewById(R.id.info);
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);

        close = (TextView) findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        // Must follow the lookups above, because showForm reads scrollView, containerLLView, the
        // four buttons and info.
        showForm();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSaveButtonClick();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSubmitButtonClick(false);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving is immediate only when the controller reports the current page as saved;
                // otherwise the controller shows a warning instead. onBackPressed applies the same
                // rule.
                if(formUtil.isCurrentPageSaved()){
                    formUtil.backButtonClick();
                }else{
                    formUtil.showExitWarning();
                }
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs in save mode, so a page with empty mandatory fields still passes
                // as INCOMPLETE_AND_SAVED. Only a phone or email value in the wrong form yields
                // INVALID and blocks the move.
                FormStatus currentStatus = handleFormValidation(true, false);
                if(currentStatus == FormStatus.INCOMPLETE_AND_SAVED || currentStatus == FormStatus.VALID_AND_SAVED) {
                    // The page is stored before formIndex changes, so it is filed under the page
                    // being left. changeFormData then points the controller at the new page, and
                    // showForm renders it.
                    formUtil.saveFormData(currentStatus, mFormWidgetList, true);
                    formIndex--;
                    formUtil.changeFormData(formIndex);
                    showForm();
                }else{
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the previous-page listener, moving one page forward instead.
                FormStatus currentStatus = handleFormValidation(true, false);
                if(currentStatus == FormStatus.INCOMPLETE_AND_SAVED || currentStatus == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(currentStatus, mFormWidgetList, true);
                    formIndex++;
                    formUtil.changeFormData(formIndex);
                    showForm();

                }else{
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }

            }
        });
    }


    /**
     * Walks the current page's widgets and finds each one's view in containerLLView by tag: the
     * widget order, or caption_order for checkbox options. It copies the entered value into the
     * widget's temp value and reports problems. isSaveButtonClick selects how problems count.
     * isSubmitClick selects inline field errors instead of toasts. The result is VALID_AND_SAVED,
     * INCOMPLETE_AND_SAVED or INVALID, settled at the bottom of the loop.
     */
    private FormStatus handleFormValidation(boolean isSaveButtonClick, boolean isSubmitClick) {
        // Starts valid and changes only at the bottom of the loop. The two flags below stay raised
        // once set, so a problem in an early widget still shapes the status after later widgets
        // pass.
        FormStatus status = FormStatus.VALID_AND_SAVED;
        boolean isIncompleteForm = false;
        boolean isInvalidForm = false;
        for (FormWidget mWidget : mFormWidgetList) {
            switch (mWidget.getWidgetType()) {
                case "EditTextBox": {
                    // The lookup expects the view built for this widget to carry its widget order
                    // as tag, with the text field inside it under id cet.
                    EditTextFieldView fieldView = (EditTextFieldView) containerLLView.findViewWithTag(mWidget.getWidgetOrder());
                    EditText tv = fieldView.findViewById(R.id.cet);
                    // Only mandatory, active EditTextBox fields are checked; any other
                    // EditTextBox stores its text as it stands.
                    if (mWidget.isMandatory() && mWidget.isActive()) {
                        if (tv.getText().toString().trim().length() == 0) {
                            if (isSubmitClick) {
                                tv.setFocusable(true);
                                tv.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(mWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveButtonClick);
                            }
                            isIncompleteForm = true;
                            // This break leaves only the switch. The loop still reaches the status
                            // check below and, in save mode, goes on to the next widget.
                            break;
                        } else if (mWidget.getValidationType().equals("phone")) {
                            // Phone length here is the trimmed length and must be 10 to 20. For
                            // example, 12 characters pass and 9 are invalid. The stored value is
                            // the untrimmed text.
                            int g = tv.getText().toString().trim().length();
                            if (g >= 10 && g <= 20) {
                                mWidget.setTempValue(tv.getText().toString());
                            } else {

                                if (isSubmitClick) {
                                    tv.setFocusable(true);
                                    tv.setError("Invalid " + mWidget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + mWidget.getFieldDisplayName(), false, false);
                                }
                                isInvalidForm = true;
                            }
                        } else {
                            mWidget.setTempValue(tv.getText().toString());
                        }
                    } else {
                        mWidget.setTempValue(tv.getText().toString());
                    }
                }
                break;
                case "Date": {


                    DateTimeItemView dateItemviw = (DateTimeItemView) containerLLView.findViewWithTag(mWidget.getWidgetOrder());
                    TextView datetv = dateItemviw.findViewById(R.id.datetv);
                    TextView timetv = dateItemviw.findViewById(R.id.timetv);

                    // A missing text view contributes the word null to apitime, so it is never
                    // empty in that case. With both views present but blank, apitime is a single
                    // space, which the emptiness check below trims to empty and reports.
                    String date = datetv != null ? datetv.getText().toString() : null;
                    String time = timetv != null ? timetv.getText().toString() : null;
                    String apitime = date + " " + time;

                    DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");

                    Date startDate = null;

                    try {
                        // DateFormat.parse reads from the start of the text and ignores what
                        // follows, so the leading dd-MM-yyyy HH:mm value decides startDate. Text
                        // that does not match leaves startDate null, which skips the future-time
                        // check.
                        startDate = df.parse(apitime+" "+apitime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // A mandatory date must be later than now. An earlier or equal moment flags
                    // the page incomplete, but with no break here the value is still stored below.
                    if (mWidget.isMandatory() && startDate != null) {

                        if (startDate.getTime() <= System.currentTimeMillis()) {
                            CustomToast.showToast(FTTXOthersFeedbackFormActivity.this, "Select date time greater then current date time.");
                            isIncompleteForm = true;
                        }
                    }

                    if (mWidget.isMandatory() && TextUtils.isEmpty(apitime.trim())) {
                        formUtil.showToastMessage(mWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveButtonClick);
                        isIncompleteForm = true;
                        break;
                    } else {
                        // The raw date-and-time text is stored. The submit flow later rearranges
                        // it when it is the follow-up date.
                        mWidget.setTempValue(apitime);
                    }

                }
                break;
                case "DropDown": {
                    Spinner spinner = (Spinner) containerLLView.findViewWithTag(mWidget.getWidgetOrder());
                    // A mandatory, active dropdown fails when the selected item's text is empty.
                    // The error is set on the selected item's view when one exists; otherwise it
                    // goes into a toast.
                    if (mWidget.isMandatory() && spinner.getSelectedItem().toString().length() == 0 && mWidget.isActive()) {
                        if (spinner.getSelectedView() != null) {
                            ((TextView) spinner.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty) + " " + mWidget.getFieldDisplayName());
                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + mWidget.getFieldDisplayName(), false, isSaveButtonClick);
                        }
                        isIncompleteForm = true;
                        break;
                    } else {
                        mWidget.setTempValue(spinner.getSelectedItem().toString());
                    }
                }
                break;
                case "Radio": {
                    String val = null;
                    RadioGroup rdio_group = (RadioGroup) containerLLView.findViewWithTag(mWidget.getWidgetOrder());
                    // getCheckedRadioButtonId gives -1 when nothing is checked. findViewById then
                    // returns null, val stays null, and TextUtils.isEmpty treats that as empty.
                    RadioButton rb = (RadioButton) rdio_group.findViewById(rdio_group.getCheckedRadioButtonId());
                    if (rb != null) {
                        val = rb.getText().toString();
                    }
                    if (mWidget.isMandatory() && TextUtils.isEmpty(val) && mWidget.isActive()) {
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + mWidget.getFieldDisplayName(), false, isSaveButtonClick);
                        if (isSubmitClick) {
                            // On submit, the inline error goes on the group's child with id 101 as
                            // well as in the toast above.
                            RadioButton raBtn = (RadioButton) rdio_group.findViewById(101);
                            raBtn.setError(getString(R.string.radio_option_cannot_be_empty) + " " + mWidget.getFieldDisplayName());
                        }
                        isIncompleteForm = true;
                        break;
                    } else {
                        mWidget.setTempValue(val);
                    }
                }
                break;
                case "Checkbox": {
                    // Each option's box is tagged with its caption, an underscore and the widget
                    // order; for example, caption Yes on widget 5 gives Yes_5. Boxes that cannot
                    // be found are skipped.
                    ArrayList<String> mCheckboxVals = mWidget.getWidgetValuesArray();
                    ArrayList<String> valArray = new ArrayList<>();
                    boolean isCheckboxSelected = false;
                    for (String chkBoxCaption : mCheckboxVals) {
                        CheckBox check_box = (CheckBox) containerLLView.findViewWithTag(chkBoxCaption + "_" + mWidget.getWidgetOrder());
                        if (check_box != null && check_box.isChecked()) {
                            isCheckboxSelected = true;
                            valArray.add(check_box.getText().toString());
                        }
                    }
                    // The temp list takes the ticked boxes, so unticking every box empties it.
                    // Having none ticked is an error only on submit and only for a mandatory,
                    // active field.
                    if (isCheckboxSelected) {
                        mWidget.setTempValues(valArray);
                    } else {
                        mWidget.setTempValues(valArray);
                        if (isSubmitClick && mWidget.isMandatory() && mWidget.isActive()) {
                            Toast.makeText(FTTXOthersFeedbackFormActivity.this, getString(R.string.checkbox_error) + " : " + mWidget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                            isInvalidForm = true;
                        }
                    }
                }
                break;
                case "TextBox": {
                    try {
                        // Only this case runs inside a try. Any exception is logged and ends this
                        // widget's checks without raising a flag, so the widget keeps its previous
                        // temp value.
                        EditText mEditText = (EditText) containerLLView.findViewWithTag(mWidget.getWidgetOrder());
                        // Unlike EditTextBox, this emptiness check does not trim, so a value of
                        // only spaces counts as filled. An empty mandatory field also blanks the
                        // stored temp value.
                        if (mWidget.isMandatory() && mEditText.getText().toString().length() == 0 && mWidget.isActive()) {
                            mWidget.setTempValue("");
                            if (isSubmitClick) {
                                mEditText.setFocusable(true);
                                mEditText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(mWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveButtonClick);
                            }
                            isIncompleteForm = true;
                            break;
                        } else if (mWidget.getValidationType().equals("email")) {

                            // A value that fails the mail check is accepted only when it is blank
                            // after trimming and the field is optional. Anything else marks the
                            // page invalid.
                            if (!AppUtil.isValidMail(mEditText.getText().toString())) {
                                if (mEditText.getText().toString().trim().equals("") && !mWidget.isMandatory()) {
                                    mWidget.setTempValue(mEditText.getText().toString());
                                } else {
                                    if (isSubmitClick) {
                                        mEditText.setFocusable(true);
                                        mEditText.setError(getString(R.string.invalid_email));
                                    } else {
                                        formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                    }
                                    isInvalidForm = true;
                                }
                            } else {
                                mWidget.setTempValue(mEditText.getText().toString());
                            }
                        } else if (mWidget.getValidationType().equals("phone")) {
                            int g = mEditText.getText().toString().trim().length();
                            // This TextBox phone rule accepts exactly 10 characters after
                            // trimming. As with email, an optional phone left empty is accepted.
                            if ((g <= 10 && g >= 10) || (g == 0 && !mWidget.isMandatory())) {
                                mWidget.setTempValue(mEditText.getText().toString());
                            } else {

                                if (isSubmitClick) {
                                    mEditText.setFocusable(true);
                                    mEditText.setError("Invalid " + mWidget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + mWidget.getFieldDisplayName(), false, false);
                                }
                                isInvalidForm = true;
                            }
                        } else {
                            mWidget.setTempValue(mEditText.getText().toString());
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                }
                break;
                case "TextAreaBig": {
                    EditText mEditText = (EditText) containerLLView.findViewWithTag(mWidget.getWidgetOrder());
                    // As with EditTextBox, only mandatory, active text areas are checked and
                    // any other stores its text as it stands; phone validation here accepts 10
                    // to 20 trimmed characters.
                    if (mWidget.isMandatory() && mWidget.isActive()) {
                        if (mEditText.getText().toString().trim().length() == 0) {
                            mWidget.setTempValue("");
                            if (isSubmitClick) {
                                mEditText.setFocusable(true);
                                mEditText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(mWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveButtonClick);
                            }
                            isIncompleteForm = true;
                            break;
                        } else if (mWidget.getValidationType().equals("phone")) {
                            int g = mEditText.getText().toString().trim().length();
                            if (g >= 10 && g <= 20) {
                                mWidget.setTempValue(mEditText.getText().toString());
                            } else {
                                if (isSubmitClick) {
                                    mEditText.setFocusable(true);
                                    mEditText.setError("Invalid " + mWidget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + mWidget.getFieldDisplayName(), false, false);
                                }
                                isInvalidForm = true;
                            }
                        } else {
                            mWidget.setTempValue(mEditText.getText().toString());
                        }
                    } else {
                        mWidget.setTempValue(mEditText.getText().toString());
                    }
                }
                break;
            }
            // In save mode, a malformed value stops the walk with INVALID, while empty mandatory
            // fields give INCOMPLETE_AND_SAVED and the walk goes on. In submit mode, the first
            // widget with either problem stops the walk with INVALID, and widgets after it are not
            // copied. For example, a page with one empty mandatory field and a good phone gives
            // INCOMPLETE_AND_SAVED on save but INVALID on submit.
            if (isSaveButtonClick && isInvalidForm) {
                status = FormStatus.INVALID;
                break;
            } else if (!isSaveButtonClick && (isInvalidForm || isIncompleteForm)) {
                status = FormStatus.INVALID;
                break;
            } else if (isSaveButtonClick && !isInvalidForm && isIncompleteForm) {
                status = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        return status;
    }


    /**
     * Accepts only a fully valid current page and stores it. It then rebuilds the whole form from
     * the stored pages. If every page is VALID_AND_SAVED, it turns all widgets into one key-value
     * string kept in SPref and closes the activity a second later. Any status other than
     * VALID_AND_SAVED only shows the incomplete-data toast.
     */
    private void handleSaveButtonClick() {
        FormStatus status = handleFormValidation(true, false);
        if (status == FormStatus.VALID_AND_SAVED) {
            formUtil.saveFormData(status, mFormWidgetList, isFromEdit);
            mTemplateBean.setStatus(status);
            // Each type has its own key suffix. For example, page 2 of a form named F under
            // BUILDING_DETAILS is stored as F2_TEMPLATE_TEMP_BUILDING_DATA. The merge loop below
            // reads the same keys for pages 1 to getFormPages().
            if (feedbackFormType == "BUILDING_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
            } else if (feedbackFormType == "PLACE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
            } else if (feedbackFormType == "LOCATION_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
            } else if (feedbackFormType == "PLANNED_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
            } else if (feedbackFormType == "OFFICE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
            } else if (feedbackFormType == "LEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
            }
            // The list is emptied here and refilled with the widgets of every stored page, so the
            // current page's widgets are no longer in it on their own.
            mFormWidgetList.clear();
            FormTemplateResponse.FormTemplate tempData = null;
            int i = 1;
            boolean isIncompleteDataExist = false;
            String tName = "";
            int formNumber = 0;
            // Pages are read in order from 1. Widgets of pages after the first are renumbered to
            // continue from the count so far. For example, after 15 widgets from page 1, page 2's
            // widgets get orders 16, 17 and on.
            while (i <= formObj.getFormPages()) {
                if (feedbackFormType == "BUILDING_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                }
                // A page that is not VALID_AND_SAVED adds nothing. If several such pages exist,
                // the last one's name and number are kept, and the dialog below sends the user to
                // that page.
                if (tempData.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> temp = new ArrayList<>();
                    if (i == 1) {
                        temp.addAll(tempData.getWidgets());
                    } else {
                        int j = mFormWidgetList.size() + 1;
                        for (FormWidget mWidget : tempData.getWidgets()) {
                            mWidget.setWidgetOrder(j++);
                        }
                        temp.addAll(tempData.getWidgets());
                    }
                    mFormWidgetList.addAll(temp);
                } else {
                    isIncompleteDataExist = true;
                    tName = tempData.getTemplateName();
                    formNumber = i;

                }
                i++;
            }
            if (isIncompleteDataExist) {
                showIncompleteFormErrorMessage(tName + " is incomplete", formNumber);
                return;
            }
            // A LinkedHashMap keeps the put order, so the business type comes first and the fields
            // follow in merged widget order. Two widgets with the same display name share one
            // entry, which holds the later value in the earlier position.
            AbstractMap<String, String> finalDataMap = new LinkedHashMap<>();
            finalDataMap.put(getString(R.string.key_business_type), formObj.getDisplayName());

            boolean isFollowUp = false;
            for (FormWidget mWidget : mFormWidgetList) {
                if (mWidget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                    try {
                        // Ticked captions are joined with commas and the trailing comma is cut;
                        // for example, [A, B] becomes A,B. A null or empty list gives an empty
                        // value.
                        ArrayList<String> list = (ArrayList<String>) mWidget.getTempValues();
                        StringBuilder sb = null;
                        if (list != null && list.size() > 0) {
                            sb = new StringBuilder();
                            for (String s : list) {
                                sb.append(s).append(",");
                            }
                        }

                        if (sb != null) {
                            finalDataMap.put(mWidget.getFieldDisplayName(), sb.toString().substring(0, sb.length() - 1));
                        } else {
                            finalDataMap.put(mWidget.getFieldDisplayName(), "");
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "Exception is " + e, true);
                    }
                } else if (TextUtils.isEmpty(mWidget.getTempValue())) {
                    finalDataMap.put(mWidget.getFieldDisplayName(), "");
                } else {
                    finalDataMap.put(mWidget.getFieldDisplayName(), mWidget.getTempValue());

                    if (mWidget.getFieldDisplayName().equalsIgnoreCase("Building Lead Status")) {
                        if (mWidget.getTempValue().equalsIgnoreCase("FollowUp")) {
                            isFollowUp = true;
                        }
                    }

                    if (isFollowUp) {

                        if (mWidget.getFieldDisplayName().equalsIgnoreCase("Follow-Up Date (Fill if applicable)")) {

                            try {
                                String date = mWidget.getTempValue();
                                String fmtDate = date.split(" ")[0].trim();

                                String[] dateArr = fmtDate.split("-");
                                fmtDate = dateArr[2] + "-" + dateArr[1] + "-" + dateArr[0];

                                String fmtTime = date.split(" ")[1].trim();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (mWidget.getFieldDisplayName().equalsIgnoreCase("Building Lead Status")) {
                        if (mWidget.getTempValue().equals("Won")) {
                        } else if (mWidget.getTempValue().equals("Lost")) {
                        } else {
                        }
                    }

                    if (mWidget.getFieldDisplayName().equalsIgnoreCase("Address")) {
                    }

                    if (mWidget.getFieldDisplayName().equalsIgnoreCase("Name")) {
                    }

                    if (mWidget.getFieldDisplayName().equalsIgnoreCase("Phone")) {
                    }

                    if (mWidget.getFieldDisplayName().equalsIgnoreCase("Status")) {
                        if (mWidget.getTempValue().equals("Won")) {
                        } else if (mWidget.getTempValue().equals("Lost")) {
                        } else {
                        }
                    }
                }
            }
            // If the flattened string is longer than the configured maximum, nothing is stored and
            // the activity stays open, with the current page's own widgets back in the list.
            String finalOutStr = AppUtil.convertFormDataInKeyValuePair(finalDataMap);
            if (finalOutStr.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formUtil.getFormTemplateData(feedbackFormType).getWidgets());
                return;
            }
            // Stored under feedbackFormType-displayName. This is the same key shape that the
            // submit flow's confirm handler reads for each name listed in feedbackFormType-val.
            SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), finalOutStr);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            // Disabling save prevents a second save during the one-second delay before finish.
            saveButton.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000L);
        } else {
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Validates the current page in submit mode, so any empty mandatory or malformed field fails
     * with inline errors. On success it stores the page and merges every stored page as save does.
     * It also collects the lead fields used by a lead check-out. It then either hands over to the
     * save flow (showFromAlert) or asks for confirmation and starts a check-out through formUtil.
     * Both callers in this class, the submit listener and the performClick in onCreate, pass
     * false.
     */
    private void handleSubmitButtonClick(final boolean showFromAlert) {
        FormStatus status = handleFormValidation(false, true);
        // The status is recorded on the template even when it is INVALID, before anything is
        // stored.
        mTemplateBean.setStatus(status);
        if (status == FormStatus.VALID_AND_SAVED) {
            // The current page's widgets are put on the template first, so the stored copy carries
            // the values just read from the views.
            mTemplateBean.setWidgets(mFormWidgetList);
            if (feedbackFormType == "BUILDING_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
            } else if (feedbackFormType == "PLACE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
            } else if (feedbackFormType == "LOCATION_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
            } else if (feedbackFormType == "PLANNED_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
            } else if (feedbackFormType == "OFFICE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
            } else if (feedbackFormType == "LEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
            }
            mFormWidgetList.clear();
            FormTemplateResponse.FormTemplate tempData = null;
            int i = 1;
            boolean isIncompleteDataExist = false;
            String tName = "";
            int formNumber = 0;
            while (i <= formObj.getFormPages()) {
                if (feedbackFormType == "BUILDING_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    tempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                }
                if (tempData.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> temp = new ArrayList<>();
                    if (i == 1) {
                        temp.addAll(tempData.getWidgets());
                    } else {
                        int j = mFormWidgetList.size() + 1;
                        for (FormWidget mWidget : tempData.getWidgets()) {
                            mWidget.setWidgetOrder(j++);
                        }
                        temp.addAll(tempData.getWidgets());
                    }
                    mFormWidgetList.addAll(temp);
                } else {
                    isIncompleteDataExist = true;
                    tName = tempData.getTemplateName();
                    formNumber = i;
                }
                i++;
            }
            if (isIncompleteDataExist) {
                showIncompleteFormErrorMessage(tName + " is incomplete", formNumber);
                return;
            }
            AbstractMap<String, String> finalDataMap = new LinkedHashMap<>();
            finalDataMap.put(getString(R.string.key_business_type), formObj.getDisplayName());

            boolean isFollowUp = false;

            // The lead fields for checkOutFttxLeadSelfBeat start at defaults: leadStatus 0003 and
            // the rest empty. Only widgets with a non-empty temp value can change them below.
            String leadStatus = "0003";
            String followData = "";
            String buildingStatus = "";
            String address = "";
            String name = "";
            String phone = "";

            for (FormWidget mWidget : mFormWidgetList) {
                if (mWidget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                    try {
                        ArrayList<String> list = (ArrayList<String>) mWidget.getTempValues();
                        StringBuilder sb = null;
                        if (list != null && list.size() > 0) {
                            sb = new StringBuilder();
                            for (String s : list) {
                                sb.append(s).append(",");
                            }
                        }

                        if (sb != null) {
                            finalDataMap.put(mWidget.getFieldDisplayName(), sb.toString().substring(0, sb.length() - 1));
                        } else {
                            finalDataMap.put(mWidget.getFieldDisplayName(), "");
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "Exception is " + e, true);
                    }
                } else if (TextUtils.isEmpty(mWidget.getTempValue())) {
                    finalDataMap.put(mWidget.getFieldDisplayName(), "");
                } else {
                    finalDataMap.put(mWidget.getFieldDisplayName(), mWidget.getTempValue());

                    // isFollowUp turns on when Building Lead Status holds FollowUp, ignoring case.
                    // Only widgets after that one in the merged list see the flag, so the
                    // follow-up date is read only when it comes after the status widget.
                    if (mWidget.getFieldDisplayName().equalsIgnoreCase("Building Lead Status")) {
                        if (mWidget.getTempValue().equalsIgnoreCase("FollowUp")) {
                            isFollowUp = true;
                        }
                    }

                    if (isFollowUp) {

                        if (mWidget.getFieldDisplayName().equalsIgnoreCase("Follow-Up Date (Fill if applicable)")) {

                            // "dd-MM-yyyy HH:mm" becomes "yyyy-MM-ddTHH:mm:00"; on failure the raw value is kept
                            try {
                                String date = mWidget.getTempValue();
                                followData = date;
                                String fmtDate = date.split(" ")[0].trim();

                                String[] dateArr = fmtDate.split("-");
                                fmtDate = dateArr[2] + "-" + dateArr[1] + "-" + dateArr[0];

                                String fmtTime = date.split(" ")[1].trim();
                                followData = fmtDate + "T" + fmtTime + ":00";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reaching the follow-up date widget after a FollowUp status sets
                            // leadStatus to 0005. This happens even when the date could not be
                            // rearranged and followData kept the raw value.
                            leadStatus = "0005";
                        }
                    }

                    // Exact-case matching: Won gives 0003, Lost gives 0004, and any other value
                    // (lower-case won included) gives 0005. A later Status widget applies the same
                    // mapping and overrides it. For example, Building Lead Status Won followed by
                    // Status Lost ends with 0004.
                    if (mWidget.getFieldDisplayName().equalsIgnoreCase("Building Lead Status")) {
                        if (mWidget.getTempValue().equals("Won")) {
                            buildingStatus = "0003";
                        } else if (mWidget.getTempValue().equals("Lost")) {
                            buildingStatus = "0004";
                        } else {
                            buildingStatus = "0005";
                        }
                    }

                    // Address, Name and Phone are matched by display name, ignoring case. With
                    // duplicates, the last non-empty value wins.
                    if (mWidget.getFieldDisplayName().equalsIgnoreCase("Address")) {
                        address = mWidget.getTempValue();
                    }

                    if (mWidget.getFieldDisplayName().equalsIgnoreCase("Name")) {
                        name = mWidget.getTempValue();
                    }

                    if (mWidget.getFieldDisplayName().equalsIgnoreCase("Phone")) {
                        phone = mWidget.getTempValue();
                    }

                    if (mWidget.getFieldDisplayName().equalsIgnoreCase("Status")) {
                        if (mWidget.getTempValue().equals("Won")) {
                            buildingStatus = "0003";
                        } else if (mWidget.getTempValue().equals("Lost")) {
                            buildingStatus = "0004";
                        } else {
                            buildingStatus = "0005";
                        }
                    }
                }
            }

            // The coordinates are read now, at submit time, and the confirm handler uses these
            // copies rather than reading SPref again when clicked.
            final double latitude = SPref.getLastLatitude();
            final double longitude = SPref.getLastLongitude();
            // The size limit is checked again here because the merged string is rebuilt from all
            // pages; over it, the form stays open with the current page's own widgets.
            final String outString = AppUtil.convertFormDataInKeyValuePair(finalDataMap);
            if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formUtil.getFormTemplateData(feedbackFormType).getWidgets());
                return;
            }
            // With showFromAlert the string is stored and the save flow runs, which validates
            // the current page's own widgets again and closes the activity on success.
            if (showFromAlert) {
                SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);
                // The list is put back to the current page's widgets before the save flow runs,
                // because handleSaveButtonClick validates mFormWidgetList against the views on
                // screen.
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formUtil.getFormTemplateData(feedbackFormType).getWidgets());
                handleSaveButtonClick();
            } else {
                // The anonymous confirm listener can only read final locals, so the collected lead
                // fields are copied here.
                final boolean finalIsFollowUp = isFollowUp;
                final String finalFollowData = followData;
                final String finalLeadStatus = leadStatus;
                final String finalBuildingStatus = buildingStatus;
                final String finalAddress = address;
                final String finalName = name;
                final String finalPhone = phone;

                // The first listener runs on confirmation and builds and sends the check-out. The
                // second runs on cancel.
                AppUtil.showNoMoreFormSubmitConfirmAlert(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // feedbackFormType-val holds comma-separated names, and each name appends
                        // ~ plus the string stored under feedbackFormType-name. For example, with
                        // val A,B the data becomes outString~(value of type-A)~(value of type-B).
                        String temp[] = SPref.getString(feedbackFormType + "-val").split(",");
                        StringBuilder builder = new StringBuilder();
                        builder.append(outString);
                        for (int i = 0; i < temp.length; i++) {
                            builder.append("~");
                            builder.append(SPref.getString(feedbackFormType + "-" + temp[i]));
                        }
                        String finalData = builder.toString();
                        // If the last appended piece was empty, the text ends in ~ and that one
                        // character is dropped. Earlier empty pieces keep their separators.
                        if(finalData.charAt(finalData.length()-1 ) == '~'){
                            finalData = finalData.substring(0, finalData.length()-1);
                        }
                        BaseBean bean = null;
                        // This type is checked out against storeInfo alone. The entity selection
                        // below is not used for it.
                        if (feedbackFormType == "PLANNED_DETAILS") {
                            formUtil.checkOutPlannedBeat(storeInfo, finalData, latitude, longitude);
                        } else {
                            // A point of business is only passed on for these types
                            if (poB != null) {
                                if (poB.getType() == 1
                                        || poB.getType() == 3
                                        || poB.getType() == 4
                                        || poB.getType() == 8
                                        || poB.getType() == 9
                                        || poB.getType() == 11
                                        || poB.getType() == 16) {
                                    bean = poB;
                                }
                            } else if (placeX != null) {
                                bean = placeX;
                            } else if (locationX != null) {
                                bean = locationX;
                            } else if (storeInfo != null) {
                                bean = storeInfo;
                            }
                            // A passed poB is checked out as a lead; the cast requires its type
                            // to be one of those listed above. A place or location has no lead
                            // and is checked out as a self-reported visit (142).
                            int status = poB == null ? formUtil.checkOutSelfBeat(FTTXOthersFeedbackFormActivity.this, finalData, latitude, longitude, bean)
                                    : formUtil.checkOutFttxLeadSelfBeat(finalData, latitude, longitude, bean, finalIsFollowUp, finalFollowData, finalLeadStatus, finalBuildingStatus, ((PlannerStore) bean).getLeadtype(), "", "", finalAddress, finalName, "", finalPhone);
                            if (status != 101) {
                                // The key is derived from the type; for example, FTTXLEAD_DETAILS
                                // becomes _TEMPLATE_TEMP_FTTXLEAD_DATA. It matches the keys
                                // written by the if-chains above, so the current page's widgets
                                // come back in place of the merged list.
                                FormTemplateResponse.FormTemplate tempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_" + feedbackFormType.replace("_DETAILS", "_DATA"));
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempData.getWidgets());
                                mTemplateBean.setWidgets(mFormWidgetList);
                            }
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling also restores the current page's widgets, since the merge
                        // replaced them. The dialog to close is carried in the clicked view's tag.
                        FormTemplateResponse.FormTemplate tempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_" + feedbackFormType.replace("_DETAILS", "_DATA"));
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempData.getWidgets());
                        mTemplateBean.setWidgets(mFormWidgetList);
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            ((Dialog) v.getTag()).dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Same exit rule as the close icon: leave directly only when the current page is saved;
        // otherwise show the exit warning.
        if(formUtil.isCurrentPageSaved()){
            formUtil.backButtonClick();
        }else{
            formUtil.showExitWarning();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        // If the UI factory cannot start, onCreate returns with the layout shown but without
        // formUtil, the form type or any listeners.
        if (mGenerateDynUIObj.init(this) == false) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }

        // Extras are tried in this order, and the first present one decides both the form type and
        // the entity field; later extras are ignored. With none present, feedbackFormType stays
        // null.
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
        }

        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");

        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFollowup = getIntent().getBooleanExtra("IS_FOLLOWUP", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
        showCheckOutContinueAlert = getIntent().getBooleanExtra("SHOW_CHECKOUT_CONTINUE_DIALOG", false);
        // Continuing a check-out opens the form on page 2 rather than page 1.
        if(showCheckOutContinueAlert){
            formIndex = 2;
        }
        try {
            // If the controller cannot be built, the activity ends with a toast before any view is
            // wired.
            formUtil = new FeedbackFormController(FTTXOthersFeedbackFormActivity.this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initCreate();
        // When continuing, submit is pressed automatically if the local image table has a row with
        // imageType 9, poB's partner id and poB's self-report status. This mode reads poB
        // directly, so the Intent must have carried one of the poB extras.
        if (showCheckOutContinueAlert) {
            String params[] = {9 + "", poB.getPartnerPrmId() + "", poB.getSelfReportStatus() + ""};
            List<BeatImage> images = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=? and status=?", params);
            if (images.size() > 0) {
                submitButton.performClick();
            }
        }
        showCheckOutContinueAlert = false;
    }


    /**
     * Receives server answers by event id. A null answer only closes the progress dialog and shows
     * the no-data toast. Everything else runs inside one try, so any exception, including a failed
     * cast, just closes the progress dialog.
     */
    @Override
    public void handleEvent(int eventId, Object resp) {
        super.handleEvent(eventId, resp);
        try {
            if (resp == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
            } else {
                showNetworkSlowMessage(((ApiPacket) resp).requestTime);
                checkAppUpdatedVersion(this, (ApiPacket) resp);
                switch (eventId) {
                    // Each form type restores the current page's widgets from its own SPref key
                    // first, undoing the merge made for the request. PLANNED_DETAILS has no branch
                    // here, so its list is left as it is, while the template still receives it.
                    case 142:
                        ApiPacket outcomep2 = (ApiPacket) resp;
                        if (feedbackFormType == "CHANNEL_DETAILS") {
                            FormTemplateResponse.FormTemplate tempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(tempData.getWidgets());
                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                            FormTemplateResponse.FormTemplate tempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(tempData.getWidgets());
                        } else if (feedbackFormType == "PLACE_DETAILS") {
                            FormTemplateResponse.FormTemplate tempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(tempData.getWidgets());
                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                            FormTemplateResponse.FormTemplate tempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(tempData.getWidgets());
                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                            FormTemplateResponse.FormTemplate tempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(tempData.getWidgets());
                        } else if (feedbackFormType == "LEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate tempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(tempData.getWidgets());
                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate tempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(tempData.getWidgets());
                        }
                        mTemplateBean.setWidgets(mFormWidgetList);

                        if (outcomep2.respcode == 100) {

                            ReminderResponse result = (ReminderResponse) outcomep2.respBean;
                            // On 5001 the counter for the form type is updated, and the reminder
                            // visit count grows by one when the result is valid for reminder.
                            if (result.getStatus() == 5001) {

                                SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                                int reportID = result.getResult().getReportId();
                                if (result.getResult().getIsValidForReminder() == 1) {
                                    SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                                }

                                // Each type marks its local image rows completed using its own
                                // number and the entity id: PLACE 2, LOCATION 8, BUILDING 7,
                                // CHANNEL 3, OFFICE 5, LEAD 6, FTTXLEAD 9. It also clears its
                                // stored entity details and looks up its image with the same
                                // number. A found path fills the upload request with the image's
                                // note, type, path and file contents in Base64.
                                ImageUploadRequest photoRequest = null;
                                photoRequest = new ImageUploadRequest();
                                photoRequest.setReportId(reportID);
                                String imagePath = null;
                                if (feedbackFormType == "PLACE_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(2, reportID, placeX.getPlace_id());
                                    SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                    BeatImage bean = formUtil.getSelfReportInImageBean(reportID, placeX.getPlace_id(), 2);
                                    if (bean != null && bean.getImagePath() != null) {
                                        imagePath = bean.getImagePath();
                                        photoRequest.setImageNote(bean.getNote());
                                        photoRequest.setLocalImagePath(bean.getImagePath());
                                        photoRequest.setImageType(bean.getImageType());
                                        photoRequest.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "LOCATION_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(8, reportID, "");
                                    SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                    BeatImage bean = formUtil.getSelfReportInImageBean(reportID, "", 8);
                                    if (bean != null && bean.getImagePath() != null) {
                                        imagePath = bean.getImagePath();
                                        photoRequest.setImageNote(bean.getNote());
                                        photoRequest.setLocalImagePath(bean.getImagePath());
                                        photoRequest.setImageType(bean.getImageType());
                                        photoRequest.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "BUILDING_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(7, reportID, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                    BeatImage bean = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 7);
                                    if (bean != null && bean.getImagePath() != null) {
                                        imagePath = bean.getImagePath();
                                        photoRequest.setImageNote(bean.getNote());
                                        photoRequest.setLocalImagePath(bean.getImagePath());
                                        photoRequest.setImageType(bean.getImageType());
                                        photoRequest.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(3, reportID, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                    BeatImage bean = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 3);
                                    if (bean != null && bean.getImagePath() != null) {
                                        imagePath = bean.getImagePath();
                                        photoRequest.setImageNote(bean.getNote());
                                        photoRequest.setLocalImagePath(bean.getImagePath());
                                        photoRequest.setImageType(bean.getImageType());
                                        photoRequest.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "OFFICE_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(5, reportID, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                    BeatImage bean = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 5);
                                    if (bean != null && bean.getImagePath() != null) {
                                        imagePath = bean.getImagePath();
                                        photoRequest.setImageNote(bean.getNote());
                                        photoRequest.setLocalImagePath(bean.getImagePath());
                                        photoRequest.setImageType(bean.getImageType());
                                        photoRequest.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "LEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(6, reportID, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                    BeatImage bean = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 6);
                                    if (bean != null && bean.getImagePath() != null) {
                                        imagePath = bean.getImagePath();
                                        photoRequest.setImageNote(bean.getNote());
                                        photoRequest.setLocalImagePath(bean.getImagePath());
                                        photoRequest.setImageType(bean.getImageType());
                                        photoRequest.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                    }
                                }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(9, reportID, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                    BeatImage bean = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 9);
                                    if (bean != null && bean.getImagePath() != null) {
                                        imagePath = bean.getImagePath();
                                        photoRequest.setImageNote(bean.getNote());
                                        photoRequest.setLocalImagePath(bean.getImagePath());
                                        photoRequest.setImageType(bean.getImageType());
                                        photoRequest.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                    }
                                }

                                // With an image, the upload is queued as request 143, the success
                                // toast shows, and the activity stays open. A return other than
                                // 101 closes the progress dialog at once. Without an image, the
                                // form data is cleared and the activity closes with the refresh
                                // flag.
                                if (!TextUtils.isEmpty(imagePath)) {
                                    int status = baseEngObj.addEngineRequest(143, photoRequest);
                                    if (status != 101) {
                                        dismissProgressDialogue();
                                    }
                                    CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                    AppUtil.clearFormData(feedbackFormType);
                                } else {
                                    dismissProgressDialogue();
                                    AppUtil.clearFormData(feedbackFormType);
                                    Intent intent = new Intent();
                                    intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                    setResult(RESULT_OK, intent);
                                    formUtil.backButtonClick();
                                }
                            } else if (result.getStatus() == 5050) {
                                // The dialog text reports the position as outside the boundary.
                                // Confirming resends the check-out with the previously sent data;
                                // declining only closes the dialog.
                                final Dialog dialog = new Dialog(FTTXOthersFeedbackFormActivity.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setContentView(R.layout.dialog_sndchck);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(true);
                                String msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "" + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                                ((TextView) dialog.findViewById(R.id.msg)).setText(msg);
                                dialog.show();
                                dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        formUtil.checkOutSelfBeatWithPreviousData();
                                    }
                                });
                                dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            } else if (result.getStatus() == 5023 || result.getStatus() == 5022) {
                                dismissProgressDialogue();
                                AppUtil.errorDialog(FTTXOthersFeedbackFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog d = (Dialog) v.getTag();
                                            AppUtil.logoutActivity(FTTXOthersFeedbackFormActivity.this, false);
                                            d.dismiss();
                                        }
                                    }
                                }, null, true);
                            } else if (result.getStatus() == 5007) {
                                dismissProgressDialogue();
                                CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                            } else {
                                dismissProgressDialogue();
                                CustomToast.showToast(FTTXOthersFeedbackFormActivity.this, result.getMessage());
                            }
                        } else {
                            dismissProgressDialogue();
                        }
                        break;
                    // Event 158 carries a PhotoRequest. On 5001 the local image row for its report
                    // id is deleted and the activity closes with the refresh flag. Any status
                    // other than 5001, 5022 and 5023, and any response code other than 100,
                    // reloads two FTTX templates from persistent JSON and closes the same way.
                    case 158:
                        dismissProgressDialogue();
                        ApiPacket packet = (ApiPacket) resp;
                        if (packet.respcode == 100) {
                            EmptyResponse2 response = (EmptyResponse2) packet.respBean;
                            if (response.getStatus() == 5001) {
                                PhotoRequest photoRequest = (PhotoRequest) packet.reqBean;
                                int reportId = photoRequest.getReportId();
                                formUtil.deleteSelfReportImageDetail(reportId);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();
                            } else if (response.getStatus() == 5023 || response.getStatus() == 5022) {
                                AppUtil.errorDialog(FTTXOthersFeedbackFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog d = (Dialog) v.getTag();
                                            AppUtil.logoutActivity(FTTXOthersFeedbackFormActivity.this, false);
                                            d.dismiss();
                                        }
                                    }
                                }, null, true);
                            } else {
                                CustomToast.showToast(FTTXOthersFeedbackFormActivity.this, response.getMessage());
                                // The temp keys written here have the shape formName + page +
                                // _TEMPLATE_TEMP_FTTXLEAD_DATA, with form name FTTXLEADOTHERS and
                                // pages 1 and 2. This overwrites any stored pages of that form
                                // with the persistent templates.
                                Gson gson = new Gson();
                                FormTemplateResponse response2 = gson.fromJson(SPref.getPersistentString("FTTXLEADOTHERS1"), FormTemplateResponse.class);
                                SPref.setFormTemplateTempData("FTTXLEADOTHERS1_TEMPLATE_TEMP_FTTXLEAD_DATA", response2.getTemplate());
                                FormTemplateResponse response3 = gson.fromJson(SPref.getPersistentString("FTTXLEADOTHERS2"), FormTemplateResponse.class);
                                SPref.setFormTemplateTempData("FTTXLEADOTHERS2_TEMPLATE_TEMP_FTTXLEAD_DATA", response3.getTemplate());
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }
                        } else {
                            Gson gson = new Gson();
                            FormTemplateResponse response2 = gson.fromJson(SPref.getPersistentString("FTTXLEADOTHERS1"), FormTemplateResponse.class);
                            SPref.setFormTemplateTempData("FTTXLEADOTHERS1_TEMPLATE_TEMP_FTTXLEAD_DATA", response2.getTemplate());
                            FormTemplateResponse response3 = gson.fromJson(SPref.getPersistentString("FTTXLEADOTHERS2"), FormTemplateResponse.class);
                            SPref.setFormTemplateTempData("FTTXLEADOTHERS2_TEMPLATE_TEMP_FTTXLEAD_DATA", response3.getTemplate());
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();

                        }
                        break;
                    // The FTTXLEAD page key is restored whatever the form type is. On 5001, only
                    // page 1's template is reset from its persistent JSON before closing, unlike
                    // event 158, which resets pages 1 and 2. 5050 offers a resend through
                    // checkOutFttxLeadSelfBeatWithPreviousData.
                    case 160:
                        ApiPacket outcomep = (ApiPacket) resp;
                        FormTemplateResponse.FormTemplate tempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempData.getWidgets());
                        mTemplateBean.setWidgets(mFormWidgetList);
                        if (outcomep.respcode == 100) {

                            ResultCodeResponse result = (ResultCodeResponse) outcomep.respBean;
                            if (result.getStatus() == 5001) {

                                SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                                poB.getReportId();
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                dismissProgressDialogue();
                                SPref.setFormTemplateTempData("FTTXLEADOTHERS1_TEMPLATE_TEMP_FTTXLEAD_DATA", new Gson().fromJson(SPref.getPersistentString("FTTXLEADOTHERS1"), FormTemplateResponse.class).getTemplate());
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();

                            } else if (result.getStatus() == 5050) {
                                final Dialog dialog = new Dialog(FTTXOthersFeedbackFormActivity.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setContentView(R.layout.dialog_sndchck);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(true);
                                String msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "" + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                                ((TextView) dialog.findViewById(R.id.msg)).setText(msg);
                                dialog.show();
                                dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        formUtil.checkOutFttxLeadSelfBeatWithPreviousData();
                                    }
                                });
                                dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            } else if (result.getStatus() == 5023 || result.getStatus() == 5022) {
                                dismissProgressDialogue();
                                AppUtil.errorDialog(FTTXOthersFeedbackFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog d = (Dialog) v.getTag();
                                            AppUtil.logoutActivity(FTTXOthersFeedbackFormActivity.this, false);
                                            d.dismiss();
                                        }
                                    }
                                }, null, true);
                            } else if (result.getStatus() == 5007) {
                                dismissProgressDialogue();
                                CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                            } else {
                                dismissProgressDialogue();
                                CustomToast.showToast(FTTXOthersFeedbackFormActivity.this, result.getMessage());
                            }
                        } else {
                            dismissProgressDialogue();
                        }
                        break;
                    // Event 143 carries an ImageUploadRequest as reqBean, and its report id
                    // selects the local image row to delete on 5001. A response code other than
                    // 100 only closes the progress dialog, leaving the activity open.
                    case 143:
                        dismissProgressDialogue();
                        ApiPacket apiPacket = (ApiPacket) resp;
                        if (apiPacket.respcode == 100) {
                            ApiResponse response = (StringResultResponse) apiPacket.respBean;
                            if (response.getStatus() == 5001) {
                                ImageUploadRequest req = (ImageUploadRequest) apiPacket.reqBean;
                                int reportId = req.getReportId();
                                formUtil.deleteSelfReportImageDetail(reportId);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();
                            } else if (response.getStatus() == 5023 || response.getStatus() == 5022) {
                                AppUtil.errorDialog(FTTXOthersFeedbackFormActivity.this, mResources.getString(R.string.alert_title),
                                        mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                    Dialog d = (Dialog) v.getTag();
                                                    AppUtil.logoutActivity(FTTXOthersFeedbackFormActivity.this, false);
                                                    d.dismiss();
                                                }
                                            }
                                        }, null, true);
                            } else {
                                CustomToast.showToast(FTTXOthersFeedbackFormActivity.this, response.getMessage());
                            }
                        }
                        break;
                    // 5050 offers a resend through checkOutPlannedBeatWithPreviousData. Any other
                    // outcome, including a null response bean, clears the form data and puts the
                    // whole packet in the result under KEY_CHECK_OUT_RESPONSE_FROM_FORM. It then
                    // closes with the refresh flag.
                    case 9:
                        dismissProgressDialogue();
                        ApiPacket ackPacket12 = (ApiPacket) resp;
                        ReminderValidityResponse reminderValidityResponse12 = (ReminderValidityResponse) ackPacket12.respBean;
                        if (reminderValidityResponse12 != null && reminderValidityResponse12.getStatus() == 5050) {
                            final Dialog dialog = new Dialog(FTTXOthersFeedbackFormActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);
                            String msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "" + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                            ((TextView) dialog.findViewById(R.id.msg)).setText(msg);
                            dialog.show();
                            dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    formUtil.checkOutPlannedBeatWithPreviousData();

                                }
                            });
                            dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            AppUtil.clearFormData(feedbackFormType);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            Bundle b = new Bundle();
                            ApiPacket out_Pacekt = (ApiPacket) resp;
                            ReminderValidityResponse response33 = (ReminderValidityResponse) out_Pacekt.respBean;
                            // The reminder visit count grows only when both the response and its
                            // result exist and the result is valid for reminder.
                            if (response33 != null && response33.getResult() != null && response33.getResult().getIsValidForReminder() == 1) {
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            }
                            b.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", out_Pacekt);
                            intent.putExtras(b);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();
                        }
                        break;
                    default:
                        dismissProgressDialogue();
                        break;
                }
            }
        } catch (Exception e) {
            dismissProgressDialogue();
            e.printStackTrace();
        }

    }



    /**
     * Redraws the current page. It resets the container and buttons and asks formUtil for the
     * page's template. It fills widget temp values from poB's last check-out comment, then builds
     * the views in the widgets' natural sort order. On page 1 it also wires the status dropdown
     * and fills the entity details.
     */
    private void showForm() {
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // Previous and next are hidden on every render. In forms-only mode submit is hidden too,
        // leaving save as the only way to finish the form.
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        if(!isFormsOnly){
            submitButton.setVisibility(View.VISIBLE);
        }else{
            submitButton.setVisibility(View.GONE);
        }

        // Returns null when no template is available for the type. In that case only a toast is
        // shown and the container stays empty.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();


            // The comment is read as "Field=value|Field=value". For "Status=Won|Remarks=none", the
            // widget "Status" gets "Won" (text between its first "=" and first "|"). "Remarks" has
            // no "|" after it and gets "none" (text to the end). A name is matched only as a whole
            // key, at the start or after a "|", so "Name" is not found in "Account Manager Name=".
            String comment = poB != null ? poB.getCheckedoutcomment() : null;
            if (comment != null && !poB.getCheckedoutcomment().equals("")) {
                comment = poB.getCheckedoutcomment();
                for (int i = 0; i < mFormWidgetList.size(); i++) {
                    if (("|" + comment).contains("|" + mFormWidgetList.get(i).getFieldDisplayName() + "=")) {
                        int startIndex = ("|" + comment).indexOf("|" + mFormWidgetList.get(i).getFieldDisplayName() + "=");
                        String tempComment = comment.substring(startIndex);
                        // A tail that contains a later | takes the value up to the first |; a tail
                        // without one takes the value to the end. A Checkbox value is split on
                        // commas; for example, A,B gives the ticked list [A, B].
                        if (tempComment.contains("|") && tempComment.contains("=")) {
                            if (mFormWidgetList.get(i).getWidgetType().equals("Checkbox")) {
                                int startInd = tempComment.indexOf('=');
                                int EndInd = tempComment.indexOf('|');
                                String temp = tempComment.substring(startInd + 1, EndInd);
                                String arr[] = temp.split(",");
                                ArrayList<String> list = new ArrayList<>();
                                for (int j = 0; j < arr.length; j++) {
                                    list.add(arr[j]);
                                }
                                mFormWidgetList.get(i).setTempValues(list);
                            } else {
                                int startI = tempComment.indexOf('=');
                                int EndI = tempComment.indexOf('|');
                                String tempVal = tempComment.substring(startI + 1, EndI);
                                mFormWidgetList.get(i).setTempValue(tempVal);
                            }
                        }

                        if (tempComment.contains("=") && !tempComment.contains("|")) {
                            if (mFormWidgetList.get(i).getWidgetType().equals("Checkbox")) {
                                int startInd = tempComment.indexOf('=');
                                int EndInd = tempComment.length();
                                String temp = tempComment.substring(startInd + 1, EndInd);
                                String arr[] = temp.split(",");
                                ArrayList<String> list = new ArrayList<>();
                                for (int j = 0; j < arr.length; j++) {
                                    list.add(arr[j]);
                                }
                                mFormWidgetList.get(i).setTempValues(list);
                            } else {
                                int startI = tempComment.indexOf('=');
                                int EndI = tempComment.length();
                                String tempVal = tempComment.substring(startI + 1, EndI);
                                mFormWidgetList.get(i).setTempValue(tempVal);
                            }
                        }
                    }
                }
            }

            // The listener reads mTemplateBean only when clicked, so it shows the info of whatever
            // page is on screen then.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.infoAlertDialog(FTTXOthersFeedbackFormActivity.this, mTemplateBean.getFormInfo());
                }
            });

            formUtil.setOptionValuesInArrayList(mFormWidgetList);

            TextView formNameView = (TextView) findViewById(R.id.form_template_name_tv);
            formNameView.setText(mTemplateBean.getTemplateName());
            // Sorting runs after the comment values are filled in, so the temp values travel with
            // their widgets into the sorted order used to build the views.
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
            // Page 1 has a fixed layout: tags 1 to 9 and 14 to 15 are cast to EditText, 11 and 13
            // to Spinner, and 12 to DateTimeItemView. Captions are tagged tv_12 and tv_13. This
            // code relies on that layout.
            if (formIndex == 1) {
                EditText accManagerNameView = containerLLView.findViewWithTag(1);
                EditText accManagerPhView = containerLLView.findViewWithTag(2);
                EditText buildingNameView = containerLLView.findViewWithTag(3);
                EditText buildingIdView = containerLLView.findViewWithTag(4);
                EditText buildingAddrsView = containerLLView.findViewWithTag(5);
                EditText cityNameView = containerLLView.findViewWithTag(6);
                EditText PinCodeView = containerLLView.findViewWithTag(7);
                EditText selfMobView = containerLLView.findViewWithTag(8);
                EditText selfEmailView = containerLLView.findViewWithTag(9);
                final Spinner spnr = containerLLView.findViewWithTag(11);
                final TextView followUpText = containerLLView.findViewWithTag("tv_12");
                final DateTimeItemView fd = containerLLView.findViewWithTag(12);

                final TextView lostneed = containerLLView.findViewWithTag("tv_13");
                final Spinner neednlost = containerLLView.findViewWithTag(13);

                EditText managerNameView = containerLLView.findViewWithTag(14);
                EditText managerPhView = containerLLView.findViewWithTag(15);

                // FollowUp (case ignored) shows the date and makes list item 11 mandatory, while
                // hiding tag 13's views and relaxing list item 12. Lost does the reverse. Any
                // other value hides both and makes both optional. Positions 11 and 12 count from
                // zero, so they are the twelfth and thirteenth widgets after sorting.
                spnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        if (spnr.getSelectedItem().toString().equalsIgnoreCase("FollowUp")) {
                            followUpText.setVisibility(View.VISIBLE);
                            fd.setVisibility(View.VISIBLE);
                            mFormWidgetList.get(11).setMandatory(true);
                            lostneed.setVisibility(View.GONE);
                            neednlost.setVisibility(View.GONE);
                            mFormWidgetList.get(12).setMandatory(false);

                        } else if (spnr.getSelectedItem().toString().equalsIgnoreCase("Lost")) {
                            followUpText.setVisibility(View.GONE);
                            fd.setVisibility(View.GONE);
                            mFormWidgetList.get(11).setMandatory(false);
                            lostneed.setVisibility(View.VISIBLE);
                            neednlost.setVisibility(View.VISIBLE);
                            mFormWidgetList.get(12).setMandatory(true);
                        } else {
                            followUpText.setVisibility(View.GONE);
                            fd.setVisibility(View.GONE);
                            mFormWidgetList.get(11).setMandatory(false);
                            lostneed.setVisibility(View.GONE);
                            neednlost.setVisibility(View.GONE);
                            mFormWidgetList.get(12).setMandatory(false);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // With a saved comment, visibility follows the pre-filled selection at once, using
                // the same rule as the listener. Without one, the follow-up date starts hidden and
                // optional, the tag 13 views keep their created state, and the entity details
                // below are filled in.
                if (poB != null && poB.getCheckedoutcomment() != null && !poB.getCheckedoutcomment().equals("")) {

                    if (spnr.getSelectedItem().toString().equalsIgnoreCase("FollowUp")) {
                        followUpText.setVisibility(View.VISIBLE);
                        fd.setVisibility(View.VISIBLE);
                        mFormWidgetList.get(11).setMandatory(true);
                        lostneed.setVisibility(View.GONE);
                        neednlost.setVisibility(View.GONE);
                        mFormWidgetList.get(12).setMandatory(false);

                    } else if (spnr.getSelectedItem().toString().equalsIgnoreCase("Lost")) {
                        followUpText.setVisibility(View.GONE);
                        fd.setVisibility(View.GONE);
                        mFormWidgetList.get(11).setMandatory(false);
                        lostneed.setVisibility(View.VISIBLE);
                        neednlost.setVisibility(View.VISIBLE);
                        mFormWidgetList.get(12).setMandatory(true);
                    } else {
                        followUpText.setVisibility(View.GONE);
                        fd.setVisibility(View.GONE);
                        mFormWidgetList.get(11).setMandatory(false);
                        lostneed.setVisibility(View.GONE);
                        neednlost.setVisibility(View.GONE);
                        mFormWidgetList.get(12).setMandatory(false);
                    }
                } else {

                    followUpText.setVisibility(View.GONE);
                    fd.setVisibility(View.GONE);
                    mFormWidgetList.get(11).setMandatory(false);

                    if (poB != null) {
                        String accountName = "";
                        // When both names are present the result is first, a space, then last.
                        // Otherwise whichever name is present is used, then the shop contact name;
                        // with none, the field is left blank.
                        if (TextUtils.isEmpty(poB.getFirstname()) || TextUtils.isEmpty(poB.getLastname())) {
                            if (!TextUtils.isEmpty(poB.getFirstname())) {
                                accountName = poB.getFirstname();
                            } else if (!TextUtils.isEmpty(poB.getLastname())) {
                                accountName = poB.getLastname();
                            } else if (!TextUtils.isEmpty(poB.getShopContactName())) {
                                accountName = poB.getShopContactName();
                            }
                        } else {
                            accountName = poB.getFirstname() + " " + poB.getLastname();
                        }
                        accManagerNameView.setText(accountName);
                        String accountPhone = "";
                        // The account phone field is always set to an empty string here.
                        accManagerPhView.setText(accountPhone);

                        if (!TextUtils.isEmpty(poB.getBuildinguid())) {
                            buildingIdView.setText(poB.getBuildinguid());
                        }

                        String builddingName = "";
                        // A null, empty or literal null building name is shown as a blank field.
                        if (poB.getBuildingname() == null) {
                            builddingName = "";
                        } else if (poB.getBuildingname().equals("null")) {
                            builddingName = "";
                        } else if (poB.getBuildingname().equals("")) {
                            builddingName = "";
                        } else {
                            builddingName = poB.getBuildingname();
                        }
                        buildingNameView.setText(builddingName);

                        if (!TextUtils.isEmpty(poB.getFullAddress())) {
                            buildingAddrsView.setText(poB.getFullAddress());
                        }

                        if (!TextUtils.isEmpty(poB.getCity())) {
                            cityNameView.setText(poB.getCity());
                        }

                        if (!TextUtils.isEmpty(poB.getPincode())) {
                            PinCodeView.setText(poB.getPincode());
                        }

                        if (!TextUtils.isEmpty(poB.getMobile())) {
                            selfMobView.setText(poB.getMobile());
                        }

                        if (!TextUtils.isEmpty(poB.getEmail())) {
                            selfEmailView.setText(poB.getEmail());
                        }
                    }

                }
            }


            // The freshly filled container replaces whatever the scroll view held, so the new page
            // appears scrolled from the top.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Shows an error dialog with the given message. Confirming moves formIndex to the given page,
     * points the controller at it and renders it so the user can complete it.
     */
    private void showIncompleteFormErrorMessage(String message, final int incompleteFormNumber) {
        AppUtil.errorDialog(FTTXOthersFeedbackFormActivity.this, mResources.getString(R.string.alert_title),
                message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog d = (Dialog) v.getTag();
                            d.dismiss();
                            formIndex = incompleteFormNumber;
                            formUtil.changeFormData(formIndex);
                            showForm();
                        }
                    }
                }, null, true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the factory reference, then empties and drops the widget list.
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
        // Registers this activity with the UI state machine only when no instance is held yet,
        // then keeps the soft keyboard hidden on every resume.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }
}
