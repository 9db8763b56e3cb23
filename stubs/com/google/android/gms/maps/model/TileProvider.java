// Stand-in for com.google.android.gms.maps.model.TileProvider (Google Maps SDK, play-services-maps), which is not served here.
package com.google.android.gms.maps.model;

/**
 * Gives the tile image for a tile coordinate.
 */
public interface TileProvider {

    /** The tile meaning "no tile here". */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
