/*
 * Returns a single prospectId string inside an ApiResponse; it reads null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ProspectIdResponse extends ApiResponse {
    private String prospectId;

    public String getProspectId() {
        return prospectId;
    }

    public void setProspectId(String prospectId) {
        this.prospectId = prospectId;
    }
}
