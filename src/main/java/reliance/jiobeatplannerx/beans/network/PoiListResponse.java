/*
 * Response whose Result is a list of PlannerStore entries; getResult returns the stored list
 * itself, and null until setResult runs.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class PoiListResponse extends ApiResponse
{
    public ArrayList<PlannerStore> getResult() {
        return Result;
    }

    public void setResult(ArrayList<PlannerStore> result) {
        Result = result;
    }

    private ArrayList<PlannerStore> Result;
}
