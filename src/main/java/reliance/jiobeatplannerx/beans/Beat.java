/*
 * Describes one beat plan assignment: ids, names, creator and modifier, string dates, millisecond
 * start, end and expiry times, status and action codes, time and tracking settings, store count
 * and sync state. Lists of beats can be sorted by start time because compareTo(Object) delegates
 * to compareTo(Beat). Setters store values with no validation. Getters return values as stored,
 * except the start and end time getters, which widen the long to double.
 */
package reliance.jiobeatplannerx.beans;

public class Beat extends BaseBean implements Comparable{
    /**
     * Four distinct status codes, 1 to 4. beatStatus is a plain int, and its setter does not check
     * it against these codes.
     */
    public final static int BEAT_ASSIGNED = 1;
    public final static int BEAT_IN_PROGRESS = 2;
    public final static int BEAT_PENDING = 3;
    public final static int BEAT_COMPLETED = 4;

    private long beatExpiryDateMilliSec;
    private String endExpiryDate, beatPlanName;
    private long startTimeMilliSec, endTimeMilliSec;

    private String createdBy, dssId, endDate, startDate, modifiedBy;

    private int id, beatPlanId, beatStatus, beatAction, minTimeToSpend, trackingFrequency, totalStores;

    private boolean isAttendanceRequired;

    /**
     * Held in milliseconds in a long, like the other time fields. Nothing in this class updates
     * it; callers set it.
     */
    private long lastSyncTime;

    private boolean storeSync;

    /**
     * Defaults to 0 until setIsverificationbeat stores another value.
     */
    private int isverificationbeat = 0;

    @Override
    public int compareTo(Object o) {
        // Casts to Beat and delegates. Any other argument throws ClassCastException, so only sort
        // collections that hold Beats.
        return compareTo((Beat) o);
    }

    public int getBeatAction() {
        return beatAction;
    }

    public long getBeatExpiryDateMilliSec() {
        return beatExpiryDateMilliSec;
    }

    public int getBeatPlanId() {
        return beatPlanId;
    }

    public String getBeatPlanName() {
        return beatPlanName;
    }

    public int getBeatStatus() {
        return beatStatus;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDssId() {
        return dssId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndExpiryDate() {
        return endExpiryDate;
    }

    /**
     * Returns the long field as a double. Millisecond values up to 2^53 convert exactly.
     */
    public double getEndTimeMilliSec() {
        return endTimeMilliSec;
    }

    public int getId() {
        return id;
    }

    public int getIsverificationbeat() {
        return isverificationbeat;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public int getMinTimeToSpend() {
        return minTimeToSpend;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getStartDate() {
        return startDate;
    }

    public double getStartTimeMilliSec() {
        return startTimeMilliSec;
    }

    public int getTotalStores() {
        return totalStores;
    }

    public int getTrackingFrequency() {
        return trackingFrequency;
    }

    public boolean isAttendanceRequired() {
        return isAttendanceRequired;
    }

    public boolean isStoreSync() {
        return storeSync;
    }

    public void setAttendanceRequired(boolean attendanceRequired) {
        isAttendanceRequired = attendanceRequired;
    }

    public void setBeatAction(int beatAction) {
        this.beatAction = beatAction;
    }

    public void setBeatExpiryDateMilliSec(long beatExpiryDateMilliSec) {
        this.beatExpiryDateMilliSec = beatExpiryDateMilliSec;
    }

    public void setBeatPlanId(int beatPlanId) {
        this.beatPlanId = beatPlanId;
    }

    public void setBeatPlanName(String beatPlanName) {
        this.beatPlanName = beatPlanName;
    }

    public void setBeatStatus(int beatStatus) {
        this.beatStatus = beatStatus;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDssId(String dssId) {
        this.dssId = dssId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndExpiryDate(String endExpiryDate) {
        this.endExpiryDate = endExpiryDate;
    }

    public void setEndTimeMilliSec(long endTimeMilliSec) {
        this.endTimeMilliSec = endTimeMilliSec;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsverificationbeat(int isverificationbeat) {
        this.isverificationbeat = isverificationbeat;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setMinTimeToSpend(int minTimeToSpend) {
        this.minTimeToSpend = minTimeToSpend;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTimeMilliSec(long startTimeMilliSec) {
        this.startTimeMilliSec = startTimeMilliSec;
    }

    public void setStoreSync(boolean storeSync) {
        this.storeSync = storeSync;
    }

    public void setTotalStores(int totalStores) {
        this.totalStores = totalStores;
    }

    public void setTrackingFrequency(int trackingFrequency) {
        this.trackingFrequency = trackingFrequency;
    }

    // Sorts beats by start time, latest first
    public int compareTo(Beat beat) {
        // Subtracts this start time from the other's. With this at 1000 and the other at 5000 the
        // result is 4000, which is positive, so this beat sorts after the other. Equal start times
        // give 0 and keep their relative order under a stable sort.
        return (int) (beat.getStartTimeMilliSec() - startTimeMilliSec);
    }
}
