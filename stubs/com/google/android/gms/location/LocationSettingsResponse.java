// Stand-in for com.google.android.gms.location.LocationSettingsResponse (Play services location), which the app cannot use here.
package com.google.android.gms.location;

/**
 * The answer to a settings check whose settings fit: which location providers are on.
 */
public final class LocationSettingsResponse {

    private final boolean gpsUsable;
    private final boolean networkLocationUsable;

    LocationSettingsResponse(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }

    public boolean isNetworkLocationUsable() {
        return networkLocationUsable;
    }
}
