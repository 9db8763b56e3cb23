package reliance.jiobeatplannerx.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.ui.OTPActivity2;
import reliance.jiobeatplannerx.ui.SplashActivity;

/**
 * Log in, verify the OTP, accept the privacy notice (it offers nothing else), the
 * tour; a second start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginPathTest {
    @Before
    public void startServer() {
        server.Backend.start();
    }

    @After
    public void stopServer() {
        AppDriver.closeAll();
        server.Backend.stop();
    }

    @Test
    public void wrongOtpCostsAnAttemptThenTheRightOneReachesTheBeats() throws Exception {
        AppDriver app = new AppDriver();
        Session.toLogin(app);
        Session.submitLogin(app, "fse.one", "Field@123");
        assertTrue(app.runUntil(() -> app.reached(OTPActivity2.class), 20000));
        String otp = server.Backend.lastOtp("fse.one");
        Session.enterOtp(app, otp.equals("000000") ? "111111" : "000000");
        TextView attempts = app.current.findViewById(R.id.otp_attemptsleft);
        assertTrue(app.runUntil(() -> attempts.getText().toString().contains("2/3"), 20000));
        Session.enterOtp(app, otp);
        assertTrue(Session.acceptPrivacy(app));
        assertTrue(app.runUntil(() -> app.reached(reliance.jiobeatplannerx.ui.JBPTourActivity.class), 20000));
        AppDriver.tap(app.current.findViewById(R.id.intro_btn_skip));
        assertTrue(app.runUntil(() -> app.reached(MainActivity2.class), 20000));
        assertTrue(app.runUntil(() -> app.screenTexts().contains("Andheri East Retail"), 20000));
    }

    @Test
    public void secondStartWithAStoredTokenGoesStraightToMain() throws Exception {
        AppDriver app = new AppDriver();
        Session.loginToMain(app, "fse.two", "Field@456");
        AppDriver again = new AppDriver();
        again.start(AppDriver.launcher(), new Intent(Intent.ACTION_MAIN));
        assertTrue(again.runUntil(() -> again.reached(MainActivity2.class), 20000));
    }

    /** The tour opened from the drawer pages with Next to its last page, whose Finish closes it. */
    @Test
    public void tourFromTheDrawerPagesToFinish() throws Exception {
        AppDriver app = new AppDriver();
        Session.loginToMain(app, "fse.two", "Field@456");
        Session.tapDrawerRow(app, "Tour");
        assertTrue(app.runUntil(() -> app.reached(JBPTourActivity.class), 10000));
        View finish = app.current.findViewById(R.id.intro_btn_finish);
        for (int i = 0; i < 20 && !finish.isShown(); i++) {
            AppDriver.tap(app.current.findViewById(R.id.intro_btn_next));
            app.drawFrames(700);
        }
        AppDriver.tap(finish);
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        AppDriver app = new AppDriver();
        Session.toLogin(app);
        Session.submitLogin(app, "fse.one", "wrong");
        assertTrue(app.runUntil(() -> "Invalid Domain ID or Password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000));
        assertEquals("LoginActivity", app.current.getClass().getSimpleName());
    }

    /** The older splash, started with the permissions already granted, opens its log file as a start after a grant does, then the login. */
    @Test
    public void olderSplashWithPermissionsGrantedOpensItsLogThenLogin() throws Exception {
        AppDriver app = new AppDriver();
        AppDriver.prepareDevice();
        app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(app.runUntil(() -> app.reached(LoginActivity.class), 20000));
        File log = new File(Environment.getExternalStorageDirectory(), "JioBeatPlanner/log/JioBeatPlanner.txt");
        assertTrue(log.exists() && new String(Files.readAllBytes(log.toPath())).contains("Started Logging JBP Logs"));
    }
}
