package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.fragment.BeatsFragment;
import reliance.jiobeatplannerx.fragment.ClaimsFragment;
import reliance.jiobeatplannerx.fragment.ClaimsFragment2;
import reliance.jiobeatplannerx.fragment.MyClaimsFragment;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.ClaimApprovalDailyDetailActivity;
import reliance.jiobeatplannerx.ui.ClaimEmployeeDetailsActivity;
import reliance.jiobeatplannerx.ui.ClaimNodesListActivity;
import reliance.jiobeatplannerx.ui.ClaimSubmissionActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Claim jobs on the seeded history: fse.two claims the travel of the day before
 * yesterday, sees the claim pending and the day's visits; the manager, sent to the team's claims
 * once the team's attendance is decided, approves Asha's and rejects Ravi's claim of yesterday;
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClaimsJobsTest {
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

    /** The list (R.id.lv) of the claims screen's page of this class while it is shown, or null. */
    private static ListView page(MainActivity2 main, Class<? extends Fragment> cls) {
        for (Fragment f : TeamJobsTest.content(main).getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null && f.getView().isShown()) {
                return f.getView().findViewById(R.id.lv);
            }
        }
        return null;
    }

    /** Goes to the month before with the page's arrow when the day this many days ago lies there. */
    private static void showMonthOf(AppDriver app, MainActivity2 main, Class<? extends Fragment> cls, int daysAgo) {
        assertTrue(app.runUntil(() -> page(main, cls) != null, 15000));
        for (Fragment f : TeamJobsTest.content(main).getChildFragmentManager().getFragments()) {
            if (TeamJobsTest.lastMonth(daysAgo) && cls.isInstance(f) && f.getView() != null && f.getView().isShown()) {
                AppDriver.tap(f.getView().findViewById(R.id.lt));
            }
        }
    }

    /** The day this many days ago as the claim screens show it (dd-MM-yyyy). */
    static String claimDay(int daysAgo) {
        String d = TeamJobsTest.day(daysAgo);
        return d.substring(8, 10) + "-" + d.substring(5, 7) + "-" + d.substring(0, 4);
    }

    /** Whether the latest toast (a plain one or the app's card) says this. */
    private static boolean toastSays(String text) {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && TeamJobsTest.hasText(toast.getView(), text));
    }

    /** The background colour (drawable) of a My Claims row, which tells the day's status. */
    private static int colourOf(View row) {
        return shadowOf(row.findViewById(R.id.item_bg).getBackground()).getCreatedFromResId();
    }

    /**
     * The day before yesterday's visit gives an unclaimed day, so Claims opens on
     * My Claims; its claim is submitted (no day is left to claim), then shows pending, and its details name the user without the manager's buttons;
     * the details' visit list shows that day and its visit, and the back arrows lead back to My
     * Claims. Claims opened a second time (after Beats) shows its pages again.
     */
    @Test
    public void fieldUserClaimsADaysTravel() throws Exception {
        MainActivity2 main = TeamJobsTest.open(app, "fse.two", "Field@456", "Claims");
        AppDriver.tapMenu(main, R.id.action_legend);
        legendShows(app, R.drawable.clegend);
        Session.tapDrawerRow(app, "Beats");
        Session.tapDrawerRow(app, "Claims");
        showMonthOf(app, main, ClaimsFragment.class, 2);
        ListView list = page(main, ClaimsFragment.class);
        assertTrue(app.runUntil(() -> list.getAdapter() != null && !list.getAdapter().isEmpty(), 15000));
        View unclaimed = TeamJobsTest.row(app, list, claimDay(2));
        assertEquals(R.drawable.curved_lightgrey_bg, colourOf(unclaimed));

        AppDriver.tapRow(list, unclaimed);
        assertTrue(app.runUntil(() -> app.reached(ClaimSubmissionActivity.class), 10000));
        Activity claim = app.current;
        EditText km = claim.findViewById(R.id.kmEt);
        assertTrue(app.runUntil(() -> km.getText().length() > 0, 15000));
        // the travel mode is a choice (the rate type field is for JO users only)
        assertTrue(claim.findViewById(R.id.tmSpinner).isShown());
        assertFalse(claim.findViewById(R.id.tmEt1).isShown());
        ((EditText) claim.findViewById(R.id.raEt)).setText("20");
        ((EditText) claim.findViewById(R.id.cet)).setText("Activation drive");
        AppDriver.tap(claim.findViewById(R.id.submit_form_template_button));
        String done = claim.getString(R.string.success_submit);
        assertTrue(app.runUntil(() -> done.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15000));

        // the submission screen closes and hands its result back; the list comes again, the day pending
        assertTrue(app.runUntil(claim::isFinishing, 15000));
        // the settings synced after the claim: no day of visits is left to claim
        assertEquals("false", SPref.getString("IS_CLAIM_SUBMIT_PENDING"));
        app.backTo(main);
        assertTrue(app.runUntil(() -> colourOf(TeamJobsTest.row(app, page(main, ClaimsFragment.class), claimDay(2))) == R.drawable.curved_yellow_bg, 15000));
        ListView again = page(main, ClaimsFragment.class);
        AppDriver.tapRow(again, TeamJobsTest.row(app, again, claimDay(2)));
        assertTrue(app.runUntil(() -> app.reached(ClaimEmployeeDetailsActivity.class), 10000));
        Activity details = app.current;
        assertTrue(app.runUntil(() -> "Activation drive".equals(((EditText) details.findViewById(R.id.cet)).getText().toString()), 15000));
        assertEquals("Ravi Kumar (50012346)", ((TextView) details.findViewById(R.id.headTxt)).getText().toString());
        assertFalse(details.findViewById(R.id.btnapprove).isShown());

        AppDriver.tap(details.findViewById(R.id.list));
        assertTrue(app.runUntil(() -> app.reached(ClaimNodesListActivity.class), 10000));
        String shownDay = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
                .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(TeamJobsTest.day(2)));
        assertEquals(shownDay, ((TextView) app.current.findViewById(R.id.attdetdate)).getText().toString());
        assertTrue(app.screenTexts().toString(), app.runUntil(() -> app.screenTexts().contains("Krishna Channel partner"), 15000));
        // the back arrows lead back: from the visits to the claim, from the claim to My Claims
        tapBackArrow(app, details);
        tapBackArrow(app, main);
        assertTrue(page(main, ClaimsFragment.class) != null);
    }

    /**
     * Opens yesterday on the Approvals page of the claims screen, ticks these team members and
     * taps Approve (or Reject) and confirms; returns when the app says it is done.
     */
    private static Activity decide(AppDriver app, MainActivity2 main, boolean approve, String... names) {
        Activity daily = app.reached(ClaimApprovalDailyDetailActivity.class) ? app.current : openDay(app, main);
        AppDriver.settle(); // (the day's list, fetched again as the screen comes back, is in)
        ListView claims = daily.findViewById(R.id.lv);
        for (String name : names) {
            AppDriver.tap(TeamJobsTest.row(app, claims, name).findViewById(R.id.cbox));
        }
        AppDriver.tap(daily.findViewById(approve ? R.id.btnapprove : R.id.btnreject));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done));
        String said = approve ? "Claims Approved Successfully." : "Claims Rejected Successfully.";
        assertTrue(app.runUntil(() -> toastSays(said), 15000));
        return daily;
    }

    /** Opens yesterday on the Approvals page of the claims screen; returns the day's screen. */
    private static Activity openDay(AppDriver app, MainActivity2 main) {
        showMonthOf(app, main, MyClaimsFragment.class, 1);
        ListView month = page(main, MyClaimsFragment.class);
        AppDriver.tapRow(month, TeamJobsTest.row(app, month, claimDay(1)));
        assertTrue(app.runUntil(() -> app.reached(ClaimApprovalDailyDetailActivity.class), 10000));
        return app.current;
    }

    /** The claims legend shows this picture whole on the screen; its cross closes it. */
    private static void legendShows(AppDriver app, int picture) {
        android.app.Dialog legend = ShadowDialog.getLatestDialog();
        app.runUntil(() -> false, 500);
        View iv = legend.findViewById(R.id.iv);
        assertEquals(picture, shadowOf(((android.widget.ImageView) iv).getDrawable()).getCreatedFromResId());
        assertTrue(AppDriver.shownWhole(iv));
        AppDriver.tap(legend.findViewById(R.id.tv_close));
        assertFalse(legend.isShowing());
    }

    /** Taps the screen's back arrow; the screen closes and the one before comes back. */
    private static void tapBackArrow(AppDriver app, Activity before) {
        Activity screen = app.current;
        AppDriver.tap(screen.findViewById(R.id.backbtnContainerLL));
        assertTrue(app.runUntil(screen::isFinishing, 5000));
        app.backTo(before);
    }

    /**
     * The manager, sent to the team's claims, approves both claims of yesterday; the app starts
     * again. Returns its new main screen.
     */
    static MainActivity2 decideYesterdaysClaims(AppDriver app, MainActivity2 main) {
        decide(app, main, true, "Asha Rao", "Ravi Kumar");
        return TeamJobsTest.restarted(app, main);
    }

    /**
     * With claims of the team waiting, once the team's attendance is decided the manager's
     * app opens the claims screen on its Approvals page by itself, and again when Engineers is
     * tapped; the manager opens yesterday with the team's two claims, opens Asha's claim from its
     * row and comes back with the back arrow, approves Asha's (the app starts again on the claims),
     * leaves the day with its back arrow and then rejects Ravi's; with nothing left to decide, the
     * app starts again on Beats.
     */
    @Test
    public void managerApprovesAndRejectsTeamClaims() throws Exception {
        SPref.clearSharePref();
        Session.loginToMain(app, "mgr.one", "Manage@789");
        MainActivity2 main = TeamJobsTest.approveTeamAttendance(app, (MainActivity2) app.current);
        assertTrue(app.runUntil(() -> TeamJobsTest.content(main) instanceof ClaimsFragment2
                && page(main, MyClaimsFragment.class) != null, 15000));
        assertEquals("Claims", ((TextView) main.findViewById(R.id.tv_header_title)).getText().toString());
        Fragment first = TeamJobsTest.content(main);
        Session.tapDrawerRow(app, "Engineers");
        assertTrue(app.runUntil(() -> TeamJobsTest.content(main) != first && page(main, MyClaimsFragment.class) != null, 15000));

        // a claim of the day opens from its row; the back arrow comes back to the day
        Activity daily = openDay(app, main);
        // each row's field incidental is an amount: neither claim asked for the per diem
        for (String name : new String[]{"Asha Rao", "Ravi Kumar"}) {
            assertEquals("Field Incidental Claimed - \u20b9 0", ((TextView) TeamJobsTest.row(app, daily.findViewById(R.id.lv), name).findViewById(R.id.inc)).getText().toString());
        }
        AppDriver.tapMenu(daily, R.id.action_refresh);
        legendShows(app, R.drawable.clegend2);
        AppDriver.tap(TeamJobsTest.row(app, daily.findViewById(R.id.lv), "Asha Rao").findViewById(R.id.claimitem));
        assertTrue(app.runUntil(() -> app.reached(ClaimEmployeeDetailsActivity.class), 10000));
        Activity claim = app.current;
        assertEquals("Asha Rao (50012345)", ((TextView) claim.findViewById(R.id.headTxt)).getText().toString());
        assertTrue(app.runUntil(() -> "Beat visit Jogeshwari".equals(((EditText) claim.findViewById(R.id.cet)).getText().toString()), 15000));
        tapBackArrow(app, daily);
        decide(app, main, true, "Asha Rao");
        MainActivity2 again = TeamJobsTest.restarted(app, main);
        // the day's back arrow comes back to the claims screen
        openDay(app, again);
        tapBackArrow(app, again);
        assertTrue(page(again, MyClaimsFragment.class) != null);
        decide(app, again, false, "Ravi Kumar");
        MainActivity2 last = TeamJobsTest.restarted(app, again);
        assertTrue(app.runUntil(() -> TeamJobsTest.content(last) instanceof BeatsFragment, 10000));
    }

    /** Whether a page of this class is what the claims screen shows (some of it is on the screen). */
    private static boolean onScreen(MainActivity2 main, Class<? extends Fragment> cls) {
        for (Fragment f : TeamJobsTest.content(main).getChildFragmentManager().getFragments()) {
            android.graphics.Rect area = new android.graphics.Rect();
            if (cls.isInstance(f) && f.getView() != null && f.getView().getGlobalVisibleRect(area) && !area.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The claims screen that opened on its Approvals page turns to My Claims when its tab is tapped. */
    @Test
    public void managerTurnsFromApprovalsToMyClaims() throws Exception {
        SPref.clearSharePref();
        Session.loginToMain(app, "mgr.one", "Manage@789");
        MainActivity2 main = TeamJobsTest.approveTeamAttendance(app, (MainActivity2) app.current);
        assertTrue(app.runUntil(() -> TeamJobsTest.content(main) instanceof ClaimsFragment2
                && onScreen(main, MyClaimsFragment.class), 15000));
        app.tapText("My Claims");
        // the pager turns to the page as it is drawn
        app.drawFrames(700);
        assertTrue(app.runUntil(() -> onScreen(main, ClaimsFragment.class) && !onScreen(main, MyClaimsFragment.class), 5000));
    }
}
