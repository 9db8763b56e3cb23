/*
 * Runs as a foreground service with an ongoing low-importance notification; tapping it opens
 * SplashActivity2 in a fresh task. onCreate builds the notification and calls startForeground, so
 * the service is already in the foreground before any start command is handled. onStartCommand
 * then compares the intent action with two string resources and dispatches to startService or
 * stopService.
 */
package reliance.jiobeatplannerx.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import notify.NotificationChannelFactory;

import java.util.Timer;

import app.config.AppConstants;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.ui.SplashActivity2;

public class ForegroundLocationService extends Service {

    boolean isAppinForeground = false;
    private static final String TAG = "ForegroundLocationService";

    private Timer timer = null;

    public ForegroundLocationService() {

    }

    /**
     * On Android O and later a channel must exist before a notification can be posted to it, so
     * prepareChannel runs first; older versions use the builder without a channel. Both branches
     * return a builder with nothing else set.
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
     * Creates the channel only when the NotificationManager has none with this id, so an existing
     * channel keeps its current settings. If the manager service is unavailable, nothing is
     * created.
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
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Intent notificationIntent = new Intent(this, SplashActivity2.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // FLAG_IMMUTABLE marks the intent as unmodifiable by whoever fires it. Android 12 and
        // later require a mutability flag on every PendingIntent.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.logo);

        // Importance 2 equals NotificationManager.IMPORTANCE_LOW, so the notification appears
        // without sound. The logo is scaled to 128x128 for the large icon.
        Notification notification =
                getNotificationBuilder(this, "JBP_LOCATION_SYNC_CHANNEL", 2)
                        .setContentTitle(getString(R.string.app_name))
                        .setTicker(getString(R.string.locationservice_ticker))
                        .setContentText(getString(R.string.locationservice_content))
                        .setSmallIcon(R.drawable.ic_stat_calendar_today)
                        .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                        .setContentIntent(pendingIntent)
                        .setOngoing(true).build();

        // This service uses the JBP_LOCATION_SYNC_CHANNEL channel and the
        // FOREGROUND_SYNC_SERVICE_NOTIFICATION_ID id. FusedLocationService uses
        // JBP_LOCATION_CHANNEL and FOREGROUND_SERVICE_NOTIFICATION_ID.
        startForeground(AppConstants.FOREGROUND_SYNC_SERVICE_NOTIFICATION_ID,
                notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored; the system passes one when it restarts this START_STICKY
        // service after killing it. An action that matches neither resource string is also
        // ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals(getString(R.string.action_location_sync_start))) {
                startService();
            }
            else if (action.equals(getString(R.string.action_location_sync_stop))) {
                stopService();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which leads to
        // the null-intent case above.
        return START_STICKY;
    }

    /**
     * Entry point for the start action; it delegates to trackUser.
     */
    public void startService()
    {
        trackUser();
    }

    public void stopService()
    {
    }

    public void trackUser()
    {
    }

}
