// Stand-in for notify.NotificationChannelFactory, a small helper of no known artifact: makes the platform's
// NotificationChannel. One type for the spellings notify.NotificationChannelFactory (create) and
// compat.NotificationChannelFactory (createChannel).
package notify;

import android.app.NotificationChannel;

/**
 * Makes notification channels; the caller registers them with NotificationManager.createNotificationChannel.
 */
public class NotificationChannelFactory {

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * Same as {@link #create} (the other spelling's name).
     */
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return create(id, name, importance);
    }
}
