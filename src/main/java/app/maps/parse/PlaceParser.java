package app.maps.parse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a place autocomplete answer: one map per entry of "predictions", holding its
 * "description", "place_id" and "reference". An answer with no predictions gives an empty list.
 */
public class PlaceParser {

	public List<HashMap<String, String>> parse(JSONObject jObject) {
		List<HashMap<String, String>> places = new ArrayList<>();
		JSONArray predictions = jObject.optJSONArray("predictions");
		if (predictions == null) {
			return places;
		}
		for (int i = 0; i < predictions.length(); i++) {
			JSONObject prediction = predictions.optJSONObject(i);
			if (prediction == null) {
				continue;
			}
			HashMap<String, String> place = new HashMap<>();
			place.put("description", prediction.optString("description", ""));
			place.put("place_id", prediction.optString("place_id", ""));
			place.put("reference", prediction.optString("reference", ""));
			places.add(place);
		}
		return places;
	}
}
