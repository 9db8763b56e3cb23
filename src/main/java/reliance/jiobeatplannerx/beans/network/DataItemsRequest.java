/*
 * Wraps a list of ApprovalRequest items in data on top of DataCollector. The setter stores the
 * caller's list by reference, and the field starts null.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class DataItemsRequest  extends DataCollector {
    private ArrayList<ApprovalRequest> data ;

    public ArrayList<ApprovalRequest> getData() {
        return data;
    }

    public void setData(ArrayList<ApprovalRequest> data) {
        this.data = data;
    }


}
