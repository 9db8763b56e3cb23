/*
 * Wraps a TransactionProgress as the Result of an ApiResponse.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ResultResponse extends ApiResponse {
    /**
     * Starts as a new TransactionProgress, so getResult returns non-null unless setResult(null) is
     * called.
     */
    TransactionProgress Result = new TransactionProgress();

    public TransactionProgress getResult() {
        return Result;
    }

    public void setResult(TransactionProgress result) {
        Result = result;
    }
}
