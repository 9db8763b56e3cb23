/*
 * Models the login reply as an ApiResponse subclass whose Result holds one AgentDetails. That
 * object carries the agent's profile, token and expiry, face-recognition and OTP switches, role,
 * and lists of projects, filters, mobile config and dashboard items. AgentDetails is an inner
 * class, so each instance belongs to an enclosing LoginResponse. Every field is a plain property;
 * the class computes and checks nothing, and it hands out and stores lists by reference.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.FaceRecognitionSettings;
import reliance.jiobeatplannerx.beans.FilterItem;
import reliance.jiobeatplannerx.beans.MobileConfig;
import reliance.jiobeatplannerx.beans.OtpResponse;
import reliance.jiobeatplannerx.beans.ProjectItem;
import reliance.jiobeatplannerx.beans.RoleItem;
import reliance.jiobeatplannerx.beans.TrendItem;

public class LoginResponse extends ApiResponse {
    /**
     * Null until setResult is called, so callers reading getResult must handle a missing result.
     */
    private AgentDetails Result;

    /**
     * Because this is a non-static inner class, an AgentDetails created in code needs an enclosing
     * LoginResponse, for example loginResponse.new AgentDetails().
     */
    public class AgentDetails {
        /**
         * Role codes run from ROLETYPE_NATIONAL_HEAD = 1 to ROLETYPE_JC_HEAD = 5; roleType is a
         * plain int, so nothing stops it from holding a value outside this range.
         */
        public static final int ROLETYPE_AREA_HEAD = 4;
        public static final int ROLETYPE_JC_HEAD = 5;
        public static final int ROLETYPE_NATIONAL_HEAD = 1;
        public static final int ROLETYPE_REGIONAL_HEAD = 2;
        public static final int ROLETYPE_STATE_HEAD = 3;
        private String agentCode;
        private String applicationId;
        private ArrayList<ProjectItem> assignedProjectList;
        private String displayName;
        private String email;
        /**
         * employeeId and employeeid are two separate fields with their own accessors; setting one
         * leaves the other as it was.
         */
        private String employeeId;
        private String employeeid;
        /**
         * A plain int whose unit this class does not fix; it is 0 when never set.
         */
        private int expiresIn;
        private ArrayList<FilterItem> filterOptionList;
        private String firstName;
        private FaceRecognitionSettings frMobileFlags;
        private String lastName;
        private String mobile;
        private ArrayList<MobileConfig> mobileConfig;
        private ArrayList<FilterItem> myFilterOptionList;
        private OtpResponse otpInfo;
        private ArrayList<RoleItem> roleTypeList;
        private String scope;
        private ArrayList<TrendItem> selfReportInDashboardItemList;
        private ArrayList<TrendItem> storeDashboardItemList;
        private String streetAddress;
        private String token;
        private ArrayList<TrendItem> trackeeDashboardItemList;
        private String userName;
        /**
         * IncommingTransactionId starts as an empty string rather than null, so
         * getIncommingTransactionId returns "" until it is set. Unlike the other fields it has
         * package access, so classes in this package can assign it without the setter.
         */
        String IncommingTransactionId = "";
        /**
         * isFREnabled and OTP_ON are int switches that start at 0, not booleans, so callers
         * compare them to numbers; any int can be stored.
         */
        private int isFREnabled = 0;
        private int OTP_ON = 0;
        /**
         * roleType defaults to 1, which equals ROLETYPE_NATIONAL_HEAD, so an AgentDetails whose
         * role was never set reads as that role.
         */
        private int roleType = 1;

        public String getAgentCode() {
            return this.agentCode;
        }

        public String getApplicationId() {
            return this.applicationId;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this object; the same holds for every list getter here.
         */
        public ArrayList<ProjectItem> getAssignedProjectList() {
            return this.assignedProjectList;
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public String getEmail() {
            return this.email;
        }

        public String getEmployeeId() {
            return this.employeeId;
        }

        public String getEmployeeid() {
            return this.employeeid;
        }

        public int getExpiresIn() {
            return this.expiresIn;
        }

        public ArrayList<FilterItem> getFilterOptionList() {
            return this.filterOptionList;
        }

        public String getFirstName() {
            return this.firstName;
        }

        /**
         * Null until setFrMobileFlags runs; isFREnabled is a separate int and is not derived from
         * this object.
         */
        public FaceRecognitionSettings getFrMobileFlags() {
            return this.frMobileFlags;
        }

        public String getIncommingTransactionId() {
            return this.IncommingTransactionId;
        }

        public int getIsFREnabled() {
            return this.isFREnabled;
        }

        public String getLastName() {
            return this.lastName;
        }

        public String getMobile() {
            return this.mobile;
        }

        public ArrayList<MobileConfig> getMobileConfig() {
            return this.mobileConfig;
        }

        public ArrayList<FilterItem> getMyFilterOptionList() {
            return this.myFilterOptionList;
        }

        public int getOTP_ON() {
            return this.OTP_ON;
        }

        /**
         * Null until setOtpInfo runs; OTP_ON is a separate int, and this class does not keep the
         * two in step.
         */
        public OtpResponse getOtpInfo() {
            return this.otpInfo;
        }

        public int getRoleType() {
            return this.roleType;
        }

        public ArrayList<RoleItem> getRoleTypeList() {
            return this.roleTypeList;
        }

        public String getScope() {
            return this.scope;
        }

        public ArrayList<TrendItem> getSelfReportInDashboardItemList() {
            return this.selfReportInDashboardItemList;
        }

        public ArrayList<TrendItem> getStoreDashboardItemList() {
            return this.storeDashboardItemList;
        }

        public String getStreetAddress() {
            return this.streetAddress;
        }

        public String getToken() {
            return this.token;
        }

        public ArrayList<TrendItem> getTrackeeDashboardItemList() {
            return this.trackeeDashboardItemList;
        }

        public String getUserName() {
            return this.userName;
        }

        public void setAgentCode(String agentCode) {
            this.agentCode = agentCode;
        }

        public void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through
         * getAssignedProjectList, as with every list setter here.
         */
        public void setAssignedProjectList(ArrayList<ProjectItem> assignedProjectList) {
            this.assignedProjectList = assignedProjectList;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public void setEmployeeid(String employeeid) {
            this.employeeid = employeeid;
        }

        public void setExpiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
        }

        public void setFilterOptionList(ArrayList<FilterItem> filterOptionList) {
            this.filterOptionList = filterOptionList;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setFrMobileFlags(FaceRecognitionSettings faceRecognitionSettings) {
            this.frMobileFlags = faceRecognitionSettings;
        }

        public void setIncommingTransactionId(String incommingTransactionId) {
            this.IncommingTransactionId = incommingTransactionId;
        }

        public void setIsFREnabled(int isFREnabled) {
            this.isFREnabled = isFREnabled;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMobileConfig(ArrayList<MobileConfig> mobileConfig) {
            this.mobileConfig = mobileConfig;
        }

        public void setMyFilterOptionList(ArrayList<FilterItem> myFilterOptionList) {
            this.myFilterOptionList = myFilterOptionList;
        }

        /**
         * The parameter otpOn maps to the OTP_ON field, and any int is accepted.
         */
        public void setOTP_ON(int otpOn) {
            this.OTP_ON = otpOn;
        }

        public void setOtpInfo(OtpResponse otpResponse) {
            this.otpInfo = otpResponse;
        }

        /**
         * Not checked against the ROLETYPE constants; a value such as 0 or 6 is stored as given.
         */
        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public void setRoleTypeList(ArrayList<RoleItem> roleTypeList) {
            this.roleTypeList = roleTypeList;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setSelfReportInDashboardItemList(ArrayList<TrendItem> selfReportInDashboardItemList) {
            this.selfReportInDashboardItemList = selfReportInDashboardItemList;
        }

        public void setStoreDashboardItemList(ArrayList<TrendItem> storeDashboardItemList) {
            this.storeDashboardItemList = storeDashboardItemList;
        }

        public void setStreetAddress(String streetAddress) {
            this.streetAddress = streetAddress;
        }

        /**
         * Stores the token string as given; nothing here ties it to expiresIn or clears it when
         * that time runs out.
         */
        public void setToken(String token) {
            this.token = token;
        }

        public void setTrackeeDashboardItemList(ArrayList<TrendItem> trackeeDashboardItemList) {
            this.trackeeDashboardItemList = trackeeDashboardItemList;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    public AgentDetails getResult() {
        return this.Result;
    }

    public void setResult(AgentDetails agentDetails) {
        this.Result = agentDetails;
    }
}
