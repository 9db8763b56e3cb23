package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.service.FusedLocationService;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.AboutActivity;
import reliance.jiobeatplannerx.ui.AppSettingsActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.TnCActivity;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Terms screen, log-out, settings, reset location and forms data, About,
 * feedback mail, help and leave insight, driven from the launcher through the login screen and the
 * main screen's drawer rows against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MiscJobsTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        server.Backend.start();
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
        server.Backend.stop();
    }

    /** The showing dialog of AppUtil.confirmAlert with this title (the latest first), or null. */
    static Dialog alert(String title) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView t = shown.get(i).findViewById(R.id.tv_title);
            if (shown.get(i).isShowing() && t != null && title.contentEquals(t.getText())) return shown.get(i);
        }
        return null;
    }

    /** Logs fse.two (no OTP) in through the real screens and lets the main screen settle. */
    static void loginToMain(AppDriver app) throws Exception {
        Session.loginToMain(app, "fse.two", "Field@456");
        app.runUntil(() -> false, 1500);
    }

    @Test
    public void termsLinkOpensTheTermsScreen() throws Exception {
        Session.toLogin(app);
        AppDriver.tap(app.current.findViewById(R.id.tnc));
        assertTrue(app.runUntil(() -> app.reached(TnCActivity.class), 5000));
        assertTrue(app.screenTexts().contains("Terms & Conditions and Privacy Policy"));
        assertTrue(app.screenTexts().contains(app.current.getString(R.string.privacy_message)));
    }

    @Test
    public void logoutFromTheDrawerEndsTheSession() throws Exception {
        loginToMain(app);
        assertFalse(SPref.getString("RILAccessToken").isEmpty());
        Session.tapDrawerRow(app, "Logout");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.current.getString(R.string.logout_msg), ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        AppDriver.tap(confirm.findViewById(R.id.btn_done));
        assertTrue(app.runUntil(() -> app.reached(LoginActivity.class), 20000));
        assertEquals("", SPref.getString("RILAccessToken"));
    }

    /** The date format shown is the one stored. */
    @Test
    public void appSettingsFromTheDrawer() throws Exception {
        loginToMain(app);
        Session.tapDrawerRow(app, "Settings");
        assertTrue(app.runUntil(() -> app.current.findViewById(R.id.appsettings_btn) != null, 5000));
        AppDriver.tap(app.current.findViewById(R.id.appsettings_btn));
        assertTrue(app.runUntil(() -> app.reached(AppSettingsActivity.class), 5000));

        assertTrue(SPref.getBoolean("isJioFormsEnabled"));
        ((CompoundButton) app.current.findViewById(R.id.sc_jioForms)).setChecked(false);
        assertFalse(SPref.getBoolean("isJioFormsEnabled"));
        ((CompoundButton) app.current.findViewById(R.id.sc_notification)).setChecked(true);
        assertTrue(SPref.getBoolean("notification"));

        Spinner dates = app.current.findViewById(R.id.spinner_date_format);
        for (int position = 0; position < 2; position++) {
            dates.setSelection(position);
            app.runUntil(() -> false, 300);
            assertEquals(SPref.getString("date_format").toUpperCase(), dates.getSelectedItem());
        }
    }

    /** JioForms turned off and the settings opened again: its switch shows the off colours. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void jioFormsSwitchOffShowsTheOffColours() throws Exception {
        loginToMain(app);
        Session.tapDrawerRow(app, "Settings");
        assertTrue(app.runUntil(() -> app.current.findViewById(R.id.appsettings_btn) != null, 5000));
        android.app.Activity main = app.current;
        AppDriver.tap(main.findViewById(R.id.appsettings_btn));
        assertTrue(app.runUntil(() -> app.reached(AppSettingsActivity.class), 5000));
        AppDriver.tap(app.current.findViewById(R.id.sc_jioForms));
        assertFalse(SPref.getBoolean("isJioFormsEnabled"));
        app.current.onBackPressed();
        app.backTo(main);

        AppDriver.tap(main.findViewById(R.id.appsettings_btn));
        assertTrue(app.runUntil(() -> app.current != main && app.reached(AppSettingsActivity.class), 5000));
        androidx.appcompat.widget.SwitchCompat jioForms = app.current.findViewById(R.id.sc_jioForms);
        assertFalse(jioForms.isChecked());
        assertEquals(new android.graphics.PorterDuffColorFilter(app.current.getResources().getColor(R.color.switch_btn_off),
                android.graphics.PorterDuff.Mode.MULTIPLY), ((android.graphics.drawable.NinePatchDrawable) jioForms.getTrackDrawable()).getPaint().getColorFilter());
    }

    /** Settings' location reset (its forms reset is FormJobsTest's). */
    @Test
    public void resetLocationRestartsTheLocationService() throws Exception {
        loginToMain(app);
        // the location service MainActivity2 asked for, run as the system runs it
        Robolectric.buildService(FusedLocationService.class, new Intent()).create().startCommand(0, 1);
        app.runUntil(() -> false, 1000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.1272);
        fix.setLongitude(72.9050);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        assertTrue("location fix", app.runUntil(() -> SPref.getLastLatitude() != null, 15000));
        Session.tapDrawerRow(app, "Settings");
        assertTrue(app.runUntil(() -> app.current.findViewById(R.id.locationReset_btn) != null, 5000));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // services started before the reset
        }

        AppDriver.tap(app.current.findViewById(R.id.locationReset_btn));
        assertEquals("", SPref.getString("LAST_LATITUDE"));
        Intent restarted = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(restarted);
        assertEquals(FusedLocationService.class.getName(), restarted.getComponent().getClassName());
    }

    /** About from the drawer and from Settings. */
    @Test
    public void aboutFromTheDrawerAndFromSettings() throws Exception {
        loginToMain(app);
        Session.tapDrawerRow(app, "About");
        app.runUntil(() -> app.current.findViewById(R.id.tv_version) != null, 5000);
        String version = ((TextView) app.current.findViewById(R.id.tv_version)).getText().toString();
        assertTrue(version, version.matches(app.current.getString(R.string.version) + " .*\\d.*"));

        Session.tapDrawerRow(app, "Settings");
        assertTrue(app.runUntil(() -> app.current.findViewById(R.id.about_btn) != null, 5000));
        AppDriver.tap(app.current.findViewById(R.id.about_btn));
        assertTrue(app.runUntil(() -> app.reached(AboutActivity.class), 5000));
        assertTrue(app.screenTexts().toString(), app.screenTexts().stream().anyMatch(t -> t.contains(
                app.current.getString(R.string.version))));
    }

    /** The mail app opens to the support address. */
    @Test
    public void feedbackMailFromTheDrawer() throws Exception {
        loginToMain(app);
        Session.tapDrawerRow(app, "Feedback");
        Intent chooser = shadowOf(app.current).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getData().getSchemeSpecificPart(), mail.getData().getSchemeSpecificPart().matches("[\\w.]+@[\\w.]+\\.\\w+"));
    }

    /** Back with the drawer open closes only the drawer; the main screen stays. */
    @Test
    public void backWithTheDrawerOpenClosesOnlyTheDrawer() throws Exception {
        loginToMain(app);
        View drawer = app.current.findViewById(R.id.navDrawer);
        AppDriver.tap(app.current.findViewById(R.id.navOpen));
        assertTrue(drawer.isShown());
        app.current.onBackPressed();
        app.runUntil(() -> false, 300);
        assertFalse(drawer.isShown());
        assertFalse(app.current.isFinishing());
    }

    @Test
    public void helpAndLeaveInsightFromTheDrawer() throws Exception {
        loginToMain(app);
        Session.tapDrawerRow(app, "Help");
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Session.tapDrawerRow(app, "Leave Insight");
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }
}
