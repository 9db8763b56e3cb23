/*
 * Request bean that carries a beat plan id, a start index and a record count. All three are ints
 * that read 0 until set, and the class adds only getters and setters to DataCollector.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class BeatPlanRequest2 extends DataCollector {
    private int beatPlanId;
    private int startIndex;
    private int recordCount;

    public int getBeatPlanId() {
        return beatPlanId;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setBeatPlanId(int beatPlanId) {
        this.beatPlanId = beatPlanId;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
