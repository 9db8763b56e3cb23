package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.config.AppConstants;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Visit forms (jobs 12, 13, 22, 57, 61-77, 79, 91): the forms the log-in's configuration download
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

    /** Jobs 61, 64, 69, 70: the feedback forms (Jio Phone, HNI over two pages, Others, Marcomm over two pages) at a beat store. */
    @Test
    public void feedbackFormsCheckTheStoreOut() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        String[] forms = {"Jio Phone", "Others", "HNI", "Marcomm"};
        eachOnce(f.fillSaveReopenAndCheckOut(forms), forms);
    }

    /** Jobs 63, 65-68: the sales lead forms (FTTX, Mobility, Building Permission, Customer Acquisition, Enterprise) at a beat store. */
    @Test
    public void salesLeadFormsCheckTheStoreOut() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        String[] forms = {"FTTX", "Mobility", "Building Permission", "Customer Acquisition", "Enterprise"};
        eachOnce(f.fillSaveReopenAndCheckOut(forms), forms);
    }

    /** Jobs 76, 77: the JioLink lead forms, a valid lead over two pages, at a beat store. */
    @Test
    public void jioLinkFormsCheckTheStoreOut() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        String[] forms = {"JioLink Individual", "JioLink Business"};
        eachOnce(f.fillSaveReopenAndCheckOut(forms), forms);
    }

    /** Jobs 79, 91: server-defined forms (a two-page stock check, the service-center visit) at a beat store. */
    @Test
    public void serverDefinedFormsCheckTheStoreOut() throws Exception {
        f.loginWithForms();
        f.checkInAtStore();
        String[] forms = {"Stock Check", "SCVR"};
        eachOnce(f.fillSaveReopenAndCheckOut(forms), forms);
    }

    /** Jobs 73-75: the Jio POI forms (verify, ILL, lead over two pages) at a self-reported Jio POI. */
    @Test
    public void jioPoiFormsCheckTheVisitOut() throws Exception {
        f.openSelfReport();
        f.checkInAtFirstPlace(7);
        String[] forms = {"Jio POI", "Jio POI ILL", "Jio POI Lead"};
        eachOnce(f.fillSaveReopenAndCheckOutPlace(forms), forms);
    }

    /** Jobs 71, 72: new places (Add Jio POI, Add Jio Prime) added at a self-reported location. */
    @Test
    public void newPlaceFormsCheckTheVisitOut() throws Exception {
        f.openSelfReport();
        f.checkInAtFirstPlace(FormScreens.HERE);
        String[] forms = {"Add Jio POI", "Add Jio Prime"};
        eachOnce(f.fillSaveReopenAndCheckOutPlace(forms), forms);
    }

    /** Jobs 22, 62: a self-report check-out at an AJIO store offers the AJIO forms; the AJIO form checks the visit out. */
    @Test
    public void ajioFormChecksTheVisitOut() throws Exception {
        f.openSelfReport();
        f.checkInAtFirstPlace(9);
        f.placeButton().performClick();
        assertEquals(Arrays.asList("None", "AJIO"), FormScreens.choices(f.picker()));
        eachOnce(f.fillSaveReopenAndCheckOutPlace("AJIO"), "AJIO");
    }

    /**
     * Jobs 13, 57: after the log-in's download a beat store's forms-only picker offers the channel
     * partner's forms; Settings' forms reset drops the kept forms and fetches them again, its
     * progress dialog closing when the download ends.
     */
    @Test
    public void formsDownloadFillsThePickersAndSettingsFetchesThemAgain() throws Exception {
        f.loginWithForms();
        long first = SPref.getLong(AppConstants.KEY_FORM_CONFIG_UPDATE_DATETIME);
        NavigationHelper.obj.initFeature1(f.app.current, NavigationHelper.SETTINGS, null, "");
        assertTrue(f.app.runUntil(() -> f.app.current.findViewById(R.id.formsReset_btn) != null, 5000));
        f.app.current.findViewById(R.id.formsReset_btn).performClick();
        assertEquals("", SPref.getPersistentString("JPC1"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(f.app.runUntil(() -> !progress.isShowing() && SPref.getLong(AppConstants.KEY_FORM_CONFIG_UPDATE_DATETIME) > first, 30000));
        assertEquals(0, SPref.getInt(AppConstants.IS_FORM_CONFIG_UPDATE_INPROGRESS));

        NavigationHelper.obj.initFeature1(f.app.current, NavigationHelper.PLANNED_BEAT, null, "");
        f.checkInAtStore();
        f.store().findViewById(R.id.iv_forms).performClick();
        assertEquals(Arrays.asList("Jio Phone", "Marcomm", "Mobility", "HNI", "FTTX", "Customer Acquisition", "JSV", "Shop Survey",
                "Building Permission", "Enterprise", "JioLink Individual", "JioLink Business", "Add Jio POI", "Others", "SCVR", "Stock Check"), FormScreens.choices(f.picker()));
    }
}
