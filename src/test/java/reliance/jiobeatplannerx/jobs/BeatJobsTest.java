package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import app.config.AppConstants;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.ui.StoresListNMapActivity;
import reliance.jiobeatplannerx.util.SPref;
import server.BeatServerState;

/**
 * Beat jobs: today's beats and visit counts on the home screen, denying, starting
 * and stopping a beat, the past and scheduled beats and the JioCentral page, driven through the
 * app's own screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BeatJobsTest {
    private BeatScreens s;

    @Before
    public void setUp() {
        server.Backend.start();
        s = new BeatScreens();
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
        server.Backend.stop();
    }

    /**
     * The home screen lists today's beats with their start and end times (in the formats App
     * settings shows as chosen while none is stored); tapping one opens its stores, and a store's row
     * there opens the store's card. On the beat's map My location brings the device's fix under the
     * cross at the map's middle. The list's search box switches by its magnifier to the address
     * search, which lists the server's places for the address submitted and, typed on, the places
     * near the fix; the place picked lies under the cross on the map.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // labels measured in the real font
    public void homeShowsTodaysBeatsAndOpensOne() throws Exception {
        s.loginToHome();
        View row = s.row(R.id.lv_beat_list, "Andheri East Retail");
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertEquals(today + " 00:00", ((TextView) row.findViewById(R.id.tv_Starttime)).getText().toString());
        assertEquals(today + " 23:59", ((TextView) row.findViewById(R.id.tv_Stoptime)).getText().toString());
        // the menu's Legend: each status reads whole beside its colour square, with the close sign; Done closes it
        AppDriver.tapMenu(s.app.current, R.id.action_legend);
        assertTrue(s.app.runUntil(() -> FormScreens.shown(R.id.statusVisited) != null, 10000));
        Dialog legend = FormScreens.shown(R.id.statusVisited);
        int[][] entries = {{R.id.statusNotVisited, R.id.tv_not_visited}, {R.id.statusInside, R.id.tv_inside_radius},
                {R.id.statusCheckedIn, R.id.tv_checked_in}, {R.id.statusVisited, R.id.tv_visited}};
        StringBuilder read = new StringBuilder();
        for (int[] entry : entries) {
            View square = legend.findViewById(entry[0]);
            TextView label = legend.findViewById(entry[1]);
            assertTrue(whole(square) && whole(label) && square.getParent() == label.getParent() && square.getRight() <= label.getLeft());
            read.append(label.getText()).append(';');
        }
        assertEquals("Assigned;In progress;Pending;Completed;", read.toString());
        assertTrue(whole(legend.findViewById(R.id.title)) && whole(legend.findViewById(R.id.tv_close)) && whole(legend.findViewById(R.id.btn_done)));
        AppDriver.tap(legend.findViewById(R.id.btn_done));
        assertFalse(legend.isShowing());
        LatLng fix = new LatLng(19.1150, 72.8500); // the device's fix, which the beat's screen takes as it opens
        BeatScreens.moveFix(s.app, fix.latitude, fix.longitude);
        s.open("Andheri East Retail", "PRM1001");
        assertEquals(501, AppConstants.CUR_BEATID);
        assertEquals(3, ((android.widget.ListView) s.app.current.findViewById(R.id.lv_google_search)).getCount());
        // the search box's magnifier (at its start) switches to the address search: an address
        // submitted from the keyboard is asked of the server (request 27), whose places are listed;
        // the place picked is marked and the map brought to it
        SearchView search = s.app.current.findViewById(R.id.sv_google_search);
        View magnifier = search.findViewById(search.getResources().getIdentifier("android:id/search_mag_icon", null, null));
        TextView query = search.findViewById(search.getResources().getIdentifier("android:id/search_src_text", null, null));
        AppDriver.tap(magnifier);
        assertTrue(AppDriver.onScreen(magnifier).right <= AppDriver.onScreen(query).left);
        assertEquals(s.app.current.getString(R.string.search_google), query.getHint().toString());
        assertTrue(query.isShown());
        query.setText("Marol");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String marol = "Jio Centre Marol, Military Road, Marol, Andheri East, Mumbai";
        assertTrue(s.app.runUntil(() -> s.listRow(R.id.lv_google_search, marol) != null, 10000));
        s.tapRow(R.id.lv_google_search, marol);
        MapView mapView = TeamJobsTest.find(s.app.current.getWindow().getDecorView(), MapView.class);
        GoogleMap gm = ReflectionHelpers.getField(mapView, "map");
        View cross = s.app.current.findViewById(R.id.iv_cross), pin = s.app.current.findViewById(R.id.iv_pin);
        assertTrue(s.app.runUntil(() -> TeamJobsTest.onPin(TeamJobsTest.drawnAt(mapView, gm, new LatLng(19.1121, 72.8801)), pin, cross), 5000));
        // another address submitted and typed on: the places near the fix that the text names are
        // listed in the answer's rows, and the one picked is looked up and marked
        query.setText("Andheri");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(s.app.runUntil(() -> s.listRow(R.id.lv_google_search, "Reliance Office Andheri, Kondivita Road, Andheri East, Mumbai") != null, 10000));
        query.append(" R");
        String station = "Andheri Railway Station, Andheri West, Mumbai, Maharashtra 400058";
        assertTrue(s.app.runUntil(() -> s.listRow(R.id.lv_google_search, station) != null, 10000));
        s.tapRow(R.id.lv_google_search, station);
        // the list closes on the map: the cross lies at the map's middle, with the place picked on
        // its pin; My location brings the fix under it (the app reads the map's top 80 dp down the
        // screen, status bar and app bar; this host's window has no status bar, so the fix lands one
        // status bar, 24 dp, above the cross's centre: on the pin)
        assertTrue(s.app.runUntil(() -> !s.app.current.findViewById(R.id.lv_google_search).isShown(), 5000));
        assertTrue(s.app.runUntil(() -> mapView.isShown() && cross.isShown() && pin.isShown(), 5000));
        Rect map = AppDriver.onScreen(mapView), c = AppDriver.onScreen(cross);
        assertTrue(map + " " + c, TeamJobsTest.atMiddle(map, c));
        assertTrue(s.app.runUntil(() -> TeamJobsTest.onPin(TeamJobsTest.drawnAt(mapView, gm, new LatLng(19.1197, 72.8464)), pin, cross), 5000));
        AppDriver.tap(s.app.current.findViewById(R.id.tv_mycurrentloc_on_map));
        float statusBar = 24 * mapView.getResources().getDisplayMetrics().density;
        assertTrue(s.app.runUntil(() -> {
            Point p = TeamJobsTest.drawnAt(mapView, gm, fix);
            return TeamJobsTest.onPin(p, pin, cross) && Math.hypot(p.x - c.exactCenterX(), p.y - c.exactCenterY()) <= statusBar + 1;
        }, 5000));
        // back to the list
        AppDriver.tapMenu(s.app.current, R.id.action_legend);
        assertTrue(s.app.runUntil(() -> s.listRow(R.id.lv_google_search, "PRM1001") != null, 10000));
        AppDriver.tap(s.row(R.id.lv_google_search, "PRM1001").findViewById(R.id.ll_store_item_main_view));
        assertTrue(s.app.runUntil(() -> FormScreens.shown(R.id.tv_store_prmId) != null, 10000));
        TextView name = FormScreens.shown(R.id.tv_store_prmId).findViewById(R.id.tv_store_name);
        assertTrue(name.isShown() && name.getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals("Rakesh Patel", name.getText().toString());
    }

    /** Shown whole: all of it on the screen, a text on one line. */
    private static boolean whole(View v) {
        return AppDriver.shownWhole(v) && (!(v instanceof TextView) || ((TextView) v).getLineCount() == 1);
    }

    /** A verification beat not started can be denied; the server drops it from today's list. */
    @Test
    public void denyVerificationBeat() throws Exception {
        s.login("fse.six", "Field@357", "Kurla Verification Drive");
        AppDriver.tap(s.row(R.id.lv_beat_list, "Kurla Verification Drive").findViewById(R.id.swipe_ll));
        s.confirmDialog();
        assertTrue(s.app.runUntil(() -> BeatServerState.beat(701).has("rejected"), 20000));
        assertTrue(s.app.runUntil(() -> !s.app.screenTexts().contains("Kurla Verification Drive"), 20000));
    }

    /**
     * The beat is started from the menu; stopping it with a store checked in checks
     * that store out (74) before the stop (24); the home header then counts the visit.
     */
    @Test
    public void startAndStopBeat() throws Exception {
        s.loginToHome();
        Activity main = s.app.current;
        s.open("Andheri East Retail", "PRM1001");
        s.startBeat(501);
        assertTrue(s.app.runUntil(() -> SPref.getInt("RUNNING_BEAT_ID") == 501, 20000));
        s.atStore(19.1136, 72.8697);
        AppDriver.tap(s.row(R.id.lv_google_search, "PRM1001").findViewById(R.id.iv_checkin_checkout_onlistiew));
        s.confirmDialog();
        // the seed's (fse.one's yesterday) and this one
        assertTrue(s.app.runUntil(() -> BeatServerState.records("checkin").size() == 2, 20000));
        // the user stops the beat once the screen has the check-in: the store's row offers Check-out
        assertTrue(s.app.runUntil(() -> s.listRow(R.id.lv_google_search, "PRM1001") != null
                && s.listRow(R.id.lv_google_search, "PRM1001").findViewById(R.id.iv_checkout_onlistiew).isShown(), 20000));
        AppDriver.tapMenu(s.app.current, R.id.action_sent);
        s.confirmDialog();
        assertTrue(s.app.runUntil(() -> BeatServerState.beat(501).get("beatStatus").getAsInt() == 3, 20000));
        assertEquals(3, BeatServerState.beat(501).getAsJsonArray("stores").get(0).getAsJsonObject().get("status").getAsInt());
        // and the screen has taken the answer, which goes to the screen shown then: its start/stop item is gone
        assertTrue(s.app.runUntil(() -> !shadowOf(s.app.current).getOptionsMenu().findItem(R.id.action_sent).isVisible(), 20000));
        // back home and into the beat again: its stores screen saves the day's visit counts (242)
        s.app.current.onBackPressed();
        s.app.backTo(main);
        s.open("Andheri East Retail", "PRM1001");
        s.app.current.onBackPressed();
        s.app.backTo(main);
        assertTrue(s.app.runUntil(() -> "1".contentEquals(header(main, R.id.count1)) && "0".contentEquals(header(main, R.id.count2)), 20000));
    }

    private static CharSequence header(Activity main, int slot) {
        return ((TextView) main.findViewById(slot)).getText();
    }

    /**
     * Back from the beat's stores screen after starting the beat: today's list on the home screen
     * asks for the beats again and shows the beat in progress.
     */
    @Test
    @Config(shadows = ResultAtFinish.class)
    public void backAfterStartingBeatShowsItInProgress() throws Exception {
        s.loginToHome();
        Activity main = s.app.current;
        assertEquals("Assigned", beatStatus());
        s.open("Andheri East Retail", "PRM1001");
        s.startBeat(501);
        s.app.current.onBackPressed();
        s.app.backTo(main);
        assertTrue(beatStatus(), s.app.runUntil(() -> "In progress".equals(beatStatus()), 20000));
    }

    private String beatStatus() {
        return ((TextView) s.row(R.id.lv_beat_list, "Andheri East Retail").findViewById(R.id.tv_status)).getText().toString();
    }

    /**
     * As a device does, the screen that started another gets the result that one had set when it
     * finished (a result set later does not reach it).
     */
    @Implements(Activity.class)
    public static class ResultAtFinish extends ShadowActivity {
        private int resultCode;
        private Intent resultIntent;

        @Implementation
        @Override
        protected void finish() {
            if (!isFinishing()) {
                resultCode = super.getResultCode();
                resultIntent = super.getResultIntent();
            }
            super.finish();
        }

        @Override
        public int getResultCode() {
            return resultCode;
        }

        @Override
        public Intent getResultIntent() {
            return resultIntent;
        }
    }

    /**
     * The beat's stores screen opened while the app may not use the camera asks for it: refused,
     * the screen says so and closes on OK; opened again and allowed, it shows the beat's stores and
     * its menu.
     */
    @Test
    public void beatScreenAsksForTheCamera() throws Exception {
        s.loginToHome();
        Activity main = s.app.current;
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        s.tapRow(R.id.lv_beat_list, "Andheri East Retail");
        assertTrue(s.app.runUntil(() -> s.app.reached(StoresListNMapActivity.class), 20000));
        answerPermissions(false);
        assertTrue(s.app.runUntil(() -> FormScreens.shown(R.id.btn_done) != null, 10000));
        assertTrue(BeatScreens.dialogTexts(), BeatScreens.dialogTexts().contains(s.app.current.getString(R.string.permission_denied)));
        AppDriver.tap(FormScreens.shown(R.id.btn_done).findViewById(R.id.btn_done));
        assertTrue(s.app.current.isFinishing());
        s.app.backTo(main);
        s.tapRow(R.id.lv_beat_list, "Andheri East Retail");
        assertTrue(s.app.runUntil(() -> s.app.reached(StoresListNMapActivity.class), 20000));
        answerPermissions(true);
        assertTrue(s.shows("PRM1001"));
        assertTrue(shadowOf(s.app.current).getOptionsMenu().findItem(R.id.action_sent).isVisible());
    }

    /** The user answers the system's permission request on the current screen: allows or refuses all it asks. */
    private void answerPermissions(boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(s.app.current).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        s.app.current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The Past tab lists completed beats. */
    @Test
    public void pastBeatsTab() throws Exception {
        s.loginToHome();
        s.clickText("Past beat");
        assertTrue(s.shows("Jogeshwari Link Road"));
    }

    /** The Scheduled tab lists the user's schedules with their stores. */
    @Test
    public void scheduledBeatsTab() throws Exception {
        s.loginToHome();
        s.clickText("Scheduled beat");
        assertTrue(s.shows("Weekly Andheri retail"));
        assertTrue(s.app.screenTexts().contains("PRM1001,PRM1002"));
    }

    /** The Beats menu shows JioCentral while the menu's MYCENTRAL row is active; it opens that row's page. */
    @Test
    public void jioCentralPage() throws Exception {
        s.loginToHome();
        AppDriver.tapMenu(s.app.current, R.id.action_jiocentral);
        assertTrue(s.app.runUntil(() -> s.app.current.findViewById(R.id.webViewNotification) != null, 10000));
        assertEquals("JioCentral", ((TextView) s.app.current.findViewById(R.id.tv_header_title)).getText().toString());
        WebView page = s.app.current.findViewById(R.id.webViewNotification);
        assertEquals("https://content.example/jiocentral", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * The beat's store screen draws the beat's stores on its map once the server has listed them;
     * its Visited tab shows none of them, on the map or in the list, as none is visited yet; given
     * a store-list answer with the success code but no body it says there is no data, as it does
     * for an empty list.
     */
    @Test
    public void beatStoreDetailTakesAnEmptyStoreListAnswer() throws Exception {
        s.loginToHome();
        reliance.jiobeatplannerx.ui.BaseActivity view = beatStoreDetail();
        GoogleMap gm = ReflectionHelpers.getField(TeamJobsTest.find(view.getWindow().getDecorView(), MapView.class), "map");
        assertEquals(3, gm.getMarkers().size());
        AppDriver.tap(((com.google.android.material.tabs.TabLayout) view.findViewById(R.id.tabs)).getTabAt(4).view);
        assertEquals(0, gm.getMarkers().size());
        assertTrue(s.app.runUntil(() -> s.listRow(R.id.lv_google_search, "Rakesh Patel ( PRM1001 )") == null, 5000));
        reliance.jiobeatplannerx.classes.ApiPacket answer = new reliance.jiobeatplannerx.classes.ApiPacket();
        answer.respcode = 100;
        view.handleEvent(2, answer);
        assertEquals(view.getString(R.string.no_data_found), String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** On the beat's store screen a store's call button in the list calls the store's mobile. */
    @Test
    public void beatStoreDetailCallsAStore() throws Exception {
        s.loginToHome();
        reliance.jiobeatplannerx.ui.BaseActivity view = beatStoreDetail();
        String store = "Rakesh Patel ( PRM1001 )";
        assertTrue(s.app.runUntil(() -> s.listRow(R.id.lv_google_search, store) != null, 5000));
        AppDriver.tap(s.listRow(R.id.lv_google_search, store).findViewById(R.id.tv_phoneBtn));
        Intent call = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9820011001", call.getDataString());
    }

    /** Opens the store screen of Andheri East Retail (beat 501) and lets it take the server's store list. */
    private reliance.jiobeatplannerx.ui.BaseActivity beatStoreDetail() {
        reliance.jiobeatplannerx.beans.BeatAssignment beat = new reliance.jiobeatplannerx.beans.BeatAssignment();
        beat.setBeatName("Andheri East Retail");
        android.content.Intent intent = new android.content.Intent(s.app.current, reliance.jiobeatplannerx.ui.ViewBeatStoreDetailActivity.class);
        intent.putExtra("KEY_BEAT_ID", 501);
        intent.putExtra("VIEWBEATBEAN_OBJ", beat);
        reliance.jiobeatplannerx.ui.BaseActivity view = (reliance.jiobeatplannerx.ui.BaseActivity) s.app.start(reliance.jiobeatplannerx.ui.ViewBeatStoreDetailActivity.class, intent);
        AppDriver.settle();
        return view;
    }
}
