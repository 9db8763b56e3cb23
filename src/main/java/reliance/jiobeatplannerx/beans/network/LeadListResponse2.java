/*
 * Reply type that adds to ApiResponse a single Result list of PlannerStore entries, null until
 * setResult is called.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class LeadListResponse2 extends ApiResponse {
    private ArrayList<PlannerStore> Result;

    public ArrayList<PlannerStore> getResult() {
        return Result;
    }

    public void setResult(ArrayList<PlannerStore> result) {
        Result = result;
    }
}
