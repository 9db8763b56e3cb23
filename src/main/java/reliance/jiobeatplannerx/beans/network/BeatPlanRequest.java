/*
 * Sends a single beat plan id on top of DataCollector's state; the int field reads 0 until
 * setBeatPlanId is called.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class BeatPlanRequest extends DataCollector {
    private int beatPlanId;

    public BeatPlanRequest() {

    }


    public int getBeatPlanId() {
        return beatPlanId;
    }

    public void setBeatPlanId(int beatPlanId) {
        this.beatPlanId = beatPlanId;
    }
}
