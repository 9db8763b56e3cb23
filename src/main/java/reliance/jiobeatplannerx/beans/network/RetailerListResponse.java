/*
 * Response carrying a list of retailers, each an inner RetailerInfo holding an id, a serial number
 * and a name as strings. Result has no initializer and stays null until setResult runs.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.ApiResponse;

public class RetailerListResponse extends ApiResponse {

    ArrayList<RetailerInfo> Result;

    /**
     * Non-static inner class: creating one outside RetailerListResponse needs an enclosing
     * instance, as in response.new RetailerInfo().
     */
    public class RetailerInfo {

        String RetailerID;
        /**
         * Serial number kept as text, so sorting by it compares strings, not numbers.
         */
        String SrNo;
        String RetailerName;

        public String getRetailerID() {
            return RetailerID;
        }

        public void setRetailerID(String retailerID) {
            RetailerID = retailerID;
        }

        public String getRetailerName() {
            return RetailerName;
        }

        public void setRetailerName(String retailerName) {
            RetailerName = retailerName;
        }

        public String getSrNo() {
            return SrNo;
        }

        public void setSrNo(String srNo) {
            SrNo = srNo;
        }
    }

    public ArrayList<RetailerInfo> getResult() {
        return Result;
    }

    public void setResult(ArrayList<RetailerInfo> result) {
        Result = result;
    }


}
