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
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.classes.TouchFrameLayout;
import reliance.jiobeatplannerx.fragment.SelfReportInFragment;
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
 * The self-report map of fse.two (logged in from the launcher, opened by the header
 * slot "Self Report In") against the stand-in server and its seed, with the device's fix in
 * Andheri East by the seeded offices, partners and leads. Every tap goes to a view the screen
 * shows: a list's row is one the list shows (scrolled to, as a user does).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SelfReportJobsTest {

    private static final int OFFICES = 0, CHANNEL = 1, PLACE = 2, LEADS = 4, BUILDING = 5, FTTX_LEADS = 6, JPP = 8,
            JIOLINK_LEADS = 16, ENTERPRISE_LEADS = 18;

    private final AppDriver app = new AppDriver();
    /** MainActivity2, which holds the self-report screen. */
    private Activity main;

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
        main = app.current;
        Session.tapHeaderSlot(app, "Self Report In");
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

    /** Selects a tab of the shown tab strip. */
    private void selectTab(int position) {
        FormScreens.selectTab(app.current, position);
        app.runUntil(() -> false, 1500);
    }

    /** Switches the map to the list (the map/list menu item) and returns the list. */
    private ListView showList() {
        return FormScreens.showList(app, app.current);
    }

    /** The row the list shows for the item whose texts contain text, once there is one (scrolling the list to it). */
    static View row(AppDriver app, AbsListView list, String text) {
        View[] found = new View[1];
        app.runUntil(() -> (found[0] = shownRow(list, text)) != null, 10000);
        if (found[0] == null) {
            throw new AssertionError("no row " + text + " in " + rows(list));
        }
        return found[0];
    }

    /** The list's shown row with the text, else null after scrolling on by half a list (back to the top at its end). */
    static View shownRow(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.isShown() && texts(row).contains(text)) {
                return row;
            }
        }
        if (list.canScrollList(1)) {
            list.scrollListBy(list.getHeight() / 2);
        } else if (list.canScrollList(-1)) {
            list.setSelection(0);
        }
        return null;
    }

    /** The texts of the rows the list shows, one entry a row. */
    private static List<String> rows(AbsListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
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
        boolean shown = app.runUntil(() -> FormScreens.shown(viewId) != null, 10000);
        assertTrue((ShadowDialog.getLatestDialog() == null ? "" : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()))
                + " / " + ShadowToast.getTextOfLatestToast() + " / " + app.current, shown);
        return FormScreens.shown(viewId);
    }

    /** Taps the button of the list's row that shows text; the list takes one tap every half second. */
    private void tap(ListView list, String text, int button) {
        app.runUntil(() -> false, 600);
        ShadowToast.reset();
        AppDriver.tap(row(app, list, text).findViewById(button));
    }

    /** Checks in at the row's place with the plain confirmation (the check-in form is off). */
    private void checkIn(ListView list, String text) {
        tap(list, text, R.id.iv_checkin_checkout_onlistiew);
        AppDriver.tap(dialogWith(R.id.btn_done).findViewById(R.id.btn_done));
        assertTrue(toast("Successful check in"));
    }

    /** Checks out at the row's place choosing no form ("None"), with a remark. */
    private void checkOutWithoutForm(ListView list, String text) {
        tap(list, text, R.id.iv_checkout_onlistiew);
        Dialog d = dialogWith(R.id.btn_remarks);
        ((EditText) d.findViewById(R.id.et_remarks)).setText("Met the manager");
        AppDriver.tap(d.findViewById(R.id.btn_remarks));
        assertTrue(toast("Successful check out"));
    }

    /** Accepts the new lead of the list's row with an appointment tomorrow at 10:30, picked in the date and time pickers. */
    private Calendar acceptWithAppointment(ListView list, String lead) {
        tap(list, lead, R.id.iv_fttx_accept);
        Dialog d = dialogWith(R.id.tv_date);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        AppDriver.tap(d.findViewById(R.id.ll_appoinement_date));
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog, 5000));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        AppDriver.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.tap(d.findViewById(R.id.ll_appoinement_time));
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog, 5000));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        AppDriver.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(tomorrow.getTime()) + " 10:30",
                ((TextView) d.findViewById(R.id.tv_date)).getText() + " " + ((TextView) d.findViewById(R.id.tv_time)).getText());
        ShadowToast.reset();
        AppDriver.tap(d.findViewById(R.id.btn_confirm));
        assertTrue(toast("Lead updated"));
        return tomorrow;
    }

    /** Leaves the form unfilled (its close) for the self-report screen under it. */
    private void back() {
        AppDriver.tap(app.current.findViewById(R.id.close));
        Dialog warning = FormScreens.shown(R.id.btn_done);
        if (warning != null) {
            AppDriver.tap(warning.findViewById(R.id.btn_done));
        }
        assertTrue(app.runUntil(app.current::isFinishing, 5000));
        app.current = main;
        app.runUntil(() -> false, 500);
    }

    /** Opens the tab's appointment calendar, taps the day and returns its first appointment. */
    private String appointment(Class<? extends Activity> calendar, Calendar day) {
        AppDriver.tap(app.current.findViewById(R.id.tv_fttx_appointment_calender));
        assertTrue(app.runUntil(() -> app.reached(calendar), 5000));
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        assertTrue(shows(date));
        ExpandableListView list = TeamJobsTest.find(app.current.getWindow().getDecorView(), ExpandableListView.class);
        AppDriver.tapRow(list, row(app, list, date));
        return texts(row(app, list, "AM - "));
    }

    /** The call the app asked the system to place just now (the dialer's intent). */
    private static String called() {
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return call == null ? null : call.getAction() + " " + call.getDataString();
    }

    private static JsonObject lastRecord(String kind) {
        List<JsonObject> r = BeatServerState.records(kind);
        return r.get(r.size() - 1);
    }

    /**
     * A visit (check-in, then check-out without a form) at the nearest office of the
     * Offices list, whose rows show their distance from the fix and no lead count; the completed
     * visit counts in the header slot.
     */
    @Test
    public void officeVisitCountsInTheHeader() throws Exception {
        openSelfReport();
        ListView list = showList();
        assertTrue(texts(row(app, list, "(OF032)")), texts(row(app, list, "(OF032)")).contains("367 m"));
        assertFalse(app.screenTexts().toString().contains("Count :"));
        checkIn(list, "(OF032)");
        assertEquals("OF032", lastRecord("selfcheckin").get("channelPartnerId").getAsString());
        checkOutWithoutForm(list, "(OF032)");
        assertEquals("OF032", lastRecord("selfreport").get("channelPartnerId").getAsString());
        assertTrue(app.runUntil(() -> "1".contentEquals(((TextView) app.current.findViewById(R.id.count2)).getText()), 10000));
    }

    /** The Place tab's nearby places button lists the places around the fix, nearest first. */
    @Test
    public void nearbyPlacesAroundTheFix() throws Exception {
        openSelfReport();
        selectTab(PLACE);
        ((SearchView) app.current.findViewById(R.id.sv_google_search)).setQuery("Reli", false);
        AppDriver.tap(app.current.findViewById(R.id.btn_nearbyPlacesSearch));
        ListView list = app.current.findViewById(R.id.lv_google_search);
        assertTrue(texts(row(app, list, "Reliance Office Andheri, Kondivita Road")).startsWith("810 m "));
        // nearest first
        double last = 0;
        for (String place : rows(list)) {
            String[] d = place.split(" ");
            double metres = Double.parseDouble(d[0]) * (d[1].equals("km") ? 1000 : 1);
            assertTrue(rows(list).toString(), metres >= last);
            last = metres;
        }
        // the place's row opens its card on the map, with the place's name
        String name = "Reliance Office Andheri, Kondivita Road, Andheri East, Mumbai";
        View place = row(app, list, name);
        // the row's More shows its contact buttons
        assertFalse(place.findViewById(R.id.iv_call_onlistiew_srp).isShown());
        AppDriver.tap(place.findViewById(R.id.moreBtn));
        assertTrue(app.runUntil(() -> row(app, list, name).findViewById(R.id.iv_call_onlistiew_srp).isShown(), 5000));
        AppDriver.tap(row(app, list, name).findViewById(R.id.ll_listview_item_srp));
        View card = app.current.findViewById(R.id.ll_store_info_root);
        assertTrue(app.runUntil(() -> card.findViewById(R.id.draggable_card) != null
                && AppDriver.shownText(card.findViewById(R.id.draggable_card), name) != null, 10000));
        // the card's More shows its call, SMS and mail; a second More hides them
        View more = card.findViewById(R.id.moreBtn), call = card.findViewById(R.id.iv_call);
        assertFalse(call.isShown());
        AppDriver.tap(more);
        assertTrue(app.runUntil(() -> call.isShown() && card.findViewById(R.id.iv_mail).isShown(), 5000));
        AppDriver.tap(more);
        assertTrue(app.runUntil(() -> !call.isShown(), 5000));
        // the card lies on the screen: its close closes it
        AppDriver.tap(card.findViewById(R.id.tv_close));
        assertFalse(card.isShown());
    }

    /** A nearby places search far from every place says the app's own "No data found". */
    @Test
    public void nearbyPlacesFarFromAnyPlaceFindNothing() throws Exception {
        openSelfReport(19.2183, 72.9781);
        selectTab(PLACE);
        ((SearchView) app.current.findViewById(R.id.sv_google_search)).setQuery("Reli", false);
        ShadowToast.reset();
        AppDriver.tap(app.current.findViewById(R.id.btn_nearbyPlacesSearch));
        assertTrue(toast("No data found"));
    }

    /**
     * Of the FTTX leads around, one rejected (after first forgetting the reason)
     * leaves the list; the new one accepted with an appointment leaves it too and shows in the
     * appointment calendar under that day.
     */
    @Test
    public void fttxLeadRejectedAndNewOneAccepted() throws Exception {
        openSelfReport();
        selectTab(FTTX_LEADS);
        assertTrue(shows("Count : 3"));
        // the leads filter: a tapped option turns selected as "ALL" is
        AppDriver.tap(app.current.findViewById(R.id.filtertv));
        Dialog filter = dialogWith(R.id.filter_gridview);
        GridView options = filter.findViewById(R.id.filter_gridview);
        assertFalse(selected(options, "Customer"));
        AppDriver.tap(row(app, options, "Customer").findViewById(R.id.filter_parent_ll));
        assertTrue(app.runUntil(() -> selected(options, "Customer"), 5000));
        AppDriver.tap(filter.findViewById(R.id.ok_filter_selection_button));
        ListView list = showList();
        // a new lead offers only its accept
        View fresh = row(app, list, "(FL094)");
        assertTrue(fresh.findViewById(R.id.iv_fttx_accept).isShown());
        assertFalse(fresh.findViewById(R.id.iv_fttx_reject).isShown() || fresh.findViewById(R.id.iv_checkin_checkout_onlistiew).isShown());
        tap(list, "(FL091)", R.id.iv_fttx_reject);
        Dialog d = dialogWith(R.id.sp_reason);
        AppDriver.tap(d.findViewById(R.id.btn_confirm));
        assertTrue(toast("Kindly provide reason for rejection."));
        ((Spinner) d.findViewById(R.id.sp_reason)).setSelection(1);
        AppDriver.tap(d.findViewById(R.id.btn_confirm));
        assertTrue(shows("Count : 2"));
        Calendar day = acceptWithAppointment(list, "(FL094)");
        assertTrue(shows("Count : 1"));
        String entry = appointment(MyFttxLeadCalendarActivity.class, day);
        assertTrue(entry, entry.startsWith("10:30 AM - Metro Contact") && entry.contains("(Lead ID : FL094)"));
    }

    /** Whether the filter's option shows the selected background, as "ALL" does at first. */
    private boolean selected(GridView options, String option) {
        return row(app, options, option).findViewById(R.id.tv_filter_image).getBackground()
                == row(app, options, "ALL").findViewById(R.id.tv_filter_image).getBackground();
    }

    /** A check-in at an FTTX lead sends the lead's own position; its check-out opens the lead's form. */
    @Test
    public void fttxLeadVisit() throws Exception {
        openSelfReport(19.1165, 72.8669);
        selectTab(FTTX_LEADS);
        ListView list = showList();
        tap(list, "(FL092)", R.id.iv_checkin_checkout_onlistiew);
        assertTrue(toast("Successful check in"));
        JsonObject in = lastRecord("selfcheckin");
        assertEquals("FL092", in.get("PROSPECTID").getAsString());
        assertEquals(19.1165, in.get("storeLat").getAsDouble(), 1e-9);
        assertEquals(72.8669, in.get("storeLon").getAsDouble(), 1e-9);
        tap(list, "(FL092)", R.id.iv_checkout_onlistiew);
        assertTrue(app.runUntil(() -> app.reached(FTTXBuildingAcquisitionFormActivity.class), 5000));
    }

    /**
     * The Enterprise Leads tab lists its leads; the new one accepted with an
     * appointment shows in its calendar, another is visited and its check-out opens its form.
     */
    @Test
    public void enterpriseLeads() throws Exception {
        openSelfReport();
        selectTab(ENTERPRISE_LEADS);
        assertEquals("Enterprise Leads", ((TabLayout) app.current.findViewById(R.id.tabs_sr)).getTabAt(ENTERPRISE_LEADS).getText());
        assertTrue(shows("Count : 3"));
        ListView list = showList();
        Calendar day = acceptWithAppointment(list, "(EL143)");
        assertTrue(shows("Count : 2"));
        tap(list, "(EL141)", R.id.iv_checkin_checkout_onlistiew);
        assertTrue(toast("Successful check in"));
        assertEquals("EL141", lastRecord("selfcheckin").get("PROSPECTID").getAsString());
        tap(list, "(EL141)", R.id.iv_checkout_onlistiew);
        assertTrue(app.runUntil(() -> app.reached(FormTemplateActivity4.class), 5000));
        back();
        String entry = appointment(FttxLeadCalendarActivity.class, day);
        assertTrue(entry, entry.startsWith("10:30 AM - Metro Contact"));
    }

    /**
     * The JioLink Leads tab lists its leads; the new one accepted with an
     * appointment shows in its calendar, another is visited and its check-out opens its form.
     */
    @Test
    public void jioLinkLeads() throws Exception {
        openSelfReport();
        selectTab(JIOLINK_LEADS);
        assertTrue(shows("Count : 3"));
        ListView list = showList();
        Calendar day = acceptWithAppointment(list, "(JL153)");
        assertTrue(shows("Count : 2"));
        tap(list, "(JL151)", R.id.iv_checkin_checkout_onlistiew);
        assertTrue(toast("Successful check in"));
        assertEquals("JL151", lastRecord("selfcheckin").get("PROSPECTID").getAsString());
        tap(list, "(JL151)", R.id.iv_checkout_onlistiew);
        assertTrue(app.runUntil(() -> app.reached(FormTemplateActivity2.class), 5000));
        back();
        String entry = appointment(MyFttxLeadCalendarActivity2.class, day);
        assertTrue(entry, entry.startsWith("10:30 AM - Sai Contact"));
    }

    /** The Leads tab lists the leads around and starts the leads sync service; another tab stops it. */
    @Test
    public void leadsTabSyncsLeads() throws Exception {
        openSelfReport();
        selectTab(LEADS);
        assertTrue(texts(row(app, showList(), "(LD041)")).contains("512 m"));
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
     * On a first use (no RFS filter saved yet) the Building tab's layer button lays the
     * building RFS tiles over the map; the legend's RFS filter narrows them to the statuses kept.
     */
    @Test
    public void buildingLayer() throws Exception {
        openSelfReport();
        selectTab(BUILDING);
        AppDriver.tap(app.current.findViewById(R.id.tv_building_layer_enable_disable));
        assertEquals(1, map().getTileOverlays().size());
        assertTrue(tileUrl().contains("rfsstatus=|"));
        AppDriver.tap(app.current.findViewById(R.id.tv_building_legend));
        Dialog d = dialogWith(R.id.building_rfs_listview);
        ListView rfs = d.findViewById(R.id.building_rfs_listview);
        assertTrue(app.runUntil(() -> rfs.getChildCount() > 1, 5000));
        AppDriver.tap(rfs.getChildAt(1).findViewById(R.id.rfs_cb));
        AppDriver.tap(d.findViewById(R.id.btn_done));
        app.runUntil(() -> false, 500);
        assertTrue(tileUrl(), tileUrl().contains("rfsstatus=RFS|"));
    }

    private String tileUrl() {
        List<com.google.android.gms.maps.model.TileOverlay> overlays = map().getTileOverlays();
        com.google.android.gms.maps.model.UrlTileProvider tiles =
                (com.google.android.gms.maps.model.UrlTileProvider) overlays.get(overlays.size() - 1).getTileProvider();
        return tiles.getTileUrl(1, 1, 2).toString();
    }

    /**
     * A lead's position moved on the map, from near Andheri station: the lead's change
     * location shows the pin over the map's centre; the station searched there brings the map
     * (close in) to it, and Confirm sends (189) the position under the pin.
     */
    @Test
    public void leadMovedToWhereThePinSits() throws Exception {
        openSelfReport(19.1190, 72.8480);
        selectTab(FTTX_LEADS);
        tap(showList(), "(FL092)", R.id.change_location);
        View pin = app.current.findViewById(R.id.iv_pin), cross = app.current.findViewById(R.id.iv_cross);
        assertTrue(app.runUntil(() -> pin.isShown() && cross.isShown() && app.current.findViewById(R.id.btn_confirm).isShown(), 5000));
        // the header (the lead's name and address) brings the map close in over the lead
        AppDriver.tap(app.current.findViewById(R.id.change_location_header_layout));
        assertTrue(app.runUntil(() -> map().getCameraPosition().zoom == 17f, 5000));
        SearchView search = app.current.findViewById(R.id.google_place_search);
        AppDriver.tap(search);
        search.setQuery("Andheri", false);
        ListView places = app.current.findViewById(R.id.google_place_search_list_view);
        AppDriver.tapRow(places, row(app, places, "Andheri Railway Station"));
        LatLng station = new LatLng(19.1197, 72.8464);
        // the map comes to the station: its centre, where the cross sits
        assertTrue(app.runUntil(() -> Math.abs(map().getCameraPosition().target.latitude - station.latitude) < 1e-4
                && Math.abs(map().getCameraPosition().target.longitude - station.longitude) < 1e-4, 10000));
        ShadowToast.reset();
        AppDriver.tap(app.current.findViewById(R.id.btn_confirm));
        assertTrue(toast("Lead updated"));
        JsonObject moved = lastRecord("leadupdate");
        assertEquals("FL092", moved.get("prospectId").getAsString());
        LatLng sent = new LatLng(moved.get("latChange").getAsDouble(), moved.get("lonChange").getAsDouble());
        // the position sent lies under the pin and its cross as the screen shows them (the app reads
        // the map's top 125 dp down the screen; this host's window has no status bar, so the point
        // read is one status bar, 24 dp, above the cross's centre: on the pin)
        MapView mapView = TeamJobsTest.find(app.current.getWindow().getDecorView(), MapView.class);
        assertTrue(sent + " under the pin", TeamJobsTest.onPin(TeamJobsTest.drawnAt(mapView, map(), sent), pin, cross));
    }

    /**
     * After visits at an office and at a channel partner, the Channel tab's visit count
     * opens today's visits of that tab alone, with the visit's own check-in and check-out times.
     */
    @Test
    public void visitCountOpensTodaysVisitsOfTheTab() throws Exception {
        openSelfReport(19.1138, 72.8668);
        selectTab(OFFICES);
        ListView list = showList();
        checkIn(list, "(OF032)");
        checkOutWithoutForm(list, "(OF032)");
        selectTab(CHANNEL);
        list = showList();
        checkIn(list, "(CP011)");
        String in = lastRecord("selfcheckin").get("_time").getAsString();
        // the visit lasts past the check-in's second
        assertTrue(app.runUntil(() -> !new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new java.util.Date()).equals(in), 3000));
        checkOutWithoutForm(list, "(CP011)");
        String out = lastRecord("selfreport").get("_time").getAsString();
        assertTrue(app.runUntil(() -> "1".contentEquals(((TextView) app.current.findViewById(R.id.tv_store_count)).getText()), 10000));
        AppDriver.tap(app.current.findViewById(R.id.vc));
        assertTrue(app.runUntil(() -> app.reached(VisitDetailsActivity.class), 5000));
        ListView visits = app.current.findViewById(R.id.list);
        assertTrue(app.runUntil(() -> visits.isShown() && visits.getChildCount() > 0, 10000));
        assertEquals(rows(visits).toString(), 1, visits.getAdapter().getCount());
        View visit = row(app, visits, "CP011");
        assertEquals(in.split("T")[1], ((TextView) visit.findViewById(R.id.checkIn)).getText().toString());
        assertEquals(out.split("T")[1], ((TextView) visit.findViewById(R.id.checkOut)).getText().toString());
    }

    /** A partner's row opened by its More, then a search that leaves only the other partner: that row stays closed. */
    @Test
    public void searchLeavesTheOtherPartnersRowClosed() throws Exception {
        openSelfReport();
        selectTab(CHANNEL);
        ListView partners = showList();
        AppDriver.tap(row(app, partners, "(CP011)").findViewById(R.id.moreBtn));
        assertTrue(app.runUntil(() -> row(app, partners, "(CP011)").findViewById(R.id.iv_call_onlistiew).isShown(), 5000));
        SearchView search = app.current.findViewById(R.id.sv_google_search);
        assertTrue(search.isShown());
        search.setQuery("Sunshine", false);
        assertTrue(app.runUntil(() -> partners.getAdapter().getCount() == 1, 5000));
        assertFalse(row(app, partners, "(CP012)").findViewById(R.id.iv_call_onlistiew).isShown());
    }

    /**
     * SelfReportInFragment, shown in the main screen's content and left while its pin's address is
     * still being looked up: the answer that comes after still fills its changed-address line.
     */
    @Test
    public void pinAddressAnsweredAfterTheScreenIsLeft() throws Exception {
        Session.loginToMain(app, "fse.two", "Field@456");
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) app.current).getSupportFragmentManager();
        SelfReportInFragment screen = new SelfReportInFragment();
        screen.setArguments(fm.findFragmentById(R.id.content_main).getArguments());
        fm.beginTransaction().replace(R.id.content_main, screen).commitNow();
        app.runUntil(() -> false, 1000);
        TextView changed = screen.getView().findViewById(R.id.changedAddressTxt);
        SelfReportInFragment.ChangedAddressTask lookup = screen.new ChangedAddressTask(new LatLng(19.1176, 72.8700));
        lookup.execute();
        fm.beginTransaction().remove(screen).commitNow();
        lookup.get(10, java.util.concurrent.TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changed.getText().toString(), changed.getText().toString().startsWith(app.current.getString(R.string.changed_address_text) + " : "));
    }

    /**
     * A lead's change location, its pin dragged and let go, and the screen left for Settings before
     * the address under the pin is answered (a slow lookup): the answer that comes after still fills
     * the changed-address line.
     */
    @Test
    public void pinAddressAnsweredAfterTheSelfReportScreenIsLeft() throws Exception {
        openSelfReport(19.1190, 72.8480);
        selectTab(FTTX_LEADS);
        tap(showList(), "(FL092)", R.id.change_location);
        assertTrue(app.runUntil(() -> app.current.findViewById(R.id.change_location_header_layout).isShown(), 5000));
        TextView changed = app.current.findViewById(R.id.changedAddressTxt);
        View touch = TeamJobsTest.find(app.current.getWindow().getDecorView(), TouchFrameLayout.class);
        // the lookup answers only once the screen is left
        List<Runnable> lookups = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(lookups::add);
        long t = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(app.runUntil(() -> !lookups.isEmpty(), 3000));
        ShadowPausedAsyncTask.overrideExecutor(null);
        Session.tapDrawerRow(app, "Settings");
        assertTrue(app.runUntil(() -> app.current.findViewById(R.id.appsettings_btn) != null, 5000));
        lookups.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changed.getText().toString(), changed.getText().toString().startsWith(main.getString(R.string.changed_address_text) + " : "));
    }

    /** A prime merchant's analytics (JPP tab) and a channel partner's DSS list on their cards. */
    @Test
    public void primeMerchantAnalyticsAndDssList() throws Exception {
        openSelfReport();
        selectTab(JPP);
        tap(showList(), "(PR112)", R.id.ll_store_item_main_view);
        AppDriver.tap(app.current.findViewById(R.id.showDssNAnalyticsData));
        ListView analytics = app.current.findViewById(R.id.lv_prime);
        assertTrue(app.runUntil(() -> analytics.isShown() && analytics.getChildCount() > 0, 10000));
        assertEquals("Transactions (MTD) 132 ", rows(analytics).get(0));
        selectTab(CHANNEL);
        ListView partners = showList();
        // the row's More shows its contact buttons
        assertFalse(row(app, partners, "(CP011)").findViewById(R.id.iv_call_onlistiew).isShown());
        AppDriver.tap(row(app, partners, "(CP011)").findViewById(R.id.moreBtn));
        assertTrue(app.runUntil(() -> row(app, partners, "(CP011)").findViewById(R.id.iv_call_onlistiew).isShown(), 5000));
        tap(partners, "(CP011)", R.id.ll_store_item_main_view);
        AppDriver.tap(app.current.findViewById(R.id.showDssData));
        ListView dss = app.current.findViewById(R.id.lv_dss);
        assertTrue(app.runUntil(() -> dss.isShown() && dss.getChildCount() > 0, 10000));
        assertTrue(rows(dss).toString(), rows(dss).get(0).contains("Ravi Patil"));
        // the member's row opens to its contact icons, whose call rings the member; a second tap closes it
        assertFalse(row(app, dss, "Ravi Patil").findViewById(R.id.iv_call).isShown());
        AppDriver.tap(row(app, dss, "Ravi Patil").findViewById(R.id.main_rellay));
        View call = row(app, dss, "Ravi Patil").findViewById(R.id.iv_call);
        assertTrue(app.runUntil(call::isShown, 5000));
        AppDriver.tap(call);
        assertEquals(Intent.ACTION_CALL + " tel:9820101011", called());
        AppDriver.tap(row(app, dss, "Ravi Patil").findViewById(R.id.main_rellay));
        assertTrue(app.runUntil(() -> !row(app, dss, "Ravi Patil").findViewById(R.id.iv_call).isShown(), 5000));
        // the card's More shows its contact buttons, whose call rings the partner; a second More hides them
        View card = app.current.findViewById(R.id.ll_store_info_root);
        View more = card.findViewById(R.id.moreBtn), cardCall = card.findViewById(R.id.iv_call);
        assertFalse(cardCall.isShown());
        AppDriver.tap(more);
        assertTrue(app.runUntil(cardCall::isShown, 5000));
        AppDriver.tap(cardCall);
        assertEquals(Intent.ACTION_CALL + " tel:9820001000", called());
        AppDriver.tap(more);
        assertTrue(app.runUntil(() -> !cardCall.isShown(), 5000));
    }
}
