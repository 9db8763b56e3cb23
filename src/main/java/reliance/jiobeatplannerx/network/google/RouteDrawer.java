package reliance.jiobeatplannerx.network.google;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import reliance.jiobeatplannerx.util.FileLogger;

/**
 * Draws the road route through a beat's stores (or a recorded track) on the map as soon as it is
 * made; the route is asked of the app's server (see DirectionsApi).
 */
public class RouteDrawer extends DirectionsApi {

    private static final String TAG = "RouteDrawer";

    private final boolean showDistance;

    /**
     * @param showDistance when true the length of each fetched route is written to the log
     */
    public RouteDrawer(Context context, GoogleMap map, ArrayList<LatLng> points, boolean showDistance, int color) {
        super(map, color);
        this.showDistance = showDistance;
        fetchRoute(points);
    }

    @Override
    protected java.util.List<LatLng> parseRoute(String json) throws Exception {
        java.util.List<LatLng> route = super.parseRoute(json);
        if (showDistance) {
            FileLogger.info(TAG, "route distance so far (m): " + routeDistance, false);
        }
        return route;
    }
}
