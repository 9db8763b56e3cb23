/*
 * Describes a technician search: a date range as two strings, a coordinate pair, a pincode and a
 * technician type, each set independently.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class TechnicianSearchRequest extends DataCollector {


    /**
     * Both dates are plain strings; nothing here parses them or checks that startDate comes before
     * endDate.
     */
    private String endDate;
    /**
     * Primitive doubles, so lat and lon read 0.0 when the caller never sets them.
     */
    private double lat;
    private double lon;
    private String pincode;
    private String startDate;
    private String technicianType;

    public String getEndDate() {
        return endDate;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getPincode() {
        return pincode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTechnicianType() {
        return technicianType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTechnicianType(String technicianType) {
        this.technicianType = technicianType;
    }






}
