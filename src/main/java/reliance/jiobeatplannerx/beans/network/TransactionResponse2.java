/*
 * Carries a transaction id and a ProgressFooter, holding two integer counts and a message, as
 * fields of an ApiResponse.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class TransactionResponse2 extends ApiResponse {

    /**
     * Both fields are package-private and null until set.
     */
    ProgressFooter Result;
    String TransactionId;

    public ProgressFooter getResult() {
        return Result;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setResult(ProgressFooter result) {
        Result = result;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public class ProgressFooter {
        /**
         * Numerator and Denominator default to 0 when unset; the class holds them separately and
         * computes no ratio, so any division by Denominator has to handle 0.
         */
        int Denominator;
        String FooterMessage;
        int Numerator;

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
