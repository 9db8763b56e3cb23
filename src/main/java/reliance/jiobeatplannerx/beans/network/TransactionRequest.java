/*
 * Request carrying one transaction id, which starts as an empty string so getTransactionId never
 * returns null unless null is set.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class TransactionRequest extends DataCollector{

    String TransactionId = "";

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }
}
