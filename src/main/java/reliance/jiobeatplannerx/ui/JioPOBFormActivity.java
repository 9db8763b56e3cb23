/*
 * Runs a multi-page feedback form for one visited entity and turns the answers into a check-out
 * request. onCreate reads the entity and form type from the intent and builds a
 * FeedbackFormController. initCreate then draws the current page through showForm and wires the
 * buttons. handleFormValidation reads each page back from its views into the widgets' temp values
 * and grades it. Prev, next and save store pages through the controller, while submit stores the
 * page in SPref, merges every stored page into one field map and serializes it. That string is
 * either kept until the other forms of the same type are filled, or joined with them and sent.
 * handleEvent handles the server replies, including an image upload after a successful self
 * check-out when an image is stored.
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
import java.util.Objects;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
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

import app.config.AppConstants;
import app.config.FormStatus;

/**
 * Holds one form session. formIndex selects the page, mFormWidgetList holds that page's widgets,
 * and containerLLView holds the views built for them, which are found again by tag. formUtil must
 * exist before initCreate runs, because showForm and every button handler call it.
 */
public class JioPOBFormActivity extends BaseActivity {
    private final String TAG = JioPOBFormActivity.class.getSimpleName();
    /**
     * Shown only on the last page, as showForm sets it. Its click runs the submit path with isSave
     * true, which stores the merged data and then finishes through handleSaveButtonClick.
     */
    private Button saveButton;
    /**
     * Shown only on the last page, and hidden there too when the screen was opened for forms only.
     * Its click runs the submit path with isSave false.
     */
    private Button submitButton;
    private Button nextButton;
    private Button prevButton;
    /**
     * 1-based index of the page on screen. It starts at 1 in onCreate and moves by one per prev or
     * next. It stays between 1 and formObj.getFormPages() because showForm hides prev on page 1
     * and next on the last page.
     */
    int formIndex;
    ScrollView scrollView;
    /**
     * Vertical layout created once in initCreate and refilled by showForm. Validation finds
     * widgets in it by tag: the widget order number, the 'tv_' label tags and the
     * value-underscore-order checkbox tags. It must therefore hold the current page's views
     * whenever handleFormValidation runs.
     */
    LinearLayout containerLLView;
    private DynamicUiFactory mGenerateDynUIObj = null;
    TextView info = null;
    TextView close = null;
    /**
     * Template of the page on screen, reloaded by showForm. handleSubmitButtonClick sets its
     * status and widgets before storing it in SPref, and the restore paths reset its widgets
     * afterwards.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Widgets of the page on screen, sorted in showForm. During submit it briefly holds the merged
     * widgets of all pages. It is put back to the page's own widgets on the save, location, size,
     * cancel and check-out paths, so later validation sees one page again.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * Set in onCreate from the first *_DETAILS extra found, and only ever assigned those literals.
     * The == string checks in this class rely on that: identical literals are interned by Java and
     * so share one reference.
     */
    String feedbackFormType;
    /**
     * Form descriptor from the FORM_OBJECT extra. Its form name prefixes every stored page key,
     * its page count bounds formIndex, and its display name keys the saved output string and the
     * '-val' list.
     */
    FormList.FormData2 formObj;
    /**
     * True when an already recorded form is being edited. It skips prefilling page 1 from the
     * entity, and it skips appending the display name to the '-val' list a second time.
     */
    boolean isFromEdit = false;
    /**
     * When true, the last page offers save but no submit, so this session can only store its data.
     */
    boolean isFormsOnly = false;
    /**
     * Entity the form is for. onCreate sets at most one of poB, placeX, locationX and storeInfo,
     * matching feedbackFormType, and leaves the others null. The later checks try them in this
     * order.
     */
    PlannerStore poB;
    /**
     * Controller created in onCreate for page 1. It supplies page templates, builds the widget
     * views, saves page data, tracks whether the page is saved and sends the check-outs.
     */
    FeedbackFormController formUtil;
    PlaceResult placeX;
    StoreVisitRecord locationX;
    LinearLayout form_template_save_submit_ll;
    BeatStore storeInfo;
    /**
     * Maps a business category to the choices for the sub-category spinner. Matching is exact and
     * case-sensitive, so 'Bank' gives an empty list, just as null or an unknown category does.
     * Each known category's list ends with an empty string entry, so 'BANK' yields four entries
     * with the last one empty.
     */
    private ArrayList<String> getSubCategories(String category) {
        ArrayList<String> subCategories = new ArrayList<>();
        // Null is caught here because equals is called on category in every branch below.
        if (category == null) {
            return subCategories;
        }
        if (category.equals("BANK")) {
            subCategories.add("BANK ATM");
            subCategories.add("BANK BRANCH");
            subCategories.add("BANK OFFICE");
            subCategories.add("");
        } else if (category.equals("BUSINESS SERVICES")) {
            subCategories.add("ADVISORY");
            subCategories.add("IT SERVICES");
            subCategories.add("CALL CENTER");
            subCategories.add("E COMMERCE");
            subCategories.add("MEDIA SERVICES");
            subCategories.add("PRINTING PRESS");
            subCategories.add("PROFESSIONALS");
            subCategories.add("REAL ESTATE");
            subCategories.add("SALES & DISTRIBUTION");
            subCategories.add("SERVICE PROVIDER");
            subCategories.add("TECHNOLOGY / IT");
            subCategories.add("OTHER BUSINESS SERVICES");
            subCategories.add("");
        } else if (category.equals("COMMERCIAL & RETAIL")) {
            subCategories.add("AGENTS");
            subCategories.add("ARTS & DESIGN");
            subCategories.add("AUTOMOTIVE");
            subCategories.add("AUTOMOTIVE AGENCIES");
            subCategories.add("CLOTHING & ACCESSORIES");
            subCategories.add("CLUB");
            subCategories.add("DAIRY");
            subCategories.add("ELECTRONICS & COMPUTER");
            subCategories.add("NAMES ELECTRONICS CHAIN");
            subCategories.add("ENTERTAINMENT");
            subCategories.add("ENTERTAINMENT CHAIN");
            subCategories.add("FOOD RETAIL");
            subCategories.add("FOOD RETAIL CHAIN");
            subCategories.add("FUEL STATION");
            subCategories.add("GAS STATION");
            subCategories.add("HARDWARE");
            subCategories.add("HOME FURNISHING / APPLIANCES");
            subCategories.add("HOME FURNISHING CHAIN STORES");
            subCategories.add("LIBRARY");
            subCategories.add("MILL");
            subCategories.add("NAMED RETAIL CHAIN");
            subCategories.add("PHARMACY");
            subCategories.add("NAMED PHARMACY");
            subCategories.add("PHOTO STUDIO");
            subCategories.add("SALON");
            subCategories.add("SERVICE CENTER");
            subCategories.add("NAMED SERVICE CENTER");
            subCategories.add("SHOPPING CENTER");
            subCategories.add("SHOPS");
            subCategories.add("STATIONERY");
            subCategories.add("TRADING COMPANY");
            subCategories.add("OTHER RETAIL");
            subCategories.add("");
        } else if (category.equals("EDUCATION")) {
            subCategories.add("COACHING CENTER");
            subCategories.add("COLLEGES & UNIVERSITIES");
            subCategories.add("SCHOOL");
            subCategories.add("EDUCATION OTHERS");
            subCategories.add("");
        } else if (category.equals("FINANCIAL SERVICES")) {
            subCategories.add("FINANCIAL SERVICES");
            subCategories.add("INSURANCE");
            subCategories.add("");
        } else if (category.equals("HEALTHCARE")) {
            subCategories.add("CLINIC/MEDICAL LAB");
            subCategories.add("DOCTOR");
            subCategories.add("FITNESS / GYM");
            subCategories.add("HEALTHCARE OTHERS");
            subCategories.add("HOSPITALS & NURSING HOME");
            subCategories.add("");
        } else if (category.equals("HOTELS & LODGING")) {
            subCategories.add("COMPANY GUEST HOUSE");
            subCategories.add("HOMESTAY");
            subCategories.add("LODGE");
            subCategories.add("LODGE-B&B CHAIN");
            subCategories.add("LUXURY CHAIN");
            subCategories.add("MID CHAIN");
            subCategories.add("PG ACCOMODATION");
            subCategories.add("RESORTS");
            subCategories.add("SMALL HOTELS");
            subCategories.add("");
        } else if (category.equals("INFRASTRUCTURE & MANUFACTURING")) {
            subCategories.add("AUTOMOBILE");
            subCategories.add("CEMENT");
            subCategories.add("CHEMICAL");
            subCategories.add("CONSTRUCTION");
            subCategories.add("ELECTRICAL");
            subCategories.add("FARM/AGRO PRODUCTS");
            subCategories.add("FOOD PROCESSING");
            subCategories.add("GLASS");
            subCategories.add("OIL & GAS");
            subCategories.add("STEEL");
            subCategories.add("GARMENT");
            subCategories.add("OTHER MANUFACTURING");
            subCategories.add("");
        } else if (category.equals("OTHERS")) {
            subCategories.add("OTHERS");
            subCategories.add("");
        } else if (category.equals("PUBLIC LOCATION")) {
            subCategories.add("CEMETERY");
            subCategories.add("LOCALITY");
            subCategories.add("ROAD");
            subCategories.add("TOILET");
            subCategories.add("OTHER PUBLIC LOCATION");
            subCategories.add("");
        } else if (category.equals("PUBLIC SERVICES")) {
            subCategories.add("AUDITORIUMS / COMMUNITY HALLS");
            subCategories.add("FIRE_STATION");
            subCategories.add("GOVERNMENT OFFICES");
            subCategories.add("MUSEUM");
            subCategories.add("POLICE");
            subCategories.add("POST OFFICE");
            subCategories.add("STADIUM");
            subCategories.add("TOURIST LOCATION");
            subCategories.add("OTHER PUBLIC SERVICES");
            subCategories.add("");
        } else if (category.equals("RELIGIOUS/WELFARE")) {
            subCategories.add("RELIGIOUS PLACES");
            subCategories.add("WELFARE ASSOCIATIONS");
            subCategories.add("");
        } else if (category.equals("RESIDENTIAL")) {
            subCategories.add("RESIDENTIAL");
            subCategories.add("");
        } else if (category.equals("TRANSPORT & LOGISTICS")) {
            subCategories.add("AIRLINES");
            subCategories.add("COURIER");
            subCategories.add("LOGISTICS");
            subCategories.add("PACKERS & MOVERS");
            subCategories.add("PASSENGER TRANSPORT");
            subCategories.add("RAILWAYS");
            subCategories.add("TRANSIT");
            subCategories.add("OTHER TRANSPORT & LOGISTICS");
            subCategories.add("");
        } else if (category.equals("LCO")) {
            subCategories.add("LCO");
            subCategories.add("");
        }
        // An unknown category falls through every branch and returns the empty list, so the
        // adapter built from it has no entries.
        return subCategories;
    }
    /**
     * Reads every widget of the current page from its view, stores the text in the widget's temp
     * value and grades the page. With isSave true, empty mandatory fields only downgrade the
     * result to INCOMPLETE_AND_SAVED and the scan goes on, while a malformed value gives INVALID
     * and stops. With isSave false, any empty or malformed field gives INVALID and stops.
     * withErrorMsg mostly chooses inline errors on the views over toasts.
     */
    private FormStatus handleFormValidation(boolean isSave, boolean withErrorMsg) {
        // Starts as fully valid. The two flags below only ever go from false to true, so once one
        // field was empty every later widget keeps the page incomplete.
        FormStatus formStatus = FormStatus.VALID_AND_SAVED;
        boolean isInvalid = false;
        boolean isEmpty = false;
        // Each break inside a case leaves only the switch. The grading after the switch decides
        // whether the loop stops at this widget.
        for (FormWidget formWidget : mFormWidgetList) {

            switch (formWidget.getWidgetType()) {
                case "EditTextBox": {
                    // The EditTextBox view is found with the widget order as its tag, and its
                    // input lives in the child with id cet.
                    EditTextFieldView editTextFieldView = containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    EditText tv1 = editTextFieldView.findViewById(R.id.cet);
                    if (formWidget.isMandatory() && formWidget.isActive()) {
                        String data = tv1.getText().toString();

                        // Whitespace-only input counts as empty here. The break skips storing a
                        // temp value, so the widget keeps whatever value it held before.
                        if (data.trim().length() == 0) {
                            isEmpty = true;
                            if (withErrorMsg) {
                                tv1.setFocusable(true);
                                tv1.setError(getString(R.string.field_cannot_empty));
                            } else
                                formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSave);
                            break;
                        }
                        // Phone numbers are checked by trimmed length only: 10 to 20 characters
                        // pass. '98765 43210' (11 characters with the space) passes and '12345'
                        // fails. For this widget type the check runs only on mandatory active
                        // fields.
                        if (formWidget.getValidationType().equals("phone")) {
                            int mno = tv1.getText().toString().trim().length();
                            if (mno < 10 || mno > 20) {
                                isInvalid = true;
                                if (withErrorMsg) {
                                    tv1.setFocusable(true);
                                    tv1.setError("Invalid " + formWidget.getFieldDisplayName());
                                } else
                                    formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                break;
                            }
                        }
                    }
                    // Reached by valid, optional and inactive fields. The raw, untrimmed text is
                    // stored.
                    formWidget.setTempValue(tv1.getText().toString());
                    break;
                }

                case "DropDown": {
                    Spinner spinnerView = (Spinner) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    // A mandatory active dropdown counts as empty when nothing is selected or the
                    // selected item's text is empty, such as the empty last entry of a
                    // sub-category list.
                    if (formWidget.isMandatory() && (spinnerView.getSelectedItem() == null || spinnerView.getSelectedItem().toString().length() == 0) && formWidget.isActive()) {
                        isEmpty = true;
                        // The error goes on the selected item's view when the spinner has one, and
                        // otherwise into a toast. withErrorMsg is not consulted for this widget
                        // type.
                        if (spinnerView.getSelectedView() != null) {
                            TextView errorText = (TextView) spinnerView.getSelectedView();
                            errorText.setError(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName());
                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName(), false, isSave);
                        }
                        break;
                    }

                    // With no selection, an optional dropdown stores an empty string rather than
                    // null.
                    if (spinnerView.getSelectedItem() == null) {
                        formWidget.setTempValue("");
                    } else
                        formWidget.setTempValue(spinnerView.getSelectedItem().toString());
                    break;
                }

                case "Radio": {
                    RadioGroup editTextView = (RadioGroup) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    // getCheckedRadioButtonId gives -1 when nothing is checked. The lookup then
                    // finds no view and data stays null.
                    RadioButton rb = editTextView.findViewById(editTextView.getCheckedRadioButtonId());
                    String data;
                    if (rb != null)
                        data = rb.getText().toString();
                    else
                        data = null;
                    // Empty means null or an empty label, as TextUtils.isEmpty treats both alike.
                    if (formWidget.isMandatory() && TextUtils.isEmpty(data) && formWidget.isActive()) {
                        isEmpty = true;
                        // The toast is shown in both modes. With withErrorMsg the error is also
                        // set on the button with id 101, which expects the group to have a child
                        // with that id.
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName(), false, isSave);
                        if (withErrorMsg) {
                            RadioButton errorText = editTextView.findViewById(101);
                            errorText.setError(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName());
                        }
                        break;
                    }
                    // An unchecked optional group stores null as its temp value.
                    formWidget.setTempValue(data);
                    break;
                }
                case "TextView": {
                    // A TextView widget is the view tagged with the order itself, without an inner
                    // cet child.
                    TextView tv1 = containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    // For this type the temp value is written only when the widget is mandatory
                    // and active. Optional or inactive read-only fields keep their earlier value.
                    if (formWidget.isMandatory() && formWidget.isActive()) {

                        if (tv1.getText().toString().trim().length() == 0) {
                            isEmpty = true;
                            formWidget.setTempValue("");
                            if (withErrorMsg) {
                                tv1.setFocusable(true);
                                tv1.setError(getString(R.string.field_cannot_empty));
                                break;
                            }
                            formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSave);
                            break;
                        }
                        formWidget.setTempValue(tv1.getText().toString());
                    }
                    break;
                }
                // Plain text boxes check mandatory emptiness on the untrimmed length, so only a
                // truly empty string counts. Any exception while reading the view is logged, and
                // the widget is passed over without changing the flags.
                case "TextBox":
                    try {
                        EditText editTextView = (EditText) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                        if (formWidget.isMandatory() && editTextView.getText().toString().length() == 0 && formWidget.isActive()) {
                            formWidget.setTempValue("");
                            isEmpty = true;
                            if (withErrorMsg) {
                                editTextView.setFocusable(true);
                                editTextView.setError(getString(R.string.field_cannot_empty));
                                break;
                            }
                            formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSave);
                            break;
                        } else {
                            // A value that AppUtil.isValidMail rejects is invalid, apart from the
                            // empty optional case below. An accepted address is stored exactly as
                            // typed.
                            if (formWidget.getValidationType().equals("email")) {
                                if (!AppUtil.isValidMail(editTextView.getText().toString())) {

                                    String input = editTextView.getText().toString().trim();

                                    // an empty optional e-mail is accepted as it is
                                    if(input.equals("") && !formWidget.isMandatory()){
                                        formWidget.setTempValue(editTextView.getText().toString());
                                        break;
                                    }

                                    isInvalid = true;
                                    if (withErrorMsg) {
                                        editTextView.setFocusable(true);
                                        editTextView.setError(getString(R.string.invalid_email));
                                        break;
                                    }

                                    formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                    break;
                                } else
                                    formWidget.setTempValue(editTextView.getText().toString());
                            } else if (formWidget.getValidationType().equals("phone")) {
                                // Same 10 to 20 trimmed-length rule as the other phone checks.
                                // Here it runs whenever the box is not an empty mandatory one, so
                                // optional boxes are held to it as well.
                                int mno = editTextView.getText().toString().trim().length();
                                if (mno > 20 || mno < 10) {
                                    isInvalid = true;
                                    if (withErrorMsg) {
                                        editTextView.setFocusable(true);
                                        editTextView.setError("Invalid " + formWidget.getFieldDisplayName());
                                        break;
                                    }
                                    formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                    break;
                                }

                                formWidget.setTempValue(editTextView.getText().toString());
                            } else
                                formWidget.setTempValue(editTextView.getText().toString());
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;
                case "Checkbox": {
                    // Each option's checkbox is tagged with its value, an underscore and the
                    // widget order. Value 'Yes' on widget 4 gives the tag 'Yes_4'. Options with no
                    // such view are skipped.
                    ArrayList<String> valuesArr = formWidget.getWidgetValuesArray();
                    boolean isAnyChecked = false;
                    ArrayList<String> checkValues = new ArrayList<>();
                    for (String val : valuesArr) {
                        CheckBox cb = containerLLView.findViewWithTag(val + "_" + formWidget.getWidgetOrder());
                        if (cb != null) {
                            if (cb.isChecked()) {
                                checkValues.add(cb.getText().toString());
                                isAnyChecked = true;
                            }
                        }
                    }

                    // The checked labels replace the temp values only when at least one box is
                    // checked. With none checked, the earlier list is left as it was.
                    if (isAnyChecked) {
                        formWidget.setTempValues(checkValues);
                    } else {
                        // An unchecked mandatory group is flagged only when withErrorMsg is true,
                        // and then as invalid rather than empty. The save pass lets it through,
                        // while submit stops at it.
                        if (withErrorMsg && formWidget.isMandatory() && formWidget.isActive()) {
                            Toast.makeText(this, getString(R.string.checkbox_error) + " : " + formWidget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                            isInvalid = true;
                        }
                    }

                    break;

                }
                case "Date": {
                    // The date widget holds a date view and a time view. Their texts are joined
                    // with one space, for example '12/05/2023 10:30'.
                    DateTimeItemView dateUiView = containerLLView.findViewWithTag(formWidget.getWidgetOrder());

                    TextView dtv = dateUiView.findViewById(R.id.datetv);
                    TextView ttv = dateUiView.findViewById(R.id.timetv);


                    // A missing date or time view becomes the text 'null' through string
                    // concatenation. Only views that exist and hold empty text make the combined
                    // value blank.
                    String date = dtv != null ? dtv.getText().toString() : null;
                    String time = ttv != null ? ttv.getText().toString() : null;

                    String dateTime = date + " " + time;

                    // Two empty parts give ' ', which trims to empty. This check does not look at
                    // isActive, unlike the other mandatory checks.
                    if (formWidget.isMandatory() && TextUtils.isEmpty(dateTime.trim())) {
                        isEmpty = true;
                        formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSave);
                        break;
                    } else {
                        formWidget.setTempValue(dateTime);
                    }
                    break;
                }
                // Large text areas follow the EditTextBox rules: trimmed emptiness, the 10 to 20
                // character phone check, and a temp value only for mandatory active fields.
                case "TextAreaBig": {
                    EditText editTextView = (EditText) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    if (formWidget.isMandatory() && formWidget.isActive()) {
                        if (editTextView.getText().toString().trim().length() == 0) {
                            formWidget.setTempValue("");
                            isEmpty = true;
                            if (withErrorMsg) {
                                editTextView.setFocusable(true);
                                editTextView.setError(getString(R.string.field_cannot_empty));
                                break;
                            }
                            formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSave);
                            break;
                        }
                        if (formWidget.getValidationType().equals("phone")) {
                            int mno = editTextView.getText().toString().trim().length();
                            if (mno < 10 || mno > 20) {
                                isInvalid = true;
                                if (withErrorMsg) {
                                    editTextView.setFocusable(true);
                                    editTextView.setError("Invalid " + formWidget.getFieldDisplayName());
                                    break;
                                }
                                formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                break;
                            }
                        }
                        formWidget.setTempValue(editTextView.getText().toString());
                    }
                    break;
                }
            }
            // Save mode: a malformed value makes the whole page INVALID at once, even if an
            // earlier empty field had already made it incomplete.
            if (isSave && isInvalid) {
                formStatus = FormStatus.INVALID;
                break;
            }
            // Submit mode: the first empty or malformed field ends the scan with INVALID, so later
            // widgets keep their old temp values.
            if (!isSave && (isInvalid || isEmpty)) {
                formStatus = FormStatus.INVALID;
                break;
            }
            // Save mode with only empty fields so far. The page can still be stored as incomplete,
            // and the scan goes on, so a malformed value further down can still turn it INVALID.
            if (isSave && !isInvalid && isEmpty) {
                formStatus = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        return formStatus;
    }

    /**
     * Final step of the save button, reached after the submit path has stored the serialized data.
     * It re-reads the page in save mode. Only a fully valid page is stored through the controller,
     * confirmed and closed a second later. An incomplete page is not stored here and only gets the
     * incomplete message.
     */
    private void handleSaveButtonClick() {
        // Save mode without inline errors: empty fields downgrade the result rather than stop the
        // scan, and problems are reported by toast.
        FormStatus result = handleFormValidation(true, false);
        if (result == FormStatus.VALID_AND_SAVED) {
            formUtil.saveFormData(result, mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            // Disabling the button keeps a second tap during the one-second delay from saving
            // again.
            saveButton.setEnabled(false);
            // Handler() binds to the looper of the calling thread, here the main thread, so finish
            // runs on the UI thread 1000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000L);
        } else {
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Finds the fixed views, creates the container the pages are drawn into, draws the current
     * page and wires the buttons. showForm runs before these listeners are set, so drawing a page
     * does not depend on them.
     */
    private void initCreate() {
        scrollView = findViewById(R.id.form_template_container_sv);
        // The container is created in code rather than inflated. showForm detaches and re-adds it
        // to the scroll view each time a page is drawn.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(lp);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));
        saveButton = findViewById(R.id.save_form_template_button);
        submitButton = findViewById(R.id.submit_form_template_button);
        prevButton = findViewById(R.id.prev_form_template_button);
        nextButton = findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = findViewById(R.id.form_template_save_submit_ll);
        info = findViewById(R.id.info);
        // The info and close views show icons through AppUtil's icon typeface at 20sp. The info
        // click listener is only set once a template loads.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);
        close = findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);
        showForm();

        // Save and submit share one path. isSave true keeps the merged data for later instead of
        // sending it, and then finishes through handleSaveButtonClick.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSubmitButtonClick(true);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSubmitButtonClick(false);
            }
        });

        // Leaves at once only when the controller reports the current page as saved; otherwise it
        // asks before leaving. The back key does the same.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (formUtil.isCurrentPageSaved())
                    formUtil.backButtonClick();
                else
                    formUtil.showExitWarning();
            }
        });

        // Going back validates in save mode, so an incomplete page is still stored and only a
        // malformed value blocks the move. The page is saved with true as the last argument, the
        // slot that carries isFromEdit in handleSaveButtonClick, before the index changes.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FormStatus result = handleFormValidation(true, false);
                if (result == FormStatus.INCOMPLETE_AND_SAVED || result == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(result, mFormWidgetList, true);
                    formIndex--;
                    // The controller must learn the new index before showForm runs, because
                    // showForm asks it for the template of the page to draw.
                    formUtil.changeFormData(formIndex);
                    showForm();
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }
            }
        });
        // Same as previous, one page forward. showForm hides this button on the last page, which
        // keeps formIndex within the page count.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FormStatus result = handleFormValidation(true, false);

                if (result == FormStatus.INCOMPLETE_AND_SAVED || result == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(result, mFormWidgetList, true);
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
     * Redraws the container for formIndex. It sets which navigation buttons show, loads the page
     * template from the controller and builds the widget views. On page 1 it adds the fixed entity
     * layout driven by a three-way radio group. The widget list is replaced by the new page's
     * widgets, so the previous page must be stored before this runs.
     */
    private void showForm() {
        // Removes the old views without requesting layout, then invalidates. The scroll to the top
        // puts the new page at its start.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(View.FOCUS_UP);

        // Button rules: page 1 has no previous, middle pages show only previous and next, and the
        // last page shows save plus submit unless isFormsOnly. A one-page form is both first and
        // last, so it shows only save and submit.
        if (formIndex == 1) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
        saveButton.setVisibility(View.VISIBLE);
        if (formIndex == formObj.getFormPages()) {
            nextButton.setVisibility(View.GONE);
            if(!isFormsOnly)
            submitButton.setVisibility(View.VISIBLE);
            else
                submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

        // With no template, the old views stay removed and only a toast is shown; the widget list
        // keeps the previous page's widgets.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            // The listener reads mTemplateBean when tapped, so it shows the info of whichever page
            // is drawn at that moment.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.infoAlertDialog(JioPOBFormActivity.this, mTemplateBean.getFormInfo());
                }
            });
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView templateNameTV = findViewById(R.id.form_template_name_tv);
            templateNameTV.setText(mTemplateBean.getTemplateName());
            // Sorting uses FormWidget's own ordering. The fixed list positions read on page 1
            // below depend on that order.
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
            // Page 1 carries a fixed layout. The radio group has tag 1, and the widgets are tagged
            // 2 to 17 with labels tagged 'tv_2' to 'tv_17'. Text widgets hold an edit box (cet)
            // and a second text view (ctv), and tags 6 to 9 and 17 are spinners. A page-1 template
            // without any of these tags makes these lookups fail.
            if (formIndex == 1) {
                RadioGroup typeRadioGroup = containerLLView.findViewWithTag(1);
                TextView nameTV = containerLLView.findViewWithTag("tv_2");
                EditText nameET = containerLLView.findViewWithTag(2).findViewById(R.id.cet);
                TextView nameETV = containerLLView.findViewWithTag(2).findViewById(R.id.ctv);

                TextView addressTV = containerLLView.findViewWithTag("tv_3");
                EditText addressET = containerLLView.findViewWithTag(3).findViewById(R.id.cet);
                TextView addressETV = containerLLView.findViewWithTag(3).findViewById(R.id.ctv);

                TextView brjidTV = containerLLView.findViewWithTag("tv_4");
                EditText brjidET = containerLLView.findViewWithTag(4).findViewById(R.id.cet);
                TextView brjidETV = containerLLView.findViewWithTag(4).findViewById(R.id.ctv);

                TextView phoneTV = containerLLView.findViewWithTag("tv_5");
                EditText phoneET = containerLLView.findViewWithTag(5).findViewById(R.id.cet);
                TextView phoneETV = containerLLView.findViewWithTag(5).findViewById(R.id.ctv);

                TextView bsegmentTV = containerLLView.findViewWithTag("tv_6");
                Spinner bsegmentSP = containerLLView.findViewWithTag(6);

                TextView bcategoryTV = containerLLView.findViewWithTag("tv_7");
                Spinner bcategorySP = containerLLView.findViewWithTag(7);

                TextView bscategoryTV = containerLLView.findViewWithTag("tv_8");
                Spinner bscategorySP = containerLLView.findViewWithTag(8);

                TextView cohortTV = containerLLView.findViewWithTag("tv_9");
                Spinner cohortSP = containerLLView.findViewWithTag(9);

                TextView cnameTV = containerLLView.findViewWithTag("tv_10");
                EditText cnameET = containerLLView.findViewWithTag(10).findViewById(R.id.cet);
                TextView cnameETV = containerLLView.findViewWithTag(10).findViewById(R.id.ctv);

                TextView cname2TV = containerLLView.findViewWithTag("tv_11");
                EditText cname2ET = containerLLView.findViewWithTag(11).findViewById(R.id.cet);
                TextView cname2ETV = containerLLView.findViewWithTag(11).findViewById(R.id.ctv);

                TextView contactphoneTV = containerLLView.findViewWithTag("tv_12");
                EditText contactphoneET = containerLLView.findViewWithTag(12).findViewById(R.id.cet);
                TextView contactphoneETV = containerLLView.findViewWithTag(12).findViewById(R.id.ctv);

                TextView contactphone2TV = containerLLView.findViewWithTag("tv_13");
                EditText contactphone2ET = containerLLView.findViewWithTag(13).findViewById(R.id.cet);
                TextView contactphone2ETV = containerLLView.findViewWithTag(13).findViewById(R.id.ctv);

                TextView emailTV = containerLLView.findViewWithTag("tv_14");
                EditText emailET = containerLLView.findViewWithTag(14).findViewById(R.id.cet);
                TextView emailETV = containerLLView.findViewWithTag(14).findViewById(R.id.ctv);

                TextView email2TV = containerLLView.findViewWithTag("tv_15");
                EditText email2ET = containerLLView.findViewWithTag(15).findViewById(R.id.cet);
                TextView email2ETV = containerLLView.findViewWithTag(15).findViewById(R.id.ctv);

                TextView designationTV = containerLLView.findViewWithTag("tv_16");
                EditText designationET = containerLLView.findViewWithTag(16).findViewById(R.id.cet);
                TextView designationETV = containerLLView.findViewWithTag(16).findViewById(R.id.ctv);

                TextView deleteTV = containerLLView.findViewWithTag("tv_17");
                Spinner deleteSP = containerLLView.findViewWithTag(17);

                // Positions 5, 6 and 8 of the sorted list are read as the option lists of the
                // segment, category and cohort spinners. The index of a matching option is used
                // directly as the spinner position.
                ArrayList<String> bseArr = new ArrayList<>(mFormWidgetList.get(5).getWidgetValuesArray().size());
                for (Object obj : mFormWidgetList.get(5).getWidgetValuesArray()) {
                    bseArr.add(Objects.toString(obj, null));
                }

                // The entity's saved segment selects the first exactly matching option. With no
                // match, the spinner keeps its default selection.
                if (poB != null) {
                    for (int i = 0; i < bseArr.size(); i++) {
                        if (bseArr.get(i).equals(poB.getBusinesspoisegment())) {
                            bsegmentSP.setSelection(i);
                            break;
                        }
                    }


                }

                ArrayList<String> buscatArr = new ArrayList<>(mFormWidgetList.get(6).getWidgetValuesArray().size());
                for (Object obj : mFormWidgetList.get(6).getWidgetValuesArray()) {
                    buscatArr.add(Objects.toString(obj, null));
                }

                if (poB != null) {
                    for (int i = 0; i < buscatArr.size(); i++) {
                        if (buscatArr.get(i).equals(poB.getBusinesspoicategory())) {
                            bcategorySP.setSelection(i);
                            break;
                        }
                    }
                }

                // Position 8 feeds the cohort spinner. The sub-category spinner at tag 8 is filled
                // from getSubCategories instead of from its widget options.
                ArrayList<String> cohortArr = new ArrayList<>(mFormWidgetList.get(8).getWidgetValuesArray().size());
                for (Object obj : mFormWidgetList.get(8).getWidgetValuesArray()) {
                    cohortArr.add(Objects.toString(obj, null));
                }

                if (poB != null) {
                    for (int i = 0; i < cohortArr.size(); i++) {
                        if (cohortArr.get(i).equals(poB.getCohort())) {
                            cohortSP.setSelection(i);
                            break;
                        }
                    }
                }


                // The sub-category spinner gets the list for the entity's category. It then
                // selects the entity's sub-category within the list for the category now selected.
                // Any exception in this block, such as no category being selected, is ignored.
                try {
                    if (poB != null) {
                        HintSpinnerAdapter arr;
                        arr = new HintSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, getSubCategories(poB.getBusinesspoicategory()));

                        arr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        bscategorySP.setAdapter(arr);


                        if (poB != null) {
                            ArrayList<String> bsubcatArr = getSubCategories(bcategorySP.getSelectedItem().toString());
                            for (int i = 0; i < bsubcatArr.size(); i++) {
                                if (bsubcatArr.get(i).equals(poB.getBusinesspoisubcategory())) {
                                    bscategorySP.setSelection(i);
                                    break;
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                }

                // Picking a category replaces the sub-category list with the one for that
                // category, which drops any sub-category chosen before. This also runs for the
                // preselected category when the page is first laid out, so the entity's own
                // category selects the entity's sub-category again.
                bcategorySP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String selected = adapterView.getSelectedItem().toString();

                        HintSpinnerAdapter arr = new HintSpinnerAdapter(JioPOBFormActivity.this, android.R.layout.simple_spinner_dropdown_item, getSubCategories(selected));
                        arr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        bscategorySP.setAdapter(arr);
                        if (poB != null && selected.equals(poB.getBusinesspoicategory())) {
                            // A position below zero, when the sub-category is not in the list,
                            // falls back to the first entry.
                            bscategorySP.setSelection(Math.max(arr.getPosition(poB.getBusinesspoisubcategory()), 0));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // New forms start from the entity's own name, address, phone and building id,
                // while an edited form keeps what was saved. A mobile of 'NA' leaves the phone box
                // blank.
                if (poB != null && !isFromEdit) {
                    nameET.setText(poB.getShopContactName());
                    addressET.setText(poB.getFullAddress());
                    if (!poB.getMobile().equals("NA"))
                        phoneET.setText(poB.getMobile());
                    brjidET.setText(poB.getBuilding_rjid());
                }

                // Radio buttons 101 to 103 are looked up by these fixed ids inside the group. When
                // none is checked, 101 is checked below.
                boolean rb1checked, rb2checked, rb3checked;

                rb1checked = ((RadioButton) typeRadioGroup.findViewById(101)).isChecked();
                rb2checked = ((RadioButton) typeRadioGroup.findViewById(102)).isChecked();
                rb3checked = ((RadioButton) typeRadioGroup.findViewById(103)).isChecked();

                if (!rb1checked && !rb2checked && !rb3checked) {
                    RadioButton rb = typeRadioGroup.findViewById(101);
                    // setChecked does not fire the click listeners set further down, so the layout
                    // for the current choice is applied directly here. Those listeners handle
                    // later taps.
                    rb.setChecked(true);
                    rb1checked = true;
                }

                // Option 101: edit boxes shown and the extra text views hidden. The four spinners
                // are shown but locked, and the delete row is hidden.
                if (rb1checked) {
                    nameTV.setVisibility(View.VISIBLE);
                    nameET.setVisibility(View.VISIBLE);
                    nameETV.setVisibility(View.GONE);

                    addressTV.setVisibility(View.VISIBLE);
                    addressET.setVisibility(View.VISIBLE);
                    addressETV.setVisibility(View.GONE);

                    phoneTV.setVisibility(View.VISIBLE);
                    phoneET.setVisibility(View.VISIBLE);
                    phoneETV.setVisibility(View.GONE);

                    bsegmentTV.setVisibility(View.VISIBLE);
                    bsegmentSP.setVisibility(View.VISIBLE);
                    bsegmentSP.setEnabled(false);

                    bcategoryTV.setVisibility(View.VISIBLE);
                    bcategorySP.setVisibility(View.VISIBLE);
                    bcategorySP.setEnabled(false);

                    bscategoryTV.setVisibility(View.VISIBLE);
                    bscategorySP.setVisibility(View.VISIBLE);
                    bscategorySP.setEnabled(false);

                    cohortTV.setVisibility(View.VISIBLE);
                    cohortSP.setVisibility(View.VISIBLE);
                    cohortSP.setEnabled(false);

                    brjidTV.setVisibility(View.VISIBLE);
                    brjidET.setVisibility(View.VISIBLE);
                    brjidETV.setVisibility(View.GONE);

                    cnameTV.setVisibility(View.VISIBLE);
                    cnameET.setVisibility(View.VISIBLE);
                    cnameETV.setVisibility(View.GONE);

                    designationTV.setVisibility(View.VISIBLE);
                    designationET.setVisibility(View.VISIBLE);
                    designationETV.setVisibility(View.GONE);

                    emailTV.setVisibility(View.VISIBLE);
                    emailET.setVisibility(View.VISIBLE);
                    emailETV.setVisibility(View.GONE);

                    deleteTV.setVisibility(View.GONE);
                    deleteSP.setVisibility(View.GONE);

                    cname2TV.setVisibility(View.VISIBLE);
                    cname2ET.setVisibility(View.VISIBLE);
                    cname2ETV.setVisibility(View.GONE);

                    contactphoneTV.setVisibility(View.VISIBLE);
                    contactphoneET.setVisibility(View.VISIBLE);
                    contactphoneETV.setVisibility(View.GONE);

                    contactphone2TV.setVisibility(View.VISIBLE);
                    contactphone2ET.setVisibility(View.VISIBLE);
                    contactphone2ETV.setVisibility(View.GONE);

                    email2TV.setVisibility(View.VISIBLE);
                    email2ET.setVisibility(View.VISIBLE);
                    email2ETV.setVisibility(View.GONE);

                }
                else if (rb2checked) {
                        // Option 102: both the edit boxes and the extra text views are shown, the
                        // spinners are unlocked and the delete row is hidden.
                        nameTV.setVisibility(View.VISIBLE);
                        nameET.setVisibility(View.VISIBLE);
                        nameETV.setVisibility(View.VISIBLE);

                        addressTV.setVisibility(View.VISIBLE);
                        addressET.setVisibility(View.VISIBLE);
                        addressETV.setVisibility(View.VISIBLE);

                        phoneTV.setVisibility(View.VISIBLE);
                        phoneET.setVisibility(View.VISIBLE);
                        phoneETV.setVisibility(View.VISIBLE);

                        bsegmentTV.setVisibility(View.VISIBLE);
                        bsegmentSP.setVisibility(View.VISIBLE);
                        bsegmentSP.setEnabled(true);

                        bcategoryTV.setVisibility(View.VISIBLE);
                        bcategorySP.setVisibility(View.VISIBLE);
                        bcategorySP.setEnabled(true);

                        bscategoryTV.setVisibility(View.VISIBLE);
                        bscategorySP.setVisibility(View.VISIBLE);
                        bscategorySP.setEnabled(true);

                        cohortTV.setVisibility(View.VISIBLE);
                        cohortSP.setVisibility(View.VISIBLE);
                        cohortSP.setEnabled(true);

                        brjidTV.setVisibility(View.VISIBLE);
                        brjidET.setVisibility(View.VISIBLE);
                        brjidETV.setVisibility(View.VISIBLE);

                        cnameTV.setVisibility(View.VISIBLE);
                        cnameET.setVisibility(View.VISIBLE);
                        cnameETV.setVisibility(View.VISIBLE);

                        designationTV.setVisibility(View.VISIBLE);
                        designationET.setVisibility(View.VISIBLE);
                        designationETV.setVisibility(View.VISIBLE);

                        emailTV.setVisibility(View.VISIBLE);
                        emailET.setVisibility(View.VISIBLE);
                        emailETV.setVisibility(View.VISIBLE);

                        deleteTV.setVisibility(View.GONE);
                        deleteSP.setVisibility(View.GONE);

                        cname2TV.setVisibility(View.VISIBLE);
                        cname2ET.setVisibility(View.VISIBLE);
                        cname2ETV.setVisibility(View.VISIBLE);

                        contactphoneTV.setVisibility(View.VISIBLE);
                        contactphoneET.setVisibility(View.VISIBLE);
                        contactphoneETV.setVisibility(View.VISIBLE);

                        contactphone2TV.setVisibility(View.VISIBLE);
                        contactphone2ET.setVisibility(View.VISIBLE);
                        contactphone2ETV.setVisibility(View.VISIBLE);

                        email2TV.setVisibility(View.VISIBLE);
                        email2ET.setVisibility(View.VISIBLE);
                        email2ETV.setVisibility(View.VISIBLE);
                    }
                else if (rb3checked) {
                    // Option 103: every entity field is hidden and the spinners are locked. Only
                    // the delete row shows.
                    nameTV.setVisibility(View.GONE);
                    nameET.setVisibility(View.GONE);
                    nameETV.setVisibility(View.GONE);

                    addressTV.setVisibility(View.GONE);
                    addressET.setVisibility(View.GONE);
                    addressETV.setVisibility(View.GONE);

                    phoneTV.setVisibility(View.GONE);
                    phoneET.setVisibility(View.GONE);
                    phoneETV.setVisibility(View.GONE);

                    bsegmentTV.setVisibility(View.GONE);
                    bsegmentSP.setVisibility(View.GONE);
                    bsegmentSP.setEnabled(false);

                    bcategoryTV.setVisibility(View.GONE);
                    bcategorySP.setVisibility(View.GONE);
                    bcategorySP.setEnabled(false);

                    bscategoryTV.setVisibility(View.GONE);
                    bscategorySP.setVisibility(View.GONE);
                    bscategorySP.setEnabled(false);

                    cohortTV.setVisibility(View.GONE);
                    cohortSP.setVisibility(View.GONE);
                    cohortSP.setEnabled(false);

                    brjidTV.setVisibility(View.GONE);
                    brjidET.setVisibility(View.GONE);
                    brjidETV.setVisibility(View.GONE);

                    cnameTV.setVisibility(View.GONE);
                    cnameET.setVisibility(View.GONE);
                    cnameETV.setVisibility(View.GONE);

                    designationTV.setVisibility(View.GONE);
                    designationET.setVisibility(View.GONE);
                    designationETV.setVisibility(View.GONE);

                    emailTV.setVisibility(View.GONE);
                    emailET.setVisibility(View.GONE);
                    emailETV.setVisibility(View.GONE);

                    cname2TV.setVisibility(View.GONE);
                    cname2ET.setVisibility(View.GONE);
                    cname2ETV.setVisibility(View.GONE);

                    contactphoneTV.setVisibility(View.GONE);
                    contactphoneET.setVisibility(View.GONE);
                    contactphoneETV.setVisibility(View.GONE);

                    contactphone2TV.setVisibility(View.GONE);
                    contactphone2ET.setVisibility(View.GONE);
                    contactphone2ETV.setVisibility(View.GONE);

                    email2TV.setVisibility(View.GONE);
                    email2ET.setVisibility(View.GONE);
                    email2ETV.setVisibility(View.GONE);

                    deleteTV.setVisibility(View.VISIBLE);
                    deleteSP.setVisibility(View.VISIBLE);

                }

                // The tap handlers repeat the three layouts above. The 101 and 103 handlers also
                // disable the eleven edit boxes, and the 102 handler leaves their enabled state as
                // it finds it.
                typeRadioGroup.findViewById(101).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nameTV.setVisibility(View.VISIBLE);
                        nameET.setVisibility(View.VISIBLE);
                        nameETV.setVisibility(View.GONE);

                        addressTV.setVisibility(View.VISIBLE);
                        addressET.setVisibility(View.VISIBLE);
                        addressETV.setVisibility(View.GONE);

                        phoneTV.setVisibility(View.VISIBLE);
                        phoneET.setVisibility(View.VISIBLE);
                        phoneETV.setVisibility(View.GONE);

                        bsegmentTV.setVisibility(View.VISIBLE);
                        bsegmentSP.setVisibility(View.VISIBLE);
                        bsegmentSP.setEnabled(false);

                        bcategoryTV.setVisibility(View.VISIBLE);
                        bcategorySP.setVisibility(View.VISIBLE);
                        bcategorySP.setEnabled(false);

                        bscategoryTV.setVisibility(View.VISIBLE);
                        bscategorySP.setVisibility(View.VISIBLE);
                        bscategorySP.setEnabled(false);

                        cohortTV.setVisibility(View.VISIBLE);
                        cohortSP.setVisibility(View.VISIBLE);
                        cohortSP.setEnabled(false);

                        brjidTV.setVisibility(View.VISIBLE);
                        brjidET.setVisibility(View.VISIBLE);
                        brjidETV.setVisibility(View.GONE);

                        cnameTV.setVisibility(View.VISIBLE);
                        cnameET.setVisibility(View.VISIBLE);
                        cnameETV.setVisibility(View.GONE);

                        designationTV.setVisibility(View.VISIBLE);
                        designationET.setVisibility(View.VISIBLE);
                        designationETV.setVisibility(View.GONE);

                        emailTV.setVisibility(View.VISIBLE);
                        emailET.setVisibility(View.VISIBLE);
                        emailETV.setVisibility(View.GONE);

                        deleteTV.setVisibility(View.GONE);
                        deleteSP.setVisibility(View.GONE);

                        cname2TV.setVisibility(View.VISIBLE);
                        cname2ET.setVisibility(View.VISIBLE);
                        cname2ETV.setVisibility(View.GONE);

                        contactphoneTV.setVisibility(View.VISIBLE);
                        contactphoneET.setVisibility(View.VISIBLE);
                        contactphoneETV.setVisibility(View.GONE);

                        contactphone2TV.setVisibility(View.VISIBLE);
                        contactphone2ET.setVisibility(View.VISIBLE);
                        contactphone2ETV.setVisibility(View.GONE);

                        email2TV.setVisibility(View.VISIBLE);
                        email2ET.setVisibility(View.VISIBLE);
                        email2ETV.setVisibility(View.GONE);


                        // Disabled boxes keep their text, so validation still reads and stores
                        // these values for the page.
                        nameET.setEnabled(false);
                        addressET.setEnabled(false);
                        phoneET.setEnabled(false);
                        brjidET.setEnabled(false);
                        cnameET.setEnabled(false);
                        designationET.setEnabled(false);
                        emailET.setEnabled(false);
                        cname2ET.setEnabled(false);
                        contactphoneET.setEnabled(false);
                        contactphone2ET.setEnabled(false);
                        email2ET.setEnabled(false);


                    }
                });
                // Option 102 handler: makes every field and extra text view visible, unlocks the
                // four spinners and hides the delete row.
                typeRadioGroup.findViewById(102).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nameTV.setVisibility(View.VISIBLE);
                        nameET.setVisibility(View.VISIBLE);
                        nameETV.setVisibility(View.VISIBLE);

                        addressTV.setVisibility(View.VISIBLE);
                        addressET.setVisibility(View.VISIBLE);
                        addressETV.setVisibility(View.VISIBLE);

                        phoneTV.setVisibility(View.VISIBLE);
                        phoneET.setVisibility(View.VISIBLE);
                        phoneETV.setVisibility(View.VISIBLE);

                        bsegmentTV.setVisibility(View.VISIBLE);
                        bsegmentSP.setVisibility(View.VISIBLE);
                        bsegmentSP.setEnabled(true);

                        bcategoryTV.setVisibility(View.VISIBLE);
                        bcategorySP.setVisibility(View.VISIBLE);
                        bcategorySP.setEnabled(true);

                        bscategoryTV.setVisibility(View.VISIBLE);
                        bscategorySP.setVisibility(View.VISIBLE);
                        bscategorySP.setEnabled(true);

                        cohortTV.setVisibility(View.VISIBLE);
                        cohortSP.setVisibility(View.VISIBLE);
                        cohortSP.setEnabled(true);

                        brjidTV.setVisibility(View.VISIBLE);
                        brjidET.setVisibility(View.VISIBLE);
                        brjidETV.setVisibility(View.VISIBLE);

                        cnameTV.setVisibility(View.VISIBLE);
                        cnameET.setVisibility(View.VISIBLE);
                        cnameETV.setVisibility(View.VISIBLE);

                        designationTV.setVisibility(View.VISIBLE);
                        designationET.setVisibility(View.VISIBLE);
                        designationETV.setVisibility(View.VISIBLE);

                        emailTV.setVisibility(View.VISIBLE);
                        emailET.setVisibility(View.VISIBLE);
                        emailETV.setVisibility(View.VISIBLE);

                        deleteTV.setVisibility(View.GONE);
                        deleteSP.setVisibility(View.GONE);

                        cname2TV.setVisibility(View.VISIBLE);
                        cname2ET.setVisibility(View.VISIBLE);
                        cname2ETV.setVisibility(View.VISIBLE);

                        contactphoneTV.setVisibility(View.VISIBLE);
                        contactphoneET.setVisibility(View.VISIBLE);
                        contactphoneETV.setVisibility(View.VISIBLE);

                        contactphone2TV.setVisibility(View.VISIBLE);
                        contactphone2ET.setVisibility(View.VISIBLE);
                        contactphone2ETV.setVisibility(View.VISIBLE);

                        email2TV.setVisibility(View.VISIBLE);
                        email2ET.setVisibility(View.VISIBLE);
                        email2ETV.setVisibility(View.VISIBLE);

                    }
                });
                // Option 103 handler: hides everything but the delete row, locks the spinners and,
                // like 101, disables the edit boxes.
                typeRadioGroup.findViewById(103).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nameTV.setVisibility(View.GONE);
                        nameET.setVisibility(View.GONE);
                        nameETV.setVisibility(View.GONE);

                        addressTV.setVisibility(View.GONE);
                        addressET.setVisibility(View.GONE);
                        addressETV.setVisibility(View.GONE);

                        phoneTV.setVisibility(View.GONE);
                        phoneET.setVisibility(View.GONE);
                        phoneETV.setVisibility(View.GONE);

                        bsegmentTV.setVisibility(View.GONE);
                        bsegmentSP.setVisibility(View.GONE);
                        bsegmentSP.setEnabled(false);

                        bcategoryTV.setVisibility(View.GONE);
                        bcategorySP.setVisibility(View.GONE);
                        bcategorySP.setEnabled(false);

                        bscategoryTV.setVisibility(View.GONE);
                        bscategorySP.setVisibility(View.GONE);
                        bscategorySP.setEnabled(false);

                        cohortTV.setVisibility(View.GONE);
                        cohortSP.setVisibility(View.GONE);
                        cohortSP.setEnabled(false);

                        brjidTV.setVisibility(View.GONE);
                        brjidET.setVisibility(View.GONE);
                        brjidETV.setVisibility(View.GONE);

                        cnameTV.setVisibility(View.GONE);
                        cnameET.setVisibility(View.GONE);
                        cnameETV.setVisibility(View.GONE);

                        designationTV.setVisibility(View.GONE);
                        designationET.setVisibility(View.GONE);
                        designationETV.setVisibility(View.GONE);

                        emailTV.setVisibility(View.GONE);
                        emailET.setVisibility(View.GONE);
                        emailETV.setVisibility(View.GONE);

                        deleteTV.setVisibility(View.VISIBLE);
                        deleteSP.setVisibility(View.VISIBLE);

                        cname2TV.setVisibility(View.GONE);
                        cname2ET.setVisibility(View.GONE);
                        cname2ETV.setVisibility(View.GONE);

                        contactphoneTV.setVisibility(View.GONE);
                        contactphoneET.setVisibility(View.GONE);
                        contactphoneETV.setVisibility(View.GONE);

                        contactphone2TV.setVisibility(View.GONE);
                        contactphone2ET.setVisibility(View.GONE);
                        contactphone2ETV.setVisibility(View.GONE);

                        email2TV.setVisibility(View.GONE);
                        email2ET.setVisibility(View.GONE);
                        email2ETV.setVisibility(View.GONE);

                        nameET.setEnabled(false);
                        addressET.setEnabled(false);
                        phoneET.setEnabled(false);
                        brjidET.setEnabled(false);
                        cnameET.setEnabled(false);
                        designationET.setEnabled(false);
                        emailET.setEnabled(false);
                        cname2ET.setEnabled(false);
                        contactphoneET.setEnabled(false);
                        contactphone2ET.setEnabled(false);
                        email2ET.setEnabled(false);

                    }
                });

            }
            // A ScrollView takes one direct child, and addView throws for a view that already has
            // a parent. The container is therefore detached before it is added again.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
    }

    /**
     * show dialog for form incomplete message
     */
    private void showIncompleteFormErrorMessage(String message, final int incompleteFormNumber) {
        // The dialog's button carries the Dialog as its tag. Only in that case is it dismissed and
        // the form jumps to the incomplete page, telling the controller first so showForm draws
        // that page.
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    Dialog alertD = (Dialog) v.getTag();
                    alertD.dismiss();
                    formIndex = incompleteFormNumber;
                    formUtil.changeFormData(formIndex);
                    showForm();
                }
            }
        }, null, true);

    }

    /**
     * Submits or saves the form from its last page. A page that passes strict validation is stored
     * in SPref, all stored pages are merged into one ordered field map, and the map is serialized.
     * The result is then saved for later (isSave), recorded as one of several forms of this type,
     * or joined with the earlier forms and sent as a check-out.
     */
    private void handleSubmitButtonClick(boolean isSave) {
        final FormStatus result;
        // Submit mode with inline errors: any empty or malformed field returns INVALID, and only
        // the status is recorded before the method ends.
        result = handleFormValidation(false, true);
        // The status is set on the template before storing it, so the merge below can tell
        // complete pages from incomplete ones.
        mTemplateBean.setStatus(result);
        if (result == FormStatus.VALID_AND_SAVED) {
            mTemplateBean.setWidgets(mFormWidgetList);
            // Copy of the list of the current page's widgets, used to put the list back after the
            // merge has replaced its contents.
            final ArrayList<FormWidget> pageWidgets = new ArrayList<>(mFormWidgetList);
            String templatePageMessage = "";
            boolean isAnyIncomplete = false;
            int incompleteFormNumber = 0;
            // Save and submit show only on the last page, so page 1 gets here only for a one-page
            // form. Its list is already the whole form and needs no merge.
            if (formIndex == 1) {
                // Each page is stored under the form name, page number and a type-specific suffix.
                // Form 'Survey' on page 2 of CHANNEL_DETAILS uses
                // 'Survey2_TEMPLATE_TEMP_CHANNEL_DATA'. A type without a branch here stores
                // nothing.
                if (feedbackFormType == "BUILDING_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                }
                else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_JIOLINKLEAD_DATA", mTemplateBean);
                }
                else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
                }
                else if (feedbackFormType == "JIOPOI_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_JIOPOI_DATA", mTemplateBean);
                }
            }
            else
            {

                if (feedbackFormType == "BUILDING_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                }
                else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_JIOLINKLEAD_DATA", mTemplateBean);
                }
                else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
                }
                else if (feedbackFormType == "JIOPOI_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex +"_TEMPLATE_TEMP_JIOPOI_DATA", mTemplateBean);
                }

                FormTemplateResponse.FormTemplate tempTemplate = null;
                // The page list is cleared and rebuilt from SPref, page by page in order.
                mFormWidgetList.clear();

                // gather the saved widgets of every page into one list
                for(int i = 1; i <= formObj.getFormPages(); i++) {
                    // The lookup uses the same key pattern as the store above, with the loop's
                    // page number in place of formIndex.
                    if (feedbackFormType == "BUILDING_DETAILS") {
                        tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i +"_TEMPLATE_TEMP_BUILDING_DATA");
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i +"_TEMPLATE_TEMP_PLACE_DATA");
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i +"_TEMPLATE_TEMP_LOCATION_DATA");
                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                        tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i +"_TEMPLATE_TEMP_PLANNED_DATA");
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i +"_TEMPLATE_TEMP_OFFICE_DATA");
                    } else if (feedbackFormType == "CHANNEL_DETAILS") {
                        tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i +"_TEMPLATE_TEMP_CHANNEL_DATA");
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i +"_TEMPLATE_TEMP_LEAD_DATA");
                    }
                    else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                        tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i +"_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                    }
                    else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i +"_TEMPLATE_TEMP_FTTXLEAD_DATA");
                    }
                    else if (feedbackFormType == "JIOPOI_DETAILS") {
                        tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i +"_TEMPLATE_TEMP_JIOPOI_DATA");
                    }

                    // Only pages stored as VALID_AND_SAVED are merged. Page 1 keeps its orders,
                    // and later pages are renumbered to follow the list so far. With 17 widgets
                    // from page 1 and five on page 2, page 2 gets orders 18 to 22.
                    if (tempTemplate.getStatus() == FormStatus.VALID_AND_SAVED) {
                        ArrayList<FormWidget> tempWidgets = new ArrayList<>();
                        int orderNum = 0;

                        if(i == 1){
                            tempWidgets.addAll(tempTemplate.getWidgets());
                        }else{
                            orderNum = mFormWidgetList.size() + 1;
                            for (FormWidget widget : tempTemplate.getWidgets()) {
                                widget.setWidgetOrder(orderNum);
                                orderNum++;
                            }
                            tempWidgets.addAll(tempTemplate.getWidgets());
                        }
                        mFormWidgetList.addAll(tempWidgets);
                    } else {
                        // An incomplete page is named in the message. With several, the last one
                        // found wins, and merging goes on so the list still holds the complete
                        // pages.
                        templatePageMessage = tempTemplate.getTemplateName() + " is incomplete";
                        incompleteFormNumber = i;
                        isAnyIncomplete = true;
                    }
                }

            }
            // Any incomplete page stops the submit and offers to jump to it. The list stays merged
            // until showForm loads a page again.
            if (isAnyIncomplete)
                showIncompleteFormErrorMessage(templatePageMessage, incompleteFormNumber);
            else {

                // LinkedHashMap keeps insertion order, so the business type comes first and the
                // fields follow widget order. Two widgets with the same display name share one
                // key: the later value wins, at the position of the first.
                AbstractMap<String, String> formData = new LinkedHashMap<>();
                formData.put(getString(R.string.key_business_type), formObj.getDisplayName());

                for (FormWidget formWidget : mFormWidgetList) {
                    // Checkbox values are joined with commas and the trailing comma is cut off.
                    // ['Tea', 'Coffee'] builds 'Tea,Coffee,' and stores 'Tea,Coffee'. With nothing
                    // checked an empty string is stored. The type match here ignores case.
                    if (formWidget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        try {
                            ArrayList<String> checkboxValues = formWidget.getTempValues();
                            StringBuilder data = null;
                            if (checkboxValues != null && checkboxValues.size() > 0) {
                                data = new StringBuilder();
                                for (String str : checkboxValues) {
                                    data.append(str);
                                    data.append(",");
                                }
                            }
                            if (data != null)
                                formData.put(formWidget.getFieldDisplayName(), (data.toString()).substring(0, data.length() - 1));
                            else
                                formData.put(formWidget.getFieldDisplayName(), "");
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    } else if (TextUtils.isEmpty(formWidget.getTempValue()))
                        formData.put(formWidget.getFieldDisplayName(), "");
                    else
                        formData.put(formWidget.getFieldDisplayName(), formWidget.getTempValue());
                }

                // The coordinates are read once here and captured by the dialog handlers, so the
                // check-out uses this last-known fix even if the dialog stays open.
                final double lat = SPref.getLastLatitude();
                final double lng = SPref.getLastLongitude();

                // A failed location check blocks the submit, and the current page's widgets are
                // put back so the page still validates against its own views.
                if (!AppUtil.checkLastLocationValidity()) {
                    showLastLocationInvalidMessageToast(this, true);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(pageWidgets);
                    return;
                }
                // The merged map becomes one key-value string, whose length is capped by the
                // integer setting KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE.
                final String outString = AppUtil.convertFormDataInKeyValuePair(formData);
                if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(pageWidgets);
                    return;
                }

                // Saving keeps the serialized data under type, a dash and the display name, for
                // example 'CHANNEL_DETAILS-Stock'. It then restores the page list and finishes
                // through handleSaveButtonClick, which re-validates the page in save mode.
                if(isSave) {
                    SPref.setString( feedbackFormType+"-"+formObj.getDisplayName(),outString);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(pageWidgets);
                    handleSaveButtonClick();
                    return;
                }

                // The "-val" entry holds the display names of forms already recorded for this
                // type, comma-separated, e.g. "A,B". String.split on an empty string yields one
                // empty element, which is dropped so an empty record counts as size 0.
                String result1 = SPref.getString(feedbackFormType+"-val");
                ArrayList<String> elephantList = new ArrayList<String>(
                        Arrays.asList(result1.split(",")));
                elephantList.remove("");
                elephantList.remove(formObj.getDisplayName()); // an edited form is in the list too

                // The number of forms comes from the form-list JSON stored under the key held by
                // the jiopoi_forms string resource. With nothing stored, len stays 0 and the
                // final-form branch is not taken.
                String formsarr = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiopoi_forms));
                int len = 0;

                if(!formsarr.equals("")) {

                    // Gson parses the JSON into FormList, and only the size of its forms list is
                    // used.
                    FormList formlist = new Gson().fromJson(formsarr, FormList.class);
                    len = formlist.getForms().size();
                }

                // the current form is the last one still to be filled
                if((!formsarr.equals("") && len == elephantList.size() + 1)) {


                    // Final form: with three forms, 'A,B' recorded and 'C' on screen, len is 3 and
                    // the recorded count is 2, so 3 == 2 + 1. The first handler sends the
                    // check-out and the second cancels and puts the page back.
                    AppUtil.showNoMoreFormSubmitConfirmAlert(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The sent string is this form's data followed by each recorded form's
                            // stored data, joined by '~', for example 'C-data~A-data~B-data'.
                            String res = SPref.getString(feedbackFormType + "-val");

                            String[] reslist = res.split(",");

                            // The builder starts from this form's string, so its fields lead the
                            // joined result.
                            StringBuilder outString1 = new StringBuilder(outString);

                            for(int k = 0; k < reslist.length; k++) {
                                if (reslist[k].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                outString1.append("~").append(SPref.getString(feedbackFormType + "-" + reslist[k]));
                            }

                            String fstring = outString1.toString();

                            // When the last appended value is empty, the string ends in '~', which
                            // is trimmed.
                            if(fstring.charAt(fstring.length() - 1) == '~')
                            fstring = fstring.substring(0, fstring.length() - 1);

                            // Planned beats check out through their own call with the beat store,
                            // while every other type goes through checkOutSelfBeat with an entity
                            // bean.
                            if(feedbackFormType == "PLANNED_DETAILS") {

                                formUtil.checkOutPlannedBeat(storeInfo, fstring, lat, lng);
                            }
                            else {
                                BaseBean bean = null;
                                // Only PlannerStore entities of types 1, 3, 4, 8, 10 and 15 are
                                // passed on, and any other type passes null. Without poB, the
                                // first non-null of place, location and beat store is used.
                                if(poB != null)
                                    bean = (poB.getType() == 1 || poB.getType() == 3 || poB.getType() == 4 || poB.getType() == 15 || poB.getType() == 8 || poB.getType() == 10) ? poB : null;
                                else if(placeX != null)
                                    bean = placeX != null ? placeX : null;
                                else if(locationX != null)
                                    bean = locationX != null ? locationX : null;
                                else if(storeInfo != null)
                                    bean = storeInfo != null ? storeInfo : null;

                                // When the call returns anything but 101 on a multi-page form, the
                                // merged list is replaced by the current page's stored widgets.
                                if (formUtil.checkOutSelfBeat(JioPOBFormActivity.this, fstring, lat, lng, bean) != 101) {

                                    // On a one-page form the list already holds page 1 only, so
                                    // nothing is restored.
                                    if (formIndex != 1) {
                                        if (feedbackFormType == "CHANNEL_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        } else if (feedbackFormType == "PLANNED_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        } else if (feedbackFormType == "PLACE_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        } else if (feedbackFormType == "LEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        }
                                        else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        }
                                        else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        }
                                        else if (feedbackFormType == "JIOPOI_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        }
                                        // The template gets the restored list as well, so both
                                        // match the page on screen.
                                        mTemplateBean.setWidgets(mFormWidgetList);
                                    }
                                }
                            }
                            // The dialog is dismissed only when the clicked view carries it as its
                            // tag.
                            if (view.getTag() != null && view.getTag() instanceof Dialog)
                                ((Dialog) view.getTag()).dismiss();


                        }
                    }, new View.OnClickListener() {
                        // Cancel: reloads the current page's stored widgets into the list and the
                        // template, undoing the merge, then closes the dialog.
                        @Override
                        public void onClick(View view) {
                            if (feedbackFormType == "CHANNEL_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "PLANNED_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            }
                            mTemplateBean.setWidgets(mFormWidgetList);

                            if (view.getTag() != null && view.getTag() instanceof Dialog)
                                ((Dialog) view.getTag()).dismiss();
                        }
                    });
                }
                else
                {
                    // Not the final form. The first handler records this form and returns to fill
                    // the next one, the second sends everything now as above, and the third
                    // cancels.
                    AppUtil.showFormSubmitConfirmAlert(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Stores this form's data under type, a dash and the display name,
                            // overwriting any earlier save of the same form.
                            SPref.setString( feedbackFormType+"-"+formObj.getDisplayName(),outString);
                            // A new form's display name is appended to the comma-separated '-val'
                            // list, so 'A' becomes 'A,B'. An edited form is already listed and is
                            // not added again.
                            if(!isFromEdit) {
                                String alpha = SPref.getString(feedbackFormType + "-val");
                                StringBuilder val = new StringBuilder(alpha);
                                // The comma goes in only when the list already has entries, so no
                                // leading comma is written.
                                if (!val.toString().equals(""))
                                    val.append(",");
                                val.append(formObj.getDisplayName());

                                SPref.setString(feedbackFormType + "-val", val.toString());
                            }

                            Intent intent = new Intent();
                            Bundle b = new Bundle();
                            // KEY_MORE_FLAG, the form type and the entity under a type-specific
                            // key go back to the caller.
                            b.putBoolean("KEY_MORE_FLAG", true);
                            b.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);

                            // The entity key follows poB's type number. A type not listed here
                            // adds no entity to the bundle.
                            if (poB != null) {
                                if (poB.getType() == 1)
                                    b.putSerializable("CHANNEL_OBJ", poB);
                                else if (poB.getType() == 3)
                                    b.putSerializable("OFFICE_OBJ", poB);
                                else if (poB.getType() == 8)
                                    b.putSerializable("BUILDING_OBJ", poB);
                                else if (poB.getType() == 4)
                                    b.putSerializable("LEAD_OBJ", poB);
                                else if (poB.getType() == 15)
                                    b.putSerializable("JIOLINKLEAD_OBJ", poB);
                                else if (poB.getType() == 9)
                                    b.putSerializable("FTTXLEAD_OBJ", poB);
                                else if (poB.getType() == 10)
                                    b.putSerializable("JIOPOI_OBJ", poB);
                            }
                            else if (placeX != null)
                                b.putSerializable("PLACE_OBJ", placeX);
                            else if (locationX != null)
                                b.putSerializable("LOCATION_OBJ", locationX);
                            else if (storeInfo != null)
                                b.putSerializable("PLANNEDBEAT_OBJ", storeInfo);

                            // The dialog is dismissed before finish, so it does not stay attached
                            // to a finishing activity window.
                            if (view.getTag() != null && view.getTag() instanceof Dialog)
                                ((Dialog) view.getTag()).dismiss();

                            intent.putExtras(b);
                            // This result code, instead of RESULT_OK, which the check-out replies
                            // use, marks a form kept for later.
                            setResult(AppConstants.FORM_MORE_RESPONSE_CODE, intent);
                            finish();

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same as the final form's send handler: this form's data, then the
                            // other recorded forms' data, joined by '~' and sent.
                            String res = SPref.getString(feedbackFormType + "-val");

                            String[] reslist = res.split(",");

                            StringBuilder outString1 = new StringBuilder(outString);

                            for(int k = 0; k < reslist.length; k++) {
                                if (reslist[k].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                outString1.append("~").append(SPref.getString(feedbackFormType + "-" + reslist[k]));
                            }

                            String fstring = outString1.toString();

                            if(fstring.charAt(fstring.length() - 1) == '~')
                                fstring = fstring.substring(0, fstring.length() - 1);

                            if(feedbackFormType == "PLANNED_DETAILS") {

                                formUtil.checkOutPlannedBeat(storeInfo, fstring, lat, lng);
                            }
                            else {

                                BaseBean bean = null;
                                // Same entity choice as above: a PlannerStore of a type outside 1,
                                // 3, 4, 8, 10 and 15 passes null.
                                if(poB != null)
                                    bean = (poB.getType() == 1 || poB.getType() == 3 || poB.getType() == 4 || poB.getType() == 15 || poB.getType() == 8 || poB.getType() == 10) ? poB : null;
                                else if(placeX != null)
                                    bean = placeX != null ? placeX : null;
                                else if(locationX != null)
                                    bean = locationX != null ? locationX : null;
                                else if(storeInfo != null)
                                    bean = storeInfo != null ? storeInfo : null;


                                if (formUtil.checkOutSelfBeat(JioPOBFormActivity.this, fstring, lat, lng, bean) != 101) {

                                    if (formIndex != 1) {
                                        if (feedbackFormType == "CHANNEL_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        } else if (feedbackFormType == "PLANNED_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        } else if (feedbackFormType == "PLACE_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        } else if (feedbackFormType == "LEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        }
                                        else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        }
                                        else if (feedbackFormType == "JIOPOI_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = null;
                                            tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());
                                        }
                                        mTemplateBean.setWidgets(mFormWidgetList);
                                    }
                                }
                            }

                            if (view.getTag() != null && view.getTag() instanceof Dialog)
                                ((Dialog) view.getTag()).dismiss();
                        }
                    }, new View.OnClickListener() {
                        // Cancel, same as the final form's cancel handler: the current page's
                        // stored widgets replace the merged list.
                        @Override
                        public void onClick(View view) {
                            if (feedbackFormType == "CHANNEL_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "PLANNED_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());
                            }
                            mTemplateBean.setWidgets(mFormWidgetList);

                            if (view.getTag() != null && view.getTag() instanceof Dialog)
                                ((Dialog) view.getTag()).dismiss();
                        }
                    });
                }

            }
        }
    }


    /**
     * Handles replies to requests sent through the engine, chosen by event code. Code 9 retries
     * with checkOutPlannedBeatWithPreviousData on a boundary warning, 22 reports a location
     * lookup, 142 retries with checkOutSelfBeatWithPreviousData, and 143 is the image upload
     * queued from 142. Any exception in a handler, such as an unexpected bean type in a cast,
     * dismisses the progress dialog and is printed.
     */
    @Override
    public void handleEvent(int eventCode, Object eventStatusDesc) {
        super.handleEvent(eventCode, eventStatusDesc);
        try {
        // A null payload means no data arrived. Every other path casts it to ApiPacket.
        if (eventStatusDesc == null) {
            dismissProgressDialogue();
           CustomToast.showToast(this, getString(R.string.no_data_found));
            return;
        }
        // Each reply first passes its request time to the slow-network notice and the packet to
        // the app version check, before the event code is looked at.
        showNetworkSlowMessage(((ApiPacket) eventStatusDesc).requestTime);
        checkAppUpdatedVersion(this, (ApiPacket) eventStatusDesc);

        switch (eventCode) {
            case 9: {
                dismissProgressDialogue();
                // Status 5050 asks, through a dialog, whether to check out from outside the
                // boundary anyway. Yes repeats the planned beat check-out with the previous data,
                // and no just closes the dialog.
                if (((ApiPacket) eventStatusDesc).respBean != null && ((ReminderValidityResponse) ((ApiPacket) eventStatusDesc).respBean).getStatus() == 5050) {
                    final Dialog prdialog = new Dialog(this);
                    prdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // ADJUST_RESIZE lets the dialog shrink when the keyboard opens, and the
                    // transparent window shows only the layout's own background.
                    prdialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    prdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    prdialog.setContentView(R.layout.dialog_sndchck);
                    // The back key can close this dialog, but a tap outside it cannot.
                    prdialog.setCanceledOnTouchOutside(false);
                    prdialog.setCancelable(true);
                    String message = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out" + "\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                    TextView msgTV = prdialog.findViewById(R.id.msg);
                    msgTV.setText(message);
                    prdialog.show();

                    prdialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            prdialog.dismiss();
                            formUtil.checkOutPlannedBeatWithPreviousData();
                        }
                    });
                    prdialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            prdialog.dismiss();
                        }
                    });
                } else {
                    // Any other result counts as done: the stored form data for the type is
                    // cleared and the caller is told to refresh its list.
                    AppUtil.clearFormData(feedbackFormType);
                    Intent data = new Intent();
                    data.putExtra("KEY_REFERESH_DATA_LIST", true);
                    Bundle bundle = new Bundle();
                    ApiPacket packet = (ApiPacket) eventStatusDesc;
                    // The bean may be null here. The reminder count rises only for a non-null
                    // result with isValidForReminder 1, so a stored count of 4 becomes 5.
                    ReminderValidityResponse checkOutResponse = (ReminderValidityResponse) packet.respBean;
                    if (checkOutResponse != null && checkOutResponse.getResult() != null
                            && checkOutResponse.getResult().getIsValidForReminder() == 1) {
                        SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                    }
                    // The whole packet goes back under KEY_CHECK_OUT_RESPONSE_FROM_FORM, so
                    // ApiPacket has to be Serializable.
                    bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet);
                    data.putExtras(bundle);
                    setResult(RESULT_OK, data);
                    formUtil.backButtonClick();
                }
                break;
            }

            case 22: {
                ApiPacket packet = ((ApiPacket) eventStatusDesc);
                dismissProgressDialogue();
                int respCode = packet.respcode;
                // Code 100 with a location whose latitude and longitude are both 0.0 counts as not
                // found. Other response codes go to checkResponse.
                if (respCode == 100) {
                    LocationStatusResponse locationStatusResponse = (LocationStatusResponse) packet.respBean;
                    if (locationStatusResponse == null || locationStatusResponse.getResult() == null) {
                        CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                        return;
                    }
                    if (locationStatusResponse.getResult().getLocation() != null) {
                        GeoLocation location = locationStatusResponse.getResult().getLocation();
                        double latitude = location.getLat();
                        double longitude = location.getLng();
                        if (latitude == 0.0 && longitude == 0.0)
                            CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                        else {
                            CustomToast.showToast(this, getString(R.string.unified_loc_found));
                        }
                    } else
                        CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                } else {
                    checkResponse(respCode, "", false);
                }
                break;
            }

            case 142: {
                ApiPacket formDataPacket = (ApiPacket) eventStatusDesc;
                // Whatever the outcome, the list and template first get the current page's stored
                // widgets back, undoing the merge made before sending.
                if (feedbackFormType == "CHANNEL_DETAILS") {
                    FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(tempTemplate.getWidgets());
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(tempTemplate.getWidgets());
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(tempTemplate.getWidgets());
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(tempTemplate.getWidgets());
                } else if (feedbackFormType == "BUILDING_DETAILS") {
                    FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(tempTemplate.getWidgets());
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(tempTemplate.getWidgets());
                } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                    FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(tempTemplate.getWidgets());
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(tempTemplate.getWidgets());
                } else if (feedbackFormType == "JIOPOI_DETAILS") {
                    FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(tempTemplate.getWidgets());
                }
                mTemplateBean.setWidgets(mFormWidgetList);

                if (formDataPacket.respcode == 100) {
                    ReminderResponse checkOutResponse = (ReminderResponse) formDataPacket.respBean;
                    // Status 5001 is a completed check-out. The self counter for the type is
                    // updated, the report id is kept for the image upload, and the reminder count
                    // is raised when the result is valid for a reminder.
                    if (checkOutResponse.getStatus() == 5001) {
                        SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                        int reportId = checkOutResponse.getResult().getReportId();
                        if (checkOutResponse.getResult().getIsValidForReminder() == 1) {
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                        }
                        ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
                        imageUploadRequest.setReportId(reportId);
                        String imagePath = null;

                        // image table flag and partner id of the checked out entity
                        int imageFlag = 0;
                        String partnerId = null;
                        // Each type maps to its own flag. PLACE_DETAILS uses the place id and
                        // LOCATION_DETAILS an empty id, and the rest use the PlannerStore partner
                        // id. A type without a branch keeps flag 0 and skips the image step.
                        if (feedbackFormType == "PLACE_DETAILS") {
                            imageFlag = 2;
                            partnerId = placeX.getPlace_id();
                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                            imageFlag = 8;
                            partnerId = "";
                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                            imageFlag = 7;
                            partnerId = poB.getPartnerPrmId();
                        } else if (feedbackFormType == "CHANNEL_DETAILS") {
                            imageFlag = 3;
                            partnerId = poB.getPartnerPrmId();
                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                            imageFlag = 5;
                            partnerId = poB.getPartnerPrmId();
                        } else if (feedbackFormType == "LEAD_DETAILS") {
                            imageFlag = 6;
                            partnerId = poB.getPartnerPrmId();
                        } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                            imageFlag = 11;
                            partnerId = poB.getPartnerPrmId();
                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                            imageFlag = 9;
                            partnerId = poB.getPartnerPrmId();
                        } else if (feedbackFormType == "JIOPOI_DETAILS") {
                            imageFlag = 12;
                            partnerId = poB.getPartnerPrmId();
                        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                            imageFlag = 13;
                            partnerId = poB.getPartnerPrmId();
                        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                            imageFlag = 16;
                            partnerId = poB.getPartnerPrmId();
                        }

                        // With a non-zero flag, the entity details stored for the type are reset
                        // to an empty string. A stored image for this report is then loaded into
                        // the upload request.
                        if (imageFlag != 0) {
                            formUtil.updateCheckInOutCompletedFlagImageTable(imageFlag, reportId, partnerId);
                            SPref.setPobObjectDetails(feedbackFormType, "");
                            BeatImage beatImage = formUtil.getSelfReportInImageBean(reportId, partnerId, imageFlag);
                            if (beatImage != null && beatImage.getImagePath() != null) {
                                imagePath = beatImage.getImagePath();
                                imageUploadRequest.setImageNote(beatImage.getNote());
                                imageUploadRequest.setLocalImagePath(beatImage.getImagePath());
                                imageUploadRequest.setImageType(beatImage.getImageType());
                                // The image is sent inline as Base64 text, which is about four
                                // thirds of the file size: a 300 KB photo becomes roughly 400 KB.
                                imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImage.getImagePath()));
                            }
                        }

                        // With an image, upload request 143 is queued and the screen stays open
                        // until that reply. The progress dialog is dismissed here only when
                        // queuing returns something other than 101. Without an image, the screen
                        // closes now with the refresh flag.
                        if (!TextUtils.isEmpty(imagePath)) {
                            if (baseEngObj.addEngineRequest(143, imageUploadRequest) != 101) {
                                dismissProgressDialogue();
                            }
                            CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                            // The success toast shows as soon as the upload is queued, and the
                            // form data is cleared then, before the upload answers.
                            AppUtil.clearFormData(feedbackFormType);
                        } else {
                            dismissProgressDialogue();
                            AppUtil.clearFormData(feedbackFormType);
                            Intent data = new Intent();
                            data.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, data);
                            formUtil.backButtonClick();
                        }
                    } else if (checkOutResponse.getStatus() == 5050) {
                        final Dialog prdialog = new Dialog(this);
                        prdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        prdialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        prdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        prdialog.setContentView(R.layout.dialog_sndchck);
                        prdialog.setCanceledOnTouchOutside(false);
                        prdialog.setCancelable(true);
                        String message = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out" + "\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                        TextView msgTV = prdialog.findViewById(R.id.msg);
                        msgTV.setText(message);
                        prdialog.show();

                        prdialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                prdialog.dismiss();
                                formUtil.checkOutSelfBeatWithPreviousData();
                            }
                        });
                        prdialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                prdialog.dismiss();
                            }
                        });
                    } else if (checkOutResponse.getStatus() == 5023 || checkOutResponse.getStatus() == 5022) {
                        /** When User-Id and session token is invalid **/
                        dismissProgressDialogue();
                        // Logout runs before the dialog is dismissed, and only when the button
                        // carries the Dialog as its tag.
                        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog alert = (Dialog) v.getTag();
                                    AppUtil.logoutActivity(JioPOBFormActivity.this, false);
                                    alert.dismiss();
                                }
                            }
                        }, null, true);
                    } else if (checkOutResponse.getStatus() == 5007) {
                        dismissProgressDialogue();
                        CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                    } else {
                        // Any other status shows the server's message. A response code other than
                        // 100 only dismisses the progress dialog.
                        dismissProgressDialogue();
                        CustomToast.showToast(this, checkOutResponse.getMessage());
                    }
                } else {
                    dismissProgressDialogue();
                }
                break;
            }

            case 143: {
                dismissProgressDialogue();
                ApiPacket imageUploadPacket = (ApiPacket) eventStatusDesc;
                // Upload reply: 5001 deletes the stored image details for the report id and closes
                // with the refresh flag, and 5022 or 5023 lead to logout. Other statuses show the
                // message, and a response code other than 100 leaves the screen open.
                if (imageUploadPacket.respcode == 100) {
                    ApiResponse imageUploadResponse = (StringResultResponse) imageUploadPacket.respBean;
                    if (imageUploadResponse.getStatus() == 5001) {
                        // The report id is read back from the request bean carried in the reply
                        // packet, since the activity keeps no copy of it.
                        ImageUploadRequest imageUploadRequest = (ImageUploadRequest) imageUploadPacket.reqBean;
                        int reportId = imageUploadRequest.getReportId();
                        formUtil.deleteSelfReportImageDetail(reportId);

                        Intent data = new Intent();
                        data.putExtra("KEY_REFERESH_DATA_LIST", true);
                        setResult(RESULT_OK, data);
                        formUtil.backButtonClick();
                    } else if (imageUploadResponse.getStatus() == 5023 || imageUploadResponse.getStatus() == 5022) {
                        /** When User-Id and session token is invalid **/
                        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog alert = (Dialog) v.getTag();
                                    AppUtil.logoutActivity(JioPOBFormActivity.this, false);
                                    alert.dismiss();
                                }
                            }
                        }, null, true);
                    } else {
                        CustomToast.showToast(this, imageUploadResponse.getMessage());
                    }
                }
                break;
            }

            // Other event codes only dismiss the progress dialog.
            default:
                dismissProgressDialogue();
                break;
            }
        } catch (Exception e) {
            // Any failure in the handlers above ends here with the progress dialog dismissed, so
            // the screen is not left blocked.
            dismissProgressDialogue();
            e.printStackTrace();
        }

    }

    /**
     * The back key follows the close icon: leave at once when the page is saved, otherwise ask
     * first.
     */
    @Override
    public void onBackPressed() {
        if (formUtil.isCurrentPageSaved())
            formUtil.backButtonClick();
        else
            formUtil.showExitWarning();
    }

    /**
     * Sets up the session from the intent. DynamicUiFactory must initialise first. The entity
     * extras are then tried in a fixed order, and the first one present sets both the entity and
     * feedbackFormType; with none present, feedbackFormType stays null. The controller is built
     * for page 1 before initCreate draws it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);
        // getInstance returns the factory, and init(this) must return true for the screen to open.
        if ((mGenerateDynUIObj = DynamicUiFactory.getInstance()).init(this)) {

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
            }
            else if (getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS") != null) {
                poB = (PlannerStore) getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS");
                feedbackFormType = "JIOLINKLEAD_DETAILS";
            }
            else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
                poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
                feedbackFormType = "FTTXLEAD_DETAILS";
            }
            else if (getIntent().getSerializableExtra("JIOPOI_DETAILS") != null) {
                poB = (PlannerStore) getIntent().getSerializableExtra("JIOPOI_DETAILS");
                feedbackFormType = "JIOPOI_DETAILS";
            }

            // FORM_OBJECT supplies the page count and the names used in every stored key. The
            // session always starts on page 1, even when editing.
            formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
            formIndex = 1;
            // Both flags default to false when the caller does not send them.
            isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
            isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
            // A controller that fails to construct ends the screen with a toast before any view is
            // built, so no handler runs without it.
            try {
                formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            initCreate();
        } else {
            // Without the dynamic UI factory no page can be drawn, so the screen closes.
            Log.e(TAG, "GenerateDynamicUI init failed");
            finish();
        }
    }
    /**
     * Drops the factory reference, then empties and releases the widget list.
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
    public void onPause() {
        super.onPause();
    }

    /**
     * Registers this activity with the UI state machine only when none is held yet. It then keeps
     * the soft keyboard hidden each time the screen returns.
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
