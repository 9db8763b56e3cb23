package reliance.jiobeatplannerx.fragment;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.LocationSearchRequest2;
import reliance.jiobeatplannerx.beans.network.NearbySearchRequest;
import reliance.jiobeatplannerx.beans.network.NearbySearchRequest2;
import reliance.jiobeatplannerx.beans.network.NearbySearchRequest3;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Fragment helper that applies the check-in radius rules and runs the map-area searches. Every
 * search reply is awaited through MainActivity2, so the hosting activity must be a MainActivity2
 * or the casts below throw ClassCastException.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener,
        FragmentListener, OnMapReadyCallback, FragmentActionListener {

    private ImageView iv_cross;
    private SearchView sv_google_search;
    private RelativeLayout rl_pinpoint;
    private ImageView iv_pin;
    private reliance.jiobeatplannerx.control.EngineController baseEngObj;

    LinearLayout changeLocationHeaderLayout;
    LinearLayout changeLocationFooterLayout;
    boolean isEmployeeJFlag;


    /**
     * Decides whether a check-in may proceed. The radius rules are tested first and the
     * claim-distance confirmation only afterwards, so an outside-radius block always wins over the
     * distance prompt. bBeanObj must be a PlannerStore whenever a radius test reaches the
     * getType() cast.
     */
    public void popUpPreCheckInAlert(final boolean isInsideRadius,
                                     final int distance,
                                     final BaseBean bBeanObj,
                                     final int finalReportType,
                                     final LatLng latLng) {

        // This is the general radius block. Report types other than 1, 2, 8, 15, 18, 19 and 20 are
        // refused when the user is outside the radius, unless the store type allows checking in
        // from outside it. Types 1 and 2 are never refused on radius grounds, and for them the
        // PlannerStore cast is never evaluated.
        if (finalReportType != 1
                && finalReportType != 2
                && finalReportType != 8
                && finalReportType != 15
                && finalReportType != 19
                && finalReportType != 20
                && finalReportType != 18
                && !getIsCheckAllowedOutsideRadius(((PlannerStore) bBeanObj).getType())
                && (!isInsideRadius)) {
            Toast.makeText(getActivity(), getString(R.string.outside_checkinout),
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (finalReportType == 8
                &&(!getIsCheckAllowedOutsideRadius(((PlannerStore) bBeanObj).getType())
                && (!isInsideRadius))) {
            // Type 8 is blocked on the same terms but gets its own message. The [distance]
            // placeholder is filled from KEY_MIN_DIST_INOUT_BUILDING, so a stored 100 puts "100"
            // into the text.
            Toast.makeText(getActivity(), getString(R.string.outside_checkinout_building).replace("[distance]", "" + SPref.getInt("KEY_MIN_DIST_INOUT_BUILDING")),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        else if ((isInsideRadius == false) && finalReportType == 15 && SPref.getString("RVF_CHECK").equals("1")) {

            // Types 15, 19, 20 and 18 are blocked outside the radius only while their own SPref
            // switch reads exactly "1". Any other value lets them fall through to the
            // claim-distance check. Each message takes its [distance] from that type's own key.
            String sRadiusCheckOutRVF = (getString(R.string.outside_checkin)).replace("[distance]", "" + SPref.getInt("KEY_MIN_DIST_INOUT_RVF"));
            CustomToast.showToast(getActivity(), sRadiusCheckOutRVF);
            return;
        }
        else if ((isInsideRadius == false) && finalReportType == 19 && SPref.getString("FUELADF_CHECK").equals("1")) {

            String sRadiusCheckOutFuel = (getString(R.string.Fuel_checkInout)).replace("[distance]", "" + SPref.getInt("KEY_MIN_DIST_INOUT_FUELADF"));
            CustomToast.showToast(getActivity(), sRadiusCheckOutFuel);
            return;
        }
        else if ((isInsideRadius == false) && finalReportType == 20 && SPref.getString("RBRAND_CHECK").equals("1")) {

            String sRadiusCheckOutRBrands = (getString(R.string.Fuel_checkInout)).replace("[distance]", "" + SPref.getInt("KEY_MIN_DIST_INOUT_RELCONSUMERBRANDS"));
            CustomToast.showToast(getActivity(), sRadiusCheckOutRBrands);
            return;
        }
        else if ((isInsideRadius == false) && finalReportType == 18 && SPref.getString("RESQ_CHECK").equals("1")) {

            String sRadiusCheckOutFuel = (getString(R.string.Fuel_checkInout)).replace("[distance]", "" + SPref.getInt("KEY_MIN_DIST_INOUT_RESQ"));
            CustomToast.showToast(getActivity(), sRadiusCheckOutFuel);
            return;
        }
        else if (distance > Integer.parseInt(SPref.getString(getActivity().getString(R.string.sharepref_claimdistance)))) {
            // This branch is reached only when no radius rule blocked. The stored claim distance
            // must be a numeric string, because Integer.parseInt throws on anything else. With a
            // limit of 500, a distance of 501 opens this confirmation, while 500 goes straight to
            // the next step.
            final Dialog dialogView = new Dialog(getActivity());
            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogView.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialogView.setContentView(R.layout.activity_checkconfirm);
            // Outside taps do not close the dialog, but the back key still does. That ends the
            // flow the same way the no button does.
            dialogView.setCanceledOnTouchOutside(false);
            dialogView.setTitle("Check-In Comment");
            dialogView.setCancelable(true);
            dialogView.show();

            // Gets the MapView from the XML layout and creates it
            MapView mapView = dialogView.findViewById(R.id.map);
            // Maps is initialised before the view is used so that the CameraUpdateFactory and
            // marker calls below work inside this dialog.
            MapsInitializer.initialize(getActivity());
            // This MapView is not tied to a fragment lifecycle, so it has to be driven by hand.
            // Without onCreate and onResume the map does not render.
            mapView.onCreate(dialogView.onSaveInstanceState());
            mapView.onResume();
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    // The marker and camera use the last saved location, not a fresh fix.
                    LatLng sydney = new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude());
                    googleMap.addMarker(new MarkerOptions().position(sydney).title("My Location"));
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    // The camera is centred first without animation, then zoomed to level 15 over
                    // 2000 ms.
                    googleMap.animateCamera(CameraUpdateFactory.zoomTo(15.0F), 2000, null);
                }
            });

            dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View arg0) {
                    // The dialog is dismissed before moving on, so the next alert does not open on
                    // top of it.
                    dialogView.dismiss();
                    // Type 9 goes to the lead flow and skips the isEmployeeJFlag check. Every
                    // other type needs that flag set.
                    if (finalReportType == 9) {
                        popUpFTTXLeadCheckInAlert(isInsideRadius, distance, (PlannerStore) bBeanObj, latLng);
                    } else {
                        if (isEmployeeJFlag) {
                            // false marks a check-in the user confirmed beyond the claim distance.
                            // The direct path below passes true.
                            popUpBatteryOptCheckInAlert(isInsideRadius, distance, bBeanObj, finalReportType, false, latLng);
                        } else {
                            CustomToast.showToast(getActivity(), getString(R.string.isEmployeeJflag));

                        }
                    }

                }
            });

            // Declining only closes the dialog, and nothing is checked in.
            dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialogView.dismiss();
                }
            });

        } else {
            // Within the claim distance no confirmation is shown. Routing is the same as the yes
            // button's.
            if (finalReportType == 9) {
                popUpFTTXLeadCheckInAlert(isInsideRadius, distance, (PlannerStore) bBeanObj, latLng);
            } else {
                if (isEmployeeJFlag) {
                    popUpBatteryOptCheckInAlert(isInsideRadius, distance, bBeanObj, finalReportType, true, latLng);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.isEmployeeJflag));

                }
            }

        }
    }

    /**
     * Searches one point list around latLng. Both (200, 200) and (0, 0) count as having no
     * location, and 200 lies outside every valid latitude and longitude. Without a location, a
     * map-centre change does nothing, and any other trigger falls back to callUnified with the
     * same request code.
     */
    public void searchAJIO(LatLng latLng, boolean isCenterChange){
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(213);
        } else {
            NearbySearchRequest3 request = new NearbySearchRequest3();
            // The current search-box text narrows the results, and an empty box sends an empty
            // string.
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapType = new ArrayList<Integer>();
            mapType.add(12);
            request.setPobList(mapType);
            // The request code sent to addEngineRequest selects the call, and the returned id lets
            // checkResponse match the reply while the searching message shows. Here the code is
            // 213 and the list holds the single type 12.
            int reqId = baseEngObj.addEngineRequest(213, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);

        }
    }

    public void searchAccountsPartners(LatLng latLng, boolean isCenterChange){
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(77);
        } else {
            NearbySearchRequest request = new NearbySearchRequest();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapType = new ArrayList<Integer>();
            mapType.add(2);
            request.setPobList(mapType);
            // Request code 77 is paired with type 2.
            int reqId = baseEngObj.addEngineRequest(77, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);
        }
    }

    public void searchBuilding(LatLng latLng, boolean isCenterChange){
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(151);
        } else {
            NearbySearchRequest3 request = new NearbySearchRequest3();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapTypeBuilding = new ArrayList<Integer>();
            mapTypeBuilding.add(8);
            request.setPobList(mapTypeBuilding);
            // Request code 151 is paired with type 8.
            int reqId = baseEngObj.addEngineRequest(151, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);

        }
    }

    public void searchChannelPartners(LatLng latLng, boolean isCenterChange){
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(52);
        } else {
            NearbySearchRequest3 request = new NearbySearchRequest3();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapTypeChannelPartner = new ArrayList<Integer>();
            mapTypeChannelPartner.add(1);
            request.setPobList(mapTypeChannelPartner);
            // Request code 52 is paired with type 1.
            int reqId = baseEngObj.addEngineRequest(52, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);
        }
    }

    public void searchEnterpriseBuilding(LatLng latLng, boolean isCenterChange) {
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(236);
        } else {
            NearbySearchRequest3 request = new NearbySearchRequest3();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapType = new ArrayList<Integer>();
            mapType.add(11);
            request.setPobList(mapType);
            // This search and searchJioPrime both ask for type 11. Only the request codes, 236 and
            // 201, tell the two apart.
            int reqId = baseEngObj.addEngineRequest(236, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);
        }
    }

    public void searchFuelPartners(LatLng latLng, boolean isCenterChange) {
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(288);
        } else {
            // LocationSearchRequest2 is also used by the office, RESQ and consumer-brand searches.
            // The others use NearbySearchRequest, NearbySearchRequest2 or NearbySearchRequest3, so
            // the request class has to stay paired with its code when one is changed.
            LocationSearchRequest2 request = new LocationSearchRequest2();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapType = new ArrayList<Integer>();
            mapType.add(19);
            request.setPobList(mapType);
            // Request code 288 is paired with type 19.
            int reqId = baseEngObj.addEngineRequest(288, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);
        }
    }

    public void searchJioLinkLeads(LatLng latLng, boolean isCenterChange) {
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(168);
        } else {
            NearbySearchRequest2 request = new NearbySearchRequest2();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapType = new ArrayList<Integer>();
            mapType.add(17);
            request.setPobList(mapType);
            // Request code 168 is paired with type 17.
            int reqId = baseEngObj.addEngineRequest(168, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);
        }
    }

    public void searchJioPois(LatLng latLng, boolean isCenterChange) {
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(196);
        } else {
            NearbySearchRequest3 request = new NearbySearchRequest3();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapType = new ArrayList<Integer>();
            mapType.add(10);
            request.setPobList(mapType);
            // Request code 196 is paired with type 10.
            int reqId = baseEngObj.addEngineRequest(196, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);
        }
    }

    public void searchJioPrime(LatLng latLng, boolean isCenterChange) {
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(201);
        } else {
            NearbySearchRequest3 request = new NearbySearchRequest3();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapTypeJioPoiPrime = new ArrayList<Integer>();
            mapTypeJioPoiPrime.add(11);
            request.setPobList(mapTypeJioPoiPrime);
            int reqId = baseEngObj.addEngineRequest(201, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);
        }
    }

    public void searchLeadsPartners(LatLng latLng, boolean isCenterChange) {
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(91);
        } else {
            NearbySearchRequest2 request = new NearbySearchRequest2();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapTypeLeadsPartner = new ArrayList<Integer>();
            mapTypeLeadsPartner.add(4);
            request.setPobList(mapTypeLeadsPartner);
            // Request code 91 is paired with type 4.
            int reqId = baseEngObj.addEngineRequest(91, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);
        }
    }

    public void searchOfficesPartners(LatLng latLng, boolean isCenterChange) {
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(84);
        } else {
            LocationSearchRequest2 request = new LocationSearchRequest2();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapTypeLeadsPartner = new ArrayList<Integer>();
            mapTypeLeadsPartner.add(3);
            request.setPobList(mapTypeLeadsPartner);
            // Request code 84 is paired with type 3.
            int reqId = baseEngObj.addEngineRequest(84, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);
        }
    }

    public void searchRESQPartners(LatLng latLng, boolean isCenterChange) {
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(278);
        } else {
            LocationSearchRequest2 request = new LocationSearchRequest2();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapType = new ArrayList<Integer>();
            mapType.add(18);
            request.setPobList(mapType);
            // Request code 278 is paired with type 18.
            int reqId = baseEngObj.addEngineRequest(278, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);
        }
    }

    public void searchRVF(LatLng latLng, boolean isCenterChange) {
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(251);
        } else {
            NearbySearchRequest3 request = new NearbySearchRequest3();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapType = new ArrayList<Integer>();
            mapType.add(15);
            request.setPobList(mapType);
            // Request code 251 is paired with type 15.
            int reqId = baseEngObj.addEngineRequest(251, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);
        }
    }

    public void searchRelConsumerBrandsPartners(LatLng latLng, boolean isCenterChange) {
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(293);
        } else {
            LocationSearchRequest2 request = new LocationSearchRequest2();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapType = new ArrayList<Integer>();
            mapType.add(20);
            request.setPobList(mapType);
            // Request code 293 is paired with type 20.
            int reqId = baseEngObj.addEngineRequest(293, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);
        }
    }

    public void searchTrends(LatLng latLng, boolean isCenterChange){
        if ((latLng.latitude == 200.0 && latLng.longitude == 200.0) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if(isCenterChange) return;
            callUnified(221);
        } else {
            NearbySearchRequest3 request = new NearbySearchRequest3();
            request.setSearchText(sv_google_search.getQuery().toString());
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            ArrayList<Integer> mapType = new ArrayList<Integer>();
            mapType.add(13);
            request.setPobList(mapType);
            // Request code 221 is paired with type 13.
            int reqId = baseEngObj.addEngineRequest(221, request);
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.searching), false);
        }
    }

    /**
     * Only reveals the change-location overlay, and nothing here hides it again. All five views
     * must already be bound, or this throws NullPointerException.
     */
    public void showAddressChangeLayout(){

        changeLocationHeaderLayout.setVisibility(View.VISIBLE);
        changeLocationFooterLayout.setVisibility(View.VISIBLE);
        rl_pinpoint.setVisibility(View.VISIBLE);
        iv_pin.setVisibility(View.VISIBLE);
        iv_cross.setVisibility(View.VISIBLE);

    }

}
