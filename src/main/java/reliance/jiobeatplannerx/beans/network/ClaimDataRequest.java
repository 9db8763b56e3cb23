package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Asks for one employee's claim data on a date.
 */
public class ClaimDataRequest extends DataCollector {
    private String employeeId;
    private String date;

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }
}
