// Stand-in for com.google.android.gms.maps.model.TileOverlayOptions (Google Maps SDK, play-services-maps), which is not served
// here.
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

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
