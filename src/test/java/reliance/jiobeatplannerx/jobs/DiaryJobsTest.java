package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.VisitDetailsActivity;
import reliance.jiobeatplannerx.ui.VisitDiaryActivity;
import reliance.jiobeatplannerx.ui.VisitDiaryCalenderActivity;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Jobs 48-55: the visit diary, JSV follow-ups, reminders, notifications, the COVID declaration,
 * LMS training and the log sheet, from the main screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiaryJobsTest {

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

    /** The clickable day cell of the shown month whose number is today's. */
    private View todayCell() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        View root = app.current.findViewById(R.id.calendar_view);
        for (int i = 1; i <= 42; i++) {
            View cell = root.findViewWithTag("dayOfMonthContainer" + i);
            TextView text = cell == null ? null : (TextView) cell.findViewWithTag("dayOfMonthText" + i);
            if (text != null && cell.hasOnClickListeners()
                    && text.getText().toString().split(" ")[0].equals(String.valueOf(today))) {
                return cell;
            }
        }
        return null;
    }

    @Test
    public void diaryEntryForTodaysVisit() throws Exception {
        MiscJobsTest.loginToMain(app);
        // a visit reported today (the self-report screens' request)
        CheckInRecord visit = new CheckInRecord();
        visit.setActionType(2);
        visit.setName("Sai Mobiles");
        visit.setPrmName("Sai Mobiles");
        visit.setChannelPartnerId("PRM2001");
        EngineController.getInstance().addEngineRequest(142, visit);
        app.runUntil(() -> false, 1500);

        NavigationHelper.obj.initFeature1(app.current, NavigationHelper.DIARYCALENDER, null, "");
        assertTrue(app.runUntil(() -> app.reached(VisitDiaryCalenderActivity.class), 5000));
        assertTrue(app.runUntil(() -> ((TextView) app.current.findViewById(R.id.lastUpdate)).getText()
                .toString().startsWith("Last Updated"), 15000));
        todayCell().performClick();
        assertTrue(app.runUntil(() -> app.reached(VisitDetailsActivity.class)
                && ((ListView) app.current.findViewById(R.id.list)).getCount() == 1, 15000));
        ListView list = app.current.findViewById(R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ll_diary).performClick();
        assertTrue(app.current + " " + app.screenTexts() + ShadowToast.getTextOfLatestToast(), app.runUntil(() -> app.reached(VisitDiaryActivity.class), 15000));

        ((EditText) app.current.findViewById(R.id.meetingWithVal)).setText("Owner");
        ((Spinner) app.current.findViewById(R.id.agendaVal)).setSelection(0);
        ((EditText) app.current.findViewById(R.id.cet1)).setText("Stock of recharge vouchers low");
        RadioGroup crit = app.current.findViewById(R.id.critdiscussionPoint1Val);
        crit.check(crit.getChildAt(0).getId());
        VisitDiaryActivity diary = (VisitDiaryActivity) app.current;
        app.current.findViewById(R.id.submit_form_template_button).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), app.runUntil(diary::isFinishing, 15000));
        assertEquals("Submission successful", ShadowToast.getTextOfLatestToast());
    }

    /** Idles the main looper (in real time, for the engine's answers) without opening started screens. */
    private boolean idleUntil(java.util.function.BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    @Test
    public void managerGetsTheBeatExpiryReminder() throws Exception {
        Session.loginToMain(app, "mgr.one", "Manage@789");
        assertTrue(app.runUntil(() -> MiscJobsTest.alert("Beat Expiry Notification") != null, 20000));
        Dialog reminder = MiscJobsTest.alert("Beat Expiry Notification");
        assertEquals("Beat plans of 2 DSS of your team expire this week.",
                ((TextView) reminder.findViewById(R.id.tv_msg)).getText().toString());
        reminder.findViewById(R.id.ok_button).performClick();
        assertFalse(reminder.isShowing());
    }

    @Test
    public void covidDeclarationOpensTheServersForm() throws Exception {
        MiscJobsTest.loginToMain(app);
        SPref.setString("CVD_FEATURE", "1");
        SPref.setString("CVD_BU_LIST", "JIO,RRL");
        AppUtil.showCVDAlert(app.current, true, null);
        Dialog cvd = ShadowDialog.getLatestDialog();
        ((RadioGroup) cvd.findViewById(R.id.cvdRadioGroup)).check(2);
        cvd.findViewById(R.id.btn_yes).performClick();
        assertEquals("RRL", SPref.getString("CVD_BU"));
        assertTrue(idleUntil(() -> shadowOf(app.current).peekNextStartedActivity() != null, 15000));
        Intent form = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        assertEquals("https://content.example/cvd/declaration", form.getDataString());
    }
}
