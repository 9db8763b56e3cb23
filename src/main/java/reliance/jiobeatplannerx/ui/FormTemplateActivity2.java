/*
 * Runs a multi-page feedback form: it builds each page's widgets from a template, checks what the
 * user entered, keeps each page's answers in preferences, and on submit merges every page into one
 * key/value comment that goes out with a check-out request. Prev and Next validate the current
 * page, save it through FeedbackFormController, move formIndex by one and rebuild the views with
 * showForm. Save and Submit both go through handleSubmitButtonClick, which goes ahead only when
 * the current page is fully valid and then reloads every page from preferences. Server replies
 * arrive in handleEvent, which restores the current page's widget list, queues a photo upload when
 * a stored photo exists, and closes the screen with a refresh result.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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

import app.config.FormStatus;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.BareResponseTwo;
import reliance.jiobeatplannerx.beans.network.CountResponse2;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.PhotoUploadRequest2;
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
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;

/**
 * The handlers below share state: formIndex, mTemplateBean and mFormWidgetList describe the page
 * on screen, except in the span where handleSubmitButtonClick has put the merged widgets of every
 * page into mFormWidgetList.
 */
public class FormTemplateActivity2 extends BaseActivity {
    private final String TAG = FormTemplateActivity2.class.getSimpleName();
    /**
     * Set from DynamicUiFactory.getInstance in onCreate; its only use is the init check there, and
     * onDestroy drops the reference.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    private Button saveButton, submitButton, prevButton, nextButton;
    /**
     * Built in onCreate from the form type, form object, starting page and engine; it loads
     * templates, creates widgets, saves pages, switches pages and makes the check-out calls.
     */
    FeedbackFormController formUtil;
    PlannerStore poB;
    ScrollView scrollView;
    LinearLayout containerLLView, form_template_save_submit_ll;
    TextView info = null;
    TextView close = null;
    /**
     * One-based page number. onCreate sets it to 1, Prev and Next move it by one, and the
     * incomplete-page dialog can jump it to a given page; showForm compares it with
     * formObj.getFormPages() to decide which buttons show.
     */
    int formIndex;
    FormList.FormData2 formObj;
    /**
     * Holds one of eight literals set in onCreate, or null when no known extra is present. The
     * code below compares it with == against the same literals, and these match because identical
     * compile-time string constants are the same object in Java.
     */
    String feedbackFormType;
    /**
     * Template of the page on screen, replaced each time showForm runs; submit writes its status
     * and widgets, and server replies put the stored page widgets back into it.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Widgets of the current page, taken from mTemplateBean and sorted in showForm.
     * handleSubmitButtonClick fills it for a while with every page's widgets and puts the current
     * page back on most paths.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * The save path passes isFromEdit to saveFormData; isFollowup and isFormsOnly hide the Submit
     * button on the last page.
     */
    boolean isFromEdit = false, isFollowup = false, isFormsOnly=false;
    /**
     * The subject of the visit comes from the intent; onCreate sets at most one of poB, storeInfo,
     * placeX and locationX, picked by the first extra that is present.
     */
    PlaceResult placeX;
    StoreVisitRecord locationX;
    BeatStore storeInfo;

    /**
     * Reads each widget's view, copies the entered value into the widget's temp value and returns
     * a status. Save and the page moves pass (true, false): blank mandatory fields are allowed and
     * give INCOMPLETE_AND_SAVED, but a format error gives INVALID. Submit passes (false, true):
     * any blank mandatory field or format error gives INVALID, and most messages go onto the
     * fields as errors instead of toasts. The loop stops at the first widget that makes the result
     * INVALID.
     */
    private FormStatus handleFormValidation(boolean isMandatoryCheckRequired, boolean isScrollRequired) {
        // The result starts as fully valid; only the checks at the end of each loop pass can lower
        // it.
        FormStatus status = FormStatus.VALID_AND_SAVED;
        boolean isEmptyMandatoryElementFound = false;
        boolean isErrorFound = false;
        // Widgets are read in list order, and each view is found in the container by a tag equal
        // to the widget's order, so orders must be unique within a page; a widget type not listed
        // in the switch is skipped.
        for (FormWidget formWidget : mFormWidgetList) {
            switch (formWidget.getWidgetType()) {
                case "DropDown":
                    Spinner spinner1 = (Spinner) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    // An empty selected item counts as blank only for a mandatory, active widget;
                    // in every other case the selection text becomes the temp value, even when it
                    // is empty.
                    if (formWidget.isMandatory() && spinner1.getSelectedItem().toString().length() == 0&&formWidget.isActive()) {
                        // Puts the error on the TextView of the selected row when that row is laid
                        // out, and falls back to a toast when it is not.
                        if (spinner1.getSelectedView() != null) {
                            ((TextView) spinner1.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName());
                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName(), false, isMandatoryCheckRequired);
                        }
                        isEmptyMandatoryElementFound = true;
                    } else {
                        // Stores the selected text for optional or inactive widgets too, an empty
                        // selection included.
                        formWidget.setTempValue(spinner1.getSelectedItem().toString());
                    }
                    break;
                case "TextBox":
                    try {
                        EditText etd = (EditText) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                        // A mandatory, active, empty text box has its temp value cleared, so no
                        // earlier value stays on the widget.
                        if (formWidget.isMandatory() && etd.getText().toString().length() == 0&&formWidget.isActive()) {
                            formWidget.setTempValue("");
                            if (isScrollRequired) {
                                etd.setFocusable(true);
                                etd.setError(getString(R.string.field_cannot_empty));
                            } else {
                                // Outside submit a blank field is reported by toast, and the
                                // tolerance flag is handed to the controller as the third
                                // argument.
                                formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isMandatoryCheckRequired);
                            }
                            isEmptyMandatoryElementFound = true;
                        } else {
                            // A filled or optional box is checked by validation type: email first,
                            // then phone, then the ORNNO field when mandatory; any other field
                            // stores its text unchanged.
                            if (formWidget.getValidationType().equals("email")) {
                                if (!AppUtil.isValidMail(etd.getText().toString())) {
                                    // An invalid email fails only when something was typed or the
                                    // field is mandatory, so an optional blank email is stored as
                                    // empty text.
                                    if (!etd.getText().toString().trim().equals("") || formWidget.isMandatory()) {
                                        if (isScrollRequired) {
                                            etd.setFocusable(true);
                                            etd.setError(getString(R.string.invalid_email));
                                        } else
                                            formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                        isErrorFound = true;
                                    } else {
                                        formWidget.setTempValue(etd.getText().toString());
                                    }
                                } else {
                                    formWidget.setTempValue(etd.getText().toString());
                                }
                            } else if (formWidget.getValidationType().equals("phone")) {
                                int i = etd.getText().toString().trim().length();
                                // The two bounds together demand exactly 10 characters after
                                // trimming: 10 passes, while 9 or 11 raise an error. The
                                // EditTextBox and TextAreaBig phone checks below accept 10 to 20
                                // instead.
                                if (i <= 10 && i >= 10) {
                                    formWidget.setTempValue(etd.getText().toString());
                                } else {
                                    if (isScrollRequired) {
                                        etd.setFocusable(true);
                                        etd.setError("Invalid " + formWidget.getFieldDisplayName());
                                    } else
                                        formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                    isErrorFound = true;
                                }
                            } else if (formWidget.getFieldName().equalsIgnoreCase("ORNNO") && formWidget.isMandatory()) {
                                int i = etd.getText().toString().trim().length();
                                if (i == 12) {
                                    String ornStartString = etd.getText().toString().substring(0, 2);
                                    if (ornStartString.equalsIgnoreCase("NO")) {
                                        formWidget.setTempValue(etd.getText().toString());
                                    } else {
                                        if (isScrollRequired) {
                                            etd.setFocusable(true);
                                            etd.setError("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ");
                                        } else
                                            formUtil.showToastMessage("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ", false, false);
                                        isErrorFound = true;
                                    }
                                } else if (i < 12) {
                                    if (isScrollRequired) {
                                        etd.setFocusable(true);
                                        etd.setError("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ");
                                    } else {
                                        formUtil.showToastMessage("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ", false, false);
                                    }
                                    isErrorFound = true;
                                } else {
                                    if (isScrollRequired) {
                                        etd.setFocusable(true);
                                        etd.setError("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ");
                                    } else {
                                        formUtil.showToastMessage("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ", false, false);
                                    }
                                    isErrorFound = true;
                                }
                            } else {
                                formWidget.setTempValue(etd.getText().toString());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading this widget, such as a view of another type
                        // or no view at all, is logged, and the widget is skipped without touching
                        // the status flags.
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;
                case "EditTextBox":
                    // The typed text lives in the child with id cet inside the custom field view.
                    EditTextFieldView editTextFieldView = (EditTextFieldView) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    EditText cet = (EditText) editTextFieldView.findViewById(R.id.cet);
                    // Values are copied only for mandatory, active widgets; an optional
                    // EditTextBox keeps whatever temp value it already had.
                    if (formWidget.isMandatory() && formWidget.isActive()) {
                        if (cet.getText().toString().trim().length() == 0) {
                            if (isScrollRequired) {
                                cet.setFocusable(true);
                                cet.setError(getString(R.string.field_cannot_empty));
                            } else
                                formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isMandatoryCheckRequired);
                            isEmptyMandatoryElementFound = true;
                        } else {
                            if (formWidget.getValidationType().equals("phone")) {
                                int i = cet.getText().toString().trim().length();
                                // A trimmed length from 10 to 20 inclusive passes; 9 or 21
                                // characters set an error.
                                if (i <= 20 && i >= 10) {
                                    formWidget.setTempValue(cet.getText().toString());
                                } else {
                                    isErrorFound = true;
                                    if (isScrollRequired) {
                                        cet.setFocusable(true);
                                        cet.setError("Invalid " + formWidget.getFieldDisplayName());
                                    } else
                                        formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                }
                            } else
                                formWidget.setTempValue(cet.getText().toString());
                        }
                    }
                    break;
                case "Checkbox":
                    // Each option's CheckBox is found by the option text, an underscore and the
                    // widget order; for example, option Red on widget 3 is looked up under Red_3.
                    ArrayList<String> checkArray = formWidget.getWidgetValuesArray();
                    ArrayList<String> checkedItemArray = new ArrayList<>();
                    boolean isAnyChecked = false;
                    for (String x : checkArray) {
                        CheckBox checkBox = (CheckBox) containerLLView.findViewWithTag(x + "_" + formWidget.getWidgetOrder());
                        if (checkBox != null) {
                            if (checkBox.isChecked()) {
                                checkedItemArray.add(checkBox.getText().toString());
                                isAnyChecked = true;
                            }
                        }
                    }
                    // With nothing ticked, the earlier temp values stay in place. Only submit
                    // turns a mandatory, active widget into an error, and it counts as a format
                    // error, not a blank field.
                    if (isAnyChecked) {
                        // Replaces the temp values with the labels of the ticked boxes, in option
                        // order.
                        formWidget.setTempValues(checkedItemArray);
                    } else {
                        if (isScrollRequired && formWidget.isMandatory() && formWidget.isActive()) {
                            Toast.makeText(this, getString(R.string.checkbox_error) + " : " + formWidget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                            isErrorFound = true;
                        }
                    }
                    break;
                case "TextAreaBig":
                    EditText bigTextView = (EditText) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    // As with EditTextBox, an optional TextAreaBig is not copied; blank mandatory
                    // text clears the temp value, and the phone rule accepts 10 to 20 trimmed
                    // characters.
                    if (formWidget.isMandatory() && formWidget.isActive()) {
                        if (bigTextView.getText().toString().trim().length() == 0) {
                            formWidget.setTempValue("");
                            if (isScrollRequired) {
                                bigTextView.setFocusable(true);
                                bigTextView.setError(getString(R.string.field_cannot_empty));
                            } else
                                formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isMandatoryCheckRequired);
                            isEmptyMandatoryElementFound = true;
                        } else if (formWidget.getValidationType().equals("phone")) {
                            int i = bigTextView.getText().toString().trim().length();
                            if (i >= 10 && i <= 20) {
                                formWidget.setTempValue(bigTextView.getText().toString());
                            } else {
                                if (isScrollRequired) {
                                    bigTextView.setFocusable(true);
                                    bigTextView.setError("Invalid " + formWidget.getFieldDisplayName());
                                } else
                                    formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                isErrorFound = true;
                            }
                        } else
                            formWidget.setTempValue(bigTextView.getText().toString());
                    }
                    break;
                case "Radio":
                    RadioButton bt;
                    RadioGroup radioGroup = (RadioGroup) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    String value = null;
                    // The checked id is looked up inside the group; when nothing is checked the
                    // lookup finds no button and the value stays null.
                    if ((bt = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId())) != null) {
                        value = bt.getText().toString();
                    }
                    // A mandatory, active radio group with no choice shows a toast and, on submit,
                    // also marks a button inside the group; otherwise the chosen text, or null,
                    // becomes the temp value.
                    if (formWidget.isMandatory() && TextUtils.isEmpty(value)&&formWidget.isActive()) {
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName(), false, isMandatoryCheckRequired);
                        if (isScrollRequired) {
                            ((RadioButton) radioGroup.findViewById(101)).setError(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName());
                        }
                        isEmptyMandatoryElementFound = true;
                    } else
                        formWidget.setTempValue(value);
                    break;
                case "Date":
                    // The date and time are read from two TextViews inside the custom date-time
                    // view and joined with a space.
                    DateTimeItemView dateTimeItemView = (DateTimeItemView) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    TextView tv1 = (TextView) dateTimeItemView.findViewById(R.id.datetv);
                    TextView tv2 = (TextView) dateTimeItemView.findViewById(R.id.timetv);
                    String date = null;
                    String time = null;
                    if (tv1 != null) {
                        date = tv1.getText().toString();
                    }
                    if (tv2 != null) {
                        time = tv2.getText().toString();
                    }
                    date = date + " " + time;
                    Date newDate = null;
                    // The pattern is day-month-year, then hour in 24-hour form and minute.
                    DateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    try {
                        newDate = format.parse(date + " " + date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // For a mandatory date, a parsed value at or before the current time shows a
                    // toast and counts as a blank mandatory field; when parsing fails, newDate
                    // stays null and this check is skipped.
                    if (formWidget.isMandatory() && newDate != null && newDate.getTime() <= System.currentTimeMillis()) {
                        CustomToast.showToast(this, "Select date time greater then current date time.");
                        isEmptyMandatoryElementFound = true;
                    }
                    if (formWidget.isMandatory() && TextUtils.isEmpty(date)) {
                        formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isMandatoryCheckRequired);
                        isEmptyMandatoryElementFound = true;
                    } else
                        formWidget.setTempValue(date);
                    break;
            }
            // The status is decided after each widget. With tolerance on (save and page moves),
            // only a format error stops the loop with INVALID; a blank mandatory field gives
            // INCOMPLETE_AND_SAVED and lets the loop go on, so a later format error still wins.
            // Without tolerance (submit), either kind stops with INVALID. Example: a save with a
            // blank mandatory field 2 and a bad email at field 5 ends INVALID.
            if (isMandatoryCheckRequired && isErrorFound) {
                status = FormStatus.INVALID;
                break;
            } else if (!isMandatoryCheckRequired && (isErrorFound || isEmptyMandatoryElementFound)) {
                status = FormStatus.INVALID;
                break;
            } else if (isMandatoryCheckRequired && !isErrorFound && isEmptyMandatoryElementFound)
                status = FormStatus.INCOMPLETE_AND_SAVED;
        }
        return status;
    }

    /**
     * Saves the current page through the controller when validation allows it, meaning
     * VALID_AND_SAVED or INCOMPLETE_AND_SAVED, then shows a success toast; an INVALID page is not
     * saved, and only the validation messages are shown.
     */
    private void handleSaveButtonClick() {
        FormStatus formStatus = handleFormValidation(true, false);
        if (formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED) {
            // The save path passes isFromEdit from the intent, while the page-move listeners
            // always pass true.
            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
        }
    }

    /**
     * Shared by the Save button (saveForm true) and the Submit button (false). It runs the strict
     * validation and records the result on the page template. Only for a valid page does it go on
     * to store the page, merge every page, build the key/value comment, and then either save it or
     * ask for confirmation and check out.
     */
    private void handleSubmitButtonClick(boolean saveForm) {
        FormStatus formStatus = handleFormValidation(false, true);
        mTemplateBean.setStatus(formStatus);
        if (formStatus == FormStatus.VALID_AND_SAVED) {
            mTemplateBean.setWidgets(mFormWidgetList);
            // Stores this page under form name, page number and a suffix for the form type; for
            // example, form name F on page 2 of a LEAD_DETAILS form uses the key
            // F2_TEMPLATE_TEMP_LEAD_DATA. The merge loop below builds its keys the same way.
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
            } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", mTemplateBean);
            }
            // A copy of the current page's widgets is kept so the page can be put back after the
            // merged list has been used.
            ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            mFormWidgetList.clear();
            boolean fincomplete = false;
            String fName = "";
            int i1 = 0;
            FormTemplateResponse.FormTemplate temp = null;
            // Reads pages 1 to formPages in order; page 1's widgets keep their orders and later
            // pages are renumbered to follow on. Example: 7 widgets from page 1 give page 2's
            // first widget order 8, its second order 9, and so on. A page whose stored status is
            // not VALID_AND_SAVED is left out and flagged; if several are, the last one found is
            // reported.
            for (int x = 1; x <= formObj.getFormPages(); x++) {
                if (feedbackFormType == "BUILDING_DETAILS") {
                    temp = SPref.getFormTemplateTempData(formObj.getFormName() + x + "_TEMPLATE_TEMP_BUILDING_DATA");
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    temp = SPref.getFormTemplateTempData(formObj.getFormName() + x + "_TEMPLATE_TEMP_PLACE_DATA");
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    temp = SPref.getFormTemplateTempData(formObj.getFormName() + x + "_TEMPLATE_TEMP_LOCATION_DATA");
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    temp = SPref.getFormTemplateTempData(formObj.getFormName() + x + "_TEMPLATE_TEMP_PLANNED_DATA");
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    temp = SPref.getFormTemplateTempData(formObj.getFormName() + x + "_TEMPLATE_TEMP_OFFICE_DATA");
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    temp = SPref.getFormTemplateTempData(formObj.getFormName() + x + "_TEMPLATE_TEMP_CHANNEL_DATA");
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    temp = SPref.getFormTemplateTempData(formObj.getFormName() + x + "_TEMPLATE_TEMP_LEAD_DATA");
                } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                    temp = SPref.getFormTemplateTempData(formObj.getFormName() + x + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                }
                if (temp.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> widgetList = new ArrayList<>();
                    if (x == 1) {
                        widgetList.addAll(temp.getWidgets());
                    } else {
                        int i = mFormWidgetList.size() + 1;
                        for (FormWidget w : temp.getWidgets()) {
                            w.setWidgetOrder(i);
                            i = i + 1;
                        }
                        widgetList.addAll(temp.getWidgets());
                    }
                    // The merged list grows page by page, so its size before each page sets where
                    // that page's numbering starts.
                    mFormWidgetList.addAll(widgetList);
                } else {
                    fincomplete = true;
                    fName = temp.getTemplateName();
                    i1 = x;
                }
            }
            // Any incomplete page stops the submit; the dialog's OK button jumps to that page.
            if (fincomplete) {
                String msg = fName + " is incomplete";
                showIncompleteFormErrorMessage(msg, i1);
            } else {
                boolean is_follow_required = false;
                String followUpDate = "";
                String ornNo = "";
                String reasonLost="";
                // LinkedHashMap keeps insertion order, so the comment lists the business type
                // first and then each field in merged widget order; a repeated display name keeps
                // its first position but takes the later value.
                AbstractMap<String, String> map = new LinkedHashMap<>();
                String leadStatus = "";
                // The business type entry is filled from the form's display name.
                map.put(getString(R.string.key_business_type), formObj.getDisplayName());
                boolean isWon = false;
                boolean isLost = false;
                for (FormWidget formWidget : mFormWidgetList) {
                    // Checkbox values are joined with commas, so [A, B] becomes A,B; no ticked
                    // values give an empty string.
                    if (formWidget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        try {
                            ArrayList<String> tempValue = formWidget.getTempValues();
                            StringBuilder value = null;
                            if (tempValue != null && tempValue.size() > 0) {
                                value = new StringBuilder();
                                for (String val : tempValue) {
                                    value.append(val);
                                    value.append(",");
                                }
                            }
                            // The substring drops the comma added after the last value.
                            if (value != null)
                                map.put(formWidget.getFieldDisplayName(), value.toString().substring(0, value.length() - 1));
                            else
                                map.put(formWidget.getFieldDisplayName(), "");
                        } catch (Exception ex) {
                            FileLogger.error(TAG, "Exception is " + ex, true);
                        }
                    } else if (TextUtils.isEmpty(formWidget.getTempValue())) {
                        map.put(formWidget.getFieldDisplayName(), "");
                    } else {
                        map.put(formWidget.getFieldDisplayName(), formWidget.getTempValue());
                        // The flags below are set while walking the list, so Follow-Up Date, ORN
                        // No. and the loss reason are captured only when their widgets come after
                        // the Status widget.
                        if (formWidget.getFieldDisplayName().equalsIgnoreCase("Status")) {
                            if (formWidget.getTempValue().equalsIgnoreCase("FollowUp")) {
                                is_follow_required = true;
                            } else if (formWidget.getTempValue().equalsIgnoreCase("Won")) {
                                isWon = true;
                            } else if (formWidget.getTempValue().equalsIgnoreCase("Lost")) {
                                isLost = true;
                            }
                        }
                        if (is_follow_required && formWidget.getFieldDisplayName().equalsIgnoreCase("Follow-Up Date")) {
                            try {
                                followUpDate = formWidget.getTempValue();
                                String date[] = followUpDate.split(" ")[0].trim().split("-");
                                // Turns a day-month-year and hour:minute value into
                                // year-month-day, a T, the time and :00 seconds, so DD-MM-YYYY
                                // hh:mm becomes YYYY-MM-DDThh:mm:00. A value without those parts
                                // throws and is caught, which leaves the raw value in
                                // followUpDate.
                                followUpDate = date[2] + "-" + date[1] + "-" + date[0] + "T" + followUpDate.split(" ")[1].trim() + ":00";
                            } catch (Exception pe) {
                                pe.printStackTrace();
                            }
                        } else if (isWon && formWidget.getFieldDisplayName().equalsIgnoreCase("ORN No.")) {
                            ornNo = formWidget.getTempValue();
                        } else if (isLost && formWidget.getFieldDisplayName().equalsIgnoreCase("Reason (Customer Acquisition Loss)")) {
                            reasonLost = formWidget.getTempValue();
                        }
                        // Status maps Won to 0003, Lost to 0004 and any other non-empty value to
                        // 0005; an empty Status leaves leadStatus empty, because empty values
                        // never reach this branch.
                        if (formWidget.getFieldDisplayName().equalsIgnoreCase("Status")) {
                            if (formWidget.getTempValue().equals("Won")) {
                                leadStatus = "0003";
                            } else if (formWidget.getTempValue().equals("Lost")) {
                                leadStatus = "0004";
                            } else {
                                leadStatus = "0005";
                            }
                        }
                    }
                }
                // The last stored location is read now and passed to the check-out call inside the
                // confirm listener.
                final double lat = SPref.getLastLatitude();
                final double lng = SPref.getLastLongitude();
                final String outString = AppUtil.convertFormDataInKeyValuePair(map);
                // If the joined key/value string is longer than the stored limit, nothing is saved
                // or submitted; the current page is put back and a toast is shown.
                if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(FormTemplateActivity2.this, getString(R.string.comment_size_exceed));
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                    mTemplateBean.setWidgets(mFormWidgetList);
                } else {
                    // These final copies exist because the anonymous confirm listener can capture
                    // only effectively final locals.
                    final boolean finalIs_follow_required = is_follow_required;
                    final String finalFollowUpDate = followUpDate;
                    final String finalLeadStatus = leadStatus;
                    final String finalOrnNo = ornNo;
                    final String finalReasonLost=reasonLost;
                    if (saveForm) {
                        // Save stores this form's comment under the type, a dash and the display
                        // name. That is the same key shape the confirm listener reads back for
                        // each name listed under the type's -val key. It then puts the page back
                        // and saves the page itself.
                        SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);

                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(currentPageWidgets);
                        mTemplateBean.setWidgets(mFormWidgetList);
                        // handleSaveButtonClick validates the restored page again with tolerance
                        // on before saving it.
                        handleSaveButtonClick();

                    } else {
                        // Submit asks for confirmation first; nothing is sent until the user
                        // confirms.
                        AppUtil.showJioLinkLeadFormSubmitConfirmAlert(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After a tilde, appends the stored comment of each form named in
                                // the comma-separated list under the type's -val key. For example,
                                // outString X with names a,b that hold P and an empty string gives
                                // X~P~, which the next step trims to X~P.
                                String formName[] = SPref.getString(feedbackFormType + "-val").split(",");
                                StringBuilder stringBuilderFormData = new StringBuilder(outString);
                                for (int x = 0; x < formName.length; x++) {
                                    stringBuilderFormData.append("~");
                                    stringBuilderFormData.append(SPref.getString(feedbackFormType + "-" + formName[x]));
                                }
                                String formData = stringBuilderFormData.toString();
                                // Only one trailing tilde is removed, so an empty entry earlier in
                                // the list still leaves ~~ in the middle.
                                if (formData.charAt(formData.length() - 1) == '~') {
                                    formData = formData.substring(0, formData.length() - 1);
                                }
                                // PLANNED_DETAILS checks out with the store taken from the intent;
                                // every other type goes through the self-beat call below.
                                if (feedbackFormType == "PLANNED_DETAILS") {
                                    formUtil.checkOutPlannedBeat(storeInfo, formData, lat, lng);
                                } else {
                                    BaseBean baseBean = null;
                                    // poB comes first: when it is present, it is used only for
                                    // types 1, 3, 4, 8 and 15, and any other type leaves baseBean
                                    // null without trying placeX, locationX or storeInfo.
                                    if (poB != null) {
                                        if (poB.getType() == 1 || poB.getType() == 3 || poB.getType() == 4 || poB.getType() == 8 || poB.getType() == 15) {
                                            baseBean = poB;
                                        }
                                    } else if (placeX != null) {
                                        baseBean = placeX;
                                    } else if (locationX != null) {
                                        baseBean = locationX;
                                    } else if (storeInfo != null) {
                                        baseBean = storeInfo;
                                    }
                                    int result = formUtil.checkOutJioLinkLeadSelfBeat(formData, lat, lng, baseBean, finalIs_follow_required, finalFollowUpDate, finalLeadStatus, "", poB.getLeadtype(), finalOrnNo,finalReasonLost, "", "", "", "");
                                    if (result != 101) {
                                        // Unless the result is 101, the merged list is replaced by
                                        // the current page's widgets, except on page 1.
                                        if (formIndex != 1) {
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(currentPageWidgets);
                                            mTemplateBean.setWidgets(mFormWidgetList);
                                        }
                                    }
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel restores the current page's widgets and then closes the
                                // dialog passed as the view tag.
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(currentPageWidgets);
                                mTemplateBean.setWidgets(mFormWidgetList);
                                if (v.getTag() != null && (v.getTag() instanceof Dialog)) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Builds the scrolling container, finds the buttons and the info and close icons, shows page 1
     * and then wires the listeners. showForm needs the buttons and the info view already found,
     * because it sets their visibility and the info click handler.
     */
    private void initCreate() {
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(params);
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
        showForm();
        // Save does more than store the page: it runs the full submit pipeline with saveForm true,
        // so it needs a fully valid page and complete earlier pages.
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
        // The close icon and the back key follow one rule: leave at once when the controller
        // reports the current page as saved, otherwise show the exit warning.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (formUtil.isCurrentPageSaved()) {
                    formUtil.backButtonClick();
                } else {
                    formUtil.showExitWarning();
                }
            }
        });
        // Moving back validates with tolerance, saves the page with the edit flag set, lowers
        // formIndex, lets the controller switch to that page and rebuilds the views; an INVALID
        // page blocks the move.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormStatus buttonStatus = handleFormValidation(true, false);
                if (buttonStatus == FormStatus.INCOMPLETE_AND_SAVED || buttonStatus == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(buttonStatus, mFormWidgetList, true);
                    formIndex--;
                    // changeFormData has to run before showForm, because showForm asks the
                    // controller for the current page's template with only the form type.
                    formUtil.changeFormData(formIndex);
                    showForm();
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }
            }
        });
        // Next works like Prev but moves one page forward; it is hidden on the last page, which
        // keeps formIndex within formPages.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormStatus buttonStatus1 = handleFormValidation(true, false);
                if (buttonStatus1 == FormStatus.INCOMPLETE_AND_SAVED || buttonStatus1 == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(buttonStatus1, mFormWidgetList, true);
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
     * Rebuilds the views for formIndex. It clears the container, scrolls to the top, sets the
     * buttons, loads the page template from the controller, prefills values from the store's
     * earlier check-out comment and creates the widgets; on page 1 it also applies the show and
     * hide rules driven by the status field.
     */
    private void showForm() {
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // Button layout: Prev is hidden on page 1. The last page hides Next and shows Save, with
        // Submit shown unless the screen was opened for follow-up or forms only. Pages before the
        // last hide Save and Submit and show Next.
        if (formIndex == 1) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
        if (formIndex == formObj.getFormPages()) {
            nextButton.setVisibility(View.GONE);
            if(isFollowup||isFormsOnly) {
                submitButton.setVisibility(View.GONE);
            }else{
                submitButton.setVisibility(View.VISIBLE);
            }
            saveButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }
        // The controller picks the template for the page last passed to changeFormData; only the
        // form type is given here.
        FormTemplateResponse.FormTemplate formdata = formUtil.getFormTemplateData(feedbackFormType);
        mTemplateBean = formdata;
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            // Prefill reads the earlier comment. For each widget whose display name occurs in it,
            // the value runs from the first = after that name to the first | after it, or to the
            // end when no | follows. Example: with the comment Name=abc|City=xyz, Name gets abc
            // and City gets xyz.
            String customerData = poB != null ? poB.getCheckedoutcomment() : null;
            if(customerData!=null&&!customerData.equals("")) {
                    for (int i = 0; i < mFormWidgetList.size(); i++) {
                String comment = "";
                        if(customerData.contains(
                                mFormWidgetList.get(i).getFieldDisplayName())){
                    comment = customerData.substring(customerData.indexOf(mFormWidgetList.get(i).getFieldDisplayName()));
                    if(comment.contains("|")&&comment.contains("="))
                        mFormWidgetList.get(i).setTempValue(comment.substring(comment.indexOf('=') + 1, comment.indexOf('|')));
                     if(comment.contains("=")&&!comment.contains("|"))
                            mFormWidgetList.get(i).setTempValue(comment.substring(comment.indexOf('=') + 1, comment.length()));
                }
                    }
            }
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the form info text; the listener reads mTemplateBean at click time, so
                    // it uses the page on screen then.
                    AppUtil.infoAlertDialog(FormTemplateActivity2.this, mTemplateBean.getFormInfo());
                }
            });
            // Option lists are prepared and the widgets sorted before the controller creates
            // views, because handleFormValidation later finds each view by a tag equal to its
            // widget order.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView name_tv = (TextView) findViewById(R.id.form_template_name_tv);
            name_tv.setText(mTemplateBean.getTemplateName());
            // Sorting uses FormWidget's natural order, which sets both the view order and the list
            // positions that the page-1 status listener edits.
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
            // The casts below need page 1 to hold a fixed layout: tags 1 to 3 are TextViews, tag 4
            // is the status spinner, tag 5 a spinner, tag 6 a date-time view and tag 7 a text
            // view, and each of 5 to 7 has a label tagged tv_5 to tv_7.
            if (formIndex == 1) {
                TextView tv11 = (TextView) containerLLView.findViewWithTag(1);
                TextView tv22 = (TextView) containerLLView.findViewWithTag(2);
                TextView tv33 = (TextView) containerLLView.findViewWithTag(3);
                Spinner status = (Spinner) containerLLView.findViewWithTag(4);
                TextView tv5 = (TextView) containerLLView.findViewWithTag("tv_5");
                Spinner futureAppointment = (Spinner) containerLLView.findViewWithTag(5);
                TextView tv6 = (TextView) containerLLView.findViewWithTag("tv_6");
                DateTimeItemView followUpDate = (DateTimeItemView) containerLLView.findViewWithTag(6);
                TextView tv7 = (TextView) containerLLView.findViewWithTag("tv_7");
                TextView ornNo = (TextView) containerLLView.findViewWithTag(7);
                // The starting visibility follows the current status: Won shows only the view
                // tagged 7, Lost only the spinner tagged 5, FollowUp only the date-time view, and
                // anything else hides all three. Mandatory flags are not changed here.
                if (status.getSelectedItem().toString().equals("Won")) {
                    tv7.setVisibility(View.VISIBLE);
                    ornNo.setVisibility(View.VISIBLE);
                    tv6.setVisibility(View.GONE);
                    followUpDate.setVisibility(View.GONE);
                    tv5.setVisibility(View.GONE);
                    futureAppointment.setVisibility(View.GONE);
                } else if (status.getSelectedItem().toString().equals("Lost")) {
                    tv7.setVisibility(View.GONE);
                    ornNo.setVisibility(View.GONE);
                    tv6.setVisibility(View.GONE);
                    followUpDate.setVisibility(View.GONE);
                    tv5.setVisibility(View.VISIBLE);
                    futureAppointment.setVisibility(View.VISIBLE);
                } else if (status.getSelectedItem().toString().equals("FollowUp")) {
                    tv7.setVisibility(View.GONE);
                    ornNo.setVisibility(View.GONE);
                    tv6.setVisibility(View.VISIBLE);
                    followUpDate.setVisibility(View.VISIBLE);
                    tv5.setVisibility(View.GONE);
                    futureAppointment.setVisibility(View.GONE);
                } else {
                    tv7.setVisibility(View.GONE);
                    ornNo.setVisibility(View.GONE);
                    tv6.setVisibility(View.GONE);
                    followUpDate.setVisibility(View.GONE);
                    tv5.setVisibility(View.GONE);
                    futureAppointment.setVisibility(View.GONE);
                }
                // On a status change, the listener also resets the widgets at list positions 4, 5
                // and 6, which match the views tagged 5, 6 and 7 only when the sorted list holds
                // page 1 in tag order from 1. Won: 6 becomes mandatory, 4 is cleared, 5 takes the
                // store's assigned date-time. Lost: 4 becomes mandatory, 6 is cleared, 5 takes the
                // assigned date-time. FollowUp: 5 becomes mandatory, 4 and 6 are cleared. Any
                // other status changes nothing.
                status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        if (status.getSelectedItem().toString().equals("Won")) {
                            tv7.setVisibility(View.VISIBLE);
                            ornNo.setVisibility(View.VISIBLE);
                            tv6.setVisibility(View.GONE);
                            followUpDate.setVisibility(View.GONE);
                            tv5.setVisibility(View.GONE);
                            futureAppointment.setVisibility(View.GONE);
                            mFormWidgetList.get(4).setTempValue("");
                            mFormWidgetList.get(4).setMandatory(false);
                            mFormWidgetList.get(5).setMandatory(false);
                            mFormWidgetList.get(5).setTempValue(poB.getAssignDateTime());
                            mFormWidgetList.get(6).setMandatory(true);
                            // The spinner tagged 5 is moved to the position equal to its option
                            // count; the Lost branch leaves its selection as it is.
                            futureAppointment.setSelection(mFormWidgetList.get(4).getWidgetValuesArray().size());
                        } else if (status.getSelectedItem().toString().equals("Lost")) {
                            tv7.setVisibility(View.GONE);
                            ornNo.setVisibility(View.GONE);
                            tv6.setVisibility(View.GONE);
                            followUpDate.setVisibility(View.GONE);
                            tv5.setVisibility(View.VISIBLE);
                            futureAppointment.setVisibility(View.VISIBLE);
                            mFormWidgetList.get(6).setTempValue("");
                            mFormWidgetList.get(6).setMandatory(false);
                            mFormWidgetList.get(5).setTempValue(poB.getAssignDateTime());
                            mFormWidgetList.get(5).setMandatory(false);
                            mFormWidgetList.get(4).setMandatory(true);
                            ornNo.setText("");
                        } else if (status.getSelectedItem().toString().equals("FollowUp")) {
                            tv7.setVisibility(View.GONE);
                            ornNo.setVisibility(View.GONE);
                            tv6.setVisibility(View.VISIBLE);
                            followUpDate.setVisibility(View.VISIBLE);
                            tv5.setVisibility(View.GONE);
                            futureAppointment.setVisibility(View.GONE);
                            mFormWidgetList.get(4).setTempValue("");
                            mFormWidgetList.get(4).setMandatory(false);
                            mFormWidgetList.get(6).setTempValue("");
                            mFormWidgetList.get(6).setMandatory(false);
                            mFormWidgetList.get(5).setMandatory(true);
                            ornNo.setText("");
                            futureAppointment.setSelection(mFormWidgetList.get(4).getWidgetValuesArray().size());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Contact fields are filled from the store only on page 1 and only when there is
                // no earlier check-out comment. The name is tried in this order: first and last
                // name, first name only, last name only, shop contact, then partner id; an empty
                // mobile or address shows NA.
                if (poB != null && (poB.getCheckedoutcomment() == null || poB.getCheckedoutcomment().equals(""))) {
                    if (!TextUtils.isEmpty(poB.getFirstname()) && !TextUtils.isEmpty(poB.getLastname())) {
                        tv11.setText(poB.getFirstname() + " " + poB.getLastname());
                    } else if (!TextUtils.isEmpty(poB.getFirstname())) {
                        tv11.setText(poB.getFirstname());
                    } else if (!TextUtils.isEmpty(poB.getLastname())) {
                        tv11.setText(poB.getLastname());
                    } else if (!TextUtils.isEmpty(poB.getShopContactName())) {
                        tv11.setText(poB.getShopContactName());
                    } else {
                        tv11.setText(poB.getPartnerPrmId());
                    }
                    if (TextUtils.isEmpty(poB.getMobile())) {
                        tv22.setText("NA");
                    } else {
                        tv22.setText(poB.getMobile());
                    }
                    if (TextUtils.isEmpty(poB.getFullAddress())) {
                        tv33.setText("NA");
                    } else {
                        tv33.setText(poB.getFullAddress());
                    }
                }
            }
            // The rebuilt container replaces whatever the scroll view held before.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
    }

    // For showing incomplete form data alert and handling ok button click listener
    private void showIncompleteFormErrorMessage(final String message, final int formIndexLocal) {
        // OK navigates only when the dialog arrives as the view's tag: it dismisses the dialog,
        // sets formIndex to the incomplete page, lets the controller switch to it and rebuilds the
        // views.
        OnClickListener okButtonClickListenter = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && (v.getTag() instanceof Dialog)) {
                    ((Dialog) v.getTag()).dismiss();
                    formIndex = formIndexLocal;
                    formUtil.changeFormData(formIndex);
                    showForm();
                }
            }
        };
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), message, okButtonClickListenter, null, true);
    }

    /**
     * Handles engine replies by event code; each reply body is an ApiPacket, and only respcode 100
     * leads to reading its response bean. A null body ends with a no-data toast, and any exception
     * in the branches only dismisses the progress dialog and prints the stack trace.
     */
    @Override
    public void handleEvent(int event, Object body) {
        super.handleEvent(event, body);
        try {
            if (body == null) {
                dismissProgressDialogue();
                CustomToast.showToast(FormTemplateActivity2.this, getString(R.string.no_data_found));
                return;
            }
            // The slow-network notice and the app-version check run for every non-null reply
            // before the event switch.
            showNetworkSlowMessage(((ApiPacket) body).requestTime);
            ApiPacket packet = null;
            checkAppUpdatedVersion(FormTemplateActivity2.this, (ApiPacket) body);
            switch (event) {
                // Reply to the image upload queued by the 142 branch. Status 5001 deletes the
                // local image record for the request's report id, returns RESULT_OK with the
                // refresh flag and leaves. 5022 or 5023 shows the session-timeout dialog, whose OK
                // logs out. Any other status shows the server message.
                case 143:
                    dismissProgressDialogue();
                    packet = (ApiPacket) body;
                    if (packet.respcode == 100) {
                        StringResultResponse machineRemoteSuccess = (StringResultResponse) packet.respBean;
                        if (machineRemoteSuccess.getStatus() == 5001) {
                            // The report id is taken from the original upload request kept in the
                            // packet.
                            int cnt = ((ImageUploadRequest) packet.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(cnt);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();
                        } else if (machineRemoteSuccess.getStatus() == 5023 || machineRemoteSuccess.getStatus() == 5022) {
                            OnClickListener okButtonClickListenter = new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && (v.getTag() instanceof Dialog)) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(FormTemplateActivity2.this, false);
                                        dialog.dismiss();
                                    }
                                }
                            };
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), okButtonClickListenter, null, true);
                        } else {
                            CustomToast.showToast(FormTemplateActivity2.this, machineRemoteSuccess.getMessage());
                        }
                    }
                    break;
                // Reply to the JIOLINKLEAD check-out. The current page is restored first from its
                // stored copy, whatever the outcome, so the merged list built during submit does
                // not stay behind.
                case 171:

                    packet = (ApiPacket) body;
                    FormTemplateResponse.FormTemplate fCurrent;
                    // This branch always uses the JIOLINKLEAD suffix, whatever feedbackFormType
                    // is.
                    fCurrent = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(fCurrent.getWidgets());
                    mTemplateBean.setWidgets(mFormWidgetList);
                    if (packet.respcode == 100) {
                        CountResponse2 machineRemoteSuccess = (CountResponse2) packet.respBean;
                        if (machineRemoteSuccess.getStatus() == 5001) {
                            String nwImg = null;
                            BeatImage imageObject = null;
                            // The result holds the new report id, which is used to flag the image
                            // table with type 11 for this store and to look up the photo taken for
                            // it.
                            int cnt = machineRemoteSuccess.getResult();
                            PhotoUploadRequest2 request = new PhotoUploadRequest2();
                            request.setReportId(cnt);
                            formUtil.updateCheckInOutCompletedFlagImageTable(11, cnt, poB.getPartnerPrmId());
                            // Clears the saved subject details for this form type.
                            SPref.setPobObjectDetails("JIOLINKLEAD_DETAILS", "");
                            imageObject = formUtil.getSelfReportInImageBean(cnt, poB.getPartnerPrmId(), 11);
                            if (imageObject != null && !TextUtils.isEmpty(imageObject.getImagePath())) {
                                nwImg = imageObject.getImagePath();
                                request.setProspectId(imageObject.getPrmId());
                                request.setPhotocomment(imageObject.getNote());
                                request.setLocalImagePath(imageObject.getImagePath());
                                request.setImageType(imageObject.getImageType());
                                // The photo is sent as base64 text of the file at the stored path.
                                request.setImageByte(AppUtil.createBase64FromFile(imageObject.getImagePath()));
                            }
                            Gson g = new Gson();
                            // With a photo, a 172 upload is queued and the screen waits for that
                            // reply; the progress dialog closes at once unless the engine returns
                            // 101. Both paths overwrite the page-1 lead temp entry with the
                            // template parsed from the persistent JIOLINKCUSTOMER1 string.
                            if (!TextUtils.isEmpty(nwImg)) {
                                int retc = baseEngObj.addEngineRequest(172, request);
                                if (retc != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(FormTemplateActivity2.this, getString(R.string.reporting_out_successful));
                                FormTemplateResponse tb;
                                // JIOLINKCUSTOMER + 1 builds the key JIOLINKCUSTOMER1.
                                tb = g.fromJson(SPref.getPersistentString("JIOLINKCUSTOMER" + 1), FormTemplateResponse.class);
                                SPref.setFormTemplateTempData("JIOLINKCUSTOMER1_TEMPLATE_TEMP_JIOLINKLEAD_DATA", tb.getTemplate());
                            } else {
                                dismissProgressDialogue();
                                FormTemplateResponse tb;
                                tb = g.fromJson(SPref.getPersistentString("JIOLINKCUSTOMER" + 1), FormTemplateResponse.class);
                                SPref.setFormTemplateTempData("JIOLINKCUSTOMER1_TEMPLATE_TEMP_JIOLINKLEAD_DATA", tb.getTemplate());
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }
                        } else if (machineRemoteSuccess.getStatus() == 5023 || machineRemoteSuccess.getStatus() == 5022) {
                            dismissProgressDialogue();
                            OnClickListener okButtonClickListenter = new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && (v.getTag() instanceof Dialog)) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(FormTemplateActivity2.this, false);
                                        dialog.dismiss();

                                    }
                                }
                            };
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), okButtonClickListenter, null, true);
                        } else if (machineRemoteSuccess.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(FormTemplateActivity2.this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(FormTemplateActivity2.this, machineRemoteSuccess.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                    break;

                // Reply to the photo upload. Success deletes the local image record and leaves,
                // and a session error asks the user to log out. Any other status shows the server
                // message; that case and a non-100 respcode both reset the page-1 lead template
                // and still leave with the refresh result.
                case 172:
                    dismissProgressDialogue();
                    packet = (ApiPacket) body;
                    if (packet.respcode == 100) {
                        BareResponseTwo machineRemoteSuccess = (BareResponseTwo) packet.respBean;
                        if (machineRemoteSuccess.getStatus() == 5001) {
                            // The report id comes from the PhotoUploadRequest2 queued in the 171
                            // branch.
                            int cnt = ((PhotoUploadRequest2) packet.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(cnt);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();
                        } else if (machineRemoteSuccess.getStatus() == 5023 || machineRemoteSuccess.getStatus() == 5022) {
                            OnClickListener okButtonClickListenter = new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && (v.getTag() instanceof Dialog)) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(FormTemplateActivity2.this, false);
                                        dialog.dismiss();

                                    }
                                }
                            };
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), okButtonClickListenter, null, true);
                        } else {
                            CustomToast.showToast(FormTemplateActivity2.this, machineRemoteSuccess.getMessage());
                            FormTemplateResponse tb;
                            tb = new Gson().fromJson(SPref.getPersistentString("JIOLINKCUSTOMER" + 1), FormTemplateResponse.class);
                            SPref.setFormTemplateTempData("JIOLINKCUSTOMER1_TEMPLATE_TEMP_JIOLINKLEAD_DATA", tb.getTemplate());
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();
                        }
                    } else {
                        FormTemplateResponse tb;
                        tb = new Gson().fromJson(SPref.getPersistentString("JIOLINKCUSTOMER" + 1), FormTemplateResponse.class);
                        SPref.setFormTemplateTempData("JIOLINKCUSTOMER1_TEMPLATE_TEMP_JIOLINKLEAD_DATA", tb.getTemplate());
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                    break;
                // Reply to a planned check-out. Status 5050 shows the outside-boundary dialog,
                // whose Yes repeats the check-out with the previous data. Any other reply, a null
                // bean included, clears the form data, counts a reminder visit when the result is
                // valid for a reminder, and returns to the caller.
                case 9:
                    dismissProgressDialogue();
                    ReminderValidityResponse reminderValidityResponse = (ReminderValidityResponse) ((ApiPacket) body).respBean;
                    if (reminderValidityResponse != null && reminderValidityResponse.getStatus() == 5050) {
                        final android.app.Dialog comment_dialog_sndchk = new android.app.Dialog(this);
                        comment_dialog_sndchk.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        comment_dialog_sndchk.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        comment_dialog_sndchk.getWindow().setBackgroundDrawable(
                                new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        comment_dialog_sndchk.setContentView(R.layout.dialog_sndchck);
                        comment_dialog_sndchk.setCanceledOnTouchOutside(false);
                        comment_dialog_sndchk.setCancelable(true);
                        // The warning text shows the last stored coordinates and the stored
                        // employee id.
                        String message = "Check in/out from" + " " + "\"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() +
                                "\"" + " " + "\n" +
                                "by" + " " + SPref.getString("EMPLOYEE_ID") + " " + " " + "\n" +
                                "is from outside JC/JP boundary. " + "\n\n" +
                                "For this check in/out" + "\n" +
                                "1. Attendance will not be captured" + "\n" +
                                "2. Claim will not be allowed for travel done" + "\n\n" +
                                "Are you sure you want to continue  ?";
                        ((TextView) comment_dialog_sndchk.findViewById(R.id.msg)).setText(message);
                        comment_dialog_sndchk.show();
                        comment_dialog_sndchk.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                comment_dialog_sndchk.dismiss();
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        });
                        comment_dialog_sndchk.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                comment_dialog_sndchk.dismiss();
                            }
                        });
                    } else {
                        // Clears this form type's stored data before leaving.
                        AppUtil.clearFormData(feedbackFormType);
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();
                        packet = (ApiPacket) body;
                        ReminderValidityResponse reminderValidityResponse1 = (ReminderValidityResponse) packet.respBean;
                        if (reminderValidityResponse1 != null && reminderValidityResponse1.getResult() != null && reminderValidityResponse1.getResult().getIsValidForReminder() == 1) {
                            // The count in preferences is read, raised by one and written back.
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                        }
                        // The whole reply packet goes back to the caller inside the result bundle.
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                    break;
                // Reply to a self-beat check-out for the other form types. The local variable
                // shadows the field with the same value. The current page is restored from its
                // stored copy; PLANNED_DETAILS has no branch here, so its list stays as it is.
                case 142:
                    packet = (ApiPacket) body;
                    String feedbackFormType = this.feedbackFormType;
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate fChannel;
                        fChannel = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(fChannel.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate fOff;
                        fOff = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(fOff.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate fPlace;
                        fPlace = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(fPlace.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate fLoc;
                        fLoc = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(fLoc.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate fBuild;
                        fBuild = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(fBuild.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate fLead;
                        fLead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(fLead.getWidgets());
                    } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate fJioLink;
                        fJioLink = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(fJioLink.getWidgets());
                    }
                    // The restored list is put back on the template before the reply is examined.
                    mTemplateBean.setWidgets(mFormWidgetList);
                    if (packet.respcode == 100) {
                        ReminderResponse machineRemoteSuccess = (ReminderResponse) packet.respBean;
                        // On 5001, the self counter for the form type is updated, and the report
                        // id from the result goes into an upload request.
                        if (machineRemoteSuccess.getStatus() == 5001) {
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            String nwImg = null;
                            BeatImage imageObject = null;
                            int cnt = machineRemoteSuccess.getResult().getReportId();
                            // isValidForReminder equal to 1 adds one to KEY_REMINDER_VISIT_COUNT,
                            // as in event 9.
                            if (machineRemoteSuccess.getResult().getIsValidForReminder() == 1) {
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            }

                            ImageUploadRequest request = new ImageUploadRequest();
                            request.setReportId(cnt);
                            // Each form type flags its image rows with its own code and subject
                            // id: PLACE 2 with the place id, LOCATION 8 with an empty id, BUILDING
                            // 7, CHANNEL 3, OFFICE 5, LEAD 6 and JIOLINKLEAD 11 with the partner
                            // id. The same code and id then fetch the stored photo, whose note,
                            // path, type and base64 content fill the request.
                            if (feedbackFormType == "PLACE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, cnt, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                imageObject = formUtil.getSelfReportInImageBean(cnt, placeX.getPlace_id(), 2);
                                // A non-null path is enough here; an empty path leaves nwImg
                                // empty, so no upload is queued below.
                                if (imageObject != null && imageObject.getImagePath() != null) {
                                    nwImg = imageObject.getImagePath();
                                    request.setImageNote(imageObject.getNote());
                                    request.setLocalImagePath(imageObject.getImagePath());
                                    request.setImageType(imageObject.getImageType());
                                    request.setImageStream(AppUtil.createBase64FromFile(imageObject.getImagePath()));
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, cnt, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                imageObject = formUtil.getSelfReportInImageBean(cnt, "", 8);
                                if (imageObject != null && imageObject.getImagePath() != null) {
                                    nwImg = imageObject.getImagePath();
                                    request.setImageNote(imageObject.getNote());
                                    request.setLocalImagePath(imageObject.getImagePath());
                                    request.setImageType(imageObject.getImageType());
                                    request.setImageStream(AppUtil.createBase64FromFile(imageObject.getImagePath()));
                                }
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, cnt, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                imageObject = formUtil.getSelfReportInImageBean(cnt, poB.getPartnerPrmId(), 7);
                                if (imageObject != null && imageObject.getImagePath() != null) {
                                    nwImg = imageObject.getImagePath();
                                    request.setImageNote(imageObject.getNote());
                                    request.setLocalImagePath(imageObject.getImagePath());
                                    request.setImageType(imageObject.getImageType());
                                    request.setImageStream(AppUtil.createBase64FromFile(imageObject.getImagePath()));
                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, cnt, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                imageObject = formUtil.getSelfReportInImageBean(cnt, poB.getPartnerPrmId(), 3);
                                if (imageObject != null && imageObject.getImagePath() != null) {
                                    nwImg = imageObject.getImagePath();
                                    request.setImageNote(imageObject.getNote());
                                    request.setLocalImagePath(imageObject.getImagePath());
                                    request.setImageType(imageObject.getImageType());
                                    request.setImageStream(AppUtil.createBase64FromFile(imageObject.getImagePath()));
                                }
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, cnt, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                imageObject = formUtil.getSelfReportInImageBean(cnt, poB.getPartnerPrmId(), 5);
                                if (imageObject != null && imageObject.getImagePath() != null) {
                                    nwImg = imageObject.getImagePath();
                                    request.setImageNote(imageObject.getNote());
                                    request.setLocalImagePath(imageObject.getImagePath());
                                    request.setImageType(imageObject.getImageType());
                                    request.setImageStream(AppUtil.createBase64FromFile(imageObject.getImagePath()));
                                }
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, cnt, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                imageObject = formUtil.getSelfReportInImageBean(cnt, poB.getPartnerPrmId(), 6);
                                if (imageObject != null && imageObject.getImagePath() != null) {
                                    nwImg = imageObject.getImagePath();
                                    request.setImageNote(imageObject.getNote());
                                    request.setLocalImagePath(imageObject.getImagePath());
                                    request.setImageType(imageObject.getImageType());
                                    request.setImageStream(AppUtil.createBase64FromFile(imageObject.getImagePath()));
                                }
                            } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(11, cnt, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOLINKLEAD_DETAILS", "");
                                imageObject = formUtil.getSelfReportInImageBean(cnt, poB.getPartnerPrmId(), 11);
                                if (imageObject != null && imageObject.getImagePath() != null) {
                                    nwImg = imageObject.getImagePath();
                                    request.setImageNote(imageObject.getNote());
                                    request.setLocalImagePath(imageObject.getImagePath());
                                    request.setImageType(imageObject.getImageType());
                                    request.setImageStream(AppUtil.createBase64FromFile(imageObject.getImagePath()));
                                }
                            }
                            // With a photo, a 143 upload is queued and the form data cleared, and
                            // the screen waits for the 143 reply before leaving; without one, it
                            // clears the data and leaves at once with the refresh result.
                            if (!TextUtils.isEmpty(nwImg)) {
                                int retc = baseEngObj.addEngineRequest(143, request);
                                if (retc != 101) {
                                    dismissProgressDialogue();
                                }
                                // Success is shown before the upload reply arrives; the 143 branch
                                // then leaves the screen.
                                CustomToast.showToast(FormTemplateActivity2.this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);
                            } else {
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }
                        } else if (machineRemoteSuccess.getStatus() == 5050) {
                            final android.app.Dialog comment_dialog_sndchk = new android.app.Dialog(this);
                            comment_dialog_sndchk.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            comment_dialog_sndchk.getWindow().setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            comment_dialog_sndchk.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            comment_dialog_sndchk.setContentView(R.layout.dialog_sndchck);
                            comment_dialog_sndchk.setCanceledOnTouchOutside(false);
                            comment_dialog_sndchk.setCancelable(true);
                            String message = "Check in/out from" + " " + "\"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() +
                                    "\"" + " " + "\n" +
                                    "by" + " " + SPref.getString("EMPLOYEE_ID") + " " + " " + "\n" +
                                    "is from outside JC/JP boundary. " + "\n\n" +
                                    "For this check in/out" + "\n" +
                                    "1. Attendance will not be captured" + "\n" +
                                    "2. Claim will not be allowed for travel done" + "\n\n" +
                                    "Are you sure you want to continue  ?";
                            ((TextView) comment_dialog_sndchk.findViewById(R.id.msg)).setText(message);
                            comment_dialog_sndchk.show();
                            comment_dialog_sndchk.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    comment_dialog_sndchk.dismiss();
                                    formUtil.checkOutSelfBeatWithPreviousData();
                                }
                            });
                            comment_dialog_sndchk.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    comment_dialog_sndchk.dismiss();
                                }
                            });
                        } else if (machineRemoteSuccess.getStatus() == 5023 || machineRemoteSuccess.getStatus() == 5022) {
                            dismissProgressDialogue();
                            OnClickListener okButtonClickListenter = new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && (v.getTag() instanceof Dialog)) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(FormTemplateActivity2.this, false);
                                        dialog.dismiss();

                                    }
                                }
                            };
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), okButtonClickListenter, null, true);
                        } else if (machineRemoteSuccess.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(FormTemplateActivity2.this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(FormTemplateActivity2.this, machineRemoteSuccess.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                    break;

                // Event codes not listed above only close the progress dialog.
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
     * Uses the same leave-or-warn rule as the close icon.
     */
    @Override
    public void onBackPressed() {
        if (formUtil.isCurrentPageSaved()) {
            formUtil.backButtonClick();
        } else {
            formUtil.showExitWarning();
        }
    }

    /**
     * Sets the layout and prepares the dynamic UI factory. It then reads the subject and form type
     * from the first extra present, plus the form object and flags, creates the controller for
     * page 1 and builds the screen. If the factory init fails it returns before anything is built;
     * if the controller fails it shows a toast and finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        if (!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }
        // Extras are checked in a fixed order and only the first non-null one is used; CHANNEL,
        // OFFICE, BUILDING, LEAD and JIOLINKLEAD carry a PlannerStore, PLANNED a BeatStore, PLACE
        // a PlaceResult and LOCATION a StoreVisitRecord.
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
        } else if (getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS");
            feedbackFormType = "JIOLINKLEAD_DETAILS";
        }
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        // Each launch starts on page 1, and the controller is built with the same index.
        formIndex = 1;
        isFromEdit = (getIntent().getBooleanExtra("IS_FORM_EDIT", false));
        isFollowup = (getIntent().getBooleanExtra("IS_FOLLOWUP", false));
        isFormsOnly = (getIntent().getBooleanExtra("IS_FORMS_ONLY", false));
        try {
            formUtil = new FeedbackFormController(this,
                    feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception ex) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        initCreate();
    }

    /**
     * Drops the factory reference, then empties and releases the widget list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGenerateDynUIObj = null;
        if (mFormWidgetList != null)
            mFormWidgetList.clear();
        mFormWidgetList = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Registers this activity with the UI state machine only when none is held yet, then keeps the
     * soft keyboard hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }

}
