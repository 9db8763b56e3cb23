/*
 * Response whose Result holds one distance reading as a double, together with a date string.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class DistanceResponse extends ApiResponse {
    private DistanceResult Result;

    public DistanceResult getResult() {
        return Result;
    }

    public void setResult(DistanceResult Result) {
        this.Result = Result;
    }

    public class DistanceResult {
        double distance;
        /**
         * The date starts as an empty string rather than null, so it can be read before setDate is
         * called; distance starts at 0.0.
         */
        String date = "";

        public String getDate() {
            return date;
        }

        public double getDistance() {
            return distance;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }
    }
}
