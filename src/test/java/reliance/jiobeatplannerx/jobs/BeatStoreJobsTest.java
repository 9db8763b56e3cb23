package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;


import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import reliance.jiobeatplannerx.ui.ImageCaptureActivity;
import reliance.jiobeatplannerx.ui.StoresListNMapActivity;
import server.BeatServerState;

/**
 * Beat store jobs: the store card of an opened beat (check-in, photos, forms, reject,
 * contact, location, analytics) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BeatStoreJobsTest {
    private BeatScreens s;

    @Before
    public void setUp() {
        server.Backend.start();
        s = new BeatScreens();
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
        server.Backend.stop();
    }

    private View card(String prm) {
        return s.row(R.id.lv_google_search, prm);
    }

    /**
     * After starting the beat, Check-in at a store is recorded by the server with the
     * device's fix, which corrects the store's location (the card's Change/Default stay hidden);
     * the checked-in store's sheet on the map offers the camera, which refuses photos while the
     * server disables them (Forms: FormJobsTest).
     */
    @Test
    public void checkInAtStore() throws Exception {
        s.openBeat("Andheri East Retail", "PRM1001");
        s.startBeat(501);
        s.atStore(19.1139, 72.8701);
        AppDriver.tap(card("PRM1001").findViewById(R.id.iv_checkin_checkout_onlistiew));
        s.confirmDialog();
        assertTrue(s.app.runUntil(() -> "Successful check in".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000));
        assertEquals(2, BeatServerState.beat(501).getAsJsonArray("stores").get(0).getAsJsonObject().get("status").getAsInt());
        JsonObject checkIn = BeatServerState.records("checkin").get(1); // after the seed's (yesterday's)
        assertEquals("PRM1001", checkIn.get("prmId").getAsString());
        assertEquals(19.1139, checkIn.get("latitude").getAsDouble(), 0);
        assertEquals(72.8701, checkIn.get("longitude").getAsDouble(), 0);
        AppDriver.tap(storeSheet("Shree Mobile Point").findViewById(R.id.iv_camera));
        assertEquals(s.app.current.getString(R.string.checkOutImageRestriction), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checked in at a store, the user resets the location in Settings and comes back to the beat:
     * before a new fix, Check-out (as the check-out prompt and the photo screen's return run it)
     * says there is no location and goes no further.
     */
    @Test
    public void checkOutWithNoLocationSaysSo() throws Exception {
        s.loginToHome();
        Activity main = s.app.current;
        s.open("Andheri East Retail", "PRM1001");
        s.startBeat(501);
        s.atStore(19.1139, 72.8701);
        AppDriver.tap(card("PRM1001").findViewById(R.id.iv_checkin_checkout_onlistiew));
        s.confirmDialog();
        assertTrue(s.app.runUntil(() -> "Successful check in".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000));
        s.app.current.onBackPressed();
        s.app.backTo(main);
        Session.tapDrawerRow(s.app, "Settings");
        assertTrue(s.app.runUntil(() -> s.app.current.findViewById(R.id.locationReset_btn) != null, 5000));
        AppDriver.tap(s.app.current.findViewById(R.id.locationReset_btn));
        Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(s.app.runUntil(() -> !progress.isShowing(), 15000));
        Session.tapDrawerRow(s.app, "Beats");
        assertTrue(s.shows("Andheri East Retail"));
        s.open("Andheri East Retail", "PRM1001");
        AppDriver.tap(card("PRM1001").findViewById(R.id.ll_store_item_main_view));
        ((StoresListNMapActivity) s.app.current).performCheckInCheckOut(2, false, true);
        assertEquals(s.app.current.getString(R.string.no_location), ShadowToast.getTextOfLatestToast());
        assertFalse(s.app.current.isFinishing());
    }

    /**
     * Where photos are required, Check-in opens the capture screen; the photo taken is
     * stored, the check-in confirmed, and the photo uploaded with the verified check-in.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkInWithStorePhoto() throws Exception {
        s.login("fse.six", "Field@357", "Kurla Verification Drive");
        s.open("Kurla Verification Drive", "PRM3001");
        Activity stores = s.opened;
        s.startBeat(701);
        s.atStore(19.0728, 72.8847);
        AppDriver.tap(card("PRM3001").findViewById(R.id.iv_checkin_checkout_onlistiew));
        assertTrue(s.app.runUntil(() -> s.app.reached(ImageCaptureActivity.class), 10000));
        Activity capture = s.app.current;
        RecyclerView gallery = capture.findViewById(R.id.recyclerGalleryView);
        assertEquals(1, gallery.getChildCount());
        assertTrue(s.app.runUntil(() -> s.app.reached(ImagePickerActivity.class), 10000));
        takePhoto();
        s.app.backTo(capture);
        assertTrue(s.app.runUntil(() -> gallery.getAdapter().getItemCount() == 2, 10000));
        AppDriver.tap(capture.findViewById(R.id.btn_save_image));
        s.app.backTo(stores);
        assertEquals(1, EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                "beatId=? and prmId=?", new String[]{"701", "PRM3001"}).size());
        s.confirmDialog();
        assertTrue(s.app.runUntil(() -> BeatServerState.records("photo").size() == 1, 20000));
        assertEquals(2, BeatServerState.beat(701).getAsJsonArray("stores").get(0).getAsJsonObject().get("status").getAsInt());
        JsonObject photo = BeatServerState.records("photo").get(0);
        assertEquals("PRM3001", photo.get("prmId").getAsString());
        assertEquals(BeatServerState.records("checkin").size(), photo.get("verificationId").getAsInt());
    }

    /**
     * The camera is backed out of, then Recapture (no photo taken yet) takes the first
     * photo; it is listed and stored with the check-in.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recaptureBeforeAnyPhotoAddsIt() throws Exception {
        s.login("fse.six", "Field@357", "Kurla Verification Drive");
        s.open("Kurla Verification Drive", "PRM3001");
        Activity stores = s.opened;
        s.startBeat(701);
        s.atStore(19.0728, 72.8847);
        AppDriver.tap(card("PRM3001").findViewById(R.id.iv_checkin_checkout_onlistiew));
        assertTrue(s.app.runUntil(() -> s.app.reached(ImageCaptureActivity.class), 10000));
        Activity capture = s.app.current;
        RecyclerView gallery = capture.findViewById(R.id.recyclerGalleryView);
        assertTrue(s.app.runUntil(() -> s.app.reached(ImagePickerActivity.class), 10000));
        Activity picker = s.app.current;
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(camera, Activity.RESULT_CANCELED, null);
        s.app.backTo(capture);
        AppDriver.tap(capture.findViewById(R.id.btn_recapture));
        assertTrue(s.app.runUntil(() -> s.app.reached(ImagePickerActivity.class), 10000));
        takePhoto();
        s.app.backTo(capture);
        assertTrue(s.app.runUntil(() -> gallery.getAdapter().getItemCount() == 2, 10000));
        AppDriver.tap(capture.findViewById(R.id.btn_save_image));
        s.app.backTo(stores);
        assertEquals(1, EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                "beatId=? and prmId=?", new String[]{"701", "PRM3001"}).size());
    }

    /** The system camera: writes a picture where the picker asked for it and returns to the picker. */
    private void takePhoto() throws Exception {
        FormScreens.cameraTakesPicture(s.app.current);
    }

    /** A verified store of a verification beat can be rejected; the server drops it. */
    @Test
    public void rejectStore() throws Exception {
        s.login("fse.six", "Field@357", "Kurla Verification Drive");
        s.open("Kurla Verification Drive", "PRM3001");
        AppDriver.tap(card("PRM3001").findViewById(R.id.iv_delete));
        s.confirmDialog();
        assertTrue(s.app.runUntil(() -> BeatServerState.beat(701).getAsJsonArray("stores").get(0).getAsJsonObject().has("rejected"), 20000));
    }

    /** The store row's More shows its contact buttons; call and SMS go to the store's mobile, e-mail to its address; so does the store card's More. */
    @Test
    public void contactStore() throws Exception {
        s.openBeat("Andheri East Retail", "PRM1001");
        AppDriver.tap(card("PRM1001").findViewById(R.id.moreBtn));
        View more = card("PRM1001").findViewById(R.id.ll_hiddenBtnView);
        assertTrue(more.isShown() && more.getWidth() > 0 && more.getHeight() > 0);
        AppDriver.tap(card("PRM1001").findViewById(R.id.iv_call_onlistiew));
        Intent call = shadowOf(s.app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9820011001", call.getDataString());
        AppDriver.tap(card("PRM1001").findViewById(R.id.iv_sms_onlistiew));
        Intent sms = shadowOf(s.app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:9820011001", sms.getDataString());
        AppDriver.tap(card("PRM1001").findViewById(R.id.iv_mail_onlistiew));
        Intent mail = shadowOf(s.app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Uri to = ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("mailto", to.getScheme());
        assertEquals("shreemobilepoint@example.com", to.getSchemeSpecificPart());
        // the store's card: More shows its contact buttons beside it, a second More hides them
        AppDriver.tap(card("PRM1001").findViewById(R.id.ll_store_item_main_view));
        assertTrue(s.app.runUntil(() -> FormScreens.shown(R.id.ll_hiddenBtnView) != null, 10000));
        Dialog sheet = FormScreens.shown(R.id.ll_hiddenBtnView);
        assertFalse(sheet.findViewById(R.id.iv_call).isShown());
        AppDriver.tap(sheet.findViewById(R.id.moreBtn));
        AppDriver.tap(sheet.findViewById(R.id.iv_call));
        assertEquals("tel:9820011001", shadowOf(s.app.current).getNextStartedActivity().getDataString());
        AppDriver.tap(sheet.findViewById(R.id.moreBtn));
        assertFalse(sheet.findViewById(R.id.iv_call).isShown());
    }

    /**
     * On the map the Inside Radius tab marks the stores within the beat's radius (200 m) of the
     * fix, before any store is picked; the fix moved on while a tab showed none of them (Checked
     * In, with no store checked in), it marks the store then near instead.
     */
    @Test
    public void insideRadiusTabFollowsTheFix() throws Exception {
        s.loginToHome();
        BeatScreens.moveFix(s.app, 19.11503, 72.87119); // 182 m from Galaxy Telecom, 223 m from Shree Mobile Point
        s.open("Andheri East Retail", "PRM1001");
        AppDriver.tapMenu(s.app.current, R.id.action_legend);
        s.clickText("Inside Radius");
        assertEquals("Galaxy Telecom;", markerTitles());
        s.clickText("Checked In");
        s.atStore(19.11477, 72.87092); // 40 m on: 183 m from Shree Mobile Point, 222 m from Galaxy Telecom
        s.clickText("Checked In");
        s.clickText("Inside Radius");
        assertEquals("Shree Mobile Point;", markerTitles());
    }

    private String markerTitles() {
        GoogleMap map = ReflectionHelpers.getField(TeamJobsTest.find(s.app.current.getWindow().getDecorView(), MapView.class), "map");
        StringBuilder titles = new StringBuilder();
        for (Marker m : map.getMarkers()) titles.append(m.getTitle()).append(';');
        return titles.toString();
    }

    /** Shows the map (the list/map toggle) and taps the store's marker; returns its sheet once shown. */
    private Dialog storeSheet(String store) {
        AppDriver.tapMenu(s.app.current, R.id.action_legend);
        GoogleMap map = ReflectionHelpers.getField(TeamJobsTest.find(s.app.current.getWindow().getDecorView(), MapView.class), "map");
        for (Marker m : map.getMarkers()) {
            if (store.equals(m.getTitle())) map.clickMarker(m);
        }
        assertTrue(s.app.runUntil(() -> FormScreens.shown(R.id.lv_dss) != null, 20000));
        return FormScreens.shown(R.id.lv_dss);
    }

    /** A store's marker opens its sheet with the wallet balance and the sales and stock rows. */
    @Test
    public void storeAnalytics() throws Exception {
        s.openBeat("Andheri East Retail", "PRM1001");
        // (the startup reminders may show above it)
        storeSheet("Shree Mobile Point");
        assertTrue(s.app.runUntil(() -> sheetTexts().contains("SIM"), 20000));
        assertTrue(sheetTexts().contains("Rs. 12500"));
        ListView rows = FormScreens.shown(R.id.lv_dss).findViewById(R.id.lv_dss);
        StringBuilder sheet = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            SortableListItem row = (SortableListItem) rows.getItemAtPosition(i);
            sheet.append(row.getItemName()).append('=').append(row.getValue()).append(';');
        }
        assertTrue(sheet.toString(), sheet.indexOf("SIM=;MTD Target=120;MTD Achievement=52;") > 0);
        assertTrue(sheet.toString(), sheet.indexOf("JioPhone=;MTD Target=30;") > 0);
        // the card peeks at half the screen; a user drags it up by its title and it opens, with its
        // details and, under them, the figure rows on the screen (the wallet first)
        Dialog card = FormScreens.shown(R.id.lv_dss);
        View title = card.findViewById(R.id.tv_store_name);
        assertEquals(title.getResources().getDisplayMetrics().heightPixels / 2, AppDriver.onScreen(card.findViewById(R.id.parent_ll)).top);
        dragUp(card, title);
        assertTrue(s.app.runUntil(() -> AppDriver.onScreen(card.findViewById(R.id.parent_ll)).top == 0, 5000));
        assertTrue(AppDriver.shownWhole(rows));
        android.graphics.Rect details = new android.graphics.Rect();
        assertTrue(card.findViewById(R.id.content_ll).getGlobalVisibleRect(details) && details.top < AppDriver.onScreen(rows).top);
        View wallet = AppDriver.shownText(rows, "Rs. 12500");
        assertTrue(wallet != null && AppDriver.shownWhole(wallet));
    }

    /** Drags the view 600 px up the screen as a finger does: down on it, moves in 10 px steps, lifts. */
    private static void dragUp(Dialog d, View handle) {
        View screen = d.getWindow().getDecorView();
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 60; i++) {
            ShadowLooper.idleMainLooper(8, TimeUnit.MILLISECONDS);
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - 10 * i, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - 600, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    private static String sheetTexts() {
        return BeatScreens.texts(FormScreens.shown(R.id.lv_dss).getWindow().getDecorView()).toString();
    }
}
