// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK, play-services-maps), which is not served here.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A marker image: a bitmap, a drawable resource, or the default pin in a hue.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /**
     * The image as a bitmap (a resource is decoded with the map's context), or null for the default pin.
     */
    public Bitmap getBitmap(Context context) {
        if (bitmap != null) {
            return bitmap;
        }
        if (resourceId != 0 && context != null) {
            return BitmapFactory.decodeResource(context.getResources(), resourceId);
        }
        return null;
    }

    public int getResourceId() {
        return resourceId;
    }

    /** The default pin's hue (degrees), or -1 when the descriptor is an image. */
    public float getHue() {
        return hue;
    }
}
