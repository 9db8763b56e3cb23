/*
 * Shows one beat's stores as pins on a Google map and in a searchable list, with five tabs that
 * filter the stores by visit status. onCreate goes on to initCreate only when the camera and both
 * location permissions are granted. initCreate queues the store-list request (code 2), builds the
 * widgets, tags, tabs and beat header, and asks for the map asynchronously. handleEvent receives
 * engine replies: code 2 fills mStoreInfoList and draws pins and the list, code 152 attaches sales
 * stock to a store and opens the analytics dialog, and code 46 shows a downloaded store image.
 * Each tab click rebuilds currentStoreList from mStoreInfoList and redraws the map, refilling the
 * marker lookup maps. The traffic and map-type states live in the tags of their buttons.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.config.AppConstants;
import app.config.StorageType;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.AnalyticsAdapter;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.adapter.StoreListAdapter2;
import reliance.jiobeatplannerx.beans.BeatAssignment;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.beans.network.BeatPlanRequest3;
import reliance.jiobeatplannerx.beans.network.DataRequestBean;
import reliance.jiobeatplannerx.beans.network.PrmIdRequest;
import reliance.jiobeatplannerx.beans.network.PromotionWalletResponse;
import reliance.jiobeatplannerx.beans.network.VisitListResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.fragment.TouchableMapFragment;
import reliance.jiobeatplannerx.interfaces.MapTouchListener;
import reliance.jiobeatplannerx.network.google.RouteDrawer;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.PermissionHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Activity class for View Beat detail
 */

public class ViewBeatStoreDetailActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Log tag passed to FileLogger.debug in refreshMarkerStatus and showStoresOnMap.
     */
    private static final String TAG = ViewBeatStoreDetailActivity.class.getSimpleName();

    /**
     * Holds the RouteDrawer built by the latest drawRoute call; each call replaces it, and
     * onDestroy drops the reference.
     */
    RouteDrawer directionAPIThread = null;
    /**
     * Camera bounds of the pins plotted by the latest showStoresOnMap pass; written only there.
     */
    private LatLngBounds bounds = null;
    /**
     * Zoom level used when centring on the user's location in onMapReady or on a lone store in
     * showStoresOnMap.
     */
    public static final int mapZoomLevel = 15;
    // Permission id
    private static final int CALL_PHONE_PERMISSION = 5;

    /**
     * Action selectors for callSMSDialog's row click: PHONE_CALL dials the number and SMS hands it
     * to AppUtil.sendSMS; callBtnClick passes PHONE_CALL.
     */
    private final int PHONE_CALL = 3;
    private final int SMS = 4;
    private final int ALL = 0;
    /**
     * Store status values compared with BeatStore.getStatus(); tab position 1 filters on
     * NOT_VISITED and position 2 on CHECKED_IN, while the inside-radius tab reads the
     * isInsideRadius flag instead of a status.
     */
    private final int NOT_VISITED = 1;
    private final int CHECKED_IN = 2;
    private final int INSIDE_RADIUS = 3;
    private final int VISITED = 4;
    private LinearLayout ll_store_info_root;
    private TabLayout tabLayout;
    /**
     * Null until onMapReady runs, so the toggles, the location click and showStoresOnMap check it
     * first; a store-list reply that arrives earlier fills the list but draws no pins.
     */
    public GoogleMap googleMap;
    /**
     * Map fragment looked up in initCreate; it is also handed to the MapTouchListener in
     * onMapReady.
     */
    private TouchableMapFragment mapFragment = null;
    /**
     * mStoreInfoList holds every store from the latest code-2 reply; currentStoreList holds the
     * subset for the selected tab and is the list that the store list adapter is built on.
     */
    private ArrayList<BeatStore> mStoreInfoList, currentStoreList;
    /**
     * Beat read from the intent extra "VIEWBEATBEAN_OBJ"; setViewBeatInfo reads it without a null
     * check, so the caller must supply it.
     */
    private BeatAssignment mViewBeatObj;
    /**
     * Tab titles from R.array.beat_type; setTabs reads indexes 0 to 4, so the array needs at least
     * five entries.
     */
    private String[] storeStatusArray;
    /**
     * Beat plan id from the intent extra "KEY_BEAT_ID", left at 0 when the extra is missing;
     * fetchStoreDetails sends it in the code-2 request.
     */
    private int beatId;
    TextView tv_viewbeatname, tv_user_icon, tv_user_detail, tv_viewbeat_status, tv_retailer_icon, tv_retailer_details, tv_image;
    /**
     * Analytics dialog; showAnalyticsDialog creates a new one on every call.
     */
    private Dialog listDialog;
    private TextView tv_current_location, tv_googlemaptype, tv_traffic, tv_beat_start_stop, tv_toggle_search, tv_close_searchview;
    private RelativeLayout ll_google_search_view_root;
    private ListView lv_google_search;
    private SearchView sv_google_search;
    private Resources mResources;
    private GooglePlacesAdapter mPlacesSearchListAdapter;
    /**
     * Created by toggleSearch; onTabClickHanding replaces it only when one already exists, so tab
     * clicks do not fill the list before the first toggleSearch(true).
     */
    private StoreListAdapter2 mStoreListAdapter;
    /**
     * Maps Marker.getId() to the store behind that pin; cleared and refilled on each
     * showStoresOnMap pass.
     */
    private Map<String, BeatStore> markerIdAndBeatInfoMap = new HashMap<>();
    /**
     * Maps a partner prm id to its pin, so refreshMarkerStatus can recolour it; if two stores
     * share a prm id, the map keeps the pin added last.
     */
    public Map<String, Marker> storeIdAndMarkerMap = new HashMap<>();
    /**
     * Every pin added in the latest showStoresOnMap pass; setDefaultZIndexOnMarker walks it.
     */
    private ArrayList<Marker> markerList = new ArrayList<>();
    /**
     * Navigation item read from the intent in initCreate.
     */
    private NavigationMenu.NavigationItem navigationItem;

    /**
     * Beat status labels that setViewBeatInfo shows; initCreate assigns them as literals.
     */
    private String mAssignedStr;
    private String mInProgressStr;
    private String mPendingStr;
    private String mCompletedStr;

    /**
     * Selecting and reselecting a tab both call onTabClickHanding, so tapping the current tab
     * again rebuilds its filter and redraws the map; unselecting does nothing.
     */
    TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            onTabClickHanding(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            onTabClickHanding(tab.getPosition());
        }
    };

    /**
     * Handle different tab's click actions.
     *
     * @param tabPosition tab's index value.
     */
    private void onTabClickHanding(int tabPosition) {
        // remove the map data first.
        if (googleMap != null)
            googleMap.clear();
        // Cleared in place rather than reallocated, so the same list object is refilled for the
        // chosen tab.
        if (currentStoreList == null)
            currentStoreList = new ArrayList<BeatStore>();
        else
            currentStoreList.clear();

        // With no store reply yet, this gives the filters an empty source, so every tab then
        // yields an empty selection.
        if (mStoreInfoList == null)
            mStoreInfoList = new ArrayList<>();

        // Positions follow the order in which setTabs adds the tabs: 0 all, 1 not visited, 2
        // checked in, 3 inside radius, 4 visited.
        switch (tabPosition) {
            // case 0 position always refers to the 'All'.
            case 0:
                // set tab indicator and text colors
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.all));
                // The first colour is for unselected tab text and the second for the selected tab,
                // matching the indicator colour set just above.
                tabLayout.setTabTextColors(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.light_grey), AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.all));
                // copy the original list in filtered list instance.
                currentStoreList.addAll(mStoreInfoList);
                // draw the route path.
                drawRoute(mStoreInfoList, false, Color.BLUE);
                // show stores on map.
                showStoresOnMap(currentStoreList, false);
                break;
            // case 1 position always refers to the 'NOT_VISITED'
            case 1:
                // set tab indicator and text colors
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.not_visited));
                tabLayout.setTabTextColors(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.light_grey), AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.not_visited));

                // Keeps only the stores whose status equals NOT_VISITED (1).
                for (BeatStore store : mStoreInfoList) {
                    if (NOT_VISITED == store.getStatus()) {
                        currentStoreList.add(store);
                    }
                }
                // show stores on map.
                showStoresOnMap(currentStoreList, false);
                break;
            // case 2 position always refers to the 'CHECKED_IN'
            case 2:
                // set tab indicator and text colors
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.checked_in));
                tabLayout.setTabTextColors(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.light_grey), AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.checked_in));

                // Keeps only the stores whose status equals CHECKED_IN (2).
                for (BeatStore store : mStoreInfoList) {
                    if (CHECKED_IN == store.getStatus()) {
                        currentStoreList.add(store);
                    }
                }
                // show stores on map.
                showStoresOnMap(currentStoreList, false);
                break;
            // case 3 position always refers to the 'INSIDE RADIUS'
            case 3:
                // set tab indicator and text colors
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.inside_radius));
                tabLayout.setTabTextColors(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.light_grey), AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.inside_radius));

                for (BeatStore store : mStoreInfoList) {
                    // Reads the flag that refreshMarkerStatus set in the latest showStoresOnMap
                    // pass, which was true only for status 1 or 2 stores within the distance limit
                    // at that moment.
                    if (store.isInsideRadius()) {
                        currentStoreList.add(store);
                    }
                }
                // show stores on map.
                showStoresOnMap(currentStoreList, false);
                break;
            // case 4 position always refers to the 'VISITED'
            case 4:
                // set tab indicator and text colors
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.visited));
                tabLayout.setTabTextColors(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.light_grey), AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.visited));

                for (BeatStore store : mStoreInfoList) {
                    // Keeps stores whose status is 3, the same status that showStoresOnMap draws
                    // with the green pin that this tab's icon uses.
                    if (3 == store.getStatus()) {
                        currentStoreList.add(store);
                    }
                }
                // show stores on map.
                showStoresOnMap(currentStoreList, false);
                break;
        }

        // A new adapter over the refilled currentStoreList is set only after toggleSearch has
        // created the first one.
        if (mStoreListAdapter != null) {
            mStoreListAdapter = new StoreListAdapter2(this, currentStoreList, viewBeatStoreListAdapterListeners);
            lv_google_search.setAdapter(mStoreListAdapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain viewbeat_root, beat_map, the tabs and all the views that
        // initWidgets looks up.
        setContentView(R.layout.activity_view_beat);
        final View container = findViewById(R.id.viewbeat_root);
        if (container != null) {
            // Pads the root by the system bar insets so content is not drawn under the status and
            // navigation bars; returning the insets leaves them available to child views.
            ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            // Requests an insets pass at once, so the padding is applied without waiting for
            // another layout change.
            ViewCompat.requestApplyInsets(container);
        }
        int cameraPermission = DeviceInfo.getPermissionStatus(ViewBeatStoreDetailActivity.this, android.Manifest.permission.CAMERA);
        int accessFineLocationPermission = DeviceInfo.getPermissionStatus(ViewBeatStoreDetailActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int accessCorseLocationPermission = DeviceInfo.getPermissionStatus(ViewBeatStoreDetailActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // All three permissions are needed; otherwise only the permission request runs, and
        // onCreate sets up no widgets, tabs or store request.
        boolean flag = cameraPermission == PackageManager.PERMISSION_GRANTED && accessFineLocationPermission == PackageManager.PERMISSION_GRANTED && accessCorseLocationPermission == PackageManager.PERMISSION_GRANTED;
        if (flag) {
            initCreate(savedInstanceState);
        } else {
            // Request permission
            PermissionHelper.requestPermissions(ViewBeatStoreDetailActivity.this);
        }

    }

    /**
     * The order matters: the store request is queued first, initWidgets must find the views before
     * initTag, setIcomoon, setTabs and setViewBeatInfo use them, and the tags set by initTag must
     * be in place when onMapReady casts them.
     */
    private void initCreate(Bundle savedInstanceState) {
        mResources = this.getResources();
        Intent intent = getIntent();
        if (intent != null) {
            beatId = intent.getIntExtra("KEY_BEAT_ID", 0);
        }
        storeStatusArray = mResources.getStringArray(R.array.beat_type);
        // Both serializable extras are cast directly, so an extra of another type throws
        // ClassCastException here.
        navigationItem = (NavigationMenu.NavigationItem) getIntent().getSerializableExtra(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        mViewBeatObj = (BeatAssignment) getIntent().getSerializableExtra("VIEWBEATBEAN_OBJ");
        mapFragment = (TouchableMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.beat_map);
        // onMapReady receives the map later and stores it in googleMap; until then every map
        // operation is skipped.
        mapFragment.getMapAsync(this);
        mAssignedStr = "Assigned";
        mInProgressStr = "In progress";
        mPendingStr = "Pending";
        mCompletedStr = "Completed";
        // The reply is handled in handleEvent case 2, which draws the pins and the list.
        fetchStoreDetails();
        initWidgets();
        // Initialize the default values.
        initTag();
        // init icomoon
        setIcomoon();
        // add Tab layout.
        setTabs();
        // Needs mViewBeatObj from the intent and the header views from initWidgets.
        setViewBeatInfo();

        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back, whether by this button or the system key, only finishes the activity.
                handleOnBackPressed();
            }
        });
    }

    /**
     * Set initial values to the tag
     * It will be helpful to know the action perform on the current instance.
     */
    private void initTag() {
        // Traffic starts on; onMapReady reads this Boolean tag to colour the button and enable the
        // traffic layer.
        tv_traffic.setTag(true);
        // The starting map type is passed straight to GoogleMap.setMapType, where 1 is
        // MAP_TYPE_NORMAL; toggleGoogleMapType switches between 1 and 2 (satellite).
        tv_googlemaptype.setTag(1);
    }

    /**
     * Initialize the widget present on the Activity
     */
    private void initWidgets() {
        tv_current_location = (TextView) findViewById(R.id.tv_mycurrentloc_on_map);
        // The icon colour reflects the saved MAP_NAVIGATION_FLAG preference: visited colour when
        // it is set, all colour otherwise.
        if (SPref.getBoolean("MAP_NAVIGATION_FLAG")) {
            tv_current_location.setTextColor(AppUtil.getColor(this, R.color.visited));
        } else {
            tv_current_location.setTextColor(AppUtil.getColor(this, R.color.all));
        }
        tv_current_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCurrentLocationClick();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab clicks are routed to mOnTabSelectedListener and through it to onTabClickHanding.
        tabLayout.setOnTabSelectedListener(mOnTabSelectedListener);

        ((TextView) findViewById(R.id.header_title)).setText("Beat");
        ((TextView) findViewById(R.id.header_title)).setTypeface(cnnSansBold);
        findViewById(R.id.tv_gcm_messages).setVisibility(View.GONE);
        tv_googlemaptype = (TextView) findViewById(R.id.tv_googlemaptype);
        tv_googlemaptype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleGoogleMapType();
            }
        });
        tv_traffic = (TextView) findViewById(R.id.tv_traffic);
        tv_traffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTraffic();
            }
        });

        // Beat start/stop icon [not in use]
        tv_beat_start_stop = (TextView) findViewById(R.id.tv_beat_start_stop);

        // Search views.
        ll_google_search_view_root = (RelativeLayout) findViewById(R.id.ll_google_search_view_root);
        sv_google_search = (SearchView) findViewById(R.id.sv_google_search);
        tv_toggle_search = (TextView) findViewById(R.id.tv_toggle_search);
        // The search toggle stays hidden; the panel is opened from the action bar item in
        // onOptionsItemSelected.
        tv_toggle_search.setVisibility(View.GONE);
        tv_close_searchview = (TextView) findViewById(R.id.tv_close_searchview);
        tv_close_searchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the panel; the query and adapter stay until toggleSearch
                // resets them.
                ll_google_search_view_root.setVisibility(View.GONE);
            }
        });

        tv_image = (TextView) findViewById(R.id.tv_image);
        tv_image.setTypeface(icomoon);

        tv_viewbeatname = (TextView) findViewById(R.id.tv_viewbeatname);
        tv_viewbeatname.setTypeface(cnnSansBold);

        tv_user_icon = (TextView) findViewById(R.id.tv_user_icon);
        tv_user_icon.setTypeface(icomoon);

        tv_user_detail = (TextView) findViewById(R.id.tv_user_detail);
        tv_user_detail.setTypeface(cnnSansThin);

        tv_viewbeat_status = (TextView) findViewById(R.id.tv_viewbeat_status);
        tv_viewbeat_status.setTypeface(cnnSansThin);

        tv_retailer_icon = (TextView) findViewById(R.id.tv_retailer_icon);
        tv_retailer_icon.setTypeface(icomoon);

        tv_retailer_details = (TextView) findViewById(R.id.tv_retailer_details);
        tv_retailer_details.setTypeface(cnnSansThin);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Get the ActionBar here to configure the way it behaves.
        final ActionBar actionBar = getSupportActionBar();
        // The toolbar shows the custom header_title text rather than the activity title.
        actionBar.setDisplayShowTitleEnabled(false);

        // Search list view
        lv_google_search = (ListView) findViewById(R.id.lv_google_search);
        // Root view of the search views and store info.
        ll_store_info_root = (LinearLayout) findViewById(R.id.ll_store_info_root);

    }

    private void handleOnBackPressed() {
        finish();
    }


    @Override
    public void onBackPressed() {
        handleOnBackPressed();
    }

    private void handleCurrentLocationClick() {
        // retrieve current location.
        if (googleMap != null) {
            // getMyLocation returns null until the location layer has a fix; then the click does
            // nothing.
            Location myCurLoc = googleMap.getMyLocation();
            if (myCurLoc != null) {
                final LatLng myLatLng = new LatLng(myCurLoc.getLatitude(), myCurLoc.getLongitude());
                // Moves the camera through moveMarker, which offsets the target against the cross
                // mark instead of simply centring on it.
                moveMarker(googleMap, myLatLng);
            }

        }
    }


    /**
     * Function which helps in setting store info on the view.
     */
    private void setViewBeatInfo() {
        tv_viewbeatname.setText(mViewBeatObj.getBeatName());
        String empName = getEmployeeDetail(mViewBeatObj);
        tv_user_detail.setText(empName);
        // Beat statuses 1 to 4 select the icon colour and label; any other value leaves both as
        // the layout defaults.
        if (mViewBeatObj.getBeatStatus() == 1) {
            tv_image.setTextColor(mResources.getColor(R.color.assigned));
            tv_viewbeat_status.setText(mAssignedStr);

        } else if (mViewBeatObj.getBeatStatus() == 2) {
            tv_image.setTextColor(mResources.getColor(R.color.in_progress));
            tv_viewbeat_status.setText(mInProgressStr);
        } else if (mViewBeatObj.getBeatStatus() == 3) {
            tv_image.setTextColor(mResources.getColor(R.color.pending));
            tv_viewbeat_status.setText(mPendingStr);
        } else if (mViewBeatObj.getBeatStatus() == 4) {
            tv_image.setTextColor(mResources.getColor(R.color.visited));
            tv_viewbeat_status.setText(mCompletedStr);
        }

        String pObDetails = getPobDetail(mViewBeatObj);
        tv_retailer_details.setText(pObDetails);
    }

    /**
     * Example: name "A" and an empty id give "A ()"; a null beat gives " ()".
     */
    private String getEmployeeDetail(BeatAssignment storeInfo) {
        String empId = "";
        String empName = "";
        if (storeInfo != null) {
            empName = TextUtils.isEmpty(storeInfo.getAssignedToEmpName()) ? "" : storeInfo.getAssignedToEmpName();
            empId = TextUtils.isEmpty(storeInfo.getAssignedToEmpId()) ? "" : storeInfo.getAssignedToEmpId();
        }
        return (empName + " (" + empId + ")");
    }

    private String getPobDetail(BeatAssignment viewBeatObj) {
        // Example: 3 of 10 stores visited gives "3/10"; the leading "" forces string concatenation
        // of the two numbers.
        return ("" + viewBeatObj.getNoOfStoresVisited() + "/" + viewBeatObj.getNoOfStores());
    }

    /**
     * Will Call Web-service and give the Store details
     */
    private void fetchStoreDetails() {
        BeatPlanRequest3 beatPlanRequest = new BeatPlanRequest3();
        beatPlanRequest.setBeatPlanId(beatId);
        // Request code 2 is the one handleEvent routes to its store-list branch; the returned id
        // and the loading text go to checkResponse.
        int requestId = baseEngObj.addEngineRequest(2, beatPlanRequest);
        checkResponse(requestId, getString(R.string.loading), false);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Either location permission is enough here; without one, the map keeps its defaults and
        // none of the setup below runs, including the traffic and map-type settings from the tags.
        if (ContextCompat.checkSelfPermission(ViewBeatStoreDetailActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat
                .checkSelfPermission(ViewBeatStoreDetailActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Traffic color.
            boolean traffic = (boolean) tv_traffic.getTag();
            if (traffic) {
                // Visited colour means traffic is on and all colour means it is off, the same
                // pairing that toggleTraffic uses.
                tv_traffic.setTextColor(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.visited));
            } else {
                tv_traffic.setTextColor(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.all));
            }
            // Applies the state held in the button tags, so the map matches the button colours.
            googleMap.setTrafficEnabled(traffic);
            googleMap.setMapType((Integer) tv_googlemaptype.getTag());
            // Enabling the location layer needs a location permission, which the guard above
            // ensures.
            googleMap.setMyLocationEnabled(true);
            // The built-in location button is hidden because tv_current_location does that job
            // through handleCurrentLocationClick.
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // A fix is often not ready right after the map loads; then the camera stays put until
            // showStoresOnMap positions it.
            Location myCurLoc = googleMap.getMyLocation();
            if (myCurLoc != null) {
                CameraUpdate center = CameraUpdateFactory
                        .newLatLng(new LatLng(myCurLoc.getLatitude(), myCurLoc.getLongitude()));
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(mapZoomLevel);

                // Centres the camera at once and then animates the zoom to mapZoomLevel.
                googleMap.moveCamera(center);
                googleMap.animateCamera(zoom);
            }
            // The listener is built with the map, the fragment and this activity; all four of its
            // callbacks have empty bodies.
            MapTouchListener mapTouchListener = new MapTouchListener(googleMap, mapFragment, this) {
                @Override
                public void onMapTouched() {

                }

                @Override
                public void onMapUnsettled() {

                }

                @Override
                public void onMapReleased() {

                }

                @Override
                public void onMapSettled() {

                }
            };
        }
    }

    /**
     * Toggle the traffic on map
     */
    private void toggleTraffic() {
        if (googleMap == null)
            return;
        // The tag holds the current state; the colour and the map get the opposite state, and the
        // tag is flipped last.
        boolean traffic = (boolean) tv_traffic.getTag();
        if (traffic) {
            tv_traffic.setTextColor(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.all));
        } else {
            tv_traffic.setTextColor(AppUtil.getColor(ViewBeatStoreDetailActivity.this, R.color.visited));
        }
        googleMap.setTrafficEnabled(!traffic);
        tv_traffic.setTag(!traffic);
    }

    /**
     * Toggle the Google Map type (Eg;Normal|Satellite)
     */
    private void toggleGoogleMapType() {
        if (googleMap == null)
            return;
        // Example: tag 1 (normal) sets the label to the normal_view text, switches the map to 2
        // (satellite) and stores 2; the next click sets the satellite_view text and goes back to
        // 1.
        int mapType = (int) tv_googlemaptype.getTag();
        if (mapType == 1) {
            tv_googlemaptype.setText(getString(R.string.normal_view));
        } else if (mapType == 2) {
            tv_googlemaptype.setText(getString(R.string.satellite_view));
        }
        int activeMapType = (mapType == 1) ? 2 : 1;
        googleMap.setMapType(activeMapType);
        tv_googlemaptype.setTag(activeMapType);
    }

    /**
     * Reset the search view and show the current store list.
     */
    private void toggleSearch(boolean flag) {
        if (lv_google_search != null) {
            // Clearing the query without submitting it resets any search text each time the panel
            // is opened.
            sv_google_search.setQuery("", false);
            lv_google_search.invalidate();
            // With flag false, only the query is cleared and the list is shown; with true, the
            // adapter is rebuilt over currentStoreList.
            if (flag) {
                sv_google_search.setQueryHint(getString(R.string.search_store));
                sv_google_search.setFocusable(false);
                if (mStoreListAdapter != null) {
                    mStoreListAdapter = null;
                }
                if (currentStoreList != null) {
                    // The adapter shares viewBeatStoreListAdapterListeners, so its row buttons
                    // call the analytics, call, image and check-in handlers of this activity.
                    mStoreListAdapter = new StoreListAdapter2(ViewBeatStoreDetailActivity.this, currentStoreList, viewBeatStoreListAdapterListeners);
                    lv_google_search.setAdapter(mStoreListAdapter);
                }

            }
            lv_google_search.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Set Icomonn to the Corresponding widgets.
     */
    private void setIcomoon() {
        // The current-location icon uses the separate icomoonNavigation typeface; the other icons
        // use icomoon.
        tv_current_location.setTypeface(icomoonNavigation);
        tv_googlemaptype.setTypeface(icomoon);
        tv_traffic.setTypeface(icomoon);
        tv_toggle_search.setTypeface(icomoon);
    }

    /**
     * Create Tabs for different steps.
     */
    private void setTabs() {
        // Tab for All Stores.
        View tab = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView tv_title = (TextView) tab.findViewById(R.id.tv_title);
        ImageView iv_icon = (ImageView) tab.findViewById(R.id.iv_icon);
        // Titles come from storeStatusArray by index, and the text colours match the tab indicator
        // colours set in onTabClickHanding.
        tv_title.setText(storeStatusArray[0]);
        tv_title.setTextColor(AppUtil.getColor(this, R.color.all));
        iv_icon.setImageResource(R.drawable.store_gray);
        // The order in which tabs are added fixes the positions that onTabClickHanding switches
        // on.
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab));

        // Tab for Not Visited Stores.
        tab = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tv_title = (TextView) tab.findViewById(R.id.tv_title);
        iv_icon = (ImageView) tab.findViewById(R.id.iv_icon);
        tv_title.setText(storeStatusArray[1]);
        tv_title.setTextColor(AppUtil.getColor(this, R.color.not_visited));
        iv_icon.setImageResource(R.drawable.store_red);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab));

        // Tab for Checked In Stores.
        tab = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tv_title = (TextView) tab.findViewById(R.id.tv_title);
        iv_icon = (ImageView) tab.findViewById(R.id.iv_icon);
        tv_title.setText(storeStatusArray[2]);
        tv_title.setTextColor(AppUtil.getColor(this, R.color.checked_in));
        iv_icon.setImageResource(R.drawable.store_yellow);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab));

        // Tab for Inside Radius Stores.
        tab = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tv_title = (TextView) tab.findViewById(R.id.tv_title);
        iv_icon = (ImageView) tab.findViewById(R.id.iv_icon);
        tv_title.setText(storeStatusArray[3]);
        tv_title.setTextColor(AppUtil.getColor(this, R.color.inside_radius));
        iv_icon.setImageResource(R.drawable.store_blue);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab));

        // Tab for Visited Store.
        tab = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tv_title = (TextView) tab.findViewById(R.id.tv_title);
        iv_icon = (ImageView) tab.findViewById(R.id.iv_icon);
        tv_title.setText(storeStatusArray[4]);
        tv_title.setTextColor(AppUtil.getColor(this, R.color.visited));
        iv_icon.setImageResource(R.drawable.store_green);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_bar_menu, menu);

        // Building item (hidden)
        TextDrawable textDrawable = new TextDrawable(ViewBeatStoreDetailActivity.this, AppUtil.getIcomoonTypeface(
                ViewBeatStoreDetailActivity.this), R.string.building);
        textDrawable.setColor(mResources.getColor(R.color.AppBarIcon));
        textDrawable.setSizeDP(ViewBeatStoreDetailActivity.this, 38);
        // Items are addressed by position, so action_bar_menu must list the building, list toggle
        // and refresh items in that order.
        menu.getItem(0).setIcon(textDrawable);
        // The building item gets an icon but is hidden.
        menu.getItem(0).setVisible(false);
        // toggle list Item
        textDrawable = new TextDrawable(ViewBeatStoreDetailActivity.this, AppUtil.getIcomoonTypeface(
                ViewBeatStoreDetailActivity.this), R.string.list_toggle);
        textDrawable.setColor(mResources.getColor(R.color.AppBarIcon));
        textDrawable.setSizeDP(ViewBeatStoreDetailActivity.this, 50);
        menu.getItem(1).setIcon(textDrawable);
        // Refresh Item
        textDrawable = new TextDrawable(ViewBeatStoreDetailActivity.this, AppUtil.getIcomoonTypeface(
                ViewBeatStoreDetailActivity.this), R.string.icon_refresh);
        textDrawable.setColor(mResources.getColor(R.color.AppBarIcon));
        textDrawable.setSizeDP(ViewBeatStoreDetailActivity.this, 38);
        // Only action_legend is handled in onOptionsItemSelected; other items go to the
        // superclass.
        menu.getItem(2).setIcon(textDrawable);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Toggles the search panel; opening it also resets the query and rebuilds the store list
        // through toggleSearch(true).
        if (id == R.id.action_legend) {
            if (ll_google_search_view_root.getVisibility() == View.VISIBLE) {
                ll_google_search_view_root.setVisibility(View.GONE);
            } else {
                ll_google_search_view_root.setVisibility(View.VISIBLE);
                toggleSearch(true);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void handleEvent(int reqCode, Object data) {
        // The superclass handles the event first; then a null payload for any request code ends
        // the progress dialog and shows the no-data toast.
        super.handleEvent(reqCode, data);
        if (data == null) {
            dismissProgressDialogue();
            CustomToast.showToast(this, getString(R.string.no_data_found));
            return;
        }
        ApiPacket responsePacket = (ApiPacket) data;
        // Both calls get the packet before any request-specific handling.
        showNetworkSlowMessage(responsePacket.requestTime);
        checkAppUpdatedVersion(ViewBeatStoreDetailActivity.this, responsePacket);

        String errorMessage;
        // Request codes queued in this class: 2 by fetchStoreDetails, 152 by fetchSalesStocksData
        // and 46 by showStoreImage.
        switch (reqCode) {

            // Sales stock and wallet balance of a store.
            case 152:

                dismissProgressDialogue();
                PromotionWalletResponse responseBean = (PromotionWalletResponse) responsePacket.respBean;
                // Only a non-null reply with status 5001 is processed; any other reply ends here
                // without a toast.
                if (responseBean != null && responseBean.getStatus() == 5001) {
                    String prmID = responseBean.getPrmId();
                    boolean flag = false;
                    for (BeatStore storeInfo : mStoreInfoList) {
                        // Matches the store by prm id, ignoring case, and stops at the first match
                        // that also has a non-empty result; if none matches, the no-data toast is
                        // shown.
                        if (prmID.equalsIgnoreCase(storeInfo.getPartnerPrmId())
                                && responseBean.getResult() != null && responseBean.getResult().size() > 0) {
                            flag = true;
                            storeInfo.setSalesStock(responseBean.getResult());
                            storeInfo.setWalletBalance(responseBean.getWalletBalance());
                            // The store now has sales stock, so showAnalyticsData opens the dialog
                            // instead of requesting the data again.
                            showAnalyticsData(storeInfo);
                            break;
                        }
                    }
                    if (!flag) {
                        CustomToast.showToast(ViewBeatStoreDetailActivity.this, getString(R.string.no_data_found));
                    }
                }
                break;

            // Store list of the beat.
            case 2:
                dismissProgressDialogue();
                int s = responsePacket.respcode;
                // Response code 100 leads to the body checks; any other code goes back to
                // checkResponse.
                if (s == 100) {
                    VisitListResponse visitListResponse = (VisitListResponse) responsePacket.respBean;
                    if (visitListResponse != null && visitListResponse.getStatus() == 5001) {
                        if (visitListResponse.getResult() != null && visitListResponse.getResult().size() > 0) {
                            // Replaces the whole store list with the reply, whatever tab is
                            // selected.
                            mStoreInfoList = visitListResponse.getResult();
                            if (mStoreInfoList != null) {
                                // A separate copy, so clearing currentStoreList on a tab change
                                // leaves mStoreInfoList intact.
                                currentStoreList = new ArrayList<BeatStore>(mStoreInfoList);
                                // show all stores on map.
                                showStoresOnMap(currentStoreList, false);
                                // show all stores Store List.
                                toggleSearch(true);
                            } else {
                                CustomToast.showToast(ViewBeatStoreDetailActivity.this, getString(R.string.no_data_found));

                            }
                        } else {
                            CustomToast.showToast(ViewBeatStoreDetailActivity.this, getString(R.string.no_data_found));
                        }
                    } else if (visitListResponse == null) {
                        // A null body, an empty result and an unknown status each end in a toast,
                        // except the session statuses handled below.
                        CustomToast.showToast(ViewBeatStoreDetailActivity.this, getString(R.string.no_data_found));
                    } else if (visitListResponse.getStatus() == 5023 || visitListResponse.getStatus() == 5022) {
                        // Invalid session
                        errorMessage = mResources.getString(R.string.session_timedout);
                        // The click acts only when the view's tag is the Dialog; it logs out and
                        // then dismisses.
                        AppUtil.errorDialog(ViewBeatStoreDetailActivity.this, mResources.getString(R.string.alert_title), errorMessage, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    final Dialog dialog = (Dialog) v.getTag();
                                    AppUtil.logoutActivity(ViewBeatStoreDetailActivity.this, false);
                                    dialog.dismiss();
                                }
                            }
                        }, null, true);
                    } else if (visitListResponse.getStatus() == 5021) {
                        // Already Login message Alert
                        errorMessage = mResources.getString(R.string.already_login);
                        // This branch clears the shared preferences, opens LoginActivity and
                        // finishes this screen before dismissing the dialog.
                        AppUtil.errorDialog(ViewBeatStoreDetailActivity.this, mResources.getString(R.string.alert_title), errorMessage, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    final Dialog dialog = (Dialog) v.getTag();
                                    SPref.clearSharePref();
                                    startActivity(new Intent(ViewBeatStoreDetailActivity.this, LoginActivity.class));
                                    ViewBeatStoreDetailActivity.this.finish();
                                    dialog.dismiss();

                                }
                            }
                        }, null, false);
                    } else {
                        // Any other status shows the server's message text.
                        CustomToast.showToast(ViewBeatStoreDetailActivity.this, visitListResponse.getMessage());
                    }
                } else {
                    checkResponse(s, "", false);
                }
                break;

            // Responsible to receive store image from the service if not found on the device.
            case 46:
                dismissProgressDialogue();
                // The file name comes from the request bean, which is the name that showStoreImage
                // asked for, not from the response body.
                DataRequestBean dataRequestBean = (DataRequestBean) responsePacket.reqBean;
                if (dataRequestBean != null) {
                    String fileName = dataRequestBean.getData();
                    File imageFile = new File(EngineController.getInstance().storagehandler.getPathByType(StorageType.IMAGES_DIRECTORY), fileName);
                    // If the file is still missing after the reply, nothing is shown and no toast
                    // appears.
                    if (imageFile.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                        if (bitmap != null) {
                            showStoreImageDialog(bitmap);
                        } else {
                            CustomToast.showToast(ViewBeatStoreDetailActivity.this, getString(R.string.image_doesnot_exist));
                        }
                    }
                }
                break;

            default:
                break;

        }
    }

    /**
     * Draw route path on the Google Map.
     *
     * @param beatStoreList beat store list which contains the API calculate distance.
     * @param isReverse     Direction flag.
     */
    private void drawRoute(ArrayList<BeatStore> beatStoreList, boolean isReverse, int color) {
        // Sorts the passed list in place by BeatStore's natural order, so the caller's list is
        // reordered too.
        if (beatStoreList != null) {
            //Sorting the list
            Collections.sort(beatStoreList);

            ArrayList<LatLng> path = new ArrayList<>(beatStoreList.size());
            LatLng latLng = null;
            for (BeatStore beatStore : beatStoreList) {
                // Stores whose default latitude or longitude is 0 are left out of the path.
                if (beatStore != null && beatStore.getDefaultLat() != 0 && beatStore.getDefaultLng() != 0) {
                    latLng = new LatLng(beatStore.getDefaultLat(), beatStore.getDefaultLng());
                    path.add(latLng);
                }
            }
            // The path, direction flag and colour are handed to RouteDrawer along with the map,
            // and the new object replaces the previous reference.
            directionAPIThread = new RouteDrawer(this, googleMap, path, isReverse, color);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (directionAPIThread != null) {
                directionAPIThread = null;
            }
            // cancel references of async task objects to avoid leaks
            for (RouteDrawer.DirectionsFetchTask asyncTask : AppConstants.asynclist) {
                // Cancels every task in the shared AppConstants.asynclist; the surrounding catch
                // keeps a failure here from crashing the teardown.
                asyncTask.cancel(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This function is used to move the marker at the correct position upwards
     * against the cross sign on the map.
     *
     * @param googleMap google map object.
     * @param position  marker's LatLng value.
     */
    private void moveMarker(GoogleMap googleMap, LatLng position) {
        // A null position is ignored; otherwise any failure in the projection math is caught and
        // printed.
        if (position == null)
            return;

        try {
            // Three paddings stacked above the cross mark, converted from dp to pixels.
            int topPadding = DeviceInfo.dp2px(this, 25.0F);
            int storeSequenceHeight = DeviceInfo.dp2px(this, 55.0F);
            int markerPadding = DeviceInfo.dp2px(this, 45.0F);

            // Move marker to the center.
            Point markerScreenPosition = null;
            Point newScreenPosition = null;
            int[] xy = new int[]{0, 0};
            Drawable img = mResources.getDrawable(R.drawable.location_cross); // cross mark.
            int hOff = img.getIntrinsicWidth() / 2;
            // Example: paddings of 50, 110 and 90 px and a 40 px high cross give vOff = 250 - 20 =
            // 230.
            int vOff = topPadding + storeSequenceHeight + markerPadding
                    - (img.getIntrinsicHeight() / 2);
            Projection proj = googleMap.getProjection();
            markerScreenPosition = proj.toScreenLocation(position);
            // cross mark position
            newScreenPosition = new Point(xy[0] + hOff, xy[1] - vOff);

            Point curScreenPositin = proj.toScreenLocation(googleMap.getCameraPosition().target);
            // Example: a camera centre at screen y 800 and vOff 230 give ydiff = -230 - 800 =
            // -1030, so the point used is 1030 px below the pin on screen.
            int ydiff = newScreenPosition.y - curScreenPositin.y;
            markerScreenPosition.y = markerScreenPosition.y - ydiff;
            LatLng newMarkerPosition = proj.fromScreenLocation(markerScreenPosition);
            CameraUpdate update = CameraUpdateFactory.newLatLng(newMarkerPosition);
            // Animates the camera so that the shifted point becomes the new centre.
            googleMap.animateCamera(update);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * calculates distance between source and destination locations.
     *
     * @param src  Starting position
     * @param dest Destination position
     * @return distance in meters
     */
    private float distanceBetween(LatLng src, LatLng dest) {
        // The "gps" provider string is only a label; distanceTo returns metres between the two
        // coordinates.
        Location sLoc = new Location("gps");
        Location dLoc = new Location("gps");
        sLoc.setLatitude(src.latitude);
        sLoc.setLongitude(src.longitude);
        dLoc.setLatitude(dest.latitude);
        dLoc.setLongitude(dest.longitude);
        float distance = sLoc.distanceTo(dLoc);
        return distance;
    }

    /**
     * Fetch the store information based on the assigned prm id.
     *
     * @param store {@link BeatStore}
     */
    private void fetchSalesStocksData(BeatStore store) {
        // Requests stock only when the store has none, and sends its prm id; the reply comes back
        // in handleEvent case 152, and no progress dialog is opened here.
        if (store.getSalesStock() == null || store.getSalesStock().size() == 0) {
            String prmID = store.getPartnerPrmId();
            PrmIdRequest request = new PrmIdRequest();
            request.setPrmID(prmID);
            baseEngObj.addEngineRequest(152, request);
        }
    }

    /**
     * Display the sales disposition and brand disposition details based on the service response.
     */
    private void showAnalyticsData(BeatStore store) {
        // First call: no stock, so it requests it; handleEvent case 152 saves the result and calls
        // this again, and the second pass opens the dialog.
        if (store.getSalesStock() == null || store.getSalesStock().size() == 0) {
            fetchSalesStocksData(store);

        } else {
            ArrayList<SortableListItem> mainData = AppUtil.createAnalyticsData(store.getSalesStock());
            // The wallet balance row goes to the top of the list when AppUtil returns one.
            SortableListItem item = AppUtil.addWalletBalanceDetail(store.getWalletBalance());
            if (item != null) {
                mainData.add(0, item);
            }
            showAnalyticsDialog(mainData);
        }

    }

    /**
     * Helps the user to show store information like sales disposition
     * and brand disposition details on the screen.
     */
    private void showAnalyticsDialog(ArrayList<SortableListItem> mainData) {
        // A new cancelable dialog is built on each call, with the analytics rows from AppUtil in
        // an AnalyticsAdapter.
        listDialog = new Dialog(ViewBeatStoreDetailActivity.this);
        listDialog.setTitle("Analytics Data");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.analytics_list_layout, null, false);
        listDialog.setContentView(row);
        listDialog.setCancelable(true);
        ListView mListView = (ListView) listDialog.findViewById(R.id.mylistview);
        AnalyticsAdapter analyticsAdapter = new AnalyticsAdapter(ViewBeatStoreDetailActivity.this, mainData);
        mListView.setAdapter(analyticsAdapter);
        mListView.setBackgroundResource(R.drawable.dss_list_item_bg);
        mListView.setVisibility(View.VISIBLE);
        listDialog.show();


    }

    /**
     * Cross-check and update stores which are inside radius.
     */
    private void refreshMarkerStatus() {
        try {
            // With no stores, no flags change; the catch below keeps any failure from reaching
            // showStoresOnMap.
            if (mStoreInfoList == null || mStoreInfoList.size() == 0)
                return;

            // Load the current GPS location.
            Location myloc = googleMap.getMyLocation();
            // Falls back to the last location saved in preferences when the map has no fix.
            if (myloc == null) {
                myloc = SPref.getLastLocation(ViewBeatStoreDetailActivity.this, false, false);
            }

            // With no location at all, the inside-radius flags keep their old values.
            if (myloc == null) {
                FileLogger.debug(TAG, "refreshMarkerStatus() mGPSTracker location is found null", false);
                return;
            }

            LatLng myCurrentLatLng = new LatLng(myloc.getLatitude(), myloc.getLongitude());

            for (BeatStore store : mStoreInfoList) {
                // Calculate distance between marker and curloc.
                LatLng storeLatLng = new LatLng(store.getDefaultLat(), store.getDefaultLng());
                // Distance in metres between the user and the store's default coordinates.
                float distance = distanceBetween(myCurrentLatLng, storeLatLng);
                // Null for stores with no pin in this pass, such as those filtered out by the
                // current tab.
                Marker marker = storeIdAndMarkerMap.get(store.getPartnerPrmId());
                float maxDistance = 100;
                try {
                    // The limit comes from the KEY_MIN_DIST_INOUT_BEATS preference; if reading it
                    // throws, the default of 100 stays.
                    maxDistance = SPref.getInt("KEY_MIN_DIST_INOUT_BEATS");
                } catch (Exception ex) {
                }
                // Reset on every pass, so the flag reflects the current position only.
                store.setInsideRadius(false);
                // Only status 1 or 2 stores qualify. Example: a status 2 store 80 m away with a
                // limit of 100 becomes inside radius and its pin turns blue, while a status 3
                // store at 10 m stays false.
                if (distance <= maxDistance && (store.getStatus() == 1 || store.getStatus() == 2)) {
                    store.setInsideRadius(true);
                    // Stores not shown on the map have no marker.
                    if (marker != null) {
                        // The blue pin is labelled with the prm id and "Sequence: " plus the
                        // store's sequence number.
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(ViewBeatStoreDetailActivity.this, R.drawable.store_blue, ""
                                + store.getPartnerPrmId(), "Sequence: " + store.getStoreSequence())));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays stores on map.
     *
     * @param storeInfoList store list.
     * @param isAnimation   animation toggle flag.
     */
    private void showStoresOnMap(ArrayList<BeatStore> storeInfoList, boolean isAnimation) {
        // Needs both the map and a list; otherwise it only logs, and the list view is unaffected.
        if (googleMap != null && storeInfoList != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Set Camera update.
            LatLng storeLatLng = null;
            Marker mapMarker;
            // Clears the map and all three lookup structures, so they describe only the pins of
            // this pass.
            googleMap.clear();
            markerIdAndBeatInfoMap.clear();
            storeIdAndMarkerMap.clear();
            markerList.clear();
            // Sorts the caller's list in place; the pins are added in this order.
            Collections.sort(storeInfoList);
            String storeName = "";
            String sequenceNo = "";
            String promOID = "";
            int i = 0;
            for (BeatStore beatStore : storeInfoList) {
                // Stores whose latitude or longitude is 0 get no pin and are left out of the
                // bounds.
                if (beatStore.getLatitude() != 0 && beatStore.getLongitude() != 0) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    storeLatLng = new LatLng(beatStore.getLatitude(), beatStore.getLongitude());
                    markerOptions.position(storeLatLng);
                    promOID = beatStore.getPartnerPrmId() + "";
                    sequenceNo = beatStore.getStoreSequence() + "";
                    // The red pin is the default, then the status picks the final icon: 3 green, 2
                    // yellow, 1 and any other value red.
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(ViewBeatStoreDetailActivity.this, R.drawable.store_red, promOID, sequenceNo)));
                    if (beatStore.getStatus() == 3) {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(ViewBeatStoreDetailActivity.this, R.drawable.store_green, promOID, sequenceNo)));

                    } else if (beatStore.getStatus() == 1) {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(ViewBeatStoreDetailActivity.this, R.drawable.store_red, promOID, sequenceNo)));

                    } else if (beatStore.getStatus() == 2) {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(ViewBeatStoreDetailActivity.this, R.drawable.store_yellow, promOID, sequenceNo)));

                    } else {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(ViewBeatStoreDetailActivity.this, R.drawable.store_red, promOID, sequenceNo)));

                    }
                    storeName = beatStore.getPrmStoreName();
                    markerOptions.title(storeName);
                    mapMarker = googleMap.addMarker(markerOptions);
                    // Pins get z-index 1, 2, 3 and so on in sorted order; setDefaultZIndexOnMarker
                    // later sets them all to 1.
                    mapMarker.setZIndex(++i);
                    // Every pin is drawn at half opacity.
                    setMarkerAlphaValue(mapMarker);
                    markerIdAndBeatInfoMap.put(mapMarker.getId(), beatStore);
                    storeIdAndMarkerMap.put(beatStore.getPartnerPrmId(), mapMarker);
                    markerList.add(mapMarker);
                    // Each plotted pin extends the bounds used for the camera below.
                    builder.include(mapMarker.getPosition());
                }
            }
            // A throwaway EditText is passed to hide the soft keyboard.
            hideKeyboardFromScreen(new EditText(getApplicationContext()));
            setDefaultZIndexOnMarker();
            // Runs after the pins exist, so the blue recolour can find them in
            // storeIdAndMarkerMap.
            refreshMarkerStatus();

            // storeLatLng holds the last plotted pin; with one store it is that store, or null if
            // its coordinates were 0.
            if (storeInfoList.size() == 1) {
                if (storeLatLng == null) {
                    try {
                        // With no plotted pins, the bounds builder has no points and build throws
                        // IllegalStateException, which is caught, so the camera stays put.
                        bounds = builder.build();
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 200);
                        googleMap.animateCamera(cameraUpdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A lone store is centred at mapZoomLevel instead of fitting bounds, which
                    // would zoom in as far as possible on a single point.
                    CameraUpdate center = CameraUpdateFactory.newLatLng(storeLatLng);
                    CameraUpdate zoom = CameraUpdateFactory.zoomTo(mapZoomLevel);
                    googleMap.moveCamera(center);
                    googleMap.animateCamera(zoom);
                }
            } else {
                try {
                    bounds = builder.build();
                    // Fits all plotted pins with 200 px padding; with no plotted pins, build
                    // throws and the catch leaves the camera unchanged.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 200);
                    googleMap.animateCamera(cameraUpdate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Draws the route in blue over the same sorted list used for the pins.
            drawRoute(storeInfoList, false, Color.BLUE);
        } else {
            FileLogger.debug(TAG, "showStoresOnMap Google Object is found null", false);
        }

    }

    private void setDefaultZIndexOnMarker() {
        if (markerList != null && markerList.size() != 0) {
            for (Marker marker : markerList) {
                // Sets every pin to z-index 1.0, replacing the increasing values set while
                // drawing.
                marker.setZIndex(1.0f);
            }
        }
    }

    /**
     * Set Alpha value on marker to set transparent view.
     *
     * @param marker Store pin instance.
     */
    private void setMarkerAlphaValue(Marker marker) {
        // 0.5 makes each store pin half transparent.
        marker.setAlpha(0.5f);
    }

    public void makePhoneCall(String number) {

        // ACTION_CALL dials directly and needs CALL_PHONE; without the grant, the permission is
        // requested with CALL_PHONE_PERMISSION and the number is not dialled in this call.
        if (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                // The number goes into a tel: URI; a failure to start the call, such as no
                // handler, is caught and printed.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
            } catch (Exception el) {
                el.printStackTrace();
            }
        } else { // set request permission
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{android.Manifest.permission.CALL_PHONE},
                    CALL_PHONE_PERMISSION);
        }
    }

    /**
     * Call current store execution person when the user is performing check-in.
     */
    private void callBtnClick(BeatStore store) {
        // With both numbers empty, the user gets the invalid-number toast and nothing is dialled.
        if (TextUtils.isEmpty(store.getLandlineNo()) && TextUtils.isEmpty(store.getMobileNumber())) {
            CustomToast.showToast(ViewBeatStoreDetailActivity.this, getString(R.string.number_invalid));
            return;
        }

        // When both numbers are valid, a chooser dialog lists them: the mobile under the
        // store_contact label and the landline under the mgr label. Otherwise the single valid one
        // is dialled directly, landline first.
        if (AppUtil.isValidPhone(store.getLandlineNo()) && AppUtil.isValidPhone(store.getMobileNumber()
        )) {
            HashMap<String, String> map = new HashMap<>(1);
            map.put(getString(R.string.store_contact), store.getMobileNumber());
            map.put(getString(R.string.mgr), store.getLandlineNo());
            callSMSDialog(ViewBeatStoreDetailActivity.this, PHONE_CALL, R.drawable.call, getString(R.string.call_to), map);
        } else if (AppUtil.isValidPhone(store.getLandlineNo())) {
            makePhoneCall(store.getLandlineNo());
        } else if (AppUtil.isValidPhone(store.getMobileNumber())) {
            makePhoneCall(store.getMobileNumber());
        } else {
            CustomToast.showToast(ViewBeatStoreDetailActivity.this, getString(R.string.number_invalid));
        }
    }

    /**
     * Helps in sending message, making a call to Another person.
     *
     * @param context context of the activity.
     * @param type    type value to determine message or call.
     * @param tab     icon resource of the dialog.
     * @param title   title of the dialog action.
     */
    private void callSMSDialog(Context context, final int type, int tab, String title,
                               HashMap<String, String> contactMap) {
        try {
            // Any failure while building the dialog is caught and printed, so no dialog appears.
            final Dialog dialog = new Dialog(context);
            // No title bar and a transparent window background, so only the call_sms_dialog layout
            // is visible.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.call_sms_dialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(title);

            // Initialize the view instance.
            ImageView iv_icon = (ImageView) dialog.findViewById(R.id.iv_icon);
            TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
            LinearLayout ll_container = (LinearLayout) dialog.findViewById(R.id.ll_container);

            iv_icon.setImageResource(tab);
            tv_title.setText(title);

            // Display the details.
            if (contactMap != null) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View view;
                // One call_sms_row view is inflated for each map entry, showing its label and
                // number.
                Iterator<Map.Entry<String, String>> iter = contactMap.entrySet().iterator();
                while (iter.hasNext()) {
                    view = layoutInflater.inflate(R.layout.call_sms_row, null);
                    TextView tv_contact_person = (TextView) view.findViewById(R.id.tv_contact_person);
                    TextView tv_contact_no = (TextView) view.findViewById(R.id.tv_contact_no);
                    Map.Entry<String, String> entry = iter.next();
                    tv_contact_person.setText(entry.getKey().toString());
                    tv_contact_no.setText(entry.getValue().toString());
                    // The number is kept in the view's tag, which the click handler reads back.
                    tv_contact_no.setTag(entry.getValue().toString());
                    tv_contact_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the call or SMS starts.
                            dialog.dismiss();
                            if (type == PHONE_CALL) {
                                String value = (String) v.getTag();
                                makePhoneCall(value);
                            } else if (type == SMS) {
                                String value = (String) v.getTag();
                                AppUtil.sendSMS(ViewBeatStoreDetailActivity.this, value);
                            }
                        }
                    });
                    // Removes each entry from the caller's map once its row is built, so
                    // contactMap is empty when the loop ends.
                    iter.remove();

                    ll_container.addView(view);
                }
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes the store list adapter's row buttons to this activity's handlers; a plain row click
     * does nothing.
     */
    StoreListAdapter2.StoreListListener viewBeatStoreListAdapterListeners = new StoreListAdapter2.StoreListListener() {
        @Override
        public void analyticsClick(BeatStore beatInfo) {
            showAnalyticsData(beatInfo);
        }

        @Override
        public void checkInCheckOutTimeBtnClick(BeatStore beatInfo) {
            showCheckInCheckOutTimeDetails(beatInfo);
        }


        @Override
        public void phoneBtnClk(BeatStore beatInfo) {
            callBtnClick(beatInfo);
        }

        @Override
        public void viewStoreImage(BeatStore beatInfo) {
            showStoreImage(beatInfo);
        }

        @Override
        public void checkInCheckOutCommentBtnClk(BeatStore beatInfo) {
            showCheckInCheckOutCommentDetails(beatInfo);
        }

        @Override
        public void storeListItemClickListener(BeatStore storeInfo) {

        }
    };


    /**
     * Show store image. In case if image doesn't exist in the local storage
     * load image from server
     * Else
     * fetch the image from local storage.
     *
     * @param storeInfoObj store entity.
     */
    private void showStoreImage(BeatStore storeInfoObj) {
        // Show store image.
        String imgPath = storeInfoObj.getImageFilePath();
        // An empty file path gives the no-image toast; otherwise the file is looked for in the
        // images directory.
        if (TextUtils.isEmpty(imgPath)) {
            CustomToast.showToast(ViewBeatStoreDetailActivity.this, getString(R.string.image_doesnot_exist));
        } else {
            // A local copy is used when it exists and decodes; a file that fails to decode also
            // gives the no-image toast.
            File imgFile = new File(EngineController.getInstance().storagehandler.getPathByType(StorageType.IMAGES_DIRECTORY), imgPath);
            if (imgFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                if (bitmap != null) {
                    showStoreImageDialog(bitmap);
                } else {
                    CustomToast.showToast(ViewBeatStoreDetailActivity.this, getString(R.string.image_doesnot_exist));
                }
            } else {
                //Fetch the Image from the server
                DataRequestBean reqBean = new DataRequestBean();
                reqBean.setData(imgPath);
                // Downloads the image through request code 46; handleEvent then opens the saved
                // file by the same name.
                int reqId = EngineController.getInstance().addEngineRequest(46, reqBean);
                // The progress dialog uses the logout_progress_msg text.
                checkResponse(reqId, getString(R.string.logout_progress_msg), false);
            }
        }
    }

    private void showCheckInCheckOutTimeDetails(BeatStore storeInfo) {
        // Delegates to AppUtil, which builds the check-in and check-out time dialog for the store.
        AppUtil.showCheckInOutTimeDetailsDialog(this, storeInfo);
    }

    private void showCheckInCheckOutCommentDetails(BeatStore beatInfo) {
        // Delegates to AppUtil, which builds the check-in and check-out comment dialog for the
        // store.
        AppUtil.showCheckInOutCommentDetailsDialog(this, beatInfo);
    }

    /**
     * Helps in showing store image details.
     *
     * @param bitmap store image.
     */
    private void showStoreImageDialog(Bitmap bitmap) {
        // Used for both local and downloaded images, so both paths show the same dialog.
        AppUtil.showStoreImageDialog(this, bitmap);
    }
}
