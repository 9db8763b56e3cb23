// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps SDK, play-services-maps), which is not served here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes camera moves.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height) {
                return position;
            }
        });
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, zoom, current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
            }
        });
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit inside the map less the padding.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height) {
                if (width <= 0 || height <= 0) {
                    throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0.");
                }
                double x1 = Projection.worldX(bounds.southwest.longitude);
                double x2 = Projection.worldX(bounds.northeast.longitude);
                double spanX = x2 >= x1 ? x2 - x1 : x2 + 1.0d - x1;
                double spanY = Math.abs(Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude));
                double usableW = Math.max(1, width - 2 * padding);
                double usableH = Math.max(1, height - 2 * padding);
                double zoomX = spanX > 0 ? log2(usableW / (Projection.TILE_SIZE * spanX)) : Projection.MAX_ZOOM;
                double zoomY = spanY > 0 ? log2(usableH / (Projection.TILE_SIZE * spanY)) : Projection.MAX_ZOOM;
                float zoom = (float) Math.max(Projection.MIN_ZOOM, Math.min(Projection.MAX_ZOOM, Math.min(zoomX, zoomY)));
                return new CameraPosition(bounds.getCenter(), zoom, current.tilt, current.bearing);
            }
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0d);
    }
}
