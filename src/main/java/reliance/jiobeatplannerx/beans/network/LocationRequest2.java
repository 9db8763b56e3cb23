/*
 * Request carrying a latitude, a longitude and a list of integers named pobList, on top of
 * DataCollector's members.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class LocationRequest2 extends DataCollector {

    /**
     * Lat and Lng are public, so they can be written directly as well as through the setters, both
     * paths changing the same field.
     */
    public double Lat;
    public double Lng;

    public double getLat() {
        return Lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLat(double lat) {
        this.Lat = lat;
    }

    public void setLng(double lng) {
        this.Lng = lng;
    }

    private ArrayList<Integer> pobList;

    public ArrayList<Integer> getPobList() {
        return pobList;
    }

    public void setPobList(ArrayList<Integer> pobList) {
        this.pobList = pobList;
    }

}
