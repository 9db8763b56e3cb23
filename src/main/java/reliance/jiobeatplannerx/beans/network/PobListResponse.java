/*
 * ApiResponse whose private Result holds a list of PlannerStore objects; getResult returns that
 * same list, null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class PobListResponse extends ApiResponse{

    private ArrayList<PlannerStore> Result;

    public ArrayList<PlannerStore> getResult() {
        return Result;
    }

    public void setResult(ArrayList<PlannerStore> result) {
        Result = result;
    }
}
