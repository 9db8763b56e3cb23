/*
 * Runs a multi-page feedback form for a store, place, location, planned beat or lead: it builds
 * each page's widgets at run time, checks what the user entered, and passes the combined answers
 * to the controller's check-out calls. onCreate picks the form type from whichever intent extra is
 * present, creates a FeedbackFormController and calls initCreate, which wires the buttons and
 * shows page 1 through showForm. handleFormValidation copies the current page's views back into
 * the shared mFormWidgetList. Prev, Next and Save store pages through the controller and shared
 * preferences. Submit merges every stored page and flattens the result into one key-value string
 * before sending it. Server replies arrive in handleEvent by event id; it may queue an image
 * upload before it sets the activity result and leaves.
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
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.CountResponse;
import reliance.jiobeatplannerx.beans.network.PhotoUploadRequest;
import reliance.jiobeatplannerx.beans.network.EmptyStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.UiStateMachine;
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
 * Activity whose state is held in instance fields. feedbackFormType and formIndex choose the
 * shared-preference keys, mFormWidgetList holds the widgets being checked, and formUtil does the
 * saving, page changes and network requests. During submit the widget list is replaced by a merged
 * list covering all pages, so it has to be put back to the current page afterwards. Several paths
 * do that, either through restoreCurrentPageWidgets or with equivalent inline code.
 */
public class FormTemplateActivity4 extends BaseActivity {


    private final String TAG = FormTemplateActivity4.class.getSimpleName();
    /**
     * Factory obtained in onCreate; if its init fails, the activity returns before any form state
     * is set up.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    /**
     * Icon text views for the info and close actions. initCreate gives them the icon typeface and
     * size, and showForm attaches the info handler once a template has loaded.
     */
    TextView info = null;
    TextView close = null;
    ScrollView scrollView;
    /**
     * Container created in code by initCreate and filled by formUtil.createDynamicWidget.
     * Validation finds each input in it by tag: the widget's order number, or for a checkbox the
     * option text, an underscore and the order number.
     */
    LinearLayout containerLLView;
    private Button saveButton = null;
    private Button submitButton = null;
    private Button prevButton = null;
    private Button nextButton = null;
    /**
     * Template of the page on screen, loaded by formUtil.getFormTemplateData. showForm takes
     * mFormWidgetList from its widgets, and the submit and reply paths put the list back into it
     * with setWidgets.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Widgets being checked. Most of the time these belong to the current page. During submit the
     * list briefly holds the widgets of every page, merged in page order with their orders
     * renumbered.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;

    LinearLayout form_template_save_submit_ll;


    /**
     * One of the eight literal type names set in onCreate. It selects the preference key suffix,
     * the image-table branch and the check-out call. It is compared with == throughout. That
     * matches only because onCreate assigns it from string literals, and literals with equal text
     * are the same object.
     */
    String feedbackFormType;
    /**
     * Entity for the channel, office, building, lead and enterprise-lead types. It also supplies
     * the name, mobile and address pre-fill and the saved checkout comment that showForm parses.
     */
    PlannerStore poB;
    /**
     * 1-based number of the page on screen. Prev and Next move it by one, and the incomplete-page
     * dialog sets it directly.
     */
    int formIndex;

    /**
     * onCreate fills at most one of storeInfo, locationX, placeX and poB, matching the extra it
     * finds first.
     */
    BeatStore storeInfo;
    StoreVisitRecord locationX;
    PlaceResult placeX;

    /**
     * Form description from the FORM_OBJECT extra. Its form name and page number build every page
     * key, and its page count bounds the merge loop in submit and decides which page is last.
     */
    FormList.FormData2 formObj;
    FeedbackFormController formUtil;
    /**
     * Flags read from intent extras. isFromEdit is passed to saveFormData on the Save path, and
     * isFollowup or isFormsOnly hide Submit on the last page.
     */
    boolean isFromEdit = false;
    boolean isFollowup = false;
    boolean isFormsOnly = false;


    /**
     * Walks mFormWidgetList in list order and finds each widget's view by its order tag. A value
     * that passes is copied into the widget's temp value. Missing mandatory input raises
     * isIncompleteForm, and badly formed input raises isInvalidForm. isTemporarySaveForm selects
     * the lenient rules, under which missing input still saves. focusErrorView decides whether
     * errors appear on the field or as toasts. Neither flag is reset inside the loop, so once a
     * widget raises one it stays raised for the rest of the walk.
     */
    private FormStatus handleFormValidation(boolean isTemporarySaveForm, boolean focusErrorView) {
        boolean isIncompleteForm = false;
        boolean isInvalidForm = false;
        // The result stays VALID_AND_SAVED only if no widget raises either flag.
        FormStatus validatedForm = FormStatus.VALID_AND_SAVED;
        for (FormWidget feedbackFormWidgetBean : mFormWidgetList) {
            switch (feedbackFormWidgetBean.getWidgetType()) {
                case "DropDown":
                    // A drop-down can fail only when its selected item's text is empty, and then
                    // only if it is mandatory and active. A failing drop-down keeps its previous
                    // temp value.
                    Spinner dropDownField = containerLLView.findViewWithTag(feedbackFormWidgetBean.getWidgetOrder());
                    if (feedbackFormWidgetBean.isMandatory() && dropDownField.getSelectedItem().toString().length()==0 && feedbackFormWidgetBean.isActive()) {
                        isIncompleteForm = true;
                        // getSelectedView is null when the spinner has no laid-out selected view,
                        // so the message falls back to a toast.
                        if (dropDownField.getSelectedView() != null) {
                            ((TextView) dropDownField.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty) + " " + feedbackFormWidgetBean.getFieldDisplayName());
                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + feedbackFormWidgetBean.getFieldDisplayName(), false, isTemporarySaveForm);

                        }
                    } else {
                        // An inactive or optional drop-down stores its selected text, even when
                        // that text is empty.
                        feedbackFormWidgetBean.setTempValue(dropDownField.getSelectedItem().toString());
                    }
                    break;
                case "TextBox":
                    // Any exception in this branch, such as a view missing for the tag, is logged.
                    // The widget is then skipped without touching either flag.
                    try {
                        EditText textBoxField = containerLLView.findViewWithTag(feedbackFormWidgetBean.getWidgetOrder());
                        // Emptiness here is tested on the untrimmed text. A mandatory, active box
                        // that is empty clears its temp value and marks the form incomplete. A box
                        // of spaces, or an empty optional box, falls through to the
                        // validation-type checks below.
                        if (feedbackFormWidgetBean.isMandatory() && textBoxField.getText().toString().length() == 0 && feedbackFormWidgetBean.isActive()) {
                            feedbackFormWidgetBean.setTempValue("");
                            if (focusErrorView) {
                                textBoxField.setFocusable(true);
                                textBoxField.setError(getString(R.string.field_cannot_empty));
                            } else {

                                formUtil.showToastMessage(feedbackFormWidgetBean.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isTemporarySaveForm);
                            }
                            isIncompleteForm = true;
                        } else if (feedbackFormWidgetBean.getValidationType().equals("email")) {
                            if (!AppUtil.isValidMail(textBoxField.getText().toString())) {
                                // The negated condition reads as "not (blank and optional)", so
                                // the error branch covers every failing address except an optional
                                // blank one.
                                if (!(textBoxField.getText().toString().trim().equals("") && !feedbackFormWidgetBean.isMandatory())) {
                                    if (focusErrorView) {
                                        textBoxField.setFocusable(true);
                                        textBoxField.setError(getString(R.string.invalid_email));
                                    } else {

                                        formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                    }
                                    isInvalidForm = true;
                                } else {
                                    feedbackFormWidgetBean.setTempValue(textBoxField.getText().toString());
                                }
                            } else {
                                feedbackFormWidgetBean.setTempValue(textBoxField.getText().toString());
                            }
                        } else if (feedbackFormWidgetBean.getValidationType().equals("phone")) {
                            // Taken together, the two bounds accept only a trimmed length of
                            // exactly 10. For example, 9 or 11 characters mark the form invalid
                            // and leave the temp value unchanged.
                            int length = textBoxField.getText().toString().trim().length();
                            if (length <= 10 && length >= 10) {
                                feedbackFormWidgetBean.setTempValue(textBoxField.getText().toString());
                            } else {
                                if (focusErrorView) {
                                    textBoxField.setFocusable(true);
                                    textBoxField.setError("Invalid " + feedbackFormWidgetBean.getFieldDisplayName());

                                } else {

                                    formUtil.showToastMessage("Invalid " + feedbackFormWidgetBean.getFieldDisplayName(), false, false);
                                }
                                isInvalidForm = true;
                            }
                        } else if (feedbackFormWidgetBean.getFieldName().equalsIgnoreCase("ORNNO")) {
                            // Only a mandatory ORN field is checked. It must be exactly 12
                            // characters after trimming and start with NO in either case. Too
                            // short, too long and a wrong prefix all show the same message and
                            // mark the form invalid. An optional ORN field stores whatever was
                            // typed.
                            if (feedbackFormWidgetBean.isMandatory()) {
                                int length = textBoxField.getText().toString().trim().length();
                                if (length == 12) {
                                    if (textBoxField.getText().toString().substring(0, 2).equalsIgnoreCase("NO")) {
                                        feedbackFormWidgetBean.setTempValue(textBoxField.getText().toString());
                                    } else {
                                        if (focusErrorView) {
                                            textBoxField.setFocusable(true);
                                            textBoxField.setError("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ");
                                        } else {

                                            formUtil.showToastMessage("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ", false, false);
                                        }
                                        isInvalidForm = true;
                                    }
                                } else if (length < 12) {
                                    if (focusErrorView) {
                                        textBoxField.setFocusable(true);
                                        textBoxField.setError("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ");
                                    } else {

                                        formUtil.showToastMessage("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ", false, false);
                                    }
                                    isInvalidForm = true;
                                } else {
                                    if (focusErrorView) {
                                        textBoxField.setFocusable(true);
                                        textBoxField.setError("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ");
                                    } else {

                                        formUtil.showToastMessage("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ", false, false);
                                    }
                                    isInvalidForm = true;
                                }
                            } else {
                                feedbackFormWidgetBean.setTempValue(textBoxField.getText().toString());
                            }
                        } else {
                            feedbackFormWidgetBean.setTempValue(textBoxField.getText().toString());
                        }


                    } catch (Exception e) {
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;

                // Text areas are read only when mandatory and active; otherwise their temp value
                // is left as it was. Blank here means empty after trimming. The phone rule accepts
                // 10 to 20 characters, unlike the exact 10 required for TextBox.
                case "TextAreaBig":
                    EditText textBoxField = containerLLView.findViewWithTag(feedbackFormWidgetBean.getWidgetOrder());
                    if (feedbackFormWidgetBean.isMandatory() && feedbackFormWidgetBean.isActive()) {
                        if (textBoxField.getText().toString().trim().length() == 0) {
                            isIncompleteForm = true;
                            feedbackFormWidgetBean.setTempValue("");
                            if (focusErrorView) {
                                textBoxField.setFocusable(true);
                                textBoxField.setError(getString(R.string.field_cannot_empty));
                            } else {

                                formUtil.showToastMessage(feedbackFormWidgetBean.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isTemporarySaveForm);

                            }
                        } else if (feedbackFormWidgetBean.getValidationType().equals("phone")) {
                            int length = textBoxField.getText().toString().trim().length();
                            if (length >= 10 && length <= 20) {
                                feedbackFormWidgetBean.setTempValue(textBoxField.getText().toString());
                            } else {
                                isInvalidForm = true;
                                if (focusErrorView) {
                                    textBoxField.setFocusable(true);
                                    textBoxField.setError("Invalid " + feedbackFormWidgetBean.getFieldDisplayName());

                                } else {

                                    formUtil.showToastMessage("Invalid " + feedbackFormWidgetBean.getFieldDisplayName(), false, false);
                                }
                            }
                        } else {
                            feedbackFormWidgetBean.setTempValue(textBoxField.getText().toString());
                        }
                    }
                    break;
                case "Radio":
                    // The checked button's text becomes the value. With nothing checked, radioType
                    // stays null, and an optional group stores that null.
                    RadioGroup radioGroup = containerLLView.findViewWithTag(feedbackFormWidgetBean.getWidgetOrder());
                    RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    String radioType = null;
                    if (radioButton != null) {
                        radioType = radioButton.getText().toString();
                    }
                    if (feedbackFormWidgetBean.isMandatory() && TextUtils.isEmpty(radioType) && feedbackFormWidgetBean.isActive()) {
                        isIncompleteForm = true;
                        // The toast is shown in both modes. With focusErrorView, the error is also
                        // set on the button in the group whose id is 101.
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + feedbackFormWidgetBean.getFieldDisplayName(), false, isTemporarySaveForm);
                        if (focusErrorView) {
                            RadioButton button = radioGroup.findViewById(101);
                            button.setError(getString(R.string.radio_option_cannot_be_empty) + " " + feedbackFormWidgetBean.getFieldDisplayName());
                        }
                    } else {
                        feedbackFormWidgetBean.setTempValue(radioType);
                    }
                    break;
                case "Checkbox":
                    // Checkbox views are tagged with the option text, an underscore and the widget
                    // order. For example, options Yes and No on widget 3 are found under Yes_3 and
                    // No_3, and a missing view is skipped.
                    ArrayList<String> checkBoxOptionList = feedbackFormWidgetBean.getWidgetValuesArray();
                    ArrayList<String> checkboxTemList = new ArrayList<>();
                    boolean isCheckBoxChecked = false;
                    for (String option : checkBoxOptionList) {
                        CheckBox checkBox = containerLLView.findViewWithTag(option + "_" + feedbackFormWidgetBean.getWidgetOrder());
                        if (checkBox != null && checkBox.isChecked()) {
                            isCheckBoxChecked = true;
                            checkboxTemList.add(checkBox.getText().toString());
                        }
                    }
                    // With nothing ticked, the temp values are left unchanged. A mandatory, active
                    // group fails only when focusErrorView is set, and it then marks the form
                    // invalid rather than incomplete, so a temporary save lets it pass.
                    if (isCheckBoxChecked) {
                        feedbackFormWidgetBean.setTempValues(checkboxTemList);
                    } else {
                        if (focusErrorView && feedbackFormWidgetBean.isMandatory() && feedbackFormWidgetBean.isActive()) {
                            isInvalidForm = true;
                            Toast.makeText(this, getString(R.string.checkbox_error) + " : " + feedbackFormWidgetBean.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case "EditTextBox":
                    // The input is the EditText with id cet inside the EditTextFieldView found by
                    // tag. Like the text area, it is read only when the widget is mandatory and
                    // active, with the same blank and 10-to-20 phone rules.
                    EditTextFieldView textFieldBox = ((EditTextFieldView) containerLLView.findViewWithTag(feedbackFormWidgetBean.getWidgetOrder()));
                    EditText textField = (EditText) textFieldBox.findViewById(R.id.cet);
                    if (feedbackFormWidgetBean.isMandatory() && feedbackFormWidgetBean.isActive()) {
                        if (textField.getText().toString().trim().length() == 0) {
                            isIncompleteForm = true;
                            if (focusErrorView) {
                                textField.setFocusable(true);
                                textField.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(feedbackFormWidgetBean.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isTemporarySaveForm);

                            }
                        } else if (feedbackFormWidgetBean.getValidationType().equals("phone")) {

                            int length = textField.getText().toString().trim().length();
                            if (length >= 10 && length <= 20) {
                                feedbackFormWidgetBean.setTempValue(textField.getText().toString());
                            } else {
                                isInvalidForm = true;
                                if (focusErrorView) {
                                    textField.setFocusable(true);
                                    textField.setError("Invalid " + feedbackFormWidgetBean.getFieldDisplayName());
                                } else {

                                    formUtil.showToastMessage("Invalid " + feedbackFormWidgetBean.getFieldDisplayName(), false, false);
                                }
                            }

                        } else {
                            feedbackFormWidgetBean.setTempValue(textField.getText().toString());
                        }
                    }

                    break;

                case "Date":

                    // The date and time texts are joined with a space into dob. When both texts
                    // are empty, dob is a single space, which the trim check below treats as
                    // empty.
                    DateTimeItemView dateTimeItemView = ((DateTimeItemView) containerLLView.findViewWithTag(feedbackFormWidgetBean.getWidgetOrder()));
                    TextView datetv = dateTimeItemView.findViewById(R.id.datetv);
                    TextView timetv = dateTimeItemView.findViewById(R.id.timetv);
                    String dateValue = datetv != null ? datetv.getText().toString() : null;
                    String timeValue = timetv != null ? timetv.getText().toString() : null;
                    String dob = dateValue + " " + timeValue;
                    Date startDate = null;
                    // SimpleDateFormat.parse(String) reads from the start of the text and stops
                    // after a complete dd-MM-yyyy HH:mm match. Only the first copy in the joined
                    // string is therefore used. If parsing fails, startDate stays null and the
                    // time check is skipped.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");

                    try {
                        startDate = simpleDateFormat.parse(dob + " " + dob);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A mandatory date that is not later than the current time shows a toast and
                    // marks the form incomplete. The temp value is still stored below, because
                    // that step checks only for emptiness.
                    if (feedbackFormWidgetBean.isMandatory()) {
                        if(startDate!=null) {
                            long convertedMilli = startDate.getTime();
                            if (convertedMilli <= System.currentTimeMillis()) {
                                CustomToast.showToast(this, "Select date time greater then current date time.");
                                isIncompleteForm = true;
                            }
                        }
                    }
                    // The empty check runs only for mandatory dates. Any other date stores dob as
                    // it is, including the single-space value.
                    if (feedbackFormWidgetBean.isMandatory() && TextUtils.isEmpty(dob.trim())) {
                        isIncompleteForm = true;
                        formUtil.showToastMessage(feedbackFormWidgetBean.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isTemporarySaveForm);
                    } else {
                        feedbackFormWidgetBean.setTempValue(dob);
                    }
                    break;
            }

            // Outcome after each widget. A temporary save stops only on invalid input, and
            // otherwise records INCOMPLETE_AND_SAVED once anything is missing. A full submit stops
            // on either flag. Widgets after the stopping point keep their earlier temp values.
            if (isTemporarySaveForm && isInvalidForm) {
                validatedForm = FormStatus.INVALID;
                break;
            } else if (!isTemporarySaveForm && (isInvalidForm || isIncompleteForm)) {
                validatedForm = FormStatus.INVALID;
                break;
            } else if (isTemporarySaveForm && !isInvalidForm && isIncompleteForm) {
                validatedForm = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        return validatedForm;
    }


    /**
     * Checks the page with the lenient rules. Unless something is malformed, it saves the page
     * through the controller with the status it got, passing isFromEdit, and confirms with a
     * toast.
     */
    private void handleSaveButtonClick() {
        FormStatus formSavedStatus = handleFormValidation(true, false);
        if (formSavedStatus == FormStatus.INCOMPLETE_AND_SAVED || formSavedStatus == FormStatus.VALID_AND_SAVED) {
            formUtil.saveFormData(formSavedStatus, this.mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
        }
    }

    /**
     * Reloads the current page's stored widgets, under this form type's key, into the widget list.
     */
    private void restoreCurrentPageWidgets() {
        // Example: form name F on page 2 with type LEAD_DETAILS reads F2_TEMPLATE_TEMP_LEAD_DATA,
        // which is the key the submit path writes. clear and addAll keep the same list object, so
        // any other holder of mFormWidgetList sees the restored widgets.
        FormTemplateResponse.FormTemplate pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_" + feedbackFormType.replace("_DETAILS", "") + "_DATA");
        mFormWidgetList.clear();
        mFormWidgetList.addAll(pageTemplate.getWidgets());
        mTemplateBean.setWidgets(mFormWidgetList);
    }

    /**
     * Checks the current page with the strict rules and stores it under its page key, then
     * rebuilds mFormWidgetList from all stored pages. If any page is not VALID_AND_SAVED, an error
     * dialog leads to it. Otherwise the widgets are flattened into one key-value string. With
     * isSubmitFromSave, that string is kept in preferences and the page is saved. Without it, a
     * confirmation dialog sends the string, together with any pending forms, through the
     * controller.
     */
    private void handleSubmitButtonClick(boolean isSubmitFromSave) {
        FormStatus formSavedStatus = handleFormValidation(false, true);
        // The status is set on the template before storing, so the page loop below can read each
        // page's outcome back from its stored template.
        mTemplateBean.setStatus(formSavedStatus);
        boolean isFormIncomplete = false;

        if (formSavedStatus == FormStatus.VALID_AND_SAVED) {
            mTemplateBean.setWidgets(mFormWidgetList);
            // The key is the form name, the page number, _TEMPLATE_TEMP_, the type without
            // _DETAILS, and _DATA. Each of the eight types onCreate can set has its branch here.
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
            } else if (feedbackFormType == "ENTERPRISELEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA", mTemplateBean);
            }
            // Emptied so that the loop below can append every page's widgets in page order.
            mFormWidgetList.clear();

            String incompleteFormName = "";
            int incompletePage = 0;
            FormTemplateResponse.FormTemplate template = null;

//            check if all pages of the form are valid and saved
            for (int i = 1; i <= formObj.getFormPages(); i++) {

                if (feedbackFormType == "BUILDING_DETAILS") {
                    template = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    template = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    template = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    template = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    template = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    template = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    template = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                } else if (feedbackFormType == "ENTERPRISELEAD_DETAILS") {
                    template = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
                }

                // An incomplete page records its template name and page number. The loop carries
                // on, so the last incomplete page found is the one reported, and only valid pages
                // are merged.
                if (!(template.getStatus() == FormStatus.VALID_AND_SAVED)) {
                    incompleteFormName = template.getTemplateName() + " is incomplete";
                    incompletePage = i;
                    isFormIncomplete = true;
                } else {

                    ArrayList<FormWidget> pageWidgets = new ArrayList<>();
                    // Page 1 widgets are added with their own orders, since the merged list is
                    // still empty when page 1 is read.
                    if (i == 1) {
                        pageWidgets.addAll(template.getWidgets());
                    } else {
                        // Widgets of later pages are renumbered to continue after those already
                        // merged. For example, page 1 with 7 widgets and page 2 with 3 gives page
                        // 2 the orders 8, 9 and 10. This changes the widget objects read from that
                        // page's template.
                        int n = mFormWidgetList.size() + 1;
                        for (FormWidget elem : template.getWidgets()) {
                            elem.setWidgetOrder(n);
                            ++n;
                        }
                        pageWidgets.addAll(template.getWidgets());
                    }
                    mFormWidgetList.addAll(pageWidgets);
                }
            }

            // The dialog's handler redraws the chosen page with showForm, which replaces the
            // merged list with that page's widgets.
            if (isFormIncomplete) {
                showIncompleteFormErrorMessage(incompleteFormName, incompletePage);
            } else {
                // LinkedHashMap keeps insertion order, so the business type comes first and the
                // fields follow in merged widget order. Two widgets with the same display name
                // share one entry: the later value replaces the earlier one but keeps the first
                // position.
                AbstractMap<String, String> formDataMap = new LinkedHashMap<>();
                formDataMap.put(getString(R.string.key_business_type), formObj.getDisplayName());
                String popUpValue = "";
                boolean isFollowupRequired = false;
                String formattedStatus = "";
                String formattedOrnNo = "";
                String formattedReasonLost = "";
                boolean isWon = false;
                boolean isLost = false;

                for (FormWidget feedbackFormWidgetBean : mFormWidgetList) {
                    if (feedbackFormWidgetBean.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        // Ticked options are joined with commas and the trailing comma is dropped.
                        // For example, Yes and Maybe become Yes,Maybe, and a group with nothing
                        // ticked gives an empty value.
                        try {
                            ArrayList<String> list = feedbackFormWidgetBean.getTempValues();
                            StringBuilder val = null;
                            if (list != null && list.size() > 0) {
                                val = new StringBuilder();
                                for (String listData : list) {
                                    val.append(listData);
                                    val.append(",");
                                }

                            }
                            if (val != null) {
                                formDataMap.put(feedbackFormWidgetBean.getFieldDisplayName(), val.toString().substring(0, val.length() - 1));
                            } else {
                                formDataMap.put(feedbackFormWidgetBean.getFieldDisplayName(), "");
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e + "", true);
                        }
                    } else {
                        // Empty values are still added under the field's display name, so every
                        // merged widget has an entry in the output.
                        if (TextUtils.isEmpty(feedbackFormWidgetBean.getTempValue())) {
                            formDataMap.put(feedbackFormWidgetBean.getFieldDisplayName(), "");

                        } else {
                            formDataMap.put(feedbackFormWidgetBean.getFieldDisplayName(), feedbackFormWidgetBean.getTempValue());

                            // The Status value sets one of three flags, compared ignoring case.
                            // The flags are only ever set, never cleared, so the follow-up date,
                            // ORN and loss-reason fields below are picked up only when they come
                            // after Status in merged order.
                            if (feedbackFormWidgetBean.getFieldDisplayName().equalsIgnoreCase("Status")) {
                                if (feedbackFormWidgetBean.getTempValue().equalsIgnoreCase("FollowUp")) {
                                    isFollowupRequired = true;
                                } else if (feedbackFormWidgetBean.getTempValue().equalsIgnoreCase("Won")) {
                                    isWon = true;
                                } else if (feedbackFormWidgetBean.getTempValue().equalsIgnoreCase("Lost")) {
                                    isLost = true;
                                }
                            }

                            if (isFollowupRequired && feedbackFormWidgetBean.getFieldDisplayName().equalsIgnoreCase("Follow-Up Date")) {
                                try {
                                    popUpValue = feedbackFormWidgetBean.getTempValue();
                                    // Converts the follow-up value from dd-MM-yyyy HH:mm to
                                    // yyyy-MM-ddTHH:mm:00 by splitting on the space and then the
                                    // dashes. A value in any other shape throws; the exception is
                                    // printed and popUpValue keeps the raw temp value.
                                    String popUpData = popUpValue.split(" ")[0].trim();
                                    String[] p = popUpData.split("-");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append(p[2]);
                                    builder.append("-");
                                    builder.append(p[1]);
                                    builder.append("-");
                                    builder.append(p[0]);
                                    builder.append("T");
                                    builder.append(popUpValue.split(" ")[1].trim());
                                    builder.append(":00");
                                    popUpValue = builder.toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (isWon && feedbackFormWidgetBean.getFieldDisplayName().equalsIgnoreCase("ORN No.")) {
                                formattedOrnNo = feedbackFormWidgetBean.getTempValue();
                            } else if (isLost && feedbackFormWidgetBean.getFieldDisplayName().equalsIgnoreCase("Reason (Customer Acquisition Loss)")) {
                                formattedReasonLost = feedbackFormWidgetBean.getTempValue();
                            }

                            // This mapping is case-sensitive. Exactly Won gives 0003, exactly Lost
                            // gives 0004, and any other status, including FollowUp, gives 0005.
                            if (feedbackFormWidgetBean.getFieldDisplayName().equalsIgnoreCase("Status")) {
                                if (feedbackFormWidgetBean.getTempValue().equals("Won")) {
                                    formattedStatus = "0003";
                                } else if (feedbackFormWidgetBean.getTempValue().equals("Lost")) {
                                    formattedStatus = "0004";
                                } else {
                                    formattedStatus = "0005";
                                }

                            }
                        }
                    }
                }

                // Final copies are needed because the confirmation listener below captures them.
                // The location is the last one stored in preferences, not a fresh fix.
                final double lat = SPref.getLastLatitude();
                final double lng = SPref.getLastLongitude();
                final String outString = AppUtil.convertFormDataInKeyValuePair(formDataMap);
                final boolean isFollowUpRequired = isFollowupRequired;
                final String followUpDateTime = popUpValue;
                final String leadStatus = formattedStatus;
                final String ornNo = formattedOrnNo;
                final String reasonLost = formattedReasonLost;
                // The flattened string must not be longer than the value stored under
                // KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE. If it is, the page's own widgets replace the
                // merged list, and nothing is saved or sent.
                if(outString.length() >SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")){
                    CustomToast.showToast(this,getString(R.string.comment_size_exceed));
                    restoreCurrentPageWidgets();
                    return;
                }
                // Save path: the string is kept under the type, a dash and the display name, and
                // the current page's widgets are restored. handleSaveButtonClick then checks that
                // page with the lenient rules and saves it.
                if (isSubmitFromSave) {
                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);
                    restoreCurrentPageWidgets();
                    handleSaveButtonClick();
                } else {
                    // Nothing is sent until the user confirms. Until then mFormWidgetList holds
                    // the merged list, and both dialog buttons lead to a path that can restore the
                    // current page.
                    AppUtil.showEnterpriseLeadFormSubmitConfirmAlert(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Joins this form's string with the strings of pending forms, using ~
                            // between them. The pending forms' display names are stored
                            // comma-separated under the type plus -val. For example, a pending
                            // list a,b gives out~A~B, where A and B are the strings stored for a
                            // and b.
                            String pendingForms = SPref.getString(feedbackFormType + "-val");
                            String[] pendingFormsList = pendingForms.split(",");
                            StringBuilder sendForms = new StringBuilder(outString);

                            for (int i = 0; i < pendingFormsList.length; i++) {
                                sendForms.append("~");
                                sendForms.append(SPref.getString(feedbackFormType + "-" + pendingFormsList[i]));
                            }

                            String pendingDataToup = sendForms.toString();

                            // If the last appended value is empty, the joined string ends with ~.
                            // That single trailing ~ is removed, and only once.
                            if (pendingDataToup.charAt(pendingDataToup.length() - 1) == '~') {
                                pendingDataToup = pendingDataToup.substring(0, pendingDataToup.length() - 1);
                            }

                            // Planned beats check out through the planned-beat call with
                            // storeInfo. Every other type goes through the enterprise-lead
                            // self-beat call, whose return code decides whether the page is
                            // restored.
                            if (feedbackFormType == "PLANNED_DETAILS") {
                                formUtil.checkOutPlannedBeat(storeInfo, pendingDataToup, lat, lng);
                            } else {
                                // poB is sent only when its type is 1, 3, 4, 8 or 14. A non-null
                                // poB of any other type leaves baseBean null, because the
                                // remaining checks are then skipped. Without poB, the first
                                // non-null of placeX, locationX and storeInfo is used.
                                BaseBean baseBean = null;
                                if (poB != null) {
                                    if (poB.getType() == 1 || poB.getType() == 3 || poB.getType() == 4 || poB.getType() == 8 || poB.getType() == 14) {
                                        baseBean = poB;
                                    }
                                } else if (placeX != null) {
                                    baseBean = placeX;
                                } else if (locationX != null) {
                                    baseBean = locationX;
                                } else if (storeInfo != null) {
                                    baseBean = storeInfo;
                                }
                                int status = formUtil.checkOutEnterpriseLeadSelfBeat(pendingDataToup, lat, lng, baseBean, isFollowUpRequired, followUpDateTime, leadStatus, "",poB.getLeadtype(),ornNo,reasonLost,"","","","");
                                // Unless the request returns 101, the widgets of the current page
                                // are restored from its stored template, replacing the merged
                                // list. Page 1 is left as it is.
                                if (status != 101) {
                                    if(formIndex!=1)
                                    {
                                        restoreCurrentPageWidgets();

                                    }
                                }
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Cancelling also restores the current page from its form type's
                            // key before closing the dialog.
                            restoreCurrentPageWidgets();
                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                ((Dialog) view.getTag()).dismiss();
                            }
                        }
                    });

                }
            }
        }
    }


    /**
     * Finds the fixed views, creates the container and shows page 1, then attaches the button
     * handlers. showForm needs scrollView, the four buttons and info, so all of them are found
     * before it is called.
     */
    private void initCreate() {
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        // The container is not part of the layout file. showForm places it inside the scroll view
        // after filling it.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(layoutParams);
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

        // Save runs the full submit routine with isSubmitFromSave set. Every page therefore has to
        // be valid and stored before the key-value string is kept and the page saved.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButtonClick(true);
            }
        });


        // Submit is only visible on the last page. See showForm for the cases where it is hidden.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSubmitButtonClick(false);
            }
        });

        // Close behaves like the back key: it leaves straight away if the controller reports the
        // page saved, and shows the exit warning otherwise.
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
                // Moving between pages uses the lenient checks and saves the page. Only then is
                // the controller given the new index, and the screen redrawn. Malformed input
                // shows a toast and keeps the user on the page.
                FormStatus formStatus = handleFormValidation(true, false);
                if (formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(formStatus, mFormWidgetList, true);
                    formUtil.changeFormData(--formIndex);
                    showForm();
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FormStatus formStatus = handleFormValidation(true, false);
                if (formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(formStatus, mFormWidgetList, true);
                    formUtil.changeFormData(++formIndex);
                    showForm();
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }
            }
        });
    }


    private void showForm() {

        // The old page's views are removed and the scroll position reset before the new page is
        // built into the same container.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(View.FOCUS_UP);
        // Prev is hidden on page 1. On the last page, Next gives way to Save, and Submit is shown
        // unless the form was opened as follow-up or forms-only. Middle pages show only Prev and
        // Next.
        if (formIndex == 1) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
        if (formIndex == formObj.getFormPages()) {
            nextButton.setVisibility(View.GONE);
            if (isFollowup || isFormsOnly)
                submitButton.setVisibility(View.GONE);
            else
                submitButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

        // The controller picks the template for the type and its current page. A null result skips
        // everything below except the toast.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);

        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();

            // A saved checkout comment pre-fills widgets. For each widget whose display name
            // appears in it, the value is the text after the next = up to the next |, or to the
            // end. For example, Status=Won|Remarks=ok gives Status the value Won and Remarks the
            // value ok. Only the first occurrence of a name is used.
            if(poB != null && poB.getCheckedoutcomment()!=null && !poB.getCheckedoutcomment().equals("")) {
                String checkIn = poB.getCheckedoutcomment();
                for(int i=0;i<mFormWidgetList.size();i++)
                {
                    if(checkIn.contains(mFormWidgetList.get(i).getFieldDisplayName()))
                    {
                        String val = checkIn.substring(checkIn.indexOf(mFormWidgetList.get(i).getFieldDisplayName()));
                        if(val.contains("|") && val.contains("="))
                            mFormWidgetList.get(i).setTempValue(val.substring(val.indexOf('=') + 1, val.indexOf('|')));
                        if(val.contains("=") && !val.contains("|"))
                            mFormWidgetList.get(i).setTempValue(val.substring(val.indexOf('=') + 1, val.length()));
                    }
                }
            }

            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.infoAlertDialog(FormTemplateActivity4.this, mTemplateBean.getFormInfo());
                }
            });
            // Option values are prepared, the title is set, and the list is sorted by FormWidget's
            // natural order before the views are built. The view order and the list positions used
            // by the status listener both follow that sort.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView template_name = (TextView) findViewById(R.id.form_template_name_tv);
            template_name.setText(mTemplateBean.getTemplateName());
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
            // On page 1, the views tagged 1 to 7 are cast as name, mobile and address text views,
            // the status spinner, a reason spinner, a DateTimeItemView and the text view won, with
            // labels tagged tv_5 to tv_7. Only the fields that match the selected status are
            // shown.
            if(formIndex==1)
            {
                final TextView registeredMobile = (TextView) containerLLView.findViewWithTag(2);
                final TextView address = (TextView) containerLLView.findViewWithTag(3);
                final TextView name = (TextView) containerLLView.findViewWithTag(1);
                final Spinner status = (Spinner) containerLLView.findViewWithTag(4);
                final TextView reasonLostTv = (TextView) containerLLView.findViewWithTag("tv_5");
                final Spinner reasonLostSp = (Spinner) containerLLView.findViewWithTag(5);
                final TextView followupTv = (TextView) containerLLView.findViewWithTag("tv_6");
                final DateTimeItemView followUpDatet = (DateTimeItemView) containerLLView.findViewWithTag(6);
                final TextView wontv = (TextView)containerLLView.findViewWithTag("tv_7");
                final TextView won = (TextView)containerLLView.findViewWithTag(7);

                // Initial visibility follows the status already selected: Won shows tag 7, Lost
                // shows tag 5, FollowUp shows tag 6, and anything else hides all three along with
                // their labels. Mandatory flags are not changed here.
                if(status.getSelectedItem().toString().equals("Won"))
                {
                    wontv.setVisibility(View.VISIBLE);
                    won.setVisibility(View.VISIBLE);
                    followupTv.setVisibility(View.GONE);
                    followUpDatet.setVisibility(View.GONE);
                    reasonLostTv.setVisibility(View.GONE);
                    reasonLostSp.setVisibility(View.GONE);
                }
                else if(status.getSelectedItem().toString().equals("Lost"))
                {
                    wontv.setVisibility(View.GONE);
                    won.setVisibility(View.GONE);
                    followupTv.setVisibility(View.GONE);
                    followUpDatet.setVisibility(View.GONE);
                    reasonLostTv.setVisibility(View.VISIBLE);
                    reasonLostSp.setVisibility(View.VISIBLE);
                }
                else if(status.getSelectedItem().toString().equals("FollowUp"))
                {
                    wontv.setVisibility(View.GONE);
                    won.setVisibility(View.GONE);
                    followupTv.setVisibility(View.VISIBLE);
                    followUpDatet.setVisibility(View.VISIBLE);
                    reasonLostTv.setVisibility(View.GONE);
                    reasonLostSp.setVisibility(View.GONE);
                }
                else
                {
                    wontv.setVisibility(View.GONE);
                    won.setVisibility(View.GONE);
                    followupTv.setVisibility(View.GONE);
                    followUpDatet.setVisibility(View.GONE);
                    reasonLostTv.setVisibility(View.GONE);
                    reasonLostSp.setVisibility(View.GONE);
                }
                // On a status change, the listener also rewrites the mandatory flags and temp
                // values at positions 4, 5 and 6 of the sorted list, so those positions must line
                // up with the views it shows. Hidden fields become optional; positions 4 and 6 are
                // cleared when hidden, and position 5 gets poB's assign time. The shown field
                // becomes mandatory, and any other status changes nothing.
                status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if(status.getSelectedItem().toString().equals("Won"))
                        {
                            wontv.setVisibility(View.VISIBLE);
                            won.setVisibility(View.VISIBLE);
                            followupTv.setVisibility(View.GONE);
                            followUpDatet.setVisibility(View.GONE);
                            reasonLostTv.setVisibility(View.GONE);
                            reasonLostSp.setVisibility(View.GONE);
                            FormWidget formWidget4 = mFormWidgetList.get(4);
                            formWidget4.setTempValue("");
                            formWidget4.setMandatory(false);

                            FormWidget formWidget5 = mFormWidgetList.get(5);
                            formWidget5.setMandatory(false);
                            formWidget5.setTempValue(poB != null ? poB.getAssignDateTime() : "");

                            FormWidget formWidget6 = mFormWidgetList.get(6);
                            formWidget6.setMandatory(true);
                            // Moves the reason spinner to the position equal to the number of
                            // option values of list position 4.
                            reasonLostSp.setSelection(formWidget4.getWidgetValuesArray().size());

                        }
                        else if(status.getSelectedItem().toString().equals("Lost"))
                        {
                            wontv.setVisibility(View.GONE);
                            won.setVisibility(View.GONE);
                            followupTv.setVisibility(View.GONE);
                            followUpDatet.setVisibility(View.GONE);
                            reasonLostTv.setVisibility(View.VISIBLE);
                            reasonLostSp.setVisibility(View.VISIBLE);

                            FormWidget formWidget6 = mFormWidgetList.get(6);
                            formWidget6.setTempValue("");
                            formWidget6.setMandatory(false);

                            FormWidget formWidget5 = mFormWidgetList.get(5);
                            formWidget5.setMandatory(false);
                            formWidget5.setTempValue(poB != null ? poB.getAssignDateTime() : "");

                            FormWidget formWidget4 = mFormWidgetList.get(4);
                            formWidget4.setMandatory(true);

                            // Clears the text of the view tagged 7 so that a value left from a Won
                            // selection is not read back later.
                            won.setText("");
                        }
                        else if(status.getSelectedItem().toString().equals("FollowUp"))
                        {
                            wontv.setVisibility(View.GONE);
                            won.setVisibility(View.GONE);
                            followupTv.setVisibility(View.VISIBLE);
                            followUpDatet.setVisibility(View.VISIBLE);
                            reasonLostTv.setVisibility(View.GONE);
                            reasonLostSp.setVisibility(View.GONE);

                            FormWidget formWidget4 = mFormWidgetList.get(4);
                            formWidget4.setTempValue("");
                            formWidget4.setMandatory(false);

                            FormWidget formWidget6 = mFormWidgetList.get(6);
                            formWidget6.setTempValue("");
                            formWidget6.setMandatory(false);

                            FormWidget formWidget5 = mFormWidgetList.get(5);
                            formWidget5.setMandatory(true);

                            won.setText("");
                            reasonLostSp.setSelection(formWidget4.getWidgetValuesArray().size());
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Without a saved comment, page 1 is filled from poB. The name falls back from
                // first and last name together, to either one alone, to the shop contact name, and
                // finally to the partner id. Mobile and address fall back to NA.
                if(poB != null && (poB.getCheckedoutcomment()==null || poB.getCheckedoutcomment().equals(""))) {

                    if (!TextUtils.isEmpty(poB.getFirstname()) && !TextUtils.isEmpty(poB.getLastname())) {
                        name.setText(poB.getFirstname() + " " + poB.getLastname() + "");
                    } else if (!TextUtils.isEmpty(poB.getFirstname()))
                        name.setText(poB.getFirstname());
                    else if (!TextUtils.isEmpty(poB.getLastname()))
                        name.setText(poB.getLastname());
                    else if (!TextUtils.isEmpty(poB.getShopContactName()))
                        name.setText(poB.getShopContactName());
                    else
                        name.setText(poB.getPartnerPrmId());


                    if (!TextUtils.isEmpty(poB.getMobile()))
                        registeredMobile.setText(poB.getMobile());
                    else
                        registeredMobile.setText("NA");

                    if (!TextUtils.isEmpty(poB.getFullAddress()))
                        address.setText(poB.getFullAddress());
                    else
                        address.setText("NA");
                }
            }
            // The container is attached again on every call, because showForm is also used for
            // each page change.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            // The container was cleared above, so a missing template leaves the page empty apart
            // from the toast.
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * The dialog's button leads to the reported page: it sets formIndex, informs the controller
     * and redraws. Nothing happens unless the clicked view carries the dialog as its tag.
     */
    private void showIncompleteFormErrorMessage(String message, final int incompletePage) {
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    ((Dialog) v.getTag()).dismiss();
                    formIndex = incompletePage;
                    formUtil.changeFormData(formIndex);
                    showForm();
                }
            }
        }, null, true);

    }

    /**
     * Receives request results by event id. A null payload only dismisses progress and shows a
     * no-data toast; any other payload is cast to ApiPacket. respcode 100 marks a usable response,
     * whose respBean holds a status. In cases 182, 184, 143 and 142, status 5022 or 5023 shows the
     * session-timeout dialog, which logs out. Any exception dismisses the progress dialog and is
     * printed.
     */
    @Override
    public void handleEvent(int eventid, Object dataobj) {
        super.handleEvent(eventid, dataobj);
        try {
            if (dataobj == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
                return;
            }
            showNetworkSlowMessage(((ApiPacket) dataobj).requestTime);

            checkAppUpdatedVersion(this, (ApiPacket) dataobj);

            switch (eventid) {
                // Reply to request 182, which is queued after an enterprise-lead checkout that has
                // an image. Status 5001 deletes the local image record for the request's report id
                // and leaves with a refresh flag. Any other outcome except session timeout resets
                // the ENTERPRISECUSTOMER1 page key from the persistent template JSON before
                // leaving.
                case 182:
                    dismissProgressDialogue();
                    ApiPacket apiPacket = (ApiPacket) dataobj;
                    if (apiPacket.respcode == 100) {

                        EmptyStatusResponse responseBean = (EmptyStatusResponse) apiPacket.respBean;
                        if (responseBean.getStatus() == 5001) {
                            PhotoUploadRequest photoUploadRequest = (PhotoUploadRequest) apiPacket.reqBean;
                            int reportId = photoUploadRequest.getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();
                        } else if (responseBean.getStatus() == 5023 || responseBean.getStatus() == 5022) {
                            AppUtil.errorDialog(FormTemplateActivity4.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog d = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(FormTemplateActivity4.this, false);
                                        d.dismiss();
                                    }
                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(FormTemplateActivity4.this, responseBean.getMessage());
                            // The persistent JSON is parsed with Gson into a FormTemplateResponse,
                            // and its template overwrites the stored enterprise-lead page, so the
                            // next opening starts from that template.
                            FormTemplateResponse formTemplateResponse = new Gson().fromJson(SPref.getPersistentString("ENTERPRISECUSTOMER1"), FormTemplateResponse.class);
                            SPref.setFormTemplateTempData("ENTERPRISECUSTOMER1_TEMPLATE_TEMP_ENTERPRISELEAD_DATA", formTemplateResponse.getTemplate());
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();
                        }
                    } else {
                        FormTemplateResponse formTemplateResponse = new Gson().fromJson(SPref.getPersistentString("ENTERPRISECUSTOMER1"), FormTemplateResponse.class);
                        SPref.setFormTemplateTempData("ENTERPRISECUSTOMER1_TEMPLATE_TEMP_ENTERPRISELEAD_DATA", formTemplateResponse.getTemplate());
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                    break;
                case 184:
                    ApiPacket iPacket = (ApiPacket) dataobj;
                    // Enterprise-lead checkout result. Whatever the outcome, the page's widgets
                    // are restored from its stored key first, replacing the merged list built for
                    // submit.
                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(template.getWidgets());
                    mTemplateBean.setWidgets(mFormWidgetList);
                    if (iPacket.respcode == 100) {

                        CountResponse countResponse = (CountResponse) iPacket.respBean;
                        if (countResponse.getStatus() == 5001) {
                            // On 5001, the result is the new report id. The image-table update is
                            // called with 10, that id and the partner id, and the stored entity
                            // details are cleared. If a local image exists, it is read as Base64
                            // and queued as request 182, whose reply closes the screen. Otherwise
                            // the screen closes at once. Both paths reset the ENTERPRISECUSTOMER1
                            // page key.
                            int reportId = countResponse.getResult();
                            PhotoUploadRequest photoUploadRequest = new PhotoUploadRequest();
                            photoUploadRequest.setReportId(reportId);
                            String imageUrl = null;
                            formUtil.updateCheckInOutCompletedFlagImageTable(10, reportId, poB.getPartnerPrmId());
                            SPref.setPobObjectDetails("ENTERPRISELEAD_DETAILS", "");
                            BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 10);
                            if (selfReportInImageBean != null && !TextUtils.isEmpty(selfReportInImageBean.getImagePath())) {
                                imageUrl = selfReportInImageBean.getImagePath();
                                photoUploadRequest.setProspectId(selfReportInImageBean.getPrmId());
                                photoUploadRequest.setPhotocomment(selfReportInImageBean.getNote());
                                photoUploadRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                photoUploadRequest.setImageType(selfReportInImageBean.getImageType());
                                photoUploadRequest.setImageByte(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                            }

                            Gson g=new Gson();
                            if (!TextUtils.isEmpty(imageUrl)) {
                                // Unless queuing returns 101, the progress dialog is dismissed
                                // here. The success toast is shown either way, and the activity
                                // stays open for the reply to 182.
                                int status = baseEngObj.addEngineRequest(182, photoUploadRequest);
                                if (status != 101) {

                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                FormTemplateResponse formTemplateResponse = g.fromJson(SPref.getPersistentString("ENTERPRISECUSTOMER1"), FormTemplateResponse.class);
                                SPref.setFormTemplateTempData("ENTERPRISECUSTOMER1_TEMPLATE_TEMP_ENTERPRISELEAD_DATA", formTemplateResponse.getTemplate());
                            } else {
                                dismissProgressDialogue();

                                FormTemplateResponse formTemplateResponse = g.fromJson(SPref.getPersistentString("ENTERPRISECUSTOMER1"), FormTemplateResponse.class);
                                SPref.setFormTemplateTempData("ENTERPRISECUSTOMER1_TEMPLATE_TEMP_ENTERPRISELEAD_DATA", formTemplateResponse.getTemplate());
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }

                        } else if (countResponse.getStatus() == 5023 || countResponse.getStatus() == 5022) {
                            dismissProgressDialogue();
                            AppUtil.errorDialog(FormTemplateActivity4.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog d = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(FormTemplateActivity4.this, false);
                                        d.dismiss();
                                    }
                                }
                            }, null, true);
                        } else if (countResponse.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, countResponse.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();

                    }
                    break;
                // Reply to image upload request 143 from the self-beat path. On 5001, the local
                // image record for the request's report id is deleted and the screen closes with a
                // refresh flag. A packet that is not 100 only dismisses progress.
                case 143:
                    dismissProgressDialogue();
                    ApiPacket iPacket1 = (ApiPacket) dataobj;
                    if (iPacket1.respcode == 100) {
                        StringResultResponse responseBean = (StringResultResponse) iPacket1.respBean;
                        if (responseBean.getStatus() == 5001) {
                            ImageUploadRequest imageUploadRequest = (ImageUploadRequest) iPacket1.reqBean;
                            int reportId = imageUploadRequest.getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();
                        } else if (responseBean.getStatus() == 5023 || responseBean.getStatus() == 5022) {
                            AppUtil.errorDialog(FormTemplateActivity4.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog d = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(FormTemplateActivity4.this, false);
                                        d.dismiss();
                                    }
                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(FormTemplateActivity4.this, responseBean.getMessage());
                        }
                    }
                    break;


                // Self-beat checkout result. Before the status is read, the current page's widgets
                // are restored from the key for its type, which is the same key
                // restoreCurrentPageWidgets builds.
                case 142:
                    ApiPacket packet = (ApiPacket) dataobj;
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate template1 = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template1.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate template1 = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template1.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate template1 = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template1.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate template1 = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template1.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate template1 = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template1.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate template1 = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template1.getWidgets());
                    } else if (feedbackFormType == "ENTERPRISELEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate template1 = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template1.getWidgets());
                    }
                    mTemplateBean.setWidgets(mFormWidgetList);
                    if (packet.respcode == 100) {
                        ReminderResponse responseBean = (ReminderResponse) packet.respBean;
                        // On 5001, the self counter for the type is updated. When the result says
                        // it is valid for a reminder, KEY_REMINDER_VISIT_COUNT goes up by one.
                        // Each type then calls the image-table update with its own number and
                        // entity id and clears its stored entity details. If a local image path
                        // exists, it also fills the upload request from it. A type with no branch
                        // here, such as PLANNED_DETAILS, finds no image.
                        if (responseBean.getStatus() == 5001) {
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int reportId = responseBean.getResult().getReportId();
                            if(responseBean.getResult().getIsValidForReminder()==1)
                               SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            String imageUrl = null;
                            ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
                            imageUploadRequest.setReportId(reportId);
                            if (feedbackFormType == "PLACE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imageUrl = selfReportInImageBean.getImagePath();
                                    imageUploadRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageUploadRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }

                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                // Location checks out with an empty entity id, both for the
                                // image-table update and for the image lookup.
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, "", 8);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imageUrl = selfReportInImageBean.getImagePath();
                                    imageUploadRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageUploadRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imageUrl = selfReportInImageBean.getImagePath();
                                    imageUploadRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageUploadRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }

                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imageUrl = selfReportInImageBean.getImagePath();
                                    imageUploadRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageUploadRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }

                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imageUrl = selfReportInImageBean.getImagePath();
                                    imageUploadRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageUploadRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }

                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imageUrl = selfReportInImageBean.getImagePath();
                                    imageUploadRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageUploadRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }

                            } else if (feedbackFormType == "ENTERPRISELEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(10, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISELEAD_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 10);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imageUrl = selfReportInImageBean.getImagePath();
                                    imageUploadRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageUploadRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }

                            } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imageUrl = selfReportInImageBean.getImagePath();
                                    imageUploadRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageUploadRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }

                            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 13);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imageUrl = selfReportInImageBean.getImagePath();
                                    imageUploadRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageUploadRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }

                            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 16);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imageUrl = selfReportInImageBean.getImagePath();
                                    imageUploadRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageUploadRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }

                            }


                            // With an image, request 143 is queued and its reply closes the
                            // screen. Without one, the screen closes now with a refresh flag.
                            // clearFormData runs on both paths.
                            if (!TextUtils.isEmpty(imageUrl)) {
                                int status = baseEngObj.addEngineRequest(143, imageUploadRequest);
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
                        } else if (responseBean.getStatus() == 5050) {
                            // Status 5050 asks for confirmation, showing the last stored location
                            // and the employee id. Yes dismisses the dialog and calls
                            // checkOutSelfBeatWithPreviousData; No only dismisses it.
                            Dialog dialog = new Dialog(FormTemplateActivity4.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);
                            TextView tv = dialog.findViewById(R.id.msg);
                            String message = "Check in/out from " + "\"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\"" + " \n" +
                                    "by" + " " + SPref.getString("EMPLOYEE_ID") + "  \n" +
                                    "is from outside JC/JP boundary. \n\n" +
                                    "For this check in/out\n" +
                                    "1. Attendance will not be captured\n" +
                                    "2. Claim will not be allowed for travel done\n\n" +
                                    "Are you sure you want to continue  ?";
                            tv.setText(message);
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

                        } else if (responseBean.getStatus() == 5023 || responseBean.getStatus() == 5022) {
                            dismissProgressDialogue();
                            AppUtil.errorDialog(FormTemplateActivity4.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog d = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(FormTemplateActivity4.this, false);
                                        d.dismiss();
                                    }
                                }
                            }, null, true);

                        } else if (responseBean.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, responseBean.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                    break;
                // Planned-beat checkout result. Progress is dismissed first, whatever the outcome.
                case 9:
                    dismissProgressDialogue();
                    ReminderValidityResponse reminderValidityResponse = (ReminderValidityResponse) ((ApiPacket) dataobj).respBean;
                    // 5050 shows the same confirmation as the self-beat path, but Yes retries with
                    // checkOutPlannedBeatWithPreviousData, and the method returns early. A null
                    // response bean skips the dialog and goes to the else branch.
                    if (reminderValidityResponse != null && reminderValidityResponse.getStatus() == 5050) {
                        Dialog dialog = new Dialog(FormTemplateActivity4.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_sndchck);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(true);
                        TextView tv = (TextView) dialog.findViewById(R.id.msg);
                        String message = "Check in/out from " + "\"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\"" + " \n" +
                                "by" + " " + SPref.getString("EMPLOYEE_ID") + "  \n" +
                                "is from outside JC/JP boundary. \n\n" +
                                "For this check in/out\n" +
                                "1. Attendance will not be captured\n" +
                                "2. Claim will not be allowed for travel done\n\n" +
                                "Are you sure you want to continue  ?";

                        tv.setText(message);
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
                        return;

                    } else {
                        // Any result other than 5050 clears the form data, counts a reminder visit
                        // when the result is valid for one, and returns the whole packet to the
                        // caller.
                        AppUtil.clearFormData(feedbackFormType);
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();
                        ApiPacket packet2 = (ApiPacket) dataobj;
                        ReminderValidityResponse rc = (ReminderValidityResponse)packet2.respBean;
                        if(rc!=null && rc.getResult()!=null){
                            if(rc.getResult().getIsValidForReminder()==1){
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            }
                        }
                        // The packet goes in through putSerializable under
                        // KEY_CHECK_OUT_RESPONSE_FROM_FORM, so its contents are serialized into
                        // the result intent.
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet2);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                    break;
                // Unhandled event ids only dismiss progress.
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
     * Same rule as the close icon: a saved page leaves through the controller, and an unsaved one
     * shows the exit warning.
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
     * Sets the layout and reads the entity and form type from the first matching intent extra. It
     * then reads the form object, starting page and flags, builds the controller, and finally
     * builds the UI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.form_template_fragment);
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        // A failed factory init returns with the layout set, but with no buttons wired and no form
        // shown.
        if (!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }


        // The extras are checked in a fixed order, so an intent carrying two of them uses the
        // earlier one. If none matches, feedbackFormType stays null and no entity is set.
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
        } else if (getIntent().getSerializableExtra("ENTERPRISELEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("ENTERPRISELEAD_DETAILS");
            feedbackFormType = "ENTERPRISELEAD_DETAILS";
        }

        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        // Every opening starts on page 1, and the same index is passed to the controller so that
        // both agree on the page.
        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFollowup = getIntent().getBooleanExtra("IS_FOLLOWUP", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
        try {
            // If the controller cannot be built, a toast is shown and the activity finishes before
            // initCreate, whose showForm depends on formUtil.
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initCreate();
    }

    /**
     * The list is cleared before the field is set to null, which also empties it for any other
     * holder of the same list object.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGenerateDynUIObj = null;
        if (this.mFormWidgetList != null) {
            this.mFormWidgetList.clear();
        }
        this.mFormWidgetList = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The UI state machine is set up only when none is attached, and this activity is then
     * registered as its current activity. The soft keyboard is hidden every time the screen
     * resumes.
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
