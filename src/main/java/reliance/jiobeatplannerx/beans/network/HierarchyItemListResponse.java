/*
 * Response whose Result is a list of PlannerStore entries. Result starts null, and getResult
 * returns the stored list itself rather than a copy.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class HierarchyItemListResponse extends ApiResponse {
    private ArrayList<PlannerStore> Result;

    public ArrayList<PlannerStore> getResult() {
        return this.Result;
    }

    public void setResult(ArrayList<PlannerStore> arrayList) {
        this.Result = arrayList;
    }
}
