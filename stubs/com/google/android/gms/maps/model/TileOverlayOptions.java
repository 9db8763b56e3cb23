// Stand-in for com.google.android.gms.maps.model.TileOverlayOptions (Google Maps SDK, play-services-maps), which is not served
// here. Carries the release build's minified name z = tileProvider.
package com.google.android.gms.maps.model;

/**
 * What a new tile overlay draws.
 */
public final class TileOverlayOptions {

    private TileProvider tileProvider;

    public TileOverlayOptions() {
    }

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    /** Minified name of {@link #tileProvider(TileProvider)}. */
    public TileOverlayOptions z(TileProvider tileProvider) {
        return tileProvider(tileProvider);
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
