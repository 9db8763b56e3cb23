/*
 * Response whose Result is a single int count, reading 0 until a value is set.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class CountResponse2 extends ApiResponse {
    private int Result;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        this.Result = result;
    }
}
