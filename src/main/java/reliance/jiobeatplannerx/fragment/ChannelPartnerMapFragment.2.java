package reliance.jiobeatplannerx.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import k4.a_2;
import k4.b_2;

import m4.i_2;
import m4.j_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConstants;
import app.maps.parse.GeocodeParser;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.ChannelPartnersListAdapter;
import reliance.jiobeatplannerx.adapter.DssListAdapter;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.adapter.TeamListAdapter;
import reliance.jiobeatplannerx.beans.MenuOption;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.PoBItem;
import reliance.jiobeatplannerx.beans.TeamItem;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.beans.network.PlaceSearchRequest;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.interfaces.PlaceDetailListener;
import reliance.jiobeatplannerx.network.GooglePlacesService;
import reliance.jiobeatplannerx.network.google.GoogleRequest;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Map screen showing team members and channel partners, with place search, marker selection,
 * contact actions and broadcast-driven refresh.
 */
public class ChannelPartnerMapFragment extends Fragment implements SensorEventListener, k4.e {
	private static final String TAG;

	private TextView tv_googlemaptype, tv_traffic, tv_toggle_search, tv_current_location, tv_team;
	RelativeLayout abovefooter;
	/**
	 * TEAM has no initializer, so it is 0, and it is also the starting value of currentSearch.
	 * Team markers are matched by comparing their c() string with "" + TEAM, which is "0", so
	 * changing TEAM's value changes that tag too.
	 */
	public static int GOOGLE_PLACES = 3, MY_LOC = 22, GOOGLE_LOC = 23, CHANNEL_PARTNERS = 1, TEAM;
	LatLng currentGoogleLatLng;
	LinearLayout ll_tertiary;

	Context mContext = getActivity();

	private final int ACCESS_FINE_LOCATION = 2;
	private final int PHONE_CALL = 3;
	private final int SMS = 4;
	private final int WRITE_EXTERNAL_STORAGE_PERMISSION = 1;
	private final int ACCESS_FINE_LOCATION_PERMISSION = 2;

	public k4.c googleMap;

	private EngineController baseEngObj = null;
	private View channelpartnerinfo_on_map;

	private ImageView searchIcon, iv_more_less_arrow;

	/**
	 * Keyed by store id.
	 */
	public Map<String, i_2> storeIdAndMarkerMap = new HashMap<String, i_2>();

	private boolean animateMap = true;
	private Resources mResources;
	private RelativeLayout ll_google_search_view_root, rl_pinpoint;
	private TextView tv_close_searchview;
	private LinearLayout mask;
	private TouchableMapFragment mapFragment;
	private SearchView sv_google_search;
	private ListView lv;
	private GooglePlacesAdapter mPlacesSearchListAdapter;
	private ChannelPartnersListAdapter channelPartnerListAdapter;
	private LatLngBounds bounds;
	private LinearLayout ll_channelpartner_info_root;
	private int currentSearch = TEAM;
	private i_2 searchMarker;
	private ArrayList<MenuOption> mChannelPartnerInfoItemList = new ArrayList<MenuOption>();

	private LinearLayout ll_secondary_data,ll_secondary_data2;

	private TextView tv_lat_lng;
	private String latLng = "";
	private RadioButton rb_default_latlng;
	private LatLng myCurrentLatLng;
	private String serverUptimeText = "";
	TeamListAdapter teamListAdapter = null;
	NavigationMenu.NavigationItem navigationItem;
	ArrayList<TeamMember> currentTeamMembers = new ArrayList<TeamMember>();
	View teammemberinfo_on_map = null;
	int TODOEVENT = -1;
	int incr = 1;
	private ArrayList<PlannerStore> currentPoBList;
	/**
	 * Keyed by the a() value of each store marker, and read back when a marker is tapped.
	 */
	private Map<String, PlannerStore> markerIdAndBeatInfoMap = new HashMap<String, PlannerStore>();
	private ArrayList<i_2> markerList = new ArrayList<i_2>();
	private PlannerStore curCheckedInStore;
	private TeamMember currentTeamMember;

	private i_2 mSelectedMarker;
	private int currentLocation = MY_LOC;

	LayerDrawable icon;
	ArrayList<TeamItem> teamMarkerObjects = new ArrayList<TeamItem>();
	ArrayList<PoBItem> channelPartnerMarkerObjects = new ArrayList<PoBItem>();

	private final int DISPLAY_DSS_LIST = 111, DISPLAY_ANALTICS_LIST = 222;
	/**
	 * The panel starts in DSS-list mode.
	 */
	int dssNAnalticsDisplayFlag = DISPLAY_DSS_LIST;

	boolean isTeam = true;

	/**
	 * Every message first dismisses the progress dialog. What 1 and 2 hide the search toggle, 3
	 * shows it, and any other value is treated as a geocode reply carrying a GoogleRequest in obj.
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
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				// A geocode message with no GoogleRequest returns false without touching the map.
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
							// The shared AppConstants.LAT and LNG are overwritten, so other
							// readers of them see the searched place from now on.
							AppConstants.LAT = Double.valueOf(placesHashMap.get(0).get("lat"));
							AppConstants.LNG = Double.valueOf(placesHashMap.get(0).get("lng"));
							currentLocation = GOOGLE_LOC;
							currentGoogleLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
							// The previous search marker is passed through e() before a new one is
							// built, so only one search marker is kept in searchMarker.
							if (searchMarker != null) {
								searchMarker.e();
							}
							LatLng myLoc = new LatLng(AppConstants.LAT, AppConstants.LNG);
							j_2 markerOptions = new j_2();
							markerOptions.e(false);
							markerOptions.J(m4.c.b(getPlacesMarker(placesHashMap.get(0).get("formatted_address"))));
							markerOptions.N(myLoc);

							searchMarker = googleMap.b(markerOptions);
							searchMarker.i("GOOGLE");
							setMarkerAlphaValue(searchMarker);
							a_2 center = b_2.b(myLoc);
							// Every jump in this class uses the same zoom of 15 after centring.
							a_2 zoom = b_2.e(15f);
							googleMap.l(center);
							googleMap.e(zoom);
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

	public ChannelPartnerMapFragment() {
	}

	private Timer autoRefereshMapTimmer = null;

	private SensorManager mSensorMgr = null;
	private float mBearing = 0;

	private View teamNPobView;

	OnClickListener mOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			abovefooter.setVisibility(View.GONE);
			switch (v.getId()) {
			case R.id.tv_channelpartners:
				// The same button gives different results depending on currentLocation. After a
				// place search (GOOGLE_LOC), partners are shown around the searched point instead
				// of the device.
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

			case R.id.tv_mycurrentloc_on_map:

				// The flag is flipped and the text colour updated before
				// handleCurrentLocationClick runs, so that call sees the new value.
				if (SPref.getBoolean("MAP_NAVIGATION_FLAG")) {
					tv_current_location.setTextColor(AppUtil.getColor(getActivity(),R.color.all));
					SPref.setBoolean("MAP_NAVIGATION_FLAG", false);
				} else {
					tv_current_location.setTextColor(AppUtil.getColor(getActivity(),R.color.visited));
					SPref.setBoolean("MAP_NAVIGATION_FLAG", true);
				}

				handleCurrentLocationClick();
				break;

			case R.id.tv_close_searchview:
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);
				break;

			case R.id.tv_toggle_search:
				// Place search only needs a non-empty query. Team and channel-partner searches
				// below need at least 3 characters; for example, "ab" shows query_string_min.
				if (currentSearch == GOOGLE_PLACES) {
					if (sv_google_search != null) {
						String queryString = sv_google_search.getQuery().toString();

						if (!TextUtils.isEmpty(queryString)) {

							PlaceSearchRequest req = new PlaceSearchRequest();
							req.setQuery(queryString);
							// Request type 27 is queued on the engine, and its task id is handed
							// to checkResponse together with the progress text.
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
						// Searches are centred on the stored last location when there is one;
						// otherwise they use the separately saved last latitude and longitude.
						if (SPref.getLastLocation(mContext, false, false) != null) {
							searchTeam(new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(),
									SPref.getLastLocation(mContext, false, false).getLongitude()), false);
						} else {
							JioBeatPlanner.getContext();
							searchTeam(new LatLng(SPref.getLastLatitude(),
									SPref.getLastLongitude()), false);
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
						} else {
							JioBeatPlanner.getContext();
							searchChannelPartners(
									new LatLng(SPref.getLastLatitude(),
											SPref.getLastLongitude()),
									false);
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

	k4.c.g_2 myLocationButtonClickListener = new k4.c.g_2() {

		@Override
		public boolean onMyLocationButtonClick() {
			abovefooter.setVisibility(View.GONE);

			currentLocation = MY_LOC;
			if (googleMap != null) {
				Location location = googleMap.i();

				// The order of checks is: the map's own location first, then a request for a
				// unified location if no last location is stored, and only then the stored last
				// location with a blue-dot marker.
				if (location != null) {
					a_2 center = b_2.b(new LatLng(location.getLatitude(),
							location.getLongitude()));
					a_2 zoom = b_2.e(15f);
					googleMap.l(center);
					googleMap.e(zoom);

				} else if (SPref.getLastLocation(mContext, false, false) == null) {
					// 22 is the same value as MY_LOC.
					int taskId = baseEngObj.getUnifiedLocation(JioBeatPlanner.getContext(),
							22);
					((MainActivity2) getActivity()).checkResponse(taskId,
							getString(R.string.getting_unified_location), true);
				} else {
					if (searchMarker != null) {
						searchMarker.e();
					}

					LatLng myLoc = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(),
							SPref.getLastLocation(mContext, false, false).getLongitude());
					j_2 markerOptions = new j_2();
					markerOptions.e(false);
					markerOptions.J(m4.c.c(R.drawable.maps_blue_dot));
					markerOptions.N(myLoc);

					searchMarker = googleMap.b(markerOptions);
					// The "CURRENT_LOCATION" tag is what the marker handlers check to re-centre on
					// this marker instead of treating it as a store.
					searchMarker.i("CURRENT_LOCATION");
					searchMarker.f(0);
					searchMarker.k(false);
					setMarkerAlphaValue(searchMarker);
					a_2 center = b_2.b(myLoc);
					a_2 zoom = b_2.e(15f);
					googleMap.l(center);
					googleMap.e(zoom);

				}
			}
			return true;
		}
	};

	private FileLogger mLogger = null;

	k4.c.c_2 mOnInfoWindowClickListener = new k4.c.c_2() {

		@Override
		public void onInfoWindowClick(i_2 marker) {
			try {
				if (marker.c().equals("STORE")) {
					if (!TextUtils.isEmpty(marker.c())
							&& (marker.c().equalsIgnoreCase("GOOGLE")
									|| marker.c().equalsIgnoreCase("START_MARKER") || marker.c().equalsIgnoreCase(
									"END_MARKER"))) {
						if (marker.c().equalsIgnoreCase("GOOGLE")
								|| marker.c().equalsIgnoreCase("START_MARKER")) {

						} else if (marker.c().equalsIgnoreCase("END_MARKER")) {

						}
					} else if (!TextUtils.isEmpty(marker.c())
							&& marker.c().equalsIgnoreCase("CURRENT_LOCATION")) {

						moveMarker(googleMap, marker.b());
					} else {

						// Store markers are resolved through markerIdAndBeatInfoMap, keyed by the
						// marker's a() value, so that map must be filled whenever a store marker
						// is placed.
						PlannerStore info = markerIdAndBeatInfoMap.get(marker.a());
						currentPoBInfo = info;

						mSelectedMarker = marker;
						mSelectedMarker.i("STORE");
						PoBItem item = new PoBItem();
						item.setMarker(mSelectedMarker);
						item.setPoB(info);
						changeCurrentMarker(item);
						final LatLng latLngTarget = new LatLng(currentPoBInfo.getDefaultLat(),
								currentPoBInfo.getDefaultLng());
						mSelectedMarker.h(latLngTarget);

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
								latLng = "lat/lon: (" + latLngTarget.n
										+ "," + latLngTarget.o
										+ ")";
								tv_lat_lng.setText(latLng);
							}
						}
					}
				} else if (marker.c().equals("" + TEAM)) {
					// Members are matched by id against the marker's d() value, and every match is
					// handled because the loop does not stop early.
					for (int i = 0; i < currentTeamMembers.size(); i++) {
						if (currentTeamMembers.get(i).getId().equals(marker.d())) {
							fetchTeamMemberDetailData(currentTeamMembers.get(i));
							showTeamMemberInfo(currentTeamMembers.get(i));
							// A latitude or longitude of 200.0 is treated as "no location". Such
							// members still get their info shown, but the map is not moved to
							// them.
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

	k4.c.f_2 markerClickListener = new k4.c.f_2() {

		@Override
		public boolean onMarkerClick(i_2 marker) {

			try {
				if (marker.c().equals("STORE")) {
					if (!TextUtils.isEmpty(marker.c())
							&& (marker.c().equalsIgnoreCase("GOOGLE")
									|| marker.c().equalsIgnoreCase("START_MARKER") || marker.c().equalsIgnoreCase(
									"END_MARKER"))) {
						if (marker.c().equalsIgnoreCase("GOOGLE")
								|| marker.c().equalsIgnoreCase("START_MARKER")) {

						} else if (marker.c().equalsIgnoreCase("END_MARKER")) {

						}
					} else if (!TextUtils.isEmpty(marker.c())
							&& marker.c().equalsIgnoreCase("CURRENT_LOCATION")) {
						moveMarker(googleMap, marker.b());
					} else {

						PlannerStore info = markerIdAndBeatInfoMap.get(marker.a());
						currentPoBInfo = info;
						// This is the only difference from the info-window handler above: a marker
						// tap also fetches sales and stock data for the store.
						fetchSalesStocksData(info);

						mSelectedMarker = marker;
						mSelectedMarker.i("STORE");
						PoBItem item = new PoBItem();
						item.setMarker(mSelectedMarker);
						item.setPoB(info);
						changeCurrentMarker(item);
						final LatLng latLngTarget = new LatLng(currentPoBInfo.getDefaultLat(),
								currentPoBInfo.getDefaultLng());
						mSelectedMarker.h(latLngTarget);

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
								latLng = "lat/lon: (" + latLngTarget.n
										+ "," + latLngTarget.o
										+ ")";
								tv_lat_lng.setText(latLng);
							}
						}
					}
				} else if (marker.c().equals("" + TEAM)) {
					for (int i = 0; i < currentTeamMembers.size(); i++) {
						if (currentTeamMembers.get(i).getId().equals(marker.d())) {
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

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (parent.getId() == R.id.lv_google_search) {
				if (mPlacesSearchListAdapter != null) {
					// The adapter's geocode flag is reset on every selection, before the current
					// search mode is checked.
					mPlacesSearchListAdapter.resetGeocodeSearchFlag();
				}
				if (currentSearch == CHANNEL_PARTNERS) {
					ll_google_search_view_root.setVisibility(View.GONE);
					mask.setVisibility(View.GONE);
					if (view.getTag(R.integer.store_info_bean) != null) {
						PlannerStore storeInfo = (PlannerStore) view
								.getTag(R.integer.store_info_bean);

						if (storeInfo != null) {
							// A store with a latitude or longitude of exactly 0 is not moved to,
							// and the info panel stays hidden.
							if (storeInfo.getLatitude() != 0 && storeInfo.getLongitude() != 0) {
								LatLng latLngTarget = new LatLng(storeInfo.getLatitude(), storeInfo.getLongitude());
								moveMarker(googleMap, latLngTarget);
								ll_channelpartner_info_root.setVisibility(View.VISIBLE);
							}
						}
					}

				} else if (currentSearch == GOOGLE_PLACES) {
					// Geocode rows carry their coordinates in the suggestion_map tag under "lat"
					// and "lon". Note that the geocode handler above reads "lng" instead.
					if (view.getTag(R.integer.geocode_search) != null) {
						HashMap<String, String> placesAddress = (HashMap<String, String>) view
								.getTag(R.integer.suggestion_map);
						if (placesAddress != null) {
							AppConstants.LAT = Double.valueOf(placesAddress.get("lat"));
							AppConstants.LNG = Double.valueOf(placesAddress.get("lon"));
							if (searchMarker != null) {
								searchMarker.e();
							}

							final LatLng latLngTarget = new LatLng(AppConstants.LAT, AppConstants.LNG);
							j_2 markerOptions = new j_2();
							markerOptions.e(false);
							markerOptions.J(m4.c.c(R.drawable.redmarker));
							markerOptions.N(latLngTarget);
							searchMarker = googleMap.b(markerOptions);
							searchMarker.i("GOOGLE");
							setMarkerAlphaValue(searchMarker);
							a_2 center = b_2.b(latLngTarget);
							a_2 zoom = b_2.e(15f);
							googleMap.l(center);
							googleMap.e(zoom);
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
											AppConstants.LAT = place.getLatLng().n;
											AppConstants.LNG = place.getLatLng().o;
											// Only place-detail and geocode results switch
											// currentLocation to GOOGLE_LOC. A geocode list
											// selection above moves the map but leaves it
											// unchanged.
											currentLocation = GOOGLE_LOC;
											currentGoogleLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);
											if (searchMarker != null) {
												searchMarker.e();
											}
											LatLng myLoc = new LatLng(AppConstants.LAT, AppConstants.LNG);
											j_2 markerOptions = new j_2();
											markerOptions.e(false);
											markerOptions.J(m4.c.b(getPlacesMarker(place.getAddress())));
											markerOptions.N(myLoc);

											searchMarker = googleMap.b(markerOptions);
											searchMarker.i("GOOGLE");
											setMarkerAlphaValue(searchMarker);
											a_2 center = b_2.b(myLoc);
											a_2 zoom = b_2.e(15f);
											googleMap.l(center);
											googleMap.e(zoom);
											abovefooter.setVisibility(View.GONE);
										}
									});
						}
					}

				}

			}
		}
	};

	OnClickListener mTeamInfoItemClick = new OnClickListener() {

		@Override
		public void onClick(View view) {

			switch (view.getId()) {
			case R.id.tv_close:
				// Closing the panel clears the selected member and marker, so later WhatsApp
				// clicks act on null.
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

				// A missing contact tag falls back to "", so both numbers are always passed as
				// non-null strings.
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

	private PlannerStore currentPoBInfo;
	/**
	 * channel partners
	 */
	OnClickListener mChannelPartnerInfoItemClick = new OnClickListener() {

		@Override
		public void onClick(View view) {

			switch (view.getId()) {
			case R.id.tv_close:
				// Closing clears currentPoBInfo, which the marker and more/less handlers read
				// afterwards.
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
						// The tertiary row is shown only for partners of type 1. Collapsing always
						// hides both rows.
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

	DssListAdapter.DssItemListener dssListAdapterListeners = new DssListAdapter.DssItemListener() {
		@Override
		public void onItemClick(TeamMember item) {

		}

		@Override
		public void onMessageButtonClick(TeamMember item) {
			// Team members have only one number, so the second contact argument is null.
			handleSendSMS(item.getMobile(), null);

		}

		@Override
		public void onLocateButtonClick(TeamMember item) {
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

	TeamListAdapter.TeamListAdapterListener teamListAdapterListeners = new TeamListAdapter.TeamListAdapterListener() {

		@Override
		public void onItemClick(TeamMember member) {
			fetchTeamMemberDetailData(member);
			showTeamMemberInfo(member);
			TeamItem items = null;
			boolean found = false;
			// There is no break, so if several entries share the id, the last match wins. Ids are
			// compared with Objects.equals, so a null id on either side does not throw.
			for (int i = 0; i < teamMarkerObjects.size(); i++) {
				if (Objects.equals(member.getId(), teamMarkerObjects.get(i).getTeamMember().getId())) {
					items = teamMarkerObjects.get(i);
					found = true;
				}
			}

			if (found) {
				// 200.0 in either coordinate means the member has no position. No marker is
				// changed or created for them, and a toast is shown instead.
				if (member.getLat() != 200.0 && member.getLon() != 200.0) {
					final LatLng latLngTarget = new LatLng(member.getLat(), member.getLon());
					changeCurrentMarker(items);
				} else {
					CustomToast.showToast(getActivity(), "No location found");
				}
			} else {
				// The first click on a member without a marker creates one and records it in
				// teamMarkerObjects, so later clicks take the found branch above.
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
			// The landline is passed as the first number and the mobile as the second, the same
			// order as for phone calls below.
			handleSendSMS(poBInfo.getLandlineNumber(), poBInfo.getMobile());
		}

		@Override
		public void storelistItemClickListener(PlannerStore mPoBInfo) {
			// Sales and stock data are requested before the store item is handled, the same order
			// as for a marker tap.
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

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			try {


				// The back action is consumed here. On the home item it goes through the
				// activity's double-back handling; elsewhere it returns home.
				if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {

					if (navigationItem.isHome()) {
						((MainActivity2) getActivity()).handleDoubleBack();
					} else {
						((MainActivity2) getActivity()).goHome();
					}

					return;
				}

				if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
					NotificationData currentNotification = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
					// The badge and the banner with the latest notification are refreshed for
					// every notification, before the feature check below.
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
					// The map data is reloaded only when the notification belongs to this screen's
					// feature, and only for the team or channel-partner view that is currently
					// active.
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
						// The refresh reuses the partner ids saved under "SELECTED_POB_LIST".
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

				// Any other action is treated as an engine event. A missing "EventType" gives -1,
				// and the packet is read from "EventObject".
				int eventType = intent.getIntExtra("EventType", -1);
				Bundle bundle = intent.getExtras();
				ApiPacket apiPacketObj = (ApiPacket) bundle.getSerializable("EventObject");
				handleEvent(eventType, apiPacketObj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
