package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.google.android.gms.maps.model.LatLng;
import k4.e;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.network.AttendanceRequest;
import reliance.jiobeatplannerx.beans.network.BeatPlanRequest;
import reliance.jiobeatplannerx.beans.network.BeatPlanRequest2;
import reliance.jiobeatplannerx.beans.network.BeatPlanRequest3;
import reliance.jiobeatplannerx.beans.network.BeatStoreRequest;
import reliance.jiobeatplannerx.beans.network.VerifyCheckInRequest;
import reliance.jiobeatplannerx.beans.network.VisitActionRequest;
import reliance.jiobeatplannerx.beans.CheckInRule;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.interfaces.StatusListener;
import reliance.jiobeatplannerx.network.NetworkManager;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.CheckInOutType;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Screen listing the stores of a beat plan. It starts the check-in, checkout and image flows for
 * the store in currentStoreInfo.
 */
public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, e {

    public static CheckInRule checkInOutParamHolder;
    /**
     * Store that the check-in, checkout and image flows act on. checkIn and checkInVerify do
     * nothing while it is null.
     */
    private BeatStore currentStoreInfo;
    reliance.jiobeatplannerx.beans.network.CheckInRequest paramsCheckIn;
    VerifyCheckInRequest paramsVerifyCheckIn;

    /**
     * Queues an upload request built from a stored image record.
     */
    private void uploadStoreImage(BeatImage obj) {
        AttendanceRequest paramsAttendance = new AttendanceRequest();
        paramsAttendance.setVerificationId(obj.getVerificationId());
        paramsAttendance.setBeatId(obj.getBeatId());
        paramsAttendance.setPrmId(obj.getPrmId());
        paramsAttendance.setLocalImagePath(obj.getImagePath());
        // Image type comes from status and verification id: status 2 with id 0 gives 2, status 2
        // with any other id gives 1, and every other status gives 3.
        if (obj.getStatus() == 2) {
            if (obj.getVerificationId() == 0) paramsAttendance.setImageType(2);
            else paramsAttendance.setImageType(1);
        } else {
            paramsAttendance.setImageType(3);
        }
        paramsAttendance.setNote(obj.getNote());
        baseEngObj.addEngineRequest(19, paramsAttendance);
    }

    /**
     * Queues the request for the record count of a plan, separate from the paged fetch in
     * actualPlanRequest.
     */
    public void actualPlanCountRequest(int planId) {
        BeatPlanRequest paramsGetActualPlan = new BeatPlanRequest();
        paramsGetActualPlan.setBeatPlanId(planId);
        baseEngObj.addEngineRequest(44, paramsGetActualPlan);
    }

    /**
     * Paged fetch of a plan's records, starting at startIndex and returning at most recordCount
     * entries.
     */
    public void actualPlanRequest(int planId, int startIndex, int recordCount) {
        BeatPlanRequest2 paramsGetActualPlan = new BeatPlanRequest2();
        paramsGetActualPlan.setBeatPlanId(planId);
        paramsGetActualPlan.setStartIndex(startIndex);
        paramsGetActualPlan.setRecordCount(recordCount);
        baseEngObj.addEngineRequest(43, paramsGetActualPlan);
    }

    public void beatRejectRequest(View view, BeatStore beatInfo) {
        // A dialog carried as the view's tag is closed before the request is queued.
        if(view.getTag() != null && view.getTag() instanceof Dialog)
            ((Dialog)view.getTag()).dismiss();
        BeatStoreRequest params = new BeatStoreRequest();
        // Both ids are sent as strings, and the partner id goes in the store number field.
        params.setBeatplanid(String.valueOf(beatInfo.getBeatPlanId()));
        params.setDenailtype("store");
        params.setStorenumber(String.valueOf(beatInfo.getPartnerPrmId()));
        checkResponse(baseEngObj.addEngineRequest(286, params), getString(R.string.loading), false);
    }

    public void beatStoreListRequest(int beatplaneid) {
        BeatPlanRequest3 params = new BeatPlanRequest3();
        params.setBeatPlanId(beatplaneid);
        checkResponse(baseEngObj.addEngineRequest(2, params), getString(R.string.loading), false);
    }

    /**
     * Returns true when either the GPS or the network provider is enabled.
     */
    public boolean canGetLocation() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean result = false;
        boolean isGPSEnabled = false, isNetworkEnabled = false;
        try {
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // The network provider counts only while the device is online. Offline, GPS alone
            // decides.
            if (NetworkManager.getInstance().isDeviceOnline(this))
                isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        } catch (Exception ex) {
        }
        if (!isGPSEnabled && !isNetworkEnabled) {

        } else {
            result = true;
        }
        return result;
    }

    public void checkFRPreCheckIn(boolean isInsideRadius, int distance, LatLng latLng) {
        // Resets the last face-recognition call id and status first, because checkIn sends
        // whatever these keys hold. Without the reset, a value from an earlier visit would go out
        // with this check-in.
        SPref.setString("LAST_FR_XCALLID", "");
        SPref.setInt("LAST_FR_STATUS", -1);
        // Clears earlier QR scan data so that checkIn reads only values from this attempt.
        AppUtil.clearQRData();
        // Face recognition takes precedence over QR. Once it is enabled for check-in, the QR
        // scanner is never reached from this method, even when no reference is registered.
        if (AppUtil.isFREnabled() && (SPref.getInt("KEY_IS_FR_CHECKIN_ENABLED") == 1)) {
            Bundle queryData = new Bundle();
            queryData.putInt("type", CheckInOutType.CHECKIN);
            checkFRReg(this, queryData, 0, true, new StatusListener() {
                @Override
                public void onStatusReceived() {
                    if (AppUtil.isFRReferencePresent()) {
                        Intent intent = new Intent(StoresListNMapActivity.this, FRAuthenticationActivity.class);
                        intent.putExtra("type", CheckInOutType.CHECKIN);
                        intent.putExtra("isInsideRadius", isInsideRadius);
                        intent.putExtra("distance", distance);
                        intent.putExtra("lat", latLng.latitude);
                        intent.putExtra("lon", latLng.longitude);
                        intent.putExtra("obj", currentStoreInfo);
                        // Authentication results come back under request code 888 and registration
                        // results under 999. Both carry the same location extras.
                        startActivityForResult(intent, 888);
                    } else {
                        Intent intent = new Intent(StoresListNMapActivity.this, FRRegistrationActivity.class);
                        intent.putExtra("type", CheckInOutType.CHECKIN);
                        intent.putExtra("isInsideRadius", isInsideRadius);
                        intent.putExtra("distance", distance);
                        intent.putExtra("lat", latLng.latitude);
                        intent.putExtra("lon", latLng.longitude);
                        intent.putExtra("obj", currentStoreInfo);
                        startActivityForResult(intent, 999);
                    }
                }
            });
        } else if (currentStoreInfo.getBeatStoreType() == 1 && AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
            // The static holder keeps only the most recent QR request's parameters. Each QR flow
            // replaces it, so a scan is tied to the last check-in, checkout or image request
            // started.
            checkInOutParamHolder = new CheckInRule();
            checkInOutParamHolder.setType(CheckInOutType.CHECKIN);
            checkInOutParamHolder.setDistance(distance);
            checkInOutParamHolder.setCheckInType(currentStoreInfo.getBeatStoreType());
            checkInOutParamHolder.setInsideRadius(isInsideRadius);
            checkInOutParamHolder.setLat(latLng.latitude);
            checkInOutParamHolder.setLng(latLng.longitude);
            AppUtil.qrAttempts = 0;
            AppUtil.startScanner(this, checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_BEAT);
        } else {
            // With neither face recognition nor QR required, the user gets the inside-radius
            // alert.
            isInsideRadiusCheckInAlert(isInsideRadius, distance, latLng);
        }
    }

    public void checkFRPreCheckout(boolean isInsideRadius, int distance, boolean isFormsOnly, boolean isSkipFr) {
        SPref.setString("LAST_FR_XCALLID", "");
        SPref.setInt("LAST_FR_STATUS", -1);
        // isSkipFr bypasses both face recognition and QR, going straight to the checkout alert.
        if (AppUtil.isFREnabled() && (SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED") == 1) && !isSkipFr) {
            Bundle queryData = new Bundle();
            queryData.putInt("type", CheckInOutType.CHECKOUT);
            checkFRReg(this, queryData, 0, true, new StatusListener() {
                @Override
                public void onStatusReceived() {
                    if (AppUtil.isFRReferencePresent()) {
                        Intent intent = new Intent(StoresListNMapActivity.this, FRAuthenticationActivity.class);
                        intent.putExtra("type", CheckInOutType.CHECKOUT);
                        intent.putExtra("isInsideRadius", isInsideRadius);
                        intent.putExtra("distance", distance);
                        intent.putExtra("isFormsOnly", isFormsOnly);
                        startActivityForResult(intent, 888);
                    } else if (currentStoreInfo.getBeatStoreType() == 1 && AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
                        checkInOutParamHolder = new CheckInRule();
                        checkInOutParamHolder.setType(CheckInOutType.CHECKOUT);
                        checkInOutParamHolder.setDistance(distance);
                        checkInOutParamHolder.setCheckInType(currentStoreInfo.getBeatStoreType());
                        checkInOutParamHolder.setInsideRadius(isInsideRadius);
                        checkInOutParamHolder.setFormsOnly(isFormsOnly);
                        AppUtil.qrAttempts = 0;
                        AppUtil.startScanner(StoresListNMapActivity.this, checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_BEAT);
                    } else {
                        isInsideRadiusCheckOutAlert(isInsideRadius, distance, isFormsOnly);
                    }
                }
            });
        } else if (!isSkipFr && currentStoreInfo.getBeatStoreType() == 1 &&  AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
            checkInOutParamHolder = new CheckInRule();
            checkInOutParamHolder.setType(CheckInOutType.CHECKOUT);
            checkInOutParamHolder.setDistance(distance);
            checkInOutParamHolder.setCheckInType(currentStoreInfo.getBeatStoreType());
            checkInOutParamHolder.setInsideRadius(isInsideRadius);
            checkInOutParamHolder.setFormsOnly(isFormsOnly);
            AppUtil.qrAttempts = 0;
            AppUtil.startScanner(this, checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_BEAT);
        } else {
            isInsideRadiusCheckOutAlert(isInsideRadius, distance, isFormsOnly);
        }
    }

    public void checkFRPreCheckoutImage(BaseBean baseBean, boolean showDialog) {
        SPref.setString("LAST_FR_XCALLID", "");
        SPref.setInt("LAST_FR_STATUS", -1);
        AppUtil.clearQRData();
        // The registration check runs with type CHECKOUT, while the authentication screen and the
        // QR holder receive CHECKOUT_IMAGE.
        if (AppUtil.isFREnabled() && (SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED") == 1)) {
            Bundle queryData = new Bundle();
            queryData.putInt("type", CheckInOutType.CHECKOUT);
            checkFRReg(this, queryData, 0, true, new StatusListener() {
                @Override
                public void onStatusReceived() {
                    if (AppUtil.isFRReferencePresent()) {
                        Intent intent = new Intent(StoresListNMapActivity.this, FRAuthenticationActivity.class);
                        intent.putExtra("type", CheckInOutType.CHECKOUT_IMAGE);
                        intent.putExtra("obj", baseBean);
                        intent.putExtra("showDialog", showDialog);
                        startActivityForResult(intent, 888);
                    } else if (currentStoreInfo.getBeatStoreType() == 1 && AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
                        checkInOutParamHolder = new CheckInRule();
                        checkInOutParamHolder.setType(CheckInOutType.CHECKOUT_IMAGE);
                        checkInOutParamHolder.setBaseBean(baseBean);
                        checkInOutParamHolder.setCheckInType(currentStoreInfo.getBeatStoreType());
                        checkInOutParamHolder.setShowDialog(showDialog);
                        AppUtil.qrAttempts = 0;
                        AppUtil.startScanner(StoresListNMapActivity.this, checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_BEAT);
                    } else {
                        // With neither face recognition nor QR required, the image is shown
                        // directly.
                        displayImage(baseBean, showDialog, false);
                    }
                }
            });
        } else if (currentStoreInfo.getBeatStoreType() == 1 && AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
            checkInOutParamHolder = new CheckInRule();
            checkInOutParamHolder.setType(CheckInOutType.CHECKOUT_IMAGE);
            checkInOutParamHolder.setBaseBean(baseBean);
            checkInOutParamHolder.setCheckInType(currentStoreInfo.getBeatStoreType());
            checkInOutParamHolder.setShowDialog(showDialog);
            AppUtil.qrAttempts = 0;
            AppUtil.startScanner(this, checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_BEAT);
        } else {
            displayImage(baseBean, showDialog, false);
        }
    }

    /**
     * Builds and queues a check-in for currentStoreInfo, carrying the face-recognition and QR
     * values saved in preferences.
     */
    public void checkIn(String checkInComment, boolean isInsideRadius, int distance, boolean isConsideredForClaim, LatLng latLng) {
        if(currentStoreInfo==null){
            return;
        }
        paramsCheckIn = new reliance.jiobeatplannerx.beans.network.CheckInRequest();
        paramsCheckIn.setPrmId(currentStoreInfo.getPartnerPrmId());
        paramsCheckIn.setCheckInComment(checkInComment);
        paramsCheckIn.setInsideRadius(isInsideRadius);
        paramsCheckIn.setBeatPlanId(currentStoreInfo.getBeatPlanId());
        paramsCheckIn.setConsideredForClaim(isConsideredForClaim);
        paramsCheckIn.setDistance(distance);
        paramsCheckIn.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        paramsCheckIn.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        paramsCheckIn.setBeatStoreType(currentStoreInfo.getBeatStoreType());
        paramsCheckIn.setStoreLat(currentStoreInfo.getDefaultLat());
        paramsCheckIn.setStoreLon(currentStoreInfo.getDefaultLng());
        // When location is missing, paramsCheckIn keeps the partly filled request and nothing is
        // sent.
        if (latLng == null) {
            CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
            return;
        }
        paramsCheckIn.setLatitude(latLng.latitude);
        paramsCheckIn.setLongitude(latLng.longitude);
        paramsCheckIn.setForceAttendance(0);
        paramsCheckIn.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        paramsCheckIn.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        paramsCheckIn.setQrcodetime(SPref.getString("QRCODETIME"));
        paramsCheckIn.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        paramsCheckIn.setQrstatuscode(SPref.getString("QRCODESTATUS2"));

        // The attempt count is reported only when a QR status was recorded. An empty status always
        // sends 0, whatever qrAttempts holds.
        if (SPref.getString("QRCODESTATUS").equals(""))
            paramsCheckIn.setQrcodenoofattempts(0);
        else paramsCheckIn.setQrcodenoofattempts(AppUtil.qrAttempts);

        // A type-1 store needs a QR result before check-in only when the global, check-in and
        // mandatory QR flags are all 1 and the store itself has QR enabled. Otherwise an empty QR
        // status is accepted.
        if (paramsCheckIn.getBeatStoreType() == 1 && SPref.getInt("KEY_IS_QR_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_CHECKIN_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_BEAT_MANDATORY") == 1 && SPref.getString("QRCODESTATUS").equals("") &&
                reliance.jiobeatplannerx.util.AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
            Toast.makeText(this, getString(R.string.invalid_qr_data), Toast.LENGTH_SHORT).show();
            return;
        }
        checkResponse(baseEngObj.addEngineRequest(10, paramsCheckIn), getString(R.string.check_in_progress), false);
    }

    /**
     * Like checkIn, but coordinates arrive as numbers, so there is no missing-location check. The
     * request is queued under its own engine code.
     */
    public void checkInVerify(String checkInComment, boolean isInsideRadius, double latitude, double longitude, int distance, boolean isConsideredForClaim) {
        if(currentStoreInfo==null){
            return;
        }
        paramsVerifyCheckIn = new VerifyCheckInRequest();
        paramsVerifyCheckIn.setPrmId(currentStoreInfo.getPartnerPrmId());
        paramsVerifyCheckIn.setCheckInComment(checkInComment);
        paramsVerifyCheckIn.setBeatPlanId(currentStoreInfo.getBeatPlanId());
        paramsVerifyCheckIn.setInsideRadius(isInsideRadius);
        paramsVerifyCheckIn.setLatitude(latitude);
        paramsVerifyCheckIn.setLongitude(longitude);
        paramsVerifyCheckIn.setConsideredForClaim(isConsideredForClaim);
        paramsVerifyCheckIn.setDistance(distance);
        paramsVerifyCheckIn.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        paramsVerifyCheckIn.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        paramsVerifyCheckIn.setForceAttendance(0);
        paramsVerifyCheckIn.setBeatStoreType(currentStoreInfo.getBeatStoreType());
        paramsVerifyCheckIn.setStoreLat(currentStoreInfo.getDefaultLat());
        paramsVerifyCheckIn.setStoreLon(currentStoreInfo.getDefaultLng());
        paramsVerifyCheckIn.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        paramsVerifyCheckIn.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        paramsVerifyCheckIn.setQrcodetime(SPref.getString("QRCODETIME"));
        paramsVerifyCheckIn.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        paramsVerifyCheckIn.setQrstatuscode(SPref.getString("QRCODESTATUS2"));
        // The parsed verification details apply only to verified stores of type 16 or 1. Any other
        // store sends the raw comment alone.
        if (currentStoreInfo.getBeatStoreType() == 16 && currentStoreInfo.isStoreVerified()
                || currentStoreInfo.getBeatStoreType() == 1 && currentStoreInfo.isStoreVerified()) {

            // the comment holds "key=value" pairs separated by '|'
            String[] fields = checkInComment.split("\\|");
            String verificationStatus = null;
            String rejectionReason = null;

            for (String field : fields) {
                // A field with no '=', more than one '=', or an empty value after '=' splits to a
                // length other than 2 and is skipped. For example, "Verification
                // Status=Approved|Rejection Reason=" sets the status to "Approved" and leaves the
                // reason null.
                String[] keyValue = field.split("=");
                if (keyValue.length == 2) {
                    String key = keyValue[0].trim();
                    String value = keyValue[1].trim();

                    // Keys must match exactly after trimming. If a key repeats, the last value
                    // wins.
                    if (key.equals("Verification Status")) {
                        verificationStatus = value;
                    } else if (key.equals("Rejection Reason")) {
                        rejectionReason = value;
                    }
                }
            }
            // With the check-in form disabled, the parsed status and reason are discarded and no
            // agent verification block is attached.
            if(SPref.getInt("IS_CHECKIN_FORM_ENABLED") ==1) {
                VerifyCheckInRequest.AgentVerification verificationDetails = new VerifyCheckInRequest.AgentVerification();
                verificationDetails.setBusinessType("Physical Address Verification");
                verificationDetails.setVerificationStatus(verificationStatus);
                verificationDetails.setRejectionReason(rejectionReason);
                paramsVerifyCheckIn.setAgentVerificationDetails(verificationDetails);
            }
        }
        if (SPref.getString("QRCODESTATUS").equals(""))
            paramsVerifyCheckIn.setQrcodenoofattempts(0);
        else paramsVerifyCheckIn.setQrcodenoofattempts(AppUtil.qrAttempts);

        // This is the same mandatory-QR gate used by checkIn, applied to the verify request.
        if (paramsVerifyCheckIn.getBeatStoreType() == 1 && SPref.getInt("KEY_IS_QR_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_CHECKIN_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_BEAT_MANDATORY") == 1 && SPref.getString("QRCODESTATUS").equals("") &&
                reliance.jiobeatplannerx.util.AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
            Toast.makeText(this, getString(R.string.invalid_qr_data), Toast.LENGTH_SHORT).show();
            return;
        }
        checkResponse(baseEngObj.addEngineRequest(26, paramsVerifyCheckIn), getString(R.string.check_in_progress), false);

    }
}
