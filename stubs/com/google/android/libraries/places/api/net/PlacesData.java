// Part of the stand-in for the Places SDK (3.x API; no served version has it): the places it knows, read from the JSON data
// file stubs/com/google/android/libraries/places/places.json (under the directory named by the system property
// "server.root", as the backend stand-in reads its seed; by default the working directory).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The places the Places stand-in searches, each with all its fields.
 */
public final class PlacesData {

    static final String FILE = "stubs/com/google/android/libraries/places/places.json";

    private static List<Place> places;
    /** place id -> its ISO country code ("" when the data file names none). */
    private static final Map<String, String> COUNTRIES = new HashMap<>();

    private PlacesData() {
    }

    /** Every known place, read once. */
    public static synchronized List<Place> all() throws IOException {
        if (places == null) {
            String base = System.getProperty("server.root", "");
            String path = base.isEmpty() ? FILE : base + "/" + FILE;
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            try {
                places = Collections.unmodifiableList(parse(new JSONObject(text).getJSONArray("places")));
            } catch (JSONException e) {
                throw new IOException("bad places data in " + path, e);
            }
        }
        return places;
    }

    /** The place with this id, or null. */
    public static Place byId(String placeId) throws IOException {
        for (Place place : all()) {
            if (place.getId().equals(placeId)) {
                return place;
            }
        }
        return null;
    }

    /** The place's ISO country code, "" when unknown. */
    static synchronized String country(String placeId) {
        String country = COUNTRIES.get(placeId);
        return country == null ? "" : country;
    }

    private static List<Place> parse(JSONArray array) throws JSONException {
        List<Place> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            List<Place.Type> types = new ArrayList<>();
            JSONArray typeNames = o.optJSONArray("types");
            for (int t = 0; typeNames != null && t < typeNames.length(); t++) {
                types.add(type(typeNames.getString(t)));
            }
            List<PhotoMetadata> photos = new ArrayList<>();
            JSONArray photoArray = o.optJSONArray("photos");
            for (int p = 0; photoArray != null && p < photoArray.length(); p++) {
                JSONObject photo = photoArray.getJSONObject(p);
                photos.add(new PhotoMetadata(photo.getString("file"), photo.optInt("width"), photo.optInt("height"),
                        photo.optString("attributions", "")));
            }
            COUNTRIES.put(o.getString("id"), o.optString("country", ""));
            list.add(new Place(o.getString("id"), o.getString("name"), o.optString("address", ""),
                    new LatLng(o.getDouble("lat"), o.getDouble("lng")), types, o.optString("phone", null), photos));
        }
        return list;
    }

    private static Place.Type type(String name) {
        try {
            return Place.Type.valueOf(name.toUpperCase(java.util.Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return Place.Type.OTHER;
        }
    }

    /** Great-circle distance in metres. */
    static double distanceMeters(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371008.8d * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
