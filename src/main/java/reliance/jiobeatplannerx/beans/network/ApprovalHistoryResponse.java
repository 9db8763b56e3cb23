/*
 * Wraps a list of approval history entries as an ApiResponse. Each ApprovalHistoryItem carries a
 * creation time in two forms, an employee id, a numeric status and a time count. Items sort by
 * their Date creation time through compareTo.
 */
package reliance.jiobeatplannerx.beans.network;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ApprovalHistoryResponse extends ApiResponse {
    /**
     * Null until setResult is called; the list is stored and returned as the same reference.
     */
    private ArrayList<ApprovalHistoryItem> Result;

    public ArrayList<ApprovalHistoryItem> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ApprovalHistoryItem> result) {
        Result = result;
    }

    public class ApprovalHistoryItem implements Comparable<ApprovalHistoryItem>, Serializable {
        /**
         * createdOn and createdOnDate are set independently, and setting one never updates the
         * other.
         */
        private String createdOn;
        private Date createdOnDate;
        private String employeeId;
        /**
         * An unset status is 0, which matches STATUS_PENDING.
         */
        private int status;
        private int timespent;

        /**
         * The status codes run from 0 to 12 with no gaps; nothing here checks that status holds
         * one of them.
         */
        public static final int STATUS_PENDING = 0;
        public static final int STATUS_AUTO_APPROVED = 1;
        public static final int STATUS_APPROVED_BY_MANAGER = 2;
        public static final int STATUS_REJECTED_BY_MANAGER = 3;
        public static final int STATUS_REJECTED_BY_MATTENDANCE = 4;
        public static final int RARS_AUTH_FAILED = 5;
        public static final int STATUS_PENDING_WITH_SSH = 6;
        public static final int STATUS_AUTO_REJECTED = 7;
        public static final int STATUS_REJECTED_BY_SSH = 8;
        public static final int STATUS_APPROVED_BY_SSH = 9;
        public static final int STATUS_PENDING_WITH_D2C = 10;
        public static final int STATUS_APPROVED_BY_D2C = 11;
        public static final int STATUS_REJECTED_BY_D2C = 12;

        public String getCreatedOn() {
            return createdOn;
        }

        public Date getCreatedOnDate() {
            return createdOnDate;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public int getStatus() {
            return status;
        }

        public int getTimespent() {
            return timespent;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public void setCreatedOnDate(Date createdOnDate) {
            this.createdOnDate = createdOnDate;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTimespent(int timespent) {
            this.timespent = timespent;
        }

        @Override
        public int compareTo(@NonNull ApprovalHistoryItem another) {
            return this.createdOnDate.compareTo(another.createdOnDate);
        }
    }
}
