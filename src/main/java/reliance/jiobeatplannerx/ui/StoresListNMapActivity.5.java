package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Map;

import app.config.AppConstants;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, OnMapReadyCallback {
    private static final String TAG;
    private ImageButton tv_toggle_search;
    private TextView filterPoB;
    private ArrayList<BeatStore> mStoreInfoList;
    private View storeinfo_on_map;
    private TabLayout tabLayout;
    private int mInsideRadiusColor, mNotVisitedColor, mCheckedInColor, mVisitedColor;
    private Resources mResources;
    Typeface popInSemiBold;
    Context mContext;

    /**
     * Below are the Map Variables Start
     **/
    public GoogleMap googleMap;
    public Map<String, Marker> storeIdAndMarkerMap;
    private Map<String, BeatStore> markerIdAndBeatInfoMap;
    private ArrayList<Marker> markerList;
    private Marker searchMarker;
    private LatLng myCurrentLatLng;
    private float mBearing;
    /**
     * Map Variables End
     **/

    /**
     * Check-In and Check-Out Variables Start
     **/
    private BeatStore currentStoreInfo;
    /**
     * Check-In and Check-Out Variables End
     **/
    private TextView tv_current_location, tv_googlemaptype, tv_traffic, tv_beat_start_stop;
    private TextView tv_close_searchview;
    private ListView lv_google_search;
    private RelativeLayout rl_pinpoint;
    private String[] storeStatusArray;

    View.OnClickListener mOnClickListener;
    TabLayout.OnTabSelectedListener mOnTabSelectedListener;
    AdapterView.OnItemClickListener mOnItemClickListener;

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
            Location currentLocation = googleMap.i();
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
                    minRadius = currentStoreInfo.getBeatStoreType() == 11 ? SPref.getInt("KEY_MIN_DIST_INOUT_JPP")
                            : SPref.getInt("KEY_MIN_DIST_INOUT_BEATS");
                } catch (Exception e) {
                    // keep the default radius
                }
                beatStoreInfo.setInsideRadius(false);
                if (distanceInMeters <= minRadius) {
                    if (beatStoreInfo.getStatus() == 1 || beatStoreInfo.getStatus() == 2) {
                        beatStoreInfo.setInsideRadius(true);
                        storeMarker.setIcon(BitmapDescriptorFactory.b(AppUtil.getMarkerIcon(StoresListNMapActivity.this, R.drawable.store_blue, "" + beatStoreInfo.getPartnerPrmId(), "Sequence: " + beatStoreInfo.getStoreSequence())));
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
            BeatStore assignedToStore = markerIdAndBeatInfoMap.get(marker.a());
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
                markerOptions.icon(BitmapDescriptorFactory.b(AppUtil.getMarkerIcon(StoresListNMapActivity.this, R.drawable.store_green, tag, "")));
            } else if (assignedToStore.getStatus() == 1) {
                markerOptions.icon(BitmapDescriptorFactory.b(AppUtil.getMarkerIcon(StoresListNMapActivity.this, R.drawable.store_red, tag, "")));
            } else if (assignedToStore.getStatus() == 2) {
                markerOptions.icon(BitmapDescriptorFactory.b(AppUtil.getMarkerIcon(StoresListNMapActivity.this, R.drawable.store_yellow, tag, "")));
            } else {
                markerOptions.icon(BitmapDescriptorFactory.b(AppUtil.getMarkerIcon(StoresListNMapActivity.this, R.drawable.store_red, tag, "")));
            }

            markerOptions.O(assignedToStore.getPrmStoreName());
            marker.e();
            Marker newMarker = googleMap.addMarker(markerOptions);
            setMarkerAlphaValue(newMarker);
            markerIdAndBeatInfoMap.put(newMarker.a(), assignedToStore);
            markerList.add(newMarker);
            storeIdAndMarkerMap.put(assignedToStore.getPartnerPrmId(), newMarker);
            newMarker.l(1.0f);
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
            mapMarker.l(1.0f);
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
        marker.f(0.5f);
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
        if (searchMarker != null) searchMarker.e();
        LatLng latLng = new LatLng(myCurrentLatLng.n, myCurrentLatLng.o);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.e(false);
        markerOptions.icon(BitmapDescriptorFactory.c(R.drawable.maps_blue_dot));
        markerOptions.position(latLng);
        searchMarker = googleMap.addMarker(markerOptions);
        searchMarker.i("CURRENT_LOCATION");
        searchMarker.f(0.0f);
        searchMarker.k(false);
        moveMarker(googleMap, latLng);
    }
}
