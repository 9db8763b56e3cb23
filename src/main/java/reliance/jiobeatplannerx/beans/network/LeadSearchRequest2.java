/*
 * Lead search request that combines a latitude and longitude, free search text, a list of integer
 * pob codes and a lead-type string.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class LeadSearchRequest2 extends DataCollector {

    /**
     * These are four-digit zero-padded string codes, except ALL, which is the literal "All".
     * fttxLeadType is a plain String, so nothing here limits it to these values.
     */
    public static final String JIOLINK_LEADS_ACCEPTED = "0002";
    public static final String JIOLINK_LEADS_ALL = "All";
    public static final String JIOLINK_LEADS_CLOSEDLOST = "0004";
    public static final String JIOLINK_LEADS_CLOSEDWON = "0003";
    public static final String JIOLINK_LEADS_CURRENT = "0001";
    public static final String JIOLINK_LEADS_FOLLOWUP = "0005";
    private String fttxLeadType;
    /**
     * lat and lng are primitives, so an unset position reads as 0.0 rather than null.
     */
    private double lat;
    private double lng;
    private ArrayList<Integer> pobList;
    private String searchText;

    public String getFttxLeadType() {
        return this.fttxLeadType;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLng() {
        return this.lng;
    }

    public ArrayList<Integer> getPobList() {
        return this.pobList;
    }

    public String getSearchText() {
        return this.searchText;
    }

    public void setFttxLeadType(String str) {
        this.fttxLeadType = str;
    }

    public void setLat(double d) {
        this.lat = d;
    }

    public void setLng(double d) {
        this.lng = d;
    }

    public void setPobList(ArrayList<Integer> arrayList) {
        this.pobList = arrayList;
    }

    public void setSearchText(String str) {
        this.searchText = str;
    }
}
