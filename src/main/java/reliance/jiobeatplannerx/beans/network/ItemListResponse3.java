/*
 * Holds a list of Technician entries as its result. The setter keeps the given list by reference,
 * and the result starts null.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.Technician;

public class ItemListResponse3 extends ApiResponse
{
    private ArrayList<Technician> Result;

    public ArrayList<Technician> getResult() {
        return Result;
    }

    public void setResult(ArrayList<Technician> tempResult) {
        Result = tempResult;
    }

}
