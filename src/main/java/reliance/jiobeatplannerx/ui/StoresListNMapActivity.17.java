package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config.AppConstants;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.BeatSummary;
import reliance.jiobeatplannerx.beans.network.BeatCountResponse;
import reliance.jiobeatplannerx.beans.network.LocationSearchResponse;
import reliance.jiobeatplannerx.beans.network.ScheduleRequest;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, OnMapReadyCallback

{
    public GoogleMap googleMap;
    private ArrayList<BeatStore> mStoreInfoList;
    private BeatStore currentStoreInfo;

    public Map<String, Marker> storeIdAndMarkerMap;
    private String serverUptimeText;

    private RelativeLayout ll_google_search_view_root;
    private Marker mSelectedMarker;
    TextView visit_count;
    RelativeLayout vc;
    private LinearLayout mask;
    private boolean mListItemClicked;
    private LinearLayout ll_store_info_root;
    private TextView tv_lat_lng;
    private String latLng;
    boolean isEmployeeJFlag;

    // Beyond the claim distance the user first confirms the location on a map.
    public void popUpPreCheckInAlert(boolean finalIsInsideRadius, int distance, LatLng latLng)
    {
        // The claim distance is stored as a string, so a missing or non-numeric value throws here.
        // A distance equal to the limit skips the map confirmation.
        if (distance > Integer.parseInt(SPref.getString(getString(R.string.sharepref_claimdistance))))
        {
            final Dialog dialogView = new Dialog(this);
            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogView.setContentView(R.layout.activity_checkconfirm);
            // Back can close the dialog, but a touch outside it cannot.
            dialogView.setCanceledOnTouchOutside(false);
            dialogView.setTitle("Check-In Comment");
            dialogView.setCancelable(true);
            dialogView.show();

            MapView mapView = (MapView) dialogView.findViewById(R.id.map);
            // This runs before the async map callback, which uses CameraUpdateFactory and needs
            // Maps initialised.
            MapsInitializer.initialize(this);
            mapView.b(dialogView.onSaveInstanceState());
            mapView.c();
            mapView.getMapAsync(new OnMapReadyCallback(){
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.addMarker(new MarkerOptions().position(latLng).O("My Location"));

                    final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
                    googleMap.l(cameraUpdate);

                    UiSettings settings = googleMap.k();
                    settings.c(false);
                    googleMap.animateCamera(CameraUpdateFactory.e(15), 2000, null);
                }
            });

            dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    // A check-in confirmed on the map passes false as the third argument; the
                    // within-range path below passes true.
                    if(isEmployeeJFlag){popUpCheckInAlert(finalIsInsideRadius, distance, false, latLng);}
                    else {CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.isEmployeeJflag));}
                }
            });
            dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                }
            });

        }
        else{
            // Both paths reach the check-in popup only when isEmployeeJFlag is set; otherwise only
            // a toast is shown.
            if(isEmployeeJFlag){popUpCheckInAlert(finalIsInsideRadius, distance, true, latLng);}
            else {CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.isEmployeeJflag));}
        }
    }
    public  void refreshVisitCountBadge()
    {
        Gson g = new Gson();
        // A null parse result hides the badge instead of showing a stale count.
        BeatCountResponse beatCountResponse = g.fromJson(SPref.getString("KEY_BEAT_VISIT_COUNT", ""),BeatCountResponse.class);
        if(beatCountResponse!=null) {
            List<BeatSummary> beatData = (List) beatCountResponse.getResult().getBeatCounts();
            String counter = "";
            // If several summaries match the current beat, the last match wins.
            for (int i = 0; i < beatData.size(); i++) {
                int id = beatData.get(i).getBeatplanid();
                if (id == AppConstants.CUR_BEATID) {
                    counter = beatData.get(i).getTotalvisited() + "";
                }
            }
            // An empty counter means the current beat has no summary, so the badge is hidden.
            if (counter.equals("")) {
                vc.setVisibility(View.GONE);
            } else {
                vc.setVisibility(View.VISIBLE);
                visit_count.setText(counter);
                visit_count.setBackground(getDrawable(R.drawable.circle_blue_counter_new));
                visit_count.setTextColor(getColor(R.color.white_text_color));
            }
        } else {
            vc.setVisibility(View.GONE);
        }
    }

    public void schedularStoreListRequest(String prmId,String scheduleId) {
        ScheduleRequest scheduleRequest = new ScheduleRequest();
        scheduleRequest.setPrmId(prmId);
        scheduleRequest.setScheduleId(scheduleId);
        checkResponse(baseEngObj.addEngineRequest(16, scheduleRequest), getString(R.string.loading), false);
    }





    public void setData(TextView textView){
            // The six trailing spaces separate this base text from the countdown appended later.
            // Call this before updateTimeRemaining, which reuses serverUptimeText.
            serverUptimeText = textView.getText().toString() + "      ";
            updateTimeRemaining(System.currentTimeMillis(),textView);
        }

    /**
     * Function to show Custom Toast; it is always shown for 5000 ms
     */
    protected void showCustomToast(String title, String message, int type, boolean indefinite, int duration) {
        CustomToast customToast = new CustomToast();
        customToast.init(getApplicationContext());
        customToast.displayCustomToast(title, message, type,indefinite, 5000);
    }
    public void updateBeatVisitCountData() {
        baseEngObj.updateBeatVisitCountConfiguration();
    }
    public void updateTimeRemaining(long currentTime, TextView tv) {
        // Example: 3,725,000 ms left gives "1 hr 2 min 5 sec", and 125,000 ms gives "2 min 5 sec".
        // Hours wrap at 24, so whole days never appear in the text.
        long diff = SPref.getLong("CHECKOUT_TIME") - currentTime;
        long seconds = diff / 1000 % 60;
        long minutes = diff / (60 * 1000) % 60;
        long hours = diff / (60 * 60 * 1000) % 24;
        long days = diff / (24 * 60 * 60 * 1000) % 365 ;
        String text = hours > 0 ? String.format("%d hr %d min %d sec",hours,minutes,seconds)
                : String.format("%d min %d sec",minutes,seconds) ;

        // Once checkout time is reached or passed, the base text is restored and the timer stops.
        if(diff>0){
            tv.setText(serverUptimeText+"(" +text+")");
        }
        else{
                tv.setText(serverUptimeText);
                stopTimer();
        }
    }

    public boolean isAnyStoreCheckedIn() {
        // A null or empty list, or one holding only null entries, counts as nothing checked in.
        if(mStoreInfoList != null && mStoreInfoList.size() > 0) {
            BeatStore store = null;
            for(Iterator<BeatStore> itr = mStoreInfoList.iterator() ; itr.hasNext();) {
                store = itr.next();
                // Status 2 is treated as checked in.
                if(store != null && store.getStatus() == 2) {
                    return true;
                }
            }
        }
        return false;
    }
    private void handleStoreItemClick(BeatStore storeInfo, LocationSearchResponse locationSearchResponse) {
        // The search view and mask are hidden even when the click is ignored below.
        ll_google_search_view_root.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
        // A zero latitude or zero longitude is treated as having no location, and the store is not
        // selected.
        if(storeInfo !=null && storeInfo.getLatitude() != 0 && storeInfo.getLongitude() != 0) {

            currentStoreInfo = storeInfo;
            {
                LatLng storeChangedLatLng = getStoreChangedLatLng(storeInfo);
                // Fall back to the store's default coordinates when no changed location exists.
                if (storeChangedLatLng == null) {
                    storeChangedLatLng = new LatLng(storeInfo.getDefaultLat(), storeInfo.getDefaultLng());
                }

                mListItemClicked = true;
                mSelectedMarker = storeIdAndMarkerMap.get(storeInfo.getPartnerPrmId());
                // A store without a marker still updates the saved selection, the info panel and
                // the camera.
                if (mSelectedMarker != null) {
                    mSelectedMarker.i("STORE");
                    mSelectedMarker.setPosition(
                            storeChangedLatLng);
                }
                SPref.setString("KEY_SELECTED_STORE_PRMID", storeInfo.getPartnerPrmId());
                showStoreInfo(storeInfo, locationSearchResponse);
                moveMarker(googleMap, storeChangedLatLng);
                ll_store_info_root.setVisibility(View.VISIBLE);
                // Example: a store at 19.07, 72.87 shows "lat/lon: (19.07,72.87)".
                latLng = "lat/lon: ("+storeChangedLatLng.latitude+","+storeChangedLatLng.longitude+")";

                if(tv_lat_lng!=null)
                {tv_lat_lng.setText(latLng);}
            }
        }
    }
}
