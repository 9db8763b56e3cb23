/*
 * Carries a date string and a follow-up flag string for a request; no value is parsed or checked.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class CalendarRequest extends DataCollector {

    String calenderDate;
    /**
     * Holds "0" until setIsFollowupOnly replaces it.
     */
    String isFollowupOnly = "0";

    public String getCalenderDate() {
        return calenderDate;
    }

    public String getIsFollowupOnly() {
        return isFollowupOnly;
    }

    public void setCalenderDate(String calenderDate) {
        this.calenderDate = calenderDate;
    }

    public void setIsFollowupOnly(String isFollowupOnly) {
        this.isFollowupOnly = isFollowupOnly;
    }
}
