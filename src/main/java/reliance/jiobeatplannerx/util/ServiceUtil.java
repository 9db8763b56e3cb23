package reliance.jiobeatplannerx.util;

import android.content.Context;

/**
 * Running-service check of the screens.
 */
public class ServiceUtil {

    private ServiceUtil() {
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        return DeviceInfo.isServiceRunning(context, serviceClass);
    }
}
