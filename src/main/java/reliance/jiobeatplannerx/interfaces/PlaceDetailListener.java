/*
 * Callback that receives a Google Places Place once its details have been fetched.
 */
package reliance.jiobeatplannerx.interfaces;

import com.google.android.libraries.places.api.model.Place;

public interface PlaceDetailListener {
    void onPlaceDetailFetched(Place place);
}
