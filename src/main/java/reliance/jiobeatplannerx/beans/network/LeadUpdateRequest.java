/*
 * Adds four string fields to DataCollector: prospect id, lead status, appointment date and reason.
 * None is parsed or validated here, so a date is passed on exactly as the caller formatted it, and
 * any field left unset stays null. ProspectUpdateRequest declares the same four fields and
 * accessors.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class LeadUpdateRequest extends DataCollector {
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
