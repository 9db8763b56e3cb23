/*
 * Wraps one VisitDetail as the Result of an ApiResponse. A VisitDetail holds employee details, a
 * date, int timing and status values, a list of StoreVisit entries and a list of VisitStatusItem
 * entries, each pairing a status with a count. Result and both lists start null, so callers must
 * check each level before iterating. VisitDetail and VisitStatusItem are non-static inner classes,
 * so each instance is tied to an enclosing VisitDetailResponse.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.StoreVisit;

public class VisitDetailResponse extends ApiResponse {
    /**
     * Explicitly null until setResult is called.
     */
    private VisitDetail Result = null;

    public VisitDetail getResult() {
        return Result;
    }

    public void setResult(VisitDetail result) {
        Result = result;
    }

    public class VisitDetail {

        /**
         * Time values are ints with no unit stated here and default to 0; nothing here keeps
         * actualTimeSpentInsideRadius at or below actualTimeSpent, or relates either to timespent.
         */
        private int actualTimeSpent;
        private int actualTimeSpentInsideRadius;
        private String date;
        private String empId;
        private String name;
        private String phoneNo;
        /**
         * Set on its own; no difference from actualTimeSpent is computed here.
         */
        private int plannedTimeToSpent;
        private int status;
        private int timespent;
        /**
         * Both lists are null until set, and the getters return the stored list itself, so a
         * caller that adds to it changes this object.
         */
        private ArrayList<StoreVisit> attendanceuser = null;
        private ArrayList<VisitStatusItem> visitStatus = null;

        public int getActualTimeSpent() {
            return actualTimeSpent;
        }

        public int getActualTimeSpentInsideRadius() {
            return actualTimeSpentInsideRadius;
        }

        public ArrayList<StoreVisit> getAttendanceuser() {
            return attendanceuser;
        }

        public String getDate() {
            return date;
        }

        public String getEmpId() {
            return empId;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public int getPlannedTimeToSpent() {
            return plannedTimeToSpent;
        }

        public int getStatus() {
            return status;
        }

        public int getTimespent() {
            return timespent;
        }

        public ArrayList<VisitStatusItem> getVisitStatus() {
            return visitStatus;
        }

        public void setActualTimeSpent(int actualTimeSpent) {
            this.actualTimeSpent = actualTimeSpent;
        }

        public void setActualTimeSpentInsideRadius(int actualTimeSpentInsideRadius) {
            this.actualTimeSpentInsideRadius = actualTimeSpentInsideRadius;
        }

        public void setAttendanceuser(ArrayList<StoreVisit> attendanceuser) {
            this.attendanceuser = attendanceuser;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public void setPlannedTimeToSpent(int plannedTimeToSpent) {
            this.plannedTimeToSpent = plannedTimeToSpent;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTimespent(int timespent) {
            this.timespent = timespent;
        }

        public void setVisitStatus(ArrayList<VisitStatusItem> visitStatus) {
            this.visitStatus = visitStatus;
        }
    }

    /**
     * Pairs a status with a count; nothing checks for duplicate statuses, so two items with the
     * same status both stay in the list.
     */
    public class VisitStatusItem {
        /**
         * Fields are public and also have getters and setters, so either path reads or writes the
         * same value.
         */
        public int count;
        public int status;

        public int getCount() {
            return count;
        }

        public int getStatus() {
            return status;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
