package reliance.jiobeatplannerx.util;

/**
 * Great-circle distance between two points on the earth (haversine formula).
 */
public class DistanceUtil {

    private static final double EARTH_RADIUS_KM = 6371.0;

    /**
     * Distance in kilometres between (lat1, lng1) and (lat2, lng2), given in degrees. For example
     * one degree of latitude along a meridian is about 111.19 km.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return EARTH_RADIUS_KM * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
