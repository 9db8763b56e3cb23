/*
 * Runs a fixed chain of device checks and reports true only if all pass: USB debugging, debuggable
 * build, attached debugger, root, emulator and runtime integrity. The first failing check ends the
 * chain and leaves its code in the static error_str. getInstance creates one shared instance
 * lazily on first call.
 */
package reliance.jiobeatplannerx.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import com.scottyab.rootbeer.RootBeer;

public final class SecurityChecker {

    private static SecurityChecker securityChecks = null;

    /**
     * Holds the code of the last failure and is never cleared when a later run passes, so read it
     * only after a false result.
     */
    public static String error_str ="";

    final String EVENT_DEVICE_ACCESS_RESTRICTED = "Device_Access_Restricted";
    final String PROPERTY_REASON = "Reason";
    final String PROPERTY_PACKAGE = "Package";


    HashMap<String, Object> properties;

    private SecurityChecker() {

        properties = new HashMap<>();

    }

    public static SecurityChecker getInstance() {

        if (securityChecks == null)
            securityChecks = new SecurityChecker();

        return securityChecks;

    }

    /**
     * Order decides the reported code. A rooted emulator reports Error - 105, not 104, because
     * root is tested before emulation.
     */
    public synchronized boolean checkIsDeviceSecure(Context context) {

        boolean bIsDeviceSecure = true;

        if (DebugChecker.isUSBDebuggingEnabled(context) == true) {
            error_str = "Error - 101";
            return false;
        } else if (DebugChecker.isDebuggable(context) == true) {
            error_str = "Error - 102";
            return false;
        } else if (DebugChecker.detectDebugger() == true) {
            error_str = "Error - 103";
            return false;
        } else if (new RootBeer(context).isRooted()) {
            Log.d("SecurityCheck", "Device is Rooted");
            error_str = "Error - 105";
            return false;
        } else if (TextUtils.isEmpty(new EmulatorDetector().isEmulator(context)) == false) {
            Log.d("SecurityCheck", "Emulator is detected");
            error_str = "Error - 104";
            return false;
        } else if (TextUtils.isEmpty(new IntegrityChecker().checkRunTimeIntegrity()) == false) {
            Log.d("SecurityCheck", "Integrity check failure");
            error_str = "Error - 108";
            return false;
        }
        return bIsDeviceSecure;
    }

}
