/*
 * Response holding a list of SalesStocksData in Result plus two top-level strings, PrmId and
 * WalletBalance, each read or overwritten by its own accessor.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.SalesStocksData;

public class PromotionWalletResponse extends ApiResponse {

    private ArrayList<SalesStocksData> Result;

    private String PrmId;
    /**
     * The balance is a string, not a number, so callers must parse it before doing arithmetic; a
     * value such as "150.50" comes back as text.
     */
    private String WalletBalance;

    public String getPrmId() {
        return PrmId;
    }

    public void setPrmId(String prmId) {
        PrmId = prmId;
    }

    public String getWalletBalance() {
        return WalletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        WalletBalance = walletBalance;
    }


    public ArrayList<SalesStocksData> getResult() {
        return Result;
    }

    public void setResult(ArrayList<SalesStocksData> result) {
        Result = result;
    }
}
