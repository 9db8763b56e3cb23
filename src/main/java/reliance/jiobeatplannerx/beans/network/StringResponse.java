/*
 * Result starts as "", so getResult returns an empty string, not null, before setResult is called.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class StringResponse extends ApiResponse {
    String Result = "";

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
