package reliance.jiobeatplannerx.beans;

import java.util.ArrayList;

/**
 * One employee's location log sheet for a day: the points recorded (check-ins, check-outs and
 * periodic fixes) and the distance travelled, both as measured on the device and as Google's road
 * distance. Stored as JSON; distances are kept as text.
 */
public class LocationBean {
    private String date;
    private String employeeId;
    private String employeeName;
    private String distance;
    private String googleDistance;
    private ArrayList<LocationPoint> locations;

    public String getDate() {
        return date;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getDistance() {
        return distance;
    }

    public String getGoogleDistance() {
        return googleDistance;
    }

    public ArrayList<LocationPoint> getLocations() {
        return locations;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGoogleDistance(String googleDistance) {
        this.googleDistance = googleDistance;
    }

    public void setLocations(ArrayList<LocationPoint> locations) {
        this.locations = locations;
    }

    /**
     * One recorded point: coordinates as text, the kind of point (for example "CheckIn",
     * "CheckOut" or the log-sheet sync text), the report it belongs to, "date time" and the
     * address looked up for it.
     */
    public static class LocationPoint {
        private String latitude;
        private String longitude;
        private String type;
        private int reportid;
        private String date;
        private String address;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getType() {
            return type;
        }

        public int getReportid() {
            return reportid;
        }

        public String getDate() {
            return date;
        }

        public String getAddress() {
            return address;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setReportid(int reportid) {
            this.reportid = reportid;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
