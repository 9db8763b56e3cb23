package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ApprovalEntry;
import reliance.jiobeatplannerx.beans.AttendanceDay;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.beans.network.ItemListResponse5;
import reliance.jiobeatplannerx.beans.network.PingRequest;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.fragment.AttendanceApprovalFragment;
import reliance.jiobeatplannerx.fragment.AttendanceFragment;
import reliance.jiobeatplannerx.fragment.ChannelPartnerMapFragment;
import reliance.jiobeatplannerx.fragment.DashboardFragment;
import reliance.jiobeatplannerx.fragment.DynamicWebFragment3;
import reliance.jiobeatplannerx.fragment.JSVDashboardFragment;
import reliance.jiobeatplannerx.fragment.PerformanceDashboardFragment2;
import reliance.jiobeatplannerx.fragment.TrackeeDashboardFragment;
import reliance.jiobeatplannerx.service.FusedLocationService;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.AssignedOrderEngineerDetailActivity;
import reliance.jiobeatplannerx.ui.AttendanceApprovalDetailActivityOld;
import reliance.jiobeatplannerx.ui.AttendanceManagerApprovalDetailActivity;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.DashboardLevelDSSGraphActivity;
import reliance.jiobeatplannerx.ui.DashboardLevelDSSMapActivity;
import reliance.jiobeatplannerx.ui.DashboardLevelStatesActivity;
import reliance.jiobeatplannerx.ui.EngineersAvailabilityActivity;
import reliance.jiobeatplannerx.ui.FilterActivity;
import reliance.jiobeatplannerx.ui.MTFVisitDetailsActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.ui.SplashActivity2;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Team jobs (33-36, 40-47): team members, channel partners, attendance and its approval, field
 * engineers, dashboards, MTF and web pages, opened from the drawer's feature ids of MainActivity2 against the
 * stand-in server and its seeded history (fse.one and fse.two visited yesterday, fse.two also
 * the day before; nothing of it decided yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeamJobsTest {

    /** Screen that takes the engine's answers, to read the server's state after a job. */
    public static class AnswerScreen extends BaseActivity {
        final ArrayList<Object> answers = new ArrayList<>();
        int type;

        @Override
        public void handleEvent(int eventCode, Object eventData) {
            if (eventCode == type) answers.add(eventData);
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
        AppDriver.closeAll();
        server.Backend.stop();
    }

    /**
     * Sends a request through the engine (with the session in use) to a bare screen and returns
     * the server's answer; the app's screens should have had their answers by then.
     */
    static Object answer(int type, Object bean) throws InterruptedException {
        AnswerScreen screen = Robolectric.buildActivity(AnswerScreen.class).get();
        screen.type = type;
        BaseActivity before = UiStateMachine.getInstance().curActivity;
        UiStateMachine.getInstance().curActivity = screen;
        EngineController.getInstance().addEngineRequest(type, bean);
        for (int i = 0; i < 400 && screen.answers.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        UiStateMachine.getInstance().curActivity = before;
        assertFalse("no answer to " + type, screen.answers.isEmpty());
        return ((ApiPacket) screen.answers.get(0)).respBean;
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

    /** "yyyy-MM-dd" of the day this many days ago. */
    static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** Whether the day this many days ago lies in an earlier month than today. */
    static boolean lastMonth(int daysAgo) {
        return !day(daysAgo).substring(0, 7).equals(day(0).substring(0, 7));
    }

    /**
     * The clickable cell of a calendar (CustomCalendarView) for the day this many days ago, going
     * to the month before when the day lies there.
     */
    static View dayCell(AppDriver app, View calendar, int daysAgo) {
        if (lastMonth(daysAgo)) {
            calendar.findViewById(R.id.leftButton).performClick();
            app.runUntil(() -> false, 1000);
        }
        String number = String.valueOf(Integer.parseInt(day(daysAgo).substring(8)));
        for (int i = 1; i <= 42; i++) {
            View cell = calendar.findViewWithTag("dayOfMonthContainer" + i);
            TextView text = cell == null ? null : (TextView) cell.findViewWithTag("dayOfMonthText" + i);
            if (text != null && cell.hasOnClickListeners() && text.getText().toString().split(" ")[0].equals(number)) {
                return cell;
            }
        }
        throw new AssertionError("no cell for " + day(daysAgo));
    }

    /** The row view (as the list's adapter makes it) of the item whose row shows this text. */
    static View row(android.widget.AdapterView<?> list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (hasText(v, text)) return v;
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            all.append(texts(list.getAdapter().getView(i, null, list))).append(" | ");
        }
        throw new AssertionError("no row with " + text + ": " + all);
    }

    /** The first list under root with a row showing this text, or null. */
    static android.widget.AdapterView<?> listWith(View root, String text) {
        if (root instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) root;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (hasText(list.getAdapter().getView(i, null, list), text)) return list;
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.AdapterView<?> found = listWith(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + ";";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Job 33: Team & POB, before any location fix and after one, lists the manager's team. */
    @Test
    public void teamAndPobListsTheTeam() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", NavigationHelper.TEAM_AND_POB);
        assertTrue(content(main) instanceof ChannelPartnerMapFragment);
        // no fix stored yet: the app says so instead of failing
        main.findViewById(R.id.tv_team).performClick();
        assertEquals(main.getString(R.string.no_location), ShadowToast.getTextOfLatestToast());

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

    /** Job 34: Team & POB's channel partners around the user; a partner's sales and stock. */
    @Test
    public void channelPartnersShowTheirSalesAndStock() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", NavigationHelper.TEAM_AND_POB);
        runLocationService(app);
        main.findViewById(R.id.tv_channelpartners).performClick();
        ListView list = content(main).getView().findViewById(R.id.lv_google_search);
        assertTrue(app.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 15000));
        row(list, "CP012").findViewById(R.id.ll_listview_item).performClick();
        assertTrue(app.runUntil(() -> app.screenTexts().contains("Rs. 3150"), 15000));
        assertTrue(app.screenTexts().containsAll(Arrays.asList("MTD Achievement", "41", "MTD Target", "90")));
    }

    /**
     * Job 35: fse.two taps yesterday in the attendance calendar and sees the day's visit, checked
     * out as it was and pending with the manager.
     */
    @Test
    public void myAttendanceShowsTheDaysVisits() throws Exception {
        MainActivity2 main = open(app, "fse.two", "Field@456", NavigationHelper.MY_ATTENDANCE);
        assertTrue(content(main) instanceof AttendanceFragment);
        app.runUntil(() -> false, 3000);
        dayCell(app, content(main).getView().findViewById(R.id.calendar_view), 1).performClick();
        assertTrue(app.runUntil(() -> app.reached(AttendanceManagerApprovalDetailActivity.class), 10000));
        assertTrue(shows("Metro Channel partner"));
        String texts = app.screenTexts().toString();
        assertTrue(texts, texts.contains("Pending with L1"));
        assertFalse(texts, texts.contains("Auto Checked Out"));
    }

    /**
     * Job 36: the manager approves Asha's day from the day's list, which leaves Ravi's pending (no
     * restart), then rejects Ravi's visits on his detail screen; the server keeps both.
     */
    @Test
    public void managerApprovesAndRejectsTeamAttendance() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", NavigationHelper.ATTENDANCE_APPROVAL);
        assertTrue(content(main) instanceof AttendanceApprovalFragment);
        app.runUntil(() -> false, 3000);
        dayCell(app, content(main).getView().findViewById(R.id.calendar_view), 1).performClick();
        assertTrue(shows("Ravi Kumar"));
        ListView list = content(main).getView().findViewById(R.id.attList);
        row(list, "Asha Rao").findViewById(R.id.attcbox).performClick();
        main.findViewById(R.id.btnapprove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        app.runUntil(() -> false, 3000);
        assertFalse("restarted although Ravi is pending", app.reached(SplashActivity2.class));
        assertEquals(2, statusOf("Asha Rao", 1));
        assertEquals(0, statusOf("Ravi Kumar", 1));

        row(list, "Ravi Kumar").findViewById(R.id.attUserDetails).performClick();
        assertTrue(app.runUntil(() -> app.reached(AttendanceApprovalDetailActivityOld.class), 10000));
        assertTrue(shows("Metro Channel partner"));
        app.current.findViewById(R.id.attdetrejectbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        app.runUntil(() -> false, 3000);
        assertEquals(3, statusOf("Ravi Kumar", 1));
    }

    /** The decision the server keeps for a team member's day (0 pending, 2 approved, 3 rejected). */
    private static int statusOf(String name, int daysAgo) throws InterruptedException {
        ItemListResponse5 list = (ItemListResponse5) answer(120, new PingRequest());
        for (AttendanceDay d : list.getResult()) {
            for (ApprovalEntry e : d.getAttAppReqItems()) {
                if (d.getDate().startsWith(day(daysAgo)) && e.getName().equals(name)) return e.getStatus();
            }
        }
        throw new AssertionError(name + " has no day " + day(daysAgo));
    }

    /**
     * Job 40: installation engineers free in the slot around the point under the map's cross;
     * an engineer's own slots; the all-engineers slot calendar.
     */
    @Test
    public void fieldEngineersForAnOrder() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", NavigationHelper.ORDERS);
        View map = content(main).getView();
        map.findViewById(R.id.tv_mycurrentloc_on_map).performClick();
        // the user drags the map a little and lets go: the pin is read where the camera settles
        View touch = (View) ((Fragment) content(main).getChildFragmentManager().findFragmentById(R.id.map_dashBoard)).getView().getParent();
        long t = android.os.SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        app.runUntil(() -> false, 1000);
        ((android.widget.Spinner) map.findViewById(R.id.techniciantype)).setSelection(0);
        app.runUntil(() -> false, 300);
        map.findViewById(R.id.btn_done).performClick();
        ListView engineers = map.findViewById(R.id.engineerlist);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                app.runUntil(() -> engineers.getAdapter() != null && engineers.getAdapter().getCount() > 0, 15000));
        assertTrue(hasText(row(engineers, "Rohit Sawant"), "9812300002"));
        for (int i = 0; i < engineers.getAdapter().getCount(); i++) {
            assertFalse(hasText(engineers.getAdapter().getView(i, null, engineers), "Imran Qureshi"));
        }

        row(engineers, "Rohit Sawant").findViewById(R.id.calenderBtn).performClick();
        assertTrue(app.runUntil(() -> app.reached(AssignedOrderEngineerDetailActivity.class), 10000));
        // a free slot shows "A" (available), a booked one "NA"
        assertTrue(app.runUntil(() -> app.screenTexts().contains("A"), 15000));
        assertFalse(app.screenTexts().contains("NA"));

        app.current = main;
        UiStateMachine.getInstance().curActivity = main;
        shadowOf(main).clickMenuItem(R.id.action_calender);
        assertTrue(app.runUntil(() -> app.reached(EngineersAvailabilityActivity.class), 10000));
        // how many of the two installation engineers are free in each slot
        assertTrue(app.runUntil(() -> app.screenTexts().contains("2"), 15000));
    }

    /** Job 43: the MTF summary of the team's retailers; the week's visited cell lists its retailer. */
    @Test
    public void mtfSummaryDrillsDownToTheVisitedRetailers() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", NavigationHelper.M3040);
        assertTrue(shows("Meera Shah"));
        TextView weekOne = main.findViewById(R.id.othonefourvisit1);
        assertEquals("1", weekOne.getText().toString());
        weekOne.performClick();
        assertTrue(app.runUntil(() -> app.reached(MTFVisitDetailsActivity.class), 10000));
        assertTrue(shows("Retailer Name : Link Road Mobiles"));
    }

    /** Pulls a SwipeRefreshLayout down the way a finger does, until it refreshes. */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        long t = android.os.SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 810, 0));
        assertTrue("pulled", swipe.isRefreshing());
        // the layout tells its listener when its spinner animation ends; Robolectric draws no
        // animation frames, so that end is played here
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** On the filter screen opened from the dashboard's menu, ticks these rows of these filters and applies. */
    private void applyFilters(MainActivity2 main, String... filterAndRow) {
        shadowOf(main).clickMenuItem(R.id.action_filter);
        assertTrue(app.runUntil(() -> app.reached(FilterActivity.class), 10000));
        FilterActivity filter = (FilterActivity) app.current;
        for (int i = 0; i < filterAndRow.length; i += 2) {
            row(listWith(filter.getWindow().getDecorView(), filterAndRow[i]), filterAndRow[i]).findViewById(R.id.ll_item).performClick();
            app.runUntil(() -> false, 500);
            View tick = row(listWith(filter.findViewById(R.id.container), filterAndRow[i + 1]), filterAndRow[i + 1]);
            (tick.findViewById(R.id.title_name) != null ? tick.findViewById(R.id.title_name) : tick.findViewById(R.id.project_name)).performClick();
        }
        filter.findViewById(R.id.apply).performClick();
        assertTrue(app.runUntil(filter::isFinishing, 15000));
        app.current = main;
        UiStateMachine.getInstance().curActivity = main; // as main's onResume does when it is in front again
    }

    /**
     * Job 41: the manager picks a project, pulls the Trackees tab to refresh (110), chooses on the
     * filter screen which of its items to show (118), refreshes again to see them, and drills from
     * a cell into the level below twice (115); with the DSS-level project a cell opens the team's
     * DSS graph and a member's DSS map.
     */
    @Test
    public void fieldDashboardFillsAndDrillsDown() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", NavigationHelper.DASHBOARD);
        assertTrue(content(main) instanceof DashboardFragment);
        // (the startup reminders may show above it)
        assertTrue(app.runUntil(() -> DiaryJobsTest.shownDialogWith(R.id.project_dialog_list) != null, 10000));
        android.app.Dialog projects = DiaryJobsTest.shownDialogWith(R.id.project_dialog_list);
        row(projects.findViewById(R.id.project_dialog_list), "JioMart Retail").findViewById(R.id.project_name).performClick();
        projects.findViewById(R.id.btn_done).performClick();
        assertTrue(shows("JioMart Retail"));
        assertTrue(app.screenTexts().containsAll(Arrays.asList("Trackees", "Stores", "Self Report Ins")));
        Fragment trackees = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrackeeDashboardFragment) trackees = f;
        }
        SwipeRefreshLayout swipe = trackees.getView().findViewById(R.id.swipeContainer);
        pullToRefresh(swipe);
        TextView updated = trackees.getView().findViewById(R.id.last_updated);
        assertTrue(app.runUntil(() -> updated.getText().toString().startsWith("Last Updated : "), 15000));

        applyFilters(main, "Trackees", "Checked in", "Trackees", "Not checked in");
        pullToRefresh(swipe);
        GridView grid = trackees.getView().findViewById(R.id.dashboard_gridview);
        assertTrue(app.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 15000));
        row(grid, "Not checked in").findViewById(R.id.dashboard_griditem).performClick();
        assertTrue(app.runUntil(() -> app.reached(DashboardLevelStatesActivity.class), 10000));
        DashboardLevelStatesActivity states = (DashboardLevelStatesActivity) app.current;
        GridView level = states.findViewById(R.id.dashboard_gridview);
        assertTrue(app.runUntil(() -> level.getAdapter() != null && level.getAdapter().getCount() == 2, 15000));
        row(level, "Checked in").findViewById(R.id.dashboard_griditem).performClick();
        assertTrue(app.runUntil(() -> app.current != states && app.reached(DashboardLevelStatesActivity.class), 10000));
        GridView below = app.current.findViewById(R.id.dashboard_gridview);
        assertTrue(app.runUntil(() -> below.getAdapter() != null && below.getAdapter().getCount() == 2, 15000));

        app.current = main;
        UiStateMachine.getInstance().curActivity = main;
        runLocationService(app); // the DSS screens ask around the last fix
        applyFilters(main, "Project", "JioMart DSS");
        pullToRefresh(swipe);
        app.runUntil(() -> false, 3000);
        row(grid, "Checked in").findViewById(R.id.dashboard_griditem).performClick();
        assertTrue(app.runUntil(() -> app.reached(DashboardLevelDSSGraphActivity.class), 10000));
        ListView team = app.current.findViewById(R.id.dashboard_listview);
        assertTrue(app.runUntil(() -> team.getAdapter() != null && team.getAdapter().getCount() == 2, 15000));
        AppDriver.settle(); // (the list screen takes its own answers first)
        row(team, "Asha Rao").findViewById(R.id.iv_locate).performClick();
        assertTrue(app.runUntil(() -> app.reached(DashboardLevelDSSMapActivity.class), 10000));
        assertTrue(app.screenTexts().toString(), shows("Asha Rao"));
    }

    /**
     * Job 42: the performance dashboard shows the user's own figures with their update time, then
     * the team's (all members summed) on the Team tab.
     */
    @Test
    public void performanceDashboardSelfAndTeam() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", NavigationHelper.PERFORMANCE_DASHBOARD);
        assertTrue(content(main) instanceof PerformanceDashboardFragment2);
        assertTrue(shows("SIM Activation"));
        TextView updated = main.findViewById(R.id.updatedTimeTV);
        assertTrue(app.runUntil(() -> updated.getText().toString().matches("Last Updated : \\d\\d:\\d\\d .M, .+"), 15000));
        assertTrue(shows("MTD Achievement"));
        assertTrue(app.screenTexts().contains("14"));

        runLocationService(app);
        main.findViewById(R.id.team_option).performClick();
        assertTrue(shows("All (2)"));
        assertTrue(shows("113"));
    }

    /** Jobs 44-47: the web dashboards load their pages. */
    @Test
    public void webDashboards() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", NavigationHelper.JSVDASHBOARD);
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
