/*
 * Returns a lead status as an int inside an ApiResponse; it reads 0 until setLeadStatus is called,
 * so an unset status and a status of 0 look the same.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class LeadStatusResponse extends ApiResponse {
    private int leadStatus;

    public LeadStatusResponse() {
        super();
    }

    public int getLeadStatus() {
        return leadStatus;
    }

    public void setLeadStatus(int leadStatus) {
        this.leadStatus = leadStatus;
    }
}
