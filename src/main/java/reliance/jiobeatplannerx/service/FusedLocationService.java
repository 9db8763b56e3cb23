/*
 * Tracks the device through the fused location provider as a foreground service and filters each
 * fix before saving it in SPref as the last known position. onCreate subscribes with a 10-second
 * high-accuracy request, and onStartCommand posts the ongoing notification. onNewLocation logs the
 * user out on a mock fix and drops any fix whose accuracy is 2500 or worse. It stores a fix when
 * the configured time has elapsed since the last stored one, or when the movement is plausible for
 * the elapsed time. storeLocation saves the coordinates, timestamps and provider, and
 * LeadsSyncService reads them.
 */
package reliance.jiobeatplannerx.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import notify.NotificationChannelFactory;
import app.config.AppConstants;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.SplashActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;

@SuppressLint("NewApi")
@TargetApi(9)
public class FusedLocationService extends Service {
    private final String TAG = FusedLocationService.class.getSimpleName();
    private LocationCallback mLocationCallback;
    private FusedLocationProviderClient mFusedLocationClient;
    public static boolean isMockLocation = false;
    /**
     * The preferred interval between updates is 10,000 ms. The fastest interval of 5,000 ms caps
     * how often fixes arrive when other apps request location more often.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000*10;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 1000*5;
    LocationRequest mLocationRequest;

    private void createLocationRequest() {
        // Builds the request with a 10-second interval, a 5-second fastest interval and
        // PRIORITY_HIGH_ACCURACY. It must run before requestLocationUpdates, which passes
        // mLocationRequest to the client.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Works the same way as the builder in ForegroundLocationService: on Android O and later the
     * channel is created first if it is missing, and earlier versions build without a channel.
     */
    public static NotificationCompat.Builder getNotificationBuilder(Context context, String channelId, int importance) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            prepareChannel(context, channelId, importance);
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        return builder;
    }

    /**
     * Registers the channel only if none with this id exists, leaving an existing channel's
     * settings unchanged.
     */
    @TargetApi(26)
    private static void prepareChannel(Context context, String id, int importance) {
        final String appName = context.getString(R.string.app_name);
        String description = context.getString(R.string.notifications_channel_description);

        final NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        if(nm != null) {
            NotificationChannel nChannel = nm.getNotificationChannel(id);

            if (nChannel == null) {
                nChannel = NotificationChannelFactory.create(id, appName, importance);
                nChannel.setDescription(description);

                nm.createNotificationChannel(nChannel);
            }
        }
    }

    @Override
    public void onCreate() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Only the most recent fix in each LocationResult is forwarded; any earlier fixes in the
        // batch are ignored.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onNewLocation(locationResult.getLastLocation());
            }
        };
        // Order matters here. The client and callback must exist before the request is built, and
        // the request must exist before subscribing.
        createLocationRequest();
        requestLocationUpdates();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only in case of bound services.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Unsubscribes the callback so updates stop with the service. A failure is only
            // logged.
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }catch (Exception e) {
            FileLogger.error(TAG,"OnDestroy "+e.getMessage(),true);
        }
    }

    public void onNewLocation(Location location) {

        FileLogger.info(TAG, "------ onLocationChanged Entered ------- ", true);
        // A mock fix is logged to the engine, reported with a toast, and logs the user out by
        // emptying RILAccessToken. Processing then continues, but storeLocation checks again and
        // refuses to save a mock fix.
        if (GeoUtils.isMockSettingsON(this,location))
        {
            if(EngineController.getInstance()!=null)
                EngineController.getInstance().setJBPServerlog("Location","MockLocationAtStart:"+location.getLatitude()+","+location.getLongitude()+"-"+location.getAccuracy()+"m");

            Toast.makeText(this, getString(R.string.error_mock_location), Toast.LENGTH_SHORT).show();
            SPref.setString("RILAccessToken", "");
        }

        // The current time as a string; it tags every engine log entry for this fix.
        String l = System.currentTimeMillis()+"";

        // This null check covers only the logging. A null location still reaches getAccuracy
        // below, which throws, and the catch ends the call without storing anything.
        if(location!=null)
        {
            FileLogger.info(TAG, "onLocationChanged Latitiude : " + location.getLatitude(), true);
            FileLogger.info(TAG, "onLocationChanged Longitude : " + location.getLongitude(), true);
            FileLogger.info(TAG, "onLocationChanged Accuracy : " + location.getAccuracy(), true);

            if(EngineController.getInstance()!=null)
                EngineController.getInstance().setJBPServerlog("Location","NewLocation("+l+"):"+location.getLatitude()+","+location.getLongitude()+"-"+location.getAccuracy()+"m");
        }

        try {
            // A fix whose accuracy radius is 2500 or more is discarded without further checks.
            if(location.getAccuracy()<2500) {

                FileLogger.info(TAG,"Location TimeDiff : "+(System.currentTimeMillis())+"-"+SPref.getLong("KEY_LAST_GPSLOCATION_DATETIME")+"="+(System.currentTimeMillis()-SPref.getLong("KEY_LAST_GPSLOCATION_DATETIME")),true);
                FileLogger.info(TAG,"Location TimeThreshold : "+Long.parseLong(SPref.getString(AppConstants.KEY_MAX_NEW_LOCATION_ENTRY_TIMEDIFFERENCE))+" isWithinThreshold : "+((System.currentTimeMillis()-SPref.getLong("KEY_LAST_LOCATION_DATETIME"))>Long.parseLong(SPref.getString(AppConstants.KEY_MAX_NEW_LOCATION_ENTRY_TIMEDIFFERENCE))),true);

                // The threshold is a string preference parsed as a long. If it is missing or not a
                // number, parseLong throws and the catch drops the fix. If more time than the
                // threshold has passed since the last stored fix, the fix is stored with no
                // distance check.
                if ((System.currentTimeMillis()-SPref.getLong("KEY_LAST_GPSLOCATION_DATETIME"))> Long.parseLong(SPref.getString(AppConstants.KEY_MAX_NEW_LOCATION_ENTRY_TIMEDIFFERENCE))) {

                    if(EngineController.getInstance()!=null)
                        EngineController.getInstance().setJBPServerlog("Location","FusedCheck-Time("+l+")::TimeDiffFromLast:"+(System.currentTimeMillis()-SPref.getLong("KEY_LAST_GPSLOCATION_DATETIME"))+"||Allowed:"+Long.parseLong(SPref.getString(AppConstants.KEY_MAX_NEW_LOCATION_ENTRY_TIMEDIFFERENCE)));

                    //Store This Location
                    storeLocation(location,l);
                } else {
                    long cTime = System.currentTimeMillis();
                    long cTimeDiff = cTime-SPref.getLong("KEY_LAST_GPSLOCATION_DATETIME");
                    // The allowed distance grows by 22 for each whole elapsed second, because
                    // integer division truncates the milliseconds. For example, 30,500 ms gives 30
                    // * 22 = 660. Under 1,000 ms gives 0, so nothing can be stored in that window.
                    long d = (cTimeDiff/1000)*22;
                    FileLogger.info(TAG,"Max Allowed Dist - "+d,true);
                    FileLogger.info(TAG,"Actual Dist - "+AppUtil.distanceBetween(new LatLng(location.getLatitude(),location.getLongitude()),new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude())),true);

                    if(EngineController.getInstance()!=null)
                        EngineController.getInstance().setJBPServerlog("Location","FusedCheck-Dist("+l+")::ActualDist:"+AppUtil.distanceBetween(new LatLng(location.getLatitude(),location.getLongitude()),new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()))+"||AllowedDist:"+d+"||OldLatLng:"+SPref.getLastLatitude()+","+SPref.getLastLongitude()+"("+SPref.getLong("KEY_LAST_GPSLOCATION_DATETIME")+")||NewLatLng:"+location.getLatitude()+","+location.getLongitude()+"("+cTime+")");

                    // The fix is stored only if its distance from the last stored position is
                    // strictly below the allowance. Otherwise it is treated as a jump and skipped.
                    if((AppUtil.distanceBetween(new LatLng(location.getLatitude(),location.getLongitude()),new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()))) < d) {
                        //Store This Location
                        storeLocation(location,l);
                    }
                }
            }
        }catch (Exception e)
        {
            Log.e(TAG,e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent,
                              int flags,
                              int startId) {
        // Each start command posts the foreground notification again. Everything runs inside a
        // try, so a failure is only logged and START_STICKY is still returned.
        super.onStartCommand(intent, flags, startId);
        try {
            Intent notificationIntent = new Intent(this, SplashActivity2.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.logo);

            // Importance 2 is NotificationManager.IMPORTANCE_LOW. The builder creates the
            // JBP_LOCATION_CHANNEL channel on first use.
            NotificationCompat.Builder builder = getNotificationBuilder(this, "JBP_LOCATION_CHANNEL", 2);


            // A missing logo bitmap only drops the large icon; the notification is still built.
            if (icon != null) {
                builder.setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false));
            } else {
                FileLogger.error(TAG, "Failed to load icon bitmap", true);
            }

            Notification notification = builder
                    .setContentTitle(getString(R.string.app_name))
                    .setTicker(getString(R.string.locationservice_ticker))
                    .setContentText(getString(R.string.locationservice_content))
                    .setSmallIcon(R.drawable.ic_stat_calendar_today)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true).build();

            startForeground(AppConstants.FOREGROUND_SERVICE_NOTIFICATION_ID,
                    notification);

        }catch (Exception e) {
            FileLogger.error(TAG,"onStartCommand "+e.getMessage(),true);
        }
        return START_STICKY;
    }

    /**
     * Stops the updates and then the service itself. If the client throws a SecurityException,
     * stopSelf is skipped and the service keeps running.
     */
    public void removeLocationUpdates() {
        Log.e(TAG, "Removing location updates");
        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            stopSelf();
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not remove updates. " + unlikely);
        }
    }

    public void requestLocationUpdates() {
        Log.e(TAG, "Requesting location updates");
        // Either fine or coarse permission is enough. With neither, the service stops itself
        // without subscribing.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "Location permission not granted. Stopping service.");
            stopSelf();
            return;
        }
        try {
            // A null Looper delivers callbacks on the calling thread, which is the main thread
            // when onCreate makes this call.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest,mLocationCallback, null);
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
        }
    }

    public void storeLocation(Location location,String l)
    {
        // A second mock check at store time. A mock fix is only logged, so it never replaces the
        // stored position.
        if(GeoUtils.isMockSettingsON(this,location)) {
            if(EngineController.getInstance()!=null)
                EngineController.getInstance().setJBPServerlog("Location","MockLocationAtEnd:"+location.getLatitude()+","+location.getLongitude()+"-"+location.getAccuracy()+"m");
        }
        else {
            FileLogger.info(TAG, " ###### Storing Valid Location ######", true);
            EngineController.getInstance().setJBPServerlog("Location", "StoringLocation(" + l + "):" + location.getLatitude() + "," + location.getLongitude() + "-" + location.getAccuracy() + "m");
            SPref.setLastLatitude(location.getLatitude());
            SPref.setLastLongitude(location.getLongitude());
            // Both timestamps are set to the same moment. onNewLocation measures elapsed time from
            // KEY_LAST_GPSLOCATION_DATETIME, and its distance check measures from the latitude and
            // longitude saved here.
            SPref.setLong("KEY_LAST_LOCATION_DATETIME",System.currentTimeMillis());
            SPref.setLong("KEY_LAST_GPSLOCATION_DATETIME",System.currentTimeMillis());
            SPref.setLastLocationSource( location.getProvider() );
        }
    }
}
