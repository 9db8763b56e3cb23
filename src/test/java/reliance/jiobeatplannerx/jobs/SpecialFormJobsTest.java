package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.*;
import reliance.jiobeatplannerx.util.SPref;
import server.BeatServerState;

/**
 * The special forms, each opened from the app's own path (the form picker of a
 * self-report or beat check-out, or the lead visit) after a seeded log-in and the forms download,
 * refusing an empty required answer, and submitted to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpecialFormJobsTest {
    private final BeatScreens screens = new BeatScreens();
    private final AppDriver app = screens.app;

    /** The seed's history records were made before this; the test's own are made after. */
    private final String started = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).format(new java.util.Date());

    @Before
    public void setUp() {
        server.Backend.start();
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
        server.Backend.stop();
    }

    /**
     * Logs fse.two in on a device whose clock shows today (the main screen's daily configuration
     * sync then runs) and waits for the forms download it starts.
     */
    private void login() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Session.loginToMain(app, "fse.two", "Field@456");
        assertTrue("forms downloaded", app.runUntil(() -> SPref.getLong("KEY_FORM_CONFIG_UPDATE_DATETIME") > 0, 30000));
    }

    /** Moves the device's fix (the fused location service running, as the system runs it) and waits until the app has it. */
    private void moveTo(double lat, double lng) {
        BeatScreens.moveFix(app, lat, lng);
    }

    /** Self Report In, tab of the given position, once its search is answered. */
    private void selfReportTab(int position) {
        Session.tapHeaderSlot(app, "Self Report In");
        app.runUntil(() -> false, 3000);
        FormScreens.selectTab(app.current, position);
        app.runUntil(() -> false, 3000);
    }

    /**
     * Taps the check-in/out icon of the location's card (Location tab); the card closes after a
     * check-in, and selecting the Location tab again shows it.
     */
    private void tapLocation() {
        if (shownView(R.id.iv_checkin_checkout) == null) {
            FormScreens.selectTab(app.current, 0);
            app.runUntil(() -> false, 1000);
            FormScreens.selectTab(app.current, 3);
        }
        assertTrue("location card", app.runUntil(() -> shownView(R.id.iv_checkin_checkout) != null, 10000));
        AppDriver.tap(shownView(R.id.iv_checkin_checkout));
    }

    /** Logs in and checks in at the current location (Self Report In, Location tab). */
    private void checkedInAtLocation() throws Exception {
        login();
        moveTo(19.1176, 72.8700);
        selfReportTab(3);
        tapLocation();
        confirm(R.id.btn_done);
        assertTrue(app.runUntil(() -> "Successful check in".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** Taps the location's check-out, chooses the form in the picker and taps Next; returns the form's screen. */
    private Activity pickAtCheckOut(String form) {
        tapLocation();
        return pick(form);
    }

    private Activity pick(String form) {
        Dialog picker = picker();
        Spinner spinner = picker.findViewById(R.id.business_spinner);
        // the address verification comes preselected
        if (!form.equals(String.valueOf(spinner.getSelectedItem()))) {
            select(spinner, form);
            app.runUntil(() -> false, 300);
        }
        AppDriver.tap(picker.findViewById(R.id.btn_next));
        return opened();
    }

    /** The check-out's form picker once it shows. */
    private Dialog picker() {
        assertTrue("form picker", app.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.business_spinner) != null;
        }, 15000));
        return ShadowDialog.getLatestDialog();
    }

    /** Follows the screens the app opens, one at a time, until one of the given class; returns it. */
    private Activity follow(Class<?> cls) {
        assertTrue(cls.getSimpleName(), app.runUntil(() -> {
            if (cls.isInstance(app.current)) return true;
            while (app.followStarted()) {
                if (cls.isInstance(app.current)) return true;
            }
            return false;
        }, 15000));
        return app.current;
    }

    private Activity opened() {
        Activity from = app.current;
        assertTrue("form opened", app.runUntil(() -> app.current != from && app.current instanceof BaseActivity, 15000));
        app.runUntil(() -> false, 500);
        return app.current;
    }

    /** Taps the button of the latest showing dialog that has it, once it shows. */
    private void confirm(int button) {
        assertTrue("dialog with " + app.current.getResources().getResourceEntryName(button) + "; toast " + toast(),
                app.runUntil(() -> FormScreens.shown(button) != null, 10000));
        AppDriver.tap(FormScreens.shown(button).findViewById(button));
    }

    /** The view with this id that the current screen shows. */
    private View shownView(int id) {
        return FormScreens.shownView(app.current.getWindow().getDecorView(), id);
    }

    /** The server's records of this kind, once there are n. */
    private List<JsonObject> recorded(String kind, int n) {
        assertTrue(kind + " recorded", app.runUntil(() -> made(kind).size() >= n, 15000));
        return made(kind);
    }

    /** The server's records of this kind made by this test (not the seed's history). */
    private List<JsonObject> made(String kind) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject r : BeatServerState.records(kind)) {
            if (!r.has("_time") || r.get("_time").getAsString().compareTo(started) >= 0) out.add(r);
        }
        return out;
    }

    private static View tagged(Activity a, Object tag) {
        return a.getWindow().getDecorView().findViewWithTag(tag);
    }

    private static void type(Activity a, Object tag, String text) {
        View v = tagged(a, tag);
        ((EditText) (v instanceof EditText ? v : v.findViewById(R.id.cet))).setText(text);
    }

    private static void choose(Activity a, Object tag, String item) {
        select((Spinner) tagged(a, tag), item);
    }

    private String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The JHD lead form at a self-report check-out; the chosen optional drop-downs go out with it. */
    @Test
    public void jhdLeadForm() throws Exception {
        checkedInAtLocation();
        Activity form = pickAtCheckOut("JHD Lead");
        type(form, 1, "Lakeside Traders");
        type(form, 4, "9820012345");
        choose(form, 5, "Reference");
        choose(form, 6, "Interested");
        choose(form, 7, "Yes");
        choose(form, 8, "Airtel");
        type(form, 10, "Wants 20 connections");
        AppDriver.tap(tagged(form, 12).findViewById(R.id.dateedit));
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 0, 20);
        AppDriver.tap(date.getButton(Dialog.BUTTON_POSITIVE));
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        assertEquals("Kindly enter POC Name", toast());
        type(form, 2, "Ravi Shah");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        confirm(R.id.btn_continue);
        String comment = recorded("selfreport", 1).get(0).toString();
        assertTrue(comment, comment.contains("Current COCP Provider=Airtel"));
        assertTrue(comment, comment.contains("Customer Feedback=Interested"));
        assertTrue(comment, comment.contains("POC Name=Ravi Shah"));
    }

    /** A COCP provider chosen and then the answer switched to No goes out empty. */
    @Test
    public void jhdLeadFormDropsTheProviderWhenNotOnCocp() throws Exception {
        checkedInAtLocation();
        Activity form = pickAtCheckOut("JHD Lead");
        type(form, 1, "Lakeside Traders");
        type(form, 2, "Ravi Shah");
        type(form, 4, "9820012345");
        choose(form, 5, "Reference");
        choose(form, 6, "Interested");
        choose(form, 7, "Yes");
        app.runUntil(() -> false, 300);
        choose(form, 8, "Airtel");
        app.runUntil(() -> false, 300);
        choose(form, 7, "No");
        app.runUntil(() -> false, 300);
        type(form, 10, "Wants 20 connections");
        AppDriver.tap(tagged(form, 12).findViewById(R.id.dateedit));
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 0, 20);
        AppDriver.tap(date.getButton(Dialog.BUTTON_POSITIVE));
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        confirm(R.id.btn_continue);
        String comment = recorded("selfreport", 1).get(0).toString();
        assertTrue(comment, comment.contains("Is Customer on COCP=No"));
        assertTrue(comment, !comment.contains("Airtel"));
    }

    /**
     * The JioBharat campaign form refuses a submit with no video; with the video picked from
     * the gallery it uploads the video and checks the visit out with the answers and its address.
     */
    @Test
    public void jioBharatCampaignForm() throws Exception {
        checkedInAtLocation();
        Activity form = pickAtCheckOut("JioBharat Campaign");
        type(form, 1, "Meena Iyer");
        type(form, 2, "9820055555");
        type(form, 3, "Powai Market");
        type(form, 4, "Demo of the phone at the market");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        assertEquals("Kindly select video before submitting the form", toast());

        AppDriver.tap(tagged(form, 5).findViewById(R.id.chooseFile));
        android.content.Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());
        java.io.File video = new java.io.File(form.getCacheDir(), "campaign.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[4096]);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(video)));
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        JsonObject upload = recorded("photo", 1).get(0);
        assertEquals(4096, upload.get("bytes").getAsInt());
        String comment = recorded("selfreport", 1).get(0).toString();
        assertTrue(comment, comment.contains("Powai Market") && comment.contains("/files/fse.two/1.jpg"));
    }

    /** Checks the radio button of the group with this tag whose text is the given one. */
    private static void check(Activity a, Object tag, String text) {
        ViewGroup group = (ViewGroup) tagged(a, tag);
        for (int i = 0; i < group.getChildCount(); i++) {
            View b = group.getChildAt(i);
            if (b instanceof android.widget.RadioButton && text.contentEquals(((TextView) b).getText())) {
                AppDriver.tap(b);
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    /** Types the code the stand-in sent to this mobile number into the OTP dialog and taps its button. */
    private void enterCustomerOtp(String mobile, int button) {
        assertTrue("code dialog", app.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.cet6) != null;
        }, 15000));
        Dialog d = ShadowDialog.getLatestDialog();
        String otp = server.Backend.lastOtp(mobile);
        // the verify row the dialog shows holds the six boxes and the button
        View verify = d.findViewById(R.id.verifyLL);
        assertTrue("verify row", verify.isShown() && verify.findViewById(R.id.cet1) != null && verify.findViewById(button) != null);
        int[] boxes = {R.id.cet1, R.id.cet2, R.id.cet3, R.id.cet4, R.id.cet5, R.id.cet6};
        for (int i = 0; i < boxes.length; i++) {
            AppDriver.tap(verify.findViewById(boxes[i]));
            ((EditText) d.findViewById(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        }
        AppDriver.tap(verify.findViewById(button));
    }

    /**
     * The SMB association form: the head's mobile verified with the code the stand-in sent,
     * the language (from the SMBMASTER setting) and a free event slot booked, then the check-out.
     */
    @Test
    public void smbAssociationForm() throws Exception {
        checkedInAtLocation();
        Activity form = pickAtCheckOut("SMB");
        type(form, 1, "Powai Traders Association");
        type(form, 2, "Kishore Rao");
        type(form, 3, "9820066666");
        AppDriver.tap(tagged(form, 4).findViewById(R.id.send_btn));
        enterCustomerOtp("9820066666", R.id.btn_done2);
        assertTrue(app.runUntil(() -> "Sales visit code verification successful".equals(toast()), 10000));
        choose(form, 5, "Trader Association");
        app.runUntil(() -> false, 300);
        choose(form, 6, "Electronics");
        choose(form, 7, "50-200");
        choose(form, 8, "Below 50");
        choose(form, 9, "10000-50000");
        check(form, 10, "Yes");
        check(form, 12, "No");
        choose(form, 13, "Marathi");
        app.runUntil(() -> false, 300);
        AppDriver.tap(tagged(form, 14).findViewById(R.id.dateedit));
        AppDriver.tap(((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        Spinner slots = (Spinner) tagged(form, 15);
        assertTrue("free slots", app.runUntil(() -> slots.getCount() > 1, 10000));
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        assertEquals("Preferred Time of Event " + app.current.getString(R.string.cannot_be_empty), toast());
        choose(form, 15, "12:00-13:00 (2)");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        JsonObject booking = recorded("smbbooking", 1).get(0);
        assertEquals("S2", booking.get("evSlotId").getAsString());
        assertEquals("2", booking.get("evLanguageId").getAsString());
        String comment = recorded("selfreport", 1).get(0).toString();
        assertTrue(comment, comment.contains("Powai Traders Association") && comment.contains("Electronics"));
    }

    /** The row of the self-report list (switched from the map) that shows this id. */
    private View listRow(String id) {
        android.widget.ListView list = app.current.findViewById(R.id.lv_google_search);
        for (int i = 0; i < 2 && !list.isShown(); i++) {
            AppDriver.tapMenu(app.current, R.id.action_menu);
            app.runUntil(() -> false, 2000);
        }
        View[] row = new View[1];
        assertTrue("no row " + id + " in " + app.screenTexts(), app.runUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (BeatScreens.texts(list.getChildAt(i)).toString().contains(id)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            // not among the rows shown: the user scrolls the list on
            if (list.getChildCount() > 0 && list.getLastVisiblePosition() < list.getCount() - 1) list.scrollListBy(list.getHeight() / 2);
            return false;
        }, 10000));
        return row[0];
    }

    /** Logs in, moves to the FTTX lead, checks in at it from the FTTX Leads list and taps its check-out; returns the lead's form. */
    private Activity fttxLeadForm(String id, double lat, double lng, boolean accepted) throws Exception {
        login();
        moveTo(lat, lng);
        selfReportTab(6);
        if (accepted) {
            AppDriver.tap(app.current.findViewById(R.id.accepted));
            app.runUntil(() -> false, 3000);
        }
        AppDriver.tap(listRow(id).findViewById(R.id.iv_checkin_checkout_onlistiew));
        assertTrue(app.runUntil(() -> "Successful check in".equals(toast()), 10000));
        // the list shows the lead checked in once its search is answered again
        app.runUntil(() -> false, 3000);
        Activity host = app.current;
        AppDriver.tap(listRow(id).findViewById(R.id.iv_checkout_onlistiew));
        assertTrue("form opened", app.runUntil(() -> app.current != host, 15000));
        app.runUntil(() -> false, 500);
        return app.current;
    }

    private static boolean confirmShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.btn_continue) != null;
    }

    /** A CA lead's check-out opens the FTTX customer acquisition form; Won needs the ORN. */
    @Test
    public void fttxCustomerAcquisitionForm() throws Exception {
        Activity form = fttxLeadForm("FL091", 19.1189, 72.8735, false);
        assertTrue(form instanceof FTTXCustomerAcquisitionFormActivity);
        type(form, 1, "Asha Pillai");
        type(form, 2, "9820077777");
        type(form, 3, "Flat 12, Hill View, Andheri East");
        choose(form, 5, "Won");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        assertEquals(app.current.getString(R.string.field_cannot_empty), String.valueOf(((EditText) tagged(form, 8)).getError()));
        assertFalse(confirmShowing());
        type(form, 8, "NO1234567890");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        confirm(R.id.btn_continue);
        JsonObject out = recorded("selfreport", 1).get(0);
        assertEquals("FL091", out.get("PROSPECTID").getAsString());
        assertEquals("CA", out.get("leadType").getAsString());
        assertEquals("0003", out.get("leadStatus").getAsString());
        assertEquals("NO1234567890", out.get("ornNumber").getAsString());
        assertEquals(72.8735, out.get("storeLon").getAsDouble(), 1e-6);
        assertTrue(out.get("CHECKOUTCOMMENT").getAsString().contains("Customer Name=Asha Pillai"));
    }

    /** A BP lead's check-out opens the FTTX building acquisition form, filled from the lead. */
    @Test
    public void fttxBuildingAcquisitionForm() throws Exception {
        Activity form = fttxLeadForm("FL092", 19.1165, 72.8669, false);
        assertTrue(form instanceof FTTXBuildingAcquisitionFormActivity);
        assertEquals("Apex Contact", ((EditText) tagged(form, 1)).getText().toString());
        type(form, 3, "Hill View CHS");
        choose(form, 10, "Met Committee");
        choose(form, 12, "Won");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        assertEquals(app.current.getString(R.string.field_cannot_empty), String.valueOf(((EditText) tagged(form, 2)).getError()));
        assertFalse(confirmShowing());
        type(form, 2, "Secretary");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        confirm(R.id.btn_continue);
        JsonObject out = recorded("selfreport", 1).get(0);
        assertEquals("FL092", out.get("PROSPECTID").getAsString());
        assertEquals("BP", out.get("leadType").getAsString());
        assertEquals("Apex Contact", out.get("authorizedPersonName").getAsString());
        assertTrue(out.get("CHECKOUTCOMMENT").getAsString().contains("Designation=Secretary|Building Name=Hill View CHS"));
    }

    /** The seeded accepted lead of type Others opens the FTTX others-lead form at its check-out. */
    @Test
    public void fttxOthersLeadForm() throws Exception {
        Activity form = fttxLeadForm("FL093", 19.1181, 72.8712, true);
        assertTrue(form instanceof FTTXOthersFeedbackFormActivity);
        choose(form, 11, "Won");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        assertEquals(app.current.getString(R.string.field_cannot_empty), String.valueOf(((EditText) tagged(form, 3)).getError()));
        assertFalse(confirmShowing());
        type(form, 3, "Lake Residency");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        confirm(R.id.btn_continue);
        JsonObject out = recorded("selfreport", 1).get(0);
        assertEquals("FL093", out.get("PROSPECTID").getAsString());
        assertEquals("Others", out.get("leadType").getAsString());
        assertTrue(out.get("CHECKOUTCOMMENT").getAsString().contains("Building Name=Lake Residency"));
    }

    /**
     * An FTTX lead form opened for the checked-in location, as a location visit whose form list
     * names it opens it: with the location's record as the picker hands it to a form, the form
     * from the FTTX lead list, and its page in the location's slot (as the forms download fills a
     * listed form's). There is no lead: the visit is checked out as the location's self report.
     */
    private Activity fttxLeadFormAtLocation(Class<? extends Activity> cls, String name) throws Exception {
        checkedInAtLocation();
        android.content.Intent intent = new android.content.Intent(pickAtCheckOut("Others").getIntent());
        assertTrue(intent.hasExtra("LOCATION_DETAILS"));
        com.google.gson.Gson gson = new com.google.gson.Gson();
        reliance.jiobeatplannerx.beans.FormList.FormData2 form = null;
        for (reliance.jiobeatplannerx.beans.FormList.FormData2 f : gson.fromJson(SPref.getString(app.current.getString(R.string.fttxlead_forms)),
                reliance.jiobeatplannerx.beans.FormList.class).getForms()) {
            if (name.equals(f.getDisplayName())) form = f;
        }
        SPref.setFormTemplateTempData(form.getFormName() + 1 + "_TEMPLATE_TEMP_LOCATION_DATA", gson.fromJson(SPref.getPersistentString(form.getFormName() + 1),
                reliance.jiobeatplannerx.beans.network.FormTemplateResponse.class).getTemplate());
        intent.setClass(app.current, cls).putExtra("FORM_OBJECT", form);
        Activity screen = app.start(cls, intent);
        app.runUntil(() -> false, 500);
        return screen;
    }

    /** The FTTX building acquisition form at a location checks the location's visit out. */
    @Test
    public void fttxBuildingAcquisitionFormAtALocation() throws Exception {
        Activity form = fttxLeadFormAtLocation(FTTXBuildingAcquisitionFormActivity.class, "FTTX Building");
        type(form, 1, "Apex Contact");
        type(form, 2, "Secretary");
        type(form, 3, "Hill View CHS");
        choose(form, 10, "Met Committee");
        choose(form, 12, "Won");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        confirm(R.id.btn_continue);
        String out = recorded("selfreport", 1).get(0).toString();
        assertTrue(out, out.contains("Designation=Secretary|Building Name=Hill View CHS"));
    }

    /** The FTTX customer acquisition form opens at a location; a lost customer's reason checks the visit out. */
    @Test
    public void fttxCustomerAcquisitionFormAtALocation() throws Exception {
        Activity form = fttxLeadFormAtLocation(FTTXCustomerAcquisitionFormActivity.class, "FTTX Customer");
        type(form, 1, "Asha Pillai");
        type(form, 2, "9820077777");
        choose(form, 5, "Lost");
        app.runUntil(() -> false, 300);
        choose(form, 6, "Price");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        confirm(R.id.btn_continue);
        String out = recorded("selfreport", 1).get(0).toString();
        assertTrue(out, out.contains("Customer Name=Asha Pillai"));
    }

    /** The FTTX others-lead form opens at a location and checks the visit out. */
    @Test
    public void fttxOthersLeadFormAtALocation() throws Exception {
        Activity form = fttxLeadFormAtLocation(FTTXOthersFeedbackFormActivity.class, "FTTX Lead Others");
        type(form, 1, "Sai Contact");
        type(form, 3, "Lake Residency");
        choose(form, 11, "Won");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        confirm(R.id.btn_continue);
        String out = recorded("selfreport", 1).get(0).toString();
        assertTrue(out, out.contains("Building Name=Lake Residency"));
    }

    /**
     * At a verified store of the beat, the check-out picker offers the address verification;
     * its status is required, a rejection needs a reason, and both go out in the check-out comment.
     */
    @Test
    public void agentVerificationForm() throws Exception {
        login();
        assertTrue(screens.shows("Powai Lake Side"));
        screens.tapRow(R.id.lv_beat_list, "Powai Lake Side");
        assertTrue(app.runUntil(() -> app.reached(StoresListNMapActivity.class), 20000));
        assertTrue(screens.shows("PRM2001"));
        screens.startBeat(601);
        moveTo(19.1205, 72.9081);
        AppDriver.tap(listRow("PRM2002").findViewById(R.id.iv_checkin_checkout_onlistiew));
        confirm(R.id.btn_done);
        assertTrue(app.runUntil(() -> "Successful check in".equals(toast()), 20000));
        app.runUntil(() -> false, 1000);
        AppDriver.tap(listRow("PRM2002").findViewById(R.id.iv_checkout_onlistiew));
        Activity form = pick("Physical Address Verification");
        assertTrue(form instanceof AgentVerificationFormActivity);
        // the verification part shows the type and status; the reason waits for a rejection
        View verification = form.findViewById(R.id.verification_ll);
        assertTrue(verification.isShown() && verification.findViewById(R.id.title_sp).isShown() && verification.findViewById(R.id.status_sp).isShown());
        assertFalse(verification.findViewById(R.id.reasonLayout).isShown());

        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        assertEquals("Please select verification Status", toast());
        select(form.findViewById(R.id.status_sp), "Reject");
        assertTrue(form.findViewById(R.id.reasonLayout).isShown());
        select(form.findViewById(R.id.reason_sp), "Address not found");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        confirm(R.id.btn_continue);
        assertTrue(app.runUntil(() -> BeatServerState.beat(601).getAsJsonArray("stores").get(1).getAsJsonObject().get("status").getAsInt() == 3, 15000));
        String comment = BeatServerState.beat(601).getAsJsonArray("stores").get(1).getAsJsonObject().get("checkedOutComment").getAsString();
        assertEquals("Key business type=Physical Address Verification|Verification Status=Reject|Rejection Reason=Address not found", comment);
    }

    /** The form of this display name, as the form lists carry it. */
    private static reliance.jiobeatplannerx.beans.FormList.FormData2 formObject(String displayName, String formName) {
        return new com.google.gson.Gson().fromJson("{\"forms\":[{\"displayName\":\"" + displayName + "\",\"formName\":\"" + formName + "\"}]}",
                reliance.jiobeatplannerx.beans.FormList.class).getForms().get(0);
    }

    /**
     * Opened with its form for a checked-in location, the address verification checks the
     * location out with the chosen status.
     */
    @Test
    public void agentVerificationChecksOutLocation() throws Exception {
        checkedInAtLocation();
        android.content.Intent intent = new android.content.Intent(app.current, AgentVerificationFormActivity.class);
        intent.putExtra("LOCATION_DETAILS", SPref.getLocationDetails());
        intent.putExtra("FORM_OBJECT", formObject("Physical Address Verification", "AGENT_VERIFICATION"));
        Activity form = app.start(AgentVerificationFormActivity.class, intent);
        select(form.findViewById(R.id.status_sp), "Verify");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        confirm(R.id.btn_continue);
        String comment = recorded("selfreport", 1).get(0).get("checkOutComment").getAsString();
        assertTrue(comment, comment.startsWith("Key business type=Physical Address Verification|Verification Status=Verify"));
    }

    /** The NDC form of a beat store closes with its result once the store's check-out is answered. */
    @Test
    public void ndcPlannedCheckOutAnswerClosesForm() throws Exception {
        login();
        BaseActivity form = (BaseActivity) ndcFormOfBeatStore();
        reliance.jiobeatplannerx.beans.network.ReminderValidityResponse done = new reliance.jiobeatplannerx.beans.network.ReminderValidityResponse();
        done.setStatus(5001);
        reliance.jiobeatplannerx.classes.ApiPacket answer = new reliance.jiobeatplannerx.classes.ApiPacket();
        answer.respcode = 100;
        answer.respBean = done;
        form.handleEvent(9, answer);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /** The NDC form opened for beat 601's store PRM2002, as a beat store's form picker opens it. */
    private Activity ndcFormOfBeatStore() {
        reliance.jiobeatplannerx.beans.BeatStore store = new reliance.jiobeatplannerx.beans.BeatStore();
        store.setPartnerPrmId("PRM2002");
        store.setBeatPlanId(601);
        android.content.Intent intent = new android.content.Intent(app.current, NDCFormActivity.class);
        intent.putExtra("PLANNED_DETAILS", store);
        intent.putExtra("FORM_OBJECT", formObject("NDC", "NDC"));
        return app.start(NDCFormActivity.class, intent);
    }

    /**
     * The NDC form of a checked-in beat store, submitted from outside the boundary, warns; Yes
     * checks the store out with the form's answers, and the form closes.
     */
    @Test
    public void ndcBeatStoreCheckOutOutsideBoundary() throws Exception {
        login();
        assertTrue(screens.shows("Powai Lake Side"));
        screens.tapRow(R.id.lv_beat_list, "Powai Lake Side");
        assertTrue(app.runUntil(() -> app.reached(StoresListNMapActivity.class), 20000));
        assertTrue(screens.shows("PRM2001"));
        screens.startBeat(601);
        moveTo(19.1205, 72.9081);
        AppDriver.tap(listRow("PRM2002").findViewById(R.id.iv_checkin_checkout_onlistiew));
        confirm(R.id.btn_done);
        assertTrue(app.runUntil(() -> "Successful check in".equals(toast()), 20000));
        Activity form = ndcFormOfBeatStore();
        fillNdc(form);
        // a minute later the device is out of the boundary (a fix that far is taken only after a minute)
        app.runUntil(() -> false, 61000);
        moveTo(18.52, 73.85);
        AppDriver.tap(form.findViewById(R.id.next_Click));
        confirm(R.id.btn_continue);
        confirm(R.id.yes_btn);
        assertTrue(app.runUntil(() -> BeatServerState.beat(601).getAsJsonArray("stores").get(1).getAsJsonObject().get("status").getAsInt() == 3, 15000));
        String comment = BeatServerState.beat(601).getAsJsonArray("stores").get(1).getAsJsonObject().get("checkedOutComment").getAsString();
        assertTrue(comment, comment.contains("Dealer / Distributor Name=Powai Distributors"));
        assertTrue(app.runUntil(form::isFinishing, 10000));
    }

    /** Fills every page of the NDC form (its photos, signatures and selfie taken) up to its last Next. */
    private void fillNdc(Activity form) throws Exception {
        labelled(form, "Dealer / Distributor Name").setText("Powai Distributors");
        labelled(form, "Address").setText("Shop 2, Powai Plaza");
        labelled(form, "Contact Number").setText("9820033333");
        labelled(form, "Last Visit Remarks").setText("Stock cleared");
        labelled(form, "Today's Visit Remarks").setText("Two units pending");
        AppDriver.tap(form.findViewById(R.id.next_Click));
        AppDriver.tap(form.findViewById(R.id.next_Click));
        takePhoto(form, form.findViewById(R.id.upload_ll));
        AppDriver.tap(form.findViewById(R.id.next_Click));
        takePhoto(form, form.findViewById(R.id.upload_ll));
        AppDriver.tap(form.findViewById(R.id.next_Click));
        ((EditText) tagged(form, "How will you rate our Service on the Scale of 1 To 10*")).setText("9");
        labelled(form, "I Mr./Ms.*").setText("Anand Rao");
        labelled(form, "Director/Proprietor/Partner/Manager of M/S*").setText("Powai Distributors");
        labelled(form, "Dealer Name* name").setText("Anand Rao");
        sign(form, tagged(form, "Dealer Name* signature"));
        labelled(form, "ASM/SM Name name").setText("Meera Das");
        sign(form, tagged(form, "ASM/SM Name signature"));
        takePhoto(form, tagged(form, "Selfie with Trade Partner* image"));
    }

    /** The Self Report In screen a lead's mandatory form was opened from. */
    private Activity leadList;

    /**
     * Checks in at the lead of this Self Report In tab and taps its Forms: the form the lead
     * list makes mandatory opens by itself; returns it.
     */
    private Activity leadMandatoryForm(int tab, String id) throws Exception {
        login();
        moveTo(19.1176, 72.8700);
        selfReportTab(tab);
        AppDriver.tap(listRow(id).findViewById(R.id.iv_checkin_checkout_onlistiew));
        assertTrue(app.runUntil(() -> "Successful check in".equals(toast()), 10000));
        // the list shows the lead checked in once its search is answered again
        app.runUntil(() -> false, 3000);
        leadList = app.current;
        AppDriver.tap(listRow(id).findViewById(R.id.iv_forms));
        return opened();
    }

    /**
     * The lead's check-out the form sent: the lead's report type and id, closing the visit its
     * check-in opened. Back on the list, another lead of the tab checks in.
     */
    private void leadCheckedOut(Activity form, int reportType, String id, String other) {
        JsonObject out = recorded("selfreport", 1).get(0);
        assertEquals(out.toString(), reportType, out.get("reportType").getAsInt());
        assertEquals(out.toString(), made("selfcheckin").get(0).get("reportId"), out.get("reportId"));
        assertEquals(id, out.get("channelPartnerId").getAsString());
        FormScreens.handBack(app, form, leadList);
        ShadowToast.reset();
        AppDriver.tap(listRow(other).findViewById(R.id.iv_checkin_checkout_onlistiew));
        assertTrue(toast(), app.runUntil(() -> "Successful check in".equals(toast()), 10000));
    }

    /** The NDC form, mandatory for JioLink leads, checks the JioLink lead's visit out (report type 17). */
    @Test
    public void ndcChecksOutAJioLinkLead() throws Exception {
        Activity form = leadMandatoryForm(16, "JL151");
        assertTrue(form instanceof NDCFormActivity);
        fillNdc(form);
        AppDriver.tap(form.findViewById(R.id.next_Click));
        confirm(R.id.btn_continue);
        leadCheckedOut(form, 17, "JL151", "JL152");
    }

    /** The ER audit, mandatory for Enterprise leads, checks the Enterprise lead's visit out (report type 14). */
    @Test
    public void erAuditChecksOutAnEnterpriseLead() throws Exception {
        Activity form = leadMandatoryForm(18, "EL141");
        assertTrue(form instanceof ERAuditFormActivity);
        fillErAuditServerPages(form);
        addEmployeeAndCheckOut(form);
        leadCheckedOut(form, 14, "EL141", "EL142");
    }

    /** The ER audit, mandatory for FTTX leads, checks the FTTX lead's visit out (report type 9). */
    @Test
    public void erAuditChecksOutAnFttxLead() throws Exception {
        Activity form = leadMandatoryForm(6, "FL091");
        fillErAuditServerPages(form);
        addEmployeeAndCheckOut(form);
        leadCheckedOut(form, 9, "FL091", "FL092");
    }

    /** The spinner of the ER audit row with this label. */
    private static Spinner row(Activity a, String label) {
        return tagged(a, label).findViewById(R.id.custdropdown);
    }

    private static void select(Spinner sp, String item) {
        for (int i = 0; i < sp.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(sp.getAdapter().getItem(i)))) {
                sp.setSelection(i);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /**
     * The ER audit, five server pages (the licence row with its photo), then the interviewed
     * employees (added on its own page) and the submit, which checks the visit out with every page's
     * answers.
     */
    @Test
    public void erAuditForm() throws Exception {
        checkedInAtLocation();
        Activity form = pickAtCheckOut("ER Audit Form");
        assertEquals("Ravi Kumar", ((EditText) tagged(form, "Auditor Name")).getText().toString());
        AppDriver.tap(form.findViewById(R.id.next_Click));
        assertEquals("Kindly Enter Office Name", toast());
        fillErAuditServerPages(form);
        String comment = addEmployeeAndCheckOut(form);
        assertTrue(comment, comment.contains("Office Name=Powai Zonal Office | Headcount=42 | Shops and Establishment Licence=Available"));
        assertTrue(comment, comment.contains("Grievance Box Installed=Yes") && comment.contains("Employee Name=Sunil Kamat|Employee Code=50012"));
        // the licence's photo went to the file upload service; the comment carries its (encrypted) address
        assertEquals("fileupload", recorded("photo", 1).get(0).get("_type").getAsString());
        assertTrue(comment, comment.contains("Shops and Establishment Licence image=")
                && !comment.contains("Shops and Establishment Licence image= |"));
        assertTrue(comment, comment.contains("Auditor Employee ID=50012346"));
    }

    /** The ER audit's licence photo, once uploaded, shows again from the server when its button is tapped again. */
    @Test
    public void erAuditPhotoShowsAgainWhenReopened() throws Exception {
        checkedInAtLocation();
        Activity form = pickAtCheckOut("ER Audit Form");
        ((EditText) tagged(form, "Office Name")).setText("Powai Zonal Office");
        ((EditText) tagged(form, "Headcount")).setText("42");
        AppDriver.tap(form.findViewById(R.id.next_Click));
        select(row(form, "Shops and Establishment Licence"), "Available");
        takePhoto(form, tagged(form, "Shops and Establishment Licence image"));
        String stored = ERAuditFormActivity.imageCapture.get("Shops and Establishment Licence image");
        assertFalse(stored.isEmpty());

        AppDriver.tap(tagged(form, "Shops and Establishment Licence image"));
        assertTrue("capture screen", app.followStarted());
        android.webkit.WebView photo = app.current.findViewById(R.id.web);
        assertTrue(photo.isShown());
        assertTrue(shadowOf(photo).getLastLoadedUrl(), shadowOf(photo).getLastLoadedUrl().startsWith("https://server.example/UploadFormFiles?Data=" + stored + "&key="));
    }

    /** Fills the ER audit's five server pages (the licence row with its photo) and turns to the employees page. */
    private void fillErAuditServerPages(Activity form) throws Exception {
        ((EditText) tagged(form, "Office Name")).setText("Powai Zonal Office");
        ((EditText) tagged(form, "Headcount")).setText("42");
        AppDriver.tap(form.findViewById(R.id.next_Click));
        select(row(form, "Shops and Establishment Licence"), "Available");
        select(row(form, "Labour Welfare Fund Registration"), "Not Available");
        takePhoto(form, tagged(form, "Shops and Establishment Licence image"));
        AppDriver.tap(form.findViewById(R.id.next_Click));
        select(row(form, "Attendance Register"), "Maintained");
        AppDriver.tap(form.findViewById(R.id.next_Click));
        select((Spinner) tagged(form, "Grievance Box Installed").findViewById(R.id.custdropdown), "Yes");
        AppDriver.tap(form.findViewById(R.id.next_Click));
        select(row(form, "Fire Safety Certificate"), "Displayed");
        AppDriver.tap(form.findViewById(R.id.next_Click));
    }

    /** Adds the interviewed employee on the employees page and submits; the check-out's comment. */
    private String addEmployeeAndCheckOut(Activity form) {
        AppDriver.tap(form.findViewById(R.id.add_ll));
        ViewGroup page = (ViewGroup) ((ViewGroup) form.findViewById(R.id.form_service_container_sv)).getChildAt(0);
        ((EditText) page.getChildAt(1)).setText("Sunil Kamat");
        ((EditText) page.getChildAt(3)).setText("50012");
        AppDriver.tap(form.findViewById(R.id.next_Click));
        AppDriver.tap(form.findViewById(R.id.next_Click));
        confirm(R.id.btn_continue);
        return recorded("selfreport", 1).get(0).toString();
    }

    /** A critical observation typed on the employees page stays after an employee is added there. */
    @Test
    public void erAuditObservationSurvivesAddingAnEmployee() throws Exception {
        checkedInAtLocation();
        Activity form = pickAtCheckOut("ER Audit Form");
        fillErAuditServerPages(form);
        ((EditText) form.findViewById(R.id.form_service_container_sv).findViewById(R.id.cet)).setText("Fire exit blocked");
        String comment = addEmployeeAndCheckOut(form);
        assertTrue(comment, comment.contains("Critical Observation if any=Fire exit blocked"));
    }

    /**
     * The JSV form at a channel partner's check-out: the JioFiber demo (a language chosen
     * from JSV_DEMOVIDEOURLS, watched to the end), the plan selector page, the customer's mobile
     * verified with the code the stand-in sent, then the check-out.
     */
    @Test
    public void jsvForm() throws Exception {
        login();
        moveTo(19.1138, 72.8668);
        selfReportTab(1);
        AppDriver.tap(listRow("CP011").findViewById(R.id.iv_checkin_checkout_onlistiew));
        confirm(R.id.btn_done);
        assertTrue(app.runUntil(() -> "Successful check in".equals(toast()), 10000));
        app.runUntil(() -> false, 3000);
        AppDriver.tap(listRow("CP011").findViewById(R.id.iv_checkout_onlistiew));
        Activity form = pick("JSV");
        assertTrue(form instanceof JSVFormActivity);
        // the plan selector (its button and status) is hidden for a building and shown for a customer
        select(form.findViewById(R.id.purposeVal), "Building Acquisition");
        app.runUntil(() -> false, 300);
        assertFalse(form.findViewById(R.id.plan).isShown() || form.findViewById(R.id.planStatus).isShown());
        select(form.findViewById(R.id.purposeVal), "Customer Acquisition");
        app.runUntil(() -> false, 300);
        View planSelector = form.findViewById(R.id.planSelector_ll);
        assertTrue(planSelector.isShown() && planSelector.findViewById(R.id.plan).isShown() && planSelector.findViewById(R.id.planStatus).isShown());

        // a fresh form shows the demo and the plan not completed (red) and refuses to go on without them
        TextView demoStatus = form.findViewById(R.id.demoStatus);
        TextView planStatus = planSelector.findViewById(R.id.planStatus);
        assertTrue(demoStatus.isShown() && "Not Completed".equals(demoStatus.getText().toString()) && "Not Completed".equals(planStatus.getText().toString()));
        assertTrue(demoStatus.getCurrentTextColor() == form.getColor(R.color.flat_red) && planStatus.getCurrentTextColor() == form.getColor(R.color.flat_red));
        select(form.findViewById(R.id.statusVal), "Won");
        app.runUntil(() -> false, 300);
        ((EditText) form.findViewById(R.id.ornVal)).setText("NO1234567890");
        ((EditText) form.findViewById(R.id.nameVal)).setText("Rohit Sen");
        AppDriver.tap(form.findViewById(R.id.radioYes));
        ((EditText) form.findViewById(R.id.mobileVal)).setText("9820044444");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        assertEquals("Kindly Complete Product Video", toast());

        AppDriver.tap(form.findViewById(R.id.demo));
        Activity demo = opened();
        assertTrue(demo instanceof JSVDemoActivity);
        android.widget.PopupWindow languages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tap(BeatScreens.find(languages.getContentView(), "Hindi"));
        android.widget.VideoView video = demo.findViewById(R.id.videoView);
        assertEquals("https://media.example/jsv/jiofiber-demo-hi.mp4", shadowOf(video).getVideoPath());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        AppDriver.tap(demo.findViewById(R.id.proceedBtn));
        FormScreens.handBack(app, demo, form);
        assertEquals("Completed", demoStatus.getText().toString());
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        assertEquals("Kindly Complete Plan Selector", toast());

        AppDriver.tap(form.findViewById(R.id.plan));
        Activity plans = opened();
        android.webkit.WebView page = plans.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://app.prod.example:8082/web/jsv/planselector?data="));
        Object bridge = shadowOf(page).getJavascriptInterface("JSBridge");
        bridge.getClass().getMethod("showMessageInNative", String.class).invoke(bridge, "Gold 999");
        FormScreens.handBack(app, plans, form);
        assertEquals("Completed\n(Gold 999 plan recommended)", planStatus.getText().toString());
        assertTrue(demoStatus.getCurrentTextColor() == form.getColor(R.color.flat_green) && planStatus.getCurrentTextColor() == form.getColor(R.color.flat_green));

        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        assertEquals("Kindly Enter Remarks", toast());
        ((EditText) form.findViewById(R.id.remarksVal)).setText("Keen on the Gold plan");
        AppDriver.tap(form.findViewById(R.id.submit_form_template_button));
        enterCustomerOtp("9820044444", R.id.btn_done2);
        confirm(R.id.btn_continue);
        String comment = recorded("selfreport", 1).get(0).toString();
        assertTrue(comment, comment.contains("Purpose=Customer Acquisition|JioFiber Demo=Completed|videoLanguage=Hindi|Recommended Plan=Gold 999|Status=Won"));
        assertTrue(comment, comment.contains("Mobile=9820044444"));
    }

    /**
     * From a form, taps the photo button: the capture screen opens the camera (the system's camera
     * app writes a picture to the file it is given), uploads the picture and hands back to the form.
     */
    private void takePhoto(Activity form, View button) throws Exception {
        AppDriver.tap(button);
        assertTrue("capture screen", app.followStarted());
        Activity capture = app.current;
        assertTrue("camera picker", app.runUntil(() -> app.current instanceof com.github.dhaval2404.imagepicker.ImagePickerActivity, 10000));
        Activity picker = app.current;
        FormScreens.cameraTakesPicture(picker);
        FormScreens.handBack(app, picker, capture);
        FormScreens.handBack(app, capture, form);
    }

    /** From a form, taps the signature button, signs on the pad and saves (the signature is uploaded). */
    private void sign(Activity form, View button) {
        AppDriver.tap(button);
        Activity pad = opened();
        View signature = pad.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        signature.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            signature.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, 20 + 15 * i, 20 + 8 * i, 0));
        }
        signature.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 170, 100, 0));
        AppDriver.tap(pad.findViewById(R.id.save));
        FormScreens.handBack(app, pad, form);
    }

    private static EditText labelled(Activity a, String label) {
        return (EditText) tagged(a, label);
    }

    /**
     * The NDC form: the visit's stock page, the physical forms photographed for the
     * defective stock and the customer complaints, the declaration with the dealer's and the ASM's
     * signatures and the selfie with the partner, then the check-out.
     */
    @Test
    public void ndcForm() throws Exception {
        checkedInAtLocation();
        Activity form = pickAtCheckOut("NDC");
        labelled(form, "Dealer / Distributor Name").setText("Powai Distributors");
        labelled(form, "Address").setText("Shop 2, Powai Plaza");
        labelled(form, "Contact Number").setText("9820033333");
        labelled(form, "Last Visit Remarks").setText("Stock cleared");
        labelled(form, "Today's Visit Remarks").setText("Two units pending");
        AppDriver.tap(form.findViewById(R.id.next_Click));
        AppDriver.tap(form.findViewById(R.id.next_Click));
        assertEquals("Upload image of physical form or\nfill digital form to proceed", toast());
        takePhoto(form, form.findViewById(R.id.upload_ll));
        AppDriver.tap(form.findViewById(R.id.next_Click));
        takePhoto(form, form.findViewById(R.id.upload_ll));
        AppDriver.tap(form.findViewById(R.id.next_Click));
        ((EditText) tagged(form, "How will you rate our Service on the Scale of 1 To 10*")).setText("9");
        labelled(form, "I Mr./Ms.*").setText("Anand Rao");
        labelled(form, "Director/Proprietor/Partner/Manager of M/S*").setText("Powai Distributors");
        labelled(form, "Dealer Name* name").setText("Anand Rao");
        sign(form, tagged(form, "Dealer Name* signature"));
        labelled(form, "ASM/SM Name name").setText("Meera Das");
        sign(form, tagged(form, "ASM/SM Name signature"));
        takePhoto(form, tagged(form, "Selfie with Trade Partner* image"));
        AppDriver.tap(form.findViewById(R.id.next_Click));
        confirm(R.id.btn_continue);
        String comment = recorded("selfreport", 1).get(0).get("checkOutComment").getAsString();
        assertTrue(comment, comment.contains("Dealer / Distributor Name=Powai Distributors") && comment.contains("I Mr./Ms.=Anand Rao"));
        // three photos and two signatures went up before the check-out, the comment carries their addresses
        assertEquals(5, made("photo").size());
        assertTrue(comment, comment.contains("Dealer Name signature=https://app.prod.example:8082/files/fse.two/3.jpg") && comment.contains("Selfie with Trade Partner image=https://app.prod.example:8082/files/fse.two/5.jpg"));
    }

    /**
     * Without the camera permission the NDC form's supporting-photograph screen asks for
     * it; once the user allows it in the prompt, the camera opens.
     */
    @Test
    public void ndcCameraOpensOnceAllowed() throws Exception {
        checkedInAtLocation();
        Activity form = pickAtCheckOut("NDC");
        labelled(form, "Dealer / Distributor Name").setText("Powai Distributors");
        labelled(form, "Address").setText("Shop 2, Powai Plaza");
        labelled(form, "Contact Number").setText("9820033333");
        labelled(form, "Last Visit Remarks").setText("Stock cleared");
        labelled(form, "Today's Visit Remarks").setText("Two units pending");
        AppDriver.tap(form.findViewById(R.id.next_Click));
        AppDriver.tap(form.findViewById(R.id.next_Click));
        takePhoto(form, form.findViewById(R.id.upload_ll));
        AppDriver.tap(form.findViewById(R.id.next_Click));
        takePhoto(form, form.findViewById(R.id.upload_ll));
        AppDriver.tap(form.findViewById(R.id.next_Click));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        AppDriver.tap(tagged(form, "Supporting\nPhotograph image"));
        assertTrue("capture screen", app.followStarted());
        Activity capture = app.current;
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(capture).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        capture.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertTrue("camera picker", app.runUntil(() -> app.current instanceof com.github.dhaval2404.imagepicker.ImagePickerActivity, 10000));
    }

    /** Posts JSON to the stand-in, as the web form's script does from the WebView; returns the answer. */
    private static JsonObject postJson(String url, JsonObject body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return answer(c);
    }

    private static JsonObject answer(java.net.HttpURLConnection c) throws Exception {
        try (java.io.InputStream in = c.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /**
     * Uploads a chosen file as the page's script does: multipart to the request's file upload
     * address with its credentials; returns the address the answer names.
     */
    private static String upload(JsonObject request, byte[] file) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(request.get("fileUploadMultiPartAPI").getAsString()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        String boundary = "jioforms" + System.nanoTime();
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        c.setRequestProperty("Authorization", "Basic " + request.get("credentials").getAsString());
        java.io.OutputStream out = c.getOutputStream();
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"shop.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        out.write(file);
        out.write(("\r\n--" + boundary + "--\r\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        JsonObject a = answer(c);
        assertEquals(a.toString(), "101", a.get("status").getAsString());
        return a.getAsJsonObject("result").get("url").getAsString();
    }

    /** The web form's answers as its script posts them: widget id, value pairs. */
    private static JsonObject answers(JsonObject request, String... values) {
        JsonObject body = new JsonObject();
        body.add("formId", request.get("formId"));
        body.add("userId", request.get("userId"));
        body.add("token", request.get("token"));
        com.google.gson.JsonArray data = new com.google.gson.JsonArray();
        for (int i = 0; i < values.length; i += 2) {
            JsonObject d = new JsonObject();
            d.addProperty("widgetId", values[i]);
            d.addProperty("value", values[i + 1]);
            data.add(d);
        }
        body.add("data", data);
        return body;
    }

    /** The screen the web form is opened from, the library's screen and its page. */
    private Activity webHost, web;
    private android.webkit.WebView page;

    /**
     * Follows the app to the JioForms library screen and, once its page (the JIOFORMS setting's
     * library page) has loaded, returns the request the app hands the page's jioForms() call.
     */
    private JsonObject webForm() {
        webHost = follow(JioFormsWebActivity.class);
        web = follow(com.eltevan.jflib.ui.JioFormsActivity.class);
        page = TeamJobsTest.find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        String library = "https://app.prod.example:8082/web/jioforms/index.html";
        assertTrue(app.runUntil(() -> library.equals(shadowOf(page).getLastLoadedUrl()), 15000));
        shadowOf(page).getWebViewClient().onPageFinished(page, library);
        String call = shadowOf(page).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:jioForms("));
        return com.google.gson.JsonParser.parseString(call.substring("javascript:jioForms(".length(), call.length() - 2)).getAsJsonObject();
    }

    /**
     * Reports the accepted submission to the app's bridge, as the page does; the library screen
     * closes and the visit's check-out is confirmed (Continue). Returns the check-out comment.
     */
    private String submitted(JsonObject answer) throws Exception {
        assertEquals(answer.toString(), "101", answer.get("status").getAsString());
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        bridge.getClass().getMethod("onSubmitSuccess", String.class).invoke(bridge, answer.toString());
        assertTrue(app.runUntil(web::isFinishing, 5000));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(webHost);
        app.current = webHost;
        confirm(R.id.btn_continue);
        return recorded("selfreport", 1).get(0).get("checkOutComment").getAsString();
    }

    /**
     * A form with a JioForms id at the self-report check-out opens the web form (the
     * JIOFORMS setting's library page); the stand-in refuses it with a required answer empty and
     * keeps the filled one, whose answers, the shop photo's uploaded address among them, then
     * check the visit out. Robolectric's WebView runs no script, so the test does what the page's
     * script does: it answers the library's jioForms() call with the template request, the file
     * upload and the submissions, and reports to the app's bridge.
     */
    @Test
    public void jioFormsWebForm() throws Exception {
        checkedInAtLocation();
        tapLocation();
        Dialog picker = picker();
        select(picker.findViewById(R.id.business_spinner), "Shop Survey");
        AppDriver.tap(picker.findViewById(R.id.btn_next));
        JsonObject request = webForm();
        assertEquals("JF101", request.get("formId").getAsString());

        JsonObject template = postJson(request.get("formTemplateAPI").getAsString() + "JF101", request);
        assertEquals("Shop Survey", template.getAsJsonObject("result").get("title").getAsString());
        String[] filled = {"w2", "Mobile Store", "w3", "Yes", "w4", "Jio,Samsung", "w5", "Busy market lane"};
        JsonObject refused = postJson(request.get("formSubmissionAPI").getAsString(), answers(request, filled));
        assertEquals("Owner Name is required", refused.get("message").getAsString());
        String photo = upload(request, new byte[2048]);
        assertEquals("jioforms", made("photo").get(0).get("_type").getAsString());
        assertTrue(made("photo").get(0).get("bytes").getAsInt() >= 2048);
        String[] all = java.util.Arrays.copyOf(filled, filled.length + 4);
        System.arraycopy(new String[]{"w1", "Girish Patil", "w6", photo}, 0, all, filled.length, 4);
        String comment = submitted(postJson(request.get("formSubmissionAPI").getAsString(), answers(request, all)));
        assertEquals(1, recorded("jioform", 1).size());
        assertTrue(comment, comment.contains("Owner Name=Girish Patil") && comment.contains("Shop Type=Mobile Store"));
        assertTrue(comment, comment.contains("Shop Photo=" + photo));
    }

    /**
     * A self-report visit with a mandatory form: at a Trends store the visit's mandatory form (the web form
     * "Others Form") opens by itself at the check-out, before any form choice, and its answers
     * check the visit out.
     */
    @Test
    public void mandatoryFormOpensAtCheckOut() throws Exception {
        login();
        moveTo(19.1162, 72.8656);
        selfReportTab(10);
        AppDriver.tap(listRow("TR131").findViewById(R.id.iv_checkin_checkout_onlistiew));
        confirm(R.id.btn_done);
        assertTrue(app.runUntil(() -> "Successful check in".equals(toast()), 10000));
        app.runUntil(() -> false, 3000);
        AppDriver.tap(listRow("TR131").findViewById(R.id.iv_checkout_onlistiew));
        JsonObject request = webForm();
        assertEquals("JF102", request.get("formId").getAsString());
        String comment = submitted(postJson(request.get("formSubmissionAPI").getAsString(),
                answers(request, "w1", "Store Audit", "w2", "Window display updated")));
        assertTrue(comment, comment.startsWith("Key business type=Others Form|Visit Purpose=Store Audit|Remarks=Window display updated"));
        assertEquals("TR131", recorded("selfreport", 1).get(0).get("channelPartnerId").getAsString());
    }
}
