package reliance.jiobeatplannerx.fragment;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.tabs.TabLayout;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import k4.b_2;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlaceMarker;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.PlannerItem;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.FTTXBuildingAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FTTXCustomerAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FTTXOthersFeedbackFormActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.ui.FormTemplateActivity;
import reliance.jiobeatplannerx.ui.FormTemplateActivity2;
import reliance.jiobeatplannerx.ui.FormTemplateActivity3;
import reliance.jiobeatplannerx.ui.FormTemplateActivity4;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Fragment that plots place results as map markers and routes check-in and check-out of planner
 * stores and leads to their forms or requests. Every form here is started with request code 100,
 * so results cannot be told apart by request code.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener, FragmentListener, k4.e, FragmentActionListener {

    public k4.c googleMap;
    TextView filterPoB;
    TextView calenderJSV;
    private LatLngBounds bounds;
    Button btn_nearbyPlacesSearch;
    private TabLayout tabLayout;
    View.OnClickListener mOnClickListener;
    AdapterView.OnItemClickListener mOnItemClickListener;
    TabLayout.OnTabSelectedListener mOnTabSelectedListener;
    Context mContext = getActivity();
    TextView addPoB;
    private TextView sortingTV, currentTV, acceptedTV, followUpTV;
    private TextView tv_current_location, tv_traffic, tv_googlemaptype, tv_building_layer_enable_disable, tv_fsa_layer_enable_disable, tv_fttx_appointment_calender;
    private TextView tv_lead_capture_hyperlink, tv_jsv_calender, tv_toggle_search, tv_building_legend, tv_close_searchview;
    private ListView lv_google_search;
    private GridView mJioPOICategoryGridView;
    private m4.u_2 mTileOverlay;
    private ArrayList<PlannerItem> mObjMarkerList;

    private ArrayList<m4.i_2> mMarkerList;
    private HashMap<m4.i_2, PlaceResult> mPlaceMarkerMap;
    private PlannerStore mChannelObject;

    private void openCaptureImageDialog(String messageTitle, String message, final BaseBean obj, final int requestType) {
        final View.OnClickListener positiveBtnAction;
        positiveBtnAction = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the clicked view carries its Dialog as tag. Otherwise the click
                // does nothing and the dialog stays open. The image step runs before the dialog is
                // dismissed.
                if(v.getTag() != null && v.getTag() instanceof Dialog) {
                    displayImage(obj, true, requestType);
                    ((Dialog) v.getTag()).dismiss();
                }
            }
        };
        View.OnClickListener negativeBtnAction = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same tag rule as the positive action. The keyboard is hidden before the dialog
                // closes.
                if(v.getTag() != null && v.getTag() instanceof Dialog) {
                    ((MainActivity2) getActivity()).hideKeyboardFromScreen(new EditText(getActivity()));
                    ((Dialog) v.getTag()).dismiss();
                }
            }
        };
        AppUtil.confirmAlert(getActivity(), messageTitle, message, positiveBtnAction, negativeBtnAction, false);
    }

    /**
     * An empty list returns at once, so the markers and collections from the previous call stay as
     * they are.
     */
    private void plotMarkers(ArrayList<PlaceResult> places) {
        // Clear the existing markers on the map
        if (places.size() > 0) {
            m4.j_2 markerOptions = null;
            // Each of the three collections is created on first use and emptied on later calls.
            // They then hold exactly one entry per place, in list order, so index i of mMarkerList
            // and mObjMarkerList refers to the same place.
            if (mMarkerList == null) {
                this.mMarkerList = new ArrayList<>();
            } else {
                this.mMarkerList.clear();
            }
            if (mPlaceMarkerMap == null) {
                this.mPlaceMarkerMap = new HashMap<>();
            } else {
                this.mPlaceMarkerMap.clear();
            }
            if (mObjMarkerList == null) {
                this.mObjMarkerList = new ArrayList<PlannerItem>();
            } else {
                this.mObjMarkerList.clear();
            }

            if (this.googleMap != null) {
                this.googleMap.g();
            }

            LatLngBounds.a_2 latLngBuilder = new LatLngBounds.a_2();
            int counter = 0;
            for (PlaceResult place : places) {
                markerOptions = new m4.j_2();

                String beatName = place.getName();
                // The icon is built from the place name only. The contact number is always empty
                // here.
                String shopContactCellNo = "";
                Bitmap icon = AppUtil.getMarkerIcon(getActivity(), R.drawable.redmarker, beatName, shopContactCellNo);
                markerOptions.J(m4.c.b(icon));
                markerOptions.O(beatName);
                PlaceResult.LatLng2 placeLatLng = place.getGeometry().getLocation();
                markerOptions.N(new LatLng(placeLatLng.getLat(), placeLatLng.getLng()));
                m4.i_2 placeMarker = this.googleMap.b(markerOptions);
                // Pre-increment numbers the markers from 1. Three places get 1, 2 and 3, in list
                // order.
                placeMarker.l(++counter);
                setMarkerAlphaValue(placeMarker);
                latLngBuilder.b(placeMarker.b());
                this.mMarkerList.add(placeMarker);
                // Keyed by the marker object, so a marker taken from the map can be mapped back to
                // its PlaceResult.
                this.mPlaceMarkerMap.put(placeMarker, place);

                PlaceMarker markerItem = new PlaceMarker();
                markerItem.setMarker(placeMarker);
                markerItem.setPlaceX(place);
                // PlaceMarker goes into a list of PlannerItem, so it must remain a PlannerItem
                // subtype.
                this.mObjMarkerList.add(markerItem);

            }

            // Any exception here is only logged. The markers already added stay on the map, and
            // bounds keeps its previous value if a() throws.
            try{bounds = latLngBuilder.a();
                this.googleMap.e(b_2.c(bounds, 200));} catch (Exception e){e.printStackTrace();}
        }
    }

    private void popUpEnterpriseLeadCheckInAlert(boolean isInsideRadius, int distance, final PlannerStore plannerObj) {
        // With an invalid last location, no request is sent; the user only sees the toast.
        if(!AppUtil.checkLastLocationValidity()){
            ((MainActivity2)getActivity()).showLastLocationInvalidMessageToast(getActivity(), true);
            return;
        }

        // LinkedHashMap keeps insertion order, so the key-value string lists fields in the order
        // they were put. The check-in comment is always sent empty.
        AbstractMap<String, String> formDataMap = new LinkedHashMap<>();
        formDataMap.put(getString(R.string.key_check_in_comment), "");
        String formData = AppUtil.convertFormDataInKeyValuePair(formDataMap);
        enterpriseLeadInRequest(plannerObj, isInsideRadius, distance, formData);
    }

    private void popUpEnterpriseLeadCheckOutAlert(PlannerStore plannerObj, boolean checkOutOnly) {
        reliance.jiobeatplannerx.beans.FormList formList = new reliance.jiobeatplannerx.beans.FormList();
        reliance.jiobeatplannerx.beans.FormList.FormData2 formData = formList.getFormDataObj();
        formData.setDisplayName("");
        // getLeadtype() must be non-null. "CA" matches in any case; every other value opens the
        // building acquisition form.
        if (plannerObj.getLeadtype().equalsIgnoreCase("CA")) {
            Intent intent = new Intent(getActivity(), FormTemplateActivity4.class);
            Bundle bundle = new Bundle();
            formData.setFormName("ENTERPRISECUSTOMER");
            formData.setFormPages(1);
            formData.setMandatory(false);
            formData.setDisplayName("Customer Acquisition");
            bundle.putSerializable("FORM_OBJECT", formData);
            bundle.putSerializable("ENTERPRISELEAD_DETAILS", plannerObj);
            bundle.putBoolean("IS_FORM_EDIT", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(getActivity(), FormTemplateActivity3.class);
            Bundle bundle = new Bundle();
            formData.setFormName("ENTERPRISELEAD");
            formData.setFormPages(1);
            formData.setMandatory(false);
            formData.setDisplayName("Building Acquisition");
            bundle.putSerializable("FORM_OBJECT", formData);
            bundle.putSerializable("ENTERPRISELEAD_DETAILS", plannerObj);
            bundle.putBoolean("IS_FORM_EDIT", true);
            // Only the building path passes this flag; the customer path never sets it.
            bundle.putBoolean("SHOW_CHECKOUT_CONTINUE_DIALOG", checkOutOnly);
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
        }
    }

    private void popUpFTTXLeadCheckInAlert(boolean isInsideRadius, int distance, final PlannerStore plannerObj, LatLng curLatLng) {
        // Validity is judged by the passed position, not by the stored last location as in the
        // other check-in paths.
        if(curLatLng == null) {
            ((MainActivity2)getActivity()).showLastLocationInvalidMessageToast(getActivity(), true);
            return;
        }

        AbstractMap<String, String> formDataMap = new LinkedHashMap<>();
        formDataMap.put(getString(R.string.key_check_in_comment), "");
        String formData = AppUtil.convertFormDataInKeyValuePair(formDataMap);
        fttxLeadInRequest(plannerObj, isInsideRadius, distance, formData, curLatLng);
    }



    private void popUpFTTXLeadCheckOutAlert(PlannerStore plannerObj, boolean checkOutOnly) {
        reliance.jiobeatplannerx.beans.FormList formList = new reliance.jiobeatplannerx.beans.FormList();
        reliance.jiobeatplannerx.beans.FormList.FormData2 formData = formList.getFormDataObj();
        formData.setDisplayName("");
        // getLeadtype() must be non-null. A lead type matching none of the three branches starts
        // no activity and the call does nothing.
        if (plannerObj.getLeadtype().equalsIgnoreCase(getString(R.string.customer_aquisition))) {
            Intent intent = new Intent(getActivity(), FTTXCustomerAcquisitionFormActivity.class);
            Bundle bundle = new Bundle();
            formData.setFormName("FTTXCUSTOMER");
            formData.setFormPages(1);
            formData.setMandatory(false);
            formData.setDisplayName("Customer Acquisition");
            bundle.putSerializable("FORM_OBJECT", formData);
            bundle.putSerializable("FTTXLEAD_DETAILS", plannerObj);
            bundle.putBoolean("IS_FORM_EDIT", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
        } else if (plannerObj.getLeadtype().equalsIgnoreCase(getString(R.string.building_permission))
                || plannerObj.getLeadtype().equalsIgnoreCase("BP")) {
            Intent intent = new Intent(getActivity(), FTTXBuildingAcquisitionFormActivity.class);
            Bundle bundle = new Bundle();
            formData.setFormName("FTTXLEAD");
            formData.setFormPages(1);
            formData.setMandatory(false);
            formData.setDisplayName("Building Acquisition");
            bundle.putSerializable("FORM_OBJECT", formData);
            bundle.putSerializable("FTTXLEAD_DETAILS", plannerObj);
            bundle.putBoolean("IS_FORM_EDIT", true);
            bundle.putBoolean("SHOW_CHECKOUT_CONTINUE_DIALOG", checkOutOnly);
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
        }
        else if (plannerObj.getLeadtype().equalsIgnoreCase(getString(R.string.fttx_others_lead))) {
            Intent intent = new Intent(getActivity(), FTTXOthersFeedbackFormActivity.class);
            Bundle bundle = new Bundle();
            formData.setFormName("FTTXLEADOTHERS");
            formData.setFormPages(1);
            formData.setMandatory(false);
            formData.setDisplayName("FTTX Lead Others");
            bundle.putSerializable("FORM_OBJECT", formData);
            bundle.putSerializable("FTTXLEAD_DETAILS", plannerObj);
            bundle.putBoolean("IS_FORM_EDIT", true);
            bundle.putBoolean("SHOW_CHECKOUT_CONTINUE_DIALOG", checkOutOnly);
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
        }
    }

    private void popUpJioLinkLeadCheckInAlert(boolean isInsideRadius, int distance, final PlannerStore plannerObj) {
        // With an invalid last location, no request is sent; the user only sees the toast.
        if(!AppUtil.checkLastLocationValidity()){
            ((MainActivity2)getActivity()).showLastLocationInvalidMessageToast(getActivity(), true);
            return;
        }

        AbstractMap<String, String> formDataMap = new LinkedHashMap<>();
        formDataMap.put(getString(R.string.key_check_in_comment), "");
        String formData = AppUtil.convertFormDataInKeyValuePair(formDataMap);
        jiolinkLeadInRequest(plannerObj, isInsideRadius, distance, formData);
    }

    private void popUpJioLinkLeadCheckOutAlert(PlannerStore plannerObj, boolean checkOutOnly) {
        reliance.jiobeatplannerx.beans.FormList formList = new reliance.jiobeatplannerx.beans.FormList();
        reliance.jiobeatplannerx.beans.FormList.FormData2 formData = formList.getFormDataObj();
        formData.setDisplayName("");
        // getLeadtype() must be non-null. "CA" matches in any case; every other value opens the
        // building form.
        if (plannerObj.getLeadtype().equalsIgnoreCase("CA")) {
            Intent intent = new Intent(getActivity(), FormTemplateActivity2.class);
            Bundle bundle = new Bundle();
            formData.setFormName("JIOLINKCUSTOMER");
            formData.setFormPages(1);
            formData.setMandatory(false);
            formData.setDisplayName("Customer Acquisition");
            bundle.putSerializable("FORM_OBJECT", formData);
            bundle.putSerializable("JIOLINKLEAD_DETAILS", plannerObj);
            bundle.putBoolean("IS_FORM_EDIT", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(getActivity(), FormTemplateActivity.class);
            Bundle bundle = new Bundle();
            formData.setFormName("JIOLINKLEAD");
            formData.setFormPages(1);
            formData.setMandatory(false);
            formData.setDisplayName("Building Acquisition");
            bundle.putSerializable("FORM_OBJECT", formData);
            bundle.putSerializable("JIOLINKLEAD_DETAILS", plannerObj);
            bundle.putBoolean("IS_FORM_EDIT", true);
            bundle.putBoolean("SHOW_CHECKOUT_CONTINUE_DIALOG", checkOutOnly);
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * obj must be a PlannerStore, or the cast throws ClassCastException. Self report status 2
     * takes the check-out path; any other value takes the check-in path.
     */
    private void proceedhandlePoBReportInOutBtnClick(BaseBean obj) {
        mChannelObject = (PlannerStore) obj;
        int checkOutType = getReportType(mChannelObject.getType());
        PlannerStore checkedInObj = getCheckedInObject(mChannelObject.getType());
        LatLng latLng = new LatLng(mChannelObject.getLatitude(), mChannelObject.getLongitude());
        int distance = distanceCheck(latLng);

        String MaxCheckoutDistFRWCL = SPref.getString(getString(R.string.sharepref_maxcheckoutdistpob));
        int imageType = getImageType(mChannelObject.getType());
        String referenceId = mChannelObject.getPartnerPrmId();
        int channelCheckStatus = mChannelObject.getSelfReportStatus();
        if (channelCheckStatus == 2) {
            // Check-out is blocked while the form config update flag is 1. The toast shows the
            // load progress, or the failure text when the progress string is empty.
            if(SPref.getInt("IS_FORM_CONFIG_UPDATE_INPROGRESS") == 1){
                if(EngineController.formsLoadProgress.equals(""))
                    Toast.makeText(getActivity(), getString(R.string.form_data_fail), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getActivity(), getString(R.string.form_data_downloading) + EngineController.formsLoadProgress, Toast.LENGTH_SHORT).show();
                return;
            }
            //CheckOut
            if (imageType == 6) {
                LatLng latLang = new LatLng(mChannelObject.getLatitude(), mChannelObject.getLongitude());
                int distanceG = distanceCheck(latLang);
                // The comparison is inclusive: a distance equal to the radius counts as inside.
                boolean mIsInside = distanceG <= AppUtil.getMinimumInsideRadius(4, mChannelObject.getRelationshipType(), mChannelObject.getOutLetCategory());
                checkFRPreCheckout(mIsInside, distanceG, mChannelObject, 4, false);
            } else {
                String selection = "imageType=? and prmId=? and status=?";
                // Check-out counts only images stored with status 2; check-in uses status 1.
                String args[] = new String[]{""+imageType, ""+referenceId, ""+2};
                ArrayList<reliance.jiobeatplannerx.database.bean.BeatImage> beatImageArrayList =  EngineController.getInstance().dbObj.getStoreImageBeanList(reliance.jiobeatplannerx.database.DbTable.STORE_IMAGE_DETAIL, selection, args);
                int imageCount =  beatImageArrayList.size();


                int[] minMaxValue = getMinMaxImageCount(mChannelObject.getType(), 2);
                // With no images yet, control goes to the image pre-check instead of the count
                // check.
                if (imageCount == 0) {
                    boolean mIsInside = false;
                    LatLng latLang = new LatLng(mChannelObject.getLatitude(), mChannelObject.getLongitude());
                    int distanceF = distanceCheck(latLang);
                    if (distanceF <= AppUtil.getMinimumInsideRadius(checkOutType, mChannelObject.getRelationshipType(), mChannelObject.getOutLetCategory())) {
                        mIsInside = true;
                    }
                    checkFRPreCheckoutImage(mChannelObject, true, checkOutType, mIsInside);
                }
                else if (imageCount != 0 && imageCount < minMaxValue[0]) {
                    CustomToast.showCustomErrorToast(getActivity(), "Minimum " + minMaxValue[0] + " image is required.", false);
                } else {
                    LatLng latLang = new LatLng(mChannelObject.getLatitude(), mChannelObject.getLongitude());
                    int distanceF = distanceCheck(latLang);
                    boolean mIsInside = distanceF <= AppUtil.getMinimumInsideRadius(checkOutType, mChannelObject.getRelationshipType(), mChannelObject.getOutLetCategory());
                    checkFRPreCheckout(mIsInside, distanceF, mChannelObject, checkOutType, false);
                }
            }
            //Check-In
        } else {
            // Only one store can be checked in at a time. Another checked-in store of this type
            // ends the call with a toast.
            if (checkedInObj != null) {
                String message = "You are already Checked-In at store " + checkedInObj.getShopContactName();
                CustomToast.showToast(getActivity(), message);
                return;
            }

            String selection = "imageType=? and prmId=? and status=?";
            String args[] = new String[]{""+imageType, ""+referenceId, ""+1};
            ArrayList<reliance.jiobeatplannerx.database.bean.BeatImage> beatImageArrayList =  EngineController.getInstance().dbObj.getStoreImageBeanList(reliance.jiobeatplannerx.database.DbTable.STORE_IMAGE_DETAIL, selection, args);
            int imageCount =  beatImageArrayList.size();

            int[] minMaxValue = getMinMaxImageCount(mChannelObject.getType(), 1);
            if (imageCount == 0) {
                // With no check-in image yet, the image step is shown instead of checking in.
                displayImage(mChannelObject, true, checkOutType);
            }
            else if (imageCount != 0 && imageCount < minMaxValue[0]) {
                CustomToast.showCustomErrorToast(getActivity(), "Minimum " + minMaxValue[0] + " image is required.", false);
            } else {
                // Unlike check-out, the distance here comes from the stored last location, which
                // must be non-null. The same position is also passed on to the check-in step.
                Location loc = SPref.getLastLocation(mContext, false, false);
                LatLng cameraPosition = new LatLng(loc.getLatitude(), loc.getLongitude());
                LatLng infoPosition = new LatLng(mChannelObject.getLatitude(), mChannelObject.getLongitude());
                // The cast truncates toward zero: 49.9 m becomes 49, which can put a point just
                // outside the radius inside.
                int distanceI = (int) AppUtil.distanceBetween(infoPosition, cameraPosition);
                boolean mIsInside = distanceI <= AppUtil.getMinimumInsideRadius(checkOutType, mChannelObject.getRelationshipType(), mChannelObject.getOutLetCategory());
                checkFRPreCheckIn(mIsInside, distanceI, mChannelObject, checkOutType, cameraPosition);
            }
        }
    }

    private void refreshMapLocation() {
        if (googleMap == null) {
            return;
        }

        //Update google map view
        LatLng pos;

        //Get the last location
        Location loc = SPref.getLastLocation(mContext, false, false);

        //If invalid, return
        if (loc == null) return;
        float bearing = 0;

        bearing = loc.getBearing();

        pos = new LatLng(loc.getLatitude(), loc.getLongitude());

        // The map moves to the position without animation.
        moveMarkerWithoutAnimate(googleMap, pos);
    }

    /**
     * Every view used here must be non-null before this runs. All of them share one click
     * listener, which must tell them apart by the clicked view.
     */
    private void registerListener() {

        tv_current_location.setOnClickListener(mOnClickListener);
        tv_googlemaptype.setOnClickListener(mOnClickListener);
        tv_traffic.setOnClickListener(mOnClickListener);
        tv_building_layer_enable_disable.setOnClickListener(mOnClickListener);
        tv_fsa_layer_enable_disable.setOnClickListener(mOnClickListener);
        tv_toggle_search.setOnClickListener(mOnClickListener);
        btn_nearbyPlacesSearch.setOnClickListener(mOnClickListener);
        tv_close_searchview.setOnClickListener(mOnClickListener);
        tv_building_legend.setOnClickListener(mOnClickListener);
        tv_lead_capture_hyperlink.setOnClickListener(mOnClickListener);
        sortingTV.setOnClickListener(mOnClickListener);
        tv_fttx_appointment_calender.setOnClickListener(mOnClickListener);
        tv_jsv_calender.setOnClickListener(mOnClickListener);

        lv_google_search.setOnItemClickListener(mOnItemClickListener);
        currentTV.setOnClickListener(mOnClickListener);
        acceptedTV.setOnClickListener(mOnClickListener);
        followUpTV.setOnClickListener(mOnClickListener);


        addPoB.setOnClickListener(mOnClickListener);
        filterPoB.setOnClickListener(mOnClickListener);
        calenderJSV.setOnClickListener(mOnClickListener);

        addMorePlaceList();

        ViewGroup mJioPOICategoryGridView = this.mJioPOICategoryGridView;
        // The category view is switched to 1 only when the grid has more than 4 children; with 4
        // or fewer it is left as is.
        if (mJioPOICategoryGridView != null && mJioPOICategoryGridView.getChildCount() > 4) {
            displayJioPOICategoryView(1);
        }

        tabLayout.setOnTabSelectedListener(mOnTabSelectedListener);

    }

    private void removeTileOverlay() {
        // mTileOverlay is not cleared afterwards, so a second call runs a() on the same overlay
        // again.
        if (mTileOverlay != null) {
            mTileOverlay.a();
        }
    }

}
