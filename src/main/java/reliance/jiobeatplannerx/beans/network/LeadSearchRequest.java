/*
 * Search request holding a point as lat and lng, search text, an fttxLeadType string and a list of
 * Integer values. It also defines string constants named ENTERPRISE_LEADS_*. Every field is
 * whatever a caller last set.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.DataCollector;

public class LeadSearchRequest extends DataCollector {
    /**
     * Primitive doubles, so an unset point reads 0.0, 0.0 rather than null.
     */
    private double lat;
    private double lng;
    private String searchText;
    private String fttxLeadType;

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

    /**
     * Declared after its accessors, which Java allows; null until setPobList runs.
     */
    private ArrayList<Integer> pobList;
    /**
     * These codes are Strings, so the leading zeros are part of each value and "0001" does not
     * equal "1". The last constant is the word All, not a number.
     */
    public  static  final  String ENTERPRISE_LEADS_CURRENT = "0001";
    public  static  final  String ENTERPRISE_LEADS_ACCEPTED = "0002";
    public  static  final  String ENTERPRISE_LEADS_CLOSEDWON = "0003";
    public  static  final  String ENTERPRISE_LEADS_CLOSEDLOST = "0004";
    public  static  final  String ENTERPRISE_LEADS_FOLLOWUP = "0005";
    public  static  final  String ENTERPRISE_LEADS_ALL = "All";



}
