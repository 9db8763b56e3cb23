// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK, play-services-maps), which is not served here.
package com.google.android.gms.maps;

/**
 * Told when a map view or fragment has its {@link GoogleMap}.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
