/*
 * Holds a BeatCounts result that groups a list of BeatSummary entries with a list of VisitSummary
 * entries. Result and both lists start as null, so callers must null-check them before iterating
 * when they were never filled.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BeatSummary;
import reliance.jiobeatplannerx.beans.VisitSummary;

public class BeatCountResponse extends ApiResponse {
    private BeatCounts Result=null;

    public BeatCounts getResult() {
        return Result;
    }

    public void setResult(BeatCounts result) {
        Result = result;
    }

    /**
     * Non-static inner class, so each BeatCounts needs an enclosing BeatCountResponse instance.
     */
    public class BeatCounts
    {
        private ArrayList<BeatSummary> beatCounts =null;
        private ArrayList<VisitSummary> selfCounts =null;

        public ArrayList<BeatSummary> getBeatCounts() {
            return beatCounts;
        }

        public ArrayList<VisitSummary> getSelfCounts() {
            return selfCounts;
        }

        public void setBeatCounts(ArrayList<BeatSummary> beatCounts) {
            this.beatCounts = beatCounts;
        }

        public void setSelfCounts(ArrayList<VisitSummary> selfCounts) {
            this.selfCounts = selfCounts;
        }
    }
}
