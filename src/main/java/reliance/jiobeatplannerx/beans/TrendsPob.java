/*
 * Pairs one PlannerStore record with its map Marker as a TypedItem of fixed type 14. The record
 * and marker are set separately after construction, and either may stay null.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class TrendsPob extends TypedItem {
	PlannerStore trendsBean;
	Marker marker;

	public TrendsPob(){
		// TypedItem type 14. PobItem.POB_TRENDS is 13, a different value.
		setType(14);
	}

	public Marker getMarker() {
		return marker;
	}

	public PlannerStore getTrendsBean() {
		return trendsBean;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	public void setTrendsBean(PlannerStore trendsBean) {
		this.trendsBean = trendsBean;
	}

}
