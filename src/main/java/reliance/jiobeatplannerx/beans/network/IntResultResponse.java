/*
 * Response whose Result is a single int, read through getResult; it reads 0 until setResult runs.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class IntResultResponse extends ApiResponse {
    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    private  int Result;
}
