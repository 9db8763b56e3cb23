/*
 * Shows a three-tab pager of beat lists (today's, past and scheduled), with a search box that
 * filters the visible tab and app-bar actions for refresh, legend, notifications and a tour
 * screen. Selecting a tab or pressing refresh queues a request on the shared EngineController and
 * can ask MainActivity2 to show a loading state for its id. A local broadcast receiver handles
 * back presses, incoming notifications and processed-message events, updating the notification
 * badge and the banner text in the host activity. The receiver is registered in onCreateView and
 * unregistered in onDestroyView. The badge drawable field is only assigned in
 * onPrepareOptionsMenu.
 */
package reliance.jiobeatplannerx.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.NavigationConfig;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.EmptyRequest;
import reliance.jiobeatplannerx.beans.network.SyncRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;

public class BeatsFragment extends Fragment {
    View view;
    TabLayout tabLayout;
    NavigationMenu.NavigationItem navigationItem;
    BeatsPagerAdapter adapter;
    SearchView mSearchView;
    /**
     * Collects the three action strings the receiver tests; it is filled in onCreateView before
     * registration.
     */
    IntentFilter filters = new IntentFilter();
    /**
     * Holds the notification menu icon taken in onPrepareOptionsMenu so the receiver can redraw
     * the badge count later without the Menu.
     */
    LayerDrawable icon = null;
    /**
     * Set in onCreateOptionsMenu when the saved navigation config has an active entry for feature
     * 3001 named MYCENTRAL; it decides whether that menu item is shown.
     */
    boolean active =false;

    /**
     * Forwards the search text to whichever page is selected, casting by tab index to match the
     * order pages were added in setupViewPager: 0 is today's, 1 is past, 2 is scheduled.
     */
    private void filterList(String searchText) {
        ViewPager viewPager = view.findViewById(R.id.fragment_viewpager);
        // This local adapter shadows the field; both refer to the adapter set in setupViewPager.
        BeatsPagerAdapter adapter = (BeatsPagerAdapter) viewPager.getAdapter();
        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                // getItem returns the instance kept by the adapter, which instantiateItem replaces
                // with the live page, so the filter reaches the page on screen.
                TodaysBeatListFragment todaysBeatList = (TodaysBeatListFragment) adapter.getItem(tabLayout.getSelectedTabPosition());
                todaysBeatList.updateAdapter(searchText);
                break;
            case 1:
                PastBeatsFragment pastBeatsFragment = (PastBeatsFragment) adapter.getItem(tabLayout.getSelectedTabPosition());
                pastBeatsFragment.updateAdapter(searchText);
                break;
            case 2:
                ScheduleFragment scheduleFragment = (ScheduleFragment) adapter.getItem(tabLayout.getSelectedTabPosition());
                scheduleFragment.updateAdapter(searchText);
                break;
        }
    }

    /**
     * Queues request type 1 with filter 1 for today's beats; the returned id lets MainActivity2
     * track the reply when a loading indicator is wanted.
     */
    private void getBeatList(boolean showloading) {
        SyncRequest syncRequest = new SyncRequest();
        syncRequest.setFilter(1);
        int requestId = EngineController.getInstance().addEngineRequest(1, syncRequest);
        if (showloading) {
            ((MainActivity2) getActivity()).checkResponse(requestId, getString(R.string.loading), false);
        }
    }

    /**
     * Same pattern as getBeatList, using request type 109 and filter 3; used for the past tab.
     */
    private void getCompletedBeatList(boolean showloading) {
        SyncRequest syncRequest = new SyncRequest();
        syncRequest.setFilter(3);
        int requestId = EngineController.getInstance().addEngineRequest(109, syncRequest);
        if (showloading) {
            ((MainActivity2) getActivity()).checkResponse(requestId, getString(R.string.loading), false);
        }
    }

    /**
     * Same pattern with request type 108 and filter 2.
     */
    private void getFutureBeatList(boolean showloading) {
        SyncRequest syncRequest = new SyncRequest();
        syncRequest.setFilter(2);
        int requestId = EngineController.getInstance().addEngineRequest(108, syncRequest);
        if (showloading) {
            ((MainActivity2) getActivity()).checkResponse(requestId, getString(R.string.loading), false);
        }
    }

    /**
     * Builds the pager with a fresh child-fragment adapter, giving every page the same Bundle
     * instance that carries the navigation item.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new BeatsPagerAdapter(getChildFragmentManager());
        Bundle b = new Bundle();
        b.putSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE), navigationItem);
        TodaysBeatListFragment fragment1 = new TodaysBeatListFragment();
        fragment1.setArguments(b);
        FutureBeatFragment fragment2 = new FutureBeatFragment();
        fragment2.setArguments(b);
        PastBeatsFragment fragment3 = new PastBeatsFragment();
        fragment3.setArguments(b);
        ScheduleFragment fragment4 = new ScheduleFragment();
        fragment4.setArguments(b);
        // Pages are added in this order and tab positions follow it, so filterList and tabSelected
        // must change together with it.
        adapter.addFragment(fragment1, getString(R.string.todays_beat));
        adapter.addFragment(fragment3, getString(R.string.past_beat));
        adapter.addFragment(fragment4, getString(R.string.scheduled_beat));
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so a page switched away from
        // keeps its list and filter.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Maps a tab position to its data request; positions outside 0 to 2 do nothing.
     */
    private void tabSelected(int position, boolean showLoading) {
        switch (position) {
            case 0:
                getBeatList(showLoading);
                break;
            case 1:
                getCompletedBeatList(showLoading);
                break;
            case 2:
                getScheduleListRequest(showLoading);
                break;
        }
    }

    /**
     * Asks for the schedule with request type 6 and an empty body, since this request takes no
     * filter.
     */
    public void getScheduleListRequest(boolean showloading) {
        int requestId;
        EmptyRequest request = new EmptyRequest();
        requestId = EngineController.getInstance().addEngineRequest(6, request);
        if (showloading) {
            ((MainActivity2) getActivity()).checkResponse(requestId, getString(R.string.loading), false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_beats, container, false);
        // Requires arguments holding the navigation item under this key; without them getArguments
        // returns null and this line throws.
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        super.onCreate(savedInstanceState);
        final ViewPager viewPager = view.findViewById(R.id.fragment_viewpager);
        mSearchView = view.findViewById(R.id.sv_beat_search);
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        // Both submit and every keystroke filter the current tab, so results update as the user
        // types.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterList(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterList(newText);
                return true;
            }
        });
        // The pager must have its adapter before setupWithViewPager so the tabs are created from
        // its page titles.
        setupViewPager(viewPager);
        tabLayout = view.findViewById(R.id.fragment_tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing the query with submit off resets the search for the newly chosen tab;
                // clearFocus then drops the keyboard focus from the box.
                mSearchView.setQuery("", false);
                mSearchView.clearFocus();
                // Switching tabs reloads that tab's data silently; only the refresh action passes
                // true to show loading.
                tabSelected(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        setHasOptionsMenu(true);
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        // Registered against the activity here and removed in onDestroyView, so each view creation
        // pairs with one unregister.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                filters);
        // Fills the host activity's banner with the latest stored notification message, or empties
        // and hides it when there is none.
        NotificationData notificationData = EngineController.getInstance().dbObj.getLastNotificationMessage();
        if (notificationData != null) {
            String message = notificationData.getMessage();
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(message);
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
        }
        else {
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters the same receiver object registered in onCreateView so broadcasts stop
        // reaching a fragment with no view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_jiocentral) {
            // Opens feature 3001 through NavigationHelper; the item is only visible when
            // onCreateOptionsMenu found that feature active.
            NavigationHelper.obj.initFeature1(getActivity(), 3001, null, getString(R.string.JioCentralFeatureName));
        } else if (id == R.id.action_refresh) {
            // Refresh reloads the selected tab with the loading indicator shown.
            tabSelected(tabLayout.getSelectedTabPosition(), true);
        } else if (id == R.id.action_legend) {
            AppUtil.beatListLegendsAlertDialog(getActivity());
        } else if (id == R.id.action_notification) {
            NavigationHelper.obj.initFeature1(getActivity(), NavigationHelper.NOTIFICATION, null,"");
        } else if (id == R.id.action_info) {
            Intent intent = new Intent(getActivity(), JBPTourActivity.class);
            intent.putExtra("TOURTYPE",JBPTourActivity.BEATS);
            startActivity(intent);
        }
        // Falls through to the superclass for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_beats, menu);
        // Reset on every menu build so a config that no longer enables the item hides it.
        active=false;
        // Check navigation config for JIOCENTRAL item
        String enabledFeatures = SPref.getString("MODIFIED_NAVIGATION");

        // Parses the saved navigation JSON with Gson; a missing or empty string skips parsing and
        // leaves active false.
        if (enabledFeatures != null && !enabledFeatures.isEmpty()) {
            Gson gson = new Gson();
            try {
                NavigationConfig navigationConfig = gson.fromJson(enabledFeatures, NavigationConfig.class);
                if (navigationConfig != null && navigationConfig.getNewNavigationItems() != null) {
                    for (NavigationConfig.NavigationSection section : navigationConfig.getNewNavigationItems()) {
                        List<NavigationConfig.NavigationEntry> rows = section.getSectionRows();
                        if (rows != null && !rows.isEmpty()) {
                            for (NavigationConfig.NavigationEntry entry : rows) {
                                // Check if this entry is the JIOCENTRAL item
                                if (entry.getFeatureId() == 3001
                                        && entry.getItemName().equals("MYCENTRAL")
                                        && entry.isActive()) {
                                    // JIOCENTRAL item found and active
                                    active = true;
                                    // Leaves only the row loop; later sections are still scanned,
                                    // but nothing there can set active back to false.
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed config is logged and treated as not enabled, so the menu still
                // builds.
                Log.e("BeatsFragment999", "Error parsing navigation config: " + e.getMessage());
            }
        }

        // Set visibility of JIOCENTRAL menu item based on config
        MenuItem menuItem = menu.findItem(R.id.action_jiocentral);
        if (menuItem != null) {
            if (active) {
                Drawable icon = AppCompatResources.getDrawable(requireContext(), R.drawable.jiocentral);
                if (icon != null) {
                    // Converts 38dp to pixels by screen density, for example 38 times a density of
                    // 3.0 gives 114 pixels.
                    int sizeInPx = (int) (38 * getResources().getDisplayMetrics().density); // 38dp to pixels
                    icon.setBounds(0, 0, sizeInPx, sizeInPx);
                    menuItem.setIcon(icon);
                }
                menuItem.setVisible(true);
            } else {
                // JIOCENTRAL item not active, hide this item
                menuItem.setVisible(false);
            }
        }
        // The icon is set even though the item is hidden on the next line.
        menu.getItem(1).setIcon(getResources().getDrawable(R.drawable.ic_count_drawable));

        menu.getItem(1).setVisible(false);

        // Menu items at positions 2, 3 and 4 get glyph icons drawn from the icon font, all in the
        // app-bar colour at 38dp, so these indices depend on item order in menu_beats.
        TextDrawable flag = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.flag);
        flag.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        flag.setSizeDP(getActivity(), 38);
        menu.getItem(2).setIcon(flag);
        TextDrawable search = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.icon_refresh);
        search.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        search.setSizeDP(getActivity(), 38);

        menu.getItem(3).setIcon(search);
        TextDrawable info = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.icon_info);
        info.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        info.setSizeDP(getActivity(), 38);
        menu.getItem(4).setIcon(info);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.action_notification);
        // Keeps this LayerDrawable in the field so the receiver can refresh the badge between menu
        // rebuilds.
        icon = (LayerDrawable) item.getIcon();
        // The badge shows the notification count from the database as text.
        AppUtil.setBadgeCount(getActivity(), icon, String.valueOf(EngineController.getInstance().dbObj.getNotificationCount()));
    }

    /**
     * Reacts to the three actions in filters; any exception, such as a missing activity or extra,
     * is caught and printed so it does not reach the caller.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    // From a home navigation item the back press goes to MainActivity2's
                    // double-back handling; otherwise it returns home.
                    if (navigationItem.isHome()) {
                        ((MainActivity2) getActivity()).handleDoubleBack();
                    } else {
                        ((MainActivity2) getActivity()).goHome();
                    }
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    // Reads the notification sent with the broadcast; its feature id decides below
                    // whether this screen reloads.
                    NotificationData data = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                    AppUtil.setBadgeCount(getActivity(), icon, String.valueOf(EngineController.getInstance().dbObj.getNotificationCount()));
                    NotificationData notificationData = EngineController.getInstance().dbObj.getLastNotificationMessage();
                    if (notificationData != null) {
                        String message = notificationData.getMessage();
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(message);
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
                    }
                    else {
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                    }
                    // Only a notification for this screen's feature reloads the selected tab;
                    // others update just the badge and banner.
                    if (navigationItem.getFeatureId() != data.getFeatureId()) {
                        return;
                    } else {
                        tabSelected(tabLayout.getSelectedTabPosition(), false);
                    }
                }
                else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                        // Defaults to -1 when the extra is missing, so only an explicit 229
                        // refreshes the badge and banner.
                        int eventType = intent.getIntExtra("EventType", -1);
                        if(eventType == 229) {
                            AppUtil.setBadgeCount(getActivity(), icon, String.valueOf(EngineController.getInstance().dbObj.getNotificationCount()));
                            NotificationData notificationData = EngineController.getInstance().dbObj.getLastNotificationMessage();
                            if (notificationData != null) {
                                String message = notificationData.getMessage();
                                ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(message);
                                ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
                            }
                            else {
                                ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
                                ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                            }
                        }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Stops when the fragment is detached, since getActivity may then be null.
        if (!isAdded()) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (!(activity instanceof MainActivity2)) {
            return;
        }

        // Calls callLMS on the host only when the stored last sync time falls on today's date.
        long syncTime = SPref.getLong("APPSETTINGS_LAST_SYNC_DATE_TIME");
        if (DateUtils.isToday(syncTime)) {
            ((MainActivity2) activity).callLMS(true);
        }
    }



    /**
     * Keeps pages and titles in two parallel lists. addFragment is the only method that adds
     * entries, so the lists always match in size and position.
     */
    static class BeatsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled only by addFragment; instantiateItem may replace an entry with the instance the
         * FragmentManager actually shows.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        /**
         * Uses the FragmentManager given by the owner; BeatsFragment passes its child fragment
         * manager.
         */
        public BeatsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore the superclass can return a fragment found in the FragmentManager
            // instead of the one from getItem; storing it back keeps getItem pointing at the page
            // on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
