/*
 * Request carrying a last-sync time string and an int filter on top of DataCollector's members.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class SyncRequest extends DataCollector {

    /**
     * Starts as an empty string, not null, so a request never given a time reads as "" here;
     * filter starts at 0.
     */
    private String lastSyncTime = "";
    private int filter;

    public int getFilter() {
        return filter;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }
}
