package reliance.jiobeatplannerx.fragment;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Map;
import java.util.TimerTask;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class ChannelPartnerMapFragment extends Fragment implements SensorEventListener, k4.e {
    public static int TEAM;
    public static int CHANNEL_PARTNERS = 1;
    public static int GOOGLE_PLACES = 3;
    private LinearLayout mask;
    private View teamNPobView;
    Context mContext = getActivity();
    private TextView tv_current_location;
    private Typeface icomoon;
    private Typeface icomoonNavigation;
    private Resources mResources;
    private TextView tv_team;
    private TextView tv_channel;
    private int currentSearch;
    private Typeface robotoRegular;
    private TextView tv_close_searchview;
    private RelativeLayout ll_google_search_view_root;
    private LinearLayout ll_channelpartner_info_root;
    private ListView lv;
    private SearchView sv_google_search;
    private ImageView searchIcon;
    private TextView tv_toggle_search;
    private Typeface robotoBold;
    private Animation zoomout;
    private ImageView iv_pin;
    private ImageView iv_cross;
    
    private float mBearing;
    private ArrayList<PlannerStore> mPoBInfoList;
    RelativeLayout abovefooter;
    RelativeLayout rl_footer;
    TextView tv_footer;
    private RelativeLayout rl_pinpoint;

    public k4.c googleMap;
    private ArrayList<m4.i_2> markerList;
    public Map<String, m4.i_2> storeIdAndMarkerMap;
    private TextView tv_googlemaptype;
    private TextView tv_traffic;
    private TextView tv_current_selection;
    View.OnClickListener mOnClickListener;
    AdapterView.OnItemClickListener mOnItemClickListener;

    class MapRefreshTask extends TimerTask {
        public void run() {
            ChannelPartnerMapFragment.this.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (SPref.getBoolean("MAP_NAVIGATION_FLAG")
                            && SPref.getLong("MAP_LAST_CLICKED_TIME") <= System.currentTimeMillis()) {
                        refreshMapLocation();
                    }
                }
            });
        }
    }

    private void initWidgets() {
        teamNPobView.findViewById(R.id.tv_filter).setVisibility(View.GONE);
        teamNPobView.findViewById(R.id.vc).setVisibility(View.GONE);
        tv_current_location = (TextView) teamNPobView.findViewById(R.id.tv_mycurrentloc_on_map);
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
        int searchImgId = sv_google_search.getContext().getResources()
                .getIdentifier("android:id/search_mag_icon", null, null);
        searchIcon = (ImageView) sv_google_search.findViewById(searchImgId);

        if (searchIcon != null) {
            searchIcon.setImageResource(R.drawable.team_channel_search);
            searchIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    abovefooter.setVisibility(View.GONE);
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

    private boolean isAnyStoreCheckedIn() {
        if (mPoBInfoList == null || mPoBInfoList.size() <= 0) return false;
        for (PlannerStore poBInfo : mPoBInfoList) {
            if (poBInfo != null) {
                if (poBInfo.getStatus() == 2) return true;
            }
        }
        return false;
    }

    private void onCallPermissionResult(Boolean isAllGranted) {
        if (isAllGranted) makePhoneCall();
        else CustomToast.showToast(getActivity(), getString(R.string.askpermission));
    }

    // Moves the camera so that the given position lines up with the on-screen cross.
    @SuppressWarnings("deprecation")
	private void moveMarker(k4.c googleMap, LatLng latlong) {
        try {
            if (latlong == null) return;
            int[] location = new int[2];
            iv_cross.getLocationOnScreen(location);
            int upOffset = DeviceInfo.dp2px(getActivity(), 25);
            int pinHeight = DeviceInfo.dp2px(getActivity(), 55);
            int heightAboveMap = DeviceInfo.dp2px(getActivity(), 45);
            Drawable d = mResources.getDrawable(R.drawable.location_cross);
            int crossWidth = d.getIntrinsicWidth();
            int crossHeight = d.getIntrinsicHeight();

            int centerX = crossWidth / 2;
            int centerY = crossHeight / 2;
            int latLongPointX = location[0] + centerX;
            int latLongPointy = location[1] - (upOffset + pinHeight + heightAboveMap - centerY);
            k4.g_2 projection = googleMap.j();

            Point centerPoint = projection.b(latlong);
            Point latLongPoint = new Point(latLongPointX, latLongPointy);
            Point visibleRegionCenter = projection.b(googleMap.h().n);

            int PointY = latLongPoint.y - visibleRegionCenter.y;
            Point movePoint = new Point(centerPoint.x, centerPoint.y - PointY);
            
            googleMap.e(k4.b_2.b(projection.a(movePoint)));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshMapLocation() {
        if (googleMap == null) return;
        Location location = SPref.getLastLocation(mContext, false, false);
        if (location == null) return;
        float bearing = location.getBearing();
        if (bearing == 0) bearing = mBearing;
        LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());
        updateCameraBearing(googleMap, bearing, loc);
    }

    private void refreshMarkerStatus() {
        try {
            if (mPoBInfoList == null || mPoBInfoList.size() == 0) return;
            Location location = googleMap.i();
            if (location == null) {
                location = SPref.getLastLocation(mContext, false, false);
            }
            if (location == null) return;
            LatLng currentLoc = new LatLng(location.getLatitude(), location.getLongitude());
            for (PlannerStore dO : mPoBInfoList) {
                LatLng destLoc = new LatLng(dO.getDefaultLat(), dO.getDefaultLng());
                float distance = distanceBetween(currentLoc, destLoc);
                m4.i_2 marker = storeIdAndMarkerMap.get(dO.getPartnerPrmId());
                float radius = 100.0f;
                try {
                    radius = Integer.valueOf(dO.getRadius());
                } catch (Exception e) {
                }

                if (distance <= radius && (dO.getStatus() == 1 || dO.getStatus() == 2)) {
                    int bitmapId;
                    String poBName = dO.getPartnerPrmId() + "";
                    dO.getStoreSequence();

                    bitmapId = R.drawable.store_blue;

                    marker.g(m4.c.b(AppUtil.getMarkerIcon(getActivity(), bitmapId, poBName)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    private void setDefaultZIndexOnMarker() {
        if (markerList == null || markerList.size() == 0) return;
        for (m4.i_2 marker : markerList) {
            marker.l(1.0f);
        }
    }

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
    
	private void setMarkerAlphaValue(m4.i_2 marker) {
        marker.f(0.5f);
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
}
