package reliance.jiobeatplannerx.fragment;
import android.hardware.SensorEventListener;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import maps.MapReadyCallback;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.AccountStoreRequest;
import reliance.jiobeatplannerx.beans.network.LeadSearchRequest;
import reliance.jiobeatplannerx.beans.network.LocationSearchRequest;
import reliance.jiobeatplannerx.beans.network.PrmIdRequest;
import reliance.jiobeatplannerx.beans.network.PrmIdRequest2;
import reliance.jiobeatplannerx.beans.network.PromotionRequest;
import reliance.jiobeatplannerx.beans.network.SearchRequest;
import reliance.jiobeatplannerx.beans.network.PobImageRequest;
import reliance.jiobeatplannerx.beans.network.PobLocationRequest;
import reliance.jiobeatplannerx.beans.network.CheckInRequest2;
import reliance.jiobeatplannerx.beans.network.CheckInDetails;
import reliance.jiobeatplannerx.beans.CategoryItem;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Builds the location-search, check-in and detail requests for each pob type and queues them on
 * the engine controller. Every progress call casts getActivity() to MainActivity2, so the fragment
 * must be hosted by that activity.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener,FragmentListener, MapReadyCallback, FragmentActionListener {

    public static PlannerStore selectedPoB;
    private EngineController baseEngObj;

    private TextView tv_building_layer_enable_disable;

    CheckInRequest2 reqBeanX;
    private void getChannelPartnerDetails(LatLng currentLatLng, boolean isAutoUpdation) {

        // (200,200) lies outside the valid ranges of latitude (±90) and longitude (±180), so it
        // and (0,0) both count as "no location fix". With no fix, a manual call passes the same
        // request code to callUnified, an automatic update does nothing, and no search request is
        // queued.
        if(currentLatLng.latitude == 200 && currentLatLng.longitude == 200 || currentLatLng.latitude == 0 && currentLatLng.longitude == 0) {
            if(!isAutoUpdation) {
                callUnified(62);
            }
        }
        else {
            LocationSearchRequest locationSearchRequest = new LocationSearchRequest();
            locationSearchRequest.setLat(currentLatLng.latitude);
            locationSearchRequest.setLng(currentLatLng.longitude);

            // Any stored filter other than "ALL" or "MTF" is written back as "ALL" and sent as 0,
            // so later calls read a known value.
            if(SPref.getString("KEY_MTF_FILTER").equals("ALL"))
            {
                locationSearchRequest.setOnlyMereThirtyForty(0);
            }
            else if (SPref.getString("KEY_MTF_FILTER").equals("MTF"))
            {
                locationSearchRequest.setOnlyMereThirtyForty(1);
            }
            else
            {
                locationSearchRequest.setOnlyMereThirtyForty(0);
                SPref.setString("KEY_MTF_FILTER","ALL");
            }

            // The pob list holds just the one type that matches this search.
            ArrayList<Integer> poblist = new ArrayList<>();
            poblist.add(1);
            locationSearchRequest.setPobList(poblist);
            int requestCode = baseEngObj.addEngineRequest(62, locationSearchRequest);

            ((MainActivity2) getActivity()).checkResponse(requestCode, getString(R.string.loading),false);
        }
    }

    private void getAJIODetails(LatLng currentLatLng, boolean isAutoUpdation) {

        // Same rule as the other searches, written with an explicit return for the automatic case.
        if(currentLatLng.latitude == 200 && currentLatLng.longitude == 200 || currentLatLng.latitude == 0 && currentLatLng.longitude == 0) {
            if (isAutoUpdation) {
                return;
            }
            else {
                callUnified(209);
            }
        }
        else {
            LocationSearchRequest locationSearchRequest = new LocationSearchRequest();
            locationSearchRequest.setLat(currentLatLng.latitude);
            locationSearchRequest.setLng(currentLatLng.longitude);
            ArrayList<Integer> poblist = new ArrayList<>();
            poblist.add(12);
            locationSearchRequest.setPobList(poblist);
            int requestCode = baseEngObj.addEngineRequest(209, locationSearchRequest);
            ((MainActivity2) getActivity()).checkResponse(requestCode, getString(R.string.loading),false);
        }
    }

    private void getAccountStoreDetails(LatLng currentLatLng, boolean isAutoUpdation) {

        if(currentLatLng.latitude == 200 && currentLatLng.longitude == 200 || currentLatLng.latitude == 0 && currentLatLng.longitude == 0) {
            if(!isAutoUpdation) {
                callUnified(75);
            }
        }
        else {
            AccountStoreRequest accountStoreRequest = new AccountStoreRequest();
            accountStoreRequest.setLat(currentLatLng.latitude);
            accountStoreRequest.setLng(currentLatLng.longitude);
            ArrayList<Integer> poblist = new ArrayList<>();
            poblist.add(2);
            accountStoreRequest.setPobList(poblist);
            int requestCode = baseEngObj.addEngineRequest(75, accountStoreRequest);
            ((MainActivity2) getActivity()).checkResponse(requestCode, getString(R.string.loading),false);
        }
    }

    private void getEnterpriseBuildingDetails(LatLng currentLatLng, boolean isAutoUpdation) {

        if(currentLatLng.latitude == 200 && currentLatLng.longitude == 200 || currentLatLng.latitude == 0 && currentLatLng.longitude == 0) {
            if(!isAutoUpdation) {
                callUnified(232);
            }
        }
        else {
            LocationSearchRequest locationSearchRequest = new LocationSearchRequest();
            locationSearchRequest.setLat(currentLatLng.latitude);
            locationSearchRequest.setLng(currentLatLng.longitude);
            ArrayList<Integer> poblist = new ArrayList<>();
            poblist.add(11);
            locationSearchRequest.setPobList(poblist);
            int requestCode = baseEngObj.addEngineRequest(232, locationSearchRequest);
            ((MainActivity2) getActivity()).checkResponse(requestCode, getString(R.string.loading),false);
        }
    }

    private void getBuildingDetails(LatLng currentLatLng, boolean isAutoUpdation) {

        if(currentLatLng.latitude == 200 && currentLatLng.longitude == 200 || currentLatLng.latitude == 0 && currentLatLng.longitude == 0) {
            if(!isAutoUpdation) {
                callUnified(147);
            }
        }
        else {
            LocationSearchRequest locationSearchRequest = new LocationSearchRequest();
            locationSearchRequest.setLat(currentLatLng.latitude);
            locationSearchRequest.setLng(currentLatLng.longitude);
            ArrayList<Integer> poblist = new ArrayList<>();
            poblist.add(8);
            locationSearchRequest.setPobList(poblist);
            int requestCode = baseEngObj.addEngineRequest(147, locationSearchRequest);
            ((MainActivity2) getActivity()).checkResponse(requestCode, getString(R.string.loading),false);
        }
    }

    private void downloadImages(PlannerStore pobObject, String[] imagesUrlArray, boolean isProgressNeedToShow) {
        ArrayList<String> downloadUrlList = new ArrayList<>();
        for (String strUrl : imagesUrlArray) {
            downloadUrlList.add(strUrl);
        }
        int pobType = pobObject.getType();

        // Only pob type 9 queues an image request, and only then can progress be shown. For every
        // other type the URL list is built and then dropped.
        if (pobType == 9)
        {            //FTTX Lead download image request
            PobImageRequest pobImageRequest = new PobImageRequest();
            pobImageRequest.setPob(pobObject);
            pobImageRequest.setImageURL(downloadUrlList);
            int requestCode = EngineController.getInstance().addEngineRequest(165,
                    pobImageRequest);
            if(isProgressNeedToShow) {
                ((MainActivity2) getActivity()).checkResponse(requestCode, getString(R.string.loading),false);
            }

        }
    }

    // type 1: short list ending in a "more" entry, type 2: full list ending in a "less" entry
    private ArrayList<CategoryItem> getCategoryList(int categoryType) {

        // Any category type other than 1 or 2 returns an empty list.
        ArrayList<CategoryItem> categoryItemList = new ArrayList<>();

        if (categoryType == 1) {
            categoryItemList.add(new CategoryItem("Hotels and Lodging",getString(R.string.place_type_restaurant),
                    getString(R.string.category_restaurant)));

            categoryItemList.add(new CategoryItem("Super Market",getString(R.string.place_type_supermarket),
                    getString(R.string.category_supermarket)));

            categoryItemList.add(new CategoryItem("Petrol Pump",getString(R.string.place_type_petrol_pump),
                    getString(R.string.category_petrol_pump)));

            // The last entry of the short list expands to the full list, and the full list's last
            // entry collapses it again.
            categoryItemList.add(new CategoryItem(getString(R.string.more_category), getString(R.string.category_more),
                    getString(R.string.category_more)));
        } else if (categoryType == 2) {
            categoryItemList.add(new CategoryItem("Restaurant", getString(R.string.place_type_restaurant),
                    getString(R.string.category_restaurant)));

            categoryItemList.add(new CategoryItem("Super Market", getString(R.string.place_type_supermarket),
                    getString(R.string.category_supermarket)));

            categoryItemList.add(new CategoryItem("Petrol Pump", getString(R.string.place_type_petrol_pump),
                    getString(R.string.category_petrol_pump)));

            categoryItemList.add(new CategoryItem("School", getString(R.string.place_type_school),
                    getString(R.string.category_school)));

            categoryItemList.add(new CategoryItem("Mall", getString(R.string.place_type_malls),
                    getString(R.string.category_shopping_malls)));

            categoryItemList.add(new CategoryItem("Hospital", getString(R.string.place_type_hospital),
                    getString(R.string.category_hospital)));

            categoryItemList.add(new CategoryItem("All", getString(R.string.place_type_others),
                    getString(R.string.category_others)));

            categoryItemList.add(new CategoryItem(getString(R.string.less_category), getString(R.string.category_less),
                    getString(R.string.category_less)));
        }

        return categoryItemList;
    }

    /**
     * Turns a position into an address string and also records the last geocoded address in SPref.
     */
    private String getGeocodeAddress(LatLng currentLatLng) {
        String currentAddress;
        try {
            // Only the first match is requested. Any exception, such as a geocoder I/O failure,
            // makes the method return null instead of an address.
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(currentLatLng.latitude, currentLatLng.longitude, 1);

            // The first address is saved as JSON. When the list is null, the stored value is
            // cleared to "".
            if(addresses!=null && addresses.get(0)!=null) {

                SPref.setString("KEY_LAST_UPDATED_GEOCODED_ADDRESS",new Gson().toJson(addresses.get(0)));
            }
            else {
                SPref.setString("KEY_LAST_UPDATED_GEOCODED_ADDRESS","");
            }

            currentAddress = createAddress(addresses);

        } catch (Exception e) {
            e.printStackTrace();
            currentAddress = null;
        }

        return currentAddress;
    }

    private PlannerStore getCheckedInAJIOBeanObject() {
        return SPref.getPobObjectDetails("AJIO_DETAILS");
    }

    private PlannerStore getCheckedInAccountsObject() {
        return SPref.getPobObjectDetails("ACCOUNT_DETAILS");
    }

    private PlannerStore getCheckedInBuildingObject() {
        return SPref.getPobObjectDetails("BUILDING_DETAILS");
    }

    private PlannerStore getCheckedInChannelPartnerObject() {
        return SPref.getPobObjectDetails("CHANNEL_DETAILS");
    }

    private PlannerStore getCheckedInEnterpriseBuildingBeanObject() {
        return SPref.getPobObjectDetails("ENTERPRISEBUILDING_DETAILS");
    }

    private PlannerStore getCheckedInEnterpriseLeadsObject() {
        return SPref.getPobObjectDetails("ENTERPRISELEAD_DETAILS");
    }

    private PlannerStore getCheckedInFTTXLeadsObject() {
        return SPref.getPobObjectDetails("FTTXLEAD_DETAILS");
    }

    private PlannerStore getCheckedInFuelBeanObject() {
        return SPref.getPobObjectDetails("FUEL_ADF_DETAILS");
    }

    private PlannerStore getCheckedInJioLinkLeadsObject() {
        return SPref.getPobObjectDetails("JIOLINKLEAD_DETAILS");
    }

    private PlannerStore getCheckedInJioPOIBeanObject() {
        return SPref.getPobObjectDetails("JIOPOI_DETAILS");
    }

    private PlannerStore getCheckedInJioPrimeBeanObject() {
        return SPref.getPobObjectDetails("JIOPRIME_DETAILS");
    }

    private PlannerStore getCheckedInLeadsObject() {
        return SPref.getPobObjectDetails("LEAD_DETAILS");
    }

    /**
     * Each pob type reads its own SPref key, and the same type numbers are used in the search
     * requests above (1, 2, 8, 9, 11, 12, 14, 19). Types not listed here, such as 5, 6 and 7,
     * return null, so callers must handle a null result.
     */
    private PlannerStore getCheckedInObject(int pobType) {

        if (pobType == 1) {
            return getCheckedInChannelPartnerObject();
        } else if (pobType == 8) {
            return getCheckedInBuildingObject();
        } else if (pobType == 12) {
            return getCheckedInAJIOBeanObject();
        } else if (pobType == 3) {
            return getCheckedInOfficeBeanObject();
        } else if (pobType == 4) {
            return getCheckedInLeadsObject();
        } else if (pobType == 15) {
            return getCheckedInJioLinkLeadsObject();
        } else if (pobType == 9) {
            return getCheckedInFTTXLeadsObject();
        } else if (pobType == 14) {
            return getCheckedInEnterpriseLeadsObject();
        } else if (pobType == 11) {
            return getCheckedInJioPrimeBeanObject();
        } else if(pobType == 2) {
            return getCheckedInAccountsObject();
        } else if (pobType == 16) {
            return getCheckedInEnterpriseBuildingBeanObject();
        } else if (pobType == 13) {
            return getCheckedInTrendsBeanObject();
        } else if (pobType == 17) {
            return getCheckedInRVFBeanObject();
        } else if (pobType == 10) {
            return getCheckedInJioPOIBeanObject();
        }
        else if (pobType == 18) {
            return getCheckedInResqBeanObject();
        }
        else if (pobType == 19) {
            return getCheckedInFuelBeanObject();
        }
        else if (pobType == 20) {
            return getCheckedInRecConsumerBeanObject();
        } else {
            return null;
        }
    }

    private PlannerStore getCheckedInOfficeBeanObject() {
        return SPref.getPobObjectDetails("OFFICE_DETAILS");
    }

    private PlaceResult getCheckedInPlaceDetailObject() {
        return SPref.getPlaceDetails();
    }

    private PlannerStore getCheckedInRVFBeanObject() {
        return SPref.getPobObjectDetails("RVF_DETAILS");
    }

    private PlannerStore getCheckedInRecConsumerBeanObject() {
        return SPref.getPobObjectDetails("RELCONSUMERBRANDS_DETAILS");
    }

    private PlannerStore getCheckedInResqBeanObject() {
        return SPref.getPobObjectDetails("RESQ_DETAILS");
    }

    private PlannerStore getCheckedInTrendsBeanObject() {
        return SPref.getPobObjectDetails("TRENDS_DETAILS");
    }

    private void getEnterpriseLeadsLocationDetails(LatLng currentLatLng, String fttxLeadType, boolean isAutoUpdation) {

        if(currentLatLng.latitude == 200 && currentLatLng.longitude == 200 || currentLatLng.latitude == 0 && currentLatLng.longitude == 0) {
            if(!isAutoUpdation) {
                callUnified(181);
            }
        }
        else {
            LeadSearchRequest locationSearchRequest = new LeadSearchRequest();
            locationSearchRequest.setLat(currentLatLng.latitude);
            locationSearchRequest.setLng(currentLatLng.longitude);
            // Search text is left null, so the search uses only the position and lead type.
            locationSearchRequest.setSearchText(null);
            locationSearchRequest.setFttxLeadType(fttxLeadType);

            ArrayList<Integer> poblist = new ArrayList<>();
            poblist.add(14);
            locationSearchRequest.setPobList(poblist);
            int requestCode = baseEngObj.addEngineRequest(181, locationSearchRequest);
            ((MainActivity2) getActivity()).checkResponse(requestCode, getString(R.string.loading),false);
        }
    }
    private void getFTTXLeadsLocationDetails(LatLng currentLatLng, String fttxLeadType, boolean isAutoUpdation) {

        if(currentLatLng.latitude == 200 && currentLatLng.longitude == 200 || currentLatLng.latitude == 0 && currentLatLng.longitude == 0) {
            if(!isAutoUpdation) {
                callUnified(157);
            }
        }
        else {
            SearchRequest locationSearchRequest = new SearchRequest();
            locationSearchRequest.setLat(currentLatLng.latitude);
            locationSearchRequest.setLng(currentLatLng.longitude);
            // Search text is left null, so the search uses only the position and lead type.
            locationSearchRequest.setSearchText(null);
            locationSearchRequest.setFttxLeadType(fttxLeadType);

            ArrayList<Integer> poblist = new ArrayList<>();
            poblist.add(9);
            locationSearchRequest.setPobList(poblist);
            int requestCode = baseEngObj.addEngineRequest(157, locationSearchRequest);
            ((MainActivity2) getActivity()).checkResponse(requestCode, getString(R.string.loading),false);
        }
    }
    private void enterpriseLeadInRequest(PlannerStore pobStoreSelected, boolean isInsideRadius,
                                         int distance, String checkInMessage) {
        CheckInDetails checkInDetails = new CheckInDetails();
        checkInDetails.setACTIONTYPE(1);
        checkInDetails.setPROSPECTID(pobStoreSelected.getPartnerPrmId());
        checkInDetails.setCHECKINCOMMENT(checkInMessage);
        checkInDetails.setCHECKINDISTANCE(distance);
        // The radius flag goes out as 1 or 0, not as a boolean.
        if (isInsideRadius) {
            checkInDetails.setCHECKINISINSIDERADIUS(1);
        } else {
            checkInDetails.setCHECKINISINSIDERADIUS(0);
        }
        // A missing or empty store address is sent as "", never as null.
        checkInDetails.setADDRESS(!TextUtils.isEmpty(pobStoreSelected.getFullAddress()) ? pobStoreSelected.getFullAddress() : "");

        // Unlike the FTTX check-in, this one uses the last fused location instead of a position
        // passed by the caller. Without one, only a toast is shown and nothing is queued.
        LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
        if(latLng != null) {
            double latitude = latLng.latitude;
            double longitude = latLng.longitude;


            checkInDetails.setCHECKINLAT(latitude);
            checkInDetails.setCHECKINLON(longitude);

            int requestCode = baseEngObj.addEngineRequest(183, checkInDetails);
            ((MainActivity2) getActivity()).checkResponse(requestCode, getString(R.string.check_in_progress),false);
        }
        else {
            CustomToast.showToast(getActivity(), getString(R.string.no_location));
            return;
        }
    }
    private void fttxLeadInRequest(PlannerStore pobStoreSelected, boolean isInsideRadius,
                                   int distance, String checkInMessage, LatLng checkInLatLng) {
        CheckInRequest2 checkInRequest2 = new CheckInRequest2();
        checkInRequest2.setACTIONTYPE(1);
        checkInRequest2.setPROSPECTID(pobStoreSelected.getPartnerPrmId());
        checkInRequest2.setCHECKINCOMMENT(checkInMessage);
        checkInRequest2.setCHECKINDISTANCE(distance);
        checkInRequest2.setStoreLat(pobStoreSelected.getLatitude());
        checkInRequest2.setStoreLat(pobStoreSelected.getLongitude());
        // Force attendance is always 0 for FTTX lead check-ins sent from here.
        checkInRequest2.setForceAttendance(0);


        if (isInsideRadius) {
            checkInRequest2.setCHECKINISINSIDERADIUS(1);
        } else {
            checkInRequest2.setCHECKINISINSIDERADIUS(0);
        }
        checkInRequest2.setADDRESS(!TextUtils.isEmpty(pobStoreSelected.getFullAddress()) ? pobStoreSelected.getFullAddress() : "");


        // A null position stops the check-in after the request object has been built, and nothing
        // is sent.
        if(checkInLatLng == null) {
            CustomToast.showToast(getActivity(), getString(R.string.no_location));
            return;
        }
        else {
            double latitude = checkInLatLng.latitude;
            double longitude = checkInLatLng.longitude;

            checkInRequest2.setCHECKINLAT(latitude);
            checkInRequest2.setCHECKINLON(longitude);

            // Holds the last queued FTTX check-in request. It is assigned only on this path, after
            // a position has been set.
            reqBeanX=checkInRequest2;

            int requestCode = baseEngObj.addEngineRequest(159, checkInRequest2);
            ((MainActivity2) getActivity()).checkResponse(requestCode, getString(R.string.check_in_progress),false);
        }
    }
    private String getFTTXLeadName(PlannerStore pobObjectSelected) {

        String strShopName = pobObjectSelected.getShopContactName();
        String strStoreId = pobObjectSelected.getPartnerPrmId();
        String strBuildingName = "";
        String strBuildingUID = "";
        String strFTTXName = "";
        int pobType = pobObjectSelected.getType();
        if( pobType == 9 || pobType == 14 || pobType == 15) {
            // The full first and last name wins, then either one alone, then the shop contact
            // name, then "".
            if(!TextUtils.isEmpty(pobObjectSelected.getFirstname()) && !TextUtils.isEmpty(pobObjectSelected.getLastname())) {
                strShopName = pobObjectSelected.getFirstname() + " " + pobObjectSelected.getLastname();
            }
            else if(!TextUtils.isEmpty(pobObjectSelected.getFirstname())) {
                strShopName = pobObjectSelected.getFirstname();
            }
            else if(!TextUtils.isEmpty(pobObjectSelected.getLastname())) {
                strShopName  = pobObjectSelected.getLastname();
            }
            else if(!TextUtils.isEmpty(pobObjectSelected.getShopContactName())) {
                strShopName = pobObjectSelected.getShopContactName();
            }
            else {
                strShopName = "";
            }

            if(!TextUtils.isEmpty(pobObjectSelected.getBuildingname())) {
                strBuildingName = pobObjectSelected.getBuildingname();
            }
            else {
                strBuildingName = "";
            }

            // For lead types the result has up to three lines, name and id, building, then
            // building uid. Example: first "A", last "B", id "P1", building "Tower", uid "U9"
            // gives "A B (P1)\nTower\n(U9)". If the name is empty but the id is set, the text
            // starts with a space, as in " (P1)". If both are empty, the method returns "".
            if(!TextUtils.isEmpty(strShopName) || !TextUtils.isEmpty(strStoreId)) {
                strFTTXName = !TextUtils.isEmpty(strShopName) ? strShopName : "";
                strFTTXName = strFTTXName + " (" + strStoreId + ")";
                if(!TextUtils.isEmpty(strBuildingName)) {
                    strFTTXName = strFTTXName + "\n" + strBuildingName;
                }
                else {
                    strFTTXName = strFTTXName + "\n" + "NA";
                }

                if(!TextUtils.isEmpty(pobObjectSelected.getBuildinguid())) {
                    strBuildingUID = pobObjectSelected.getBuildinguid();
                    strFTTXName = strFTTXName + "\n" + "(" + strBuildingUID + ")";
                }
                else {
                    strFTTXName = strFTTXName + "(NA)";
                }
            }
        }
        else {
            // Other types keep the shop contact name and use a spaced id form, as in "Shop ( P1
            // )".
            if(!TextUtils.isEmpty(strShopName) || !TextUtils.isEmpty(strStoreId)) {
                strFTTXName = !TextUtils.isEmpty(strShopName) ? strShopName : "";
                strFTTXName = strFTTXName + " ( " + strStoreId + " )";
            }
        }

        return strFTTXName;
    }


    private void fetchSalesStocksData(PlannerStore pobStoreSelected) {

        // Nothing is sent for other pob types. The progress dialog is opened here and no request
        // code is checked in this method.
        if(pobStoreSelected.getType() == 1) { //request is sent only for channel partners
            ((MainActivity2) getActivity()).showProgressDialogue("Fetching Data...", false);
            String strStoreId = pobStoreSelected.getPartnerPrmId();
            PrmIdRequest prmIdRequest = new PrmIdRequest();
            prmIdRequest.setPrmID(strStoreId);
            baseEngObj.addEngineRequest(152, prmIdRequest);
        }
    }

    private void fetchDSSList(PlannerStore pobStoreSelected) {

        if(pobStoreSelected.getType() == 1) { //request is sent only for channel partners
            ((MainActivity2) getActivity()).showProgressDialogue("Fetching Data...", false);
            String strStoreId = pobStoreSelected.getPartnerPrmId();
            PromotionRequest promoRequest = new PromotionRequest();
            promoRequest.setPrmId(strStoreId);
            // The static field is set before the request is queued, so it already holds this store
            // when the request goes out.
            selectedPoB = pobStoreSelected;
            baseEngObj.addEngineRequest(238, promoRequest);
        }
    }

    private void fetchPrimeMerchantAnalyticData(PlannerStore pobStoreSelected) {

        // The request is skipped when analytic data is already loaded, and it is sent only for pob
        // type 11.
        if(pobStoreSelected.getPrimeMerchantAnalyticData() == null || pobStoreSelected.getPrimeMerchantAnalyticData().size() == 0) {  //request is sent only when no analytic data is loaded yet for the selected store
            if(pobStoreSelected.getType() == 11) {
                ((MainActivity2) getActivity()).showProgressDialogue("Fetching Data...", false);
                String strStoreId = pobStoreSelected.getPartnerPrmId();
                PrmIdRequest2 prmIdRequest = new PrmIdRequest2();
                prmIdRequest.setPrmID(strStoreId);
                baseEngObj.addEngineRequest(202, prmIdRequest);
            }
        }
    }

    private void getFuelAdfLocationDetails(LatLng currentLatLng, boolean isAutoUpdation) {
        if(currentLatLng.latitude == 200 && currentLatLng.longitude == 200 || currentLatLng.latitude == 0 && currentLatLng.longitude == 0) {
            if(!isAutoUpdation) {
                callUnified(287);
            }
        }
        else {
            PobLocationRequest pobLocationRequest = new PobLocationRequest();
            pobLocationRequest.setLat(currentLatLng.latitude);
            pobLocationRequest.setLng(currentLatLng.longitude);
            ArrayList<Integer> poblist = new ArrayList<>();
            poblist.add(19);
            pobLocationRequest.setPobList(poblist);
            int requestCode = baseEngObj.addEngineRequest(287, pobLocationRequest);
            ((MainActivity2) getActivity()).checkResponse(requestCode, getString(R.string.loading),false);
        }
    }

    private void enableFSAWMSLayer() {
        AppUtil.fsaLegendsAlertDialogX(getActivity());
    }

    private void enableDisableBuildingLayer() {
        // The tag must already hold a Boolean before the first click, or this cast fails. It is
        // flipped before the branch, so the branch acts on the old state: true removes the overlay
        // and false adds it.
        boolean isClicked = ((boolean) tv_building_layer_enable_disable.getTag());
        tv_building_layer_enable_disable.setTag(!isClicked);
        if (isClicked) {
            tv_building_layer_enable_disable.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
            removeTileOverlay();
        } else {
            tv_building_layer_enable_disable.setTextColor(AppUtil.getColor(getActivity(), R.color.visited));
            addTileOverlay(true);
        }
    }
}
