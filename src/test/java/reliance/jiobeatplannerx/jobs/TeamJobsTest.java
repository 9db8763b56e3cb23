package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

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
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import reliance.jiobeatplannerx.R;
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
import reliance.jiobeatplannerx.ui.AttendanceMapActivity;
import reliance.jiobeatplannerx.ui.DashboardLevelDSSGraphActivity;
import reliance.jiobeatplannerx.ui.DashboardLevelDSSMapActivity;
import reliance.jiobeatplannerx.ui.DashboardLevelStatesActivity;
import reliance.jiobeatplannerx.ui.EngineersAvailabilityActivity;
import reliance.jiobeatplannerx.ui.FilterActivity;
import reliance.jiobeatplannerx.ui.MTFVisitDetailsActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.ui.SplashActivity2;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Team jobs: team members, channel partners, attendance and its approval, field
 * engineers, dashboards, MTF and web pages, opened from the drawer of MainActivity2 against the
 * stand-in server and its seeded history (fse.one and fse.two visited yesterday, fse.two also
 * the day before; nothing of it decided yet; both claimed yesterday's travel).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeamJobsTest {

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

    /** Logs the user in through the real screens and opens a feature by its drawer row. */
    static MainActivity2 open(AppDriver app, String user, String password, String drawerRow) throws Exception {
        SPref.clearSharePref();
        Session.loginToMain(app, user, password);
        MainActivity2 main = (MainActivity2) app.current;
        app.runUntil(() -> false, 2000);
        Session.tapDrawerRow(app, drawerRow);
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
     * Taps the cell of a calendar (CustomCalendarView) for the day this many days ago, going to
     * the month before with its arrow when the day lies there.
     */
    static void tapDay(AppDriver app, View calendar, int daysAgo) {
        if (lastMonth(daysAgo)) {
            AppDriver.tap(calendar.findViewById(R.id.leftButton));
            app.runUntil(() -> false, 1000);
        }
        String number = String.valueOf(Integer.parseInt(day(daysAgo).substring(8)));
        for (int i = 1; i <= 42; i++) {
            View cell = calendar.findViewWithTag("dayOfMonthContainer" + i);
            TextView text = cell == null ? null : (TextView) cell.findViewWithTag("dayOfMonthText" + i);
            if (text != null && cell.hasOnClickListeners() && text.getText().toString().split(" ")[0].equals(number)) {
                AppDriver.tap(cell);
                return;
            }
        }
        throw new AssertionError("no cell for " + day(daysAgo));
    }

    /** The row that the list shows (an attached child) with this text, or null. */
    static View shownRow(android.widget.AdapterView<?> list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).isShown() && hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Waits until the list shows a row with this text, scrolling it down as a user's swipe does
     * while the row is further on, and returns the row.
     */
    static View row(AppDriver app, android.widget.AdapterView<?> list, String text) {
        assertTrue("no row with " + text + " in " + (list == null ? null : texts(list)), app.runUntil(() -> {
            if (shownRow(list, text) != null) return true;
            if (list instanceof android.widget.AbsListView && list.canScrollVertically(1)) {
                ((android.widget.AbsListView) list).scrollListBy(list.getHeight() / 2);
            }
            return false;
        }, 15000));
        return shownRow(list, text);
    }

    /** The first list under root that shows a row with this text, or null. */
    static android.widget.AdapterView<?> listWith(View root, String text) {
        if (root instanceof android.widget.AdapterView) {
            return shownRow((android.widget.AdapterView<?>) root, text) != null ? (android.widget.AdapterView<?>) root : null;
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

    /** The device's back key on the screen in front; the screen that opened it comes back. */
    static void back(AppDriver app, android.app.Activity caller) {
        app.current.onBackPressed();
        app.runUntil(app.current::isFinishing, 5000);
        app.backTo(caller);
    }

    /** Team & POB, before any location fix and after one, lists the manager's team. */
    @Test
    public void teamAndPobListsTheTeam() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", "Team & POB");
        assertTrue(content(main) instanceof ChannelPartnerMapFragment);
        // no fix stored yet: the app says so instead of failing
        AppDriver.tap(main.findViewById(R.id.tv_team));
        assertEquals(main.getString(R.string.no_location), ShadowToast.getTextOfLatestToast());

        runLocationService(app);
        AppDriver.tap(main.findViewById(R.id.tv_team));
        ListView list = content(main).getView().findViewById(R.id.lv_google_search);
        row(app, list, "Asha Rao");
        row(app, list, "Ravi Kumar");
        assertEquals(2, list.getAdapter().getCount());
        // each row's distance: from the fix to the member's last place (4.26 km and 6.37 km)
        assertEquals("4 km 264 m", ((TextView) row(app, list, "Asha Rao").findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("6 km 374 m", ((TextView) row(app, list, "Ravi Kumar").findViewById(R.id.tv_distance)).getText().toString());
        // the list has the room below the buttons: a whole team row is seen without a swipe
        assertTrue(AppDriver.shownWhole(row(app, list, "Asha Rao")));
        // a tap on the row opens the member's card; its more shows the distance
        AppDriver.tap(row(app, list, "Asha Rao").findViewById(R.id.ll_store_item_main_view));
        View card = content(main).getView().findViewById(R.id.ll_store_info_root);
        assertTrue(app.runUntil(() -> AppDriver.shownText(card, "Asha Rao") != null, 5000));
        AppDriver.tap(card.findViewById(R.id.ll_more_less_view));
        assertTrue(texts(card), app.runUntil(() -> AppDriver.shownText(card, "4 km 264 m") != null, 5000));
    }

    /**
     * Team & POB's channel partners around the user; a partner's card shows its sales and
     * stock, and its WhatsApp button opens a chat with the partner's number.
     */
    @Test
    public void channelPartnersShowTheirSalesAndStock() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", "Team & POB");
        runLocationService(app);
        AppDriver.tap(main.findViewById(R.id.tv_channelpartners));
        ListView list = content(main).getView().findViewById(R.id.lv_google_search);
        // the partner is 3.68 km from the fix
        assertEquals("3 km 677 m", ((TextView) row(app, list, "CP012").findViewById(R.id.tv_distance)).getText().toString());
        AppDriver.tap(row(app, list, "CP012").findViewById(R.id.ll_listview_item));
        AppDriver.settle(); // (the card fills in its figures as their answers come)
        View card = content(main).getView().findViewById(R.id.ll_store_info_root);
        // the card's more shows the partner's distance and its figures (the list scrolls as a swipe does)
        AppDriver.tap(card.findViewById(R.id.ll_more_less_view));
        assertTrue(texts(card), app.runUntil(() -> AppDriver.shownText(card, "3 km 677 m") != null, 5000));
        ListView figures = card.findViewById(R.id.lv_dss);
        assertTrue(hasText(row(app, figures, "Wallet Balance"), "Rs. 3150"));
        assertTrue(hasText(row(app, figures, "MTD Target"), "90"));
        assertTrue(hasText(row(app, figures, "MTD Achievement"), "41"));
        // the scrolled row 3 shows only its own figure, not the texts a recycled row kept
        View mtd = row(app, figures, "MTD Achievement");
        assertEquals(3, figures.getPositionForView(mtd));
        assertTrue(AppDriver.shownText(mtd, "MTD Achievement") != null && AppDriver.shownText(mtd, "41") != null);
        assertTrue(AppDriver.shownText(mtd, "Wallet Balance") == null && AppDriver.shownText(mtd, "Rs. 3150") == null);
        AppDriver.tap(card.findViewById(R.id.iv_whatsapp));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=9820001001", chat.getDataString());
    }

    /**
     * fse.two taps yesterday in the attendance calendar and sees the day's visit, checked
     * out as it was and pending with the manager; the visit's map icon shows where it was checked out.
     */
    @Test
    public void myAttendanceShowsTheDaysVisits() throws Exception {
        MainActivity2 main = open(app, "fse.two", "Field@456", "My Attendance");
        assertTrue(content(main) instanceof AttendanceFragment);
        app.runUntil(() -> false, 3000);
        // the legend names the calendar's colours (its star row stays hidden); its cross closes it
        AppDriver.tapMenu(main, R.id.action_legend);
        android.app.Dialog legend = ShadowDialog.getLatestDialog();
        app.runUntil(() -> false, 500);
        for (String entry : new String[]{"Approved", "Approved, minimum hours not met", "Pending", "Rejected"}) {
            View label = AppDriver.shownText(legend.getWindow().getDecorView(), entry);
            assertTrue(entry, label != null && AppDriver.shownWhole(label));
        }
        assertFalse(legend.findViewById(R.id.ll_star).isShown());
        AppDriver.tap(legend.findViewById(R.id.tv_close));
        assertFalse(legend.isShowing());
        tapDay(app, content(main).getView().findViewById(R.id.calendar_view), 1);
        assertTrue(app.runUntil(() -> app.reached(AttendanceManagerApprovalDetailActivity.class), 10000));
        assertTrue(shows("Metro Channel partner"));
        String texts = app.screenTexts().toString();
        assertTrue(texts, texts.contains("Pending with L1"));
        assertFalse(texts, texts.contains("Auto Checked Out"));
        // the partner's own place; 35 minutes from the check-in (12:05) to the check-out (12:40)
        assertTrue(texts, texts.contains("3 Saki Naka\n(19.1074, 72.8887)") && texts.contains("Total time spent (mins) : 35"));

        ListView visits = find(app.current.getWindow().getDecorView(), ListView.class);
        // the user's own day has no reject switch
        assertFalse(row(app, visits, "Metro Channel partner").findViewById(R.id.switchToggle).isShown());
        // its details: checked in 15 m from the partner
        AppDriver.tap(row(app, visits, "Metro Channel partner").findViewById(R.id.moreBtn));
        assertTrue(app.runUntil(() -> app.screenTexts().toString().contains("Distance (m) : 15"), 5000));
        AppDriver.tap(row(app, visits, "Metro Channel partner").findViewById(R.id.iv_locate));
        assertTrue(app.runUntil(() -> app.reached(AttendanceMapActivity.class), 10000));
        assertTrue(app.runUntil(() -> find(app.current.getWindow().getDecorView(), MapView.class) != null, 5000));
        GoogleMap map = ReflectionHelpers.getField(find(app.current.getWindow().getDecorView(), MapView.class), "map");
        assertTrue(app.runUntil(() -> markerAt(map, "Check-Out", 19.1075, 72.8887) && markerAt(map, "Check-In", 19.1073, 72.8886), 10000));
    }

    /** Whether the map shows a marker with this title at this place. */
    private static boolean markerAt(GoogleMap map, String title, double lat, double lon) {
        if (map == null) return false;
        for (Marker m : map.getMarkers()) {
            if (title.equals(m.getTitle()) && Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lon) < 1e-6) return true;
        }
        return false;
    }

    /**
     * With the team's attendance waiting, the app opens Attendance Approval by itself; the
     * manager approves Asha's day from the day's list, which leaves Ravi's pending (no restart),
     * looks at Asha's visit, then rejects Ravi's visits on his detail screen; the day's list shows
     * both decided.
     */
    @Test
    public void managerApprovesAndRejectsTeamAttendance() throws Exception {
        SPref.clearSharePref();
        Session.loginToMain(app, "mgr.one", "Manage@789");
        MainActivity2 main = (MainActivity2) app.current;
        assertTrue(app.runUntil(() -> content(main) instanceof AttendanceApprovalFragment, 10000));
        assertEquals("Attendance Approval", ((TextView) main.findViewById(R.id.tv_header_title)).getText().toString());
        app.runUntil(() -> false, 3000);
        // the approval calendar's legend shows only its pending colour
        AppDriver.tapMenu(main, R.id.action_legend);
        android.app.Dialog legend = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.shownText(legend.getWindow().getDecorView(), "Pending") != null);
        assertFalse(legend.findViewById(R.id.ll_approved).isShown());
        AppDriver.tap(legend.findViewById(R.id.btn_done));
        assertFalse(legend.isShowing());
        tapDay(app, content(main).getView().findViewById(R.id.calendar_view), 1);
        ListView list = content(main).getView().findViewById(R.id.attList);
        row(app, list, "Ravi Kumar");
        AppDriver.tap(row(app, list, "Asha Rao").findViewById(R.id.attcbox));
        AppDriver.tap(main.findViewById(R.id.btnapprove));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done));
        // the day's list comes again: Asha has nothing left pending, Ravi one visit
        assertTrue(app.runUntil(() -> pending(list, "Asha Rao").equals("0"), 15000));
        assertEquals("1", pending(list, "Ravi Kumar"));
        assertFalse("restarted although Ravi is pending", app.reached(SplashActivity2.class));
        // Asha's beat visit: checked in at 10:30, 25 minutes before its check-out
        AppDriver.tap(row(app, list, "Asha Rao").findViewById(R.id.attUserDetails));
        assertTrue(app.runUntil(() -> app.reached(AttendanceApprovalDetailActivityOld.class), 10000));
        assertTrue(shows("Link Road Mobiles"));
        String texts = app.screenTexts().toString();
        assertTrue(texts, texts.contains("10:30") && texts.contains("Total time spent (mins) : 25"));
        ListView aVisits = find(app.current.getWindow().getDecorView(), ListView.class);
        // her approved visit has no reject switch
        assertFalse(row(app, aVisits, "Link Road Mobiles").findViewById(R.id.switchToggle).isShown());
        back(app, main);

        AppDriver.tap(row(app, list, "Ravi Kumar").findViewById(R.id.attUserDetails));
        assertTrue(app.runUntil(() -> app.reached(AttendanceApprovalDetailActivityOld.class), 10000));
        assertTrue(shows("Metro Channel partner"));
        ListView rVisits = find(app.current.getWindow().getDecorView(), ListView.class);
        // his day's status, and his pending visit's reject switch
        assertTrue(hasText(app.current.findViewById(R.id.statuslay), "Pending with L1") && app.current.findViewById(R.id.statustxt).isShown());
        assertTrue(row(app, rVisits, "Metro Channel partner").findViewById(R.id.switchToggle).isShown());
        AppDriver.tap(app.current.findViewById(R.id.attdetrejectbtn));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done));
        app.runUntil(() -> app.current.isFinishing(), 10000);
        app.backTo(main);
        assertTrue(app.runUntil(() -> pending(list, "Ravi Kumar").equals("0"), 15000));
        assertEquals("0", pending(list, "Asha Rao"));
    }

    /** The pending count that the day's approval list shows for a team member. */
    private static String pending(ListView list, String name) {
        View row = shownRow(list, name);
        return row == null ? "" : ((TextView) row.findViewById(R.id.attcount)).getText().toString();
    }

    /**
     * The manager, sent to Attendance Approval after logging in, approves all of the team's days
     * (yesterday's, then with the arrow the day before's); with nothing left pending the app starts
     * again. Returns its new main screen.
     */
    static MainActivity2 approveTeamAttendance(AppDriver app, MainActivity2 main) {
        assertTrue(app.runUntil(() -> content(main) instanceof AttendanceApprovalFragment, 10000));
        app.runUntil(() -> false, 3000);
        View calendar = content(main).getView().findViewById(R.id.calendar_view);
        ListView list = content(main).getView().findViewById(R.id.attList);
        tapDay(app, calendar, 1);
        for (int daysAgo = 1; daysAgo <= 2; daysAgo++) {
            row(app, list, "Ravi Kumar");
            AppDriver.tap(main.findViewById(R.id.selallcbox));
            AppDriver.tap(main.findViewById(R.id.btnapprove));
            AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done));
            if (daysAgo == 1) {
                assertTrue(app.runUntil(() -> pending(list, "Ravi Kumar").equals("0"), 15000));
                AppDriver.tap(calendar.findViewById(R.id.leftButton));
            }
        }
        return restarted(app, main);
    }

    /** The app starts again from its splash screen (before was its main screen); its new main screen. */
    static MainActivity2 restarted(AppDriver app, android.app.Activity before) {
        assertTrue(app.runUntil(() -> app.current != before && app.reached(MainActivity2.class), 20000));
        return (MainActivity2) app.current;
    }

    /**
     * Installation engineers free in the slot around the point under the map's cross;
     * an engineer's own slots; the all-engineers slot calendar. The manager first decides the
     * team's attendance and then its claims, which the app asks for before anything else.
     */
    @Test
    public void fieldEngineersForAnOrder() throws Exception {
        SPref.clearSharePref();
        Session.loginToMain(app, "mgr.one", "Manage@789");
        MainActivity2 main = ClaimsJobsTest.decideYesterdaysClaims(app, approveTeamAttendance(app, (MainActivity2) app.current));
        Session.tapDrawerRow(app, "Engineers");
        app.runUntil(() -> false, 500);
        View map = content(main).getView();
        // the map's buttons show their signs over the map
        assertEquals(main.getString(R.string.satellite_view), ((TextView) map.findViewById(R.id.tv_googlemaptype)).getText().toString());
        AppDriver.tap(AppDriver.shownText(map, "My location"));
        // the user drags the map a little and lets go: the pin is read where the camera settles
        View touch = (View) ((Fragment) content(main).getChildFragmentManager().findFragmentById(R.id.map_dashBoard)).getView().getParent();
        long t = android.os.SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        app.runUntil(() -> false, 1000);
        ((android.widget.Spinner) map.findViewById(R.id.techniciantype)).setSelection(0);
        app.runUntil(() -> false, 300);
        AppDriver.tap(map.findViewById(R.id.btn_done));
        ListView engineers = map.findViewById(R.id.engineerlist);
        View rohit = row(app, engineers, "Rohit Sawant");
        assertTrue(hasText(rohit, "9812300002"));
        assertFalse(hasText(engineers, "Imran Qureshi"));
        // the map/list toggle hides the search box and the list, and a second tap shows them again
        View search = map.findViewById(R.id.sv_google_search);
        AppDriver.tapMenu(main, R.id.action_toggle);
        app.runUntil(() -> false, 300);
        assertFalse(engineers.isShown() || search.isShown());
        AppDriver.tapMenu(main, R.id.action_toggle);
        assertTrue(app.runUntil(() -> engineers.isShown() && search.isShown(), 5000));
        rohit = row(app, engineers, "Rohit Sawant");
        // the list has the room below the filters: the engineer's row is seen whole
        assertTrue(AppDriver.shownWhole(rohit));
        assertTrue(AppDriver.shownText(rohit, "Rohit Sawant") != null && AppDriver.shownText(rohit, "9812300002") != null);

        AppDriver.tap(rohit.findViewById(R.id.calenderBtn));
        assertTrue(app.runUntil(() -> app.reached(AssignedOrderEngineerDetailActivity.class), 10000));
        // a free slot shows "A" (available), a booked one "NA"
        assertTrue(app.runUntil(() -> app.screenTexts().contains("A"), 15000));
        assertFalse(app.screenTexts().contains("NA"));

        back(app, main);
        AppDriver.tapMenu(main, R.id.action_calender);
        assertTrue(app.runUntil(() -> app.reached(EngineersAvailabilityActivity.class), 10000));
        // how many of the two installation engineers are free in each slot
        assertTrue(app.runUntil(() -> app.screenTexts().contains("2"), 15000));
    }

    /** With the map shown instead of the list, a new search (Done) shows the engineers' list again. */
    @Test
    public void engineersListComesBackAfterTheMap() throws Exception {
        SPref.clearSharePref();
        Session.loginToMain(app, "mgr.one", "Manage@789");
        MainActivity2 main = ClaimsJobsTest.decideYesterdaysClaims(app, approveTeamAttendance(app, (MainActivity2) app.current));
        Session.tapDrawerRow(app, "Engineers");
        app.runUntil(() -> false, 500);
        View map = content(main).getView();
        AppDriver.tap(AppDriver.shownText(map, "My location"));
        View touch = (View) ((Fragment) content(main).getChildFragmentManager().findFragmentById(R.id.map_dashBoard)).getView().getParent();
        long t = android.os.SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        app.runUntil(() -> false, 1000);
        ((android.widget.Spinner) map.findViewById(R.id.techniciantype)).setSelection(0);
        app.runUntil(() -> false, 300);
        AppDriver.tap(map.findViewById(R.id.btn_done));
        ListView engineers = map.findViewById(R.id.engineerlist);
        row(app, engineers, "Rohit Sawant");
        AppDriver.tapMenu(main, R.id.action_toggle);
        app.runUntil(() -> false, 300);
        assertFalse(engineers.isShown());
        AppDriver.tap(map.findViewById(R.id.btn_done));
        assertTrue(app.runUntil(engineers::isShown, 15000));
        assertTrue(AppDriver.shownText(row(app, engineers, "Rohit Sawant"), "9812300002") != null);
    }

    /** The MTF summary of the team's retailers; the week's visited cell lists its retailer. */
    @Test
    public void mtfSummaryDrillsDownToTheVisitedRetailers() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", "MTF Summary");
        assertTrue(shows("Meera Shah"));
        // the figures show with the dashboard and scroll: the last one takes a tap
        TextView last = main.findViewById(R.id.othtenplusvisit3);
        AppDriver.tap(last);
        assertEquals(main.getString(R.string.mtf_novisits), ShadowToast.getTextOfLatestToast());
        TextView weekOne = main.findViewById(R.id.othonefourvisit1);
        assertEquals("1", weekOne.getText().toString());
        AppDriver.tap(weekOne);
        assertTrue(app.runUntil(() -> app.reached(MTFVisitDetailsActivity.class), 10000));
        assertTrue(shows("Retailer Name : Link Road Mobiles"));
        // a late figure, the week's total of one-visit retailers, drills down the same way
        back(app, main);
        TextView weekTotal = main.findViewById(R.id.othonefourvisit3);
        assertEquals("1", weekTotal.getText().toString());
        AppDriver.tap(weekTotal);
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
        AppDriver.tapMenu(main, R.id.action_filter);
        assertTrue(app.runUntil(() -> app.reached(FilterActivity.class), 10000));
        FilterActivity filter = (FilterActivity) app.current;
        for (int i = 0; i < filterAndRow.length; i += 2) {
            String name = filterAndRow[i], item = filterAndRow[i + 1];
            assertTrue(app.runUntil(() -> listWith(filter.getWindow().getDecorView(), name) != null, 5000));
            AppDriver.tap(shownRow(listWith(filter.getWindow().getDecorView(), name), name).findViewById(R.id.ll_item));
            assertTrue(app.runUntil(() -> listWith(filter.findViewById(R.id.container), item) != null, 5000));
            View tick = shownRow(listWith(filter.findViewById(R.id.container), item), item);
            AppDriver.tap(tick.findViewById(R.id.title_name) != null ? tick.findViewById(R.id.title_name) : tick.findViewById(R.id.project_name));
        }
        AppDriver.tap(filter.findViewById(R.id.apply));
        assertTrue(app.runUntil(filter::isFinishing, 15000));
        app.backTo(main);
    }

    /** A row of a check-box filter on the filter screen, ticked by a tap, is unticked by the next. */
    @Test
    public void checkBoxFilterRowUnticks() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", "Dashboard");
        assertTrue(app.runUntil(() -> FormScreens.shown(R.id.project_dialog_list) != null, 10000));
        android.app.Dialog projects = FormScreens.shown(R.id.project_dialog_list);
        AppDriver.tap(row(app, projects.findViewById(R.id.project_dialog_list), "JioMart Retail").findViewById(R.id.project_name));
        AppDriver.tap(projects.findViewById(R.id.btn_done));
        AppDriver.tapMenu(main, R.id.action_filter);
        assertTrue(app.runUntil(() -> app.reached(FilterActivity.class), 10000));
        FilterActivity filter = (FilterActivity) app.current;
        filter.getFragmentManager().beginTransaction().replace(R.id.container, new reliance.jiobeatplannerx.fragment.SubFilterFragment()).commit();
        assertTrue(app.runUntil(() -> listWith(filter.findViewById(R.id.container), "Sub Filter 2") != null, 5000));
        android.widget.AdapterView<?> rows = listWith(filter.findViewById(R.id.container), "Sub Filter 2");
        AppDriver.tap(row(app, rows, "Sub Filter 2").findViewById(R.id.checkbox_name));
        app.runUntil(() -> false, 300);
        assertTrue(((android.widget.CheckedTextView) row(app, rows, "Sub Filter 2").findViewById(R.id.checkbox_name)).isChecked());
        AppDriver.tap(row(app, rows, "Sub Filter 2").findViewById(R.id.checkbox_name));
        app.runUntil(() -> false, 300);
        assertFalse(((android.widget.CheckedTextView) row(app, rows, "Sub Filter 2").findViewById(R.id.checkbox_name)).isChecked());
    }

    /** The header line of a dashboard level screen. */
    private String levelHeader() {
        return ((TextView) app.current.findViewById(R.id.tv_gcm_messages)).getText().toString();
    }

    /**
     * The manager picks a project, pulls the Trackees tab to refresh (110), chooses on the
     * filter screen which of its items to show (118), refreshes again to see them, and drills from
     * a cell into the level below twice (115), each level headed by its item and the one above;
     * with the DSS-level project a cell opens the team's DSS graph and a member's DSS map, whose
     * cross lies at the map's middle and takes the member when its card is tapped. Opened again
     * after another screen, the dashboard shows its tabs' pages again. The dashboard's, a level
     * screen's and the DSS graph's capture items share their screenshots.
     */
    @Test
    public void fieldDashboardFillsAndDrillsDown() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", "Dashboard");
        assertTrue(content(main) instanceof DashboardFragment);
        // (the startup reminders may show above it)
        assertTrue(app.runUntil(() -> FormScreens.shown(R.id.project_dialog_list) != null, 10000));
        android.app.Dialog projects = FormScreens.shown(R.id.project_dialog_list);
        AppDriver.tap(row(app, projects.findViewById(R.id.project_dialog_list), "JioMart Retail").findViewById(R.id.project_name));
        AppDriver.tap(projects.findViewById(R.id.btn_done));
        assertTrue(shows("JioMart Retail"));
        assertTrue(app.screenTexts().containsAll(Arrays.asList("Trackees", "Stores", "Self Report Ins")));
        capturedAndShared(main, R.id.action_capture);
        Session.tapDrawerRow(app, "Team & POB");
        Session.tapDrawerRow(app, "Dashboard");
        Fragment[] page = new Fragment[1];
        assertTrue(app.runUntil(() -> {
            for (Fragment f : content(main).getChildFragmentManager().getFragments()) {
                if (f instanceof TrackeeDashboardFragment && f.getView() != null && f.getView().isShown()) page[0] = f;
            }
            return page[0] != null;
        }, 10000));
        Fragment trackees = page[0];
        SwipeRefreshLayout swipe = trackees.getView().findViewById(R.id.swipeContainer);
        pullToRefresh(swipe);
        TextView updated = trackees.getView().findViewById(R.id.last_updated);
        assertTrue(app.runUntil(() -> updated.getText().toString().startsWith("Last Updated : "), 15000));

        applyFilters(main, "Trackees", "Checked in", "Trackees", "Not checked in");
        pullToRefresh(swipe);
        app.runUntil(() -> false, 3000);
        GridView grid = trackees.getView().findViewById(R.id.dashboard_gridview);
        AppDriver.tap(row(app, grid, "Not checked in").findViewById(R.id.dashboard_griditem));
        assertTrue(app.runUntil(() -> app.reached(DashboardLevelStatesActivity.class), 10000));
        DashboardLevelStatesActivity states = (DashboardLevelStatesActivity) app.current;
        assertEquals("Not checked in - Trackees", levelHeader());
        capturedAndShared(states, R.id.action_capture);
        GridView level = states.findViewById(R.id.dashboard_gridview);
        AppDriver.tap(row(app, level, "Checked in").findViewById(R.id.dashboard_griditem));
        assertTrue(app.runUntil(() -> app.current != states && app.reached(DashboardLevelStatesActivity.class), 10000));
        assertEquals("Checked in - Not checked in", levelHeader());
        GridView below = app.current.findViewById(R.id.dashboard_gridview);
        row(app, below, "Not checked in");

        back(app, states);
        back(app, main);
        runLocationService(app); // the DSS screens ask around the last fix
        applyFilters(main, "Project", "JioMart DSS");
        pullToRefresh(swipe);
        app.runUntil(() -> false, 3000);
        AppDriver.tap(row(app, grid, "Checked in").findViewById(R.id.dashboard_griditem));
        assertTrue(app.runUntil(() -> app.reached(DashboardLevelDSSGraphActivity.class), 10000));
        assertEquals("Checked in - Trackees", levelHeader());
        ListView team = app.current.findViewById(R.id.dashboard_listview);
        row(app, team, "Asha Rao");
        AppDriver.settle(); // (the list screen takes its own answers first)
        capturedAndShared(app.current, R.id.action_legend);
        // a tap on the member's row opens its actions
        AppDriver.tap(row(app, team, "Asha Rao").findViewById(R.id.main_rellay));
        assertTrue(app.runUntil(() -> shownRow(team, "Asha Rao").findViewById(R.id.iv_locate).isShown(), 5000));
        // (in place of the row's visit status, which hides with rellay2)
        assertFalse(shownRow(team, "Asha Rao").findViewById(R.id.tv_store_status).isShown());
        AppDriver.tap(shownRow(team, "Asha Rao").findViewById(R.id.iv_locate));
        assertTrue(app.runUntil(() -> app.reached(DashboardLevelDSSMapActivity.class), 10000));
        assertTrue(app.screenTexts().toString(), shows("Asha Rao"));
        assertEquals("Checked in - Trackees", levelHeader());
        // the member's card: its more shows the member's distance
        AppDriver.tap(app.current.findViewById(R.id.ll_more_less_view));
        assertTrue(app.screenTexts().toString(), shows("4 km 264 m"));
        // the cross lies at the map's middle, above the card; a tap on the card brings the member's
        // marker under it (the app reads the map's top 125 dp down the screen; this host has no
        // status bar, so the member lands 24 dp above the cross's centre: on the pin)
        MapView mapView = find(app.current.getWindow().getDecorView(), MapView.class);
        View cross = app.current.findViewById(R.id.iv_cross), pin = app.current.findViewById(R.id.iv_pin);
        Rect map = AppDriver.onScreen(mapView), c = AppDriver.onScreen(cross);
        assertTrue(map + " " + c, cross.isShown() && pin.isShown() && atMiddle(map, c)
                && c.bottom <= AppDriver.onScreen(app.current.findViewById(R.id.ll_store_info_root)).top);
        GoogleMap gm = ReflectionHelpers.getField(mapView, "map");
        assertFalse(markerOnPin(mapView, gm, pin, cross));
        AppDriver.tap(app.current.findViewById(R.id.subscroll));
        assertTrue(app.runUntil(() -> markerOnPin(mapView, gm, pin, cross), 5000));
    }

    /**
     * A level's weekly best is the busiest of the team's earlier days: the seed's team made
     * two visits yesterday and one the day before.
     */
    @Test
    public void dashboardLevelShowsTheWeeksBest() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", "Dashboard");
        assertTrue(app.runUntil(() -> FormScreens.shown(R.id.project_dialog_list) != null, 10000));
        android.app.Dialog projects = FormScreens.shown(R.id.project_dialog_list);
        AppDriver.tap(row(app, projects.findViewById(R.id.project_dialog_list), "JioMart Retail").findViewById(R.id.project_name));
        AppDriver.tap(projects.findViewById(R.id.btn_done));
        Fragment[] page = new Fragment[1];
        assertTrue(app.runUntil(() -> {
            for (Fragment f : content(main).getChildFragmentManager().getFragments()) {
                if (f instanceof TrackeeDashboardFragment && f.getView() != null && f.getView().isShown()) page[0] = f;
            }
            return page[0] != null;
        }, 10000));
        SwipeRefreshLayout swipe = page[0].getView().findViewById(R.id.swipeContainer);
        pullToRefresh(swipe);
        TextView updated = page[0].getView().findViewById(R.id.last_updated);
        assertTrue(app.runUntil(() -> updated.getText().toString().startsWith("Last Updated : "), 15000));
        applyFilters(main, "Trackees", "Checked in", "Trackees", "Not checked in");
        pullToRefresh(swipe);
        app.runUntil(() -> false, 3000);
        GridView grid = page[0].getView().findViewById(R.id.dashboard_gridview);
        AppDriver.tap(row(app, grid, "Not checked in").findViewById(R.id.dashboard_griditem));
        assertTrue(app.runUntil(() -> app.reached(DashboardLevelStatesActivity.class), 10000));
        TextView best = app.current.findViewById(R.id.txt_count_maximum);
        assertTrue(app.runUntil(() -> best.getText().length() > 0, 10000));
        assertEquals("2", best.getText().toString());
    }

    /**
     * Taps the screen's capture item: its screenshot goes to the share chooser as a content address
     * that the chosen app may read, and reads back from it.
     */
    static void capturedAndShared(android.app.Activity screen, int captureItem) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppDriver.tapMenu(screen, captureItem);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri shot = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(shot.toString(), "content", shot.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = screen.getContentResolver().openInputStream(shot)) {
            assertTrue(in.read() != -1);
        }
    }

    /** Whether a marker of the map is drawn on the pin or the cross. */
    private static boolean markerOnPin(MapView mapView, GoogleMap gm, View pin, View cross) {
        for (Marker m : gm.getMarkers()) {
            if (onPin(drawnAt(mapView, gm, m.getPosition()), pin, cross)) return true;
        }
        return false;
    }

    /** Whether the cross lies inside the map, at its middle (to the pixel). */
    static boolean atMiddle(Rect map, Rect cross) {
        return map.contains(cross) && Math.abs(cross.centerX() - map.centerX()) <= 1 && Math.abs(cross.centerY() - map.centerY()) <= 1;
    }

    /** Where the map draws the point on the screen. */
    static android.graphics.Point drawnAt(MapView mapView, GoogleMap gm, LatLng point) {
        android.graphics.Point p = gm.getProjection().toScreenLocation(point);
        Rect map = AppDriver.onScreen(mapView);
        p.offset(map.left, map.top);
        return p;
    }

    /** Whether the screen point lies on the pin or the cross (their bounds on the screen). */
    static boolean onPin(android.graphics.Point p, View pin, View cross) {
        return AppDriver.onScreen(pin).contains(p.x, p.y) || AppDriver.onScreen(cross).contains(p.x, p.y);
    }

    /**
     * The performance dashboard shows the user's own figures with their update time, then
     * the team's (all members summed) on the Team tab; its capture item shares its screenshot.
     */
    @Test
    public void performanceDashboardSelfAndTeam() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", "Performance");
        assertTrue(content(main) instanceof PerformanceDashboardFragment2);
        assertTrue(shows("SIM Activation"));
        capturedAndShared(main, R.id.action_capture);
        TextView updated = main.findViewById(R.id.updatedTimeTV);
        assertTrue(app.runUntil(() -> updated.getText().toString().matches("Last Updated : \\d\\d:\\d\\d .M, .+"), 15000));
        // the figures scroll below the options and types, as a swipe does
        row(app, main.findViewById(R.id.dashboard_listview), "MTD Achievement");
        assertTrue(app.screenTexts().contains("14"));

        runLocationService(app);
        AppDriver.tap(main.findViewById(R.id.team_option));
        assertTrue(shows("All (2)"));
        row(app, main.findViewById(R.id.dashboard_listview), "113");
        // the member strip opens the team's picker; the picked member shows in the strip
        AppDriver.tap(main.findViewById(R.id.rellayfoot));
        assertTrue(app.runUntil(() -> FormScreens.shown(R.id.listTM) != null, 5000));
        ListView members = FormScreens.shown(R.id.listTM).findViewById(R.id.listTM);
        AppDriver.tapRow(members, row(app, members, "Ravi Kumar"));
        assertTrue(app.runUntil(() -> AppDriver.shownText(main.findViewById(R.id.rellayfoot), "Ravi Kumar") != null, 5000));
    }

    /**
     * Each web dashboard's drawer row loads the address the seed gives it, and the
     * stand-in serves a page there (fetched as the WebView would; Robolectric's WebView loads nothing).
     */
    @Test
    public void webDashboards() throws Exception {
        MainActivity2 main = open(app, "mgr.one", "Manage@789", "JSV Dashboard");
        app.runUntil(() -> content(main) instanceof JSVDashboardFragment, 5000);
        assertTrue(loadedUrl(main).startsWith("https://content.example/jsv/dashboard?data="));
        assertTrue(page(loadedUrl(main)).contains("<h3>JSV Dashboard</h3>"));

        Session.tapDrawerRow(app, "Beats & Trackees");
        app.runUntil(() -> content(main) instanceof DynamicWebFragment3, 5000);
        assertEquals("https://content.example/beats-trackees", loadedUrl(main));
        assertTrue(page(loadedUrl(main)).contains("<h3>Beats &amp; Trackees</h3>"));

        Session.tapDrawerRow(app, "JioStar");
        app.runUntil(() -> false, 1000);
        assertEquals("https://content.example/jiostar/dashboard", loadedUrl(main));
        assertTrue(page(loadedUrl(main)).contains("<h3>JioStar Dashboard</h3>"));

        Session.tapDrawerRow(app, "Campaigns");
        app.runUntil(() -> false, 1000);
        assertEquals("https://content.example/campaigns", loadedUrl(main));
        assertTrue(app.screenTexts().contains("Campaigns"));
        assertTrue(page(loadedUrl(main)).contains("<h3>Campaigns</h3>"));
    }

    private String loadedUrl(MainActivity2 main) {
        WebView web = find(content(main).getView(), WebView.class);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The HTML page at this address (a GET as the device's WebView makes it); fails on an error status. */
    static String page(String url) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(url, 200, http.getResponseCode());
        assertTrue(http.getContentType().startsWith("text/html"));
        try (java.util.Scanner in = new java.util.Scanner(http.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
