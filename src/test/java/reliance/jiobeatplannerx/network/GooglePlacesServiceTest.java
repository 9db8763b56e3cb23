package reliance.jiobeatplannerx.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import reliance.jiobeatplannerx.beans.PlaceResult;

/**
 * Place search keeps to a small box around the user, and place details carry only the fields the
 * app asks for (places from the Places stand-in's data file).
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlacesServiceTest {

    @Test
    public void predictionsComeOnlyFromTheBoxAroundTheUser() {
        List<List<HashMap<String, String>>> answers = new ArrayList<>();
        // Ghansoli: "Galaxy Mobile Gallery" (Kopar Khairane, 0.014 degrees south) lies outside the box
        GooglePlacesService.getInstance().getAutocompletePredictions("mobile", new LatLng(19.12, 73.003), answers::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertEquals(1, answers.get(0).size());
        HashMap<String, String> place = answers.get(0).get(0);
        assertEquals("pl-ghansoli-mobile", place.get("_id"));
        assertEquals("pl-ghansoli-mobile", place.get("reference"));
        assertEquals("Sai Mobile Shop, Shop 12, Sector 7, Ghansoli, Navi Mumbai, Maharashtra 400701", place.get("description"));
    }

    @Test
    public void placeDetailsLeaveOutThePhoneNumber() {
        List<Place> fetched = new ArrayList<>();
        GooglePlacesService service = GooglePlacesService.getInstance();
        service.fetchPlaceDetails("pl-ghansoli-mobile", fetched::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fetched.size());
        PlaceResult result = service.convertPlaceToPlaceX(fetched.get(0));
        assertEquals("Sai Mobile Shop", result.getName());
        assertEquals(19.1224, result.getGeometry().getLocation().getLat(), 1e-9);
        assertEquals("[ELECTRONICS_STORE, STORE, ESTABLISHMENT]", result.getTypes().toString());
        // the data file knows the shop's number, but fetchPlaceDetails does not ask for it
        assertNull(result.getFormatted_phone_number());
    }
}
