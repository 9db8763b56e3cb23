/*
 * ApiResponse whose private Result holds a list of NotificationData, reached only through
 * getResult and setResult and null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.NotificationData;

public class DataListResponse2 extends ApiResponse{
    private ArrayList<NotificationData> Result;

    public ArrayList<NotificationData> getResult() {
        return Result;
    }

    public void setResult(ArrayList<NotificationData> result) {
        Result = result;
    }

}
