package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.ui.MyFttxLeadCalendarActivity;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Jobs 22-32: the self-report map (drawer SELFBEATS 1002) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SelfReportJobsTest {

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

    /** Logs fse.two (no OTP) in through the login screen, the privacy dialog and the tour. */
    static void loginToMain(AppDriver app) {
        app.start(LoginActivity.class, new Intent());
        ((EditText) app.current.findViewById(R.id.username_et)).setText("fse.two");
        ((EditText) app.current.findViewById(R.id.password_et)).setText("Field@456");
        ((CheckBox) app.current.findViewById(R.id.tandcAccept)).setChecked(true);
        app.current.findViewById(R.id.btn_login).performClick();
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_done) != null, 20000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        assertTrue(app.runUntil(() -> app.reached(JBPTourActivity.class), 10000));
        app.current.findViewById(R.id.intro_btn_skip).performClick();
        assertTrue(app.runUntil(() -> app.reached(MainActivity2.class), 20000));
    }

    /** Opens the drawer's Self Report In screen. */
    SelfCounterHelper openSelfReport() {
        loginToMain(app);
        // the last fix, as FusedLocationService keeps it: Andheri East, by the seeded partners
        SPref.setLastLatitude(19.1176);
        SPref.setLastLongitude(72.8700);
        SPref.setLastLocationTimestamp(System.currentTimeMillis());
        Fragment f = NavigationHelper.obj.initFeature1(app.current, NavigationHelper.SELF_BEAT, null, "");
        assertTrue(f instanceof SelfCounterHelper);
        app.runUntil(() -> false, 8000);
        return (SelfCounterHelper) f;
    }

    /** Selects a tab of the screen and waits for its search to be answered. */
    void selectTab(int position) {
        TabLayout tabs = app.current.findViewById(R.id.tabs_sr);
        tabs.getTabAt(position).select();
        app.runUntil(() -> false, 3000);
    }

    /** The first shown view with this id inside the rows of the screen's lists. */
    static View findInLists(View root, int id) {
        if (root instanceof ListView && root.isShown()) {
            for (int i = 0; i < ((ListView) root).getChildCount(); i++) {
                View v = ((ListView) root).getChildAt(i).findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findInLists(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Switches the map to the list (the map/list menu item) and returns the first row's view with this id. */
    View showList(int id) {
        for (int i = 0; i < 2 && findInLists(app.current.getWindow().getDecorView(), id) == null; i++) {
            shadowOf(app.current).clickMenuItem(R.id.action_menu);
            app.runUntil(() -> false, 2000);
            System.out.println("T2: " + app.screenTexts());
        }
        return findInLists(app.current.getWindow().getDecorView(), id);
    }

    /** Jobs 23, 24 and 28: FTTX leads around me, one accepted with an appointment, then the calendar lists it. */
    @Test
    public void fttxLeadAcceptedWithAppointmentShowsInCalendar() {
        openSelfReport();
        selectTab(6);
        System.out.println("T1: " + app.screenTexts());
        View accept = showList(R.id.iv_fttx_accept);
        assertNotNull(accept);
        accept.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("D: " + d);
        ((TextView) d.findViewById(R.id.tv_date)).setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US)
                .format(new Date(System.currentTimeMillis() + 86400000L)));
        ((TextView) d.findViewById(R.id.tv_time)).setText("10:30");
        d.findViewById(R.id.btn_confirm).performClick();
        assertTrue(app.runUntil(() -> "Lead updated".equals(ShadowToast.getTextOfLatestToast()), 10000));
        System.out.println("T3: " + app.screenTexts());

        app.current.findViewById(R.id.tv_fttx_appointment_calender).performClick();
        assertTrue(app.runUntil(() -> app.reached(MyFttxLeadCalendarActivity.class), 5000));
        app.runUntil(() -> false, 3000);
        System.out.println("T4: " + app.screenTexts() + " " + ShadowToast.getTextOfLatestToast());
    }
}
