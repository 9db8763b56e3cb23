/*
 * Adds four string fields to DataCollector: appointment date, lead status, prospect id and reason,
 * with the same names and accessors as LeadUpdateRequest. Values are stored as given with no
 * parsing or validation, and any field left unset stays null.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class ProspectUpdateRequest extends DataCollector {

    private String appointmentDate;
    private String leadStatus;
    private String prospectId;
    private String reason;

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public String getProspectId() {
        return prospectId;
    }

    public String getReason() {
        return reason;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    public void setProspectId(String prospectId) {
        this.prospectId = prospectId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
