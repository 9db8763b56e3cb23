/*
 * Request that carries a beat id and a beat action code as two plain ints. Both are zero until
 * set, and the setters store any value without range checks.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class BeatActionRequest extends DataCollector {
    private int beatAction;
    private int beatId;

    public int getBeatAction() {
        return this.beatAction;
    }

    public int getBeatId() {
        return this.beatId;
    }

    public void setBeatAction(int beatAction) {
        this.beatAction = beatAction;
    }

    public void setBeatId(int beatId) {
        this.beatId = beatId;
    }
}
