/*
 * Carries one day's summary as five plain String fields, with no parsing or checks. Unlike the
 * BaseBean types, it is not Serializable.
 */
package reliance.jiobeatplannerx.beans;

public class DailySummary {

    /**
     * The visit count and the claim flag are kept as text too, so callers must convert them before
     * doing any arithmetic or boolean tests.
     */
    String date, day, isClaimRequested, status, subordinateVisitCount;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getIsClaimRequested() {
        return isClaimRequested;
    }

    public String getStatus() {
        return status;
    }

    public String getSubordinateVisitCount() {
        return subordinateVisitCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setIsClaimRequested(String isClaimRequested) {
        this.isClaimRequested = isClaimRequested;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubordinateVisitCount(String subordinateVisitCount) {
        this.subordinateVisitCount = subordinateVisitCount;
    }
}
