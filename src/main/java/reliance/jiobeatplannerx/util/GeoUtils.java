package reliance.jiobeatplannerx.util;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * Location helpers: the last fused fix FusedLocationService stored, distance texts and the
 * mock-location check.
 */
public class GeoUtils {

    private GeoUtils() {
    }

    /**
     * Last location FusedLocationService stored; null when none is stored yet.
     */
    public static LatLng getLastFusedLatLng(Context context) {
        Double lat = SPref.getLastLatitude();
        Double lng = SPref.getLastLongitude();
        if (lat == null || lng == null || (lat == 0 && lng == 0)) {
            return null;
        }
        return new LatLng(lat, lng);
    }

    /**
     * Distance text: below 1000 m in whole metres ("250 m"), else kilometres with two decimals
     * ("1.25 km").
     */
    public static String showDistance(double meters) {
        if (meters < 1000) {
            return String.format(Locale.US, "%d m", Math.round(meters));
        }
        return String.format(Locale.US, "%.2f km", meters / 1000);
    }

    /**
     * True when the fix comes from a mock provider (or, before API 18, when mock locations are
     * allowed in the developer settings).
     */
    @SuppressWarnings("deprecation")
    public static boolean isMockSettingsON(Context context, Location location) {
        if (location != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return location.isMock();
            }
            return location.isFromMockProvider();
        }
        return context != null && !"0".equals(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION));
    }
}
