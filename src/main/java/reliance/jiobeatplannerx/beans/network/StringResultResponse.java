/*
 * Holds a string Result with no initial value, so getResult returns null until setResult stores
 * one.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class StringResultResponse extends ApiResponse {
    private String Result;

    public String getResult() {
        return this.Result;
    }

    public void setResult(String str) {
        this.Result = str;
    }
}
