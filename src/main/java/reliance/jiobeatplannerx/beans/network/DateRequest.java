/*
 * Adds a single date string to DataCollector. Its format is not checked here, and it starts null.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class DateRequest extends DataCollector {
    String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
