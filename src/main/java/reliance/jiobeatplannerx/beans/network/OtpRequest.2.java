package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class OtpRequest extends DataCollector {
    /**
     * otp has no default and is null until set.
     */
    private String otp;
    /**
     * Starts as an empty string, so getTransactionId returns non-null until a caller sets null.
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
