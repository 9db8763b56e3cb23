package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Form screen for submitting feedback. handleEvent receives every network response for this screen
 * and branches on the request id.
 */
public class EnterpriseFeedbackFormActivity extends BaseActivity implements DynamicUiFactory.QrTagCallback {

    PlaceResult placeX;
    PlannerStore poB;

    FormList.FormData2 formObj;
    int currentForm;
    private FormTemplateResponse.FormTemplate mTemplateBean;
    private ArrayList<FormWidget> mFormWidgetList;
    FeedbackFormController formUtil;

    String feedbackFormType;

    /**
     * obj is expected to be an ApiPacket. Any exception thrown while handling it is caught at the
     * end: the progress dialog is dismissed, the stack trace is printed, and no result is set for
     * the caller.
     */
    @Override
    public void handleEvent(int requestId, Object obj) {
        super.handleEvent(requestId, obj);
        try {
            // Dismissed before anything else, so the early null return and unknown request ids
            // also clear the progress dialog.
            dismissProgressDialogue();
            ApiPacket cpkt;
            if (obj == null) {
                dismissProgressDialogue();
                CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.no_data_found));
                return;
            }

            // A non-ApiPacket obj fails at this cast and ends in the outer catch.
            showNetworkSlowMessage((cpkt = (ApiPacket) obj).requestTime);
            checkAppUpdatedVersion(EnterpriseFeedbackFormActivity.this, cpkt);
            switch (requestId) {
                case 9:
                    dismissProgressDialogue();
                    ReminderValidityResponse respBean = (ReminderValidityResponse) cpkt.respBean;
                    // Status 5050 asks the user to confirm before retrying the check-out with the
                    // previous data. Every other status is treated as a completed check-out.
                    if (respBean.getStatus() == 5050) {
                        final Dialog dialogView = new Dialog(EnterpriseFeedbackFormActivity.this);
                        // 1 is Window.FEATURE_NO_TITLE. It has to be requested before
                        // setContentView, or the platform throws.
                        dialogView.requestWindowFeature(1);
                        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the dialog resizes when the keyboard
                        // opens.
                        dialogView.getWindow().setSoftInputMode(16);
                        // A transparent window background lets the layout's own background and
                        // shape show.
                        dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialogView.setContentView(R.layout.dialog_sndchck);
                        // Back can dismiss the dialog, but a touch outside it cannot.
                        dialogView.setCanceledOnTouchOutside(false);
                        dialogView.setCancelable(true);

                        String latitude = SPref.getLastLatitude();
                        String longitude = SPref.getLastLongitude();
                        // The coordinates come from the last stored location, not from this
                        // response.
                        String msg = "Check in/out from \"" + latitude + "," + longitude + "\" \nby " + SPref.getString("EMPLOYEE_ID")
                                + "  \nis from outside JC/JP boundary. \n\nFor this check in/out"
                                + "\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";

                        TextView txtv = (TextView) dialogView.findViewById(R.id.msg);
                        txtv.setText(msg);
                        dialogView.show();
                        // The listeners are attached after show(). findViewById already works here
                        // because the content view is set.
                        dialogView
                                .findViewById(R.id.yes_btn)
                                .setOnClickListener(
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialogView.dismiss();
                                                // Yes retries the planned-beat check-out. No only
                                                // closes the dialog.
                                                formUtil.checkOutPlannedBeatWithPreviousData();
                                            }
                                        });
                        dialogView.findViewById(R.id.no_btn).setOnClickListener(
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialogView.dismiss();
                                    }
                                });
                    } else {
                        // The cached form data is cleared before leaving, so reopening this form
                        // type starts empty.
                        AppUtil.clearFormData(feedbackFormType);
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();
                        ReminderValidityResponse res =
                                (ReminderValidityResponse) cpkt.respBean;
                        // The reminder visit count goes up only when the result is present and its
                        // flag equals 1.
                        if (null != res && res.getResult() != null) {
                            if (res.getResult().getIsValidForReminder() == 1) {
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            }
                        }
                        // The whole packet travels back to the caller inside the result bundle.
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", cpkt);
                        returnIntent.putExtras(bundle);
                        // -1 is RESULT_OK. It is set before backButtonClick so the result is
                        // already in place if that call closes the screen.
                        setResult(-1, returnIntent);
                        formUtil.backButtonClick();
                    }

                    break;

                case 22:
                    dismissProgressDialogue();
                    if (cpkt.respcode == 100) {
                        LocationStatusResponse placesResponse = (LocationStatusResponse) cpkt.respBean;
                        if (placesResponse != null &&
                                placesResponse.getResult() != null) {

                            if (null != placesResponse.getResult().getLocation()) {
                                GeoLocation loc = placesResponse.getResult().getLocation();
                                double lat = loc.getLat();
                                double lng = loc.getLng();
                                // A location of exactly 0,0 is reported as not found, the same as
                                // a missing location.
                                if ((lat == 0.0) && (lng == 0.0)) {
                                    CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.unified_loc_notfound));
                                } else {
                                    CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.unified_loc_found));
                                }
                            } else {
                                CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.unified_loc_notfound));
                            }
                        } else {
                            CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.unified_loc_notfound));
                        }
                    } else {
                        // Response codes other than 100 are handed to checkResponse with an empty
                        // message.
                        checkResponse(cpkt.respcode, "", false);
                    }
                    break;

                case 142:
                    cpkt = (ApiPacket) obj;

                    // restore the widgets saved for this form type before the request
                    if (feedbackFormType == "LEAD_DETAILS") {
                        // The key is form name, then form index, then a per-type suffix. For
                        // example, form "Survey" with currentForm 2 reads
                        // "Survey2_TEMPLATE_TEMP_LEAD_DATA". If nothing comes back for the key,
                        // getWidgets throws and the outer catch ends handling.
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    }

                    // This chain is separate from the one above. A form type that matches neither
                    // chain leaves mFormWidgetList as it was.
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() +
                                currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    }

                    // The template gets the restored widgets whatever the response code, so the
                    // form keeps its saved widgets even when the submit fails.
                    mTemplateBean.setWidgets(mFormWidgetList);

                    if (cpkt.respcode == 100) {
                        ReminderResponse remResp = (ReminderResponse) cpkt.respBean;
                        // On 5001 the self counter is updated for this form type before the image
                        // handling runs.
                        if (remResp.getStatus() == 5001) {
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int reportId = remResp.getResult().getReportId();
                            if (remResp.getResult().getIsValidForReminder() == 1) {

                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);


                            }
                            // Each form type below uses one fixed number for both the flag update
                            // and the image lookup. The two numbers must stay equal within a
                            // branch, or the image is looked up under a different type than the
                            // one flagged.
                            BeatImage bean = null;
                            ImageUploadRequest j9Bean = new ImageUploadRequest();
                            j9Bean.setReportId(reportId);
                            String imagePath = null;
                            // if an image was saved for this report, send it to the server
                            if (feedbackFormType == "PLACE_DETAILS") {

                                // PLACE_DETAILS keys the image by placeX's place id,
                                // LOCATION_DETAILS by an empty id, and all other types by poB's
                                // partner id. The matching object must be set for its form type,
                                // or this throws into the outer catch.
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                // Clears the stored object details for this form type once the
                                // report is accepted.
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    // The whole image file is read into memory as a base64 string
                                    // inside the request.
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {

                                formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, "", 8);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 13);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 16);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            }


                            // An upload request is sent only when an image path was found.
                            // Otherwise the screen returns straight away with a refresh result.
                            if (!TextUtils.isEmpty(imagePath)) {
                                // The response to request 143 is handled in the 143 case below.
                                // Only a return value of 101 keeps the progress dialog showing.
                                int ret = baseEngObj.addEngineRequest(143, j9Bean);
                                if (ret != 101) {
                                    dismissProgressDialogue();
                                }
                                // The success toast and the form clearing happen before the upload
                                // finishes. The screen itself closes only when the upload succeeds
                                // in the 143 case.
                                CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);
                            } else {
                                // Clear the progress dialog, since no further request follows on
                                // this path.
                                dismissProgressDialogue();
                                // $1.clear data by form type
                                AppUtil.clearFormData(feedbackFormType);
                                // $2.return intent to refresh data on beatLIst
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(-1, returnIntent);
                                formUtil.backButtonClick();
                            }

                        } else if (remResp.getStatus() == 5050) {
                            // Same confirmation as in case 9. Here Yes retries the self-beat
                            // check-out instead of the planned-beat one.
                            final Dialog dialogView = new Dialog(EnterpriseFeedbackFormActivity.this);
                            dialogView.requestWindowFeature(1);
                            dialogView.getWindow().setSoftInputMode(16);
                            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialogView.setContentView(R.layout.dialog_sndchck);
                            dialogView.setCanceledOnTouchOutside(false);
                            dialogView.setCancelable(true);

                            String latitude = SPref.getLastLatitude();
                            String longitude = SPref.getLastLongitude();
                            String msg = "Check in/out from \"" + latitude + "," + longitude + "\" \nby " + SPref.getString("EMPLOYEE_ID")
                                    + "  \nis from outside JC/JP boundary. \n\nFor this check in/out"
                                    + "\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";

                            TextView txtv = (TextView) dialogView.findViewById(R.id.msg);
                            txtv.setText(msg);
                            dialogView.show();
                            dialogView
                                    .findViewById(R.id.yes_btn)
                                    .setOnClickListener(
                                            new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    dialogView.dismiss();
                                                    formUtil.checkOutSelfBeatWithPreviousData();
                                                }
                                            });
                            dialogView.findViewById(R.id.no_btn).setOnClickListener(
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            dialogView.dismiss();
                                        }
                                    });
                        } else if (remResp.getStatus() == 5023 || remResp.getStatus() == 5022) {
                            dismissProgressDialogue();
                            AppUtil.errorDialog(EnterpriseFeedbackFormActivity.this,
                                    mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // The button's tag carries the dialog. Logout and
                                            // dismissal run only when that tag is a Dialog.
                                            if (v.getTag() != null
                                                    && (v.getTag() instanceof Dialog)) {
                                                Dialog mdialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(EnterpriseFeedbackFormActivity.this, false);
                                                mdialog.dismiss();
                                            }
                                        }
                                    }, null, true);

                        } else if (remResp.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(EnterpriseFeedbackFormActivity.this, remResp.getMessage());
                        }
                    } else {
                        // Response codes other than 100 end here with no message to the user.
                        dismissProgressDialogue();
                    }
                    break;

                case 143:

                    ApiPacket d = (ApiPacket) obj;
                    dismissProgressDialogue();
                    if (d.respcode == 100) {
                        // The response is held as ApiResponse because only its status and message
                        // are read.
                        ApiResponse rrr = (StringResultResponse) d.respBean;
                        if (rrr.getStatus() == 5001) {
                            // The report id is read from the original request, since the response
                            // carries no report id that is used here.
                            int reportId = ((ImageUploadRequest) d.reqBean).getReportId();
                            // The local image record is deleted only after a successful upload, so
                            // a failed upload keeps it for a later attempt.
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(-1, returnIntent);
                            formUtil.backButtonClick();
                        } else if (rrr.getStatus() == 5023 || rrr.getStatus() == 5022) {
                            AppUtil.errorDialog(EnterpriseFeedbackFormActivity.this,
                                    mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null
                                                    && (v.getTag() instanceof Dialog)) {
                                                Dialog mdialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(EnterpriseFeedbackFormActivity.this, false);
                                                mdialog.dismiss();
                                            }
                                        }
                                    }, null, true);

                        } else {
                            // Any other status shows the server's message and leaves the screen
                            // open.
                            CustomToast.showToast(EnterpriseFeedbackFormActivity.this, rrr.getMessage());
                        }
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

}
