/*
 * Holds a list of DailyClaimItem entries as its result. The package-private field starts null, and
 * the setter keeps the caller's list.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.DailyClaimItem;

public class RecordListResponse extends ApiResponse {
    ArrayList<DailyClaimItem> Result ;

    public ArrayList<DailyClaimItem> getResult() {
        return Result;
    }

    public void setResult(ArrayList<DailyClaimItem> result) {
        Result = result;
    }
}
