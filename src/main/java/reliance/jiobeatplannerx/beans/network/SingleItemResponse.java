/*
 * Holds one PlannerStore as its result, with the same shape as ItemResponse. It stays null until
 * set.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class SingleItemResponse extends ApiResponse{
    private PlannerStore Result;

    public PlannerStore getResult() {
        return Result;
    }

    public void setResult(PlannerStore result) {
        Result = result;
    }
}
