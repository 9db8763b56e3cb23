package reliance.jiobeatplannerx.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import k4.c;
import k4.e;

import m4.i_2;
import app.config.AppConstants;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.adapter.StoreListAdapter;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.BeatActionRequest;
import reliance.jiobeatplannerx.beans.network.BeatTrackingRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;

public class StoresListNMapActivity extends BaseActivity implements SensorEventListener , e {
    private static final String TAG = StoresListNMapActivity.class.getSimpleName();
    private LatLng myCurrentLatLng;

    public c googleMap;
    public Map<String, i_2> storeIdAndMarkerMap; //Stores partnerPrmId and Its corresponding Marker


    private LatLngBounds bounds;
    private i_2 mSelectedMarker;
    private boolean animateMap;
    Timer mTimer;
    private TextView checkedInCountDownTimerTV;
    private Handler mHandler;
    private Map<String,BeatStore> markerIdAndBeatInfoMap;

    Handler mGoogleHandler;



    private ListView lv_google_search;
    private RelativeLayout ll_google_search_view_root;
    private SearchView sv_google_search;
    private GooglePlacesAdapter mPlacesSearchListAdapter;
    private boolean mListItemClicked;

    private StoreListAdapter mStoreListAdapter;
    private ArrayList<BeatStore> mStoreInfoList;
    private ArrayList<BeatStore> currentStoreList;
    private ArrayList<i_2> markerList;
    private ImageView iv_cross;
    private TextView tv_traffic;
    private TextView tv_googlemaptype;
    private boolean isChangedClicked;
    private TextView tv_lat_lng;
    private BeatStore currentStoreInfo;
    private Resources mResources;
    MenuItem startStopBeatMenuItem;
    boolean isStarted;
    private Timer autoCheckTimer;

    StoreListAdapter.StoreListAdapterListeners storeListAdapterListeners;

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
            LatLngBounds.a_2 builder = new LatLngBounds.a_2();
            googleMap.g();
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
                final m4.j_2 option = new m4.j_2();
                if (showCurrentLocAsVisiting){
                    mStoreInfo.setDefaultLat(mStoreInfo.getLatitude());
                    mStoreInfo.setDefaultLng(mStoreInfo.getLongitude());
                    if (myCurrentLatLng != null){
                        mStoreInfo.setLatitude(myCurrentLatLng.n);
                        mStoreInfo.setLongitude(myCurrentLatLng.o);
                    }
                }
                latLng = getStoreChangedLatLng(mStoreInfo);
                if (latLng == null){
                    latLng = new LatLng(mStoreInfo.getDefaultLat(), mStoreInfo.getDefaultLng());
                }
                option.N(latLng);
                String initials = mStoreInfo.getPartnerPrmId()+"";
                String storeSeq = mStoreInfo.getStoreSequence()+"";
                option.J(m4.c.b(AppUtil.getMarkerIcon(this,R.drawable.store_red,initials,storeSeq)));
                if (mStoreInfo.getStatus() == 3) {
                    option.J(m4.c.b(AppUtil.getMarkerIcon(this,R.drawable.store_green,initials,storeSeq)));
                }else if (mStoreInfo.getStatus() == 1) {
                    option.J(m4.c.b(AppUtil.getMarkerIcon(this,R.drawable.store_red,initials,storeSeq)));
                }else if (mStoreInfo.getStatus() == 2) {
                    option.J(m4.c.b(AppUtil.getMarkerIcon(this,R.drawable.store_yellow,initials,storeSeq)));
                }else {
                    option.J(m4.c.b(AppUtil.getMarkerIcon(this,R.drawable.store_red,initials,storeSeq)));
                }
                option.O(mStoreInfo.getPrmStoreName());
                i_2 marker = googleMap.b(option);
                marker.l(++count);
                setMarkerAlphaValue(marker);

                markerIdAndBeatInfoMap.put(marker.a(),mStoreInfo);
                storeIdAndMarkerMap.put(mStoreInfo.getPartnerPrmId(), marker);
                markerList.add(marker);
                builder.b(marker.b());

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
                    bounds = builder.a();
                    googleMap.e(k4.b_2.c(bounds, 200));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                k4.a_2 center = k4.b_2.b(latLng);
                k4.a_2 zoom = k4.b_2.e(15.0F);
                googleMap.l(center);
                googleMap.e(zoom);
            }
        }else {
            try {
                bounds = builder.a();
                googleMap.e(k4.b_2.c(bounds, 200));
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
            startActivityForResult(intent, 40);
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
        googleMap.v(!isTrafficEnabled);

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
        googleMap.m(type);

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
        c theGoogleMap = this.googleMap;
        Location mLocation = null;
        if (theGoogleMap == null) {
            mLocation = SPref.getLastLocation(this , false,false);
        } else {
            mLocation = theGoogleMap.i();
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
    private void updateCameraBearing(c map, float bearing, LatLng latLng) {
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
            k4.g_2 projection = map.j();
            Point positionPoint = projection.b(latLng);
            Point crossPoint = new Point(crossLocation[0] + halfWidth, crossLocation[1] - verticalOffset);
            Point targetPoint = projection.b(map.h().n);
            int yShift = crossPoint.y - targetPoint.y;
            LatLng newTarget = projection.a(new Point(positionPoint.x, positionPoint.y - yShift));
            float currentZoom = map.h().o;
            float zoom = currentZoom < 15.0F ? 15.0F : currentZoom;
            map.e(k4.b_2.a(new CameraPosition.a_2().e(zoom).a(bearing).c(newTarget).d(0.0F).b()));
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
                    mSelectedMarker.i("STORE");
                    mSelectedMarker.l(2.0F);
                    if (storeChangedLatlng != null){
                        mSelectedMarker.h(storeChangedLatlng);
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

}
