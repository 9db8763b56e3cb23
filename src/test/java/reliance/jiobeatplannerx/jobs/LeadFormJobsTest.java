package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.config.AppConstants;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.ui.BuildingPermissionFormActivity;
import reliance.jiobeatplannerx.ui.FTTXCustomerAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FormTemplateActivity;
import reliance.jiobeatplannerx.ui.FormTemplateActivity2;
import reliance.jiobeatplannerx.ui.FormTemplateActivity3;
import reliance.jiobeatplannerx.ui.FormTemplateActivity4;
import reliance.jiobeatplannerx.util.SPref;
import server.BeatServerState;

/**
 * The self-report visit forms after the forms download: the Enterprise and JioLink lead
 * forms (that those leads' check-outs open), the FTTX lead follow-up and a
 * building's visit form, on the self-report screen of fse.two, filled and submitted to the
 * stand-in server. Every tap goes to a view the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LeadFormJobsTest {
    private static final int BUILDING = 5, FTTX_LEADS = 6, JIOLINK_LEADS = 16, ENTERPRISE_LEADS = 18;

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

    /**
     * As FormScreens.openSelfReport, with the device at lat/lng: logs fse.two in, waits for the
     * forms download and opens Self Report In by its header slot.
     */
    private void openSelfReport(double lat, double lng) throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Session.loginToMain(f.app, "fse.two", "Field@456");
        assertTrue("forms downloaded", f.app.runUntil(() -> SPref.getLong(AppConstants.KEY_FORM_CONFIG_UPDATE_DATETIME) > 0, 30000));
        f.moveTo(lat, lng);
        Session.tapHeaderSlot(f.app, "Self Report In");
        f.app.runUntil(() -> false, 8000);
        f.host = f.app.current;
    }

    /** The row of the shown tab's list that shows this text (scrolled to, as a user does). */
    private View row(String text) {
        return SelfReportJobsTest.row(f.app, f.host.findViewById(R.id.lv_google_search), text);
    }

    /** Selects the tab (its strip is shown) and shows its list (the map/list menu item). */
    private void showList(int tab) {
        FormScreens.selectTab(f.host, tab);
        f.app.runUntil(() -> false, 3000);
        FormScreens.showList(f.app, f.host);
    }

    /** Selects the tab, shows its list and checks in at the place (a lead at once, others after the confirmation). */
    private void checkIn(int tab, String place) {
        showList(tab);
        ShadowToast.reset();
        AppDriver.tap(row(place).findViewById(R.id.iv_checkin_checkout_onlistiew));
        if (!f.app.runUntil(() -> ShadowToast.showedToast("Successful check in"), 3000)) {
            f.confirm();
        }
        assertTrue(f.app.runUntil(() -> ShadowToast.showedToast("Successful check in"), 10000));
        f.app.runUntil(() -> false, 1000);
    }

    /** Taps a button of the row; returns the screen it opens. */
    private Activity tap(String place, int button) {
        AppDriver.tap(row(place).findViewById(button));
        assertTrue("screen opened", f.app.runUntil(() -> f.app.current != f.host, 15000));
        f.app.runUntil(() -> false, 500);
        return f.app.current;
    }

    /** Checks in at the lead and taps its check-out; returns the lead's form. */
    private Activity visit(int tab, String lead) {
        checkIn(tab, lead);
        return tap(lead, R.id.iv_checkout_onlistiew);
    }

    private static JsonObject last(String kind) {
        List<JsonObject> r = BeatServerState.records(kind);
        return r.get(r.size() - 1);
    }

    /** The check-out the stand-in recorded for the lead: it carries the form's answers. */
    private static JsonObject checkedOut(String lead, String marker) {
        JsonObject out = last("selfreport");
        assertEquals(lead, out.get("PROSPECTID").getAsString());
        assertTrue(out.toString(), out.get("CHECKOUTCOMMENT").getAsString().contains(marker));
        return out;
    }

    /**
     * An Enterprise customer (CA) lead: FormTemplateActivity4, refused empty, checks the
     * lead out with its own request (184) as won with its order number, and closes.
     */
    @Test
    public void enterpriseCustomerLeadForm() throws Exception {
        f.openSelfReport();
        Activity form = visit(ENTERPRISE_LEADS, "(EL141)");
        assertTrue(form instanceof FormTemplateActivity4);
        f.fillAll(form, "Met Sunshine");
        f.submit(form, true);
        JsonObject out = checkedOut("EL141", "ORN No.=NO12AB34CD56");
        assertEquals("0003", out.get("leadStatus").getAsString());
    }

    /** A JioLink customer (CA) lead: the same through FormTemplateActivity2 and its own check-out (171). */
    @Test
    public void jioLinkCustomerLeadForm() throws Exception {
        f.openSelfReport();
        Activity form = visit(JIOLINK_LEADS, "(JL151)");
        assertTrue(form instanceof FormTemplateActivity2);
        f.fillAll(form, "Met Royal");
        f.submit(form, true);
        JsonObject out = checkedOut("JL151", "ORN No.=NO12AB34CD56");
        assertEquals("0003", out.get("leadStatus").getAsString());
    }

    /** An Enterprise building lead: FormTemplateActivity3, refused empty, checks the lead out (184). */
    @Test
    public void enterpriseBuildingLeadForm() throws Exception {
        f.openSelfReport();
        Activity form = visit(ENTERPRISE_LEADS, "(EL142)");
        assertTrue(form instanceof FormTemplateActivity3);
        f.fillAll(form, "Met Royal");
        f.submit(form, true);
        assertEquals("BP", checkedOut("EL142", "Contact Number=Met Royal").get("leadType").getAsString());
    }

    /** A JioLink building lead: FormTemplateActivity, refused empty, checks the lead out (171). */
    @Test
    public void jioLinkBuildingLeadForm() throws Exception {
        f.openSelfReport();
        Activity form = visit(JIOLINK_LEADS, "(JL152)");
        assertTrue(form instanceof FormTemplateActivity);
        f.fillAll(form, "Met Apex");
        f.submit(form, true);
        assertEquals("Won", checkedOut("JL152", "Contact Number=Met Apex").get("leadStatus").getAsString());
    }

    /**
     * A checked-in FTTX lead's follow-up opens its form for saving only; the answers
     * saved there come back at the lead's check-out and go out with it.
     */
    @Test
    public void leadFollowUpFormIsKeptForTheCheckOut() throws Exception {
        f.openSelfReport();
        checkIn(FTTX_LEADS, "(FL091)");
        Activity form = tap("(FL091)", R.id.iv_fttx_followup);
        assertTrue(form instanceof FTTXCustomerAcquisitionFormActivity);
        assertFalse(FormScreens.shown(form, R.id.submit_form_template_button));
        f.fillAll(form, "Call back on Monday");
        f.save(form);
        form = tap("(FL091)", R.id.iv_checkout_onlistiew);
        assertTrue(FormScreens.values(form).toString(), FormScreens.values(form).contains("Call back on Monday"));
        f.submit(form, true);
        checkedOut("FL091", "Call back on Monday");
    }

    /**
     * A building's visit: its check-out offers the forms that run from a building
     * (no lead's form, which needs a lead); the building permission form checks it out.
     */
    @Test
    public void buildingVisitOffersItsFormsAndChecksOut() throws Exception {
        openSelfReport(19.1198, 72.8745);
        checkIn(BUILDING, "(BL082)");
        AppDriver.tap(row("(BL082)").findViewById(R.id.iv_checkout_onlistiew));
        Dialog picker = f.picker();
        assertEquals(Arrays.asList("None", "Building Permission", "FTTX", "Customer Acquisition"), FormScreens.choices(picker));
        Activity form = f.open(picker, "Building Permission");
        assertTrue(form instanceof BuildingPermissionFormActivity);
        f.fillAll(form, "Society agreed");
        f.submit(form, true);
        assertTrue(f.app.runUntil(() -> "BL082".equals(last("selfreport").get("channelPartnerId").getAsString()), 20000));
        JsonObject out = last("selfreport");
        assertEquals(8, out.get("reportType").getAsInt());
        assertTrue(out.toString(), out.toString().contains("Society agreed"));
    }
}
