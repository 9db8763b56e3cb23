// Stand-in for com.google.android.gms.location.LocationCallback (Play services location), which the app cannot use here.
package com.google.android.gms.location;

/**
 * Receives location updates from {@link FusedLocationProviderClient#requestLocationUpdates}.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
