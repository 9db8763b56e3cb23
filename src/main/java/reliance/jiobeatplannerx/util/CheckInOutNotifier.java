package reliance.jiobeatplannerx.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.ui.SplashActivity2;

/**
 * The check-in/check-out reminder that MyAlarmReceiverCheckInCheckOut shows at the configured
 * times: a high-priority notification whose full-screen intent opens the app.
 */
public class CheckInOutNotifier {

    private static final String CHANNEL_ID = "JBP_CHECKINOUT_CHANNEL";

    private static final int NOTIFICATION_ID = 302;

    private CheckInOutNotifier() {
    }

    /**
     * @param playSound plays the default notification sound
     * @param vibrate   vibrates with the default pattern
     */
    public static void showNotificationWithFullScreenIntent(Context context, boolean playSound, boolean vibrate) {
        Intent intent = new Intent(context, SplashActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        int defaults = (playSound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0);
        String text = context.getString(R.string.app_name) + ": check in / check out";
        Notification notification = AppUtil.getNotificationBuilder(context, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
                .setSmallIcon(R.drawable.ic_stat_calendar_today)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, notification);
        }
    }
}
