// Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps SDK, play-services-maps), which is not served here.
package com.google.android.gms.maps;

import android.content.Context;

/**
 * Readies the maps classes; the stand-in needs no set-up, so it only reports success.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    /** Returns 0 (ConnectionResult.SUCCESS). */
    public static synchronized int initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        return 0;
    }
}
