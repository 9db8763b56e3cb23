/*
 * Sends one coordinate pair together with type and networkFlag strings and an Integer list named
 * pobList.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class LocationRequest4 extends DataCollector{
    /**
     * Lat and Lng are public, so they can be written directly as well as through setLat and
     * setLng; both default to 0.0.
     */
    public double Lat;
    public double Lng;
    private String type;
    private String networkFlag;
    private ArrayList<Integer> pobList;

    public double getLat() {
        return Lat;
    }

    public double getLng() {
        return Lng;
    }

    public String getNetworkFlag() {
        return networkFlag;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this request; null
     * until setPobList runs.
     */
    public ArrayList<Integer> getPobList() {
        return pobList;
    }

    public String getType() {
        return type;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public void setNetworkFlag(String networkFlag) {
        this.networkFlag = networkFlag;
    }

    public void setPobList(ArrayList<Integer> pobList) {
        this.pobList = pobList;
    }

    public void setType(String type) {
        this.type = type;
    }

}
