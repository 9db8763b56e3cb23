// Stand-in for alarm.AlarmScheduler, a small helper of no known artifact: keeps the app's one-minute alarm
// with the platform's AlarmManager. The alarm broadcasts ACTION (to this app's package only), which the
// manifest gives to receiver.MyAlarmReceiverLocation (location log, which re-schedules the next alarm) and
// receiver.MyAlarmReceiverCheckInCheckOut (check-in/out reminder at the configured times).
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Schedules, checks and cancels the alarm that fires at the start of the next minute.
 */
public class AlarmScheduler {

    /** Action of the alarm's broadcast. */
    public static final String ACTION = "reliance.jiobeatplannerx.action.MINUTE_ALARM";

    private static final int REQUEST_CODE = 7301;
    private static final long MINUTE = 60 * 1000L;

    /**
     * Sets (or moves) the alarm to the start of the next minute.
     */
    public static void scheduleAlarm(Context context) {
        long now = System.currentTimeMillis();
        long nextMinute = (now / MINUTE + 1) * MINUTE;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent(context),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextMinute, pendingIntent);
    }

    /**
     * True while an alarm set by scheduleAlarm is pending.
     */
    public static boolean isAlarmScheduled(Context context) {
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent(context),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
    }

    /**
     * Cancels the pending alarm, if any.
     */
    public static void cancelAlarm(Context context) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent(context),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    private static Intent intent(Context context) {
        return new Intent(ACTION).setPackage(context.getPackageName());
    }
}
