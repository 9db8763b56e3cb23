/*
 * ApiResponse that pairs a transaction id with a ProgressInfo result holding a numerator,
 * denominator and footer message.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class TransactionResponse extends ApiResponse{
    String TransactionId;
    /**
     * Lower-case result, unlike the capitalized Result field of the other response classes that
     * have one; the name is kept as it stands.
     */
    ProgressInfo result;

    public ProgressInfo getResult() {
        return result;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setResult(ProgressInfo result) {
        this.result = result;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    /**
     * Non-static inner class with the same three fields as TransactionProgress but without its
     * incoming transaction id; creating one needs a TransactionResponse instance.
     */
    public class ProgressInfo {

        int Numerator;
        int Denominator;
        String FooterMessage;

        public int getDenominator() {
            return Denominator;
        }

        public String getFooterMessage() {
            return FooterMessage;
        }

        public int getNumerator() {
            return Numerator;
        }

        public void setDenominator(int denominator) {
            Denominator = denominator;
        }

        public void setFooterMessage(String footerMessage) {
            FooterMessage = footerMessage;
        }

        public void setNumerator(int numerator) {
            Numerator = numerator;
        }


    }

}
