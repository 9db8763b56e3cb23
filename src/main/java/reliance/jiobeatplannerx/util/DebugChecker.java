package reliance.jiobeatplannerx.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.provider.Settings;

/**
 * Debugging checks of SecurityChecker: USB debugging switched on, a debuggable app build, a
 * debugger attached.
 */
public class DebugChecker {

    private DebugChecker() {
    }

    /**
     * True when "USB debugging" is on in the developer options (Settings.Global.ADB_ENABLED).
     */
    public static boolean isUSBDebuggingEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    /**
     * True when the installed app is built debuggable.
     */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True while a debugger is attached or the app waits for one.
     */
    public static boolean detectDebugger() {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }
}
