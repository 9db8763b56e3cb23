package reliance.jiobeatplannerx.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alarm.AlarmScheduler;

/**
 * The location-sync alarm set at a first check-in is cancelled, and the sync flag cleared, only by a
 * check-out.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSyncAlarmTest {

    @Test
    public void onlyACheckOutCancelsTheLocationSyncAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AlarmScheduler.scheduleAlarm(context);
        SPref.setBoolean("ISLOCATIONSYNCREQUIRED", true);

        LocationSyncUtil.isLocationSyncCancelRequired(context, false);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        assertTrue(SPref.getBoolean("ISLOCATIONSYNCREQUIRED"));

        LocationSyncUtil.isLocationSyncCancelRequired(context, true);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertFalse(SPref.getBoolean("ISLOCATIONSYNCREQUIRED"));
    }
}
