/*
 * Carries a list of integers in pobList and a latitude/longitude pair on top of DataCollector. It
 * matches LocationSearchRequest2 but has no search text.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class PobLocationRequest extends DataCollector {
    private ArrayList<Integer> pobList;
    /**
     * Public primitive fields that can be set directly or through the setters. They default to 0.0
     * when never set.
     */
    public double Lat;
    public double Lng;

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
