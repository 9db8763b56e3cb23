package reliance.jiobeatplannerx.beans;

/**
 * One employee audited in an ER audit form: name and employee code as parsed from the saved form
 * answers.
 */
public class AuditEntry {
    private String employeeName;
    private String employeeCode;

    public AuditEntry(String employeeName, String employeeCode) {
        this.employeeName = employeeName;
        this.employeeCode = employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }
}
