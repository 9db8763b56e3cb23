/*
 * Request carrying a search point, a search text and a list of integers named pobList, on top of
 * DataCollector's members; each accessor reads or overwrites one field.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class NearbySearchRequest2 extends DataCollector {

    /**
     * Package-private doubles starting at 0.0; unlike LocationRequest2 they are not public, so
     * outside the package they are reached only through the accessors.
     */
    double lat, lng;

    private String searchText;
    /**
     * Null until setPobList is called; the setter keeps the given list itself, not a copy.
     */
    private ArrayList<Integer> pobList;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public ArrayList<Integer> getPobList() {
        return pobList;
    }

    public void setPobList(ArrayList<Integer> pobList) {
        this.pobList = pobList;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

}
