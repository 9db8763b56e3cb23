// Stand-in for the ViewIds class of the forms SDK that com.eltevan.jflib.ui.JioFormsActivity belongs to
// (no public library): the ids of the SDK's screen and dialog views, here the app's own R.id.jf_* ids.
package forms;

import reliance.jiobeatplannerx.R;

/**
 * View ids in LayoutIds.activityForm and LayoutIds.dialogAlert.
 */
public class ViewIds {

    /** LinearLayout (vertical), the screen's root. */
    public static final int rootLayout = R.id.jf_root;

    /** View, height set to the status bar's. */
    public static final int statusBarSpacer = R.id.jf_status_bar_spacer;

    /** WebView showing the form. */
    public static final int webView = R.id.jf_web_view;

    /** ImageButton. */
    public static final int reloadButton = R.id.jf_reload;

    /** ImageButton. */
    public static final int backButton = R.id.jf_back;

    /** TextView. */
    public static final int closeButton = R.id.jf_close;

    /** Button. */
    public static final int dialogOk = R.id.jf_dialog_ok;

    /** Button. */
    public static final int dialogCancel = R.id.jf_dialog_cancel;

    /** TextView. */
    public static final int dialogTitle = R.id.jf_dialog_title;

    /** TextView. */
    public static final int dialogMessage = R.id.jf_dialog_message;
}
