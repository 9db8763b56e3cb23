package reliance.jiobeatplannerx.start;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
        AppDriver.tap(app.current.findViewById(R.id.btn_login));
    }

    /** Types the six digits into the OTP boxes and taps Verify. */
    public static void enterOtp(AppDriver app, String otp) {
        int[] boxes = {R.id.cet1, R.id.cet2, R.id.cet3, R.id.cet4, R.id.cet5, R.id.cet6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) app.current.findViewById(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        }
        AppDriver.tap(app.current.findViewById(R.id.btn_login));
    }

    /** The privacy dialog's positive button, once it shows. */
    public static boolean acceptPrivacy(AppDriver app) {
        boolean shown = app.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btn_done) != null;
        }, 20000);
        if (shown) AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done));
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
        AppDriver.tap(app.current.findViewById(R.id.intro_btn_skip));
        assertTrue("main screen", app.runUntil(() -> app.reached(MainActivity2.class), 20000));
    }

    /** Opens the main screen's drawer with its menu button and taps the row that shows this name. */
    public static void tapDrawerRow(AppDriver app, String name) {
        View drawer = app.current.findViewById(R.id.navDrawer);
        if (!drawer.isShown()) AppDriver.tap(app.current.findViewById(R.id.navOpen));
        app.runUntil(() -> false, 300);
        View text = AppDriver.shownText(drawer, name);
        assertTrue("drawer row " + name + " in " + app.screenTexts(), text != null);
        View row = text;
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        AppDriver.tapRow((ListView) row.getParent(), row);
    }

    /** Taps the main screen's header slot (Beats, Self Report In, diary) that shows this name. */
    public static void tapHeaderSlot(AppDriver app, String name) {
        View text = AppDriver.shownText(app.current.findViewById(R.id.bar_layout), name);
        assertTrue("header slot " + name, text != null);
        while (!text.hasOnClickListeners() && text.getParent() instanceof View) text = (View) text.getParent();
        AppDriver.tap(text);
    }

    static boolean isPrivacyShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return false;
        TextView title = d.findViewById(R.id.tv_title);
        return title != null && "Important Information".contentEquals(title.getText());
    }
}
