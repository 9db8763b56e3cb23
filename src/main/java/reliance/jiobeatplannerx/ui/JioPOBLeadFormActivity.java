package reliance.jiobeatplannerx.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.HashView;

import app.config.FormStatus;

/**
 * Shows one page of a dynamic multi-page form and validates it. Each page's template is cached,
 * and once every page is valid, all values are merged into one key-value string stored in SPref.
 */
public class JioPOBLeadFormActivity extends BaseActivity {

    private final String TAG = JioPOBLeadFormActivity.class.getSimpleName();

    LinearLayout containerLLView;
    ScrollView scrollView;
    FeedbackFormController formUtil;
    private Button saveButton;
    private Button prevButton;
    private Button nextButton;
    private Button submitButton;
    LinearLayout form_template_save_submit_ll;
    String feedbackFormType;
    BeatStore storeInfo;
    FormList.FormData2 formObj;
    PlannerStore poB;
    StoreVisitRecord locationX;
    PlaceResult placeX;
    /**
     * Page number of this form, counted from 1. It is part of the cache key for this page's
     * template.
     */
    int formIndex;
    private DynamicUiFactory mGenerateDynUIObj = null;
    TextView info = null;
    TextView close = null;

    private FormTemplateResponse.FormTemplate mTemplateBean = null;

    /**
     * Holds the current page's widgets. After a successful save it holds the merged widgets of all
     * pages.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    boolean isFromEdit = false;

    boolean isFormsOnly = false;

    boolean isPositive = false;
    /**
     * Walks mFormWidgetList in order and finds each widget's view by a tag equal to its widget
     * order. It copies the entered value into the widget's temp value and returns the page status.
     * saveAndLeaveCase selects the looser save rules. isOnFocus puts errors on the fields
     * themselves instead of showing toasts.
     */
    private FormStatus handleFormValidation(boolean saveAndLeaveCase, boolean isOnFocus) {

        // Assume Form is valid with SAVED status
        FormStatus formStatus = FormStatus.VALID_AND_SAVED;

        boolean areAnyMandatoryWidgetsEmpty = false;
        boolean areAnyNonMandatoryWidgetsInvalid = false;
        for (FormWidget widgetObj : mFormWidgetList) {
            switch (widgetObj.getWidgetType()) {
                case "TextBox":
                    try {
                        EditText et = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                        // This empty check uses the untrimmed length, so text made only of spaces
                        // counts as filled for a TextBox. EditTextBox and TextAreaBig trim before
                        // checking.
                        if (widgetObj.isMandatory() && et.getText().toString().length() == 0 && widgetObj.isActive()) {
                            widgetObj.setTempValue("");
                            if(isOnFocus){
                                et.setFocusable(true);
                                et.setError(getString(R.string.field_cannot_empty));
                            }else{
                                formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, saveAndLeaveCase);
                            }
                            areAnyMandatoryWidgetsEmpty = true;
                        } else {
                            if (widgetObj.getValidationType().equals("email")) {
                                if (!AppUtil.isValidMail(et.getText().toString())) {
                                    // Lets allow user to Save even if this Non-Mandatory field is left empty / not filled correctly
                                    if (et.getText().toString().trim().equals("") && widgetObj.isMandatory() == false) {
                                        widgetObj.setTempValue(et.getText().toString());
                                    } else {
                                        if(isOnFocus){
                                                et.setFocusable(true);
                                                et.setError(getString(R.string.invalid_email));
                                        }else {
                                                formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                            }
                                        areAnyNonMandatoryWidgetsInvalid = true;
                                    }
                                } else {
                                    widgetObj.setTempValue(et.getText().toString());
                                }

                            } else if (widgetObj.getValidationType().equals("phone")){
                                // Only the length of the trimmed text is checked, not its
                                // characters. 10 to 20 characters are accepted, so 9 or 21
                                // characters are rejected.
                                if (et.getText().toString().trim().length() > 20 || et.getText().toString().trim().length() < 10) {
                                    if(isOnFocus) {
                                        et.setFocusable(true);
                                        et.setError("Invalid " + widgetObj.getFieldDisplayName());
                                    }else{
                                        formUtil.showToastMessage("Invalid " + widgetObj.getFieldDisplayName(), false, false);
                                    }
                                    areAnyNonMandatoryWidgetsInvalid = true;
                                } else {
                                    widgetObj.setTempValue(et.getText().toString());
                                }
                            }else {
                                widgetObj.setTempValue(et.getText().toString());
                            }
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;

                case "EditTextBox":
                    EditTextFieldView editTextView1 = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    EditText et = editTextView1.findViewById(R.id.cet);

                    // Only mandatory, active fields are read in this case. For any other
                    // EditTextBox, the temp value is left as it was.
                    if (widgetObj.isMandatory() && widgetObj.isActive()) {
                        if (et.getText().toString().trim().length() == 0) {
                            if(isOnFocus) {
                                et.setFocusable(true);
                                et.setError(getString(R.string.field_cannot_empty));
                            }else{
                                formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, saveAndLeaveCase);
                            }
                            areAnyMandatoryWidgetsEmpty = true;
                        } else {
                            if (widgetObj.getValidationType().equals("phone")) {
                                if (et.getText().toString().trim().length() > 20 || et.getText().toString().trim().length() < 10) {
                                    if(isOnFocus) {
                                        et.setFocusable(true);
                                        et.setError("Invalid " + widgetObj.getFieldDisplayName());
                                    }else{
                                        formUtil.showToastMessage("Invalid " + widgetObj.getFieldDisplayName(), false, false);
                                    }
                                    areAnyNonMandatoryWidgetsInvalid = true;
                                } else {
                                    widgetObj.setTempValue(et.getText().toString());
                                }
                            }else {
                                widgetObj.setTempValue(et.getText().toString());
                            }
                        }
                    }

                    break;

                case "DropDown":
                    Spinner spnr = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    // A selected item whose text is empty counts as no choice. The error is shown
                    // on the selected view when there is one, otherwise as a toast.
                    if (widgetObj.isMandatory() && spnr.getSelectedItem().toString().length() == 0 && widgetObj.isActive()) {
                        areAnyMandatoryWidgetsEmpty = true;

                        if (spnr.getSelectedView() != null) {
                            TextView txt = (TextView) spnr.getSelectedView();
                            txt.setError(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName());

                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName(), false, saveAndLeaveCase);

                        }
                    } else {
                        widgetObj.setTempValue(spnr.getSelectedItem().toString());
                    }
                    break;

                case "Radio":
                    RadioGroup rg = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());

                    // When no button is checked this returns -1, findViewById then gives null, and
                    // radioTxt stays null, which TextUtils.isEmpty treats as empty.
                    int radioButtonID = rg.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton) rg.findViewById(radioButtonID);

                    final String radioTxt;
                    if(radioButton != null)
                        radioTxt = radioButton.getText().toString();
                    else
                        radioTxt = null;
                    if (widgetObj.isMandatory() && TextUtils.isEmpty(radioTxt) && widgetObj.isActive()) {
                        areAnyMandatoryWidgetsEmpty = true;

                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName(), false, saveAndLeaveCase);
                        if(isOnFocus) {
                            RadioButton radioBtn1 = rg.findViewById(101);
                            radioBtn1.setError(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName());
                        }
                    } else {
                        widgetObj.setTempValue(radioTxt);
                    }
                    break;

                case "Checkbox":

                    ArrayList<String> chkboxListValues = widgetObj.getWidgetValuesArray();
                    CheckBox cb;
                    boolean isChecked = false;

                    ArrayList<String> checkbox_string = new ArrayList<String>();

                    for (String chkBoxValue : chkboxListValues) {
                        // Each checkbox is tagged "<value>_<widget order>", for example "Yes_4". A
                        // value with no matching view is skipped.
                        cb = (CheckBox) containerLLView.findViewWithTag(chkBoxValue + "_" + widgetObj.getWidgetOrder());
                        if (cb != null) {
                            if (cb.isChecked()) {
                                checkbox_string.add(cb.getText().toString());
                                isChecked = true;
                            }
                        }
                    }

                    // If nothing is checked, the temp values are not set. An unchecked mandatory
                    // group raises a flag only when isOnFocus is true, and that flag is the
                    // non-mandatory one, so in save mode the result is INVALID.
                    if (isChecked) {
                        widgetObj.setTempValues(checkbox_string);
                    } else {
                        if (widgetObj.isMandatory() && widgetObj.isActive()) {
                            if(isOnFocus) {
                                Toast.makeText(this, getString(R.string.checkbox_error) + " : " + widgetObj.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                                areAnyNonMandatoryWidgetsInvalid = true;
                            }
                        }
                    }
                    break;

                case "MiniHashTable":
                    LinearLayout minihashll = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    HashView mhash = null;

                    int mini_child_count = minihashll.getChildCount();
                    JSONObject mhashobj = new JSONObject();

                    // Rows are tagged "<row index>_<widget order>", for example "0_3". Only
                    // visible rows are read, and each one is stored in the JSON object under its
                    // label text.
                    for (int i = 0; i < mini_child_count; i++) {
                        mhash = minihashll.findViewWithTag(i + "_" + widgetObj.getWidgetOrder());
                        if (mhash.getVisibility() == View.VISIBLE) {
                            TextView ct = mhash.findViewById(R.id.ctv);
                            EditText et1 = mhash.findViewById(R.id.cet);
                            if (et1.getText().toString().trim().length() > 0) {
                                try {
                                    if (i == 0) {
                                        widgetObj.setTempValue("");
                                        mhashobj.put(ct.getText().toString(), et1.getText().toString());
                                    } else {
                                        mhashobj.put(ct.getText().toString(), et1.getText().toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (widgetObj.isMandatory()) {
                                    areAnyMandatoryWidgetsEmpty = true;
                                    if(isOnFocus) {
                                        et1.setFocusable(true);
                                        et1.setError(getString(R.string.field_cannot_empty));
                                    }else{
                                        formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, saveAndLeaveCase);
                                    }
                                    // This leaves the row loop, so rows after the first empty
                                    // mandatory row are not read. The temp value keeps only the
                                    // rows gathered before it.
                                    break;
                                }
                            }
                        }
                        // The temp value is rewritten after each row, so after the last row it
                        // holds the JSON of every row read.
                        widgetObj.setTempValue(mhashobj.toString());
                    }
                    break;

                case "TextAreaBig":
                    EditText et3 = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    // As with EditTextBox, only mandatory, active fields are read here. For others
                    // the temp value is not updated.
                    if (widgetObj.isMandatory() && widgetObj.isActive()) {

                        if (et3.getText().toString().trim().length() == 0) {
                            widgetObj.setTempValue("");
                            areAnyMandatoryWidgetsEmpty = true;
                            if(isOnFocus) {
                                et3.setFocusable(true);
                                et3.setError(getString(R.string.field_cannot_empty));
                            }else{
                                formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, saveAndLeaveCase);
                            }
                        } else {
                            if (widgetObj.getValidationType().equals("phone")) {
                                if (et3.getText().toString().trim().length() > 20 || et3.getText().toString().trim().length() < 10) {
                                    if(isOnFocus) {
                                        et3.setFocusable(true);
                                        et3.setError("Invalid " + widgetObj.getFieldDisplayName());
                                    }else{
                                        formUtil.showToastMessage("Invalid " + widgetObj.getFieldDisplayName(), false, false);
                                    }
                                    areAnyNonMandatoryWidgetsInvalid = true;
                                } else {
                                    widgetObj.setTempValue(et3.getText().toString());
                                }
                            }else {
                                widgetObj.setTempValue(et3.getText().toString());
                            }
                        }
                    }
                    break;

                case "Date":
                    DateTimeItemView dateView = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    TextView dateTxtView = dateView.findViewById(R.id.datetv);
                    TextView timeTxtView = dateView.findViewById(R.id.timetv);

                    String widgetDateText = null;
                    if (dateTxtView != null)
                        widgetDateText = dateTxtView.getText().toString();

                    String widgetTimeText = null;
                    if (timeTxtView != null)
                        widgetTimeText = timeTxtView.getText().toString();

                    String widgetDateTimeText = widgetDateText + " " + widgetTimeText;
                    if (widgetObj.isMandatory() && (TextUtils.isEmpty(widgetDateTimeText))) {
                        areAnyMandatoryWidgetsEmpty = true;
                        formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, saveAndLeaveCase);
                    } else {
                        widgetObj.setTempValue(widgetDateTimeText);
                    }
                    break;
            }

            // These checks run after every widget, so once a flag is set the loop stops on that
            // widget and later widgets are not read. In save-and-leave mode, an empty mandatory
            // field only marks the form INCOMPLETE_AND_SAVED, and a later invalid field can still
            // turn it into INVALID. In the other mode, the first empty or invalid field makes the
            // form INVALID at once.
            if ((saveAndLeaveCase) && areAnyNonMandatoryWidgetsInvalid) {
                formStatus = FormStatus.INVALID;
                break;
            }

            if ((!saveAndLeaveCase) && (areAnyMandatoryWidgetsEmpty || areAnyNonMandatoryWidgetsInvalid)) {
                formStatus = FormStatus.INVALID;
                break;
            }

            if ((saveAndLeaveCase) && (areAnyNonMandatoryWidgetsInvalid == false) && (areAnyMandatoryWidgetsEmpty)) {
                formStatus = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }

        return formStatus;
    }

    /**
     * On click of Save button -
     * Save Data of current Form into Local Cache
     */
    private void handleSaveButtonClick() {

        // Check the validation of each Widget field
        FormStatus status = handleFormValidation(true, false);
        // Only a fully valid page goes on to be saved. INCOMPLETE_AND_SAVED and INVALID both lead
        // to the incomplete message at the end.
        if (status == FormStatus.VALID_AND_SAVED) {
            formUtil.saveFormData(status, mFormWidgetList, isFromEdit);

            // Each page's template is cached under form name + page index + a suffix for the form
            // type. For example, form "Lead", page 2 and type LEAD_DETAILS give
            // "Lead2_TEMPLATE_TEMP_LEAD_DATA". The read loop below builds the same keys, so the
            // suffixes in both chains must stay identical.
            if (feedbackFormType == "BUILDING_DETAILS")
                SPref.setFormTemplateTempData(this.formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);

            else if (feedbackFormType == "PLACE_DETAILS")
                SPref.setFormTemplateTempData(this.formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);

            else if (feedbackFormType == "LOCATION_DETAILS")
                SPref.setFormTemplateTempData(this.formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);

            else if (feedbackFormType == "PLANNED_DETAILS")
                SPref.setFormTemplateTempData(this.formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);

            else if (feedbackFormType == "OFFICE_DETAILS")
                SPref.setFormTemplateTempData(this.formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);

            else if (feedbackFormType == "CHANNEL_DETAILS")
                SPref.setFormTemplateTempData(this.formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);

            else if (feedbackFormType == "LEAD_DETAILS")
                SPref.setFormTemplateTempData(this.formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);

            else if (feedbackFormType == "FTTXLEAD_DETAILS")
                SPref.setFormTemplateTempData(this.formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);

            else if (feedbackFormType == "JIOPOI_DETAILS")
                SPref.setFormTemplateTempData(this.formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA", mTemplateBean);

            else if (feedbackFormType == "JIOPRIME_DETAILS")
                SPref.setFormTemplateTempData(this.formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA", mTemplateBean);

            else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                SPref.setFormTemplateTempData(this.formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA", mTemplateBean);

            // From here on mFormWidgetList no longer holds this page's widgets. It is rebuilt from
            // the cached template of every page, from 1 to getFormPages(), so the final data
            // covers the whole form and not just this page.
            mFormWidgetList.clear();

            boolean isAnySubFormIncomplete = false;
            String incomplteFormMsg = "";
            int incompleteFormNum = 0;
            FormTemplateResponse.FormTemplate tempTemplate = null;
            // Create valid Form-Widgets List
            for (int i = 1; i <= formObj.getFormPages(); i++) {

                if (feedbackFormType == "BUILDING_DETAILS")
                    tempTemplate =  SPref.getFormTemplateTempData(this.formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");

                else if (feedbackFormType == "PLACE_DETAILS")
                    tempTemplate =  SPref.getFormTemplateTempData(this.formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");

                else if (feedbackFormType == "LOCATION_DETAILS")
                    tempTemplate =  SPref.getFormTemplateTempData(this.formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");

                else if (feedbackFormType == "PLANNED_DETAILS")
                    tempTemplate =  SPref.getFormTemplateTempData(this.formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");

                else if (feedbackFormType == "OFFICE_DETAILS")
                    tempTemplate =  SPref.getFormTemplateTempData(this.formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");

                else if (feedbackFormType == "CHANNEL_DETAILS")
                    tempTemplate =  SPref.getFormTemplateTempData(this.formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");

                else if (feedbackFormType == "LEAD_DETAILS")
                    tempTemplate =  SPref.getFormTemplateTempData(this.formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");

                else if (feedbackFormType == "FTTXLEAD_DETAILS")
                    tempTemplate =  SPref.getFormTemplateTempData(this.formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");

                else if (feedbackFormType == "JIOPOI_DETAILS")
                    tempTemplate =  SPref.getFormTemplateTempData(this.formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPOI_DATA");

                else if (feedbackFormType == "JIOPRIME_DETAILS")
                    tempTemplate =  SPref.getFormTemplateTempData(this.formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPRIME_DATA");

                else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                    tempTemplate =  SPref.getFormTemplateTempData(this.formObj.getFormName() + i + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");

                // A page counts only if its cached status is VALID_AND_SAVED. When several pages
                // are incomplete, the message and number come from the last one, because later
                // pages overwrite them. For example, if pages 2 and 3 are incomplete, page 3 is
                // reported.
                if (tempTemplate.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> tempWidgetList = new ArrayList<>();
                    int order = 0;
                    if (i == 1) {
                        tempWidgetList.addAll(tempTemplate.getWidgets());
                    } else {
                        // tempWidgetList is new for each page, so order starts at 0 here. Widgets
                        // on pages after the first are renumbered 0, 1, 2 and so on, in their
                        // cached order.
                        order = tempWidgetList.size();
                        for (FormWidget s : tempTemplate.getWidgets()) {
                            s.setWidgetOrder(order);
                            order = order + 1;
                        }
                        tempWidgetList.addAll(tempTemplate.getWidgets());
                    }
                    mFormWidgetList.addAll(tempWidgetList);
                } else {
                    isAnySubFormIncomplete = true;
                    incomplteFormMsg = tempTemplate.getTemplateName() + " " + "is incomplete";
                    incompleteFormNum = i;
                }
            }

            if (isAnySubFormIncomplete) {
                showIncompleteFormErrorMessage(incomplteFormMsg, incompleteFormNum);
            } else {

                // LinkedHashMap keeps insertion order, so the business type comes first, followed
                // by the widgets in page order. If the same display name appears on two pages, the
                // later value replaces the earlier one but keeps the first position.
                Map<String, String> formFieldValuesMap = new LinkedHashMap<String, String>();

                formFieldValuesMap.put(getString(R.string.key_business_type), this.formObj.getDisplayName());

                for (FormWidget widgetObj : mFormWidgetList) {
                    if (widgetObj.getWidgetType().equalsIgnoreCase("MiniHashTable") || widgetObj.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
                        try {
                            JSONObject minihashobj = null;

                            ArrayList<String> widgetFieldsList = widgetObj.getWidgetValuesArray();
                            String mhashData = widgetObj.getTempValue();
                            if (!TextUtils.isEmpty(mhashData)) {
                                minihashobj = new JSONObject(mhashData);
                            }
                            // The " *" mandatory marker is removed from the display name, so "Size
                            // *" becomes "Size". Each field then gets the key "<name> <field>",
                            // for example "Size Width".
                            String minihashKey = widgetObj.getFieldDisplayName().replace(" *", "");

                            for (int ii = 0; ii < widgetFieldsList.size(); ii++) {

                                // Empty or "{}" JSON gives "" for every field. If a field is
                                // missing from the JSON, getString throws and the catch below
                                // skips the remaining fields of this widget.
                                if (minihashobj != null && !minihashobj.toString().equals("{}"))
                                    formFieldValuesMap.put(minihashKey + " " + widgetFieldsList.get(ii), minihashobj.getString(widgetFieldsList.get(ii).toString()));
                                else
                                    formFieldValuesMap.put(minihashKey + " " + widgetFieldsList.get(ii), "");
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }

                    } else if (widgetObj.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        try {
                            StringBuilder valuesforCheckbox = null;

                            ArrayList<String> arrayList = widgetObj.getTempValues();
                            if (arrayList != null && arrayList.size() > 0) {
                                valuesforCheckbox = new StringBuilder();
                                for (String obj : arrayList) {
                                    valuesforCheckbox.append(obj);
                                    valuesforCheckbox.append(",");
                                }
                            }

                            String checkboxKey = widgetObj.getFieldDisplayName().replace(" *", "");

                            // The values are joined with commas and the trailing comma is cut off,
                            // so ["A","B"] gives "A,B". An empty or missing list gives "".
                            if (valuesforCheckbox != null)
                                formFieldValuesMap.put(checkboxKey, valuesforCheckbox.toString().substring(0, valuesforCheckbox.length() - 1));
                            else
                                formFieldValuesMap.put(checkboxKey, "");
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }

                    } else {
                        String key = widgetObj.getFieldDisplayName().replace(" *", "");
                        if (TextUtils.isEmpty(widgetObj.getTempValue()))
                            formFieldValuesMap.put(key, "");
                        else {
                            String value = widgetObj.getTempValue();
                            formFieldValuesMap.put(key, value);
                        }
                    }
                }

                double lat = SPref.getLastLatitude();
                double lng = SPref.getLastLongitude();

                // If the location check fails, the method returns with the page caches and
                // formUtil data already written, but the combined string is not stored and the
                // save button stays enabled.
                if(!AppUtil.checkLastLocationValidity()){
                showLastLocationInvalidMessageToast(this, true);
                return;
            }
                String finalFormData = AppUtil.convertFormDataInKeyValuePair(formFieldValuesMap);


                // Only data longer than the stored limit is rejected; data exactly at the limit is
                // kept. The page caches written above stay in place.
                if (finalFormData.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                    return;
                }

                // The combined data is stored under "<form type>-<display name>", for example
                // "LEAD_DETAILS-Retail".
                SPref.setString(feedbackFormType + "-" + this.formObj.getDisplayName(), finalFormData);

                formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
                // Disabled so that a second tap during the one-second wait below cannot save
                // again.
                saveButton.setEnabled(false);

                // Add delay of 1 second to show the SUCCESS message & then finish the Activity
                Handler handler = new Handler();
                // A Handler made with no arguments uses the current thread's looper, which for a
                // button click is the main thread, so finish() runs on the UI thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000L);
            }

        } else {
            // Shown whenever this page is not fully valid, including when it was incomplete but
            // otherwise acceptable.
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }
}
