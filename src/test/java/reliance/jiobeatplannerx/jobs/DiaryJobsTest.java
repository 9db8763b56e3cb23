package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.FeelingQuestionActivity;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.ui.JSVCalenderActivity;
import reliance.jiobeatplannerx.ui.JSVUpdateFormActivity;
import reliance.jiobeatplannerx.ui.LMSWindowActivityOld;
import reliance.jiobeatplannerx.ui.OTPActivity2;
import reliance.jiobeatplannerx.ui.VisitDetailsActivity;
import reliance.jiobeatplannerx.ui.VisitDiaryActivity;
import reliance.jiobeatplannerx.ui.VisitDiaryCalenderActivity;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Jobs 48-55: the visit diary, JSV follow-ups, reminders, notifications, the COVID declaration,
 * LMS training and the log sheet, from the main screen against the stand-in server; and job 2's
 * OTP read from the SMS.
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
        AppDriver.closeAll();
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
        int before = server.BeatServerState.records("selfreport").size();
        EngineController.getInstance().addEngineRequest(142, visit);
        assertTrue(app.runUntil(() -> server.BeatServerState.records("selfreport").size() > before, 15000));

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
        // no follow-up picked: the diary goes without one
        assertEquals("Select Date", ((TextView) app.current.findViewById(R.id.datetv)).getText().toString());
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

    /** The showing dialog that holds a view with this id (the latest first), or null. */
    static Dialog shownDialogWith(int viewId) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The clickable calendar cell of the shown month for the day offset from today, or null. */
    private View dayCell(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            return null;
        }
        View root = app.current.findViewById(R.id.calendar_view);
        for (int i = 1; i <= 42; i++) {
            View cell = root.findViewWithTag("dayOfMonthContainer" + i);
            TextView text = cell == null ? null : (TextView) cell.findViewWithTag("dayOfMonthText" + i);
            if (text != null && cell.hasOnClickListeners()
                    && text.getText().toString().split(" ")[0].equals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)))) {
                return cell;
            }
        }
        return null;
    }

    /** Picks a date in the date picker dialog that a tap opened. */
    private static void pickDate(Calendar day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Job 49: a JSV follow-up from the building tab's calendar, updated with the customer's verified mobile. */
    @Test
    public void jsvFollowUpUpdatedFromTheCalendar() throws Exception {
        MiscJobsTest.loginToMain(app);
        // no follow-up due today: the startup reminder stays away
        assertEquals(null, shownDialogWith(R.id.list));
        NavigationHelper.obj.initFeature1(app.current, NavigationHelper.SELF_BEAT, null, "");
        app.runUntil(() -> false, 3000);
        ((TabLayout) app.current.findViewById(R.id.tabs_sr)).getTabAt(5).select();
        app.runUntil(() -> false, 1000);
        app.current.findViewById(R.id.tv_jsv_calender).performClick();
        assertTrue(app.runUntil(() -> app.reached(JSVCalenderActivity.class)
                && ((TextView) app.current.findViewById(R.id.lastUpdate)).getText().toString().startsWith("Last Updated"), 15000));
        // the seeded follow-ups are yesterday's (missed) and tomorrow's; one of them is in this month
        View cell = dayCell(-1) != null ? dayCell(-1) : dayCell(1);
        cell.performClick();
        assertTrue(app.runUntil(() -> shownDialogWith(R.id.list) != null, 15000));
        ListView visits = shownDialogWith(R.id.list).findViewById(R.id.list);
        View row = visits.getAdapter().getView(0, null, visits);
        assertEquals("UPDATE VISIT", ((TextView) row.findViewById(R.id.status)).getText().toString());
        row.findViewById(R.id.status).performClick();
        assertTrue(app.runUntil(() -> app.reached(JSVUpdateFormActivity.class), 15000));

        // a visit that is not today's can only be followed up again
        app.runUntil(() -> false, 500);
        Spinner status = app.current.findViewById(R.id.statusVal);
        assertEquals("Follow-Up", status.getSelectedItem());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        app.current.findViewById(R.id.dateedit).performClick();
        pickDate(tomorrow);
        app.current.findViewById(R.id.timeedit).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(11, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((Spinner) app.current.findViewById(R.id.reasonVal)).setSelection(0);
        ((EditText) app.current.findViewById(R.id.remarksVal)).setText("Wants a demo with the family");
        ((RadioGroup) app.current.findViewById(R.id.radioGroupMob)).check(R.id.radioYes);
        ((EditText) app.current.findViewById(R.id.mobileVal)).setText("982001234");
        app.current.findViewById(R.id.submit_form_template_button).performClick();
        assertEquals("Mobile number incorrect.", ShadowToast.getTextOfLatestToast());

        ((EditText) app.current.findViewById(R.id.mobileVal)).setText("9820012345");
        app.current.findViewById(R.id.submit_form_template_button).performClick();
        assertTrue(app.runUntil(() -> shownDialogWith(R.id.btn_done2) != null, 15000));
        Dialog code = shownDialogWith(R.id.btn_done2);
        String otp = server.Backend.lastOtp("9820012345");
        int[] boxes = {R.id.cet1, R.id.cet2, R.id.cet3, R.id.cet4, R.id.cet5, R.id.cet6};
        for (int i = 0; i < 6; i++) {
            ((EditText) code.findViewById(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        }
        code.findViewById(R.id.btn_done2).performClick();
        assertTrue(app.runUntil(() -> shownDialogWith(R.id.btn_continue) != null, 15000));
        Activity form = app.current;
        shownDialogWith(R.id.btn_continue).findViewById(R.id.btn_continue).performClick();
        assertTrue(app.runUntil(form::isFinishing, 15000));
        assertEquals(354, shadowOf(form).getResultCode());
    }

    /** Job 50: the manager's startup reminders, JHD follow-ups and then the JDSS beat expiry. */
    @Test
    public void managerGetsTheJhdAndBeatExpiryReminders() throws Exception {
        Session.loginToMain(app, "mgr.one", "Manage@789");
        assertTrue(app.runUntil(() -> MiscJobsTest.alert("Beat Expiry Notification") != null, 20000));
        Dialog jhd = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.ok_button) != null && d.findViewById(R.id.tv_title) == null) {
                jhd = d;
            }
        }
        assertEquals("3 JHD leads of your team have a follow-up due today.",
                ((TextView) jhd.findViewById(R.id.tv_msg)).getText().toString());
        Dialog reminder = MiscJobsTest.alert("Beat Expiry Notification");
        assertEquals("Beat plans of 2 DSS of your team expire this week.",
                ((TextView) reminder.findViewById(R.id.tv_msg)).getText().toString());
        reminder.findViewById(R.id.ok_button).performClick();
        jhd.findViewById(R.id.ok_button).performClick();
        assertFalse(reminder.isShowing() || jhd.isShowing());
    }

    /** Job 51: the server's notifications listed from the bell's screen; a feature notification opens its screen. */
    @Test
    public void notificationsFromTheServerAreListed() throws Exception {
        Session.loginToMain(app, "fse.one", "Field@123");
        NavigationHelper.obj.initFeature1(app.current, NavigationHelper.NOTIFICATION, null, "");
        assertTrue(app.runUntil(() -> {
            RecyclerView list = app.current.findViewById(R.id.notification_list);
            return list != null && list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        }, 15000));
        RecyclerView list = app.current.findViewById(R.id.notification_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        String texts = SelfReportJobsTest.texts(list);
        assertTrue(texts, texts.contains("Beat reminder") && texts.contains("Welcome"));
    }

    /** Job 52: the day's visit count from the server on the reminder badge, and the behind-schedule alert after its time. */
    @Test
    public void visitCountReminderOnTheMainScreen() throws Exception {
        MiscJobsTest.loginToMain(app);
        TextView badge = app.current.findViewById(R.id.reminderCount);
        assertTrue(app.runUntil(() -> "0".contentEquals(badge.getText()), 15000));
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.reminderCountLL).getVisibility());
        // the alert fires after the first alert time (KEY_REMINDER_ALERT1) while fewer visits than the threshold are done
        String[] first = SPref.getString("KEY_REMINDER_ALERT1").split(":");
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        boolean due = minutes > Integer.parseInt(first[0]) * 60 + Integer.parseInt(first[1]);
        Dialog alert = MiscJobsTest.alert(app.current.getString(R.string.alert_title));
        assertEquals(due, alert != null && "You are running behind schedule".contentEquals(
                ((TextView) alert.findViewById(R.id.tv_msg)).getText()));
    }

    /** Job 53: the daily COVID declaration at start; the BU must be picked; the server's form opens. */
    @Test
    public void covidDeclarationOpensTheServersForm() throws Exception {
        Session.loginToMain(app, "fse.five", "Field@135");
        assertTrue(app.runUntil(() -> shownDialogWith(R.id.cvdRadioGroup) != null, 15000));
        Dialog cvd = shownDialogWith(R.id.cvdRadioGroup);
        cvd.findViewById(R.id.btn_yes).performClick();
        assertEquals("Kindly select your BU", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) cvd.findViewById(R.id.cvdRadioGroup)).check(2);
        cvd.findViewById(R.id.btn_yes).performClick();
        Intent[] form = new Intent[1];
        assertTrue(idleUntil(() -> {
            Intent next = shadowOf(app.current).getNextStartedActivity();
            form[0] = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : form[0];
            return form[0] != null;
        }, 15000));
        assertEquals("https://content.example/cvd/declaration", form[0].getDataString());
    }

    /** The radio button of the shown quiz with this answer. */
    private RadioButton answer(String text) {
        ViewGroup quiz = app.current.findViewById(R.id.quiz_content);
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(quiz);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof RadioButton && text.contentEquals(((RadioButton) v).getText())) {
                return (RadioButton) v;
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Job 54: the assigned course opens at start: the day's feeling
     * question, the video, a failed and then a passed quiz; Skip appears after its countdown.
     */
    @Test
    public void assignedCourseRunsAtStart() throws Exception {
        Activity[] opened = new Activity[1];
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityCreated(a -> {
            opened[0] = a instanceof LMSWindowActivityOld ? a : opened[0];
        }));
        Session.loginToMain(app, "fse.four", "Field@246");
        assertTrue(app.runUntil(() -> app.reached(FeelingQuestionActivity.class) && app.screenTexts().contains("Not good"), 20000));
        LMSWindowActivityOld window = (LMSWindowActivityOld) opened[0];
        FeelingQuestionActivity feeling = (FeelingQuestionActivity) app.current;
        assertTrue(app.screenTexts().contains("How are you feeling today?"));
        View great = app.current.getWindow().getDecorView().findViewWithTag(11);
        ((RadioGroup) great.getParent()).check(great.getId());
        clickText("Submit");
        assertTrue(app.runUntil(feeling::isFinishing, 15000));
        assertEquals(Activity.RESULT_OK, shadowOf(feeling).getResultCode());
        // the system hands the answer back and brings the course to the front again
        shadowOf(window).receiveResult(new Intent(window, FeelingQuestionActivity.class), Activity.RESULT_OK, null);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(window);
        app.current = window;

        // the video plays to its end, then the quiz
        shadowOf((VideoView) window.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        window.findViewById(R.id.proceedBtn).performClick();
        answer("399").setChecked(true);
        answer("Yes").setChecked(true);
        window.findViewById(R.id.submitBtn).performClick();
        TextView result = window.findViewById(R.id.testResult);
        assertTrue(app.runUntil(() -> window.getString(R.string.test_fail).contentEquals(result.getText()), 15000));
        window.findViewById(R.id.takeTestAgain).performClick();
        answer("999").setChecked(true);
        answer("Yes").setChecked(true);
        window.findViewById(R.id.submitBtn).performClick();
        assertTrue(app.runUntil(() -> window.getString(R.string.test_pass).contentEquals(result.getText()), 15000));
        // the seeded 3 s skip countdown has run out
        TextView skip = window.findViewById(R.id.close);
        assertTrue(app.runUntil(() -> "Skip".contentEquals(skip.getText()) && skip.isEnabled(), 10000));
    }

    /** Clicks the current screen's button with this text. */
    private void clickText(String text) {
        for (View v : app.current.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Job 55: the log sheet: nothing to sync yet today; yesterday's sheet picked by date comes from the server. */
    @Test
    public void logSheetOfAnEarlierDay() throws Exception {
        Session.loginToMain(app, "mgr.one", "Manage@789");
        assertTrue(app.runUntil(() -> MiscJobsTest.alert("Beat Expiry Notification") != null, 20000));
        NavigationHelper.obj.initFeature1(app.current, NavigationHelper.LOG_SHEET, null, "");
        app.runUntil(() -> false, 1000);
        TextView message = app.current.findViewById(R.id.noRecord_tv);
        assertEquals(app.current.getString(R.string.logsheetDisabledForToday), message.getText().toString());
        shadowOf(app.current).clickMenuItem(R.id.action_calender);
        assertTrue(app.runUntil(() -> "No data available to sync!".equals(ShadowToast.getTextOfLatestToast()), 10000));

        shadowOf(app.current).clickMenuItem(R.id.action_toggle);
        app.runUntil(() -> false, 500);
        View picker = ((androidx.fragment.app.FragmentActivity) app.current).getSupportFragmentManager()
                .findFragmentByTag("dateRangePicker").getView();
        picker.findViewById(R.id.startDate_ll).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(yesterday);
        picker.findViewById(R.id.setDate_btn).performClick();
        View pdf = app.current.findViewById(R.id.idPDFView);
        assertTrue(app.runUntil(() -> pdf.getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, message.getVisibility());
    }

    /** Job 2: the OTP read from the delivered SMS (with the user's consent) logs the user in. */
    @Test
    public void otpFromTheSmsLogsIn() throws Exception {
        Session.toLogin(app);
        Session.submitLogin(app, "fse.one", "Field@123");
        assertTrue(app.runUntil(() -> app.reached(OTPActivity2.class), 20000));
        Activity otpScreen = app.current;
        // Play services delivers the SMS with the consent screen's intent
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        otpScreen.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        boolean[] asked = new boolean[1];
        assertTrue(idleUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(otpScreen).getNextStartedActivityForResult();
            asked[0] |= next != null && consent.getAction().equals(next.intent.getAction());
            return asked[0];
        }, 5000));
        // the user allows the app to read it
        String sms = "<#> " + server.Backend.lastOtp("fse.one") + " is your OTP to log in. It is valid for 5 minutes.";
        shadowOf(otpScreen).receiveResult(consent, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms));
        assertTrue(Session.acceptPrivacy(app));
        assertTrue(app.runUntil(() -> app.reached(JBPTourActivity.class), 20000));
    }

    /** Hands each created screen to the consumer. */
    static final class ActivityCreated implements android.app.Application.ActivityLifecycleCallbacks {
        private final java.util.function.Consumer<Activity> onCreated;

        ActivityCreated(java.util.function.Consumer<Activity> onCreated) {
            this.onCreated = onCreated;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            onCreated.accept(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

