/*
 * Response whose Result is a single int, returned by getResult and 0 until setResult is called.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ResultCodeResponse extends ApiResponse {

    private int Result;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

}
