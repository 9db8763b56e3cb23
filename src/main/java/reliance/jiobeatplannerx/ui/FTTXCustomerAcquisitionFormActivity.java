/*
 * Runs a multi-page dynamic form for one visited entity, with the form type taken from whichever
 * entity extra the intent carries. Each page's template, holding widget values and a validation
 * status, is kept in SPref under the form name, page number and a type suffix, so pages can be
 * revisited and later merged. Save and Submit validate the page, merge all stored pages into one
 * string and check its length against a stored maximum. Submit then confirms and starts a checkout
 * through FeedbackFormController, and handleEvent takes the replies, may upload a stored image,
 * then closes.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.EmptyResponse2;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.ImageUploadResponse;
import reliance.jiobeatplannerx.beans.network.PhotoRequest;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.ResultCodeResponse;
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
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;

/**
 * The activity's methods share one set of state. formIndex and mTemplateBean describe the page on
 * screen. mFormWidgetList holds either that page's widgets or, during Save and Submit, the merged
 * widgets of every page. Any path that merges pages has to put the current page's widgets back,
 * from a snapshot or from SPref, before the page is used again.
 */
public class FTTXCustomerAcquisitionFormActivity extends BaseActivity {
    private final String TAG = FTTXCustomerAcquisitionFormActivity.class.getSimpleName();

    /**
     * Factory obtained as a singleton in onCreate. Its init must succeed there or the rest of
     * onCreate is skipped. Only init is called on it in this file, and onDestroy drops the
     * reference.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;

    /**
     * containerLLView is a vertical layout created in initCreate and refilled by showForm. Every
     * widget lookup by tag, in validation and in the page 1 set-up, searches inside it.
     */
    LinearLayout containerLLView,form_template_save_submit_ll;
    /**
     * Icon text views: info opens the template's info dialog, and close behaves like the back key.
     */
    TextView info = null, close = null;
    private Button saveButton, submitButton;
    /**
     * Template of the page on screen, returned by formUtil in showForm. Its status, and on Submit
     * its widgets, are set before it is written to SPref under the page key.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    ScrollView scrollView;
    /**
     * showForm shows or hides Prev and Next so that formIndex stays between 1 and the form's page
     * count.
     */
    private Button prevButton, nextButton;

    /**
     * One-based number of the page on screen. onCreate sets it to 1, and Prev, Next and the
     * incomplete-page dialog change it, each time followed by formUtil.changeFormData(formIndex)
     * and showForm. It is also part of every page key, such as the form name plus "2" plus
     * "_TEMPLATE_TEMP_LEAD_DATA" for page 2 of a lead form.
     */
    int formIndex;
    /**
     * Controller built in onCreate with the form type, form object and starting page. If its
     * constructor throws, the activity finishes.
     */
    FeedbackFormController formUtil;
    /**
     * onCreate sets at most one of these entity fields, chosen by the first intent extra found.
     * poB serves channel, office, building, lead and FTTX lead forms, storeInfo serves planned
     * visits, placeX places and locationX locations.
     */
    PlannerStore poB;
    BeatStore storeInfo;
    PlaceResult placeX;
    StoreVisitRecord locationX;

    /**
     * Widgets of the current page. showForm takes them from mTemplateBean and handleFormValidation
     * writes their temp values. Save, Submit and handleEvent replace the contents with merged or
     * reloaded widgets.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * Set to the intent key that was found, one of eight, such as "PLANNED_DETAILS". It chooses
     * the SPref suffix and the checkout call, and it forms the keys "<type>-<display name>" and
     * "<type>-val" that are used to join saved form strings on Submit.
     */
    String feedbackFormType;

    /**
     * Form description from the FORM_OBJECT extra. It supplies the form name for page keys, the
     * page count, and the display name put first in the merged map.
     */
    FormList.FormData2 formObj;

    /**
     * Flags read from the intent. isFromEdit is passed to saveFormData on Save, and isFollowup or
     * isFormsOnly hides Submit on the last page.
     */
    boolean isFromEdit = false;
    boolean  isFollowup = false;
    boolean isFormsOnly = false;


    //handle form validation
    private FormStatus handleFormValidation(boolean isSaveButton, boolean isFocus) {
        // Checks each widget of the current page in list order, finds its view by using the widget
        // order as tag, and copies the entered value into the widget's temp value. The result is
        // VALID_AND_SAVED when no flag is set, INCOMPLETE_AND_SAVED in save mode when only blanks
        // were found, and INVALID otherwise. For example, in save mode a page whose second widget
        // is a blank, required, active text box and whose fourth holds a bad email returns INVALID
        // at the fourth widget. By then the second and third widgets have already been handled.
        FormStatus status = FormStatus.VALID_AND_SAVED;
        // isFormDataEmpty marks a required value left blank, and isFormDataWrong marks a value in
        // the wrong format. Neither flag is reset inside the loop, so once set it holds for every
        // later widget. isSaveButton selects save mode, used by Save, Prev and Next, which
        // tolerates blanks. isFocus is passed as true only by Submit; it makes the text checks put
        // errors on the views instead of showing toasts.
        boolean isFormDataEmpty = false;
        boolean isFormDataWrong = false;

        for (FormWidget widget : mFormWidgetList) {
            String widgetType = widget.getWidgetType();
            switch (widgetType) {
                case "DropDown":
                    // The tags given when the widgets were built must match these orders. A
                    // required, active drop-down fails when the selected item's text is empty. The
                    // error goes on the selected row's view when there is one, and into a toast
                    // otherwise.
                    Spinner mDropDownView = (Spinner) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    if (widget.isMandatory() && mDropDownView.getSelectedItem().toString().length() == 0 && widget.isActive()) {
                        if (mDropDownView.getSelectedView() != null) {
                            TextView errorText = (TextView) mDropDownView.getSelectedView();
                            errorText.setError(getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName());
                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName(), false, isSaveButton);
                        }
                        isFormDataEmpty = true;
                        // This break, like the others inside the cases, leaves only the switch.
                        // Whether the loop stops is decided after the switch, from the two flags.
                        break;
                    } else {
                        widget.setTempValue(mDropDownView.getSelectedItem().toString());
                    }
                    break;
                case "Date":
                    // The date and time parts are read from the two text views inside the
                    // date-time widget. If a view is not found, that part is null.
                    DateTimeItemView dateWidgetView = (DateTimeItemView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    TextView dateTxtView = (TextView) dateWidgetView.findViewById(R.id.datetv);
                    TextView timeTxtView = (TextView) dateWidgetView.findViewById(R.id.timetv);
                    String assignDatee = dateTxtView != null ? dateTxtView.getText().toString() : null;
                    String assignTimee = timeTxtView != null ? timeTxtView.getText().toString() : null;

                    String date_time = assignDatee + " " + assignTimee;
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    // If the text does not match the "dd-MM-yyyy HH:mm" pattern, for example a
                    // blank date, the parse fails and assignDTObj stays null. The future-time
                    // check below is then skipped.
                    Date assignDTObj = null;
                    try {
                        assignDTObj = sdf.parse(date_time + " " + date_time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // A required date must be strictly later than now. With the clock at 10:30, a
                    // choice of 10:30 today is rejected. The check sets the blank flag rather than
                    // the format flag, so in save mode it only marks the page incomplete. isActive
                    // is not consulted here.
                    if (widget.isMandatory()) {
                        if (assignDTObj != null) {
                            if (assignDTObj.getTime() <= System.currentTimeMillis()) {
                                CustomToast.showToast(this, "Select date time greater then current date time.");
                                isFormDataEmpty = true;

                            }
                        }
                    }

                    // The value counts as blank only when both parts are empty. A date with an
                    // empty time still passes and is stored as the date followed by a space.
                    if (widget.isMandatory() && TextUtils.isEmpty(assignDatee) && TextUtils.isEmpty(assignTimee)) {
                        formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveButton);
                        isFormDataEmpty = true;
                        break;
                    } else {
                        // The stored value has the form "dd-MM-yyyy HH:mm". Submit later splits it
                        // on the space and on '-' to build the follow-up date.
                        widget.setTempValue(date_time);
                    }
                    break;
                case "Radio":
                    // With nothing checked, getCheckedRadioButtonId returns -1 and no child is
                    // found. yesNoValue then stays null, which the required check below treats as
                    // blank.
                    RadioGroup mRadioGroup = (RadioGroup) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    RadioButton radioButton = mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId());
                    String yesNoValue = null;
                    if (radioButton != null) {
                        yesNoValue = radioButton.getText().toString();
                    }

                    if (widget.isMandatory() && TextUtils.isEmpty(yesNoValue) && widget.isActive()) {
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName(), false, isSaveButton);
                        isFormDataEmpty = true;
                        if (isFocus) {
                            RadioButton radio_f = mRadioGroup.findViewById(101);
                            radio_f.setError(getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName());
                        }
                        break;
                    } else {
                        widget.setTempValue(yesNoValue);
                    }
                    break;
                // The whole text box check sits in a try. Any exception, such as a failed cast of
                // the tagged view, is logged, and the widget then counts as passing with its temp
                // value unchanged.
                case "TextBox":
                    try {
                        EditText mEditText = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());

                        // The checks run in this order, and only the first that applies is used:
                        // required and blank, then email or phone by validation type, then the ORN
                        // rule by field name; otherwise the text is stored as typed. A field with
                        // an email validation type and the name ORNNO therefore gets only the
                        // email check.
                        if (widget.isMandatory() && mEditText.getText().toString().length() == 0 && widget.isActive()) {
                            widget.setTempValue("");
                            if (isFocus) {
                                mEditText.setFocusable(true);
                                mEditText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveButton);
                            }
                            isFormDataEmpty = true;
                            break;
                        } else if (widget.getValidationType().equals("email")) {
                            // A text that fails AppUtil.isValidMail is still accepted when it is
                            // blank after trimming and the field is optional. In that case the raw
                            // text is stored.
                            if (!AppUtil.isValidMail(mEditText.getText().toString())) {
                                if (mEditText.getText().toString().trim().equals("") && !widget.isMandatory()) {
                                    widget.setTempValue(mEditText.getText().toString());
                                    break;
                                } else {
                                    if (isFocus) {
                                        mEditText.setFocusable(true);
                                        mEditText.setError(getString(R.string.invalid_email));
                                    } else {
                                        formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                    }
                                    isFormDataWrong = true;
                                    break;
                                }
                            } else {
                                widget.setTempValue(mEditText.getText().toString());
                            }

                        } else if (widget.getValidationType().equals("phone")) {
                            int mobileLength = mEditText.getText().toString().trim().length();

                            // Accepts exactly 10 characters after trimming, or, as with email,
                            // an optional phone left empty. The TextAreaBig and EditTextBox phone
                            // checks accept 10 to 20.
                            if ((mobileLength <= 10 && mobileLength >= 10) || (mobileLength == 0 && !widget.isMandatory())) {
                                widget.setTempValue(mEditText.getText().toString());
                            } else {
                                if (isFocus) {
                                    mEditText.setFocusable(true);
                                    mEditText.setError("Invalid " + widget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(), false, false);
                                }
                                isFormDataWrong = true;
                                break;
                            }
                        } else if (widget.getFieldName().equalsIgnoreCase("ORNNO") && widget.isMandatory()) {
                            int ORNLength = mEditText.getText().toString().trim().length();

                            if (ORNLength == 12) {
                                String firstTwo = mEditText.getText().toString().substring(0, 2);

                                if (firstTwo.equalsIgnoreCase("NO")) {
                                    widget.setTempValue(mEditText.getText().toString());
                                } else {
                                    if (isFocus) {
                                        mEditText.setFocusable(true);
                                        mEditText.setError("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ");
                                    } else {
                                        formUtil.showToastMessage("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ", false, false);
                                    }
                                    isFormDataWrong = true;
                                    break;
                                }
                            } else if (ORNLength < 12) {
                                if (isFocus) {
                                    mEditText.setFocusable(true);
                                    mEditText.setError("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ");
                                } else {
                                    formUtil.showToastMessage("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ", false, false);
                                }
                                isFormDataWrong = true;
                                break;
                            } else {
                                if (isFocus) {
                                    mEditText.setFocusable(true);
                                    mEditText.setError("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ");
                                } else {
                                    formUtil.showToastMessage("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ", false, false);
                                }
                                isFormDataWrong = true;
                                break;
                            }
                        } else {
                            widget.setTempValue(mEditText.getText().toString());
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;
                case "TextAreaBig":
                    EditText mTextBoxEditText = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    // Only mandatory, active text areas are checked. Any other stores its text as
                    // it stands.
                    if (widget.isMandatory() && widget.isActive()) {
                        if (mTextBoxEditText.getText().toString().trim().length() == 0) {
                            widget.setTempValue("");
                            if (isFocus) {
                                mTextBoxEditText.setFocusable(true);
                                mTextBoxEditText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveButton);
                            }
                            isFormDataEmpty = true;
                            break;
                        } else if (widget.getValidationType().equals("phone")) {

                            int mobileLength = mTextBoxEditText.getText().toString().trim().length();

                            if (mobileLength >= 10 && mobileLength <= 20) {
                                widget.setTempValue(mTextBoxEditText.getText().toString());
                            } else {
                                if (isFocus) {
                                    mTextBoxEditText.setFocusable(true);
                                    mTextBoxEditText.setError("Invalid " + widget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(), false, false);
                                }
                                isFormDataWrong = true;
                                break;
                            }
                        } else {
                            widget.setTempValue(mTextBoxEditText.getText().toString());
                        }
                    } else {
                        widget.setTempValue(mTextBoxEditText.getText().toString());
                    }
                    break;
                case "Checkbox":
                    // Each option's CheckBox is tagged with its option label, an underscore and
                    // the widget order, for example "Yes_4". An option whose view is not found is
                    // skipped. The values collected are the check boxes' displayed texts, not the
                    // labels.
                    ArrayList<String> listOfCheckboxLable = widget.getWidgetValuesArray();
                    ArrayList<String> tempDataList = new ArrayList<>();
                    boolean isCheckBoxSelected = false;
                    for (String tag : listOfCheckboxLable) {
                        CheckBox mCheckField = (CheckBox) containerLLView.findViewWithTag(tag + "_" + widget.getWidgetOrder());
                        if (mCheckField != null && mCheckField.isChecked()) {
                            tempDataList.add(mCheckField.getText().toString());
                            isCheckBoxSelected = true;
                        }
                    }

                    // With nothing ticked, the temp values are emptied. A mandatory, active group
                    // is rejected only when isFocus is set, so Save, Prev and Next never stop on
                    // it.
                    if (isCheckBoxSelected) {
                        widget.setTempValues(tempDataList);
                    } else {
                        widget.setTempValues(tempDataList);
                        if (isFocus && widget.isMandatory()) {
                            if (widget.isActive()) {
                                Toast.makeText(this, getString(R.string.checkbox_error) + " : " + widget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                                isFormDataWrong = true;
                            }
                        }
                    }
                    break;
                case "EditTextBox":
                    // The tagged view here is the custom field wrapper. The text is read from its
                    // inner EditText, which has the id cet.
                    EditTextFieldView editTextFieldView = (EditTextFieldView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    EditText mEditText = editTextFieldView.findViewById(R.id.cet);
                    // As with text areas, only mandatory, active fields are checked, and the blank
                    // case leaves the temp value unchanged. Any other field stores its text as it
                    // stands.
                    if (widget.isMandatory() && widget.isActive()) {
                        if (mEditText.getText().toString().trim().length() == 0) {
                            if (isFocus) {
                                mEditText.setFocusable(true);
                                mEditText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveButton);
                            }
                            isFormDataEmpty = true;
                        } else if (widget.getValidationType().equals("phone")) {
                            int mobileLength = mEditText.getText().toString().trim().length();

                            if (mobileLength >= 10 && mobileLength <= 20) {
                                widget.setTempValue(mEditText.getText().toString());
                            } else {
                                if (isFocus) {
                                    mEditText.setFocusable(true);
                                    mEditText.setError("Invalid " + widget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(), false, false);
                                }
                                isFormDataWrong = true;
                            }
                        } else {
                            widget.setTempValue(mEditText.getText().toString());
                        }
                    } else {
                        widget.setTempValue(mEditText.getText().toString());
                    }
                    break;
                default:
                    break;
            }

            // After each widget the flags decide what happens. In save mode only a format error
            // stops the loop with INVALID; a blank keeps going with INCOMPLETE_AND_SAVED, so later
            // widgets still get their temp values. In submit mode either flag stops the loop at
            // that widget with INVALID, and later widgets are left unread.
            if (isSaveButton && isFormDataWrong) {
                status = FormStatus.INVALID;
                break;
            }else if(!isSaveButton && (isFormDataWrong || isFormDataEmpty)){
                status = FormStatus.INVALID;
                break;
            }else if (isSaveButton && !isFormDataWrong && isFormDataEmpty){//for save
                status = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        return status;
    }

    /**
     * Save runs save-mode validation without focus and goes on only when the page is fully valid.
     * A valid page is saved through the controller and stored in SPref. Every page from 1 to the
     * page count is then loaded and merged, and the merged values become one string. If that
     * string fits within the stored maximum, it is kept under "<type>-<display name>" and the
     * activity closes a second later. Otherwise the current page's widgets are put back.
     */
    private void handleSaveButtonClick() {
        FormStatus formNewStatus = handleFormValidation(true, false);
        if (formNewStatus == FormStatus.VALID_AND_SAVED) {
            // The controller receives the status and the page's widgets. isFromEdit is passed
            // along here, whereas Prev and Next pass true.
            formUtil.saveFormData(formNewStatus, mFormWidgetList, isFromEdit);
            // The status must be set before the template is stored, because the merge loop below
            // accepts only pages stored as VALID_AND_SAVED.
            mTemplateBean.setStatus(FormStatus.VALID_AND_SAVED);
            // Each type writes under its own suffix. For example, page 2 of a form named "F" of
            // type LEAD_DETAILS goes to "F2_TEMPLATE_TEMP_LEAD_DATA". The suffix is the type with
            // "_DETAILS" replaced by "_DATA", which is how the Submit dialog listeners rebuild the
            // same key. A type outside these eight stores nothing.
            if(feedbackFormType == "BUILDING_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_BUILDING_DATA",mTemplateBean);
            }else if(feedbackFormType == "PLACE_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLACE_DATA",mTemplateBean);
            }else if(feedbackFormType == "LOCATION_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LOCATION_DATA",mTemplateBean);
            }else if(feedbackFormType == "PLANNED_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLANNED_DATA",mTemplateBean);
            }else if(feedbackFormType == "OFFICE_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_OFFICE_DATA",mTemplateBean);
            }else if(feedbackFormType == "CHANNEL_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_CHANNEL_DATA",mTemplateBean);
            }else if(feedbackFormType == "LEAD_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LEAD_DATA",mTemplateBean);
            }else if(feedbackFormType == "FTTXLEAD_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_FTTXLEAD_DATA",mTemplateBean);
            }
            // Snapshot of the page's widget list, taken before the list is emptied for the merge.
            // It lets the page be restored when the merged string is too long.
            ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            mFormWidgetList.clear();
            boolean isClearNext = false;
            FormTemplateResponse.FormTemplate templateUI = null;
            String errMsg = "";
            int invalidFormIndex = 0;

            // Every page from 1 to getFormPages is read back from SPref. Pages stored as
            // VALID_AND_SAVED are appended. Any other page marks the merge as failed and records
            // its name and number, so when several pages are incomplete the message names the last
            // one.
            for (int i = 1; i <= formObj.getFormPages(); i++) {

                if(feedbackFormType == "BUILDING_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                }else if(feedbackFormType == "PLACE_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                }else if(feedbackFormType == "LOCATION_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                }else if(feedbackFormType == "PLANNED_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                }else if(feedbackFormType == "OFFICE_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                }else if(feedbackFormType == "CHANNEL_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                }else if(feedbackFormType == "LEAD_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                }else if(feedbackFormType == "FTTXLEAD_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                }

                if (templateUI.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> formDatat = new ArrayList<>();
                    if (i == 1) {
                        formDatat.addAll(templateUI.getWidgets());
                    } else {
                        // Pages after the first are renumbered to continue from the last merged
                        // widget's order. For example, if page 1 ends at order 8, a page 2 with
                        // three widgets gets orders 9, 10 and 11. If nothing has been merged yet,
                        // the count starts at 0.
                        int count = mFormWidgetList.isEmpty() ? 0
                                : mFormWidgetList.get(mFormWidgetList.size() - 1).getWidgetOrder() + 1;
                        for (FormWidget w : templateUI.getWidgets()) {
                            w.setWidgetOrder(count);
                            count++;
                        }
                        formDatat.addAll(templateUI.getWidgets());
                    }
                    mFormWidgetList.addAll(formDatat);
                } else {
                    isClearNext = true;
                    errMsg = templateUI.getTemplateName() + " is incomplete";
                    invalidFormIndex = i;
                }
            }

            // An incomplete page stops the save, and the dialog offers to jump to that page, which
            // showForm then reloads. Nothing is restored here, so mFormWidgetList keeps the partly
            // merged list until then.
            if (isClearNext) {
                showIncompleteFormErrorMessage(errMsg, invalidFormIndex);
                return;
            }

            // LinkedHashMap keeps insertion order, so the string lists the business type first and
            // then the fields in merged order. If two widgets share a display name, the later
            // value replaces the earlier one but keeps the earlier position.
            AbstractMap<String, String> tempFormTemplateMap = new LinkedHashMap<>();
            tempFormTemplateMap.put(getString(R.string.key_business_type),formObj.getDisplayName());

            boolean isNewClientSelected = false;
            boolean isQuotationSelected = false;
            boolean isFutureClientSelected = false;
            for (FormWidget mFeedbackForm : mFormWidgetList) {
                // Ticked options are joined with commas and the trailing comma is removed, so
                // ["A", "B"] becomes "A,B"; an empty or null list gives "". Any exception here is
                // logged, and that field is left out of the map.
                if (mFeedbackForm.getWidgetType().equalsIgnoreCase("Checkbox")) {
                    try {
                        ArrayList<String> checkedArray = mFeedbackForm.getTempValues();

                        StringBuilder finalData = null;

                        if ((checkedArray != null && checkedArray.size() > 0)) {
                            finalData = new StringBuilder();
                            for (String str : checkedArray) {
                                finalData.append(str).append(",");
                            }
                        }

                        if (finalData != null) {
                            String timePickerValue = finalData.toString();
                            timePickerValue = timePickerValue.substring(0, timePickerValue.length() - 1);
                            tempFormTemplateMap.put(mFeedbackForm.getFieldDisplayName(), timePickerValue);
                        } else {
                            tempFormTemplateMap.put(mFeedbackForm.getFieldDisplayName(), "");
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "Exception is " + e, true);
                    }
                } else {
                    // Every other widget contributes its temp value, with null and empty both
                    // stored as "".
                    if (TextUtils.isEmpty(mFeedbackForm.getTempValue())) {
                        tempFormTemplateMap.put(mFeedbackForm.getFieldDisplayName(), "");
                    } else {
                        tempFormTemplateMap.put(mFeedbackForm.getFieldDisplayName(), mFeedbackForm.getTempValue());
                        if(mFeedbackForm.getFieldDisplayName().equalsIgnoreCase("Status")){
                            if(mFeedbackForm.getTempValue().equalsIgnoreCase("FollowUp")){
                                isFutureClientSelected = true;
                            }else if(mFeedbackForm.getTempValue().equalsIgnoreCase("Won")){
                                isNewClientSelected = true;
                            }else if(mFeedbackForm.getTempValue().equalsIgnoreCase("Lost")){
                                isQuotationSelected = true;
                            }
                        }
                        if (isFutureClientSelected) {
                            if (mFeedbackForm.getFieldDisplayName().equalsIgnoreCase("Follow-Up Date")) {
                                try {
                                    String assignDTtemp  = mFeedbackForm.getTempValue();
                                    String splitAssignedDate = assignDTtemp.split(" ")[0].trim();
                                    String[] parts = splitAssignedDate.split("-");
                                    String year = parts[2];
                                    String month = parts[1];
                                    String date = parts[0];
                                    String splitAssignedTime = assignDTtemp.split(" ")[1].trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (isNewClientSelected) {
                            if (mFeedbackForm.getFieldDisplayName().equalsIgnoreCase("ORN No.")) {
                                String ORNNO = mFeedbackForm.getTempValue();
                            }
                        }else if (isQuotationSelected) {
                            if (mFeedbackForm.getFieldDisplayName().equalsIgnoreCase("Reason (Customer Acquisition Loss)")) {
                                String reason = mFeedbackForm.getTempValue();
                            }
                        }
                        if (mFeedbackForm.getFieldDisplayName().equalsIgnoreCase("Status")) {
                            if (mFeedbackForm.getTempValue().equals("Won")) {

                            } else if (mFeedbackForm.getTempValue().equals("Lost")) {

                            } else {

                            }
                        }
                    }
                }
            }
            // AppUtil turns the map into a single string. The limit below is checked against this
            // string's length.
            String dataString = AppUtil.convertFormDataInKeyValuePair(tempFormTemplateMap);

            // The limit is read from SPref under KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE, and only a
            // longer string fails. With a limit of 500, a string of 500 characters passes, while
            // 501 characters shows the size message and restores the current page's widgets.
            int maxCommentSize = SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE");
            if (dataString.length() > maxCommentSize) {
                CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                mFormWidgetList.clear();
                mFormWidgetList.addAll(currentPageWidgets);
            } else {
                // Stored under "<type>-<display name>". On Submit, the confirm listener reads the
                // comma-separated names under "<type>-val" and appends the strings stored this
                // way. A saved form therefore reaches a checkout only when its display name is in
                // that list.
                SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), dataString);
                formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
                // Disabling the button stops a second save during the one-second delay before the
                // activity finishes.
                saveButton.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FTTXCustomerAcquisitionFormActivity.this.finish();
                    }
                }, 1000);
            }
        }
        else {
            // Both INCOMPLETE_AND_SAVED and INVALID arrive here, so Save requires a fully valid
            // page even though the validation ran in save mode.
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Submit validates the page in submit mode with focus, so the first problem stops it and is
     * marked on its view. The status is written to mTemplateBean whatever it is. A valid page is
     * stored, and all pages are merged and size-checked as in Save. The merged values also yield
     * the follow-up date, status code, ORN and reason passed to the lead checkout. With
     * isNeedToSave the string is stored and Save runs instead; the button in this file passes
     * false.
     */
    private void handleSubmitButtonClick(boolean isNeedToSave) {
        FormStatus formNewStatus = handleFormValidation(false, true);
        mTemplateBean.setStatus(formNewStatus);
        if (formNewStatus == FormStatus.VALID_AND_SAVED) {
            // Unlike Save, Submit also sets the current widget list on the template before storing
            // it.
            mTemplateBean.setWidgets(mFormWidgetList);
            if(feedbackFormType == "BUILDING_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_BUILDING_DATA",mTemplateBean);
            }else if(feedbackFormType == "PLACE_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLACE_DATA",mTemplateBean);
            }else if(feedbackFormType == "LOCATION_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LOCATION_DATA",mTemplateBean);
            }else if(feedbackFormType == "PLANNED_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLANNED_DATA",mTemplateBean);
            }else if(feedbackFormType == "OFFICE_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_OFFICE_DATA",mTemplateBean);
            }else if(feedbackFormType == "CHANNEL_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_CHANNEL_DATA",mTemplateBean);
            }else if(feedbackFormType == "LEAD_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LEAD_DATA",mTemplateBean);
            }else if(feedbackFormType == "FTTXLEAD_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_FTTXLEAD_DATA",mTemplateBean);
            }
            ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            mFormWidgetList.clear();
            boolean isClearNext = false;
            FormTemplateResponse.FormTemplate templateUI = null;
            String errMsg = "";
            int invalidFormIndex = 0;

            // Same merge as in Save. Pages stored as VALID_AND_SAVED are appended, with orders
            // continuing from the previous page. Any other page stops the submit with a dialog
            // leading to it.
            for (int i = 1; i <= formObj.getFormPages(); i++) {
                if(feedbackFormType == "BUILDING_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                }else if(feedbackFormType == "PLACE_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                }else if(feedbackFormType == "LOCATION_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                }else if(feedbackFormType == "PLANNED_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                }else if(feedbackFormType == "OFFICE_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                }else if(feedbackFormType == "CHANNEL_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                }else if(feedbackFormType == "LEAD_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                }else if(feedbackFormType == "FTTXLEAD_DETAILS"){
                    templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                }

                if (templateUI.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> formDatat = new ArrayList<>();
                    if (i == 1) {
                        formDatat.addAll(templateUI.getWidgets());
                    } else {
                        int count = mFormWidgetList.isEmpty() ? 0
                                : mFormWidgetList.get(mFormWidgetList.size() - 1).getWidgetOrder() + 1;
                        for (FormWidget w : templateUI.getWidgets()) {
                            w.setWidgetOrder(count);
                            count++;
                        }
                        formDatat.addAll(templateUI.getWidgets());
                    }
                    mFormWidgetList.addAll(formDatat);
                } else {
                    isClearNext = true;
                    errMsg = templateUI.getTemplateName() + " is incomplete";
                    invalidFormIndex = i;
                }
            }

            if (isClearNext) {
                showIncompleteFormErrorMessage(errMsg, invalidFormIndex);
                return;
            }

            AbstractMap<String, String> tempFormTemplateMap = new LinkedHashMap<>();
            tempFormTemplateMap.put(getString(R.string.key_business_type),formObj.getDisplayName());

            // These values are filled during the walk below. They are copied into final variables
            // before the confirm listener, because it can only capture effectively final locals.
            String followUpDate = "";
            String stutsType = "";
            String ORNNO = "";
            String reason = "";

            // The three flags are set by the Status widget and never reset. A follow-up date, ORN
            // or reason widget is therefore read only when it comes after the Status widget in
            // merged order.
            boolean isFutureClientSelected = false;
            boolean isNewClientSelected = false;
            boolean isQuotationSelected = false;
            for (FormWidget mFeedbackForm : mFormWidgetList) {
                if (mFeedbackForm.getWidgetType().equalsIgnoreCase("Checkbox")) {
                    try {
                        ArrayList<String> checkedArray = mFeedbackForm.getTempValues();

                        StringBuilder finalData = null;

                        if ((checkedArray != null && checkedArray.size() > 0)) {
                            finalData = new StringBuilder();
                            for (String str : checkedArray) {
                                finalData.append(str).append(",");
                            }
                        }

                        if (finalData != null) {
                            String timePickerValue = finalData.toString();
                            timePickerValue = timePickerValue.substring(0, timePickerValue.length() - 1);
                            tempFormTemplateMap.put(mFeedbackForm.getFieldDisplayName(), timePickerValue);
                        } else {
                            tempFormTemplateMap.put(mFeedbackForm.getFieldDisplayName(), "");
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "Exception is " + e, true);
                    }
                } else {
                    if (TextUtils.isEmpty(mFeedbackForm.getTempValue())) {
                        tempFormTemplateMap.put(mFeedbackForm.getFieldDisplayName(), "");
                    } else {
                        tempFormTemplateMap.put(mFeedbackForm.getFieldDisplayName(), mFeedbackForm.getTempValue());
                        if(mFeedbackForm.getFieldDisplayName().equalsIgnoreCase("Status")){
                            if(mFeedbackForm.getTempValue().equalsIgnoreCase("FollowUp")){
                                isFutureClientSelected = true;
                            }else if(mFeedbackForm.getTempValue().equalsIgnoreCase("Won")){
                                isNewClientSelected = true;
                            }else if(mFeedbackForm.getTempValue().equalsIgnoreCase("Lost")){
                                isQuotationSelected = true;
                            }
                        }
                        // The Follow-Up Date is read only after a Status of "FollowUp" has been
                        // seen. For example, "25-12-2030 10:30" becomes "2030-12-25T10:30:00".
                        if (isFutureClientSelected && mFeedbackForm.getFieldDisplayName().equalsIgnoreCase("Follow-Up Date")) {
                            try {
                                String assignDTtemp  = mFeedbackForm.getTempValue();
                                // followUpDate is set to the raw text before splitting. A value
                                // that fails to split, such as one without a space, is passed on
                                // unchanged.
                                followUpDate = assignDTtemp;
                                String splitAssignedDate = assignDTtemp.split(" ")[0].trim();
                                String[] parts = splitAssignedDate.split("-");
                                String year = parts[2];
                                String month = parts[1];
                                String date = parts[0];
                                String splitAssignedTime = assignDTtemp.split(" ")[1].trim();

                                // converts "dd-MM-yyyy HH:mm" into "yyyy-MM-ddTHH:mm:00"
                                followUpDate = year + "-" + month + "-" + date + "T" + splitAssignedTime + ":00";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (isNewClientSelected && mFeedbackForm.getFieldDisplayName().equalsIgnoreCase("ORN No.")) {
                            ORNNO = mFeedbackForm.getTempValue();
                        } else if (isQuotationSelected && mFeedbackForm.getFieldDisplayName().equalsIgnoreCase("Reason (Customer Acquisition Loss)")) {
                            reason = mFeedbackForm.getTempValue();
                        }
                        // The status code comes from an exact, case-sensitive match: "Won" gives
                        // "0003", "Lost" gives "0004", and any other non-empty status gives
                        // "0005". An empty status was stored as "" above and leaves the code
                        // empty.
                        if (mFeedbackForm.getFieldDisplayName().equalsIgnoreCase("Status")) {
                            if (mFeedbackForm.getTempValue().equals("Won")) {
                                stutsType = "0003";
                            } else if (mFeedbackForm.getTempValue().equals("Lost")) {
                                stutsType = "0004";
                            } else {
                                stutsType = "0005";
                            }
                        }
                    }
                }
            }

            // The last known position is read when Submit is pressed and captured by the confirm
            // listener. A position change after that does not affect the checkout.
            double lat = SPref.getLastLatitude();
            double lng = SPref.getLastLongitude();
            final String outString = AppUtil.convertFormDataInKeyValuePair(tempFormTemplateMap);

            // Same limit as Save. An oversized string restores the page's widgets and stops before
            // any dialog appears.
            int maxCommentSize = SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE");
            if (outString.length() > maxCommentSize) {
                CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                mFormWidgetList.clear();
                mFormWidgetList.addAll(currentPageWidgets);
            } else {
                // With isNeedToSave, the string is stored and the page restored first, because
                // handleSaveButtonClick validates and merges again from the current page.
                if (isNeedToSave) {
                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                    handleSaveButtonClick();
                } else {
                    final String finalFollowUpDate = followUpDate;
                    final boolean isFutureClientSpinnerSelected = isFutureClientSelected;
                    final String finalStutsType = stutsType;
                    final String finalORNNO = ORNNO;
                    final String finalReason = reason;
                    // The confirm dialog gets two listeners. The first builds the checkout comment
                    // and starts the checkout. The second restores the current page from SPref and
                    // closes the dialog.
                    AppUtil.showNoMoreFormSubmitConfirmAlert(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The checkout comment is the merged string followed by each saved
                            // form string named under "<type>-val", each after a '~'. For example,
                            // merged text "S" with names "A,B", where A holds "x" and B holds "",
                            // gives "S~x~", which the check below trims to "S~x". Only one
                            // trailing '~' is removed, so with both saved strings empty, "S~~"
                            // becomes "S~".
                            final String[] split = SPref.getString(feedbackFormType + "-val").split(",");
                            StringBuilder finalString = new StringBuilder(outString);
                            int i = 0;
                            while (i < split.length) {
                                finalString.append("~").append(SPref.getString(feedbackFormType + "-" + split[i]));
                                i++;
                            }
                            String checkoutcomment = finalString.toString();
                            if (checkoutcomment.charAt(checkoutcomment.length() - 1) == '~') {
                                checkoutcomment = checkoutcomment.substring(0, checkoutcomment.length() - 1);
                            }
                            // PLANNED_DETAILS checks out against storeInfo. A passed poB goes
                            // through the FTTX lead checkout; a place or location has no lead and
                            // is checked out as a self-reported visit (142).
                            if(feedbackFormType == "PLANNED_DETAILS"){
                                formUtil.checkOutPlannedBeat(storeInfo, checkoutcomment, lat, lng);
                            }else {
                                BaseBean baseBean = null;

                                // A poB of type 1, 3, 4, 8 or 9 becomes the base bean. For any
                                // other poB type, baseBean stays null, and the lead checkout below
                                // still runs because poB is set. Without poB, the first of placeX,
                                // locationX and storeInfo that is set is used.
                                if (poB != null) {
                                    if (poB.getType() == 1
                                            || poB.getType() == 3
                                            || poB.getType() == 4
                                            || poB.getType() == 8
                                            || poB.getType() == 9){
                                        baseBean = poB;
                                    }
                                }else if(placeX != null){
                                    baseBean = placeX;
                                }else if(locationX != null){
                                    baseBean = locationX;
                                }else if(storeInfo != null){
                                    baseBean = storeInfo;
                                }
                                // Without poB, the controller's self-visit checkout receives this
                                // activity as its context. With poB, the lead checkout also
                                // receives the follow-up flag and date, the status code, poB's
                                // lead type, the ORN and the reason, with empty strings for the
                                // remaining arguments. The returned value decides below whether
                                // the page is reloaded.
                                int formSaveResult = poB == null ? formUtil.checkOutSelfBeat(FTTXCustomerAcquisitionFormActivity.this, checkoutcomment, lat, lng, baseBean)
                                        : formUtil.checkOutFttxLeadSelfBeat(checkoutcomment, lat, lng, baseBean,
                                        isFutureClientSpinnerSelected, finalFollowUpDate, finalStutsType, "", poB.getLeadtype(), finalORNNO,
                                        finalReason,"","","","");

                                // Unless the checkout call returns 101, a page other than page 1
                                // reloads its widgets from its stored page, replacing the
                                // merged list.
                                if (formSaveResult != 101 && formIndex != 1) {
                                    FormTemplateResponse.FormTemplate templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_" + feedbackFormType.replace("_DETAILS", "_DATA"));

                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(templateUI.getWidgets());
                                    mTemplateBean.setWidgets(mFormWidgetList);
                                }
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel puts the current page back, since mFormWidgetList still holds
                            // every merged page. The key is rebuilt by turning "_DETAILS" into
                            // "_DATA", for example "FTTXLEAD_DETAILS" into "FTTXLEAD_DATA", which
                            // matches the key written by the chains above. The dialog is dismissed
                            // only when the clicked view carries it as its tag.
                            FormTemplateResponse.FormTemplate templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_" + feedbackFormType.replace("_DETAILS", "_DATA"));

                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(templateUI.getWidgets());
                            mTemplateBean.setWidgets(mFormWidgetList);
                            if (v.getTag()!=null && v.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        }
    }



    /**
     * Builds the scrolling container and the buttons, shows the first page with showForm, then
     * attaches the click listeners. The container is not yet in the scroll view at this point;
     * showForm adds it after filling it.
     */
    private void initCreate() {
        scrollView = findViewById(R.id.form_template_container_sv);
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams scrollParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(scrollParam);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));

        saveButton = findViewById(R.id.save_form_template_button);
        submitButton = findViewById(R.id.submit_form_template_button);
        prevButton = findViewById(R.id.prev_form_template_button);
        nextButton = findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = findViewById(R.id.form_template_save_submit_ll);
        info = findViewById(R.id.info);
        // The info and close views show icons from an icon font supplied by AppUtil. Their text
        // size of 20 is treated by TextView.setTextSize(float) as scaled pixels.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);
        close = findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);


        // create ui elements
        showForm();

        // click events
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleSaveButtonClick();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSubmitButtonClick(false);
            }
        });

        // Close behaves like the back key. The controller leaves directly when the current page is
        // saved and shows an exit warning otherwise.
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

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prev and Next validate in save mode, so a page with only blanks can be left,
                // while a format error keeps the user on it. The page is saved with true as the
                // last argument before formIndex moves. changeFormData(formIndex) runs before
                // showForm, which then asks the controller for the template.
                FormStatus formNewStatus = handleFormValidation(true, false);
                if (formNewStatus == FormStatus.INCOMPLETE_AND_SAVED
                        || formNewStatus == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(formNewStatus, mFormWidgetList, true);
                    // Prev is hidden on page 1, so formIndex does not fall below 1 here.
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
            public void onClick(View view) {
                FormStatus formNewStatus = handleFormValidation(true, false);
                if (formNewStatus == FormStatus.INCOMPLETE_AND_SAVED
                        || formNewStatus == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(formNewStatus, mFormWidgetList, true);
                    // Next is hidden on the last page, so formIndex does not pass getFormPages
                    // here.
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
     * Redraws the page for formIndex. It clears the container, scrolls to the top, sets which
     * buttons show and loads the template. It then prefills values from poB's previous checkout
     * comment, builds the widgets and, on page 1, wires the fields driven by the status spinner.
     * Finally it puts the container into the scroll view.
     */
    private void showForm() {
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(ScrollView.FOCUS_UP);

        // For a three-page form, page 1 shows only Next and page 2 shows Prev and Next. Page 3
        // shows Prev, Save and Submit, with Submit hidden for follow-up or forms-only use. A
        // one-page form shows Save and Submit, without Prev or Next.
        if (formIndex == 1) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
        if (formIndex == formObj.getFormPages()) {
            nextButton.setVisibility(View.GONE);
            if(isFollowup || isFormsOnly){
                submitButton.setVisibility(View.GONE);
            }else {
                submitButton.setVisibility(View.VISIBLE);
            }
            saveButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);

        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();

            // prefill widget values from the "name=value|" pairs of a previous checkout comment
            if(poB != null && poB.getCheckedoutcomment() != null && !poB.getCheckedoutcomment().equals("")) {
                String checkoutcomment = poB.getCheckedoutcomment();
                for(int i=0;i<mFormWidgetList.size();i++){
                    // A display name is matched only as a whole key, at the start or after a '|',
                    // so it is not found inside an earlier name or value. The value runs from the
                    // first '=' after the name to the first '|' after it. For example,
                    // "Status=Won|Remark=ok" gives "Won" for Status. Remark has no later '|', so it
                    // gets the rest of the text, "ok".
                    if(("|" + checkoutcomment).contains("|" + mFormWidgetList.get(i).getFieldDisplayName() + "=")){
                        // The search runs on the comment with a '|' in front, so the first name
                        // also matches. The index found there equals the position of the name
                        // itself in the unprefixed comment. For "Status=Won|Remark=ok", "|Remark="
                        // is found at 11 in the prefixed text, and substring(11) gives
                        // "Remark=ok".
                        int endIndex = ("|" + checkoutcomment).indexOf("|" + mFormWidgetList.get(i).getFieldDisplayName() + "=");
                        String extractedCheckOutCommentStr = checkoutcomment.substring(endIndex);
                        if(extractedCheckOutCommentStr.contains("|") && extractedCheckOutCommentStr.contains("=") ){
                            String extractedAssignedStr = extractedCheckOutCommentStr.substring(extractedCheckOutCommentStr.indexOf('=')+1,extractedCheckOutCommentStr.indexOf('|'));
                            mFormWidgetList.get(i).setTempValue(extractedAssignedStr);
                       }
                        if(extractedCheckOutCommentStr.contains("=") && !extractedCheckOutCommentStr.contains("|") ){
                            String extractedAssignedStr = extractedCheckOutCommentStr.substring(extractedCheckOutCommentStr.indexOf('=')+1,extractedCheckOutCommentStr.length());
                            mFormWidgetList.get(i).setTempValue(extractedAssignedStr);
                        }
                    }
                }
            }

            info.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(FTTXCustomerAcquisitionFormActivity.this, mTemplateBean.getFormInfo());
                }
            });

            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView formTitleTV = (TextView) findViewById(R.id.form_template_name_tv);
            formTitleTV.setText(mTemplateBean.getTemplateName());

            // Sorting uses FormWidget's own ordering, and the widgets are created in the sorted
            // order. The list positions used by the page 1 listener below are positions in this
            // sorted list.
            Collections.sort(mFormWidgetList);

            // The lookups below and in handleFormValidation expect the controller to tag each
            // input view with its widget order. They also expect each label to be tagged "tv_"
            // plus that order.
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);


            // Page 1 is taken to hold text views tagged 1, 2 and 3 for a name, a mobile number and
            // an address. It also holds a status spinner tagged 5, a reason spinner tagged 6, a
            // date-time widget tagged 7 and a text view tagged 8, with labels "tv_6", "tv_7" and
            // "tv_8". The status value decides which of the last three pairs is visible.
            if(formIndex == 1){
                TextView partnerNametv = containerLLView.findViewWithTag(1);
                TextView partnerMobiletv = containerLLView.findViewWithTag(2);
                TextView partnerAddresstv = containerLLView.findViewWithTag(3);
                Spinner newOrFutureSpinner = containerLLView.findViewWithTag(5);
                TextView stutsApprovalLoss = containerLLView.findViewWithTag("tv_6");
                Spinner stutsApprovalLoss_spinner = containerLLView.findViewWithTag(6);
                TextView followUpDateTv = containerLLView.findViewWithTag("tv_7");
                DateTimeItemView followUpDateBtn = containerLLView.findViewWithTag(7);
                TextView ORNNoTV = containerLLView.findViewWithTag("tv_8");
                TextView ORNNumberTV = containerLLView.findViewWithTag(8);

                // The initial visibility follows the spinner's current value; for instance, "Lost"
                // shows only the reason pair. Any value other than the three hides all three
                // pairs.
                String spinnerValue = newOrFutureSpinner.getSelectedItem().toString();
                if(spinnerValue.equals("Won")) {

                    ORNNoTV.setVisibility(View.VISIBLE);
                    ORNNumberTV.setVisibility(View.VISIBLE);

                    followUpDateTv.setVisibility(View.GONE);
                    followUpDateBtn.setVisibility(View.GONE);

                    stutsApprovalLoss.setVisibility(View.GONE);
                    stutsApprovalLoss_spinner.setVisibility(View.GONE);
                }else if(spinnerValue.equals("Lost")){
                    ORNNoTV.setVisibility(View.GONE);
                    ORNNumberTV.setVisibility(View.GONE);

                    followUpDateTv.setVisibility(View.GONE);
                    followUpDateBtn.setVisibility(View.GONE);

                    stutsApprovalLoss.setVisibility(View.VISIBLE);
                    stutsApprovalLoss_spinner.setVisibility(View.VISIBLE);
                }else if(spinnerValue.equals("FollowUp")){
                    ORNNoTV.setVisibility(View.GONE);
                    ORNNumberTV.setVisibility(View.GONE);

                    followUpDateTv.setVisibility(View.VISIBLE);
                    followUpDateBtn.setVisibility(View.VISIBLE);

                    stutsApprovalLoss.setVisibility(View.GONE);
                    stutsApprovalLoss_spinner.setVisibility(View.GONE);
                }else{
                    ORNNoTV.setVisibility(View.GONE);
                    ORNNumberTV.setVisibility(View.GONE);

                    followUpDateTv.setVisibility(View.GONE);
                    followUpDateBtn.setVisibility(View.GONE);

                    stutsApprovalLoss.setVisibility(View.GONE);
                    stutsApprovalLoss_spinner.setVisibility(View.GONE);
                }

                // On each selection the listener repeats the visibility rules and changes which
                // list positions are required. "Won" requires position 7, "Lost" position 5 and
                // "FollowUp" position 6. The other two are made optional: position 6 takes poB's
                // assign date-time, and the rest are cleared. A selection matching none of the
                // three changes nothing. These are indexes into the sorted list, chosen separately
                // from the tags 6, 7 and 8 used for the views.
                newOrFutureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if(newOrFutureSpinner.getSelectedItem().toString().equals("Won")){
                            ORNNoTV.setVisibility(View.VISIBLE);
                            ORNNumberTV.setVisibility(View.VISIBLE);

                            followUpDateTv.setVisibility(View.GONE);
                            followUpDateBtn.setVisibility(View.GONE);

                            stutsApprovalLoss.setVisibility(View.GONE);
                            stutsApprovalLoss_spinner.setVisibility(View.GONE);

                            mFormWidgetList.get(5).setTempValue("");
                            mFormWidgetList.get(5).setMandatory(false);
                            mFormWidgetList.get(6).setMandatory(false);
                            // The hidden date widget takes poB's assign date-time rather than a
                            // blank value; a place or location, without poB, leaves it blank.
                            mFormWidgetList.get(6).setTempValue(poB != null ? poB.getAssignDateTime() : "");
                            mFormWidgetList.get(7).setMandatory(true);
                            // Selects the reason spinner item whose index equals the number of
                            // position 5's option values. For example, with three reasons it
                            // selects index 3.
                            stutsApprovalLoss_spinner.setSelection(mFormWidgetList.get(5).getWidgetValuesArray().size());

                        }else if(newOrFutureSpinner.getSelectedItem().toString().equals("Lost")){
                            ORNNoTV.setVisibility(View.GONE);
                            ORNNumberTV.setVisibility(View.GONE);

                            followUpDateTv.setVisibility(View.GONE);
                            followUpDateBtn.setVisibility(View.GONE);

                            stutsApprovalLoss.setVisibility(View.VISIBLE);
                            stutsApprovalLoss_spinner.setVisibility(View.VISIBLE);

                            mFormWidgetList.get(7).setTempValue("");
                            mFormWidgetList.get(7).setMandatory(false);
                            mFormWidgetList.get(6).setTempValue(poB != null ? poB.getAssignDateTime() : "");
                            mFormWidgetList.get(6).setMandatory(false);
                            mFormWidgetList.get(5).setMandatory(true);
                            // The view is cleared as well because validation reads the text box
                            // itself. Otherwise a hidden ORN typed under "Won" would be stored
                            // again.
                            ORNNumberTV.setText("");

                        }else if(newOrFutureSpinner.getSelectedItem().toString().equals("FollowUp")){
                            ORNNoTV.setVisibility(View.GONE);
                            ORNNumberTV.setVisibility(View.GONE);

                            followUpDateTv.setVisibility(View.VISIBLE);
                            followUpDateBtn.setVisibility(View.VISIBLE);

                            stutsApprovalLoss.setVisibility(View.GONE);
                            stutsApprovalLoss_spinner.setVisibility(View.GONE);

                            mFormWidgetList.get(5).setTempValue("");
                            mFormWidgetList.get(5).setMandatory(false);
                            mFormWidgetList.get(7).setTempValue("");
                            mFormWidgetList.get(7).setMandatory(false);
                            mFormWidgetList.get(6).setMandatory(true);
                            ORNNumberTV.setText("");
                            // FollowUp resets the reason spinner in the same way as Won.
                            stutsApprovalLoss_spinner.setSelection(mFormWidgetList.get(5).getWidgetValuesArray().size());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });







                // Partner fields are filled only for a fresh form of a passed poB (a place or
                // location has none); with a previous checkout comment they come from the prefill
                // above. The name falls back from first plus last name, to either one alone, to
                // the shop contact name, to the partner PRM id. An empty mobile or address shows
                // "NA".
                if(poB != null && poB.getCheckedoutcomment() != null && !poB.getCheckedoutcomment().equals("")){
                    // if true there is no need to add partner name.
                }else if (poB != null) {
                    if (!TextUtils.isEmpty(poB.getFirstname()) && !TextUtils.isEmpty(poB.getLastname())) {
                        String tempForValId = poB.getFirstname() + " " + poB.getLastname();
                        partnerNametv.setText(tempForValId);
                    } else if (!TextUtils.isEmpty(poB.getFirstname())) {
                        partnerNametv.setText(poB.getFirstname());
                    } else if (!TextUtils.isEmpty(poB.getLastname())) {
                        partnerNametv.setText(poB.getLastname());
                    } else if (!TextUtils.isEmpty(poB.getShopContactName())) {
                        partnerNametv.setText(poB.getShopContactName());
                    } else {
                        String templPid = poB.getPartnerPrmId();
                        partnerNametv.setText(templPid);
                    }
                    if (!TextUtils.isEmpty(poB.getMobile())) {
                        partnerMobiletv.setText(poB.getMobile());
                    } else {
                        partnerMobiletv.setText("NA");
                    }

                    if (!TextUtils.isEmpty(poB.getFullAddress())) {
                        partnerAddresstv.setText(poB.getFullAddress());
                    } else {
                        partnerAddresstv.setText("NA");
                    }
                }
            }

            // A view that already has a parent cannot be added to another. The container must
            // therefore be detached from the scroll view before it is added again, and
            // removeAllViews does that on each redraw.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            // Without a template, only the message is shown. The container was already emptied
            // above, so the page stays blank.
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }


    /**
     * Shown when a merge finds an incomplete page. Closing the dialog moves to that page and
     * redraws it, which also replaces the merged widget list with that page's widgets. The dialog
     * is dismissed and the page changed only when the clicked view carries the dialog as its tag.
     */
    private void showIncompleteFormErrorMessage(String msg, final int incompleteFormNumber) {
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), msg, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    Dialog alertDialog = (Dialog) v.getTag();
                    alertDialog.dismiss();
                    formIndex = incompleteFormNumber;
                    formUtil.changeFormData(formIndex);
                    showForm();
                }
            }
        },null, true);
    }


    // handle api response
    @Override
    public void handleEvent(int event, Object obj) {
        // Receives server replies after the base class has handled them. A null reply ends with a
        // no-data message; otherwise the reply must be an ApiPacket. Any exception during
        // handling, including a failed cast, is caught at the end, where the progress dialog is
        // dismissed. The event number selects how the reply body is cast and what follows. This
        // activity handles 160, 142, 158, 143 and 9, and only dismisses the progress dialog for
        // any other event.
        super.handleEvent(event, obj);
        try {
            if (obj == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
                return;
            }
            // The request time feeds a slow-network notice, and the packet is checked for an app
            // update before the event is handled.
            showNetworkSlowMessage(((ApiPacket) obj).requestTime);
            ApiPacket api = (ApiPacket) obj;
            checkAppUpdatedVersion(this, api);
            switch (event) {
                case 160: {
                    api = (ApiPacket) obj;
                    // The current page is reloaded from the FTTX lead key first, whatever the form
                    // type, because mFormWidgetList still holds the merged pages from Submit.
                    FormTemplateResponse.FormTemplate fttxTemplateUI = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(fttxTemplateUI.getWidgets());
                    mTemplateBean.setWidgets(mFormWidgetList);
                    // Only response code 100 is examined further. Any other code only dismisses
                    // the progress dialog.
                    if (api.respcode == 100) {
                        ResultCodeResponse responseBean = (ResultCodeResponse) api.respBean;
                        // For status 5001, the self counter is updated. The image record for
                        // category 9 and poB's PRM id is then marked with the report id. If the
                        // stored image for that report has a path, it is base64-encoded into a
                        // photo request.
                        if (responseBean.getStatus() == 5001) {
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int reportID = responseBean.getResult();
                            PhotoRequest photoReq = new PhotoRequest();
                            photoReq.setReportId(reportID);
                            // Updating the Image Flag
                            formUtil.updateCheckInOutCompletedFlagImageTable(9, reportID, poB.getPartnerPrmId());
                            SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                            BeatImage beatImageObj = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 9);
                            String filePath = null;
                            if (beatImageObj != null && !TextUtils.isEmpty(beatImageObj.getImagePath())) {
                                filePath = beatImageObj.getImagePath();

                                photoReq.setProspectId(beatImageObj.getPrmId());
                                photoReq.setPhotocomment(beatImageObj.getNote());
                                photoReq.setLocalImagePath(beatImageObj.getImagePath());
                                photoReq.setImageType(beatImageObj.getImageType());
                                String imageBase64 = AppUtil.createBase64FromFile(beatImageObj.getImagePath());
                                photoReq.setImageByte(imageBase64);
                            }

                            Gson gson = new Gson();
                            if (!TextUtils.isEmpty(filePath)) {
                                // With an image, the request is queued as event 158, and the
                                // progress dialog stays up only when addEngineRequest returns 101.
                                // Without an image, the activity closes here with RESULT_OK and
                                // the refresh flag.
                                if (this.baseEngObj.addEngineRequest(158, photoReq) != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(this, getString(R.string.reporting_out_successful));

                                // Page 1's stored template is reset from the persistent
                                // "FTTXCUSTOMER1" JSON, which Gson parses as a
                                // FormTemplateResponse. The key equals the page key only for a
                                // form named "FTTXCUSTOMER" on page 1.
                                SPref.setFormTemplateTempData("FTTXCUSTOMER1_TEMPLATE_TEMP_FTTXLEAD_DATA", (gson.fromJson(SPref.getPersistentString("FTTXCUSTOMER1"), FormTemplateResponse.class)).getTemplate());

                            } else {
                                dismissProgressDialogue();
                                SPref.setFormTemplateTempData("FTTXCUSTOMER1_TEMPLATE_TEMP_FTTXLEAD_DATA", (gson.fromJson(SPref.getPersistentString("FTTXCUSTOMER1"), FormTemplateResponse.class)).getTemplate());
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(Activity.RESULT_OK, intent);
                                formUtil.backButtonClick();

                            }
                        } else if (responseBean.getStatus() == 5050) {

                            // Status 5050 shows a confirmation with the last coordinates and the
                            // employee id. Yes calls checkOutFttxLeadSelfBeatWithPreviousData, and
                            // No only closes the dialog.
                            final Dialog dialog = new Dialog(FTTXCustomerAcquisitionFormActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);
                            String msg = "";
                            msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" "
                                    + "\nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n"
                                    + "1. Attendance will not be captured\n"
                                    + "2. Claim will not be allowed for travel done\n\n"
                                    + "Are you sure you want to continue  ?";
                            ((TextView) dialog.findViewById(R.id.msg)).setText(msg);
                            dialog.show();


                            View yess = dialog.findViewById(R.id.yes_btn);
                            yess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    formUtil.checkOutFttxLeadSelfBeatWithPreviousData();
                                }
                            });

                            View noo = dialog.findViewById(R.id.no_btn);
                            noo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        } else if (responseBean.getStatus() == 5023
                                || responseBean.getStatus() == 5022) {
                            // Status 5022 or 5023 shows the session message, and closing it logs
                            // out through AppUtil before dismissing.
                            dismissProgressDialogue();
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog alertDialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(FTTXCustomerAcquisitionFormActivity.this, false);
                                        alertDialog.dismiss();

                                    }
                                }
                            },null, true);
                        } else if (responseBean.getStatus() == 5007){
                            // Status 5007 shows the fixed checkout-failed message. Any other
                            // status shows the server's own message.
                            dismissProgressDialogue();
                            CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                        }else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, responseBean.getMessage());
                        }



                    } else {
                        dismissProgressDialogue();
                    }
                    break;
                }
                case 142: {
                    api = (ApiPacket) obj;
                    // The current page's widgets are reloaded from the key for the form type,
                    // replacing the merged list left by Submit. PLANNED_DETAILS has no branch here
                    // and keeps the list as it is.
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(templateUI.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(templateUI.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(templateUI.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(templateUI.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(templateUI.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(templateUI.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate templateUI = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(templateUI.getWidgets());
                    }
                    mTemplateBean.setWidgets(mFormWidgetList);
                    if (api.respcode == 100) {
                        ReminderResponse responseBean = (ReminderResponse) api.respBean;
                        // For status 5001, the self counter is updated. When the reply marks the
                        // visit as valid for a reminder, KEY_REMINDER_VISIT_COUNT in SPref goes up
                        // by one, for example from 4 to 5.
                        if (responseBean.getStatus() == 5001) {
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int reportID = responseBean.getResult().getReportId();
                            if (responseBean.getResult().getIsValidForReminder() == 1) {
                                int value = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                value++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", value);
                            }
                            ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
                            imageUploadRequest.setReportId(reportID);

                            String filePath = null;
                            // Updating the Image Flag
                            if (feedbackFormType == "PLACE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, reportID, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                BeatImage beatImageObj = formUtil.getSelfReportInImageBean(reportID, placeX.getPlace_id(), 2);
                                if (beatImageObj != null && beatImageObj.getImagePath() != null) {
                                    filePath = beatImageObj.getImagePath();
                                    imageUploadRequest.setImageNote(beatImageObj.getNote());
                                    imageUploadRequest.setLocalImagePath(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageType(beatImageObj.getImageType());
                                    String imageBase64 = AppUtil.createBase64FromFile(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageStream(imageBase64);
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, reportID, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                BeatImage beatImageObj = formUtil.getSelfReportInImageBean(reportID, "", 8);

                                if (beatImageObj != null && beatImageObj.getImagePath() != null) {
                                    filePath = beatImageObj.getImagePath();
                                    imageUploadRequest.setImageNote(beatImageObj.getNote());
                                    imageUploadRequest.setLocalImagePath(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageType(beatImageObj.getImageType());
                                    String imageBase64 = AppUtil.createBase64FromFile(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageStream(imageBase64);
                                }

                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, reportID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                BeatImage beatImageObj = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 7);
                                if (beatImageObj != null && beatImageObj.getImagePath() != null) {
                                    filePath = beatImageObj.getImagePath();
                                    imageUploadRequest.setImageNote(beatImageObj.getNote());
                                    imageUploadRequest.setLocalImagePath(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageType(beatImageObj.getImageType());
                                    String imageBase64 = AppUtil.createBase64FromFile(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageStream(imageBase64);
                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, reportID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                BeatImage beatImageObj = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 3);
                                if (beatImageObj != null && beatImageObj.getImagePath() != null) {
                                    filePath = beatImageObj.getImagePath();
                                    imageUploadRequest.setImageNote(beatImageObj.getNote());
                                    imageUploadRequest.setLocalImagePath(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageType(beatImageObj.getImageType());
                                    String imageBase64 = AppUtil.createBase64FromFile(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageStream(imageBase64);
                                }
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, reportID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                BeatImage beatImageObj = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 5);
                                if (beatImageObj != null && beatImageObj.getImagePath() != null) {
                                    filePath = beatImageObj.getImagePath();
                                    imageUploadRequest.setImageNote(beatImageObj.getNote());
                                    imageUploadRequest.setLocalImagePath(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageType(beatImageObj.getImageType());
                                    String imageBase64 = AppUtil.createBase64FromFile(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageStream(imageBase64);
                                }
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, reportID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                BeatImage beatImageObj = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 6);
                                if (beatImageObj != null && beatImageObj.getImagePath() != null) {
                                    filePath = beatImageObj.getImagePath();
                                    imageUploadRequest.setImageNote(beatImageObj.getNote());
                                    imageUploadRequest.setLocalImagePath(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageType(beatImageObj.getImageType());
                                    String imageBase64 = AppUtil.createBase64FromFile(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageStream(imageBase64);
                                }
                            }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(9, reportID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                BeatImage beatImageObj = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 9);
                                if (beatImageObj != null && beatImageObj.getImagePath() != null) {
                                    filePath = beatImageObj.getImagePath();
                                    imageUploadRequest.setImageNote(beatImageObj.getNote());
                                    imageUploadRequest.setLocalImagePath(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageType(beatImageObj.getImageType());
                                    String imageBase64 = AppUtil.createBase64FromFile(beatImageObj.getImagePath());
                                    imageUploadRequest.setImageStream(imageBase64);
                                }
                            }

                            // TextUtils.isEmpty treats both null and "" as no image. With an
                            // image, the upload is queued as event 143, and the reply to it
                            // decides what follows. In both branches, AppUtil clears the stored
                            // form data for the type.
                            if (!TextUtils.isEmpty(filePath)) {
                                if (this.baseEngObj.addEngineRequest(143, imageUploadRequest) != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);
                            } else {
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(Activity.RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }


                        } else if (responseBean.getStatus() == 5050) {

                            // The 5050 confirmation matches the one for event 160, except that Yes
                            // calls checkOutSelfBeatWithPreviousData.
                            final Dialog dialog = new Dialog(FTTXCustomerAcquisitionFormActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);
                            String msg = "";
                            msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" "
                                    + "\nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n"
                                    + "1. Attendance will not be captured\n"
                                    + "2. Claim will not be allowed for travel done\n\n"
                                    + "Are you sure you want to continue  ?";
                            ((TextView) dialog.findViewById(R.id.msg)).setText(msg);
                            dialog.show();


                            View yess = dialog.findViewById(R.id.yes_btn);
                            yess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    formUtil.checkOutSelfBeatWithPreviousData();
                                }
                            });

                            View noo = dialog.findViewById(R.id.no_btn);
                            noo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        } else if (responseBean.getStatus() == 5023
                                || responseBean.getStatus() == 5022) {
                            dismissProgressDialogue();
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog alertDialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(FTTXCustomerAcquisitionFormActivity.this, false);
                                        alertDialog.dismiss();

                                    }
                                }
                            },null, true);
                        } else if (responseBean.getStatus() == 5007){
                            dismissProgressDialogue();
                            CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                        }else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, responseBean.getMessage());
                        }


                    } else {
                        dismissProgressDialogue();
                    }
                    break;
                }

                // Reply to the photo upload queued under 160. The progress dialog is dismissed
                // first. Status 5001 deletes the local image record for the report id taken from
                // the request and closes with RESULT_OK. Status 5022 or 5023 leads to logout. Any
                // other status, and any response code other than 100, resets page 1's FTTX
                // template from the persistent JSON and also closes.
                case 158: {
                    dismissProgressDialogue();
                    api = (ApiPacket) obj;
                    if (api.respcode == 100) {
                        EmptyResponse2 responseBean = (EmptyResponse2) api.respBean;
                        if (responseBean.getStatus() == 5001) {
                            int reportId = ((PhotoRequest) api.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(Activity.RESULT_OK, intent);
                            formUtil.backButtonClick();

                        } else if (responseBean.getStatus() == 5023 ||
                                responseBean.getStatus() == 5022) {
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog alertDialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(FTTXCustomerAcquisitionFormActivity.this, false);
                                        alertDialog.dismiss();
                                    }
                                }
                            },null, true);
                        } else {
                            CustomToast.showToast(this, responseBean.getMessage());

                            SPref.setFormTemplateTempData("FTTXCUSTOMER1_TEMPLATE_TEMP_FTTXLEAD_DATA", (new Gson().fromJson(SPref.getPersistentString("FTTXCUSTOMER1"), FormTemplateResponse.class)).getTemplate());

                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(Activity.RESULT_OK, intent);
                            formUtil.backButtonClick();
                        }

                    } else {
                        SPref.setFormTemplateTempData("FTTXCUSTOMER1_TEMPLATE_TEMP_FTTXLEAD_DATA", (new Gson().fromJson(SPref.getPersistentString("FTTXCUSTOMER1"), FormTemplateResponse.class)).getTemplate());
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        setResult(Activity.RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                    break;
                }


                // Reply to the image upload queued under 142. Status 5001 deletes the local image
                // record and closes with RESULT_OK, and 5022 or 5023 leads to logout. Unlike 158,
                // any other status only shows the server's message and the activity stays open. A
                // response code other than 100 does nothing further.
                case 143: {
                    dismissProgressDialogue();
                    api = (ApiPacket) obj;
                    if (api.respcode == 100) {
                        ImageUploadResponse responseBean = (ImageUploadResponse) api.respBean;
                        if (responseBean.getStatus() == 5001) {
                            int reportId = ((ImageUploadRequest) api.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(Activity.RESULT_OK, intent);
                            formUtil.backButtonClick();
                        } else if (responseBean.getStatus() == 5023 ||
                                responseBean.getStatus() == 5022) {
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog alertDialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(FTTXCustomerAcquisitionFormActivity.this, false);
                                        alertDialog.dismiss();

                                    }
                                }
                            },null, true);
                        } else {
                            CustomToast.showToast(this, responseBean.getMessage());
                        }

                    }
                    break;
                }


                // Reply carrying a ReminderValidityResponse. Status 5050 asks for confirmation,
                // and Yes calls checkOutPlannedBeatWithPreviousData. Any other status, including a
                // null body, clears the type's form data and raises the reminder count when the
                // reply marks the visit as valid. It then returns the whole ApiPacket to the
                // caller under KEY_CHECK_OUT_RESPONSE_FROM_FORM before closing.
                case 9: {
                    dismissProgressDialogue();
                    api = (ApiPacket) obj;
                    ReminderValidityResponse respBean = (ReminderValidityResponse) api.respBean;
                    if (respBean != null && respBean.getStatus() == 5050) {
                        final Dialog dialog = new Dialog(FTTXCustomerAcquisitionFormActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_sndchck);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(true);
                        String msg = "";
                        msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" "
                                + "\nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n"
                                + "1. Attendance will not be captured\n"
                                + "2. Claim will not be allowed for travel done\n\n"
                                + "Are you sure you want to continue  ?";
                        ((TextView) dialog.findViewById(R.id.msg)).setText(msg);
                        dialog.show();


                        View yess = dialog.findViewById(R.id.yes_btn);
                        yess.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        });

                        View noo = dialog.findViewById(R.id.no_btn);
                        noo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    } else {

                        AppUtil.clearFormData(feedbackFormType);
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();

                        ReminderValidityResponse reminderValidityResponse = (ReminderValidityResponse) api.respBean;
                        if (reminderValidityResponse != null && reminderValidityResponse.getResult() != null) {
                            if (reminderValidityResponse.getResult().getIsValidForReminder() == 1) {
                                int value = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                value++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", value);
                            }
                        }

                        // putSerializable accepts only Serializable values, so ApiPacket must
                        // implement Serializable for this call to compile.
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", api);
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                    break;
                }


                default:
                    dismissProgressDialogue();
                    break;
            }
        } catch (Exception e) {
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }

    /**
     * The back key follows the same rule as the close icon, so both exits go through the
     * controller.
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
     * Sets the layout and initializes the UI factory. If init fails, the method returns after
     * logging, leaving the activity open without a form. The form type comes from the first of the
     * eight entity extras found, in the order listed, so an intent carrying two of them uses the
     * earlier one. The form object, page 1 and the three flags are read next. The controller is
     * then built, and initCreate draws the first page.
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

        if(getIntent().getSerializableExtra("CHANNEL_DETAILS") != null){
            poB = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";
        }else if(getIntent().getSerializableExtra("OFFICE_DETAILS") != null){
            poB = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";
        }else if(getIntent().getSerializableExtra("BUILDING_DETAILS") != null){
            poB = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType = "BUILDING_DETAILS";
        }else if(getIntent().getSerializableExtra("PLANNED_DETAILS") != null){
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";
        }else if(getIntent().getSerializableExtra("PLACE_DETAILS") != null){
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";
        }else if(getIntent().getSerializableExtra("LOCATION_DETAILS") != null){
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";
        }else if(getIntent().getSerializableExtra("LEAD_DETAILS") != null){
            poB = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        }else if(getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null){
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }

        formObj = (FormList.FormData2)getIntent().getSerializableExtra("FORM_OBJECT");
        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT",false);
        isFollowup = getIntent().getBooleanExtra("IS_FOLLOWUP",false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY",false);

        try {
            // The controller receives baseEngObj from the base activity, together with the type,
            // the form object and page 1.
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            FTTXCustomerAcquisitionFormActivity.this.finish();
            return;
        }
        initCreate();


    }

    /**
     * Drops the factory and empties and releases the widget list. The null check covers the case
     * where showForm never set the list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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

    /**
     * The UI state machine singleton is fetched and pointed at this activity only when the
     * inherited field is still null; an existing one keeps its current activity. The keyboard is
     * then kept hidden.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (statMachineObj == null)
        {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);

    }

}
