// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps SDK, play-services-maps), which is not served here.
// Carries the real names and the release build's minified ones; a/b/c follow the alphabetical order of the setters the
// app calls (a = setMapToolbarEnabled, b = setMyLocationButtonEnabled, c = setZoomControlsEnabled).
package com.google.android.gms.maps;

/**
 * Which map controls are shown, as plain state.
 */
public final class UiSettings {

    private boolean mapToolbarEnabled = true;
    private boolean myLocationButtonEnabled = true;
    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    /** Minified name of {@link #setMapToolbarEnabled(boolean)}. */
    public void a(boolean enabled) {
        setMapToolbarEnabled(enabled);
    }

    /** Minified name of {@link #setMyLocationButtonEnabled(boolean)}. */
    public void b(boolean enabled) {
        setMyLocationButtonEnabled(enabled);
    }

    /** Minified name of {@link #setZoomControlsEnabled(boolean)}. */
    public void c(boolean enabled) {
        setZoomControlsEnabled(enabled);
    }
}
