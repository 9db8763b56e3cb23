// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK, play-services-maps), which is not served here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera move, made by {@link CameraUpdateFactory} and applied by {@link GoogleMap#moveCamera(CameraUpdate)}.
 */
public final class CameraUpdate {

    /**
     * Works out the new camera from the current one and the map's size in pixels.
     */
    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        return move.apply(current, width, height);
    }
}
