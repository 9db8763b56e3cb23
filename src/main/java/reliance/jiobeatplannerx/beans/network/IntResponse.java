/*
 * ApiResponse whose Result is a primitive int, so an absent value reads as 0.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class IntResponse extends ApiResponse{

    private int Result;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

}
