/*
 * An ApiResponse subclass whose Result holds one TransactionProgress.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ResendOtpResponse extends ApiResponse {
    /**
     * Initialised to a new TransactionProgress, so getResult returns an object even before
     * setResult is called.
     */
    TransactionProgress Result = new TransactionProgress();

    public TransactionProgress getResult() {
        return this.Result;
    }

    public void setResult(TransactionProgress transactionProgress) {
        this.Result = transactionProgress;
    }


}
