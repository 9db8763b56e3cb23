package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * The mobile number and the OTP are both Strings, so leading zeros survive. The fields are
 * package-private and keep their capitalised names.
 */
public class OtpRequest extends DataCollector {
    String MobileNo;
    String OTP;

    public String getMobileNo() {
        return this.MobileNo;
    }

    public String getOTP() {
        return this.OTP;
    }

    public void setMobileNo(String mobileNo) {
        this.MobileNo = mobileNo;
    }

    public void setOTP(String otp) {
        this.OTP = otp;
    }
}
