package reliance.jiobeatplannerx.beans;

import m4.i_2;

public class AjioPob extends PlannerItem {
	PlannerStore ajioBean;
	i_2 marker;

	public AjioPob(){
		// PlannerItem type 13. PobItem.POB_AJIO is 12, a different value.
		setType(13);
	}

	public PlannerStore getAjioBean() {
		return ajioBean;
	}

	public i_2 getMarker() {
		return marker;
	}

	public void setAjioBean(PlannerStore ajioBean) {
		this.ajioBean = ajioBean;
	}

	public void setMarker(i_2 marker) {
		this.marker = marker;
	}
}
