package reliance.jiobeatplannerx.fragment;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import app.config.AppConstants;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.CategoryAdapter;
import reliance.jiobeatplannerx.adapter.DssListAdapter;
import reliance.jiobeatplannerx.adapter.FormsListAdapter;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.adapter.SelfReportListAdapter;
import reliance.jiobeatplannerx.adapter.PlaceListAdapter;
import reliance.jiobeatplannerx.adapter.POICategoryAdapter;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.PlaceResultResponse;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.AppointmentRequest;
import reliance.jiobeatplannerx.beans.network.LeadRejectionRequest;
import reliance.jiobeatplannerx.beans.network.LeadStatusUpdate;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.beans.network.ProspectUpdateRequest;
import reliance.jiobeatplannerx.beans.network.LeadUpdateRequest;
import reliance.jiobeatplannerx.beans.network.PlaceSearchRequest;
import reliance.jiobeatplannerx.beans.network.AppointmentUpdateRequest;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.CategoryItem;
import reliance.jiobeatplannerx.beans.SearchResult;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.Category;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.classes.AppEvent;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.interfaces.FilterListener;
import reliance.jiobeatplannerx.network.google.GoogleRequest;
import reliance.jiobeatplannerx.service.LeadsSyncService;
import reliance.jiobeatplannerx.ui.EnterpriseCustomerFormActivity;
import reliance.jiobeatplannerx.ui.FTTXBuildingAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FTTXCustomerAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.ui.FormTemplateActivity;
import reliance.jiobeatplannerx.ui.FormTemplateActivity2;
import reliance.jiobeatplannerx.ui.FormTemplateActivity3;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;

public class SelfCounterHelper extends Fragment implements SensorEventListener, FragmentListener, k4.e, FragmentActionListener {
    /**
     * The search ids are compared with currentSearch by value, so each must stay distinct from the
     * others.
     */
    public static int ACCOUNTS_SEARCH = 5;
    public static int AJIO_SEARCH = 11;
    public static int BUILDING_SEARCH = 7;
    public static int CHANNEL_PARTNERS = 2;
    public static int ENTERPRISEBUILDING_SEARCH = 15;
    public static int ENTERPRISELEADS_SEARCH = 13;
    public static int FTTXLEADS_SEARCH = 8;
    public static int FUEL_ADF_SEARCH = 19;
    public static int GOOGLE_PLACES_SEARCH = 3;
    public static int GOOGLE_SEARCH = 4;
    public static int JIOLINKLEADS_SEARCH = 14;
    public static int JIOPOIS_SEARCH = 9;
    public static int JIOPRIME_SEARCH = 10;
    public static int LEADS_SEARCH = 6;
    public static int OFFICES_SEARCH = 1;
    public static int RELCONSUMERBRANDS_SEARCH = 20;
    public static int RESQ_SEARCH = 18;
    public static int RVF_SEARCH = 16;
    public static int TAB_CLICK_FOR;
    private static final String TAG;
    public static int TRENDS_SEARCH;
    public static boolean isTabClicked;
    /**
     * nearbyBuildingQuery is static and holds the origin of the latest nearby building search,
     * whether a place or a store, across instances.
     */
    public static SearchResult nearbyBuildingQuery;
    /**
     * This time is read by onTabSelected to tell programmatic tab changes, made within 500 ms,
     * from user clicks.
     */
    public static long whenTabProgramaticallySelected;
    Button btnUseLocation;
    Button btnUseRJID;
    Button btn_nearbyPlacesSearch;
    ImageView changeLocMoreLessImageView;
    LinearLayout changeLocationHeaderLayout;
    public k4.c googleMap;
    private LinearLayout google_category_ll;
    SearchView google_place_search;
    private ImageView iv_more_less_arrow;
    private LinearLayout jiopoi_category_ll;
    private GooglePlacesAdapter mPlacesSearchListAdapter;
    private MenuItem mapListMenuItem;
    NavigationMenu.NavigationItem navigationItem;
    EditText rjidEditTxt;
    private TabLayout tabLayout;
    private TextView tv_building_layer_enable_disable;
    private TextView tv_building_legend;
    private TextView tv_close_searchview;
    private TextView tv_current_location;
    private TextView tv_fsa_layer_enable_disable;
    private TextView tv_fttx_appointment_calender;
    private TextView tv_googlemaptype;
    private TextView tv_jsv_calender;
    private TextView tv_lead_capture_hyperlink;
    private TextView tv_traffic;
    LinearLayout useLocationLLView;
    Context mContext = getActivity();
    /**
     * POI, PRIME and AJIO are the values stored in TAB_CLICK_FOR when adding a point of business.
     */
    int POI = 1;
    int PRIME = 2;
    int AJIO = 3;
    protected final int LONG_TOAST;
    private final int PHONE_CALL;
    private final int SMS;
    private final int WRITE_EXTERNAL_STORAGE_PERMISSION;
    private final int ACCESS_FINE_LOCATION_PERMISSION;
    private final int OFFICES_TAB_POSITION;
    private final int PLACE_TAB_POSITION;
    private final int LOCATION_TAB_POSITION;
    private final int CHANNEL_TAB_POSITION;
    private final int LEADS_TAB_POSITION;
    private final int BUILDING_TAB_POSITION;
    private final int FTTXLEADS_TAB_POSITION;
    private final int JIOPOI_TAB_POSITION;
    private final int JIOPRIME_TAB_POSITION;
    private final int AJIO_TAB_POSITION;
    private final int TRENDS_TAB_POSITION;
    private final int RVF_TAB_POSITION;
    private final int RESQ_TAB_POSITION;
    private final int ENTERPRISEBUILDING_TAB_POSITION;
    private final int FUEL_ADF_TAB_POSITION;
    private final int RELCONSUMERBRANDS_TAB_POSITION;
    private final int ENTERPRISELEADS_TAB_POSITION;
    private final int JIOLINKLEADS_TAB_POSITION;
    private final int ACCOUNTS_TAB_POSITION;
    boolean refereshDataList;
    boolean startImageCapture;
    LayerDrawable icon;
    FormsListAdapter formsListAdapter;
    ArrayAdapter spinnerAdapter;
    private final int DISPLAY_DSS_LIST;
    private final int DISPLAY_ANALTICS_LIST;
    int dssNAnalticsDisplayFlag;
    boolean isPrimeMerchantAnalyticVisible;
    int NONE;
    int ENTERPRISE;
    int HNI;
    int FTTX;
    int OTHERS;
    int JIOPHONE;
    int MARCOMM;
    int FTTXBUILDING;
    int FTTXCUSTOMER;
    int JIOLINKINDIVIDUAL;
    int JIOLINKBUSINESS;
    int ENTERPRISEBUILDING;
    int ENTERPRISECUSTOMER;
    int JIOLINKBUILDING;
    int JIOLINKCUSTOMER;
    int JIOPOB;
    int ADDJIOPOB;
    int ADDJIOPRIME;
    int JIOPOBILL;
    int JIOPOBLEAD;
    int BUILDINGPERMISSION;
    int CUSTOMERACQUISITION;
    int CVD;
    int AJIOF;

    /**
     * All per-instance defaults are set here, including the listeners, so they exist before any
     * view is bound to them.
     */
    public SelfCounterHelper() {
        LONG_TOAST = 2;
        PHONE_CALL = 3;
        SMS = 4;
        WRITE_EXTERNAL_STORAGE_PERMISSION = 1;
        ACCESS_FINE_LOCATION_PERMISSION = 2;
        // Tab positions are compared with getSelectedTabPosition(), so each must equal the index
        // of its tab in tabLayout. They are not in declaration order: fuel is 13, consumer brands
        // 14, enterprise building 15, JioLink leads 16, accounts 17 and enterprise leads 18.
        OFFICES_TAB_POSITION = 0;
        PLACE_TAB_POSITION = 2;
        LOCATION_TAB_POSITION = 3;
        CHANNEL_TAB_POSITION = 1;
        LEADS_TAB_POSITION = 4;
        BUILDING_TAB_POSITION = 5;
        FTTXLEADS_TAB_POSITION = 6;
        JIOPOI_TAB_POSITION = 7;
        JIOPRIME_TAB_POSITION = 8;
        AJIO_TAB_POSITION = 9;
        TRENDS_TAB_POSITION = 10;
        RVF_TAB_POSITION = 11;
        RESQ_TAB_POSITION = 12;
        ENTERPRISEBUILDING_TAB_POSITION = 15;
        FUEL_ADF_TAB_POSITION = 13;
        RELCONSUMERBRANDS_TAB_POSITION = 14;
        ENTERPRISELEADS_TAB_POSITION = 18;
        JIOLINKLEADS_TAB_POSITION = 16;
        ACCOUNTS_TAB_POSITION = 17;
        refereshDataList = false;
        startImageCapture = false;
        icon = null;
        formsListAdapter = null;
        spinnerAdapter = null;
        DISPLAY_DSS_LIST = 111;
        DISPLAY_ANALTICS_LIST = 222;
        // The display flag starts equal to DISPLAY_DSS_LIST, 111. DISPLAY_ANALTICS_LIST is 222.
        dssNAnalticsDisplayFlag = 111;
        isPrimeMerchantAnalyticVisible = false;
        // These form-type ids are distinct values from 1 to 34. None of them is 7.
        NONE = 1;
        ENTERPRISE = 2;
        HNI = 3;
        FTTX = 4;
        OTHERS = 5;
        JIOPHONE = 6;
        MARCOMM = 8;
        FTTXBUILDING = 9;
        FTTXCUSTOMER = 10;
        JIOLINKINDIVIDUAL = 11;
        JIOLINKBUSINESS = 12;
        ENTERPRISEBUILDING = 13;
        ENTERPRISECUSTOMER = 14;
        JIOLINKBUILDING = 15;
        JIOLINKCUSTOMER = 16;
        JIOPOB = 17;
        ADDJIOPOB = 18;
        ADDJIOPRIME = 19;
        JIOPOBILL = 20;
        JIOPOBLEAD = 21;
        BUILDINGPERMISSION = 22;
        CUSTOMERACQUISITION = 23;
        CVD = 24;
        AJIOF = 25;
        MOBILITY = 26;
        JSV = 27;
        OTHERS2 = 28;
        SCVR = 29;
        NDC = 30;
        JBV = 31;
        SMB = 32;
        JHD = 33;
        ERAUDIT = 34;
        // checkOutBusiness starts at 1, and feedbackFormType and transactionID start empty.
        checkOutBusiness = 1;
        feedbackFormType = "";
        isEmployeeJFlag = true;
        currentPoBNetworkFlag = AppConstants.S2_RFS_POB;
        transactionID = "";
        dssListAdapterListeners = new DssListAdapter.DssItemListener() {
            @Override
            public void onItemClick(TeamMember teamMember) {

            }

            @Override
            public void onCallButtonClick(TeamMember teamMember) {
                // Team members get their mobile number only, with null as the second number. Item
                // and locate taps do nothing.
                handlePhoneCall(teamMember.getMobile(), null);
            }

            @Override
            public void onMessageButtonClick(TeamMember teamMember) {
                handleSendSMS(teamMember.getMobile(), null);
            }

            @Override
            public void onLocateButtonClick(TeamMember teamMember) {

            }

            @Override
            public void onEmailButtonClick(TeamMember teamMember) {
                handleSendEmail(teamMember.getEmail());
            }

            @Override
            public void onJioChatButtonClick(TeamMember teamMember) {
                handleJioChatClick();
            }

            @Override
            public void onWhatsappButtonClick(TeamMember teamMember) {
                handleWhatsAppClick(teamMember.getMobile());
            }

        };
        selfReportView = null;
        animateMap = true;
        mResources = null;
        ll_google_search_view_root = null;
        mask = null;
        mapFragment = null;
        sv_google_search = null;
        tv_toggle_search = null;
        ib_searchnearby = null;
        lv_google_search = null;
        selfReportChannelPartnerListAdapter = null;
        bounds = null;
        ll_store_info_root = null;
        mIsFromReCreateActivity = false;
        // The fragment starts in offices search mode, so the first search and marker taps follow
        // the offices branches.
        currentSearch = OFFICES_SEARCH;
        searchIcon = null;
        closeButton = null;
        searchMarker = null;
        nearbyBuildingMarker = null;
        rl_pinpoint = null;
        // The marker list and the id-to-store map start empty, not null, so lookups before any
        // markers are drawn simply miss.
        mObjMarkerList = new ArrayList<>();
        markerIdAndChannelInfoMap = new HashMap<>();
        info_window_view = null;
        iv_changelocation = null;
        ll_secondary_data = null;
        filters = new IntentFilter();
        mcurrentLocationItemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mgrContact = "";
                String storeContact = "";
                String email;

                switch (v.getId()) {
                    case R.id.iv_call:
                        // A missing tag leaves the number as "", so handlePhoneCall always
                        // receives non-null strings from here.
                        if (v.getTag(R.integer.mgr_contact) != null) {
                            mgrContact = (String) v.getTag(R.integer.mgr_contact);
                        }

                        if (v.getTag(R.integer.store_contact) != null) {
                            storeContact = (String) v.getTag(R.integer.store_contact);
                        }
                        handlePhoneCall(mgrContact, storeContact);
                        break;

                    case R.id.iv_mail:
                        // Without an email tag the user sees email_not_found, and nothing is sent.
                        if (v.getTag(R.integer.email) != null) {
                            email = (String) v.getTag(R.integer.email);
                            handleSendEmail(email);
                        } else {
                            CustomToast.showToast(getActivity(), getString(R.string.email_not_found));
                        }
                        break;
                    case R.id.iv_jiochat:
                        handleJioChatClick();
                        break;

                    case R.id.iv_sms:

                        String mgrContactSms = "";
                        String storeContactSms = "";

                        if (v.getTag(R.integer.mgr_contact) != null) {
                            mgrContactSms = (String) v.getTag(R.integer.mgr_contact);
                        }

                        if (v.getTag(R.integer.store_contact) != null) {
                            storeContactSms = (String) v.getTag(R.integer.store_contact);
                        }

                        handleSendSMS(mgrContactSms, storeContactSms);

                        break;

                    case R.id.tv_close:
                        // Closing the info card also hides the pinpoint overlay.
                        ll_store_info_root.setVisibility(View.GONE);
                        rl_pinpoint.setVisibility(View.GONE);
                        break;

                    case R.id.ll_more_less_view:
                        // The toggle does nothing while the secondary panel is absent. The arrow
                        // points up while the panel is open.
                        if (ll_secondary_data != null) {
                            if (ll_secondary_data.getVisibility() == View.VISIBLE) {
                                iv_more_less_arrow.setImageResource(R.drawable.arrow_down);
                                ll_secondary_data.setVisibility(View.GONE);
                            } else {
                                ll_secondary_data.setVisibility(View.VISIBLE);
                                iv_more_less_arrow.setImageResource(R.drawable.arrow_up);
                            }
                        }
                        break;
                }
            }
        };
        mStoreInfoList = null;
        mPlaceXInfoList = null;
        mMarkerList = null;
        mPlaceMarkerMap = null;
        TODOEVENT = 0;
        mLocationObj = null;
        mPlaceXObject = null;
        mChannelObject = null;
        mChannelPartnerInfoItemList = null;
        baseEngObj = null;
        mGoogleCategoryGridView = null;
        mJioPOICategoryGridView = null;
        mGooglePlaceCategoryAdapter = null;
        mJioPOICategoryAdapter = null;
        searchCategory = "";
        mGooglePlaceCategoryListener = new CategoryAdapter.CategoryClickListener() {
            @Override
            public void categoryClick(CategoryItem pojoObj) {
                // "More" and "Less" are matched case-insensitively against the localized strings.
                // 2 expands the grid and 1 collapses it. Any real category collapses the grid and
                // then searches.
                if (pojoObj.getCategoryDisplayName().equalsIgnoreCase(getString(R.string.more_category))) {
                    displayGoogleCategoryView(2);
                } else if (pojoObj.getCategoryDisplayName().equalsIgnoreCase(getString(R.string.less_category))) {
                    displayGoogleCategoryView(1);
                } else {
                    displayGoogleCategoryView(1);
                    searchCategory = pojoObj.getCategoryName();
                    // A missing saved location is passed to loadGooglePlaceList as null, in slot 1
                    // of the array.
                    LatLng currentLoc2 = SPref.getLastLocation(mContext, false, false) != null ? new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()) : null;
                    Object[] object = new Object[2];
                    object[0] = searchCategory;
                    object[1] = currentLoc2;
                    loadGooglePlaceList(object);
                }
            }
        };
        mJioPOIPlaceCategoryListener = new POICategoryAdapter.POICategoryListener() {
            @Override
            public void categoryClick(Category pojoObj) {
                if (pojoObj.getCategoryDisplayName().equalsIgnoreCase(getString(R.string.more_category))) {
                    displayJioPOICategoryView(2);
                } else if (pojoObj.getCategoryDisplayName().equalsIgnoreCase(getString(R.string.less_category))) {
                    displayJioPOICategoryView(1);
                } else {
                    displayJioPOICategoryView(1);
                    searchCategory = pojoObj.getCategoryName();
                    // Unlike the Google categories, a Jio POI category search needs a fused
                    // location, and without one it stops with a toast.
                    LatLng currentLoc = GeoUtils.getLastFusedLatLng(getActivity());
                    if (currentLoc == null) {
                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                        return;
                    }
                    // currentPoBNetworkFlag is passed through unchanged. It starts as
                    // AppConstants.S2_RFS_POB.
                    getJioPOIDetails(currentLoc, false, searchCategory, currentPoBNetworkFlag);
                }
            }
        };
        flagLoading = false;
        autoRefereshMapTimmer = null;
        mSensorMgr = null;
        mBearing = 0.0F;
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    //Change location view
                    case R.id.ll_change_location_more_less_view:
                    case R.id.iv_change_location_more_less_arrow:
                        if (changeLocationHeaderLayout != null) {
                            // The tag of btnUseLocation must already hold a Boolean here.
                            // btn_use_location and btn_use_rjid set it, and the cast would fail on
                            // a missing tag.
                            if ((Boolean) (btnUseLocation.getTag()) == true) {
                                // In location mode only the location panel toggles, and the RJID
                                // field is kept hidden. In RJID mode the reverse holds. The arrow
                                // always shows up when a panel is open.
                                if (useLocationLLView.getVisibility() == View.VISIBLE) {
                                    useLocationLLView.setVisibility(View.GONE);
                                    rjidEditTxt.setVisibility(View.GONE);
                                    changeLocMoreLessImageView.setImageResource(R.drawable.arrow_down);
                                } else {
                                    useLocationLLView.setVisibility(View.VISIBLE);
                                    rjidEditTxt.setVisibility(View.GONE);
                                    changeLocMoreLessImageView.setImageResource(R.drawable.arrow_up);
                                }
                            } else {
                                if (rjidEditTxt.getVisibility() == View.VISIBLE) {
                                    useLocationLLView.setVisibility(View.GONE);
                                    rjidEditTxt.setVisibility(View.GONE);
                                    changeLocMoreLessImageView.setImageResource(R.drawable.arrow_down);
                                } else {
                                    useLocationLLView.setVisibility(View.GONE);
                                    rjidEditTxt.setVisibility(View.VISIBLE);
                                    changeLocMoreLessImageView.setImageResource(R.drawable.arrow_up);
                                }
                            }
                        }
                        break;

                    case R.id.btn_use_location:
                        // The two tags are set as a pair, so exactly one of the buttons is marked
                        // as active.
                        btnUseLocation.setTag(true);
                        btnUseRJID.setTag(false);
                        toggleChangeLocationView(v.getId());
                        break;

                    case R.id.btn_use_rjid:
                        btnUseLocation.setTag(false);
                        btnUseRJID.setTag(true);
                        toggleChangeLocationView(v.getId());
                        break;

                    //Fttx Leads Segment
                    case R.id.accepted:
                        // Each status button needs a fused location fix. Without one a toast is
                        // shown and the click returns before any tab check.
                        LatLng currentLoc = GeoUtils.getLastFusedLatLng(getActivity());
                        if (currentLoc == null) {
                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                            return;
                        }
                        // On tabs other than the three lead tabs, the status buttons fetch nothing
                        // and change no background.
                        if (tabLayout.getSelectedTabPosition() == FTTXLEADS_TAB_POSITION) {
                            // The status code sent per button is "0002" for accepted, "0005" for
                            // follow-up and "0001" for current. It is the same for all three lead
                            // families.
                            getFTTXLeadsLocationDetails(currentLoc, "0002", false);
                            setFTTXLeadsTabBackground(v.getId());
                        } else if (tabLayout.getSelectedTabPosition() == ENTERPRISELEADS_TAB_POSITION) {
                            getEnterpriseLeadsLocationDetails(currentLoc, "0002", false);
                            setEnterpriseLeadsTabBackground(v.getId());
                        } else if (tabLayout.getSelectedTabPosition() == JIOLINKLEADS_TAB_POSITION) {
                            getJioLinkLeadsLocationDetails(currentLoc, "0002", false);
                            setJioLinkLeadsTabBackground(v.getId());
                        }
                        break;
                    case R.id.followup:
                        LatLng currentLoc1 = GeoUtils.getLastFusedLatLng(getActivity());
                        if (currentLoc1 == null) {
                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                            return;
                        }
                        if (tabLayout.getSelectedTabPosition() == FTTXLEADS_TAB_POSITION) {
                            getFTTXLeadsLocationDetails(currentLoc1, "0005", false);
                            setFTTXLeadsTabBackground(v.getId());
                        } else if (tabLayout.getSelectedTabPosition() == ENTERPRISELEADS_TAB_POSITION) {
                            getEnterpriseLeadsLocationDetails(currentLoc1, "0005", false);
                            setEnterpriseLeadsTabBackground(v.getId());
                        } else if (tabLayout.getSelectedTabPosition() == JIOLINKLEADS_TAB_POSITION) {
                            getJioLinkLeadsLocationDetails(currentLoc1, "0005", false);
                            setJioLinkLeadsTabBackground(v.getId());
                        }
                        break;
                    case R.id.current:
                        LatLng currentLoc2 = GeoUtils.getLastFusedLatLng(getActivity());
                        if (currentLoc2 == null) {
                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                            return;
                        }
                        if (tabLayout.getSelectedTabPosition() == FTTXLEADS_TAB_POSITION) {
                            getFTTXLeadsLocationDetails(currentLoc2, "0001", false);
                            setFTTXLeadsTabBackground(v.getId());
                        } else if (tabLayout.getSelectedTabPosition() == ENTERPRISELEADS_TAB_POSITION) {
                            getEnterpriseLeadsLocationDetails(currentLoc2, "0001", false);
                            setEnterpriseLeadsTabBackground(v.getId());
                        } else if (tabLayout.getSelectedTabPosition() == JIOLINKLEADS_TAB_POSITION) {
                            getJioLinkLeadsLocationDetails(currentLoc2, "0001", false);
                            setJioLinkLeadsTabBackground(v.getId());
                        }
                        break;

                    case R.id.filtertv:
                        showFTTXFilterOptions();
                        break;

                    case R.id.tv_calender_jsv:
                    case R.id.tv_jsv_calender:
                        showJSVCalender();
                        break;

                    case R.id.tv_fttx_appointment_calender:
                        if (tabLayout.getSelectedTabPosition() == FTTXLEADS_TAB_POSITION) {
                            // The calendar alert matches the selected lead tab. On any other tab
                            // the click does nothing.
                            showFttxLeadCalenderAlert(getActivity(), null, null, null);
                        } else if (tabLayout.getSelectedTabPosition() == ENTERPRISELEADS_TAB_POSITION) {
                            showEnterpriseLeadCalenderAlert(getActivity(), null, null, null);
                        } else if (tabLayout.getSelectedTabPosition() == JIOLINKLEADS_TAB_POSITION) {
                            showJioLinkLeadCalenderAlert(getActivity(), null, null, null);
                        }

                        break;

                    case R.id.tv_building_layer_enable_disable:
                        enableDisableBuildingLayer();
                        break;

                    case R.id.tv_building_legend:
                        // The legend button shows the POI legend only on the Jio POI tab. Every
                        // other tab gets the building legend.
                        if (tabLayout.getSelectedTabPosition() == JIOPOI_TAB_POSITION) {
                            showPOILegend();
                        } else {
                            showBuildingLegend();
                        }

                        break;

                    case R.id.tv_fsa_layer_enable_disable:
                        enableFSAWMSLayer();
                        break;

                    case R.id.tv_lead_capture_hyperlink:
                        // The stored value is pipe-separated, and the link is its second field.
                        // The pipe is escaped because split takes a regular expression. For
                        // "label|url" the link is "url".
                        String hyperlink = SPref.getString("KEYNAME_LEAD_CAPTURE_HYPERLINK").split("\\|")[1];
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(hyperlink)));
                        } catch (Exception e) {
                            // A failure to open the link is logged, not shown to the user.
                            FileLogger.error(TAG, "Exception in Lead Capture Hyper Link : " + e, true);
                        }
                        break;

                    case R.id.tv_toggle_search:
                        if (sv_google_search != null) {
                            // Google search needs only a non-empty query. Every other mode also
                            // needs at least three characters, so "ab" shows query_string_min.
                            if (currentSearch == GOOGLE_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query)) {
                                    PlaceSearchRequest placeSearchRequest = new PlaceSearchRequest();
                                    placeSearchRequest.setQuery(query);
                                    // The query is sent as engine request 27. The keyboard is
                                    // hidden before the progress message appears.
                                    int ref = baseEngObj.addEngineRequest(27, placeSearchRequest);
                                    ((MainActivity2) getActivity()).hideKeyboardFromScreen(new EditText(getActivity()));
                                    ((MainActivity2) getActivity()).checkResponse(ref, getString(R.string.fetching_address_details), false);

                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_empty));
                                }
                            } else if (currentSearch == CHANNEL_PARTNERS) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    // Searches use the saved last location when one exists, and
                                    // otherwise the separately stored latitude and longitude.
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchChannelPartners(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchChannelPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            } else if (currentSearch == RESQ_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchRESQPartners(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchRESQPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            } else if (currentSearch == FUEL_ADF_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchFuelPartners(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchFuelPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            }
                            else if (currentSearch == RELCONSUMERBRANDS_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchRelConsumerBrandsPartners(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchRelConsumerBrandsPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            }
                            else if (currentSearch == JIOPOIS_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchJioPois(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchJioPois(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            }
                            else if (currentSearch == JIOPRIME_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchJioPrime(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchJioPrime(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            } else if (currentSearch == ENTERPRISEBUILDING_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchEnterpriseBuilding(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchEnterpriseBuilding(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            } else if (currentSearch == AJIO_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchAJIO(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchAJIO(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            }else if (currentSearch == RVF_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchRVF(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchRVF(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            }else if (currentSearch == TRENDS_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchTrends(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchTrends(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            } else if (currentSearch == BUILDING_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchBuilding(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchBuilding(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            } else if (currentSearch == ACCOUNTS_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchAccountsPartners(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchAccountsPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            }else if (currentSearch == OFFICES_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchOfficesPartners(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchOfficesPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            }else if (currentSearch == LEADS_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchLeadsPartners(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchLeadsPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            }else if (currentSearch == JIOLINKLEADS_SEARCH) {
                                String query = sv_google_search.getQuery().toString();
                                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                                    if(SPref.getLastLocation(mContext, false, false)!=null){
                                        searchJioLinkLeads(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                                    }
                                    else{
                                        searchJioLinkLeads(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                                    }
                                } else {
                                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                                }
                            }
                        }
                        break;
                    case R.id.tv_filter:
                        // The filter applies only on the channel tab. After filtering, the channel
                        // list is reloaded from a fresh fused location, or stops with a toast when
                        // there is none.
                        if (tabLayout.getSelectedTabPosition() == CHANNEL_TAB_POSITION) {
                            //Filter for MTF
                            AppUtil.mtfFilterDialog(getActivity(), new FilterListener() {
                                @Override
                                public void onFilter() {
                                    LatLng currentLoc2 = GeoUtils.getLastFusedLatLng(getActivity());
                                    if (currentLoc2 == null) {
                                        CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                        return;
                                    }
                                    getChannelPartnerDetails(currentLoc2, false);
                                }
                            });
                        }
                        break;

                    case R.id.tv_mycurrentloc_on_map:
                        // With the change-location header open, the button only recentres and
                        // clears the nearby-building flag. Otherwise it also toggles navigation
                        // mode and marks the click as coming from nearby building.
                        if (changeLocationHeaderLayout.getVisibility() == View.VISIBLE) {
                            isFromNearbyBuilding = false;
                            handleCurrentLocationClick();
                        } else {
                            // Toggles map navigation mode and reflects it in the label colour
                            if (SPref.getBoolean("MAP_NAVIGATION_FLAG")) {
                                tv_current_location.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
                                SPref.setBoolean("MAP_NAVIGATION_FLAG", false);
                            } else {
                                tv_current_location.setTextColor(AppUtil.getColor(getActivity(), R.color.visited));
                                SPref.setBoolean("MAP_NAVIGATION_FLAG", true);
                            }
                            // isFromNearbyBuilding is set before handleCurrentLocationClick, which
                            // runs after the flag is known.
                            isFromNearbyBuilding = true;
                            handleCurrentLocationClick();
                        }
                        break;

                    case R.id.tv_googlemaptype:
                        toggleGoogleMapType();
                        break;

                    case R.id.tv_traffic:
                        toggleTraffic();
                        break;

                    case R.id.btn_nearbyPlacesSearch:
                        ll_google_search_view_root.setVisibility(View.VISIBLE);
                        sv_google_search.setEnabled(true);
                        jiopoi_category_ll.setVisibility(View.GONE);
                        lv_google_search.setVisibility(View.VISIBLE);
                        google_category_ll.setVisibility(View.GONE);
                        ((MainActivity2) getActivity()).hideKeyboardFromScreen((MainActivity2) getActivity());
                        // The lead sync service is stopped before switching to Google places
                        // search.
                        JioBeatPlanner.getContext().stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                        // currentSearch changes before the list loads, so row and marker taps on
                        // the results take the place branch.
                        currentSearch = GOOGLE_PLACES_SEARCH;
                        // The previous category is cleared so it does not carry into this search.
                        searchCategory = "";
                        LatLng searchLoc = SPref.getLastLocation(mContext, false, false) != null ? new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()) : null;
                        // The request array holds the category at index 0 and the location at
                        // index 1. The location may be null when nothing is saved.
                        Object[] object = new Object[2];
                        object[0] = searchCategory;
                        object[1] = searchLoc;
                        loadGooglePlaceList(object);
                        break;

                    case R.id.sort:
                        // Sorting exists only on the three lead tabs. Elsewhere the click does
                        // nothing.
                        if (tabLayout.getSelectedTabPosition() == FTTXLEADS_TAB_POSITION) {
                            handleFTTxLeadSorting();
                        } else if (tabLayout.getSelectedTabPosition() == ENTERPRISELEADS_TAB_POSITION) {
                            handleEnterpriseLeadSorting();
                        } else if (tabLayout.getSelectedTabPosition() == JIOLINKLEADS_TAB_POSITION) {
                            handleJioLinkLeadSorting();
                        }
                        break;

                    case R.id.tv_close_searchview:
                        ll_google_search_view_root.setVisibility(View.GONE);
                        mask.setVisibility(View.GONE);
                        break;

                    case R.id.tv_addpob:
                        if (tabLayout.getSelectedTabPosition() == JIOPRIME_TAB_POSITION) {
                            // TAB_CLICK_FOR is static, so the value recorded here is shared by
                            // every instance of this fragment. It stays set until something else
                            // assigns it. PRIME, AJIO and POI are the instance fields 2, 3 and 1.
                            TAB_CLICK_FOR = PRIME;
                        } else if (tabLayout.getSelectedTabPosition() == AJIO_TAB_POSITION) {
                            TAB_CLICK_FOR = AJIO;
                        } else {
                            TAB_CLICK_FOR = POI;
                        }

                        // The timestamp is written before select() on purpose. onTabSelected
                        // compares it with the current time and treats any selection within 500 ms
                        // as programmatic, so this switch to the location tab leaves isTabClicked
                        // false. Swapping the two lines would let the switch count as a user
                        // click.
                        whenTabProgramaticallySelected = System.currentTimeMillis();
                        tabLayout.getTabAt(LOCATION_TAB_POSITION).select();
                        break;
                }
            }
        };
        isFromNearbyBuilding = false;
        myLocationButtonClickListener = new k4.c.g_2() {
            @Override
            public boolean onMyLocationButtonClick() {
                // Without a map the click does nothing, but it is still reported as handled.
                if (googleMap != null) {
                    if (tabLayout.getSelectedTabPosition() == LOCATION_TAB_POSITION) {
                        loadLocationInfoWindow();
                    }
                    // The location is tried in order: the map's own location, then the saved last
                    // location, then a request for a unified location.
                    Location location = googleMap.i();
                    if (location != null) {
                        LatLng curLoc = new LatLng(location.getLatitude(), location.getLongitude());
                        moveMarker(googleMap, curLoc);
                    } else {
                        // With no saved location, the engine is asked with request 22 and the
                        // progress message stays up until checkResponse completes.
                        if (SPref.getLastLocation(mContext, false, false) == null) {
                            int ref = baseEngObj.getUnifiedLocation(JioBeatPlanner.getContext(), 22);
                            ((MainActivity2) getActivity()).checkResponse(ref, getString(R.string.getting_unified_location), true);
                        } else {
                            if (searchMarker != null) {
                                searchMarker.e();
                            }
                            LatLng curLoc = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
                            m4.j_2 options = new m4.j_2();
                            options.e(false);
                            options.J(m4.c.c(R.drawable.maps_blue_dot));
                            options.N(curLoc);
                            searchMarker = googleMap.b(options);
                            searchMarker.i("CURRENT_LOCATION");
                            searchMarker.f(0f);
                            searchMarker.k(false);
                            moveMarker(googleMap, curLoc);
                        }
                    }
                }

                // Every path returns true.
                return true;
            }
        };
        mGoogleHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                // Messages 1 and 2 hide the search toggle, and message 3 shows it. All three are
                // consumed here and never reach the result parsing.
                if (msg.what == 2) {
                    tv_toggle_search.setVisibility(View.GONE);
                    return true;
                } else if (msg.what == 1) {
                    tv_toggle_search.setVisibility(View.GONE);
                    return true;
                } else if (msg.what == 3) {
                    tv_toggle_search.setVisibility(View.VISIBLE);
                    return true;

                }
                // Any other message closes the search view and its mask before the payload is
                // checked. A missing payload returns false.
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                if (msg.obj == null) {
                    return false;
                }
                GoogleRequest googleRequest = (GoogleRequest) msg.obj;
                if (googleRequest.getJson() == null) {
                    CustomToast.showToast(getActivity(), "Unable to get location from google sever");
                } else {
                    PlaceResultResponse loc = null;
                    try {
                        loc = getLocationDetailResult(googleRequest.getJson());
                        mPlaceXObject = loc.getResult();
                        Log.i(TAG, "lat: " + mPlaceXObject.geometry.location.lat);
                        Log.i(TAG, "lng" + mPlaceXObject.geometry.location.lng);
                        // The parsed coordinates go into the static AppConstants.LAT and LNG,
                        // where they stay for any code that reads them after this search.
                        AppConstants.LAT = Double.valueOf(mPlaceXObject.geometry.location.lat);
                        AppConstants.LNG = Double.valueOf(mPlaceXObject.geometry.location.lng);


                        if (searchMarker != null) {
                            searchMarker.e();
                        }
                        // g() runs only while one of these tabs is selected. The building, FTTX
                        // leads, enterprise leads, enterprise building and RVF tabs skip it.
                        if ((tabLayout.getSelectedTabPosition() == OFFICES_TAB_POSITION) || (tabLayout.getSelectedTabPosition() == LOCATION_TAB_POSITION) || (tabLayout.getSelectedTabPosition() == CHANNEL_TAB_POSITION) || (tabLayout.getSelectedTabPosition() == LEADS_TAB_POSITION) || (tabLayout.getSelectedTabPosition() == JIOLINKLEADS_TAB_POSITION) || (tabLayout.getSelectedTabPosition() == PLACE_TAB_POSITION) || (tabLayout.getSelectedTabPosition() == JIOPOI_TAB_POSITION) || (tabLayout.getSelectedTabPosition() == JIOPRIME_TAB_POSITION) || (tabLayout.getSelectedTabPosition() == RESQ_TAB_POSITION) || (tabLayout.getSelectedTabPosition() == FUEL_ADF_TAB_POSITION) || (tabLayout.getSelectedTabPosition() == RELCONSUMERBRANDS_TAB_POSITION) || (tabLayout.getSelectedTabPosition() == AJIO_TAB_POSITION) || (tabLayout.getSelectedTabPosition() == TRENDS_TAB_POSITION)) {
                            googleMap.g();
                        }
                        LatLng curLoc = new LatLng(AppConstants.LAT, AppConstants.LNG);
                        final m4.j_2 options = new m4.j_2();
                        options.e(false);
                        options.J(m4.c.c(R.drawable.greenmarker));
                        options.N(curLoc);
                        searchMarker = googleMap.b(options);
                        setMarkerAlphaValue(searchMarker);
                        searchMarker.i("GOOGLE");
                        // With the change-location header open, the result only moves the map,
                        // then clears the search text, focus and keyboard. Otherwise the place
                        // card of type 2 is shown.
                        if (changeLocationHeaderLayout.getVisibility() == View.VISIBLE) {
                            moveMarker(googleMap, curLoc);
                            changeLocationHeaderLayout.setFocusableInTouchMode(true);
                            rjidEditTxt.clearFocus();

                            google_place_search.setQuery("", false);
                            google_place_search.clearFocus();
                            ((MainActivity2) getActivity()).hideKeyboardFromScreen(rjidEditTxt);
                            ((MainActivity2) getActivity()).hideKeyboardFromScreen((MainActivity2) getActivity());
                        } else {
                            showCurrentLocationInfo(2, mPlaceXObject);
                            moveMarker(googleMap, curLoc);
                        }
                        // From here on, marker taps take the place-search branch of
                        // markerClickListener.
                        currentSearch = GOOGLE_PLACES_SEARCH;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // false is returned even after a successful result.
                return false;
            }
        });
        mOnItemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Only taps on lv_google_search are handled. Taps from other lists are ignored.
                if (parent.getId() == R.id.lv_google_search) {
                    if (mPlacesSearchListAdapter != null) {
                        // The geocode search flag is reset before the tapped row is acted on,
                        // whatever the current search mode.
                        mPlacesSearchListAdapter.resetGeocodeSearchFlag();
                    }
                    if (currentSearch == CHANNEL_PARTNERS) {
                        ll_google_search_view_root.setVisibility(View.GONE);
                        mask.setVisibility(View.GONE);
                        if (view.getTag(R.integer.store_info_bean) != null) {
                            BeatStore beatStoreInfo = (BeatStore) view.getTag(R.integer.store_info_bean);
                            // As with marker taps, a stored latitude or longitude of 0 means no
                            // coordinate, so the map does not move and the info panel stays
                            // hidden.
                            if (beatStoreInfo != null && beatStoreInfo.getLatitude() != 0 && beatStoreInfo.getLongitude() != 0) {
                                LatLng loc = new LatLng(beatStoreInfo.getLatitude(), beatStoreInfo.getLongitude());
                                moveMarker(googleMap, loc);
                                ll_store_info_root.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (currentSearch == LEADS_SEARCH || currentSearch == ACCOUNTS_SEARCH || currentSearch == OFFICES_SEARCH || currentSearch == JIOLINKLEADS_SEARCH) {
                        ll_google_search_view_root.setVisibility(View.GONE);
                        mask.setVisibility(View.GONE);
                        if (view.getTag(R.integer.store_info_bean) != null) {
                            PlannerStore storeInfo = (PlannerStore) view.getTag(R.integer.store_info_bean);
                            if (storeInfo != null && storeInfo.getLatitude() != 0 && storeInfo.getLongitude() != 0) {
                                LatLng loc = new LatLng(storeInfo.getLatitude(), storeInfo.getLongitude());
                                moveMarker(googleMap, loc);
                                ll_store_info_root.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (currentSearch == GOOGLE_PLACES_SEARCH) {
                        ll_google_search_view_root.setVisibility(View.GONE);
                        mask.setVisibility(View.GONE);
                        if (view.getTag(R.integer.google_place_search) != null) {
                            PlaceResult loc = (PlaceResult) view.getTag(R.integer.google_place_search);
                            if (loc != null) {
                                PlaceResult.GeoLocation location = loc.getGeometry().getLocation();
                                LatLng loc1 = new LatLng(location.getLat(), location.getLng());
                                moveMarker(googleMap, loc1);
                                ll_store_info_root.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (currentSearch == GOOGLE_SEARCH) {
                        // Rows tagged as geocode results carry their coordinates in the suggestion
                        // map under "lat" and "lon". Other suggestion rows carry a "reference"
                        // that needs a details request first.
                        if (view.getTag(R.integer.geocode_search) != null) {
                            HashMap<String, String> suggetionMap = (HashMap<String, String>)view.getTag(R.integer.suggestion_map);
                            if (suggetionMap != null) {

                                AppConstants.LAT = Double.valueOf(suggetionMap.get("lat"));
                                AppConstants.LNG = Double.valueOf(suggetionMap.get("lon"));

                                if (searchMarker != null) {
                                    searchMarker.e();
                                }
                                LatLng curLoc = new LatLng(AppConstants.LAT, AppConstants.LNG);
                                m4.j_2 options = new m4.j_2();
                                options.e(false);
                                options.J(m4.c.c(R.drawable.greenmarker));
                                options.N(curLoc);
                                searchMarker = googleMap.b(options);
                                setMarkerAlphaValue(searchMarker);
                                searchMarker.i("GOOGLE");

                                moveMarker(googleMap, curLoc);
                            }
                        } else if (view.getTag(R.integer.suggestion_map) != null) {
                            HashMap<String, String> suggetionMap = (HashMap<String, String>)view.getTag(R.integer.suggestion_map);
                            if (suggetionMap != null) {
                                Log.i(TAG, suggetionMap.get("description") + "\n" + suggetionMap.get("reference"));
                                ((MainActivity2) getActivity()).checkResponse(101, getString(R.string.loading), false);
                                getSuggestedSearchDetails(suggetionMap.get("reference"));
                            }
                        }
                    }
                }
            }
        };
        selfReportingListener = new PlaceListAdapter.PlaceItemListener() {

            @Override
            public void onListItemClickListener(PlaceResult mPlaceResult) {
                isFromNearbyBuilding = false;
                handlePlaceItemClick(mPlaceResult);
            }

            @Override
            public void onBuildingButtonClick(PlaceResult place) {
                // The place, not a store, is recorded as the origin of the nearby building search
                // before the search is issued.
                nearbyBuildingQuery = new SearchResult();
                nearbyBuildingQuery.setPlaceX(place);
                getNearbyBuildingDetails(new LatLng(place.getGeometry().getLocation().getLat(), place.getGeometry().getLocation().getLng()));
            }

            @Override
            public void onFormsButtonClick(PlaceResult mPlaceResult) {
                // mPlaceXObject is updated before the forms are opened, so later place-based
                // handling works on this place.
                mPlaceXObject = mPlaceResult;
                handleFormsClick(mPlaceResult, 1);
            }

            @Override
            public void onCameraSelectedButtonClick(PlaceResult mPlaceResult) {
                handleSelfReportPlaceCameraClick(mPlaceResult);
            }

            @Override
            public void onCameraButtonClick(PlaceResult mPlaceResult) {
                handleSelfReportPlaceCameraClick(mPlaceResult);

            }

            @Override
            public void placeCheckInButtonClick(final PlaceResult selfReportInStore) {

                // Nothing happens unless AppUtil.isCheckinOutAllowed passes. The attendance
                // restriction is checked only after that.
                if (AppUtil.isCheckinOutAllowed(getActivity())) {
                    if (SPref.getString("KEY_RESTRICTION_CHECKINOUT").equals("1")) {
                        AppUtil.attendanceRestriction(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // QR data is cleared before every place check-in attempt, in both
                                // the restricted and the direct path.
                                AppUtil.clearQRData();
                                handleSelfReportPlaceCheckInClick(selfReportInStore);

                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog) v.getTag();
                                    dialog.dismiss();
                                }
                            }
                        });
                    } else {
                        AppUtil.clearQRData();
                        handleSelfReportPlaceCheckInClick(selfReportInStore);
                    }
                }
            }

            @Override
            public void placeCheckOutButtonClick(final PlaceResult selfReportInStore) {
                if (AppUtil.isCheckinOutAllowed(getActivity())) {
                    if (SPref.getString("KEY_RESTRICTION_CHECKINOUT").equals("1")) {
                        AppUtil.attendanceRestriction(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                AppUtil.clearQRData();
                                handleSelfReportPlaceCheckInClick(selfReportInStore);

                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog) v.getTag();
                                    dialog.dismiss();
                                }
                            }
                        });
                    } else {
                        AppUtil.clearQRData();
                        handleSelfReportPlaceCheckInClick(selfReportInStore);
                    }
                }
            }
        };
        selfReportChannelPartListAdapListener = new SelfReportListAdapter.SelfReportListener() {

            @Override
            public void rejectFTTXLeads(final PlannerStore channelPartnerInfo) {
                showFttxLeadRejectionAlert(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog travels in the button's tag. Nothing happens if the tag is
                        // missing or is not a Dialog.
                        if(v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog dialog = (Dialog)v.getTag();
                            Spinner sp_reason = (Spinner) dialog.findViewById(R.id.sp_reason);
                            String reason = sp_reason.getSelectedItem().toString();
                            // "Others" needs free text from et_others. Any other selected reason
                            // is sent as is. An empty text, or an empty spinner entry, shows the
                            // same toast and keeps the dialog open.
                            if(reason.equals("Others")) {
                                EditText et_others = (EditText) dialog.findViewById(R.id.et_others);
                                reason = et_others.getText().toString();
                                if(TextUtils.isEmpty(reason)) {
                                    CustomToast.showToast(getActivity(), "Kindly provide reason for rejection.");
                                    return;
                                }
                            }else if(reason.equals("")){
                                CustomToast.showToast(getActivity(), "Kindly provide reason for rejection.");
                                return;
                            }
                            // The request is built only after a non-empty reason is known. The
                            // appointment date is always null for a rejection.
                            AppointmentRequest req = new AppointmentRequest();
                            req.setLeadStatus("0001");
                            req.setAppointmentDate(null);
                            req.setProspectId(channelPartnerInfo.getPartnerPrmId());
                            req.setReason(reason);
                            // The returned reference is handed to checkResponse together with a
                            // loading message. Each lead family uses its own request number: 163
                            // here, 187 for enterprise and 175 for JioLink.
                            int ref = baseEngObj.addEngineRequest(163, req);
                            ((MainActivity2)getActivity()).checkResponse(ref, getString(R.string.loading), false);
                            dialog.dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog dialog = (Dialog)v.getTag();
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void rejectEnterpriseLeads(final PlannerStore channelPartnerInfo) {
                showEnterpriseLeadRejectionAlert(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog dialog = (Dialog)v.getTag();
                            Spinner sp_reason = (Spinner) dialog.findViewById(R.id.sp_reason);
                            String reason = sp_reason.getSelectedItem().toString();
                            // Validation is identical to the FTTX rejection: "Others" requires
                            // typed text, and an empty selection is refused before any request is
                            // built.
                            if(reason.equals("Others")) {
                                EditText et_others = (EditText) dialog.findViewById(R.id.et_others);
                                reason = et_others.getText().toString();
                                if(TextUtils.isEmpty(reason)) {
                                    CustomToast.showToast(getActivity(), "Kindly provide reason for rejection.");
                                    return;
                                }
                            }else if(reason.equals("")){
                                CustomToast.showToast(getActivity(), "Kindly provide reason for rejection.");
                                return;
                            }
                            LeadRejectionRequest req = new LeadRejectionRequest();
                            req.setLeadStatus("0001");
                            req.setAppointmentDate(null);
                            req.setProspectId(channelPartnerInfo.getPartnerPrmId());
                            req.setReason(reason);
                            int ref = baseEngObj.addEngineRequest(187, req);
                            ((MainActivity2)getActivity()).checkResponse(ref, getString(R.string.loading), false);
                            dialog.dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog dialog = (Dialog)v.getTag();
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void rejectJioLinkLeads(final PlannerStore channelPartnerInfo) {
                showJioLinkLeadRejectionAlert(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog dialog = (Dialog)v.getTag();
                            Spinner sp_reason = (Spinner) dialog.findViewById(R.id.sp_reason);
                            String reason = sp_reason.getSelectedItem().toString();
                            // Validation is identical to the FTTX rejection: "Others" requires
                            // typed text, and an empty selection is refused before any request is
                            // built.
                            if(reason.equals("Others")) {
                                EditText et_others = (EditText) dialog.findViewById(R.id.et_others);
                                reason = et_others.getText().toString();
                                if(TextUtils.isEmpty(reason)) {
                                    CustomToast.showToast(getActivity(), "Kindly provide reason for rejection.");
                                    return;
                                }
                            }else if(reason.equals("")){
                                CustomToast.showToast(getActivity(), "Kindly provide reason for rejection.");
                                return;
                            }
                            LeadStatusUpdate req = new LeadStatusUpdate();
                            req.setLeadStatus("0001");
                            req.setAppointmentDate(null);
                            req.setProspectId(channelPartnerInfo.getPartnerPrmId());
                            req.setReason(reason);
                            int ref = baseEngObj.addEngineRequest(175, req);
                            ((MainActivity2)getActivity()).checkResponse(ref, getString(R.string.loading), false);
                            dialog.dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog dialog = (Dialog)v.getTag();
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void acceptFTTXLeads(final PlannerStore channelPartnerInfo) {
                showAppointmentConfirmationAlert(getActivity(), channelPartnerInfo, new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The date text view is found from the clicked view v, while the
                                // confirm handler looks it up from the dialog. Both lookups must
                                // resolve to the same tv_date for the chosen value to be
                                // submitted.
                                TextView tv_date = (TextView) v.findViewById(R.id.tv_date);
                                Calendar cal = Calendar.getInstance();
                                int year = cal.get(Calendar.YEAR);
                                int month = cal.get(Calendar.MONTH);
                                int day = cal.get(Calendar.DAY_OF_MONTH);
                                DatePickerDialog picker = new DatePickerDialog(getActivity(),
                                        new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                                // Day and month are zero-padded, and the month is
                                                // shifted by one because DatePicker months start at
                                                // 0. Day 5 with monthOfYear 2 gives "05-03-"
                                                // followed by the year. The text must keep the
                                                // dd-MM-yyyy shape that the confirm handler parses.
                                                String day = dayOfMonth < 10 ? "0"+dayOfMonth : String.valueOf(dayOfMonth);
                                                int m = monthOfYear + 1;
                                                String month = m < 10 ? "0"+m : String.valueOf(m);
                                                tv_date.setText(day + "-" + month + "-" + year);
                                            }} ,
                                        year, month, day);
                                // The minimum is one second before now. Earlier days cannot be
                                // picked, but today stays available, so the past-time check in the
                                // confirm handler is what rejects an earlier hour on the same day.
                                picker.getDatePicker().setMinDate(System.currentTimeMillis()  - 1000);
                                picker.show();
                            }
                        }  , new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
                                Calendar cal = Calendar.getInstance();
                                int hour = cal.get(Calendar.HOUR_OF_DAY);
                                int min = cal.get(Calendar.MINUTE);
                                TimePickerDialog timepicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener(){
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int hour, int min) {
                                        // The hour from onTimeSet is 0 to 23, so the text is
                                        // always 24-hour even though the dialog is opened with the
                                        // 12-hour flag. Hour 9 and minute 7 give "09:07", which
                                        // matches the HH:mm part of the confirm parser.
                                        String h = hour < 10 ? "0"+hour : String.valueOf(hour);
                                        String m = min < 10 ? "0"+min : String.valueOf(min);
                                        tv_time.setText(h + ":" + m);
                                    }
                                }, hour, min, false);
                                timepicker.show();
                            }
                        } , new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog)v.getTag();
                                    TextView tv_date = (TextView) dialog.findViewById(R.id.tv_date);
                                    TextView tv_time = (TextView) dialog.findViewById(R.id.tv_time);
                                    final String date = tv_date.getText().toString();
                                    final String time = tv_time.getText().toString();
                                    // Date and time are joined with one space to match the pattern
                                    // "dd-MM-yyyy HH:mm", for example "05-03-<year> 09:07".
                                    // Changing either picker's text format requires changing this
                                    // pattern too.
                                    DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                    Date d = null;
                                    try {
                                        d = formatter.parse(date + " " + time);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // An appointment at or before the current instant is refused.
                                    // Picking 10:30 today when it is already 11:00 shows the error
                                    // and leaves the dialog open, so the user can correct it.
                                    if(d != null && d.getTime() <= System.currentTimeMillis() ){
                                        CustomToast.showToast(getActivity(), getString(R.string.appointment_date_confirmation_error));
                                        return;
                                    }
                                    ProspectUpdateRequest req = new ProspectUpdateRequest();
                                    req.setLeadStatus("0002");
                                    // The lead moves to status "0002" with the parsed date. This
                                    // is the same status code the "accepted" filter button
                                    // queries, so an accepted lead shows up under that filter.
                                    req.setAppointmentDate(DateTimeHelper.getDateTimeForDateObj(d));
                                    req.setProspectId(channelPartnerInfo.getPartnerPrmId());
                                    req.setReason("");
                                    int ref = baseEngObj.addEngineRequest(162, req);
                                    ((MainActivity2) getActivity()).checkResponse(ref, getString(R.string.loading), false);
                                    // The dialog is dismissed only after the request has been
                                    // queued. Any early return above keeps it open with the user's
                                    // input intact.
                                    dialog.dismiss();
                                }
                            }
                        },new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showFttxLeadCalenderAlert(getActivity(), null, null, null);
                            }
                        }, new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handlePhoneCall(channelPartnerInfo.getMobile(), channelPartnerInfo.getLandlineNumber());
                            }
                        });
            }

            @Override
            public void acceptEnterpriseLeads(final PlannerStore channelPartnerInfo) {
                showAppointmentConfirmationAlert(getActivity(), channelPartnerInfo, new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView tv_date = (TextView) v.findViewById(R.id.tv_date);
                                Calendar cal = Calendar.getInstance();
                                int year = cal.get(Calendar.YEAR);
                                int month = cal.get(Calendar.MONTH);
                                int day = cal.get(Calendar.DAY_OF_MONTH);
                                DatePickerDialog picker = new DatePickerDialog(getActivity(),
                                        new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                                String day = dayOfMonth < 10 ? "0"+dayOfMonth : String.valueOf(dayOfMonth);
                                                int m = monthOfYear + 1;
                                                String month = m < 10 ? "0"+m : String.valueOf(m);
                                                tv_date.setText(day + "-" + month + "-" + year);
                                            }} ,
                                        year, month, day);
                                picker.getDatePicker().setMinDate(System.currentTimeMillis()  - 1000);
                                picker.show();
                            }
                        }  , new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
                                Calendar cal = Calendar.getInstance();
                                int hour = cal.get(Calendar.HOUR_OF_DAY);
                                int min = cal.get(Calendar.MINUTE);
                                TimePickerDialog timepicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener(){
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int hour, int min) {
                                        String h = hour < 10 ? "0"+hour : String.valueOf(hour);
                                        String m = min < 10 ? "0"+min : String.valueOf(min);
                                        tv_time.setText(h + ":" + m);
                                    }
                                }, hour, min, false);
                                timepicker.show();
                            }
                        } , new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog)v.getTag();
                                    TextView tv_date = (TextView) dialog.findViewById(R.id.tv_date);
                                    TextView tv_time = (TextView) dialog.findViewById(R.id.tv_time);
                                    final String date = tv_date.getText().toString();
                                    final String time = tv_time.getText().toString();
                                    DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                    Date d = null;
                                    try {
                                        d = formatter.parse(date + " " + time);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Same rule as the FTTX accept flow: the chosen moment must be
                                    // strictly later than now, or the error toast is shown and
                                    // nothing is sent.
                                    if(d != null && d.getTime() <= System.currentTimeMillis() ){
                                        CustomToast.showToast(getActivity(), getString(R.string.appointment_date_confirmation_error));
                                        return;
                                    }
                                    LeadUpdateRequest req = new LeadUpdateRequest();
                                    req.setLeadStatus("0002");
                                    req.setAppointmentDate(DateTimeHelper.getDateTimeForDateObj(d));
                                    req.setProspectId(channelPartnerInfo.getPartnerPrmId());
                                    req.setReason("");
                                    int ref = baseEngObj.addEngineRequest(186, req);
                                    ((MainActivity2) getActivity()).checkResponse(ref, getString(R.string.loading), false);
                                    dialog.dismiss();
                                }
                            }
                        },new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showEnterpriseLeadCalenderAlert(getActivity(), null, null, null);
                            }
                        }, new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handlePhoneCall(channelPartnerInfo.getMobile(), channelPartnerInfo.getLandlineNumber());
                            }
                        });
            }

            @Override
            public void acceptJioLinkLeads(final PlannerStore channelPartnerInfo) {
                showAppointmentConfirmationAlert(getActivity(), channelPartnerInfo, new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView tv_date = (TextView) v.findViewById(R.id.tv_date);
                                Calendar cal = Calendar.getInstance();
                                int year = cal.get(Calendar.YEAR);
                                int month = cal.get(Calendar.MONTH);
                                int day = cal.get(Calendar.DAY_OF_MONTH);
                                DatePickerDialog picker = new DatePickerDialog(getActivity(),
                                        new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                                String day = dayOfMonth < 10 ? "0"+dayOfMonth : String.valueOf(dayOfMonth);
                                                int m = monthOfYear + 1;
                                                String month = m < 10 ? "0"+m : String.valueOf(m);
                                                tv_date.setText(day + "-" + month + "-" + year);
                                            }} ,
                                        year, month, day);
                                picker.getDatePicker().setMinDate(System.currentTimeMillis()  - 1000);
                                picker.show();
                            }
                        }  , new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
                                Calendar cal = Calendar.getInstance();
                                int hour = cal.get(Calendar.HOUR_OF_DAY);
                                int min = cal.get(Calendar.MINUTE);
                                TimePickerDialog timepicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener(){
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int hour, int min) {
                                        String h = hour < 10 ? "0"+hour : String.valueOf(hour);
                                        String m = min < 10 ? "0"+min : String.valueOf(min);
                                        tv_time.setText(h + ":" + m);
                                    }
                                }, hour, min, false);
                                timepicker.show();
                            }
                        } , new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog)v.getTag();
                                    TextView tv_date = (TextView) dialog.findViewById(R.id.tv_date);
                                    TextView tv_time = (TextView) dialog.findViewById(R.id.tv_time);
                                    final String date = tv_date.getText().toString();
                                    final String time = tv_time.getText().toString();
                                    DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                    Date d = null;
                                    try {
                                        d = formatter.parse(date + " " + time);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Same rule as the other two accept flows: the appointment
                                    // must lie strictly in the future before request 174 is
                                    // queued.
                                    if(d != null && d.getTime() <= System.currentTimeMillis() ){
                                        CustomToast.showToast(getActivity(), getString(R.string.appointment_date_confirmation_error));
                                        return;
                                    }
                                    AppointmentUpdateRequest req = new AppointmentUpdateRequest();
                                    req.setLeadStatus("0002");
                                    req.setAppointmentDate(DateTimeHelper.getDateTimeForDateObj(d));
                                    req.setProspectId(channelPartnerInfo.getPartnerPrmId());
                                    req.setReason("");
                                    int ref = baseEngObj.addEngineRequest(174, req);
                                    ((MainActivity2) getActivity()).checkResponse(ref, getString(R.string.loading), false);
                                    dialog.dismiss();
                                }
                            }
                        },new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showJioLinkLeadCalenderAlert(getActivity(), null, null, null);
                            }
                        }, new  View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handlePhoneCall(channelPartnerInfo.getMobile(), channelPartnerInfo.getLandlineNumber());
                            }
                        });
            }

            @Override
            public void followUpFTTXLeads(PlannerStore channelPartnerInfo) {
                Intent myIntent;
                Bundle bundle;
                FormList.FormData formData2Obj = new FormList().getFormDataObj();
                formData2Obj.setDisplayName("");
                // Leadtype "CA", in any case, opens the customer acquisition form. Every other
                // value, including an empty one, opens the building acquisition form.
                if(channelPartnerInfo.getLeadtype().equalsIgnoreCase("CA")) {
                    myIntent = new Intent(getActivity(), FTTXCustomerAcquisitionFormActivity.class);
                    bundle = new Bundle();
                    formData2Obj.setFormName("FTTXCUSTOMER");
                    formData2Obj.setFormPages(1);
                    formData2Obj.setMandatory(false);
                    formData2Obj.setDisplayName("Customer Acquisition");
                    // FORM_OBJECT, FTTXLEAD_DETAILS, IS_FORM_EDIT and IS_FOLLOWUP are the extras
                    // the form activity receives. The form is always one page, not mandatory, and
                    // opened in edit and follow-up mode.
                    bundle.putSerializable("FORM_OBJECT", formData2Obj);
                    bundle.putSerializable("FTTXLEAD_DETAILS", channelPartnerInfo);
                    bundle.putBoolean("IS_FORM_EDIT", true);
                    bundle.putBoolean("IS_FOLLOWUP", true);
                    myIntent.putExtras(bundle);
                    // Request code 100 is what onActivityResult sees when the follow-up form
                    // returns.
                    startActivityForResult(myIntent, 100);

                } else {
                    myIntent = new Intent(getActivity(), FTTXBuildingAcquisitionFormActivity.class);
                    bundle = new Bundle();
                    formData2Obj.setFormName("FTTXLEAD");
                    formData2Obj.setFormPages(1);
                    formData2Obj.setMandatory(false);
                    formData2Obj.setDisplayName("Building Acquisition");
                    bundle.putSerializable("FORM_OBJECT", formData2Obj);
                    bundle.putSerializable("FTTXLEAD_DETAILS", channelPartnerInfo);
                    bundle.putBoolean("IS_FORM_EDIT", true);
                    bundle.putBoolean("IS_FOLLOWUP", true);
                    myIntent.putExtras(bundle);
                    startActivityForResult(myIntent, 100);
                }
            }

            @Override
            public void followUpEnterpriseLeads(PlannerStore channelPartnerInfo) {
                Intent myIntent;
                Bundle bundle;
                FormList.FormData formData2Obj = new FormList().getFormDataObj();
                formData2Obj.setDisplayName("");
                // The same "CA" rule as the FTTX follow-up applies. The lead travels under
                // ENTERPRISELEAD_DETAILS instead.
                if(channelPartnerInfo.getLeadtype().equalsIgnoreCase("CA")) {
                    myIntent = new Intent(getActivity(), EnterpriseCustomerFormActivity.class);
                    bundle = new Bundle();
                    formData2Obj.setFormName("ENTERPRISECUSTOMER");
                    formData2Obj.setFormPages(1);
                    formData2Obj.setMandatory(false);
                    formData2Obj.setDisplayName("Customer Acquisition");
                    bundle.putSerializable("FORM_OBJECT", formData2Obj);
                    bundle.putSerializable("ENTERPRISELEAD_DETAILS", channelPartnerInfo);
                    bundle.putBoolean("IS_FORM_EDIT", true);
                    bundle.putBoolean("IS_FOLLOWUP", true);
                    myIntent.putExtras(bundle);
                    startActivityForResult(myIntent, 100);

                } else {
                    myIntent = new Intent(getActivity(), FormTemplateActivity3.class);
                    bundle = new Bundle();
                    formData2Obj.setFormName("ENTERPRISELEAD");
                    formData2Obj.setFormPages(1);
                    formData2Obj.setMandatory(false);
                    formData2Obj.setDisplayName("Building Acquisition");
                    bundle.putSerializable("FORM_OBJECT", formData2Obj);
                    bundle.putSerializable("ENTERPRISELEAD_DETAILS", channelPartnerInfo);
                    bundle.putBoolean("IS_FORM_EDIT", true);
                    bundle.putBoolean("IS_FOLLOWUP", true);
                    myIntent.putExtras(bundle);
                    startActivityForResult(myIntent, 100);
                }
            }

            @Override
            public void followUpJioLinkLeads(PlannerStore channelPartnerInfo) {
                Intent myIntent;
                Bundle bundle;
                FormList.FormData formData2Obj = new FormList().getFormDataObj();
                formData2Obj.setDisplayName("");
                // The same "CA" rule applies. The lead travels under JIOLINKLEAD_DETAILS.
                if(channelPartnerInfo.getLeadtype().equalsIgnoreCase("CA")) {
                    myIntent = new Intent(getActivity(), FormTemplateActivity2.class);
                    bundle = new Bundle();
                    formData2Obj.setFormName("JIOLINKCUSTOMER");
                    formData2Obj.setFormPages(1);
                    formData2Obj.setMandatory(false);
                    formData2Obj.setDisplayName("Customer Acquisition");
                    bundle.putSerializable("FORM_OBJECT", formData2Obj);
                    bundle.putSerializable("JIOLINKLEAD_DETAILS", channelPartnerInfo);
                    bundle.putBoolean("IS_FORM_EDIT", true);
                    bundle.putBoolean("IS_FOLLOWUP", true);
                    myIntent.putExtras(bundle);
                    startActivityForResult(myIntent, 100);

                } else {
                    myIntent = new Intent(getActivity(), FormTemplateActivity.class);
                    bundle = new Bundle();
                    formData2Obj.setFormName("JIOLINKLEAD");
                    formData2Obj.setFormPages(1);
                    formData2Obj.setMandatory(false);
                    formData2Obj.setDisplayName("Building Acquisition");
                    bundle.putSerializable("FORM_OBJECT", formData2Obj);
                    bundle.putSerializable("JIOLINKLEAD_DETAILS", channelPartnerInfo);
                    bundle.putBoolean("IS_FORM_EDIT", true);
                    bundle.putBoolean("IS_FOLLOWUP", true);
                    myIntent.putExtras(bundle);
                    startActivityForResult(myIntent, 100);
                }
            }

            @Override
            public void changeLocationLeads(PlannerStore channelPartnerInfo) {
                ll_google_search_view_root.setVisibility(View.GONE);
                tv_toggle_search.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                showChannelPartnerInfo(channelPartnerInfo);
                // performClick runs whatever click handling iv_changelocation has, after the store
                // info has been shown, so that handler sees this partner's details.
                iv_changelocation.performClick();

                // The menu icon switches to the list glyph at 50 dp. The map view is shown from
                // here on, so the menu item offers the way back to the list.
                TextDrawable d = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.list_toggle);
                d.setColor(mResources.getColor(R.color.AppBarIcon));
                d.setSizeDP(getActivity(), 50);
                mapListMenuItem.setIcon(d);
            }

            @Override
            public void buildingBtnClick(PlannerStore channelPartnerInfo) {
                // nearbyBuildingQuery is static and must be set before getNearbyBuildingDetails
                // runs, because it records which store the building search started from.
                nearbyBuildingQuery = new SearchResult();
                nearbyBuildingQuery.setPoB(channelPartnerInfo);
                getNearbyBuildingDetails(new LatLng(channelPartnerInfo.getLatitude(), channelPartnerInfo.getLongitude()));
            }

            @Override
            public void cameraBtnClick(PlannerStore channelPartnerInfo) {
                // Zero in IS_CHECKOUT_IMAGE_ENABLED blocks the camera with a toast. Any other
                // value allows it.
                if (SPref.getInt("IS_CHECKOUT_IMAGE_ENABLED") == 0) {
                    CustomToast.showToast(getActivity(), getActivity().getString(R.string.checkOutImageRestriction));
                } else {
                    // The fused location service is started before the camera handling, so a
                    // location fix can be under way by the time the capture is handled.
                    EngineController.getInstance().startFusedLocationService(getActivity());
                    handleChannelCameraBtnClick(channelPartnerInfo);
                }
            }

            @Override
            public void channelListItemClick(PlannerStore channelPartnerInfo) {
                handlePOBChannelClick(channelPartnerInfo);
            }

            @Override
            public void diaryListItemClick(PlannerStore channelPartnerInfo) {
                handleDiaryClick(channelPartnerInfo);
            }

            @Override
            public void emailBtnClick(PlannerStore channelPartnerInfo) {
                handleSendEmail(channelPartnerInfo.getEmail());
            }

            @Override
            public void formsBtnClick(PlannerStore channelPartnerInfo) {
                // Zero in IS_CHECKOUT_FORM_ENABLED blocks forms with a toast. Otherwise
                // mChannelObject is set first, so that later form handling sees the store it was
                // opened for.
                if (SPref.getInt("IS_CHECKOUT_FORM_ENABLED") == 0) {
                    CustomToast.showToast(getActivity(), getActivity().getString(R.string.checkOutFormRestriction));
                } else {
                    mChannelObject = channelPartnerInfo;
                    handleFormsClick(channelPartnerInfo, getReportType(channelPartnerInfo.getType()));
                }
            }

            @Override
            public void jioChatBtnClick(PlannerStore channelPartnerInfo) {
                handleJioChatClick();
            }

            @Override
            public void phoneBtnClick(PlannerStore channelPartnerInfo) {
                mChannelObject = channelPartnerInfo;
                // Only stores of type 4 go through the freshness check. Every other type calls
                // directly.
                if (mChannelObject.getType() == 4) {
                    PlannerStore pobObjectDetails = SPref.getPobObjectDetails("LEAD_DETAILS");
                    // The lead the user already holds in LEAD_DETAILS is called straight away. The
                    // match on partner id ignores case.
                    if (pobObjectDetails != null && pobObjectDetails.getPartnerPrmId().equalsIgnoreCase(mChannelObject.getPartnerPrmId())) {
                        handlePhoneCall(channelPartnerInfo.getMobile(), channelPartnerInfo.getLandlineNumber());
                    } else if (new Date().getTime() - SPref.getLong("LEAD_DATA_LAST_UPDATED_TIME") > AppConstants.ONE_MINUTE * 5L * 1000L) {
                        // Lead data is stale, so its status is checked before calling
                        leadStatusCheckRequest(mChannelObject.getPartnerPrmId());
                    } else {
                        // Lead data younger than the limit of ONE_MINUTE * 5 * 1000 milliseconds
                        // is trusted, and the call goes through without a status check.
                        handlePhoneCall(channelPartnerInfo.getMobile(), channelPartnerInfo.getLandlineNumber());
                    }
                } else {
                    handlePhoneCall(channelPartnerInfo.getMobile(), channelPartnerInfo.getLandlineNumber());
                }
            }

            @Override
            public void selfCheckInBtnClick(final PlannerStore channelPartnerInfo) {
                // When KEY_RESTRICTION_CHECKINOUT is "1", the check-in runs only from the
                // attendance dialog's button. That button also dismisses the dialog it carries in
                // its tag. Any other value, including an empty string, checks in directly.
                if (SPref.getString("KEY_RESTRICTION_CHECKINOUT").equals("1")) {
                    AppUtil.attendanceRestriction(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Inside the restricted path, the location service, the QR reset and
                            // the handler run in the same order as in the unrestricted path below.
                            EngineController.getInstance().startFusedLocationService(getActivity());
                            AppUtil.clearQRData();
                            handlePoBReportInOutBtnClick(channelPartnerInfo);

                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    EngineController.getInstance().startFusedLocationService(getActivity());
                    AppUtil.clearQRData();
                    handlePoBReportInOutBtnClick(channelPartnerInfo);
                }
            }

            @Override
            public void selfCheckOutBtnClick(final PlannerStore channelPartnerInfo) {
                if (SPref.getString("KEY_RESTRICTION_CHECKINOUT").equals("1")) {
                    AppUtil.attendanceRestriction(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EngineController.getInstance().startFusedLocationService(getActivity());
                            AppUtil.clearQRData();
                            handlePoBReportInOutBtnClick(channelPartnerInfo);

                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    EngineController.getInstance().startFusedLocationService(getActivity());
                    AppUtil.clearQRData();
                    handlePoBReportInOutBtnClick(channelPartnerInfo);
                }
            }

            @Override
            public void selfEnterpriseLeadCheckInBtnClick(PlannerStore channelPartnerInfo) {
                // Unlike the PoB and FTTX handlers, the enterprise and JioLink check-in and
                // check-out handlers do not consult KEY_RESTRICTION_CHECKINOUT and do not clear QR
                // data.
                EngineController.getInstance().startFusedLocationService(getActivity());
                handleEnterpriseLeadCheckInOutBtnClick(channelPartnerInfo);
            }

            @Override
            public void selfEnterpriseLeadCheckOutBtnClick(PlannerStore channelPartnerInfo) {
                EngineController.getInstance().startFusedLocationService(getActivity());
                handleEnterpriseLeadCheckInOutBtnClick(channelPartnerInfo);
            }

            @Override
            public void selfFTTXLeadCheckInBtnClick(final PlannerStore channelPartnerInfo) {
                if (SPref.getString("KEY_RESTRICTION_CHECKINOUT").equals("1")) {
                    AppUtil.attendanceRestriction(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EngineController.getInstance().startFusedLocationService(getActivity());
                            AppUtil.clearQRData();
                            handleFTTXLeadCheckInOutBtnClick(channelPartnerInfo);

                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    EngineController.getInstance().startFusedLocationService(getActivity());
                    AppUtil.clearQRData();
                    handleFTTXLeadCheckInOutBtnClick(channelPartnerInfo);
                }
            }

            @Override
            public void selfFTTXLeadCheckOutBtnClick(final PlannerStore channelPartnerInfo) {
                if (SPref.getString("KEY_RESTRICTION_CHECKINOUT").equals("1")) {
                    AppUtil.attendanceRestriction(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EngineController.getInstance().startFusedLocationService(getActivity());
                            AppUtil.clearQRData();
                            handleFTTXLeadCheckInOutBtnClick(channelPartnerInfo);

                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    EngineController.getInstance().startFusedLocationService(getActivity());
                    AppUtil.clearQRData();
                    handleFTTXLeadCheckInOutBtnClick(channelPartnerInfo);
                }
            }

            @Override
            public void selfJioLinkLeadCheckInBtnClick(PlannerStore channelPartnerInfo) {
                EngineController.getInstance().startFusedLocationService(getActivity());
                handleJioLinkLeadCheckInOutBtnClick(channelPartnerInfo);
            }

            @Override
            public void selfJioLinkLeadCheckOutBtnClick(PlannerStore channelPartnerInfo) {
                EngineController.getInstance().startFusedLocationService(getActivity());
                handleJioLinkLeadCheckInOutBtnClick(channelPartnerInfo);
            }

            @Override
            public void smsBtnClick(PlannerStore channelPartnerInfo) {
                handleSendSMS(channelPartnerInfo.getMobile(), null);
            }

            @Override
            public void summaryBtnClick(PlannerStore channelPartnerInfo) {
                showSummary(channelPartnerInfo);
            }

            @Override
            public void whatsappBtnClick(PlannerStore channelPartnerInfo) {
                handleWhatsAppClick(channelPartnerInfo.getMobile());
            }
        };
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Every action compares getAction() directly, so an intent without an action
                    // ends in the catch below and is ignored.
                    if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.QR")) {
                        generateQRValidationRequest(intent.getStringExtra("qrString"));
                    } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                        // The back action double-backs on the home item and otherwise returns
                        // home.
                        if (navigationItem.isHome()) {
                            ((MainActivity2) getActivity()).handleDoubleBack();
                        } else {
                            ((MainActivity2) getActivity()).goHome();
                        }
                    } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                        NotificationData notificationData = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                        // The badge and the banner are refreshed for every notification, before
                        // the feature filter below.
                        AppUtil.setBadgeCount(getActivity(), icon, String.valueOf(EngineController.getInstance().dbObj.getNotificationCount()));
                        NotificationData lastNotificationMessage = EngineController.getInstance().dbObj.getLastNotificationMessage();
                        if (lastNotificationMessage != null) {
                            String message = lastNotificationMessage.getMessage();
                            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(message);
                            getActivity().findViewById(R.id.tv_gcm_messages).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
                            getActivity().findViewById(R.id.tv_gcm_messages).setVisibility(View.GONE);
                        }
                        // Only notifications for the current feature refresh the selected tab
                        if (navigationItem.getFeatureId() != notificationData.getFeatureId()) {
                            return;
                        }
                        // On the three lead tabs the lead sync service is stopped. On the plain
                        // leads tab it is started instead.
                        if (tabLayout.getSelectedTabPosition() == FTTXLEADS_TAB_POSITION
                                || tabLayout.getSelectedTabPosition() == ENTERPRISELEADS_TAB_POSITION
                                || tabLayout.getSelectedTabPosition() == JIOLINKLEADS_TAB_POSITION) {
                            JioBeatPlanner.getContext().stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                        }
                        if (tabLayout.getSelectedTabPosition() == LEADS_TAB_POSITION) {
                            JioBeatPlanner.getContext().startService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
                        }
                        // The leads list is refreshed from the saved location only when one
                        // exists. Without it only the adapter is notified.
                        if (selfReportChannelPartnerListAdapter != null && tabLayout.getSelectedTabPosition() == LEADS_TAB_POSITION) {
                            selfReportChannelPartnerListAdapter.notifyDataSetChanged();
                            if (SPref.getLastLocation(mContext, false, false) != null) {
                                LatLng loc = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
                                getLeadsLocationDetails(loc, false);
                            }
                        } else if (tabLayout.getSelectedTabPosition() == LOCATION_TAB_POSITION) {
                            loadLocationInfoWindow();
                        } else if (tabLayout.getSelectedTabPosition() == PLACE_TAB_POSITION) {
                            // The place list is reloaded with the current category. A missing
                            // saved location is passed on as null, not turned into a toast.
                            LatLng loc = SPref.getLastLocation(mContext, false, false) != null ? new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()) : null;
                            Object[] object = new Object[2];
                            object[0] = searchCategory;
                            object[1] = loc;
                            loadGooglePlaceList(object);
                        } else if (tabLayout.getSelectedTabPosition() == JIOPOI_TAB_POSITION) {
                            LatLng currentLoc = GeoUtils.getLastFusedLatLng(getActivity());
                            if (currentLoc == null) {
                                CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                return;
                            }
                            getJioPOIDetails(currentLoc, false, getString(R.string.jiopoi_type_all), currentPoBNetworkFlag);
                        } else if (tabLayout.getSelectedTabPosition() == JIOPRIME_TAB_POSITION) {
                            LatLng currentLoc = GeoUtils.getLastFusedLatLng(getActivity());
                            if (currentLoc == null) {
                                CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                return;
                            }
                            getJioPrimeDetails(currentLoc, false);
                        } else if (tabLayout.getSelectedTabPosition() == ENTERPRISEBUILDING_TAB_POSITION) {
                            LatLng currentLoc = GeoUtils.getLastFusedLatLng(getActivity());
                            if (currentLoc == null) {
                                CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                return;
                            }
                            getEnterpriseBuildingDetails(currentLoc, false);
                        } else if (tabLayout.getSelectedTabPosition() == AJIO_TAB_POSITION) {
                            LatLng currentLoc = GeoUtils.getLastFusedLatLng(getActivity());
                            if (currentLoc == null) {
                                CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                return;
                            }
                            getAJIODetails(currentLoc, false);
                        } else if (tabLayout.getSelectedTabPosition() == TRENDS_TAB_POSITION) {
                            LatLng currentLoc = GeoUtils.getLastFusedLatLng(getActivity());
                            if (currentLoc == null) {
                                CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                return;
                            }
                            getAJIODetails(currentLoc, false);
                        } else if (tabLayout.getSelectedTabPosition() == CHANNEL_TAB_POSITION) {
                            LatLng currentLoc = GeoUtils.getLastFusedLatLng(getActivity());
                            if (currentLoc == null) {
                                CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                return;
                            }
                            getChannelPartnerDetails(currentLoc, false);
                        } else if (tabLayout.getSelectedTabPosition() == BUILDING_TAB_POSITION) {
                            LatLng currentLoc = GeoUtils.getLastFusedLatLng(getActivity());
                            if (currentLoc == null) {
                                CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                return;
                            }
                            getBuildingDetails(currentLoc, false);
                        } else if (tabLayout.getSelectedTabPosition() == OFFICES_TAB_POSITION) {
                            LatLng currentLoc = GeoUtils.getLastFusedLatLng(getActivity());
                            if (currentLoc == null) {
                                CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                return;
                            }
                            getOfficeLocationDetails(currentLoc, false);
                        } else if (tabLayout.getSelectedTabPosition() == RESQ_TAB_POSITION) {
                            LatLng currentLoc = GeoUtils.getLastFusedLatLng(getActivity());
                            if (currentLoc == null) {
                                CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                return;
                            }
                            getResqLocationDetails(currentLoc, false);
                        } else if (tabLayout.getSelectedTabPosition() == FUEL_ADF_TAB_POSITION) {
                            LatLng currentLoc = GeoUtils.getLastFusedLatLng(getActivity());
                            if (currentLoc == null) {
                                CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                return;
                            }
                            getFuelAdfLocationDetails(currentLoc, false);
                        } else if (tabLayout.getSelectedTabPosition() == RELCONSUMERBRANDS_TAB_POSITION) {
                            LatLng currentLoc = GeoUtils.getLastFusedLatLng(getActivity());
                            if (currentLoc == null) {
                                CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                return;
                            }
                            getRelConsumerLocationDetails(currentLoc, false);
                        }
                    } else {
                        // Any other action is treated as an app event. EventType defaults to -1
                        // when absent.
                        int eventType = intent.getIntExtra("EventType", -1);
                        AppEvent eventObject = (AppEvent) intent.getExtras().getSerializable("EventObject");
                        handleEvent(eventType, eventObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        markerClickListener = new k4.c.f_2() {
            @Override
            public boolean onMarkerClick(m4.i_2 marker) {
                isFromNearbyBuilding = false;
                // Any nearby-building marker is cleared on every marker tap, whatever the current
                // search mode is.
                if (nearbyBuildingMarker != null) {
                    nearbyBuildingMarker.e();
                }
                try {
                    // Every list-backed search mode resolves the tapped marker through
                    // markerIdAndChannelInfoMap. A search mode added to this set needs its markers
                    // registered in that map, or taps only log a debug line.
                    if (currentSearch == CHANNEL_PARTNERS || currentSearch == ACCOUNTS_SEARCH || currentSearch == BUILDING_SEARCH || currentSearch == OFFICES_SEARCH || currentSearch == FTTXLEADS_SEARCH || currentSearch == ENTERPRISELEADS_SEARCH || currentSearch == JIOLINKLEADS_SEARCH || currentSearch == LEADS_SEARCH || currentSearch == JIOPOIS_SEARCH || currentSearch == JIOPRIME_SEARCH || currentSearch == ENTERPRISEBUILDING_SEARCH || currentSearch == AJIO_SEARCH || currentSearch == TRENDS_SEARCH || currentSearch == RESQ_SEARCH || currentSearch == FUEL_ADF_SEARCH || currentSearch == RELCONSUMERBRANDS_SEARCH || currentSearch == RVF_SEARCH) {
                        ll_google_search_view_root.setVisibility(View.GONE);
                        mask.setVisibility(View.GONE);
                        PlannerStore channelObj = markerIdAndChannelInfoMap.get(marker.a());
                        // A latitude or longitude of exactly 0 is treated as a missing coordinate,
                        // and the marker tap is ignored apart from the log.
                        if (channelObj != null && channelObj.getLatitude() != 0 && channelObj.getLongitude() != 0) {
                            LatLng loc = new LatLng(channelObj.getLatitude(), channelObj.getLongitude());
                            // Markers are reset before the tapped one is replaced, so only one
                            // store at a time is shown in its selected style.
                            resetGoogleMapMarker(channelObj);
                            m4.j_2 markerOptions = getSelectedMarker(channelObj);
                            if (markerOptions != null) {
                                // Replaces the tapped marker with its highlighted version
                                marker.e();
                                m4.i_2 newMarker = googleMap.b(markerOptions);
                                if (newMarker != null) {
                                    // The replacement marker has a new id, so both the id map and
                                    // the marker list are updated. Otherwise the next tap on it
                                    // would find no store.
                                    markerIdAndChannelInfoMap.put(newMarker.a(), channelObj);
                                    addUpdateMarkerObjectToMarkerList(newMarker, channelObj);
                                    newMarker.l(2F);
                                    setMarkerAlphaValue(newMarker);
                                }
                            }
                            moveMarker(googleMap, loc);
                            ll_store_info_root.setVisibility(View.VISIBLE);
                            showChannelPartnerInfo(channelObj);
                        } else {
                            FileLogger.debug(TAG, "Marker click : Channel Partner Object is Null", true);
                        }
                    } else if (currentSearch == GOOGLE_PLACES_SEARCH) {
                        if (mPlaceMarkerMap != null) {
                            // In place search the map is looked up by the marker object itself,
                            // not by its id.
                            loadPlaceInfoWindow(mPlaceMarkerMap.get(marker));
                        }
                    } else {
                        // Outside the listed modes, the location tab shows location info of type
                        // 3. Every other tab falls back to the last place object as type 2.
                        if (tabLayout.getSelectedTabPosition() == LOCATION_TAB_POSITION) {
                            showCurrentLocationInfo(3, mLocationObj);
                        } else {
                            FileLogger.debug(TAG, "Marker click : Inavlid Marker Type selected ", true);
                            showCurrentLocationInfo(2, mPlaceXObject);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every path returns true, including after an exception.
                return true;
            }
        };
        mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
                // Reselecting the current tab skips both the 500 ms check and the recreate flag,
                // and always runs the tab handling again.
                onTabClickHanding(tab.getPosition());
            }

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Selections shortly after a programmatic select are not treated as user clicks
                if (System.currentTimeMillis() - SelfCounterHelper.whenTabProgramaticallySelected > 500) {
                    // The selection counts as a user click only when more than 500 ms have passed
                    // since whenTabProgramaticallySelected. While that field still holds its
                    // default 0, every selection counts as a click.
                    isTabClicked = true;
                } else {
                    isTabClicked = false;
                }

                // mIsFromReCreateActivity suppresses exactly one onTabSelected callback. It is
                // cleared on the next line whether or not handling ran, so the selection after
                // that is handled normally.
                if (!mIsFromReCreateActivity) {
                    onTabClickHanding(tab.getPosition());
                }

                mIsFromReCreateActivity = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        };
        tt1 = "";
        tt2 = "";
        CALL_TYPE = 0;
        // Permission results for this fragment arrive under request code 1001.
        PERMISSION_REQUEST_CODE = 1001;
        locationDialog = null;
        isDragging = false;
        isScrolling = false;
        batteryOptimizationDialog = null;
        outReqBean = new CheckInRecord();
        // Check-in and check-out coordinates start at 0.0, the same value the list and marker
        // handlers treat as no coordinate.
        latitudeCheckin = 0.0;
        longitudeCheckin = 0.0;
        latitudeCheckOut = 0.0;
        longitudeCheckOut = 0.0;
        isLastCheckout = false;
    }
}
