/*
 * Carries one free-text skipReason on top of DataCollector; it is null until set, with no length
 * or content check.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class SkipReasonRequest extends DataCollector {

    private String skipReason;

    public String getSkipReason() {
        return skipReason;
    }

    public void setSkipReason(String skipReason) {
        this.skipReason = skipReason;
    }
}
