/*
 * ApiResponse whose Result is a list of VisitReport records, each describing one visit with
 * building, customer, status and follow-up fields plus its own list of VisitRemark entries. Both
 * record types are non-static inner classes, so each instance belongs to an enclosing
 * VisitReportResponse. Every getter returns the stored field itself, so a list obtained from
 * getResult or getVisitRemarkSummary is the live list, and changes to it affect the response.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class VisitReportResponse extends ApiResponse{

    /**
     * Package-private and null until setResult runs or code in the same package assigns it.
     */
    ArrayList<VisitReport> Result;


    public ArrayList<VisitReport> getResult() {
        return Result;
    }

    public void setResult(ArrayList<VisitReport> result) {
        Result = result;
    }


    /**
     * Nearly all fields are strings stored as given; none is parsed or checked, and the only
     * numeric field is visitStatus.
     */
    public class VisitReport{
        /**
         * reportId is a String here, while DiaryRequest takes an int reportId, so passing one to
         * the other needs a conversion.
         */
        String reportId;
        String building_name;
        String building_id;

        /**
         * Customer fields, including the mobile number, are Strings, so formatting such as leading
         * zeros or separators is kept as received.
         */
        String cust_name;
        String cust_mobile;
        String cust_remarks;
        String Designation;
        String FlatNo_HouseNo;



        String orn_no;
        String purpose;

        /**
         * status is free text while visitStatus is an int that reads 0 until set; nothing here
         * keeps the two in step.
         */
        String status;
        int visitStatus;
        String reason_lost;
        String plan_details;
        /**
         * Date and time kept as text, with no parsing or format check.
         */
        String followup_datetime;

        String JioFiber_Demo;
        String videoLanguage;
        
        /**
         * Store coordinates arrive as strings, unlike the double lat and lon in the request
         * classes, so they must be parsed before any distance math.
         */
        String storeLat;
        String storeLon;

        /**
         * Null until setVisitRemarkSummary runs; a caller iterating it must check for null first.
         */
        ArrayList<VisitRemark> VisitRemarkSummary;


        public String getBuilding_id() {
            return building_id;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public String getCust_mobile() {
            return cust_mobile;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getCust_remarks() {
            return cust_remarks;
        }

        public String getDesignation() {
            return Designation;
        }

        public String getFlatNo_HouseNo() {
            return FlatNo_HouseNo;
        }

        public String getFollowup_datetime() {
            return followup_datetime;
        }

        public String getJioFiber_Demo() {
            return JioFiber_Demo;
        }

        public String getOrn_no() {
            return orn_no;
        }

        public String getPlan_details() {
            return plan_details;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getReason_lost() {
            return reason_lost;
        }

        public String getReportId() {
            return reportId;
        }

        public String getStatus() {
            return status;
        }

        public String getStoreLat() {
            return storeLat;
        }

        public String getStoreLon() {
            return storeLon;
        }

        public String getVideoLanguage() {
            return videoLanguage;
        }

        public ArrayList<VisitRemark> getVisitRemarkSummary() {
            return VisitRemarkSummary;
        }

        public int getVisitStatus() {
            return visitStatus;
        }

        public void setBuilding_id(String building_id) {
            this.building_id = building_id;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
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
            Designation = designation;
        }

        public void setFlatNo_HouseNo(String flatNo_HouseNo) {
            FlatNo_HouseNo = flatNo_HouseNo;
        }

        public void setFollowup_datetime(String followup_datetime) {
            this.followup_datetime = followup_datetime;
        }

        public void setJioFiber_Demo(String jioFiber_Demo) {
            JioFiber_Demo = jioFiber_Demo;
        }

        public void setOrn_no(String orn_no) {
            this.orn_no = orn_no;
        }

        public void setPlan_details(String plan_details) {
            this.plan_details = plan_details;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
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

        public void setStoreLat(String storeLat) {
            this.storeLat = storeLat;
        }

        public void setStoreLon(String storeLon) {
            this.storeLon = storeLon;
        }

        public void setVideoLanguage(String videoLanguage) {
            this.videoLanguage = videoLanguage;
        }

        public void setVisitRemarkSummary(ArrayList<VisitRemark> visitRemarkSummary) {
            VisitRemarkSummary = visitRemarkSummary;
        }

        public void setVisitStatus(int visitStatus) {
            this.visitStatus = visitStatus;
        }

    }//VisitReport.....

    /**
     * Pairs one remark with its datetime string; both stay null until set, and nothing here orders
     * the remarks by time.
     */
    public class VisitRemark{
        String Remark;
        String datetime;

        public String getDatetime() {
            return datetime;
        }

        public String getRemark() {
            return Remark;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }
    }//VisitRemark......
}
