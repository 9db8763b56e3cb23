/*
 * Adds three package-private strings to DataCollector: a mobile number, an OTP and a YouTube_URL.
 * Setters store the values as given, with no trimming or format check, and each starts null.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class OtpRequest2 extends DataCollector {
    String MobileNo;
    String OTP;
    String YouTube_URL;

    public String getMobileNo() {
        return MobileNo;
    }

    public String getOTP() {
        return OTP;
    }

    public String getYouTube_URL() {
        return YouTube_URL;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public void setYouTube_URL(String YouTube_URL) {
        this.YouTube_URL = YouTube_URL;
    }
}
