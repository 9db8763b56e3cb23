/*
 * Response whose Result carries a GeoLocation together with status and code strings.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.GeoLocation;

public class LocationStatusResponse extends ApiResponse {
    /**
     * Stays null until setResult is called.
     */
    private LocationStatusResult Result;

    public LocationStatusResult getResult() {
        return Result;
    }

    public void setResult(LocationStatusResult result) {
        Result = result;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing LocationStatusResponse. Its three
     * fields are null until set, and no check ties status to code.
     */
    public class LocationStatusResult {
        private GeoLocation location;
        private String status;
        private String code;

        public String getCode() {
            return code;
        }

        public GeoLocation getLocation() {
            return location;
        }

        public String getStatus() {
            return status;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLocation(GeoLocation location) {
            this.location = location;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
