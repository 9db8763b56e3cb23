package reliance.jiobeatplannerx.beans;

import m4.i_2;

public class TrendsPob extends PlannerItem {
	PlannerStore trendsBean;
	i_2 marker;

	public TrendsPob(){
		// PlannerItem type 14. PobItem.POB_TRENDS is 13, a different value.
		setType(14);
	}

	public i_2 getMarker() {
		return marker;
	}

	public PlannerStore getTrendsBean() {
		return trendsBean;
	}

	public void setMarker(i_2 marker) {
		this.marker = marker;
	}

	public void setTrendsBean(PlannerStore trendsBean) {
		this.trendsBean = trendsBean;
	}

}
