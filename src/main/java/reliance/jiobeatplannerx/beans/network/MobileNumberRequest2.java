/*
 * Request that adds a single mobile number to the DataCollector base; the number is stored as text
 * and is null until setMobileNo runs.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class MobileNumberRequest2 extends DataCollector {

	String MobileNo;

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}
}
