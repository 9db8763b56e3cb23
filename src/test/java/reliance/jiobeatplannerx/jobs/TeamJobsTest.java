package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ApprovalEntry;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.beans.network.PingRequest;
import reliance.jiobeatplannerx.beans.network.ItemListResponse5;
import reliance.jiobeatplannerx.beans.network.BeatActionRequest;
import reliance.jiobeatplannerx.beans.network.CheckInRequest;
import reliance.jiobeatplannerx.beans.network.DeviceInfoRequest2;
import reliance.jiobeatplannerx.beans.network.VisitCheckDetails;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.service.FusedLocationService;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.fragment.AttendanceApprovalFragment;
import reliance.jiobeatplannerx.fragment.AttendanceFragment;
import reliance.jiobeatplannerx.ui.AttendanceManagerApprovalDetailActivity;
import reliance.jiobeatplannerx.fragment.ChannelPartnerMapFragment;
import reliance.jiobeatplannerx.fragment.DashboardFragment;
import reliance.jiobeatplannerx.fragment.DynamicWebFragment3;
import reliance.jiobeatplannerx.fragment.JSVDashboardFragment;
import reliance.jiobeatplannerx.fragment.PerformanceDashboardFragment2;

/**
 * Team jobs (33, 35, 36, 41-47): team members, channel partners, attendance and its approval, field
 * engineers, dashboards and web pages, opened from the drawer's feature ids of MainActivity2
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeamJobsTest {

    /** Screen that takes the engine's answers while logging in. */
    public static class AnswerScreen extends BaseActivity {
        final ArrayList<Object> answers = new ArrayList<>();

        @Override
        public void handleEvent(int eventCode, Object eventData) {
            answers.add(eventData);
        }
    }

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

    /** Sends a request through the engine to the given screen and returns the server's status. */
    static int send(AnswerScreen screen, int type, Object bean) throws InterruptedException {
        UiStateMachine.getInstance().curActivity = screen;
        int before = screen.answers.size();
        EngineController.getInstance().addEngineRequest(type, bean);
        for (int i = 0; i < 400 && screen.answers.size() == before; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer to " + type, screen.answers.size() > before);
        return ((ApiPacket) screen.answers.get(before)).respBean.getStatus();
    }

    /**
     * fse.two (no OTP) logs in through the engine and visits store PRM2001 of beat 601 today
     * (start, check in, check out); then the device is left logged out.
     */
    static AnswerScreen fseTwoVisitsAStore() throws Exception {
        AnswerScreen screen = Robolectric.buildActivity(AnswerScreen.class).get();
        EngineController.getInstance().init(RuntimeEnvironment.getApplication());
        assertEquals(5001, send(screen, 0, new DeviceInfoRequest2("fse.two", "Field@456", "device-2", false, "0", "127.0.0.1")));
        BeatActionRequest start = new BeatActionRequest();
        start.setBeatId(601);
        start.setBeatAction(2);
        assertEquals(5001, send(screen, 23, start));
        CheckInRequest in = new CheckInRequest();
        in.setBeatPlanId(601);
        in.setPrmId("PRM2001");
        in.setLatitude(19.1272);
        in.setLongitude(72.9050);
        send(screen, 10, in);
        VisitCheckDetails out = new VisitCheckDetails();
        out.setBeatPlanId(601);
        out.setPrmId("PRM2001");
        out.setLatitude(19.1272);
        out.setLongitude(72.9050);
        out.setCheckedOutComment("Stock checked");
        assertEquals(5001, send(screen, 9, out));
        return screen;
    }

    /** Logs the user in through the real screens and opens a drawer feature of the main screen. */
    static MainActivity2 open(AppDriver app, String user, String password, int featureId) throws Exception {
        SPref.clearSharePref();
        Session.loginToMain(app, user, password);
        MainActivity2 main = (MainActivity2) app.current;
        app.runUntil(() -> false, 2000);
        main.onNavigationItemClick(featureId, "");
        app.runUntil(() -> false, 500);
        return main;
    }

    /** Runs the app's location service (MainActivity2 and the splash start it) until it has stored a fix. */
    static void runLocationService(AppDriver app) {
        Robolectric.buildService(FusedLocationService.class, new Intent()).create().startCommand(0, 1);
        app.runUntil(() -> false, 1000);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.0760);
        fix.setLongitude(72.8777);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        assertTrue("location fix", app.runUntil(() -> SPref.getLastLatitude() != null, 15000));
    }

    /** The first view of this class under root, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The fragment shown in the main screen's content area. */
    static Fragment content(MainActivity2 main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    private boolean shows(String text) {
        return app.runUntil(() -> app.screenTexts().contains(text), 15000);
    }

    /** Job 33: Team & POB lists the manager's team members from the server. */
    @Test
    public void teamAndPobListsTheTeam() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", NavigationHelper.TEAM_AND_POB);
        assertTrue(content(main) instanceof ChannelPartnerMapFragment);
        runLocationService(app);
        main.findViewById(R.id.tv_team).performClick();
        ListView list = content(main).getView().findViewById(R.id.lv_google_search);
        assertTrue(app.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 15000));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TeamMember) list.getAdapter().getItem(i)).getName());
        }
        assertTrue(names.containsAll(Arrays.asList("Asha Rao", "Ravi Kumar")));
    }

    /**
     * Jobs 35 and 36: the manager taps today in the approval calendar, selects the team's pending
     * attendance and approves it; the server keeps the decision.
     */
    @Test
    public void managerApprovesTeamAttendance() throws Exception {
        AnswerScreen screen = fseTwoVisitsAStore();
        MainActivity2 main = open(app, "mgr.one", "Manage@789", NavigationHelper.ATTENDANCE_APPROVAL);
        assertTrue(content(main) instanceof AttendanceApprovalFragment);
        app.runUntil(() -> false, 3000);
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        TextView cell = findText(content(main).getView(), day);
        ((View) cell.getParent()).performClick();
        assertTrue(shows("Ravi Kumar"));

        main.findViewById(R.id.selallcbox).performClick();
        main.findViewById(R.id.btnapprove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        app.runUntil(() -> false, 3000);

        ItemListResponse5 list = (ItemListResponse5) answer(screen, 120, new PingRequest());
        ApprovalEntry entry = list.getResult().get(0).getAttAppReqItems().get(0);
        assertEquals("Ravi Kumar", entry.getName());
        assertEquals(2, entry.getStatus());
    }

    /** Job 35: a field user taps today in the attendance calendar and sees the day's visit. */
    @Test
    public void myAttendanceShowsTheDaysVisits() throws Exception {
        fseTwoVisitsAStore();
        MainActivity2 main = open(app, "fse.two", "Field@456", NavigationHelper.MY_ATTENDANCE);
        assertTrue(content(main) instanceof AttendanceFragment);
        app.runUntil(() -> false, 3000);
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        ((View) findText(content(main).getView(), day).getParent()).performClick();
        assertTrue(app.runUntil(() -> app.reached(AttendanceManagerApprovalDetailActivity.class), 10000));
        assertTrue(shows("Lake View Telecom"));
    }

    /** Sends a request through the engine with the session in use and returns the answer. */
    private static Object answer(AnswerScreen screen, int type, Object bean) throws InterruptedException {
        int before = screen.answers.size();
        send(screen, type, bean);
        return ((ApiPacket) screen.answers.get(before)).respBean;
    }

    /** The shown text view with exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Jobs 41-47: the field dashboard of the user's project; performance and MTF dashboards from the
     * server; the web dashboards load their pages.
     */
    @Test
    public void dashboardsAndWebPages() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", NavigationHelper.DASHBOARD);
        assertTrue(content(main) instanceof DashboardFragment);
        assertTrue(shows("JioMart Retail"));
        assertTrue(app.screenTexts().containsAll(Arrays.asList("Trackees", "Stores", "Self Report Ins")));

        main.onNavigationItemClick(NavigationHelper.PERFORMANCE_DASHBOARD, "");
        app.runUntil(() -> content(main) instanceof PerformanceDashboardFragment2, 5000);
        assertTrue(shows("SIM Activation"));

        main.onNavigationItemClick(NavigationHelper.M3040, "");
        assertTrue(shows("Meera Shah"));
        assertTrue(app.screenTexts().contains("MANAGER"));

        main.onNavigationItemClick(NavigationHelper.JSVDASHBOARD, "");
        app.runUntil(() -> content(main) instanceof JSVDashboardFragment, 5000);
        assertTrue(loadedUrl(main).startsWith("https://content.example/jsv/dashboard?data="));

        main.onNavigationItemClick(NavigationHelper.BEATNTRACKEEMGMT, "");
        app.runUntil(() -> content(main) instanceof DynamicWebFragment3, 5000);
        assertEquals("https://content.example/beats-trackees", loadedUrl(main));

        main.onNavigationItemClick(NavigationHelper.JIOSTAR_DASHBOARD, "");
        app.runUntil(() -> false, 1000);
        assertEquals("https://content.example/jiostar/dashboard", loadedUrl(main));

        main.onNavigationItemClick(3003, "");
        app.runUntil(() -> false, 1000);
        assertEquals("https://content.example/campaigns", loadedUrl(main));
        assertTrue(app.screenTexts().contains("Campaigns"));
    }

    private String loadedUrl(MainActivity2 main) {
        WebView web = find(content(main).getView(), WebView.class);
        return shadowOf(web).getLastLoadedUrl();
    }
}
