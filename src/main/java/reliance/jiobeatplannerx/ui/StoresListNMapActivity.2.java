package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import app.config.AppConstants;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.StoreListAdapter;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.BeatTrackingRecord;
import reliance.jiobeatplannerx.beans.ContactItem;
import reliance.jiobeatplannerx.beans.network.PrmIdRequest;
import reliance.jiobeatplannerx.beans.network.BuildingGeoQueryRequest;
import reliance.jiobeatplannerx.beans.network.CheckOutRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.TouchableMapFragment;
import reliance.jiobeatplannerx.network.google.RouteDrawer;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, OnMapReadyCallback {

    private static final String TAG = StoresListNMapActivity.class.getSimpleName();
    public GoogleMap googleMap;
    public Map<String, Marker> storeIdAndMarkerMap;
    public Uri mImageCaptureUri;
    RouteDrawer directionAPIThread;
    private TabLayout tabLayout;
    private StoreListAdapter mStoreListAdapter;
    private TextView tv_googlemaptype, tv_traffic, tv_beat_start_stop, tv_lat_lng, tv_close_searchview;
    private ImageView searchIcon, iv_pin, iv_cross, iv_more_less_arrow;
    private ImageButton tv_toggle_search;
    private ListView lv_google_search;
    private View storeinfo_on_map;
    private ArrayList<BeatStore> mStoreInfoList;
    private ArrayList<BeatStore> currentStoreList;
    private BeatStore currentStoreInfo;
    private String[] storeStatusArray;
    private SearchView sv_google_search;
    private LinearLayout ll_store_info_root, ll_secondary_data;
    private RelativeLayout rl_pinpoint;
    private ArrayList<ContactItem> mStoreInfoItemList;
    private Resources mResources;
    private RelativeLayout ll_google_search_view_root;
    private Map<String, BeatStore> markerIdAndBeatInfoMap;
    private Timer autoCheckTimer;
    private LatLng myCurrentLatLng;
    private RadioButton rb_default_latlng, rb_change_latlng;
    private ArrayList<BeatTrackingRecord> mActualPlanList;
    private Marker searchMarker, mSelectedMarker;
    private GooglePlacesAdapter mPlacesSearchListAdapter;
    private LatLngBounds bounds;
    private TouchableMapFragment mapFragment;
    private ArrayList<Marker> markerList;
    private Animation zoomin, zoomout, move_up, move_down;
    private TextView checkedInCountDownTimerTV;
    private BeatStore curCheckedInStore;

    private void callSMSDialog(final Context mcontext, final int type, final int iconResId, final String title,
                               final HashMap<String, String> map) {
        try {
            mcontext.getResources();
            final Dialog dialog = new Dialog(mcontext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.call_sms_dialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(title);

            final ImageView iv_icon = (ImageView) dialog.findViewById(R.id.iv_icon);
            final TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
            final LinearLayout ll_container = (LinearLayout) dialog.findViewById(R.id.ll_container);

            iv_icon.setImageResource(iconResId);
            tv_title.setText(title);

            if (map != null) {
                LayoutInflater inflater = LayoutInflater.from(mcontext);
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    View contactView = inflater.inflate(R.layout.call_sms_row, null);
                    TextView tv_contact_person = (TextView) contactView.findViewById(R.id.tv_contact_person);
                    TextView tv_contact_no = (TextView) contactView.findViewById(R.id.tv_contact_no);
                    Map.Entry<String, String> pair = it.next();
                    tv_contact_person.setText(pair.getKey().toString());
                    tv_contact_no.setText(pair.getValue().toString());
                    tv_contact_no.setTag(pair.getValue().toString());
                    tv_contact_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (type == 3) {
                                makePhoneCall((String) v.getTag());
                            } else if (type == 4) {
                                AppUtil.sendSMS(StoresListNMapActivity.this, (String) v.getTag());
                            }
                        }
                    });
                    it.remove();
                    ll_container.addView(contactView);
                }
            }
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method checks the current store status for all the stores in the current beat
     * and clears the stored check-in details when they no longer match.
     */
    private void checkInActiveStoreStatus(ArrayList<BeatStore> list) {
        int runningBeatId = SPref.getInt("RUNNING_BEAT_ID");
        String runningBeatPRMId = SPref.getString("CHECKED_IN_PRM_ID");
        int runningBeatCheckedInId = SPref.getInt("CHECKED_IN_BEAT_ID");

        String checkedInStorePRMId = "";

        FileLogger.info(TAG, "checkInActiveStoreStatus : Running Beat ID : " + runningBeatId + "" +
                runningBeatPRMId + "\n Checked-In beat Id : " + runningBeatCheckedInId, false);

        if (AppConstants.CUR_BEATID != runningBeatId) {
            return;
        }

        if (TextUtils.isEmpty(runningBeatPRMId) && runningBeatCheckedInId == 0) {
            FileLogger.debug(TAG, "checkInActiveStoreStatus : No Store is in Check-In state", true);
            return;
        }

        if (runningBeatId == runningBeatCheckedInId) {
            boolean isAnyStoreCheckedIn = false;
            // Scan all active store in this loop
            for (BeatStore currentStore : list) {
                if (currentStore.getStatus() == 2) {
                    checkedInStorePRMId = currentStore.getPartnerPrmId();
                    isAnyStoreCheckedIn = true;
                    FileLogger.info(TAG, "checkInActiveStoreStatus : Checked In Store PRM Id : " + checkedInStorePRMId, false);
                    break;
                }
            }

            if (isAnyStoreCheckedIn) {
                if (!runningBeatPRMId.equalsIgnoreCase(checkedInStorePRMId)) {
                    // Now clear shared preference for status check In
                    FileLogger.info(TAG, "checkInActiveStoreStatus : isAnyStoreCheckedIn : " + isAnyStoreCheckedIn, false);
                    clearStorePrefDetails();
                }
            } else {
                // Clear Store Info Preference
                FileLogger.info(TAG, "checkInActiveStoreStatus : isAnyStoreCheckedIn : " + isAnyStoreCheckedIn, false);
                clearStorePrefDetails();
            }
        }
    }

    /**
     * Shows a toast when the current beat has timed out.
     */
    private void checkTimeOut() {
        switch (AppConstants.INTENT_FOR) {
            case BEAT:
                // Check here beat expire or not
                if (AppUtil.isBeatTimeExpired(AppConstants.CUR_BEAT_END_DATE)) {
                    CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.beat_timed_out));
                }
                break;
            default:
                break;
        }
    }

    private void clearObject() {
        try {
            googleMap = null;
            tv_googlemaptype = null;
            tv_traffic = null;
            tv_beat_start_stop = null;
            mResources = null;
            ll_google_search_view_root = null;
            if (markerIdAndBeatInfoMap != null) {
                markerIdAndBeatInfoMap.clear();
            }

            markerIdAndBeatInfoMap = null;
            if (storeIdAndMarkerMap != null) {
                storeIdAndMarkerMap.clear();
            }

            storeIdAndMarkerMap = null;
            if (markerList != null) {
                markerList.clear();
            }
            markerList = null;
            currentStoreInfo = null;
            curCheckedInStore = null;
            autoCheckTimer = null;
            if (mStoreInfoList != null) {
                mStoreInfoList.clear();
            }

            mStoreInfoList = null;
            if (currentStoreList != null) {
                currentStoreList.clear();
            }

            currentStoreList = null;
            if (mActualPlanList != null) {
                mActualPlanList.clear();
            }

            mActualPlanList = null;
            bounds = null;
            mapFragment = null;
            sv_google_search = null;
            tv_toggle_search = null;
            lv_google_search = null;
            mPlacesSearchListAdapter = null;
            mStoreListAdapter = null;
            searchMarker = null;
            tabLayout = null;
            ll_store_info_root = null;
            rl_pinpoint = null;
            if (mStoreInfoItemList != null) {
                mStoreInfoItemList.clear();
            }
            mStoreInfoItemList = null;
            mSelectedMarker = null;
            storeStatusArray = null;
            mImageCaptureUri = null;
            searchIcon = null;
            iv_pin = null;
            iv_cross = null;
            storeinfo_on_map = null;
            ll_secondary_data = null;
            tv_lat_lng = null;
            iv_more_less_arrow = null;
            rb_change_latlng = null;
            rb_default_latlng = null;
            myCurrentLatLng = null;
            zoomin = null;
            zoomout = null;
            move_up = null;
            move_down = null;
            tv_close_searchview = null;
            checkedInCountDownTimerTV = null;
            directionAPIThread = null;
            System.gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void createCheckInCheckoutDialog(final String title, final String storeName, final BeatStore beatStoreInfo) {

        AppUtil.confirmAlert(this, title, storeName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    performCheckInCheckOut(beatStoreInfo.getStatus(), false, true);
                    ((Dialog) v.getTag()).dismiss();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    hideKeyboardFromScreen(new EditText(getApplicationContext()));
                    ((Dialog) v.getTag()).dismiss();
                }
            }
        }, false);
    }

    private boolean deleteImage(BeatImage beatImageInfo) {
        EngineController obj = EngineController.getInstance();
        return obj.dbObj.deleteRowFromTable(DbTable.STORE_IMAGE_DETAIL, "", new String[]{beatImageInfo.getBeatId() + "", beatImageInfo.getPrmId()});
    }

    /**
     * While a store is checked in, only that store's buttons stay clickable.
     *
     * @param beatInfo
     * @param checkButton
     * @param checkOutButton
     */
    private void disableChangeButtonState(BeatStore beatInfo, RadioButton checkButton, RadioButton checkOutButton) {

        if (isAnyStoreCheckedIn()) {
            if (beatInfo.getStatus() == 2) { //isChecked

                checkButton.setClickable(true);

                checkOutButton.setClickable(true);
            } else {
                checkButton.setClickable(false);
                checkOutButton.setClickable(false);
            }
        } else {
            checkButton.setClickable(true);

            checkOutButton.setClickable(true);
        }
    }

    /**
     * This method returns distance between two latitudes , longitudes in meters
     *
     * @param from
     * @param to
     * @return
     */
    private float distanceBetween(LatLng from, LatLng to) {
        Location currentLocation = new Location("gps");
        Location destinationLocation = new Location("gps");

        currentLocation.setLatitude(from.latitude);
        currentLocation.setLongitude(from.longitude);

        destinationLocation.setLatitude(to.latitude);
        destinationLocation.setLongitude(to.longitude);

        float distance = currentLocation.distanceTo(destinationLocation); //in meters

        return distance;
    }

    /**
     * Method to draw polyline between the recorded points.
     *
     * @param actualPlanList
     */
    private void drawPolyline(ArrayList<BeatTrackingRecord> actualPlanList) {

        ArrayList<LatLng> points = new ArrayList<LatLng>();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (BeatTrackingRecord tempRecord : actualPlanList) {
            LatLng tmpLatLng = new LatLng(tempRecord.getLat(), tempRecord.getLon());
            points.add(tmpLatLng);
            builder.include(tmpLatLng);
        }

        int colorForPolyline = Color.GREEN;
        directionAPIThread = new RouteDrawer(StoresListNMapActivity.this, googleMap, points, false, colorForPolyline);

        try {
            bounds = builder.build();
            int padding = 200; // offset from edges of the map in pixels
            googleMap.e(CameraUpdateFactory.newLatLngBounds(bounds, padding));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Method to calculate and draw route
     */
    private void drawRoute(ArrayList<BeatStore> unCheckedInPlannedStoreList, boolean showDistance, int polylineColor) {
        if (unCheckedInPlannedStoreList != null) {

            //Sort planned store list
            Collections.sort(unCheckedInPlannedStoreList);


            ArrayList<LatLng> points = new ArrayList<LatLng>(unCheckedInPlannedStoreList.size());
            for (BeatStore tempBeatStoreInfo : unCheckedInPlannedStoreList) {
                if (tempBeatStoreInfo != null && tempBeatStoreInfo.getDefaultLat() != 0 && tempBeatStoreInfo.getDefaultLng() != 0) {
                    LatLng tmpLatLng = new LatLng(tempBeatStoreInfo.getDefaultLat(), tempBeatStoreInfo.getDefaultLng());
                    points.add(tmpLatLng);
                }
            }
            directionAPIThread = new RouteDrawer(this, googleMap, points, showDistance, polylineColor);
        }
    }

    private void fetchSalesStocksData(BeatStore selectedStoreInfo) {
        if (selectedStoreInfo.getSalesStock() == null || selectedStoreInfo.getSalesStock().size() == 0) {
            String prmId = selectedStoreInfo.getPartnerPrmId();
            PrmIdRequest requestBean = new PrmIdRequest();
            requestBean.setPrmID(prmId);
            baseEngObj.addEngineRequest(152, requestBean);
        }
    }


    private void forceCheckOutRequest() {
        CheckOutRequest checkOutReqObj = new CheckOutRequest();

        BeatStore storeObj = getCheckedInStoreObject();

        checkOutReqObj.setPrmId(storeObj.getPartnerPrmId());
        checkOutReqObj.setBeatPlanId(storeObj.getBeatPlanId());
        HashMap<String, String> forceCheckOutRemarks = new HashMap<String, String>();
        forceCheckOutRemarks.put(getString(R.string.key_business_type), getString(R.string.option_default));
        forceCheckOutRemarks.put("Remarks", getString(R.string.force_checkout_comment));
        checkOutReqObj.setCheckedOutComment(AppUtil.convertFormDataInKeyValuePair(forceCheckOutRemarks));
        checkOutReqObj.setFormtype(getString(R.string.option_default));
        checkOutReqObj.setBeatStoreType(storeObj.getBeatStoreType());
        float distanceDiff = 0;

        //Comparing current location with the store's default location
        LatLng latlng = GeoUtils.getLastFusedLatLng(this);
        if (latlng == null) {
            checkOutReqObj.setLatitude(storeObj.getDefaultLat());
            checkOutReqObj.setLongitude(storeObj.getDefaultLng());
        } else {
            checkOutReqObj.setLatitude(latlng.latitude);
            checkOutReqObj.setLongitude(latlng.longitude);
            LatLng defaultLatLng = new LatLng(storeObj.getDefaultLat(), storeObj.getDefaultLng());
            distanceDiff = distanceBetween(latlng, defaultLatLng);
        }

        checkOutReqObj.setInsideRadius(false);
        if (distanceDiff <= AppConstants.DISTANCE_CHECK) {
            checkOutReqObj.setInsideRadius(true);
        }
        checkResponse(baseEngObj.addEngineRequest(74, checkOutReqObj), getString(R.string.stopping_beat_please_wait), false);

    }

    private BeatStore getCheckedInStoreObject() {
        BeatStore storeObj = null;
        if (mStoreInfoList != null && mStoreInfoList.size() > 0) {
            for (BeatStore tempStoreObj : mStoreInfoList) {
                if (tempStoreObj != null && tempStoreObj.getStatus() == 2) {
                    storeObj = tempStoreObj;
                    break;
                }
            }
        }

        return storeObj;
    }

    public static boolean getIsCheckAllowedOutsideRadius(int beatTypeID) {
        String check = "";
        switch (beatTypeID) {
            case 1:
                check = SPref.getString("CHANNEL_CHECK");
                break;
            case 3:
                check = SPref.getString("OFFICE_CHECK");
                break;
            case 17:
                check = SPref.getString("RVF_CHECK");
                break;
            case 4:
                check = SPref.getString("LEAD_CHECK");
                break;
            case 10:
                check = SPref.getString("JIOPOI_CHECK");
                break;
            case 11:
                check = SPref.getString("JIOPRIME_CHECK");
                break;
            case 12:
                check = SPref.getString("");
                break;
            case 13:
                check = SPref.getString("TRENDS_CHECK");
                break;
            default:
                check = SPref.getString("PLANNED_CHECK");
                break;
        }
        return !check.equals("1");
    }

    private String getMinimumTime(String minTime) {
        if (minTime == null) {
            return "";
        } else {
            return minTime + " min";
        }
    }

    /**
     * This method requests the details of buildings near the given location
     *
     * @param latLng
     */
    private void getNearbyBuildingDetails(LatLng latLng) {
        BuildingGeoQueryRequest requestBean = new BuildingGeoQueryRequest();
        requestBean.setLat(latLng.latitude);
        requestBean.setLon(latLng.longitude);
        checkResponse(baseEngObj.addEngineRequest(237, requestBean), getString(R.string.loading), false);
    }

    private int getNotVisitedStoreCount() {
        int count = 0;
        if (mStoreInfoList != null && mStoreInfoList.size() > 0) {
            for (BeatStore tempStoreObj : mStoreInfoList) {
                if(tempStoreObj != null && tempStoreObj.getStatus() == 1){
                    count += 1;
                }
            }
        }
        return count;
    }

    private LatLng getPinPointLatLng() {
        LatLng pinPointLatLng = null;

        try {
            int[] location = new int[2];
            iv_cross.getLocationOnScreen(location);

            int yOffset = (DeviceInfo.dp2px(this, 25) + DeviceInfo.dp2px(this, 55));

            Drawable markerIcon = mResources.getDrawable(R.drawable.location_cross);
            // aim at the centre of the cross icon

            int xCorrection = markerIcon.getIntrinsicWidth();
            xCorrection = (xCorrection / 2);
            yOffset = yOffset - (markerIcon.getIntrinsicHeight() / 2);

            android.graphics.Point point = new android.graphics.Point(location[0] + xCorrection, location[1] - yOffset);
            pinPointLatLng = googleMap.getProjection().fromScreenLocation(point);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return pinPointLatLng;
    }

    public static String getPoBTypeFormList(int beatTypeID) {
        String poBForms;
        switch (beatTypeID) {
            case 3:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.office_forms));
                break;
            case 1:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.channel_forms));
                break;
            case 4:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.lead_forms));
                break;

            case 17:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.rvf_forms));
                break;
            case 10:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiopoi_forms));
                break;
            case 11:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jioprime_forms));
                break;
            case 12:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.ajio_forms));
                break;
            case 13:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.trends_forms));
                break;
            case 16:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.agent_forms));
                break;

            default:
                poBForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.planned_forms));
                break;
        }
        return poBForms;
    }

    /**
     * This method returns the marker options for a store, with an icon matching its status
     *
     * @param mStoreInfo
     * @param storeLatLng position to use, or null for the store's default location
     * @return
     */
    private MarkerOptions getSelectedMarker(BaseBean mStoreInfo, LatLng storeLatLng) {

        MarkerOptions selectedMarkerOption = new MarkerOptions();
        BeatStore beatStoreInfo = (BeatStore) mStoreInfo;
        selectedMarkerOption.position(storeLatLng == null ? new LatLng(beatStoreInfo.getDefaultLat(), beatStoreInfo.getDefaultLng()) : storeLatLng);
        String text = "" + beatStoreInfo.getPartnerPrmId();
        String seqNo = beatStoreInfo.getStoreSequence() + "";
        /**
         * Markers are added according to status
         */
        if (beatStoreInfo.getStatus() == 3) {
            selectedMarkerOption.icon(BitmapDescriptorFactory.b(AppUtil.getMarkerIcon(this, R.drawable.store_green_circle_red, text, seqNo)));
        } else if (beatStoreInfo.getStatus() == 1) {  // not visited
            selectedMarkerOption.icon(BitmapDescriptorFactory.b(AppUtil.getMarkerIcon(this, R.drawable.store_red_circle_red, text, seqNo)));
        } else if (beatStoreInfo.getStatus() == 2) {  // checked in
            selectedMarkerOption.icon(BitmapDescriptorFactory.b(AppUtil.getMarkerIcon(this, R.drawable.store_yellow_circle_red, text, seqNo)));
        } else {
            selectedMarkerOption.icon(BitmapDescriptorFactory.b(AppUtil.getMarkerIcon(this, R.drawable.store_red_circle_red, text, seqNo)));
        }

        selectedMarkerOption.O(beatStoreInfo.getPrmStoreName());

        return selectedMarkerOption;
    }

}
