/*
 * Response holding a PlannerStore list in Result, which is null until setResult is called;
 * getResult returns the stored list by reference.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class ItemListResponse2 extends ApiResponse {
    private ArrayList<PlannerStore> Result;

    public ArrayList<PlannerStore> getResult() {
        return Result;
    }

    public void setResult(ArrayList<PlannerStore> result) {
        Result = result;
    }
}
