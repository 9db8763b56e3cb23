package reliance.jiobeatplannerx.beans;

/**
 * A point the server returns with a location status or reminder: latitude and longitude in
 * degrees.
 */
public class GeoLocation extends BaseBean {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
