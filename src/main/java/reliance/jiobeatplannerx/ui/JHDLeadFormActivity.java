/*
 * Runs a lead form for a store, place or location visit: it builds widgets from a template,
 * validates them and sends the answers as the comment of a check-out request. onCreate takes the
 * visit object and form type from the first matching intent extra and creates the
 * FeedbackFormController that later steps use. Submit runs handleFormValidation, which fills each
 * widget's temp value. handleSubmitButtonClick then reads those values by position, joins them
 * and, after confirmation, queues request 142 through checkOutSelfBeat or hands planned visits to
 * the controller. handleEvent receives the replies: a 142 reply may queue image upload 143, and
 * either reply can end the activity with a result.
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

import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;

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
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.DbTable;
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
 * Members used here but not declared here, such as baseEngObj, mResources, statMachineObj,
 * dismissProgressDialogue and checkResponse, come from BaseActivity or a class above it.
 * handleEvent overrides the inherited hook that receives engine replies.
 */
public class JHDLeadFormActivity extends BaseActivity {

    private final String TAG = JHDLeadFormActivity.class.getSimpleName();
    /**
     * Held so onCreate can check that the shared factory initialises. The form views themselves
     * are built by formUtil.createDynamicWidget. onDestroy drops this reference.
     */
    private DynamicUiFactory mGenerateDynUIObj;
    /**
     * Only submitButton gets a click listener in this class. initCreate hides the save, previous
     * and next buttons.
     */
    private Button saveButton, submitButton, prevButton, nextButton;
    LinearLayout form_template_save_submit_ll;
    TextView remarks_tv;
    ScrollView scrollView;

    /**
     * Icon-font views in the form header. info opens the template's info text once showForm has a
     * template. close applies the same saved-or-warn rule as the back key.
     */
    TextView info = null;
    TextView close = null;

    /**
     * Template returned by formUtil for the current form type. showForm takes mFormWidgetList from
     * it, and case 142 hands the refilled list back with setWidgets, so both refer to one list
     * object.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Widgets in the order left by Collections.sort in showForm. handleFormValidation writes each
     * widget's temp value, and handleSubmitButtonClick reads the values by position. Both expect
     * index i to hold the widget whose view tag is i + 1, which the asterisk loop in showForm also
     * assumes.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;

    //FR Properties
    String feedbackFormType;
    /**
     * Controller built in onCreate from the form type, form object, index and engine. It supplies
     * the template, creates the widget views, saves data, shows messages, runs the planned-visit
     * check-out and handles leaving the screen. onCreate finishes the activity when it cannot be
     * built.
     */
    FeedbackFormController formUtil;
    /**
     * Read from the IS_FORM_EDIT extra and passed only to saveFormData.
     */
    boolean isFromEdit = false;
    /**
     * Read from the IS_FORMS_ONLY extra. When it is true, showForm hides the submit button, so the
     * screen offers no way to send the form.
     */
    boolean isFormsOnly = false;
    /**
     * Set to 1 by onCreate. showForm applies the lead-form adjustments only while it is 1, and
     * case 142 uses it in the preference key for the stored temp template.
     * showIncompleteFormErrorMessage is the only place that changes it.
     */
    int formIndex;
    /**
     * Form description from the FORM_OBJECT extra. Its display name becomes the first entry of the
     * submitted data, and its form name prefixes the temp-template keys read in case 142.
     */
    FormList.FormData2 formObj;

    //visit details objects
    BeatStore storeInfo;
    /**
     * Visit objects filled from the intent extras in onCreate. At most one of storeInfo, placeX,
     * locationX and poB is set, chosen by the first extra found. handleSubmitButtonClick passes
     * the one that is set to the check-out step, and case 142 reads poB or placeX for image row
     * ids.
     */
    PlaceResult placeX;
    StoreVisitRecord locationX;
    PlannerStore poB;
    /**
     * Vertical container that holds every generated widget view. Views are found in it by tag: the
     * widget order as an Integer for the input view, "tv_" plus the order for its label, and
     * option text plus "_" plus the order for each checkbox.
     */
    LinearLayout containerLLView;

        /**
         * Answers copied out of mFormWidgetList by handleSubmitButtonClick just before the confirm
         * dialog. checkOutSelfBeat reads them only in its LOCATION_DETAILS branch, where they fill
         * the organisation form details.
         */
        String organizationName , pocName , pocDesignation , pocContact ,sourceOfLead , customerFeedback ,
            isCustomeronCocp , currentCocp , noOfEmployee, remarks, visitDate, followUpDate;

    /**
     * Debounce flag for checkOutSelfBeat. It is set when a request is queued and cleared one
     * second later, so a second confirm within that second sends nothing.
     */
    boolean isRequestSent = false;

    /**
     * Kept as a field so the item-selected listener attached in showForm can show or hide this
     * spinner after showForm has returned.
     */
    Spinner currentCocpProvider_sp;

    /**
     * Dispatches engine replies by event type. A null param stops with a no-data toast. Any other
     * param is cast to ApiPacket, and each branch either dismisses the progress dialog or leaves a
     * follow-up request in flight. Any exception, including a failed cast, is caught after the
     * dialog is dismissed.
     */
    @Override
    public void handleEvent(int eventType, Object param) {
        super.handleEvent(eventType,param);
        try {
            if (param == null) {
                dismissProgressDialogue();
                CustomToast.showToast(JHDLeadFormActivity.this,
                        getString(R.string.no_data_found));
                return;
            }

            ApiPacket packet = (ApiPacket) param;
            // The slow-network and app-version checks run for every packet before the event type
            // is examined.
            showNetworkSlowMessage(packet.requestTime);

            checkAppUpdatedVersion(this, packet);

            switch (eventType) {
                // Reply to the image upload queued from case 142. The request bean is the
                // ImageUploadRequest built there, so its report id identifies the local image
                // record to delete.
                case 143:
                    dismissProgressDialogue();
                    packet = (ApiPacket) param;
                    if (packet.respcode == 100) {
                        StringResultResponse response = (StringResultResponse) packet.respBean;

                        // On status 5001 the local self-report image entry is removed. The
                        // activity then returns RESULT_OK with KEY_REFERESH_DATA_LIST set before
                        // backButtonClick leaves the screen.
                        if (response.getStatus() == 5001) {
                            int reportId = ((ImageUploadRequest) packet.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);

                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();
                        } else if (response.getStatus() == 5023 || response.getStatus() == 5022) {
                            // Statuses 5023 and 5022 open the session-timed-out dialog. Its
                            // listener logs out and dismisses the dialog only when the clicked
                            // view's tag is a Dialog.
                            AppUtil.errorDialog(JHDLeadFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialogM = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(JHDLeadFormActivity.this, false);
                                        dialogM.dismiss();
                                    }
                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(JHDLeadFormActivity.this, response.getMessage());
                        }
                    }
                    break;

                // Reply for event 9, cast to ReminderValidityResponse. Status 5050 opens a
                // confirmation dialog. Any other status, or a null response, takes the else path,
                // which returns the packet to the caller and leaves.
                case 9:
                    dismissProgressDialogue();
                    ReminderValidityResponse rResponse = (ReminderValidityResponse) packet.respBean;
                    if (rResponse != null && rResponse.getStatus() == 5050) {
                        final Dialog dialog = new Dialog(JHDLeadFormActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_sndchck);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(true);
                        // The dialog text is built from the last stored latitude and longitude and
                        // from the EMPLOYEE_ID preference.
                        String Message = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude()
                                + "\" \nby " + SPref.getString("EMPLOYEE_ID")
                                + "  \n" + "is from outside JC/JP boundary. \n\n" +
                                "For this check in/out\n" +
                                "1. Attendance will not be captured\n" +
                                "2. Claim will not be allowed for travel done\n" +
                                "\nAre you sure you want to continue  ?";
                        TextView errorDialogMessage = (TextView) dialog.findViewById(R.id.msg);
                        errorDialogMessage.setText(Message);

                        dialog.show();
                        // Yes repeats the planned-visit check-out through
                        // formUtil.checkOutPlannedBeatWithPreviousData. No only closes the dialog
                        // and leaves the form on screen.
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        };
                        dialog.findViewById(R.id.yes_btn).setOnClickListener(listener);
                        View.OnClickListener listener2 = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        };
                        dialog.findViewById(R.id.no_btn).setOnClickListener(listener2);
                    } else {
                        // Form data for this type is cleared before the result is built. The
                        // reminder visit counter in preferences goes up by one only when the
                        // result reports IsValidForReminder as 1; for example, a stored 4 becomes
                        // 5.
                        AppUtil.clearFormData(feedbackFormType);
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();
                        ReminderValidityResponse response = (ReminderValidityResponse) packet.respBean;
                        if (response != null && response.getResult() != null) {
                            if (response.getResult().getIsValidForReminder() == 1) {
                                int cnt = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                cnt++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", cnt);
                            }
                        }
                        // The whole ApiPacket goes into the result bundle under
                        // KEY_CHECK_OUT_RESPONSE_FROM_FORM, which putSerializable allows because
                        // the packet is Serializable.
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);

                        formUtil.backButtonClick();
                    }
                    break;

                // Reply to a location-status request. A toast says whether a location was found.
                // Coordinates of exactly 0,0 count as not found, as does a missing result or
                // location. Response codes other than 100 go to checkResponse with an empty
                // message.
                case 22:
                    dismissProgressDialogue();
                    packet = (ApiPacket) param;
                    if (packet.respcode == 100) {
                        LocationStatusResponse response = (LocationStatusResponse) packet.respBean;   //cast response bean
                        if (response != null && response.getResult() != null) {
                            if (response.getResult().getLocation() != null) {
                                GeoLocation geoCode = response.getResult().getLocation();
                                double lat = geoCode.getLat();
                                double lng = geoCode.getLng();

                                if (lat == 0 && lng == 0) {
                                    CustomToast.showToast(JHDLeadFormActivity.this, getString(R.string.unified_loc_notfound));
                                } else {
                                    CustomToast.showToast(JHDLeadFormActivity.this, getString(R.string.unified_loc_found));
                                }
                            } else {
                                CustomToast.showToast(JHDLeadFormActivity.this, getString(R.string.unified_loc_notfound));
                            }
                        } else {
                            CustomToast.showToast(JHDLeadFormActivity.this, getString(R.string.unified_loc_notfound));
                        }
                    } else {
                        checkResponse(packet.respcode, "", false);
                    }
                    break;

                // Reply to the self-visit check-out queued in checkOutSelfBeat. Before the result
                // is read, the widget list is cleared and refilled in place from the temp template
                // stored under form name + formIndex + a per-type suffix. For example, with form
                // name "Lead" and index 1, LEAD_DETAILS reads "Lead1_TEMPLATE_TEMP_LEAD_DATA".
                // Types without a branch here, such as PLANNED_DETAILS, keep the current list.
                case 142:
                    packet = (ApiPacket) param;

                    // restore the widgets saved before the check-out request
                    if (this.feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref
                                .getFormTemplateTempData(this.formObj.getFormName() + this.formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        this.mFormWidgetList.clear();
                        this.mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (this.feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref
                                .getFormTemplateTempData(this.formObj.getFormName() + this.formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                        this.mFormWidgetList.clear();
                        this.mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (this.feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref
                                .getFormTemplateTempData(this.formObj.getFormName() + this.formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                        this.mFormWidgetList.clear();
                        this.mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (this.feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref
                                .getFormTemplateTempData(this.formObj.getFormName() + this.formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                        this.mFormWidgetList.clear();
                        this.mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (this.feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref
                                .getFormTemplateTempData(this.formObj.getFormName() + this.formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                        this.mFormWidgetList.clear();
                        this.mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (this.feedbackFormType == "LEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref
                                .getFormTemplateTempData(this.formObj.getFormName() + this.formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                        this.mFormWidgetList.clear();
                        this.mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (this.feedbackFormType == "FTTXLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref
                                .getFormTemplateTempData(this.formObj.getFormName() + this.formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        this.mFormWidgetList.clear();
                        this.mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (this.feedbackFormType == "JIOPOI_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref
                                .getFormTemplateTempData(this.formObj.getFormName() + this.formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                        this.mFormWidgetList.clear();
                        this.mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (this.feedbackFormType == "JIOPRIME_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref
                                .getFormTemplateTempData(this.formObj.getFormName() + this.formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                        this.mFormWidgetList.clear();
                        this.mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (this.feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref
                                .getFormTemplateTempData(this.formObj.getFormName() + this.formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                        this.mFormWidgetList.clear();
                        this.mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (this.feedbackFormType == "AJIO_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref
                                .getFormTemplateTempData(this.formObj.getFormName() + this.formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                        this.mFormWidgetList.clear();
                        this.mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (this.feedbackFormType == "RVF_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref
                                .getFormTemplateTempData(this.formObj.getFormName() + this.formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                        this.mFormWidgetList.clear();
                        this.mFormWidgetList.addAll(formTemplate.getWidgets());

                    } else if (this.feedbackFormType == "TRENDS_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref
                                .getFormTemplateTempData(this.formObj.getFormName() + this.formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                        this.mFormWidgetList.clear();
                        this.mFormWidgetList.addAll(formTemplate.getWidgets());

                    }
                    // The template is pointed back at the list that was refilled above, so the
                    // template and mFormWidgetList stay the same object.
                    mTemplateBean.setWidgets(mFormWidgetList);

                    // With response code 100 the status chooses the path. 5001 runs the completion
                    // steps, 5050 opens the outside-boundary confirmation, 5023 and 5022 force a
                    // logout, and 5007 shows a check-out failure toast. Any other status shows the
                    // server message.
                    if (packet.respcode == 100) {
                        ReminderResponse response = (ReminderResponse) packet.respBean;
                        if (response.getStatus() == 5001) {
                            // On 5001 the self counter for this form type is updated. The reminder
                            // visit counter is raised under the same IsValidForReminder rule as
                            // case 9.
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int reportId = response.getResult().getReportId();
                            if (response.getResult().getIsValidForReminder() == 1) {
                                int cnt = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                cnt++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", cnt);
                            }

                            // An upload request keyed by the new report id is prepared. Each
                            // form-type branch below marks the image rows for that report as
                            // completed and clears the stored POB details for the type. If a
                            // self-report image with a path exists, the branch copies its note,
                            // path, image type and Base64 file content into the request.
                            ImageUploadRequest requestBean = new ImageUploadRequest();
                            requestBean.setReportId(reportId);
                            String localImagePath = null;
                            // Each branch uses one numeric image-type code for both the flag
                            // update and the lookup. It is the same code checkOutSelfBeat uses to
                            // query STORE_IMAGE_DETAIL for that type. The row id is poB's partner
                            // prm id, the place id for PLACE_DETAILS, or an empty string for
                            // LOCATION_DETAILS.
                            if (feedbackFormType == "JIOPOI_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                BeatImage selfReportModel = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);
                                if (selfReportModel != null && selfReportModel.getImagePath() != null) {
                                    localImagePath = selfReportModel.getImagePath();
                                    requestBean.setImageNote(selfReportModel.getNote());
                                    requestBean.setLocalImagePath(selfReportModel.getImagePath());
                                    requestBean.setImageType(selfReportModel.getImageType());
                                    String base64String = AppUtil.createBase64FromFile(selfReportModel.getImagePath());
                                    requestBean.setImageStream(base64String);
                                }
                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                BeatImage selfReportModel = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                                if (selfReportModel != null && selfReportModel.getImagePath() != null) {
                                    localImagePath = selfReportModel.getImagePath();
                                    requestBean.setImageNote(selfReportModel.getNote());
                                    requestBean.setLocalImagePath(selfReportModel.getImagePath());
                                    requestBean.setImageType(selfReportModel.getImageType());
                                    String base64String = AppUtil.createBase64FromFile(selfReportModel.getImagePath());
                                    requestBean.setImageStream(base64String);
                                }

                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                BeatImage selfReportModel = formUtil.getSelfReportInImageBean(reportId, "", 8);
                                if (selfReportModel != null && selfReportModel.getImagePath() != null) {
                                    localImagePath = selfReportModel.getImagePath();
                                    requestBean.setImageNote(selfReportModel.getNote());
                                    requestBean.setLocalImagePath(selfReportModel.getImagePath());
                                    requestBean.setImageType(selfReportModel.getImageType());
                                    String base64String = AppUtil.createBase64FromFile(selfReportModel.getImagePath());
                                    requestBean.setImageStream(base64String);
                                }

                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                BeatImage selfReportModel = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);
                                if (selfReportModel != null && selfReportModel.getImagePath() != null) {
                                    localImagePath = selfReportModel.getImagePath();
                                    requestBean.setImageNote(selfReportModel.getNote());
                                    requestBean.setLocalImagePath(selfReportModel.getImagePath());
                                    requestBean.setImageType(selfReportModel.getImageType());
                                    String base64String = AppUtil.createBase64FromFile(selfReportModel.getImagePath());
                                    requestBean.setImageStream(base64String);
                                }

                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                BeatImage selfReportModel = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);
                                if (selfReportModel != null && selfReportModel.getImagePath() != null) {
                                    localImagePath = selfReportModel.getImagePath();
                                    requestBean.setImageNote(selfReportModel.getNote());
                                    requestBean.setLocalImagePath(selfReportModel.getImagePath());
                                    requestBean.setImageType(selfReportModel.getImageType());
                                    String base64String = AppUtil.createBase64FromFile(selfReportModel.getImagePath());
                                    requestBean.setImageStream(base64String);
                                }

                            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                BeatImage selfReportModel = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 13);
                                if (selfReportModel != null && selfReportModel.getImagePath() != null) {
                                    localImagePath = selfReportModel.getImagePath();
                                    requestBean.setImageNote(selfReportModel.getNote());
                                    requestBean.setLocalImagePath(selfReportModel.getImagePath());
                                    requestBean.setImageType(selfReportModel.getImageType());
                                    String base64String = AppUtil.createBase64FromFile(selfReportModel.getImagePath());
                                    requestBean.setImageStream(base64String);
                                }

                            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                BeatImage selfReportModel = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 16);
                                if (selfReportModel != null && selfReportModel.getImagePath() != null) {
                                    localImagePath = selfReportModel.getImagePath();
                                    requestBean.setImageNote(selfReportModel.getNote());
                                    requestBean.setLocalImagePath(selfReportModel.getImagePath());
                                    requestBean.setImageType(selfReportModel.getImageType());
                                    String base64String = AppUtil.createBase64FromFile(selfReportModel.getImagePath());
                                    requestBean.setImageStream(base64String);
                                }

                            } else if (feedbackFormType == "AJIO_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(14, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("AJIO_DETAILS", "");
                                BeatImage selfReportModel = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 14);
                                if (selfReportModel != null && selfReportModel.getImagePath() != null) {
                                    localImagePath = selfReportModel.getImagePath();
                                    requestBean.setImageNote(selfReportModel.getNote());
                                    requestBean.setLocalImagePath(selfReportModel.getImagePath());
                                    requestBean.setImageType(selfReportModel.getImageType());
                                    String base64String = AppUtil.createBase64FromFile(selfReportModel.getImagePath());
                                    requestBean.setImageStream(base64String);
                                }

                            } else if (feedbackFormType == "TRENDS_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(15, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("TRENDS_DETAILS", "");
                                BeatImage selfReportModel = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 15);
                                if (selfReportModel != null && selfReportModel.getImagePath() != null) {
                                    localImagePath = selfReportModel.getImagePath();
                                    requestBean.setImageNote(selfReportModel.getNote());
                                    requestBean.setLocalImagePath(selfReportModel.getImagePath());
                                    requestBean.setImageType(selfReportModel.getImageType());
                                    String base64String = AppUtil.createBase64FromFile(selfReportModel.getImagePath());
                                    requestBean.setImageStream(base64String);
                                }

                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                BeatImage selfReportModel = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);
                                if (selfReportModel != null && selfReportModel.getImagePath() != null) {
                                    localImagePath = selfReportModel.getImagePath();
                                    requestBean.setImageNote(selfReportModel.getNote());
                                    requestBean.setLocalImagePath(selfReportModel.getImagePath());
                                    requestBean.setImageType(selfReportModel.getImageType());
                                    String base64String = AppUtil.createBase64FromFile(selfReportModel.getImagePath());
                                    requestBean.setImageStream(base64String);
                                }

                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                BeatImage selfReportModel = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);
                                if (selfReportModel != null && selfReportModel.getImagePath() != null) {
                                    localImagePath = selfReportModel.getImagePath();
                                    requestBean.setImageNote(selfReportModel.getNote());
                                    requestBean.setLocalImagePath(selfReportModel.getImagePath());
                                    requestBean.setImageType(selfReportModel.getImageType());
                                    String base64String = AppUtil.createBase64FromFile(selfReportModel.getImagePath());
                                    requestBean.setImageStream(base64String);
                                }

                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                BeatImage selfReportModel = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);
                                if (selfReportModel != null && selfReportModel.getImagePath() != null) {
                                    localImagePath = selfReportModel.getImagePath();
                                    requestBean.setImageNote(selfReportModel.getNote());
                                    requestBean.setLocalImagePath(selfReportModel.getImagePath());
                                    requestBean.setImageType(selfReportModel.getImageType());
                                    String base64String = AppUtil.createBase64FromFile(selfReportModel.getImagePath());
                                    requestBean.setImageStream(base64String);
                                }

                            }

                            // A non-empty image path queues the upload as request 143, and the
                            // screen stays open until that reply arrives. If addEngineRequest
                            // returns 101 the progress dialog stays up; any other value dismisses
                            // it. The success toast and form-data clearing happen at once. Types
                            // without a branch above, such as RVF_DETAILS, leave the path null and
                            // take the else path.
                            if (!TextUtils.isEmpty(localImagePath)) {
                                if (baseEngObj.addEngineRequest(143, requestBean) != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(JHDLeadFormActivity.this,
                                        getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);
                            } else {
                                //Got response from server without image upload
                                dismissProgressDialogue();

                                // With no image to send, the check-out is complete here. The
                                // caller receives RESULT_OK with the refresh flag before
                                // backButtonClick leaves the screen.
                                AppUtil.clearFormData(feedbackFormType);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }

                        } else if (response.getStatus() == 5050) {
                            final Dialog dialog = new Dialog(JHDLeadFormActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);
                            String Message = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude()
                                    + "\" \nby " + SPref.getString("EMPLOYEE_ID")
                                    + "  \n" + "is from outside JC/JP boundary. \n\n" +
                                    "For this check in/out\n" +
                                    "1. Attendance will not be captured\n" +
                                    "2. Claim will not be allowed for travel done\n" +
                                    "\nAre you sure you want to continue  ?";
                            TextView errorDialogMessage = (TextView) dialog.findViewById(R.id.msg);
                            errorDialogMessage.setText(Message);

                            dialog.show();
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    formUtil.checkOutSelfBeatWithPreviousData();
                                }
                            };
                            dialog.findViewById(R.id.yes_btn).setOnClickListener(listener);
                            View.OnClickListener listener2 = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            };
                            dialog.findViewById(R.id.no_btn).setOnClickListener(listener2);
                        } else if (response.getStatus() == 5023
                                || response.getStatus() == 5022) {
                            dismissProgressDialogue();
                            AppUtil.errorDialog(JHDLeadFormActivity.this,
                                    mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialogM = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(JHDLeadFormActivity.this, false);
                                                dialogM.dismiss();
                                            }
                                        }
                                    }, null, true);
                        } else if (response.getStatus() == 5007) {
                            // Status 5007 gets a dedicated check-out-failed message instead of the
                            // server text.
                            dismissProgressDialogue();
                            CustomToast.showToast(JHDLeadFormActivity.this,
                                    getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(JHDLeadFormActivity.this, response.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }

                    break;


                // Event types not listed above only dismiss the progress dialog.
                default:
                    dismissProgressDialogue();
            }

        } catch (Exception e) {
            // Any exception while handling a reply, such as a bad cast or a missing temp template,
            // ends with the dialog dismissed and the stack trace printed; nothing else is shown to
            // the user.
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }

    /**
     * Back leaves at once through backButtonClick when the controller reports the current page as
     * saved. Otherwise it shows the exit warning. The header close icon applies the same rule.
     */
    @Override
    public void onBackPressed() {
        if(formUtil.isCurrentPageSaved()) {
            formUtil.backButtonClick();
        }
        else {
            formUtil.showExitWarning();
        }
    }

    /**
     * Builds the CheckInRecord for a self-reported visit and queues it as engine request 142. The
     * branch for feedbackFormType casts poB to the bean class that type was started with. It sets
     * the report type, address, partner or place ids, store coordinates and report id, and
     * measures the distance to the last known location. Shared check-out fields and QR values are
     * added after the branches.
     */
    private void checkOutSelfBeat(final String outString, final double lat, final double lng, final BaseBean poB) {
        CheckInRecord model = new CheckInRecord();
        // The form type value is read from preferences under the type name plus "-val", for
        // example "LEAD_DETAILS-val". The last FR call id and FR status also come from
        // preferences.
        model.setFormtype(SPref.getString(feedbackFormType + "-val"));
        model.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        model.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        // Distance stays 0 when no branch sets it. qrEnabled stays -1 for every type except
        // CHANNEL_DETAILS, so the 999-attempt QR rule below can only apply to channel stores.
        int Distance = 0;
        int qrEnabled = -1;
        // PLACE_DETAILS uses the place's geometry for both the distance and the stored
        // coordinates. Its vicinity becomes the address, its reference becomes the reference id,
        // the report type is 1, and there is no channel partner.
        if (feedbackFormType == "PLACE_DETAILS") {
            model.setReportType(1);
            PlaceResult poobj = (PlaceResult) poB;
            Distance = distanceCheck(new LatLng(poobj.getGeometry().location.getLat(), poobj.getGeometry().location.getLng()));
            String address = poobj.getVicinity();
            String rId = poobj.getReference();

            model.setAddress(address);
            model.setReferenceId(rId);
            model.setStoreLat(poobj.getGeometry().location.getLat());
            model.setStoreLon(poobj.getGeometry().location.getLng());

            // Image rows are looked up by image-type code and prmId. The code for each form type
            // matches the one case 142 uses when flagging that type's rows.
            String Id = poobj.getPlace_id();
            String[] args = new String[]{
                    "2",
                    Id
            };
            ArrayList<BeatImage> selfImgAL = EngineController.getInstance().
                    dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);
            if (selfImgAL != null && selfImgAL.size() > 0) {
                selfImgAL.get(0).getVerificationId();
            }

            model.setReportId(poobj.reportId);
            model.setPlaceId(poobj.getPlace_id());
            model.setPlaceName(poobj.getName());
            model.setPobCategory(AppUtil.getPOBTypeString(poobj));
            model.setChannelPartnerId(null);
            model.setPrmName(poobj.getName());

        } else if (feedbackFormType == "LOCATION_DETAILS") {
            // LOCATION_DETAILS is the only branch that sets form type "JHD" and attaches the
            // organisation details. Those details come from the fields handleSubmitButtonClick
            // fills just before the confirm dialog, so they must be set before this method runs.
            model.setReportType(2);
            StoreVisitRecord poobj = (StoreVisitRecord) poB;
            Distance = distanceCheck(new LatLng(poobj.getLat()
                    , poobj.getLon()));
            String address = poobj.getAddress();
            model.setAddress(address);
            model.setReportId(poobj.getReportId());
            model.setReferenceId(null);
            model.setChannelPartnerId(null);
            model.setPrmName(null);
            model.setStoreLat(poobj.getLat());
            model.setStoreLon(poobj.getLon());

            model.setFormType("JHD");
            CheckInRecord.OrganizationFormDetails OrgFormObj = new CheckInRecord.OrganizationFormDetails();
            OrgFormObj.setOrganization_Name(organizationName);
            OrgFormObj.setPoc_Name(pocName);
            OrgFormObj.setPoc_Designation(pocDesignation);
            OrgFormObj.setPoc_Contact_No(pocContact);
            OrgFormObj.setSrc_Of_Lead(sourceOfLead);
            OrgFormObj.setCust_Feedback(customerFeedback);
            OrgFormObj.setIs_Cust_Cocp(isCustomeronCocp);
            OrgFormObj.setCurr_Cocp_Provider(currentCocp);
            OrgFormObj.setNo_Of_Emp_Staff(noOfEmployee);
            OrgFormObj.setRemark(remarks);
            OrgFormObj.setVisit_Date(visitDate);
            OrgFormObj.setFollow_Up_Date(followUpDate);
            model.setJhdFormDetails(OrgFormObj);

        } else if (feedbackFormType == "BUILDING_DETAILS") {
            // BUILDING_DETAILS uses report type 8. Like the other PlannerStore types, it uses the
            // partner prm id as channel partner and the shop contact name as prm name.
            model.setReportType(8);
            PlannerStore poobj = null;
            if (poB != null)
                poobj = (PlannerStore) poB;
            Distance = distanceCheck(new LatLng(poobj.getLatitude(), poobj.getLongitude()));
            String address = poobj.getFullAddress();
            String channelPartnerId = poobj.getPartnerPrmId();

            model.setAddress(address);
            model.setReferenceId(null);
            model.setChannelPartnerId(channelPartnerId);
            model.setPrmName(poobj.getShopContactName());
            model.setStoreLat(poobj.getLatitude());
            model.setStoreLon(poobj.getLongitude());

            String[] args = new String[]{
                    "7",
                    channelPartnerId
            };
            ArrayList<BeatImage> selfImgAL = EngineController.getInstance().
                    dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);
            if (selfImgAL != null && selfImgAL.size() > 0) {
                selfImgAL.get(0).getVerificationId();
            }

            model.setReportId(poobj.getReportId());

        } else if (feedbackFormType == "CHANNEL_DETAILS") {
            PlannerStore poobj = (PlannerStore) poB;
            // Channel stores whose type name is "AGENT" use report type 16, the same value
            // ENTERPRISEBUILDING_DETAILS uses; other channel stores use 3. Only this branch reads
            // the store's own QR flag.
            if (feedbackFormType == "CHANNEL_DETAILS" && poobj.getType_name().equals("AGENT")) {
                model.setReportType(16);
            } else
                model.setReportType(3);
            Distance = distanceCheck(new LatLng(poobj.getLatitude(), poobj.getLongitude()));
            String address = poobj.getFullAddress();
            String channelPartnerId = poobj.getPartnerPrmId();

            qrEnabled = poobj.getIsQREnabledForStore();

            model.setAddress(address);
            model.setReferenceId(null);
            model.setChannelPartnerId(channelPartnerId);
            model.setPrmName(poobj.getShopContactName());
            model.setStoreLat(poobj.getLatitude());
            model.setStoreLon(poobj.getLongitude());
            String[] args = new String[]{
                    "3",
                    channelPartnerId
            };
            ArrayList<BeatImage> selfImgAL = EngineController.getInstance().
                    dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);
            if (selfImgAL != null && selfImgAL.size() > 0) {
                selfImgAL.get(0).getVerificationId();
            }

            model.setReportId(poobj.getReportId());

        } else if (feedbackFormType == "JIOPOI_DETAILS") {
            model.setReportType(10);
            PlannerStore poobj = (PlannerStore) poB;

            Distance = distanceCheck(new LatLng(poobj.getLatitude(), poobj.getLongitude()));
            String address = poobj.getFullAddress();
            String channelPartnerId = poobj.getPartnerPrmId();

            model.setAddress(address);
            model.setReferenceId(null);
            model.setChannelPartnerId(channelPartnerId);
            model.setPrmName(poobj.getShopContactName());
            model.setStoreLat(poobj.getLatitude());
            model.setStoreLon(poobj.getLongitude());

            String[] args = new String[]{
                    "12",
                    channelPartnerId
            };

            ArrayList<BeatImage> selfImgAL = EngineController.getInstance().
                    dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);
            if (selfImgAL != null && selfImgAL.size() > 0) {
                selfImgAL.get(0).getVerificationId();
            }
            model.setReportId(poobj.getReportId());

        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
            model.setReportType(11);
            PlannerStore poobj = (PlannerStore) poB;

            Distance = distanceCheck(new LatLng(poobj.getLatitude(), poobj.getLongitude()));
            String address = poobj.getFullAddress();
            String channelPartnerId = poobj.getPartnerPrmId();

            model.setAddress(address);
            model.setReferenceId(null);
            model.setChannelPartnerId(channelPartnerId);
            model.setPrmName(poobj.getShopContactName());
            // This branch and the ENTERPRISEBUILDING_DETAILS branch also set the record's name to
            // the shop contact name.
            model.setName(poobj.getShopContactName());
            model.setStoreLat(poobj.getLatitude());
            model.setStoreLon(poobj.getLongitude());

            String[] args = new String[]{
                    "13",
                    channelPartnerId
            };
            ArrayList<BeatImage> selfImgAL = EngineController.getInstance().
                    dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);
            if (selfImgAL != null && selfImgAL.size() > 0) {
                selfImgAL.get(0).getVerificationId();
            }
            model.setReportId(poobj.getReportId());

        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
            model.setReportType(16);
            PlannerStore poobj = (PlannerStore) poB;

            Distance = distanceCheck(new LatLng(poobj.getLatitude(), poobj.getLongitude()));
            String address = poobj.getFullAddress();
            String channelPartnerId = poobj.getPartnerPrmId();

            model.setAddress(address);
            model.setReferenceId(null);
            model.setChannelPartnerId(channelPartnerId);
            model.setPrmName(poobj.getShopContactName());
            model.setName(poobj.getShopContactName());
            model.setStoreLat(poobj.getLatitude());
            model.setStoreLon(poobj.getLongitude());

            String[] args = new String[]{
                    "16",
                    channelPartnerId
            };
            ArrayList<BeatImage> selfImgAL = EngineController.getInstance().
                    dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);
            if (selfImgAL != null && selfImgAL.size() > 0) {
                selfImgAL.get(0).getVerificationId();
            }
            model.setReportId(poobj.getReportId());

        } else if (feedbackFormType == "AJIO_DETAILS") {
            model.setReportType(12);
            PlannerStore poobj = (PlannerStore) poB;

            Distance = distanceCheck(new LatLng(poobj.getLatitude(), poobj.getLongitude()));
            String address = poobj.getFullAddress();
            String channelPartnerId = poobj.getPartnerPrmId();

            model.setAddress(address);
            model.setReferenceId(null);
            model.setChannelPartnerId(channelPartnerId);
            model.setPrmName(poobj.getShopContactName());
            model.setStoreLat(poobj.getLatitude());
            model.setStoreLon(poobj.getLongitude());

            String[] args = new String[]{
                    "14",
                    channelPartnerId
            };
            ArrayList<BeatImage> selfImgAL = EngineController.getInstance().
                    dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                            "imageType=? and prmId=?", args);
            if (selfImgAL != null && selfImgAL.size() > 0) {
                selfImgAL.get(0).getVerificationId();
            }
            model.setReportId(poobj.getReportId());
        } else if (feedbackFormType == "RVF_DETAILS") {
            model.setReportType(15);
            PlannerStore poobj = (PlannerStore) poB;

            Distance = distanceCheck(new LatLng(poobj.getLatitude(), poobj.getLongitude()));
            String address = poobj.getFullAddress();
            String channelPartnerId = poobj.getPartnerPrmId();

            model.setAddress(address);
            model.setReferenceId(null);
            model.setChannelPartnerId(channelPartnerId);
            model.setPrmName(poobj.getShopContactName());
            model.setStoreLat(poobj.getLatitude());
            model.setStoreLon(poobj.getLongitude());

            String[] args = new String[]{
                    "17",
                    channelPartnerId
            };
            ArrayList<BeatImage> selfImgAL = EngineController.getInstance().
                    dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                            "imageType=? and prmId=?", args);
            if (selfImgAL != null && selfImgAL.size() > 0) {
                selfImgAL.get(0).getVerificationId();
            }
            model.setReportId(poobj.getReportId());
        } else if (feedbackFormType == "TRENDS_DETAILS") {
            model.setReportType(13);
            PlannerStore poobj = (PlannerStore) poB;

            Distance = distanceCheck(new LatLng(poobj.getLatitude(), poobj.getLongitude()));
            String address = poobj.getFullAddress();
            String channelPartnerId = poobj.getPartnerPrmId();

            model.setAddress(address);
            model.setReferenceId(null);
            model.setChannelPartnerId(channelPartnerId);
            model.setPrmName(poobj.getShopContactName());
            // This branch sends the KEY_TRENDS_TIMESTAMPS preference string as the record's note.
            String ts = SPref.getString("KEY_TRENDS_TIMESTAMPS");
            model.setNote(ts);
            model.setStoreLat(poobj.getLatitude());
            model.setStoreLon(poobj.getLongitude());

            String[] args = new String[]{
                    "15",
                    channelPartnerId
            };
            ArrayList<BeatImage> selfImgAL = EngineController.getInstance().
                    dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                            "imageType=? and prmId=?", args);
            if (selfImgAL != null && selfImgAL.size() > 0) {
                selfImgAL.get(0).getVerificationId();
            }
            model.setReportId(poobj.getReportId());

        } else if (feedbackFormType == "OFFICE_DETAILS") {
            model.setReportType(5);
            PlannerStore poobj = (PlannerStore) poB;

            Distance = distanceCheck(new LatLng(poobj.getLatitude(), poobj.getLongitude()));
            String address = poobj.getFullAddress();
            String channelPartnerId = poobj.getPartnerPrmId();

            model.setAddress(address);
            model.setReferenceId(null);
            model.setChannelPartnerId(channelPartnerId);
            model.setPrmName(poobj.getShopContactName());
            model.setStoreLat(poobj.getLatitude());
            model.setStoreLon(poobj.getLongitude());

            String[] args = new String[]{
                    "5",
                    channelPartnerId
            };
            ArrayList<BeatImage> selfImgAL = EngineController.getInstance().
                    dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                            "imageType=? and prmId=?", args);
            if (selfImgAL != null && selfImgAL.size() > 0) {
                selfImgAL.get(0).getVerificationId();
            }
            model.setReportId(poobj.getReportId());

        } else if (feedbackFormType == "LEAD_DETAILS") {
            model.setReportType(4);
            PlannerStore poobj = (PlannerStore) poB;

            Distance = distanceCheck(new LatLng(poobj.getLatitude(), poobj.getLongitude()));
            String address = poobj.getFullAddress();
            String channelPartnerId = poobj.getPartnerPrmId();

            model.setAddress(address);
            model.setReferenceId(null);
            model.setChannelPartnerId(channelPartnerId);
            model.setPrmName(poobj.getShopContactName());
            model.setStoreLat(poobj.getLatitude());
            model.setStoreLon(poobj.getLongitude());

            String[] args = new String[]{
                    "6",
                    channelPartnerId
            };
            ArrayList<BeatImage> selfImgAL = EngineController.getInstance().
                    dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                            "imageType=? and prmId=?", args);
            if (selfImgAL != null && selfImgAL.size() > 0) {
                selfImgAL.get(0).getVerificationId();
            }
            model.setReportId(poobj.getReportId());

        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
            model.setReportType(9);
            PlannerStore poobj = (PlannerStore) poB;

            if (poobj != null)
                Distance = distanceCheck(new LatLng(poobj.getLatitude(), poobj.getLongitude()));
            String address = poobj.getFullAddress();
            String channelPartnerId = poobj.getPartnerPrmId();

            model.setAddress(address);
            model.setReferenceId(null);
            model.setChannelPartnerId(channelPartnerId);
            model.setPrmName(poobj.getShopContactName());
            model.setStoreLat(poobj.getLatitude());
            model.setStoreLon(poobj.getLongitude());

            String[] args = new String[]{
                    "9",
                    channelPartnerId
            };
            ArrayList<BeatImage> selfImgAL = EngineController.getInstance().
                    dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                            "imageType=? and prmId=?", args);
            if (selfImgAL != null && selfImgAL.size() > 0) {
                selfImgAL.get(0).getVerificationId();
            }
            model.setReportId(poobj.getReportId());

        }

        // Only PlannerStore-based types get a store here, for the QR rule below. PLACE_DETAILS and
        // LOCATION_DETAILS arrive with other bean classes and leave it null.
        PlannerStore poobj = null;
        if (feedbackFormType != "PLACE_DETAILS" && feedbackFormType != "LOCATION_DETAILS") {
            poobj = (PlannerStore) poB;
        }
        // The visit counts as inside the radius when the distance does not exceed the minimum
        // radius for this report type. For example, a distance of 0, which distanceCheck returns
        // when no last location exists, is inside whenever that minimum is 0 or more.
        boolean insideRadius = Distance <= AppUtil.getMinimumInsideRadius(model.getReportType(),"","");
        model.setCheckInComment(null);
        // The joined form answers travel as the check-out comment. Action type 2 is sent together
        // with the out coordinates captured at submit, the measured distance and force attendance
        // 0.
        model.setCheckOutComment(outString);
        model.setInsideRadius(insideRadius);
        model.setActionType(2);
        model.setDistance(Distance);
        model.setOutLat(lat);
        model.setOutLon(lng);
        model.setForceAttendance(0);
        // The five QR fields are copied from preferences unchanged, whatever form type is being
        // submitted.
        model.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        model.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        model.setQrcodetime(SPref.getString("QRCODETIME"));
        model.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        model.setQrstatuscode(SPref.getString("QRCODESTATUS2"));

        // QR attempt count. When a QR status is stored, the shared AppUtil.qrAttempts value is
        // sent. When none is stored, 999 is sent only if the QR, QR check-out and QR
        // self-report-in mandatory flags all equal 1, the store's QR flag is 0, and the store is a
        // channel store not typed "AGENT". Every other case sends 0.
        if (SPref.getString("QRCODESTATUS").equals("")) {
            if (SPref.getInt("KEY_IS_QR_ENABLED") == 1
                    && SPref.getInt("KEY_IS_QR_CHECKOUT_ENABLED") == 1
                    && SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY") == 1
                    && qrEnabled == 0) {
                if (poobj != null) {
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        if (poobj.getType_name().equals("AGENT"))
                            model.setQrcodenoofattempts(0);
                        else
                            model.setQrcodenoofattempts(999);
                    } else
                        model.setQrcodenoofattempts(0);
                } else
                    model.setQrcodenoofattempts(0);


            } else
                model.setQrcodenoofattempts(0);

        } else {

            model.setQrcodenoofattempts(AppUtil.qrAttempts);
        }
        // ignore repeated submissions within one second
        if (!isRequestSent) {
            // The flag is set before queuing and cleared by a delayed Runnable posted on a Handler
            // created on this thread. A call made within that second returns silently, with no
            // toast and no request.
            isRequestSent = true;
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            isRequestSent = false;
                        }
                    }
                    , 1000);
            String message = getString(R.string.check_out_progress);

            // The engine's returned instance id and the progress text are passed to checkResponse,
            // the same inherited handler case 22 uses for failed response codes.
            int instanceId = baseEngObj.addEngineRequest(142, model);
            checkResponse(instanceId, message, false);
        }
    }

    /**
     * Returns the distance between the given point and the last stored location as an int,
     * truncated toward zero; for example, 37.8 becomes 37. A null point, no stored location or any
     * exception gives 0, which checkOutSelfBeat then treats as a zero distance.
     */
    private int distanceCheck(LatLng latLng) {
        float distance;
        try {
            if (latLng == null || SPref.getLastLocation(this, false, false) == null) {
                return 0;
            }
            LatLng mLatLng = new LatLng(SPref.getLastLocation(this, false, false).getLatitude(),
                    SPref.getLastLocation(this, false, false).getLongitude());
            distance = AppUtil.distanceBetween(latLng, mLatLng);
        } catch (Exception e) {
            e.printStackTrace();
            distance = 0;
        }
        return (int) distance;
    }

    /**
     * Runs validation in submit mode, where toasts are shown directly and an empty mandatory field
     * fails as hard as an invalid one. Only VALID_AND_SAVED passes.
     */
    private boolean checkValidation(){
        FormStatus formStatus = handleFormValidation(false,true);
        return (formStatus == FormStatus.VALID_AND_SAVED);
    }

    /**
     * Walks the widgets in list order, reads each generated view by tag, stores accepted text as
     * the widget's temp value, and flags empty or invalid input. The flags are never reset once
     * set. In save mode an invalid value returns INVALID at once, while an empty one only turns
     * the result into INCOMPLETE_AND_SAVED and the walk continues. Outside save mode the first
     * empty or invalid widget returns INVALID.
     */
    private FormStatus handleFormValidation(boolean isSaveClick, boolean isSubmitClick) {

        ArrayList<String> checkValues;
        FormStatus formStatus = FormStatus.VALID_AND_SAVED;
        int listSize = this.mFormWidgetList.size();
        boolean isInvalid = false;
        boolean isEmpty = false;

        for (FormWidget widget : mFormWidgetList) {
            if (listSize <= 0) {
                break;
            }
            EditText ed;
            switch (widget.getWidgetType()) {
                case "EditTextBox":
                    // An EditTextBox view is a wrapper whose inner EditText has id cet. Only
                    // mandatory, active widgets are read, so an optional one keeps whatever temp
                    // value it already had.
                    EditTextFieldView editTextField = (EditTextFieldView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    ed = (EditText) editTextField.findViewById(R.id.cet);
                    if (widget.isMandatory() && widget.isActive()) {
                        if (ed.getText().toString().trim().length() == 0) {
                            if (isSubmitClick) {
                                ed.setFocusable(true);
                                CustomToast.showToast(getApplicationContext(), widget.getFieldDisplayName() + " "
                                        + getString(R.string.cannot_be_empty));
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " "
                                        + getString(R.string.cannot_be_empty), false, isSaveClick);
                            }
                            isEmpty = true;
                        } else if (widget.getValidationType().equals("phone")) {
                            // Phone values must be 10 to 20 characters after trimming. For
                            // example, 9 characters is invalid, 10 and 20 pass, and 21 fails.
                            int len = ed.getText().toString().trim().length();
                            if (len < 10 || len > 20) {
                                isInvalid = true;
                                if (isSubmitClick) {
                                    ed.setFocusable(true);
                                    CustomToast.showToast(getApplicationContext(), "Invalid " + widget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(), false, false);
                                }
                            } else {
                                widget.setTempValue(ed.getText().toString());
                            }
                        } else {
                            widget.setTempValue(ed.getText().toString());
                        }
                    }
                    break;

                case "Checkbox":
                    // Each option's CheckBox is tagged with the option text, "_" and the widget
                    // order; for example, option "Yes" of widget 7 is "Yes_7". Checked labels
                    // become the temp values. An unchecked mandatory, active group is an error
                    // only in submit mode, and it sets the invalid flag, not the empty one.
                    ArrayList<String> widgetOptions = widget.getWidgetValuesArray();

                    boolean isCheckBoxSelected = false;
                    checkValues = new ArrayList<>();
                    for (String value : widgetOptions) {
                        CheckBox cb = (CheckBox) containerLLView.findViewWithTag(value + "_" + widget.getWidgetOrder());
                        if (cb != null && cb.isChecked()) {
                            isCheckBoxSelected = true;
                            checkValues.add(cb.getText().toString());
                        }
                    }
                    if (isCheckBoxSelected) {
                        widget.setTempValues(checkValues);
                    } else if (isSubmitClick) {
                        if (widget.isMandatory() && widget.isActive()) {
                            CustomToast.showToast(this, getString(R.string.checkbox_error) + " : " + widget.getFieldDisplayName());
                            isInvalid = true;
                        }
                    }
                    break;

                case "Radio":
                    RadioGroup radioGrp = (RadioGroup) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    // With nothing checked, getCheckedRadioButtonId gives -1, no view matches, and
                    // the value stays null. The mandatory check treats that null as empty, and an
                    // optional group stores null as its temp value.
                    RadioButton checkedRadioButton = (RadioButton) radioGrp.findViewById(radioGrp.getCheckedRadioButtonId());
                    String radioGrpValue = null;
                    if (checkedRadioButton != null) {
                        radioGrpValue = checkedRadioButton.getText().toString();
                    }

                    if (widget.isMandatory() && (TextUtils.isEmpty(radioGrpValue)) && widget.isActive()) {
                        if (isSubmitClick) {
                            RadioButton rb = (RadioButton) radioGrp.findViewById(101);
                            CustomToast.showToast(getApplicationContext(), "Kindly select " + widget.getFieldDisplayName());
                        }
                        isEmpty = true;
                    } else {
                        widget.setTempValue(radioGrpValue);
                    }
                    break;

                case "Date":
                    Log.d("checkOutComments_JHD", "enter " + 0);
                    // Validating a Date widget also hides its time view. The mandatory check here
                    // ignores isActive and shows its toast in every mode. Its break leaves only
                    // the switch, so the status checks after the switch still run for this widget.
                    DateTimeItemView item = (DateTimeItemView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    TextView text = (TextView) item.findViewById(R.id.datetv);
                    TextView timetv = (TextView) item.findViewById(R.id.timetv);

                    String dateOnly = null;
                    if (text != null) {
                        dateOnly = text.getText().toString();
                    }
                    timetv.setVisibility(View.GONE);
                    if (widget.isMandatory() && dateOnly.equals("")) {
                        CustomToast.showToast(getApplicationContext(), "Kindly select " + widget.getFieldDisplayName());
                        isEmpty = true;
                        break;
                    }
                    Log.d("checkOutComments_JHD", dateOnly);

                    widget.setTempValue(dateOnly);
                    break;

                case "DropDown":
                    Spinner sp = (Spinner) containerLLView.findViewWithTag(widget.getWidgetOrder());

                    // A mandatory, active dropdown whose selected item text is empty counts as
                    // empty. A value is stored only while the spinner is visible, so the hidden
                    // current-COCP spinner keeps the empty temp value set by the listener in
                    // showForm.
                    if (widget.isMandatory() && sp.getSelectedItem().toString().length() == 0 && widget.isActive()) {
                        if (sp.getSelectedView() != null) {
                            CustomToast.showToast(getApplicationContext(), "Kindly select " + widget.getFieldDisplayName());
                        } else {
                            formUtil.showToastMessage("Kindly select " + widget.getFieldDisplayName(), false, isSaveClick);
                        }
                        isEmpty = true;
                        break;
                    } else if (sp.getVisibility() == View.VISIBLE) {
                        widget.setTempValue(sp.getSelectedItem().toString());
                    }
                    break;

                case "TextAreaBig":
                    // A TextAreaBig tag points at the EditText itself. Like EditTextBox, it is
                    // read only when mandatory and active, and a blank entry also resets its temp
                    // value to an empty string.
                    ed = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    if (widget.isMandatory() && widget.isActive()) {
                        if (ed.getText().toString().trim().length() == 0) {
                            widget.setTempValue("");
                            if (isSubmitClick) {
                                ed.setFocusable(true);
                                CustomToast.showToast(getApplicationContext(), "Kindly enter " + widget.getFieldDisplayName());
                                isEmpty = true;
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " "
                                        + getString(R.string.cannot_be_empty), false, isSaveClick);
                                isEmpty = true;
                            }
                        } else {
                            if (widget.getValidationType().equals("phone")) {
                                int len = ed.getText().toString().trim().length();
                                if (len >= 10 && len <= 20) {
                                    widget.setTempValue(ed.getText().toString());
                                } else {
                                    if (isSubmitClick) {
                                        ed.setFocusable(true);
                                        CustomToast.showToast(getApplicationContext(), "Invalid " + widget.getFieldDisplayName());
                                    } else {
                                        formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(), false, false);
                                    }
                                    isInvalid = true;
                                }
                            } else {
                                widget.setTempValue(ed.getText().toString());
                            }
                        }
                    }
                    break;

                case "TextBox":
                    try {
                        // The mandatory test here uses the untrimmed length, so a value of only
                        // spaces passes it. An empty mandatory TextBox stops this widget with the
                        // empty flag set in both modes.
                        ed = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());

                        if (widget.isMandatory() && ed.getText().toString().length() == 0 && widget.isActive()) {
                            widget.setTempValue("");
                            if (isSubmitClick) {
                                ed.setFocusable(true);
                                CustomToast.showToast(getApplicationContext(), "Kindly enter " + widget.getFieldDisplayName());
                                isEmpty = true;
                                break;
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " "
                                        + getString(R.string.cannot_be_empty), false, isSaveClick);
                                isEmpty = true;
                                break;
                            }
                        }

                        // Email widgets must pass AppUtil.isValidMail. The one exception is a
                        // blank optional field, which is accepted and stored as it is.
                        if (widget.getValidationType().equals("email")) {

                            if (!AppUtil.isValidMail(ed.getText().toString())) {
                                if (ed.getText().toString().trim().equals("") && !widget.isMandatory()) {
                                    widget.setTempValue(ed.getText().toString());
                                    break;
                                }
                                if (isSubmitClick) {
                                    ed.setFocusable(true);
                                    CustomToast.showToast(getApplicationContext(), getString(R.string.invalid_email));
                                } else {
                                    formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                }
                                isInvalid = true;
                            } else {
                                widget.setTempValue(ed.getText().toString());
                            }
                        } else {
                            // For phone TextBoxes, the 10-to-20 length rule applies only when the
                            // widget is mandatory. Optional ones are stored whatever their length.
                            if (widget.getValidationType().equals("phone")) {
                                int len = ed.getText().toString().trim().length();
                                if (widget.isMandatory() && (len > 20 || len < 10)) {
                                    if (isSubmitClick) {
                                        ed.setFocusable(true);
                                        CustomToast.showToast(getApplicationContext(), "Invalid " + widget.getFieldDisplayName());
                                    } else {
                                        formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(), false, false);
                                    }
                                    isInvalid = true;
                                } else {
                                    widget.setTempValue(ed.getText().toString());
                                }
                            } else {
                                widget.setTempValue(ed.getText().toString());
                            }
                        }
                    } catch (Exception e) {
                        // A failure while reading this widget, such as a missing view, is logged,
                        // and the flags stay as they were when it occurred.
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;

                default:
                    break;
            }

            // Status rules applied after each widget. For example, in save mode with field 1 empty
            // and field 2 invalid, the result becomes INCOMPLETE_AND_SAVED after field 1 and
            // INVALID is returned after field 2.
            if(isSaveClick && isInvalid) {
                formStatus = FormStatus.INVALID;
                return formStatus;
            }
            if(!isSaveClick && (isInvalid || isEmpty)) {
                formStatus = FormStatus.INVALID;
                return formStatus;
            }
            if (isSaveClick && !isInvalid && isEmpty) {
                formStatus = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        return formStatus;
    }

    /**
     * Validates in save mode and saves only a fully valid form. INCOMPLETE_AND_SAVED and INVALID
     * both show the incomplete message, and nothing is saved. After a save the button is disabled,
     * so it cannot save again during the one-second wait before the activity finishes.
     */
    private void handleSaveButtonClick(){
        FormStatus formStatus = handleFormValidation(true, false);
        if(formStatus == FormStatus.VALID_AND_SAVED) {
            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            saveButton.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JHDLeadFormActivity.this.finish();
                }
            }, 1000);
        }
        else {
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Turns the validated widgets into one comment string and, after the user confirms, starts the
     * check-out. An invalid form has already shown its message during validation, so this returns
     * without doing anything more.
     */
    private void handleSubmitButtonClick(boolean isValid){
        if(!isValid) {
            return;
        }
        //prepare form results
        LinkedHashMap<String, String> formData = new LinkedHashMap<>();
        formData.put(getString(R.string.key_business_type), formObj.getDisplayName());
        // Positions 0 to 11 are read as fixed answers, so the sorted template must keep these
        // widgets in this order. Index 9, the remarks widget, is skipped here because remarks is
        // read from its view.
        this.organizationName = mFormWidgetList.get(0).getTempValue();
        this.pocName = mFormWidgetList.get(1).getTempValue();
        this.pocDesignation = mFormWidgetList.get(2).getTempValue();
        this.pocContact = mFormWidgetList.get(3).getTempValue();
        this.sourceOfLead = mFormWidgetList.get(4).getTempValue();
        this.customerFeedback = mFormWidgetList.get(5).getTempValue();
        this.isCustomeronCocp = mFormWidgetList.get(6).getTempValue();
        this.currentCocp = mFormWidgetList.get(7).getTempValue();
        this.noOfEmployee = mFormWidgetList.get(8).getTempValue();
        // Remarks are read straight from the view tagged 10 rather than from a temp value, so the
        // text on screen is sent whatever validation stored.
        EditText remarks_et = (EditText) containerLLView.findViewWithTag(10);
        remarks = remarks_et.getText().toString();
        this.visitDate = mFormWidgetList.get(10).getTempValue();
        this.followUpDate = mFormWidgetList.get(11).getTempValue();
        // The map starts with the business type, then adds each widget's display name and temp
        // value in list order, using the key "Remarks" for widget order 10. Because it is a
        // LinkedHashMap, a repeated display name replaces the earlier value but keeps the first
        // position.
        for (int i = 1; i <= mFormWidgetList.size(); i++) {
            if(mFormWidgetList.get(i-1).getWidgetOrder() == 10){
                formData.put("Remarks",  remarks);
            }else{
                formData.put(mFormWidgetList.get(i-1).getFieldDisplayName(), mFormWidgetList.get(i-1).getTempValue());
            }


        }
        // The last stored coordinates are captured here and used inside the confirm callback. If
        // AppUtil rejects the last location, the submit stops before any dialog opens.
        final double lat = SPref.getLastLatitude();
        final double lng = SPref.getLastLongitude();
        if (!AppUtil.checkLastLocationValidity()) {
            showLastLocationInvalidMessageToast(this, true);
            return;
        }
        final String outString = AppUtil.convertFormDataInKeyValuePair(formData);
        Log.d("checkOutComments_JHD",""+ outString);

        // The joined text is compared with the KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE preference. For
        // example, with a limit of 500, a 501-character string is refused with a toast.
        if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
            CustomToast.showToast(this, getString(R.string.comment_size_exceed));
            return;
        }
        AppUtil.showNoMoreFormSubmitConfirmAlert(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Planned visits go to the controller together with storeInfo. Every other type
                // builds its own record in checkOutSelfBeat.
                if (feedbackFormType == "PLANNED_DETAILS") {
                    formUtil.checkOutPlannedBeat(storeInfo, outString, lat, lng);
                } else {
                    BaseBean b = null;
                    if (poB != null) {
                        // poB is passed on only when its type is in this list; a poB of any other
                        // type leaves b null. placeX, locationX and storeInfo are considered only
                        // when poB itself is null.
                        if      (
                                (   poB.getType() == 1  ) ||
                                        (   poB.getType() == 3  ) ||
                                        (   poB.getType() == 4  ) ||
                                        (   poB.getType() == 8  ) ||
                                        (   poB.getType() == 10 ) ||
                                        (   poB.getType() == 11 ) ||
                                        (   poB.getType() == 16 ) ||
                                        (   poB.getType() == 12 ) ||
                                        (   poB.getType() == 17 ) ||
                                        (   poB.getType() == 13 )){
                            b = poB; //Actual POB class
                        }

                    } else if (placeX != null) {
                        b = placeX; //Place Result class
                    } else if (locationX != null) {
                        b = locationX; //custom location class
                    } else if (storeInfo != null) {
                        b = storeInfo; //store info class
                    }
                    checkOutSelfBeat(outString, lat, lng, b);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the confirm dialog, which is found as the clicked view's tag.
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    Dialog dialogM = (Dialog) v.getTag();
                    dialogM.dismiss();
                }
            }
        });
    }


    /**
     * Setup runs in a fixed order. The UI factory must initialise first, then the form type and
     * visit object are taken from the extras, and only then is the controller built, because it
     * needs that type and the form object.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);

        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        // If the UI factory cannot start, the activity is closed before any form is built.
        if( !mGenerateDynUIObj.init(this) ) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            finish();
            return;
        }

        // Extras are tried in this fixed order, and the first non-null one sets feedbackFormType
        // to the same key string. If none match, the type stays null and all four visit objects
        // stay null.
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
        } else if (getIntent().getSerializableExtra("AJIO_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("AJIO_DETAILS");
            feedbackFormType = "AJIO_DETAILS";
        }else if (getIntent().getSerializableExtra("TRENDS_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("TRENDS_DETAILS");
            feedbackFormType = "TRENDS_DETAILS";
        }

        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        // The form index is always 1 on start, which turns on the lead-form adjustments in
        // showForm.
        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);

        try {
            // If the controller cannot be built, a forms error toast is shown and the activity
            // ends before any view is created.
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
        }catch (Exception e){
            CustomToast.showToast(this, getString(R.string.forms_error));
            finish();
            return;
        }
        initCreate();
    }

    /**
     * Creates the full-size widget container and the header icons, then calls showForm, which sets
     * the submit button's visibility, before the listeners are attached. Save, previous and next
     * are hidden. Submit runs checkValidation and then passes its result to
     * handleSubmitButtonClick.
     */
    private void initCreate() {
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(layParams);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources()
                .getColor(R.color.alert_white_bg));
        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);

        info = (TextView) findViewById(R.id.info);
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);

        close = (TextView) findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        showForm();

        saveButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValid = checkValidation();
                handleSubmitButtonClick(isValid);
            }
        });



        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(formUtil.isCurrentPageSaved()) {
                    formUtil.backButtonClick();
                }
                else {
                    formUtil.showExitWarning();
                }
            }
        });

    }

    /**
     * Rebuilds the form from scratch. The container is emptied and scrolled to the top, and the
     * template is fetched for the current form type. Its widgets get their option lists, are
     * sorted, are turned into views, and the container is placed in the scroll view. Without a
     * template only a toast is shown and nothing is added.
     */
    private void showForm() {

        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(ScrollView.FOCUS_UP);

        if(!isFormsOnly)
            submitButton.setVisibility(View.VISIBLE);
        else
            submitButton.setVisibility(View.GONE);

        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(JHDLeadFormActivity.this, mTemplateBean.getFormInfo());
                }
            });
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView formNameTV = (TextView) findViewById(R.id.form_template_name_tv);

            formNameTV.setText(mTemplateBean.getTemplateName());
            // sort the form widgets
            Collections.sort(mFormWidgetList);

            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);

            // The tag lookups below expect orders 1 to 12: text views for 1 to 4 and 9, dropdowns
            // for 5 to 8, remarks at 10, the visit date at 11 and a date-time view at 12.
            if(formIndex == 1){
                // mark mandatory fields with an asterisk
                for (int i = 0; i < mFormWidgetList.size(); i++){
                    // Labels are found by "tv_" plus list position + 1; for example, the third
                    // widget's label is "tv_3". This expects the sorted widget orders to run 1, 2,
                    // 3 and onward.
                    if(mFormWidgetList.get(i).isMandatory()){
                        TextView tvName = (TextView) containerLLView.findViewWithTag("tv_" + (i+1));
                        String currentHeading = tvName.getText().toString() + " *";
                        tvName.setText(currentHeading);
                    }

                }

                TextView organizationName_tv = ((TextView)containerLLView.findViewWithTag(1));
                TextView pocName_tv = ((TextView)containerLLView.findViewWithTag(2));
                TextView pocDesignation_tv = ((TextView)containerLLView.findViewWithTag(3));
                TextView pocContactNo_tv = ((TextView)containerLLView.findViewWithTag(4));
                Spinner sourceOfLead_sp = ((Spinner)containerLLView.findViewWithTag(5));
                Spinner customerFeedback_sp = ((Spinner)containerLLView.findViewWithTag(6));
                Spinner isCustomerOnCocp_sp = ((Spinner)containerLLView.findViewWithTag(7));
                currentCocpProvider_sp = ((Spinner)containerLLView.findViewWithTag(8));
                TextView noOfEmployees_tv = ((TextView)containerLLView.findViewWithTag(9));
                TextView remarks_tv = ((TextView)containerLLView.findViewWithTag(10));
                TextView visitDate_tv = ((TextView)containerLLView.findViewWithTag(11));
                DateTimeItemView dateTimeItemView = ((DateTimeItemView)containerLLView.findViewWithTag(12));


                // The visit date is set to today's date from setVisitDate and cannot be edited.
                // The follow-up date view shows only its date part and starts blank.
                visitDate_tv.setText(setVisitDate());

                visitDate_tv.setEnabled(false);
                TextView text = (TextView) dateTimeItemView.findViewById(R.id.datetv);
                TextView dateedit = (TextView) dateTimeItemView.findViewById(R.id.dateedit);
                TextView timetv = (TextView) dateTimeItemView.findViewById(R.id.timetv);
                TextView timeedit= (TextView) dateTimeItemView.findViewById(R.id.timeedit);
                timetv.setVisibility(View.GONE);
                timeedit.setVisibility(View.GONE);
                text.setText("");

                // The current-COCP spinner and its label start hidden. The label text is saved
                // first so the listener can restore it with or without the asterisk.
                currentCocpProvider_sp.setVisibility(View.GONE);
                String currentCocpHeading = ((TextView)containerLLView.findViewWithTag("tv_"+8)).getText().toString();
                ((TextView)containerLLView.findViewWithTag("tv_"+8)).setVisibility(View.GONE);

                // the current COCP provider is shown and required only when the customer is on COCP
                isCustomerOnCocp_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {

                        if(parent.getItemAtPosition(position).toString()!=null &&
                                !parent.getItemAtPosition(position).toString().equals("")) {
                            if (parent.getItemAtPosition(position).toString().equals("Yes")) {
                                currentCocpProvider_sp.setVisibility(View.VISIBLE);
                                ((TextView) containerLLView.findViewWithTag("tv_" + 8))
                                        .setText(currentCocpHeading + " *");
                                ((TextView) containerLLView.findViewWithTag("tv_" + 8))
                                        .setVisibility(View.VISIBLE);
                                // Index 7 is the widget behind tag 8, so marking it mandatory
                                // makes validation require a provider.
                                mFormWidgetList.get(7).setMandatory(true);

                            } else if (parent.getItemAtPosition(position).toString().equals("No")) {
                                currentCocpProvider_sp.setVisibility(View.GONE);
                                ( (TextView) containerLLView.findViewWithTag("tv_" + 8))
                                        .setVisibility(View.GONE);
                                ((TextView) containerLLView.findViewWithTag("tv_" + 8))
                                        .setText(currentCocpHeading);
                                // Choosing "No" also clears the temp value. Validation's
                                // visibility check then skips the hidden spinner, so no earlier
                                // provider is submitted. A selection other than "Yes" or "No"
                                // changes nothing.
                                mFormWidgetList.get(7).setTempValue("");
                                mFormWidgetList.get(7).setMandatory(false);

                            }
                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


            }

            // A ScrollView holds a single child, so it is emptied before the rebuilt container is
            // added.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);

        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Clearing the widget list also empties the template's list, because both refer to the same
     * object.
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
     * Registers this activity with the UI state machine only when the inherited reference is still
     * null. It then keeps the soft keyboard hidden each time the screen returns.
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


    /**
     * Shows an alert. When its button is tapped, the dialog closes, the controller moves to the
     * given form index and the form is rebuilt. The lead-form adjustments in showForm apply only
     * if that index is 1.
     */
    private void showIncompleteFormErrorMessage(String message, final int incompleteFormNumber) {

        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    Dialog dialogM = (Dialog) v.getTag();
                    dialogM.dismiss();

                    formIndex = incompleteFormNumber;
                    formUtil.changeFormData(formIndex);

                    showForm();
                }
            }
        }, null, true);
    }

    /**
     * Formats the current moment as a two-digit day, a two-digit month and a four-digit year
     * joined by hyphens, in the device's default time zone.
     */
    private String setVisitDate(){
        Date currentDate = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(currentDate);
        return formattedDate;
    }

}
