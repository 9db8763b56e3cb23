/*
 * Carries a list of AnalyticsItem entries as the Result of an ApiResponse; getResult returns the
 * stored list itself, or null if none was set.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.AnalyticsItem;
import reliance.jiobeatplannerx.beans.ApiResponse;

public class ListResponse extends ApiResponse {
    private ArrayList<AnalyticsItem> Result;

    public ArrayList<AnalyticsItem> getResult() {
        return Result;
    }

    public void setResult(ArrayList<AnalyticsItem> list) {
        Result = list;
    }
}
