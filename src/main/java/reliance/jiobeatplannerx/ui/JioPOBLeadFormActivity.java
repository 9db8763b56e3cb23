/*
 * Renders one page at a time of a form template for a visited business, checks the page, and on
 * Save or Submit joins every page into one key-value string. onCreate picks the form type from the
 * first matching intent extra, builds a FeedbackFormController and shows page 1. Each page's
 * template, with its check result, is cached in SPref under the form name, page number and type,
 * and the joining step reads those entries back in page order. Submit then checks out through the
 * controller, and engine replies return through handleEvent, which restores the page list and may
 * queue an image upload.
 */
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
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.List;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.beans.BaseBean;
import app.config.AppConstants;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import java.util.Collections;
import reliance.jiobeatplannerx.util.DeviceInfo;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import android.util.Log;
import reliance.jiobeatplannerx.control.UiStateMachine;

/**
 * Shows one page of a dynamic multi-page form and validates it. Each page's template is cached,
 * and once every page is valid, all values are merged into one key-value string stored in SPref.
 *
 * Fills in one page of a multi-page feedback form. Pages are kept in SPref between screens and
 * merged when the form is submitted.
 *
 * Multi-page lead form built at runtime from a form template. On page 1 a product spinner decides
 * which follow-on fields are visible and mandatory, and it sets isPositive. Every later page reads
 * isPositive to choose between the product detail widgets and a plain hint asking for submission.
 */
public class JioPOBLeadFormActivity extends BaseActivity {

    /**
     * Log tag built from the simple class name. It is passed to FileLogger.error when a widget
     * lookup or table parse throws during checking or joining, and to Log.e when the dynamic UI
     * factory fails to start, so every message from this screen carries the same prefix and can be
     * filtered together.
     */
    private final String TAG = JioPOBLeadFormActivity.class.getSimpleName();

    /**
     * Vertical layout built in initCreate, not inflated from XML. createDynamicWidget fills it for
     * each page, and showForm empties it at the start of every rebuild. Every findViewWithTag call
     * in handleFormValidation and in the page rules searches only this view. The widgets must
     * therefore be added before any checking runs, or every lookup returns null and the checks for
     * that widget type fail.
     */
    LinearLayout containerLLView;

	/**
	 * Scroll container from the layout, holding containerLLView as its only child. showForm
	 * scrolls it to the top, removes its children and adds the container again at the end of each
	 * rebuild. The page is therefore always seen inside this view, starting from the top rather
	 * than at the previous page's offset.
	 */
	ScrollView scrollView;

    /**
     * Controller built in onCreate from this activity, the form type, the form object, the
     * starting page and the engine. It supplies each page's template, creates the widget views,
     * shows toasts, saves page data, moves to another page, shows exit warnings and runs both
     * check-out calls. If building it throws, the activity closes before initCreate runs, so no
     * other method sees it null.
     */
    FeedbackFormController formUtil;
    /**
     * Shown only on the last page by showForm. Its handler runs the full save-and-join path. After
     * a successful save it is disabled so that a second tap cannot start the same save again
     * during the one-second wait before finish.
     */
    private Button saveButton;
    /**
     * Hidden while formIndex is 1 and shown on every later page. Its handler checks the page in
     * save mode, stores it through the controller and steps formIndex down by one before
     * rebuilding.
     */
    private Button prevButton;
    /**
     * Shown on every page except the last. Its handler mirrors the Prev handler but steps
     * formIndex up by one, so pages are always visited in order one at a time.
     */
    private Button nextButton;
    /**
     * Shown only on the last page, and only when isFormsOnly is false. Its handler calls
     * handleSubmitButtonClick with false, so a tap here goes down the dialog path rather than the
     * direct store path.
     */
    private Button submitButton;
    LinearLayout form_template_save_submit_ll;

    /**
     * Selects the storage key suffix for each page and the "<type>-" prefix for the submitted
     * strings.
     *
	 * Key passed to formUtil.getFormTemplateData on every showForm. The template is fetched again
	 * each time a page is built, not kept between builds in this class.
     */
	String feedbackFormType;

    /**
     * Set only when the PLANNED_DETAILS extra is present. It is passed to checkOutPlannedBeat,
     * returned under PLANNEDBEAT_OBJ in the More result when the other beans are null, and used as
     * the last fallback bean for self check-out.
     */
    BeatStore storeInfo;
    /**
     * Form descriptor from the FORM_OBJECT extra. Its form name starts every per-page cache key,
     * getFormPages bounds both page loops and the last-page test in showForm, and getDisplayName
     * is the first map value, part of the stored result key and the entry added to the list of
     * saved forms.
     */
    FormList.FormData2 formObj;
    /**
     * Business bean for every type except PLANNED, PLACE and LOCATION. getType picks the extra
     * name in the More result bundle and decides whether the bean is passed to self check-out.
     * getPartnerPrmId keys the image rows after a successful self check-out.
     */
    PlannerStore poB;
    /**
     * Set only for LOCATION_DETAILS. It is returned and passed to check-out only when poB and
     * placeX are both null.
     */
    StoreVisitRecord locationX;
    /**
     * Set only for PLACE_DETAILS. Its place id keys the image row lookup after a PLACE check-out,
     * and it is used as the bean when poB is null.
     */
    PlaceResult placeX;
    /**
     * Shared instance from DynamicUiFactory. onCreate calls init(this) on it and closes the screen
     * when that returns false; onDestroy drops the reference.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;

	/**
	 * Icon text view set up in initCreate. showForm binds its click to an info dialog with the
	 * loaded template's form info, so before any template loads a tap does nothing.
	 */
	TextView info = null;

    /**
     * Icon text view set up in initCreate. Its click follows the same rule as the back key: it
     * leaves through the controller only when the page is already saved, otherwise it shows the
     * exit warning.
     */
    TextView close = null;

	/**
	 * Template of the page on screen, replaced by each showForm. Save and Submit set its status,
	 * and Submit also its widgets, before storing it in SPref, so the cached entry for this page
	 * holds the latest check result that the joining loop tests.
	 */
	private FormTemplateResponse.FormTemplate mTemplateBean = null;

    /**
     * Holds the current page's widgets. After a successful save it holds the merged widgets of all
     * pages.
     *
     * Holds this page's widgets, except during submit, when it briefly holds the widgets merged
     * from all pages.
     *
	 * Sorted widget list of the page being shown. The page logic addresses its mandatory flags by
	 * position, so its order must match the tag numbers used in the lookups below.
     */
	private ArrayList<FormWidget> mFormWidgetList = null;

    /**
     * Read from IS_FORM_EDIT. It is passed to saveFormData on Save. When true, the Submit More
     * handler does not add this form's display name to the saved-forms list again, since that name
     * is already in the list.
     */
    boolean isFromEdit = false;

	/**
	 * Read from IS_FORMS_ONLY. When true the last page shows Save but hides Submit, so the form
	 * can only be stored, never checked out, from this screen.
	 */
	boolean isFormsOnly = false;
	/**
	 * Starts false and is set only by the page 1 rules. Spinner positions 0 to 6 make it true; 7,
	 * 8, 9 and above, and -1 for no selection make it false. Pages after 1 read it to choose
	 * between the product sections and the submit hint.
	 */
	boolean isPositive = false;

    /**
     * Walks the page widgets in list order, copies each value into its temp value and works out
     * the page status. With saveAndLeaveCase true (Save, Next, Prev) empty mandatory fields give
     * INCOMPLETE_AND_SAVED and the walk goes on, but a format failure stops it with INVALID. With
     * false (Submit) the first empty or invalid field stops it with INVALID. isOnFocus chooses
     * errors on the field over toasts. Example: in submit mode, an empty mandatory second widget
     * raises the flag and breaks, so widgets three onward keep their earlier temp values.
     */
    private FormStatus handleFormValidation(boolean saveAndLeaveCase, boolean isOnFocus) {

        // Assume Form is valid with SAVED status
        FormStatus formStatus = FormStatus.VALID_AND_SAVED;

        // Raised by a mandatory widget found blank. In save mode this flag alone lowers the status
        // to INCOMPLETE_AND_SAVED and the walk goes on; in submit mode it ends the walk with
        // INVALID.
        boolean areAnyMandatoryWidgetsEmpty = false;
        // Raised by a format failure such as a bad email or a phone length out of range, and by an
        // unchecked mandatory checkbox group when isOnFocus is true. In either mode it ends the
        // walk with INVALID.
        boolean areAnyNonMandatoryWidgetsInvalid = false;
        // The status checks after the switch run once per widget, so the walk can stop early;
        // widgets after the one that stopped it are neither checked nor copied.
        for (FormWidget widgetObj : mFormWidgetList) {
            switch (widgetObj.getWidgetType()) {
                case "TextBox":
                    try {
                        // Views are found by the widget order used as the tag, so the tag and the
                        // list entry must agree. Any exception in this case is caught below and
                        // logged, and the widget then raises no flag and copies no value.
                        EditText et = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                        // Blank here means a length of 0 without trimming, so a field holding only
                        // spaces passes the mandatory test for TextBox, while EditTextBox and
                        // TextAreaBig trim first.
                        if (widgetObj.isMandatory() && et.getText().toString().length() == 0 && widgetObj.isActive()) {
                            widgetObj.setTempValue("");
                            // With isOnFocus the error is set on the field itself; otherwise one
                            // toast names the field, and saveAndLeaveCase is handed to the toast
                            // helper along with the text.
                            if(isOnFocus){
                                et.setFocusable(true);
                                et.setError(getString(R.string.field_cannot_empty));
                            }else{
                                formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, saveAndLeaveCase);
                            }
                            areAnyMandatoryWidgetsEmpty = true;
                        } else {
                            // Email rule: a value AppUtil rejects is still kept when it is blank
                            // and the widget is not mandatory; every other rejected value is a
                            // format failure and is not copied.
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
                                // Phone rule: the trimmed length must lie between 10 and 20
                                // characters inclusive. A trimmed value of 9 or 21 characters
                                // fails, while one of 12 is copied as typed, spaces included.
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
                    // The tag finds the EditTextFieldView wrapper, and the editable text is its
                    // child with id cet. Values of this type are read and copied only when the
                    // widget is both mandatory and active.
                    EditTextFieldView editTextView1 = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    EditText et = editTextView1.findViewById(R.id.cet);

                    // Blank is judged after trimming here, so a mandatory field of spaces counts
                    // as empty. Phone fields inside this branch follow the same 10 to 20 character
                    // rule as TextBox.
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
                    // An empty text for the selected item counts as no choice. When the spinner
                    // has a selected view on screen the error is set on that TextView; otherwise a
                    // toast names the field.
                    Spinner spnr = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    if (widgetObj.isMandatory() && spnr.getSelectedItem().toString().length() == 0 && widgetObj.isActive()) {
                        areAnyMandatoryWidgetsEmpty = true;

                        if (spnr.getSelectedView() != null) {
                            TextView txt = (TextView) spnr.getSelectedView();
                            txt.setError(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName());

                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName(), false, saveAndLeaveCase);

                        }
                    } else {
                        // The stored temp value is the item's display text, not its position, so
                        // the joined string carries the label the user saw.
                        widgetObj.setTempValue(spnr.getSelectedItem().toString());
                    }
                    break;

                case "Radio":
                    RadioGroup rg = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());

                    // getCheckedRadioButtonId gives -1 when nothing is picked, so findViewById
                    // returns null and radioTxt is null.
                    int radioButtonID = rg.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton) rg.findViewById(radioButtonID);

                    final String radioTxt;
                    if(radioButton != null)
                        radioTxt = radioButton.getText().toString();
                    else
                        radioTxt = null;
                    // A missing mandatory choice always shows a toast. With isOnFocus the error is
                    // additionally set on the group's child with view id 101.
                    if (widgetObj.isMandatory() && TextUtils.isEmpty(radioTxt) && widgetObj.isActive()) {
                        areAnyMandatoryWidgetsEmpty = true;

                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName(), false, saveAndLeaveCase);
                        if(isOnFocus) {
                            RadioButton radioBtn1 = rg.findViewById(101);
                            radioBtn1.setError(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName());
                        }
                    } else {
                        // An optional group with no choice stores null, which the joining step
                        // later writes as an empty value.
                        widgetObj.setTempValue(radioTxt);
                    }
                    break;

                case "Checkbox":

                    // Each box is found by the tag '<option>_<widget order>', for example option
                    // 'BB' of widget 11 is 'BB_11', the same tags showForm uses for the product
                    // rules. Boxes that cannot be found are skipped quietly.
                    ArrayList<String> chkboxListValues = widgetObj.getWidgetValuesArray();
                    CheckBox cb;
                    boolean isChecked = false;

                    ArrayList<String> checkbox_string = new ArrayList<String>();

                    for (String chkBoxValue : chkboxListValues) {
                        cb = (CheckBox) containerLLView.findViewWithTag(chkBoxValue + "_" + widgetObj.getWidgetOrder());
                        if (cb != null) {
                            if (cb.isChecked()) {
                                checkbox_string.add(cb.getText().toString());
                                isChecked = true;
                            }
                        }
                    }

                    // If nothing is checked, the temp values are not set. An unchecked mandatory
                    // group counts as an empty mandatory field. When isOnFocus is true it also
                    // raises the non-mandatory flag, so the result is INVALID.
                    if (isChecked) {
                        widgetObj.setTempValues(checkbox_string);
                    } else {
                        if (widgetObj.isMandatory() && widgetObj.isActive()) {
                            if(isOnFocus) {
                                Toast.makeText(this, getString(R.string.checkbox_error) + " : " + widgetObj.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                                areAnyNonMandatoryWidgetsInvalid = true;
                            } else {
                                formUtil.showToastMessage(getString(R.string.checkbox_error) + " : " + widgetObj.getFieldDisplayName(), false, saveAndLeaveCase);
                            }
                            areAnyMandatoryWidgetsEmpty = true;
                        }
                    }
                    break;

                case "MiniHashTable":
                    // The table is a LinearLayout whose rows are HashView children tagged '<row
                    // index>_<widget order>', so row 2 of widget 27 is '2_27'. Each visible row
                    // with text adds label to value in one JSON object; hidden rows add nothing.
                    LinearLayout minihashll = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    HashView mhash = null;

                    int mini_child_count = minihashll.getChildCount();
                    JSONObject mhashobj = new JSONObject();

                    for (int i = 0; i < mini_child_count; i++) {
                        mhash = minihashll.findViewWithTag(i + "_" + widgetObj.getWidgetOrder());
                        if (mhash.getVisibility() == View.VISIBLE) {
                            TextView ct = mhash.findViewById(R.id.ctv);
                            EditText et1 = mhash.findViewById(R.id.cet);
                            if (et1.getText().toString().trim().length() > 0) {
                                try {
                                    // Row 0 with text clears the temp value first. The temp value
                                    // is then rewritten after every row, so when the loop ends it
                                    // holds the JSON of all rows read so far.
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
                                    // Ends the row loop at the first empty mandatory row without
                                    // writing the temp value, so it keeps the JSON from the rows
                                    // before it. This type tests mandatory without isActive.
                                    break;
                                }
                            }
                        }
                        // Example: rows labelled Count with 3 and Value with 500 end as the temp
                        // value {"Count":"3","Value":"500"}, which the joining step splits again
                        // by option name.
                        widgetObj.setTempValue(mhashobj.toString());
                    }
                    break;

                case "TextAreaBig":
                    // Found directly as an EditText by tag. It follows the EditTextBox rules: only
                    // mandatory, active widgets are read, blank is judged after trimming, and
                    // phone fields need 10 to 20 characters.
                    EditText et3 = containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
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
                    // The date and time are read from the child views datetv and timetv inside the
                    // DateTimeItemView found by tag.
                    TextView dateTxtView = dateView.findViewById(R.id.datetv);
                    TextView timeTxtView = dateView.findViewById(R.id.timetv);

                    String widgetDateText = null;
                    if (dateTxtView != null)
                        widgetDateText = dateTxtView.getText().toString();

                    String widgetTimeText = null;
                    if (timeTxtView != null)
                        widgetTimeText = timeTxtView.getText().toString();

                    // The stored value is the date text, a space and the time text. A missing part
                    // view gives the word null, so date text D with no time view stores 'D null'.
                    String widgetDateTimeText = widgetDateText + " " + widgetTimeText;
                    // A mandatory date counts as blank only when both parts are empty, so a date
                    // without a time passes. This type always reports by toast, whatever isOnFocus
                    // says, and ignores isActive.
                    if (widgetObj.isMandatory() && (TextUtils.isEmpty(widgetDateText) && TextUtils.isEmpty(widgetTimeText))) {
                        areAnyMandatoryWidgetsEmpty = true;
                        formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, saveAndLeaveCase);
                    } else {
                        widgetObj.setTempValue(widgetDateTimeText);
                    }
                    break;
            }

            // Save mode: a format failure ends the walk at once, even if earlier widgets were only
            // incomplete.
            if ((saveAndLeaveCase) && areAnyNonMandatoryWidgetsInvalid) {
                formStatus = FormStatus.INVALID;
                break;
            }

            // Submit mode: any empty mandatory field or format failure ends the walk, so only the
            // first problem is reported.
            if ((!saveAndLeaveCase) && (areAnyMandatoryWidgetsEmpty || areAnyNonMandatoryWidgetsInvalid)) {
                formStatus = FormStatus.INVALID;
                break;
            }

            // Save mode with blanks but no format failure: the walk continues so later widgets
            // still get their values copied, and the status becomes INCOMPLETE_AND_SAVED; a later
            // format failure still turns it to INVALID.
            if ((saveAndLeaveCase) && (areAnyNonMandatoryWidgetsInvalid == false) && (areAnyMandatoryWidgetsEmpty)) {
                formStatus = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }

        // VALID_AND_SAVED comes back only when no widget raised either flag during the whole walk.
        return formStatus;
    }

    /**
     * Puts this page's saved widgets back in place of the widgets merged from all pages.
     */
    private void restoreCurrentPageWidgets() {
        // The key removes '_DETAILS' from the form type, so page 2 of form F with LEAD_DETAILS
        // reads 'F2_TEMPLATE_TEMP_LEAD_DATA', the same key the Save and Submit paths write for
        // that page. It is called after a join is abandoned, because the list then still holds
        // every page's widgets.
        FormTemplateResponse.FormTemplate pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_" + feedbackFormType.replace("_DETAILS", "") + "_DATA");
        mFormWidgetList.clear();
        mFormWidgetList.addAll(pageTemplate.getWidgets());
        // Points mTemplateBean back at the restored list, so a later save of this page stores only
        // this page's widgets and not the joined set.
        mTemplateBean.setWidgets(mFormWidgetList);
    }

    /**
     * On click of Save button -
     * Save Data of current Form into Local Cache
     */
    private void handleSaveButtonClick() {

        // Check the validation of each Widget field
        FormStatus status = handleFormValidation(true, false);
        // Only a fully valid page is stored and joined. Both INCOMPLETE_AND_SAVED and INVALID fall
        // to the toast at the end, with nothing cached.
        if (status == FormStatus.VALID_AND_SAVED) {
            // The page goes to the controller first, then the status is written onto the template
            // bean so the joining loop below sees this page as complete.
            formUtil.saveFormData(status, mFormWidgetList, isFromEdit);
            mTemplateBean.setStatus(status);

            // Cache key: form name, page number, '_TEMPLATE_TEMP_', the type without '_DETAILS',
            // then '_DATA'. A form type outside this chain writes nothing here.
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

            // The list is emptied and refilled from every cached page, so from here until finish
            // or restoreCurrentPageWidgets it no longer matches the views on screen.
            mFormWidgetList.clear();

            boolean isAnySubFormIncomplete = false;
            String incomplteFormMsg = "";
            int incompleteFormNum = 0;
            // Pages are read from 1 to getFormPages(). A page whose cached status is not
            // VALID_AND_SAVED is recorded and the loop goes on, so the message and page number
            // name the last incomplete page.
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

                // Only fully valid pages add widgets; an incomplete page adds none but does not
                // stop the remaining pages from being read.
                if (tempTemplate.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> tempWidgetList = new ArrayList<>();
                    int order = 0;
                    if (i == 1) {
                        tempWidgetList.addAll(tempTemplate.getWidgets());
                    } else {
                        // Widgets on pages after the first are numbered on from the pages
                        // merged before them, in their cached order.
                        order = mFormWidgetList.size() + 1;
                        for (FormWidget s : tempTemplate.getWidgets()) {
                            // Example: page 1 adds 32 widgets, so page 2's first widget gets order
                            // 33, the next 34, and so on, keeping orders unique across the joined
                            // list.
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

            // Any incomplete page blocks the save; the error dialog's button opens that page and
            // rebuilds the list from its template.
            if (isAnySubFormIncomplete) {
                showIncompleteFormErrorMessage(incomplteFormMsg, incompleteFormNum);
            } else {

                // A LinkedHashMap keeps insertion order, so the stored string lists the business
                // type first and then fields in joined widget order. A later widget with the same
                // display name replaces the value but keeps the first position.
                Map<String, String> formFieldValuesMap = new LinkedHashMap<String, String>();

                formFieldValuesMap.put(getString(R.string.key_business_type), this.formObj.getDisplayName());

                for (FormWidget widgetObj : mFormWidgetList) {
                    // Table widgets expand into one entry per option, keyed '<field name>
                    // <option>', with the value read from the row JSON by that option text. An
                    // empty temp value or '{}' gives blank values. An option missing from the JSON
                    // throws inside the try, so that widget's later options are left out.
                    if (widgetObj.getWidgetType().equalsIgnoreCase("MiniHashTable") || widgetObj.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
                        try {
                            JSONObject minihashobj = null;

                            ArrayList<String> widgetFieldsList = widgetObj.getWidgetValuesArray();
                            String mhashData = widgetObj.getTempValue();
                            if (!TextUtils.isEmpty(mhashData)) {
                                minihashobj = new JSONObject(mhashData);
                            }
                            // Display names lose ' *' before use, so 'Plan *' with options Count
                            // and Value gives the keys 'Plan Count' and 'Plan Value'.
                            String minihashKey = widgetObj.getFieldDisplayName().replace(" *", "");

                            for (int ii = 0; ii < widgetFieldsList.size(); ii++) {

                                if (minihashobj != null && !minihashobj.toString().equals("{}"))
                                    formFieldValuesMap.put(minihashKey + " " + widgetFieldsList.get(ii), minihashobj.getString(widgetFieldsList.get(ii).toString()));
                                else
                                    formFieldValuesMap.put(minihashKey + " " + widgetFieldsList.get(ii), "");
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }

                    } else if (widgetObj.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        // Checked labels are joined with commas and the last comma is cut, so ILL
                        // and BB give 'ILL,BB'. A widget with no saved labels stores an empty
                        // value.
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

                            if (valuesforCheckbox != null)
                                formFieldValuesMap.put(checkboxKey, valuesforCheckbox.toString().substring(0, valuesforCheckbox.length() - 1));
                            else
                                formFieldValuesMap.put(checkboxKey, "");
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }

                    } else {
                        // Every other type stores its temp value under its cleaned name, with null
                        // or empty written as an empty value.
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

                // When AppUtil judges the last stored location not valid, the join is thrown away:
                // a toast explains it and the page list is restored so the user can try again.
                if(!AppUtil.checkLastLocationValidity()){
                showLastLocationInvalidMessageToast(this, true);
                restoreCurrentPageWidgets();
                return;
            }
                // AppUtil turns the ordered map into one string, whose length is then compared
                // with the integer stored under KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE.
                String finalFormData = AppUtil.convertFormDataInKeyValuePair(formFieldValuesMap);


                // A string longer than that stored limit is not kept; a toast explains it and the
                // page list is restored so shorter values can be entered and saved.
                if (finalFormData.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                    restoreCurrentPageWidgets();
                    return;
                }

                // Stored under '<form type>-<display name>', for example 'LEAD_DETAILS-Retail'.
                // The Submit handlers read strings under this same pattern to join all saved forms
                // into one report.
                SPref.setString(feedbackFormType + "-" + this.formObj.getDisplayName(), finalFormData);

                formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
                // Disabled at once so a second tap cannot repeat the save during the wait before
                // finish.
                saveButton.setEnabled(false);

                // Add delay of 1 second to show the SUCCESS message & then finish the Activity
                Handler handler = new Handler();
                // The Handler posts to the thread that built it, here the UI thread of the click,
                // so finish runs about one second later while the success toast is visible.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000L);
            }

        } else {
            // Reached for INCOMPLETE_AND_SAVED and INVALID alike; no page is cached or joined.
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Checks the page in submit mode with errors on the fields, caches it, joins every page as the
     * Save path does, then either stores the result and runs the Save path (isSaveButtonClicked)
     * or opens a confirm dialog. The dialog choice depends on whether other forms remain to be
     * filled.
     */
    private void handleSubmitButtonClick(boolean isSaveButtonClicked) {
        FormStatus status = handleFormValidation(false, true);
        // The status is set before the test, so an INVALID page carries that status in memory,
        // although the bean is cached only when valid.
        mTemplateBean.setStatus(status);

        if (status == FormStatus.VALID_AND_SAVED) {
            // Submit caches under the same per-page keys as Save, so each path reads the pages the
            // other stored.
            mTemplateBean.setWidgets(mFormWidgetList);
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

            //Now perform check of all saved forms..if all saved forms are valid..then we are OK to Send them back

            mFormWidgetList.clear();

            // As on the Save path, pages are read back from 1 to getFormPages(); any page not
            // VALID_AND_SAVED blocks submission, and the last such page is the one reported.
            FormTemplateResponse.FormTemplate loadedTemplateBean = null;
            boolean isDataInvalid = false;
            String msg = "";
            int indx = 0;
            for (int i = 1; i <= formObj.getFormPages(); i++) {
                if (feedbackFormType == "BUILDING_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                else if (feedbackFormType == "PLACE_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                else if (feedbackFormType == "LOCATION_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                else if (feedbackFormType == "PLANNED_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                else if (feedbackFormType == "OFFICE_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                else if (feedbackFormType == "CHANNEL_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                else if (feedbackFormType == "LEAD_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");

                else if (feedbackFormType == "FTTXLEAD_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                else if (feedbackFormType == "JIOPOI_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPOI_DATA");
                else if (feedbackFormType == "JIOPRIME_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");

                if (loadedTemplateBean.getStatus() != FormStatus.VALID_AND_SAVED) {
                    isDataInvalid = true;
                    msg = loadedTemplateBean.getTemplateName() + " is incomplete";
                    indx = i;
                } else {
                    List<FormWidget> tempList = new ArrayList<>();

                    if (i == 1)
                        tempList.addAll(loadedTemplateBean.getWidgets());
                    else {
                        // for subsequent forms we need to compute the order appropriately

                        int widgetOrder = mFormWidgetList.size() + 1;
                        FormWidget widget;
                        for (int j = 0; j < loadedTemplateBean.getWidgets().size(); j++) {
                            widget = loadedTemplateBean.getWidgets().get(j);
                            // Example: pages of 32 and 38 widgets give page 3's first widget the
                            // order 71, one past the 70 already joined.
                            widget.setWidgetOrder(widgetOrder);
                            widgetOrder++;
                        }
                        tempList.addAll(loadedTemplateBean.getWidgets());
                    }

                    mFormWidgetList.addAll(tempList);
                }
            }

            // The error dialog's button moves to the incomplete page through
            // showIncompleteFormErrorMessage, which rebuilds the list from that page.
            if (isDataInvalid) {
                showIncompleteFormErrorMessage(msg, indx);
            } else {


                String fieldName = null;
                // Same map layout as the Save path: business type first, table widgets expanded
                // per option, checkbox labels joined with commas, other values as text, and ' *'
                // removed from every name.
                Map<String, String> hmap = new LinkedHashMap<String, String>();
                hmap.put(getString(R.string.key_business_type), formObj.getDisplayName());
                for (FormWidget widget : mFormWidgetList) {
                    if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable") || widget.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
                        try {
                            ArrayList<String> widgetValue = widget.getWidgetValuesArray();
                            String curValue = widget.getTempValue();
                            JSONObject jo = null;
                            if (!TextUtils.isEmpty(curValue)) {
                                jo = new JSONObject(curValue);
                            }
                            fieldName = widget.getFieldDisplayName().replace(" *", "");
                            for (int i = 0; i < widgetValue.size(); i++) {
                                if (jo != null && !jo.toString().equals("{}"))
                                    hmap.put(fieldName + " " + widgetValue.get(i), jo.getString(widgetValue.get(i).toString()));
                                else hmap.put(fieldName + " " + widgetValue.get(i), "");
                            }

                        } catch (Exception ex) {
                            FileLogger.error(TAG, "Exception is " + ex, true);
                        }
                    } else {
                        if (widget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                            try {

                                StringBuilder strBuilder = null;
                                ArrayList<String> arrVals = widget.getTempValues();
                                if (arrVals != null && arrVals.size() > 0) {
                                    strBuilder = new StringBuilder();
                                    for (String val : arrVals) {
                                        strBuilder.append(val).append(",");
                                    }
                                }

                                fieldName = widget.getFieldDisplayName().replace(" *", "");
                                if (strBuilder != null)
                                    hmap.put(fieldName, strBuilder.toString().substring(0, strBuilder.length() - 1));
                                else hmap.put(fieldName, "");

                            } catch (Exception ex) {
                                FileLogger.error(TAG, "Exception is " + ex, true);
                            }
                        } else {
                            fieldName = widget.getFieldDisplayName().replace(" *", "");
                            if (TextUtils.isEmpty(widget.getTempValue())) {
                                hmap.put(fieldName, "");
                            } else {
                                hmap.put(fieldName, widget.getTempValue());
                            }

                        }
                    }
                }

                // Read once and captured by the dialog handlers below, so check-out sends the
                // location stored when Submit was pressed, not when a dialog button is tapped
                // later.
                final double lat = SPref.getLastLatitude();
                final double lng = SPref.getLastLongitude();

                // A location AppUtil rejects skips submission: the page list is restored and the
                // location toast shown in the else branch at the end.
                if (AppUtil.checkLastLocationValidity()) {
                    final String outString = AppUtil.convertFormDataInKeyValuePair(hmap);
                    // Same length limit as the Save path; an over-long string restores the page
                    // list and stops before any dialog opens.
                    if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                        CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                        restoreCurrentPageWidgets();
                        return;
                    }

                    // isSaveButtonClicked stores the string and runs the Save path, which checks
                    // and joins again; otherwise the saved-forms list decides which dialog opens.
                    if (isSaveButtonClicked) {
                        SPref.setString(feedbackFormType+"-"+formObj.getDisplayName(), outString);
                        handleSaveButtonClick();
                    } else {
                        // '<form type>-val' holds the display names of forms already saved,
                        // separated by commas, such as 'A,B'. Removing this form's name and blanks
                        // leaves only the other forms.
                        String val=SPref.getString(feedbackFormType+"-val");
                        // Splitting an empty string gives one empty element, which the remove of
                        // "" then drops, leaving a count of 0.
                        List<String >arrVals=new ArrayList<>(Arrays.asList(val.split(",")));
                        arrVals.remove(formObj.getDisplayName()); // an edited form is in the list too
                        arrVals.remove("");
                        // The form list stored under the jiopoi_forms string resource is parsed
                        // with Gson. When that string is empty, More stays true and the
                        // three-button dialog opens.
                        String jiopoiForms=SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiopoi_forms));
                        boolean More=true;
                        if (!jiopoiForms.equals("")) {
                            FormList jiopoiFormList = new Gson().fromJson(jiopoiForms, FormList.class);
                            // More is false when the listed forms equal the other saved forms plus
                            // this one: 3 listed forms with 'A,B' saved gives 3 == 2 + 1, so the
                            // final dialog opens instead.
                            More=jiopoiFormList.getForms().size()==(arrVals.size()+1)?false:true;

                        }
                        if (More) {

                            // The first handler stores this form and returns for more, the second
                            // joins all saved forms and checks out, and the third restores this
                            // page. Each handler dismisses the Dialog it finds in the clicked
                            // view's tag.
                            AppUtil.showFormSubmitConfirmAlert(JioPOBLeadFormActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Stores this form's string under '<type>-<name>' before
                                    // returning, so a later Submit can join it with the others.
                                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);
                                    if (!isFromEdit) {
                                        String oldVal = SPref.getString(feedbackFormType + "-val");
                                        StringBuilder temp = new StringBuilder(oldVal);
                                        // A comma goes in only between names, so an empty list
                                        // becomes 'A' and 'A' becomes 'A,B'.
                                        if (!temp.toString().equals(""))
                                            temp.append(",");
                                        temp.append(formObj.getDisplayName());
                                        SPref.setString(feedbackFormType + "-val", temp.toString());
                                    }

                                    // The result carries KEY_MORE_FLAG true, the form type and the
                                    // source bean, and is sent with FORM_MORE_RESPONSE_CODE before
                                    // finish.
                                    Intent returnIntent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("KEY_MORE_FLAG", true);
                                    bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);
                                    // The extra name follows poB.getType(); a type not in this
                                    // chain returns no bean. Without poB the first non-null of
                                    // place, location and planned store is returned.
                                    if (poB != null) {
                                        if (poB.getType() == 1) {
                                            bundle.putSerializable("CHANNEL_OBJ", poB);
                                        } else if (poB.getType() == 3) {
                                            bundle.putSerializable("OFFICE_OBJ", poB);
                                        } else if (poB.getType() == 8) {
                                            bundle.putSerializable("BUILDING_OBJ", poB);
                                        } else if (poB.getType() == 4) {
                                            bundle.putSerializable("LEAD_OBJ", poB);
                                        } else if (poB.getType() == 9) {
                                            bundle.putSerializable("FTTXLEAD_OBJ", poB);
                                        } else if (poB.getType() == 9) {
                                            bundle.putSerializable("FTTXLEAD_OBJ", poB);
                                        } else if (poB.getType() == 10) {
                                            bundle.putSerializable("JIOPOI_OBJ", poB);
                                        } else if (poB.getType() == 11) {
                                            bundle.putSerializable("JIOPRIME_OBJ", poB);
                                        } else if (poB.getType() == 16) {
                                            bundle.putSerializable("ENTERPRISEBUILDING_OBJ", poB);
                                        }
                                    } else if (placeX != null)
                                        bundle.putSerializable("PLACE_OBJ", placeX);
                                    else if (locationX != null)
                                        bundle.putSerializable("LOCATION_OBJ", locationX);
                                    else if (storeInfo != null)
                                        bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);

                                    if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) view.getTag();
                                        dialog.dismiss();
                                    }

                                    returnIntent.putExtras(bundle);
                                    setResult(AppConstants.FORM_MORE_RESPONSE_CODE, returnIntent);
                                    finish();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Builds the report: this form's string first, then each other
                                    // saved form's string from '<type>-<name>', joined with '~'.
                                    // With string X and a list 'A,B', the result is X, '~', A's
                                    // string, '~', B's string.
                                    String val=SPref.getString(feedbackFormType + "-val");
                                    String[] arr=val.split(",");
                                    StringBuilder temp = new StringBuilder(outString);
                                    for(int i=0;i<arr.length;i++)
                                        if (!arr[i].equals(formObj.getDisplayName())) // an edited form is in the list too; its data leads already
                                            temp.append("~").append(SPref.getString(feedbackFormType + "-"+arr[i]));

                                        String res=temp.toString();
                                        // Cuts one trailing '~', which is left when the last
                                        // looked-up string is empty.
                                        if(res.charAt(res.length()-1)=='~')
                                            res=res.substring(0,res.length()-1);


                                    // PLANNED_DETAILS checks out through the planned-beat call
                                    // with storeInfo; every other type uses the self-beat call
                                    // with the bean picked below.
                                    if (feedbackFormType == "PLANNED_DETAILS") {

                                        formUtil.checkOutPlannedBeat(storeInfo, res, lat, lng);
                                    } else {
                                        // a business of an unlisted type checks out without a bean
                                        BaseBean base = (poB != null) ?
                                                ((poB.getType() == 1 ||
                                                        poB.getType() == 3 ||
                                                        poB.getType() == 4||
                                                        poB.getType() == 8||
                                                        poB.getType() == 10||
                                                        poB.getType() == 11||
                                                        poB.getType() == 16) ? poB : null) :
                                                (placeX != null) ? placeX :
                                                (locationX != null) ? locationX : (storeInfo != null) ? storeInfo : null;


                                        // A result other than 101 puts this page's cached widgets
                                        // back when not on page 1, so the list matches the screen
                                        // again. handleEvent's self report check-out case also
                                        // resets the list when the reply arrives.
                                        int result = formUtil.checkOutSelfBeat(JioPOBLeadFormActivity.this, res, lat, lng, base);
                                        if (result != 101) {
                                            if (formIndex != 1) {
                                                if (feedbackFormType == "CHANNEL_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }

                                                else if (feedbackFormType == "PLANNED_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "OFFICE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "BUILDING_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "PLACE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "LOCATION_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }

                                                else if (feedbackFormType == "LEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());
                                                }

                                                else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "JIOPOI_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());
                                                }

                                                else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());
                                                }

                                                else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {

                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }


                                                // The template bean is pointed at the restored list
                                                // so a later Save or Submit stores only this page.
                                                mTemplateBean.setWidgets(mFormWidgetList);

                                            }
                                        }
                                    }

                                    // The dialog is closed whatever the check-out returned.
                                    if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                        Dialog dlg = (Dialog) view.getTag();
                                        dlg.dismiss();
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Third handler: reloads this page's cached widgets in place
                                    // of the joined list on every page, including page 1, then
                                    // closes the dialog, leaving the user on the page.
                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    else if (feedbackFormType == "PLANNED_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "OFFICE_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "BUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    else if (feedbackFormType == "PLACE_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    else if (feedbackFormType == "LOCATION_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    else if (feedbackFormType == "LEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "JIOPOI_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    mTemplateBean.setWidgets(mFormWidgetList);

                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dlg = (Dialog) v.getTag();
                                        dlg.dismiss();
                                    }
                                }
                            });
                        }
                        else {

                            // Shown when no other form remains to be filled. Its first handler
                            // joins and checks out exactly as the second handler of the
                            // three-button dialog; its second handler restores this page.
                            AppUtil.showNoMoreFormSubmitConfirmAlert(JioPOBLeadFormActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String val=SPref.getString(feedbackFormType + "-val");
                                    String[] arr=val.split(",");
                                    StringBuilder temp = new StringBuilder(outString);
                                    for(int i=0;i<arr.length;i++)
                                        if (!arr[i].equals(formObj.getDisplayName())) // an edited form is in the list too; its data leads already
                                            temp.append("~").append(SPref.getString(feedbackFormType + "-"+arr[i]));

                                    String res=temp.toString();
                                    if(res.charAt(res.length()-1)=='~')
                                        res=res.substring(0,res.length()-1);


                                    // The planned-beat path uses storeInfo and the location
                                    // captured when Submit was pressed.
                                    if (feedbackFormType == "PLANNED_DETAILS") {
                                        formUtil.checkOutPlannedBeat(storeInfo, res, lat, lng);
                                    } else {
                                        // a business of an unlisted type checks out without a bean
                                        BaseBean base = (poB != null) ?
                                                ((poB.getType() == 1
                                                        || poB.getType() == 3
                                                        || poB.getType() == 4
                                                        || poB.getType() == 8
                                                        || poB.getType() == 10
                                                        || poB.getType() == 11
                                                        || poB.getType() == 16) ? poB : null) :
                                                (placeX != null) ? placeX : (locationX != null) ?
                                                locationX : (storeInfo != null) ? storeInfo : null;


                                        // The bean is picked by the same rules as in the
                                        // three-button dialog, so both dialogs check out with the
                                        // same bean.
                                        int result = formUtil.checkOutSelfBeat(JioPOBLeadFormActivity.this, res, lat, lng, base);
                                        if (result != 101) {
                                            if (formIndex != 1) {
                                                if (feedbackFormType == "CHANNEL_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }

                                                else if (feedbackFormType == "PLANNED_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "OFFICE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "BUILDING_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "PLACE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "LOCATION_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }

                                                else if (feedbackFormType == "LEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());
                                                }

                                                else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "JIOPOI_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());
                                                }

                                                else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());
                                                }

                                                else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {

                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }


                                                mTemplateBean.setWidgets(mFormWidgetList);

                                            }
                                        }
                                    }

                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dlg = (Dialog) v.getTag();
                                        dlg.dismiss();
                                    }

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Restores this page for every form type in the chain, on page
                                    // 1 too, before pointing the template bean at the list again.
                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "PLANNED_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "OFFICE_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "BUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "PLACE_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "LOCATION_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "LEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "JIOPOI_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }


                                    mTemplateBean.setWidgets(mFormWidgetList);

                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dlg = (Dialog) v.getTag();
                                        dlg.dismiss();
                                    }

                                }
                            });
                        }
                    }
                } else {

                    // Reached when AppUtil rejects the last location: the location toast shows and
                    // the page list returns to this page.
                    showLastLocationInvalidMessageToast(JioPOBLeadFormActivity.this, true);
                    restoreCurrentPageWidgets();
                }
            }
        }
    }

    /**
     * Builds the container, finds the buttons and icons, shows the first page through showForm and
     * only then sets the button handlers. showForm must run after the container and scroll view
     * exist, since it clears and re-adds them.
     */
    private void initCreate() {
        
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        // The container is made in code at full width and height, so it appears on screen only
        // once showForm adds it to the scroll view.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(rlp);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext()
                .getResources().getColor(R.color.alert_white_bg));

        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);
        info = (TextView)findViewById(R.id.info);
        // Both icons use the icon font from AppUtil with glyph strings from resources at text size
        // 20.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);
        close = (TextView)findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);
        // The first page is built before the handlers are set, so the buttons have no action until
        // the rest of this method has run.
        showForm();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                handleSaveButtonClick();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                handleSubmitButtonClick(false);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                if(formUtil.isCurrentPageSaved())
                    formUtil.backButtonClick();
                else
                    formUtil.showExitWarning();
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prev and Next check in save mode, so a page with empty mandatory fields can
                // still be left as incomplete; only a format failure keeps the user here.
                FormStatus isValid = handleFormValidation(true,false);
                // Save and go to the previous page only when the page validated, else show a toast
                if(isValid==FormStatus.INCOMPLETE_AND_SAVED || isValid==FormStatus.VALID_AND_SAVED){
                    // The page is saved with true passed as the edit flag, whatever isFromEdit
                    // says. changeFormData tells the controller the new page before showForm asks
                    // it for that page's template.
                    formUtil.saveFormData(isValid,mFormWidgetList,true);
                    formIndex--;
                    formUtil.changeFormData(formIndex);
                    showForm();

                }else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid),true);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                FormStatus isValid = handleFormValidation(true,false);
                // Save and go to the next page only when the page validated, else show a toast
                if(isValid==FormStatus.INCOMPLETE_AND_SAVED || isValid==FormStatus.VALID_AND_SAVED) {
                	// Same order as Prev with formIndex raised by one; showForm hides Next once
                	// formIndex equals getFormPages().
                	formUtil.saveFormData(isValid,mFormWidgetList,true);
                    formIndex++;
                    formUtil.changeFormData(formIndex);
                    showForm();

                }else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid),true);
                }
            }
        });
    }

	/**
	 * Rebuilds the page for formIndex: clears the container, sets which buttons show, fetches and
	 * sorts the template widgets, lets the controller create the views, then applies the page
	 * rules for visibility and mandatory flags before adding the container back to the scroll
	 * view.
	 */
	private void showForm() {
		containerLLView.removeAllViewsInLayout();
		containerLLView.invalidate();
		// Scrolls to the top so a new page does not open at the previous page's scroll position.
		scrollView.fullScroll(ScrollView.FOCUS_UP);

		if (formIndex == 1) {
			prevButton.setVisibility(View.GONE);
		} else
			prevButton.setVisibility(View.VISIBLE);
		// On a one-page form both tests hold: Prev and Next hide, Save shows, and Submit shows
		// unless isFormsOnly is set.
		if (formIndex == this.formObj.getFormPages()) {
			nextButton.setVisibility(View.GONE);
			if(!isFormsOnly){
				submitButton.setVisibility(View.VISIBLE);
			}else{
				submitButton.setVisibility(View.GONE);
			}
			saveButton.setVisibility(View.VISIBLE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			saveButton.setVisibility(View.GONE);
		}
		// A null template shows a toast and leaves the page blank, since the container was already
		// emptied above.
		mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
		if (null != mTemplateBean ) {
			mFormWidgetList = mTemplateBean.getWidgets();
			info.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					AppUtil.infoAlertDialog(JioPOBLeadFormActivity.this, mTemplateBean.getFormInfo());
				}
			});
			// Option values are prepared before sorting and before createDynamicWidget. The
			// lookups below expect each widget's view tagged by its order, its label under
			// 'tv_<order>' and its checkboxes under '<option>_<order>'.
			formUtil.setOptionValuesInArrayList(mFormWidgetList);
			((TextView) findViewById(R.id.form_template_name_tv)).setText(mTemplateBean.getTemplateName());
			// Sorted with FormWidget's own ordering. The page rules address widgets by list index
			// and expect index i to hold the widget with tag i + 1: tag 27, the spinner notIntSrc,
			// is index 26, made mandatory for position 7.
			Collections.sort(mFormWidgetList);
			formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
			/* Start Of Logic For Page 1 */
			if(formIndex == 1){

				// Page 1 views are fetched once by tag and captured by the listeners below. The
				// spinner is tag 10, and the product checkboxes are the options of widget 11.
				final Spinner productSpinner = (Spinner)containerLLView.findViewWithTag(10);
				final TextView productLbl  = (TextView)containerLLView.findViewWithTag("tv_11");
				final CheckBox productILL  = (CheckBox)containerLLView.findViewWithTag("ILL_11");
				final CheckBox productBB  = (CheckBox)containerLLView.findViewWithTag("BB_11");
				final CheckBox productSIPBox  = (CheckBox)containerLLView.findViewWithTag("SIP_11");
				final CheckBox productMPLSBox  = (CheckBox)containerLLView.findViewWithTag("MPLS_11");
				final CheckBox productTollFreeBox  = (CheckBox)containerLLView.findViewWithTag("Toll Free_11");
				final TextView BBcirTxt  = (TextView)containerLLView.findViewWithTag("tv_12");
				final EditText BBcir  = (EditText)containerLLView.findViewWithTag(12);
				final TextView BBmbpsLbl  = (TextView)containerLLView.findViewWithTag("tv_13");
				final EditText BBmbps  = (EditText)containerLLView.findViewWithTag(13);
				final TextView BBarcLbl  = (TextView)containerLLView.findViewWithTag("tv_14");
				final EditText BBarcSrc  = (EditText)containerLLView.findViewWithTag(14);
				final TextView ILLcirLbl  = (TextView)containerLLView.findViewWithTag("tv_15");
				final EditText ILLcirSrc  = (EditText)containerLLView.findViewWithTag(15);
				final TextView ILLmbpsLbl  = (TextView)containerLLView.findViewWithTag("tv_16");
				final EditText ILLmbpsSrc  = (EditText)containerLLView.findViewWithTag(16);
				final TextView ILLarcLbl  = (TextView)containerLLView.findViewWithTag("tv_17");
				final EditText ILLarcSrc  = (EditText)containerLLView.findViewWithTag(17);
				final TextView MPLScirTxt  = (TextView)containerLLView.findViewWithTag("tv_18");
				final EditText MPLScir  = (EditText)containerLLView.findViewWithTag(18);
				final TextView MPLSmbpsTxt  = (TextView)containerLLView.findViewWithTag("tv_19");
				final EditText MPLSmbps  = (EditText)containerLLView.findViewWithTag(19);
				final TextView MPLSarcTxt  = (TextView)containerLLView.findViewWithTag("tv_20");
				final EditText MPLSarc  = (EditText)containerLLView.findViewWithTag(20);
				final TextView SIPcirTxt  = (TextView)containerLLView.findViewWithTag("tv_21");
				final EditText SIPcir  = (EditText)containerLLView.findViewWithTag(21);
				final TextView SIPmbpsTxt  = (TextView)containerLLView.findViewWithTag("tv_22");
				final EditText SIPmbps  = (EditText)containerLLView.findViewWithTag(22);
				final TextView SIParcTxt  = (TextView)containerLLView.findViewWithTag("tv_23");
				final EditText SIParc  = (EditText)containerLLView.findViewWithTag(23);
				final TextView TollFreecirTxt  = (TextView)containerLLView.findViewWithTag("tv_24");
				final EditText TollFreecir  = (EditText)containerLLView.findViewWithTag(24);
				final TextView TollFreembpsTxt  = (TextView)containerLLView.findViewWithTag("tv_25");
				final EditText TollFreembps  = (EditText)containerLLView.findViewWithTag(25);
				final TextView TollFreearcLbl  = (TextView)containerLLView.findViewWithTag("tv_26");
				final EditText TollFreearc  = (EditText)containerLLView.findViewWithTag(26);
				final TextView notIntLbl  = (TextView)containerLLView.findViewWithTag("tv_27");
				final Spinner notIntSrc  = (Spinner)containerLLView.findViewWithTag(27);
				final TextView followUpLbl  = (TextView)containerLLView.findViewWithTag("tv_28");
				final DateTimeItemView followUpSrc  = (DateTimeItemView)containerLLView.findViewWithTag(28);
				final TextView safSrcLbl = (TextView)containerLLView.findViewWithTag("tv_29");
				final EditText safSrc = (EditText)containerLLView.findViewWithTag(29);

				final TextView l2oSrcLbl = (TextView)containerLLView.findViewWithTag("tv_30");
				final EditText l2oSrc = (EditText)containerLLView.findViewWithTag(30);

				final TextView ornSrcLbl = (TextView)containerLLView.findViewWithTag("tv_31");
				final EditText ornSrc = (EditText)containerLLView.findViewWithTag(31);

				final TextView eidSrcLbl = (TextView)containerLLView.findViewWithTag("tv_32");
				final EditText eidSrc = (EditText)containerLLView.findViewWithTag(32);

				// The first pass applies the spinner's current position before any user change, so
				// reopening page 1 shows the layout and mandatory flags that match the stored
				// choice.
				int product = productSpinner.getSelectedItemPosition();
				// Position 7: only the tag 27 spinner and its label show, index 26 becomes the one
				// mandatory flag, all product fields hide and the lead becomes negative.
				if(product==7){
					productLbl.setVisibility(View.GONE);
					productILL.setVisibility(View.GONE);
					productBB.setVisibility(View.GONE);
					productSIPBox.setVisibility(View.GONE);
					productMPLSBox.setVisibility(View.GONE);
					productTollFreeBox.setVisibility(View.GONE);
					BBcirTxt.setVisibility(View.GONE);
					BBcir.setVisibility(View.GONE);
					BBmbpsLbl.setVisibility(View.GONE);
					BBmbps.setVisibility(View.GONE);
					BBarcLbl.setVisibility(View.GONE);
					BBarcSrc.setVisibility(View.GONE);
					ILLcirLbl.setVisibility(View.GONE);
					ILLcirSrc.setVisibility(View.GONE);
					ILLmbpsLbl.setVisibility(View.GONE);
					ILLmbpsSrc.setVisibility(View.GONE);
					ILLarcLbl.setVisibility(View.GONE);
					ILLarcSrc.setVisibility(View.GONE);
					SIPcirTxt.setVisibility(View.GONE);
					SIPcir.setVisibility(View.GONE);
					SIPmbpsTxt.setVisibility(View.GONE);
					SIPmbps.setVisibility(View.GONE);
					SIParcTxt.setVisibility(View.GONE);
					SIParc.setVisibility(View.GONE);
					MPLScirTxt.setVisibility(View.GONE);
					MPLScir.setVisibility(View.GONE);
					MPLSmbpsTxt.setVisibility(View.GONE);
					MPLSmbps.setVisibility(View.GONE);
					MPLSarcTxt.setVisibility(View.GONE);
					MPLSarc.setVisibility(View.GONE);
					TollFreecirTxt.setVisibility(View.GONE);
					TollFreecir.setVisibility(View.GONE);
					TollFreembpsTxt.setVisibility(View.GONE);
					TollFreembps.setVisibility(View.GONE);
					TollFreearcLbl.setVisibility(View.GONE);
					TollFreearc.setVisibility(View.GONE);

					notIntLbl.setVisibility(View.VISIBLE);
					notIntSrc.setVisibility(View.VISIBLE);
					followUpLbl.setVisibility(View.GONE);
					followUpSrc.setVisibility(View.GONE);
					safSrcLbl.setVisibility(View.GONE);
					safSrc.setVisibility(View.GONE);
					l2oSrcLbl.setVisibility(View.GONE);
					l2oSrc.setVisibility(View.GONE);
					ornSrcLbl.setVisibility(View.GONE);
					ornSrc.setVisibility(View.GONE);
					eidSrcLbl.setVisibility(View.GONE);
					eidSrc.setVisibility(View.GONE);
					// All flags from index 10 to 31 are set in each branch except position 4, so
					// nothing from an earlier choice stays mandatory.
					mFormWidgetList.get(10).setMandatory(false);
					mFormWidgetList.get(11).setMandatory(false);
					mFormWidgetList.get(12).setMandatory(false);
					mFormWidgetList.get(13).setMandatory(false);
					mFormWidgetList.get(14).setMandatory(false);
					mFormWidgetList.get(15).setMandatory(false);
					mFormWidgetList.get(16).setMandatory(false);
					mFormWidgetList.get(17).setMandatory(false);
					mFormWidgetList.get(18).setMandatory(false);
					mFormWidgetList.get(19).setMandatory(false);
					mFormWidgetList.get(20).setMandatory(false);
					mFormWidgetList.get(21).setMandatory(false);
					mFormWidgetList.get(22).setMandatory(false);
					mFormWidgetList.get(23).setMandatory(false);
					mFormWidgetList.get(24).setMandatory(false);
					mFormWidgetList.get(25).setMandatory(false);
					mFormWidgetList.get(26).setMandatory(true);
					mFormWidgetList.get(27).setMandatory(false);
					mFormWidgetList.get(28).setMandatory(false);
					mFormWidgetList.get(29).setMandatory(false);
					mFormWidgetList.get(30).setMandatory(false);
					mFormWidgetList.get(31).setMandatory(false);
					isPositive=false;
				}else if(product==8){
					productLbl.setVisibility(View.GONE);
					productILL.setVisibility(View.GONE);
					productBB.setVisibility(View.GONE);
					productSIPBox.setVisibility(View.GONE);
					productMPLSBox.setVisibility(View.GONE);
					productTollFreeBox.setVisibility(View.GONE);
					BBcirTxt.setVisibility(View.GONE);
					BBcir.setVisibility(View.GONE);
					BBmbpsLbl.setVisibility(View.GONE);
					BBmbps.setVisibility(View.GONE);
					BBarcLbl.setVisibility(View.GONE);
					BBarcSrc.setVisibility(View.GONE);
					ILLcirLbl.setVisibility(View.GONE);
					ILLcirSrc.setVisibility(View.GONE);
					ILLmbpsLbl.setVisibility(View.GONE);
					ILLmbpsSrc.setVisibility(View.GONE);
					ILLarcLbl.setVisibility(View.GONE);
					ILLarcSrc.setVisibility(View.GONE);
					SIPcirTxt.setVisibility(View.GONE);
					SIPcir.setVisibility(View.GONE);
					SIPmbpsTxt.setVisibility(View.GONE);
					SIPmbps.setVisibility(View.GONE);
					SIParcTxt.setVisibility(View.GONE);
					SIParc.setVisibility(View.GONE);
					MPLScirTxt.setVisibility(View.GONE);
					MPLScir.setVisibility(View.GONE);
					MPLSmbpsTxt.setVisibility(View.GONE);
					MPLSmbps.setVisibility(View.GONE);
					MPLSarcTxt.setVisibility(View.GONE);
					MPLSarc.setVisibility(View.GONE);
					TollFreecirTxt.setVisibility(View.GONE);
					TollFreecir.setVisibility(View.GONE);
					TollFreembpsTxt.setVisibility(View.GONE);
					TollFreembps.setVisibility(View.GONE);
					TollFreearcLbl.setVisibility(View.GONE);
					TollFreearc.setVisibility(View.GONE);

					notIntLbl.setVisibility(View.GONE);
					notIntSrc.setVisibility(View.GONE);
					followUpLbl.setVisibility(View.VISIBLE);
					followUpSrc.setVisibility(View.VISIBLE);
					safSrcLbl.setVisibility(View.GONE);
					safSrc.setVisibility(View.GONE);
					l2oSrcLbl.setVisibility(View.GONE);
					l2oSrc.setVisibility(View.GONE);
					ornSrcLbl.setVisibility(View.GONE);
					ornSrc.setVisibility(View.GONE);
					eidSrcLbl.setVisibility(View.GONE);
					eidSrc.setVisibility(View.GONE);
					mFormWidgetList.get(10).setMandatory(false);
					mFormWidgetList.get(11).setMandatory(false);
					mFormWidgetList.get(12).setMandatory(false);
					mFormWidgetList.get(13).setMandatory(false);
					mFormWidgetList.get(14).setMandatory(false);
					mFormWidgetList.get(15).setMandatory(false);
					mFormWidgetList.get(16).setMandatory(false);
					mFormWidgetList.get(17).setMandatory(false);
					mFormWidgetList.get(18).setMandatory(false);
					mFormWidgetList.get(19).setMandatory(false);
					mFormWidgetList.get(20).setMandatory(false);
					mFormWidgetList.get(21).setMandatory(false);
					mFormWidgetList.get(22).setMandatory(false);
					mFormWidgetList.get(23).setMandatory(false);
					mFormWidgetList.get(24).setMandatory(false);
					mFormWidgetList.get(25).setMandatory(false);
					mFormWidgetList.get(26).setMandatory(false);
					mFormWidgetList.get(27).setMandatory(true);
					mFormWidgetList.get(28).setMandatory(false);
					mFormWidgetList.get(29).setMandatory(false);
					mFormWidgetList.get(30).setMandatory(false);
					mFormWidgetList.get(31).setMandatory(false);
					isPositive=false;
				}else if(product==4){
					productLbl.setVisibility(View.VISIBLE);
					productILL.setVisibility(View.VISIBLE);
					productBB.setVisibility(View.VISIBLE);
					productSIPBox.setVisibility(View.VISIBLE);
					productMPLSBox.setVisibility(View.VISIBLE);
					productTollFreeBox.setVisibility(View.VISIBLE);
					BBcirTxt.setVisibility(View.GONE);
					BBcir.setVisibility(View.GONE);
					BBmbpsLbl.setVisibility(View.GONE);
					BBmbps.setVisibility(View.GONE);
					BBarcLbl.setVisibility(View.GONE);
					BBarcSrc.setVisibility(View.GONE);
					ILLcirLbl.setVisibility(View.GONE);
					ILLcirSrc.setVisibility(View.GONE);
					ILLmbpsLbl.setVisibility(View.GONE);
					ILLmbpsSrc.setVisibility(View.GONE);
					ILLarcLbl.setVisibility(View.GONE);
					ILLarcSrc.setVisibility(View.GONE);
					SIPcirTxt.setVisibility(View.GONE);
					SIPcir.setVisibility(View.GONE);
					SIPmbpsTxt.setVisibility(View.GONE);
					SIPmbps.setVisibility(View.GONE);
					SIParcTxt.setVisibility(View.GONE);
					SIParc.setVisibility(View.GONE);
					MPLScirTxt.setVisibility(View.GONE);
					MPLScir.setVisibility(View.GONE);
					MPLSmbpsTxt.setVisibility(View.GONE);
					MPLSmbps.setVisibility(View.GONE);
					MPLSarcTxt.setVisibility(View.GONE);
					MPLSarc.setVisibility(View.GONE);
					TollFreecirTxt.setVisibility(View.GONE);
					TollFreecir.setVisibility(View.GONE);
					TollFreembpsTxt.setVisibility(View.GONE);
					TollFreembps.setVisibility(View.GONE);
					TollFreearcLbl.setVisibility(View.GONE);
					TollFreearc.setVisibility(View.GONE);
					mFormWidgetList.get(10).setMandatory(true);
					mFormWidgetList.get(26).setMandatory(false);
					mFormWidgetList.get(27).setMandatory(false);
					mFormWidgetList.get(28).setMandatory(false);
					mFormWidgetList.get(29).setMandatory(false);
					mFormWidgetList.get(30).setMandatory(false);
					mFormWidgetList.get(31).setMandatory(false);

					// These five checks restore a saved product choice; the click listeners below
					// handle later changes.
					if(productBB.isChecked()){
						BBcirTxt.setVisibility(View.VISIBLE);
						BBcir.setVisibility(View.VISIBLE);
						BBmbpsLbl.setVisibility(View.VISIBLE);
						BBmbps.setVisibility(View.VISIBLE);
						BBarcLbl.setVisibility(View.VISIBLE);
						BBarcSrc.setVisibility(View.VISIBLE);
						mFormWidgetList.get(11).setMandatory(true);
						mFormWidgetList.get(12).setMandatory(true);
						mFormWidgetList.get(13).setMandatory(true);
					}

					if(productILL.isChecked()){
						ILLcirLbl.setVisibility(View.VISIBLE);
						ILLcirSrc.setVisibility(View.VISIBLE);
						ILLmbpsLbl.setVisibility(View.VISIBLE);
						ILLmbpsSrc.setVisibility(View.VISIBLE);
						ILLarcLbl.setVisibility(View.VISIBLE);
						ILLarcSrc.setVisibility(View.VISIBLE);
						mFormWidgetList.get(14).setMandatory(true);
						mFormWidgetList.get(15).setMandatory(true);
						mFormWidgetList.get(16).setMandatory(true);
					}

					if(productMPLSBox.isChecked()){
						MPLScirTxt.setVisibility(View.VISIBLE);
						MPLScir.setVisibility(View.VISIBLE);
						MPLSmbpsTxt.setVisibility(View.VISIBLE);
						MPLSmbps.setVisibility(View.VISIBLE);
						MPLSarcTxt.setVisibility(View.VISIBLE);
						MPLSarc.setVisibility(View.VISIBLE);
						mFormWidgetList.get(17).setMandatory(true);
						mFormWidgetList.get(18).setMandatory(true);
						mFormWidgetList.get(19).setMandatory(true);
					}

					if(productSIPBox.isChecked()){
						SIPcirTxt.setVisibility(View.VISIBLE);
						SIPcir.setVisibility(View.VISIBLE);
						SIPmbpsTxt.setVisibility(View.VISIBLE);
						SIPmbps.setVisibility(View.VISIBLE);
						SIParcTxt.setVisibility(View.VISIBLE);
						SIParc.setVisibility(View.VISIBLE);
						mFormWidgetList.get(20).setMandatory(true);
						mFormWidgetList.get(21).setMandatory(true);
						mFormWidgetList.get(22).setMandatory(true);
					}

					if(productTollFreeBox.isChecked()){
						TollFreecirTxt.setVisibility(View.VISIBLE);
						TollFreecir.setVisibility(View.VISIBLE);
						TollFreembpsTxt.setVisibility(View.VISIBLE);
						TollFreembps.setVisibility(View.VISIBLE);
						TollFreearcLbl.setVisibility(View.VISIBLE);
						TollFreearc.setVisibility(View.VISIBLE);
						mFormWidgetList.get(23).setMandatory(true);
						mFormWidgetList.get(24).setMandatory(true);
						mFormWidgetList.get(25).setMandatory(true);
					}

					// Each product box gets a click listener that toggles its three labelled
					// inputs together with their mandatory flags, so unchecking BB hides tags 12
					// to 14 and clears indexes 11 to 13. The typed text stays.
					productBB.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(productBB.isChecked()){
								BBcirTxt.setVisibility(View.VISIBLE);
								BBcir.setVisibility(View.VISIBLE);
								BBmbpsLbl.setVisibility(View.VISIBLE);
								BBmbps.setVisibility(View.VISIBLE);
								BBarcLbl.setVisibility(View.VISIBLE);
								BBarcSrc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(11).setMandatory(true);
								mFormWidgetList.get(12).setMandatory(true);
								mFormWidgetList.get(13).setMandatory(true);
							}
							else{
								BBcirTxt.setVisibility(View.GONE);
								BBcir.setVisibility(View.GONE);
								BBmbpsLbl.setVisibility(View.GONE);
								BBmbps.setVisibility(View.GONE);
								BBarcLbl.setVisibility(View.GONE);
								BBarcSrc.setVisibility(View.GONE);
								mFormWidgetList.get(11).setMandatory(false);
								mFormWidgetList.get(12).setMandatory(false);
								mFormWidgetList.get(13).setMandatory(false);
							}
						}
					});

					productILL.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(productILL.isChecked()){
								ILLcirLbl.setVisibility(View.VISIBLE);
								ILLcirSrc.setVisibility(View.VISIBLE);
								ILLmbpsLbl.setVisibility(View.VISIBLE);
								ILLmbpsSrc.setVisibility(View.VISIBLE);
								ILLarcLbl.setVisibility(View.VISIBLE);
								ILLarcSrc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(14).setMandatory(true);
								mFormWidgetList.get(15).setMandatory(true);
								mFormWidgetList.get(16).setMandatory(true);
							}
							else{
								ILLcirLbl.setVisibility(View.GONE);
								ILLcirSrc.setVisibility(View.GONE);
								ILLmbpsLbl.setVisibility(View.GONE);
								ILLmbpsSrc.setVisibility(View.GONE);
								ILLarcLbl.setVisibility(View.GONE);
								ILLarcSrc.setVisibility(View.GONE);
								mFormWidgetList.get(14).setMandatory(false);
								mFormWidgetList.get(15).setMandatory(false);
								mFormWidgetList.get(16).setMandatory(false);
							}
						}
					});

					productMPLSBox.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(productMPLSBox.isChecked()){
								MPLScirTxt.setVisibility(View.VISIBLE);
								MPLScir.setVisibility(View.VISIBLE);
								MPLSmbpsTxt.setVisibility(View.VISIBLE);
								MPLSmbps.setVisibility(View.VISIBLE);
								MPLSarcTxt.setVisibility(View.VISIBLE);
								MPLSarc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(17).setMandatory(true);
								mFormWidgetList.get(18).setMandatory(true);
								mFormWidgetList.get(19).setMandatory(true);
							}
							else{
								MPLScirTxt.setVisibility(View.GONE);
								MPLScir.setVisibility(View.GONE);
								MPLSmbpsTxt.setVisibility(View.GONE);
								MPLSmbps.setVisibility(View.GONE);
								MPLSarcTxt.setVisibility(View.GONE);
								MPLSarc.setVisibility(View.GONE);
								mFormWidgetList.get(17).setMandatory(false);
								mFormWidgetList.get(18).setMandatory(false);
								mFormWidgetList.get(19).setMandatory(false);
							}
						}
					});

					productTollFreeBox.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(productTollFreeBox.isChecked()){
								TollFreecirTxt.setVisibility(View.VISIBLE);
								TollFreecir.setVisibility(View.VISIBLE);
								TollFreembpsTxt.setVisibility(View.VISIBLE);
								TollFreembps.setVisibility(View.VISIBLE);
								TollFreearcLbl.setVisibility(View.VISIBLE);
								TollFreearc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(23).setMandatory(true);
								mFormWidgetList.get(24).setMandatory(true);
								mFormWidgetList.get(25).setMandatory(true);
							}
							else{
								TollFreecirTxt.setVisibility(View.GONE);
								TollFreecir.setVisibility(View.GONE);
								TollFreembpsTxt.setVisibility(View.GONE);
								TollFreembps.setVisibility(View.GONE);
								TollFreearcLbl.setVisibility(View.GONE);
								TollFreearc.setVisibility(View.GONE);
								mFormWidgetList.get(23).setMandatory(false);
								mFormWidgetList.get(24).setMandatory(false);
								mFormWidgetList.get(25).setMandatory(false);
							}
						}
					});

					productSIPBox.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(productSIPBox.isChecked()){
								SIPcirTxt.setVisibility(View.VISIBLE);
								SIPcir.setVisibility(View.VISIBLE);
								SIPmbpsTxt.setVisibility(View.VISIBLE);
								SIPmbps.setVisibility(View.VISIBLE);
								SIParcTxt.setVisibility(View.VISIBLE);
								SIParc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(20).setMandatory(true);
								mFormWidgetList.get(21).setMandatory(true);
								mFormWidgetList.get(22).setMandatory(true);
							}
							else{
								SIPcirTxt.setVisibility(View.GONE);
								SIPcir.setVisibility(View.GONE);
								SIPmbpsTxt.setVisibility(View.GONE);
								SIPmbps.setVisibility(View.GONE);
								SIParcTxt.setVisibility(View.GONE);
								SIParc.setVisibility(View.GONE);
								mFormWidgetList.get(20).setMandatory(false);
								mFormWidgetList.get(21).setMandatory(false);
								mFormWidgetList.get(22).setMandatory(false);
							}
						}
					});

					// The single-purpose fields of positions 5 to 8 hide, so only product fields
					// show for position 4.
					notIntSrc.setVisibility(View.GONE);
					notIntLbl.setVisibility(View.GONE);
					followUpSrc.setVisibility(View.GONE);
					followUpLbl.setVisibility(View.GONE);
					safSrc.setVisibility(View.GONE);
					safSrcLbl.setVisibility(View.GONE);
					ornSrc.setVisibility(View.GONE);
					ornSrcLbl.setVisibility(View.GONE);
					l2oSrc.setVisibility(View.GONE);
					l2oSrcLbl.setVisibility(View.GONE);
					eidSrc.setVisibility(View.GONE);
					eidSrcLbl.setVisibility(View.GONE);
					// Position 4 counts as a positive lead, so later pages show the product
					// sections.
					isPositive=true;
				}else if(product==5){
					productLbl.setVisibility(View.GONE);
					productILL.setVisibility(View.GONE);
					productBB.setVisibility(View.GONE);
					productSIPBox.setVisibility(View.GONE);
					productMPLSBox.setVisibility(View.GONE);
					productTollFreeBox.setVisibility(View.GONE);
					BBcirTxt.setVisibility(View.GONE);
					BBcir.setVisibility(View.GONE);
					BBmbpsLbl.setVisibility(View.GONE);
					BBmbps.setVisibility(View.GONE);
					BBarcLbl.setVisibility(View.GONE);
					BBarcSrc.setVisibility(View.GONE);
					ILLcirLbl.setVisibility(View.GONE);
					ILLcirSrc.setVisibility(View.GONE);
					ILLmbpsLbl.setVisibility(View.GONE);
					ILLmbpsSrc.setVisibility(View.GONE);
					ILLarcLbl.setVisibility(View.GONE);
					ILLarcSrc.setVisibility(View.GONE);
					SIPcirTxt.setVisibility(View.GONE);
					SIPcir.setVisibility(View.GONE);
					SIPmbpsTxt.setVisibility(View.GONE);
					SIPmbps.setVisibility(View.GONE);
					SIParcTxt.setVisibility(View.GONE);
					SIParc.setVisibility(View.GONE);
					MPLScirTxt.setVisibility(View.GONE);
					MPLScir.setVisibility(View.GONE);
					MPLSmbpsTxt.setVisibility(View.GONE);
					MPLSmbps.setVisibility(View.GONE);
					MPLSarcTxt.setVisibility(View.GONE);
					MPLSarc.setVisibility(View.GONE);
					TollFreecirTxt.setVisibility(View.GONE);
					TollFreecir.setVisibility(View.GONE);
					TollFreembpsTxt.setVisibility(View.GONE);
					TollFreembps.setVisibility(View.GONE);
					TollFreearcLbl.setVisibility(View.GONE);
					TollFreearc.setVisibility(View.GONE);

					notIntSrc.setVisibility(View.GONE);
					notIntLbl.setVisibility(View.GONE);
					followUpSrc.setVisibility(View.GONE);
					followUpLbl.setVisibility(View.GONE);
					safSrc.setVisibility(View.VISIBLE);
					safSrcLbl.setVisibility(View.VISIBLE);
					ornSrc.setVisibility(View.GONE);
					ornSrcLbl.setVisibility(View.GONE);
					l2oSrc.setVisibility(View.GONE);
					l2oSrcLbl.setVisibility(View.GONE);
					eidSrc.setVisibility(View.VISIBLE);
					eidSrcLbl.setVisibility(View.VISIBLE);
					mFormWidgetList.get(10).setMandatory(false);
					mFormWidgetList.get(11).setMandatory(false);
					mFormWidgetList.get(12).setMandatory(false);
					mFormWidgetList.get(13).setMandatory(false);
					mFormWidgetList.get(14).setMandatory(false);
					mFormWidgetList.get(15).setMandatory(false);
					mFormWidgetList.get(16).setMandatory(false);
					mFormWidgetList.get(17).setMandatory(false);
					mFormWidgetList.get(18).setMandatory(false);
					mFormWidgetList.get(19).setMandatory(false);
					mFormWidgetList.get(20).setMandatory(false);
					mFormWidgetList.get(21).setMandatory(false);
					mFormWidgetList.get(22).setMandatory(false);
					mFormWidgetList.get(23).setMandatory(false);
					mFormWidgetList.get(24).setMandatory(false);
					mFormWidgetList.get(25).setMandatory(false);
					mFormWidgetList.get(26).setMandatory(false);
					mFormWidgetList.get(27).setMandatory(false);
					mFormWidgetList.get(28).setMandatory(true);
					mFormWidgetList.get(29).setMandatory(false);
					mFormWidgetList.get(30).setMandatory(false);
					mFormWidgetList.get(31).setMandatory(true);
					isPositive=true;
				}else if(product==6){
					productLbl.setVisibility(View.GONE);
					productILL.setVisibility(View.GONE);
					productBB.setVisibility(View.GONE);
					productSIPBox.setVisibility(View.GONE);
					productMPLSBox.setVisibility(View.GONE);
					productTollFreeBox.setVisibility(View.GONE);
					BBcirTxt.setVisibility(View.GONE);
					BBcir.setVisibility(View.GONE);
					BBmbpsLbl.setVisibility(View.GONE);
					BBmbps.setVisibility(View.GONE);
					BBarcLbl.setVisibility(View.GONE);
					BBarcSrc.setVisibility(View.GONE);
					ILLcirLbl.setVisibility(View.GONE);
					ILLcirSrc.setVisibility(View.GONE);
					ILLmbpsLbl.setVisibility(View.GONE);
					ILLmbpsSrc.setVisibility(View.GONE);
					ILLarcLbl.setVisibility(View.GONE);
					ILLarcSrc.setVisibility(View.GONE);
					SIPcirTxt.setVisibility(View.GONE);
					SIPcir.setVisibility(View.GONE);
					SIPmbpsTxt.setVisibility(View.GONE);
					SIPmbps.setVisibility(View.GONE);
					SIParcTxt.setVisibility(View.GONE);
					SIParc.setVisibility(View.GONE);
					MPLScirTxt.setVisibility(View.GONE);
					MPLScir.setVisibility(View.GONE);
					MPLSmbpsTxt.setVisibility(View.GONE);
					MPLSmbps.setVisibility(View.GONE);
					MPLSarcTxt.setVisibility(View.GONE);
					MPLSarc.setVisibility(View.GONE);
					TollFreecirTxt.setVisibility(View.GONE);
					TollFreecir.setVisibility(View.GONE);
					TollFreembpsTxt.setVisibility(View.GONE);
					TollFreembps.setVisibility(View.GONE);
					TollFreearcLbl.setVisibility(View.GONE);
					TollFreearc.setVisibility(View.GONE);

					notIntSrc.setVisibility(View.GONE);
					notIntLbl.setVisibility(View.GONE);
					followUpSrc.setVisibility(View.GONE);
					followUpLbl.setVisibility(View.GONE);
					safSrc.setVisibility(View.GONE);
					safSrcLbl.setVisibility(View.GONE);
					ornSrc.setVisibility(View.VISIBLE);
					ornSrcLbl.setVisibility(View.VISIBLE);
					l2oSrc.setVisibility(View.VISIBLE);
					l2oSrcLbl.setVisibility(View.VISIBLE);
					eidSrc.setVisibility(View.VISIBLE);
					eidSrcLbl.setVisibility(View.VISIBLE);
					mFormWidgetList.get(10).setMandatory(false);
					mFormWidgetList.get(11).setMandatory(false);
					mFormWidgetList.get(12).setMandatory(false);
					mFormWidgetList.get(13).setMandatory(false);
					mFormWidgetList.get(14).setMandatory(false);
					mFormWidgetList.get(15).setMandatory(false);
					mFormWidgetList.get(16).setMandatory(false);
					mFormWidgetList.get(17).setMandatory(false);
					mFormWidgetList.get(18).setMandatory(false);
					mFormWidgetList.get(19).setMandatory(false);
					mFormWidgetList.get(20).setMandatory(false);
					mFormWidgetList.get(21).setMandatory(false);
					mFormWidgetList.get(22).setMandatory(false);
					mFormWidgetList.get(23).setMandatory(false);
					mFormWidgetList.get(24).setMandatory(false);
					mFormWidgetList.get(25).setMandatory(false);
					mFormWidgetList.get(26).setMandatory(false);
					mFormWidgetList.get(27).setMandatory(false);
					mFormWidgetList.get(28).setMandatory(false);
					mFormWidgetList.get(29).setMandatory(true);
					mFormWidgetList.get(30).setMandatory(true);
					mFormWidgetList.get(31).setMandatory(true);
					isPositive=true;
				}else{
					productLbl.setVisibility(View.GONE);
					productILL.setVisibility(View.GONE);
					productBB.setVisibility(View.GONE);
					productSIPBox.setVisibility(View.GONE);
					productMPLSBox.setVisibility(View.GONE);
					productTollFreeBox.setVisibility(View.GONE);
					BBcirTxt.setVisibility(View.GONE);
					BBcir.setVisibility(View.GONE);
					BBmbpsLbl.setVisibility(View.GONE);
					BBmbps.setVisibility(View.GONE);
					BBarcLbl.setVisibility(View.GONE);
					BBarcSrc.setVisibility(View.GONE);
					ILLcirLbl.setVisibility(View.GONE);
					ILLcirSrc.setVisibility(View.GONE);
					ILLmbpsLbl.setVisibility(View.GONE);
					ILLmbpsSrc.setVisibility(View.GONE);
					ILLarcLbl.setVisibility(View.GONE);
					ILLarcSrc.setVisibility(View.GONE);
					SIPcirTxt.setVisibility(View.GONE);
					SIPcir.setVisibility(View.GONE);
					SIPmbpsTxt.setVisibility(View.GONE);
					SIPmbps.setVisibility(View.GONE);
					SIParcTxt.setVisibility(View.GONE);
					SIParc.setVisibility(View.GONE);
					MPLScirTxt.setVisibility(View.GONE);
					MPLScir.setVisibility(View.GONE);
					MPLSmbpsTxt.setVisibility(View.GONE);
					MPLSmbps.setVisibility(View.GONE);
					MPLSarcTxt.setVisibility(View.GONE);
					MPLSarc.setVisibility(View.GONE);
					TollFreecirTxt.setVisibility(View.GONE);
					TollFreecir.setVisibility(View.GONE);
					TollFreembpsTxt.setVisibility(View.GONE);
					TollFreembps.setVisibility(View.GONE);
					TollFreearcLbl.setVisibility(View.GONE);
					TollFreearc.setVisibility(View.GONE);

					notIntSrc.setVisibility(View.GONE);
					notIntLbl.setVisibility(View.GONE);
					followUpSrc.setVisibility(View.GONE);
					followUpLbl.setVisibility(View.GONE);
					safSrc.setVisibility(View.GONE);
					safSrcLbl.setVisibility(View.GONE);
					ornSrc.setVisibility(View.GONE);
					ornSrcLbl.setVisibility(View.GONE);
					l2oSrc.setVisibility(View.GONE);
					l2oSrcLbl.setVisibility(View.GONE);
					eidSrc.setVisibility(View.GONE);
					eidSrcLbl.setVisibility(View.GONE);
					mFormWidgetList.get(10).setMandatory(false);
					mFormWidgetList.get(11).setMandatory(false);
					mFormWidgetList.get(12).setMandatory(false);
					mFormWidgetList.get(13).setMandatory(false);
					mFormWidgetList.get(14).setMandatory(false);
					mFormWidgetList.get(15).setMandatory(false);
					mFormWidgetList.get(16).setMandatory(false);
					mFormWidgetList.get(17).setMandatory(false);
					mFormWidgetList.get(18).setMandatory(false);
					mFormWidgetList.get(19).setMandatory(false);
					mFormWidgetList.get(20).setMandatory(false);
					mFormWidgetList.get(21).setMandatory(false);
					mFormWidgetList.get(22).setMandatory(false);
					mFormWidgetList.get(23).setMandatory(false);
					mFormWidgetList.get(24).setMandatory(false);
					mFormWidgetList.get(25).setMandatory(false);
					mFormWidgetList.get(26).setMandatory(false);
					mFormWidgetList.get(27).setMandatory(false);
					mFormWidgetList.get(28).setMandatory(false);
					mFormWidgetList.get(29).setMandatory(false);
					mFormWidgetList.get(30).setMandatory(false);
					mFormWidgetList.get(31).setMandatory(false);
					// Positions 0 to 3 count as positive and also blank every conditional text
					// input. Any other leftover position, 9 and up or -1 with no selection, is
					// negative and keeps the typed text.
					if(product!=0 && product!=1 && product!=2 && product!=3){
						isPositive=false;
					}else{
						isPositive=true;
						BBcir.setText("");
						BBmbps.setText("");
						BBarcSrc.setText("");
						ILLcirSrc.setText("");
						ILLmbpsSrc.setText("");
						ILLarcSrc.setText("");
						SIPcir.setText("");
						SIPmbps.setText("");
						SIParc.setText("");
						MPLScir.setText("");
						MPLSmbps.setText("");
						MPLSarc.setText("");
						TollFreecir.setText("");
						TollFreembps.setText("");
						TollFreearc.setText("");
						safSrc.setText("");
						ornSrc.setText("");
						l2oSrc.setText("");
						eidSrc.setText("");
					}
				}

				// Repeats the branches of the first pass on each selection. Unlike that pass,
				// every branch also blanks the text inputs that do not belong to the chosen
				// position, so a value typed for one choice is not carried into another.
				productSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						// The position read from the parent matches the position argument passed
						// to this callback.
						int product = parent.getSelectedItemPosition();
						if(product==7){
							productLbl.setVisibility(View.GONE);
							productILL.setVisibility(View.GONE);
							productBB.setVisibility(View.GONE);
							productSIPBox.setVisibility(View.GONE);
							productMPLSBox.setVisibility(View.GONE);
							productTollFreeBox.setVisibility(View.GONE);
							BBcirTxt.setVisibility(View.GONE);
							BBcir.setVisibility(View.GONE);
							BBmbpsLbl.setVisibility(View.GONE);
							BBmbps.setVisibility(View.GONE);
							BBarcLbl.setVisibility(View.GONE);
							BBarcSrc.setVisibility(View.GONE);
							ILLcirLbl.setVisibility(View.GONE);
							ILLcirSrc.setVisibility(View.GONE);
							ILLmbpsLbl.setVisibility(View.GONE);
							ILLmbpsSrc.setVisibility(View.GONE);
							ILLarcLbl.setVisibility(View.GONE);
							ILLarcSrc.setVisibility(View.GONE);
							SIPcirTxt.setVisibility(View.GONE);
							SIPcir.setVisibility(View.GONE);
							SIPmbpsTxt.setVisibility(View.GONE);
							SIPmbps.setVisibility(View.GONE);
							SIParcTxt.setVisibility(View.GONE);
							SIParc.setVisibility(View.GONE);
							MPLScirTxt.setVisibility(View.GONE);
							MPLScir.setVisibility(View.GONE);
							MPLSmbpsTxt.setVisibility(View.GONE);
							MPLSmbps.setVisibility(View.GONE);
							MPLSarcTxt.setVisibility(View.GONE);
							MPLSarc.setVisibility(View.GONE);
							TollFreecirTxt.setVisibility(View.GONE);
							TollFreecir.setVisibility(View.GONE);
							TollFreembpsTxt.setVisibility(View.GONE);
							TollFreembps.setVisibility(View.GONE);
							TollFreearcLbl.setVisibility(View.GONE);
							TollFreearc.setVisibility(View.GONE);

							notIntSrc.setVisibility(View.VISIBLE);
							notIntLbl.setVisibility(View.VISIBLE);
							followUpSrc.setVisibility(View.GONE);
							followUpLbl.setVisibility(View.GONE);
							safSrc.setVisibility(View.GONE);
							safSrcLbl.setVisibility(View.GONE);
							ornSrc.setVisibility(View.GONE);
							ornSrcLbl.setVisibility(View.GONE);
							l2oSrc.setVisibility(View.GONE);
							l2oSrcLbl.setVisibility(View.GONE);
							eidSrc.setVisibility(View.GONE);
							eidSrcLbl.setVisibility(View.GONE);

							mFormWidgetList.get(10).setMandatory(false);
							mFormWidgetList.get(11).setMandatory(false);
							mFormWidgetList.get(12).setMandatory(false);
							mFormWidgetList.get(13).setMandatory(false);
							mFormWidgetList.get(14).setMandatory(false);
							mFormWidgetList.get(15).setMandatory(false);
							mFormWidgetList.get(16).setMandatory(false);
							mFormWidgetList.get(17).setMandatory(false);
							mFormWidgetList.get(18).setMandatory(false);
							mFormWidgetList.get(19).setMandatory(false);
							mFormWidgetList.get(20).setMandatory(false);
							mFormWidgetList.get(21).setMandatory(false);
							mFormWidgetList.get(22).setMandatory(false);
							mFormWidgetList.get(23).setMandatory(false);
							mFormWidgetList.get(24).setMandatory(false);
							mFormWidgetList.get(25).setMandatory(false);
							mFormWidgetList.get(26).setMandatory(true);
							mFormWidgetList.get(27).setMandatory(false);
							mFormWidgetList.get(28).setMandatory(false);
							mFormWidgetList.get(29).setMandatory(false);
							mFormWidgetList.get(30).setMandatory(false);
							mFormWidgetList.get(31).setMandatory(false);
							// isPositive changes as soon as the choice is made, so a page built
							// later by Next reads the newest choice.
							isPositive=false;
							BBcir.setText("");
							BBmbps.setText("");
							BBarcSrc.setText("");
							ILLcirSrc.setText("");
							ILLmbpsSrc.setText("");
							ILLarcSrc.setText("");
							SIPcir.setText("");
							SIPmbps.setText("");
							SIParc.setText("");
							MPLScir.setText("");
							MPLSmbps.setText("");
							MPLSarc.setText("");
							TollFreecir.setText("");
							TollFreembps.setText("");
							TollFreearc.setText("");
							safSrc.setText("");
							ornSrc.setText("");
							l2oSrc.setText("");
							eidSrc.setText("");
						}else if(product==8){
							productLbl.setVisibility(View.GONE);
							productILL.setVisibility(View.GONE);
							productBB.setVisibility(View.GONE);
							productSIPBox.setVisibility(View.GONE);
							productMPLSBox.setVisibility(View.GONE);
							productTollFreeBox.setVisibility(View.GONE);
							BBcirTxt.setVisibility(View.GONE);
							BBcir.setVisibility(View.GONE);
							BBmbpsLbl.setVisibility(View.GONE);
							BBmbps.setVisibility(View.GONE);
							BBarcLbl.setVisibility(View.GONE);
							BBarcSrc.setVisibility(View.GONE);
							ILLcirLbl.setVisibility(View.GONE);
							ILLcirSrc.setVisibility(View.GONE);
							ILLmbpsLbl.setVisibility(View.GONE);
							ILLmbpsSrc.setVisibility(View.GONE);
							ILLarcLbl.setVisibility(View.GONE);
							ILLarcSrc.setVisibility(View.GONE);
							SIPcirTxt.setVisibility(View.GONE);
							SIPcir.setVisibility(View.GONE);
							SIPmbpsTxt.setVisibility(View.GONE);
							SIPmbps.setVisibility(View.GONE);
							SIParcTxt.setVisibility(View.GONE);
							SIParc.setVisibility(View.GONE);
							MPLScirTxt.setVisibility(View.GONE);
							MPLScir.setVisibility(View.GONE);
							MPLSmbpsTxt.setVisibility(View.GONE);
							MPLSmbps.setVisibility(View.GONE);
							MPLSarcTxt.setVisibility(View.GONE);
							MPLSarc.setVisibility(View.GONE);
							TollFreecirTxt.setVisibility(View.GONE);
							TollFreecir.setVisibility(View.GONE);
							TollFreembpsTxt.setVisibility(View.GONE);
							TollFreembps.setVisibility(View.GONE);
							TollFreearcLbl.setVisibility(View.GONE);
							TollFreearc.setVisibility(View.GONE);

							notIntSrc.setVisibility(View.GONE);
							notIntLbl.setVisibility(View.GONE);
							followUpSrc.setVisibility(View.VISIBLE);
							followUpLbl.setVisibility(View.VISIBLE);
							safSrc.setVisibility(View.GONE);
							safSrcLbl.setVisibility(View.GONE);
							ornSrc.setVisibility(View.GONE);
							ornSrcLbl.setVisibility(View.GONE);
							l2oSrc.setVisibility(View.GONE);
							l2oSrcLbl.setVisibility(View.GONE);
							eidSrc.setVisibility(View.GONE);
							eidSrcLbl.setVisibility(View.GONE);

							mFormWidgetList.get(10).setMandatory(false);
							mFormWidgetList.get(11).setMandatory(false);
							mFormWidgetList.get(12).setMandatory(false);
							mFormWidgetList.get(13).setMandatory(false);
							mFormWidgetList.get(14).setMandatory(false);
							mFormWidgetList.get(15).setMandatory(false);
							mFormWidgetList.get(16).setMandatory(false);
							mFormWidgetList.get(17).setMandatory(false);
							mFormWidgetList.get(18).setMandatory(false);
							mFormWidgetList.get(19).setMandatory(false);
							mFormWidgetList.get(20).setMandatory(false);
							mFormWidgetList.get(21).setMandatory(false);
							mFormWidgetList.get(22).setMandatory(false);
							mFormWidgetList.get(23).setMandatory(false);
							mFormWidgetList.get(24).setMandatory(false);
							mFormWidgetList.get(25).setMandatory(false);
							mFormWidgetList.get(26).setMandatory(false);
							mFormWidgetList.get(27).setMandatory(true);
							mFormWidgetList.get(28).setMandatory(false);
							mFormWidgetList.get(29).setMandatory(false);
							mFormWidgetList.get(30).setMandatory(false);
							mFormWidgetList.get(31).setMandatory(false);
							isPositive=false;
							BBcir.setText("");
							BBmbps.setText("");
							BBarcSrc.setText("");
							ILLcirSrc.setText("");
							ILLmbpsSrc.setText("");
							ILLarcSrc.setText("");
							SIPcir.setText("");
							SIPmbps.setText("");
							SIParc.setText("");
							MPLScir.setText("");
							MPLSmbps.setText("");
							MPLSarc.setText("");
							TollFreecir.setText("");
							TollFreembps.setText("");
							TollFreearc.setText("");
							safSrc.setText("");
							ornSrc.setText("");
							l2oSrc.setText("");
							eidSrc.setText("");
						}else if(product==4){
							productLbl.setVisibility(View.VISIBLE);
							productILL.setVisibility(View.VISIBLE);
							productBB.setVisibility(View.VISIBLE);
							productSIPBox.setVisibility(View.VISIBLE);
							productMPLSBox.setVisibility(View.VISIBLE);
							productTollFreeBox.setVisibility(View.VISIBLE);
							// Only the group and the non-product flags are reset here; the trio
							// flags follow the boxes checked below.
							mFormWidgetList.get(10).setMandatory(true);
							mFormWidgetList.get(26).setMandatory(false);
							mFormWidgetList.get(27).setMandatory(false);
							mFormWidgetList.get(28).setMandatory(false);
							mFormWidgetList.get(29).setMandatory(false);
							mFormWidgetList.get(30).setMandatory(false);
							mFormWidgetList.get(31).setMandatory(false);

							if(productBB.isChecked()){
								BBcirTxt.setVisibility(View.VISIBLE);
								BBcir.setVisibility(View.VISIBLE);
								BBmbpsLbl.setVisibility(View.VISIBLE);
								BBmbps.setVisibility(View.VISIBLE);
								BBarcLbl.setVisibility(View.VISIBLE);
								BBarcSrc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(11).setMandatory(true);
								mFormWidgetList.get(12).setMandatory(true);
								mFormWidgetList.get(13).setMandatory(true);
							}

							if(productILL.isChecked()){
								ILLcirLbl.setVisibility(View.VISIBLE);
								ILLcirSrc.setVisibility(View.VISIBLE);
								ILLmbpsLbl.setVisibility(View.VISIBLE);
								ILLmbpsSrc.setVisibility(View.VISIBLE);
								ILLarcLbl.setVisibility(View.VISIBLE);
								ILLarcSrc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(14).setMandatory(true);
								mFormWidgetList.get(15).setMandatory(true);
								mFormWidgetList.get(16).setMandatory(true);
							}

							if(productMPLSBox.isChecked()){
								MPLScirTxt.setVisibility(View.VISIBLE);
								MPLScir.setVisibility(View.VISIBLE);
								MPLSmbpsTxt.setVisibility(View.VISIBLE);
								MPLSmbps.setVisibility(View.VISIBLE);
								MPLSarcTxt.setVisibility(View.VISIBLE);
								MPLSarc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(17).setMandatory(true);
								mFormWidgetList.get(18).setMandatory(true);
								mFormWidgetList.get(19).setMandatory(true);
							}

							if(productSIPBox.isChecked()){
								SIPcirTxt.setVisibility(View.VISIBLE);
								SIPcir.setVisibility(View.VISIBLE);
								SIPmbpsTxt.setVisibility(View.VISIBLE);
								SIPmbps.setVisibility(View.VISIBLE);
								SIParcTxt.setVisibility(View.VISIBLE);
								SIParc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(20).setMandatory(true);
								mFormWidgetList.get(21).setMandatory(true);
								mFormWidgetList.get(22).setMandatory(true);
							}

							if(productTollFreeBox.isChecked()){
								TollFreecirTxt.setVisibility(View.VISIBLE);
								TollFreecir.setVisibility(View.VISIBLE);
								TollFreembpsTxt.setVisibility(View.VISIBLE);
								TollFreembps.setVisibility(View.VISIBLE);
								TollFreearcLbl.setVisibility(View.VISIBLE);
								TollFreearc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(23).setMandatory(true);
								mFormWidgetList.get(24).setMandatory(true);
								mFormWidgetList.get(25).setMandatory(true);
							}

							productBB.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if(productBB.isChecked()){
										BBcirTxt.setVisibility(View.VISIBLE);
										BBcir.setVisibility(View.VISIBLE);
										BBmbpsLbl.setVisibility(View.VISIBLE);
										BBmbps.setVisibility(View.VISIBLE);
										BBarcLbl.setVisibility(View.VISIBLE);
										BBarcSrc.setVisibility(View.VISIBLE);
										mFormWidgetList.get(11).setMandatory(true);
										mFormWidgetList.get(12).setMandatory(true);
										mFormWidgetList.get(13).setMandatory(true);
									}
									else{
										BBcirTxt.setVisibility(View.GONE);
										BBcir.setVisibility(View.GONE);
										BBmbpsLbl.setVisibility(View.GONE);
										BBmbps.setVisibility(View.GONE);
										BBarcLbl.setVisibility(View.GONE);
										BBarcSrc.setVisibility(View.GONE);
										mFormWidgetList.get(11).setMandatory(false);
										mFormWidgetList.get(12).setMandatory(false);
										mFormWidgetList.get(13).setMandatory(false);
									}
								}
							});

							productILL.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if(productILL.isChecked()){
										ILLcirLbl.setVisibility(View.VISIBLE);
										ILLcirSrc.setVisibility(View.VISIBLE);
										ILLmbpsLbl.setVisibility(View.VISIBLE);
										ILLmbpsSrc.setVisibility(View.VISIBLE);
										ILLarcLbl.setVisibility(View.VISIBLE);
										ILLarcSrc.setVisibility(View.VISIBLE);
										mFormWidgetList.get(14).setMandatory(true);
										mFormWidgetList.get(15).setMandatory(true);
										mFormWidgetList.get(16).setMandatory(true);
									}
									else{
										ILLcirLbl.setVisibility(View.GONE);
										ILLcirSrc.setVisibility(View.GONE);
										ILLmbpsLbl.setVisibility(View.GONE);
										ILLmbpsSrc.setVisibility(View.GONE);
										ILLarcLbl.setVisibility(View.GONE);
										ILLarcSrc.setVisibility(View.GONE);
										mFormWidgetList.get(14).setMandatory(false);
										mFormWidgetList.get(15).setMandatory(false);
										mFormWidgetList.get(16).setMandatory(false);
									}
								}
							});

							productMPLSBox.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if(productMPLSBox.isChecked()){
										MPLScirTxt.setVisibility(View.VISIBLE);
										MPLScir.setVisibility(View.VISIBLE);
										MPLSmbpsTxt.setVisibility(View.VISIBLE);
										MPLSmbps.setVisibility(View.VISIBLE);
										MPLSarcTxt.setVisibility(View.VISIBLE);
										MPLSarc.setVisibility(View.VISIBLE);
										mFormWidgetList.get(17).setMandatory(true);
										mFormWidgetList.get(18).setMandatory(true);
										mFormWidgetList.get(19).setMandatory(true);
									}
									else{
										MPLScirTxt.setVisibility(View.GONE);
										MPLScir.setVisibility(View.GONE);
										MPLSmbpsTxt.setVisibility(View.GONE);
										MPLSmbps.setVisibility(View.GONE);
										MPLSarcTxt.setVisibility(View.GONE);
										MPLSarc.setVisibility(View.GONE);
										mFormWidgetList.get(17).setMandatory(false);
										mFormWidgetList.get(18).setMandatory(false);
										mFormWidgetList.get(19).setMandatory(false);
									}
								}
							});

							productTollFreeBox.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if(productTollFreeBox.isChecked()){
										TollFreecirTxt.setVisibility(View.VISIBLE);
										TollFreecir.setVisibility(View.VISIBLE);
										TollFreembpsTxt.setVisibility(View.VISIBLE);
										TollFreembps.setVisibility(View.VISIBLE);
										TollFreearcLbl.setVisibility(View.VISIBLE);
										TollFreearc.setVisibility(View.VISIBLE);
										mFormWidgetList.get(23).setMandatory(true);
										mFormWidgetList.get(24).setMandatory(true);
										mFormWidgetList.get(25).setMandatory(true);
									}
									else{
										TollFreecirTxt.setVisibility(View.GONE);
										TollFreecir.setVisibility(View.GONE);
										TollFreembpsTxt.setVisibility(View.GONE);
										TollFreembps.setVisibility(View.GONE);
										TollFreearcLbl.setVisibility(View.GONE);
										TollFreearc.setVisibility(View.GONE);
										mFormWidgetList.get(23).setMandatory(false);
										mFormWidgetList.get(24).setMandatory(false);
										mFormWidgetList.get(25).setMandatory(false);
									}
								}
							});

							productSIPBox.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if(productSIPBox.isChecked()){
										SIPcirTxt.setVisibility(View.VISIBLE);
										SIPcir.setVisibility(View.VISIBLE);
										SIPmbpsTxt.setVisibility(View.VISIBLE);
										SIPmbps.setVisibility(View.VISIBLE);
										SIParcTxt.setVisibility(View.VISIBLE);
										SIParc.setVisibility(View.VISIBLE);
										mFormWidgetList.get(20).setMandatory(true);
										mFormWidgetList.get(21).setMandatory(true);
										mFormWidgetList.get(22).setMandatory(true);
									}
									else{
										SIPcirTxt.setVisibility(View.GONE);
										SIPcir.setVisibility(View.GONE);
										SIPmbpsTxt.setVisibility(View.GONE);
										SIPmbps.setVisibility(View.GONE);
										SIParcTxt.setVisibility(View.GONE);
										SIParc.setVisibility(View.GONE);
										mFormWidgetList.get(20).setMandatory(false);
										mFormWidgetList.get(21).setMandatory(false);
										mFormWidgetList.get(22).setMandatory(false);
									}
								}
							});

							notIntSrc.setVisibility(View.GONE);
							notIntLbl.setVisibility(View.GONE);
							followUpSrc.setVisibility(View.GONE);
							followUpLbl.setVisibility(View.GONE);
							safSrc.setVisibility(View.GONE);
							safSrcLbl.setVisibility(View.GONE);
							ornSrc.setVisibility(View.GONE);
							ornSrcLbl.setVisibility(View.GONE);
							l2oSrc.setVisibility(View.GONE);
							l2oSrcLbl.setVisibility(View.GONE);
							eidSrc.setVisibility(View.GONE);
							eidSrcLbl.setVisibility(View.GONE);
							// Position 4 keeps the product text but blanks the four single-purpose
							// inputs of positions 5 and 6.
							isPositive=true;
							safSrc.setText("");
							ornSrc.setText("");
							l2oSrc.setText("");
							eidSrc.setText("");
						}else if(product==5){
							productLbl.setVisibility(View.GONE);
							productILL.setVisibility(View.GONE);
							productBB.setVisibility(View.GONE);
							productSIPBox.setVisibility(View.GONE);
							productMPLSBox.setVisibility(View.GONE);
							productTollFreeBox.setVisibility(View.GONE);
							BBcirTxt.setVisibility(View.GONE);
							BBcir.setVisibility(View.GONE);
							BBmbpsLbl.setVisibility(View.GONE);
							BBmbps.setVisibility(View.GONE);
							BBarcLbl.setVisibility(View.GONE);
							BBarcSrc.setVisibility(View.GONE);
							ILLcirLbl.setVisibility(View.GONE);
							ILLcirSrc.setVisibility(View.GONE);
							ILLmbpsLbl.setVisibility(View.GONE);
							ILLmbpsSrc.setVisibility(View.GONE);
							ILLarcLbl.setVisibility(View.GONE);
							ILLarcSrc.setVisibility(View.GONE);
							SIPcirTxt.setVisibility(View.GONE);
							SIPcir.setVisibility(View.GONE);
							SIPmbpsTxt.setVisibility(View.GONE);
							SIPmbps.setVisibility(View.GONE);
							SIParcTxt.setVisibility(View.GONE);
							SIParc.setVisibility(View.GONE);
							MPLScirTxt.setVisibility(View.GONE);
							MPLScir.setVisibility(View.GONE);
							MPLSmbpsTxt.setVisibility(View.GONE);
							MPLSmbps.setVisibility(View.GONE);
							MPLSarcTxt.setVisibility(View.GONE);
							MPLSarc.setVisibility(View.GONE);
							TollFreecirTxt.setVisibility(View.GONE);
							TollFreecir.setVisibility(View.GONE);
							TollFreembpsTxt.setVisibility(View.GONE);
							TollFreembps.setVisibility(View.GONE);
							TollFreearcLbl.setVisibility(View.GONE);
							TollFreearc.setVisibility(View.GONE);

							notIntSrc.setVisibility(View.GONE);
							notIntLbl.setVisibility(View.GONE);
							followUpSrc.setVisibility(View.GONE);
							followUpLbl.setVisibility(View.GONE);
							safSrc.setVisibility(View.VISIBLE);
							safSrcLbl.setVisibility(View.VISIBLE);
							ornSrc.setVisibility(View.GONE);
							ornSrcLbl.setVisibility(View.GONE);
							l2oSrc.setVisibility(View.GONE);
							l2oSrcLbl.setVisibility(View.GONE);
							eidSrc.setVisibility(View.VISIBLE);
							eidSrcLbl.setVisibility(View.VISIBLE);

							mFormWidgetList.get(10).setMandatory(false);
							mFormWidgetList.get(11).setMandatory(false);
							mFormWidgetList.get(12).setMandatory(false);
							mFormWidgetList.get(13).setMandatory(false);
							mFormWidgetList.get(14).setMandatory(false);
							mFormWidgetList.get(15).setMandatory(false);
							mFormWidgetList.get(16).setMandatory(false);
							mFormWidgetList.get(17).setMandatory(false);
							mFormWidgetList.get(18).setMandatory(false);
							mFormWidgetList.get(19).setMandatory(false);
							mFormWidgetList.get(20).setMandatory(false);
							mFormWidgetList.get(21).setMandatory(false);
							mFormWidgetList.get(22).setMandatory(false);
							mFormWidgetList.get(23).setMandatory(false);
							mFormWidgetList.get(24).setMandatory(false);
							mFormWidgetList.get(25).setMandatory(false);
							mFormWidgetList.get(26).setMandatory(false);
							mFormWidgetList.get(27).setMandatory(false);
							mFormWidgetList.get(28).setMandatory(true);
							mFormWidgetList.get(29).setMandatory(false);
							mFormWidgetList.get(30).setMandatory(false);
							mFormWidgetList.get(31).setMandatory(true);
							isPositive=true;
							BBcir.setText("");
							BBmbps.setText("");
							BBarcSrc.setText("");
							ILLcirSrc.setText("");
							ILLmbpsSrc.setText("");
							ILLarcSrc.setText("");
							SIPcir.setText("");
							SIPmbps.setText("");
							SIParc.setText("");
							MPLScir.setText("");
							MPLSmbps.setText("");
							MPLSarc.setText("");
							TollFreecir.setText("");
							TollFreembps.setText("");
							TollFreearc.setText("");
							ornSrc.setText("");
							l2oSrc.setText("");
						}else if(product==6){
							productLbl.setVisibility(View.GONE);
							productILL.setVisibility(View.GONE);
							productBB.setVisibility(View.GONE);
							productSIPBox.setVisibility(View.GONE);
							productMPLSBox.setVisibility(View.GONE);
							productTollFreeBox.setVisibility(View.GONE);
							BBcirTxt.setVisibility(View.GONE);
							BBcir.setVisibility(View.GONE);
							BBmbpsLbl.setVisibility(View.GONE);
							BBmbps.setVisibility(View.GONE);
							BBarcLbl.setVisibility(View.GONE);
							BBarcSrc.setVisibility(View.GONE);
							ILLcirLbl.setVisibility(View.GONE);
							ILLcirSrc.setVisibility(View.GONE);
							ILLmbpsLbl.setVisibility(View.GONE);
							ILLmbpsSrc.setVisibility(View.GONE);
							ILLarcLbl.setVisibility(View.GONE);
							ILLarcSrc.setVisibility(View.GONE);
							SIPcirTxt.setVisibility(View.GONE);
							SIPcir.setVisibility(View.GONE);
							SIPmbpsTxt.setVisibility(View.GONE);
							SIPmbps.setVisibility(View.GONE);
							SIParcTxt.setVisibility(View.GONE);
							SIParc.setVisibility(View.GONE);
							MPLScirTxt.setVisibility(View.GONE);
							MPLScir.setVisibility(View.GONE);
							MPLSmbpsTxt.setVisibility(View.GONE);
							MPLSmbps.setVisibility(View.GONE);
							MPLSarcTxt.setVisibility(View.GONE);
							MPLSarc.setVisibility(View.GONE);
							TollFreecirTxt.setVisibility(View.GONE);
							TollFreecir.setVisibility(View.GONE);
							TollFreembpsTxt.setVisibility(View.GONE);
							TollFreembps.setVisibility(View.GONE);
							TollFreearcLbl.setVisibility(View.GONE);
							TollFreearc.setVisibility(View.GONE);

							notIntSrc.setVisibility(View.GONE);
							notIntLbl.setVisibility(View.GONE);
							followUpSrc.setVisibility(View.GONE);
							followUpLbl.setVisibility(View.GONE);
							safSrc.setVisibility(View.GONE);
							safSrcLbl.setVisibility(View.GONE);
							ornSrc.setVisibility(View.VISIBLE);
							ornSrcLbl.setVisibility(View.VISIBLE);
							l2oSrc.setVisibility(View.VISIBLE);
							l2oSrcLbl.setVisibility(View.VISIBLE);
							eidSrc.setVisibility(View.VISIBLE);
							eidSrcLbl.setVisibility(View.VISIBLE);

							mFormWidgetList.get(10).setMandatory(false);
							mFormWidgetList.get(11).setMandatory(false);
							mFormWidgetList.get(12).setMandatory(false);
							mFormWidgetList.get(13).setMandatory(false);
							mFormWidgetList.get(14).setMandatory(false);
							mFormWidgetList.get(15).setMandatory(false);
							mFormWidgetList.get(16).setMandatory(false);
							mFormWidgetList.get(17).setMandatory(false);
							mFormWidgetList.get(18).setMandatory(false);
							mFormWidgetList.get(19).setMandatory(false);
							mFormWidgetList.get(20).setMandatory(false);
							mFormWidgetList.get(21).setMandatory(false);
							mFormWidgetList.get(22).setMandatory(false);
							mFormWidgetList.get(23).setMandatory(false);
							mFormWidgetList.get(24).setMandatory(false);
							mFormWidgetList.get(25).setMandatory(false);
							mFormWidgetList.get(26).setMandatory(false);
							mFormWidgetList.get(27).setMandatory(false);
							mFormWidgetList.get(28).setMandatory(false);
							mFormWidgetList.get(29).setMandatory(true);
							mFormWidgetList.get(30).setMandatory(true);
							mFormWidgetList.get(31).setMandatory(true);
							isPositive=true;
							BBcir.setText("");
							BBmbps.setText("");
							BBarcSrc.setText("");
							ILLcirSrc.setText("");
							ILLmbpsSrc.setText("");
							ILLarcSrc.setText("");
							SIPcir.setText("");
							SIPmbps.setText("");
							SIParc.setText("");
							MPLScir.setText("");
							MPLSmbps.setText("");
							MPLSarc.setText("");
							TollFreecir.setText("");
							TollFreembps.setText("");
							TollFreearc.setText("");
							safSrc.setText("");
						}else{
							productLbl.setVisibility(View.GONE);
							productILL.setVisibility(View.GONE);
							productBB.setVisibility(View.GONE);
							productSIPBox.setVisibility(View.GONE);
							productMPLSBox.setVisibility(View.GONE);
							productTollFreeBox.setVisibility(View.GONE);
							BBcirTxt.setVisibility(View.GONE);
							BBcir.setVisibility(View.GONE);
							BBmbpsLbl.setVisibility(View.GONE);
							BBmbps.setVisibility(View.GONE);
							BBarcLbl.setVisibility(View.GONE);
							BBarcSrc.setVisibility(View.GONE);
							ILLcirLbl.setVisibility(View.GONE);
							ILLcirSrc.setVisibility(View.GONE);
							ILLmbpsLbl.setVisibility(View.GONE);
							ILLmbpsSrc.setVisibility(View.GONE);
							ILLarcLbl.setVisibility(View.GONE);
							ILLarcSrc.setVisibility(View.GONE);
							SIPcirTxt.setVisibility(View.GONE);
							SIPcir.setVisibility(View.GONE);
							SIPmbpsTxt.setVisibility(View.GONE);
							SIPmbps.setVisibility(View.GONE);
							SIParcTxt.setVisibility(View.GONE);
							SIParc.setVisibility(View.GONE);
							MPLScirTxt.setVisibility(View.GONE);
							MPLScir.setVisibility(View.GONE);
							MPLSmbpsTxt.setVisibility(View.GONE);
							MPLSmbps.setVisibility(View.GONE);
							MPLSarcTxt.setVisibility(View.GONE);
							MPLSarc.setVisibility(View.GONE);
							TollFreecirTxt.setVisibility(View.GONE);
							TollFreecir.setVisibility(View.GONE);
							TollFreembpsTxt.setVisibility(View.GONE);
							TollFreembps.setVisibility(View.GONE);
							TollFreearcLbl.setVisibility(View.GONE);
							TollFreearc.setVisibility(View.GONE);

							notIntSrc.setVisibility(View.GONE);
							notIntLbl.setVisibility(View.GONE);
							followUpSrc.setVisibility(View.GONE);
							followUpLbl.setVisibility(View.GONE);
							safSrc.setVisibility(View.GONE);
							safSrcLbl.setVisibility(View.GONE);
							ornSrc.setVisibility(View.GONE);
							ornSrcLbl.setVisibility(View.GONE);
							l2oSrc.setVisibility(View.GONE);
							l2oSrcLbl.setVisibility(View.GONE);
							eidSrc.setVisibility(View.GONE);
							eidSrcLbl.setVisibility(View.GONE);

							mFormWidgetList.get(10).setMandatory(false);
							mFormWidgetList.get(11).setMandatory(false);
							mFormWidgetList.get(12).setMandatory(false);
							mFormWidgetList.get(13).setMandatory(false);
							mFormWidgetList.get(14).setMandatory(false);
							mFormWidgetList.get(15).setMandatory(false);
							mFormWidgetList.get(16).setMandatory(false);
							mFormWidgetList.get(17).setMandatory(false);
							mFormWidgetList.get(18).setMandatory(false);
							mFormWidgetList.get(19).setMandatory(false);
							mFormWidgetList.get(20).setMandatory(false);
							mFormWidgetList.get(21).setMandatory(false);
							mFormWidgetList.get(22).setMandatory(false);
							mFormWidgetList.get(23).setMandatory(false);
							mFormWidgetList.get(24).setMandatory(false);
							mFormWidgetList.get(25).setMandatory(false);
							mFormWidgetList.get(26).setMandatory(false);
							mFormWidgetList.get(27).setMandatory(false);
							mFormWidgetList.get(28).setMandatory(false);
							mFormWidgetList.get(29).setMandatory(false);
							mFormWidgetList.get(30).setMandatory(false);
							mFormWidgetList.get(31).setMandatory(false);
							// Positions 0 to 3 keep the lead positive; any other position does not
							if(product!=0 && product!=1 && product!=2 && product!=3){
								isPositive=false;
							}else{
								isPositive=true;
							}
							BBcir.setText("");
							BBmbps.setText("");
							BBarcSrc.setText("");
							ILLcirSrc.setText("");
							ILLmbpsSrc.setText("");
							ILLarcSrc.setText("");
							SIPcir.setText("");
							SIPmbps.setText("");
							SIParc.setText("");
							MPLScir.setText("");
							MPLSmbps.setText("");
							MPLSarc.setText("");
							TollFreecir.setText("");
							TollFreembps.setText("");
							TollFreearc.setText("");
							safSrc.setText("");
							ornSrc.setText("");
							l2oSrc.setText("");
							eidSrc.setText("");
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

				/* End Of Logic For Page 1 */
				/* Start Of Logic For The Following Pages */

			}else{
				// Pages after 1 use fixed tags: 1 is the connection type group, 2 the wireline
				// product group, 3 to 17 count, value and bandwidth per wireline product, 18 the
				// wireless product group, 19 to 26 connection and value pairs, and 27 to 38 the
				// tables.
				final TextView connectionTypeTxt = (TextView)containerLLView.findViewWithTag("tv_1");
				final CheckBox cbWireless = (CheckBox)containerLLView.findViewWithTag("Wireless_1");
				final CheckBox cbWireline = (CheckBox)containerLLView.findViewWithTag("Wireline_1");
				final CheckBox cbWirelessCB = (CheckBox)containerLLView.findViewWithTag("Wireless Current Business_1");
				final CheckBox cbWirelineCB = (CheckBox)containerLLView.findViewWithTag("Wireline Current Business_1");
				final TextView wlProductTxt = (TextView)containerLLView.findViewWithTag("tv_2");
				final CheckBox wlProductILL = (CheckBox)containerLLView.findViewWithTag("ILL_2");
				final CheckBox wlProductBB = (CheckBox)containerLLView.findViewWithTag("BB_2");
				final CheckBox wlProductSIPtrunk = (CheckBox)containerLLView.findViewWithTag("SIP trunk_2");
				final CheckBox wlProductMPLS = (CheckBox)containerLLView.findViewWithTag("MPLS_2");
				final CheckBox wlProductTollFree = (CheckBox)containerLLView.findViewWithTag("Toll Free_2");
				// Count inputs are spinners found by numeric tag; their labels use the 'tv_'
				// prefix like every other label here.
				final Spinner wlILLCount = (Spinner)containerLLView.findViewWithTag(3);
				final TextView wlILLCountTxt = (TextView)containerLLView.findViewWithTag("tv_3");
				final EditText wlILLVal = (EditText)containerLLView.findViewWithTag(4);
				final TextView wlILLValTxt = (TextView)containerLLView.findViewWithTag("tv_4");
				final EditText wlILLBwidth = (EditText)containerLLView.findViewWithTag(5);
				final TextView wlILLBwidthTxt = (TextView)containerLLView.findViewWithTag("tv_5");
				final Spinner wlBBCount = (Spinner)containerLLView.findViewWithTag(6);
				final TextView wlBBCountTxt = (TextView)containerLLView.findViewWithTag("tv_6");
				final EditText wlBBVal = (EditText)containerLLView.findViewWithTag(7);
				final TextView wlBBValTxt = (TextView)containerLLView.findViewWithTag("tv_7");
				final EditText wlBBBwidth = (EditText)containerLLView.findViewWithTag(8);
				final TextView wlBBBwidthTxt = (TextView)containerLLView.findViewWithTag("tv_8");
				final Spinner wlSIPCount = (Spinner)containerLLView.findViewWithTag(9);
				final TextView wlSIPCountTxt = (TextView)containerLLView.findViewWithTag("tv_9");
				final EditText wlSIPVal = (EditText)containerLLView.findViewWithTag(10);
				final TextView wlSIPValTxt = (TextView)containerLLView.findViewWithTag("tv_10");
				final EditText wlSIPBwidth = (EditText)containerLLView.findViewWithTag(11);
				final TextView wlSIPBwidthTxt = (TextView)containerLLView.findViewWithTag("tv_11");
				final Spinner wlMPLSCount = (Spinner)containerLLView.findViewWithTag(12);
				final TextView wlMPLSCountTxt = (TextView)containerLLView.findViewWithTag("tv_12");
				final EditText wlMPLSVal = (EditText)containerLLView.findViewWithTag(13);
				final TextView wlMPLSValTxt = (TextView)containerLLView.findViewWithTag("tv_13");
				final EditText wlMPLSBwidth = (EditText)containerLLView.findViewWithTag(14);
				final TextView wlMPLSBwidthTxt = (TextView)containerLLView.findViewWithTag("tv_14");
				final Spinner wlTollCount = (Spinner)containerLLView.findViewWithTag(15);
				final TextView wlTollCountTxt = (TextView)containerLLView.findViewWithTag("tv_15");
				final EditText wlTollVal = (EditText)containerLLView.findViewWithTag(16);
				final TextView wlTollValTxt = (TextView)containerLLView.findViewWithTag("tv_16");
				final EditText wlTollBwidth = (EditText)containerLLView.findViewWithTag(17);
				final TextView wlTollBwidthTxt = (TextView)containerLLView.findViewWithTag("tv_17");
				final TextView wlsProductTxt = (TextView)containerLLView.findViewWithTag("tv_18");
				final CheckBox wlsProductMNPCOCP = (CheckBox)containerLLView.findViewWithTag("MNP-COCP_18");
				final CheckBox wlsProductNewSIMCOCP = (CheckBox)containerLLView.findViewWithTag("New Sim-COCP_18");
				final CheckBox wlsProductJioPhone = (CheckBox)containerLLView.findViewWithTag("Jio Phone_18");
				final CheckBox wlsProductJioFi = (CheckBox)containerLLView.findViewWithTag("Jio Fi_18");
				final EditText wlsMNPCon = (EditText)containerLLView.findViewWithTag(19);
				final TextView wlsMNPConTxt = (TextView)containerLLView.findViewWithTag("tv_19");
				final EditText wlMNPVal = (EditText)containerLLView.findViewWithTag(20);
				final TextView wlMNPValTxt = (TextView)containerLLView.findViewWithTag("tv_20");
				final EditText wlNSCon = (EditText)containerLLView.findViewWithTag(21);
				final TextView wlNSConTxt = (TextView)containerLLView.findViewWithTag("tv_21");
				final EditText wlNSVal = (EditText)containerLLView.findViewWithTag(22);
				final TextView wlNSValTxt = (TextView)containerLLView.findViewWithTag("tv_22");
				final EditText wlJPCon = (EditText)containerLLView.findViewWithTag(23);
				final TextView wlJPConTxt = (TextView)containerLLView.findViewWithTag("tv_23");
				final EditText wlJPVal = (EditText)containerLLView.findViewWithTag(24);
				final TextView wlJPValTxt = (TextView)containerLLView.findViewWithTag("tv_24");
				final EditText wlJFCon = (EditText)containerLLView.findViewWithTag(25);
				final TextView wlJFConTxt = (TextView)containerLLView.findViewWithTag("tv_25");
				final EditText wlJFVal = (EditText)containerLLView.findViewWithTag(26);
				final TextView wlJFValTxt = (TextView)containerLLView.findViewWithTag("tv_26");
				// Tags 27 to 38 are table layouts, the same views whose rows the MiniHashTable
				// check reads by '<row>_<order>' tags.
				final LinearLayout miniTable1 = (LinearLayout)containerLLView.findViewWithTag(27);
				final TextView miniTable1Txt = (TextView)containerLLView.findViewWithTag("tv_27");
				final LinearLayout miniTable2 = (LinearLayout)containerLLView.findViewWithTag(28);
				final TextView miniTable2Txt = (TextView)containerLLView.findViewWithTag("tv_28");
				final LinearLayout miniTable3 = (LinearLayout)containerLLView.findViewWithTag(29);
				final TextView miniTable3Txt = (TextView)containerLLView.findViewWithTag("tv_29");
				final LinearLayout miniTable4 = (LinearLayout)containerLLView.findViewWithTag(30);
				final TextView miniTable4Txt = (TextView)containerLLView.findViewWithTag("tv_30");
				final LinearLayout miniTable5 = (LinearLayout)containerLLView.findViewWithTag(31);
				final TextView miniTable5Txt = (TextView)containerLLView.findViewWithTag("tv_31");
				final LinearLayout miniTable6 = (LinearLayout)containerLLView.findViewWithTag(32);
				final TextView miniTable6Txt = (TextView)containerLLView.findViewWithTag("tv_32");
				final LinearLayout miniTable7 = (LinearLayout)containerLLView.findViewWithTag(33);
				final TextView miniTable7Txt = (TextView)containerLLView.findViewWithTag("tv_33");
				final LinearLayout miniTable8 = (LinearLayout)containerLLView.findViewWithTag(34);
				final TextView miniTable8Txt = (TextView)containerLLView.findViewWithTag("tv_34");
				final LinearLayout miniTable9 = (LinearLayout)containerLLView.findViewWithTag(35);
				final TextView miniTable9Txt = (TextView)containerLLView.findViewWithTag("tv_35");
				final LinearLayout miniTable10 = (LinearLayout)containerLLView.findViewWithTag(36);
				final TextView miniTable10Txt = (TextView)containerLLView.findViewWithTag("tv_36");
				final LinearLayout miniTable11 = (LinearLayout)containerLLView.findViewWithTag(37);
				final TextView miniTable11Txt = (TextView)containerLLView.findViewWithTag("tv_37");
				final LinearLayout miniTable12 = (LinearLayout)containerLLView.findViewWithTag(38);
				final TextView miniTable12Txt = (TextView)containerLLView.findViewWithTag("tv_38");

				// Everything starts hidden with indexes 0 to 37 not mandatory, so a negative lead
				// passes the check with this page left blank.
				connectionTypeTxt.setVisibility(View.GONE);
				cbWireless.setVisibility(View.GONE);
				cbWireline.setVisibility(View.GONE);
				cbWirelessCB.setVisibility(View.GONE);
				cbWirelineCB.setVisibility(View.GONE);
				mFormWidgetList.get(0).setMandatory(false);
				wlProductILL.setVisibility(View.GONE);
				wlProductBB.setVisibility(View.GONE);
				wlProductSIPtrunk.setVisibility(View.GONE);
				wlProductMPLS.setVisibility(View.GONE);
				wlProductTollFree.setVisibility(View.GONE);
				wlProductTxt.setVisibility(View.GONE);
				wlILLCount.setVisibility(View.GONE);
				wlILLCountTxt.setVisibility(View.GONE);
				wlBBCount.setVisibility(View.GONE);
				wlBBCountTxt.setVisibility(View.GONE);
				wlSIPCount.setVisibility(View.GONE);
				wlSIPCountTxt.setVisibility(View.GONE);
				wlMPLSCount.setVisibility(View.GONE);
				wlMPLSCountTxt.setVisibility(View.GONE);
				wlTollCount.setVisibility(View.GONE);
				wlTollCountTxt.setVisibility(View.GONE);
				wlILLVal.setVisibility(View.GONE);
				wlILLValTxt.setVisibility(View.GONE);
				wlBBVal.setVisibility(View.GONE);
				wlBBValTxt.setVisibility(View.GONE);
				wlSIPVal.setVisibility(View.GONE);
				wlSIPValTxt.setVisibility(View.GONE);
				wlMPLSVal.setVisibility(View.GONE);
				wlMPLSValTxt.setVisibility(View.GONE);
				wlTollVal.setVisibility(View.GONE);
				wlTollValTxt.setVisibility(View.GONE);
				wlILLBwidth.setVisibility(View.GONE);
				wlILLBwidthTxt.setVisibility(View.GONE);
				wlBBBwidth.setVisibility(View.GONE);
				wlBBBwidthTxt.setVisibility(View.GONE);
				wlSIPBwidth.setVisibility(View.GONE);
				wlSIPBwidthTxt.setVisibility(View.GONE);
				wlMPLSBwidth.setVisibility(View.GONE);
				wlMPLSBwidthTxt.setVisibility(View.GONE);
				wlTollBwidth.setVisibility(View.GONE);
				wlTollBwidthTxt.setVisibility(View.GONE);
				mFormWidgetList.get(1).setMandatory(false);
				mFormWidgetList.get(2).setMandatory(false);
				mFormWidgetList.get(3).setMandatory(false);
				mFormWidgetList.get(4).setMandatory(false);
				mFormWidgetList.get(5).setMandatory(false);
				mFormWidgetList.get(6).setMandatory(false);
				mFormWidgetList.get(7).setMandatory(false);
				mFormWidgetList.get(8).setMandatory(false);
				mFormWidgetList.get(9).setMandatory(false);
				mFormWidgetList.get(10).setMandatory(false);
				mFormWidgetList.get(11).setMandatory(false);
				mFormWidgetList.get(12).setMandatory(false);
				mFormWidgetList.get(13).setMandatory(false);
				mFormWidgetList.get(14).setMandatory(false);
				mFormWidgetList.get(15).setMandatory(false);
				mFormWidgetList.get(16).setMandatory(false);
				wlsProductMNPCOCP.setVisibility(View.GONE);
				wlsProductNewSIMCOCP.setVisibility(View.GONE);
				wlsProductJioPhone.setVisibility(View.GONE);
				wlsProductJioFi.setVisibility(View.GONE);
				wlsProductTxt.setVisibility(View.GONE);
				wlsMNPCon.setVisibility(View.GONE);
				wlsMNPConTxt.setVisibility(View.GONE);
				wlNSCon.setVisibility(View.GONE);
				wlNSConTxt.setVisibility(View.GONE);
				wlJPCon.setVisibility(View.GONE);
				wlJPConTxt.setVisibility(View.GONE);
				wlJFCon.setVisibility(View.GONE);
				wlJFConTxt.setVisibility(View.GONE);
				wlMNPVal.setVisibility(View.GONE);
				wlMNPValTxt.setVisibility(View.GONE);
				wlNSVal.setVisibility(View.GONE);
				wlNSValTxt.setVisibility(View.GONE);
				wlJPVal.setVisibility(View.GONE);
				wlJPValTxt.setVisibility(View.GONE);
				wlJFVal.setVisibility(View.GONE);
				wlJFValTxt.setVisibility(View.GONE);
				mFormWidgetList.get(17).setMandatory(false);
				mFormWidgetList.get(18).setMandatory(false);
				mFormWidgetList.get(19).setMandatory(false);
				mFormWidgetList.get(20).setMandatory(false);
				mFormWidgetList.get(21).setMandatory(false);
				mFormWidgetList.get(22).setMandatory(false);
				mFormWidgetList.get(23).setMandatory(false);
				mFormWidgetList.get(24).setMandatory(false);
				mFormWidgetList.get(25).setMandatory(false);
				miniTable1.setVisibility(View.GONE);
				miniTable1Txt.setVisibility(View.GONE);
				miniTable2.setVisibility(View.GONE);
				miniTable2Txt.setVisibility(View.GONE);
				miniTable3.setVisibility(View.GONE);
				miniTable3Txt.setVisibility(View.GONE);
				miniTable4.setVisibility(View.GONE);
				miniTable4Txt.setVisibility(View.GONE);
				miniTable5.setVisibility(View.GONE);
				miniTable5Txt.setVisibility(View.GONE);
				miniTable6.setVisibility(View.GONE);
				miniTable6Txt.setVisibility(View.GONE);
				mFormWidgetList.get(26).setMandatory(false);
				mFormWidgetList.get(27).setMandatory(false);
				mFormWidgetList.get(28).setMandatory(false);
				mFormWidgetList.get(29).setMandatory(false);
				mFormWidgetList.get(30).setMandatory(false);
				mFormWidgetList.get(31).setMandatory(false);
				miniTable7.setVisibility(View.GONE);
				miniTable7Txt.setVisibility(View.GONE);
				miniTable8.setVisibility(View.GONE);
				miniTable8Txt.setVisibility(View.GONE);
				miniTable9.setVisibility(View.GONE);
				miniTable9Txt.setVisibility(View.GONE);
				miniTable10.setVisibility(View.GONE);
				miniTable10Txt.setVisibility(View.GONE);
				miniTable11.setVisibility(View.GONE);
				miniTable11Txt.setVisibility(View.GONE);
				miniTable12.setVisibility(View.GONE);
				miniTable12Txt.setVisibility(View.GONE);
				mFormWidgetList.get(32).setMandatory(false);
				mFormWidgetList.get(33).setMandatory(false);
				mFormWidgetList.get(34).setMandatory(false);
				mFormWidgetList.get(35).setMandatory(false);
				mFormWidgetList.get(36).setMandatory(false);
				mFormWidgetList.get(37).setMandatory(false);

				// A positive lead shows the connection type group and makes index 0 mandatory. No
				// other flag is raised on these pages; the other sections follow its boxes.
				if(isPositive){
					connectionTypeTxt.setVisibility(View.VISIBLE);
					cbWireless.setVisibility(View.VISIBLE);
					cbWireline.setVisibility(View.VISIBLE);
					cbWirelessCB.setVisibility(View.VISIBLE);
					cbWirelineCB.setVisibility(View.VISIBLE);
					mFormWidgetList.get(0).setMandatory(true);

					// For a saved state, a checked Wireline shows the product group, and each
					// product already checked shows its count, value and bandwidth fields.
					if(cbWireline.isChecked()){
						wlProductILL.setVisibility(View.VISIBLE);
						wlProductBB.setVisibility(View.VISIBLE);
						wlProductSIPtrunk.setVisibility(View.VISIBLE);
						wlProductMPLS.setVisibility(View.VISIBLE);
						wlProductTollFree.setVisibility(View.VISIBLE);
						wlProductTxt.setVisibility(View.VISIBLE);
						if(wlProductILL.isChecked()){
							wlILLCount.setVisibility(View.VISIBLE);
							wlILLCountTxt.setVisibility(View.VISIBLE);
							wlILLVal.setVisibility(View.VISIBLE);
							wlILLValTxt.setVisibility(View.VISIBLE);
							wlILLBwidth.setVisibility(View.VISIBLE);
							wlILLBwidthTxt.setVisibility(View.VISIBLE);
						}
						if(wlProductBB.isChecked()){
							wlBBCount.setVisibility(View.VISIBLE);
							wlBBCountTxt.setVisibility(View.VISIBLE);
							wlBBVal.setVisibility(View.VISIBLE);
							wlBBValTxt.setVisibility(View.VISIBLE);
							wlBBBwidth.setVisibility(View.VISIBLE);
							wlBBBwidthTxt.setVisibility(View.VISIBLE);
						}
						if(wlProductSIPtrunk.isChecked()){
							wlSIPCount.setVisibility(View.VISIBLE);
							wlSIPCountTxt.setVisibility(View.VISIBLE);
							wlSIPVal.setVisibility(View.VISIBLE);
							wlSIPValTxt.setVisibility(View.VISIBLE);
							wlSIPBwidth.setVisibility(View.VISIBLE);
							wlSIPBwidthTxt.setVisibility(View.VISIBLE);
						}
						if(wlProductMPLS.isChecked()){
							wlMPLSCount.setVisibility(View.VISIBLE);
							wlMPLSCountTxt.setVisibility(View.VISIBLE);
							wlMPLSVal.setVisibility(View.VISIBLE);
							wlMPLSValTxt.setVisibility(View.VISIBLE);
							wlMPLSBwidth.setVisibility(View.VISIBLE);
							wlMPLSBwidthTxt.setVisibility(View.VISIBLE);
						}
						if(wlProductTollFree.isChecked()){
							wlTollCount.setVisibility(View.VISIBLE);
							wlTollCountTxt.setVisibility(View.VISIBLE);
							wlTollVal.setVisibility(View.VISIBLE);
							wlTollValTxt.setVisibility(View.VISIBLE);
							wlTollBwidth.setVisibility(View.VISIBLE);
							wlTollBwidthTxt.setVisibility(View.VISIBLE);
						}
						// Product listeners are attached here only when Wireline was already
						// checked; the Wireline listener below attaches the same ones once it
						// becomes checked.
						wlProductILL.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlProductILL.isChecked()){
									wlILLCount.setVisibility(View.VISIBLE);
									wlILLCountTxt.setVisibility(View.VISIBLE);
									wlILLVal.setVisibility(View.VISIBLE);
									wlILLValTxt.setVisibility(View.VISIBLE);
									wlILLBwidth.setVisibility(View.VISIBLE);
									wlILLBwidthTxt.setVisibility(View.VISIBLE);
								}else{
									wlILLCount.setVisibility(View.GONE);
									wlILLCountTxt.setVisibility(View.GONE);
									wlILLVal.setVisibility(View.GONE);
									wlILLValTxt.setVisibility(View.GONE);
									wlILLBwidth.setVisibility(View.GONE);
									wlILLBwidthTxt.setVisibility(View.GONE);
								}
							}
						});
						wlProductBB.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlProductBB.isChecked()){
									wlBBCount.setVisibility(View.VISIBLE);
									wlBBCountTxt.setVisibility(View.VISIBLE);
									wlBBVal.setVisibility(View.VISIBLE);
									wlBBValTxt.setVisibility(View.VISIBLE);
									wlBBBwidth.setVisibility(View.VISIBLE);
									wlBBBwidthTxt.setVisibility(View.VISIBLE);
								}else{
									wlBBCount.setVisibility(View.GONE);
									wlBBCountTxt.setVisibility(View.GONE);
									wlBBVal.setVisibility(View.GONE);
									wlBBValTxt.setVisibility(View.GONE);
									wlBBBwidth.setVisibility(View.GONE);
									wlBBBwidthTxt.setVisibility(View.GONE);
								}
							}
						});
						wlProductSIPtrunk.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlProductSIPtrunk.isChecked()){
									wlSIPCount.setVisibility(View.VISIBLE);
									wlSIPCountTxt.setVisibility(View.VISIBLE);
									wlSIPVal.setVisibility(View.VISIBLE);
									wlSIPValTxt.setVisibility(View.VISIBLE);
									wlSIPBwidth.setVisibility(View.VISIBLE);
									wlSIPBwidthTxt.setVisibility(View.VISIBLE);
								}else{
									wlSIPCount.setVisibility(View.GONE);
									wlSIPCountTxt.setVisibility(View.GONE);
									wlSIPVal.setVisibility(View.GONE);
									wlSIPValTxt.setVisibility(View.GONE);
									wlSIPBwidth.setVisibility(View.GONE);
									wlSIPBwidthTxt.setVisibility(View.GONE);
								}
							}
						});
						wlProductMPLS.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlProductMPLS.isChecked()){
									wlMPLSCount.setVisibility(View.VISIBLE);
									wlMPLSCountTxt.setVisibility(View.VISIBLE);
									wlMPLSVal.setVisibility(View.VISIBLE);
									wlMPLSValTxt.setVisibility(View.VISIBLE);
									wlMPLSBwidth.setVisibility(View.VISIBLE);
									wlMPLSBwidthTxt.setVisibility(View.VISIBLE);
								}else{
									wlMPLSCount.setVisibility(View.GONE);
									wlMPLSCountTxt.setVisibility(View.GONE);
									wlMPLSVal.setVisibility(View.GONE);
									wlMPLSValTxt.setVisibility(View.GONE);
									wlMPLSBwidth.setVisibility(View.GONE);
									wlMPLSBwidthTxt.setVisibility(View.GONE);
								}
							}
						});
						wlProductTollFree.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlProductTollFree.isChecked()){
									wlTollCount.setVisibility(View.VISIBLE);
									wlTollCountTxt.setVisibility(View.VISIBLE);
									wlTollVal.setVisibility(View.VISIBLE);
									wlTollValTxt.setVisibility(View.VISIBLE);
									wlTollBwidth.setVisibility(View.VISIBLE);
									wlTollBwidthTxt.setVisibility(View.VISIBLE);
								}else{
									wlTollCount.setVisibility(View.GONE);
									wlTollCountTxt.setVisibility(View.GONE);
									wlTollVal.setVisibility(View.GONE);
									wlTollValTxt.setVisibility(View.GONE);
									wlTollBwidth.setVisibility(View.GONE);
									wlTollBwidthTxt.setVisibility(View.GONE);
								}
							}
						});
					}

					// Same pattern for Wireless: a checked box shows its four products, each with
					// a connection and value field when checked.
					if(cbWireless.isChecked()){
						wlsProductMNPCOCP.setVisibility(View.VISIBLE);
						wlsProductNewSIMCOCP.setVisibility(View.VISIBLE);
						wlsProductJioPhone.setVisibility(View.VISIBLE);
						wlsProductJioFi.setVisibility(View.VISIBLE);
						wlsProductTxt.setVisibility(View.VISIBLE);
						if(wlsProductMNPCOCP.isChecked()){
							wlsMNPCon.setVisibility(View.VISIBLE);
							wlsMNPConTxt.setVisibility(View.VISIBLE);
							wlMNPVal.setVisibility(View.VISIBLE);
							wlMNPValTxt.setVisibility(View.VISIBLE);
						}
						if(wlsProductNewSIMCOCP.isChecked()){
							wlNSCon.setVisibility(View.VISIBLE);
							wlNSConTxt.setVisibility(View.VISIBLE);
							wlNSVal.setVisibility(View.VISIBLE);
							wlNSValTxt.setVisibility(View.VISIBLE);
						}
						if(wlsProductJioPhone.isChecked()){
							wlJPCon.setVisibility(View.VISIBLE);
							wlJPConTxt.setVisibility(View.VISIBLE);
							wlJPVal.setVisibility(View.VISIBLE);
							wlJPValTxt.setVisibility(View.VISIBLE);
						}
						if(wlsProductJioFi.isChecked()){
							wlJFCon.setVisibility(View.VISIBLE);
							wlJFConTxt.setVisibility(View.VISIBLE);
							wlJFVal.setVisibility(View.VISIBLE);
							wlJFValTxt.setVisibility(View.VISIBLE);
						}
						wlsProductMNPCOCP.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlsProductMNPCOCP.isChecked()){
									wlsMNPCon.setVisibility(View.VISIBLE);
									wlsMNPConTxt.setVisibility(View.VISIBLE);
									wlMNPVal.setVisibility(View.VISIBLE);
									wlMNPValTxt.setVisibility(View.VISIBLE);
								}else{
									wlsMNPCon.setVisibility(View.GONE);
									wlsMNPConTxt.setVisibility(View.GONE);
									wlMNPVal.setVisibility(View.GONE);
									wlMNPValTxt.setVisibility(View.GONE);
								}
							}
						});
						wlsProductNewSIMCOCP.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlsProductNewSIMCOCP.isChecked()){
									wlNSCon.setVisibility(View.VISIBLE);
									wlNSConTxt.setVisibility(View.VISIBLE);
									wlNSVal.setVisibility(View.VISIBLE);
									wlNSValTxt.setVisibility(View.VISIBLE);
								}else{
									wlNSCon.setVisibility(View.GONE);
									wlNSConTxt.setVisibility(View.GONE);
									wlNSVal.setVisibility(View.GONE);
									wlNSValTxt.setVisibility(View.GONE);
								}
							}
						});
						wlsProductJioPhone.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlsProductJioPhone.isChecked()){
									wlJPCon.setVisibility(View.VISIBLE);
									wlJPConTxt.setVisibility(View.VISIBLE);
									wlJPVal.setVisibility(View.VISIBLE);
									wlJPValTxt.setVisibility(View.VISIBLE);
								}else{
									wlJPCon.setVisibility(View.GONE);
									wlJPConTxt.setVisibility(View.GONE);
									wlJPVal.setVisibility(View.GONE);
									wlJPValTxt.setVisibility(View.GONE);
								}
							}
						});
						wlsProductJioFi.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlsProductJioFi.isChecked()){
									wlJFCon.setVisibility(View.VISIBLE);
									wlJFConTxt.setVisibility(View.VISIBLE);
									wlJFVal.setVisibility(View.VISIBLE);
									wlJFValTxt.setVisibility(View.VISIBLE);
								}else{
									wlJFCon.setVisibility(View.GONE);
									wlJFConTxt.setVisibility(View.GONE);
									wlJFVal.setVisibility(View.GONE);
									wlJFValTxt.setVisibility(View.GONE);
								}
							}
						});
					}

					// 'Wireless Current Business' shows the tables tagged 27 to 32, and 'Wireline
					// Current Business' those tagged 33 to 38.
					if(cbWirelessCB.isChecked()){
						miniTable1.setVisibility(View.VISIBLE);
						miniTable1Txt.setVisibility(View.VISIBLE);
						miniTable2.setVisibility(View.VISIBLE);
						miniTable2Txt.setVisibility(View.VISIBLE);
						miniTable3.setVisibility(View.VISIBLE);
						miniTable3Txt.setVisibility(View.VISIBLE);
						miniTable4.setVisibility(View.VISIBLE);
						miniTable4Txt.setVisibility(View.VISIBLE);
						miniTable5.setVisibility(View.VISIBLE);
						miniTable5Txt.setVisibility(View.VISIBLE);
						miniTable6.setVisibility(View.VISIBLE);
						miniTable6Txt.setVisibility(View.VISIBLE);
					}

					if(cbWirelineCB.isChecked()){
						miniTable7.setVisibility(View.VISIBLE);
						miniTable7Txt.setVisibility(View.VISIBLE);
						miniTable8.setVisibility(View.VISIBLE);
						miniTable8Txt.setVisibility(View.VISIBLE);
						miniTable9.setVisibility(View.VISIBLE);
						miniTable9Txt.setVisibility(View.VISIBLE);
						miniTable10.setVisibility(View.VISIBLE);
						miniTable10Txt.setVisibility(View.VISIBLE);
						miniTable11.setVisibility(View.VISIBLE);
						miniTable11Txt.setVisibility(View.VISIBLE);
						miniTable12.setVisibility(View.VISIBLE);
						miniTable12Txt.setVisibility(View.VISIBLE);
					}

					// Unchecking Wireline hides the product group and all fifteen detail inputs
					// but leaves the product boxes checked, so checking it again brings back the
					// details those boxes had.
					cbWireline.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(cbWireline.isChecked()){
								wlProductILL.setVisibility(View.VISIBLE);
								wlProductBB.setVisibility(View.VISIBLE);
								wlProductSIPtrunk.setVisibility(View.VISIBLE);
								wlProductMPLS.setVisibility(View.VISIBLE);
								wlProductTollFree.setVisibility(View.VISIBLE);
								wlProductTxt.setVisibility(View.VISIBLE);
								if(wlProductILL.isChecked()){
									wlILLCount.setVisibility(View.VISIBLE);
									wlILLCountTxt.setVisibility(View.VISIBLE);
									wlILLVal.setVisibility(View.VISIBLE);
									wlILLValTxt.setVisibility(View.VISIBLE);
									wlILLBwidth.setVisibility(View.VISIBLE);
									wlILLBwidthTxt.setVisibility(View.VISIBLE);
								}
								if(wlProductBB.isChecked()){
									wlBBCount.setVisibility(View.VISIBLE);
									wlBBCountTxt.setVisibility(View.VISIBLE);
									wlBBVal.setVisibility(View.VISIBLE);
									wlBBValTxt.setVisibility(View.VISIBLE);
									wlBBBwidth.setVisibility(View.VISIBLE);
									wlBBBwidthTxt.setVisibility(View.VISIBLE);
								}
								if(wlProductSIPtrunk.isChecked()){
									wlSIPCount.setVisibility(View.VISIBLE);
									wlSIPCountTxt.setVisibility(View.VISIBLE);
									wlSIPVal.setVisibility(View.VISIBLE);
									wlSIPValTxt.setVisibility(View.VISIBLE);
									wlSIPBwidth.setVisibility(View.VISIBLE);
									wlSIPBwidthTxt.setVisibility(View.VISIBLE);
								}
								if(wlProductMPLS.isChecked()){
									wlMPLSCount.setVisibility(View.VISIBLE);
									wlMPLSCountTxt.setVisibility(View.VISIBLE);
									wlMPLSVal.setVisibility(View.VISIBLE);
									wlMPLSValTxt.setVisibility(View.VISIBLE);
									wlMPLSBwidth.setVisibility(View.VISIBLE);
									wlMPLSBwidthTxt.setVisibility(View.VISIBLE);
								}
								if(wlProductTollFree.isChecked()){
									wlTollCount.setVisibility(View.VISIBLE);
									wlTollCountTxt.setVisibility(View.VISIBLE);
									wlTollVal.setVisibility(View.VISIBLE);
									wlTollValTxt.setVisibility(View.VISIBLE);
									wlTollBwidth.setVisibility(View.VISIBLE);
									wlTollBwidthTxt.setVisibility(View.VISIBLE);
								}
								wlProductILL.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlProductILL.isChecked()){
											wlILLCount.setVisibility(View.VISIBLE);
											wlILLCountTxt.setVisibility(View.VISIBLE);
											wlILLVal.setVisibility(View.VISIBLE);
											wlILLValTxt.setVisibility(View.VISIBLE);
											wlILLBwidth.setVisibility(View.VISIBLE);
											wlILLBwidthTxt.setVisibility(View.VISIBLE);
										}else{
											wlILLCount.setVisibility(View.GONE);
											wlILLCountTxt.setVisibility(View.GONE);
											wlILLVal.setVisibility(View.GONE);
											wlILLValTxt.setVisibility(View.GONE);
											wlILLBwidth.setVisibility(View.GONE);
											wlILLBwidthTxt.setVisibility(View.GONE);
										}
									}
								});
								wlProductBB.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlProductBB.isChecked()){
											wlBBCount.setVisibility(View.VISIBLE);
											wlBBCountTxt.setVisibility(View.VISIBLE);
											wlBBVal.setVisibility(View.VISIBLE);
											wlBBValTxt.setVisibility(View.VISIBLE);
											wlBBBwidth.setVisibility(View.VISIBLE);
											wlBBBwidthTxt.setVisibility(View.VISIBLE);
										}else{
											wlBBCount.setVisibility(View.GONE);
											wlBBCountTxt.setVisibility(View.GONE);
											wlBBVal.setVisibility(View.GONE);
											wlBBValTxt.setVisibility(View.GONE);
											wlBBBwidth.setVisibility(View.GONE);
											wlBBBwidthTxt.setVisibility(View.GONE);
										}
									}
								});
								wlProductSIPtrunk.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlProductSIPtrunk.isChecked()){
											wlSIPCount.setVisibility(View.VISIBLE);
											wlSIPCountTxt.setVisibility(View.VISIBLE);
											wlSIPVal.setVisibility(View.VISIBLE);
											wlSIPValTxt.setVisibility(View.VISIBLE);
											wlSIPBwidth.setVisibility(View.VISIBLE);
											wlSIPBwidthTxt.setVisibility(View.VISIBLE);
										}else{
											wlSIPCount.setVisibility(View.GONE);
											wlSIPCountTxt.setVisibility(View.GONE);
											wlSIPVal.setVisibility(View.GONE);
											wlSIPValTxt.setVisibility(View.GONE);
											wlSIPBwidth.setVisibility(View.GONE);
											wlSIPBwidthTxt.setVisibility(View.GONE);
										}
									}
								});
								wlProductMPLS.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlProductMPLS.isChecked()){
											wlMPLSCount.setVisibility(View.VISIBLE);
											wlMPLSCountTxt.setVisibility(View.VISIBLE);
											wlMPLSVal.setVisibility(View.VISIBLE);
											wlMPLSValTxt.setVisibility(View.VISIBLE);
											wlMPLSBwidth.setVisibility(View.VISIBLE);
											wlMPLSBwidthTxt.setVisibility(View.VISIBLE);
										}else{
											wlMPLSCount.setVisibility(View.GONE);
											wlMPLSCountTxt.setVisibility(View.GONE);
											wlMPLSVal.setVisibility(View.GONE);
											wlMPLSValTxt.setVisibility(View.GONE);
											wlMPLSBwidth.setVisibility(View.GONE);
											wlMPLSBwidthTxt.setVisibility(View.GONE);
										}
									}
								});
								wlProductTollFree.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlProductTollFree.isChecked()){
											wlTollCount.setVisibility(View.VISIBLE);
											wlTollCountTxt.setVisibility(View.VISIBLE);
											wlTollVal.setVisibility(View.VISIBLE);
											wlTollValTxt.setVisibility(View.VISIBLE);
											wlTollBwidth.setVisibility(View.VISIBLE);
											wlTollBwidthTxt.setVisibility(View.VISIBLE);
										}else{
											wlTollCount.setVisibility(View.GONE);
											wlTollCountTxt.setVisibility(View.GONE);
											wlTollVal.setVisibility(View.GONE);
											wlTollValTxt.setVisibility(View.GONE);
											wlTollBwidth.setVisibility(View.GONE);
											wlTollBwidthTxt.setVisibility(View.GONE);
										}
									}
								});
							}else{
								wlProductILL.setVisibility(View.GONE);
								wlProductBB.setVisibility(View.GONE);
								wlProductSIPtrunk.setVisibility(View.GONE);
								wlProductMPLS.setVisibility(View.GONE);
								wlProductTollFree.setVisibility(View.GONE);
								wlProductTxt.setVisibility(View.GONE);
								wlILLCount.setVisibility(View.GONE);
								wlILLCountTxt.setVisibility(View.GONE);
								wlBBCount.setVisibility(View.GONE);
								wlBBCountTxt.setVisibility(View.GONE);
								wlSIPCount.setVisibility(View.GONE);
								wlSIPCountTxt.setVisibility(View.GONE);
								wlMPLSCount.setVisibility(View.GONE);
								wlMPLSCountTxt.setVisibility(View.GONE);
								wlTollCount.setVisibility(View.GONE);
								wlTollCountTxt.setVisibility(View.GONE);
								wlILLVal.setVisibility(View.GONE);
								wlILLValTxt.setVisibility(View.GONE);
								wlBBVal.setVisibility(View.GONE);
								wlBBValTxt.setVisibility(View.GONE);
								wlSIPVal.setVisibility(View.GONE);
								wlSIPValTxt.setVisibility(View.GONE);
								wlMPLSVal.setVisibility(View.GONE);
								wlMPLSValTxt.setVisibility(View.GONE);
								wlTollVal.setVisibility(View.GONE);
								wlTollValTxt.setVisibility(View.GONE);
								wlILLBwidth.setVisibility(View.GONE);
								wlILLBwidthTxt.setVisibility(View.GONE);
								wlBBBwidth.setVisibility(View.GONE);
								wlBBBwidthTxt.setVisibility(View.GONE);
								wlSIPBwidth.setVisibility(View.GONE);
								wlSIPBwidthTxt.setVisibility(View.GONE);
								wlMPLSBwidth.setVisibility(View.GONE);
								wlMPLSBwidthTxt.setVisibility(View.GONE);
								wlTollBwidth.setVisibility(View.GONE);
								wlTollBwidthTxt.setVisibility(View.GONE);
							}
						}
					});

					// Unchecking Wireless hides its four products and eight inputs in the same
					// way, keeping the boxes' checked state.
					cbWireless.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(cbWireless.isChecked()){
								wlsProductMNPCOCP.setVisibility(View.VISIBLE);
								wlsProductNewSIMCOCP.setVisibility(View.VISIBLE);
								wlsProductJioPhone.setVisibility(View.VISIBLE);
								wlsProductJioFi.setVisibility(View.VISIBLE);
								wlsProductTxt.setVisibility(View.VISIBLE);
								if(wlsProductMNPCOCP.isChecked()){
									wlsMNPCon.setVisibility(View.VISIBLE);
									wlsMNPConTxt.setVisibility(View.VISIBLE);
									wlMNPVal.setVisibility(View.VISIBLE);
									wlMNPValTxt.setVisibility(View.VISIBLE);
								}
								if(wlsProductNewSIMCOCP.isChecked()){
									wlNSCon.setVisibility(View.VISIBLE);
									wlNSConTxt.setVisibility(View.VISIBLE);
									wlNSVal.setVisibility(View.VISIBLE);
									wlNSValTxt.setVisibility(View.VISIBLE);
								}
								if(wlsProductJioPhone.isChecked()){
									wlJPCon.setVisibility(View.VISIBLE);
									wlJPConTxt.setVisibility(View.VISIBLE);
									wlJPVal.setVisibility(View.VISIBLE);
									wlJPValTxt.setVisibility(View.VISIBLE);
								}
								if(wlsProductJioFi.isChecked()){
									wlJFCon.setVisibility(View.VISIBLE);
									wlJFConTxt.setVisibility(View.VISIBLE);
									wlJFVal.setVisibility(View.VISIBLE);
									wlJFValTxt.setVisibility(View.VISIBLE);
								}
								wlsProductMNPCOCP.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlsProductMNPCOCP.isChecked()){
											wlsMNPCon.setVisibility(View.VISIBLE);
											wlsMNPConTxt.setVisibility(View.VISIBLE);
											wlMNPVal.setVisibility(View.VISIBLE);
											wlMNPValTxt.setVisibility(View.VISIBLE);
										}else{
											wlsMNPCon.setVisibility(View.GONE);
											wlsMNPConTxt.setVisibility(View.GONE);
											wlMNPVal.setVisibility(View.GONE);
											wlMNPValTxt.setVisibility(View.GONE);
										}
									}
								});
								wlsProductNewSIMCOCP.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlsProductNewSIMCOCP.isChecked()){
											wlNSCon.setVisibility(View.VISIBLE);
											wlNSConTxt.setVisibility(View.VISIBLE);
											wlNSVal.setVisibility(View.VISIBLE);
											wlNSValTxt.setVisibility(View.VISIBLE);
										}else{
											wlNSCon.setVisibility(View.GONE);
											wlNSConTxt.setVisibility(View.GONE);
											wlNSVal.setVisibility(View.GONE);
											wlNSValTxt.setVisibility(View.GONE);
										}
									}
								});
								wlsProductJioPhone.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlsProductJioPhone.isChecked()){
											wlJPCon.setVisibility(View.VISIBLE);
											wlJPConTxt.setVisibility(View.VISIBLE);
											wlJPVal.setVisibility(View.VISIBLE);
											wlJPValTxt.setVisibility(View.VISIBLE);
										}else{
											wlJPCon.setVisibility(View.GONE);
											wlJPConTxt.setVisibility(View.GONE);
											wlJPVal.setVisibility(View.GONE);
											wlJPValTxt.setVisibility(View.GONE);
										}
									}
								});
								wlsProductJioFi.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlsProductJioFi.isChecked()){
											wlJFCon.setVisibility(View.VISIBLE);
											wlJFConTxt.setVisibility(View.VISIBLE);
											wlJFVal.setVisibility(View.VISIBLE);
											wlJFValTxt.setVisibility(View.VISIBLE);
										}else{
											wlJFCon.setVisibility(View.GONE);
											wlJFConTxt.setVisibility(View.GONE);
											wlJFVal.setVisibility(View.GONE);
											wlJFValTxt.setVisibility(View.GONE);
										}
									}
								});
							}else{
								wlsProductMNPCOCP.setVisibility(View.GONE);
								wlsProductNewSIMCOCP.setVisibility(View.GONE);
								wlsProductJioPhone.setVisibility(View.GONE);
								wlsProductJioFi.setVisibility(View.GONE);
								wlsProductTxt.setVisibility(View.GONE);
								wlsMNPCon.setVisibility(View.GONE);
								wlsMNPConTxt.setVisibility(View.GONE);
								wlNSCon.setVisibility(View.GONE);
								wlNSConTxt.setVisibility(View.GONE);
								wlJPCon.setVisibility(View.GONE);
								wlJPConTxt.setVisibility(View.GONE);
								wlJFCon.setVisibility(View.GONE);
								wlJFConTxt.setVisibility(View.GONE);
								wlMNPVal.setVisibility(View.GONE);
								wlMNPValTxt.setVisibility(View.GONE);
								wlNSVal.setVisibility(View.GONE);
								wlNSValTxt.setVisibility(View.GONE);
								wlJPVal.setVisibility(View.GONE);
								wlJPValTxt.setVisibility(View.GONE);
								wlJFVal.setVisibility(View.GONE);
								wlJFValTxt.setVisibility(View.GONE);
							}
						}
					});

					// The two table groups toggle as blocks of six; their mandatory flags stay
					// false either way.
					cbWirelessCB.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(cbWirelessCB.isChecked()){
								miniTable1.setVisibility(View.VISIBLE);
								miniTable1Txt.setVisibility(View.VISIBLE);
								miniTable2.setVisibility(View.VISIBLE);
								miniTable2Txt.setVisibility(View.VISIBLE);
								miniTable3.setVisibility(View.VISIBLE);
								miniTable3Txt.setVisibility(View.VISIBLE);
								miniTable4.setVisibility(View.VISIBLE);
								miniTable4Txt.setVisibility(View.VISIBLE);
								miniTable5.setVisibility(View.VISIBLE);
								miniTable5Txt.setVisibility(View.VISIBLE);
								miniTable6.setVisibility(View.VISIBLE);
								miniTable6Txt.setVisibility(View.VISIBLE);
							}else{
								miniTable1.setVisibility(View.GONE);
								miniTable1Txt.setVisibility(View.GONE);
								miniTable2.setVisibility(View.GONE);
								miniTable2Txt.setVisibility(View.GONE);
								miniTable3.setVisibility(View.GONE);
								miniTable3Txt.setVisibility(View.GONE);
								miniTable4.setVisibility(View.GONE);
								miniTable4Txt.setVisibility(View.GONE);
								miniTable5.setVisibility(View.GONE);
								miniTable5Txt.setVisibility(View.GONE);
								miniTable6.setVisibility(View.GONE);
								miniTable6Txt.setVisibility(View.GONE);
							}
						}
					});

					cbWirelineCB.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(cbWirelineCB.isChecked()){
								miniTable7.setVisibility(View.VISIBLE);
								miniTable7Txt.setVisibility(View.VISIBLE);
								miniTable8.setVisibility(View.VISIBLE);
								miniTable8Txt.setVisibility(View.VISIBLE);
								miniTable9.setVisibility(View.VISIBLE);
								miniTable9Txt.setVisibility(View.VISIBLE);
								miniTable10.setVisibility(View.VISIBLE);
								miniTable10Txt.setVisibility(View.VISIBLE);
								miniTable11.setVisibility(View.VISIBLE);
								miniTable11Txt.setVisibility(View.VISIBLE);
								miniTable12.setVisibility(View.VISIBLE);
								miniTable12Txt.setVisibility(View.VISIBLE);
							}else{
								miniTable7.setVisibility(View.GONE);
								miniTable7Txt.setVisibility(View.GONE);
								miniTable8.setVisibility(View.GONE);
								miniTable8Txt.setVisibility(View.GONE);
								miniTable9.setVisibility(View.GONE);
								miniTable9Txt.setVisibility(View.GONE);
								miniTable10.setVisibility(View.GONE);
								miniTable10Txt.setVisibility(View.GONE);
								miniTable11.setVisibility(View.GONE);
								miniTable11Txt.setVisibility(View.GONE);
								miniTable12.setVisibility(View.GONE);
								miniTable12Txt.setVisibility(View.GONE);
							}
						}
					});
				}else{
					// A negative lead skips the product details and only asks for submission
					TextView submitHintTxt = new TextView(this);
					// Margins come from 40 dp left and 300 dp top through DeviceInfo.dp2px, so the
					// hint sits at the same place on screens of any density.
					ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
					params.setMargins(DeviceInfo.dp2px(this, 40.0F), DeviceInfo.dp2px(this, 300.0F), 0, 0);
					submitHintTxt.setLayoutParams(params);
					submitHintTxt.setText("Kindly press the submit button to continue");
					submitHintTxt.setGravity(Gravity.CENTER_HORIZONTAL);
					submitHintTxt.setTextColor(Color.BLACK);
					submitHintTxt.setBackgroundColor(Color.WHITE);
					submitHintTxt.setTextSize(15.0F);
					submitHintTxt.setTypeface(AppUtil.getOpenSansBoldTypeface(this), Typeface.BOLD);
					submitHintTxt.setPadding(5, 0, 0, 0);
					// The hint is added after the generated widgets, whose conditional fields were
					// hidden above.
					containerLLView.addView(submitHintTxt);
				}
			}
			// The container is added again on every build; removeAllViews first is needed because
			// a ScrollView takes one child and a view that still has a parent cannot be added.
			scrollView.removeAllViews();
			scrollView.addView(containerLLView);

		}else {
			// With no template, the scroll view is left as it was, holding the container emptied
			// at the start.
			formUtil.showToastMessage(getString(R.string.template_not_available),false);
		}
	}

	/**
	 * Error dialog naming an incomplete page. Its button moves to that page, tells the controller
	 * and rebuilds, which also replaces the joined widget list with that page's template.
	 */
	private void showIncompleteFormErrorMessage(String message, final int incompleteFormNumber){
		AppUtil.errorDialog(JioPOBLeadFormActivity.this, mResources.getString(R.string.alert_title), message, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(view.getTag()!=null && view.getTag() instanceof Dialog){
					((Dialog)view.getTag()).dismiss();
					// The jump happens only when the clicked view's tag is the Dialog; otherwise
					// the dialog stays and the page does not change.
					formIndex = incompleteFormNumber;
					formUtil.changeFormData(formIndex);
					showForm();
				}
			}
		}, null, true);
	}

    /**
     * Receives engine replies as a request code and an ApiPacket. A null packet hides the progress
     * dialog with a no-data toast. Each reply first goes to the slow-network and version checks.
     * An exception anywhere in the switch hides the progress dialog and is printed.
     */
    @Override
    public void handleEvent(int i, Object obj) {
        super.handleEvent(i, obj);
        try {
            if (obj == null) {
                dismissProgressDialogue();
                CustomToast.showToast(JioPOBLeadFormActivity.this, getString(R.string.no_data_found));
                return;
            }
            // The packet's requestTime feeds the slow-network notice before the code is examined.
            showNetworkSlowMessage(((ApiPacket) obj).requestTime);
            checkAppUpdatedVersion(this, (ApiPacket) obj);
            switch (i) {
                case 143: // report image upload
                    dismissProgressDialogue();
                    ApiPacket pkt = (ApiPacket) obj;
                    // Only respcode 100 is handled further; other codes end here with the progress
                    // dialog already hidden.
                    if (pkt.respcode == 100) {
                        ApiResponse resp = (StringResultResponse) pkt.respBean;
                        // 5001 deletes the local image record for the report id, returns RESULT_OK
                        // with a refresh flag and goes back. 5022 and 5023 show a session dialog
                        // whose button logs out. Other statuses show the server message.
                        if (resp.getStatus() == 5001) {
                            ImageUploadRequest imageRequestTemp = (ImageUploadRequest) ((ApiPacket) obj).reqBean;
                            int reportId = imageRequestTemp.getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(Activity.RESULT_OK, intent);
                            formUtil.backButtonClick();
                        } else if (resp.getStatus() == 5023 || resp.getStatus() == 5022) {
                            AppUtil.errorDialog(JioPOBLeadFormActivity.this,
                                    mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog d = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(JioPOBLeadFormActivity.this, false);
                                                d.dismiss();
                                            }
                                        }
                                    }, null, true);
                        } else {
                            CustomToast.showToast(JioPOBLeadFormActivity.this, resp.getMessage());
                        }
                    }
                    break;
                // 5050 asks for confirmation with the last location and employee id before
                // repeating the planned check-out from the controller's stored data. Any other
                // reply clears this type's form data and returns the packet to the caller.
                case 9: // planned beat check-out
                    dismissProgressDialogue();
                    ApiPacket validityPkt = (ApiPacket) obj;
                    ReminderValidityResponse validityResp = (ReminderValidityResponse) validityPkt.respBean;
                    if (validityResp != null && validityResp.getStatus() == 5050) {
                        Dialog dialogView = new Dialog(this);
                        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogView.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialogView.getWindow().setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                        dialogView.setContentView(R.layout.dialog_sndchck);
                        dialogView.setCanceledOnTouchOutside(false);
                        dialogView.setCancelable(true);
                        String msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \nby "
                                + SPref.getString("EMPLOYEE_ID")
                                + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                        TextView txtView = (TextView) dialogView.findViewById(R.id.msg);
                        txtView.setText(msg);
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
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle data = new Bundle();
                        ApiPacket apiPacket = (ApiPacket) obj;
                        ReminderValidityResponse validityResponse = (ReminderValidityResponse) apiPacket.respBean;
                        // The reminder visit count in SPref goes up by one only when the reply
                        // marks the visit valid for reminder.
                        if (validityResponse != null && validityResponse.getResult() != null && validityResponse.getResult().getIsValidForReminder() == 1) {
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                        }
                        data.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", apiPacket);
                        intent.putExtras(data);
                        setResult(Activity.RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                    break;
                // A result with both coordinates 0.0 counts as not found, the same as a missing
                // result.
                case 22: // unified location lookup
                    dismissProgressDialogue();
                    ApiPacket packet = (ApiPacket) obj;
                    if (packet.respcode == 100) {
                        LocationStatusResponse resp = (LocationStatusResponse) packet.respBean;
                        if (resp != null && resp.getResult() != null && resp.getResult().getLocation() != null) {
                            GeoLocation geoLocation = resp.getResult().getLocation();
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
                        // Codes other than 100 are passed to the base checkResponse with an empty
                        // message.
                        checkResponse(packet.respcode, "", false);
                    }
                    break;
                // Before the reply is read, the list is reset to this page's cached widgets,
                // undoing the join made during submit whatever the outcome.
                case 142: // self report check-out
                    ApiPacket inPacket = (ApiPacket) obj;
                    if (feedbackFormType == "JIOPRIME_DETAILS") {
                        FormTemplateResponse.FormTemplate mTemplateBeanTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(mTemplateBeanTemp.getWidgets());
                    } else if (feedbackFormType == "JIOPOI_DETAILS") {
                        FormTemplateResponse.FormTemplate mTemplateBeanTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(mTemplateBeanTemp.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate mTemplateBeanTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(mTemplateBeanTemp.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate mTemplateBeanTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(mTemplateBeanTemp.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate mTemplateBeanTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(mTemplateBeanTemp.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate mTemplateBeanTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(mTemplateBeanTemp.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate mTemplateBeanTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(mTemplateBeanTemp.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate mTemplateBeanTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(mTemplateBeanTemp.getWidgets());
                    } else if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate mTemplateBeanTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(mTemplateBeanTemp.getWidgets());
                    } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate mTemplateBeanTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(mTemplateBeanTemp.getWidgets());
                    }
                    mTemplateBean.setWidgets(mFormWidgetList);
                    if (inPacket.respcode == 100) {
                        ReminderResponse resp = (ReminderResponse) inPacket.respBean;
                        // 5001 raises the self counter for this form type, marks the image row
                        // complete, clears the stored business details and, when a check-in image
                        // exists, queues its upload as request 143 with the file as Base64.
                        if (resp.getStatus() == 5001) {
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int reportId = resp.getResult().getReportId();
                            if (resp.getResult().getIsValidForReminder() == 1) {
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            }
                            String imagePath = null;
                            ImageUploadRequest imageRequest = new ImageUploadRequest();
                            imageRequest.setReportId(reportId);
                            // Each type uses its own image-table number and business id: poB's
                            // partner id for most types, placeX's place id for PLACE, and an empty
                            // id for LOCATION.
                            if (feedbackFormType == "JIOPOI_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imagePath = selfReportInImageBean.getImagePath();
                                    imageRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }

                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imagePath = selfReportInImageBean.getImagePath();
                                    imageRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, "", 8);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imagePath = selfReportInImageBean.getImagePath();
                                    imageRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }

                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imagePath = selfReportInImageBean.getImagePath();
                                    imageRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imagePath = selfReportInImageBean.getImagePath();
                                    imageRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }
                            }
                            else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 13);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imagePath = selfReportInImageBean.getImagePath();
                                    imageRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }
                            }
                            else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 16);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imagePath = selfReportInImageBean.getImagePath();
                                    imageRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }
                            }
                            else if (feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imagePath = selfReportInImageBean.getImagePath();
                                    imageRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }
                            }
                            else if (feedbackFormType == "LEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imagePath = selfReportInImageBean.getImagePath();
                                    imageRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }
                            }
                            else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imagePath = selfReportInImageBean.getImagePath();
                                    imageRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageRequest.setImageType(selfReportInImageBean.getImageType());
                                    imageRequest.setImageStream(AppUtil.createBase64FromFile(selfReportInImageBean.getImagePath()));
                                }
                            }
                            // With an image, the upload reply under code 143 finishes the screen
                            // later; without one, the screen returns RESULT_OK at once.
                            if (!TextUtils.isEmpty(imagePath)) {
                                //upload image and move to prev activity
                                int resp1 = baseEngObj.addEngineRequest(143, imageRequest);
                                // The progress dialog is hidden here only when the engine returns
                                // something other than 101; otherwise it stays up until the upload
                                // reply.
                                if (resp1 != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(JioPOBLeadFormActivity.this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);
                            } else {
                                //move to prev activity
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(Activity.RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }
                        } else if (resp.getStatus() == 5050) {
                            // 5050 shows the same boundary dialog as the planned case, but yes
                            // repeats the self check-out with stored data.
                            Dialog dialogView = new Dialog(this);
                            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogView.getWindow().setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialogView.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                            dialogView.setContentView(R.layout.dialog_sndchck);
                            dialogView.setCanceledOnTouchOutside(false);
                            dialogView.setCancelable(true);
                            String msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \nby "
                                    + SPref.getString("EMPLOYEE_ID")
                                    + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                            TextView txtView = (TextView) dialogView.findViewById(R.id.msg);
                            txtView.setText(msg);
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
                        } else if (resp.getStatus() == 5023 || resp.getStatus() == 5022) {
                            dismissProgressDialogue();
                            AppUtil.errorDialog(JioPOBLeadFormActivity.this,
                                    mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog d = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(JioPOBLeadFormActivity.this, false);
                                                d.dismiss();
                                            }
                                        }
                                    }, null, true);
                        } else if (resp.getStatus() == 5007) {
                            // 5007 gets a fixed failure toast instead of the server message.
                            dismissProgressDialogue();
                            CustomToast.showToast(JioPOBLeadFormActivity.this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(JioPOBLeadFormActivity.this, resp.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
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
     * Page number of this form, counted from 1. It is part of the cache key for this page's
     * template.
     *
     * 1-based page number of this screen. It is part of every per-page storage key.
     *
	 * Page number counted from 1. Page 1 hides the previous button. The page whose number equals
	 * formObj.getFormPages() hides next and shows save, plus submit unless isFormsOnly is set.
     */
	
    int formIndex = 0;

    /**
     * The default back handling is replaced: the activity never finishes directly here, and
     * leaving always goes through the controller.
     */
    @Override
    public void onBackPressed() {
        // Only leave the page directly when its data is already saved
        if (formUtil.isCurrentPageSaved()) {
            formUtil.backButtonClick();
        } else {
            formUtil.showExitWarning();
        }
    }

    /**
     * Order: layout, UI factory, form type from the first intent extra found, form object and
     * flags, controller, then the first page. Extras are tested in a fixed order, so when more
     * than one is present the earliest in the chain wins.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);

        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        // On failure the activity is closed and nothing below runs, so no intent data is read.
        if (mGenerateDynUIObj.init(this) == false) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            finish();
            return;
        }

        // Each extra fills one bean: poB, storeInfo, placeX or locationX. With none of these
        // extras, feedbackFormType stays null.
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
        } else if (getIntent().getSerializableExtra("JIOPOI_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPOI_DETAILS");
            feedbackFormType = "JIOPOI_DETAILS";
        } else if (getIntent().getSerializableExtra("JIOPRIME_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPRIME_DETAILS");
            feedbackFormType = "JIOPRIME_DETAILS";
        } else if (getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS");
            feedbackFormType = "ENTERPRISEBUILDING_DETAILS";
        }

        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        // The screen always opens on page 1; Prev, Next and the incomplete-page dialog change it
        // later.
        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);

        try {
            // The controller starts on page 1 and is moved with changeFormData, so this page
            // number must match what showForm shows first.
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);

        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initCreate();
    }

    /**
     * Drops the factory reference, then empties and drops the widget list after the base teardown.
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
     * Registers this activity with the UI state machine only when none is set yet, then keeps the
     * soft keyboard hidden on every resume.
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
