package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

/**
 * Generic bean for any/all APIs that send Result as simple text.
 */
public class TextResponse extends ApiResponse{

    /**
     * Null until set. The text is stored as received, with no parsing here.
     */
    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
