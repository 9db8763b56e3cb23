package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Asks for an employee's distance log sheet between two dates.
 */
public class LogSheetGetRequest extends DataCollector {
    private String empId;
    private String fromDate;
    private String toDate;
    private String transactionId;

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
