/*
 * Shows a claims screen with two tabs, "My Claims" and "Approvals", each backed by a page of a
 * ViewPager, and keeps the tab strip and the swiped page in step in both directions. onCreateView
 * reads the navigation item and the "source" argument before initUI runs, because initUI uses
 * source to pick the starting page. The options menu adds a legend icon and a tour-info icon.
 * While the fragment is started, a local broadcast receiver turns the app's back broadcast into
 * either a double-back check or a jump home, depending on whether this screen's navigation item is
 * the home item.
 */
package reliance.jiobeatplannerx.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.ClaimsPagerAdapter;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;

public class ClaimsFragment2 extends Fragment implements TabLayout.OnTabSelectedListener {

    /**
     * Assigned in initUI; the tab listener and the page listener both read these, so they are only
     * valid after onCreateView has run.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    NavigationMenu.NavigationItem navigationItem;

    IntentFilter filters = new IntentFilter();

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tapping a tab moves the pager to that page; onPageSelected below handles the reverse
        // direction.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void initUI(View view) {

        tabLayout = view.findViewById(R.id.tabLayout);

        tabLayout.addTab(tabLayout.newTab().setText("My Claims"));
        tabLayout.addTab(tabLayout.newTab().setText("Approvals"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        //Initializing viewPager
        viewPager = view.findViewById(R.id.pager);

        //Creating our pager adapter
        ClaimsPagerAdapter adapter = new ClaimsPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());

        //Adding adapter to pager
        viewPager.setAdapter(adapter);

        //Adding onTabSelectedListener to swipe views
        tabLayout.setOnTabSelectedListener(this);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selects the matching tab when the user swipes between pages.
                tabLayout.setScrollPosition(position, 0f, true);
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                // The isSelected check skips select() when the tab already matches the page, so a
                // tap that moved the pager does not select the same tab a second time.
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starting page: when the stored SHOW_CLAIMAPPROVAL flag is true, the pager always opens
        // on Approvals (index 1). Otherwise it opens on Approvals only when source is exactly
        // "Claim Approval", and on My Claims (index 0) for any other value or null.
        if (!SPref.getBoolean("SHOW_CLAIMAPPROVAL")) {
            if (source == null || !source.equals("Claim Approval")) {
                tabLayout.setScrollPosition(0, 0f, true);
                viewPager.setCurrentItem(0);
            } else {
                tabLayout.setScrollPosition(1, 0f, true);
                viewPager.setCurrentItem(1);
            }
        } else {
            tabLayout.setScrollPosition(1, 0f, true);
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Set in onCreateView from the "source" argument just before initUI reads it; it stays null if
     * the argument is absent.
     */
    String source = null;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_claims, menu);
        // menu_claims is expected to hold at least two items: index 0 gets the legend glyph and
        // index 1 gets the info glyph.
        menu.getItem(0).setVisible(true);
        menu.getItem(1).setVisible(true);

        // Each icon is a single glyph from the icon font, drawn as a 38dp drawable in the app-bar
        // icon color.
        TextDrawable textDrawable1 = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.flag);
        textDrawable1.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        textDrawable1.setSizeDP(getActivity(), 38);
        menu.getItem(0).setIcon(textDrawable1);

        TextDrawable textDrawable2 = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.icon_info);
        textDrawable2.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        textDrawable2.setSizeDP(getActivity(), 38);
        menu.getItem(1).setIcon(textDrawable2);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_claims, container, false);
        // getArguments() must be non-null and must carry the navigation item under the
        // NAVIGATION_ITEM_BUNDLE key. The back-broadcast receiver later calls isHome() on this
        // item.
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        source = getArguments().getString("source");
        // Without this call, onCreateOptionsMenu is never called and the legend and info icons do
        // not appear.
        setHasOptionsMenu(true);
        initUI(view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.action_legend:
                AppUtil.claimLegendsAlertDialog(getActivity(),1);

                break;

            case R.id.action_info:
                Intent intent = new Intent(getActivity(), JBPTourActivity.class);
                // The tour screen is opened with the CLAIMS tour type, so it shows the claims
                // walkthrough.
                intent.putExtra("TOURTYPE", JBPTourActivity.CLAIMS);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        // The receiver is registered with a new filter that holds only the back action, so only
        // that broadcast arrives through this registration. The `filters` field built just above
        // is not the one passed here.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop pairs with the registration in onStart, so back broadcasts are
        // ignored while the fragment is not started.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            try {
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    // The host activity is cast to MainActivity2. On the home screen, back goes
                    // through the activity's double-back handling; on any other screen it returns
                    // home.
                    if (navigationItem.isHome()) {
                        ((MainActivity2) getActivity()).handleDoubleBack();
                    } else {
                        ((MainActivity2) getActivity()).goHome();
                    }
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    NotificationData data = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");

                    String ownFeatureCode = String.valueOf(navigationItem.getFeatureId());
                    String notificationFeatureCode = String.valueOf(data.getFeatureId());

                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    int eventType = intent.getIntExtra("EventType", -1);
                    Bundle b = intent.getExtras();
                    ApiPacket obj = (ApiPacket) b.getSerializable("EventObject");

                }
            } catch (Exception e) {
                // Any failure here, such as a missing action, a null navigation item or a
                // different host activity, is printed and swallowed so the broadcast does not
                // crash the app.
                e.printStackTrace();
            }
        }
    };
}
