// Stand-in for com.google.android.libraries.places.widget.Autocomplete (Places SDK 3.x API; no served version has it).
// The SDK's search screen cannot run here: the intent it builds names that screen, and its answer (an Intent with the chosen
// place's id, or a status) is read back by getPlaceFromIntent / getStatusFromIntent from the places data file.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.PlacesData;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The Places autocomplete screen's intents.
 */
public final class Autocomplete {

    /** The SDK's autocomplete screen. */
    public static final String ACTIVITY = "com.google.android.libraries.places.widget.AutocompleteActivity";
    /** Extras of the answer intent. */
    public static final String EXTRA_PLACE_ID = "places/selected_place_id";
    public static final String EXTRA_STATUS_CODE = "places/status_code";
    public static final String EXTRA_STATUS_MESSAGE = "places/status_message";
    /** Extras of the request intent. */
    static final String EXTRA_MODE = "places/mode";
    static final String EXTRA_FIELDS = "places/fields";
    static final String EXTRA_COUNTRY = "places/country";
    static final String EXTRA_BIAS = "places/location_bias";

    private Autocomplete() {
    }

    /** The chosen place with the fields the request asked for (all when the answer names none). */
    public static Place getPlaceFromIntent(Intent intent) {
        String placeId = intent.getStringExtra(EXTRA_PLACE_ID);
        Place place;
        try {
            place = PlacesData.byId(placeId);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (place == null) {
            throw new IllegalArgumentException("unknown place " + placeId);
        }
        ArrayList<String> names = intent.getStringArrayListExtra(EXTRA_FIELDS);
        if (names == null) {
            return place;
        }
        List<Place.Field> fields = new ArrayList<>();
        for (String name : names) {
            fields.add(Place.Field.valueOf(name));
        }
        return place.only(fields);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return new Status(intent.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.ERROR), intent.getStringExtra(EXTRA_STATUS_MESSAGE));
    }

    /**
     * Builds the intent that opens the autocomplete screen.
     */
    public static class IntentBuilder {

        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private RectangularBounds locationBias;
        private String country;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setLocationBias(RectangularBounds bounds) {
            this.locationBias = bounds;
            return this;
        }

        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Intent build(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) {
                names.add(field.name());
            }
            Intent intent = new Intent().setClassName(context, ACTIVITY)
                    .putExtra(EXTRA_MODE, mode.name())
                    .putStringArrayListExtra(EXTRA_FIELDS, names)
                    .putExtra(EXTRA_COUNTRY, country);
            if (locationBias != null) {
                intent.putExtra(EXTRA_BIAS, new double[] {locationBias.getSouthwest().latitude, locationBias.getSouthwest().longitude,
                        locationBias.getNortheast().latitude, locationBias.getNortheast().longitude});
            }
            return intent;
        }
    }
}
