/*
 * Holds one check-in or check-out report as plain fields with getters and setters and no other
 * logic, so each value is whatever a caller last set. Integer constants give two groups of codes:
 * the self-reporting action, and the kind of place visited. The nested classes
 * OrganizationFormDetails and ResidentialFormDetails hold two separate sets of form fields; they
 * attach to a record through setJhdFormDetails and setJsvDetails. A form can also ride along as
 * raw text in formType and formData, and AccountDetails data in leadsFormData.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.AccountDetails;
import reliance.jiobeatplannerx.beans.DataCollector;

public class CheckInRecord extends DataCollector {

    /**
     * These two codes form their own group and reuse the numbers 1 and 2 that PLACE and LOCATION
     * also use, so the same int means different things depending on which group the reader
     * applies.
     */
    public static final int SELF_REPORTING_CHECKIN = 1;
    public static final int SELF_REPORTING_CHECKOUT = 2;

    /**
     * Place-kind codes: 1 to 6 and 8 to 10 here, 11 to 13 and 14 to 20 further down. No constant
     * uses 7. A new kind needs a number not already taken, or two kinds can no longer be told
     * apart.
     */
    public static final int PLACE = 1;
    public static final int LOCATION = 2;
    public static final int CHANNEL = 3;
    public static final int LEAD = 4;
    public static final int OFFICE=5;
    public static final int ACCOUNT = 6;
    public static final int BUILDING = 8;
    public static final int FTTXLEAD = 9;
    public static final int JIOPOI = 10;

    /**
     * These continue the place-kind codes from 14 to 20. They sit above 11 to 13 in the source,
     * but only the numbers matter, not their order here.
     */
    public static final int ENTERPRISELEAD = 14;
    public static final int RVF = 15;
    public static final int ENTERPRISEBUILDING = 16;
    public static final int JIOLINKLEAD = 17;
    public static final int RESQ = 18;
    public static final int FUEL_ADF = 19;
    public static final int RELCONSUMERBRANDS = 20;


    /**
     * Fills 11 to 13 of the same code space, the gap between the 10 and 14 codes above.
     */
    public static final int JIOPRIME = 11;
    public static final int AJIO = 12;

    public static final int TRENDS = 13;

    /**
     * Both are set to null explicitly, which is the same value Java would give them; callers that
     * read them before a setter runs get null.
     */
    private String placeId = null;
    private String placeName = null;
    private String name;
    private String address;
    /**
     * Boxed Double, so each coordinate is null until set and "not captured" stays distinct from
     * 0.0. Unboxing a null one into a double throws NullPointerException.
     */
    private Double lat;
    private Double lon;
    /**
     * A second coordinate pair, kept apart from lat/lon: setOutLat and setLat write different
     * fields, and both pairs start as null.
     */
    private Double outLat;
    private Double outLon;
    /**
     * A third, independent pair with the same null-until-set behaviour as lat/lon and
     * outLat/outLon.
     */
    private Double storeLat;
    private Double storeLon;
    private String mobileNumber;
    private String channelPartnerId;
    private String compBusName;
    private String note;
    private String referenceId;
    private String pobCategory;
    /**
     * A plain int, so it reads 0 until set. Nothing in this class links it to isInsideRadius; each
     * holds only what its own setter was given.
     */
    private int distance;
    private boolean isInsideRadius;
    /**
     * These flags are ints rather than booleans. A record built without setters carries
     * isPVRequired 0 and forceAttendance 1.
     */
    private int isPVRequired = 0;
    private int forceAttendance=1;
    private int actionType;
    private int reportId;
    private String xCallId;
    /**
     * Starts as an empty string rather than null, so getTransactionId on a fresh record returns a
     * String object, not null.
     */
    private String TransactionId = "";
    /**
     * A String, not a boolean, starting as the text "false". Testing it needs a text comparison
     * such as equals or Boolean.parseBoolean, not a boolean check.
     */
    private String isJSV = "false";
    private String checkOutComment;
    private String checkInComment;
    /**
     * Separate from formType near the end of the class. The two names differ only in case, each
     * has its own accessors, and setting one leaves the other unchanged.
     */
    private String formtype;
    private int frStatus;
    private String prmName;

    /**
     * Package-private, so code in this package can reach these directly as well as through the
     * getters and setters. Both are null until set.
     */
    ResidentialFormDetails jsvDetails;
    OrganizationFormDetails jhdFormDetails;
    private  int reportType;
    /**
     * Defaults to true; only a call to setConsideredForClaim(false) turns it off.
     */
    private boolean isConsideredForClaim = true;
    /**
     * Every QR field is a String, null until set, except qrcodenoofattempts, which is an int
     * starting at 0.
     */
    private String qrcodestatus;
    private  String qrcodetime;
    private String qrcodemessage;
    private  int qrcodenoofattempts;
    private  String qrcodeverified;
    private String qrstatuscode;

    public String getQrstatuscode() {
        return qrstatuscode;
    }

    public void setQrstatuscode(String qrstatuscode) {
        this.qrstatuscode = qrstatuscode;
    }

    public String getQrcodestatus() {
        return qrcodestatus;
    }

    public String getQrcodeverified() {
        return qrcodeverified;
    }


    public String getQrcodemessage() {
        return qrcodemessage;
    }

    public String getQrcodetime() {
        return qrcodetime;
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

    public void setQrcodeverified(String qrcodeverified) {
        this.qrcodeverified = qrcodeverified;
    }

    public void setQrcodestatus(String qrcodestatus) {
        this.qrcodestatus = qrcodestatus;
    }

    public void setQrcodetime(String qrcodetime) {
        this.qrcodetime = qrcodetime;
    }




    /**
     * The accessor pair drops the field's own "is": isConsideredForClaim reads the flag and
     * setConsideredForClaim writes it.
     */
    public boolean isConsideredForClaim() {
        return isConsideredForClaim;
    }

    public void setConsideredForClaim(boolean consideredForClaim) {
        isConsideredForClaim = consideredForClaim;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public boolean isInsideRadius() {
        return isInsideRadius;
    }

    public void setInsideRadius(boolean insideRadius) {
        isInsideRadius = insideRadius;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getChannelPartnerId() {
        return channelPartnerId;
    }

    public void setChannelPartnerId(String channelPartnerId) {
        this.channelPartnerId = channelPartnerId;
    }

    public String getCompBusName() {
        return compBusName;
    }

    public void setCompBusName(String compBusName) {
        this.compBusName = compBusName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getIsPVRequired() {
        return isPVRequired;
    }

    public void setIsPVRequired(int isPVRequired) {
        this.isPVRequired = isPVRequired;
    }

    /**
     * Named like a boolean getter, but it returns the int flag, which starts at 1; it pairs with
     * setForceAttendance.
     */
    public int isForceAttendance() {
        return forceAttendance;
    }

    public void setForceAttendance(int forceAttendance) {
        this.forceAttendance = forceAttendance;
    }

    public Double getOutLat() {
        return outLat;
    }

    public void setOutLat(Double outLat) {
        this.outLat = outLat;
    }

    public Double getOutLon() {
        return outLon;
    }

    public void setOutLon(Double outLon) {
        this.outLon = outLon;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    /**
     * The accessor names keep the lower-case x, so the pair is getxCallId/setxCallId, not
     * getXCallId.
     */
    public String getxCallId() {
        return xCallId;
    }

    public void setxCallId(String xCallId) {
        this.xCallId = xCallId;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    /**
     * The field name starts with a capital letter, so it differs from the lower-case parameter and
     * the assignment needs no this. prefix.
     */
    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getIsJSV() {
        return isJSV;
    }

    public void setIsJSV(String isJSV) {
        this.isJSV = isJSV;
    }


    /**
     * Declared partway through the class, but Java lets any method use it regardless of position;
     * it is null until setLeadsFormData runs.
     */
    private AccountDetails leadsFormData = null;

    public String getCheckInComment() {
        return checkInComment;
    }

    public String getCheckOutComment() {
        return checkOutComment;
    }

    public void setCheckInComment(String checkInComment) {
        this.checkInComment = checkInComment;
    }

    public void setCheckOutComment(String checkOutComment) {
        this.checkOutComment = checkOutComment;
    }
    public int getFrStatus() {
        return frStatus;
    }

    public void setFrStatus(int frStatus) {
        this.frStatus = frStatus;
    }

    public String getFormtype() {
        return formtype;
    }

    public void setFormtype(String formtype) {
        this.formtype = formtype;
    }

    public AccountDetails getLeadsFormData() {
        return leadsFormData;
    }

    public void setLeadsFormData(AccountDetails leadsFormData) {
        this.leadsFormData = leadsFormData;
    }

    public String getPobCategory() {
        return pobCategory;
    }

    public void setPobCategory(String pobCategory) {
        this.pobCategory = pobCategory;
    }


    public ResidentialFormDetails getJsvDetails() {
        return jsvDetails;
    }

    public void setJsvDetails(ResidentialFormDetails jsvDetails) {
        this.jsvDetails = jsvDetails;
    }

    public OrganizationFormDetails getJhdFormDetails() {
        return jhdFormDetails;
    }

    public void setJhdFormDetails(OrganizationFormDetails jhdFormDetails) {
        this.jhdFormDetails = jhdFormDetails;
    }

    public String getPrmName() {
        return prmName;
    }

    public void setPrmName(String prmName) {
        this.prmName = prmName;
    }

    /**
     * Package-private raw-text form pair, independent of formtype above; both are null until their
     * setters run.
     */
    String formType;
    String formData;

    public String getFormType() {
        return formType;
    }

    public String getFormData() {
        return formData;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }

    public Double getStoreLat() {
        return storeLat;
    }

    public Double getStoreLon() {
        return storeLon;
    }

    public void setStoreLat(Double storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLon(Double storeLon) {
        this.storeLon = storeLon;
    }

    /**
     * Static nested, so code can create it with new CheckInRecord.OrganizationFormDetails()
     * without an enclosing record. All twelve fields are package-private Strings and null until
     * set.
     */
    public static class OrganizationFormDetails{
        /**
         * Every field here is text, including counts and dates such as No_Of_Emp_Staff and
         * visit_Date; no format is checked or converted in this class.
         */
        String No_Of_Emp_Staff,follow_Up_Date,is_Cust_Cocp,organization_Name,poc_Contact_No,poc_Designation,poc_Name,
                remark,cust_Feedback,curr_Cocp_Provider;
        String src_Of_Lead,visit_Date;

        public String getCurr_Cocp_Provider() {
            return curr_Cocp_Provider;
        }

        public void setCurr_Cocp_Provider(String curr_Cocp_Provider) {
            this.curr_Cocp_Provider = curr_Cocp_Provider;
        }

        public String getSrc_Of_Lead() {
            return src_Of_Lead;
        }

        public void setSrc_Of_Lead(String src_Of_Lead) {
            this.src_Of_Lead = src_Of_Lead;
        }

        public String getVisit_Date() {
            return visit_Date;
        }

        public void setVisit_Date(String visit_Date) {
            this.visit_Date = visit_Date;
        }

        public String getCust_Feedback() {
            return cust_Feedback;
        }

        public void setCust_Feedback(String cust_Feedback) {
            this.cust_Feedback = cust_Feedback;
        }

        public String getIs_Cust_Cocp() {
            return is_Cust_Cocp;
        }

        public void setIs_Cust_Cocp(String is_Cust_Cocp) {
            this.is_Cust_Cocp = is_Cust_Cocp;
        }


        public String getPoc_Designation() {
            return poc_Designation;
        }

        public void setPoc_Designation(String poc_Designation) {
            this.poc_Designation = poc_Designation;
        }

        public String getPoc_Name() {
            return poc_Name;
        }

        public void setPoc_Name(String poc_Name) {
            this.poc_Name = poc_Name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getNo_Of_Emp_Staff() {
            return No_Of_Emp_Staff;
        }

        public void setNo_Of_Emp_Staff(String no_Of_Emp_Staff) {
            // The capitalised field name differs from the parameter, so the assignment works
            // without this.
            No_Of_Emp_Staff = no_Of_Emp_Staff;
        }

        public void setFollow_Up_Date(String follow_Up_Date) {
            this.follow_Up_Date = follow_Up_Date;
        }

        public String getPoc_Contact_No() {
            return poc_Contact_No;
        }

        public void setPoc_Contact_No(String poc_Contact_No) {
            this.poc_Contact_No = poc_Contact_No;
        }


        public String getOrganization_Name() {
            return organization_Name;
        }

        public void setOrganization_Name(String organization_Name) {
            this.organization_Name = organization_Name;
        }

    }
    /**
     * Static nested like OrganizationFormDetails and attached through setJsvDetails. Most fields
     * are Strings that are null until set; purpose_lov_id, status_lov_id and reasonId are ints
     * that read 0. The fields are declared in several places in the class, some below their
     * accessors, which Java allows.
     */
    public static class ResidentialFormDetails{
        String purpose,reason_lost;
        String Designation;


         /**
          * This formtype belongs to the nested object and is separate from both formtype and
          * formType on CheckInRecord; setting one changes none of the others.
          */
         String cust_mobile,orn_no,formtype,FollowupReason;

        /**
         * The follow-up time is held as text in followup_datetimeString, and no date parsing
         * happens here.
         */
        String followup_datetimeString,JioFiber_Demo;
        String cust_name,building_id,FlatNo_HouseNo,cust_remarks;
        /**
         * An int, so an unset id reads 0 rather than null, and it cannot be told apart from an
         * explicit 0.
         */
        int purpose_lov_id;

        public String getFollowupReason() {
            return FollowupReason;
        }

        public void setFollowupReason(String followupReason) {
            // The capitalised field name lets the assignment skip this.; the same holds for
            // JioFiber_Demo, Designation and FlatNo_HouseNo below.
            FollowupReason = followupReason;
        }

        public String getFollowup_datetimeString() {
            return followup_datetimeString;
        }

        public void setFollowup_datetimeString(String followup_datetimeString) {
            this.followup_datetimeString = followup_datetimeString;
        }

        public int getPurpose_lov_id() {
            return purpose_lov_id;
        }

        public void setPurpose_lov_id(int purpose_lov_id) {
            this.purpose_lov_id = purpose_lov_id;
        }

        public String getFormtype() {
            return formtype;
        }

        public void setFormtype(String formtype) {
            this.formtype = formtype;
        }

        /**
         * Reads status, which is declared just below these accessors.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The field behind getStatus and setStatus, together with the two int codes whose
         * accessors follow.
         */
        String status;
        int status_lov_id;
        int reasonId;

        public int getReasonId() {
            return reasonId;
        }

        public void setReasonId(int reasonId) {
            this.reasonId = reasonId;
        }

        public int getStatus_lov_id() {
            return status_lov_id;
        }

        public void setStatus_lov_id(int status_lov_id) {
            this.status_lov_id = status_lov_id;
        }

        public String getVideoLanguage() {
            return videoLanguage;
        }

        public void setVideoLanguage(String videoLanguage) {
            this.videoLanguage = videoLanguage;
        }

        /**
         * Declared after getVideoLanguage, which already uses it; plan_details gets its accessors
         * further down.
         */
        String plan_details,videoLanguage;

        public String getJioFiber_Demo() {
            return JioFiber_Demo;
        }

        public void setJioFiber_Demo(String jioFiber_Demo) {
            JioFiber_Demo = jioFiber_Demo;
        }

        public String getPlan_details() {
            return plan_details;
        }

        public void setPlan_details(String plan_details) {
            this.plan_details = plan_details;
        }

        public String getReason_lost() {
            return reason_lost;
        }

        public void setReason_lost(String reason_lost) {
            this.reason_lost = reason_lost;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getCust_mobile() {
            return cust_mobile;
        }

        public void setCust_mobile(String cust_mobile) {
            this.cust_mobile = cust_mobile;
        }

        public String getOrn_no() {
            return orn_no;
        }

        public void setOrn_no(String orn_no) {
            this.orn_no = orn_no;
        }

        public String getBuilding_id() {
            return building_id;
        }

        public void setBuilding_id(String building_id) {
            this.building_id = building_id;
        }

        public String getDesignation() {
            return Designation;
        }

        public void setDesignation(String designation) {
            Designation = designation;
        }

        public String getFlatNo_HouseNo() {
            return FlatNo_HouseNo;
        }

        public void setFlatNo_HouseNo(String flatNo_HouseNo) {
            FlatNo_HouseNo = flatNo_HouseNo;
        }

        public String getCust_remarks() {
            return cust_remarks;
        }

        public void setCust_remarks(String cust_remarks) {
            this.cust_remarks = cust_remarks;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        /**
         * The last field of the nested class, declared just above its accessor pair and null until
         * set.
         */
        String building_name;

        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }
    }

}
