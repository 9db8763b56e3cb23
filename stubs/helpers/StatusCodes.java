// Stand-in for the StatusCodes class of the forms SDK that com.eltevan.jflib.ui.JioFormsActivity belongs to
// (no public library): the status the form screen reports with each load failure.
package helpers;

/**
 * Status of each load failure of the form screen (a JFResponse status; "101" is the web library's success).
 */
public class StatusCodes {

    public final String missingFormId = "201";
    public final String missingUrl = "202";
    public final String missingAccessToken = "203";
    public final String missingFormTemplateApi = "204";
    public final String missingThemeColor = "205";
    public final String missingThemeTextColor = "206";
    public final String missingSslBypass = "207";
    public final String missingFormSubmissionApi = "208";
    public final String missingFileUploadApi = "209";
    public final String missingUserId = "210";
    public final String missingAppVersion = "211";
    public final String missingCredentials = "212";
    public final String missingSourceOs = "213";
    public final String missingOsVersion = "214";
    public final String missingDeviceName = "215";
    public final String missingSdkVersion = "216";
    public final String missingSubmitLabel = "217";
    public final String missingSaveLabel = "218";
    public final String labelTooLong = "219";
    public final String noButtonVisible = "220";
}
