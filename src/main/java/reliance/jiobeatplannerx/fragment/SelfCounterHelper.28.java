package reliance.jiobeatplannerx.fragment;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Collections;
import listeners.MapReadyCallback;
import maps.MapMarker;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.adapter.PlaceListAdapter;
import reliance.jiobeatplannerx.adapter.SelfReportListAdapter;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Fragment that drives the self-report search panel. toggleSearch switches between store-based
 * searches, which share one cached list, and Google place searches, which keep their own list. The
 * fragment also receives sensor, date, time and map-ready callbacks through the interfaces it
 * implements.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, MapReadyCallback, TimeSelectionListener {
    /**
     * Search type codes passed as which to toggleSearch and kept in currentSearch. Only their
     * values are compared, and they are public, static and not final.
     */
    public static int OFFICES_SEARCH = 1;
    public static int CHANNEL_PARTNERS = 2;
    public static int GOOGLE_PLACES_SEARCH = 3;
    public static int GOOGLE_SEARCH = 4;
    public static int ACCOUNTS_SEARCH = 5;
    public static int LEADS_SEARCH = 6;
    public static int BUILDING_SEARCH = 7;
    public static int FTTXLEADS_SEARCH = 8;
    public static int JIOPOIS_SEARCH = 9;
    public static int JIOPRIME_SEARCH = 10;
    public static int AJIO_SEARCH= 11;
    public static int ENTERPRISELEADS_SEARCH=13;
    public static int JIOLINKLEADS_SEARCH=14;
    public static int ENTERPRISEBUILDING_SEARCH=15;
    public static int RVF_SEARCH=16;
    /**
     * This constant has no initializer, so it holds 0, and a which of 0 selects the trends branch.
     */
    public static int TRENDS_SEARCH;
    public static int RESQ_SEARCH= 18;
    public static int FUEL_ADF_SEARCH = 19;
    public static int RELCONSUMERBRANDS_SEARCH = 20;

    Handler mGoogleHandler;
    String currentPoBNetworkFlag;

    /**
     * One cached list serves every store-based search type. Null means nothing is cached, and the
     * next switch to a store type fetches again.
     */
    private ArrayList<PlannerStore> mStoreInfoList;
    /**
     * Results of the Google places search. Null makes GOOGLE_PLACES_SEARCH request places around
     * the last saved location.
     */
    private ArrayList<PlaceResult> mPlaceXInfoList;
    private GooglePlacesAdapter mPlacesSearchListAdapter;
    private SelfReportListAdapter selfReportChannelPartnerListAdapter;
    private PlaceListAdapter selfReportPlacesListAdapter;
    PlaceListAdapter.SelfReportingListener selfReportingListener;
    SelfReportListAdapter.ChannelPartnerListener selfReportChannelPartListAdapListener;

    /**
     * Type of the last switch that got past its location check. The building branch reads it
     * before it is overwritten.
     */
    private int currentSearch;
    /**
     * When set after a Google places search, building searches centre on this marker's position.
     */
    private MapMarker searchMarker;
    private LinearLayout fttx_category_ll;


    private TabLayout tabLayout;
    private TextView currentTV, acceptedTV, followUpTV;



    private RelativeLayout ll_google_search_view_root;
    private ListView lv_google_search;

	private TextView tv_toggle_search;

    private LinearLayout google_category_ll,jiopoi_category_ll;
    private LinearLayout mask;
    Context mContext = getActivity();
    private ImageView searchIcon;
    private View selfReportView;
    private SearchView sv_google_search;
    Button btn_nearbyPlacesSearch;


    // Switches the search panel to the given search type; cached results are shown, otherwise they are fetched around the current location.
    private void toggleSearch(int which, boolean clearList) {

        // Every view below is used without its own null check; lv_google_search being non-null is
        // taken as the sign that the layout is bound. Before that the whole call does nothing, and
        // currentSearch does not change either.
        if (lv_google_search != null) {

                // false clears the query text without submitting it.
                sv_google_search.setQuery("", false);

                lv_google_search.invalidate();
                // The load-more footer is hidden on every switch, even for a which that matches no
                // branch; such a which still becomes currentSearch.
                selfReportView.findViewById(R.id.load_more_data_ll).setVisibility(View.GONE);
                selfReportView.findViewById(R.id.load_more_data_progbar).setVisibility(View.GONE);
                selfReportView.findViewById(R.id.tv_load_more_data_status).setVisibility(View.GONE);
            // Only this branch shows the JioPOI category bar; every other branch hides it.
            if (which == JIOPOIS_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.VISIBLE);

                tv_toggle_search.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.store_serach);

                sv_google_search.setQueryHint(getString(R.string.search_jiopois));
                sv_google_search.setFocusable(false);

                // clearList drops the cached store list so that the null check below falls through
                // to a fresh fetch. With clearList false, a non-null list left by any earlier
                // store search is reused without a request.
                if (clearList) {
                    if (mStoreInfoList !=null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                // The adapter reference is dropped before either path. The fetch path leaves it
                // null here, and the cached path builds a new one over the sorted list.
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                // A null list means nothing is cached, so results are requested around the last
                // fused location. A non-null list is passed through checkListDataType, sorted and
                // shown at once.
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    // Without a location fix the method shows a toast and returns before
                    // currentSearch changes. By then the list view is already visible and the
                    // query text cleared.
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    // JioPOI is the only store search here that passes a category, the all-types
                    // string, along with currentPoBNetworkFlag as it stands.
                    getJioPOIDetails(latLng, false, getString(R.string.jiopoi_type_all), currentPoBNetworkFlag);
                } else {
                    // checkListDataType takes its own type code, not the search constant.
                    // JIOPOIS_SEARCH is 9 but passes 10, OFFICES_SEARCH is 1 but passes 3, and
                    // ACCOUNTS_SEARCH is 5 but passes 2. A branch copied for a new type needs its
                    // own code here, not its constant.
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(10);
                    // The sort needs PlannerStore to be Comparable. It runs in place on the list
                    // checkListDataType returned, and that order is what the adapter shows.
                    Collections.sort(checkedInStoreInfoList);

                    addCheckedInObjectInList(JIOPOIS_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);

                    mask.setVisibility(View.VISIBLE);
                    // The store adapters get the context from JioBeatPlanner, while the Google
                    // places adapters below get getActivity().
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);

                    // Only the cached JioPOI path resets the category view to 1; the fetch path
                    // does not call it here.
                    displayJioPOICategoryView(1);
                }

            } else if (which == CHANNEL_PARTNERS) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.store_serach);
                sv_google_search.setQueryHint(getString(R.string.search_channel_partners));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList !=null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    getChannelPartnerDetails(latLng, false);
                } else {
                    // Channel partners pass type code 1 to checkListDataType, while their search
                    // constant is 2.
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(1);
                    Collections.sort(checkedInStoreInfoList);

                    addCheckedInObjectInList(CHANNEL_PARTNERS);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);

                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }

            } else if (which == JIOPRIME_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.store_serach);
                sv_google_search.setQueryHint(getString(R.string.search_jioprime));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList !=null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    getJioPrimeDetails(latLng, false);
                } else {
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(11);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(JIOPRIME_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }
            }else if (which == ENTERPRISEBUILDING_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                searchIcon.setImageResource(R.drawable.store_serach);
                sv_google_search.setQueryHint(getString(R.string.search_enterprisebuilding));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList != null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    getEnterpriseBuildingDetails(latLng, false);
                } else {
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(16);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(ENTERPRISEBUILDING_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }
            } else if (which == AJIO_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.VISIBLE);

                searchIcon.setImageResource(R.drawable.store_serach);
                sv_google_search.setQueryHint(getString(R.string.search_ajio));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList !=null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    getAJIODetails(latLng, false);
                } else {
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(12);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(AJIO_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }
            } else if (which == RVF_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.store_serach);
                sv_google_search.setQueryHint(getString(R.string.search_rvf));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList != null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    getRVFDetails(latLng, false);
                } else {
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(17);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(RVF_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }
            } else if (which == TRENDS_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.store_serach);
                sv_google_search.setQueryHint(getString(R.string.search_trends));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList != null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    getTrendsDetails(latLng, false);
                } else {
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(13);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(TRENDS_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }
            } else if (which == BUILDING_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                searchIcon.setImageResource(R.drawable.store_serach);
                sv_google_search.setQueryHint(getString(R.string.search_buildings));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList !=null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                // After a Google places search with a marker placed, the cached store list is
                // dropped even when clearList is false. Buildings are then always reloaded around
                // the marker rather than shown from a list built around another point.
                if (currentSearch == GOOGLE_PLACES_SEARCH && searchMarker != null) {
                    if (mStoreInfoList !=null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    // While the previous search was GOOGLE_PLACES_SEARCH with a marker on the map,
                    // buildings are fetched around that marker. Otherwise they are fetched around
                    // the pin point, not the last fused location the other branches use.
                    LatLng latLng = (currentSearch == GOOGLE_PLACES_SEARCH && searchMarker != null) ? searchMarker.getPosition() : getPinPointLatLng();
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    getBuildingDetails(latLng, false);
                } else {
                    // Buildings pass type code 8 to checkListDataType, while their search constant
                    // is 7.
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(8);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(BUILDING_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }
            } else if (which == ACCOUNTS_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                searchIcon.setImageResource(R.drawable.accounts_serach);
                sv_google_search.setQueryHint(getString(R.string.search_accounts));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList !=null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    getAccountStoreDetails(latLng, false);
                } else {
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(2);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(ACCOUNTS_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }


            } else if (which == OFFICES_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.offices_search);
                sv_google_search.setQueryHint(getString(R.string.search_offices));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList !=null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    getOfficeLocationDetails(latLng, false);
                } else {
                    // Offices pass type code 3 to checkListDataType, while their search constant
                    // is 1.
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(3);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(OFFICES_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }
            } else if (which == RESQ_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.offices_search);
                sv_google_search.setQueryHint(getString(R.string.search_resq));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList !=null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    getResqLocationDetails(latLng, false);
                } else {
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(18);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(RESQ_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }
            } else if (which == FUEL_ADF_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.offices_search);
                sv_google_search.setQueryHint("Search Fuel Adf");
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList != null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    getFuelAdfLocationDetails(latLng, false);
                }   else {
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(19);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(FUEL_ADF_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }
            } else if (which == RELCONSUMERBRANDS_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.offices_search);
                sv_google_search.setQueryHint("Search Reliance Brand");
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList != null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    getRelConsumerLocationDetails(latLng, false);
                }   else {
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(20);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(RELCONSUMERBRANDS_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }
            } else if (which == LEADS_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                searchIcon.setImageResource(R.drawable.leads_search);
                sv_google_search.setQueryHint(getString(R.string.search_leads));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList != null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    getLeadsLocationDetails(latLng, false);
                } else {
                    // Leads pass type code 4 to checkListDataType, while their search constant is
                    // 6.
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(4);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(LEADS_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }
            }

            else if (which == JIOLINKLEADS_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                // The three lead types show the status bar whose tags choose the status code
                // below. Only GOOGLE_SEARCH hides it again; every other branch leaves it as it
                // found it.
                fttx_category_ll.setVisibility(View.VISIBLE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                searchIcon.setImageResource(R.drawable.leads_search);
                sv_google_search.setQueryHint(getString(R.string.search_jiolinkleads));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList !=null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    // Each of the three tags must hold a Boolean, because a missing tag unboxes
                    // null and throws. The first true tag, in the order current, accepted,
                    // follow-up, picks the status code sent: 0001, 0002 or 0005. When no tag is
                    // true nothing is fetched, no toast appears and the panel keeps whatever it
                    // showed.
                    if((Boolean)currentTV.getTag())
                        getJioLinkLeadsLocationDetails(latLng, "0001", false);
                    else if((Boolean)acceptedTV.getTag())
                        getJioLinkLeadsLocationDetails(latLng, "0002", false);
                    else if((Boolean)followUpTV.getTag())
                        getJioLinkLeadsLocationDetails(latLng, "0005", false);
                } else {
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(15);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(JIOLINKLEADS_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }
            }




            else if (which == FTTXLEADS_SEARCH) {
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.VISIBLE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.leads_search);
                sv_google_search.setQueryHint(getString(R.string.search_fttx_leads));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList !=null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    // Same status selection as the JioLink leads branch: the first true tag picks
                    // 0001, 0002 or 0005, and with none true nothing is fetched.
                    if((Boolean)currentTV.getTag())
                        getFTTXLeadsLocationDetails(latLng, "0001", false);
                    else if((Boolean)acceptedTV.getTag())
                        getFTTXLeadsLocationDetails(latLng, "0002", false);
                    else if((Boolean)followUpTV.getTag())
                        getFTTXLeadsLocationDetails(latLng, "0005", false);
                } else {
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(9);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(FTTXLEADS_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }

            }
            else if (which == ENTERPRISELEADS_SEARCH) { //ent leads
                lv_google_search.setVisibility(View.VISIBLE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.VISIBLE);
                tv_toggle_search.setVisibility(View.VISIBLE);
                searchIcon.setImageResource(R.drawable.leads_search);
                sv_google_search.setQueryHint(getString(R.string.search_enterprise_leads));
                sv_google_search.setFocusable(false);

                if (clearList) {
                    if (mStoreInfoList !=null)
                        mStoreInfoList.clear();
                    mStoreInfoList = null;
                }
                if (selfReportChannelPartnerListAdapter != null)
                    selfReportChannelPartnerListAdapter = null;
                if (mStoreInfoList == null) {
                    LatLng latLng = GeoUtils.getLastFusedLatLng(getActivity());
                    if (latLng == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    // Same status selection as the other lead branches; the tags must hold
                    // Booleans, and with none true no request is made.
                    if((Boolean)currentTV.getTag())
                        getEnterpriseLeadsLocationDetails(latLng, "0001", false);
                    else if((Boolean)acceptedTV.getTag())
                        getEnterpriseLeadsLocationDetails(latLng, "0002", false);
                    else if((Boolean)followUpTV.getTag())
                        getEnterpriseLeadsLocationDetails(latLng, "0005", false);
                } else {
                    ArrayList<PlannerStore> checkedInStoreInfoList = checkListDataType(14);
                    Collections.sort(checkedInStoreInfoList);
                    addCheckedInObjectInList(ENTERPRISELEADS_SEARCH);
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), checkedInStoreInfoList, selfReportChannelPartListAdapListener);
                    lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
                }

            }

            else if (which == GOOGLE_PLACES_SEARCH) {
                // On tab 2 the category bar is hidden, and on any other tab it is shown. The
                // nested tab test inside this branch is always true, so the hint is always "Search
                // Nearby Places". In the else branch the same test is always false, so the hint
                // comes from the string resource.
                if (tabLayout.getSelectedTabPosition() == 2) {

                    searchIcon.setImageResource(R.drawable.google_serach);
                    lv_google_search.setVisibility(View.VISIBLE);
                    google_category_ll.setVisibility(View.GONE);
                    jiopoi_category_ll.setVisibility(View.GONE);
                    btn_nearbyPlacesSearch.setVisibility(View.GONE);
                    tv_toggle_search.setVisibility(View.INVISIBLE);

                    if (tabLayout.getSelectedTabPosition() == 2) {
                        sv_google_search.setQueryHint("Search Nearby Places");
                    } else {
                    sv_google_search.setQueryHint(getString(R.string.search_places));
                    }
                    sv_google_search.setFocusable(false);

                    if (selfReportPlacesListAdapter != null) {
                        selfReportPlacesListAdapter = null;
                    }

                    // A non-null places list is reused as is, and its markers are plotted again.
                    // Nothing in this method clears mPlaceXInfoList, so clearList has no effect on
                    // places.
                    if (mPlaceXInfoList != null) {
                        addCheckedInObjectInList(GOOGLE_PLACES_SEARCH);
                        ll_google_search_view_root.setVisibility(View.VISIBLE);
                        mask.setVisibility(View.VISIBLE);
                        selfReportPlacesListAdapter = new PlaceListAdapter(getActivity(), mPlaceXInfoList, selfReportingListener);
                        lv_google_search.setAdapter(selfReportPlacesListAdapter);
                        plotMarkers(mPlaceXInfoList);
                        displayGoogleCategoryView(1);
                    } else {
                        // The array carries an empty query and the last saved location as a
                        // LatLng, or null when none is saved. loadGooglePlaceList receives that
                        // null as it stands.
                        Object[] temp = {"", SPref.getLastLocation(mContext, false, false) != null ?
                                new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()) : null};
                        loadGooglePlaceList(temp);

                    }
                } else {
                    lv_google_search.setVisibility(View.VISIBLE);
                    // Off tab 2 the Google category bar is shown together with the list, and the
                    // toggle text stays invisible on every tab.
                    google_category_ll.setVisibility(View.VISIBLE);
                    jiopoi_category_ll.setVisibility(View.GONE);
                    tv_toggle_search.setVisibility(View.INVISIBLE);
                    btn_nearbyPlacesSearch.setVisibility(View.GONE);
                    searchIcon.setImageResource(R.drawable.google_place_search);

                    if (tabLayout.getSelectedTabPosition() == 2) {
                        sv_google_search.setQueryHint("Search Nearby Places");
                    } else {
                    sv_google_search.setQueryHint(getString(R.string.search_places));
                    }
                    sv_google_search.setFocusable(false);
                    if (selfReportPlacesListAdapter != null) {
                        selfReportPlacesListAdapter = null;
                    }

                    if (mPlaceXInfoList != null) {
                        addCheckedInObjectInList(GOOGLE_PLACES_SEARCH);
                        ll_google_search_view_root.setVisibility(View.VISIBLE);
                        mask.setVisibility(View.VISIBLE);
                        selfReportPlacesListAdapter = new PlaceListAdapter(getActivity(), mPlaceXInfoList, selfReportingListener);
                        lv_google_search.setAdapter(selfReportPlacesListAdapter);
                        plotMarkers(mPlaceXInfoList);
                        displayGoogleCategoryView(1);
                    } else {
                        // Same request as the tab 2 path: an empty query and the saved location,
                        // or null when none is saved.
                        Object[] temp = {"", SPref.getLastLocation(mContext, false, false) != null ?
                                new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()) : null};
                        loadGooglePlaceList(temp);
                    }



                }
            } else if (which == GOOGLE_SEARCH) {
                // GOOGLE_SEARCH hides the result list and shows only the search root. Its adapter
                // is built fresh with mGoogleHandler on every switch.
                tv_toggle_search.setVisibility(View.VISIBLE);
                ll_google_search_view_root.setVisibility(View.VISIBLE);
                lv_google_search.setVisibility(View.GONE);
                google_category_ll.setVisibility(View.GONE);
                jiopoi_category_ll.setVisibility(View.GONE);
                fttx_category_ll.setVisibility(View.GONE);
                btn_nearbyPlacesSearch.setVisibility(View.GONE);

                if (tabLayout.getSelectedTabPosition() == 2) {
                    sv_google_search.setQueryHint("Search Nearby Places");
                    // On tab 2 the toggle text is hidden again after being made visible above, so
                    // these two calls must stay in this order.
                    tv_toggle_search.setVisibility(View.GONE);
                } else {
                    sv_google_search.setQueryHint(getString(R.string.search_places));
                }
                searchIcon.setImageResource(R.drawable.google_serach);
                sv_google_search.setFocusable(false);

                // The old adapter is discarded, so the query state it held does not carry over to
                // the new search.
                if (mPlacesSearchListAdapter != null) {
                    mPlacesSearchListAdapter = null;
                }

                mPlacesSearchListAdapter = new GooglePlacesAdapter(getActivity(), mGoogleHandler);
                lv_google_search.setAdapter(mPlacesSearchListAdapter);

            }
            // currentSearch is assigned only here, after the chosen branch has run. Every branch
            // above therefore still sees the previous search type, and the BUILDING_SEARCH branch
            // relies on that to tell whether the last search was GOOGLE_PLACES_SEARCH. A branch
            // that returns early for lack of a location skips this line, so the previous type
            // stays in place.
            currentSearch = which;
        }
    }

}
