/*
 * Plain holder, not tied to ApiResponse or DataCollector, for a progress fraction, a footer
 * message and an incoming transaction id.
 */
package reliance.jiobeatplannerx.beans.network;

public class TransactionProgress {

    /**
     * Numerator and Denominator are stored separately and nothing divides them here, so a
     * Denominator of 0 is left for the caller to handle.
     */
    int Numerator;
    int Denominator;
    String FooterMessage;
    String IncommingTransactionId = "";

    public int getDenominator() {
        return Denominator;
    }

    public String getFooterMessage() {
        return FooterMessage;
    }

    public String getIncommingTransactionId() {
        return IncommingTransactionId;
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

    public void setIncommingTransactionId(String incommingTransactionId) {
        IncommingTransactionId = incommingTransactionId;
    }

    public void setNumerator(int numerator) {
        Numerator = numerator;
    }


}
