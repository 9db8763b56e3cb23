package reliance.jiobeatplannerx.network.google;

import android.graphics.Color;
import android.os.AsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConstants;
import reliance.jiobeatplannerx.network.NetworkManager;
import reliance.jiobeatplannerx.util.FileLogger;

/**
 * Road routes through a list of points, asked of the directions endpoint of the app's server
 * (maps/api/directions/json under the base URL, see ApiUrls.getGoogleApiUrl) and drawn on the
 * map as polylines. Every running fetch is kept in AppConstants.asynclist so that a screen can
 * cancel them.
 */
public class DirectionsApi {

    private static final String TAG = "DirectionsApi";

    private static final String DIRECTIONS_URL = "https://maps.googleapis.com/maps/api/directions/json?";

    protected final GoogleMap map;

    protected final int color;

    /**
     * Total length in metres of the routes drawn so far.
     */
    protected long routeDistance = 0;

    public DirectionsApi(GoogleMap map, int color) {
        this.map = map;
        this.color = color;
    }

    /**
     * Starts one fetch per run of AppConstants.DirectionCount points (consecutive runs share
     * their end point); fewer than two points draw nothing.
     */
    protected void fetchRoute(List<LatLng> points) {
        if (points == null || points.size() < 2) {
            return;
        }
        int step = Math.max(2, AppConstants.DirectionCount);
        for (int start = 0; start < points.size() - 1; start += step - 1) {
            int end = Math.min(points.size(), start + step);
            DirectionsFetchTask task = new DirectionsFetchTask();
            AppConstants.asynclist.add(task);
            task.execute(getDirectionsUrl(points.subList(start, end)));
        }
    }

    /**
     * Directions URL from the first to the last point through the others.
     */
    public static String getDirectionsUrl(List<LatLng> points) {
        LatLng origin = points.get(0);
        LatLng destination = points.get(points.size() - 1);
        StringBuilder url = new StringBuilder(DIRECTIONS_URL);
        url.append("origin=").append(origin.latitude).append(',').append(origin.longitude);
        url.append("&destination=").append(destination.latitude).append(',').append(destination.longitude);
        if (points.size() > 2) {
            url.append("&waypoints=");
            for (int i = 1; i < points.size() - 1; i++) {
                if (i > 1) {
                    url.append("%7C");
                }
                url.append(points.get(i).latitude).append(',').append(points.get(i).longitude);
            }
        }
        url.append("&mode=driving");
        return url.toString();
    }

    /**
     * Points of the first route's overview polyline in a directions answer; adds the route's
     * length to routeDistance. An answer without a route gives an empty list.
     */
    protected List<LatLng> parseRoute(String json) throws Exception {
        List<LatLng> route = new ArrayList<>();
        JSONArray routes = new JSONObject(json).optJSONArray("routes");
        if (routes == null || routes.length() == 0) {
            return route;
        }
        JSONObject first = routes.getJSONObject(0);
        JSONArray legs = first.optJSONArray("legs");
        for (int i = 0; legs != null && i < legs.length(); i++) {
            JSONObject distance = legs.getJSONObject(i).optJSONObject("distance");
            if (distance != null) {
                routeDistance += distance.optLong("value");
            }
        }
        return decodePolyline(first.getJSONObject("overview_polyline").getString("points"));
    }

    /**
     * Decodes an encoded polyline (the maps polyline algorithm, 1e-5 degrees).
     */
    public static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> points = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] result = new int[2];
            for (int k = 0; k < 2; k++) {
                int shift = 0;
                int value = 0;
                int b;
                do {
                    b = encoded.charAt(index++) - 63;
                    value |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                result[k] = (value & 1) != 0 ? ~(value >> 1) : (value >> 1);
            }
            lat += result[0];
            lng += result[1];
            points.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }

    /**
     * Fetches one route and draws it on the map.
     */
    public class DirectionsFetchTask extends AsyncTask<String, Void, List<LatLng>> {

        @Override
        protected List<LatLng> doInBackground(String... urls) {
            GoogleRequest request = new GoogleRequest();
            request.setRequestmethod("get");
            request.setUrl(urls[0]);
            request.setJson("");
            GoogleRequest answer = NetworkManager.getInstance().sendGoogleSearchHttpRequest(request);
            if (answer == null || answer.getJson() == null || isCancelled()) {
                return null;
            }
            try {
                return parseRoute(answer.getJson());
            } catch (Exception e) {
                FileLogger.error(TAG, "DirectionsFetchTask : " + e, false);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<LatLng> route) {
            AppConstants.asynclist.remove(this);
            if (route == null || route.isEmpty() || map == null) {
                return;
            }
            PolylineOptions options = new PolylineOptions().width(8).color(color == 0 ? Color.BLUE : color);
            for (LatLng point : route) {
                options.add(point);
            }
            map.addPolyline(options);
        }

        @Override
        protected void onCancelled(List<LatLng> route) {
            AppConstants.asynclist.remove(this);
        }
    }
}
