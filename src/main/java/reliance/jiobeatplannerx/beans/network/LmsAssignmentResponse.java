/*
 * Response whose Result holds one LmsResult of six String fields: code, configuration, message,
 * skip config, status and URL. The class also exposes message and status texts as constants.
 * Because every LmsResult field is a String, any comparison against those constants has to use
 * equals rather than ==.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class LmsAssignmentResponse extends ApiResponse {
    /**
     * The three assignment texts and USER_NOT_AVAILABLE are exact, case-sensitive strings, so a
     * value with different casing or spacing won't equal them.
     */
    public static final String ASSIGNMENT_COMPLETED = "Assignment Completed";
    public static final String ASSIGNMENT_NOT_AVAILABLE_FOR_USER = "Assignment Not Available For User";
    public static final String ASSIGNMENT_NOT_COMPLETED = "Assignment Not Completed";
    /**
     * Status values are kept as the Strings "0" and "1", not ints, to match the String type of
     * lmsStatus.
     */
    public static final String LMS_STATUS_0 = "0";
    public static final String LMS_STATUS_1 = "1";
    public static final String USER_NOT_AVAILABLE = "User Not available";
    /**
     * Null until setResult is called, so getResult can return null.
     */
    private LmsResult Result;

    /**
     * A non-static inner class, so an instance needs an enclosing LmsAssignmentResponse to be
     * created.
     */
    public class LmsResult {
        private String lmsCode;
        private String lmsConfiguration;
        private String lmsMessage;
        private String lmsSkipConfig;
        private String lmsStatus;
        private String lmsUrl;

        public String getLmsCode() {
            return this.lmsCode;
        }

        public String getLmsConfiguration() {
            return this.lmsConfiguration;
        }

        public String getLmsMessage() {
            return this.lmsMessage;
        }

        public String getLmsSkipConfig() {
            return this.lmsSkipConfig;
        }

        public String getLmsStatus() {
            return this.lmsStatus;
        }

        public String getLmsUrl() {
            return this.lmsUrl;
        }

        public void setLmsCode(String lmsCode) {
            this.lmsCode = lmsCode;
        }

        public void setLmsConfiguration(String lmsConfiguration) {
            this.lmsConfiguration = lmsConfiguration;
        }

        public void setLmsMessage(String lmsMessage) {
            this.lmsMessage = lmsMessage;
        }

        public void setLmsSkipConfig(String lmsSkipConfig) {
            this.lmsSkipConfig = lmsSkipConfig;
        }

        public void setLmsStatus(String lmsStatus) {
            this.lmsStatus = lmsStatus;
        }

        public void setLmsUrl(String lmsUrl) {
            this.lmsUrl = lmsUrl;
        }
    }

    public LmsResult getResult() {
        return this.Result;
    }

    public void setResult(LmsResult result) {
        this.Result = result;
    }
}
