/*
 * Response carrying a list of SalesTargetData in the field Result, reached through getDataList and
 * setDataList rather than accessors named after the field; the setter keeps the given list itself.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.SalesTargetData;

public class DataListResponse extends ApiResponse {

    private ArrayList<SalesTargetData> Result;



    public ArrayList<SalesTargetData> getDataList() {
        return Result;
    }

    public void setDataList(ArrayList<SalesTargetData> dataList) {
        Result = dataList;
    }
}
