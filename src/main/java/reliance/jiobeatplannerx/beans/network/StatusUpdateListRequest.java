/*
 * Wraps a list of StatusUpdateRequest entries in data, so several status changes travel in one
 * DataCollector object. The list starts null.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class StatusUpdateListRequest extends DataCollector {
    private ArrayList<StatusUpdateRequest> data;

    public ArrayList<StatusUpdateRequest> getData() {
        return data;
    }

    public void setData(ArrayList<StatusUpdateRequest> data) {
        this.data = data;
    }
}
