/*
 * Request body built on DataCollector for a store visit. It carries a store coordinate pair and a
 * current one, the beat plan id and store type, distance and an inside-radius result, frStatus, a
 * comment, a form type and a group of QR verification fields. Every field is private with a plain
 * get/set pair that stores values unchanged, and nothing computes distance or isInsideRadius from
 * the coordinates, so callers must fill them in. Primitive fields read 0 or false until set, while
 * the String fields and the boxed minTimeToSpend read null.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Parameters required to check-in checkout
 */

public class VisitCheckDetails extends DataCollector {

    /**
     * storeLat and storeLon form a second coordinate pair beside latitude and longitude; this
     * class never compares the two pairs.
     */
    private double storeLat;
    private double storeLon;
    private int forceAttendance;
    private int beatPlanId;
    private double latitude;
    private double longitude;
    private String checkedOutComment;
    /**
     * Defaults to false and changes only through setInsideRadius, which ignores distance and the
     * coordinates.
     */
    private boolean isInsideRadius = false;
    private int beatStoreType;
    /**
     * An int, so any fractional distance must be rounded or truncated by the caller before
     * setDistance.
     */
    private int distance;
    private int frStatus;
    private String prmId;

    /**
     * A boxed Integer, so it stays null when never set, unlike the int fields that default to 0;
     * unboxing a null result throws NullPointerException.
     */
    private Integer minTimeToSpend;

    /**
     * The QR fields are text, including the verification flag, time and status code; only the
     * attempt count is an int, defaulting to 0.
     */
    private String qrcodeverified;
    private String qrcodetime;
    private String qrstatuscode;
    private String qrcodemessage;
    private int qrcodenoofattempts;
    private String qrcodestatus;

    /**
     * Its accessors are getxCallId and setxCallId, with a lowercase x after get and set.
     */
    private String xCallId;

    public String getxCallId() {
        return xCallId;
    }

    public void setxCallId(String xCallId) {
        this.xCallId = xCallId;
    }

    public String getFormtype() {
        return formtype;
    }

    public void setFormtype(String formtype) {
        this.formtype = formtype;
    }

    /**
     * Declared after its accessors; null until setFormtype runs.
     */
    private String formtype;

    public int getFrStatus() {
        return frStatus;
    }

    public void setFrStatus(int frStatus) {
        this.frStatus = frStatus;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }


    public int getBeatStoreType() {
        return beatStoreType;
    }

    public void setBeatStoreType(int beatStoreType) {
        this.beatStoreType = beatStoreType;
    }


    /**
     * The boolean accessor pair is isInsideRadius and setInsideRadius, so the setter name drops
     * the field's "is".
     */
    public boolean isInsideRadius() {
        return isInsideRadius;
    }

    public void setInsideRadius(boolean insideRadius) {
        isInsideRadius = insideRadius;
    }

    public String getCheckedOutComment() {
        return checkedOutComment;
    }

    public void setCheckedOutComment(String checkedOutComment) {
        this.checkedOutComment = checkedOutComment;
    }


    public int getBeatPlanId() {
        return beatPlanId;
    }

    public void setBeatPlanId(int beatPlanId) {
        this.beatPlanId = beatPlanId;
    }

    public int getForceAttendance() {
        return forceAttendance;
    }

    public void setForceAttendance(int forceAttendance) {
        this.forceAttendance = forceAttendance;
    }

    public double getStoreLat() {
        return storeLat;
    }

    public void setStoreLat(double storeLat) {
        this.storeLat = storeLat;
    }

    public double getStoreLon() {
        return storeLon;
    }

    public void setStoreLon(double storeLon) {
        this.storeLon = storeLon;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPrmId() {
        return prmId;
    }

    public void setPrmId(String prmId) {
        this.prmId = prmId;
    }

    public Integer getMinTimeToSpend() {
        return minTimeToSpend;
    }

    public void setMinTimeToSpend(Integer minTimeToSpend) {
        this.minTimeToSpend = minTimeToSpend;
    }

    public String getQrcodeverified() {
        return qrcodeverified;
    }

    public void setQrcodeverified(String qrcodeverified) {
        this.qrcodeverified = qrcodeverified;
    }

    public String getQrcodetime() {
        return qrcodetime;
    }

    public void setQrcodetime(String qrcodetime) {
        this.qrcodetime = qrcodetime;
    }

    public String getQrstatuscode() {
        return qrstatuscode;
    }

    public void setQrstatuscode(String qrstatuscode) {
        this.qrstatuscode = qrstatuscode;
    }

    public String getQrcodemessage() {
        return qrcodemessage;
    }

    public void setQrcodemessage(String qrcodemessage) {
        this.qrcodemessage = qrcodemessage;
    }

    public int getQrcodenoofattempts() {
        return qrcodenoofattempts;
    }

    public void setQrcodenoofattempts(int qrcodenoofattempts) {
        this.qrcodenoofattempts = qrcodenoofattempts;
    }

    public String getQrcodestatus() {
        return qrcodestatus;
    }

    public void setQrcodestatus(String qrcodestatus) {
        this.qrcodestatus = qrcodestatus;
    }
}
