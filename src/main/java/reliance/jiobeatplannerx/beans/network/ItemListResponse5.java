/*
 * Wraps an ArrayList of AttendanceDay items as the Result of an ApiResponse.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.AttendanceDay;

public class ItemListResponse5 extends ApiResponse {
    /**
     * Explicitly null until set, so a missing list and an empty list are separate cases for
     * callers.
     */
    private ArrayList<AttendanceDay> Result = null;

    public ArrayList<AttendanceDay> getResult() {
        return Result;
    }

    public void setResult(ArrayList<AttendanceDay> result) {
        Result = result;
    }

}
