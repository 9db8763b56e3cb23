package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConstants;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.Beat;
import reliance.jiobeatplannerx.fragment.TodaysBeatListFragment;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.SPref;
import server.BeatServerState;

/**
 * Beat jobs 8-10, 19, 20: today's beats on the home screen, denying and starting a beat, and the
 * past and scheduled beats, driven through the app's own screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BeatJobsTest {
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

    /** Job 8: the home screen lists today's beats; tapping one opens its stores. */
    @Test
    public void homeShowsTodaysBeatsAndOpensOne() throws Exception {
        s.openBeat("Andheri East Retail", "PRM1001");
        assertEquals(501, AppConstants.CUR_BEATID);
        assertEquals(3, ((android.widget.ListView) s.app.current.findViewById(R.id.lv_google_search)).getCount());
    }

    /** Job 9: a verification beat not started can be denied; the server drops it from today's list. */
    @Test
    public void denyVerificationBeat() throws Exception {
        BeatServerState.beat(502).addProperty("isverificationbeat", 1);
        s.loginToHome();
        assertTrue(s.shows("Saki Naka Market"));
        s.row(R.id.lv_beat_list, "Saki Naka Market").findViewById(R.id.swipe_ll).performClick();
        s.confirmDialog();
        assertTrue(s.app.runUntil(() -> BeatServerState.beat(502).has("rejected"), 20000));
        assertTrue(s.app.runUntil(() -> !s.app.screenTexts().contains("Saki Naka Market"), 20000));
    }

    /** Job 9 rule: an ordinary beat cannot be denied. */
    @Test
    public void ordinaryBeatCannotBeDenied() throws Exception {
        s.loginToHome();
        TodaysBeatListFragment today = null;
        for (Fragment f : ((MainActivity2) s.app.current).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof TodaysBeatListFragment) today = (TodaysBeatListFragment) c;
            }
        }
        Beat beat = new Beat();
        beat.setBeatStatus(1);
        today.rejectBeat(beat);
        assertEquals("Beat cannot be denied!", ShadowToast.getTextOfLatestToast());
        assertFalse(BeatServerState.beat(501).has("rejected"));
    }

    /** Job 10: starting the opened beat from the menu makes it the running beat at the server. */
    @Test
    public void startBeatFromMenu() throws Exception {
        s.openBeat("Andheri East Retail", "PRM1001");
        shadowOf(s.app.current).clickMenuItem(R.id.action_sent);
        s.confirmDialog();
        assertTrue(s.app.runUntil(() -> BeatServerState.beat(501).get("beatStatus").getAsInt() == 2, 20000));
        assertTrue(s.app.runUntil(() -> SPref.getInt("RUNNING_BEAT_ID") == 501, 20000));
    }

    /** Job 19: the Past tab lists completed beats. */
    @Test
    public void pastBeatsTab() throws Exception {
        s.loginToHome();
        s.clickText("Past beat");
        assertTrue(s.shows("Jogeshwari Link Road"));
    }

    /** Job 20: the Scheduled tab lists the user's schedules with their stores. */
    @Test
    public void scheduledBeatsTab() throws Exception {
        s.loginToHome();
        s.clickText("Scheduled beat");
        assertTrue(s.shows("Weekly Andheri retail"));
        assertTrue(s.app.screenTexts().contains("PRM1001,PRM1002"));
    }
}
