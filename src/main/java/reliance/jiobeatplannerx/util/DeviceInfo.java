package reliance.jiobeatplannerx.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.scottyab.rootbeer.RootBeer;

import reliance.jiobeatplannerx.JioBeatPlanner;

/**
 * Facts about the device: screen density and size, ids, network, permissions, running services
 * and root state. networkFlag is the connectivity state ConnectivityReceiver last saw.
 */
public class DeviceInfo {

    public static boolean networkFlag = true;

    private DeviceInfo() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int getPermissionStatus(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isDeviceRooted() {
        return new RootBeer(JioBeatPlanner.getContext()).isRooted();
    }

    private static int densityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static boolean isLDPIDevice(Context context) {
        return densityDpi(context) <= DisplayMetrics.DENSITY_LOW;
    }

    public static boolean isMDPIDevice(Context context) {
        return densityDpi(context) > DisplayMetrics.DENSITY_LOW && densityDpi(context) <= DisplayMetrics.DENSITY_MEDIUM;
    }

    public static boolean isHDPIDevice(Context context) {
        return densityDpi(context) > DisplayMetrics.DENSITY_MEDIUM && densityDpi(context) <= DisplayMetrics.DENSITY_HIGH;
    }

    /**
     * Density bucket name: ldpi, mdpi, hdpi, xhdpi, xxhdpi or xxxhdpi.
     */
    public static String getDensity(Context context) {
        int dpi = densityDpi(context);
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    /**
     * The device's Android id (Settings.Secure.ANDROID_ID); "" when it can't be read.
     */
    public static String getAndroidDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Device id sent with the log-in: the Android id.
     */
    public static String getDeviceID(Context context) {
        return getAndroidDeviceID(context);
    }

    public static String getDeviceMacAddress(WifiManager wifiManager) {
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    /**
     * Radio type of the unified location request: "gsm", "cdma" or "lte"... as the phone type
     * and data network give it.
     */
    public static String getNetworkType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            if (tm.getDataNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                return "lte";
            }
        } catch (SecurityException e) {
            // no phone state permission: fall back to the phone type
        }
        switch (tm.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "cdma";
            case TelephonyManager.PHONE_TYPE_GSM:
                return "gsm";
            default:
                return "";
        }
    }

    /**
     * True while a service of the given class runs in this app.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
