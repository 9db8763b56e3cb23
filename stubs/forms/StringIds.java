// Stand-in for the StringIds class of the forms SDK that com.eltevan.jflib.ui.JioFormsActivity belongs to
// (no public library): the SDK's message strings, here the app's own R.string.jf_* resources.
package forms;

import reliance.jiobeatplannerx.R;

/**
 * Messages of the form screen's load failures.
 */
public class StringIds {

    public static final int missingFormId = R.string.jf_missing_form_id;
    public static final int missingUrl = R.string.jf_missing_url;
    public static final int missingAccessToken = R.string.jf_missing_access_token;
    public static final int missingFormTemplateApi = R.string.jf_missing_form_template_api;
    public static final int missingThemeColor = R.string.jf_missing_theme_color;
    public static final int missingThemeTextColor = R.string.jf_missing_theme_text_color;
    public static final int missingSslBypass = R.string.jf_missing_ssl_bypass;
    public static final int missingFormSubmissionApi = R.string.jf_missing_form_submission_api;
    public static final int missingFileUploadApi = R.string.jf_missing_file_upload_api;
    public static final int missingUserId = R.string.jf_missing_user_id;
    public static final int missingAppVersion = R.string.jf_missing_app_version;
    public static final int missingCredentials = R.string.jf_missing_credentials;
    public static final int missingSourceOs = R.string.jf_missing_source_os;
    public static final int missingOsVersion = R.string.jf_missing_os_version;
    public static final int missingDeviceName = R.string.jf_missing_device_name;
    public static final int missingSdkVersion = R.string.jf_missing_sdk_version;
    public static final int missingSubmitLabel = R.string.jf_missing_submit_label;
    public static final int missingSaveLabel = R.string.jf_missing_save_label;
    public static final int labelTooLong = R.string.jf_label_too_long;
    public static final int noButtonVisible = R.string.jf_no_button_visible;
    public static final int locationFailed = R.string.jf_location_failed;
}
