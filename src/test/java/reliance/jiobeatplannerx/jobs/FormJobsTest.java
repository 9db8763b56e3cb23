package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.config.AppConstants;
import com.google.gson.JsonObject;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.util.SPref;
import server.BeatServerState;

/**
 * Visit forms: the forms the log-in's configuration download
 * brings, offered by the pickers of a beat store and a self-reported visit, each form family
 * filled, saved, reopened and submitted through its own screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FormJobsTest {
    private FormScreens f;

    @Before
    public void setUp() {
        server.Backend.start();
        f = new FormScreens();
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
        server.Backend.stop();
    }

    private static int count(String text, String regex) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(regex).matcher(text);
        int n = 0;
        while (m.find()) n++;
        return n;
    }

    /** The check-out comment carries each form's answers once (its draft's marker), one part a form. */
    private static void eachOnce(String comment, String... forms) {
        for (String form : forms) {
            assertEquals(comment, 1, count(comment, "=Draft " + java.util.regex.Pattern.quote(form) + "(\\||~|$)"));
        }
        assertEquals(comment, forms.length - 1, count(comment, "~"));
    }

    /** The feedback forms (Jio Phone, HNI over two pages, Others, Marcomm over two pages) at a beat store. */
    @Test
    public void feedbackFormsCheckTheStoreOut() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        String[] forms = {"Jio Phone", "Others", "HNI", "Marcomm"};
        eachOnce(f.fillSaveReopenAndCheckOut(forms), forms);
    }

    /** HNI's check-out from outside the boundary, its warning declined, is submitted again and, the warning accepted, checks the store out. */
    @Test
    public void hniSubmittedAgainAfterTheBoundaryWarningChecksTheStoreOut() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        int before = BeatServerState.records("checkout").size();
        f.checkOutAtStore();
        Activity screen = f.open(f.picker(), "HNI");
        f.fillAll(screen, "Draft HNI");
        // a minute later the device is out of the boundary (a fix that far is taken only after a minute)
        f.app.runUntil(() -> false, 61000);
        f.moveTo(18.52, 73.85);
        FormScreens.tap(screen, R.id.submit_form_template_button);
        assertTrue("submit confirmation", f.app.runUntil(() -> FormScreens.shown(R.id.btn_more) != null, 10000));
        AppDriver.tap(FormScreens.shown(R.id.btn_more).findViewById(R.id.btn_continue));
        assertTrue("boundary warning", f.app.runUntil(() -> FormScreens.shown(R.id.no_btn) != null, 15000));
        AppDriver.tap(FormScreens.shown(R.id.no_btn).findViewById(R.id.no_btn));
        // submitted again, and checked out from there after all
        FormScreens.tap(screen, R.id.submit_form_template_button);
        assertTrue("submit confirmation", f.app.runUntil(() -> FormScreens.shown(R.id.btn_more) != null, 10000));
        AppDriver.tap(FormScreens.shown(R.id.btn_more).findViewById(R.id.btn_continue));
        assertTrue("boundary warning", f.app.runUntil(() -> FormScreens.shown(R.id.yes_btn) != null, 15000));
        AppDriver.tap(FormScreens.shown(R.id.yes_btn).findViewById(R.id.yes_btn));
        eachOnce(f.recorded("checkout", "checkedOutComment", before), "HNI");
    }

    /** Enterprise saved on its last page stays open; saved there again, it is submitted and checks the store out. */
    @Test
    public void enterpriseSavedTwiceOnItsLastPageChecksTheStoreOut() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        int before = BeatServerState.records("checkout").size();
        f.checkOutAtStore();
        Activity screen = f.open(f.picker(), "Enterprise");
        f.fillAll(screen, "Draft Enterprise");
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            FormScreens.tap(screen, R.id.save_form_template_button);
            assertTrue("saved; toast " + FormScreens.toast(), f.app.runUntil(() -> FormScreens.toast().contains("Form data saved successfully"), 5000));
            // the next message shows once this one has gone
            f.app.runUntil(() -> false, 3500);
        }
        f.submit(screen, true);
        eachOnce(f.recorded("checkout", "checkedOutComment", before), "Enterprise");
    }

    /** Enterprise not converted ends on its first page: Save keeps it there as a draft, and Submit checks the store out. */
    @Test
    public void enterpriseNotConvertedIsSavedOnItsFirstPage() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        int before = BeatServerState.records("checkout").size();
        f.checkOutAtStore();
        Activity screen = f.open(f.picker(), "Enterprise");
        AppDriver.tap(screen.findViewById(R.id.form_template_container_sv).findViewWithTag(5).findViewById(102));
        f.fill(screen, "Draft Enterprise", false);
        ShadowToast.reset();
        FormScreens.tap(screen, R.id.save_form_template_button);
        assertTrue("saved; toast " + FormScreens.toast() + " dialogs " + FormScreens.dialogs(),
                f.app.runUntil(() -> FormScreens.toast().contains("Form data saved successfully"), 5000));
        f.submit(screen, true);
        eachOnce(f.recorded("checkout", "checkedOutComment", before), "Enterprise");
    }

    /** Enterprise won, its Sold SIMs emptied again on the Opportunity page, is not submitted: that page is incomplete. */
    @Test
    public void enterpriseWonWithoutSoldSimsIsNotSubmitted() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        f.checkOutAtStore();
        Activity screen = f.open(f.picker(), "Enterprise");
        f.fillAll(screen, "Draft Enterprise");
        FormScreens.tap(screen, R.id.prev_form_template_button);
        f.app.runUntil(() -> false, 300);
        // Sold SIMs: the tag box of the Opportunity page's table 6
        EditText sims = screen.findViewById(R.id.form_template_container_sv).findViewWithTag("0_6").findViewById(R.id.cet);
        assertTrue(sims.isShown());
        sims.setText("");
        FormScreens.tap(screen, R.id.next_form_template_button);
        f.app.runUntil(() -> false, 300);
        f.fill(screen, null, false);
        FormScreens.tap(screen, R.id.submit_form_template_button);
        f.app.runUntil(() -> false, 1500);
        assertNull("submit confirmation", FormScreens.shown(R.id.btn_more));
        assertTrue(FormScreens.dialogs(), FormScreens.dialogs().contains("Enterprise Feedback is incomplete"));
    }

    /** Enterprise's check-out from outside the boundary, its warning declined, is submitted again and, the warning accepted, checks the store out. */
    @Test
    public void enterpriseSubmittedAgainAfterTheBoundaryWarningChecksTheStoreOut() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        int before = BeatServerState.records("checkout").size();
        f.checkOutAtStore();
        Activity screen = f.open(f.picker(), "Enterprise");
        f.fillAll(screen, "Draft Enterprise");
        // a minute later the device is out of the boundary (a fix that far is taken only after a minute)
        f.app.runUntil(() -> false, 61000);
        f.moveTo(18.52, 73.85);
        FormScreens.tap(screen, R.id.submit_form_template_button);
        assertTrue("submit confirmation", f.app.runUntil(() -> FormScreens.shown(R.id.btn_more) != null, 10000));
        AppDriver.tap(FormScreens.shown(R.id.btn_more).findViewById(R.id.btn_continue));
        assertTrue("boundary warning", f.app.runUntil(() -> FormScreens.shown(R.id.no_btn) != null, 15000));
        AppDriver.tap(FormScreens.shown(R.id.no_btn).findViewById(R.id.no_btn));
        FormScreens.tap(screen, R.id.submit_form_template_button);
        assertTrue("submit confirmation", f.app.runUntil(() -> FormScreens.shown(R.id.btn_more) != null, 10000));
        AppDriver.tap(FormScreens.shown(R.id.btn_more).findViewById(R.id.btn_continue));
        assertTrue("boundary warning", f.app.runUntil(() -> FormScreens.shown(R.id.yes_btn) != null, 15000));
        AppDriver.tap(FormScreens.shown(R.id.yes_btn).findViewById(R.id.yes_btn));
        eachOnce(f.recorded("checkout", "checkedOutComment", before), "Enterprise");
    }

    /**
     * The sales lead forms (FTTX, Mobility, Building Permission, Customer
     * Acquisition, Enterprise) at a beat store, each submitted with Add More. Five forms are the
     * visit's limit: a sixth chosen is refused and Next opens nothing; Submit checks the store out
     * with the five.
     */
    @Test
    public void salesLeadFormsCheckTheStoreOut() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        String[] forms = {"FTTX", "Mobility", "Building Permission", "Customer Acquisition", "Enterprise"};
        int before = BeatServerState.records("checkout").size();
        for (String form : forms) {
            f.fillSaveReopenAndSubmit(f::checkOutAtStore, form, false);
        }
        f.checkOutAtStore();
        Dialog picker = f.picker();
        ShadowToast.reset();
        ((Spinner) picker.findViewById(R.id.business_spinner)).setSelection(FormScreens.choices(picker).indexOf("Jio Phone"));
        assertTrue(f.app.runUntil(() -> "You have filled the maximum number of forms for this visit".equals(FormScreens.toast()), 3000));
        Activity store = f.app.current;
        AppDriver.tap(picker.findViewById(R.id.btn_next));
        f.app.runUntil(() -> false, 2000);
        assertSame(store, f.app.current);
        assertTrue(picker.isShowing());
        AppDriver.tap(picker.findViewById(R.id.btn_remarks));
        eachOnce(f.recorded("checkout", "checkedOutComment", before), forms);
    }

    /**
     * The FTTX form of a customer lead (Lead Type first, then Status) lost: the customer's lost
     * reason, the one shown, is the one asked for, and with it the form checks the store out.
     */
    @Test
    public void fttxFormOfALostCustomerAsksForItsOwnReason() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        int before = BeatServerState.records("checkout").size();
        f.checkOutAtStore();
        Activity screen = f.open(f.picker(), "FTTX");
        choose(screen, 7, "Customer Acquisition");
        choose(screen, 11, "Lost");
        choose(screen, 16, "Price");
        f.fill(screen, "Lost customer", false);
        FormScreens.tap(screen, R.id.submit_form_template_button);
        assertTrue("submit confirmation; errors " + FormScreens.errors(screen.getWindow().getDecorView()),
                f.app.runUntil(() -> FormScreens.shown(R.id.btn_more) != null, 10000));
        AppDriver.tap(FormScreens.shown(R.id.btn_more).findViewById(R.id.btn_continue));
        String comment = f.recorded("checkout", "checkedOutComment", before);
        assertTrue(comment, comment.contains("Customer Lost Reason=Price"));
    }

    /** Chooses the item in the form's drop-down of this order, as a user does. */
    private void choose(Activity form, int order, String item) {
        Spinner spinner = form.getWindow().getDecorView().findViewWithTag(order);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                f.app.runUntil(() -> false, 300);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /** The JioLink lead forms, a valid lead over two pages, at a beat store. */
    @Test
    public void jioLinkFormsCheckTheStoreOut() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        String[] forms = {"JioLink Individual", "JioLink Business"};
        eachOnce(f.fillSaveReopenAndCheckOut(forms), forms);
    }

    /** Server-defined forms (a two-page stock check, the service-center visit) at a beat store. */
    @Test
    public void serverDefinedFormsCheckTheStoreOut() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        String[] forms = {"Stock Check", "SCVR"};
        eachOnce(f.fillSaveReopenAndCheckOut(forms), forms);
    }

    /**
     * The Jio POI forms (verify, ILL, lead over two pages) at a self-reported Jio POI; the Jio POI
     * form's page 1 shows the POI's own category and sub-category, which the check-out comment carries.
     */
    @Test
    public void jioPoiFormsCheckTheVisitOut() throws Exception {
        f.openSelfReport();
        f.checkInAtFirstPlace(7);
        String[] forms = {"Jio POI", "Jio POI ILL", "Jio POI Lead"};
        String comment = f.fillSaveReopenAndCheckOutPlace(forms);
        eachOnce(comment, forms);
        assertTrue(comment, comment.contains("|Business Category=BANK|Business Sub Category=BANK BRANCH|"));
    }

    /**
     * New places (Add Jio POI, Add Jio Prime) added at a self-reported location; the
     * check-out comment carries the position the Add Jio POI form shows.
     */
    @Test
    public void newPlaceFormsCheckTheVisitOut() throws Exception {
        f.openSelfReport();
        f.checkInAtFirstPlace(FormScreens.HERE);
        String[] forms = {"Add Jio POI", "Add Jio Prime"};
        String comment = f.fillSaveReopenAndCheckOutPlace(forms);
        eachOnce(comment, forms);
        assertTrue(comment, comment.contains("|Latitude=19.1176|Longitude=72.87|"));
    }

    /**
     * fse.six's self-report check-in at a channel partner takes a photo first (its
     * check-in needs one); the Others form checks the visit out and the check-in's photo goes up
     * after it (143). (Native graphics: the capture screen decodes the photo with ImageDecoder.)
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkInPhotoGoesUpAfterTheFormCheckOut() throws Exception {
        f.openSelfReport("fse.six", "Field@357", 19.1138, 72.8668);
        f.tapCheckInAtFirstPlace(1);
        f.takePhoto();
        f.confirmCheckIn();
        int photos = BeatServerState.records("photo").size();
        eachOnce(f.fillSaveReopenAndCheckOutPlace("Others"), "Others");
        assertTrue("photo uploaded", f.app.runUntil(() -> BeatServerState.records("photo").size() > photos, 15000));
        JsonObject photo = BeatServerState.records("photo").get(photos);
        assertEquals(143, photo.get("_type").getAsInt());
        // the channel partner's check-in photo, with its bytes
        assertEquals(3, photo.get("imageType").getAsInt());
        assertTrue(photo.toString(), photo.get("bytes").getAsInt() > 1000);
    }

    /** A self-report check-out at an AJIO store offers the AJIO forms; the AJIO form checks the visit out. */
    @Test
    public void ajioFormChecksTheVisitOut() throws Exception {
        f.openSelfReport();
        f.checkInAtFirstPlace(9);
        f.checkOutAtPlace();
        Dialog picker = f.picker();
        assertEquals(Arrays.asList("None", "AJIO"), FormScreens.choices(picker));
        AppDriver.tap(picker.findViewById(R.id.tv_clear));
        // the list takes no second tap within half a second of the last
        f.app.runUntil(() -> false, 1000);
        eachOnce(f.fillSaveReopenAndCheckOutPlace("AJIO"), "AJIO");
    }

    /**
     * After the log-in's download a beat store's forms-only picker offers the channel
     * partner's forms; Settings' forms reset drops the kept forms and fetches them again, its
     * progress dialog closing when the download ends.
     */
    @Test
    public void formsDownloadFillsThePickersAndSettingsFetchesThemAgain() throws Exception {
        f.loginWithForms();
        long first = SPref.getLong(AppConstants.KEY_FORM_CONFIG_UPDATE_DATETIME);
        Session.tapDrawerRow(f.app, "Settings");
        assertTrue(f.app.runUntil(() -> f.app.current.findViewById(R.id.formsReset_btn) != null, 5000));
        AppDriver.tap(f.app.current.findViewById(R.id.formsReset_btn));
        assertEquals("", SPref.getPersistentString("JPC1"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(f.app.runUntil(() -> !progress.isShowing() && SPref.getLong(AppConstants.KEY_FORM_CONFIG_UPDATE_DATETIME) > first, 30000));
        assertEquals(0, SPref.getInt(AppConstants.IS_FORM_CONFIG_UPDATE_INPROGRESS));

        Session.tapDrawerRow(f.app, "Beats");
        f.checkInAtStore();
        // the card offers Forms once the list has taken the check-in
        assertTrue("Forms shown", f.app.runUntil(() -> f.store().findViewById(R.id.iv_forms).isShown(), 10000));
        AppDriver.tap(f.store().findViewById(R.id.iv_forms));
        assertEquals(Arrays.asList("Jio Phone", "Marcomm", "Mobility", "HNI", "FTTX", "Customer Acquisition", "JSV", "Shop Survey",
                "Building Permission", "Enterprise", "JioLink Individual", "JioLink Business", "Add Jio POI", "Others", "SCVR", "Stock Check"), FormScreens.choices(f.picker()));
    }
}
