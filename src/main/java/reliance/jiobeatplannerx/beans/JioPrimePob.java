package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class JioPrimePob extends TypedItem {
	PlannerStore jioPrimeBean;
	Marker marker;

	public JioPrimePob(){
		// TypedItem type 12. This is not the same value as PobItem.POB_JIOPRIME, which is 11.
		setType(12);
	}

	public PlannerStore getJioPrimeBean() {
		return jioPrimeBean;
	}

	public Marker getMarker() {
		return marker;
	}

	public void setJioPrimeBean(PlannerStore jioPrimeBean) {
		this.jioPrimeBean = jioPrimeBean;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}
}
