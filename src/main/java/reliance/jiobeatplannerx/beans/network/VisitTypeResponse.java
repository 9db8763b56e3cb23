/*
 * Carries a VisitTypeData Result, which pairs a type string with a list of VisitReport entries, as
 * an ApiResponse.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.VisitReport;

public class VisitTypeResponse extends ApiResponse {

    /**
     * Result and visitData both start as null, so getResult and getVisitData return null until
     * their setters run.
     */
    private VisitTypeData Result = null;

    public VisitTypeData getResult() {
        return Result;
    }

    public void setResult(VisitTypeData result) {
        Result = result;
    }

    public class VisitTypeData {
        /**
         * type is a free String with no fixed set of values here.
         */
        private String type;
        private ArrayList<VisitReport> visitData = null;

        public String getType() {
            return type;
        }

        public ArrayList<VisitReport> getVisitData() {
            return visitData;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVisitData(ArrayList<VisitReport> visitData) {
            this.visitData = visitData;
        }

    }
}
