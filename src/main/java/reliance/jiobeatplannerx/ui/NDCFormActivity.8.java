package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.views.CustomToast;

/*this class shows the input form to get signature/comments for a store visit*/
public class NDCFormActivity extends BaseActivity {

    final Activity activity = this;

    /**
     * Selects the branch in checkOutSelfBeat and prefixes the SPref keys read here ("<type>-val",
     * "<type>SignatureImage<n>"). Branches are matched with ==, so this must hold the same String
     * instances as the literals used there.
     */
    String feedbackFormType;

    /**
     * Builds a check-out record (action type 2) for the visit in bean and queues it as engine
     * request 142, at most once per second. The branch is chosen by feedbackFormType. Each branch
     * sets its report type, reads the store's coordinates, address and ids, and computes the
     * distance from them. If no branch matches, distance stays 0 and no store fields are set.
     */
    public void checkOutSelfBeat(final String checkOutComment, final double checkOutLat, final double checkOutLong, BaseBean bean) {
        CheckInRecord checkInRecord = new CheckInRecord();
        int distance = 0;

        // The form type value and the last FR call id and status come from preferences, not from
        // bean.
        checkInRecord.setFormtype(SPref.getString(feedbackFormType + "-val"));
        checkInRecord.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        checkInRecord.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        // Only the CHANNEL_DETAILS branch overwrites this. Every other form type keeps -1, so the
        // 999-attempt path below is reachable only for channel partners.
        int qrcodeenabled = -1;
        if (feedbackFormType == "PLACE_DETAILS") {
            checkInRecord.setReportType(1);
            PlaceResult placeResult = (PlaceResult) bean;
            distance = distanceCheck(new LatLng(placeResult.getGeometry().location.getLat(), placeResult.getGeometry().location.getLng()));

            String address = placeResult.getVicinity();
            String refId = placeResult.getReference();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(refId);
            checkInRecord.setStoreLat(placeResult.getGeometry().location.getLat());
            checkInRecord.setStoreLon(placeResult.getGeometry().location.getLng());

            // Each branch looks up STORE_IMAGE_DETAIL with its own imageType code and the store's
            // id. The image code is not the report type; BUILDING_DETAILS, for example, uses
            // report type 8 with image type 7.
            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"2", placeResult.getPlace_id()});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();

            checkInRecord.setReportId(placeResult.reportId);
            checkInRecord.setPlaceId(placeResult.getPlace_id());
            checkInRecord.setPlaceName(placeResult.getName());
            checkInRecord.setPobCategory(AppUtil.getPOBTypeString(placeResult));
            // Place and location visits carry no channel partner; only PLACE_DETAILS sets a
            // reference id.
            checkInRecord.setChannelPartnerId(null);
            checkInRecord.setPrmName(placeResult.getName());
        } else if (feedbackFormType == "LOCATION_DETAILS") {
            checkInRecord.setReportType(2);
            StoreVisitRecord beat = (StoreVisitRecord) bean;
            distance = distanceCheck(new LatLng(beat.getLat(), beat.getLon()));
            checkInRecord.setAddress(beat.getAddress());
            checkInRecord.setReportId(beat.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(null);
            checkInRecord.setPrmName(null);
            checkInRecord.setStoreLat(beat.getLat());
            checkInRecord.setStoreLon(beat.getLon());
        } else if (feedbackFormType == "BUILDING_DETAILS") {
            checkInRecord.setReportType(8);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"7", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();

            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "OFFICE_DETAILS") {
            checkInRecord.setReportType(5);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"5", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "CHANNEL_DETAILS") {
            PlannerStore beat = (PlannerStore) bean;
            // getType_name() must be non-null here. AGENT stores get report type 16, the same
            // value ENTERPRISEBUILDING_DETAILS uses; all other channel stores get 3.
            if (feedbackFormType == "CHANNEL_DETAILS" && beat.getType_name().equals("AGENT")) {
                checkInRecord.setReportType(16);
            } else {
                checkInRecord.setReportType(3);
            }
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            qrcodeenabled = beat.getIsQREnabledForStore();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"3", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
            checkInRecord.setReportType(11);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            // Only this branch and ENTERPRISEBUILDING_DETAILS also fill the Name field.
            checkInRecord.setName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"13", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
            checkInRecord.setReportType(16);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"16", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "TRENDS_DETAILS") {
            checkInRecord.setReportType(13);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            // Trends visits send the saved trends timestamps string as the note.
            checkInRecord.setNote(SPref.getString("KEY_TRENDS_TIMESTAMPS"));
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"15", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "AJIO_DETAILS") {
            checkInRecord.setReportType(12);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"14", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "RVF_DETAILS") {
            checkInRecord.setReportType(15);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"17", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "JIOPOI_DETAILS") {
            checkInRecord.setReportType(10);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"12", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "LEAD_DETAILS") {
            checkInRecord.setReportType(4);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());
            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"6", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
            checkInRecord.setReportType(9);
            PlannerStore beat = (PlannerStore) bean;
            if (beat != null) {
                distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            }
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                    "imageType=? and prmId=?", new String[]{"9", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "FUEL_ADF_DETAILS") {
            checkInRecord.setReportType(19);
            PlannerStore beat = (PlannerStore) bean;
            if (beat != null) {
                distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            }
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                    "imageType=? and prmId=?", new String[]{"19", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "RESQ_DETAILS") {
            checkInRecord.setReportType(18);
            PlannerStore beat = (PlannerStore) bean;
            if (beat != null) {
                distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            }
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                    "imageType=? and prmId=?", new String[]{"18", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        }

        // beat is set only for form types whose bean is a PlannerStore. Casting a PlaceResult or
        // StoreVisitRecord here would throw ClassCastException, so those two types leave it null.
        PlannerStore beat = (PlannerStore) null;
        if (feedbackFormType != "PLACE_DETAILS" && feedbackFormType != "LOCATION_DETAILS") {
            beat = (PlannerStore) bean;
        }

        // Each flag counts as on only when the stored int is exactly 1.
        boolean globalQRCodeEnabled = SPref.getInt("KEY_IS_QR_ENABLED") == 1;
        boolean qrCodePairingEnabled = SPref.getInt("KEY_IS_QR_CHECKOUT_ENABLED") == 1;
        boolean checkInMandatory = SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY") == 1;
        // Must run after the branches, because the radius depends on the report type they set. A
        // visit exactly at the radius counts as inside.
        boolean insideRadius = distance <= AppUtil.getMinimumInsideRadius(checkInRecord.getReportType(), "", "");
        // A check-out carries only the check-out comment and the check-out position; the check-in
        // comment is cleared.
        checkInRecord.setCheckInComment(null);
        checkInRecord.setCheckOutComment(checkOutComment);
        checkInRecord.setInsideRadius(insideRadius);
        checkInRecord.setActionType(2);
        checkInRecord.setDistance(distance);
        checkInRecord.setOutLat(checkOutLat);
        checkInRecord.setOutLon(checkOutLong);
        /* force attendance is always 0 for check out requests */
        checkInRecord.setForceAttendance(0);
        // The QR scan result is copied from preferences as stored, with no validation.
        checkInRecord.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        checkInRecord.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        checkInRecord.setQrcodetime(SPref.getString("QRCODETIME"));
        checkInRecord.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        checkInRecord.setQrstatuscode(SPref.getString("QRCODESTATUS2"));

        // The result of SPref.getString is dereferenced, so it must not be null. An empty status
        // means no QR scan was recorded for this visit, and the attempt count is then derived
        // rather than taken from AppUtil.qrAttempts.
        if (SPref.getString("QRCODESTATUS").equals("")) {

            // 999 is sent only when all three QR flags are on, the store has QR disabled (0) and
            // it is a non-AGENT channel partner. Every other combination sends 0.
            if (globalQRCodeEnabled && qrCodePairingEnabled && checkInMandatory && qrcodeenabled == 0) {
                if (beat != null) {
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        if (beat.getType_name().equals("AGENT"))
                            checkInRecord.setQrcodenoofattempts(0);
                        else
                            checkInRecord.setQrcodenoofattempts(999);
                    } else
                        checkInRecord.setQrcodenoofattempts(0);
                } else
                    checkInRecord.setQrcodenoofattempts(0);
            } else
                checkInRecord.setQrcodenoofattempts(0);
        } else
            checkInRecord.setQrcodenoofattempts(AppUtil.qrAttempts);

        // ignore repeated submissions for one second
        if (!isRequestSent) {
            // The flag is set before the reset is posted, so a second tap in the same second is
            // dropped silently, with no toast and no request. new Handler() binds to the calling
            // thread's Looper, so this must be called on a thread that has one.
            isRequestSent = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRequestSent = false;
                }
            }, 1000);
            // Request code 142 with the progress text for check-out. The third argument is passed
            // as false.
            checkResponse(baseEngObj.addEngineRequest(142, checkInRecord), getString(R.string.check_out_progress), false);
        }
    }

    /**
     * Closes the form without setting a result.
     */
    public void backButtonClick() {
        activity.finish();
    }

    /**
     * Pairs a free-text field with its signature image, which is stored under
     * "<feedbackFormType>SignatureImage<imgIndex>". The pair passes when both are empty or both
     * are filled. If only one is filled, it returns false and shows "<label>, Sign is Mandatory".
     * For example, text "Ravi" with no saved signature for index 2 fails. A saved signature with
     * empty text also fails and shows the same message.
     */
    public boolean checkOtherEmptyFields(EditText otherEditText, int imgIndex, TextView lblTxt) {
        String signName = SPref.getString(feedbackFormType + "SignatureImage" + imgIndex);
        String labelTxt = otherEditText.getText().toString();
        String signLabTxt = lblTxt.getText().toString();
        if (signName.isEmpty() && labelTxt.isEmpty()) {
            return true;
        } else if ((!signName.isEmpty() && !labelTxt.isEmpty())) {
            return true;
        } else {
            CustomToast.showToast(activity, signLabTxt + ", Sign is Mandatory");
            return false;
        }
    }

    /**
     * Cleared only by the delayed Runnable in checkOutSelfBeat, one second after a request is
     * queued.
     */
    boolean isRequestSent = false;
}
