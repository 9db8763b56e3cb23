/*
 * Wraps a TransactionProgress from this package. Result starts as a new instance, so getResult is
 * non-null unless setResult(null) is called.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ResultWrapperResponse extends ApiResponse {
    TransactionProgress Result = new TransactionProgress();

    public TransactionProgress getResult() {
        return this.Result;
    }

    public void setResult(TransactionProgress result) {
        this.Result = result;
    }
}
