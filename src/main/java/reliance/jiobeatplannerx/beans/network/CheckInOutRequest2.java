/*
 * Gathers the values of one check-in or check-out action into a single object: the action code,
 * report and prospect identifiers, the check-out position, distance and radius flag, a comment,
 * lead details, follow-up data and the contact details of an authorized person. Every member is a
 * plain accessor with no checks, so the caller decides which fields fit the chosen action. The two
 * constants are the only action codes the class itself names.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class CheckInOutRequest2 extends DataCollector {
    /**
     * These are the action codes meant for ACTIONTYPE. setACTIONTYPE accepts any int, so nothing
     * limits the value to 1 or 2.
     */
    public static final int ACTION_CHECKIN = 1;
    public static final int ACTION_CHECKOUT = 2;

    /**
     * Starts at 0 until set, which matches neither named action.
     */
    private int ACTIONTYPE;

    /**
     * REPORTID and CHECKOUTDISTANCE are ints that start at 0, so an unset report id reads as 0.
     */
    private int REPORTID;
    private int CHECKOUTDISTANCE;
    /**
     * The check-out coordinates start at 0.0 when not set, and that value looks the same here as a
     * real reading at 0,0.
     */
    private double CHECKOUTLAT;
    private double CHECKOUTLON;
    /**
     * Kept as an int rather than a boolean, so the caller chooses how inside and outside are
     * encoded; the class stores any int.
     */
    private int CHECKOUTISINSIDERADIUS;
    private String CHECKOUTCOMMENT;
    /**
     * Identifiers and address text are plain strings, null until set, with no check on their
     * content.
     */
    private String PROSPECTID;
    private String ADDRESS;

    private String leadType;
    private String leadStatus;
    /**
     * The follow-up date is stored as free text; no format is enforced here.
     */
    private String followUpDate;

    /**
     * An int flag like CHECKOUTISINSIDERADIUS, starting at 0.
     */
    private int isFollowUp;
    private String buildingAddress;
    /**
     * The only string field with an initial value. It starts empty rather than null, so readers
     * get an empty string when it was never set, unless setBuildingLeadStatus stores null.
     */
    private String buildingLeadStatus = "";

    /**
     * Contact details for an authorized person, plus ornNumber and reasonLost. None is required,
     * so any of them can stay null.
     */
    private String authorizedPersonName;
    private String authorizedPersonContact;
    private String authorizedPersonDesignation;
    private String ornNumber;
    private String reasonLost;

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
}
