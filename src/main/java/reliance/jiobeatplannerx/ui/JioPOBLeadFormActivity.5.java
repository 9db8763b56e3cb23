package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import java.util.ArrayList;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.views.CustomToast;

public class JioPOBLeadFormActivity extends BaseActivity {
    PlaceResult placeX;
    String feedbackFormType;
    FormList.FormData2 formObj;
    int formIndex;
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    private ArrayList<FormWidget> mFormWidgetList = null;
    FeedbackFormController formUtil;
    PlannerStore poB;

    @Override
    public void handleEvent(int i, Object obj) {
        super.handleEvent(i, obj);
        try {
            // A null event carries no packet, so stop here before any of the ApiPacket casts below
            // run.
            if (obj == null) {
                dismissProgressDialogue();
                CustomToast.showToast(JioPOBLeadFormActivity.this, getString(R.string.no_data_found));
                return;
            }
            // These two checks run for every non-null event, whatever the request id, before the
            // switch below.
            showNetworkSlowMessage(((ApiPacket) obj).requestTime);
            checkAppUpdatedVersion(this, (ApiPacket) obj);
            // The case values are the request ids the packets were sent with; any other id only
            // dismisses the progress dialog.
            switch (i) {
                case 143: // report image upload
                    dismissProgressDialogue();
                    ApiPacket pkt = (ApiPacket) obj;
                    // Only respcode 100 is acted on; any other code ends silently, as the progress
                    // dialog is already dismissed.
                    if (pkt.respcode == 100) {
                        ApiResponse resp = (StringResultResponse) pkt.respBean;
                        if (resp.getStatus() == 5001) {
                            // The report id comes from the request bean that was sent, not from
                            // the response.
                            ImageUploadRequest imageRequestTemp = (ImageUploadRequest) ((ApiPacket) obj).reqBean;
                            int reportId = imageRequestTemp.getReportId();
                            // The local image record for this report is deleted only after the
                            // server confirms status 5001.
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent intent = new Intent();
                            // The result must be set before backButtonClick so the caller sees it
                            // and refreshes its list.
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
                                            // Logout and dismiss happen only when the button's tag
                                            // holds the Dialog; with any other tag the click does
                                            // nothing.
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
                case 9: // planned beat check-out
                    dismissProgressDialogue();
                    ApiPacket validityPkt = (ApiPacket) obj;
                    // Unlike cases 22, 142 and 143, this case reads the bean without checking
                    // respcode first.
                    ReminderValidityResponse validityResp = (ReminderValidityResponse) validityPkt.respBean;
                    // Status 5050 asks the user to confirm a check-out made outside the boundary;
                    // every other status is treated as a completed check-out.
                    if (validityResp.getStatus() == 5050) {
                        Dialog dialogView = new Dialog(this);
                        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogView.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialogView.getWindow().setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                        dialogView.setContentView(R.layout.dialog_sndchck);
                        // Touching outside cannot dismiss the dialog, but the back key can, which
                        // has the same effect as No.
                        dialogView.setCanceledOnTouchOutside(false);
                        dialogView.setCancelable(true);
                        // The message is built when it is shown, from the last stored coordinates
                        // and the stored employee id.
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
                                // Yes repeats the planned beat check-out using the previously
                                // entered data.
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        });
                        dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // No only closes the dialog, and the activity stays on the form.
                                dialogView.dismiss();
                            }
                        });

                    } else {

                        // The saved form data is cleared before returning, so reopening this form
                        // type starts empty.
                        AppUtil.clearFormData(feedbackFormType);
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle data = new Bundle();
                        ApiPacket apiPacket = (ApiPacket) obj;
                        ReminderValidityResponse validityResponse = (ReminderValidityResponse) apiPacket.respBean;
                        // The reminder visit count goes up only when the result is present and its
                        // flag is exactly 1.
                        if (validityResponse != null && validityResponse.getResult() != null && validityResponse.getResult().getIsValidForReminder() == 1) {
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                        }
                        // The whole packet is passed back to the caller; putSerializable requires
                        // ApiPacket to be Serializable.
                        data.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", apiPacket);
                        intent.putExtras(data);
                        setResult(Activity.RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                    break;
                case 22: // unified location lookup
                    dismissProgressDialogue();
                    ApiPacket packet = (ApiPacket) obj;
                    if (packet.respcode == 100) {
                        LocationStatusResponse resp = (LocationStatusResponse) packet.respBean;
                        if (resp != null && resp.getResult() != null && resp.getResult().getLocation() != null) {
                            GeoLocation geoLocation = resp.getResult().getLocation();
                            double lat = geoLocation.getLat();
                            double lng = geoLocation.getLng();
                            // Only the exact pair (0.0, 0.0) counts as not found; any other
                            // coordinate counts as found.
                            if (lat == 0.0 && lng == 0.0) {
                                CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                            } else {
                                CustomToast.showToast(this, getString(R.string.unified_loc_found));
                            }
                        } else {
                            CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                        }
                    } else {
                        // Codes other than 100 are handed to the shared response check.
                        checkResponse(packet.respcode, "", false);
                    }
                    break;
                case 142: // self report check-out
                    // This case does not dismiss the progress dialog up front; each outcome below
                    // dismisses it itself, and a queued image upload keeps it showing.
                    ApiPacket inPacket = (ApiPacket) obj;
                    // Before the response is looked at, the widget list is restored from a saved
                    // temporary template. The key is form name + index + a suffix for the type,
                    // e.g. form "Visit", index 2, LEAD_DETAILS gives
                    // "Visit2_TEMPLATE_TEMP_LEAD_DATA". If no type matches, the list is left as it
                    // is.
                    if (feedbackFormType == "JIOPRIME_DETAILS") {
                        FormTemplateResponse.FormTemplate mTemplateBeanTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                        // The list is cleared and refilled in place, so every holder of this same
                        // list object sees the restored widgets.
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
                    // mTemplateBean must be non-null here; it is given the same list instance, not
                    // a copy.
                    mTemplateBean.setWidgets(mFormWidgetList);
                    if (inPacket.respcode == 100) {
                        ReminderResponse resp = (ReminderResponse) inPacket.respBean;
                        if (resp.getStatus() == 5001) {
                            // The self counter for this form type is updated on success, before
                            // any image work.
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int reportId = resp.getResult().getReportId();
                            if (resp.getResult().getIsValidForReminder() == 1) {
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            }
                            // imagePath stays null unless the matching branch finds a stored image
                            // with a path, and that choice decides between uploading and returning
                            // at once.
                            String imagePath = null;
                            ImageUploadRequest imageRequest = new ImageUploadRequest();
                            imageRequest.setReportId(reportId);
                            // Each form type uses its own numeric image type, and the same number
                            // must be passed to both the flag update and the image lookup. The
                            // place form keys by placeX's place id, the location form by an empty
                            // id, and all other types by poB's partner id.
                            if (feedbackFormType == "JIOPOI_DETAILS") {
                                // Rows are flagged as completed before the image is read back for
                                // the same report and id.
                                formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                                // The stored details for this type are reset to an empty string
                                // once check-out succeeds.
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                BeatImage selfReportInImageBean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);
                                if (selfReportInImageBean != null && selfReportInImageBean.getImagePath() != null) {
                                    imagePath = selfReportInImageBean.getImagePath();
                                    imageRequest.setImageNote(selfReportInImageBean.getNote());
                                    imageRequest.setLocalImagePath(selfReportInImageBean.getImagePath());
                                    imageRequest.setImageType(selfReportInImageBean.getImageType());
                                    // The whole image file is read into a Base64 string in memory
                                    // and sent in the upload request.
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
                            // TextUtils.isEmpty treats both null and "" as no image.
                            if (!TextUtils.isEmpty(imagePath)) {
                                //upload image and move to prev activity
                                int resp1 = baseEngObj.addEngineRequest(143, imageRequest);
                                // Any return value other than 101 dismisses the progress dialog
                                // here; with 101 it stays up until case 143 handles the reply.
                                if (resp1 != 101) {
                                    dismissProgressDialogue();
                                }
                                // The success toast and form clearing happen as soon as the upload
                                // is queued, not after it completes.
                                CustomToast.showToast(JioPOBLeadFormActivity.this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);
                            } else {
                                //move to prev activity
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);
                                // With no image to send, the refresh result is set and the form
                                // closes right away.
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(Activity.RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }
                        } else if (resp.getStatus() == 5050) {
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
                            dismissProgressDialogue();
                            CustomToast.showToast(JioPOBLeadFormActivity.this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(JioPOBLeadFormActivity.this, resp.getMessage());
                        }
                    } else {
                        // A respcode other than 100 only dismisses the progress dialog and shows
                        // no message.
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
}
