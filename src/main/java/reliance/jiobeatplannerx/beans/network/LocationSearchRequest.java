/*
 * Location search request holding a position, an integer list pobList and an int flag named
 * onlyMereThirtyForty.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class LocationSearchRequest extends DataCollector {
    /**
     * Lat and Lng are public and have capitalised names, so they can be written directly; both
     * default to 0.0.
     */
    public double Lat;
    public double Lng;
    /**
     * This flag starts at 0 and changes only through its setter.
     */
    private int onlyMereThirtyForty = 0;
    private ArrayList<Integer> pobList;

    public double getLat() {
        return this.Lat;
    }

    public double getLng() {
        return this.Lng;
    }

    public int getOnlyMereThirtyForty() {
        return this.onlyMereThirtyForty;
    }

    public ArrayList<Integer> getPobList() {
        return this.pobList;
    }

    public void setLat(double d) {
        this.Lat = d;
    }

    public void setLng(double d) {
        this.Lng = d;
    }

    public void setOnlyMereThirtyForty(int i) {
        this.onlyMereThirtyForty = i;
    }

    public void setPobList(ArrayList<Integer> arrayList) {
        this.pobList = arrayList;
    }
}
