package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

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
import java.util.Date;
import java.util.Locale;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ClaimSignature;
import reliance.jiobeatplannerx.beans.DailyClaimItem;
import reliance.jiobeatplannerx.beans.DailySummary;
import reliance.jiobeatplannerx.beans.network.DateRequest;
import reliance.jiobeatplannerx.beans.network.RecordListResponse;
import reliance.jiobeatplannerx.beans.network.TravelClaimRequest;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.fragment.ClaimsFragment;
import reliance.jiobeatplannerx.fragment.MyClaimsFragment;
import reliance.jiobeatplannerx.ui.ClaimApprovalDailyDetailActivity;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.ui.ClaimEmployeeDetailsActivity;
import reliance.jiobeatplannerx.ui.ClaimSubmissionActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.NavigationHelper;

/**
 * Claim jobs (37-39): a field user claims a day's travel from the Claims screen and sees the claim
 * pending; the manager approves the team's claim; against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClaimsJobsTest {
    private AppDriver app;
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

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

    /** The My Claims list of the claims screen (its pages live in the main screen's fragment manager). */
    private static ListView myClaims(MainActivity2 main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClaimsFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.lv);
            }
        }
        return null;
    }

    /** The row of a day in the list, or -1. */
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

    /** Jobs 37 and 38: today's visits give an unclaimed day; its claim is submitted and then shows pending. */
    @Test
    public void fieldUserClaimsTodaysTravel() throws Exception {
        TeamJobsTest.fseTwoVisitsAStore();
        MainActivity2 main = TeamJobsTest.open(app, "fse.two", "Field@456", NavigationHelper.MYCLAIMS);
        assertTrue(app.runUntil(() -> rowOf(myClaims(main), today) >= 0, 15000));
        ListView list = myClaims(main);
        int row = rowOf(list, today);
        assertEquals("UC", statusOf(list, row));

        list.performItemClick(null, row, row);
        assertTrue(app.runUntil(() -> app.reached(ClaimSubmissionActivity.class), 10000));
        Activity claim = app.current;
        EditText km = claim.findViewById(R.id.kmEt);
        assertTrue(app.runUntil(() -> km.getText().length() > 0, 15000));
        ((EditText) claim.findViewById(R.id.raEt)).setText("20");
        ((EditText) claim.findViewById(R.id.cet)).setText("Market visits");
        claim.findViewById(R.id.submit_form_template_button).performClick();
        String done = claim.getString(R.string.success_submit);
        assertTrue(app.runUntil(() -> done.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15000));

        // the submission screen closes and hands its result back; the list reloads
        assertTrue(app.runUntil(claim::isFinishing, 15000));
        app.current = main;
        UiStateMachine.getInstance().curActivity = main; // as main's onResume does when it is in front again
        shadowOf(main).receiveResult(claim.getIntent(), Activity.RESULT_OK, null);
        assertTrue(app.runUntil(() -> "P".equals(statusOf(myClaims(main), rowOf(myClaims(main), today))), 15000));
        ListView again = myClaims(main);
        again.performItemClick(null, rowOf(again, today), 0);
        assertTrue(app.runUntil(() -> app.reached(ClaimEmployeeDetailsActivity.class), 10000));
    }

    /** Job 39: the manager opens the day with the team's claim, selects it and approves it; the server keeps it approved. */
    @Test
    public void managerApprovesTeamClaim() throws Exception {
        TeamJobsTest.AnswerScreen screen = TeamJobsTest.fseTwoVisitsAStore();
        TravelClaimRequest claim = new TravelClaimRequest();
        claim.setDate(today);
        claim.setPurpose("Market visits");
        claim.setRequestedAmount("20");
        claim.setModifiedDistance("4");
        claim.setTravelMode("Two Wheeler");
        claim.setIsPerDiemRequired("N");
        assertEquals(5001, TeamJobsTest.send(screen, 205, claim));

        MainActivity2 main = TeamJobsTest.open(app, "mgr.one", "Manage@789", NavigationHelper.MYCLAIMS);
        assertTrue(app.runUntil(() -> dayRow(approvals(main)) >= 0, 15000));
        ListView month = approvals(main);
        month.performItemClick(null, dayRow(month), 0);
        assertTrue(app.runUntil(() -> app.reached(ClaimApprovalDailyDetailActivity.class), 10000));
        Activity daily = app.current;
        assertTrue(app.runUntil(() -> ((ListView) daily.findViewById(R.id.lv)).getAdapter() != null
                && ((ListView) daily.findViewById(R.id.lv)).getAdapter().getCount() == 1, 15000));
        daily.findViewById(R.id.selallcbox).performClick();
        daily.findViewById(R.id.btnapprove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        app.runUntil(() -> false, 3000);

        DateRequest day = new DateRequest();
        day.setDate(today);
        int before = screen.answers.size();
        TeamJobsTest.send(screen, 207, day);
        DailyClaimItem item = ((RecordListResponse) ((ApiPacket) screen.answers.get(before)).respBean).getResult().get(0);
        assertEquals("Ravi Kumar", item.getName());
        assertEquals("A", item.getStatus());
    }

    /** The Approvals list of the claims screen. */
    private static ListView approvals(MainActivity2 main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyClaimsFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.lv);
            }
        }
        return null;
    }

    private int dayRow(ListView list) {
        if (list == null || list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            DailySummary d = (DailySummary) list.getAdapter().getItem(i);
            if (d.getDate().startsWith(today) && "Y".equals(d.getIsClaimRequested())) return i;
        }
        return -1;
    }
}
