package reliance.jiobeatplannerx.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Set;

import app.config.FormStatus;

import mabbas007.tagsedittext.TagsEditText;

import org.json.JSONObject;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.CustomTvEtView;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.HashView;
import reliance.jiobeatplannerx.views.TagView;

/**
 * Builds and validates a dynamic feedback form. Each field's view is found in containerLLView by
 * using the widget's order as its view tag.
 */
public class EnterpriseFeedbackFormActivity extends BaseActivity implements DynamicUiFactory.QrTagCallback{

    LinearLayout containerLLView;
    FeedbackFormController formUtil;
    /**
     * These are the form definitions, walked in list order during validation.
     */
    private ArrayList<FormWidget> mFormWidgetList;
    RadioGroup acntTypeRadioGroup;
    private final String TAG;
    RadioButton newBtn;
    /**
     * Holds the widget orders of the TextBox fields that are skipped when button 102 of the group
     * tagged 6 is checked.
     */
    Set<Integer> conditionalSet ;

    /**
     * Validates every form widget and stores the entered values.
     *
     * @param isAutoFill - to enable validation for autosave incomplete or on form submission
     * @param isInlineValidation - to show the errors on the fields themselves
     * @return the resulting status of the form
     */
    private FormStatus handleFormValidation(boolean isAutoFill, boolean isInlineValidation){
        // The two flags are never reset, so once any widget sets one, it stays set for every later
        // widget.
        boolean isInvalid = false;
        FormStatus formStatus = FormStatus.VALID_AND_SAVED;
        boolean isIncomplete = false;
        for (FormWidget mFormWidget : mFormWidgetList) {
            switch (mFormWidget.getWidgetType()) {
                case "EditTextBox":
                    try {
                        EditTextFieldView v = (EditTextFieldView) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                        EditText et = (EditText) v.findViewById(R.id.cet);
                        // The value is stored only for mandatory, active fields. Any other field
                        // keeps whatever temp value it already had.
                        if (mFormWidget.isMandatory()) {
                            if (mFormWidget.isActive()) {
                                if (et.getText().toString().trim().length() == 0) {
                                    if (isInlineValidation) {
                                        et.setFocusable(true);
                                        et.setError(getString(R.string.field_cannot_empty));
                                    } else {
                                        formUtil.showToastMessage(mFormWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isAutoFill);
                                    }
                                    isIncomplete = true;
                                    break;
                                } else {
                                    //check for phone
                                    if (mFormWidget.getValidationType().equals("phone")) {
                                        // The length is measured after trimming, but the untrimmed
                                        // text is stored. A trimmed length of 10 to 20 inclusive
                                        // passes, so 9 characters is invalid and 20 is valid.
                                        int len = et.getText().toString().trim().length();
                                        if (len >= 10 && len <= 20) {
                                            mFormWidget.setTempValue(et.getText().toString());
                                        } else {
                                            if(isInlineValidation){
                                                et.setFocusable(true);
                                                et.setError("Invalid " + mFormWidget.getFieldDisplayName());
                                            }else {
                                                formUtil.showToastMessage("Invalid " + mFormWidget.getFieldDisplayName(), false, false);
                                            }
                                            isInvalid = true;
                                            break;
                                        }
                                    } else {
                                        mFormWidget.setTempValue(et.getText().toString());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failed lookup or cast is only logged. The widget then counts as
                        // neither incomplete nor invalid.
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;
                case "TextBox":
                    try{
                       // The group tagged 6 and its button with id 102 decide whether the
                       // conditional widgets are skipped. If the lookup fails, the trace is
                       // printed and the widget is validated normally.
                       acntTypeRadioGroup = (RadioGroup) containerLLView.findViewWithTag(6);
                        newBtn = (RadioButton) acntTypeRadioGroup.findViewById(102);
                        // conditional fields are skipped entirely when the new account type is chosen
                        if(newBtn.isChecked()){
                            if (conditionalSet.contains(mFormWidget.getWidgetOrder())){
                                // This continue applies to the outer loop, so the status check
                                // below is skipped and this widget leaves its stored value
                                // untouched.
                                continue;
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    EditText et = null;
                    et = (EditText) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    // An empty optional or inactive field falls through to the checks below. For
                    // email, that case is stored as empty text.
                    if (mFormWidget.isMandatory() && et.getText().toString().length() == 0 && mFormWidget.isActive()) {

                        if (isInlineValidation) {
                            et.setFocusable(true);
                            et.setError(getString(R.string.field_cannot_empty));
                        } else {
                            formUtil.showToastMessage(mFormWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isAutoFill);
                        }
                        isIncomplete = true;
                        break;
                    }
                    if (mFormWidget.getValidationType().equals("email")) {
                        if (!AppUtil.isValidMail(et.getText().toString())) {
                            // An optional email left blank is stored as empty, while any other
                            // text that fails the mail check is invalid.
                            if (et.getText().toString().trim().equals("") && !mFormWidget.isMandatory()) {
                                mFormWidget.setTempValue(et.getText().toString());
                            } else {
                                if (isInlineValidation) {
                                    et.setFocusable(true);
                                    et.setError(getString(R.string.invalid_email));
                                } else {
                                    formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                }
                                isInvalid = true;
                                break;
                            }

                        } else {
                            mFormWidget.setTempValue(et.getText().toString());
                        }
                    } else if (mFormWidget.getValidationType().equals("phone")) {
                        int len = et.getText().toString().trim().length();
                        // This is the same 10 to 20 trimmed-length rule as for EditTextBox,
                        // applied here whether or not the field is mandatory.
                        if (len <= 20 && len >= 10) {
                            mFormWidget.setTempValue(et.getText().toString());
                        } else {
                            if (isInlineValidation) {
                                et.setFocusable(true);
                                et.setError("Invalid " + mFormWidget.getFieldDisplayName());
                            } else {
                                formUtil.showToastMessage("Invalid " + mFormWidget.getFieldDisplayName(), false, false);
                            }

                            isInvalid = true;
                            break;
                        }
                    } else {
                        mFormWidget.setTempValue(et.getText().toString());
                    }

                    break;

                case "DropDown":
                    Spinner spinner = (Spinner) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    if (mFormWidget.isMandatory()) {
                        if (spinner.getSelectedItem().toString().length() == 0 && mFormWidget.isActive()) {
                            // The error goes on the selected item's view when one exists.
                            // Otherwise it falls back to a toast.
                            if (spinner.getSelectedView() != null) {
                                ((TextView) spinner.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty) + " " + mFormWidget.getFieldDisplayName());
                            } else {
                                formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + mFormWidget.getFieldDisplayName(), false, isAutoFill);
                            }
                            isIncomplete = true;
                            break;
                        }else{
                            mFormWidget.setTempValue(spinner.getSelectedItem().toString());
                        }
                    }else{
                        mFormWidget.setTempValue(spinner.getSelectedItem().toString());
                    }
                    break;
                case "Date":
                    DateTimeItemView dv = (DateTimeItemView) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    TextView dtv = (TextView) dv.findViewById(R.id.datetv);
                    TextView ttv = (TextView) dv.findViewById(R.id.timetv);
                    String date = null;
                    String time = null;
                    if (dtv != null) {
                        date = dtv.getText().toString();
                    }
                    if (ttv != null) {
                        time = ttv.getText().toString();
                    }
                    // The date and time are joined with one space, e.g. "D" and "T" give "D T".
                    String dtresult = date + " " + time;
                    if (mFormWidget.isMandatory() && (TextUtils.isEmpty(dtresult))) {
                        formUtil.showToastMessage(mFormWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isAutoFill);
                        isIncomplete = true;
                        break;
                    } else {
                        mFormWidget.setTempValue(dtresult);
                    }
                    break;

                case "Radio":
                    RadioGroup rgrp = (RadioGroup) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    RadioButton rb = (RadioButton) rgrp.findViewById(rgrp.getCheckedRadioButtonId());
                    String selectedOption = null;
                    if (rb != null) {
                        selectedOption = rb.getText().toString();
                    }
                    if (mFormWidget.isMandatory() && TextUtils.isEmpty(selectedOption) && mFormWidget.isActive()) {
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + mFormWidget.getFieldDisplayName(), false, isAutoFill);
                        if (isInlineValidation) {
                            // The inline error is shown on the button with id 101 of this group.
                            RadioButton radioButton = (RadioButton) rgrp.findViewById(101);
                            radioButton.setError(getString(R.string.radio_option_cannot_be_empty) + " " + mFormWidget.getFieldDisplayName());
                        }
                        isIncomplete = true;
                        break;
                    } else {
                        mFormWidget.setTempValue(selectedOption);
                    }
                    break;
                case "MiniHashTable":
                    LinearLayout llView2 = (LinearLayout) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    int childCount = llView2.getChildCount();
                    if (mFormWidget.isMandatory()) {
                        JSONObject jsonObject = new JSONObject();
                        for (int index = 0; index < childCount; index++) {
                            // Each row is tagged "index_order", e.g. "0_5" for the first row of
                            // widget order 5. Only visible rows are read.
                            HashView hv = (HashView) llView2.findViewWithTag(index + "_" + mFormWidget.getWidgetOrder());
                            if (hv.getVisibility() == View.VISIBLE) {
                                TextView textView_key = (TextView) hv.findViewById(R.id.ctv);
                                EditText editText_value = (EditText) hv.findViewById(R.id.cet);
                                if (editText_value.getText().toString().trim().length() > 0) {
                                    try {

                                        // Both branches put the same entry. Row 0 also clears the
                                        // temp value first, but the JSON stored after the loop
                                        // replaces it anyway.
                                        if (index == 0) {
                                            mFormWidget.setTempValue("");
                                            // JSONObject.put replaces an earlier entry with the
                                            // same key, so rows with equal labels keep only the
                                            // last value.
                                            jsonObject.put(textView_key.getText()
                                                    .toString(), editText_value.getText().toString());
                                        } else {
                                            jsonObject.put(textView_key.getText()
                                                    .toString(), editText_value.getText().toString());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (isInlineValidation) {
                                        editText_value.setFocusable(true);
                                        editText_value.setError(getString(R.string.field_cannot_empty));
                                    } else {
                                        formUtil.showToastMessage(mFormWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isAutoFill);
                                    }
                                    isIncomplete = true;
                                    // This break only ends the row loop. The JSON gathered from
                                    // earlier rows is still stored below, and the widget is marked
                                    // incomplete.
                                    break;
                                }
                            }
                        }
                        // This is stored only for mandatory widgets, so an optional table keeps
                        // its previous temp value.
                        mFormWidget.setTempValue(jsonObject.toString());
                    }
                    break;
                case "MiniHashTable2":
                    LinearLayout llView1 = (LinearLayout) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    int childCount1 = llView1.getChildCount();
                    boolean atleast_one1 = false;
                    if (mFormWidget.isMandatory()) {
                        JSONObject jsonObject1 = new JSONObject();
                        // Rows are looked up by the tags "0_order" up to "(childCount-2)_order",
                        // so one child is never visited. For example, with 4 children the tags 0,
                        // 1 and 2 are read.
                        for (int index = 1; index <= childCount1 - 1; index++) {
                            CustomTvEtView ctv = (CustomTvEtView) llView1.findViewWithTag((index - 1) + "_" + mFormWidget.getWidgetOrder());
                            if (ctv.getVisibility() == View.VISIBLE) {
                                TextView textView_key = (TextView) ctv.findViewById(R.id.ctv);
                                EditText editText_value1 = (EditText) ctv.findViewById(R.id.cet);
                                EditText editText_value2 = (EditText) ctv.findViewById(R.id.cet2);
                                try {
                                    if (editText_value1.getText().toString().trim().length() > 0 && editText_value2.getText().toString().trim().length() > 0) {
                                        jsonObject1.put(textView_key.getText()
                                                .toString(), editText_value1.getText().toString() + "-" + editText_value2.getText().toString());
                                        atleast_one1 = true;
                                    } else {
                                        // a missing part of the pair is stored as "0"
                                        String val1 = "0", val2 = "0";
                                        if (editText_value1.getText().toString().trim().length() != 0) {
                                            val1 = editText_value1.getText().toString().trim();
                                            atleast_one1 = true;
                                        }
                                        if (editText_value2.getText().toString().trim().length() != 0) {
                                            val2 = editText_value2.getText().toString().trim();
                                            atleast_one1 = true;
                                        }
                                        jsonObject1.put(textView_key.getText()
                                                .toString(), val1 + "-" + val2);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        // The widget passes only if at least one part of one visible row has text.
                        if (atleast_one1 == false) {
                            formUtil.showToastMessage(getString(R.string.one_value_required) + " " + mFormWidget.getFieldDisplayName(), false, isAutoFill);
                            isIncomplete = true;
                            break;
                        } else {
                            mFormWidget.setTempValue(jsonObject1.toString());
                        }
                    }
                    break;

                case "TextAreaBig":
                    EditText et1 = null;
                    et1 = (EditText) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    // The value is stored only when the field is mandatory and active. An empty
                    // mandatory field also has its temp value cleared to "".
                    if (mFormWidget.isMandatory() && mFormWidget.isActive()) {
                        if (et1.getText().toString().trim().length() == 0) {
                            mFormWidget.setTempValue("");
                            if (isInlineValidation) {
                                et1.setFocusable(true);
                                et1.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(mFormWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isAutoFill);
                            }
                            isIncomplete = true;
                            break;
                        } else {
                            //check for phone
                            if (mFormWidget.getValidationType().equals("phone")) {
                                int len = et1.getText().toString().trim().length();
                                if (len >= 10 && len <= 20) {
                                    mFormWidget.setTempValue(et1.getText().toString());
                                } else {
                                    if (isInlineValidation) {
                                        et1.setFocusable(true);
                                        et1.setError("Invalid " + mFormWidget.getFieldDisplayName());
                                    } else {
                                        formUtil.showToastMessage("Invalid " + mFormWidget.getFieldDisplayName(), false, false);
                                    }

                                    isInvalid = true;
                                    break;
                                }
                            } else {
                                mFormWidget.setTempValue(et1.getText().toString());
                            }
                        }
                    }
                    break;
                case "MiniTagTable":
                    LinearLayout llView3 = (LinearLayout) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    int childCount3 = llView3.getChildCount();
                    if (mFormWidget.isMandatory()) {
                        JSONObject jsonObject = new JSONObject();
                        for (int index = 0; index < childCount3; index++) {
                            TagView cv = (TagView) llView3.findViewWithTag(index + "_" + mFormWidget.getWidgetOrder());
                            if (cv.getVisibility() == View.VISIBLE) {
                                TextView textView = (TextView) cv.findViewById(R.id.ctv);
                                TagsEditText editText = (TagsEditText) cv.findViewById(R.id.cet);
                                if (editText.getText().toString().trim().length() > 0) {
                                    try {
                                        String[] multipleValues = editText.getText().toString()
                                                .trim().split(" ");
                                        // The label maps to the whole tag text as typed, not to
                                        // the split values.
                                        jsonObject.put(textView.getText()
                                                .toString(), editText.getText().toString());
                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }
                                } else {
                                    if (isInlineValidation) {
                                        editText.setFocusable(true);
                                        editText.setError(getString(R.string.field_cannot_empty));
                                        // This break leaves the row loop without setting
                                        // isIncomplete, so the rows gathered so far are stored
                                        // below.
                                        break;
                                    } else {
                                        formUtil.showToastMessage(mFormWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isAutoFill);
                                        break;
                                    }
                                }
                            }
                        }
                        mFormWidget.setTempValue(jsonObject.toString());
                    }
                    break;
                case "Checkbox":
                    ArrayList<String> valuesCheckBox = mFormWidget.getWidgetValuesArray();
                    boolean isAnyChecked = false;
                    ArrayList<String> selectedValues = new ArrayList<>();
                    for (String key : valuesCheckBox) {
                        // Each checkbox is tagged "value_order" using the widget's value list. A
                        // missing view is skipped rather than failing.
                        CheckBox cb = (CheckBox) containerLLView.findViewWithTag(key + "_" + mFormWidget.getWidgetOrder());
                        if (cb != null && cb.isChecked()) {
                            isAnyChecked = true;
                            selectedValues.add(cb.getText().toString());
                        }
                    }
                    // When nothing is checked, the temp values are left as they were. The widget
                    // is marked invalid only during inline validation of a mandatory, active
                    // field.
                    if (!isAnyChecked) {
                        if (isInlineValidation && mFormWidget.isMandatory() && mFormWidget.isActive()) {
                            Toast.makeText(this, getString(R.string.checkbox_error) + " : " + mFormWidget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                            isInvalid = true;
                        }
                    } else {
                        mFormWidget.setTempValues(selectedValues);
                    }
                    break;
                case "Camera":
                    // The image path is set elsewhere. This only checks that a temp value exists,
                    // and it marks the widget incomplete even when it is not mandatory.
                    if (TextUtils.isEmpty(mFormWidget.getTempValue())){
                        formUtil.showToastMessage(mFormWidget.getFieldDisplayName()+" image " + getString(R.string.cannot_be_empty), false, isAutoFill);
                        if(isInlineValidation){
                            formUtil.showToastMessage(mFormWidget.getFieldDisplayName()+" image " + getString(R.string.cannot_be_empty), false, false);
                        }
                        isIncomplete = true;
                    }
                    break;
                // Unknown widget types are ignored and count as valid.
                default:

                    break;
            }
            // A break inside a case only leaves the switch, so this check decides whether the loop
            // stops. While autofilling, only an invalid value stops it with INVALID. A missing
            // value lets the loop go on and yields INCOMPLETE_AND_SAVED, so later fields are still
            // saved. On submission, either problem stops the loop at the first failing widget.
            if(isAutoFill && isInvalid){
                formStatus =  FormStatus.INVALID;
                break;
            } else if(!isAutoFill && (isInvalid || isIncomplete)){
                formStatus =  FormStatus.INVALID;
                break;
            }else if(isAutoFill && !isInvalid && isIncomplete){
                formStatus = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        // If no widget failed, the status stays VALID_AND_SAVED, and the temp values of the
        // checked widgets hold the entered data.
        return formStatus;
    }
}
