/*
 * Response whose Result starts as a fresh TransactionProgress, so getResult returns non-null
 * unless setResult is given null.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ObjectResponse extends ApiResponse {
    TransactionProgress Result = new TransactionProgress();


    public TransactionProgress getResult() {
        return Result;
    }

    public void setResult(TransactionProgress result) {
        Result = result;
    }

}
