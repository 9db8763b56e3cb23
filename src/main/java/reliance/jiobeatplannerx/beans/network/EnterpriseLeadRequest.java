/*
 * Builds a lead search request as a DataCollector, holding a lead type code, a position, a list of
 * integer ids and search text, each set and read through plain accessors.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class EnterpriseLeadRequest extends DataCollector {
    /**
     * The type codes are zero-padded strings from "0001" to "0005" plus "All"; nothing in this
     * class checks that fttxLeadType holds one of them.
     */
    public static final String ENTERPRISE_LEADS_CURRENT = "0001";
    public static final String ENTERPRISE_LEADS_ACCEPTED = "0002";
    public static final String ENTERPRISE_LEADS_CLOSEDWON = "0003";
    public static final String ENTERPRISE_LEADS_CLOSEDLOST = "0004";
    public static final String ENTERPRISE_LEADS_FOLLOWUP = "0005";
    public static final String ENTERPRISE_LEADS_ALL = "All";

    private String fttxLeadType;
    /**
     * lat and lng default to 0.0 when never set, which is a valid coordinate rather than an empty
     * value.
     */
    private double lat;
    private double lng;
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
