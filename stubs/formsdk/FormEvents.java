// Stand-in for the FormEvents class of the forms SDK that com.eltevan.jflib.ui.JioFormsActivity belongs to
// (no public library): the SDK's entry point, which keeps its set-up and opens the form screen. One type for
// the spellings formsdk.FormEvents and forms.FormEvents.
package formsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;

import com.eltevan.jflib.objects.ActionCallback;
import com.eltevan.jflib.objects.FormsCallback;
import com.eltevan.jflib.objects.FormsDeleteCallback;
import com.eltevan.jflib.objects.FormsInitCallback;
import com.eltevan.jflib.objects.JFRequest;
import com.eltevan.jflib.objects.JFUrls;
import com.eltevan.jflib.objects.Theme;
import com.eltevan.jflib.ui.JioFormsActivity;

import java.nio.charset.StandardCharsets;

import helpers.FormStorage;

/**
 * Set up once with initForms, then showForm opens JioFormsActivity with the extras it reads; the screen
 * reports back through formListener and actionListener.
 */
public class FormEvents {

    /** Listener of the form on screen (set by showForm). */
    public static FormsCallback formListener;
    /** Listener of the form screen's buttons (set by showForm). */
    public static ActionCallback actionListener;

    private static JFUrls urls;
    private static Theme theme;
    private static boolean sslBypass;

    /**
     * Keeps the web library and API addresses and the theme; fails when an address or a theme colour is
     * missing.
     */
    public static void initForms(Activity activity, JFUrls jfUrls, boolean isSslBypass, Theme formTheme, FormsInitCallback callback) {
        if (jfUrls == null || isEmpty(jfUrls.getWebLibraryURL()) || isEmpty(jfUrls.getFormTemplateAPI())
                || isEmpty(jfUrls.getFormSubmissionAPI()) || isEmpty(jfUrls.getFileUploadMultiPartAPI())
                || formTheme == null || isEmpty(formTheme.getThemeColor()) || isEmpty(formTheme.getTextColor())) {
            callback.onInitFailed();
            return;
        }
        urls = jfUrls;
        theme = formTheme;
        sslBypass = isSslBypass;
        callback.onInitSuccess();
    }

    /**
     * Opens the form of the request. Extras left out because initForms did not succeed make the
     * screen report onLoadFailed.
     */
    public static void showForm(Activity activity, JFRequest request, FormsCallback formsCallback, ActionCallback actionCallback) {
        formListener = formsCallback;
        actionListener = actionCallback;
        Intent intent = new Intent(activity, JioFormsActivity.class);
        intent.putExtra("requestObject", request);
        if (urls != null) {
            intent.putExtra("url", urls.getWebLibraryURL());
            intent.putExtra("formTemplateAPI", urls.getFormTemplateAPI());
            intent.putExtra("formSubmissionAPI", urls.getFormSubmissionAPI());
            intent.putExtra("fileUploadMultiPartAPI", urls.getFileUploadMultiPartAPI());
            intent.putExtra("themeColor", theme.getThemeColor());
            intent.putExtra("themeTextColor", theme.getTextColor());
            intent.putExtra("SSLBypass", String.valueOf(sslBypass));
        }
        intent.putExtra("accessToken", request.getAccessToken());
        // The web library signs its calls with "<user id>:<access token>", base64 encoded.
        if (request.getUserId() != null && request.getAccessToken() != null) {
            String credentials = request.getUserId() + ":" + request.getAccessToken();
            intent.putExtra("credentials", Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        intent.putExtra("sourceOS", "Android");
        intent.putExtra("osVersion", Build.VERSION.RELEASE);
        intent.putExtra("deviceName", Build.MANUFACTURER + " " + Build.MODEL);
        intent.putExtra("sdkVersion", "1.0.0");
        activity.startActivity(intent);
    }

    /**
     * Deletes a draft that the form screen saved.
     */
    public static void deleteSave(Activity activity, String saveId, FormsDeleteCallback callback) {
        if (FormStorage.deleteSavedForm(activity, saveId)) {
            callback.onDeleteSuccess();
        } else {
            callback.onDeleteFailed();
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
