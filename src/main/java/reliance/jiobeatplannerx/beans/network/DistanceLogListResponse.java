/*
 * Holds a list of distance log entries, and each entry stores everything as strings: employee id,
 * from and to dates, log date, actual and arial distances, a JSON string and a pDFLocation value.
 * Distances are kept as text, so callers parse them themselves.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class DistanceLogListResponse extends ApiResponse {

    /**
     * Non-static inner class, so entries are created through an enclosing response, as in
     * response.new DistanceLogEntry().
     */
    public class DistanceLogEntry {
        private String actualDistance;
        private String arialDistance;
        private String empId;
        private String fromDate;
        private String JSON;
        private String logDate;
        private String toDate;
        /**
         * The accessors for this field are spelled getpDFLocation and setpDFLocation, with a
         * lower-case p, and callers must use that exact spelling.
         */
        private String pDFLocation;

        public String getActualDistance() {
            return this.actualDistance;
        }

        public String getArialDistance() {
            return this.arialDistance;
        }

        public String getEmpId() {
            return this.empId;
        }

        public String getFromDate() {
            return this.fromDate;
        }

        public String getJSON() {
            return this.JSON;
        }

        public String getLogDate() {
            return this.logDate;
        }

        public String getToDate() {
            return this.toDate;
        }

        public String getpDFLocation() {
            return this.pDFLocation;
        }

        public void setActualDistance(String str) {
            this.actualDistance = str;
        }

        public void setArialDistance(String str) {
            this.arialDistance = str;
        }

        public void setEmpId(String str) {
            this.empId = str;
        }

        public void setFromDate(String str) {
            this.fromDate = str;
        }

        public void setJSON(String str) {
            this.JSON = str;
        }

        public void setLogDate(String str) {
            this.logDate = str;
        }

        public void setToDate(String str) {
            this.toDate = str;
        }

        public void setpDFLocation(String str) {
            this.pDFLocation = str;
        }
    }

    /**
     * Result starts as an empty list rather than null, so a new response can be iterated at once.
     * setResult replaces it with whatever list is passed, null included.
     */
    ArrayList<DistanceLogEntry> Result = new ArrayList<>();

    public ArrayList<DistanceLogEntry> getResult() {
        return this.Result;
    }

    public void setResult(ArrayList<DistanceLogEntry> arrayList) {
        this.Result = arrayList;
    }
}
