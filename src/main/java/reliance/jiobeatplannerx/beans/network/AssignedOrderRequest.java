package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Asks for the orders assigned to a technician between two dates, near the given point.
 */
public class AssignedOrderRequest extends DataCollector {
    private String id;
    private String technicianType;
    private String startDate;
    private String endDate;
    private double lat;
    private double lon;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setTechnicianType(String technicianType) {
        this.technicianType = technicianType;
    }
}
