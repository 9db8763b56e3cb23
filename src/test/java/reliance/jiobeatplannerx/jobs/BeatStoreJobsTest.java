package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import reliance.jiobeatplannerx.R;
import server.BeatServerState;

/**
 * Beat store jobs 11-18: the store card of an opened beat (check-in, photos, forms, reject,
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
        server.Backend.stop();
    }

    private View card(String prm) {
        return s.row(R.id.lv_google_search, prm);
    }

    /** Moves the device's fix to the given place and waits until the app has taken it. */
    private void atStore(double lat, double lng) {
        // the fused location service, as the system runs it once the app has started it
        org.robolectric.Robolectric.buildService(reliance.jiobeatplannerx.service.FusedLocationService.class).create().startCommand(0, 1);
        android.location.LocationManager lm = (android.location.LocationManager) s.app.current.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        assertTrue(s.app.runUntil(() -> String.valueOf(lat).equals(reliance.jiobeatplannerx.util.SPref.getString("LAST_LATITUDE")), 15000));
    }

    private static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "none" : d.isShowing() + " " + BeatScreens.texts(d.getWindow().getDecorView());
    }

    /** Job 11: after starting the beat, Check-in at a store is recorded by the server. */
    @Test
    public void checkInAtStore() throws Exception {
        s.openBeat("Andheri East Retail", "PRM1001");
        shadowOf(s.app.current).clickMenuItem(R.id.action_sent);
        s.confirmDialog();
        assertTrue(s.app.runUntil(() -> BeatServerState.beat(501).get("beatStatus").getAsInt() == 2, 20000));
        atStore(19.1136, 72.8697);
        card("PRM1001").findViewById(R.id.iv_checkin_checkout_onlistiew).performClick();
        s.confirmDialog();
        assertTrue(s.app.runUntil(() -> "Successful check in".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000));
        assertEquals(2, BeatServerState.beat(501).getAsJsonArray("stores").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals("PRM1001", BeatServerState.records("checkin").get(0).get("prmId").getAsString());
    }

    /** Job 15: a verified store of a verification beat can be rejected; the server drops it. */
    @Test
    public void rejectStore() throws Exception {
        BeatServerState.beat(502).addProperty("isverificationbeat", 1);
        BeatServerState.beat(502).getAsJsonArray("stores").get(0).getAsJsonObject().addProperty("isStoreVerified", true);
        s.openBeat("Saki Naka Market", "PRM1004");
        card("PRM1004").findViewById(R.id.iv_delete).performClick();
        s.confirmDialog();
        assertTrue(s.app.runUntil(() -> BeatServerState.beat(502).getAsJsonArray("stores").get(0).getAsJsonObject().has("rejected"), 20000));
    }

    /** Job 16: call and SMS go to the store's mobile; an invalid e-mail address is refused. */
    @Test
    public void contactStore() throws Exception {
        s.openBeat("Andheri East Retail", "PRM1001");
        card("PRM1001").findViewById(R.id.iv_call_onlistiew).performClick();
        Intent call = shadowOf(s.app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9820011001", call.getDataString());
        card("PRM1001").findViewById(R.id.iv_sms_onlistiew).performClick();
        Intent sms = shadowOf(s.app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:9820011001", sms.getDataString());
        card("PRM1001").findViewById(R.id.iv_mail_onlistiew).performClick();
        assertEquals("Invalid email", ShadowToast.getTextOfLatestToast());
    }

    /** Job 17: Change puts the current fix into the store's location, Default restores the seeded one. */
    @Test
    public void changeStoreLocation() throws Exception {
        s.openBeat("Andheri East Retail", "PRM1001");
        View card = card("PRM1001");
        TextView latLng = card.findViewById(R.id.tv_lat_lng_onlistiew);
        card.findViewById(R.id.rb_change_latlng_onlistview).performClick();
        assertEquals("lat/lon: (19.076,72.8777)", latLng.getText().toString());
        card.findViewById(R.id.rb_default_latlng_onlistview).performClick();
        assertEquals("lat/lon: (19.1136,72.8697)", latLng.getText().toString());
    }

    /** Jobs 14, 13: photos are refused while the server disables them; Forms opens the form picker. */
    @Test
    public void photoAndFormButtons() throws Exception {
        s.openBeat("Andheri East Retail", "PRM1001");
        card("PRM1001").findViewById(R.id.iv_camera_onlistiew).performClick();
        assertEquals(s.app.current.getString(R.string.checkOutImageRestriction), ShadowToast.getTextOfLatestToast());
        card("PRM1001").findViewById(R.id.iv_forms).performClick();
        assertTrue(s.app.runUntil(() -> dialogTexts().startsWith("true") && dialogTexts().contains("Check-Out Forms"), 10000));
        assertTrue(dialogTexts().contains("Others"));
    }
}
