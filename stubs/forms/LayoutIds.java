// Stand-in for the LayoutIds class of the forms SDK that com.eltevan.jflib.ui.JioFormsActivity belongs to
// (no public library): the SDK's layouts, here the app's own R.layout.jf_* layouts.
package forms;

import reliance.jiobeatplannerx.R;

/**
 * Layouts of the form screen and of its alert dialog.
 */
public class LayoutIds {

    public static final int activityForm = R.layout.jf_activity_form;
    public static final int dialogAlert = R.layout.jf_dialog_alert;
}
