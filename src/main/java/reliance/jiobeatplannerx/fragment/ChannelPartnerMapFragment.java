package reliance.jiobeatplannerx.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import reliance.jiobeatplannerx.adapter.TeamListAdapter;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.TypedItem;
import reliance.jiobeatplannerx.beans.TeamItem;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.util.FileLogger;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import com.google.android.libraries.places.api.model.Place;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import org.json.JSONException;
import org.json.JSONObject;
import app.config.AppConstants;
import app.maps.parse.GeocodeParser;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.ChannelPartnersListAdapter;
import reliance.jiobeatplannerx.adapter.DssListAdapter;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.beans.MenuOption;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.PoBItem;
import reliance.jiobeatplannerx.beans.network.PlaceSearchRequest;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.interfaces.PlaceDetailListener;
import reliance.jiobeatplannerx.network.GooglePlacesService;
import reliance.jiobeatplannerx.network.google.GoogleRequest;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.animation.AnimationUtils;
import com.google.android.gms.maps.MapView;
import java.util.Iterator;
import reliance.jiobeatplannerx.beans.network.PrmIdRequest;
import reliance.jiobeatplannerx.beans.network.UserIdRequest;
import reliance.jiobeatplannerx.network.NetworkManager;
import reliance.jiobeatplannerx.network.google.GoogleApiRequest;
import reliance.jiobeatplannerx.network.google.GoogleApiTask;
import android.app.FragmentTransaction;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import java.util.TimerTask;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.util.DeviceInfo;
import android.graphics.Color;
import android.widget.Button;
import android.widget.RadioGroup;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.Collections;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.adapter.AnalyticsAdapter;
import reliance.jiobeatplannerx.adapter.ChannelPartnersListAdapter.ChannelPartnersListAdapterListeners;
import reliance.jiobeatplannerx.adapter.DssListAdapter.DssItemListener;
import com.google.android.gms.maps.model.CameraPosition;
import reliance.jiobeatplannerx.beans.network.LocationRequest3;
import reliance.jiobeatplannerx.util.ImageUtil;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.network.GeocodeResponse2;
import reliance.jiobeatplannerx.beans.network.HierarchyListResponse;
import reliance.jiobeatplannerx.beans.network.LeadListResponse2;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.PromotionWalletResponse;
import reliance.jiobeatplannerx.beans.network.StoreListResponse;
import reliance.jiobeatplannerx.beans.network.TeamMembersListResponse;
import reliance.jiobeatplannerx.beans.network.TeamMembersResponse;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.util.TextDrawable;
import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import reliance.jiobeatplannerx.beans.network.NearbySearchRequest3;
import reliance.jiobeatplannerx.beans.network.SearchTeamRequest;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.util.NavigationHelper;
import android.widget.EditText;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import reliance.jiobeatplannerx.beans.network.LocationRequest3;
import reliance.jiobeatplannerx.beans.network.LocationRequest3;

/**
 * Registers itself as both the sensor listener and the map-ready callback, so sensor events and
 * the map arrive only after it is passed to SensorManager and getMapAsync.
 *
 * Map screen showing team members and channel partners, with place search, marker selection,
 * contact actions and broadcast-driven refresh.
 *
 * Map screen that shows a details panel for a selected channel partner store over the Google map.
 */
// Map fragment showing team members and channel partners, with the info card,
// search-mode switching and the map type and traffic toggles.
public class ChannelPartnerMapFragment extends Fragment implements SensorEventListener, OnMapReadyCallback {
    public static final int mapZoomLevel = 15;

    /**
     * Shared engine instance, set in onCreateView. addEngineRequest returns a task id that is
     * passed to MainActivity2.checkResponse along with a progress message, and each reply comes
     * back as a local broadcast that the receiver hands to handleEvent under the same request
     * type.
     */
    private reliance.jiobeatplannerx.control.EngineController baseEngObj;
    /**
     * Null until onMapReady stores it. toggleGoogleMapType, toggleTraffic, refreshMapLocation and
     * showChannelPartnersOnMap return early while it is null; the marker and camera handlers use
     * it directly.
     */
    public GoogleMap googleMap;

    private TouchableMapFragment mapFragment;

    /**
     * Store list from the last successful reply to request 50 or 52. showChannelPartnersOnMap
     * sorts it in place, and refreshMarkerStatus and isAnyStoreCheckedIn read it.
     */
    private ArrayList<PlannerStore> mPoBInfoList;
    /**
     * Store details card. showChannelPartnerInfo inflates it once and then reuses it, which is why
     * that method binds every tag and listener again on each call.
     */
    private View channelpartnerinfo_on_map;
    /**
     * Created anew by toggleSearch in GOOGLE_PLACES mode. handleEvent case 27 fills it with
     * addresses, and drops the reply if the adapter is null.
     */
    private reliance.jiobeatplannerx.adapter.GooglePlacesAdapter mPlacesSearchListAdapter;
    LayerDrawable icon;
    /**
     * Icons for the toggle menu item. menuIcon (building glyph) is set when a team reply lists
     * members; menuIcon2 (team glyph) is set when a store list reply arrives, so the item always
     * shows the mode it will switch to.
     */
    reliance.jiobeatplannerx.util.TextDrawable menuIcon;
    reliance.jiobeatplannerx.util.TextDrawable menuIcon2;
    /**
     * Block in the store card that holds the DSS or analytics list. It is shown only for type 1
     * stores, and showDssNAnalyticsDataList sets its height and top margin.
     */
    LinearLayout ll_tertiary;
    /**
     * Hint area above the footer. Almost every toolbar, menu and search action hides it first.
     */
    RelativeLayout abovefooter;
    /**
     * One list serves all three search modes. toggleSearch, setTeamList and handleEvent swap its
     * adapter, and mOnItemClickListener checks currentSearch to decide how to read a tapped row.
     */
    private ListView lv;
    /**
     * Overlay shown behind the search panel. Every path that closes the panel also hides it.
     */
    private LinearLayout mask;

    /**
     * Adapter over currentPoBList. onQueryTextChange filters it locally without a request, and
     * toggleSearch or the store replies replace it.
     */
    private reliance.jiobeatplannerx.adapter.ChannelPartnersListAdapter channelPartnerListAdapter;

    /**
     * Root view inflated in onCreateView. initCreate and initWidgets find every child view through
     * it.
     */
    private View teamNPobView;

    /**
     * Last item passed to changeCurrentMarker. Because it is static, every instance of this
     * fragment shares it.
     */
    public static TypedItem selectedMarker;

    /**
     * The single marker for a searched place (tag "GOOGLE") or the stored current location (tag
     * "CURRENT_LOCATION"). Each path that places one removes the previous one first.
     */
    private Marker searchMarker;
    /**
     * Pin overlay. Both card close buttons hide it.
     */
    private RelativeLayout rl_pinpoint;

    private static final int CAMERA_PERMISSION = 4;
    private static final int CALL_PHONE_PERMISSION = 5;

    /**
     * Set to true by the four show...OnMap methods before they load data.
     */
    public static boolean isShowOnMap;

    private Typeface icomoon;
    private Typeface robotoRegular;
    private Typeface icomoonNavigation;
    TextView tv_footer;
    RelativeLayout rl_footer;
    /**
     * Search modes held in currentSearch. The search icon cycles through TEAM, CHANNEL_PARTNERS,
     * GOOGLE_PLACES and back to TEAM. These fields are static but not final, and TEAM's value also
     * becomes the tag text of team markers.
     */
    public static int CHANNEL_PARTNERS = 1;

	/**
	 * TEAM is never assigned, so it is 0. That is also the starting value of currentSearch, so
	 * search acts in team mode before any toggle.
	 *
     * Never assigned here, so it keeps Java's default of 0, which is also the starting value of
     * currentSearch. Before any toggle, currentSearch == TEAM is true.
	 */
    public static int TEAM = 2;
    /**
	 * TEAM has no initializer, so it is 0, and it is also the starting value of currentSearch.
	 * Team markers are matched by comparing their getTag() string with "" + TEAM, which is "0", so
	 * changing TEAM's value changes that tag too.
	 */
    public static int GOOGLE_PLACES = 3;

    /**
     * Values for currentLocation. MY_LOC makes the team and store buttons search around the
     * device's last stored position; GOOGLE_LOC makes them search around the last searched place
     * in currentGoogleLatLng.
     */
    public static int MY_LOC = 22;
    public static int GOOGLE_LOC = 23;
    /**
     * The card code writes the literals 111 and 222 instead of these names, so these values must
     * stay 111 and 222 for both to agree.
     */
    private final int DISPLAY_DSS_LIST = 111;
    private final int DISPLAY_ANALTICS_LIST = 222;

    /**
     * First options item, kept by onCreateOptionsMenu so handleEvent can swap its icon between
     * menuIcon and menuIcon2. It stays null until the menu is created.
     */
    MenuItem toggle;

    private Resources mResources;
    private PlannerStore curCheckedInStore;

    /**
     * Member whose card is open. showTeamMemberInfo sets it and the card's close button clears it.
     * handleEvent case 153 compares its id with the request's user id before redrawing the card.
     */
    private TeamMember currentTeamMember;
    /**
     * Marker of the current selection. Both cards' close buttons clear it.
     */
    private Marker mSelectedMarker;

    /**
     * Bounds last built by showChannelPartnersOnMap to fit the drawn store markers.
     */
    private LatLngBounds bounds;
    private ImageView iv_more_less_arrow;
    private LinearLayout ll_channelpartner_info_root;
    private LinearLayout ll_secondary_data2;
    private LinearLayout ll_secondary_data;
    /**
     * Number that makePhoneCall dials. It is a field rather than a parameter because makePhoneCall
     * runs again from onPermissionResult after the CALL_PHONE prompt and must still find the
     * number.
     */
    String contactNumber;
    /**
     * Radio buttons in the store card. showChannelPartnerInfo hides their group, but the marker
     * handlers still check rb_default_latlng when a store is selected.
     */
    private RadioButton rb_default_latlng;
    private RadioButton rb_change_latlng;
    private TextView tv_lat_lng;
    /**
     * Position of the last place chosen through any Places path. showTeamOnMapGoogleLoc and
     * showChannelPartnersOnMapGoogleLoc do nothing until it is set.
     */
    LatLng currentGoogleLatLng;
    /**
     * Position from the last accepted location reply (handleEvent case 22), passed to the replayed
     * request.
     */
    private LatLng myCurrentLatLng;
    /**
     * Store list behind channelPartnerListAdapter. It is null until the first store reply arrives
     * or until toggleSearch creates it empty, and toggleSearch uses that null to decide whether to
     * fetch stores.
     */
    private ArrayList<PlannerStore> currentPoBList;
    /**
     * Cross image whose position on screen moveMarker and updateCameraBearing use as the anchor
     * for placing a coordinate.
     */
    private ImageView iv_cross;
    private ImageView iv_pin;
    /**
     * Animations loaded in initCreate. They are loaded before initWidgets runs, because
     * initWidgets attaches zoomout to iv_cross.
     */
    private Animation zoomin;
    private Animation zoomout;
    private Animation move_up;
    private Animation move_down;
    private TextView tv_close_searchview;
    private ImageView searchIcon;
    private TextView tv_current_selection;
    private TextView tv_traffic;
    private TextView tv_googlemaptype;
    private TextView tv_team;
    private TextView tv_channel;
    private Typeface robotoBold;
    private TextView tv_current_location;

    /**
     * Store whose card is open, or the store whose PRM id matched CHECKED_IN_PRM_ID in the last
     * store reply. handleEvent case 152 updates it only when the PRM id in the reply matches.
     */
    private PlannerStore currentPoBInfo;

    /**
     * Search button for team and store mode. mGoogleHandler also shows it or hides it on message
     * values 3, 1 and 2.
     */
    private TextView tv_toggle_search;
    private RelativeLayout ll_google_search_view_root;
    private SearchView sv_google_search;
    /**
     * Read from the fragment arguments in onCreateView. The back broadcast checks isHome(), and
     * the notification broadcast compares getFeatureId() with the feature id of the incoming
     * notification.
     */
    NavigationMenu.NavigationItem navigationItem;
    /**
     * One PoBItem for each store drawn. showChannelPartnersOnMap rebuilds this list, and
     * changeCurrentMarker redraws every store from it and replaces each item's marker.
     */
    ArrayList<reliance.jiobeatplannerx.beans.PoBItem> channelPartnerMarkerObjects = new ArrayList<reliance.jiobeatplannerx.beans.PoBItem>();
    /**
     * Rows of the store card. showChannelPartnerInfo clears this list and rebuilds it on every
     * call.
     */
    private ArrayList<reliance.jiobeatplannerx.beans.MenuOption> mChannelPartnerInfoItemList = new ArrayList<reliance.jiobeatplannerx.beans.MenuOption>();

    /**
     * Registered in onCreateView. makePhoneCall launches it when CALL_PHONE is missing, and the
     * result goes to onPermissionResult.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;

	private final int ACCESS_FINE_LOCATION = 2;
	private final int PHONE_CALL = 3;

    
    private final int SMS = 4;
	private final int WRITE_EXTERNAL_STORAGE_PERMISSION = 1;
	private final int ACCESS_FINE_LOCATION_PERMISSION = 2;

	/**
	 * Keyed by store id.
	 *
	 * Keyed by the partner PRM id, as looked up in handleStoreItemClick.
	 */
	public Map<String, Marker> storeIdAndMarkerMap = new HashMap<String, Marker>();

	/**
	 * When false, the next showChannelPartnersOnMap skips its camera move once and then sets it
	 * back to true. The store replies in handleEvent also set it to true.
	 */
	private boolean animateMap = true;
	/**
	 * Mode that decides what submit, the search button, text changes, list taps, refresh and
	 * notification refreshes act on. It starts as TEAM.
	 */
	private int currentSearch = TEAM;
	/**
	 * Text shown in tv_lat_lng, in the form "lat/lon: (lat,lng)".
	 */
	private String latLng = "";
	private String serverUptimeText = "";
	TeamListAdapter teamListAdapter = null;
	/**
	 * Copy of the members in the last team reply. Marker taps match a marker's title against the
	 * ids in this list.
	 */
	ArrayList<TeamMember> currentTeamMembers = new ArrayList<TeamMember>();
	/**
	 * Member card, inflated once by showTeamMemberInfo and then reused.
	 */
	View teammemberinfo_on_map = null;

	
	/**
	 * Event that handleEvent case 22 replays when a position arrives. It is -1 until callUnified
	 * stores 49, 50, 51 or 52, and it keeps that value afterwards.
	 */
	int TODOEVENT = -1;
	/**
	 * Z-index counter. Each ++incr gives the next team or highlighted marker a higher value than
	 * every marker drawn before it, so the newest one draws on top: successive calls give 2, 3, 4
	 * and so on.
	 */
	int incr = 1;
	/**
	 * Keyed by the getId() value of each store marker, and read back when a marker is tapped.
	 */
	private Map<String, PlannerStore> markerIdAndBeatInfoMap = new HashMap<String, PlannerStore>();
	/**
	 * Store markers only. setDefaultZIndexOnMarker walks this list, and both drawing methods clear
	 * it before they refill it.
	 */
	private ArrayList<Marker> markerList = new ArrayList<Marker>();
	/**
	 * MY_LOC or GOOGLE_LOC. The team and store toolbar buttons and the toggle menu read it to pick
	 * the centre of their search.
	 */
	private int currentLocation = MY_LOC;
	/**
	 * One TeamItem for each member with a position. plotTeamOnMap rebuilds this list, and
	 * changeCurrentMarker redraws every team marker from it.
	 */
	ArrayList<TeamItem> teamMarkerObjects = new ArrayList<TeamItem>();

	/**
	 * The panel starts in DSS-list mode.
	 *
     * Selects which list the type 1 panel shows; only 111 and 222 are assigned here, and clicking
     * the toggle button flips between them.
	 */
    int dssNAnalticsDisplayFlag = DISPLAY_DSS_LIST;

	/**
	 * Decides what the toggle menu item does. When true it opens the store-type picker; when false
	 * it switches back to team mode. Team replies set it to true and store list replies set it to
	 * false.
	 */
	boolean isTeam = true;

	/**
	 * Handler passed to GoogleApiTask requests and to the places adapter. Message values 1 and 2
	 * hide the search button and 3 shows it; any other value is treated as a geocode reply carried
	 * in msg.obj.
	 */
	Handler mGoogleHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			((MainActivity2) getActivity()).dismissProgressDialogue();
			if (msg.what == 2) {
				tv_toggle_search.setVisibility(View.GONE);
				return true;

			} else if (msg.what == 1) {
				tv_toggle_search.setVisibility(View.GONE);
				return true;
			} else if (msg.what == 3) {
				tv_toggle_search.setVisibility(View.VISIBLE);
				return true;
			} else {
				// For any other what value the search panel closes before the reply is read. A
				// null obj ends here without touching the map.
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				if (msg.obj == null) {
					return false;
				} else {
					GoogleRequest request = (GoogleRequest) msg.obj;
					if (request.getJson() != null) {
						try {
							GeocodeParser jParser = new GeocodeParser();
							// jParser.parse() returns a list of maps holding latitude, longitude and address
							List<HashMap<String, String>> placesHashMap = jParser.parse(new JSONObject(request.getJson()));
							Log.i(TAG, "lat: " + placesHashMap.get(0).get("lat"));
							Log.i(TAG, "lng" + placesHashMap.get(0).get("lng"));
							// Only the first parsed result is used. Its lat and lng strings become
							// the shared AppConstants.LAT and LNG, and currentLocation switches to
							// GOOGLE_LOC so the team and store buttons then search around this
							// place.
							AppConstants.LAT = Double.valueOf(placesHashMap.get(0).get("lat"));
							AppConstants.LNG = Double.valueOf(placesHashMap.get(0).get("lng"));
							currentLocation = GOOGLE_LOC;
							currentGoogleLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
							// The previous search marker is passed through remove() before a new one is
							// built, so only one search marker is kept in searchMarker.
							if (searchMarker != null) {
								searchMarker.remove();
							}
							LatLng myLoc = new LatLng(AppConstants.LAT, AppConstants.LNG);
							MarkerOptions markerOptions = new MarkerOptions();
							markerOptions.draggable(false);
							// The icon is a bitmap of the result's formatted_address drawn by
							// getPlacesMarker, so the address label appears on the map itself.
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getPlacesMarker(placesHashMap.get(0).get("formatted_address"))));
							markerOptions.position(myLoc);

							searchMarker = googleMap.addMarker(markerOptions);
							searchMarker.setTag("GOOGLE");
							setMarkerAlphaValue(searchMarker);
							// moveCamera jumps to the place without animation, and animateCamera
							// then animates the zoom to 15 from there.
							CameraUpdate center = CameraUpdateFactory.newLatLng(myLoc);
							CameraUpdate zoom = CameraUpdateFactory.zoomTo(15f);
							googleMap.moveCamera(center);
							googleMap.animateCamera(zoom);
							abovefooter.setVisibility(View.GONE);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						CustomToast.showToast(getActivity(), "Unable to get location from google sever");
					}
					return false;
				}
			}
		}
	});

	/**
	 * The framework re-creates fragments through this empty constructor. The state comes from the
	 * arguments that onCreateView reads.
	 */
	public ChannelPartnerMapFragment() {
	}

    
    /**
     * Follow timer. startMapNavigateTimer creates it from onResume, and stopMapNavigateTimer
     * cancels it from onPause and onDestroy.
     */
    private Timer autoRefereshMapTimmer = null;

    
    private SensorManager mSensorMgr = null;
	/**
	 * Last compass azimuth in whole degrees, from onSensorChanged. refreshMapLocation falls back
	 * to it when the stored position reports a bearing of 0.
	 */
	private float mBearing = 0;

	/**
	 * Click handler for the map toolbar buttons. Each click first hides abovefooter and then
	 * branches on the view id.
	 */
	OnClickListener mOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			abovefooter.setVisibility(View.GONE);
			switch (v.getId()) {
			// The store and team buttons search around the searched place when currentLocation is
			// GOOGLE_LOC, and around the device's last stored position otherwise. Either way they
			// set currentSearch first, so later refreshes act on the new mode.
			case R.id.tv_channelpartners:
				if (currentLocation == GOOGLE_LOC) {
					currentSearch = CHANNEL_PARTNERS;
					showChannelPartnersOnMapGoogleLoc();
				} else {
					currentSearch = CHANNEL_PARTNERS;
					showChannelPartnersOnMap();
				}
				break;

			case R.id.tv_googlemaptype:
				toggleGoogleMapType();
				break;

			case R.id.tv_team:
				if (currentLocation == GOOGLE_LOC) {
					currentSearch = TEAM;
					showTeamOnMapGoogleLoc();
				} else {
					currentSearch = TEAM;
					showTeamOnMap();
				}
				break;

			case R.id.tv_traffic:
				toggleTraffic();
				break;

			// This button flips MAP_NAVIGATION_FLAG, which MapRefreshTask checks before following
			// the device. The button takes the visited colour while following is on and the all
			// colour while it is off, and then it recentres on the current location.
			case R.id.tv_mycurrentloc_on_map:

				if (SPref.getBoolean("MAP_NAVIGATION_FLAG")) {
					tv_current_location.setTextColor(AppUtil.getColor(getActivity(),R.color.all));
					SPref.setBoolean("MAP_NAVIGATION_FLAG", false);
				} else {
					tv_current_location.setTextColor(AppUtil.getColor(getActivity(),R.color.visited));
					SPref.setBoolean("MAP_NAVIGATION_FLAG", true);
				}

				handleCurrentLocationClick();
				break;

			// Closes the search panel and the mask without changing the mode or the list contents.
			case R.id.tv_close_searchview:
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);
				break;

			// In team and store mode, tv_toggle_search acts as the search button. A places search
			// needs any non-empty query; a team or store search needs at least 3 characters, so
			// "ab" only shows the minimum-length toast.
			case R.id.tv_toggle_search:
				if (currentSearch == GOOGLE_PLACES) {
					if (sv_google_search != null) {
						String queryString = sv_google_search.getQuery().toString();

						if (!TextUtils.isEmpty(queryString)) {

							PlaceSearchRequest req = new PlaceSearchRequest();
							req.setQuery(queryString);
							// Request type 27 is answered in handleEvent case 27, which loads the
							// matching addresses into mPlacesSearchListAdapter.
							int taskId = baseEngObj.addEngineRequest(27, req);
							((MainActivity2) getActivity()).checkResponse(taskId,
									getString(R.string.fetching_address_details), false);
						} else {
							CustomToast.showToast(getActivity(),
									getString(R.string.query_string_empty));
						}
					}
				} else if (currentSearch == TEAM) {
					String queryString = sv_google_search.getQuery().toString();
					if (!TextUtils.isEmpty(queryString) && queryString.length() >= 3) {
						// Position fallback: first the stored last Location, then the separately
						// stored last latitude and longitude. With neither, a no-location toast is
						// shown and no request is sent.
						if (SPref.getLastLocation(mContext, false, false) != null) {
							searchTeam(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(),
									SPref.getLastLocation(mContext, false, false).getLongitude()), false);
						} else if (SPref.getLastLatitude() != null) {
							JioBeatPlanner.getContext();
							searchTeam(new LatLng(SPref.getLastLatitude(),
									SPref.getLastLongitude()), false);
						} else {
							Toast.makeText(getContext(), getString(R.string.no_location), Toast.LENGTH_SHORT).show();
						}
					} else {
						CustomToast.showToast(getActivity(),
								getString(R.string.query_string_min));
					}
				} else if (currentSearch == CHANNEL_PARTNERS) {
					String queryString = sv_google_search.getQuery().toString();
					if (!TextUtils.isEmpty(queryString)
							&& queryString.length() >= 3) {
						if (SPref.getLastLocation(mContext, false, false) != null) {
							searchChannelPartners(
									new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(),
											SPref.getLastLocation(mContext, false, false).getLongitude()),
									false);
						} else if (SPref.getLastLatitude() != null) {
							JioBeatPlanner.getContext();
							searchChannelPartners(
									new LatLng(SPref.getLastLatitude(),
											SPref.getLastLongitude()),
									false);
						} else {
							Toast.makeText(getContext(), getString(R.string.no_location), Toast.LENGTH_SHORT).show();
						}
					} else {
						CustomToast.showToast(getActivity(),
								getString(R.string.query_string_min));
					}
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Same steps as handleCurrentLocationClick. Returning true tells the map that the click was
	 * handled, so the map's own recentring does not run.
	 */
	GoogleMap.OnMyLocationButtonClickListener myLocationButtonClickListener = new GoogleMap.OnMyLocationButtonClickListener() {

		@Override
		public boolean onMyLocationButtonClick() {
			abovefooter.setVisibility(View.GONE);

			currentLocation = MY_LOC;
			if (googleMap != null) {
				Location location = googleMap.getMyLocation();

				if (location != null) {
					CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(),
							location.getLongitude()));
					CameraUpdate zoom = CameraUpdateFactory.zoomTo(15f);
					googleMap.moveCamera(center);
					googleMap.animateCamera(zoom);

				} else if (SPref.getLastLocation(mContext, false, false) == null) {
					int taskId = baseEngObj.getUnifiedLocation(JioBeatPlanner.getContext(),
							22);
					((MainActivity2) getActivity()).checkResponse(taskId,
							getString(R.string.getting_unified_location), true);
				} else {
					if (searchMarker != null) {
						searchMarker.remove();
					}

					LatLng myLoc = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(),
							SPref.getLastLocation(mContext, false, false).getLongitude());
					MarkerOptions markerOptions = new MarkerOptions();
					markerOptions.draggable(false);
					markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.maps_blue_dot));
					markerOptions.position(myLoc);

					searchMarker = googleMap.addMarker(markerOptions);
					searchMarker.setTag("CURRENT_LOCATION");
					// The marker is added hidden with setVisible(false). The later
					// setMarkerAlphaValue call changes its alpha to 0.5 but does not make it
					// visible.
					searchMarker.setAlpha(0);
					searchMarker.setVisible(false);
					setMarkerAlphaValue(searchMarker);
					CameraUpdate center = CameraUpdateFactory.newLatLng(myLoc);
					CameraUpdate zoom = CameraUpdateFactory.zoomTo(15f);
					googleMap.moveCamera(center);
					googleMap.animateCamera(zoom);

				}
			}
			return true;
		}
	};

	private FileLogger mLogger = null;

	/**
	 * Tapping a marker's info window: store markers open the store card and markers tagged with
	 * the TEAM value open a member card. Unlike a marker tap, this path does not request sales
	 * stock. Any exception in the body is printed and the tap is otherwise ignored.
	 */
	GoogleMap.OnInfoWindowClickListener mOnInfoWindowClickListener = new GoogleMap.OnInfoWindowClickListener() {

		@Override
		public void onInfoWindowClick(Marker marker) {
			try {
				if (marker.getTag().equals("STORE")) {
					if (!TextUtils.isEmpty((String) marker.getTag())
							&& (((String) marker.getTag()).equalsIgnoreCase("GOOGLE")
									|| ((String) marker.getTag()).equalsIgnoreCase("START_MARKER") || ((String) marker.getTag()).equalsIgnoreCase(
									"END_MARKER"))) {
						if (((String) marker.getTag()).equalsIgnoreCase("GOOGLE")
								|| ((String) marker.getTag()).equalsIgnoreCase("START_MARKER")) {

						} else if (((String) marker.getTag()).equalsIgnoreCase("END_MARKER")) {

						}
					} else if (!TextUtils.isEmpty((String) marker.getTag())
							&& ((String) marker.getTag()).equalsIgnoreCase("CURRENT_LOCATION")) {

						moveMarker(googleMap, marker.getPosition());
					} else {

						// Store markers are resolved through markerIdAndBeatInfoMap, keyed by the
						// marker's getId() value, so that map must be filled whenever a store marker
						// is placed.
						PlannerStore info = markerIdAndBeatInfoMap.get(marker.getId());
						currentPoBInfo = info;

						mSelectedMarker = marker;
						mSelectedMarker.setTag("STORE");
						PoBItem item = new PoBItem();
						item.setMarker(mSelectedMarker);
						item.setPoB(info);
						// changeCurrentMarker clears the map and redraws every marker, with this
						// store drawn highlighted and the camera moved to it.
						changeCurrentMarker(item);
						// The card always starts at the store's default position, which is the
						// coordinates copied in showChannelPartnersOnMap, so the default radio
						// button is checked to match.
						final LatLng latLngTarget = new LatLng(currentPoBInfo.getDefaultLat(),
								currentPoBInfo.getDefaultLng());
						mSelectedMarker.setPosition(latLngTarget);

						if (rb_default_latlng != null) {
							rb_default_latlng.setChecked(true);
						}

						moveMarker(googleMap, latLngTarget);
						showChannelPartnerInfo(info);

						if (currentPoBInfo == null) {
							return;

						} else {
							if (tv_lat_lng != null) {
								if (rb_default_latlng != null) {
									rb_default_latlng.setChecked(true);
								}
								// For example, this gives "lat/lon: (19.07,72.87)".
								latLng = "lat/lon: (" + latLngTarget.latitude
										+ "," + latLngTarget.longitude
										+ ")";
								tv_lat_lng.setText(latLng);
							}
						}
					}
				} else if (marker.getTag().equals("" + TEAM)) {
					// Members are matched by id against the marker's getTitle() value, and every match is
					// handled because the loop does not stop early.
					for (int i = 0; i < currentTeamMembers.size(); i++) {
						if (currentTeamMembers.get(i).getId().equals(marker.getTitle())) {
							fetchTeamMemberDetailData(currentTeamMembers.get(i));
							showTeamMemberInfo(currentTeamMembers.get(i));
							// The camera moves only when neither coordinate is 200.0. Otherwise
							// the card still opens and the marker is still highlighted.
							if (currentTeamMembers.get(i).getLat() != 200.0
									&& currentTeamMembers.get(i).getLon() != 200.0) {
								moveMarker(googleMap, new LatLng(currentTeamMembers.get(i).getLat(),
										currentTeamMembers.get(i).getLon()));
							}
							TeamItem item = new TeamItem();
							item.setTeamMember(currentTeamMembers.get(i));
							item.setMarker(marker);
							changeCurrentMarker(item);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Returning true at the end tells the map the tap is consumed. The map then neither opens its
	 * default info window nor recentres by itself; moveMarker does the centring instead.
	 */
	GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {

		@Override
		public boolean onMarkerClick(Marker marker) {

			try {
				// The tags "GOOGLE", "START_MARKER" and "END_MARKER" reach empty branches, so
				// tapping those markers does nothing. "CURRENT_LOCATION" recentres on the marker,
				// and "STORE" opens the store card.
				if (marker.getTag().equals("STORE") || ((String) marker.getTag()).equalsIgnoreCase("GOOGLE") || ((String) marker.getTag()).equalsIgnoreCase("START_MARKER") || ((String) marker.getTag()).equalsIgnoreCase("END_MARKER") || ((String) marker.getTag()).equalsIgnoreCase("CURRENT_LOCATION")) {
					if (!TextUtils.isEmpty((String) marker.getTag())
							&& (((String) marker.getTag()).equalsIgnoreCase("GOOGLE")
									|| ((String) marker.getTag()).equalsIgnoreCase("START_MARKER") || ((String) marker.getTag()).equalsIgnoreCase(
									"END_MARKER"))) {
						if (((String) marker.getTag()).equalsIgnoreCase("GOOGLE")
								|| ((String) marker.getTag()).equalsIgnoreCase("START_MARKER")) {

						} else if (((String) marker.getTag()).equalsIgnoreCase("END_MARKER")) {

						}
					} else if (!TextUtils.isEmpty((String) marker.getTag())
							&& ((String) marker.getTag()).equalsIgnoreCase("CURRENT_LOCATION")) {
						moveMarker(googleMap, marker.getPosition());
					} else {

						PlannerStore info = markerIdAndBeatInfoMap.get(marker.getId());
						currentPoBInfo = info;
						// Unlike the info-window path, a marker tap also asks for the store's
						// sales stock (type 1 only). The reply redraws this card in handleEvent
						// case 152.
						fetchSalesStocksData(info);

						mSelectedMarker = marker;
						mSelectedMarker.setTag("STORE");
						PoBItem item = new PoBItem();
						item.setMarker(mSelectedMarker);
						item.setPoB(info);
						changeCurrentMarker(item);
						final LatLng latLngTarget = new LatLng(currentPoBInfo.getDefaultLat(),
								currentPoBInfo.getDefaultLng());
						mSelectedMarker.setPosition(latLngTarget);

						if (rb_default_latlng != null) {
							rb_default_latlng.setChecked(true);
						}

						moveMarker(googleMap, latLngTarget);
						showChannelPartnerInfo(info);

						if (currentPoBInfo == null) {
							return true;

						} else {
							if (tv_lat_lng != null) {
								if (rb_default_latlng != null) {
									rb_default_latlng.setChecked(true);
								}
								latLng = "lat/lon: (" + latLngTarget.latitude
										+ "," + latLngTarget.longitude
										+ ")";
								tv_lat_lng.setText(latLng);
							}
						}
					}
				} else if (marker.getTag().equals("" + TEAM)) {
					for (int i = 0; i < currentTeamMembers.size(); i++) {
						if (currentTeamMembers.get(i).getId().equals(marker.getTitle())) {
							fetchTeamMemberDetailData(currentTeamMembers.get(i));
							showTeamMemberInfo(currentTeamMembers.get(i));
							if (currentTeamMembers.get(i).getLat() != 200.0
									&& currentTeamMembers.get(i).getLon() != 200.0) {
								moveMarker(googleMap, new LatLng(currentTeamMembers.get(i).getLat(),
										currentTeamMembers.get(i).getLon()));
							}
							TeamItem item = new TeamItem();
							item.setTeamMember(currentTeamMembers.get(i));
							item.setMarker(marker);
							changeCurrentMarker(item);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
	};

	/******************************
	 * LOCATION ON PLACE/ADDRESS SEARCH ON GOOGLE PLACES COMPLETE
	 ****************************/
	OnItemClickListener mOnItemClickListener = new OnItemClickListener() {

		// Only rows of lv_google_search are handled. In TEAM mode nothing happens here, because
		// team rows report through teamListAdapterListeners.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (parent.getId() == R.id.lv_google_search) {
				if (mPlacesSearchListAdapter != null) {
					// The adapter's geocode-search flag is reset on every tap, before the row type
					// is examined.
					mPlacesSearchListAdapter.resetGeocodeSearchFlag();
				}
				if (currentSearch == CHANNEL_PARTNERS) {
					ll_google_search_view_root.setVisibility(View.GONE);
					mask.setVisibility(View.GONE);
					if (view.getTag(R.integer.store_info_bean) != null) {
						PlannerStore storeInfo = (PlannerStore) view
								.getTag(R.integer.store_info_bean);

						if (storeInfo != null) {
							// A store whose latitude or longitude is exactly 0 counts as unplaced:
							// the panel closes but the camera stays where it is.
							if (storeInfo.getLatitude() != 0 && storeInfo.getLongitude() != 0) {
								LatLng latLngTarget = new LatLng(storeInfo.getLatitude(), storeInfo.getLongitude());
								moveMarker(googleMap, latLngTarget);
								ll_channelpartner_info_root.setVisibility(View.VISIBLE);
							}
						}
					}

				} else if (currentSearch == GOOGLE_PLACES) {
					// Rows from a geocode reply carry the geocode_search tag and a map with "lat"
					// and "lon" keys. These rows are placed directly with the red marker icon, and
					// currentLocation is left unchanged.
					if (view.getTag(R.integer.geocode_search) != null) {
						HashMap<String, String> placesAddress = (HashMap<String, String>) view
								.getTag(R.integer.suggestion_map);
						if (placesAddress != null) {
							AppConstants.LAT = Double.valueOf(placesAddress.get("lat"));
							AppConstants.LNG = Double.valueOf(placesAddress.get("lon"));
							if (searchMarker != null) {
								searchMarker.remove();
							}

							final LatLng latLngTarget = new LatLng(AppConstants.LAT, AppConstants.LNG);
							MarkerOptions markerOptions = new MarkerOptions();
							markerOptions.draggable(false);
							markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.redmarker));
							markerOptions.position(latLngTarget);
							searchMarker = googleMap.addMarker(markerOptions);
							searchMarker.setTag("GOOGLE");
							setMarkerAlphaValue(searchMarker);
							CameraUpdate center = CameraUpdateFactory.newLatLng(latLngTarget);
							CameraUpdate zoom = CameraUpdateFactory.zoomTo(15f);
							googleMap.moveCamera(center);
							googleMap.animateCamera(zoom);
							abovefooter.setVisibility(View.GONE);
						}
					} else if (view.getTag(R.integer.suggestion_map) != null) {
						HashMap<String, String> placesHashMap = (HashMap<String, String>) view
								.getTag(R.integer.suggestion_map);
						if (placesHashMap != null) {
							Log.i(TAG, placesHashMap.get("description") + "\n" + placesHashMap.get("reference"));

							((MainActivity2) getActivity()).checkResponse(101, getString(R.string.loading), false);
							GooglePlacesService.getInstance().fetchPlaceDetails(placesHashMap.get("reference"),
									new PlaceDetailListener() {

										@Override
										public void onPlaceDetailFetched(Place place) {
											((MainActivity2) getActivity()).dismissProgressDialogue();
											tv_toggle_search.setVisibility(View.GONE);
											ll_google_search_view_root.setVisibility(View.GONE);
											mask.setVisibility(View.GONE);
											AppConstants.LAT = place.getLatLng().latitude;
											AppConstants.LNG = place.getLatLng().longitude;
											currentLocation = GOOGLE_LOC;
											currentGoogleLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
											if (searchMarker != null) {
												searchMarker.remove();
											}
											LatLng myLoc = new LatLng(AppConstants.LAT, AppConstants.LNG);
											MarkerOptions markerOptions = new MarkerOptions();
											markerOptions.draggable(false);
											markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getPlacesMarker(place.getAddress())));
											markerOptions.position(myLoc);

											searchMarker = googleMap.addMarker(markerOptions);
											searchMarker.setTag("GOOGLE");
											setMarkerAlphaValue(searchMarker);
											CameraUpdate center = CameraUpdateFactory.newLatLng(myLoc);
											CameraUpdate zoom = CameraUpdateFactory.zoomTo(15f);
											googleMap.moveCamera(center);
											googleMap.animateCamera(zoom);
											abovefooter.setVisibility(View.GONE);
										}
									});
						}
					}

				}

			}
		}
	};

	/**
	 * Button handler for the member card. The card sets only the store_contact tag on the call and
	 * SMS icons, so mgr_contact stays empty and handlePhoneCall and handleSendSMS take their
	 * single-number path.
	 */
	OnClickListener mTeamInfoItemClick = new OnClickListener() {

		@Override
		public void onClick(View view) {

			switch (view.getId()) {
			// Closing the card hides it and the pin, and clears the selected member and marker.
			case R.id.tv_close:
				ll_channelpartner_info_root.setVisibility(View.GONE);
				rl_pinpoint.setVisibility(View.GONE);
				currentTeamMember = null;
				mSelectedMarker = null;
				break;

			case R.id.iv_whatsapp:
				handleWhatsAppClick(currentTeamMember);
				break;
			case R.id.iv_sms:
				String mobilePrimarySMS = "";
				String mobilePrimarySMS2 = "";

				if (view.getTag(R.integer.mgr_contact) != null)
					mobilePrimarySMS = (String) view.getTag(R.integer.mgr_contact);

				if (view.getTag(R.integer.store_contact) != null)
					mobilePrimarySMS2 = (String) view.getTag(R.integer.store_contact);
				handleSendSMS(mobilePrimarySMS, mobilePrimarySMS2);
				break;
			case R.id.iv_call:
				String mobilePrimary = "";
				String mobilePrimary2 = "";

				if (view.getTag(R.integer.mgr_contact) != null)
					mobilePrimary = (String) view.getTag(R.integer.mgr_contact);

				if (view.getTag(R.integer.store_contact) != null)
					mobilePrimary2 = (String) view.getTag(R.integer.store_contact);

				handlePhoneCall(mobilePrimary, mobilePrimary2);
				break;
			case R.id.iv_mail:
				if (view.getTag(R.integer.email) != null) {
					String email = (String) view.getTag(R.integer.email);

					handleSendEmail(email);
				} else {
					CustomToast.showToast(getActivity(),
							getString(R.string.email_not_found));
				}
				break;


			case R.id.iv_jiochat:
				handleJioChatClick();
				break;

			// Expands or collapses the secondary rows of the member card and flips the arrow to
			// match.
			case R.id.ll_more_less_view:
				if (ll_secondary_data2 != null) {
					if (ll_secondary_data2.getVisibility() == View.VISIBLE) {
						iv_more_less_arrow.setImageResource(R.drawable.arrow_down);
						ll_secondary_data2.setVisibility(View.GONE);

					} else {
						ll_secondary_data2.setVisibility(View.VISIBLE);
						iv_more_less_arrow.setImageResource(R.drawable.arrow_up);
					}
				}
				break;

			default:
				break;
			}
		}
	};
	/**
	 * channel partners
	 */
	OnClickListener mChannelPartnerInfoItemClick = new OnClickListener() {

		// Button handler for the store card. The mgr_contact tag holds the landline and
		// store_contact holds the mobile, both set in showChannelPartnerInfo, so a store with two
		// valid numbers gets a chooser dialog.
		@Override
		public void onClick(View view) {

			switch (view.getId()) {
			// Closing the card hides it and the pin, and clears the selected store and marker.
			case R.id.tv_close:
				ll_channelpartner_info_root.setVisibility(View.GONE);
				rl_pinpoint.setVisibility(View.GONE);
				currentPoBInfo = null;
				mSelectedMarker = null;
				break;

			case R.id.iv_whatsapp:
				handleWhatsAppClick(currentPoBInfo);
				break;

			case R.id.iv_mail:
				if (view.getTag(R.integer.email) != null) {
					String email = (String) view.getTag(R.integer.email);

					handleSendEmail(email);
				} else {
					CustomToast.showToast(getActivity(),
							getString(R.string.email_not_found));
				}
				break;

			case R.id.iv_sms:
				String mobilePrimarySMS = "";
				String mobilePrimarySMS2 = "";

				if (view.getTag(R.integer.mgr_contact) != null)
					mobilePrimarySMS = (String) view.getTag(R.integer.mgr_contact);

				if (view.getTag(R.integer.store_contact) != null)
					mobilePrimarySMS2 = (String) view.getTag(R.integer.store_contact);
				handleSendSMS(mobilePrimarySMS, mobilePrimarySMS2);
				break;

				case R.id.iv_call:
				String mobilePrimary = "";
				String mobilePrimary2 = "";

				if (view.getTag(R.integer.mgr_contact) != null)
					mobilePrimary = (String) view.getTag(R.integer.mgr_contact);

				if (view.getTag(R.integer.store_contact) != null)
					mobilePrimary2 = (String) view.getTag(R.integer.store_contact);

				handlePhoneCall(mobilePrimary, mobilePrimary2);
				break;

			case R.id.iv_jiochat:
				handleJioChatClick();
				break;

			case R.id.ll_more_less_view:
				if (ll_secondary_data != null) {
					if (ll_secondary_data.getVisibility() == View.VISIBLE) {
						iv_more_less_arrow.setImageResource(R.drawable.arrow_down);
						ll_secondary_data.setVisibility(View.GONE);
						ll_tertiary.setVisibility(View.GONE);
					} else {
						ll_secondary_data.setVisibility(View.VISIBLE);
						// The tertiary DSS or analytics block is shown again only for type 1
						// stores, which are the only stores for which showChannelPartnerInfo fills
						// it.
						if (currentPoBInfo.getType() == 1) {
							ll_tertiary.setVisibility(View.VISIBLE);
						} else {
							ll_tertiary.setVisibility(View.GONE);
						}
						iv_more_less_arrow.setImageResource(R.drawable.arrow_up);
					}
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Callbacks from rows of the DSS list inside a type 1 store card. SMS and call pass only the
	 * member's mobile with null as the second number, so no chooser appears.
	 */
	DssListAdapter.DssItemListener dssListAdapterListeners = new DssListAdapter.DssItemListener() {
		@Override
		public void onItemClick(TeamMember item) {

		}

		@Override
		public void onMessageButtonClick(TeamMember item) {
			handleSendSMS(item.getMobile(), null);

		}

		@Override
		public void onLocateButtonClick(TeamMember item) {
			// Locate opens the member's card and closes the list panel. The camera is not moved
			// here; the card's body tap does that.
			fetchTeamMemberDetailData(item);
			showTeamMemberInfo(item);
			ll_google_search_view_root.setVisibility(View.GONE);
			mask.setVisibility(View.GONE);
		}

		@Override
		public void onCallButtonClick(TeamMember item) {
			handlePhoneCall(item.getMobile(), null);

		}

		@Override
		public void onJioChatButtonClick(TeamMember item) {
			handleJioChatClick();

		}

		@Override
		public void onEmailButtonClick(TeamMember item) {
			handleSendEmail(item.getEmail());

		}

		@Override
		public void onWhatsappButtonClick(TeamMember item) {
			handleWhatsAppClick(item);
		}
	};

	/**
	 * Callbacks from rows of the team list.
	 */
	TeamListAdapter.TeamListAdapterListener teamListAdapterListeners = new TeamListAdapter.TeamListAdapterListener() {

		@Override
		public void onItemClick(TeamMember member) {
			fetchTeamMemberDetailData(member);
			showTeamMemberInfo(member);
			TeamItem items = null;
			boolean found = false;
			// Looks up the member's existing TeamItem by id. The loop has no break, so if ids are
			// duplicated the last match wins.
			for (int i = 0; i < teamMarkerObjects.size(); i++) {
				if (Objects.equals(member.getId(), teamMarkerObjects.get(i).getTeamMember().getId())) {
					items = teamMarkerObjects.get(i);
					found = true;
				}
			}

			// A member who already has a marker is highlighted through changeCurrentMarker. A
			// member without one gets a new marker from placeTeamMemberMarker(member, true), which
			// also redraws the map, and is then added to teamMarkerObjects. Either way the list
			// panel closes.
			if (found) {
				if (member.getLat() != 200.0 && member.getLon() != 200.0) {
					final LatLng latLngTarget = new LatLng(member.getLat(), member.getLon());
					changeCurrentMarker(items);
				} else {
					CustomToast.showToast(getActivity(), "No location found");
				}
			} else {
				if (member.getLat() != 200.0 && member.getLon() != 200.0) {
					TeamItem item = new TeamItem();
					item.setMarker(placeTeamMemberMarker(member, true));
					item.setTeamMember(member);
					teamMarkerObjects.add(item);
				} else {
					CustomToast.showToast(getActivity(), "No location found");
				}
			}
			ll_google_search_view_root.setVisibility(View.GONE);
			mask.setVisibility(View.GONE);

		}

		@Override
		public void onMessageButtonClick(TeamMember member) {
			handleSendSMS(member.getMobile(), null);

		}

		@Override
		public void onLocateButtonClick(TeamMember member) {
			// Opens the member's card and closes the panel without moving the camera.
			fetchTeamMemberDetailData(member);
			showTeamMemberInfo(member);
			mask.setVisibility(View.GONE);
			ll_google_search_view_root.setVisibility(View.GONE);
			mask.setVisibility(View.GONE);
		}

		@Override
		public void onCallButtonClick(TeamMember member) {
			handlePhoneCall(member.getMobile(), null);

		}

		@Override
		public void onJioChatButtonClick(TeamMember member) {
			handleJioChatClick();

		}

		@Override
		public void onEmailButtonClick(TeamMember member) {
			handleSendEmail(member.getEmail());

		}

		@Override
		public void onWhatsappButtonClick(TeamMember member) {
			handleWhatsAppClick(member);
		}
	};

	/**
	 * Callbacks from rows of the store list. Phone and SMS pass the landline as the first
	 * (manager) number and the mobile as the second, the same order the store card's tags use.
	 */
	ChannelPartnersListAdapter.ChannelPartnersListAdapterListeners channelPartnersListAdapterListeners = new ChannelPartnersListAdapter.ChannelPartnersListAdapterListeners() {

		@Override
		public void defaultBtnClk(PlannerStore poBInfo, TextView tv_default) {

		}

		@Override
		public void changeBtnClk(PlannerStore poBInfo, TextView tv_default) {

		}

		@Override
		public void whatsappBtnClk(PlannerStore poBInfo) {
			handleWhatsAppClick(poBInfo);
		}

		@Override
		public void smsBtnClk(PlannerStore poBInfo) {
			handleSendSMS(poBInfo.getLandlineNumber(), poBInfo.getMobile());
		}

		@Override
		public void storelistItemClickListener(PlannerStore mPoBInfo) {
			// Row tap: the sales stock is requested first (type 1 only), then the card opens. The
			// stock reply later redraws the card if this store is still the current one.
			fetchSalesStocksData(mPoBInfo);
			handleStoreItemClick(mPoBInfo);
		}

		@Override
		public void jioChatBtnClk(PlannerStore poBInfo) {
			handleJioChatClick();
		}

		@Override
		public void emailBtnClk(PlannerStore poBInfo) {
			handleSendEmail(poBInfo.getEmail());
		}

		@Override
		public void formsBtnClk(PlannerStore poBInfo) {

		}

		@Override
		public void checkInCheckOutBtnClk(PlannerStore poBInfo) {

		}

		@Override
		public void cameraBtnClk(PlannerStore poBInfo, String path) {

		}

		@Override
		public void phoneBtnClk(PlannerStore poBInfo) {
			handlePhoneCall(poBInfo.getLandlineNumber(), poBInfo.getMobile());
		}

	};

	/** Intent filter to receive broadcasts. **/
	IntentFilter filters = new IntentFilter();

    
    /**
     * Local broadcast receiver registered in onCreateView and onStart. Back presses and
     * notifications are handled here directly. Every other broadcast carries an EventType int and
     * an ApiPacket under "EventObject" and goes to handleEvent.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			try {


				if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {

					// On the home screen a back press goes to the activity's double-back handling;
					// on any other screen it returns home.
					if (navigationItem.isHome()) {
						((MainActivity2) getActivity()).handleDoubleBack();
					} else {
						((MainActivity2) getActivity()).goHome();
					}

					return;
				}

				if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
					NotificationData currentNotification = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
					// The badge count and the banner text come from the engine's database, not
					// from the broadcast. The broadcast's NotificationData is only used for its
					// feature id.
					AppUtil.setBadgeCount(getActivity(), icon, String.valueOf(EngineController.getInstance().dbObj.getNotificationCount()));

					NotificationData notificationMessage = EngineController.getInstance().dbObj.getLastNotificationMessage();
					if (notificationMessage != null) {
						String msg = notificationMessage.getMessage();
						((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(msg);
						((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
					} else {
						((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
						((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
					}
					// Only a notification for this screen's feature refreshes data. In TEAM mode
					// it reloads team members, in CHANNEL_PARTNERS mode it reloads the store types
					// saved in SELECTED_POB_LIST, and in GOOGLE_PLACES mode it reloads nothing.
					if (navigationItem.getFeatureId() != currentNotification.getFeatureId()) {
						return;
					}
					if (currentSearch == TEAM) {
						if (SPref.getLastLocation(mContext, false, false) != null) {
							showTeam(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(),
									SPref.getLastLocation(mContext, false, false).getLongitude()), false);
						} else {
							showTeam(new LatLng(SPref.getLastLatitude(),
									SPref.getLastLongitude()), false);
						}
					} else if (currentSearch == CHANNEL_PARTNERS) {
						ArrayList<Integer> pobIds = SPref.getPOBList("SELECTED_POB_LIST");
						if (SPref.getLastLocation(mContext, false, false) != null) {
							refreshPOBDetails(
									new LatLng(
											SPref.getLastLocation(mContext, false, false).getLatitude(),
											SPref.getLastLocation(mContext, false, false).getLongitude()),
									pobIds, false);
						} else {
							refreshPOBDetails(
									new LatLng(
											SPref.getLastLatitude(),
											SPref.getLastLongitude()),
									pobIds, false);
						}
					}

					return;
				}

				// A missing EventType gives -1, which handleEvent's switch routes to its default
				// branch.
				int eventType = intent.getIntExtra("EventType", -1);
				Bundle bundle = intent.getExtras();
				ApiPacket apiPacketObj = (ApiPacket) bundle.getSerializable("EventObject");
				handleEvent(eventType, apiPacketObj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private static final String TAG = ChannelPartnerMapFragment.class
			.getSimpleName();

	/**
	 * Get the distance between the two latlng values in meters
	 */
	private float distanceBetween(LatLng currentLatLng1,
								  LatLng currentLatLng2) {
		Location location1 = new Location("gps");
		Location location2 = new Location("gps");

		location1.setLatitude(currentLatLng1.latitude);
		location1.setLongitude(currentLatLng1.longitude);

		location2.setLatitude(currentLatLng2.latitude);
		location2.setLongitude(currentLatLng2.longitude);

		// Location.distanceTo returns metres. The "gps" provider string only labels the two
		// temporary Location objects.
		float distanceInMeters = location1.distanceTo(location2);

		return distanceInMeters;
	}

	// Requests the sales stock of a channel partner when it has not been loaded yet
	private void fetchSalesStocksData(PlannerStore mPoB) {
		// Type 1 stores only, and only while no stock is loaded. An empty stock list therefore
		// counts as unloaded and is requested again on every selection.
		if ((mPoB.getSalesStock() == null || mPoB.getSalesStock().size() == 0)
				&& mPoB.getType() == 1) {
			String prmId = mPoB.getPartnerPrmId();
			PrmIdRequest prmIdRequest = new PrmIdRequest();
			prmIdRequest.setPrmID(prmId);
			// Request type 152. handleEvent case 152 copies the stock and wallet balance into the
			// matching store.
			baseEngObj.addEngineRequest(152, prmIdRequest);
		}
	}

	// Requests the details of a team member when the store list has not been loaded yet
	private void fetchTeamMemberDetailData(TeamMember teamMember) {
		// An empty store list counts as not loaded, so a member whose reply listed no stores is
		// requested again on every selection.
		if (teamMember.getStoreList() == null || teamMember.getStoreList().size() == 0) {
			String userId = teamMember.getId();
			UserIdRequest userIdRequest = new UserIdRequest();
			userIdRequest.setUSERID(userId);
			// Request type 153. handleEvent case 153 splits the comma-separated reply into the
			// member's store list.
			baseEngObj.addEngineRequest(153, userIdRequest);
		}
	}

	// Renders the place name label into a bitmap to be used as a marker icon
	private Bitmap getPlacesMarker(String placeName) {
		View markerView = (LinearLayout) ((LayoutInflater) JioBeatPlanner.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.marker_places, null);
		((TextView) markerView.findViewById(R.id.tv_name)).setText(placeName);
		// measure(0, 0) passes UNSPECIFIED specs, so the view takes its natural size. The bitmap
		// is sized from that measurement, and layout must run before draw so the children have
		// positions.
		markerView.measure(0, 0);
		Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(),
				markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		markerView.layout(0, 0, markerView.getMeasuredWidth(),
				markerView.getMeasuredHeight());
		markerView.draw(canvas);
		return bitmap;
	}

	/**
	 * Builds a Places details request for a suggestion reference and runs it on GoogleApiTask,
	 * with mGoogleHandler receiving the result. When the device is offline it only shows a toast.
	 */
	private void getSuggestedSearchDetails(String reference) {
		if (!NetworkManager.getInstance().isDeviceOnline(getActivity())) {
			CustomToast.showToast(getActivity(),
					getString(R.string.network_unavailable));
			return;
		}
		String url = "https://maps.googleapis.com/maps/api/place/details/json?reference="
				+ reference + "&key=";
		Log.i(TAG, "Details url: " + url);
		GoogleApiRequest request = new GoogleApiRequest();
		request.setApiType(106);
		request.setRequestmethod("get");
		request.setUrl(url);
		request.setJson("");
		request.setmHandler(mGoogleHandler);
		request.setCtx(getActivity());
		new GoogleApiTask().execute(new GoogleApiRequest[]{request});
	}

	private void handleCurrentLocationClick() {
		try{
			abovefooter.setVisibility(View.GONE);
			currentLocation = MY_LOC;
			if (googleMap != null) {

				Location location = googleMap.getMyLocation();
				// The map's own position wins; the camera jumps to it and then animates the zoom
				// to 15.
				if (location != null) {
					CameraUpdate currentLocation = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
					CameraUpdate zoom = CameraUpdateFactory.zoomTo(15f);
					googleMap.moveCamera(currentLocation);
					googleMap.animateCamera(zoom);
				} else  {
					if(SPref.getLastLocation(mContext,
							false, false) == null) {
						int requestId = baseEngObj
								.getUnifiedLocation(
										JioBeatPlanner.getContext(), 22);
						((MainActivity2) getActivity())
								.checkResponse(
										requestId,
										getString(R.string.getting_unified_location),
										true);
						return;
					} else {
						if(searchMarker != null){
							searchMarker.remove();
						}
						LatLng latLng = new LatLng(SPref.getLastLocation(mContext,
								false, false).getLatitude(),
								SPref.getLastLocation(mContext, false,
										false).getLongitude());
						//create marker
						MarkerOptions markerOptions = new MarkerOptions();
						markerOptions.draggable(false);
						markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.maps_blue_dot));
						markerOptions.position(latLng);
						searchMarker = googleMap.addMarker(markerOptions);
						searchMarker.setTag("CURRENT_LOCATION");
						searchMarker.setAlpha(0);
						searchMarker.setVisible(false);
						setMarkerAlphaValue(searchMarker);

						CameraUpdate currentLocation = CameraUpdateFactory.newLatLng(latLng);
						CameraUpdate zoom = CameraUpdateFactory.zoomTo(15f);
						googleMap.moveCamera(currentLocation);
						googleMap.animateCamera(zoom);
					}
				}
			}

		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Wires up the search box. Submit runs a server search for the current mode, and each text
	 * change filters the list that is already loaded, without a request.
	 */
	private void handleGoogleSearch() {
		sv_google_search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		sv_google_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String arg0) {
				// Submit follows the same rules as tv_toggle_search: a places search needs a
				// non-empty query, and a team or store search needs at least 3 characters.
				if (currentSearch == GOOGLE_PLACES) {

					if(sv_google_search != null) {
						String address = sv_google_search.getQuery().toString();
						if (TextUtils.isEmpty(address)) {
							CustomToast.showToast(getActivity(),
									getString(R.string.query_string_empty));
							return true;
						}

						PlaceSearchRequest locationRequest = new PlaceSearchRequest();
						locationRequest.setQuery(address);
						int requestId = baseEngObj.addEngineRequest(27, locationRequest);
						((MainActivity2) getActivity())
								.checkResponse(requestId,
										getString(R.string.fetching_address_details), false);
					}

				} else if (currentSearch == TEAM) {
					String member = sv_google_search.getQuery().toString();
					if (TextUtils.isEmpty(member) || member.length() < 3) {
						CustomToast.showToast(getActivity(),
								getString(R.string.query_string_min));
						return true;
					}

					if(SPref.getLastLocation(mContext,
							false, false) != null) {
						searchTeam(new LatLng(SPref.getLastLocation(mContext,
								false, false).getLatitude(),
								SPref.getLastLocation(mContext, false,
										false).getLongitude()), false);
					} else if (SPref.getLastLatitude() != null) {
						JioBeatPlanner.getContext();
						searchTeam(new LatLng(SPref.getLastLatitude(),
								SPref.getLastLongitude()), false);
					} else {
						Toast.makeText(getContext(), getString(R.string.no_location), Toast.LENGTH_SHORT).show();
					}
				} else if(currentSearch == CHANNEL_PARTNERS) {
					String query = sv_google_search.getQuery().toString();
					if (TextUtils.isEmpty(query) || query.length() < 3) {
						CustomToast.showToast(getActivity(),
								getString(R.string.query_string_min));
						return true;
					}

					if(SPref.getLastLocation(mContext,
							false, false) != null) {
						searchChannelPartners(new LatLng(SPref.getLastLocation(mContext,
								false, false).getLatitude(),
								SPref.getLastLocation(mContext, false,
										false).getLongitude()), false);
					} else if (SPref.getLastLatitude() != null) {
						JioBeatPlanner.getContext();
						searchChannelPartners(new LatLng(SPref.getLastLatitude(),
								SPref.getLastLongitude()), false);
					} else {
						Toast.makeText(getContext(), getString(R.string.no_location), Toast.LENGTH_SHORT).show();
					}


				}



				return true;
			}

			@Override
			public boolean onQueryTextChange(String query) {
				// Filtering is local only. Returning false when the mode's adapter is null lets
				// the SearchView apply its default handling.
				if (currentSearch == CHANNEL_PARTNERS) {

					if (channelPartnerListAdapter == null) {
						return false;
					}
					channelPartnerListAdapter.filter(query);
					return true;

				} else if (currentSearch == GOOGLE_PLACES) {

					if (mPlacesSearchListAdapter == null) {
						return false;
					}
					mPlacesSearchListAdapter.getFilter().filter(query);
					return true;

				} else {

					if (teamListAdapter == null) {
						return false;
					}
					teamListAdapter.filter(query);
					return true;

				}
			}

		});

	}

	/**
	 * Runs once from onCreateView. getMapAsync delivers the map to onMapReady later on the main
	 * thread, after this method has already set the view tags that onMapReady reads.
	 */
	private void initCreate(Bundle savedInstance) {
		mResources = getResources();

		MapView mapView = (MapView) teamNPobView.findViewById(R.id.map_dashBoard);
		// MapView needs its host to forward lifecycle calls; only onCreate and onResume are
		// forwarded here.
		mapView.onCreate(savedInstance);
		mapView.onResume();

		try {
			// MapsInitializer prepares the Maps SDK factories, such as BitmapDescriptorFactory,
			// before marker icons are built. A failure is only printed.
			com.google.android.gms.maps.MapsInitializer.initialize(getActivity().getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This fragment implements OnMapReadyCallback and is registered with the map view here.
		mapView.getMapAsync(this);

		// Animations are loaded before initWidgets because initWidgets attaches zoomout to
		// iv_cross.
		zoomin = AnimationUtils.loadAnimation(getActivity(),
				R.anim.cross_zoon_in);
		zoomout = AnimationUtils.loadAnimation(getActivity(),
				R.anim.cross_zoom_out);

		move_up = AnimationUtils.loadAnimation(getActivity(),
				R.anim.pin_move_up);
		move_down = AnimationUtils.loadAnimation(getActivity(),
				R.anim.pin_move_down);

		mSensorMgr = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);

		// The order matters. initWidgets finds the views that initTag, registerListener,
		// setIcomoon and handleGoogleSearch use, and toggleSearch(TEAM) runs last and sends the
		// first team request if a last Location is stored.
		initWidgets();
		initTag();
		registerListener();
		setIcomoon();
		handleGoogleSearch();
		toggleSearch(TEAM);


	}

	/**
	 * Tags hold the state of two toggles. tv_traffic holds whether traffic is on (it starts true),
	 * and tv_googlemaptype holds the current GoogleMap map type (it starts at 1, normal).
	 * onMapReady applies both, and the toggle methods flip them.
	 */
	private void initTag() {
		tv_traffic.setTag(true);
		tv_googlemaptype.setTag(1);
	}

	/**
	 * Opens the card for a store picked from the list. It relies on a marker already stored under
	 * the store's PRM id in storeIdAndMarkerMap, which showChannelPartnersOnMap and
	 * changeCurrentMarker fill. A store with latitude or longitude 0 is ignored apart from closing
	 * the panel.
	 */
	private void handleStoreItemClick(PlannerStore mPoB) {
		try{

			ll_google_search_view_root.setVisibility(View.GONE);
			mask.setVisibility(View.GONE);

			if(mPoB != null && mPoB.getLatitude() != 0 && mPoB.getLongitude() != 0) {
				currentPoBInfo = mPoB;
				// The card and the camera use the default position set when the markers were
				// drawn, and the marker is moved back to that position.
				final LatLng storeLatLng = new LatLng(mPoB.getDefaultLat(), mPoB.getDefaultLng());
				mSelectedMarker = storeIdAndMarkerMap.get(mPoB.getPartnerPrmId());
				//Set channel partner tag on markers, to identify marker type
				mSelectedMarker.setTag("STORE");
				mSelectedMarker.setPosition(storeLatLng);

				showChannelPartnerInfo(mPoB);

				moveMarker(googleMap, storeLatLng);

				// Show the channel partner info panel
				ll_channelpartner_info_root.setVisibility(View.VISIBLE);

				// changeCurrentMarker redraws the map with this store highlighted. The lat/lon
				// text then shows the default position.
				final PoBItem selectedBeatItem = new PoBItem();
				selectedBeatItem.setMarker(mSelectedMarker);
				selectedBeatItem.setPoB(mPoB);
				changeCurrentMarker(selectedBeatItem);

				latLng = "lat/lon: (" + storeLatLng.latitude + ","
						+ storeLatLng.longitude + ")";
				if (tv_lat_lng != null) {
					tv_lat_lng.setText(latLng);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Chooses what to dial. If both numbers are empty, an invalid-number toast is shown. If both
	 * are valid, a chooser dialog lists the store and manager numbers. If only one is valid, it is
	 * stored in contactNumber and dialled. For example, an empty manager number and a valid store
	 * mobile reach the third branch.
	 */
	private void handlePhoneCall(String mgrMobile, String storeMobile) {

		// contactNumber starts as the store number, so it already holds a value before the chooser
		// dialog or a later branch replaces it.
		this.contactNumber = storeMobile;

		if (TextUtils.isEmpty(mgrMobile)
				&& TextUtils.isEmpty(storeMobile)) {
			CustomToast.showToast(getActivity(),
					getString(R.string.number_invalid));
			return;
		}

		if (AppUtil.isValidPhone(mgrMobile)
				&& AppUtil.isValidPhone(storeMobile)) {
			// Capacity 1 is only the initial size; the map grows to hold both entries.
			HashMap<String, String> numbers = new HashMap<>(1);
			numbers.put(getString(R.string.store_contact), storeMobile);
			numbers.put(getString(R.string.mgr), mgrMobile);

			// Type 3 makes each dialog row dial its number through makePhoneCall.
			callSMSDialog(getActivity(), 3,
					R.drawable.call, getString(R.string.call_to), numbers);

		} else if (AppUtil.isValidPhone(mgrMobile)) {
			contactNumber = mgrMobile;
			makePhoneCall();
		} else if (AppUtil.isValidPhone(storeMobile)) {
			contactNumber = storeMobile;
			makePhoneCall();
		} else {
			CustomToast.showToast(getActivity(),
					getString(R.string.number_invalid));
		}
	}

	/**
	 * Same number rules as handlePhoneCall, but the result opens SMS through AppUtil.sendSMS, so
	 * no permission or stored number is involved.
	 */
	private void handleSendSMS(String mgrMobile, String storeMobile) {

		if (TextUtils.isEmpty(mgrMobile)
				&& TextUtils.isEmpty(storeMobile)){
			CustomToast.showToast(getActivity(), "No number details found.");
			return;
		}

		if (AppUtil.isValidPhone(mgrMobile)
				&& AppUtil.isValidPhone(storeMobile)) {

			HashMap<String, String> numbers = new HashMap<>(1);
			numbers.put(getString(R.string.store_contact), storeMobile);
			numbers.put(getString(R.string.mgr), mgrMobile);

			// Type 4 makes each dialog row open SMS instead of dialling.
			callSMSDialog(getActivity(), 4,
					R.drawable.send_sms1, getString(R.string.sms_to), numbers);

		} else if (AppUtil.isValidPhone(mgrMobile)) {
			AppUtil.sendSMS(getActivity(), mgrMobile);
		} else if (AppUtil.isValidPhone(storeMobile)) {
			AppUtil.sendSMS(getActivity(), storeMobile);
		} else {
			CustomToast.showToast(getActivity(), "Invalid number details found.");
		}
	}

	/**
	 * Opens the chat app only when AppUtil reports it installed. A failed open and a missing app
	 * each show their own toast.
	 */
	private void handleJioChatClick() {
		if (AppUtil.isJioChatInstalled(getActivity())) {
			boolean result = AppUtil.openJioChat(getActivity());
			if(!result) {
				CustomToast.showToast(getActivity(), getString(R.string.unable_to_open_jiochat));
			}
		} else {
			CustomToast.showToast(getActivity(),
					getString(R.string.jio_chat_not_installed));
		}
	}

	/**
	 * Appends the member's mobile to a send-message web link and opens it with ACTION_VIEW,
	 * leaving the choice of handler to the system.
	 */
	private void handleWhatsAppClick(TeamMember teamMember){
		String mobile = teamMember.getMobile();
		String url = "https://api.whatsapp.com/send?phone="+mobile;
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	/**
	 * Empty and malformed addresses show the same invalid-email toast. A valid address opens mail
	 * through AppUtil.sendMail with an empty subject and body.
	 */
	private void handleSendEmail(String email) {
		if(TextUtils.isEmpty(email)){
			CustomToast.showToast(getActivity(),getString(R.string.invalid_email));
			return;
		}
		if(AppUtil.isValidMail(email)){
			AppUtil.sendMail(getActivity(), email, "", "");
		}else{
			CustomToast.showToast(getActivity(),getString(R.string.invalid_email));
		}
	}

	/**
	 * Builds a chooser dialog with one row per entry in numbers (label to number). Tapping a
	 * number dismisses the dialog, then dials it when type is 3 or opens SMS when type is 4. Rows
	 * follow HashMap iteration order, so the store and manager rows may appear in either order.
	 */
	private void callSMSDialog(final Context context, final int type,
			final int iconResId, String header,
			HashMap<String, String> numbers) {
		try {

			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Colour 0 is fully transparent, so only the dialog layout's own background shows.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.setContentView(R.layout.call_sms_dialog);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setTitle(header);

			ImageView iv_icon = (ImageView) dialog.findViewById(R.id.iv_icon);
			TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
			LinearLayout ll_container = (LinearLayout) dialog
					.findViewById(R.id.ll_container);

			iv_icon.setImageResource(iconResId);
			tv_title.setText(header);
			if (numbers != null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				Iterator<Map.Entry<String, String>> iter;
				Map.Entry<String, String> entry;
				iter = numbers.entrySet().iterator();
				while (iter.hasNext()) {
					View row = inflater.inflate(R.layout.call_sms_row, null);

					TextView tv_key = (TextView) row
							.findViewById(R.id.tv_contact_person);
					TextView tv_value = (TextView) row
							.findViewById(R.id.tv_contact_no);

					entry = iter.next();
					tv_key.setText(entry.getKey().toString());
					tv_value.setText(entry.getValue().toString());
					// The number is also stored as the view's tag so the shared click listener can
					// read it back.
					tv_value.setTag(entry.getValue().toString());
					tv_value.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							if (type == 3) {
								contactNumber = v.getTag().toString();
								makePhoneCall();
							} else if (type == 4) {
								AppUtil.sendSMS(getActivity(), v.getTag().toString());
							}
						}
					});
					// Each entry is removed from the caller's map after its row is built, so the
					// map passed in is empty by the time the dialog is shown.
					iter.remove();

					ll_container.addView(row);
				}
			}
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Timer task run every 3 seconds on the timer's own thread. It moves its work onto the UI
     * thread because the map must only be touched there. It follows the device only while
     * MAP_NAVIGATION_FLAG is on and MAP_LAST_CLICKED_TIME has passed; the card methods set that
     * time 10 seconds ahead, so opening a card at t pauses following until t + 10000 ms.
     */
    class MapRefreshTask extends TimerTask {
		@Override
		public void run() {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					if (SPref.getBoolean("MAP_NAVIGATION_FLAG")) {
						long startTime = SPref
								.getLong("MAP_LAST_CLICKED_TIME");
						if (startTime <= System.currentTimeMillis()) {
							refreshMapLocation();
						}
					}

				}
			});

		}
    }

    /**
     * Finds the views in teamNPobView and sets their starting state. The filter and vc views are
     * hidden, the search button starts hidden, abovefooter starts gone, and the selection label
     * starts invisible and empty.
     */
    private void initWidgets() {
        teamNPobView.findViewById(R.id.tv_filter).setVisibility(View.GONE);
        teamNPobView.findViewById(R.id.vc).setVisibility(View.GONE);
        tv_current_location = (TextView) teamNPobView.findViewById(R.id.tv_mycurrentloc_on_map);
        // The location button's colour shows the saved navigation flag: the visited colour while
        // following is on, the all colour while it is off.
        if (SPref.getBoolean("MAP_NAVIGATION_FLAG"))
            tv_current_location.setTextColor(AppUtil.getColor(getActivity(), R.color.visited));
        else
            tv_current_location.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
        rl_footer = (RelativeLayout) teamNPobView.findViewById(R.id.footer);
        tv_footer = (TextView) teamNPobView.findViewById(R.id.txt_currentview);
        tv_googlemaptype = (TextView) teamNPobView.findViewById(R.id.tv_googlemaptype);
        tv_traffic = (TextView) teamNPobView.findViewById(R.id.tv_traffic);
        tv_current_selection = (TextView) teamNPobView.findViewById(R.id.tv_current_selection);
        tv_current_selection.setVisibility(View.INVISIBLE);

        tv_current_selection.setText("");
        // Tapping the selection label opens the store-type picker. Any existing "pobdialog" is
        // removed first, so only one copy is shown.
        tv_current_selection.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                android.app.Fragment prev = getActivity().getFragmentManager().findFragmentByTag("pobdialog");
                if (prev != null) ft.remove(prev);
                ft.addToBackStack(null);
                new PobSelectionDialogFragment().show(ft, "pobdialog");
            }
        });
        tv_team = (TextView) teamNPobView.findViewById(R.id.tv_team);
        tv_channel = (TextView) teamNPobView.findViewById(R.id.tv_channelpartners);
        ll_google_search_view_root = (RelativeLayout) teamNPobView.findViewById(R.id.ll_google_search_view_root);

        mask = (LinearLayout) teamNPobView.findViewById(R.id.mask);
        
        sv_google_search = (SearchView) teamNPobView.findViewById(R.id.sv_google_search);
        
        tv_toggle_search = (TextView) teamNPobView.findViewById(R.id.tv_toggle_search);
        tv_toggle_search.setVisibility(View.GONE);
        tv_close_searchview = (TextView) teamNPobView.findViewById(R.id.tv_close_searchview);
        abovefooter = (RelativeLayout) teamNPobView.findViewById(R.id.abovefooter);
        abovefooter.setVisibility(View.GONE);
        
        AppUtil.customSearch(getActivity(), sv_google_search);
        // The SearchView's magnifier has no public id, so it is looked up by the framework name
        // android:id/search_mag_icon. If the lookup finds nothing, searchIcon stays null and the
        // click listener below is not attached.
        int searchImgId = sv_google_search.getContext().getResources()
                .getIdentifier("android:id/search_mag_icon", null, null);
        searchIcon = (ImageView) sv_google_search.findViewById(searchImgId);

        if (searchIcon != null) {
            searchIcon.setImageResource(R.drawable.team_channel_search);
            searchIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    abovefooter.setVisibility(View.GONE);
                    // Each tap moves to the next mode in the cycle TEAM, CHANNEL_PARTNERS,
                    // GOOGLE_PLACES, TEAM, and toggleSearch loads the new mode.
                    if (currentSearch == TEAM) {
                        currentSearch = CHANNEL_PARTNERS;
                        searchIcon.setImageResource(R.drawable.store_serach);
                        toggleSearch(currentSearch);
                    } else if (currentSearch == CHANNEL_PARTNERS) {
                        currentSearch = GOOGLE_PLACES;
                        searchIcon.setImageResource(R.drawable.google_serach);
                        toggleSearch(currentSearch);
                    } else if (currentSearch == GOOGLE_PLACES) {
                        currentSearch = TEAM;
                        searchIcon.setImageResource(R.drawable.team_channel_search);
                        toggleSearch(currentSearch);
                    }
                }
            });
        }
        
        lv = (ListView) teamNPobView.findViewById(R.id.lv_google_search);
        ll_channelpartner_info_root = (LinearLayout) teamNPobView.findViewById(R.id.ll_store_info_root);
        rl_pinpoint = (RelativeLayout) teamNPobView.findViewById(R.id.rl_pinpoint);
        iv_pin = (ImageView) teamNPobView.findViewById(R.id.iv_pin);
        iv_cross = (ImageView) teamNPobView.findViewById(R.id.iv_cross);
        
        iv_cross.setAnimation(zoomout);
    }

    /**
     * True when any store in mPoBInfoList has status 2, the status setLabelTextAndColor labels
     * "Checked-In". A null or empty list gives false, and null entries are skipped.
     */
    private boolean isAnyStoreCheckedIn() {
        if (mPoBInfoList == null || mPoBInfoList.size() <= 0) return false;
        for (PlannerStore poBInfo : mPoBInfoList) {
            if (poBInfo != null) {
                if (poBInfo.getStatus() == 2) return true;
            }
        }
        return false;
    }

    /**
     * Same handling as onPermissionResult: dial when the permission is granted, otherwise ask for
     * it with a toast.
     */
    private void onCallPermissionResult(Boolean isAllGranted) {
        if (isAllGranted) makePhoneCall();
        else CustomToast.showToast(getActivity(), getString(R.string.askpermission));
    }

    // Moves the camera so that the given position lines up with the on-screen cross.
    @SuppressWarnings("deprecation")
	private void moveMarker(GoogleMap googleMap, LatLng latlong) {
        try {
            if (latlong == null) return;
            int[] location = new int[2];
            iv_cross.getLocationOnScreen(location);
            // These dp values are converted to pixels, for example 25, 55 and 45 dp become 50, 110
            // and 90 px at a density of 2.
            int upOffset = DeviceInfo.dp2px(getActivity(), 25);
            int pinHeight = DeviceInfo.dp2px(getActivity(), 55);
            int heightAboveMap = DeviceInfo.dp2px(getActivity(), 45);
            Drawable d = mResources.getDrawable(R.drawable.location_cross);
            int crossWidth = d.getIntrinsicWidth();
            int crossHeight = d.getIntrinsicHeight();

            int centerX = crossWidth / 2;
            int centerY = crossHeight / 2;
            int latLongPointX = location[0] + centerX;
            // Target screen y for the coordinate: the cross's top edge minus (upOffset + pinHeight
            // + heightAboveMap - half the cross height). With those 250 px and a 40 px cross, a
            // cross at y 800 gives 800 - (250 - 20) = 570.
            int latLongPointy = location[1] - (upOffset + pinHeight + heightAboveMap - centerY);
            com.google.android.gms.maps.Projection projection = googleMap.getProjection();

            Point centerPoint = projection.toScreenLocation(latlong);
            Point latLongPoint = new Point(latLongPointX, latLongPointy);
            Point visibleRegionCenter = projection.toScreenLocation(googleMap.getCameraPosition().target);

            // PointY is how far the target y lies from the current camera centre. The coordinate's
            // screen point is shifted by -PointY and the camera is centred there, which leaves the
            // coordinate at the target y. For example, target 570 and centre 600 give PointY -30;
            // the centring point is 30 px below the coordinate, so the coordinate ends 30 px above
            // centre, at 570. The x is not shifted, so the coordinate also ends up horizontally
            // centred.
            int PointY = latLongPoint.y - visibleRegionCenter.y;
            Point movePoint = new Point(centerPoint.x, centerPoint.y - PointY);
            
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(projection.fromScreenLocation(movePoint)));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follow step for the timer. It uses the stored last Location rather than the map's own
     * position and turns the camera to that position's bearing; a bearing of exactly 0 is replaced
     * by the compass value in mBearing.
     */
    private void refreshMapLocation() {
        if (googleMap == null) return;
        Location location = SPref.getLastLocation(mContext, false, false);
        if (location == null) return;
        float bearing = location.getBearing();
        if (bearing == 0) bearing = mBearing;
        LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());
        updateCameraBearing(googleMap, bearing, loc);
    }

    /**
     * Recolours the markers of stores near the user. The position comes from the map's my-location
     * point, or else from the stored last Location; with neither, nothing changes.
     */
    private void refreshMarkerStatus() {
        try {
            if (mPoBInfoList == null || mPoBInfoList.size() == 0) return;
            Location location = googleMap.getMyLocation();
            if (location == null) {
                location = SPref.getLastLocation(mContext, false, false);
            }
            if (location == null) return;
            LatLng currentLoc = new LatLng(location.getLatitude(), location.getLongitude());
            for (PlannerStore dO : mPoBInfoList) {
                LatLng destLoc = new LatLng(dO.getDefaultLat(), dO.getDefaultLng());
                float distance = distanceBetween(currentLoc, destLoc);
                Marker marker = storeIdAndMarkerMap.get(dO.getPartnerPrmId());
                // The radius defaults to 100 m and is replaced by the store's own radius when that
                // parses as an integer: "150" gives 150, and a non-numeric value keeps 100.
                float radius = 100.0f;
                try {
                    radius = Integer.valueOf(dO.getRadius());
                } catch (Exception e) {
                }

                // A store with status 1 or 2 within the radius gets the blue store icon labelled
                // with its PRM id. For example, a store 80 m away with radius 100 and status 2
                // qualifies; a store with status 3 never does.
                if (distance <= radius && (dO.getStatus() == 1 || dO.getStatus() == 2)) {
                    int bitmapId;
                    String poBName = dO.getPartnerPrmId() + "";
                    dO.getStoreSequence();

                    bitmapId = R.drawable.store_blue;

                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), bitmapId, poBName)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mOnClickListener handles every toolbar button by view id, and mOnItemClickListener handles
     * taps in the shared list.
     */
    private void registerListener() {
        tv_current_location.setOnClickListener(mOnClickListener);
        tv_googlemaptype.setOnClickListener(mOnClickListener);
        tv_traffic.setOnClickListener(mOnClickListener);
        tv_toggle_search.setOnClickListener(mOnClickListener);
        tv_close_searchview.setOnClickListener(mOnClickListener);
        tv_team.setOnClickListener(mOnClickListener);
        tv_channel.setOnClickListener(mOnClickListener);
        lv.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Resets every store marker in markerList to z 1.0. That places them below team and
     * highlighted markers, which are drawn with ++incr and so start at 2.
     */
    private void setDefaultZIndexOnMarker() {
        if (markerList == null || markerList.size() == 0) return;
        for (Marker marker : markerList) {
            marker.setZIndex(1.0f);
        }
    }

    /**
     * The buttons show glyphs from the icon fonts, so their typefaces must be set for their text
     * to draw as icons.
     */
    private void setIcomoon() {
        icomoon = AppUtil.getIcomoonTypeface(getActivity());
        icomoonNavigation = AppUtil.getIcomoonNavigationTypeface(getActivity());
        robotoBold = AppUtil.getOpenSansBoldTypeface(getActivity());
        robotoRegular = AppUtil.getCnnSansThinTypeface(getActivity());
        tv_current_location.setTypeface(icomoonNavigation);
        tv_googlemaptype.setTypeface(icomoon);
        tv_traffic.setTypeface(icomoon);
        tv_toggle_search.setTypeface(icomoon);
        tv_current_selection.setTextSize(16);
        tv_current_selection.setTypeface(robotoBold, Typeface.BOLD);
        tv_team.setTypeface(icomoon);
        tv_channel.setTypeface(icomoon);
    }

    /**
     * Maps store status to the card label: 1 is "Not Visited", 2 is "Checked-In", 3 is "Visited",
     * and any other value is "Not Visited". baseBean must be a PlannerStore for the cast to
     * succeed.
     */
    private void setLabelTextAndColor(BaseBean baseBean, TextView tv) {
        int status = ((PlannerStore) baseBean).getStatus();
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
	 * Every marker drawn in this class is half transparent (alpha 0.5), highlighted ones included.
	 */
	private void setMarkerAlphaValue(Marker marker) {
        marker.setAlpha(0.5f);
    }

    @SuppressWarnings("deprecation")
	private void setStatusImg(BaseBean baseBean, TextView tv) {
        int status = ((PlannerStore) baseBean).getStatus();
        Drawable greenD = mResources.getDrawable(R.drawable.circle_green_bg);
        Drawable yellowD = mResources.getDrawable(R.drawable.circle_yellow_bg);
        Drawable redD = mResources.getDrawable(R.drawable.circle_red_bg);
        tv.setVisibility(View.VISIBLE);
        if (status == 1) {
            tv.setBackgroundDrawable(redD);
        } else if (status == 2) {
            tv.setBackgroundDrawable(yellowD);
        } else if (status == 3) {
            tv.setBackgroundDrawable(greenD);
        } else {
            tv.setBackgroundDrawable(redD);
        }
    }

    /**
     * Fills and shows the store card. The MenuOption rows are rebuilt, the cached card view is
     * bound again, rows with a null title are skipped, and type 1 stores also get the DSS or
     * analytics block. Opening the card sets MAP_LAST_CLICKED_TIME 10 s ahead so the follow timer
     * does not pull the camera away.
     */
    private void showChannelPartnerInfo(final PlannerStore mPoBInfo) {
        try {
            if (mPoBInfo != null) {
                SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000L);
                currentPoBInfo = mPoBInfo;
                mChannelPartnerInfoItemList.clear();
                String name, ownerName;
                // Name row: "(PRM id)" when there is no contact name, otherwise "name(PRM id)",
                // for example "Counter(123)".
                if (TextUtils.isEmpty(mPoBInfo.getShopContactName())) {
                    name = "(" + mPoBInfo.getPartnerPrmId() + ")";
                } else {
                    name = mPoBInfo.getShopContactName() + "(" + mPoBInfo.getPartnerPrmId() + ")";
                }
                mChannelPartnerInfoItemList.add(new MenuOption(name, getString(R.string.user), MenuOption.NAME));
                mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getMobile(), getString(R.string.phone), MenuOption.PHONE));
                mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getLandlineNumber(), getString(R.string.phone_land_line), MenuOption.PHONE));
                mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getEmail(), getString(R.string.mail), MenuOption.EMAIL));
                // The address row uses tag 0, so it renders through the generic branch with no
                // special case.
                mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getFullAddress(), getString(R.string.marker), 0));
                // The distance row's text comes from showDistance, for example 2345 m becomes "2
                // km 345 m".
                mChannelPartnerInfoItemList.add(new MenuOption(showDistance(mPoBInfo.getStoreDistToNrst()), getString(R.string.dist), MenuOption.WATCH));
                // Types 4 and 8 add extra info rows from their own fields; other types show only
                // the common rows.
                if (mPoBInfo.getType() == 4) {
                    mChannelPartnerInfoItemList.add(new MenuOption("Name : " + mPoBInfo.getFirst_name(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Type : " + mPoBInfo.getProduct_interested_in(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Connections : " + mPoBInfo.getNo_of_connections(), getString(R.string.icon_info), MenuOption.INFO));
                    ownerName = mPoBInfo.getExisting_jio_account();
                    mChannelPartnerInfoItemList.add(new MenuOption("Jio User ? " + ownerName, getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Total Jio Connections : " + mPoBInfo.getNo_of_existing_jio_connection(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Active Jio Connections : " + mPoBInfo.getNo_of_existing_active_jio_conn(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Inactive Jio Connections : " + mPoBInfo.getNo_of_existing_inactive_jio_co(), getString(R.string.icon_info), MenuOption.INFO));
                }else if (mPoBInfo.getType() == 8) {
                    mChannelPartnerInfoItemList.add(new MenuOption("RFS Status : " + mPoBInfo.getRfs_status(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Blmc Status : " + mPoBInfo.getBlcmstatus(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Society complex name : " + mPoBInfo.getSocietycomplexname(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Building Type : " + mPoBInfo.getBldg_type(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Building Sub Type : " + mPoBInfo.getBldgsubtype(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Building Class : " + mPoBInfo.getBldgclass(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Building Category : " + mPoBInfo.getBldg_category(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Jio Center Name : " + mPoBInfo.getJiocentername(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Jio center RJID : " + mPoBInfo.getJiocenter_rjid(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Village Name : " + mPoBInfo.getVillagename(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Village RJID : " + mPoBInfo.getVillage_rjid(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Number Of Floor : " + mPoBInfo.getNumberoffloors(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Number Of Flats : " + mPoBInfo.getNumberofflats(), getString(R.string.icon_info), MenuOption.INFO));
                }
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // The card is inflated once and reused, so every tag and listener below is set
                // again for the new store. Null contacts set their tag to null, so the previous
                // store's numbers cannot be dialled.
                if (channelpartnerinfo_on_map == null) {
                    channelpartnerinfo_on_map = inflater.inflate(R.layout.channelpartnerinfo_on_map, null);
                }
                TextView tv_close = (TextView) channelpartnerinfo_on_map.findViewById(R.id.tv_close);
                RadioGroup rg_update_latlng=(RadioGroup)channelpartnerinfo_on_map.findViewById(R.id.rg_update_latlng);
                LinearLayout ll_lat_lng_store=(LinearLayout)channelpartnerinfo_on_map.findViewById(R.id.ll_lat_lng_store);
                rb_default_latlng=(RadioButton)channelpartnerinfo_on_map.findViewById(R.id.rb_default_latlng);
                rb_change_latlng=(RadioButton)channelpartnerinfo_on_map.findViewById(R.id.rb_change_latlng);
                tv_lat_lng=(TextView)channelpartnerinfo_on_map.findViewById(R.id.tv_lat_lng);


                final LinearLayout ll_primary_data = (LinearLayout) channelpartnerinfo_on_map.findViewById(R.id.ll_primary_data);
                ll_secondary_data = (LinearLayout) channelpartnerinfo_on_map.findViewById(R.id.ll_secondary_data);
                LinearLayout ll_more_less_view = (LinearLayout) channelpartnerinfo_on_map.findViewById(R.id.ll_more_less_view);
                iv_more_less_arrow = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_more_less_arrow);
                ImageView iv_call = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_call);
                ImageView iv_sms = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_sms);
                ImageView iv_mail = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_mail);
                ImageView iv_jiochat = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_jiochat);
                ImageView iv_whatsapp = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_whatsapp);
                ImageView iv_checkin_checkout = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_checkin_checkout);
                RoundedImageView iv_camera = (RoundedImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_camera);
                LinearLayout subScroll = (LinearLayout) channelpartnerinfo_on_map.findViewById( R.id.subscroll );
                final Button showDssNAnalyticsData = (Button) channelpartnerinfo_on_map.findViewById(R.id.showDssNAnalyticsData);
                final ListView lv = (ListView) channelpartnerinfo_on_map.findViewById(R.id.lv_dss);
                ll_tertiary = (LinearLayout) channelpartnerinfo_on_map.findViewById(R.id.ll_tertiary_data);
                iv_camera.setImageResource(R.drawable.camera_icon);

                if (mPoBInfo.getLandlineNumber() != null) {
                    iv_call.setTag(R.integer.mgr_contact, mPoBInfo.getLandlineNumber());
                    iv_sms.setTag(R.integer.mgr_contact, mPoBInfo.getLandlineNumber());
                } else {
                    iv_call.setTag(R.integer.mgr_contact, null);
                    iv_sms.setTag(R.integer.mgr_contact, null);
                }
                if (mPoBInfo.getMobile() != null) {
                    iv_call.setTag(R.integer.store_contact, mPoBInfo.getMobile());
                    iv_sms.setTag(R.integer.store_contact, mPoBInfo.getMobile());
                } else {
                    iv_call.setTag(R.integer.store_contact, null);
                    iv_sms.setTag(R.integer.store_contact, null);
                }
                if (mPoBInfo.getEmail() != null) {
                    iv_mail.setTag(R.integer.email, mPoBInfo.getEmail());
                } else {
                    iv_mail.setTag(R.integer.email, null);
                }
                // Tapping the card body recentres on the store's current coordinates unless one of
                // them is 200.0, and pauses the follow timer for 10 s.
                subScroll.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if( mPoBInfo.getLatitude() != 200.0 && mPoBInfo.getLongitude() != 200.0 ) {
                            SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000L);
                            moveMarker(googleMap, new LatLng(mPoBInfo.getLatitude(), mPoBInfo.getLongitude()));
                        }else {
                            CustomToast.showToast( getActivity(), "No location found" );
                        }
                    }
                } );

                // The camera, the lat/lng radio group and the check-in button are hidden here,
                // although listeners are still attached to them below.
                iv_camera.setVisibility(View.GONE);
                rg_update_latlng.setVisibility(View.GONE);
                iv_checkin_checkout.setVisibility(View.GONE);

                tv_close.setOnClickListener(mChannelPartnerInfoItemClick);
                ll_more_less_view.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_call.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_sms.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_mail.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_jiochat.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_whatsapp.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_checkin_checkout.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_camera.setOnClickListener(mChannelPartnerInfoItemClick);
                ll_primary_data.removeAllViews();
                ll_secondary_data.removeAllViews();

                if (mChannelPartnerInfoItemList.size() > 0) {
                    for (MenuOption tItem : mChannelPartnerInfoItemList) {
                        // Rows with a null title, for example a store with no email, are left out
                        // entirely.
                        if (tItem.getTitle() != null) {
                            try {
                                View v = inflater.inflate(R.layout.channel_info_row_for_map, null);
                                TextView ico_tv_name2, ico_tv_name;
                                // In the name row the two icon views swap roles: ico_tv_name2
                                // becomes the status circle with a type glyph and ico_tv_name
                                // becomes the status label. In other rows ico_tv_name2 shows the
                                // row's icon glyph and ico_tv_name stays hidden.
                                if (tItem.getTag() == MenuOption.NAME) {
                                    ico_tv_name2 = (TextView) v.findViewById(R.id.ico_tv_name2);
                                    ico_tv_name = (TextView) v
                                            .findViewById(R.id.ico_tv_name);
                                } else {
                                    ico_tv_name2 = (TextView) v.findViewById(R.id.ico_tv_name);
                                    ico_tv_name = (TextView) v
                                            .findViewById(R.id.ico_tv_name2);
                                }

                                ico_tv_name2.setVisibility(View.VISIBLE);
                                ico_tv_name.setVisibility(View.GONE);
                                TextView tv_name = (TextView) v
                                        .findViewById(R.id.tv_name);

                                tv_name.setTag(tItem.getTitle());
                                ico_tv_name2.setTag(tItem.getTitle());
                                ico_tv_name2.setTypeface(icomoon);
                                ico_tv_name2.setTextColor(Color.WHITE);
                                if (tItem.getTag() == MenuOption.NAME) {
                                    ico_tv_name.setVisibility(View.VISIBLE);
                                    tv_name.setTypeface(robotoBold);
                                    tv_name.setTextSize(18);
                                    setStatusImg(mPoBInfo, ico_tv_name2);
                                    ico_tv_name2.setTypeface(AppUtil.getIcomoonTypeface(getActivity()));
                                    // Name-row glyph by store type: 2 gives "A", 3 gives the
                                    // outlet category from AppUtil, 1 gives the building icon, 4
                                    // gives "L" and 8 gives "B". Any other type leaves the view's
                                    // text as the layout has it.
                                    if (mPoBInfo.getType() == 2) {
                                        ico_tv_name2.setText("A");
                                        ico_tv_name2.setTextSize(20);
                                        ico_tv_name2.setTypeface(Typeface.DEFAULT_BOLD);
                                    } else if (mPoBInfo.getType() == 3) {
                                        ico_tv_name2.setText(AppUtil.getOfficeOutletCategoryType(mPoBInfo.getOutLetCategory()));
                                        ico_tv_name2.setTypeface(Typeface.DEFAULT_BOLD);
                                        ico_tv_name2.setTextSize(20);
                                    } else if (mPoBInfo.getType() == 1) {
                                        ico_tv_name2.setText(getString(R.string.building));
                                    } else if (mPoBInfo.getType() == 4) {
                                        ico_tv_name2.setText("L");
                                        ico_tv_name2.setTextSize(20);
                                        ico_tv_name2.setTypeface(Typeface.DEFAULT_BOLD);
                                    }
                                    else if (mPoBInfo.getType() == 8) {
                                        ico_tv_name2.setText("B");
                                        ico_tv_name2.setTextSize(20);
                                        ico_tv_name2.setTypeface(Typeface.DEFAULT_BOLD);
                                    }
                                    setLabelTextAndColor(mPoBInfo, ico_tv_name);
                                } else {
                                    tv_name.setTypeface(robotoRegular);
                                    tv_name.setTextSize(13);
                                    ico_tv_name2.setText(tItem.getIcon());
                                    ico_tv_name2.setTextColor(Color.BLACK);
                                }
                                if (tItem.getTag() == MenuOption.PHONE) {
                                } else if (tItem.getTag() == MenuOption.EMAIL) {
                                } else if (tItem.getTag() == MenuOption.WATCH) {
                                    tv_name.setText(tItem.getTitle());
                                } else if (tItem.getTag() == MenuOption.INFO) {

                                }
                                if (tItem.getTag() == MenuOption.NAME) {
                                    tv_name.setText(tItem.getTitle());
                                    ll_primary_data.addView(v);
                                } else {
                                    // Blank titles become "NA", and that value is also written
                                    // back into the MenuOption.
                                    if (tItem.getTitle().trim().equals("")) {
                                        tItem.setTitle("NA");
                                    }
                                    tv_name.setText(tItem.getTitle());
                                    ll_secondary_data.addView(v);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Before sorting, each DSS member's lastUpdatedTime is set to the check-out
                    // time when it parses above 0, otherwise to the check-in time, otherwise to
                    // -1. For example, check-in 1000 with no check-out gives 1000; both present
                    // gives the check-out time; neither gives -1.
                    if(currentPoBInfo.getDssList() !=null &&currentPoBInfo.getDssList().size()>0) {

                        for (TeamMember teamMember : currentPoBInfo.getDssList()) {
                            String checkedIn = teamMember.getCheckedInOn();
                            String checkedOut = teamMember.getCheckedOutOn();
                            long checkink = 0;
                            long checkoutk = 0;
                            if (!TextUtils.isEmpty(checkedIn)) {
                                checkink = DateTimeHelper.getTimeStampFromDateString(getActivity(), checkedIn);
                            }
                            if (checkink <= 0) {
                                checkink = -1;
                            }
                            if (!TextUtils.isEmpty(checkedOut)) {
                                checkoutk = DateTimeHelper.getTimeStampFromDateString(getActivity(), checkedOut);
                            }
                            if (checkoutk > 0) {
                                checkink = checkoutk;
                            }
                            teamMember.setLastUpdatedTime(checkink);


                        }
                        // The static TeamMember.isTeamMemberList flag is false only while this
                        // list is sorted in place. Because the flag is global, it is set back to
                        // true straight after the sort.
                        TeamMember.isTeamMemberList = false;
                        Collections.sort(currentPoBInfo.getDssList());
                        TeamMember.isTeamMemberList = true;
                    }
                    // poB keeps this store for the toggle listener below, so the button still
                    // works with the same store after currentPoBInfo changes.
                    final PlannerStore poB = currentPoBInfo;
                    // A type 1 store always opens on the DSS list (111). The wallet balance row,
                    // when present, is put at the top of the analytics list, and that list is
                    // built once and captured by the listener.
                    if (poB.getType() == 1) {

                        dssNAnalticsDisplayFlag = 111;
                        final ArrayList<SortableListItem> dss_an = AppUtil.createAnalyticsData(currentPoBInfo.getSalesStock());
                        SortableListItem wallet_bal = AppUtil.addWalletBalanceDetail(currentPoBInfo.getWalletBalance());
                        if (wallet_bal != null) {
                            dss_an.add(0, wallet_bal);
                        }

                        showDssNAnalyticsDataList(dssNAnalticsDisplayFlag, showDssNAnalyticsData, lv, poB.getDssList(),
                                dss_an);
                        // The button flips between the DSS list (111) and the analytics list
                        // (222), building a new list adapter each time.
                        showDssNAnalyticsData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dssNAnalticsDisplayFlag == 111) {
                                    dssNAnalticsDisplayFlag = 222;
                                    showDssNAnalyticsDataList(dssNAnalticsDisplayFlag, showDssNAnalyticsData, lv, poB.getDssList(),
                                            dss_an);
                                } else {
                                    dssNAnalticsDisplayFlag = 111;
                                    showDssNAnalyticsDataList(dssNAnalticsDisplayFlag, showDssNAnalyticsData, lv, poB.getDssList(),
                                            dss_an);
                                }
                            }
                        });
                    } else
                    {
                        // Other types get no lists, which hides the list and collapses the
                        // tertiary block; the list and the button are hidden as well.
                        showDssNAnalyticsDataList(dssNAnalticsDisplayFlag, showDssNAnalyticsData, lv, null,null);
                        channelpartnerinfo_on_map.findViewById(R.id.lv_dss).setVisibility(View.GONE);
                        ll_tertiary.setVisibility(View.GONE);
                        channelpartnerinfo_on_map.findViewById(R.id.showDssNAnalyticsData).setVisibility(View.GONE);
                    }
                }
            }
            // The card always opens collapsed, with the arrow pointing down, and it replaces
            // whatever card was in ll_channelpartner_info_root.
            ll_secondary_data.setVisibility(View.GONE);
            iv_more_less_arrow.setImageResource(R.drawable.arrow_down);
            ll_tertiary.setVisibility(View.GONE);
            if (channelpartnerinfo_on_map != null) {
                ll_channelpartner_info_root.removeAllViews();
                ll_channelpartner_info_root.addView(channelpartnerinfo_on_map);
                ll_channelpartner_info_root.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	Context mContext = this.getActivity();

	/**
	 * Chooses the adapter and size of the list inside a type 1 card. If both lists are non-empty,
	 * viewType 111 shows DSS, any other value shows analytics, and the button names the other
	 * list. If only one list is non-empty, that list is shown with no button. If neither is, size
	 * stays 0.
	 */
	private void showDssNAnalyticsDataList(int viewType, Button btn, ListView lv,
			ArrayList<TeamMember> dssList, ArrayList<SortableListItem> analyticsList) {
		int size = 0;
		if (dssList != null && dssList.size() > 0 && analyticsList != null
				&& analyticsList.size() > 0) {
			if(viewType == 111){
				size = dssList.size();
				DssListAdapter adapter = new DssListAdapter(
						getActivity(), dssList, dssListAdapterListeners);
				lv.setAdapter(adapter);
				btn.setText(getString(R.string.show_analytics_data));
			}else{
				size = analyticsList.size();
				AnalyticsAdapter adapter = new AnalyticsAdapter(getActivity(),analyticsList);
				lv.setAdapter(adapter);
				btn.setText(getString(R.string.show_trackee_list));
			}
			btn.setVisibility(View.VISIBLE);
		} else if (dssList != null && dssList.size() > 0) {
			size = dssList.size();
			DssListAdapter adapter = new DssListAdapter(
					getActivity(), dssList, dssListAdapterListeners);
			lv.setAdapter(adapter);
			btn.setVisibility(View.GONE);
		} else if (analyticsList != null && analyticsList.size() > 0) {
			size = analyticsList.size();
			AnalyticsAdapter adapter = new AnalyticsAdapter(getActivity(),analyticsList);
			lv.setAdapter(adapter);
			btn.setVisibility(View.GONE);
		}
		// Sizing by row count: 0 rows hide the list and the tertiary block with no top margin; 1
		// or 2 rows wrap their content with a 40 px top margin; 3 or more rows use the height
		// AppUtil.getInfoWindowHeight returns for the screen height.
		if (size == 0) {
			lv.setVisibility(View.GONE);
			ll_tertiary.setVisibility(View.GONE);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.topMargin = 0;
			ll_tertiary.setLayoutParams(layoutParams);
		} else {
			lv.setBackgroundResource(R.drawable.dss_list_item_bg);
			lv.setVisibility(View.VISIBLE);
			if (size == 1 || size == 2) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = 40;
				ll_tertiary.setLayoutParams(layoutParams);
			} else if (size > 0) {
				int portrait = DeviceInfo.screenHeight(getActivity());
				int height = AppUtil
						.getInfoWindowHeight(portrait);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, height);
				layoutParams.topMargin = 40;
				ll_tertiary.setLayoutParams(layoutParams);
			} else {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 0);
				layoutParams.topMargin = 40;
				ll_tertiary.setLayoutParams(layoutParams);
			}
		}
	}

	/**
	 * Fills and shows the member card from a cached view: name, a "Manager (id)" line, JC code and
	 * address, then, collapsed, distance, mobile, email and up to six stores. Opening it pauses
	 * the follow timer for 10 s. A null member does nothing.
	 */
	private void showTeamMemberInfo(final TeamMember teamMember) {
		if (teamMember != null) {
			try {
				SPref.setLong("MAP_LAST_CLICKED_TIME",
						System.currentTimeMillis() + 10 * 1000);
				currentTeamMember = teamMember;
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				if (teammemberinfo_on_map == null) {
					teammemberinfo_on_map = inflater.inflate(
							R.layout.team_member_info_on_map, null);
				}
				TextView tv_close = (TextView) teammemberinfo_on_map
						.findViewById(R.id.tv_close);
				tv_lat_lng = (TextView) teammemberinfo_on_map
						.findViewById(R.id.tv_lat_lng);
				LinearLayout ll_primary_data = (LinearLayout) teammemberinfo_on_map
						.findViewById(R.id.ll_primary_data);
				ll_secondary_data2 = (LinearLayout) teammemberinfo_on_map
						.findViewById(R.id.ll_secondary_data);
				LinearLayout ll_more_less_view = (LinearLayout) teammemberinfo_on_map
						.findViewById(R.id.ll_more_less_view);
				iv_more_less_arrow = (ImageView) teammemberinfo_on_map
						.findViewById(R.id.iv_more_less_arrow);
				ImageView iv_call = (ImageView) teammemberinfo_on_map
						.findViewById(R.id.iv_call);
				ImageView iv_sms = (ImageView) teammemberinfo_on_map
						.findViewById(R.id.iv_sms);

				ImageView iv_mail = (ImageView) teammemberinfo_on_map
						.findViewById(R.id.iv_mail);

				ImageView iv_jiochat = (ImageView) teammemberinfo_on_map
						.findViewById(R.id.iv_jiochat);

				ImageView iv_whatsapp = (ImageView) teammemberinfo_on_map
						.findViewById(R.id.iv_whatsapp);
				final LinearLayout subscroll = (LinearLayout) teammemberinfo_on_map
						.findViewById(R.id.subscroll);
				subscroll.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 200.0 marks an unknown coordinate
						if (teamMember.getLat() == 200.0
								|| teamMember.getLon() == 200.0) {
							CustomToast.showToast(getActivity(),
									"No location found");
						} else {
							SPref.setLong("MAP_LAST_CLICKED_TIME",
									System.currentTimeMillis() + 10 * 1000);
							LatLng src = new LatLng(teamMember.getLat(),
									teamMember.getLon());
							moveMarker(googleMap, src);
						}

					}

				});
				// A null mobile or email clears the tag, so the reused icons never keep the
				// previously shown member's contact.
				iv_call.setTag(R.integer.store_contact,
						teamMember.getMobile());
				iv_sms.setTag(R.integer.store_contact,
						teamMember.getMobile());

				iv_mail.setTag(R.integer.email, teamMember.getEmail());
				// The lat/lon text is filled in, but the view is hidden.
				tv_lat_lng.setText("(" + teamMember.getLat() + ","
						+ teamMember.getLon() + ")");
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
				View layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				TextView ico_tv_name = (TextView) layout
						.findViewById(R.id.ico_tv_name);
				TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
				tv_name.setText(teamMember.getName());
				tv_name.setTypeface(robotoBold);
				tv_name.setTextSize(18);
				ico_tv_name.setVisibility(View.GONE);
				ll_primary_data.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);
				tv_name.setText("Manager" + " " + "(" + teamMember.getId() + ")");
				ico_tv_name.setTypeface(icomoon);
				tv_name.setTypeface(robotoBold);
				ico_tv_name.setText(getString(R.string.home));
				ico_tv_name.setVisibility(View.GONE);
				tv_name.setTextSize(14);
				ll_primary_data.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);
				String code = teamMember.getJcCode();
				// A blank JC code is shown as "NA".
				tv_name.setText((code.trim().equals("") ? "NA" : code));
				ico_tv_name.setTypeface(icomoon);
				tv_name.setTypeface(robotoRegular);
				ico_tv_name.setText(getString(R.string.building));
				tv_name.setTextSize(13);
				layout.setPadding(0, 0, 0, -10);
				ll_primary_data.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);

				// Address source: the member's full address, unless it is null, blank or the
				// literal text "null". Otherwise "NA" when either coordinate is 200.0, and
				// otherwise the result of AppUtil.getAddress for the coordinates.
				String address = ((teamMember.getFullAddress()!=null && !teamMember.getFullAddress().trim().equals("") && !teamMember.getFullAddress().trim().equals("null")) ? ""+teamMember.getFullAddress():((teamMember.getLat() == 200.0
						|| teamMember.getLon() == 200.0 ? "NA"
						: AppUtil.getAddress(getContext(), teamMember.getLat(),
						teamMember.getLon()))));

				tv_name.setText(address);
				ico_tv_name.setTypeface(icomoon);
				tv_name.setTypeface(robotoRegular);
				ico_tv_name.setText(getString(R.string.marker));
				tv_name.setTextSize(13);
				layout.setPadding(0, 0, 0, -10);
				ll_primary_data.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);

				// Distance text is formatted by showDistance, so -1 shows as an empty row.
				String distance = showDistance(teamMember.getDistance());
				tv_name.setText(distance);
				ico_tv_name.setTypeface(icomoon);
				tv_name.setTypeface(robotoRegular);
				ico_tv_name.setText(getString(R.string.dist));
				tv_name.setTextSize(13);
				ll_secondary_data2.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);
				if (teamMember.getMobile() == null
						|| teamMember.getMobile().equals("")) {

					tv_name.setText("NA");
				} else {
					tv_name.setText(teamMember.getMobile());
				}
				ico_tv_name.setTypeface(icomoon);
				tv_name.setTypeface(robotoRegular);
				ico_tv_name.setText(getString(R.string.phone));
				tv_name.setTextSize(13);
				ll_secondary_data2.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);
				if (teamMember.getEmail() == null
						|| teamMember.getEmail().equals("")) {
					tv_name.setText("NA");
				} else {
					tv_name.setText(teamMember.getEmail());
				}
				ico_tv_name.setTypeface(icomoon);
				tv_name.setTypeface(robotoRegular);
				ico_tv_name.setText(getString(R.string.mail));
				tv_name.setTextSize(13);
				ll_secondary_data2.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);
				String names = "";
				// The store row appears only when the store list is non-null. The reply to request
				// 153 fills the list and draws this card again.
				if (teamMember.getStoreList() != null) {
					// lists at most six stores
					for (int i = 0; i < teamMember.getStoreList().size(); i++) {
						// Trace with 8 stores: items 0 to 4 are each followed by a comma and a
						// line break, item 5 is added and the loop breaks, giving six names with
						// no trailing separator. With 3 stores all three appear, and only the last
						// has no separator.
						names += teamMember.getStoreList().get(i);
						if (i == 5) {
							break;
						}
						if (i != teamMember.getStoreList().size() - 1)
							names += ",\n";
					}

					tv_name.setText(names);
					ico_tv_name.setTag(teamMember.getName());

					ico_tv_name.setTypeface(icomoon);
					tv_name.setTypeface(robotoRegular);
					ico_tv_name.setText(getString(R.string.store));
					tv_name.setTextSize(13);
					ll_secondary_data2.addView(layout);
				}

				// The card always opens collapsed, and it replaces any store card in the shared
				// root.
				ll_secondary_data2.setVisibility(View.GONE);
				iv_more_less_arrow.setImageResource(R.drawable.arrow_down);
				if(teammemberinfo_on_map!= null){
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
	 * Marks every point of business to be sorted by distance.
	 */
	private void sortUsingDistanceParameter() {
		if (mPoBInfoList != null && mPoBInfoList.size() != 0) {
			for (PlannerStore s : mPoBInfoList) {
				s.setSortUsingDistance(true);
			}
		}
	}

	/**
	 * Starts the follow timer with no initial delay and a 3000 ms fixed rate. A running timer is
	 * cancelled and replaced; the 200 ms sleep runs on the calling thread, which is the main
	 * thread when called from onResume.
	 */
	private void startMapNavigateTimer() {
		try {
			if (autoRefereshMapTimmer != null) {
				autoRefereshMapTimmer.cancel();
				Thread.sleep(200);
				// a cancelled timer cannot be rescheduled
				autoRefereshMapTimmer = new Timer();
			} else {
				autoRefereshMapTimmer = new Timer();
			}

			autoRefereshMapTimmer.scheduleAtFixedRate(new MapRefreshTask(), 0,
					3000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * cancel stops future runs, purge drops the cancelled tasks, and setting the field to null
	 * lets startMapNavigateTimer create a new timer.
	 */
	private void stopMapNavigateTimer() {
		try {
			if (autoRefereshMapTimmer != null) {
				autoRefereshMapTimmer.cancel();
				autoRefereshMapTimmer.purge();
				autoRefereshMapTimmer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tag holds the current GoogleMap map type. 1 (normal) switches to 2 (satellite), and the
	 * label then offers the normal view; 2 switches back to 1, and the label offers satellite.
	 */
	private void toggleGoogleMapType() {
		if (googleMap == null) {
			return;
		}
		int status = (Integer) tv_googlemaptype.getTag();
		if (status == 1) {
			tv_googlemaptype.setText(getString(R.string.normal_view));

		} else if (status == 2) {
			tv_googlemaptype.setText(getString(R.string.satellite_view));
		}

		googleMap
				.setMapType((status == 1 ? 2 : 1));
		tv_googlemaptype
				.setTag((status == 1 ? 2 : 1));
	}

	/**
	 * Switches the shared list to a search mode. The query is cleared, and the store and places
	 * adapters are rebuilt. Store mode fetches only while currentPoBList is still null, which is
	 * why handleEvent can call this after filling the list without starting another request. Team
	 * mode fetches on every call when a last Location is stored.
	 */
	private void toggleSearch(int type) {
		if (lv != null) {
			sv_google_search.setQuery("", false);
			lv.invalidate();
			currentSearch = type;
			if (currentSearch == CHANNEL_PARTNERS) {
				searchIcon.setImageResource(R.drawable.store_serach);
				tv_footer.setText("Point Of Business");
				tv_toggle_search.setVisibility(View.VISIBLE);
				sv_google_search.setQueryHint(getString(R.string.search_pob));
				sv_google_search.setFocusable(false);

				if (channelPartnerListAdapter != null) {
					channelPartnerListAdapter = null;
				}

				if (currentPoBList != null) {
					// An existing store list is sorted and the panel and mask open at once.
					Collections.sort(currentPoBList);
					ll_google_search_view_root.setVisibility(View.VISIBLE);
					mask.setVisibility(View.VISIBLE);
					channelPartnerListAdapter = new ChannelPartnersListAdapter(
							getActivity(), currentPoBList, channelPartnersListAdapterListeners);
					lv.setAdapter(channelPartnerListAdapter);

				} else {
					// With no list yet, an empty one is bound so filtering has an adapter, and
					// stores are fetched around the stored last Location. Without a stored
					// Location, nothing is fetched.
					currentPoBList = new ArrayList<PlannerStore>();
					channelPartnerListAdapter = new ChannelPartnersListAdapter(
							getActivity(), currentPoBList, channelPartnersListAdapterListeners);
					lv.setAdapter(channelPartnerListAdapter);
					if (SPref.getLastLocation(mContext,false, false) != null) {
						showChannelPartners(new LatLng(SPref.getLastLocation(mContext,false, false).getLatitude(), SPref.getLastLocation(mContext,false, false).getLongitude()),false);
					}

				}
			} else if (currentSearch == TEAM) {
				searchIcon.setImageResource(R.drawable.team_channel_search);
				tv_footer.setText("My Team");
				tv_toggle_search.setVisibility(View.VISIBLE);
				sv_google_search.setQueryHint(getString(R.string.search_team));
				sv_google_search.setFocusable(false);
				if (SPref.getLastLocation(mContext,false, false) != null) {
					showTeam(new LatLng(SPref.getLastLocation(mContext,false, false).getLatitude(), SPref.getLastLocation(mContext,false, false).getLongitude()),false);
				}
			} else {
				searchIcon.setImageResource(R.drawable.google_serach);
				tv_footer.setText("My Locations");
				// Places mode has no search button; searches start from the keyboard submit.
				tv_toggle_search.setVisibility(View.GONE);
				sv_google_search
						.setQueryHint(getString(R.string.search_google));
				if (mPlacesSearchListAdapter != null) {
					mPlacesSearchListAdapter = null;
				}
				// The places adapter is given mGoogleHandler, the same handler that receives
				// GoogleApiTask results.
				mPlacesSearchListAdapter = new GooglePlacesAdapter(
						getActivity(), mGoogleHandler);
				lv.setAdapter(mPlacesSearchListAdapter);
			}

			// The list is made visible in every mode, but the panel itself opens here only in
			// store mode when a list already exists.
			lv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The tag holds whether traffic is currently on. The layer and the tag are both flipped, and
	 * the button takes the visited colour when traffic is on and the all colour when it is off.
	 */
	private void toggleTraffic() {
		if (googleMap == null) {
			return;
		}
		boolean status = (Boolean) tv_traffic.getTag();
		if (status) {
			tv_traffic.setTextColor(AppUtil.getColor(getActivity(),
					R.color.all));
		} else {
			tv_traffic.setTextColor(AppUtil.getColor(getActivity(),
					R.color.visited));
		}

		googleMap.setTrafficEnabled(!status);

		tv_traffic.setTag(!status);
	}

    /**
     * Animates the camera so the coordinate lands at the cross anchor, using the same offsets as
     * moveMarker, while turning to the given bearing, keeping tilt at 0 and raising the zoom to at
     * least 15: a current zoom of 12 becomes 15, and 17 stays 17.
     */
    private void updateCameraBearing(GoogleMap googleMap, float bearing, LatLng latLng) {
        if (googleMap == null)
            return;

        if (latLng == null) {
            return;
        }

        try {

            int[] location = new int[2];
            iv_cross.getLocationOnScreen(location);

            int a = DeviceInfo.dp2px(getActivity(), 25);
            int b = DeviceInfo.dp2px(getActivity(), 55);
            int c = DeviceInfo.dp2px(getActivity(), 45);

            Drawable dr = mResources.getDrawable(R.drawable.location_cross);

            int width = dr.getIntrinsicWidth() / 2;
            int height = a + b + c - dr.getIntrinsicHeight() / 2;

            com.google.android.gms.maps.Projection prj = googleMap.getProjection();
            Point p2 = prj.toScreenLocation(latLng);

            Point p1 = new Point(location[0] + width, location[1] - height);

            CameraPosition camPos = googleMap.getCameraPosition();

            Point point = prj.toScreenLocation(camPos.target);

            // ydiff plays the role of PointY in moveMarker. The coordinate's screen point is
            // shifted by it before being turned back into the camera target.
            int ydiff = p1.y - point.y;
            p2.y -= ydiff;


            LatLng target = prj.fromScreenLocation(new Point(p2.x, p2.y));

            //dynamic zoom
            float zoom = camPos.zoom;
            if (zoom < 15) {
                zoom = 15;
            }

            final CameraPosition position = new CameraPosition.Builder()
                    .zoom(zoom)
                    .bearing(bearing)
                    .target(target)
                    .tilt(0)
                    .build();

            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores which request (49, 50, 51 or 52, as passed by the callers) is waiting for a position,
     * then asks the engine for a unified location with request type 22. handleEvent case 22
     * replays the stored request once a position that is not (0,0) arrives.
     */
    public void callUnified(int event) {
        TODOEVENT = event;
        int a = baseEngObj.getUnifiedLocation(JioBeatPlanner.getContext(), 22);
        ((MainActivity2) getActivity()).checkResponse(a, getString(R.string.getting_unified_location), true);
    }

    /**
     * Redraws the whole map with one item highlighted. clear() removes every marker, searchMarker
     * included, and the three store lookups are emptied. All team and store markers except the
     * chosen one are redrawn with normal icons, replacing their items' markers. Then the chosen
     * one is drawn with a highlighted icon and a higher z-index, and the camera moves to it.
     * getType() 1 means a TeamItem and 2 means a PoBItem.
     */
    public void changeCurrentMarker(TypedItem marker) {
        googleMap.clear();
        markerIdAndBeatInfoMap.clear();
        storeIdAndMarkerMap.clear();
        markerList.clear();

        LatLng latLng;
        TeamItem teamItem = null;
        PoBItem pobItem = null;

        TeamItem teamItem1;

        for (int i = 0; i < teamMarkerObjects.size(); i++) {

            // The chosen member is skipped here and drawn once, highlighted, in the switch below.
            if (marker.getType() == 1 && teamMarkerObjects.get(i).getTeamMember().getId().equals(((TeamItem) marker).getTeamMember().getId())) {
                continue;
            }
            teamItem1 = teamMarkerObjects.get(i);
            TeamMember teamMember = teamItem1.getTeamMember();

            // A member with either coordinate at 200 gets no marker, and the item keeps its old
            // marker, which clear() has already removed from the map.
            if (teamMember.getLat() != 200 && teamMember.getLon() != 200) {
                latLng = new LatLng(teamMember.getLat(), teamMember.getLon());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.icon(ImageUtil.getUserMarker(teamMember));
                markerOptions.zIndex(++incr);
                Marker marker1 = googleMap.addMarker(markerOptions);
                marker1.setTag("" + TEAM);
                marker1.setTitle(teamMember.getId());

                setMarkerAlphaValue(marker1);

                teamMarkerObjects.get(i).setMarker(marker1);
            }
        }

        //team ends

        for (int i = 0; i < channelPartnerMarkerObjects.size(); i++) {

            // Stores are compared by PRM id, so every store item that shares the chosen id is
            // skipped here.
            if (marker.getType() == 2 && channelPartnerMarkerObjects.get(i).getPoB().getPartnerPrmId().equals(((PoBItem) marker).getPoB().getPartnerPrmId())) {
                continue;
            }

            MarkerOptions options = new MarkerOptions();

            pobItem = channelPartnerMarkerObjects.get(i);
            PlannerStore store = pobItem.getPoB();

            latLng = new LatLng(store.getLatitude(), store.getLongitude());
            options.position(latLng);

            // Marker label: the PRM id for types 1, 2, 4 and 8; for type 3, the office id type
            // from the outlet category followed by the PRM id; empty for any other type.
            String resAName = "";

            if (store.getType() == 1) {
                resAName = store.getPartnerPrmId() + "";
            } else if (store.getType() == 2) {
                resAName = store.getPartnerPrmId() + "";
            } else if (store.getType() == 8) {
                resAName = store.getPartnerPrmId() + "";
            } else if (store.getType() == 3) {
                resAName = AppUtil.getOfficeIdType(store.getOutLetCategory()) + "" + store.getPartnerPrmId();
            } else if (store.getType() == 4) {
                resAName = store.getPartnerPrmId() + "";
            }

            // Icon colour follows status as on the card: 3 is green, 1 is red, 2 is yellow and
            // anything else is red. Type 3 passes 222, 111 or 333 to
            // AppUtil.getOfficeImageDrawableId for those same cases, and type 8 draws the building
            // glyph on a coloured circle.
            if (store.getStatus() == 3) {
                if (store.getType() == 1) {

                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                } else if (store.getType() == 2) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_green, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                } else if (store.getType() == 3) {
                    int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 222, false);
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                } else if (store.getType() == 4) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_green, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                } else if (store.getType() == 8) {

                    Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                            getResources().getDrawable(R.drawable.circle_green_bg), resAName);

                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
            } else if (store.getStatus() == 1) {
                if (store.getType() == 1) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                } else if (store.getType() == 2) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                } else if (store.getType() == 3) {
                    int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 111, false);
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                } else if (store.getType() == 4) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_red, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                } else if (store.getType() == 8) {
                    Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                            getResources().getDrawable(R.drawable.circle_red_bg), resAName);

                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
            } else if (store.getStatus() == 2) {

                if (store.getType() == 1) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                } else if (store.getType() == 2) {

                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_yellow, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                } else if (store.getType() == 3) {
                    int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 333, false);

                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                } else if (store.getType() == 4) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_yellow, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                } else if (store.getType() == 8) {
                    Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                            getResources().getDrawable(R.drawable.circle_yellow_bg), resAName);

                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
            } else {
                if (store.getType() == 1) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                } else if (store.getType() == 2) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                } else if (store.getType() == 3) {
                    int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 111, false);
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                } else if (store.getType() == 4) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_red, resAName);
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                } else if (store.getType() == 8) {
                    Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                            getResources().getDrawable(R.drawable.circle_red_bg), resAName);

                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
            }
            // The marker title is the store's contact name.
            options.title(store.getShopContactName());

            final Marker marker12 = googleMap.addMarker(options);
            marker12.setTag("STORE");
            setMarkerAlphaValue(marker12);

            // All three lookups are refilled for each redrawn store, so later taps and list clicks
            // can find it again.
            markerIdAndBeatInfoMap.put(marker12.getId(), store);
            storeIdAndMarkerMap.put(store.getPartnerPrmId(), marker12);
            markerList.add(marker12);

            channelPartnerMarkerObjects.get(i).setMarker(marker12);
        }

        //pob ends

        if (marker != null) {
            switch (marker.getType()) {
                case 1:
                    teamItem = (TeamItem) marker;
                    TeamMember teamMember = teamItem.getTeamMember();

                    // A chosen member with a coordinate at 200 is not drawn, and the camera does
                    // not move.
                    if (teamMember.getLat() != 200 && teamMember.getLon() != 200) {
                        latLng = new LatLng(teamMember.getLat(), teamMember.getLon());

                        moveMarker(googleMap, latLng);

                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latLng);
                        // Highlighted variant of the member icon, with a z-index above every
                        // marker drawn so far.
                        markerOptions.icon(ImageUtil.getHighlightedUserMarker(teamMember));
                        markerOptions.zIndex(++incr);
                        Marker marker1 = googleMap.addMarker(markerOptions);
                        marker1.setTag("" + TEAM);
                        marker1.setTitle(teamMember.getId());

                        setMarkerAlphaValue(marker1);

                        teamItem.setMarker(marker1);

                        // The matching item in teamMarkerObjects takes the new marker, so the next
                        // redraw starts from it.
                        for (int i = 0; i < teamMarkerObjects.size(); i++) {
                            if (teamMarkerObjects.get(i).getTeamMember().getId().equals(teamItem.getTeamMember().getId())) {
                                teamMarkerObjects.get(i).setMarker(marker1);
                                break;
                            }
                        }
                    }
                    break;

                case 2:
                    pobItem = (PoBItem) marker;
                    PlannerStore store = pobItem.getPoB();

                    MarkerOptions options = new MarkerOptions();

                    latLng = new LatLng(store.getLatitude(), store.getLongitude());
                    options.position(latLng);

                    String resAName = "";

                    if (store.getType() == 1) {
                        resAName = store.getPartnerPrmId() + "";
                    } else if (store.getType() == 2) {
                        resAName = store.getPartnerPrmId() + "";
                    } else if (store.getType() == 8) {
                        resAName = store.getPartnerPrmId() + "";
                    } else if (store.getType() == 3) {
                        resAName = AppUtil.getOfficeIdType(store.getOutLetCategory()) + "" + store.getPartnerPrmId();
                    } else if (store.getType() == 4) {
                        resAName = store.getPartnerPrmId() + "";
                    }

                    // Same status and type rules as above, but with the *_circle_* drawables and
                    // true passed to getOfficeImageDrawableId, giving the highlighted look.
                    if (store.getStatus() == 3) {
                        if (store.getType() == 1) {

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green_circle_red, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        } else if (store.getType() == 2) {

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_green_circle_green, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        } else if (store.getType() == 3) {

                            int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 222, true);
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        } else if (store.getType() == 4) {

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leadss_green_circle_green, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        } else if (store.getType() == 8) {

                            Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                                    getResources().getDrawable(R.drawable.circle_green_bg), resAName);

                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        }
                    } else if (store.getStatus() == 1) {
                        if (store.getType() == 1) {
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        } else if (store.getType() == 2) {
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red_circle_red, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        } else if (store.getType() == 3) {

                            int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 111, true);
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        } else if (store.getType() == 4) {

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leadss_red_circle_red, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        } else if (store.getType() == 8) {

                            Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                                    getResources().getDrawable(R.drawable.circle_red_bg), resAName);

                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        }
                    } else if (store.getStatus() == 2) {

                        if (store.getType() == 1) {
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow_circle_red, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        } else if (store.getType() == 2) {

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_yellow_circle_yellow, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        } else if (store.getType() == 3) {
                            int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 333, true);

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        } else if (store.getType() == 4) {

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leadss_yellow_circle_yellow, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        } else if (store.getType() == 8) {
                            Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                                    getResources().getDrawable(R.drawable.circle_yellow_bg), resAName);

                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        }
                    } else {

                        if (store.getType() == 1) {
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        } else if (store.getType() == 2) {
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red_circle_red, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        } else if (store.getType() == 3) {
                            int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 111, true);
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        } else if (store.getType() == 4) {
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leadss_red_circle_red, resAName);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        } else if (store.getType() == 8) {
                            Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                                    getResources().getDrawable(R.drawable.circle_red_bg), resAName);

                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        }
                    }
                    options.title(store.getShopContactName());

                    // The chosen store is drawn at its current coordinates, then moveMarker moves
                    // the camera to it.
                    Marker marker1 = googleMap.addMarker(options);
                    moveMarker(googleMap, latLng);

                    marker1.setTag("STORE");
                    marker1.setZIndex(++incr);

                    setMarkerAlphaValue(marker1);

                    pobItem.setMarker(marker1);

                    markerIdAndBeatInfoMap.put(marker1.getId(), store);
                    storeIdAndMarkerMap.put(store.getPartnerPrmId(), marker1);
                    markerList.add(marker1);

                    for (int i = 0; i < channelPartnerMarkerObjects.size(); i++) {
                        if (channelPartnerMarkerObjects.get(i).getPoB().getPartnerPrmId().equals(pobItem.getPoB().getPartnerPrmId())) {
                            channelPartnerMarkerObjects.get(i).setMarker(marker1);
                            break;
                        }
                    }
                    break;
            }
        }


        // The chosen item is stored in the static selectedMarker once drawing is done.
        selectedMarker = marker;
    }

    /**
     * Store request (type 50) for the given store types around a position. A position of exactly
     * (200, 200) or (0, 0) counts as none: a call from the timer just stops, and any other call
     * asks for a unified location first. Only both values together count, so (200, 10) is still
     * sent.
     */
    public void fetchPOBDetails(LatLng latLng, ArrayList<Integer> pobIds, boolean fromTimer) {

        if ((latLng.latitude == 200 && latLng.longitude == 200) || (latLng.latitude == 0 && latLng.longitude == 0)) {
            if (fromTimer) {
                return;
            } else {
                callUnified(50);
            }
        } else {
            LocationRequest3 req = new LocationRequest3();
            req.setLat(latLng.latitude);
            req.setLng(latLng.longitude);
            req.setPobList(pobIds);

            int a = baseEngObj.addEngineRequest(50, req);
            ((MainActivity2) getActivity()).checkResponse(a, getString(R.string.loading), false);
        }
    }

	/**
	 * Handles engine replies by request type. A null packet ends with a no-data toast. Otherwise
	 * the activity first reports slow-network and app-update state from the packet, then the
	 * switch runs. Status 5001 is handled as success; 5022 and 5023 open a dialog that logs out,
	 * and 5021 opens one that clears preferences and returns to LoginActivity.
	 */
	public void handleEvent(int event, Object object) {
		if (object == null) {
			((MainActivity2) getActivity()).dismissProgressDialogue();
			CustomToast.showToast(getActivity(),
					getString(R.string.no_data_found));
			return;
		} else {
			((MainActivity2) getActivity())
					.showNetworkSlowMessage(((ApiPacket) object).requestTime);
			((MainActivity2) getActivity()).checkAppUpdatedVersion(getActivity(),
					((ApiPacket) object));
		}

		switch (event) {

			case 27:{
				((MainActivity2) getActivity()).dismissProgressDialogue();
				// Address search reply (request 27). A respcode other than 100 goes to
				// MainActivity2.checkResponse.
				if (((ApiPacket) object).respcode == 100) {
					GeocodeResponse2 responseBean = (GeocodeResponse2) ((ApiPacket) object).respBean;
					// Only status 5001 with a non-empty address list updates the list; every other
					// outcome shows the no-address toast.
					if (responseBean != null && responseBean.getStatus() == 5001) {
						GeocodeResponse2.GeocodeResultData result = responseBean.getResult();
						if (result != null && result.getResponse() != null) {
							GeocodeResponse2.GeocodeResponseData resultObject =  result.getResponse();
							if (resultObject != null) {
								ArrayList<GeocodeResponse2.GeocodeResult> arr = resultObject.getAddressList();
								if(arr != null && arr.size() > 0){
									if(mPlacesSearchListAdapter == null){
										return;
									}
									mPlacesSearchListAdapter.updateSearchList(arr);
									CustomToast.showToast(getActivity(), getString(R.string.address_found_successfully));
								}else{
									CustomToast.showToast(getActivity(), getString(R.string.no_address_found));
								}
							} else {
								CustomToast.showToast(getActivity(), getString(R.string.no_address_found));
							}
						} else {
							CustomToast.showToast(getActivity(), getString(R.string.no_address_found));
						}
					} else {
						CustomToast.showToast(getActivity(), getString(R.string.no_address_found));
					}
				} else {
					((MainActivity2) getActivity()).checkResponse(
							((ApiPacket) object).respcode,
							"", false);
				}
			}
			break;

			case 22:{
				((MainActivity2) getActivity()).dismissProgressDialogue();
				// Unified-location reply (request 22), sent by callUnified and by the
				// location-button paths.
				if (((ApiPacket) object).respcode == 100) {
					LocationStatusResponse responseBean = (LocationStatusResponse) ((ApiPacket) object).respBean;
					if (responseBean != null && responseBean.getResult() != null) {
						if (responseBean.getResult().getLocation() != null) {
							GeoLocation location = responseBean.getResult().getLocation();
							double lat = location.getLat();
							double lng = location.getLng();
							// The position is accepted unless both values are 0.0, so (0.0, 72.8)
							// is accepted. The replayed call gets true, so a position that still
							// looks unusable ends there instead of asking for a location again.
							if ((lat != 0.0) || (lng != 0.0)) {
								myCurrentLatLng = new LatLng(lat, lng);
								// TODOEVENT holds the request that was waiting for the current location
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
								}
							} else {
								CustomToast.showToast(getActivity(),
										getString(R.string.unified_loc_notfound));
							}
						} else {
							CustomToast.showToast(getActivity(),
									getString(R.string.unified_loc_notfound));
						}
					} else {
						CustomToast.showToast(getActivity(),
								getString(R.string.unified_loc_notfound));
					}
				} else {
					((MainActivity2) getActivity()).checkResponse(
							((ApiPacket) object).respcode,
							"", false);
				}
			}
			break;

			// Refreshes the notification badge and banner from the engine's database, the same way
			// the notification broadcast does.
			case 229: {
				AppUtil.setBadgeCount(getActivity(), icon,
						String.valueOf(EngineController.getInstance().dbObj
								.getNotificationCount()));
				NotificationData notificationBean = EngineController.getInstance().dbObj
						.getLastNotificationMessage();
				if (notificationBean != null) {
					String message = notificationBean.getMessage();
					((TextView) getActivity().findViewById(R.id.tv_gcm_messages))
							.setText(message);
					((TextView) getActivity().findViewById(
							R.id.tv_gcm_messages))
							.setVisibility(View.VISIBLE);
				} else {
					((TextView) getActivity().findViewById(
							R.id.tv_gcm_messages)).setText("");
					((TextView) getActivity().findViewById(
							R.id.tv_gcm_messages))
							.setVisibility(View.GONE);
				}
			}
			break;

			// Team list reply (request 49). On success the members are copied into
			// currentTeamMembers, the list adapter is rebuilt and the markers are plotted.
			// setTeamList sorts the response list in place first, so plotTeamOnMap receives it
			// sorted. A non-empty reply also sets isTeam and shows menuIcon on the toggle item.
			case 49: {
				Log.d("checkforTeamandpob", "SYNC_TEAM_EVENT");
				((MainActivity2) getActivity()).dismissProgressDialogue();
				TeamMembersResponse respBean = (TeamMembersResponse) ((ApiPacket) object).respBean;
				if (respBean != null && respBean.getStatus() == 5001) {
					// A copy, so the later in-place sort of the response list does not reorder
					// currentTeamMembers.
					currentTeamMembers = new ArrayList<>(respBean.getTeamMembers());
					if(currentTeamMembers.size() == 0){
						CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
					} else {
						isTeam = true;
						toggle.setIcon(menuIcon);
					}
					setTeamList(respBean.getTeamMembers());
					plotTeamOnMap(respBean.getTeamMembers());
				} else if ((respBean != null) && (respBean.getStatus() == 5023 || respBean.getStatus() == 5022)) {
					// The dialog's click view carries the Dialog as its tag; the logout runs only
					// when that tag is a Dialog.
					AppUtil.errorDialog(getActivity(),
							mResources.getString(R.string.alert_title),
							mResources.getString(R.string.session_timedout),
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Object tag = view.getTag();
									if (tag != null && tag instanceof Dialog) {
										Dialog dialog = (Dialog) tag;
										AppUtil.logoutActivity(getActivity(), false);
										dialog.dismiss();
									}
								}
							}, null, true);
				} else if (respBean != null && respBean.getStatus() == 5021) {
					AppUtil.errorDialog(getActivity(),
							mResources.getString(R.string.alert_title),
							mResources.getString(R.string.already_login),
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Object tag = view.getTag();
									if (tag != null && tag instanceof Dialog) {
										Dialog dialog = (Dialog) tag;
										SPref.clearSharePref();
										startActivity(new Intent(getActivity(), LoginActivity.class));
										getActivity().finish();
										dialog.dismiss();
									}
								}
							}, null, false);
				} else {
					// Any other status shows a no-data toast and empties both the team markers and
					// the list.
					CustomToast.showToast(getActivity(),
							getString(R.string.no_data_found));
					plotTeamOnMap(new ArrayList<TeamMember>());
					setTeamList(new ArrayList<TeamMember>());
				}
			}
			// The footer reads "My Team" after every team reply, successful or not.
			tv_footer.setText("My Team");
			break;

			case 51: {
				// Team search reply (request 51). It is handled like 49, except that the toggle
				// item is not changed and the markers are plotted before setTeamList sorts the
				// list.
				TeamMembersListResponse respBean = (TeamMembersListResponse) ((ApiPacket) object).respBean;
				if (respBean != null && respBean.getStatus() == 5001) {
					currentTeamMembers = new ArrayList<>(respBean.getTeamMembers());
					if(currentTeamMembers.size() == 0){
						CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
					}
					plotTeamOnMap(respBean.getTeamMembers());
					setTeamList(respBean.getTeamMembers());
					((MainActivity2) getActivity()).dismissProgressDialogue();
				} else if ((respBean != null) && (respBean.getStatus() == 5023 || respBean.getStatus() == 5022)) {
					((MainActivity2) getActivity()).dismissProgressDialogue();
					AppUtil.errorDialog(getActivity(),
							mResources.getString(R.string.alert_title),
							mResources.getString(R.string.session_timedout),
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Object tag = view.getTag();
									if (tag != null && tag instanceof Dialog) {
										Dialog dialog = (Dialog) tag;
										AppUtil.logoutActivity(getActivity(), false);
										dialog.dismiss();
									}
								}
							}, null, true);
				} else if (respBean != null && respBean.getStatus() == 5021) {
					((MainActivity2) getActivity()).dismissProgressDialogue();
					AppUtil.errorDialog(getActivity(),
							mResources.getString(R.string.alert_title),
							mResources.getString(R.string.already_login),
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Object tag = view.getTag();
									if (tag != null && tag instanceof Dialog) {
										Dialog dialog = (Dialog) tag;
										SPref.clearSharePref();

										startActivity(new Intent(getActivity(), LoginActivity.class));
										getActivity().finish();
										dialog.dismiss();
									}
								}
							}, null, false);
				}
				else{
					((MainActivity2) getActivity()).dismissProgressDialogue();
					CustomToast.showToast(getActivity(),
							getString(R.string.no_data_found));
					plotTeamOnMap(new ArrayList<TeamMember>());
					setTeamList(new ArrayList<TeamMember>());
				}
			}
			tv_footer.setText("My Team");
			break;

			case 52:{
				((MainActivity2) getActivity()).dismissProgressDialogue();
				// Store search reply (request 52). On success the stores replace mPoBInfoList and
				// are drawn, currentPoBList is refilled and sorted for the list, the store
				// matching the saved CHECKED_IN_PRM_ID becomes currentPoBInfo, and
				// toggleSearch(CHANNEL_PARTNERS) opens the list without a new request, because
				// currentPoBList is no longer null.
				if (((ApiPacket) object).respcode == 100) {
					HierarchyListResponse respBean = (HierarchyListResponse) ((ApiPacket) object).respBean;
					if (respBean.getStatus() == 5001) {
						// A successful reply with no stores changes nothing and shows no toast.
						if (respBean.getResult() != null && respBean.getResult().size() > 0) {
							mPoBInfoList = respBean.getResult();
							if (mPoBInfoList != null) {
								sortUsingDistanceParameter();
								showChannelPartnersOnMap(mPoBInfoList);
								if (currentPoBList == null) {
									currentPoBList = new ArrayList<PlannerStore>(
											mPoBInfoList.size());
								}
								if (currentPoBList != null) {
									currentPoBList.clear();
								}
								currentPoBList.addAll(mPoBInfoList);
								Collections.sort(currentPoBList);
								channelPartnerListAdapter = new ChannelPartnersListAdapter(getActivity(), currentPoBList, channelPartnersListAdapterListeners);
								lv.setAdapter(channelPartnerListAdapter);
								// CHECKED_IN_PRM_ID is compared ignoring case, and the first match
								// becomes currentPoBInfo. With no match, currentPoBInfo keeps its
								// previous value.
								String checkedInPrmId = SPref.getString("CHECKED_IN_PRM_ID");
								for(int x = 0; x < currentPoBList.size(); x++){
									PlannerStore store = currentPoBList.get(x);
									if(checkedInPrmId.equalsIgnoreCase(store.getPartnerPrmId())){
										currentPoBInfo = store;
										break;
									}
								}
								toggleSearch(CHANNEL_PARTNERS);
							} else {
								CustomToast.showToast(getActivity(),
										getString(R.string.no_data_found));
							}
						}
					} else if ((respBean != null)
							&& (respBean.getStatus() == 5023 || respBean.getStatus() == 5022)) {
						AppUtil.errorDialog(getActivity(),
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Object tag = view.getTag();
										if (tag != null && tag instanceof Dialog) {
											Dialog dialog = (Dialog) tag;
											AppUtil.logoutActivity(getActivity(), false);
											dialog.dismiss();
										}
									}
								}, null, true);
					} else if (respBean.getStatus() == 5021) {
						AppUtil.errorDialog(getActivity(),
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.already_login),
								new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Object tag = view.getTag();
										if (tag != null && tag instanceof Dialog) {
											Dialog dialog = (Dialog) tag;
											SPref.clearSharePref();
											startActivity(new Intent(getActivity(), LoginActivity.class));
											getActivity().finish();
											dialog.dismiss();
										}
									}
								}, null, false);
					} else {
						CustomToast.showToast(getActivity(),
								respBean.getMessage());
					}
					// animateMap is set to true after any reply with respcode 100, so the next
					// drawing moves the camera.
					animateMap = true;
				} else {
					((MainActivity2) getActivity()).checkResponse(
							((ApiPacket) object).respcode,
							"", false);
				}
			}
			tv_footer.setText("Point Of Business");
			break;

			case 50: {
				((MainActivity2) getActivity()).dismissProgressDialogue();
				// Store list reply (request 50). It is handled like 52, but it also sets isTeam to
				// false, puts menuIcon2 on the toggle item, and replaces currentPoBList with a new
				// copy, which toggleSearch then sorts.
				if (((ApiPacket) object).respcode == 100) {
					LeadListResponse2 respBean = (LeadListResponse2) ((ApiPacket) object).respBean;
					if (respBean.getStatus() == 5001) {
						if (respBean.getResult() != null && respBean.getResult().size() > 0) {
							mPoBInfoList = respBean.getResult();
							if (mPoBInfoList != null) {
								isTeam = false;
								toggle.setIcon(menuIcon2);
								sortUsingDistanceParameter();
								showChannelPartnersOnMap(mPoBInfoList);
								if (currentPoBList == null) {
									currentPoBList = new ArrayList<PlannerStore>(
											mPoBInfoList.size());
								}
								if (currentPoBList != null) {
									currentPoBList.clear();
								}
								// A fresh copy replaces the list, so the adapter built earlier on
								// the old list no longer sees changes; toggleSearch builds a new
								// adapter over this one.
								currentPoBList = new ArrayList<PlannerStore>(mPoBInfoList);
								String checkedInPrmId = SPref.getString("CHECKED_IN_PRM_ID");
								for(int x = 0; x < currentPoBList.size(); x++){
									PlannerStore store = currentPoBList.get(x);
									if(checkedInPrmId.equalsIgnoreCase(store.getPartnerPrmId())){
										currentPoBInfo = store;
										break;
									}
								}
								toggleSearch(CHANNEL_PARTNERS);
							} else {
								CustomToast.showToast(getActivity(),
										getString(R.string.no_data_found));
							}
						}
					} else if ((respBean != null)
							&& (respBean.getStatus() == 5023 || respBean.getStatus() == 5022)) {
						AppUtil.errorDialog(getActivity(),
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Object tag = view.getTag();
										if (tag != null && tag instanceof Dialog) {
											Dialog dialog = (Dialog) tag;
											AppUtil.logoutActivity(getActivity(), false);
											dialog.dismiss();
										}
									}
								}, null, true);
					} else if (respBean.getStatus() == 5021) {
						AppUtil.errorDialog(getActivity(),
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.already_login),
								new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Object tag = view.getTag();
										if (tag != null && tag instanceof Dialog) {
											Dialog dialog = (Dialog) tag;
											SPref.clearSharePref();
											startActivity(new Intent(getActivity(), LoginActivity.class));
											getActivity().finish();
											dialog.dismiss();
										}
									}
								}, null, false);
					} else {
						CustomToast.showToast(getActivity(),
								respBean.getMessage());
					}
					animateMap = true;
				} else {
					((MainActivity2) getActivity()).checkResponse(
							((ApiPacket) object).respcode,
							"", false);
				}
			}
			tv_footer.setText("Point Of Business");
			break;

			case 152: {
				((MainActivity2) getActivity()).dismissProgressDialogue();
				// Sales-stock reply (request 152). The open card is drawn again only when
				// currentPoBInfo has the reply's PRM id and is type 1. Matching type 1 stores in
				// currentPoBList get the stock, but not the wallet balance.
				PromotionWalletResponse respBean = (PromotionWalletResponse) ((ApiPacket) object).respBean;
				if (respBean != null && respBean.getStatus() == 5001) {
					String prmId = respBean.getPrmId();
					if(currentPoBInfo != null){
						if(currentPoBInfo.getPartnerPrmId().equalsIgnoreCase(prmId)){
							if(currentPoBInfo.getType() == 1){
								currentPoBInfo.setSalesStock(respBean.getResult());
								currentPoBInfo.setWalletBalance(respBean.getWalletBalance());
								showChannelPartnerInfo(currentPoBInfo);
							}
						}
					}
					if(currentPoBList != null){
						for(PlannerStore pobInfo : currentPoBList){
							if(pobInfo.getPartnerPrmId().equals(prmId)){
								if(pobInfo.getType() == 1){
									pobInfo.setSalesStock(respBean.getResult());
								}
							}
						}
					}
				}
			}
			break;

			case 153 :{
				((MainActivity2) getActivity()).dismissProgressDialogue();
				// Store-list reply for a member (request 153). The comma-separated list, for
				// example "S1,S2", becomes [S1, S2]. The member is found by the user id in the
				// original request, and an empty string updates nothing.
				StoreListResponse respBean = (StoreListResponse) ((ApiPacket) object).respBean;
				if (respBean != null && respBean.getStatus() == 5001) {
					UserIdRequest request = (UserIdRequest)((ApiPacket) object).reqBean;
					ArrayList<String> stores = new ArrayList<>();
					if(!TextUtils.isEmpty(respBean.getResult().getStorelist())){
						String storesStr[] = respBean.getResult().getStorelist().split(",");
						for(String storeStr : storesStr){
							stores.add(storeStr);
						}
						String userid = request.getUSERID();
						if(currentTeamMember != null){
							if(currentTeamMember.getId().equalsIgnoreCase(userid)){
								currentTeamMember.setStoreList(stores);
								showTeamMemberInfo(currentTeamMember);
							}
						}
						if(currentTeamMembers != null){
							for(TeamMember teamMember : currentTeamMembers){
								if(teamMember.getId().equals(userid)){
									teamMember.setStoreList(stores);
								}
							}
						}
					}
				}
			}
			break;

			// Any other request type only dismisses the progress dialog.
			default:
				((MainActivity2) getActivity()).dismissProgressDialogue();
				break;
		}
	}

    /**
     * Dials contactNumber with ACTION_CALL when CALL_PHONE is granted. Otherwise it launches the
     * permission request, whose result reaches onPermissionResult and calls this method again. An
     * empty or invalid number shows the invalid-number toast.
     */
    public void makePhoneCall() {
        if (!contactNumber.isEmpty()) {
            if (AppUtil.isValidPhone(contactNumber)) {
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    String dial = "tel:" + contactNumber;
                    try {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(dial)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.CALL_PHONE);
                }
            } else {
                CustomToast.showToast(getActivity(), this.getString(R.string.number_invalid));
            }
        } else {
            CustomToast.showToast(getActivity(), this.getString(R.string.number_invalid));
        }
    }

    /**
     * Result of the CALL_PHONE request from makePhoneCall: places the call when granted,
     * otherwise asks the user for the permission with a toast.
     */
    private void onPermissionResult(boolean isGranted) {
        if (isGranted) {
            makePhoneCall();
        } else {
            CustomToast.showToast(getActivity(), getString(R.string.askpermission));
        }
    }

    /**
     * Gives the four items of menu_team_pob glyph icons by position (building, map, refresh,
     * info), so the menu resource order must match. Item 0 is kept in toggle. The local menuIcon
     * here is separate from the field of the same name.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_team_pob, menu);
        TextDrawable menuIcon = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.building);
        menuIcon.setColor(mResources.getColor(R.color.AppBarIcon));
        menuIcon.setSizeDP(getActivity(), 38);
        menu.getItem(0).setIcon(menuIcon);
        toggle = menu.getItem(0);

        TextDrawable mapIcon = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.map_t);
        mapIcon.setColor(mResources.getColor(R.color.AppBarIcon));
        mapIcon.setSizeDP(getActivity(), 38);
        menu.getItem(1).setIcon(mapIcon);

        TextDrawable refreshIcon = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.icon_refresh);
        refreshIcon.setColor(mResources.getColor(R.color.AppBarIcon));
        refreshIcon.setSizeDP(getActivity(), 38);
        menu.getItem(2).setIcon(refreshIcon);

        TextDrawable infoIcon = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.icon_info);
        infoIcon.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        infoIcon.setSizeDP(getActivity(), 38);
        menu.getItem(3).setIcon(infoIcon);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds the view and the state in this order: inflate, read navigationItem from the
     * arguments, get the engine, run initCreate (which may already send the first team request),
     * and register the receiver for three actions. The banner shows the last stored notification,
     * and the toggle icons and the permission launcher are created last.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        teamNPobView = inflater.inflate(R.layout.fragment_teamnpob, container, false);
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        baseEngObj = EngineController.getInstance();
        initCreate(savedInstanceState);
        setHasOptionsMenu(true);
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((receiver), (filters));
        NotificationData data = EngineController.getInstance().dbObj.getLastNotificationMessage();
        if (data != null) {
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(data.getMessage());
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
        }
        menuIcon = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.building);
        menuIcon.setColor(mResources.getColor(R.color.AppBarIcon));
        menuIcon.setSizeDP(getActivity(), 38);
        menuIcon2 = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.team);
        menuIcon2.setColor(mResources.getColor(R.color.AppBarIcon));
        menuIcon2.setSizeDP(getActivity(), 38);
        // The launcher's result goes to onPermissionResult, which tries the call again with the
        // stored contactNumber after a grant.
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);
        return teamNPobView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MAP_LAST_CLICKED_TIME is reset to 0 so that a later instance's follow timer is not held
        // back by an old pause.
        SPref.setLong("MAP_LAST_CLICKED_TIME", 0);
        stopMapNavigateTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver((receiver));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map, then sets it up only when fine or coarse location permission is held.
        // Without either permission, traffic, map type, the my-location layer and the marker
        // listeners are all left unset.
        this.googleMap = googleMap;
        if (getActivity() == null)
            return;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;

        } else {
            // The tags set in initTag decide the starting traffic state and map type.
            Boolean isTraffic = (Boolean) tv_traffic.getTag();
            if (isTraffic) {
                tv_traffic.setTextColor(AppUtil.getColor(getActivity(), R.color.visited));
            } else {
                tv_traffic.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
            }
            googleMap.setTrafficEnabled(isTraffic);
            int mapTye = (int) tv_googlemaptype.getTag();
            googleMap.setMapType(mapTye);
            googleMap.setMyLocationEnabled(true);
            // The built-in my-location button is hidden; tv_mycurrentloc_on_map provides that
            // action instead.
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setMapToolbarEnabled(false);

            googleMap.setOnMarkerClickListener(markerClickListener);
            googleMap.setOnInfoWindowClickListener(mOnInfoWindowClickListener);
            // 100 px of bottom padding moves the map's controls and its centre up by that amount.
            googleMap.setPadding(0, 0, 0, 100);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        abovefooter.setVisibility(View.GONE);
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_info:
                Intent intent = new Intent(getActivity(), JBPTourActivity.class);
                intent.putExtra("TOURTYPE", JBPTourActivity.TEAMNPOB);
                startActivity(intent);
                break;
            // With isTeam true, the toggle opens the store-type picker and shows the selection
            // label; a later store reply (case 50) sets isTeam to false. With isTeam false, it
            // goes straight back to team mode around the current centre.
            case R.id.action_toggle:
                if (isTeam) {
                    FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                    android.app.Fragment prev = getActivity().getFragmentManager().findFragmentByTag("pobdialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);
                    // Create and show the dialog.
                    PobSelectionDialogFragment newFragment = new PobSelectionDialogFragment();
                    newFragment.show(ft, "pobdialog");
                    tv_current_selection.setVisibility(View.VISIBLE);
                } else {
                    isTeam = true;
                    tv_current_selection.setVisibility(View.GONE);
                    item.setIcon(menuIcon);
                    if (currentLocation == GOOGLE_LOC) {
                        currentSearch = TEAM;
                        showTeamOnMapGoogleLoc();
                    } else {
                        currentSearch = TEAM;
                        showTeamOnMap();
                    }
                }
                break;
            case R.id.action_menu: {
                // Toggles the list panel and swaps the item's glyph between the list and map
                // icons. Opening the panel clears the card and calls toggleSearch for the current
                // mode, which sends a new request in team mode.
                if (ll_google_search_view_root.getVisibility() == View.VISIBLE) {
                    TextDrawable menuIcon = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.list_toggle);
                    menuIcon.setColor(mResources.getColor(R.color.AppBarIcon));
                    menuIcon.setSizeDP(getActivity(), 50);
                    item.setIcon(menuIcon);
                    ll_google_search_view_root.setVisibility(View.GONE);
                    mask.setVisibility(View.GONE);
                } else {
                    TextDrawable menuIcon = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.map_t);
                    menuIcon.setColor(mResources.getColor(R.color.AppBarIcon));
                    menuIcon.setSizeDP(getActivity(), 40);
                    item.setIcon(menuIcon);
                    ll_channelpartner_info_root.removeAllViews();
                    ll_google_search_view_root.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                    toggleSearch(currentSearch);
                }
                return true;
            }
            case R.id.action_refresh:
                // Refresh reloads the current mode around the last stored position; places mode
                // does nothing. In team mode with no stored position, a toast is shown and false
                // is returned.
                if (currentSearch == TEAM) {
                    if (SPref.getLastLocation(mContext, false, false) != null) {
                        showTeam(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), false);
                    } else {
                        JioBeatPlanner.getContext();
                        if (SPref.getLastLatitude() != null) {
                            showTeam(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                        } else {

                            Toast.makeText(getContext(), getString(R.string.no_location), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                } else if (currentSearch == CHANNEL_PARTNERS) {
                    ArrayList<Integer> pobList = SPref.getPOBList("SELECTED_POB_LIST");
                    if (SPref.getLastLocation(mContext, false, false) != null) {
                        refreshPOBDetails(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()), pobList, false);
                    } else {
                        JioBeatPlanner.getContext();
                        refreshPOBDetails(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), pobList, false);
                    }
                }
                break;
            case R.id.action_notification:
                NavigationHelper.obj.initFeature1(getActivity(), NavigationHelper.NOTIFICATION, null, "");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sensor listener and the follow timer both stop while the fragment is paused.
        mSensorMgr.unregisterListener(this);
        stopMapNavigateTimer();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts following and listens to the orientation sensor at game rate; onPause stops both.
        startMapNavigateTimer();
        mSensorMgr.registerListener(this, mSensorMgr.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // angle between the magnetic north direction
        float azimuth = event.values[0];
        // values[0] is rounded to whole degrees, so 123.6 becomes 124.0.
        mBearing = Math.round(azimuth);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unregistering first keeps the same receiver from being registered a second time, since
        // onCreateView already registered it before the first onStart.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver((receiver));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((receiver), (filters));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver((receiver));
    }

    /**
     * Adds one member marker (user icon, TEAM tag, member id as title, next z-index) and animates
     * the camera to it at zoom 15.5 whether or not centerMap is set. With centerMap,
     * changeCurrentMarker then redraws the map. Returns null when both coordinates are 200, or on
     * any exception.
     */
    public Marker placeTeamMemberMarker(TeamMember member, boolean centerMap) {


        try {
            // Only both values at 200 count as no position; a member with just one coordinate at
            // 200 is still placed.
            if (member.getLat() == 200 && member.getLon() == 200) {
                return null;
            } else {
                LatLng teamMicrosite = new LatLng(member.getLat(), member.getLon());
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(teamMicrosite, 15.5f);
                googleMap.animateCamera(center);
                MarkerOptions teamMarkerOptions = new MarkerOptions();
                teamMarkerOptions.position(teamMicrosite);
                teamMarkerOptions.icon(ImageUtil.getUserMarker(member));
                teamMarkerOptions.zIndex(++incr);
                Marker teamMarker = googleMap.addMarker(teamMarkerOptions);
                teamMarker.setTag(TEAM + "");
                teamMarker.setTitle(member.getId());
                setMarkerAlphaValue(teamMarker);
                TeamItem teamItem = new TeamItem();
                teamItem.setMarker(teamMarker);
                teamItem.setTeamMember(member);
                if (centerMap) {
                    changeCurrentMarker(teamItem);
                }
                return teamMarker;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void plotTeamOnMap(ArrayList<TeamMember> response) {
        try {
            for (int i = 0; i < teamMarkerObjects.size(); i++) {
                // Old team markers are removed from the map before the list is rebuilt.
                teamMarkerObjects.get(i).getMarker().remove();
            }
            teamMarkerObjects.clear();
            for (int i = 0; i < response.size(); i++) {
                // A member is placed unless both coordinates are 200; each placement also animates
                // the camera, and the final move below replaces those animations.
                if (response.get(i).getLat() == 200 && response.get(i).getLon() == 200) {
                    continue;
                } else {
                    TeamItem teamItem = new TeamItem();
                    teamItem.setTeamMember(response.get(i));
                    teamItem.setMarker(placeTeamMemberMarker(response.get(i), false));
                    teamMarkerObjects.add(teamItem);
                }
            }

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < teamMarkerObjects.size(); i++) {
                if (teamMarkerObjects.get(i).getTeamMember().getLat() == 200 && teamMarkerObjects.get(i).getTeamMember().getLon() == 200) {
                    continue;
                } else {
                    builder.include(new LatLng(teamMarkerObjects.get(i).getTeamMember().getLat(), teamMarkerObjects.get(i).getTeamMember().getLon()));
                }


            }
            LatLng myPosition = null;

            try {
                double myLastLat = SPref.getLastLatitude();
                double myLastLon = SPref.getLastLongitude();
                // The stored position joins the bounds only when neither value is 200 or 0.
                if (myLastLat != 200 && myLastLon != 200 && myLastLat != 0 && myLastLon != 0) {
                    myPosition = new LatLng(myLastLat, myLastLon);
                    builder.include(myPosition);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With at most one team marker and a known own position, the camera centres on the
            // user at zoom 15. Otherwise it fits all included points with 200 px padding; build()
            // throws when nothing was included, and the inner catch prints that.
            if (teamMarkerObjects != null && myPosition != null && teamMarkerObjects.size() <= 1) {
                CameraUpdate center = CameraUpdateFactory.newLatLng(myPosition);
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
                googleMap.moveCamera(center);
                googleMap.animateCamera(zoom);
            } else {
                // Pan to see all markers in view.


                try {
                    LatLngBounds bounds = builder.build();
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 200);
                    googleMap.animateCamera(cu);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as fetchPOBDetails. isVoice true suppresses the location request for an
     * unusable position.
     */
    public void refreshPOBDetails(LatLng location, ArrayList<Integer> pobList, boolean isVoice) {
        if ((location.latitude == 200 && location.longitude == 200) || (location.latitude == 0 && location.longitude == 0)) {
            if (!isVoice) {
                callUnified(50);
            }
        } else {
            LocationRequest3 locationRequest = new LocationRequest3();
            locationRequest.setLat(location.latitude);
            locationRequest.setLng(location.longitude);
            locationRequest.setPobList(pobList);
            int tid = baseEngObj.addEngineRequest(50, locationRequest);
            ((MainActivity2) getActivity()).checkResponse(tid, getString(R.string.loading), false);
        }
    }

    /**
     * Store search (request 52) for the query text around a position, limited to the store types
     * saved in SELECTED_POB_LIST. With none saved, a toast asks the user to pick some and nothing
     * is sent. An unusable position leads to callUnified(52) unless isVoice is true.
     */
    public void searchChannelPartners(LatLng location, boolean isVoice) {

        if ((location.latitude == 200 && location.longitude == 200) || (location.latitude == 0 && location.longitude == 0)) {
            if (!isVoice) {
                callUnified(52);
            }
        } else {
            NearbySearchRequest3 nlr = new NearbySearchRequest3();
            nlr.setSearchText(sv_google_search.getQuery().toString());
            nlr.setLat(location.latitude);
            nlr.setLng(location.longitude);
            ArrayList<Integer> pobList = SPref.getPOBList("SELECTED_POB_LIST");
            if (pobList != null && pobList.size() > 0) {
                nlr.setPobList(pobList);
            } else {
                CustomToast.showToast(getActivity(), getString(R.string.pob_alert_msg));
                return;
            }

            int tid = baseEngObj.addEngineRequest(52, nlr);
            ((MainActivity2) getActivity()).checkResponse(tid, getString(R.string.searching), false);
        }
    }

    /**
     * Team search (request 51) for the query text around a position. An unusable position leads to
     * callUnified(51) unless isVoice is true.
     */
    public void searchTeam(LatLng location, boolean isVoice) {
        if ((location.latitude == 200 && location.longitude == 200) || (location.latitude == 0 && location.longitude == 0)) {
            if (!isVoice) {
                callUnified(51);
            }
        } else {
            SearchTeamRequest stq = new SearchTeamRequest();
            stq.setSearchText(sv_google_search.getQuery().toString());
            stq.setLat(location.latitude);
            stq.setLng(location.longitude);

            int tid = baseEngObj.addEngineRequest(51, stq);
            ((MainActivity2) getActivity()).checkResponse(tid, getString(R.string.searching), false);

        }
    }

    /*Place autocomplete */
    public void setPlaceInfo(Place place) {
        // Same placement as the autocomplete callback in mOnItemClickListener, for a Place passed
        // in from outside: the shared coordinates are updated, GOOGLE_LOC is set, searchMarker is
        // replaced by a marker labelled with the address, and the camera centres at zoom 15.
        AppConstants.LAT = place.getLatLng().latitude;
        AppConstants.LNG = place.getLatLng().longitude;

        currentLocation = GOOGLE_LOC;
        currentGoogleLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);

        if (searchMarker != null) {
            searchMarker.remove();

        }


        LatLng defaultLatlng = new LatLng(AppConstants.LAT, AppConstants.LNG);

        MarkerOptions beneficiaryLoc = new MarkerOptions();

        beneficiaryLoc.draggable(false);
        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(getPlacesMarker(place.getAddress())));
        beneficiaryLoc.position(defaultLatlng);

        searchMarker = googleMap.addMarker(beneficiaryLoc);
        searchMarker.setTag("GOOGLE");
        setMarkerAlphaValue(searchMarker);

        CameraUpdate center = CameraUpdateFactory.newLatLng(defaultLatlng);
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);

        googleMap.moveCamera(center);
        googleMap.animateCamera(zoom);

        abovefooter.setVisibility(View.GONE);
    }

    /**
     * Binds the team list. The list passed in is sorted in place; null or empty gives an adapter
     * over a new empty list.
     */
    public void setTeamList(ArrayList<TeamMember> teamList) {
        Log.d("checkforTeamandpob", "teamList");

        if (teamList != null && teamList.size() > 0) {
            Collections.sort(teamList);

            teamListAdapter = new TeamListAdapter(getActivity(), teamList, teamListAdapterListeners);

        } else {
            teamList = new ArrayList<>();

            teamListAdapter = new TeamListAdapter(getActivity(), teamList, teamListAdapterListeners);
        }

        lv.setVisibility(View.VISIBLE);

        lv.setAdapter(teamListAdapter);

    }

    /**
     * Store request (type 50) around a position, without a store-type filter. An unusable position
     * ends silently when byFarheightZoom is true, and otherwise asks for a location first with
     * event 50.
     */
    public void showChannelPartners(LatLng coordinate, boolean byFarheightZoom) {

        if ((coordinate.latitude == 200 && coordinate.longitude == 200) || (coordinate.latitude == 0 && coordinate.longitude == 0)) {
            if (byFarheightZoom)
                return;
            else {
                callUnified(50);
                return;
            }

        } else {
            LocationRequest3 request = new LocationRequest3();
            request.setLat(coordinate.latitude);
            request.setLng(coordinate.longitude);

            int rn = baseEngObj.addEngineRequest(50, request);

            ((MainActivity2) getActivity()).checkResponse(rn, getString(R.string.loading), false);
        }
    }

    /**
     * Clears the card and loads stores around the stored last Location, then falls back to the
     * stored latitude and longitude, and toasts when neither exists.
     */
    public void showChannelPartnersOnMap() {
        isShowOnMap = true;
        ll_channelpartner_info_root.removeAllViews();
        if (SPref.getLastLocation(mContext, false, false) != null) {
            LatLng coordinate = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
            showChannelPartners(coordinate, false);
        } else if (SPref.getLastLatitude() != null) {
            JioBeatPlanner.getContext();
            LatLng coordinate = new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude());
            showChannelPartners(coordinate, false);
        } else {
            // no fix stored yet: as the refresh menu does
            Toast.makeText(getContext(), getString(R.string.no_location), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Clears the card and loads stores around the last searched place; nothing happens if no place
     * has been chosen yet.
     */
    public void showChannelPartnersOnMapGoogleLoc() {
        isShowOnMap = true;
        ll_channelpartner_info_root.removeAllViews();
        if (currentGoogleLatLng != null) {
            showChannelPartners(currentGoogleLatLng, false);
        }

    }

    /**
     * Formats metres as "X km Y m": -1 gives an empty string, 800 gives "800 m", 2345.6 gives "2
     * km 345 m" and 1000 gives "1 km 0 m". After the remainder, any non-negative value is below
     * 1000, so the metre part is always added.
     */
    public String showDistance(double distance) {

        if (distance == -1) {
            return "";
        }

        String intDist = "";


        if (distance >= 1000) {
            intDist = intDist + (int) (distance / 1000);
            intDist = intDist + " km ";
        }

        distance = distance % 1000;

        if (distance < 1000) {
            intDist = intDist + (int) (distance);
            intDist = intDist + " m";
        }

        return intDist;
    }

    /**
     * Team request (type 49) around a position. An unusable position ends silently when
     * byFarheightZoom is true, and otherwise asks for a location first with event 49.
     */
    public void showTeam(LatLng coordinate, boolean byFarheightZoom) {

        if ((coordinate.latitude == 200 && coordinate.longitude == 200) || (coordinate.latitude == 0 && coordinate.longitude == 0)) {
            if (byFarheightZoom)
                return;
            else {
                callUnified(49);
                return;
            }

        } else {
            LocationRequest3 request = new LocationRequest3();
            request.setLat(coordinate.latitude);
            request.setLng(coordinate.longitude);

            int rn = baseEngObj.addEngineRequest(49, request);

            ((MainActivity2) getActivity()).checkResponse(rn, getString(R.string.loading), false);


        }
    }

    /**
     * Clears the card and loads team members around the stored last Location, then falls back to
     * the stored latitude and longitude, and toasts when neither exists.
     */
    public void showTeamOnMap() {
        isShowOnMap = true;
        ll_channelpartner_info_root.removeAllViews();
        if (SPref.getLastLocation(mContext, false, false) != null) {
            LatLng coordinate = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
            showTeam(coordinate, false);
        } else if (SPref.getLastLatitude() != null) {
            LatLng coordinate = new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude());
            showTeam(coordinate, false);
        } else {
            Toast.makeText(getContext(), getString(R.string.no_location), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Clears the card and loads team members around the last searched place, if one has been
     * chosen.
     */
    public void showTeamOnMapGoogleLoc() {
        isShowOnMap = true;
        ll_channelpartner_info_root.removeAllViews();
        if (currentGoogleLatLng != null) {
            showTeam(currentGoogleLatLng, false);
        }

    }

    /**
     * Same link as the member variant, built from the store's mobile number.
     */
    private void handleWhatsAppClick(PlannerStore plannerStore) {
        String url = "https://api.whatsapp.com/send?phone=" + plannerStore.getMobile();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Draws every store that has usable coordinates and records it in the three lookups and in
     * channelPartnerMarkerObjects. clear() also removes team markers from the map while
     * teamMarkerObjects keeps its entries, which changeCurrentMarker redraws later. storeList is
     * sorted in place.
     */
    private void showChannelPartnersOnMap(ArrayList<PlannerStore> storeList) {
        if (googleMap == null || storeList == null) {
            return;
        }

        int a = 0;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        googleMap.clear();
        markerIdAndBeatInfoMap.clear();
        storeIdAndMarkerMap.clear();

        markerList.clear();
        channelPartnerMarkerObjects.clear(); // Clear the list here

        Collections.sort(storeList);

        LatLng latlng_dream = null;

        for (PlannerStore plannerItem : storeList) /*Display markers for the beneficiaries fetched*/ {
            // Stores with latitude or longitude exactly 0 are skipped, so they get no marker and
            // no lookup entry.
            if (plannerItem.getLatitude() == 0 || plannerItem.getLongitude() == 0) {

            } else {
                MarkerOptions beneficiaryLoc = new MarkerOptions();

                // The drawn coordinates are saved as the default position; the click handlers move
                // a selected marker back to it.
                plannerItem.setDefaultLat(plannerItem.getLatitude());
                plannerItem.setDefaultLng(plannerItem.getLongitude());

                latlng_dream = new LatLng(plannerItem.getLatitude(), plannerItem.getLongitude());
                beneficiaryLoc.position(latlng_dream);

                // Same label rules as in changeCurrentMarker: the PRM id, prefixed with the office
                // id type for type 3.
                String prmShortName = "";  //For SA Office retailer or accounts
                if (plannerItem.getType() == 1) {
                    prmShortName = prmShortName + plannerItem.getPartnerPrmId();
                } else if (plannerItem.getType() == 2) {
                    prmShortName = prmShortName + plannerItem.getPartnerPrmId();
                } else if (plannerItem.getType() == 8) {
                    prmShortName = prmShortName + plannerItem.getPartnerPrmId();
                } else if (plannerItem.getType() == 3) {
                    prmShortName = AppUtil.getOfficeIdType(plannerItem.getOutLetCategory()) + plannerItem.getPartnerPrmId();
                } else if (plannerItem.getType() == 4) {
                    prmShortName = prmShortName + plannerItem.getPartnerPrmId();
                }

                if (plannerItem.getStatus() == 3) {

                    if (plannerItem.getType() == 1) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green,
                                prmShortName)));
                    } else if (plannerItem.getType() == 2) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_green, prmShortName)));
                    } else if (plannerItem.getType() == 3) {
                        int offImage = AppUtil.getOfficeImageDrawableId(plannerItem.getOutLetCategory(), 222, false);
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), offImage, prmShortName)));

                    } else if (plannerItem.getType() == 4) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_green,
                                prmShortName)));
                    } else if (plannerItem.getType() == 8) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building), getResources().getDrawable(R.drawable.circle_green_bg), prmShortName)));
                    }
                } else if (plannerItem.getStatus() == 1) {

                    if (plannerItem.getType() == 1) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red,
                                prmShortName)));
                    } else if (plannerItem.getType() == 2) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red, prmShortName)));
                    } else if (plannerItem.getType() == 3) {
                        int offImage = AppUtil.getOfficeImageDrawableId(plannerItem.getOutLetCategory(), 111, false);
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), offImage, prmShortName)));

                    } else if (plannerItem.getType() == 4) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_red,
                                prmShortName)));
                    } else if (plannerItem.getType() == 8) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building), getResources().getDrawable(R.drawable.circle_red_bg), prmShortName)));
                    }
                } else if (plannerItem.getStatus() == 2) {
                    if (plannerItem.getType() == 1) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow,
                                prmShortName)));
                    } else if (plannerItem.getType() == 2) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_yellow, prmShortName)));
                    } else if (plannerItem.getType() == 3) {
                        int offImage = AppUtil.getOfficeImageDrawableId(plannerItem.getOutLetCategory(), 333, false);
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), offImage, prmShortName)));

                    } else if (plannerItem.getType() == 4) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_yellow,
                                prmShortName)));
                    } else if (plannerItem.getType() == 8) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building), getResources().getDrawable(R.drawable.circle_yellow_bg), prmShortName)));
                    }
                } else {
                    if (plannerItem.getType() == 1) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red,
                                prmShortName)));
                    } else if (plannerItem.getType() == 2) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red, prmShortName)));
                    } else if (plannerItem.getType() == 3) {
                        int offImage = AppUtil.getOfficeImageDrawableId(plannerItem.getOutLetCategory(), 111, false);
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), offImage, prmShortName)));
                    } else if (plannerItem.getType() == 4) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_red,
                                prmShortName)));
                    } else if (plannerItem.getType() == 8) {
                        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building), getResources().getDrawable(R.drawable.circle_red_bg), prmShortName)));
                    }
                }


                beneficiaryLoc.title(plannerItem.getShopContactName());
                Marker beneficiaryMarker = googleMap.addMarker(beneficiaryLoc);


                a++;

                // The z-index set per marker here lasts only until setDefaultZIndexOnMarker sets
                // every store marker to 1.0.
                beneficiaryMarker.setZIndex(a);
                beneficiaryMarker.setTag("STORE");
                setMarkerAlphaValue(beneficiaryMarker);
                markerIdAndBeatInfoMap.put(beneficiaryMarker.getId(), plannerItem);
                storeIdAndMarkerMap.put(plannerItem.getPartnerPrmId(), beneficiaryMarker);
                markerList.add(beneficiaryMarker);
                PoBItem pobItem = new PoBItem();
                pobItem.setMarker(beneficiaryMarker);
                pobItem.setPoB(plannerItem);
                channelPartnerMarkerObjects.add(pobItem); // Add the item here

                builder.include(beneficiaryMarker.getPosition());
            }
        }


        ((MainActivity2) getActivity()).hideKeyboardFromScreen(new EditText(JioBeatPlanner.getContext()));

        setDefaultZIndexOnMarker();
        // refreshMarkerStatus then recolours the stores near the user.
        refreshMarkerStatus();
        // A false animateMap skips the camera move this once.
        if (!animateMap) {
            animateMap = true;
            return;
        }

        // A list of one store centres on it at zoom 15. Otherwise the camera fits all drawn
        // markers with 200 px padding; an empty bounds builder throws, and that is printed.
        if (storeList.size() == 1) /*If only 1 marker, zoom to it*/ {

            CameraUpdate center = CameraUpdateFactory.newLatLng(latlng_dream);
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);

            googleMap.moveCamera(center);
            googleMap.animateCamera(zoom);

        } else /*Fit the camera to the bounds of all markers*/ {
            try {
                bounds = builder.build();
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Accuracy changes are ignored; only the azimuth from onSensorChanged is used.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
