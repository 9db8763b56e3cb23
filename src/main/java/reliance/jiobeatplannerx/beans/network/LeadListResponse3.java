/*
 * Carries a list of PlannerStore records as the Result of an ApiResponse, in the same shape as
 * BeanListResponse2; the list is null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class LeadListResponse3 extends ApiResponse {
    private ArrayList<PlannerStore> Result;

    public ArrayList<PlannerStore> getResult() {
        return Result;
    }
    public void setResult(ArrayList<PlannerStore> result) {
        Result = result;
    }

}
