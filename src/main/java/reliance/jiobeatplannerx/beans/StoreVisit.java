/*
 * Records one store visit: store identity and location, check-in and check-out times, coordinates,
 * distances and radius flags, times spent, reasons and comments. It is Serializable through
 * BaseBean. Instances sort by check-in Date through compareTo. Most fields are only stored and
 * returned. Several String fields start with fixed default text, so their getters give non-null
 * values before any setter runs.
 */
package reliance.jiobeatplannerx.beans;

import androidx.annotation.NonNull;

import java.util.Date;

public class StoreVisit extends BaseBean implements Comparable {
    private int actualTimeSpent;
    private int actualTimeSpentInsideRadius;
    private String address;
    private int beatPlanId;
    /**
     * These Date fields are separate from the checkedInOn and checkedOutOn Strings, and nothing
     * here keeps the two forms in step. Only checkInDate is used for ordering.
     */
    private Date checkInDate;
    private Date checkOutDate;
    /**
     * Primitive doubles, so an unset coordinate reads as 0.0, never null.
     */
    private double checkedInLat;
    private double checkedInLon;
    private String checkedInOn;
    private double checkedOutLat;
    private double checkedOutLon;
    private String checkedOutOn;
    /**
     * Kept as ints rather than booleans, and no code here limits their range.
     */
    private int checkedinInsideRadius;
    private int checkedoutInsideRadius;
    /**
     * Whole-number distances; nothing here computes them from the stored coordinates.
     */
    private int checkindistance;
    private int checkoutdistance;
    /**
     * An int, not a boolean, and stored as given.
     */
    private int isPlannedBeat;
    private String phoneNo, qrcodeverified;
    private int plannedTimeToSpent;
    /**
     * type is an int held apart from the typeName String; no code here derives either one from the
     * other.
     */
    private int reportId, radius, type;
    private String typeName;
    private int status;
    private double storeLat;
    private double storeLon;
    private String storeName, storeNumber;
    /**
     * timeSpent has no computed link to actualTimeSpent, actualTimeSpentInsideRadius or
     * plannedTimeToSpent; each is set on its own.
     */
    private int timeSpent, reasonCode;
    /**
     * Reason names default to empty text and the check-in comment to "NA", so reading them before
     * any set gives those values, not null.
     */
    private String reasonNameIn = "", reasonNameOut = "", checkincomment = "NA";
    private String checkedoutcomment = "NA";
    /**
     * State with no effect on compareTo or on any other logic in this class.
     */
    private boolean isExpanded = false;
    /**
     * Reads as 0 until setActionType is called.
     */
    private int actionType = 0;
    /**
     * Holds this default text unless setSelfreportingnote replaces it.
     */
    private String selfreportingnote = "SYSTEM CHECKOUT";

    /**
     * The cast binds this call to the StoreVisit overload, so it delegates rather than recursing.
     * Any other argument class throws ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return compareTo((StoreVisit) o);
    }

    public int getActionType() {
        return actionType;
    }

    public int getActualTimeSpent() {
        return actualTimeSpent;
    }

    public int getActualTimeSpentInsideRadius() {
        return actualTimeSpentInsideRadius;
    }

    public String getAddress() {
        return address;
    }

    public int getBeatPlanId() {
        return beatPlanId;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    public double getCheckedInLat() {
        return checkedInLat;
    }

    public double getCheckedInLon() {
        return checkedInLon;
    }

    public String getCheckedInOn() {
        return checkedInOn;
    }

    public double getCheckedOutLat() {
        return checkedOutLat;
    }

    public double getCheckedOutLon() {
        return checkedOutLon;
    }

    public String getCheckedOutOn() {
        return checkedOutOn;
    }

    public int getCheckedinInsideRadius() {
        return checkedinInsideRadius;
    }

    public int getCheckedoutInsideRadius() {
        return checkedoutInsideRadius;
    }

    public String getCheckedoutcomment() {
        return checkedoutcomment;
    }

    public String getCheckincomment() {
        return checkincomment;
    }

    public int getCheckindistance() {
        return checkindistance;
    }

    public int getCheckoutdistance() {
        return checkoutdistance;
    }

    public int getIsPlannedBeat() {
        return isPlannedBeat;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public int getPlannedTimeToSpent() {
        return plannedTimeToSpent;
    }

    public String getQrcodeverified() {
        return qrcodeverified;
    }

    public int getRadius() {
        return radius;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public String getReasonNameIn() {
        return reasonNameIn;
    }

    public String getReasonNameOut() {
        return reasonNameOut;
    }

    public int getReportId() {
        return reportId;
    }

    public String getSelfreportingnote() {
        return selfreportingnote;
    }

    public int getStatus() {
        return status;
    }

    public double getStoreLat() {
        return storeLat;
    }

    public double getStoreLon() {
        return storeLon;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setActualTimeSpent(int actualTimeSpent) {
        this.actualTimeSpent = actualTimeSpent;
    }

    public void setActualTimeSpentInsideRadius(int actualTimeSpentInsideRadius) {
        this.actualTimeSpentInsideRadius = actualTimeSpentInsideRadius;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBeatPlanId(int beatPlanId) {
        this.beatPlanId = beatPlanId;
    }

    /**
     * compareTo reads this value, so set it on every visit before a list is sorted.
     */
    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    /**
     * Stored only; ordering never looks at the check-out date.
     */
    public void setCheckOutDate(Date checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCheckedInLat(double checkedInLat) {
        this.checkedInLat = checkedInLat;
    }

    public void setCheckedInLon(double checkedInLon) {
        this.checkedInLon = checkedInLon;
    }

    public void setCheckedInOn(String checkedInOn) {
        this.checkedInOn = checkedInOn;
    }

    public void setCheckedOutLat(double checkedOutLat) {
        this.checkedOutLat = checkedOutLat;
    }

    public void setCheckedOutLon(double checkedOutLon) {
        this.checkedOutLon = checkedOutLon;
    }

    public void setCheckedOutOn(String checkedOutOn) {
        this.checkedOutOn = checkedOutOn;
    }

    public void setCheckedinInsideRadius(int checkedinInsideRadius) {
        this.checkedinInsideRadius = checkedinInsideRadius;
    }

    public void setCheckedoutInsideRadius(int checkedoutInsideRadius) {
        this.checkedoutInsideRadius = checkedoutInsideRadius;
    }

    /**
     * Replaces the "NA" default. Passing null here makes the getter return null.
     */
    public void setCheckedoutcomment(String checkedoutcomment) {
        this.checkedoutcomment = checkedoutcomment;
    }

    public void setCheckincomment(String checkincomment) {
        this.checkincomment = checkincomment;
    }

    public void setCheckindistance(int checkindistance) {
        this.checkindistance = checkindistance;
    }

    public void setCheckoutdistance(int checkoutdistance) {
        this.checkoutdistance = checkoutdistance;
    }

    /**
     * Toggles the flag that compareTo ignores.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setIsPlannedBeat(int isPlannedBeat) {
        this.isPlannedBeat = isPlannedBeat;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPlannedTimeToSpent(int plannedTimeToSpent) {
        this.plannedTimeToSpent = plannedTimeToSpent;
    }

    public void setQrcodeverified(String qrcodeverified) {
        this.qrcodeverified = qrcodeverified;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonNameIn(String reasonNameIn) {
        this.reasonNameIn = reasonNameIn;
    }

    public void setReasonNameOut(String reasonNameOut) {
        this.reasonNameOut = reasonNameOut;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    /**
     * Overwrites the "SYSTEM CHECKOUT" default.
     */
    public void setSelfreportingnote(String selfreportingnote) {
        this.selfreportingnote = selfreportingnote;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreLat(double storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLon(double storeLon) {
        this.storeLon = storeLon;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Orders by checkInDate, earliest first: a 09:00 check-in against an 11:30 one gives a
     * negative result, so the 09:00 visit sorts first. Both visits need a non-null checkInDate; if
     * either is null, Date.compareTo throws NullPointerException.
     */
    public int compareTo(@NonNull StoreVisit StoreVisit) {

        return this.checkInDate.compareTo(StoreVisit.getCheckInDate());
    }
}
