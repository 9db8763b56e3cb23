/*
 * Response whose Result holds one CovidUrlData, which wraps a single covidurl string; getResult
 * returns null until setResult is called.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class CovidUrlResponse extends ApiResponse {

    private CovidUrlData Result;

    public CovidUrlData getResult() {
        return Result;
    }

    public void setResult(CovidUrlData result) {
        Result = result;
    }

    /**
     * Declared as a non-static inner class, so each instance needs an enclosing CovidUrlResponse
     * to be created.
     */
    public class CovidUrlData {

        private String covidurl;

        public String getCovidurl() {
            return covidurl;
        }

        public void setCovidurl(String covidurl) {
            this.covidurl = covidurl;
        }
    }
}
