package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ClaimSignature;
import reliance.jiobeatplannerx.beans.DailyClaimItem;
import reliance.jiobeatplannerx.beans.DailySummary;
import reliance.jiobeatplannerx.beans.network.DateRequest;
import reliance.jiobeatplannerx.beans.network.RecordListResponse;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.fragment.ClaimsFragment;
import reliance.jiobeatplannerx.fragment.MyClaimsFragment;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.ui.ClaimApprovalDailyDetailActivity;
import reliance.jiobeatplannerx.ui.ClaimEmployeeDetailsActivity;
import reliance.jiobeatplannerx.ui.ClaimSubmissionActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.NavigationHelper;

/**
 * Claim jobs (37-39) on the seeded history: fse.two claims the travel of the day before
 * yesterday and sees the claim pending; the manager approves Asha's and rejects Ravi's claim of
 * yesterday; against the stand-in server.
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

    /** The list (R.id.lv) of the claims screen's page of this class, in the main screen's fragment manager. */
    private static ListView page(MainActivity2 main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.lv);
            }
        }
        return null;
    }

    /** Goes to the month before on the page when the day this many days ago lies there. */
    private void showMonthOf(MainActivity2 main, Class<? extends Fragment> cls, int daysAgo) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (TeamJobsTest.lastMonth(daysAgo) && cls.isInstance(f) && f.getView() != null) {
                f.getView().findViewById(R.id.lt).performClick();
            }
        }
    }

    /** The row of a day in the My Claims list, or -1. */
    private int rowOf(ListView list, String day) {
        if (list == null || list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ClaimSignature) list.getAdapter().getItem(i)).getDate().startsWith(day)) return i;
        }
        return -1;
    }

    private String statusOf(ListView list, int row) {
        return row < 0 ? "" : ((ClaimSignature) list.getAdapter().getItem(row)).getStatus();
    }

    /**
     * Jobs 37 and 38: the day before yesterday's visit gives an unclaimed day; its claim is
     * submitted, then shows pending, and its details name the user without the manager's buttons.
     */
    @Test
    public void fieldUserClaimsADaysTravel() throws Exception {
        String day = TeamJobsTest.day(2);
        MainActivity2 main = TeamJobsTest.open(app, "fse.two", "Field@456", NavigationHelper.MYCLAIMS);
        assertTrue(app.runUntil(() -> page(main, ClaimsFragment.class) != null, 15000));
        showMonthOf(main, ClaimsFragment.class, 2);
        assertTrue(app.runUntil(() -> rowOf(page(main, ClaimsFragment.class), day) >= 0, 15000));
        ListView list = page(main, ClaimsFragment.class);
        int row = rowOf(list, day);
        assertEquals("UC", statusOf(list, row));

        list.performItemClick(null, row, row);
        assertTrue(app.runUntil(() -> app.reached(ClaimSubmissionActivity.class), 10000));
        Activity claim = app.current;
        EditText km = claim.findViewById(R.id.kmEt);
        assertTrue(app.runUntil(() -> km.getText().length() > 0, 15000));
        ((EditText) claim.findViewById(R.id.raEt)).setText("20");
        ((EditText) claim.findViewById(R.id.cet)).setText("Activation drive");
        claim.findViewById(R.id.submit_form_template_button).performClick();
        String done = claim.getString(R.string.success_submit);
        assertTrue(app.runUntil(() -> done.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15000));

        // the submission screen closes and hands its result back; the list reloads
        assertTrue(app.runUntil(claim::isFinishing, 15000));
        app.current = main;
        UiStateMachine.getInstance().curActivity = main; // as main's onResume does when it is in front again
        shadowOf(main).receiveResult(claim.getIntent(), Activity.RESULT_OK, null);
        assertTrue(app.runUntil(() -> "P".equals(statusOf(page(main, ClaimsFragment.class), rowOf(page(main, ClaimsFragment.class), day))), 15000));
        ListView again = page(main, ClaimsFragment.class);
        again.performItemClick(null, rowOf(again, day), 0);
        assertTrue(app.runUntil(() -> app.reached(ClaimEmployeeDetailsActivity.class), 10000));
        assertTrue(app.runUntil(() -> "Activation drive".equals(((EditText) app.current.findViewById(R.id.cet)).getText().toString()), 15000));
        assertEquals("Ravi Kumar (50012346)", ((TextView) app.current.findViewById(R.id.headTxt)).getText().toString());
        assertFalse(app.current.findViewById(R.id.btnapprove).isShown());
    }

    /**
     * Job 39: the manager opens yesterday with the team's two claims, approves Asha's and then
     * rejects Ravi's; the server keeps both decisions.
     */
    @Test
    public void managerApprovesAndRejectsTeamClaims() throws Exception {
        MainActivity2 main = TeamJobsTest.open(app, "mgr.one", "Manage@789", NavigationHelper.MYCLAIMS);
        assertTrue(app.runUntil(() -> page(main, MyClaimsFragment.class) != null, 15000));
        showMonthOf(main, MyClaimsFragment.class, 1);
        assertTrue(app.runUntil(() -> dayRow(page(main, MyClaimsFragment.class)) >= 0, 15000));
        ListView month = page(main, MyClaimsFragment.class);
        month.performItemClick(null, dayRow(month), 0);
        assertTrue(app.runUntil(() -> app.reached(ClaimApprovalDailyDetailActivity.class), 10000));
        Activity daily = app.current;
        ListView claims = daily.findViewById(R.id.lv);
        assertTrue(app.runUntil(() -> claims.getAdapter() != null && claims.getAdapter().getCount() == 2, 15000));

        TeamJobsTest.row(claims, "Asha Rao").findViewById(R.id.cbox).performClick();
        daily.findViewById(R.id.btnapprove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        app.runUntil(() -> false, 3000);
        assertEquals("A", claimOf("Asha Rao").getStatus());
        assertEquals("P", claimOf("Ravi Kumar").getStatus());

        TeamJobsTest.row(claims, "Ravi Kumar").findViewById(R.id.cbox).performClick();
        daily.findViewById(R.id.btnreject).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        app.runUntil(() -> false, 3000);
        assertEquals("R", claimOf("Ravi Kumar").getStatus());
        assertEquals("A", claimOf("Asha Rao").getStatus());
    }

    /** The team's claim of yesterday as the server keeps it. */
    private static DailyClaimItem claimOf(String name) {
        DateRequest day = new DateRequest();
        day.setDate(TeamJobsTest.day(1));
        try {
            for (DailyClaimItem item : ((RecordListResponse) TeamJobsTest.answer(207, day)).getResult()) {
                if (item.getName().equals(name)) return item;
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no claim of " + name);
    }

    private int dayRow(ListView list) {
        if (list == null || list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            DailySummary d = (DailySummary) list.getAdapter().getItem(i);
            if (d.getDate().startsWith(TeamJobsTest.day(1)) && "Y".equals(d.getIsClaimRequested())) return i;
        }
        return -1;
    }
}
