/*
 * Shows one business object's form, built at run time from stored templates, one page at a time.
 * It checks what the user entered and either keeps the answers or checks out with them. onCreate
 * reads the form type, the object and the form description from the intent and creates the
 * FeedbackFormController; initCreate wires the buttons, and showForm rebuilds the page views for
 * formIndex. handleFormValidation copies each view's value into its widget and grades the page.
 * Save and submit then write the page template to SPref under a name-page-type key, read every
 * page back, renumber and join their widgets into mFormWidgetList, and flatten them into one
 * key-value string. mFormWidgetList is shared by all of these steps: it normally holds the current
 * page's widgets, and several paths put it back after a merge; handleEvent handles the replies,
 * including the image upload it queues itself.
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
import android.view.View.OnClickListener;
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

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import app.config.AppConstants;
import app.config.FormStatus;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BeatStore;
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
 * Uses statMachineObj, baseEngObj and mResources, and the progress-dialog, keyboard,
 * network-message and response helpers, all of which come from BaseActivity because none of them
 * is declared here.
 */
public class JioLinkIndividualFormActivity extends BaseActivity
{
    private final String TAG = JioLinkIndividualFormActivity.class.getSimpleName();

    /**
     * Shared DynamicUiFactory instance; onCreate stops setting up the screen when its init fails,
     * and onDestroy drops the reference.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    ScrollView scrollView;
    LinearLayout containerLLView;
    private Button saveButton;
    private Button submitButton;
    private Button prevButton;
    private Button nextButton;
    LinearLayout form_template_save_submit_ll;
    /**
     * onCreate sets at most one of poB, placeX, locationX and storeInfo, the one matching the
     * intent key that also set feedbackFormType; the result bundle and the checkout bean are
     * chosen from whichever is non-null.
     */
    PlannerStore poB;
    /**
     * Set once in onCreate to the intent key that was found; it picks the SPref key suffix, the
     * bundle keys, the checkout branch and the stored-string key prefix, and stays null when none
     * of the nine keys is present.
     */
    String feedbackFormType;
    /**
     * Supplies the form name and page number used in SPref keys, the display name used in the
     * joined string and the "-val" list, and the page count that bounds formIndex.
     */
    FormList.FormData2 formObj;
    /**
     * Holds the per-page data for the chosen form type; it is told the current page through
     * changeFormData and serves the page template to showForm.
     */
    FeedbackFormController formUtil;
    /**
     * 1-based number of the page on screen. onCreate sets it to 1, prev and next move it by one,
     * and the incomplete-form dialog sets it to the page to fix. It is compared with
     * formObj.getFormPages() to pick the buttons.
     */
    int formIndex;
    TextView info = null;
    TextView close = null;
    /**
     * Template of the page on screen, reloaded by showForm; save and submit set its status before
     * writing it to SPref, and its widget list is replaced whenever a merge is undone.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Widgets whose temp values validation fills in; between a merge and its undo it holds every
     * page's widgets renumbered, not just the page on screen.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * From IS_FORM_EDIT; passed to formUtil.saveFormData on save, and it stops submit's
     * keep-for-later choice from listing the display name a second time.
     */
    boolean isFromEdit = false;
    /**
     * From IS_FORMS_ONLY; wherever submit would become visible it stays hidden, and save is shown
     * instead on the page-1 invalid choice.
     */
    boolean isFormsOnly = false;
    PlaceResult placeX;
    StoreVisitRecord locationX;
    BeatStore storeInfo;

    /**
     * Reads each widget's value from its view, found in containerLLView by tag, stores it in the
     * widget's temp value or values, and returns a page status. isIncomplete true (save, prev,
     * next) is lenient: empty mandatory fields give INCOMPLETE_AND_SAVED, and only malformed
     * values give INVALID. isIncomplete false (submit) turns any empty or malformed field into
     * INVALID. isShowErrorOnView makes the text widgets show errors on the field with setError
     * instead of a toast.
     */
    private FormStatus handleFormValidation(boolean isIncomplete, boolean isShowErrorOnView)
    {
        // Both flags build up over the page: once a widget sets one it stays set, so the checks
        // after the switch see every earlier widget too.
        boolean isInvalidFormData = false;
        boolean isIncompleteFormData = false;

        // Starts as VALID_AND_SAVED and changes only in the checks after the switch.
        FormStatus isErrorFound = FormStatus.VALID_AND_SAVED;

        // Widgets are visited in list order, which showForm sorted. An INVALID result breaks out
        // of this loop, so widgets after the failing one keep their old temp values.
        for(FormWidget widgetObj : mFormWidgetList)
        {
            // A widget type not named by a case matches nothing, so it gets no temp value and
            // cannot make the page fail.
            switch(widgetObj.getWidgetType())
            {
                // Each option's CheckBox is tagged with its label, "_" and the widget order; for
                // example option Yes of widget 4 is tagged "Yes_4". Options whose box is not found
                // are skipped.
                case "Checkbox":

                    {
                        // Becomes true when any one box is ticked; the list below collects the
                        // ticked labels in option order.
                        boolean isCheckChecked = false;
                        ArrayList<String> valuesArray = widgetObj.getWidgetValuesArray();
                        ArrayList<String> afterChecked = new ArrayList<>();
                        CheckBox cb;

                        for (String checkBoxLable : valuesArray)
                        {
                            cb = containerLLView.findViewWithTag(checkBoxLable + "_" + widgetObj.getWidgetOrder());
                            if (null != cb)
                            {
                                if (cb.isChecked())
                                {
                                    isCheckChecked = true;
                                    afterChecked.add(cb.getText().toString());
                                }
                            }
                        }

                        // Stored even when empty, so an unticked group replaces any earlier
                        // selection with an empty list.
                        widgetObj.setTempValues(afterChecked);
                        // Only mandatory, active groups with nothing ticked count. With errors on
                        // the view, as submit asks, the group counts as invalid; otherwise, as
                        // save, prev and next ask, it counts only as incomplete.
                        if (!isCheckChecked)
                        {
                            if(isShowErrorOnView)
                            {
                                if (widgetObj.isMandatory() && widgetObj.isActive())
                                {
                                    isInvalidFormData = true;
                                    Toast.makeText(this, getString(R.string.checkbox_error)+ " : " +widgetObj.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            else if (widgetObj.isMandatory() && widgetObj.isActive())
                            {
                                formUtil.showToastMessage(getString(R.string.checkbox_error)+ " : " +widgetObj.getFieldDisplayName(),false,isIncomplete);
                                isIncompleteFormData = true;
                            }
                        }
                    }
                    break;

                case "EditTextBox":

                    {
                        // EditTextBox values are checked only when the widget is mandatory and
                        // active. Any other one stores its text as typed.
                        EditTextFieldView editTextWidgetLayout = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                        // The tag is on the EditTextFieldView wrapper, and the EditText that holds
                        // the text is its child with id cet.
                        EditText editTextWidget = editTextWidgetLayout.findViewById(R.id.cet);

                        if (widgetObj.isMandatory() && widgetObj.isActive())
                        {
                            // The text is trimmed before this test, so input made only of spaces
                            // counts as empty and keeps the old temp value.
                            if (editTextWidget.getText().toString().trim().length() == 0)
                            {
                                if(isShowErrorOnView)
                                {
                                    editTextWidget.setFocusable(true);
                                    editTextWidget.setError(getString(R.string.field_cannot_empty));
                                }
                                else
                                {
                                    formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty),false,isIncomplete);
                                }

                                isIncompleteFormData = true;
                            }
                            else
                            {
                                // Non-empty mandatory input is checked against the phone rule only
                                // when its validation type is phone; any other type is stored as
                                // typed.
                                if (widgetObj.getValidationType().equals("phone"))
                                {
                                    //PHONE IS ALLOWED FROM 10 TO 20 CHARACTERS
                                    int phoneLength = editTextWidget.getText().toString().trim().length();

                                    // The length is counted after trimming: "98765 43210" has 11
                                    // characters, inner space included, and passes; a 9-digit
                                    // number fails and leaves the old temp value in place.
                                    if (phoneLength < 10 || phoneLength > 20)
                                    {
                                        if(isShowErrorOnView)
                                        {
                                            editTextWidget.setFocusable(true);
                                            editTextWidget.setError("Invalid " + widgetObj.getFieldDisplayName());
                                        }
                                        else
                                        {
                                            // This toast passes false rather than isIncomplete as
                                            // its last argument, as every malformed-value toast in
                                            // this method does.
                                            formUtil.showToastMessage("Invalid " + widgetObj.getFieldDisplayName(),false,false);
                                        }

                                        isInvalidFormData = true;
                                    }
                                    else
                                    {
                                        // The untrimmed text is stored, although the check used
                                        // the trimmed length.
                                        widgetObj.setTempValue(editTextWidget.getText().toString());
                                    }
                                }
                                else
                                    {
                                    widgetObj.setTempValue(editTextWidget.getText().toString());
                                }
                            }
                        }
                        else
                        {
                            widgetObj.setTempValue(editTextWidget.getText().toString());
                        }
                    }

                    break;

                // For TextBox the tag is on the EditText itself, unlike EditTextBox.
                case "TextBox":

                    EditText textBoxWidget;

                    try
                    {
                        // Any exception while reading this view is caught below. The widget then
                        // keeps its old temp value, and the flags stay as they were.
                        textBoxWidget = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());

                        // The length here is not trimmed, so spaces alone count as input. An
                        // empty, mandatory, active box stores an empty value and makes the page
                        // incomplete.
                        if (widgetObj.isMandatory() && textBoxWidget.getText().toString().length() == 0 && widgetObj.isActive())
                        {
                            widgetObj.setTempValue("");

                            if(isShowErrorOnView)
                            {
                                textBoxWidget.setFocusable(true);
                                textBoxWidget.setError(getString(R.string.field_cannot_empty));
                            }
                            else
                            {
                                formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty),false,isIncomplete);
                            }

                            isIncompleteFormData = true;
                        }
                        else if (widgetObj.getValidationType().equals("email"))
                        {
                            // Email rule: an empty optional field is accepted and stored; any
                            // other value that AppUtil.isValidMail rejects is invalid, including
                            // an empty mandatory but inactive one.
                            if (!AppUtil.isValidMail(textBoxWidget.getText().toString()))
                            {
                                if(textBoxWidget.getText().toString().trim().equals("") && !widgetObj.isMandatory())
                                {
                                    widgetObj.setTempValue(textBoxWidget.getText().toString());
                                }
                                else
                                {
                                    if(isShowErrorOnView)
                                    {
                                        textBoxWidget.setFocusable(true);
                                        textBoxWidget.setError(getString(R.string.invalid_email));
                                    }
                                    else
                                    {
                                        formUtil.showToastMessage(getString(R.string.invalid_email),false,false); //NO NEED TO BE INCOMPLETE_AND_SAVED
                                    }

                                    isInvalidFormData = true;
                                }
                            }
                            else
                            {
                                widgetObj.setTempValue(textBoxWidget.getText().toString());
                            }
                        }
                        else if (widgetObj.getValidationType().equals("phone"))
                        {
                            //PHONE IS ALLOWED FROM 10 TO 20 CHARACTERS
                            int phoneLength = textBoxWidget.getText().toString().trim().length();

                            // Out-of-range lengths fail unless the field is optional and empty. An
                            // optional box of length 0 gives (true && false) and is stored; length
                            // 5 gives (true && true) and fails; a mandatory but inactive empty box
                            // also fails.
                            if ((phoneLength > 20 || phoneLength < 10) && (phoneLength != 0 || widgetObj.isMandatory()))
                            {
                                if(isShowErrorOnView)
                                {
                                    textBoxWidget.setFocusable(true);
                                    textBoxWidget.setError("Invalid " + widgetObj.getFieldDisplayName());
                                }
                                else
                                {
                                    formUtil.showToastMessage("Invalid " + widgetObj.getFieldDisplayName(),false,false); //NO NEED TO BE INCOMPLETE_AND_SAVED
                                }

                                isInvalidFormData = true;
                            }
                            else
                            {
                                widgetObj.setTempValue(textBoxWidget.getText().toString());
                            }
                        }
                        else
                        {
                            widgetObj.setTempValue(textBoxWidget.getText().toString());
                        }
                    }
                    catch(Exception ex)
                    {
                        // Logged with FileLogger's error call; the page grade is not changed by
                        // this exception.
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + ex, true);
                    }

                    break;

                case "Radio":

                    // The checked button is found through getCheckedRadioButtonId. With nothing
                    // checked that id is View.NO_ID, findViewById returns null, and the selection
                    // stays null.
                    RadioButton txt;
                    String rbtnSelctdText = null;
                    RadioGroup rg = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    txt = rg.findViewById(rg.getCheckedRadioButtonId());

                    if (null != txt)
                    {
                        rbtnSelctdText = txt.getText().toString();
                    }

                    // The toast is shown in both modes; when errors go on the view, the error is
                    // also set on the group's button with id 101.
                    if (widgetObj.isMandatory() && TextUtils.isEmpty(rbtnSelctdText) && widgetObj.isActive())
                    {
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName(),false,isIncomplete);
                        isIncompleteFormData = true;

                        if(isShowErrorOnView)
                        {
                            RadioButton firstRadioButtonInRadioGroup = rg.findViewById(101);
                            firstRadioButtonInRadioGroup.setError(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName());
                        }
                    }
                    else
                    {
                        // Optional or inactive groups store the selection, which is null when
                        // nothing is checked.
                        widgetObj.setTempValue(rbtnSelctdText);
                    }

                    break;

                case "Date":

                    String date = null;
                    String time = null;

                    // The DateTimeItemView holds the date in datetv and the time in timetv; a
                    // missing TextView leaves its part null.
                    DateTimeItemView dt = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());

                    TextView dateTV = dt.findViewById(R.id.datetv);
                    TextView timeTV = dt.findViewById(R.id.timetv);

                    if (null != dateTV)
                    {
                        date = dateTV.getText().toString();
                    }

                    if (null != timeTV)
                    {
                        time = timeTV.getText().toString();
                    }

                    // The field counts as empty only when both parts are empty, so a date without
                    // a time passes. This check does not look at isActive.
                    if (widgetObj.isMandatory() && TextUtils.isEmpty(date) && TextUtils.isEmpty(time))
                    {
                        formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty),false,isIncomplete);
                        isIncompleteFormData = true;
                    }
                    else
                    {
                        // Stored as the date text, a space, then the time text; string
                        // concatenation turns a null part into the word null.
                        widgetObj.setTempValue(date+" "+time);
                    }

                    break;

                case "DropDown":

                    // The selected item's text is tested, and an item with empty text counts as no
                    // choice.
                    Spinner spinnerWidget = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());

                    if (widgetObj.isMandatory() && spinnerWidget.getSelectedItem().toString().length() == 0 && widgetObj.isActive())
                    {
                        isIncompleteFormData = true;

                        // The error goes on the selected item's TextView when one is shown;
                        // otherwise a toast is used. isShowErrorOnView makes no difference here.
                        if (null != spinnerWidget.getSelectedView())
                        {
                            TextView selectedView = (TextView) spinnerWidget.getSelectedView();
                            selectedView.setError(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName());
                        }
                        else
                        {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName(),false,isIncomplete);
                        }
                    }
                    else
                    {
                        widgetObj.setTempValue(spinnerWidget.getSelectedItem().toString());
                    }

                    break;

                case "TextAreaBig":

                    // The tag is on the EditText itself, as for TextBox.
                    EditText editTextWidget = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());

                    // TextAreaBig values are checked only for mandatory, active widgets. Optional
                    // ones store their text as typed.
                    if (widgetObj.isMandatory())
                    {
                        if (widgetObj.isActive())
                        {
                            // Trimmed before the empty test, so a text area holding only blank
                            // lines counts as empty.
                            String absoluteComment = editTextWidget.getText().toString().trim();

                            if (absoluteComment.length() == 0)
                            {
                                isIncompleteFormData = true;
                                widgetObj.setTempValue("");

                                if(isShowErrorOnView)
                                {
                                    editTextWidget.setFocusable(true);
                                    editTextWidget.setError(getString(R.string.field_cannot_empty));
                                }
                                else
                                {
                                    formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty),false,isIncomplete);
                                }
                            }
                            else
                            {
                                // Same phone rule as EditTextBox: 10 to 20 trimmed characters,
                                // otherwise invalid and the old temp value stays.
                                if(widgetObj.getValidationType().equals("phone"))
                                {
                                    int len = editTextWidget.getText().toString().trim().length();

                                    if(len<10 || len>20)
                                    {
                                        if(isShowErrorOnView)
                                        {
                                            editTextWidget.setFocusable(true);
                                            editTextWidget.setError("Invalid " + widgetObj.getFieldDisplayName());
                                        }
                                        else
                                        {
                                            formUtil.showToastMessage("Invalid " + widgetObj.getFieldDisplayName(),false,false);
                                        }

                                        isInvalidFormData = true;
                                    }
                                    else
                                    {
                                        widgetObj.setTempValue(editTextWidget.getText().toString());
                                    }
                                }
                                else
                                {
                                    widgetObj.setTempValue(editTextWidget.getText().toString());
                                }
                            }
                        }
                    }
                    else
                    {
                        widgetObj.setTempValue(editTextWidget.getText().toString());
                    }

                    break;
            }

            //FILTERS
            if (isIncomplete && isInvalidFormData)
            {
                // Lenient mode: a malformed value ends the scan as INVALID at once, even when
                // earlier widgets had only made the page incomplete.
                isErrorFound = FormStatus.INVALID;
                break;
            }
            else if (!isIncomplete && (isInvalidFormData || isIncompleteFormData))
            {
                // Strict mode: any empty or malformed field ends the scan as INVALID.
                isErrorFound = FormStatus.INVALID;
                break;
            }
            else if(isIncomplete && !isInvalidFormData && isIncompleteFormData)
            {
                // Lenient mode with only empty fields: the scan goes on, so a later malformed
                // value can still give INVALID. For example, widget 2 mandatory and empty gives
                // INCOMPLETE_AND_SAVED, then widget 5 holding a 3-digit phone turns the result
                // into INVALID.
                isErrorFound = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }

        // Returns VALID_AND_SAVED only when no flag was raised on any widget.
        return isErrorFound;
    }

    /**
     * Saves the page leniently. Only when the page is fully valid does it rebuild the whole form
     * from the pages kept in SPref and store it as one string, then close the screen a second
     * later. An incomplete or invalid page only gets the form_data_incomplete toast.
     */
    private void handleSaveButtonClick()
    {
        // Lenient grading with toasts, so an empty mandatory field yields INCOMPLETE_AND_SAVED,
        // which the next test treats as a failure.
        FormStatus formValidationStatus = handleFormValidation(true,false);

        if (formValidationStatus == FormStatus.VALID_AND_SAVED)
        {
            // The page's widgets and status go to formUtil first; the same template is written to
            // SPref below for the merge.
            formUtil.saveFormData(formValidationStatus, mFormWidgetList,isFromEdit);
            // The status must be set before the write below, because the merge loop only accepts
            // pages stored as VALID_AND_SAVED.
            mTemplateBean.setStatus(formValidationStatus);
            //SAVING IN SPREF FOR FUTURE CONDITION WITH FORM
            if (feedbackFormType == "BUILDING_DETAILS")
            {
                // The key is form name, page number and a type suffix. For example, page 2 of a
                // building form named Visit is stored as "Visit2_TEMPLATE_TEMP_BUILDING_DATA"; the
                // merge loops and the widget restores read the same keys.
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_BUILDING_DATA",mTemplateBean);
            }
            else if (feedbackFormType == "PLACE_DETAILS")
            {
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLACE_DATA",mTemplateBean);
            }
            else if (feedbackFormType == "LOCATION_DETAILS")
            {
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LOCATION_DATA",mTemplateBean);
            }
            else if (feedbackFormType == "PLANNED_DETAILS")
            {
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLANNED_DATA",mTemplateBean);
            }
            else if(feedbackFormType== "OFFICE_DETAILS")
            {
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_OFFICE_DATA",mTemplateBean);
            }
            else if(feedbackFormType== "CHANNEL_DETAILS")
            {
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_CHANNEL_DATA",mTemplateBean);
            }
            else if(feedbackFormType=="LEAD_DETAILS")
            {
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LEAD_DATA",mTemplateBean);
            }
            else if(feedbackFormType=="JIOLINKLEAD_DETAILS")
            {
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_JIOLINKLEAD_DATA",mTemplateBean);
            }
            else if(feedbackFormType=="FTTXLEAD_DETAILS")
            {
                SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_FTTXLEAD_DATA",mTemplateBean);
            }

            // Copy of the page's widgets, kept so the list can be put back if the joined string
            // turns out too long.
            ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            // The shared list is emptied and refilled with every page's widgets, so until it is
            // restored it no longer matches the views on screen.
            mFormWidgetList.clear();
            // Each incomplete page overwrites these, so the dialog reports the highest-numbered
            // incomplete page; for example, with pages 2 and 3 incomplete it sends the user to
            // page 3.
            int errorFormIndex = 0;
            String errorMsg="";
            boolean isComplete = true;
            FormTemplateResponse.FormTemplate ftTemp=null;

            //ALL FORMS DATA WILL BE AVAILABLE HERE AND CREATING ONE FORM FORM THEM AND STORING IN SPREF
            for (int i=1;i<=formObj.getFormPages();i++)
            {
                // Pages are read in order from 1 to getFormPages(), including the page just
                // written, so that page's fresh answers are the ones merged.
                if (feedbackFormType == "BUILDING_DETAILS")
                {
                    ftTemp = SPref.getFormTemplateTempData(formObj.getFormName()+i+"_TEMPLATE_TEMP_BUILDING_DATA");
                }
                else if (feedbackFormType == "PLACE_DETAILS")
                {
                    ftTemp = SPref.getFormTemplateTempData(formObj.getFormName()+i+"_TEMPLATE_TEMP_PLACE_DATA");
                } else if (feedbackFormType == "LOCATION_DETAILS")
                {
                    ftTemp = SPref.getFormTemplateTempData(formObj.getFormName()+i+"_TEMPLATE_TEMP_LOCATION_DATA");
                } else if (feedbackFormType == "PLANNED_DETAILS")
                {
                    ftTemp = SPref.getFormTemplateTempData(formObj.getFormName()+i+"_TEMPLATE_TEMP_PLANNED_DATA");
                } else if (feedbackFormType == "OFFICE_DETAILS")
                {
                    ftTemp = SPref.getFormTemplateTempData(formObj.getFormName()+i+"_TEMPLATE_TEMP_OFFICE_DATA");
                } else if (feedbackFormType == "CHANNEL_DETAILS")
                {
                    ftTemp = SPref.getFormTemplateTempData(formObj.getFormName()+i+"_TEMPLATE_TEMP_CHANNEL_DATA");
                } else if (feedbackFormType == "LEAD_DETAILS")
                {
                    ftTemp = SPref.getFormTemplateTempData(formObj.getFormName()+i+"_TEMPLATE_TEMP_LEAD_DATA");
                }
                else if (feedbackFormType == "JIOLINKLEAD_DETAILS")
                {
                    ftTemp = SPref.getFormTemplateTempData(formObj.getFormName()+i+"_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                }
                else if (feedbackFormType == "FTTXLEAD_DETAILS")
                {
                    ftTemp = SPref.getFormTemplateTempData(formObj.getFormName()+i+"_TEMPLATE_TEMP_FTTXLEAD_DATA");
                }

                // Only pages stored as VALID_AND_SAVED add widgets; a page with any other status
                // marks the whole form incomplete and adds nothing.
                if(ftTemp.getStatus() == FormStatus.VALID_AND_SAVED)
                {
                    // FIXING THE WIDGET ORDER
                    ArrayList<FormWidget> newFormWidgets = new ArrayList<>();
                    // Page 1 keeps its widget orders; later pages are renumbered to follow on from
                    // the last widget already merged.
                    if (i == 1)
                    {
                        newFormWidgets.addAll(ftTemp.getWidgets());
                    }
                    else
                    {
                        // If the merged list ends with order 8, page 2's three widgets become 9,
                        // 10 and 11. If nothing has been merged yet, for example because page 1
                        // was incomplete, numbering starts at 0.
                        int widgetCount = mFormWidgetList.isEmpty() ? 0
                                : mFormWidgetList.get(mFormWidgetList.size() - 1).getWidgetOrder() + 1;
                        for(FormWidget widget : ftTemp.getWidgets())
                        {
                            widget.setWidgetOrder(widgetCount);
                            widgetCount ++;
                        }

                        newFormWidgets.addAll(ftTemp.getWidgets());
                    }
                    //ADDING THE WIDGETS
                    mFormWidgetList.addAll(newFormWidgets);
                }
                //CREATING ERROR MSG
                else
                {
                    // The message uses the stored page's template name, followed by " is
                    // incomplete".
                    errorMsg = ftTemp.getTemplateName()+" is incomplete";
                    errorFormIndex = i;
                    isComplete = false;
                }
            }

            // With any page incomplete nothing is joined or stored, and mFormWidgetList keeps the
            // partial merge until showForm reloads a page.
            if (!isComplete)
            {
                // The dialog's close button moves to errorFormIndex and redraws that page, and
                // showForm resets mFormWidgetList from its template.
                showIncompleteFormErrorMessage(errorMsg,errorFormIndex);
            }
            else
            {
                // LinkedHashMap keeps insertion order, so the string starts with the business type
                // and then lists the fields in merged widget order. Two widgets with the same
                // display name share one key, and the later value wins.
                AbstractMap<String, String> formData = new LinkedHashMap<>();
                // The business-type entry is the form's display name, stored under the
                // key_business_type resource string.
                formData.put(getString(R.string.key_business_type), formObj.getDisplayName());
                ArrayList<String> widgetValueInArray = null;

                // WIDGET FOR LOOP
                for (FormWidget widget : mFormWidgetList)
                {
                    //CHECKBOX
                    if (widget.getWidgetType().equalsIgnoreCase("Checkbox"))
                    {
                        try
                        {
                            // Ticked labels are joined with commas and the trailing comma is cut:
                            // Red and Blue give "Red,Blue," and then "Red,Blue". A group with no
                            // ticks maps to an empty value.
                            widgetValueInArray = widget.getTempValues();

                            StringBuilder builderChars = null;

                            if (null != widgetValueInArray && widgetValueInArray.size() > 0)
                            {
                                builderChars = new StringBuilder();

                                for (String val : widgetValueInArray)
                                {
                                    builderChars.append(val);
                                    builderChars.append(",");
                                }
                            }

                            if (null != builderChars)
                            {
                                // builderChars is non-null only when at least one label was
                                // appended, so length - 1 is never negative here.
                                formData.put(widget.getFieldDisplayName(), builderChars.toString().substring(0, builderChars.length() - 1));
                            }
                            else
                            {
                                formData.put(widget.getFieldDisplayName(), "");
                            }
                        }
                        catch (Exception e)
                        {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    }
                    //ALL OTHER
                    else
                    {
                        // TextUtils.isEmpty also catches a null temp value, such as an unanswered
                        // optional radio group, and maps it to an empty value.
                        if (TextUtils.isEmpty(widget.getTempValue()))
                        {
                            formData.put(widget.getFieldDisplayName(), "");
                        }
                        else
                        {
                            formData.put(widget.getFieldDisplayName(), widget.getTempValue());
                        }
                    }
                }

                // AppUtil turns the ordered map into one string, and the limit below applies to
                // that string's length, not to the number of fields.
                String outString = AppUtil.convertFormDataInKeyValuePair(formData);
                // The limit is read from SPref under KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE. When the
                // string is longer, a toast is shown and the page's own widgets are put back, so
                // the screen keeps working on the current page.
                if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE"))
                {
                    CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                    return;
                }

                //SETTING THE OVERALL FORM DATA AS "TYPE-displayName" has final output string
                SPref.setString(feedbackFormType+"-"+formObj.getDisplayName(), outString);
                // The joined string has just been stored under the type, "-" and the display name,
                // for example "LEAD_DETAILS-Shop". Submit's checkout reads these keys back for
                // every name in the type's "-val" list.
                formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
                // Save is disabled so taps during the one-second delay cannot merge and store
                // again.
                saveButton.setEnabled(false);

                // finish runs 1000 ms later on the Handler of the clicking thread, so the success
                // toast is shown before the screen closes.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        finish();
                    }
                }, 1000);
            }
        }
        else
        {
            // Reached for both INVALID and INCOMPLETE_AND_SAVED, since save only goes on with a
            // fully valid page.
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Grades the page strictly with errors shown on the views and stores it. On success it checks
     * every page, builds the joined string, checks the last location and the string length, then
     * either hands over to handleSaveButtonClick (isShowToast true) or opens a confirm alert with
     * three choices. The submit button wired in initCreate passes false.
     */
    private void handleSubmitButtonClick(boolean isShowToast)
    {
        // Strict grading: any empty mandatory field or malformed value on the page yields INVALID.
        FormStatus formValidationStatus = handleFormValidation(false,true);
        // Set whatever the result, so the in-memory template carries INVALID when the page fails;
        // only a valid page is written to SPref below.
        mTemplateBean.setStatus(formValidationStatus);

        if (formValidationStatus == FormStatus.VALID_AND_SAVED)
        {
            // The template gets the list whose temp values were just read, so the stored page
            // carries the answers.
            mTemplateBean.setWidgets(mFormWidgetList);

            int errorFormIndex = 0;
            String errorMsg="";

            //INITIALIZING ISCOMPLETE AS TRUE
            boolean isComplete = true;
            // Copy used to put the page's widgets back when the location or length check fails.
            ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);

            // On page 1 the page is stored but no pages are merged, so isComplete stays true and
            // the joined string holds page 1's widgets alone. This is the path taken when page 1's
            // validity group shows submit.
            if (formIndex == 1)
            {
                if (feedbackFormType == "BUILDING_DETAILS")
                {
                    // Same key scheme as save: form name, page number and the type's suffix.
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_BUILDING_DATA",mTemplateBean);
                }
                else if (feedbackFormType == "PLACE_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLACE_DATA",mTemplateBean);
                }
                else if (feedbackFormType == "LOCATION_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LOCATION_DATA",mTemplateBean);
                }
                else if (feedbackFormType == "PLANNED_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLANNED_DATA",mTemplateBean);
                }
                else if(feedbackFormType== "OFFICE_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_OFFICE_DATA",mTemplateBean);
                }
                else if(feedbackFormType== "CHANNEL_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_CHANNEL_DATA",mTemplateBean);
                }
                else if(feedbackFormType== "LEAD_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LEAD_DATA",mTemplateBean);
                }
                else if(feedbackFormType== "JIOLINKLEAD_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_JIOLINKLEAD_DATA",mTemplateBean);
                }
                else if(feedbackFormType=="FTTXLEAD_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_FTTXLEAD_DATA",mTemplateBean);
                }
            }
            else
            {
                if (feedbackFormType == "BUILDING_DETAILS")
                {
                    // The page is written before the loop below reads every page back, so this
                    // page's fresh answers are part of the merge.
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_BUILDING_DATA",mTemplateBean);
                }
                else if (feedbackFormType == "PLACE_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLACE_DATA",mTemplateBean);
                }
                else if (feedbackFormType == "LOCATION_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LOCATION_DATA",mTemplateBean);
                }
                else if (feedbackFormType == "PLANNED_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLANNED_DATA",mTemplateBean);
                }
                else if(feedbackFormType== "OFFICE_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_OFFICE_DATA",mTemplateBean);
                }
                else if(feedbackFormType== "CHANNEL_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_CHANNEL_DATA",mTemplateBean);
                }
                else if(feedbackFormType== "LEAD_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LEAD_DATA",mTemplateBean);
                }
                else if(feedbackFormType== "JIOLINKLEAD_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_JIOLINKLEAD_DATA",mTemplateBean);
                }
                else if(feedbackFormType=="FTTXLEAD_DETAILS")
                {
                    SPref.setFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_FTTXLEAD_DATA",mTemplateBean);
                }

                // From here until the list is put back, mFormWidgetList holds every page's
                // widgets.
                mFormWidgetList.clear();

                FormTemplateResponse.FormTemplate ftTemp=null;

                //ALL FORMS DATA WILL BE AVAILABLE HERE AND CREATING ONE FORM FORM THEM AND STORING IN SPREF
                for (int i=1;i<=formObj.getFormPages();i++) {

                    if (feedbackFormType == "BUILDING_DETAILS") {
                        // Reads page i's stored template; the status and widgets it holds decide
                        // whether the page joins the merge.
                        ftTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        ftTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        ftTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                        ftTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        ftTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                    } else if (feedbackFormType == "CHANNEL_DETAILS") {
                        ftTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        ftTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                    }
                    else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                        ftTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                    }
                    else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        ftTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                    }

                    // Same merge rules as save: only VALID_AND_SAVED pages join, later pages are
                    // renumbered after the last merged order, and the last incomplete page found
                    // is the one reported.
                    if (ftTemp.getStatus() == FormStatus.VALID_AND_SAVED) {
                        // FIXING THE WIDGET ORDER
                        ArrayList<FormWidget> newFormWidgets = new ArrayList<>();
                        if (i == 1) {
                            newFormWidgets.addAll(ftTemp.getWidgets());

                        } else {
                            int widgetCount = mFormWidgetList.isEmpty() ? 0
                                    : mFormWidgetList.get(mFormWidgetList.size() - 1).getWidgetOrder() + 1;
                            for (FormWidget widget : ftTemp.getWidgets()) {
                                widget.setWidgetOrder(widgetCount);
                                widgetCount++;
                            }

                            newFormWidgets.addAll(ftTemp.getWidgets());
                        }
                        //ADDING THE WIDGETS
                        mFormWidgetList.addAll(newFormWidgets);
                    }
                    //CREATING ERROR MSG
                    else {
                        errorMsg = ftTemp.getTemplateName() + " is incomplete";
                        errorFormIndex = i;
                        isComplete = false;
                    }
                }
            }

            if (!isComplete)
            {
                showIncompleteFormErrorMessage(errorMsg,errorFormIndex);
            }
            else {
                // Built as in save: business type first, checkbox labels joined with commas, null
                // or empty values mapped to empty.
                AbstractMap<String, String> formData = new LinkedHashMap<>();
                formData.put(getString(R.string.key_business_type), formObj.getDisplayName());
                ArrayList<String> widgetValueInArray = null;

                // WIDGET FOR LOOP
                for (FormWidget widget : mFormWidgetList) {
                    //CHECKBOX
                    if (widget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        try {
                            widgetValueInArray = widget.getTempValues();

                            StringBuilder builderChars = null;

                            if (null != widgetValueInArray && widgetValueInArray.size() > 0) {
                                builderChars = new StringBuilder();

                                for (String val : widgetValueInArray) {
                                    builderChars.append(val);
                                    builderChars.append(",");
                                }
                            }

                            if (null != builderChars) {
                                formData.put(widget.getFieldDisplayName(), builderChars.toString().substring(0, builderChars.length() - 1));
                            } else {
                                formData.put(widget.getFieldDisplayName(), "");
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    }
                    //ALL OTHER
                    else {
                        if (TextUtils.isEmpty(widget.getTempValue())) {
                            formData.put(widget.getFieldDisplayName(), "");
                        } else {
                            formData.put(widget.getFieldDisplayName(), widget.getTempValue());
                        }
                    }
                }


                // Read before the validity check and captured by the checkout listener, so
                // checkout uses the position stored at submit time, not at the time of the tap.
                double lat = SPref.getLastLatitude();
                double lng = SPref.getLastLongitude();

                // When AppUtil reports the last location invalid, a toast is shown, the page's
                // widgets are put back and nothing is stored.
                if(!AppUtil.checkLastLocationValidity())
                {
                    showLastLocationInvalidMessageToast(this,true);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);

                    return;
                }

                // Declared final so the confirm listeners can capture it.
                final String outString = AppUtil.convertFormDataInKeyValuePair(formData);
                if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                    return;
                }

                // With isShowToast true the string is stored, then the full save path runs; it
                // validates, merges and stores once more and closes the screen on success.
                if (isShowToast)
                {
                    SPref.setString(feedbackFormType+"-"+formObj.getDisplayName(), outString);
                    handleSaveButtonClick();
                }
                else
                {
                    // The alert gets three listeners. Each one dismisses the alert when the
                    // clicked view's tag holds the Dialog.
                    AppUtil.showFormSubmitConfirmAlert(JioLinkIndividualFormActivity.this, new View.OnClickListener() {
                        // Keeps this form for the type and returns to the caller. It stores the
                        // string, adds the display name to the type's "-val" list, and sets
                        // FORM_MORE_RESPONSE_CODE with the business object in the result.
                        public void onClick(View view)
                        {
                            //SETTING THE OVERALL FORM DATA AS "TYPE-displayName" has final output string
                            SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);

                            // ADDING IN OUT PARAM FOR COUNT
                            if (!isFromEdit)
                            {
                                // The "-val" entry is a comma-separated list of display names: a
                                // stored "Shop" becomes "Shop,Cafe" when Cafe is added, and an
                                // empty list gets the name with no comma.
                                String back = SPref.getString(feedbackFormType + "-val");
                                StringBuilder sb = new StringBuilder(back);
                                if (!(sb.toString()).equals(""))
                                {
                                    sb.append(",");
                                }
                                sb.append(formObj.getDisplayName());
                                SPref.setString(feedbackFormType + "-val", sb.toString());
                            }

                            Intent intent = new Intent();

                            Bundle bundle = new Bundle();
                            // KEY_MORE_FLAG true and the form type travel with the result together
                            // with the object below.
                            bundle.putBoolean("KEY_MORE_FLAG", true);
                            bundle.putString("KEY_FEEDBACKFORM_TYPE",feedbackFormType);

                            // The key for poB comes from its type: 1 CHANNEL_OBJ, 3 OFFICE_OBJ, 8
                            // BUILDING_OBJ, 4 LEAD_OBJ, and 15 and 9 the two other lead keys. Any
                            // other type adds no object. Without poB, the first non-null of
                            // placeX, locationX and storeInfo is used.
                            if (poB!=null)
                            {
                                if (poB.getType() == 1)
                                {
                                    bundle.putSerializable("CHANNEL_OBJ", poB);
                                }
                                else if (poB.getType() == 3)
                                {
                                    bundle.putSerializable("OFFICE_OBJ", poB);
                                }
                                else if (poB.getType() == 8)
                                {
                                    bundle.putSerializable("BUILDING_OBJ", poB);
                                }
                                else if (poB.getType() == 4)
                                {
                                    bundle.putSerializable("LEAD_OBJ", poB);
                                }
                                else if (poB.getType() == 15)
                                {
                                    bundle.putSerializable("JIOLINKLEAD_OBJ", poB);
                                }
                                 else if (poB.getType() == 9)
                                {
                                    bundle.putSerializable("FTTXLEAD_OBJ", poB);
                                }

                            }
                            else if (placeX!=null)
                            {
                                bundle.putSerializable("PLACE_OBJ", placeX);
                            }
                            else if (locationX!=null)
                            {
                                bundle.putSerializable("LOCATION_OBJ", locationX);
                            }
                            else if (storeInfo!=null)
                            {
                                bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                            }

                            // The Dialog in the tag is dismissed before finish so the alert is
                            // closed together with the screen.
                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                final Dialog tagDialog = (Dialog) view.getTag();
                                tagDialog.dismiss();
                            }

                            intent.putExtras(bundle);
                            // The result is set before finish so the code and bundle reach the
                            // caller.
                            setResult(AppConstants.FORM_MORE_RESPONSE_CODE,intent);
                            finish();
                        }
                    }, new View.OnClickListener() {
                        // Checks out with this form's string followed by the stored strings of
                        // every other form listed for the type.
                        @Override
                        public void onClick(View v)
                        {
                            //CHECKOUT ON THE BASIS OF TYPE
                            String prev = SPref.getString(feedbackFormType + "-val");
                            // With the list "Shop,Cafe" while submitting Cafe, Cafe is skipped by
                            // the check below, and the result is Cafe's string, "~", then Shop's
                            // string.
                            String[] keys = prev.split(",");

                            StringBuilder stringBuilder = new StringBuilder(outString);

                            for (int i = 0; i < keys.length; i++) {
                                if (keys[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                stringBuilder.append("~");
                                stringBuilder.append(SPref.getString(feedbackFormType + "-" + keys[i]));
                            }

                            String finalOut = stringBuilder.toString();
                            // At most one trailing "~" is removed; one is left when the last
                            // appended stored string is empty.
                            char lastChar = finalOut.charAt(finalOut.length() - 1);
                            String toSend = null;

                            if (lastChar == '~') {
                                toSend = finalOut.substring(0, finalOut.length() - 1);
                            } else {
                                toSend = finalOut;
                            }

                            // Planned-beat forms check out through storeInfo; every other type
                            // goes through checkOutSelfBeat with a bean chosen much like the
                            // result bundle above.
                            if (feedbackFormType == "PLANNED_DETAILS")
                            {
                                formUtil.checkOutPlannedBeat(storeInfo, toSend, lat, lng);
                            }
                            else
                            {
                                // bean stays null when poB's type is not 1, 3, 4, 15, 9 or 8, even
                                // though poB is set; placeX, locationX and storeInfo are used only
                                // when poB is null.
                                BaseBean bean = null;

                                if (poB!=null)
                                {
                                    if (poB.getType() == 1)
                                    {
                                        bean = poB;
                                    }
                                    else if (poB.getType() == 3)
                                    {
                                        bean = poB;
                                    }
                                    else if (poB.getType() == 4)
                                    {
                                        bean = poB;
                                    }
                                    else if (poB.getType() == 15)
                                    {
                                        bean = poB;
                                    }
                                    else if (poB.getType() == 9)
                                    {
                                        bean = poB;
                                    }
                                    else if (poB.getType() == 8)
                                    {
                                        bean = poB;
                                    }
                                }
                                else if (placeX!=null)
                                {
                                    bean = placeX;
                                }
                                else if (locationX!=null)
                                {
                                    bean = locationX;
                                }
                                else if (storeInfo!=null)
                                {
                                    bean = storeInfo;
                                }

                                // The int returned is compared with 101 to decide whether the
                                // merged list is undone here.
                                int ret = formUtil.checkOutSelfBeat(JioLinkIndividualFormActivity.this, toSend, lat, lng, bean);

                                // When the call does not return 101 and the page is not page 1,
                                // this page's template is reloaded from SPref so mFormWidgetList
                                // matches the views again. On page 1 no merge took place, so there
                                // is nothing to undo.
                                if (ret!=101)
                                {
                                    if (formIndex!=1)
                                    {

                                        if (feedbackFormType == "CHANNEL_DETAILS") {
                                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_CHANNEL_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(value.getWidgets());
                                        } else if (feedbackFormType == "PLANNED_DETAILS")
                                        {
                                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLANNED_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(value.getWidgets());
                                        }
                                        else if(feedbackFormType == "OFFICE_DETAILS")
                                        {
                                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_OFFICE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(value.getWidgets());
                                        }
                                        else if(feedbackFormType == "BUILDING_DETAILS")
                                        {
                                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_BUILDING_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(value.getWidgets());
                                        }
                                        else if (feedbackFormType == "PLACE_DETAILS")
                                        {
                                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLACE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(value.getWidgets());
                                        }
                                        else if (feedbackFormType == "LOCATION_DETAILS")
                                        {
                                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LOCATION_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(value.getWidgets());
                                        }
                                        else if(feedbackFormType == "LEAD_DETAILS")
                                        {
                                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(value.getWidgets());
                                        }
                                        else if(feedbackFormType == "JIOLINKLEAD_DETAILS")
                                        {
                                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(value.getWidgets());
                                        }
                                        else if(feedbackFormType == "FTTXLEAD_DETAILS")
                                        {
                                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(value.getWidgets());
                                        }

                                        // The template gets the restored list back so later
                                        // validation and saving work on the page's own widgets.
                                        mTemplateBean.setWidgets(mFormWidgetList);
                                    }
                                }
                            }

                            // The alert closes only after the checkout call and any restore have
                            // run.
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                final Dialog tagDialog = (Dialog) v.getTag();
                                tagDialog.dismiss();
                            }

                        }
                    }, new View.OnClickListener() {
                        // Leaves the form open on the current page. It reloads this page's stored
                        // template and gives its widgets back to mTemplateBean, undoing any merge
                        // submit made.
                        @Override
                        public void onClick(View v)
                        {
                            //WE NEED TO FILL THE WIDGET BEAN BACK

                            if (feedbackFormType== "CHANNEL_DETAILS")
                            {
                                // Each type reads its own key for formIndex, the same key submit
                                // wrote moments before.
                                FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_CHANNEL_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(value.getWidgets());
                            }
                            else if (feedbackFormType== "PLANNED_DETAILS")
                            {
                                FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLANNED_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(value.getWidgets());
                            }
                            else if (feedbackFormType== "OFFICE_DETAILS")
                            {
                                FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_OFFICE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(value.getWidgets());
                            }
                            else if (feedbackFormType== "BUILDING_DETAILS")
                            {
                                FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_BUILDING_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(value.getWidgets());
                            }
                            else if (feedbackFormType== "PLACE_DETAILS")
                            {
                                FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLACE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(value.getWidgets());
                            }
                            else if (feedbackFormType== "LOCATION_DETAILS")
                            {
                                FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LOCATION_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(value.getWidgets());
                            }
                            else if (feedbackFormType== "LEAD_DETAILS")
                            {
                                FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LEAD_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(value.getWidgets());
                            }
                            else if (feedbackFormType== "JIOLINKLEAD_DETAILS")
                            {
                                FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(value.getWidgets());
                            }
                            else if (feedbackFormType== "FTTXLEAD_DETAILS")
                            {
                                FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(value.getWidgets());
                            }


                            // Without this the template would keep the merged list while the views
                            // show only this page.
                            mTemplateBean.setWidgets(mFormWidgetList);

                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                final Dialog tagDialog = (Dialog) v.getTag();
                                tagDialog.dismiss();
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the page container, finds the buttons, shows the first page and wires the listeners.
     * It must run after onCreate has created formUtil, since showForm and every listener use it.
     */
    private void initCreate()
    {
        scrollView = findViewById(R.id.form_template_container_sv);
        // The container is created in code rather than inflated; showForm clears it and adds it to
        // scrollView again on every redraw.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(layoutParams);
        // Background colour is read through the application context held by JioBeatPlanner.
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));

        saveButton = findViewById(R.id.save_form_template_button);
        submitButton = findViewById(R.id.submit_form_template_button);
        prevButton = findViewById(R.id.prev_form_template_button);
        nextButton = findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = findViewById(R.id.form_template_save_submit_ll);

        info = findViewById(R.id.info);
        // info and close are text icons drawn with AppUtil's icon typeface, so their text is an
        // icon string resource at size 20.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);

        close = findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        // showForm runs before these listeners are set; the page-1 radio listeners are set inside
        // showForm itself.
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

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves at once when formUtil reports the current page saved; otherwise it shows
                // the exit warning.
                if(formUtil.isCurrentPageSaved())
                {
                    formUtil.backButtonClick();
                }
                else
                {
                    formUtil.showExitWarning();
                }
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Prev and next grade leniently, so empty mandatory fields still let the user move
                // between pages and only malformed values block.
                FormStatus isValid = handleFormValidation(true,false);

                if (isValid == FormStatus.INCOMPLETE_AND_SAVED || isValid == FormStatus.VALID_AND_SAVED)
                {
                    // Saved through formUtil with the edit flag true, before formIndex changes and
                    // before formUtil is told the new page.
                    formUtil.saveFormData(isValid,mFormWidgetList,true);
                    formIndex--;
                    // changeFormData must come before showForm, which asks formUtil for the
                    // template without passing a page number.
                    formUtil.changeFormData(formIndex);
                    showForm();
                }
                else
                {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid),true);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as prev, moving forward one page instead.
                FormStatus isValid = handleFormValidation(true,false);

                if (isValid == FormStatus.INCOMPLETE_AND_SAVED || isValid == FormStatus.VALID_AND_SAVED)
                {
                    formUtil.saveFormData(isValid,mFormWidgetList,true);
                    formIndex++;
                    formUtil.changeFormData(formIndex);
                    showForm();
                }
                else
                {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid),true);
                }
            }
        });
    }

    /**
     * Redraws the page for formIndex. It sets button visibility, loads the page template from
     * formUtil and builds its views; on page 1 it also fills lead data and ties the validity radio
     * group to the reason spinner and the buttons.
     */
    private void showForm()
    {
        // removeAllViewsInLayout drops the old page's views without requesting layout, and
        // invalidate then asks for a redraw.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        // Scrolls back to the top so a new page opens at its first field.
        scrollView.fullScroll(View.FOCUS_UP);

        // With 3 pages: page 1 hides prev and shows next; page 2 shows prev and next; page 3 hides
        // next and shows save, plus submit unless isFormsOnly. A 1-page form hides both prev and
        // next.
        if (formIndex==1)
        {
            prevButton.setVisibility(View.GONE);
        }
        else {
            prevButton.setVisibility(View.VISIBLE);
        }

        // Save and submit appear only on the last page, unless the page-1 block below changes
        // them.
        if (formIndex==formObj.getFormPages())
        {
            nextButton.setVisibility(View.GONE);
            if(!isFormsOnly)
            {
                submitButton.setVisibility(View.VISIBLE);
            }
            else
            {
                submitButton.setVisibility(View.GONE);
            }
            saveButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

        // Template of formUtil's current page. When it is null only a toast is shown, and the
        // cleared container is not put back.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);

        if (null != mTemplateBean)
        {
            mFormWidgetList = mTemplateBean.getWidgets();

            // The listener reads mTemplateBean when tapped, so it shows the info of whatever page
            // is loaded at that moment.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.infoAlertDialog(JioLinkIndividualFormActivity.this, mTemplateBean.getFormInfo());
                }
            });

            // Option values are filled into each widget before the views are built, and validation
            // later reads them through getWidgetValuesArray.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView templateNameTV = findViewById(R.id.form_template_name_tv);
            templateNameTV.setText(mTemplateBean.getTemplateName());

            // Sorted by FormWidget's natural order before the views are built, so views appear in
            // that order and handleFormValidation walks the list the same way.
            Collections.sort(mFormWidgetList);

            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);

            // Page 1 of every type is looked up for a radio group tagged 7 with buttons of id 101
            // and 102, a spinner tagged 8 and its label tagged tv_8. Tags 1 to 6 are read as text
            // fields.
            if (formIndex == 1) {

                TextView fnameEt = containerLLView.findViewWithTag(1);
                TextView mnameEt = containerLLView.findViewWithTag(2);
                TextView emailEt = containerLLView.findViewWithTag(3);
                TextView contactEt = containerLLView.findViewWithTag(4);
                TextView pincodeEt = containerLLView.findViewWithTag(5);
                TextView addressEt = containerLLView.findViewWithTag(6);

                // Only lead forms are filled from poB, and each field only when poB's value is
                // non-empty, so the template's values stay otherwise.
                if (feedbackFormType == "LEAD_DETAILS") {
                    if (!TextUtils.isEmpty(poB.getFirst_name())) {
                        fnameEt.setText(poB.getFirst_name());
                    }
                    if (!TextUtils.isEmpty(poB.getLastname())) {
                        mnameEt.setText(poB.getLastname());
                    }
                    if (!TextUtils.isEmpty(poB.getEmail())) {
                        emailEt.setText(poB.getEmail());
                    }
                    if (!TextUtils.isEmpty(poB.getMobile())) {
                        contactEt.setText(poB.getMobile());
                    }
                    if (!TextUtils.isEmpty(poB.getPincode())) {
                        pincodeEt.setText(poB.getPincode());
                    }
                    if (!TextUtils.isEmpty(poB.getFullAddress())) {
                        addressEt.setText(poB.getFullAddress());
                    }
                }

                // Declared final so the click listeners below can reach the group.
                final RadioGroup leadValidity = containerLLView.findViewWithTag(7);

                boolean isValidFlag = false;
                boolean isInValidFlag = false;

                // The checked state of buttons 101 and 102 sets the starting layout, so a page
                // reopened with a saved choice shows the matching buttons.
                isValidFlag = ((RadioButton) leadValidity.findViewById(101)).isChecked();
                isInValidFlag = ((RadioButton) leadValidity.findViewById(102)).isChecked();

                // Label and spinner are shown or hidden together with the choice made in the
                // group.
                final TextView reasonInvalidTV = containerLLView.findViewWithTag("tv_8");
                final Spinner reasonInvalidSpinner = containerLLView.findViewWithTag(8);

                if(isValidFlag)
                {
                    saveButton.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);

                    reasonInvalidSpinner.setVisibility(View.GONE);
                    reasonInvalidTV.setVisibility(View.GONE);
                    // Element 7 of the sorted list stops being mandatory while the reason spinner
                    // is hidden, so validation does not require it.
                    mFormWidgetList.get(7).setMandatory(false);
                }
                //INVALID CHECKED OCCUR
                else if(isInValidFlag)
                {
                    // With button 102 checked, page 1 acts as the final page: next hides, and
                    // submit shows unless isFormsOnly, in which case save stays visible.
                    saveButton.setVisibility(View.GONE);
                    if (!isFormsOnly)
                    {
                        submitButton.setVisibility(View.VISIBLE);
                    }
                    else
                        {
                        saveButton.setVisibility(View.VISIBLE);
                    }
                    nextButton.setVisibility(View.GONE);

                    reasonInvalidSpinner.setVisibility(View.VISIBLE);
                    reasonInvalidTV.setVisibility(View.VISIBLE);

                    // Element 7 becomes mandatory while the reason spinner is shown, so submit
                    // requires a choice there.
                    mFormWidgetList.get(7).setMandatory(true);
                }
                //NOTHING CHECKED
                else
                {
                    saveButton.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);

                    reasonInvalidSpinner.setVisibility(View.GONE);
                    reasonInvalidTV.setVisibility(View.GONE);
                    mFormWidgetList.get(7).setMandatory(false);
                }

                // The click listeners repeat the same visibility and mandatory changes, so the
                // layout follows the user's choice without a redraw.
                leadValidity.findViewById(101).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((RadioButton) leadValidity.findViewById(101)).setChecked(true);
                        reasonInvalidSpinner.setVisibility(View.GONE);
                        reasonInvalidTV.setVisibility(View.GONE);
                        mFormWidgetList.get(7).setMandatory(false);
                        saveButton.setVisibility(View.VISIBLE);
                        submitButton.setVisibility(View.GONE);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                });

                leadValidity.findViewById(102).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((RadioButton) leadValidity.findViewById(102)).setChecked(true);
                        reasonInvalidSpinner.setVisibility(View.VISIBLE);
                        reasonInvalidTV.setVisibility(View.VISIBLE);
                        mFormWidgetList.get(7).setMandatory(true);
                        saveButton.setVisibility(View.GONE);
                        if (!isFormsOnly)
                        {
                            submitButton.setVisibility(View.VISIBLE);
                        }
                        else
                            {
                            saveButton.setVisibility(View.VISIBLE);
                        }
                        nextButton.setVisibility(View.GONE);
                    }
                });
            }
            // The container is detached and added to the scroll view again on every redraw.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            // Shown when formUtil has no template for this type and page.
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     *
     * @param errorMsg error msg to be shown
     * @param errorIndex where error is to be corrected
     */
    private void showIncompleteFormErrorMessage(String errorMsg, final int errorIndex)
    {
        // Kept final so the close button's listener is the one handed to the error dialog below.
        final OnClickListener closeClickListener = new OnClickListener() {
            public void onClick(View v)
            {
                // Acts only when the clicked view's tag holds the Dialog; it then jumps to
                // errorIndex and tells formUtil before showForm redraws.
                if ((v.getTag() != null) && (v.getTag() instanceof Dialog)) {
                    final Dialog tagDialog = (Dialog) v.getTag();
                    tagDialog.dismiss();
                    formIndex = errorIndex;
                    formUtil.changeFormData(formIndex);
                    showForm();
                }
            }
        };

        AppUtil.errorDialog(JioLinkIndividualFormActivity.this,
                mResources.getString(R.string.alert_title),
                errorMsg,
                closeClickListener, null, true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Registers this activity with the UiStateMachine singleton when statMachineObj is still null,
     * then keeps the soft keyboard hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Set only when null, so an existing state machine keeps the activity it already has.
        if (null == statMachineObj)
        {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN together with hideKeyboardFromScreen keeps the keyboard
        // closed when the screen returns.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }

    /**
     * Replies are told apart by event number, and case 143 handles the reply to the image upload
     * queued in case 142. Any exception, including a cast of a reply to the wrong type, is caught;
     * the progress dialog is then closed and the stack trace printed.
     */
    @Override
    public void handleEvent(int eventNumber, Object dataObject){

        super.handleEvent(eventNumber, dataObject);
        try
        {
            // A null reply closes the progress dialog and shows no_data_found before anything
            // casts it.
            if (dataObject == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this,getString(R.string.no_data_found));
                return;
            }

            // Every non-null reply is cast to ApiPacket; its request time feeds the slow-network
            // message, and the packet goes to the version check before the switch.
            showNetworkSlowMessage(((ApiPacket) dataObject).requestTime);

            checkAppUpdatedVersion(JioLinkIndividualFormActivity.this, (ApiPacket) dataObject);

            switch (eventNumber)
            {
                // Status 5050 asks for confirmation before checking out again with the earlier
                // data. Any other status clears the type's form data and returns RESULT_OK with a
                // refresh flag and the whole reply packet.
                case 9:
                    dismissProgressDialogue();

                    {
                        ApiPacket apiResp = (ApiPacket) dataObject;
                        // The reply body is read as a ReminderValidityResponse, and its status
                        // decides which of the two branches runs.
                        if ((((ReminderValidityResponse) apiResp.respBean).getStatus()) == 5050)
                        {
                            final Dialog dialog = new Dialog(JioLinkIndividualFormActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            // A touch outside does not close the dialog, but back does, since it
                            // is cancelable.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);
                            // The message shows the last stored latitude and longitude and the
                            // EMPLOYEE_ID value from SPref.
                            String msgText = "Check in/out from " + "\"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\"" + " " + '\n' + "by " + SPref.getString("EMPLOYEE_ID") + "  " + '\n' +
                                    "is from outside JC/JP boundary. " + '\n' + '\n'
                                    + "For this check in/out" + '\n' +
                                    "1. Attendance will not be captured" + '\n' +
                                    "2. Claim will not be allowed for travel done" + '\n' + '\n'
                                    + "Are you sure you want to continue  ?";
                            ((TextView)dialog.findViewById(R.id.msg)).setText(msgText);
                            dialog.show();
                            dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                    // Yes closes the dialog first, then asks formUtil to repeat
                                    // the planned-beat checkout with the data it already holds.
                                    formUtil.checkOutPlannedBeatWithPreviousData();
                                }
                            });

                            dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v)
                                {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            // The type's form data is cleared before the screen returns, so the
                            // next form of this type starts empty.
                            AppUtil.clearFormData(feedbackFormType);

                            Intent i = new Intent();
                            i.putExtra("KEY_REFERESH_DATA_LIST", true);
                            Bundle bundle = new Bundle();

                            ApiPacket apiResponse = (ApiPacket) dataObject;
                            ReminderValidityResponse respBean = (ReminderValidityResponse) apiResponse.respBean;

                            if (respBean != null && respBean.getResult()!=null) {
                                // The reminder visit counter in SPref goes up by one only when the
                                // result marks the visit valid for a reminder with 1.
                                if (respBean.getResult().getIsValidForReminder() == 1)
                                    SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            }

                            // The whole ApiPacket goes back to the caller under
                            // KEY_CHECK_OUT_RESPONSE_FROM_FORM.
                            bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", apiResponse);
                            i.putExtras(bundle);
                            setResult(RESULT_OK, i);
                            // Leaves through formUtil, like the close icon, after the result is
                            // set.
                            formUtil.backButtonClick();
                        }
                    }
                    break;

                // This page's widgets are reloaded first, whatever the reply, to undo any merge
                // submit made. Planned-beat forms have no branch here and keep the list as it is.
                case 142:

                    {
                        ApiPacket response = (ApiPacket) dataObject;

                        //RESTORING THE WIDGETS OF THE CURRENT PAGE
                        if (feedbackFormType == "CHANNEL_DETAILS")
                        {
                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_CHANNEL_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(value.getWidgets());
                        }
                        else if (feedbackFormType == "OFFICE_DETAILS")
                        {
                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_OFFICE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(value.getWidgets());
                        }
                        else if (feedbackFormType == "PLACE_DETAILS")
                        {
                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_PLACE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(value.getWidgets());
                        }
                        else if (feedbackFormType == "LOCATION_DETAILS")
                        {
                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LOCATION_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(value.getWidgets());
                        }
                        else if (feedbackFormType == "BUILDING_DETAILS")
                        {
                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_BUILDING_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(value.getWidgets());
                        }
                        else if (feedbackFormType == "LEAD_DETAILS")
                        {
                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_LEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(value.getWidgets());
                        }
                        else if (feedbackFormType == "JIOLINKLEAD_DETAILS")
                        {
                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(value.getWidgets());
                        }
                        else if (feedbackFormType == "FTTXLEAD_DETAILS")
                        {
                            FormTemplateResponse.FormTemplate value = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+"_TEMPLATE_TEMP_FTTXLEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(value.getWidgets());
                        }

                        // The template gets the restored list back, as in the checkout listener.
                        mTemplateBean.setWidgets(mFormWidgetList);

                        // Only respcode 100 is examined further; any other code just closes the
                        // progress dialog.
                        if (response.respcode == 100) {
                            ReminderResponse respBean = (ReminderResponse) response.respBean;

                            // On 5001 the type's self counter is updated, the visit may count for
                            // a reminder, and the report id from the reply is used to look for a
                            // stored image for this business object.
                            if (respBean.getStatus() == 5001) {
                                SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                                // The report id ties the image lookup, the flag update and the
                                // upload request to this checkout.
                                int reportId = respBean.getResult().getReportId();

                                //CHECK IF VISIT COUNTS FOR REMINDER
                                if (respBean.getResult().getIsValidForReminder() == 1)
                                    SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);

                                //NOW CHECKING THE REFID OF CURRENT BUSINESS OBJECT FOR ACTIVE SELF REPORT
                                ImageUploadRequest imgObj = new ImageUploadRequest();
                                // The request carries the report id even when no image is found;
                                // case 143 reads it back to delete the image record.
                                imgObj.setReportId(reportId);

                                String imgPath = null;

                                // Each type passes its own number to the flag update and image
                                // lookup (place 2, location 8, building 7, channel 3, office 5,
                                // lead 6, the other two lead types 11 and 9), along with the place
                                // id, no id or poB's partner id. Each also clears that type's
                                // stored object details. Planned-beat forms have no branch, so
                                // imgPath stays null.
                                if (feedbackFormType == "PLACE_DETAILS")
                                {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                    SPref.setPobObjectDetails("PLACE_DETAILS", "");

                                    // The image fields are copied into the request only when a
                                    // record with a path is found.
                                    BeatImage imgBean = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);

                                    if (null != imgBean && null != imgBean.getImagePath()) {
                                        imgPath = imgBean.getImagePath();
                                        imgObj.setImageNote(imgBean.getNote());
                                        imgObj.setLocalImagePath(imgBean.getImagePath());
                                        imgObj.setImageType(imgBean.getImageType());
                                        imgObj.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "LOCATION_DETAILS")
                                {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                    SPref.setPobObjectDetails("LOCATION_DETAILS", "");

                                    BeatImage imgBean = formUtil.getSelfReportInImageBean(reportId, "", 8);

                                    if (null != imgBean && null != imgBean.getImagePath()) {
                                        imgPath = imgBean.getImagePath();
                                        imgObj.setImageNote(imgBean.getNote());
                                        imgObj.setLocalImagePath(imgBean.getImagePath());
                                        imgObj.setImageType(imgBean.getImageType());
                                        imgObj.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "BUILDING_DETAILS")
                                {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("BUILDING_DETAILS", "");

                                    BeatImage imgBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);

                                    if (null != imgBean && null != imgBean.getImagePath()) {
                                        imgPath = imgBean.getImagePath();
                                        imgObj.setImageNote(imgBean.getNote());
                                        imgObj.setLocalImagePath(imgBean.getImagePath());
                                        imgObj.setImageType(imgBean.getImageType());
                                        imgObj.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("CHANNEL_DETAILS", "");

                                    BeatImage imgBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);

                                    if (null != imgBean && null != imgBean.getImagePath()) {
                                        imgPath = imgBean.getImagePath();
                                        imgObj.setImageNote(imgBean.getNote());
                                        imgObj.setLocalImagePath(imgBean.getImagePath());
                                        imgObj.setImageType(imgBean.getImageType());
                                        imgObj.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "OFFICE_DETAILS")
                                {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("OFFICE_DETAILS", "");

                                    BeatImage imgBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);

                                    if (null != imgBean && null != imgBean.getImagePath()) {
                                        imgPath = imgBean.getImagePath();
                                        imgObj.setImageNote(imgBean.getNote());
                                        imgObj.setLocalImagePath(imgBean.getImagePath());
                                        imgObj.setImageType(imgBean.getImageType());
                                        imgObj.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "LEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("LEAD_DETAILS", "");

                                    BeatImage imgBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);

                                    if (null != imgBean && null != imgBean.getImagePath()) {
                                        imgPath = imgBean.getImagePath();
                                        imgObj.setImageNote(imgBean.getNote());
                                        imgObj.setLocalImagePath(imgBean.getImagePath());
                                        imgObj.setImageType(imgBean.getImageType());
                                        imgObj.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                    }
                                }
                                else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(11, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("JIOLINKLEAD_DETAILS", "");

                                    BeatImage imgBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 11);

                                    if (null != imgBean && null != imgBean.getImagePath()) {
                                        imgPath = imgBean.getImagePath();
                                        imgObj.setImageNote(imgBean.getNote());
                                        imgObj.setLocalImagePath(imgBean.getImagePath());
                                        imgObj.setImageType(imgBean.getImageType());
                                        imgObj.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                    }
                                }
                                else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");

                                    BeatImage imgBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);

                                    if (null != imgBean && null != imgBean.getImagePath()) {
                                        imgPath = imgBean.getImagePath();
                                        imgObj.setImageNote(imgBean.getNote());
                                        imgObj.setLocalImagePath(imgBean.getImagePath());
                                        imgObj.setImageType(imgBean.getImageType());
                                        imgObj.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                    }
                                }

                                // With an image, the upload is queued as request 143 and the
                                // screen stays open for its reply; without one, the screen closes
                                // now with the refresh flag.
                                if (!TextUtils.isEmpty(imgPath)) {
                                    int retVal = baseEngObj.addEngineRequest(143, imgObj);
                                    // A return of 101 leaves the progress dialog up for case 143
                                    // to close; any other return closes it now.
                                    if (retVal != 101) {
                                        dismissProgressDialogue();
                                    }

                                    CustomToast.showToast(JioLinkIndividualFormActivity.this, getString(R.string.reporting_out_successful));
                                    AppUtil.clearFormData(feedbackFormType);
                                }
                                else
                                {
                                    // No image to send: form data is cleared and the screen closes
                                    // with the refresh flag, as after a finished upload.
                                    dismissProgressDialogue();
                                    AppUtil.clearFormData(feedbackFormType);

                                    Intent i = new Intent();
                                    i.putExtra("KEY_REFERESH_DATA_LIST", true);
                                    setResult(RESULT_OK, i);
                                    formUtil.backButtonClick();
                                }
                            }
                            else if (respBean.getStatus() == 5050)
                            {
                                // Same boundary confirmation as case 9, but yes re-runs the
                                // self-beat checkout with the earlier data.
                                dismissProgressDialogue();
                                final Dialog dialog = new Dialog(JioLinkIndividualFormActivity.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setContentView(R.layout.dialog_sndchck);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(true);
                                String msgText = "Check in/out from " + "\"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\"" + " " + '\n' + "by " + SPref.getString("EMPLOYEE_ID") + "  " + '\n' +
                                        "is from outside JC/JP boundary. " + '\n' + '\n'
                                        + "For this check in/out" + '\n' +
                                        "1. Attendance will not be captured" + '\n' +
                                        "2. Claim will not be allowed for travel done" + '\n' + '\n'
                                        + "Are you sure you want to continue  ?";
                                ((TextView)dialog.findViewById(R.id.msg)).setText(msgText);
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
                                    public void onClick(View v)
                                    {
                                        dialog.dismiss();
                                    }
                                });
                            }
                            else if (respBean.getStatus() == 5023 || respBean.getStatus() == 5022)
                            {
                                // Statuses 5023 and 5022 show the session_timedout dialog, and its
                                // close button logs the user out.
                                dismissProgressDialogue();

                                final OnClickListener closeClickListener = new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if ((v.getTag() != null) && (v.getTag() instanceof Dialog)) {
                                            final Dialog tagDialog = (Dialog) v.getTag();

                                            // Logs out before dismissing the dialog; the listener
                                            // acts only when the tag holds the Dialog.
                                            AppUtil.logoutActivity(JioLinkIndividualFormActivity.this, false);
                                            tagDialog.dismiss();
                                        }
                                    }
                                };

                                AppUtil.errorDialog(JioLinkIndividualFormActivity.this,
                                        mResources.getString(R.string.alert_title),
                                        mResources.getString(R.string.session_timedout),
                                        closeClickListener, null, true);
                            } else if (respBean.getStatus() == 5007)
                            {
                                // Status 5007 shows the self_reporting_checkout_failed toast and
                                // keeps the screen open.
                                dismissProgressDialogue();
                                CustomToast.showToast(JioLinkIndividualFormActivity.this, getString(R.string.self_reporting_checkout_failed));
                            } else {
                                // Any other status shows the reply's own message and keeps the
                                // screen open.
                                dismissProgressDialogue();
                                CustomToast.showToast(JioLinkIndividualFormActivity.this, respBean.getMessage());
                            }

                        } else {
                            dismissProgressDialogue();
                        }
                    }
                    break;

                // Reports whether a location came back. A missing result or location, or a
                // position of exactly 0.0, 0.0, counts as not found.
                case 22:

                    {
                        dismissProgressDialogue();
                        ApiPacket response = (ApiPacket) dataObject;

                        if (response.respcode == 100)
                        {
                            LocationStatusResponse respnseBean = (LocationStatusResponse) response.respBean;
                            LocationStatusResponse.LocationStatusResult locationResult = null;
                            if (respnseBean != null && respnseBean.getResult() != null) {
                                locationResult = respnseBean.getResult();
                                if (locationResult.getLocation() != null) {
                                    GeoLocation geoLocation = locationResult.getLocation();
                                    double lat = geoLocation.getLat();
                                    double lng = geoLocation.getLng();

                                    if (lat == 0.0 && lng == 0.0) {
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
                        }
                        else {
                            // Codes other than 100 go to the shared checkResponse handler with an
                            // empty message.
                            checkResponse(response.respcode, "", false);
                        }
                    }
                    break;

                case 143:

                    {
                        dismissProgressDialogue();
                        ImageUploadRequest reqBean = null;
                        ApiPacket response = (ApiPacket) dataObject;
                        // Only a 5001 answer to the image upload deletes the local image record
                        // for the report and closes the screen with a refresh flag. Other statuses
                        // keep the screen open; a code other than 100 closes it with the flag.
                        if (response.respcode == 100)
                        {
                            ApiResponse respBean = (StringResultResponse) response.respBean;
                            if (respBean.getStatus() == 5001) {

                                // The packet's request bean is the ImageUploadRequest built in
                                // case 142, so its report id names the image record to delete.
                                reqBean = ((ImageUploadRequest) response.reqBean);
                                int visitId = reqBean.getReportId();

                                formUtil.deleteSelfReportImageDetail(visitId);

                                Intent i = new Intent();
                                i.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, i);
                                formUtil.backButtonClick();
                            }
                            else if (respBean.getStatus() == 5023 || respBean.getStatus() == 5022)
                            {
                                final OnClickListener closeClickListener = new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if ((v.getTag() != null) && (v.getTag() instanceof Dialog)) {
                                            final Dialog tagDialog = (Dialog) v.getTag();

                                            AppUtil.logoutActivity(JioLinkIndividualFormActivity.this, false);
                                            tagDialog.dismiss();
                                        }
                                    }
                                };

                                AppUtil.errorDialog(JioLinkIndividualFormActivity.this,
                                        mResources.getString(R.string.alert_title),
                                        mResources.getString(R.string.session_timedout),
                                        closeClickListener, null, true);
                            } else {
                                CustomToast.showToast(this, respBean.getMessage());
                            }
                        }
                        else
                        {
                            // A code other than 100 still closes the screen with the refresh flag;
                            // the image record is not deleted.
                            Intent i = new Intent();
                            i.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, i);
                            formUtil.backButtonClick();
                        }
                    }
                    break;

                // Unlisted event numbers only close the progress dialog.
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
     * Back behaves like the close icon: it leaves when formUtil says the current page is saved,
     * and otherwise shows the exit warning.
     */
    @Override
    public void onBackPressed()
    {
        if(formUtil.isCurrentPageSaved())
        {
            formUtil.backButtonClick();
        }
        else
        {
            formUtil.showExitWarning();
        }
    }

    /**
     * Reads the form type, business object and form description from the intent, builds formUtil
     * for page 1, then calls initCreate. When DynamicUiFactory fails to init, setup stops early
     * and the layout shows no form. When FeedbackFormController fails, forms_error is shown and
     * the screen closes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.form_template_fragment);
        mGenerateDynUIObj = DynamicUiFactory.getInstance();

        if (mGenerateDynUIObj.init(this)) {

            // Intent keys are tried in a fixed order and the first one present wins. Six keys
            // carry a PlannerStore in poB, while planned, place and location forms carry their own
            // types.
            if (getIntent().getSerializableExtra("CHANNEL_DETAILS")!=null)
            {
                poB = (PlannerStore)getIntent().getSerializableExtra("CHANNEL_DETAILS");
                feedbackFormType = "CHANNEL_DETAILS";
            }
            else if (getIntent().getSerializableExtra("OFFICE_DETAILS")!=null)
            {
                poB = (PlannerStore)getIntent().getSerializableExtra("OFFICE_DETAILS");
                feedbackFormType = "OFFICE_DETAILS";
            }
            else if (getIntent().getSerializableExtra("BUILDING_DETAILS")!=null)
            {
                poB = (PlannerStore)getIntent().getSerializableExtra("BUILDING_DETAILS");
                feedbackFormType = "BUILDING_DETAILS";
            }
            else if (getIntent().getSerializableExtra("PLANNED_DETAILS")!=null)
            {
                storeInfo = (BeatStore)getIntent().getSerializableExtra("PLANNED_DETAILS");
                feedbackFormType = "PLANNED_DETAILS";
            }
            else if (getIntent().getSerializableExtra("PLACE_DETAILS")!=null)
            {
                placeX = (PlaceResult)getIntent().getSerializableExtra("PLACE_DETAILS");
                feedbackFormType = "PLACE_DETAILS";
            }
            else if (getIntent().getSerializableExtra("LOCATION_DETAILS")!=null)
            {
                locationX = (StoreVisitRecord)getIntent().getSerializableExtra("LOCATION_DETAILS");
                feedbackFormType = "LOCATION_DETAILS";
            }
            else if (getIntent().getSerializableExtra("LEAD_DETAILS")!=null)
            {
                poB = (PlannerStore)getIntent().getSerializableExtra("LEAD_DETAILS");
                feedbackFormType = "LEAD_DETAILS";
            }
            else if (getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS")!=null)
            {
                poB = (PlannerStore)getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS");
                feedbackFormType = "JIOLINKLEAD_DETAILS";
            }
            else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS")!=null)
            {
                poB = (PlannerStore)getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
                feedbackFormType = "FTTXLEAD_DETAILS";
            }

            // FORM_OBJECT is read for every type and supplies the form name, display name and page
            // count.
            formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
            // Every launch starts on page 1, which is why showForm's page-1 setup runs first.
            formIndex = 1;
            // IS_FORM_EDIT defaults to false, so a missing extra is treated as a new form that is
            // added to the type's list.
            isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT",false);
            // IS_FORMS_ONLY defaults to false, so submit is available unless the caller asks
            // otherwise.
            isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY",false);

            try {
                // Built with formIndex 1 and baseEngObj; it must exist before initCreate, whose
                // listeners all use it.
                formUtil = new FeedbackFormController(this,feedbackFormType,formObj,formIndex,baseEngObj);
            } catch (Exception ex)
            {
                // Construction failure closes the screen at once and skips initCreate through the
                // return.
                Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

        } else {
            // Only logged; initCreate is skipped, so the buttons stay unwired.
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }
        // Runs only after both the factory init and formUtil have succeeded.
        initCreate();
    }

    /**
     * After the base teardown it drops the factory reference and empties and releases the widget
     * list.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mGenerateDynUIObj != null)
            mGenerateDynUIObj = null;
        // The list is cleared before the field is nulled, which also empties it for any other
        // holder of the same list.
        if ((mFormWidgetList != null)) {
            mFormWidgetList.clear();
        }
        mFormWidgetList = null;
    }
}
