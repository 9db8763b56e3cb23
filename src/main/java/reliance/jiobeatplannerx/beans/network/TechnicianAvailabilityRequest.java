/*
 * Request for technician availability, extending DataCollector with a date range, coordinates,
 * pincode, an offset and two type codes. Accessors store or return fields with no validation. Two
 * fields start with preset codes and offsetValue starts at 0, so a request built without those
 * setters still sends those defaults.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class TechnicianAvailabilityRequest extends DataCollector {
    /**
     * Preset to "A" and technicianType to "t". Callers that want other codes must set them, and
     * passing null replaces the default with null.
     */
    private String availabilityStatus = "A";
    /**
     * Both dates are Strings that are never parsed, so nothing checks their format or that
     * startDate comes before endDate.
     */
    private String endDate;
    /**
     * lat and lon default to 0.0 when unset, which is a valid coordinate and so can't be told
     * apart from a real position at 0,0.
     */
    private double lat;
    private double lon;
    /**
     * Starts at 0 and takes any int, including negative values, without checks.
     */
    private int offsetValue = 0;
    /**
     * A String, so leading zeros are kept and no length or digit check is made.
     */
    private String pincode;
    private String startDate;
    private String technicianType = "t";

    public String getAvailabilityStatus() {
        return this.availabilityStatus;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLon() {
        return this.lon;
    }

    public int getOffsetValue() {
        return this.offsetValue;
    }

    public String getPincode() {
        return this.pincode;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getTechnicianType() {
        return this.technicianType;
    }

    public void setAvailabilityStatus(String availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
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

    public void setOffsetValue(int offsetValue) {
        this.offsetValue = offsetValue;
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
