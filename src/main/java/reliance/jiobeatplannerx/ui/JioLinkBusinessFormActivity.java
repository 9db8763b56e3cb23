/*
 * Runs a multi-page dynamic form for one visited entity: it checks each page's widgets and turns
 * the answers into a key/value string that is stored locally or sent with a check-out. onCreate
 * picks the form type and entity from the first matching intent extra. initCreate then wires the
 * buttons, and showForm draws the current page through FeedbackFormController. Each page is kept
 * as a template snapshot in SPref, keyed by form name, page number and a type suffix; save and
 * submit merge every page's snapshot back into mFormWidgetList before building the string.
 * Submission goes through a three-listener confirm dialog, and handleEvent handles the check-out
 * and image-upload responses.
 */
package reliance.jiobeatplannerx.ui;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import app.config.AppConstants;
import app.config.FormStatus;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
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
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;

/**
 * Uses fields and helpers that it does not declare, such as baseEngObj, statMachineObj, mResources
 * and dismissProgressDialogue, which come from BaseActivity.
 */
public class JioLinkBusinessFormActivity extends BaseActivity {

    /**
     * Set in onCreate to one of nine string literals. Every type check in this class compares it
     * with == against the same literals. These match only because literals with equal text are one
     * interned object, so a value built at runtime would fall through every branch.
     */
    String feedbackFormType;
    /**
     * Built in onCreate for page 1 and moved between pages with changeFormData. It is called for
     * template loading, widget drawing, page saving, toasts and the check-out calls.
     */
    FeedbackFormController formUtil;
    /**
     * scrollView holds containerLLView as its single child; showForm detaches the container and
     * adds it again each time a page is drawn.
     */
    ScrollView scrollView;
    LinearLayout containerLLView;
    private final String TAG = JioLinkBusinessFormActivity.class.getSimpleName();
    private Button submitButton;
    private Button saveButton;
    private Button prevButton;
    private Button nextButton;
    /**
     * 1-based number of the page on screen. It starts at 1 and moves by one with prev and next. It
     * also jumps to an incomplete page when the error dialog is dismissed. Prev is hidden on page
     * 1.
     */
    int formIndex;
    LinearLayout form_template_save_submit_ll;
    /**
     * Only init is called on it, in onCreate, and onDestroy drops the reference.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    /**
     * info opens the loaded page's info text and close leaves the form; initCreate sets both up as
     * icon-font TextViews.
     */
    TextView info = null;
    TextView close = null;

    /**
     * Template of the page on screen, reloaded by every showForm call. mFormWidgetList is set from
     * its getWidgets(), and its status is set before each snapshot of it is written.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Widgets that the validation and the string builder walk. Normally it holds the current
     * page's widgets. Save and submit refill it with the widgets of every complete page, and
     * several callbacks then reload the current page's snapshot into it.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;

    /**
     * Form definition from the FORM_OBJECT extra. Its form name prefixes every snapshot key, its
     * page count bounds the merge loops and the next button, and its display name keys the stored
     * answer string.
     */
    FormList.FormData2 formObj;
    /**
     * onCreate sets at most one of poB, placeX, locationX and storeInfo, matching the extra that
     * chose feedbackFormType. poB serves the channel, office and building forms and the three lead
     * forms.
     */
    PlannerStore poB;
    PlaceResult placeX;
    StoreVisitRecord locationX;
    BeatStore storeInfo;

    /**
     * isFromEdit comes from IS_FORM_EDIT. Save passes it to saveFormData, and it keeps a
     * re-submitted form from being added to the -val list again. isFormsOnly comes from
     * IS_FORMS_ONLY and hides submit wherever a page would otherwise show it.
     */
    boolean isFromEdit = false, isFormsOnly = false;

    /**
     * Reads each widget's on-screen value into its temp value and returns one status for the page.
     * hasIncomplete and hasInvalid are never reset, so a flag stays set for the rest of the loop
     * once a widget raises it. With isSaveClicked false, any flag returns INVALID at the first
     * failing widget. With it true, an invalid value stops with INVALID, while a missing mandatory
     * value gives INCOMPLETE_AND_SAVED and the loop goes on. isSetErrorToWidget chooses inline
     * errors over toasts for the text widgets.
     */
    private FormStatus handleFormValidation(boolean isSaveClicked, boolean isSetErrorToWidget) {
        int hasIncomplete = 0;
        int hasInvalid = 0;
        // Stays VALID_AND_SAVED only if no widget raises a flag; an empty widget list also returns
        // it.
        FormStatus formStatus = FormStatus.VALID_AND_SAVED;
        for (FormWidget widget : mFormWidgetList) {
            switch (widget.getWidgetType()) {
                case "TextBox":
                    try {
                        // Each widget's view is found by an Integer tag equal to its widget order,
                        // so orders must be unique on the page and match the tags the widgets were
                        // drawn with.
                        EditText et = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());
                        // An inactive mandatory field skips this emptiness check and falls through
                        // to the format checks below. Emptiness here is the raw length, so a field
                        // of only spaces is not empty.
                        if (widget.isMandatory() && et.getText().toString().length() == 0 && widget.isActive()) {
                            // Clearing the temp value stops an older value from surviving for a
                            // field the user has emptied.
                            widget.setTempValue("");
                            hasIncomplete = 1;
                            if (isSetErrorToWidget) {
                                et.setFocusable(true);
                                et.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveClicked);
                            }
                        } else {
                            if (widget.getValidationType().equals("email")) {
                                if (!AppUtil.isValidMail(et.getText().toString())) {
                                    // A failed isValidMail is still accepted when the field is
                                    // blank and optional. The blank test trims, so an optional
                                    // field of only spaces passes and is stored with its spaces.
                                    if (et.getText().toString().trim().equals("") && !widget.isMandatory()) {
                                        widget.setTempValue(et.getText().toString());
                                    } else {
                                        hasInvalid = 1;
                                        if (isSetErrorToWidget) {
                                            et.setFocusable(true);
                                            et.setError(getString(R.string.invalid_email));
                                        } else {
                                            formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                        }
                                    }
                                } else {
                                    widget.setTempValue(et.getText().toString());
                                }
                            } else if (widget.getValidationType().equals("phone")) {
                                // Trimming removes only outer spaces. " 12345 " counts as 5
                                // characters and fails; "98 765 43210" counts as 12 and passes.
                                // As in the email branch, an empty optional field is accepted
                                // and stored as typed.
                                int mobileLength = et.getText().toString().trim().length();
                                if ((mobileLength > 20 || mobileLength < 10) && (mobileLength != 0 || widget.isMandatory())) {
                                    hasInvalid = 1;
                                    if (isSetErrorToWidget) {
                                        et.setFocusable(true);
                                        et.setError("Invalid " + widget.getFieldDisplayName());
                                    } else {
                                        formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(), false, false);
                                    }
                                } else {
                                    widget.setTempValue(et.getText().toString());
                                }
                            } else {
                                // Any other validation type is stored exactly as typed, with no
                                // format check.
                                widget.setTempValue(et.getText().toString());
                            }
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;

                case "EditTextBox":
                    // EditTextBox widgets are drawn as EditTextFieldView wrappers, and the
                    // editable field inside them has the id cet.
                    EditText editTxt_et = (EditText) ((EditTextFieldView) containerLLView.findViewWithTag(widget.getWidgetOrder())).findViewById(R.id.cet);
                    // Mandatory, active widgets are checked here. All others take the entered text
                    // as typed.
                    if (widget.isMandatory() && widget.isActive()) {
                        // Unlike TextBox, emptiness here is judged after trimming, so a field of
                        // only spaces counts as empty.
                        if (editTxt_et.getText().toString().trim().length() == 0) {
                            hasIncomplete = 1;
                            if (isSetErrorToWidget) {
                                editTxt_et.setFocusable(true);
                                editTxt_et.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveClicked);
                            }
                        } else {
                            if (widget.getValidationType().equals("phone")) {
                                int mobileLength = editTxt_et.getText().toString().trim().length();
                                // Only mandatory, active, non-empty fields reach this phone check,
                                // so 10 to 20 trimmed characters are required: 10 and 20 pass,
                                // while 9 and 21 fail.
                                if (mobileLength >= 10 && mobileLength <= 20) {
                                    widget.setTempValue(editTxt_et.getText().toString());
                                } else {
                                    hasInvalid = 1;
                                    if (isSetErrorToWidget) {
                                        editTxt_et.setFocusable(true);
                                        editTxt_et.setError("Invalid " + widget.getFieldDisplayName());
                                    } else {
                                        formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(), false, false);
                                    }
                                }
                            } else {
                                widget.setTempValue(editTxt_et.getText().toString());
                            }
                        }
                    } else {
                        widget.setTempValue(editTxt_et.getText().toString());
                    }
                    break;

                case "TextAreaBig":
                    EditText etBig = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    // Optional TextAreaBig widgets take the entered text as typed. Inactive mandatory
                    // ones are not read, and their temp values stay as they were.
                    if (widget.isMandatory()) {
                        if (widget.isActive()) {
                            if (etBig.getText().toString().trim().length() == 0) {
                                hasIncomplete = 1;
                                // Clearing the temp value keeps an earlier value from being sent
                                // for a field that is now empty.
                                widget.setTempValue("");
                                if (isSetErrorToWidget) {
                                    etBig.setFocusable(true);
                                    etBig.setError(getString(R.string.field_cannot_empty));
                                } else {
                                    formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveClicked);
                                }
                            } else if (widget.getValidationType().equals("phone")) {
                                // Same 10 to 20 trimmed-length rule as the other phone checks,
                                // here applied only to mandatory, active, non-empty areas.
                                int mobileLength = etBig.getText().toString().trim().length();
                                if (mobileLength >= 10 && mobileLength <= 20) {
                                    widget.setTempValue(etBig.getText().toString());
                                } else {
                                    hasInvalid = 1;
                                    if (isSetErrorToWidget) {
                                        etBig.setFocusable(true);
                                        etBig.setError("Invalid " + widget.getFieldDisplayName());
                                    } else {
                                        formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(), false, false);
                                    }
                                }
                            } else {
                                widget.setTempValue(etBig.getText().toString());
                            }
                        }
                    } else {
                        widget.setTempValue(etBig.getText().toString());
                    }
                    break;


                case "Date":
                    DateTimeItemView dtView = (DateTimeItemView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    TextView date = (TextView) dtView.findViewById(R.id.datetv);
                    // When a child TextView is absent its part is null, and the join below then
                    // writes it as the text null.
                    String dateText = date != null ? date.getText().toString() : null;
                    TextView time = (TextView) dtView.findViewById(R.id.timetv);
                    String timeText = time != null ? time.getText().toString() : null;

                    // Joined as date, one space, then time. A mandatory widget with only one part
                    // set still passes, because the check below fails only when both parts are
                    // empty.
                    String dateString = dateText + " " + timeText;
                    if (widget.isMandatory()) {
                        // No isActive test and no inline error here: a mandatory date with both
                        // parts empty always raises the incomplete flag and shows a toast.
                        if (TextUtils.isEmpty(dateText) && TextUtils.isEmpty(timeText)) {
                            hasIncomplete = 1;
                            formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveClicked);
                        } else {
                            widget.setTempValue(dateString);
                        }
                    } else {
                        widget.setTempValue(dateString);
                    }
                    break;

                case "DropDown":
                    Spinner spinner = (Spinner) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    // The selected item's text is read with toString, and a mandatory, active
                    // dropdown counts as empty only when that text has length 0.
                    if (widget.isMandatory()) {
                        if (spinner.getSelectedItem().toString().length() == 0 && widget.isActive()) {
                            hasIncomplete = 1;
                            // The error goes on the selected row's view, cast to TextView, when
                            // the spinner has drawn one; otherwise a toast is shown.
                            // isSetErrorToWidget is not consulted.
                            if (spinner.getSelectedView() != null) {
                                ((TextView) spinner.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty)
                                        + " " + widget.getFieldDisplayName());
                            } else {
                                formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty)
                                        + " " + widget.getFieldDisplayName(), false, isSaveClicked);
                            }
                        } else {
                            widget.setTempValue(spinner.getSelectedItem().toString());
                        }
                    } else {
                        widget.setTempValue(spinner.getSelectedItem().toString());
                    }
                    break;

                case "Radio":
                    RadioGroup rg = (RadioGroup) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    // getCheckedRadioButtonId returns -1 when nothing is checked. findViewById
                    // finds no view for -1, so optionText stays null.
                    RadioButton rb = (RadioButton) rg.findViewById(rg.getCheckedRadioButtonId());
                    String optionText = rb != null ? rb.getText().toString() : null;

                    if (widget.isMandatory() && TextUtils.isEmpty(optionText) && widget.isActive()) {
                        hasIncomplete = 1;
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty)
                                + " " + widget.getFieldDisplayName(), false, isSaveClicked);
                        // The toast is shown in every failing case; the inline error, when asked
                        // for, always goes on the button with id 101.
                        if (isSetErrorToWidget) {
                            ((RadioButton) rg.findViewById(101))
                                    .setError(getString(R.string.radio_option_cannot_be_empty)
                                            + " " + widget.getFieldDisplayName());
                        }
                    } else {
                        // An optional group with nothing checked stores null as its temp value.
                        widget.setTempValue(optionText);
                    }
                    break;

                case "Checkbox":
                    // getWidgetValuesArray supplies the option texts that rebuild each CheckBox
                    // tag.
                    ArrayList<String> arrayList = widget.getWidgetValuesArray();
                    ArrayList<String> checkboxList = new ArrayList<>();
                    boolean isChecked = false;
                    for (String text : arrayList) {
                        // Each option's CheckBox is tagged with the option text, an underscore and
                        // the widget order, so option Yes on widget 5 has the tag Yes_5. Options
                        // with no view are skipped.
                        CheckBox cb = (CheckBox) containerLLView.findViewWithTag(text + "_" + widget.getWidgetOrder());
                        if (cb != null && cb.isChecked()) {
                            isChecked = true;
                            checkboxList.add(cb.getText().toString());
                        }
                    }
                    // With nothing ticked, the temp values are cleared. A
                    // mandatory, active checkbox with no tick is flagged only when
                    // isSetErrorToWidget is true, so save and page changes let it pass.
                    widget.setTempValues(checkboxList);
                    if (!isChecked && isSetErrorToWidget && widget.isMandatory() && widget.isActive()) {
                        // No checkbox Tick
                        hasInvalid = 1;
                        // Unlike the text widgets, this error is always a toast and is never set
                        // on a view.
                        Toast.makeText(this, getString(R.string.checkbox_error) + " : " + widget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // These checks run after each widget. A break here leaves the for loop, not the
            // switch, so later widgets are not read and keep their old temp values. For example,
            // on save a mandatory empty widget 2 gives INCOMPLETE_AND_SAVED, and a bad email at
            // widget 4 then gives INVALID and stops.
            if (isSaveClicked && hasInvalid == 1) {
                formStatus = FormStatus.INVALID;
                break;
            } else if (!isSaveClicked && (hasInvalid == 1 || hasIncomplete == 1)) {
                formStatus = FormStatus.INVALID;
                break;
            } else if (isSaveClicked && hasInvalid != 1 && hasIncomplete == 1) {
                formStatus = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        return formStatus;
    }

    /**
     * Save checks the page with toasts, and only a fully valid page goes on, even though prev and
     * next accept an incomplete one. It saves the page, then merges every page's snapshot and
     * requires all of them to be complete. After checking the size limit it stores the answer
     * string and finishes after one second.
     */
    private void handleSaveButtonClick() {
        FormStatus formStatus = handleFormValidation(true, false);
        if (formStatus == FormStatus.VALID_AND_SAVED) {
            // saveFormData gets isFromEdit here, while the page buttons always pass true.
            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);
            mTemplateBean.setStatus(formStatus);

            // The snapshot key joins form name, page number and a type suffix: form Survey on page
            // 2 of a building form gives Survey2_TEMPLATE_TEMP_BUILDING_DATA. The merge loops and
            // restore callbacks read these same keys, so the suffixes must stay in step across all
            // of them.
            if(feedbackFormType == "BUILDING_DETAILS"){
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                        "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
            } else if(feedbackFormType == "PLACE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                        "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
            } else if(feedbackFormType == "LOCATION_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                        "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
            } else if(feedbackFormType == "PLANNED_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                        "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
            } else if(feedbackFormType == "OFFICE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                        "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
            } else if(feedbackFormType == "CHANNEL_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                        "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
            } else if(feedbackFormType == "LEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                        "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
            } else if(feedbackFormType == "JIOLINKLEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                        "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", mTemplateBean);
            } else if(feedbackFormType == "FTTXLEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                        "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
            }

            // formPageNumber and tempName keep only the last incomplete page, because the loop
            // goes on after finding one.
            int formPageNumber = 0;
            // The current page's widgets are dropped here; the loop refills the list from the
            // snapshots, including the one just written for this page.
            mFormWidgetList.clear();
            String tempName = "";
            boolean isIncompletePageFound = false;
           FormTemplateResponse.FormTemplate templateTemp = null;

            // getStatus is called on each result without a null test, so every page from 1 to
            // getFormPages() must have a stored snapshot by the time this loop runs.
            for (int i = 1; i <= formObj.getFormPages(); i++) {
               if(feedbackFormType == "BUILDING_DETAILS"){
                   templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                           + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                } else if (feedbackFormType == "PLACE_DETAILS"){
                   templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                         + i + "_TEMPLATE_TEMP_PLACE_DATA");
               } else if(feedbackFormType == "LOCATION_DETAILS") {
                    templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                            + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                } else if(feedbackFormType == "PLANNED_DETAILS") {
                    templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                            + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                } else if(feedbackFormType == "OFFICE_DETAILS") {
                    templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                            + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                } else if(feedbackFormType == "CHANNEL_DETAILS") {
                    templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                            + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                } else if(feedbackFormType == "LEAD_DETAILS") {
                    templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                            + i + "_TEMPLATE_TEMP_LEAD_DATA");
                } else if(feedbackFormType == "JIOLINKLEAD_DETAILS") {
                    templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                            + i + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                } else if(feedbackFormType == "FTTXLEAD_DETAILS") {
                    templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                            + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                }

                // Only snapshots stored as VALID_AND_SAVED are merged; any other stored status
                // marks that page as incomplete.
                if(templateTemp.getStatus()== FormStatus.VALID_AND_SAVED){
                    ArrayList<FormWidget> tempFormList = new ArrayList<>();
                    if(i==1){
                        // For first page, no need to change widget order
                        tempFormList.addAll(templateTemp.getWidgets());
                    } else {
                        // For pages after the first, widget orders are rewritten as consecutive
                        // numbers following the pages merged before them. The new orders are
                        // written into the snapshot's own widget objects.
                        int widgetListSize = mFormWidgetList.size() + 1;
                        // Example: if page 1 merged 5 widgets, page 2's widgets become 6, 7 and 8,
                        // and page 3 continues from 9.
                        for(FormWidget widget : templateTemp.getWidgets()) {
                            widget.setWidgetOrder(widgetListSize);
                            widgetListSize++;
                        }
                        tempFormList.addAll(templateTemp.getWidgets());
                    }

                    mFormWidgetList.addAll(tempFormList);
                } else {
                    formPageNumber = i;
                    tempName = templateTemp.getTemplateName() + " is incomplete";
                    isIncompletePageFound = true;
                }
            }

            // One incomplete page blocks the save. The dialog names the last incomplete page found
            // and opens that page once it is dismissed.
            if(isIncompletePageFound){
                showIncompleteFormErrorMessage(tempName, formPageNumber);
                return;
            }

            // Collect the form data as key/value pairs and store it in SharedPref
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The first entry pairs the business-type key with the form's display name.
            // LinkedHashMap keeps insertion order, so two widgets with the same display name share
            // one entry: the later value sits in the earlier position.
            map.put(getString(R.string.key_business_type), formObj.getDisplayName());

            for (FormWidget widget : mFormWidgetList) {
                if (widget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                    try {
                        ArrayList<String> tempValues = widget.getTempValues();
                        StringBuilder checkBoxValue = null;
                        if (tempValues != null && tempValues.size() > 0) {
                            checkBoxValue = new StringBuilder();

                            for (String value : tempValues) {
                                checkBoxValue.append(value);
                                checkBoxValue.append(",");
                            }
                        }
                        if(checkBoxValue != null ) {
                            // Options are joined with commas and the trailing one is cut: ticked
                            // options A and B build A,B, and the cut leaves A,B. With nothing
                            // ticked, the value is empty.
                            map.put(widget.getFieldDisplayName(), checkBoxValue.toString().substring(0, checkBoxValue.length() - 1));
                        } else {
                            map.put(widget.getFieldDisplayName(), "");
                        }
                    }catch (Exception e){
                        FileLogger.error(TAG,"Exception is "+e,true);
                    }
                } else {
                    // Null or empty temp values, such as an optional radio with nothing checked,
                    // are written as empty strings.
                    if (TextUtils.isEmpty(widget.getTempValue())) {
                        map.put(widget.getFieldDisplayName(), "");
                    } else {
                        map.put(widget.getFieldDisplayName(), widget.getTempValue());
                    }
                }
            }

            // convertFormDataInKeyValuePair turns the ordered map into the one string that is both
            // size-checked and stored.
            String outString = AppUtil.convertFormDataInKeyValuePair(map);

            // The whole string is measured against the limit stored in SPref. When it is longer,
            // nothing is stored and the activity stays open.
            if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                return;
            }

            // Stored under the form type, a dash and the display name, such as
            // OFFICE_DETAILS-Retail. Submit's gather step reads the other forms' strings back with
            // the same key pattern.
            SPref.setString(feedbackFormType + "-"
                    + formObj.getDisplayName(), outString);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            // Disabling save stops a second tap during the one-second delay before finish.
            saveButton.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } else {
            // Reached for both INVALID and INCOMPLETE_AND_SAVED.
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Submit checks the page with inline errors, so any missing or bad field stops it. On a valid
     * page it stores the page snapshot and, beyond page 1, merges every page as save does. It then
     * builds the answer string and checks the stored location and the size limit. Finally it
     * either hands off to save or opens the confirm dialog. With isFromSaveBtn true, it stores the
     * string and runs handleSaveButtonClick, which validates the page again.
     */
    private void handleSubmitButtonClick(final boolean isFromSaveBtn) {
        FormStatus formStatus = handleFormValidation(false, true);
        // The status is written to the bean before the check, so a failing page's template carries
        // INVALID even though no snapshot is written for it.
        mTemplateBean.setStatus(formStatus);
        if (formStatus == FormStatus.VALID_AND_SAVED) {
            mTemplateBean.setStatus(formStatus);
            // setWidgets puts the list just read from the screen into the bean, so the snapshot
            // below holds this page's temp values.
            mTemplateBean.setWidgets(mFormWidgetList);
            // On page 1 no merge happens, so the answer string holds only page 1's widgets. Submit
            // can show on page 1 when the form has one page or when option 102 is chosen.
            if(formIndex == 1){
                if(feedbackFormType == "BUILDING_DETAILS"){
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                            "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
                } else if(feedbackFormType == "PLACE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                            "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                } else if(feedbackFormType == "LOCATION_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                            "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                } else if(feedbackFormType == "PLANNED_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                            "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
                } else if(feedbackFormType == "OFFICE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                            "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
                } else if(feedbackFormType == "CHANNEL_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                            "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                } else if(feedbackFormType == "LEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                            "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                } else if(feedbackFormType == "JIOLINKLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                            "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", mTemplateBean);
                } else if(feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                            "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
                }
            } else {
               if(feedbackFormType == "BUILDING_DETAILS"){
                   SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                           "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
               } else if(feedbackFormType == "PLACE_DETAILS"){
                   SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                           "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
               } else if(feedbackFormType == "LOCATION_DETAILS"){
                   SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                           "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
               } else if(feedbackFormType == "PLANNED_DETAILS"){
                   SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                           "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
               } else if(feedbackFormType == "OFFICE_DETAILS") {
                   SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                           "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
               } else if(feedbackFormType == "CHANNEL_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                        "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                } else if(feedbackFormType == "LEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                            "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                } else if(feedbackFormType == "JIOLINKLEAD_DETAILS") {
                   SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                           "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", mTemplateBean);
               } else if(feedbackFormType == "FTTXLEAD_DETAILS") {
                   SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +
                           "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
               }

                // Same merge as in save: every page must be VALID_AND_SAVED, and later pages are
                // renumbered after the earlier ones.
                int formPageNumber = 0;
                mFormWidgetList.clear();
                String tempName = "";
                boolean isIncompletePageFound = false;
                FormTemplateResponse.FormTemplate templateTemp = null;

                for (int i = 1; i <= formObj.getFormPages(); i++) {
                   if(feedbackFormType == "BUILDING_DETAILS"){
                       templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                               + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                   } else if (feedbackFormType == "PLACE_DETAILS"){
                       templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                               + i + "_TEMPLATE_TEMP_PLACE_DATA");
                   } else if(feedbackFormType == "LOCATION_DETAILS") {
                        templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                                + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                    } else if(feedbackFormType == "PLANNED_DETAILS") {
                        templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                                + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                    } else if(feedbackFormType == "OFFICE_DETAILS") {
                        templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                                + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                    } else if(feedbackFormType == "CHANNEL_DETAILS") {
                        templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                                + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                    } else if(feedbackFormType == "LEAD_DETAILS") {
                        templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                                + i + "_TEMPLATE_TEMP_LEAD_DATA");
                    } else if(feedbackFormType == "JIOLINKLEAD_DETAILS") {
                        templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                                + i + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                    } else if(feedbackFormType == "FTTXLEAD_DETAILS") {
                        templateTemp = SPref.getFormTemplateTempData(formObj.getFormName()
                                + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                    }

                    if(templateTemp.getStatus()== FormStatus.VALID_AND_SAVED){
                        ArrayList<FormWidget> tempFormList = new ArrayList<>();
                        if(i==1){
                            // For first page, no need to change widget order
                            tempFormList.addAll(templateTemp.getWidgets());
                        } else {
                            int widgetListSize = mFormWidgetList.size() + 1;
                            for(FormWidget widget : templateTemp.getWidgets()) {
                                widget.setWidgetOrder(widgetListSize);
                                widgetListSize++;
                            }
                            tempFormList.addAll(templateTemp.getWidgets());
                        }

                        mFormWidgetList.addAll(tempFormList);
                    } else {
                        formPageNumber = i;
                        tempName = templateTemp.getTemplateName() + " is incomplete";
                        isIncompletePageFound = true;
                    }
                }

                // Returns with mFormWidgetList still holding the merged widgets of the complete
                // pages, until the dialog's showForm reloads the page.
                if(isIncompletePageFound){
                    showIncompleteFormErrorMessage(tempName, formPageNumber);
                    return;
                }
            }
            // From here on, submit builds the map exactly as save does.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(getString(R.string.key_business_type), formObj.getDisplayName());

            for (FormWidget widget : mFormWidgetList) {
                if (widget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                    try {
                        ArrayList<String> tempValues = widget.getTempValues();
                        StringBuilder checkBoxValue = null;
                        if (tempValues != null && tempValues.size() > 0) {
                            checkBoxValue = new StringBuilder();
                            for (String value : tempValues) {
                                checkBoxValue.append(value);
                                checkBoxValue.append(",");
                            }
                        }
                        if (checkBoxValue != null) {
                            map.put(widget.getFieldDisplayName(), checkBoxValue.toString().substring(0, checkBoxValue.length() - 1));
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
                        map.put(widget.getFieldDisplayName(), widget.getTempValue());
                    }
                }
            }

            // Read before the validity check and captured as finals, so the confirm callbacks send
            // these same coordinates.
            final double lat = SPref.getLastLatitude();
            final double lng = SPref.getLastLongitude();

            // A failed checkLastLocationValidity stops the submit before the string is built, so
            // nothing is stored.
            if (!AppUtil.checkLastLocationValidity()) {
                showLastLocationInvalidMessageToast(this, true);
                return;
            }
            final String outString  = AppUtil.convertFormDataInKeyValuePair(map);

            if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                return;
            }

            // Only this branch skips the confirm dialog. It writes the string first and then lets
            // handleSaveButtonClick run its own checks and merge.
            if(isFromSaveBtn){
                SPref.setString(feedbackFormType + "-"
                        + formObj.getDisplayName(), outString);
                handleSaveButtonClick();
            } else {
                // showFormSubmitConfirmAlert gets three listeners. In the order passed, the first
                // stores this form and returns to the caller with KEY_MORE_FLAG set, the second
                // sends all stored forms of this type in a check-out, and the third restores the
                // current page's widgets. Each dismisses the dialog only when the clicked view's
                // tag is that Dialog.
                AppUtil.showFormSubmitConfirmAlert(this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SPref.setString(feedbackFormType + "-"
                                        + formObj.getDisplayName(), outString);
                                // An edited form is already in the -val list, so only new forms
                                // are added. An empty list becomes Retail, and after the next form
                                // Retail,Office.
                                if (!isFromEdit) {
                                    String key = SPref.getString(feedbackFormType + "-val");
                                    StringBuilder sb = new StringBuilder(key);
                                    if (!sb.toString().equals("")) {
                                        sb.append(",");
                                    }
                                    sb.append(formObj.getDisplayName());
                                    SPref.setString(feedbackFormType + "-val", sb.toString());
                                }

                                Intent resultIntent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("KEY_MORE_FLAG", true);
                                bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);
                                // The entity goes back under a key chosen by poB's type, and a poB
                                // of any other type adds no entity. placeX, locationX and
                                // storeInfo are checked only when poB is null.
                                if (poB != null) {
                                    if (poB.getType() == 1) {
                                        bundle.putSerializable("CHANNEL_OBJ", poB);
                                    } else if (poB.getType() == 3) {
                                        bundle.putSerializable("OFFICE_OBJ", poB);
                                    } else if (poB.getType() == 8) {
                                        bundle.putSerializable("BUILDING_OBJ", poB);
                                    } else if (poB.getType() == 4) {
                                        bundle.putSerializable("LEAD_OBJ", poB);
                                    } else if (poB.getType() == 15) {
                                        bundle.putSerializable("JIOLINKLEAD_OBJ", poB);
                                    } else if (poB.getType() == 9) {
                                        bundle.putSerializable("FTTXLEAD_OBJ", poB);
                                    }
                                } else if (placeX != null) {
                                    bundle.putSerializable("PLACE_OBJ", placeX);
                                } else if (locationX != null) {
                                    bundle.putSerializable("LOCATION_OBJ", locationX);
                                } else if (storeInfo != null) {
                                    bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                                }
                                if (view.getTag() != null) {
                                    if (view.getTag() instanceof Dialog) {
                                        ((Dialog) view.getTag()).dismiss();
                                    }
                                }
                                resultIntent.putExtras(bundle);
                                // The result holds only the type, the flag and the entity; the
                                // answers themselves were written to SPref above.
                                setResult(AppConstants.FORM_MORE_RESPONSE_CODE, resultIntent);
                                finish();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Gathers every stored form of this type into one string joined by
                                // ~, with this form's fresh string first.
                                String key = SPref.getString(feedbackFormType +
                                        "-val");
                                // Example: the list Retail,Office while submitting Office gives
                                // the Office string, then ~, then the stored Retail string.
                                String[] parts = key.split(",");
                                StringBuilder finalString = new StringBuilder(outString);
                                for (int j = 0; j < parts.length; j++) {
                                    if (parts[j].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                    finalString.append("~");
                                    finalString.append(SPref.getString(feedbackFormType + "-" + parts[j]));
                                }
                                String tempStr = finalString.toString();
                                // An empty -val list splits into one empty name. That appends ~
                                // and the string stored under the type plus a dash alone. When
                                // that string is empty the result ends in ~, which this single cut
                                // removes: out~ becomes out.
                                if (tempStr.charAt(tempStr.length() - 1) == '~') {
                                    tempStr = tempStr.substring(0, tempStr.length() - 1);
                                }
                                // Planned-beat forms check out against storeInfo; all other types
                                // go through checkOutSelfBeat with the entity chosen below.
                                if (feedbackFormType == "PLANNED_DETAILS") {
                                    formUtil.checkOutPlannedBeat(storeInfo, tempStr, lat, lng);
                                } else {
                                    // Check out the self beat with the collected form data
                                    BaseBean baseBean = null;
                                    if (poB != null) {
                                        // poB is used only for types 1, 3, 4, 15, 8 and 9. Any
                                        // other type leaves baseBean null.
                                        if (poB.getType() == 1 ||
                                                poB.getType() == 9 ||
                                                poB.getType() == 3 ||
                                                poB.getType() == 4 ||
                                                poB.getType() == 15 ||
                                                poB.getType() == 8) {
                                            baseBean = poB;
                                        }
                                    } else if (placeX != null) {
                                        baseBean = placeX;
                                    } else if (locationX != null) {
                                        baseBean = locationX;
                                    } else if (storeInfo != null) {
                                        baseBean = storeInfo;
                                    }

                                    // lat and lng are the values read before the confirm dialog
                                    // opened.
                                    int checkOutStatus = formUtil.checkOutSelfBeat(JioLinkBusinessFormActivity.this, tempStr, lat, lng, baseBean);
                                    // Unless checkOutSelfBeat returns 101, a page after the first
                                    // gets its own widgets back from its snapshot. This undoes the
                                    // merge so the list again matches the views on screen.
                                    if (checkOutStatus != 101) {
                                        if (formIndex != 1) {

                                            if (feedbackFormType == "CHANNEL_DETAILS") {
                                                FormTemplateResponse.FormTemplate tempForm = SPref
                                                        .getFormTemplateTempData(formObj.getFormName() + formIndex
                                                                + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(tempForm.getWidgets());
                                            } else if (feedbackFormType == "PLANNED_DETAILS") {
                                                FormTemplateResponse.FormTemplate tempForm = SPref
                                                        .getFormTemplateTempData(formObj.getFormName() + formIndex
                                                                + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(tempForm.getWidgets());
                                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                                FormTemplateResponse.FormTemplate tempForm = SPref
                                                        .getFormTemplateTempData(formObj.getFormName() + formIndex
                                                                + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(tempForm.getWidgets());
                                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                                FormTemplateResponse.FormTemplate tempForm = SPref
                                                        .getFormTemplateTempData(formObj.getFormName() + formIndex
                                                                + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(tempForm.getWidgets());
                                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                                FormTemplateResponse.FormTemplate tempForm = SPref
                                                        .getFormTemplateTempData(formObj.getFormName() + formIndex
                                                                + "_TEMPLATE_TEMP_PLACE_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(tempForm.getWidgets());
                                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                                FormTemplateResponse.FormTemplate tempForm = SPref
                                                        .getFormTemplateTempData(formObj.getFormName() + formIndex
                                                                + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(tempForm.getWidgets());
                                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                                FormTemplateResponse.FormTemplate tempForm = SPref
                                                        .getFormTemplateTempData(formObj.getFormName() + formIndex
                                                                + "_TEMPLATE_TEMP_LEAD_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(tempForm.getWidgets());
                                            }else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                                FormTemplateResponse.FormTemplate tempForm = SPref
                                                        .getFormTemplateTempData(formObj.getFormName() + formIndex
                                                                + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(tempForm.getWidgets());
                                            }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                FormTemplateResponse.FormTemplate tempForm = SPref
                                                        .getFormTemplateTempData(formObj.getFormName() + formIndex
                                                                + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(tempForm.getWidgets());
                                            }

                                            // Keeps the template bean's widgets in step with the
                                            // restored list.
                                            mTemplateBean.setWidgets(mFormWidgetList);
                                        }
                                    }
                                }
                                if (view.getTag() != null) {
                                    if (view.getTag() instanceof Dialog) {
                                        ((Dialog) view.getTag()).dismiss();
                                    }
                                }
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Third listener: reloads the current page's snapshot into the
                                // list on every page, including page 1, where submit did not
                                // merge.
                                if (feedbackFormType == "CHANNEL_DETAILS") {
                                    FormTemplateResponse.FormTemplate tempForm = SPref
                                            .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(tempForm.getWidgets());
                                } else if (feedbackFormType == "PLANNED_DETAILS") {
                                    FormTemplateResponse.FormTemplate tempForm = SPref
                                            .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(tempForm.getWidgets());
                                } else if (feedbackFormType == "OFFICE_DETAILS") {
                                    FormTemplateResponse.FormTemplate tempForm = SPref
                                            .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(tempForm.getWidgets());
                                } else if (feedbackFormType == "BUILDING_DETAILS") {
                                    FormTemplateResponse.FormTemplate tempForm = SPref
                                            .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(tempForm.getWidgets());
                                } else if (feedbackFormType == "PLACE_DETAILS") {
                                    FormTemplateResponse.FormTemplate tempForm = SPref
                                            .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(tempForm.getWidgets());
                                } else if (feedbackFormType == "LOCATION_DETAILS") {
                                    FormTemplateResponse.FormTemplate tempForm = SPref
                                            .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(tempForm.getWidgets());
                                } else if (feedbackFormType == "LEAD_DETAILS") {
                                    FormTemplateResponse.FormTemplate tempForm = SPref
                                            .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(tempForm.getWidgets());
                                }else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                    FormTemplateResponse.FormTemplate tempForm = SPref
                                            .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(tempForm.getWidgets());
                                }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                    FormTemplateResponse.FormTemplate tempForm = SPref
                                            .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(tempForm.getWidgets());
                                }

                                // Keeps the template bean's widgets in step with the restored list
                                // before the dialog closes.
                                mTemplateBean.setWidgets(mFormWidgetList);
                                if (view.getTag() != null) {
                                    if (view.getTag() instanceof Dialog) {
                                        ((Dialog) view.getTag()).dismiss();
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Builds the page container, finds the buttons and icon views, draws the first page and then
     * attaches the listeners. showForm needs formUtil, formObj and formIndex, so onCreate calls
     * this last.
     */
    private void initCreate() {
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);

        // The container is built in code so showForm can clear it and add it back to scrollView on
        // every page change.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(params);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources()
                .getColor(R.color.alert_white_bg));

        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);

        info = (TextView)findViewById(R.id.info);
        // info and close show glyphs from the icon typeface, so their text comes from icon string
        // resources.
        info.setTypeface(AppUtil.getIcomoonTypeface(JioLinkBusinessFormActivity.this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);

        close = (TextView)findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(JioLinkBusinessFormActivity.this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        // The first page is drawn before the button listeners are set. info gets its listener
        // inside showForm, because that listener needs the loaded template.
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
            public void onClick(View view) {
                // Leaves at once when the current page is saved and shows the exit warning
                // otherwise; onBackPressed follows the same rule.
                if (formUtil.isCurrentPageSaved()){
                    formUtil.backButtonClick();
                } else {
                    formUtil.showExitWarning();
                }
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page changes validate with toasts and accept an incomplete page. The user can
                // move on with mandatory fields empty, but not with a bad email or phone.
                FormStatus status = handleFormValidation(true, false);

                if (status == FormStatus.INCOMPLETE_AND_SAVED || status == FormStatus.VALID_AND_SAVED) {
                    // The page's data is saved before formIndex changes, with true passed where
                    // save passes isFromEdit.
                    formUtil.saveFormData(status, mFormWidgetList, true);
                    formIndex--;
                    // changeFormData must move formUtil to the new page before showForm runs,
                    // because showForm asks formUtil for the page's template.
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
                FormStatus status = handleFormValidation(true, false);

                if (status == FormStatus.INCOMPLETE_AND_SAVED || status == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(status, mFormWidgetList, true);
                    // Same steps as prev, one page forward.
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
     * Clears the container and sets the buttons for the page's position. It then loads the page's
     * template from formUtil and draws its widgets. Page 1 also gets prefilled lead fields and a
     * lead-validity radio that drives the spinner and buttons. The filled container goes back into
     * scrollView as its only child.
     */
    private void showForm() {
        // removeAllViewsInLayout drops the old page's views without requesting a layout pass, and
        // invalidate then asks for a redraw.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(View.FOCUS_UP);
        // Before the page-1 radio rules below, a three-page form gives: page 1 next only, page 2
        // prev and next, page 3 prev with save and submit, or with save alone when isFormsOnly.
        if (formIndex == 1) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
        if (formIndex == formObj.getFormPages()) {
            nextButton.setVisibility(View.GONE);
            if(!isFormsOnly){
                submitButton.setVisibility(View.VISIBLE);
            }else {
                submitButton.setVisibility(View.GONE);
            }
            saveButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

        // The template follows the page last set by changeFormData. A null result leaves the
        // container cleared and shows a toast.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);

        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            // The listener reads mTemplateBean when tapped, so it shows the info of whichever page
            // is loaded at that moment.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.infoAlertDialog(JioLinkBusinessFormActivity.this, mTemplateBean.getFormInfo());
                }
            });

            // Runs before the sort and before createDynamicWidget draws from the list.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            ((TextView) JioLinkBusinessFormActivity.this.findViewById(R.id.form_template_name_tv))
                    .setText(mTemplateBean.getTemplateName());
            // Widgets are sorted by FormWidget's own ordering before drawing. The index lookups
            // below, such as get(7), depend on this sorted order.
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
            // This block runs on page 1 of every form type. Each page-1 template therefore needs a
            // RadioGroup tagged 7 with buttons 101 and 102, a label tagged tv_8 and a Spinner
            // tagged 8. The TextViews tagged 1 to 6 are used only by lead forms.
            if(formIndex==1) {
                // The six lead fields are found by their order tags and cast to TextView, which
                // EditText also is.
                TextView plc_code = (TextView) containerLLView.findViewWithTag(1);
                TextView name = (TextView) containerLLView.findViewWithTag(2);
                TextView email = (TextView) containerLLView.findViewWithTag(3);
                TextView mobile = (TextView) containerLLView.findViewWithTag(4);

                TextView pincode = (TextView) containerLLView.findViewWithTag(5);
                TextView address = (TextView) containerLLView.findViewWithTag(6);
                // Only lead forms are prefilled, and only with non-empty values from poB, so a
                // blank poB field leaves the drawn value in place. Tag 1 receives the shop contact
                // name.
                if (feedbackFormType == "LEAD_DETAILS") {
                    if (!TextUtils.isEmpty(poB.getShopContactName()))
                        plc_code.setText(poB.getShopContactName());
                    if (!TextUtils.isEmpty(poB.getFirst_name()))
                        name.setText(poB.getFirst_name());
                    if (!TextUtils.isEmpty(poB.getEmail()))
                        email.setText(poB.getEmail());
                    if (!TextUtils.isEmpty(poB.getMobile()))
                        mobile.setText(poB.getMobile());
                    if (!TextUtils.isEmpty(poB.getPincode()))
                        pincode.setText(poB.getPincode());
                    if (!TextUtils.isEmpty(poB.getFullAddress()))
                        address.setText(poB.getFullAddress());
                }

                RadioGroup radioGroup = (RadioGroup) containerLLView.findViewWithTag(7);
                // Checked states are read after createDynamicWidget, so the layout below follows
                // whichever option the drawn page shows.
                boolean yesRadio = ((RadioButton) radioGroup.findViewById(101)).isChecked();
                boolean noRadio = ((RadioButton) radioGroup.findViewById(102)).isChecked();

                final RadioGroup leadValidity = radioGroup;
                final TextView reasonInvalidLabel = (TextView) containerLLView.findViewWithTag("tv_8");
                final Spinner reasonInvalidSpinner = (Spinner) containerLLView.findViewWithTag(8);
                // With option 101 checked, the spinner is hidden and not mandatory, and save and
                // next are shown. With 102 checked, the spinner is shown and mandatory, and only
                // submit is shown, or only save when isFormsOnly. With neither checked, the page
                // acts as with 101. These settings override the last-page rules above.
                if (yesRadio) {
                    saveButton.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                    reasonInvalidSpinner.setVisibility(View.GONE);
                    reasonInvalidLabel.setVisibility(View.GONE);
                    // get(7) is the eighth widget of the sorted list; its mandatory flag decides
                    // whether handleFormValidation lets the spinner stay empty.
                    mFormWidgetList.get(7).setMandatory(false);
                } else if (noRadio) {
                    saveButton.setVisibility(isFormsOnly ? View.VISIBLE : View.GONE);
                    submitButton.setVisibility(isFormsOnly ? View.GONE : View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                    reasonInvalidSpinner.setVisibility(View.VISIBLE);
                    reasonInvalidLabel.setVisibility(View.VISIBLE);
                    mFormWidgetList.get(7).setMandatory(true);
                } else {
                    saveButton.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                    reasonInvalidSpinner.setVisibility(View.GONE);
                    reasonInvalidLabel.setVisibility(View.GONE);
                    mFormWidgetList.get(7).setMandatory(false);
                }

                // Taps repeat the initial layout for the chosen option, so the buttons and spinner
                // follow the radio without a redraw.
                leadValidity.findViewById(101).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((RadioButton) leadValidity.findViewById(101)).setChecked(true);
                        reasonInvalidSpinner.setVisibility(View.GONE);
                        reasonInvalidLabel.setVisibility(View.GONE);
                        mFormWidgetList.get(7).setMandatory(false);
                        saveButton.setVisibility(View.VISIBLE);
                        submitButton.setVisibility(View.GONE);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                });
                leadValidity.findViewById(102).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((RadioButton) leadValidity.findViewById(102)).setChecked(true);
                        reasonInvalidSpinner.setVisibility(View.VISIBLE);
                        reasonInvalidLabel.setVisibility(View.VISIBLE);
                        mFormWidgetList.get(7).setMandatory(true);
                        saveButton.setVisibility(View.GONE);
                        // As in the initial state above, isFormsOnly keeps submit hidden and shows
                        // save instead.
                        if(!isFormsOnly) {
                            submitButton.setVisibility(View.VISIBLE);
                        }else {
                            saveButton.setVisibility(View.VISIBLE);
                        }

                        nextButton.setVisibility(View.GONE);
                    }
                });
            }
            // A ScrollView takes only one direct child, and the container may still be attached
            // from the last page, so it is removed before being added again.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Shows an error dialog with the given text. Dismissing it through its button moves formIndex
     * to the given page, moves formUtil there and redraws. The page change happens only when the
     * clicked view's tag is the Dialog.
     */
    private void showIncompleteFormErrorMessage(String errorMsg, final int formPageNumber){
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                errorMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            if (v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                                // formIndex changes only after the dialog is dismissed; formUtil
                                // then follows, and showForm draws that page.
                                formIndex = formPageNumber;
                                formUtil.changeFormData(formIndex);
                                showForm();
                            }
                        }
                    }
                }, null, true);
    }

    /**
     * Handles engine responses by event id; data must be an ApiPacket. Null data only dismisses
     * the progress dialog and shows a toast. Any exception in the cases dismisses the progress
     * dialog and prints the stack trace, so a failed cast or a null field ends the handling there.
     */
    @Override
    public void handleEvent(final int eventId, Object data) {
        // The base class sees every event first.
        super.handleEvent(eventId, data);
        try {
            if (data == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
                return;
            }
            final ApiPacket packet = (ApiPacket) data;
            // Every non-null response goes through the slow-network and app-version checks before
            // its case runs.
            showNetworkSlowMessage(packet.requestTime);
            checkAppUpdatedVersion(this, packet);

            switch (eventId) {
                // Planned beat check-out response
                case 9: {
                    dismissProgressDialogue();
                    ReminderValidityResponse respBean = (ReminderValidityResponse) packet.respBean;
                    int status = respBean.getStatus();
                    switch (status) {
                        // Status 5050 keeps the form open. The dialog shows the last stored
                        // coordinates and the employee ID, and only its yes button retries through
                        // checkOutPlannedBeatWithPreviousData.
                        case 5050:
                            final Dialog dialogSndCheck = new Dialog(JioLinkBusinessFormActivity.this);
                            dialogSndCheck.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogSndCheck.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialogSndCheck.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialogSndCheck.setContentView(R.layout.dialog_sndchck);
                            dialogSndCheck.setCanceledOnTouchOutside(false);
                            dialogSndCheck.setCancelable(true);

                            double lat;
                            double lng;
                            lat = SPref.getLastLatitude();
                            lng = SPref.getLastLongitude();
                            String msg = "Check in/out from \"" + lat + "," + lng +
                                    "\" \nby " + SPref.getString("EMPLOYEE_ID")
                                    + "  \nis from outside JC/JP boundary. \n\nFor this check in/out" +
                                    "\n1. Attendance will not be captured\n" +
                                    "2. Claim will not be allowed for travel done\n\n" +
                                    "Are you sure you want to continue  ?";


                            ((TextView) dialogSndCheck.findViewById(R.id.msg)).setText(msg);

                            dialogSndCheck.show();

                            dialogSndCheck.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogSndCheck.dismiss();
                                    formUtil.checkOutPlannedBeatWithPreviousData();
                                }
                            });

                            dialogSndCheck.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogSndCheck.dismiss();
                                }
                            });
                            break;
                        // Any other status clears this type's stored form data and returns the
                        // whole packet to the caller under KEY_CHECK_OUT_RESPONSE_FROM_FORM.
                        default:
                            AppUtil.clearFormData(feedbackFormType);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            Bundle bundle = new Bundle();
                            // The reminder visit count in SPref goes up by one, say from 3 to 4,
                            // only when the result is flagged valid for a reminder.
                            if (respBean != null && respBean.getResult() != null && respBean.getResult().getIsValidForReminder() == 1) {
                                int newCount =
                                        SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", newCount);
                            }
                            bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();
                            break;

                    }
                }
                break;
                // Unified location lookup response
                case 22: {
                    dismissProgressDialogue();

                    int respcode = packet.respcode;
                    if (respcode == 100) {
                        LocationStatusResponse bean = (LocationStatusResponse) packet.respBean;
                        if (bean != null && bean.getResult() != null) {
                            if (bean.getResult().getLocation() != null) {
                                GeoLocation loc = bean.getResult().getLocation();
                                double lat = loc.getLat();
                                double lng = loc.getLng();
                                // A location of exactly 0,0 is reported as not found, the same as
                                // a missing location.
                                if (lat == 0 && lng == 0) {
                                    CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                                } else {
                                    CustomToast.showToast(this, getString(R.string.unified_loc_found));
                                }
                            } else {
                                CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                            }
                        } else {
                            CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                        }
                    } else {
                        // Any respcode other than 100 goes to checkResponse with an empty message.
                        checkResponse(respcode, "", false);
                    }
                }
                break;

                // Self beat check-out response
                case 142: {
                    // Restore the current page's widgets from the saved template data
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate tempForm = SPref
                                .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempForm.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate tempForm = SPref
                                .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempForm.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate tempForm = SPref
                                .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempForm.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate tempForm = SPref
                                .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempForm.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate tempForm = SPref
                                .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempForm.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate tempForm = SPref
                                .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempForm.getWidgets());
                    } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate tempForm = SPref
                                .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempForm.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate tempForm = SPref
                                .getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempForm.getWidgets());
                    }
                    // Keeps mTemplateBean's widgets in step with the restored list.
                    mTemplateBean.setWidgets(mFormWidgetList);

                    ReminderResponse respBean;
                    if (packet.respcode == 100) {
                        respBean = (ReminderResponse) packet.respBean;
                        if (respBean.getStatus() == 5001) {

                            // The self counter gets the form type before any image work starts.
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);

                            int reportId = respBean.getResult().getReportId();
                            // Count this visit towards the reminder when the result is valid for it
                            if (respBean.getResult().getIsValidForReminder() == 1) {
                                int newCount =
                                        SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", newCount);
                            }
                            // The request always carries the report id from the response. Note,
                            // path, type and Base64 content are filled only when a stored image
                            // with a path is found for that report.
                            ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
                            imageUploadRequest.setReportId(reportId);
                            String loc_img_file_path = null;
                            String loc_img_file_note = null;

                            // Each type marks its image rows with its own numeric code and entity
                            // id, clears its saved entity details, and looks up the stored image
                            // with the same code and id. Place forms use the place id, location
                            // forms an empty id, and the poB forms the partner id. Planned-beat
                            // forms match none of these branches, so the path stays null.
                            if(feedbackFormType == "PLACE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil
                                        .getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                                if(selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null){
                                    loc_img_file_path = selfReportInImageBean.getImagePath();
                                    loc_img_file_note = selfReportInImageBean.getNote();

                                    imageUploadRequest.setImageNote(loc_img_file_note);
                                    imageUploadRequest.setLocalImagePath(loc_img_file_path);
                                    imageUploadRequest.setImageType(selfReportInImageBean.getImageType());
                                    // createBase64FromFile reads the image at the stored path into
                                    // the request's image stream.
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(
                                            selfReportInImageBean.getImagePath()));
                                }
                            }  else if(feedbackFormType == "LOCATION_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                BeatImage selfReportOutImageBean = formUtil
                                        .getSelfReportInImageBean(reportId, "", 8);
                                if(selfReportOutImageBean != null && selfReportOutImageBean.getImagePath() != null){
                                    loc_img_file_path = selfReportOutImageBean.getImagePath();
                                    loc_img_file_note = selfReportOutImageBean.getNote();

                                    imageUploadRequest.setImageNote(loc_img_file_note);
                                    imageUploadRequest.setLocalImagePath(loc_img_file_path);
                                    imageUploadRequest.setImageType(selfReportOutImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(
                                            selfReportOutImageBean.getImagePath()));
                                }
                            } else if(feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                BeatImage pobOutImageBean = formUtil
                                        .getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);
                                if(pobOutImageBean != null && pobOutImageBean.getImagePath() != null){
                                    loc_img_file_path = pobOutImageBean.getImagePath();
                                    loc_img_file_note = pobOutImageBean.getNote();

                                    imageUploadRequest.setImageNote(loc_img_file_note);
                                    imageUploadRequest.setLocalImagePath(loc_img_file_path);
                                    imageUploadRequest.setImageType(pobOutImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(
                                            pobOutImageBean.getImagePath()));
                                }
                            } else if(feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3,
                                        reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                BeatImage selfReportOutImageBean = formUtil
                                        .getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);
                                if(selfReportOutImageBean != null && selfReportOutImageBean.getImagePath() != null){
                                    loc_img_file_path = selfReportOutImageBean.getImagePath();
                                    loc_img_file_note = selfReportOutImageBean.getNote();

                                    imageUploadRequest.setImageNote(loc_img_file_note);
                                    imageUploadRequest.setLocalImagePath(loc_img_file_path);
                                    imageUploadRequest.setImageType(selfReportOutImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(
                                            selfReportOutImageBean.getImagePath()));
                                }
                            } else if(feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                BeatImage selfReportOutImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);
                                if(selfReportOutImageBean != null && selfReportOutImageBean.getImagePath() != null){
                                    loc_img_file_path = selfReportOutImageBean.getImagePath();
                                    loc_img_file_note = selfReportOutImageBean.getNote();

                                    imageUploadRequest.setImageNote(loc_img_file_note);
                                    imageUploadRequest.setLocalImagePath(loc_img_file_path);
                                    imageUploadRequest.setImageType(selfReportOutImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(
                                            selfReportOutImageBean.getImagePath()));
                                }
                            } else if(feedbackFormType == "LEAD_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(6,
                                        reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                BeatImage selfReportOutImageBean = formUtil
                                        .getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);
                                if(selfReportOutImageBean != null && selfReportOutImageBean.getImagePath() != null){
                                    loc_img_file_path = selfReportOutImageBean.getImagePath();
                                    loc_img_file_note = selfReportOutImageBean.getNote();

                                    imageUploadRequest.setImageNote(loc_img_file_note);
                                    imageUploadRequest.setLocalImagePath(loc_img_file_path);
                                    imageUploadRequest.setImageType(selfReportOutImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(
                                            selfReportOutImageBean.getImagePath()));
                                }
                            } else if(feedbackFormType == "JIOLINKLEAD_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(11,
                                        reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOLINKLEAD_DETAILS", "");
                                BeatImage selfReportOutImageBean = formUtil
                                        .getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 11);
                                if(selfReportOutImageBean != null && selfReportOutImageBean.getImagePath() != null){
                                    loc_img_file_path = selfReportOutImageBean.getImagePath();
                                    loc_img_file_note = selfReportOutImageBean.getNote();

                                    imageUploadRequest.setImageNote(loc_img_file_note);
                                    imageUploadRequest.setLocalImagePath(loc_img_file_path);
                                    imageUploadRequest.setImageType(selfReportOutImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(
                                            selfReportOutImageBean.getImagePath()));
                                }
                            } else if(feedbackFormType == "FTTXLEAD_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(9,
                                        reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                BeatImage selfReportOutImageBean = formUtil
                                        .getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);
                                if(selfReportOutImageBean != null && selfReportOutImageBean.getImagePath() != null){
                                    loc_img_file_path = selfReportOutImageBean.getImagePath();
                                    loc_img_file_note = selfReportOutImageBean.getNote();

                                    imageUploadRequest.setImageNote(loc_img_file_note);
                                    imageUploadRequest.setLocalImagePath(loc_img_file_path);
                                    imageUploadRequest.setImageType(selfReportOutImageBean.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(
                                            selfReportOutImageBean.getImagePath()));
                                }
                            }

                            // With an image, request 143 is queued and its response, handled
                            // below, ends the form through backButtonClick. The progress dialog is
                            // dismissed at once only when addEngineRequest returns something other
                            // than 101. Without an image, the form ends here.
                            if(!TextUtils.isEmpty(loc_img_file_path)) {
                                int engineRespCode = baseEngObj.addEngineRequest(
                                        143, imageUploadRequest);
                                if (engineRespCode != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                // The form data is cleared right after queuing, before the upload
                                // response arrives.
                                AppUtil.clearFormData(feedbackFormType);
                            }
                            else {
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }
                        } else if (respBean.getStatus() == 5007) {
                            // Status 5007 shows a failure toast and leaves the form open.
                            dismissProgressDialogue();
                            CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                        } else if (respBean.getStatus() == 5050) {
                            // As in the planned-beat case, yes retries with
                            // checkOutSelfBeatWithPreviousData and no only closes the dialog.
                            dismissProgressDialogue();
                            final Dialog dialogSndCheck = new Dialog(JioLinkBusinessFormActivity.this);
                            dialogSndCheck.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogSndCheck.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialogSndCheck.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialogSndCheck.setContentView(R.layout.dialog_sndchck);
                            dialogSndCheck.setCanceledOnTouchOutside(false);
                            dialogSndCheck.setCancelable(true);

                            double lat;
                            double lng;
                            lat = SPref.getLastLatitude();
                            lng = SPref.getLastLongitude();
                            String msg = "Check in/out from \"" + lat + "," + lng +
                                    "\" \nby " + SPref.getString("EMPLOYEE_ID")
                                    + "  \nis from outside JC/JP boundary. \n\nFor this check in/out" +
                                    "\n1. Attendance will not be captured\n" +
                                    "2. Claim will not be allowed for travel done\n\n" +
                                    "Are you sure you want to continue  ?";


                            ((TextView) dialogSndCheck.findViewById(R.id.msg)).setText(msg);

                            dialogSndCheck.show();

                            dialogSndCheck.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogSndCheck.dismiss();
                                    formUtil.checkOutSelfBeatWithPreviousData();

                                }
                            });

                            dialogSndCheck.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogSndCheck.dismiss();
                                }
                            });

                        } else if (respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                            // Statuses 5023 and 5022 show the session message, and its button logs
                            // out through logoutActivity before the dialog closes.
                            dismissProgressDialogue();
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null) {
                                                if (v.getTag() instanceof Dialog) {
                                                    Dialog alertDialog = (Dialog) v.getTag();
                                                    AppUtil.logoutActivity(JioLinkBusinessFormActivity.this, false);
                                                    alertDialog.dismiss();
                                                }
                                            }
                                        }
                                    }, null, true);
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, respBean.getMessage());
                        }
                    } else {
                        // Any respcode other than 100 only dismisses the progress dialog.
                        dismissProgressDialogue();
                    }
                }
                break;

                // Form image upload response
                case 143: {
                    dismissProgressDialogue();
                    if (packet.respcode == 100) {
                        ApiResponse respBean = (StringResultResponse) packet.respBean;
                        if (respBean.getStatus() == 5001) {
                            // The report id comes from the request the packet carries, so the
                            // image row deleted is the one that was sent.
                            int reportId = ((ImageUploadRequest) packet.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();
                        } else if (respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null) {
                                                if (v.getTag() instanceof Dialog) {
                                                    Dialog alertDialog = (Dialog) v.getTag();
                                                    AppUtil.logoutActivity(JioLinkBusinessFormActivity.this, false);
                                                    alertDialog.dismiss();
                                                }
                                            }
                                        }
                                    }, null, true);
                        } else {
                            // Statuses other than 5001, 5023 and 5022 show the server message and
                            // keep the form open.
                            CustomToast.showToast(this, respBean.getMessage());
                        }
                    } else {
                        // A respcode other than 100 still sets the refresh result and leaves, so a
                        // failed upload does not hold the form open.
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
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

    /**
     * Same rule as the close icon: leave when the page is saved, warn otherwise.
     */
    @Override
    public void onBackPressed() {
        if (formUtil.isCurrentPageSaved()){
            formUtil.backButtonClick();
        } else {
            formUtil.showExitWarning();
        }
    }

    /**
     * Sets the layout and checks the dynamic UI factory. It then reads the form type, entity and
     * flags from the intent, builds FeedbackFormController for page 1 and draws the form. When the
     * factory's init fails it returns with only the layout set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        boolean initStatus = mGenerateDynUIObj.init(this);
        if (!initStatus) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }

        // The first non-null extra in this order wins, and its key becomes feedbackFormType; an
        // intent with none leaves the type null.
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
        } else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }

        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        // onCreate always opens the form on page 1, matching the index given to
        // FeedbackFormController below.
        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
        try{
            // Any exception while building the controller shows a toast and finishes the activity
            // before initCreate runs.
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e){
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGenerateDynUIObj = null;
        // Emptied before the reference is dropped; it is still null when no template was ever
        // loaded.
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
        // The state machine is fetched and pointed at this activity only while the field is null,
        // so later resumes leave curActivity as it is.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }

        // SOFT_INPUT_STATE_ALWAYS_HIDDEN together with hideKeyboardFromScreen keeps the keyboard
        // closed whenever the form comes back to the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }
}
