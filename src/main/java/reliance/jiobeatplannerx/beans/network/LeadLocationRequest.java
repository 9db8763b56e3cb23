/*
 * Pairs a lead's position with an optional changed position, and identifies the lead by building
 * id, prospect id, lead type and status, all through plain accessors.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class LeadLocationRequest extends DataCollector {

    /**
     * The lead coordinates are primitives that start at 0.0 when never set.
     */
    private double latLead;
    private double lonLead;
    /**
     * The change coordinates start at -1 rather than 0.0, so -1 serves as the marker for a change
     * that was never set. A caller that sets them to 0.0 is therefore distinguishable from one
     * that never touched them.
     */
    private double latChange = -1;
    private double lonChange = -1;

    /**
     * All four strings stay null until set, and nothing checks that buildingRjid and prospectId
     * refer to the same lead.
     */
    private String buildingRjid;
    private String prospectId;
    private String leadType;
    private String leadStatus;

    public String getBuildingRjid() {
        return buildingRjid;
    }

    public double getLatChange() {
        return latChange;
    }

    public double getLatLead() {
        return latLead;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public String getLeadType() {
        return leadType;
    }

    public double getLonChange() {
        return lonChange;
    }

    public double getLonLead() {
        return lonLead;
    }

    public String getProspectId() {
        return prospectId;
    }

    public void setBuildingRjid(String buildingRjid) {
        this.buildingRjid = buildingRjid;
    }

    public void setLatChange(double latChange) {
        this.latChange = latChange;
    }

    public void setLatLead(double latLead) {
        this.latLead = latLead;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public void setLonChange(double lonChange) {
        this.lonChange = lonChange;
    }

    public void setLonLead(double lonLead) {
        this.lonLead = lonLead;
    }

    public void setProspectId(String prospectId) {
        this.prospectId = prospectId;
    }
}
