/*
 * Same shape as LeadListResponse2: an ApiResponse carrying one Result list of PlannerStore
 * entries, null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class LeadSearchResponse extends ApiResponse {
    private ArrayList<PlannerStore> Result;

    public ArrayList<PlannerStore> getResult() {
        return Result;
    }

    public void setResult(ArrayList<PlannerStore> result) {
        Result = result;
    }
}
