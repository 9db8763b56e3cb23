package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import reliance.jiobeatplannerx.beans.Beat;
import reliance.jiobeatplannerx.beans.network.BeatActionRequest;
import reliance.jiobeatplannerx.beans.network.BeatCountResponse;
import reliance.jiobeatplannerx.beans.network.BeatPlanRequest3;
import reliance.jiobeatplannerx.beans.network.CallTransactionRequest;
import reliance.jiobeatplannerx.beans.network.CheckInRequest;
import reliance.jiobeatplannerx.beans.network.DeviceInfoRequest2;
import reliance.jiobeatplannerx.beans.network.EmptyRequest;
import reliance.jiobeatplannerx.beans.network.LeadListResponse;
import reliance.jiobeatplannerx.beans.network.LoginResponse;
import reliance.jiobeatplannerx.beans.network.ObjectResponse;
import reliance.jiobeatplannerx.beans.network.OtpRequest;
import reliance.jiobeatplannerx.beans.network.SyncRequest;
import reliance.jiobeatplannerx.beans.network.TextResponse2;
import reliance.jiobeatplannerx.beans.network.VisitCheckDetails;
import reliance.jiobeatplannerx.beans.network.VisitListResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.util.SPref;

/**
 * A seeded user logs in against the stand-in server through the app's EngineController (over TLS,
 * with the app's encryption), verifies the OTP the server sent and reads the beat list.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /** The current screen: keeps the answers the engine hands to handleEvent. */
    public static class AnswerScreen extends BaseActivity {
        final ArrayList<Object[]> events = new ArrayList<>();

        @Override
        public void handleEvent(int eventCode, Object eventData) {
            events.add(new Object[]{eventCode, eventData});
        }
    }

    private AnswerScreen screen;
    private EngineController engine;

    @Before
    public void setUp() {
        Backend.start();
        screen = Robolectric.buildActivity(AnswerScreen.class).get();
        engine = EngineController.getInstance();
        engine.init(RuntimeEnvironment.getApplication());
        UiStateMachine.getInstance().curActivity = screen;
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Sends a request through the engine and waits for the answer at the screen. */
    private ApiPacket send(int type, Object bean) throws InterruptedException {
        int before = screen.events.size();
        assertEquals(101, engine.addEngineRequest(type, bean));
        for (int i = 0; i < 400 && screen.events.size() == before; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer to " + type, screen.events.size() > before);
        Object[] event = screen.events.get(before);
        assertEquals(type, event[0]);
        ApiPacket packet = (ApiPacket) event[1];
        assertEquals(100, packet.respcode);
        return packet;
    }

    @Test
    public void seededUserLogsInVerifiesOtpAndGetsBeats() throws Exception {
        LoginResponse login = (LoginResponse) send(0, new DeviceInfoRequest2("fse.one", "Field@123", "device-1", false, "0", "127.0.0.1")).respBean;
        assertEquals(5001, login.getStatus());
        assertEquals(1, login.getResult().getOTP_ON());
        assertEquals("Asha", login.getResult().getFirstName());
        assertTrue(SPref.getBoolean("IS_TEMP_TOKEN"));
        String otp = Backend.lastOtp("fse.one");
        assertNotNull(otp);

        // until the OTP is verified the token opens no beat list
        SyncRequest beats = new SyncRequest();
        beats.setFilter(1);
        assertEquals(5023, send(1, beats).respBean.getStatus());

        OtpRequest wrong = new OtpRequest();
        wrong.setTransactionId("t1");
        wrong.setOtp(otp.equals("000000") ? "111111" : "000000");
        ObjectResponse rejected = (ObjectResponse) send(269, wrong).respBean;
        assertEquals(5404, rejected.getStatus());
        assertEquals(2, rejected.getResult().getNumerator());
        assertEquals("t1", rejected.getResult().getIncommingTransactionId());

        OtpRequest right = new OtpRequest();
        right.setTransactionId("t2");
        right.setOtp(otp);
        assertEquals(5001, send(269, right).respBean.getStatus());

        CallTransactionRequest complete = new CallTransactionRequest();
        complete.setTransactionId("t3");
        LoginResponse full = (LoginResponse) send(270, complete).respBean;
        assertEquals(5001, full.getStatus());
        assertEquals("t3", full.getResult().getIncommingTransactionId());
        assertNotEquals(login.getResult().getToken(), SPref.getString("RILAccessToken"));

        LeadListResponse list = (LeadListResponse) send(1, beats).respBean;
        assertEquals(5001, list.getStatus());
        Set<String> names = new HashSet<>();
        for (Beat b : list.getResult()) {
            names.add(b.getBeatPlanName());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Andheri East Retail", "Saki Naka Market")), names);
    }

    @Test
    public void checkInAndOutChangeTheNextStoreListAndVisitCounts() throws Exception {
        assertEquals(5001, send(0, new DeviceInfoRequest2("fse.two", "Field@456", "device-2", false, "0", "127.0.0.1")).respBean.getStatus());
        BeatActionRequest start = new BeatActionRequest();
        start.setBeatId(601);
        start.setBeatAction(2);
        assertEquals(5001, send(23, start).respBean.getStatus());

        CheckInRequest far = new CheckInRequest();
        far.setBeatPlanId(601);
        far.setPrmId("PRM2001");
        far.setLatitude(18.52);
        far.setLongitude(73.85);
        assertEquals(5050, send(10, far).respBean.getStatus());

        CheckInRequest in = new CheckInRequest();
        in.setBeatPlanId(601);
        in.setPrmId("PRM2001");
        in.setLatitude(19.1272);
        in.setLongitude(72.9050);
        TextResponse2 checkedIn = (TextResponse2) send(10, in).respBean;
        assertEquals("true", checkedIn.getResult());

        BeatPlanRequest3 storesOf601 = new BeatPlanRequest3();
        storesOf601.setBeatPlanId(601);
        VisitListResponse stores = (VisitListResponse) send(2, storesOf601).respBean;
        assertEquals(2, stores.getResult().get(0).getStatus());

        VisitCheckDetails out = new VisitCheckDetails();
        out.setBeatPlanId(601);
        out.setPrmId("PRM2001");
        out.setLatitude(19.1272);
        out.setLongitude(72.9050);
        out.setCheckedOutComment("Stock checked");
        assertEquals(5001, send(9, out).respBean.getStatus());

        stores = (VisitListResponse) send(2, storesOf601).respBean;
        assertEquals(3, stores.getResult().get(0).getStatus());
        BeatCountResponse counts = (BeatCountResponse) send(242, new EmptyRequest()).respBean;
        assertEquals(1, counts.getResult().getBeatCounts().get(0).getTotalvisited());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginResponse login = (LoginResponse) send(0, new DeviceInfoRequest2("fse.one", "wrong", "device-1", false, "0", "127.0.0.1")).respBean;
        assertEquals(5002, login.getStatus());
    }

    /**
     * A system-test VPN build, which keeps the production default on, talks to the system-test
     * host and FR server that its pins and FR environment are for.
     */
    @Test
    public void systemTestVpnBuildUsesTheSystemTestServers() {
        ServerConfig.ST_DEVVPN = true;
        try {
            assertEquals(0, ServerConfig.getFREnv());
            assertEquals("app.systest.example:", ServerConfig.getHostName());
            assertEquals("app.systest.example:8085", ServerConfig.getFRURL1());
            assertEquals("fr-staging.example", ServerConfig.getFRURL());
        } finally {
            ServerConfig.ST_DEVVPN = false;
        }
        assertEquals("app.prod.example:", ServerConfig.getHostName());
    }
}
