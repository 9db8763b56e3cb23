/*
 * Request body that adds one int beat plan id to DataCollector; the id reads 0 until setBeatPlanId
 * runs.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class BeatPlanRequest3 extends DataCollector {

	private int beatPlanId;
	
	public int getBeatPlanId() {
		return beatPlanId;
	}

	public void setBeatPlanId(int beatPlanId) {
		this.beatPlanId = beatPlanId;
	}
}
