/*
 * Response whose Result is a single String, null until set and stored without checks.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class MessageResponse2 extends ApiResponse {
    private String Result;

    public String getResult() {
        return this.Result;
    }

    public void setResult(String result) {
        this.Result = result;
    }
}
