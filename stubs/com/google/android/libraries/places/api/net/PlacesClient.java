// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Places SDK 3.x API; no served version has it).
// Answers from the places data file (see PlacesData), never with fixed answers; results come back as real Tasks.
package com.google.android.libraries.places.api.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Searches and fetches places.
 */
public class PlacesClient {

    /** At most this many predictions, as the SDK gives. */
    private static final int MAX_PREDICTIONS = 5;

    public PlacesClient() {
    }

    /**
     * The places whose name or address holds every word of the query (ignoring case), inside the location restriction
     * and the countries when given, nearest the origin first.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        final LatLng origin = request.getOrigin();
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            return Tasks.forResult(new FindAutocompletePredictionsResponse(new ArrayList<AutocompletePrediction>()));
        }
        String[] words = query.split("\\s+");
        List<Place> matches = new ArrayList<>();
        try {
            for (Place place : PlacesData.all()) {
                String text = (place.getName() + " " + place.getAddress()).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : words) {
                    all &= text.contains(word);
                }
                if (!all) {
                    continue;
                }
                if (request.getLocationRestriction() != null && !request.getLocationRestriction().contains(place.getLatLng())) {
                    continue;
                }
                if (!request.getCountries().isEmpty() && !request.getCountries().contains(PlacesData.country(place.getId()))) {
                    continue;
                }
                matches.add(place);
            }
        } catch (IOException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, e.getMessage())));
        }
        if (origin != null) {
            Collections.sort(matches, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(PlacesData.distanceMeters(origin, a.getLatLng()), PlacesData.distanceMeters(origin, b.getLatLng()));
                }
            });
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place place : matches.subList(0, Math.min(MAX_PREDICTIONS, matches.size()))) {
            Integer distance = origin == null ? null : (int) Math.round(PlacesData.distanceMeters(origin, place.getLatLng()));
            predictions.add(new AutocompletePrediction(place.getId(), place.getName(), place.getAddress(), place.getTypes(), distance));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    /** The place with the request's id, with only the asked-for fields; fails with an ApiException when unknown. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        try {
            Place place = PlacesData.byId(request.getPlaceId());
            if (place == null) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.getPlaceId())));
            }
            return Tasks.forResult(new FetchPlaceResponse(place.only(request.getPlaceFields())));
        } catch (IOException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, e.getMessage())));
        }
    }

    /** The photo's image file, scaled down to fit the request's maximum size; fails with an ApiException when unreadable. */
    public Task<FetchPhotoResponse> fetchPhoto(FetchPhotoRequest request) {
        PhotoMetadata metadata = request.getPhotoMetadata();
        Bitmap bitmap = BitmapFactory.decodeFile(metadata.getFile());
        if (bitmap == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + metadata.getFile())));
        }
        float scale = 1.0f;
        if (request.getMaxWidth() != null && bitmap.getWidth() > request.getMaxWidth()) {
            scale = Math.min(scale, request.getMaxWidth() / (float) bitmap.getWidth());
        }
        if (request.getMaxHeight() != null && bitmap.getHeight() > request.getMaxHeight()) {
            scale = Math.min(scale, request.getMaxHeight() / (float) bitmap.getHeight());
        }
        if (scale < 1.0f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return Tasks.forResult(new FetchPhotoResponse(bitmap));
    }
}
