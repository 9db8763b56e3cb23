/*
 * Request body for one retailer follow-up, extending DataCollector with customer, address, reason,
 * status and store-location fields. Every accessor stores or returns its field directly, with no
 * validation, trimming or conversion. The fields are package-private, so classes in the same
 * package can bypass the setters. Numbers such as coordinates and ids that are typed as String are
 * kept exactly as given, and the ints default to 0 when never set.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class RetailerFollowupRecord extends DataCollector {
    /**
     * Free text that may be null when unset. Nothing here limits its length or content.
     */
    String checkOutComment;
    /**
     * A String rather than a number, so leading zeros or a country prefix are kept, and no format
     * check is made.
     */
    String cust_mobile;
    String cust_name;
    String cust_remarks;
    String Designation;
    String FlatNo_HouseNo;
    String followupReason;
    /**
     * The follow-up time is held as text and never parsed, so the caller fixes its format and an
     * invalid date is only caught, if at all, wherever it is read.
     */
    String followup_datetimeString;
    String orn_no;
    /**
     * Left at 0 when no reason is chosen, so 0 can't be told apart from an unset id here.
     */
    int reason_id;
    String reason_lost;
    String reportId;
    /**
     * Held alongside status_lov_id, with nothing keeping the text and the id consistent; setting
     * one doesn't update the other.
     */
    String status;
    int status_lov_id;
    /**
     * Latitude and longitude are Strings, so no range or numeric check applies and an empty string
     * is stored as is.
     */
    String storeLat;
    String storeLon;

    public String getCheckOutComment() {
        return this.checkOutComment;
    }

    public String getCust_mobile() {
        return this.cust_mobile;
    }

    public String getCust_name() {
        return this.cust_name;
    }

    public String getCust_remarks() {
        return this.cust_remarks;
    }

    public String getDesignation() {
        return this.Designation;
    }

    public String getFlatNo_HouseNo() {
        return this.FlatNo_HouseNo;
    }

    public String getFollowupReason() {
        return this.followupReason;
    }

    public String getFollowup_datetimeString() {
        return this.followup_datetimeString;
    }

    public String getOrn_no() {
        return this.orn_no;
    }

    public int getReason_id() {
        return this.reason_id;
    }

    public String getReason_lost() {
        return this.reason_lost;
    }

    public String getReportId() {
        return this.reportId;
    }

    public String getStatus() {
        return this.status;
    }

    public int getStatus_lov_id() {
        return this.status_lov_id;
    }

    public String getStoreLat() {
        return this.storeLat;
    }

    public String getStoreLon() {
        return this.storeLon;
    }

    public void setCheckOutComment(String checkOutComment) {
        this.checkOutComment = checkOutComment;
    }

    public void setCust_mobile(String cust_mobile) {
        this.cust_mobile = cust_mobile;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public void setCust_remarks(String cust_remarks) {
        this.cust_remarks = cust_remarks;
    }

    public void setDesignation(String designation) {
        this.Designation = designation;
    }

    public void setFlatNo_HouseNo(String flatNo_HouseNo) {
        this.FlatNo_HouseNo = flatNo_HouseNo;
    }

    public void setFollowupReason(String followupReason) {
        this.followupReason = followupReason;
    }

    public void setFollowup_datetimeString(String followup_datetimeString) {
        this.followup_datetimeString = followup_datetimeString;
    }

    public void setOrn_no(String orn_no) {
        this.orn_no = orn_no;
    }

    public void setReason_id(int reason_id) {
        this.reason_id = reason_id;
    }

    public void setReason_lost(String reason_lost) {
        this.reason_lost = reason_lost;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_lov_id(int status_lov_id) {
        this.status_lov_id = status_lov_id;
    }

    public void setStoreLat(String storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLon(String storeLon) {
        this.storeLon = storeLon;
    }
}
