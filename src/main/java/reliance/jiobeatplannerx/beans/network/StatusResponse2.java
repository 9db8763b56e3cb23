/*
 * Returns an int Result inside an ApiResponse; unset it reads 0, the same as a real 0.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class StatusResponse2 extends ApiResponse {
    private int Result;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }
}
