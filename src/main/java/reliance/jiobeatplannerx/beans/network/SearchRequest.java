/*
 * Describes a search as free text, a position given by lat and lng, a list of Integer ids in
 * pobList and an FTTX lead type filter, all set through setters and sent on top of DataCollector's
 * state.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class SearchRequest extends DataCollector {
    /**
     * These constants are the values offered for fttxLeadType: four are four-digit codes and one
     * is the word All. Because the field is a plain String, setFttxLeadType accepts any value, not
     * just these.
     */
    public static final String FTTX_LEADS_ACCEPTED = "0002";
    public static final String FTTX_LEADS_ALL = "All";
    public static final String FTTX_LEADS_CLOSEDLOST = "0004";
    public static final String FTTX_LEADS_CLOSEDWON = "0003";
    public static final String FTTX_LEADS_CURRENT = "0001";
    public static final String FTTX_LEADS_FOLLOWUP = "0005";

    private String fttxLeadType;
    private double lat;
    private double lng;
    private ArrayList<Integer> pobList;
    private String searchText;

    public SearchRequest() {

    }

    public String getFttxLeadType() {
        return fttxLeadType;
    }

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

    public void setFttxLeadType(String fttxLeadType) {
        this.fttxLeadType = fttxLeadType;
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
