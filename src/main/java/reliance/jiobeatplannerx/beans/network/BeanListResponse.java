/*
 * Response holder whose Result is a list of BeatTrackingRecord; the field starts null, so
 * getResult returns null until setResult is called.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BeatTrackingRecord;

public class BeanListResponse extends ApiResponse {
    private ArrayList<BeatTrackingRecord> Result;

    public ArrayList<BeatTrackingRecord> getResult() {
        return Result;
    }

    public void setResult(ArrayList<BeatTrackingRecord> result) {
        Result = result;
    }
}
