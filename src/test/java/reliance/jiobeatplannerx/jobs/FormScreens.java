package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConstants;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.util.SPref;
import server.BeatServerState;

/**
 * Test helper for the visit-form jobs: the forms download at log-in, the beat store's form pickers
 * and the form screens (filled as a user would: every shown choice and box, page by page).
 */
final class FormScreens {
    final BeatScreens s = new BeatScreens();
    final AppDriver app = s.app;
    /** The screen the forms were opened from. */
    Activity host;

    /**
     * Logs fse.one in on a device whose clock shows today's date (Robolectric's starts in 1970,
     * where DateUtils.isToday(0) holds and the main screen's daily configuration sync never runs)
     * and waits for the forms download that sync starts.
     */
    void loginWithForms() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        s.loginToHome();
        assertTrue("forms downloaded", app.runUntil(() -> SPref.getLong(AppConstants.KEY_FORM_CONFIG_UPDATE_DATETIME) > 0, 30000));
    }

    /** From the home screen: opens Andheri East Retail, starts it and checks in at PRM1001, a channel partner. */
    void checkInAtStore() {
        assertTrue(s.shows("Andheri East Retail"));
        s.tapRow(R.id.lv_beat_list, "Andheri East Retail");
        assertTrue(s.shows("PRM1001"));
        host = app.current;
        s.startBeat(501);
        moveTo(19.1136, 72.8697);
        AppDriver.tap(store().findViewById(R.id.iv_checkin_checkout_onlistiew));
        confirm();
        assertTrue(app.runUntil(() -> "Successful check in".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000));
    }

    /** Confirms the dialog just asked (OK), once it shows. */
    void confirm() {
        assertTrue("confirmation; toast " + toast() + " dialogs " + dialogs(), app.runUntil(() -> shown(R.id.btn_done) != null, 10000));
        AppDriver.tap(shown(R.id.btn_done).findViewById(R.id.btn_done));
    }

    /** PRM1001's card, once the list shows it. */
    View store() {
        assertTrue("PRM1001 shown", app.runUntil(() -> storeCard() != null, 10000));
        return storeCard();
    }

    private View storeCard() {
        return s.listRow(R.id.lv_google_search, "PRM1001");
    }

    /** Taps the Check-out icon that the checked-in store's card shows. */
    void checkOutAtStore() {
        assertTrue("Check-out shown", app.runUntil(() -> storeCard() != null && storeCard().findViewById(R.id.iv_checkout_onlistiew).isShown(), 10000));
        AppDriver.tap(storeCard().findViewById(R.id.iv_checkout_onlistiew));
    }

    /** Moves the device's fix and waits until the app has it. */
    void moveTo(double lat, double lng) {
        BeatScreens.moveFix(app, lat, lng);
    }

    /** The form picker dialog once it shows. */
    Dialog picker() {
        assertTrue("form picker; toast " + toast(), app.runUntil(() -> shown(R.id.business_spinner) != null, 15000));
        return shown(R.id.business_spinner);
    }

    static String dialogs() {
        StringBuilder b = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) b.append(BeatScreens.texts(d.getWindow().getDecorView()));
        return b.toString();
    }

    /** The latest dialog showing that has this view. */
    static Dialog shown(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) return dialogs.get(i);
        }
        return null;
    }

    static List<String> choices(Dialog picker) {
        Spinner spinner = picker.findViewById(R.id.business_spinner);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) out.add(String.valueOf(spinner.getItemAtPosition(i)));
        return out;
    }

    /** Chooses the form in the picker and taps Next; returns the form's screen. */
    Activity open(Dialog picker, String form) {
        Spinner spinner = picker.findViewById(R.id.business_spinner);
        int at = choices(picker).indexOf(form);
        assertTrue(form + " offered in " + choices(picker), at >= 0);
        spinner.setSelection(at);
        app.runUntil(() -> false, 300);
        AppDriver.tap(picker.findViewById(R.id.btn_next));
        return opened();
    }

    /** Reopens a filled form with its edit icon in the picker's list of forms filled on this visit. */
    Activity edit(Dialog picker, String form) {
        ListView filled = picker.findViewById(R.id.formsList);
        for (int i = 0; i < filled.getChildCount(); i++) {
            if (BeatScreens.texts(filled.getChildAt(i)).contains(form)) {
                AppDriver.tap(filled.getChildAt(i).findViewById(R.id.edit));
                return opened();
            }
        }
        throw new AssertionError(form + " not shown in the filled forms");
    }

    private Activity opened() {
        Activity from = app.current;
        assertTrue("form opened", app.runUntil(() -> app.current != from && app.current instanceof BaseActivity, 15000));
        app.runUntil(() -> false, 500);
        return app.current;
    }

    /** Hands the closed form's result back to the screen that opened it, as the system does. */
    void back(Activity form) {
        assertTrue("form closed; errors " + errors(form.getWindow().getDecorView()) + " toast " + toast(), app.runUntil(form::isFinishing, 15000));
        shadowOf(host).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        app.current = host;
        app.runUntil(() -> false, 500);
    }

    static boolean shown(Activity form, int button) {
        View v = form.findViewById(button);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    static void tap(Activity form, int button) {
        AppDriver.tap(form.findViewById(button));
    }

    /**
     * Fills the form page by page, the first free text box with the marker. The form must first be
     * refused empty: where Submit or Save shows at once, before any answer, else on the last page
     * once its options are chosen.
     */
    void fillAll(Activity form, String marker) {
        boolean refused = NOTHING_REQUIRED.contains(form.getIntent().getSerializableExtra("FORM_OBJECT") == null ? ""
                : ((reliance.jiobeatplannerx.beans.FormList.FormData2) form.getIntent().getSerializableExtra("FORM_OBJECT")).getDisplayName());
        while (true) {
            if (!refused && (shown(form, R.id.save_form_template_button) || shown(form, R.id.submit_form_template_button))) refused = refuses(form);
            fill(form, null, true);
            if (!refused && !shown(form, R.id.next_form_template_button)) refused = refuses(form);
            fill(form, marker, false);
            marker = null;
            if (!shown(form, R.id.next_form_template_button)) break;
            tap(form, R.id.next_form_template_button);
            app.runUntil(() -> false, 300);
        }
        assertTrue("an empty form was refused", refused);
    }

    /** Submit (Save where Submit is not offered) neither closes the form nor asks to confirm. */
    private boolean refuses(Activity form) {
        tap(form, shown(form, R.id.submit_form_template_button) ? R.id.submit_form_template_button : R.id.save_form_template_button);
        app.runUntil(() -> false, 1500);
        assertFalse("an empty form is refused", form.isFinishing() || shown(R.id.btn_more) != null);
        return true;
    }

    /** Answers a field's format asks for, and options other than the first, by the field's label. */
    static final java.util.Map<String, String> ANSWERS = new java.util.HashMap<>();

    static {
        ANSWERS.put("ORN No.", "NO12AB34CD56");
        ANSWERS.put("Action", "Update");
        ANSWERS.put("Lead Stage", "Order Won");
    }

    /** Forms with nothing required: Jio POI shows the place's own details, read-only until Update is chosen. */
    static final java.util.Set<String> NOTHING_REQUIRED = java.util.Collections.singleton("Jio POI");

    /** Answers every shown question (or only the option buttons, which shape the page). */
    void fill(Activity form, String marker, boolean optionsOnly) {
        String[] next = {marker, ""};
        for (int pass = 0; pass < 3; pass++) {
            walk(form.findViewById(R.id.form_template_container_sv), next, optionsOnly);
            app.runUntil(() -> false, 300);
        }
    }

    /** marker[0]: the text for the next free text box (once), marker[1]: the label last passed. */
    private static void walk(View v, String[] marker, boolean optionsOnly) {
        if (!v.isShown()) return;
        if (v.getTag() instanceof String && ((String) v.getTag()).startsWith("tv_")) {
            marker[1] = ((android.widget.TextView) v).getText().toString().replace(" *", "");
        } else if (v instanceof RadioGroup) {
            RadioGroup group = (RadioGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton option = (RadioButton) group.getChildAt(i);
                String answer = ANSWERS.get(marker[1]);
                if (answer == null ? group.getCheckedRadioButtonId() == -1 : answer.contentEquals(option.getText()) && !option.isChecked()) {
                    AppDriver.tap(option);
                    break;
                }
            }
        } else if (optionsOnly) {
            // only the option buttons
        } else if (v instanceof Spinner) {
            Spinner spinner = (Spinner) v;
            String answer = ANSWERS.get(marker[1]);
            for (int i = 0; answer != null && i < spinner.getCount(); i++) {
                if (answer.equals(spinner.getItemAtPosition(i)) && spinner.getSelectedItemPosition() != i) spinner.setSelection(i);
            }
            if (spinner.getCount() > 1 && "".equals(String.valueOf(spinner.getSelectedItem()))) spinner.setSelection(0);
        } else if (v instanceof CheckBox) {
            // a box that another answer excludes is disabled: a user leaves it
            if (v.isEnabled() && !((CheckBox) v).isChecked()) AppDriver.tap(v);
        } else if (v instanceof EditText) {
            EditText box = (EditText) v;
            View edit = ((View) box.getParent()).findViewById(R.id.ctv);
            if (!box.isEnabled() && box.getText().length() == 0 && edit != null && edit.isShown()) AppDriver.tap(edit);
            if (box.isEnabled() && box.getText().length() == 0) {
                int type = box.getInputType();
                if (ANSWERS.containsKey(marker[1])) {
                    box.setText(ANSWERS.get(marker[1]));
                } else if ((type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE || (type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER) {
                    box.setText("9876543210");
                } else if ((type & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                    box.setText("visit@example.com");
                } else if (marker[0] != null) {
                    box.setText(marker[0]);
                    marker[0] = null;
                } else {
                    box.setText("Ok");
                }
            }
        }
        if (v instanceof ViewGroup && !(v instanceof Spinner)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), marker, optionsOnly);
        }
    }

    static String errors(View v) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getError() != null) return ((android.widget.TextView) v).getError() + "@" + v.getTag() + "; ";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(errors(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The shown page's answers: texts, choices and ticks, top to bottom. */
    static List<String> values(Activity form) {
        List<String> out = new ArrayList<>();
        collect(form.findViewById(R.id.form_template_container_sv), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof EditText) out.add(((EditText) v).getText().toString());
        else if (v instanceof Spinner) out.add(String.valueOf(((Spinner) v).getSelectedItem()));
        else if (v instanceof RadioButton || v instanceof CheckBox) out.add(String.valueOf(((android.widget.CompoundButton) v).isChecked()));
        if (v instanceof ViewGroup && !(v instanceof Spinner)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The latest toast's text, also of a toast with its own view. */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        return t.getView() == null ? String.valueOf(ShadowToast.getTextOfLatestToast()) : String.join(" ", BeatScreens.texts(t.getView()));
    }

    /** Saves the filled form as a draft: it says so and closes (one that stays open is left with its ✕). */
    void save(Activity form) {
        tap(form, R.id.save_form_template_button);
        assertTrue("saved; toast " + toast() + " errors " + errors(form.getWindow().getDecorView()),
                app.runUntil(() -> form.isFinishing() || toast().contains("Form data saved successfully"), 5000));
        if (!app.runUntil(form::isFinishing, 3000)) {
            tap(form, R.id.close);
            Dialog warning = ShadowDialog.getLatestDialog();
            if (warning.isShowing() && warning.findViewById(R.id.btn_done) != null) AppDriver.tap(warning.findViewById(R.id.btn_done));
        }
        back(form);
    }

    /** Submits the form and answers the confirmation: Add More (another form) or Continue (check out). */
    void submit(Activity form, boolean checkOut) {
        tap(form, R.id.submit_form_template_button);
        assertTrue("submit confirmation", app.runUntil(() -> shown(R.id.btn_more) != null, 10000));
        AppDriver.tap(shown(R.id.btn_more).findViewById(checkOut ? R.id.btn_continue : R.id.btn_more));
        back(form);
    }

    /**
     * A form from the check-out picker: Save refuses it empty, keeps it filled as a draft, the
     * draft reopens with its answers and is submitted: with Add More, or with Continue, which
     * checks the visit out.
     */
    void fillSaveReopenAndSubmit(Runnable checkOut, String form, boolean checkingOut) {
        checkOut.run();
        Activity screen = open(picker(), form);
        fillAll(screen, "Draft " + form);
        save(screen);
        checkOut.run();
        Dialog picker = picker();
        screen = choices(picker).contains(form) ? open(picker, form) : edit(picker, form);
        assertTrue(form + " draft: " + values(screen), values(screen).contains("Draft " + form));
        fill(screen, null, false);
        while (shown(screen, R.id.next_form_template_button)) {
            tap(screen, R.id.next_form_template_button);
            app.runUntil(() -> false, 300);
        }
        submit(screen, checkingOut);
    }

    /**
     * Each form in turn (fillSaveReopenAndSubmit), the last one checking the visit out. Returns
     * the check-out comment the server recorded (records of the kind, field).
     */
    String fillSaveReopenAndSubmit(Runnable checkOut, String kind, String field, String... forms) {
        int before = BeatServerState.records(kind).size();
        for (int i = 0; i < forms.length; i++) {
            fillSaveReopenAndSubmit(checkOut, forms[i], i == forms.length - 1);
        }
        return recorded(kind, field, before);
    }

    /** The field of the first record of the kind made after the first before, once there is one. */
    String recorded(String kind, String field, int before) {
        assertTrue("checked out", app.runUntil(() -> BeatServerState.records(kind).size() > before, 20000));
        return BeatServerState.records(kind).get(before).get(field).getAsString();
    }

    /** The same at the checked-in beat store, from its Check-out icon; its check-out's comment. */
    String fillSaveReopenAndCheckOut(String... forms) {
        return fillSaveReopenAndSubmit(this::checkOutAtStore, "checkout", "checkedOutComment", forms);
    }

    /**
     * Logs fse.two in on a device at Andheri East, by the seeded partners (its clock at today, as
     * for loginWithForms), waits for the forms download and opens Self Report In.
     */
    void openSelfReport() throws Exception {
        openSelfReport("fse.two", "Field@456", 19.1176, 72.8700);
    }

    /** The same for this user, on a device at this place. */
    void openSelfReport(String user, String password, double lat, double lng) throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        AppDriver.prepareDevice();
        BeatScreens.fix(lat, lng);
        Session.loginToMain(app, user, password);
        assertTrue("forms downloaded", app.runUntil(() -> SPref.getLong(AppConstants.KEY_FORM_CONFIG_UPDATE_DATETIME) > 0, 30000));
        moveTo(lat, lng);
        Session.tapHeaderSlot(app, "Self Report In");
        app.runUntil(() -> false, 8000);
        host = app.current;
    }

    /** The Location tab: the device's own location, shown in an info window. */
    static final int HERE = 3;
    private int placeTab;

    /** Selects a tab of the self-report screen's shown tab strip. */
    static void selectTab(Activity screen, int tab) {
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tabs_sr);
        assertTrue("tab strip shown", tabs.isShown());
        tabs.getTabAt(tab).select();
    }

    /** Switches the self-report screen's map to its list (the map/list menu item) and returns the list. */
    static ListView showList(AppDriver app, Activity screen) {
        ListView list = screen.findViewById(R.id.lv_google_search);
        for (int i = 0; i < 2 && !list.isShown(); i++) {
            AppDriver.tapMenu(screen, R.id.action_menu);
            app.runUntil(list::isShown, 2000);
        }
        assertTrue("list shown", list.isShown());
        return list;
    }

    /**
     * Selects a tab of the self-report screen and checks in at its first listed place (on the
     * Location tab, at the device's location).
     */
    void checkInAtFirstPlace(int tab) {
        tapCheckInAtFirstPlace(tab);
        confirmCheckIn();
    }

    /** Selects the tab (its list, not the map) and taps the first place's check-in icon. */
    void tapCheckInAtFirstPlace(int tab) {
        placeTab = tab;
        selectTab(host, tab);
        app.runUntil(() -> false, 3000);
        if (tab != HERE) showList(app, host);
        assertTrue("place shown", app.runUntil(() -> placeButton(true) != null, 10000));
        AppDriver.tap(placeButton(true));
    }

    /** The system's camera app, which the picker opened, writes a picture to the file it was given. */
    static void cameraTakesPicture(Activity picker) throws Exception {
        android.content.Intent camera = null;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(picker).getNextStartedActivityForResult()) != null; ) {
            if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(r.intent.getAction())) camera = r.intent;
        }
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.rgb(200, 120, 40));
        try (java.io.OutputStream o = picker.getContentResolver().openOutputStream(out)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * The check-in's capture screen opens the camera (the system's camera app writes a picture to
     * the file it is given); Save hands the photo back to the visit.
     */
    void takePhoto() throws Exception {
        assertTrue("capture screen", app.runUntil(() -> app.current instanceof reliance.jiobeatplannerx.ui.ImageCaptureActivity, 10000));
        Activity capture = app.current;
        assertTrue("camera", app.runUntil(() -> app.current instanceof com.github.dhaval2404.imagepicker.ImagePickerActivity, 10000));
        Activity picker = app.current;
        cameraTakesPicture(picker);
        handBack(app, picker, capture);
        // the capture screen has stored the photo once its "Saving image.." closes
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue("photo stored", app.runUntil(() -> !saving.isShowing(), 10000));
        AppDriver.tap(capture.findViewById(R.id.btn_save_image));
        handBack(app, capture, host);
    }

    /** Hands a closed screen's result to the screen that started it, which comes to the front again. */
    static void handBack(AppDriver app, Activity closed, Activity to) {
        assertTrue("closed", app.runUntil(closed::isFinishing, 10000));
        shadowOf(to).receiveResult(shadowOf(to).peekNextStartedActivityForResult() != null
                ? shadowOf(to).getNextStartedActivityForResult().intent : closed.getIntent(),
                shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(to);
        app.current = to;
        app.runUntil(() -> false, 300);
    }

    /** Confirms the check-in asked and waits until it is made. */
    void confirmCheckIn() {
        confirm();
        assertTrue(app.runUntil(() -> "Successful check in".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000));
        app.runUntil(() -> false, 3000);
    }

    /**
     * The first listed place's check-in icon (checkIn) or, once it is checked in, its check-out
     * icon; on the Location tab the location's one check-in/out icon. Null while not shown.
     */
    View placeButton(boolean checkIn) {
        if (placeTab == HERE) return shownView(host.getWindow().getDecorView(), R.id.iv_checkin_checkout);
        ListView list = host.findViewById(R.id.lv_google_search);
        return list.getChildCount() == 0 ? null
                : shownView(list.getChildAt(0), checkIn ? R.id.iv_checkin_checkout_onlistiew : R.id.iv_checkout_onlistiew);
    }

    static View shownView(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownView(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the checked-in place's check-out icon. */
    void checkOutAtPlace() {
        if (placeButton(false) == null) {
            // the location's info window closes after the check-in: the Location tab shows it again
            selectTab(host, 0);
            app.runUntil(() -> false, 1000);
            selectTab(host, placeTab);
        }
        assertTrue("check-out shown", app.runUntil(() -> placeButton(false) != null, 10000));
        AppDriver.tap(placeButton(false));
    }

    /** The same at the self-reported place checked in; its check-out's comment. */
    String fillSaveReopenAndCheckOutPlace(String... forms) {
        return fillSaveReopenAndSubmit(this::checkOutAtPlace, "selfreport", "checkOutComment", forms);
    }
}
