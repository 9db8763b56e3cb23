/*
 * Carries four string values for an appointment request: a date, a lead status, a prospect
 * identifier and a reason. Each has a plain getter and setter. The class adds no checks, so any
 * field left unset stays null, and every value, including the date format, is taken as given.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class AppointmentRequest extends DataCollector {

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
