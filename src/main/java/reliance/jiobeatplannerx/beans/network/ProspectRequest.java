/*
 * Request carrying one prospect id string, which is stored and returned exactly as given and is
 * null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class ProspectRequest extends DataCollector {

	private String prospectid;
	
	public String getProspectid() {
		return prospectid;
	}
	public void setProspectid(String prospectid) {
		this.prospectid = prospectid;
	}
}
