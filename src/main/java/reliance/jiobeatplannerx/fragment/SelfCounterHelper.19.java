package reliance.jiobeatplannerx.fragment;

import android.hardware.SensorEventListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import maps.OnMapReadyCallback;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.PlaceListAdapter;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class SelfCounterHelper extends Fragment implements SensorEventListener, FragmentListener,
        OnMapReadyCallback, FragmentActionListener {

    CheckInRecord inReqBean;
    private TabLayout tabLayout;
    private PlaceListAdapter selfReportPlacesListAdapter;
    private LinearLayout mask;
    private ArrayList<PlaceResult> mPlaceXInfoList;
    private EngineController baseEngObj;
    private ListView lv_google_search;
    double latitudeCheckin, longitudeCheckin;

    /**
     * Acts only while the tab at position 2 is selected and exactly one search result is listed.
     * The last result is removed, the list and mask are hidden, the adapter is told so it drops
     * the stale row, and then the tab's handling is run again.
     */
    private void resetSearchResults() {
        if(tabLayout.getSelectedTabPosition()==2){
            if(mPlaceXInfoList!=null) {
                if (mPlaceXInfoList.size() == 1) {
                    mPlaceXInfoList.remove(0);
                    lv_google_search.setVisibility(View.GONE);
                    mask.setVisibility(View.GONE);

                    selfReportPlacesListAdapter.notifyDataSetChanged();

                    onTabClickHanding(2);
                }
            }
        }
    }
    /**
     * Builds a check-in record (action type 1) for the chosen report type and queues it with the
     * engine. Every tab except 1 and 2 casts locationModel to PlannerStore, unmatched tabs
     * included, so callers must pass a matching bean for each tab.
     */
    private void selfReportInRequest(int tab, BaseBean locationModel, boolean isInsideRadius, int distance, String insideRadiusComment, boolean isFencingFailed, LatLng latLng){
        int reqId;
        // The field is replaced before the location check, so on a missing location it holds a
        // partly filled record and nothing is queued.
        inReqBean = new CheckInRecord();
        inReqBean.setReportType(tab);
        inReqBean.setCheckInComment(insideRadiusComment);
        inReqBean.setCheckOutComment(null);
        inReqBean.setInsideRadius(isInsideRadius);
        inReqBean.setActionType(1);
        inReqBean.setDistance(distance);
        inReqBean.setConsideredForClaim(isFencingFailed);
        // The call id and FR status are the last values stored in preferences, not values passed
        // in.
        inReqBean.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        inReqBean.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        inReqBean.setForceAttendance(0);

        double latitude, longitude;
        String address, prmName, ref = null, pId, prmId;
        int isQRCodeEnabled = -1;
        double storeLat = 0.0d, storeLon = 0.0d;

        // Without coordinates no request is sent; the user only gets a toast.
        if (latLng == null) {
            CustomToast.showToast(getActivity(), getString(R.string.no_location));
            return;
        }
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        // These are kept only when a location was present, so they keep their earlier values after
        // an early return.
        latitudeCheckin=latitude;
        longitudeCheckin=longitude;
        // each report type is sent with its own engine request id
        if (tab == 2) {
            StoreVisitRecord visitRecord = (StoreVisitRecord) locationModel;
            address = visitRecord != null ? visitRecord.getAddress() : null;
            reqId = 59;
            inReqBean.setAddress(address);
            // ref is still null on this path, so the reference id is sent as null.
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(null);
            inReqBean.setPrmName(null);
            inReqBean.setStoreLat(visitRecord.getLat());
            inReqBean.setStoreLon(visitRecord.getLon());
        } else if (tab == 1) {

            PlaceResult placeXresult = (PlaceResult) locationModel;
            String vicinity = placeXresult.getVicinity();
            // Vicinity is preferred; an empty or null vicinity falls back to the formatted
            // address.
            address = vicinity != null && !vicinity.equals("") ? vicinity : placeXresult.getFormatted_address();
            ref = placeXresult.getReference();
            prmName = placeXresult.getName();
            reqId = 60;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            pId = placeXresult.getPlace_id();
            prmId = null;
            inReqBean.setPlaceId(pId);
            inReqBean.setPlaceName(placeXresult.getName());
            inReqBean.setPrmName(prmName);
            inReqBean.setPobCategory(AppUtil.getPOBTypeString(placeXresult));
            inReqBean.setChannelPartnerId(prmId);

            // Store coordinates for a place come from the place's geometry, not from a stored
            // planner record.
            storeLat = placeXresult.getGeometry().location.getLat();
            storeLon = placeXresult.getGeometry().location.getLng();
            inReqBean.setStoreLat(storeLat);
            inReqBean.setStoreLon(storeLon);
        } else if (tab == 3) {
            PlannerStore premisesBean = (PlannerStore) locationModel;
            // AGENT stores are reported as type 16 but still go out with request id 61, not the id
            // used for tab 16.
            if (tab == 3 && premisesBean.getType_name().equals("AGENT") ) {
                inReqBean.setReportType(16);
            } else {
                inReqBean.setReportType(tab);
            }
            address = premisesBean.getFullAddress();
            prmId = premisesBean.getPartnerPrmId();
            prmName = premisesBean.getShopContactName();
            // Only tab 3 reads the store's QR flag. Every other tab leaves it at -1, so the QR
            // attempt rule below can only give 999 for tab 3.
            isQRCodeEnabled = premisesBean.getIsQREnabledForStore();
            reqId = 61;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(premisesBean.getLatitude());
            inReqBean.setStoreLon(premisesBean.getLongitude());
            inReqBean.setIsPVRequired(premisesBean.getIsPVRequired());

        }
        else if (tab == 11) {
            // The PlannerStore tabs from here on fill the same fields and differ only in request
            // id, e.g. 11 uses 198, 16 uses 233 and 4 uses 94.
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 198;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 16) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 233;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 12) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 210;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 13) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 218;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 15) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 248;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 8) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 148;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 10) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 193;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 6) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 78;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 5) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 86;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 18) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 280;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 19) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 290;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 20) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 295;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 4) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 94;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 17) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 170;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 9) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 159;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else if (tab == 14) {
            PlannerStore storeDetails = (PlannerStore) locationModel;
            address = storeDetails.getFullAddress();
            prmId = storeDetails.getPartnerPrmId();
            prmName = storeDetails.getShopContactName();
            reqId = 183;
            inReqBean.setAddress(address);
            inReqBean.setReferenceId(ref);
            inReqBean.setChannelPartnerId(prmId);
            inReqBean.setPrmName(prmName);
            inReqBean.setStoreLat(storeDetails.getLatitude());
            inReqBean.setStoreLon(storeDetails.getLongitude());
        }
        else {
            // Unknown tabs reuse request id 59 and set no address, partner or store coordinates.
            reqId = 59;
        }
        PlannerStore storeObj;
        // Tabs 1 and 2 carry other bean types, so no store object is used for the QR rule on those
        // tabs.
        if (tab == 1 || tab == 2)
            storeObj = null;
        else
            storeObj = (PlannerStore) locationModel;


        inReqBean.setLat(latitude);
        inReqBean.setLon(longitude);
        // Out coordinates stay null because this is a check-in; only the in position is sent.
        inReqBean.setOutLat(null);
        inReqBean.setOutLon(null);

        inReqBean.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        inReqBean.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        inReqBean.setQrcodetime(SPref.getString("QRCODETIME"));
        inReqBean.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        // The second stored status key feeds the status code field; the plain status key feeds the
        // status field.
        inReqBean.setQrstatuscode(SPref.getString("QRCODESTATUS2"));

        // An empty stored QR status means no scan result yet. The attempt count is then worked out
        // here; otherwise the shared counter is sent.
        if (SPref.getString("QRCODESTATUS").equals("")) {

            // 999 is sent only when all three QR settings are 1 and the store's own QR flag is 0,
            // for a non-AGENT store on tab 3. Any other case sends 0.
            if (SPref.getInt("KEY_IS_QR_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_CHECKIN_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY") == 1
                    && isQRCodeEnabled == 0) {
                if (storeObj != null) {
                    if(tab == 3) {
                        if(storeObj.getType_name().equals("AGENT")){
                            inReqBean.setQrcodenoofattempts(0);
                        }else {
                            inReqBean.setQrcodenoofattempts(999);
                        }
                    }else {
                        inReqBean.setQrcodenoofattempts(0);
                    }
                } else {
                    inReqBean.setQrcodenoofattempts(0);
                }
            } else {
                inReqBean.setQrcodenoofattempts(0);
            }
        } else {
            inReqBean.setQrcodenoofattempts(AppUtil.qrAttempts);
        }
        // The engine returns a request id, which the host activity uses to track the progress
        // message. The host must be MainActivity2, or the cast fails.
        int requestID = baseEngObj.addEngineRequest(reqId, inReqBean);
        ((MainActivity2) getActivity()).checkResponse(requestID, getString(R.string.check_in_progress), false);
    }

}
