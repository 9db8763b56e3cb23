package reliance.jiobeatplannerx.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import reliance.jiobeatplannerx.fragment.ClaimsFragment;
import reliance.jiobeatplannerx.fragment.MyClaimsFragment;

/** Claims: ClaimsFragment2's tabs 'My Claims' and 'Approvals' open ClaimsFragment and MyClaimsFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClaimsPagerAdapterTest {

    @Test
    public void pagesFollowTheTabs() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClaimsPagerAdapter adapter = new ClaimsPagerAdapter(activity.getSupportFragmentManager(), 2);
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof ClaimsFragment);
        assertTrue(adapter.getItem(1) instanceof MyClaimsFragment);
    }
}
