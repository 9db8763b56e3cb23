/*
 * Holds counts for one beat plan: the plan id, the number of stores and how many were visited.
 * Plain getters and setters; the counts are not checked against each other.
 */
package reliance.jiobeatplannerx.beans;

public class BeatSummary {
    private int beatplanid, totalstores, totalvisited;

    public int getBeatplanid() {
        return beatplanid;
    }

    public int getTotalstores() {
        return totalstores;
    }

    public int getTotalvisited() {
        return totalvisited;
    }

    public void setBeatplanid(int beatplanid) {
        this.beatplanid = beatplanid;
    }

    public void setTotalstores(int totalstores) {
        this.totalstores = totalstores;
    }

    public void setTotalvisited(int totalvisited) {
        this.totalvisited = totalvisited;
    }
}
