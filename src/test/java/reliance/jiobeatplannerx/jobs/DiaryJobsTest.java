package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.fragment.LocationSyncFragment;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.FeelingQuestionActivity;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.ui.JSVCalenderActivity;
import reliance.jiobeatplannerx.ui.JSVUpdateFormActivity;
import reliance.jiobeatplannerx.ui.LMSWindowActivityOld;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.ui.OTPActivity2;
import reliance.jiobeatplannerx.ui.SplashActivity2;
import reliance.jiobeatplannerx.ui.VisitDetailsActivity;
import reliance.jiobeatplannerx.ui.VisitDiaryActivity;
import reliance.jiobeatplannerx.ui.VisitDiaryCalenderActivity;

/**
 * The visit diary, JSV follow-ups, reminders, notifications, the COVID declaration,
 * LMS training and the log sheet, from the main screen against the stand-in server; the
 * check-in/out reminder; and the log-in's OTP read from the SMS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiaryJobsTest {

    private AppDriver app;
    private final TimeZone zone = TimeZone.getDefault();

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
        TimeZone.setDefault(zone);
    }

    /** The clickable day cell of the shown month whose number is today's. */
    private View todayCell() {
        return dayCell(0);
    }

    /** Waits until the list shows a row whose texts contain text, and returns that row (a child the list shows). */
    private View shownRow(ListView list, String text) {
        View[] found = new View[1];
        app.runUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.isShown() && SelfReportJobsTest.texts(row).contains(text)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        }, 15000);
        assertTrue("no shown row " + text + " (" + list.getChildCount() + " of " + (list.getAdapter() == null ? 0 : list.getAdapter().getCount())
                + " rows shown, list " + list.getHeight() + " px high)", found[0] != null);
        return found[0];
    }

    /** The dialog with this view, once it shows. */
    private Dialog dialogWith(int viewId) {
        assertTrue("dialog; toast " + ShadowToast.getTextOfLatestToast(), app.runUntil(() -> FormScreens.shown(viewId) != null, 15000));
        return FormScreens.shown(viewId);
    }

    /**
     * Logs fse.two in at Andheri East, by the seeded offices, and taps the header slot "Self Report
     * In"; returns its list of places (the map/list menu item switches to it).
     */
    private ListView openSelfReportList() throws Exception {
        MiscJobsTest.loginToMain(app);
        BeatScreens.moveFix(app, 19.1176, 72.8700);
        Session.tapHeaderSlot(app, "Self Report In");
        assertTrue("self report", app.runUntil(() -> app.current.findViewById(R.id.lv_google_search) != null, 15000));
        ListView list = app.current.findViewById(R.id.lv_google_search);
        for (int i = 0; i < 3 && !list.isShown(); i++) {
            app.runUntil(() -> false, 1500);
            AppDriver.tapMenu(app.current, R.id.action_menu);
        }
        assertTrue("list shown", app.runUntil(list::isShown, 5000));
        return list;
    }

    /** A self-reported visit at the listed place: check in (confirmed), then check out choosing no form, with a remark. */
    private void visit(ListView places, String place) {
        // the list takes one tap every half second
        app.runUntil(() -> false, 600);
        ShadowToast.reset();
        AppDriver.tap(shownRow(places, place).findViewById(R.id.iv_checkin_checkout_onlistiew));
        AppDriver.tap(dialogWith(R.id.btn_done).findViewById(R.id.btn_done));
        assertTrue(app.runUntil(() -> ShadowToast.showedToast("Successful check in"), 15000));
        app.runUntil(() -> false, 600);
        AppDriver.tap(shownRow(places, place).findViewById(R.id.iv_checkout_onlistiew));
        Dialog remarks = dialogWith(R.id.btn_remarks);
        ((EditText) remarks.findViewById(R.id.et_remarks)).setText("Met the manager");
        AppDriver.tap(remarks.findViewById(R.id.btn_remarks));
        assertTrue(app.runUntil(() -> ShadowToast.showedToast("Successful check out"), 15000));
    }

    /** Today's visit, reported through Self Report In, gets its diary entry from the diary's calendar (header slot). */
    @Test
    public void diaryEntryForTodaysVisit() throws Exception {
        visit(openSelfReportList(), "(OF032)");

        Session.tapHeaderSlot(app, "Visit Diary");
        assertTrue(app.runUntil(() -> app.reached(VisitDiaryCalenderActivity.class)
                && ((TextView) app.current.findViewById(R.id.lastUpdate)).getText().toString().startsWith("Last Updated"), 15000));
        AppDriver.tap(todayCell());
        assertTrue(app.runUntil(() -> app.reached(VisitDetailsActivity.class), 15000));
        View row = shownRow(app.current.findViewById(R.id.list), "OF032");
        assertEquals(1, ((ListView) app.current.findViewById(R.id.list)).getCount());
        AppDriver.tap(row.findViewById(R.id.ll_diary));
        assertTrue(app.current + " " + app.screenTexts() + ShadowToast.getTextOfLatestToast(), app.runUntil(() -> app.reached(VisitDiaryActivity.class), 15000));

        ((EditText) app.current.findViewById(R.id.meetingWithVal)).setText("Owner");
        ((Spinner) app.current.findViewById(R.id.agendaVal)).setSelection(0);
        ((EditText) app.current.findViewById(R.id.cet1)).setText("Stock of recharge vouchers low");
        // no follow-up picked: the diary goes without one
        assertEquals("Select Date", ((TextView) app.current.findViewById(R.id.datetv)).getText().toString());
        RadioGroup crit = app.current.findViewById(R.id.critdiscussionPoint1Val);
        AppDriver.tap(crit.getChildAt(0));
        VisitDiaryActivity diary = (VisitDiaryActivity) app.current;
        AppDriver.tap(app.current.findViewById(R.id.submit_form_template_button));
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
        AppDriver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
    }

    /**
     * A JSV follow-up from the building tab's calendar (Self Report In), updated with the
     * customer's verified mobile; the chosen follow-up reason goes with its id.
     */
    @Test
    public void jsvFollowUpUpdatedFromTheCalendar() throws Exception {
        MiscJobsTest.loginToMain(app);
        // no follow-up due today: the startup reminder stays away
        assertEquals(null, FormScreens.shown(R.id.list));
        Session.tapHeaderSlot(app, "Self Report In");
        assertTrue(app.runUntil(() -> app.current.findViewById(R.id.tabs_sr) != null && app.current.findViewById(R.id.tabs_sr).isShown(), 15000));
        ((TabLayout) app.current.findViewById(R.id.tabs_sr)).getTabAt(5).select();
        assertTrue(app.runUntil(() -> app.current.findViewById(R.id.tv_jsv_calender).isShown(), 5000));
        AppDriver.tap(app.current.findViewById(R.id.tv_jsv_calender));
        assertTrue(app.runUntil(() -> app.reached(JSVCalenderActivity.class)
                && ((TextView) app.current.findViewById(R.id.lastUpdate)).getText().toString().startsWith("Last Updated"), 15000));
        // the seeded follow-ups are yesterday's (missed) and tomorrow's; one of them is in this month
        AppDriver.tap(dayCell(-1) != null ? dayCell(-1) : dayCell(1));
        Dialog visits = dialogWith(R.id.list);
        View row = shownRow(visits.findViewById(R.id.list), "UPDATE VISIT");
        AppDriver.tap(row.findViewById(R.id.status));
        assertTrue(app.runUntil(() -> app.reached(JSVUpdateFormActivity.class), 15000));

        // a visit that is not today's can only be followed up again
        app.runUntil(() -> false, 500);
        Spinner status = app.current.findViewById(R.id.statusVal);
        assertEquals("Follow-Up", status.getSelectedItem());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        AppDriver.tap(app.current.findViewById(R.id.dateedit));
        pickDate(tomorrow);
        AppDriver.tap(app.current.findViewById(R.id.timeedit));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(11, 30);
        AppDriver.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        Spinner reason = app.current.findViewById(R.id.reasonVal);
        assertTrue(reason.isShown());
        reason.setSelection(1);
        assertEquals("Call me later", reason.getSelectedItem());
        ((EditText) app.current.findViewById(R.id.remarksVal)).setText("Wants a demo with the family");
        AppDriver.tap(app.current.findViewById(R.id.radioYes));
        ((EditText) app.current.findViewById(R.id.mobileVal)).setText("982001234");
        AppDriver.tap(app.current.findViewById(R.id.submit_form_template_button));
        assertEquals("Mobile number incorrect.", ShadowToast.getTextOfLatestToast());

        ((EditText) app.current.findViewById(R.id.mobileVal)).setText("9820012345");
        AppDriver.tap(app.current.findViewById(R.id.submit_form_template_button));
        Dialog code = dialogWith(R.id.btn_done2);
        View verify = code.findViewById(R.id.verifyLL);
        assertTrue("verify row", verify.isShown() && verify.findViewById(R.id.cet1) != null && verify.findViewById(R.id.btn_done2) != null);
        String otp = server.Backend.lastOtp("9820012345");
        int[] boxes = {R.id.cet1, R.id.cet2, R.id.cet3, R.id.cet4, R.id.cet5, R.id.cet6};
        for (int i = 0; i < 6; i++) {
            ((EditText) code.findViewById(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        }
        AppDriver.tap(code.findViewById(R.id.btn_done2));
        Activity form = app.current;
        AppDriver.tap(dialogWith(R.id.btn_continue).findViewById(R.id.btn_continue));
        assertTrue(app.runUntil(form::isFinishing, 15000));
        assertEquals(354, shadowOf(form).getResultCode());
        java.util.List<com.google.gson.JsonObject> updates = server.BeatServerState.records("jsvfollowup");
        com.google.gson.JsonObject update = updates.get(updates.size() - 1);
        assertEquals("Call me later", update.get("followupReason").getAsString());
        assertEquals(2, update.get("reason_id").getAsInt());
        assertEquals(3, update.get("status_lov_id").getAsInt());
    }

    /**
     * The manager's startup reminders, JHD follow-ups and then the JDSS beat expiry, once
     * the team's attendance (which the app asks for first) is decided and the app starts again.
     */
    @Test
    public void managerGetsTheJhdAndBeatExpiryReminders() throws Exception {
        Session.loginToMain(app, "mgr.one", "Manage@789");
        TeamJobsTest.approveTeamAttendance(app, (MainActivity2) app.current);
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
        AppDriver.tap(reminder.findViewById(R.id.ok_button));
        AppDriver.tap(jhd.findViewById(R.id.ok_button));
        assertFalse(reminder.isShowing() || jhd.isShowing());
    }

    /** The bell icon's list of notifications, once it holds this many rows (laid out as the screen shows them). */
    private RecyclerView notifications(int count) {
        assertTrue(app.runUntil(() -> {
            RecyclerView list = app.current.findViewById(R.id.notification_list);
            return list != null && list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && list.getChildCount() == count;
        }, 15000));
        return app.current.findViewById(R.id.notification_list);
    }

    /**
     * fse.two's lead notification from the bell icon: the lead is rejected with a reason
     * (none given is refused); the list the bell shows next no longer holds it.
     */
    @Test
    public void leadNotificationRejectedWithAReason() throws Exception {
        MiscJobsTest.loginToMain(app);
        AppDriver.tap(app.current.findViewById(R.id.bellIcon));
        RecyclerView list = notifications(1);
        View row = list.getChildAt(0);
        assertTrue(SelfReportJobsTest.texts(row), SelfReportJobsTest.texts(row).contains("New FTTX lead"));
        assertEquals("Sunshine FTTX lead (FL091) is yours: keep it, or reject it with a reason.", ((TextView) row.findViewById(R.id.msg)).getText().toString());
        AppDriver.tap(row.findViewById(R.id.notificationCardView));
        Dialog decision = dialogWith(R.id.sp_reason);
        assertEquals("New lead", ((TextView) decision.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Keep this lead, or pick a reason to reject it.", ((TextView) decision.findViewById(R.id.tv_msg)).getText().toString());
        ShadowToast.reset();
        AppDriver.tap(decision.findViewById(R.id.btn_confirm));
        assertEquals("Kindly provide reason for rejection.", ShadowToast.getTextOfLatestToast());
        Spinner reason = decision.findViewById(R.id.sp_reason);
        reason.setSelection(2);
        assertEquals("Duplicate lead", reason.getSelectedItem());
        AppDriver.tap(decision.findViewById(R.id.btn_confirm));
        assertTrue(app.runUntil(() -> ShadowToast.showedToast("Lead rejected successfully"), 15000));
        assertFalse(decision.isShowing());

        AppDriver.tap(app.current.findViewById(R.id.bellIcon));
        assertTrue(app.runUntil(() -> app.current.findViewById(R.id.tv_message) != null && app.current.findViewById(R.id.tv_message).isShown(), 15000));
    }

    /** The day's visit count from the server on the reminder badge, and the behind-schedule alert after its time. */
    @Test
    public void visitCountReminderOnTheMainScreen() throws Exception {
        // the alert fires after the first alert time (the seed's KEY_REMINDER_ALERT1, 21:00) while fewer visits than the threshold are done
        deviceTimeAt(20, 59);
        // the stand-in lays its seed out again on the device's day (which that clock can put before the host's)
        server.Backend.stop();
        server.Backend.start();
        MiscJobsTest.loginToMain(app);
        Activity main = app.current;
        TextView badge = main.findViewById(R.id.reminderCount);
        assertTrue(app.runUntil(() -> "0".contentEquals(badge.getText()), 15000));
        assertEquals(View.VISIBLE, main.findViewById(R.id.reminderCountLL).getVisibility());
        java.util.function.BooleanSupplier alerted = () -> {
            Dialog alert = MiscJobsTest.alert(main.getString(R.string.alert_title));
            return alert != null && "You are running behind schedule".contentEquals(((TextView) alert.findViewById(R.id.tv_msg)).getText());
        };
        assertFalse(alerted.getAsBoolean());

        // after it, the main screen shows the alert when it comes to the front again
        deviceTimeAt(21, 1);
        Session.tapDrawerRow(app, "Settings");
        app.runUntil(() -> main.findViewById(R.id.about_btn) != null, 5000);
        AppDriver.tap(main.findViewById(R.id.about_btn));
        assertTrue(app.runUntil(() -> app.current != main, 5000));
        TeamJobsTest.back(app, main);
        assertTrue(app.runUntil(alerted, 15000));
    }

    /**
     * Puts the device's clock at hour:minute (with at least 10 s of that minute left) by its time
     * zone: the app reads the time of day with java.util.Calendar, which runs on the host's clock
     * (Robolectric moves only the Android clock). tearDown puts the zone back.
     */
    private static void deviceTimeAt(int hour, int minute) throws InterruptedException {
        long now = java.time.Instant.now().toEpochMilli();
        if (now % 60000 > 50000) {
            Thread.sleep(60000 - now % 60000 + 200);
            now = java.time.Instant.now().toEpochMilli();
        }
        int offset = Math.floorMod(hour * 60 + minute - (int) (now / 60000 % 1440) + 720, 1440) - 720;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /** The check-in/out reminder the system shows, or null. */
    private static Notification reminder() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).endsWith("check in / check out")) return n;
        }
        return null;
    }

    /** The system sets the app's armed minute alarm off (in the alarm service of the context that armed it). */
    private void minuteAlarmGoesOff() {
        for (Context context : new Context[]{app.current, RuntimeEnvironment.getApplication()}) {
            ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
            for (ShadowAlarmManager.ScheduledAlarm armed : alarms.getScheduledAlarms()) {
                if (armed.operation != null && alarm.AlarmScheduler.ACTION.equals(shadowOf(armed.operation).getSavedIntent().getAction())) {
                    alarms.fireAlarm(armed);
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        throw new AssertionError("no minute alarm armed");
    }

    /**
     * The check-in/out reminder (fse.five's, at 09:30 and 18:30): the log-in arms the minute alarm
     * by itself; going off at 18:29 it shows nothing (and is armed again), at 18:30 the reminder
     * shows and opens the app.
     */
    @Test
    public void checkInOutReminderAtItsTime() throws Exception {
        Session.loginToMain(app, "fse.five", "Field@135");
        deviceTimeAt(18, 29);
        minuteAlarmGoesOff();
        assertNull(reminder());

        deviceTimeAt(18, 30);
        minuteAlarmGoesOff();
        Notification shown = reminder();
        assertNotNull(shown);
        assertEquals(SplashActivity2.class.getName(), shadowOf(shown.fullScreenIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The daily COVID declaration at start; the BU must be picked; the server's form opens. */
    @Test
    public void covidDeclarationOpensTheServersForm() throws Exception {
        Session.loginToMain(app, "fse.five", "Field@135");
        assertTrue(app.runUntil(() -> FormScreens.shown(R.id.cvdRadioGroup) != null, 15000));
        Dialog cvd = FormScreens.shown(R.id.cvdRadioGroup);
        AppDriver.tap(cvd.findViewById(R.id.btn_yes));
        assertEquals("Kindly select your BU", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(((RadioGroup) cvd.findViewById(R.id.cvdRadioGroup)).findViewById(2));
        AppDriver.tap(cvd.findViewById(R.id.btn_yes));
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
     * The assigned course opens at start with the day's feeling question; skipped, it opens
     * again from the drawer's Learning row: the video, a failed and then a passed quiz; Skip
     * appears after its countdown.
     */
    @Test
    public void assignedCourseRunsAtStart() throws Exception {
        // before the seed's first visit-count alert (21:00): after it, the start shows that alert before the course
        deviceTimeAt(10, 0);
        server.Backend.stop();
        server.Backend.start();
        Activity[] opened = new Activity[1];
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityCreated(a -> {
            opened[0] = a instanceof LMSWindowActivityOld ? a : opened[0];
        }));
        Session.loginToMain(app, "fse.four", "Field@246");
        assertTrue(app.runUntil(() -> app.reached(FeelingQuestionActivity.class) && app.screenTexts().contains("Not good"), 20000));
        LMSWindowActivityOld first = (LMSWindowActivityOld) opened[0];
        FeelingQuestionActivity feeling = (FeelingQuestionActivity) app.current;
        assertTrue(app.screenTexts().contains("How are you feeling today?"));
        AppDriver.tap(app.current.getWindow().getDecorView().findViewWithTag(11));
        app.tapText("Submit");
        assertTrue(app.runUntil(feeling::isFinishing, 15000));
        assertEquals(Activity.RESULT_OK, shadowOf(feeling).getResultCode());
        // the system hands the answer back and brings the course to the front again
        shadowOf(first).receiveResult(new Intent(first, FeelingQuestionActivity.class), Activity.RESULT_OK, null);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(first);
        app.current = first;
        // Skip goes home; the drawer's Learning row opens the course again, over the main screen (which stays)
        TextView skipFirst = first.findViewById(R.id.close);
        assertTrue(app.runUntil(() -> "Skip".contentEquals(skipFirst.getText()) && skipFirst.isEnabled(), 10000));
        AppDriver.tap(skipFirst);
        assertTrue(app.runUntil(() -> app.reached(MainActivity2.class), 20000));
        Activity main = app.current;
        Session.tapDrawerRow(app, "Learning");
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), app.runUntil(() -> app.reached(LMSWindowActivityOld.class), 20000));
        LMSWindowActivityOld window = (LMSWindowActivityOld) app.current;
        assertTrue(app.screenTexts().toString(), app.screenTexts().contains("JioFiber plans") && !main.isFinishing());

        // the video is ready and plays (Proceed hidden): Pause pauses it, Restart plays it from the start
        assertFalse(window.findViewById(R.id.proceedBtn).isShown());
        VideoView video = window.findViewById(R.id.videoView);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        // one Back during the video only asks for a second press; the course stays open
        window.onBackPressed();
        assertFalse(window.isFinishing());
        TextView pause = window.findViewById(R.id.pauseVideo);
        AppDriver.tap(pause);
        assertFalse(video.isPlaying());
        assertEquals("Resume", pause.getText().toString());
        AppDriver.tap(window.findViewById(R.id.restartVideo));
        assertTrue(video.isPlaying() && video.getCurrentPosition() == 0 && "Pause".contentEquals(pause.getText()));
        // at its end Watch again plays it again; at the next end Proceed opens the quiz
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        AppDriver.tap(window.findViewById(R.id.watchAgainBtn));
        assertTrue(video.isPlaying() && !window.findViewById(R.id.proceedBtn).isShown());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        AppDriver.tap(window.findViewById(R.id.proceedBtn));
        AppDriver.tap(answer("399"));
        AppDriver.tap(answer("Yes"));
        AppDriver.tap(window.findViewById(R.id.submitBtn));
        TextView result = window.findViewById(R.id.testResult);
        assertTrue(app.runUntil(() -> window.getString(R.string.test_fail).contentEquals(result.getText()), 15000));
        AppDriver.tap(window.findViewById(R.id.takeTestAgain));
        AppDriver.tap(answer("999"));
        AppDriver.tap(answer("Yes"));
        AppDriver.tap(window.findViewById(R.id.submitBtn));
        assertTrue(app.runUntil(() -> window.getString(R.string.test_pass).contentEquals(result.getText()), 15000));
        // the seeded 3 s skip countdown has run out
        TextView skip = window.findViewById(R.id.close);
        assertTrue(app.runUntil(() -> "Skip".contentEquals(skip.getText()) && skip.isEnabled(), 10000));
        // Skip closes the course and the app opens again at home
        AppDriver.tap(skip);
        assertTrue(window.isFinishing());
        assertTrue(app.runUntil(() -> app.reached(MainActivity2.class), 20000));
    }

    /** An employee without LMS access (the seed's LMS_ACCESS_FOR_EMP "0") finds the drawer's Learning row closed. */
    @Test
    public void learningClosedWithoutAccess() throws Exception {
        MiscJobsTest.loginToMain(app);
        Session.tapDrawerRow(app, "Learning");
        assertEquals("Learning plan feature is off. kindly try again later", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The log sheet: nothing to sync yet today; yesterday's sheet picked by date comes from the server.
     * It hears the app's broadcasts once while it shows, and no more once another screen replaces it.
     */
    @Test
    public void logSheetOfAnEarlierDay() throws Exception {
        Session.loginToMain(app, "mgr.one", "Manage@789");
        TeamJobsTest.approveTeamAttendance(app, (MainActivity2) app.current);
        assertTrue(app.runUntil(() -> MiscJobsTest.alert("Beat Expiry Notification") != null, 20000));
        // the startup reminders first
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.ok_button) != null) AppDriver.tap(d.findViewById(R.id.ok_button));
        }
        Session.tapDrawerRow(app, "Log Sheet");
        assertTrue(app.current + " " + app.screenTexts(), app.runUntil(() -> app.current.findViewById(R.id.noRecord_tv) != null && app.current.findViewById(R.id.noRecord_tv).isShown(), 5000));
        TextView message = app.current.findViewById(R.id.noRecord_tv);
        assertEquals(app.current.getString(R.string.logsheetDisabledForToday), message.getText().toString());
        assertEquals(1, logSheetRegistrations());
        AppDriver.tapMenu(app.current, R.id.action_calender);
        assertTrue(app.runUntil(() -> "No data available to sync!".equals(ShadowToast.getTextOfLatestToast()), 10000));

        AppDriver.tapMenu(app.current, R.id.action_toggle);
        app.runUntil(() -> false, 500);
        View picker = ((androidx.fragment.app.FragmentActivity) app.current).getSupportFragmentManager()
                .findFragmentByTag("dateRangePicker").getView();
        AppDriver.tap(picker.findViewById(R.id.startDate_ll));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(yesterday);
        AppDriver.tap(picker.findViewById(R.id.setDate_btn));
        View pdf = app.current.findViewById(R.id.idPDFView);
        assertTrue(app.runUntil(() -> pdf.getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, message.getVisibility());

        // opened again, the picker holds that day, and Set alone shows its sheet again
        AppDriver.tapMenu(app.current, R.id.action_toggle);
        app.runUntil(() -> false, 500);
        View again = ((androidx.fragment.app.FragmentActivity) app.current).getSupportFragmentManager()
                .findFragmentByTag("dateRangePicker").getView();
        AppDriver.tap(again.findViewById(R.id.setDate_btn));
        app.runUntil(() -> false, 1000);
        assertEquals(message.getText().toString(), View.GONE, message.getVisibility());
        assertTrue(app.runUntil(() -> pdf.getVisibility() == View.VISIBLE, 15000));

        Session.tapDrawerRow(app, "Team & POB");
        app.runUntil(() -> false, 500);
        assertEquals(0, logSheetRegistrations());
    }

    /** How many registrations of the log sheet's receiver the app's local broadcasts hold. */
    private int logSheetRegistrations() {
        java.util.Map<?, ? extends java.util.List<?>> receivers =
                ReflectionHelpers.getField(LocalBroadcastManager.getInstance(app.current), "mReceivers");
        int n = 0;
        for (java.util.Map.Entry<?, ? extends java.util.List<?>> e : receivers.entrySet()) {
            if (e.getKey().getClass().getName().startsWith(LocationSyncFragment.class.getName() + "$")) n += e.getValue().size();
        }
        return n;
    }

    /** The OTP read from the delivered SMS (with the user's consent) logs the user in. */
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

