/*
 * Sends a position as Lat and Lng plus a list of Integer ids in pobList; the coordinates default
 * to 0.0 and the list to null when their setters are not called.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class LocationRequest3 extends DataCollector {
    private double Lat;
    private double Lng;
    private ArrayList<Integer> pobList;

    public double getLat() {
        return Lat;
    }

    public double getLng() {
        return Lng;
    }

    public ArrayList<Integer> getPobList() {
        return pobList;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public void setPobList(ArrayList<Integer> pobList) {
        this.pobList = pobList;
    }
}
