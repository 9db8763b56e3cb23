/*
 * Combines a search text, a list of integers in pobList and a latitude/longitude pair on top of
 * DataCollector. Text and list start null.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class LocationSearchRequest2 extends DataCollector {
    private String searchText;
    private ArrayList<Integer> pobList;
    /**
     * These are primitive doubles, so an unset position reads as 0.0, 0.0 rather than null.
     * Callers cannot tell an unset point from that real coordinate.
     */
    double lat ;
    double lng ;
    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
    public ArrayList<Integer> getPobList() {
        return pobList;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPobList(ArrayList<Integer> pobList) {
        this.pobList = pobList;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
