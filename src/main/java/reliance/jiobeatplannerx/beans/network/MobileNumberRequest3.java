/*
 * Sends a single mobile number string as a DataCollector request; the number is stored as given,
 * without checks.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class MobileNumberRequest3 extends DataCollector {
    String MobileNo;

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }
}
