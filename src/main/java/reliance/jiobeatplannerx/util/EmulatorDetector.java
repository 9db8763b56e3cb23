package reliance.jiobeatplannerx.util;

import android.content.Context;
import android.os.Build;

/**
 * Emulator check of SecurityChecker, from the build properties emulator images carry.
 */
public class EmulatorDetector {

    public EmulatorDetector() {
    }

    /**
     * The property that marks the device as an emulator (e.g. "hardware=goldfish"); empty for a
     * real device.
     */
    public String isEmulator(Context context) {
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")) {
            return "fingerprint=" + Build.FINGERPRINT;
        }
        if (Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu") || Build.HARDWARE.contains("vbox")) {
            return "hardware=" + Build.HARDWARE;
        }
        if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")) {
            return "model=" + Build.MODEL;
        }
        if (Build.MANUFACTURER.contains("Genymotion")) {
            return "manufacturer=" + Build.MANUFACTURER;
        }
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            return "brand=" + Build.BRAND;
        }
        if (Build.PRODUCT.equals("google_sdk") || Build.PRODUCT.equals("sdk") || Build.PRODUCT.startsWith("sdk_")
                || Build.PRODUCT.contains("emulator") || Build.PRODUCT.contains("simulator")) {
            return "product=" + Build.PRODUCT;
        }
        return "";
    }
}
