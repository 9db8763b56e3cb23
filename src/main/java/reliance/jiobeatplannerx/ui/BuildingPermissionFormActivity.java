/*
 * Runs a paged feedback form on one Android screen and submits it. onCreate picks the form type
 * and its subject object from whichever intent extra is present, builds a FeedbackFormController
 * for page 1 (or page 2), and showForm renders the current page's widgets into a vertical
 * container where each view is found again by tag. Save, submit and paging first run
 * handleFormValidation, which copies each view's value into its widget and returns a status.
 * Submit and save keep each page as a snapshot in SPref, merge all the snapshots into one widget
 * list and flatten it into a key-value string that is either stored or checked out through the
 * controller. handleEvent then routes the server's reply by API tag to an image upload, logout, a
 * retry dialog or closing the screen with a result.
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
import java.util.LinkedHashMap;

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
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.CustomToast;

import app.config.AppConstants;
import app.config.FormStatus;

/*
 * Activity that shows the multi-page feedback form and submits it
 */

public class BuildingPermissionFormActivity extends BaseActivity {
    /**
     * Outer scroll view from the layout. showForm gives it containerLLView as its only child after
     * each page template is found.
     */
    ScrollView scrollView;
    /**
     * Built in code by initCreate, not inflated from the layout. Every widget view is found in it
     * by tag: the widget order for inputs, and text tags such as "tv_13" for labels. It must
     * therefore hold the page on screen whenever validation or the page-1 wiring runs.
     */
    LinearLayout containerLLView;
    private final String TAG = BuildingPermissionFormActivity.class.getSimpleName();
    /**
     * Factory singleton fetched and initialised in onCreate, and set to null again in onDestroy.
     * When init fails, onCreate returns before any other field is set.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    /**
     * Icon-font header views. info opens the form info of the template on screen, and close
     * follows the same leave-or-warn check as the back key.
     */
    TextView info=null;
    TextView close=null;
    /**
     * Template of the page on screen, reloaded by showForm from the controller for the current
     * formIndex. Submit writes its status and widget list into the SPref page snapshot, and
     * handleEvent points it back at the restored widget list.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Widgets of the page on screen, taken from mTemplateBean in showForm. Submit refills this
     * same list object with the merged widgets of every page, so each later branch calls
     * restoreCurrentPageWidgets to put back only the current page. onDestroy clears it and sets it
     * to null.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * Form descriptor from the FORM_OBJECT extra. Its form name starts every page snapshot key,
     * its page count bounds the merge loop in submit, and its display name keys the stored result
     * strings.
     */
    FormList.FormData2 formObj;
    /**
     * Set in onCreate to the name of the first matching intent extra. It selects the snapshot key
     * suffix, the SPref keys of the stored result strings, the image-table number in handleEvent
     * and the checkout call used on submit.
     */
    String feedbackFormType;
    /**
     * Save and submit both go through handleSubmitButtonClick. showForm hides prev and next each
     * time it runs and shows save.
     */
    private Button saveButton;
    private Button submitButton, nextButton;
    private Button prevButton;
    /**
     * Controller built in onCreate from the form type, the descriptor, the start page and the
     * engine. It supplies page templates, saves page data, builds the views, sends checkout
     * requests and handles leaving the screen.
     */
    FeedbackFormController formUtil;
    /**
     * One-based page number. It starts at 1, or at 2 when SHOW_CHECKOUT_CONTINUE_DIALOG is set.
     * Prev and next change it before passing it to the controller, and the incomplete-page dialog
     * sets it directly.
     */
    int formIndex;
    /**
     * onCreate sets at most one of poB, storeInfo, placeX and locationX, because its extra checks
     * form an else-if chain. Submit and the result bundle test them in the order poB, placeX,
     * locationX, storeInfo and use the first one that is set.
     */
    PlaceResult placeX;
    StoreVisitRecord locationX;
    PlannerStore poB;
    LinearLayout form_template_save_submit_ll;
    BeatStore storeInfo;
    /**
     * From IS_FORM_EDIT. When true, a confirmed submit does not add this form's display name to
     * the per-type list of stored forms, since that name is already there.
     */
    boolean isFromEdit=false;
    boolean isFollowup = false;
    /**
     * From SHOW_CHECKOUT_CONTINUE_DIALOG. When set, onCreate opens page 2 and may press submit
     * itself if matching stored images exist. It is reset to false at the end of onCreate.
     */
    boolean showCheckOutContinueAlert = false;
    /**
     * When true, showForm hides the submit button, so only save is offered.
     */
    boolean isFormsOnly = false;

    /**
     * Walks the widgets in list order, finds each one's view by its widget-order tag and copies
     * the entered value into the widget's temp value or values. showToast true is the save and
     * paging mode, and formSubmit true is the submit mode, which puts errors on the fields instead
     * of in toasts. Without showToast, the first invalid or incomplete widget stops the walk with
     * INVALID. With showToast, only an invalid value stops it, and a missing mandatory value gives
     * INCOMPLETE_AND_SAVED while later widgets still get their values copied.
     */
    private FormStatus handleFormValidation(boolean showToast, boolean formSubmit)
    {
        // Both flags are sticky. Once a widget sets one, it stays set for the rest of the walk,
        // and the status checks after the switch look at the combined flags after every widget.
        boolean incompleteFlag = false;
        boolean invalidFlag = false;
        // Start value. An empty widget list, or a page where every widget passes, returns it
        // unchanged.
        FormStatus mStatus = FormStatus.VALID_AND_SAVED;
        FormWidget formWidget;
        for (FormWidget aMFormWidgetList : mFormWidgetList) {
            formWidget = aMFormWidgetList;
            // A widget type not named in this switch is skipped, so its temp value keeps whatever
            // it held before, but the status checks after the switch still run for it.
            switch (formWidget.getWidgetType()) {
                case "EditTextBox":
                    // The tag finds a wrapper view, and the text comes from its inner EditText
                    // with id cet. Only mandatory, active fields are validated here, and other
                    // fields are copied as they are.
                    EditTextFieldView EditTextFieldView = (EditTextFieldView) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    EditText editText = (EditText) EditTextFieldView.findViewById(R.id.cet);
                    if (formWidget.isMandatory() && formWidget.isActive()) {
                        // A value that is blank after trim counts as empty, so a field of only
                        // spaces is incomplete. Here the old temp value is left in place rather
                        // than cleared.
                        if (editText.getText().toString().trim().length() == 0) {
                            // Submit mode pins the error on the field itself. Save and paging show
                            // a toast instead, and showToast is passed on to the controller's
                            // toast helper.
                            if (formSubmit) {
                                editText.setFocusable(true);
                                editText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(formWidget.getFieldDisplayName() +
                                        " " + getString(R.string.cannot_be_empty), false, showToast);
                            }
                            incompleteFlag = true;
                        } else if (formWidget.getValidationType().equals("phone")) {
                            int nNum = editText.getText().toString().trim().length();
                            if (nNum >= 10 && nNum <= 20)
                                formWidget.setTempValue(editText.getText().toString());
                            else {
                                if (formSubmit) {
                                    editText.setFocusable(true);
                                    editText.setError("Invalid " + formWidget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                }
                                invalidFlag = true;
                            }
                        } else {
                            formWidget.setTempValue(editText.getText().toString());
                        }
                    } else {
                        formWidget.setTempValue(editText.getText().toString());
                    }
                    break;
                // In this branch the view under the tag is the EditText itself. Any exception,
                // such as a missing view for the tag, is logged, and the widget is skipped without
                // changing either flag.
                case "TextBox":
                    try {
                        EditText inputEditText;
                        inputEditText = (EditText) containerLLView.findViewWithTag(formWidget.getWidgetOrder());

                        // The empty test here uses the untrimmed length, so spaces count as
                        // content. An empty mandatory field also has its temp value reset to the
                        // empty string.
                        if (formWidget.isMandatory() && inputEditText.getText().toString().length() == 0 &&
                                formWidget.isActive()) {
                            formWidget.setTempValue("");
                            if (formSubmit) {
                                inputEditText.setFocusable(true);
                                inputEditText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(formWidget.getFieldDisplayName() +
                                        " " + getString(R.string.cannot_be_empty), false, showToast);
                            }
                            incompleteFlag = true;
                        } else if (formWidget.getValidationType().equals("email")) {
                            if (AppUtil.isValidMail(inputEditText.getText().toString()))
                                formWidget.setTempValue(inputEditText.getText().toString());
                            else {
                                if (inputEditText.getText().toString().trim().equals("") && !formWidget.isMandatory()) {
                                    formWidget.setTempValue(inputEditText.getText().toString());
                                } else {
                                    if (formSubmit) {
                                        inputEditText.setFocusable(true);
                                        inputEditText.setError(getString(R.string.invalid_email));
                                    } else {
                                        formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                    }
                                    invalidFlag = true;
                                }
                            }
                        } else if (formWidget.getValidationType().equals("phone")) {
                            // Both bounds are 10, so this branch accepts a trimmed length of
                            // exactly 10. For example, 11 characters set invalidFlag and keep the
                            // previous temp value.
                            int nNum = inputEditText.getText().toString().trim().length();
                            if (nNum <= 10 && nNum >= 10)
                                formWidget.setTempValue(inputEditText.getText().toString());
                            else {
                                if (formSubmit) {
                                    inputEditText.setFocusable(true);
                                    inputEditText.setError("Invalid " + formWidget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                }
                                invalidFlag = true;
                            }
                        } else {
                            formWidget.setTempValue(inputEditText.getText().toString());
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;
                case "Checkbox":
                    ArrayList<String> valueArray = formWidget.getWidgetValuesArray();
                    boolean userResponse = false;
                    ArrayList<String> result = new ArrayList<>();
                    for (String value : valueArray) {
                        // Each option's checkbox is tagged "<option>_<widget order>", and options
                        // without a view are skipped. When nothing is checked, the temp values
                        // are cleared.
                        CheckBox checkBox = (CheckBox) containerLLView.findViewWithTag(value + "_" + formWidget.getWidgetOrder());
                        if (checkBox != null) {
                            if (checkBox.isChecked()) {
                                result.add(checkBox.getText().toString());
                                userResponse = true;
                            }
                        }
                    }
                    formWidget.setTempValues(result);
                    // A missing mandatory answer is only checked in submit mode, and it raises
                    // invalidFlag rather than incompleteFlag. Paging and saving never flag an
                    // unchecked box.
                    if (!userResponse && formSubmit && formWidget.isMandatory() && formWidget.isActive()) {
                        Toast.makeText(this, getString(R.string.checkbox_error) + " : " + formWidget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                        invalidFlag = true;
                    }
                    break;
                case "DropDown":
                    // An empty text for the selected item counts as no answer. getSelectedItem
                    // must return an item, because toString is called on it, and when a selected
                    // view exists it must be a TextView, because the error is set on it after a
                    // cast.
                    Spinner spinnerOptions = (Spinner) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    if (formWidget.isMandatory() && spinnerOptions.getSelectedItem().toString().length() == 0 &&
                            formWidget.isActive()) {
                        if (spinnerOptions.getSelectedView() != null) {
                            ((TextView) spinnerOptions.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName());
                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) +
                                    " " + formWidget.getFieldDisplayName(), false, showToast);
                        }
                        incompleteFlag = true;
                    } else {
                        formWidget.setTempValue(spinnerOptions.getSelectedItem().toString());
                    }
                    break;
                case "Radio":
                    RadioGroup rg3 = (RadioGroup) containerLLView.findViewWithTag(formWidget.getWidgetOrder());

                    // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById
                    // returns null for a negative id. result3 then stays null, and
                    // TextUtils.isEmpty treats it as missing.
                    RadioButton radioButton3 = (RadioButton) rg3.findViewById(rg3.getCheckedRadioButtonId());
                    String result3 = null;
                    if (radioButton3 != null) {
                        result3 = radioButton3.getText().toString();
                    }
                    if (formWidget.isMandatory() && TextUtils.isEmpty(result3) && formWidget.isActive()) {
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) +
                                " " + formWidget.getFieldDisplayName(), false, showToast);
                        if (formSubmit) {
                            // In submit mode the group must contain a button with view id 101.
                            // Otherwise btn is null and the call throws.
                            RadioButton btn = (RadioButton) rg3.findViewById(101);
                            btn.setError(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName());
                        }
                        incompleteFlag = true;
                    } else {
                        // An answered, optional or inactive radio stores the checked label, or
                        // null when no button is checked.
                        formWidget.setTempValue(result3);
                    }
                    break;
                case "Date":
                    DateTimeItemView dateTimeItemView = (DateTimeItemView) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    // The date and time texts come from two views inside the tagged
                    // DateTimeItemView and are joined with one space. A missing inner view adds
                    // the text null, because string concatenation turns a null reference into that
                    // text.
                    TextView datetv = (TextView) dateTimeItemView.findViewById(R.id.datetv);
                    TextView timetv = (TextView) dateTimeItemView.findViewById(R.id.timetv);
                    String dateTv = null;
                    String timetv1 = null;
                    dateTv = datetv != null ? datetv.getText().toString() : null;
                    timetv1 = timetv != null ? timetv.getText().toString() : null;
                    String final_date_time = dateTv + " " + timetv1;

                    // The pattern expects a date as dd-MM-yyyy followed by a time as HH:mm, which
                    // matches the order in which the two texts are joined above.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(final_date_time + " " + final_date_time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // For a mandatory widget, a parsed value at or before the current time marks
                    // the page incomplete and shows a toast. When parsing fails, date stays null
                    // and this check is skipped.
                    if (formWidget.isMandatory() && date != null && date.getTime() <= System.currentTimeMillis()) {
                        CustomToast.showToast(this, "Select date time greater then current date time.");
                        incompleteFlag = true;
                    }
                    // The joined text always contains the separating space, so after trim it is
                    // empty only when both parts are empty. Otherwise the raw joined text is
                    // stored, even when the time check above has already set incompleteFlag.
                    if (formWidget.isMandatory() && TextUtils.isEmpty(final_date_time.trim())) {
                        formUtil.showToastMessage(formWidget.getFieldDisplayName() +
                                " " + getString(R.string.cannot_be_empty), false, showToast);
                        incompleteFlag = true;
                    } else {
                        formWidget.setTempValue(final_date_time);
                    }
                    break;
                case "TextAreaBig":
                    // Same rules as EditTextBox, including the 10 to 20 phone range. Here, though,
                    // the tagged view is the EditText itself, and an empty mandatory value also
                    // resets the temp value to empty.
                    EditText editText2 = (EditText) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    if (formWidget.isMandatory() && formWidget.isActive()) {
                        if (editText2.getText().toString().trim().length() == 0) {
                            formWidget.setTempValue("");
                            if (formSubmit) {
                                editText2.setFocusable(true);
                                editText2.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(formWidget.getFieldDisplayName() +
                                        " " + getString(R.string.cannot_be_empty), false, showToast);
                            }
                            incompleteFlag = true;
                        } else if (formWidget.getValidationType().equals("phone")) {
                            int nNum = editText2.getText().toString().trim().length();
                            if (nNum >= 10 && nNum <= 20)
                                formWidget.setTempValue(editText2.getText().toString());
                            else {
                                if (formSubmit) {
                                    editText2.setFocusable(true);
                                    editText2.setError("Invalid " + formWidget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                }
                                invalidFlag = true;
                            }
                        } else {
                            formWidget.setTempValue(editText2.getText().toString());
                        }
                    } else {
                        formWidget.setTempValue(editText2.getText().toString());
                    }
                    break;
            }
            // In save mode, an empty mandatory widget at position 2 gives INCOMPLETE_AND_SAVED and
            // the walk goes on; a bad email at position 5 then gives INVALID and stops it. In
            // submit mode the same page stops at position 2 with INVALID.
            if (showToast && invalidFlag){
                    mStatus = FormStatus.INVALID;
                    break;
            } else if (showToast == false && (invalidFlag || incompleteFlag)) {
                mStatus = FormStatus.INVALID;
                break;
            } else if (showToast && !invalidFlag && incompleteFlag) {
                mStatus = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        return mStatus;
    }

    /**
     * Builds the SPref key of the current page snapshot with the same pattern submit uses: form
     * name, page number, then the type without _DETAILS. For example, form name FORM, page 2 and
     * type LEAD_DETAILS give FORM2_TEMPLATE_TEMP_LEAD_DATA.
     */
    private String currentPageSnapshotKey() {
        return formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_" + feedbackFormType.replace("_DETAILS", "") + "_DATA";
    }

    /**
     * Undoes the merge done by submit. It reloads the current page snapshot and puts its widgets
     * back into the same list object, then points the template at that list. The snapshot must
     * exist, because its widgets are read without a null check.
     */
    private void restoreCurrentPageWidgets() {
        FormTemplateResponse.FormTemplate bean = SPref.getFormTemplateTempData(currentPageSnapshotKey());
        mFormWidgetList.clear();
        mFormWidgetList.addAll(bean.getWidgets());
        mTemplateBean.setWidgets(mFormWidgetList);
    }
    /*
     * on save button click
     */

    private void handleSaveButtonClick()
    {

        // Validates again in save mode, on the restored page list, after
        // handleSubmitButtonClick(true) has stored this form's string. Only a fully valid page is
        // saved here. The button is then disabled and the screen finishes 1000 ms later; an
        // incomplete page shows a toast and stays open.
        FormStatus formStatus = handleFormValidation(true, false);
        if (formStatus == FormStatus.VALID_AND_SAVED) {
            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            saveButton.setEnabled(false);
            // The Handler is created on the UI thread of the click, so the delayed finish runs on
            // that thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BuildingPermissionFormActivity.this.finish();
                }
            }, 1000);
        } else {
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }
    /*
     * on submit button click
     */
    private void handleSubmitButtonClick(final boolean isSave) {
        FormStatus formStatus = handleFormValidation(false, true);
        // The status goes on the template even when validation fails, but the snapshot is only
        // written on success. A page that fails here therefore keeps its earlier snapshot and
        // status.
        mTemplateBean.setStatus(formStatus);
        if (formStatus == FormStatus.VALID_AND_SAVED) {
            mTemplateBean.setWidgets(mFormWidgetList);
            // Each form type writes its own key, following the same name, page number and suffix
            // pattern as currentPageSnapshotKey. A type outside this chain writes no snapshot.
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
            } else if (feedbackFormType == "JIOPOI_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA", mTemplateBean);
            }

            // Emptied before merging. This is the same list object the page template uses, which
            // is why each exit below that stays on this page calls restoreCurrentPageWidgets.
            mFormWidgetList.clear();
            FormTemplateResponse.FormTemplate bean = null;
            boolean IsFormIncomplete = false;
            String form_name = "";
            int pendingFormNumber = 0;
            // Pages run from 1 to getFormPages inclusive, and each page's snapshot must exist,
            // because bean is read without a null check.
            for (int i = 1; i <= formObj.getFormPages(); i++) {
                if (feedbackFormType == "BUILDING_DETAILS") {
                    bean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    bean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    bean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    bean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    bean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    bean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    bean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    bean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                } else if (feedbackFormType == "JIOPOI_DETAILS") {
                    bean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPOI_DATA");
                }

                if (bean.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> ward_list = new ArrayList<>();
                    // Page 1 keeps its own widget orders, and later pages are renumbered to
                    // follow. For example, after 16 widgets merged from page 1, page 2's widgets
                    // get orders 17, 18 and so on. The renumbering changes the widget objects read
                    // from the snapshot.
                    if (i == 1) {
                        ward_list.addAll(bean.getWidgets());
                    }else {
                        int count = mFormWidgetList.size() + 1;
                        for (FormWidget widget : bean.getWidgets()) {

                            widget.setWidgetOrder(count);
                            count++;
                        }
                        ward_list.addAll(bean.getWidgets());
                    }
                    mFormWidgetList.addAll(ward_list);
            } else {
                form_name = bean.getTemplateName() + " is incomplete";
                IsFormIncomplete = true;
                pendingFormNumber = i;
            }
        }
            if (IsFormIncomplete) {
                showIncompleteFormErrorMessage(form_name, pendingFormNumber);
            } else {
                // The LinkedHashMap's insertion order fixes the order of pairs in the output
                // string: business type first, then widgets in merged order. A repeated display
                // name keeps its first position but takes the last value written.
                final LinkedHashMap<String, String> outMap = new LinkedHashMap<>();
                outMap.put(getString(R.string.key_business_type), formObj.getDisplayName());
                boolean isWon = false;
                for (FormWidget widget : mFormWidgetList)
                {
                    // Checkbox answers are joined with commas and the trailing comma is cut off.
                    // For example, [A, B] becomes "A,B", and no answers give an empty string.
                    if(widget.getWidgetType().equalsIgnoreCase("Checkbox"))
                    {
                        try {
                            ArrayList<String> obj = widget.getTempValues();
                            StringBuilder builder = null;
                            if (obj != null && obj.size() > 0) {
                                builder = new StringBuilder();
                                for (String s : obj) {
                                    builder.append(s);
                                    builder.append(",");
                                }
                            }
                            if (builder != null)
                            {
                                outMap.put(widget.getFieldDisplayName(), builder.toString().substring(0, builder.length() - 1));
                            }
                            else
                            {
                                outMap.put(widget.getFieldDisplayName(), "");
                            }
                        }
                        catch(Exception e)
                        {
                            FileLogger.error(TAG,"Exception is "+e,true);
                        }

                    }
                    else
                    {
                        // Empty or null temp values are written as empty strings, so every merged
                        // widget gets a key in the map.
                        if (TextUtils.isEmpty(widget.getTempValue()))
                            outMap.put(widget.getFieldDisplayName(), "");
                        else
                        {
                            outMap.put(widget.getFieldDisplayName(), widget.getTempValue());
                            if(widget.getFieldDisplayName().equalsIgnoreCase("Building Lead Status") && widget.getTempValue().equalsIgnoreCase("FollowUp")){
                                isWon = true;
                            }
                            if(isWon && widget.getFieldDisplayName().equalsIgnoreCase("Follow-Up Date (Fill if applicable)")){
                                try {
                                    String followUpDate = widget.getTempValue();
                                    String date = followUpDate.split(" ")[0].trim();
                                    String[] dateArr = date.split("-");
                                    String day = dateArr[2];
                                    String month = dateArr[1];
                                    String year = dateArr[0];
                                    String time = followUpDate.split(" ")[1].trim();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            if( widget.getFieldDisplayName().equalsIgnoreCase("Building Lead Status") && !widget.getTempValue().equals("Won")){
                                if(widget.getTempValue().equals("Lost")){

                                }

                            }
                            if(widget.getFieldDisplayName().equalsIgnoreCase("Address")){
                                String address = widget.getTempValue();
                            }
                            if(widget.getFieldDisplayName().equalsIgnoreCase("Name")){
                                String name = widget.getTempValue();
                            }
                            if(widget.getFieldDisplayName().equalsIgnoreCase("Designation")){
                                String designation = widget.getTempValue();
                            }
                            if(widget.getFieldDisplayName().equalsIgnoreCase("Phone")){
                                String phone = widget.getTempValue();
                            }
                            if( widget.getFieldDisplayName().equalsIgnoreCase("Status") && !widget.getTempValue().equals("Won")){
                                if(widget.getTempValue().equals("Lost")){

                                }

                            }
                        }
                    }
                }
                // The last saved coordinates are read once here and captured by the dialog
                // listeners, so checkout uses the position from when this dialog was built, not
                // from when a button is tapped.
                final double lat = SPref.getLastLatitude();
                final double lng = SPref.getLastLongitude();
                final String outString = AppUtil.convertFormDataInKeyValuePair(outMap);
                // The limit is read from SPref at KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE. A longer
                // string blocks both save and submit: the page widgets are restored and nothing is
                // stored.
                if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(BuildingPermissionFormActivity.this, getString(R.string.comment_size_exceed));
                    restoreCurrentPageWidgets();
                } else {
                    if (isSave) {
                        // Save path. This form's string is stored under the type plus display
                        // name, and the page list is restored so that handleSaveButtonClick
                        // validates and saves only the page on screen.
                        SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);
                        restoreCurrentPageWidgets();
                        handleSaveButtonClick();
                    } else {
                        // Three handlers are passed in order. The first stores this form and
                        // returns to the caller with KEY_MORE_FLAG. The second checks out with
                        // this form joined to every other stored form. The third restores the page
                        // and closes the dialog.
                        AppUtil.showFormSubmitConfirmAlert(BuildingPermissionFormActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //form result list
                                SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);

                                // The value at the type plus "-val" is a comma-separated list of
                                // display names. A new name is added with a leading comma unless
                                // the list is empty, so "A" plus B gives "A,B".
                                if (!isFromEdit) {
                                    String val = SPref.getString(feedbackFormType + "-val");
                                    StringBuilder valFormName = new StringBuilder(val);
                                    if(!valFormName.toString().equals("")){
                                        valFormName.append(",");
                                    }
                                    valFormName.append(formObj.getDisplayName());
                                    SPref.setString(feedbackFormType + "-val", valFormName.toString());
                                }

                                Intent checkInResponseIntent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("KEY_MORE_FLAG", true);
                                bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);
                                // The subject goes into the result bundle under a key chosen by
                                // poB's type number, or otherwise by which subject field is set. A
                                // poB type number outside this list adds no object.
                                if (poB != null) {
                                    if(poB.getType() == 1)
                                        bundle.putSerializable("CHANNEL_OBJ", poB);
                                    else if(poB.getType() == 3)
                                        bundle.putSerializable("OFFICE_OBJ", poB);
                                    else if(poB.getType() == 8)
                                        bundle.putSerializable("BUILDING_OBJ", poB);
                                    else if(poB.getType() == 4)
                                        bundle.putSerializable("LEAD_OBJ", poB);
                                    else if(poB.getType() == 15)
                                        bundle.putSerializable("JIOLINKLEAD_OBJ", poB);
                                    else if(poB.getType() == 9)
                                        bundle.putSerializable("FTTXLEAD_OBJ", poB);
                                    else if(poB.getType() == 10)
                                        bundle.putSerializable("JIOPOI_OBJ", poB);
                                } else if (placeX != null) {
                                    bundle.putSerializable("PLACE_OBJ", placeX);
                                } else if (locationX != null) {
                                    bundle.putSerializable("LOCATION_OBJ", locationX);
                                } else if (storeInfo != null) {
                                    bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                                }
                                // The clicked view's tag holds the dialog when one is attached.
                                // Without it, nothing here dismisses the dialog.
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog) v.getTag();
                                    dialog.dismiss();
                                }
                                checkInResponseIntent.putExtras(bundle);
                                // FORM_MORE_RESPONSE_CODE is the result code, and finish hands the
                                // bundle back to the caller.
                                setResult(AppConstants.FORM_MORE_RESPONSE_CODE, checkInResponseIntent);
                                finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Builds the full checkout string: this form's string first, then
                                // each other stored form's string, each after a ~. For example,
                                // the list "A,B" while submitting B gives B's data, a ~, then A's
                                // data.
                                String val = SPref.getString(feedbackFormType + "-val");
                                String nameArr[] = val.split(",");
                                StringBuilder allForm = new StringBuilder(outString);
                                for(int i=0; i<nameArr.length; i++){
                                    if (nameArr[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                    allForm.append("~");
                                    String value = SPref.getString(feedbackFormType + "-" + nameArr[i]);
                                    allForm.append(value);
                                }
                                String formString = allForm.toString();
                                // A single trailing ~, left behind when the last value appended is
                                // empty, is removed before sending.
                                if(formString.charAt(formString.length()-1) == '~'){
                                    formString = formString.substring(0,formString.length()-1);
                                }
                                // Planned beats check out through their own controller call with
                                // the beat info. Every other type goes through checkOutSelfBeat
                                // with the first subject set; a poB whose type number is not in
                                // the list passes null.
                                if (feedbackFormType == "PLANNED_DETAILS") {
                                    formUtil.checkOutPlannedBeat(storeInfo, formString, lat, lng);
                                } else {
                                    BaseBean b = null;
                                    if(poB != null){
                                        if(poB.getType() == 1 || poB.getType() == 3 ||
                                                poB.getType() == 4 || poB.getType() == 8 ||
                                                poB.getType() == 9 || poB.getType() == 10){
                                            b = poB;
                                        }
                                    }else if(placeX != null){
                                        b = placeX;
                                    }else if(locationX != null){
                                        b = locationX;
                                    }else if(storeInfo != null){
                                        b = storeInfo;
                                    }
                                    int temp_flag = formUtil.checkOutSelfBeat(BuildingPermissionFormActivity.this, formString, lat, lng, b);
                                    // When checkOutSelfBeat returns anything other than 101, the
                                    // widget list is put back to the saved page snapshot of this
                                    // form type.
                                    if(temp_flag != 101){
                                        restoreCurrentPageWidgets();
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
                                // Third choice of the confirm dialog. It reloads the current
                                // page's widgets from the snapshot of this form type and only
                                // closes the dialog.
                                restoreCurrentPageWidgets();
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
    /*
     * initiate the dynamic elements
     */

    private void initCreate()
    {

        // Views are bound before the first showForm, which sets button visibility and the info
        // listener. The button listeners are attached after that first render.
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        // The container is created in code with match-parent width and height and a white
        // background from resources, and showForm places it in the scroll view.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerLLParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(containerLLParams);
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
        // Save and submit share the whole multi-page merge. Save passes true so the result is
        // stored without the confirm dialog.
        saveButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              handleSubmitButtonClick(true);
                                          }
                                      }
        );
        submitButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                handleSubmitButtonClick(false);
                                            }
                                        }
        );
        // Close mirrors onBackPressed. It leaves through the controller when the current page is
        // reported saved, and shows the exit warning otherwise.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(formUtil.isCurrentPageSaved()){
                    formUtil.backButtonClick();
                }else {
                    formUtil.showExitWarning();
                }
            }
        }
        );
        
        prevButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Paging validates in save mode, so missing
                                              // mandatory values still let the user move and the
                                              // page is saved as incomplete; only an invalid value
                                              // blocks. formIndex changes before changeFormData,
                                              // so the controller receives the new page number
                                              // before showForm asks for its template.
                                              FormStatus formStatus = handleFormValidation(true, false);
                                              if (formStatus == FormStatus.INCOMPLETE_AND_SAVED ||
                                                      formStatus == FormStatus.VALID_AND_SAVED) {

                                                  formUtil.saveFormData(formStatus, mFormWidgetList, true);
                                                  formUtil.changeFormData(--formIndex);
                                                  showForm();
                                              } else {
                                                  formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                                              }
                                          }
                                      }
        );
        nextButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              FormStatus formStatus = handleFormValidation(true, false);
                                              if (formStatus == FormStatus.INCOMPLETE_AND_SAVED ||
                                                      formStatus == FormStatus.VALID_AND_SAVED) {
                                                  formUtil.saveFormData(formStatus, mFormWidgetList, true);
                                                  formUtil.changeFormData(++formIndex);
                                                  showForm();
                                              } else {
                                                  formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                                              }
                                          }
                                      }
        );
    }
    /*
     * show feedback form elements
     */

    private void showForm() {
        // removeAllViewsInLayout does not request a layout by itself, and invalidate then asks for
        // a redraw. The scroll view is moved to the top before the new page is built.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll (ScrollView.FOCUS_UP);
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        if(!isFormsOnly){
            submitButton.setVisibility(View.VISIBLE);
        }
        else{
            submitButton.setVisibility(View.GONE);
        }
        // The controller returns this page's template for the form type. When none is found, the
        // branch at the end shows a toast and leaves the cleared container and the previous widget
        // list in place.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            // The stored comment is read as name=value pairs separated by |. For each widget whose
            // display name occurs in it, the text from that match runs from the first = to the
            // first |, or to the end when there is no |. For example, "Name=X|City=Y" gives Name
            // the value X and City the value Y. Checkbox values are also split on commas.
            if(poB != null && poB.getCheckedoutcomment() != null && !poB.getCheckedoutcomment().equals("")){
                String comment = poB.getCheckedoutcomment();
                for(int i=0;i< mFormWidgetList.size();i++) {
                    if (comment.contains(mFormWidgetList.get(i).getFieldDisplayName())) {
                        String str = comment.substring(comment.indexOf(mFormWidgetList.get(i).getFieldDisplayName()));

                        if (str.contains("|") && str.contains("=")) {
                            if(mFormWidgetList.get(i).getWidgetType().equals("Checkbox")){
                                String temp[] = str.substring(str.indexOf('=') + 1, str.indexOf('|')).split(",");
                                ArrayList<String> arr = new ArrayList<>();
                                for(int j=0;j<temp.length;j++){
                                    arr.add(temp[j]);
                                }
                                mFormWidgetList.get(i).setTempValues(arr);
                            } else {
                                mFormWidgetList.get(i).setTempValue(str.substring(str.indexOf('=') + 1, str.indexOf('|')));
                            }
                        }
                        if (str.contains("=") && !str.contains("|")) {
                            if(mFormWidgetList.get(i).getWidgetType().equals("Checkbox")){
                                String temp[] = str.substring(str.indexOf('=') + 1,str.length()).split(",");
                                ArrayList<String> arr = new ArrayList<>();
                                for(int j=0;j<temp.length;j++){
                                    arr.add(temp[j]);
                                }
                                mFormWidgetList.get(i).setTempValues(arr);
                            } else {
                                mFormWidgetList.get(i).setTempValue(str.substring(str.indexOf('=') + 1, str.length()));
                            }
                        }
                    }
                }
            }
            // The listener reads mTemplateBean when clicked, so it shows the info of the template
            // loaded most recently.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(BuildingPermissionFormActivity.this, mTemplateBean.getFormInfo());
                }
            });
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView tv = (TextView) findViewById(R.id.form_template_name_tv);
            tv.setText(mTemplateBean.getTemplateName());
            // Widgets are sorted by FormWidget's natural ordering before the controller creates
            // their views in the container. Those views carry the tags that validation and the
            // page-1 lookups below rely on.
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
            // Page 1 needs a fixed layout of widget orders 1 to 16, where 12 is the status
            // spinner, 13 a date-time view labelled by the "tv_13" text view, and 14 a spinner
            // labelled by "tv_14". A missing tag gives null, and a different view type fails its
            // cast.
            if(formIndex == 1){

                EditText name = (EditText)containerLLView.findViewWithTag(1);
                EditText email = (EditText)containerLLView.findViewWithTag(2);
                EditText bname = (EditText)containerLLView.findViewWithTag(3);
                EditText bid = (EditText)containerLLView.findViewWithTag(4);
                EditText address = (EditText)containerLLView.findViewWithTag(5);
                EditText city = (EditText)containerLLView.findViewWithTag(6);
                EditText pin = (EditText)containerLLView.findViewWithTag(7);
                EditText phone = (EditText)containerLLView.findViewWithTag(8);
                EditText mail = (EditText)containerLLView.findViewWithTag(9);
                Spinner reason_lost = (Spinner)containerLLView.findViewWithTag(10);
                Spinner status = (Spinner)containerLLView.findViewWithTag(12);
                TextView fText = (TextView)containerLLView.findViewWithTag("tv_13");
                DateTimeItemView fDate = (DateTimeItemView)containerLLView.findViewWithTag(13);
                TextView reasonLostText = (TextView)containerLLView.findViewWithTag("tv_14");
                Spinner reason_lost2 = (Spinner)containerLLView.findViewWithTag(14);
                EditText reason_lost_comment = (EditText)containerLLView.findViewWithTag(15);
                EditText otherFollowupDate = (EditText)containerLLView.findViewWithTag(16);
                status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (status.getSelectedItem().toString().equalsIgnoreCase("FollowUp")) {
                            fText.setVisibility(View.VISIBLE);
                            fDate.setVisibility(View.VISIBLE);
                            // List indexes 12 and 13 are positions after sorting, which are orders
                            // 13 and 14 when the orders run from 1 without gaps. Their mandatory
                            // flags follow the status, so validation asks for a follow-up date
                            // only on FollowUp and for a lost reason only on Lost.
                            mFormWidgetList.get(12).setMandatory(true);
                            reasonLostText.setVisibility(View.GONE);
                            reason_lost2.setVisibility(View.GONE);
                            mFormWidgetList.get(13).setMandatory(false);
                        } else if (status.getSelectedItem().toString().equalsIgnoreCase("Lost")) {
                            fText.setVisibility(View.GONE);
                            fDate.setVisibility(View.GONE);
                            mFormWidgetList.get(12).setMandatory(false);
                            reasonLostText.setVisibility(View.VISIBLE);
                            reason_lost2.setVisibility(View.VISIBLE);
                            mFormWidgetList.get(13).setMandatory(true);
                        } else {
                            fText.setVisibility(View.GONE);
                            fDate.setVisibility(View.GONE);
                            mFormWidgetList.get(12).setMandatory(false);
                            reasonLostText.setVisibility(View.GONE);
                            reason_lost2.setVisibility(View.GONE);
                            mFormWidgetList.get(13).setMandatory(false);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // With a stored checkout comment, the dependent fields follow the prefilled status
                // straight away. Without one, the follow-up fields are hidden and the text fields
                // are filled from poB.
                if (poB != null) {
                    if (poB != null && poB.getCheckedoutcomment() != null && !poB.getCheckedoutcomment().equals("")) {
                        if (status.getSelectedItem().toString().equalsIgnoreCase("FollowUp")) {
                            fText.setVisibility(View.VISIBLE);
                            fDate.setVisibility(View.VISIBLE);
                            mFormWidgetList.get(12).setMandatory(true);
                            reasonLostText.setVisibility(View.GONE);
                            reason_lost2.setVisibility(View.GONE);
                            mFormWidgetList.get(13).setMandatory(false);
                        } else if (status.getSelectedItem().toString().equalsIgnoreCase("Lost")) {
                            fText.setVisibility(View.GONE);
                            fDate.setVisibility(View.GONE);
                            mFormWidgetList.get(12).setMandatory(false);
                            reasonLostText.setVisibility(View.VISIBLE);
                            reason_lost2.setVisibility(View.VISIBLE);
                            mFormWidgetList.get(13).setMandatory(true);
                        } else {
                            fText.setVisibility(View.GONE);
                            fDate.setVisibility(View.GONE);
                            mFormWidgetList.get(12).setMandatory(false);
                            reasonLostText.setVisibility(View.GONE);
                            reason_lost2.setVisibility(View.GONE);
                            mFormWidgetList.get(13).setMandatory(false);
                        }
                    }
                    else{
                        fText.setVisibility(View.GONE);
                        fDate.setVisibility(View.GONE);
                        mFormWidgetList.get(12).setMandatory(false);
                        // The contact name falls back in this order: first plus last name, first
                        // name only, last name only, then the shop contact name. When all are
                        // empty, the field is set blank.
                        String firstName = "";
                        String buildingName = "";
                        if (!TextUtils.isEmpty(poB.getFirstname()) && !TextUtils.isEmpty(poB.getLastname()))
                            firstName = poB.getFirstname() + " " + poB.getLastname();
                        else if (!TextUtils.isEmpty(poB.getFirstname()))
                            firstName = poB.getFirstname();
                        else if (!TextUtils.isEmpty(poB.getLastname()))
                            firstName = poB.getLastname();
                        else if (!TextUtils.isEmpty(poB.getShopContactName()))
                            firstName = poB.getShopContactName();

                        name.setText(firstName);
                        email.setText("");


                        // The building id prefers getBuildinguid and otherwise shows the partner
                        // id as it is.
                        if (!TextUtils.isEmpty(poB.getBuildinguid()))
                            bid.setText(poB.getBuildinguid());
                        else
                            bid.setText(poB.getPartnerPrmId());

                        //building name
                        buildingName = poB.getBuildingname() != null && !poB.getBuildingname().equals("null") && !poB.getBuildingname().equals("") ? poB.getBuildingname() : "";

                        // A building name equal to the text "null" counts as missing, the same as
                        // an empty one.
                        bname.setText(buildingName);
                        //address
                        if (!TextUtils.isEmpty(poB.getFullAddress()))
                            address.setText(poB.getFullAddress());
                        //city
                        if (!TextUtils.isEmpty(poB.getCity()))
                            city.setText(poB.getCity());
                        //pincode
                        if (!TextUtils.isEmpty(poB.getPincode()))
                            pin.setText(poB.getPincode());
                        //phone
                        if (!TextUtils.isEmpty(poB.getMobile()))
                            phone.setText(poB.getMobile());

                        // Like the address, city, pin and phone fields above, email is only
                        // written when non-empty, and otherwise the view keeps its existing text.
                        if ((!TextUtils.isEmpty(poB.getEmail())))
                            mail.setText(poB.getEmail());
                    }
                }
            }
            // Runs only when a template was found. The rebuilt container becomes the scroll view's
            // only child.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /*
     * in case of submit it will check for any incomplete forms
     */
    private void showIncompleteFormErrorMessage(String errorMessage, final int incompleteFormNumber) {

        // Shows the unfinished page's name. Its button dismisses the dialog and jumps to that page
        // by setting formIndex, moving the controller and rendering again, but only when the
        // button's tag holds the dialog. Until then, mFormWidgetList still holds the merged pages
        // from submit.
        AppUtil.errorDialog(BuildingPermissionFormActivity.this, mResources.getString(R.string.alert_title), errorMessage,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog errorDialog = (Dialog) v.getTag();
                            errorDialog.dismiss();
                            formIndex = incompleteFormNumber;
                            formUtil.changeFormData(incompleteFormNumber);
                            showForm();
                        }
                    }
                }, null, true);
    }

    /*
     * handle response from server
     */
    @Override
    public void handleEvent(int apiTag, Object data) {
        // The base class handles the event first. A null packet only closes the progress dialog
        // and shows a toast; otherwise the packet feeds the slow-network message and the version
        // check before routing by API tag. Any exception while routing closes the progress dialog
        // and shows the checkout-failed toast.
        super.handleEvent(apiTag, data);
        try {
            if (data == null) {
                dismissProgressDialogue();
                CustomToast.showToast(BuildingPermissionFormActivity.this, getString(R.string.no_data_found));
                return;
            }
            showNetworkSlowMessage(((ApiPacket) data).requestTime);

            checkAppUpdatedVersion(BuildingPermissionFormActivity.this,(ApiPacket)data);
            switch (apiTag) {
                // Reply to a photo request. Status 5001 deletes the image record for the request's
                // report id and leaves with a refresh flag, and 5023 or 5022 offers logout. Any
                // other status shows the server message; it and a response code other than 100
                // both reset the FTTXLEAD1 and FTTXLEAD2 snapshots and leave with the refresh
                // flag.
                case 158:
                    dismissProgressDialogue();
                    ApiPacket packetBet = (ApiPacket) data;
                    if (packetBet.respcode == 100) {
                        EmptyResponse2 respBean = (EmptyResponse2) packetBet.respBean;
                        if (respBean.getStatus() == 5001) {
                            int reportID = ((PhotoRequest) packetBet.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(reportID);
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("KEY_REFERESH_DATA_LIST",true);
                            setResult(Activity.RESULT_OK,resultIntent);
                            formUtil.backButtonClick();
                        }else if (respBean.getStatus() == 5023 ||
                                respBean.getStatus() == 5022){
                            //session expire
                            AppUtil.errorDialog(BuildingPermissionFormActivity.this,
                                    mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog errorDialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(BuildingPermissionFormActivity.this,false);
                                                errorDialog.dismiss();
                                            }
                                        }
                                    }, null, true);
                        }else {
                            CustomToast.showToast(BuildingPermissionFormActivity.this, respBean.getMessage());
                            Gson gson = new Gson();
                            // Each reset parses the persistent JSON with Gson as a
                            // FormTemplateResponse and stores its template under the page-1 or
                            // page-2 snapshot key. The next opening then starts from the persisted
                            // templates.
                            SPref.setFormTemplateTempData("FTTXLEAD1_TEMPLATE_TEMP_FTTXLEAD_DATA",
                                    gson.fromJson(SPref.getPersistentString("FTTXLEAD1"), FormTemplateResponse.class).getTemplate());
                            SPref.setFormTemplateTempData("FTTXLEAD2_TEMPLATE_TEMP_FTTXLEAD_DATA",
                                    gson.fromJson(SPref.getPersistentString("FTTXLEAD2"), FormTemplateResponse.class).getTemplate());
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("KEY_REFERESH_DATA_LIST",true);
                            setResult(Activity.RESULT_OK,resultIntent);
                            formUtil.backButtonClick();
                        }
                    } else {
                        Gson gson = new Gson();
                        SPref.setFormTemplateTempData("FTTXLEAD1_TEMPLATE_TEMP_FTTXLEAD_DATA",
                                gson.fromJson(SPref.getPersistentString("FTTXLEAD1"), FormTemplateResponse.class).getTemplate());
                        SPref.setFormTemplateTempData("FTTXLEAD2_TEMPLATE_TEMP_FTTXLEAD_DATA",
                                gson.fromJson(SPref.getPersistentString("FTTXLEAD2"), FormTemplateResponse.class).getTemplate());
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("KEY_REFERESH_DATA_LIST",true);
                        setResult(Activity.RESULT_OK,resultIntent);
                        formUtil.backButtonClick();
                    }
                    break;
                // Reply to the image upload that case 142 queues. On 5001 the image record is
                // deleted and the screen closes with a refresh flag, 5023 or 5022 offers logout,
                // and other statuses only show the message. A response code other than 100 just
                // closes the progress dialog.
                case 143:
                    dismissProgressDialogue();
                    ApiPacket packet = (ApiPacket) data;
                    if (packet.respcode == 100) {
                        StringResultResponse respBean = (StringResultResponse) packet.respBean;
                        if (respBean.getStatus() == 5001) {
                            int reportID = ((ImageUploadRequest) packet.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(reportID);
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("KEY_REFERESH_DATA_LIST",true);
                            setResult(Activity.RESULT_OK,resultIntent);
                            formUtil.backButtonClick();
                        }else if (respBean.getStatus() == 5023 ||
                                respBean.getStatus() == 5022){
                            //session expire
                            AppUtil.errorDialog(BuildingPermissionFormActivity.this,
                                    mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog errorDialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(BuildingPermissionFormActivity.this,false);
                                                errorDialog.dismiss();
                                            }
                                        }
                                    }, null, true);

                        }else {
                            CustomToast.showToast(BuildingPermissionFormActivity.this, respBean.getMessage());
                        }
                    }
                    break;
                // The progress dialog is left open at the start of this case, because a successful
                // checkout with an image goes on to a second request. Each end branch below closes
                // it when needed.
                case 142:
                    packet = (ApiPacket) data;
                    // restore the saved page widgets of the current form type
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                    } else if (feedbackFormType == "JIOPOI_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                    }
                    // The template is pointed back at the restored page list before the outcome is
                    // checked, so every branch below sees only this page's widgets.
                    mTemplateBean.setWidgets(mFormWidgetList);
                    if (packet.respcode == 100) {
                        ReminderResponse respBean = (ReminderResponse) packet.respBean;
                        if (respBean.getStatus() == 5001) {
                            // success
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int reportID = respBean.getResult().getReportId();
                            // On success the reminder visit counter in SPref goes up by one when
                            // getIsValidForReminder is 1.
                            if(respBean.getResult().getIsValidForReminder() == 1){
                                int x = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                x++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", x);
                            }

                            // An upload request is prepared for the returned report id. The chain
                            // below fills it only for the matching type: each type passes its own
                            // image-table number and subject id to both image calls and clears its
                            // stored subject details.
                            ImageUploadRequest req = new ImageUploadRequest();
                            req.setReportId(reportID);
                            String imgPath = null;
                            if (feedbackFormType == "PLACE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, reportID, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(reportID, placeX.getPlace_id(), 2);
                                // An image is used only when both the bean and its path are
                                // present. The file is then Base64-encoded into the request by
                                // AppUtil along with its note and type.
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imgPath = imgBean.getImagePath();
                                    req.setImageNote(imgBean.getNote());
                                    req.setLocalImagePath(imgBean.getImagePath());
                                    req.setImageType(imgBean.getImageType());
                                    req.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, reportID, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(reportID, "", 8);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imgPath = imgBean.getImagePath();
                                    req.setImageNote(imgBean.getNote());
                                    req.setLocalImagePath(imgBean.getImagePath());
                                    req.setImageType(imgBean.getImageType());
                                    req.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, reportID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 7);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imgPath = imgBean.getImagePath();
                                    req.setImageNote(imgBean.getNote());
                                    req.setLocalImagePath(imgBean.getImagePath());
                                    req.setImageType(imgBean.getImageType());
                                    req.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, reportID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 3);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imgPath = imgBean.getImagePath();
                                    req.setImageNote(imgBean.getNote());
                                    req.setLocalImagePath(imgBean.getImagePath());
                                    req.setImageType(imgBean.getImageType());
                                    req.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, reportID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 5);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imgPath = imgBean.getImagePath();
                                    req.setImageNote(imgBean.getNote());
                                    req.setLocalImagePath(imgBean.getImagePath());
                                    req.setImageType(imgBean.getImageType());
                                    req.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, reportID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 6);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imgPath = imgBean.getImagePath();
                                    req.setImageNote(imgBean.getNote());
                                    req.setLocalImagePath(imgBean.getImagePath());
                                    req.setImageType(imgBean.getImageType());
                                    req.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(9, reportID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 9);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imgPath = imgBean.getImagePath();
                                    req.setImageNote(imgBean.getNote());
                                    req.setLocalImagePath(imgBean.getImagePath());
                                    req.setImageType(imgBean.getImageType());
                                    req.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            }
                            else if (feedbackFormType == "JIOPOI_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(12, reportID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 12);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imgPath = imgBean.getImagePath();
                                    req.setImageNote(imgBean.getNote());
                                    req.setLocalImagePath(imgBean.getImagePath());
                                    req.setImageType(imgBean.getImageType());
                                    req.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            }
                            else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(13, reportID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 13);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imgPath = imgBean.getImagePath();
                                    req.setImageNote(imgBean.getNote());
                                    req.setLocalImagePath(imgBean.getImagePath());
                                    req.setImageType(imgBean.getImageType());
                                    req.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            }
                            else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(16, reportID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(reportID, poB.getPartnerPrmId(), 16);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imgPath = imgBean.getImagePath();
                                    req.setImageNote(imgBean.getNote());
                                    req.setLocalImagePath(imgBean.getImagePath());
                                    req.setImageType(imgBean.getImageType());
                                    req.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            }

                            // With an image path, the upload is queued as tag 143 and the screen
                            // stays open for its reply; any return other than 101 closes the
                            // progress dialog. Without one, the form data is cleared and the
                            // screen closes with the refresh flag.
                            if (!TextUtils.isEmpty(imgPath)) {

                                int request = baseEngObj.addEngineRequest(143, req);
                                if(request != 101) {
                                    dismissProgressDialogue();
                                }

                                CustomToast.showToast(BuildingPermissionFormActivity.this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);
                            }else {
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("KEY_REFERESH_DATA_LIST",true);
                                setResult(Activity.RESULT_OK,resultIntent);
                                formUtil.backButtonClick();
                            }
                        } else if (respBean.getStatus() == 5050) {
                            // Status 5050 shows a dialog with the last coordinates and the
                            // employee id from SPref. Yes resends the checkout with the previous
                            // data through the controller, and no only dismisses the dialog; the
                            // progress dialog is not closed in this branch.
                            final Dialog dialogView = new Dialog(BuildingPermissionFormActivity.this);
                            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialogView.setContentView(R.layout.dialog_sndchck);
                            dialogView.setCanceledOnTouchOutside(false);
                            // The back key can cancel this dialog, but a touch outside it cannot.
                            dialogView.setCancelable(true);
                            TextView msg = (TextView) dialogView.findViewById(R.id.msg);
                            String temp = "Check in/out from "+"\""+SPref.getLastLatitude()+","+
                                    SPref.getLastLongitude()+"\""+" \nby "+ SPref.getString("EMPLOYEE_ID") +
                                    "  \nis from outside JC/JP boundary. \n\n"+
                                    "For this check in/out\n1. "+ "Attendance will not be captured" +
                                    "\n2. "+ "Claim will not be allowed for travel done" +
                                    "\n\nAre you sure you want to continue  ?";
                            msg.setText(temp);
                            dialogView.show();
                            dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogView.dismiss();
                                    formUtil.checkOutSelfBeatWithPreviousData();
                                }
                            });
                            dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogView.dismiss();
                                }
                            });
                        } else if (respBean.getStatus() == 5023
                                || respBean.getStatus() == 5022) {
                            dismissProgressDialogue();
                            AppUtil.errorDialog(BuildingPermissionFormActivity.this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog errorDialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(BuildingPermissionFormActivity.this, false);
                                                errorDialog.dismiss();
                                            }
                                        }
                                    }, null, true);
                        } else if (respBean.getStatus() == 5007) {
                            // 5007 shows a fixed checkout-failed text, and any other status shows
                            // the server's own message.
                            dismissProgressDialogue();
                            CustomToast.showToast(BuildingPermissionFormActivity.this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(BuildingPermissionFormActivity.this, respBean.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                    break;
                case 160:
                    packet = (ApiPacket) data;
                    // Same flow as case 142, but always restores the snapshot under the FTTXLEAD
                    // suffix, whatever the form type. On success only the FTTXLEAD1 snapshot is
                    // reset from its persistent copy and the screen closes with the refresh flag,
                    // with no image upload; 5050 retries through the FTTX lead variant.
                    FormTemplateResponse.FormTemplate fttxTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(fttxTemplateTempData.getWidgets());
                    mTemplateBean.setWidgets(mFormWidgetList);
                    if (packet.respcode == 100) {
                        ResultCodeResponse respBean = (ResultCodeResponse) packet.respBean;
                        if (respBean.getStatus() == 5001) {
                            // success
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            poB.getReportId();
                            SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                            dismissProgressDialogue();
                            FormTemplateResponse bean = new Gson().fromJson(SPref.getPersistentString("FTTXLEAD1"), FormTemplateResponse.class);
                            FormTemplateResponse.FormTemplate template = bean.getTemplate();
                            SPref.setFormTemplateTempData("FTTXLEAD1_TEMPLATE_TEMP_FTTXLEAD_DATA", template);
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("KEY_REFERESH_DATA_LIST",true);
                            setResult(Activity.RESULT_OK,resultIntent);
                            formUtil.backButtonClick();
                        }
                        else if (respBean.getStatus() == 5050) {
                            final Dialog dialogView = new Dialog(BuildingPermissionFormActivity.this);
                            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialogView.setContentView(R.layout.dialog_sndchck);
                            dialogView.setCanceledOnTouchOutside(false);
                            dialogView.setCancelable(true);
                            TextView msg = (TextView) dialogView.findViewById(R.id.msg);
                            String temp = "Check in/out from "+"\""+SPref.getLastLatitude()+","+
                                    SPref.getLastLongitude()+"\""+" \nby "+ SPref.getString("EMPLOYEE_ID") +
                                    "  \nis from outside JC/JP boundary. \n\n"+
                                    "For this check in/out\n1. "+ "Attendance will not be captured" +
                                    "\n2. "+ "Claim will not be allowed for travel done" +
                                    "\n\nAre you sure you want to continue  ?";
                            msg.setText(temp);
                            dialogView.show();
                            dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogView.dismiss();
                                    formUtil.checkOutFttxLeadSelfBeatWithPreviousData();
                                }
                            });
                            dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogView.dismiss();
                                }
                            });
                        }
                        else if (respBean.getStatus() == 5023
                                || respBean.getStatus() == 5022) {
                            dismissProgressDialogue();
                            AppUtil.errorDialog(BuildingPermissionFormActivity.this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog errorDialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(BuildingPermissionFormActivity.this, false);
                                                errorDialog.dismiss();
                                            }
                                        }
                                    }, null, true);
                        } else if (respBean.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(BuildingPermissionFormActivity.this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(BuildingPermissionFormActivity.this, respBean.getMessage());
                        }
                    }
                    else {
                        dismissProgressDialogue();
                    }
                    break;
                case 9:
                    // The progress dialog is closed first. 5050 asks as in the cases above and
                    // retries through the planned-beat call. Any other reply, including one with
                    // no body, clears the form data, raises the reminder counter when allowed, and
                    // returns the whole packet under KEY_CHECK_OUT_RESPONSE_FROM_FORM.
                    dismissProgressDialogue();
                    ApiPacket packetNew = (ApiPacket) data;
                    ReminderValidityResponse respBean = (ReminderValidityResponse) packetNew.respBean;
                    if (respBean != null && respBean.getStatus() == 5050) {
                        Dialog dialogView = new Dialog(this);
                        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialogView.setContentView(R.layout.dialog_sndchck);
                        dialogView.setCanceledOnTouchOutside(false);
                        dialogView.setCancelable(true);
                        TextView msg = (TextView) dialogView.findViewById(R.id.msg);
                        String temp = "Check in/out from "+"\""+SPref.getLastLatitude()+","+
                                SPref.getLastLongitude()+"\""+" \nby "+ SPref.getString("EMPLOYEE_ID") +
                                "  \nis from outside JC/JP boundary. \n\n"+
                                "For this check in/out\n1. "+ "Attendance will not be captured" +
                                "\n2. "+ "Claim will not be allowed for travel done" +
                                "\n\nAre you sure you want to continue  ?";
                        msg.setText(temp);
                        dialogView.show();
                        dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogView.dismiss();
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        });
                        dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogView.dismiss();
                            }
                        });
                    } else {
                        AppUtil.clearFormData(feedbackFormType);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("KEY_REFERESH_DATA_LIST",true);
                        Bundle bundle = new Bundle();
                        ApiPacket bookOrderRespPckt = (ApiPacket) data;
                        respBean = (ReminderValidityResponse) bookOrderRespPckt.respBean;
                        if(respBean != null && respBean.getResult() != null){
                            if(respBean.getResult().getIsValidForReminder() == 1){
                                int x = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                x++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", x);
                            }
                        }
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", bookOrderRespPckt);
                        resultIntent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, resultIntent);
                        formUtil.backButtonClick();
                    }
                    break;
                default:
                    // Tags not listed above only close the progress dialog.
                    dismissProgressDialogue();
                    break;
            }
        } catch (Exception e) {
            dismissProgressDialogue();
            e.printStackTrace();
            CustomToast.showToast(BuildingPermissionFormActivity.this, getString(R.string.self_reporting_checkout_failed));
        }
    }

    @Override
    public void onBackPressed()
    {
        // Same check as the close icon. A saved current page leaves through the controller's back
        // handling, and otherwise the exit warning is shown.
        if(formUtil.isCurrentPageSaved()){
            formUtil.backButtonClick();
        }else {
            formUtil.showExitWarning();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Sets the layout and starts the UI factory, then reads the subject from the first extra
        // present in a fixed order. That extra's name becomes feedbackFormType, and the subject
        // goes into poB, storeInfo, placeX or locationX.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        if (!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }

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
        else if (getIntent().getSerializableExtra("JIOPOI_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPOI_DETAILS");
            feedbackFormType = "JIOPOI_DETAILS";
        }
        // The page index is set before the controller is built, because the controller receives
        // it. It starts at 1, or 2 in the continue case.
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT",false);
        isFollowup = getIntent().getBooleanExtra("IS_FOLLOWUP", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
        showCheckOutContinueAlert = getIntent().getBooleanExtra("SHOW_CHECKOUT_CONTINUE_DIALOG", false);
        if(showCheckOutContinueAlert)
            formIndex = 2;
        // If the controller constructor throws, the screen shows a toast and finishes before
        // initCreate can use it.
        try {
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
        }catch (Exception e){
            Toast.makeText(this,getString(R.string.forms_error),Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initCreate();
        // In the continue case, stored images are looked up by image-table number 9 (the number
        // the FTTXLEAD branch of case 142 uses), poB's partner id and its self-report status. If
        // any exist, submit is pressed on the user's behalf. poB is read without a null check
        // here, so the extra must carry a PlannerStore.
        if(showCheckOutContinueAlert){
            String[] selectionArgs = new String[]{"" + 9,
                    "" + poB.getPartnerPrmId(), poB.getSelfReportStatus()+""};
            if (EngineController.getInstance().
                    dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                            "imageType=? and prmId=? and status=?", selectionArgs).size() > 0){
                submitButton.performClick();
            }
        }
        // Reset at the end so that the automatic submit is only tried while this instance is being
        // created.
        showCheckOutContinueAlert = false;
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops the factory reference and empties the widget list before setting it to null.
        mGenerateDynUIObj = null;
        if (mFormWidgetList != null)
            mFormWidgetList.clear();
        mFormWidgetList = null;
    }
    @Override
    public void onPause()
    {
        super.onPause();
    }
    @Override
    public void onResume()
    {
        // The state machine's current activity is set only while statMachineObj is still null, so
        // an existing instance keeps its current activity. The soft keyboard is then forced
        // hidden.
        super.onResume();
        //setting the curActivity as current activity
        if(statMachineObj == null){
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }

}
