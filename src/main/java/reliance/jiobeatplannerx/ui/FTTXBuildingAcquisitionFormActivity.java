/*
 * Hosts a multi-page form that collects building and lead details and then saves them or sends
 * them as a check-out. onCreate reads the visited entity and the form type from the intent and
 * builds a FeedbackFormController. initCreate wires the buttons, and showForm renders the current
 * page into a scrollable container. Save and Submit both validate the page, store its template per
 * page, and merge every stored page into one key-value string. handleEvent then handles the server
 * replies for the check-out, the image upload and the planned-beat check-out, and closes the
 * screen with a refresh result.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.config.FormStatus;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.EmptyResponse2;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.PhotoRequest;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.ResultCodeResponse;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.DbTable;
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
 * The form type, the page index, the current template and its widget list are shared by every
 * handler here. The validation, save, submit and response paths all read and replace
 * mFormWidgetList, so it must hold the current page's widgets whenever showForm or validation
 * runs.
 */
public class FTTXBuildingAcquisitionFormActivity extends BaseActivity {
    private final String TAG = FTTXBuildingAcquisitionFormActivity.class.getSimpleName();
    /**
     * Shared dynamic-UI factory taken in onCreate. If its init fails, onCreate returns before the
     * form type or the controller are set, and it is released in onDestroy.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    TextView info = null;
    TextView close = null;
    LinearLayout form_template_save_submit_ll;
    /**
     * One of the intent keys tested in onCreate, such as "FTTXLEAD_DETAILS". It picks the
     * stored-template key suffix and the check-out path. The == comparisons below match because
     * the value is always one of the literals assigned in onCreate; a string built at runtime with
     * equal text would match none of them.
     */
    String feedbackFormType;
    /**
     * Form descriptor from the FORM_OBJECT extra. Its form name prefixes every per-page template
     * key, its page count bounds the merge loops, and its display name keys the saved result.
     */
    FormList.FormData2 formObj;
    /**
     * One-based index of the page on screen. It starts at 1, or at 2 when a check-out is being
     * continued, and changes through prev/next and the incomplete-page dialog.
     */
    int formIndex;
    /**
     * Template for the current page, fetched by showForm. Its status and widgets are updated
     * before it is stored under the per-page key.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Widgets of the current page, sorted and rendered by showForm. During a Save or Submit merge
     * it briefly holds the widgets of every page, and it is put back to the current page
     * afterwards.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * At most one of the next four entity fields is filled per launch, chosen by whichever intent
     * extra onCreate finds first. The channel, office, building, lead and FTTX lead types use poB.
     */
    PlannerStore poB;
    BeatStore storeInfo;
    StoreVisitRecord locationX;
    PlaceResult placeX;
    ScrollView scrollView;
    /**
     * Controller built in onCreate for this form type, form and page. It loads templates, saves
     * page data, renders widgets and sends the check-out requests whose replies reach handleEvent.
     */
    FeedbackFormController formUtil;
    /**
     * Vertical layout built in code that holds the rendered widgets. Every lookup by tag in
     * validation and showForm searches only inside it.
     */
    LinearLayout containerLLView;
    /**
     * From the IS_FORM_EDIT extra and passed to saveFormData on Save. Prev and next pass true
     * instead.
     */
    boolean isFromEdit = false;
    boolean isFollowup = false;
    private Button saveButton;
    private Button submitButton;
    private Button prevButton;
    private Button nextButton;
    /**
     * Set from the SHOW_CHECKOUT_CONTINUE_DIALOG extra. It moves the start page to 2 and lets
     * onCreate auto-submit once, then it is cleared at the end of onCreate.
     */
    boolean showCheckOutContinueAlert = false;
    /**
     * When set, showForm hides Submit, so only Save is offered.
     */
    boolean isFormsOnly = false;

    /**
     * Walks every widget of the current page and reads its view to copy the entered value into the
     * widget's temp value. It returns VALID_AND_SAVED, INCOMPLETE_AND_SAVED or INVALID. isFromSave
     * allows a result that is incomplete but still valid. showError puts errors on the views
     * instead of toasts. Save, prev and next call it with (true, false), and Submit calls it with
     * (false, true).
     */
    private FormStatus handleFormValidation(boolean isFromSave, boolean showError) {
        // Stays VALID_AND_SAVED unless a widget sets one of the two flags below. An empty widget
        // list returns it unchanged.
        FormStatus formStatus = FormStatus.VALID_AND_SAVED;
        // Both flags only ever go from false to true, so once a widget trips one it stays set for
        // every later widget in the loop.
        boolean valuesIncomplete = false, valuesInvalid = false;
        for (FormWidget formWidget : mFormWidgetList) {
            String formType = formWidget.getWidgetType();
            String selectedItem = null;
            Date date = null;
            switch (formType) {
                // Plain text box, found directly by its widget-order tag. A mandatory active box
                // left empty counts as incomplete. A filled box is checked further only for the
                // email and phone validation types.
                case "TextBox":
                    try {
                        // The view is looked up by the widget order used as its tag, so the
                        // rendered views must carry the same order values as the widgets in
                        // mFormWidgetList.
                        EditText textBox = containerLLView
                                .findViewWithTag(formWidget.getWidgetOrder());
                        // The emptiness test does not trim, so a box holding only spaces passes
                        // here as filled.
                        if (formWidget.isMandatory() && (textBox.getText().toString()
                                .length() == 0) && formWidget.isActive()) {
                            formWidget.setTempValue("");
                            if (showError) {
                                textBox.setFocusable(true);
                                textBox.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(
                                        formWidget.getFieldDisplayName() + " " + getString(
                                                R.string.cannot_be_empty), false, isFromSave);
                            }
                            valuesIncomplete = true;
                        } else {
                            // A value that fails AppUtil.isValidMail makes the form invalid. The
                            // exception is an optional box that is blank after trimming, which is
                            // stored as entered.
                            if (formWidget.getValidationType().equals("email")) {
                                if (!AppUtil.isValidMail(textBox.getText().toString())) {
                                    // This break leaves only the switch, so the status check after
                                    // the switch still runs for this widget.
                                    if (textBox.getText().toString().trim().equals("")
                                            && !formWidget.isMandatory()) {
                                        formWidget.setTempValue(textBox.getText().toString());
                                        break;
                                    }
                                    if (showError) {
                                        valuesInvalid = true;
                                        textBox.setFocusable(true);
                                        textBox.setError(getString(R.string.invalid_email));
                                    } else {
                                        valuesInvalid = true;
                                        formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                    }
                                } else {
                                    formWidget.setTempValue(textBox.getText().toString());
                                }
                            } else {
                                if (formWidget.getValidationType().equals("phone")) {
                                    int phoneNumberLength = textBox.getText().toString().trim().length();

                                    // A TextBox phone must be exactly 10 characters after
                                    // trimming. As with email, an optional phone left empty is
                                    // accepted. Any other length is rejected, and the temp value
                                    // is not updated.
                                    if ((phoneNumberLength > 10 || phoneNumberLength < 10) && (phoneNumberLength != 0 || formWidget.isMandatory())) {
                                        if (showError) {
                                            valuesInvalid = true;
                                            textBox.setFocusable(true);
                                            textBox.setError("Invalid " + formWidget.getFieldDisplayName());
                                        } else {
                                            valuesInvalid = true;
                                            formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                        }
                                    } else {
                                        formWidget.setTempValue(textBox.getText().toString());
                                    }
                                } else {
                                    formWidget.setTempValue(textBox.getText().toString());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while reading this widget, such as a missing view, is only
                        // logged, and the loop goes on to the next widget without setting a flag.
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;
                // Large text area. Emptiness and phone length are checked only when the widget is
                // mandatory and active. Otherwise the text is stored as it is.
                case "TextAreaBig":
                    EditText askeyboardEditText = containerLLView
                            .findViewWithTag(formWidget.getWidgetOrder());
                    if (formWidget.isMandatory() && formWidget.isActive()) {
                        if (askeyboardEditText.getText().toString().trim().length() == 0) {
                            formWidget.setTempValue("");
                            if (showError) {
                                askeyboardEditText.setFocusable(true);
                                askeyboardEditText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(
                                        formWidget.getFieldDisplayName() + " " + getString(
                                                R.string.cannot_be_empty), false, isFromSave);
                            }
                            valuesIncomplete = true;
                        } else if (formWidget.getValidationType().equals("phone")) {
                            int phoneNumberLength = askeyboardEditText.getText().toString().trim().length();
                            // Unlike TextBox, a phone here may be 10 to 20 characters after
                            // trimming. For example, 12 characters is accepted and 9 or 21 is
                            // invalid.
                            if (phoneNumberLength < 10 || phoneNumberLength > 20) {
                                if (showError) {
                                    valuesInvalid = true;
                                    askeyboardEditText.setFocusable(true);
                                    askeyboardEditText.setError("Invalid " + formWidget.getFieldDisplayName());
                                } else {
                                    valuesInvalid = true;
                                    formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                }
                            } else {
                                formWidget.setTempValue(askeyboardEditText.getText().toString());
                            }
                        } else {
                            formWidget.setTempValue(askeyboardEditText.getText().toString());
                        }
                    } else {
                        formWidget.setTempValue(askeyboardEditText.getText().toString());
                    }
                    break;
                // The tagged view is an EditTextFieldView, and the text comes from its inner edit
                // text with id cet. The rules are the same as for TextAreaBig.
                case "EditTextBox":
                    EditText editTextBox = ((EditTextFieldView) containerLLView.findViewWithTag(formWidget.getWidgetOrder()))
                            .findViewById(R.id.cet);
                    if (formWidget.isMandatory() && formWidget.isActive()) {
                        // Unlike the TextBox and TextAreaBig cases, an empty mandatory value
                        // leaves the widget's earlier temp value untouched.
                        if (editTextBox.getText().toString().trim().length() == 0) {

                            if (showError) {
                                editTextBox.setFocusable(true);
                                editTextBox.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(
                                        formWidget.getFieldDisplayName() + " " + getString(
                                                R.string.cannot_be_empty), false, isFromSave);
                            }
                            valuesIncomplete = true;
                        } else if (formWidget.getValidationType().equals("phone")) {
                            int phoneNumberLength = editTextBox.getText().toString().trim().length();
                            if (phoneNumberLength < 10 || phoneNumberLength > 20) {
                                if (showError) {
                                    valuesInvalid = true;
                                    editTextBox.setFocusable(true);
                                    editTextBox.setError("Invalid " + formWidget.getFieldDisplayName());
                                } else {
                                    valuesInvalid = true;
                                    formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                }
                            } else {
                                formWidget.setTempValue(editTextBox.getText().toString());
                            }
                        } else {
                            formWidget.setTempValue(editTextBox.getText().toString());
                        }
                    } else {
                        formWidget.setTempValue(editTextBox.getText().toString());
                    }
                    break;
                // Drop-down list. A mandatory active spinner whose selected item's text is empty
                // counts as incomplete. Otherwise the selected text becomes the temp value.
                case "DropDown":
                    Spinner spinner = containerLLView
                            .findViewWithTag(formWidget.getWidgetOrder());
                    if (formWidget.isMandatory() && spinner.getSelectedItem().toString().length() == 0 && formWidget.isActive()) {
                        // The error goes on the selected item's view when there is one. When no
                        // item view exists, a toast is shown instead.
                        if (spinner.getSelectedView() != null) {
                            TextView spinnerTextView = (TextView) spinner.getSelectedView();
                            spinnerTextView.setError(
                                    getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName());
                        } else {
                            formUtil.showToastMessage(
                                    getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName(), false, isFromSave);
                        }
                        valuesIncomplete = true;
                    } else {
                        selectedItem = spinner.getSelectedItem().toString();
                        formWidget.setTempValue(selectedItem);

                    }
                    break;
                // Check boxes are found one per option value. The checked boxes' labels are
                // collected into the widget's temp value list.
                case "Checkbox":
                    ArrayList<String> checkboxValues = formWidget.getWidgetValuesArray();
                    boolean isAnyCheckBoxSelected = false;
                    ArrayList<String> fetchCheckboxValues = new ArrayList<>();
                    for (String checkboxValue : checkboxValues) {
                        // Each box is tagged with its option value, an underscore and the widget
                        // order. For example, option "Yes" on widget 5 is "Yes_5". Options without
                        // a matching box are skipped.
                        CheckBox checkBox = containerLLView
                                .findViewWithTag(checkboxValue + "_" + formWidget.getWidgetOrder());
                        if (checkBox != null) {
                            if (checkBox.isChecked()) {
                                fetchCheckboxValues.add(checkBox.getText().toString());
                                isAnyCheckBoxSelected = true;
                            }
                        }
                    }

                    // The list is stored even when empty, so unchecking every box clears earlier
                    // choices.
                    if (isAnyCheckBoxSelected) {
                        formWidget.setTempValues(fetchCheckboxValues);
                    } else {
                        formWidget.setTempValues(fetchCheckboxValues);
                        if (showError) {
                            if (formWidget.isMandatory() && formWidget.isActive()) {
                                // Only the Submit call (showError true) flags a mandatory active
                                // checkbox with nothing checked, and it counts as invalid, not
                                // incomplete. Save, prev and next therefore accept it.
                                valuesInvalid = true;
                                Toast.makeText(this,
                                        getString(R.string.checkbox_error) + " : " + formWidget.getFieldDisplayName(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                // Radio group found by widget order. When nothing is checked, the id lookup finds
                // no button and selectedItem stays null.
                case "Radio":
                    RadioGroup radioGroup = containerLLView
                            .findViewWithTag(formWidget.getWidgetOrder());
                    RadioButton selectedRadioButton = radioGroup
                            .findViewById(radioGroup.getCheckedRadioButtonId());
                    selectedItem = null;
                    if (selectedRadioButton != null) {
                        selectedItem = selectedRadioButton.getText().toString();
                    }

                    if (formWidget.isMandatory() && TextUtils.isEmpty(selectedItem) && formWidget.isActive()) {
                        valuesIncomplete = true;
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName(), false,
                                isFromSave);
                        // The inline error is placed on the group's button whose id is 101. The
                        // toast above is shown whether or not showError is set.
                        if (showError) {
                            RadioButton errorRadioButton = radioGroup
                                    .findViewById(101);
                            errorRadioButton.setError(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName());
                        }
                    } else {
                        formWidget.setTempValue(selectedItem);
                    }
                    break;
                // Date-time picker view. The texts of its date and time fields are joined as "date
                // time" and parsed with the pattern dd-MM-yyyy HH:mm.
                case "Date":
                    DateTimeItemView dateTimeItemView = containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    TextView date_view = dateTimeItemView.findViewById(R.id.datetv);
                    TextView time_view = dateTimeItemView.findViewById(R.id.timetv);

                    String dateString = date_view != null ? date_view.getText().toString() : null;
                    String timeString = time_view != null ? time_view.getText().toString() : null;
                    // A missing date or time view gives the text "null", so the joined value would
                    // read "null null".
                    String completeDate = dateString + " " + timeString;
                    String fromDateWithTime = completeDate + " " + completeDate;
                    SimpleDateFormat sdFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    try {
                        // The string holds the joined value twice. SimpleDateFormat.parse(String)
                        // reads only as much as the pattern needs from the start, so only the
                        // first copy sets the date. A parse failure leaves date null, which skips
                        // the future check below.
                        date = sdFormat.parse(fromDateWithTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A mandatory date must be later than now. A parsed time at or before the
                    // current time shows a toast and counts as incomplete, but the value is still
                    // stored by the else branch below.
                    if (formWidget.isMandatory() && date != null && (date.getTime() <= System.currentTimeMillis())) {
                        CustomToast.showToast(this, "Select date time greater then current date time.");
                        valuesIncomplete = true;
                    }
                    // Empty means both fields were blank, so the joined text trims to nothing. In
                    // that case a mandatory widget is incomplete and its temp value is not
                    // updated.
                    if (formWidget.isMandatory() && TextUtils.isEmpty(completeDate.trim())) {
                        formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(
                                R.string.cannot_be_empty), false, isFromSave);
                        valuesIncomplete = true;
                    } else {
                        formWidget.setTempValue(completeDate);
                    }
                    break;

                default:
                    break;
            }
            // Decides after each widget. Save stops at the first invalid widget. Submit stops at
            // the first invalid or incomplete one. Save with only missing values keeps going and
            // ends as INCOMPLETE_AND_SAVED. For example, on Save, one empty mandatory box followed
            // by a bad email ends INVALID at the email.
            if (isFromSave && valuesInvalid) {
                formStatus = FormStatus.INVALID;
                break;
            } else if (isFromSave == false && (valuesInvalid || valuesIncomplete)) {
                formStatus = FormStatus.INVALID;
                break;
            } else if (isFromSave && valuesInvalid == false && valuesIncomplete) {
                formStatus = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }

        return formStatus;
    }

    /**
     * Runs the Save flow. It validates the page, stores its template for this form type and page,
     * then merges all pages. If every page is valid and the merged text fits the size limit, it
     * stores the text and closes the screen.
     */
    private void handleSaveButtonClick() {
        FormStatus status = handleFormValidation(true, false);
        // Only a fully valid page is saved here. An INCOMPLETE_AND_SAVED result goes to the else
        // branch at the end and only shows the incomplete toast, although prev and next accept it.
        if (status == FormStatus.VALID_AND_SAVED) {
            formUtil.saveFormData(status, mFormWidgetList, isFromEdit);
            mTemplateBean.setStatus(FormStatus.VALID_AND_SAVED);
            // Each form type has its own key suffix. The key is the form name, then the page
            // number, then the suffix. Page 2 of the building form, for example, uses the form
            // name followed by "2_TEMPLATE_TEMP_BUILDING_DATA".
            if (feedbackFormType == "BUILDING_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
            } else if (feedbackFormType == "PLACE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
            } else if (feedbackFormType == "LOCATION_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
            } else if (feedbackFormType == "PLANNED_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
            } else if (feedbackFormType == "OFFICE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
            } else if (feedbackFormType == "LEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
            }


            // Copy of the current page's widgets, taken before the list is reused for the merge.
            // It restores the page if the merged text turns out too long.
            ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            mFormWidgetList.clear();
            FormTemplateResponse.FormTemplate template = null;
            boolean incompleteForm = false;
            String templateName = "";
            int formIndexNumber = 0;
            // Reads the stored template of each page from 1 to the form's page count, using the
            // same key scheme as above. Pages whose stored status is VALID_AND_SAVED are appended
            // in page order.
            for (int i = 1; i <= formObj.getFormPages(); i++) {
                if (feedbackFormType == "BUILDING_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_BUILDING_DATA");
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_PLACE_DATA");
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_LOCATION_DATA");
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_PLANNED_DATA");
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_OFFICE_DATA");
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_CHANNEL_DATA");
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_LEAD_DATA");
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                }
                // A page that has never been stored gives no template here, so every page must
                // have been saved once before a Save or Submit merge.
                if (template.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> widgetsList = new ArrayList<>();
                    if (i == 1) {
                        widgetsList.addAll(template.getWidgets());
                    } else {
                        // Page 1 keeps its own widget orders. Each later page is renumbered to
                        // carry on from the last order collected so far. For example, if page 1
                        // ends at order 16, the next page's widgets become 17, 18 and so on.
                        int count = mFormWidgetList.isEmpty() ? 0
                                : mFormWidgetList.get(mFormWidgetList.size() - 1).getWidgetOrder() + 1;
                        Iterator<FormWidget> iterator = template.getWidgets()
                                .iterator();
                        while (iterator.hasNext()) {
                            FormWidget widget = iterator.next();
                            widget.setWidgetOrder(count);
                            count++;
                        }
                        widgetsList.addAll(template.getWidgets());
                    }
                    mFormWidgetList.addAll(widgetsList);
                } else {
                    // When several pages are not valid, the name and index that remain are those
                    // of the last one, so the dialog jumps to the highest incomplete page.
                    templateName = template.getTemplateName();
                    formIndexNumber = i;
                    incompleteForm = true;
                }
            }

            // An incomplete page leaves mFormWidgetList holding only the merged valid pages. The
            // dialog's click then reloads the chosen page through showForm.
            if (incompleteForm) {
                showIncompleteFormErrorMessage(templateName + " is incomplete",
                        formIndexNumber);
            } else {
                // LinkedHashMap keeps the business type first and the widgets in merged order. A
                // second widget with the same display name replaces the earlier value but keeps
                // its first position.
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                map.put(getString(R.string.key_business_type), formObj.getDisplayName());
                boolean isFollowUpReq = false;
                for (FormWidget widget : mFormWidgetList) {

                    // Checked options are joined with commas and the final comma is cut off. For
                    // example, ["A","B"] becomes "A,B", and no checked options gives an empty
                    // value.
                    if (widget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        try {
                            ArrayList<String> options = widget.getTempValues();
                            StringBuilder checkBoxBuilder = null;
                            if (options != null && options.size() > 0) {
                                checkBoxBuilder = new StringBuilder();
                                for (String value : options) {
                                    checkBoxBuilder.append(value);
                                    checkBoxBuilder.append(",");
                                }
                            }
                            if (checkBoxBuilder != null) {
                                map.put(widget.getFieldDisplayName(),
                                        checkBoxBuilder.toString().substring(0,
                                                checkBoxBuilder.length() - 1));
                            } else {
                                map.put(widget.getFieldDisplayName(), "");
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }

                    } else {
                        // Empty or null temp values are recorded as empty strings, so every widget
                        // still appears in the map.
                        if (TextUtils.isEmpty(widget.getTempValue())) {
                            map.put(widget.getFieldDisplayName(), "");
                        } else {
                            map.put(widget.getFieldDisplayName(),
                                    widget.getTempValue());
                            // The follow-up flag is set only when the "Building Lead Status"
                            // widget comes before the follow-up date widget in the merged order,
                            // because both checks run in a single pass.
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Building Lead Status") && widget.getTempValue().equalsIgnoreCase("FollowUp")) {
                                isFollowUpReq = true;
                            }
                            if (isFollowUpReq && widget.getFieldDisplayName().equalsIgnoreCase("Follow-Up Date (Fill if applicable)")) {
                                try {
                                    String date = widget.getTempValue();
                                    String datePart = date.split(" ")[0].trim();
                                    String[] dateParts = datePart.split("-");
                                    String day = dateParts[2];
                                    String month = dateParts[1];
                                    String year = dateParts[0];

                                    String timePart = date.split(" ")[1].trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Building Lead Status")) {
                                if (widget.getTempValue().equals("Won")) {

                                } else if (widget.getTempValue().equals("Lost")) {

                                } else {

                                }
                            }
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Address")) {
                                String address = widget.getTempValue();
                            }
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Name")) {
                                String name = widget.getTempValue();
                            }
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Designation")) {
                                String designation = widget.getTempValue();
                            }
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Phone")) {
                                String phone = widget.getTempValue();
                            }
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Status")) {
                                if (widget.getTempValue().equals("Won")) {

                                } else if (widget.getTempValue().equals("Lost")) {

                                } else {

                                }
                            }
                        }
                    }
                }
                // The merged map becomes one string through AppUtil. This is the text stored on
                // Save and sent as the check-out comment on Submit.
                String formData = AppUtil
                        .convertFormDataInKeyValuePair(map);
                // The limit is read from preferences on each call. A text longer than that limit
                // is rejected with a toast instead of being stored.
                if (formData.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {

                    CustomToast.showToast(this,
                            getString(R.string.comment_size_exceed));
                    // Puts the current page's widgets back in the list, so the on-screen form and
                    // the next validation work on one page again.
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                } else {

                    // The text is stored under the form type, a dash and the display name, such as
                    // "FTTXLEAD_DETAILS-" followed by the display name. Submit later appends these
                    // per-form strings using the ids listed under the type's "-val" key.
                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), formData);
                    formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
                    // Save is disabled so it cannot be tapped again, and the activity finishes one
                    // second later, which gives the success toast time to show.
                    saveButton.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }

            }
        } else {
            // Reached on any result other than VALID_AND_SAVED, including INCOMPLETE_AND_SAVED.
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Runs the Submit flow. It validates strictly, stores and merges all pages as Save does, pulls
     * out the single lead fields, and after the user confirms, sends either a planned-beat
     * check-out or a self or FTTX-lead check-out.
     */
    private void handleSubmitButtonClick(boolean showError) {
        // Strict mode, so a missing mandatory value returns INVALID. The status is stored on the
        // template before it is tested, so an invalid page's template carries INVALID.
        FormStatus status = handleFormValidation(false, true);
        mTemplateBean.setStatus(status);

        if (status == FormStatus.VALID_AND_SAVED) {
            // The validated widgets, with their fresh temp values, are placed on the template
            // before it is stored for this page.
            mTemplateBean.setWidgets(mFormWidgetList);
            if (feedbackFormType == "BUILDING_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
            } else if (feedbackFormType == "PLACE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
            } else if (feedbackFormType == "LOCATION_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
            } else if (feedbackFormType == "PLANNED_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
            } else if (feedbackFormType == "OFFICE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
            } else if (feedbackFormType == "LEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()
                        + formIndex
                        + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
            }
            // Same merge as in the Save flow. Every page must already have a stored template with
            // status VALID_AND_SAVED, or the incomplete-page dialog is shown.
            ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            mFormWidgetList.clear();
            FormTemplateResponse.FormTemplate template = null;
            boolean incompleteForm = false;
            String templateName = "";
            int formIndexNumber = 0;
            for (int i = 1; i <= formObj.getFormPages(); i++) {
                if (feedbackFormType == "BUILDING_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_BUILDING_DATA");
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_PLACE_DATA");
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_LOCATION_DATA");
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_PLANNED_DATA");
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_OFFICE_DATA");
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_CHANNEL_DATA");
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_LEAD_DATA");
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    template = SPref.getFormTemplateTempData(
                            formObj.getFormName()
                                    + i
                                    + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                }
                if (template.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> widgetsList = new ArrayList<FormWidget>();
                    if (i == 1) {
                        widgetsList.addAll(template.getWidgets());
                    } else {
                        int count = mFormWidgetList.isEmpty() ? 0
                                : mFormWidgetList.get(mFormWidgetList.size() - 1).getWidgetOrder() + 1;
                        Iterator<FormWidget> iterator = template.getWidgets()
                                .iterator();
                        while (iterator.hasNext()) {
                            FormWidget widget = iterator.next();
                            widget.setWidgetOrder(count);
                            count++;
                        }
                        widgetsList.addAll(template.getWidgets());
                    }
                    mFormWidgetList.addAll(widgetsList);
                } else {
                    templateName = template.getTemplateName();
                    formIndexNumber = i;
                    incompleteForm = true;
                }
            }

            if (incompleteForm) {
                showIncompleteFormErrorMessage(templateName + " is incomplete",
                        formIndexNumber);
            } else {
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                map.put(getString(R.string.key_business_type),
                        formObj.getDisplayName());
                // Defaults for the lead check-out fields. Each one is overwritten only when a
                // widget with the matching display name has a non-empty value.
                String shopType = "0003";
                String followUpDateTimeInServerFormat = "";
                String statusJson = "";
                String addressJson = "";
                String nameJson = "";
                String designationJson = "";
                String phoneJson = "";
                boolean isFollowUpReq = false;
                for (FormWidget widget : mFormWidgetList) {

                    if (widget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        try {
                            ArrayList<String> options = widget.getTempValues();
                            StringBuilder checkBoxBuilder = null;
                            if (options != null && options.size() > 0) {
                                checkBoxBuilder = new StringBuilder();
                                for (String value : options) {
                                    checkBoxBuilder.append(value);
                                    checkBoxBuilder.append(",");
                                }
                            }
                            if (checkBoxBuilder != null) {
                                map.put(widget.getFieldDisplayName(),
                                        checkBoxBuilder.toString().substring(0,
                                                checkBoxBuilder.length() - 1));
                            } else {
                                map.put(widget.getFieldDisplayName(), "");
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }

                    } else {
                        if (TextUtils.isEmpty(widget.getTempValue())) {
                            map.put(widget.getFieldDisplayName(), "");
                        } else {
                            map.put(widget.getFieldDisplayName(),
                                    widget.getTempValue());
                            // The follow-up date is converted only when the lead status reads
                            // "FollowUp" and has come earlier in the merged order.
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Building Lead Status") && widget.getTempValue().equalsIgnoreCase("FollowUp")) {
                                isFollowUpReq = true;
                            }
                            if (isFollowUpReq && widget.getFieldDisplayName().equalsIgnoreCase("Follow-Up Date (Fill if applicable)")) {
                                try {
                                    followUpDateTimeInServerFormat = widget.getTempValue();
                                    String date = followUpDateTimeInServerFormat;
                                    // The date part is split on "-" and its three parts are
                                    // written in reverse order, with the time and ":00" added. For
                                    // example, "aa-bb-cccc hh:mm" becomes "cccc-bb-aaThh:mm:00". A
                                    // value without a time part throws, the exception is printed,
                                    // and the value stays as entered.
                                    String datePart = date.split(" ")[0].trim();
                                    String[] dateParts = datePart.split("-");
                                    String day = dateParts[2];
                                    String month = dateParts[1];
                                    String year = dateParts[0];

                                    String timePart = date.split(" ")[1].trim();
                                    followUpDateTimeInServerFormat = day + "-" + month + "-" + year + "T" + timePart + ":00";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Set even if the conversion above failed, so any follow-up date
                                // widget reached after a "FollowUp" status switches the shop type.
                                shopType = "0005";
                            }
                            // The lead status text picks a code: "Won" gives "0003", "Lost" gives
                            // "0004", and any other value gives "0005". A "Status" widget later in
                            // the order uses the same mapping and overwrites the result.
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Building Lead Status")) {
                                if (widget.getTempValue().equals("Won")) {
                                    statusJson = "0003";
                                } else if (widget.getTempValue().equals("Lost")) {
                                    statusJson = "0004";
                                } else {
                                    statusJson = "0005";
                                }
                            }
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Address")) {
                                addressJson = widget.getTempValue();
                            }
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Name")) {
                                nameJson = widget.getTempValue();
                            }
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Designation")) {
                                designationJson = widget.getTempValue();
                            }
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Phone")) {
                                phoneJson = widget.getTempValue();
                            }
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Status")) {
                                if (widget.getTempValue().equals("Won")) {
                                    statusJson = "0003";
                                } else if (widget.getTempValue().equals("Lost")) {
                                    statusJson = "0004";
                                } else {
                                    statusJson = "0005";
                                }
                            }
                        }
                    }
                }
                // The last stored coordinates are read now and travel with whichever check-out
                // call is made.
                double latitude = SPref.getLastLatitude();
                double longitude = SPref.getLastLongitude();
                String formData = AppUtil
                        .convertFormDataInKeyValuePair(map);
                // The anonymous click listener below can only capture final or effectively final
                // locals, so the values built in the loop are copied into final ones here.
                boolean isFollowUpRequired = isFollowUpReq;
                final String outString = formData;
                final String finalFollowUpDateTimeInServerFormat = followUpDateTimeInServerFormat;
                final String finalShopType = shopType;
                final String finalStatusJson = statusJson;
                final String finalAddressJson = addressJson;
                final String finalNameJson = nameJson;
                final String finalDesignationJson = designationJson;
                final String finalPhoneJson = phoneJson;
                // Same size check as in the Save flow. An over-long text restores the current page
                // and sends nothing.
                if (formData.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                } else {

                    // With showError, the string is stored under the same key the save path uses,
                    // and the save path then runs. That path validates the current page's own
                    // widgets again and may close the activity; no check-out is sent from this
                    // branch.
                    if (showError) {
                        // Only store this form's data and go through the save flow
                        SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(currentPageWidgets);
                        handleSaveButtonClick();
                    } else {
                        // Nothing is sent until the user confirms. The first listener confirms,
                        // and the second cancels and reloads the page.
                        AppUtil.showNoMoreFormSubmitConfirmAlert(this,
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(final View v) {
                                        // The merged text is followed by "~" and the stored string
                                        // of each id listed under the type's "-val" key. For
                                        // example, ids "A,B" give text~storedA~storedB.
                                        String itemIds = SPref.getString(feedbackFormType + "-val");
                                        String[] valarray = itemIds.split(",");
                                        StringBuilder sb = new StringBuilder(outString);
                                        for (int i = 0; i < valarray.length; i++) {
                                            sb.append("~" + SPref.getString(feedbackFormType + "-" + valarray[i]));
                                        }
                                        String outString1 = sb.toString();
                                        // A single trailing "~" is removed, as when the last id's
                                        // stored string is empty.
                                        if (outString1.charAt(outString1.length() - 1) == '~') {
                                            outString1 = outString1.substring(0, outString1.length() - 1);
                                        }

                                        // A planned-beat visit checks out against the BeatStore
                                        // from the intent. Its reply arrives in handleEvent as
                                        // request 9.
                                        if (feedbackFormType == "PLANNED_DETAILS") {
                                            formUtil.checkOutPlannedBeat(
                                                    storeInfo, outString1,
                                                    latitude, longitude);
                                        } else {
                                            BaseBean beatStoreBean = null;


                                            // poB takes priority, but it is used only when its
                                            // type is 1, 3, 4, 8 or 9. Otherwise the bean stays
                                            // null. Without poB, the first non-null of place,
                                            // location and store is used.
                                            if (poB != null) {
                                                if (poB.getType() == 1 || poB.getType() == 3
                                                        || poB.getType() == 4 || poB.getType() == 8 || poB.getType() == 9) {
                                                    beatStoreBean = poB;
                                                }
                                            } else if (placeX != null) {
                                                beatStoreBean = placeX;
                                            } else if (locationX != null) {
                                                beatStoreBean = locationX;
                                            } else if (storeInfo != null) {
                                                beatStoreBean = storeInfo;
                                            }
                                            // A passed poB is checked out as a lead: its lead type
                                            // is read by treating the chosen bean as a PlannerStore.
                                            // Location, coordinates and the single fields collected
                                            // above go in the same call. A place or location has no
                                            // lead and is checked out as a self-reported visit (142).
                                            int status = poB == null ? formUtil.checkOutSelfBeat(FTTXBuildingAcquisitionFormActivity.this, outString1, latitude, longitude, beatStoreBean)
                                                    : formUtil.checkOutFttxLeadSelfBeat(outString1, latitude, longitude, beatStoreBean, isFollowUpRequired, finalFollowUpDateTimeInServerFormat, finalShopType, finalStatusJson, ((PlannerStore) beatStoreBean).getLeadtype(), "", "", finalAddressJson, finalNameJson, finalDesignationJson, finalPhoneJson);

                                            // For any status other than 101, the page widgets are
                                            // reloaded from this type's stored template for this
                                            // page. The on-screen list then matches what was
                                            // stored, not what validation just read.
                                            if (status != 101) {
                                                FormTemplateResponse.FormTemplate template = null;
                                                // The key is built by changing "_DETAILS" to "_DATA"
                                                // in the form type. For example, "FTTXLEAD_DETAILS"
                                                // gives the same "..._TEMPLATE_TEMP_FTTXLEAD_DATA"
                                                // key that the if chains above use.
                                                template = SPref.getFormTemplateTempData(
                                                        formObj.getFormName()
                                                                + formIndex
                                                                + "_TEMPLATE_TEMP_" + feedbackFormType.replace("_DETAILS", "_DATA"));
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(template.getWidgets());
                                                mTemplateBean.setWidgets(mFormWidgetList);
                                            }
                                        }
                                    }
                                }, new View.OnClickListener() {

                                    @Override
                                    public void onClick(final View v) {

                                        // Cancelling also reloads this page's widgets from the
                                        // stored template, so the list no longer holds the merged
                                        // pages before the dialog closes.
                                        FormTemplateResponse.FormTemplate template = null;
                                        template = SPref.getFormTemplateTempData(
                                                formObj.getFormName()
                                                        + formIndex
                                                        + "_TEMPLATE_TEMP_" + feedbackFormType.replace("_DETAILS", "_DATA"));
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(template.getWidgets());
                                        mTemplateBean.setWidgets(mFormWidgetList);

                                        // The dialog is expected on the clicked view's tag. It is
                                        // dismissed only when the tag really is a Dialog.
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) v.getTag();
                                            dialog.dismiss();
                                        }


                                    }
                                });
                    }
                }

            }
        }
    }

    /**
     * Builds the widget container, finds the buttons and header icons, renders the first page, and
     * then attaches the click handlers for save, submit, close, prev and next.
     */
    private void initCreate() {
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        // The container is made in code and placed inside the scroll view by showForm, so every
        // render swaps in the same instance.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(llParams);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));
        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);
        info = (TextView) findViewById(R.id.info);
        // Info and close are glyphs drawn in the icomoon typeface, which is why they take icon
        // strings and a fixed text size.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);
        close = (TextView) findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);
        // The first page is drawn before any listener is set. Nothing can be tapped until onCreate
        // returns, so this order is harmless.
        showForm();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handleSaveButtonClick();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handleSubmitButtonClick(false);
            }
        });
        // Close acts like back. It leaves at once when the controller reports the current page
        // saved, and otherwise shows the exit warning.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isCurrentPageSaved = formUtil.isCurrentPageSaved();
                if (isCurrentPageSaved) {
                    formUtil.backButtonClick();
                } else {
                    formUtil.showExitWarning();
                }
            }
        });
        // Prev and next validate in Save mode, so an incomplete page is still stored before
        // switching, and only an invalid page blocks the move.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FormStatus status = handleFormValidation(true, false);
                if ((status == FormStatus.INCOMPLETE_AND_SAVED) || (status == FormStatus.VALID_AND_SAVED)) {
                    formUtil.saveFormData(status, mFormWidgetList, true);
                    // Decrements the index before the controller switches to that page, so the
                    // controller and this activity agree on the page number before showForm
                    // renders.
                    formUtil.changeFormData(--formIndex);
                    showForm();
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FormStatus status = handleFormValidation(true, false);
                if ((status == FormStatus.INCOMPLETE_AND_SAVED) || (status == FormStatus.VALID_AND_SAVED)) {
                    formUtil.saveFormData(status, mFormWidgetList, true);
                    formUtil.changeFormData(++formIndex);
                    showForm();
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }

            }
        });
    }

    /**
     * Renders the current page. It clears the container, resets the buttons, loads the page
     * template, fills values from an earlier check-out comment if there is one, draws the widgets
     * and, on page 1, wires the status-driven fields.
     */
    private void showForm() {
        // Clears the old page's views so the widgets of the new page are not added after them.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // Prev and next are hidden on every render. Save is always shown, and Submit is shown
        // unless the screen is forms-only.
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        if (!isFormsOnly) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
        }

        // A null template skips rendering entirely and shows only the toast at the end.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            // Prefill runs only for an entity with a non-empty checked-out comment. In that case
            // the page-1 status fields below also follow the restored selection.
            if (poB != null && poB.getCheckedoutcomment() != null && !poB.getCheckedoutcomment().equals("")) {
                String checkedoutCommentStr = poB.getCheckedoutcomment();
                // The checked-out comment is read as "Field=value|Field=value". For each widget
                // whose display name is a whole key in it (at the start or after a "|", so "Name"
                // is not found in "Building Name="), the text from that key on is cut between the
                // first "=" and the first "|". For example, in "A=x|B=y,z" widget A gets "x". The
                // last pair has no "|" and runs to the end, so a checkbox widget B gets ["y","z"].
                for (int i = 0; i < mFormWidgetList.size(); i++) {
                    if (("|" + checkedoutCommentStr).contains("|" + mFormWidgetList.get(i).getFieldDisplayName() + "=")) {
                        String key = checkedoutCommentStr.substring(("|" + checkedoutCommentStr).indexOf("|" + mFormWidgetList.get(i).getFieldDisplayName() + "="));
                        // A key that still has a "|" ends at the first one, so the value runs from
                        // the first "=" up to the next pair.
                        if (key.contains("|") && key.contains("=")) {
                            if (mFormWidgetList.get(i).getWidgetType()
                                    .equals("Checkbox")) {
                                String[] checkComment = ((key.substring(key
                                                .indexOf('=') + 1,
                                        key.indexOf('|')))
                                        .split(","));
                                ArrayList<String> tempValues = new ArrayList<String>();
                                for (int j = 0; j < checkComment.length; j++) {
                                    tempValues.add(checkComment[j]);
                                }
                                mFormWidgetList.get(i).setTempValues(tempValues);
                            } else {
                                String checkComment = key
                                        .substring(key.indexOf('=') + 1,
                                                key.indexOf('|'));
                                mFormWidgetList.get(i).setTempValue(checkComment);
                            }
                        }

                        // This is the last pair in the comment. It has no "|", so the value runs
                        // from the "=" to the end of the string.
                        if (key.contains("=") && !key.contains("|")) {
                            if (mFormWidgetList.get(i).getWidgetType()
                                    .equals("Checkbox")) {
                                String[] checkComment = ((key.substring(key
                                                .indexOf('=') + 1,
                                        key.length()))
                                        .split(","));
                                ArrayList<String> tempValues = new ArrayList<String>();
                                for (int j = 0; j < checkComment.length; j++) {
                                    tempValues.add(checkComment[j]);
                                }
                                mFormWidgetList.get(i).setTempValues(tempValues);
                            } else {
                                String checkComment = key
                                        .substring(key.indexOf('=') + 1,
                                                key.length());
                                mFormWidgetList.get(i).setTempValue(checkComment);
                            }
                        }
                    }
                }
            }
            // The listener is set again on each render so that it shows the info of the page
            // currently loaded.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AppUtil.infoAlertDialog(FTTXBuildingAcquisitionFormActivity.this, mTemplateBean.getFormInfo());
                }
            });


            // The controller prepares each widget's option values before the widgets are drawn, so
            // drop-downs, radios and checkboxes have their options in place.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView form_template_name_tv = (TextView) findViewById(R.id.form_template_name_tv);
            form_template_name_tv.setText(mTemplateBean.getTemplateName());
            // Sorted by FormWidget's own ordering before drawing, so the layout and the list
            // indices used below follow that order.
            Collections.sort(mFormWidgetList);
            // The controller adds one view per widget to the container. Validation later finds
            // each view by the widget's order number used as its tag.
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);

            // Page 1 has a fixed layout known by tag. Tags 1 to 9, 15 and 16 are text boxes, 10,
            // 12 and 14 are spinners, 13 is the follow-up date, and "tv_13" and "tv_14" are the
            // labels of the date and the lost-reason spinner.
            if (formIndex == 1) {

                EditText work_type = (EditText) containerLLView.findViewWithTag(1);
                EditText field1 = (EditText) containerLLView.findViewWithTag(2);
                EditText field2 = (EditText) containerLLView.findViewWithTag(3);
                EditText field3 = (EditText) containerLLView.findViewWithTag(4);
                EditText field4 = (EditText) containerLLView.findViewWithTag(5);
                EditText field5 = (EditText) containerLLView.findViewWithTag(6);
                EditText field6 = (EditText) containerLLView.findViewWithTag(7);
                EditText field7 = (EditText) containerLLView.findViewWithTag(8);
                EditText field8 = (EditText) containerLLView.findViewWithTag(9);
                Spinner Status = (Spinner) containerLLView.findViewWithTag(10);
                Spinner final_status = (Spinner) containerLLView.findViewWithTag(12);
                TextView followuptxtview = (TextView) containerLLView.findViewWithTag("tv_13");
                DateTimeItemView date1 = (DateTimeItemView) containerLLView.findViewWithTag(13);
                TextView losteason_view = (TextView) containerLLView.findViewWithTag("tv_14");
                Spinner Final_status_lost_spinner = (Spinner) containerLLView.findViewWithTag(14);
                EditText field15 = (EditText) containerLLView.findViewWithTag(15);
                EditText field16 = (EditText) containerLLView.findViewWithTag(16);


                // The final-status spinner switches which extra field is visible and mandatory.
                // "FollowUp" shows the date, "Lost" shows the lost-reason spinner, and anything
                // else hides both. With orders numbered from 1 without gaps, list index 12 is the
                // widget tagged 13 and index 13 is the one tagged 14.
                final_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (final_status.getSelectedItem().toString().equalsIgnoreCase("FollowUp")) {
                            followuptxtview.setVisibility(View.VISIBLE);
                            date1.setVisibility(View.VISIBLE);
                            mFormWidgetList.get(12).setMandatory(true);
                            losteason_view.setVisibility(View.GONE);
                            Final_status_lost_spinner.setVisibility(View.GONE);
                            mFormWidgetList.get(13).setMandatory(false);
                        } else if (final_status.getSelectedItem().toString().equalsIgnoreCase("Lost")) {
                            followuptxtview.setVisibility(View.GONE);
                            date1.setVisibility(View.GONE);
                            mFormWidgetList.get(12).setMandatory(false);
                            losteason_view.setVisibility(View.VISIBLE);
                            Final_status_lost_spinner.setVisibility(View.VISIBLE);
                            mFormWidgetList.get(13).setMandatory(true);
                        } else {
                            followuptxtview.setVisibility(View.GONE);
                            date1.setVisibility(View.GONE);
                            mFormWidgetList.get(12).setMandatory(false);
                            losteason_view.setVisibility(View.GONE);
                            Final_status_lost_spinner.setVisibility(View.GONE);
                            mFormWidgetList.get(13).setMandatory(false);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // For a restored comment, the fields are set at once from the spinner's current
                // selection, using the same rules as the listener.
                if (poB != null && poB.getCheckedoutcomment() != null && !poB.getCheckedoutcomment().equals("")) {
                    if (final_status.getSelectedItem().toString().equalsIgnoreCase("FollowUp")) {
                        followuptxtview.setVisibility(View.VISIBLE);
                        date1.setVisibility(View.VISIBLE);
                        mFormWidgetList.get(12).setMandatory(true);
                        losteason_view.setVisibility(View.GONE);
                        Final_status_lost_spinner.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(false);
                    } else if (final_status.getSelectedItem().toString().equalsIgnoreCase("Lost")) {
                        followuptxtview.setVisibility(View.GONE);
                        date1.setVisibility(View.GONE);
                        mFormWidgetList.get(12).setMandatory(false);
                        losteason_view.setVisibility(View.VISIBLE);
                        Final_status_lost_spinner.setVisibility(View.VISIBLE);
                        mFormWidgetList.get(13).setMandatory(true);
                    } else {
                        followuptxtview.setVisibility(View.GONE);
                        date1.setVisibility(View.GONE);
                        mFormWidgetList.get(12).setMandatory(false);
                        losteason_view.setVisibility(View.GONE);
                        Final_status_lost_spinner.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(false);
                    }
                } else {
                    // A fresh form starts with the follow-up date hidden and optional. The
                    // lost-reason field is left as drawn until the status spinner reports a
                    // selection.
                    followuptxtview.setVisibility(View.GONE);
                    date1.setVisibility(View.GONE);
                    mFormWidgetList.get(12).setMandatory(false);

                    if (poB != null) {
                        // The contact name is first and last name when both exist, otherwise
                        // whichever one exists, and otherwise the shop contact name. If none is
                        // set, the field is cleared.
                        String name = "";
                        if (!TextUtils.isEmpty(poB.getFirstname()) && !TextUtils.isEmpty(poB.getLastname())) {
                            name = poB.getFirstname() + " " + poB.getLastname();
                        } else if (!TextUtils.isEmpty(poB.getFirstname())) {
                            name = poB.getFirstname();
                        } else if (!TextUtils.isEmpty(poB.getLastname())) {
                            name = poB.getLastname();
                        } else if (!TextUtils.isEmpty(poB.getShopContactName())) {
                            name = poB.getShopContactName();
                        }
                        work_type.setText(name);
                        field1.setText("");
                        // Tag 4 gets the building uid, or the partner id when there is no uid. Tag
                        // 3 gets the building name unless it is null, the text "null" or empty.
                        if (!TextUtils.isEmpty(poB.getBuildinguid())) {
                            field3.setText(poB.getBuildinguid());
                        } else {
                            field3.setText(poB.getPartnerPrmId());
                        }
                        if (poB.getBuildingname() != null && !poB.getBuildingname().equals("null") && !poB.getBuildingname().equals("")) {
                            field2.setText(poB.getBuildingname());
                        } else {
                            field2.setText("");
                        }
                        if (!TextUtils.isEmpty(poB.getFullAddress())) {
                            field4.setText(poB.getFullAddress());
                        }
                        if (!TextUtils.isEmpty(poB.getCity())) {
                            field5.setText(poB.getCity());
                        }
                        if (!TextUtils.isEmpty(poB.getPincode())) {
                            field6.setText(poB.getPincode());
                        }
                        if (!TextUtils.isEmpty(poB.getMobile())) {
                            field7.setText(poB.getMobile());
                        }
                        if (!TextUtils.isEmpty(poB.getEmail())) {
                            field8.setText(poB.getEmail());
                        }
                    }
                }


            }
            // The container is placed in the scroll view only after all widgets are drawn and
            // wired.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            // With no template the container stays empty, and mTemplateBean stays null for this
            // page.
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Shows an alert naming the incomplete page. Its button jumps to that page by setting the
     * index, switching the controller and rendering again.
     */
    private void showIncompleteFormErrorMessage(String message, final int index) {
        AppUtil.errorDialog(FTTXBuildingAcquisitionFormActivity.this,
                mResources.getString(R.string.alert_title),
                message,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (view.getTag() != null
                                && view.getTag() instanceof Dialog) {
                            Dialog dialog = (Dialog) view.getTag();
                            dialog.dismiss();
                            // The index changes only after the dialog is dismissed, and only when
                            // the button's tag holds the dialog. Closing the alert any other way
                            // keeps the current page.
                            formIndex = index;
                            formUtil.changeFormData(formIndex);
                            showForm();
                        }
                    }
                }, null, true);
    }

    /**
     * Handles the engine's replies by request id: 142 is the self check-out, 143 the check-out
     * image upload, 160 the FTTX lead check-out, 158 the report image, and 9 the planned beat.
     * Each path either shows an error, offers a retry, or sets a refresh result and goes back.
     */
    @Override
    public void handleEvent(final int id, final Object dataIn) {
        super.handleEvent(id, dataIn);
        try {
            if (dataIn != null) {
                ApiPacket packet;
                // The data is treated as an ApiPacket before the switch. Any exception here or in
                // a case lands in the catch, which dismisses the progress dialog.
                showNetworkSlowMessage(((ApiPacket) dataIn).requestTime);
                checkAppUpdatedVersion(this, (ApiPacket) dataIn);
                switch (id) {
                    // self check-out response
                    case 142:
                        // Before the reply is read, the page widgets are reloaded from this type's
                        // stored template, so the list no longer holds the merged pages built for
                        // the check-out.
                        packet = (ApiPacket) dataIn;
                        String formType1 = feedbackFormType;
                        if (formType1 == "CHANNEL_DETAILS") {
                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(template.getWidgets());
                        } else if (formType1 == "OFFICE_DETAILS") {
                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(template.getWidgets());
                        } else if (formType1 == "PLACE_DETAILS") {
                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(template.getWidgets());
                        } else if (formType1 == "LOCATION_DETAILS") {
                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(template.getWidgets());
                        } else if (formType1 == "BUILDING_DETAILS") {
                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(template.getWidgets());
                        } else if (formType1 == "LEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(template.getWidgets());
                        } else if (formType1 == "FTTXLEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(template.getWidgets());
                        }
                        // The template gets the reloaded list whatever the reply says.
                        mTemplateBean.setWidgets(mFormWidgetList);
                        // A respcode other than 100 only dismisses the progress dialog. The status
                        // codes inside the response bean are read only for 100.
                        if (packet.respcode == 100) {
                            ReminderResponse respBean = (ReminderResponse) packet.respBean;
                            if (respBean.getStatus() == 5001) {
                                SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                                int reportId = respBean.getResult().getReportId();
                                // The reminder visit counter in preferences goes up by one only
                                // when the reply marks the visit as valid for a reminder.
                                if (respBean.getResult().getIsValidForReminder() == 1) {
                                    int cnt = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                    cnt++;
                                    SPref.setInt("KEY_REMINDER_VISIT_COUNT", cnt);
                                }
                                // The upload request carries the report id from the reply. Each
                                // branch below fills it in only when a stored image with a path is
                                // found.
                                ImageUploadRequest request = new ImageUploadRequest();
                                request.setReportId(reportId);
                                String imagePathObj = null;
                                // Each form type marks its image row complete with its own number
                                // and id: 2 with the place id for a place, 8 with an empty id for
                                // a location, and the partner id with 7, 3, 5, 6, 9, 12, 13 or 16
                                // for the others. The pob details stored for the type are cleared.
                                if (feedbackFormType == "PLACE_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(2,
                                            reportId,
                                            placeX.getPlace_id());
                                    SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                    BeatImage beatImage = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                                    if (beatImage != null && (beatImage.getImagePath() != null)) {
                                        imagePathObj = beatImage.getImagePath();
                                        request.setImageNote(beatImage.getNote());
                                        request.setLocalImagePath(beatImage.getImagePath());
                                        request.setImageType(beatImage.getImageType());
                                        request.setImageStream(AppUtil
                                                .createBase64FromFile(beatImage
                                                        .getImagePath()));
                                    }
                                } else if (feedbackFormType == "LOCATION_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                    SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                    BeatImage beatImage = formUtil.getSelfReportInImageBean(reportId, "", 8);
                                    if (beatImage != null && (beatImage.getImagePath() != null)) {
                                        imagePathObj = beatImage.getImagePath();
                                        request.setImageNote(beatImage.getNote());
                                        request.setLocalImagePath(beatImage.getImagePath());
                                        request.setImageType(beatImage.getImageType());
                                        request.setImageStream(AppUtil
                                                .createBase64FromFile(beatImage
                                                        .getImagePath()));
                                    }
                                } else if (feedbackFormType == "BUILDING_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                    BeatImage beatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);
                                    if (beatImage != null && (beatImage.getImagePath() != null)) {
                                        imagePathObj = beatImage.getImagePath();
                                        request.setImageNote(beatImage.getNote());
                                        request.setLocalImagePath(beatImage.getImagePath());
                                        request.setImageType(beatImage.getImageType());
                                        request.setImageStream(AppUtil
                                                .createBase64FromFile(beatImage
                                                        .getImagePath()));
                                    }
                                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                    BeatImage beatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);
                                    if (beatImage != null && (beatImage.getImagePath() != null)) {
                                        imagePathObj = beatImage.getImagePath();
                                        request.setImageNote(beatImage.getNote());
                                        request.setLocalImagePath(beatImage.getImagePath());
                                        request.setImageType(beatImage.getImageType());
                                        request.setImageStream(AppUtil
                                                .createBase64FromFile(beatImage
                                                        .getImagePath()));
                                    }
                                } else if (feedbackFormType == "OFFICE_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                    BeatImage beatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);
                                    if (beatImage != null && (beatImage.getImagePath() != null)) {
                                        imagePathObj = beatImage.getImagePath();
                                        request.setImageNote(beatImage.getNote());
                                        request.setLocalImagePath(beatImage.getImagePath());
                                        request.setImageType(beatImage.getImageType());
                                        request.setImageStream(AppUtil
                                                .createBase64FromFile(beatImage
                                                        .getImagePath()));
                                    }
                                } else if (feedbackFormType == "LEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                    BeatImage beatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);
                                    if (beatImage != null && (beatImage.getImagePath() != null)) {
                                        imagePathObj = beatImage.getImagePath();
                                        request.setImageNote(beatImage.getNote());
                                        request.setLocalImagePath(beatImage.getImagePath());
                                        request.setImageType(beatImage.getImageType());
                                        request.setImageStream(AppUtil
                                                .createBase64FromFile(beatImage
                                                        .getImagePath()));
                                    }
                                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                    BeatImage beatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);
                                    if (beatImage != null && (beatImage.getImagePath() != null)) {
                                        imagePathObj = beatImage.getImagePath();
                                        request.setImageNote(beatImage.getNote());
                                        request.setLocalImagePath(beatImage.getImagePath());
                                        request.setImageType(beatImage.getImageType());
                                        request.setImageStream(AppUtil
                                                .createBase64FromFile(beatImage
                                                        .getImagePath()));
                                    }
                                } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                    BeatImage beatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);
                                    if (beatImage != null && (beatImage.getImagePath() != null)) {
                                        imagePathObj = beatImage.getImagePath();
                                        request.setImageNote(beatImage.getNote());
                                        request.setLocalImagePath(beatImage.getImagePath());
                                        request.setImageType(beatImage.getImageType());
                                        request.setImageStream(AppUtil
                                                .createBase64FromFile(beatImage
                                                        .getImagePath()));
                                    }
                                } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                    BeatImage beatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 13);
                                    if (beatImage != null && (beatImage.getImagePath() != null)) {
                                        imagePathObj = beatImage.getImagePath();
                                        request.setImageNote(beatImage.getNote());
                                        request.setLocalImagePath(beatImage.getImagePath());
                                        request.setImageType(beatImage.getImageType());
                                        request.setImageStream(AppUtil
                                                .createBase64FromFile(beatImage
                                                        .getImagePath()));
                                    }
                                } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                    BeatImage beatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 16);
                                    if (beatImage != null && (beatImage.getImagePath() != null)) {
                                        imagePathObj = beatImage.getImagePath();
                                        request.setImageNote(beatImage.getNote());
                                        request.setLocalImagePath(beatImage.getImagePath());
                                        request.setImageType(beatImage.getImageType());
                                        request.setImageStream(AppUtil
                                                .createBase64FromFile(beatImage
                                                        .getImagePath()));
                                    }
                                }
                                // With an image, its upload is sent as request 143 and the screen
                                // closes only after that reply. Without one, the form data is
                                // cleared and the screen closes with a refresh result now.
                                if (!TextUtils.isEmpty(imagePathObj)) {
                                    int status = baseEngObj.addEngineRequest(143, request);
                                    // A 101 result leaves the progress dialog open. It is closed
                                    // by the first line of the 143 handler.
                                    if (status != 101) {
                                        dismissProgressDialogue();
                                    }
                                    CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                    AppUtil.clearFormData(feedbackFormType);
                                } else {
                                    // The form data is cleared before the result is set, and the
                                    // controller's back action then leaves the screen.
                                    dismissProgressDialogue();
                                    AppUtil.clearFormData(feedbackFormType);
                                    Intent intent = new Intent();
                                    intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                    setResult(Activity.RESULT_OK, intent);
                                    formUtil.backButtonClick();
                                }
                            } else if (respBean.getStatus() == 5050) {
                                // Status 5050 asks the user to confirm a check-out sent from the
                                // last stored coordinates. The message shows them along with the
                                // stored employee id.
                                final Dialog builder = new Dialog(this);
                                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                builder.setContentView(R.layout.dialog_sndchck);
                                builder.setCanceledOnTouchOutside(false);
                                builder.setCancelable(true);
                                String message = "Check in/out from " + "\"" + String.valueOf(SPref.getLastLatitude()) + "," + String.valueOf(SPref.getLastLongitude()) + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done" + "\n\nAre you sure you want to continue  ?";
                                ((TextView) builder.findViewById(R.id.msg)).setText(message);
                                builder.show();
                                builder.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        builder.dismiss();

                                        // Confirming resends the self check-out through the
                                        // controller with the data from the earlier attempt, so
                                        // the form is not rebuilt.
                                        formUtil.checkOutSelfBeatWithPreviousData();
                                    }
                                });
                                builder.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        builder.dismiss();
                                    }
                                });
                            } else if (respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                                // Statuses 5023 and 5022 show the session-timeout alert. Its
                                // button logs out once the dialog is found on the button's tag.
                                dismissProgressDialogue();
                                AppUtil.errorDialog(FTTXBuildingAcquisitionFormActivity.this,
                                        mResources.getString(R.string.alert_title),
                                        mResources
                                                .getString(R.string.session_timedout),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                if (view.getTag() != null
                                                        && view.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) view.getTag();
                                                    AppUtil.logoutActivity(FTTXBuildingAcquisitionFormActivity.this, false);
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, null, true);
                            } else if (respBean.getStatus() == 5007) {
                                // Status 5007 shows the fixed check-out failure text. Any other
                                // status shows the server's own message.
                                dismissProgressDialogue();
                                CustomToast
                                        .showToast(
                                                this,
                                                getString(R.string.self_reporting_checkout_failed));

                            } else {
                                dismissProgressDialogue();
                                CustomToast.showToast(this, respBean.getMessage());
                            }
                        } else {
                            dismissProgressDialogue();
                        }
                        break;
                    // check-out image upload response
                    case 143:
                        // The progress dialog is closed first, since the 142 handler left it open
                        // when the upload was sent.
                        dismissProgressDialogue();
                        packet = (ApiPacket) dataIn;
                        if (packet.respcode == 100) {
                            StringResultResponse uploadResponse = (StringResultResponse) packet.respBean;
                            if (uploadResponse.getStatus() == 5001) {
                                // The report id is taken from the original request, not the reply.
                                // It removes the stored image row so the image is not sent again.
                                int reportId = ((ImageUploadRequest) packet.reqBean).getReportId();
                                formUtil.deleteSelfReportImageDetail(reportId);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(Activity.RESULT_OK, intent);
                                formUtil.backButtonClick();
                            } else if (uploadResponse.getStatus() == 5023 || uploadResponse.getStatus() == 5022) {
                                AppUtil.errorDialog(FTTXBuildingAcquisitionFormActivity.this,
                                        mResources.getString(R.string.alert_title),
                                        mResources
                                                .getString(R.string.session_timedout),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                if (view.getTag() != null
                                                        && view.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) view.getTag();
                                                    AppUtil.logoutActivity(FTTXBuildingAcquisitionFormActivity.this, false);
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, null, true);
                            } else {
                                CustomToast.showToast(this, uploadResponse.getMessage());
                            }
                        }
                        break;
                    // FTTX lead check-out response
                    case 160:
                        packet = (ApiPacket) dataIn;
                        // As in the 142 case, the page widgets are reloaded from the stored FTTX
                        // lead template before the reply is read.
                        FormTemplateResponse.FormTemplate leadTemplate = SPref.getFormTemplateTempData(formObj
                                .getFormName() + formIndex
                                + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(leadTemplate.getWidgets());
                        mTemplateBean.setWidgets(mFormWidgetList);


                        if (packet.respcode == 100) {
                            ResultCodeResponse respBean = (ResultCodeResponse) packet.respBean;
                            if (respBean.getStatus() == 5001) {
                                SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                                poB.getReportId();
                                // On success the FTTX lead pob details in preferences are cleared,
                                // and no image upload follows on this path.
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                dismissProgressDialogue();
                                Gson gson = new Gson();
                                // The first FTTX lead page template is reset from its persistent
                                // JSON copy, which replaces the values saved under that key.
                                String persistentData = SPref.getPersistentString("FTTXLEAD1");
                                FormTemplateResponse formTemplateResponse = gson.fromJson(persistentData, FormTemplateResponse.class);
                                SPref.setFormTemplateTempData("FTTXLEAD1_TEMPLATE_TEMP_FTTXLEAD_DATA", formTemplateResponse.getTemplate());


                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(Activity.RESULT_OK, intent);
                                formUtil.backButtonClick();
                            } else if (respBean.getStatus() == 5050) {
                                // Same outside-boundary confirmation as in the 142 case, but
                                // confirming resends the FTTX lead check-out with the data from
                                // the earlier attempt.
                                final Dialog builder = new Dialog(this);
                                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                builder.setContentView(R.layout.dialog_sndchck);
                                builder.setCanceledOnTouchOutside(false);
                                builder.setCancelable(true);
                                String message = "Check in/out from " + "\"" + String.valueOf(SPref.getLastLatitude()) + "," + String.valueOf(SPref.getLastLongitude()) + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done" + "\n\nAre you sure you want to continue  ?";
                                ((TextView) builder.findViewById(R.id.msg)).setText(message);
                                builder.show();
                                builder.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        builder.dismiss();

                                        formUtil.checkOutFttxLeadSelfBeatWithPreviousData();
                                    }
                                });
                                builder.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {

                                        builder.dismiss();
                                    }
                                });
                            } else if (respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                                dismissProgressDialogue();
                                AppUtil.errorDialog(FTTXBuildingAcquisitionFormActivity.this,
                                        mResources.getString(R.string.alert_title),
                                        mResources
                                                .getString(R.string.session_timedout),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                if (view.getTag() != null
                                                        && view.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) view.getTag();
                                                    AppUtil.logoutActivity(FTTXBuildingAcquisitionFormActivity.this, false);
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, null, true);
                            } else if (respBean.getStatus() == 5007) {
                                dismissProgressDialogue();
                                CustomToast
                                        .showToast(
                                                this,
                                                getString(R.string.self_reporting_checkout_failed));

                            } else {
                                dismissProgressDialogue();
                                CustomToast.showToast(this, respBean.getMessage());
                            }

                        } else {
                            dismissProgressDialogue();
                        }
                        break;

                    // report image response; resets both FTTX lead templates unless successful
                    case 158:
                        // The progress dialog is closed at once. A success removes the stored
                        // image row for the report id taken from the original request.
                        dismissProgressDialogue();
                        packet = (ApiPacket) dataIn;
                        if (packet.respcode == 100) {
                            EmptyResponse2 imageUploadResponse = (EmptyResponse2) packet.respBean;
                            if (imageUploadResponse.getStatus() == 5001) {
                                PhotoRequest request = ((PhotoRequest) packet.reqBean);
                                int reportId = request.getReportId();
                                formUtil.deleteSelfReportImageDetail(reportId);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(Activity.RESULT_OK, intent);
                                formUtil.backButtonClick();
                            } else if (imageUploadResponse.getStatus() == 5023 || imageUploadResponse.getStatus() == 5022) {

                                AppUtil.errorDialog(FTTXBuildingAcquisitionFormActivity.this,
                                        mResources.getString(R.string.alert_title),
                                        mResources
                                                .getString(R.string.session_timedout),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                if (view.getTag() != null
                                                        && view.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) view.getTag();
                                                    AppUtil.logoutActivity(FTTXBuildingAcquisitionFormActivity.this, false);
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, null, true);
                            } else {
                                CustomToast.showToast(this, imageUploadResponse.getMessage());
                                // Any status other than success or session timeout shows the
                                // server message. It then resets both FTTX lead page templates
                                // from their persistent JSON and goes back with a refresh result.
                                Gson gson = new Gson();
                                String persistentData = SPref.getPersistentString("FTTXLEAD1");
                                FormTemplateResponse formTemplateResponse = gson.fromJson(persistentData, FormTemplateResponse.class);
                                SPref.setFormTemplateTempData("FTTXLEAD1_TEMPLATE_TEMP_FTTXLEAD_DATA", formTemplateResponse.getTemplate());
                                persistentData = SPref.getPersistentString("FTTXLEAD2");
                                formTemplateResponse = gson.fromJson(persistentData, FormTemplateResponse.class);
                                SPref.setFormTemplateTempData("FTTXLEAD2_TEMPLATE_TEMP_FTTXLEAD_DATA", formTemplateResponse.getTemplate());
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(Activity.RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }
                        } else {
                            // A respcode other than 100 skips the message and otherwise takes the
                            // same reset-and-return path.
                            Gson gson = new Gson();
                            String persistentData = SPref.getPersistentString("FTTXLEAD1");
                            FormTemplateResponse formTemplateResponse = gson.fromJson(persistentData, FormTemplateResponse.class);
                            SPref.setFormTemplateTempData("FTTXLEAD1_TEMPLATE_TEMP_FTTXLEAD_DATA", formTemplateResponse.getTemplate());
                            persistentData = SPref.getPersistentString("FTTXLEAD2");
                            formTemplateResponse = gson.fromJson(persistentData, FormTemplateResponse.class);
                            SPref.setFormTemplateTempData("FTTXLEAD2_TEMPLATE_TEMP_FTTXLEAD_DATA", formTemplateResponse.getTemplate());
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(Activity.RESULT_OK, intent);
                            formUtil.backButtonClick();
                        }
                        break;
                    // planned beat check-out response
                    case 9:
                        // The reply bean is read as a reminder-validity response. Only status 5050
                        // keeps the screen open, for the outside-boundary confirmation.
                        dismissProgressDialogue();
                        packet = (ApiPacket) dataIn;
                        ReminderValidityResponse reminderValidityResponse = ((ReminderValidityResponse) ((ApiPacket) dataIn).respBean);
                        if (reminderValidityResponse != null && reminderValidityResponse.getStatus() == 5050) {
                            final Dialog builder = new Dialog(this);
                            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            builder.setContentView(R.layout.dialog_sndchck);
                            builder.setCanceledOnTouchOutside(false);
                            builder.setCancelable(true);
                            String message = "Check in/out from " + "\"" + String.valueOf(SPref.getLastLatitude()) + "," + String.valueOf(SPref.getLastLongitude()) + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done" + "\n\nAre you sure you want to continue  ?";
                            ((TextView) builder.findViewById(R.id.msg)).setText(message);
                            builder.show();
                            builder.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    builder.dismiss();

                                    formUtil.checkOutPlannedBeatWithPreviousData();
                                }
                            });
                            builder.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    builder.dismiss();
                                }
                            });

                        } else {
                            AppUtil.clearFormData(feedbackFormType);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            Bundle bundle = new Bundle();
                            // Any other status, or a missing response bean, counts as done. The
                            // form data is cleared and the reminder counter goes up when the
                            // result is valid for a reminder.
                            reminderValidityResponse = ((ReminderValidityResponse) ((ApiPacket) dataIn).respBean);
                            if ((reminderValidityResponse != null)
                                    && (reminderValidityResponse.getResult() != null)
                                    && (reminderValidityResponse.getResult()
                                    .getIsValidForReminder() == 1)
                            ) {
                                int cnt = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                cnt++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", cnt);
                            }
                            // The whole packet is returned to the caller as a Serializable extra,
                            // together with the refresh flag, before the controller's back action
                            // runs.
                            bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet);
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            formUtil.backButtonClick();
                        }
                        break;
                    default:
                        // Any other request id only closes the progress dialog.
                        dismissProgressDialogue();
                        break;
                }
            } else {
                // A null reply closes the progress dialog and shows the no-data toast.
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
            }
        } catch (Exception e) {
            // Exceptions from any case, such as a missing stored template or an unexpected bean
            // type, only close the progress dialog and print the stack trace.
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the same rule as the close icon. It leaves when the controller reports the
        // current page saved, and otherwise shows the exit warning.
        boolean isCurrentPageSaved = formUtil.isCurrentPageSaved();
        if (isCurrentPageSaved) {
            formUtil.backButtonClick();
        } else {
            formUtil.showExitWarning();
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // Sets up the screen. It picks the entity and form type from the intent, builds the
        // controller, renders the form, and may auto-submit to continue a pending check-out.
        super.onCreate(arg0);
        setContentView(R.layout.form_template_fragment);
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        // A failed init leaves the activity showing only its layout, because nothing after this
        // return runs.
        if (!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }
        // The extras are tested in this order and the first non-null one wins. A launch with none
        // of them leaves the form type null.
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
        // The FORM_OBJECT extra is read for every type. Its form name and page count feed all the
        // template keys used later.
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFollowup = getIntent().getBooleanExtra("IS_FOLLOWUP", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
        showCheckOutContinueAlert = getIntent().getBooleanExtra("SHOW_CHECKOUT_CONTINUE_DIALOG", false);
        // A continued check-out starts on page 2 instead of page 1.
        if (showCheckOutContinueAlert) {
            formIndex = 2;
        }
        try {
            // If the controller cannot be built, a short toast is shown and the activity finishes
            // before any view is wired.
            formUtil = new FeedbackFormController(FTTXBuildingAcquisitionFormActivity.this,
                    feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(FTTXBuildingAcquisitionFormActivity.this, getString(R.string.forms_error), 0).show();
            finish();
            return;
        }

        // The first page is rendered here, and it must be drawn before the auto-submit below reads
        // the widget views.
        initCreate();
        if (showCheckOutContinueAlert) {
            // The lookup needs poB, so continuing a check-out assumes one of the types that set
            // it. It matches rows with image type 9, this partner id and the entity's self-report
            // status.
            String prmid = poB.getPartnerPrmId();
            int status = poB.getSelfReportStatus();
            int imageType = 9;
            String[] image_prm_idArgs = {"" + imageType,
                    "" + prmid, "" + status};
            String where = "imageType=? and prmId=? and status=?";
            // Continue the pending check-out when a stored image exists for this lead
            if (EngineController.getInstance().dbObj
                    .getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                            where,
                            image_prm_idArgs).size() > 0) {
                // performClick runs the Submit handler at once, in strict mode, which leads to the
                // confirmation dialog when the merged pages are complete.
                submitButton.performClick();
            }
        }
        // Cleared so that the continue behaviour applies only to this first creation.
        showCheckOutContinueAlert = false;

    }

    @Override
    public void onDestroy() {
        // Releases the factory and empties the widget list, so a late callback finds no widgets
        // from this screen.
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

    @Override
    public void onResume() {
        // Registers this activity as the state machine's current activity only when none is held
        // yet. The soft keyboard is kept hidden each time the screen resumes.
        super.onResume();
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        // The window is set to keep the keyboard hidden, and the hide call below also closes any
        // keyboard already showing.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }
}
