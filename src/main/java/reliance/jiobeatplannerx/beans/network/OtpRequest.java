/*
 * Carries a mobile number, OTP values and a transaction id on a DataCollector subclass.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class OtpRequest extends DataCollector {
    String MobileNo;
    /**
     * OTP here and otp below are two distinct fields, read by getOTP and getOtp; setting one does
     * not change the other.
     */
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

    private String otp;
    /**
     * TransactionId starts as an empty string, so getTransactionId returns "" until
     * setTransactionId is called.
     */
    private String TransactionId = "";

    public String getOtp() {
        return this.otp;
    }

    public String getTransactionId() {
        return this.TransactionId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setTransactionId(String transactionId) {
        this.TransactionId = transactionId;
    }
}
