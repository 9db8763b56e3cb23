package reliance.jiobeatplannerx.util;

import com.google.android.gms.maps.model.UrlTileProvider;

/**
 * Tile provider of a WMS layer (EPSG:900913, spherical mercator): subclasses build each tile's
 * URL from getBoundingBox.
 */
public abstract class WmsTileProvider extends UrlTileProvider {

    /**
     * Half the width of the mercator world in metres.
     */
    private static final double ORIGIN_SHIFT = 20037508.34789244;

    public static final int MINX = 0;
    public static final int MAXX = 1;
    public static final int MINY = 2;
    public static final int MAXY = 3;

    public WmsTileProvider(int width, int height) {
        super(width, height);
    }

    /**
     * Mercator bounds of tile (x, y) at the zoom level as {minX, maxX, minY, maxY}; y counts
     * down from the top of the world.
     */
    protected double[] getBoundingBox(int x, int y, int zoom) {
        double tileSize = 2 * ORIGIN_SHIFT / Math.pow(2, zoom);
        double[] bbox = new double[4];
        bbox[MINX] = -ORIGIN_SHIFT + x * tileSize;
        bbox[MAXX] = -ORIGIN_SHIFT + (x + 1) * tileSize;
        bbox[MINY] = ORIGIN_SHIFT - (y + 1) * tileSize;
        bbox[MAXY] = ORIGIN_SHIFT - y * tileSize;
        return bbox;
    }
}
