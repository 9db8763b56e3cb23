package reliance.jiobeatplannerx.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import app.config.AppConstants;
import app.config.IntentType;
import app.maps.parse.GeocodeParser;

import org.json.JSONException;
import org.json.JSONObject;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.FormsListAdapter;
import reliance.jiobeatplannerx.adapter.StoreListAdapter;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.beans.BeatTrackingRecord;
import reliance.jiobeatplannerx.beans.network.PlaceSearchRequest;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.ContactItem;
import reliance.jiobeatplannerx.fragment.TouchableMapFragment;
import reliance.jiobeatplannerx.interfaces.FilterListener;
import reliance.jiobeatplannerx.interfaces.PlaceDetailListener;
import reliance.jiobeatplannerx.network.google.RouteDrawer;
import reliance.jiobeatplannerx.network.google.GoogleRequest;
import reliance.jiobeatplannerx.network.GooglePlacesService;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * The Handler fields below are anonymous objects that hold this activity; the annotation turns off
 * the lint check for that pattern.
 */
@SuppressLint("HandlerLeak")
public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, OnMapReadyCallback {

    private BeatStore currentStoreInfo;
    public GoogleMap googleMap;
    private ImageView iv_more_less_arrow;

    /**
     * These codes reuse small numbers across groups: 3 is both PHONE_CALL and INSIDE_RADIUS, and 1
     * is both NOT_VISITED and WRITE_EXTERNAL_STORAGE_PERMISSION. A value has meaning only within
     * its own group.
     */
    private final int PHONE_CALL = 3;
    private final int SMS = 4;
    private final int ALL = 0;
    private static final String TAG;
    private final int NOT_VISITED = 1;
    private final int CHECKED_IN = 2;
    private final int INSIDE_RADIUS = 3;
    private final int VISITED = 4;
    private final int WRITE_EXTERNAL_STORAGE_PERMISSION = 1;
    private final int ACCESS_FINE_LOCATION_PERMISSION = 2;
    final IntentFilter filters = new IntentFilter();
    private boolean mBeatStatusChanged = false;
    public Map<String, Marker> storeIdAndMarkerMap = new HashMap<String, Marker>();
    String agentRetailerRejectionReason = "";
    ArrayList<String> agentRetailersRejectionReasonList = new ArrayList<String>();
    Timer mTimer = new Timer();
    boolean GallaryPhotoSelected = false;
    RouteDrawer directionAPIThread = null;
    View.OnClickListener baseActClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // drawer_layout must be in the current content view. The drawer is looked up on every
            // tap and toggled from the start edge.
            DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        }
    };
    private boolean animateMap = true;
    private boolean isStarted = false;
    private Resources mResources = null;
    private RelativeLayout ll_google_search_view_root = null;
    private LinearLayout mask = null;
    /**
     * Keyed by the value of marker.a(); both marker listeners look stores up here.
     */
    private Map<String, BeatStore> markerIdAndBeatInfoMap = new HashMap<String, BeatStore>();
    private ArrayList<Marker> markerList = new ArrayList<>();
    private BeatStore curCheckedInStore = null;
    private Timer autoCheckTimer = null;
    private ArrayList<BeatStore> currentStoreList = null;
    private ArrayList<BeatTrackingRecord> mActualPlanList = null;

    private LatLngBounds bounds = null;
    private String currentComment = "";
    private TouchableMapFragment mapFragment = null;
    private SearchView sv_google_search = null;
    private ImageButton tv_toggle_search = null;
    private ListView lv_google_search = null;
    FormsListAdapter formsListAdapter = null;
    ArrayAdapter spinnerAdapter = null;

    private StoreListAdapter mStoreListAdapter = null;
    private Marker searchMarker = null;
    private Marker nearbyBuildingMarker = null;
    private GooglePlacesAdapter mPlacesSearchListAdapter;
    private TextView tv_traffic, tv_close_searchview;
    private TextView tv_googlemaptype;
    private RadioButton rb_change_latlng, rb_default_latlng;
    private LinearLayout ll_secondary_data, ll_tertiary;
    private String latLng = "";
    private TextView tv_current_location;
    String formNameX = "";
    String transactionID = "";
    Handler mGoogleHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Runs for every message, so a progress dialog closes even when the message only
            // changes the search button.
            dismissProgressDialogue();
            // Codes 1 to 3 only update the search button; any other message carries a geocode response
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

            // These are hidden before the null check, so an empty message still closes the search
            // panel and the mask.
            ll_google_search_view_root.setVisibility(View.GONE);
            mask.setVisibility(View.GONE);

            Object obj = msg.obj;
            if (obj == null) {
                return false;
            }
            // msg.obj must be a GoogleRequest; any other type throws ClassCastException here.
            GoogleRequest googleRequest = (GoogleRequest) obj;

            if (googleRequest.getJson() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(googleRequest.getJson());

                    GeocodeParser parser = new GeocodeParser();

                    // Only the first parsed entry is used, so the parser must return at least one.
                    List<HashMap<String, String>> permutedGoogleDirectionPoint = parser.parse(jsonObject);

                    Log.i(TAG, "lat: " + permutedGoogleDirectionPoint.get(0).get("lat"));
                    Log.i(TAG, "lng" + permutedGoogleDirectionPoint.get(0).get("lng"));

                    // Stored in the shared AppConstants fields, so the latest search result
                    // overwrites any earlier LAT/LNG.
                    AppConstants.LAT = Double.valueOf(permutedGoogleDirectionPoint.get(0).get("lat"));
                    AppConstants.LNG = Double.valueOf(permutedGoogleDirectionPoint.get(0).get("lng"));
                    // Only one searchMarker is kept: e() is called on the old one before the field
                    // is replaced. The current-location, list and place-detail paths follow the
                    // same sequence.
                    if (searchMarker != null) {
                        searchMarker.e();
                    }
                    LatLng addResultLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
                    MarkerOptions options = new MarkerOptions();
                    options.e(false);
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.greenmarker));
                    options.position(addResultLatLng);
                    searchMarker = googleMap.addMarker(options);
                    searchMarker.i("GOOGLE");
                    setMarkerAlphaValue(searchMarker);
                    moveMarker(googleMap, addResultLatLng);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CustomToast.showToast(StoresListNMapActivity.this, "Unable to get location from google sever");
            }
            // Returning false lets the Handler's own handleMessage run; a plain Handler's does
            // nothing, so the value has no further effect here.
            return false;
        }
    });
    private LinearLayout ll_store_info_root = null;
    private RelativeLayout rl_pinpoint = null;
    private boolean onMapFirstTimeLoad = true;
    private ArrayList<ContactItem> mStoreInfoItemList = new ArrayList<>();
    private Marker mSelectedMarker = null;
    private boolean mListItemClicked = false;
    private boolean isStoreSearch = true;
    private ImageView searchIcon = null;
    private View storeinfo_on_map = null;
    private TextView tv_lat_lng = null;
    private boolean isDefaultClicked = false;
    private boolean isChangedClicked = false;
    private LatLng myCurrentLatLng = null;
    boolean isEmployeeJFlag = true;
    Context mContext = this;
    int NONE = 1, ENTERPRISE = 2, HNI = 3, FTTX = 4, OTHERS = 5, JIOPHONE = 6,
            MARCOMM = 8, FTTXBUILDING = 9, FTTXCUSTOMER = 10, JIOLINKINDIVIDUAL = 11,
            JIOLINKBUSINESS = 12, ENTERPRISEBUILDING = 13, ENTERPRISECUSTOMER = 14, JIOLINKBUILDING = 15,
            JIOLINKCUSTOMER = 16, JIOPOB = 17, ADDJIOPOB = 18, ADDJIOPRIME = 19, JIOPOBILL = 20, JIOPOBLEAD = 21,
            BUILDINGPERMISSION = 22, CUSTOMERACQUISITION = 23, CVD = 24, AJIOF = 25, MOBILITY = 26,
            AGENTVERIFICATION = 27;
    private TextView tv_beat_start_stop;
    int checkOutBusiness = 1;
    GoogleMap.OnMyLocationButtonClickListener myLocationButtonClickListener = new GoogleMap.OnMyLocationButtonClickListener() {
        @SuppressLint("MissingPermission")
        @Override
        public boolean onMyLocationButtonClick() {
            if (googleMap != null) {
                Location location = googleMap.getMyLocation();
                // Needs both a map fix and a selected store. With a fix but no selected store, the
                // else branch runs and the cached myCurrentLatLng is used instead of the fix.
                if (location != null && currentStoreInfo != null) {
                    currentStoreInfo.setLatitude(location.getLatitude());
                    currentStoreInfo.setLongitude(location.getLongitude());
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    moveMarker(googleMap, latLng);
                } else {
                    if (myCurrentLatLng == null) {
                        int response = baseEngObj.getUnifiedLocation(getApplicationContext(), 22);
                        checkResponse(response, getString(R.string.getting_unified_location), true);
                    } else {
                        // This shares the searchMarker field with search results, so the
                        // current-location marker takes the place of the last search marker.
                        if (searchMarker != null) {
                            searchMarker.e();
                        }
                        LatLng addResultLatLng = new LatLng(myCurrentLatLng.latitude, myCurrentLatLng.longitude);
                        MarkerOptions options = new MarkerOptions();
                        options.e(false);
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.maps_blue_dot));
                        options.position(addResultLatLng);
                        searchMarker = googleMap.addMarker(options);
                        // The same string is matched in markerClickListener, where a tap on this
                        // marker only recentres the map.
                        searchMarker.i("CURRENT_LOCATION");
                        searchMarker.f(0F);
                        searchMarker.k(false);
                        moveMarker(googleMap, addResultLatLng);
                    }
                    // Reached when the map has no fix or no store is selected. A selected store
                    // then takes the cached position, or keeps its own if none is cached.
                    if (currentStoreInfo != null) {
                        if (myCurrentLatLng != null) {
                            currentStoreInfo.setLatitude(myCurrentLatLng.latitude);
                            currentStoreInfo.setLongitude(myCurrentLatLng.longitude);
                        }
                    }
                }
            }
            // Returning true consumes the click, so the map does not apply its own move to the
            // device location.
            return true;
        }
    };

    /**
     * Handles taps on the map screen's buttons.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.tv_toggle_search: {
                    if (sv_google_search != null) {
                        String queryString = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryString)) {
                            CustomToast.showToast(StoresListNMapActivity.this, getString(R.string
                                    .query_string_empty));
                            return;
                        }

                        PlaceSearchRequest searchRequest = new PlaceSearchRequest();
                        searchRequest.setQuery(queryString);
                        int response = baseEngObj.addEngineRequest(27, searchRequest);
                        checkResponse(response, getString(R.string.fetching_address_details), false);
                    }
                }
                break;
                case R.id.tv_close_searchview: {
                    ll_google_search_view_root.setVisibility(View.GONE);
                    mask.setVisibility(View.GONE);
                    if (mStoreListAdapter != null) {
                        mStoreListAdapter.stopTimer();
                    }
                }
                break;
                case R.id.tv_filter: {

                    AppUtil.mtfFilterDialogBeat(StoresListNMapActivity.this, new FilterListener() {
                        @Override
                        public void onFilter() {
                            // Only the exact value "MTF" filters, keeping stores whose
                            // getIsMereThirtyForty() is 1. Either way, a new adapter replaces
                            // mStoreListAdapter.
                            if (SPref.getString("KEY_MTF_FILTER2").equals("MTF")) {
                                ArrayList<BeatStore> MTFbudiesList = new ArrayList<>();
                                // currentStoreList must be loaded before the filter is applied.
                                for (int i = 0; i < currentStoreList.size(); i++) {
                                    if (currentStoreList.get(i).getIsMereThirtyForty() == 1)
                                        MTFbudiesList.add(currentStoreList.get(i));
                                }
                                mStoreListAdapter = new StoreListAdapter(StoresListNMapActivity.this, MTFbudiesList,
                                        AppConstants.CUR_BEAT_STATUS, storeListAdapterListeners);
                                lv_google_search.setAdapter(mStoreListAdapter);
                            } else {
                                mStoreListAdapter = new StoreListAdapter(StoresListNMapActivity.this, currentStoreList,
                                        AppConstants.CUR_BEAT_STATUS, storeListAdapterListeners);
                                lv_google_search.setAdapter(mStoreListAdapter);
                            }
                        }
                    });
                }
                break;
                case R.id.tv_traffic: {
                    toggleTraffic();
                }
                break;
                case R.id.tv_googlemaptype: {
                    toggleGoogleMapType();
                }
                break;
                case R.id.tv_mycurrentloc_on_map: {
                    if (SPref.getBoolean("MAP_NAVIGATION_FLAG")) {

                        tv_current_location.setTextColor(AppUtil.getColor(StoresListNMapActivity.this, R.color.all));
                        SPref.setBoolean("MAP_NAVIGATION_FLAG", false);
                    } else {
                        tv_current_location.setTextColor(AppUtil.getColor(StoresListNMapActivity.this, R.color.visited));
                        SPref.setBoolean("MAP_NAVIGATION_FLAG", true);
                    }
                    // Runs after the flag is flipped, so it sees the new MAP_NAVIGATION_FLAG
                    // value. The text colour also follows the new value, with the visited colour
                    // for true.
                    handleCurrentLocationClick();
                }
                break;
                case R.id.tv_beat_start_stop: {
                    // The tag must be set to a Boolean before the first tap; a null tag cannot be
                    // unboxed.
                    if ((Boolean) tv_beat_start_stop.getTag()) {
                        handleBeatStop();
                    } else {
                        handleBeatStart();
                    }
                }
                // The beat start/stop case has no break and falls into default, which only breaks.
                default:
                    break;
            }
        }
    };

    /**
     * Called when the info window of a marker is tapped.
     */
    GoogleMap.OnInfoWindowClickListener mOnInfoWindowClickListener = new GoogleMap
            .OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            // Info window taps do nothing in the schedule, future and completed views.
            if (AppConstants.INTENT_FOR == IntentType.SCHEDULE ||
                    AppConstants.INTENT_FOR == IntentType.FUTURE ||
                    AppConstants.INTENT_FOR == IntentType.COMPLETED) {
                return;
            }

            BeatStore storeInfo = markerIdAndBeatInfoMap.get(marker.a());
            if (storeInfo != null) {
                currentStoreInfo = storeInfo;
                // Only status 3 stops the flow with an alert. Status 1, status 2 and every other
                // value open the same check-in prompt.
                if (storeInfo.getStatus() == 1) {
                    createCheckInCheckoutDialog(getString(R.string.verify_and_checkin),
                            getString(R.string.do_you_want_checkin), storeInfo);
                } else if (storeInfo.getStatus() == 3) {
                    AppUtil.errorDialog(StoresListNMapActivity.this, "Alert",
                            "You have already visited this store", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        ((Dialog) v.getTag()).dismiss();
                                    }
                                }
                            }, null, false);
                } else if (storeInfo.getStatus() == 2) {
                    createCheckInCheckoutDialog(getString(R.string.verify_and_checkin),
                            getString(R.string.do_you_want_checkin), storeInfo);
                } else {
                    createCheckInCheckoutDialog(getString(R.string.verify_and_checkin),
                            getString(R.string.do_you_want_checkin), storeInfo);
                }
            } else {

                FileLogger.debug(TAG, "Store Info Object is found null", true);
            }
        }
    };
    private String serverUptimeText = "";
    private TextView checkedInCountDownTimerTV = null;

    View.OnClickListener mstoreInfoItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int del_id = v.getId();
            switch (del_id) {

                case R.id.iv_whatsapp:
                    handleWhatsAppClick(currentStoreInfo);
                    break;

                case R.id.iv_building:
                    // Uses the store's default coordinates, not a changed position, and needs
                    // currentStoreInfo to be set.
                    LatLng lng = new LatLng(currentStoreInfo.getDefaultLat(),
                            currentStoreInfo.getDefaultLng());
                    getNearbyBuildingDetails(lng);
                    break;
                case R.id.iv_sms:
                    String mgrContact = "";
                    String mobileNumber = "";
                    // Contacts come from view tags stored under R.integer keys; a missing tag
                    // leaves an empty string.
                    if (v.getTag(R.integer.mgr_contact) != null) {
                        mgrContact = (String) v.getTag(R.integer.mgr_contact);
                    }

                    if (v.getTag(R.integer.store_contact) != null) {
                        mobileNumber = (String) v.getTag(R.integer.store_contact);
                    }
                    // The first argument is the manager or landline number and the second is the
                    // store mobile. The list listener passes landline, then mobile, in the same
                    // order.
                    handleSendSMS(mgrContact, mobileNumber);
                    break;

                case R.id.iv_forms:
                    // Only 0 blocks forms; any other stored value allows them. The image check
                    // below and the list listener use the same rule.
                    if (SPref.getInt("IS_CHECKOUT_FORM_ENABLED") == 0) {
                        CustomToast.showToast(StoresListNMapActivity.this, getApplicationContext().getString(R.string.checkOutFormRestriction));
                    } else {
                        handleFormsClick();
                    }
                    break;
                case R.id.iv_call:

                    String mgr_phone = "";
                    String store_phone = "";
                    if (v.getTag(R.integer.mgr_contact) != null) {
                        mgr_phone = (String) v.getTag(R.integer.mgr_contact);
                    }

                    if (v.getTag(R.integer.store_contact) != null) {
                        store_phone = (String) v.getTag(R.integer.store_contact);
                    }

                    handlePhoneCall(mgr_phone, store_phone);
                    break;
                case R.id.iv_mail:
                    if (v.getTag(R.integer.email) != null) {
                        String emailID = (String) v.getTag(R.integer.email);
                        handleSendEmail(emailID);

                    } else {
                        CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.email_not_found));
                    }
                    break;
                case R.id.iv_camera:
                    if (SPref.getInt("IS_CHECKOUT_IMAGE_ENABLED") == 0) {
                        CustomToast.showToast(StoresListNMapActivity.this, getApplicationContext().getString(R.string.checkOutImageRestriction));
                    } else {
                        handleCameraClick(currentStoreInfo);
                    }
                    break;

                case R.id.iv_checkin_checkout:
                    // QR data is cleared before the restriction dialog, even if the check-in is
                    // then not confirmed.
                    if (AppUtil.isCheckinOutAllowed(getApplicationContext())) {
                        AppUtil.clearQRData();
                        // Only the exact value "1" adds the attendance dialog. The check-in runs
                        // when its button is pressed, before the dialog is dismissed.
                        if (SPref.getString("KEY_RESTRICTION_CHECKINOUT").equals("1")) {
                            AppUtil.attendanceRestriction(StoresListNMapActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // currentStoreInfo is read when the dialog button is pressed,
                                    // not when the dialog opens, so a tap on tv_close in between
                                    // leaves it null. The list path below captures its store
                                    // instead.
                                    handleCheckInCheckOut(currentStoreInfo);
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        ((Dialog) v.getTag()).dismiss();
                                    }
                                }
                            });
                        } else
                            handleCheckInCheckOut(currentStoreInfo);
                    }
                    break;
                case R.id.ll_more_less_view:
                    if (ll_secondary_data != null) {
                        if (ll_secondary_data.getVisibility() == View.VISIBLE) {
                            iv_more_less_arrow.setImageResource(R.drawable.arrow_down);
                            ll_secondary_data.setVisibility(View.GONE);
                            ll_tertiary.setVisibility(View.GONE);

                        } else {
                            ll_secondary_data.setVisibility(View.VISIBLE);
                            ll_tertiary.setVisibility(View.VISIBLE);
                            iv_more_less_arrow.setImageResource(R.drawable.arrow_up);
                        }
                    }
                    break;

                case R.id.iv_jiochat:
                    handleJioChatClick();

                    break;

                // Clears the selection, so later taps that read currentStoreInfo see null.
                case R.id.tv_close:
                    ll_store_info_root.setVisibility(View.GONE);
                    rl_pinpoint.setVisibility(View.GONE);
                    currentStoreInfo = null;
                    mSelectedMarker = null;
                    checkedInCountDownTimerTV = null;
                    stopTimer();
                    break;
            }
        }
    };
    private String selectedImagePath = "";
    private boolean mIsFromReCreateActivity = false;

    /**
     * Listener for the selection of a tab.
     */
    TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A selection raised during recreation is skipped. The flag clears on any selection,
            // so only the first selection after recreation is ignored.
            if (!mIsFromReCreateActivity)
                onTabClickHanding(tab.getPosition());
            // Reset the flag.
            mIsFromReCreateActivity = false;
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

            // Reselecting ignores mIsFromReCreateActivity and always calls onTabClickHanding.
            onTabClickHanding(tab.getPosition());
        }
    };
    private Timer autoRefereshMapTimmer = null;
    private SensorManager mSensorMgr = null;
    private float mBearing = 0;
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj must be the TextView to update; a message without one is ignored.
            Object tmpObj = msg.obj;
            TextView textView = null;
            if (tmpObj == null) {
                return false;
            }
            textView = (TextView) tmpObj;

            // Wall-clock time in milliseconds is passed in, so the remaining time is computed when
            // the message is handled, not when it was posted.
            long millis = System.currentTimeMillis();
            updateTimeRemaining(millis, textView);
            return false;
        }
    });
    GoogleMap.OnMarkerClickListener markerClickListener =
            new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    try {
                        // These strings are compared ignoring case. GOOGLE, START_MARKER and
                        // END_MARKER markers consume the tap with no further action.
                        if (!TextUtils.isEmpty(marker.c()) && (marker.c().equalsIgnoreCase("GOOGLE") || marker.c().equalsIgnoreCase("START_MARKER") || marker.c().equalsIgnoreCase("END_MARKER"))) {
                            String result = marker.c();
                            if (result.equalsIgnoreCase("GOOGLE") || result.equalsIgnoreCase("START_MARKER")) {
                            } else if (result.equalsIgnoreCase("END_MARKER")) {
                            }
                            return true;
                        } else if (!TextUtils.isEmpty(marker.c()) && marker.c().equalsIgnoreCase("CURRENT_LOCATION")) {
                            moveMarker(googleMap, marker.getPosition());
                            return true;
                        }
                        // Any other marker is treated as a store. It must be a key in
                        // markerIdAndBeatInfoMap, or storeInfo and currentStoreInfo become null.
                        mListItemClicked = false;
                        BeatStore storeInfo = markerIdAndBeatInfoMap.get(marker.a());
                        currentStoreInfo = storeInfo;
                        fetchSalesStocksData(storeInfo);
                        LatLng addResultLatLng = getStoreChangedLatLng(storeInfo);
                        mSelectedMarker = marker;
                        mSelectedMarker.i("STORE");
                        // Without a changed position, the default coordinates are used and the
                        // default radio is checked. Otherwise the changed position is used and the
                        // change radio is checked.
                        if (addResultLatLng == null) {
                            addResultLatLng = new LatLng(currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng());
                            mSelectedMarker.setPosition(addResultLatLng);

                            if (rb_default_latlng != null) {
                                rb_default_latlng.setChecked(true);
                            }
                            moveMarker(googleMap, addResultLatLng);
                        } else {
                            mSelectedMarker.setPosition(addResultLatLng);
                            if (rb_change_latlng != null) {
                                rb_change_latlng.setChecked(true);
                            }
                            moveMarker(googleMap, addResultLatLng);
                        }
                        showStoreInfo(storeInfo);
                        if (currentStoreInfo == null) {
                            return true;
                        }

                        if (tv_lat_lng != null) {
                            if (rb_default_latlng != null) {
                                rb_default_latlng.setChecked(true);
                            }

                            latLng = "lat/lon: (" + addResultLatLng.latitude + "," + addResultLatLng.longitude + ")";
                            tv_lat_lng.setText(latLng);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true keeps the map from showing the info window and centring on
                    // the marker by itself.
                    return true;
                }
            };

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent.getId() == R.id.lv_google_search) {
                if (mPlacesSearchListAdapter != null) {
                    mPlacesSearchListAdapter.resetGeocodeSearchFlag();
                }
                if (isStoreSearch) {
                    ll_google_search_view_root.setVisibility(View.GONE);
                    mask.setVisibility(View.GONE);
                    if (view.getTag(R.integer.store_info_bean) != null) {
                        BeatStore storeInfo = (BeatStore) view.getTag(R.integer.store_info_bean);
                        // A store whose latitude or longitude is exactly 0.0 is skipped. The panel
                        // is already hidden, but the map does not move.
                        if (storeInfo != null && storeInfo.getLatitude() != 0.0 && storeInfo.getLongitude() != 0.0) {
                            LatLng storeLatLng = new LatLng(storeInfo.getLatitude(), storeInfo.getLongitude());
                            moveMarker(googleMap, storeLatLng);
                            showStoreInfo(storeInfo);
                            ll_store_info_root.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (view.getTag(R.integer.geocode_search) != null) {
                    HashMap<String, String> suggestion = (HashMap<String, String>) view.getTag(R.integer.suggestion_map);
                    if (suggestion != null) {
                        // Suggestions here use the keys "lat" and "lon", unlike the "lat" and
                        // "lng" read from GeocodeParser above.
                        AppConstants.LAT = Double.valueOf(suggestion.get("lat"));
                        AppConstants.LNG = Double.valueOf(suggestion.get("lon"));
                        if (searchMarker != null) {
                            searchMarker.e();
                        }
                        LatLng addResultLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
                        MarkerOptions options = new MarkerOptions();
                        options.e(false);
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.greenmarker));
                        options.position(addResultLatLng);
                        searchMarker = googleMap.addMarker(options);
                        searchMarker.i("GOOGLE");
                        setMarkerAlphaValue(searchMarker);
                        moveMarker(googleMap, addResultLatLng);
                    }
                } else if (view.getTag(R.integer.suggestion_map) != null) {
                    HashMap<String, String> suggestion = (HashMap<String, String>) view.getTag(R.integer.suggestion_map);
                    if (suggestion != null) {
                        Log.i(TAG, suggestion.get("description") + "\n" + suggestion.get("reference"));
                        checkResponse(101, getString(R.string.loading), false);
                        GooglePlacesService.getInstance().fetchPlaceDetails(suggestion.get("reference"),
                                new PlaceDetailListener() {
                                    @Override
                                    public void onPlaceDetailFetched(Place place) {
                                        dismissProgressDialogue();
                                        tv_toggle_search.setVisibility(View.GONE);
                                        ll_google_search_view_root.setVisibility(View.GONE);
                                        mask.setVisibility(View.GONE);
                                        // place.getLatLng() is read without a check, so the
                                        // fetched details must carry coordinates.
                                        AppConstants.LAT = place.getLatLng().latitude;
                                        AppConstants.LNG = place.getLatLng().longitude;
                                        if (searchMarker != null) {
                                            searchMarker.e();
                                        }
                                        LatLng addResultLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
                                        MarkerOptions options = new MarkerOptions();
                                        options.e(false);
                                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.greenmarker));
                                        options.position(addResultLatLng);
                                        searchMarker = googleMap.addMarker(options);
                                        searchMarker.i("GOOGLE");
                                        setMarkerAlphaValue(searchMarker);
                                        moveMarker(googleMap, addResultLatLng);
                                    }
                                });
                    }
                }
            }
        }
    };

    StoreListAdapter.StoreListListener storeListAdapterListeners = new StoreListAdapter.StoreListListener() {
        @Override
        public void analyticsClick(BeatStore storeInfo) {
            handleAnalyticsClick(storeInfo.getPartnerPrmId());
        }

        @Override
        public void beatRejectBtnClk(BeatStore storeInfo) {
            rejectBeat(storeInfo);
        }

        @Override
        public void buildingBtnClk(BeatStore storeInfo) {
            getNearbyBuildingDetails(new LatLng(storeInfo.getDefaultLat(), storeInfo.getDefaultLng()));
        }

        @Override
        public void cameraBtnClk(BeatStore storeInfo) {
            if (SPref.getInt("IS_CHECKOUT_IMAGE_ENABLED") == 0) {
                CustomToast.showToast(StoresListNMapActivity.this, getApplicationContext().getString(R.string.checkOutImageRestriction));
            } else {
                // currentStoreInfo changes only when images are allowed; a blocked tap keeps the
                // previous selection.
                currentStoreInfo = storeInfo;
                handleCameraClick(storeInfo);
            }
        }

        @Override
        public void changeBtnClk(BeatStore storeInfo, TextView textView) {
            handleChangeBtnCLick(storeInfo, textView);
        }

        @Override
        public void checkInCheckOutBtnClk(BeatStore storeInfo) {
            if (AppUtil.isCheckinOutAllowed(getApplicationContext())) {
                AppUtil.clearQRData();
                if (SPref.getString("KEY_RESTRICTION_CHECKINOUT").equals("1")) {
                    AppUtil.attendanceRestriction(StoresListNMapActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // storeInfo is captured here, so the dialog acts on the tapped row
                            // whatever is selected later.
                            handleCheckInCheckOut(storeInfo);
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    });
                } else
                    handleCheckInCheckOut(storeInfo);
            }
        }

        @Override
        public void defaultBtnClk(BeatStore storeInfo, TextView textView) {
            handleDefaultBtnCLick(storeInfo, textView);
        }

        @Override
        public void emailBtnClk(BeatStore storeInfo) {
            handleSendEmail(storeInfo.getEmail());
        }

        @Override
        public void formsBtnClk(BeatStore storeInfo) {
            if (SPref.getInt("IS_CHECKOUT_FORM_ENABLED") == 0) {
                CustomToast.showToast(StoresListNMapActivity.this, getApplicationContext().getString(R.string.checkOutFormRestriction));
            } else {
                // As with the camera, a blocked tap leaves currentStoreInfo unchanged.
                currentStoreInfo = storeInfo;
                handleFormsClick();
            }
        }

        @Override
        public void jioChatBtnClk(BeatStore storeInfo) {
            handleJioChatClick();
        }

        // Landline comes first and mobile second, matching the order used by the store info panel.
        @Override
        public void phoneBtnClk(BeatStore storeInfo) {
            handlePhoneCall(storeInfo.getLandlineNo(), storeInfo.getMobileNumber());
        }

        @Override
        public void smsBtnClk(BeatStore storeInfo) {
            handleSendSMS(storeInfo.getLandlineNo(), storeInfo.getMobileNumber());
        }

        @Override
        public void storelistItemClickListener(BeatStore storeInfo) {
            fetchSalesStocksData(storeInfo);
            if (mStoreListAdapter != null) {
                mStoreListAdapter.stopTimer();
            }
            handleStoreItemClick(storeInfo);
        }

        @Override
        public void whatsappBtnClk(BeatStore storeInfo) {
            handleWhatsAppClick(storeInfo);
        }
    };

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception, such as a null action or a missing extra, is swallowed after printing
            // a stack trace.
            try {
                // Only ACTION_NOTIFICATION_RECEIVED leads to work; MAIN_ACTIVITY_BACK and
                // MESSAGE_PROCESSED are ignored.
                if (!intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                        NotificationData notificationData = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                        // Notifications for another feature are ignored. navigationItem must be
                        // set before the receiver gets one.
                        if (navigationItem.getFeatureId() != notificationData.getFeatureId()) {
                            return;
                        }
                        // The future, completed and beat views reload the beat list by CUR_BEATID;
                        // the schedule view reloads by CUR_SCHEDULE_ID.
                        switch (AppConstants.INTENT_FOR) {
                            case FUTURE:
                            case COMPLETED:
                            case BEAT:
                                beatStoreListRequest(AppConstants.CUR_BEATID);
                                break;
                            case SCHEDULE:
                                schedularStoreListRequest(AppConstants.STORES, AppConstants.CUR_SCHEDULE_ID);
                                break;
                            default:
                                break;
                        }
                    } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private NavigationMenu.NavigationItem navigationItem;

    private boolean pendindshowCheckInDialog = false;
    private boolean pendingisFromFR = false;

    boolean isBottomSheetVisible = false;


}
