/*
 * Carries a list of PlannerStore records as the Result of an ApiResponse; the list is null until
 * setResult is called and is held by reference.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class BeanListResponse2 extends ApiResponse {
    private ArrayList<PlannerStore> Result;

    public ArrayList<PlannerStore> getResult() {
        return Result;
    }
    public void setResult(ArrayList<PlannerStore> result) {
        Result = result;
    }

}
