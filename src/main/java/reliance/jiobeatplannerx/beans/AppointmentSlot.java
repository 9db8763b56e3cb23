/*
 * Holds one appointment slot as plain strings for start and end, each kept both as a time and as a
 * date-time, plus an integer count of appointments. Every getter and setter only reads or writes
 * its field, with no parsing or checks.
 */
package reliance.jiobeatplannerx.beans;

public class AppointmentSlot extends BaseBean {
    private String endDateTime;
    private String endTime;

    public String getEndDateTime() {
        return endDateTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getNumberOfAppointment() {
        return numberOfAppointment;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Defaults to 0 until setNumberOfAppointment is called.
     */
    private int numberOfAppointment;
    private String startDateTime;
    private String startTime;

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNumberOfAppointment(int numberOfAppointment) {
        this.numberOfAppointment = numberOfAppointment;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


}
