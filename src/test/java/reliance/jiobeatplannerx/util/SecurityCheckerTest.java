package reliance.jiobeatplannerx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device checks behind the log-in button: a clean device passes all of them; switching USB
 * debugging on fails the first one.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityCheckerTest {

    @Test
    public void cleanDevicePassesAndUsbDebuggingFails() {
        Context context = RuntimeEnvironment.getApplication();

        boolean secure = SecurityChecker.getInstance().checkIsDeviceSecure(context);
        assertTrue(SecurityChecker.error_str, secure);

        Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        assertFalse(SecurityChecker.getInstance().checkIsDeviceSecure(context));
        assertEquals("Error - 101", SecurityChecker.error_str);
    }
}
