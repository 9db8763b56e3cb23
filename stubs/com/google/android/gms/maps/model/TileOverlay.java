// Stand-in for com.google.android.gms.maps.model.TileOverlay (Google Maps SDK, play-services-maps), which is not served here.
package com.google.android.gms.maps.model;

/**
 * A tile overlay on the map, as plain state.
 */
public final class TileOverlay {

    /**
     * The map side of an overlay: told when it is removed.
     */
    public interface Owner {
        void onTileOverlayRemoved(TileOverlay overlay);
    }

    private final TileOverlayOptions options;
    private final Owner owner;
    private float transparency;

    public TileOverlay(TileOverlayOptions options, Owner owner) {
        this.options = options;
        this.owner = owner;
    }

    public void remove() {
        owner.onTileOverlayRemoved(this);
    }

    public void setTransparency(float transparency) {
        if (transparency < 0.0f || transparency > 1.0f) {
            throw new IllegalArgumentException("Transparency must be in the range [0..1]");
        }
        this.transparency = transparency;
    }

    public float getTransparency() {
        return transparency;
    }

    public TileProvider getTileProvider() {
        return options.getTileProvider();
    }
}
