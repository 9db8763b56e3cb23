/*
 * Nearby search request that adds free search text to a position, a pobList of integers and the
 * onlyMereThirtyForty flag.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class NearbySearchRequest3 extends DataCollector {

    /**
     * lat and lng are package-private and default to 0.0, so classes in this package can read them
     * directly as well as through the getters.
     */
    double lat;
    double lng;
    /**
     * This flag defaults to 0 until setOnlyMereThirtyForty stores another value.
     */
    private int onlyMereThirtyForty = 0;
    private ArrayList<Integer> pobList;
    private String searchText;

    public double getLat() {
        return this.lat;
    }

    public double getLng() {
        return this.lng;
    }

    public int getOnlyMereThirtyForty() {
        return this.onlyMereThirtyForty;
    }

    public ArrayList<Integer> getPobList() {
        return this.pobList;
    }

    public String getSearchText() {
        return this.searchText;
    }

    public void setLat(double d) {
        this.lat = d;
    }

    public void setLng(double d) {
        this.lng = d;
    }

    public void setOnlyMereThirtyForty(int i) {
        this.onlyMereThirtyForty = i;
    }

    public void setPobList(ArrayList<Integer> arrayList) {
        this.pobList = arrayList;
    }

    public void setSearchText(String str) {
        this.searchText = str;
    }
}
