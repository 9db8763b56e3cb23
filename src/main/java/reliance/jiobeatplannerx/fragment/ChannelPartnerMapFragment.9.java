package reliance.jiobeatplannerx.fragment;

import android.Manifest;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.TeamItem;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.beans.network.LocationRequest3;
import reliance.jiobeatplannerx.beans.network.NearbySearchRequest3;
import reliance.jiobeatplannerx.beans.network.SearchTeamRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.ImageUtil;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;

public class ChannelPartnerMapFragment extends Fragment implements SensorEventListener, OnMapReadyCallback {
    private View teamNPobView;
    public static int CHANNEL_PARTNERS = 1;
    /**
     * Never assigned here, so it keeps Java's default of 0, which is also the starting value of
     * currentSearch. Before any toggle, currentSearch == TEAM is true.
     */
    public static int TEAM;
    public static int GOOGLE_LOC = 23;
    Context mContext = getActivity();
    public GoogleMap googleMap;
    BroadcastReceiver receiver;
    IntentFilter filters;
    NavigationMenu.NavigationItem navigationItem;
    boolean isTeam;
    ArrayList<TeamItem> teamMarkerObjects;
    MenuItem toggle;
    GoogleMap.OnInfoWindowClickListener mOnInfoWindowClickListener;
    GoogleMap.OnMarkerClickListener markerClickListener;
    String contactNumber;
    private EngineController baseEngObj;
    private LinearLayout ll_channelpartner_info_root, mask;
    private RelativeLayout ll_google_search_view_root;
    private TextView tv_googlemaptype, tv_traffic, tv_current_selection;
    private SearchView sv_google_search;
    int incr;
    private int currentSearch;
    private int currentLocation;
    private LatLngBounds bounds;
    private Resources mResources;
    TextDrawable menuIcon, menuIcon2;
    RelativeLayout abovefooter;
    private float mBearing;
    private SensorManager mSensorMgr;

    private ActivityResultLauncher<String> requestPermissionLauncher;

    public void makePhoneCall() {
        // contactNumber must be non-null: isEmpty() on null throws. Empty and invalid numbers get
        // the same toast.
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
                    // No call is placed on this path. The result goes to onPermissionResult.
                    requestPermissionLauncher.launch(Manifest.permission.CALL_PHONE);
                }
            } else {
                CustomToast.showToast(getActivity(), this.getString(R.string.number_invalid));
            }
        } else {
            CustomToast.showToast(getActivity(), this.getString(R.string.number_invalid));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_team_pob, menu);
        TextDrawable menuIcon = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.building);
        menuIcon.setColor(mResources.getColor(R.color.AppBarIcon));
        menuIcon.setSizeDP(getActivity(), 38);
        // Icons are set by index, so reordering items in menu_team_pob moves them. Index 0 is also
        // kept as toggle.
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        teamNPobView = inflater.inflate(R.layout.fragment_teamnpob, container, false);
        // getArguments() must be present and carry the navigation item, or this line throws.
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        baseEngObj = EngineController.getInstance();
        // Called before filters and mResources are used below.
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
        // registerForActivityResult must be called before the fragment reaches STARTED, which
        // onCreateView satisfies.
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);
        return teamNPobView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the stored click time to 0 along with stopping the timer.
        SPref.setLong("MAP_LAST_CLICKED_TIME", 0);
        stopMapNavigateTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is also unregistered in onStop. LocalBroadcastManager ignores a receiver
        // that is not registered, so the second call does no harm.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver((receiver));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before the checks below, so it is kept even when setup is skipped for
        // lack of an activity or location permission.
        this.googleMap = googleMap;
        if (getActivity() == null)
            return;
        // With neither fine nor coarse location granted, no listeners or padding are set on the
        // map.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;

        } else {
            // The tag must be a non-null Boolean. Unboxing a null throws here.
            Boolean isTraffic = (Boolean) tv_traffic.getTag();
            if (isTraffic) {
                tv_traffic.setTextColor(AppUtil.getColor(getActivity(), R.color.visited));
            } else {
                tv_traffic.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
            }
            googleMap.v(isTraffic);
            // The tag must be a non-null Integer for this cast.
            int mapTye = (int) tv_googlemaptype.getTag();
            googleMap.m(mapTye);
            googleMap.n(true);
            googleMap.k().b(false);
            googleMap.k().c(true);
            googleMap.k().a(false);

            googleMap.setOnMarkerClickListener(markerClickListener);
            googleMap.setOnInfoWindowClickListener(mOnInfoWindowClickListener);
            googleMap.setPadding(0, 0, 0, 100);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for every menu item, before the id is checked.
        abovefooter.setVisibility(View.GONE);
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_info:
                Intent intent = new Intent(getActivity(), JBPTourActivity.class);
                intent.putExtra("TOURTYPE", JBPTourActivity.TEAMNPOB);
                startActivity(intent);
                break;
            case R.id.action_toggle:
                // In team mode, the toggle opens the POB selection dialog without changing isTeam.
                // Leaving team mode is not handled here.
                if (isTeam) {
                    FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                    android.app.Fragment prev = getActivity().getFragmentManager().findFragmentByTag("pobdialog");
                    // Any existing "pobdialog" is removed first, so only one is shown.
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
                // Returns true here and skips super, unlike the other items.
                return true;
            }
            case R.id.action_refresh:
                if (currentSearch == TEAM) {
                    // Prefers the last location, then falls back to the stored latitude and
                    // longitude. With neither, a toast is shown and false returned.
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
                NavigationHelper.obj.initFeature1(getActivity(), 1008, null, "");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registration in onResume, so sensor updates stop while paused.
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
        // Started here and stopped in both onPause and onDestroy.
        startMapNavigateTimer();
        // TYPE_ORIENTATION reports azimuth in degrees in values[0].
        mSensorMgr.registerListener(this, mSensorMgr.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // angle between the magnetic north direction
        float azimuth = event.values[0];
        // Rounded to whole degrees, for example 123.6 becomes 124.0.
        mBearing = Math.round(azimuth);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver((receiver));
    }

    public Marker placeTeamMemberMarker(TeamMember member, boolean centerMap) {


        try {
            // A latitude of 200 is outside the valid range of -90 to 90, so the pair 200/200 marks
            // a member with no position; no marker is placed and null is returned.
            if (member.getLat() == 200 && member.getLon() == 200) {
                return null;
            } else {
                LatLng teamMicrosite = new LatLng(member.getLat(), member.getLon());
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(teamMicrosite, 15.5f);
                googleMap.e(center);
                MarkerOptions teamMarkerOptions = new MarkerOptions();
                teamMarkerOptions.position(teamMicrosite);
                teamMarkerOptions.J(ImageUtil.getUserMarker(member));
                teamMarkerOptions.P(++incr);
                Marker teamMarker = googleMap.addMarker(teamMarkerOptions);
                teamMarker.i(TEAM + "");
                teamMarker.j(member.getId());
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
            // Earlier entries are cleared so the list holds only members from this response.
            for (int i = 0; i < teamMarkerObjects.size(); i++) {
                teamMarkerObjects.get(i).getMarker().e();
            }
            teamMarkerObjects.clear();
            for (int i = 0; i < response.size(); i++) {
                if (response.get(i).getLat() == 200 && response.get(i).getLon() == 200) {
                    continue;
                } else {
                    TeamItem teamItem = new TeamItem();
                    teamItem.setTeamMember(response.get(i));
                    teamItem.setMarker(placeTeamMemberMarker(response.get(i), false));
                    teamMarkerObjects.add(teamItem);
                }
            }

            // Only members that got past the 200/200 check are in teamMarkerObjects, so this
            // second check never skips an entry as things stand.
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
                // Rejects the stored position if either coordinate is 200 or 0, which is stricter
                // than the request methods, where both coordinates must match.
                if (myLastLat != 200 && myLastLon != 200 && myLastLat != 0 && myLastLon != 0) {
                    myPosition = new LatLng(myLastLat, myLastLon);
                    builder.include(myPosition);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With at most one member and a known own position, the camera goes to the own
            // position instead of fitting bounds around one or two points.
            if (teamMarkerObjects != null && myPosition != null && teamMarkerObjects.size() <= 1) {
                CameraUpdate center = CameraUpdateFactory.newLatLng(myPosition);
                CameraUpdate zoom = CameraUpdateFactory.e(15);
                googleMap.l(center);
                googleMap.e(zoom);
            } else {
                // Pan to see all markers in view.


                try {
                    // build() throws IllegalStateException when nothing was included, for example
                    // with an empty response and no stored position. The catch leaves the camera
                    // where it was.
                    LatLngBounds bounds = builder.build();
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 200);
                    googleMap.e(cu);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshPOBDetails(LatLng location, ArrayList<Integer> pobList, boolean isVoice) {
        // 200/200 and 0/0 both count as no location. Non-voice calls then go through callUnified
        // with the same code, 50, that the engine request uses. Voice calls do nothing.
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

    public void searchChannelPartners(LatLng location, boolean isVoice) {

        // Same no-location rule as refreshPOBDetails, here with code 52 for both paths.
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
            // A null or empty POB selection stops the search with a toast, and no request is sent.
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

    public void searchTeam(LatLng location, boolean isVoice) {
        // Same no-location rule, with code 51. Unlike the channel partner search, no POB list is
        // sent.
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
}
