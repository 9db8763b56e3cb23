/*
 * Runs a multi-page dynamic form for a visit and turns the answers into a checkout request.
 * onCreate picks the form type and visited object from whichever intent extra is present and
 * builds a FeedbackFormController; initCreate wires the buttons, and showForm draws the page at
 * formIndex from the template the controller returns. handleFormValidation reads each widget's
 * view back by tag into its temp value. Prev and Next save the page and move formIndex, while Save
 * and Submit go through handleSubmitButtonClick, which merges all stored pages from SPref, builds
 * one key-value string and either keeps it as a draft, queues it among pending forms or joins it
 * with them for a checkout. handleEvent takes the server replies, restores the current page's
 * widgets, uploads any checkout image and sets the activity result; mFormWidgetList and
 * mTemplateBean are shared by all of these and change meaning while a submit is in progress.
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
import android.view.ViewGroup;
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

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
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

import app.config.AppConstants;
import app.config.FormStatus;

/**
 * Extends BaseActivity, from which this class inherits baseEngObj, statMachineObj, mResources and
 * the progress, toast and response helpers it calls.
 */
public class JioPOBILLFormActivity extends BaseActivity {

    private final String TAG = JioPOBILLFormActivity.class.getSimpleName();

    // Dynamic UI
    private DynamicUiFactory mGenerateDynUIObj = null;
    /**
     * Created in initCreate and refilled by showForm; every value lookup by tag in
     * handleFormValidation and on page 1 searches this view, so it must hold the page being
     * validated.
     */
    LinearLayout containerLLView;
    /**
     * Info icon; showForm sets its click to show the form info of the template loaded at that
     * moment.
     */
    TextView info = null;
    /**
     * Close icon; it leaves at once only when the controller reports the current page as saved,
     * otherwise it shows the exit warning.
     */
    TextView close = null;

    // Form Template Data
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Widgets of the page on screen, taken from mTemplateBean in showForm and sorted there. During
     * a submit on a later page it is cleared and refilled with every page's widgets, and later put
     * back to the current page's widgets from SPref or from a saved copy; validation, saving and
     * the page-1 mandatory switches all work on it.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;

    // Buttons
    private Button saveButton;
    private Button submitButton;
    private Button prevButton;
    private Button nextButton;

    /**
     * Controller created in onCreate that handles saving pages, page changes, templates,
     * checkouts, toasts and exit; every other method expects it to exist.
     */
    FeedbackFormController formUtil;
    /**
     * Form definition from the FORM_OBJECT extra: its name builds the SPref page keys, its page
     * count bounds navigation and merging, and its display name labels the output and the
     * pending-form list.
     */
    FormList.FormData2 formObj;
    /**
     * Set in onCreate from the name of the intent extra that was present. Every check in this
     * class compares it with == against string literals; that matches because onCreate assigns it
     * from those same literals, which Java interns, so a value built at runtime would match none
     * of the branches.
     */
    String feedbackFormType;

    /**
     * Scroll container from the layout; showForm places containerLLView in it as its only child.
     */
    ScrollView scrollView;
    LinearLayout form_template_save_submit_ll;

    /**
     * One-based number of the page on screen; starts at 1, is changed by Prev, Next and the
     * incomplete-page dialog, and is part of every stored page key.
     */
    int formIndex;

    /**
     * From IS_FORM_EDIT: when true, page-1 prefill from poB is skipped and the form's name isn't
     * appended again to the pending list.
     */
    boolean isFromEdit = false;

    /**
     * From IS_FORMS_ONLY: when true the last page shows Save but not Submit.
     */
    boolean isFormsOnly = false;

    /**
     * Visited object for nine of the twelve form types, read from the intent; its type number also
     * picks the result key and whether it becomes the checkout bean.
     */
    PlannerStore poB;
    /**
     * Visited object for the location type; used as result object and checkout bean when poB and
     * placeX are null.
     */
    StoreVisitRecord locationX;
    /**
     * Visited object for the place type; its place id is also used when marking the place image
     * row after checkout.
     */
    PlaceResult placeX;



    // Boolean Check
    boolean IS_PRIMEMERCHANT = false;

    /**
     * Visited object for the planned type; passed to the planned-beat checkout and used as
     * checkout bean when nothing else is set.
     */
    BeatStore storeInfo;


    /**
     * Reads back every widget of the page on screen and reports whether the page may be kept. Each
     * view is found in containerLLView by the widget's order as tag, and its value goes into the
     * widget's temp value, which later feeds the submit output. isFormSaved selects the lenient
     * rules used by Save, Prev and Next; false gives the strict rules used by Submit. isFromSubmit
     * only picks inline setError marks over toasts. The empty and invalid flags are never reset
     * inside the loop, so one bad field decides the result for the rest of the walk.
     */
    private FormStatus handleFormValidation(boolean isFormSaved, boolean isFromSubmit) {
        // Starts at the best result and is only lowered by the checks after each widget.
        FormStatus formStatus = FormStatus.VALID_AND_SAVED;
        boolean isFieldEmpty = false, isFormInvalid = false;

        // In strict mode the walk stops at the first empty or invalid widget, so widgets after it
        // keep their previous temp values.
        for (FormWidget formWidget : mFormWidgetList) {
            // A type that matches no case below is skipped: its temp value stays as it was and it
            // can't make the page empty or invalid.
            String widgetType = formWidget.getWidgetType();

            // Any exception while reading one widget, such as a cast to the wrong view class or a
            // view not found for its tag, is logged by the catch below; that widget then counts as
            // neither empty nor invalid and the walk continues.
            try {
                switch (widgetType) {
                    // Text Views
                    case "TextView":
                        // Views are tagged with the widget order, an int, so the lookup must use
                        // the same order that was used when the page was built.
                        TextView textFieldView = (TextView) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                        // Only mandatory, active text views are read; optional or inactive ones
                        // keep whatever temp value they already had.
                        if (formWidget.isMandatory() && formWidget.isActive()) {
                            // The text is trimmed, so a value of only spaces counts as empty.
                            if (textFieldView.getText().toString().trim().length() == 0) {
                                // Cleared so an older value isn't carried into the submit output
                                // for a field that is now blank.
                                formWidget.setTempValue("");

                                if (isFromSubmit) {
                                    textFieldView.setFocusable(true);
                                    textFieldView.setError(getString(R.string.field_cannot_empty));
                                } else {
                                    // Outside submit the message is a toast, and isFormSaved is
                                    // passed to the controller with it.
                                    formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isFormSaved);
                                }

                                isFieldEmpty = true;
                            } else {
                                formWidget.setTempValue(textFieldView.getText().toString());
                            }
                        }
                        break;

                    // Dropdown
                    case "DropDown":
                        Spinner dropdown = (Spinner) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                        // A dropdown is empty when the text of its selected item is empty; the
                        // mandatory flag is checked first, and inactive dropdowns are never
                        // flagged.
                        if (formWidget.isMandatory() && dropdown.getSelectedItem().toString().length() == 0 && formWidget.isActive()) {
                            // The error goes on the selected row's view when one has been laid
                            // out; otherwise a toast is shown, in either mode.
                            if (dropdown.getSelectedView() != null) {
                                TextView errorText = (TextView) dropdown.getSelectedView();
                                errorText.setError(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName());
                            } else {
                                formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName(), false, isFormSaved);

                            }

                            isFieldEmpty = true;
                            break;
                        }
                        // A filled or optional dropdown stores its selected item's text, even when
                        // it is inactive.
                        formWidget.setTempValue(dropdown.getSelectedItem().toString());
                        break;

                    // DateTime
                    case "Date":
                        DateTimeItemView datetimeView = (DateTimeItemView) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                        // Date and time live in two child text views of the composite view, looked
                        // up by id; either may be missing.
                        TextView date = datetimeView.findViewById(R.id.datetv);
                        TextView time = datetimeView.findViewById(R.id.timetv);
                        // A missing child adds the word null to the text, so the value is empty
                        // only when both views exist and are blank: two blank views give a single
                        // space, which trims to empty.
                        String dateTimeValue = (date != null ? date.getText().toString() : null) + " " + (time != null ? time.getText().toString() : null);


                        // Unlike the other types this check ignores isActive and isFromSubmit: an
                        // empty mandatory date gives a toast and marks the page empty.
                        if (formWidget.isMandatory() && TextUtils.isEmpty(dateTimeValue.trim())) {
                            formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isFormSaved);
                            isFieldEmpty = true;
                            break;
                        }

                        // Stored for optional dates too, so an unset optional date is kept as its
                        // blank combined text.
                        formWidget.setTempValue(dateTimeValue);
                        break;

                    // Radio
                    case "Radio":
                        RadioGroup radioGroup = (RadioGroup) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                        // With nothing checked, getCheckedRadioButtonId returns -1, findViewById
                        // returns null for it, and the value below becomes null.
                        RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                        String radioButtonSelectedValue = (radioButton != null ? radioButton.getText().toString() : null);

                        // TextUtils.isEmpty treats null as empty, so an unchecked mandatory active
                        // group is caught here.
                        if (formWidget.isMandatory() && TextUtils.isEmpty(radioButtonSelectedValue) && formWidget.isActive()) {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName(), false, isFormSaved);

                            if (isFromSubmit) {
                                // In submit mode the inline error is put on the child whose view
                                // id is 101, so the mark can only show when the built radio group
                                // gave one option that id.
                                radioButton = radioGroup.findViewById(101);
                                radioButton.setError(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget
                                        .getFieldDisplayName
                                                ());
                            }
                            isFieldEmpty = true;
                            break;
                        }

                        // Optional groups store the checked button's text, or null when nothing is
                        // checked.
                        formWidget.setTempValue(radioButtonSelectedValue);
                        break;

                    // TextArea
                    case "TextAreaBig":
                        EditText textAreaView = (EditText) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                        // As with TextView, only mandatory, active areas are read or validated; an
                        // optional text area's content isn't copied into its temp value at all.
                        if (formWidget.isMandatory() && formWidget.isActive()) {
                            if (textAreaView.getText().toString().trim().length() == 0) {
                                formWidget.setTempValue("");
                                if (isFromSubmit) {
                                    textAreaView.setFocusable(true);
                                    textAreaView.setError(getString(R.string.field_cannot_empty));
                                    isFieldEmpty = true;
                                } else {
                                    formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isFormSaved);
                                    isFieldEmpty = true;
                                }
                                // Leaves this widget before the phone rule, so a blank phone field
                                // is reported as empty, not as invalid.
                                break;
                            }

                            // A validation type of phone adds a length rule once the field is
                            // known to be non-empty.
                            if (formWidget.getValidationType().equals("phone")) {
                                int sizeOfNumber = textAreaView.getText().toString().trim().length();
                                // Trimmed length must lie between 10 and 20 inclusive: 9 or 21
                                // characters fail, 10 and 20 pass.
                                if (sizeOfNumber < 10 || sizeOfNumber > 20) {
                                    if (isFromSubmit) {
                                        textAreaView.setFocusable(true);
                                        textAreaView.setError("Invalid " + formWidget.getFieldDisplayName());
                                        isFormInvalid = true;
                                    } else {
                                        // This toast passes false as the saved flag, unlike the
                                        // empty-field toasts which pass isFormSaved.
                                        formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                        isFormInvalid = true;
                                    }
                                    break;
                                }
                                formWidget.setTempValue(textAreaView.getText().toString());
                                break;

                            }

                            formWidget.setTempValue(textAreaView.getText().toString());
                        }
                        break;

                    // Checkbox
                    case "Checkbox":
                        // Each option has its own CheckBox, tagged with the option text, an
                        // underscore and the widget order: option Yes on widget 4 is found by the
                        // tag Yes_4.
                        ArrayList<String> checkboxOptions = formWidget.getWidgetValuesArray();
                        ArrayList<String> userSelectedCheckboxOptions = new ArrayList<>();

                        boolean isCheckboxSelected = false;

                        for (String checkboxOption : checkboxOptions) {
                            CheckBox checkBox = (CheckBox) containerLLView.findViewWithTag(checkboxOption + "_" + formWidget.getWidgetOrder());

                            // A box that can't be found for an option is skipped rather than
                            // failing the widget.
                            if (checkBox != null && checkBox.isChecked()) {
                                // The box's displayed text is stored, not the option string used
                                // to build its tag.
                                userSelectedCheckboxOptions.add(checkBox.getText().toString());
                                isCheckboxSelected = true;
                            }
                        }

                        // Runs when at least one checkbox is selected.
                        if (isCheckboxSelected) {
                            // The widget's list of chosen values is replaced with this pass's
                            // selection.
                            formWidget.setTempValues(userSelectedCheckboxOptions);
                            break;
                        }

                        // With nothing checked, only strict submit on a mandatory active widget
                        // complains, and it raises the invalid flag, not the empty flag. In save
                        // mode an empty group passes, and its earlier temp values are left
                        // unchanged.
                        if (isFromSubmit && formWidget.isMandatory() && formWidget.isActive()) {
                            Toast.makeText(this, getString(R.string.checkbox_error) + " : " + formWidget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                            isFormInvalid = true;
                        }
                        break;

                    // EditTextBox
                    case "EditTextBox":
                        EditTextFieldView fieldLayout = (EditTextFieldView) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                        // The real input is the child with id cet inside the composite view found
                        // by tag.
                        EditText editTextLayout = fieldLayout.findViewById(R.id.cet);

                        // Only mandatory, active boxes are checked or copied, as with text areas.
                        if (formWidget.isMandatory() && formWidget.isActive()) {
                            if (editTextLayout.getText().toString().trim().length() == 0) {
                                if (isFromSubmit) {
                                    editTextLayout.setFocusable(true);
                                    editTextLayout.setError(getString(R.string.field_cannot_empty));
                                } else {
                                    formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isFormSaved);
                                }
                                isFieldEmpty = true;
                                break;
                            }

                            // Same 10 to 20 character phone rule as the text area.
                            if (formWidget.getValidationType().equals("phone")) {
                                int sizeOfNumber = editTextLayout.getText().toString().trim().length();
                                if (sizeOfNumber < 10 || sizeOfNumber > 20) {
                                    if (isFromSubmit) {
                                        editTextLayout.setFocusable(true);
                                        editTextLayout.setError("Invalid " + formWidget.getFieldDisplayName());
                                        isFormInvalid = true;
                                    } else {
                                        formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                        isFormInvalid = true;
                                    }
                                    break;
                                }
                                formWidget.setTempValue(editTextLayout.getText().toString());
                                break;
                            }
                            formWidget.setTempValue(editTextLayout.getText().toString());
                        }
                        break;

                    // TextBox
                    case "TextBox":
                        EditText editTextView = (EditText) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                        // This length isn't trimmed, so a TextBox holding only spaces passes the
                        // mandatory check.
                        if (formWidget.isMandatory() && editTextView.getText().toString().length() == 0 && formWidget.isActive()) {
                            formWidget.setTempValue("");
                            if (isFromSubmit) {
                                editTextView.setFocusable(true);
                                editTextView.setError(getString(R.string.field_cannot_empty));
                                isFieldEmpty = true;
                            } else {
                                formUtil.showToastMessage(formWidget
                                        .getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isFormSaved);
                                isFieldEmpty = true;
                            }
                            break;
                        }

                        // The email and phone rules below apply to any TextBox that got past the
                        // mandatory check, whether it is mandatory or active or not.
                        if (formWidget.getValidationType().equals("email")) {
                            if (!AppUtil.isValidMail(editTextView.getText().toString())) {
                                // An address that fails AppUtil.isValidMail is still accepted when
                                // it is blank and the field is optional.
                                if (editTextView.getText().toString().trim().equals("") && !formWidget.isMandatory()) {
                                    formWidget.setTempValue(editTextView.getText().toString());
                                    break;
                                }
                                if (isFromSubmit) {
                                    editTextView.setFocusable(true);
                                    editTextView.setError(getString(R.string.invalid_email));
                                } else {
                                    formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                }
                                isFormInvalid = true;
                                break;
                            }
                            formWidget.setTempValue(editTextView.getText().toString());
                            break;

                        }

                        // This phone rule has no blank exemption, so an optional phone TextBox
                        // left empty has length 0 and marks the page invalid.
                        if (formWidget.getValidationType().equals("phone")) {
                            int sizeOfNumber = editTextView.getText().toString().trim().length();
                            if (sizeOfNumber > 20 || sizeOfNumber < 10) {
                                if (isFromSubmit) {
                                    editTextView.setFocusable(true);
                                    editTextView.setError("Invalid " + formWidget.getFieldDisplayName());
                                    isFormInvalid = true;
                                } else {
                                    formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                    isFormInvalid = true;
                                }
                                break;
                            }

                            formWidget.setTempValue(editTextView.getText().toString());
                            break;
                        }

                        // Any other TextBox stores its raw, untrimmed text.
                        formWidget.setTempValue(editTextView.getText().toString());
                        break;
                }
            } catch (Exception e) {
                FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
            }

            // Save rules: an invalid value stops the walk at once with INVALID.
            if (isFormSaved && isFormInvalid) {
                formStatus = FormStatus.INVALID;
                break;
            }

            // Strict rules: the first empty or invalid field stops the walk with INVALID.
            if (!isFormSaved && (isFormInvalid || isFieldEmpty)) {
                formStatus = FormStatus.INVALID;
                break;
            }

            // Save rules with only empty fields so far: the page can still be kept, marked
            // INCOMPLETE_AND_SAVED, and the walk goes on, so later fields are still read and can
            // still turn the result INVALID.
            if (isFormSaved && !isFormInvalid && isFieldEmpty) {
                formStatus = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }

        return formStatus;
    }

    /**
     * Saves the current page and closes the screen, but only when save-rule validation finds every
     * field filled and valid; an incomplete page is reported and not saved here. It is reached
     * from the draft branch of handleSubmitButtonClick after mFormWidgetList has been put back to
     * the current page.
     */
    private void handleSaveButtonClick() {
        FormStatus formStatus = handleFormValidation(true, false);
        if (formStatus == FormStatus.VALID_AND_SAVED) {
            // isFromEdit tells the controller whether this save updates an existing entry.
            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            // Disabled so a second tap during the delay can't save again.
            saveButton.setEnabled(false);

            // The Handler is bound to the main thread's looper; finish runs 1000 ms later, so the
            // success toast appears while the form is still open.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);

        } else {
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Runs for both Save (isDraft true) and Submit (false). The page is validated with strict
     * rules and its template is stored in SPref under a per-page key; on a later page of a
     * multi-page form all stored pages are read back and merged into mFormWidgetList with
     * renumbered orders. The merged values become one key-value string. A draft stores that string
     * and saves the page; a submit either queues this form among pending forms or joins it with
     * the queued ones and starts a checkout, through a confirmation dialog.
     */
    private void handleSubmitButtonClick(boolean isDraft) {
        // Strict rules: any empty mandatory or invalid field gives INVALID, and the method then
        // does nothing beyond the marks and toasts validation already showed.
        FormStatus formStatus = handleFormValidation(false, true);
        // The status is set on the template before it is stored, so the merge loop below can tell
        // complete pages from incomplete ones.
        mTemplateBean.setStatus(formStatus);

        if (formStatus == FormStatus.VALID_AND_SAVED) {
            mTemplateBean.setWidgets(mFormWidgetList);
            // Copy of the page's list taken before merging; the early exits below put these
            // widgets back so mFormWidgetList matches the page on screen again.
            ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            boolean isFormIncomplete = false;
            String incompleteMessage = "";
            int incompleteFormNumber = 0;


            // Page 1 reaches here only when it is also the last page, and its template is just
            // stored. The key is form name, page number and a per-type suffix: form Visit on page
            // 1 of the building type uses Visit1_TEMPLATE_TEMP_BUILDING_DATA. A type outside the
            // twelve listed stores nothing.
            if (formIndex == 1) {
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
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA"
                            , mTemplateBean);
                }else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA"
                            , mTemplateBean);
                }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA"
                            , mTemplateBean);
                } else if (feedbackFormType == "JIOPOI_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA", mTemplateBean);
                } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA", mTemplateBean);
                } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA", mTemplateBean);
                }

            } else {
                // Same per-type key as above, so this last page is stored before all pages are
                // read back.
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
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA"
                            , mTemplateBean);
                }else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA"
                            , mTemplateBean);
                }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA"
                            , mTemplateBean);
                } else if (feedbackFormType == "JIOPOI_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA", mTemplateBean);
                } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA", mTemplateBean);
                } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA", mTemplateBean);
                }


                // Rebuilds mFormWidgetList as the widgets of pages 1 to getFormPages, in page
                // order, each read from its stored template.
                FormTemplateResponse.FormTemplate formTemplate = null;
                mFormWidgetList.clear();
                for (int formNumber = 1; formNumber <= formObj.getFormPages(); formNumber++) {
                    if (feedbackFormType == "BUILDING_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formNumber + "_TEMPLATE_TEMP_BUILDING_DATA");
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formNumber + "_TEMPLATE_TEMP_PLACE_DATA");
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formNumber + "_TEMPLATE_TEMP_LOCATION_DATA");
                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formNumber + "_TEMPLATE_TEMP_PLANNED_DATA");
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formNumber + "_TEMPLATE_TEMP_OFFICE_DATA");
                    } else if (feedbackFormType == "CHANNEL_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formNumber + "_TEMPLATE_TEMP_CHANNEL_DATA");
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formNumber + "_TEMPLATE_TEMP_LEAD_DATA"
                        );
                    } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formNumber + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA"
                        );
                    }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formNumber + "_TEMPLATE_TEMP_FTTXLEAD_DATA"
                        );
                    } else if (feedbackFormType == "JIOPOI_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formNumber + "_TEMPLATE_TEMP_JIOPOI_DATA");
                    } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formNumber + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                    } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formNumber + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                    }



                    // Any page not stored as VALID_AND_SAVED, such as one left
                    // INCOMPLETE_AND_SAVED by Next, marks the form incomplete. The last such page
                    // wins: if pages 1 and 3 are incomplete, the message names page 3's template
                    // and the dialog jumps to page 3.
                    if (formTemplate.getStatus() == FormStatus.VALID_AND_SAVED) {
                        ArrayList<FormWidget> newFormWidgetList = new ArrayList<>();
                        // Page 1 keeps its own widget orders.
                        if (formNumber == 1) {
                            newFormWidgetList.addAll(formTemplate.getWidgets());
                        } else {
                            // Later pages are renumbered to continue after the last widget already
                            // merged: if page 1 ends at order 4, page 2's three widgets become 5,
                            // 6 and 7, so orders stay unique across the merged list.
                            int startOrder = mFormWidgetList.isEmpty() ? 0
                                    : mFormWidgetList.get(mFormWidgetList.size() - 1).getWidgetOrder() + 1;
                            for (FormWidget widget : formTemplate.getWidgets()) {
                                widget.setWidgetOrder(startOrder);
                                startOrder++;
                            }
                            newFormWidgetList.addAll(formTemplate.getWidgets());
                        }
                        mFormWidgetList.addAll(newFormWidgetList);
                    } else {
                        isFormIncomplete = true;
                        incompleteMessage = formTemplate.getTemplateName() + " is incomplete";
                        incompleteFormNumber = formNumber;
                    }

                }
            }

            // The merged list is left in place here; the incomplete-page dialog reloads a page
            // through showForm when it is tapped.
            if (isFormIncomplete) {
                showIncompleteFormErrorMessage(incompleteMessage, incompleteFormNumber);
                return;
            }

            // LinkedHashMap keeps insertion order, so the output starts with the business type and
            // then lists fields in merged order. A field whose display name repeats an earlier one
            // replaces that value but keeps the earlier position.
            AbstractMap<String, String> adtUserInputData = new LinkedHashMap<>();
            String formDisplayName = formObj.getDisplayName();

            adtUserInputData.put(getString(R.string.key_business_type), formDisplayName);

            for (FormWidget widget : mFormWidgetList) {
                // Checkbox values are joined with commas: Red and Blue leave Red,Blue, in the
                // builder with a trailing comma, which the substring drops to give Red,Blue.
                if (widget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                    try {
                        ArrayList<String> tempValues = widget.getTempValues();
                        StringBuilder stringBuilder = null;
                        if (tempValues != null && tempValues.size() > 0) {
                            stringBuilder = new StringBuilder();
                            for (String value : tempValues) {
                                stringBuilder.append(value);
                                stringBuilder.append(",");
                            }
                        }

                        // The mandatory marker is stripped from the label, so Shop name * becomes
                        // the key Shop name.
                        String fieldDisplayName = widget.getFieldDisplayName().replace(" *", "");

                        if (stringBuilder != null) {
                            adtUserInputData.put(fieldDisplayName, stringBuilder.toString().substring(0, stringBuilder
                                    .length() - 1));
                        } else {
                            // No selection is sent as an empty value, so the field's key still
                            // appears in the output.
                            adtUserInputData.put(fieldDisplayName, "");
                        }
                    } catch (Exception ex) {
                        FileLogger.error(TAG, "Exception is " + ex, true);
                    }
                } else {
                    String fieldDisplayName = widget.getFieldDisplayName().replace(" *", "");
                    // Null and empty temp values are both sent as an empty string.
                    if (TextUtils.isEmpty(widget.getTempValue())) {
                        adtUserInputData.put(fieldDisplayName, "");
                    } else {
                        adtUserInputData.put(fieldDisplayName, widget.getTempValue());
                    }
                }
            }


            // LAT LNG
            double lat = SPref.getLastLatitude();
            // Last stored coordinates are read now and reused later by the checkout listeners,
            // even if the stored fix changes while the dialog is open.
            double lng =  SPref.getLastLongitude();

            // AppUtil.checkLastLocationValidity decides whether the stored fix may be used; if
            // not, a toast is shown and the page's own widgets are restored before returning.
            if (!AppUtil.checkLastLocationValidity()) {
                showLastLocationInvalidMessageToast(this, true);
                mFormWidgetList.clear();
                mFormWidgetList.addAll(currentPageWidgets);
                return; // Not proceeding with Checkout request if no valid location fix has been found.
            }

            final String[] formData = new String[1];
            // AppUtil.convertFormDataInKeyValuePair turns the ordered map into the single string
            // that is stored, size-checked and sent.
            formData[0] = AppUtil.convertFormDataInKeyValuePair(adtUserInputData);



            //Final Data Send in Below
            final String outString = formData[0];

            // The limit comes from SPref under KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE; a string even
            // one character longer is rejected and the page is restored.
            if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                mFormWidgetList.clear();
                mFormWidgetList.addAll(currentPageWidgets);
                return;
            }

            if (isDraft) {

                // Drafts are stored under the type, a hyphen and the form's display name, the same
                // key the checkout listeners read when joining pending forms.
                SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);

                mFormWidgetList.clear();
                mFormWidgetList.addAll(currentPageWidgets);
                // The page is restored first because handleSaveButtonClick validates and saves
                // mFormWidgetList, which must again hold only the page on screen.
                handleSaveButtonClick();

            } else{

                // The type plus -val key holds the comma-separated display names of forms already
                // queued for this type. Splitting A,B gives A and B; splitting an empty string
                // gives one empty entry, which the removal of the empty string below drops.
                String val = SPref.getString(feedbackFormType + "-val");
                ArrayList<String> pendingFormList = new ArrayList<>(Arrays.asList(val.split(",")));
                pendingFormList.remove(formObj.getDisplayName()); // an edited form is in the list too
                pendingFormList.remove("");
                // The full form list is read as JSON from SPref under a key taken from a string
                // resource; an empty string means no list.
                String forms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiopoi_forms));
                // True when this form is the last one still to be filled in
                boolean isAllSubmitted = !forms.equals("") && new Gson().fromJson(forms, FormList.class).getForms().size() == pendingFormList
                        .size() + 1;
                // With four forms in the list and three others already queued, 4 equals 3 + 1, so
                // this is the last form and the no-more-forms dialog is used instead. An empty
                // stored list makes the check false.
                if (!isAllSubmitted) {
                    // The alert gets three listeners: the first queues this form and returns to
                    // the caller, the second joins it with the queued forms and checks out now,
                    // the third only restores the page. Each dismisses the dialog it finds as the
                    // clicked view's tag.
                    AppUtil.showFormSubmitConfirmAlert(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Queuing stores this form's output under its own key so a later
                            // checkout can join it.
                            SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);


                            // An edited form's name is already in the pending list, so only a new
                            // form is appended.
                            if(!isFromEdit){
                                String val = SPref.getString(feedbackFormType + "-val");
                                StringBuilder stringBuilder = new StringBuilder(val);

                                // A comma is added only between names: an empty list becomes A,
                                // and A becomes A,B.
                                if (!stringBuilder.toString().equals("")) {
                                    stringBuilder.append(",");
                                }

                                stringBuilder.append(formObj.getDisplayName());

                                SPref.setString(feedbackFormType + "-val", stringBuilder.toString());
                            }




                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The result carries KEY_MORE_FLAG and the form type, plus the visited
                            // object under a key chosen below.
                            bundle.putBoolean("KEY_MORE_FLAG", true);

                            bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);


                            // Type codes: 1 channel, 3 office, 8 building, 4 lead, 15 JioLink lead, 9 FTTX lead, 10 JioPOI
                            if (poB != null) {
                                // The poB key follows its type: 1, 3, 8, 4, 15, 9 and 10 each have
                                // their own key, and any other type adds no object. Only the first
                                // non-null of poB, placeX, locationX and storeInfo is sent.
                                if (poB.getType() == 1) {
                                    bundle.putSerializable("CHANNEL_OBJ", poB);
                                } else if (poB.getType() == 3) {
                                    bundle.putSerializable("OFFICE_OBJ", poB);
                                } else if (poB.getType() == 8) {
                                    bundle.putSerializable("BUILDING_OBJ", poB);
                                } else if (poB.getType() == 4) {
                                    bundle.putSerializable("LEAD_OBJ", poB);
                                }
                                else if (poB.getType() == 15) {
                                    bundle.putSerializable("JIOLINKLEAD_OBJ", poB);
                                }
                                else if (poB.getType() == 9) {
                                    bundle.putSerializable("FTTXLEAD_OBJ", poB);
                                } else if (poB.getType() == 10) {
                                    bundle.putSerializable("JIOPOI_OBJ", poB);
                                }
                            }

                            else if (placeX != null) {
                                bundle.putSerializable("PLACE_OBJ", placeX);
                            }else if (locationX != null) {
                                bundle.putSerializable("LOCATION_OBJ", locationX);
                            }
                            else if (storeInfo != null) {
                                bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                            }

                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                            }


                            intent.putExtras(bundle);
                            // The result code is AppConstants.FORM_MORE_RESPONSE_CODE, not
                            // RESULT_OK, and the screen finishes straight after.
                            setResult(AppConstants.FORM_MORE_RESPONSE_CODE, intent);
                            finish();

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The combined string starts with this form's output, then each queued
                            // form's stored output after a tilde: output X with queued forms A and
                            // B gives X, a tilde, A's data, a tilde and B's data.
                            String val = SPref.getString(feedbackFormType + "-val");
                            ArrayList<String> pendingFormList = new ArrayList<>(Arrays.asList(val.split(",")));
                            pendingFormList.remove(formObj.getDisplayName()); // an edited form is in the list too; its data leads already
                            StringBuilder stringBuilder = null;
                            if (pendingFormList != null) {
                                stringBuilder = new StringBuilder(outString);

                                for (int i = 0; i < pendingFormList.size(); i++) {

                                    stringBuilder.append("~");
                                    stringBuilder.append(SPref.getString(feedbackFormType + "-" + pendingFormList.get(i)));

                                }

                            }

                            String formDataCombine = stringBuilder.toString();
                            // One trailing tilde is removed, which happens when the last queued
                            // form's stored output is empty: X~ becomes X.
                            if (formDataCombine.charAt(formDataCombine.length() - 1) == '~') {
                                formDataCombine = formDataCombine.substring(0, formDataCombine.length() - 1);
                            }

                            // The planned type checks out through the controller with storeInfo
                            // and the coordinates read before the dialog opened; its reply arrives
                            // in handleEvent case 9.
                            if (feedbackFormType == "PLANNED_DETAILS") {

                                formUtil.checkOutPlannedBeat(storeInfo,formDataCombine,lat,lng);

                            } else {


                                // Bean the checkout belongs to
                                BaseBean baseBean = null;
                                // Only poB types 1, 3, 4, 8, 10, 11, 15 and 16 are passed on;
                                // another type leaves baseBean null. Without poB, the first
                                // non-null of placeX, locationX and storeInfo is used.
                                if (poB != null) {
                                    if (poB.getType() == 1 || poB.getType() == 3
                                            || poB
                                            .getType() == 4 || poB.getType() == 15 || poB.getType() == 8 || poB.getType() == 10 || poB
                                            .getType() == 11 || poB.getType() == 16) {
                                        baseBean = poB;
                                    }
                                } else if (placeX != null) {
                                    baseBean = placeX;
                                } else if (locationX != null) {
                                    baseBean = locationX;
                                } else if(storeInfo!=null){
                                    baseBean = storeInfo;
                                }







                                // The reply to this checkout arrives in handleEvent case 142.
                                // Unless the call returns 101, a later page of a multi-page form
                                // reloads its own stored widgets here, so mFormWidgetList stops
                                // holding the merged pages.
                                int result = formUtil.checkOutSelfBeat(JioPOBILLFormActivity.this, formDataCombine, lat, lng, baseBean);
                                if (result != 101 && formIndex != 1) {
                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());

                                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());

                                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());

                                    } else if (feedbackFormType == "PLACE_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    } else if (feedbackFormType == "LEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA"
                                        );
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA"
                                        );
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA"
                                        );
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    }

                                    // The template is pointed at the reloaded list so both refer
                                    // to the current page again.
                                    mTemplateBean.setWidgets(mFormWidgetList);
                                }
                            }


                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                            }




                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // No checkout: the current page's stored widgets replace the merged
                            // list, the template is pointed at them, and the dialog closes.
                            if (feedbackFormType == "CHANNEL_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());

                            } else if (feedbackFormType == "PLANNED_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());

                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());

                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA"
                                );
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            }else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA"
                                );
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA"
                                );
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            }
                            else if (feedbackFormType == "JIOPOI_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            }

                            mTemplateBean.setWidgets(mFormWidgetList);

                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                            }
                        }
                    });
                } else {

                    // Shown when this is the last pending form; its first listener joins and
                    // checks out in the same way as the second listener above, and its second only
                    // restores the page.
                    AppUtil.showNoMoreFormSubmitConfirmAlert(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Same joining of queued outputs as in the other dialog, with this
                            // form's output first.
                            String val = SPref.getString(feedbackFormType + "-val");
                            ArrayList<String> pendingFormList = new ArrayList<>(Arrays.asList(val.split(",")));
                            pendingFormList.remove(formObj.getDisplayName()); // an edited form is in the list too; its data leads already
                            StringBuilder stringBuilder = null;
                            if (pendingFormList != null) {
                                stringBuilder = new StringBuilder(outString);

                                for (int i = 0; i < pendingFormList.size(); i++) {

                                    stringBuilder.append("~");
                                    stringBuilder.append(SPref.getString(feedbackFormType + "-" + pendingFormList.get(i)));

                                }

                            }

                            String formDataCombine = stringBuilder.toString();
                            if (formDataCombine.charAt(formDataCombine.length() - 1) == '~') {
                                formDataCombine = formDataCombine.substring(0, formDataCombine.length() - 1);
                            }

                            if (feedbackFormType == "PLANNED_DETAILS") {

                                formUtil.checkOutPlannedBeat(storeInfo,formDataCombine,lat,lng);

                            } else {


                                // Bean the checkout belongs to
                                BaseBean baseBean = null;
                                // This list of accepted poB types matches the one in the first
                                // dialog. A poB whose type is outside it leaves baseBean null.
                                if (poB != null) {
                                    if (poB.getType() == 1 || poB.getType() == 3
                                            || poB
                                            .getType() == 4 || poB.getType() == 15 || poB.getType() == 8 || poB.getType() == 10 || poB
                                            .getType() == 11 || poB.getType() == 16) {
                                        baseBean = poB;
                                    }
                                } else if (placeX != null) {
                                    baseBean = placeX;
                                } else if (locationX != null) {
                                    baseBean = locationX;
                                } else if(storeInfo!=null){
                                    baseBean = storeInfo;
                                }




                                // As above, unless 101 is returned a later page of a multi-page
                                // form reloads its own stored widgets.
                                int result = formUtil.checkOutSelfBeat(JioPOBILLFormActivity.this, formDataCombine, lat, lng, baseBean);
                                if (result != 101 && formIndex != 1) {
                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());

                                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());

                                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());

                                    } else if (feedbackFormType == "PLACE_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    } else if (feedbackFormType == "LEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA"
                                        );
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    }else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA"
                                        );
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA"
                                        );
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    }
                                    else if (feedbackFormType == "JIOPOI_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                    }

                                    mTemplateBean.setWidgets(mFormWidgetList);
                                }
                            }


                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                            }


                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Restores the current page's stored widgets in place of the merged
                            // list before the dialog closes.
                            if (feedbackFormType == "CHANNEL_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());

                            } else if (feedbackFormType == "PLANNED_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());

                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());

                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA"
                                );
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            }else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA"
                                );
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA"
                                );
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            }
                            else if (feedbackFormType == "JIOPOI_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formTemplate.getWidgets());
                            }

                            mTemplateBean.setWidgets(mFormWidgetList);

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


    /**
     * Sets up the view container and header icons, draws the first page through showForm, then
     * wires Save, Submit, close, Prev and Next. showForm runs only after the fields it uses
     * (scrollView, containerLLView, the four buttons and info) are assigned.
     */
    private void initCreate() {
        scrollView = findViewById(R.id.form_template_container_sv);
        // The container is built in code rather than taken from the layout; showForm fills it and
        // places it as the only child of scrollView.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams containerLLViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(containerLLViewParam);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));

        // Buttons
        saveButton = findViewById(R.id.save_form_template_button);
        submitButton = findViewById(R.id.submit_form_template_button);
        prevButton = findViewById(R.id.prev_form_template_button);
        nextButton = findViewById(R.id.next_form_template_button);

        form_template_save_submit_ll = findViewById(R.id.form_template_save_submit_ll);

        info = (TextView) findViewById(R.id.info);
        // The info and close buttons are text views drawn with an icon font, so their text is an
        // icon string from resources.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);
        close = (TextView) findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        showForm();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save also goes through handleSubmitButtonClick, with isDraft true, so a draft
                // must pass strict validation, the page merge, the location check and the size
                // limit before it is stored.
                handleSubmitButtonClick(true);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButtonClick(false);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A page not yet saved shows the controller's exit warning instead of leaving
                // straight away.
                if (formUtil.isCurrentPageSaved())
                    formUtil.backButtonClick();
                else
                    formUtil.showExitWarning();
            }
        });



        // Navigation
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prev and Next use the save rules: a page with empty fields is still saved as
                // INCOMPLETE_AND_SAVED and the move happens; only an invalid value blocks it.
                // Going back from page 3 with a blank mandatory field saves page 3 as incomplete
                // and shows page 2.
                FormStatus formStatus = handleFormValidation(true, false);
                if (formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED) {
                    // The third argument is true here, unlike handleSaveButtonClick which passes
                    // isFromEdit.
                    formUtil.saveFormData(formStatus, mFormWidgetList, true);

                    formIndex--;
                    // The controller is told the new page before showForm asks it for that page's
                    // template.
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

                    // No upper bound is checked here because showForm hides Next on the last page.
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
     * Redraws the page at formIndex: clears the container, sets which buttons show for this page,
     * loads the page's template from the controller, sorts and builds its widgets, and on page 1
     * wires the fixed fields that depend on each other.
     */
    private void showForm() {

        // removeAllViewsInLayout drops the old page's views without an immediate relayout;
        // invalidate then asks for a redraw.
        containerLLView.removeAllViewsInLayout();

        containerLLView.invalidate();
        // Each newly drawn page opens scrolled to the top.
        scrollView.fullScroll(View.FOCUS_UP);


        // The first page has nothing before it, so Prev is hidden.
        if (formIndex == 1) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }

        // On the last page Next is hidden and Save shown, with Submit unless IS_FORMS_ONLY was
        // set. A one-page form meets both the page-1 and last-page rules: no Prev, no Next, Save
        // visible.
        if (formIndex == formObj.getFormPages()) {
            // This is last form of multipage form. Hide Next Button, show submit button
            nextButton.setVisibility(View.GONE);
            if (!isFormsOnly) {
                submitButton.setVisibility(View.VISIBLE);
            }else{
                submitButton.setVisibility(View.GONE);
            }
            saveButton.setVisibility(View.VISIBLE);
        } else {
            // Not the last page: show Next, hide Submit and Save.
            nextButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }


        // Load the template for the current page.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        // When the controller has no template, only a toast is shown; the container isn't re-added
        // and mFormWidgetList still holds the previous page's widgets.
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            // The listener reads mTemplateBean when tapped, so it shows the info of whichever page
            // is loaded at that moment.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.infoAlertDialog(JioPOBILLFormActivity.this, mTemplateBean.getFormInfo());
                }
            });


            formUtil.setOptionValuesInArrayList(mFormWidgetList);

            // Setting Template Name
            TextView title = findViewById(R.id.form_template_name_tv);
            title.setText(mTemplateBean.getTemplateName());

            // Sorted with FormWidget's own ordering, so positions in mFormWidgetList, such as
            // get(6) and get(7) below, refer to the sorted list.
            Collections.sort(mFormWidgetList);
            // The views built here must carry the tags that handleFormValidation and the page-1
            // lookups below search for.
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);

            if (formIndex == 1) {
                // Page 1 is read by fixed tags: 1, 3 and 4 are composite boxes whose input has id
                // cet, 5 and 8 are plain edit texts, 6 and 7 are spinners, and text views tagged
                // tv_7 and tv_8 are shown and hidden with fields 7 and 8.
                Spinner bandwidthSpin = (Spinner) containerLLView.findViewWithTag(7);
                Spinner connectionTypeSpin = (Spinner) containerLLView.findViewWithTag(6);
                EditText shopContactNumber = ((EditText) containerLLView.findViewWithTag(1).findViewById(R.id.cet));
                EditText buildingRJID = ((EditText) containerLLView.findViewWithTag(3).findViewById(R.id.cet));
                EditText fullAddress = ((EditText) containerLLView.findViewWithTag(4).findViewById(R.id.cet));
                EditText emailId = (EditText) containerLLView.findViewWithTag(5);
                EditText channelQty = (EditText) containerLLView.findViewWithTag(8);
                // The email box is filled from SPref's EMAILID each time page 1 is drawn,
                // replacing any earlier text.
                emailId.setText(SPref.getString("EMAILID"));



                TextView bandwidthTV = containerLLView.findViewWithTag("tv_7");
                TextView channelQtyTV = containerLLView.findViewWithTag("tv_8");

                // The initial connection type decides which follow-up field shows. ILL shows
                // bandwidth, hides channel quantity, makes list position 6 mandatory and 7
                // optional; SIP Trunk does the reverse; any other value changes nothing. The
                // hidden field becomes optional, so validation won't ask for it.
                if (connectionTypeSpin.getSelectedItem() != null) {
                    if (connectionTypeSpin.getSelectedItem().equals("ILL")) {
                        bandwidthTV.setVisibility(View.VISIBLE);
                        bandwidthSpin.setVisibility(View.VISIBLE);
                        channelQtyTV.setVisibility(View.GONE);
                        channelQty.setVisibility(View.GONE);
                        mFormWidgetList.get(6).setMandatory(true);
                        mFormWidgetList.get(7).setMandatory(false);
                    } else if (connectionTypeSpin.getSelectedItem().equals("SIP Trunk")) {
                        bandwidthTV.setVisibility(View.GONE);
                        bandwidthSpin.setVisibility(View.GONE);
                        channelQtyTV.setVisibility(View.VISIBLE);
                        channelQty.setVisibility(View.VISIBLE);
                        mFormWidgetList.get(7).setMandatory(true);
                        mFormWidgetList.get(6).setMandatory(false);
                    }
                }



                // Shop contact, building id and address are prefilled from poB only for a new form
                // that came with a poB.
                if (!isFromEdit){
                    if(poB!=null){
                        shopContactNumber.setText(poB.getShopContactName());
                        buildingRJID.setText(poB.getBuilding_rjid());
                        fullAddress.setText(poB.getFullAddress());
                    }
                }





                // Applies the same ILL and SIP Trunk rules, views and mandatory flags whenever the
                // selection changes.
                connectionTypeSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (adapterView.getSelectedItem().equals("ILL")) {
                            bandwidthTV.setVisibility(View.VISIBLE);
                            bandwidthSpin.setVisibility(View.VISIBLE);
                            channelQtyTV.setVisibility(View.GONE);
                            channelQty.setVisibility(View.GONE);
                            mFormWidgetList.get(6).setMandatory(true);
                            mFormWidgetList.get(7).setMandatory(false);
                        } else if (adapterView.getSelectedItem().equals("SIP Trunk")) {
                            bandwidthTV.setVisibility(View.GONE);
                            bandwidthSpin.setVisibility(View.GONE);
                            channelQtyTV.setVisibility(View.VISIBLE);
                            channelQty.setVisibility(View.VISIBLE);
                            mFormWidgetList.get(7).setMandatory(true);
                            mFormWidgetList.get(6).setMandatory(false);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            // A ScrollView may hold only one direct child, so the old one is removed before the
            // container is added back.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Shows the incomplete-page message; tapping through jumps to the incomplete page number,
     * tells the controller and redraws. Navigation happens only when the clicked view carries the
     * dialog as its tag.
     */
    private void showIncompleteFormErrorMessage(String message, final int incompleteFormNumber) {
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    Dialog dialog = (Dialog) v.getTag();
                    dialog.dismiss();
                    formIndex = incompleteFormNumber;
                    formUtil.changeFormData(formIndex);
                    showForm();
                }
            }
        }, null, true);
    }



    /**
     * Receives the network replies for this screen, keyed by request type. Each non-null reply is
     * an ApiPacket; after the shared slow-network and app-version checks, case 22 reports a
     * location lookup, 143 finishes after the checkout image upload, 142 handles a self-beat
     * checkout and 9 a planned-beat checkout. Any exception on the way is caught at the bottom,
     * which dismisses the progress dialog.
     */
    @Override
    public void handleEvent(int reqType, Object response) {
        super.handleEvent(reqType, response);

        try {
            // A null response has no packet to read, so only the progress dialog and a no-data
            // toast follow.
            if (response == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
            } else {

                showNetworkSlowMessage(((ApiPacket) response).requestTime);
                checkAppUpdatedVersion(this, (ApiPacket) response);
                switch (reqType) {
                    // Location lookup
                    case 22: {
                        dismissProgressDialogue();
                        ApiPacket apiPacket = (ApiPacket) response;
                        int responseCode = apiPacket.respcode;
                        // Only respcode 100 is read further; other codes go to the inherited
                        // checkResponse.
                        if (responseCode == 100) {
                            LocationStatusResponse locationStatusResponse = (LocationStatusResponse) apiPacket.respBean;

                            if (locationStatusResponse != null && locationStatusResponse.getResult() != null) {
                                if (locationStatusResponse.getResult().getLocation() != null) {
                                    GeoLocation currentLocation = locationStatusResponse.getResult().getLocation();
                                    double lat = currentLocation.getLat();
                                    double lng = currentLocation.getLng();

                                    // Coordinates of exactly 0.0 and 0.0 are treated as no
                                    // location found.
                                    if (lat == 0.0 && lng == 0.0) {
                                        CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                                    } else {
                                        CustomToast.showToast(this, getString(R.string.unified_loc_found));
                                    }


                                } else {
                                    CustomToast.showToast(this, this.getString(R.string.unified_loc_notfound));
                                }


                            } else {
                                CustomToast.showToast(this, this.getString(R.string.unified_loc_notfound));
                            }
                        } else {
                            checkResponse(responseCode, "", false);
                        }
                    }
                    break;

                    // Checkout image upload
                    case 143: {
                        dismissProgressDialogue();
                        ApiPacket apiPacket = (ApiPacket) response;

                        // Other respcode values end here with the progress dialog already
                        // dismissed.
                        if (apiPacket.respcode == 100) {
                            StringResultResponse resultResponse = (StringResultResponse) apiPacket.respBean;
                            // Status 5001: the local image record for the report id sent in the
                            // request is deleted and the screen closes with RESULT_OK and a
                            // refresh flag.
                            if (resultResponse.getStatus() == 5001) {
                                int reportID = ((ImageUploadRequest) apiPacket.reqBean).getReportId();
                                formUtil.deleteSelfReportImageDetail(reportID);

                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK,intent);

                                formUtil.backButtonClick();

                            } else if (resultResponse.getStatus() == 5023 || resultResponse.getStatus() == 5022) {
                                // Statuses 5023 and 5022 show the session-timed-out dialog;
                                // tapping it logs out before the dialog closes.
                                AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources
                                                .getString(R.string.session_timedout),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) v.getTag();
                                                    AppUtil.logoutActivity(JioPOBILLFormActivity.this, false);
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, null, true);
                            } else {
                                CustomToast.showToast(JioPOBILLFormActivity.this, resultResponse.getMessage());
                            }
                        }
                    }
                    break;

                    // Self beat checkout
                    case 142: {
                        ApiPacket packet1 = (ApiPacket) response;
                        // The current page's stored widgets are restored first, whatever the reply
                        // says, so mFormWidgetList no longer holds the merged pages. Eleven types
                        // are listed; the planned type replies through case 9.
                        if (feedbackFormType == "CHANNEL_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplate.getWidgets());
                        }else if (feedbackFormType == "OFFICE_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplate.getWidgets());
                        } else if (feedbackFormType == "PLACE_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplate.getWidgets());
                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplate.getWidgets());
                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplate.getWidgets());
                        }else if (feedbackFormType == "LEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA"
                            );
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplate.getWidgets());
                        }else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA"
                            );
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplate.getWidgets());
                        }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA"
                            );
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplate.getWidgets());
                        } else if (feedbackFormType == "JIOPOI_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplate.getWidgets());
                        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplate.getWidgets());
                        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplate.getWidgets());
                        }
                        mTemplateBean.setWidgets(mFormWidgetList);

                        if (packet1.respcode == 100) {
                            ReminderResponse bean1 = (ReminderResponse) packet1.respBean;
                            // Status 5001 is the success path: the counter for the form type is
                            // updated, the form's image row is marked done and any checkout image
                            // is uploaded.
                            if (bean1.getStatus() == 5001) {

                                SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);

                                int reportID = bean1.getResult().getReportId();
                                // A report flagged valid for a reminder adds one to
                                // KEY_REMINDER_VISIT_COUNT, so 4 becomes 5.
                                if (bean1.getResult().getIsValidForReminder() == 1) {
                                    final int visitCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                    SPref.setInt("KEY_REMINDER_VISIT_COUNT", visitCount + 1);
                                }


                                BeatImage beatImage = null;
                                // The upload request carries the report id from the reply; its
                                // image fields are filled only if a checkout image is found below.
                                ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
                                imageUploadRequest.setReportId(reportID);
                                String checkOutImagePath = null;


                                // Each type marks its image row and looks up its checkout image
                                // with its own code and id: place uses 2 and the place id,
                                // location 8 and an empty id, and the poB types use their own code
                                // with poB's partner id. The stored visit object for the type is
                                // also cleared in SPref.
                                if (feedbackFormType == "PLACE_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(2, reportID, placeX.getPlace_id());
                                    SPref.setPobObjectDetails("PLACE_DETAILS", "");

                                    beatImage = formUtil.getSelfReportInImageBean(reportID, placeX.getPlace_id(), 2);

                                    if (beatImage != null && beatImage.getImagePath() != null) {
                                        checkOutImagePath = beatImage.getImagePath();
                                        imageUploadRequest.setImageNote(beatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImage.getImagePath());
                                        imageUploadRequest.setImageType(beatImage.getImageType());
                                        // The image file is read and sent as base64 text inside
                                        // the request.
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImage.getImagePath()));

                                    }


                                } else if (feedbackFormType == "LOCATION_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(8, reportID, "");
                                    SPref.setPobObjectDetails("LOCATION_DETAILS", "");

                                    beatImage = formUtil.getSelfReportInImageBean(reportID, "", 8);

                                    if (beatImage != null && beatImage.getImagePath() != null) {
                                        checkOutImagePath = beatImage.getImagePath();
                                        imageUploadRequest.setImageNote(beatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImage.getImagePath());
                                        imageUploadRequest.setImageType(beatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImage.getImagePath()));

                                    }


                                } else if (feedbackFormType == "BUILDING_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(7, reportID, poB
                                            .getPartnerPrmId());
                                    SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                    beatImage = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 7);

                                    if (beatImage != null && beatImage.getImagePath() != null) {
                                        checkOutImagePath = beatImage.getImagePath();
                                        imageUploadRequest.setImageNote(beatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImage.getImagePath());
                                        imageUploadRequest.setImageType(beatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImage.getImagePath()));

                                    }


                                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(3, reportID, poB
                                            .getPartnerPrmId());
                                    SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                    beatImage = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 3);

                                    if (beatImage != null && beatImage.getImagePath() != null) {
                                        checkOutImagePath = beatImage.getImagePath();
                                        imageUploadRequest.setImageNote(beatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImage.getImagePath());
                                        imageUploadRequest.setImageType(beatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImage.getImagePath()));

                                    }


                                } else if (feedbackFormType == "OFFICE_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(5, reportID, poB
                                            .getPartnerPrmId());
                                    SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                    beatImage = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 5);

                                    if (beatImage != null && beatImage.getImagePath() != null) {
                                        checkOutImagePath = beatImage.getImagePath();
                                        imageUploadRequest.setImageNote(beatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImage.getImagePath());
                                        imageUploadRequest.setImageType(beatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImage.getImagePath()));

                                    }


                                } else if (feedbackFormType == "LEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(6, reportID, poB
                                            .getPartnerPrmId());
                                    SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                    beatImage = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 6);

                                    if (beatImage != null && beatImage.getImagePath() != null) {
                                        checkOutImagePath = beatImage.getImagePath();
                                        imageUploadRequest.setImageNote(beatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImage.getImagePath());
                                        imageUploadRequest.setImageType(beatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImage.getImagePath()));

                                    }


                                }else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(11, reportID, poB
                                            .getPartnerPrmId());
                                    SPref.setPobObjectDetails("JIOLINKLEAD_DETAILS", "");
                                    beatImage = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 11);

                                    if (beatImage != null && beatImage.getImagePath() != null) {
                                        checkOutImagePath = beatImage.getImagePath();
                                        imageUploadRequest.setImageNote(beatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImage.getImagePath());
                                        imageUploadRequest.setImageType(beatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImage.getImagePath()));

                                    }


                                }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(9, reportID, poB
                                            .getPartnerPrmId());
                                    SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                    beatImage = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 9);

                                    if (beatImage != null && beatImage.getImagePath() != null) {
                                        checkOutImagePath = beatImage.getImagePath();
                                        imageUploadRequest.setImageNote(beatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImage.getImagePath());
                                        imageUploadRequest.setImageType(beatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImage.getImagePath()));

                                    }


                                } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(12, reportID, poB
                                            .getPartnerPrmId());
                                    SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                    beatImage = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 12);

                                    if (beatImage != null && beatImage.getImagePath() != null) {
                                        checkOutImagePath = beatImage.getImagePath();
                                        imageUploadRequest.setImageNote(beatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImage.getImagePath());
                                        imageUploadRequest.setImageType(beatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImage.getImagePath()));

                                    }


                                } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(13, reportID, poB
                                            .getPartnerPrmId());
                                    SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                    beatImage = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 13);

                                    if (beatImage != null && beatImage.getImagePath() != null) {
                                        checkOutImagePath = beatImage.getImagePath();
                                        imageUploadRequest.setImageNote(beatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImage.getImagePath());
                                        imageUploadRequest.setImageType(beatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImage.getImagePath()));

                                    }


                                } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(16, reportID, poB
                                            .getPartnerPrmId());
                                    SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                    beatImage = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 16);

                                    if (beatImage != null && beatImage.getImagePath() != null) {
                                        checkOutImagePath = beatImage.getImagePath();
                                        imageUploadRequest.setImageNote(beatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImage.getImagePath());
                                        imageUploadRequest.setImageType(beatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImage.getImagePath()));

                                    }


                                }


                                // Upload the checkout image if one was taken
                                if (!TextUtils.isEmpty(checkOutImagePath)) {
                                    // The upload goes out as request 143, whose reply closes the
                                    // screen in case 143; unless addEngineRequest returns 101 the
                                    // progress dialog is dismissed now. The success toast and the
                                    // clearing of form data don't wait for the upload.
                                    if (baseEngObj.addEngineRequest(143, imageUploadRequest) != 101) {
                                        dismissProgressDialogue();
                                    }

                                    CustomToast.showToast(JioPOBILLFormActivity.this,getString(R.string.reporting_out_successful));
                                    AppUtil.clearFormData(feedbackFormType);
                                } else {
                                    // Without a checkout image the screen closes at once with
                                    // RESULT_OK and the refresh flag.
                                    dismissProgressDialogue();
                                    AppUtil.clearFormData(feedbackFormType);


                                    Intent intent = new Intent();
                                    intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                    setResult(RESULT_OK, intent);

                                    formUtil.backButtonClick();
                                }
                            } else if (bean1.getStatus() == 5050) {
                                // Status 5050 asks through a custom dialog whether to continue
                                // from outside the JC/JP boundary; yes resends the checkout with
                                // the previous data, no only closes the dialog.
                                final Dialog dialog = new Dialog(this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setContentView(R.layout.dialog_sndchck);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(true);

                                // The message shows the last stored coordinates and the employee
                                // id from SPref.
                                String msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude()
                                        + "\" \nby " + SPref.getString("EMPLOYEE_ID") +
                                        "  \nis from outside JC/JP boundary." +
                                        " \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done" +
                                        "\n\nAre you sure you want to continue  ?";
                                TextView messageTV = dialog.findViewById(R.id.msg);
                                messageTV.setText(msg);

                                dialog.show();
                                dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        formUtil.checkOutSelfBeatWithPreviousData();
                                    }
                                });
                                dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                            } else if (bean1.getStatus() != 5023 && bean1.getStatus() != 5022) {
                                // Status 5007 shows a fixed failure message; any other status
                                // shows the server's own message.
                                if (bean1.getStatus() == 5007) {
                                    dismissProgressDialogue(); // Hide progress dialog.
                                    CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                                } else {
                                    dismissProgressDialogue();
                                    CustomToast.showToast(this, bean1.getMessage());
                                }
                            } else {
                                // What's left is 5023 or 5022, which shows the session-timed-out
                                // dialog and logs out on tap.
                                dismissProgressDialogue(); // Hide progress dialog.
                                AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources
                                                .getString(R.string.session_timedout),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) v.getTag();
                                                    AppUtil.logoutActivity(JioPOBILLFormActivity.this, false);
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, null, true);
                            }
                        } else {
                            // A respcode other than 100 only hides the progress dialog; the page
                            // widgets were already restored above.
                            dismissProgressDialogue(); // Hide progress dialog.
                        }
                    }
                    break;

                    // Planned beat checkout
                    case 9: {

                        // Planned checkout replies dismiss the progress dialog before any branch
                        // runs.
                        dismissProgressDialogue();
                        ApiPacket packet1 = (ApiPacket) response;
                        ReminderValidityResponse bean = (ReminderValidityResponse) packet1.respBean;

                        // Status 5050 gives the same outside-boundary dialog, but yes resends
                        // through the planned-beat path.
                        if (bean != null && bean.getStatus() == 5050) {
                            final Dialog dialog = new Dialog(this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);


                            String msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude()
                                    + "\" \nby " + SPref.getString("EMPLOYEE_ID") +
                                    "  \nis from outside JC/JP boundary." +
                                    " \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done" +
                                    "\n\nAre you sure you want to continue  ?";
                            TextView messageTV = dialog.findViewById(R.id.msg);
                            messageTV.setText(msg);

                            dialog.show();
                            dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                    formUtil.checkOutPlannedBeatWithPreviousData();


                                }
                            });
                            dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                        } else {

                            // Any other reply, including a null bean, is treated as done: form
                            // data is cleared, the reminder count raised when flagged, and the
                            // whole packet returned to the caller as
                            // KEY_CHECK_OUT_RESPONSE_FROM_FORM.
                            AppUtil.clearFormData(feedbackFormType);


                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            Bundle bundle = new Bundle();

                            ApiPacket apiPacket = (ApiPacket) response;
                            ReminderValidityResponse reminderResponse = (ReminderValidityResponse) apiPacket.respBean;

                            if (reminderResponse != null && reminderResponse.getResult() != null && reminderResponse.getResult()
                                    .getIsValidForReminder() == 1) {
                                final int visitCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", visitCount + 1);
                            }
                            // putSerializable takes a Serializable, so ApiPacket has to stay
                            // Serializable for this line to compile.
                            bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", apiPacket);

                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);

                            formUtil.backButtonClick();

                        }

                    }
                    break;

                    default:
                        // Other request types only hide the progress dialog.
                        dismissProgressDialogue();
                        break;
                }
            }
        } catch (Exception e) {
            // A cast to an unexpected reply type, or any other exception in the branches above,
            // ends here: the progress dialog is hidden and the stack trace printed.
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as the close icon.
        if (formUtil.isCurrentPageSaved())
            formUtil.backButtonClick();
        else
            formUtil.showExitWarning();
    }

    /**
     * If DynamicUiFactory fails to start, the activity is closed and nothing is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);

        // Init GenerateDynamicUI
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        // init returning false closes the screen before any extras are read.
        if (!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            finish();
            return;
        }

        // The first extra present, in this order, sets both the visited object and
        // feedbackFormType. Planned uses storeInfo, place uses placeX, location uses locationX,
        // and the other nine types use poB. With none of the twelve present, feedbackFormType
        // stays null.
        if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";
        } else if (getIntent().getSerializableExtra("OFFICE_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";
        } else if (getIntent().getSerializableExtra("BUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType = "BUILDING_DETAILS";
        }else if (getIntent().getSerializableExtra("PLANNED_DETAILS") != null) {
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";
        }else if (getIntent().getSerializableExtra("PLACE_DETAILS") != null) {
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";
        }else if (getIntent().getSerializableExtra("LOCATION_DETAILS") != null) {
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";
        }else if (getIntent().getSerializableExtra("LEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        }else if (getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS");
            feedbackFormType = "JIOLINKLEAD_DETAILS";
        }else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }else if (getIntent().getSerializableExtra("JIOPOI_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPOI_DETAILS");
            feedbackFormType = "JIOPOI_DETAILS";
        } else if (getIntent().getSerializableExtra("JIOPRIME_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPRIME_DETAILS");
            feedbackFormType = "JIOPRIME_DETAILS";
        } else if (getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS");
            feedbackFormType = "ENTERPRISEBUILDING_DETAILS";
        }

        // Every launch starts on page 1 of the form object sent as FORM_OBJECT.
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        formIndex = 1;

        IS_PRIMEMERCHANT = getIntent().getBooleanExtra("IS_PRIMEMERCHANT",false);
        isFromEdit =  getIntent().getBooleanExtra("IS_FORM_EDIT",false);
        isFormsOnly =  getIntent().getBooleanExtra("IS_FORMS_ONLY",false);

        try {
            // The controller is built for page 1; if its constructor throws, a toast is shown and
            // the screen closes before initCreate, so no view is set up.
            formUtil = new FeedbackFormController(JioPOBILLFormActivity.this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // initCreate runs last because its first showForm call needs formUtil, formObj and
        // feedbackFormType.
        initCreate();
    }


    @Override
    public void onDestroy() {
        // The page's widget list is cleared and dropped after the base class has run its own
        // teardown.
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
        super.onResume();
        // The shared state machine is fetched only when none is held yet, and only then is its
        // curActivity set to this screen.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        // The soft keyboard is kept hidden each time the screen comes back to the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        hideKeyboardFromScreen(this);
    }
}
