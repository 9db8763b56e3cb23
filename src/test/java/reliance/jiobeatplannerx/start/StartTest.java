package reliance.jiobeatplannerx.start;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import reliance.jiobeatplannerx.ui.LoginActivity;

/**
 * The start command: the manifest's launcher against the backend stand-in, followed as far as the
 * app goes by itself; prints the screen's texts and saves target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    @BeforeClass
    public static void startServer() {
        server.Backend.start();
    }

    @AfterClass
    public static void stopServer() {
        server.Backend.stop();
    }

    @Test
    public void launcherLeadsToLogin() throws Exception {
        AppDriver app = new AppDriver();
        AppDriver.prepareDevice();
        app.start(AppDriver.launcher(), new Intent(Intent.ACTION_MAIN));
        boolean atLogin = app.runUntil(() -> app.reached(LoginActivity.class), 20000);
        System.out.println("Screen: " + app.current.getClass().getSimpleName());
        for (String text : app.screenTexts()) System.out.println("  " + text);
        System.out.println("Screenshot: " + app.screenshot("target/screenshots/start.png").getAbsolutePath());
        assertTrue(atLogin);
    }
}
