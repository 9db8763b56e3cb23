/*
 * Holds a TransactionProgress result that is created eagerly, so getResult is non-null unless
 * setResult is passed null.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class DefaultResultResponse extends ApiResponse {
    TransactionProgress Result = new TransactionProgress();

    public TransactionProgress getResult() {
        return Result;
    }

    public void setResult(TransactionProgress result) {
        Result = result;
    }
}
