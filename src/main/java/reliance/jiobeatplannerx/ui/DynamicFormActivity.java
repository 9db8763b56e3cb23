/*
 * Runs a multi-page form for one visited target. The launching Intent picks the target and a
 * form-type string, FeedbackFormController builds each page's views, and handleFormValidation
 * copies the entries back into the page's FormWidget list. Page templates are read from SPref
 * under keys built from form name, page number and a type suffix. Save and Submit merge all stored
 * pages into one ordered key/value string, check its length, then store it or start a check-out.
 * handleEvent handles the network results, uploading an attached image when one exists.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import org.json.JSONObject;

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
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.StringResponse;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.LocationSyncUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.DateItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.HashView;
import reliance.jiobeatplannerx.views.TimeItemView;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Screen for one form session. formIndex, mFormWidgetList and mTemplateBean describe the page on
 * screen, except inside the save and submit paths. Those paths fill mFormWidgetList with every
 * page's widgets for a while and must put the current page back before the user can keep editing.
 * feedbackFormType, chosen once in onCreate, selects the SPref key suffix on every per-page read
 * and write, so a new form type needs a branch in each key chain of this class.
 */
public class DynamicFormActivity extends BaseActivity {

    private final String TAG = DynamicFormActivity.class.getSimpleName();
    /**
     * Obtained from DynamicUiFactory in onCreate; if its init call fails the activity finishes at
     * once. The reference is dropped again in onDestroy.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    /**
     * Vertical layout built in initCreate that holds the current page's widget views. Validation
     * looks up each input inside it by a tag derived from the widget's order, so it has to hold
     * the views built from the current mFormWidgetList and nothing left over from another page.
     */
    LinearLayout containerLLView;
    LinearLayout  form_template_save_submit_ll;
    /**
     * Holds containerLLView as its only child; showForm detaches and re-adds the container on each
     * page change and scrolls back to the top.
     */
    ScrollView scrollView;
    /**
     * Template of the page on screen, reloaded by showForm from the controller. The save and
     * submit paths set its status, and on submit its widgets, before writing it to SPref under the
     * page key; several restore steps point its widgets back at the current page.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    TextView info = null, close = null;
    /**
     * Name of the Intent extra that carried the target, such as CHANNEL_DETAILS. It stays null
     * when none of the recognised extras is present. It also forms the SPref keys '<type>-val',
     * which lists the display names of forms already filled, and '<type>-<displayName>', which
     * holds one form's flattened data.
     */
    String feedbackFormType;
    /**
     * Widgets of the current page, taken from the template in showForm and sorted there.
     * Validation writes each entered value into these objects. The save and submit paths replace
     * the contents with all pages' widgets and later put the current page's widgets back, from a
     * snapshot or from SPref.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * Target passed under most extras. onCreate sets at most one of poB, placeX, locationX and
     * storeInfo, and the check-out call and the result bundle test them in that order.
     */
    PlannerStore poB;
    PlaceResult placeX;
    StoreVisitRecord locationX;
    BeatStore storeInfo;
    private Button saveButton, submitButton, prevButton, nextButton;
    /**
     * 1-based number of the page on screen. It starts at 1, moves by one with Prev and Next, jumps
     * to an incomplete page from the error dialog, and is part of every per-page SPref key: page 2
     * of form 'Visit' with CHANNEL_DETAILS is stored under 'Visit2_TEMPLATE_TEMP_CHANNEL_DATA'.
     */
    int formIndex;
    /**
     * Form descriptor from the FORM_OBJECT extra. getFormPages bounds the page range and the merge
     * loop, getFormName prefixes the page keys, and getDisplayName becomes the business-type value
     * and the entry added to the '<type>-val' list.
     */
    FormList.FormData2 formObj;
    /**
     * From IS_FORM_EDIT. It is passed to saveFormData on Save, and when true the add-another path
     * leaves the '<type>-val' list unchanged, since an edited form is already listed there.
     */
    boolean isFromEdit = false;
    /**
     * From IS_FORMS_ONLY; when true showForm hides Submit even on the last page, leaving Save as
     * the way to finish the form.
     */
    boolean isFormsOnly = false;
    /**
     * Controller created in onCreate that builds widget views, saves and switches pages, shows
     * messages and sends check-out requests. Every handler in this class calls it, so it has to
     * exist before initCreate runs.
     */
    FeedbackFormController formUtil;

    /**
     * Reads the Intent, builds the controller and then the UI. Each failure before initCreate
     * finishes the activity and returns, so no listener is ever attached to a half-built screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initCreate looks up the scroll view, the buttons and the
        // icons by id.
        setContentView(R.layout.form_template_fragment);

        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        // If the UI factory fails to initialise, the activity ends before any controller or
        // button listener is set up.
        if (!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            finish();
            return;
        }
        // Extras are tested in this fixed order and the first non-null one wins, setting one
        // target field and feedbackFormType. For example, an Intent carrying both OFFICE_DETAILS
        // and LEAD_DETAILS is handled as OFFICE_DETAILS. Most extras carry a PlannerStore into
        // poB; PLANNED_DETAILS, PLACE_DETAILS and LOCATION_DETAILS fill storeInfo, placeX and
        // locationX instead.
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
        }else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }else if (getIntent().getSerializableExtra("JIOPOI_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPOI_DETAILS");
            feedbackFormType = "JIOPOI_DETAILS";
        }else if (getIntent().getSerializableExtra("JIOPRIME_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPRIME_DETAILS");
            feedbackFormType = "JIOPRIME_DETAILS";
        }else if (getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS");
            feedbackFormType = "ENTERPRISEBUILDING_DETAILS";
        }else if (getIntent().getSerializableExtra("AJIO_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("AJIO_DETAILS");
            feedbackFormType = "AJIO_DETAILS";
        }else if (getIntent().getSerializableExtra("RVF_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("RVF_DETAILS");
            feedbackFormType = "RVF_DETAILS";
        }else if (getIntent().getSerializableExtra("TRENDS_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("TRENDS_DETAILS");
            feedbackFormType = "TRENDS_DETAILS";
        }else if (getIntent().getSerializableExtra("RESQ_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("RESQ_DETAILS");
            feedbackFormType = "RESQ_DETAILS";
        }else if (getIntent().getSerializableExtra("FUEL_ADF_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FUEL_ADF_DETAILS");
            feedbackFormType = "FUEL_ADF_DETAILS";
        }
        // Read without a fallback: the page count, form name and display name that every later
        // step uses all come from this object.
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        // Every launch opens on page 1, edits included; other pages are reached through Next.
        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly=getIntent().getBooleanExtra("IS_FORMS_ONLY",false);
        // The controller receives the type, the form object, the starting page and the engine
        // object from the base activity. If construction throws, a forms_error toast is shown and
        // the activity finishes before any view is prepared.
        try {
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Last step, because initCreate calls showForm, which needs both formUtil and formObj.
        initCreate();
    }

    /**
     * Reads every widget of the current page from its view, copies the value into the widget's
     * tempValue or tempValues, and grades the page. Save, Prev and Next call it as a draft (true,
     * false): problems appear as toasts, a missing mandatory value gives INCOMPLETE_AND_SAVED and
     * a malformed value gives INVALID. Submit calls it as final (false, true): errors are shown on
     * the fields and the first empty or malformed widget gives INVALID. Otherwise the result is
     * VALID_AND_SAVED.
     */
    private FormStatus handleFormValidation(boolean isDraft, boolean isFinalSubmit) {
        // Starts as fully valid; only the draft branch at the end of the loop lowers it, and only
        // to INCOMPLETE_AND_SAVED.
        FormStatus status = FormStatus.VALID_AND_SAVED;

        // Neither flag is reset inside the loop. isEmptyField marks a missing mandatory value;
        // errorShown marks a malformed one: a phone length, an email, or an unticked mandatory
        // checkbox group on final submit.
        boolean isEmptyField = false;
        boolean errorShown = false;
        try {
            // Widgets are visited in list order, which showForm sorted, so the first problem
            // reported is the first one in that order.
            for (FormWidget fwObj : mFormWidgetList) { //validation
                JSONObject jsonObj = null;
                switch (fwObj.getWidgetType()) {
                    case "TextAreaBig":
                        // Text areas are found directly by the widget order used as the view tag.
                        EditText textarea = ((EditText) containerLLView.findViewWithTag(fwObj.getWidgetOrder()));
                        // Optional or inactive areas are copied as typed with no checks at all,
                        // not even the phone length.
                        if (!fwObj.isMandatory() || !fwObj.isActive()) {
                            fwObj.setTempValue(textarea.getText().toString());
                            break;
                        }
                        // Length is measured after trim, so an area holding only spaces counts as
                        // empty and its stored value is reset to an empty string.
                        if (textarea.getText().toString().trim().length() == 0) {
                            isEmptyField = true;
                            fwObj.setTempValue("");

                            // On final submit the error is shown on the field itself; in draft
                            // mode the controller shows a toast instead, with isDraft passed
                            // through.
                            if (isFinalSubmit) {
                                textarea.setFocusable(true);
                                textarea.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(fwObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isDraft);
                            }
                        } else {
                            // Phone values must be 10 to 20 characters long after trimming, both
                            // ends included. Example: '0123456789' has 10 and is stored; '12345'
                            // has 5 and sets errorShown. On that error the widget's earlier
                            // tempValue is left as it was.
                            if (fwObj.getValidationType().equals("phone")) {
                                int len = textarea.getText().toString().trim().length();
                                if (len < 10 || len > 20) {
                                    if (isFinalSubmit) {
                                        textarea.setFocusable(true);
                                        textarea.setError("Invalid " + fwObj.getFieldDisplayName());
                                        errorShown = true;
                                    } else {
                                        formUtil.showToastMessage("Invalid " + fwObj.getFieldDisplayName(), false, false);
                                        errorShown = true;
                                    }
                                } else {
                                    fwObj.setTempValue(textarea.getText().toString());
                                    break;
                                }
                            } else {
                                fwObj.setTempValue(textarea.getText().toString());
                            }
                            break;
                        }
                        break;
                    case "EditTextBox":
                        // An EditTextBox is a compound EditTextFieldView found by the order tag;
                        // the text itself lives in its child with id cet.
                        EditText et2 = (EditText) ((EditTextFieldView) containerLLView.findViewWithTag(fwObj.getWidgetOrder())).findViewById(R.id.cet);
                        if (!fwObj.isMandatory() || !fwObj.isActive()) {
                            fwObj.setTempValue(et2.getText().toString());
                            break;
                        }

                        // Unlike the text-area case, an empty mandatory box does not reset
                        // tempValue, so the widget keeps whatever value it held before.
                        if (et2.getText().toString().trim().length() == 0) {
                            isEmptyField = true;
                            if (isFinalSubmit) {
                                et2.setFocusable(true);
                                et2.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(fwObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isDraft);
                            }
                        } else {
                            // Same 10-to-20 character rule after trim as for text areas; a length
                            // of 21 fails just as 9 does, and a failure leaves tempValue
                            // unchanged.
                            if (fwObj.getValidationType().equals("phone")) {
                                int len = et2.getText().toString().trim().length();
                                if (len < 10 || len > 20) {
                                    if (isFinalSubmit) {
                                        et2.setFocusable(true);
                                        et2.setError("Invalid " + fwObj.getFieldDisplayName());
                                        errorShown = true;
                                    } else {
                                        formUtil.showToastMessage("Invalid " + fwObj.getFieldDisplayName(), false, false);
                                        errorShown = true;
                                    }
                                } else {
                                    fwObj.setTempValue(et2.getText().toString());
                                    break;
                                }
                            } else {
                                fwObj.setTempValue(et2.getText().toString());
                            }
                            break;
                        }
                        break;
                    case "DropDown":
                        try {
                            // The spinner is looked up by the widget order used as its tag.
                            Spinner spin = (Spinner) containerLLView.findViewWithTag(fwObj.getWidgetOrder());
                            // A mandatory active drop-down counts as empty when the selected
                            // item's text has length zero. The error is put on the selected item's
                            // TextView when one is shown, and otherwise goes into a toast.
                            if (fwObj.isMandatory() && spin.getSelectedItem().toString().length() == 0 && fwObj.isActive()) {
                                isEmptyField = true;
                                if (spin.getSelectedView() != null) {
                                    TextView errorText = (TextView) spin.getSelectedView();
                                    errorText.setError(getString(R.string.radio_option_cannot_be_empty) + " " + fwObj.getFieldDisplayName());

                                } else {
                                    formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + fwObj.getFieldDisplayName(), false, isDraft);
                                }
                            } else {
                                // Optional, inactive or filled drop-downs store the selected
                                // item's text.
                                fwObj.setTempValue(spin.getSelectedItem().toString());
                            }
                        } catch (Exception e) {
                            // A drop-down that cannot be read keeps its previous value.
                        }
                        break;
                    case "Radio":
                        String rbValue = null;
                        // The checked button's text is the value. When no button is checked,
                        // getCheckedRadioButtonId returns -1, findViewById finds nothing and
                        // rbValue stays null.
                        RadioGroup rGroup = (RadioGroup) containerLLView.findViewWithTag(fwObj.getWidgetOrder());
                        RadioButton checkedRadioButton = (RadioButton) rGroup.findViewById(rGroup.getCheckedRadioButtonId());
                        if (checkedRadioButton != null) {
                            rbValue = checkedRadioButton.getText().toString();
                        }
                        // Unlike the text fields, the toast is shown in both modes. On final
                        // submit the error is also set on the group's child with id 101.
                        if (fwObj.isMandatory() && TextUtils.isEmpty(rbValue) && fwObj.isActive()) {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + fwObj.getFieldDisplayName(), false, isDraft);
                            isEmptyField = true;
                            if (isFinalSubmit) {
                                RadioButton rbutton = (RadioButton) rGroup.findViewById(101);
                                rbutton.setError(getString(R.string.radio_option_cannot_be_empty) + " " + fwObj.getFieldDisplayName());
                            }
                            break;
                        }
                        // Reached when a value is present or the field is optional or inactive, so
                        // tempValue can be set to null here.
                        fwObj.setTempValue(rbValue);
                        break;
                    case "Checkbox":
                        // Each option's box is tagged '<option>_<order>': options 'Yes' and 'No'
                        // of the widget with order 4 are tagged 'Yes_4' and 'No_4'. Ticked boxes'
                        // texts are collected in option order, and a box that cannot be found is
                        // skipped.
                        ArrayList<String> cbValuesArray = fwObj.getWidgetValuesArray();
                        ArrayList<String> checkBoxArray = new ArrayList<>();
                        boolean isSelected = false;
                        for (String checkedItem : cbValuesArray) {
                            CheckBox cb = (CheckBox) containerLLView.findViewWithTag(checkedItem+"_"+fwObj.getWidgetOrder() );
                            if (cb != null && cb.isChecked()) {
                                checkBoxArray.add(cb.getText().toString());
                                isSelected = true;
                            }
                        }
                        // When nothing is ticked, the tempValues are cleared. An
                        // unticked mandatory box counts only on final submit, and it sets
                        // errorShown rather than isEmptyField. A draft save can therefore still
                        // return VALID_AND_SAVED with it unticked.
                        fwObj.setTempValues(checkBoxArray);
                        if (!isSelected) {
                            if (isFinalSubmit) {
                                if (fwObj.isMandatory()&&fwObj.isActive()) {
                                    Toast.makeText(this, getString(R.string.checkbox_error)+" : "+fwObj.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                                    errorShown = true;

                                }
                            }
                        }
                        break;
                    case "MiniHashTable":
                        // The table is a LinearLayout of HashView rows, each tagged '<row
                        // index>_<order>', for example '0_6' and '1_6' for the widget with order
                        // 6.
                        LinearLayout llHTView = (LinearLayout) containerLLView.findViewWithTag(fwObj.getWidgetOrder());

                        // Counts every child row, hidden ones included; hidden rows are skipped
                        // below.
                        int htLlCount = llHTView.getChildCount();

                        jsonObj = new JSONObject();
                        for (int j = 0; j < htLlCount; j++) {
                            HashView mwHashView = (HashView) llHTView.findViewWithTag(j + "_" + fwObj.getWidgetOrder());

                            // A visible row's label (ctv) becomes the JSON key and its entry (cet)
                            // the value.
                            if (mwHashView.getVisibility() == View.VISIBLE) {
                                TextView mhctv = (TextView) mwHashView.findViewById(R.id.ctv);
                                EditText mhcet = (EditText) mwHashView.findViewById(R.id.cet);
                                if (mhcet.getText().toString().trim().length() > 0) {
                                    try {
                                        if (j == 0) {
                                            fwObj.setTempValue("");
                                            jsonObj.put(mhctv.getText().toString(), mhcet.getText().toString());
                                        } else {
                                            jsonObj.put(mhctv.getText().toString(), mhcet.getText().toString());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (fwObj.isMandatory()) {
                                    isEmptyField = true;
                                    if (isFinalSubmit) {
                                        mhcet.setFocusable(true);
                                        mhcet.setError(getString(R.string.field_cannot_empty));

                                    } else {
                                        formUtil.showToastMessage(fwObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isDraft);

                                    }
                                    break;
                                }
                            }

                            // Rewritten after each row, so once the loop ends tempValue is the
                            // JSON of all filled visible rows. Example: rows Qty='5' and an
                            // optional blank Rate give {"Qty":"5"}.
                            fwObj.setTempValue(jsonObj.toString());
                        }
                        break;
      
                    case "TextBox":
                        try {
                            // A plain TextBox is the EditText itself, found by its order tag.
                            EditText etWm = (EditText) containerLLView.findViewWithTag(fwObj.getWidgetOrder());
                            // Here the mandatory check uses the untrimmed length, so a box holding
                            // only spaces counts as filled.
                            if (fwObj.isMandatory() && etWm.getText().toString().length() == 0 && fwObj.isActive()) {
                                fwObj.setTempValue("");
                                isEmptyField = true;
                                if (isFinalSubmit) {
                                    etWm.setFocusable(true);
                                    etWm.setError(getString(R.string.field_cannot_empty));
                                } else {
                                    formUtil.showToastMessage(fwObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isDraft);
                                }
                            } else if (fwObj.getValidationType().equals("email")) {
                                if (AppUtil.isValidMail(etWm.getText().toString())) {
                                    fwObj.setTempValue(etWm.getText().toString());
                                } else if (etWm.getText().toString().trim().equals("") && !fwObj.isMandatory()) {
                                    fwObj.setTempValue(etWm.getText().toString());
                                } else {
                                    if (isFinalSubmit) {
                                        etWm.setFocusable(true);
                                        etWm.setError(getString(R.string.invalid_email));
                                        errorShown = true;
                                    } else {
                                        formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                        errorShown = true;
                                    }
                                }
                            } else if (fwObj.getValidationType().equals("phone")) {
                                int len = etWm.getText().toString().trim().length();
                                if (len > 20 || len < 10) {
                                    if (isFinalSubmit) {
                                        etWm.setFocusable(true);
                                        etWm.setError("Invalid " + fwObj.getFieldDisplayName());
                                        errorShown = true;
                                    } else {
                                        formUtil.showToastMessage("Invalid " + fwObj.getFieldDisplayName(), false, false);
                                        errorShown = true;
                                    }

                                } else {
                                    fwObj.setTempValue(etWm.getText().toString());
                                }
                            } else {
                                fwObj.setTempValue(etWm.getText().toString());
                            }
                        } catch (Exception e) {
                            // Any exception while reading this box is logged and the widget is
                            // skipped; the loop carries on with the next widget.
                            FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                        }
                        break;
                    case "DateInput":
                        // Dates are read from the datetv text inside the DateItemView. The
                        // mandatory check ignores isActive and reports only through a toast, in
                        // both modes.
                        DateItemView divW = (DateItemView) containerLLView.findViewWithTag(fwObj.getWidgetOrder());
                        TextView datetv = (TextView) divW.findViewById(R.id.datetv);
                        String datetvs = null;
                        if (datetv != null)
                            datetvs = datetv.getText().toString();
                        if (fwObj.isMandatory() && TextUtils.isEmpty(datetvs)) {
                            formUtil.showToastMessage(fwObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isDraft);
                            isEmptyField = true;
                            break;
                        }
                        fwObj.setTempValue(datetvs);
                        break;
                    case "TimeInput":
                        // Same handling as DateInput, reading the timetv text of a TimeItemView.
                        TimeItemView tiW = (TimeItemView) containerLLView.findViewWithTag(fwObj.getWidgetOrder());
                        TextView timetv = (TextView) tiW.findViewById(R.id.timetv);
                        String timetvs = null;
                        if (timetv != null)
                            timetvs = timetv.getText().toString();
                        if (fwObj.isMandatory() && TextUtils.isEmpty(timetvs)) {
                            formUtil.showToastMessage(fwObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isDraft);
                            isEmptyField = true;
                            break;
                        }
                        fwObj.setTempValue(timetvs);
                        break;
                    case "Date":
                        // The combined widget stores 'date time' joined by one space. It counts as
                        // empty only when both parts are empty, so a date with no time is accepted
                        // and stored with a trailing space, and an optional widget with neither
                        // part stores a single space.
                        DateTimeItemView dtW = (DateTimeItemView) containerLLView.findViewWithTag(fwObj.getWidgetOrder());
                        TextView datetv1 = (TextView) dtW.findViewById(R.id.datetv);
                        TextView timetv1 = (TextView) dtW.findViewById(R.id.timetv);
                        String datetvs1 = null;
                        String timetvs1 = null;
                        String dateTime = "";
                        if (datetv1 != null) {
                            datetvs1 = datetv1.getText().toString();
                        }
                        if (timetv1 != null) {
                            timetvs1 = timetv1.getText().toString();
                        }
                        dateTime = datetvs1 + " " + timetvs1;
                        if (fwObj.isMandatory() && TextUtils.isEmpty(datetvs1) && TextUtils.isEmpty(timetvs1)) {
                            formUtil.showToastMessage(fwObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isDraft);
                            isEmptyField = true;
                            break;
                        }
                        fwObj.setTempValue(dateTime);
                        break;
                    default:
                        break;
                }
                // Stop at the first widget that makes the form invalid.
                if (isDraft && errorShown) {
                    // A draft is rejected only for malformed values, not for missing ones.
                    return FormStatus.INVALID;
                }
                // A final submit is rejected for either kind of problem, on the first widget that
                // has one.
                if (!isDraft && (errorShown || isEmptyField)) {
                    return FormStatus.INVALID;
                }
                // In draft mode an empty mandatory field only lowers the result. Because
                // isEmptyField stays set, the draft ends as INCOMPLETE_AND_SAVED unless a later
                // widget sets errorShown, which returns INVALID. Widgets after an early return are
                // not read, so their tempValues keep older values.
                if (isDraft && !errorShown && isEmptyField) {
                    status = FormStatus.INCOMPLETE_AND_SAVED;
                }
            }
        } catch (Exception e) {
            // Any other exception shows forms_error and finishes the activity, but the status
            // reached so far is still returned, so the caller goes on to act on it.
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return status;
        }
        return status;
    }

    /**
     * Save on the last page. Only a page that validates fully as a draft goes on. It is saved, its
     * template is stored under its page key, and all pages are merged from SPref. If every page is
     * complete and the flattened data fits within KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE, the string is
     * stored under '<type>-<displayName>' and the activity closes after one second. An incomplete
     * page opens a dialog leading to it; an over-long result keeps the current page open.
     */
    private void handleSaveButtonClick() {
        // Start validation.
        FormStatus formStatus = handleFormValidation(true, false);

        // Only VALID_AND_SAVED continues; the controller's saveFormData then receives the current
        // page's widgets and the edit flag.
        if (formStatus == FormStatus.VALID_AND_SAVED) {
            // Save form.
            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);

            // Records when a TRENDS form was saved. Entries '<display name>:<time>' are kept in
            // KEY_TRENDS_TIMESTAMPS, separated by ', '. Example: with 'Form A:<t1>' already
            // stored, saving Form B gives 'Form A:<t1>, Form B:<t2>'; with nothing stored it gives
            // just 'Form B:<t2>'.
            if (feedbackFormType == "TRENDS_DETAILS") {
                String timeStamps = SPref.getString("KEY_TRENDS_TIMESTAMPS");
                if (!timeStamps.equals("")) {
                    // Pattern d/M/yyyy h:mm:ss a gives an unpadded day and month and a 12-hour
                    // time with an AM/PM marker, and the time zone is fixed to Asia/Kolkata
                    // whatever the device's own zone is.
                    DateFormat dateFormat = new SimpleDateFormat("d/M/yyyy h:mm:ss a");
                    TimeZone tz = TimeZone.getTimeZone("Asia/Kolkata");
                    Date date = new Date();
                    dateFormat.setTimeZone(tz);
                    String ldt = dateFormat.format(date);
                    Log.v(formObj.getFormName(), ldt);
                    SPref.setString("KEY_TRENDS_TIMESTAMPS", timeStamps + ", " + formObj.getDisplayName() + ":" + ldt);
                } else {
                    // First entry: the same time format, written without a leading separator.
                    DateFormat dateFormat = new SimpleDateFormat("d/M/yyyy h:mm:ss a");
                    TimeZone tz = TimeZone.getTimeZone("Asia/Kolkata");
                    Date date = new Date();
                    dateFormat.setTimeZone(tz);
                    String ldt = dateFormat.format(date);
                    Log.v(formObj.getFormName(), ldt);
                    SPref.setString("KEY_TRENDS_TIMESTAMPS", formObj.getDisplayName() + ":" + ldt);

                }

            }

            // Marked valid before storing, so the merge loop below reads this page as complete.
            mTemplateBean.setStatus(formStatus);
            // Page key is form name + page number + a per-type suffix, so form 'Visit', page 2,
            // BUILDING_DETAILS gives 'Visit2_TEMPLATE_TEMP_BUILDING_DATA'. FUEL_ADF_DETAILS uses
            // the suffix FUELADF, without an underscore. Every key chain in this class must use
            // the same suffix for a type, or a page written under one key is read under another.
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
            else if (feedbackFormType == "RESQ_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RESQ_DATA", mTemplateBean);
            else if (feedbackFormType == "FUEL_ADF_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FUELADF_DATA", mTemplateBean);

            // Snapshot of the current page's widgets, copied into a new list before the shared
            // list is cleared and refilled with every page; it is put back when the merged data
            // turns out too long.
            final ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            mFormWidgetList.clear();
            boolean flag = false;
            String message = "";
            int pageNo = 0;
            FormTemplateResponse.FormTemplate bufferTemplate = null;
            // Reads every page back from SPref, pages 1 to getFormPages in order. An incomplete
            // page sets flag, pageNo and message, and because the loop goes on, the last
            // incomplete page is the one reported: with pages 1 and 3 of 3 incomplete, pageNo ends
            // as 3.
            for (int i = 1; i <= formObj.getFormPages(); i++) {
                // Same key scheme as the write above, with the loop's page number i in place of
                // formIndex.
                if (feedbackFormType == "BUILDING_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                else if (feedbackFormType == "PLACE_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                else if (feedbackFormType == "LOCATION_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                else if (feedbackFormType == "PLANNED_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                else if (feedbackFormType == "OFFICE_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                else if (feedbackFormType == "CHANNEL_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                else if (feedbackFormType == "LEAD_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                else if (feedbackFormType == "FTTXLEAD_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                else if (feedbackFormType == "JIOPOI_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPOI_DATA");
                else if (feedbackFormType == "JIOPRIME_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                else if (feedbackFormType == "AJIO_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_AJIO_DATA");
                else if (feedbackFormType == "RVF_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_RVF_DATA");
                else if (feedbackFormType == "TRENDS_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_TRENDS_DATA");
                else if (feedbackFormType == "RESQ_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_RESQ_DATA");
                else if (feedbackFormType == "FUEL_ADF_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FUELADF_DATA");

                // Only pages stored as VALID_AND_SAVED are merged; any other stored status stops
                // the save and names that page.
                if (bufferTemplate.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> mFormWidgetList1 = new ArrayList<>();
                    if (i == 1) {
                        mFormWidgetList1.addAll(bufferTemplate.getWidgets());

                    } else {
                        // Page 2 and later pages are numbered on from the pages merged before
                        // them, on the widget objects just read. Page 1 keeps the orders it was
                        // stored with.
                        int order = mFormWidgetList.size() + 1;
                        // Example: if page 1 gave 4 widgets, page 2's three widgets become orders
                        // 5, 6 and 7, and a 3-widget page 3 then gets 8 to 10. The new orders are
                        // set on the objects read here; nothing in this method stores them back.
                        for (FormWidget fw : bufferTemplate.getWidgets()) {
                            fw.setWidgetOrder(order);
                            order++;
                        }
                        mFormWidgetList1.addAll(bufferTemplate.getWidgets());
                    }
                    mFormWidgetList.addAll(mFormWidgetList1);

                } else {
                    flag = true;
                    pageNo = i;
                    message = bufferTemplate.getTemplateName() + " is incomplete";
                }
            }
            // An incomplete page returns at once, with mFormWidgetList holding the widgets of
            // every complete page. The dialog's button reloads the named page through showForm,
            // which replaces the list.
            if (flag) {
                showIncompleteFormErrorMessage(message, pageNo);
                return;
            } else {
               
                // index only numbers the log lines; it has no effect on the output.
                int index = 0;
                // LinkedHashMap keeps insertion order: the business-type entry first, then each
                // widget's entries in merged order. If two widgets share a display name, the later
                // value replaces the earlier one but keeps the earlier position.
                LinkedHashMap<String, String> mInputDetailMap = new LinkedHashMap<>();
                mInputDetailMap.put(getString(R.string.key_business_type), formObj.getDisplayName());
                for (FormWidget fw : mFormWidgetList) {
                    // Table widgets give one entry per option, keyed '<name> <option>' with every
                    // ' *' removed from the name, and valued from the JSON in tempValue. Example:
                    // name 'Stock *', options Qty and Rate, tempValue {"Qty":"5"}: 'Stock Qty'='5'
                    // is added, getString for Rate throws, the catch logs it, and 'Stock Rate' is
                    // never added. An empty tempValue gives blank values for all options.
                    if (fw.getWidgetType().equalsIgnoreCase("MiniHashTable") || fw.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
                        index++;
                        Log.v("Counter 1 ", index + "");
                        try {
                            ArrayList<String> cbValuesArray = fw.getWidgetValuesArray();
                            String jsonStringValue = fw.getTempValue();
                            JSONObject jsonObj = null;
                            if (!TextUtils.isEmpty(jsonStringValue)) {
                                jsonObj = new JSONObject(jsonStringValue);
                            }
                            for (int itr = 0; itr < cbValuesArray.size(); itr++) {
                                if (jsonObj == null) {
                                    mInputDetailMap.put(fw.getFieldDisplayName().replace(" *", "") + " " + cbValuesArray.get(itr), "");
                                } else {
                                    mInputDetailMap.put(fw.getFieldDisplayName().replace(" *", "") + " " + cbValuesArray.get(itr), jsonObj.getString(cbValuesArray.get(itr).toString()));
                                }
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    } else if (fw.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        index++;
                        Log.v("Counter 2 ", index + "");
                        try {
                            // Checkbox values are joined with commas and the trailing comma is
                            // cut, so ['A', 'B'] becomes 'A,B'. A null or empty list is stored as
                            // an empty string.
                            ArrayList<String> checkBoxArrayList = fw.getTempValues();
                            StringBuilder checkboxValues = null;
                            if (checkBoxArrayList != null) {
                                if (checkBoxArrayList.size() > 0) {
                                    checkboxValues = new StringBuilder();
                                    for (String item : checkBoxArrayList) {
                                        checkboxValues.append(item);
                                        checkboxValues.append(",");
                                    }
                                }
                            }
                            if (checkboxValues != null) {
                                mInputDetailMap.put(fw.getFieldDisplayName().replace(" *", ""), checkboxValues.toString().substring(0, checkboxValues.length() - 1));
                            } else {
                                mInputDetailMap.put(fw.getFieldDisplayName().replace(" *", ""), "");
                            }

                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);

                        }

                    } else {
                        index++;
                        Log.v("Counter 3 ", index + "");
                        // All other widgets store tempValue, or an empty string when it is null or
                        // empty.
                        if (TextUtils.isEmpty(fw.getTempValue())) {
                            mInputDetailMap.put(fw.getFieldDisplayName().replace(" *", ""), "");
                        } else {
                            mInputDetailMap.put(fw.getFieldDisplayName().replace(" *", ""), fw.getTempValue());
                        }

                    }
                }
                // The map is turned into one string by AppUtil, and that string's length is
                // compared with the limit read from SPref.
                String finalPData = AppUtil.convertFormDataInKeyValuePair(mInputDetailMap);
                int maxLength = SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE");
                // Too long: a toast is shown and the current page's widgets are put back from the
                // snapshot, so the page on screen and mFormWidgetList match again and the user can
                // shorten entries. Nothing is stored under '<type>-<displayName>'.
                if (finalPData.length() > maxLength) {
                    CustomToast.showToast(DynamicFormActivity.this, getString(R.string.comment_size_exceed));
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                } 
                else
                {
                    // Stored under '<type>-<displayName>', the key the submit path reads when it
                    // joins this form with the others.
                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), finalPData);
                    formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
                    // Disabled so a second tap during the one-second delay cannot run the save
                    // again. The Handler posts to the looper of the thread running this click,
                    // which is the main thread.
                    saveButton.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },1000);
                }
                
            }  
        } else {
            // INCOMPLETE_AND_SAVED and INVALID both end here: nothing is saved, the stored pages
            // are untouched, and this toast follows the validation's own messages.
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Submit on the last page. The page is validated as a final submit, stored, and merged with
     * all stored pages as in Save. Then come the trends timestamp, the flattened data, the
     * last-location check and the length check, in that order. With isFormsSubmitPage the data is
     * stored and Save runs. Otherwise a confirm dialog offers checking out with all forms joined
     * by '~', or cancelling, and for most targets a third choice that stores this form and returns
     * a 'more' result.
     */
    private void handleSubmitButtonClick(boolean isFormsSubmitPage) {
        // Start validation.
        FormStatus formStatus = handleFormValidation(false, true);

        // The status is set on the in-memory template even when INVALID. In that case the method
        // does nothing more, since validation has already marked the fields.
        mTemplateBean.setStatus(formStatus);
        if (formStatus == FormStatus.VALID_AND_SAVED) {

            // The template is pointed at the validated list before it is stored under the page
            // key.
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
            else if (feedbackFormType == "AJIO_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA", mTemplateBean);
            else if (feedbackFormType == "RVF_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA", mTemplateBean);
            else if (feedbackFormType == "TRENDS_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA", mTemplateBean);
            else if (feedbackFormType == "RESQ_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RESQ_DATA", mTemplateBean);
            else if (feedbackFormType == "FUEL_ADF_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FUELADF_DATA", mTemplateBean);

            // Same snapshot as in Save; here it is restored after a failed location check and
            // after an over-long result.
            final ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            mFormWidgetList.clear();
            boolean flag = false;
            String message = "";
            int pageNo = 0;
            FormTemplateResponse.FormTemplate bufferTemplate = null;
            // Same merge as in Save: pages 1 to getFormPages are read under the matching suffix,
            // later pages are renumbered after those merged before them, and the last incomplete
            // page is the one reported.
            for (int i = 1; i <= formObj.getFormPages(); i++) {
                if (feedbackFormType == "BUILDING_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                else if (feedbackFormType == "PLACE_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                else if (feedbackFormType == "LOCATION_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                else if (feedbackFormType == "PLANNED_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                else if (feedbackFormType == "OFFICE_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                else if (feedbackFormType == "CHANNEL_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                else if (feedbackFormType == "LEAD_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                else if (feedbackFormType == "FTTXLEAD_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                else if (feedbackFormType == "JIOPOI_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPOI_DATA");
                else if (feedbackFormType == "JIOPRIME_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                else if (feedbackFormType == "AJIO_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_AJIO_DATA");
                else if (feedbackFormType == "RVF_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_RVF_DATA");
                else if (feedbackFormType == "TRENDS_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_TRENDS_DATA");
                else if (feedbackFormType == "RESQ_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_RESQ_DATA");
                else if (feedbackFormType == "FUEL_ADF_DETAILS")
                    bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FUELADF_DATA");
                if (bufferTemplate.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> mFormWidgetList1 = new ArrayList<>();
                    if (i == 1)
                        mFormWidgetList1.addAll(bufferTemplate.getWidgets());
                    else {
                        int order = mFormWidgetList.size() + 1;
                        for (FormWidget fw : bufferTemplate.getWidgets()) {
                            fw.setWidgetOrder(order);
                            order++;
                        }
                        mFormWidgetList1.addAll(bufferTemplate.getWidgets());
                    }
                    mFormWidgetList.addAll(mFormWidgetList1);

                } else {
                    flag = true;
                    pageNo = i;
                    message = bufferTemplate.getTemplateName() + " is incomplete";
                }
            }
            // An incomplete page opens the dialog that leads to it, and nothing is submitted.
            if (flag) {
                showIncompleteFormErrorMessage(message, pageNo);
                return;
            } else {
                int index = 0;
                // The trends timestamp is written here, after all pages proved complete but before
                // the location and length checks, so a rejection below still leaves the entry in
                // KEY_TRENDS_TIMESTAMPS.
                if (feedbackFormType == "TRENDS_DETAILS") {
                    String timeStamps = SPref.getString("KEY_TRENDS_TIMESTAMPS");
                    if (!timeStamps.equals("")) {
                        DateFormat dateFormat = new SimpleDateFormat("d/M/yyyy h:mm:ss a");
                        TimeZone tz = TimeZone.getTimeZone("Asia/Kolkata");
                        Date date = new Date();
                        dateFormat.setTimeZone(tz);
                        String ldt = dateFormat.format(date);
                        Log.v(formObj.getFormName(), ldt);
                        SPref.setString("KEY_TRENDS_TIMESTAMPS", timeStamps + ", " + formObj.getDisplayName() + ":" + ldt);
                    } else {
                        DateFormat dateFormat = new SimpleDateFormat("d/M/yyyy h:mm:ss a");
                        TimeZone tz = TimeZone.getTimeZone("Asia/Kolkata");
                        Date date = new Date();
                        dateFormat.setTimeZone(tz);
                        String ldt = dateFormat.format(date);
                        Log.v(formObj.getFormName(), ldt);
                        SPref.setString("KEY_TRENDS_TIMESTAMPS", formObj.getDisplayName() + ":" + ldt);

                    }

                }
                // Built as in Save: business type first, then each widget's entries in merged
                // order.
                LinkedHashMap<String, String> mInputDetailMap = new LinkedHashMap<>();
                mInputDetailMap.put(getString(R.string.key_business_type), formObj.getDisplayName());
                for (FormWidget fw : mFormWidgetList) {
                    if (fw.getWidgetType().equalsIgnoreCase("MiniHashTable") || fw.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
                        index++;
                        Log.v("Counter 1 ", index + "");

                        try {
                            ArrayList<String> cbValuesArray = fw.getWidgetValuesArray();
                            String jsonStringValue = fw.getTempValue();
                            JSONObject jsonObj = null;
                            if (!TextUtils.isEmpty(jsonStringValue)) {
                                jsonObj = new JSONObject(jsonStringValue);
                            }
                            for (int itr = 0; itr < cbValuesArray.size(); itr++) {
                                if (jsonObj == null) {
                                    mInputDetailMap.put(fw.getFieldDisplayName().replace(" *", "") + " " + cbValuesArray.get(itr), "");
                                } else {
                                    mInputDetailMap.put(fw.getFieldDisplayName().replace(" *", "") + " " + cbValuesArray.get(itr), jsonObj.getString(cbValuesArray.get(itr).toString()));
                                }
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);

                        }
                    } else if (fw.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        index++;
                        Log.v("Counter 2 ", index + "");

                        try {
                            ArrayList<String> checkBoxArrayList = fw.getTempValues();
                            StringBuilder checkboxValues = null;
                            if (checkBoxArrayList != null) {
                                if (checkBoxArrayList.size() > 0) {
                                    checkboxValues = new StringBuilder();
                                    for (String item : checkBoxArrayList) {
                                        checkboxValues.append(item);
                                        checkboxValues.append(",");
                                    }
                                }
                            }
                            if (checkboxValues != null) {
                                mInputDetailMap.put(fw.getFieldDisplayName().replace(" *", ""), checkboxValues.toString().substring(0, checkboxValues.length() - 1));
                            } else {
                                mInputDetailMap.put(fw.getFieldDisplayName().replace(" *", ""), "");
                            }

                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);

                        }

                    } else {
                        index++;
                        Log.v("Counter 3 ", index + "");
                        if (TextUtils.isEmpty(fw.getTempValue())) {
                            mInputDetailMap.put(fw.getFieldDisplayName().replace(" *", ""), "");
                        } else {
                            mInputDetailMap.put(fw.getFieldDisplayName().replace(" *", ""), fw.getTempValue());
                        }

                    }
                }
                // The last known position is read now and captured by the dialog listeners below,
                // so the check-out uses where the device was when Submit was tapped, not when the
                // dialog was confirmed.
                double lat = SPref.getLastLatitude();
                double lng = SPref.getLastLongitude();

                // An invalid last location stops here with a message and the current page's
                // widgets are put back; the combined data is neither built nor stored.
                if (!AppUtil.checkLastLocationValidity()) {
                    showLastLocationInvalidMessageToast(this, true);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                    return;
                }
                // Final so the dialog listeners can use it; it is this form's own data, which
                // leads the combined check-out payload.
                final String finalPData = AppUtil.convertFormDataInKeyValuePair(mInputDetailMap);
                int maxLength = SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE");
                if (finalPData.length() > maxLength) {
                    CustomToast.showToast(DynamicFormActivity.this, getString(R.string.comment_size_exceed));
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                } else if (isFormsSubmitPage) {
                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), finalPData);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                    handleSaveButtonClick();
                } else {

                    // Chooses the dialog. When poB's type is 17 or 12, the display name equals the
                    // text of one fixed string resource, or the planned store's type is 12, only
                    // check-out and cancel are offered. Otherwise the dialog also has a choice
                    // that stores this form and returns a 'more' result.
                    if ((poB != null && poB.getType() == 17) || (formObj.getDisplayName().equals(getString(R.string.option_ajio)))
                            || (poB != null && poB.getType() == 12)
                            || (storeInfo != null && storeInfo.getBeatStoreType() == 12))  {
                        // Check-out choice of the two-button dialog.
                        AppUtil.showNoMoreFormSubmitConfirmAlert(this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Builds the payload: this form's data first, then the
                                        // data stored for every other display name listed in
                                        // '<type>-val', each preceded by '~'. Example: list
                                        // 'A,B,C' while submitting B gives dataB~dataA~dataC. An
                                        // empty list splits into one empty name, so '~' plus the
                                        // value stored under '<type>-' is appended.
                                        String feedbackFormVal = SPref.getString(feedbackFormType + "-val");
                                        String[] feedbackFormValues = feedbackFormVal.split(",");
                                        StringBuilder sb2 = new StringBuilder(finalPData);
                                        for (int i = 0; i < feedbackFormValues.length; i++) {
                                            if (feedbackFormValues[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                            sb2.append("~");
                                            sb2.append(SPref.getString(feedbackFormType + "-" + feedbackFormValues[i]));
                                        }
                                        String finalValue = sb2.toString();
                                        // (char) 126 is '~'. One trailing separator, left when the
                                        // last appended value was empty, is cut; an empty value in
                                        // the middle leaves '~~' in place.
                                        if (finalValue.charAt(finalValue.length() - 1) == (char) 126) {
                                            finalValue = finalValue.substring(0, finalValue.length() - 1);
                                        }
                                        // Planned visits check out through the planned-beat call
                                        // with storeInfo; every other type goes through
                                        // checkOutSelfBeat.
                                        if (feedbackFormType == "PLANNED_DETAILS") {
                                            formUtil.checkOutPlannedBeat(storeInfo, finalValue, lat, lng);
                                        } else {
                                            // The bean passed on is poB when its type is in the
                                            // listed set, or null when poB is set with any other
                                            // type. Only when poB is null are placeX, locationX
                                            // and storeInfo tried, in that order.
                                            BaseBean bb = (poB != null) ? ((poB.getType() == 1 || poB.getType() == 3 || poB.getType() == 4 || poB.getType() == 8 || poB.getType() == 9 || poB.getType() == 10 || poB.getType() == 11 || poB.getType() == 16 || poB.getType() == 12 || poB.getType() == 17 || poB.getType() == 13 || poB.getType() == 18 || poB.getType() == 19 || poB.getType() == 20) ? poB : null) : ((placeX != null) ? placeX : ((locationX != null) ? locationX : ((storeInfo != null) ? storeInfo : null)));

                                            // When the returned code is not 101 and the page on
                                            // screen is not page 1, the current page's stored
                                            // template is read back and replaces the merged list,
                                            // so the open page again matches mFormWidgetList.
                                            int response = formUtil.checkOutSelfBeat(DynamicFormActivity.this, finalValue, lat, lng, bb);
                                            if (response != 101) {
                                                if (formIndex != 1) {
                                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());

                                                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());

                                                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "PLACE_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "LEAD_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());

                                                    } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "AJIO_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "RVF_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "TRENDS_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "RESQ_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RESQ_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "FUEL_ADF_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FUELADF_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    }

                                                    // The template is pointed at the restored list as
                                                    // well.
                                                    mTemplateBean.setWidgets(mFormWidgetList);
                                                }

                                            }
                                        }
                                        // The dialog is dismissed only if AppUtil put it on the
                                        // clicked view's tag.
                                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) view.getTag();
                                            dialog.dismiss();
                                        }

                                    }

                                }, new View.OnClickListener() {
                                    // Cancel choice: the current page's template is read back from
                                    // SPref whatever the page number, replacing the merged list,
                                    // and the dialog closes with the form still open for editing.
                                    @Override
                                    public void onClick(View view) {
                                        if (feedbackFormType == "CHANNEL_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());

                                        } else if (feedbackFormType == "PLANNED_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());

                                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "PLACE_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "LEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());

                                        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "AJIO_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "RVF_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "TRENDS_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "RESQ_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RESQ_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "FUEL_ADF_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FUELADF_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        }

                                        mTemplateBean.setWidgets(mFormWidgetList);
                                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) view.getTag();
                                            dialog.dismiss();
                                        }
                                    }
                                }
                        );

                    } else {
                        // Three listeners in order: store this form and return the 'more' result,
                        // check out with all forms, and cancel.
                        AppUtil.showFormSubmitConfirmAlert(this,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // This form's data is stored under '<type>-<displayName>',
                                        // and unless editing, its display name is appended to the
                                        // comma list '<type>-val'. Example: 'A' becomes 'A,B'; an
                                        // empty list becomes just 'B'.
                                        SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), finalPData);
                                        if (!isFromEdit) {
                                            String feedbackFormVal = SPref.getString(feedbackFormType + "-val");
                                            StringBuilder sb = new StringBuilder(feedbackFormVal);
                                            if (!sb.toString().equals(""))
                                                sb.append(",");
                                            SPref.setString(feedbackFormType + "-val", sb.append(formObj.getDisplayName()).toString());
                                        }
                                        // The result carries KEY_MORE_FLAG, the type, and the
                                        // target under a key chosen by poB's type, or else under
                                        // PLACE_OBJ, LOCATION_OBJ or PLANNEDBEAT_OBJ. A poB type
                                        // with no branch adds no target. The result code is
                                        // FORM_MORE_RESPONSE_CODE, and the activity then finishes.
                                        Intent formIntent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("KEY_MORE_FLAG", true);
                                        bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);
                                        if (poB != null) {
                                            if (poB.getType() == 1)
                                                bundle.putSerializable("CHANNEL_OBJ", poB);
                                            else if (poB.getType() == 3)
                                                bundle.putSerializable("OFFICE_OBJ", poB);
                                            else if (poB.getType() == 8)
                                                bundle.putSerializable("BUILDING_OBJ", poB);
                                            else if (poB.getType() == 4)
                                                bundle.putSerializable("LEAD_OBJ", poB);
                                            else if (poB.getType() == 9)
                                                bundle.putSerializable("FTTXLEAD_OBJ", poB);
                                            else if (poB.getType() == 9)
                                                bundle.putSerializable("FTTXLEAD_OBJ", poB);
                                            else if (poB.getType() == 10)
                                                bundle.putSerializable("JIOPOI_OBJ", poB);
                                            else if (poB.getType() == 11)
                                                bundle.putSerializable("JIOPRIME_OBJ", poB);
                                            else if (poB.getType() == 16)
                                                bundle.putSerializable("ENTERPRISEBUILDING_OBJ", poB);
                                            else if (poB.getType() == 12)
                                                bundle.putSerializable("AJIO_OBJ", poB);
                                            else if (poB.getType() == 17)
                                                bundle.putSerializable("RVF_OBJ", poB);
                                            else if (poB.getType() == 13)
                                                bundle.putSerializable("TRENDS_OBJ", poB);
                                            else if (poB.getType() == 18)
                                                bundle.putSerializable("RESQ_OBJ", poB);
                                            else if (poB.getType() == 19)
                                                bundle.putSerializable("FUEL_OBJ", poB);
                                        } else if (placeX != null)
                                            bundle.putSerializable("PLACE_OBJ", placeX);
                                        else if (locationX != null)
                                            bundle.putSerializable("LOCATION_OBJ", locationX);
                                        else if (storeInfo != null)
                                            bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                                        // The dialog is closed before the result is set and the
                                        // activity finishes.
                                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) view.getTag();
                                            dialog.dismiss();

                                        }
                                        formIntent.putExtras(bundle);
                                        setResult(AppConstants.FORM_MORE_RESPONSE_CODE, formIntent);
                                        finish();
                                    }

                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Check-out choice of the three-button dialog; it joins
                                        // the forms with '~' the same way as the two-button dialog
                                        // does.
                                        String feedbackFormVal = SPref.getString(feedbackFormType + "-val");
                                        String[] feedbackFormValues = feedbackFormVal.split(",");
                                        StringBuilder sb2 = new StringBuilder(finalPData);
                                        for (int i = 0; i < feedbackFormValues.length; i++) {
                                            if (feedbackFormValues[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                            sb2.append("~");
                                            sb2.append(SPref.getString(feedbackFormType + "-" + feedbackFormValues[i]));
                                        }
                                        String finalValue = sb2.toString();
                                        if (finalValue.charAt(finalValue.length() - 1) == (char) 126) {
                                            finalValue = finalValue.substring(0, finalValue.length() - 1);
                                        }

                                        if (feedbackFormType == "PLANNED_DETAILS") {
                                            formUtil.checkOutPlannedBeat(storeInfo, finalValue, lat, lng);
                                        } else {
                                            // poB is passed on when its type is one of those
                                            // listed here, otherwise null; with poB null, placeX,
                                            // locationX and storeInfo are tried in that order.
                                            BaseBean bb = (poB != null) ? ((poB.getType() == 1 || poB.getType() == 3 || poB.getType() == 4 || poB.getType() == 8 || poB.getType() == 9 || poB.getType() == 10 || poB.getType() == 11 || poB.getType() == 16 || poB.getType() == 12 || poB.getType() == 17 || poB.getType() == 13 || poB.getType() == 18 || poB.getType() == 19) ? poB : null) : ((placeX != null) ? placeX : ((locationX != null) ? locationX : ((storeInfo != null) ? storeInfo : null)));

                                            // As in the other dialog, the current page's template
                                            // replaces the merged list only when the returned code
                                            // is not 101 and the page on screen is not page 1.
                                            int response = formUtil.checkOutSelfBeat(DynamicFormActivity.this, finalValue, lat, lng, bb);
                                            if (response != 101) {
                                                if (formIndex != 1) {
                                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "PLACE_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "LEAD_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "AJIO_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "RVF_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "TRENDS_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "RESQ_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RESQ_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    } else if (feedbackFormType == "FUEL_ADF_DETAILS") {
                                                        FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FUELADF_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                                    }

                                                    mTemplateBean.setWidgets(mFormWidgetList);
                                                }
                                            }
                                        }
                                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) view.getTag();
                                            dialog.dismiss();
                                        }
                                    }
                                }, new View.OnClickListener() {
                                    // Cancel choice: reloads the current page's widgets from SPref
                                    // for any page and closes the dialog, leaving the form open.
                                    @Override
                                    public void onClick(View view) {
                                        if (feedbackFormType == "CHANNEL_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "PLANNED_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "PLACE_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "LEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "AJIO_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "RVF_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "TRENDS_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "RESQ_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RESQ_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        } else if (feedbackFormType == "FUEL_ADF_DETAILS") {
                                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FUELADF_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                                        }

                                        mTemplateBean.setWidgets(mFormWidgetList);
                                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) view.getTag();
                                            dialog.dismiss();
                                        }
                                    }
                                }
                        );
                    }
                }
            }
        }
    }

    /**
     * Builds the page container, finds the buttons and icons, shows the first page, and then wires
     * the listeners. showForm runs before the listeners are set, so the button visibility already
     * matches page 1.
     */
    private void initCreate() {
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        // The container is made in code rather than taken from the layout; showForm moves it into
        // scrollView on every page change.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(layout);
        // The background colour is read through the application-wide context returned by the app
        // class, not through this activity.
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));
        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);

        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);
        info = (TextView) findViewById(R.id.info);
        // info and close show glyphs from an icon font; the string resources hold the glyph
        // characters, and 20 is in the TextView's default unit, sp.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);
        close = (TextView) findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);
        showForm();
        // Set onclick listener for SAVE button.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSaveButtonClick();
            }
        });

        // Set onclick listener for SUBMIT button.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSubmitButtonClick(false);
            }
        });

        // Close and the back key share one rule: if the controller reports the current page as
        // saved it goes back, otherwise it shows an exit warning.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (formUtil.isCurrentPageSaved())
                    formUtil.backButtonClick();
                else
                    formUtil.showExitWarning();
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prev validates as a draft, so a page with missing mandatory values can still be
                // left; only malformed values block it. The page is saved with the edit flag true,
                // the index drops by one, the controller is switched to that page and showForm
                // redraws it.
                FormStatus formStatus = handleFormValidation(true, false);
                if (formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(formStatus, mFormWidgetList, true);
                    // Prefix decrement updates the field before use. Prev is hidden on page 1, so
                    // this button never takes the index below 1.
                    int index = --formIndex;
                    formUtil.changeFormData(index);
                    showForm();
                } else {
                    // INVALID leaves the page on screen with this toast and the index unchanged.
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same steps as Prev with the index raised by one. Next is hidden on the last
                // page, so through this button the index stays within getFormPages.
                FormStatus formStatus = handleFormValidation(true, false);
                if (formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(formStatus, mFormWidgetList, true);
                    int index = ++formIndex;
                    formUtil.changeFormData(index);
                    showForm();
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }
            }
        });
    }

    /**
     * Redraws the page for formIndex: clears the container, scrolls up, sets which buttons show,
     * loads the page template from the controller, then sorts the widgets and builds their views.
     * Every caller that changes the page calls changeFormData with the new index first; on first
     * display the controller already received page 1 in its constructor.
     */
    private void showForm() {

        // Old views go first, since validation looks views up by tag and should only find this
        // page's.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // Example with 3 pages: page 1 hides Prev and shows only Next; page 2 shows Prev and Next;
        // page 3 shows Prev, Save and Submit. A one-page form hides Prev and Next and shows Save
        // and Submit.
        if (formIndex == 1) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
        if (formIndex == formObj.getFormPages()) {
            nextButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }
        // Applied after the page rules, so in forms-only mode Submit stays hidden even on the last
        // page.
        if (isFormsOnly) {
            submitButton.setVisibility(View.GONE);
        }
        // Only the type is passed; the page comes from the controller's own state.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            // From here mFormWidgetList is whatever list the template returns, and validation
            // writes into those widget objects.
            mFormWidgetList = mTemplateBean.getWidgets();
             // The listener reads mTemplateBean when clicked, so it shows the info of the page on
             // screen at that moment.
             info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtil.infoAlertDialog(DynamicFormActivity.this, mTemplateBean.getFormInfo());
                    }
                });
            // Runs on the same list before sorting and view creation.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);

            ((TextView) findViewById(R.id.form_template_name_tv)).setText(mTemplateBean.getTemplateName());
            // Sorted by FormWidget's natural order; validation walks this order and finds each
            // view by its widget order.
            Collections.sort(mFormWidgetList);

            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
            // ScrollView takes a single direct child, so the old one is removed before the
            // container is added.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);

        } else {
            // With no template the container stays empty and mFormWidgetList keeps its previous
            // value, which is null on first display.
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Shows the incomplete-page message. Its button closes the dialog and jumps to pageNo by
     * setting formIndex, switching the controller and redrawing; the jump happens only when the
     * dialog is on the clicked view's tag.
     */
    private void showIncompleteFormErrorMessage(String message, final int pageNo) {
        View.OnClickListener negativeButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null && view.getTag() instanceof Dialog) {

                    Dialog dialog = (Dialog) view.getTag();
                    dialog.dismiss();
                    formIndex = pageNo;
                    formUtil.changeFormData(formIndex);
                    showForm();
                }
            }
        };
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), message, negativeButtonClickListener, null, true);
    }

    /**
     * Drops the factory reference and empties the widget list before releasing it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGenerateDynUIObj = null;
        if (mFormWidgetList != null) {
            mFormWidgetList.clear();
        }
        mFormWidgetList = null;
    }

    @Override
    public void onBackPressed() {
        // Same rule as the close icon: back goes through the controller only when the current page
        // is saved, otherwise the exit warning is shown.
        if (formUtil.isCurrentPageSaved())
            formUtil.backButtonClick();
        else
            formUtil.showExitWarning();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state-machine field inherited from the base activity is filled once, and this
        // activity is recorded as its current activity. If the field was already set, curActivity
        // is not updated here.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        // The soft keyboard is kept hidden whenever the screen comes back.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }

    /**
     * Receives engine results by event id. A null response only shows no_data_found; otherwise the
     * packet is checked for slow network and app version, then handled per event. Any exception, a
     * failed cast included, dismisses the progress dialog and is printed, with no message to the
     * user.
     */
    @Override
    public void handleEvent(int eventId, Object response) {
        super.handleEvent(eventId, response);
        try {
            if (response == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
            } else {

                // Every non-null response is treated as an ApiPacket.
                ApiPacket apiPacket = (ApiPacket) response;
                showNetworkSlowMessage(apiPacket.requestTime);
                checkAppUpdatedVersion(this, apiPacket);
                switch (eventId) {
                    // For event 142 a respcode of 100 leads to the ReminderResponse handling
                    // below.
                    case 142:
                        dismissProgressDialogue();
                        // Put the current page's saved widgets back before handling the check-out result.
                        if (feedbackFormType == "CHANNEL_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "PLACE_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "LEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "JIOPOI_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "AJIO_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "RVF_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "TRENDS_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "RESQ_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RESQ_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        } else if (feedbackFormType == "FUEL_ADF_DETAILS") {
                            FormTemplateResponse.FormTemplate bufferTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FUELADF_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(bufferTemplate.getWidgets());
                        }
                        // PLANNED_DETAILS has no branch in the chain above, so for that type the
                        // list is left as it was; the template is pointed at the list either way.
                        mTemplateBean.setWidgets(mFormWidgetList);
                        ApiPacket packet6 = (ApiPacket) response;
                        ReminderResponse reminderResp = null;
                        if (packet6.respcode == 100) {
                            reminderResp = (ReminderResponse) packet6.respBean;
                            // Status 5001: the self counter is updated for this type, a result
                            // whose getIsValidForReminder is 1 adds one to
                            // KEY_REMINDER_VISIT_COUNT, and an upload request is prepared for the
                            // returned report id.
                            if (reminderResp.getStatus() == 5001) {
                                SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                                int reportId = reminderResp.getResult().getReportId();
                                if (reminderResp.getResult().getIsValidForReminder() == 1) {
                                    int value = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                    SPref.setInt("KEY_REMINDER_VISIT_COUNT", value + 1);
                                }
                                ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
                                imageUploadRequest.setReportId(reportId);
                                BeatImage BeatImage = null;
                                String imagePath = null;
                                // For each type the report's check-in/out record is flagged
                                // completed with a type number and the target's id, the type's
                                // stored object details are cleared, and the report's image is
                                // looked up. A found image fills the request with its note, path,
                                // type and Base64 file content. PLANNED_DETAILS has no branch, so
                                // it never uploads an image here.
                                if (feedbackFormType == "JIOPOI_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("JIOPOI_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                } else if (feedbackFormType == "PLACE_DETAILS") {
                                    // Places use the place id; location visits, below, use an
                                    // empty id.
                                    formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                    SPref.setPobObjectDetails("PLACE_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                } else if (feedbackFormType == "LOCATION_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                    SPref.setPobObjectDetails("LOCATION_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, "", 8);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                } else if (feedbackFormType == "BUILDING_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("BUILDING_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("CHANNEL_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("JIOPRIME_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 13);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 16);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                } else if (feedbackFormType == "AJIO_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(14, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("AJIO_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 14);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                } else if (feedbackFormType == "RESQ_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(18, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("RESQ_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 18);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                } else if (feedbackFormType == "FUEL_ADF_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(19, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("FUEL_ADF_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 19);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                }else  if (feedbackFormType == "RVF_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(17, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("RVF_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 17);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                }
                                else  if (feedbackFormType == "TRENDS_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(15, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("TRENDS_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 15);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                }
                                else  if (feedbackFormType == "OFFICE_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("OFFICE_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                }
                                else  if (feedbackFormType == "LEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("LEAD_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                }
                                else  if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("FTTXLEAD_DETAILS","");
                                    BeatImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);
                                    if (BeatImage != null && BeatImage.getImagePath() != null) {
                                        imagePath = BeatImage.getImagePath();
                                        imageUploadRequest.setImageNote(BeatImage.getNote());
                                        imageUploadRequest.setLocalImagePath(BeatImage.getImagePath());
                                        imageUploadRequest.setImageType(BeatImage.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(BeatImage.getImagePath()));
                                    }
                                }
                                // With an image path the upload is queued as event 143, the
                                // success toast is shown and the form data cleared; the screen
                                // stays open until case 143 answers. Without one, the screen
                                // closes at once with RESULT_OK and KEY_REFERESH_DATA_LIST.
                                if(!TextUtils.isEmpty(imagePath)) {
                                    int status = baseEngObj.addEngineRequest(143, imageUploadRequest);
                                    // The progress dialog is dismissed unless the engine returns
                                    // 101.
                                    if(status!=101)
                                        dismissProgressDialogue();
                                    CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                    AppUtil.clearFormData(feedbackFormType);
                                }
                                else{
                                    dismissProgressDialogue();
                                    AppUtil.clearFormData(feedbackFormType);
                                    Intent formIntent = new Intent();
                                    formIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                    setResult(RESULT_OK, formIntent);
                                    formUtil.backButtonClick();
                                }
                            } else if (reminderResp.getStatus() == 5050) {
                                // Status 5050: a confirmation naming the last position and
                                // EMPLOYEE_ID is shown. Yes repeats the self check-out through
                                // checkOutSelfBeatWithPreviousData; no only closes it. This branch
                                // does not dismiss the progress dialog.
                                final Dialog alert = new Dialog(this);
                                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alert.setContentView(R.layout.dialog_sndchck);
                                alert.setCanceledOnTouchOutside(false);
                                // The back key closes it, but a touch outside does not.
                                alert.setCancelable(true);

                                StringBuilder sb = new StringBuilder();

                                sb.append("Check in/out from \"");
                                sb.append(SPref.getLastLatitude());
                                sb.append(",");
                                sb.append(SPref.getLastLongitude());
                                sb.append("\" \n");
                                sb.append("by");
                                sb.append(" "+ SPref.getString("EMPLOYEE_ID"));
                                sb.append("  \n");
                                sb.append("is from outside JC/JP boundary.");
                                sb.append(" \n\n");
                                sb.append("For this check in/out");
                                sb.append("\n1. Attendance will not be captured");
                                sb.append("\n2. Claim will not be allowed for travel done");
                                sb.append("\n\nAre you sure you want to continue  ?");
                                TextView msg = (TextView)alert.findViewById(R.id.msg);
                                msg.setText(sb.toString());
                                alert.show();
                                alert.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alert.dismiss();
                                        formUtil.checkOutSelfBeatWithPreviousData();
                                    }
                                });
                                alert.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alert.dismiss();
                                    }
                                });
                            } else if ((reminderResp.getStatus() == 5023) || (reminderResp.getStatus() == 5022)) {
                                // Status 5023 or 5022: a session_timedout dialog whose button logs
                                // out and then closes it.
                                dismissProgressDialogue();
                                View.OnClickListener positiveButtonClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) view.getTag();
                                            AppUtil.logoutActivity(DynamicFormActivity.this, false);
                                            dialog.dismiss();
                                        }
                                    }
                                };
                                AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), positiveButtonClickListener, null, true);
                            } else if (reminderResp.getStatus() == 5007) {
                                // Status 5007 gives a fixed failure message; any other status
                                // shows the server's own message.
                                dismissProgressDialogue();
                                CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                            } else {
                                dismissProgressDialogue();
                                CustomToast.showToast(this, reminderResp.getMessage());
                            }
                        } else {
                            // A respcode other than 100 only dismisses the progress dialog.
                            dismissProgressDialogue();
                        }
                        break;
                    // Result of the image upload queued in case 142. On status 5001 the local
                    // image record is deleted, using the report id from the request bean, and the
                    // screen closes with RESULT_OK and the refresh flag. A respcode other than 100
                    // only dismisses the dialog.
                    case 143:
                        dismissProgressDialogue();
                        ApiPacket imgPacket = (ApiPacket) response;
                        if (imgPacket.respcode == 100) {
                            StringResultResponse stringResp = (StringResultResponse) imgPacket.respBean;
                            if (stringResp.getStatus() == 5001) {
                                int reportId = ((ImageUploadRequest) imgPacket.reqBean).getReportId();
                                formUtil.deleteSelfReportImageDetail(reportId);
                                Intent formIntent = new Intent();
                                formIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK,formIntent);
                                formUtil.backButtonClick();
                            } else if ((stringResp.getStatus() == 5023) || (stringResp.getStatus() == 5022)) {
                                View.OnClickListener positiveButtonClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) view.getTag();
                                            AppUtil.logoutActivity(DynamicFormActivity.this, false);
                                            dialog.dismiss();
                                        }
                                    }
                                };
                                AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), positiveButtonClickListener, null, true);
                            } else {
                                CustomToast.showToast(this, stringResp.getMessage());
                            }
                        }
                        break;
                    // Location sync result: logged either way, and when the trimmed server date
                    // equals today's date from DateTimeHelper it is recorded as the last manual
                    // sync time with the label CheckOutSync. No progress dialog is dismissed for
                    // this event.
                    case 283:
                        ApiPacket packet10 = (ApiPacket) response;
                        if (packet10.respcode == 100) {
                            StringResponse basicresp = ((StringResponse) packet10.respBean);
                            if (basicresp.getStatus()==5001) {
                                FileLogger.info("LocationSyncCheck", "upload success", true);
                                String serverDate = basicresp.getResult().trim();
                                if (!serverDate.isEmpty()&&serverDate.equals(DateTimeHelper.getTodaysDate()))
                                    LocationSyncUtil.setLastManualSyncTime(serverDate, "CheckOutSync");
                            }
                            else{
                                FileLogger.info("LocationSyncCheck", "upload not success "+basicresp.getStatus(), true);
                            }
                        }else {
                            FileLogger.info("LocationSyncCheck", "Server response not success for logsheet upload API"+ packet10.respcode, true);
                        }
                        break;
                    // Location status: a location at exactly 0.0, 0.0 counts as not found, like a
                    // missing result or location. A respcode other than 100 goes to the base
                    // class's checkResponse.
                    case 22:
                        apiPacket = (ApiPacket) response;
                        dismissProgressDialogue();
                        if (apiPacket.respcode == 100) {
                            LocationStatusResponse baseResp = (LocationStatusResponse) apiPacket.respBean;
                            if (baseResp != null) {
                                if (baseResp.getResult() != null) {
                                    if (baseResp.getResult().getLocation() != null) {
                                        GeoLocation coord = baseResp.getResult().getLocation();

                                        double lat = coord.getLat();
                                        double lng = coord.getLng();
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
                            } else {
                                CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                            }
                        } else {
                            checkResponse(apiPacket.respcode, "", false);
                        }


                        break;
                    // Result carrying a ReminderValidityResponse. Status 5050 shows the same
                    // out-of-boundary confirmation, and yes repeats through
                    // checkOutPlannedBeatWithPreviousData. Any other outcome, a null body
                    // included, clears the form data, may add one to KEY_REMINDER_VISIT_COUNT, and
                    // closes the screen with RESULT_OK, the refresh flag and the whole packet
                    // under KEY_CHECK_OUT_RESPONSE_FROM_FORM.
                    case 9 :
                        dismissProgressDialogue();
                        ApiPacket apiPacket1 = (ApiPacket) response;
                        ReminderValidityResponse baseResp = (ReminderValidityResponse) apiPacket1.respBean;
                        if(baseResp != null && baseResp.getStatus()==5050) 
                        {
                            final Dialog alert = new Dialog(this);
                            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alert.setContentView(R.layout.dialog_sndchck);
                            alert.setCanceledOnTouchOutside(false);
                            alert.setCancelable(true);
                            StringBuilder sb = new StringBuilder();
                            sb.append("Check in/out from \"");
                            sb.append(SPref.getLastLatitude());
                            sb.append(",");
                            sb.append(SPref.getLastLongitude());
                            sb.append("\" \n");
                            sb.append("by");
                            sb.append(" "+ SPref.getString("EMPLOYEE_ID"));
                            sb.append("  \n");
                            sb.append("is from outside JC/JP boundary.");
                            sb.append(" \n\n");
                            sb.append("For this check in/out");
                            sb.append("\n1. Attendance will not be captured");
                            sb.append("\n2. Claim will not be allowed for travel done");
                            sb.append("\n\nAre you sure you want to continue  ?");
                            TextView msg = (TextView)alert.findViewById(R.id.msg);
                            msg.setText(sb.toString());
                            alert.show();
                            alert.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.dismiss();
                                    formUtil.checkOutPlannedBeatWithPreviousData();
                                }
                            });
                            alert.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.dismiss();
                                }
                            });
                        }else
                        {
                            AppUtil.clearFormData(feedbackFormType);
                            Intent formIntent = new Intent();
                            formIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                             Bundle bundle = new Bundle();
                            ReminderValidityResponse reminderValidityResp = (ReminderValidityResponse) apiPacket1.respBean;
                            if (reminderValidityResp != null){
                                if(reminderValidityResp.getResult()!= null){
                                    if ((reminderValidityResp.getResult().getIsValidForReminder()==1)) {
                                        int value = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                        SPref.setInt("KEY_REMINDER_VISIT_COUNT", value+1);
                                    }
                                }
                            }
                            // The packet itself goes into the bundle, so ApiPacket has to be
                            // Serializable.
                            bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", apiPacket1);
                            formIntent.putExtras(bundle);
                            setResult(RESULT_OK, formIntent);
                            formUtil.backButtonClick();
                        }
                        break;
                    // Unlisted events only dismiss the progress dialog.
                    default:
                        dismissProgressDialogue();
                        break;
                }
            }
        } catch (Exception e) {
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }

}
