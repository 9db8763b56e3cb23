package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Asks for the user's own claims of a month; month and year go as text.
 */
public class MonthlyClaimsRequest extends DataCollector {
    private String month;
    private String year;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
