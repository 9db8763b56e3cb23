/*
 * Carries a mobile number and an OTP string on top of DataCollector.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class OtpRequest3 extends DataCollector {
    /**
     * Package-private, so code in this package can read or write both fields directly, bypassing
     * the setters.
     */
    String MobileNo;
    String OTP;

    public String getMobileNo() {
        return MobileNo;
    }

    public String getOTP() {
        return OTP;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }
}
