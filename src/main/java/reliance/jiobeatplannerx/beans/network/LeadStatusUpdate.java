/*
 * Request carrying a status change for one prospect, made up of prospectId, leadStatus, reason and
 * appointmentDate. All four are Strings with nothing beyond getters and setters, so each is null
 * until set. appointmentDate is plain text, and no format is imposed here.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class LeadStatusUpdate extends DataCollector {
    private  String prospectId;
    private String leadStatus;
    private String reason;
    private String appointmentDate;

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
