package reliance.jiobeatplannerx.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Map;

import k4.b_2;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PlannerItem;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.PoBItem;
import reliance.jiobeatplannerx.beans.TeamItem;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.beans.network.LocationRequest3;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.ImageUtil;

public class ChannelPartnerMapFragment extends Fragment implements SensorEventListener, k4.e {

    public static int TEAM;
    public static PlannerItem selectedMarker;

    ArrayList<TeamItem> teamMarkerObjects;
    ArrayList<PoBItem> channelPartnerMarkerObjects;

    public Map<String, m4.i_2> storeIdAndMarkerMap;
    public k4.c googleMap;
    int incr;
    int TODOEVENT;
    private Map<String, PlannerStore> markerIdAndBeatInfoMap;
    private ArrayList<m4.i_2> markerList;
    private EngineController baseEngObj;
    private ImageView iv_cross;

    private Resources mResources;

    private void updateCameraBearing(k4.c googleMap, float bearing, LatLng latLng) {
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

            k4.g_2 prj = googleMap.j();
            Point p2 = prj.b(latLng);

            Point p1 = new Point(location[0] + width, location[1] - height);

            CameraPosition camPos = googleMap.h();

            Point point = prj.b(camPos.n);

            int ydiff = p1.y - point.y;
            p2.y -= ydiff;


            LatLng target = prj.a(new Point(p2.x, p2.y));

            //dynamic zoom
            float zoom = camPos.o;
            if (zoom < 15) {
                zoom = 15;
            }

            final CameraPosition position = new CameraPosition.a_2()
                    .e(zoom)
                    .a(bearing)
                    .c(target)
                    .d(0)
                    .b();

            googleMap.e(b_2.a(position));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void callUnified(int event) {
        TODOEVENT = event;
        int a = baseEngObj.getUnifiedLocation(JioBeatPlanner.getContext(), 22);
        ((MainActivity2) getActivity()).checkResponse(a, getString(R.string.getting_unified_location), true);
    }

    public void changeCurrentMarker(PlannerItem marker) {
        googleMap.g();
        markerIdAndBeatInfoMap.clear();
        storeIdAndMarkerMap.clear();
        markerList.clear();

        LatLng latLng;
        TeamItem teamItem = null;
        PoBItem pobItem = null;

        TeamItem teamItem1;

        for (int i = 0; i < teamMarkerObjects.size(); i++) {

            if (marker.getType() == 1 && teamMarkerObjects.get(i).getTeamMember().getId().equals(((TeamItem) marker).getTeamMember().getId())) {
                continue;
            }
            teamItem1 = teamMarkerObjects.get(i);
            TeamMember teamMember = teamItem1.getTeamMember();

            if (teamMember.getLat() != 200 && teamMember.getLon() != 200) {
                latLng = new LatLng(teamMember.getLat(), teamMember.getLon());
                m4.j_2 markerOptions = new m4.j_2();
                markerOptions.N(latLng);
                markerOptions.J(ImageUtil.getUserMarker(teamMember));
                markerOptions.P(++incr);
                m4.i_2 marker1 = googleMap.b(markerOptions);
                marker1.i("" + TEAM);
                marker1.j(teamMember.getId());

                setMarkerAlphaValue(marker1);

                teamMarkerObjects.get(i).setMarker(marker1);
            }
        }

        //team ends

        for (int i = 0; i < channelPartnerMarkerObjects.size(); i++) {

            if (marker.getType() == 2 && channelPartnerMarkerObjects.get(i).getPoB().getPartnerPrmId().equals(((PoBItem) marker).getPoB().getPartnerPrmId())) {
                continue;
            }

            m4.j_2 options = new m4.j_2();

            pobItem = channelPartnerMarkerObjects.get(i);
            PlannerStore store = pobItem.getPoB();

            latLng = new LatLng(store.getLatitude(), store.getLongitude());
            options.N(latLng);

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

            if (store.getStatus() == 3) {
                if (store.getType() == 1) {

                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green, resAName);
                    options.J(m4.c.b(bitmap));
                } else if (store.getType() == 2) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_green, resAName);
                    options.J(m4.c.b(bitmap));
                } else if (store.getType() == 3) {
                    int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 222, false);
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                    options.J(m4.c.b(bitmap));
                } else if (store.getType() == 4) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_green, resAName);
                    options.J(m4.c.b(bitmap));
                } else if (store.getType() == 8) {

                    Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                            getResources().getDrawable(R.drawable.circle_green_bg), resAName);

                    options.J(m4.c.b(bitmap));
                }
            } else if (store.getStatus() == 1) {
                if (store.getType() == 1) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, resAName);
                    options.J(m4.c.b(bitmap));
                } else if (store.getType() == 2) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red, resAName);
                    options.J(m4.c.b(bitmap));
                } else if (store.getType() == 3) {
                    int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 111, false);
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                    options.J(m4.c.b(bitmap));
                } else if (store.getType() == 4) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_red, resAName);
                    options.J(m4.c.b(bitmap));
                } else if (store.getType() == 8) {
                    Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                            getResources().getDrawable(R.drawable.circle_red_bg), resAName);

                    options.J(m4.c.b(bitmap));
                }
            } else if (store.getStatus() == 2) {

                if (store.getType() == 1) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow, resAName);
                    options.J(m4.c.b(bitmap));
                } else if (store.getType() == 2) {

                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_yellow, resAName);
                    options.J(m4.c.b(bitmap));

                } else if (store.getType() == 3) {
                    int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 333, false);

                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                    options.J(m4.c.b(bitmap));

                } else if (store.getType() == 4) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_yellow, resAName);
                    options.J(m4.c.b(bitmap));

                } else if (store.getType() == 8) {
                    Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                            getResources().getDrawable(R.drawable.circle_yellow_bg), resAName);

                    options.J(m4.c.b(bitmap));
                }
            } else {
                if (store.getType() == 1) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, resAName);
                    options.J(m4.c.b(bitmap));

                } else if (store.getType() == 2) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red, resAName);
                    options.J(m4.c.b(bitmap));

                } else if (store.getType() == 3) {
                    int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 111, false);
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                    options.J(m4.c.b(bitmap));

                } else if (store.getType() == 4) {
                    Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_red, resAName);
                    options.J(m4.c.b(bitmap));
                } else if (store.getType() == 8) {
                    Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                            getResources().getDrawable(R.drawable.circle_red_bg), resAName);

                    options.J(m4.c.b(bitmap));
                }
            }
            options.O(store.getShopContactName());

            final m4.i_2 marker12 = googleMap.b(options);
            marker12.i("STORE");
            setMarkerAlphaValue(marker12);

            markerIdAndBeatInfoMap.put(marker12.a(), store);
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

                    if (teamMember.getLat() != 200 && teamMember.getLon() != 200) {
                        latLng = new LatLng(teamMember.getLat(), teamMember.getLon());

                        moveMarker(googleMap, latLng);

                        m4.j_2 markerOptions = new m4.j_2();
                        markerOptions.N(latLng);
                        markerOptions.J(ImageUtil.getHighlightedUserMarker(teamMember));
                        markerOptions.P(++incr);
                        m4.i_2 marker1 = googleMap.b(markerOptions);
                        marker1.i("" + TEAM);
                        marker1.j(teamMember.getId());

                        setMarkerAlphaValue(marker1);

                        teamItem.setMarker(marker1);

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

                    m4.j_2 options = new m4.j_2();

                    latLng = new LatLng(store.getLatitude(), store.getLongitude());
                    options.N(latLng);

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

                    if (store.getStatus() == 3) {
                        if (store.getType() == 1) {

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green_circle_red, resAName);
                            options.J(m4.c.b(bitmap));
                        } else if (store.getType() == 2) {

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_green_circle_green, resAName);
                            options.J(m4.c.b(bitmap));

                        } else if (store.getType() == 3) {

                            int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 222, true);
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                            options.J(m4.c.b(bitmap));

                        } else if (store.getType() == 4) {

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leadss_green_circle_green, resAName);
                            options.J(m4.c.b(bitmap));

                        } else if (store.getType() == 8) {

                            Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                                    getResources().getDrawable(R.drawable.circle_green_bg), resAName);

                            options.J(m4.c.b(bitmap));
                        }
                    } else if (store.getStatus() == 1) {
                        if (store.getType() == 1) {
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, resAName);
                            options.J(m4.c.b(bitmap));
                        } else if (store.getType() == 2) {
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red_circle_red, resAName);
                            options.J(m4.c.b(bitmap));
                        } else if (store.getType() == 3) {

                            int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 111, true);
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                            options.J(m4.c.b(bitmap));

                        } else if (store.getType() == 4) {

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leadss_red_circle_red, resAName);
                            options.J(m4.c.b(bitmap));

                        } else if (store.getType() == 8) {

                            Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                                    getResources().getDrawable(R.drawable.circle_red_bg), resAName);

                            options.J(m4.c.b(bitmap));
                        }
                    } else if (store.getStatus() == 2) {

                        if (store.getType() == 1) {
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow_circle_red, resAName);
                            options.J(m4.c.b(bitmap));

                        } else if (store.getType() == 2) {

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_yellow_circle_yellow, resAName);
                            options.J(m4.c.b(bitmap));

                        } else if (store.getType() == 3) {
                            int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 333, true);

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                            options.J(m4.c.b(bitmap));

                        } else if (store.getType() == 4) {

                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leadss_yellow_circle_yellow, resAName);
                            options.J(m4.c.b(bitmap));

                        } else if (store.getType() == 8) {
                            Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                                    getResources().getDrawable(R.drawable.circle_yellow_bg), resAName);

                            options.J(m4.c.b(bitmap));
                        }
                    } else {

                        if (store.getType() == 1) {
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, resAName);
                            options.J(m4.c.b(bitmap));

                        } else if (store.getType() == 2) {
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red_circle_red, resAName);
                            options.J(m4.c.b(bitmap));

                        } else if (store.getType() == 3) {
                            int resID = AppUtil.getOfficeImageDrawableId(store.getOutLetCategory(), 111, true);
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), resID, resAName);
                            options.J(m4.c.b(bitmap));

                        } else if (store.getType() == 4) {
                            Bitmap bitmap = AppUtil.getMarkerIcon(getActivity(), R.drawable.leadss_red_circle_red, resAName);
                            options.J(m4.c.b(bitmap));
                        } else if (store.getType() == 8) {
                            Bitmap bitmap = AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                                    getResources().getDrawable(R.drawable.circle_red_bg), resAName);

                            options.J(m4.c.b(bitmap));
                        }
                    }
                    options.O(store.getShopContactName());

                    m4.i_2 marker1 = googleMap.b(options);
                    moveMarker(googleMap, latLng);

                    marker1.i("STORE");
                    marker1.l(++incr);

                    setMarkerAlphaValue(marker1);

                    pobItem.setMarker(marker1);

                    markerIdAndBeatInfoMap.put(marker1.a(), store);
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


        selectedMarker = marker;
    }

    public void fetchPOBDetails(LatLng latLng, ArrayList<Integer> pobIds, boolean fromTimer) {

        if ((latLng.n == 200 && latLng.o == 200) || (latLng.n == 0 && latLng.o == 0)) {
            if (fromTimer) {
                return;
            } else {
                callUnified(50);
            }
        } else {
            LocationRequest3 req = new LocationRequest3();
            req.setLat(latLng.n);
            req.setLng(latLng.o);
            req.setPobList(pobIds);

            int a = baseEngObj.addEngineRequest(50, req);
            ((MainActivity2) getActivity()).checkResponse(a, getString(R.string.loading), false);
        }
    }
}
