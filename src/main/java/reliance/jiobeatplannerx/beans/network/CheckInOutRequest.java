/*
 * Collects the fields sent for a check-in or check-out: the action code, the reported position and
 * distance, store coordinates, and follow-up, lead, building and contact details. Every member is
 * a plain getter or setter with no checks, so whatever the caller sets is carried as is. The two
 * ACTION constants give values for ACTIONTYPE, but the class does not enforce them; left unset it
 * stays 0, which matches neither. String fields start null except buildingLeadStatus, which starts
 * empty, and numeric fields start at 0.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class CheckInOutRequest extends DataCollector
{
    public static final int ACTION_CHECKIN = 1;
    public static final int ACTION_CHECKOUT = 2;

    private int ACTIONTYPE;
    private String ADDRESS;
    /**
     * Checkout coordinates and the store coordinates below default to 0.0, a real position at the
     * equator and prime meridian, so an unset value cannot be told from a reported one.
     */
    private double CHECKOUTLAT;
    /**
     * Held as an int, like forceAttendance and isFollowUp; none of these flags has a range check,
     * so any int passes through.
     */
    private int CHECKOUTISINSIDERADIUS;
    /**
     * Whole numbers only: a distance computed as a double must be converted before it is set, and
     * a cast drops the fraction, so 12.9 becomes 12.
     */
    private int CHECKOUTDISTANCE;
    private double CHECKOUTLON;
    private String PROSPECTID;
    private String CHECKOUTCOMMENT;
    private int REPORTID;
    private int frStatus;
    /**
     * A raw string; no date format is checked here.
     */
    private String followUpDate;
    private String reasonLost;
    private int forceAttendance;
    private int isFollowUp;
    private String buildingAddress;
    private String leadStatus;
    private String authorizedPersonName ;
    private String authorizedPersonContact ;
    private String authorizedPersonDesignation;
    /**
     * Starts empty, unlike the other String fields, so it is never null unless
     * setBuildingLeadStatus(null) is called.
     */
    private String buildingLeadStatus = "";
    private double storeLat;
    private double storeLon;
    private String leadType;
    private String ornNumber;
    private String xCallId;

    public int getACTIONTYPE() {
        return ACTIONTYPE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getAuthorizedPersonContact() {
        return authorizedPersonContact;
    }

    public String getAuthorizedPersonDesignation() {
        return authorizedPersonDesignation;
    }

    public String getAuthorizedPersonName() {
        return authorizedPersonName;
    }

    public String getBuildingAddress() {
        return buildingAddress;
    }

    public String getBuildingLeadStatus() {
        return buildingLeadStatus;
    }

    public String getCHECKOUTCOMMENT() {
        return CHECKOUTCOMMENT;
    }

    public int getCHECKOUTDISTANCE() {
        return CHECKOUTDISTANCE;
    }

    public int getCHECKOUTISINSIDERADIUS() {
        return CHECKOUTISINSIDERADIUS;
    }

    public double getCHECKOUTLAT() {
        return CHECKOUTLAT;
    }

    public double getCHECKOUTLON() {
        return CHECKOUTLON;
    }

    public String getFollowUpDate() {
        return followUpDate;
    }

    public int getForceAttendance() {
        return forceAttendance;
    }

    public int getFrStatus() {
        return frStatus;
    }

    public int getIsFollowUp() {
        return isFollowUp;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public String getLeadType() {
        return leadType;
    }

    public String getOrnNumber() {
        return ornNumber;
    }

    public String getPROSPECTID() {
        return PROSPECTID;
    }

    public int getREPORTID() {
        return REPORTID;
    }

    public String getReasonLost() {
        return reasonLost;
    }

    public double getStoreLat() {
        return storeLat;
    }

    public double getStoreLon() {
        return storeLon;
    }

    public String getxCallId() {
        return xCallId;
    }

    /**
     * Accepts any int; nothing here rejects values other than ACTION_CHECKIN or ACTION_CHECKOUT.
     */
    public void setACTIONTYPE(int ACTIONTYPE) {
        this.ACTIONTYPE = ACTIONTYPE;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setAuthorizedPersonContact(String authorizedPersonContact) {
        this.authorizedPersonContact = authorizedPersonContact;
    }

    public void setAuthorizedPersonDesignation(String authorizedPersonDesignation) {
        this.authorizedPersonDesignation = authorizedPersonDesignation;
    }

    public void setAuthorizedPersonName(String authorizedPersonName) {
        this.authorizedPersonName = authorizedPersonName;
    }

    public void setBuildingAddress(String buildingAddress) {
        this.buildingAddress = buildingAddress;
    }

    public void setBuildingLeadStatus(String buildingLeadStatus) {
        this.buildingLeadStatus = buildingLeadStatus;
    }

    public void setCHECKOUTCOMMENT(String CHECKOUTCOMMENT) {
        this.CHECKOUTCOMMENT = CHECKOUTCOMMENT;
    }

    public void setCHECKOUTDISTANCE(int CHECKOUTDISTANCE) {
        this.CHECKOUTDISTANCE = CHECKOUTDISTANCE;
    }

    public void setCHECKOUTISINSIDERADIUS(int CHECKOUTISINSIDERADIUS) {
        this.CHECKOUTISINSIDERADIUS = CHECKOUTISINSIDERADIUS;
    }

    public void setCHECKOUTLAT(double CHECKOUTLAT) {
        this.CHECKOUTLAT = CHECKOUTLAT;
    }

    public void setCHECKOUTLON(double CHECKOUTLON) {
        this.CHECKOUTLON = CHECKOUTLON;
    }

    public void setFollowUpDate(String followUpDate) {
        this.followUpDate = followUpDate;
    }

    public void setForceAttendance(int forceAttendance) {
        this.forceAttendance = forceAttendance;
    }

    public void setFrStatus(int frStatus) {
        this.frStatus = frStatus;
    }

    public void setIsFollowUp(int isFollowUp) {
        this.isFollowUp = isFollowUp;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public void setOrnNumber(String ornNumber) {
        this.ornNumber = ornNumber;
    }

    public void setPROSPECTID(String PROSPECTID) {
        this.PROSPECTID = PROSPECTID;
    }

    public void setREPORTID(int REPORTID) {
        this.REPORTID = REPORTID;
    }

    public void setReasonLost(String reasonLost) {
        this.reasonLost = reasonLost;
    }

    /**
     * Nothing here computes CHECKOUTDISTANCE or CHECKOUTISINSIDERADIUS from these and the checkout
     * coordinates; the caller must set all of them.
     */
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
