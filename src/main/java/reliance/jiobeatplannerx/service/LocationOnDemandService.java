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
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.location.FusedLocationProviderClient;

import java.util.Timer;
import java.util.TimerTask;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.BeatTrackingRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.SplashActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;

import app.config.AppConstants;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Service that keeps a foreground notification and, on each timer tick, obtains a Location and
 * queues it to the engine as a tracking request. It stops itself when the access token is empty.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class LocationOnDemandService extends Service {
    private final String TAG = LocationOnDemandService.class.getSimpleName();

    private Timer mUserTrackingTimer = null;

    private EngineController engObject = null;

    public FusedLocationProviderClient fusedLocationClient;
    public Context mApplicationContext;
    Runnable userTrackingRunnable = new Runnable() {
        @Override
        public void run() {
            startUserTracking();
        }
    };
    private long defaultTrackingFreqTime = AppConstants.DEFAULT_FIVE_MIN_TRACKING_FREQUENCY;

    // Message 14 stops the service, message 12 reschedules the tracking timer
    Handler userTrackingTracingHandler = new Handler() {

        // Handler() binds to the looper of the thread that builds the service (the main thread),
        // so both messages and posted runnables run there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 14:
                    stopSelf();
                    break;
                case 12:
                    rescheduleTracking();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On O and later a builder needs a channel, so the channel is created first. Older versions
     * use the channel-less constructor.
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

    @TargetApi(26)
    private static void prepareChannel(Context context, String id, int importance) {
        final String appName = context.getString(R.string.app_name);
        String description = context.getString(R.string.notifications_channel_description);
        final int nmImportance = importance;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // An existing channel is left as it is, so a different importance passed later does not
        // change it.
        if (nm != null) {
            NotificationChannel nChannel = nm.getNotificationChannel(id);

            if (nChannel == null) {
                nChannel = new NotificationChannel(id, appName, nmImportance);
                nChannel.setDescription(description);
                nm.createNotificationChannel(nChannel);
            }
        }
    }

    /**
     * Starts a fresh timer for this service and runs one check at once. A cancelled Timer rejects
     * new tasks, so it is replaced rather than reused.
     */
    private void rescheduleTracking() {
        engObject.setJBPServerlog("LocationSync", "Service called");
        try {
            if (mUserTrackingTimer != null) {
                mUserTrackingTimer.cancel();
                mUserTrackingTimer = new Timer("locationTracker", true);
            } else {
                mUserTrackingTimer = new Timer();
            }
            int prmId = SPref.getInt("RUNNING_BEAT_ID");
            long defaulttime = defaultTrackingFreqTime;
            // While a beat runs, the period is trackingfrequency in seconds. Otherwise it is the
            // five-minute default. An empty, non-numeric or non-positive value keeps the default.
            if (prmId != 0) {
                defaulttime = beatTrackingPeriod(TAG, defaulttime);
            }
            // The delay and period are seconds × 1000. For example, 300 gives a first tick after
            // 300000 ms and then one every 300000 ms.
            mUserTrackingTimer.scheduleAtFixedRate(new OnDemandTrackingTask(), defaulttime * 1000, defaulttime * 1000);
            // One immediate check, so the first fix does not wait a full period.
            startUserTracking();
        } catch (Exception e) {
            FileLogger.error(TAG, "rescheduleTracking() Exception is " + e, true);
        }
    }

    /**
     * The running beat's trackingfrequency in seconds, or defaultTime when it is empty,
     * non-numeric or not positive. LocationService reads it the same way.
     */
    static long beatTrackingPeriod(String tag, long defaultTime) {
        try {
            int freq = Integer.parseInt(SPref.getString("trackingfrequency"));
            if (freq > 0) {
                return freq;
            }
        } catch (NumberFormatException e) {
            FileLogger.error(tag, "rescheduleTracking() trackingfrequency is " + e, true);
        }
        return defaultTime;
    }

    private void startUserTracking() {
        // Without either location permission the tick does nothing, and the timer keeps firing.
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // With no beat running, tracking is throttled. With last sync at 1000000 ms, now at
            // 1400000 ms and KEY_TRACKING_TIME 300000, the gap of 400000 exceeds the limit, so
            // tracking runs. During a beat every tick tracks.
            if (SPref.getInt("RUNNING_BEAT_ID") == 0) {
                long oldtimeDifference = SPref.getLong("LAST_LOCATION_SYNC_TIME");
                long currenttimeDifference = System.currentTimeMillis();
                long timingDifference = currenttimeDifference - oldtimeDifference;
                if (timingDifference > SPref.getLong("KEY_TRACKING_TIME")) {
                    trackUser();
                }
            } else {
                trackUser();

            }
        }
    }

    private void trackUser() {
        final Context applicationContext = getApplicationContext();
        if (SPref.getString("RILAccessToken").length() > 0) {
            engObject.setJBPServerlog("LocationSync", "Track initiated");


            // The client is fetched again on every tick from mApplicationContext, which onCreate
            // sets before the first tick.
            fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(mApplicationContext);
            if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                // The success callback may receive null. Only then is the engine asked for a
                // location, and only when the stored one is stale or its provider is empty or
                // "unified".
                fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object o) {
                        Location location = (Location) o;

                        if (GeoUtils.isMockSettingsON(applicationContext, location)) {
                            // Mocked locations are ignored
                        } else {
                            if (location != null) {
                                Log.e("Latitude Demand :", "" + location.getLatitude());
                                Log.e("Longitude Demand :", "" + location.getLongitude());
                                engObject.setJBPServerlog("LocationSync", "Location sync - " + location.getLatitude() + "," + location.getLongitude());
                                setLocation(location);

                            } else {
                                String apiGShishObj = SPref.getString("LAST_LOCATION_PERMISSIBLE_TIME_SYNC");
                                // A missing or non-numeric setting falls back to 90000 ms. With
                                // that default, a stored fix saved 120000 ms ago counts as stale.
                                final long permissibleTimeInMillis = (apiGShishObj.isEmpty() || !AppUtil.isNumeric(apiGShishObj)) ? 90000 : Long.parseLong(apiGShishObj);
                                final long lastSyncTime = SPref.getLong("KEY_LAST_LOCATION_DATETIME");
                                Location lastSyncLoc = SPref.getLastLocation(applicationContext, false, false);
                                if ((System.currentTimeMillis() - lastSyncTime) > permissibleTimeInMillis || TextUtils.isEmpty(lastSyncLoc.getProvider())
                                        || lastSyncLoc.getProvider().equalsIgnoreCase("unified")) {
                                    // && binds before ||, so init runs only when the engine lacks
                                    // locHttpReqNCObj. Any result other than 1 is logged as
                                    // failed.
                                    if (engObject != null && engObject.locHttpReqNCObj != null
                                            || engObject.init(applicationContext) == 1) {
                                        // Only 101 is logged. Other results are dropped without
                                        // notice.
                                        int resReasonId = engObject.getUnifiedLocation(applicationContext, 47);
                                        switch (resReasonId) {
                                            case 101:
                                                FileLogger.debug(TAG, "trackUser() Fetch Location Request Added Successfully", false);
                                                break;
                                        }
                                    } else {
                                        FileLogger.debug(TAG, "trackUser() Engine initialization failed", true);
                                    }
                                }
                            }
                        }
                    }
                }).addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failed fetch is only logged, and the next tick tries again.
                        engObject.setJBPServerlog("LocationSync", "Location fetch fail");
                    }
                });

            }
        } else {
            // With no access token the service stops, and onDestroy then cancels the timer.
            stopService(new Intent(applicationContext, LocationOnDemandService.class));
            FileLogger.debug(TAG, "trackUser() Token length is 0 ", true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Scheduling starts here rather than in onStartCommand, so it happens once per service
        // instance. The handler is registered with the engine before the first tick.
        engObject = EngineController.getInstance();
        engObject = EngineController.getInstance();
        mApplicationContext = JioBeatPlanner.getContext();
        engObject.setLocationServiceHandler(userTrackingTracingHandler);
        rescheduleTracking();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops new posts. removeCallbacks drops a tick already posted but
        // not yet run.
        super.onDestroy();
        try {
            if (mUserTrackingTimer != null)
                mUserTrackingTimer.cancel();
            if (userTrackingTracingHandler != null && userTrackingRunnable != null)
                userTrackingTracingHandler.removeCallbacks(userTrackingRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Runs on every start command. It reposts the same id 299, so repeated starts keep a
        // single notification.
        Intent notificationIntent = new Intent(this, SplashActivity2.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int notificationID = AppConstants.FOREGROUND_SERVICE_NOTIFICATION_ID2;

        // FLAG_IMMUTABLE gives the intent the explicit mutability that newer Android versions
        // require.
        PendingIntent pintent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.logo);

        Notification notification = null;
        notification = getNotificationBuilder(this, "JBP_LOCATION_CHANNEL", NotificationManager.IMPORTANCE_LOW)
                .setContentTitle(getString(R.string.app_name))
                .setTicker(getString(R.string.locationservice_ticker))
                .setContentText(getString(R.string.locationservice_content))
                .setSmallIcon(R.drawable.ic_stat_calendar_today)
                .setLargeIcon(
                        Bitmap.createScaledBitmap(icon, 128, 128, false))
                .setContentIntent(pintent).setOngoing(true).build();


        startForeground(notificationID, notification);
        // START_STICKY lets the system recreate the service after killing it. The intent is not
        // read, so a null intent on restart is harmless.
        return START_STICKY;
    }

    public void setLocation(Location location) {
        Double lat = location.getLatitude();
        Double lng = location.getLongitude();
        // The accuracy in metres is truncated, so 12.9 is sent as 12.
        int errorMargin = (int) location.getAccuracy();
        String provider = location.getProvider();
        int prmId = SPref.getInt("RUNNING_BEAT_ID");
        // With no beat running, the request carries beat id 0 and no store data.
        if (prmId == 0) {
            BeatTrackingRequest request = new BeatTrackingRequest();
            request.setLat(lat);
            request.setLon(lng);
            request.setProvider(provider);
            request.setBeatId(prmId);
            request.setErrorMargin(errorMargin);
            String ideentity = SPref.getString("identity");
            if (!TextUtils.isEmpty(ideentity))
                request.setDestSubscriberIdentity(ideentity);
            if (EngineController.getInstance().addEngineRequest(12, request) == 101) {
                FileLogger.debug(TAG, "trackUser() Location tracking request added successfully", false);
            }
        } else {
            BeatTrackingRequest request = new BeatTrackingRequest();
            request.setLat(lat);
            request.setLon(lng);
            request.setProvider(provider);
            request.setBeatId(prmId);
            request.setErrorMargin(errorMargin);
            String ideentity = SPref.getString("identity");
            if (!TextUtils.isEmpty(ideentity))
                request.setDestSubscriberIdentity(ideentity);
            double latitude;
            double longitude;
            // Store fields are added only after a check-in. Otherwise the request is sent without
            // them.
            if (!TextUtils.isEmpty(SPref.getString("CHECKED_IN_PRM_ID"))) {
                latitude = lat;
                longitude = lng;
                float distance = AppUtil.distanceBetween(new LatLng(latitude, longitude)
                        , new LatLng(SPref.getFloat("CHECKED_IN_PRM_LAT"), SPref.getFloat("CHECKED_IN_PRM_LNG")));
                int iski = SPref.getInt("CHECKED_IN_PRM_RADIUS");
                // A radius of 0 falls back to CHECKED_IN_PRM_MINDIST. A distance of 45.7 m against
                // a radius of 50 is inside and is sent as 45.
                iski = iski == 0 ? SPref.getInt("CHECKED_IN_PRM_MINDIST") : iski;
                boolean isInsideRadius = distance <= (float) iski;
                request.setPrmId(SPref.getString("CHECKED_IN_PRM_ID"));
                request.setIsInsideRadius(isInsideRadius);
                request.setDistance((int) distance);
            } else {
                FileLogger.debug(TAG, "trackUser() DSS has not Checked-In in any Store.", true);
            }
            if (EngineController.getInstance().addEngineRequest(12, request) == 101) {
                FileLogger.debug(TAG, "trackUser() Location tracking request added successfully", false);
            }
        }
    }

    /**
     * The timer thread only posts the runnable, so tracking runs on the handler's thread.
     */
    class OnDemandTrackingTask extends TimerTask {

        @Override
        public void run() {
            userTrackingTracingHandler.post(userTrackingRunnable);
        }

    }
}
