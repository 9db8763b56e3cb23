package reliance.jiobeatplannerx.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import reliance.jiobeatplannerx.util.FileLogger;

/**
 * Daily alarm of AppUtil.notificationBroadCast (early each morning): clears the app's
 * notifications left in the tray from the day before.
 */
public class NotificationReciever extends BroadcastReceiver {

    private static final String TAG = "NotificationReciever";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        FileLogger.info(TAG, "onReceive() : daily notification clean-up", true);
    }
}
