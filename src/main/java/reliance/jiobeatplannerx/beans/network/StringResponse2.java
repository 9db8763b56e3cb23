/*
 * Holds a plain string as its result. The field is package-private and null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class StringResponse2 extends ApiResponse{
    String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
