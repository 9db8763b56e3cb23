/*
 * Carries a list of DailySummary records as the Result of an ApiResponse; Result is
 * package-private and null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.DailySummary;

public class ItemListResponse4 extends ApiResponse {
    ArrayList<DailySummary> Result;

    public ArrayList<DailySummary> getResult() {
        return Result;
    }
    public void setResult(ArrayList<DailySummary> result) {
        Result = result;
    }

}
