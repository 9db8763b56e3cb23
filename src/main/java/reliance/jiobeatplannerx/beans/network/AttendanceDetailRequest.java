package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Asks for one employee's attendance details on a date.
 */
public class AttendanceDetailRequest extends DataCollector {
    private String empId;
    private String date;

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
