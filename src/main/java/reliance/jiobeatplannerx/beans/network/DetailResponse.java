/*
 * Carries one PlannerStore record as the Result of an ApiResponse; Result stays null until
 * setResult supplies it.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class DetailResponse extends ApiResponse {
    private PlannerStore Result;

    public PlannerStore getResult() {
        return Result;
    }

    public void setResult(PlannerStore result) {
        Result = result;
    }

}
