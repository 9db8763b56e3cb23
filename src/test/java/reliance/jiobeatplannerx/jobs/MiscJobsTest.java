package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.AboutActivity;
import reliance.jiobeatplannerx.ui.AppSettingsActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.TnCActivity;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Jobs 6, 7 and 56-60: terms screen, log-out, settings, reset location, About, feedback mail and
 * help, driven from the login screen and the main screen's drawer against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MiscJobsTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        server.Backend.start();
        AppDriver.prepareDevice();
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        server.Backend.stop();
    }

    /** The showing dialog of AppUtil.confirmAlert with this title, or null. */
    static Dialog alert(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView t = d.findViewById(R.id.tv_title);
        return t != null && title.contentEquals(t.getText()) ? d : null;
    }

    /** Logs fse.two (no OTP) in through the real screens and lets the main screen settle. */
    static void loginToMain(AppDriver app) throws Exception {
        Session.loginToMain(app, "fse.two", "Field@456");
        app.runUntil(() -> false, 1500);
    }

    private void drawer(int featureId) {
        NavigationHelper.obj.initFeature1(app.current, featureId, null, "");
    }

    @Test
    public void termsLinkOpensTheTermsScreen() {
        app.start(LoginActivity.class, new Intent());
        app.current.findViewById(R.id.tnc).performClick();
        assertTrue(app.runUntil(() -> app.reached(TnCActivity.class), 5000));
        assertTrue(app.screenTexts().contains("Terms & Conditions and Privacy Policy"));
    }

    @Test
    public void logoutFromTheDrawerEndsTheSession() throws Exception {
        loginToMain(app);
        assertFalse(SPref.getString("RILAccessToken").isEmpty());
        drawer(NavigationHelper.LOGOUT);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_done).performClick();
        assertTrue(app.runUntil(() -> app.reached(LoginActivity.class), 20000));
        assertEquals("", SPref.getString("RILAccessToken"));
    }

    @Test
    public void settingsChangeAppSettingsAndResetLocation() throws Exception {
        loginToMain(app);
        drawer(NavigationHelper.SETTINGS);
        app.runUntil(() -> app.current.findViewById(R.id.appsettings_btn) != null, 5000);

        SPref.setString("LAST_LATITUDE", "19.1");
        app.current.findViewById(R.id.locationReset_btn).performClick();
        assertEquals("", SPref.getString("LAST_LATITUDE"));

        app.current.findViewById(R.id.appsettings_btn).performClick();
        assertTrue(app.runUntil(() -> app.reached(AppSettingsActivity.class), 5000));
        assertTrue(SPref.getBoolean("isJioFormsEnabled"));
        ((CompoundButton) app.current.findViewById(R.id.sc_jioForms)).setChecked(false);
        assertFalse(SPref.getBoolean("isJioFormsEnabled"));
        ((CompoundButton) app.current.findViewById(R.id.sc_notification)).setChecked(true);
        assertTrue(SPref.getBoolean("notification"));
    }

    @Test
    public void aboutFeedbackAndHelpFromTheDrawer() throws Exception {
        loginToMain(app);
        drawer(NavigationHelper.ABOUT);
        app.runUntil(() -> app.current.findViewById(R.id.tv_version) != null, 5000);
        String version = ((TextView) app.current.findViewById(R.id.tv_version)).getText().toString();
        assertTrue(version, version.matches(".*\\d.*"));

        drawer(NavigationHelper.FEEDBACK);
        Intent chooser = shadowOf(app.current).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(app.current.getString(R.string.getit_email_id), mail.getData().getSchemeSpecificPart());

        drawer(NavigationHelper.HELP);
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutScreenFromSettings() {
        app.start(AboutActivity.class, new Intent());
        app.runUntil(() -> app.current.findViewById(R.id.tv_version) != null, 5000);
        assertTrue(app.screenTexts().toString(), app.screenTexts().stream().anyMatch(t -> t.contains(
                app.current.getString(R.string.version))));
    }
}
