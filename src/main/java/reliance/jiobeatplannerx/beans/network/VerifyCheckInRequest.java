/*
 * Carries a check-in for verification. It has the same beat plan, coordinate, distance,
 * face-recognition, forced-attendance and QR scan fields as a check-in request, plus an
 * AgentVerification holding a business type, a verification status and a rejection reason. All
 * values are plain properties with no checks, so the caller must fill them and keep them
 * consistent before sending.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class VerifyCheckInRequest extends DataCollector {
    /**
     * Has package access and stays null until setAgentVerificationDetails runs, so readers must
     * handle a missing verification.
     */
    AgentVerification agentVerificationDetails;
    private int beatPlanId;
    private int beatStoreType;
    private String checkInComment;
    /**
     * Whole-number distance; the caller must round or cast a fractional value.
     */
    private int distance;
    /**
     * forceAttendance and frStatus are plain int codes; this class gives them no named values, and
     * both are 0 when unset.
     */
    private int forceAttendance;
    private int frStatus;
    private boolean isConsideredForClaim;
    /**
     * latitude and longitude form one coordinate pair, and storeLat and storeLon form another; all
     * four start at 0.0, which is a valid position, so nothing marks an unset pair.
     */
    private double latitude;
    private double longitude;
    private String prmId;
    private String qrcodemessage;
    /**
     * The attempt count starts at 0, while the five QR strings start as null.
     */
    private int qrcodenoofattempts;
    private String qrcodestatus;
    private String qrcodetime;
    private String qrcodeverified;
    private String qrstatuscode;
    private double storeLat;
    private double storeLon;
    private String xCallId;
    /**
     * Starts false explicitly; isInsideRadius and setInsideRadius make one boolean property named
     * insideRadius, and isConsideredForClaim with setConsideredForClaim follows the same pattern.
     */
    private boolean isInsideRadius = false;

    /**
     * A static nested class, so it can be built without a VerifyCheckInRequest, as new
     * VerifyCheckInRequest.AgentVerification().
     */
    public static class AgentVerification {
        String BusinessType;
        String verificationStatus;
        /**
         * rejectionReason starts as an empty string, while BusinessType and verificationStatus
         * start as null, so only the reason is non-null by default.
         */
        String rejectionReason = "";

        public String getBusinessType() {
            return this.BusinessType;
        }

        public String getRejectionReason() {
            return this.rejectionReason;
        }

        public String getVerificationStatus() {
            return this.verificationStatus;
        }

        public void setBusinessType(String businessType) {
            this.BusinessType = businessType;
        }

        public void setRejectionReason(String rejectionReason) {
            this.rejectionReason = rejectionReason;
        }

        /**
         * Any string is accepted; nothing here links the status to whether rejectionReason is
         * filled in.
         */
        public void setVerificationStatus(String verificationStatus) {
            this.verificationStatus = verificationStatus;
        }
    }

    /**
     * Returns the stored AgentVerification itself, so changes made through it alter this request.
     */
    public AgentVerification getAgentVerificationDetails() {
        return this.agentVerificationDetails;
    }

    public int getBeatPlanId() {
        return this.beatPlanId;
    }

    public int getBeatStoreType() {
        return this.beatStoreType;
    }

    public String getCheckInComment() {
        return this.checkInComment;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getForceAttendance() {
        return this.forceAttendance;
    }

    public int getFrStatus() {
        return this.frStatus;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getPrmId() {
        return this.prmId;
    }

    public String getQrcodemessage() {
        return this.qrcodemessage;
    }

    public int getQrcodenoofattempts() {
        return this.qrcodenoofattempts;
    }

    public String getQrcodestatus() {
        return this.qrcodestatus;
    }

    public String getQrcodetime() {
        return this.qrcodetime;
    }

    public String getQrcodeverified() {
        return this.qrcodeverified;
    }

    public String getQrstatuscode() {
        return this.qrstatuscode;
    }

    public double getStoreLat() {
        return this.storeLat;
    }

    public double getStoreLon() {
        return this.storeLon;
    }

    public String getxCallId() {
        return this.xCallId;
    }

    public boolean isConsideredForClaim() {
        return this.isConsideredForClaim;
    }

    public boolean isInsideRadius() {
        return this.isInsideRadius;
    }


    /**
     * Keeps the reference passed in, so later changes to that AgentVerification show in this
     * request.
     */
    public void setAgentVerificationDetails(AgentVerification agentVerification) {
        this.agentVerificationDetails = agentVerification;
    }

    public void setBeatPlanId(int beatPlanId) {
        this.beatPlanId = beatPlanId;
    }

    public void setBeatStoreType(int beatStoreType) {
        this.beatStoreType = beatStoreType;
    }

    public void setCheckInComment(String checkInComment) {
        this.checkInComment = checkInComment;
    }

    public void setConsideredForClaim(boolean isConsideredForClaim) {
        this.isConsideredForClaim = isConsideredForClaim;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setForceAttendance(int forceAttendance) {
        this.forceAttendance = forceAttendance;
    }

    public void setFrStatus(int frStatus) {
        this.frStatus = frStatus;
    }

    public void setInsideRadius(boolean isInsideRadius) {
        this.isInsideRadius = isInsideRadius;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPrmId(String prmId) {
        this.prmId = prmId;
    }

    public void setQrcodemessage(String qrcodemessage) {
        this.qrcodemessage = qrcodemessage;
    }

    public void setQrcodenoofattempts(int qrcodenoofattempts) {
        this.qrcodenoofattempts = qrcodenoofattempts;
    }

    public void setQrcodestatus(String qrcodestatus) {
        this.qrcodestatus = qrcodestatus;
    }

    public void setQrcodetime(String qrcodetime) {
        this.qrcodetime = qrcodetime;
    }

    public void setQrcodeverified(String qrcodeverified) {
        this.qrcodeverified = qrcodeverified;
    }

    public void setQrstatuscode(String qrstatuscode) {
        this.qrstatuscode = qrstatuscode;
    }

    public void setStoreLat(double storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLon(double storeLon) {
        this.storeLon = storeLon;
    }

    public void setxCallId(String xCallId) {
        this.xCallId = xCallId;
    }
}
