/*
 * Holds a list of BeatStore entries as its result. The setter keeps the given list by reference,
 * and the field starts null.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BeatStore;

public class VisitListResponse extends ApiResponse {
    private ArrayList<BeatStore> Result;

    public ArrayList<BeatStore> getResult() {
        return Result;
    }

    public void setResult(ArrayList<BeatStore> result) {
        Result = result;
    }
}
