/*
 * Response whose Result is a list of Beat items. It stays null until setResult stores one.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.Beat;

public class LeadListResponse extends ApiResponse {
    private ArrayList<Beat> Result;

    public ArrayList<Beat> getResult() {
        return Result;
    }

    public void setResult(ArrayList<Beat> result) {
        Result = result;
    }
}
