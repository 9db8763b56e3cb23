/*
 * Pairs a sync type label with a long time value, which start as empty text and 0.
 */
package reliance.jiobeatplannerx.beans;

public class SyncInfo {

    String syncType = "";
    long time = 0;

    public String getSyncType() {
        return syncType;
    }

    public long getTime() {
        return time;
    }

    public void setSyncType(String syncType) {
        this.syncType = syncType;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
