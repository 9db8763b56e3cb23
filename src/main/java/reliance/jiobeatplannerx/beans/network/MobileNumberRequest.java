/*
 * Holds one mobile number as a String, so leading zeros or a plus sign survive exactly as given.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class MobileNumberRequest extends DataCollector {


    String MobileNo;

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }
}
