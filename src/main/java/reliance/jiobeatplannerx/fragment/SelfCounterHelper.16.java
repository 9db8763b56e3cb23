package reliance.jiobeatplannerx.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.hardware.SensorEventListener;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.service.LeadsSyncService;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Map fragment whose tabs choose which kind of place is searched and drawn. onTabClickHanding
 * resets shared map state, shows only the controls that belong to the chosen tab, and loads
 * results around the last known location.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener, FragmentListener, k4.e, FragmentActionListener {

    /**
     * Search codes stored in currentSearch. They are public, static and not final, so any class
     * can reassign them, and every comparison against currentSearch follows the new value. Tab
     * positions are not the same numbers as these codes: position 1 maps to CHANNEL_PARTNERS (2),
     * and position 17 maps to ACCOUNTS_SEARCH (5).
     */
    public static int OFFICES_SEARCH = 1;
    /**
     * This one has no initializer, so it holds Java's default 0. That is also the value
     * currentSearch has before any tab has been handled.
     */
    public static int TRENDS_SEARCH;
    public static int CHANNEL_PARTNERS = 2;
    public static int ACCOUNTS_SEARCH = 5;
    public static int BUILDING_SEARCH = 7;

    public static int FTTXLEADS_SEARCH = 8;
    public static int LEADS_SEARCH = 6;
    public static int RVF_SEARCH = 16;
    public static int AJIO_SEARCH = 11;
    public static int RESQ_SEARCH = 18;
    public static int FUEL_ADF_SEARCH = 19;
    public static int JIOPOIS_SEARCH = 9;
    public static int RELCONSUMERBRANDS_SEARCH = 20;
    public static int ENTERPRISELEADS_SEARCH = 13;
    public static int ENTERPRISEBUILDING_SEARCH = 15;
    public static int JIOLINKLEADS_SEARCH = 14;
    public static int JIOPRIME_SEARCH = 10;
    public static int GOOGLE_SEARCH = 4;
    public static int GOOGLE_PLACES_SEARCH = 3;

    TextView addPoB, filterPoB;
    /**
     * Holds one of the *_SEARCH codes for the tab chosen last. Positions 2 and 3 and any unmatched
     * position all set it to GOOGLE_SEARCH.
     */
    private int currentSearch;
    private LinearLayout fttx_category_ll;
    /**
     * May be null until the options menu has been built, which is why most tabs check it before
     * use.
     */
    private MenuItem mapListMenuItem;
    private LinearLayout ll_store_info_root;

    private TextView currentTV;
    private TextView acceptedTV;
    private TextView followUpTV;

    private RelativeLayout ll_google_search_view_root;
    Button btn_nearbyPlacesSearch;

    TextView calenderJSV;

    private TextView tv_building_layer_enable_disable;
    private TextView tv_fsa_layer_enable_disable;
    private TextView tv_building_legend;
    private TextView tv_fttx_appointment_calender;
    private TextView tv_jsv_calender;
    private TextView tv_toggle_search;

    /**
     * Passed unchanged to getJioPOIDetails on the JIOPOI tab. Nothing in this class assigns it, so
     * it may still be null at that point.
     */
    String currentPoBNetworkFlag;

    private Resources mResources;

    private SearchView sv_google_search;
    private LinearLayout mask;
    private ListView lv_google_search;
    private PlaceResult mPlaceXObject;
    public k4.c googleMap;
    private m4.i_2 nearbyBuildingMarker;
    private boolean isFromNearbyBuilding;

    /**
     * Switches the screen to the tab at position. The TextView, layout and button fields and
     * mResources are dereferenced without null checks, so they must be bound before this runs.
     * googleMap, mapListMenuItem and nearbyBuildingMarker may be null. Tab order: 0 Offices, 1
     * Channel Partners, 2 and 3 Google search, 4 Leads, 5 Building, 6 FTTX Leads, 7 JIOPOI, 8 Jio
     * Prime, 9 AJIO, 10 Trends, 11 RVF, 12 RESQ, 13 FuelADF, 14 consumer brands, 15 Enterprise
     * Building, 16 JioLink Leads, 17 Accounts, 18 Enterprise Leads.
     */
    private void onTabClickHanding(int position) {

        // The map is touched only once it exists; before that, this step is skipped.
        if (googleMap != null) {
            googleMap.g();
        }

        // Clears the selected state of all three lead sub-tabs. Tabs 6, 16 and 18 set currentTV to
        // true again inside the switch, so this reset has to stay ahead of it.
        currentTV.setTag(false);
        acceptedTV.setTag(false);
        followUpTV.setTag(false);

        hideAddressChangeLayout();

        // A new 40dp icon is built on every call. Every case that shows the map/list menu item
        // uses this one drawable.
        TextDrawable map_t = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.map_t);
        map_t.setColor(mResources.getColor(R.color.AppBarIcon));
        map_t.setSizeDP(getActivity(), 40);
        // Every tab starts with the building layer toggle off. Tabs that show the toggle (5, 6, 16
        // and 18) therefore always display it in the off state.
        tv_building_layer_enable_disable.setTag(false);
        tv_building_layer_enable_disable.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
        // Drops any nearby-building selection and its marker so they do not carry over into the
        // new tab.
        isFromNearbyBuilding = false;
        if (nearbyBuildingMarker != null) {
            nearbyBuildingMarker.e();
        }

        // Runs for every position, including positions the switch below does not handle.
        updateCounterUI(position);

        switch (position) {
            case 0://Offices
                // Every case sets the visibility of each toolbar control explicitly, because the
                // previous tab may have left any of them visible. A new control needs a line in
                // every case.
                addPoB.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);

                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                removeTileOverlay();

                // LeadsSyncService runs only while the Leads tab (4) is selected, and every other
                // handled tab stops it. Calling stopService when the service is not running just
                // returns false, so repeating it on each switch has no effect.
                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = OFFICES_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                // If no last fused location is available, a toast is shown and nothing is loaded.
                // The controls and currentSearch have already switched to this tab by then.
                LatLng loc = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc != null) {
                    getOfficeLocationDetails(loc, false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 1://Channel Partners
                addPoB.setVisibility(View.GONE);
                // Channel Partners is the only tab that shows filterPoB.
                filterPoB.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);

                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                removeTileOverlay();

                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = CHANNEL_PARTNERS;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc1 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc1 != null) {
                    getChannelPartnerDetails(loc1, false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 2://GS
                currentSearch = GOOGLE_SEARCH;
                addPoB.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);
                ll_store_info_root.setVisibility(View.GONE);
                // Only this tab shows the search box, and its result list starts hidden.
                sv_google_search.setVisibility(View.VISIBLE);
                lv_google_search.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.GONE);

                mapListMenuItem.setVisible(false);
                mapListMenuItem.setTitle("MAP");
                mask.setVisibility(View.GONE);
                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));

                // A checked-in place, if there is one, is reopened in its info window after the
                // map click view is shown. With none, only onMapClickShow runs.
                mPlaceXObject = getCheckedInPlaceDetailObject();
                if (mPlaceXObject == null) {
                    onMapClickShow();
                } else {
                    onMapClickShow();
                    ll_google_search_view_root.setVisibility(View.GONE);
                    if (currentSearch == GOOGLE_SEARCH) {
                        loadPlaceinfoWindow2();
                    } else if (currentSearch == GOOGLE_PLACES_SEARCH) {
                        loadPlaceInfoWindow(mPlaceXObject);
                    }
                }
                break;
            case 3:
                addPoB.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);
                if (mapListMenuItem != null) {
                    // Tab 3 hides the map/list item and does not call removeTileOverlay. It only
                    // opens the info window for the current location.
                    mapListMenuItem.setVisible(false);
                }

                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = GOOGLE_SEARCH;

                loadLocationInfoWindow();
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                break;
            case 4://Leads
                addPoB.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);

                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                removeTileOverlay();

                JioBeatPlanner.getContext()
                        .startService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = LEADS_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc2 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc2 != null) {
                    getLeadsLocationDetails(loc2, false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 5://Building
                addPoB.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                // Building is the only tab that shows both calenderJSV and tv_jsv_calender.
                calenderJSV.setVisibility(View.VISIBLE);
                tv_building_layer_enable_disable.setVisibility(View.VISIBLE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.VISIBLE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.VISIBLE);
                fttx_category_ll.setVisibility(View.GONE);
                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }

                // Unlike most tabs, Building does not call removeTileOverlay, so any tile overlay
                // already on the map stays. Tabs 3, 6, 7, 16 and 18 also keep it.
                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = BUILDING_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc3 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc3 != null) {
                    getBuildingDetails(loc3, false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 6://FTTX Leads
                addPoB.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                // Marks the first sub-tab as selected again after the reset at the top.
                // setFTTXLeadsTabBackground then highlights it by id.
                currentTV.setTag(true);
                tv_building_layer_enable_disable.setVisibility(View.VISIBLE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.VISIBLE);
                tv_fttx_appointment_calender.setVisibility(View.VISIBLE);
                tv_jsv_calender.setVisibility(View.GONE);

                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }

                // The category strip is shown only on the three lead tabs: 6, 16 and 18.
                fttx_category_ll.setVisibility(View.VISIBLE);
                setFTTXLeadsTabBackground(currentTV.getId());
                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = FTTXLEADS_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc6 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc6 != null) {
                    // The first load uses the same category string that tabs 16 and 18 pass,
                    // matching the currentTV sub-tab selected above.
                    getFTTXLeadsLocationDetails(loc6, "0001", false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 7://JIOPOI
                // addPoB is visible only on tabs 7, 8, 9, 10 and 15.
                addPoB.setVisibility(View.VISIBLE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.VISIBLE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);
                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }

                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = JIOPOIS_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                // This tab leaves ll_google_search_view_root and mask as the previous tab left
                // them. The other location-based tabs hide both.
                LatLng loc7 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc7 != null) {
                    // The first load uses the "all" type filter from resources.
                    getJioPOIDetails(loc7, false, getString(R.string.jiopoi_type_all), currentPoBNetworkFlag);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 8: //JIO PRIME
                addPoB.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);

                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                removeTileOverlay();

                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = JIOPRIME_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc8 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc8 != null) {
                    getJioPrimeDetails(loc8, false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;

            case 9://AJIO
                addPoB.setVisibility(View.VISIBLE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);

                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                removeTileOverlay();

                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = AJIO_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc9 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc9 != null) {
                    getAJIODetails(loc9, false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 10://Trends
                addPoB.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);

                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                removeTileOverlay();

                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                // Stores 0, because TRENDS_SEARCH is never assigned.
                currentSearch = TRENDS_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc10 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc10 != null) {
                    getTrendsDetails(loc10, false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 11://RVF
                addPoB.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);
                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                removeTileOverlay();

                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = RVF_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc11 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc11 != null) {
                    getRVFDetails(loc11, false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 12://RESQ
                addPoB.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);
                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                removeTileOverlay();
                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = RESQ_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc12 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc12 != null) {
                    getResqLocationDetails(loc12, false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 13://FuelADF
                addPoB.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);
                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                removeTileOverlay();
                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = FUEL_ADF_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc13 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc13 != null) {
                    getFuelAdfLocationDetails(loc13, false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 14://RelianceConsumerBrands
                addPoB.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);
                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                removeTileOverlay();
                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = RELCONSUMERBRANDS_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc14 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc14 != null) {
                    getRelConsumerLocationDetails(loc14, false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 15://EnterpriseBuilding
                addPoB.setVisibility(View.VISIBLE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);

                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                removeTileOverlay();
                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = ENTERPRISEBUILDING_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc15 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc15 != null) {
                    getEnterpriseBuildingDetails(loc15, false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 16://JioLinkLeads
                addPoB.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                // Same sub-tab reset as tab 6. This case does not set tv_fsa_layer_enable_disable,
                // so it keeps whatever visibility an earlier tab gave it; tab 18 behaves the same
                // way.
                currentTV.setTag(true);

                tv_building_layer_enable_disable.setVisibility(View.VISIBLE);
                tv_building_legend.setVisibility(View.VISIBLE);
                tv_fttx_appointment_calender.setVisibility(View.VISIBLE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.VISIBLE);

                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                setJioLinkLeadsTabBackground(currentTV.getId());
                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = JIOLINKLEADS_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc16 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc16 != null) {
                    // Uses the same initial category string as the FTTX Leads tab.
                    getJioLinkLeadsLocationDetails(loc16, "0001", false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 17://Accounts
                addPoB.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                tv_building_layer_enable_disable.setVisibility(View.GONE);
                tv_fsa_layer_enable_disable.setVisibility(View.GONE);
                tv_building_legend.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);
                tv_fttx_appointment_calender.setVisibility(View.GONE);
                tv_jsv_calender.setVisibility(View.GONE);
                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                removeTileOverlay();
                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = ACCOUNTS_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc17 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc17 != null) {
                    getAccountStoreDetails(loc17, false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            case 18://EnterpriseLeads
                addPoB.setVisibility(View.GONE);
                filterPoB.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                calenderJSV.setVisibility(View.GONE);
                currentTV.setTag(true);

                tv_building_layer_enable_disable.setVisibility(View.VISIBLE);
                tv_building_legend.setVisibility(View.VISIBLE);
                tv_fttx_appointment_calender.setVisibility(View.VISIBLE);
                tv_jsv_calender.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.VISIBLE);
                if (mapListMenuItem != null) {
                    mapListMenuItem.setVisible(true);
                    mapListMenuItem.setIcon(map_t);
                    mapListMenuItem.setTitle("MAP");
                }
                setEnterpriseLeadsTabBackground(currentTV.getId());
                JioBeatPlanner.getContext()
                        .stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                currentSearch = ENTERPRISELEADS_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                LatLng loc18 = GeoUtils.getLastFusedLatLng(getActivity());
                if (loc18 != null) {
                    // Uses the same initial category string as the FTTX Leads tab.
                    getEnterpriseLeadsLocationDetails(loc18, "0001", false);
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.no_location));
                }
                break;
            // An unmatched position only records GOOGLE_SEARCH. The resets before the switch have
            // already run, but the controls, the tile overlay and LeadsSyncService keep the state
            // left by the previous tab.
            default:
                currentSearch = GOOGLE_SEARCH;
                break;
        }
    }


}
