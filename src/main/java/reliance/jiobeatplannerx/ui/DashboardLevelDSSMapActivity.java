/*
 * Shows a map of a team's members. It fetches the member list around a location, plots each member
 * as a marker, and opens a details panel with call, SMS, email and chat actions for the member
 * picked from the map or the list. Start-up first runs a chain of runtime permission requests
 * (call, camera, then location); after that initCreate builds the widgets and asks for the map,
 * and onMapReady configures it. Engine requests go out through baseEngObj.addEngineRequest and
 * come back in handleEvent by service ID, while place-detail lookups come back through
 * mGoogleHandler. Marker state lives in teamMarkerObjects and currentTeamMembers, and
 * changeCurrentMarker rebuilds it after clearing the whole map.
 */
package reliance.jiobeatplannerx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConstants;
import app.maps.parse.GeocodeParser;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.DssListAdapter;
import reliance.jiobeatplannerx.adapter.TeamListAdapter;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.MarkerItem;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.LocationRequest3;
import reliance.jiobeatplannerx.beans.network.NearbySearchRequest3;
import reliance.jiobeatplannerx.beans.network.PlaceSearchRequest;
import reliance.jiobeatplannerx.beans.network.SearchTeamRequest;
import reliance.jiobeatplannerx.beans.network.LocationRequest3;
import reliance.jiobeatplannerx.beans.network.TeamMembersListResponse;
import reliance.jiobeatplannerx.beans.TeamMemberMarker;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.beans.TrendItem;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.fragment.TouchableMapFragment;
import reliance.jiobeatplannerx.interfaces.MapTouchListener;
import reliance.jiobeatplannerx.network.NetworkManager;
import reliance.jiobeatplannerx.network.google.GoogleRequest;
import reliance.jiobeatplannerx.network.google.RouteRequestTask;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.util.ImageUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Uses members it does not declare (baseEngObj, statMachineObj, checkResponse,
 * dismissProgressDialogue, icomoon, robotoBold, robotoRegular), so it depends on BaseActivity.
 * handleEvent and callUnified are overrides that receive engine replies and location retries.
 * Implementing OnMapReadyCallback lets initCreate pass this activity to getMapAsync.
 */
public class DashboardLevelDSSMapActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Assigned in initCreate. Resource lookups in onCreateOptionsMenu, handleEvent, the permission
     * dialogs, setStatusImg and moveMarker read it, so they expect initCreate to have run already.
     */
    private Resources mResources = null;

    /**
     * Strip above the footer. initWidgets hides it, and it is hidden again at the start of almost
     * every click, menu and my-location handler.
     */
    RelativeLayout abovefooter;
    /**
     * initCreate loads these four animations before initWidgets runs, because initWidgets hands
     * zoomout to iv_cross. The map touch callbacks then swap them on iv_cross and iv_pin.
     */
    private Animation zoomin;
    private Animation zoomout;
    private Animation move_up;
    private Animation move_down;
    private ImageView iv_more_less_arrow;
    /**
     * Panel that holds the SearchView and the result list lv. The action_sent menu item shows it,
     * and most selections and replies hide it again.
     */
    private RelativeLayout ll_google_search_view_root = null;
    private TouchableMapFragment mapFragment = null;
    private SearchView sv_google_search = null;
    /**
     * tv_toggle_search starts hidden (see initWidgets). It becomes visible only when
     * mGoogleHandler receives a message with what == 3.
     */
    private TextView tv_googlemaptype, tv_traffic, tv_beat_start_stop, tv_toggle_search = null,
            tv_channel, tv_team, tv_close_searchview;
    /**
     * Shows TeamListAdapter rows. Its item clicks go to mOnItemClickListener, which acts only for
     * channel-partner and place searches.
     */
    private ListView lv = null;
    /**
     * handleEvent sets this footer label to "My Team" after every team reply, whether it succeeded
     * or not.
     */
    TextView tv_footer;
    // Click handler for the team member info panel
    View.OnClickListener mTeamInfoItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The buttons get their contact data from view tags set by showTeamMemberInfo. A
            // missing tag leaves the local value as "", not null, so the handlers always receive a
            // string.
            switch (v.getId()) {
                case R.id.iv_call: {
                    String mgrContact = "";
                    String storeContact = "";
                    if (v.getTag(R.integer.mgr_contact) != null) {
                        mgrContact = (String) v.getTag(R.integer.mgr_contact);
                    }
                    if (v.getTag(R.integer.store_contact) != null) {
                        storeContact = (String) v.getTag(R.integer.store_contact);
                    }
                    // showTeamMemberInfo only tags store_contact, so from this panel mgrContact
                    // stays "". handlePhoneCall then decides using the store number alone.
                    handlePhoneCall(mgrContact, storeContact);
                    break;
                }
                case R.id.iv_jiochat:
                    handleJioChatClick();
                    break;
                // The break is inside the if, so the not-found toast appears only when the email
                // tag is absent.
                case R.id.iv_mail: {
                    if (v.getTag(R.integer.email) != null) {
                        String email = (String) v.getTag(R.integer.email);
                        handleSendEmail(email);
                        break;
                    }
                    CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.email_not_found));
                    break;
                }
                case R.id.iv_sms: {
                    String mgrContact = "";
                    String storeContact = "";
                    if (v.getTag(R.integer.mgr_contact) != null) {
                        mgrContact = (String) v.getTag(R.integer.mgr_contact);
                    }
                    if (v.getTag(R.integer.store_contact) != null) {
                        storeContact = (String) v.getTag(R.integer.store_contact);
                    }
                    handleSendSMS(mgrContact, storeContact);
                    break;
                }
                case R.id.iv_whatsapp:
                    // Uses currentTeamMember, the member last passed to showTeamMemberInfo, rather
                    // than a view tag.
                    handleWhatsAppClick(currentTeamMember);
                    break;
                // Expands or collapses the secondary rows (distance, phone, mail, stores) and
                // points the arrow to match. ll_secondary_data2 stays null until
                // showTeamMemberInfo has run once.
                case R.id.ll_more_less_view:
                    if (ll_secondary_data2 != null) {
                        if (ll_secondary_data2.getVisibility() == View.VISIBLE) {
                            iv_more_less_arrow.setImageResource(R.drawable.arrow_down);
                            ll_secondary_data2.setVisibility(View.GONE);
                            break;
                        }
                        ll_secondary_data2.setVisibility(View.VISIBLE);
                        iv_more_less_arrow.setImageResource(R.drawable.arrow_up);
                    }
                    break;
                // Closing hides the panel and the pin overlay and clears currentTeamMember. The
                // markers on the map are left as they are.
                case R.id.tv_close:
                    ll_channelpartner_info_root.setVisibility(View.GONE);
                    rl_pinpoint.setVisibility(View.GONE);
                    currentTeamMember = null;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * PHONE_CALL and SMS are the type values callSMSDialog uses to decide what a tapped number row
     * does.
     */
    private final int PHONE_CALL = 3;
    private final int SMS = 4;
    private ImageView iv_cross, iv_pin;
    private LinearLayout ll_channelpartner_info_root = null;
    /**
     * Static, so every instance shares it. The show...OnMap methods set it, and the next team
     * reply in handleEvent clears it and only replots the map, leaving the list untouched.
     */
    public static boolean isShowOnMap;
    /**
     * Decides which search tv_toggle_search runs and which branch mOnItemClickListener takes. The
     * tv_team and tv_channelpartners buttons set it to TEAM or CHANNEL_PARTNERS.
     */
    private int currentSearch = TEAM;
    /**
     * The one place or location marker. The place-result and my-location paths replace it.
     * googleMap.clear() in changeCurrentMarker removes it from the map, but this field still holds
     * the old object.
     */
    private Marker searchMarker = null;
    private RelativeLayout rl_pinpoint = null;
    /**
     * Request codes for ActivityCompat.requestPermissions. onRequestPermissionsResult switches on
     * these values.
     */
    private final int WRITE_EXTERNAL_STORAGE_PERMISSION = 1;

    /**
     * Static. changeCurrentMarker stores the last item it highlighted here.
     */
    public static MarkerItem selectedMarker;

    private final int ACCESS_FINE_LOCATION_PERMISSION = 2;
    private static final int CAMERA_PERMISSION = 4;

    /**
     * Null until onMapReady. toggleGoogleMapType and toggleTraffic check for null, but the marker
     * methods assume the map is already set.
     */
    public GoogleMap googleMap;

    private static final int CALL_PHONE_PERMISSION = 5;

    /**
     * Zoom used whenever the camera jumps to a searched place or to the device location.
     */
    public static final int mapZoomLevel = 15;
    /**
     * TEAM also serves as a marker tag. Team markers carry TEAM + "" (the string "2"), and both
     * marker listeners compare against that string.
     */
    public static int TEAM = 2;
    public static int CHANNEL_PARTNERS = 1;
    public static int GOOGLE_PLACES = 3;
    /**
     * currentLocation holds MY_LOC or GOOGLE_LOC. MY_LOC (22) is also the ID passed to
     * getUnifiedLocation, and handleEvent handles that reply as case 22.
     */
    public static int MY_LOC = 22;
    public static int GOOGLE_LOC = 23;

    private static final String TAG =
            DashboardLevelDSSMapActivity.class.getSimpleName();
    TeamListAdapter teamListAdapter = null;

    private LinearLayout ll_secondary_data2 = null;
    private TextView tv_lat_lng = null;
    /**
     * Last usable unified location, stored by handleEvent case 22 before it replays the pending
     * request.
     */
    private LatLng myCurrentLatLng = null;
    /**
     * Bean taken from the launching intent. Its two titles fill the app-bar message, and
     * action_legend passes it on to DashboardLevelDSSGraphActivity.
     */
    TrendItem dashboardItemBean;

    /**
     * Countdown prefix: the TextView's text at the moment setData ran, followed by six spaces.
     */
    private String serverUptimeText = "";
    /**
     * Created with the instance. stopTimer cancels it and sets it to null, and startUpdateTimer
     * creates a new one when it finds null.
     */
    Timer tmr = new Timer();

    /**
     * changeCurrentMarker empties these three collections together with the map.
     */
    private Map<String, PlannerStore> markerIdAndBeatInfoMap = new HashMap<String, PlannerStore>();
    public Map<String, Marker> storeIdAndMarkerMap = new HashMap<String, Marker>();
    private ArrayList<Marker> markerList = new ArrayList<Marker>();
    /**
     * Member whose details panel is open. The panel's close button sets it back to null.
     */
    private TeamMember currentTeamMember = null;
    /**
     * Latest team list from handleEvent, kept as a copy in response order. Marker clicks match
     * marker titles against these IDs, and the action_sent menu builds its adapter from this list.
     */
    ArrayList<TeamMember> currentTeamMembers = new ArrayList<>();
    /**
     * Details panel view. It is inflated once and reused by every showTeamMemberInfo call.
     */
    View teammemberinfo_on_map = null;
    /**
     * Set by mGoogleHandler from the first place-detail result. The GoogleLoc variants of the show
     * methods centre their requests on it.
     */
    LatLng currentGoogleLatLng;
    private int currentLocation = MY_LOC;
    /**
     * Request to replay once a unified-location reply arrives: 49 showTeam, 50
     * showChannelPartners, 51 searchTeam, 52 searchChannelPartners. It is -1 until callUnified
     * runs, and -1 matches no case, so nothing is replayed.
     */
    int TODOEVENT = -1;

    Marker currentSelectedMarker = null;
    /**
     * Rising z-index counter. Every team marker that is added takes ++incr, so the first gets 2
     * and each newer marker draws above the older ones.
     */
    int incr = 1;
    /**
     * One entry per plotted member, pairing the TeamMember with its current Marker. plotTeamOnMap
     * rebuilds the list, and changeCurrentMarker swaps in new markers after each redraw.
     */
    ArrayList<TeamMemberMarker> teamMarkerObjects = new ArrayList<>();
    RelativeLayout rl_footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_dss_map);

        // 🔹 Handle system navigation bar insets
        View rootView = findViewById(R.id.dashboard_root);
        if (rootView != null) {
            // Pads the root by the system bar insets so content does not sit under the status or
            // navigation bars. Returning the insets unchanged means child views still receive
            // them.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(
                        systemBars.left,
                        systemBars.top,
                        systemBars.right,
                        systemBars.bottom
                );
                return insets;
            });
            // Asks for a fresh inset pass so the listener runs now, not only on the next layout
            // change.
            ViewCompat.requestApplyInsets(rootView);
        }

        // Makes this activity the state machine's curActivity. onResume does the same, creating
        // the instance first if the field is still null.
        if (statMachineObj != null) {
            statMachineObj.curActivity = this;
        }

        // cameraPermission holds the fine-location status and gpsPermission the coarse one. With
        // both granted, the widgets are built at once. Otherwise the permission chain starts, and
        // initCreate runs later from getLocationPermission or from the location result.
        int cameraPermission = AppUtil.getPermissionStatus(DashboardLevelDSSMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int gpsPermission = AppUtil.getPermissionStatus(DashboardLevelDSSMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED && gpsPermission == PackageManager.PERMISSION_GRANTED) {
            initCreate();
        } else {
            getStoragePermission();
        }

        // This runs only once initCreate has set up the widgets and a last location is saved.
        if (lv != null && SPref.getLastLocation(DashboardLevelDSSMapActivity.this, false, false) != null) {
            double latitude = SPref.getLastLocation(DashboardLevelDSSMapActivity.this, false, false).getLatitude();
            double longitude = SPref.getLastLocation(DashboardLevelDSSMapActivity.this, false, false).getLongitude();
            showTeam(new LatLng(latitude, longitude), false);
        }

    }

    private void initCreate() {
        mResources = getResources();
        // The fragment is cast to TouchableMapFragment because onMapReady builds a
        // MapTouchListener on it. getMapAsync later delivers the map to onMapReady.
        mapFragment =
                (TouchableMapFragment)getSupportFragmentManager().findFragmentById(
                        R.id.beat_map);
        mapFragment.getMapAsync(this);

        // The animations are loaded before initWidgets because initWidgets assigns zoomout to
        // iv_cross.
        zoomin = AnimationUtils.loadAnimation(DashboardLevelDSSMapActivity.this, R.anim.cross_zoon_in);
        zoomout = AnimationUtils.loadAnimation(DashboardLevelDSSMapActivity.this,
                R.anim.cross_zoom_out);
        move_up = AnimationUtils.loadAnimation(DashboardLevelDSSMapActivity.this,
                R.anim.pin_move_up);
        move_down = AnimationUtils.loadAnimation(DashboardLevelDSSMapActivity.this,
                R.anim.pin_move_down);
        // Order matters: initWidgets finds the views that initTag, registerListener, setIcomoon
        // and handleGoogleSearch use next.
        initWidgets();
        initTag();
        registerListener();
        setIcomoon();
        settypeface();
        handleGoogleSearch();

        // Requires the launching intent to carry the KEY_BUNDLE_DATA bundle; KEY_TEAM_MEMBER_DATA
        // inside it may be absent. With a member, that member's panel opens directly and the
        // search panel hides. Without one, the team around the saved location is requested. With
        // neither a member nor a saved location, nothing is requested here.
        TeamMember team_member_bean = (TeamMember) getIntent().getBundleExtra("KEY_BUNDLE_DATA").getSerializable("KEY_TEAM_MEMBER_DATA");
        if (SPref.getLastLocation(this, false, false) != null && team_member_bean == null) {
            showTeam(new LatLng(SPref.getLastLocation(this, false, false).getLatitude(), SPref.getLastLocation(this
                    , false, false).getLongitude()),
                    false);
        } else if (team_member_bean != null) {
            showTeamMemberInfo(team_member_bean);
            ll_google_search_view_root.setVisibility(View.GONE);
        }

    }

    /**
     * Seeds the state that onMapReady and both toggles read: traffic on, and map type 1, which is
     * GoogleMap.MAP_TYPE_NORMAL.
     */
    private void initTag() {
        tv_traffic.setTag(true);
        tv_googlemaptype.setTag(Integer.valueOf(1));

    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every tap routed here first hides abovefooter, before the switch.
            abovefooter.setVisibility(View.GONE);
            switch (v.getId()) {
                case R.id.tv_toggle_search: {
                    // GOOGLE_PLACES sends the raw query as a PlaceSearchRequest under service 27
                    // and shows the address-loading message. An empty query stops with a toast and
                    // sends nothing.
                    if (currentSearch == GOOGLE_PLACES) {
                        if (sv_google_search != null) {
                            String query = sv_google_search.getQuery().toString();
                            if (TextUtils.isEmpty(query)) {
                                CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.query_string_empty));
                                return;
                            }
                            PlaceSearchRequest placeSearchRequest = new PlaceSearchRequest();
                            placeSearchRequest.setQuery(query);
                            int serviceId = baseEngObj.addEngineRequest(27, placeSearchRequest);
                            checkResponse(serviceId, getString(R.string.fetching_address_details), false);
                        }
                    } else if (currentSearch == TEAM) {
                        // Team and partner searches need at least 3 characters. Both use SPref's
                        // last latitude and longitude, and the search method turns an unusable
                        // point such as (0, 0) into a unified-location retry.
                        String query = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(query) || query.length() < 3) {
                            CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.query_string_min));
                            return;
                        }
                        searchTeam(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);

                    } else {
                        String query = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(query) || query.length() < 3) {
                            CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.query_string_min));
                            return;
                        }
                        searchChannelPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);

                    }
                    break;
                }
                case R.id.tv_team: {
                    // In GOOGLE_LOC mode the request is centred on the last place result instead
                    // of the stored device location.
                    if (currentLocation == GOOGLE_LOC) {
                        currentSearch = TEAM;
                        showTeamOnMapGoogleLoc();
                    } else {
                        currentSearch = TEAM;
                        showTeamOnMap();
                    }
                    break;
                }
                case R.id.tv_channelpartners: {
                    if (currentLocation == GOOGLE_LOC) {
                        currentSearch = CHANNEL_PARTNERS;
                        showChannelPartnersOnMapGoogleLoc();
                    } else {
                        currentSearch = CHANNEL_PARTNERS;
                        showChannelPartnersOnMap();
                    }
                    break;
                }
                case R.id.tv_googlemaptype:
                    toggleGoogleMapType();
                    break;
                case R.id.tv_traffic:
                    toggleTraffic();
                    break;
                case R.id.tv_close_searchview:
                    ll_google_search_view_root.setVisibility(View.GONE);
                    break;
                // tv_beat_start_stop is registered with this listener but has no case, so tapping
                // it only hides abovefooter.
                default:
                    break;
            }

        }
    };

    /**
     * Applies the inherited icomoon typeface to the map-type, traffic, search, beat, team and
     * channel controls.
     */
    private void setIcomoon() {
        tv_googlemaptype.setTypeface(icomoon);
        tv_traffic.setTypeface(icomoon);
        tv_toggle_search.setTypeface(icomoon);
        tv_beat_start_stop.setTypeface(icomoon);
        tv_team.setTypeface(icomoon);
        tv_channel.setTypeface(icomoon);
    }

    private void settypeface() {
    }

    private void handleGoogleSearch() {
        sv_google_search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Filters the team list as the user types and on submit. Both callbacks return false while
        // no adapter exists; for submit, false lets the SearchView carry out its default action.
        sv_google_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (teamListAdapter == null) {
                    return false;
                }
                teamListAdapter.filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (teamListAdapter == null) {
                    return false;
                }
                teamListAdapter.filter(newText);
                return true;
            }
        });
    }

    private void initWidgets() {
        rl_footer = findViewById(R.id.footer);
        tv_footer = findViewById(R.id.txt_currentview);
        tv_googlemaptype = findViewById(R.id.tv_googlemaptype);
        tv_traffic = findViewById(R.id.tv_traffic);
        tv_beat_start_stop = findViewById(R.id.tv_beat_start_stop);
        tv_team = findViewById(R.id.tv_team);
        tv_channel = findViewById(R.id.tv_channelpartners);

        ll_google_search_view_root = findViewById(R.id.ll_google_search_view_root);
        sv_google_search = findViewById(R.id.sv_google_search);
        tv_toggle_search = (TextView)findViewById(R.id.tv_toggle_search);
        // Stays hidden until mGoogleHandler receives what == 3.
        tv_toggle_search.setVisibility(View.GONE);
        tv_close_searchview = findViewById(R.id.tv_close_searchview);
        abovefooter = findViewById(R.id.abovefooter);
        abovefooter.setVisibility(View.GONE);
        AppUtil.customSearch(this, sv_google_search);
        int image_id = sv_google_search.getContext().getResources()
                .getIdentifier("android:id/search_mag_icon",
                        null, null);
        lv = findViewById(R.id.lv_google_search);
        ll_channelpartner_info_root = findViewById(R.id.ll_store_info_root);
        rl_pinpoint = findViewById(R.id.rl_pinpoint);

        iv_pin = findViewById(R.id.iv_pin);
        iv_cross = findViewById(R.id.iv_cross);
        // zoomout must already be loaded here, which is why initCreate loads the animations before
        // calling initWidgets.
        iv_cross.setAnimation(zoomout);

        // Needs the same KEY_BUNDLE_DATA bundle as initCreate. The app-bar message reads "<main
        // title> - <parent title>".
        dashboardItemBean = (TrendItem) getIntent().getBundleExtra("KEY_BUNDLE_DATA").getSerializable("KEY_DASHBOARD_ITEM_DATA");
        if (dashboardItemBean != null) {
            TextView tv_appbar_message = findViewById(R.id.tv_gcm_messages);
            String fg_message = "";
            fg_message = dashboardItemBean.getMaintypeTitle() + " - " + dashboardItemBean.getParenttypeTitle();
            tv_appbar_message.setText(fg_message);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so onCreateOptionsMenu inflates into it; the default
        // title is turned off.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ImageView backbtn = findViewById(R.id.backbtn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void registerListener() {

        tv_googlemaptype.setOnClickListener(mOnClickListener);
        tv_traffic.setOnClickListener(mOnClickListener);
        tv_beat_start_stop.setOnClickListener(mOnClickListener);
        tv_toggle_search.setOnClickListener(mOnClickListener);
        tv_close_searchview.setOnClickListener(mOnClickListener);
        tv_team.setOnClickListener(mOnClickListener);
        tv_channel.setOnClickListener(mOnClickListener);
        // List clicks go to mOnItemClickListener. Team rows also report their own actions through
        // teamListAdapterListeners.
        lv.setOnItemClickListener(mOnItemClickListener);

    }

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Handles only clicks from lv_google_search, and only when currentSearch is
            // CHANNEL_PARTNERS or GOOGLE_PLACES; with TEAM selected nothing happens here.
            if (parent.getId() == R.id.lv_google_search) {
                if (currentSearch == CHANNEL_PARTNERS) {
                    ll_google_search_view_root.setVisibility(View.GONE);
                    // The row's PlannerStore comes from its store_info_bean tag. The search panel
                    // is already hidden by this point. A store with either coordinate equal to 0
                    // is ignored, so no move happens and no info panel opens.
                    if (view.getTag(R.integer.store_info_bean) == null) {
                        return;
                    }
                    PlannerStore storeInfoBean = (PlannerStore) view.getTag(R.integer.store_info_bean);
                    if (storeInfoBean == null) {
                        return;
                    }
                    if (storeInfoBean.getLatitude() == 0 || storeInfoBean.getLongitude() == 0) {
                        return;
                    }
                    LatLng latLng = new LatLng(storeInfoBean.getLatitude(), storeInfoBean.getLongitude());
                    moveMarker(googleMap, latLng);
                    ll_channelpartner_info_root.setVisibility(View.VISIBLE);
                } else if (currentSearch == GOOGLE_PLACES) {
                    // The branch is chosen by the geocode_search tag, but the coordinates are read
                    // from the suggestion_map tag under "lat" and "lon". They are also written to
                    // AppConstants.LAT and AppConstants.LNG.
                    if (view.getTag(R.integer.geocode_search) != null) {
                        HashMap<String, String> mapData = (HashMap) view.getTag(R.integer.suggestion_map);
                        if (mapData == null) {
                            return;
                        }
                        AppConstants.LAT = Double.valueOf(mapData.get("lat"));
                        AppConstants.LNG = Double.valueOf(mapData.get("lon"));
                        // searchMarker holds the single search or location marker. The old one is
                        // passed to remove() before a new one replaces it.
                        if (searchMarker != null) {
                            searchMarker.remove();
                        }
                        LatLng latLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.draggable(false);
                        // Setting drawable on the marker
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.redmarker));
                        markerOptions.position(latLng);
                        // Add new marker to the Google Map Android API V2
                        searchMarker = googleMap.addMarker(markerOptions);
                        // The "GOOGLE" tag is not TEAM + "", so the marker listeners ignore this
                        // marker.
                        searchMarker.setTag("GOOGLE");
                        CameraUpdate cameraPosition = CameraUpdateFactory.newLatLng(latLng);
                        CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(mapZoomLevel);
                        googleMap.moveCamera(cameraPosition);
                        googleMap.animateCamera(cameraZoom);
                        abovefooter.setVisibility(View.GONE);
                    } else if (view.getTag(R.integer.suggestion_map) != null) {
                        HashMap<String, String> mapData = (HashMap) view.getTag(R.integer.suggestion_map);
                        if (mapData == null) {
                            return;
                        }
                        Log.i(TAG, mapData.get("description") + "\n" + mapData.get("reference"));
                        checkResponse(101, getString(R.string.loading), false);
                        getSuggestedSearchDetails(mapData.get("reference"));
                    }
                }
            }
        }
    };

    private void getSuggestedSearchDetails(String reference) {
        // When the device is offline, the user gets a toast and no request is built.
        if (!NetworkManager.getInstance().isDeviceOnline(DashboardLevelDSSMapActivity.this)) {
            CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.network_unavailable));
            return;
        }

        // Builds a GET to the place-details endpoint with the reference appended. apiType 106
        // labels the request, and RouteRequestTask runs it and reports back through the handler
        // given to setmHandler.
        StringBuilder urlString = new StringBuilder();
        String searchUrl = "https://maps.googleapis.com/maps/api/place/details/json?reference=";
        urlString.append(searchUrl);
        urlString.append(reference);
        urlString.append("&key=");
        Log.i(TAG, "Details url: " + urlString.toString());
        GoogleRequest googleRequest = new GoogleRequest();
        googleRequest.setApiType(106);
        googleRequest.setRequestmethod("get");
        googleRequest.setUrl(urlString.toString());
        googleRequest.setJson("");
        googleRequest.setmHandler(mGoogleHandler);
        googleRequest.setCtx(DashboardLevelDSSMapActivity.this);
        RouteRequestTask reqMaps = new RouteRequestTask();
        reqMaps.execute(googleRequest);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // If neither fine nor coarse location is granted, the map is stored but left unconfigured:
        // no listeners, no traffic layer, no padding and no my-location layer. The check has to
        // come before setMyLocationEnabled, which needs one of those permissions.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager
                .PERMISSION_GRANTED) {
            return;
        }
        // Reads the tags initTag set, so initTag must have run before the map arrives. The traffic
        // button colour follows the same rule as toggleTraffic: visited colour when on, all colour
        // when off.
        boolean trafficIsOn = (Boolean) tv_traffic.getTag();
        if (trafficIsOn) {
            tv_traffic.setTextColor(AppUtil.getColor(DashboardLevelDSSMapActivity.this,
                    R.color.visited));
        } else {
            tv_traffic.setTextColor(AppUtil.getColor(DashboardLevelDSSMapActivity.this,
                    R.color.all));
        }
        googleMap.setTrafficEnabled(trafficIsOn);
        googleMap.setMapType(((Integer) tv_googlemaptype.getTag()).intValue());
        // Turns on the my-location layer and its button; myLocationButtonClickListener below
        // replaces the button's behaviour.
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setOnMarkerClickListener(markerClickListener);
        googleMap.setOnInfoWindowClickListener(mOnInfoWindowClickListener);
        // A bottom padding of 100 px keeps the map controls and the camera centre off the bottom
        // strip of the map view.
        googleMap.setPadding(0, 0, 0, 100);
        googleMap.setOnMyLocationButtonClickListener(myLocationButtonClickListener);
        // Ties the overlay to gestures: touching the map zooms the cross in and raises the pin,
        // and releasing reverses both. The settle callbacks do nothing.
        new MapTouchListener(googleMap, mapFragment, this) {
            @Override
            public void onMapTouched() {
                iv_cross.setAnimation(zoomin);
                iv_cross.startAnimation(zoomin);
                iv_pin.setAnimation(move_up);
                iv_pin.startAnimation(move_up);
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
            }
        };
    }

    GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            try {
                // Only markers tagged TEAM + "" count as team markers, and their title holds the
                // member ID. A marker with no tag throws inside getTag().equals, and the catch
                // absorbs it. A match opens the panel, pans the member under the cross unless a
                // coordinate is 200, and redraws the map with this member highlighted.
                if (marker.getTag().equals(TEAM + "")) {
                    for (int i = 0; i < currentTeamMembers.size(); i++) {
                        if (currentTeamMembers.get(i).getId().equals(marker.getTitle())) {

                            showTeamMemberInfo(currentTeamMembers.get(i));
                            if (currentTeamMembers.get(i).getLat() == 200 || currentTeamMembers.get(i).getLon() == 200) {

                            } else {
                                LatLng latLng = new LatLng(currentTeamMembers.get(i).getLat(), currentTeamMembers.get(i).getLon());
                                moveMarker(googleMap, latLng);
                            }
                            TeamMemberMarker teamMemberMarker = new TeamMemberMarker();
                            teamMemberMarker.setTeamMember(currentTeamMembers.get(i));
                            teamMemberMarker.setMarker(marker);
                            changeCurrentMarker(teamMemberMarker);

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returning true consumes the click, so the map neither centres on the marker nor
            // opens its info window.
            return true;
        }
    };
    GoogleMap.OnMyLocationButtonClickListener myLocationButtonClickListener = new GoogleMap.OnMyLocationButtonClickListener() {
        @Override
        public boolean onMyLocationButtonClick() {
            abovefooter.setVisibility(View.GONE);
            currentLocation = MY_LOC;
            if (googleMap != null) {
                Location myLocation = googleMap.getMyLocation();
                if (myLocation != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                    CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(mapZoomLevel);
                    googleMap.moveCamera(cameraUpdate);
                    googleMap.animateCamera(cameraZoom);
                } else {
                    if (SPref.getLastLocation(DashboardLevelDSSMapActivity.this, false, false) == null) {
                        int reqId = baseEngObj.getUnifiedLocation(getApplicationContext(), MY_LOC);
                        checkResponse(reqId, getString(R.string.getting_unified_location), true);
                    } else {
                        if (searchMarker != null) {
                            searchMarker.remove();
                        }
                        LatLng latLng = new LatLng(SPref.getLastLocation(DashboardLevelDSSMapActivity.this, false, false).getLatitude(), SPref.getLastLocation(DashboardLevelDSSMapActivity.this, false, false).getLongitude());
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.draggable(false);
                        // Setting drawable on the marker
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.maps_blue_dot));
                        markerOptions.position(latLng);
                        // Add new marker to the Google Map Android API V2
                        searchMarker = googleMap.addMarker(markerOptions);
                        searchMarker.setTag("CURRENT_LOCATION");
                        searchMarker.setAlpha(0);
                        searchMarker.setVisible(false);
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
                        CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(mapZoomLevel);
                        googleMap.moveCamera(cameraUpdate);
                        googleMap.animateCamera(cameraZoom);
                    }
                }
            }
            // Returning true replaces the button's default behaviour with the camera moves above.
            return true;
        }
    };
    Handler mGoogleHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Closes the progress dialog first, for every message. Codes 1 and 2 hide
            // tv_toggle_search and code 3 shows it. Any other code is a place-details reply,
            // carried in message.obj as the GoogleRequest.
            dismissProgressDialogue();
            Object arg2 = message.obj;
            if (message.what == 2) {
                tv_toggle_search.setVisibility(View.GONE);
                return true;
            } else if (message.what == 1) {
                tv_toggle_search.setVisibility(View.GONE);
                return true;
            } else if (message.what == 3) {
                tv_toggle_search.setVisibility(View.VISIBLE);
                return true;
            }

            // From here the reply is parsed by GeocodeParser and only the first result is used.
            // Its lat and lng become AppConstants.LAT and AppConstants.LNG and
            // currentGoogleLatLng, currentLocation switches to GOOGLE_LOC, and searchMarker is
            // replaced by a bitmap pin titled with formatted_address.
            ll_google_search_view_root.setVisibility(View.GONE);
            if (arg2 == null) {
                return false;
            }
            GoogleRequest googleRequest = (GoogleRequest) arg2;
            if (googleRequest.getJson() != null) {
                try {

                    GeocodeParser routeparser = new GeocodeParser();
                    List<HashMap<String, String>> list = routeparser.parse(new JSONObject(googleRequest.getJson()));
                    Log.i(TAG, "lat: " + list.get(0).get("lat"));
                    Log.i(TAG, "lng" + list.get(0).get("lng"));
                    AppConstants.LAT = Double.valueOf(list.get(0).get("lat"));
                    AppConstants.LNG = Double.valueOf(list.get(0).get("lng"));
                    // From now on, tv_team and tv_channelpartners centre their requests on this
                    // place instead of the device location.
                    currentLocation = GOOGLE_LOC;
                    currentGoogleLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
                    if (searchMarker != null) {
                        searchMarker.remove();
                    }
                    LatLng latLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.draggable(false);
                    // Setting drawable on the marker
                    markerOptions.icon(BitmapDescriptorFactory
                            .fromBitmap(getPlacesMarker(list.get(0).get("formatted_address"))));
                    markerOptions.position(latLng);
                    // Add new marker to the Google Map Android API V2
                    searchMarker = googleMap.addMarker(markerOptions);
                    searchMarker.setTag("GOOGLE");
                    CameraUpdate cameraPosition = CameraUpdateFactory.newLatLng(latLng);
                    CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(mapZoomLevel);
                    googleMap.moveCamera(cameraPosition);
                    googleMap.animateCamera(cameraZoom);
                    abovefooter.setVisibility(View.GONE);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // This toast appears when the request finished with a null body.
                CustomToast.showToast(DashboardLevelDSSMapActivity.this, "Unable to get location from google sever");
            }
            return false;
        }
    });

    /**
     * Applies the same matching and highlighting as markerClickListener, but for taps on a
     * marker's info window.
     */
    GoogleMap.OnInfoWindowClickListener mOnInfoWindowClickListener = new GoogleMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            try {
                if (marker.getTag().equals(TEAM + "")) {
                    for (int i = 0; i < currentTeamMembers.size(); i++) {
                        if (currentTeamMembers.get(i).getId().equals(marker.getTitle())) {

                            showTeamMemberInfo(currentTeamMembers.get(i));
                            if (currentTeamMembers.get(i).getLat() == 200 || currentTeamMembers.get(i).getLon() == 200) {

                            } else {
                                LatLng latLng = new LatLng(currentTeamMembers.get(i).getLat(), currentTeamMembers.get(i).getLon());
                                moveMarker(googleMap, latLng);
                            }
                            TeamMemberMarker teamMemberMarker = new TeamMemberMarker();
                            teamMemberMarker.setTeamMember(currentTeamMembers.get(i));
                            teamMemberMarker.setMarker(marker);
                            changeCurrentMarker(teamMemberMarker);

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        abovefooter.setVisibility(View.GONE);

        // action_sent toggles the search panel. Opening it clears the info panel and builds a
        // fresh TeamListAdapter over currentTeamMembers, so the list shows the last team reply in
        // response order.
        if (id == R.id.action_sent) {
            if (ll_google_search_view_root.getVisibility() == View.VISIBLE) {
                ll_google_search_view_root.setVisibility(View.GONE);
            } else {
                ll_channelpartner_info_root.removeAllViews();
                teamListAdapter = new TeamListAdapter(DashboardLevelDSSMapActivity.this, currentTeamMembers, teamListAdapterListeners);
                lv.setVisibility(View.VISIBLE);
                lv.setAdapter(teamListAdapter);
                ll_google_search_view_root.setVisibility(View.VISIBLE);
            }
            return true;
        }
        // action_legend opens the graph screen with the same dashboard bean and finishes this
        // screen. It then falls through to super instead of returning true.
        if (id == R.id.action_legend) {
            Intent intent = new Intent(DashboardLevelDSSMapActivity.this, DashboardLevelDSSGraphActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_DASHBOARD_ITEM_DATA", dashboardItemBean);
            intent.putExtra("KEY_BUNDLE_DATA", bundle);
            startActivityForResult(intent, 123);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_bar_menu, menu);

        // Icons are assigned by position, so action_bar_menu must list at least four items in this
        // order. Item 0 gets the list-toggle glyph at 55 dp, item 1 the graph glyph at 40 dp, and
        // items 2 and 3 are hidden.
        TextDrawable d = new TextDrawable(DashboardLevelDSSMapActivity.this, AppUtil.getIcomoonTypeface(DashboardLevelDSSMapActivity.this), R.string.graph_t);
        d.setColor(mResources.getColor(R.color.AppBarIcon));
        d.setSizeDP(DashboardLevelDSSMapActivity.this, 40);
        menu.getItem(1).setIcon(d);
        menu.getItem(1).setVisible(true);

        TextDrawable d2 = new TextDrawable(DashboardLevelDSSMapActivity.this, AppUtil.getIcomoonTypeface(DashboardLevelDSSMapActivity.this), R.string.list_toggle);
        d2.setColor(mResources.getColor(R.color.AppBarIcon));
        d2.setSizeDP(DashboardLevelDSSMapActivity.this, 55);
        menu.getItem(0).setIcon(d2);
        menu.getItem(0).setVisible(true);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    TeamListAdapter.TeamListAdapterListener teamListAdapterListeners = new TeamListAdapter.TeamListAdapterListener() {
        @Override
        public void onCallButtonClick(TeamMember teamMemberBean) {
            String mobile = teamMemberBean.getMobile();
            handlePhoneCall(mobile, null);
        }

        @Override
        public void onEmailButtonClick(TeamMember teamMemberBean) {
            String email = teamMemberBean.getEmail();
            handleSendEmail(email);
        }

        @Override
        public void onJioChatButtonClick(TeamMember teamMemberBean) {
            handleJioChatClick();
        }

        @Override
        public void onLocateButtonClick(TeamMember teamMemberBean) {
            showTeamMemberInfo(teamMemberBean);
            ll_google_search_view_root.setVisibility(View.GONE);
        }

        @Override
        public void onMessageButtonClick(TeamMember teamMemberBean) {
            String mobile = teamMemberBean.getMobile();
            handleSendSMS(mobile, null);
        }

        @Override
        public void onWhatsappButtonClick(TeamMember teamMemberBean) {
            handleWhatsAppClick(teamMemberBean);
        }

        @Override
        public void onItemClick(TeamMember teamMemberBean) {

            // Opens the panel, then looks the member up in teamMarkerObjects by ID. If a marker
            // exists, changeCurrentMarker highlights it. If not, placeTeamMemberMarker adds one
            // (highlighting it, since fromListClick is true) and the pair is stored. A member with
            // either coordinate at 200 only gets the "No location found" toast.
            showTeamMemberInfo(teamMemberBean);
            boolean markerOnMap = false;
            TeamMemberMarker teamMemberMarker = null;
            for (int i = 0; i < teamMarkerObjects.size(); i++) {
                if (teamMemberBean.getId() == teamMarkerObjects.get(i).getTeamMember().getId()) {
                    teamMemberMarker = teamMarkerObjects.get(i);
                    markerOnMap = true;

                }
            }
            if (markerOnMap == true) {
                if (teamMemberBean.getLat() == 200 || teamMemberBean.getLon() == 200) {

                    Toast.makeText(DashboardLevelDSSMapActivity.this, "No location found", Toast.LENGTH_SHORT).show();
                } else {
                    LatLng latLng = new LatLng(teamMemberBean.getLat(), teamMemberBean.getLon());
                    changeCurrentMarker(teamMemberMarker);
                }

            } else {
                if (teamMemberBean.getLat() == 200 || teamMemberBean.getLon() == 200) {
                    Toast.makeText(DashboardLevelDSSMapActivity.this, "No location found", Toast.LENGTH_SHORT).show();
                } else {
                    TeamMemberMarker teamMemberMarker1 = new TeamMemberMarker();
                    teamMemberMarker1.setMarker(placeTeamMemberMarker(teamMemberBean, true));
                    teamMemberMarker1.setTeamMember(teamMemberBean);
                    teamMarkerObjects.add(teamMemberMarker1);
                }
            }

            ll_google_search_view_root.setVisibility(View.GONE);
        }
    };

    /**
     * Redraws the team layer with one marker highlighted. googleMap.clear() runs first, then the
     * marker bookkeeping maps are emptied. Every plotted member except the selected one is
     * re-added with the plain icon. The selected member is added last with the highlighted icon,
     * and the camera moves to it. Members at 200 are skipped throughout. markerItem must be
     * non-null, because its type is read in the first loop.
     */
    public void changeCurrentMarker(MarkerItem markerItem) {
        // Clearing the whole map also removes searchMarker and any other non-team marker. Only
        // team members are drawn again below.
        googleMap.clear();
        markerIdAndBeatInfoMap.clear();
        storeIdAndMarkerMap.clear();
        markerList.clear();

        for (int i = 0; i < teamMarkerObjects.size(); i++) {
            // For a type-1 item, the selected member is skipped here so it is drawn only once,
            // later, with the highlighted icon. For other types, every member is drawn plainly.
            if (markerItem.getType() == 1 && teamMarkerObjects.get(i).getTeamMember().getId().equals(((TeamMemberMarker) markerItem).getTeamMember().getId())) {
                continue;
            } else {
                TeamMember teamMemberBean = teamMarkerObjects.get(i).getTeamMember();
                if (teamMemberBean.getLat() == 200 || teamMemberBean.getLon() == 200) {
                    continue;
                } else {
                    LatLng latLng = new LatLng(teamMemberBean.getLat(), teamMemberBean.getLon());
                    MarkerOptions options = new MarkerOptions();
                    options.position(latLng);
                    options.icon(ImageUtil.getUserMarker(teamMemberBean));
                    // Each redraw takes a new, higher z-index, so incr grows by one for every
                    // marker drawn, across all redraws.
                    options.zIndex(++incr);
                    Marker marker = googleMap.addMarker(options);
                    marker.setTag(TEAM + "");
                    marker.setTitle(teamMemberBean.getId());
                    teamMarkerObjects.get(i).setMarker(marker);
                }
            }


        }
        if (markerItem != null && markerItem.getType() == 1) {
            TeamMemberMarker teamMemberMarker = (TeamMemberMarker) markerItem;
            TeamMember teamMemberBean = teamMemberMarker.getTeamMember();
            if (teamMemberBean.getLat() == 200 || teamMemberBean.getLon() == 200) {
            } else {
                LatLng latLng = new LatLng(teamMemberBean.getLat(), teamMemberBean.getLon());
                // moveMarker pans the camera so the member ends up under the cross overlay rather
                // than at the camera target.
                moveMarker(googleMap, latLng);
                MarkerOptions options = new MarkerOptions();
                options.position(latLng);
                options.icon(ImageUtil.getHighlightedUserMarker(teamMemberBean));
                options.zIndex(++incr);
                Marker marker = googleMap.addMarker(options);
                marker.setTag(TEAM + "");
                marker.setTitle(teamMemberBean.getId());
                teamMemberMarker.setMarker(marker);
                // Writes the new marker back into the stored entry, because markerItem may be a
                // fresh wrapper (as placeTeamMemberMarker passes) rather than the object held in
                // teamMarkerObjects.
                for (int i = 0; i < teamMarkerObjects.size(); i++) {
                    if (teamMarkerObjects.get(i).getTeamMember().getId().equals(teamMemberMarker.getTeamMember().getId())) {
                        teamMarkerObjects.get(i).setMarker(marker);
                        break;
                    }
                }
            }
        }
        // Static field, so the last highlighted item is visible to every instance of this
        // activity.
        selectedMarker = markerItem;
    }

    /**
     * Same row actions as teamListAdapterListeners, for DssListAdapter rows, except that tapping a
     * row itself does nothing.
     */
    DssListAdapter.DssItemListener dssListAdapterListeners = new DssListAdapter.DssItemListener() {
        @Override
        public void onItemClick(TeamMember teamMemberBean) {
        }

        @Override
        public void onCallButtonClick(TeamMember teamMemberBean) {
            String mobile = teamMemberBean.getMobile();
            handlePhoneCall(mobile, null);
        }

        @Override
        public void onMessageButtonClick(TeamMember teamMemberBean) {
            String mobile = teamMemberBean.getMobile();
            handleSendSMS(mobile, null);
        }

        @Override
        public void onEmailButtonClick(TeamMember teamMemberBean) {
            String email = teamMemberBean.getEmail();
            handleSendEmail(email);
        }

        @Override
        public void onWhatsappButtonClick(TeamMember teamMemberBean) {
            handleWhatsAppClick(teamMemberBean);
        }

        @Override
        public void onJioChatButtonClick(TeamMember teamMemberBean) {
            handleJioChatClick();
        }

        @Override
        public void onLocateButtonClick(TeamMember teamMemberBean) {
            showTeamMemberInfo(teamMemberBean);
            ll_google_search_view_root.setVisibility(View.GONE);
        }
    };

    @Override
    public void handleEvent(int serviceId, Object uiData) {
        // The base class sees each reply first, and the progress dialog closes before any branch
        // runs. A null uiData gives the no-data toast and stops.
        super.handleEvent(serviceId, uiData);
        dismissProgressDialogue();

        if (uiData == null) {
            CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.no_data_found));
            return;
        }

        ApiPacket responsePacket = (ApiPacket) uiData;
        // Every reply goes through the slow-network and app-version checks before its service ID
        // is looked at.
        showNetworkSlowMessage(responsePacket.requestTime);
        checkAppUpdatedVersion(DashboardLevelDSSMapActivity.this, responsePacket);

        switch (serviceId) {
            case 22: {
                // unified location response
                int respcode = responsePacket.respcode;
                // Only respcode 100 reads the location. Any other code is passed back to
                // checkResponse with an empty message.
                if (respcode == 100) {
                    final LocationStatusResponse locationStatusResponse = (LocationStatusResponse) responsePacket.respBean;
                    if (locationStatusResponse == null || locationStatusResponse.getResult() == null) {
                        CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.unified_loc_notfound));
                        return;
                    }
                    if (locationStatusResponse.getResult().getLocation() == null) {
                        CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.unified_loc_notfound));
                        return;
                    }
                    GeoLocation loc = locationStatusResponse.getResult().getLocation();
                    double lat = loc.getLat();
                    double lng = loc.getLng();

                    if (lat == 0 && lng == 0) {
                        CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.unified_loc_notfound));
                        return;
                    }
                    myCurrentLatLng = new LatLng(lat, lng);
                    switch (TODOEVENT) {
                        case 49:
                            showTeam(myCurrentLatLng, true);
                            break;
                        case 50:
                            showChannelPartners(myCurrentLatLng, true);
                            break;
                        case 51:
                            searchTeam(myCurrentLatLng, true);
                            break;
                        case 52:
                            searchChannelPartners(myCurrentLatLng, true);
                            break;
                        default:
                            break;
                    }


                } else {
                    checkResponse(respcode, "", false);
                }
                break;
            }

            // Team-list reply (service 49, sent by showTeam). Status 5001 plots the team, and also
            // refreshes the list unless isShowOnMap was set, which this branch consumes. 5022 or
            // 5023 opens the session-timed-out dialog, which logs out. 5021 opens the
            // already-logged-in dialog, which clears preferences and returns to LoginActivity. Any
            // other status, or a null bean, empties both map and list.
            case 49:
                TeamMembersListResponse teamMembersListResponse = (TeamMembersListResponse) responsePacket.respBean;
                if (teamMembersListResponse != null && teamMembersListResponse.getStatus() == 5001) {
                    currentTeamMembers = new ArrayList<>(teamMembersListResponse.getTeamMembers());
                    if (currentTeamMembers.size() == 0) {
                        CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.no_data_found));
                    }
                    if (isShowOnMap) {
                        isShowOnMap = false;
                        ll_google_search_view_root.setVisibility(View.GONE);
                        plotTeamOnMap(teamMembersListResponse.getTeamMembers());
                    } else {

                        plotTeamOnMap(teamMembersListResponse.getTeamMembers());

                        // setTeamList sorts the response list in place, so the list view comes out
                        // sorted while currentTeamMembers keeps the response order.
                        setTeamList(teamMembersListResponse.getTeamMembers());
                    }
                } else if (teamMembersListResponse != null && (teamMembersListResponse.getStatus() == 5023 ||
                        teamMembersListResponse.getStatus() == 5022)) {
                    // The listener expects the Dialog in the clicked view's tag. Without it, the
                    // click does nothing: no logout and no dismiss.
                    AppUtil.errorDialog(DashboardLevelDSSMapActivity.this,
                            mResources.getString(R.string.alert_title),
                            mResources.getString(R.string.session_timedout),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog alertDialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(DashboardLevelDSSMapActivity.this, false);
                                        alertDialog.dismiss();
                                    }
                                }

                            }, null, false);

                } else if (teamMembersListResponse != null && teamMembersListResponse.getStatus() == 5021) {
                    AppUtil.errorDialog(DashboardLevelDSSMapActivity.this,
                            mResources.getString(R.string.alert_title),
                            mResources.getString(R.string.already_login),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //On OK pressed
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog alertDialog = (Dialog) v.getTag();
                                        // Preferences are cleared, LoginActivity starts and this
                                        // screen finishes before the dialog is dismissed.
                                        SPref.clearSharePref();
                                        Intent loginContainerIntent =
                                                new Intent(DashboardLevelDSSMapActivity.this, LoginActivity.class);
                                        startActivity(loginContainerIntent);
                                        finish();
                                        alertDialog.dismiss();
                                    }
                                }
                            }, null, false);

                } else {
                    CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.no_data_found));
                    plotTeamOnMap(new ArrayList<TeamMember>());
                    setTeamList(new ArrayList<TeamMember>());
                }
                // Set after every branch, including those that only open a dialog.
                tv_footer.setText("My Team");
                break;

            // Team-search reply (service 51, sent by searchTeam). It is handled exactly like
            // service 49, status by status.
            case 51:
                TeamMembersListResponse teamSearchMembersListResponse = (TeamMembersListResponse) responsePacket.respBean;
                if (teamSearchMembersListResponse != null && teamSearchMembersListResponse.getStatus() == 5001) {
                    currentTeamMembers = new ArrayList<>(teamSearchMembersListResponse.getTeamMembers());
                    if (currentTeamMembers.size() == 0) {
                        CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.no_data_found));
                    }
                    if (isShowOnMap) {
                        isShowOnMap = false;
                        ll_google_search_view_root.setVisibility(View.GONE);
                        plotTeamOnMap(teamSearchMembersListResponse.getTeamMembers());
                    } else {

                        plotTeamOnMap(teamSearchMembersListResponse.getTeamMembers());

                        setTeamList(teamSearchMembersListResponse.getTeamMembers());
                    }
                } else if (teamSearchMembersListResponse != null && (teamSearchMembersListResponse.getStatus() == 5023 ||
                        teamSearchMembersListResponse.getStatus() == 5022)) {
                    AppUtil.errorDialog(DashboardLevelDSSMapActivity.this,
                            mResources.getString(R.string.alert_title),
                            mResources.getString(R.string.session_timedout),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog alertDialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(DashboardLevelDSSMapActivity.this, false);
                                        alertDialog.dismiss();
                                    }
                                }

                            }, null, false);

                } else if (teamSearchMembersListResponse != null && teamSearchMembersListResponse.getStatus() == 5021) {
                    AppUtil.errorDialog(DashboardLevelDSSMapActivity.this,
                            mResources.getString(R.string.alert_title),
                            mResources.getString(R.string.already_login),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //On OK pressed
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog alertDialog = (Dialog) v.getTag();
                                        SPref.clearSharePref();
                                        Intent loginContainerIntent =
                                                new Intent(DashboardLevelDSSMapActivity.this, LoginActivity.class);
                                        startActivity(loginContainerIntent);
                                        finish();
                                        alertDialog.dismiss();
                                    }
                                }
                            }, null, false);

                } else {
                    CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.no_data_found));
                    plotTeamOnMap(new ArrayList<TeamMember>());
                    setTeamList(new ArrayList<TeamMember>());
                }
                tv_footer.setText("My Team");
                break;

            // Service IDs other than 22, 49 and 51 end after the common checks above.
            default:
                break;
        }

    }

    private void showTeamMemberInfo(TeamMember team_member_bean) {

        // A null member does nothing. Otherwise it becomes currentTeamMember and the single reused
        // panel is refilled: its rows are cleared and rebuilt, and tags and listeners are set
        // again. Any exception is logged, and the panel keeps whatever it held before.
        if (team_member_bean != null) {
            try {
                currentTeamMember = team_member_bean;
                LayoutInflater layoutInflater = LayoutInflater.from(DashboardLevelDSSMapActivity.this);
                if (teammemberinfo_on_map == null) {
                    teammemberinfo_on_map = layoutInflater.inflate(R.layout.teammemberinfo_on_map, null);
                }

                TextView tv_close = (TextView) teammemberinfo_on_map.findViewById(R.id.tv_close);
                tv_lat_lng = (TextView) teammemberinfo_on_map.findViewById(R.id.tv_lat_lng);
                LinearLayout ll_primary_data = (LinearLayout) teammemberinfo_on_map.findViewById(R.id.ll_primary_data);
                ll_secondary_data2 = (LinearLayout) teammemberinfo_on_map.findViewById(R.id.ll_secondary_data);
                LinearLayout ll_more_less_view = (LinearLayout) teammemberinfo_on_map.findViewById(R.id.ll_more_less_view);
                iv_more_less_arrow = (ImageView) teammemberinfo_on_map.findViewById(R.id.iv_more_less_arrow);
                ImageView iv_call = (ImageView) teammemberinfo_on_map.findViewById(R.id.iv_call);
                ImageView iv_sms = (ImageView) teammemberinfo_on_map.findViewById(R.id.iv_sms);
                ImageView iv_mail = (ImageView) teammemberinfo_on_map.findViewById(R.id.iv_mail);
                ImageView iv_jiochat = (ImageView) teammemberinfo_on_map.findViewById(R.id.iv_jiochat);
                ImageView iv_whatsapp = (ImageView) teammemberinfo_on_map.findViewById(R.id.iv_whatsapp);

                LinearLayout subscroll = teammemberinfo_on_map.findViewById(R.id.subscroll);
                // Tapping the panel body pans the map to the member, or shows a toast when either
                // coordinate is 200.
                subscroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (team_member_bean.getLat() == 200 || team_member_bean.getLon() == 200) {

                            Toast.makeText(DashboardLevelDSSMapActivity.this, "No location found", Toast.LENGTH_SHORT).show();
                        } else {
                            LatLng latLng = new LatLng(team_member_bean.getLat(), team_member_bean.getLon());
                            moveMarker(googleMap, latLng);
                        }
                    }
                });
                // The call and SMS icons carry the mobile under store_contact, and
                // mTeamInfoItemClick reads it back from there.
                if (team_member_bean.getMobile() != null) {
                    iv_call.setTag(R.integer.store_contact, team_member_bean.getMobile());
                    iv_sms.setTag(R.integer.store_contact, team_member_bean.getMobile());
                }
                if (team_member_bean.getEmail() != null) {
                    iv_mail.setTag(R.integer.email, team_member_bean.getEmail());
                }

                tv_lat_lng.setText("(" + team_member_bean.getLat() + "," + team_member_bean.getLon() + ")");
                // tv_lat_lng is filled but hidden; the coordinates appear in the address row
                // instead.
                tv_lat_lng.setVisibility(View.GONE);

                tv_close.setOnClickListener(mTeamInfoItemClick);
                ll_more_less_view.setOnClickListener(mTeamInfoItemClick);
                iv_call.setOnClickListener(mTeamInfoItemClick);
                iv_sms.setOnClickListener(mTeamInfoItemClick);
                iv_mail.setOnClickListener(mTeamInfoItemClick);
                iv_jiochat.setOnClickListener(mTeamInfoItemClick);
                iv_whatsapp.setOnClickListener(mTeamInfoItemClick);
                ll_primary_data.removeAllViews();
                ll_secondary_data2.removeAllViews();

                //for team member name
                View team_member_name_row = layoutInflater.inflate(R.layout.team_member_info_row_for_map, null);
                TextView tv_name_lable = (TextView) team_member_name_row.findViewById(R.id.ico_tv_name);
                TextView tv_name = (TextView) team_member_name_row.findViewById(R.id.tv_name);
                tv_name.setText(team_member_bean.getName());
                tv_name.setTypeface(robotoBold);
                tv_name.setTextSize(18);
                tv_name_lable.setVisibility(View.GONE);
                ll_primary_data.addView(team_member_name_row);

                //for manager
                View team_member_primary_info_row1 = layoutInflater.inflate(R.layout.team_member_info_row_for_map, null);
                TextView tv1_primary = (TextView) team_member_primary_info_row1.findViewById(R.id.ico_tv_name);
                TextView tv1_phone_value_primary = (TextView) team_member_primary_info_row1.findViewById(R.id.tv_name);
                // Second row: "Manager (" + member ID + ")", with its icon label hidden.
                tv1_phone_value_primary.setText("Manager (" + team_member_bean.getId() + ")");
                tv1_primary.setTypeface(icomoon);
                tv1_phone_value_primary.setTypeface(robotoBold);
                tv1_primary.setText(getString(R.string.home));
                tv1_primary.setVisibility(View.GONE);
                tv1_phone_value_primary.setTextSize(14);
                ll_primary_data.addView(team_member_primary_info_row1);
                //for jc code
                View team_member_primary_info_row1_contact = layoutInflater.inflate(R.layout.team_member_info_row_for_map, null);
                TextView tv1_primary_contact = (TextView) team_member_primary_info_row1_contact.findViewById(R.id.ico_tv_name);
                TextView tv1_phone_value_primary_contact = (TextView) team_member_primary_info_row1_contact.findViewById(R.id.tv_name);
                String mcode = team_member_bean.getJcCode();
                // A blank code is shown as "NA".
                if (mcode.trim().equals("")) {
                    mcode = "NA";
                }
                tv1_phone_value_primary_contact.setText(mcode);
                tv1_primary_contact.setTypeface(icomoon);
                tv1_phone_value_primary_contact.setTypeface(robotoRegular);
                tv1_primary_contact.setText(getString(R.string.building));
                tv1_phone_value_primary_contact.setTextSize(13);
                ll_primary_data.addView(team_member_primary_info_row1_contact);

                //for address view
                View team_member_primary_info_row2 = layoutInflater.inflate(R.layout.team_member_info_row_for_map, null);
                TextView tv2_primary = (TextView) team_member_primary_info_row2.findViewById(R.id.ico_tv_name);
                TextView tv2_phone_value_primary = (TextView) team_member_primary_info_row2.findViewById(R.id.tv_name);
                String address = team_member_bean.getFullAddress();
                // Coordinates are appended unless either one is 200. For example, "Main Rd" at
                // (19.1, 72.8) is shown as "Main Rd\n(19.1,72.8)". "NA" appears only when the
                // address is empty and no coordinates were appended.
                if (team_member_bean.getLat() == 200 || team_member_bean.getLon() == 200) {

                } else {
                    address += "\n(" + team_member_bean.getLat() + "," + team_member_bean.getLon() + ")";
                }
                if (address.equals("")) {
                    address = "NA";
                }
                tv2_phone_value_primary.setText(address);
                tv2_primary.setTypeface(icomoon);
                tv2_phone_value_primary.setTypeface(robotoRegular);
                tv2_primary.setText(getString(R.string.marker));
                tv2_phone_value_primary.setTextSize(13);
                ll_primary_data.addView(team_member_primary_info_row2);

                //for distance
                View team_member_secondary_info_row1 = layoutInflater.inflate(R.layout.team_member_info_row_for_map, null);
                TextView tv1_secondary = (TextView) team_member_secondary_info_row1.findViewById(R.id.ico_tv_name);
                TextView tv1_distance_value_secondary = (TextView) team_member_secondary_info_row1.findViewById(R.id.tv_name);
                // showDistance formats the distance value in metres, or shows "NA" when it is -1.
                tv1_distance_value_secondary.setText(showDistance(team_member_bean.getDistance()));
                tv1_secondary.setTypeface(icomoon);
                tv1_distance_value_secondary.setTypeface(robotoRegular);
                tv1_secondary.setText(getString(R.string.dist));
                tv1_distance_value_secondary.setTextSize(13);
                ll_secondary_data2.addView(team_member_secondary_info_row1);

                //for mobile view
                View team_member_secondary_info_row2 = layoutInflater.inflate(R.layout.team_member_info_row_for_map, null);
                TextView tv2_secondary = (TextView) team_member_secondary_info_row2.findViewById(R.id.ico_tv_name);
                TextView tv2_mobile_value_secondary = (TextView) team_member_secondary_info_row2.findViewById(R.id.tv_name);
                // A null or empty mobile shows "NA", and the email row below follows the same
                // rule.
                if (team_member_bean.getMobile() != null) {
                    if (team_member_bean.getMobile().equals("")) {
                        tv2_mobile_value_secondary.setText("NA");
                    } else {
                        tv2_mobile_value_secondary.setText(team_member_bean.getMobile());
                    }
                } else {
                    tv2_mobile_value_secondary.setText("NA");
                }

                tv2_secondary.setTypeface(icomoon);
                tv2_mobile_value_secondary.setTypeface(robotoRegular);
                tv2_secondary.setText(getString(R.string.phone));
                tv2_mobile_value_secondary.setTextSize(13);
                ll_secondary_data2.addView(team_member_secondary_info_row2);

                //for email
                View team_member_secondary_info_row3 = layoutInflater.inflate(R.layout.team_member_info_row_for_map, null);
                TextView tv3_secondary = (TextView) team_member_secondary_info_row3.findViewById(R.id.ico_tv_name);
                TextView tv3_mail_value_secondary = (TextView) team_member_secondary_info_row3.findViewById(R.id.tv_name);
                if (team_member_bean.getEmail() != null) {
                    if (team_member_bean.getEmail().equals("")) {
                        tv3_mail_value_secondary.setText("NA");
                    } else {
                        tv3_mail_value_secondary.setText(team_member_bean.getEmail());
                    }
                } else {
                    tv3_mail_value_secondary.setText("NA");
                }

                tv3_secondary.setTypeface(icomoon);
                tv3_mail_value_secondary.setTypeface(robotoRegular);
                tv3_secondary.setText(getString(R.string.mail));
                tv3_mail_value_secondary.setTextSize(13);
                ll_secondary_data2.addView(team_member_secondary_info_row3);

                //for store list
                View team_member_secondary_info_row4 = layoutInflater.inflate(R.layout.team_member_info_row_for_map, null);
                TextView tv4_secondary = (TextView) team_member_secondary_info_row4.findViewById(R.id.ico_tv_name);
                TextView tv4_store_value_secondary = (TextView) team_member_secondary_info_row4.findViewById(R.id.tv_name);
                // Lists at most six stores. The loop breaks right after appending index 5, and the
                // ",\n" separator follows each name except the last one shown. For 8 stores the
                // row shows names 0 to 5; for 3 stores it reads "a,\nb,\nc". A null list leaves
                // the row out, and an empty list adds it with no text.
                if (team_member_bean.getStoreList() != null) {
                    String storeNames = "";
                    for (int i = 0; i < team_member_bean.getStoreList().size(); i++) {
                        storeNames += team_member_bean.getStoreList().get(i);
                        if (i == 5) {
                            break;
                        }

                        if (i != team_member_bean.getStoreList().size() - 1) {
                            storeNames += ",\n";
                        }

                    }
                    tv4_store_value_secondary.setText(storeNames);
                    tv4_secondary.setTag(team_member_bean.getName());
                    tv4_secondary.setTypeface(icomoon);
                    tv4_store_value_secondary.setTypeface(robotoRegular);
                    tv4_secondary.setText(getString(R.string.store));
                    tv4_store_value_secondary.setTextSize(13);
                    ll_secondary_data2.addView(team_member_secondary_info_row4);

                }

                // The panel always opens collapsed with the arrow pointing down, which matches
                // what mTeamInfoItemClick's toggle expects.
                ll_secondary_data2.setVisibility(View.GONE);
                iv_more_less_arrow.setImageResource(R.drawable.arrow_down);
                if (teammemberinfo_on_map != null) {
                    // The panel replaces whatever the container held, including an earlier
                    // attachment of this same view.
                    ll_channelpartner_info_root.removeAllViews();
                    ll_channelpartner_info_root.addView(teammemberinfo_on_map);
                    ll_channelpartner_info_root.setVisibility(View.VISIBLE);

                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "Exception is : " + e);
            }
        }

    }

    /**
     * Maps store status to a label and colour: 1 is Not Visited, 2 is Checked-In, 3 is Visited;
     * any other value shows as Not Visited.
     */
    private void setLabelTextAndColor(PlannerStore store, TextView tv) {
        int status = store.getStatus();
        tv.setVisibility(View.VISIBLE);
        if (status == 1) {
            tv.setText("Not Visited");
            tv.setTextColor(getResources().getColor(R.color.not_visited));
        } else if (status == 2) {
            tv.setText("Checked-In");
            tv.setTextColor(getResources().getColor(R.color.checked_in));
        } else if (status == 3) {
            tv.setText("Visited");
            tv.setTextColor(getResources().getColor(R.color.visited));
        } else {
            tv.setText("Not Visited");
            tv.setTextColor(getResources().getColor(R.color.not_visited));
        }
    }

    /**
     * Uses the same status mapping as setLabelTextAndColor, but as a circle background: 1 red, 2
     * yellow, 3 green, anything else red.
     */
    private void setStatusImg(PlannerStore store, TextView tv) {
        int status = store.getStatus();
        Drawable green_bg = mResources.getDrawable(R.drawable.circle_green_bg);
        Drawable yellow_bg = mResources.getDrawable(R.drawable.circle_yellow_bg);
        Drawable blue_bg = mResources.getDrawable(R.drawable.circle_blue_bg);
        Drawable red_bg = mResources.getDrawable(R.drawable.circle_red_bg);
        tv.setVisibility(View.VISIBLE);
        if (status == 1) {
            tv.setBackgroundDrawable(red_bg);
        } else if (status == 2) {
            tv.setBackgroundDrawable(yellow_bg);
        } else if (status == 3) {
            tv.setBackgroundDrawable(green_bg);
        } else {
            tv.setBackgroundDrawable(red_bg);
        }
    }

    @Override
    public void callUnified(int dailyEventcode) {
        TODOEVENT = dailyEventcode;
        int reqId = baseEngObj.getUnifiedLocation(getApplicationContext(), MY_LOC);
        checkResponse(reqId, getString(R.string.getting_unified_location), true);

    }

    //-------------------- ------ Call Related Functions ---------------

    private void handlePhoneCall(String mgrNo, String storeNo) {
        // If both numbers are empty, it stops with a toast. If both are valid, callSMSDialog lists
        // the two to choose from. If only one is valid, that one is called straight away. If
        // neither is valid, it toasts. Validity is whatever AppUtil.isValidPhone decides.
        if (TextUtils.isEmpty(mgrNo) && TextUtils.isEmpty(storeNo)) {
            CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.number_invalid));
            return;
        }
        if (AppUtil.isValidPhone(mgrNo) && AppUtil.isValidPhone(storeNo)) {
            HashMap<String, String> hm = new HashMap<>(1);
            hm.put(getString(R.string.store_contact), storeNo);
            hm.put(getString(R.string.mgr), mgrNo);
            callSMSDialog(DashboardLevelDSSMapActivity.this, PHONE_CALL, R.drawable.callx,
                    getString(R.string.call_to), hm);
        } else if (AppUtil.isValidPhone(mgrNo)) {
            makePhoneCall(mgrNo);
        } else if (AppUtil.isValidPhone(storeNo)) {
            makePhoneCall(storeNo);
        } else {
            CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.number_invalid));
        }
    }

    /**
     * An empty or invalid address gets a toast. A valid one goes to AppUtil.sendMail together with
     * two empty strings.
     */
    private void handleSendEmail(String emailStr) {
        if (TextUtils.isEmpty(emailStr)) {
            CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.invalid_email));
            return;
        }
        if (AppUtil.isValidMail(emailStr)) {
            AppUtil.sendMail(DashboardLevelDSSMapActivity.this, emailStr, "", "");
        } else {
            CustomToast.showToast(DashboardLevelDSSMapActivity.this, getString(R.string.invalid_email));
        }
    }

    /**
     * Same decision tree as handlePhoneCall, ending in AppUtil.sendSMS or the SMS version of
     * callSMSDialog, with literal toast texts.
     */
    private void handleSendSMS(String mgrNo, String storeNo) {
        if (TextUtils.isEmpty(mgrNo) && TextUtils.isEmpty(storeNo)) {
            CustomToast.showToast(DashboardLevelDSSMapActivity.this, "No number details found.");
            return;
        }
        if (AppUtil.isValidPhone(mgrNo) && AppUtil.isValidPhone(storeNo)) {
            HashMap<String, String> hm = new HashMap<>(1);
            hm.put(getString(R.string.store_contact), storeNo);
            hm.put(getString(R.string.mgr), mgrNo);
            callSMSDialog(DashboardLevelDSSMapActivity.this, SMS, R.drawable.send_sms1,
                    getString(R.string.sms_to), hm);
        } else if (AppUtil.isValidPhone(mgrNo)) {
            AppUtil.sendSMS(DashboardLevelDSSMapActivity.this, mgrNo);
        } else if (AppUtil.isValidPhone(storeNo)) {
            AppUtil.sendSMS(DashboardLevelDSSMapActivity.this, storeNo);
        } else {
            CustomToast.showToast(DashboardLevelDSSMapActivity.this, "Invalid number details found.");
        }
    }

    /**
     * Opens the chat app through AppUtil when it is installed. A failed open and a missing app
     * each get their own toast.
     */
    private void handleJioChatClick() {
        if (AppUtil.isJioChatInstalled(DashboardLevelDSSMapActivity.this)) {
            boolean isPackageReady = AppUtil.openJioChat(DashboardLevelDSSMapActivity.this);
            if (!isPackageReady) {
                CustomToast.showToast(DashboardLevelDSSMapActivity.this,
                        getString(R.string.unable_to_open_jiochat));
            }
        } else {
            CustomToast.showToast(DashboardLevelDSSMapActivity.this,
                    getString(R.string.jio_chat_not_installed));
        }
    }

    /**
     * Passes the member's mobile to AppUtil's messaging helper. The installed check and failure
     * toasts follow the same pattern as the chat handler above.
     */
    private void handleWhatsAppClick(TeamMember team_member) {
        if (AppUtil.isWhatsAppInstalled(DashboardLevelDSSMapActivity.this)) {
            boolean isPackageReady = AppUtil.onClickWhatsApp(
                    team_member.getMobile(), DashboardLevelDSSMapActivity.this);
            if (!isPackageReady) {
                CustomToast.showToast(DashboardLevelDSSMapActivity.this,
                        getString(R.string.unable_to_open_whatsapp));
            }
        } else {
            CustomToast.showToast(DashboardLevelDSSMapActivity.this,
                    getString(R.string.whatsapp_not_installed));
        }
    }

    /**
     * Overload for a PlannerStore. It is identical except that the number comes from the store.
     */
    private void handleWhatsAppClick(PlannerStore store) {
        if (AppUtil.isWhatsAppInstalled(DashboardLevelDSSMapActivity.this)) {
            boolean isPackageReady = AppUtil.onClickWhatsApp(
                    store.getMobile(), DashboardLevelDSSMapActivity.this);
            if (!isPackageReady) {
                CustomToast.showToast(DashboardLevelDSSMapActivity.this,
                        getString(R.string.unable_to_open_whatsapp));
            }
        } else {
            CustomToast.showToast(DashboardLevelDSSMapActivity.this,
                    getString(R.string.whatsapp_not_installed));
        }
    }

    /**
     * ACTION_CALL dials directly, which needs CALL_PHONE. Without that permission, it requests
     * CALL_PHONE_PERMISSION, the same code the start-up chain uses, so a grant continues into
     * getCameraPermission. The call is not retried; the user has to tap again. Exceptions from
     * startActivity are ignored.
     */
    public void makePhoneCall(String phoneNumber) {
        if (ContextCompat.checkSelfPermission(DashboardLevelDSSMapActivity.this,
                Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            } catch (Exception ex) {
            }
        } else {
            ActivityCompat.requestPermissions(DashboardLevelDSSMapActivity.this, new String[]{
                            Manifest.permission.CALL_PHONE}, CALL_PHONE_PERMISSION);
        }
    }

    //------Permissions-------------------------------
    private void getStoragePermission() {
        // Starts the chain at CALL_PHONE: call, then camera, then location. Each step runs only
        // after the previous one is granted.
        getCallPhonePermission();
    }

    private void getCallPhonePermission() {
        // Only PERMISSION_GRANTED moves on to the camera step. Every other status sends the same
        // request, and onRequestPermissionsResult continues the chain on a grant.
        int aanCallPermission = AppUtil.getPermissionStatus(DashboardLevelDSSMapActivity.this, Manifest.permission.CALL_PHONE);
        if (aanCallPermission == 1) {
            ActivityCompat.requestPermissions(DashboardLevelDSSMapActivity.this, new String[]{
                    Manifest.permission.CALL_PHONE
            }, CALL_PHONE_PERMISSION);
        } else if (aanCallPermission == PackageManager.PERMISSION_GRANTED) {
            getCameraPermission();
        } else if (aanCallPermission == 2) {
            ActivityCompat.requestPermissions(DashboardLevelDSSMapActivity.this, new String[]{
                    Manifest.permission.CALL_PHONE
            }, CALL_PHONE_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(DashboardLevelDSSMapActivity.this, new String[]{
                    Manifest.permission.CALL_PHONE
            }, CALL_PHONE_PERMISSION);
        }
    }

    private void getCameraPermission() {
        // Same pattern for the camera: a granted status moves on to the location step, and every
        // other status requests CAMERA.
        int aanCameraPermission = AppUtil.getPermissionStatus(DashboardLevelDSSMapActivity.this, Manifest.permission.CAMERA);
        if (aanCameraPermission == 1) {
            ActivityCompat.requestPermissions(DashboardLevelDSSMapActivity.this, new String[]{
                    Manifest.permission.CAMERA
            }, CAMERA_PERMISSION);
        } else if (aanCameraPermission == PackageManager.PERMISSION_GRANTED) {
            getLocationPermission();
        } else if (aanCameraPermission == 2) {
            ActivityCompat.requestPermissions(DashboardLevelDSSMapActivity.this, new String[]{
                    Manifest.permission.CAMERA
            }, CAMERA_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(DashboardLevelDSSMapActivity.this, new String[]{
                    Manifest.permission.CAMERA
            }, CAMERA_PERMISSION);
        }
    }

    private void getLocationPermission() {
        // Here fine or coarse alone is enough to call initCreate, whereas onCreate requires both.
        // Otherwise both permissions are requested together under ACCESS_FINE_LOCATION_PERMISSION.
        int aanLocationPermission = AppUtil.getPermissionStatus(DashboardLevelDSSMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int aanLocationPermissionNetwork = AppUtil.getPermissionStatus(DashboardLevelDSSMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (aanLocationPermission == 1 && aanLocationPermissionNetwork == 1) {
            ActivityCompat.requestPermissions(DashboardLevelDSSMapActivity.this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            }, ACCESS_FINE_LOCATION_PERMISSION);
        } else if (aanLocationPermission == PackageManager.PERMISSION_GRANTED || aanLocationPermissionNetwork == PackageManager.PERMISSION_GRANTED) {
            // already granted
            initCreate();
        } else if (aanLocationPermission == 2 || aanLocationPermissionNetwork == 2) {
            ActivityCompat.requestPermissions(DashboardLevelDSSMapActivity.this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            }, ACCESS_FINE_LOCATION_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(DashboardLevelDSSMapActivity.this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            }, ACCESS_FINE_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each case looks only at grantResults[0], and an empty array (a cancelled request) counts
        // as denied. A denial shows a dialog whose button finishes the activity.
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_PERMISSION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
                } else {
                    // permission denied
                    AppUtil.errorDialog(DashboardLevelDSSMapActivity.this,
                            mResources.getString(R.string.alert_title),
                            mResources.getString(R.string.storage_permission),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog alertDialog = (Dialog) v.getTag();
                                        alertDialog.dismiss();
                                    }
                                    finish();
                                }

                            }, null, false);
                }
                break;

            // For the location pair, index 0 is fine location. Granting only coarse therefore
            // takes the denial branch and closes the screen.
            case ACCESS_FINE_LOCATION_PERMISSION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
                    initCreate();
                } else {
                    // permission denied
                    AppUtil.errorDialog(DashboardLevelDSSMapActivity.this,
                            mResources.getString(R.string.alert_title),
                            mResources.getString(R.string.location_permission_denied),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog alertDialog = (Dialog) v.getTag();
                                        alertDialog.dismiss();
                                    }
                                    // finish() runs even when the tag is missing, so any denial
                                    // closes the screen.
                                    finish();
                                }

                            }, null, false);

                }
                break;
            case CAMERA_PERMISSION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
                    // A camera grant moves on to the location step, just as a call grant below
                    // moves on to the camera step.
                    getLocationPermission();
                } else {
                    // permission denied
                    AppUtil.errorDialog(DashboardLevelDSSMapActivity.this,
                            mResources.getString(R.string.alert_title),
                            mResources.getString(R.string.camera_permission_denied),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog alertDialog = (Dialog) v.getTag();
                                        alertDialog.dismiss();
                                    }
                                    finish();
                                }

                            }, null, false);

                }
                break;
            case CALL_PHONE_PERMISSION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
                    getCameraPermission();
                } else {
                    // permission denied
                    AppUtil.errorDialog(DashboardLevelDSSMapActivity.this,
                            mResources.getString(R.string.alert_title),
                            mResources.getString(R.string.call_phone_permission_denied),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog alertDialog = (Dialog) v.getTag();
                                        alertDialog.dismiss();
                                    }
                                    finish();
                                }

                            }, null, false);

                }
                break;
            default:
                break;
        }
    }
    //------------------------- Dialog ---------------------------------
    private void callSMSDialog(Context con, final int type, int typeIco, String message,
                               HashMap<String, String> list) {
        // Builds an untitled dialog with one row per map entry, showing the key as the person and
        // the value as the number. Tapping a number dismisses the dialog and then calls or texts
        // it, depending on type. Any exception is swallowed, and no dialog appears.
        try {
            Resources res = con.getResources();
            final Dialog dialog = new Dialog(con);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            dialog.setContentView(R.layout.call_sms_dialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(message);
            ImageView iv_icon = dialog.findViewById(R.id.iv_icon);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            LinearLayout ll_container = dialog.findViewById(R.id.ll_container);
            iv_icon.setImageResource(typeIco);
            tv_title.setText(message);
            if (list != null) {
                LayoutInflater inflater = LayoutInflater.from(con);
                // HashMap iteration order is unspecified, so the store and manager rows can appear
                // in either order.
                Iterator it = list.entrySet().iterator();
                while (it.hasNext()) {
                    View v = inflater.inflate(R.layout.call_sms_row, null);
                    TextView tvPerson = v.findViewById(R.id.tv_contact_person);
                    TextView tvContactNo = v.findViewById(R.id.tv_contact_no);
                    Map.Entry pair = (Map.Entry) it.next();
                    tvPerson.setText(pair.getKey().toString());
                    tvContactNo.setText(pair.getValue().toString());
                    // The number is stored as the view's tag because the click listener receives
                    // only the view, not the map entry.
                    tvContactNo.setTag(pair.getValue().toString());
                    tvContactNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (type == PHONE_CALL) {
                                makePhoneCall((String) v.getTag());
                            } else if (type == SMS) {
                                AppUtil.sendSMS(DashboardLevelDSSMapActivity.this, (String) v.getTag());
                            }
                        }
                    });
                    // it.remove() empties the caller's map as the rows are built, so the map
                    // passed in is empty once the dialog shows.
                    it.remove();
                    ll_container.addView(v);
                }
            }
            dialog.show();
            return;
        } catch (Exception xe) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with UiStateMachine again each time it returns to the
        // foreground, fetching the singleton if the field is still null.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
        }
        statMachineObj.curActivity = this;
    }

    public void showTeam(LatLng myCurrentLatLng, boolean isCameFromUnifiedLocation) {
        // A point at (200, 200) or (0, 0) counts as no location. Called directly (false), that
        // triggers callUnified(49), and the request is sent once the location arrives. Called from
        // that reply (true), it stops, so there is at most one retry. A usable point is sent as a
        // LocationRequest3 under service 49. Only both-200 is rejected, so (200, 72.87) is sent as
        // it is.
        if ((myCurrentLatLng.latitude == 200 && myCurrentLatLng.longitude == 200)
                || (myCurrentLatLng.latitude == 0 && myCurrentLatLng.longitude == 0)) {

            if (isCameFromUnifiedLocation) {
                return;
            }

            callUnified(49);

        } else {
            LocationRequest3 teamLocationRequest = new LocationRequest3();
            teamLocationRequest.setLat(myCurrentLatLng.latitude);
            teamLocationRequest.setLng(myCurrentLatLng.longitude);
            int eventid = baseEngObj.addEngineRequest(49, teamLocationRequest);
            checkResponse(eventid, getString(R.string.loading), false);
        }
    }

    /**
     * Same pattern as showTeam, with replay and service code 51. The search text is read from the
     * SearchView when the request is built, so after a retry it is the text at reply time.
     */
    public void searchTeam(LatLng myCurrentLatLng, boolean isCameFromUnifiedLocation) {
        if ((myCurrentLatLng.latitude == 200 && myCurrentLatLng.longitude == 200)
                || (myCurrentLatLng.latitude == 0 && myCurrentLatLng.longitude == 0)) {

            if (isCameFromUnifiedLocation) {
                return;
            }

            callUnified(51);

        } else {
            SearchTeamRequest searchTeamRequest = new SearchTeamRequest();
            searchTeamRequest.setSearchText(sv_google_search.getQuery().toString());
            searchTeamRequest.setLat(myCurrentLatLng.latitude);
            searchTeamRequest.setLng(myCurrentLatLng.longitude);
            int eventid = baseEngObj.addEngineRequest(51, searchTeamRequest);
            checkResponse(eventid, getString(R.string.searching), false);
        }
    }

    /**
     * Same pattern as showTeam, with replay and service code 50, sending a LocationRequest3.
     */
    public void showChannelPartners(LatLng myCurrentLatLng, boolean isCameFromUnifiedLocation) {
        if ((myCurrentLatLng.latitude == 200 && myCurrentLatLng.longitude == 200)
                || (myCurrentLatLng.latitude == 0 && myCurrentLatLng.longitude == 0)) {

            if (isCameFromUnifiedLocation) {
                return;
            }

            callUnified(50);

        } else {
            LocationRequest3 locationRequest3 = new LocationRequest3();
            locationRequest3.setLat(myCurrentLatLng.latitude);
            locationRequest3.setLng(myCurrentLatLng.longitude);
            int eventid = baseEngObj.addEngineRequest(50, locationRequest3);
            checkResponse(eventid, getString(R.string.loading), false);
        }
    }

    /**
     * Same pattern, with code 52, sending a NearbySearchRequest3 that carries the current query
     * text.
     */
    public void searchChannelPartners(LatLng myCurrentLatLng, boolean isCameFromUnifiedLocation) {
        if ((myCurrentLatLng.latitude == 200 && myCurrentLatLng.longitude == 200)
                || (myCurrentLatLng.latitude == 0 && myCurrentLatLng.longitude == 0)) {

            if (isCameFromUnifiedLocation) {
                return;
            }

            callUnified(52);

        } else {
            NearbySearchRequest3 nearbySearchRequest3 = new NearbySearchRequest3();
            nearbySearchRequest3.setSearchText(sv_google_search.getQuery().toString());
            nearbySearchRequest3.setLat(myCurrentLatLng.latitude);
            nearbySearchRequest3.setLng(myCurrentLatLng.longitude);
            int eventid = baseEngObj.addEngineRequest(52, nearbySearchRequest3);
            checkResponse(eventid, getString(R.string.searching), false);
        }
    }

    /**
     * Sets isShowOnMap so the reply only replots, clears the info panel, and centres the request
     * on SPref's last latitude and longitude.
     */
    public void showTeamOnMap() {
        isShowOnMap = true;
        ll_channelpartner_info_root.removeAllViews();
        showTeam(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
    }

    /**
     * With no place result yet, nothing is requested, but isShowOnMap stays set and the next team
     * reply consumes it.
     */
    public void showTeamOnMapGoogleLoc() {
        isShowOnMap = true;
        ll_channelpartner_info_root.removeAllViews();
        if (currentGoogleLatLng != null) {
            showTeam(currentGoogleLatLng, false);
        }


    }

    /**
     * Prefers the full saved location and falls back to SPref's separate last latitude and
     * longitude.
     */
    public void showChannelPartnersOnMap() {
        isShowOnMap = true;
        ll_channelpartner_info_root.removeAllViews();
        if (SPref.getLastLocation(DashboardLevelDSSMapActivity.this, false, false) != null) {
            showChannelPartners(new LatLng(SPref.getLastLocation
                            (DashboardLevelDSSMapActivity.this, false,
                                    false).getLatitude(),
                    SPref.getLastLocation(DashboardLevelDSSMapActivity.this, false,
                            false).getLongitude()), false);
        } else {
            getApplicationContext();
            showChannelPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
        }
    }

    public void showChannelPartnersOnMapGoogleLoc() {
        isShowOnMap = true;
        ll_channelpartner_info_root.removeAllViews();
        if (currentGoogleLatLng != null) {
            showChannelPartners(currentGoogleLatLng, false);
        }
    }

    public void plotTeamOnMap(ArrayList<TeamMember> teamMembers) {
        try {
            // Removes the previous team markers and rebuilds teamMarkerObjects. Members with both
            // coordinates at 200 are skipped; a member with only one coordinate at 200 is still
            // plotted.
            for (int i = 0; i < teamMarkerObjects.size(); i++) {
                teamMarkerObjects.get(i).getMarker().remove();
            }
            teamMarkerObjects.clear();
            for (int i = 0; i < teamMembers.size(); i++) {
                if (teamMembers.get(i).getLat() == 200 && teamMembers.get(i).getLon() == 200) {
                    continue;
                }
                TeamMemberMarker teamMemberMarker = new TeamMemberMarker();
                teamMemberMarker.setTeamMember(teamMembers.get(i));
                // placeTeamMemberMarker animates the camera to each member in turn; the bounds
                // animation at the end takes over from those.
                teamMemberMarker.setMarker(placeTeamMemberMarker(teamMembers.get(i), false));
                teamMarkerObjects.add(teamMemberMarker);

            }
            LatLngBounds.Builder centerLoc = new LatLngBounds.Builder();
            for (int i = 0; i < teamMarkerObjects.size(); i++) {
                if (teamMarkerObjects.get(i).getTeamMember().getLat() == 200 && teamMarkerObjects.get(i).getTeamMember().getLon() == 200) {
                    continue;
                } else {
                    centerLoc.include(new LatLng(teamMarkerObjects.get(i).getTeamMember().getLat(), teamMarkerObjects.get(i).getTeamMember().getLon()));

                }
            }
            LatLng startLatLng = null;
            try {
                startLatLng = new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
            int dynamicWidth = 200;

            // Fits the camera to all plotted members with 200 px padding. With none plotted,
            // LatLngBounds.Builder.build() throws IllegalStateException, the outer catch logs it,
            // and the camera stays where it was.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(centerLoc.build(), dynamicWidth);
            if (googleMap != null) {
                googleMap.animateCamera(cameraUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Marker placeTeamMemberMarker(TeamMember teamMemberBean, boolean fromListClick) {
        try {
            // Returns null for a member at (200, 200). Otherwise it zooms to 15.5 on the member
            // and adds a marker tagged TEAM + "" and titled with the member ID, the two keys the
            // click listeners match on. Any exception returns null.
            if (teamMemberBean.getLat() == 200 && teamMemberBean.getLon() == 200) {
                return null;
            }
            LatLng latLng = new LatLng(teamMemberBean.getLat(), teamMemberBean.getLon());

            Marker marker;
            CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(latLng, (float) 15.5);
            googleMap.animateCamera(cameraPosition);
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.icon(ImageUtil.getUserMarker(teamMemberBean));

            options.zIndex(++incr);
            marker = googleMap.addMarker(options);
            marker.setTag(TEAM + "");
            marker.setTitle(teamMemberBean.getId());
            TeamMemberMarker teamMemberMarker = new TeamMemberMarker();
            teamMemberMarker.setMarker(marker);
            teamMemberMarker.setTeamMember(teamMemberBean);
            // For a list tap, the new marker is also highlighted through changeCurrentMarker,
            // which clears and redraws the map.
            if (fromListClick) {
                changeCurrentMarker(teamMemberMarker);
            }
            return marker;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setTeamList(ArrayList<TeamMember> teamMember) {
        if (teamMember != null) {
            // Sorts the caller's list in place, using TeamMember's natural order.
            Collections.sort(teamMember);
        }
        // A new adapter replaces the old one in both branches. Only the first-time branch replaces
        // a null list with an empty one.
        if (teamListAdapter != null) {
            teamListAdapter = new TeamListAdapter(DashboardLevelDSSMapActivity.this, teamMember, teamListAdapterListeners);
            lv.setVisibility(View.VISIBLE);
            lv.setAdapter(teamListAdapter);
        } else {
            ArrayList<TeamMember> teamMemberBeanArrayList = teamMember != null ? teamMember : new ArrayList<TeamMember>();
            teamListAdapter = new TeamListAdapter(DashboardLevelDSSMapActivity.this, teamMemberBeanArrayList, teamListAdapterListeners);

            lv.setVisibility(View.VISIBLE);

            lv.setAdapter(teamListAdapter);
        }
    }

    /**
     * Captures the TextView's current text as the fixed prefix, then draws the countdown once.
     */
    public void setData(TextView tv_countdown_time) {
        String time_text = tv_countdown_time.getText().toString();
        serverUptimeText = time_text + "      ";
        updateTimeRemaining(System.currentTimeMillis(), tv_countdown_time);
    }

    public void updateTimeRemaining(long currentTime, TextView tv_countdown_time) {

        // Counts down to the CHECKOUT_TIME millis stored in SPref. For a difference of 3,725,000
        // ms: sec = 3725 % 60 = 5, min = 62 % 60 = 2, hours = 1, giving "1 hr 2 min 5 sec". When
        // hours is 0, the hours part is dropped. day is computed only for the log.
        long timeDiff = SPref.getLong("CHECKOUT_TIME") - currentTime;
        Log.e("left", "miliday" + timeDiff);
        long sec = (timeDiff / 1000) % 60;
        long min = (timeDiff / (60 * 1000)) % 60;
        long hours = (timeDiff / (60 * 60 * 1000)) % 24;
        long day = (timeDiff / (24 * 60 * 60 * 1000)) % 365;
        Log.v("days", "miliday" + (int) day);
        String strTime = "";
        if (hours > 0) {
            strTime = String.format("%d hr %d min %d sec", hours, min, sec);
        } else {
            strTime = String.format("%d min %d sec", min, sec);
        }
        // At or past the deadline, only the prefix is shown and the timer stops.
        if (timeDiff > 0) {
            tv_countdown_time.setText(serverUptimeText + "(" + strTime + ")");
        } else {
            tv_countdown_time.setText(serverUptimeText);
            stopTimer();
        }

    }

    /**
     * Created with no explicit Looper, so it runs on the thread that built the activity. The
     * Timer's own thread hands the TextView over in message.obj, and the text is updated here.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            TextView tv_send = (TextView) message.obj;
            long dateCurrentTime = System.currentTimeMillis();
            updateTimeRemaining(dateCurrentTime, tv_send);
            return false;
        }
    });

    /**
     * Ticks every second after a one-second delay, on the Timer's thread, and each tick posts the
     * TextView to mHandler. A cancelled Timer accepts no new tasks, so a null tmr, left by
     * stopTimer, is replaced first.
     */
    private void startUpdateTimer(final TextView tv_countdown_time) {
        if (tmr == null) {
            tmr = new Timer();
        }
        try {
            tmr.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        Message message = new Message();
                        message.obj = tv_countdown_time;
                        mHandler.sendMessage(message);
                    } catch (Exception e) {

                    }
                }
            }, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels and discards the Timer and sets mHandler to null, which ends the countdown.
     */
    private void stopTimer() {
        try {
            if (tmr != null) {

                tmr.cancel();
                tmr.purge();
                tmr = null;
                mHandler = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tag holds 1 (GoogleMap.MAP_TYPE_NORMAL) or 2 (MAP_TYPE_SATELLITE). The label is set from
     * the type being left, then the map switches to the other type. For example, with tag 1 the
     * label becomes normal_view, the map becomes satellite, and the tag becomes 2.
     */
    private void toggleGoogleMapType() {
        if (googleMap == null) {
            return;
        }
        int mapType = ((Integer) tv_googlemaptype.getTag()).intValue();
        final int MAP_TYPE_NORMAL = 1;
        final int MAP_TYPE_SATELLITE = 2;
        if (mapType == MAP_TYPE_NORMAL) {
            tv_googlemaptype.setText(getString(R.string.normal_view));
        } else if (mapType == MAP_TYPE_SATELLITE) {
            tv_googlemaptype.setText(getString(R.string.satellite_view));
        }

        mapType = (mapType == MAP_TYPE_NORMAL) ? MAP_TYPE_SATELLITE : MAP_TYPE_NORMAL;
        googleMap.setMapType(mapType);
        tv_googlemaptype.setTag(Integer.valueOf(mapType));
    }

    /**
     * Flips the traffic layer and its tag. The button takes the visited colour when traffic turns
     * on and the all colour when it turns off, matching onMapReady.
     */
    private void toggleTraffic() {
        if (googleMap == null) {
            return;
        }
        boolean isTrafficEnabled = ((Boolean) tv_traffic.getTag()).booleanValue();
        if (isTrafficEnabled) {
            tv_traffic.setTextColor(AppUtil.getColor(DashboardLevelDSSMapActivity.this, R.color.all));
        } else {
            tv_traffic.setTextColor(AppUtil.getColor(DashboardLevelDSSMapActivity.this, R.color.visited));
        }
        isTrafficEnabled = !isTrafficEnabled;
        googleMap.setTrafficEnabled(isTrafficEnabled);
        tv_traffic.setTag(Boolean.valueOf(isTrafficEnabled));
    }

    /**
     * Formats metres. -1 gives "NA", 2350 gives "2 km 350 m", 850 gives "850 m", and 1000 gives "1
     * km 0 m". Fractions are dropped by the int casts.
     */
    public String showDistance(double d) {
        if (d == -1) {
            return "NA";
        }
        String distance = "";
        if (d >= 1000) {
            distance = "" + (int) (d / 1000);
            distance += " km ";
        }
        d = d % 1000;
        if (d < 1000) {
            distance += (int) d;
            distance += " m";
        }

        return distance;
    }

    /**
     * Renders the marker_places layout, with title as its text, into a bitmap: measure with no
     * constraints, create an ARGB_8888 bitmap of the measured size, lay out at that size, then
     * draw onto its canvas. Inflation uses JioBeatPlanner.getContext().
     */
    private Bitmap getPlacesMarker(String title) {
        LayoutInflater inflater =
                (LayoutInflater)
                        JioBeatPlanner.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout pinView = (LinearLayout) inflater.inflate(R.layout.marker_places, null);

        TextView tv_name = (TextView) pinView.findViewById(R.id.tv_name);
        tv_name.setText(title);

        pinView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final Bitmap bitmap =
                Bitmap.createBitmap(
                        pinView.getMeasuredWidth(), pinView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        pinView.layout(0, 0, pinView.getMeasuredWidth(), pinView.getMeasuredHeight());
        pinView.draw(canvas);

        return bitmap;
    }

    /**
     * Resets every marker in markerList to z-index 1. A null or empty list does nothing.
     */
    private void setDefaultZIndexOnMarker() {
        if (markerList == null || markerList.size() == 0) {
            return;
        }
        for (Marker marker : markerList) {
            marker.setZIndex(1.0F);
        }
    }

    /**
     * Sets the toolbar as the action bar and hides the message text. It then attaches an
     * ActionBarDrawerToggle with its indicator off and no home icon, syncs it, and shows the
     * navigation view.
     */
    private void addNavigationBarView() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tv_gcm = findViewById(R.id.tv_gcm_messages);
        tv_gcm.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(0);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the start-side drawer, but only if it is open.
     */
    private void closeDrawer() {
        DrawerLayout dlDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (dlDrawerLayout.isDrawerOpen(Gravity.START)) {
            dlDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Returns the straight-line distance in metres via Location.distanceTo. The "gps" provider
     * string only labels the two Location objects.
     */
    private float distanceBetween(LatLng latLng1, LatLng latLng2) {
        Location loc1 = new Location("gps");
        Location loc2 = new Location("gps");

        loc1.setLatitude(latLng1.latitude);
        loc1.setLongitude(latLng1.longitude);
        loc2.setLatitude(latLng2.latitude);
        loc2.setLongitude(latLng2.longitude);

        float distance = loc1.distanceTo(loc2);
        return distance;
    }

    private void moveMarker(final GoogleMap map, final LatLng latLng) {
        // A null point does nothing.
        if (latLng == null) {
            return;
        }
        try {
            // Finds the screen point of the cross overlay. It starts from the top-left given by
            // getLocationOnScreen, moves up by 25 + 55 + 45 dp, then moves right and down by half
            // the location_cross drawable's intrinsic size.
            int locationArr[] = new int[2];
            iv_cross.getLocationOnScreen(locationArr);
            int iv_cross_x = locationArr[0];
            int btnTouch = AppUtils.dp2px(this, 25);
            int iv_cross_y = locationArr[1] - (btnTouch + AppUtils.dp2px(this, 55) +
                    AppUtils.dp2px(this, 45));
            Drawable d = mResources.getDrawable(R.drawable.location_cross);
            int dw = d.getIntrinsicWidth() / 2;
            int dh = d.getIntrinsicHeight() / 2;
            iv_cross_x += dw;
            iv_cross_y += dh;
            Projection projection = map.getProjection();
            // The projection converts between LatLng and screen pixels for the camera as it is
            // now.
            final Point markerPoint = projection.toScreenLocation(latLng);
            Point pt = new Point(iv_cross_x, iv_cross_y);
            Point zeroPoint = projection.toScreenLocation(map.getCameraPosition().target);
            // dy is the vertical gap between that cross point and the screen point of map.getCameraPosition().target.
            // Subtracting it from the target's y before converting back to a LatLng shifts the new
            // camera by the same gap. Only y is corrected.
            int dy = pt.y - zeroPoint.y;
            markerPoint.y = markerPoint.y - dy;
            // Example: the cross is at y 900 and the camera target at y 800, so dy = 100. A member
            // at y 600 is shifted to y 500. Once that point becomes the target, drawn at y 800,
            // the member appears at y 900, under the cross.
            final CameraUpdate cu = CameraUpdateFactory.newLatLng(projection.fromScreenLocation(markerPoint));
            map.animateCamera(cu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

}
