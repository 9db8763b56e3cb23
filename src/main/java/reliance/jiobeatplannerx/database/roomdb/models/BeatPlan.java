/*
 * Holds the data of one beat plan for storage through Room, with plain getters and setters, four
 * status codes, and a start-time ordering that also works against Beat objects. The schedule
 * bounds are kept twice, as date strings and as millisecond longs, and nothing here derives one
 * from the other. Sorting reads only startTimeMilliSec and puts the latest start first, so a list
 * of plans or beats sorts correctly only once that value has been set.
 */
package reliance.jiobeatplannerx.database.roomdb.models;

import androidx.room.PrimaryKey;

import reliance.jiobeatplannerx.beans.Beat;
import reliance.jiobeatplannerx.beans.BaseBean;

/**
 * Holds one beat plan. It implements the raw Comparable, so ordering compares start times with
 * another beat plan, or with a Beat through the overload of compareTo below.
 */
public class BeatPlan extends BaseBean implements Comparable {
    /**
     * Room generates this key on insert while it is 0, so a new plan keeps id at 0 until it is
     * saved; beatPlanId is a separate value that this class never links to id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int beatPlanId;
    private String beatPlanName;
    /**
     * The string bounds and the millisecond fields below have separate setters, so a caller that
     * changes one form of a date must also change the other.
     */
    private String startDate;
    private String endDate;
    private String endExpiryDate;
    private int beatStatus;
    private int totalStores;
    private int minTimeToSpend;
    private String dssId;
    private int trackingFrequency;
    private int beatAction;
    private boolean isAttendanceRequired = false;
    /**
     * This is the only field compareTo reads; an unset start of 0 ms counts as the earliest and so
     * sorts after every plan that has a real start time.
     */
    private long startTimeMilliSec;
    private long endTimeMilliSec;
    private long beatExpiryDateMilliSec;

    /**
     * setBeatStatus stores any int without checking it against these codes.
     */
    public static final int BEAT_ASSIGNED = 1;
    public static final int BEAT_IN_PROGRESS = 2;
    public static final int BEAT_PENDING = 3;
    public static final int BEAT_COMPLETED = 4;


    private long lastSyncTime;
    private String createdBy;
    private String modifiedBy;

    private boolean storeSync;

    public int getBeatStatus() {
        return beatStatus;
    }

    public String getDssId() {
        return dssId;
    }

    public int getTrackingFrequency() {
        return trackingFrequency;
    }

    public int getId() {
        return id;
    }

    public int getBeatPlanId() {
        return beatPlanId;
    }

    public String getBeatPlanName() {
        return beatPlanName;
    }

    public String getStartDate() {
        return startDate;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndExpiryDate() {
        return endExpiryDate;
    }

    public int getMinTimeToSpend() {
        return minTimeToSpend;
    }

    public int getTotalStores() {
        return totalStores;
    }

    public int getBeatAction() {
        return beatAction;
    }

    public boolean isAttendanceRequired() {
        return isAttendanceRequired;
    }

    public boolean isStoreSync() {
        return storeSync;
    }

    public long getStartTimeMilliSec() {
        return startTimeMilliSec;
    }

    public long getEndTimeMilliSec() {
        return endTimeMilliSec;
    }

    public long getBeatExpiryDateMilliSec() {
        return beatExpiryDateMilliSec;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBeatPlanId(int beatPlanId) {
        this.beatPlanId = beatPlanId;
    }

    public void setBeatPlanName(String beatPlanName) {
        this.beatPlanName = beatPlanName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndExpiryDate(String endExpiryDate) {
        this.endExpiryDate = endExpiryDate;
    }

    public void setBeatStatus(int beatStatus) {
        this.beatStatus = beatStatus;
    }

    public void setTotalStores(int totalStores) {
        this.totalStores = totalStores;
    }

    public void setDssId(String dssId) {
        this.dssId = dssId;
    }

    public void setTrackingFrequency(int trackingFrequency) {
        this.trackingFrequency = trackingFrequency;
    }

    public void setMinTimeToSpend(int minTimeToSpend) {
        this.minTimeToSpend = minTimeToSpend;
    }

    public void setBeatAction(int beatAction) {
        this.beatAction = beatAction;
    }

    public void setAttendanceRequired(boolean attendanceRequired) {
        this.isAttendanceRequired = attendanceRequired;
    }

    /**
     * Stores the given millisecond value as it is, with no conversion or check.
     */
    public void setLastSyncTime(long serverCurrTimeMilli) {
        this.lastSyncTime = serverCurrTimeMilli;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setStoreSync(boolean storeSync) {
        this.storeSync = storeSync;
    }

    public void setStartTimeMilliSec(long startTimeMilliSec) {
        this.startTimeMilliSec = startTimeMilliSec;
    }

    public void setEndTimeMilliSec(long endTimeMilliSec) {
        this.endTimeMilliSec = endTimeMilliSec;
    }

    public void setBeatExpiryDateMilliSec(long beatExpiryDateMilliSec) {
        this.beatExpiryDateMilliSec = beatExpiryDateMilliSec;
    }

    /**
     * Reverses the usual order to put the latest start first: with this start at 1000 and the
     * other at 2000, Long.compare(2000, 1000) is 1, so this plan sorts after the other. Any object
     * that is not a BeatPlan is cast to Beat, so another type throws ClassCastException, and null
     * passes the cast and then fails in compareTo(Beat).
     */
    @Override
    public int compareTo(Object object) {
        if (object instanceof BeatPlan) {
            return Long.compare(((BeatPlan) object).startTimeMilliSec, this.startTimeMilliSec);
        }
        return compareTo((Beat) object);
    }

    // Latest start time first
    public int compareTo(Beat beat) {
        // Uses the same reversed comparison against the beat's start, cast to long; equal starts
        // give 0, and a null beat throws NullPointerException at the getter call.
        return Long.compare((long) beat.getStartTimeMilliSec(), this.startTimeMilliSec);
    }
}
