package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.StoresListNMapActivity;

/** Test helper for the beat job tests: log-in, list rows, dialogs and texts on the current screen. */
final class BeatScreens {
    final AppDriver app = new AppDriver();
    android.app.Activity opened;

    /** Logs fse.one in through the real screens; returns on the home screen with today's beats shown. */
    void loginToHome() throws Exception {
        Session.loginToMain(app, "fse.one", "Field@123");
        assertTrue(shows("Andheri East Retail"));
    }

    /** From the home screen opens the beat's stores screen. */
    void openBeat(String name, String firstPrm) throws Exception {
        loginToHome();
        tapRow(R.id.lv_beat_list, name);
        assertTrue(app.runUntil(() -> app.reached(StoresListNMapActivity.class), 20000));
        assertTrue(shows(firstPrm));
        opened = app.current;
    }

    boolean shows(String text) {
        return app.runUntil(() -> app.screenTexts().contains(text), 20000);
    }

    View row(int listId, String text) {
        ListView list = app.current.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    void tapRow(int listId, String text) {
        ListView list = app.current.findViewById(listId);
        View row = row(listId, text);
        int i = list.indexOfChild(row);
        list.performItemClick(row, i, list.getItemIdAtPosition(i));
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    void confirmDialog() {
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
    }

    void clickText(String text) {
        View v = find(app.current.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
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
