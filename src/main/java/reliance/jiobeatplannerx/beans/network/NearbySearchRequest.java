/*
 * Search request extending DataCollector that carries a position as lat and lng, a search text and
 * a list of Integer codes in pobList.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.DataCollector;

public class NearbySearchRequest extends DataCollector
{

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

    /**
     * Null until setPobList runs; the getter hands back the stored list itself, so changes through
     * it reach this request.
     */
    private  ArrayList<Integer> pobList;

    /**
     * Package-private and 0.0 until set, which is a real position rather than an empty marker.
     */
    double lat, lng;
    private String searchText;

}
