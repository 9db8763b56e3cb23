/*
 * Pairs a transaction id with an xCallId for a request; as the comment at the end shows, the field
 * names follow the JSON keys.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class CallTransactionRequest extends DataCollector {

    private String xCallId;

    /**
     * Starts as an empty string, so getTransactionId returns "" rather than null when it is never
     * set.
     */
    private String TransactionId = "";

    public String getTransactionId() {
        return TransactionId;
    }

    public String getxCallId() {
        return xCallId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public void setxCallId(String xCallId) {
        this.xCallId = xCallId;
    }

    /*
    POJO mapping for below JSON
        {
          "TransactionId": "string",
          "xCallId": "string"
        }
     */
}
