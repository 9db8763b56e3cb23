/*
 * Holds a single PlannerStore as its result, which stays null until setResult fills it.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class ItemResponse extends ApiResponse{
    private PlannerStore Result;

    public PlannerStore getResult() {
        return Result;
    }

    public void setResult(PlannerStore result) {
        Result = result;
    }
}
