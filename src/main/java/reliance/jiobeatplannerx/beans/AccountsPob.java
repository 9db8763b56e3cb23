/*
 * Pairs one PlannerStore record with its map Marker as a TypedItem whose type is fixed at
 * construction. Both are set afterward through setters, and either may stay null.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class AccountsPob extends TypedItem {
	PlannerStore accountsBean;
	Marker marker;

	public AccountsPob(){
		// TypedItem type 4. PobItem.POB_ACCOUNTS is 2, a different value.
		setType(4);
	}

	public PlannerStore getAccountsBean() {
		return accountsBean;
	}

	public Marker getMarker() {
		return marker;
	}

	public void setAccountsBean(PlannerStore accountsBean) {
		this.accountsBean = accountsBean;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

}
