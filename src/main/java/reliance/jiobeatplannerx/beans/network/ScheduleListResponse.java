/*
 * Response holding a list of ScheduleItem entries. Each entry describes one schedule: its id,
 * name, dates, repeat type, assigned stores, timing values, audit fields and an active flag. Items
 * order themselves by startTimeMilliSec through compareTo, so a list of them sorted by natural
 * order runs from earliest to latest start. Most values are kept as strings, so no date or number
 * parsing happens here.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BaseBean;

public class ScheduleListResponse extends ApiResponse {
    /**
     * Null until setResult is called. The getter returns the stored list itself, so sorting it in
     * place changes this response's list.
     */
    private ArrayList<ScheduleItem> Result;

    public ArrayList<ScheduleItem> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ScheduleItem> result) {
        Result = result;
    }

    /**
     * Non-static inner class extending BaseBean. Each instance belongs to an enclosing
     * ScheduleListResponse, so it is created through an existing response, as in response.new
     * ScheduleItem().
     */
    public class ScheduleItem extends BaseBean implements Comparable<ScheduleItem> {
        private String assignedStores;
        private String cmId;
        private String createdBy;
        /**
         * Dates and audit timestamps are plain strings. Only startTimeMilliSec is numeric, and it
         * alone drives ordering, so it must be filled for a sort to be meaningful; otherwise every
         * item reads 0.
         */
        private String createdOn;
        private String endDate;
        private String minTimeToSpend;
        private String modifiedBy;
        private String modifiedOn;
        private String repeatType;
        private String scheduleId;
        private String scheduleName;
        private String startDate;
        private long startTimeMilliSec;
        /**
         * A boolean that starts as false. Its getter is named isStatus rather than getStatus.
         */
        private boolean status;
        /**
         * totalStores is an int kept separately from the assignedStores string, and nothing here
         * checks that the two agree.
         */
        private int totalStores;
        private String trackingFrequency;

        public ScheduleItem() {

        }

        public String getAssignedStores() {
            return assignedStores;
        }

        public String getCmId() {
            return cmId;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getMinTimeToSpend() {
            return minTimeToSpend;
        }

        public String getModifiedBy() {
            return modifiedBy;
        }

        public String getModifiedOn() {
            return modifiedOn;
        }

        public String getRepeatType() {
            return repeatType;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public String getStartDate() {
            return startDate;
        }

        public long getStartTimeMilliSec() {
            return startTimeMilliSec;
        }

        public int getTotalStores() {
            return totalStores;
        }

        public String getTrackingFrequency() {
            return trackingFrequency;
        }

        public boolean isStatus() {
            return status;
        }

        public void setAssignedStores(String assignedStores) {
            this.assignedStores = assignedStores;
        }

        public void setCmId(String cmId) {
            this.cmId = cmId;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setMinTimeToSpend(String minTimeToSpend) {
            this.minTimeToSpend = minTimeToSpend;
        }

        public void setModifiedBy(String modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public void setModifiedOn(String modifiedOn) {
            this.modifiedOn = modifiedOn;
        }

        public void setRepeatType(String repeatType) {
            this.repeatType = repeatType;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public void setScheduleName(String scheduleName) {
            this.scheduleName = scheduleName;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStartTimeMilliSec(long startTimeMilliSec) {
            this.startTimeMilliSec = startTimeMilliSec;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setTotalStores(int totalStores) {
            this.totalStores = totalStores;
        }

        public void setTrackingFrequency(String trackingFrequency) {
            this.trackingFrequency = trackingFrequency;
        }

        /**
         * Orders by startTimeMilliSec alone, ascending. An item starting at 1000 returns 1 against
         * one at 500, returns -1 the other way round, and returns 0 when the times are equal.
         * Items with the same start time therefore count as equal even if every other field
         * differs. Passing null throws a NullPointerException at the first getter call.
         */
        @Override
        public int compareTo(ScheduleItem item) {
            if (item.getStartTimeMilliSec() == startTimeMilliSec) {
                return 0;
            }else if (startTimeMilliSec > item.getStartTimeMilliSec()) {
                return 1;
            }else  if (startTimeMilliSec < item.getStartTimeMilliSec()) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
