/*
 * Runs a paged feedback form for one subject (a planner store, beat store, place or visit record).
 * Each page is drawn from a template supplied by FeedbackFormController, and the answers are
 * turned into one key-value string that is saved or sent for check out. onCreate reads the subject
 * and form type from the intent, initCreate wires the buttons, and showForm draws page formIndex
 * along with the rules that show, hide and require the dependent dropdowns. handleFormValidation
 * copies each on-screen value into its FormWidget and grades the page; the save and submit
 * handlers then store the page template in SPref, merge the stored templates of every page and
 * flatten them. Check-out replies arrive in handleEvent, which may upload a captured image before
 * closing the screen. mFormWidgetList, mTemplateBean and formIndex are shared by all of these and
 * must describe the page on screen whenever views are looked up by widget order.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.config.AppConstants;
import app.config.FormStatus;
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
import reliance.jiobeatplannerx.views.HashView;

/**
 * Extends BaseActivity, which supplies baseEngObj for network requests, statMachineObj, mResources
 * and the progress, toast and response helpers used below. handleEvent overrides its callback for
 * request results, so every reply to a request started from this screen passes through that
 * method.
 */
public class FTTXNFormActivity extends BaseActivity {

    /**
     * Shown only on the last page, where it stores the whole form as one string without checking
     * out; showForm sets its visibility on every page change.
     */
    private Button saveButton;
    /**
     * Shown only on the last page and hidden again when isFormsOnly is set; a tap runs
     * handleSubmitButtonClick(false).
     */
    private Button submitButton;
    /**
     * Hidden on page 1; a tap saves the page, even when mandatory fields are empty, and moves back
     * one page.
     */
    private Button prevButton;


    /**
     * Hidden on the last page, where save and submit take its place; a tap saves the page and
     * moves forward one page.
     */
    private Button nextButton;
    LinearLayout form_template_save_submit_ll;

    /**
     * Tag for FileLogger and Log calls, taken from the class's simple name so log lines can be
     * filtered by screen.
     */
    private final String TAG = FTTXNFormActivity.class.getSimpleName();

    /**
     * Singleton from DynamicUiFactory.getInstance(). When its init fails, onCreate stops before
     * the subject, controller and views are set up, and onDestroy drops the reference.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    /**
     * Icon-font view that opens the template's form info in a dialog; its listener is attached in
     * showForm, and only once a template has loaded.
     */
    TextView info = null;
    /**
     * Icon-font view that leaves the screen the same way as the back key: directly when the page
     * is saved, otherwise through an exit warning.
     */
    TextView close = null;

    /**
     * Controller that loads templates, draws widgets, saves page data and runs check outs. It is
     * built in onCreate and used by nearly every handler, so a failed construction finishes the
     * activity before initCreate runs.
     */
    FeedbackFormController formUtil;
    /**
     * Template of the page on screen, reloaded by showForm from formUtil. The save and submit
     * paths write its status and widgets back to SPref under the page's key, and the restore
     * branches point it at the reloaded widgets again.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;

    /**
     * Widgets of the page on screen, in sorted order once showForm runs. The save and submit paths
     * temporarily replace its content with the merged widgets of every valid page, so each path
     * that stays on the page must put the page's own widgets back before the views are graded
     * again.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * Vertical layout that holds the generated widgets. Each widget view carries its widget order
     * as tag, which is how handleFormValidation and showForm find the views again.
     */
    LinearLayout containerLLView;
    /**
     * One of the type names assigned in onCreate, or null when no known extra is present. The
     * handlers compare it with ==, which matches because onCreate assigns it from string literals
     * and Java interns equal literals; any new assignment has to come from the same literals for
     * those comparisons to hold.
     */
    String feedbackFormType;
    /**
     * From the IS_FORM_EDIT extra. The save button passes it to saveFormData, and when it is true
     * the submit dialog does not append the display name to the type's list of filled forms a
     * second time.
     */
    boolean isFromEdit = false;

    /**
     * From the IS_FORMS_ONLY extra; when set, showForm hides the submit button on the last page,
     * so the form can only be saved.
     */
    boolean isFormsOnly = false;
    /**
     * Form description from the FORM_OBJECT extra. It supplies the page count that bounds
     * navigation and merging, the form name that starts every page storage key, and the display
     * name used as the business type value and as the entry in the type's list of filled forms.
     */
    FormList.FormData2 formObj;
    /**
     * One-based number of the page on screen. It starts at 1 in onCreate and changes only through
     * the previous and next buttons and the incomplete-page alert, each of which calls
     * changeFormData and showForm right after.
     */
    int formIndex;

    /**
     * Subject for the business form types; getType() picks the result key and check-out object in
     * the submit dialogs. onCreate sets at most one of the four subject fields, because its extras
     * are tested in a single if-else chain.
     */
    PlannerStore pointOfBusiness;
    /**
     * Subject for PLANNED_DETAILS; it goes to checkOutPlannedBeat and, through getPartnerPrmId and
     * getShopContactName, prefills the first two fields.
     */
    BeatStore storeInfo;
    /**
     * Subject for LOCATION_DETAILS; its image rows are keyed by an empty id in handleEvent.
     */
    StoreVisitRecord  locationX;
    /**
     * Subject for PLACE_DETAILS; getPlace_id() keys its image rows in handleEvent.
     */
    PlaceResult placeX;
    /**
     * Scroll view from the layout that hosts containerLLView; showForm scrolls it to the top and
     * swaps its single child on each page.
     */
    ScrollView scrollView;
    /**
     * Copies the value of every widget on the page into its temp value and grades the page.
     * isSaveClicked true asks for save grading, where empty mandatory fields give
     * INCOMPLETE_AND_SAVED and only invalid values give INVALID; false makes either give INVALID.
     * isForceSaveClicked true marks errors on the fields, false reports them as toasts. Save,
     * previous and next pass (true, false), submit passes (false, true). Views are found by widget
     * order, so mFormWidgetList must hold the page on screen, not a merged list.
     */
    private FormStatus handleFormValidation(boolean isSaveClicked, boolean isForceSaveClicked){

        // flag: a mandatory field is left empty, flag1: a field holds an invalid value
        int flag = 0,flag1 = 0;
        // Starts as VALID_AND_SAVED and drops to INCOMPLETE_AND_SAVED in save grading; INVALID is
        // never stored here but returned at once.
        FormStatus  status = FormStatus.VALID_AND_SAVED;
        try {
            // Widgets are graded in list order, which after showForm is the sorted order; each
            // case reads its view by the widget's order tag.
            for (FormWidget formWidget : mFormWidgetList) {
                switch (formWidget.getWidgetType()) {
                    // For this type the tag marks an EditTextFieldView, and the text box is its
                    // child with id cet; a view of another class at that tag fails the cast and
                    // reaches the outer catch.
                    case "EditTextBox": {
                        EditText editText = ((EditTextFieldView) containerLLView.findViewWithTag(formWidget.getWidgetOrder())).findViewById(R.id.cet);

                        // Only a field that is both mandatory and active is checked for emptiness
                        // and phone length; any other field keeps its text as typed, without
                        // checks.
                        if (formWidget.isMandatory() && formWidget.isActive()) {
                            // Trimmed, so text made only of spaces counts as empty here.
                            if (editText.getText().toString().trim().length() == 0) {
                                // Submit grading puts the error on the field itself; save grading
                                // shows a toast instead. Both set the empty flag, whose effect is
                                // decided after the widget.
                                if (isForceSaveClicked) {
                                    editText.setFocusable(true);
                                    editText.setError(getString(R.string.field_cannot_empty));
                                    flag = 1;

                                } else {
                                    // The toast names the field by its display name, followed by
                                    // the cannot-be-empty text.
                                    formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveClicked);
                                    flag = 1;
                                }
                            } else {
                                // A phone value must be 10 to 20 characters long after trimming.
                                // Example: "98765 43210" is 11 characters and passes, "12345" is 5
                                // and sets the invalid flag.
                                if (formWidget.getValidationType().equals("phone")) {
                                    int length = editText.getText().toString().trim().length();
                                    if (length >= 10 && length <= 20) {
                                        // The stored value keeps the untrimmed text, including any
                                        // outer spaces.
                                        formWidget.setTempValue(editText.getText().toString());
                                    } else {
                                        // Submit grading marks the field with "Invalid" plus its
                                        // display name; save grading shows the same text as a
                                        // toast.
                                        if (isForceSaveClicked) {
                                            editText.setFocusable(true);
                                            editText.setError("Invalid " + formWidget.getFieldDisplayName());
                                            flag1 = 1;
                                        } else {
                                            formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                            flag1 = 1;
                                        }
                                    }
                                } else {

                                    // Other validation types store the text without a further
                                    // check.
                                    formWidget.setTempValue(editText.getText().toString());

                                }
                            }
                        } else {
                            // Optional or inactive text is stored unchecked, so an empty value is
                            // kept as is.
                            formWidget.setTempValue(editText.getText().toString());
                        }
                    }
                    break;

                    // Same rules as EditTextBox, but here the tagged view is the EditText itself.
                    case "TextAreaBig": {
                        EditText editText = (EditText) containerLLView.findViewWithTag(formWidget.getWidgetOrder());

                        if (formWidget.isMandatory() && formWidget.isActive()) {
                            if (editText.getText().toString().trim().length() == 0) {
                                // An empty mandatory area also clears the temp value before the
                                // error is reported, so the widget does not keep an earlier
                                // answer.
                                formWidget.setTempValue("");
                                if (isForceSaveClicked) {
                                    editText.setFocusable(true);
                                    editText.setError(getString(R.string.field_cannot_empty));
                                    flag = 1;
                                } else {
                                    formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveClicked);
                                    flag = 1;
                                }
                            } else {
                                // Same 10 to 20 character phone rule as the text box above.
                                if (formWidget.getValidationType().equals("phone")) {
                                    int length = editText.getText().toString().trim().length();
                                    if (length >= 10 && length <= 20) {
                                        formWidget.setTempValue(editText.getText().toString());
                                    } else {
                                        if (isForceSaveClicked) {
                                            editText.setFocusable(true);
                                            editText.setError("Invalid " + formWidget.getFieldDisplayName());
                                            flag1 = 1;
                                        } else {
                                            formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                            flag1 = 1;
                                        }
                                    }
                                } else {

                                    formWidget.setTempValue(editText.getText().toString());

                                }
                            }
                        } else {
                            // Optional or inactive areas are stored as typed.
                            formWidget.setTempValue(editText.getText().toString());
                        }

                    }
                    break;

                    // Unlike the other text cases, emptiness here is tested on the untrimmed
                    // length, so a value of only spaces counts as filled and moves on to the type
                    // checks.
                    case "TextBox": {

                        // Any exception in this case, such as a missing view or a failed cast, is
                        // logged and the widget is skipped without setting a flag.
                        try {
                            EditText editText = (EditText) containerLLView.findViewWithTag(formWidget.getWidgetOrder());

                            // An empty value fails only when the field is mandatory and active;
                            // otherwise it goes on to the email and phone rules below.
                            if (formWidget.isMandatory() && editText.getText().toString().length() == 0 && formWidget.isActive()) {
                                // The temp value is cleared before the error is reported.
                                formWidget.setTempValue("");

                                if (isForceSaveClicked) {
                                    editText.setFocusable(true);
                                    editText.setError(getString(R.string.field_cannot_empty));
                                    flag = 1;
                                } else {
                                    formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveClicked);
                                    flag = 1;
                                }
                            } else {

                                // The email and phone rules for TextBox run whether or not the
                                // field is mandatory or active; an optional field left empty
                                // passes both.
                                if (formWidget.getValidationType().equals("email")) {
                                    // The address format is decided by AppUtil.isValidMail; a
                                    // passing value is stored as typed.
                                    if (AppUtil.isValidMail(editText.getText().toString())) {
                                        formWidget.setTempValue(editText.getText().toString());
                                    } else {
                                        // A value that fails the mail check still passes when it
                                        // is blank and the field is optional.
                                        if (editText.getText().toString().trim().equals("") && !formWidget.isMandatory()) {
                                            formWidget.setTempValue(editText.getText().toString());
                                        } else {
                                            // Submit grading marks the field with the
                                            // invalid-email text; save grading shows it as a
                                            // toast. Either way the invalid flag is set.
                                            if (isForceSaveClicked) {
                                                editText.setFocusable(true);
                                                editText.setError(getString(R.string.invalid_email));
                                                flag1 = 1;
                                            } else {
                                                formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                                flag1 = 1;
                                            }
                                        }
                                    }

                                } else if (formWidget.getValidationType().equals("phone")) {
                                    int length = editText.getText().toString().trim().length();
                                    // Example: length 0 passes only for an optional field, 15
                                    // passes either way, 9 and 21 fail either way.
                                    if ((length <= 20 && length >= 10) || (length == 0 && !formWidget.isMandatory())) {
                                        formWidget.setTempValue(editText.getText().toString());
                                    } else {
                                        if (isForceSaveClicked) {
                                            editText.setFocusable(true);
                                            editText.setError("Invalid " + formWidget.getFieldDisplayName());
                                            flag1 = 1;
                                        } else {
                                            formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                            flag1 = 1;
                                        }
                                    }
                                } else {

                                    // Text boxes with any other validation type are stored
                                    // unchecked.
                                    formWidget.setTempValue(editText.getText().toString());
                                }

                            }
                        } catch (Exception e) {
                            // The log call's final argument is true; the widget keeps whatever
                            // temp value it had before.
                            FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                        }
                    }
                    break;
                    // The checked button's label is the value.
                    case "Radio": {

                        // The tag marks the RadioGroup, and the checked button is looked up inside
                        // it by id.
                        RadioGroup radioGroup = (RadioGroup) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                        // With nothing checked, getCheckedRadioButtonId() returns -1, findViewById
                        // finds no view for that id and data stays null.
                        int radioId = radioGroup.getCheckedRadioButtonId();
                        RadioButton radioButton = radioGroup.findViewById(radioId);
                        String data = null;
                        if (radioButton != null) {
                            data = radioButton.getText().toString();
                        }
                        // A mandatory, active group with no choice sets the empty flag and shows a
                        // toast in both grading modes.
                        if (formWidget.isMandatory() && TextUtils.isEmpty(data) && formWidget.isActive()) {
                            flag = 1;
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName(), false, isSaveClicked);

                            // Submit grading also sets the error on the group's button found by id
                            // 101.
                            if (isForceSaveClicked) {
                                RadioButton editText = radioGroup.findViewById(101);
                                editText.setError(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName());
                            }

                        } else {
                            // Otherwise the label becomes the temp value, or null when nothing is
                            // checked in an optional or inactive group.
                            formWidget.setTempValue(data);
                        }
                    }
                    break;
                    // The selected item's text is the value; an item whose text is empty counts as
                    // no choice.
                    case "DropDown": {

                        try {
                            // The tag marks the Spinner; getSelectedItem() is read through
                            // toString(), so it must not be null.
                            Spinner spinner = (Spinner) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                            if (formWidget.isMandatory() && spinner.getSelectedItem().toString().length() == 0 && formWidget.isActive()) {
                                // When the spinner has a selected row view, the error goes on that
                                // row, cast to TextView; otherwise a toast reports it.
                                if (spinner.getSelectedView() != null) {
                                    ((TextView) spinner.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName());
                                    flag = 1;
                                } else {
                                    formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName(), false, isSaveClicked);
                                    flag = 1;
                                }
                            } else {
                                // An optional, inactive or filled dropdown stores the selected
                                // item's text.
                                formWidget.setTempValue(spinner.getSelectedItem().toString());
                            }
                        } catch (Exception e) {
                            // a drop down that cannot be read is skipped
                        }
                    }
                    break;

                    // Each option has its own CheckBox tagged "<option>_<order>"; example: options
                    // Cash and Card on order 5 are found with "Cash_5" and "Card_5".
                    case "Checkbox": {
                        // The options come from the widget's value list, so the ticked labels are
                        // collected in option order.
                        ArrayList<String> checkBoxValue = formWidget.getWidgetValuesArray();
                        boolean oneTickFlag = false;
                        ArrayList<String> checkTempValue = new ArrayList<String>();
                        for (String value : checkBoxValue) {
                            CheckBox checkBox = (CheckBox) containerLLView.findViewWithTag(value + "_" + formWidget.getWidgetOrder());
                            // A missing box is skipped rather than failing the widget.
                            if (checkBox != null && checkBox.isChecked()) {
                                checkTempValue.add(checkBox.getText().toString());
                                oneTickFlag = true;
                            }
                        }
                        // With nothing ticked, tempValues is emptied.
                        if (oneTickFlag) {
                            // The ticked labels replace the widget's temp values as a list.
                            formWidget.setTempValues(checkTempValue);
                        } else {
                            formWidget.setTempValues(checkTempValue);
                            // Only submit grading rejects a mandatory, active group with nothing
                            // ticked, and it counts as an invalid value rather than an empty one;
                            // save grading lets it through.
                            if (isForceSaveClicked && formWidget.isMandatory() && formWidget.isActive()) {
                                Toast.makeText(FTTXNFormActivity.this, getString(R.string.checkbox_error) + " : " + formWidget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                                flag1 = 1;
                            }
                        }

                    }
                    break;

                    // The value joins the date label and the time label with a single space.
                    // Example: date text D and time text T give "D T".
                    case "Date": {
                        // The tag marks a DateTimeItemView holding two labels, datetv and timetv.
                        DateTimeItemView dateTimeItemView = (DateTimeItemView) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                        TextView calanderView = dateTimeItemView.findViewById(R.id.datetv);
                        TextView textView = dateTimeItemView.findViewById(R.id.timetv);
                        String dateStr = null;
                        String timeStr = null;
                        if (calanderView != null) {
                            dateStr = calanderView.getText().toString();
                        }

                        if (textView != null) {
                            timeStr = textView.getText().toString();
                        }

                        // A missing label adds the text "null", as Java string concatenation does
                        // with a null reference.
                        String value = dateStr + " " + timeStr;

                        // Only two empty labels count as empty, since " " trims to "". This case
                        // tests mandatory without isActive and reports by toast in both modes.
                        if (formWidget.isMandatory() && TextUtils.isEmpty(value.trim())) {
                            formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveClicked);
                            flag = 1;
                        } else {
                            // The joined text, space included, becomes the temp value.
                            formWidget.setTempValue(value);
                        }
                    }
                    break;

                    // Each row is a HashView tagged "<row>_<order>" with a key label ctv and a
                    // value box cet. Visible rows with a value become entries of a JSON object
                    // keyed by the label. Example: rows Name = A and Phone left blank give
                    // {"Name":"A"}.
                    case "MiniHashTable": {
                        try {
                            LinearLayout linearLayout = (LinearLayout) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                            // The row count comes from the child count, so every child is expected
                            // to be one of the tagged rows numbered from 0.
                            int childLayoutCount = linearLayout.getChildCount();

                            JSONObject object = new JSONObject();

                            for (int miniHashTableCounter = 0; miniHashTableCounter < childLayoutCount; miniHashTableCounter++) {
                                HashView hashView = linearLayout.findViewWithTag(miniHashTableCounter + "_" + formWidget.getWidgetOrder());

                                // Hidden rows are skipped and never block the page.
                                if (hashView.getVisibility() == View.VISIBLE) {

                                    TextView keyTextView = hashView.findViewById(R.id.ctv);
                                    EditText valueEditText = hashView.findViewById(R.id.cet);

                                    // A trimmed value decides whether the row counts as filled,
                                    // but the untrimmed text is what goes into the JSON.
                                    if (valueEditText.getText().toString().trim().length() > 0) {
                                        if (miniHashTableCounter == 0) {
                                            try {
                                                formWidget.setTempValue("");
                                                object.put(keyTextView.getText().toString(), valueEditText.getText().toString());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                object.put(keyTextView.getText().toString(), valueEditText.getText().toString());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else if (formWidget.isMandatory()) {
                                        if (isForceSaveClicked) {
                                            valueEditText.setFocusable(true);
                                            valueEditText.setError(getString(R.string.field_cannot_empty));
                                        } else {
                                            formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveClicked);
                                        }
                                        flag = 1;
                                        // The break leaves only the row loop, so later rows are
                                        // not read, and the temp value keeps what was set after
                                        // the previous row.
                                        break;
                                    }
                                }
                                // The temp value is rewritten after each row read, so it always
                                // holds the JSON of the rows read so far.
                                formWidget.setTempValue(object.toString());
                            }
                        } catch (Exception e) {
                            // A failure anywhere in the table shows the forms error, finishes the
                            // activity and returns the status reached so far.
                            Toast.makeText(FTTXNFormActivity.this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
                            finish();
                            return status;
                        }
                    }
                }
                // checked after every widget, so validation stops at the first failing one
                if (isSaveClicked && flag1 != 0)
                    return FormStatus.INVALID;
                if (!isSaveClicked && (flag1 != 0 || flag != 0))
                    return FormStatus.INVALID;
                // In save grading only empty fields keep the loop going, and the page ends as
                // incomplete. The flags are never reset, so once set they apply to every later
                // widget.
                if (isSaveClicked && flag1 == 0 && flag != 0)
                    status = FormStatus.INCOMPLETE_AND_SAVED;
            }
            return status;

        }catch (Exception e){
            // A failure outside the per-type catches also closes the screen and returns the status
            // reached so far.
            Toast.makeText(FTTXNFormActivity.this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return status;
        }
    }

    /**
     * Saves the last page and stores the whole form as one string under "<type>-<display name>",
     * then closes after one second. The page on screen must grade VALID_AND_SAVED in save mode;
     * then every page's stored template must be valid too, or an alert leads to an incomplete
     * page. The submit path also calls this after storing its own string when asked to save.
     */
    private void handleSaveButtonClick(){
        // Save grading: here an incomplete page is not enough, only VALID_AND_SAVED goes on.
        FormStatus formStatus = handleFormValidation(true, false);
        if(formStatus == FormStatus.VALID_AND_SAVED){

            // The save button passes isFromEdit, while previous and next always pass true.
            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);

            //setting form status to valid and saved
            mTemplateBean.setStatus(formStatus);

            // Stores the page template under the form name, the page number and a suffix per type.
            // Example: form Visit on page 2 of BUILDING_DETAILS uses
            // "Visit2_TEMPLATE_TEMP_BUILDING_DATA". The merge below reads the same keys for pages
            // 1 to the page count, so each suffix must match in both chains; a type with no branch
            // stores nothing.
            if (feedbackFormType == "BUILDING_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
            else if (feedbackFormType == "PLACE_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() +  formIndex + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
            else if (feedbackFormType == "LOCATION_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
            else if (feedbackFormType == "PLANNED_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
            else if (feedbackFormType == "OFFICE_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
            else if (feedbackFormType == "CHANNEL_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
            else if (feedbackFormType == "LEAD_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
            else if (feedbackFormType == "FTTXLEAD_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
            else if (feedbackFormType == "JIOPOI_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA", mTemplateBean);
            else if (feedbackFormType == "JIOPRIME_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA", mTemplateBean);
            else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA", mTemplateBean);
            else if (feedbackFormType == "AJIO_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA", mTemplateBean);
            else if (feedbackFormType == "RVF_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA", mTemplateBean);
            else if (feedbackFormType == "TRENDS_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA", mTemplateBean);

            // A copy of this page's widgets, put back when the string is refused, so the page can
            // still be graded by widget order.
            ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            // From here mFormWidgetList collects the merged widgets of every valid page instead of
            // the page on screen.
            mFormWidgetList.clear();
            boolean hasIncompleteFormPage = false;
            FormTemplateResponse.FormTemplate formTemplateTempData = null;
            String incompletePageName = "";
            int incompleteFormNumber = 0;
            // Pages are one-based, matching formIndex, and each is read back from its storage key.
            for (int i = 1; i <= formObj.getFormPages(); i++) {
                // The same chain of type suffixes as the store above, with the loop counter in
                // place of formIndex.
                if (feedbackFormType == "BUILDING_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() +  i + "_TEMPLATE_TEMP_BUILDING_DATA");
                else if (feedbackFormType == "PLACE_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() +  i + "_TEMPLATE_TEMP_PLACE_DATA");
                else if (feedbackFormType == "LOCATION_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() +  i + "_TEMPLATE_TEMP_LOCATION_DATA");
                else if (feedbackFormType == "PLANNED_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() +  i + "_TEMPLATE_TEMP_PLANNED_DATA");
                else if (feedbackFormType == "OFFICE_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                else if (feedbackFormType == "CHANNEL_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() +  i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                else if (feedbackFormType == "LEAD_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() +  i + "_TEMPLATE_TEMP_LEAD_DATA");
                else if (feedbackFormType == "FTTXLEAD_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                else if (feedbackFormType == "JIOPOI_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPOI_DATA");
                else if (feedbackFormType == "JIOPRIME_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                else if (feedbackFormType == "AJIO_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_AJIO_DATA");
                else if (feedbackFormType == "RVF_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_RVF_DATA");
                else if (feedbackFormType == "TRENDS_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_TRENDS_DATA");


                // Only pages stored as VALID_AND_SAVED are merged; an incomplete one is remembered
                // instead. With several, the last one read is reported, since later pages
                // overwrite the name and number.
                if(formTemplateTempData.getStatus() == FormStatus.VALID_AND_SAVED){

                    ArrayList<FormWidget> addingCloneList = new ArrayList<>();
                    // Page 1 keeps its widget orders; later pages are renumbered to continue after
                    // the last merged widget. Example: if the merged list ends at order 17, a
                    // three-widget page 2 becomes 18, 19 and 20. With nothing merged yet,
                    // numbering restarts at 0.
                    if(i == 1)
                        addingCloneList.addAll(formTemplateTempData.getWidgets());
                    else {
                        int order = mFormWidgetList.isEmpty() ? 0
                                : mFormWidgetList.get(mFormWidgetList.size() - 1).getWidgetOrder() + 1;
                        for(FormWidget widget : formTemplateTempData.getWidgets()){
                            // The orders are set on the widget objects returned for the page, not
                            // on copies made here.
                            widget.setWidgetOrder(order);
                            order++;
                        }
                        addingCloneList.addAll(formTemplateTempData.getWidgets());
                    }
                    // Widgets are appended in page order, so the flattened string follows page 1
                    // first.
                    mFormWidgetList.addAll(addingCloneList);
                }else{
                    hasIncompleteFormPage = true;
                    incompletePageName = formTemplateTempData.getTemplateName() + " is incomplete";
                    incompleteFormNumber = i;
                }
            }

            // The string is built only when every page is valid; otherwise the alert offers the
            // incomplete page, and the merged list stays in place until showForm redraws that
            // page.
            if(hasIncompleteFormPage == true){

                showIncompleteFormErrorMessage(incompletePageName, incompleteFormNumber);

            }else{


                // LinkedHashMap keeps insertion order, so the business type comes first and the
                // fields follow in merged order. A later widget with the same display name
                // replaces the earlier value but keeps the earlier position.
                LinkedHashMap<String, String> formDataMap = new LinkedHashMap<>();
                // The first entry pairs the business type label with the form's display name.
                formDataMap.put(getString(R.string.key_business_type), formObj.getDisplayName());



                // Counts widgets only for the verbose log lines below.
                int count = 0;
                for (FormWidget widget : mFormWidgetList) {


                // A hash or tag table becomes one entry per key, named "<display name without '
                // *'> <key>". Example: "Contact *" with keys Name and Phone gives "Contact Name"
                // and "Contact Phone". A key missing from the stored JSON, such as an empty
                // optional row, is written as "".
                if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable") || widget.getWidgetType().equalsIgnoreCase("MiniTagTable")) {

                    count++;
                    Log.v("Counter 1 ", "" + count);
                    try {
                        // The keys come from the widget's option list, not from the stored JSON,
                        // so a key the user left out still gets an entry.
                        ArrayList<String> keys = widget.getWidgetValuesArray();
                        String hashTableTempValue = widget.getTempValue();
                        JSONObject filledValue = null;
                        if (!TextUtils.isEmpty(hashTableTempValue))
                            filledValue = new JSONObject(hashTableTempValue);
                        for (int i=0; i<keys.size(); i++){
                            if(filledValue == null)
                                formDataMap.put(widget.getFieldDisplayName().replace(" *", "") + " " + keys.get(i), "");
                            else
                                formDataMap.put(widget.getFieldDisplayName().replace(" *", "") + " " + keys.get(i), filledValue.optString(keys.get(i).toString(), ""));
                        }

                    } catch (Exception e) {
                        // A temp value that is not valid JSON is logged, and the keys not yet
                        // written are skipped.
                        FileLogger.error(TAG, "Exception is " + e, true);
                    }
                } else if(widget.getWidgetType().equalsIgnoreCase("Checkbox")){
                // Ticked labels are joined with commas and the trailing comma is cut. Example:
                // Cash and Card give "Cash,Card"; no ticked label gives "".
                count++;
                Log.v("Counter 2 ", "" + count);
                try {
                    ArrayList<String> tempValue = widget.getTempValues();
                    StringBuilder stringBuilder = null;
                    if (tempValue != null && tempValue.size() > 0) {
                        stringBuilder = new StringBuilder();
                        for (String str : tempValue) {
                            stringBuilder.append(str).append(",");
                        }
                    }
                    if (stringBuilder != null)
                        formDataMap.put(widget.getFieldDisplayName().replace(" *", ""), stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                    else
                        formDataMap.put(widget.getFieldDisplayName().replace(" *", ""), "");
                } catch (Exception e) {
                    FileLogger.error(TAG, "Exception is " + e, true);
                }
            } else {
                // Other widgets write their temp value, or "" when it is null or empty, under the
                // display name with " *" removed. Example: "Owner Name *" becomes "Owner Name".
                count++;
                Log.v("Counter 3 ", "" + count);
                if (TextUtils.isEmpty(widget.getTempValue()))
                    formDataMap.put(widget.getFieldDisplayName().replace(" *", ""), "");
                else
                    formDataMap.put(widget.getFieldDisplayName().replace(" *", ""), widget.getTempValue());
            }
        }
            // AppUtil turns the ordered map into one string; only its length is checked here.
            String checkData = AppUtil.convertFormDataInKeyValuePair(formDataMap);

            // The limit is the KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE preference. A longer string is
            // refused and the page's own widgets are put back, so the user stays on a page that
            // can still be graded.
            if(checkData.length()>SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")){
                CustomToast.showToast(FTTXNFormActivity.this, getString(R.string.comment_size_exceed));
                mFormWidgetList.clear();
                mFormWidgetList.addAll(currentPageWidgets);
            }else {


                // Stored under "<type>-<display name>", the key the submit dialogs later read to
                // join the saved forms of the type.
                SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), checkData);
                formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
                // Disabling the button keeps a second tap from saving again during the one-second
                // wait before finish.
                saveButton.setEnabled(false);
                // new Handler() binds to the looper of the calling thread, here the main thread of
                // the click, so finish runs on the UI thread after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
            }
        }else
        {
            // Any grade other than VALID_AND_SAVED, incomplete included, blocks the save and
            // leaves the stored data as it was.
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Grades the page in submit mode and, when it is valid, merges all pages as the save does. It
     * then checks the last location and the string limit, and either saves (isFormSaveClicked) or
     * asks the user how to check out. The grade is set on mTemplateBean before the test, so a
     * failed page carries INVALID, though only a valid one is written to SPref. The submit button
     * passes false.
     */
    private void handleSubmitButtonClick(boolean isFormSaveClicked){
        // Submit grading returns only VALID_AND_SAVED or INVALID, since incomplete results are
        // tied to save grading.
        FormStatus formStatus = handleFormValidation(false, true);

        mTemplateBean.setStatus(formStatus);

        if(formStatus == FormStatus.VALID_AND_SAVED){

            // The widgets holding the fresh temp values are attached before the template is
            // stored.
            mTemplateBean.setWidgets(mFormWidgetList);

            // Same storage keys as the save path; the merge below depends on this page being
            // stored first.
            if (feedbackFormType == "BUILDING_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
            else if (feedbackFormType == "PLACE_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
            else if (feedbackFormType == "LOCATION_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
            else if (feedbackFormType == "PLANNED_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
            else if (feedbackFormType == "OFFICE_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
            else if (feedbackFormType == "CHANNEL_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
            else if (feedbackFormType == "LEAD_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
            else if (feedbackFormType == "FTTXLEAD_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
            else if (feedbackFormType == "JIOPOI_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA", mTemplateBean);
            else if (feedbackFormType == "JIOPRIME_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA", mTemplateBean);
            else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA", mTemplateBean);
            else if (feedbackFormType == "AJIO_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA", mTemplateBean);
            else if (feedbackFormType == "RVF_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA", mTemplateBean);
            else if (feedbackFormType == "TRENDS_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA", mTemplateBean);

            // Copy of the page's widgets, put back on every path that stays on this page.
            ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            mFormWidgetList.clear();
            boolean hasIncompleteFormPage = false;
            FormTemplateResponse.FormTemplate formTemplateTempData = null;
            String incompletePageName = "";
            int incompleteFormNumber = 0;
            // Same merge as the save path: valid pages are appended with their orders continued,
            // and an incomplete page is remembered.
            for (int i = 1; i <= formObj.getFormPages(); i++) {

                if (feedbackFormType == "BUILDING_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                else if (feedbackFormType == "PLACE_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                else if (feedbackFormType == "LOCATION_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                else if (feedbackFormType == "PLANNED_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                else if (feedbackFormType == "OFFICE_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                else if (feedbackFormType == "CHANNEL_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                else if (feedbackFormType == "LEAD_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                else if (feedbackFormType == "FTTXLEAD_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                else if (feedbackFormType == "JIOPOI_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPOI_DATA");
                else if (feedbackFormType == "JIOPRIME_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                else if (feedbackFormType == "AJIO_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_AJIO_DATA");
                else if (feedbackFormType == "RVF_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_RVF_DATA");
                else if (feedbackFormType == "TRENDS_DETAILS")
                    formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_TRENDS_DATA");

                // A page not stored as VALID_AND_SAVED stops the check out and is offered through
                // the alert below.
                if(formTemplateTempData.getStatus() == FormStatus.VALID_AND_SAVED){

                    ArrayList<FormWidget> addingCloneList = new ArrayList<>();
                    if(i == 1)
                        addingCloneList.addAll(formTemplateTempData.getWidgets());
                    else {
                        // Example: if page 1 ends at order 20, the first widget of page 2 becomes
                        // 21.
                        int order = mFormWidgetList.isEmpty() ? 0
                                : mFormWidgetList.get(mFormWidgetList.size() - 1).getWidgetOrder() + 1;
                        for(FormWidget widget : formTemplateTempData.getWidgets()){
                            widget.setWidgetOrder(order);
                            order++;
                        }
                        addingCloneList.addAll(formTemplateTempData.getWidgets());
                    }

                    mFormWidgetList.addAll(addingCloneList);
                }else{
                    hasIncompleteFormPage = true;
                    incompletePageName = formTemplateTempData.getTemplateName() + " is incomplete";
                    incompleteFormNumber = i;
                }
            }
            // The alert gives control back to the user; nothing is sent or stored.
            if(hasIncompleteFormPage == true){

                showIncompleteFormErrorMessage(incompletePageName, incompleteFormNumber);

            }else{

                // Same flattening as the save path, in merged order with the business type first.
                LinkedHashMap<String, String> formDataMap = new LinkedHashMap<>();
                formDataMap.put(getString(R.string.key_business_type), formObj.getDisplayName());
                int count = 0;
                for (FormWidget widget : mFormWidgetList) {


                    if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable") || widget.getWidgetType().equalsIgnoreCase("MiniTagTable")) {

                        count++;
                        Log.v("Counter 1 ", "" + count);
                        try {
                            ArrayList<String> keys = widget.getWidgetValuesArray();
                            String hashTableTempValue = widget.getTempValue();
                            JSONObject filledValue = null;
                            if (!TextUtils.isEmpty(hashTableTempValue))
                                filledValue = new JSONObject(hashTableTempValue);
                            for (int i=0; i<keys.size(); i++){
                                if(filledValue == null)
                                    formDataMap.put(widget.getFieldDisplayName().replace(" *", "") + " " + keys.get(i), "");
                                else
                                    formDataMap.put(widget.getFieldDisplayName().replace(" *", "") + " " + keys.get(i), filledValue.optString(keys.get(i).toString(), ""));
                            }

                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    } else if(widget.getWidgetType().equalsIgnoreCase("Checkbox")){
                        count++;
                        Log.v("Counter 2 ", "" + count);
                        try {
                            ArrayList<String> tempValue = widget.getTempValues();
                            StringBuilder stringBuilder = null;
                            if (tempValue != null && tempValue.size() > 0) {
                                stringBuilder = new StringBuilder();
                                for (String str : tempValue) {
                                    stringBuilder.append(str).append(",");
                                }
                            }
                            if (stringBuilder != null)
                                formDataMap.put(widget.getFieldDisplayName().replace(" *", ""), stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                            else
                                formDataMap.put(widget.getFieldDisplayName().replace(" *", ""), "");
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    } else {
                        count++;
                        Log.v("Counter 3 ", "" + count);
                        if (TextUtils.isEmpty(widget.getTempValue()))
                            formDataMap.put(widget.getFieldDisplayName().replace(" *", ""), "");
                        else
                            formDataMap.put(widget.getFieldDisplayName().replace(" *", ""), widget.getTempValue());
                    }
                }
                // The last known position is read before the validity test and captured by the
                // dialog listeners, so a later check out sends this position even if a newer one
                // is stored while the dialog is open.
                final double lat = SPref.getLastLatitude(), lng = SPref.getLastLongitude();
                // An invalid last location stops the submit and puts the page's widgets back, so
                // the user can try again on the same page.
                if (!AppUtil.checkLastLocationValidity()) {
                    showLastLocationInvalidMessageToast(FTTXNFormActivity.this, true);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                    return;
                }
                // Final, so the dialog listeners can capture it.
                final String checkData = AppUtil.convertFormDataInKeyValuePair(formDataMap);

                // Same length limit as the save path, with the page's widgets put back when it is
                // exceeded.
                if(checkData.length()>SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")){
                    CustomToast.showToast(FTTXNFormActivity.this, getString(R.string.comment_size_exceed));
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                }else {
                    // Save route: store the string, put the page's widgets back and run the save
                    // flow, which grades the page again in save mode before its own merge.
                    if (isFormSaveClicked) {
                        SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), checkData);
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(currentPageWidgets);
                        FTTXNFormActivity.this.handleSaveButtonClick();
                    } else {

                            // The three-button dialog appears only when the display name differs
                            // from the string resource compared here and neither subject has type
                            // 12; every other case falls through to the two-button dialog below.
                            if (!formObj.getDisplayName().equals(getString(R.string.option_ajio))) {
                                if (pointOfBusiness == null || pointOfBusiness.getType() != 12) {
                                    if (storeInfo == null || storeInfo.getBeatStoreType() != 12) {

                                // The first listener stores this form, adds it to the type's list
                                // and returns to the caller with KEY_MORE_FLAG; the second checks
                                // out now with all stored forms of the type; the third only
                                // restores the page. Each dismisses the dialog when the clicked
                                // view's tag holds it.
                                AppUtil.showFormSubmitConfirmAlert
                                        (FTTXNFormActivity.this, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                // Stored before the result is returned, so the check
                                                // out of a later form of this type can read it.
                                                SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), checkData);
                                                // An edited form is already in the list, so only a
                                                // new one is appended. Example: list "Shop" plus
                                                // display name Stock becomes "Shop,Stock"; an empty
                                                // list becomes "Stock".
                                                if (!isFromEdit) {
                                                    String val = SPref.getString(feedbackFormType + "-val");
                                                    StringBuilder str = new StringBuilder(val);
                                                    if (!str.toString().equals(""))
                                                        str.append(",");

                                                    str.append(formObj.getDisplayName());
                                                    SPref.setString(feedbackFormType + "-val", str.toString());
                                                }


                                                // The result carries the more flag, the form type
                                                // and the subject under a key picked from its kind.
                                                Intent data = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putBoolean("KEY_MORE_FLAG", true);
                                                bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);

                                                // A pointOfBusiness type with no branch adds no
                                                // subject. placeX, locationX and storeInfo are used
                                                // only when pointOfBusiness is null, in that order.
                                                if (pointOfBusiness != null) {
                                                    if (pointOfBusiness.getType() == 1)
                                                        bundle.putSerializable("CHANNEL_OBJ", pointOfBusiness);
                                                    else if (pointOfBusiness.getType() == 3)
                                                        bundle.putSerializable("OFFICE_OBJ", pointOfBusiness);
                                                    else if (pointOfBusiness.getType() == 8)
                                                        bundle.putSerializable("BUILDING_OBJ", pointOfBusiness);
                                                    else if (pointOfBusiness.getType() == 4)
                                                        bundle.putSerializable("LEAD_OBJ", pointOfBusiness);
                                                    else if (pointOfBusiness.getType() == 9)
                                                        bundle.putSerializable("FTTXLEAD_OBJ", pointOfBusiness);
                                                    else if (pointOfBusiness.getType() == 9)
                                                        bundle.putSerializable("FTTXLEAD_OBJ", pointOfBusiness);
                                                    else if (pointOfBusiness.getType() == 10)
                                                        bundle.putSerializable("JIOPOI_OBJ", pointOfBusiness);
                                                    else if (pointOfBusiness.getType() == 11)
                                                        bundle.putSerializable("JIOPRIME_OBJ", pointOfBusiness);
                                                    else if (pointOfBusiness.getType() == 16)
                                                        bundle.putSerializable("ENTERPRISEBUILDING_OBJ", pointOfBusiness);
                                                    else if (pointOfBusiness.getType() == 12)
                                                        bundle.putSerializable("AJIO_OBJ", pointOfBusiness);
                                                    else if (pointOfBusiness.getType() == 13)
                                                        bundle.putSerializable("TRENDS_OBJ", pointOfBusiness);
                                                } else if (placeX != null) {
                                                    bundle.putSerializable("PLACE_OBJ", placeX);
                                                } else if (locationX != null) {
                                                    bundle.putSerializable("LOCATION_OBJ", locationX);
                                                } else if (storeInfo != null) {
                                                    bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                                                }
                                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) view.getTag();
                                                    dialog.dismiss();
                                                }
                                                data.putExtras(bundle);
                                                // Returns AppConstants.FORM_MORE_RESPONSE_CODE
                                                // rather than RESULT_OK, then closes the screen.
                                                setResult(AppConstants.FORM_MORE_RESPONSE_CODE, data);
                                                FTTXNFormActivity.this.finish();


                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                // Joins the current string with the stored string of
                                                // every other display name in the type's list,
                                                // separated by "~". Example: current string C and
                                                // list "Shop,Stock" while on Stock give "C~<Shop
                                                // string>".
                                                String formType = SPref.getString(feedbackFormType + "-val");

                                                String [] values = formType.split(",");

                                                StringBuilder sb = new StringBuilder(checkData);
                                                for (int i = 0; i < values.length; i++){
                                                    if (values[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                                    sb.append("~").append(SPref.getString(feedbackFormType + "-" + values[i]));
                                                }
                                                String abc = sb.toString();

                                                // A single trailing "~", left when the last appended
                                                // string is empty, is cut once.
                                                if (abc.charAt(abc.length() - 1) == '~'){
                                                    abc = abc.substring(0, abc.length() - 1);
                                                }

                                                // PLANNED_DETAILS checks out through
                                                // checkOutPlannedBeat with storeInfo; every other
                                                // type picks a subject below and uses
                                                // checkOutSelfBeat.
                                                if (feedbackFormType == "PLANNED_DETAILS")
                                                    formUtil.checkOutPlannedBeat(storeInfo, abc, lat, lng);
                                                else {
                                                    // For pointOfBusiness, only types 1, 3, 4, 8, 9, 10,
                                                    // 11, 12, 13 and 16 set obj. Any other type leaves
                                                    // it null. The other subjects are used only when
                                                    // pointOfBusiness is null.
                                                    BaseBean obj = null;
                                                    if (pointOfBusiness != null) {
                                                        if (pointOfBusiness.getType() == 1) {
                                                            obj = pointOfBusiness;
                                                        } else if (pointOfBusiness.getType() == 3) {
                                                            obj = pointOfBusiness;
                                                        } else if (pointOfBusiness.getType() == 4) {
                                                            obj = pointOfBusiness;
                                                        } else if (pointOfBusiness.getType() == 8) {
                                                            obj = pointOfBusiness;
                                                        } else if (pointOfBusiness.getType() == 9) {
                                                            obj = pointOfBusiness;
                                                        } else if (pointOfBusiness.getType() == 10) {
                                                            obj = pointOfBusiness;
                                                        } else if (pointOfBusiness.getType() == 11) {
                                                            obj = pointOfBusiness;
                                                        } else if (pointOfBusiness.getType() == 16) {
                                                            obj = pointOfBusiness;
                                                        } else if (pointOfBusiness.getType() == 12) {
                                                            obj = pointOfBusiness;
                                                        } else if (pointOfBusiness.getType() == 13) {
                                                            obj = pointOfBusiness;
                                                        }
                                                    } else if (placeX != null) {
                                                        obj = placeX;
                                                    } else if (locationX != null) {
                                                        obj = locationX;
                                                    } else if (storeInfo != null) {
                                                        obj = storeInfo;
                                                    }
                                                    // checkOutSelfBeat returns a code. For any code
                                                    // other than 101 on a page after the first, the
                                                    // page's stored template is reloaded, so
                                                    // mFormWidgetList again holds this page instead of
                                                    // the merged list.
                                                    int i = formUtil.checkOutSelfBeat(FTTXNFormActivity.this, abc, lat, lng, obj);
                                                    if (i != 101) {
                                                        if (formIndex != 1) {
                                                            if (feedbackFormType == "CHANNEL_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            } else if (feedbackFormType == "PLANNED_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            } else if (feedbackFormType == "AJIO_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            } else if (feedbackFormType == "RVF_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            } else if (feedbackFormType == "TRENDS_DETAILS") {
                                                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                                                                mFormWidgetList.clear();
                                                                mFormWidgetList.addAll(template.getWidgets());
                                                            }
                                                            // mTemplateBean is pointed at the reloaded widgets
                                                            // too, keeping both in step.
                                                            mTemplateBean.setWidgets(mFormWidgetList);
                                                        }
                                                    }
                                                }
                                                // The dialog is dismissed only when the clicked
                                                // view's tag holds it.
                                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) view.getTag();
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                // Cancel reloads this page's stored template into
                                                // mFormWidgetList, which undoes the merge, so the
                                                // page's views can be graded again. A type with no
                                                // branch keeps the merged list.
                                                if (feedbackFormType == "CHANNEL_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                } else if (feedbackFormType == "PLANNED_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                } else if (feedbackFormType == "OFFICE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                } else if (feedbackFormType == "BUILDING_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                } else if (feedbackFormType == "PLACE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                } else if (feedbackFormType == "LOCATION_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                } else if (feedbackFormType == "LEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                } else if (feedbackFormType == "AJIO_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                } else if (feedbackFormType == "RVF_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                } else if (feedbackFormType == "TRENDS_DETAILS") {
                                                    FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(template.getWidgets());
                                                }
                                                // The template follows the restored list, so a later
                                                // save stores this page's widgets.
                                                mTemplateBean.setWidgets(mFormWidgetList);
                                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) view.getTag();
                                                    dialog.dismiss();
                                                }
                                            }
                                        });
                                        // Returning here keeps the two-button dialog below from
                                        // opening as well.
                                        return;
                                    }
                                }
                            }
                            // Two-button dialog with no way to add another form: the first
                            // listener checks out with this form plus the stored ones of the type,
                            // the second restores the page widgets.
                            AppUtil.showNoMoreFormSubmitConfirmAlert
                                (FTTXNFormActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Same joining of stored strings with "~" as in the
                                        // three-button dialog, skipping the current display name.
                                        String formType = SPref.getString(feedbackFormType + "-val");
                                        String [] values = formType.split(",");
                                        StringBuilder sb = new StringBuilder(checkData);
                                        for (int i = 0; i < values.length; i++) {
                                            if (values[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                            sb.append("~").append(SPref.getString(feedbackFormType + "-" + values[i]));
                                        }
                                        String abc = sb.toString();
                                        // Same single trailing "~" cut as above.
                                        if (abc.charAt(abc.length() - 1) == '~') {
                                            abc = abc.substring(0, abc.length() - 1);
                                        }

                                        // Same split as above: PLANNED_DETAILS goes through
                                        // checkOutPlannedBeat, the rest through checkOutSelfBeat
                                        // with the subject chosen below.
                                        if (feedbackFormType == "PLANNED_DETAILS")
                                            formUtil.checkOutPlannedBeat(storeInfo, abc, lat, lng);
                                        else {
                                            // The same subject choice as in the three-button
                                            // dialog; a pointOfBusiness type with no branch leaves
                                            // obj null.
                                            BaseBean obj = null;
                                            if (pointOfBusiness != null) {
                                                if (pointOfBusiness.getType() == 1) {
                                                    obj = pointOfBusiness;
                                                } else if (pointOfBusiness.getType() == 3) {
                                                    obj = pointOfBusiness;
                                                } else if (pointOfBusiness.getType() == 4) {
                                                    obj = pointOfBusiness;
                                                } else if (pointOfBusiness.getType() == 8) {
                                                    obj = pointOfBusiness;
                                                } else if (pointOfBusiness.getType() == 9) {
                                                    obj = pointOfBusiness;
                                                } else if (pointOfBusiness.getType() == 10) {
                                                    obj = pointOfBusiness;
                                                } else if (pointOfBusiness.getType() == 11) {
                                                    obj = pointOfBusiness;
                                                } else if (pointOfBusiness.getType() == 16) {
                                                    obj = pointOfBusiness;
                                                } else if (pointOfBusiness.getType() == 12) {
                                                    obj = pointOfBusiness;
                                                } else if (pointOfBusiness.getType() == 13) {
                                                    obj = pointOfBusiness;
                                                }
                                            } else if (placeX != null) {
                                                obj = placeX;
                                            } else if (locationX != null) {
                                                obj = locationX;
                                            } else if (storeInfo != null) {
                                                obj = storeInfo;
                                            }
                                            // Same handling of the returned code: on any result
                                            // other than 101 after page 1, the page's template is
                                            // reloaded.
                                            int i = formUtil.checkOutSelfBeat(FTTXNFormActivity.this, abc, lat, lng, obj);
                                            if (i != 101) {
                                                if (formIndex != 1) {
                                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    } else if (feedbackFormType == "PLACE_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    } else if (feedbackFormType == "LEAD_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    } else if (feedbackFormType == "AJIO_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    } else if (feedbackFormType == "RVF_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    } else if (feedbackFormType == "TRENDS_DETAILS") {
                                                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(template.getWidgets());
                                                    }
                                                    // The template is pointed at the reloaded list, as
                                                    // in the other restore branches.
                                                    mTemplateBean.setWidgets(mFormWidgetList);
                                                }
                                            }
                                        }
                                        // The dialog is dismissed only when the clicked view's tag
                                        // holds it.
                                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) view.getTag();
                                            dialog.dismiss();
                                        }
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Restores this page's widgets from storage, as the cancel
                                        // of the three-button dialog does.
                                        if (feedbackFormType == "CHANNEL_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "PLANNED_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "PLACE_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "LEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "AJIO_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "RVF_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "TRENDS_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        }
                                        // mTemplateBean follows the restored list, so both
                                        // describe the page on screen again.
                                        mTemplateBean.setWidgets(mFormWidgetList);
                                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) view.getTag();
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
     * Finds the fixed views, creates the container for generated widgets, draws page formIndex
     * through showForm and then wires the buttons. showForm must run after the container and
     * buttons exist, since it changes their visibility and fills the container.
     */
    private void initCreate(){

        scrollView = findViewById(R.id.form_template_container_sv);
        // The container is built in code rather than inflated, and showForm adds it to the scroll
        // view on each page.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        // Match-parent in both directions, so the container fills the scroll view's width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(layoutParams);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));


        saveButton = findViewById(R.id.save_form_template_button);
        submitButton = findViewById(R.id.submit_form_template_button);
        prevButton = findViewById(R.id.prev_form_template_button);
        nextButton = findViewById(R.id.next_form_template_button);


        form_template_save_submit_ll = findViewById(R.id.form_template_save_submit_ll);

        info = findViewById(R.id.info);
        // info and close show glyphs from the icon font, so their text is an icon code from
        // resources rather than words.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize((float) 20);

        close = findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize((float) 20);

        // The page is drawn before the listeners are set.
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
                // Passing false takes the confirm-dialog route rather than the save route.
                handleSubmitButtonClick(false);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving asks for confirmation only when the controller reports the current page
                // as not saved.
                if (formUtil.isCurrentPageSaved()){
                    formUtil.backButtonClick();
                }else
                {
                    formUtil.showExitWarning();
                }
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Previous grades in save mode, so a page with empty mandatory fields can still be
                // left; only an invalid value stops it.
                FormStatus formStatus = handleFormValidation(true, false);

                if(formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED){

                    // The third argument is always true here, unlike the save button, which passes
                    // isFromEdit.
                    formUtil.saveFormData(formStatus, mFormWidgetList, true);
                    // Pre-decrement: formIndex changes first and the new number is passed.
                    // Example: from page 3 the controller is moved to page 2.
                    formUtil.changeFormData(--formIndex);
                    showForm();

                }else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same save-mode grading as Previous.
                FormStatus formStatus = handleFormValidation(true, false);

                if(formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED){

                    formUtil.saveFormData(formStatus, mFormWidgetList, true);
                    // Pre-increment, so page 2 goes to page 3. Next is hidden on the last page, so
                    // this button never moves formIndex past the page count.
                    formUtil.changeFormData(++formIndex);
                    showForm();

                }else {
                    // Only an invalid value reaches this toast; incomplete pages pass.
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }

            }
        });
    }

    /**
     * Redraws page formIndex: sets which navigation buttons show, loads the page template,
     * prefills the first two fields from the subject, draws the widgets and applies the dropdown
     * rules that show or hide fields and switch their mandatory flag. It relies on widget orders 7
     * to 16 as view tags and list positions 0 to 16, so a template shown here needs at least 17
     * widgets laid out that way.
     */
    private void showForm(){

        // removeAllViewsInLayout drops the previous page's widgets without requesting a layout
        // pass; invalidate then asks for a redraw.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();

        // Each page opens scrolled to the top.
        scrollView.fullScroll(View.FOCUS_UP);

        if(formIndex == 1){
            prevButton.setVisibility(View.GONE);
        }else{
            prevButton.setVisibility(View.VISIBLE);
        }

        // Save and submit show only on the last page. On a one-page form page 1 is also the last,
        // so Previous and Next are hidden and Save and Submit show.
        if(formIndex == formObj.getFormPages()){
            nextButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        }else{
            nextButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }


        // Runs after the last-page check so it overrides it.
        if(isFormsOnly){
            submitButton.setVisibility(View.GONE);
        }


        // Fetched from the controller after changeFormData has been given the page number; null
        // shows a toast and leaves the old widget list in place.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);

        if (mTemplateBean != null) {

            mFormWidgetList = mTemplateBean.getWidgets();

            // The listener reads mTemplateBean when tapped, so it shows the info of whichever page
            // is loaded then.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(FTTXNFormActivity.this, mTemplateBean.getFormInfo());
                }
            });

            // Done before drawing, so the option lists are in place when the widgets are created.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);

            TextView titleTv = findViewById(R.id.form_template_name_tv);
            titleTv.setText(mTemplateBean.getTemplateName());

            // Sorts in FormWidget's natural order. Positions used below, such as 0, 1, 14 and 15,
            // refer to this sorted list, not to view tags.
            Collections.sort(mFormWidgetList);
            // An empty first field is filled with the subject's partner id. If both subjects were
            // set, storeInfo is written last and wins.
            if (mFormWidgetList.get(0).getTempValue() == null || mFormWidgetList.get(0).getTempValue().equals("")) {
                if (pointOfBusiness != null)
                    mFormWidgetList.get(0).setTempValue(pointOfBusiness.getPartnerPrmId());
                if (storeInfo != null)
                    mFormWidgetList.get(0).setTempValue(storeInfo.getPartnerPrmId());
            }


            // The second field is filled the same way with the shop contact name.
            if (mFormWidgetList.get(1).getTempValue() == null || mFormWidgetList.get(1).getTempValue().equals("")){
                if (pointOfBusiness != null)
                    mFormWidgetList.get(1).setTempValue(pointOfBusiness.getShopContactName());
                if (storeInfo != null)
                    mFormWidgetList.get(1).setTempValue(storeInfo.getShopContactName());
            }



            // Widgets are drawn into the container with their order as view tag, which the lookups
            // below depend on.
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);

            // Integer tags pick generated views by widget order, and "tv_<order>" strings pick
            // their labels. Example: the dropdown of order 8 is found with tag 8 and its label
            // with "tv_8". A view of another class at any of these tags fails the assignment cast.
            Spinner spinner1 = containerLLView.findViewWithTag(7);
            Spinner spinner2 = containerLLView.findViewWithTag(8);
            Spinner spinner3 = containerLLView.findViewWithTag(9);
            Spinner spinner4 = containerLLView.findViewWithTag(10);
            Spinner spinner5 = containerLLView.findViewWithTag(11);
            Spinner spinner6 = containerLLView.findViewWithTag(12);
            EditText edittext = containerLLView.findViewWithTag(13);
            DateTimeItemView dateTimeItemView = containerLLView.findViewWithTag(14);
            Spinner spinner7 = containerLLView.findViewWithTag(15);
            Spinner spinner8 = containerLLView.findViewWithTag(16);
            TextView textView2 = containerLLView.findViewWithTag("tv_8");
            TextView textView3 = containerLLView.findViewWithTag("tv_9");
            TextView textView4 = containerLLView.findViewWithTag("tv_10");
            TextView textView6 = containerLLView.findViewWithTag("tv_12");
            TextView textView7 = containerLLView.findViewWithTag("tv_13");
            TextView textView = containerLLView.findViewWithTag("tv_14");
            TextView textView8 = containerLLView.findViewWithTag("tv_15");
            TextView textView9 = containerLLView.findViewWithTag("tv_16");

            // The first dropdown (order 7) shows exactly one of the dropdowns of orders 8, 9 and
            // 10 with its label, by its selected text; any other text hides all three.
            if (spinner1.getSelectedItem().equals("Building Acquisition")) {

                spinner2.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.VISIBLE);
                spinner3.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);
                spinner4.setVisibility(View.GONE);
                textView4.setVisibility(View.GONE);
            } else if (spinner1.getSelectedItem().equals("Customer Acquisition")) {
                spinner2.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                spinner3.setVisibility(View.VISIBLE);
                textView3.setVisibility(View.VISIBLE);
                spinner4.setVisibility(View.GONE);
                textView4.setVisibility(View.GONE);

            } else if (spinner1.getSelectedItem().equals("Others")) {
                spinner2.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                spinner3.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);
                spinner4.setVisibility(View.VISIBLE);
                textView4.setVisibility(View.VISIBLE);
            } else {
                spinner2.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                spinner3.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);
                spinner4.setVisibility(View.GONE);
                textView4.setVisibility(View.GONE);
            }

            // The dropdown of order 11 picks the outcome fields: "Won" shows the text box of order
            // 13, plus order 12 when the first dropdown is "Customer Acquisition"; "Follow Up"
            // shows only the date field of order 14; "Lost" shows order 15 for "Building
            // Acquisition" or order 16 for "Customer Acquisition".
            if (spinner5.getSelectedItem().equals("Won")) {
                spinner7.setVisibility(View.GONE);
                textView8.setVisibility(View.GONE);
                if (spinner1.getSelectedItem().equals("Customer Acquisition")) {
                    spinner6.setVisibility(View.VISIBLE);
                    textView6.setVisibility(View.VISIBLE);
                } else {
                    spinner6.setVisibility(View.GONE);
                    textView6.setVisibility(View.GONE);
                }
                edittext.setVisibility(View.VISIBLE);
                textView7.setVisibility(View.VISIBLE);

                spinner8.setVisibility(View.GONE);
                textView9.setVisibility(View.GONE);
                dateTimeItemView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);


                //for mandatory fields
                mFormWidgetList.get(14).setMandatory(false);
                mFormWidgetList.get(15).setMandatory(false);

            } else if (spinner5.getSelectedItem().equals("Follow Up")) {
                spinner7.setVisibility(View.GONE);
                textView8.setVisibility(View.GONE);
                spinner6.setVisibility(View.GONE);
                textView6.setVisibility(View.GONE);
                edittext.setVisibility(View.GONE);
                textView7.setVisibility(View.GONE);

                spinner8.setVisibility(View.GONE);
                textView9.setVisibility(View.GONE);

                dateTimeItemView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);

                //for mandatory fields
                mFormWidgetList.get(14).setMandatory(false);
                mFormWidgetList.get(15).setMandatory(false);

            } else if (spinner5.getSelectedItem().equals("Lost")) {
                if (spinner1.getSelectedItem().equals("Building Acquisition")) {
                    spinner7.setVisibility(View.VISIBLE);
                    textView8.setVisibility(View.VISIBLE);

                    spinner6.setVisibility(View.GONE);
                    textView6.setVisibility(View.GONE);
                    edittext.setVisibility(View.GONE);
                    textView7.setVisibility(View.GONE);

                    spinner8.setVisibility(View.GONE);
                    textView9.setVisibility(View.GONE);

                    dateTimeItemView.setVisibility(View.GONE);
                    // Position 14 is made mandatory only in layouts that show the order-15
                    // dropdown, and position 15 only in layouts that show the order-16 dropdown.
                    // Every other layout, here and in both listeners, clears both, so a hidden
                    // field does not block grading.
                    mFormWidgetList.get(14).setMandatory(true);
                    textView.setVisibility(View.GONE);
                    //for mandatory field
                    mFormWidgetList.get(15).setMandatory(false);
                } else if (spinner1.getSelectedItem().equals("Customer Acquisition")) {
                    spinner7.setVisibility(View.GONE);
                    textView8.setVisibility(View.GONE);

                    spinner6.setVisibility(View.GONE);
                    textView6.setVisibility(View.GONE);
                    edittext.setVisibility(View.GONE);
                    textView7.setVisibility(View.GONE);

                    spinner8.setVisibility(View.VISIBLE);
                    textView9.setVisibility(View.VISIBLE);

                    dateTimeItemView.setVisibility(View.GONE);

                    //for mandatory fields
                    mFormWidgetList.get(14).setMandatory(false);
                    mFormWidgetList.get(15).setMandatory(true);
                    textView.setVisibility(View.GONE);

                } else {
                    spinner7.setVisibility(View.GONE);
                    textView8.setVisibility(View.GONE);

                    spinner6.setVisibility(View.GONE);
                    textView6.setVisibility(View.GONE);
                    edittext.setVisibility(View.GONE);
                    textView7.setVisibility(View.GONE);

                    spinner8.setVisibility(View.GONE);
                    textView9.setVisibility(View.GONE);

                    dateTimeItemView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);

                    //for mandatory fields
                    mFormWidgetList.get(14).setMandatory(false);
                    mFormWidgetList.get(15).setMandatory(false);
                }

            } else {
                spinner7.setVisibility(View.GONE);
                textView8.setVisibility(View.GONE);

                spinner6.setVisibility(View.GONE);
                textView6.setVisibility(View.GONE);
                edittext.setVisibility(View.GONE);
                textView7.setVisibility(View.GONE);

                spinner8.setVisibility(View.GONE);
                textView9.setVisibility(View.GONE);

                dateTimeItemView.setVisibility(View.GONE);

                //for mandatory fields
                mFormWidgetList.get(14).setMandatory(false);

                mFormWidgetList.get(15).setMandatory(false);
                textView.setVisibility(View.GONE);
            }

            // Aliases of the views above, captured by the two listeners below.
            Spinner finalSpinner = spinner1;
            Spinner finalSpinner1 = spinner2;
            Spinner finalSpinner2 = spinner3;
            Spinner finalSpinner3 = spinner4;
            TextView finalTextView = textView2;
            TextView finalTextView1 = textView3;
            TextView finalTextView2 = textView4;
            TextView finalTextView4 = textView9;
            TextView finalTextView5 = textView8;
            TextView finalTextView6 = textView7;
            Spinner finalSpinner4 = spinner7;
            EditText finalEdittext = edittext;
            TextView finalTextView7 = textView6;
            Spinner finalSpinner5 = spinner6;
            Spinner finalSpinner6 = spinner8;
            TextView finalTextView8 = textView;
            DateTimeItemView finalDateTimeItemView = dateTimeItemView;
            // Spinner also reports its initial selection once it is laid out; the listeners below
            // ignore that first report.
            spinner1.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        // Holds the last position handled and changes only when a different one
                        // arrives.
                        private int lastPosition = finalSpinner.getSelectedItemPosition();

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The selection the page was drawn with is not a user change.
                            if (position == lastPosition) return;
                            lastPosition = position;
                            // A new choice resets the dependent answers: the text box is emptied,
                            // three dependent dropdowns jump to positions 8, 5 and 11 of their
                            // adapters, and list positions 12 to 16 lose their temp values.
                            finalEdittext.setText("");
                            finalSpinner5.setSelection(8);
                            finalSpinner4.setSelection(5);
                            spinner8.setSelection(11);
                            mFormWidgetList.get(12).setTempValue("");
                            mFormWidgetList.get(13).setTempValue("");
                            mFormWidgetList.get(14).setTempValue("");
                            mFormWidgetList.get(15).setTempValue("");
                            mFormWidgetList.get(16).setTempValue("");

                            // Then the same layout rules as when the page was drawn are applied to
                            // the new selections.
                            if (finalSpinner.getSelectedItem().equals("Building Acquisition")) {

                                finalSpinner1.setVisibility(View.VISIBLE);
                                finalTextView.setVisibility(View.VISIBLE);
                                finalSpinner2.setVisibility(View.GONE);
                                finalTextView1.setVisibility(View.GONE);
                                finalSpinner3.setVisibility(View.GONE);
                                finalTextView2.setVisibility(View.GONE);
                            } else if (finalSpinner.getSelectedItem().equals("Customer Acquisition")) {
                                finalSpinner1.setVisibility(View.GONE);
                                finalTextView.setVisibility(View.GONE);
                                finalSpinner2.setVisibility(View.VISIBLE);
                                finalTextView1.setVisibility(View.VISIBLE);
                                finalSpinner3.setVisibility(View.GONE);
                                finalTextView2.setVisibility(View.GONE);

                            } else if (finalSpinner.getSelectedItem().equals("Others")) {
                                finalSpinner1.setVisibility(View.GONE);
                                finalTextView.setVisibility(View.GONE);
                                finalSpinner2.setVisibility(View.GONE);
                                finalTextView1.setVisibility(View.GONE);
                                finalSpinner3.setVisibility(View.VISIBLE);
                                finalTextView2.setVisibility(View.VISIBLE);
                            } else {
                                finalSpinner1.setVisibility(View.GONE);
                                finalTextView.setVisibility(View.GONE);
                                finalSpinner2.setVisibility(View.GONE);
                                finalTextView1.setVisibility(View.GONE);
                                finalSpinner3.setVisibility(View.GONE);
                                finalTextView2.setVisibility(View.GONE);
                            }
                            // spinner5 is captured directly; it is never reassigned, so the
                            // listener can use it without an alias.
                            if (spinner5.getSelectedItem().equals("Won")) {
                                finalSpinner6.setVisibility(View.GONE);
                                finalTextView4.setVisibility(View.GONE);
                                if (finalSpinner.getSelectedItem().equals("Customer Acquisition")) {
                                    finalSpinner5.setVisibility(View.VISIBLE);
                                    finalTextView7.setVisibility(View.VISIBLE);
                                } else {
                                    finalSpinner5.setVisibility(View.GONE);
                                    finalTextView7.setVisibility(View.GONE);
                                }
                                finalEdittext.setVisibility(View.VISIBLE);
                                finalTextView6.setVisibility(View.VISIBLE);

                                finalSpinner4.setVisibility(View.GONE);
                                finalTextView5.setVisibility(View.GONE);

                                finalDateTimeItemView.setVisibility(View.GONE);
                                finalTextView8.setVisibility(View.GONE);


                                //for mandatory fields
                                mFormWidgetList.get(14).setMandatory(false);
                                mFormWidgetList.get(15).setMandatory(false);

                            } else if (spinner5.getSelectedItem().equals("Follow Up")) {
                                finalSpinner6.setVisibility(View.GONE);
                                finalTextView4.setVisibility(View.GONE);
                                finalSpinner5.setVisibility(View.GONE);
                                finalTextView7.setVisibility(View.GONE);
                                finalEdittext.setVisibility(View.GONE);
                                finalTextView6.setVisibility(View.GONE);

                                finalSpinner4.setVisibility(View.GONE);
                                finalTextView5.setVisibility(View.GONE);
                                finalDateTimeItemView.setVisibility(View.VISIBLE);
                                finalTextView8.setVisibility(View.VISIBLE);
                                //for mandatory fields
                                mFormWidgetList.get(14).setMandatory(false);
                                mFormWidgetList.get(15).setMandatory(false);
                            } else if (spinner5.getSelectedItem().equals("Lost")) {
                                // Here position is the first dropdown's new index: 0 gives the
                                // order-15 layout, 1 the order-16 layout, and any other hides
                                // both.
                                if (position == 0) {
                                    finalSpinner6.setVisibility(View.GONE);
                                    finalTextView4.setVisibility(View.GONE);
                                    finalSpinner5.setVisibility(View.GONE);
                                    finalTextView7.setVisibility(View.GONE);
                                    finalEdittext.setVisibility(View.GONE);
                                    finalTextView6.setVisibility(View.GONE);

                                    finalSpinner4.setVisibility(View.VISIBLE);
                                    finalTextView5.setVisibility(View.VISIBLE);

                                    //for mandatory fields
                                    mFormWidgetList.get(14).setMandatory(true);
                                    mFormWidgetList.get(15).setMandatory(false);

                                    finalDateTimeItemView.setVisibility(View.GONE);
                                    finalTextView8.setVisibility(View.GONE);
                                } else if (position == 1) {
                                    finalSpinner6.setVisibility(View.VISIBLE);
                                    finalTextView4.setVisibility(View.VISIBLE);
                                    finalSpinner5.setVisibility(View.GONE);
                                    finalTextView7.setVisibility(View.GONE);
                                    finalEdittext.setVisibility(View.GONE);
                                    finalTextView6.setVisibility(View.GONE);

                                    finalSpinner4.setVisibility(View.GONE);
                                    finalTextView5.setVisibility(View.GONE);

                                    //for mandatory fields
                                    mFormWidgetList.get(14).setMandatory(false);
                                    mFormWidgetList.get(15).setMandatory(true);

                                    finalDateTimeItemView.setVisibility(View.GONE);
                                    finalTextView8.setVisibility(View.GONE);
                                } else {
                                    finalSpinner6.setVisibility(View.GONE);
                                    finalTextView4.setVisibility(View.GONE);
                                    finalSpinner5.setVisibility(View.GONE);
                                    finalTextView7.setVisibility(View.GONE);
                                    finalEdittext.setVisibility(View.GONE);
                                    finalTextView6.setVisibility(View.GONE);

                                    finalSpinner4.setVisibility(View.GONE);
                                    finalTextView5.setVisibility(View.GONE);

                                    //for mandatory fields
                                    mFormWidgetList.get(14).setMandatory(false);
                                    mFormWidgetList.get(15).setMandatory(false);

                                    finalDateTimeItemView.setVisibility(View.GONE);
                                    finalTextView8.setVisibility(View.GONE);
                                }
                            } else {
                                finalSpinner6.setVisibility(View.GONE);
                                finalTextView4.setVisibility(View.GONE);
                                finalSpinner5.setVisibility(View.GONE);
                                finalTextView7.setVisibility(View.GONE);
                                finalEdittext.setVisibility(View.GONE);
                                finalTextView6.setVisibility(View.GONE);

                                finalSpinner4.setVisibility(View.GONE);
                                finalTextView5.setVisibility(View.GONE);


                                //for mandatory fields
                                mFormWidgetList.get(14).setMandatory(false);
                                mFormWidgetList.get(15).setMandatory(false);

                                finalDateTimeItemView.setVisibility(View.GONE);
                                finalTextView8.setVisibility(View.GONE);
                            }
                        }


                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });

            spinner5.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        // Holds the last outcome position handled and changes only when a
                        // different one arrives.
                        private int lastPosition = spinner5.getSelectedItemPosition();

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The selection the page was drawn with is not a user change.
                            if (position == lastPosition) return;
                            lastPosition = position;
                            // Changing the outcome clears the text box, moves the same three
                            // dropdowns to positions 8, 5 and 11, and empties list positions 11 to
                            // 14.
                            finalEdittext.setText("");
                            finalSpinner5.setSelection(8);
                            finalSpinner4.setSelection(5);
                            finalSpinner6.setSelection(11);
                            mFormWidgetList.get(11).setTempValue("");
                            mFormWidgetList.get(12).setTempValue("");
                            mFormWidgetList.get(13).setTempValue("");
                            mFormWidgetList.get(14).setTempValue("");

                            // The outcome is read by index: 0 uses the "Won" layout, 1 the "Follow
                            // Up" layout, and any other the "Lost" layout, split by the first
                            // dropdown's text.
                            if (position == 0) {

                                if (finalSpinner.getSelectedItem().equals("Customer Acquisition")) {
                                    finalSpinner5.setVisibility(View.VISIBLE);
                                    finalTextView7.setVisibility(View.VISIBLE);
                                } else {
                                    finalSpinner5.setVisibility(View.GONE);
                                    finalTextView7.setVisibility(View.GONE);
                                }
                                finalEdittext.setVisibility(View.VISIBLE);
                                finalTextView6.setVisibility(View.VISIBLE);

                                finalSpinner4.setVisibility(View.GONE);
                                finalTextView5.setVisibility(View.GONE);
                                finalSpinner6.setVisibility(View.GONE);
                                finalTextView4.setVisibility(View.GONE);
                                finalDateTimeItemView.setVisibility(View.GONE);
                                finalTextView8.setVisibility(View.GONE);


                                //for mandatory fields
                                mFormWidgetList.get(14).setMandatory(false);
                                mFormWidgetList.get(15).setMandatory(false);
                            } else if (position == 1) {
                                finalSpinner6.setVisibility(View.GONE);
                                finalTextView4.setVisibility(View.GONE);
                                finalSpinner5.setVisibility(View.GONE);
                                finalTextView7.setVisibility(View.GONE);
                                finalEdittext.setVisibility(View.GONE);
                                finalTextView6.setVisibility(View.GONE);

                                finalSpinner4.setVisibility(View.GONE);
                                finalTextView5.setVisibility(View.GONE);
                                finalDateTimeItemView.setVisibility(View.VISIBLE);
                                finalTextView8.setVisibility(View.VISIBLE);

                                //for mandatory fields
                                mFormWidgetList.get(14).setMandatory(false);
                                mFormWidgetList.get(15).setMandatory(false);

                            } else
                            {
                                // The lost layout still depends on the first dropdown, read by
                                // text here rather than by position.
                                if (finalSpinner.getSelectedItem().equals("Building Acquisition")) {
                                    finalSpinner6.setVisibility(View.GONE);
                                    finalTextView4.setVisibility(View.GONE);
                                    finalSpinner5.setVisibility(View.GONE);
                                    finalTextView7.setVisibility(View.GONE);
                                    finalEdittext.setVisibility(View.GONE);
                                    finalTextView6.setVisibility(View.GONE);

                                    finalSpinner4.setVisibility(View.VISIBLE);
                                    finalTextView5.setVisibility(View.VISIBLE);
                                    finalDateTimeItemView.setVisibility(View.GONE);
                                    finalTextView8.setVisibility(View.GONE);


                                    //for mandatory fields
                                    mFormWidgetList.get(14).setMandatory(true);
                                    mFormWidgetList.get(15).setMandatory(false);
                                } else if (finalSpinner.getSelectedItem().equals("Customer Acquisition")) {
                                    finalSpinner6.setVisibility(View.VISIBLE);
                                    finalTextView4.setVisibility(View.VISIBLE);
                                    finalSpinner5.setVisibility(View.GONE);
                                    finalTextView7.setVisibility(View.GONE);
                                    finalEdittext.setVisibility(View.GONE);
                                    finalTextView6.setVisibility(View.GONE);

                                    finalSpinner4.setVisibility(View.GONE);
                                    finalTextView5.setVisibility(View.GONE);
                                    finalDateTimeItemView.setVisibility(View.GONE);
                                    finalTextView8.setVisibility(View.GONE);


                                    //for mandatory fields
                                    mFormWidgetList.get(14).setMandatory(false);
                                    mFormWidgetList.get(15).setMandatory(true);
                                } else {
                                    finalSpinner6.setVisibility(View.GONE);
                                    finalTextView4.setVisibility(View.GONE);
                                    finalSpinner5.setVisibility(View.GONE);
                                    finalTextView7.setVisibility(View.GONE);
                                    finalEdittext.setVisibility(View.GONE);
                                    finalTextView6.setVisibility(View.GONE);

                                    finalSpinner4.setVisibility(View.GONE);
                                    finalTextView5.setVisibility(View.GONE);
                                    finalDateTimeItemView.setVisibility(View.GONE);
                                    finalTextView8.setVisibility(View.GONE);


                                    //for mandatory fields
                                    mFormWidgetList.get(14).setMandatory(false);
                                    mFormWidgetList.get(15).setMandatory(false);
                                }
                            }
                        }


                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });


            // A ScrollView accepts only one direct child, so its current child is removed before
            // the rebuilt container is added.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);

        }else{
            // Without a template the container stays empty.
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Shows an alert naming the incomplete page. When the user confirms, it moves to that page and
     * redraws it, which also replaces the merged widget list left by the save or submit path.
     */
    private void showIncompleteFormErrorMessage(String incompletePageName, int incompleteFormNumber){
        AppUtil.errorDialog(FTTXNFormActivity.this, mResources.getString(R.string.alert_title), incompletePageName, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moving happens only when the clicked view's tag holds the dialog.
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            // The page number comes from the merge loop, one-based like formIndex.
                            formIndex = incompleteFormNumber;
                            formUtil.changeFormData(formIndex);
                            showForm();
                        }
                    }
                },
                null, true);
    }

    /**
     * Callback for network results, chosen by event code. Case 143 is the image upload that case
     * 142 may request, and the retry buttons of cases 9 and 142 call
     * checkOutPlannedBeatWithPreviousData and checkOutSelfBeatWithPreviousData. Progress dialogs
     * are dismissed on most paths, but case 142 keeps one open while an image upload is pending.
     */
    @Override
    public void handleEvent(int eventCode, Object response) {
        super.handleEvent(eventCode, response);
        try {
            // A null response ends any progress dialog and reports no data before any cast below.
            if (response == null) {
                dismissProgressDialogue();
                CustomToast.showToast(FTTXNFormActivity.this, getString(R.string.no_data_found));
                return;
            }
            // Every other response is cast to ApiPacket before the event code is read, so a
            // response of another class lands in the catch at the end.
            showNetworkSlowMessage(((ApiPacket) response).requestTime);
            checkAppUpdatedVersion(FTTXNFormActivity.this, (ApiPacket) response);
            switch (eventCode) {

                case 22:
                    dismissProgressDialogue();
                    ApiPacket packetLoc = (ApiPacket) response;
                    // respcode 100 is the only code read as a usable reply; others go to
                    // checkResponse.
                    if (packetLoc.respcode == 100) {
                        LocationStatusResponse locationStatusResponse = (LocationStatusResponse) packetLoc.respBean;
                        if (locationStatusResponse != null && locationStatusResponse.getResult() != null) {
                            if (locationStatusResponse.getResult().getLocation() != null) {
                                GeoLocation geoLocation = locationStatusResponse.getResult().getLocation();
                                final double lat = geoLocation.getLat();
                                final double lng = geoLocation.getLng();
                                // Coordinates of exactly 0.0, 0.0 count as not found, like a
                                // missing location or result.
                                if (lat == 0.0 && lng == 0.0) {
                                    CustomToast.showToast(FTTXNFormActivity.this, getString(R.string.unified_loc_notfound));
                                } else {
                                    CustomToast.showToast(FTTXNFormActivity.this, getString(R.string.unified_loc_found));
                                }
                            } else {
                                CustomToast.showToast(FTTXNFormActivity.this, getString(R.string.unified_loc_notfound));
                            }
                        } else {
                            CustomToast.showToast(FTTXNFormActivity.this, getString(R.string.unified_loc_notfound));
                        }
                    } else {
                        checkResponse(packetLoc.respcode, "", false);
                    }
                    break;

                case 9: {
                    dismissProgressDialogue();
                    ReminderValidityResponse bean = (ReminderValidityResponse) ((ApiPacket) response).respBean;
                    // A missing bean with a code other than 100 is reported as an error; a missing
                    // bean with 100 falls through to the success branch.
                    if (bean == null && ((ApiPacket) response).respcode != 100) {
                        checkResponse(((ApiPacket) response).respcode, "", false);
                    } else if (bean != null && bean.getStatus() == 5050) {
                        Dialog sandboxDialog = new Dialog(this);
                        sandboxDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        sandboxDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        sandboxDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        sandboxDialog.setContentView(R.layout.dialog_sndchck);
                        sandboxDialog.setCanceledOnTouchOutside(false);
                        // Back can cancel the dialog, a touch outside cannot.
                        sandboxDialog.setCancelable(true);
                        String msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" " +
                                "\nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out" +
                                "\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done" +
                                "\n\nAre you sure you want to continue  ?";
                        ((TextView) sandboxDialog.findViewById(R.id.msg)).setText(msg);
                        sandboxDialog.show();
                        sandboxDialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sandboxDialog.dismiss();
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        });
                        sandboxDialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sandboxDialog.dismiss();
                            }
                        });
                    } else {
                        // Success: the type's form data is cleared, the reminder count may grow,
                        // and the packet is returned to the caller with RESULT_OK and the refresh
                        // flag.
                        AppUtil.clearFormData(feedbackFormType);
                        Intent data = new Intent();
                        data.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();
                        ApiPacket packet = (ApiPacket) response;
                        ReminderValidityResponse respBean = (ReminderValidityResponse) packet.respBean;
                        if (respBean != null && respBean.getResult() != null
                                && respBean.getResult().getIsValidForReminder() == 1) {
                            // The reminder count grows by one only when the result's
                            // isValidForReminder is 1.
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                        }
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet);
                        data.putExtras(bundle);
                        setResult(Activity.RESULT_OK, data);
                        formUtil.backButtonClick();
                    }
                }
                 break;
                case 142: {
                    // The widget reload below runs before the response code is read, so it also
                    // happens on failures; PLANNED_DETAILS has no branch and keeps the list as it
                    // is.
                    ApiPacket packet = (ApiPacket) response;
                    // reload the current page's widgets saved before the check out request
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template.getWidgets());
                    } else if (feedbackFormType == "JIOPOI_DETAILS") {
                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template.getWidgets());
                    } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template.getWidgets());
                    } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template.getWidgets());
                    } else if (feedbackFormType == "AJIO_DETAILS") {
                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template.getWidgets());
                    } else if (feedbackFormType == "RVF_DETAILS") {
                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template.getWidgets());
                    } else if (feedbackFormType == "TRENDS_DETAILS") {
                        FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(template.getWidgets());
                    }
                    // The template follows the reloaded widgets, as in the dialog branches.
                    mTemplateBean.setWidgets(mFormWidgetList);
                    if (packet.respcode == 100) {


                        final ReminderResponse bean = (ReminderResponse) packet.respBean;

                        // Status 5001 completes the check out: the counter for the type is
                        // updated, the report id is kept for the image, the type's image rows are
                        // flagged with it and its stored subject details are emptied.
                        if (bean.getStatus() == 5001) {
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int reportId = bean.getResult().getReportId();
                            if (bean.getResult().getIsValidForReminder() == 1) {
                                int reminderCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                reminderCount++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", reminderCount);
                            }
                            ImageUploadRequest uploadRequestBean = new ImageUploadRequest();
                            uploadRequestBean.setReportId(reportId);
                            // Each type passes a number to updateCheckInOutCompletedFlagImageTable
                            // and the same number to getSelfReportInImageBean below, so the two
                            // chains must stay paired. Places use the place id and visit locations
                            // an empty id; the rest use the partner id.
                            if(feedbackFormType == "JIOPOI_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, pointOfBusiness.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                            }
                            else if(feedbackFormType == "PLACE_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                            }
                            else if(feedbackFormType == "LOCATION_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                            }else if(feedbackFormType == "BUILDING_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, pointOfBusiness.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                            }
                            else if(feedbackFormType == "CHANNEL_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, reportId, pointOfBusiness.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                            }
                            else if(feedbackFormType == "JIOPRIME_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(13, reportId, pointOfBusiness.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                            }
                            else if(feedbackFormType == "ENTERPRISEBUILDING_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, pointOfBusiness.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                            }
                            else if(feedbackFormType == "AJIO_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(14, reportId, pointOfBusiness.getPartnerPrmId());
                                SPref.setPobObjectDetails("AJIO_DETAILS", "");
                            }
                            else if(feedbackFormType == "TRENDS_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(15, reportId, pointOfBusiness.getPartnerPrmId());
                                SPref.setPobObjectDetails("TRENDS_DETAILS", "");
                            }
                            else if(feedbackFormType == "OFFICE_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, pointOfBusiness.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                            }
                            else if(feedbackFormType == "LEAD_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, pointOfBusiness.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                            }
                            else if(feedbackFormType == "FTTXLEAD_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(9, reportId, pointOfBusiness.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                            }

                            // Stays null for a type with no branch, which then skips the upload.
                            BeatImage beatImage = null;

                            if (feedbackFormType == "JIOPOI_DETAILS") {
                                beatImage = formUtil.getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 12);
                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                beatImage = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                            }
                            else if(feedbackFormType == "LOCATION_DETAILS"){
                                beatImage = formUtil.getSelfReportInImageBean(reportId, "", 8);
                            }
                            else if(feedbackFormType == "BUILDING_DETAILS"){
                                beatImage = formUtil.getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 7);
                            }
                            else if (feedbackFormType == "CHANNEL_DETAILS") {
                                beatImage = formUtil.getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 3);
                            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                beatImage = formUtil.getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 13);
                            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                beatImage = formUtil.getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 16);
                            } else if (feedbackFormType == "AJIO_DETAILS") {
                                beatImage = formUtil.getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 14);
                            } else if (feedbackFormType == "TRENDS_DETAILS") {
                                beatImage = formUtil.getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 15);
                            }
                            else if (feedbackFormType == "OFFICE_DETAILS") {
                                beatImage = formUtil.getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 5);
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                beatImage = formUtil.getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 6);
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                beatImage = formUtil.getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 9);
                            }

                            String imagePath = null;
                            // Only an image with a path is read, Base64-encoded and put into the
                            // request with its note and type.
                            if (beatImage != null && beatImage.getImagePath() != null) {
                                imagePath = beatImage.getImagePath();
                                uploadRequestBean.setImageNote(beatImage.getNote());
                                uploadRequestBean.setLocalImagePath(beatImage.getImagePath());
                                uploadRequestBean.setImageType(beatImage.getImageType());
                                uploadRequestBean.setImageStream(AppUtil.createBase64FromFile(beatImage.getImagePath()));
                            }
                            // With an image the upload is sent as event 143, and the screen closes
                            // from that reply; the progress dialog is dismissed only when
                            // addEngineRequest returns something other than 101.
                            if (!TextUtils.isEmpty(imagePath)) {

                                int result = baseEngObj.addEngineRequest(143, uploadRequestBean);
                                if (result != 101) {
                                    dismissProgressDialogue();
                                }

                                CustomToast.showToast(FTTXNFormActivity.this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);

                            } else {
                                // Without an image the screen closes now with the refresh flag.
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);

                                Intent data = new Intent();
                                data.putExtra("KEY_REFERESH_DATA_LIST", true);
                                FTTXNFormActivity.this.setResult(Activity.RESULT_OK, data);
                                formUtil.backButtonClick();
                            }
                        } else if (bean.getStatus() == 5050) {
                            Dialog sandboxDialog = new Dialog(this);
                            sandboxDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            sandboxDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            sandboxDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            sandboxDialog.setContentView(R.layout.dialog_sndchck);
                            sandboxDialog.setCanceledOnTouchOutside(false);
                            sandboxDialog.setCancelable(true);
                            String msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" " +
                                    "\nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out" +
                                    "\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done" +
                                    "\n\nAre you sure you want to continue  ?";
                            ((TextView) sandboxDialog.findViewById(R.id.msg)).setText(msg);
                            sandboxDialog.show();
                            sandboxDialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sandboxDialog.dismiss();
                                    formUtil.checkOutSelfBeatWithPreviousData();
                                }
                            });
                            sandboxDialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sandboxDialog.dismiss();
                                }
                            });
                        }else if (bean.getStatus() == 5023
                                || bean.getStatus() == 5022) {
                            // Statuses 5022 and 5023 show the session-timed-out alert; confirming
                            // logs the user out.
                            dismissProgressDialogue();
                            AppUtil.errorDialog(FTTXNFormActivity.this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(FTTXNFormActivity.this, false);
                                                dialog.dismiss();
                                            }
                                        }
                                    },
                                    null, true);
                        } else if (bean.getStatus() == 5007) {
                            // Status 5007 shows the self-reporting failure message; any other
                            // status shows the server's message.
                            dismissProgressDialogue();
                            CustomToast.showToast(FTTXNFormActivity.this, getString(R.string.self_reporting_checkout_failed));

                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(FTTXNFormActivity.this, bean.getMessage());

                        }
                    } else {
                        // A respcode other than 100 only closes the progress dialog.
                        dismissProgressDialogue();
                    }
                    break;
                }
                // Reply to the image upload. On 5001 the image record for the request's report id,
                // taken from the request bean kept in the packet, is deleted and the screen closes
                // with the refresh flag.
                case 143: {
                    dismissProgressDialogue();
                    ApiPacket packet = (ApiPacket) response;
                    if (packet.respcode == 100) {
                        final StringResultResponse bean = (StringResultResponse) packet.respBean;
                        if (bean.getStatus() == 5001) {
                            ImageUploadRequest requestBean = (ImageUploadRequest) packet.reqBean;
                            int reportId = requestBean.getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent data = new Intent();
                            data.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(Activity.RESULT_OK, data);
                            formUtil.backButtonClick();

                        } else if (bean.getStatus() == 5023
                                || bean.getStatus() == 5022) {
                            // Same session-timed-out alert and logout as in case 142.
                            AppUtil.errorDialog(FTTXNFormActivity.this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(FTTXNFormActivity.this, false);
                                                dialog.dismiss();
                                            }
                                        }
                                    },
                                    null, true);
                        } else {
                            // Any other status shows the server's message, and the screen stays
                            // open.
                            CustomToast.showToast(FTTXNFormActivity.this, bean.getMessage());
                        }
                    }
                    break;
                }
                default:
                    // Unknown event codes only close the progress dialog.
                    dismissProgressDialogue();
                    break;

            }
        } catch (Exception e) {
            // Any failure while handling, such as an unexpected response class, closes the
            // progress dialog and is printed, with no message to the user.
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }
    /**
     * Back works like the close icon: leave through the controller when the page is saved,
     * otherwise show the exit warning.
     */
    @Override
    public void onBackPressed() {
        if (formUtil.isCurrentPageSaved()){
            formUtil.backButtonClick();
        }else{
            formUtil.showExitWarning();
        }
    }

    /**
     * Sets the layout, checks the UI factory, reads the subject and options from the intent,
     * builds the controller for page 1 and calls initCreate. A failed factory init returns with
     * only the layout set; a failed controller shows an error and finishes.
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


        // Extras are tried in this order, and the first non-null one decides both the subject and
        // feedbackFormType; with none present both stay null.
        if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";
        } else if (getIntent().getSerializableExtra("OFFICE_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";
        } else if (getIntent().getSerializableExtra("BUILDING_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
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
        }else if(getIntent().getSerializableExtra("LEAD_DETAILS") != null){
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        } else if(getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null){
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }else if(getIntent().getSerializableExtra("JIOPOI_DETAILS") != null){
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("JIOPOI_DETAILS");
            feedbackFormType = "JIOPOI_DETAILS";
        } else if(getIntent().getSerializableExtra("JIOPRIME_DETAILS") != null){
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("JIOPRIME_DETAILS");
            feedbackFormType = "JIOPRIME_DETAILS";
        }else if(getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null){
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS");
            feedbackFormType = "ENTERPRISEBUILDING_DETAILS";
        }else if(getIntent().getSerializableExtra("AJIO_DETAILS") != null){
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("AJIO_DETAILS");
            feedbackFormType = "AJIO_DETAILS";
        }else if(getIntent().getSerializableExtra("TRENDS_DETAILS") != null){
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("TRENDS_DETAILS");
            feedbackFormType = "TRENDS_DETAILS";
        }


        // Read after the subject, and formIndex is set to 1 so the controller and showForm start
        // on the first page.
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT",false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY",false);

        try {
            // Built with the type, form, starting page and the inherited baseEngObj, so its
            // requests come back through handleEvent.
            formUtil = new FeedbackFormController
                    (this, feedbackFormType, formObj, formIndex, baseEngObj);
        }catch (Exception e){
            Toast.makeText(FTTXNFormActivity.this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // initCreate runs only once the controller exists, since showForm uses it at once.
        initCreate();

    }


    /**
     * Drops the factory reference and empties the widget list before letting it go.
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
     * Registers this activity as the state machine's current activity only when statMachineObj is
     * still null, then keeps the soft keyboard hidden on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }
}
