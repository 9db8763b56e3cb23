/*
 * Response whose Result is an EmployeeSettings bundling per-user feature switches, visit-alert
 * thresholds and three nested configs: NotificationConfig, WorkRestriction and MenuConfig. All
 * four nested types are non-static inner classes, so each instance needs an enclosing
 * SettingsResponse. Most switches are ints defaulting to 0 or 1, while a few are strings
 * defaulting to "0" or "false", and the field initializers supply what a caller sees for anything
 * left unset. The nested config references and the message list have no initializer and stay null
 * until set, so callers must check them before use.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.NotificationData;

public class SettingsResponse extends ApiResponse {

    /**
     * Null until setResult runs; none of the nested defaults below apply until an EmployeeSettings
     * exists.
     */
    private EmployeeSettings Result;

    public EmployeeSettings getResult() {
        return Result;
    }

    public void setResult(EmployeeSettings result) {
        Result = result;
    }

    /**
     * Per-user settings; as an inner class it is built as settingsResponse.new EmployeeSettings(),
     * and its field initializers are the values used for any setting not supplied.
     */
    public class EmployeeSettings {
        /**
         * These three config references are public and have no initializer, so they are null until
         * assigned directly or through their setters.
         */
        public NotificationConfig notificationConfiguration;
        public WorkRestriction workRestrictionInfo;
        /**
         * Package-private and without an initializer, so null until setFcmmessagelist runs.
         */
        ArrayList<NotificationData> fcmmessagelist;
        public SettingsResponse.MenuConfig menuItemsOutput;

        /**
         * Plain string with no default; getFrSecretKey returns it unchanged and may return null.
         */
        private String frSecretKey;

        /**
         * Int switch defaulting to 0; it and isJioStarUser are package-private, unlike the private
         * switches further down.
         */
        int isJHDUser = 0;

        /**
         * Declared above its field; this is harmless, because isJioStarUser is set to 0 during
         * construction, before any method can run.
         */
        public int getIsJioStarUser() {
            return isJioStarUser;
        }

        public void setIsJioStarUser(int isJioStarUser) {
            this.isJioStarUser = isJioStarUser;
        }

        int isJioStarUser = 0;

        /**
         * Enabled and mandatory are separate ints, so a mandatory value of 1 can be stored while
         * the matching enabled value is 0, and nothing here reconciles the pair. By default, FR
         * login is off, while FR check-in and check-out are on but not mandatory.
         */
        private int isFREnabled = 1;//Face Recognition enabled
        private int isFRForceRegistration = 0;//Face Recognition force registration
        private int isDiaryEnabledForUser = 0;//Check Diary enable
        private int isFRLoginEnabled = 0;//Face Recognition login
        private int isFRLoginMandatory = 0;//Face Recognition login mandatory
        private int isFRCheckInEnabled = 1;//Face Recognition for check-in
        private int isFRCheckInMandatory = 0;//Face Recognition for check-in mandatory
        private int isFRCheckOutEnabled = 1; //Face Recognition for check-out
        private int isFRCheckOutMandatory = 0;//Face Recognition for check-out mandatory

        /**
         * Claim-related flags held as the strings "true" or "false" rather than booleans, all
         * defaulting to "false"; callers must compare text, and a setter given null replaces the
         * default.
         */
        private String isclaimapprovalflag="false";
        private String ispendingflag="false";
        private String isclaimflag="false";


        /**
         * The QR switches parallel the FR ones but all default to 0, so QR stays off unless the
         * settings turn it on.
         */
        private int isQREnabled = 0;//QR enabled
        private int isQRCheckInEnabled = 0;//QR for check-in enabled
        private int isQRCheckInMandatory = 0;//QR for check-in mandatory
        private int isQRCheckOutEnabled = 0;// QR for check-out enabled
        private int isQRCheckOutMandatory = 0;// QR for check-out mandatory

        private int isQRCheckForBeat = 0; // Check for beat login-enabled
        private int isQRCheckForSelfReporting = 0;// Check for Self Reporting enabled


        /**
         * Defaults to 5, the only int switch here whose default is neither 0 nor 1; nothing in
         * this class bounds or interprets it.
         */
        private int isQRbypass = 5;

        /**
         * Int switches defaulting to 0, stored and returned without any check.
         */
        private int isLogsheetUploadEnable = 0;
        private int showVisitCountAlert = 0;

        /**
         * Restriction flags are strings defaulting to "0" rather than ints, so callers compare
         * text; restrictionMessage is the text used when none is supplied.
         */
        String isLoginRestricted = "0";
        String isCheckInOutRestricted = "0";
        String restrictionMessage = "You are not allowed to Check-In/Out";

        /**
         * Two alert times stored as text such as "00:00", which both default to; nothing here
         * parses them or checks their order.
         */
        private String alertTime1 = "00:00";
        private String alertTime2 = "00:00";
        /**
         * Template containing the tokens [Time], [Count] and [thresholdCount]; no method here
         * substitutes them, so getVisitCountAlertMsg returns the raw template.
         */
        private String visitCountAlertMsg = "As of [Time] You have completed only [Count] Retailer visits against Daily Minimum Norm of [thresholdCount] Valid Retailer visits. Please ensure to complete minimum [thresholdCount] Valid Retailer Visits.";
        /**
         * countThreshold defaults to 15 and lowerThreshold to 10; the setters do not keep
         * lowerThreshold at or below countThreshold, so callers must not assume that order.
         */
        private int countThreshold = 15;
        private int lowerThreshold = 10;

        /**
         * Defaults to true; its accessors are isEmpJflag() and setEmpJflag(), without the "Is"
         * prefix the int switches use.
         */
        boolean isEmpJflag =true;

        public void setEmpJflag(boolean empJflag) {
            isEmpJflag = empJflag;
        }

        public boolean isEmpJflag() {

            return isEmpJflag;
        }

        /**
         * Returns the flag exactly as stored: "0" unless set, and null if a setter stored null.
         */
        public String getIsLoginRestricted() {
            return isLoginRestricted;
        }

        public void setIsLoginRestricted(String isLoginRestricted) {
            this.isLoginRestricted = isLoginRestricted;
        }

        public String getIsCheckInOutRestricted() {
            return isCheckInOutRestricted;
        }

        public void setIsCheckInOutRestricted(String isCheckInOutRestricted) {
            this.isCheckInOutRestricted = isCheckInOutRestricted;
        }

        public String getRestrictionMessage() {
            return restrictionMessage;
        }

        public void setRestrictionMessage(String restrictionMessage) {
            this.restrictionMessage = restrictionMessage;
        }

        public String getIspendingflag() {
            return ispendingflag;
        }

        public void setIspendingflag(String ispendingflag) {
            this.ispendingflag = ispendingflag;
        }

        public String getIsclaimflag() {
            return isclaimflag;
        }

        public void setIsclaimflag(String isclaimflag) {
            this.isclaimflag = isclaimflag;
        }

        public String getIsclaimapprovalflag() {
            return isclaimapprovalflag;
        }

        public void setIsclaimapprovalflag(String isclaimapprovalflag) {
            this.isclaimapprovalflag = isclaimapprovalflag;
        }

        public String getVisitCountAlertMsg() {
            return visitCountAlertMsg;
        }

        public void setVisitCountAlertMsg(String visitCountAlertMsg) {
            this.visitCountAlertMsg = visitCountAlertMsg;
        }

        public int getShowVisitCountAlert() {
            return showVisitCountAlert;
        }

        public void setShowVisitCountAlert(int showVisitCountAlert) {
            this.showVisitCountAlert = showVisitCountAlert;
        }

        public int getLowerThreshold() {
            return lowerThreshold;
        }

        public void setLowerThreshold(int lowerThreshold) {
            this.lowerThreshold = lowerThreshold;
        }

        public int getCountThreshold() {
            return countThreshold;
        }

        public void setCountThreshold(int countThreshold) {
            this.countThreshold = countThreshold;
        }

        public String getAlertTime2() {
            return alertTime2;
        }

        public void setAlertTime2(String alertTime2) {
            this.alertTime2 = alertTime2;
        }

        public String getAlertTime1() {
            return alertTime1;
        }

        public void setAlertTime1(String alertTime1) {
            this.alertTime1 = alertTime1;
        }

        /**
         * May return null, because notificationConfiguration has no initializer.
         */
        public NotificationConfig getNotificationConfiguration() {
            return notificationConfiguration;
        }

        public void setNotificationConfiguration(NotificationConfig notificationConfiguration) {
            this.notificationConfiguration = notificationConfiguration;
        }


        public WorkRestriction getWorkRestrictionInfo() {
            return workRestrictionInfo;
        }

        public void setWorkRestrictionInfo(WorkRestriction workRestrictionInfo) {
            this.workRestrictionInfo = workRestrictionInfo;
        }

        public int getIsJHDUser() {
            return isJHDUser;
        }

        public void setIsJHDUser(int isJHDUser) {
            this.isJHDUser = isJHDUser;
        }

        public int getIsLogsheetUploadEnable() {
            return isLogsheetUploadEnable;
        }

        public void setIsLogsheetUploadEnable(int isLogsheetUploadEnable) {
            this.isLogsheetUploadEnable = isLogsheetUploadEnable;
        }

        /**
         * Returns the stored list itself, not a copy, so additions made by a caller change this
         * object.
         */
        public ArrayList<NotificationData> getFcmmessagelist() {
            return fcmmessagelist;
        }

        public void setFcmmessagelist(ArrayList<NotificationData> fcmMessagelist) {
            this.fcmmessagelist = fcmMessagelist;
        }

        /**
         * MenuConfig and SettingsResponse.MenuConfig name the same inner type; this returns null
         * until a MenuConfig is assigned.
         */
        public MenuConfig getMenuItemsOutput() {
            return menuItemsOutput;
        }

        public void setMenuItemsOutput(MenuConfig menuItemsOutput) {
            this.menuItemsOutput = menuItemsOutput;
        }


        public String getFrSecretKey() {
            return frSecretKey;
        }

        public void setFrSecretKey(String frSecretKey) {
            this.frSecretKey = frSecretKey;
        }

        public int getIsFREnabled() {
            return isFREnabled;
        }

        public void setIsFREnabled(int isFREnabled) {
            this.isFREnabled = isFREnabled;
        }

        public int getIsFRForceRegistration() {
            return isFRForceRegistration;
        }

        public void setIsFRForceRegistration(int isFRForceRegistration) {
            this.isFRForceRegistration = isFRForceRegistration;
        }

        public int getIsDiaryEnabledForUser() {
            return isDiaryEnabledForUser;
        }

        public void setIsDiaryEnabledForUser(int isDiaryEnabledForUser) {
            this.isDiaryEnabledForUser = isDiaryEnabledForUser;
        }

        public int getIsFRLoginEnabled() {
            return isFRLoginEnabled;
        }

        public void setIsFRLoginEnabled(int isFRLoginEnabled) {
            this.isFRLoginEnabled = isFRLoginEnabled;
        }

        public int getIsFRLoginMandatory() {
            return isFRLoginMandatory;
        }

        public void setIsFRLoginMandatory(int isFRLoginMandatory) {
            this.isFRLoginMandatory = isFRLoginMandatory;
        }

        public int getIsFRCheckInEnabled() {
            return isFRCheckInEnabled;
        }

        public void setIsFRCheckInEnabled(int isFRCheckInEnabled) {
            this.isFRCheckInEnabled = isFRCheckInEnabled;
        }

        public int getIsFRCheckInMandatory() {
            return isFRCheckInMandatory;
        }

        public void setIsFRCheckInMandatory(int isFRCheckInMandatory) {
            this.isFRCheckInMandatory = isFRCheckInMandatory;
        }

        public int getIsFRCheckOutEnabled() {
            return isFRCheckOutEnabled;
        }

        public void setIsFRCheckOutEnabled(int isFRCheckOutEnabled) {
            this.isFRCheckOutEnabled = isFRCheckOutEnabled;
        }

        public int getIsFRCheckOutMandatory() {
            return isFRCheckOutMandatory;
        }

        public void setIsFRCheckOutMandatory(int isFRCheckOutMandatory) {
            this.isFRCheckOutMandatory = isFRCheckOutMandatory;
        }

        public int getIsQREnabled() {
            return isQREnabled;
        }

        public void setIsQREnabled(int isQREnabled) {
            this.isQREnabled = isQREnabled;
        }

        public int getIsQRCheckInEnabled() {
            return isQRCheckInEnabled;
        }

        public void setIsQRCheckInEnabled(int isQRCheckInEnabled) {
            this.isQRCheckInEnabled = isQRCheckInEnabled;
        }

        public int getIsQRCheckInMandatory() {
            return isQRCheckInMandatory;
        }

        public void setIsQRCheckInMandatory(int isQRCheckInMandatory) {
            this.isQRCheckInMandatory = isQRCheckInMandatory;
        }

        public int getIsQRCheckOutEnabled() {
            return isQRCheckOutEnabled;
        }

        public void setIsQRCheckOutEnabled(int isQRCheckOutEnabled) {
            this.isQRCheckOutEnabled = isQRCheckOutEnabled;
        }

        public int getIsQRCheckOutMandatory() {
            return isQRCheckOutMandatory;
        }

        public void setIsQRCheckOutMandatory(int isQRCheckOutMandatory) {
            this.isQRCheckOutMandatory = isQRCheckOutMandatory;
        }

        public int getIsQRCheckForBeat() {
            return isQRCheckForBeat;
        }

        public void setIsQRCheckForBeat(int isQRCheckForBeat) {
            this.isQRCheckForBeat = isQRCheckForBeat;
        }

        public int getIsQRCheckForSelfReporting() {
            return isQRCheckForSelfReporting;
        }

        public void setIsQRCheckForSelfReporting(int isQRCheckForSelfReporting) {
            this.isQRCheckForSelfReporting = isQRCheckForSelfReporting;
        }

        /**
         * Returns 5 unless changed, unlike the other int switches.
         */
        public int getIsQRbypass() {
            return isQRbypass;
        }

        public void setIsQRbypass(int isQRbypass) {
            this.isQRbypass = isQRbypass;
        }
    }

    /**
     * Holds today's restriction text and its message, both "" by default, so the getters return
     * empty text rather than null unless a setter stores null.
     */
    public class WorkRestriction {
        String todayWorkRestriction = "";

        public String getTodayWorkRestriction() {
            return todayWorkRestriction;
        }

        public void setTodayWorkRestriction(String todayWorkRestriction) {
            this.todayWorkRestriction = todayWorkRestriction;
        }

        public String getValidationMessage() {
            return validationMessage;
        }

        public void setValidationMessage(String validationMessage) {
            this.validationMessage = validationMessage;
        }

        /**
         * Declared after its accessors, but set to "" during construction, before any getter can
         * run.
         */
        String validationMessage = "";
    }

    /**
     * isMenuChanged defaults to false and MenuItems to ""; the menu is a single string whose
     * format this class does not parse.
     */
    public class MenuConfig {
        boolean isMenuChanged = false;
        String MenuItems = "";

        public boolean isMenuChanged() {
            return isMenuChanged;
        }

        public void setMenuChanged(boolean menuChanged) {
            isMenuChanged = menuChanged;
        }

        public String getMenuItems() {
            return MenuItems;
        }

        public void setMenuItems(String menuItems) {
            MenuItems = menuItems;
        }
    }

    /**
     * Has getters but no setters, so apart from the field initializers its values change only
     * through direct field access within this package.
     */
    public class NotificationConfig {
        boolean isNotificationConfigRequired = false;
        String notificationTimings = "";
        String effectiveDate = "";

        /**
         * Boxed Integers defaulting to 1; if set to null, the getters return null, and unboxing
         * that result throws NullPointerException.
         */
        Integer isCheckInFormEnabled = 1;
        Integer isCheckOutFormEnabled = 1;

        public String getEffectiveDate() {
            // Maps a null field to "", so callers never get null here; getNotificationTimings does
            // the same.
            return effectiveDate == null ? "" : effectiveDate;
        }

        public String getNotificationTimings() {
            return notificationTimings == null ? "" : notificationTimings;
        }

        /**
         * Returns false when nothing has set the field.
         */
        public boolean isNotificationConfigRequired() {
            return isNotificationConfigRequired;
        }
        public Integer getIsCheckOutImageEnabled() {
            return isCheckOutImageEnabled;
        }

        /**
         * A third boxed Integer defaulting to 1, declared after its getter but set during
         * construction, before any method reads it.
         */
        Integer isCheckOutImageEnabled = 1;
        public Integer getIsCheckInFormEnabled() {
            return isCheckInFormEnabled;
        }
        public Integer getIsCheckOutFormEnabled() {
            return isCheckOutFormEnabled;
        }
    }
}
