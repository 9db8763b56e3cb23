package reliance.jiobeatplannerx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import reliance.jiobeatplannerx.fragment.ClaimsFragment;
import reliance.jiobeatplannerx.fragment.MyClaimsFragment;

/**
 * Pages of ClaimsFragment2, in the order of its tabs: My Claims (ClaimsFragment) and Approvals
 * (MyClaimsFragment). The page count is the tab count.
 */
public class ClaimsPagerAdapter extends FragmentPagerAdapter {

    private final int mNumOfTabs;

    public ClaimsPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ClaimsFragment();
            case 1:
                return new MyClaimsFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
