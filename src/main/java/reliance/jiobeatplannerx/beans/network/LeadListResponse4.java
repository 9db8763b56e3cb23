/*
 * Wraps an ArrayList of PlannerStore as the Result of an ApiResponse.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class LeadListResponse4 extends ApiResponse {
    private ArrayList<PlannerStore> Result;

    /**
     * Returns null until setResult is called, and afterwards the same list object, not a copy.
     */
    public ArrayList<PlannerStore> getResult() {
        return Result;
    }

    public void setResult(ArrayList<PlannerStore> result) {
        Result = result;
    }
}
