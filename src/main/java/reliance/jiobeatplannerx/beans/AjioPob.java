package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

/**
 * Pairs one PlannerStore record with its map Marker as a TypedItem of fixed type 13. The record
 * and marker are set separately after construction, and either may remain null.
 */
public class AjioPob extends TypedItem {
	PlannerStore ajioBean;
	Marker marker;

	public AjioPob(){
		// TypedItem type 13. PobItem.POB_AJIO is 12, a different value.
		setType(13);
	}

	public PlannerStore getAjioBean() {
		return ajioBean;
	}

	public Marker getMarker() {
		return marker;
	}

	public void setAjioBean(PlannerStore ajioBean) {
		this.ajioBean = ajioBean;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}
}
