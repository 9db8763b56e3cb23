/*
 * Hooks for a location lookup: success delivers an Android Location, and failure carries nothing.
 */
package com.eltevan.jflib.objects;

import android.location.Location;

public interface OnLocationReceived {
    void onSuccess(Location location);

    void onFailure();
}
