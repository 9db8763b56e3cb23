package reliance.jiobeatplannerx.util;

import android.content.Context;

import reliance.jiobeatplannerx.network.NetworkManager;

/**
 * Connectivity check of the helpers that run without a screen.
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkManager.getInstance().isDeviceOnline(context);
    }
}
