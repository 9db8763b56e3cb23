/*
 * Returns a single int as the Result of an ApiResponse, reading 0 until setResult assigns it.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ResultCodeResponse2 extends ApiResponse {
    private int Result;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }
}
