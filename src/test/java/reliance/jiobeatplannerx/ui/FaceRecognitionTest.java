package reliance.jiobeatplannerx.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import camera.FrameMetadata;
import facedetect.FaceDetector;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.start.Session;
import server.Backend;

/**
 * fse.three (face log-in on and mandatory) logs in from the launcher by face; the first
 * time registers the face, then verifies it; later log-ins verify against the registered face, which
 * the drawer's Face Registration replaces. Frames go through the FR SDK's detector, as the front
 * camera would give them, to the stand-in FR server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceRecognitionTest {

    private static final int WIDTH = 160;
    private static final int HEIGHT = 120;

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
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

    /** Shows the face to the front camera of the current face screen. */
    private static void showFace(boolean checker) {
        for (int i = 0; i < 3; i++) {
            FaceDetector.detector.receiveFrame(frame(checker), null, new FrameMetadata(WIDTH, HEIGHT, 0, 1));
        }
    }

    private void submitLogin() throws Exception {
        Session.toLogin(app);
        Session.submitLogin(app, "fse.three", "Field@789");
    }

    /** Accepts the privacy notice, skips the tour and waits for the main screen. */
    private void privacyAndTourToMain() {
        assertTrue("privacy notice", Session.acceptPrivacy(app));
        assertTrue(app.runUntil(() -> app.reached(JBPTourActivity.class), 20000));
        AppDriver.tap(app.current.findViewById(R.id.intro_btn_skip));
        assertTrue(app.runUntil(() -> app.reached(MainActivity2.class), 20000));
    }

    /** First log-in: the face is registered, then verified, then the tour opens. */
    private void firstLogin() throws Exception {
        submitLogin();
        assertTrue(app.runUntil(() -> app.reached(FRRegistrationActivity.class), 20000));
        showFace(true);
        assertTrue(app.runUntil(() -> app.reached(FRAuthenticationActivity.class), 20000));
        showFace(true);
        privacyAndTourToMain();
    }

    /** Logs out from the drawer and logs in again up to the face check. */
    private void logOutAndLogInAgain() throws Exception {
        Session.tapDrawerRow(app, "Logout");
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done));
        assertTrue(app.runUntil(() -> app.reached(LoginActivity.class), 20000));
        Session.submitLogin(app, "fse.three", "Field@789");
    }

    @Test
    public void firstFaceLogInRegistersVerifiesAndOpensTheTour() throws Exception {
        firstLogin();
    }

    @Test
    public void registeredFaceLogsInWithoutRegisteringAgain() throws Exception {
        firstLogin();
        logOutAndLogInAgain();
        assertTrue(app.runUntil(() -> app.reached(FRAuthenticationActivity.class), 20000));
        showFace(true);
        privacyAndTourToMain();
    }

    @Test
    public void faceRegisteredFromTheDrawerReplacesTheOldOne() throws Exception {
        firstLogin();
        android.app.Activity main = app.current;
        Session.tapDrawerRow(app, "Face Registration");
        assertTrue(app.runUntil(() -> app.reached(FRRegistrationActivity.class), 20000));
        showFace(false);
        assertTrue(app.runUntil(() -> app.current.isFinishing(), 20000));

        // back on the main screen; the old face no longer passes, and the face check is mandatory
        app.current = main;
        logOutAndLogInAgain();
        assertTrue(app.runUntil(() -> app.reached(FRAuthenticationActivity.class), 20000));
        showFace(true);
        assertTrue(app.runUntil(() -> app.reached(LoginActivity.class), 20000));
    }

    @Test
    public void restartBeforeTheFaceCheckReturnsToTheLogin() throws Exception {
        submitLogin();
        assertTrue(app.runUntil(() -> app.reached(FRRegistrationActivity.class), 20000));
        AppDriver again = new AppDriver();
        again.start(AppDriver.launcher(), new Intent(Intent.ACTION_MAIN));
        assertTrue(again.runUntil(() -> again.reached(LoginActivity.class) || again.reached(MainActivity2.class), 20000));
        assertFalse(again.reached(MainActivity2.class));
    }
}
