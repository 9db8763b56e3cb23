/*
 * Pairs a TransactionId string with a Progress result holding a numerator, a denominator and a
 * footer message. The counts are kept as raw ints and no ratio is computed here. To show 3 of 10,
 * a caller reads Numerator 3 and Denominator 10 itself.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ProgressResponse extends ApiResponse {
    Progress Result;
    String TransactionId;

    public Progress getResult() {
        return Result;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setResult(Progress result) {
        Result = result;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public class Progress
    {
        /**
         * Primitive ints default to 0, so an unfilled Progress has Denominator 0 and any division
         * by it must be guarded.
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
