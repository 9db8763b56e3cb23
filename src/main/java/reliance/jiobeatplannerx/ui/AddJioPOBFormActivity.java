/*
 * Runs a paged feedback form for one visit, validates each page, then joins every page's answers
 * into one text and sends it as a check-out. onCreate reads the form type and visit object from
 * the intent, builds a FeedbackFormController, and showForm draws the current page's template into
 * a container inside the scroll view. Prev and Next validate in save mode and move formIndex; Save
 * and Submit store each page in SPref, merge all pages and flatten them into key-value text.
 * handleEvent handles the network replies, uploads a stored photo when there is one, and returns a
 * result to the caller.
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
import android.widget.ArrayAdapter;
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
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.BeatStore;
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
import reliance.jiobeatplannerx.views.HashView;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Relies on BaseActivity for baseEngObj (queues network requests), mResources, statMachineObj and
 * the progress-dialog helpers, and overrides handleEvent to receive replies for event ids 9, 142,
 * 143 and 22. Validation finds every view by its widget order, so mFormWidgetList must hold the
 * shown page's widgets whenever the user can act. Code that swaps in a merged list puts the page's
 * widgets back before returning control.
 */
public class AddJioPOBFormActivity extends BaseActivity {

    private final String TAG = AddJioPOBFormActivity.class.getSimpleName();
    /**
     * Singleton fetched in onCreate, where a failed init finishes the activity before anything
     * else is set up; onDestroy sets it back to null.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    /**
     * Built once in initCreate and emptied and refilled by each showForm call. Every
     * findViewWithTag lookup in validation and page setup searches this layout, so the widgets'
     * orders must match the tags of the views built here.
     */
    LinearLayout containerLLView;
    LinearLayout form_template_save_submit_ll;
    /**
     * Controller built in onCreate for the form type, form object and page 1. It supplies each
     * page's template, saves page data, tracks whether the page is saved, performs the check-out
     * calls and handles the back action.
     */
    FeedbackFormController formUtil;

    /**
     * Holds containerLLView as its single child. showForm scrolls it to the top and re-adds the
     * container each time a page is drawn.
     */
    ScrollView scrollView;
    /**
     * Icon text views set to the icon font in initCreate; info opens the template's help text and
     * close acts like the back key.
     */
    TextView info = null;
    TextView close = null;

    /**
     * showForm sets their visibility from the page number. Save and Submit both run
     * handleSubmitButtonClick, and Prev and Next are disabled for one second after each tap.
     */
    private Button prevButton, nextButton, submitButton, saveButton;
    /**
     * Template of the page on screen, fetched from formUtil in showForm. Submit writes its status
     * and widgets before it is stored in SPref under the page's key, and the dialog listeners give
     * it the restored page widgets again.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;


    /**
     * Widgets of the page on screen. During submit it briefly holds the merged widgets of all
     * pages, and is then restored to the current page's widgets.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;

    /**
     * One-based number of the page on screen. It starts at 1 in onCreate and is changed by Prev,
     * Next and the incomplete-page dialog, each followed by formUtil.changeFormData and showForm.
     * It is also part of every SPref key for page data, for example formName "Visit" and page 2
     * give "Visit2_TEMPLATE_TEMP_...".
     */
    int formIndex;
    /**
     * Taken from the "FORM_OBJECT" extra. Its form name prefixes the SPref page keys, its display
     * name labels this form's data and list entry, and getFormPages gives the last page number.
     */
    FormList.FormData2 formObj;

    /**
     * Set in onCreate to the name of the first intent extra found, and stays null when none of
     * them is present. It picks the SPref key suffix, the check-out path and the image-table
     * branch in handleEvent, and it prefixes the "-val" list and the per-form data keys.
     */
    String feedbackFormType;

    /**
     * Visit object for the planned type; only PLANNED_DETAILS sets it. It is the last fallback
     * when choosing coordinates and the visit object for check-out.
     */
    BeatStore storeInfo;

    /**
     * From the "IS_FORM_EDIT" extra. When true, the "more forms" path does not append this form's
     * display name to the "-val" list again, because an edited form is already listed.
     */
    boolean isFromEdit = false;
    /**
     * From the "IS_FORMS_ONLY" extra. When true, the last page shows Save but not Submit.
     */
    boolean isFormsOnly = false;
    /**
     * Visit object for PLACE_DETAILS. Its geometry supplies the page-1 coordinates, and its place
     * id keys the image lookup after check-out.
     */
    PlaceResult placeX;

    /**
     * Visit object shared by channel, office, building and the lead types. Its numeric type
     * chooses the bundle key on the "more forms" path and whether it is used for check-out, and
     * its partner id keys the image lookup after check-out.
     */
    PlannerStore poB;

    /**
     * Visit object for LOCATION_DETAILS. Its lat and lon fill the page-1 coordinates when placeX
     * is absent.
     */
    StoreVisitRecord locationX;

    /**
     * From the "IS_PRIMEMERCHANT" extra. When true, submit shows the two-button confirm dialog
     * with no "more forms" choice; when false, the three-button dialog is shown.
     */
    boolean IS_PRIMEMERCHANT = false;


    /**
     * Maps a business category to the sub-category list shown in the second spinner on page 1.
     * Matching is exact and case-sensitive, and every known category's list ends with an empty
     * entry that serves as the blank choice. For example, "FINANCIAL SERVICES" gives three
     * entries: "FINANCIAL SERVICES", "INSURANCE" and "".
     */
    private ArrayList<String> getSubCategories(String selectedCategory) {
        ArrayList<String> subCategoryList = new ArrayList<>();
        // A null category, for example when nothing has been stored yet, gives an empty list
        // rather than an error.
        if(selectedCategory == null)
            return  subCategoryList;
        if(selectedCategory.equals("BANK")){
            subCategoryList.add("BANK ATM");
            subCategoryList.add("BANK BRANCH");
            subCategoryList.add("BANK OFFICE");
            subCategoryList.add("");
        }else if(selectedCategory.equals("BUSINESS SERVICES")){
            subCategoryList.add("ADVISORY");
            subCategoryList.add("IT SERVICES");
            subCategoryList.add("CALL CENTER");
            subCategoryList.add("E COMMERCE");
            subCategoryList.add("MEDIA SERVICES");
            subCategoryList.add("PRINTING PRESS");
            subCategoryList.add("PROFESSIONALS");
            subCategoryList.add("REAL ESTATE");
            subCategoryList.add("SALES & DISTRIBUTION");
            subCategoryList.add("SERVICE PROVIDER");
            subCategoryList.add("TECHNOLOGY / IT");
            subCategoryList.add("OTHER BUSINESS SERVICES");
            subCategoryList.add("");
        }else if(selectedCategory.equals("COMMERCIAL & RETAIL")){
            subCategoryList.add("AGENTS");
            subCategoryList.add("ARTS & DESIGN");
            subCategoryList.add("AUTOMOTIVE");
            subCategoryList.add("AUTOMOTIVE AGENCIES");
            subCategoryList.add("CLOTHING & ACCESSORIES");
            subCategoryList.add("CLUB");
            subCategoryList.add("DAIRY");
            subCategoryList.add("ELECTRONICS & COMPUTER");
            subCategoryList.add("NAMES ELECTRONICS CHAIN");
            subCategoryList.add("ENTERTAINMENT");
            subCategoryList.add("ENTERTAINMENT CHAIN");
            subCategoryList.add("FOOD RETAIL");
            subCategoryList.add("FOOD RETAIL CHAIN");
            subCategoryList.add("FUEL STATION");
            subCategoryList.add("GAS STATION");
            subCategoryList.add("HARDWARE");
            subCategoryList.add("HOME FURNISHING / APPLIANCES");
            subCategoryList.add("HOME FURNISHING CHAIN STORES");
            subCategoryList.add("LIBRARY");
            subCategoryList.add("MILL");
            subCategoryList.add("NAMED RETAIL CHAIN");
            subCategoryList.add("PHARMACY");
            subCategoryList.add("NAMED PHARMACY");
            subCategoryList.add("PHOTO STUDIO");
            subCategoryList.add("SALON");
            subCategoryList.add("SERVICE CENTER");
            subCategoryList.add("NAMED SERVICE CENTER");
            subCategoryList.add("SHOPPING CENTER");
            subCategoryList.add("SHOPS");
            subCategoryList.add("STATIONERY");
            subCategoryList.add("TRADING COMPANY");
            subCategoryList.add("OTHER RETAIL");
            subCategoryList.add("");
        }else if(selectedCategory.equals("EDUCATION")){
            subCategoryList.add("COACHING CENTER");
            subCategoryList.add("COLLEGES & UNIVERSITIES");
            subCategoryList.add("SCHOOL");
            subCategoryList.add("EDUCATION OTHERS");
            subCategoryList.add("");
        }else if(selectedCategory.equals("FINANCIAL SERVICES")){
            subCategoryList.add("FINANCIAL SERVICES");
            subCategoryList.add("INSURANCE");
            subCategoryList.add("");
        }else if(selectedCategory.equals("HEALTHCARE")){
            subCategoryList.add("CLINIC/MEDICAL LAB");
            subCategoryList.add("DOCTOR");
            subCategoryList.add("FITNESS / GYM");
            subCategoryList.add("HEALTHCARE OTHERS");
            subCategoryList.add("HOSPITALS & NURSING HOME");
            subCategoryList.add("");
        }else if(selectedCategory.equals("HOTELS & LODGING")){
            subCategoryList.add("COMPANY GUEST HOUSE");
            subCategoryList.add("HOMESTAY");
            subCategoryList.add("LODGE");
            subCategoryList.add("LODGE-B&B CHAIN");
            subCategoryList.add("LUXURY CHAIN");
            subCategoryList.add("MID CHAIN");
            subCategoryList.add("PG ACCOMODATION");
            subCategoryList.add("RESORTS");
            subCategoryList.add("SMALL HOTELS");
            subCategoryList.add("");
        }else if(selectedCategory.equals("INFRASTRUCTURE & MANUFACTURING")){
            subCategoryList.add("AUTOMOBILE");
            subCategoryList.add("CEMENT");
            subCategoryList.add("CHEMICAL");
            subCategoryList.add("CONSTRUCTION");
            subCategoryList.add("ELECTRICAL");
            subCategoryList.add("FARM/AGRO PRODUCTS");
            subCategoryList.add("FOOD PROCESSING");
            subCategoryList.add("GLASS");
            subCategoryList.add("OIL & GAS");
            subCategoryList.add("STEEL");
            subCategoryList.add("GARMENT");
            subCategoryList.add("OTHER MANUFACTURING");
            subCategoryList.add("");
        }else if(selectedCategory.equals("OTHERS")){
            subCategoryList.add("OTHERS");
            subCategoryList.add("");
        }else if(selectedCategory.equals("PUBLIC LOCATION")){
            subCategoryList.add("CEMETERY");
            subCategoryList.add("LOCALITY");
            subCategoryList.add("ROAD");
            subCategoryList.add("TOILET");
            subCategoryList.add("OTHER PUBLIC LOCATION");
            subCategoryList.add("");
        }else if(selectedCategory.equals("PUBLIC SERVICES")){
            subCategoryList.add("AUDITORIUMS / COMMUNITY HALLS");
            subCategoryList.add("FIRE_STATION");
            subCategoryList.add("GOVERNMENT OFFICES");
            subCategoryList.add("MUSEUM");
            subCategoryList.add("POLICE");
            subCategoryList.add("POST OFFICE");
            subCategoryList.add("STADIUM");
            subCategoryList.add("TOURIST LOCATION");
            subCategoryList.add("OTHER PUBLIC SERVICES");
            subCategoryList.add("");
        }else if(selectedCategory.equals("RELIGIOUS/WELFARE")){
            subCategoryList.add("RELIGIOUS PLACES");
            subCategoryList.add("WELFARE ASSOCIATIONS");
            subCategoryList.add("");
        }else if(selectedCategory.equals("RESIDENTIAL")){
            subCategoryList.add("RESIDENTIAL");
            subCategoryList.add("");
        }else if(selectedCategory.equals("TRANSPORT & LOGISTICS")){
            subCategoryList.add("AIRLINES");
            subCategoryList.add("COURIER");
            subCategoryList.add("LOGISTICS");
            subCategoryList.add("PACKERS & MOVERS");
            subCategoryList.add("PASSENGER TRANSPORT");
            subCategoryList.add("RAILWAYS");
            subCategoryList.add("TRANSIT");
            subCategoryList.add("OTHER TRANSPORT & LOGISTICS");
            subCategoryList.add("");
        }else if(selectedCategory.equals("LCO")){
            subCategoryList.add("LCO");
            subCategoryList.add("");
        }
        // A category that matches none of the branches also gives an empty list, so the
        // sub-category spinner has no options.
        return subCategoryList;

    }

    /**
     * Reads every widget's view on the current page, copies its value into the widget's temp value
     * and returns VALID_AND_SAVED, INCOMPLETE_AND_SAVED or INVALID. isSaveMode decides whether a
     * missing mandatory value stops the scan, and isFormSubmitMode decides whether problems are
     * marked on the field with setError or shown as toasts. Prev, Next and Save pass (true,
     * false); submit passes (false, true).
     */
    private FormStatus handleFormValidation(boolean isSaveMode, boolean isFormSubmitMode) {
        // isInputValid turns false on a malformed value, such as a bad email or phone length or an
        // unchecked mandatory checkbox group in submit mode. isFormComplete turns false on a
        // missing mandatory value. Neither is reset inside the loop, so one failure affects every
        // later check.
        boolean isInputValid = true;
        boolean isFormComplete = true;
        FormStatus formStatusToBeReturned = FormStatus.VALID_AND_SAVED;
        // Each widget's view is found by a tag equal to its widget order, so the list must
        // describe the page on screen. A merged multi-page list with renumbered orders would point
        // at the wrong views or at none.
        for (FormWidget widgetObj : mFormWidgetList) {
            String widgetType = widgetObj.getWidgetType();

            switch (widgetType) {
                case "TextView": {
                    TextView myTextView = (TextView) containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    // Only widgets that are both mandatory and active are read here. The check
                    // trims the text, so a value of only spaces counts as empty.
                    if (widgetObj.isMandatory() && widgetObj.isActive()) {
                        if (myTextView.getText().toString().trim().length() == 0) {
                            isFormComplete = false;
                            widgetObj.setTempValue("");
                            // In submit mode the field gets focus and an inline error. In save
                            // mode a toast names the field instead, and isSaveMode is passed along
                            // to the toast helper.
                            if (isFormSubmitMode) {

                                myTextView.setFocusable(true);
                                myTextView.setError(getString(R.string.field_cannot_empty));
                            } else
                                formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveMode);
                        } else
                            widgetObj.setTempValue(myTextView.getText().toString());
                    }
                    break;
                }

                // Plain text input with optional "email" or "phone" validation. The mandatory
                // check here does not trim, so spaces count as a value.
                case "TextBox": {

                    // Any exception while reading this field is logged and the widget is skipped.
                    // The flags are not changed, so the failure alone does not make the page
                    // invalid.
                    try {
                        EditText mEditText = (EditText) containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                        if (widgetObj.isMandatory() && mEditText.getText().toString().length() == 0 && widgetObj.isActive()) {
                            isFormComplete = false;
                            widgetObj.setTempValue("");
                            if (isFormSubmitMode) {

                                mEditText.setFocusable(true);
                                mEditText.setError(getString(R.string.field_cannot_empty));
                            } else
                                formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveMode);
                        } else if (widgetObj.getValidationType().equals("email")) {
                            // AppUtil.isValidMail decides the format. An empty, non-mandatory
                            // email is accepted and stored as typed, while a malformed or empty
                            // mandatory one marks the input invalid.
                            if (!AppUtil.isValidMail(mEditText.getText().toString())) {
                                if (mEditText.getText().toString().trim().equals("") && !widgetObj.isMandatory()) {
                                    widgetObj.setTempValue(mEditText.getText().toString());
                                } else {
                                    isInputValid = false;
                                    if (isFormSubmitMode) {

                                        mEditText.setFocusable(true);
                                        mEditText.setError(getString(R.string.invalid_email));
                                    } else
                                        formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                }
                            } else {
                                widgetObj.setTempValue(mEditText.getText().toString());
                            }
                        } else if (widgetObj.getValidationType().equals("phone")) {
                            // The trimmed length must be from 10 to 20 characters inclusive. For
                            // example, "98765" (5) is rejected and "9876543210" (10) is kept; a
                            // 21-character value is rejected.
                            if (mEditText.getText().toString().trim().length() > 20 || mEditText.getText().toString().trim().length() < 10) {
                                isInputValid = false;
                                if (isFormSubmitMode) {

                                    mEditText.setFocusable(true);
                                    mEditText.setError("Invalid " + widgetObj.getFieldDisplayName());
                                } else
                                    formUtil.showToastMessage("Invalid " + widgetObj.getFieldDisplayName(), false, false);
                            } else {
                                widgetObj.setTempValue(mEditText.getText().toString());
                            }
                        } else {
                            widgetObj.setTempValue(mEditText.getText().toString());
                        }

                    } catch (Exception e) {
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;
                }

                // Multi-line text. It is read only when the widget is mandatory and active, and
                // the same phone length rule applies after the empty check.
                case "TextAreaBig": {
                    EditText mEditText = (EditText) containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    if (widgetObj.isMandatory() && widgetObj.isActive()) {
                        if (mEditText.getText().toString().trim().length() == 0) {
                            isFormComplete = false;
                            widgetObj.setTempValue("");
                            if (isFormSubmitMode) {

                                mEditText.setFocusable(true);
                                mEditText.setError(getString(R.string.field_cannot_empty));
                            } else
                                formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveMode);
                        } else if (widgetObj.getValidationType().equals("phone")) {
                            if (mEditText.getText().toString().trim().length() > 20 || mEditText.getText().toString().trim().length() < 10) {
                                isInputValid = false;
                                if (isFormSubmitMode) {

                                    mEditText.setFocusable(true);
                                    mEditText.setError("Invalid " + widgetObj.getFieldDisplayName());
                                } else
                                    formUtil.showToastMessage("Invalid " + widgetObj.getFieldDisplayName(), false, false);
                            } else {
                                widgetObj.setTempValue(mEditText.getText().toString());
                            }
                        } else {
                            widgetObj.setTempValue(mEditText.getText().toString());
                        }
                    }
                    break;
                }

                // Table of label and value rows, stored as one JSON object keyed by each row's
                // label text. The outer LinearLayout is found by the widget order, and each row
                // inside it by a tag of row index, underscore and order.
                case "MiniHashTable": {
                    LinearLayout llTempView = (LinearLayout) containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    int rowCount = llTempView.getChildCount();
                    JSONObject jsonObj = new JSONObject();
                    for (int i = 0; i < rowCount; i++) {
                        // Row tags take the form "<row>_<order>". For example, the first row of
                        // the widget with order 12 is tagged "0_12".
                        HashView hashViewObj = llTempView.findViewWithTag(i + "_" + widgetObj.getWidgetOrder());
                        // Rows hidden with GONE or INVISIBLE are skipped, so they neither add keys
                        // nor count as missing.
                        if (hashViewObj.getVisibility() == View.VISIBLE) {
                            TextView myTextView = (TextView) hashViewObj.findViewById(R.id.ctv);
                            EditText myEditText = (EditText) hashViewObj.findViewById(R.id.cet);
                            if (myEditText.getText().toString().trim().length() > 0) {
                                try {

                                    // The first row clears the previous temp value before values
                                    // are collected again.
                                    if (i == 0) {
                                        widgetObj.setTempValue("");
                                        jsonObj.put(myTextView.getText().toString(), myEditText.getText().toString());
                                    } else {
                                        jsonObj.put(myTextView.getText().toString(), myEditText.getText().toString());
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // An empty row matters only when the widget is mandatory;
                                // otherwise it is left out of the JSON.
                                if (widgetObj.isMandatory()) {
                                    isFormComplete = false;
                                    if (isFormSubmitMode) {

                                        myEditText.setFocusable(true);
                                        myEditText.setError(getString(R.string.field_cannot_empty));
                                    } else
                                        formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveMode);
                                    // This break leaves the row loop, not the switch, so later
                                    // rows are not read. For example, with rows Qty="3" and
                                    // Size="" on a mandatory table, the temp value stays
                                    // {"Qty":"3"} and the page is incomplete.
                                    break;
                                }
                            }
                        }
                        // The temp value is rewritten after each row with the JSON built so far,
                        // so it always reflects the last row read.
                        widgetObj.setTempValue(jsonObj.toString());
                    }
                    break;
                }

                // Composite view found by the widget order; the text lives in its child EditText
                // with id cet. Its value is read only for mandatory, active widgets.
                case "EditTextBox": {
                    EditTextFieldView temp = (EditTextFieldView) containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    EditText mEditText = temp.findViewById(R.id.cet);
                    if (widgetObj.isMandatory() && widgetObj.isActive()) {
                        if (mEditText.getText().toString().trim().length() == 0) {
                            isFormComplete = false;
                            if (isFormSubmitMode) {
                                mEditText.setFocusable(true);
                                mEditText.setError(getString(R.string.field_cannot_empty));
                            } else
                                formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveMode);
                        } else if (widgetObj.getValidationType().equals("phone")) {
                            if (mEditText.getText().toString().trim().length() > 20 || mEditText.getText().toString().trim().length() < 10) {
                                isInputValid = false;
                                if (isFormSubmitMode) {

                                    mEditText.setFocusable(true);
                                    mEditText.setError("Invalid " + widgetObj.getFieldDisplayName());
                                } else
                                    formUtil.showToastMessage("Invalid " + widgetObj.getFieldDisplayName(), false, false);
                            } else {
                                widgetObj.setTempValue(mEditText.getText().toString());
                            }
                        } else {
                            widgetObj.setTempValue(mEditText.getText().toString());
                        }
                    }
                    break;
                }

                // The selected item's string becomes the temp value. The empty trailing entry of a
                // list, such as the blank in the sub-category lists, counts as no choice.
                case "DropDown": {
                    Spinner mSpinner = (Spinner) containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    // A spinner with no selection, for example one with an empty adapter, stores
                    // an empty string and is never treated as missing.
                    if (mSpinner.getSelectedItem() != null) {
                        if (widgetObj.isMandatory()) {
                            // The blank item counts as missing only for active mandatory widgets.
                            // Optional widgets store the blank as their value.
                            if (mSpinner.getSelectedItem().toString().length() == 0 && widgetObj.isActive()) {
                                isFormComplete = false;
                                // The error goes on the selected item's view when it has been laid
                                // out; otherwise a toast names the field.
                                if (mSpinner.getSelectedView() != null) {
                                    ((TextView) mSpinner.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName(), false, isSaveMode);
                                }
                            } else {
                                widgetObj.setTempValue(mSpinner.getSelectedItem().toString());
                            }
                        } else {
                            widgetObj.setTempValue(mSpinner.getSelectedItem().toString());
                        }
                    } else {
                        widgetObj.setTempValue("");
                    }
                    break;
                }

                // The text of the checked button becomes the temp value. When no button is
                // checked, the id is -1, findViewById returns null and the value stays null.
                case "Radio": {
                    String tempData = null;
                    RadioGroup mRadioGroup = (RadioGroup) containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    RadioButton mRadioButton = mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId());
                    if (mRadioButton != null)
                        tempData = mRadioButton.getText().toString();
                    if (widgetObj.isMandatory()) {
                        // TextUtils.isEmpty treats null and "" alike, so no checked button fails
                        // an active mandatory group. The toast is shown in both modes.
                        if (TextUtils.isEmpty(tempData) && widgetObj.isActive()) {
                            isFormComplete = false;
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName(), false, isSaveMode);
                            if (isFormSubmitMode) {
                                // In submit mode the inline error is also placed on the group's
                                // child with id 101.
                                RadioButton errorRadBtn = mRadioGroup.findViewById(101);
                                errorRadBtn.setError(getString(R.string.radio_option_cannot_be_empty) + " " + widgetObj.getFieldDisplayName());
                            }
                        } else {
                            widgetObj.setTempValue(tempData);
                        }
                    } else {
                        widgetObj.setTempValue(tempData);
                    }
                    break;

                }

                // Date and time pair read from the composite view's datetv and timetv children.
                case "Date": {


                    DateTimeItemView mDateTimeView = (DateTimeItemView) containerLLView.findViewWithTag(widgetObj.getWidgetOrder());
                    TextView dateTV = mDateTimeView.findViewById(R.id.datetv);
                    TextView timeTV = mDateTimeView.findViewById(R.id.timetv);
                    String dateStr = dateTV != null ? dateTV.getText().toString() : null;
                    String timeStr = timeTV != null ? timeTV.getText().toString() : null;
                    // The two texts are joined with one space, so the value is blank only when
                    // both are blank. If either child view is missing, the word "null" is joined
                    // in instead of an empty string.
                    String dataToBeSaved = dateStr + " " + timeStr;
                    if (widgetObj.isMandatory()) {
                        if (TextUtils.isEmpty(dataToBeSaved.trim())) {
                            isFormComplete = false;
                            formUtil.showToastMessage(widgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveMode);
                        } else {
                            widgetObj.setTempValue(dataToBeSaved);
                        }
                    } else
                        widgetObj.setTempValue(dataToBeSaved);
                    break;
                }

                // Collects the text of every checked option into a list with setTempValues, rather
                // than a single temp value.
                case "Checkbox": {
                    ArrayList<String> widgetValues = widgetObj.getWidgetValuesArray();
                    ArrayList<String> selectedData = new ArrayList<>();
                    boolean isOptionChecked = false;
                    for (String childValue : widgetValues) {
                        // Each option's CheckBox is tagged "<option>_<order>", for example
                        // "Yes_7". Options whose view is missing are skipped.
                        CheckBox mSingleCheckBox = containerLLView.findViewWithTag(childValue + "_" + widgetObj.getWidgetOrder());
                        if (mSingleCheckBox != null) {
                            if (mSingleCheckBox.isChecked()) {
                                selectedData.add(mSingleCheckBox.getText().toString());
                                isOptionChecked = true;
                            }
                        }
                    }
                    if (isOptionChecked) {
                        widgetObj.setTempValues(selectedData);
                    } else {
                        // Only submit mode reports an unchecked mandatory group, and it counts as
                        // invalid input rather than incomplete. Save and page navigation accept
                        // it.
                        if (isFormSubmitMode) {
                            if (widgetObj.isMandatory())
                                if (widgetObj.isActive()) {
                                    Toast.makeText(AddJioPOBFormActivity.this, getString(R.string.checkbox_error) + " : " + widgetObj.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                                    isInputValid = false;
                                }
                        }
                    }
                    break;
                }

            }

            // Saving only stops on invalid input; submitting also stops on missing mandatory data
            if (isSaveMode) {
                if (!isInputValid) {
                    formStatusToBeReturned = FormStatus.INVALID;
                    break;
                }
            } else {
                // In submit mode a missing value stops the loop too, so only the first problem
                // widget is marked. Later widgets keep their old temp values.
                if (!isInputValid || !isFormComplete) {
                    formStatusToBeReturned = FormStatus.INVALID;
                    break;
                }
            }


            // For example, in save mode a mandatory field left empty on the second widget sets the
            // status to INCOMPLETE_AND_SAVED, and it stays so for the rest of the loop. A later
            // malformed phone then changes it to INVALID and stops the scan.
            if (isSaveMode && isInputValid && !isFormComplete) {
                formStatusToBeReturned = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        return formStatusToBeReturned;
    }

    /**
     * Validates the page in save mode and saves it only when fully valid. An incomplete page is
     * not saved here and only gets a toast. It runs after submit has put back the page's own
     * widgets, so the tags match the screen.
     */
    private void handleSaveButtonClick() {
        FormStatus processedFormStatus = handleFormValidation(true, false);
        if (processedFormStatus == FormStatus.VALID_AND_SAVED) {
            formUtil.saveFormData(processedFormStatus, mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            // The button is disabled so a second tap during the one-second wait cannot save again.
            // finish then runs on this thread's looper.
            saveButton.setEnabled(false);
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } else
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
    }

    /**
     * Runs for both bottom buttons: b is true for Save and false for Submit. It validates the
     * page, stores it, merges all stored pages, flattens them into one key-value text and checks
     * location and length. It then either saves this form's text or asks for confirmation and
     * checks out.
     */
    private void handleSubmitButtonClick(boolean b) {

        // Submit-mode validation marks fields inline and treats a missing mandatory value as
        // invalid.
        FormStatus processedFormStatus = handleFormValidation(false, true);


        // The status is recorded on the template before it is stored, so the merge loop below
        // finds this page as VALID_AND_SAVED.
        mTemplateBean.setStatus(processedFormStatus);


        // Any other status ends the method here; the fields were already marked by validation.
        if (processedFormStatus == FormStatus.VALID_AND_SAVED) {


            String next = "";
            mTemplateBean.setWidgets(mFormWidgetList);
            // A copy of the page's widgets, used to restore mFormWidgetList whenever control goes
            // back to the screen without leaving it.
            final ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            int position = 0;
            boolean incomplete = false;
            // Page 1 is stored but not merged, so mFormWidgetList keeps its original orders. Save
            // and Submit appear only on the last page, so this path is taken when the form has a
            // single page.
            if (formIndex == 1) {

                // Key example: form name "Visit", page 1, building type gives
                // "Visit1_TEMPLATE_TEMP_BUILDING_DATA". The merge loop rebuilds the same keys for
                // every page number.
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

                } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", mTemplateBean);

                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);

                }

            } else {
                // The last page is stored the same way before every page is read back, so the
                // current page's edits are part of the merge.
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

                } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", mTemplateBean);

                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);

                }
                // From here mFormWidgetList holds the merged widgets of all pages, no longer the
                // page on screen.
                mFormWidgetList.clear();
                FormTemplateResponse.FormTemplate bean = null;
                // Reads pages 1 to getFormPages in order. Each page's template is expected in
                // SPref under the key written when that page was stored.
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

                    } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                        bean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");

                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        bean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");

                    }
                    if (bean.getStatus() == FormStatus.VALID_AND_SAVED) {

                        ArrayList<FormWidget> data = new ArrayList<FormWidget>();
                        // Page 1 keeps its own widget orders; later pages are renumbered so that
                        // orders stay unique across the merged list.
                        if (i == 1) {
                            data.addAll(bean.getWidgets());
                        } else {
                            // For example, if pages 1 and 2 gave 9 and 4 widgets, page 3's widgets
                            // get orders 14, 15, and so on, continuing from the merged count plus
                            // one.
                            int id = mFormWidgetList.size() + 1;

                            for (FormWidget widget : bean.getWidgets()) {

                                widget.setWidgetOrder(id);
                                id++;
                            }
                            data.addAll(bean.getWidgets());
                        }
                        mFormWidgetList.addAll(data);
                    } else {
                        // Every page not VALID_AND_SAVED overwrites position and the message, so
                        // the last incomplete page wins. For example, if pages 2 and 3 are
                        // incomplete, the dialog opens page 3.
                        incomplete = true;
                        position = i;
                        next = bean.getTemplateName() + " is incomplete";
                    }
                }
            }
            if (incomplete) {
                // The dialog's OK navigates to that page, and showForm replaces the merged list
                // with that page's widgets.
                showIncompleteFormErrorMessage(next, position);
            } else {
                // Insertion order is kept, so the business-type entry comes first and the widgets
                // follow in merged order. That order decides the text built from this map.
                final LinkedHashMap<String, String> feedbackData = new LinkedHashMap<String, String>();
                feedbackData.put(getString(R.string.key_business_type), formObj.getDisplayName());

                for (FormWidget widget : mFormWidgetList) {

                    // Table widgets produce one entry per configured option instead of one entry
                    // for the field.
                    if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable") || widget.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
                        try {
                            ArrayList<String> widgetValues = widget.getWidgetValuesArray();
                            String tempData = widget.getTempValue();
                            JSONObject jsonObj = null;
                            if (!TextUtils.isEmpty(tempData))
                                jsonObj = new JSONObject(tempData);
                            // The " *" mark is removed from labels, so "Size *" gives the key
                            // "Size". This applies to every widget type below.
                            String fieldName = widget.getFieldDisplayName().replace(" *", "");
                            // This adds one entry per option value, keyed "<field> <option>", with
                            // the value taken from the stored JSON, or "" when the table was left
                            // empty or the option is missing from the JSON.
                            for (int i = 0; i < widgetValues.size(); i++) {
                                // Each key is "<field> <option>". The value comes from the stored
                                // JSON, or "" when the option is absent; an empty or "{}" table
                                // gives "" for every option.
                                if (jsonObj != null && !jsonObj.toString().equals("{}"))
                                    feedbackData.put(fieldName + " " + widgetValues.get(i), jsonObj.optString(widgetValues.get(i).toString(), ""));
                                else
                                    feedbackData.put(fieldName + " " + widgetValues.get(i), "");
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    } else if (widget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        // Checked options are joined with commas. For example, ["A","B"] is built
                        // as "A,B," and stored as "A,B"; with nothing checked the value is "".
                        try {
                            ArrayList<String> tempData = widget.getTempValues();
                            StringBuilder sb = null;
                            if (tempData != null && tempData.size() > 0) {
                                sb = new StringBuilder();

                                for (String tempDd : tempData) {
                                    sb.append(tempDd);
                                    sb.append(",");
                                }
                            }

                            String fieldName = widget.getFieldDisplayName().replace(" *", "");
                            if (sb != null)
                                feedbackData.put(fieldName, sb.toString().substring(0, sb.length() - 1));
                            else
                                feedbackData.put(fieldName, "");
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    } else {
                        // All other widget types use their temp value as is, with "" for a null or
                        // empty value.
                        String fieldName = widget.getFieldDisplayName().replace(" *", "");

                        if (TextUtils.isEmpty(widget.getTempValue()))
                            feedbackData.put(fieldName, "");
                        else
                            feedbackData.put(fieldName, widget.getTempValue());
                    }
                }

                // The coordinates are read before the validity check and kept final so the dialog
                // listeners send the same values.
                final double locLat;
                final double locLng;
                locLat = SPref.getLastLatitude();
                locLng = SPref.getLastLongitude();


                // On an invalid location the page's own widgets are restored, because the merged
                // list's renumbered orders would not match the views still on screen.
                if (!AppUtil.checkLastLocationValidity()) {
                    showLastLocationInvalidMessageToast(this, true);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                    return;
                }


                // The whole form becomes one string; its length is checked against the
                // "KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE" setting.
                final String preferedChannelStr = AppUtil.convertFormDataInKeyValuePair(feedbackData);

                if (preferedChannelStr.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {

                    CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                    // The page widgets are restored here as well, so the user can edit the page
                    // and try again.
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                    return;
                }
                // Save path: this form's text is kept for a later combined check-out, and nothing
                // is sent yet.
                if (b) {


                    // Stored under "<type>-<display name>", for example "CHANNEL_DETAILS-Retail".
                    // The combine step later reads these keys back by name.
                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), preferedChannelStr);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                    // The page widgets must be back in place first, because handleSaveButtonClick
                    // validates again by tag and then saves the page.
                    handleSaveButtonClick();


                } else {
                    // A two-button confirm dialog is shown. Its confirm listener checks out at
                    // once; its other listener only restores the page.
                    if (IS_PRIMEMERCHANT) {
                        AppUtil.showNoMoreFormSubmitConfirmAlert(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This form's text comes first, and each other form named in the
                                // comma-separated "-val" list is appended after a "~". For
                                // example, current "x" with list "A,B" gives "x~<A text>~<B
                                // text>".
                                String[] allForms = SPref.getString(feedbackFormType + "-val").split(",");
                                StringBuilder stringBuilder = new StringBuilder(preferedChannelStr);
                                for (int i = 0; i < allForms.length; i++) {
                                    if (allForms[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                    stringBuilder.append("~").append(SPref.getString(feedbackFormType + "-" + allForms[i]));
                                }
                                String finalFeedbackData = stringBuilder.toString();
                                // A stored text that is empty leaves a trailing "~", which is
                                // removed once. For example, "x~p~" becomes "x~p"; only one "~" is
                                // removed.
                                if (finalFeedbackData.charAt(finalFeedbackData.length() - 1) == '~') {
                                    finalFeedbackData = finalFeedbackData.substring(0, finalFeedbackData.length() - 1);
                                }

                                // The planned type checks out with storeInfo through
                                // checkOutPlannedBeat and skips the widget restore below.
                                if (feedbackFormType == "PLANNED_DETAILS") {

                                    formUtil.checkOutPlannedBeat(storeInfo, finalFeedbackData, locLat, locLng);
                                } else {
                                    // The visit object is chosen in the order poB, placeX,
                                    // locationX, storeInfo. poB is taken only when its type is 1,
                                    // 3, 4, 8 or 15.
                                    BaseBean baseBean = null;
                                    if (poB != null) {

                                        if (poB.getType() == 1) {
                                            baseBean = poB;
                                        } else if (poB.getType() == 3) {
                                            baseBean = poB;

                                        } else if (poB.getType() == 4) {
                                            baseBean = poB;

                                        } else if (poB.getType() == 15) {
                                            baseBean = poB;

                                        } else if (poB.getType() == 8) {
                                            baseBean = poB;

                                        }

                                    } else if (placeX != null) {

                                        baseBean = placeX;

                                    } else if (locationX != null) {

                                        baseBean = locationX;
                                    } else if (storeInfo != null) {

                                        baseBean = storeInfo;
                                    }
                                    int checkStatus = formUtil.checkOutSelfBeat(AddJioPOBFormActivity.this, finalFeedbackData, locLat, locLng, baseBean);
                                    // When checkOutSelfBeat returns 101 the merged list is left in
                                    // place; any other result restores the page widgets.
                                    if (checkStatus != 101) {

                                        // Page 1 was never merged, so only later pages need their
                                        // widgets reloaded from SPref.
                                        if (formIndex != 1) {

                                            if (feedbackFormType == "CHANNEL_DETAILS") {

                                                FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "PLANNED_DETAILS") {

                                                FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "OFFICE_DETAILS") {

                                                FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "BUILDING_DETAILS") {

                                                FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "PLACE_DETAILS") {

                                                FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "LOCATION_DETAILS") {

                                                FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "LEAD_DETAILS") {

                                                FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {

                                                FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {

                                                FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            }
                                            // The template also gets the restored list, so both
                                            // again describe the page on screen.
                                            mTemplateBean.setWidgets(mFormWidgetList);
                                        }
                                    }
                                }

                                // The dialog helper passes the dialog in the clicked view's tag;
                                // the dialog is dismissed only when the tag holds one.
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }

                        }, new View.OnClickListener() {
                            // Cancel listener: reloads the current page's widgets from SPref for
                            // every page, page 1 included, and sends nothing.
                            @Override
                            public void onClick(View v) {

                                if (feedbackFormType == "CHANNEL_DETAILS") {

                                    FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "PLANNED_DETAILS") {

                                    FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "OFFICE_DETAILS") {

                                    FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "BUILDING_DETAILS") {

                                    FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "PLACE_DETAILS") {

                                    FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "LOCATION_DETAILS") {

                                    FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "LEAD_DETAILS") {

                                    FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {

                                    FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {

                                    FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                }
                                mTemplateBean.setWidgets(mFormWidgetList);
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }
                        });
                    } else {
                        // Three-button dialog: "more forms" stores this form and returns to the
                        // caller, confirm checks out with every stored form, and the last listener
                        // only restores the page.
                        AppUtil.showFormSubmitConfirmAlert(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stores this form's text under "<type>-<display name>" so a later
                                // submit can append it.
                                SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), preferedChannelStr);
                                // The display name is appended to the "-val" list, with a comma
                                // only when the list is not empty. For example, "" plus "A" gives
                                // "A", and "A" plus "B" gives "A,B".
                                if (!isFromEdit) {
                                    String allForms = SPref.getString(feedbackFormType + "-val");
                                    StringBuilder stringBuilder = new StringBuilder(allForms);
                                    if (!stringBuilder.toString().equals("")) {
                                        stringBuilder.append(",");
                                    }
                                    stringBuilder.append(formObj.getDisplayName());
                                    SPref.setString(feedbackFormType + "-val", stringBuilder.toString());
                                }
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // The caller gets KEY_MORE_FLAG, the form type and the visit
                                // object under a key chosen by its kind.
                                bundle.putBoolean("KEY_MORE_FLAG", true);
                                bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);

                                // poB's numeric type picks the bundle key. Types 1, 3, 8, 4, 15, 9
                                // and 10 are mapped, and any other type adds no object.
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

                                    } else if (poB.getType() == 10) {
                                        bundle.putSerializable("JIOPOI_OBJ", poB);

                                    }


                                } else if (placeX != null) {

                                    bundle.putSerializable("PLACE_OBJ", placeX);

                                } else if (locationX != null) {

                                    bundle.putSerializable("LOCATION_OBJ", locationX);
                                } else if (storeInfo != null) {

                                    bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                                }
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                                intent.putExtras(bundle);
                                // The result uses AppConstants.FORM_MORE_RESPONSE_CODE rather than
                                // RESULT_OK, and the activity closes after the dialog is
                                // dismissed.
                                setResult(AppConstants.FORM_MORE_RESPONSE_CODE, intent);
                                finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same combine and check-out as the two-button dialog's confirm
                                // listener: this form first, then every other listed form's stored
                                // text, joined with "~".
                                String[] allForms = SPref.getString(feedbackFormType + "-val").split(",");
                                StringBuilder stringBuilder = new StringBuilder(preferedChannelStr);
                                for (int i = 0; i < allForms.length; i++) {
                                    if (allForms[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                    stringBuilder.append("~").append(SPref.getString(feedbackFormType + "-" + allForms[i]));
                                }
                                String finalFeedbackData = stringBuilder.toString();
                                if (finalFeedbackData.charAt(finalFeedbackData.length() - 1) == '~') {
                                    finalFeedbackData = finalFeedbackData.substring(0, finalFeedbackData.length() - 1);
                                }

                                if (feedbackFormType == "PLANNED_DETAILS") {

                                    formUtil.checkOutPlannedBeat(storeInfo, finalFeedbackData, locLat, locLng);
                                } else {
                                    BaseBean baseBean = null;
                                    if (poB != null) {

                                        if (poB.getType() == 1) {
                                            baseBean = poB;
                                        } else if (poB.getType() == 3) {
                                            baseBean = poB;

                                        } else if (poB.getType() == 4) {
                                            baseBean = poB;

                                        } else if (poB.getType() == 15) {
                                            baseBean = poB;

                                        } else if (poB.getType() == 8) {
                                            baseBean = poB;

                                        }

                                    } else if (placeX != null) {

                                        baseBean = placeX;

                                    } else if (locationX != null) {

                                        baseBean = locationX;
                                    } else if (storeInfo != null) {

                                        baseBean = storeInfo;
                                    }
                                    int checkStatus = formUtil.checkOutSelfBeat(AddJioPOBFormActivity.this, finalFeedbackData, locLat, locLng, baseBean);
                                    // As in the other confirm listener, a result other than 101 on
                                    // a page past the first reloads that page's widgets.
                                    if (checkStatus != 101) {

                                        FormTemplateResponse.FormTemplate formTemplateTempData;
                                        if (formIndex != 1) {
                                            if (feedbackFormType == "CHANNEL_DETAILS") {

                                                formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "PLANNED_DETAILS") {

                                                formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "OFFICE_DETAILS") {

                                                formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "BUILDING_DETAILS") {

                                                formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "PLACE_DETAILS") {

                                                formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "LOCATION_DETAILS") {

                                                formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "LEAD_DETAILS") {

                                                formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {

                                                formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {

                                                formTemplateTempData = SPref.getFormTemplateTempData(
                                                        formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                            }
                                            mTemplateBean.setWidgets(mFormWidgetList);
                                        }
                                    }
                                }
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }

                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reloads the current page's widgets from SPref so the list
                                // matches the screen again, then closes the dialog without sending
                                // anything.
                                FormTemplateResponse.FormTemplate formTemplateTempData;
                                if (feedbackFormType == "CHANNEL_DETAILS") {

                                    formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "PLANNED_DETAILS") {

                                    formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "OFFICE_DETAILS") {

                                    formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "BUILDING_DETAILS") {

                                    formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "PLACE_DETAILS") {

                                    formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "LOCATION_DETAILS") {

                                    formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "LEAD_DETAILS") {

                                    formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {

                                    formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {

                                    formTemplateTempData = SPref.getFormTemplateTempData(
                                            formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                                }
                                mTemplateBean.setWidgets(mFormWidgetList);
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }

                        });
                    }
                }
            }
        }
    }

    /**
     * Builds the page container, finds the buttons and icons, draws page 1 through showForm and
     * wires every click. showForm must come after the buttons are found, because it sets their
     * visibility.
     */
    private void initCreate() {
        scrollView = findViewById(R.id.form_template_container_sv);
        // Create LinearLayout to inflate all the form items
        containerLLView = new LinearLayout(this);
        // The container is created in code and only attached to the scroll view inside showForm.
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams selfLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(selfLp);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));


        saveButton = findViewById(R.id.save_form_template_button);
        submitButton = findViewById(R.id.submit_form_template_button);
        prevButton = findViewById(R.id.prev_form_template_button);
        nextButton = findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = findViewById(R.id.form_template_save_submit_ll);
        info = findViewById(R.id.info);
        // The info and close views show glyphs from the icon font at size 20 instead of plain
        // text.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);

        close = findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        showForm();


        // Save also runs the submit path, with b true, so it merges pages and checks the size
        // limit before saving this form's text.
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
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The close icon does the same as the back key: it leaves at once if the page is
                // saved and otherwise asks before leaving.
                if (formUtil.isCurrentPageSaved()) {
                    formUtil.backButtonClick();
                } else {
                    formUtil.showExitWarning();
                }
            }
        });


        // Move between form pages, saving the current page's data first
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons are disabled for one second so quick taps cannot move more than one
                // page.
                disableNavigationTemporarily();
                // Save-mode validation lets an incomplete page through and stops only on malformed
                // input.
                FormStatus processedFormStatus = handleFormValidation(true, false);
                if (processedFormStatus != FormStatus.INCOMPLETE_AND_SAVED &&
                        processedFormStatus != FormStatus.VALID_AND_SAVED) {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                } else {
                    // The page is saved with its status, incomplete or valid, before the index
                    // changes, so returning to it shows what was entered.
                    formUtil.saveFormData(processedFormStatus, mFormWidgetList, true);
                    formIndex--;
                    // The controller is told the new page before showForm asks it for that page's
                    // template.
                    formUtil.changeFormData(formIndex);
                    showForm();

                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableNavigationTemporarily();
                FormStatus processedFormStatus = handleFormValidation(true, false);
                if (processedFormStatus != FormStatus.INCOMPLETE_AND_SAVED &&
                        processedFormStatus != FormStatus.VALID_AND_SAVED) {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                } else {
                    // Same steps as Prev, moving forward one page. Next is shown only before the
                    // last page, so formIndex stays within the page count.
                    formUtil.saveFormData(processedFormStatus, mFormWidgetList, true);
                    formIndex++;
                    formUtil.changeFormData(formIndex);
                    showForm();

                }
            }
        });
    }

    /**
     * Redraws the current page: resets the container and buttons, fetches formIndex's template
     * from formUtil, builds its views and adds page-specific behaviour for pages 1 and 2. When no
     * template is returned, a toast is shown and the old views stay detached.
     */
    private void showForm() {
        // Old views are removed so that tags from the previous page cannot match lookups on the
        // new page.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // For example, with three pages: page 1 shows only Next; page 2 shows Prev and Next; page
        // 3 shows Prev, Save and Submit, or Prev and Save when isFormsOnly is set.
        if (formIndex == 1) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }

        if (formIndex == formObj.getFormPages()) {
            nextButton.setVisibility(View.GONE);
            if (!isFormsOnly)
                submitButton.setVisibility(View.VISIBLE);
            else
                submitButton.setVisibility(View.GONE);

            saveButton.setVisibility(View.VISIBLE);

        } else {
            nextButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }


        // The controller returns the template for its current page, which Prev, Next and the
        // incomplete dialog set through changeFormData.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);


        if (mTemplateBean != null) {

            // From here validation and submit work on this template's widget list.
            mFormWidgetList = mTemplateBean.getWidgets();

            // The help text is read when the icon is tapped, so it always comes from the template
            // current at that time.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(AddJioPOBFormActivity.this, mTemplateBean.getFormInfo());
                }
            });

            // Option values are prepared into their arrays before the views are built; the
            // checkbox and table code later reads them with getWidgetValuesArray.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);

            TextView nameTextView = findViewById(R.id.form_template_name_tv);

            nameTextView.setText(mTemplateBean.getTemplateName());

            // Sorting uses FormWidget's own ordering. The list indexes used below, such as 7 and 8
            // on page 1 and 10 to 14 on page 2, refer to positions in this sorted list.
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);

            // Page 1 expects text views tagged 5 and 6 for latitude and longitude and spinners
            // tagged 8 and 9 for category and sub-category.
            if (formIndex == 1) {
                TextView latTextView = containerLLView.findViewWithTag(5);
                TextView lngTextView = containerLLView.findViewWithTag(6);
                Spinner businessCategoryView = containerLLView.findViewWithTag(8);
                Spinner businessSubCategory = containerLLView.findViewWithTag(9);

                // The initial sub-category options come from the temp value of list index 7, the
                // category. An empty or unknown value gives an empty list.
                ArrayAdapter<String> dataAdapter = new HintSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, getSubCategories(mFormWidgetList.get(7).getTempValue()));
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                businessSubCategory.setAdapter(dataAdapter);

                // A stored sub-category (list index 8) is located in the list of the category now
                // selected in the spinner, and that position is selected. If it is not found, the
                // spinner stays at position 0.
                if (!TextUtils.isEmpty(mFormWidgetList.get(8).getTempValue())) {
                    int i = 0;
                    // For example, with category "EDUCATION" selected and stored value "SCHOOL",
                    // the loop selects position 2.
                    for (String item : getSubCategories(businessCategoryView.getSelectedItem().toString())) {
                        if (item.equals(mFormWidgetList.get(8).getTempValue())) {
                            businessSubCategory.setSelection(i);
                            break;
                        }
                        i++;
                    }
                } else {
                    // With no stored value, the selection is set to the number of configured
                    // values of list index 8.
                    if (mFormWidgetList.get(8).getWidgetValuesArray() != null)
                        businessSubCategory.setSelection(mFormWidgetList.get(8).getWidgetValuesArray().size());
                }
                // Each category change rebuilds the sub-category adapter from getSubCategories and
                // applies the same default position as above.
                businessCategoryView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        String selectedItem = adapterView.getSelectedItem().toString();
                        Spinner businessSubCategory = containerLLView.findViewWithTag(9);
                        ArrayAdapter<String> dataAdapter = new HintSpinnerAdapter(AddJioPOBFormActivity.this, android.R.layout.simple_spinner_dropdown_item, getSubCategories(selectedItem));
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        businessSubCategory.setAdapter(dataAdapter);
                        if (mFormWidgetList.get(8).getWidgetValuesArray() != null)
                            businessSubCategory.setSelection(mFormWidgetList.get(8).getWidgetValuesArray().size());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Coordinates come from the first visit object present, in the order placeX,
                // locationX, poB, storeInfo.
                if (placeX != null) {

                    latTextView.setText(String.valueOf(placeX.getGeometry().getLocation().lat));
                    lngTextView.setText(String.valueOf(placeX.getGeometry().getLocation().lng));

                } else if (locationX != null) {

                    latTextView.setText(String.valueOf(locationX.getLat()));
                    lngTextView.setText(String.valueOf(locationX.getLon()));

                } else if (poB != null) {

                    latTextView.setText(String.valueOf(poB.getLatitude()));
                    lngTextView.setText(String.valueOf(poB.getLongitude()));
                } else if (storeInfo != null) {

                    latTextView.setText(String.valueOf(storeInfo.getDefaultLat()));
                    lngTextView.setText(String.valueOf(storeInfo.getDefaultLng()));
                }
            } else if (formIndex == 2) {
                // Page 2 expects the status spinner tagged 10. Tags 11 to 15 are the dependent
                // inputs, and "tv_11" to "tv_15" are their labels.
                Spinner statusSpinner = containerLLView.findViewWithTag(10);
                TextView leadStageReasonTextView = containerLLView.findViewWithTag("tv_11");
                Spinner leadStageReasonSpinner = containerLLView.findViewWithTag(11);
                TextView leadStageDateTextView = containerLLView.findViewWithTag("tv_12");
                DateTimeItemView leadStageDateView = containerLLView.findViewWithTag(12);
                TextView leadStageSiteNameTextView = containerLLView.findViewWithTag("tv_13");
                EditText leadStageSiteName = containerLLView.findViewWithTag(13);
                TextView leadStageONRTextView = containerLLView.findViewWithTag("tv_14");
                EditText leadStageONRTV = containerLLView.findViewWithTag(14);
                TextView leadStageEIDTextView = containerLLView.findViewWithTag("tv_15");
                EditText leadStageEID = containerLLView.findViewWithTag(15);

                // Sets the page to match the status already selected. Position 5 shows only the
                // reason spinner and makes list index 10 mandatory.
                if (statusSpinner.getSelectedItemPosition() == 5) {
                    leadStageReasonSpinner.setVisibility(View.VISIBLE);
                    leadStageReasonTextView.setVisibility(View.VISIBLE);
                    leadStageDateView.setVisibility(View.GONE);
                    leadStageDateTextView.setVisibility(View.GONE);
                    leadStageSiteName.setVisibility(View.GONE);
                    leadStageSiteNameTextView.setVisibility(View.GONE);
                    leadStageONRTV.setVisibility(View.GONE);
                    leadStageONRTextView.setVisibility(View.GONE);
                    leadStageEID.setVisibility(View.GONE);
                    leadStageEIDTextView.setVisibility(View.GONE);

                    mFormWidgetList.get(10).setMandatory(true);
                    mFormWidgetList.get(11).setMandatory(false);
                    mFormWidgetList.get(12).setMandatory(false);
                    mFormWidgetList.get(13).setMandatory(false);
                    mFormWidgetList.get(14).setMandatory(false);
                } else if (statusSpinner.getSelectedItemPosition() == 6) {
                    leadStageReasonSpinner.setVisibility(View.GONE);
                    leadStageReasonTextView.setVisibility(View.GONE);
                    leadStageDateView.setVisibility(View.VISIBLE);
                    leadStageDateTextView.setVisibility(View.VISIBLE);
                    leadStageSiteName.setVisibility(View.GONE);
                    leadStageSiteNameTextView.setVisibility(View.GONE);
                    leadStageONRTV.setVisibility(View.GONE);
                    leadStageONRTextView.setVisibility(View.GONE);
                    leadStageEID.setVisibility(View.GONE);
                    leadStageEIDTextView.setVisibility(View.GONE);
                    mFormWidgetList.get(10).setMandatory(false);
                    mFormWidgetList.get(11).setMandatory(true);
                    mFormWidgetList.get(12).setMandatory(false);
                    mFormWidgetList.get(13).setMandatory(false);
                    mFormWidgetList.get(14).setMandatory(false);
                } else if (statusSpinner.getSelectedItemPosition() == 4) {
                    leadStageReasonSpinner.setVisibility(View.GONE);
                    leadStageReasonTextView.setVisibility(View.GONE);
                    leadStageDateView.setVisibility(View.GONE);
                    leadStageDateTextView.setVisibility(View.GONE);
                    leadStageSiteName.setVisibility(View.VISIBLE);
                    leadStageSiteNameTextView.setVisibility(View.VISIBLE);
                    leadStageONRTV.setVisibility(View.VISIBLE);
                    leadStageONRTextView.setVisibility(View.VISIBLE);
                    leadStageEID.setVisibility(View.VISIBLE);
                    leadStageEIDTextView.setVisibility(View.VISIBLE);
                    mFormWidgetList.get(10).setMandatory(false);
                    mFormWidgetList.get(11).setMandatory(false);
                    mFormWidgetList.get(12).setMandatory(true);
                    mFormWidgetList.get(13).setMandatory(true);
                    mFormWidgetList.get(14).setMandatory(true);
                } else {
                    // Any other position hides every dependent input and clears all five mandatory
                    // flags, so hidden fields do not block validation.
                    leadStageReasonSpinner.setVisibility(View.GONE);
                    leadStageReasonTextView.setVisibility(View.GONE);
                    leadStageDateView.setVisibility(View.GONE);
                    leadStageDateTextView.setVisibility(View.GONE);
                    leadStageSiteName.setVisibility(View.GONE);
                    leadStageSiteNameTextView.setVisibility(View.GONE);
                    leadStageONRTV.setVisibility(View.GONE);
                    leadStageONRTextView.setVisibility(View.GONE);
                    leadStageEID.setVisibility(View.GONE);
                    leadStageEIDTextView.setVisibility(View.GONE);

                    mFormWidgetList.get(10).setMandatory(false);
                    mFormWidgetList.get(11).setMandatory(false);
                    mFormWidgetList.get(12).setMandatory(false);
                    mFormWidgetList.get(13).setMandatory(false);
                    mFormWidgetList.get(14).setMandatory(false);
                }

                // Applies the same position mapping whenever the status changes. The mapping here
                // and the initial setup above must be kept the same.
                AdapterView.OnItemSelectedListener mOnStatusSelectedListener = new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (adapterView.getSelectedItemPosition() == 5) {
                            leadStageReasonSpinner.setVisibility(View.VISIBLE);
                            leadStageReasonTextView.setVisibility(View.VISIBLE);
                            leadStageDateView.setVisibility(View.GONE);
                            leadStageDateTextView.setVisibility(View.GONE);
                            leadStageSiteName.setVisibility(View.GONE);
                            leadStageSiteNameTextView.setVisibility(View.GONE);
                            leadStageONRTV.setVisibility(View.GONE);
                            leadStageONRTextView.setVisibility(View.GONE);
                            leadStageEID.setVisibility(View.GONE);
                            leadStageEIDTextView.setVisibility(View.GONE);
                            mFormWidgetList.get(10).setMandatory(true);
                            mFormWidgetList.get(11).setMandatory(false);
                            mFormWidgetList.get(12).setMandatory(false);
                            mFormWidgetList.get(13).setMandatory(false);
                            mFormWidgetList.get(14).setMandatory(false);

                        } else if (adapterView.getSelectedItemPosition() == 6) {
                            leadStageReasonSpinner.setVisibility(View.GONE);
                            leadStageReasonTextView.setVisibility(View.GONE);
                            leadStageDateView.setVisibility(View.VISIBLE);
                            leadStageDateTextView.setVisibility(View.VISIBLE);
                            leadStageSiteName.setVisibility(View.GONE);
                            leadStageSiteNameTextView.setVisibility(View.GONE);
                            leadStageONRTV.setVisibility(View.GONE);
                            leadStageONRTextView.setVisibility(View.GONE);
                            leadStageEID.setVisibility(View.GONE);
                            leadStageEIDTextView.setVisibility(View.GONE);

                            mFormWidgetList.get(10).setMandatory(false);
                            mFormWidgetList.get(11).setMandatory(true);
                            mFormWidgetList.get(12).setMandatory(false);
                            mFormWidgetList.get(13).setMandatory(false);
                            mFormWidgetList.get(14).setMandatory(false);

                        } else if (adapterView.getSelectedItemPosition() == 4) {
                            leadStageReasonSpinner.setVisibility(View.GONE);
                            leadStageReasonTextView.setVisibility(View.GONE);
                            leadStageDateView.setVisibility(View.GONE);
                            leadStageDateTextView.setVisibility(View.GONE);
                            leadStageSiteName.setVisibility(View.VISIBLE);
                            leadStageSiteNameTextView.setVisibility(View.VISIBLE);
                            leadStageONRTV.setVisibility(View.VISIBLE);
                            leadStageONRTextView.setVisibility(View.VISIBLE);
                            leadStageEID.setVisibility(View.VISIBLE);
                            leadStageEIDTextView.setVisibility(View.VISIBLE);
                            mFormWidgetList.get(10).setMandatory(false);
                            mFormWidgetList.get(11).setMandatory(false);
                            mFormWidgetList.get(12).setMandatory(true);
                            mFormWidgetList.get(13).setMandatory(true);
                            mFormWidgetList.get(14).setMandatory(true);

                        } else {
                            leadStageReasonSpinner.setVisibility(View.GONE);
                            leadStageReasonTextView.setVisibility(View.GONE);
                            leadStageDateView.setVisibility(View.GONE);
                            leadStageDateTextView.setVisibility(View.GONE);
                            leadStageSiteName.setVisibility(View.GONE);
                            leadStageSiteNameTextView.setVisibility(View.GONE);
                            leadStageONRTV.setVisibility(View.GONE);
                            leadStageONRTextView.setVisibility(View.GONE);
                            leadStageEID.setVisibility(View.GONE);
                            leadStageEIDTextView.setVisibility(View.GONE);

                            mFormWidgetList.get(10).setMandatory(false);
                            mFormWidgetList.get(11).setMandatory(false);
                            mFormWidgetList.get(12).setMandatory(false);
                            mFormWidgetList.get(13).setMandatory(false);
                            mFormWidgetList.get(14).setMandatory(false);

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                };
                statusSpinner.setOnItemSelectedListener(mOnStatusSelectedListener);

            }

            // A ScrollView holds a single child, and the container already has this scroll view as
            // its parent after the first page. It is detached before being added again.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);

        } else
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
    }

    /**
     * Shows an alert with the incomplete page's message. Its OK button dismisses the dialog and
     * opens that page.
     */
    private void showIncompleteFormErrorMessage(String message, int incompleteFormNumber) {
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when the clicked view's tag holds the dialog; without it
                // the click does nothing.
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    ((Dialog) v.getTag()).dismiss();
                    // Moves the controller to the page first and then redraws, as Prev and Next
                    // do.
                    formIndex = incompleteFormNumber;
                    formUtil.changeFormData(formIndex);
                    showForm();
                }
            }
        }, null, true);
    }


    /**
     * Blocks Prev and Next for one second. The Handler uses the calling thread's looper, which is
     * the main thread for click handlers.
     */
    public void disableNavigationTemporarily() {
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
            }
        }, 1000);
    }

    /**
     * Handles network replies by event id: 9 for the planned check-out, 142 for the self
     * check-out, 143 for the photo upload and 22 for the location status. Unknown ids only dismiss
     * the progress dialog, and any exception dismisses it and prints the stack trace.
     */
    @Override
    public void handleEvent(int eventId, Object data) {
        super.handleEvent(eventId, data);
        // A null reply has no packet to read, so only the dialog is closed and a "no data" toast
        // is shown.
        if (data == null) {
            dismissProgressDialogue();
            CustomToast.showToast(this, getString(R.string.no_data_found));
        } else {
            try {
                // The reply is cast to ApiPacket before the switch. A reply of another type throws
                // here and is handled by the catch below.
                showNetworkSlowMessage(((ApiPacket) data).requestTime);
                checkAppUpdatedVersion(this, (ApiPacket) data);
                ApiPacket packetBean;
                switch (eventId) {

                    // Planned-visit check-out reply. Status 5050 asks for confirmation before
                    // resending; any other status clears the form data and returns RESULT_OK.
                    case 9:
                        dismissProgressDialogue();

                        packetBean = (ApiPacket) data;
                        ReminderValidityResponse reminderValidityResponse = (ReminderValidityResponse) packetBean.respBean;

                        if (reminderValidityResponse != null && reminderValidityResponse.getStatus() == 5050) {

                            final Dialog viewholder = new Dialog(this);
                            viewholder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            viewholder.getWindow().setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            viewholder.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                            viewholder.setContentView(R.layout.dialog_sndchck);
                            viewholder.setCanceledOnTouchOutside(false);
                            viewholder.setCancelable(true);


                            // The message shows the last stored coordinates and the employee id
                            // from SPref.
                            String msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \n" +
                                    "by " + SPref.getString("EMPLOYEE_ID") + "  \n" +
                                    "is from outside JC/JP boundary. \n\n" +
                                    "For this check in/out\n" +
                                    "1. Attendance will not be captured\n" +
                                    "2. Claim will not be allowed for travel done\n\n" +
                                    "Are you sure you want to continue  ?";
                            TextView msgTextView = viewholder.findViewById(R.id.msg);
                            msgTextView.setText(msg);
                            viewholder.show();
                            viewholder.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    viewholder.dismiss();
                                    // Yes resends the planned check-out through the controller
                                    // with the data it kept; No only closes the dialog.
                                    formUtil.checkOutPlannedBeatWithPreviousData();
                                }
                            });

                            viewholder.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    viewholder.dismiss();
                                }
                            });
                        } else {

                            // The stored per-form data for this type is cleared before returning,
                            // so the next visit starts empty.
                            AppUtil.clearFormData(feedbackFormType);

                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);

                            Bundle bundle = new Bundle();
                            packetBean = (ApiPacket) data;
                            ReminderValidityResponse setValidity = (ReminderValidityResponse) packetBean.respBean;
                            if (setValidity != null && setValidity.getResult() != null) {

                                // The reminder visit count in SPref goes up by one when the result
                                // reports IsValidForReminder equal to 1.
                                int visitCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                if (setValidity.getResult().getIsValidForReminder() == 1) {
                                    visitCount++;
                                    SPref.setInt("KEY_REMINDER_VISIT_COUNT", visitCount);
                                }
                            }
                            // The whole reply packet goes back to the caller with the refresh
                            // flag.
                            bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", (ApiPacket) data);
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            formUtil.backButtonClick();
                        }
                        break;
                    // Photo upload reply. Only a response code of 100 is handled; other codes just
                    // close the progress dialog.
                    case 143:
                        dismissProgressDialogue();
                        packetBean = (ApiPacket) data;
                        if (packetBean.respcode == 100) {
                            StringResultResponse responseBean = (StringResultResponse) packetBean.respBean;
                            if (responseBean.getStatus() == 5001) {
                                // The report id is taken from the request that was sent, since the
                                // reply holds only a status and a message.
                                ImageUploadRequest request = (ImageUploadRequest) packetBean.reqBean;

                                int reportID = request.getReportId();
                                // On status 5001 the stored image details for that report are
                                // deleted, then the activity returns RESULT_OK with the refresh
                                // flag.
                                formUtil.deleteSelfReportImageDetail(reportID);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);

                                setResult(Activity.RESULT_OK, intent);
                                formUtil.backButtonClick();
                            } else if (responseBean.getStatus() == 5023 || responseBean.getStatus() == 5022) {
                                // Statuses 5023 and 5022 show the session alert, whose button logs
                                // the user out.
                                AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                        mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) v.getTag();
                                                    AppUtil.logoutActivity(AddJioPOBFormActivity.this, false);
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, null, true);
                            } else {
                                // Any other status shows the server's message and leaves the user
                                // on the form.
                                CustomToast.showToast(this, responseBean.getMessage());
                            }
                        }
                        break;
                    // Self check-out reply. The current page's widgets are restored first, because
                    // the merged list was in use while the request ran, for every outcome below.
                    case 142:
                        packetBean = (ApiPacket) data;

                        // Put back the current page's widgets in case the user stays on the form
                        if (feedbackFormType == "CHANNEL_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                    formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                    formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                        } else if (feedbackFormType == "PLACE_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                    formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                    formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                    formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                        } else if (feedbackFormType == "LEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                    formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                        } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                    formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate formTemplateTempData = SPref.getFormTemplateTempData(
                                    formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(formTemplateTempData.getWidgets());
                        }
                        // The template is pointed at the restored list so it again describes the
                        // page on screen.
                        mTemplateBean.setWidgets(mFormWidgetList);

                        if (packetBean.respcode == 100) {

                            ReminderResponse setCheckOutRespone = (ReminderResponse) packetBean.respBean;
                            if (setCheckOutRespone.getStatus() == 5001) {
                                // On success the controller's per-type counter is updated, and the
                                // reminder count goes up when the result is valid for reminders.
                                SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                                int reportId = setCheckOutRespone.getResult().getReportId();

                                if (setCheckOutRespone.getResult().getIsValidForReminder() == 1) {
                                    SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                                }

                                String path = null;

                                // The upload request carries the report id, plus the image fields
                                // when a stored image with a path is found.
                                ImageUploadRequest request = new ImageUploadRequest();
                                request.setReportId(reportId);
                                // Each type marks its image rows complete with its own numeric
                                // category and key, then clears the stored visit object and looks
                                // up the saved image.
                                if (feedbackFormType == "PLACE_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());

                                    SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                    final BeatImage beatStoreImage = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(),
                                            2);
                                    if (beatStoreImage != null) {
                                        if (beatStoreImage.getImagePath() != null) {
                                            path = beatStoreImage.getImagePath();
                                            request.setImageNote(beatStoreImage.getNote());
                                            request.setLocalImagePath(beatStoreImage.getImagePath());
                                            request.setImageType(beatStoreImage.getImageType());
                                            // The file is read into a Base64 string with AppUtil
                                            // and sent in the request body.
                                            request.setImageStream(AppUtil.createBase64FromFile(beatStoreImage.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "LOCATION_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");

                                    SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                    final BeatImage beatStoreImage = formUtil.getSelfReportInImageBean(reportId, "",
                                            8);
                                    if (beatStoreImage != null) {
                                        if (beatStoreImage.getImagePath() != null) {
                                            path = beatStoreImage.getImagePath();
                                            request.setImageNote(beatStoreImage.getNote());
                                            request.setLocalImagePath(beatStoreImage.getImagePath());
                                            request.setImageType(beatStoreImage.getImageType());
                                            request.setImageStream(AppUtil.createBase64FromFile(beatStoreImage.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "BUILDING_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                    final BeatImage beatStoreImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                            7);
                                    if (beatStoreImage != null) {
                                        if (beatStoreImage.getImagePath() != null) {
                                            path = beatStoreImage.getImagePath();
                                            request.setImageNote(beatStoreImage.getNote());
                                            request.setLocalImagePath(beatStoreImage.getImagePath());
                                            request.setImageType(beatStoreImage.getImageType());
                                            request.setImageStream(AppUtil.createBase64FromFile(beatStoreImage.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "CHANNEL_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                    final BeatImage beatStoreImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                            3);
                                    if (beatStoreImage != null) {
                                        if (beatStoreImage.getImagePath() != null) {
                                            path = beatStoreImage.getImagePath();
                                            request.setImageNote(beatStoreImage.getNote());
                                            request.setLocalImagePath(beatStoreImage.getImagePath());
                                            request.setImageType(beatStoreImage.getImageType());
                                            request.setImageStream(AppUtil.createBase64FromFile(beatStoreImage.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "OFFICE_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                    final BeatImage beatStoreImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                            5);
                                    if (beatStoreImage != null) {
                                        if (beatStoreImage.getImagePath() != null) {
                                            path = beatStoreImage.getImagePath();
                                            request.setImageNote(beatStoreImage.getNote());
                                            request.setLocalImagePath(beatStoreImage.getImagePath());
                                            request.setImageType(beatStoreImage.getImageType());
                                            request.setImageStream(AppUtil.createBase64FromFile(beatStoreImage.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "LEAD_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                    final BeatImage beatStoreImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                            6);
                                    if (beatStoreImage != null) {
                                        if (beatStoreImage.getImagePath() != null) {
                                            path = beatStoreImage.getImagePath();
                                            request.setImageNote(beatStoreImage.getNote());
                                            request.setLocalImagePath(beatStoreImage.getImagePath());
                                            request.setImageType(beatStoreImage.getImageType());
                                            request.setImageStream(AppUtil.createBase64FromFile(beatStoreImage.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(11, reportId, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("JIOLINKLEAD_DETAILS", "");
                                    final BeatImage beatStoreImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                            11);
                                    if (beatStoreImage != null) {
                                        if (beatStoreImage.getImagePath() != null) {
                                            path = beatStoreImage.getImagePath();
                                            request.setImageNote(beatStoreImage.getNote());
                                            request.setLocalImagePath(beatStoreImage.getImagePath());
                                            request.setImageType(beatStoreImage.getImageType());
                                            request.setImageStream(AppUtil.createBase64FromFile(beatStoreImage.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                    final BeatImage beatStoreImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                            9);
                                    if (beatStoreImage != null) {
                                        if (beatStoreImage.getImagePath() != null) {
                                            path = beatStoreImage.getImagePath();
                                            request.setImageNote(beatStoreImage.getNote());
                                            request.setLocalImagePath(beatStoreImage.getImagePath());
                                            request.setImageType(beatStoreImage.getImageType());
                                            request.setImageStream(AppUtil.createBase64FromFile(beatStoreImage.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "JIOPOI_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                    final BeatImage beatStoreImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                            12);
                                    if (beatStoreImage != null) {
                                        if (beatStoreImage.getImagePath() != null) {
                                            path = beatStoreImage.getImagePath();
                                            request.setImageNote(beatStoreImage.getNote());
                                            request.setLocalImagePath(beatStoreImage.getImagePath());
                                            request.setImageType(beatStoreImage.getImageType());
                                            request.setImageStream(AppUtil.createBase64FromFile(beatStoreImage.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "JIOPRIME_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                    final BeatImage beatStoreImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                            13);
                                    if (beatStoreImage != null) {
                                        if (beatStoreImage.getImagePath() != null) {
                                            path = beatStoreImage.getImagePath();
                                            request.setImageNote(beatStoreImage.getNote());
                                            request.setLocalImagePath(beatStoreImage.getImagePath());
                                            request.setImageType(beatStoreImage.getImageType());
                                            request.setImageStream(AppUtil.createBase64FromFile(beatStoreImage.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                    final BeatImage beatStoreImage = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                            16);
                                    if (beatStoreImage != null) {
                                        if (beatStoreImage.getImagePath() != null) {
                                            path = beatStoreImage.getImagePath();
                                            request.setImageNote(beatStoreImage.getNote());
                                            request.setLocalImagePath(beatStoreImage.getImagePath());
                                            request.setImageType(beatStoreImage.getImageType());
                                            request.setImageStream(AppUtil.createBase64FromFile(beatStoreImage.getImagePath()));
                                        }
                                    }
                                }

                                // With an image path, the upload is queued as event 143, and the
                                // reply to that event returns to the caller. Without one, the
                                // activity returns RESULT_OK at once.
                                if (!TextUtils.isEmpty(path)) {


                                    int i = baseEngObj.addEngineRequest(
                                            143, request);
                                    // When addEngineRequest returns 101 the progress dialog is
                                    // left open; any other result closes it.
                                    if (i != 101) {
                                        dismissProgressDialogue();
                                    }
                                    CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                    // The form data is cleared as soon as the upload is queued,
                                    // before its reply arrives.
                                    AppUtil.clearFormData(feedbackFormType);

                                } else {
                                    dismissProgressDialogue();
                                    AppUtil.clearFormData(feedbackFormType);
                                    Intent intent = new Intent();
                                    intent.putExtra("KEY_REFERESH_DATA_LIST", true);

                                    setResult(Activity.RESULT_OK, intent);
                                    formUtil.backButtonClick();
                                }
                            } else if (setCheckOutRespone.getStatus() == 5050) {
                                // Same confirmation dialog as the planned reply, but Yes resends
                                // through checkOutSelfBeatWithPreviousData.
                                final Dialog viewholder = new Dialog(this);
                                viewholder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                viewholder.getWindow()
                                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                viewholder.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(Color.TRANSPARENT));
                                viewholder.setContentView(R.layout.dialog_sndchck);
                                viewholder.setCanceledOnTouchOutside(false);
                                viewholder.setCancelable(true);


                                String msg = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \n" +
                                        "by " + SPref.getString("EMPLOYEE_ID") + "  \n" +
                                        "is from outside JC/JP boundary. \n\n" +
                                        "For this check in/out\n" +
                                        "1. Attendance will not be captured\n" +
                                        "2. Claim will not be allowed for travel done\n\n" +
                                        "Are you sure you want to continue  ?";
                                TextView msgTextView = viewholder.findViewById(R.id.msg);
                                msgTextView.setText(msg);
                                viewholder.show();
                                viewholder.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        viewholder.dismiss();
                                        formUtil.checkOutSelfBeatWithPreviousData();
                                    }
                                });

                                viewholder.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        viewholder.dismiss();
                                    }
                                });
                            } else if (setCheckOutRespone.getStatus() == 5023 || setCheckOutRespone.getStatus() == 5022) {
                                // Session statuses log the user out from the alert's button, as in
                                // the upload reply.
                                dismissProgressDialogue();
                                AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                        mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) v.getTag();
                                                    AppUtil.logoutActivity(AddJioPOBFormActivity.this, false);
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, null, true);
                            } else if (setCheckOutRespone.getStatus() == 5007) {
                                // Status 5007 shows a fixed failure message; any other status
                                // shows the server's message.
                                dismissProgressDialogue();
                                CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                            } else {
                                dismissProgressDialogue();
                                CustomToast.showToast(this, setCheckOutRespone.getMessage());
                            }
                        } else {
                            dismissProgressDialogue();
                        }
                        break;
                    // Location status reply. A location of exactly 0.0, 0.0 counts as not found,
                    // as does a missing result or location.
                    case 22:
                        dismissProgressDialogue();
                        packetBean = (ApiPacket) data;
                        if (packetBean.respcode == 100) {
                            LocationStatusResponse mLocationBean = (LocationStatusResponse) packetBean.respBean;
                            if (mLocationBean != null && mLocationBean.getResult() != null) {
                                if (mLocationBean.getResult().getLocation() != null) {
                                    GeoLocation locData = mLocationBean.getResult().getLocation();
                                    double genLoc_Lati = locData.getLat();
                                    double genLoc_Longi = locData.getLng();
                                    if (genLoc_Lati == 0.0 && genLoc_Longi == 0.0) {
                                        CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                                    } else
                                        CustomToast.showToast(this, getString(R.string.unified_loc_found));
                                } else {
                                    CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                                }

                            } else // invalid response
                            {
                                CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                            }
                        } else {
                            // Non-100 response codes are passed to the inherited checkResponse
                            // handler.
                            checkResponse(packetBean.respcode, "", false);
                        }
                        break;

                    default:
                        dismissProgressDialogue();
                        break;

                }
            } catch (Exception ex) {
                // Any exception in the handling above closes the progress dialog so the screen
                // does not stay blocked.
                dismissProgressDialogue();
                ex.printStackTrace();
            }
        }
    }

    /**
     * Leaves at once when the controller reports the page saved; otherwise it shows the exit
     * warning.
     */
    @Override
    public void onBackPressed() {
        if (formUtil.isCurrentPageSaved())
            formUtil.backButtonClick();
        else
            formUtil.showExitWarning();
    }


    /**
     * Reads the visit object and the form from the intent, then builds the controller and the
     * screen. If DynamicUiFactory fails to initialise, the activity closes without setting anything
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);


        // The factory must initialise before anything else is read.
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        if (!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            finish();
            return;
        }
        // Extras are checked in a fixed order, and the first one present sets both the visit
        // object and feedbackFormType. For example, an intent with only "LEAD_DETAILS" sets poB
        // and the type "LEAD_DETAILS".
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
        // Always starts on page 1; page changes happen only through the controller and showForm.
        formIndex = 1;
        IS_PRIMEMERCHANT = getIntent().getBooleanExtra("IS_PRIMEMERCHANT", false);
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);

        try {
            // The controller needs the form type, form object and page index set above. If its
            // constructor throws, a toast is shown and the activity closes before any view is
            // built.
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(AddJioPOBFormActivity.this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Runs last because showForm depends on formUtil, formObj and formIndex.
        initCreate();

    }

    /**
     * Empties the widget list and drops the references to it and to the factory.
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
     * Registers this activity with the UI state machine only when no instance is held yet, then
     * keeps the soft keyboard hidden on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        // The window is set to keep the keyboard hidden, and hideKeyboardFromScreen also closes
        // one that is already open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);


    }
}
