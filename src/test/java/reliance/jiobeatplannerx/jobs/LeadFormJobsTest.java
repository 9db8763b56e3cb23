package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.ui.FTTXCustomerAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FormTemplateActivity;
import reliance.jiobeatplannerx.ui.FormTemplateActivity2;
import reliance.jiobeatplannerx.ui.FormTemplateActivity3;
import reliance.jiobeatplannerx.ui.FormTemplateActivity4;
import server.BeatServerState;

/**
 * The lead visit forms after the forms download: job 86 (the Enterprise and JioLink lead forms
 * that the lead check-outs of jobs 26 and 27 open) and the FTTX lead follow-up of job 24, on the
 * self-report screen of fse.two, filled and submitted to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LeadFormJobsTest {
    private static final int FTTX_LEADS = 6, JIOLINK_LEADS = 16, ENTERPRISE_LEADS = 18;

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

    /** The row of the shown tab's list that shows this text. */
    private View row(String text) {
        ListView list = f.host.findViewById(R.id.lv_google_search);
        View[] found = new View[1];
        assertTrue("row " + text, f.app.runUntil(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (SelfReportJobsTest.texts(row).contains(text)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        }, 10000));
        return found[0];
    }

    /** Selects the tab, shows its list and checks in at the lead. */
    private void checkIn(int tab, String lead) {
        ((TabLayout) f.host.findViewById(R.id.tabs_sr)).getTabAt(tab).select();
        f.app.runUntil(() -> false, 3000);
        ListView list = f.host.findViewById(R.id.lv_google_search);
        for (int i = 0; i < 2 && !list.isShown(); i++) {
            shadowOf(f.host).clickMenuItem(R.id.action_menu);
            f.app.runUntil(() -> false, 1000);
        }
        ShadowToast.reset();
        row(lead).findViewById(R.id.iv_checkin_checkout_onlistiew).performClick();
        assertTrue(f.app.runUntil(() -> ShadowToast.showedToast("Successful check in"), 10000));
        f.app.runUntil(() -> false, 1000);
    }

    /** Taps a button of the lead's row; returns the screen it opens. */
    private Activity tap(String lead, int button) {
        row(lead).findViewById(button).performClick();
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
     * Job 86, an Enterprise customer (CA) lead: FormTemplateActivity4, refused empty, checks the
     * lead out with its own request (184) as won with its order number, and closes.
     */
    @Test
    public void job86EnterpriseCustomerLeadForm() throws Exception {
        f.openSelfReport();
        Activity form = visit(ENTERPRISE_LEADS, "(EL141)");
        assertTrue(form instanceof FormTemplateActivity4);
        f.fillAll(form, "Met Sunshine");
        f.submit(form, true);
        JsonObject out = checkedOut("EL141", "ORN No.=NO12AB34CD56");
        assertEquals("0003", out.get("leadStatus").getAsString());
    }

    /** Job 86, a JioLink customer (CA) lead: the same through FormTemplateActivity2 and its own check-out (171). */
    @Test
    public void job86JioLinkCustomerLeadForm() throws Exception {
        f.openSelfReport();
        Activity form = visit(JIOLINK_LEADS, "(JL151)");
        assertTrue(form instanceof FormTemplateActivity2);
        f.fillAll(form, "Met Royal");
        f.submit(form, true);
        JsonObject out = checkedOut("JL151", "ORN No.=NO12AB34CD56");
        assertEquals("0003", out.get("leadStatus").getAsString());
    }

    /** Job 86, an Enterprise building lead: FormTemplateActivity3, refused empty, checks the lead out (184). */
    @Test
    public void job86EnterpriseBuildingLeadForm() throws Exception {
        f.openSelfReport();
        Activity form = visit(ENTERPRISE_LEADS, "(EL142)");
        assertTrue(form instanceof FormTemplateActivity3);
        f.fillAll(form, "Met Royal");
        f.submit(form, true);
        assertEquals("BP", checkedOut("EL142", "Contact Number=Met Royal").get("leadType").getAsString());
    }

    /** Job 86, a JioLink building lead: FormTemplateActivity, refused empty, checks the lead out (171). */
    @Test
    public void job86JioLinkBuildingLeadForm() throws Exception {
        f.openSelfReport();
        Activity form = visit(JIOLINK_LEADS, "(JL152)");
        assertTrue(form instanceof FormTemplateActivity);
        f.fillAll(form, "Met Apex");
        f.submit(form, true);
        assertEquals("Won", checkedOut("JL152", "Contact Number=Met Apex").get("leadStatus").getAsString());
    }

    /**
     * Job 24: a checked-in FTTX lead's follow-up opens its form for saving only; the answers
     * saved there come back at the lead's check-out and go out with it.
     */
    @Test
    public void job24LeadFollowUpFormIsKeptForTheCheckOut() throws Exception {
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
}
