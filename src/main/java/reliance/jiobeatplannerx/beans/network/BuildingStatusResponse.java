/*
 * Carries one building's status record inside an ApiResponse, with the outer class holding a
 * single BuildingStatusData in the field Result and the inner class serving as a plain holder of
 * ids, status strings, lead type and a coordinate pair. getResult returns null until setResult has
 * run, so a reader has to handle that case before reaching into the record.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class BuildingStatusResponse extends ApiResponse {
    private BuildingStatusData Result;

    public BuildingStatusData getResult() {
        return Result;
    }

    public void setResult(BuildingStatusData result) {
        Result = result;
    }

    /**
     * This is a non-static inner class, so code outside BuildingStatusResponse can only create one
     * through an existing outer instance, as outer.new BuildingStatusData().
     */
    public class BuildingStatusData{
        private String bldngStatus;
        private String buildingname;
        private String buildinguid;
        private String fsaId;
        private String fsaStatus;
        private String jcId;
        /**
         * lat and lon are primitives that start at 0.0, so a record whose coordinates were never
         * set looks the same as one at latitude 0, longitude 0.
         */
        private double lat;
        private String leadtype;
        private double lon;
        private String prospectid;

        public String getBldngStatus() {
            return bldngStatus;
        }

        public String getBuildingname() {
            return buildingname;
        }

        public String getBuildinguid() {
            return buildinguid;
        }

        public String getFsaId() {
            return fsaId;
        }

        public String getFsaStatus() {
            return fsaStatus;
        }

        public String getJcId() {
            return jcId;
        }

        public double getLat() {
            return lat;
        }

        public String getLeadtype() {
            return leadtype;
        }

        public double getLon() {
            return lon;
        }

        public String getProspectid() {
            return prospectid;
        }

        public void setBldngStatus(String bldngStatus) {
            this.bldngStatus = bldngStatus;
        }

        public void setBuildingname(String buildingname) {
            this.buildingname = buildingname;
        }

        public void setBuildinguid(String buildinguid) {
            this.buildinguid = buildinguid;
        }

        public void setFsaId(String fsaId) {
            this.fsaId = fsaId;
        }

        public void setFsaStatus(String fsaStatus) {
            this.fsaStatus = fsaStatus;
        }

        public void setJcId(String jcId) {
            this.jcId = jcId;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLeadtype(String leadtype) {
            this.leadtype = leadtype;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setProspectid(String prospectid) {
            this.prospectid = prospectid;
        }
    }
}
