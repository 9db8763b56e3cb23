/*
 * Adds a visit date and a self-report type string to DataCollector.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class VisitRequest extends DataCollector {
    String selfReportTypes;
    String visitDate;

    public String getSelfReportTypes() {
        return selfReportTypes;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setSelfReportTypes(String selfReportTypes) {
        this.selfReportTypes = selfReportTypes;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    /**
     * The only constructor sets selfReportTypes to "5", so every new request carries that value
     * until setSelfReportTypes replaces it. visitDate stays null until set.
     */
    public VisitRequest() {
        this.selfReportTypes = "5";
    }
}
