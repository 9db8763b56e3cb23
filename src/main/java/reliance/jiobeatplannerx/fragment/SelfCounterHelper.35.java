package reliance.jiobeatplannerx.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.util.HashSet;
import java.util.Set;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.PobRfsAdapter;
import reliance.jiobeatplannerx.adapter.SelfReportListAdapter;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.RfsItem;
import reliance.jiobeatplannerx.beans.network.PobResponse;
import reliance.jiobeatplannerx.service.LeadsSyncService;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.AppUtil.RfsFilterListener;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.LocationSyncUtil;
import reliance.jiobeatplannerx.util.PermissionHelper;
import reliance.jiobeatplannerx.util.SPref;

/**
* SelfCounterHelper Fragment
*
*/
public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener,
        k4.e, TimeSelectionListener {

    public static int GOOGLE_SEARCH = 4;
    private static final String TAG;

    boolean refereshDataList;

    String currentPoBNetworkFlag;

    private m4.u_2 mTileOverlay;
    private TabLayout tabLayout;
    private SensorManager mSensorMgr;
    private float mBearing; // Bearing of Orientation

    private SelfReportListAdapter selfReportChannelPartnerListAdapter;
    private int currentSearch;
    private Resources mResources;
    IntentFilter filters;
    BroadcastReceiver receiver;
    Dialog locationDialog;

    Context mContext = getActivity();
    private Dialog batteryOptimizationDialog;

    @Override
    public void onPause() {
        super.onPause();
        mSensorMgr.unregisterListener(this);
        stopAutoRefreshMapTimer();
        // LeadsSyncService is stopped on every pause, whatever tab is selected.
        JioBeatPlanner.getContext().stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled here, and only the first result is checked. A grant
        // closes the location dialog. A denial or a cancelled request shows an error dialog whose
        // button finishes the host activity.
        if (requestCode == 1001) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // granted
                if (locationDialog != null && locationDialog.isShowing()) {
                    locationDialog.dismiss();
                }

            } else {
                AppUtil.errorDialog(getActivity(),
                        mResources.getString(
                                R.string.alert_title),
                        mResources.getString(
                                R.string.permission_denied),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is dismissed only when the clicked view carries it as
                                // its tag. The activity is finished either way.
                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    ((Dialog) view.getTag()).dismiss();
                                }
                                getActivity().finish();
                            }
                        }, null, false);
            }
        }

        // Every result, including 1001, is still passed on to PermissionHelper after the local
        // handling above.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, getActivity());

    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void onResume() {
        super.onResume();
        // This flag is a one-shot request. It is cleared at the end of the block, so the reload
        // runs once per time it is set.
        if(refereshDataList)
        {
            // LeadsSyncService is started only here, on tab 4. onPause always stops it, so it runs
            // only while this fragment is resumed.
            if(tabLayout.getSelectedTabPosition()==4)
            {
                JioBeatPlanner.getContext().startService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
            }
            if(tabLayout.getSelectedTabPosition()==6||tabLayout.getSelectedTabPosition()==18||tabLayout.getSelectedTabPosition()==16){
                JioBeatPlanner.getContext().stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
            }
            if(selfReportChannelPartnerListAdapter!=null && tabLayout.getSelectedTabPosition()==4) {

                selfReportChannelPartnerListAdapter.notifyDataSetChanged();
                // Leads are reloaded only when a last location is stored. Otherwise only the list
                // is redrawn.
                if (SPref.getLastLocation(mContext, false, false) != null) {
                    LatLng latLng = new LatLng(
                            SPref.getLastLocation(mContext, false, false).getLatitude(),
                            SPref.getLastLocation(mContext, false, false).getLongitude());

                    getLeadsLocationDetails(latLng, false);
                }
            }
            else if (tabLayout.getSelectedTabPosition() == 3) {
                loadLocationInfoWindow();
            }
            else if (tabLayout.getSelectedTabPosition() == 2) {
                LatLng latLng = null;
                if (SPref.getLastLocation(mContext, false, false) != null) {
                    latLng = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(),
                            SPref.getLastLocation(mContext, false, false).getLongitude());
                }

                currentSearch = GOOGLE_SEARCH;
                toggleSearch(currentSearch, false);

            }
            refereshDataList = false;
        }
        // The popups below show this dialog only while isBatteryOptimizationEnabled is false. On
        // return to the fragment, the dialog is closed once that check turns true.
        if (batteryOptimizationDialog != null && batteryOptimizationDialog.isShowing()) {
            if(PermissionHelper.isBatteryOptimizationEnabled(getActivity())){
                batteryOptimizationDialog.dismiss();
            }
        }

        if (tabLayout != null) {
            // The counter UI is refreshed on every resume, whether or not the refresh flag was
            // set.
            updateCounterUI(tabLayout.getSelectedTabPosition());
        }
        // The timer and the sensor listener are started here and released in onPause, so each
        // start is paired with a stop.
        startAutoRefreshMapTimer();
        mSensorMgr.registerListener(this, mSensorMgr.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        mBearing = Math.round(event.values[0]);
    }

    @Override
    public void onStart() {
        super.onStart();
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.QR");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        // The receiver is registered in onStart and unregistered in onStop, so it only gets
        // broadcasts while the fragment is started.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mTileOverlay != null)
            mTileOverlay.a();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);

    }



    /**
     * Shows the stored POB RFS filter items in a dialog. Done saves the filter and reloads POIs;
     * Close only dismisses. Any exception while building the dialog is logged, and the dialog is
     * then not shown.
     */
    public void pobLegendsAlertDialogX(Context context, RfsFilterListener rfsFilterListener) {
        try {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.building_rfs_alert_dialog);
            // Touching outside does not close the dialog, so it ends through Done, Close or back.
            dialog.setCanceledOnTouchOutside(false);
            final Button btDone = (Button) dialog.findViewById(R.id.btn_done);
            final TextView btClose = (TextView) dialog.findViewById(R.id.tv_close);
            String pobJson = SPref.getString("KEY_POB_RFS_LAYER_FILTER");
            Gson gson = new Gson();
            PobResponse pobResponse = null;
            try {
                pobResponse = gson.fromJson(pobJson, PobResponse.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            final PobRfsAdapter pobAdapter = new PobRfsAdapter(context, pobResponse.getPobRFS());
            ListView listView = (ListView) dialog.findViewById(R.id.building_rfs_listview);
            listView.setAdapter(pobAdapter);
            View.OnClickListener ocl = new View.OnClickListener() {
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_done:
                            // A non-empty temporary filter replaces the saved filter. If it is
                            // empty, the saved filter is used unchanged.
                            String filter = "";
                            String json = SPref.getString("KEY_TEMP_POB_RFS_LAYER_FILTER");
                            if (!TextUtils.isEmpty(json)) {
                                SPref.setString("KEY_POB_RFS_LAYER_FILTER", json);
                            } else {
                                json = SPref.getString("KEY_POB_RFS_LAYER_FILTER");
                            }
                            Gson gson = new Gson();
                            PobResponse pobResponse1 = null;
                            try {
                                pobResponse1 = gson.fromJson(json, PobResponse.class);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Checked names go into both a set and a comma-joined string. With A
                            // and C checked, the string is "A,C". The set drops duplicate names,
                            // while the string keeps them.
                            Set<String> rfsFilter = new HashSet<>();
                            int count = 0;
                            for (RfsItem rfsItem : pobResponse1.getPobRFS()) {
                                if (rfsItem.isChecked()) {
                                    rfsFilter.add(rfsItem.getRfsName());
                                    // The count is used only to put a comma before every name
                                    // after the first.
                                    if (count != 0) {
                                        filter += ",";
                                    }
                                    count++;
                                    filter += rfsItem.getRfsName();
                                }
                            }
                            SPref.setStringSet("KEY_POI_LAYER_FILTER", rfsFilter);
                            LatLng self = GeoUtils.getLastFusedLatLng(context);
                            // The joined filter is kept in currentPoBNetworkFlag and used for a
                            // POI request of the "all" type around the last fused location.
                            currentPoBNetworkFlag = filter;
                            getJioPOIDetails(self, false, context.getString(R.string.jiopoi_type_all), currentPoBNetworkFlag);
                            // The listener is notified before the dialog closes, and only on Done.
                            rfsFilterListener.saveRFSFilterOptions();
                            dialog.dismiss();
                            break;
                        case R.id.tv_close:
                            dialog.dismiss();
                            break;
                        default:
                            dialog.dismiss();
                    }
                }
            };

            btDone.setOnClickListener(ocl);
            btClose.setOnClickListener(ocl);
            dialog.show();
        } catch (Exception e) {
            FileLogger.error(TAG, "pobLegends() Exception :" + e, false);
        }
    }

    /**
     * Check-in path. When the log sheet is enabled and isBatteryOptimizationEnabled is false, the
     * battery dialog is shown and stored so onResume can close it. Otherwise the flow goes
     * straight on to the background location permission check. Declining ends in an error dialog
     * that finishes the activity.
     */
    public void popUpBatteryOptCheckInAlert(boolean inside, int dist, BaseBean bBeanObj, int checkInMode, boolean b, LatLng latLng) {
        //location sync battery optimization check in
        if(LocationSyncUtil.isLogSheetEnabled()&&!PermissionHelper.isBatteryOptimizationEnabled(getActivity())){
            batteryOptimizationDialog  = AppUtil.batteryOptimization(getActivity(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PermissionHelper.requestIgnoreBatteryOptimization(getActivity());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtil.errorDialog(getActivity(),
                                    mResources.getString(
                                            R.string.alert_title),
                                    mResources.getString(
                                            R.string.permission_denied),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                                ((Dialog) view.getTag()).dismiss();
                                            }
                                            getActivity().finish();
                                        }
                                    }, null, false);
                        }
                    });
        }else{
            checkBackgroundLocationPermission(inside, dist, bBeanObj, checkInMode, b, latLng);
        }

    }

    /**
     * Check-out path. It uses the same battery check and dialog as check-in, but goes on to
     * popUpCheckOutAlert when the check passes.
     */
    public void popUpBatteryOptCheckOutAlert(boolean inside, int dist, BaseBean bBeanObj, int checkInMode, boolean b) {
        //location sync battery optimization check out
        if(LocationSyncUtil.isLogSheetEnabled()&&!PermissionHelper.isBatteryOptimizationEnabled(getActivity())){
            batteryOptimizationDialog = AppUtil.batteryOptimization(getActivity(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PermissionHelper.requestIgnoreBatteryOptimization(getActivity());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtil.errorDialog(getActivity(),
                                    mResources.getString(
                                            R.string.alert_title),
                                    mResources.getString(
                                            R.string.permission_denied),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                                ((Dialog) view.getTag()).dismiss();
                                            }
                                            getActivity().finish();
                                        }
                                    }, null, false);
                        }
                    });
        }else{
            popUpCheckOutAlert(inside, dist, bBeanObj, checkInMode, b);
        }

    }

}
