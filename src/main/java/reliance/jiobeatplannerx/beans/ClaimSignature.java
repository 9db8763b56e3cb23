package reliance.jiobeatplannerx.beans;

/**
 * One day of the claims calendar. status is P (pending), UP (updated), A (approved),
 * R (rejected) or UC (unclaimed); canInitiateClaim is "Y" when a claim may still be raised for the
 * day.
 */
public class ClaimSignature extends BaseBean {
    private String date;
    private String day;
    private String status;
    private String canInitiateClaim;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getStatus() {
        return status;
    }

    public String getCanInitiateClaim() {
        return canInitiateClaim;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCanInitiateClaim(String canInitiateClaim) {
        this.canInitiateClaim = canInitiateClaim;
    }
}
