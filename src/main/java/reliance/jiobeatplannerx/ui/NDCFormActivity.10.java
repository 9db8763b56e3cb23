package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.ApiResponse;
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
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * This screen handles network engine responses for the form's location lookup, check in/out
 * reminder, self beat check in/out and image upload steps.
 */
public class NDCFormActivity extends BaseActivity {

    final Activity activity = this;
    String feedbackFormType;
    /**
     * Read only when the form type is PLACE_DETAILS.
     */
    PlaceResult placeX;
    /**
     * Supplies the partner id for most self beat form types, and is passed through when the
     * boundary dialog resends a check in/out.
     */
    PlannerStore poB;
    /**
     * Used to leave the screen after a reminder check-out completes.
     */
    FeedbackFormController formUtil;

    /**
     * Every event value is expected to be an ApiPacket. Any exception thrown while handling it,
     * including a failed cast, ends in the catch below, which only closes the progress dialog.
     */
    @Override
    public void handleEvent(int eventId, Object eventValue) {
        super.handleEvent(eventId, eventValue);
        try {
            // A null value is treated as an empty response: the progress dialog closes and a no
            // data message is shown.
            if (eventValue == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
                return;
            }
            // The slow network and app version checks run for every event before it is dispatched
            // by id.
            showNetworkSlowMessage(((ApiPacket) eventValue).requestTime);
            checkAppUpdatedVersion(this, ((ApiPacket) eventValue));
            switch (eventId) {
                /*** Open location unified API */
                case 22:
                    dismissProgressDialogue();
                    ApiPacket packet9 = ((ApiPacket) eventValue);
                    int respcode = packet9.respcode;
                    // Only response code 100 is read as a location result. Other codes go to the
                    // shared checkResponse handling.
                    if (respcode == 100) {
                        LocationStatusResponse response = (LocationStatusResponse) (packet9.respBean);
                        if (response != null && response.getResult() != null) {
                            if (response.getResult().getLocation() != null) {
                                GeoLocation geoLocation = (response.getResult().getLocation());
                                double lat = geoLocation.getLat();
                                double longitude = geoLocation.getLng();
                                // A location of exactly 0,0 counts as not found, the same as a
                                // missing location or result.
                                if (lat == 0.0d && longitude == 0.0d) {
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
                        checkResponse(respcode, "", false);
                    }
                    break;
                /*** Check-in/out reminder response*/
                case 9:
                    dismissProgressDialogue();

                    packet9 = ((ApiPacket) eventValue);
                    ReminderValidityResponse responseReminder = (ReminderValidityResponse) (packet9.respBean);
                    // Status 5050 on a reminder response shows a confirmation dialog and does not
                    // finish the screen. Any other status is treated as completed.
                    if (responseReminder.getStatus() == 5050) {
                        Dialog dialogView = new Dialog(this);
                        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // The soft input mode is set before the content view so the dialog resizes
                        // when the keyboard opens.
                        dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        // A fully transparent window background (ARGB 0) lets the dialog layout
                        // draw its own background.
                        dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialogView.setContentView(R.layout.dialog_sndchck);
                        // Touches outside the dialog do not close it, but the back key still
                        // cancels it because the dialog stays cancelable.
                        dialogView.setCanceledOnTouchOutside(false);
                        dialogView.setCancelable(true);
                        // The message shows the last stored coordinates and employee id. These are
                        // the same values the Yes button resends.
                        String msgTV = "Check in/out from \"" + SPref.getLastLatitude()+ "," + SPref.getLastLongitude() + "\" \n" +
                                "by " + SPref.getString("EMPLOYEE_ID") + "  \n" +
                                "is from outside JC/JP boundary. \n\n" +
                                "For this check in/out\n" +
                                "1. Attendance will not be captured\n" +
                                "2. Claim will not be allowed for travel done\n\n" +
                                "Are you sure you want to continue  ?";
                        ((TextView) dialogView.findViewById(R.id.msg)).setText(msgTV);
                        dialogView.show();
                        dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is dismissed before resending, so a second tap cannot
                                // queue another request.
                                dialogView.dismiss();
                                // This resends the check in/out with the comments and last
                                // coordinates saved in SPref. The new response arrives back in
                                // this handler.
                                FormUtils.checkOutSelfBeatWithPreviousData1(NDCFormActivity.this, feedbackFormType, poB, baseEngObj, SPref.getString("checkOutComments_NDC"), SPref.getLastLatitude(), SPref.getLastLongitude());
                            }
                        });
                        dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogView.dismiss();
                            }
                        });
                    } else {
                        // Form data is cleared before the result is built, so returning to this
                        // form starts empty.
                        AppUtil.clearFormData(feedbackFormType);
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();
                        ReminderValidityResponse response9 = (ReminderValidityResponse) (packet9.respBean);
                        if (response9 != null && response9.getResult() != null) {
                            // The local reminder visit counter goes up by one only when the server
                            // flags the visit as valid for a reminder, for example 3 becomes 4.
                            if (response9.getResult().getIsValidForReminder() == 1) {
                                int remCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                remCount++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", remCount);
                            }
                        }
                        // The whole packet is passed back to the caller as a Serializable extra
                        // under the check-out key.
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet9);
                        intent.putExtras(bundle);
                        // The result must be set before backButtonClick so the caller receives it
                        // when this screen closes.
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                    break;
                /*** Self beats 'checkin/out'*/
                case 142:
                    /** Check in/ out of self beat*/
                    dismissProgressDialogue();
                    packet9 = ((ApiPacket) eventValue);
                    if (packet9.respcode == 100) {
                        ReminderResponse responseReminder1 = (ReminderResponse) (packet9.respBean);
                        if (responseReminder1.getStatus() == 5001) {
                            // The self counter is updated only for a 5001 status, before any image
                            // is sent.
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int reportId = responseReminder1.getResult().getReportId();
                            // Same counter rule as the reminder response: the count increases only
                            // when isValidForReminder is 1.
                            if (responseReminder1.getResult().getIsValidForReminder() == 1) {
                                int remCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                remCount++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", remCount);
                            }
                            ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
                            // The report id is carried on the upload request so the image upload
                            // response can read it back from the request bean.
                            imageUploadRequest.setReportId(reportId);
                            // This stays null unless one of the form type branches below finds an
                            // image bean with a path. That includes an unmatched form type, which
                            // goes straight to the finish path.
                            String imagePath = null;
                            if (feedbackFormType == "JIOPOI_DETAILS") {
                                // Each form type uses one numeric code, and the same code must be
                                // passed both here and to getSelfReportInImageBean. If they
                                // differ, the completed flag and the image lookup refer to
                                // different rows.
                                updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                                // Stored details for this form type are cleared once the check
                                // in/out succeeds.
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    // The file is read and encoded here, on the thread delivering
                                    // the event, before the upload request is queued.
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                // This form type keys on the place id from placeX instead of poB,
                                // so placeX must be set when the form type is PLACE_DETAILS.
                                updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                // This form type has no partner or place id, so an empty id is
                                // used for both the flag update and the image lookup.
                                updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, "", 8);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 13);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 16);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "AJIO_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(14, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("AJIO_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 14);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }else if (feedbackFormType == "RVF_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(17, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("RVF_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 17);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }
                            else if (feedbackFormType == "TRENDS_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(15, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("TRENDS_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 15);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }else if (feedbackFormType == "OFFICE_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }else if (feedbackFormType == "LEAD_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }  else if (feedbackFormType == "FUEL_ADF_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(19, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FUEL_ADF_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 19);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }else if (feedbackFormType == "RESQ_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(18, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("RESQ_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 18);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }
                            // The activity only finishes here when no image was found. With an
                            // image, it finishes only after the upload returns status 5001, so an
                            // upload failure keeps the user on this screen.
                            if (!TextUtils.isEmpty(imagePath)) {
                                // When the upload request is accepted (engine returns 101), the
                                // progress dialog is left up on purpose and closed by the image
                                // upload response below. Any other return closes it here. The
                                // toast and the form clearing run either way.
                                if (baseEngObj.addEngineRequest(143, imageUploadRequest) != 101)
                                    dismissProgressDialogue();
                                CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);
                            } else {
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                // The saved draft is cleared only on this successful path and on a
                                // successful upload.
                                SPref.setString("KEY_JSV_SAVE", "");
                                finish();
                            }
                        } else if (responseReminder1.getStatus() == 5050) {
                            Dialog dialogView = new Dialog(this);
                            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialogView.setContentView(R.layout.dialog_sndchck);
                            dialogView.setCanceledOnTouchOutside(false);
                            dialogView.setCancelable(true);
                            String msgTV = "Check in/out from \"" + SPref.getLastLatitude()+ "," + SPref.getLastLongitude() + "\" \n" +
                                    "by " + SPref.getString("EMPLOYEE_ID") + "  \n" +
                                    "is from outside JC/JP boundary. \n\n" +
                                    "For this check in/out\n" +
                                    "1. Attendance will not be captured\n" +
                                    "2. Claim will not be allowed for travel done\n\n" +
                                    "Are you sure you want to continue  ?";
                            ((TextView) dialogView.findViewById(R.id.msg)).setText(msgTV);
                            dialogView.show();
                            dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogView.dismiss();
                                    FormUtils.checkOutSelfBeatWithPreviousData1(NDCFormActivity.this, feedbackFormType, poB, baseEngObj, SPref.getString("checkOutComments_NDC"), SPref.getLastLatitude(), SPref.getLastLongitude());
                                }
                            });
                            dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogView.dismiss();
                                }
                            });
                        } else if (responseReminder1.getStatus() == 5023 || responseReminder1.getStatus() == 5022) {
                            dismissProgressDialogue();
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The dialog is passed to the listener through the view tag.
                                    // Without a Dialog tag, the click does nothing.
                                    if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) (view.getTag());
                                        // Logout runs before the dialog is dismissed.
                                        AppUtil.logoutActivity(NDCFormActivity.this, false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                        } else if (responseReminder1.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, responseReminder1.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                    break;

                /*** Image upload*/
                case 143:
                    // The progress dialog left open by the check in/out upload call is closed
                    // here, whatever the outcome.
                    dismissProgressDialogue();
                    packet9 = ((ApiPacket) eventValue);
                    if (packet9.respcode == 100) {
                        ApiResponse uploadResp = (StringResultResponse) (packet9.respBean);
                        // Only a 5001 upload status finishes the screen with a refresh result.
                        if (uploadResp.getStatus() == 5001) {
                            final ImageUploadRequest imageRequest = (ImageUploadRequest) packet9.reqBean;
                            int reportId1 = imageRequest.getReportId();
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            SPref.setString("KEY_JSV_SAVE", "");
                            finish();
                        } else if (uploadResp.getStatus() == 5023 || uploadResp.getStatus() == 5022) {
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) (view.getTag());
                                        AppUtil.logoutActivity(NDCFormActivity.this, false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(this, uploadResp.getMessage());
                        }
                    }
                    break;
                // Events with unknown ids only close the progress dialog.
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
