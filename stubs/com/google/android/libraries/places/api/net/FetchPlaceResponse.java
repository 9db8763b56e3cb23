// Stand-in for com.google.android.libraries.places.api.net.FetchPlaceResponse (Places SDK 3.x API; no served version has it).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

/**
 * The place that was fetched.
 */
public final class FetchPlaceResponse {

    private final Place place;

    FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
