/*
 * Request carrying a date, a transaction id and a list of LatLngPoint, each storing latitude and
 * longitude as strings. It does not extend DataCollector, so it carries only these fields.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

public class LocationTrailRequest {

    /**
     * Starts as an empty list, so getLocations returns null only after setLocations(null), and
     * points can be added straight to the returned list.
     */
    ArrayList<LatLngPoint> locations = new ArrayList<>();
    String date, IncommingTransactionId;

    public String getDate() {
        return date;
    }

    public String getIncommingTransactionId() {
        return IncommingTransactionId;
    }

    public ArrayList<LatLngPoint> getLocations() {
        return locations;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIncommingTransactionId(String incommingTransactionId) {
        IncommingTransactionId = incommingTransactionId;
    }

    public void setLocations(ArrayList<LatLngPoint> locations) {
        this.locations = locations;
    }

    /**
     * Non-static inner class, so points are created through an enclosing instance, as in
     * request.new LatLngPoint(); a value such as "19.07" is stored as text without parsing.
     */
    public class LatLngPoint {
        String lat, lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
