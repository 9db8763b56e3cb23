/*
 * Response type whose Result holds a list of PlannerStore items. The getter returns the stored
 * list itself, which stays null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class BuildingListResponse extends ApiResponse {
    private ArrayList<PlannerStore> Result;

    public ArrayList<PlannerStore> getResult() {
        return Result;
    }

    public void setResult(ArrayList<PlannerStore> Result) {
        this.Result = Result;
    }
}
