/*
 * Holds two minimum attendance times as strings. Both start empty, so the getters return "" rather
 * than null until set.
 */
package reliance.jiobeatplannerx.beans;

public class AttendanceTime {
    String JhdtlMinAttendanceTim = "";
    String MinAttendanceTime = "";

    public String getJhdtlMinAttendanceTim() {
        return JhdtlMinAttendanceTim;
    }

    public String getMinAttendanceTime() {
        return MinAttendanceTime;
    }

    public void setJhdtlMinAttendanceTim(String jhdtlMinAttendanceTim) {
        JhdtlMinAttendanceTim = jhdtlMinAttendanceTim;
    }

    public void setMinAttendanceTime(String minAttendanceTime) {
        MinAttendanceTime = minAttendanceTime;
    }
}
