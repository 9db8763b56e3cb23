/*
 * Pairs an int type code with a visit total; both read as 0 until set.
 */
package reliance.jiobeatplannerx.beans;

public class VisitSummary {

	int totalvisited;

	int type;

	public int getTotalvisited() {
		return totalvisited;
	}

	public int getType() {
		return type;
	}

	public void setTotalvisited(int totalvisited) {
		this.totalvisited = totalvisited;
	}

	public void setType(int type) {
		this.type = type;
	}

}
