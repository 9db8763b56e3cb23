package reliance.jiobeatplannerx.start;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.ui.OTPActivity2;

/** Test helper: a seeded user's log-in through the real screens, from the launcher to MainActivity2. */
public final class Session {
    private Session() {
    }

    /** Starts the launcher and waits for the login screen. */
    public static void toLogin(AppDriver app) throws Exception {
        AppDriver.prepareDevice();
        app.start(AppDriver.launcher(), new Intent(Intent.ACTION_MAIN));
        assertTrue("login screen", app.runUntil(() -> app.reached(LoginActivity.class), 20000));
    }

    /** Types the domain id and password, accepts the terms and taps Login. */
    public static void submitLogin(AppDriver app, String user, String password) {
        ((EditText) app.current.findViewById(R.id.username_et)).setText(user);
        ((EditText) app.current.findViewById(R.id.password_et)).setText(password);
        ((CheckBox) app.current.findViewById(R.id.tandcAccept)).setChecked(true);
        app.current.findViewById(R.id.btn_login).performClick();
    }

    /** Types the six digits into the OTP boxes and taps Verify. */
    public static void enterOtp(AppDriver app, String otp) {
        int[] boxes = {R.id.cet1, R.id.cet2, R.id.cet3, R.id.cet4, R.id.cet5, R.id.cet6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) app.current.findViewById(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        }
        app.current.findViewById(R.id.btn_login).performClick();
    }

    /** The privacy dialog's positive button, once it shows. */
    public static boolean acceptPrivacy(AppDriver app) {
        boolean shown = app.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btn_done) != null;
        }, 20000);
        if (shown) ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_done)).performClick();
        return shown;
    }

    /**
     * Logs the user in through login, OTP (the one the stand-in server sent), privacy notice and tour,
     * and returns with app.current = MainActivity2.
     */
    public static void loginToMain(AppDriver app, String user, String password) throws Exception {
        toLogin(app);
        submitLogin(app, user, password);
        app.runUntil(() -> app.reached(OTPActivity2.class) || isPrivacyShowing(), 20000);
        if (app.reached(OTPActivity2.class)) {
            enterOtp(app, server.Backend.lastOtp(user));
        }
        assertTrue("privacy notice", acceptPrivacy(app));
        assertTrue("tour", app.runUntil(() -> app.reached(JBPTourActivity.class), 20000));
        app.current.findViewById(R.id.intro_btn_skip).performClick();
        assertTrue("main screen", app.runUntil(() -> app.reached(MainActivity2.class), 20000));
    }

    /** Taps the row of the main screen's drawer that shows this name. */
    public static void tapDrawerRow(AppDriver app, String name) {
        assertTrue("drawer row " + name, tapRow(app.current.getWindow().getDecorView(), name));
    }

    private static boolean tapRow(View v, String name) {
        if (v instanceof ListView) {
            ListView list = (ListView) v;
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, list);
                if (shows(row, name)) {
                    list.performItemClick(row, i, adapter.getItemId(i));
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapRow(((ViewGroup) v).getChildAt(i), name)) return true;
            }
        }
        return false;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static boolean isPrivacyShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return false;
        TextView title = d.findViewById(R.id.tv_title);
        return title != null && "Important Information".contentEquals(title.getText());
    }
}
