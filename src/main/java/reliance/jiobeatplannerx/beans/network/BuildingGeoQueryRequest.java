/*
 * Holds a point as latitude and longitude, plus query options, all read and written through plain
 * accessors. Apart from the coordinates, every field starts with a default, so a caller normally
 * sets only lat and lon.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class BuildingGeoQueryRequest extends DataCollector {

    /**
     * The coordinates are primitives that start at 0.0, so an unset point reads as 0,0 rather than
     * as absent.
     */
    double lat;
    double lon;
    /**
     * These defaults stay in place unless a setter replaces them, and the setters accept any
     * value, including null for the strings.
     */
    String table = "TB_BUILDING";
    String geom = "Y";
    String unit = "m";
    int tablenumber = 2;
    int sdo_num_res = 1;

    public String getGeom() {
        return geom;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getSdo_num_res() {
        return sdo_num_res;
    }

    public String getTable() {
        return table;
    }

    public int getTablenumber() {
        return tablenumber;
    }

    public String getUnit() {
        return unit;
    }

    public void setGeom(String geom) {
        this.geom = geom;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setSdo_num_res(int sdo_num_res) {
        this.sdo_num_res = sdo_num_res;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setTablenumber(int tablenumber) {
        this.tablenumber = tablenumber;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
