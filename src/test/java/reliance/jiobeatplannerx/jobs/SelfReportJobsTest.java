package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.service.LeadsSyncService;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.FTTXBuildingAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FormTemplateActivity2;
import reliance.jiobeatplannerx.ui.FormTemplateActivity4;
import reliance.jiobeatplannerx.ui.FttxLeadCalendarActivity;
import reliance.jiobeatplannerx.ui.MyFttxLeadCalendarActivity;
import reliance.jiobeatplannerx.ui.MyFttxLeadCalendarActivity2;
import reliance.jiobeatplannerx.ui.VisitDetailsActivity;
import server.BeatServerState;

/**
 * Jobs 22-32: the self-report map (header slot "Self Report In") of fse.two, logged in from the
 * launcher, against the stand-in server and its seed, with the device's fix in Andheri East by
 * the seeded offices, partners and leads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SelfReportJobsTest {

    private static final int CHANNEL = 1, PLACE = 2, LEADS = 4, BUILDING = 5, FTTX_LEADS = 6, JPP = 8,
            JIOLINK_LEADS = 16, ENTERPRISE_LEADS = 18;

    private final AppDriver app = new AppDriver();
    /** MainActivity2, which holds the self-report screen. */
    private FragmentActivity main;

    @Before
    public void setUp() {
        // the device's clock on today's date, as network time sets a phone's (Robolectric starts it in 1970)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        server.Backend.start();
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
        server.Backend.stop();
    }

    /** Logs fse.two in from the launcher, has the device's fix at lat/lng and taps the header slot "Self Report In". */
    private void openSelfReport(double lat, double lng) throws Exception {
        Session.loginToMain(app, "fse.two", "Field@456");
        BeatScreens.moveFix(app, lat, lng);
        main = (FragmentActivity) app.current;
        app.current.findViewById(R.id.parent_ll_2).performClick();
        // the Offices tab's offices are on the map (or none is around)
        assertTrue("offices", app.runUntil(() -> app.current.findViewById(R.id.tabs_sr) != null && map() != null
                && (!map().getMarkers().isEmpty() || "No data found".equals(ShadowToast.getTextOfLatestToast())), 15000));
    }

    private void openSelfReport() throws Exception {
        openSelfReport(19.1176, 72.8700);
    }

    /** The screen's map. */
    private GoogleMap map() {
        MapView view = TeamJobsTest.find(app.current.getWindow().getDecorView(), MapView.class);
        GoogleMap[] map = new GoogleMap[1];
        if (view != null) {
            view.getMapAsync(m -> map[0] = m);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return map[0];
    }

    private void selectTab(int position) {
        ((TabLayout) app.current.findViewById(R.id.tabs_sr)).getTabAt(position).select();
        app.runUntil(() -> false, 1500);
    }

    /** Switches the map to the list (the map/list menu item) and returns the list. */
    private ListView showList() {
        ListView list = app.current.findViewById(R.id.lv_google_search);
        for (int i = 0; i < 2 && !list.isShown(); i++) {
            shadowOf(app.current).clickMenuItem(R.id.action_menu);
            app.runUntil(() -> false, 1000);
        }
        assertTrue("list shown", list.isShown());
        return list;
    }

    /** The row the list's adapter draws for the item whose texts contain text, once there is one. */
    private View row(ListView list, String text) {
        View[] found = new View[1];
        app.runUntil(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (texts(row).contains(text)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        }, 10000);
        if (found[0] == null) {
            throw new AssertionError("no row " + text + " in " + rows(list));
        }
        return found[0];
    }

    /** The texts of the list's rows, one entry a row. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** The texts of a view and its children. */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Whether the toast shows (since the last ShadowToast.reset()). */
    private boolean toast(String text) {
        return app.runUntil(() -> ShadowToast.showedToast(text), 10000);
    }

    private boolean shows(String text) {
        return app.runUntil(() -> app.screenTexts().contains(text), 10000);
    }

    /** The dialog with this view, once it shows (the startup reminders may show above it). */
    private Dialog dialogWith(int viewId) {
        boolean shown = app.runUntil(() -> DiaryJobsTest.shownDialogWith(viewId) != null, 10000);
        assertTrue((ShadowDialog.getLatestDialog() == null ? "" : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()))
                + " / " + ShadowToast.getTextOfLatestToast() + " / " + app.current, shown);
        return DiaryJobsTest.shownDialogWith(viewId);
    }

    /** Taps a row's button; the list takes one tap every half second. */
    private void tap(View row, int button) {
        app.runUntil(() -> false, 600);
        ShadowToast.reset();
        row.findViewById(button).performClick();
    }

    /** Checks in at the row's place with the plain confirmation (the check-in form is off). */
    private void checkIn(View row) {
        tap(row, R.id.iv_checkin_checkout_onlistiew);
        dialogWith(R.id.btn_done).findViewById(R.id.btn_done).performClick();
        assertTrue(toast("Successful check in"));
    }

    /** Checks out at the row's place choosing no form ("None"), with a remark. */
    private void checkOutWithoutForm(View row) {
        tap(row, R.id.iv_checkout_onlistiew);
        Dialog d = dialogWith(R.id.btn_remarks);
        ((EditText) d.findViewById(R.id.et_remarks)).setText("Met the manager");
        d.findViewById(R.id.btn_remarks).performClick();
        assertTrue(toast("Successful check out"));
    }

    /** Accepts the row's lead with an appointment tomorrow at 10:30. */
    private Date acceptWithAppointment(View row) {
        ShadowToast.reset();
        row.findViewById(R.id.iv_fttx_accept).performClick();
        Dialog d = dialogWith(R.id.tv_date);
        Date tomorrow = new Date(System.currentTimeMillis() + 86400000L);
        ((TextView) d.findViewById(R.id.tv_date)).setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(tomorrow));
        ((TextView) d.findViewById(R.id.tv_time)).setText("10:30");
        d.findViewById(R.id.btn_confirm).performClick();
        assertTrue(toast("Lead updated"));
        return tomorrow;
    }

    /** Leaves the form unfilled (back) for the self-report screen under it. */
    private void back() {
        app.current.finish();
        app.current = main;
        app.runUntil(() -> false, 500);
    }

    /** Opens the tab's appointment calendar and returns the first appointment of that day. */
    private String appointment(Class<? extends Activity> calendar, Date day) {
        app.current.findViewById(R.id.tv_fttx_appointment_calender).performClick();
        assertTrue(app.runUntil(() -> app.reached(calendar), 5000));
        assertTrue(shows(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day)));
        ExpandableListView list = TeamJobsTest.find(app.current.getWindow().getDecorView(), ExpandableListView.class);
        return texts(list.getExpandableListAdapter().getChildView(0, 0, true, null, list));
    }

    private static JsonObject lastRecord(String kind) {
        List<JsonObject> r = BeatServerState.records(kind);
        return r.get(r.size() - 1);
    }

    /**
     * Job 22: a visit (check-in, then check-out without a form) at the nearest office of the
     * Offices list, whose rows show their distance from the fix and no lead count; the completed
     * visit counts in the header slot.
     */
    @Test
    public void job22OfficeVisitCountsInTheHeader() throws Exception {
        openSelfReport();
        ListView list = showList();
        assertTrue(texts(row(list, "(OF032)")), texts(row(list, "(OF032)")).contains("367 m"));
        assertFalse(app.screenTexts().toString().contains("Count :"));
        checkIn(row(list, "(OF032)"));
        assertEquals("OF032", lastRecord("selfcheckin").get("channelPartnerId").getAsString());
        checkOutWithoutForm(row(list, "(OF032)"));
        assertEquals("OF032", lastRecord("selfreport").get("channelPartnerId").getAsString());
        assertTrue(app.runUntil(() -> "1".contentEquals(((TextView) app.current.findViewById(R.id.count2)).getText()), 10000));
    }

    /** Job 23: the Place tab's nearby places button lists the places around the fix, nearest first. */
    @Test
    public void job23NearbyPlacesAroundTheFix() throws Exception {
        openSelfReport();
        selectTab(PLACE);
        ((SearchView) app.current.findViewById(R.id.sv_google_search)).setQuery("Reli", false);
        app.current.findViewById(R.id.btn_nearbyPlacesSearch).performClick();
        ListView list = app.current.findViewById(R.id.lv_google_search);
        assertTrue(texts(row(list, "Reliance Office Andheri, Kondivita Road")).startsWith("810 m "));
        // nearest first
        double last = 0;
        for (String place : rows(list)) {
            String[] d = place.split(" ");
            double metres = Double.parseDouble(d[0]) * (d[1].equals("km") ? 1000 : 1);
            assertTrue(rows(list).toString(), metres >= last);
            last = metres;
        }
    }

    /** A nearby places search far from every place says the app's own "No data found". */
    @Test
    public void nearbyPlacesFarFromAnyPlaceFindNothing() throws Exception {
        openSelfReport(19.2183, 72.9781);
        selectTab(PLACE);
        ((SearchView) app.current.findViewById(R.id.sv_google_search)).setQuery("Reli", false);
        ShadowToast.reset();
        app.current.findViewById(R.id.btn_nearbyPlacesSearch).performClick();
        assertTrue(toast("No data found"));
    }

    /**
     * Jobs 24 and 28: of the two new FTTX leads, one rejected (after first forgetting the reason)
     * leaves the list; the other accepted with an appointment leaves it too and shows in the
     * appointment calendar under that day.
     */
    @Test
    public void job24FttxLeadRejectedAndAccepted() throws Exception {
        openSelfReport();
        selectTab(FTTX_LEADS);
        assertTrue(shows("Count : 2"));
        row(showList(), "(FL091)").findViewById(R.id.iv_fttx_reject).performClick();
        Dialog d = dialogWith(R.id.sp_reason);
        d.findViewById(R.id.btn_confirm).performClick();
        assertTrue(toast("Kindly provide reason for rejection."));
        ((Spinner) d.findViewById(R.id.sp_reason)).setSelection(1);
        d.findViewById(R.id.btn_confirm).performClick();
        assertTrue(shows("Count : 1"));
        Date day = acceptWithAppointment(row(showList(), "(FL092)"));
        assertTrue(shows("Count : 0"));
        String entry = appointment(MyFttxLeadCalendarActivity.class, day);
        assertTrue(entry, entry.startsWith("10:30 AM - Apex Contact") && entry.contains("(Lead ID : FL092)"));
    }

    /** Job 25: a check-in at an FTTX lead sends the lead's own position; its check-out opens the lead's form. */
    @Test
    public void job25FttxLeadVisit() throws Exception {
        openSelfReport(19.1165, 72.8669);
        selectTab(FTTX_LEADS);
        ListView list = showList();
        row(list, "(FL092)").findViewById(R.id.iv_checkin_checkout_onlistiew).performClick();
        assertTrue(toast("Successful check in"));
        JsonObject in = lastRecord("selfcheckin");
        assertEquals("FL092", in.get("PROSPECTID").getAsString());
        assertEquals(19.1165, in.get("storeLat").getAsDouble(), 1e-9);
        assertEquals(72.8669, in.get("storeLon").getAsDouble(), 1e-9);
        tap(row(list, "(FL092)"), R.id.iv_checkout_onlistiew);
        assertTrue(app.runUntil(() -> app.reached(FTTXBuildingAcquisitionFormActivity.class), 5000));
    }

    /**
     * Jobs 26 and 28: the Enterprise Leads tab lists its new leads; one accepted with an
     * appointment shows in its calendar, the other is visited and its check-out opens its form.
     */
    @Test
    public void job26EnterpriseLeads() throws Exception {
        openSelfReport();
        selectTab(ENTERPRISE_LEADS);
        assertEquals("Enterprise Leads", ((TabLayout) app.current.findViewById(R.id.tabs_sr)).getTabAt(ENTERPRISE_LEADS).getText());
        assertTrue(shows("Count : 2"));
        ListView list = showList();
        Date day = acceptWithAppointment(row(list, "(EL142)"));
        assertTrue(shows("Count : 1"));
        row(list, "(EL141)").findViewById(R.id.iv_checkin_checkout_onlistiew).performClick();
        assertTrue(toast("Successful check in"));
        assertEquals("EL141", lastRecord("selfcheckin").get("PROSPECTID").getAsString());
        tap(row(list, "(EL141)"), R.id.iv_checkout_onlistiew);
        assertTrue(app.runUntil(() -> app.reached(FormTemplateActivity4.class), 5000));
        back();
        String entry = appointment(FttxLeadCalendarActivity.class, day);
        assertTrue(entry, entry.startsWith("10:30 AM - Royal Contact"));
    }

    /**
     * Jobs 27 and 28: the JioLink Leads tab lists its new leads; one accepted with an appointment
     * shows in its calendar, the other is visited and its check-out opens its form.
     */
    @Test
    public void job27JioLinkLeads() throws Exception {
        openSelfReport();
        selectTab(JIOLINK_LEADS);
        assertTrue(shows("Count : 2"));
        ListView list = showList();
        Date day = acceptWithAppointment(row(list, "(JL152)"));
        assertTrue(shows("Count : 1"));
        row(list, "(JL151)").findViewById(R.id.iv_checkin_checkout_onlistiew).performClick();
        assertTrue(toast("Successful check in"));
        assertEquals("JL151", lastRecord("selfcheckin").get("PROSPECTID").getAsString());
        tap(row(list, "(JL151)"), R.id.iv_checkout_onlistiew);
        assertTrue(app.runUntil(() -> app.reached(FormTemplateActivity2.class), 5000));
        back();
        String entry = appointment(MyFttxLeadCalendarActivity2.class, day);
        assertTrue(entry, entry.startsWith("10:30 AM - Apex Contact"));
    }

    /** Job 29: the Leads tab lists the leads around and starts the leads sync service; another tab stops it. */
    @Test
    public void job29LeadsTabSyncsLeads() throws Exception {
        openSelfReport();
        selectTab(LEADS);
        assertTrue(texts(row(showList(), "(LD041)")).contains("512 m"));
        assertTrue(services(true).contains(LeadsSyncService.class.getName()));
        selectTab(BUILDING);
        assertTrue(services(false).contains(LeadsSyncService.class.getName()));
    }

    /** The services the app asked the system to start (or stop) since the last call. */
    private static List<String> services(boolean started) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = started ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    /**
     * Job 30: on a first use (no RFS filter saved yet) the Building tab's layer button lays the
     * building RFS tiles over the map; the legend's RFS filter narrows them to the statuses kept.
     */
    @Test
    public void job30BuildingLayer() throws Exception {
        openSelfReport();
        selectTab(BUILDING);
        app.current.findViewById(R.id.tv_building_layer_enable_disable).performClick();
        assertEquals(1, map().getTileOverlays().size());
        assertTrue(tileUrl().contains("rfsstatus=|"));
        app.current.findViewById(R.id.tv_building_legend).performClick();
        Dialog d = dialogWith(R.id.building_rfs_listview);
        ListView rfs = d.findViewById(R.id.building_rfs_listview);
        rfs.getAdapter().getView(1, null, rfs).findViewById(R.id.rfs_cb).performClick();
        d.findViewById(R.id.btn_done).performClick();
        app.runUntil(() -> false, 500);
        assertTrue(tileUrl(), tileUrl().contains("rfsstatus=RFS|"));
    }

    private String tileUrl() {
        List<com.google.android.gms.maps.model.TileOverlay> overlays = map().getTileOverlays();
        com.google.android.gms.maps.model.UrlTileProvider tiles =
                (com.google.android.gms.maps.model.UrlTileProvider) overlays.get(overlays.size() - 1).getTileProvider();
        return tiles.getTileUrl(1, 1, 2).toString();
    }

    /** Job 31: after a visit at a channel partner (at its door), the Channel tab's visit count opens today's visits. */
    @Test
    public void job31VisitCountOpensTodaysVisits() throws Exception {
        openSelfReport(19.1138, 72.8668);
        selectTab(CHANNEL);
        ListView list = showList();
        checkIn(row(list, "(CP011)"));
        checkOutWithoutForm(row(list, "(CP011)"));
        assertTrue(app.runUntil(() -> "1".contentEquals(((TextView) app.current.findViewById(R.id.tv_store_count)).getText()), 10000));
        app.current.findViewById(R.id.vc).performClick();
        assertTrue(app.runUntil(() -> app.reached(VisitDetailsActivity.class), 5000));
        ListView visits = app.current.findViewById(R.id.list);
        assertTrue(app.runUntil(() -> visits.getAdapter() != null && rows(visits).toString().contains("CP011"), 10000));
    }

    /** Job 32: a prime merchant's analytics (JPP tab) and a channel partner's DSS list on their cards. */
    @Test
    public void job32PrimeMerchantAnalyticsAndDssList() throws Exception {
        openSelfReport();
        selectTab(JPP);
        row(showList(), "(PR112)").findViewById(R.id.ll_store_item_main_view).performClick();
        app.current.findViewById(R.id.showDssNAnalyticsData).performClick();
        ListView analytics = app.current.findViewById(R.id.lv_prime);
        assertTrue(app.runUntil(() -> analytics.getAdapter() != null && analytics.isShown(), 10000));
        assertEquals("Transactions (MTD) 132 ", rows(analytics).get(0));
        selectTab(CHANNEL);
        row(showList(), "(CP011)").findViewById(R.id.ll_store_item_main_view).performClick();
        app.current.findViewById(R.id.showDssData).performClick();
        ListView dss = app.current.findViewById(R.id.lv_dss);
        assertTrue(app.runUntil(() -> dss.getAdapter() != null && dss.isShown(), 10000));
        assertTrue(rows(dss).toString(), rows(dss).get(0).contains("Ravi Patil"));
    }
}
