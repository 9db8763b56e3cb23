package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Searches the user's team by text around a point.
 */
public class SearchTeamRequest extends DataCollector {
    private String searchText;
    private double lat;
    private double lng;

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
