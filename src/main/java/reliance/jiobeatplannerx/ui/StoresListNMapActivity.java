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
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.EditText;
import com.google.android.gms.maps.CameraUpdateFactory;
import java.util.Collections;
import java.util.Iterator;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.network.PrmIdRequest;
import reliance.jiobeatplannerx.beans.network.BuildingGeoQueryRequest;
import reliance.jiobeatplannerx.beans.network.CheckOutRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.GeoUtils;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import reliance.jiobeatplannerx.beans.network.BeatActionRequest;
import reliance.jiobeatplannerx.database.bean.LocationChange;
import reliance.jiobeatplannerx.network.NetworkManager;
import reliance.jiobeatplannerx.network.google.GoogleApiTask;
import android.graphics.Typeface;
import android.view.animation.AnimationUtils;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import java.util.Arrays;
import java.util.TimerTask;
import com.google.android.gms.maps.Projection;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.text.ParseException;
import reliance.jiobeatplannerx.adapter.AnalyticsAdapter;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import com.google.android.gms.maps.model.CameraPosition;
import reliance.jiobeatplannerx.beans.network.BeatTrackingRequest;
import reliance.jiobeatplannerx.util.TextDrawable;
import android.location.LocationManager;
import reliance.jiobeatplannerx.beans.network.AttendanceRequest;
import reliance.jiobeatplannerx.beans.network.BeatPlanRequest;
import reliance.jiobeatplannerx.beans.network.BeatPlanRequest2;
import reliance.jiobeatplannerx.beans.network.BeatPlanRequest3;
import reliance.jiobeatplannerx.beans.network.BeatplanStoreRequest;
import reliance.jiobeatplannerx.beans.network.VerifyCheckInRequest;
import reliance.jiobeatplannerx.beans.network.VisitActionRequest;
import reliance.jiobeatplannerx.beans.CheckInRule;
import reliance.jiobeatplannerx.interfaces.StatusListener;
import reliance.jiobeatplannerx.util.CheckInOutType;
import com.google.gson.Gson;
import reliance.jiobeatplannerx.beans.ApiConfig;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.network.VisitCheckDetails;
import reliance.jiobeatplannerx.util.AppGlobals;
import reliance.jiobeatplannerx.util.FrRequestFactory;
import android.view.WindowManager;
import app.config.ErrorMessages;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.network.BeanListResponse;
import reliance.jiobeatplannerx.beans.network.EmptyResponse;
import reliance.jiobeatplannerx.beans.network.PromotionWalletResponse;
import reliance.jiobeatplannerx.beans.network.GeocodeResponse;
import reliance.jiobeatplannerx.beans.network.LocationSearchResponse;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ResultCodeResponse2;
import reliance.jiobeatplannerx.beans.network.QrStatusResponse;
import reliance.jiobeatplannerx.beans.network.EmptyStatusResponse2;
import reliance.jiobeatplannerx.beans.network.TextResultResponse;
import reliance.jiobeatplannerx.beans.network.VerificationResponse;
import reliance.jiobeatplannerx.beans.network.TextResponse2;
import reliance.jiobeatplannerx.beans.network.StartStopResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.VisitListResponse;
import reliance.jiobeatplannerx.beans.network.BeatCountResponse;
import reliance.jiobeatplannerx.beans.network.GeocodeResponse2;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.io.File;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.util.FilePathUtils;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import android.Manifest;
import android.hardware.SensorEvent;
import android.view.Menu;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.interfaces.MapTouchListener;
import reliance.jiobeatplannerx.util.PermissionHelper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import java.util.LinkedHashMap;
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
import java.util.AbstractMap;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import reliance.jiobeatplannerx.beans.BeatSummary;
import reliance.jiobeatplannerx.beans.network.ScheduleRequest;
import android.hardware.Sensor;

/**
 * The Handler fields below are anonymous objects that hold this activity; the annotation turns off
 * the lint check for that pattern.
 *
 * Map screen for beat stores. The code here builds the store detail bottom sheet, whose action
 * icons share mstoreInfoItemClick and read their data from view tags.
 *
 * Screen listing the stores of a beat plan. It starts the check-in, checkout and image flows for
 * the store in currentStoreInfo.
 *
 * Activity that opens the mandatory visit form for the selected store and sends its check-out
 * request.
 *
 * Screen that shows the stores of the current beat on a list and a map. It reacts to every engine
 * response for this screen in handleEvent. Check-in, check-out, verified check-in, QR validation
 * and beat start and stop all end there. Each of them writes the checked-in and running-beat keys
 * in SPref, which later responses read back.
 *
 * Map/list screen for beat stores that routes check-in, check-out, forms, photos and QR scans
 * through activity results, all acting on currentStoreInfo.
 *
 * Holds the store being checked into and the comment sent with its check-in; the click handlers of
 * popUpCheckInAlert read both.
 *
 * Map and list screen for beat stores. Tapping a store opens a bottom sheet with its contacts,
 * analytics, photo and location options.
 */
@SuppressLint("HandlerLeak")
public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, OnMapReadyCallback {

    /**
     * Map Variables End
     **/

    /**
     * Check-In and Check-Out Variables Start
     **/
    /**
     * Store that the check-in, checkout and image flows act on. checkIn and checkInVerify do
     * nothing while it is null.
     */
    /**
     * The store being visited. checkMandatory requires it to be set, and checkOut returns early
     * when it is null.
     */
    /**
     * The store every result handler acts on. The 888, FORM_MORE and form-only results may replace
     * it with the object returned by the finished screen.
     */
    /**
     * Must be set before popUpCheckOutAlert runs, because every path reads it.
     */
    private BeatStore currentStoreInfo;

    /**
     * Below are the Map Variables Start
     **/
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

	/**
	 * Backs the rejection-reason spinner and must hold the reasons before the verification dialog
	 * opens.
	 *
     * Must be non-null before the verified type 16 dialog opens, because its reason spinner is
     * built from it.
	 */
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
     * Keyed by the value of marker.getId(); both marker listeners look stores up here.
     */
    private Map<String, BeatStore> markerIdAndBeatInfoMap = new HashMap<String, BeatStore>();
    private ArrayList<Marker> markerList = new ArrayList<>();
    private BeatStore curCheckedInStore = null;
    private Timer autoCheckTimer = null;
    private ArrayList<BeatStore> currentStoreList = null;
    private ArrayList<BeatTrackingRecord> mActualPlanList = null;

    private LatLngBounds bounds = null;

	/**
	 * Built by the check-in dialogs and passed to checkIn or checkInVerify.
	 *
     * Holds the last check-out comment built, including appended form data on the OK path.
	 */
    private String currentComment = "";
    private TouchableMapFragment mapFragment = null;
    private SearchView sv_google_search = null;
    private ImageButton tv_toggle_search = null;
    private ListView lv_google_search = null;

    /**
     * Assigned only when filled forms exist at dialog setup.
     */
    
    FormsListAdapter formsListAdapter = null;

    /**
     * Replaced whenever a filled form is deleted.
     */
    
    ArrayAdapter spinnerAdapter = null;

    private StoreListAdapter mStoreListAdapter = null;
    private Marker searchMarker = null;

    /*Nearby Building marker*/
    
    private Marker nearbyBuildingMarker = null;
    private GooglePlacesAdapter mPlacesSearchListAdapter;
    private TextView tv_traffic, tv_close_searchview;
    private TextView tv_googlemaptype;
    private RadioButton rb_change_latlng, rb_default_latlng;
    private LinearLayout ll_secondary_data, ll_tertiary;
    private String latLng = "";
    /**
     * Check-In and Check-Out Variables End
     **/
    private TextView tv_current_location;

    /**
     * Set to the chosen name for None and for choices not matched by any code.
     */
    
    String formNameX = "";

	/**
	 * Compared with the incoming transaction id of every QR status response in case 240.
	 */
	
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
                    // Only one searchMarker is kept: remove() is called on the old one before the field
                    // is replaced. The current-location, list and place-detail paths follow the
                    // same sequence.
                    if (searchMarker != null) {
                        searchMarker.remove();
                    }
                    LatLng addResultLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
                    MarkerOptions options = new MarkerOptions();
                    options.draggable(false);
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.greenmarker));
                    options.position(addResultLatLng);
                    searchMarker = googleMap.addMarker(options);
                    searchMarker.setTag("GOOGLE");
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

    /*Selected Marker instance*/
    
    private Marker mSelectedMarker = null;
    private boolean mListItemClicked = false;
    private boolean isStoreSearch = true;
    private ImageView searchIcon = null;

    /**
     * May be null. The store details in it are refreshed only while it is visible.
     */
    
    private View storeinfo_on_map = null;
    private TextView tv_lat_lng = null;
    private boolean isDefaultClicked = false;
    private boolean isChangedClicked = false;
    private LatLng myCurrentLatLng = null;
    Context mContext = this;
    // Business type codes compared against checkOutBusiness
    int NONE = 1, ENTERPRISE = 2, HNI = 3, FTTX = 4, OTHERS = 5, JIOPHONE = 6,
            MARCOMM = 8, FTTXBUILDING = 9, FTTXCUSTOMER = 10, JIOLINKINDIVIDUAL = 11,
            JIOLINKBUSINESS = 12, ENTERPRISEBUILDING = 13, ENTERPRISECUSTOMER = 14, JIOLINKBUILDING = 15,
            JIOLINKCUSTOMER = 16, JIOPOB = 17, ADDJIOPOB = 18, ADDJIOPRIME = 19, JIOPOBILL = 20, JIOPOBLEAD = 21,
            BUILDINGPERMISSION = 22, CUSTOMERACQUISITION = 23, CVD = 24, AJIOF = 25, MOBILITY = 26,
            AGENTVERIFICATION = 27;
    private TextView tv_beat_start_stop;

    /**
     * The last code set by the business spinner, which btn_next routes on. The codes must hold
     * distinct values, because the first equal branch wins.
     */
    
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
                            searchMarker.remove();
                        }
                        LatLng addResultLatLng = new LatLng(myCurrentLatLng.latitude, myCurrentLatLng.longitude);
                        MarkerOptions options = new MarkerOptions();
                        options.draggable(false);
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.maps_blue_dot));
                        options.position(addResultLatLng);
                        searchMarker = googleMap.addMarker(options);
                        // The same string is matched in markerClickListener, where a tap on this
                        // marker only recentres the map.
                        searchMarker.setTag("CURRENT_LOCATION");
                        searchMarker.setAlpha(0F);
                        searchMarker.setVisible(false);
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

            BeatStore storeInfo = markerIdAndBeatInfoMap.get(marker.getId());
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
                        if (!TextUtils.isEmpty((String) marker.getTag()) && (((String) marker.getTag()).equalsIgnoreCase("GOOGLE") || ((String) marker.getTag()).equalsIgnoreCase("START_MARKER") || ((String) marker.getTag()).equalsIgnoreCase("END_MARKER"))) {
                            String result = (String) marker.getTag();
                            if (result.equalsIgnoreCase("GOOGLE") || result.equalsIgnoreCase("START_MARKER")) {
                            } else if (result.equalsIgnoreCase("END_MARKER")) {
                            }
                            return true;
                        } else if (!TextUtils.isEmpty((String) marker.getTag()) && ((String) marker.getTag()).equalsIgnoreCase("CURRENT_LOCATION")) {
                            moveMarker(googleMap, marker.getPosition());
                            return true;
                        }
                        // Any other marker is treated as a store. It must be a key in
                        // markerIdAndBeatInfoMap, or storeInfo and currentStoreInfo become null.
                        mListItemClicked = false;
                        BeatStore storeInfo = markerIdAndBeatInfoMap.get(marker.getId());
                        currentStoreInfo = storeInfo;
                        fetchSalesStocksData(storeInfo);
                        LatLng addResultLatLng = getStoreChangedLatLng(storeInfo);
                        mSelectedMarker = marker;
                        mSelectedMarker.setTag("STORE");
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
                            searchMarker.remove();
                        }
                        LatLng addResultLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
                        MarkerOptions options = new MarkerOptions();
                        options.draggable(false);
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.greenmarker));
                        options.position(addResultLatLng);
                        searchMarker = googleMap.addMarker(options);
                        searchMarker.setTag("GOOGLE");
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
                                            searchMarker.remove();
                                        }
                                        LatLng addResultLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
                                        MarkerOptions options = new MarkerOptions();
                                        options.draggable(false);
                                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.greenmarker));
                                        options.position(addResultLatLng);
                                        searchMarker = googleMap.addMarker(options);
                                        searchMarker.setTag("GOOGLE");
                                        setMarkerAlphaValue(searchMarker);
                                        moveMarker(googleMap, addResultLatLng);
                                    }
                                });
                    }
                }
            }
        }
    };

    StoreListAdapter.StoreListAdapterListeners storeListAdapterListeners = new StoreListAdapter.StoreListAdapterListeners() {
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

    /**
     * Set when showStoreInfo shows the sheet. A call that finds it set skips showing and clears
     * it.
     */
    
    boolean isBottomSheetVisible = false;

    private static final String TAG = StoresListNMapActivity.class.getSimpleName();

    /**
     * Read in the request 10 result to find the file the camera wrote.
     */
    public Uri mImageCaptureUri;

    private TabLayout tabLayout;

    private ImageView iv_pin, iv_cross;
    private ArrayList<BeatStore> mStoreInfoList;
    private String[] storeStatusArray;
    private Animation zoomin, zoomout, move_up, move_down;

    private void callSMSDialog(final Context mcontext, final int type, final int iconResId, final String title,
                               final HashMap<String, String> map) {
        try {
            mcontext.getResources();
            final Dialog dialog = new Dialog(mcontext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.call_sms_dialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(title);

            final ImageView iv_icon = (ImageView) dialog.findViewById(R.id.iv_icon);
            final TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
            final LinearLayout ll_container = (LinearLayout) dialog.findViewById(R.id.ll_container);

            iv_icon.setImageResource(iconResId);
            tv_title.setText(title);

            if (map != null) {
                LayoutInflater inflater = LayoutInflater.from(mcontext);
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    View contactView = inflater.inflate(R.layout.call_sms_row, null);
                    TextView tv_contact_person = (TextView) contactView.findViewById(R.id.tv_contact_person);
                    TextView tv_contact_no = (TextView) contactView.findViewById(R.id.tv_contact_no);
                    Map.Entry<String, String> pair = it.next();
                    tv_contact_person.setText(pair.getKey().toString());
                    tv_contact_no.setText(pair.getValue().toString());
                    tv_contact_no.setTag(pair.getValue().toString());
                    tv_contact_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (type == 3) {
                                makePhoneCall((String) v.getTag());
                            } else if (type == 4) {
                                AppUtil.sendSMS(StoresListNMapActivity.this, (String) v.getTag());
                            }
                        }
                    });
                    it.remove();
                    ll_container.addView(contactView);
                }
            }
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method checks the current store status for all the stores in the current beat
     * and clears the stored check-in details when they no longer match.
     */
    private void checkInActiveStoreStatus(ArrayList<BeatStore> list) {
        int runningBeatId = SPref.getInt("RUNNING_BEAT_ID");
        String runningBeatPRMId = SPref.getString("CHECKED_IN_PRM_ID");
        int runningBeatCheckedInId = SPref.getInt("CHECKED_IN_BEAT_ID");

        String checkedInStorePRMId = "";

        FileLogger.info(TAG, "checkInActiveStoreStatus : Running Beat ID : " + runningBeatId + "" +
                runningBeatPRMId + "\n Checked-In beat Id : " + runningBeatCheckedInId, false);

        if (AppConstants.CUR_BEATID != runningBeatId) {
            return;
        }

        if (TextUtils.isEmpty(runningBeatPRMId) && runningBeatCheckedInId == 0) {
            FileLogger.debug(TAG, "checkInActiveStoreStatus : No Store is in Check-In state", true);
            return;
        }

        if (runningBeatId == runningBeatCheckedInId) {
            boolean isAnyStoreCheckedIn = false;
            // Scan all active store in this loop
            for (BeatStore currentStore : list) {
                if (currentStore.getStatus() == 2) {
                    checkedInStorePRMId = currentStore.getPartnerPrmId();
                    isAnyStoreCheckedIn = true;
                    FileLogger.info(TAG, "checkInActiveStoreStatus : Checked In Store PRM Id : " + checkedInStorePRMId, false);
                    break;
                }
            }

            if (isAnyStoreCheckedIn) {
                if (!runningBeatPRMId.equalsIgnoreCase(checkedInStorePRMId)) {
                    // Now clear shared preference for status check In
                    FileLogger.info(TAG, "checkInActiveStoreStatus : isAnyStoreCheckedIn : " + isAnyStoreCheckedIn, false);
                    clearStorePrefDetails();
                }
            } else {
                // Clear Store Info Preference
                FileLogger.info(TAG, "checkInActiveStoreStatus : isAnyStoreCheckedIn : " + isAnyStoreCheckedIn, false);
                clearStorePrefDetails();
            }
        }
    }

    /**
     * Shows a toast when the current beat has timed out.
     */
    private void checkTimeOut() {
        switch (AppConstants.INTENT_FOR) {
            case BEAT:
                // Check here beat expire or not
                if (AppUtil.isBeatTimeExpired(AppConstants.CUR_BEAT_END_DATE)) {
                    CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.beat_timed_out));
                }
                break;
            default:
                break;
        }
    }

    private void clearObject() {
        try {
            googleMap = null;
            tv_googlemaptype = null;
            tv_traffic = null;
            tv_beat_start_stop = null;
            mResources = null;
            ll_google_search_view_root = null;
            if (markerIdAndBeatInfoMap != null) {
                markerIdAndBeatInfoMap.clear();
            }

            markerIdAndBeatInfoMap = null;
            if (storeIdAndMarkerMap != null) {
                storeIdAndMarkerMap.clear();
            }

            storeIdAndMarkerMap = null;
            if (markerList != null) {
                markerList.clear();
            }
            markerList = null;
            currentStoreInfo = null;
            curCheckedInStore = null;
            autoCheckTimer = null;
            if (mStoreInfoList != null) {
                mStoreInfoList.clear();
            }

            mStoreInfoList = null;
            if (currentStoreList != null) {
                currentStoreList.clear();
            }

            currentStoreList = null;
            if (mActualPlanList != null) {
                mActualPlanList.clear();
            }

            mActualPlanList = null;
            bounds = null;
            mapFragment = null;
            sv_google_search = null;
            tv_toggle_search = null;
            lv_google_search = null;
            mPlacesSearchListAdapter = null;
            mStoreListAdapter = null;
            searchMarker = null;
            tabLayout = null;
            ll_store_info_root = null;
            rl_pinpoint = null;
            if (mStoreInfoItemList != null) {
                mStoreInfoItemList.clear();
            }
            mStoreInfoItemList = null;
            mSelectedMarker = null;
            storeStatusArray = null;
            mImageCaptureUri = null;
            searchIcon = null;
            iv_pin = null;
            iv_cross = null;
            storeinfo_on_map = null;
            ll_secondary_data = null;
            tv_lat_lng = null;
            iv_more_less_arrow = null;
            rb_change_latlng = null;
            rb_default_latlng = null;
            myCurrentLatLng = null;
            zoomin = null;
            zoomout = null;
            move_up = null;
            move_down = null;
            tv_close_searchview = null;
            checkedInCountDownTimerTV = null;
            directionAPIThread = null;
            System.gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void createCheckInCheckoutDialog(final String title, final String storeName, final BeatStore beatStoreInfo) {

        AppUtil.confirmAlert(this, title, storeName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    performCheckInCheckOut(beatStoreInfo.getStatus(), false, true);
                    ((Dialog) v.getTag()).dismiss();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    hideKeyboardFromScreen(new EditText(getApplicationContext()));
                    ((Dialog) v.getTag()).dismiss();
                }
            }
        }, false);
    }

    private boolean deleteImage(BeatImage beatImageInfo) {
        EngineController obj = EngineController.getInstance();
        return obj.dbObj.deleteRowFromTable(DbTable.STORE_IMAGE_DETAIL, "beatId=? and prmId=?", new String[]{beatImageInfo.getBeatId() + "", beatImageInfo.getPrmId()});
    }

    /**
     * While a store is checked in, only that store's buttons stay clickable.
     *
     * @param beatInfo
     * @param checkButton
     * @param checkOutButton
     */
    private void disableChangeButtonState(BeatStore beatInfo, RadioButton checkButton, RadioButton checkOutButton) {

        if (isAnyStoreCheckedIn()) {
            if (beatInfo.getStatus() == 2) { //isChecked

                checkButton.setClickable(true);

                checkOutButton.setClickable(true);
            } else {
                checkButton.setClickable(false);
                checkOutButton.setClickable(false);
            }
        } else {
            checkButton.setClickable(true);

            checkOutButton.setClickable(true);
        }
    }

    /**
     * This method returns distance between two latitudes , longitudes in meters
     *
     * @param from
     * @param to
     * @return
     */
    private float distanceBetween(LatLng from, LatLng to) {
        Location currentLocation = new Location("gps");
        Location destinationLocation = new Location("gps");

        currentLocation.setLatitude(from.latitude);
        currentLocation.setLongitude(from.longitude);

        destinationLocation.setLatitude(to.latitude);
        destinationLocation.setLongitude(to.longitude);

        float distance = currentLocation.distanceTo(destinationLocation); //in meters

        return distance;
    }

    /**
     * Method to draw polyline between the recorded points.
     *
     * @param actualPlanList
     */
    private void drawPolyline(ArrayList<BeatTrackingRecord> actualPlanList) {

        ArrayList<LatLng> points = new ArrayList<LatLng>();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (BeatTrackingRecord tempRecord : actualPlanList) {
            LatLng tmpLatLng = new LatLng(tempRecord.getLat(), tempRecord.getLon());
            points.add(tmpLatLng);
            builder.include(tmpLatLng);
        }

        int colorForPolyline = Color.GREEN;
        directionAPIThread = new RouteDrawer(StoresListNMapActivity.this, googleMap, points, false, colorForPolyline);

        try {
            bounds = builder.build();
            int padding = 200; // offset from edges of the map in pixels
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Method to calculate and draw route
     */
    private void drawRoute(ArrayList<BeatStore> unCheckedInPlannedStoreList, boolean showDistance, int polylineColor) {
        if (unCheckedInPlannedStoreList != null) {

            //Sort planned store list
            Collections.sort(unCheckedInPlannedStoreList);


            ArrayList<LatLng> points = new ArrayList<LatLng>(unCheckedInPlannedStoreList.size());
            for (BeatStore tempBeatStoreInfo : unCheckedInPlannedStoreList) {
                if (tempBeatStoreInfo != null && tempBeatStoreInfo.getDefaultLat() != 0 && tempBeatStoreInfo.getDefaultLng() != 0) {
                    LatLng tmpLatLng = new LatLng(tempBeatStoreInfo.getDefaultLat(), tempBeatStoreInfo.getDefaultLng());
                    points.add(tmpLatLng);
                }
            }
            directionAPIThread = new RouteDrawer(this, googleMap, points, showDistance, polylineColor);
        }
    }

    private void fetchSalesStocksData(BeatStore selectedStoreInfo) {
        if (selectedStoreInfo.getSalesStock() == null || selectedStoreInfo.getSalesStock().size() == 0) {
            String prmId = selectedStoreInfo.getPartnerPrmId();
            PrmIdRequest requestBean = new PrmIdRequest();
            requestBean.setPrmID(prmId);
            baseEngObj.addEngineRequest(152, requestBean);
        }
    }

    private void forceCheckOutRequest() {
        CheckOutRequest checkOutReqObj = new CheckOutRequest();

        BeatStore storeObj = getCheckedInStoreObject();

        checkOutReqObj.setPrmId(storeObj.getPartnerPrmId());
        checkOutReqObj.setBeatPlanId(storeObj.getBeatPlanId());
        HashMap<String, String> forceCheckOutRemarks = new HashMap<String, String>();
        forceCheckOutRemarks.put(getString(R.string.key_business_type), getString(R.string.option_default));
        forceCheckOutRemarks.put("Remarks", getString(R.string.force_checkout_comment));
        checkOutReqObj.setCheckedOutComment(AppUtil.convertFormDataInKeyValuePair(forceCheckOutRemarks));
        checkOutReqObj.setFormtype(getString(R.string.option_default));
        checkOutReqObj.setBeatStoreType(storeObj.getBeatStoreType());
        float distanceDiff = 0;

        //Comparing current location with the store's default location
        LatLng latlng = GeoUtils.getLastFusedLatLng(this);
        if (latlng == null) {
            checkOutReqObj.setLatitude(storeObj.getDefaultLat());
            checkOutReqObj.setLongitude(storeObj.getDefaultLng());
        } else {
            checkOutReqObj.setLatitude(latlng.latitude);
            checkOutReqObj.setLongitude(latlng.longitude);
            LatLng defaultLatLng = new LatLng(storeObj.getDefaultLat(), storeObj.getDefaultLng());
            distanceDiff = distanceBetween(latlng, defaultLatLng);
        }

        checkOutReqObj.setInsideRadius(false);
        if (distanceDiff <= AppConstants.DISTANCE_CHECK) {
            checkOutReqObj.setInsideRadius(true);
        }
        checkResponse(baseEngObj.addEngineRequest(74, checkOutReqObj), getString(R.string.stopping_beat_please_wait), false);

    }

    private BeatStore getCheckedInStoreObject() {
        BeatStore storeObj = null;
        if (mStoreInfoList != null && mStoreInfoList.size() > 0) {
            for (BeatStore tempStoreObj : mStoreInfoList) {
                if (tempStoreObj != null && tempStoreObj.getStatus() == 2) {
                    storeObj = tempStoreObj;
                    break;
                }
            }
        }

        return storeObj;
    }

    public static boolean getIsCheckAllowedOutsideRadius(int beatTypeID) {
        String check = "";
        switch (beatTypeID) {
            case 1:
                check = SPref.getString("CHANNEL_CHECK");
                break;
            case 3:
                check = SPref.getString("OFFICE_CHECK");
                break;
            case 17:
                check = SPref.getString("RVF_CHECK");
                break;
            case 4:
                check = SPref.getString("LEAD_CHECK");
                break;
            case 10:
                check = SPref.getString("JIOPOI_CHECK");
                break;
            case 11:
                check = SPref.getString("JIOPRIME_CHECK");
                break;
            case 12:
                check = SPref.getString("");
                break;
            case 13:
                check = SPref.getString("TRENDS_CHECK");
                break;
            default:
                check = SPref.getString("PLANNED_CHECK");
                break;
        }
        return !check.equals("1");
    }

    private String getMinimumTime(String minTime) {
        if (minTime == null) {
            return "";
        } else {
            return minTime + " min";
        }
    }

    /**
     * This method requests the details of buildings near the given location
     *
     * @param latLng
     */
    private void getNearbyBuildingDetails(LatLng latLng) {
        BuildingGeoQueryRequest requestBean = new BuildingGeoQueryRequest();
        requestBean.setLat(latLng.latitude);
        requestBean.setLon(latLng.longitude);
        checkResponse(baseEngObj.addEngineRequest(237, requestBean), getString(R.string.loading), false);
    }

    private int getNotVisitedStoreCount() {
        int count = 0;
        if (mStoreInfoList != null && mStoreInfoList.size() > 0) {
            for (BeatStore tempStoreObj : mStoreInfoList) {
                if(tempStoreObj != null && tempStoreObj.getStatus() == 1){
                    count += 1;
                }
            }
        }
        return count;
    }

    private LatLng getPinPointLatLng() {
        LatLng pinPointLatLng = null;

        try {
            int[] location = new int[2];
            iv_cross.getLocationOnScreen(location);

            int yOffset = (DeviceInfo.dp2px(this, 25) + DeviceInfo.dp2px(this, 55));

            Drawable markerIcon = mResources.getDrawable(R.drawable.location_cross);
            // aim at the centre of the cross icon

            int xCorrection = markerIcon.getIntrinsicWidth();
            xCorrection = (xCorrection / 2);
            yOffset = yOffset - (markerIcon.getIntrinsicHeight() / 2);

            android.graphics.Point point = new android.graphics.Point(location[0] + xCorrection, location[1] - yOffset);
            pinPointLatLng = googleMap.getProjection().fromScreenLocation(point);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return pinPointLatLng;
    }

    public static String getPoBTypeFormList(int beatTypeID) {
        String poBForms;
        switch (beatTypeID) {
            case 3:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.office_forms));
                break;
            case 1:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.channel_forms));
                break;
            case 4:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.lead_forms));
                break;

            case 17:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.rvf_forms));
                break;
            case 10:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiopoi_forms));
                break;
            case 11:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jioprime_forms));
                break;
            case 12:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.ajio_forms));
                break;
            case 13:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.trends_forms));
                break;
            case 16:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.agent_forms));
                break;

            default:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.planned_forms));
                break;
        }
        return poBForms;
    }

    /**
     * This method returns the marker options for a store, with an icon matching its status
     *
     * @param mStoreInfo
     * @param storeLatLng position to use, or null for the store's default location
     * @return
     */
    private MarkerOptions getSelectedMarker(BaseBean mStoreInfo, LatLng storeLatLng) {

        MarkerOptions selectedMarkerOption = new MarkerOptions();
        BeatStore beatStoreInfo = (BeatStore) mStoreInfo;
        selectedMarkerOption.position(storeLatLng == null ? new LatLng(beatStoreInfo.getDefaultLat(), beatStoreInfo.getDefaultLng()) : storeLatLng);
        String text = "" + beatStoreInfo.getPartnerPrmId();
        String seqNo = beatStoreInfo.getStoreSequence() + "";
        /**
         * Markers are added according to status
         */
        if (beatStoreInfo.getStatus() == 3) {
            selectedMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(this, R.drawable.store_green_circle_red, text, seqNo)));
        } else if (beatStoreInfo.getStatus() == 1) {  // not visited
            selectedMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(this, R.drawable.store_red_circle_red, text, seqNo)));
        } else if (beatStoreInfo.getStatus() == 2) {  // checked in
            selectedMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(this, R.drawable.store_yellow_circle_red, text, seqNo)));
        } else {
            selectedMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(this, R.drawable.store_red_circle_red, text, seqNo)));
        }

        selectedMarkerOption.title(beatStoreInfo.getPrmStoreName());

        return selectedMarkerOption;
    }

    MenuItem startStopBeatMenuItem;

    /**
     * Status 1 takes the current position and status 2 takes the new coordinates stored in
     * POSITION_DETAIL. Any other status leaves the view and currentStoreInfo unchanged. The
     * BeatStore passed in is changed in place, because currentStoreInfo refers to the same object.
     */
    private void handleChangeBtnCLick(BeatStore storeInfo, TextView tv_latlng) {
        if (storeInfo == null)
            return;

        if (storeInfo.getStatus() == 1) {
            // With no saved last location, the coordinates come from googleMap.getMyLocation(). Otherwise
            // myCurrentLatLng is used, and it is skipped when either coordinate is exactly 0.0.
            if (SPref.getLastLocation(mContext, false, false) == null) {
                if (googleMap.getMyLocation() != null) {
                    android.location.Location location = googleMap.getMyLocation();
                    currentStoreInfo = storeInfo;
                    currentStoreInfo.setLatitude(location.getLatitude());
                    currentStoreInfo.setLongitude(location.getLongitude());
                    if (currentStoreInfo != null)
                        latLng = "lat/lon: (" + currentStoreInfo.getLatitude() + "," + currentStoreInfo.getLongitude() + ")";
                    tv_latlng.setText(latLng);
                }
            } else {
                if (myCurrentLatLng != null && myCurrentLatLng.latitude != 0.0 && myCurrentLatLng.longitude != 0.0) {
                    latLng = "lat/lon: (" + myCurrentLatLng.latitude + "," + myCurrentLatLng.longitude + ")";
                    currentStoreInfo = storeInfo;
                    currentStoreInfo.setLatitude(myCurrentLatLng.latitude);
                    currentStoreInfo.setLongitude(myCurrentLatLng.longitude);
                    tv_latlng.setText(latLng);
                }
            }
        } else if (storeInfo.getStatus() == 2) {
            LatLng changedLatLng = getStoreChangedLatLng(storeInfo);
            if (changedLatLng != null) {
                latLng = "lat/lon: (" + changedLatLng.latitude + "," + changedLatLng.longitude + ")";
                currentStoreInfo = storeInfo;
                currentStoreInfo.setLatitude(changedLatLng.latitude);
                currentStoreInfo.setLongitude(changedLatLng.longitude);
                tv_latlng.setText(latLng);
            }
        }
    }

    /**
     * storeInfo must not be null here. Status 1 shows the default coordinates. Any other status
     * shows the old coordinates of the first POSITION_DETAIL row, or the store's own coordinates
     * when there are no rows.
     */
    private void handleDefaultBtnCLick(BeatStore storeInfo, TextView tv_latlng) {
        if (storeInfo.getStatus() == 1) {
            currentStoreInfo = storeInfo;
            latLng = "lat/lon: (" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + ")";
            tv_latlng.setText(latLng);
        } else {
            // Only the first matching row is read, because the loop breaks on its first pass.
            ArrayList<LocationChange> list = EngineController.getInstance().dbObj.getPositionBeanList(DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{"" + storeInfo.getBeatPlanId(), "" + storeInfo.getPartnerPrmId()});
            if (list.size() > 0)
                for (LocationChange lc : list) {
                    tv_latlng.setText("lat/lon: (" + lc.getOld_lat() + "," + lc.getOld_lng() + ")");
                    break;

                }
            else {
                latLng = "lat/lon: (" + storeInfo.getLatitude() + "," + storeInfo.getLongitude() + ")";
                tv_latlng.setText(latLng);
            }
        }
    }

    /**
     * Returns the new coordinates of the first POSITION_DETAIL row for this beat and partner. It
     * returns null for a null store or when there are no rows.
     */
    private LatLng getStoreChangedLatLng(BeatStore storeInfo) {
        if (storeInfo == null)
            return null;

        ArrayList<LocationChange> list = EngineController.getInstance().dbObj.getPositionBeanList(DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{"" + storeInfo.getBeatPlanId(), "" + storeInfo.getPartnerPrmId()});
        if (list.size() > 0)
            for (LocationChange lc : list) {
                double lat = lc.getNew_lat();
                double lng = lc.getNew_lng();
                LatLng latLng = new LatLng(lat, lng);
                return latLng;
            }
        return null;
    }

    /**
     * Requests the details of the selected place suggestion from the Google Places API.
     */
    private void getSuggestedSearchDetails(String reference) {
        // The online check comes first so no task starts without a network. The reply for type 106
        // goes to mGoogleHandler.
        if (!NetworkManager.getInstance().isDeviceOnline(this)) {
            CustomToast.showToast(this, getString(R.string.network_unavailable));
            return;
        }
        String url = "https://maps.googleapis.com/maps/api/place/details/json?reference=" + reference + "&key=";
        Log.i(TAG, "Details url: " + url);
        GoogleRequest request = new GoogleRequest();
        request.setApiType(106);
        request.setRequestmethod("get");
        request.setUrl(url);
        request.setJson("");
        request.setmHandler(mGoogleHandler);
        request.setCtx(this);
        new GoogleApiTask().execute(new GoogleRequest[]{request});
        FileLogger.info(TAG, "storeRequest():URl:" + request.getUrl() + ",Req Json:" + request.getJson(), false);
    }

    /**
     * This method return no. of stores visited
     */
    private int getVisitedStoreCount() {
        int visitedStores = 0;

        // A null or empty list gives 0. Null entries are skipped, and only status 3 counts.
        if (mStoreInfoList != null && mStoreInfoList.size() > 0)
            for (BeatStore store : mStoreInfoList) {
                if (store != null && store.getStatus() == 3)
                    visitedStores++;
            }

        return visitedStores;
    }

    private void handleAnalyticsClick(String channelDetails) {
        new Bundle().putString("CHANNEL_DETAILS", channelDetails);
    }

    private void handleGoogleSearch() {
        sv_google_search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        sv_google_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The text is read again from the SearchView, and an empty query only shows a
                // toast.
                query = sv_google_search.getQuery().toString();

                if (TextUtils.isEmpty(query)) {
                    CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.query_string_empty));
                } else {

                    PlaceSearchRequest data = new PlaceSearchRequest();
                    data.setQuery(query);
                    int requestID = baseEngObj.addEngineRequest(27, data);
                    checkResponse(requestID, getString(R.string.fetching_address_details), false);
                }

                // Returning true marks the submit as handled, so the SearchView's default action
                // does not run.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // isStoreSearch picks which adapter filters. When that adapter does not exist yet,
                // false is returned and nothing is filtered.
                if (isStoreSearch) {
                    if (mStoreListAdapter == null)
                        return false;
                    mStoreListAdapter.filter(newText);
                } else {
                    if (mPlacesSearchListAdapter == null)
                        return false;
                    mPlacesSearchListAdapter.getFilter().filter(newText);
                }

                return true;
            }
        });
    }

    private void handleJioChatClick() {
        if (AppUtil.isJioChatInstalled(this)) {
            if (!AppUtil.openJioChat(this)) {
                CustomToast.showToast(this, getString(R.string.unable_to_open_jiochat));
            }
        } else {
            CustomToast.showToast(this, getString(R.string.jio_chat_not_installed));
        }
    }

    /**
     * The extra tells the calling screen whether any beat status changed, so it can refresh its
     * list.
     */
    private void handleOnBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("KEY_UPDATE_TODAYS_BEATLIST", mBeatStatusChanged);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void handleCameraClick(BeatStore storeInfo) {
        // While IS_FORM_CONFIG_UPDATE_INPROGRESS is 1, the camera does not open. An empty
        // formsLoadProgress shows the failure text; otherwise the progress is appended.
        int lastFormDownload = SPref.getInt("IS_FORM_CONFIG_UPDATE_INPROGRESS");
        if (lastFormDownload == 1) {
            if (EngineController.formsLoadProgress.equals(""))
                Toast.makeText(this, getString(R.string.form_data_fail), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, getString(R.string.form_data_downloading) + EngineController.formsLoadProgress, Toast.LENGTH_SHORT).show();
        } else {
            displayImage(storeInfo, false, false);
        }
    }

    private void handleImageSaving(BeatImage beatImage) {
        try {
            ArrayList imageBeans = new ArrayList<>();
            // The new id is one more than the last insert id in STORE_IMAGE_DETAIL, so a last id
            // of 41 gives 42. Any exception is printed and swallowed, and the caller is not told.
            beatImage.setId(baseEngObj.dbObj.getLastInsertID(DbTable.STORE_IMAGE_DETAIL) + 1);
            imageBeans.add(beatImage);
            EngineController.getInstance().dbObj.insertValuesIntoTable(DbTable.STORE_IMAGE_DETAIL, imageBeans);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters. A location from googleMap.getMyLocation() wins when a store is selected. If
     * myCurrentLatLng is unknown, a unified location request (22) is sent and the method returns.
     * Otherwise the marker is drawn at myCurrentLatLng.
     */
    private void handleCurrentLocationClick() {

        if (googleMap == null)
            return;

        Location location = googleMap.getMyLocation();
        if (location != null && currentStoreInfo != null) {
            currentStoreInfo.setLatitude(location.getLatitude());
            currentStoreInfo.setLongitude(location.getLongitude());
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            moveMarker(googleMap, latLng);
            return;
        }

        if (myCurrentLatLng == null) {
            int requestId = baseEngObj.getUnifiedLocation(getApplicationContext(), 22);
            checkResponse(requestId, getString(R.string.getting_unified_location), true);
            return;
        }
        // Only the latest marker is kept in searchMarker, so the previous one is handled before a
        // new one is added.
        if (searchMarker != null) {
            searchMarker.remove();
        }
        LatLng latLng = new LatLng(myCurrentLatLng.latitude, myCurrentLatLng.longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.maps_blue_dot));
        markerOptions.position(latLng);
        searchMarker = googleMap.addMarker(markerOptions);
        searchMarker.setTag("CURRENT_LOCATION");
        searchMarker.setAlpha(0.0F);
        searchMarker.setVisible(false);
        moveMarker(googleMap, latLng);

        if (currentStoreInfo != null && myCurrentLatLng != null) {
            currentStoreInfo.setLatitude(myCurrentLatLng.latitude);
            currentStoreInfo.setLongitude(myCurrentLatLng.longitude);
        }
    }

    /**
     * Starting is refused for FUTURE, COMPLETED and SCHEDULE. An empty end date returns with no
     * message, and an expired beat shows a toast.
     */
    private void handleBeatStart() {
        switch (AppConstants.INTENT_FOR) {
            case FUTURE:
            case COMPLETED:
            case SCHEDULE:
                CustomToast.showToast(this, getString(R.string.sorry_you_cannot_start_beat));
                return;
            default:
                break;
        }

        if (TextUtils.isEmpty(AppConstants.CUR_BEAT_END_DATE)) {
            return;
        }

        if (AppUtil.isBeatTimeExpired(AppConstants.CUR_BEAT_END_DATE)) {
            CustomToast.showToast(this, getString(R.string.beat_expired));
            return;
        }

        int runningBeatId = SPref.getInt("RUNNING_BEAT_ID");
        String runningBeatName = SPref.getString("RUNNING_BEAT_NAME");

        // Only one beat may run at a time. Any non-zero RUNNING_BEAT_ID in preferences blocks the
        // start, and its name is shown in the toast.
        if (runningBeatId != 0) {
            CustomToast.showToast(this, runningBeatName + " " + getString(R.string.another_beat_already_running));
            return;
        } else {
            String dialogMsg = getString(R.string.start_beat_msg) + " " + AppConstants.CUR_BEAT_NAME + "?";
            AppUtil.confirmAlert(this, getString(R.string.start_beat), dialogMsg,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The buttons carry their Dialog in the view tag. A click without a
                            // Dialog tag does nothing, and no request is sent.
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                // start beat
                                BeatActionRequest beatActionRequest = new BeatActionRequest();
                                beatActionRequest.setBeatId(AppConstants.CUR_BEATID);
                                // Request 23 with action 2 is sent for the current beat id. The
                                // dialog is dismissed only after the request is queued.
                                beatActionRequest.setBeatAction(2);

                                int requestId = baseEngObj.addEngineRequest(23, beatActionRequest);
                                checkResponse(requestId, getString(R.string.starting_beat_please_wait), false);

                                ((Dialog) v.getTag()).dismiss();

                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, false
            );
        }
    }

    private void handleBeatStop() {

        String beatName = SPref.getString("RUNNING_BEAT_NAME");

        boolean isAnyStoreCheckedIn = isAnyStoreCheckedIn();
        int totalStores = mStoreInfoList != null ? mStoreInfoList.size() : 0;
        int visitedStoreCount = getVisitedStoreCount();
        int notVisitedStoreCount = getNotVisitedStoreCount();

        // The branches are tried in order, so a case that fits several gets the first. This one
        // shows the plain stop dialog when the list is empty or every store has status 3, unless
        // CUR_BEAT_STATUS is 4. If no branch matches, the method shows nothing.
        if ((totalStores == 0 || totalStores == visitedStoreCount) && AppConstants.CUR_BEAT_STATUS != 4) {
            String dialogMsg = getString(R.string.stop_beat_msg) + " " + beatName + "?";

            AppUtil.confirmAlert(this, getString(R.string.stop_beat), dialogMsg,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                // stop beat
                                stopRunningBeat();
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, false
            );
        } else if (totalStores == notVisitedStoreCount) {
            String message = getString(R.string.beat_stop_scenario_1);
            AppUtil.stopBeatConfirmAlert(this, getString(R.string.stop_beat), message,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                // stop beat
                                stopRunningBeat();
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }
            );
        } else if (!isAnyStoreCheckedIn && notVisitedStoreCount > 0) {

            // The count sits between two strings. For example, 3 stores not visited gives
            // scenario_5 + "3" + scenario_6.
            String message = getString(R.string.beat_stop_scenario_5) + notVisitedStoreCount + getString(R.string.beat_stop_scenario_6);

            AppUtil.stopBeatConfirmAlert(this, getString(R.string.stop_beat), message,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                // stop beat
                                stopRunningBeat();
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }
            );
        } else if (isAnyStoreCheckedIn && notVisitedStoreCount == 0) {

            String message = getString(R.string.beat_stop_scenario_2);

            AppUtil.stopBeatConfirmAlert(this, getString(R.string.stop_beat), message,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                forceCheckOutRequest();
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }
            );
        } else if (isAnyStoreCheckedIn && notVisitedStoreCount > 0) {
            String message = getString(R.string.beat_stop_scenario_3) + notVisitedStoreCount + getString(R.string.beat_stop_scenario_4);

            AppUtil.stopBeatConfirmAlert(this, getString(R.string.stop_beat), message,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                forceCheckOutRequest();
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }
            );
        }
    }

    /**
     * startStopBeatMenuItem and rl_pinpoint must be set before this runs. isStarted is true only
     * for BEAT with CUR_BEAT_STATUS 2.
     */
    private void handleBeatUIState() {
        switch (AppConstants.INTENT_FOR) {
            case FUTURE:
                startStopBeatMenuItem.setVisible(false);
                isStarted = false;
                rl_pinpoint.setVisibility(View.INVISIBLE);
                break;
            case COMPLETED:
                startStopBeatMenuItem.setVisible(false);
                isStarted = false;
                rl_pinpoint.setVisibility(View.INVISIBLE);
                break;
            case BEAT:
                if (AppConstants.CUR_BEAT_STATUS == 2) {
                    startStopBeatMenuItem.setVisible(true);
                    isStarted = true;
                } else if (AppConstants.CUR_BEAT_STATUS == 1) {
                    startStopBeatMenuItem.setVisible(true);
                    isStarted = false;
                    // Once the end date has passed, a status-1 beat loses the menu item and the
                    // running beat details are cleared from preferences.
                    if (AppUtil.isBeatTimeExpired(AppConstants.CUR_BEAT_END_DATE)) {
                        startStopBeatMenuItem.setVisible(false);
                        isStarted = false;
                        rl_pinpoint.setVisibility(View.INVISIBLE);

                        clearRunningBeatPrefDetails();
                    }
                } else {
                    startStopBeatMenuItem.setVisible(false);
                    isStarted = false;
                    rl_pinpoint.setVisibility(View.INVISIBLE);

                    if (AppUtil.isBeatTimeExpired(AppConstants.CUR_BEAT_END_DATE)) {
                        rl_pinpoint.setVisibility(View.INVISIBLE);
                        startStopBeatMenuItem.setVisible(false);
                        isStarted = false;
                        clearRunningBeatPrefDetails();
                    }
                }
                break;
            case SCHEDULE:
                startStopBeatMenuItem.setVisible(false);
                isStarted = false;
                rl_pinpoint.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    private TextView filterPoB; //for poB
    TextView visit_count;

    Typeface popInBold, popInMedium, popInRegular, popInThin, popInSemiBold;

    private void handleWhatsAppClick(BeatStore store) {
        Intent intent;
        String url = "https://api.whatsapp.com/send?phone=" + store.getMobileNumber();
        intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    // Window insets handling
    private static WindowInsetsCompat applySystemBarInsets(View view, WindowInsetsCompat insets) {
        Insets types = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(types.left, types.top, types.right, types.bottom);
        return insets;
    }

    private void initCreate(Bundle savedInstanceState) {
        mResources = getResources();
        storeStatusArray = mResources.getStringArray(R.array.beat_type);
        navigationItem = (NavigationMenu.NavigationItem) getIntent().getSerializableExtra(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        mapFragment = (TouchableMapFragment) getSupportFragmentManager().findFragmentById(R.id.beat_map);
        mapFragment.getMapAsync(this);
        // The animations are loaded before initWidgets() because initWidgets() attaches zoomout to
        // iv_cross.
        zoomin = AnimationUtils.loadAnimation(this, R.anim.cross_zoon_in);
        zoomout = AnimationUtils.loadAnimation(this, R.anim.cross_zoom_out);
        move_up = AnimationUtils.loadAnimation(this, R.anim.pin_move_up);
        move_down = AnimationUtils.loadAnimation(this, R.anim.pin_move_down);
        isEmployeeJFlag = SPref.getBoolean("IS_EMPLOYEE_J_FLAG");
        initWidgets();
        // initTag() must run after initWidgets(), because it sets tags on views that initWidgets()
        // looks up.
        initTag();
        // A non-null saved state marks this as a recreated activity rather than a fresh start.
        if (savedInstanceState != null) {
            mIsFromReCreateActivity = true;
        }
        registerListener();
        setIcomoon();
        handleGoogleSearch();

        // FUTURE and COMPLETED fall through to BEAT, so all three load the beat store list.
        // SCHEDULE loads the scheduler list, and any other value loads nothing.
        switch (AppConstants.INTENT_FOR) {
            case FUTURE:

            case COMPLETED:

            case BEAT:
                beatStoreListRequest(AppConstants.CUR_BEATID);
                break;

            case SCHEDULE:
                schedularStoreListRequest(AppConstants.STORES, AppConstants.CUR_SCHEDULE_ID);
                break;
        }

        startAutoRefreshMapTimer();
        try {
            if (autoRefereshMapTimmer != null) {
                autoRefereshMapTimmer.cancel();
                Thread.sleep(2000);
            } else {
                // With no existing timer, a new one is created. MapRefreshTask then runs at once
                // and every 3000 ms after that. Any exception here is only logged, and creation
                // continues.
                autoRefereshMapTimmer = new Timer();
            }
            autoRefereshMapTimmer.scheduleAtFixedRate(new MapRefreshTask(), 0, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTabs();
        this.toggleSearch(isStoreSearch);
        checkTimeOut();
        ((ImageView) findViewById(R.id.backbtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleOnBackPressed();
            }
        });

        agentRetailerRejectionReason = SPref.getString("AGENT_RETAILERS_REJECTION_REASON");

        agentRetailersRejectionReasonList.clear();

        // The stored value is a comma-separated list. "a,b" becomes ["a", "b", ""], since an empty
        // entry is always appended after the split parts. A null or empty value leaves the list
        // empty.
        if (agentRetailerRejectionReason != null && !agentRetailerRejectionReason.equals("")) {
            String parts[] = agentRetailerRejectionReason.split(",");
            agentRetailersRejectionReasonList.addAll(Arrays.asList(parts));
            agentRetailersRejectionReasonList.add("");
        }

    }

    /**
     * These are the starting tags: TRUE for traffic and 1 for map type.
     */
    private void initTag() {
        //set initial tag of map type and traffic
        tv_traffic.setTag(Boolean.TRUE);
        tv_googlemaptype.setTag(Integer.valueOf(1));
    }

    private void initWidgets() {
        tv_current_location = (TextView) findViewById(R.id.tv_mycurrentloc_on_map);
        if (SPref.getBoolean("MAP_NAVIGATION_FLAG")) {
            tv_current_location.setTextColor(AppUtil.getColor(this, R.color.visited));
        } else {
            tv_current_location.setTextColor(AppUtil.getColor(this, R.color.all));
        }
        ((TextView) findViewById(R.id.header_title)).setText(AppConstants.CUR_BEAT_NAME);
        ((TextView) findViewById(R.id.header_title)).setTypeface(cnnSansBold);
        findViewById(R.id.tv_gcm_messages).setVisibility(View.GONE);
        tv_googlemaptype = (TextView) findViewById(R.id.tv_googlemaptype);

        tv_traffic = (TextView) findViewById(R.id.tv_traffic);
        tv_beat_start_stop = (TextView) findViewById(R.id.tv_beat_start_stop);

        popInBold = AppUtil.getCnnPoppinsBold(StoresListNMapActivity.this);
        popInMedium = AppUtil.getCnnPoppinsMedium(StoresListNMapActivity.this);
        popInRegular = AppUtil.getCnnPoppinsRegular(StoresListNMapActivity.this);
        popInThin = AppUtil.getCnnPoppinsLight(StoresListNMapActivity.this);
        popInSemiBold = AppUtil.getCnnPoppinsSemiBold(StoresListNMapActivity.this);


        tv_beat_start_stop.setVisibility(View.GONE);

        ll_google_search_view_root = (RelativeLayout) findViewById(R.id.ll_google_search_view_root);
        mask = (LinearLayout) findViewById(R.id.mask);
        sv_google_search = (SearchView) findViewById(R.id.sv_google_search);
        tv_toggle_search = (ImageButton) findViewById(R.id.tv_toggle_search);
        tv_toggle_search.setVisibility(View.GONE);
        tv_close_searchview = (TextView) findViewById(R.id.tv_close_searchview);
        AppUtil.customSearch(StoresListNMapActivity.this, sv_google_search);


        //Search
        int search_icon_id = sv_google_search.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        searchIcon = (ImageView) sv_google_search.findViewById(search_icon_id);
        filterPoB = (TextView) findViewById(R.id.tv_filter);

        if (searchIcon != null) {
            searchIcon.setImageResource(R.drawable.store_serach);
            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips between store search and Google search. The icon shows
                    // store_serach while store search is on and google_serach while it is off.
                    isStoreSearch = !isStoreSearch;
                    if (isStoreSearch) {
                        searchIcon.setImageResource(R.drawable.store_serach);
                        toggleSearch(isStoreSearch);
                    } else {
                        searchIcon.setImageResource(R.drawable.google_serach);
                        toggleSearch(isStoreSearch);
                    }
                }
            });
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        lv_google_search = (ListView) findViewById(R.id.lv_google_search);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setVisibility(View.GONE);
        ll_store_info_root = (LinearLayout) findViewById(R.id.ll_store_info_root);
        rl_pinpoint = (RelativeLayout) findViewById(R.id.rl_pinpoint);
        iv_pin = (ImageView) findViewById(R.id.iv_pin);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        iv_cross.setAnimation(zoomout);

        //for visit count
        visit_count = findViewById(R.id.tv_store_count);
        vc = findViewById(R.id.vc);
        refreshVisitCountBadge();
    }

    /**
     * A null or empty list counts as all checked out. Null entries are skipped, and every other
     * store must have status 3.
     */
    private boolean isAllStoreCheckedOut() {
        boolean isAllCheckedOut = true;
        if (mStoreInfoList != null && mStoreInfoList.size() > 0) {
            for (BeatStore store : mStoreInfoList) {
                if (store != null && store.getStatus() != 3) {
                    isAllCheckedOut = false;
                }
            }
        }
        return isAllCheckedOut;
    }

    /**
     * The first store with status 2 decides the result. It is false when that store is
     * selectedStore itself, and true otherwise, with that store saved in curCheckedInStore.
     * selectedStore must be non-null once a status 2 store is reached.
     */
    private boolean isAnyStoreCheckedIn(BeatStore selectedStore) {
        if (mStoreInfoList != null && mStoreInfoList.size() > 0) {
            for (BeatStore store : mStoreInfoList) {
                if (store != null && (store.getStatus() == 2)) {
                    if (selectedStore.equals(store)) {
                        return false;
                    } else {
                        LatLng changedlatLng = getStoreChangedLatLng(selectedStore);
                        curCheckedInStore = store;
                        if (changedlatLng != null) {
                            curCheckedInStore.setLatitude(changedlatLng.latitude);
                            curCheckedInStore.setLongitude(changedlatLng.longitude);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The timer runs on a background thread, so the work is posted to the UI thread where map and
     * view calls belong.
     *
     * Timer tick that recenters the map only when navigation is on and the pause set by a recent
     * store tap has expired.
     */
    class MapRefreshTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on a timer thread, while map and view calls must run on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SPref.getBoolean("MAP_NAVIGATION_FLAG")) {
                        if (SPref.getLong("MAP_LAST_CLICKED_TIME") <= System.currentTimeMillis()) {
                            refreshMapLocation();
                        }
                    }
                }
            });
        }
    }
    RelativeLayout vc;

    /**
     * Both empty gives an early toast. Both valid opens a chooser dialog keyed by label. Exactly
     * one valid number is called directly. Neither valid gives the invalid toast.
     */
    private void handlePhoneCall(String mgrPhone, String storePhone) {
        if (TextUtils.isEmpty(mgrPhone) && TextUtils.isEmpty(storePhone)) {
            CustomToast.showToast(this, getString(R.string.number_invalid));
            return;
        }

        if (AppUtil.isValidPhone(mgrPhone) && AppUtil.isValidPhone(storePhone)) {
            HashMap<String, String> numberList = new HashMap<>(1);
            numberList.put(getString(R.string.store_contact), storePhone);
            numberList.put(getString(R.string.mgr), mgrPhone);
            callSMSDialog(this, 3, R.drawable.call, getString(R.string.call_to), numberList);
        } else if (AppUtil.isValidPhone(mgrPhone)) {
            makePhoneCall(mgrPhone);
        } else if (AppUtil.isValidPhone(storePhone)) {
            makePhoneCall(storePhone);
        } else {
            CustomToast.showToast(this, getString(R.string.number_invalid));
        }

    }

    /**
     * An empty address and a malformed one show the same toast.
     */
    private void handleSendEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            CustomToast.showToast(this, getString(R.string.invalid_email));
            return;
        }
        if (AppUtil.isValidMail(email)) {
            AppUtil.sendMail(this, email, "", "");
        } else {
            CustomToast.showToast(this, getString(R.string.invalid_email));
        }
    }

    /**
     * The branching matches handlePhoneCall, but it sends an SMS, and the toasts use literal text.
     */
    private void handleSendSMS(String mgrPhone, String storePhone) {
        if (TextUtils.isEmpty(mgrPhone) && TextUtils.isEmpty(storePhone)) {
            CustomToast.showToast(this, "No number details found.");
            return;
        }

        if (AppUtil.isValidPhone(mgrPhone) && AppUtil.isValidPhone(storePhone)) {
            HashMap<String, String> numberList = new HashMap<>(1);
            numberList.put(getString(R.string.store_contact), storePhone);
            numberList.put(getString(R.string.mgr), mgrPhone);
            callSMSDialog(this, 4, R.drawable.send_sms1, getString(R.string.sms_to), numberList);
        } else if (AppUtil.isValidPhone(mgrPhone)) {
            AppUtil.sendSMS(this, mgrPhone);
        } else if (AppUtil.isValidPhone(storePhone)) {
            AppUtil.sendSMS(this, storePhone);
        } else {
            CustomToast.showToast(this, "Invalid number details found.");
        }

    }

    /**
     * The search overlay and mask are hidden before validation, so they close even when the store
     * is rejected. A store with a zero latitude or zero longitude is ignored.
     */
    private void handleStoreItemClick(BeatStore store) {
        ll_google_search_view_root.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
        if (store == null || store.getLatitude() == 0 || store.getLongitude() == 0) {
            return;
        }
        currentStoreInfo = store;
        LatLng latLng = getStoreChangedLatLng(store);
        // A changed location takes precedence, and the store's default coordinates are used only
        // when there is none.
        if (latLng == null) {
            latLng = new LatLng(store.getDefaultLat(), store.getDefaultLng());
        }
        mListItemClicked = true;
        mSelectedMarker = storeIdAndMarkerMap.get(store.getPartnerPrmId());
        if (mSelectedMarker != null) {
            mSelectedMarker.setTag("STORE");
            mSelectedMarker.setPosition(latLng);
        }
        // The selected store's partner id is persisted so it is known beyond this activity
        // instance.
        SPref.setString("KEY_SELECTED_STORE_PRMID", store.getPartnerPrmId());
        showStoreInfo(store);
        moveMarker(googleMap, latLng);
        ll_store_info_root.setVisibility(View.VISIBLE);

        // Both coordinates are joined into text of the form "lat/lon: (x,y)". It is shown only
        // when tv_lat_lng exists.
        this.latLng = "lat/lon: " + "(" + latLng.latitude + "," + latLng.longitude + ")";
        if (tv_lat_lng != null)
            tv_lat_lng.setText(this.latLng);
    }

    /**
     * This moves the camera so the pin lines up under the cross view instead of the map centre. A
     * null pin does nothing, and any failure is only logged.
     */
    private void moveMarker(GoogleMap aGoogleMap, LatLng latlngPin) {

        if (latlngPin == null) return;

        try {
            int[] location = new int[2];
            iv_cross.getLocationOnScreen(location);
            //Calculating pinpoint aligning offsets
            //These offsets are needed in order to line up this view in middle of map relative too Location Cross view
            int startHeightYellowMask = DeviceInfo.dp2px(this, 25);
            int pin_y = DeviceInfo.dp2px(this, 55);
            Drawable drawable = mResources.getDrawable(R.drawable.location_cross);

            int x_padding = drawable.getIntrinsicWidth() / 2;
            // For example, at density 2, 25dp = 50px and 55dp = 110px. A 40px-tall drawable then
            // gives y_padding = 50 + 110 - 20 = 140.
            int y_padding = startHeightYellowMask + pin_y - (drawable.getIntrinsicHeight() / 2);
            Projection projection = aGoogleMap.getProjection();

            Point pPin = projection.toScreenLocation(latlngPin);
            // The x value is the cross's screen x plus half the drawable width. The y value is the
            // cross's screen y raised by y_padding.
            Point pNewCameraTarget = new Point(location[0] + x_padding, location[1] - y_padding);

            Point pCurrentCameraTarget = projection.toScreenLocation(aGoogleMap.getCameraPosition().target);

            //Calculate offset and apply to new camera target
            int y_offset = pNewCameraTarget.y - pCurrentCameraTarget.y;

            // Shifting the pin's screen point by that offset yields the point used as the new
            // camera target.
            Point newLatLngOnScreen = new Point(pPin.x, pPin.y - y_offset);
            LatLng shift_latlng_new = projection.fromScreenLocation(newLatLngOnScreen);
            aGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(shift_latlng_new));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With no stores, the no-data toast is suppressed during the first map load. Every other case
     * clears currentStoreList, which is reused, and hides the store info panel first.
     */
    private void onTabClickHanding(int tab_position) {
        if (mStoreInfoList == null || mStoreInfoList.size() == 0) {
            if (!onMapFirstTimeLoad) {
                CustomToast.showToast(this, getString(R.string.no_data_found));
            }
            return;
        }
        if (currentStoreList == null) {
            currentStoreList = new ArrayList<>(mStoreInfoList.size());
        }
        currentStoreList.clear();
        ll_store_info_root.setVisibility(View.GONE);
        switch (tab_position) {
            // Only the "all" tab draws the route. The other tabs just filter markers.
            case 0:
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(this, R.color.all));
                tabLayout.setTabTextColors(AppUtil.getColor(this, R.color.light_grey),
                        AppUtil.getColor(this, R.color.all));
                currentStoreList.addAll(mStoreInfoList);
                drawRoute(mStoreInfoList, false, Color.BLUE);
                showStoresOnMap(currentStoreList, false);
                break;
            // Tabs 1, 2 and 4 filter on status 1, 2 and 3. Tab 3 filters on isInsideRadius(). Any
            // other position leaves the list empty.
            case 1:
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(this, R.color.not_visited));
                tabLayout.setTabTextColors(AppUtil.getColor(this, R.color.light_grey),
                        AppUtil.getColor(this, R.color.not_visited));
                for (BeatStore store : mStoreInfoList) {
                    if (1 == store.getStatus()) {
                        currentStoreList.add(store);
                    }
                }
                showStoresOnMap(currentStoreList, false);
                break;
            case 2:
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(this, R.color.checked_in));
                tabLayout.setTabTextColors(AppUtil.getColor(this, R.color.light_grey),
                        AppUtil.getColor(this, R.color.checked_in));
                for (BeatStore store : mStoreInfoList) {
                    if (2 == store.getStatus()) {
                        currentStoreList.add(store);
                    }
                }
                showStoresOnMap(currentStoreList, false);
                break;

            case 3:
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(this, R.color.inside_radius));
                tabLayout.setTabTextColors(AppUtil.getColor(this, R.color.light_grey),
                        AppUtil.getColor(this, R.color.inside_radius));
                for (BeatStore store : mStoreInfoList) {
                    if (store.isInsideRadius()) {
                        currentStoreList.add(store);
                    }
                }
                showStoresOnMap(currentStoreList, false);
                break;
            case 4:
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(this, R.color.visited));
                tabLayout.setTabTextColors(AppUtil.getColor(this, R.color.light_grey),
                        AppUtil.getColor(this, R.color.visited));
                for (BeatStore store : mStoreInfoList) {
                    if (3 == store.getStatus()) {
                        currentStoreList.add(store);
                    }
                }
                showStoresOnMap(currentStoreList, false);
                break;
        }
        // The adapter is rebuilt only when one already exists, so the first tab selection does not
        // create it.
        if (mStoreListAdapter != null) {
            mStoreListAdapter = new StoreListAdapter(this, currentStoreList, AppConstants.CUR_BEAT_STATUS, storeListAdapterListeners);
            lv_google_search.setAdapter(mStoreListAdapter);
        }
        if (rl_pinpoint != null) {
            rl_pinpoint.setVisibility(View.GONE);
        }
    }

    private int mInsideRadiusColor, mNotVisitedColor, mCheckedInColor, mVisitedColor;

    private void proceedCheckin(BeatStore beatStoreInfo) {
        int beatId = SPref.getInt("RUNNING_BEAT_ID");
        if (AppConstants.CUR_BEATID != beatId) {
            CustomToast.showToast(this, "Beat not running. Please start beat.");
            return;
        }
        currentStoreInfo = beatStoreInfo;
        if (isAnyStoreCheckedIn(beatStoreInfo)) {
            String msg = "You are already Checked-In at store " + SPref.getString("CHECKED_IN_PRM_NAME");
            CustomToast.showToast(this, msg);
            rl_pinpoint.setVisibility(View.GONE);
            return;
        }
        int planBeatId = currentStoreInfo.getBeatPlanId();
        String partnerPRMID = currentStoreInfo.getPartnerPrmId();
        int storeStatus = beatStoreInfo.getStatus();

        EngineController mEngineControllerObj = EngineController.getInstance();
        String[] whereArgs = new String[]{String.valueOf(planBeatId), String.valueOf(partnerPRMID), String.valueOf(storeStatus)};

        if (storeStatus == 1) /** 1 => NOT_VISITED **/ {
            ArrayList<BeatImage> storeImageBeanList = mEngineControllerObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "beatId=? and prmId=? and status=?", whereArgs);
            int checkInImagesCount = Integer.parseInt(SPref.getString("CHECK_IN_PLANNEDBEAT_IMAGE_MIN_COUNT"));
            if (storeImageBeanList.size() == 0)
                displayImage(beatStoreInfo, true, false);
            else if (storeImageBeanList.size() != 0 && storeImageBeanList.size() < checkInImagesCount) {
                String msg = "Minimum " + checkInImagesCount + " image is required.";
                CustomToast.showCustomErrorToast(this, msg, false);
            } else {
                performCheckInCheckOut(storeStatus, false, true);
            }

        } else if (storeStatus == 2)/** 2 => CHECKED_IN **/ {
            if (SPref.getInt("IS_FORM_CONFIG_UPDATE_INPROGRESS") == 1) {
                if (EngineController.formsLoadProgress.equals(""))
                    Toast.makeText(this, getString(R.string.form_data_fail), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, getString(R.string.form_data_downloading) + EngineController.formsLoadProgress, Toast.LENGTH_SHORT).show();
                return;
            }

            ArrayList<BeatImage> storeImageBeanList = mEngineControllerObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "beatId=? and prmId=? and status=?", whereArgs);
            int checkOutImagesCount = Integer.parseInt(SPref.getString("CHECK_OUT_PLANNEDBEAT_IMAGE_MIN_COUNT"));
            if (storeImageBeanList.size() == 0)
                checkFRPreCheckoutImage(beatStoreInfo, true);
            else if (storeImageBeanList.size() != 0 && storeImageBeanList.size() < checkOutImagesCount) {
                String msg = "Minimum " + checkOutImagesCount + " image is required.";
                CustomToast.showCustomErrorToast(this, msg, false);
            } else {
                long stayTime = SPref.getLong("CHECKOUT_TIME") - System.currentTimeMillis();
                if (stayTime > 0) {
                    String title = "Check-Out";
                    String msg = getMillisToString(stayTime) + " still left. Do you want to Check-Out?";
                    createCheckInCheckoutDialog(title, msg, beatStoreInfo);
                } else {
                    String title = "Check-Out";
                    String msg = "Are you sure you want to Check-Out?";
                    createCheckInCheckoutDialog(title, msg, beatStoreInfo);
                    SPref.setLong("CHECKOUT_TIME", 0L);
                }
            }

        } else {
            FileLogger.debug(TAG, "Inside Invalid Store status : " + storeStatus, true);
        }
    }

    /**
     * show current location using google map
     **/
    private void refreshMapLocation() {
        if (googleMap == null) return;
        Location currentLocation = SPref.getLastLocation(mContext, false, false);
        if (currentLocation == null) return;
        float receivedBearing = currentLocation.getBearing();
        float targetBearing = receivedBearing == 0.0f ? mBearing : receivedBearing;
        LatLng currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        updateCameraBearing(googleMap, targetBearing, currentLatLng);
    }

    /**
     * refreshing marker status
     **/
    private void refreshMarkerStatus() {
        try {
            if (mStoreInfoList == null || mStoreInfoList.size() == 0) return;
            Location currentLocation = googleMap.getMyLocation();
            if (currentLocation == null)
                currentLocation = SPref.getLastLocation(mContext, false, false);
            if (currentLocation == null) {
                FileLogger.debug(TAG, "refreshMarkerStatus() mGPSTracker location is found null", false);
                return;
            }
            LatLng currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            for (BeatStore beatStoreInfo : mStoreInfoList) {

                float distanceInMeters = distanceBetween(currentLatLng, new LatLng(beatStoreInfo.getDefaultLat(), beatStoreInfo.getDefaultLng()));

                Marker storeMarker = storeIdAndMarkerMap.get(beatStoreInfo.getPartnerPrmId());
                float minRadius = 100.0f;
                try {
                    minRadius = beatStoreInfo.getBeatStoreType() == 11 ? SPref.getInt("KEY_MIN_DIST_INOUT_JPP")
                            : SPref.getInt("KEY_MIN_DIST_INOUT_BEATS");
                } catch (Exception e) {
                    // keep the default radius
                }
                beatStoreInfo.setInsideRadius(false);
                if (distanceInMeters <= minRadius) {
                    if (beatStoreInfo.getStatus() == 1 || beatStoreInfo.getStatus() == 2) {
                        beatStoreInfo.setInsideRadius(true);
                        // Stores that the selected tab leaves off the map have no marker.
                        if (storeMarker != null)
                            storeMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(StoresListNMapActivity.this, R.drawable.store_blue, "" + beatStoreInfo.getPartnerPrmId(), "Sequence: " + beatStoreInfo.getStoreSequence())));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * register all the listeners with the views
     **/
    private void registerListener() {
        tv_current_location.setOnClickListener(mOnClickListener);
        tv_googlemaptype.setOnClickListener(mOnClickListener);
        tv_traffic.setOnClickListener(mOnClickListener);
        tv_beat_start_stop.setOnClickListener(mOnClickListener);
        tv_toggle_search.setOnClickListener(mOnClickListener);
        tv_close_searchview.setOnClickListener(mOnClickListener);
        lv_google_search.setOnItemClickListener(mOnItemClickListener);
        tabLayout.setOnTabSelectedListener(mOnTabSelectedListener);
        filterPoB.setOnClickListener(mOnClickListener);
    }

    /**
     * Store Reject Dialog..
     */
    private void rejectBeat(final BeatStore info) {

        int beatStatus = AppConstants.CUR_BEAT_STATUS;
        if ((beatStatus != 1 && beatStatus != 2) || !info.isStoreVerified()) {
            CustomToast.showToast(mContext, "Store cannot be rejected!");
            return;
        }
        if (AppConstants.CUR_BEAT_VERIFICATION_FLAG != 1) {
            CustomToast.showToast(mContext, "Store cannot be rejected!");
            return;
        }
        if (info.getStatus() != 1) {
            CustomToast.showToast(mContext, "Store cannot be rejected!");
            return;
        }
        if (info.getStatus() == 2) {
            CustomToast.showToast(mContext, "Store cannot be rejected!");
            return;
        }
        if (info.getStatus() == 3) {
            CustomToast.showToast(mContext, "Store cannot be rejected!");
            return;
        }
        AppUtil.showBeatRejectDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beatRejectRequest(v, info);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog)
                    ((Dialog) v.getTag()).dismiss();
            }
        });
    }

    /*Set google map marker after selecting search store*/
    private void resetGoogleMapMarker(BaseBean baseBean) {
        ArrayList<Marker> requireForChange = new ArrayList<>();
        requireForChange.addAll(markerList);
        markerList.clear();
        storeIdAndMarkerMap.clear();
        for (Marker marker : requireForChange) {

            BeatStore myStore = (BeatStore) baseBean;
            BeatStore assignedToStore = markerIdAndBeatInfoMap.get(marker.getId());
            if (assignedToStore.getPartnerPrmId().equalsIgnoreCase(myStore.getPartnerPrmId())) {
                FileLogger.info(TAG, "Selected Marker Id is : " + assignedToStore.getPartnerPrmId(), false);
                continue;
            }
            // Only stores with a non-zero Lat and LNG get a marker again
            if (assignedToStore.getLatitude() == 0 || assignedToStore.getLongitude() == 0)
                continue;

            MarkerOptions markerOptions = new MarkerOptions();
            LatLng latLng1 = getStoreChangedLatLng(assignedToStore);
            if (latLng1 == null)
                latLng1 = new LatLng(assignedToStore.getDefaultLat(), assignedToStore.getDefaultLng());

            markerOptions.position(latLng1);


            String tag = "" + assignedToStore.getPartnerPrmId();
            if (assignedToStore.getStatus() == 3) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(StoresListNMapActivity.this, R.drawable.store_green, tag, "")));
            } else if (assignedToStore.getStatus() == 1) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(StoresListNMapActivity.this, R.drawable.store_red, tag, "")));
            } else if (assignedToStore.getStatus() == 2) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(StoresListNMapActivity.this, R.drawable.store_yellow, tag, "")));
            } else {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(StoresListNMapActivity.this, R.drawable.store_red, tag, "")));
            }

            markerOptions.title(assignedToStore.getPrmStoreName());
            marker.remove();
            Marker newMarker = googleMap.addMarker(markerOptions);
            setMarkerAlphaValue(newMarker);
            markerIdAndBeatInfoMap.put(newMarker.getId(), assignedToStore);
            markerList.add(newMarker);
            storeIdAndMarkerMap.put(assignedToStore.getPartnerPrmId(), newMarker);
            newMarker.setZIndex(1.0f);
        }
    }

    private void setCheckInCheckOutImageView(int storeStatus, boolean isVisible) {
        if (storeinfo_on_map == null) return;
        ImageView imgCheckInCheckOut = (ImageView) storeinfo_on_map.findViewById(R.id.iv_checkin_checkout);
        ImageView imgFormFilling = (ImageView) storeinfo_on_map.findViewById(R.id.iv_forms);
        if (!isVisible) {
            imgCheckInCheckOut.setVisibility(View.INVISIBLE);
            return;
        }
        if (storeStatus == 1) {
            if (isAnyStoreCheckedIn()) {
                imgCheckInCheckOut.setImageDrawable(getResources().getDrawable(R.drawable.check_in_svg));
            }
            imgCheckInCheckOut.setVisibility(View.VISIBLE);
            imgFormFilling.setVisibility(View.GONE);
        } else if (storeStatus == 2) {
            imgCheckInCheckOut.setImageDrawable(getResources().getDrawable(R.drawable.check_out_svg));
            imgCheckInCheckOut.setVisibility(View.VISIBLE);
            imgFormFilling.setVisibility(View.VISIBLE);
        } else {
            imgCheckInCheckOut.setVisibility(View.INVISIBLE);
            imgFormFilling.setVisibility(View.GONE);
        }
    }

    private void setDefaultZIndexOnMarker() {
        if (markerList == null || markerList.size() == 0) return;
        for (Marker mapMarker : markerList) {
            mapMarker.setZIndex(1.0f);
        }
    }

    private void setIcomoon() {
        tv_current_location.setTypeface(icomoonNavigation);
        tv_googlemaptype.setTypeface(icomoon);
        tv_traffic.setTypeface(icomoon);
        tv_beat_start_stop.setTypeface(icomoon);
        filterPoB.setTypeface(icomoon);
    }

    private void setLabelTextAndColor(BeatStore info, TextView tv_store_status) {
        mInsideRadiusColor = mResources.getColor(R.color.inside_radius);
        mNotVisitedColor = mResources.getColor(R.color.not_visited);
        mCheckedInColor = mResources.getColor(R.color.checked_in);
        mVisitedColor = mResources.getColor(R.color.visited);

        int infoStatus = info.getStatus();
        if (infoStatus == 1) { /**  STORE NOT VISITED **/
            if (info.isInsideRadius()) {
                tv_store_status.setText("Inside\nRadius");
                tv_store_status.setTextColor(mInsideRadiusColor);
            } else {
                tv_store_status.setText("Not Visited");
                tv_store_status.setTextColor(mNotVisitedColor);
            }
        } else if (infoStatus == 2) { /** CHECKED IN at STORE **/
            if (info.isInsideRadius()) {
                tv_store_status.setText("Inside\nRadius");
                tv_store_status.setTextColor(mInsideRadiusColor);
            } else {
                tv_store_status.setText("Checked-In");
                tv_store_status.setTextColor(mCheckedInColor);
            }
        } else if (infoStatus == 3) { /** Visited MEANS Store Completed **/
            tv_store_status.setText("Visited");
            tv_store_status.setTextColor(mVisitedColor);
        }
    }

    private void setMarkerAlphaValue(Marker marker) {
        marker.setAlpha(0.5f);
    }

    /**
     * set tabs on top of google map
     **/
    private void setTabs() {
        int imgRes;
        /*All*/
        String label = storeStatusArray[0];
        View customNView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView tv_custom = (TextView) customNView.findViewById(R.id.tv_title);
        tv_custom.setTypeface(popInSemiBold);
        tv_custom.setText(label);
        tv_custom.setTextColor(AppUtil.getColor(this, R.color.all));
        imgRes = R.drawable.store_gray;
        ImageView ivTabImage = (ImageView) customNView.findViewById(R.id.iv_icon);
        ivTabImage.setImageResource(imgRes);
        tabLayout.addTab(tabLayout.newTab().setCustomView(customNView));

        /*NOT VISITED*/
        label = storeStatusArray[1];
        customNView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tv_custom = (TextView) customNView.findViewById(R.id.tv_title);
        tv_custom.setTypeface(popInSemiBold);
        tv_custom.setText(label);
        tv_custom.setTextColor(AppUtil.getColor(this, R.color.not_visited));
        imgRes = R.drawable.store_red;
        ivTabImage = (ImageView) customNView.findViewById(R.id.iv_icon);
        ivTabImage.setImageResource(imgRes);
        tabLayout.addTab(tabLayout.newTab().setCustomView(customNView));

        /*CHECKED IN*/
        label = storeStatusArray[2];
        customNView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tv_custom = (TextView) customNView.findViewById(R.id.tv_title);
        tv_custom.setTypeface(popInSemiBold);
        tv_custom.setText(label);
        tv_custom.setTextColor(AppUtil.getColor(this, R.color.checked_in));
        imgRes = R.drawable.store_yellow;
        ivTabImage = (ImageView) customNView.findViewById(R.id.iv_icon);
        ivTabImage.setImageResource(imgRes);
        tabLayout.addTab(tabLayout.newTab().setCustomView(customNView));

        /*Inside Radius*/
        label = storeStatusArray[3];
        customNView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tv_custom = (TextView) customNView.findViewById(R.id.tv_title);
        tv_custom.setTypeface(popInSemiBold);
        tv_custom.setText(label);
        tv_custom.setTextColor(AppUtil.getColor(this, R.color.inside_radius));
        imgRes = R.drawable.store_blue;
        ivTabImage = (ImageView) customNView.findViewById(R.id.iv_icon);
        ivTabImage.setImageResource(imgRes);
        tabLayout.addTab(tabLayout.newTab().setCustomView(customNView));

        /*VISITED*/
        label = storeStatusArray[4];
        customNView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tv_custom = (TextView) customNView.findViewById(R.id.tv_title);
        tv_custom.setTypeface(popInSemiBold);
        tv_custom.setText(label);
        tv_custom.setTextColor(AppUtil.getColor(this, R.color.visited));
        imgRes = R.drawable.store_green;
        ivTabImage = (ImageView) customNView.findViewById(R.id.iv_icon);
        ivTabImage.setImageResource(imgRes);
        tabLayout.addTab(tabLayout.newTab().setCustomView(customNView));
    }

    /**
     * set my current location marker on map
     **/
    private void setUnifiedLocationMarkerOnMap() {
        if (myCurrentLatLng == null) return;
        if (searchMarker != null) searchMarker.remove();
        LatLng latLng = new LatLng(myCurrentLatLng.latitude, myCurrentLatLng.longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.maps_blue_dot));
        markerOptions.position(latLng);
        searchMarker = googleMap.addMarker(markerOptions);
        searchMarker.setTag("CURRENT_LOCATION");
        searchMarker.setAlpha(0.0f);
        searchMarker.setVisible(false);
        moveMarker(googleMap, latLng);
    }

    private BottomSheetDialog bottomSheetTeachersDialog;
    ScrollView salesStock;

    /**
     * Shows the given store's details in a bottom sheet.
     */
    private void showStoreInfo(BeatStore currentStoreInfo) {
        if(nearbyBuildingMarker!=null){
            nearbyBuildingMarker.remove();
        }
        try {

            // Stores a time 10 s in the future. A click at 1,000,000 ms stores 1,010,000, so
            // readers comparing against the clock see it ahead for ten seconds.
            SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000L);
            LayoutInflater infalInflater;

            if (currentStoreInfo != null) {
                this.currentStoreInfo = currentStoreInfo;

                // The list is rebuilt on every call, so rows never carry over from the previous
                // store.
                mStoreInfoItemList.clear();

                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getShopContactName(), getString(R.string.user), ContactItem.NAME));
                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getMobileNumber(), getString(R.string.phone), ContactItem.PHONE));
                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getLandlineNo(), getString(R.string.phone_land_line), ContactItem.PHONE));
                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getEmail(), getString(R.string.mail), ContactItem.EMAIL));
                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getPrmStoreName(), getString(R.string.building), 10));
                // A minimum time of 15 shows as "15 min.".
                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getMinTimeToSpend() + " min." , getString(R.string.watch), ContactItem.WATCH));
                AppUtil.setMinimumTimeToSpend(this.currentStoreInfo);

                try {
                    // If parsing throws, no last-visited row is added at all. A null date or time
                    // adds "N/A" instead.
                    String date = DateTimeHelper.getDate(currentStoreInfo.getLastVisited());
                    String time =DateTimeHelper.getTime(StoresListNMapActivity.this, currentStoreInfo.getLastVisited());
                    if(date !=null && time!=null){
                        mStoreInfoItemList.add(new ContactItem(date + " " + time, getString(R.string.stop_watch), 0));
                    }else{
                        mStoreInfoItemList.add(new ContactItem("N/A", getString(R.string.stop_watch), 0));
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mStoreInfoItemList.add(new ContactItem(AppUtil.getFullAddress(currentStoreInfo.getAddress1(), currentStoreInfo.getAddress2(), currentStoreInfo.getAddress3()), getString(R.string.marker), ContactItem.LOCATION));


                // The dialog is created once and reused. Its content view is replaced on every
                // call, so all lookups below refer to the new layout.
                if (bottomSheetTeachersDialog == null) {
                    bottomSheetTeachersDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
                }


                infalInflater = LayoutInflater.from(this);

                storeinfo_on_map= LayoutInflater.from(this).inflate(R.layout.storeinfo_on_map_new, null);
                bottomSheetTeachersDialog.setContentView(storeinfo_on_map);

                final FrameLayout frameLayout = (FrameLayout) storeinfo_on_map.findViewById(R.id.frameLayout);
                CardView cardView = (CardView) storeinfo_on_map.findViewById(R.id.cardView);
                View swipeup_vw = storeinfo_on_map.findViewById(R.id.swipeup_vw);
                LinearLayout content_ll = (LinearLayout) storeinfo_on_map.findViewById(R.id.content_ll);
                LinearLayout parent_ll = (LinearLayout)  storeinfo_on_map.findViewById(R.id.parent_ll);
                salesStock = (ScrollView) storeinfo_on_map.findViewById(R.id.salesStock_scrollView);
                ListView lv_dss = (ListView) storeinfo_on_map.findViewById(R.id.lv_dss);
                ll_tertiary=storeinfo_on_map.findViewById(R.id.ll_tertiary_data);

                // The wallet row, when present, is inserted at index 0 so it is listed first. An
                // empty list keeps salesStock hidden even when the sheet is expanded.
                ArrayList<SortableListItem> mAnalyticsItemList =  AppUtil.createAnalyticsData(currentStoreInfo.getSalesStock());
                SortableListItem walletDetail = AppUtil.addWalletBalanceDetail(currentStoreInfo.getWalletBalance());
                if(walletDetail!=null)
                    mAnalyticsItemList.add(0,walletDetail);
                lv_dss.setAdapter(new AnalyticsAdapter(this, mAnalyticsItemList));

                lv_dss.setBackgroundResource(R.drawable.dss_list_item_bg);
                // A ScrollView accepts only one direct child, so its children are cleared before
                // ll_tertiary is added. Otherwise addView throws on every call after the first.
                salesStock.removeAllViews();
                salesStock.addView(ll_tertiary);

                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent_ll);
                // Peek height is half the screen, truncated. For example, 2,001 px gives 1,000 px.
                behavior.setPeekHeight((int) (getResources().getDisplayMetrics().heightPixels * 0.5));
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Only the collapsed state hides the content. Any other state (expanded,
                        // dragging, settling) shows it. Until the first state change, visibility
                        // is whatever the layout sets.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            content_ll.setVisibility(View.GONE);
                            salesStock.setVisibility(View.GONE);
                        }else {
                            content_ll.setVisibility(View.VISIBLE);
                            if(mAnalyticsItemList.size()>0){
                                salesStock.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });

                // Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on when it was
                // off, so after these two calls the sheet can be dismissed by Back as well as by
                // an outside touch. Swapping the two calls leaves Back unable to cancel it.
                bottomSheetTeachersDialog.setCancelable(false);
                bottomSheetTeachersDialog.setCanceledOnTouchOutside(true);
                // A call made while the flag is already true, or while the mask is visible, does
                // not show the sheet and clears the flag, so the next call shows it again. Either
                // way the views below are still filled in.
                if (mask.getVisibility() == View.VISIBLE || isBottomSheetVisible==true) {
                    isBottomSheetVisible=false;
                }else {
                    // The sheet is shown before its contents are filled in. If an exception
                    // reaches the outer catch, it stays open partly filled.
                    bottomSheetTeachersDialog.show();
                    isBottomSheetVisible=true;
                }



                RadioGroup rg_update_latlng = (RadioGroup) storeinfo_on_map.findViewById(R.id.rg_update_latlng);
                LinearLayout ll_lat_lng_store = (LinearLayout) storeinfo_on_map.findViewById(R.id.ll_lat_lng_store);

                TextView tv_store_name = (TextView) storeinfo_on_map.findViewById(R.id.tv_store_name);
                TextView tv_store_id = (TextView) storeinfo_on_map.findViewById(R.id.tv_store_prmId);
                TextView tv_store_minimumTimeToSpend = (TextView) storeinfo_on_map.findViewById(R.id.tv_minimum_time);
                TextView store_label_vw = (TextView) storeinfo_on_map.findViewById(R.id.tv_store_status);
                rb_default_latlng = (RadioButton) storeinfo_on_map.findViewById(R.id.rb_default_latlng);
                rb_change_latlng = (RadioButton) storeinfo_on_map.findViewById(R.id.rb_change_latlng);
                tv_lat_lng = (TextView) storeinfo_on_map.findViewById(R.id.tv_lat_lng);
                tv_lat_lng.setTypeface(popInSemiBold);
                LinearLayout ll_primary_data = (LinearLayout)  storeinfo_on_map.findViewById(R.id.ll_primary_data);
                ImageView moreBtn = (ImageView) storeinfo_on_map.findViewById(R.id.moreBtn);
                ImageView iv_lat_lng = (ImageView) storeinfo_on_map.findViewById(R.id.iv_lat_lng);
                LinearLayout btns_ll = (LinearLayout) storeinfo_on_map.findViewById(R.id.btns_ll);

                final LinearLayout ll_hiddenBtnView = (LinearLayout) storeinfo_on_map.findViewById(R.id.ll_hiddenBtnView);
                ll_secondary_data = (LinearLayout)  storeinfo_on_map.findViewById(R.id.ll_secondary_data);

                ImageView iv_call = (ImageView) storeinfo_on_map.findViewById(R.id.iv_call);
                ImageView iv_forms = (ImageView) storeinfo_on_map.findViewById(R.id.iv_forms);
                ImageView iv_building = (ImageView) storeinfo_on_map.findViewById(R.id.iv_building);
                ImageView iv_sms = (ImageView) storeinfo_on_map.findViewById(R.id.iv_sms);
                ImageView iv_mail = (ImageView) storeinfo_on_map.findViewById(R.id.iv_mail);
                ImageView iv_whatsapp = (ImageView) storeinfo_on_map.findViewById(R.id.iv_whatsapp);
                ImageView iv_checkin_checkout = (ImageView) storeinfo_on_map.findViewById(R.id.iv_checkin_checkout);
                ImageView iv_camera = (ImageView) storeinfo_on_map.findViewById(R.id.iv_camera);

                moreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ll_hiddenBtnView.getVisibility() == View.VISIBLE){
                            ll_hiddenBtnView.setVisibility(View.INVISIBLE);
                        }else{
                            ll_hiddenBtnView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                rg_update_latlng.setVisibility(View.VISIBLE);
                iv_camera.setImageResource(R.drawable.camera_icon);

                // Tags are keyed by resource id on freshly inflated views. A null number or email
                // leaves that tag unset for the shared click handler.
                if(currentStoreInfo.getLandlineNo()!=null){
                    iv_call.setTag(R.integer.mgr_contact,currentStoreInfo.getLandlineNo());
                    iv_sms.setTag(R.integer.mgr_contact,currentStoreInfo.getLandlineNo());

                }
                if(currentStoreInfo.getMobileNumber()!=null){
                    iv_call.setTag(R.integer.store_contact,currentStoreInfo.getMobileNumber());
                    iv_sms.setTag(R.integer.store_contact,currentStoreInfo.getMobileNumber());
                }
                if(currentStoreInfo.getEmail()!=null){
                    iv_mail.setTag(R.integer.email,currentStoreInfo.getEmail());
                }

                int runningBeatId = SPref.getInt("RUNNING_BEAT_ID");
                boolean storeBelongsToBeat;
                // The store counts as part of the beat only when the current beat id equals the
                // stored running beat id. This decides the check-in icon and the camera rules.
                if (AppConstants.CUR_BEATID == runningBeatId) {
                    storeBelongsToBeat = true;
                } else {
                    storeBelongsToBeat = false;
                }

                setCheckInCheckOutImageView(currentStoreInfo.getStatus(), storeBelongsToBeat);

                rg_update_latlng.setVisibility(View.GONE);
                ll_lat_lng_store.setVisibility(View.VISIBLE);
                rl_pinpoint.setVisibility(View.GONE);


                iv_call.setOnClickListener(mstoreInfoItemClick);
                iv_sms.setOnClickListener(mstoreInfoItemClick);
                iv_mail.setOnClickListener(mstoreInfoItemClick);
                iv_whatsapp.setOnClickListener(mstoreInfoItemClick);
                iv_checkin_checkout.setOnClickListener(mstoreInfoItemClick);
                iv_camera.setOnClickListener(mstoreInfoItemClick);
                iv_forms.setOnClickListener(mstoreInfoItemClick);
                iv_building.setOnClickListener(mstoreInfoItemClick);
                iv_building.setVisibility(View.GONE);

                int beatId = currentStoreInfo.getBeatPlanId();
                String prmId = currentStoreInfo.getPartnerPrmId();
                int status = currentStoreInfo.getStatus();

                // The camera icon shows only for stores of the running beat. With status 1 it
                // shows only when image rows exist. With status 2 it always shows, with a tick
                // when rows exist. Any other status hides it.
                if (storeBelongsToBeat) {
                    if(status==1){
                        // Arguments are built by concatenation, so a null prmId becomes the text
                        // "null" in the query.
                        String[] whereArgs= new String[]{beatId+"",prmId+"",status+""};
                        ArrayList<BeatImage> storeImageBeanList = baseEngObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                                "beatId=? and prmId=? and status=?", whereArgs);

                        if (storeImageBeanList.size() == 0) {
                            iv_camera.setVisibility(View.GONE);
                        } else {
                            iv_camera.setVisibility(View.VISIBLE);
                            iv_camera.setImageResource(R.drawable.camera_svg);
                        }
                    }else if(status==2){
                        String[] whereArgs= new String[]{beatId+"",prmId+"",status+""};

                        ArrayList<BeatImage> storeImageBeanList = baseEngObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                                "beatId=? and prmId=? and status=?", whereArgs);

                        iv_camera.setVisibility(View.VISIBLE);
                        if (storeImageBeanList.size() == 0) {
                            iv_camera.setImageResource(R.drawable.camera_svg);
                        } else {
                            // Removes image rows without a path, up to the first one that has a path
                            for (BeatImage detail : storeImageBeanList) {
                                if (!TextUtils.isEmpty(detail.getImagePath())) {
                                    break;
                                }
                                String[] whereArgsClause = new String[]{String.valueOf(detail.getId())};
                                baseEngObj.dbObj.deleteRowFromTable(DbTable.STORE_IMAGE_DETAIL, "id=?", whereArgsClause);
                            }
                            iv_camera.setImageResource(R.drawable.camera_tick_svg);
                        }
                    } else {
                        iv_camera.setVisibility(View.GONE);
                    }

                } else {
                    iv_camera.setVisibility(View.GONE);

                }
                rb_change_latlng.setText("Change");

                rb_default_latlng.setChecked(true);
                double tempLat = currentStoreInfo.getDefaultLat();
                double tempLng =currentStoreInfo.getDefaultLng();

                ArrayList<LocationChange> locationChanges = baseEngObj.dbObj.getPositionBeanList(DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{beatId + "", prmId + ""});
                if (locationChanges.size()>0) {
                    if (currentStoreInfo.getStatus()!=1) {
                        // Only the first position row is used, because of the break. It replaces
                        // the default coordinates and marks the Change button "Changed", but only
                        // when status is not 1. When no row is applied, latLng and tv_lat_lng are
                        // left untouched.
                        for (LocationChange locationChange : locationChanges) {
                            tempLat = locationChange.getNew_lat();
                            tempLng = locationChange.getNew_lng();
                            rb_change_latlng.setChecked(true);
                            rb_change_latlng.setText("Changed");
                            latLng = "lat/lon: (" + tempLat + "," + tempLng + ")";
                            tv_lat_lng.setText(latLng);
                            break;
                        }
                    }
                }
                if (currentStoreInfo.getStatus()==3) {
                    rg_update_latlng.setVisibility(View.GONE);
                    ll_lat_lng_store.setVisibility(View.VISIBLE);

                }

                rb_default_latlng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both handlers read the field, not the parameter, so they act on
                        // whichever store the latest call stored.
                        handleDefaultBtnCLick(StoresListNMapActivity.this.currentStoreInfo,tv_lat_lng);
                        mListItemClicked = false;
                        isDefaultClicked=true;
                        LatLng defaultLatLng = new LatLng(StoresListNMapActivity.this.currentStoreInfo.getDefaultLat(), StoresListNMapActivity.this.currentStoreInfo.getDefaultLng());
                        mSelectedMarker.setTag("STORE");

                        mSelectedMarker.setPosition(defaultLatLng);

                        setDefaultZIndexOnMarker();


                        mSelectedMarker.setZIndex(2.0f);
                        moveMarker(googleMap, defaultLatLng);

                    }
                });
                rb_change_latlng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleChangeBtnCLick(StoresListNMapActivity.this.currentStoreInfo,tv_lat_lng);

                        mListItemClicked=false;
                        isChangedClicked=true;
                        LatLng newlatLng =new LatLng(StoresListNMapActivity.this.currentStoreInfo.getLatitude(), StoresListNMapActivity.this.currentStoreInfo.getLongitude());
                        mSelectedMarker
                                .setTag("STORE");
                        setDefaultZIndexOnMarker();


                        mSelectedMarker.setZIndex(2.0f);

                        mSelectedMarker.setPosition(newlatLng);

                        moveMarker(googleMap, newlatLng);
                    }
                });
                disableChangeButtonState(currentStoreInfo,rb_default_latlng,rb_change_latlng);

                // Cleared before the loop so the rows of one store are never appended to those of
                // another.
                ll_primary_data.removeAllViews();

                ll_secondary_data.removeAllViews();



                // This runs after the status checks, so the Schedule flow hides the camera
                // regardless of them.
                if (AppConstants.INTENT_FOR == IntentType.SCHEDULE) {
                    // camera icon will not be visible in case of Schedule flow
                    iv_camera.setVisibility(View.GONE);
                }
                setLabelTextAndColor(currentStoreInfo, store_label_vw);


                if(mStoreInfoItemList.size()>0){
                    for(ContactItem contactItem :mStoreInfoItemList){
                        // Each row has its own try, so a failure on one row does not stop the rows
                        // after it.
                        try{
                            if (contactItem.getTitle()!=null) {
                                View nonprimaryDetailHolder = infalInflater.inflate(R.layout.store_info_row_for_map_new, null);
                                ImageView ico_tv_name = (ImageView) nonprimaryDetailHolder.findViewById(R.id.ico_tv_name);
                                TextView tv_name = (TextView) nonprimaryDetailHolder.findViewById(R.id.tv_name);
                                tv_store_minimumTimeToSpend.setTypeface(popInRegular);
                                tv_store_id.setTypeface(popInSemiBold);
                                tv_store_minimumTimeToSpend.setText(getMinimumTime(String.valueOf(currentStoreInfo.getMinTimeToSpend())));
                                tv_name.setTag(contactItem.getTitle());
                                tv_name.setTypeface(popInSemiBold);
                                ico_tv_name.setVisibility(View.VISIBLE);
                                if (contactItem.getTag() == ContactItem.NAME) {
                                    tv_store_name.setTypeface(popInSemiBold);
                                    tv_store_name.setText(contactItem.getTitle());
                                } else if (contactItem.getTag() == ContactItem.PHONE) {
                                    ico_tv_name.setImageDrawable(getResources().getDrawable(R.drawable.phone_svg));
                                } else if (contactItem.getTag() == ContactItem.WATCH) {
                                    ico_tv_name.setImageDrawable(getResources().getDrawable(R.drawable.clock_svg));
                                    tv_name.setText(contactItem.getTitle());
                                    setData(tv_name);
                                    // For a checked-in store (status 2), the WATCH row's view
                                    // becomes the countdown target before the timer starts.
                                    if (this.currentStoreInfo.getStatus() == 2) {
                                        checkedInCountDownTimerTV = tv_name;
                                        startUpdateTimer();
                                    }
                                } else if (contactItem.getTag() == ContactItem.EMAIL) {
                                    ico_tv_name.setImageDrawable(getResources().getDrawable(R.drawable.email_svg));
                                } else if (contactItem.getTag() == ContactItem.LOCATION) {
                                    ico_tv_name.setImageDrawable(getResources().getDrawable(R.drawable.location_svg));
                                } else if (contactItem.getTag() == ContactItem.NEARBYBUILDING) {
                                    ico_tv_name.setImageDrawable(getResources().getDrawable(R.drawable.building_svg));
                                } else if (contactItem.getTag() == 0) {
                                    ico_tv_name.setImageDrawable(getResources().getDrawable(R.drawable.stopwatch_svg));
                                }

                                // Any row whose title equals the contact name, not only the NAME
                                // row, takes this branch and is kept out of the secondary list. An
                                // empty or null contact name sends every titled row to the
                                // secondary list.
                                if (!TextUtils.isEmpty(currentStoreInfo.getShopContactName()) && currentStoreInfo.getShopContactName().equals(contactItem.getTitle())) {

                                    tv_store_name.setText(currentStoreInfo.getShopContactName());
                                    tv_store_id.setText("(Store id: " + currentStoreInfo.getPartnerPrmId() + ")");
                                    Log.i(TAG, "Primary Item Details : " + contactItem.getTitle());
                                    // tempLat and tempLng are reassigned above, so the listener
                                    // captures these final copies. They hold the position-table
                                    // coordinates when one was applied, and the defaults
                                    // otherwise.
                                    final double tempLat1 = tempLat;
                                    final double tempLng1 = tempLng;
                                    tv_store_name.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000L);
                                            moveMarker(googleMap, new LatLng(tempLat1,tempLng1));
                                        }
                                    });

                                } else {
                                    tv_name.setText(contactItem.getTitle());
                                    ll_secondary_data.setVisibility(View.VISIBLE);
                                    ll_secondary_data.addView(nonprimaryDetailHolder);
                                    // Clearing content_ll first detaches ll_secondary_data, so
                                    // re-adding it for each later secondary row does not hit a
                                    // view that already has a parent. Only one copy ends up
                                    // inside.
                                    content_ll.removeAllViews();
                                    content_ll.addView(ll_secondary_data);
                                    Log.i(TAG, "Secondary Item Details : " + contactItem.getTitle());
                                }

                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            Log.i(TAG, "Secondary Item Details : Exception  " + ex);
                        }


                    }
                }
            }
            // This also runs when the store is null, as long as an earlier call inflated the
            // sheet, and it empties and hides the inline root.
            if(storeinfo_on_map!=null) {
                ll_store_info_root.removeAllViews();
                ll_store_info_root.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            Log.i(TAG, "Exception is : " + ex);
        }

    }

    /**
     * Timer tick that reposts the marker status refresh to the UI thread.
     */
    class RefreshMarkerStatusTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshMarkerStatus();
                }
            });
        }
    }

    private void showStoresOnMap(ArrayList<BeatStore> storeList , boolean showCurrentLocAsVisiting) {
        if (googleMap == null || storeList == null) {
            FileLogger.debug(TAG, "showStoresOnMap Google Object is found null", false);
            return;
        }
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            googleMap.clear();
            markerIdAndBeatInfoMap.clear();
            storeIdAndMarkerMap.clear();
            markerList.clear();

        LatLng latLng = null;
        if (storeList.size() > 0){
            Collections.sort(storeList);
        }
        int count = 0;
        for (BeatStore mStoreInfo : storeList) {
            if (mStoreInfo.getLatitude() != 0 && mStoreInfo.getLongitude() != 0) {
                final MarkerOptions option = new MarkerOptions();
                if (showCurrentLocAsVisiting){
                    mStoreInfo.setDefaultLat(mStoreInfo.getLatitude());
                    mStoreInfo.setDefaultLng(mStoreInfo.getLongitude());
                    if (myCurrentLatLng != null){
                        mStoreInfo.setLatitude(myCurrentLatLng.latitude);
                        mStoreInfo.setLongitude(myCurrentLatLng.longitude);
                    }
                }
                latLng = getStoreChangedLatLng(mStoreInfo);
                if (latLng == null){
                    latLng = new LatLng(mStoreInfo.getDefaultLat(), mStoreInfo.getDefaultLng());
                }
                option.position(latLng);
                String initials = mStoreInfo.getPartnerPrmId()+"";
                String storeSeq = mStoreInfo.getStoreSequence()+"";
                option.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(this,R.drawable.store_red,initials,storeSeq)));
                if (mStoreInfo.getStatus() == 3) {
                    option.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(this,R.drawable.store_green,initials,storeSeq)));
                }else if (mStoreInfo.getStatus() == 1) {
                    option.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(this,R.drawable.store_red,initials,storeSeq)));
                }else if (mStoreInfo.getStatus() == 2) {
                    option.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(this,R.drawable.store_yellow,initials,storeSeq)));
                }else {
                    option.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(this,R.drawable.store_red,initials,storeSeq)));
                }
                option.title(mStoreInfo.getPrmStoreName());
                Marker marker = googleMap.addMarker(option);
                marker.setZIndex(++count);
                setMarkerAlphaValue(marker);

                markerIdAndBeatInfoMap.put(marker.getId(),mStoreInfo);
                storeIdAndMarkerMap.put(mStoreInfo.getPartnerPrmId(), marker);
                markerList.add(marker);
                builder.include(marker.getPosition());

            }
        }

        checkInActiveStoreStatus(storeList);

        EditText et = new EditText(getApplicationContext());
        hideKeyboardFromScreen(et);
        setDefaultZIndexOnMarker();
        refreshMarkerStatus();
        if (!animateMap){
            animateMap = true;
            return;
        }

        if (storeList.size() == 1){
            if (latLng == null) {
                try {
                    bounds = builder.build();
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                CameraUpdate center = CameraUpdateFactory.newLatLng(latLng);
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(15.0F);
                googleMap.moveCamera(center);
                googleMap.animateCamera(zoom);
            }
        }else {
            try {
                bounds = builder.build();
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        drawRoute(storeList, false, Color.BLUE);
    }

    /**
     * Method will start auto refreshing markers status at a fixed rate.
     */
    private void startAutoRefreshMapTimer() {
        try {
            if (autoCheckTimer != null) {
                autoCheckTimer.cancel();
                autoCheckTimer.purge();
                Thread.sleep(100);
                // a cancelled Timer takes no new tasks
                autoCheckTimer = new Timer();
            } else {
                autoCheckTimer = new Timer();
            }
            autoCheckTimer.scheduleAtFixedRate(new RefreshMarkerStatusTask(), 0, AppConstants.REFERSH_STATUS_FREQUENCY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method will start the ImageCaptureActivity, or check in/out directly when no image is required.
     */
    private void startImageCaptureActivity(BaseBean bean, boolean isFromShowCheckOutOnMap_EndActivity, boolean isFromShowCheckIn_Out_EndActivity) {
        BeatStore item = (BeatStore) bean;
        Intent intent = new Intent(this, ImageCaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_IMAGE_TITLE", "Store Image");

        DbTable imageTable = DbTable.STORE_IMAGE_DETAIL;
        String whereCondition = "beatId=? and prmId=? and status=?";

        String whereConditionArr[] = new String[3];
        whereConditionArr[0] = item.getBeatPlanId() + "";
        whereConditionArr[1] = item.getPartnerPrmId() + "";
        whereConditionArr[2] = item.getStatus() + "";

        ArrayList<BeatImage> imageList = EngineController.getInstance().dbObj.getStoreImageBeanList(imageTable, whereCondition, whereConditionArr);
        if (imageList == null || imageList.size() == 0) {
            imageList = new ArrayList<>();
        }

        int min_count = 1;
        int max_count = 1;
        if (item.getStatus() == 1) {
            min_count = Integer.parseInt(SPref.getString("CHECK_IN_PLANNEDBEAT_IMAGE_MIN_COUNT"));
            max_count = Integer.parseInt(SPref.getString("CHECK_IN_PLANNEDBEAT_IMAGE_MAX_COUNT"));
        } else {
            min_count = Integer.parseInt(SPref.getString("CHECK_OUT_PLANNEDBEAT_IMAGE_MIN_COUNT"));
            max_count = Integer.parseInt(SPref.getString("CHECK_OUT_PLANNEDBEAT_IMAGE_MAX_COUNT"));
        }
        if (min_count == 0) {
            performCheckInCheckOut(item.getStatus(), isFromShowCheckIn_Out_EndActivity, true);

        } else {
            if (imageList.size() > 0) {
                bundle.putBoolean("KEY_START_CAMERA", false);
            } else {
                bundle.putBoolean("KEY_START_CAMERA", true);
            }

            BeatImage image = new BeatImage();
            image.setImageType(1);
            image.setDefault(true);
            image.setBeatId(item.getBeatPlanId());
            image.setPrmId(item.getPartnerPrmId());
            image.setStatus(item.getStatus());
            imageList.add(image);
            bundle.putInt("KEY_MIN_IMAGE_COUNT", min_count);
            bundle.putInt("KEY_MAX_IMAGE_COUNT", max_count);
            bundle.putBoolean("KEY_SHOW_CHECKIN_DIALOG", isFromShowCheckOutOnMap_EndActivity);
            bundle.putSerializable("KEY_IMAGE_LIST", imageList);
            intent.putExtras(bundle);
            startActivityForResult(intent, AppConstants.START_IMAGE_ACTIVITY);
        }
    }

    private void startUpdateTimer() {
        if (checkedInCountDownTimerTV == null) {
            FileLogger.info(TAG, "startUpdateTime() : checkedInCountDownTimerTV is null", false);
            return;
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        try {
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (mHandler != null) {
                            Message msg = new Message();
                            msg.obj = checkedInCountDownTimerTV;
                            mHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopAutoRefreshMapTimer() {
        if (autoCheckTimer != null) {
            autoCheckTimer.cancel();
            autoCheckTimer.purge();
            autoCheckTimer = null;
        }
    }

    private void stopTimer() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateStoreStatus(final int type, final BeatStore info) {
        DbTable beatTable = DbTable.BEATSTORES;
        String whereCondition = "beatPlanId=? and partnerPrmId = ?";
        String whereConditionArr[] = new String[2];
        whereConditionArr[0] = info.getBeatPlanId()+"";
        whereConditionArr[1] = info.getPartnerPrmId();
        ArrayList<BeatStore> list = baseEngObj.dbObj.getStoreInfoBeanList(beatTable, whereCondition, whereConditionArr);
        if (list != null && list.size() > 0) {
            BeatStore storedInfo = list.get(0);
            storedInfo.setStatus(type);
            ArrayList<BeatStore> infoList = new ArrayList<>();
            infoList.add(storedInfo);
            if (baseEngObj.dbObj.updateTable(beatTable, infoList, whereCondition, whereConditionArr)) {
                FileLogger.info(TAG, "Beat table updated successfully", false);
            }
        }
    }

    private void toggleTraffic() {
        if (googleMap == null) {
            return;
        }
        boolean isTrafficEnabled = (boolean) tv_traffic.getTag();
        if (isTrafficEnabled) {
            tv_traffic.setTextColor(AppUtil.getColor(this, R.color.all));
        } else {
            tv_traffic.setTextColor(AppUtil.getColor(this, R.color.visited));
        }
        googleMap.setTrafficEnabled(!isTrafficEnabled);

        tv_traffic.setTag(!isTrafficEnabled);
    }

    private void toggleGoogleMapType() {
        if (googleMap == null) {
            return;
        }
        int type = (int) tv_googlemaptype.getTag();
        if (type == 1) {
            tv_googlemaptype.setText(getString(R.string.normal_view));
        } else if (type == 2) {
            tv_googlemaptype.setText(getString(R.string.satellite_view));
        }
        type = (type == 1) ? 2 : 1;
        googleMap.setMapType(type);

        tv_googlemaptype.setTag(type);
    }

    private void toggleSearch(boolean isStoreSearched) {
        if (lv_google_search == null) return;
        sv_google_search.setQuery("", false);
        lv_google_search.invalidate();

        if (isStoreSearched) {
            sv_google_search.setQueryHint(getString(R.string.search_store));
            sv_google_search.setFocusable(false);

            if (mStoreListAdapter != null) {
                mStoreListAdapter.stopTimer();
                mStoreListAdapter = null;
            }
            if (currentStoreList != null) {
                for (BeatStore item : currentStoreList) {
                    if (item.getStatus() == 2) {
                        AppUtil.setMinimumTimeToSpend(item);
                        break;
                    }
                }
                mStoreListAdapter = new StoreListAdapter(this, currentStoreList, AppConstants.CUR_BEAT_STATUS, storeListAdapterListeners);
                lv_google_search.setAdapter(mStoreListAdapter);
            }

        } else {
            sv_google_search.setQueryHint(getString(R.string.search_google));
            if (mPlacesSearchListAdapter != null) {
                mPlacesSearchListAdapter = null;
            }
            mPlacesSearchListAdapter = new GooglePlacesAdapter(this, mGoogleHandler);
            lv_google_search.setAdapter(mPlacesSearchListAdapter);
        }
        lv_google_search.setVisibility(View.VISIBLE);
    }

    private void trackUser(String prmId,String status){
        getApplicationContext();
        GoogleMap theGoogleMap = this.googleMap;
        Location mLocation = null;
        if (theGoogleMap == null) {
            mLocation = SPref.getLastLocation(this , false,false);
        } else {
            mLocation = theGoogleMap.getMyLocation();
        }
        if (mLocation == null) {
            FileLogger.debug(TAG, "trackUser() GPS Location object is null", false);
            return;
        }

        double latitude = mLocation.getLatitude();
        double longitude = mLocation.getLongitude();

        LatLng mDeviceLatLng = new LatLng(latitude, longitude);

        String provider = mLocation.getProvider();
        int accuracy = (int) mLocation.getAccuracy();


        BeatTrackingRequest trackReq = new BeatTrackingRequest();
        trackReq.setLat(latitude);
        trackReq.setLon(longitude);
        trackReq.setProvider(provider);
        trackReq.setBeatId(SPref.getInt("RUNNING_BEAT_ID"));
        trackReq.setTrackingEvent(status);
        trackReq.setPrmId(prmId);
        trackReq.setErrorMargin(accuracy);

        double destLatitude = currentStoreInfo.getLatitude();
        double destLongitude = currentStoreInfo.getLongitude();
        LatLng mDestLatLng = new LatLng(destLatitude, destLongitude);

        float mDistance = AppUtil.distanceBetween(mDeviceLatLng,mDestLatLng);
        int  mradius = 0;
        if (currentStoreInfo.getBeatStoreType() == 11){
            mradius = SPref.getInt("KEY_MIN_DIST_INOUT_JPP");
        }else{
            mradius = SPref.getInt("KEY_MIN_DIST_INOUT_BEATS");
        }
        if ( mradius == 0 ) {
            mradius = (int) AppConstants.DISTANCE_CHECK;
        }
        trackReq.setIsInsideRadius(mDistance > mradius ? false : true);
        trackReq.setDistance((int) mDistance);

        int action = 28;
        if (status.equalsIgnoreCase("checked_out")) {
            if (AppUtil.getFeaturedConfigForApi(1) == 1){
                action = 29;
            }
        }

        int id = baseEngObj.addEngineRequest(action,trackReq);
        if(id == 101){
            FileLogger.debug(TAG,"trackUser() Location tracking request added successfully",false);
        }
    }

    /**
     * Rotates the camera to the given bearing, shifting it so that the given position lines up
     * with the cross icon on screen.
     */
    private void updateCameraBearing(GoogleMap map, float bearing, LatLng latLng) {
        if (map == null) {
            return;
        }
        if (latLng == null) {
            return;
        }
        try {
            int[] crossLocation = new int[2];
            iv_cross.getLocationOnScreen(crossLocation);
            int topOffset = DeviceInfo.dp2px(this, 25.0F);
            int barOffset = DeviceInfo.dp2px(this, 55.0F);
            Drawable crossDrawable = mResources.getDrawable(R.drawable.location_cross);
            int halfWidth = crossDrawable.getIntrinsicWidth() / 2;
            int verticalOffset = topOffset + barOffset - crossDrawable.getIntrinsicHeight() / 2;
            Projection projection = map.getProjection();
            Point positionPoint = projection.toScreenLocation(latLng);
            Point crossPoint = new Point(crossLocation[0] + halfWidth, crossLocation[1] - verticalOffset);
            Point targetPoint = projection.toScreenLocation(map.getCameraPosition().target);
            int yShift = crossPoint.y - targetPoint.y;
            LatLng newTarget = projection.fromScreenLocation(new Point(positionPoint.x, positionPoint.y - yShift));
            float currentZoom = map.getCameraPosition().zoom;
            float zoom = currentZoom < 15.0F ? 15.0F : currentZoom;
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().zoom(zoom).bearing(bearing).target(newTarget).tilt(0.0F).build()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleBeatStartStop() {

        if (isStarted) {
            TextDrawable textDrawable = new TextDrawable(this, AppUtil.getIcomoonTypeface(this), R.string.stop);
            textDrawable.setColor(mResources.getColor(R.color.AppBarIcon));
            textDrawable.setSizeDP(this, 38);
            startStopBeatMenuItem.setIcon(textDrawable);
        }else{
            TextDrawable textDrawable = new TextDrawable(this, AppUtil.getIcomoonTypeface(this), R.string.play);
            textDrawable.setColor(mResources.getColor(R.color.AppBarIcon));
            textDrawable.setSizeDP(this, 38);
            startStopBeatMenuItem.setIcon(textDrawable);
        }


    }
    private void updateSelectedMarker(String partnerPrmId) {
        try {
            if(storeIdAndMarkerMap != null && storeIdAndMarkerMap.size() > 0){
                mSelectedMarker = storeIdAndMarkerMap.get(partnerPrmId);
                handleChangeBtnCLick(currentStoreInfo,tv_lat_lng);
                mListItemClicked = false;
                isChangedClicked = true;
                LatLng storeChangedLatlng = getStoreChangedLatLng(currentStoreInfo);
                setDefaultZIndexOnMarker();
                if (mSelectedMarker != null) {
                    mSelectedMarker.setTag("STORE");
                    mSelectedMarker.setZIndex(2.0F);
                    if (storeChangedLatlng != null){
                        mSelectedMarker.setPosition(storeChangedLatlng);
                    }
                }
                moveMarker(googleMap,storeChangedLatlng);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    private void updateCurrentLocationOnListItem() {
        if ((ll_google_search_view_root != null && ll_google_search_view_root.getVisibility() == View.VISIBLE) && (mStoreInfoList != null && mStoreInfoList.size() > 0)) {
            BeatStore item = null;
            for (BeatStore mTempItem : mStoreInfoList) {
                if (mTempItem != null && mTempItem.getStatus() == 2) {
                    item = mTempItem;
                    break;
                }
            }

            if (item != null) {
                int beatId = item.getBeatPlanId();
                String partnerPrmId = item.getPartnerPrmId();
            }
        }
    }

    private void stopRunningBeat(){
        int beatIdforStop = SPref.getInt("RUNNING_BEAT_ID");
        if ( beatIdforStop == 0 ){
            beatIdforStop = AppConstants.CUR_BEATID;
        }
        BeatActionRequest endBeat = new BeatActionRequest();
        endBeat.setBeatId(beatIdforStop);
        endBeat.setBeatAction(3);
        int reqId = baseEngObj.addEngineRequest( 24 ,  endBeat);

        checkResponse(reqId,getString(R.string.stopping_beat_please_wait),false);
    }

	/**
	 * This is static so it is still there when the QR scanner returns. Its type (CHECKIN, CHECKOUT
	 * or CHECKOUT_IMAGE) decides which flow case 240 resumes, and its radius flag, distance and
	 * coordinates are passed on unchanged.
	 *
     * Filled in the 888 result just before the QR scanner starts, so the check-in/out parameters
     * are kept while the scanner screen runs and its result comes back through request code 1017.
	 */
    public static CheckInRule checkInOutParamHolder;
	/**
	 * The last check-in request is kept so the boundary prompt after status 5050 can resend it
	 * with forced attendance.
	 */
	reliance.jiobeatplannerx.beans.network.CheckInRequest paramsCheckIn;
	/**
	 * The last verified check-in request is kept so the boundary prompt after status 5050 can
	 * resend it under key 26.
	 */
	VerifyCheckInRequest paramsVerifyCheckIn;

    /**
     * Queues an upload request built from a stored image record.
     */
    private void uploadStoreImage(BeatImage obj) {
        AttendanceRequest paramsAttendance = new AttendanceRequest();
        paramsAttendance.setVerificationId(obj.getVerificationId());
        paramsAttendance.setBeatId(obj.getBeatId());
        paramsAttendance.setPrmId(obj.getPrmId());
        paramsAttendance.setLocalImagePath(obj.getImagePath());
        // Image type comes from status and verification id: status 2 with id 0 gives 2, status 2
        // with any other id gives 1, and every other status gives 3.
        if (obj.getStatus() == 2) {
            if (obj.getVerificationId() == 0) paramsAttendance.setImageType(2);
            else paramsAttendance.setImageType(1);
        } else {
            paramsAttendance.setImageType(3);
        }
        paramsAttendance.setNote(obj.getNote());
        baseEngObj.addEngineRequest(19, paramsAttendance);
    }

    /**
     * Queues the request for the record count of a plan, separate from the paged fetch in
     * actualPlanRequest.
     */
    public void actualPlanCountRequest(int planId) {
        BeatPlanRequest paramsGetActualPlan = new BeatPlanRequest();
        paramsGetActualPlan.setBeatPlanId(planId);
        baseEngObj.addEngineRequest(44, paramsGetActualPlan);
    }

    /**
     * Paged fetch of a plan's records, starting at startIndex and returning at most recordCount
     * entries.
     */
    public void actualPlanRequest(int planId, int startIndex, int recordCount) {
        BeatPlanRequest2 paramsGetActualPlan = new BeatPlanRequest2();
        paramsGetActualPlan.setBeatPlanId(planId);
        paramsGetActualPlan.setStartIndex(startIndex);
        paramsGetActualPlan.setRecordCount(recordCount);
        baseEngObj.addEngineRequest(43, paramsGetActualPlan);
    }

    public void beatRejectRequest(View view, BeatStore beatInfo) {
        // A dialog carried as the view's tag is closed before the request is queued.
        if(view.getTag() != null && view.getTag() instanceof Dialog)
            ((Dialog)view.getTag()).dismiss();
        BeatplanStoreRequest params = new BeatplanStoreRequest();
        // Both ids are sent as strings, and the partner id goes in the store number field.
        params.setBeatplanid(String.valueOf(beatInfo.getBeatPlanId()));
        params.setDenailtype("store");
        params.setStorenumber(String.valueOf(beatInfo.getPartnerPrmId()));
        checkResponse(baseEngObj.addEngineRequest(286, params), getString(R.string.loading), false);
    }

    public void beatStoreListRequest(int beatplaneid) {
        BeatPlanRequest3 params = new BeatPlanRequest3();
        params.setBeatPlanId(beatplaneid);
        checkResponse(baseEngObj.addEngineRequest(2, params), getString(R.string.loading), false);
    }

    /**
     * Returns true when either the GPS or the network provider is enabled.
     */
    public boolean canGetLocation() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean result = false;
        boolean isGPSEnabled = false, isNetworkEnabled = false;
        try {
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // The network provider counts only while the device is online. Offline, GPS alone
            // decides.
            if (NetworkManager.getInstance().isDeviceOnline(this))
                isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        } catch (Exception ex) {
        }
        if (!isGPSEnabled && !isNetworkEnabled) {

        } else {
            result = true;
        }
        return result;
    }

    public void checkFRPreCheckIn(boolean isInsideRadius, int distance, LatLng latLng) {
        // Resets the last face-recognition call id and status first, because checkIn sends
        // whatever these keys hold. Without the reset, a value from an earlier visit would go out
        // with this check-in.
        SPref.setString("LAST_FR_XCALLID", "");
        SPref.setInt("LAST_FR_STATUS", -1);
        // Clears earlier QR scan data so that checkIn reads only values from this attempt.
        AppUtil.clearQRData();
        // Face recognition takes precedence over QR. Once it is enabled for check-in, the QR
        // scanner is never reached from this method, even when no reference is registered.
        if (AppUtil.isFREnabled() && (SPref.getInt("KEY_IS_FR_CHECKIN_ENABLED") == 1)) {
            Bundle queryData = new Bundle();
            queryData.putInt("type", CheckInOutType.CHECKIN);
            checkFRReg(this, queryData, 0, true, new StatusListener() {
                @Override
                public void onStatusReceived() {
                    if (AppUtil.isFRReferencePresent()) {
                        Intent intent = new Intent(StoresListNMapActivity.this, FRAuthenticationActivity.class);
                        intent.putExtra("type", CheckInOutType.CHECKIN);
                        intent.putExtra("isInsideRadius", isInsideRadius);
                        intent.putExtra("distance", distance);
                        intent.putExtra("lat", latLng.latitude);
                        intent.putExtra("lon", latLng.longitude);
                        intent.putExtra("obj", currentStoreInfo);
                        // Authentication results come back under request code 888 and registration
                        // results under 999. Both carry the same location extras.
                        startActivityForResult(intent, AppConstants.FRAUTH);
                    } else {
                        Intent intent = new Intent(StoresListNMapActivity.this, FRRegistrationActivity.class);
                        intent.putExtra("type", CheckInOutType.CHECKIN);
                        intent.putExtra("isInsideRadius", isInsideRadius);
                        intent.putExtra("distance", distance);
                        intent.putExtra("lat", latLng.latitude);
                        intent.putExtra("lon", latLng.longitude);
                        intent.putExtra("obj", currentStoreInfo);
                        startActivityForResult(intent, AppConstants.FRREG);
                    }
                }
            });
        } else if (currentStoreInfo.getBeatStoreType() == 1 && AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
            // The static holder keeps only the most recent QR request's parameters. Each QR flow
            // replaces it, so a scan is tied to the last check-in, checkout or image request
            // started.
            checkInOutParamHolder = new CheckInRule();
            checkInOutParamHolder.setType(CheckInOutType.CHECKIN);
            checkInOutParamHolder.setDistance(distance);
            checkInOutParamHolder.setCheckInType(currentStoreInfo.getBeatStoreType());
            checkInOutParamHolder.setInsideRadius(isInsideRadius);
            checkInOutParamHolder.setLat(latLng.latitude);
            checkInOutParamHolder.setLng(latLng.longitude);
            AppUtil.qrAttempts = 0;
            AppUtil.startScanner(this, checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_BEAT);
        } else {
            // With neither face recognition nor QR required, the user gets the inside-radius
            // alert.
            isInsideRadiusCheckInAlert(isInsideRadius, distance, latLng);
        }
    }

    public void checkFRPreCheckout(boolean isInsideRadius, int distance, boolean isFormsOnly, boolean isSkipFr) {
        SPref.setString("LAST_FR_XCALLID", "");
        SPref.setInt("LAST_FR_STATUS", -1);
        // isSkipFr bypasses both face recognition and QR, going straight to the checkout alert.
        if (AppUtil.isFREnabled() && (SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED") == 1) && !isSkipFr) {
            Bundle queryData = new Bundle();
            queryData.putInt("type", CheckInOutType.CHECKOUT);
            checkFRReg(this, queryData, 0, true, new StatusListener() {
                @Override
                public void onStatusReceived() {
                    if (AppUtil.isFRReferencePresent()) {
                        Intent intent = new Intent(StoresListNMapActivity.this, FRAuthenticationActivity.class);
                        intent.putExtra("type", CheckInOutType.CHECKOUT);
                        intent.putExtra("isInsideRadius", isInsideRadius);
                        intent.putExtra("distance", distance);
                        intent.putExtra("isFormsOnly", isFormsOnly);
                        startActivityForResult(intent, AppConstants.FRAUTH);
                    } else if (currentStoreInfo.getBeatStoreType() == 1 && AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
                        checkInOutParamHolder = new CheckInRule();
                        checkInOutParamHolder.setType(CheckInOutType.CHECKOUT);
                        checkInOutParamHolder.setDistance(distance);
                        checkInOutParamHolder.setCheckInType(currentStoreInfo.getBeatStoreType());
                        checkInOutParamHolder.setInsideRadius(isInsideRadius);
                        checkInOutParamHolder.setFormsOnly(isFormsOnly);
                        AppUtil.qrAttempts = 0;
                        AppUtil.startScanner(StoresListNMapActivity.this, checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_BEAT);
                    } else {
                        isInsideRadiusCheckOutAlert(isInsideRadius, distance, isFormsOnly);
                    }
                }
            });
        } else if (!isSkipFr && currentStoreInfo.getBeatStoreType() == 1 &&  AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
            checkInOutParamHolder = new CheckInRule();
            checkInOutParamHolder.setType(CheckInOutType.CHECKOUT);
            checkInOutParamHolder.setDistance(distance);
            checkInOutParamHolder.setCheckInType(currentStoreInfo.getBeatStoreType());
            checkInOutParamHolder.setInsideRadius(isInsideRadius);
            checkInOutParamHolder.setFormsOnly(isFormsOnly);
            AppUtil.qrAttempts = 0;
            AppUtil.startScanner(this, checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_BEAT);
        } else {
            isInsideRadiusCheckOutAlert(isInsideRadius, distance, isFormsOnly);
        }
    }

    public void checkFRPreCheckoutImage(BaseBean baseBean, boolean showDialog) {
        SPref.setString("LAST_FR_XCALLID", "");
        SPref.setInt("LAST_FR_STATUS", -1);
        AppUtil.clearQRData();
        // The registration check runs with type CHECKOUT, while the authentication screen and the
        // QR holder receive CHECKOUT_IMAGE.
        if (AppUtil.isFREnabled() && (SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED") == 1)) {
            Bundle queryData = new Bundle();
            queryData.putInt("type", CheckInOutType.CHECKOUT);
            checkFRReg(this, queryData, 0, true, new StatusListener() {
                @Override
                public void onStatusReceived() {
                    if (AppUtil.isFRReferencePresent()) {
                        Intent intent = new Intent(StoresListNMapActivity.this, FRAuthenticationActivity.class);
                        intent.putExtra("type", CheckInOutType.CHECKOUT_IMAGE);
                        intent.putExtra("obj", baseBean);
                        intent.putExtra("showDialog", showDialog);
                        startActivityForResult(intent, AppConstants.FRAUTH);
                    } else if (currentStoreInfo.getBeatStoreType() == 1 && AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
                        checkInOutParamHolder = new CheckInRule();
                        checkInOutParamHolder.setType(CheckInOutType.CHECKOUT_IMAGE);
                        checkInOutParamHolder.setBaseBean(baseBean);
                        checkInOutParamHolder.setCheckInType(currentStoreInfo.getBeatStoreType());
                        checkInOutParamHolder.setShowDialog(showDialog);
                        AppUtil.qrAttempts = 0;
                        AppUtil.startScanner(StoresListNMapActivity.this, checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_BEAT);
                    } else {
                        // With neither face recognition nor QR required, the image is shown
                        // directly.
                        displayImage(baseBean, showDialog, false);
                    }
                }
            });
        } else if (currentStoreInfo.getBeatStoreType() == 1 && AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
            checkInOutParamHolder = new CheckInRule();
            checkInOutParamHolder.setType(CheckInOutType.CHECKOUT_IMAGE);
            checkInOutParamHolder.setBaseBean(baseBean);
            checkInOutParamHolder.setCheckInType(currentStoreInfo.getBeatStoreType());
            checkInOutParamHolder.setShowDialog(showDialog);
            AppUtil.qrAttempts = 0;
            AppUtil.startScanner(this, checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_BEAT);
        } else {
            displayImage(baseBean, showDialog, false);
        }
    }

    /**
     * Builds and queues a check-in for currentStoreInfo, carrying the face-recognition and QR
     * values saved in preferences.
     */
    public void checkIn(String checkInComment, boolean isInsideRadius, int distance, boolean isConsideredForClaim, LatLng latLng) {
        if(currentStoreInfo==null){
            return;
        }
        paramsCheckIn = new reliance.jiobeatplannerx.beans.network.CheckInRequest();
        paramsCheckIn.setPrmId(currentStoreInfo.getPartnerPrmId());
        paramsCheckIn.setCheckInComment(checkInComment);
        paramsCheckIn.setInsideRadius(isInsideRadius);
        paramsCheckIn.setBeatPlanId(currentStoreInfo.getBeatPlanId());
        paramsCheckIn.setConsideredForClaim(isConsideredForClaim);
        paramsCheckIn.setDistance(distance);
        paramsCheckIn.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        paramsCheckIn.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        paramsCheckIn.setBeatStoreType(currentStoreInfo.getBeatStoreType());
        paramsCheckIn.setStoreLat(currentStoreInfo.getDefaultLat());
        paramsCheckIn.setStoreLon(currentStoreInfo.getDefaultLng());
        // When location is missing, paramsCheckIn keeps the partly filled request and nothing is
        // sent.
        if (latLng == null) {
            CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
            return;
        }
        paramsCheckIn.setLatitude(latLng.latitude);
        paramsCheckIn.setLongitude(latLng.longitude);
        paramsCheckIn.setForceAttendance(0);
        paramsCheckIn.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        paramsCheckIn.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        paramsCheckIn.setQrcodetime(SPref.getString("QRCODETIME"));
        paramsCheckIn.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        paramsCheckIn.setQrstatuscode(SPref.getString("QRCODESTATUS2"));

        // The attempt count is reported only when a QR status was recorded. An empty status always
        // sends 0, whatever qrAttempts holds.
        if (SPref.getString("QRCODESTATUS").equals(""))
            paramsCheckIn.setQrcodenoofattempts(0);
        else paramsCheckIn.setQrcodenoofattempts(AppUtil.qrAttempts);

        // A type-1 store needs a QR result before check-in only when the global, check-in and
        // mandatory QR flags are all 1 and the store itself has QR enabled. Otherwise an empty QR
        // status is accepted.
        if (paramsCheckIn.getBeatStoreType() == 1 && SPref.getInt("KEY_IS_QR_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_CHECKIN_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_BEAT_MANDATORY") == 1 && SPref.getString("QRCODESTATUS").equals("") &&
                reliance.jiobeatplannerx.util.AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
            Toast.makeText(this, getString(R.string.invalid_qr_data), Toast.LENGTH_SHORT).show();
            return;
        }
        checkResponse(baseEngObj.addEngineRequest(10, paramsCheckIn), getString(R.string.check_in_progress), false);
    }

    /**
     * Like checkIn, but coordinates arrive as numbers, so there is no missing-location check. The
     * request is queued under its own engine code.
     */
    public void checkInVerify(String checkInComment, boolean isInsideRadius, double latitude, double longitude, int distance, boolean isConsideredForClaim) {
        if(currentStoreInfo==null){
            return;
        }
        paramsVerifyCheckIn = new VerifyCheckInRequest();
        paramsVerifyCheckIn.setPrmId(currentStoreInfo.getPartnerPrmId());
        paramsVerifyCheckIn.setCheckInComment(checkInComment);
        paramsVerifyCheckIn.setBeatPlanId(currentStoreInfo.getBeatPlanId());
        paramsVerifyCheckIn.setInsideRadius(isInsideRadius);
        paramsVerifyCheckIn.setLatitude(latitude);
        paramsVerifyCheckIn.setLongitude(longitude);
        paramsVerifyCheckIn.setConsideredForClaim(isConsideredForClaim);
        paramsVerifyCheckIn.setDistance(distance);
        paramsVerifyCheckIn.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        paramsVerifyCheckIn.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        paramsVerifyCheckIn.setForceAttendance(0);
        paramsVerifyCheckIn.setBeatStoreType(currentStoreInfo.getBeatStoreType());
        paramsVerifyCheckIn.setStoreLat(currentStoreInfo.getDefaultLat());
        paramsVerifyCheckIn.setStoreLon(currentStoreInfo.getDefaultLng());
        paramsVerifyCheckIn.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        paramsVerifyCheckIn.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        paramsVerifyCheckIn.setQrcodetime(SPref.getString("QRCODETIME"));
        paramsVerifyCheckIn.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        paramsVerifyCheckIn.setQrstatuscode(SPref.getString("QRCODESTATUS2"));
        // The parsed verification details apply only to verified stores of type 16 or 1. Any other
        // store sends the raw comment alone.
        if (currentStoreInfo.getBeatStoreType() == 16 && currentStoreInfo.isStoreVerified()
                || currentStoreInfo.getBeatStoreType() == 1 && currentStoreInfo.isStoreVerified()) {

            // the comment holds "key=value" pairs separated by '|'
            String[] fields = checkInComment.split("\\|");
            String verificationStatus = null;
            String rejectionReason = null;

            for (String field : fields) {
                // A field with no '=', more than one '=', or an empty value after '=' splits to a
                // length other than 2 and is skipped. For example, "Verification
                // Status=Approved|Rejection Reason=" sets the status to "Approved" and leaves the
                // reason null.
                String[] keyValue = field.split("=");
                if (keyValue.length == 2) {
                    String key = keyValue[0].trim();
                    String value = keyValue[1].trim();

                    // Keys must match exactly after trimming. If a key repeats, the last value
                    // wins.
                    if (key.equals("Verification Status")) {
                        verificationStatus = value;
                    } else if (key.equals("Rejection Reason")) {
                        rejectionReason = value;
                    }
                }
            }
            // With the check-in form disabled, the parsed status and reason are discarded and no
            // agent verification block is attached.
            if(SPref.getInt("IS_CHECKIN_FORM_ENABLED") ==1) {
                VerifyCheckInRequest.AgentVerification verificationDetails = new VerifyCheckInRequest.AgentVerification();
                verificationDetails.setBusinessType("Physical Address Verification");
                verificationDetails.setVerificationStatus(verificationStatus);
                verificationDetails.setRejectionReason(rejectionReason);
                paramsVerifyCheckIn.setAgentVerificationDetails(verificationDetails);
            }
        }
        if (SPref.getString("QRCODESTATUS").equals(""))
            paramsVerifyCheckIn.setQrcodenoofattempts(0);
        else paramsVerifyCheckIn.setQrcodenoofattempts(AppUtil.qrAttempts);

        // This is the same mandatory-QR gate used by checkIn, applied to the verify request.
        if (paramsVerifyCheckIn.getBeatStoreType() == 1 && SPref.getInt("KEY_IS_QR_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_CHECKIN_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_BEAT_MANDATORY") == 1 && SPref.getString("QRCODESTATUS").equals("") &&
                reliance.jiobeatplannerx.util.AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
            Toast.makeText(this, getString(R.string.invalid_qr_data), Toast.LENGTH_SHORT).show();
            return;
        }
        checkResponse(baseEngObj.addEngineRequest(26, paramsVerifyCheckIn), getString(R.string.check_in_progress), false);

    }

    /**
     * Holds the most recent check-out request and is replaced on each checkOut call.
     *
	 * The last check-out request is kept so the boundary prompt after status 5050 can resend it
	 * under key 9.
     */
	VisitCheckDetails paramsCheckOut;

    /**
     * Opens the entry screen for the first mandatory form of the current store's type. Returns
     * true only when a form screen has been scheduled to open. Returns false when the type has no
     * mandatory form, or when that form's name is already listed in "PLANNED_DETAILS-val".
     * currentStoreInfo must be set before calling.
     */
    public boolean checkMandatory(boolean isformOnly)
    {
        String sString= getPoBTypeFormList(currentStoreInfo.getBeatStoreType());
        FormList.FormData2 f=null;
        String  formJson="";
        // An empty form list string means this store type has no forms, so formJson stays empty
        // and the method returns false.
        if(!sString.equals(""))
        {
            FormList formList = new Gson().fromJson(sString, FormList.class);

            // Only the first mandatory form in list order counts. Later mandatory forms are not
            // considered in this call.
            for (int i = 0; i < formList.getForms().size(); i++) {
                if(formList.getForms().get(i).isMandatory())
                {
                    formJson = formList.getForms().get(i).getDisplayName();

                    f = formList.getForms().get(i);

                    break;
                }



            }
        }

        // The mandatory form is matched by display name against string resources and the first
        // match wins, so each known name gets its own screen. Any other non-empty name falls to
        // the generic branch at the end. Every branch follows the same steps: skip when the form
        // is already filled, pack the form, the store and the forms-only flag, then open the
        // screen.
        if (formJson.equals(getString(R.string.option_jio_phone))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            // "PLANNED_DETAILS-val" holds the names of forms already filled, comma separated; for
            // example "A,B" splits to ["A","B"]. Matching is exact with no trimming, so "A, B"
            // gives " B", which does not match "B". An empty saved value splits to [""], which
            // matches no non-empty name.
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_jio_phone))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, JPCFormActivity.class);
            intent.putExtras(bundle);
            // The screen opens 1000 ms later through a Handler, but this method has already
            // returned true by then. Every form screen uses request code 100, so a result handler
            // cannot tell the screens apart by code.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);


        }
        else if (formJson.equals(getString(R.string.option_ajio))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_ajio))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, AJIOFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_fttx))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_fttx))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, FTTXNFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_add_jio_poi))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_add_jio_poi))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, AddJioPOBFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_jio_poi_ill))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_jio_poi_ill))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBILLFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_jio_poi_lead))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_jio_poi_lead))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBLeadFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_jio_poi))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_jio_poi))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_hni))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_hni))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, HNIFeedbackFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_mobility))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_mobility))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, MobilityFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else if (formJson.equals(getString(R.string.option_building_permission))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_building_permission))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, BuildingPermissionFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);


        }
        else if (formJson.equals(getString(R.string.option_customer_acquisition))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_customer_acquisition))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, CustomerAcquisitionFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);


        } else if (formJson.equals(getString(R.string.option_jio_individual))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_jio_individual))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, JioLinkIndividualFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);


        } else if (formJson.equals(getString(R.string.option_jio_business))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_jio_business))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, JioLinkBusinessFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);


        } else if (formJson.equals(getString(R.string.option_enterprise))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_enterprise))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, EnterpriseFeedbackFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);
        } else if (formJson.equals(getString(R.string.option_others))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_others))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, OthersFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);
        } else if (formJson.equals(getString(R.string.option_MARCOMM))) {
            Bundle bundle=new Bundle();
            String strFormList=SPref.getString("PLANNED_DETAILS-val");
            List<String> listFormList = Arrays.asList(strFormList.split(","));
            for (int i = 0; i < listFormList.size(); i++) {
                if (listFormList.get(i).equals(getString(R.string.option_MARCOMM))) {
                    return false;
                }
            }
            bundle.putSerializable("FORM_OBJECT", f);
            bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
            bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
            Intent intent = new Intent(StoresListNMapActivity.this, MarcommFeedbackFormActivity.class);
            intent.putExtras(bundle);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 100);
                }
            }, 1000);

        }
        else
        {
            // Generic branch for a mandatory form whose name matched none of the above. formJson
            // is non-empty only when f was set in the loop, so f is not null here.
            if (!TextUtils.isEmpty(formJson)) {
                Bundle bundle=new Bundle();
                String strFormList=SPref.getString("PLANNED_DETAILS-val");
                List<String> listFormList = Arrays.asList(strFormList.split(","));
                for (int i = 0; i <listFormList.size() ; i++) {
                    if(listFormList.get(i).equals(formJson)){
                        return false;
                    }
                }
                // The web form is used only when both switches are on: the stored
                // "isJioFormsEnabled" flag and the flag in the stored "JIOFORMS" config. When that
                // config is absent its flag counts as on, so the stored boolean alone decides.
                ApiConfig apiConfig = new Gson().fromJson(SPref.getString("JIOFORMS"), ApiConfig.class);
                boolean isJioFormEnabled=SPref.getBoolean("isJioFormsEnabled");
                boolean isJioFormEnabledLocal=(apiConfig!=null)?apiConfig.isJioFormsEnables():true;
                // Saved data for this form is stored under "PLANNED_DETAILS-" plus its display
                // name, and it is passed to the web form as "data".
                String data=SPref.getString("PLANNED_DETAILS-"+f.getDisplayName());
                bundle.putSerializable("FORM_OBJECT", f);
                bundle.putSerializable("PLANNED_DETAILS",  currentStoreInfo);
                bundle.putBoolean("IS_FORMS_ONLY",isformOnly);
                // A form with a missing or empty form ID always goes to DynamicFormActivity,
                // whatever the two switches say.
                if(f.getFormID()!=null && !f.getFormID().equals("") && isJioFormEnabledLocal && isJioFormEnabled) {

                    // saved data of the form "<number>|<number>" is not an add-more entry
                    if(!data.equals("")){
                        // For example "12|3" gives isFromAddMore false, while "12|3|4" or "abc"
                        // gives true. When the saved data is empty the flag is left out of the
                        // bundle entirely.
                        if(data.matches("\\d+\\|\\d+")){
                            bundle.putBoolean("isFromAddMore",false);
                        }else {
                            bundle.putBoolean("isFromAddMore",true);
                        }
                    }
                    bundle.putString("data",data);

                    Intent intent = new Intent(StoresListNMapActivity.this, JioFormsWebActivity.class);
                    intent.putExtras(bundle);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityForResult(intent, 100);
                        }
                    }, 1000);
                }
                else {
                    Intent intent = new Intent(StoresListNMapActivity.this, DynamicFormActivity.class);
                    intent.putExtras(bundle);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityForResult(intent, 100);
                        }
                    }, 1000);

                }

            } else {
                // No mandatory form exists for this store type, so nothing is opened.
                return false;
            }
        }
        // Reached only after a form screen has been scheduled.
        return true;
    }
    /**
     * Builds the check-out request for the current store from the given position, comment and
     * distance, plus values read back from SPref, then sends it. Does nothing when no store is
     * selected.
     */
    public void checkOut(String comment, boolean isInsideRadius, double latitude, double longitude,int distance) {

        if (currentStoreInfo == null) {
            return;
        }
        paramsCheckOut = new VisitCheckDetails();
        paramsCheckOut.setPrmId(currentStoreInfo.getPartnerPrmId());
        paramsCheckOut.setBeatPlanId(currentStoreInfo.getBeatPlanId());
        paramsCheckOut.setCheckedOutComment(comment);
        paramsCheckOut.setInsideRadius(isInsideRadius);
        paramsCheckOut.setLatitude(latitude);
        paramsCheckOut.setLongitude(longitude);
        paramsCheckOut.setMinTimeToSpend(SPref.getInt("CHECKED_IN_PRM_MINTIMETOSPEND"));
        // The form type sent is the same comma-separated list of filled forms that checkMandatory
        // checks against.
        paramsCheckOut.setFormtype(SPref.getString("PLANNED_DETAILS-val"));
        paramsCheckOut.setDistance(distance);
        paramsCheckOut.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        paramsCheckOut.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        paramsCheckOut.setBeatStoreType(currentStoreInfo.getBeatStoreType());
        paramsCheckOut.setStoreLat(currentStoreInfo.getDefaultLat());
        paramsCheckOut.setStoreLon(currentStoreInfo.getDefaultLng());
        paramsCheckOut.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        paramsCheckOut.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        paramsCheckOut.setQrcodetime(SPref.getString("QRCODETIME"));
        paramsCheckOut.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        paramsCheckOut.setQrstatuscode(SPref.getString("QRCODESTATUS2"));
        // The attempt count is sent as 0 when no QR status was saved, so the global counter is
        // reported only once a QR status exists.
        if(SPref.getString("QRCODESTATUS").equals("")){
            paramsCheckOut.setQrcodenoofattempts(0);
        }else {
            paramsCheckOut.setQrcodenoofattempts(AppGlobals.qrAttempts);
        }
        // Check-out through this method is never forced.
        paramsCheckOut.setForceAttendance(0);
        // Request type 9 is queued with the engine, and checkResponse receives it along with the
        // check-out progress text.
        checkResponse(baseEngObj.addEngineRequest(9, paramsCheckOut), getString(R.string.check_out_progress),false);

    }

	public void displayImage(BaseBean bean, boolean shouldCheckInDialogShow, boolean is_checkedOut) {

		// A flag of 0 skips image capture: refresh the list and the visible info panel, then go on
		// with the current store, not the passed bean.
		if(SPref.getInt("IS_CHECKOUT_IMAGE_ENABLED")==0){
			mStoreListAdapter.updateDataChanged();
			mStoreListAdapter.notifyDataSetChanged();
			if(storeinfo_on_map!=null && storeinfo_on_map.getVisibility()==View.VISIBLE){
				showStoreInfo(currentStoreInfo);
			}
			if (shouldCheckInDialogShow){
				performCheckInCheckOut(currentStoreInfo.getStatus(), true, true);
			}
		}else{
			BeatStore beatStore = (BeatStore) bean;
			Intent camIntent = new Intent(StoresListNMapActivity.this,
					ImageCaptureActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("KEY_IMAGE_TITLE",
					"Store Image");
			int min_count,max_count;
			String params[] = {"" + beatStore.getBeatPlanId(), "" + beatStore.getPartnerPrmId(), ""+beatStore.getStatus()};
			ArrayList<BeatImage> beatImages = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,"beatId=? and prmId=? and status=?", params);
			if(beatImages == null || beatImages.size() == 0){
				beatImages = new ArrayList<>();
			}

			// Status 1 uses the check-in limits, any other status the check-out ones; a
			// non-numeric preference makes parseInt throw.
			if(beatStore.getStatus() == 1) {
				min_count = Integer.parseInt(SPref.getString("CHECK_IN_PLANNEDBEAT_IMAGE_MIN_COUNT"));
				max_count = Integer.parseInt(SPref.getString("CHECK_IN_PLANNEDBEAT_IMAGE_MAX_COUNT"));
			}else{
				min_count = Integer.parseInt(SPref.getString("CHECK_OUT_PLANNEDBEAT_IMAGE_MIN_COUNT"));
				max_count = Integer.parseInt(SPref.getString("CHECK_OUT_PLANNEDBEAT_IMAGE_MAX_COUNT"));
			}
			// A minimum of 0 needs no photo, so the camera is skipped.
			if(min_count == 0) {
				performCheckInCheckOut(beatStore.getStatus(), shouldCheckInDialogShow, true);
				return;
			}
			// The camera opens at once only when no image is stored yet.
			if(beatImages.size() > 0){
				bundle.putBoolean("KEY_START_CAMERA",false);
			}else{
				bundle.putBoolean("KEY_START_CAMERA",true);
			}
			// The default entry is added after the stored images, so it is always last.
			BeatImage addImage = new BeatImage();
			addImage.setImageType(1);
			addImage.setDefault(true);
			addImage.setBeatId(beatStore.getBeatPlanId());
			addImage.setPrmId(beatStore.getPartnerPrmId());
			addImage.setStatus(beatStore.getStatus());
			beatImages.add(addImage);
			bundle.putInt("KEY_MIN_IMAGE_COUNT", min_count);
			bundle.putInt("KEY_MAX_IMAGE_COUNT",max_count);
			bundle.putBoolean("KEY_SHOW_CHECKIN_DIALOG",shouldCheckInDialogShow);
			bundle.putSerializable("KEY_IMAGE_LIST", beatImages);
			camIntent.putExtras(bundle);
			startActivityForResult(camIntent, AppConstants.START_IMAGE_ACTIVITY);
		}

	}

	public void generateQRValidationRequest(String qr) {

		VisitActionRequest request = new VisitActionRequest();
		// Only the CHECKIN type maps to 1; every other type is sent as 2.
		request.setActionType(checkInOutParamHolder.getType() == FrRequestFactory.CHECKIN ? 1 : 2);
		request.setEmployeeId(SPref.getString("EMPLOYEE_ID"));
		request.setNoofattempt(AppUtil.qrAttempts);
		request.setQrString(qr);
		request.setStoreId(currentStoreInfo.getPartnerPrmId());
		request.setStoreType(currentStoreInfo.getBeatStoreType());
		request.setVisitType(VisitActionRequest.VISIT_TYPE_BEAT);
		// A new transaction id is made on every call and kept in the field, so it always belongs
		// to the latest QR request.
		transactionID=BaseActivity.generateRandomCode();
		request.setTransactionId(transactionID);
		Log.v(TAG,"QR:  "+qr);
		// The QR text must carry storeId, orn, zone and timestamp tags; its storeId must match the current store
		if(qr.contains("<storeId>") && qr.contains("</storeId>") && qr.contains("<orn>") && qr.contains("</orn>") && qr.contains("<zone>") && qr.contains("</zone>") && qr.contains("<timestamp>") && qr.contains("</timestamp>")){
			// The +9 skips the 9 characters of "<storeId>", so "<storeId> 42 </storeId>" yields
			// "42" after trim, which must equal the store's partner PRM id exactly.
			if(qr.substring(qr.indexOf("<storeId>")+9,qr.indexOf("</storeId>")).trim().equals(currentStoreInfo.getPartnerPrmId())){
				SPref.setString("QR_TRANSACTION_STOREID",currentStoreInfo.getPartnerPrmId());
				EngineController.engObj.qrValidation(request);
			}else{
				Toast.makeText(this,getString(R.string.qr_fail2),Toast.LENGTH_LONG).show();
			}
		}else{
			Toast.makeText(this,getString(R.string.qr_fail1),Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Turns a duration into text, e.g. 3725000 ms gives "1 hr  2 min  5 sec"; hours wrap at 24,
	 * zero parts are left out, and 0 ms gives "".
	 */
	public String getMillisToString(long value) {
		long millis = value; // Input Number
		long seconds = (millis / 1000) % 60;
		long minutes = (millis / (1000 * 60)) % 60;
		long hours = (millis / (1000 * 60 * 60)) % 24;

		String time = String.format("%02d:%02d:%02d:%d", hours, minutes,
				seconds, millis);

		String sHr = "", sMin = "", sSec = "";
		if (hours > 0)
			sHr = hours + " hr ";

		if (minutes > 0)
			sMin = " " + minutes + " min ";

		if (seconds > 0)
			sSec = " " + seconds + " sec";

		String s = sHr + sMin + sSec;
		return s;
	}

	/**
	 * A null store is ignored without any message.
	 */
	public void handleCheckInCheckOut(BeatStore beatstore) {
		if (beatstore != null) {
			// With no last known location, nothing proceeds.
			Location location = SPref.getLastLocation(this, false, false);
			if(location==null)
			{
				CustomToast.showToast(this, this.getString(R.string.no_location));
				return;
			}
			Log.d(TAG, "lat- "
					+ location.getLatitude() + "lng "
					+ location.getLongitude());
			LatLng cur = new LatLng(
					location.getLatitude(),
					location.getLongitude());
			// NaN store coordinates stop the flow before any distance is computed.
			if(Double.isNaN(beatstore.getDefaultLat()) || Double.isNaN(beatstore.getDefaultLng())){
				CustomToast.showToast(this,"Store location is not available. Unable to check-in/out.");
				return;
			}
			LatLng target = new LatLng(beatstore.getDefaultLat(),beatstore.getDefaultLng());
			float DistanceAppUtil = AppUtil.distanceBetween(cur, target);
			Log.d(TAG, "Checkin distance- "+DistanceAppUtil);


			// Only store type 14 is held to a distance limit; every other type proceeds whatever
			// the distance.
			if(beatstore.getBeatStoreType()!=14) {
				proceedCheckin(beatstore);
				return;
			}else if (beatstore.getBeatStoreType()==14) {
				// The limit is inclusive: a distance equal to the radius, in meters, still passes.
				if (beatstore.getRadius() >= DistanceAppUtil) {

					proceedCheckin(beatstore);
					return;
				} else {
					CustomToast.showToast(this, "Your location is too far. You need to be within "+beatstore.getRadius()+" meters of the store to check-in/out.");
					return;
				}
			}

		}
	}

	/**
	 * Dispatches one engine response. A null payload only closes the progress dialog and shows
	 * no_data_found. Otherwise obj must be an ApiPacket, and respBean is cast to the bean type
	 * fixed for each event key, so a key must always carry that type. Most cases treat respcode
	 * 100 as a delivered response and pass any other code to checkResponse.
	 */
	@Override
	public void handleEvent(int event_key, Object obj) {
		if (obj == null) {
			dismissProgressDialogue();
			CustomToast.showToast(
					StoresListNMapActivity.this,
					getString(R.string.no_data_found));
			return;
		}

		ApiPacket packet = (ApiPacket) obj;

		// The slow-network message and the version check run for every packet before dispatch,
		// including keys no case handles.
		showNetworkSlowMessage(packet.requestTime);
		checkAppUpdatedVersion(StoresListNMapActivity.this, packet);

		switch (event_key) {
			case 19: {
				dismissProgressDialogue();
				ApiResponse resp10 = (EmptyStatusResponse2) packet.respBean;

				if (resp10 != null && resp10.getStatus() != 5001) {
					// Of the non-5001 statuses, only 5035 shows a message. The others pass
					// silently.
					if(resp10.getStatus()== 5035){
						CustomToast.showToast(StoresListNMapActivity.this, ErrorMessages.getMessage(5035));
					}
				}
				break;
			}
			case 31: {
				dismissProgressDialogue();
				ApiResponse resp11 = (StartStopResponse) packet.respBean;
				if (resp11 != null && resp11.getStatus() == 5001) {
					tv_beat_start_stop.setTag(false);
					isStarted = false;
					toggleBeatStartStop();
					// The toast reads RUNNING_BEAT_NAME, so keep it ahead of
					// clearRunningBeatPrefDetails.
					CustomToast.showToast(StoresListNMapActivity.this,
							SPref.getString("RUNNING_BEAT_NAME")+
									" beat stopped automatically as end time expired");
					clearRunningBeatPrefDetails();
				}
				break;
			}
			case 74: {
				if (packet.respcode == 100) {
					ReminderValidityResponse respBean2 = (ReminderValidityResponse) packet.respBean;
					if (respBean2 == null) {
						dismissProgressDialogue();
						if (rl_pinpoint != null) {
							rl_pinpoint.setVisibility(View.INVISIBLE);
						}
						hideKeyboardFromScreen(this);
						CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.invalid_response));
						break;
					}
					// On 5001 or 5012 with a result, the visit is closed locally: the checked-in
					// store goes to status 3 and the CHECKED_IN_PRM_* keys return to 0 or empty. A
					// beat action 3 is then sent as event 24, so its outcome arrives in case 24.
					if ((respBean2.getStatus() == 5001 || respBean2.getStatus() == 5012)
							&& respBean2.getResult() != null) {
						getCheckedInStoreObject().setStatus(3);
						AppConstants.Checked_Out_Time = 0;
						SPref.setLong("CHECKOUT_TIME", 0);
						SPref.setString("CHECKED_IN_PRM_ID", "");
						SPref.setInt("CHECKED_IN_BEAT_ID", 0);
						SPref.setFloat("CHECKED_IN_PRM_LAT", 0);
						SPref.setFloat("CHECKED_IN_PRM_LNG", 0);
						SPref.setInt("CHECKED_IN_PRM_RADIUS", 0);
						SPref.setInt("CHECKED_IN_PRM_MINDIST", 0);
						SPref.setInt("CHECKED_IN_PRM_MINTIMETOSPEND", 0);
						int beatId = SPref.getInt("RUNNING_BEAT_ID");

						// Falls back to the beat on screen when no beat is running
						if(beatId == 0) beatId = AppConstants.CUR_BEATID;

						BeatActionRequest reqParams = new BeatActionRequest();
						reqParams.setBeatId(beatId);
						reqParams.setBeatAction(3);

						// Any return code other than 101 is handed to checkResponse. With 101,
						// nothing more happens here.
						int returnCode2 =baseEngObj.addEngineRequest(24, reqParams);

						if(returnCode2 != 101) {
							checkResponse(returnCode2, "", false);
						}
					} else if (respBean2.getStatus() == 5038) {
						dismissProgressDialogue();
						AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.in_active_channel_partner), view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										ll_store_info_root.setVisibility(View.GONE);
										ll_google_search_view_root.setVisibility(View.GONE);
										mask.setVisibility(View.GONE);
										dialog.dismiss();
										beatStoreListRequest(AppConstants.CUR_BEATID);
									}

								}, null, false);
					} else if (respBean2.getStatus() == 5021) {
						dismissProgressDialogue();
						AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.already_login),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										SPref.clearSharePref();
										startActivity(new Intent(
												StoresListNMapActivity.this,
												LoginActivity.class));
										finish();
										dialog.dismiss();
									}

								}, null, false);
					} else if (respBean2.getStatus() == 5023 || respBean2.getStatus() == 5022) {
						dismissProgressDialogue();
						AppUtil.errorDialog(this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					} else if (respBean2.getStatus() == 5040) {
						AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.beat_in_active),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										handleOnBackPressed();
										dialog.dismiss();
									}

								}, null, true);
					} else {
						dismissProgressDialogue();
						AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
								respBean2.getMessage(),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();

										dialog.dismiss();
									}

								}, null, false);
					}
					// This runs after every status branch, as long as the response bean was
					// present.
					if (rl_pinpoint != null) {
						rl_pinpoint.setVisibility(View.INVISIBLE);
					}
					hideKeyboardFromScreen(this);
					break;
				}
				// This is reached only when respcode is not 100.
				dismissProgressDialogue();
				checkResponse(packet.respcode, "", false);
				break;
			}
			case 152: {
				dismissProgressDialogue();
				PromotionWalletResponse rsp = (PromotionWalletResponse) packet.respBean;
				if (rsp != null && rsp.getStatus()== 5001){
					String prmIdFromUrl=rsp.getPrmId();
					// Sales stock and wallet balance are applied to the open store only when the
					// response prmId matches it. Matching list entries get the stock but not the
					// balance.
					if(currentStoreInfo !=null && currentStoreInfo.getPartnerPrmId().equalsIgnoreCase(prmIdFromUrl)){
						currentStoreInfo.setSalesStock(rsp.getResult());
						currentStoreInfo.setWalletBalance(rsp.getWalletBalance());
						showStoreInfo(currentStoreInfo);
					}
					if(mStoreInfoList!=null){
						for(BeatStore store:mStoreInfoList){
							if(store.getPartnerPrmId().equals(prmIdFromUrl)){
								store.setSalesStock(rsp.getResult());
							}
						}
					}
				}
				break;
			}
			case 237: {
				dismissProgressDialogue();
				LocationSearchResponse resp4 = (LocationSearchResponse) packet.respBean;
				if (resp4 != null && resp4.getStatus() == 5001) {
					if(this.nearbyBuildingMarker != null)
						this.nearbyBuildingMarker.remove();

					googleMap.clear();

					// Only the first result is used as the nearby building position.
					final LatLng locationNearbyBuilding = new LatLng(resp4.getResult().get(0).getLatitude(), resp4.getResult().get(0)
							.getLongitude());

					MarkerOptions markerOptions = new MarkerOptions();
					markerOptions.draggable(false);
					markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.iconfinder_office_60282));
					markerOptions.position(locationNearbyBuilding);
					this.nearbyBuildingMarker = googleMap.addMarker(markerOptions);
					nearbyBuildingMarker.setTag("NEARBY BUILDING");
					handleStoreItemClick(currentStoreInfo, resp4);

					// Focus the camera on the building once the marker is placed
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// Zoom 17 is closer than the 15 used for search and unified location
							// results.
							googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(resp4.getResult().get(0).getLatitude(), resp4.getResult().get(0)
									.getLongitude()), 17));
						}
					}, 1000);
				}
				else{
					Toast.makeText(StoresListNMapActivity.this, "No nearby building found", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 240: {
				dismissProgressDialogue();
				// A respcode of -1 skips QR validation. The QR data is cleared and the pending
				// check-in, check-out or checkout image flow carries on as if no code had been
				// scanned.
				if (packet.respcode == -1) {
					AppUtil.clearQRData();
					if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKIN) {
						isInsideRadiusCheckInAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),
								new LatLng(checkInOutParamHolder.getLat(),checkInOutParamHolder.getLng()));
					}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT){
						isInsideRadiusCheckOutAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),false);
					}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT_IMAGE){
						displayImage(currentStoreInfo,checkInOutParamHolder.isShowDialog(),true);
					}
					break;
				}
				QrStatusResponse qrResp = (QrStatusResponse) packet.respBean;
				// A response whose incoming transaction id differs from transactionID only shows
				// the failure toast. A late answer to an earlier scan therefore cannot complete
				// the current check.
				if (qrResp != null && qrResp.getResult().getIncommingTransactionId().equals(transactionID)) {
					if (qrResp.getStatus() == 5001) {
						// The scanned code must belong to the same store and employee
						if(qrResp.getResult().getStoreId() != null && !qrResp.getResult().getStoreId().equals(SPref.getString("QR_TRANSACTION_STOREID"))){
							Toast.makeText(this,getString(R.string.qr_fail6)+" - Store ID",Toast.LENGTH_LONG).show();
							break;
						}
						if(qrResp.getResult().getEmployeeId() != null && !qrResp.getResult().getEmployeeId().equals(SPref.getString("EMPLOYEE_ID"))){
							Toast.makeText(this,getString(R.string.qr_fail6)+" - Employee ID",Toast.LENGTH_LONG).show();
							break;
						}

						if(qrResp.getResult().getStatus() == QrStatusResponse.SUCCESS) {
							SPref.setString("QRCODESTATUS", "Valid");
							SPref.setString("QRCODETIME", "" + System.currentTimeMillis()/1000);
							SPref.setString("QRCODEMESSAGE", qrResp.getResult().getMessage());
							SPref.setString("QRCODEVERIFIED", "1");
							SPref.setString("QRCODESTATUS2", qrResp.getResult().getStatuscode());
							Toast.makeText(this,getString(R.string.qr_success),Toast.LENGTH_LONG).show();
							// A success raises the attempt count to at least 1. It does not add to
							// a count that earlier failures already raised.
							if(AppUtil.qrAttempts==0) AppUtil.qrAttempts++;
							if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKIN) {
								isInsideRadiusCheckInAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),
										new LatLng(checkInOutParamHolder.getLat(),checkInOutParamHolder.getLng()));
							}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT){
								isInsideRadiusCheckOutAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),false);
							}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT_IMAGE){
								displayImage(currentStoreInfo,checkInOutParamHolder.isShowDialog(),true);
							}
						}
						else if(qrResp.getResult().getStatus() == QrStatusResponse.FAIL){
							SPref.setString("QRCODESTATUS", "Invalid");
							SPref.setString("QRCODETIME", "" + System.currentTimeMillis()/1000);
							SPref.setString("QRCODEMESSAGE", qrResp.getResult().getMessage());
							SPref.setString("QRCODEVERIFIED", "0");
							SPref.setString("QRCODESTATUS2", qrResp.getResult().getStatuscode());
							if(qrResp.getResult().getStatuscode().equals(QrStatusResponse.QR_QREXPIRE)){
								Toast.makeText(this,getString(R.string.qr_fail4),Toast.LENGTH_LONG).show();
							}else if(qrResp.getResult().getStatuscode().equals(QrStatusResponse.QR_05) ||qrResp.getResult().getStatuscode().equals(QrStatusResponse.QR_06)){
								Toast.makeText(this,getString(R.string.qr_fail5),Toast.LENGTH_LONG).show();
							}else {
								Toast.makeText(this,getString(R.string.qr_fail3),Toast.LENGTH_LONG).show();
							}

							// Every failed scan counts, whatever its status code, before the
							// mandatory check below compares the count.
							AppUtil.qrAttempts++;

							// A mandatory scan is asked again until the allowed attempts are used up
							if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKIN) {
								// The flow goes on without a valid code only when the attempt
								// count equals KEY_QR_ATTEMPTS exactly and the store passes
								// checkQrCodeForBeatStoreType. Otherwise the scanner opens again.
								// With KEY_QR_ATTEMPTS at 3, failures 1 and 2 reopen the scanner
								// and failure 3 goes on to the radius alert.
								if(SPref.getInt("KEY_IS_QR_CHECKIN_MANDATORY") == 1){
									if(AppUtil.qrAttempts == SPref.getInt("KEY_QR_ATTEMPTS") &&
											AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
										isInsideRadiusCheckInAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),
												new LatLng(checkInOutParamHolder.getLat(),checkInOutParamHolder.getLng()));
									}else{
										AppUtil.startScanner(this, FrRequestFactory.CHECKIN, VisitActionRequest.VISIT_TYPE_BEAT);
									}
								}else {
									isInsideRadiusCheckInAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),
											new LatLng(checkInOutParamHolder.getLat(),checkInOutParamHolder.getLng()));
								}
							}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT) {
								if(SPref.getInt("KEY_IS_QR_CHECKOUT_MANDATORY") == 1){
									if(AppUtil.qrAttempts == SPref.getInt("KEY_QR_ATTEMPTS") &&
											AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
										isInsideRadiusCheckOutAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),false);
									}else{
										AppUtil.startScanner(this, FrRequestFactory.CHECKOUT, VisitActionRequest.VISIT_TYPE_BEAT);
									}
								}else {
									isInsideRadiusCheckOutAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),false);
								}
							}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT_IMAGE) {
								// The checkout image flow uses the checkout mandatory flag, not a
								// flag of its own.
								if(SPref.getInt("KEY_IS_QR_CHECKOUT_MANDATORY") == 1){
									if(AppUtil.qrAttempts == SPref.getInt("KEY_QR_ATTEMPTS") &&
											AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
										displayImage(currentStoreInfo,checkInOutParamHolder.isShowDialog(),true);
									}else{
										AppUtil.startScanner(this, FrRequestFactory.CHECKOUT_IMAGE, VisitActionRequest.VISIT_TYPE_BEAT);
									}
								}else {
									displayImage(currentStoreInfo,checkInOutParamHolder.isShowDialog(),true);
								}
							}
						}else{ //Errors
							AppUtil.clearQRData();
							if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKIN) {
								isInsideRadiusCheckInAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),
										new LatLng(checkInOutParamHolder.getLat(),checkInOutParamHolder.getLng()));
							}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT){
								isInsideRadiusCheckOutAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),false);
							}else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT_IMAGE){
								displayImage(currentStoreInfo,checkInOutParamHolder.isShowDialog(),true);
							}
						}
					}else{
						//server error
						 AppUtil.clearQRData();
						 if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKIN) {
							 isInsideRadiusCheckInAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),
									 new LatLng(checkInOutParamHolder.getLat(),checkInOutParamHolder.getLng()));
						 }else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT){
							 isInsideRadiusCheckOutAlert(checkInOutParamHolder.isInsideRadius(),checkInOutParamHolder.getDistance(),false);
						 }else if(checkInOutParamHolder.getType() == FrRequestFactory.CHECKOUT_IMAGE){
							 displayImage(currentStoreInfo,checkInOutParamHolder.isShowDialog(),true);
						 }
						 Toast.makeText(this,getString(R.string.server_not_found),Toast.LENGTH_SHORT).show();
					}
				} else {
					CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.get_mydata_failure));
				}
				break;
			}
			// The whole count response is stored as JSON together with the time it was saved, and
			// then the badge is refreshed.
			case 242: {
				dismissProgressDialogue();
				if (packet.respcode == 100) {
					ApiResponse respBean1 = (BeatCountResponse) packet.respBean;
					if (respBean1.getStatus() == 5001) {
						String beatAction = new Gson().toJson(respBean1);
						SPref.setLong("KEY_LAST_VISITCOUNT_UPDATE_DATETIME", System.currentTimeMillis());
						SPref.setString("KEY_BEAT_VISIT_COUNT", beatAction);
						refreshVisitCountBadge();
					} else if (respBean1.getStatus() == 5023 || respBean1.getStatus() == 5022) {
						AppUtil.errorDialog(this,
								getResources().getString(R.string.alert_title),
								getResources().getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					}
				}
				// This runs for every response to this key, including failures and non-100 codes.
				MainActivity2.updateCounter();
				break;
			}
			case 286: {
				dismissProgressDialogue();
				if (packet.respcode == 100) {
					ApiResponse respBean17 = (EmptyResponse) packet.respBean;
					if (respBean17.getStatus() == 5001) {
						// On success the adapter is refreshed, then the store list for CUR_BEATID
						// is requested again.
						mStoreListAdapter.notifyDataSetChanged();
						beatStoreListRequest(AppConstants.CUR_BEATID);
					} else if (respBean17.getStatus() == 5023 || respBean17.getStatus() == 5022) {
						AppUtil.errorDialog(this,
								mContext.getResources().getString(R.string.alert_title),
								mContext.getResources().getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					} else {
						CustomToast.showToast(this, getString(R.string.get_mydata_failure));
					}
				} else {
					CustomToast.showToast(this, getString(R.string.get_mydata_failure));
				}
				break;
			}
			case 9: {
				dismissProgressDialogue();

				if (packet.respcode == 100) {

					ReminderValidityResponse resp = (ReminderValidityResponse) packet.respBean;

					if (resp == null) {
						if (rl_pinpoint != null) {
							rl_pinpoint.setVisibility(View.INVISIBLE);
						}
						hideKeyboardFromScreen(new EditText(getApplicationContext()));
						CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.invalid_response));
						break;
					}

					if ((resp.getStatus() == 5001 || resp.getStatus() == 5012)
							&& resp.getResult() != null) {

						CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.successful_check_out));
						setCheckInCheckOutImageView(3, true);

						// Counts this visit towards the reminder when the server marks it as valid
						if(resp.getResult().getIsValidForReminder() == 1){
							SPref.setInt("KEY_REMINDER_VISIT_COUNT",SPref.getInt("KEY_REMINDER_VISIT_COUNT")+1);
						}

						// The verification id must be read here, before the CHECKED_IN_PRM_* keys
						// are reset further down, because each check-out image row is rewritten
						// with it.
						int beatPlanId=currentStoreInfo.getBeatPlanId();
						String prmId=currentStoreInfo.getPartnerPrmId();
						int verificationId = (int) SPref.getLong("CHECKED_IN_PRM_VERIFICATIONID");
						String[] arg1 = {beatPlanId+"", ""+prmId, String.valueOf(2)};
						ArrayList<BeatImage> listBeatCheckINImages = baseEngObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
								"beatId=? and prmId=? and status=?", arg1);

						ArrayList<BeatImage> listBeatImages=new ArrayList<>();
						for (BeatImage img : listBeatCheckINImages) {
							int _id = img.getId();
							String note = img.getNote();
							String imagePath = img.getImagePath();
							int isSynce = img.isSync();
							listBeatImages.add(new BeatImage(_id, 1, 2, beatPlanId, prmId, note, imagePath, verificationId, isSynce, 0));
						}
						String[] arg={beatPlanId+"",""+prmId,"2"};
						// The rebuilt rows replace the rows with status 2 for this beat plan and
						// prm id.
						baseEngObj.dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, listBeatImages, "beatId=? and prmId=? and status=?", arg);

						if (currentStoreInfo != null) {
							String PRMId = currentStoreInfo.getPartnerPrmId();

							// Every list entry with the same prm id, compared without case, moves
							// to status 3 so the list and map match the closed visit.
							for (int i = 0; i < mStoreInfoList.size(); i++) {
								if (PRMId.equalsIgnoreCase(mStoreInfoList.get(i)
										.getPartnerPrmId())) {
									mStoreInfoList.get(i).setStatus(3);
								}
							}
							showStoreInfo(currentStoreInfo);
							// If this check-out leaves no store open, the beat is stopped as well.
							if(isAllStoreCheckedOut()){
								handleBeatStop();
							}
						}
						AppConstants.Checked_Out_Time = 0;
						SPref.setLong("CHECKOUT_TIME", 0);
						SPref.setString("CHECKED_IN_PRM_ID", "");
						SPref.setInt("CHECKED_IN_BEAT_ID", 0);
						SPref.setFloat("CHECKED_IN_PRM_LAT", 0);
						SPref.setFloat("CHECKED_IN_PRM_LNG", 0);
						SPref.setInt("CHECKED_IN_PRM_RADIUS", 0);
						SPref.setInt("CHECKED_IN_PRM_MINDIST", 0);
						SPref.setInt("CHECKED_IN_PRM_MINTIMETOSPEND", 0);
						SPref.setLong("CHECKED_IN_PRM_VERIFICATIONID", 0);

						beatStoreListRequest(AppConstants.CUR_BEATID);

						AppUtil.clearFormData("PLANNED_DETAILS");

						// Status 3 is set on the in-memory copies only after updateTable has
						// stored them, and each copy is then uploaded.
						if (listBeatImages.size() > 0) {

							for (int i = 0; i < listBeatImages.size(); i++) {
								listBeatImages.get(i).setStatus(3);
								uploadStoreImage(listBeatImages.get(i));
							}
						}

					}else if (resp.getStatus() == 5050) {
						// Outside the allowed boundary: ask before forcing the attendance
						Dialog dialog = new Dialog(StoresListNMapActivity.this);
						// This dialog opens for status 5050. An outside touch does not close it,
						// but back still cancels it. Cancelling or pressing No leaves the request
						// unsent.
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						dialog.setContentView(R.layout.dialog_sndchck);
						dialog.setCanceledOnTouchOutside(false);
						dialog.setCancelable(true);
						String stringTwo = "Check in/out from \"" + SPref.getLastLatitude() + "," +
								"" + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "" +
								"  \nis from outside JC/JP boundary. \n\nFor this check in/out\n" +
								"1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";

						String msgtxt = stringTwo;
						TextView msgtv = (TextView) dialog.findViewById(R.id.msg);
						msgtv.setText(msgtxt);
						dialog.show();
						// Yes resends the same paramsCheckOut with forceAttendance 1 under key 9,
						// so the answer comes back through this case.
						dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								paramsCheckOut.setForceAttendance(1);
								int returnCode = baseEngObj.addEngineRequest(9, paramsCheckOut);
								checkResponse(returnCode, getString(R.string.check_out_progress), false);
							}

						});
						dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					} else if (resp.getStatus() == 5038) {
						AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.in_active_channel_partner), view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										ll_store_info_root.setVisibility(View.GONE);
										ll_google_search_view_root.setVisibility(View.GONE);
										mask.setVisibility(View.GONE);
										dialog.dismiss();
										beatStoreListRequest(AppConstants.CUR_BEATID);
									}

								}, null, false);
					} else if (resp.getStatus() == 5021) {
						AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.already_login),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										SPref.clearSharePref();
										startActivity(new Intent(
												StoresListNMapActivity.this,
												LoginActivity.class));
										finish();
										dialog.dismiss();
									}

								}, null, false);
					} else if (resp.getStatus() == 5023 || resp.getStatus() == 5022) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					}else if(resp.getStatus() == 5040){
						AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.beat_in_active),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										handleOnBackPressed();
										dialog.dismiss();
									}

								}, null, true);
					} else {
						AppUtil.errorDialog(StoresListNMapActivity.this, "Alert",
								resp.getMessage(),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();

										dialog.dismiss();
									}

								}, null, false);
					}
					if (rl_pinpoint != null) {
						rl_pinpoint.setVisibility(View.INVISIBLE);
					}
					hideKeyboardFromScreen(new EditText(getApplicationContext()));
					break;
				}
				checkResponse(packet.respcode, "", false);
				break;
			}
			case 10: {
				dismissProgressDialogue();

				if (packet.respcode == 100) {

					TextResponse2 resp4 = (TextResponse2) packet.respBean;

					if (resp4 != null) {
						// A check-in counts only when the status is 5001 and the result text is
						// "true", compared without case.
						if (resp4.getStatus() == 5001
								&& resp4.getResult() != null && resp4.getResult()
													.equalsIgnoreCase("true")) {

							CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.successful_check_in));

							if (currentStoreInfo != null) {

								// This is the earliest check-out time in ms: now plus
								// getMinTimeToSpend minutes. For example, 15 minutes adds 15 × 60
								// × 1000 = 900000 ms.
								AppConstants.Checked_Out_Time = System.currentTimeMillis()
										+ (currentStoreInfo.getMinTimeToSpend() * 60 * 1000);

								SPref.setLong("CHECKOUT_TIME", AppConstants.Checked_Out_Time);
								SPref.setString("CHECKED_IN_PRM_NAME", currentStoreInfo.getShopContactName());
								SPref.setString("CHECKED_IN_PRM_ID", currentStoreInfo.getPartnerPrmId());
								SPref.setInt("CHECKED_IN_BEAT_ID", currentStoreInfo.getBeatPlanId());
								SPref.setFloat("CHECKED_IN_PRM_LAT", (float) currentStoreInfo.getLatitude());
								SPref.setFloat("CHECKED_IN_PRM_LNG", (float) currentStoreInfo.getLongitude());
								// Store type 11 takes its radius from KEY_MIN_DIST_INOUT_JPP and
								// every other type from KEY_MIN_DIST_INOUT_BEATS. The minimum
								// distance below is always 100.
								if(currentStoreInfo.getBeatStoreType()==11)
									SPref.setInt("CHECKED_IN_PRM_RADIUS", SPref.getInt("KEY_MIN_DIST_INOUT_JPP"));
								else
									SPref.setInt("CHECKED_IN_PRM_RADIUS", SPref.getInt("KEY_MIN_DIST_INOUT_BEATS"));
								SPref.setInt("CHECKED_IN_PRM_MINDIST", 100);
								SPref.setInt("CHECKED_IN_PRM_MINTIMETOSPEND", currentStoreInfo.getMinTimeToSpend());
								// This check-in path stores a verification id of 0. Only case 26
								// stores one from the server.
								SPref.setLong("CHECKED_IN_PRM_VERIFICATIONID", 0);

								setCheckInCheckOutImageView(2, true);

								String PRMId = currentStoreInfo.getPartnerPrmId();

								for (int i = 0; i < mStoreInfoList.size(); i++) {
									if (PRMId.equalsIgnoreCase(mStoreInfoList.get(i)
											.getPartnerPrmId())) {
										mStoreInfoList.get(i).setStatus(2);
									}
								}
								showStoreInfo(currentStoreInfo);
							}

							// Images saved with status 1 for this beat plan and prm id are
							// uploaded once the check-in is accepted.
							String[] args = {currentStoreInfo.getBeatPlanId()+"", ""+currentStoreInfo
											.getPartnerPrmId(), "1"};

							ArrayList<BeatImage> list = baseEngObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
									"beatId=? and prmId=? and status=?", args);
							if (list.size() > 0) {
								for (int i = 0; i < list.size(); i++) {
									uploadStoreImage(list.get(i));
								}
							}
							// The pin is hidden when the search list is gone and shown in every
							// other case, including when lv_google_search is null.
							if (lv_google_search != null && lv_google_search.getVisibility() == View.GONE) {
								rl_pinpoint.setVisibility(View.INVISIBLE);
							} else {
								rl_pinpoint.setVisibility(View.VISIBLE);
							}
							beatStoreListRequest(AppConstants.CUR_BEATID);
						}else if (resp4.getStatus() == 5050) {
							// Outside the allowed boundary: ask before forcing the attendance
							Dialog dialog = new Dialog(StoresListNMapActivity.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.getWindow().setSoftInputMode(
									WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							dialog.setContentView(R.layout.dialog_sndchck);
							dialog.setCanceledOnTouchOutside(false);
							dialog.setCancelable(true);
							String stringTwo = "Check in/out from \"" + SPref.getLastLatitude() + "," +
									"" + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "" +
									"  \nis from outside JC/JP boundary. \n\nFor this check in/out\n" +
									"1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";

							String msgtxt = stringTwo;
							TextView msgtv = (TextView) dialog.findViewById(R.id.msg);
							msgtv.setText(msgtxt);
							dialog.show();
							// Yes resends the same paramsCheckIn with forceAttendance 1 under key
							// 10, so the answer comes back through this case.
							dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									paramsCheckIn.setForceAttendance(1);
									int returnCode = baseEngObj.addEngineRequest(10, paramsCheckIn);
									checkResponse(returnCode, getString(R.string.check_in_progress), false);
								}

							});
							dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
						} else if (resp4.getStatus() == 5023 || resp4.getStatus() == 5022) {
							AppUtil.errorDialog(StoresListNMapActivity.this,
									mResources.getString(R.string.alert_title),
									mResources.getString(R.string.session_timedout),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											AppUtil.logoutActivity(StoresListNMapActivity.this, false);
											dialog.dismiss();
										}

									}, null, true);
						} else if (resp4.getStatus() == 5038) {
							AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
									mResources.getString(R.string.in_active_channel_partner), view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											ll_store_info_root.setVisibility(View.GONE);
											ll_google_search_view_root.setVisibility(View.GONE);
											mask.setVisibility(View.GONE);
											dialog.dismiss();
											beatStoreListRequest(AppConstants.CUR_BEATID);
										}

									}, null, false);
						} else if (resp4.getStatus() == 5021) {
							AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
									mResources.getString(R.string.already_login),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											SPref.clearSharePref();
											startActivity(new Intent(
													StoresListNMapActivity.this,
													LoginActivity.class));
											finish();
											dialog.dismiss();
										}

									}, null, false);
						}else if(resp4.getStatus() == 5040){
							AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
									mResources.getString(R.string.beat_in_active),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											handleOnBackPressed();
											dialog.dismiss();
										}

									}, null, true);
						} else {
							AppUtil.errorDialog(StoresListNMapActivity.this, "Alert",
									resp4.getMessage(),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();

											dialog.dismiss();
										}

									}, null, false);
						}
					} else if (resp4 != null && resp4.getStatus() == 5155) {
						CustomToast.showToast(StoresListNMapActivity.this, resp4.getMessage());
					}
					hideKeyboardFromScreen(new EditText(getApplicationContext()));
					break;
				}
				checkResponse(packet.respcode, "", false);
				break;
			}
			case 11: {
				dismissProgressDialogue();
				// Every response to this key ends in the session timeout dialog and a logout.
				AppUtil.errorDialog(StoresListNMapActivity.this, "Alert",
						mResources.getString(R.string.session_timedout),
						view -> {
							if (view.getTag() != null
									&& view.getTag() instanceof Dialog) {
								Dialog dialog = (Dialog) view.getTag();
								AppUtil.logoutActivity(StoresListNMapActivity.this, false);
								dialog.dismiss();
							}

						}, null, true);
				break;
			}
			case 22: {
				dismissProgressDialogue();
				if (packet.respcode == 100) {
					LocationStatusResponse respBean6 = (LocationStatusResponse) packet.respBean;
					if (respBean6 != null && respBean6.getResult() != null) {
						if (respBean6.getResult().getLocation() != null) {
							GeoLocation location = respBean6.getResult().getLocation();
							double lat = location.getLat();
							double lng = location.getLng();
							// A location of exactly 0,0 counts as not found, and the camera stays
							// where it is.
							if (lat == 0.0 && lng == 0.0) {
								CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.unified_loc_notfound));
								break;
							}
							myCurrentLatLng = new LatLng(lat, lng);
							// Both the unified location and the geocode search move the camera
							// first and then zoom to 15.
							CameraUpdate moveUpdate = CameraUpdateFactory.newLatLng(myCurrentLatLng);
							CameraUpdate zoomUpdate = CameraUpdateFactory.zoomTo(15.0F);
							googleMap.moveCamera(moveUpdate);
							googleMap.animateCamera(zoomUpdate);
							setUnifiedLocationMarkerOnMap();
							CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.unified_location_found));
							break;
						}
						CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.unified_loc_notfound));
						break;
					}
					CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.unified_loc_notfound));
					break;
				}
				checkResponse(packet.respcode, "", false);
				break;
			}
			case 23: {
				dismissProgressDialogue();
				if (packet.respcode == 100) {
					ApiResponse respBean14 = (StartStopResponse) packet.respBean;
					if (respBean14 != null && respBean14.getStatus() == 5001) {
						mBeatStatusChanged = true;
						tv_beat_start_stop.setTag(true);
						isStarted = true;
						toggleBeatStartStop();
						// The running-beat keys are copied from the CUR_BEAT_* values of the beat
						// on screen. Case 31 reads the name back, and the close in case 74 reads
						// the id back.
						SPref.setInt("RUNNING_BEAT_ID", AppConstants.CUR_BEATID);
						SPref.setInt("RUNNING_BEAT_STATUS", respBean14.getStatus());
						SPref.setString("RUNNING_BEAT_NAME", AppConstants.CUR_BEAT_NAME);
						SPref.setString("RUNNING_BEAT_STARTTIME", AppConstants.CUR_BEAT_START_DATE);
						SPref.setString("RUNNING_BEAT_ENDTIME", AppConstants.CUR_BEAT_END_DATE);
						restartLocationSync();
						// The on-screen beat is marked with status 2 before showStoreInfo and the
						// adapter refresh run.
						AppConstants.CUR_BEAT_STATUS = 2;
						showStoreInfo(currentStoreInfo);
						if(mStoreListAdapter!= null){
							mStoreListAdapter.updateDataChanged();
							mStoreListAdapter.notifyDataSetChanged();
						}
						handleBeatUIState();
						showCustomToast(getString(R.string.beat_start_alert_title), getString(R.string.beat_start_alert_message), Gravity.CENTER, false, 2);
					} else if (respBean14 != null && respBean14.getStatus() == 5023 || respBean14.getStatus() == 5022) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					} else if(respBean14.getStatus() == 5040){
						AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.beat_in_active),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										handleOnBackPressed();
										dialog.dismiss();
									}

								}, null, true);
					} else {
						CustomToast.showToast(this, getString(R.string.beat_start_failed_msg));
					}

				} else {
					checkResponse(packet.respcode, "", false);
				}
				break;
			}
			case 24: {
				dismissProgressDialogue();
				if (packet.respcode == 100) {
					ApiResponse respBean = (StartStopResponse) packet.respBean;
					if (respBean != null && respBean.getStatus() == 5001) {
						mBeatStatusChanged = true;
						tv_beat_start_stop.setTag(false);
						isStarted = false;
						toggleBeatStartStop();
						// RUNNING_BEAT_STATUS is written as 0 here and as 3 further down. 3 is the
						// value that stays stored.
						SPref.setInt("RUNNING_BEAT_ID", 0);
						SPref.setInt("RUNNING_BEAT_STATUS", 0);
						SPref.setString("RUNNING_BEAT_NAME", "");
						SPref.setString("RUNNING_BEAT_STARTTIME", "");
						SPref.setString("RUNNING_BEAT_ENDTIME", "");
						// Location tracking is switched through startStopLocationTracking with 12
						// once the beat stops.
						baseEngObj.startStopLocationTracking(12);
						tv_beat_start_stop.setVisibility(View.GONE);
						startStopBeatMenuItem.setVisible(false);
						AppConstants.CUR_BEAT_STATUS = 3;
						SPref.setInt("RUNNING_BEAT_STATUS", 3);
						showStoreInfo(currentStoreInfo);
						if(mStoreListAdapter!= null){
							mStoreListAdapter.updateDataChanged();
							mStoreListAdapter.notifyDataSetChanged();
						}
						handleBeatUIState();
						// A successful stop also leaves this screen.
						handleOnBackPressed();
					} else if (respBean != null && respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					} else if(respBean.getStatus() == 5040){
						AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.beat_in_active),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										handleOnBackPressed();
										dialog.dismiss();
									}

								}, null, true);
					} else {
						CustomToast.showToast(this, getString(R.string.beat_stop_failed_msg));
					}

				} else {
					checkResponse(packet.respcode, "", false);
				}
				break;
			}
			case 26: {
				dismissProgressDialogue();

				if (packet.respcode == 100) {

					VerificationResponse resp8 = (VerificationResponse) packet.respBean;
					if (resp8 != null) {
						if (resp8.getStatus() == 5001
								&& resp8.getResult() != null) {

							currentStoreInfo.setStatus(2);
							AppConstants.Checked_Out_Time = System.currentTimeMillis()
									+ (currentStoreInfo.getMinTimeToSpend() * 60 * 1000);
							SPref.setLong("CHECKOUT_TIME", AppConstants.Checked_Out_Time);
							// The verification id from the server goes into every status 1 image
							// row and into CHECKED_IN_PRM_VERIFICATIONID. Check-out in case 9
							// reads it back from there.
							int VerificationId = resp8.getResult().getVerificationId();
							ArrayList<BeatImage> listBeatImages;
							String[] args = {currentStoreInfo.getBeatPlanId()+"", ""+currentStoreInfo
									.getPartnerPrmId(), String.valueOf(1)};
							listBeatImages = baseEngObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
									"beatId=? and prmId=? and status=?", args);
							ArrayList<BeatImage> listBeatImages1=new ArrayList<>();
							for (BeatImage img : listBeatImages) {
								int _id = img.getId();
								int beatPlanId=currentStoreInfo.getBeatPlanId();
								String prmId=currentStoreInfo.getPartnerPrmId();
								String note = img.getNote();
								String imagePath = img.getImagePath();
								int isSynce = img.isSync();
								String[] arg={beatPlanId+"",""+prmId,"1"};

								listBeatImages1.add(new BeatImage(_id, 1, 1, beatPlanId, prmId, note, imagePath, VerificationId,isSynce, 0));
								baseEngObj.dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, listBeatImages1, "beatId=? and prmId=? and status=?", arg);
							}

							SPref.setString("CHECKED_IN_PRM_NAME", currentStoreInfo.getShopContactName());
							SPref.setString("CHECKED_IN_PRM_ID", currentStoreInfo.getPartnerPrmId());
							SPref.setInt("CHECKED_IN_BEAT_ID", currentStoreInfo.getBeatPlanId());
							SPref.setFloat("CHECKED_IN_PRM_LAT", (float) currentStoreInfo.getLatitude());
							SPref.setFloat("CHECKED_IN_PRM_LNG", (float) currentStoreInfo.getLongitude());
							if(currentStoreInfo.getBeatStoreType()==11)
								SPref.setInt("CHECKED_IN_PRM_RADIUS", SPref.getInt("KEY_MIN_DIST_INOUT_JPP"));
							else
								SPref.setInt("CHECKED_IN_PRM_RADIUS", SPref.getInt("KEY_MIN_DIST_INOUT_BEATS"));

							SPref.setInt("CHECKED_IN_PRM_MINDIST", 100);
							SPref.setInt("CHECKED_IN_PRM_MINTIMETOSPEND", currentStoreInfo.getMinTimeToSpend());
							SPref.setLong("CHECKED_IN_PRM_VERIFICATIONID", VerificationId);

							setCheckInCheckOutImageView(2, true);

							String PRMId11 = currentStoreInfo.getPartnerPrmId();

							for (int i = 0; i < mStoreInfoList.size(); i++) {
								if (PRMId11.equalsIgnoreCase(mStoreInfoList.get(i)
										.getPartnerPrmId())) {
									mStoreInfoList.get(i).setStatus(2);
								}
							}
							CustomToast.showToast(StoresListNMapActivity.this,
									getString(R.string.successful_check_in));
							showStoreInfo(currentStoreInfo);

							if (listBeatImages1.size() > 0) {
								for (int i = 0; i < listBeatImages1.size(); i++) {
									uploadStoreImage(listBeatImages1.get(i));
								}
							}

							// After a verified check-in the map is not animated on the next list
							// load until a later response sets animateMap again.
							animateMap=false;
							if (lv_google_search != null && lv_google_search.getVisibility() == View.GONE) {
								rl_pinpoint.setVisibility(View.INVISIBLE);
							} else {
								rl_pinpoint.setVisibility(View.VISIBLE);
							}
							beatStoreListRequest(AppConstants.CUR_BEATID);
						} else if (resp8.getStatus() == 5050) {
							// Outside the allowed boundary: ask before forcing the attendance
							Dialog dialog = new Dialog(StoresListNMapActivity.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.getWindow().setSoftInputMode(
									WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							dialog.setContentView(R.layout.dialog_sndchck);
							dialog.setCanceledOnTouchOutside(false);
							dialog.setCancelable(true);
							String stringTwo = "Check in/out from \"" + SPref.getLastLatitude() + "," +
									"" + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "" +
									"  \nis from outside JC/JP boundary. \n\nFor this check in/out\n" +
									"1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";

							String msgtxt = stringTwo;
							TextView msgtv = (TextView) dialog.findViewById(R.id.msg);
							msgtv.setText(msgtxt);
							dialog.show();
							// Yes resends the same paramsVerifyCheckIn with forceAttendance 1
							// under key 26, so the answer comes back through this case.
							dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									paramsVerifyCheckIn.setForceAttendance(1);
									int returnCode = baseEngObj.addEngineRequest(26, paramsVerifyCheckIn);
									checkResponse(returnCode, getString(R.string.check_in_progress), false);
								}

							});
							dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
						} else if (resp8.getStatus() == 5023 || resp8.getStatus() == 5022) {
							AppUtil.errorDialog(StoresListNMapActivity.this,
									mResources.getString(R.string.alert_title),
									mResources.getString(R.string.session_timedout),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											AppUtil.logoutActivity(StoresListNMapActivity.this, false);
											dialog.dismiss();
										}

									}, null, true);
						} else if (resp8.getStatus() == 5038) {
							AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
									mResources.getString(R.string.in_active_channel_partner), view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											ll_store_info_root.setVisibility(View.GONE);
											ll_google_search_view_root.setVisibility(View.GONE);
											mask.setVisibility(View.GONE);
											dialog.dismiss();
											beatStoreListRequest(AppConstants.CUR_BEATID);
										}

									}, null, false);
						}else if(resp8.getStatus() == 5040){
							AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
									mResources.getString(R.string.beat_in_active),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											handleOnBackPressed();
											dialog.dismiss();
										}

									}, null, true);
						}else if(resp8.getStatus() == 5040){
							AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title),
									mResources.getString(R.string.beat_in_active),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();
											handleOnBackPressed();
											dialog.dismiss();
										}

									}, null, true);
						} else if (resp8.getStatus() == 5155) {
							CustomToast.showToast(StoresListNMapActivity.this, resp8.getMessage());
						} else {
							AppUtil.errorDialog(StoresListNMapActivity.this, "Alert",
									resp8.getMessage(),
									view -> {
										if (view.getTag() != null
												&& view.getTag() instanceof Dialog) {
											Dialog dialog = (Dialog) view.getTag();

											dialog.dismiss();
										}

									}, null, false);
						}
					}
					hideKeyboardFromScreen(new EditText(getApplicationContext()));
					break;
				}
				checkResponse(packet.respcode, "", false);
				break;
			}
			case 27: {
				dismissProgressDialogue();
                if (packet.respcode == 100) {
					GeocodeResponse2 resp3 = (GeocodeResponse2) packet.respBean;

					if (resp3 != null && resp3.getStatus() == 5001) {
                        GeocodeResponse2.GeocodeResultData payload = resp3.getResult();

                        // Each missing level of the response shows no_address_found.
                        if(payload != null && payload.getResponse() != null){
                            GeocodeResponse2.GeocodeResponseData body = payload.getResponse();
                            if(body != null){
                                ArrayList<GeocodeResponse2.GeocodeResult> _addressList = body.getAddressList();
                                if(_addressList != null && _addressList.size() > 0){
                                    // Results replace the search list only when the adapter
                                    // exists. Without an adapter there is no toast either.
                                    if(mPlacesSearchListAdapter != null) {
                                        mPlacesSearchListAdapter.updateSearchList(_addressList);
										CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.address_found_successfully));
                                    }
                                }else {
									CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_address_found));
								}
                            }else {
								CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_address_found));
							}
                        }else{
							CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_address_found));
						}

					} else {
						CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_address_found));
					}
				} else {
					checkResponse(packet.respcode, "", false);
				}
				break;
			}
			case 28: {
				dismissProgressDialogue();
				ApiResponse respBean7 = (TextResultResponse) packet.respBean;
				if (respBean7 != null) {
					respBean7.getStatus();
				}
				break;
			}
			case 29: {
				dismissProgressDialogue();
				ApiResponse respBean8 = (TextResultResponse) packet.respBean;
				if (respBean8 != null && respBean8.getStatus() == 5001) {
					// These are the same checked-in keys that check-in writes. They are cleared
					// only on status 5001.
					SPref.setString("CHECKED_IN_PRM_NAME", "");
					SPref.setString("CHECKED_IN_PRM_ID", "");
					SPref.setInt("CHECKED_IN_BEAT_ID", 0);
					SPref.setFloat("CHECKED_IN_PRM_LAT", 0.0F);
					SPref.setFloat("CHECKED_IN_PRM_LNG", 0.0F);
					SPref.setFloat("CHECKED_IN_PRM_RADIUS", 0.0F);
					SPref.setFloat("CHECKED_IN_PRM_MINDIST", 0.0F);
					SPref.setLong("CHECKED_IN_PRM_MINTIMETOSPEND", 0L);
					SPref.setLong("CHECKED_IN_PRM_VERIFICATIONID", 0L);
				}
				break;
			}
			case 44: {
                dismissProgressDialogue();
                if (packet.respcode == 100) {
					ResultCodeResponse2 respBean3 = (ResultCodeResponse2) packet.respBean;
					if (respBean3.getStatus() == 5001) {

						if (respBean3.getResult() != 0) {
							// The total is kept in ActualPlanCount. The page count rounds up: 45
							// records with RecordCount 20 give 2 full pages plus 1, so 3.
							AppConstants.ActualPlanCount = respBean3.getResult();
							int maxpageNo = AppConstants.ActualPlanCount / AppConstants.RecordCount;
							int a = AppConstants.ActualPlanCount % AppConstants.RecordCount;
							if (a > 0) {
								maxpageNo = maxpageNo + 1;
							}
							for (int i = 0; i < maxpageNo; i++) {
								int lastIndex = AppConstants.RecordCount * i + (AppConstants.RecordCount - 1);
								int totalCount = AppConstants.ActualPlanCount;
							}
						}

					} else if (respBean3.getStatus() == 5023) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					} else if (respBean3.getStatus() == 5021) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.already_login),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										SPref.clearSharePref();
										startActivity(new Intent(
												StoresListNMapActivity.this,
												LoginActivity.class));
										finish();
										dialog.dismiss();
									}

								}, null, false);
					}
        		// animateMap is set after every delivered response, whatever its status.
        		animateMap=true;
				} else {
					checkResponse(packet.respcode, "", false);
				}
				break;
			}
			case 43: {
                dismissProgressDialogue();

				if (packet.respcode == 100) {
					BeanListResponse respBean5 = (BeanListResponse) packet.respBean;
					if (respBean5.getStatus() == 5001) {
						// Only a non-empty result is drawn. An empty success shows nothing.
						if (respBean5.getResult() != null && respBean5.getResult().size() > 0) {
							mActualPlanList = respBean5.getResult();

							if (mActualPlanList != null) {
								drawPolyline(mActualPlanList);
							} else {
								CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_data_found));
							}
						}
					} else if (respBean5.getStatus() == 5023) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										AppUtil.logoutActivity(StoresListNMapActivity.this, false);
										dialog.dismiss();
									}

								}, null, true);
					} else if (respBean5.getStatus() == 5021) {
						AppUtil.errorDialog(StoresListNMapActivity.this,
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.already_login),
								view -> {
									if (view.getTag() != null
											&& view.getTag() instanceof Dialog) {
										Dialog dialog = (Dialog) view.getTag();
										SPref.clearSharePref();
										startActivity(new Intent(
												StoresListNMapActivity.this,
												LoginActivity.class));
										finish();
										dialog.dismiss();
									}

								}, null, false);
					} else {
						CustomToast.showToast(StoresListNMapActivity.this, respBean5.getMessage());
					}
					animateMap=true;
				} else {
					checkResponse(packet.respcode, "", false);
				}
				break;
			}
			case 17: {
				dismissProgressDialogue();
				if (packet.respcode == 100) {
					GeocodeResponse respBean9 = (GeocodeResponse) packet.respBean;
					if (respBean9 != null) {
						try {
							// Only the first parsed result is used. Its lat and lng arrive as
							// strings and are parsed with Double.valueOf.
							List list = new GeocodeParser().parse(new JSONObject(respBean9.getJsonData()));
							Log.i(TAG, "lat: " + (String) ((HashMap) list.get(0)).get("lat"));
							Log.i(TAG, "lng" + (String) ((HashMap) list.get(0)).get("lng"));
							AppConstants.LAT = Double.valueOf((String) ((HashMap) list.get(0)).get("lat"));
							AppConstants.LNG = Double.valueOf((String) ((HashMap) list.get(0)).get("lng"));
							if (searchMarker != null) {
								searchMarker.remove();
							}
							LatLng searchLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
							MarkerOptions markerOptions = new MarkerOptions();
							markerOptions.draggable(false);
							markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.greenmarker));
							markerOptions.position(searchLatLng);
							searchMarker = googleMap.addMarker(markerOptions);
							setMarkerAlphaValue(searchMarker);
							CameraUpdate moveUpdate = CameraUpdateFactory.newLatLng(searchLatLng);
							CameraUpdate zoomUpdate = CameraUpdateFactory.zoomTo(15.0F);
							googleMap.moveCamera(moveUpdate);
							googleMap.animateCamera(zoomUpdate);
						} catch (NumberFormatException ex) {
							ex.printStackTrace();
						} catch (JSONException ex) {
							ex.printStackTrace();
						}
						break;
					}
					CustomToast.showToast(StoresListNMapActivity.this, "Unable to get location from Google");
					break;
				}
				checkResponse(packet.respcode, "", false);
				break;
			}
			case 2:
			case 16: {
				dismissProgressDialogue();
			if (packet.respcode == 100) {
				VisitListResponse respBean4 = (VisitListResponse) packet.respBean;
				if (respBean4 != null && respBean4.getStatus() == 5001) {
					// A null or empty result list changes nothing on screen, although animateMap
					// is still set below.
					if (respBean4.getResult() != null && respBean4.getResult().size() > 0) {
						mStoreInfoList = respBean4.getResult();
						if (mStoreInfoList != null) {
							showStoresOnMap(mStoreInfoList, true);
							// The same currentStoreList instance is kept, cleared and refilled on
							// every reload.
							if (currentStoreList == null) {
								currentStoreList = new ArrayList<>(mStoreInfoList.size());
							}
							currentStoreList.clear();
							currentStoreList.addAll(mStoreInfoList);
							// The selected store is looked up again by KEY_SELECTED_STORE_PRMID so
							// that currentStoreInfo points at the freshly loaded object. If no
							// store matches, the previous object stays.
							String storePRMId = SPref.getString("KEY_SELECTED_STORE_PRMID");
							for(int i=0;i<currentStoreList.size();i++) {
								BeatStore item = currentStoreList.get(i);
								if (storePRMId.equalsIgnoreCase(item.getPartnerPrmId())) {
									currentStoreInfo = item;
									break;
								}
							}
							updateBeatVisitCountData();
							updateSelectedMarker(storePRMId);
							toggleSearch(isStoreSearch);
							// A reloaded list in which every store is checked out stops the beat.
							if(isAllStoreCheckedOut()){
								handleBeatStop();
							}
						} else {
							CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_data_found));
						}
					}
				} else if (respBean4 != null && respBean4.getStatus() == 5023 || respBean4.getStatus() == 5022) {
					AppUtil.errorDialog(StoresListNMapActivity.this,
							mResources.getString(R.string.alert_title),
							mResources.getString(R.string.session_timedout),
							view -> {
								if (view.getTag() != null
										&& view.getTag() instanceof Dialog) {
									Dialog dialog = (Dialog) view.getTag();
									AppUtil.logoutActivity(StoresListNMapActivity.this, false);
									dialog.dismiss();
								}

							}, null, true);
				} else if (respBean4.getStatus() == 5021) {
					AppUtil.errorDialog(StoresListNMapActivity.this,
							mResources.getString(R.string.alert_title),
							mResources.getString(R.string.already_login),
							view -> {
								if (view.getTag() != null
										&& view.getTag() instanceof Dialog) {
									Dialog dialog = (Dialog) view.getTag();
									SPref.clearSharePref();
									startActivity(new Intent(
											StoresListNMapActivity.this,
											LoginActivity.class));
									finish();
									dialog.dismiss();
								}

							}, null, false);
				} else {
					CustomToast.showToast(StoresListNMapActivity.this, respBean4.getMessage());
				}
        		animateMap=true;
			} else {
				checkResponse(packet.respcode, "", false);
			}
			break;
			}
			default:
				break;
		}

	}

    /**
     * Gates every check-out path: while false, only the isEmployeeJflag message is shown. Starts
     * false, so check-out stays blocked until it is set.
     */
    boolean isEmployeeJFlag = false;

    /**
     * Entry point for forms-only work. It is refused while a form configuration update is marked
     * in progress (flag value 1).
     */
    public void handleFormsClick() {
        if (SPref.getInt("IS_FORM_CONFIG_UPDATE_INPROGRESS") == 1) {
            // An empty progress text means the download stopped, so a failure message is shown.
            // Otherwise the progress text is appended to the downloading message.
            if (EngineController.formsLoadProgress.equals("")) {
                Toast.makeText(StoresListNMapActivity.this, getString(R.string.form_data_fail), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(StoresListNMapActivity.this, getString(R.string.form_data_downloading) + EngineController.formsLoadProgress, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (isEmployeeJFlag) {
            // Forms-only check-out skips the radius check: it is passed as inside the radius with
            // distance 0.
            popUpCheckOutAlert(true, 0, true);
        } else {
            CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.isEmployeeJflag));
        }
    }

    /**
     * Rules before check-in: store type 11 may never check in from outside the radius. SND users
     * outside the radius must confirm first. Everyone else goes straight on, whatever the radius.
     */
    public void isInsideRadiusCheckInAlert(final boolean isInsideRadius, final int distance, final LatLng latLng) {
        if (currentStoreInfo.getBeatStoreType() == 11 && !isInsideRadius) {
            Toast.makeText(this, getString(R.string.outside_checkinout), Toast.LENGTH_SHORT).show();
            return;
        }
        if (AppUtil.isSNDUser() && !isInsideRadius) {
            final Dialog dialogView = new Dialog(StoresListNMapActivity.this);
            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogView.setContentView(R.layout.dialog_sndchck);
            dialogView.setCanceledOnTouchOutside(false);
            // Back cancels the dialog but touches outside do not. Cancelling, like "no", just
            // drops the check-in.
            dialogView.setCancelable(true);
            TextView tv = (TextView) dialogView.findViewById(R.id.msg);
            tv.setText(getString(R.string.isinsideradiuscheck_msg));

            dialogView.show();
            dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogView.dismiss();
                    popUpPreCheckInAlert(isInsideRadius, distance, latLng);
                }
            });
            dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogView.dismiss();
                }
            });
        } else {
            popUpPreCheckInAlert(isInsideRadius, distance, latLng);
        }
    }

    /**
     * Same radius rules as check-in. The employee flag is checked only after the SND confirmation,
     * so an SND user may confirm and still be refused.
     */
    public void isInsideRadiusCheckOutAlert(final boolean isInsideRadius, final int distance, final boolean isFormsOnly) {
        if (currentStoreInfo.getBeatStoreType() == 11 && !isInsideRadius) {
            Toast.makeText(this, getString(R.string.outside_checkinout), Toast.LENGTH_SHORT).show();
            return;
        }
        if (AppUtil.isSNDUser() && !isInsideRadius) {
            final Dialog dialogView = new Dialog(StoresListNMapActivity.this);
            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogView.setContentView(R.layout.dialog_sndchck);
            dialogView.setCanceledOnTouchOutside(false);
            dialogView.setCancelable(true);
            TextView tv=(TextView) dialogView.findViewById(R.id.msg);
            tv.setText(getString(R.string.isinsideradiuschecko_msg));
            dialogView.show();
            dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogView.dismiss();

                    if (isEmployeeJFlag) {
                        popUpCheckOutAlert(isInsideRadius, distance, isFormsOnly);
                    } else {
                        CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.isEmployeeJflag));
                    }
                }
            });
            dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogView.dismiss();
                }
            });
        } else if (isEmployeeJFlag) {
            popUpCheckOutAlert(isInsideRadius, distance, isFormsOnly);
        } else {
            CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.isEmployeeJflag));
        }
    }

    /**
     * ACTION_CALL dials without user confirmation and needs CALL_PHONE. Without the grant, only
     * the permission request (code 5) is made and the number is not kept, so the user has to tap
     * again after granting.
     */
    public void makePhoneCall(String number) {
        final String CALL_PERMISSION = android.Manifest.permission.CALL_PHONE;
        int permissionToCall = ContextCompat.checkSelfPermission(this, CALL_PERMISSION);
        if (permissionToCall == PackageManager.PERMISSION_GRANTED) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{CALL_PERMISSION}, 5);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*
         * for QR Scanning
         */
        if (requestCode == 1017 && resultCode == Activity.RESULT_OK) {
            if (data != null)
                generateQRValidationRequest(data.getStringExtra("SCAN_RESULT"));
            else CustomToast.showToast(this, "Failed to Scan QR Code");
        }
        switch (requestCode) {
            // Camera result: the image is shown only if a file really exists at the resolved
            // capture path.
            case 10: {
                try {
                    String path = FilePathUtils.getPath(this, mImageCaptureUri);
                    if (new File(path).exists()) {
                        displayImage(currentStoreInfo, false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Image editor result. An empty list means every image was removed, so only the
            // default image bean is deleted. Otherwise the old first image is deleted and each
            // returned image is saved again.
            case AppConstants.START_IMAGE_ACTIVITY:
                try {
                    if (data == null)
                        return;

                    ArrayList<BeatImage> arrayList = (ArrayList<BeatImage>) data.getExtras().getSerializable("KEY_UPDATE_IMAGE_DB");
                    if (arrayList.size() == 0) {
                        deleteImage((BeatImage) data.getExtras().getSerializable("KEY_DEFAULT_IMAGE_BEAN"));
                        mStoreListAdapter.updateDataChanged();
                        mStoreListAdapter.notifyDataSetChanged();

                        // update slider details if open
                        if (storeinfo_on_map != null && storeinfo_on_map.getVisibility() == View.VISIBLE) {
                            showStoreInfo(currentStoreInfo);
                        }
                    } else {
                        deleteImage(arrayList.get(0));
                        for (BeatImage bean : arrayList) {
                            // Each image takes the store's current status before saving, so its
                            // saved state matches the visit state.
                            bean.setStatus(currentStoreInfo.getStatus());
                            handleImageSaving(bean);
                        }
                        currentStoreInfo.setImageBeanList(arrayList);
                        mStoreListAdapter.updateDataChanged();
                        mStoreListAdapter.notifyDataSetChanged();

                        // update slider details if open
                        if (storeinfo_on_map != null && storeinfo_on_map.getVisibility() == View.VISIBLE) {
                            showStoreInfo(currentStoreInfo);
                        }
                        // The editor can ask for check-in to continue right after the photos are
                        // saved.
                        if (data.getExtras().getBoolean("KEY_SHOW_CHECKIN_DIALOG")) {
                            performCheckInCheckOut(currentStoreInfo.getStatus(), true, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Result of FRAuthenticationActivity, started from the 999 handler with this request
            // code. The extras are read with the same keys written there. A missing lat/lon
            // becomes 0.
            case AppConstants.FRAUTH:
                try {
                    BaseBean baseBean=(BaseBean)data.getSerializableExtra("obj");

                    if (baseBean!= null) {
                        currentStoreInfo = (BeatStore) baseBean;
                    }

                    int distance = data.getIntExtra("distance", 0);
                    boolean isInside = data.getBooleanExtra("isInsideRadius", false);
                    LatLng latLng = new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lon", 0));

                    // Type 1 stores with QR enabled must also pass a QR scan. Every parameter
                    // needed to resume is stored in the static holder, and the attempt counter is
                    // reset to 0 for each new scan.
                    if (currentStoreInfo.getBeatStoreType() == 1
                            && AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
                        checkInOutParamHolder = new CheckInRule();
                        checkInOutParamHolder.setType(data.getIntExtra("type", 0));
                        checkInOutParamHolder.setBaseBean(baseBean);
                        checkInOutParamHolder.setDistance(distance);
                        checkInOutParamHolder.setInsideRadius(isInside);
                        checkInOutParamHolder.setLat(latLng.latitude);
                        checkInOutParamHolder.setLng(latLng.longitude);
                        checkInOutParamHolder.setShowDialog(data.getBooleanExtra("showDialog", true));

                        AppUtil.qrAttempts = 0;
                        AppUtil.startScanner (this, checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_BEAT);
                    } else if (data.getIntExtra("type", 0) == FrRequestFactory.CHECKIN) {
                        isInsideRadiusCheckInAlert(isInside, distance, latLng);
                    } else if (data.getIntExtra("type", 0) == FrRequestFactory.CHECKOUT) {
                        isInsideRadiusCheckOutAlert(isInside, distance, false);
                    } else if (data.getIntExtra("type", 0) == FrRequestFactory.CHECKOUT_IMAGE) {
                        displayImage(currentStoreInfo, data.getBooleanExtra("showDialog", true), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Only check-in goes on to face authentication. Other types end here. The extras are
            // copied key by key so the 888 handler receives the same set.
            case AppConstants.FRREG:
                try {
                    if (data.getIntExtra("type", 0) == FrRequestFactory.CHECKIN) {
                        Intent intent = new Intent(StoresListNMapActivity.this, FRAuthenticationActivity.class);
                        intent.putExtra("type", data.getIntExtra("type", 0));
                        intent.putExtra("isInsideRadius", data.getBooleanExtra("isInsideRadius", false));
                        intent.putExtra("distance", data.getIntExtra("distance", 0));
                        intent.putExtra("lat", data.getDoubleExtra("lat", 0));
                        intent.putExtra("lon", data.getDoubleExtra("lon", 0));
                        intent.putExtra("obj", data.getSerializableExtra("obj"));
                        startActivityForResult(intent, AppConstants.FRAUTH);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 100:{

                try {
                    // The form screen returned 1013: the same form is reopened in a dedicated
                    // screen, carrying over the same details.
                    if (resultCode == AppConstants.FORM_TROUBLE_RESPONSE_CODE) {

                        Log.d("JIOFORMSDATA" , "in form trouble code");
                        boolean formOnlyCheckIn = data.getBooleanExtra("IS_FORMS_ONLY", false);
                        boolean formEditCheckIn = data.getBooleanExtra("IS_FORM_EDIT", false);
                        Intent intent;
                        Bundle bundle = new Bundle();
                        // Only the first non-null details entry, in this order, is copied into the
                        // new bundle. Any later entries are dropped.
                        if (data.getSerializableExtra("CHANNEL_DETAILS") != null) {
                            bundle.putSerializable("CHANNEL_DETAILS", (PlannerStore) data.getSerializableExtra("CHANNEL_DETAILS"));
                        } else if (data.getSerializableExtra("OFFICE_DETAILS") != null) {
                            bundle.putSerializable("OFFICE_DETAILS", (PlannerStore) data.getSerializableExtra("OFFICE_DETAILS"));
                        } else if (data.getSerializableExtra("BUILDING_DETAILS") != null) {
                            bundle.putSerializable("BUILDING_DETAILS", (PlannerStore) data.getSerializableExtra("BUILDING_DETAILS"));
                        } else if (data.getSerializableExtra("PLANNED_DETAILS") != null) {
                            bundle.putSerializable("PLANNED_DETAILS", (BeatStore) data.getSerializableExtra("PLANNED_DETAILS"));
                        } else if (data.getSerializableExtra("PLACE_DETAILS") != null) {
                            bundle.putSerializable("PLACE_DETAILS", (PlaceResult) data.getSerializableExtra("PLACE_DETAILS"));
                        } else if (data.getSerializableExtra("LOCATION_DETAILS") != null) {
                            bundle.putSerializable("LOCATION_DETAILS", (StoreVisitRecord) data.getSerializableExtra("LOCATION_DETAILS"));
                        } else if (data.getSerializableExtra("LEAD_DETAILS") != null) {
                            bundle.putSerializable("LEAD_DETAILS", (PlannerStore) data.getSerializableExtra("LEAD_DETAILS"));
                        } else if (data.getSerializableExtra("FTTXLEAD_DETAILS") != null) {
                            bundle.putSerializable("FTTXLEAD_DETAILS", (PlannerStore) data.getSerializableExtra("FTTXLEAD_DETAILS"));
                        }

                        else if (data.getSerializableExtra("JIOPOI_DETAILS") != null) {
                            bundle.putSerializable("JIOPOI_DETAILS", (PlannerStore) data.getSerializableExtra("JIOPOI_DETAILS"));
                        }

                        else if (data.getSerializableExtra("JIOPRIME_DETAILS") != null) {
                            bundle.putSerializable("JIOPRIME_DETAILS", (PlannerStore) data.getSerializableExtra("JIOPRIME_DETAILS"));
                        }

                        else if (data.getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null) {
                            bundle.putSerializable("ENTERPRISEBUILDING_DETAILS", (PlannerStore) data.getSerializableExtra("ENTERPRISEBUILDING_DETAILS"));
                        }
                        else if (data.getSerializableExtra("AJIO_DETAILS") != null) {
                            bundle.putSerializable("AJIO_DETAILS", (PlannerStore) data.getSerializableExtra("AJIO_DETAILS"));
                        }
                        else if (data.getSerializableExtra("RVF_DETAILS") != null) {
                            bundle.putSerializable("RVF_DETAILS", (PlannerStore) data.getSerializableExtra("RVF_DETAILS"));
                        }else if (data.getSerializableExtra("TRENDS_DETAILS") != null) {
                            bundle.putSerializable("TRENDS_DETAILS", (PlannerStore) data.getSerializableExtra("TRENDS_DETAILS"));
                        }

                        final FormList.FormData2 formData = (FormList.FormData2) data.getSerializableExtra("FORM_OBJECT");

                        // The dedicated screen opens only if the form's minimum app version passes
                        // the check. Otherwise a message is shown and nothing opens.
                        if (FeedbackFormController.isVersionGreaterThanOrEqualToCurrent(formData.getMinAppVersion())) {
                            // The display name is trimmed and compared with the localized option
                            // labels. A name matching none of them falls back to
                            // DynamicFormActivity, so renaming a label changes the routing.
                            String fileType = formData.getDisplayName().trim();

                            final Class activityClass =
                                    fileType.equals(getString(R.string.option_jio_phone)) ? JPCFormActivity.class :
                                            fileType.equals(getString(R.string.option_ajio)) ? AJIOFormActivity.class :
                                            fileType.equals(getString(R.string.option_fttx)) ? FTTXNFormActivity.class :
                                            fileType.equals(getString(R.string.option_hni)) ? HNIFeedbackFormActivity.class :
                                                    fileType.equals(getString(R.string.option_smb2)) ? SMBFormActivity.class :
                                                            fileType.equals(getString(R.string.option_customer_acquisition)) ? CustomerAcquisitionFormActivity.class :
                                                                    fileType.equals(getString(R.string.option_mobility)) ? MobilityFormActivity.class :
                                                                            fileType.equals(getString(R.string.option_building_permission)) ? BuildingPermissionFormActivity.class :
                                                                                    fileType.equals(getString(R.string.option_jioBharat_Campaign)) ? JioBharatForm.class :
                                                                                            fileType.equals(getString(R.string.option_jhdLead)) ? JHDLeadFormActivity.class :
                                                                                                    fileType.equals(getString(R.string.option_fttxbuilding)) ? FTTXBuildingAcquisitionFormActivity.class :
                                                                                                            fileType.equals(getString(R.string.option_fttxcustomer)) ? FTTXCustomerAcquisitionFormActivity.class :
                                                                                                                    fileType.equals(getString(R.string.option_enterprise)) ? EnterpriseFeedbackFormActivity.class :
                                                                                                                            fileType.equals(getString(R.string.option_others)) ? OthersFormActivity.class :
                                                                                                                                    fileType.equals(getString(R.string.option_ndc)) ? NDCFormActivity.class :
                                                                                                                                            fileType.equals(getString(R.string.option_scvr)) ? DynamicFormActivity.class :
                                                                                                                                                    fileType.equals(getString(R.string.option_jsv)) ? JSVFormActivity.class :
                                                                                                                                                            fileType.equals(getString(R.string.option_MARCOMM)) ? MarcommFeedbackFormActivity.class :
                                                                                                                                                                    fileType.equals(getString(R.string.option_add_jio_poi)) ? AddJioPOBFormActivity.class :
                                                                                                                                                                        fileType.equals(getString(R.string.option_add_jio_prime)) ? AddJioPrimeFormActivity.class :
                                                                                                                                                                            fileType.equals(getString(R.string.option_jio_poi)) ? JioPOBFormActivity.class :
                                                                                                                                                                            fileType.equals(getString(R.string.option_jio_poi_ill)) ? JioPOBILLFormActivity.class :
                                                                                                                                                                            fileType.equals(getString(R.string.option_jio_poi_lead)) ? JioPOBLeadFormActivity.class :
                                                                                                                                                                            fileType.equals(getString(R.string.option_jio_individual)) ? JioLinkIndividualFormActivity.class :
                                                                                                                                                                            fileType.equals(getString(R.string.option_jio_business)) ? JioLinkBusinessFormActivity.class:
                                                                                                                                                                                    DynamicFormActivity.class;
                            // The progress dialog is shown, and after a 1000 ms delay the screen
                            // is launched and the dialog dismissed. Request code 100 makes its
                            // result come back to this same case.
                            showProgressDialogue("Switching to classic", false);
                            intent = new Intent(this, activityClass);
                            bundle.putSerializable("FORM_OBJECT", formData);
                            bundle.putBoolean("IS_FORMS_ONLY", formOnlyCheckIn);
                            bundle.putBoolean("IS_FORM_EDIT", formEditCheckIn);
                            intent.putExtras(bundle);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivityForResult(intent, 100);
                                    dismissProgressDialogue();
                                }
                            }, 1000);
                        } else {
                            FeedbackFormController.ShowMessageIfVersionGreaterThanOrEqualToCurrent(this, formData.getMinAppVersion());
                        }
                    } else if (resultCode == AppConstants.FORM_MORE_RESPONSE_CODE) {
                        if (data != null) {
                            boolean flag = data.getBooleanExtra("IS_FORMS_ONLY", false);
                            if (flag) {
                                currentStoreInfo = (BeatStore) data.getSerializableExtra("PLANNEDBEAT_OBJ");

                                handleFormsClick();

                            } else if (data.getBooleanExtra("KEY_MORE_FLAG", false)) {
                                String formType = data.getStringExtra("KEY_FEEDBACKFORM_TYPE");
                                currentStoreInfo = (BeatStore) data.getSerializableExtra("PLANNEDBEAT_OBJ");
                                performCheckInCheckOut(2, true, false);
                            }
                        }
                    } else {
                        // Any other result code carries a check-out response from the form, which
                        // goes to handleEvent with event 9.
                        if (data == null) return;
                        handleEvent(9, (ApiPacket)data.getSerializableExtra("KEY_CHECK_OUT_RESPONSE_FROM_FORM"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        // handleOnBackPressed sets the result before the default back handling finishes the screen.
        handleOnBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stores_list_n_map);

        View rootView = findViewById(R.id.stores_root);

        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) ->
                    applySystemBarInsets(v, windowInsets));
            // Asks for an insets pass so the listener runs once the view is attached.
            ViewCompat.requestApplyInsets(rootView);
        }


        int cam_access = DeviceInfo.getPermissionStatus(this, Manifest.permission.CAMERA);
        int fineLocation = DeviceInfo.getPermissionStatus(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocation = DeviceInfo.getPermissionStatus(this, Manifest.permission.ACCESS_COARSE_LOCATION);


        // initCreate runs only when all three permissions are granted; otherwise the request
        // result is handled in onRequestPermissionsResult.
        if (cam_access == PackageManager.PERMISSION_GRANTED
                && fineLocation == PackageManager.PERMISSION_GRANTED
                && coarseLocation == PackageManager.PERMISSION_GRANTED) {
            initCreate(savedInstanceState);
        } else {
            PermissionHelper.requestPermissions(StoresListNMapActivity.this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_bar_menu, menu);

        TextDrawable startBeat = new TextDrawable(StoresListNMapActivity.this, AppUtil.getIcomoonTypeface(StoresListNMapActivity.this), R.string.play);
        startBeat.setColor(mResources.getColor(R.color.AppBarIcon));
        startBeat.setSizeDP(StoresListNMapActivity.this, 38);

        // Indices 0, 1 and 2 follow the item order in action_bar_menu; reordering that resource
        // changes which icon goes where.
        startStopBeatMenuItem = menu.getItem(0);
        startStopBeatMenuItem.setIcon(startBeat);
        startStopBeatMenuItem.setVisible(true);

        handleBeatUIState();

        toggleBeatStartStop();

        TextDrawable legend = new TextDrawable(StoresListNMapActivity.this, AppUtil.getIcomoonTypeface(StoresListNMapActivity.this), R.string.map_t);
        legend.setColor(mResources.getColor(R.color.AppBarIcon));
        legend.setSizeDP(this, 40);

        MenuItem menuItem0 = menu.getItem(1);
        menuItem0.setIcon(legend);

        TextDrawable refresh = new TextDrawable(StoresListNMapActivity.this, AppUtil.getIcomoonTypeface(StoresListNMapActivity.this), R.string.icon_refresh);
        refresh.setColor(mResources.getColor(R.color.AppBarIcon));
        refresh.setSizeDP(StoresListNMapActivity.this, 38);
        MenuItem menuItem01 = menu.getItem(2);
        menuItem01.setIcon(refresh);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One try covers every cleanup step, so an exception in any step skips the steps after it.
        try {

            if (directionAPIThread != null) {
                directionAPIThread = null;
            }
            // Every task in the shared static list is cancelled.
            for (RouteDrawer.DirectionsFetchTask dft : AppConstants.asynclist) {
                dft.cancel(true);

            }


            stopAutoRefreshMapTimer();
            // The map refresh timer started in onCreate runs until the screen is destroyed.
            if (autoRefereshMapTimmer != null) {
                autoRefereshMapTimmer.cancel();
                autoRefereshMapTimmer.purge();
                autoRefereshMapTimmer = null;
            }

            stopTimer();

            if (mStoreListAdapter != null) {
                mStoreListAdapter.stopTimer();
                mStoreListAdapter.clearObjects();
            }
            clearObject();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;


        // Returns early only when neither location permission is granted; with either one, the map
        // is configured.
        if (ContextCompat.checkSelfPermission(StoresListNMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(StoresListNMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        // The tag must already hold a Boolean; a null tag throws on unboxing.
        boolean isSTrafficOn = (boolean) tv_traffic.getTag();

        if (isSTrafficOn)
            tv_traffic.setTextColor(AppUtil.getColor(StoresListNMapActivity.this, R.color.visited));
        else
            tv_traffic.setTextColor(AppUtil.getColor(StoresListNMapActivity.this, R.color.all));


        googleMap.setTrafficEnabled(isSTrafficOn);
        // The map type tag must hold an Integer.
        googleMap.setMapType((Integer) tv_googlemaptype.getTag());

        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setOnMarkerClickListener(markerClickListener);
        googleMap.setOnInfoWindowClickListener(mOnInfoWindowClickListener);

        // The listener is not kept in a field; its callbacks drive the crosshair and pin
        // animations.
        new MapTouchListener(googleMap, mapFragment, StoresListNMapActivity.this) {

            @Override
            public void onMapTouched() {
                iv_cross.setAnimation(zoomin);
                iv_cross.startAnimation(zoomin);
                iv_pin.setAnimation(move_up);
                iv_pin.startAnimation(move_up);
                mListItemClicked = false;

            }

            @Override
            public void onMapReleased() {
                iv_cross.setAnimation(zoomout);
                iv_cross.startAnimation(zoomout);
                iv_pin.setAnimation(move_down);
                iv_pin.startAnimation(move_down);
            }

            @Override
            public void onMapUnsettled() {
            }

            @Override
            public void onMapSettled() {
                try {
                    if (mSelectedMarker == null) return;
                    if (TextUtils.isEmpty((String) mSelectedMarker.getTag())) return;
                    // The lat/lon text is driven only by a selected marker whose getTag() value is
                    // non-empty and is neither START_MARKER nor END_MARKER.
                    if (((String) mSelectedMarker.getTag()).equalsIgnoreCase("START_MARKER")
                            || ((String) mSelectedMarker.getTag()).equalsIgnoreCase("END_MARKER")) {
                        return;
                    }

                    // A list tap sets mListItemClicked and a map touch clears it, so a settle
                    // after a list tap shows the store's saved location, while a settle after a
                    // drag shows the pin position.
                    if (mListItemClicked) {


                        if (currentStoreInfo != null) {
                            boolean isAnyCheckedIn = isAnyStoreCheckedIn();

                            // While any store is checked in, only a store with status 2 updates
                            // the lat/lon text.
                            if (isAnyCheckedIn && currentStoreInfo.getStatus() != 2)
                                return;

                            // Falls back to the store's default coordinates when no changed
                            // location exists.
                            LatLng latLng = getStoreChangedLatLng(currentStoreInfo);
                            if (latLng == null) {
                                latLng = new LatLng(currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng());
                            }
                            // For example, latitude 19.07 and longitude 72.87 give "lat/lon:
                            // (19.07,72.87)".
                            StoresListNMapActivity.this.latLng = "lat/lon: (" + latLng.latitude + "," + latLng.longitude + ")";

                            if (tv_lat_lng != null) {
                                tv_lat_lng.setText(StoresListNMapActivity.this.latLng);
                            }
                        }

                        return;
                    } else {

                        // A settle after picking the default or changed option is swallowed once,
                        // and both flags are cleared so the next settle is handled normally.
                        if (isDefaultClicked || isChangedClicked) {
                            isDefaultClicked = isChangedClicked = false;
                            return;
                        }

                        if (currentStoreInfo != null) {
                            // A store with status 3 is never moved by dragging the pin.
                            if (currentStoreInfo.getStatus() == 3) {
                                return;
                            }
                        }

                        if (isAnyStoreCheckedIn() && currentStoreInfo.getStatus() != 2) {
                            return;
                        }

                        if (rb_change_latlng != null) {
                            // Dragging the map selects the change option, so the pin position
                            // becomes the proposed location.
                            rb_change_latlng.setChecked(true);
                        }
                        LatLng latLng = getPinPointLatLng();
                        StoresListNMapActivity.this.latLng = "lat/lon: (" + latLng.latitude + "," + latLng.longitude + ")";
                        if (tv_lat_lng != null) {
                            tv_lat_lng.setText(StoresListNMapActivity.this.latLng);
                        }

                    }

                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        };

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_sent) {

            if (isStarted) {
                handleBeatStop();
            } else {
                handleBeatStart();
            }
        } else if (id == R.id.action_legend) {

            if (nearbyBuildingMarker != null)
                nearbyBuildingMarker.remove();

            // A visible search root means the list panel is showing; this branch hides it, shows
            // the tabs, and swaps the icon.
            if (ll_google_search_view_root.getVisibility() == View.VISIBLE) {
                TextDrawable list = new TextDrawable(StoresListNMapActivity.this, AppUtil.getIcomoonTypeface(StoresListNMapActivity.this), R.string.list_toggle);
                list.setColor(mResources.getColor(R.color.AppBarIcon));
                list.setSizeDP(StoresListNMapActivity.this, 50);

                item.setIcon(list);
                ll_google_search_view_root.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                mask.setVisibility(View.GONE);

                // The adapter timer stays stopped while the panel is hidden; onResume restarts it.
                if (mStoreListAdapter != null)
                    mStoreListAdapter.stopTimer();

            } else {
                TextDrawable map = new TextDrawable(StoresListNMapActivity.this, AppUtil.getIcomoonTypeface(StoresListNMapActivity.this), R.string.map_t);
                map.setColor(mResources.getColor(R.color.AppBarIcon));
                map.setSizeDP(StoresListNMapActivity.this, 40);

                item.setIcon(map);

                ll_google_search_view_root.setVisibility(View.VISIBLE);
                mask.setVisibility(View.VISIBLE);
                isStoreSearch = true;
                tabLayout.setVisibility(View.GONE);

                toggleSearch(isStoreSearch);
            }
            // The legend item is consumed here; the other items fall through to the superclass.
            return true;

        } else if (id == R.id.action_refresh) {

            // FUTURE and COMPLETED reuse the beat request, SCHEDULE uses the schedule ID, and any
            // other value does nothing.
            switch (AppConstants.INTENT_FOR) {
                case BEAT:
                    beatStoreListRequest(AppConstants.CUR_BEATID);
                    break;
                case SCHEDULE:
                    schedularStoreListRequest(AppConstants.STORES, AppConstants.CUR_SCHEDULE_ID);
                    break;
                case FUTURE:
                    beatStoreListRequest(AppConstants.CUR_BEATID);
                    break;
                case COMPLETED:
                    beatStoreListRequest(AppConstants.CUR_BEATID);
                    break;
                default:

                    break;
            }
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Stops the same three timers that onResume starts, so none of them run while the
            // screen is paused.
            stopAutoRefreshMapTimer();
            if (mStoreListAdapter != null)
                mStoreListAdapter.stopTimer();
            stopTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled here.
        if (requestCode == 0) {
            // An empty result array means the request was interrupted, so nothing is shown.
            if (grantResults.length <= 0) {
                return;
            }
            boolean allGranted = true;
            for (int gr : grantResults) {
                // Check if request is granted or not
                if (gr != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                View.OnClickListener positive = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is passed through the button's tag so it can be dismissed
                        // before finishing.
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            ((Dialog) v.getTag()).dismiss();
                        }
                        // The screen closes whenever any permission is denied.
                        finish();
                    }

                };
                AppUtil.errorDialog(StoresListNMapActivity.this, getString(R.string.alert_title), getString(R.string.permission_denied), positive, null, false);
            } else {
                initCreate(null);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {

            // onSaveInstanceState writes an empty string when there is no URI, and this check
            // keeps mImageCaptureUri unset in that case.
            String mImagePath = savedInstanceState.getString("CAMERA_IMAGE_CAPTURE_PATH");
            if (!TextUtils.isEmpty(mImagePath))
                mImageCaptureUri = Uri.fromFile(new File(mImagePath));

            Log.i(TAG, "====  Inside onRestoreInstanceState ====" + mImagePath);

            // getInt yields 0 when the key is missing, which selects the first tab.
            final int tabPosition = savedInstanceState.getInt("TAB_POSITION");
            // getTabAt returns null for an out-of-range position; the catch below then skips the
            // rest of the restore.
            int positionTAB = tabLayout.getTabAt(tabPosition).getPosition();
            TabLayout.Tab tab = tabLayout.getTabAt(positionTAB);
            tab.select();
            currentStoreInfo = (BeatStore) savedInstanceState.getSerializable("OBJECT_VALUE");

            // The value is saved with putSerializable as a Boolean; getBoolean still reads it and
            // yields false when it is absent.
            final boolean isListVisible = savedInstanceState.getBoolean("IS_LIST_VISIBLE");

            Handler handler = new Handler();
            // The panel state is applied one second later on this thread's looper rather than
            // immediately.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (isListVisible) {

                        ll_google_search_view_root.setVisibility(View.VISIBLE);
                        mask.setVisibility(View.VISIBLE);
                        onTabClickHanding(tabPosition);
                    } else {
                        ll_google_search_view_root.setVisibility(View.GONE);
                        mask.setVisibility(View.GONE);
                        showStoreInfo(currentStoreInfo);
                    }

                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (SPref.getLastLocation(mContext, false, false) != null) {
                myCurrentLatLng = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
            }
            if (statMachineObj == null)
                statMachineObj = UiStateMachine.getInstance();
            // Each resume registers this screen as the state machine's current activity.
            statMachineObj.curActivity = StoresListNMapActivity.this;

            startAutoRefreshMapTimer();

            startUpdateTimer();

            if (mStoreListAdapter != null)
                mStoreListAdapter.startUpdateTimer();

        } catch (Exception e) {
            FileLogger.error(TAG, "onResume Exception is : " + e, true);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {

            if (mImageCaptureUri != null) {
                outState.putString("CAMERA_IMAGE_CAPTURE_PATH", FilePathUtils.getPath(StoresListNMapActivity.this, mImageCaptureUri));
                Log.i(TAG, "====  Inside onSaveInstanceState ==== " + FilePathUtils.getPath(StoresListNMapActivity.this, mImageCaptureUri));
            } else {
                outState.putString("CAMERA_IMAGE_CAPTURE_PATH", "");
            }
            outState.putInt("TAB_POSITION", tabLayout.getSelectedTabPosition());
            outState.putSerializable("OBJECT_VALUE", currentStoreInfo);

            if (ll_google_search_view_root != null && ll_google_search_view_root.getVisibility() == View.VISIBLE) {
                // Stored as a Boolean object; onRestoreInstanceState reads it with getBoolean.
                outState.putSerializable("IS_LIST_VISIBLE", Boolean.TRUE);
            } else {
                outState.putSerializable("IS_LIST_VISIBLE", Boolean.FALSE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The bearing is rounded to whole degrees, for example 123.6 becomes 124.0.
        mBearing = Math.round(event.values[0]);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered here and unregistered in onStop, so it gets these broadcasts
        // only between start and stop.
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");

        // BroadCast for Back Coming
        LocalBroadcastManager.getInstance(StoresListNMapActivity.this).registerReceiver(receiver, filters);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Un Register BroadCast
        LocalBroadcastManager.getInstance(StoresListNMapActivity.this).unregisterReceiver(receiver);
    }

    // type: 1 = check-in, 3 = store already visited, 2 = check-out
    public void performCheckInCheckOut(final int type, final boolean isFormsOnly, boolean forcedCheck) {
        if (type == 1) {
            if (currentStoreInfo == null) {
                return;
            }
            // Guards run in a fixed order and each returns early with its own message: beat dates,
            // beat expiry, stored-location validity, stored location present. Only then is the
            // distance measured.
            if (AppConstants.CUR_BEAT_START_DATE == null || AppConstants.CUR_BEAT_END_DATE == null) {
                CustomToast.showToast(this, "Beats start date and end date is not defined by server.");
                return;
            }
            // Expiry is checked before any location work, so an expired beat shows this dialog
            // even when no location fix is stored.
            if (AppUtil.isBeatTimeExpired(AppConstants.CUR_BEAT_END_DATE)) {

                DateTimeHelper.getDate(AppConstants.CUR_BEAT_END_DATE);
                AppUtil.errorDialog(this, getString(R.string.alert_title), getString(R.string.beat_time_expired), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is reached through the button's tag; instanceof also rejects
                        // a null tag, so the click is a no-op when no Dialog was attached.
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            ((Dialog) v.getTag()).dismiss();
                        }
                    }
                }, null, false);
                return;
            }
            if (!AppUtil.checkLastLocationValidity()) {
                showLastLocationInvalidMessageToast(this, true);
                return;
            }
            Location locationChecked = SPref.getLastLocation(this, false, false);
            if (locationChecked == null) {
                CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                return;
            }

            // The distance is taken from the last stored location, not a fresh fix, to the store's
            // default coordinates.
            LatLng location = new LatLng(locationChecked.getLatitude(), locationChecked.getLongitude());
            LatLng defLatlng = new LatLng(currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng());
            float kmeter = distanceBetween(location, defLatlng);

            // store type 11 uses the JPP distance setting
            try {
                if (currentStoreInfo.getBeatStoreType() == 11) {
                    AppConstants.DISTANCE_CHECK = (float) SPref.getInt("KEY_MIN_DIST_INOUT_JPP");
                } else {
                    AppConstants.DISTANCE_CHECK = (float) SPref.getInt("KEY_MIN_DIST_INOUT_BEATS");
                }
            } catch (Exception ex) {
                AppConstants.DISTANCE_CHECK = 100;
            }


            // The limit is inclusive. For example, with a limit of 50, a distance of 50.0 counts
            // as inside, and 49.6 passes and reaches the callee as 49 because the cast truncates.
            if (kmeter <= AppConstants.DISTANCE_CHECK) {
                //checkin
                if (!isAnyStoreCheckedIn(currentStoreInfo)) {
                    // Inside the radius, check-in goes ahead only when no store is already checked
                    // in and the device is not reported as rooted.
                    if (!DeviceInfo.isDeviceRooted()) {
                        checkFRPreCheckIn(true, (int) kmeter, location);
                    } else {
                        AppUtil.errorDialog(this, "Permission denied", "You can't Check-In or Check-Out using rooted device.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }
                        }, null, false);
                    }
                } else {
                    if (curCheckedInStore != null)
                        AppUtil.errorDialog(this, "Alert", "You are already Checked-In at " + curCheckedInStore.getPrmStoreName() + ", kindly Check-Out to continue.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }
                        }, null, false);
                    else
                        AppUtil.errorDialog(this, "Error", "You are already Checked-In at " + curCheckedInStore.getPrmStoreName() + ", kindly Check-Out to continue.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }
                        }, null, false);
                }
            } else {
                //user is outside of the radius
                if (!isAnyStoreCheckedIn(currentStoreInfo)) {
                    String hereIntent = AppConstants.mHERE_INTENT;
                    // Outside the radius, the store type alone decides whether check-in may still
                    // go ahead. The false argument tells checkFRPreCheckIn that the user was out
                    // of range.
                    if (getIsCheckAllowedOutsideRadius(currentStoreInfo.getBeatStoreType())) {
                        checkFRPreCheckIn(false, (int) kmeter, location);
                        return;
                    } else {
                        Toast.makeText(this, getString(R.string.outside_checkinout), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtil.errorDialog(this, "Error", "You are already Checked-In at " + curCheckedInStore.getPrmStoreName() + ", kindly Check-Out to continue.", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, null, false);
                }
            }
        } else if (type == 3) {
            CustomToast.showToast(this, "You already visited this store.");
        } else if (type == 2) {
            if (AppConstants.CUR_BEAT_START_DATE == null || AppConstants.CUR_BEAT_END_DATE == null) {
                CustomToast.showToast(this, "Beats start date and end date is not defined by server.");
                return;
            }
            if (AppUtil.isBeatTimeExpired(AppConstants.CUR_BEAT_END_DATE)) {
                DateTimeHelper.getDate(AppConstants.CUR_BEAT_START_DATE);
                DateTimeHelper.getDate(AppConstants.CUR_BEAT_END_DATE);
                AppUtil.errorDialog(this, getString(R.string.alert_title), getString(R.string.beat_time_expired), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            ((Dialog) v.getTag()).dismiss();
                        }
                    }
                }, null, false);
                return;
            }
            if (!AppUtil.checkLastLocationValidity()) {
                showLastLocationInvalidMessageToast(this, true);
                return;
            }
            // As at check-in, a missing stored location shows a toast and goes no further.
            Location locationChecked = SPref.getLastLocation(this, false, false);
            LatLng location = null;
            if (locationChecked != null) {
                location = new LatLng(locationChecked.getLatitude(), locationChecked.getLongitude());
            } else {
                CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                return;
            }
            LatLng defLatlng = new LatLng(currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng());

            float kmeter = distanceBetween(location, defLatlng);


            // The limit is looked up again by store type because a check-out call does not pass
            // through the check-in branch.
            try {
                if (currentStoreInfo.getBeatStoreType() == 11) {
                    AppConstants.DISTANCE_CHECK = (float) SPref.getInt("KEY_MIN_DIST_INOUT_JPP");
                } else {
                    AppConstants.DISTANCE_CHECK = (float) SPref.getInt("KEY_MIN_DIST_INOUT_BEATS");
                }
            } catch (Exception ex) {
                AppConstants.DISTANCE_CHECK = 100;
            }
            if (kmeter <= AppConstants.DISTANCE_CHECK) {
                // With no store checked in, the check-out flow starts directly. The true argument
                // marks the user as inside the radius.
                if (!isAnyStoreCheckedIn(currentStoreInfo)) {
                    if (!DeviceInfo.isDeviceRooted()) {
                        checkFRPreCheckout(true, (int) kmeter, false, isFormsOnly);
                    } else {
                        AppUtil.errorDialog(this, "Permission denied", "You can't check In or check out by using rooted device.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }
                        }, null, false);
                    }
                } else {
                    // When a store is already checked in, a forced, non-forms-only call is refused
                    // with a dialog. Every other call falls through to the check-out alert.
                    if (forcedCheck && !isFormsOnly) {
                        if (curCheckedInStore != null) {
                            Log.d("checkinproblem","1");
                            AppUtil.errorDialog(this, "Alert", "You are already Checked-In at " + curCheckedInStore.getPrmStoreName() + ", kindly Check-Out to continue.", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        ((Dialog) v.getTag()).dismiss();
                                    }
                                }
                            }, null, false);
                        } else {
                            AppUtil.errorDialog(this, "Error", "You are already Checked-In at " + curCheckedInStore.getPrmStoreName() + ", kindly Check-Out to continue.", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        ((Dialog) v.getTag()).dismiss();
                                    }
                                }
                            }, null, false);
                        }
                    } else {
                        // The check-out alert appears only when isEmployeeJFlag is set; otherwise
                        // a toast explains why it was not shown.
                        if(isEmployeeJFlag) {
                            popUpCheckOutAlert(true, 0, false);
                        }else {
                            CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.isEmployeeJflag));
                        }
                    }
                }
            } else {
                // Outside the radius, check-out always proceeds with false, and neither the
                // checked-in test nor the rooted-device test is applied.
                checkFRPreCheckout(false, (int) kmeter, false, isFormsOnly);
            }
        }
    }

	/**
	 * Shows the check-in prompt for currentStoreInfo, then checks in. There are three routes: with
	 * the form disabled, a restriction dialog leads straight to check-in; a verified store of type
	 * 16 or 1 gets a Verify/Reject dialog; any other store must enter a free-text comment.
	 */
	public void popUpCheckInAlert(boolean isInsideRadius, int distance, boolean isConsideredForClaim, LatLng latLng) {
		
		// With the form disabled there is no comment dialog: currentComment is passed on as it
		// stands, since this path never sets or resets it.
		if (SPref.getInt("IS_CHECKIN_FORM_ENABLED") == 0) {
			AppUtil.checkInOutRestrictionDialog(StoresListNMapActivity.this,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The restriction dialog comes through the clicked view's tag; it is
							// dismissed only when the tag really is a Dialog.
							if (v.getTag() != null && v.getTag() instanceof Dialog) {
								((Dialog) v.getTag()).dismiss();
							}

							// Branch order matters: a verified store takes the verify path even
							// when PV is also required. Both verify paths need a location and
							// record a position row, and the last path does neither.
							if(currentStoreInfo.isStoreVerified()) {
								if(latLng == null) {
									CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
									return;
								}
								
								double oLat = latLng.latitude;
								double oLng = latLng.longitude;
								
								//insert in db
								int lastInsertRowId = baseEngObj.dbObj.getLastInsertID(DbTable.POSITION_DETAIL)+1;
								
								ArrayList<LocationChange> locDataList = new ArrayList<>();
								
								// The row id is the table's last insert id plus one, so a last id
								// of 41 gives 42. The row keeps both the store's default
								// coordinates and the current fix.
								LocationChange locData = new LocationChange(lastInsertRowId, currentStoreInfo.getBeatPlanId(), currentStoreInfo.getPartnerPrmId(), currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng(), oLat, oLng);
								
								locDataList.add(locData);

								// The position row is written before logging and checkInVerify, so
								// it is stored even if the log fails.
								baseEngObj.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, locDataList);
								
								// Logging is best effort: any exception here is swallowed so the
								// check-in call below still runs.
								try {
									String message =  "Source:" + oLat + "," + oLng + "||BeatStore(verifyCheckIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
									if(baseEngObj != null) {
										baseEngObj.setJBPServerlog("BeatStore", message);
									}
								} catch (Exception e2) {
									
								}
								
								checkInVerify(currentComment, isInsideRadius, oLat, oLng, distance, isConsideredForClaim);
							} else if(currentStoreInfo.getIsPVRequired() == 1) {
								
								if(latLng == null) {
									CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
									return;
								}
								
								double oLat = latLng.latitude;
								double oLng = latLng.longitude;
								
								//insert in db
								int lastInsertRowId = baseEngObj.dbObj.getLastInsertID(DbTable.POSITION_DETAIL)+1;
								
								ArrayList<LocationChange> locDataList = new ArrayList<>();
								
								LocationChange locData = new LocationChange(lastInsertRowId, currentStoreInfo.getBeatPlanId(), currentStoreInfo.getPartnerPrmId(), currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng(), oLat, oLng);
								
								locDataList.add(locData);

								baseEngObj.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, locDataList);
								
								try {
									String message =  "Source:" + oLat + "," + oLng + "||BeatStore(verifyCheckIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
									if(baseEngObj != null) {
										baseEngObj.setJBPServerlog("BeatStore", message);
									}
								} catch (Exception e2) {
									
								}
								
								checkInVerify(currentComment, isInsideRadius, oLat, oLng, distance, isConsideredForClaim);
							} else {
								
								try {
									// latLng is not null-checked on this plain check-in path; a
									// null throws inside the try, the catch swallows it, the log
									// is skipped and checkIn still receives the null latLng.
									String message =  "Source:" + latLng.latitude + "," + latLng.longitude + "||BeatStore(checkIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "isInsideRadius:" + isInsideRadius +"||isConsideredForClaim:" + isConsideredForClaim;
									if(baseEngObj != null) {
										baseEngObj.setJBPServerlog("BeatStore", message);
									}
								} catch (Exception e2) {
									
								}
								
								checkIn(currentComment, isInsideRadius, distance, isConsideredForClaim, latLng);
							}
							
							
						}
					},getApplicationContext().getString(R.string.checkInHeadingMessage),getApplicationContext()
							.getString(R.string.checkInSubHeadingMessage));

		} else {
			// && binds tighter than ||, so this reads as (type 16 and verified) or (type 1 and
			// verified); every other store gets the free-text comment dialog.
			if (currentStoreInfo.getBeatStoreType() == 16 && currentStoreInfo.isStoreVerified() || currentStoreInfo.getBeatStoreType() == 1 && currentStoreInfo.isStoreVerified()) {
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.alert_remarks);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setTitle("Check-In Comment");
				// Back and outside taps cannot close it; only the clear icon or a completed submit
				// dismisses it.
				dialog.setCancelable(false);
				
				((RadioGroup) dialog.findViewById(R.id.select_account_type_rg)).setVisibility(View.GONE);
				
				TextView tv_comment_label = (TextView) dialog.findViewById(R.id.tv_comment_label);
				if(isInsideRadius) {
					tv_comment_label.setText("Check-In Comment(Inside Radius)");
				} else {
					tv_comment_label.setText("Check-In Comment(Outside Radius)");
				}
				
				TextView tv_clear = (TextView) dialog.findViewById(R.id.tv_clear);
				tv_clear.setTypeface(AppUtil.getIcomoonTypeface(this));
				
				final Button btn_comment = (Button) dialog.findViewById(R.id.btn_remarks);
				final EditText et_comment = (EditText) dialog.findViewById(R.id.et_remarks);
				
				// The free-text field is hidden; the verification spinners build the comment
				// instead.
				et_comment.setVisibility(View.GONE);

				((LinearLayout) dialog.findViewById(R.id.slp_container_ll)).setVisibility(View.GONE);

				((LinearLayout) dialog.findViewById(R.id.verification_ll)).setVisibility(View.VISIBLE);
				
				final TextView statusTV = (TextView) dialog.findViewById(R.id.status_tv);
				final TextView statusSubTitleTV = (TextView) dialog.findViewById(R.id.sub_title);
				final Spinner statusTypeSpin = (Spinner) dialog.findViewById(R.id.status_sp);
				final LinearLayout reasonLayout = (LinearLayout) dialog.findViewById(R.id.reasonLayout);
				final Spinner reasonTypespin = (Spinner) dialog.findViewById(R.id.reason_sp);
				final TextView rejectionReasonTV = (TextView) dialog.findViewById(R.id.rejectionReason_tv);
				final Spinner businessTypeSpin = (Spinner) dialog.findViewById(R.id.title_sp);
				reasonLayout.setVisibility(View.GONE);

				final ArrayList<String> calculateStreetPointRatingStringList = new ArrayList<>();

				calculateStreetPointRatingStringList.add("Physical Address Verification");
				// The trailing empty string is the no-choice entry that the selection logic below
				// targets.
				calculateStreetPointRatingStringList.add("");

				final ArrayList<String> statusArrayList = new ArrayList<>();
				statusArrayList.add("Verify");
				statusArrayList.add("Reject");
				statusArrayList.add("");



				HintSpinnerAdapter businessTypeAdapter = new HintSpinnerAdapter(StoresListNMapActivity.this, android.R.layout.simple_spinner_dropdown_item, calculateStreetPointRatingStringList);
				businessTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				businessTypeSpin.setAdapter(businessTypeAdapter);
				businessTypeSpin.setBackgroundDrawable( getResources().getDrawable( android.R.drawable.btn_dropdown ) );
				businessTypeSpin.setPrompt("Select Verification Type");
				if (!TextUtils.isEmpty("")) {
					int i = 0;
					for (String item : calculateStreetPointRatingStringList) {
						if (item.equals("")) {
							businessTypeSpin.setSelection(i);
							break;
						}
						i++;
					}
				} else {
					businessTypeSpin.setSelection(calculateStreetPointRatingStringList.size() - 1);
				}

				// This overrides the selection just made, so the verification type is always the
				// first entry, and the spinner is then locked.
				businessTypeSpin.setSelection(0);
				businessTypeSpin.setEnabled(false);

				HintSpinnerAdapter statusAdapter = new HintSpinnerAdapter(StoresListNMapActivity.this, android.R.layout.simple_spinner_dropdown_item, statusArrayList);
				statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				statusTypeSpin.setAdapter(statusAdapter);
				statusTypeSpin.setBackgroundDrawable( getResources().getDrawable( android.R.drawable.btn_dropdown ) );
				statusTypeSpin.setPrompt("Select Verification Type");
				if (!TextUtils.isEmpty("")) {
					int i = 0;
					for (String item : statusArrayList) {
						if (item.equals("")) {
							statusTypeSpin.setSelection(i);
							break;
						}
						i++;
					}
				} else {
					// Status starts on the trailing empty entry, so submit is refused until Verify
					// or Reject is picked.
					statusTypeSpin.setSelection(statusArrayList.size() - 1);
				}

				final HintSpinnerAdapter rejectreasonAdapter = new HintSpinnerAdapter(StoresListNMapActivity.this, android.R.layout.simple_spinner_dropdown_item,
						agentRetailersRejectionReasonList);
				rejectreasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				reasonTypespin.setAdapter(rejectreasonAdapter);
				reasonTypespin.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
				reasonTypespin.setPrompt("Select Reason");

				if (!TextUtils.isEmpty("")) {
					int i = 0;
					for (String item : agentRetailersRejectionReasonList) {
						if (item.equals("")) {
							reasonTypespin.setSelection(i);
							break;
						}
						i++;
					}
				} else {
					// The reason list must be non-null before this dialog opens, because the
					// adapter and this selection both read it. The spinner starts on its last
					// entry.
					reasonTypespin.setSelection(agentRetailersRejectionReasonList.size() - 1);
				}

				statusTypeSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// The reason row appears only while Reject is selected; any other pick
						// hides it again.
						if (parent.getSelectedItem().equals("Reject")) {
							reasonLayout.setVisibility(View.VISIBLE);
						} else {
							reasonLayout.setVisibility(View.GONE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				tv_clear.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				btn_comment.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// currentStoreInfo is read at click time, not when the dialog was built;
						// if it is null the click does nothing and the dialog stays open.
						if (currentStoreInfo == null)
							return;

						// An empty string is the unselected entry, so it counts as no choice.
						if (statusTypeSpin.getSelectedItem() == null || statusTypeSpin.getSelectedItem().equals("")) {
							CustomToast.showToast(StoresListNMapActivity.this, "Please select verification Status");
						} else {

							if (statusTypeSpin.getSelectedItem() != null && statusTypeSpin.getSelectedItem().equals("Reject")) {
								if (reasonTypespin.getSelectedItem() == null || reasonTypespin.getSelectedItem().equals("")) {
									CustomToast.showToast(StoresListNMapActivity.this, "Please select reason for Rejecting");
									return;
								}
							} else if (statusTypeSpin.getSelectedItem() != null && statusTypeSpin.getSelectedItem().equals("Verified")) {
								reasonLayout.setVisibility(View.GONE);
							}


							// Insertion order is kept, so the comment lists business type, status
							// and reason in that order. The status and reason keys are the label
							// texts shown in the dialog.
							LinkedHashMap<String, String> mainData = new LinkedHashMap<String, String>();
							mainData.put(getString(R.string.key_business_type), businessTypeSpin.getSelectedItem().toString());
							mainData.put(statusTV.getText().toString(), statusTypeSpin.getSelectedItem().toString());
							// The reason is recorded whatever the status, so on Verify it holds
							// whatever entry the reason spinner shows.
							mainData.put(rejectionReasonTV.getText().toString(), reasonTypespin.getSelectedItem().toString());
							currentComment = AppUtil.convertFormDataInKeyValuePair(mainData);


							if(currentStoreInfo.isStoreVerified()) {

								// Returning here leaves the dialog open, so the user can retry
								// once a location fix exists.
								if(latLng == null) {
									CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
									return;
								}

								double oLat = latLng.latitude;
								double oLng = latLng.longitude;

								//insert in db
								int lastInsertRowId = baseEngObj.dbObj.getLastInsertID(DbTable.POSITION_DETAIL)+1;

								ArrayList<LocationChange> locDataList = new ArrayList<>();

								LocationChange locData = new LocationChange(lastInsertRowId, currentStoreInfo.getBeatPlanId(), currentStoreInfo.getPartnerPrmId(), currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng(), oLat, oLng);

								locDataList.add(locData);

								baseEngObj.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, locDataList);

								try {
									String message =  "Source:" + oLat + "," + oLng + "||BeatStore(verifyCheckIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
									if(baseEngObj != null) {
										baseEngObj.setJBPServerlog("BeatStore", message);
									}
								} catch (Exception e2) {

								}

								checkInVerify(currentComment, isInsideRadius, oLat, oLng, distance, isConsideredForClaim);
							} else if(currentStoreInfo.getIsPVRequired() == 1) {

								if(latLng == null) {
									CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
									return;
								}

								double oLat = latLng.latitude;
								double oLng = latLng.longitude;

								//insert in db
								int lastInsertRowId = baseEngObj.dbObj.getLastInsertID(DbTable.POSITION_DETAIL)+1;

								ArrayList<LocationChange> locDataList = new ArrayList<>();

								LocationChange locData = new LocationChange(lastInsertRowId, currentStoreInfo.getBeatPlanId(), currentStoreInfo.getPartnerPrmId(), currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng(), oLat, oLng);

								locDataList.add(locData);

								baseEngObj.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, locDataList);

								try {
									String message =  "Source:" + oLat + "," + oLng + "||BeatStore(verifyCheckIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
									if(baseEngObj != null) {
										baseEngObj.setJBPServerlog("BeatStore", message);
									}
								} catch (Exception e2) {

								}

								checkInVerify(currentComment, isInsideRadius, oLat, oLng, distance, isConsideredForClaim);
							} else {

								try {
									// Same unchecked latLng as the restriction path; a null is
									// only absorbed by this catch.
									String message =  "Source:" + latLng.latitude + "," + latLng.longitude + "||BeatStore(checkIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "isInsideRadius:" + isInsideRadius +"||isConsideredForClaim:" + isConsideredForClaim;
									if(baseEngObj != null) {
										baseEngObj.setJBPServerlog("BeatStore", message);
									}
								} catch (Exception e2) {

								}

								checkIn(currentComment, isInsideRadius, distance, isConsideredForClaim, latLng);
							}

							// Reached only after a check-in call; every early return above keeps
							// the dialog showing.
							dialog.dismiss();
						}
					}
				});
				dialog.show();
			} else {
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.alert_remarks);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setTitle("Check-In Comment");
				dialog.setCancelable(false);
				
				((RadioGroup) dialog.findViewById(R.id.select_account_type_rg)).setVisibility(View.GONE);
				
				TextView tv_comment_label = (TextView) dialog.findViewById(R.id.tv_comment_label);
				if(isInsideRadius) {
					tv_comment_label.setText("Check-In Comment(Inside Radius)");
				} else {
					tv_comment_label.setText("Check-In Comment(Outside Radius)");
				}
				
				TextView tv_clear = (TextView) dialog.findViewById(R.id.tv_clear);
				tv_clear.setTypeface(AppUtil.getIcomoonTypeface(this));
				
				final Button btn_comment = (Button) dialog.findViewById(R.id.btn_remarks);
				final EditText et_comment = (EditText) dialog.findViewById(R.id.et_remarks);
				
				// Cleared so an earlier comment is never prefilled or carried into this check-in.
				currentComment = "";
				et_comment.setText(currentComment);
				
				final LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.slp_container_ll);
				final CheckBox cb_slp_dis_cat = (CheckBox) dialog.findViewById(R.id.slp_checkbox);
				
				ll.setVisibility(View.GONE);

				((LinearLayout) dialog.findViewById(R.id.verification_ll)).setVisibility(View.GONE);
				
				tv_clear.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				
				btn_comment.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (currentStoreInfo == null)
							return;
						
						// The text is trimmed first, so a whitespace-only comment counts as empty
						// and is refused.
						currentComment = et_comment.getText().toString().trim();
						
						if(TextUtils.isEmpty(currentComment)) {
							CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.provide_checkin_comment));
							return;
						} else {
							LinkedHashMap<String, String> mainData = new LinkedHashMap<String, String>();
							mainData.put(getString(R.string.key_check_in_comment), currentComment);
							// The typed text is sent as a single keyed pair, not as raw text.
							currentComment = AppUtil.convertFormDataInKeyValuePair(mainData);
						}
						
						if(currentStoreInfo.isStoreVerified()) {
							
							if(latLng == null) {
								CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
								return;
							}
							
							double oLat = latLng.latitude;
							double oLng = latLng.longitude;
							
							//insert in db
							int lastInsertRowId = baseEngObj.dbObj.getLastInsertID(DbTable.POSITION_DETAIL)+1;
							
							ArrayList<LocationChange> locDataList = new ArrayList<>();
							
							LocationChange locData = new LocationChange(lastInsertRowId, currentStoreInfo.getBeatPlanId(), currentStoreInfo.getPartnerPrmId(), currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng(), oLat, oLng);
							
							locDataList.add(locData);

							baseEngObj.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, locDataList);
							
							try {
								String message =  "Source:" + oLat + "," + oLng + "||BeatStore(verifyCheckIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
								if(baseEngObj != null) {
									baseEngObj.setJBPServerlog("BeatStore", message);
								}
							} catch (Exception e2) {
								
							}
							
							checkInVerify(currentComment, isInsideRadius, oLat, oLng, distance, isConsideredForClaim);
						} else if(currentStoreInfo.getIsPVRequired() == 1) {
							
							if(latLng == null) {
								CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
								return;
							}
							
							double oLat = latLng.latitude;
							double oLng = latLng.longitude;
							
							//insert in db
							int lastInsertRowId = baseEngObj.dbObj.getLastInsertID(DbTable.POSITION_DETAIL)+1;
							
							ArrayList<LocationChange> locDataList = new ArrayList<>();
							
							LocationChange locData = new LocationChange(lastInsertRowId, currentStoreInfo.getBeatPlanId(), currentStoreInfo.getPartnerPrmId(), currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng(), oLat, oLng);
							
							locDataList.add(locData);

							baseEngObj.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, locDataList);
							
							try {
								String message =  "Source:" + oLat + "," + oLng + "||BeatStore(verifyCheckIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
								if(baseEngObj != null) {
									baseEngObj.setJBPServerlog("BeatStore", message);
								}
							} catch (Exception e2) {
								
							}
							
							checkInVerify(currentComment, isInsideRadius, oLat, oLng, distance, isConsideredForClaim);
						} else {
							
							try {
								// Same unchecked latLng as the other plain check-in paths; a null
								// is only absorbed by this catch.
								String message =  "Source:" + latLng.latitude + "," + latLng.longitude + "||BeatStore(checkIn):" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + "||Dist:" + distance + "isInsideRadius:" + isInsideRadius +"||isConsideredForClaim:" + isConsideredForClaim;
								if(baseEngObj != null) {
									baseEngObj.setJBPServerlog("BeatStore", message);
								}
							} catch (Exception e2) {
								
							}
							
							checkIn(currentComment, isInsideRadius, distance, isConsideredForClaim, latLng);
						}
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}
	}

    /**
     * Shows the check-out step for currentStoreInfo and ends in checkOut, or in a form screen
     * started for result. isInsideRadius selects the label and is passed on to checkOut, and
     * distance goes to checkOut as given. isCheckForForms turns on forms-only mode: it skips the
     * radius check, drops the None choice and hides the remarks panel and OK. There are three
     * paths: no form configured (plain confirmation), verified beat type 16 (fixed verification
     * dialog), and everything else (form picker).
     */
    public void popUpCheckOutAlert(final boolean isInsideRadius, final int distance, final
        boolean isCheckForForms) {
        // A value of 0 means check-out needs no form. A plain confirmation dialog is shown and
        // checkOut gets an empty comment.
        if (SPref.getInt("IS_CHECKOUT_FORM_ENABLED") == 0) {
            AppUtil.checkInOutRestrictionDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the clicked view carries the dialog as its tag, it is closed first,
                    // whatever happens below.
                    if (view.getTag() != null && view.getTag() instanceof Dialog) {
                        ((Dialog) view.getTag()).dismiss();
                    }
                    // Outside the radius, check-out goes ahead only when the store type allows it.
                    if (getIsCheckAllowedOutsideRadius(currentStoreInfo.getBeatStoreType()) || isInsideRadius) {
                        if (currentStoreInfo.isStoreVerified()) {
                            LatLng latLng;
                            double lat, lng;
                            // When the search view is showing, the last fused location is used;
                            // otherwise the pinned map point is used. Only the fused path can lack
                            // a fix. In that case check-out is abandoned with a toast.
                            if (ll_google_search_view_root != null && ll_google_search_view_root.getVisibility() == View
                                    .VISIBLE) {
                                latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                                if (latLng != null) {
                                    lat = latLng.latitude;
                                    lng = latLng.longitude;
                                } else {
                                    CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                    return;
                                }
                            } else {
                                latLng = getPinPointLatLng();
                                lat = latLng.latitude;
                                lng = latLng.longitude;
                            }
                            LocationChange locationBean = null;
                            int beatId = currentStoreInfo.getBeatPlanId();
                            String prmId = currentStoreInfo.getPartnerPrmId();
                            EngineController engineController = EngineController.getInstance();
                            // Position rows are looked up by beat plan id and prmId, and only the
                            // first row returned is used.
                            ArrayList<LocationChange> positionList = engineController.dbObj.getPositionBeanList
                                    (DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{"" +
                                            beatId, "" + prmId});
                            if (positionList.size() > 0) {
                                Iterator<LocationChange> itr = positionList.iterator();
                                if (itr.hasNext()) {
                                    locationBean = itr.next();
                                }
                            }
                            if (locationBean == null) {
                                // There is no row yet for this beat and prmId. The new id is one
                                // past the table's last inserted id, and the store's default
                                // coordinates are saved as the old pair next to the new location.
                                int last_ID = engineController.dbObj.getLastInsertID(DbTable.POSITION_DETAIL);
                                int id = last_ID + 1;

                                ArrayList<LocationChange> list = new ArrayList<>();
                                list.add(new LocationChange(id, beatId, prmId, currentStoreInfo.getDefaultLat()
                                        , currentStoreInfo.getDefaultLng(), lat, lng));
                                engineController.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, list);
                            } else {
                                ArrayList<LocationChange> list = new ArrayList<>();
                                // Reuses the stored row's id and its old coordinates. The old pair
                                // written on the first save is kept across repeated check-outs;
                                // only the new pair is overwritten.
                                list.add(new LocationChange(locationBean.getId(), beatId, prmId, locationBean
                                        .getOld_lat(), locationBean.getOld_lng(), lat, lng));
                                engineController.dbObj.updateTable(DbTable.POSITION_DETAIL, list, "beatId=? and " +
                                        "prmId=?", new String[]{String.valueOf(beatId), prmId});
                            }
                            // This path always checks out with an empty comment.
                            checkOut("", isInsideRadius, lat, lng, distance);
                        } else {
                            // Unverified stores never write the position table. They check out
                            // with the last fused location as it is.
                            LatLng latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                            if (latLng != null) {
                                checkOut("", isInsideRadius, latLng.latitude, latLng.longitude, distance);
                            } else {
                                CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                return;
                            }
                        }
                    } else {
                        Toast.makeText(StoresListNMapActivity.this, getString(R.string.outside_checkinout),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }, getApplicationContext().getString(R.string.checkOutHeadingMessage), getApplicationContext().getString
                    (R.string.checkOutSubHeadingMessage));
        } else {
            // Only verified stores of beat type 16 take this branch. All others, including
            // unverified type 16 stores, fall to the general form dialog below.
            if (currentStoreInfo.getBeatStoreType() == 16 && currentStoreInfo
                    .isStoreVerified()) {
                if (getIsCheckAllowedOutsideRadius(currentStoreInfo.getBeatStoreType()) || isInsideRadius) {
                    String businessTypex = "", statusStr = "", reasonStr = "";
                    final Dialog commentDialog = new Dialog(this);
                    commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                            .SOFT_INPUT_ADJUST_RESIZE);
                    commentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                            .TRANSPARENT));
                    commentDialog.setContentView(R.layout.alert_verified_checkout);
                    // With cancel-on-touch-outside and cancelable both off, tv_clear and a
                    // finished check-out are the only ways to close this dialog.
                    commentDialog.setCanceledOnTouchOutside(false);
                    // The window was set to FEATURE_NO_TITLE, so this title is not displayed. The
                    // visible heading is tv_comment_label.
                    commentDialog.setTitle("Check-Out Comment");
                    commentDialog.setCancelable(false);

                    TextView tv_comment_label = (TextView) commentDialog.findViewById(R.id.tv_comment_label);
                    if (isInsideRadius) {
                        tv_comment_label.setText("Check-Out Comment" + "(Inside Radius)");
                    } else {
                        tv_comment_label.setText("Check-Out Comment" + "(Outside Radius)");
                    }

                    final TextView tv_clear = (TextView) commentDialog.findViewById(R.id.tv_clear);
                    tv_clear.setTypeface(AppUtil.getIcomoonTypeface(this));

                    final Button btn_ok = (Button) commentDialog.findViewById(R.id.btn_remarks);
                    Button btn_next = (Button) commentDialog.findViewById(R.id.btn_next);
                    btn_next.setVisibility(View.GONE);
                    LinearLayout verification_ll=(LinearLayout) commentDialog.findViewById(R.id.verification_ll);
                    verification_ll.setVisibility(View.VISIBLE);
                    final Spinner status_sp= (Spinner) commentDialog.findViewById(R.id.status_sp);
                    final LinearLayout reasonLayout=(LinearLayout) commentDialog.findViewById(R.id.reasonLayout);
                    final Spinner reason_sp= (Spinner) commentDialog.findViewById(R.id.reason_sp);
                    Spinner title_sp = (Spinner) commentDialog.findViewById(R.id.title_sp);
                    reasonLayout.setVisibility(View.GONE);
                    ArrayList<String> title = new ArrayList<>();
                    title.add("Physical Address Verification");
                    title.add("");

                    ArrayList<String> status = new ArrayList<>();
                    status.add("Verify");
                    status.add("Reject");
                    // This trailing blank entry is what the status spinner selects when nothing is
                    // preset.
                    status.add("");
                    ArrayAdapter<String> spinner_adapter = new HintSpinnerAdapter(this,
                            android.R.layout.simple_spinner_dropdown_item, title);
                    spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    title_sp.setAdapter(spinner_adapter);
                    title_sp.setBackgroundDrawable(getResources().getDrawable(android.R.drawable
                            .btn_dropdown));
                    title_sp.setPrompt("Select Verification Type");

                    // businessTypex is set to "" above and not changed before these lookups. Each
                    // of the three blocks therefore takes its else branch and selects the last
                    // entry of its list.
                    if (!TextUtils.isEmpty(businessTypex)) {
                        int k = 0;
                        for (String str : title) {
                            if (str.equals(businessTypex)) {
                                title_sp.setSelection(k);
                                break;
                            }
                            k++;
                        }
                    } else {
                        title_sp.setSelection(title.size() - 1);
                    }
                    // Overrides the selection made just above. The title spinner always shows
                    // "Physical Address Verification" and is disabled on the next line.
                    title_sp.setSelection(0);
                    title_sp.setEnabled(false);
                    ArrayAdapter<String> spinner_adapter2 = new HintSpinnerAdapter(this,
                            android.R.layout.simple_spinner_dropdown_item, status);
                    spinner_adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    status_sp.setAdapter(spinner_adapter2);
                    status_sp.setBackgroundDrawable(getResources().getDrawable(android.R.drawable
                            .btn_dropdown));
                    status_sp.setPrompt("Select Verification Type");

                    if (!TextUtils.isEmpty(businessTypex)) {
                        int k = 0;
                        for (String str : status) {
                            if (str.equals(businessTypex)) {
                                status_sp.setSelection(k);
                                break;
                            }
                            k++;
                        }
                    } else {
                        status_sp.setSelection(status.size() - 1);
                    }
                    // Throws if agentRetailersRejectionReasonList is null, because the adapter and
                    // the default selection below both read it.
                    final ArrayAdapter<String> spinner_adapter3 = new HintSpinnerAdapter(this,
                            android.R.layout.simple_spinner_dropdown_item, agentRetailersRejectionReasonList);
                    spinner_adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    reason_sp.setAdapter(spinner_adapter3);
                    reason_sp.setBackgroundDrawable(getResources().getDrawable(android.R.drawable
                            .btn_dropdown));
                    reason_sp.setPrompt("Select Reason");

                    if (!TextUtils.isEmpty(businessTypex)) {
                        int k = 0;
                        for (String str : agentRetailersRejectionReasonList) {
                            if (str.equals(businessTypex)) {
                                reason_sp.setSelection(k);
                                break;
                            }
                            k++;
                        }
                    } else {
                        // Defaults the reason spinner to the last entry of
                        // agentRetailersRejectionReasonList.
                        reason_sp.setSelection(agentRetailersRejectionReasonList.size() - 1);
                    }

                    commentDialog.show();

                    // tv_clear closes the dialog without checking out.
                    tv_clear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commentDialog.dismiss();
                        }
                    });

                    reasonLayout.setVisibility(View.GONE);
                    String checkInComment = currentStoreInfo.getCheckInComment();
                    if (checkInComment != null && !checkInComment.equals("")) {
                        // The check-in comment is read as "key=value" pairs separated by "|". For
                        // example, "Verification Status=Reject|Rejection Reason=Shop closed" gives
                        // statusStr "Reject" and reasonStr "Shop closed". A pair with no "=" or
                        // with more than one "=" is skipped.
                        String[] contents = checkInComment.split("\\|");
                        for (String content : contents) {
                            String[] keyValue = content.split("=");
                            if (keyValue.length == 2) {
                                String key = keyValue[0].trim();
                                String value = keyValue[1].trim();
                                if (key.equals("Verification Status")) {
                                    statusStr = value;
                                } else if (key.equals("Rejection Reason")) {
                                    reasonStr = value;
                                }
                            }
                        }
                        // Once a check-in comment exists, status and reason come from it and both
                        // spinners are locked. Check-out then repeats the choice made at check-in.
                        status_sp.setEnabled(false);
                        reason_sp.setEnabled(false);
                        int pos1 = -1, pos2 = -1;
                        // Keeps the last index whose text matches. If the check-in comment had no
                        // status key, statusStr is still empty and matches the blank entry at
                        // index 2. That index is not 0, so the reason row is shown.
                        for (int i = 0; i < status.size(); i++) {
                            if (status.get(i).equals(statusStr)) {
                                pos1 = i;
                            }
                        }
                        if (pos1 != -1) {
                            status_sp.setSelection(pos1);
                            // Index 0 is "Verify", which hides the reason row. Any other matched
                            // status shows the row and looks up the stored reason.
                            if (pos1!= 0) {
                                reasonLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < agentRetailersRejectionReasonList.size(); i++) {
                                    if (agentRetailersRejectionReasonList.get(i).equals(reasonStr)) {
                                        pos2 = i;
                                    }
                                }
                            } else {
                                reasonLayout.setVisibility(View.GONE);
                                pos2 = -1;
                            }
                        }
                        // A reason not found in agentRetailersRejectionReasonList leaves the
                        // reason spinner on the default chosen earlier.
                        if (pos2 != -1) {
                            reason_sp.setSelection(pos2);
                        }
                    }


                    final Spinner finalTitle_sp = title_sp;
                    final Spinner finalStatus_sp = status_sp;
                    final Spinner finalReason_sp = reason_sp;
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // LinkedHashMap keeps insertion order, so the comment lists business
                            // type, then status, then rejection reason.
                            AbstractMap<String, String> formData = new LinkedHashMap<>();
                            formData.put(getString(R.string.key_business_type), finalTitle_sp.getSelectedItem
                                    ().toString());
                            formData.put("verificationStatus", finalStatus_sp.getSelectedItem().toString());
                            formData.put("rejectionReason", finalReason_sp.getSelectedItem().toString());
                            // The key-value string becomes the check-out comment for both verified
                            // and unverified stores below.
                            currentComment = AppUtil.convertFormDataInKeyValuePair(formData);
                            if (currentStoreInfo.isStoreVerified()) {
                                LatLng latLng;
                                double lat, lng;
                                if (ll_google_search_view_root != null && ll_google_search_view_root.getVisibility()
                                        == View.VISIBLE) {
                                    latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                                    if (latLng != null) {
                                        lat = latLng.latitude;
                                        lng = latLng.longitude;
                                    } else {
                                        CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                        return;
                                    }
                                } else {
                                    latLng = getPinPointLatLng();
                                    lat = latLng.latitude;
                                    lng = latLng.longitude;
                                }
                                LocationChange locationBean = null;
                                int beatId = currentStoreInfo.getBeatPlanId();
                                String prmId = currentStoreInfo.getPartnerPrmId();
                                EngineController engineController = EngineController.getInstance();
                                ArrayList<LocationChange> positionList = engineController.dbObj.getPositionBeanList
                                        (DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{"" + beatId, "" + prmId});
                                if (positionList.size() > 0) {
                                    Iterator<LocationChange> itr = positionList.iterator();
                                    if (itr.hasNext()) {
                                        locationBean = itr.next();
                                    }
                                }
                                if (locationBean == null) {
                                    int last_ID = engineController.dbObj.getLastInsertID(DbTable.POSITION_DETAIL);
                                    int id = last_ID + 1;
                                    ArrayList<LocationChange> list = new ArrayList<>();
                                    list.add(new LocationChange(id, beatId, prmId, currentStoreInfo
                                            .getDefaultLat(), currentStoreInfo.getDefaultLng(), lat, lng));
                                    engineController.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, list);
                                } else {
                                    ArrayList<LocationChange> list = new ArrayList<>();
                                    list.add(new LocationChange(locationBean.getId(), beatId, prmId, locationBean
                                            .getOld_lat(), locationBean.getOld_lng(), lat, lng));
                                    engineController.dbObj.updateTable(DbTable.POSITION_DETAIL, list, "beatId=? and " +
                                            "prmId=?", new String[]{String.valueOf(beatId), prmId});
                                }
                                checkOut(currentComment, isInsideRadius, lat, lng, distance);
                            } else {
                                LatLng latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                                if (latLng != null) {
                                    checkOut(currentComment, isInsideRadius, latLng.latitude, latLng.longitude, distance);
                                } else {
                                    CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                    return;
                                }
                            }
                            // The dialog closes only after checkOut is called. A missing fused fix
                            // returns earlier and leaves the dialog open for another try.
                            commentDialog.dismiss();
                        }
                    });
                    // setSoftInputMode replaces the whole mode, so this also drops the
                    // adjust-resize flag set before the dialog was shown. The keyboard stays
                    // hidden when the dialog opens.
                    commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                            .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }else {
                    Toast.makeText(StoresListNMapActivity.this, getString(R.string.outside_checkinout),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // checkMandatory runs first; a true result ends the flow with no dialog.
                if (checkMandatory(isCheckForForms)) {
                    return;
                }
                // Forms-only mode skips the radius rule. Otherwise, outside the radius the store
                // type must allow check-out.
                if (!(isCheckForForms || getIsCheckAllowedOutsideRadius(currentStoreInfo.getBeatStoreType()) || isInsideRadius)) {
                    Toast.makeText(StoresListNMapActivity.this, getString(R.string.outside_checkinout),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                final ArrayList<String> forms = new ArrayList<>();
                // Choices come from the per-type form config JSON. When it is empty or lists no
                // forms, the planned string array is used instead.
                final String config = getPoBTypeFormList(currentStoreInfo.getBeatStoreType());
                if (!config.equals("")) {
                    FormList formList = new Gson().fromJson(config, FormList.class);
                    for (int i = 0; i < formList.getForms().size(); i++) {
                        forms.add(formList.getForms().get(i).getDisplayName());
                    }
                }
                if (forms.size() <= 0) {
                    forms.addAll(Arrays.asList(getResources().getStringArray(R.array.planned)));
                }
                // The stored value is a comma-separated list of forms already filled on this
                // visit, e.g. "A,B". The first matching choice for each is removed, so a filled
                // form is not offered again. An empty stored value splits to one empty string and
                // removes nothing unless a choice is blank.
                String[] alreadyFilledForms = SPref.getString("PLANNED_DETAILS-val").split(",");
                for (int i = 0; i < alreadyFilledForms.length; i++) {
                    forms.remove(alreadyFilledForms[i]);
                }
                // Setting dialog
                final Dialog commentDialog = new Dialog(this);
                commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                        .SOFT_INPUT_ADJUST_RESIZE);
                commentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                        .TRANSPARENT));
                commentDialog.setContentView(R.layout.alert_remarks_checkout);
                commentDialog.setCanceledOnTouchOutside(false);
                commentDialog.setTitle("Check-Out Comment");
                commentDialog.setCancelable(false);

                final TextView comment_label = (TextView) commentDialog.findViewById(R.id.tv_comment_label);

                if (isInsideRadius) {
                    comment_label.setText("Check-Out Comment" + "(Inside Radius)");
                } else {
                    comment_label.setText("Check-Out Comment" + "(Outside Radius)");
                }

                final TextView tv_clear = (TextView) commentDialog.findViewById(R.id.tv_clear);
                tv_clear.setTypeface(AppUtil.getIcomoonTypeface(this));


                final Button btn_ok = (Button) commentDialog.findViewById(R.id.btn_remarks);
                final Button btn_next = (Button) commentDialog.findViewById(R.id.btn_next);
                LinearLayout noneform = (LinearLayout) commentDialog.findViewById(R.id.nonecontent);
                final EditText et_remarks = (EditText) commentDialog.findViewById(R.id.et_remarks);
                final Spinner selectBusiness = (Spinner) commentDialog.findViewById(R.id.business_spinner);
                // In forms-only mode the None choice is removed. The remarks panel and OK are
                // hidden in that mode anyway, at line 1042.
                if (isCheckForForms) {
                    for (int i = 0; i < forms.size(); i++) {
                        if (forms.get(i).equals("None")) {
                            forms.remove(i);
                        }
                    }
                }
                // The campaign option is removed from the choices offered in this dialog.
                for (int i = 0; i < forms.size(); i++) {
                    if (forms.get(i).equals(getString(R.string.option_jioBharat_Campaign))) {
                        forms.remove(i);
                    }
                }

                // The adapter keeps this same list, so the "Physical Address Verification" entry
                // appended below shows in the spinner without a new adapter.
                spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, forms);
                selectBusiness.setAdapter(spinnerAdapter);

                // Only verified stores of beat type 1 get the address-verification choice here.
                // Verified type 16 stores use the separate verification dialog near the top of
                // this method.
                if(currentStoreInfo.getBeatStoreType() == 1 && currentStoreInfo
                        .isStoreVerified()) {
                    forms.add("Physical Address Verification");
                    // Preselects the entry just appended, which is the last one in the list.
                    selectBusiness.setSelection(forms.size()-1);
                }

                final ListView listView = (ListView) commentDialog.findViewById(R.id.formsList);
                final TextView filledFormsText = (TextView) commentDialog.findViewById(R.id.filledFormsText);

                if (isCheckForForms) {
                    comment_label.setText("Check-Out Forms");
                }
                // editClickListener reopens an already-filled form for editing.
                // deleteClickListener removes one from the stored list and rebuilds the choices.
                final FormsListAdapter.FormsListAdapterListener listener=new FormsListAdapter.FormsListAdapterListener() {
                    @Override
                    public void editClickListener(String mSharedPrefKey, String formTitle) {
                        FormList formlist = new Gson().fromJson(config, FormList.class);
                        FormList.FormData2 selectedFormData = null;

                        // Looks up the form by display name; the last match wins. A title missing
                        // from the config leaves selectedFormData null.
                        for (int p = 0; p < formlist.getForms().size(); p++) {
                            if (formTitle.equals(formlist.getForms().get(p).getDisplayName())) {
                                selectedFormData = formlist.getForms().get(p);
                            }
                        }
                        ApiConfig apiConfig = new Gson().fromJson(SPref.getString("JIOFORMS"), ApiConfig.class);
                        boolean isJiofrom=SPref.getBoolean( "isJioFormsEnabled");
                        // A missing stored JIOFORMS config counts as enabled. The web form route
                        // needs a non-empty form id, this flag and the isJioFormsEnabled
                        // preference all at once.
                        boolean apiConfigJiofrom=apiConfig != null ? apiConfig.isJioFormsEnables():true;

                        // Saved data for a form is stored under "PLANNED_DETAILS-" followed by its
                        // display name.
                        String FormsEdittext = SPref.getString("PLANNED_DETAILS" + "-" + selectedFormData
                                .getDisplayName());
                        if (selectedFormData.getFormID() != null && !selectedFormData.getFormID().equals("")&&apiConfigJiofrom &&
                                isJiofrom){
                            // Each branch repeats the lookup by display name. When nothing
                            // matches, selectedFormData keeps the value found above.
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            if (!FormsEdittext.equals("")) {
                                // Data shaped as two digit runs joined by "|", e.g. "42|7", sets
                                // isFromAddMore false. Any other non-empty value sets it true. An
                                // empty value leaves the key out of the bundle.
                                if (FormsEdittext.matches("\\d+\\|\\d+")) {
                                    bundle.putBoolean("isFromAddMore", false);
                                } else {
                                    bundle.putBoolean("isFromAddMore", true);
                                }
                            }
                            bundle.putString("data",FormsEdittext);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioFormsWebActivity.class);
                            intent.putExtras(bundle);
                            // Every form screen here and in btn_next is started with request code
                            // 100. Results can't be told apart by request code alone.
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();

                        } else if (formTitle.equals(getString(R.string.option_jio_phone))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JPCFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_ajio))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, AJIOFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_fttx))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, FTTXNFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_hni))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, HNIFeedbackFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_mobility))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, MobilityFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_building_permission))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, BuildingPermissionFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_customer_acquisition))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, CustomerAcquisitionFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_enterprise))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, EnterpriseFeedbackFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_others))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, OthersFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_MARCOMM))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, MarcommFeedbackFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_add_jio_poi))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, AddJioPOBFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();

                        }else if (formTitle.equals(getString(R.string.option_add_jio_prime))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, AddJioPrimeFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_jio_poi))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_jio_poi_ill))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBILLFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_jio_poi_lead))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBLeadFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        }else if (formTitle.equals(getString(R.string.option_jio_individual))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioLinkIndividualFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        }else if (formTitle.equals(getString(R.string.option_jio_business))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioLinkBusinessFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        }
                        else {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, DynamicFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            bundle.putInt("FORM_INDEX", 1);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        }
                    }


                    @Override
                    public void deleteClickListener(String mSharedPrefKey,String formTitle) {
                        ArrayList<String> alreadyFilledForms = new ArrayList<>(Arrays.asList(SPref.getString
                                (mSharedPrefKey + "-val").split(",")));
                        // ArrayList.remove(Object) drops only the first occurrence of the title.
                        alreadyFilledForms.remove(formTitle);
                        StringBuilder joinStr = new StringBuilder();
                        for (String formName : alreadyFilledForms) {
                            joinStr.append(formName);
                            joinStr.append(",");
                        }

                        if (alreadyFilledForms.size() > 0) {
                            // Rejoins the list without the trailing comma. For example, "A,B,C"
                            // minus "B" gives "A,C".
                            SPref.setString(mSharedPrefKey + "-val", joinStr.toString().substring(0, joinStr.length()
                                    - 1));
                            formsListAdapter.updateData();
                            filledFormsText.setVisibility(View.VISIBLE);
                        } else {
                            // The last filled form was removed, so the list and its heading are
                            // hidden.
                            SPref.setString(mSharedPrefKey + "-val", "");
                            listView.setVisibility(View.GONE);
                            filledFormsText.setVisibility(View.GONE);
                        }
                        // Rebuilds the choices so the deleted form can be picked again. It uses
                        // the form config, the fallback array and the stored filled list, as at
                        // dialog setup.
                        final ArrayList<String> forms = new ArrayList<>();
                        final String config = getPoBTypeFormList(currentStoreInfo.getBeatStoreType());
                        if (!config.equals("")) {
                            FormList formList = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formList.getForms().size(); i++) {
                                forms.add(formList.getForms().get(i).getDisplayName());
                            }
                        }
                        if (forms.size() <= 0) {
                            forms.addAll(Arrays.asList(getResources().getStringArray(R.array.planned)));
                        }
                        String[] alreadyFilledForms2 = SPref.getString("PLANNED_DETAILS-val").split(",");
                        for (int i = 0; i < alreadyFilledForms2.length; i++) {
                            forms.remove(alreadyFilledForms2[i]);
                        }
                        for (int i = 0; i < forms.size(); i++) {
                            if (forms.get(i).equals(getString(R.string.option_jioBharat_Campaign))) {
                                forms.remove(i);
                            }
                        }
                        spinnerAdapter = new ArrayAdapter<String>(StoresListNMapActivity.this, R.layout.spinner_item,
                                forms);
                        // A new adapter is set because the spinner's previous adapter is bound to
                        // the old list.
                        selectBusiness.setAdapter(spinnerAdapter);
                        spinnerAdapter.notifyDataSetChanged();
                    }
                };

                // The filled-forms list and formsListAdapter are created only when something is
                // stored. Delete clicks come from that adapter, so formsListAdapter is set
                // whenever deleteClickListener runs.
                if (SPref.getString("PLANNED_DETAILS" + "-val").equals("")) {
                    listView.setVisibility(View.GONE);
                    filledFormsText.setVisibility(View.GONE);
                } else {
                    listView.setAdapter(formsListAdapter = new FormsListAdapter(StoresListNMapActivity.this, "PLANNED_DETAILS",
                            listener));
                    listView.setVisibility(View.VISIBLE);
                    filledFormsText.setVisibility(View.VISIBLE);
                }

                et_remarks.setText("");
                selectBusiness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // A choice is acted on only while below the maximum form count. Otherwise
                        // a toast is shown and the buttons keep their previous state.
                        if (AppUtil.isBelowMaxFormLimit(StoresListNMapActivity.this, SPref.getString("PLANNED_DETAILS" + "-val"))) {
                            // Spinner also reports its first selection after layout, so the
                            // buttons are set up as soon as the dialog opens. None shows the
                            // remarks panel and OK; every other choice shows Next instead.
                            if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.option_none))) {
                                checkOutBusiness = NONE;
                                formNameX = getResources().getString(R.string.option_none);
                                noneform.setVisibility(View.VISIBLE);
                                btn_ok.setVisibility(View.VISIBLE);
                                btn_next.setVisibility(View.GONE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.option_enterprise))) {
                                checkOutBusiness = ENTERPRISE;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.option_hni))) {
                                checkOutBusiness = HNI;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.option_mobility))) {
                                checkOutBusiness = MOBILITY;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.option_building_permission))) {
                                checkOutBusiness = BUILDINGPERMISSION;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_customer_acquisition))) {
                                checkOutBusiness = CUSTOMERACQUISITION;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R
                                    .string.option_fttx))) {
                                checkOutBusiness = FTTX;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_others))) {
                                checkOutBusiness = OTHERS;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_jio_phone))) {
                                checkOutBusiness = JIOPHONE;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_ajio))) {
                                checkOutBusiness = AJIOF;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_MARCOMM))) {
                                checkOutBusiness = MARCOMM;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_jio_poi))) {
                                checkOutBusiness = JIOPOB;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }
                            else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_customer_acquisition))) {
                                checkOutBusiness = CUSTOMERACQUISITION;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_jio_poi_ill))) {
                                checkOutBusiness = JIOPOBILL;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_jio_poi_lead))) {
                                checkOutBusiness = JIOPOBLEAD;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_add_jio_poi))) {
                                checkOutBusiness = ADDJIOPOB;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }
                            else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_jiolinkbuilding))) {
                                checkOutBusiness = JIOLINKBUILDING;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }
                            else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_enterprisebuilding))) {
                                checkOutBusiness = ENTERPRISEBUILDING;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }
                            else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_enterprisecustomer))) {
                                checkOutBusiness = ENTERPRISECUSTOMER;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_jio_individual))) {
                                checkOutBusiness = JIOLINKINDIVIDUAL;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_jio_business))) {
                                checkOutBusiness = JIOLINKBUSINESS;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_add_jio_prime))) {
                                checkOutBusiness = ADDJIOPRIME;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if(selectBusiness.getSelectedItem().toString().equalsIgnoreCase("Physical Address Verification")) {
                            checkOutBusiness = AGENTVERIFICATION;
                            noneform.setVisibility(View.GONE);
                            btn_ok.setVisibility(View.GONE);
                            btn_next.setVisibility(View.VISIBLE);
                        }
                            else {
                                checkOutBusiness = NONE;
                                formNameX = selectBusiness.getSelectedItem().toString();
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }
                            // Forms-only mode always hides the remarks panel and OK after any
                            // choice.
                            if (isCheckForForms) {
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(StoresListNMapActivity.this, getString(R.string.maxformserror),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                commentDialog.show();
                // tv_clear closes the dialog without checking out.
                tv_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentDialog.dismiss();
                    }
                });

                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty stored list splits to [""], so a blank first element means no
                        // form has been filled. In that case the remarks text is mandatory.
                        String alreadyFilledForms[] = SPref.getString("PLANNED_DETAILS" + "-val")
                                .split(",");
                        currentComment = et_remarks.getText().toString().trim();
                        if (alreadyFilledForms.length > 0 && alreadyFilledForms[0].equals("") && TextUtils
                                .isEmpty(currentComment)) {
                            CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.provide_checkout_comment));
                            return;
                        }

                        EditText customerNameEt = (EditText) commentDialog.findViewById(R.id.nameet);
                        String customerNameString = customerNameEt.getText().toString().trim();

                        EditText mobileEditText = (EditText) commentDialog.findViewById(R.id.mobileet);
                        String mobileNumber = mobileEditText.getText().toString().trim();

                        EditText businessEt = (EditText) commentDialog.findViewById(R.id.companyet);
                        String bussiness = businessEt.getText().toString().trim();

                        // A mobile number is optional. When given, it must be 10 to 12 characters
                        // long and pass both AppUtil checks.
                        if (!TextUtils.isEmpty(mobileNumber)) {
                            int mobileLength = mobileNumber.length();
                            if (mobileLength < 10 || mobileLength > 12 || !AppUtil.isValidPhone(mobileNumber)
                                    || !AppUtil.isNumeric(mobileNumber)) {
                                CustomToast.showToast(StoresListNMapActivity.this, getString(R.string
                                        .invalid_mobile_number));
                                return;
                            }
                        }

                        // Remarks are wrapped as key-value pairs with business type "None" only
                        // when at least one field has text. Otherwise currentComment stays empty
                        // before the forms are appended.
                        if (!(customerNameString.equals("") && mobileNumber.equals("") && bussiness.equals("") &&
                                currentComment.equals(""))) {
                            // Insertion order here is the order the keys appear in the comment.
                            AbstractMap<String, String> remarksData = new LinkedHashMap<>();
                            remarksData.put(getString(R.string.key_business_type), "None");
                            remarksData.put(getString(R.string.customer_name_key), customerNameString);
                            remarksData.put(getString(R.string.customer_mobno_key), mobileNumber);
                            remarksData.put(getString(R.string.customer_business_key), bussiness);
                            remarksData.put(getString(R.string.customer_remarks_key), currentComment);
                            currentComment = AppUtil.convertFormDataInKeyValuePair(remarksData);

                        }

                        String text = currentComment;
                        StringBuilder stringBuilder = new StringBuilder(text);
                        // Each filled form's stored data is appended after the remarks, joined
                        // with "~". The separator is added only once the builder already holds
                        // text, so with no remarks the first form's data starts the string.
                        for (int i = 0; i < alreadyFilledForms.length; i++) {
                            String config = SPref.getString("PLANNED_DETAILS" + "-" + alreadyFilledForms[i]);
                            // Strips the type part between "::" and "=" from each stored field
                            // name. For example, "Qty::num=5|Shop::text=A1" becomes
                            // "Qty=5|Shop=A1". "[^=]*" stops at the first "=", so values are left
                            // as they are.
                            config = config.replaceAll("::[^=]*=", "=");
                            if (stringBuilder.toString().length() > 0) {
                                stringBuilder.append("~");
                            }
                            stringBuilder.append(config);
                        }

                        currentComment = stringBuilder.toString();

                        // The limit applies to the whole joined string: remarks plus every
                        // appended form. A long form can block check-out even when the typed
                        // comment is short. On overflow the method returns and the dialog stays
                        // open.
                        if (currentComment.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                            CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.comment_size_exceed));
                            return;
                        }
                        // Verified stores save the chosen location to the position table before
                        // check-out, as in the other dialogs.
                        if (currentStoreInfo.isStoreVerified()) {
                            LatLng latLng;
                            double lat, lng;
                            if (ll_google_search_view_root != null && ll_google_search_view_root.getVisibility() == View
                                    .VISIBLE) {
                                latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                                if (latLng != null) {
                                    lat = latLng.latitude;
                                    lng = latLng.longitude;
                                } else {
                                    CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                    return;
                                }
                            } else {
                                latLng = getPinPointLatLng();
                                lat = latLng.latitude;
                                lng = latLng.longitude;
                            }
                            LocationChange locationBean = null;
                            int beatId = currentStoreInfo.getBeatPlanId();
                            String prmId = currentStoreInfo.getPartnerPrmId();
                            EngineController engineController = EngineController.getInstance();
                            ArrayList<LocationChange> positionList = engineController.dbObj.getPositionBeanList
                                    (DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{"" +
                                            beatId, "" + prmId});
                            if (positionList.size() > 0) {
                                Iterator<LocationChange> itr = positionList.iterator();
                                if (itr.hasNext()) {
                                    locationBean = itr.next();
                                }
                            }
                            if (locationBean == null) {
                                int last_ID = engineController.dbObj.getLastInsertID(DbTable.POSITION_DETAIL);
                                int id = last_ID + 1;

                                ArrayList<LocationChange> list = new ArrayList<>();
                                list.add(new LocationChange(id, beatId, prmId, currentStoreInfo.getDefaultLat()
                                        , currentStoreInfo.getDefaultLng(), lat, lng));
                                engineController.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, list);
                            } else {
                                ArrayList<LocationChange> list = new ArrayList<>();
                                list.add(new LocationChange(locationBean.getId(), beatId, prmId, locationBean
                                        .getOld_lat(), locationBean.getOld_lng(), lat, lng));
                                engineController.dbObj.updateTable(DbTable.POSITION_DETAIL, list, "beatId=? and " +
                                        "prmId=?", new String[]{String.valueOf(beatId), prmId});
                            }
                            checkOut(currentComment, isInsideRadius, lat, lng, distance);
                        } else {
                            LatLng latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                            if (latLng != null) {
                                checkOut(currentComment, isInsideRadius, latLng.latitude, latLng.longitude, distance);
                            } else {
                                CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                return;
                            }
                        }
                        // Closes only after checkOut. A missing fix, a bad mobile number, missing
                        // remarks or an oversize comment returns earlier and keeps the dialog
                        // open.
                        commentDialog.dismiss();
                    }
                });


                btn_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppUtil.isBelowMaxFormLimit(StoresListNMapActivity.this, SPref.getString("PLANNED_DETAILS" + "-val"))) {
                            return;
                        }
                        // Verified stores save the chosen location before the form opens, the same
                        // way as the OK path.
                        if (currentStoreInfo.isStoreVerified()) {
                            LatLng latLng;
                            double lat, lng;
                            if (ll_google_search_view_root != null && ll_google_search_view_root.getVisibility() == View
                                    .VISIBLE) {
                                latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                                if (latLng != null) {
                                    lat = latLng.latitude;
                                    lng = latLng.longitude;
                                } else {
                                    CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                    return;
                                }
                            } else {
                                latLng = getPinPointLatLng();
                                lat = latLng.latitude;
                                lng = latLng.longitude;
                            }
                            LocationChange locationBean = null;
                            int beatId = currentStoreInfo.getBeatPlanId();
                            String prmId = currentStoreInfo.getPartnerPrmId();
                            EngineController engineController = EngineController.getInstance();
                            ArrayList<LocationChange> positionList = engineController.dbObj.getPositionBeanList
                                    (DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{"" +
                                            beatId, "" + prmId});
                            if (positionList.size() > 0) {
                                Iterator<LocationChange> itr = positionList.iterator();
                                if (itr.hasNext()) {
                                    locationBean = itr.next();
                                }
                            }
                            if (locationBean == null) {
                                int last_ID = engineController.dbObj.getLastInsertID(DbTable.POSITION_DETAIL);
                                int id = last_ID + 1;

                                ArrayList<LocationChange> list = new ArrayList<>();
                                list.add(new LocationChange(id, beatId, prmId, currentStoreInfo.getDefaultLat()
                                        , currentStoreInfo.getDefaultLng(), lat, lng));
                                engineController.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, list);
                            } else {
                                ArrayList<LocationChange> list = new ArrayList<>();
                                list.add(new LocationChange(locationBean.getId(), beatId, prmId, locationBean
                                        .getOld_lat(), locationBean.getOld_lng(), lat, lng));
                                engineController.dbObj.updateTable(DbTable.POSITION_DETAIL, list, "beatId=? and " +
                                        "prmId=?", new String[]{String.valueOf(beatId), prmId});
                            }
                            currentStoreInfo.setLatitude(lat);
                            currentStoreInfo.setLongitude(lng);
                        }
                        FormList formlist = new Gson().fromJson(config, FormList.class);
                        FormList.FormData2 selectedFormData = null;

                        for (int i = 0; i < formlist.getForms().size(); i++) {
                            // Compared case-sensitively against the selected text, so spinner text
                            // and the config's display name must match exactly.
                            if (selectBusiness.getSelectedItem().toString().equals(formlist.getForms().get(i)
                                    .getDisplayName())) {
                                selectedFormData = formlist.getForms().get(i);
                            }
                        }
                        ApiConfig apiConfig = new Gson().fromJson(SPref.getString("JIOFORMS"), ApiConfig.class);
                        boolean isJiofrom=SPref.getBoolean( "isJioFormsEnabled");
                        boolean apiConfigJiofrom=apiConfig != null ? apiConfig.isJioFormsEnables():true;
                        // The JioForms web route is checked first and takes precedence over the
                        // business-code chain below.
                        if (selectedFormData!=null&&selectedFormData.getFormID()!=null && !selectedFormData.getFormID().equals("")&&
                        apiConfigJiofrom && isJiofrom){
                            FormList formList = new Gson().fromJson(config, FormList.class);
                            FormList.FormData2 selectedFormData1 = null;

                            for (int i = 0; i < formList.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formList.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData1 = formList.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData1);
                            // IS_FORM_EDIT is not put here, unlike edits started from the
                            // filled-forms list.
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioFormsWebActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        }else if (checkOutBusiness == JIOPHONE) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JPCFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == AJIOF) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, AJIOFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == FTTX) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, FTTXNFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == HNI) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, HNIFeedbackFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == MOBILITY) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, MobilityFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == BUILDINGPERMISSION) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, BuildingPermissionFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == CUSTOMERACQUISITION) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, CustomerAcquisitionFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == ENTERPRISE) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, EnterpriseFeedbackFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == OTHERS) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, OthersFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == MARCOMM) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, MarcommFeedbackFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == ADDJIOPRIME) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, AddJioPrimeFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == ADDJIOPOB) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, AddJioPOBFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == JIOPOB) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == JIOPOBILL) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBILLFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == JIOPOBLEAD) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBLeadFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == ADDJIOPRIME) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, AddJioPrimeFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == JIOLINKINDIVIDUAL) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioLinkIndividualFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == AGENTVERIFICATION) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, AgentVerificationFormActivity.class);
                            intent.putExtras(bundle);
                            // The address verification form also receives the store's check-in
                            // comment.
                            intent.putExtra("StoreCheckoutComment", currentStoreInfo.getCheckInComment());
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == JIOLINKBUSINESS) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioLinkBusinessFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            // New dynamic forms open with IS_FORM_EDIT false and FORM_INDEX 1.
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(StoresListNMapActivity.this, DynamicFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", false);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putInt("FORM_INDEX", 1);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        }
                    }
                });
                // As in the verified dialog, this replaces the whole soft-input mode, including
                // the earlier resize flag, and keeps the keyboard hidden on open.
                commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                        .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
    }

    // Beyond the claim distance the user first confirms the location on a map.
    public void popUpPreCheckInAlert(boolean finalIsInsideRadius, int distance, LatLng latLng)
    {
        // The claim distance is stored as a string, so a missing or non-numeric value throws here.
        // A distance equal to the limit skips the map confirmation.
        if (distance > Integer.parseInt(SPref.getString(getString(R.string.sharepref_claimdistance))))
        {
            final Dialog dialogView = new Dialog(this);
            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogView.setContentView(R.layout.activity_checkconfirm);
            // Back can close the dialog, but a touch outside it cannot.
            dialogView.setCanceledOnTouchOutside(false);
            dialogView.setTitle("Check-In Comment");
            dialogView.setCancelable(true);
            dialogView.show();

            MapView mapView = (MapView) dialogView.findViewById(R.id.map);
            // This runs before the async map callback, which uses CameraUpdateFactory and needs
            // Maps initialised.
            MapsInitializer.initialize(this);
            mapView.onCreate(dialogView.onSaveInstanceState());
            mapView.onResume();
            mapView.getMapAsync(new OnMapReadyCallback(){
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.addMarker(new MarkerOptions().position(latLng).title("My Location"));

                    final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
                    googleMap.moveCamera(cameraUpdate);

                    UiSettings settings = googleMap.getUiSettings();
                    settings.setZoomControlsEnabled(false);
                    googleMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
                }
            });

            dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    // A check-in confirmed on the map passes false as the third argument; the
                    // within-range path below passes true.
                    if(isEmployeeJFlag){popUpCheckInAlert(finalIsInsideRadius, distance, false, latLng);}
                    else {CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.isEmployeeJflag));}
                }
            });
            dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                }
            });

        }
        else{
            // Both paths reach the check-in popup only when isEmployeeJFlag is set; otherwise only
            // a toast is shown.
            if(isEmployeeJFlag){popUpCheckInAlert(finalIsInsideRadius, distance, true, latLng);}
            else {CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.isEmployeeJflag));}
        }
    }
    public  void refreshVisitCountBadge()
    {
        Gson g = new Gson();
        // A null parse result hides the badge instead of showing a stale count.
        BeatCountResponse beatCountResponse = g.fromJson(SPref.getString("KEY_BEAT_VISIT_COUNT", ""),BeatCountResponse.class);
        if(beatCountResponse!=null) {
            List<BeatSummary> beatData = (List) beatCountResponse.getResult().getBeatCounts();
            String counter = "";
            // If several summaries match the current beat, the last match wins.
            for (int i = 0; i < beatData.size(); i++) {
                int id = beatData.get(i).getBeatplanid();
                if (id == AppConstants.CUR_BEATID) {
                    counter = beatData.get(i).getTotalvisited() + "";
                }
            }
            // An empty counter means the current beat has no summary, so the badge is hidden.
            if (counter.equals("")) {
                vc.setVisibility(View.GONE);
            } else {
                vc.setVisibility(View.VISIBLE);
                visit_count.setText(counter);
                visit_count.setBackground(getDrawable(R.drawable.circle_blue_counter_new));
                visit_count.setTextColor(getColor(R.color.white_text_color));
            }
        } else {
            vc.setVisibility(View.GONE);
        }
    }

    public void schedularStoreListRequest(String prmId,String scheduleId) {
        ScheduleRequest scheduleRequest = new ScheduleRequest();
        scheduleRequest.setPrmId(prmId);
        scheduleRequest.setScheduleId(scheduleId);
        checkResponse(baseEngObj.addEngineRequest(16, scheduleRequest), getString(R.string.loading), false);
    }

    public void setData(TextView textView){
            // The six trailing spaces separate this base text from the countdown appended later.
            // Call this before updateTimeRemaining, which reuses serverUptimeText.
            serverUptimeText = textView.getText().toString() + "      ";
            updateTimeRemaining(System.currentTimeMillis(),textView);
        }

    /**
     * Function to show Custom Toast; it is always shown for 5000 ms
     */
    protected void showCustomToast(String title, String message, int type, boolean indefinite, int duration) {
        CustomToast customToast = new CustomToast();
        customToast.init(getApplicationContext());
        customToast.displayCustomToast(title, message, type,indefinite, 5000);
    }
    public void updateBeatVisitCountData() {
        baseEngObj.updateBeatVisitCountConfiguration();
    }
    public void updateTimeRemaining(long currentTime, TextView tv) {
        // Example: 3,725,000 ms left gives "1 hr 2 min 5 sec", and 125,000 ms gives "2 min 5 sec".
        // Hours wrap at 24, so whole days never appear in the text.
        long diff = SPref.getLong("CHECKOUT_TIME") - currentTime;
        long seconds = diff / 1000 % 60;
        long minutes = diff / (60 * 1000) % 60;
        long hours = diff / (60 * 60 * 1000) % 24;
        long days = diff / (24 * 60 * 60 * 1000) % 365 ;
        String text = hours > 0 ? String.format("%d hr %d min %d sec",hours,minutes,seconds)
                : String.format("%d min %d sec",minutes,seconds) ;

        // Once checkout time is reached or passed, the base text is restored and the timer stops.
        if(diff>0){
            tv.setText(serverUptimeText+"(" +text+")");
        }
        else{
                tv.setText(serverUptimeText);
                stopTimer();
        }
    }

    public boolean isAnyStoreCheckedIn() {
        // A null or empty list, or one holding only null entries, counts as nothing checked in.
        if(mStoreInfoList != null && mStoreInfoList.size() > 0) {
            BeatStore store = null;
            for(Iterator<BeatStore> itr = mStoreInfoList.iterator() ; itr.hasNext();) {
                store = itr.next();
                // Status 2 is treated as checked in.
                if(store != null && store.getStatus() == 2) {
                    return true;
                }
            }
        }
        return false;
    }
    private void handleStoreItemClick(BeatStore storeInfo, LocationSearchResponse locationSearchResponse) {
        // The search view and mask are hidden even when the click is ignored below.
        ll_google_search_view_root.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
        // A zero latitude or zero longitude is treated as having no location, and the store is not
        // selected.
        if(storeInfo !=null && storeInfo.getLatitude() != 0 && storeInfo.getLongitude() != 0) {

            currentStoreInfo = storeInfo;
            {
                LatLng storeChangedLatLng = getStoreChangedLatLng(storeInfo);
                // Fall back to the store's default coordinates when no changed location exists.
                if (storeChangedLatLng == null) {
                    storeChangedLatLng = new LatLng(storeInfo.getDefaultLat(), storeInfo.getDefaultLng());
                }

                mListItemClicked = true;
                mSelectedMarker = storeIdAndMarkerMap.get(storeInfo.getPartnerPrmId());
                // A store without a marker still updates the saved selection, the info panel and
                // the camera.
                if (mSelectedMarker != null) {
                    mSelectedMarker.setTag("STORE");
                    mSelectedMarker.setPosition(
                            storeChangedLatLng);
                }
                SPref.setString("KEY_SELECTED_STORE_PRMID", storeInfo.getPartnerPrmId());
                showStoreInfo(storeInfo, locationSearchResponse);
                moveMarker(googleMap, storeChangedLatLng);
                ll_store_info_root.setVisibility(View.VISIBLE);
                // Example: a store at 19.07, 72.87 shows "lat/lon: (19.07,72.87)".
                latLng = "lat/lon: ("+storeChangedLatLng.latitude+","+storeChangedLatLng.longitude+")";

                if(tv_lat_lng!=null)
                {tv_lat_lng.setText(latLng);}
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Builds and shows the detail sheet for a store. When the store is not null, the search
     * response must hold at least one result. A null store only clears the inline container.
     */
    private void showStoreInfo(final BeatStore currentStoreInfo, LocationSearchResponse locationSearchResponse2) {
        try {
            int beatPlanId;
            String partnerPrmId;
            int status;
            double defaultLat;
            double defaultLng;
            // Pushes MAP_LAST_CLICKED_TIME 10 seconds ahead. MapRefreshTask only refreshes when
            // that time is at or before now, so opening a store pauses automatic map refresh. For
            // example, opened at 1,000,000 ms, refresh resumes at 1,010,000 ms.
            SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000L);

            if (currentStoreInfo != null) {
                this.currentStoreInfo = currentStoreInfo;
                mStoreInfoItemList.clear();
                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getShopContactName(), getString(R.string.user), ContactItem.NAME));
                // Every detail row reads the first element of getResult(). A null response or an
                // empty result list throws here, after the name row is added. The outer catch
                // swallows it and the sheet is never shown.
                mStoreInfoItemList.add(new ContactItem("Nearby Building : " + locationSearchResponse2.getResult().get(0).getShopContactName(), getString(R.string.building), ContactItem.NEARBYBUILDING));
                mStoreInfoItemList.add(new ContactItem("Society Complex Name : " + locationSearchResponse2.getResult().get(0).getSocietycomplexname(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Number Of Flats : " + locationSearchResponse2.getResult().get(0).getNumberofflats(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Jio Center Name : " + locationSearchResponse2.getResult().get(0).getJiocentername(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("JC Code " + locationSearchResponse2.getResult().get(0).getJcCode(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Partner PRM ID : " + locationSearchResponse2.getResult().get(0).getPartnerPrmId(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("JC SAP ID :  " + locationSearchResponse2.getResult().get(0).getJcSapId(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Address : " + locationSearchResponse2.getResult().get(0).getFullAddress(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("City : " + locationSearchResponse2.getResult().get(0).getCity(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("District Name : " + locationSearchResponse2.getResult().get(0).getDistrictname(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("State : " + locationSearchResponse2.getResult().get(0).getState(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Building Class : " + locationSearchResponse2.getResult().get(0).getBldgclass(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Building Category : " + locationSearchResponse2.getResult().get(0).getBldgcategory(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Building Type : " + locationSearchResponse2.getResult().get(0).getBldgtype(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Building Sub-Type : " + locationSearchResponse2.getResult().get(0).getBldgsubtype(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("RFS Status : " + locationSearchResponse2.getResult().get(0).getRfsstate(), getString(R.string.icon_info), ContactItem.INFO));

                // Created once and reused. Its content is replaced on every call.
                if (bottomSheetTeachersDialog == null) {
                    bottomSheetTeachersDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
                }
                LayoutInflater inflater1 = LayoutInflater.from(this);
                // A fresh layout is inflated on every call while the dialog itself is reused.
                // Tags, listeners and views therefore belong to this store only. A contact field
                // left null leaves no tag from an earlier store.
                storeinfo_on_map = LayoutInflater.from(this).inflate(R.layout.storeinfo_on_map_new, null);
                bottomSheetTeachersDialog.setContentView(storeinfo_on_map);
                final FrameLayout frameLayout = storeinfo_on_map.findViewById(R.id.frameLayout);
                final CardView cardView = storeinfo_on_map.findViewById(R.id.cardView);

                View line = storeinfo_on_map.findViewById(R.id.swipeup_vw);
                final  LinearLayout content_ll = storeinfo_on_map.findViewById(R.id.content_ll);
                ListView lvDss = storeinfo_on_map.findViewById(R.id.lv_dss);
                ll_tertiary =  storeinfo_on_map.findViewById(R.id.ll_tertiary_data);
                LinearLayout ll_parent_ll_content =storeinfo_on_map.findViewById(R.id.parent_ll);
                salesStock = storeinfo_on_map.findViewById(R.id.salesStock_scrollView);

                bottomSheetTeachersDialog.setCancelable(false);
                bottomSheetTeachersDialog.setCanceledOnTouchOutside(true);
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(ll_parent_ll_content);
                // Peek height is half the screen height, truncated to an int. For example, a 2400
                // px display gives 1200 px.
                final int  peak_height= (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
                behavior.setPeekHeight(peak_height);
                final ArrayList<SortableListItem> mAnalyticsItemList = AppUtil.createAnalyticsData(currentStoreInfo.getSalesStock());
                final SortableListItem walletItem = AppUtil.addWalletBalanceDetail(currentStoreInfo.getWalletBalance());
                if (walletItem != null) {
                    // Inserted at index 0 so the wallet balance is the first analytics row.
                    mAnalyticsItemList.add(0, walletItem);
                }

                lvDss.setAdapter(new AnalyticsAdapter(this, mAnalyticsItemList));
                lvDss.setBackgroundResource(R.drawable.dss_list_item_bg);
                // A ScrollView accepts a single direct child, so it has to be emptied before
                // ll_tertiary is added.
                salesStock.removeAllViews();
                salesStock.addView(ll_tertiary);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Collapsed hides both the content and the sales panel. Any other state
                        // shows the content, and shows the sales panel only if this store had
                        // analytics rows.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            content_ll.setVisibility(View.GONE);
                            salesStock.setVisibility(View.GONE);
                        } else {
                            // Uses the list captured for this call, not any later store's list.
                            if (mAnalyticsItemList.size() > 0) {
                                salesStock.setVisibility(View.VISIBLE);
                            }
                            content_ll.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });

                // The sheet is shown only when the mask is not visible and the flag is false. Any
                // other call clears the flag instead of showing, so the next call with the mask
                // hidden shows the sheet again.
                if (mask.getVisibility() != View.VISIBLE && !isBottomSheetVisible) {
                    bottomSheetTeachersDialog.show();
                    isBottomSheetVisible = true;
                } else {
                    isBottomSheetVisible = false;
                }

                RadioGroup rg_update_lat_lng = storeinfo_on_map.findViewById(R.id.rg_update_latlng);
                LinearLayout ll_lat_lng_store = storeinfo_on_map.findViewById(R.id.ll_lat_lng_store);
                TextView tvStoreName = storeinfo_on_map.findViewById(R.id.tv_store_name);
                TextView tvStorePrmId = storeinfo_on_map.findViewById(R.id.tv_store_prmId);
                TextView tv_minimum_time = storeinfo_on_map.findViewById(R.id.tv_minimum_time);
                TextView ivStoreStatus = storeinfo_on_map.findViewById(R.id.tv_store_status);
                rb_default_latlng = storeinfo_on_map.findViewById(R.id.rb_default_latlng);
                rb_change_latlng = storeinfo_on_map.findViewById(R.id.rb_change_latlng);
                tv_lat_lng = storeinfo_on_map.findViewById(R.id.tv_lat_lng);
                LinearLayout llPrimaryDataView = storeinfo_on_map.findViewById(R.id.ll_primary_data);
                ImageView moreBtn = storeinfo_on_map.findViewById(R.id.moreBtn);
                LinearLayout ll_btns = storeinfo_on_map.findViewById(R.id.btns_ll);
                final LinearLayout ll_hiddenBtnView = storeinfo_on_map.findViewById(R.id.ll_hiddenBtnView);
                ll_secondary_data = storeinfo_on_map.findViewById(R.id.ll_secondary_data);
                ImageView ivImageCall = storeinfo_on_map.findViewById(R.id.iv_call);
                ImageView ivManual = storeinfo_on_map.findViewById(R.id.iv_forms);
                ImageView ivNearbyBuilding = storeinfo_on_map.findViewById(R.id.iv_building);
                ImageView ivImageSms = storeinfo_on_map.findViewById(R.id.iv_sms);
                ImageView ivImageMail = storeinfo_on_map.findViewById(R.id.iv_mail);
                ImageView ivWhatsappSms = storeinfo_on_map.findViewById(R.id.iv_whatsapp);
                ImageView ivImageCheckInCheckOut = storeinfo_on_map.findViewById(R.id.iv_checkin_checkout);
                ImageView ivCamera = storeinfo_on_map.findViewById(R.id.iv_camera);
                ImageView iv_lat_lng = storeinfo_on_map.findViewById(R.id.iv_lat_lng);

                // to show hidden buttons , on click of more Button
                moreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ll_hiddenBtnView.getVisibility() == View.VISIBLE) {
                            ll_hiddenBtnView.setVisibility(View.INVISIBLE);
                        } else {
                            ll_hiddenBtnView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                rg_update_lat_lng.setVisibility(View.VISIBLE);
                ll_btns.setVisibility(View.GONE);
                ivCamera.setImageResource(R.drawable.camera_svg);

                if (currentStoreInfo.getLandlineNo() != null) {
                    // Contacts are stored as view tags keyed by resource ids so the shared click
                    // listener can read them from the clicked view.
                    ivImageCall.setTag(R.integer.mgr_contact, currentStoreInfo.getLandlineNo());
                    ivImageSms.setTag(R.integer.mgr_contact, currentStoreInfo.getLandlineNo());
                }
                if (currentStoreInfo.getMobileNumber() != null) {
                    ivImageCall.setTag(R.integer.store_contact, currentStoreInfo.getMobileNumber());
                    ivImageSms.setTag(R.integer.store_contact, currentStoreInfo.getMobileNumber());
                }
                if (currentStoreInfo.getEmail() != null) {
                    ivImageMail.setTag(R.integer.email, currentStoreInfo.getEmail());
                }
                int userSelectedBeatId = SPref.getInt("RUNNING_BEAT_ID");
                boolean isRunningBeat = false;
                // The beat counts as running only when the current beat id matches the one saved
                // under RUNNING_BEAT_ID.
                if (AppConstants.CUR_BEATID == userSelectedBeatId) {
                    isRunningBeat = true;
                }
                setCheckInCheckOutImageView(currentStoreInfo.getStatus(), isRunningBeat);

                rg_update_lat_lng.setVisibility(View.GONE);
                ll_lat_lng_store.setVisibility(View.VISIBLE);
                rl_pinpoint.setVisibility(View.GONE);

                ivImageCall.setOnClickListener(mstoreInfoItemClick);
                ivImageSms.setOnClickListener(mstoreInfoItemClick);
                ivImageMail.setOnClickListener(mstoreInfoItemClick);
                ivWhatsappSms.setOnClickListener(mstoreInfoItemClick);
                ivImageCheckInCheckOut.setOnClickListener(mstoreInfoItemClick);

                ivCamera.setOnClickListener(mstoreInfoItemClick);
                ivManual.setOnClickListener(mstoreInfoItemClick);
                ivNearbyBuilding.setOnClickListener(mstoreInfoItemClick);
                beatPlanId = this.currentStoreInfo.getBeatPlanId();
                partnerPrmId = this.currentStoreInfo.getPartnerPrmId();
                status = this.currentStoreInfo.getStatus();
                final int storeStatus = status;
                ArrayList<BeatImage> storeImages;
                // Camera rules: it shows only on the running beat. Status 1 shows it only if
                // stored images exist. Status 2 always shows it. Any other status hides it.
                if (isRunningBeat) {
                    if (storeStatus == 1) {
                        // Selection arguments are strings, so the int ids and status are turned
                        // into text.
                        String[] ss = {beatPlanId + "", partnerPrmId + "", status + ""};
                        storeImages = baseEngObj.dbObj.getStoreImageBeanList(
                                DbTable.STORE_IMAGE_DETAIL, "beatId=? and prmId=? and status=?", ss);
                        if (storeImages.size() == 0) {
                            ivCamera.setVisibility(View.GONE);
                        } else {
                            ivCamera.setVisibility(View.VISIBLE);
                            ivCamera.setImageResource(R.drawable.camera_svg);
                        }
                    } else if (storeStatus == 2) {
                        String[] ss = {beatPlanId + "", partnerPrmId + "", status + ""};
                        storeImages = baseEngObj.dbObj.getStoreImageBeanList(
                                DbTable.STORE_IMAGE_DETAIL, "beatId=? and prmId=? and status=?", ss);
                        ivCamera.setVisibility(View.VISIBLE);
                        if (storeImages.size() != 0) {
                            // This is for local record
                            for (BeatImage info : storeImages) {
                                if (!TextUtils.isEmpty(info.getImagePath())) {
                                    break;
                                } else {
                                    // DELETE RECORDS HERE
                                    String[] ss1 = {info.getId() + ""};
                                    baseEngObj.dbObj.deleteRowFromTable(DbTable.STORE_IMAGE_DETAIL, "id=?", ss1);
                                }
                            }
                            // The tick icon depends only on the query having returned records, not
                            // on any of them surviving the deletion above.
                            ivCamera.setImageResource(R.drawable.camera_tick_svg);
                        } else {
                            ivCamera.setImageResource(R.drawable.camera_svg);
                        }
                    } else {
                        ivCamera.setVisibility(View.GONE);
                    }
                } else {
                    ivCamera.setVisibility(View.GONE);
                }

                String text = "Change";
                rb_change_latlng.setText(text);
                // Default starts checked. A saved position change below switches the check to the
                // change button.
                rb_default_latlng.setChecked(true);
                defaultLat = this.currentStoreInfo.getDefaultLat();
                defaultLng = this.currentStoreInfo.getDefaultLng();

                // Position changes are matched by beat and store only, with no status filter.
                String[] ss = {beatPlanId + "", partnerPrmId + ""};
                ArrayList<LocationChange> latChangeBeanList = baseEngObj.dbObj
                        .getPositionBeanList(DbTable.POSITION_DETAIL, "beatId=? and prmId=?", ss);

                // Only the first saved position change for this beat and store is used. It is
                // ignored when the status is 1. It replaces the default coordinates that the
                // store-name click later recenters on.
                if (latChangeBeanList.size() > 0 && this.currentStoreInfo.getStatus() != 1)
                    for (LocationChange l : latChangeBeanList) {
                        defaultLat = l.getNew_lat();
                        defaultLng = l.getNew_lng();
                        rb_change_latlng.setChecked(true);
                        rb_change_latlng.setText("Changed");
                        latLng = "lat/lon: (" + defaultLat + "," + defaultLng + ")";
                        tv_lat_lng.setText(latLng);
                        break;
                    }
                if (currentStoreInfo.getStatus() == 3) {
                    rg_update_lat_lng.setVisibility(View.GONE);
                    ll_lat_lng_store.setVisibility(View.VISIBLE);
                }

                // Default moves the marker to the store's default coordinates. Change, below, uses
                // its current latitude and longitude.
                rb_default_latlng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BeatStore selectedStore = StoresListNMapActivity.this.currentStoreInfo;
                        handleDefaultBtnCLick(selectedStore, tv_lat_lng);
                        mListItemClicked = false;
                        isDefaultClicked = true;
                        LatLng latLng = new LatLng(StoresListNMapActivity.this.currentStoreInfo.getDefaultLat(),
                                StoresListNMapActivity.this.currentStoreInfo.getDefaultLng());
                        mSelectedMarker.setTag("STORE");
                        mSelectedMarker.setPosition(latLng);
                        setDefaultZIndexOnMarker();
                        mSelectedMarker.setZIndex(2.0F);
                        moveMarker(googleMap, latLng);
                    }
                });
                rb_change_latlng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BeatStore selectedStore = StoresListNMapActivity.this.currentStoreInfo;
                        handleChangeBtnCLick(selectedStore, tv_lat_lng);
                        mListItemClicked = false;
                        isChangedClicked = true;
                        LatLng latLng = new LatLng(StoresListNMapActivity.this.currentStoreInfo.getLatitude(),
                                StoresListNMapActivity.this.currentStoreInfo.getLongitude());
                        mSelectedMarker.setTag("STORE");
                        setDefaultZIndexOnMarker();
                        mSelectedMarker.setZIndex(2.0F);
                        mSelectedMarker.setPosition(latLng);
                        moveMarker(googleMap, latLng);
                    }
                });


                disableChangeButtonState(this.currentStoreInfo, rb_default_latlng, rb_change_latlng);
                llPrimaryDataView.removeAllViews();
                ll_secondary_data.removeAllViews();
                // Must run after the camera rules above, because the schedule intent hides the
                // camera whatever they decided.
                if (AppConstants.INTENT_FOR == IntentType.SCHEDULE) {
                    ivCamera.setVisibility(View.GONE);
                }
                setLabelTextAndColor(currentStoreInfo, ivStoreStatus);

                if (mStoreInfoItemList.size() > 0) {
                    for (ContactItem item : mStoreInfoItemList) {
                        // Each row is guarded on its own, so one failing row does not stop the
                        // rest from being built.
                        try {
                            // A null title, which happens only when the contact name is null,
                            // produces no row.
                            if (item.getTitle() == null) {
                                continue;
                            }
                            // Inflating with a null parent drops the row root's layout parameters.
                            View row = inflater1.inflate(R.layout.store_info_row_for_map_new, null);
                            ImageView ivImage = row.findViewById(R.id.ico_tv_name);
                            TextView tvName = row.findViewById(R.id.tv_name);
                            tv_minimum_time.setTypeface(popInRegular);
                            tvStorePrmId.setTypeface(popInSemiBold);
                            tv_minimum_time.setText(getMinimumTime(String.valueOf(currentStoreInfo.getMinTimeToSpend())));
                            tvName.setTag(item.getTitle());
                            tvName.setTypeface(popInSemiBold);
                            ivImage.setVisibility(View.VISIBLE);
                            Log.d("itemcheckforStoreList", "item " + item.getTag() + " title " + item.getTitle());
                            if (item.getTag() == ContactItem.NAME) {
                                tvStoreName.setTypeface(popInSemiBold);
                                tvStoreName.setText(item.getTitle());
                            } else if (item.getTag() == ContactItem.NEARBYBUILDING) {
                                tvName.setText("Nearby Building : " + locationSearchResponse2.getResult().get(0).getShopContactName());
                                ivImage.setVisibility(View.GONE);
                            } else if (item.getTag() == ContactItem.INFO) {
                                // info rows keep the layout's default icon
                            } else if (item.getTag() == ContactItem.PHONE) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.phone_svg));
                            } else if (item.getTag() == ContactItem.WATCH) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.clock_svg));
                                tvName.setText(item.getTitle());
                                setData(tvName);
                                // The countdown starts only for status 2, and only for the clock
                                // row.
                                if (this.currentStoreInfo.getStatus() == 2) {
                                    checkedInCountDownTimerTV = tvName;
                                    startUpdateTimer();
                                }
                            } else if (item.getTag() == ContactItem.EMAIL) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.email_svg));
                            } else if (item.getTag() == ContactItem.LOCATION) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.location_svg));
                            } else if (item.getTag() == ContactItem.NEARBYBUILDING) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.building_svg));
                            } else if (item.getTag() == 10) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.building_svg));
                            } else if (item.getTag() == 0) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.stopwatch_svg));
                            }

                            // The row whose title equals the shop contact name becomes the header.
                            // It is never added to a container. If the contact name is empty but
                            // not null, the name row falls through to the secondary branch and is
                            // listed like any info row.
                            if (!TextUtils.isEmpty(currentStoreInfo.getShopContactName()) && (currentStoreInfo.getShopContactName().equals(item.getTitle()))) {
                                tvStoreName.setText(currentStoreInfo.getShopContactName());
                                tvStorePrmId.setText("(Store id: " + currentStoreInfo.getPartnerPrmId() + ")");
                                Log.i(TAG, "Primary Item Details : " + item.getTitle());
                                // Copies taken after any saved position change, so the name click
                                // recenters on the changed location when there is one.
                                final double finalLat = defaultLat;
                                final double finalLng = defaultLng;
                                tvStoreName.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Recentering by hand also postpones automatic refresh by
                                        // 10 seconds.
                                        SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000L);
                                        LatLng latLng = new LatLng(finalLat, finalLng);
                                        moveMarker(googleMap, latLng);
                                    }
                                });
                            } else if (item.getTag() == ContactItem.NEARBYBUILDING) {
                                // The nearby building row is the only row placed in the primary
                                // area.
                                llPrimaryDataView.addView(row);
                            } else {
                                tvName.setText(item.getTitle());
                                ll_secondary_data.setVisibility(View.VISIBLE);
                                ll_secondary_data.addView(row);
                                content_ll.addView(ll_secondary_data);
                                Log.i(TAG, "Secondary Item Details : " + item.getTitle());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(TAG, "Secondary Item Details : " + "Exception  " + e);
                        }
                    }
                }
            }
            // storeinfo_on_map keeps the last inflated layout across calls. This branch also runs
            // when currentStoreInfo is null, provided a sheet was built earlier.
            if (storeinfo_on_map != null) {
                ll_store_info_root.removeAllViews();
                ll_store_info_root.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "Exception is : " + e);
        }
    }
}
