/*
 * Carries a single beat plan id as a string on a DataCollector subclass; bpid is null until it is
 * set.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class BeatPlanIdRequest extends DataCollector {
    private String bpid;

    public String getBpid() {
        return this.bpid;
    }

    public void setBpid(String bpid) {
        this.bpid = bpid;
    }
}
