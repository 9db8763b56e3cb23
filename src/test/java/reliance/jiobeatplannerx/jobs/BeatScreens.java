package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.service.FusedLocationService;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.StoresListNMapActivity;
import reliance.jiobeatplannerx.util.SPref;
import server.BeatServerState;

/** Test helper for the beat job tests: log-in, list rows, dialogs and texts on the current screen. */
final class BeatScreens {
    final AppDriver app = new AppDriver();
    android.app.Activity opened;

    /** Logs the user in through the real screens; returns on the home screen with the beat shown. */
    void login(String user, String password, String beat) throws Exception {
        Session.loginToMain(app, user, password);
        assertTrue(shows(beat));
    }

    /** Logs fse.one in through the real screens; returns on the home screen with today's beats shown. */
    void loginToHome() throws Exception {
        login("fse.one", "Field@123", "Andheri East Retail");
    }

    /** Logs fse.one in and opens the beat's stores screen. */
    void openBeat(String name, String firstPrm) throws Exception {
        loginToHome();
        open(name, firstPrm);
    }

    /** From the home screen opens the beat's stores screen. */
    void open(String name, String firstPrm) {
        tapRow(R.id.lv_beat_list, name);
        assertTrue(app.runUntil(() -> app.reached(StoresListNMapActivity.class), 20000));
        assertTrue(shows(firstPrm));
        opened = app.current;
    }

    /** Starts the opened beat from its menu; returns once the server runs it and the screen shows it running. */
    void startBeat(int beatPlanId) {
        AppDriver.tapMenu(app.current, R.id.action_sent);
        confirmDialog();
        assertTrue(app.runUntil(() -> BeatServerState.beat(beatPlanId).get("beatStatus").getAsInt() == 2, 20000));
        // and the screen has taken the server's answer: its store cards offer Check-in (its progress
        // dialog closing tells nothing, as any answer the screen gets, 242 too, closes it)
        assertTrue(app.runUntil(this::offersCheckIn, 20000));
    }

    private boolean offersCheckIn() {
        ListView list = app.current.findViewById(R.id.lv_google_search);
        for (int i = 0; i < list.getChildCount(); i++) {
            View checkIn = list.getChildAt(i).findViewById(R.id.iv_checkin_checkout_onlistiew);
            if (checkIn != null && checkIn.isShown()) return true;
        }
        return false;
    }

    /** Moves the device's fix to the given place and waits until the app has taken it. */
    void atStore(double lat, double lng) {
        moveFix(app, lat, lng);
    }

    /** Moves the device's fix (the fused location service running, as the system runs it) and waits until the app has it. */
    static void moveFix(AppDriver app, double lat, double lng) {
        Robolectric.buildService(FusedLocationService.class).create().startCommand(0, 1);
        fix(lat, lng);
        assertTrue("fix", app.runUntil(() -> String.valueOf(lat).equals(SPref.getString("LAST_LATITUDE")), 15000));
    }

    /** The device's location provider reports this place. */
    static void fix(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
    }

    boolean shows(String text) {
        return app.runUntil(() -> app.screenTexts().contains(text), 20000);
    }

    View row(int listId, String text) {
        View row = listRow(listId, text);
        if (row == null) throw new AssertionError("no row " + text);
        return row;
    }

    /** The row of the list on the current screen that shows this text, or null. */
    View listRow(int listId, String text) {
        ListView list = app.current.findViewById(listId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    void tapRow(int listId, String text) {
        AppDriver.tapRow(app.current.findViewById(listId), row(listId, text));
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Whether the latest dialog shows, and its texts. */
    static String dialogTexts() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "none" : d.isShowing() + " " + texts(d.getWindow().getDecorView());
    }

    /** Taps Done on the confirmation on screen (a progress dialog may have flashed up after it). */
    void confirmDialog() {
        android.app.Dialog[] confirm = new android.app.Dialog[1];
        boolean shown = app.runUntil(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.btn_done) != null) confirm[0] = d;
            }
            return confirm[0] != null;
        }, 10000);
        assertTrue(dialogTexts(), shown);
        AppDriver.tap(confirm[0].findViewById(R.id.btn_done));
    }

    void clickText(String text) {
        app.tapText(text);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
