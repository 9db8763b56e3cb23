package reliance.jiobeatplannerx.beans;

/**
 * One employee's claim for a day as the approver sees it. status is P (pending), A (approved),
 * R (rejected), UC (unclaimed) or UP (updated); the amounts and counts are kept as the server's text.
 */
public class DailyClaimItem extends BaseBean {
    private String name;
    private String employeeId;
    private String date;
    private String claimAmount;
    private String fieldincidentalclaimed;
    private String totalPoints;
    private String totaldistance;
    private String status;
    /**
     * Whether the approver has ticked this row; false until set.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getDate() {
        return date;
    }

    public String getClaimAmount() {
        return claimAmount;
    }

    public String getFieldincidentalclaimed() {
        return fieldincidentalclaimed;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public String getTotaldistance() {
        return totaldistance;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setClaimAmount(String claimAmount) {
        this.claimAmount = claimAmount;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
