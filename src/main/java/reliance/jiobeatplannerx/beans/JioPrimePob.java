package reliance.jiobeatplannerx.beans;

import m4.i_2;

public class JioPrimePob extends PlannerItem {
	PlannerStore jioPrimeBean;
	i_2 marker;

	public JioPrimePob(){
		// PlannerItem type 12. This is not the same value as PobItem.POB_JIOPRIME, which is 11.
		setType(12);
	}

	public PlannerStore getJioPrimeBean() {
		return jioPrimeBean;
	}

	public i_2 getMarker() {
		return marker;
	}

	public void setJioPrimeBean(PlannerStore jioPrimeBean) {
		this.jioPrimeBean = jioPrimeBean;
	}

	public void setMarker(i_2 marker) {
		this.marker = marker;
	}
}
