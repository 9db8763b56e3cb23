// Stand-in for com.google.android.gms.maps.Projection (Google Maps SDK, play-services-maps), which is not served here.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Turns map points into screen pixels and back (Web Mercator, 256-pixel tiles, camera at the view's centre).
 */
public final class Projection {

    static final double TILE_SIZE = 256.0d;
    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        double scale = TILE_SIZE * Math.pow(2.0d, camera.zoom);
        double dx = worldX(location.longitude) - worldX(camera.target.longitude);
        if (dx > 0.5d) {
            dx -= 1.0d;
        } else if (dx < -0.5d) {
            dx += 1.0d;
        }
        double dy = worldY(location.latitude) - worldY(camera.target.latitude);
        return new Point((int) Math.round(width / 2.0d + dx * scale), (int) Math.round(height / 2.0d + dy * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = TILE_SIZE * Math.pow(2.0d, camera.zoom);
        double x = worldX(camera.target.longitude) + (point.x - width / 2.0d) / scale;
        double y = worldY(camera.target.latitude) + (point.y - height / 2.0d) / scale;
        double lng = x * 360.0d - 180.0d;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0d - 2.0d * y))));
        return new LatLng(lat, lng);
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    static double worldX(double longitude) {
        return (longitude + 180.0d) / 360.0d;
    }

    /** Latitude as a fraction of the world's height, 0 at the top. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878d, Math.min(85.05112878d, latitude))));
        return 0.5d - Math.log((1.0d + sin) / (1.0d - sin)) / (4.0d * Math.PI);
    }
}
