/*
 * Request carrying a list of untyped Object entries; nothing here constrains the element types, so
 * callers must agree on what each entry holds.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;

public class DataListRequest extends DataCollector {
	private ArrayList<Object> requestDataList;

	public ArrayList<Object> getRequestDataList() {
		return requestDataList;
	}

	public void setRequestDataList(ArrayList<Object> requestDataList) {
		this.requestDataList = requestDataList;
	}
}
