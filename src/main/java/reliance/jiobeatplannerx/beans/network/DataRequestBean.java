package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Carries one text value as data: the store list to upload (encrypted JSON) or the name of the
 * store image to fetch.
 */
public class DataRequestBean extends DataCollector {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
