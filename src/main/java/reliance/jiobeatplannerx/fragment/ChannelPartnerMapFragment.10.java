package reliance.jiobeatplannerx.fragment;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TimerTask;

import app.config.AppConstants;

import mapapi.CameraUpdate;
import mapapi.CameraUpdateFactory;
import mapapi.GoogleMap;
import mapapi.OnMapReadyCallback;

import maps.BitmapDescriptorFactory;
import maps.Marker;
import maps.MarkerOptions;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.TeamListAdapter;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.PoBItem;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.beans.network.ChannelPartnerLocationRequest;
import reliance.jiobeatplannerx.beans.network.TeamLocationRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;

public class ChannelPartnerMapFragment extends Fragment implements SensorEventListener, OnMapReadyCallback {


    TeamListAdapter.TeamListAdapterListener teamListAdapterListeners;
    Context mContext = getActivity();

    public GoogleMap googleMap;
    ArrayList<PoBItem> channelPartnerMarkerObjects;
    private boolean animateMap;
    private int currentLocation;
    private Map<String, PlannerStore> markerIdAndBeatInfoMap;
    public Map<String, Marker> storeIdAndMarkerMap;
    private Marker searchMarker;
    private ArrayList<Marker> markerList;


    private LinearLayout ll_channelpartner_info_root;
    private ListView lv;
    private LatLngBounds bounds;
    private EngineController baseEngObj;


    RelativeLayout abovefooter;
    public static boolean isShowOnMap;
    TeamListAdapter teamListAdapter;

    LatLng currentGoogleLatLng;
    public static int GOOGLE_LOC = 23;


    /*Place autocomplete */
    public void setPlaceInfo(Place place) {
        AppConstants.LAT = place.getLatLng().latitude;
        AppConstants.LNG = place.getLatLng().longitude;

        currentLocation = GOOGLE_LOC;
        currentGoogleLatLng = new LatLng(AppConstants.LAT, AppConstants.LNG);

        if (searchMarker != null) {
            searchMarker.e();

        }


        LatLng defaultLatlng = new LatLng(AppConstants.LAT, AppConstants.LNG);

        MarkerOptions beneficiaryLoc = new MarkerOptions();

        beneficiaryLoc.e(false);
        beneficiaryLoc.icon(BitmapDescriptorFactory.fromBitmap(getPlacesMarker(place.getAddress())));
        beneficiaryLoc.position(defaultLatlng);

        searchMarker = googleMap.addMarker(beneficiaryLoc);
        searchMarker.i("GOOGLE");
        setMarkerAlphaValue(searchMarker);

        CameraUpdate center = CameraUpdateFactory.newLatLng(defaultLatlng);
        CameraUpdate zoom = CameraUpdateFactory.e(15);

        googleMap.l(center);
        googleMap.e(zoom);

        abovefooter.setVisibility(View.GONE);
    }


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

    public void showChannelPartners(LatLng coordinate, boolean byFarheightZoom) {

        if ((coordinate.latitude == 200 && coordinate.longitude == 200) || (coordinate.latitude == 0 && coordinate.longitude == 0)) {
            if (byFarheightZoom)
                return;
            else {
                callUnified(50);
                return;
            }

        } else {
            ChannelPartnerLocationRequest request = new ChannelPartnerLocationRequest();
            request.setLat(coordinate.latitude);
            request.setLng(coordinate.longitude);

            int rn = baseEngObj.addEngineRequest(50, request);

            ((MainActivity2) getActivity()).checkResponse(rn, getString(R.string.loading), false);
        }
    }


    public void showChannelPartnersOnMap() {
        isShowOnMap = true;
        ll_channelpartner_info_root.removeAllViews();
        if (SPref.getLastLocation(mContext, false, false) != null) {
            LatLng coordinate = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
            showChannelPartners(coordinate, false);
        } else {
            JioBeatPlanner.getContext();
            LatLng coordinate = new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude());
            showChannelPartners(coordinate, false);
        }

    }

    public void showChannelPartnersOnMapGoogleLoc() {
        isShowOnMap = true;
        ll_channelpartner_info_root.removeAllViews();
        if (currentGoogleLatLng != null) {
            showChannelPartners(currentGoogleLatLng, false);
        }

    }


    public String showDistance(double distance) {

        if (distance == -1) {
            return "";
        }

        String intDist = "";


        if (distance > 1000) {
            intDist = intDist + (int) (distance / 1000);
            intDist = intDist + "";
        }

        distance = distance % 1000;

        if (distance < 1000) {
            intDist = intDist + (int) (distance);
            intDist = intDist + "";
        }

        return intDist;
    }

    public void showTeam(LatLng coordinate, boolean byFarheightZoom) {

        if ((coordinate.latitude == 200 && coordinate.longitude == 200) || (coordinate.latitude == 0 && coordinate.longitude == 0)) {
            if (byFarheightZoom)
                return;
            else {
                callUnified(49);
                return;
            }

        } else {
            TeamLocationRequest request = new TeamLocationRequest();
            request.setLat(coordinate.latitude);
            request.setLng(coordinate.longitude);

            int rn = baseEngObj.addEngineRequest(49, request);

            ((MainActivity2) getActivity()).checkResponse(rn, getString(R.string.loading), false);


        }
    }


    public void showTeamOnMap() {
        isShowOnMap = true;
        ll_channelpartner_info_root.removeAllViews();
        if (SPref.getLastLocation(mContext, false, false) != null) {
            LatLng coordinate = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
            showTeam(coordinate, false);
        } else {
            LatLng coordinate = new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude());
            showTeam(coordinate, false);
        }

    }

    public void showTeamOnMapGoogleLoc() {
        isShowOnMap = true;
        ll_channelpartner_info_root.removeAllViews();
        if (currentGoogleLatLng != null) {
            showTeam(currentGoogleLatLng, false);
        }

    }

    private void handleWhatsAppClick(PlannerStore plannerStore) {
        String url = "" + plannerStore.getMobile();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }


    private void showChannelPartnersOnMap(ArrayList<PlannerStore> storeList) {
        if (googleMap == null || storeList == null) {
            return;
        }

        int a = 0;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        googleMap.g();
        markerIdAndBeatInfoMap.clear();
        storeIdAndMarkerMap.clear();

        markerList.clear();
        channelPartnerMarkerObjects.clear(); // Clear the list here

        Collections.sort(storeList);

        LatLng latlng_dream = null;

        for (PlannerStore plannerItem : storeList) /*Display markers for the beneficiaries fetched*/ {
            if (plannerItem.getLatitude() == 0 || plannerItem.getLongitude() == 0) {

            } else {
                MarkerOptions beneficiaryLoc = new MarkerOptions();

                plannerItem.setDefaultLat(plannerItem.getLatitude());
                plannerItem.setDefaultLng(plannerItem.getLongitude());

                latlng_dream = new LatLng(plannerItem.getLatitude(), plannerItem.getLongitude());
                beneficiaryLoc.position(latlng_dream);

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


                beneficiaryLoc.O(plannerItem.getShopContactName());
                Marker beneficiaryMarker = googleMap.addMarker(beneficiaryLoc);


                a++;

                beneficiaryMarker.l(a);
                beneficiaryMarker.i("STORE");
                setMarkerAlphaValue(beneficiaryMarker);
                markerIdAndBeatInfoMap.put(beneficiaryMarker.a(), plannerItem);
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
        refreshMarkerStatus();
        if (!animateMap) {
            animateMap = true;
            return;
        }

        if (storeList.size() == 1) /*If only 1 marker, zoom to it*/ {

            CameraUpdate center = CameraUpdateFactory.newLatLng(latlng_dream);
            CameraUpdate zoom = CameraUpdateFactory.e(15);

            googleMap.l(center);
            googleMap.e(zoom);

        } else /*Fit the camera to the bounds of all markers*/ {
            try {
                bounds = builder.build();
                googleMap.e(CameraUpdateFactory.newLatLngBounds(bounds, 200));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    class MapRefreshTask extends TimerTask {

        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    //Refresh map location periodically here
                    if (SPref.getBoolean("MAP_NAVIGATION_FLAG")) {
                        if (SPref.getLong("MAP_LAST_CLICKED_TIME") <= System.currentTimeMillis()) {
                            refreshMapLocation();
                        }
                    }
                }
            });
        }
    }


}
