/*
 * Shows a checkable, title-sorted list of dashboard items for one dashboard type and keeps a
 * temporary set of the checked titles in preferences. The type comes from the "KEY_DASHBOARD_TYPE"
 * argument, and three private helpers use it to pick the profile's item list, read the stored set
 * and write it back. onCreateView marks the stored titles as checked and binds the adapter. Each
 * tap comes back through handleDashboardFilterSelect, which toggles the item, rebuilds and saves
 * the set, refreshes the list and notifies FilterActivity.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.DashboardFilterAdapter;
import reliance.jiobeatplannerx.beans.FilterItem;
import reliance.jiobeatplannerx.beans.TrendItem;
import reliance.jiobeatplannerx.beans.network.LoginResponse;
import reliance.jiobeatplannerx.ui.FilterActivity;
import reliance.jiobeatplannerx.util.SPref;

public class DashboardFilterFragment extends Fragment implements DashboardFilterAdapter.DashboardFilterListener {
    /**
     * Static, so one inflated view is shared across instances. It is detached from its previous
     * parent before being reused, and cleared when the fragment's view is destroyed.
     */
    private static View view;
    LinearLayout mainLayout;
    public static int SELECTED_ITEM = 0;
    private Set<String> selectedDashBoardItem;
    private ArrayList<TrendItem> mDashboardList;
    private DashboardFilterAdapter mDashboardAdapter;
    // 5: trackee, 6: store, 7: self report-in
    private int mDashboardType = 0;

    /**
     * Returns null for any type other than the three it tests, and onCreateView then returns the
     * view with no adapter bound.
     */
    private ArrayList<TrendItem> getDashBoardItemList(LoginResponse.AgentDetails profileDetails){
        if(mDashboardType == FilterItem.DASHBOARD_TRACKEE_FILTER)
            return profileDetails.getTrackeeDashboardItemList();
        else if(mDashboardType == FilterItem.DASHBOARD_STORE_FILTER)
            return profileDetails.getStoreDashboardItemList();
        else if(mDashboardType == FilterItem.DASHBOARD_SELFREPORT_FILTER)
            return profileDetails.getSelfReportInDashboardItemList();

        return null;
    }

    /**
     * Reads the stored temporary set for the current type, or returns null for any other type.
     */
    private Set<String> getTempDashboardFilter(){
        if(mDashboardType == FilterItem.DASHBOARD_TRACKEE_FILTER)
            return SPref.getTempDashboardDisplayFilter(JioBeatPlanner.getContext());
        else if(mDashboardType == FilterItem.DASHBOARD_STORE_FILTER)
            return SPref.getTempDashboardStoreDisplayFilter(JioBeatPlanner.getContext());
        else if(mDashboardType == FilterItem.DASHBOARD_SELFREPORT_FILTER)
            return SPref.getTempDashboardSelfReportInDisplayFilter(JioBeatPlanner.getContext());

        return null;
    }

    /**
     * Writes the set for the current type; for any other type nothing is stored.
     */
    private void setTempDashboardFilterDisplay(Set<String> filterList){
        if(mDashboardType == FilterItem.DASHBOARD_TRACKEE_FILTER)
            SPref.setTempDashboardDisplayFilter(JioBeatPlanner.getContext(),filterList);
        else if(mDashboardType == FilterItem.DASHBOARD_STORE_FILTER)
            SPref.setTempDashboardStoreDisplayFilter(JioBeatPlanner.getContext(),filterList);
        else if(mDashboardType == FilterItem.DASHBOARD_SELFREPORT_FILTER)
            SPref.setTempDashboardSelfReportInDisplayFilter(JioBeatPlanner.getContext(),filterList);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view that still has a parent cannot be added to a new container, so the old view is
        // detached first; this matters when inflation fails below and the old view is returned
        // again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.dashboardfilter_list_fragment, container, false);
        } catch (InflateException e) {
            /* keep the previously inflated view */
            String message = e.getMessage();
        }

        // Must be read before the three helpers run, since each of them branches on it; a missing
        // key reads as 0.
        mDashboardType = getArguments().getInt("KEY_DASHBOARD_TYPE");
        final ListView listView = (ListView) view.findViewById(R.id.dashboardFilterList);
        mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);
        LoginResponse.AgentDetails profileDetails = SPref.getUserProfileDetails().getResult();

        mDashboardList = getDashBoardItemList(profileDetails);
        if(mDashboardList == null)
            return view;

        selectedDashBoardItem = getTempDashboardFilter();

        // Titles must match exactly, since Set.contains is case-sensitive. Items are only ever set
        // to checked here, so an item not in the set keeps whatever checked state its object
        // already had.
        if(selectedDashBoardItem != null && selectedDashBoardItem.size() > 0) {
            for (TrendItem listItem : mDashboardList) {
                if (selectedDashBoardItem.contains(listItem.getTitle())) {
                    listItem.setChecked(true);
                }
            }
        }

        // Sorts in place the list object returned by the profile, after marking. String.compareTo
        // is case-sensitive, so "Zeta" sorts before "alpha" because uppercase letters come first.
        Collections.sort(mDashboardList, new Comparator<TrendItem>() {
            @Override
            public int compare(TrendItem lhs, TrendItem rhs) {
                return lhs.getTitle().compareTo(rhs.getTitle());
            }
        });
        mDashboardAdapter = new DashboardFilterAdapter(JioBeatPlanner.getContext(),
                R.layout.dashboardfilter_list_item_checked, mDashboardList, this);
        listView.setAdapter(mDashboardAdapter);

        return view;
    }

    @Override
    public void handleDashboardFilterSelect(TrendItem selectedItem) {
        // The set is emptied and rebuilt from every item's checked flag on each tap, so the saved
        // set always mirrors the list.
        String selectedItemTitle = selectedItem.getTitle();

        if (selectedDashBoardItem == null) {
            selectedDashBoardItem = new HashSet<>();
        } else {
            selectedDashBoardItem.clear();
        }

        for (TrendItem listItem : mDashboardList) {
            // The title match here ignores case, so "Visits" and "visits" would both be toggled by
            // one tap. For example, tapping an unchecked "Visits" checks it, and the loop then
            // adds "Visits" to the set.
            if (selectedItemTitle.equalsIgnoreCase(listItem.getTitle())) {
                if(listItem.isChecked()){
                    listItem.setChecked(false);
                }else{
                    listItem.setChecked(true);
                }
            }
            if(listItem.isChecked()){
                selectedDashBoardItem.add(listItem.getTitle());
            }
        }

        // Saved before the list is refreshed and before FilterActivity is notified; the cast needs
        // the host to be a FilterActivity.
        setTempDashboardFilterDisplay(selectedDashBoardItem);
        mDashboardAdapter.updateData(mDashboardList);
        ((FilterActivity) getActivity()).handleProjectDataChange(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the static fields means the next onCreateView inflates a new view instead of
        // reusing this one.
        DashboardFilterFragment.SELECTED_ITEM = 0;
        view = null;
    }


}
