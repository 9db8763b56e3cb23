package reliance.jiobeatplannerx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import camera.FrameMetadata;
import facedetect.FaceDetector;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.util.FrRequestFactory;
import reliance.jiobeatplannerx.util.SPref;
import server.Backend;

/**
 * A face registered on the registration screen passes the check-in face check; another face fails it,
 * and with the check mandatory the check-in is refused. Frames go through the FR SDK's detector and
 * the calls to the stand-in FR server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceRecognitionTest {

    private static final int WIDTH = 160;
    private static final int HEIGHT = 120;

    @Before
    public void setUp() {
        Backend.start();
        EngineController.getInstance().init(RuntimeEnvironment.getApplication());
        SPref.setPersistentString("DOMAINID_PERSPREF", "fse.one");
        SPref.setInt("KEY_IS_FR_CHECKIN_MANDATORY", 1);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** An NV21 frame whose brightness is a pattern of 20-pixel squares (checker) or of stripes. */
    private static byte[] frame(boolean checker) {
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                boolean light = checker ? ((x / 20 + y / 20) % 2 == 0) : (x < WIDTH / 2);
                nv21[y * WIDTH + x] = (byte) (light ? 220 : 30);
            }
        }
        for (int i = WIDTH * HEIGHT; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }

    /** Shows the frame to the current screen's detector until it captures, and waits for the FR answer. */
    private void showFace(byte[] nv21, String doneKey, int doneValue) throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            FaceDetector.detector.receiveFrame(nv21, null, new FrameMetadata(WIDTH, HEIGHT, 0, 1));
        }
        for (int i = 0; i < 400 && SPref.getInt(doneKey) != doneValue; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(doneValue, SPref.getInt(doneKey));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Activity checkIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FRAuthenticationActivity.class)
                .putExtra("type", FrRequestFactory.CHECKIN);
        return Robolectric.buildActivity(FRAuthenticationActivity.class, intent).setup().get();
    }

    @Test
    public void registeredFacePassesAndAnotherFaceIsRefused() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FRRegistrationActivity.class)
                .putExtra("type", FrRequestFactory.REREGISTER);
        Robolectric.buildActivity(FRRegistrationActivity.class, intent).setup();
        for (int i = 0; i < 3; i++) {
            FaceDetector.detector.receiveFrame(frame(true), null, new FrameMetadata(WIDTH, HEIGHT, 0, 1));
        }
        for (int i = 0; i < 400 && !SPref.getBoolean("KEY_IS_FR_REFERENCE_UPLOADED"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(SPref.getBoolean("KEY_IS_FR_REFERENCE_UPLOADED"));

        SPref.setInt("LAST_FR_STATUS", -1);
        Activity same = checkIn();
        showFace(frame(true), "LAST_FR_STATUS", 1);
        assertEquals(Activity.RESULT_OK, shadowOf(same).getResultCode());

        SPref.setInt("LAST_FR_STATUS", -1);
        Activity other = checkIn();
        showFace(frame(false), "LAST_FR_STATUS", 0);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }
}
