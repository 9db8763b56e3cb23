/*
 * Runs a single-activity association form that is built from a template and submitted as a slot
 * booking followed by a check-out. showForm asks FeedbackFormController for the template, draws
 * its widgets into one container and, on page one, binds the fixed fields by integer view tags and
 * hooks up their listeners. The user picks a language and an event date, which triggers a fetch of
 * bookable time slots, and can verify the head's mobile number with a six-box code shown in a
 * dialog. Submit validates the fields and sends a booking request; a successful booking reply
 * validates again and calls continueToCheckout, which merges every stored page into one key-value
 * comment and hands it to the controller. Engine replies reach handleEvent keyed by the same
 * request ids, so the selected* fields, availableTimeSlots and isOTPVerified act as state shared
 * between the listeners and those callbacks.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.FormStatus;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
import reliance.jiobeatplannerx.beans.AssociationSubType;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.TimeSlot;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.AssociationReport;
import reliance.jiobeatplannerx.beans.network.EventRequest;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.LanguageStatus;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.MobileNumberRequest;
import reliance.jiobeatplannerx.beans.network.OtpRequest3;
import reliance.jiobeatplannerx.beans.network.PlanListResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.ResultWrapperResponse;
import reliance.jiobeatplannerx.beans.network.StringResponse2;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.TransactionResponse;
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
import reliance.jiobeatplannerx.views.OtpView;

/**
 * Relies on BaseActivity for baseEngObj, mResources, progressDialog, the progress-dialog helpers,
 * checkResponse and the handleEvent callback. Each network step is queued with
 * baseEngObj.addEngineRequest(id, bean), and its reply comes back through handleEvent under the
 * same id, so a request sent here and its case in handleEvent must be changed together.
 */
public class SMBFormActivity extends BaseActivity {

    private final String TAG = SMBFormActivity.class.getSimpleName();

    /**
     * At most one of these four beans is set in onCreate, from the first intent extra that is
     * present, and that extra also fixes feedbackFormType. The rest stay null, so code that reads
     * one of them (reportID in showForm, the image lookups in handleEvent) depends on
     * feedbackFormType having picked the matching bean.
     */
    PlannerStore poB;
    BeatStore storeInfo;
    PlaceResult placeX;
    StoreVisitRecord locationX;

    /**
     * Built in initCreate and filled by the controller's createDynamicWidget. Every field is
     * looked up on it with findViewWithTag, where the tag is the widget order for most widgets,
     * "tv_" plus a number for labels, and label plus "_" plus order for checkboxes.
     */
    LinearLayout containerLLView;

    private DynamicUiFactory mGenerateDynUIObj = null;

    /**
     * 1-based page number of the template being shown. onCreate starts it at 1, and only the
     * incomplete-page dialog moves it, to the page that dialog reports, before the form is
     * rebuilt.
     */
    int formIndex;

    FormList.FormData2 formObj;
    /**
     * Holds the name of the intent extra that carried the bean. It selects the SPref key suffix
     * for stored pages, the per-type branches in continueToCheckout and handleEvent, and the key
     * passed to getFormTemplateData.
     */
    String feedbackFormType;
    ScrollView scrollView;

    private Button saveButton, submitButton, prevButton, nextButton;
    LinearLayout form_template_save_submit_ll;

    TextView info, close;
    /**
     * Values captured by listeners and read later when booking and checking out. selectedDate is
     * dd-MM-yyyy, and selectedTime is the raw time-spinner text of the form start-end (available),
     * for example "10:00-11:00 (3)". smbMaster is the JSON read from SPref that supplies languages
     * and association subtypes, and reportID comes from whichever bean opened the form.
     */
    String selectedDate = "", selectedLanguage = "", selectedLanguageID = "", selectedTime = "", smbMaster = "",
            merchantClusterVal = "", associationOfficeVal = "", selectedSlotID = "", reportID = "", userName = "";

    Button btn_done2;
    /**
     * The six single-character boxes of the code dialog. They are bound only when dvc builds that
     * dialog, so code that touches them assumes a code-request reply has already arrived.
     */
    EditText otp1, otp2,otp3,otp4,otp5,otp6;

    /**
     * Page-one fields bound by fixed tags in showForm: association name is tag 1, head name tag 2,
     * head mobile tag 3 and building ID tag 11.
     */
    EditText associationName, associationHeadName, associationHeadMobileNo, buildingID;

    /**
     * Page-one spinners bound by tags 5 to 9. handleBookSlot reads their selected item text
     * directly into the booking request.
     */
    Spinner associationType, associationSubType, countOfMerchants, countOfRFSMErchants, merchantsDailySales;

    /**
     * Yes/no style radio groups at tags 10 and 12. showForm lays them out horizontally, and
     * handleBookSlot reads the checked button's label from them.
     */
    RadioGroup merchantCluster, associationOffice;

    /**
     * Language spinner at tag 13 and time-slot spinner at tag 15. The time spinner's adapter is
     * replaced each time a slot reply arrives.
     */
    Spinner languages, prefferedTime;

    /**
     * Status label inside the OtpView at tag 4. It shows "Verified" in green or "Not Verified" in
     * grey through updateVerificationStatusOnUI.
     */
    TextView verifyOTP_tv;

    private Button verifyOTP;

    DatePickerDialog datePickerDialog = null;
    /**
     * block is a short-lived flag shared by the six boxes' delete-key listeners.
     * isOTPVerficationEnabled copies the mandatory flag of the fourth widget, and only when it is
     * true does handleValidation require isOTPVerified.
     */
    boolean block = false, isOTPVerified = false,isOTPVerficationEnabled=false;
    /**
     * Milliseconds that block stays set after a delete key in boxes one to five. The sixth box
     * uses 500 ms instead.
     */
    int blocktime = 10;
    /**
     * The code dialog currently built by dvc. dvc dismisses the previous one before building a new
     * dialog, the 272 success reply dismisses it, and onDestroy dismisses it so its countdown is
     * cancelled through the dismiss listener.
     */
    Dialog dialog;

    /**
     * Template of the page being shown. mFormWidgetList is the list obtained from
     * mTemplateBean.getWidgets() in showForm, sorted by widget order, and validation writes each
     * field's answer into its tempValue.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    private ArrayList<FormWidget> mFormWidgetList = null;
    FeedbackFormController formUtil;

    /**
     * Read from the intent in onCreate. isFromEdit is passed through to saveFormData, and
     * isFormsOnly hides the submit button in showForm.
     */
    boolean isFromEdit = false, isFormsOnly = false;

    /**
     * Resend budget for the code dialog. generateOTPRequest resets attemptsLeft to maxAttempts,
     * each resend tap decrements it, and at zero dvc opens with resend disabled and no countdown.
     */
    int maxAttempts, attemptsLeft;

    /**
     * Slot list from the most recent slot reply. It is cleared whenever language or date changes,
     * and the 264 case reassigns the field to the reply's own list rather than filling the
     * existing one.
     */
    ArrayList<TimeSlot> availableTimeSlots = new ArrayList<TimeSlot>();

    ArrayList<LanguageStatus> languageList = new ArrayList<LanguageStatus>();

    /**
     * Parsed key/values pairs from the "AssociationSubType" array of smbMaster, one per
     * association type key.
     */
    ArrayList<AssociationSubType> associationSubTypeListData = new ArrayList<AssociationSubType>();

    /**
     * Items behind the subtype spinner: the comma-separated values for the selected type, followed
     * by a trailing empty string used as the blank default.
     */
    ArrayList<String> addAssociationSubTypeToAdapter = new ArrayList<String>();

    /**
     * Labels behind the time spinner, built from slots that have a non-"0" availability, plus a
     * trailing empty string as the blank default.
     */
    ArrayList<String> addSlotsToAdapter = new ArrayList<>();

    HintSpinnerAdapter spinnerWithEmptyDefaultAdapter = null,spinnerWithEmptyDefaultAdapter2 = null,languageSpinnerAdapter=null;

    /**
     * Names of languages whose IsActive is "1", followed by a trailing empty string.
     */
    ArrayList<String> languagesAdapter = new ArrayList<String>();

    /**
     * Lets checkAvailableSlotsValidation skip exactly one call, the first after the activity is
     * created.
     */
    boolean isFirst=true;

    /**
     * The resend limit is read from SPref while the activity object is being constructed. The
     * stored value must be a decimal integer string, otherwise Integer.parseInt throws and the
     * activity cannot be created.
     */
    public SMBFormActivity() {
        maxAttempts = Integer.parseInt(SPref.getString("JSV_OTPRESEND_ATTEMPTS"));
        attemptsLeft = maxAttempts;
    }

    /**
     * Fetches slots again only when a date has been picked and the language spinner is not on its
     * empty item; every earlier slot is dropped first. The first call since creation does nothing
     * and only flips isFirst, and it is reached from both the language listener and the date
     * picker.
     */
    private void checkAvailableSlotsValidation() {
        if(isFirst) {
            isFirst=false;
        }else{
            if (selectedDate != null && !selectedDate.equals("")) {
                // getSelectedItem() needs the language adapter to be set, which setLanguageID does
                // in showForm before any listener can call this method.
                if (!languages.getSelectedItem().toString().equals("")) {
                    availableTimeSlots.clear();
                    getAvailableSlots();
                }
            }
        }
    }


    /**
     * Saves the current page as complete, reloads all pages of the form from SPref in page order,
     * and aborts with a dialog if any page is not VALID_AND_SAVED. Otherwise it flattens the
     * widgets into a key-value comment. With isSaveButton it stores that comment and runs the save
     * path; without it, it appends the stored action comments and passes the result to the
     * controller's planned or self check-out.
     */
    private void continueToCheckout(boolean isSaveButton) {
        FormTemplateResponse.FormTemplate formTemplateTemp = null;
        FormStatus required_form_status = FormStatus.VALID_AND_SAVED;
        int current_page = formIndex;
        boolean incomplete = false;
        String incompleteFormName = "";
        int incompleteFormPage = 0;

        // The current page is marked VALID_AND_SAVED before it is stored, so the merge loop below
        // counts it as complete even when nothing else has saved it.
        mTemplateBean.setStatus(required_form_status);
        mTemplateBean.setWidgets(mFormWidgetList);

        // The storage key is the form name, then the page number, then "_TEMPLATE_TEMP_", a type
        // part and "_DATA". For example, form name "Smb" on page 1 of BUILDING_DETAILS gives
        // "Smb1_TEMPLATE_TEMP_BUILDING_DATA", and the same pattern is used when reading the pages
        // back.
        if (feedbackFormType == "BUILDING_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
        else if (feedbackFormType == "PLACE_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
        else if (feedbackFormType == "LOCATION_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
        else if (feedbackFormType == "PLANNED_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
        else if (feedbackFormType == "OFFICE_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
        else if (feedbackFormType == "CHANNEL_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
        else if (feedbackFormType == "LEAD_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
        else if (feedbackFormType == "FTTXLEAD_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
        else if (feedbackFormType == "JIOPOI_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_JIOPOI_DATA", mTemplateBean);
        else if (feedbackFormType == "JIOPRIME_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_JIOPRIME_DATA", mTemplateBean);
        else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA", mTemplateBean);
        else if (feedbackFormType == "AJIO_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_AJIO_DATA", mTemplateBean);
        else if (feedbackFormType == "RVF_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_RVF_DATA", mTemplateBean);
        else if (feedbackFormType == "TRENDS_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + current_page + "_TEMPLATE_TEMP_TRENDS_DATA", mTemplateBean);

        //check if any form is remaining to fill
        mFormWidgetList.clear();

        // Rebuilds mFormWidgetList from the stored copies of pages 1 to getFormPages(). The list
        // was just cleared, so it ends up holding only widgets taken from SPref.
        for (int i = 1; i <= formObj.getFormPages(); i++) {

            if (feedbackFormType == "BUILDING_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
            else if (feedbackFormType == "PLACE_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
            else if (feedbackFormType == "LOCATION_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
            else if (feedbackFormType == "PLANNED_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
            else if (feedbackFormType == "OFFICE_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
            else if (feedbackFormType == "CHANNEL_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
            else if (feedbackFormType == "LEAD_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
            else if (feedbackFormType == "FTTXLEAD_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
            else if (feedbackFormType == "JIOPOI_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPOI_DATA");
            else if (feedbackFormType == "JIOPRIME_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPRIME_DATA");
            else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
            else if (feedbackFormType == "AJIO_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_AJIO_DATA");
            else if (feedbackFormType == "RVF_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_RVF_DATA");
            else if (feedbackFormType == "TRENDS_DETAILS")
                formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_TRENDS_DATA");

            // Any page whose stored status is not VALID_AND_SAVED sets incomplete. The loop keeps
            // going, so the name and number reported are those of the last such page.
            if (formTemplateTemp.getStatus() == FormStatus.VALID_AND_SAVED) {

                ArrayList<FormWidget> formWidgetsInTemp = new ArrayList<>();
                if (i == 1)
                    formWidgetsInTemp.addAll(formTemplateTemp.getWidgets());

                else {
                    // Pages after the first are renumbered so their widget orders follow on from
                    // the last order already merged. For example, if page one ends at order 15,
                    // page two's widgets become 16, 17 and so on; an empty merged list starts them
                    // at 0.
                    int lastIndex = mFormWidgetList.isEmpty() ? 0
                            : mFormWidgetList.get(mFormWidgetList.size() - 1).getWidgetOrder() + 1;
                    for (FormWidget formWidg : formTemplateTemp.getWidgets()) {
                        formWidg.setWidgetOrder(lastIndex);
                        lastIndex++;
                    }
                    formWidgetsInTemp.addAll(formTemplateTemp.getWidgets());
                }

                mFormWidgetList.addAll(formWidgetsInTemp);

            } else {
                incomplete = true;
                incompleteFormName = formTemplateTemp.getTemplateName() + " is incomplete";
                incompleteFormPage = i;
            }
        }

        // On an incomplete page the dialog offers to jump to that page, and no location check,
        // comment or request happens.
        if (incomplete) {
            showIncompleteFormErrorMessage(incompleteFormName, incompleteFormPage);
            return;
        }

        // LinkedHashMap keeps insertion order, so the comment lists the business type first and
        // then the fields in widget order. A repeated display name overwrites the earlier value
        // but keeps the earlier position.
        AbstractMap<String, String> formMap = new LinkedHashMap<>();
        formMap.put(getString(R.string.key_business_type), formObj.getDisplayName());

        // Every widget except the last one is copied with its trimmed tempValue, and the widget
        // with order 4 (the verification view bound at tag 4 on page one) is left out of the
        // comment.
        for (int widget_index = 0; widget_index < mFormWidgetList.size() - 1; widget_index++) {
            if (mFormWidgetList.get(widget_index).getWidgetOrder() != 4) {
                formMap.put(mFormWidgetList.get(widget_index).getFieldDisplayName(), mFormWidgetList.get(widget_index).getTempValue().trim());
            }
        }
        // The last widget is the preferred time, and its value comes from selectedTime with the
        // "(count)" suffix removed, so "10:00-11:00 (3)" becomes "10:00-11:00".
        String finalTime = selectedTime.replaceAll("\\(\\d+\\)","").trim();
        formMap.put(mFormWidgetList.get(mFormWidgetList.size() - 1).getFieldDisplayName(), finalTime);

        double latitude, longitude;
        latitude = SPref.getLastLatitude();
        longitude = SPref.getLastLongitude();

        // The last stored location must pass AppUtil's validity check before anything is saved or
        // sent; otherwise a toast is shown and the method returns.
        if (AppUtil.checkLastLocationValidity() == false) {
            showLastLocationInvalidMessageToast(SMBFormActivity.this, true);
            return;
        }
        String formData = AppUtil.convertFormDataInKeyValuePair(formMap);

        // The formatted comment must not be longer than the limit stored under
        // KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE; a longer one stops the check-out with a toast.
        if (formData.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
            CustomToast.showToast(SMBFormActivity.this, getString(R.string.comment_size_exceed));
            return;
        }

        // The save path stores the comment under "<type>-<display name>", the same key pattern the
        // submit path reads for each action listed under "<type>-val".
        if (isSaveButton) {
            SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), formData);
            handleSaveButtonClick();
        } else {
            // "<type>-val" holds a comma-separated list of action names, and each action's stored
            // text is appended after a "~". For example, "A,B" gives formData~<text of
            // type-A>~<text of type-B>.
            String toSplitArray = SPref.getString(feedbackFormType + "-val");
            String[] actions = toSplitArray.split(",");

            StringBuilder abc = new StringBuilder(formData);
            for (int i = 0; i < actions.length; i++) {
                abc.append("~").append(SPref.getString(feedbackFormType + "-" + actions[i]));
            }

            String comment = abc.toString();
            // Only one trailing "~" is removed, which covers the case where the last appended
            // action text is empty.
            if(comment.charAt(comment.length() - 1) == '~')
                comment = comment.substring(0,comment.length()-1);

            if (feedbackFormType == "PLANNED_DETAILS")
                formUtil.checkOutPlannedBeat(storeInfo, comment, latitude, longitude);
            else {
                BaseBean baseBeanObj = null;

                // When poB is set, it is used only if its type is one of the listed values;
                // otherwise baseBeanObj stays null, because the else-if chain for the other beans
                // is not consulted once poB is non-null. For example, a poB of type 2 passes null
                // to checkOutSelfBeat.
                if(poB!= null) {
                    if (poB.getType() == 1 || poB.getType() == 3|| poB.getType() == 4 ||
                            poB.getType() == 8|| poB.getType() == 9|| poB.getType() == 10 || poB.getType() == 11||
                            poB.getType() == 16|| poB.getType() == 12||
                            poB.getType() == 17||poB.getType() == 13)
                        baseBeanObj = poB;
                }
                else if(placeX!= null)
                    baseBeanObj = placeX;
                else if(locationX!= null)
                    baseBeanObj = locationX;
                else if(storeInfo!= null)
                    baseBeanObj = storeInfo;

                // checkOutSelfBeat returns an int. On 101, or when the form is on page one, the
                // method ends here; otherwise the current page is reloaded below.
                int outcome = formUtil.checkOutSelfBeat(SMBFormActivity.this, comment, latitude, longitude,baseBeanObj );

                if (outcome == 101 || formIndex == 1) {
                    return;
                } else {
                    // Replaces mFormWidgetList with the stored widgets of page formIndex for this
                    // form type and points mTemplateBean back at that list, so the screen's
                    // template again matches the shown page after the merged check-out list.
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    } else if (feedbackFormType == "JIOPOI_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    } else if (feedbackFormType == "AJIO_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    } else if (feedbackFormType == "RVF_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    } else if (feedbackFormType == "TRENDS_DETAILS") {
                        formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTemp.getWidgets());
                    }

                    mTemplateBean.setWidgets(mFormWidgetList);

                }
            }
        }
    }


    /**
     * Resets the resend budget to its maximum, then sends request 271 with the mobile number as
     * typed (untrimmed). The origin marker written to SPref first is read elsewhere; the reply is
     * handled in handleEvent case 271, which opens the code dialog through dvc.
     */
    private void generateOTPRequest() {
        attemptsLeft = maxAttempts;
        MobileNumberRequest mnr = new MobileNumberRequest();
        mnr.setMobileNo(associationHeadMobileNo.getText().toString());

        showProgressDialogue("Generating Sales Visit Code...", false);
        SPref.setString(getString(R.string.key_otp_microservice_requestFrom), "JBP_SMB_FORM");
        baseEngObj.addEngineRequest(271, mnr);
    }


    /**
     * Reads every {key, values} object from the "AssociationSubType" array of smbMaster into
     * associationSubTypeListData. A parse error stops the loop and keeps the entries read so far,
     * and setAssociationSubType runs in either case. For example,
     * {"AssociationSubType":[{"key":"Market","values":"A,B"}]} gives one entry.
     */
    private void getAssociationSubType(){
        associationSubTypeListData.clear();
        try{
            JSONObject obj = new JSONObject(smbMaster);
            JSONArray fitPlanListArray = obj.getJSONArray("AssociationSubType");
            for (int i = 0; i < fitPlanListArray.length(); i++) {
                JSONObject petObject = fitPlanListArray.getJSONObject(i);

                String key = petObject.getString("key");
                String values = petObject.getString("values");
                associationSubTypeListData.add(new AssociationSubType(key,values));
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

        setAssociationSubType();
    }

    /**
     * Copies each widget's on-screen answer into its tempValue and returns a FormStatus. In save
     * mode (isSaveFlag) only an invalid value stops the loop, and a missing value downgrades the
     * result to INCOMPLETE_AND_SAVED; in checkout mode either one stops it with INVALID. Both
     * flags stay set once raised, and the loop breaks at the widget that causes a stop, so later
     * widgets keep their previous tempValue.
     */
    private FormStatus handleFormValidation(boolean isSaveFlag, boolean isCheckoutFlag) {
        FormStatus formStatus = FormStatus.VALID_AND_SAVED;
        boolean isIncomplete = false;
        boolean isInvalid = false;
        int size = mFormWidgetList.size();
        int x = 0;
        for (final FormWidget formWidgetObj : mFormWidgetList) {
            // the last widget (preferred time) is checked separately through selectedTime
            if (x < size - 1) {
                // Widget types are matched by exact string; any other type takes the default
                // branch and keeps its old tempValue.
                switch (formWidgetObj.getWidgetType()) {
                    case "DropDown":

                        // The empty item appended to each spinner list counts as "no selection". A
                        // field that is mandatory but inactive is not checked and simply stores
                        // whatever is selected.
                        Spinner sp = (Spinner) containerLLView.findViewWithTag(formWidgetObj.getWidgetOrder());
                        if (formWidgetObj.isMandatory() && sp.getSelectedItem().toString().length() == 0 && formWidgetObj.isActive()) {
                            // The message goes through CustomToast when the spinner has a selected
                            // view and through the controller's showToastMessage otherwise.
                            if (sp.getSelectedView() != null) {
                                CustomToast.showToast(getApplicationContext(), "Kindly select " + formWidgetObj.getFieldDisplayName());
                            } else {
                                formUtil.showToastMessage("Kindly select " + formWidgetObj.getFieldDisplayName(), false, isSaveFlag);
                            }
                            isIncomplete = true;
                        } else {
                            formWidgetObj.setTempValue(sp.getSelectedItem().toString());
                        }
                        break;
                    case "Date":
                        // Dates are checked against selectedDate rather than the text view, and
                        // isActive is not consulted here. The time half of the widget is hidden on
                        // every pass, and a valid date is stored with two trailing spaces, for
                        // example "05-03-" plus the year plus "  ".
                        View dv1 = (DateTimeItemView) containerLLView.findViewWithTag(formWidgetObj.getWidgetOrder());
                        TextView datetv1 = (TextView) dv1.findViewById(R.id.datetv);
                        TextView timetv1 = (TextView) dv1.findViewById(R.id.timetv);

                        if (datetv1 != null)
                            datetv1.getText().toString();
                        timetv1.setVisibility(View.GONE);

                        if (formWidgetObj.isMandatory() && (selectedDate == null || selectedDate.equals(""))) {
                            CustomToast.showToast(getApplicationContext(), "Kindly select " + formWidgetObj.getFieldDisplayName());
                            isIncomplete = true;
                        } else
                            formWidgetObj.setTempValue(selectedDate + "  ");

                        break;
                    case "Radio":
                        RadioGroup radioGroup = (RadioGroup) containerLLView.findViewWithTag(formWidgetObj.getWidgetOrder());
                        // getCheckedRadioButtonId() is -1 when nothing is checked, and
                        // findViewById(-1) returns null, so rValue stays null and
                        // TextUtils.isEmpty treats it as missing.
                        TextView radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                        String rValue = null;
                        if (radioButton != null)
                            rValue = radioButton.getText().toString();

                        // In save mode the toast is not shown, yet the widget is still marked
                        // incomplete, so saving yields INCOMPLETE_AND_SAVED without a
                        // radio-specific message.
                        if (formWidgetObj.isMandatory() && TextUtils.isEmpty(rValue) && formWidgetObj.isActive()) {
                            if (isCheckoutFlag) {
                                RadioButton rb = (RadioButton) radioGroup.findViewById(101);

                                CustomToast.showToast(getApplicationContext(), "Kindly select " + formWidgetObj.getFieldDisplayName());
                            }
                            isIncomplete = true;
                        } else {
                            formWidgetObj.setTempValue(rValue);
                        }
                        break;
                    case "TextAreaBig":
                        // Phone validation here trims the text and accepts 10 to 20 characters
                        // inclusive; for example 9 characters are invalid and 12 are accepted. An
                        // empty mandatory field is reported as incomplete with tempValue cleared.
                        EditText et = (EditText) containerLLView.findViewWithTag(formWidgetObj.getWidgetOrder());
                        // This field type is checked only when the widget is mandatory and
                        // active. Any other TextAreaBig stores its text as typed.
                        if (formWidgetObj.isMandatory() && formWidgetObj.isActive()) {
                            if (et.getText().toString().trim().length() == 0) {
                                formWidgetObj.setTempValue("");
                                if (isCheckoutFlag) {
                                    et.setFocusable(true);
                                    CustomToast.showToast(getApplicationContext(), "Kindly enter " + formWidgetObj.getFieldDisplayName());
                                } else
                                    formUtil.showToastMessage(formWidgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveFlag);
                                isIncomplete = true;
                            } else if (formWidgetObj.getValidationType().equals("phone")) {
                                int length = et.getText().toString().trim().length();
                                if (length < 10 || length > 20) {

                                    if (isCheckoutFlag) {
                                        et.setFocusable(true);
                                        CustomToast.showToast(getApplicationContext(), "Invalid " + formWidgetObj.getFieldDisplayName());
                                    } else
                                        formUtil.showToastMessage("Invalid " + formWidgetObj.getFieldDisplayName(), false, false);
                                    isInvalid = true;
                                } else {
                                    formWidgetObj.setTempValue(et.getText().toString());
                                }
                            } else {
                                formWidgetObj.setTempValue(et.getText().toString());
                            }
                        } else {
                            formWidgetObj.setTempValue(et.getText().toString());
                        }
                        break;
                    case "TextBox":

                        // Any exception while checking this widget, such as a view at that tag
                        // that is not an EditText, is logged and the widget is skipped without
                        // changing the flags.
                        try {
                            et = (EditText) containerLLView.findViewWithTag(formWidgetObj.getWidgetOrder());
                            // This emptiness check uses the untrimmed length, so a value of only
                            // spaces passes it, unlike the trimmed checks for TextAreaBig and
                            // EditTextBox.
                            if (formWidgetObj.isMandatory() && et.getText().toString().length() == 0 && formWidgetObj.isActive()) {
                                formWidgetObj.setTempValue("");
                                if (isCheckoutFlag) {
                                    et.setFocusable(true);
                                    CustomToast.showToast(getApplicationContext(), "Kindly enter " + formWidgetObj.getFieldDisplayName());
                                } else
                                    formUtil.showToastMessage(formWidgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveFlag);
                                isIncomplete = true;
                            } else if (formWidgetObj.getValidationType().equals("email")) {
                                // A value that fails AppUtil.isValidMail is still accepted when it
                                // is blank and the field is optional; otherwise it is invalid.
                                if (!AppUtil.isValidMail(et.getText().toString())) {

                                    if (et.getText().toString().trim().equals("") && !formWidgetObj.isMandatory()) {
                                        String kk = et.getText().toString();
                                        formWidgetObj.setTempValue(kk);
                                    } else {
                                        if (isCheckoutFlag) {
                                            et.setFocusable(true);
                                            CustomToast.showToast(getApplicationContext(), getString(R.string.invalid_email));
                                        } else
                                            formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                        isInvalid = true;
                                    }

                                } else {
                                    formWidgetObj.setTempValue(et.getText().toString());
                                }

                            } else if (formWidgetObj.getValidationType().equals("phone")) {
                                int length = et.getText().toString().trim().length();
                                // && binds tighter than ||, so this accepts exactly 10 trimmed
                                // characters, or an empty optional field. For example, 10 passes,
                                // 11 fails, and 0 passes only when the field is not mandatory.
                                if (length <= 10 && length >= 10 || length == 0 && !formWidgetObj.isMandatory()) {
                                    formWidgetObj.setTempValue(et.getText().toString());
                                } else {
                                    if (isCheckoutFlag) {
                                        et.setFocusable(true);
                                        CustomToast.showToast(getApplicationContext(), "Invalid " + formWidgetObj.getFieldDisplayName());
                                    } else
                                        formUtil.showToastMessage("Invalid " + formWidgetObj.getFieldDisplayName(), false, false);
                                    isInvalid = true;
                                }
                            } else {
                                formWidgetObj.setTempValue(et.getText().toString());
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG,"handleFormValidation() Exception is : "+e,true);
                        }

                        break;

                    case "Checkbox":
                        // Each option checkbox is found by the tag "<option>_<order>", for example
                        // "Yes_7" for option "Yes" of widget order 7; options whose view is not
                        // found are skipped.
                        ArrayList<String> allValues = formWidgetObj.getWidgetValuesArray();
                        ArrayList<String> selectedValues = new ArrayList<>();
                        boolean atleastOneCheckboxChecked = false;
                        for (String wigValue : allValues) {
                            CheckBox checkBoxObj = (CheckBox) containerLLView.findViewWithTag(wigValue + "_" + formWidgetObj.getWidgetOrder());
                            if (checkBoxObj != null && checkBoxObj.isChecked()) {
                                selectedValues.add(checkBoxObj.getText().toString());
                                atleastOneCheckboxChecked = true;
                            }
                        }
                        // Checkbox answers are stored as the list of checked labels, empty when
                        // nothing is ticked. A missing
                        // mandatory checkbox is flagged only in checkout mode, and as invalid
                        // rather than incomplete, so save mode never stops on it.
                        formWidgetObj.setTempValues(selectedValues);
                        if (!atleastOneCheckboxChecked && isCheckoutFlag && formWidgetObj.isMandatory() && formWidgetObj.isActive()) {
                            CustomToast.showToast(SMBFormActivity.this, getString(R.string.checkbox_error) + " : " + formWidgetObj.getFieldDisplayName());
                            isInvalid = true;
                        }
                        break;
                    case "EditTextBox":
                        // The editable field sits inside the EditTextFieldView at R.id.cet, so the
                        // tag lookup returns the wrapper and the text is read from the child.
                        EditTextFieldView editTextFieldView = (EditTextFieldView) containerLLView.findViewWithTag(formWidgetObj.getWidgetOrder());
                        et = (EditText) editTextFieldView.findViewById(R.id.cet);
                        // Like TextAreaBig, EditTextBox is checked only when mandatory and
                        // active.
                        if (formWidgetObj.isMandatory() && formWidgetObj.isActive()) {
                            if (et.getText().toString().trim().length() == 0) {
                                if (isCheckoutFlag) {
                                    et.setFocusable(true);
                                    CustomToast.showToast(getApplicationContext(), formWidgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty));
                                    isIncomplete = true;
                                } else {
                                    formUtil.showToastMessage(formWidgetObj.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveFlag);
                                    isIncomplete = true;
                                }
                            } else {
                                if (formWidgetObj.getValidationType().equals("phone")) {
                                    int length = et.getText().toString().trim().length();
                                    if (length < 10 || length > 20) {
                                        if (isCheckoutFlag) {
                                            et.setFocusable(true);
                                            CustomToast.showToast(getApplicationContext(), "Invalid " + formWidgetObj.getFieldDisplayName());
                                        } else
                                            formUtil.showToastMessage("Invalid " + formWidgetObj.getFieldDisplayName(), false, false);
                                        isInvalid = true;
                                    } else {
                                        formWidgetObj.setTempValue(et.getText().toString());
                                    }
                                } else {
                                    formWidgetObj.setTempValue(et.getText().toString());
                                }
                            }
                        } else {
                            formWidgetObj.setTempValue(et.getText().toString());
                        }
                        break;
                    default:

                        break;
                }
                // Save mode stops only on an invalid value. A missing value in save mode just
                // changes the result and the loop goes on to the next widget.
                if (isSaveFlag && isInvalid) {
                    formStatus = FormStatus.INVALID;
                    break;
                }

                if (!isSaveFlag && (isInvalid || isIncomplete)) {
                    formStatus = FormStatus.INVALID;
                    break;
                }
                // Only reached when nothing invalid has been seen, so INCOMPLETE_AND_SAVED never
                // replaces INVALID.
                if (isSaveFlag && !isInvalid && isIncomplete) {
                    formStatus = FormStatus.INCOMPLETE_AND_SAVED;
                }
            }
            // x counts every widget, including those of unknown type, so the size - 1 guard always
            // skips the last widget, whose value is checked through selectedTime in
            // handleValidation.
            x++;
        } // end for
        return formStatus;
    }

    /**
     * Rejects null, empty and anything shorter than 10 characters and accepts every longer value.
     * Callers pass trimmed text, and the key listener on the field allows only digits, so "12345"
     * is refused and any 10-digit entry is accepted.
     */
    private boolean handleMobileNumberValidation(final String mobileNo) {
        if (mobileNo == null || mobileNo.equals("")) {
            CustomToast.showToast(this, "Kindly enter association head mobile number");
            return false;
        } else {
            if (mobileNo.length() < 10) {
                CustomToast.showToast(this, "Invalid mobile number");
                return false;
            }else {
                return true;
            }
        }
    }

    /**
     * Runs validation in save mode and saves only a fully valid form; an INCOMPLETE_AND_SAVED
     * result also gets the incomplete message and nothing is stored. The save button is disabled
     * before finish() is posted one second later, so a second tap in that gap cannot save again.
     */
    private void handleSaveButtonClick() {
        FormStatus formStatus = handleFormValidation(/* saveFlag */true, /* checkoutFlag */false);
        if (formStatus == FormStatus.VALID_AND_SAVED) {
            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            saveButton.setEnabled(false);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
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
     * Runs checkout-mode validation and then the two checks it skips: the preferred time must be
     * chosen, and when the fourth widget is mandatory the mobile number must be verified. Each
     * failure shows a toast and returns false.
     */
    private boolean handleValidation() {
        FormStatus formStatus = handleFormValidation(/* saveFlag */false, /* checkoutFlag */true);
        if (formStatus != FormStatus.VALID_AND_SAVED) {
            return false;
        }
        if(selectedTime == null || selectedTime.equals("")){
            CustomToast.showToast(getApplicationContext(), mFormWidgetList.get(mFormWidgetList.size() - 1).getFieldDisplayName()
                    + " " + getString(R.string.cannot_be_empty));
            return false;
        } else {
            if(isOTPVerficationEnabled && !isOTPVerified) {
                CustomToast.showToast(this, "Kindly verify association head mobile number");
            }else{
                return true;
            }
        }
        return false;
    }


    /**
     * Static so any activity can call it; the focused view, or a throwaway view when nothing has
     * focus, only provides the window token for InputMethodManager.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Binds the header views, creates the widget container and clears the saved "mobileNumber" so
     * verification from an earlier visit does not carry over. It then builds the form. The save,
     * previous and next buttons are hidden after showForm because showForm makes the save button
     * visible.
     */
    private void initCreate() {
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerLLViewLLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(containerLLViewLLP);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));

        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);

        info = (TextView) findViewById(R.id.info);
        info.setTypeface(AppUtil.getIcomoonTypeface(SMBFormActivity.this));
        info.setText(R.string.icon_info);
        info.setTextSize(20.0F);

        close = (TextView) findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(SMBFormActivity.this));
        close.setText(R.string.icon_close);
        close.setTextSize(20.0F);

        // updateMobileNumberChangeStatus compares typed numbers with this value, and case 272
        // writes it on success, so it must be cleared before the form starts.
        SPref.setString("mobileNumber",""); //clear data

        showForm();

        saveButton.setVisibility(View.GONE);

        // Submit only books the slot. Check-out starts from handleEvent case 265 after a
        // successful booking reply, which runs handleValidation a second time.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (handleValidation()) {
                    handleBookSlot();
                }
            }
        });

        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);

        // The close icon behaves like the back key: it leaves directly when the controller reports
        // the current page saved and shows the exit warning otherwise.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLastPageSaved = formUtil.isCurrentPageSaved();
                if (isLastPageSaved)
                    formUtil.backButtonClick();
                else {
                    formUtil.showExitWarning();
                }
            }
        });
    }


    /**
     * The earliest selectable day is four days from today, moved to Monday when that day is a
     * Sunday; the latest is 15 days after the earliest. For example, when today is Wednesday the
     * earliest day is the next Monday. The calendar object is the one captured by the listener, so
     * it also holds the picked date afterwards.
     */
    private void openDatePicker(final TextView textView) {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 4);

        //Do not allow Sundays to select in Calendar
        if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
            calendar.add(Calendar.DATE,1);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(SMBFormActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year1, int month1, int day1) {
                calendar.set(Calendar.YEAR, year1);
                calendar.set(Calendar.MONTH, month1);
                calendar.set(Calendar.DAY_OF_MONTH, day1);

                //Do not allow Sundays to select in Calendar
                if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
                    // A Sunday is rejected by reopening a fresh picker, whose limits are computed
                    // again from the current day; selectedDate keeps any earlier value.
                    Toast.makeText(SMBFormActivity.this,"Sunday is not allowed. Kindly select another date.",Toast.LENGTH_SHORT).show();
                    openDatePicker(textView);
                } else {

                    // Day and month are zero-padded and the zero-based month is incremented, so
                    // day 5 of month index 2 becomes "05-03-" followed by the year. The slot label
                    // and slot lists are cleared because slots depend on the date.
                    String date = ((day1 < 10) ? "0" : "") + day1;
                    month1++;
                    String monthof = (month1 < 10) ? "0" + month1 : "" + month1;

                    selectedDate = date + "-" + monthof + "-" + year1;
                    addSlotsToAdapter.clear();
                    availableTimeSlots.clear();

                    textView.setText(selectedDate);
                }
                // Runs after both branches; with a date and a language chosen it requests slots
                // for the new date.
                checkAvailableSlotsValidation();
            }
        }, year, month, day);

        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        // 15 days in milliseconds is 1,296,000,000, which fits in an int, so the product does not
        // overflow before being added to the long.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis() + 15 * 24 * 60 * 60 * 1000);
        datePickerDialog.show();
    }

    /**
     * Builds the subtype list for the association type currently selected. When several entries
     * share that key, the last one wins; when none match, the split of "" gives one empty string,
     * so the list is just two empty items. For example, values "A,B" give the items "A", "B" and
     * "" with the empty one selected.
     */
    private void setAssociationSubType(){
        addAssociationSubTypeToAdapter.clear();
        // With no parsed entries at all, the list is emptied and the spinner keeps its previous
        // adapter.
        if(associationSubTypeListData.size() == 0)
            return;

        String subTypeStr = "";
        for (int i = 0; i < associationSubTypeListData.size(); i++) {
            if (associationType.getSelectedItem().toString().trim().equals(associationSubTypeListData.get(i).getKey())) {
                subTypeStr = associationSubTypeListData.get(i).getValues();
            }
        }

        String[] parts = subTypeStr.split(",");

        addAssociationSubTypeToAdapter.addAll(Arrays.asList(parts));
        addAssociationSubTypeToAdapter.add("");

        spinnerWithEmptyDefaultAdapter = new HintSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, addAssociationSubTypeToAdapter);
        spinnerWithEmptyDefaultAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        associationSubType.setAdapter(spinnerWithEmptyDefaultAdapter);
        associationSubType.setPrompt("Select association/influencer subtype");

        if(!TextUtils.isEmpty("")) {
            int index = 0;
            for (String item : addAssociationSubTypeToAdapter) {
                if (item.equals("")) {
                    associationSubType.setSelection(index);
                    return;
                } else
                    index++;
            }
        }else{
            // Selects the trailing empty item so the spinner starts blank and validation treats it
            // as no choice.
            associationSubType.setSelection(addAssociationSubTypeToAdapter.size() - 1);//to set empty as selected value
        }
    }
    /**
     * Lists only languages whose IsActive is exactly "1", in their JSON order, and appends an
     * empty string that is selected as the blank default. Because this runs before the language
     * listener is attached, its selection does not call the listener directly.
     */
    private void setLanguageAdapter(){
        languagesAdapter.clear();

        for (int i = 0; i < languageList.size(); i++) {
            if(languageList.get(i).getIsActive().equals("1")){
                languagesAdapter.add(languageList.get(i).getLanguage());
            }
        }

        languagesAdapter.add("");

        languageSpinnerAdapter = new HintSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, languagesAdapter);
        languageSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languages.setAdapter(languageSpinnerAdapter);
        languages.setPrompt("Select language");

        if(!TextUtils.isEmpty("")) {
            int index = 0;
            for (String item : languagesAdapter) {
                if (item.equals("")) {
                    languages.setSelection(index);
                    return;
                } else
                    index++;
            }
        }else{
            languages.setSelection(languagesAdapter.size() - 1);//to set empty as selected value
        }
    }

    /**
     * Reads each {ID, Language, EffectiveDate, IsActive} object from the "SMB_LANGUAGES" array of
     * smbMaster. A missing key throws, which stops the loop while keeping the entries read so far;
     * the adapter is rebuilt in every case.
     */
    private void setLanguageID(){
        languageList.clear();

        try{
            JSONObject obj = new JSONObject(smbMaster);
            JSONArray fitPlanListArray = obj.getJSONArray("SMB_LANGUAGES");
            for (int i = 0; i < fitPlanListArray.length(); i++) {
                JSONObject petObject = fitPlanListArray.getJSONObject(i);

                String id = petObject.getString("ID");
                String language = petObject.getString("Language");
                String effectiveDate = petObject.getString("EffectiveDate");
                String isActive = petObject.getString("IsActive");
                languageList.add(new LanguageStatus(id,language,isActive,effectiveDate));
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

        setLanguageAdapter();
    }

    /**
     * Rebuilds the screen for page formIndex: it clears the container, loads the template for
     * feedbackFormType, sorts its widgets by order and lets the controller create their views. On
     * page one it then binds the fixed fields by tag and wires their listeners. It is called from
     * initCreate and again when the incomplete-page dialog moves to another page.
     */
    private void showForm() {

        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        if (!isFormsOnly)
            submitButton.setVisibility(View.VISIBLE);
        else
            submitButton.setVisibility(View.GONE);

        // When no template is available only a toast is shown, and the scroll view keeps its old
        // content.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();

            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.infoAlertDialog(SMBFormActivity.this, mTemplateBean.getFormInfo());
                }
            });

            userName = SPref.getString("USERNAME");

            availableTimeSlots.clear();

            smbMaster = SPref.getString("SMBMASTER");
            // Option values are loaded into the widgets before sorting and before the views are
            // created, and the sort fixes the widget order that the tags and the index-based
            // lookups below depend on.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView tv = (TextView) findViewById(R.id.form_template_name_tv);
            String title_text = mTemplateBean.getTemplateName();
            tv.setText(title_text);

            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);

            // Page-one binding assumes that, after sorting, list index i has widget order i + 1
            // and that tags 1 to 15 hold the views cast below; a different template layout makes
            // these casts or lookups fail.
            if (formIndex == 1) {

                // Stars are added to the labels "tv_1" and up for mandatory widgets, for example
                // list index 0 marks "tv_1". The loop stops before the last widget, and the
                // "tv_15" label is always starred because the preferred time is required by
                // handleValidation.
                for (int i = 0; i < mFormWidgetList.size() - 1; i++) {
                    if (mFormWidgetList.get(i).isMandatory()) {
                        TextView tv1 = (TextView) containerLLView.findViewWithTag("tv_" + (i + 1));
                        String txt = tv1.getText() + " *";
                        tv1.setText(txt);
                    }
                }

                TextView tv1 = (TextView) containerLLView.findViewWithTag("tv_" + 15);
                String txt = tv1.getText() + " *";
                tv1.setText(txt);

                associationName = (EditText) containerLLView.findViewWithTag(1);
                associationHeadName = (EditText) containerLLView.findViewWithTag(2);
                associationHeadMobileNo = (EditText) containerLLView.findViewWithTag(3);
                // The OtpView at tag 4 contains both the send button and the status label; the
                // label starts as "Not Verified".
                OtpView otpView = (OtpView) containerLLView.findViewWithTag(4);
                verifyOTP = (Button) otpView.findViewById(R.id.send_btn);
                verifyOTP_tv = (TextView) otpView.findViewById(R.id.otp_et);
                updateVerificationStatusOnUI(false);
                associationType = (Spinner) containerLLView.findViewWithTag(5);
                associationSubType = (Spinner) containerLLView.findViewWithTag(6);
                countOfMerchants = (Spinner) containerLLView.findViewWithTag(7);
                countOfRFSMErchants = (Spinner) containerLLView.findViewWithTag(8);
                merchantsDailySales = (Spinner) containerLLView.findViewWithTag(9);
                merchantCluster = (RadioGroup) containerLLView.findViewWithTag(10);
                buildingID = (EditText) containerLLView.findViewWithTag(11);
                associationOffice = (RadioGroup) containerLLView.findViewWithTag(12);
                languages = (Spinner) containerLLView.findViewWithTag(13);
                DateTimeItemView llLayout = (DateTimeItemView) containerLLView.findViewWithTag(14);
                prefferedTime = (Spinner) containerLLView.findViewWithTag(15);

                merchantCluster.setOrientation(LinearLayout.HORIZONTAL);
                associationOffice.setOrientation(LinearLayout.HORIZONTAL);

                final TextView dateText = (TextView) llLayout.findViewById(R.id.datetv);
                final TextView dateEdit = (TextView) llLayout.findViewById(R.id.dateedit);

                TextView timeText1 = (TextView) llLayout.findViewById(R.id.timetv);
                TextView timeEdit1 = (TextView) llLayout.findViewById(R.id.timeedit);

                timeText1.setVisibility(View.GONE);
                timeEdit1.setVisibility(View.GONE);

                // reportID comes from the bean that matches the form type, and for any other type
                // it stays "". The building ID field is prefilled from the partner ID only for
                // building forms and cleared for place forms.
                if (feedbackFormType == "LOCATION_DETAILS") {
                    reportID = String.valueOf(locationX.getReportId());
                }
                else if (feedbackFormType == "BUILDING_DETAILS") {
                    reportID = String.valueOf(poB.getReportId());
                    buildingID.setText(poB.getPartnerPrmId());
                }
                else if (feedbackFormType == "PLACE_DETAILS") {
                    reportID = String.valueOf(placeX.getReportId());
                    buildingID.setText("");
                }


                dateText.setText("");

                // Languages must be loaded here, before the language listener below is attached
                // and before any code reads languages.getSelectedItem().
                setLanguageID();
                // The fourth widget in sorted order is the verification view, and its mandatory
                // flag decides whether submission requires a verified number.
                isOTPVerficationEnabled = mFormWidgetList.get(3).isMandatory();

                // Choosing a non-empty association type reparses the subtypes and rebuilds the
                // subtype spinner; selecting the empty item leaves the subtype spinner unchanged.
                associationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        //Selects association subtype on the base of Association type
                        if(parent.getItemAtPosition(position).toString() != null && !parent.getItemAtPosition(position).toString().equals("")){
                            getAssociationSubType();
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                associationHeadMobileNo.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                // Each inserted chunk is accepted only if it is entirely letters and digits;
                // otherwise the filter returns "", which drops the whole chunk. For example,
                // pasting "AB-12" inserts nothing while "AB12" is kept. Deletions have an empty
                // source, so returning "" leaves them unchanged.
                InputFilter inputFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        StringBuilder builder = new StringBuilder();
                        if (source.toString().matches("[a-zA-Z0-9]+")) {
                            builder.append(source);
                        }
                        return builder.toString();
                    }
                };
                // The length limit comes from the eleventh widget in sorted order, which is the
                // building ID at tag 11; the length filter runs before the character filter.
                buildingID.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mFormWidgetList.get(10).getWidgetLength()), inputFilter});

                // Returning true on ACTION_DOWN consumes the touch, so the subtype spinner cannot
                // open while no association type is chosen; every other case returns false and the
                // spinner handles the touch as usual.
                associationSubType.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            String type = associationType.getSelectedItem().toString();
                            if(type == null || type.equals("")){
                                CustomToast.showToast(SMBFormActivity.this,"Kindly select " + "Association/Influencer Type first");
                                return  true;
                            }
                        }
                        return false;
                    }
                });

                // A new language clears the slot labels and slots and maps the name to its ID
                // using the first matching entry. An unmatched name leaves selectedLanguageID as
                // it was, and the slot refetch only happens once a date is also set.
                languages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        addSlotsToAdapter.clear();
                        availableTimeSlots.clear();
                        selectedLanguage = parent.getItemAtPosition(position).toString();
                        for (LanguageStatus l : languageList) {
                            if(selectedLanguage.equals(l.getLanguage())){
                                selectedLanguageID = l.getId();
                                break;
                            }
                        }
                        checkAvailableSlotsValidation();
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                dateEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDatePicker(dateText);
                    }
                });

                // selectedTime is the raw item text, and the slot ID is recovered by rebuilding
                // each slot's label in the same format as showSlotsAvailable. The empty default
                // item matches no slot, so selectedSlotID keeps its previous value.
                prefferedTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        selectedTime = parent.getItemAtPosition(position).toString();
                        for (int i = 0; i < availableTimeSlots.size(); i++) {

                            String matchTime = availableTimeSlots.get(i).getSlotStartTime() + "-" + availableTimeSlots.get(i).getSlotEndTime() + " ("+availableTimeSlots.get(i).getAvailableSlot()+")";
                            if(selectedTime.equals(matchTime)){
                                selectedSlotID = availableTimeSlots.get(i).getSlotId();
                                break;
                            }
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // The number is validated trimmed before a code is requested; generateOTPRequest
                // then sends it as typed.
                verifyOTP.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (handleMobileNumberValidation(associationHeadMobileNo.getText().toString().trim())) {
                            generateOTPRequest();
                        }
                    }
                });

                // Only shows a hint about what is still missing; returning false lets the spinner
                // open anyway.
                prefferedTime.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (TextUtils.isEmpty(languages.getSelectedItem().toString()) && TextUtils.isEmpty(selectedDate)) {
                            CustomToast.showToast(SMBFormActivity.this,"Kindly select language and preferred date of event");
                        }else if(TextUtils.isEmpty(languages.getSelectedItem().toString())){
                            CustomToast.showToast(SMBFormActivity.this,"Kindly select language");
                        }else if(TextUtils.isEmpty(selectedDate)){
                            CustomToast.showToast(SMBFormActivity.this,"Kindly select preferred date of event");
                        }
                        return false;
                    }
                });
                // Attached last, once associationHeadMobileNo is bound, so every edit of the
                // number from then on re-checks the verification status.
                updateMobileNumberChangeStatus();
            }
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);

        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }


    /**
     * The dialog's button carries the Dialog as its tag. Pressing it dismisses the dialog,
     * switches formIndex to the incomplete page, tells the controller to change page and rebuilds
     * the form.
     */
    private void showIncompleteFormErrorMessage(String msg, final int formNumber) {
        AppUtil.errorDialog(SMBFormActivity.this, mResources.getString(R.string.alert_title), msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null && view.getTag() instanceof android.app.Dialog) {
                    android.app.Dialog dialogObj = (android.app.Dialog) view.getTag();
                    dialogObj.dismiss();
                    formIndex = formNumber;
                    formUtil.changeFormData(formIndex);
                    showForm();
                }
            }
        }, null, true);
    }


    /**
     * Lists only slots whose availability is neither null nor "0", with an empty default appended
     * and selected. For example, slots with availability "0" and "2" give a single slot label
     * followed by "". When no slot qualifies, a toast is shown and the spinner keeps its previous
     * adapter.
     */
    private void showSlotsAvailable(boolean isDatePickerOpened){
        addSlotsToAdapter.clear();
        int selectedIndex = 0;
        for (int i = 0; i < availableTimeSlots.size(); i++) {
            if(availableTimeSlots.get(i).getAvailableSlot() != null && !availableTimeSlots.get(i).getAvailableSlot().equals("0"))
                addSlotsToAdapter.add(availableTimeSlots.get(i).getSlotStartTime() + "-" + availableTimeSlots.get(i).getSlotEndTime() + " ("+availableTimeSlots.get(i).getAvailableSlot()+")");
        }
        if(addSlotsToAdapter.size() == 0){
            CustomToast.showToast(SMBFormActivity.this,"No slot available for selected date and language");
            return;
        }

        addSlotsToAdapter.add("");

        // A new adapter is created on each reply; spinnerWithEmptyDefaultAdapter2 is the object
        // that the booking-failure branches in handleEvent later clear.
        spinnerWithEmptyDefaultAdapter2 = new HintSpinnerAdapter(this, android.R.layout.simple_spinner_item, addSlotsToAdapter);
        spinnerWithEmptyDefaultAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prefferedTime.setAdapter(spinnerWithEmptyDefaultAdapter2);
        prefferedTime.setPrompt("Select preffered time of event");

        if(!TextUtils.isEmpty("")) {
            for (String item : addSlotsToAdapter) {
                if (item.equals("")) {
                    prefferedTime.setSelection(selectedIndex);
                    return;
                } else
                    selectedIndex++;
            }
        }else{
            // Selecting the trailing empty item calls the time listener, which sets selectedTime
            // to "" until the user picks a slot.
            prefferedTime.setSelection(addSlotsToAdapter.size() - 1);//to set empty as selected value
        }
    }

    /**
     * After each edit, the trimmed number is compared with the last verified number in SPref:
     * equal marks it verified, different marks it unverified. When either side is empty the flag
     * is left as it was, but the label is still refreshed. For example, after verifying
     * "1234567890", deleting one digit shows "Not Verified" and typing it back shows "Verified"
     * with no new code.
     */
    private void updateMobileNumberChangeStatus(){
        associationHeadMobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Check the mobile number
                String enteredNumber = editable.toString().trim();
                String savedNumber = SPref.getString("mobileNumber").trim();
                boolean matchStatus = enteredNumber.equals(savedNumber);
                if(enteredNumber.equals("") || savedNumber.equals("")){
                }else{
                    if(matchStatus){
                        isOTPVerified=true;
                    }else{
                        isOTPVerified=false;
                    }
                }
                updateVerificationStatusOnUI(isOTPVerified);
            }
        });
    }

    /**
     * Only the label text and colour change; the flag itself is kept in isOTPVerified.
     */
    private void updateVerificationStatusOnUI(boolean status) {
        if(status){
            verifyOTP_tv.setText("Verified");
            verifyOTP_tv.setTextColor(getResources().getColor(R.color.green_color));
        }else{
            verifyOTP_tv.setText("Not Verified");
            verifyOTP_tv.setTextColor(Color.GRAY);
        }
    }

    /**
     * Builds and shows the code-entry dialog for one code-request reply, with the server message,
     * the resend counter and a 60-second resend countdown. The done button stays disabled until
     * all six boxes hold one character each; it then sends request 272 with the joined code and
     * the reply's transaction ID. Each resend sends request 271 again, and that reply rebuilds
     * this dialog through handleEvent.
     */
    public void dvc(Context context, TransactionResponse transactionResponse) {
        // The previous dialog is dismissed first, and its dismiss listener cancels its own
        // countdown, so only one timer runs at a time.
        if (dialog != null)
            dialog.dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dvc_otp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        TextView close = (TextView) dialog.findViewById(R.id.close);


        close.setTypeface(AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext()));
        close.setText(R.string.icon_close);
        close.setTextSize(20.0F);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_done2 = (Button) dialog.findViewById(R.id.btn_done2);
        // The dialog is stored as the button's tag, matching the tag-holds-dialog convention of
        // the other dialogs in this class.
        btn_done2.setTag(dialog);

        final TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        TextView msg2 = (TextView) dialog.findViewById(R.id.msg2);
        TextView attempts = (TextView) dialog.findViewById(R.id.attempts);
        // Shows the remaining and maximum resends, for example "Resend attempts left : 2/3" after
        // one resend with a limit of 3.
        attempts.setText("Resend attempts left : " + attemptsLeft +"/"+maxAttempts);
        Typeface tf = AppUtil.getOpenSansBoldTypeface(context);
        tv_title.setTypeface(tf);
        btn_done2.setTypeface(tf);

        btn_done2.setEnabled(false);

        // The server's message is shown with every "OTP" replaced by "Sales Visit Code".
        msg.setText(transactionResponse.getMessage().replace("OTP","Sales Visit Code"));

        LinearLayout verifyLL = (LinearLayout) dialog.findViewById(R.id.verifyLL);
        verifyLL.setVisibility(View.VISIBLE);

        final TextView resendOTP = (TextView) dialog.findViewById(R.id.resendotp_button);
        resendOTP.setEnabled(false);
        resendOTP.setTextColor(getColor(R.color.flat_gray));

        // Counts down 60 seconds in 1-second ticks and shows mm:ss. For example, 59,400 ms left
        // gives 59 seconds, 0 minutes, so the label ends in "(00:59)". When it finishes, the
        // resend link is enabled in blue.
        CountDownTimer cTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                long millis = millisUntilFinished;
                int seconds = (int) (millis / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                String minut, sec;
                sec = "" + seconds;
                minut = "" + minutes;

                if (seconds < 10)
                    sec = "0" + sec;
                if (minutes < 10)
                    minut = "0" + minut;

                resendOTP.setText(getString(R.string.resend_otp2) + " (" + minut + ":" + sec + ")");
            }

            public void onFinish() {
                resendOTP.setText(getString(R.string.resend_otp2));
                resendOTP.setEnabled(true);
                resendOTP.setTextColor(getColor(R.color.flat_blue));
            }
        };

        // With no resends left the link stays grey and disabled and the countdown never starts.
        if (attemptsLeft == 0) {
            resendOTP.setText(getString(R.string.resend_otp2));
            resendOTP.setEnabled(false);
            resendOTP.setTextColor(getColor(R.color.flat_gray));

        } else
            cTimer.start();

        // Cancelling on dismiss stops the timer from updating views of a dialog that is no longer
        // shown.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cTimer.cancel();
            }
        });

        dialog.show();

        // A resend uses up one attempt, restarts the countdown, clears all six boxes and sends
        // request 271 again with the trimmed number. When the reply arrives, dvc replaces this
        // dialog with one showing the lower count.
        resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                attemptsLeft--;

                resendOTP.setEnabled(false);
                if (cTimer != null)
                    cTimer.cancel();
                cTimer.start();

                otp1.setText("");
                otp2.setText("");
                otp3.setText("");
                otp4.setText("");
                otp5.setText("");
                otp6.setText("");

                MobileNumberRequest mnr = new MobileNumberRequest();
                mnr.setMobileNo(associationHeadMobileNo.getText().toString().trim());

                SPref.setString(getString(R.string.key_otp_microservice_requestFrom), "JBP_SMB_FORM");
                int returnCode = baseEngObj.addEngineRequest(271, mnr);
                checkResponse(returnCode, getString(R.string.resending_otp2), false);
            }
        });
        // The boxes are bound after the resend listener is created, which works because that
        // listener reads the fields only when tapped.
        otp1 = (EditText) dialog.findViewById(R.id.cet1);
        otp2 = (EditText) dialog.findViewById(R.id.cet2);
        otp3 = (EditText) dialog.findViewById(R.id.cet3);
        otp4 = (EditText) dialog.findViewById(R.id.cet4);
        otp5 = (EditText) dialog.findViewById(R.id.cet5);
        otp6 = (EditText) dialog.findViewById(R.id.cet6);

        // Joins the boxes in order one to six into the code and stores the reply's transaction ID
        // in SPref before sending request 272. The empty-box check repeats the rule already
        // enforced by enableDisableVerify.
        btn_done2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((otp1.getText().toString().length() == 0)||(otp2.getText().toString().length() == 0)||(otp3.getText().toString().length() == 0)
                        ||(otp4.getText().toString().length() == 0)||(otp5.getText().toString().length() == 0)||(otp6.getText().toString().length() == 0))
                    CustomToast.showToast(SMBFormActivity.this, "Invalid sales visit code");
                else {
                    String otp = otp1.getText().toString()+otp2.getText().toString()+otp3.getText().toString()+otp4.getText().toString()+otp5.getText().toString()+otp6.getText().toString();
                    OtpRequest3 ovr = new OtpRequest3();
                    ovr.setMobileNo(associationHeadMobileNo.getText().toString().trim());
                    ovr.setOTP(otp);
                    SPref.setString("SMB_OTP_TRANSACTIONID",transactionResponse.getTransactionId());
                    SPref.setString(getString(R.string.key_otp_microservice_requestFrom), "JBP_SMB_FORM");
                    int returnCode = baseEngObj.addEngineRequest(272, ovr);
                    checkResponse(returnCode, getString(R.string.verifying_otp2), false);
                }
            }
        });

        // A delete key clears the box (and, from the second box on, moves focus back). block then
        // ignores further delete events in all boxes for blocktime ms. The listener sees both the
        // key-down and key-up of one press, and focus moves between them, so without the flag the
        // key-up would also clear the previous box. Returning false lets the normal key handling
        // go on.
        otp1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && block == false) {
                    otp1.setText("");
                    block = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            block = false;
                        }
                    }, blocktime);
                }
                return false;
            }
        });
        otp2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && block == false) {
                    otp2.setText("");
                    otp1.requestFocus();
                    block = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            block = false;
                        }
                    }, blocktime);
                }
                return false;
            }
        });
        otp3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && block == false) {
                    otp3.setText("");
                    otp2.requestFocus();
                    block = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            block = false;
                        }
                    }, blocktime);
                }
                return false;
            }
        });
        otp4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && block == false) {
                    otp4.setText("");
                    otp3.requestFocus();
                    block = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            block = false;
                        }
                    }, blocktime);
                }
                return false;
            }
        });
        otp5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && block == false) {
                    otp5.setText("");
                    otp4.requestFocus();
                    block = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            block = false;
                        }
                    }, blocktime);
                }
                return false;
            }
        });
        // The last box keeps the delete block for 500 ms instead of blocktime.
        otp6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && block == false) {
                    otp6.setText("");
                    otp5.requestFocus();
                    block = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            block = false;
                        }
                    }, 500);
                }
                return false;
            }
        });
        // Each text change recomputes the done button's state and, once a box holds one non-space
        // character, moves focus forward, so typing six characters fills the boxes in order.
        otp1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableDisableVerify();

                if(otp1.getText().toString().trim().length() == 1)
                    otp2.requestFocus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        otp2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableDisableVerify();

                if(otp2.getText().toString().trim().length() == 1)
                    otp3.requestFocus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        otp3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableDisableVerify();

                if(otp3.getText().toString().trim().length() == 1)
                    otp4.requestFocus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        otp4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableDisableVerify();

                if(otp4.getText().toString().trim().length() == 1)
                    otp5.requestFocus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        otp5.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableDisableVerify();

                if(otp5.getText().toString().trim().length() == 1)
                    otp6.requestFocus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        otp6.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableDisableVerify();
                if(otp6.getText().toString().trim().length() == 1) {
                    // The last box has nowhere to move, so filling it hides the keyboard and
                    // clears its focus instead.
                    SMBFormActivity.hideKeyboard(SMBFormActivity.this);
                    otp6.clearFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables the done button only when each of the six boxes holds exactly one character.
     */
    public void enableDisableVerify() {
        if ((otp1.getText().toString().length() == 1) &&(otp2.getText().toString().length() == 1)&&(otp3.getText().toString().length() == 1)
                &&(otp4.getText().toString().length() == 1)&&(otp5.getText().toString().length() == 1)&&(otp6.getText().toString().length() == 1)) {
            btn_done2.setEnabled(true);
        }
        else
            btn_done2.setEnabled(false);
    }


    /**
     * Sends request 264 with the chosen language ID and the dd-MM-yyyy date; the reply is handled
     * in handleEvent case 264, which fills the time spinner.
     */
    public void getAvailableSlots() {
        EventRequest eventRequest = new EventRequest();
        eventRequest.setLanguageId(selectedLanguageID);
        eventRequest.setEventDate(selectedDate);

        int resCode = baseEngObj.addEngineRequest(264, eventRequest);
        checkResponse(resCode, getString(R.string.loading), false);
    }

    /**
     * Collects the page-one answers into an AssociationReport and sends request 265; the reply is
     * handled in handleEvent case 265. The radio groups are found again by tags 10 and 12, but the
     * checked IDs come from the fields bound in showForm, which refer to the same views. An
     * unchecked group sends null. The remark is always "" and the location ID is always "1".
     */
    public void handleBookSlot(){
        RadioGroup mc = (RadioGroup) containerLLView.findViewWithTag(10);
        RadioGroup ao = (RadioGroup) containerLLView.findViewWithTag(12);

        RadioButton radioButton = (RadioButton) mc.findViewById(merchantCluster.getCheckedRadioButtonId());
        RadioButton rbAssociation = (RadioButton) ao.findViewById(associationOffice.getCheckedRadioButtonId());

        merchantClusterVal = null;
        if (radioButton != null)
            merchantClusterVal = radioButton.getText().toString();

        associationOfficeVal = null;
        if (rbAssociation != null)
            associationOfficeVal = rbAssociation.getText().toString();


        AssociationReport associationReport = new AssociationReport();
        associationReport.setAssociationName(associationName.getText().toString());
        associationReport.setAssociationHeadName(associationHeadName.getText().toString());
        associationReport.setAssociationHeadMobileNo(associationHeadMobileNo.getText().toString());
        associationReport.setAssociationType(associationType.getSelectedItem().toString());
        associationReport.setCountOfMerchants(countOfMerchants.getSelectedItem().toString());
        associationReport.setCountOfRfsMerchants(countOfRFSMErchants.getSelectedItem().toString());
        associationReport.setMerchantsDailySales(merchantsDailySales.getSelectedItem().toString());
        associationReport.setAssociationOffice(associationOfficeVal);
        associationReport.setBuildingId(buildingID.getText().toString());
        associationReport.setIsMerchantsCluster(merchantClusterVal);
        associationReport.setEvLanguageId(selectedLanguageID);
        associationReport.setEvSlotId(selectedSlotID);
        associationReport.setRemark("");
        associationReport.setReportId(reportID);
        associationReport.setEmployeeName(userName);
        associationReport.setEvDateTime(selectedDate);
        associationReport.setEvLocationId("1");

        int resCode = baseEngObj.addEngineRequest(265, associationReport);
        checkResponse(resCode, getString(R.string.loading), false);
    }

    /**
     * Handles engine replies by request id: 22 location status, 9 and 142 check-out replies, 264
     * slot list, 265 booking, 271 code request, 272 code check and 143 image upload. Any exception
     * inside is caught at the end, which dismisses the progress dialog and prints the trace.
     */
    @Override
    public void handleEvent(int reqObjId, Object data) {
        super.handleEvent(reqObjId, data);
        try {
            // A null reply dismisses the progress dialog and shows a no-data toast without
            // reaching any case.
            if (null == data) {
                dismissProgressDialogue();
                CustomToast.showToast(SMBFormActivity.this, getString(R.string.no_data_found));
                return;
            }

            ApiPacket packet;
            // Every non-null reply is cast to ApiPacket here, so a reply of another type throws
            // and ends in the outer catch.
            showNetworkSlowMessage(((ApiPacket) data).requestTime);
            checkAppUpdatedVersion(SMBFormActivity.this, (ApiPacket) data);

            switch (reqObjId) {
                // A location reply is treated as found only when respcode is 100, the result has a
                // location, and the coordinates are not both 0.0; every other case shows the
                // not-found message or goes through checkResponse.
                case 22:
                    dismissProgressDialogue();
                    packet = (ApiPacket) data;
                    if (packet.respcode == 100) {
                        LocationStatusResponse locationStatusResponse = (LocationStatusResponse) packet.respBean;
                        if (locationStatusResponse != null && locationStatusResponse.getResult() != null) {
                            if(locationStatusResponse.getResult().getLocation() != null) {
                                GeoLocation location = locationStatusResponse.getResult().getLocation();
                                double lat = location.getLat();
                                double lng = location.getLng();
                                if (lat == 0.0 && lng == 0.0) {
                                    CustomToast.showToast(SMBFormActivity.this, getString(R.string.unified_loc_notfound));
                                } else {
                                    CustomToast.showToast(SMBFormActivity.this, getString(R.string.unified_loc_found));
                                }
                            }else{
                                CustomToast.showToast(SMBFormActivity.this, getString(R.string.unified_loc_notfound));
                            }
                        } else {
                            CustomToast.showToast(SMBFormActivity.this, getString(R.string.unified_loc_notfound));
                        }
                    } else {
                        checkResponse(packet.respcode, "", false);
                    }
                    break;

                // Status 5050 asks for confirmation and, on yes, repeats the planned check-out
                // with the previous data. Any other reply clears the stored form data, counts a
                // reminder visit when the result is valid for reminder, returns the packet as a
                // result with the refresh flag, and leaves through the controller.
                case 9: {
                    dismissProgressDialogue();
                    ReminderValidityResponse respObj = (ReminderValidityResponse) ((ApiPacket) data).respBean;
                    if (respObj != null && respObj.getStatus() == 5050) {
                        final android.app.Dialog dialog = new android.app.Dialog(SMBFormActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_sndchck);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(true);
                        TextView msg = (TextView) dialog.findViewById(R.id.msg);
                        double lat = SPref.getLastLatitude();
                        double lng = SPref.getLastLongitude();
                        String txt = "Check in/out from \"" + lat + "," + lng + "\" \n" +
                                                       "by " + SPref.getString("EMPLOYEE_ID") + "  \n" +
                                "is from outside JC/JP boundary. \n\n" +
                                                       "For this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                        msg.setText(txt);
                        dialog.show();
                        (dialog.findViewById(R.id.yes_btn)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        });
                        (dialog.findViewById(R.id.no_btn)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        AppUtil.clearFormData(feedbackFormType);
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle args = new Bundle();
                        packet = (ApiPacket) data;
                        ReminderValidityResponse respObj1 = (ReminderValidityResponse) packet.respBean;
                        if (respObj1 != null && respObj1.getResult() != null && respObj1.getResult().getIsValidForReminder() == 1) {
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", (SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1));
                        }
                        args.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet);
                        intent.putExtras(args);
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                }
                break;

                // Status 5001 with a non-empty result replaces the slot list and fills the time
                // spinner. An empty result shows a toast and clears the list, 5022 or 5023 offers
                // a dialog whose button logs out, and every other status shows the server message.
                case 264:{
                    dismissProgressDialogue();
                    PlanListResponse response = (PlanListResponse)((ApiPacket)data).respBean;
                    if(response != null){
                        if(response.getStatus() == 5001) {
                            if(response.getResult().size() > 0) {
                                availableTimeSlots.clear();
                                // The field now refers to the reply's list, so later clear() calls
                                // empty that list.
                                availableTimeSlots = response.getResult();
                                showSlotsAvailable(true);
                            }else{
                                CustomToast.showToast(this, getString(R.string.smb_slots_not_available));
                                if(availableTimeSlots != null)
                                    availableTimeSlots.clear();
                            }

                        }else if (response.getStatus() == 5023 || response.getStatus() ==5022) {
                            AppUtil.errorDialog(SMBFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (view.getTag() != null && view.getTag() instanceof android.app.Dialog) {
                                        android.app.Dialog dialog1 = (android.app.Dialog) view.getTag();
                                        AppUtil.logoutActivity(SMBFormActivity.this, false);
                                        dialog1.dismiss();
                                    }
                                }
                            }, null, true);

                        } else if (response.getStatus() == 5402 || response.getStatus() == 5403) {
                            CustomToast.showToast(SMBFormActivity.this, response.getMessage());
                        } else if (response.getStatus() == 5404 || response.getStatus() == 5405) {
                            CustomToast.showToast(SMBFormActivity.this, response.getMessage());
                        } else {
                            CustomToast.showToast(SMBFormActivity.this, response.getMessage());
                        }
                    }else {
                        CustomToast.showToast(SMBFormActivity.this, getString(R.string.get_mydata_failure));
                    }
                }
                break;

                // Status 5001 shows a success toast, validates again and, if that passes, starts
                // check-out with the submit path. Any other status shows the message, drops the
                // chosen slot and slot list, resets selectedTime and requests fresh slots for the
                // same date and language.
                case 265:{
                    dismissProgressDialogue();
                    ApiResponse response = (StringResponse2) ((ApiPacket) data).respBean;
                    if (response != null && response.getStatus() == 5001) {
                        CustomToast.showToast(SMBFormActivity.this,getString(R.string.smb_slotbook_success));

                        if (handleValidation()) {
                            showProgressDialogue(getString(R.string.check_out_progress), false);
                            continueToCheckout(false);
                        }
                        // The progress dialog is dismissed right after continueToCheckout returns,
                        // whether or not validation passed.
                        progressDialog.dismiss();
                    } else if (response.getStatus() == 5023 || response.getStatus() ==5022) {
                        AppUtil.errorDialog(SMBFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof android.app.Dialog) {
                                    android.app.Dialog dialog1 = (android.app.Dialog) view.getTag();
                                    AppUtil.logoutActivity(SMBFormActivity.this, false);
                                    dialog1.dismiss();
                                    // On the session dialog's button the time spinner is moved to
                                    // its first item and its adapter is emptied, so no stale slot
                                    // remains selectable after logout.
                                    prefferedTime.setSelection(0);
                                    availableTimeSlots.clear();
                                    spinnerWithEmptyDefaultAdapter2.clear();
                                    selectedTime = "";
                                }
                            }
                        }, null, true);

                    } else if (response.getStatus() == 5402 || response.getStatus() == 5403) {
                        CustomToast.showToast(SMBFormActivity.this, response.getMessage());
                        prefferedTime.setSelection(0);
                        spinnerWithEmptyDefaultAdapter2.clear();
                        availableTimeSlots.clear();
                        checkAvailableSlotsValidation();
                        selectedTime = "";
                    } else if (response.getStatus() == 5404 || response.getStatus() == 5405) {
                        CustomToast.showToast(SMBFormActivity.this, response.getMessage());
                        prefferedTime.setSelection(0);
                        spinnerWithEmptyDefaultAdapter2.clear();
                        availableTimeSlots.clear();
                        checkAvailableSlotsValidation();
                        selectedTime = "";
                    } else {
                        CustomToast.showToast(SMBFormActivity.this, response.getMessage());
                        prefferedTime.setSelection(0);
                        spinnerWithEmptyDefaultAdapter2.clear();
                        availableTimeSlots.clear();
                        checkAvailableSlotsValidation();
                        selectedTime = "";
                    }
                }
                break;

                // A code-request reply with respcode 100 and a body opens the code dialog. Without
                // a body a code error toast is shown, and other respcodes go through
                // checkResponse.
                case 271: {
                    dismissProgressDialogue();
                    packet = (ApiPacket) data;
                    if (packet.respcode == 100) {
                        TransactionResponse response = (TransactionResponse) ((ApiPacket) data).respBean;
                        if(response!= null){
                            dvc(SMBFormActivity.this, response);
                        }else {
                            CustomToast.showToast(SMBFormActivity.this, getString(R.string.error_otp));
                        }

                    }else{
                        checkResponse(packet.respcode, "", false);
                    }
                }
                break;

                // Status 5001 closes the code dialog, stores the verified number in SPref and
                // marks it verified, so later edits can be matched against it. Any other reply
                // clears the six boxes if the dialog exists, shows a message, marks the number
                // unverified and clears the stored number.
                case 272: {
                    dismissProgressDialogue();
                    packet = (ApiPacket)data;
                    ResultWrapperResponse response = (ResultWrapperResponse) packet.respBean;
                    if(response != null && response.getStatus() == 5001){
                        CustomToast.showToast(SMBFormActivity.this, "Sales visit code verification successful");
                        dialog.dismiss();
                        SPref.setString("mobileNumber",""+associationHeadMobileNo.getText().toString().trim());
                        isOTPVerified = true;
                        updateVerificationStatusOnUI(true);
                    }else if(response != null) {
                        otp1.setText("");
                        otp2.setText("");
                        otp3.setText("");
                        otp4.setText("");
                        otp5.setText("");
                        otp6.setText("");
                        if(response.getStatus() == 5402 || response.getStatus() == 5403){
                            CustomToast.showToast(SMBFormActivity.this, response.getMessage());
                        }else if(response.getStatus() == 5404 || response.getStatus() == 5405){
                            CustomToast.showToast(SMBFormActivity.this, response.getMessage());
                        }else{
                            CustomToast.showToast(SMBFormActivity.this, response.getMessage());
                        }
                        isOTPVerified = false;
                        updateVerificationStatusOnUI(false);
                        SPref.setString("mobileNumber","");
                    }else {
                        isOTPVerified = false;
                        updateVerificationStatusOnUI(false);
                        SPref.setString("mobileNumber","");
                        CustomToast.showToast(SMBFormActivity.this, getString(R.string.get_mydata_failure));
                    }
                }
                break;

                // Before looking at the reply, the current page's widgets are reloaded from SPref
                // and set on mTemplateBean. A 5001 reply then bumps the visit counter, may count a
                // reminder visit, marks the check-in/out complete and looks up the stored
                // check-out image for the form type. Other statuses show a confirm dialog, a
                // logout dialog or a message.
                case 142: {
                    ReminderResponse rsp = null;
                    String imagePath = null;
                    FormTemplateResponse.FormTemplate formTemplate = null;

                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());


                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());
                    } else if (feedbackFormType == "JIOPOI_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());
                    } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());
                    } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());
                    } else if (feedbackFormType == "AJIO_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());
                    } else if (feedbackFormType == "RVF_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());
                    } else if (feedbackFormType == "TRENDS_DETAILS") {
                        formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());
                    }

                    mTemplateBean.setWidgets(mFormWidgetList);

                    packet = (ApiPacket) data;
                    if (packet.respcode == 100) {

                        rsp = (ReminderResponse) packet.respBean;
                        // rsp is read without a null check, so a 100 respcode is expected to carry
                        // a ReminderResponse body.
                        if (rsp.getStatus() == 5001) {

                            //Increase visits : as check out + 1
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);

                            int reportId = rsp.getResult().getReportId();
                            if(rsp.getResult().getIsValidForReminder() == 1) {
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", (SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1));
                            }

                            ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
                            imageUploadRequest.setReportId(reportId);
                            // Each form type passes its own fixed number and key (partner ID,
                            // place ID or "") to both the completion-flag update and the image
                            // lookup, and clears its stored bean through setPobObjectDetails. The
                            // image is attached only when the stored bean has a path, and its file
                            // is encoded to Base64 for the upload.
                            if (feedbackFormType == "JIOPOI_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");

                                BeatImage checkoutImg = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);
                                if (checkoutImg != null && checkoutImg.getImagePath() != null) {
                                    imagePath = checkoutImg.getImagePath();
                                    imageUploadRequest.setImageNote(checkoutImg.getNote());
                                    imageUploadRequest.setLocalImagePath(checkoutImg.getImagePath());
                                    imageUploadRequest.setImageType(checkoutImg.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(checkoutImg.getImagePath()));
                                }
                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");

                                BeatImage checkoutImg = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                                if (checkoutImg != null && checkoutImg.getImagePath() != null) {
                                    imagePath = checkoutImg.getImagePath();
                                    imageUploadRequest.setImageNote(checkoutImg.getNote());
                                    imageUploadRequest.setLocalImagePath(checkoutImg.getImagePath());
                                    imageUploadRequest.setImageType(checkoutImg.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(checkoutImg.getImagePath()));
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                BeatImage checkoutImg = formUtil.getSelfReportInImageBean(reportId, "", 8);
                                if (checkoutImg != null && checkoutImg.getImagePath() != null) {
                                    imagePath = checkoutImg.getImagePath();
                                    imageUploadRequest.setImageNote(checkoutImg.getNote());
                                    imageUploadRequest.setLocalImagePath(checkoutImg.getImagePath());
                                    imageUploadRequest.setImageType(checkoutImg.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(checkoutImg.getImagePath()));
                                }

                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");

                                BeatImage checkoutImg = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);
                                if (checkoutImg != null && checkoutImg.getImagePath() != null) {
                                    imagePath = checkoutImg.getImagePath();
                                    imageUploadRequest.setImageNote(checkoutImg.getNote());
                                    imageUploadRequest.setLocalImagePath(checkoutImg.getImagePath());
                                    imageUploadRequest.setImageType(checkoutImg.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(checkoutImg.getImagePath()));
                                }

                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");

                                BeatImage checkoutImg = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);
                                if (checkoutImg != null && checkoutImg.getImagePath() != null) {
                                    imagePath = checkoutImg.getImagePath();
                                    imageUploadRequest.setImageNote(checkoutImg.getNote());
                                    imageUploadRequest.setLocalImagePath(checkoutImg.getImagePath());
                                    imageUploadRequest.setImageType(checkoutImg.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(checkoutImg.getImagePath()));
                                }
                            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");

                                BeatImage checkoutImg = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 13);
                                if (checkoutImg != null && checkoutImg.getImagePath() != null) {
                                    imagePath = checkoutImg.getImagePath();
                                    imageUploadRequest.setImageNote(checkoutImg.getNote());
                                    imageUploadRequest.setLocalImagePath(checkoutImg.getImagePath());
                                    imageUploadRequest.setImageType(checkoutImg.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(checkoutImg.getImagePath()));
                                }
                            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");

                                BeatImage checkoutImg = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 16);
                                if (checkoutImg != null && checkoutImg.getImagePath() != null) {
                                    imagePath = checkoutImg.getImagePath();
                                    imageUploadRequest.setImageNote(checkoutImg.getNote());
                                    imageUploadRequest.setLocalImagePath(checkoutImg.getImagePath());
                                    imageUploadRequest.setImageType(checkoutImg.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(checkoutImg.getImagePath()));
                                }
                            } else if (feedbackFormType == "AJIO_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(14, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("AJIO_DETAILS", "");

                                BeatImage checkoutImg = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 14);
                                if (checkoutImg != null && checkoutImg.getImagePath() != null) {
                                    imagePath = checkoutImg.getImagePath();
                                    imageUploadRequest.setImageNote(checkoutImg.getNote());
                                    imageUploadRequest.setLocalImagePath(checkoutImg.getImagePath());
                                    imageUploadRequest.setImageType(checkoutImg.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(checkoutImg.getImagePath()));
                                }
                            } else if (feedbackFormType == "TRENDS_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(15, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("TRENDS_DETAILS", "");

                                BeatImage checkoutImg = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 15);
                                {
                                    if (checkoutImg != null && checkoutImg.getImagePath() != null) {
                                        imagePath = checkoutImg.getImagePath();
                                        imageUploadRequest.setImageNote(checkoutImg.getNote());
                                        imageUploadRequest.setLocalImagePath(checkoutImg.getImagePath());
                                        imageUploadRequest.setImageType(checkoutImg.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(checkoutImg.getImagePath()));
                                    }

                                }
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");

                                BeatImage checkoutImg = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);
                                if (checkoutImg != null && checkoutImg.getImagePath() != null) {
                                    imagePath = checkoutImg.getImagePath();
                                    imageUploadRequest.setImageNote(checkoutImg.getNote());
                                    imageUploadRequest.setLocalImagePath(checkoutImg.getImagePath());
                                    imageUploadRequest.setImageType(checkoutImg.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(checkoutImg.getImagePath()));
                                }
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");

                                BeatImage checkoutImg = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);
                                if (checkoutImg != null && checkoutImg.getImagePath() != null) {
                                    imagePath = checkoutImg.getImagePath();
                                    imageUploadRequest.setImageNote(checkoutImg.getNote());
                                    imageUploadRequest.setLocalImagePath(checkoutImg.getImagePath());
                                    imageUploadRequest.setImageType(checkoutImg.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(checkoutImg.getImagePath()));
                                }
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");

                                BeatImage checkoutImg = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);
                                if (checkoutImg != null && checkoutImg.getImagePath() != null) {
                                    imagePath = checkoutImg.getImagePath();
                                    imageUploadRequest.setImageNote(checkoutImg.getNote());
                                    imageUploadRequest.setLocalImagePath(checkoutImg.getImagePath());
                                    imageUploadRequest.setImageType(checkoutImg.getImageType());
                                    imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(checkoutImg.getImagePath()));
                                }
                            }

                            // Upload image through API
                            if (!TextUtils.isEmpty(imagePath)) {
                                int bStatus = baseEngObj.addEngineRequest(143, imageUploadRequest);
                                if (bStatus == 101) {
                                    // ignore
                                } else
                                    dismissProgressDialogue();
                                CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                SPref.setString("mobileNumber","");
                                AppUtil.clearFormData(feedbackFormType);
                            } else {
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }

                        } else if (rsp.getStatus() == 5050) {
                            dismissProgressDialogue();
                            final android.app.Dialog dialog = new android.app.Dialog(SMBFormActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);
                            TextView msg = (TextView) dialog.findViewById(R.id.msg);
                            double lat = SPref.getLastLatitude();
                            double lng = SPref.getLastLongitude();
                            String txt = "Check in/out from \"" + lat + "," + lng + "\" \n" +
                                    "by " + SPref.getString("EMPLOYEE_ID") + "  \n" +
                                    "is from outside JC/JP boundary. \n\n" +
                                    "For this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                            msg.setText(txt);
                            dialog.show();
                            (dialog.findViewById(R.id.yes_btn)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    formUtil.checkOutSelfBeatWithPreviousData();
                                }
                            });
                            (dialog.findViewById(R.id.no_btn)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        } else if (rsp.getStatus() == 5023 || rsp.getStatus() == 5022) {
                            dismissProgressDialogue();
                            AppUtil.errorDialog(SMBFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (view.getTag() != null && view.getTag() instanceof android.app.Dialog) {
                                        android.app.Dialog dialog1 = (android.app.Dialog) view.getTag();
                                        AppUtil.logoutActivity(SMBFormActivity.this, false);
                                        dialog1.dismiss();
                                    }
                                }
                            }, null, true);
                        } else if (rsp.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(SMBFormActivity.this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(SMBFormActivity.this, rsp.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                }
                break;

                // A 5001 upload reply deletes the stored image details for the report ID taken
                // from the original request bean, then closes with the refresh flag. When respcode
                // is not 100, the screen still closes with the refresh flag and the image details
                // are kept.
                case 143: {
                    dismissProgressDialogue();
                    packet = (ApiPacket) data;
                    if (packet.respcode == 100) {
                        StringResultResponse response = (StringResultResponse) packet.respBean;

                        if (response.getStatus() == 5001) {
                            int reportId = ((ImageUploadRequest) packet.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();

                        } else if (response.getStatus() == 5023 || response.getStatus() ==5022) {
                            AppUtil.errorDialog(SMBFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (view.getTag() != null && view.getTag() instanceof android.app.Dialog) {
                                        android.app.Dialog dialog = (android.app.Dialog) view.getTag();
                                        AppUtil.logoutActivity(SMBFormActivity.this, false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);

                        } else {
                            CustomToast.showToast(SMBFormActivity.this, response.getMessage());
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                }
                break;

                // Replies with any other id only dismiss the progress dialog.
                default:
                    dismissProgressDialogue();
                    break;

            } //end switch

        } catch (Exception e) {
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }


    /**
     * Leaves directly when the controller reports the current page saved; otherwise it shows the
     * controller's exit warning instead of closing.
     */
    @Override
    public void onBackPressed() {
        boolean isLastPageSaved = formUtil.isCurrentPageSaved();
        if (isLastPageSaved)
            formUtil.backButtonClick();
        else
            formUtil.showExitWarning();
    }

    /**
     * If the dynamic UI factory fails to initialise, onCreate returns after setting the layout, so
     * no extras are read and formUtil stays null. Otherwise the first present extra sets the bean
     * and feedbackFormType, the form starts on page 1, and the controller is built before
     * initCreate, which needs it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        if (mGenerateDynUIObj.init(SMBFormActivity.this) == false) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }

        // Extras are checked in this fixed order and the first non-null one wins; the extra name
        // becomes feedbackFormType.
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
        }
        else if (getIntent().getSerializableExtra("LEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        }
        else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }
        else if (getIntent().getSerializableExtra("JIOPOI_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPOI_DETAILS");
            feedbackFormType = "JIOPOI_DETAILS";
        } else if (getIntent().getSerializableExtra("JIOPRIME_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPRIME_DETAILS");
            feedbackFormType = "JIOPRIME_DETAILS";
        } else if (getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS");
            feedbackFormType = "ENTERPRISEBUILDING_DETAILS";
        } else if (getIntent().getSerializableExtra("AJIO_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("AJIO_DETAILS");
            feedbackFormType = "AJIO_DETAILS";
        } else if (getIntent().getSerializableExtra("TRENDS_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("TRENDS_DETAILS");
            feedbackFormType = "TRENDS_DETAILS";
        }

        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
        // If the controller cannot be constructed, a toast is shown and the activity finishes
        // before any view is built.
        try {
            formUtil = new FeedbackFormController(SMBFormActivity.this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initCreate();
    }

    /**
     * Dismissing the code dialog also cancels its countdown through the dismiss listener. The
     * widget list is cleared and dropped, so nothing may use mFormWidgetList after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null)
            dialog.dismiss();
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
     * The shared state machine is fetched and pointed at this activity only when it is still null;
     * the soft keyboard is kept hidden whenever the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(SMBFormActivity.this);
    }

}
