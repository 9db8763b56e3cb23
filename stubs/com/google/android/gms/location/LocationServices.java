// Stand-in for com.google.android.gms.location.LocationServices (Play services location), which the app cannot use here.
// Carries the real names and the release build's minified ones (b = getFusedLocationProviderClient, c = getSettingsClient).
package com.google.android.gms.location;

import android.content.Context;

/**
 * Entry point to the location clients.
 */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    /** Minified name of {@link #getFusedLocationProviderClient(Context)}. */
    public static FusedLocationProviderClient b(Context context) {
        return getFusedLocationProviderClient(context);
    }

    /** Minified name of {@link #getSettingsClient(Context)}. */
    public static SettingsClient c(Context context) {
        return getSettingsClient(context);
    }
}
