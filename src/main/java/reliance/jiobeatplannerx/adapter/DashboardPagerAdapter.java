/*
 * Supplies the three tabs of the dashboard pager: trackees, stores and self reports. Each tab's
 * fragment and title are chosen by position.
 */
package reliance.jiobeatplannerx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import reliance.jiobeatplannerx.fragment.SelfReportFragment;
import reliance.jiobeatplannerx.fragment.StoresFragment;
import reliance.jiobeatplannerx.fragment.TrackeeDashboardFragment;

public class DashboardPagerAdapter extends FragmentPagerAdapter {

    public DashboardPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only positions 0 to 2 map to a fragment; any other position returns null. getCount
        // returning 3 keeps the pager inside that range.
        switch (position) {
            case 0:
                fragment = new TrackeeDashboardFragment();
                break;
            case 1:
                fragment = new StoresFragment();
                break;
            case 2:
                fragment = new SelfReportFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles follow the same order as getItem. Any position outside 0 to 2 falls through
        // to a single space.
        switch (position) {
            case 0:
                return "Trackees";
            case 1:
                return "Stores";
            case 2:
                return "Self Report Ins";
        }
        return " ";
    }
}
