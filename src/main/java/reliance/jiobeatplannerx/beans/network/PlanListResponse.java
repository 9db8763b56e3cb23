/*
 * Holds a list of TimeSlot entries as its result. The field is package-private, starts null and is
 * stored by reference.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.TimeSlot;

public class PlanListResponse extends ApiResponse {
    ArrayList<TimeSlot> Result ;

    public ArrayList<TimeSlot> getResult() {
        return Result;
    }

    public void setResult(ArrayList<TimeSlot> result) {
        Result = result;
    }
}
