/*
 * Wraps a list of AttendanceApprovalData records in data. The setter keeps the caller's list
 * itself, so later changes to that list show here.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class DataRecordsRequest extends DataCollector {
    private ArrayList<AttendanceApprovalData> data;

    public ArrayList<AttendanceApprovalData> getData() {
        return data;
    }

    public void setData(ArrayList<AttendanceApprovalData> data) {
        this.data = data;
    }
}
