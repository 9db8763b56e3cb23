/*
 * Wraps the Google Places SDK for place search, place details and photos.
 * getAutocompletePredictions asks for predictions inside a small box around a coordinate, converts
 * each one to a map with getPlaces and getPlace, and hands the list to a PlacesPredictionListener.
 * fetchPlaceDetails fetches ID, name, address, location and types and passes the Place to a
 * PlaceDetailListener; convertPlaceToPlaceX turns such a Place into a PlaceResult. All results
 * arrive asynchronously through Task listeners, and failures are only logged, so listeners hear
 * nothing when a request fails. The SDK must be initialized with the key from string resources
 * before a client is created; getInstance does this, and so do the two methods that build their
 * own client.
 */
package reliance.jiobeatplannerx.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPhotoRequest;
import com.google.android.libraries.places.api.net.FetchPhotoResponse;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.interfaces.PlaceDetailListener;
import reliance.jiobeatplannerx.interfaces.PlacesPredictionListener;

public class GooglePlacesService {

    /**
     * Created when the class loads, so the field initializers below also run then and read the
     * application context at that moment.
     */
    private static GooglePlacesService googleMapServices = new GooglePlacesService();
    /**
     * One session token for the life of the singleton, shared by every autocomplete request it
     * sends.
     */
    AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

    Context context = JioBeatPlanner.getContext();
    String TAG = "AutoCompletePlacesPredictor";
    /**
     * Cached client filled only by initPlaceClient; fetchPlaceDetails and
     * getAutocompletePredictions build their own local clients instead.
     */
    PlacesClient placesClient = null;


    public static GooglePlacesService getInstance() {
        if (googleMapServices == null)
            googleMapServices = new GooglePlacesService();
        // Runs on every getInstance call, so any caller that goes through getInstance has the SDK
        // initialized before a client is created.
        Places.initialize(JioBeatPlanner.getContext(), JioBeatPlanner.getContext().getString(R.string.google_maps_key));
        return googleMapServices;
    }

    /**
     * Converts an autocomplete prediction into a map holding
     * its description, id and reference.
     */
    private HashMap<String, String> getPlace(AutocompletePrediction place) {

        HashMap<String, String> placesListing = new HashMap<String, String>();
        String description = "-NA-";
        String id = "";
        String reference = "";
        // Passing null as the style gives plain text with no spans; this always replaces the
        // "-NA-" default.
        description = place.getFullText(null).toString();
        id = place.getPlaceId();
        // Both "_id" and "reference" hold the same place ID.
        reference = place.getPlaceId();
        placesListing.put("description", description);
        placesListing.put("_id", id);
        placesListing.put("reference", reference);
        return placesListing;
    }


    /**
     * A method to parse the Google places predictions
     */
    private List<HashMap<String, String>> getPlaces(List<AutocompletePrediction> jPlaces) {

        int placesCount = jPlaces.size();
        List<HashMap<String, String>> placesList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> place = null;
        for (int i = 0; i < placesCount; i++) {
            place = getPlace(jPlaces.get(i));
            placesList.add(place);
        }
        return placesList;
    }


    /**
     * Needs a Place fetched with the LAT_LNG and TYPES fields, because getLatLng() and getTypes()
     * are dereferenced without a null check; fetchPlaceDetails requests both. Location goes into a
     * nested Geometry/LatLng2 pair, and each type is stored as its enum name through toString().
     */
    public PlaceResult convertPlaceToPlaceX( Place place){


        PlaceResult placeResult= new PlaceResult();
        placeResult.setPlace_id(place.getId());
        placeResult.setFormatted_address(place.getAddress());
        placeResult.setFormatted_phone_number(place.getPhoneNumber());
        placeResult.setName(place.getName());

        PlaceResult.LatLng2 latLng2=new PlaceResult.LatLng2();
        latLng2.setLat(place.getLatLng().latitude);
        latLng2.setLng(place.getLatLng().longitude);


        PlaceResult.Geometry geometry=new PlaceResult.Geometry();
        geometry.setLocation(latLng2);

        placeResult.setGeometry(geometry);
        ArrayList<String> types = new ArrayList<String>();
        for (int i = 0; i < place.getTypes().size(); i++) {
            types.add( place.getTypes().get(i).toString());
        }

        placeResult.setTypes(types);

        return placeResult;
    }

    public void fetchPlaceDetails(String placeId,PlaceDetailListener onPlaceDetailFetchedListener){

        // Specify the fields to return.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.TYPES);


        // Construct a request object, passing the place ID and fields array.
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId, placeFields);

        Places.initialize(JioBeatPlanner.getContext(), context.getString(R.string.google_maps_key));

        // Create a new Places client instance.
        PlacesClient placesClient = Places.createClient(context);

        // On success the Place goes straight to the listener, on the main-thread callback the Task
        // uses; on failure the listener is not called.
        placesClient.fetchPlace(request).addOnSuccessListener(response -> {
            // Get the Place object from the FetchPlaceResponse.
            Place place = response.getPlace();
            onPlaceDetailFetchedListener.onPlaceDetailFetched(place);
            // Log the Place name.
            Log.i(TAG, "Place found: " + place.getName());
        }).addOnFailureListener(exception -> {
            if (exception instanceof com.google.android.gms.common.api.ApiException) {
                com.google.android.gms.common.api.ApiException apiException = (com.google.android.gms.common.api.ApiException) exception;
                // Handle the exception.
                Log.e(TAG, "Place not found: " + exception.getMessage());
                apiException.getStatusCode();
            }
        });

    }

    /**
     * Uses the cached client from initPlaceClient and does not call Places.initialize itself, so
     * the SDK must already be initialized, for example through getInstance.
     */
    public void fetchPlacePhoto(String placeId){
        // Specify the fields to return.
        final List<Place.Field> placeFields = Collections.singletonList(Place.Field.PHOTO_METADATAS);

        FetchPlaceRequest fetchPlaceRequest = FetchPlaceRequest.newInstance(placeId, placeFields);
        initPlaceClient();

        placesClient.fetchPlace(fetchPlaceRequest)
                .addOnSuccessListener(response -> {
                    final Place place = response.getPlace();

                    // Get the photo metadata.
                    final List<PhotoMetadata> metadata = place.getPhotoMetadatas();
                    // A place with no photos logs a warning and ends here without a photo request.
                    if (metadata == null || metadata.isEmpty()) {
                        Log.w(TAG, "No photo metadata.");
                        return;
                    }
                    // Only the first photo's metadata is used.
                    final PhotoMetadata photoMetadata = metadata.get(0);

                    // Get the attribution text.
                    final String attributions = photoMetadata.getAttributions();

                    // Create a FetchPhotoRequest.
                    final FetchPhotoRequest photoRequest = FetchPhotoRequest.builder(photoMetadata)
                            .setMaxWidth(500) // Optional.
                            .setMaxHeight(300) // Optional.
                            .build();
                    // The second request is chained inside the first one's success callback
                    // because it needs that photo metadata.
                    placesClient.fetchPhoto(photoRequest)
                            .addOnSuccessListener(fetchPhotoResponse -> {
                                Bitmap bitmap = fetchPhotoResponse.getBitmap();
                            })
                            .addOnFailureListener(e -> {
                                if (e instanceof com.google.android.gms.common.api.ApiException) {
                                    final com.google.android.gms.common.api.ApiException apiException = (com.google.android.gms.common.api.ApiException) e;
                                    Log.e(TAG, "Place not found: " + e.getMessage());
                                    apiException.getStatusCode();
                                }
                            });
                });
    }


    public void getAutocompletePredictions(String searchedKey, LatLng coordinates,PlacesPredictionListener placesPredictionListener) {
        PlacesClient placesClient;
        // Initializes on each call and builds a fresh client, independent of the cached
        // placesClient.
        Places.initialize(JioBeatPlanner.getContext(), context.getString(R.string.google_maps_key));

        // Create a new Places client instance.
        placesClient = Places.createClient(context);
        // The corners are offset by 0.01 degrees, south-west first and north-east second, the
        // order RectangularBounds.newInstance takes; for (19.0, 72.8) the box runs from (18.99,
        // 72.79) to (19.01, 72.81), about 2.2 km north to south.
        LatLng topLeft = new LatLng(coordinates.latitude - 0.01, coordinates.longitude - 0.01);
        LatLng bottomRight = new LatLng(coordinates.latitude + 0.01, coordinates.longitude + 0.01);
        // The location restriction drops results outside the box, the origin is the search
        // coordinate itself, and results are limited to country code IN.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setLocationRestriction(RectangularBounds.newInstance(topLeft, bottomRight))
                .setOrigin(new LatLng(coordinates.latitude, coordinates.longitude))
                .setCountries("IN")
                .setSessionToken(token)
                .setQuery(searchedKey)
                .build();
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(response -> {
                    // Logs each prediction's ID, primary text and types before the whole list is
                    // converted and delivered.
                    for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                        Log.i(TAG, prediction.getPlaceId());
                        Log.i(TAG, prediction.getPrimaryText(null).toString() + " -- "+prediction.getPlaceTypes());
                    }
                    placesPredictionListener.onPlacesPredicted(getPlaces(response.getAutocompletePredictions()));
                })
                .addOnFailureListener(exception -> {
                    // Only ApiException failures are logged, with their status code; other
                    // failures are ignored.
                    if (exception instanceof com.google.android.gms.common.api.ApiException) {
                        final com.google.android.gms.common.api.ApiException apiException = (com.google.android.gms.common.api.ApiException) exception;
                        Log.e(TAG, "Place not found: " + apiException.getStatusCode());
                    }
                });
    }

    /**
     * Creates the client once and returns the same one afterwards; Places.initialize must have run
     * before the first call.
     */
    public PlacesClient initPlaceClient(){

        if(placesClient==null){
            placesClient=Places.createClient(context );
        }

        return placesClient;
    }



}
