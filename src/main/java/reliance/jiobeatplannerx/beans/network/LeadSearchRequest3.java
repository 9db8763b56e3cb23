/*
 * Holds search parameters on top of DataCollector: a lead-type string, a lat/lng pair, a list of
 * integers and free search text, each with a plain getter and setter.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.DataCollector;

public class LeadSearchRequest3 extends DataCollector {

    /**
     * Five constants are zero-padded four-digit strings, declared alphabetically rather than by
     * code (CURRENT is 0001, FOLLOWUP is 0005); JIOLINK_LEADS_ALL is the word "All" instead. Being
     * Strings, they must be compared with equals, not ==.
     */
    public static final String JIOLINK_LEADS_ACCEPTED = "0002";
    public static final String JIOLINK_LEADS_ALL = "All";
    public static final String JIOLINK_LEADS_CLOSEDLOST = "0004";
    public static final String JIOLINK_LEADS_CLOSEDWON = "0003";
    public static final String JIOLINK_LEADS_CURRENT = "0001";
    public static final String JIOLINK_LEADS_FOLLOWUP = "0005";

    /**
     * A String, so any text can be stored; nothing here limits it to the constants above.
     */
    private String fttxLeadType;
    /**
     * lat and lng default to 0.0 when unset.
     */
    private double lat;
    private double lng;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private ArrayList<Integer> pobList;
    private String searchText;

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
