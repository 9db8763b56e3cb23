package app.maps.parse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a geocode answer ("results", one entry each) or a place details answer (one "result"):
 * one map per place with "lat" and "lng" as text and "formatted_address". An answer with no place
 * gives an empty list.
 */
public class GeocodeParser {

	public List<HashMap<String, String>> parse(JSONObject jObject) {
		List<HashMap<String, String>> places = new ArrayList<>();
		JSONArray results = jObject.optJSONArray("results");
		if (results == null) {
			results = new JSONArray();
			JSONObject result = jObject.optJSONObject("result");
			if (result != null) {
				results.put(result);
			}
		}
		for (int i = 0; i < results.length(); i++) {
			JSONObject result = results.optJSONObject(i);
			JSONObject geometry = result == null ? null : result.optJSONObject("geometry");
			JSONObject location = geometry == null ? null : geometry.optJSONObject("location");
			if (location == null) {
				continue;
			}
			HashMap<String, String> place = new HashMap<>();
			place.put("lat", String.valueOf(location.optDouble("lat")));
			place.put("lng", String.valueOf(location.optDouble("lng")));
			place.put("formatted_address", result.optString("formatted_address", ""));
			places.add(place);
		}
		return places;
	}
}
