package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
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
import reliance.jiobeatplannerx.beans.PlannerStore;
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

    /** Switches the map to the list (the map/list menu item) and returns the list's first row as the adapter draws it. */
    View showList() {
        ListView list = app.current.findViewById(R.id.lv_google_search);
        for (int i = 0; i < 2 && !list.isShown(); i++) {
            shadowOf(app.current).clickMenuItem(R.id.action_menu);
            app.runUntil(() -> false, 2000);
        }
        assertTrue(list.isShown());
        return list.getAdapter().getView(0, null, list);
    }

    /** The texts of a view and its children. */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Jobs 23, 24 and 28: the FTTX leads around me are listed; one is accepted with an appointment
     * tomorrow, so it leaves the new leads and the appointment calendar lists it under that day.
     */
    @Test
    public void fttxLeadAcceptedWithAppointmentShowsInCalendar() {
        openSelfReport();
        selectTab(6);
        assertTrue(app.screenTexts().contains("Count : 2"));
        View row = showList();
        assertTrue(texts(row).contains("(FL092)"));
        row.findViewById(R.id.iv_fttx_accept).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        Date tomorrow = new Date(System.currentTimeMillis() + 86400000L);
        ((TextView) d.findViewById(R.id.tv_date)).setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(tomorrow));
        ((TextView) d.findViewById(R.id.tv_time)).setText("10:30");
        d.findViewById(R.id.btn_confirm).performClick();
        assertTrue(app.runUntil(() -> "Lead updated".equals(ShadowToast.getTextOfLatestToast())
                && app.screenTexts().contains("Count : 1"), 10000));

        app.current.findViewById(R.id.tv_fttx_appointment_calender).performClick();
        assertTrue(app.runUntil(() -> app.reached(MyFttxLeadCalendarActivity.class), 5000));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow);
        assertTrue(app.runUntil(() -> app.screenTexts().contains(day), 10000));
        ExpandableListView calendar = (ExpandableListView) findFirst(app.current.getWindow().getDecorView(), ExpandableListView.class);
        View entry = calendar.getExpandableListAdapter().getChildView(0, 0, true, null, calendar);
        assertTrue(texts(entry), texts(entry).startsWith("10:30 AM - Apex Contact"));
        assertTrue(texts(entry).contains("(Lead ID : FL092)"));
    }

    /**
     * Job 22: a self-report check-in at the nearest office from the Offices list (the plain
     * confirmation, as the check-in form is off): the server opens the visit and the screen keeps
     * the office as checked in with the server's report id.
     */
    @Test
    public void officeCheckInFromTheList() {
        openSelfReport();
        View row = showList();
        assertTrue(texts(row).contains("(OF032)"));
        row.findViewById(R.id.iv_checkin_checkout_onlistiew).performClick();
        app.runUntil(() -> false, 2000);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains(app.current.getString(R.string.checkInHeadingMessage)));
        confirm.findViewById(R.id.btn_done).performClick();
        assertTrue(app.runUntil(() -> "Successful check in".equals(ShadowToast.getTextOfLatestToast()), 10000));
        PlannerStore office = SPref.getPobObjectDetails("OFFICE_DETAILS");
        assertEquals("OF032", office.getPartnerPrmId());
        assertEquals(2, office.getSelfReportStatus());
        assertTrue(office.getReportId() > 0);
    }

    static View findFirst(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findFirst(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
