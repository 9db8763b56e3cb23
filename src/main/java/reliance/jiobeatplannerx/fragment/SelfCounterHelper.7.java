package reliance.jiobeatplannerx.fragment;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.util.Log;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.util.ArrayList;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PlaceResultResponse;
import reliance.jiobeatplannerx.beans.network.NearbySearchRequest2;
import reliance.jiobeatplannerx.beans.network.LeadSearchRequest2;
import reliance.jiobeatplannerx.beans.network.LocationRequest4;
import reliance.jiobeatplannerx.beans.network.LocationSearchRequest;
import reliance.jiobeatplannerx.beans.Category;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.network.NetworkManager;
import reliance.jiobeatplannerx.network.google.GoogleRequest;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.util.SPref;

public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, k4.e, FragmentActionListener {

    private static final String TAG = SelfCounterHelper.class.getSimpleName();
    private TabLayout tabLayout;
    private EngineController baseEngObj;

    /**
     * Returns a status-only response when offline and null when the reply is empty, the call
     * throws or parsing fails. Callers must handle all three.
     */
    private PlaceResultResponse getGooglePlaceDetailInfo(String requestUrl) {
        Context context= JioBeatPlanner.getContext();

        PlaceResultResponse result = null;
        if(!AppUtils.isNetworkAvailable(context)){
            result = new PlaceResultResponse();
            result.status = getString(R.string.network_unavailable);
            return result;
        }
        try{
            // The value is appended to the query as given, with no URL encoding.
            String type = "&reference="+requestUrl;
            GoogleRequest request = new GoogleRequest();
            request.setApiType(107);
            request.setRequestmethod("get");
            request.setUrl("https://maps.googleapis.com/maps/api/place/details/json?"+type);
            request.setJson("");

            NetworkManager networkManager = NetworkManager.getInstance();
            GoogleRequest response = networkManager.sendGoogleSearchHttpRequest(request);

            String responseOnError = null;
            if(response!=null){
                responseOnError = response.getJson();
            }

            // An empty body is not parsed, so the result stays null.
            if(responseOnError!=null && responseOnError.length()>0){
                result = getLocationDetailResult(responseOnError);
            }
        }catch (Exception e){
            Log.e(TAG,"getGooglePlaceDetailInfo Exception : ",e);
        }
        return result;
    }

    private String getImageCaptureTitle(){
        // Each position is matched to one fixed label, and the order of the checks does not matter
        // because no position repeats. Positions with no label, such as 17 or anything above 18,
        // give an empty string.
        return tabLayout.getSelectedTabPosition() == 0?"Office":tabLayout.getSelectedTabPosition() == 2?"Place":tabLayout.getSelectedTabPosition() == 3?"Location":tabLayout.getSelectedTabPosition() == 1?"Channel Partner":tabLayout.getSelectedTabPosition() == 7?"Jio PoB":tabLayout.getSelectedTabPosition() == 4?"Lead":tabLayout.getSelectedTabPosition() == 16?"Jio Link Lead":tabLayout.getSelectedTabPosition() == 5 ?"Building":tabLayout.getSelectedTabPosition() == 6 ?"FTTX Lead":tabLayout.getSelectedTabPosition() == 18 ?"Enterprise Lead":tabLayout.getSelectedTabPosition() == 8 ?"JPP":tabLayout.getSelectedTabPosition() == 15?"Enterprise Building":tabLayout.getSelectedTabPosition() == 9 ?"AJIO":tabLayout.getSelectedTabPosition() == 11 ?"Value Format":tabLayout.getSelectedTabPosition() == 10 ?"Reliance Trends":tabLayout.getSelectedTabPosition() == 12 ?"ResQ":tabLayout.getSelectedTabPosition() == 13 ? "Fuel Adf": tabLayout.getSelectedTabPosition() == 14 ? "Reliance Brand" : "";
    }

    /**
     * Returns true (outside-radius check-in allowed) unless the stored flag is exactly "1"; any
     * other value, including an empty string, allows it. Every index not listed below, such as 0,
     * 2, 5, 6, 7, 14, 15 or 17, falls to the POB_CHECK flag.
     */
    public static boolean getIsCheckAllowedOutsideRadius(int tabIndex) {
        String checkInValue;
        switch (tabIndex) {
            case 1:
                checkInValue = SPref.getString("CHANNEL_CHECK");
                break;
            case 16:
                checkInValue = SPref.getString("ENTERPRISEBUILDING_CHECK");
                break;
            case 3:
                checkInValue = SPref.getString("OFFICE_CHECK");
                break;
            case 4:
                checkInValue = SPref.getString("LEAD_CHECK");
                break;
            case 8:
                checkInValue = SPref.getString("BUILDING_CHECK");
                break;
            case 9:
                checkInValue = SPref.getString("FTTXLEAD_CHECK");
                break;
            case 10:
                checkInValue = SPref.getString("JIOPOI_CHECK");
                break;
            case 11:
                checkInValue = SPref.getString("JIOPRIME_CHECK");
                break;
            case 12:
                checkInValue = SPref.getString("AJIO_CHECK");
                break;
            case 13:
                checkInValue = SPref.getString("TRENDS_CHECK");
                break;
            case 18:
                checkInValue = SPref.getString("RESQ_CHECK");
                break;
            case 19:
                checkInValue = SPref.getString("FUELADF_CHECK");
                break;
            case 20:
                checkInValue = SPref.getString("RBRAND_CHECK");
                break;
            default:
                checkInValue = SPref.getString("POB_CHECK");
                break;
        }

        // Compares against the literal "1" only, so "true" or " 1" still count as allowed.
        return !checkInValue.equals("1");
    }

    private void getJioLinkLeadsLocationDetails(LatLng latLng, String searchText, boolean silent) {
        // (200, 200) and (0, 0) mark an unknown location
        if (!(latLng.latitude == 200 && latLng.longitude == 200) && !(latLng.latitude == 0 && latLng.longitude == 0)) {
            LeadSearchRequest2 request = new LeadSearchRequest2();
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            // The free-text search stays null here. The caller's text is sent as the lead type
            // instead.
            request.setSearchText(null);
            request.setFttxLeadType(searchText);
            ArrayList<Integer> pobList = new ArrayList<>();
            // A single-entry list, so the request covers one type only.
            pobList.add(17);
            request.setPobList(pobList);
            // The returned id is what the host activity waits on below. The cast needs the
            // fragment to be attached to a MainActivity2, otherwise it throws.
            int reqID = baseEngObj.addEngineRequest(169, request);
            ((MainActivity2)  getActivity()).checkResponse(reqID, getString(R.string.loading), false);
        } else {
            // With a sentinel location, nothing is requested. When silent is false, the same
            // request type is routed to callUnified.
            if (!silent) callUnified(169);
        }
    }

    /**
     * 1 gives the short list, three types plus a "more" toggle. 2 gives the full list, ending with
     * "All" and a "less" toggle. Any other value gives an empty list.
     */
    private ArrayList<Category> getJioPOICategoryList(int param) {
        ArrayList<Category> categoryList = new ArrayList<>();

        if (param == 1) {

            categoryList.add(new Category("Hotels & Lodging", getResources().getString(R.string.jiopoi_type_hotels), getResources().getString(R.string.icon_jiopoi_hotels)));
            categoryList.add(new Category("Commercial & Retail", getResources().getString(R.string.jiopoi_type_commercial), getResources().getString(R.string.icon_jiopoi_commercial)));
            categoryList.add(new Category("Transport & Logistics", getResources().getString(R.string.jiopoi_type_transport), getResources().getString(R.string.icon_jiopoi_transport)));

            // The toggle entry stays last so it shows after the categories it expands.
            categoryList.add(new Category(getResources().getString(R.string.more_category), getResources().getString(R.string.category_more), getResources().getString(R.string.category_more)));

        } else if (param == 2) {
            categoryList.add(new Category("Hotels & Lodging", getResources().getString(R.string.jiopoi_type_hotels), getResources().getString(R.string.icon_jiopoi_hotels)));
            categoryList.add(new Category("Commercial & Retail", getResources().getString(R.string.jiopoi_type_commercial), getResources().getString(R.string.icon_jiopoi_commercial)));
            categoryList.add(new Category("Transport & Logistics", getResources().getString(R.string.jiopoi_type_transport), getResources().getString(R.string.icon_jiopoi_transport)));
            categoryList.add(new Category("Religious/Welfare", getResources().getString(R.string.jiopoi_type_religious), getResources().getString(R.string.icon_jiopoi_religious)));
            categoryList.add(new Category("Residential", getResources().getString(R.string.jiopoi_type_residential), getResources().getString(R.string.icon_jiopoi_residential)));
            categoryList.add(new Category("Education", getResources().getString(R.string.jiopoi_type_education), getResources().getString(R.string.icon_jiopoi_education)));
            categoryList.add(new Category("Infrastructure & Manufacturing", getResources().getString(R.string.jiopoi_type_infrastructure), getResources().getString(R.string.icon_jiopoi_infrastructure)));
            categoryList.add(new Category("Business Services", getResources().getString(R.string.jiopoi_type_businessservices), getResources().getString(R.string.icon_jiopoi_business)));
            categoryList.add(new Category("Healthcare", getResources().getString(R.string.jiopoi_type_healthcare), getResources().getString(R.string.icon_jiopoi_healthcare)));
            categoryList.add(new Category("Public Services", getResources().getString(R.string.jiopoi_type_publicservices), getResources().getString(R.string.icon_jiopoi_publicservice)));
            categoryList.add(new Category("Public Location", getResources().getString(R.string.jiopoi_type_publiclocation), getResources().getString(R.string.icon_jiopoi_publiclocation)));
            categoryList.add(new Category("Bank", getResources().getString(R.string.jiopoi_type_bank), getResources().getString(R.string.icon_jiopoi_bank)));
            categoryList.add(new Category("Financial Services", getResources().getString(R.string.jiopoi_type_financial), getResources().getString(R.string.icon_jiopoi_financial)));
            categoryList.add(new Category("Others", getResources().getString(R.string.jiopoi_type_others), getResources().getString(R.string.icon_jiopoi_others)));
            categoryList.add(new Category("All", getResources().getString(R.string.jiopoi_type_all), getResources().getString(R.string.icon_jiopoi_all)));
            // The collapse toggle stays last, matching the "more" entry in the short list.
            categoryList.add(new Category(getResources().getString(R.string.less_category), getResources().getString(R.string.category_less), getResources().getString(R.string.category_less)));

        }

        return categoryList;
    }

    private void getJioPOIDetails(LatLng latLng, boolean silent, String poiCategory, String gsaQuery) {
        // Same sentinel test as in the lead lookups: (200, 200) and (0, 0) mean there is no usable
        // position.
        if (!(latLng.latitude == 200 && latLng.longitude == 200) && !(latLng.latitude == 0 && latLng.longitude == 0)) {
            LocationRequest4 request = new LocationRequest4();
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            request.setType(poiCategory);
            // The query string is carried in the network-flag field of this request type.
            request.setNetworkFlag(gsaQuery);
            ArrayList<Integer> pobList = new ArrayList<>();
            pobList.add(10);
            request.setPobList(pobList);
            int reqID = baseEngObj.addEngineRequest(192, request);
            ((MainActivity2)  getActivity()).checkResponse(reqID, getString(R.string.loading), false);
        } else {
            if (!silent) callUnified(192);
        }
    }

    private void getJioPrimeDetails(LatLng latLng, boolean silent) {
        // Same sentinel test. Silent callers get no fallback when the position is unknown.
        if (!(latLng.latitude == 200 && latLng.longitude == 200) && !(latLng.latitude == 0 && latLng.longitude == 0)) {
            LocationSearchRequest request = new LocationSearchRequest();
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> pobList = new ArrayList<>();
            pobList.add(11);
            request.setPobList(pobList);
            int reqID = baseEngObj.addEngineRequest(197, request);
            ((MainActivity2) getActivity()).checkResponse(reqID, getString(R.string.loading), false);
        } else {
            if (!silent) callUnified(197);
        }
    }
    private void getLeadsLocationDetails(LatLng latLng, boolean silent) {
        // Same sentinel test. Exactly one of addEngineRequest or callUnified runs, and callUnified
        // runs only when silent is false.
        if (!(latLng.latitude == 200 && latLng.longitude == 200) && !(latLng.latitude == 0 && latLng.longitude == 0)) {
            NearbySearchRequest2 request = new NearbySearchRequest2();
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            request.setSearchText(null);
            ArrayList<Integer> pobList = new ArrayList<>();
            pobList.add(4);
            request.setPobList(pobList);
            int reqID = baseEngObj.addEngineRequest(92, request);
            ((MainActivity2)  getActivity()).checkResponse(reqID, getString(R.string.loading), false);
        } else {
            if (!silent) callUnified(92);
        }
    }

    /**
     * Yields null when Gson cannot parse the text. The exception is printed, not rethrown.
     */
    private PlaceResultResponse getLocationDetailResult(String responseOnError) {
        PlaceResultResponse response = null;
        Gson gson = new Gson();
        try{
            response = gson.fromJson(responseOnError,PlaceResultResponse.class);
        }catch(Exception e){
            e.printStackTrace();
        }
        return response;
    }

}
