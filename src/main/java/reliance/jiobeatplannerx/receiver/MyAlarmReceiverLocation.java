/*
 * Saves one location entry per trigger for the current date and time through
 * LocationSyncUtil.saveDataOfParticularDateInJson. A boot broadcast proceeds only when SPref
 * "ISLOCATIONSYNCREQUIRED" is true; any other broadcast always proceeds. getLocation reschedules
 * the next alarm, then samples the location unless lastSyncTimeCheck(23, 0) returns true, in which
 * case it calls isLocationSyncCancelRequired instead. setLocation reads the fused provider's last
 * known location asynchronously. It saves either the real coordinates or, through setEmptyData,
 * the stored coordinates tagged with an error reason.
 */
package reliance.jiobeatplannerx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import alarm.AlarmScheduler;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.util.LocationSyncUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.FileLogger;

public class MyAlarmReceiverLocation extends BroadcastReceiver {

    private static final String TAG = "LocationSyncCheck";
    private void getLocation(Context context) {

        // Scheduled before any check, so the alarm chain continues even on runs that save nothing.
        AlarmScheduler.scheduleAlarm(context);

        boolean enable = LocationSyncUtil.lastSyncTimeCheck(23, 0);
        if (!enable) {
            setLocation(context);
        } else {
            LocationSyncUtil.isLocationSyncCancelRequired(context, true);
        }
    }

    /**
     * Static, so it needs no receiver instance. Each coordinate falls back to 0.0 when SPref holds
     * null for it. The error message takes the place of the label that a successful fix stores,
     * and the trailing argument is 0 in both paths.
     */
    public static void setEmptyData(Context context, String errorMsg) {
        double latitude = 0.0;
        double longitude = 0.0;
        if (SPref.getLastLatitude() != null) {
            latitude = SPref.getLastLatitude();
        }
        if (SPref.getLastLongitude() != null) {
            longitude = SPref.getLastLongitude();
        }
        String currentDate = DateTimeHelper.getTodaysDate();
        String currentTime = DateTimeHelper.getCurrentTime(context);


        LocationSyncUtil.saveDataOfParticularDateInJson(context,currentDate,currentTime,errorMsg,latitude,longitude,0);


    }
    @Override
    public void onReceive(Context context, Intent intent) {

        FileLogger.debug(TAG,"In onReceive",true);
        boolean ifLocationSyncRequired = SPref.getBoolean("ISLOCATIONSYNCREQUIRED");

        // On a boot broadcast with the flag false, the method returns without scheduling the
        // alarm, so the chain stays stopped until something else schedules it.
        if (intent != null && Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            if(ifLocationSyncRequired)
                getLocation(context);
            return;
        }

        // Task to perform when the alarm is triggered
        getLocation(context);
    }

    public void setLocation(Context context) {

        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);


        // The error entry is written only when all three permissions are denied. Any single grant,
        // even background alone, lets the request proceed.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            setEmptyData(context,"locationPermissionNotGranted");
            return;
        }

        // Get last location and handle result
        locationClient.getLastLocation()
                .addOnCompleteListener(task -> {
                    // This branch runs in the task's completion listener, after setLocation has
                    // already returned.
                    if (task.isSuccessful()) {
                        Location location = task.getResult();

                        if (location != null) {

                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            float accuracy = location.getAccuracy();

                            FileLogger.debug(TAG, "fetching location", true);

                            // A fix with a zero latitude or longitude, or an accuracy radius above
                            // 200 m, is dropped with no entry at all. For example, 150 m is saved
                            // and 250 m is skipped. A null location or a failed task, by contrast,
                            // still writes an error entry.
                            if(latitude != 0.0 && longitude != 0.0 && accuracy <= 200.0f) {

                                FileLogger.debug(TAG, "Latitude: " + latitude + ", Longitude: " + longitude, true);


                                String currentDate = DateTimeHelper.getTodaysDate();
                                String currentTime = DateTimeHelper.getCurrentTime(context);

                                LocationSyncUtil.saveDataOfParticularDateInJson(context, currentDate, currentTime, context.getString(R.string.logSheetLocationSync), latitude, longitude, 0);

                            }
                        } else {
                            setEmptyData(context, "nullLocation");

                        }
                    } else {
                        setEmptyData(context,"taskUnSuccessful");

                    }
                });
    }
}
