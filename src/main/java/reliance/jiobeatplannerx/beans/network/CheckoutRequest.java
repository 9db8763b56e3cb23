/*
 * Holds the values of one check-out together with lead follow-up details: coordinates, a radius
 * flag and distance, identifiers, an address, a comment, a report id, and several lead, building
 * and authorized-person strings. Two constants name action codes, but setACTIONTYPE accepts any
 * int and nothing ties the field to them. Every accessor reads or overwrites a single field with
 * no checks. The fields are declared after most of their accessors, which Java allows.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class CheckoutRequest extends DataCollector {

    /**
     * Named values for ACTIONTYPE: ACTION_CHECKIN is 1 and ACTION_CHECKOUT is 2, so a caller
     * setting a check-out passes setACTIONTYPE(ACTION_CHECKOUT) to store 2.
     */
    public static final int ACTION_CHECKIN=1;
    public static final int ACTION_CHECKOUT=2;

    /**
     * The three authorized-person strings are stored exactly as given and stay null until their
     * setters are called.
     */
    public String getAuthorizedPersonContact() {
        return authorizedPersonContact;
    }

    public void setAuthorizedPersonContact(String authorizedPersonContact) {
        this.authorizedPersonContact = authorizedPersonContact;
    }

    public String getAuthorizedPersonDesignation() {
        return authorizedPersonDesignation;
    }

    public void setAuthorizedPersonDesignation(String authorizedPersonDesignation) {
        this.authorizedPersonDesignation = authorizedPersonDesignation;
    }

    public String getAuthorizedPersonName() {
        return authorizedPersonName;
    }

    public void setAuthorizedPersonName(String authorizedPersonName) {
        this.authorizedPersonName = authorizedPersonName;
    }

    public String getOrnNumber() {
        return ornNumber;
    }

    public void setOrnNumber(String ornNumber) {
        this.ornNumber = ornNumber;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public String getReasonLost() {
        return reasonLost;
    }

    /**
     * Returns an int rather than a boolean; it stays 0 until setIsFollowUp is called, and any int
     * is accepted.
     */
    public int getIsFollowUp() {
        return isFollowUp;
    }

    /**
     * The follow-up date is kept as a raw string; no date format is parsed or checked here.
     */
    public String getFollowUpDate() {
        return followUpDate;
    }

    public String getBuildingLeadStatus() {
        return buildingLeadStatus;
    }

    public String getBuildingAddress() {
        return buildingAddress;
    }

    public String getLeadType() {
        return leadType;
    }

    public void setIsFollowUp(int isFollowUp) {
        this.isFollowUp = isFollowUp;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public void setBuildingAddress(String buildingAddress) {
        this.buildingAddress = buildingAddress;
    }

    public void setFollowUpDate(String followUpDate) {
        this.followUpDate = followUpDate;
    }

    public void setBuildingLeadStatus(String buildingLeadStatus) {
        this.buildingLeadStatus = buildingLeadStatus;
    }

    public void setReasonLost(String reasonLost) {
        this.reasonLost = reasonLost;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    /**
     * Reference fields without an initializer start as null, so their getters return null until
     * set.
     */
    private String ornNumber;
    private String leadStatus;
    private String reasonLost;
    private int isFollowUp;
    private String leadType;
    private String buildingAddress;
    private String followUpDate;
    /**
     * Unlike the other strings here, buildingLeadStatus starts as an empty string, so
     * getBuildingLeadStatus returns "" rather than null when it was never set.
     */
    private String buildingLeadStatus="";
    private String authorizedPersonName;
    private String authorizedPersonDesignation;
    private String authorizedPersonContact;

    /**
     * Both coordinates start at 0.0, so a reader cannot tell an unset position from a real zero.
     */
    private double CHECKOUTLAT,CHECKOUTLON;

    /**
     * Two ints declared together, the radius flag and a whole-number distance; both are 0 until
     * set and neither setter checks its range.
     */
    private int CHECKOUTISINSIDERADIUS,CHECKOUTDISTANCE;

    private String PROSPECTID;
    private String ADDRESS;
    private String CHECKOUTCOMMENT;
    private int ACTIONTYPE;
    /**
     * Report id is a primitive int, so a request never given one carries 0 here.
     */
    private int REPORTID;

    public double getCHECKOUTLAT() {
        return CHECKOUTLAT;
    }

    public void setCHECKOUTLAT(double CHECKOUTLAT) {
        this.CHECKOUTLAT = CHECKOUTLAT;
    }

    public double getCHECKOUTLON() {
        return CHECKOUTLON;
    }

    public void setCHECKOUTLON(double CHECKOUTLON) {
        this.CHECKOUTLON = CHECKOUTLON;
    }

    public String getPROSPECTID() {
        return PROSPECTID;
    }

    public void setPROSPECTID(String PROSPECTID) {
        this.PROSPECTID = PROSPECTID;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public int getACTIONTYPE() {
        return ACTIONTYPE;
    }

    public void setACTIONTYPE(int ACTIONTYPE) {
        this.ACTIONTYPE = ACTIONTYPE;
    }

    public int getCHECKOUTISINSIDERADIUS() {
        return CHECKOUTISINSIDERADIUS;
    }

    public void setCHECKOUTISINSIDERADIUS(int CHECKOUTISINSIDERADIUS) {
        this.CHECKOUTISINSIDERADIUS = CHECKOUTISINSIDERADIUS;
    }

    public int getCHECKOUTDISTANCE() {
        return CHECKOUTDISTANCE;
    }

    public void setCHECKOUTDISTANCE(int CHECKOUTDISTANCE) {
        this.CHECKOUTDISTANCE = CHECKOUTDISTANCE;
    }

    public String getCHECKOUTCOMMENT() {
        return CHECKOUTCOMMENT;
    }

    public void setCHECKOUTCOMMENT(String CHECKOUTCOMMENT) {
        this.CHECKOUTCOMMENT = CHECKOUTCOMMENT;
    }

    public int getREPORTID() {
        return REPORTID;
    }

    public void setREPORTID(int REPORTID) {
        this.REPORTID = REPORTID;
    }
}
