/*
 * Adds one gcmKey string to DataCollector. The value is stored as given and starts null.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class GcmKeyRequest  extends DataCollector {
    private String gcmKey;

    public String getGcmKey() {
        return gcmKey;
    }

    public void setGcmKey(String gcmKey) {
        this.gcmKey = gcmKey;
    }
}
