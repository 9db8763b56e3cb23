// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps SDK, play-services-maps), which is not
// served here. Carries the real names and the release build's minified ones (a = defaultMarker, b = fromBitmap, c = fromResource).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Makes marker images.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        if (hue < 0.0f || hue >= 360.0f) {
            throw new IllegalArgumentException("hue must be in [0, 360)");
        }
        return new BitmapDescriptor(null, 0, hue);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image");
        }
        return new BitmapDescriptor(image, 0, -1.0f);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId, -1.0f);
    }

    /** Minified name of {@link #defaultMarker(float)}. */
    public static BitmapDescriptor a(float hue) {
        return defaultMarker(hue);
    }

    /** Minified name of {@link #fromBitmap(Bitmap)}. */
    public static BitmapDescriptor b(Bitmap image) {
        return fromBitmap(image);
    }

    /** Minified name of {@link #fromResource(int)}. */
    public static BitmapDescriptor c(int resourceId) {
        return fromResource(resourceId);
    }
}
