package reliance.jiobeatplannerx.beans;

import m4.i_2;

public class AccountsPob extends PlannerItem {
	PlannerStore accountsBean;
	i_2 marker;

	public AccountsPob(){
		// PlannerItem type 4. PobItem.POB_ACCOUNTS is 2, a different value.
		setType(4);
	}

	public PlannerStore getAccountsBean() {
		return accountsBean;
	}

	public i_2 getMarker() {
		return marker;
	}

	public void setAccountsBean(PlannerStore accountsBean) {
		this.accountsBean = accountsBean;
	}

	public void setMarker(i_2 marker) {
		this.marker = marker;
	}

}
