/*
 * Routes a drawer or notification selection to a screen. A feature id is looked up in navigation
 * JSON kept in SPref and wrapped, with optional notification data, into a Bundle. The result is a
 * fragment swapped into R.id.content_main, an activity launch, a dialog or only a toast.
 * initFeature serves MainActivity and reads the menu that initUtil parsed earlier, so initUtil
 * must run first; initFeature1 serves MainActivity2 and resolves each item through
 * getNavigationItem from MODIFIED_NAVIGATION. Both methods run two switches in turn: screens of
 * the 1000 range first, then the settings-style actions, with a default that opens any id from
 * 3000 to 3999 as a web page. The single instance in obj keeps the last resolved item and the
 * drawer between calls.
 */
package reliance.jiobeatplannerx.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.ImeiRequest;
import reliance.jiobeatplannerx.beans.NavigationConfig;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.fragment.AboutFragment;
import reliance.jiobeatplannerx.fragment.AttendanceApprovalFragment;
import reliance.jiobeatplannerx.fragment.AttendanceFragment;
import reliance.jiobeatplannerx.fragment.BeatsFragment;
import reliance.jiobeatplannerx.fragment.ChannelPartnerMapFragment;
import reliance.jiobeatplannerx.fragment.ClaimsFragment2;
import reliance.jiobeatplannerx.fragment.DashboardFragment;
import reliance.jiobeatplannerx.fragment.DynamicWebFragment3;
import reliance.jiobeatplannerx.fragment.DynamicWebFragment3;
import reliance.jiobeatplannerx.fragment.EngineerMapFragment;
import reliance.jiobeatplannerx.fragment.JSVDashboardFragment;
import reliance.jiobeatplannerx.fragment.LocationSyncFragment;
import reliance.jiobeatplannerx.fragment.MtfSummaryFragment;
import reliance.jiobeatplannerx.fragment.NotificationFragment;
import reliance.jiobeatplannerx.fragment.DynamicWebFragment3;
import reliance.jiobeatplannerx.fragment.PerformanceDashboardFragment2;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.fragment.SettingsFragment;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.ui.VisitDiaryCalenderActivity;
import reliance.jiobeatplannerx.ui.MainActivity;
import reliance.jiobeatplannerx.views.CustomToast;

public class NavigationHelper {
    /**
     * Feature ids compared against the featureId values of the stored navigation JSON, so a
     * changed number here must match that data. Every id from 1001 to 1014 has a case in the first
     * switch of both initFeature and initFeature1.
     */
    public static final int PLANNED_BEAT = 1001;
    public static final int SELF_BEAT = 1002;
    public static final int TEAM_AND_POB = 1003;
    public static final int ATTENDANCE_APPROVAL = 1004;
    public static final int MY_ATTENDANCE = 1005;
    public static final int ORDERS = 1006;
    public static final int DASHBOARD = 1007;
    public static final int NOTIFICATION = 1008;
    public static final int PERFORMANCE_DASHBOARD = 1009;
    public static final int BEATNTRACKEEMGMT = 1010;
    public static final int MYCLAIMS = 1011;
    public static final int DIARYCALENDER = 1012;
    public static final int M3040 = 1013;
    public static final int JSVDASHBOARD = 1014;
    /**
     * MY_CLAIM has a case only in initFeature1. In initFeature it reaches the second switch's
     * default, where 1055 / 1000 = 1 fails the web-page test, so that method returns null for it.
     */
    public static final int MY_CLAIM = 1055;

    /**
     * Ids of the 2000 range are matched by the second switch of each method. HELP and
     * LEAVE_INSIGHT only show a toast, AUTO_LOGOUT does nothing, and FEEDBACK, LOGOUT, TOUR, LMS
     * and FRREGISTER act without returning a fragment; only SETTINGS and ABOUT yield a fragment.
     */
    public static final int SETTINGS = 2001;
    public static final int ABOUT = 2002;
    public static final int TOUR = 2003;
    public static final int FEEDBACK = 2004;
    public static final int HELP = 2005;
    public static final int LOGOUT = 2006;
    public static final int LEAVE_INSIGHT = 2007;
    public static final int LMS = 2008;
    public static final int AUTO_LOGOUT = 2009;

    /**
     * LOG_SHEET lies in the 3000 range. initFeature1 has its own case for it, which wins over the
     * default, but initFeature has none, so there 3002 / 1000 = 3 sends it to the web-page default
     * with its featureContent as URL.
     */
    public static final int LOG_SHEET = 3002;
    public static final int FRREGISTER = 2050;

    /**
     * Matched only by initFeature1, which opens it as a web page with the shared bundle. In
     * initFeature, 1111 / 1000 = 1 keeps it out of the web default and the call returns null.
     */
    public static final int JIOSTAR_DASHBOARD = 1111;

    /**
     * Eagerly created single instance. The constructor is private, so callers reach initUtil,
     * initFeature and initFeature1 through this field and all of them share the fields below.
     */
    public static NavigationHelper obj = new NavigationHelper();

    /**
     * Item resolved by the latest initFeature or initFeature1 call. Each call resets or replaces
     * it before its switches read it, so a value never carries from one call into the next call's
     * routing.
     */
    private NavigationMenu.NavigationItem navigationItem = null;

    /**
     * Menu parsed from the NAVIGATION preference by initUtil. initFeature walks its item list
     * without a null check, so initUtil must have parsed a non-empty string before that method
     * runs.
     */
    private NavigationMenu navConfig = null;

    /**
     * Drawer given to initUtil. initFeature uses it only to check ATTENDANCE_APPROVAL or MYCLAIMS
     * when a pending flag redirects the user; initFeature1 never touches it.
     */
    private NavigationView navigationView = null;

    /**
     * Public static flag raised when an LMS request is accepted: in initFeature once the network
     * check passes, in initFeature1 after the course or summary request is started. This class
     * never sets it back to false.
     */
    public static boolean isLMSOnDemand = false;

    private NavigationHelper() {
    }

    /**
     * Parses the stored NAVIGATION JSON with Gson into navConfig and keeps the drawer. An empty
     * stored string skips parsing, so navConfig keeps its earlier value: null on a first call, the
     * previous menu on a later call.
     */
    public void initUtil(NavigationView navigationView) {
        String json = SPref.getString("NAVIGATION");
        if (!json.equals("")) {
            navConfig = new Gson().fromJson(json, NavigationMenu.class);
        }

        this.navigationView = navigationView;
    }

    /**
     * Resolves featureId against navConfig and opens its screen in a MainActivity. It returns the
     * committed fragment, or null when the id is unknown or the feature is an action such as
     * logout, feedback, tour, LMS or registration. The context is cast to MainActivity, Activity
     * or BaseActivity depending on the branch, so it must be a MainActivity; data is optional.
     */
    public Fragment initFeature(Context context, int featureId, NotificationData data) {

        // Cleared first so a failed lookup returns null instead of routing with the previous
        // call's item. The linear search keeps the first item whose featureId matches, so a later
        // item with the same id is never reached.
        navigationItem = null;
        for (int i = 0; i < navConfig.getNavigationItems().size(); i++) {
            if (featureId == navConfig.getNavigationItems().get(i).getFeatureId()) {
                navigationItem = navConfig.getNavigationItems().get(i);
                break;
            }

        }
        // An id absent from navConfig returns before any bundle, drawer or preference change, so
        // SHOW_CLAIMAPPROVAL keeps whatever value it had before this call.
        if (navigationItem == null) {
            return null;
        }

        // Every fragment in the first switch and SETTINGS or ABOUT in the second receives this
        // bundle as its arguments. The keys come from string resources, so a receiving fragment
        // must read them with the same R.string names.
        Bundle bundle = new Bundle();
        bundle.putSerializable(context.getString(R.string.NAVIGATION_ITEM_BUNDLE), navigationItem);

        // Notification data is optional. When it is null the key is simply absent from the bundle
        // rather than stored as null.
        if (data != null) {
            bundle.putSerializable(context.getString(R.string.NOTIFICATION_ITEM_BUNDLE), data);
        }

        // Highlights the requested item in MainActivity's drawer before any redirect. The
        // pending-approval branches below then call setCheckedItem with ATTENDANCE_APPROVAL or
        // MYCLAIMS, so the drawer follows the screen actually shown. Non-checkable items leave the
        // selection alone.
        if (navigationItem.isCheckable()) {
            ((MainActivity) context).setNavigationItemSelected(navigationItem.getFeatureId());
        }

        // Cleared on every navigation that found an item. After this call the key is true only if
        // a branch below set it, which happens solely in the manager claim-approval redirects.
        SPref.setBoolean("SHOW_CLAIMAPPROVAL", false);

        // First switch: screens of the 1000 range. Branches that commit a fragment return it at
        // once. DIARYCALENDER and any id without a case here fall out into the second switch.
        switch (navigationItem.getFeatureId()) {
            case PLANNED_BEAT:
                // pending approvals take precedence over the requested screen
                if (SPref.getString(context.getString(R.string.sharepref_ispendingflag)).equals("true")) {
                    // Each flag counts as pending only when its stored string is exactly "true".
                    // The attendance flag is tested first, then the user's own claim flag, then
                    // the manager claim-approval flag, so at most one redirect happens.
                    Toast.makeText(context, context.getString(R.string.pending_approval_msg), Toast.LENGTH_LONG).show();
                    AttendanceApprovalFragment fragment = new AttendanceApprovalFragment();
                    fragment.setArguments(bundle);
                    // replace removes whatever fragment sits in content_main and adds this one.
                    // commit only schedules the transaction on the main thread, so the returned
                    // fragment is not yet attached when the caller receives it.
                    FragmentTransaction ft = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_main, fragment);
                    ft.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText("Attendance Approval");
                    navigationView.setCheckedItem(NavigationHelper.ATTENDANCE_APPROVAL);
                    return fragment;
                } else if (SPref.getString(context.getString(R.string.sharepref_isclaimflag)).equals("true")) {
                    Toast.makeText(context, context.getString(R.string.pending_claim_approval_msg), Toast.LENGTH_LONG).show();
                    ClaimsFragment2 fragment = new ClaimsFragment2();
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_main, fragment);
                    ft.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText("Claims");
                    navigationView.setCheckedItem(NavigationHelper.MYCLAIMS);
                    return fragment;
                }
                else if (SPref.getString(context.getString(R.string.sharepref_isclaimapprovalflag)).equals("true")) {
                    SPref.setBoolean("SHOW_CLAIMAPPROVAL", true);
                    Toast.makeText(context, context.getString(R.string.pending_manager_claim_approval_msg), Toast.LENGTH_LONG).show();
                    ClaimsFragment2 fragment = new ClaimsFragment2();
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_main, fragment);
                    ft.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText("Claims");
                    navigationView.setCheckedItem(NavigationHelper.MYCLAIMS);
                    return fragment;
                }else {
                    BeatsFragment fragment = new BeatsFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_main, fragment);
                    ft.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                    return fragment;
                }
            // Runs the same three redirects in the same order as PLANNED_BEAT and differs only in
            // opening SelfCounterHelper when nothing is pending.
            case SELF_BEAT:
                if (SPref.getString(context.getString(R.string.sharepref_ispendingflag)).equals("true")) {
                    Toast.makeText(context, context.getString(R.string.pending_approval_msg), Toast.LENGTH_LONG).show();
                    AttendanceApprovalFragment fragment = new AttendanceApprovalFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_main, fragment);
                    ft.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText("Attendance Approval");
                    navigationView.setCheckedItem(NavigationHelper.ATTENDANCE_APPROVAL);
                    return fragment;
                } else if (SPref.getString(context.getString(R.string.sharepref_isclaimflag)).equals("true")) {
                    Toast.makeText(context, context.getString(R.string.pending_claim_approval_msg), Toast.LENGTH_LONG).show();
                    ClaimsFragment2 fragment = new ClaimsFragment2();
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_main, fragment);
                    ft.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText("Claims");
                    navigationView.setCheckedItem(NavigationHelper.MYCLAIMS);
                    return fragment;
                }else if (SPref.getString(context.getString(R.string.sharepref_isclaimapprovalflag)).equals("true")) {
                    Toast.makeText(context, context.getString(R.string.pending_manager_claim_approval_msg), Toast.LENGTH_LONG).show();
                    SPref.setBoolean("SHOW_CLAIMAPPROVAL", true);
                    ClaimsFragment2 fragment = new ClaimsFragment2();
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_main, fragment);
                    ft.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText("Claims");
                    navigationView.setCheckedItem(NavigationHelper.MYCLAIMS);
                    return fragment;
                }
                else {
                    SelfCounterHelper fragment = new SelfCounterHelper();
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_main, fragment);
                    ft.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                    return fragment;
                }
            // No pending checks here, so the map screen opens even while approvals are pending.
            case TEAM_AND_POB:
                ChannelPartnerMapFragment fragment = new ChannelPartnerMapFragment();
                fragment.setArguments(bundle);
                FragmentTransaction ft = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_main, fragment);
                ft.commit();
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                return fragment;

            // The toast is only a reminder; the approval screen opens either way. It is titled
            // with the item's display name rather than the fixed text the redirects use.
            case ATTENDANCE_APPROVAL:
                if (SPref.getString(context.getString(R.string.sharepref_ispendingflag)).equals("true")) {
                    Toast.makeText(context, context.getString(R.string.pending_approval_msg), Toast.LENGTH_LONG).show();
                }
                AttendanceApprovalFragment fragment8 = new AttendanceApprovalFragment();
                fragment8.setArguments(bundle);
                FragmentTransaction ft8 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                ft8.replace(R.id.content_main, fragment8);
                ft8.commit();
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                return fragment8;

            // Same redirect chain as PLANNED_BEAT. Only the EngineerMapFragment path below also
            // clears and hides tv_gcm_messages.
            case ORDERS:
                if (SPref.getString(context.getString(R.string.sharepref_ispendingflag)).equals("true")) {
                    Toast.makeText(context, context.getString(R.string.pending_approval_msg), Toast.LENGTH_LONG).show();
                    AttendanceApprovalFragment fragment1 = new AttendanceApprovalFragment();
                    fragment1.setArguments(bundle);
                    FragmentTransaction ft1 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft1.replace(R.id.content_main, fragment1);
                    ft1.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText("Attendance Approval");
                    navigationView.setCheckedItem(NavigationHelper.ATTENDANCE_APPROVAL);
                    return fragment1;
                } else if (SPref.getString(context.getString(R.string.sharepref_isclaimflag)).equals("true")) {
                    Toast.makeText(context, context.getString(R.string.pending_claim_approval_msg), Toast.LENGTH_LONG).show();
                    ClaimsFragment2 fragment11 = new ClaimsFragment2();
                    fragment11.setArguments(bundle);
                    FragmentTransaction ft11 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft11.replace(R.id.content_main, fragment11);
                    ft11.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText("Claims");
                    navigationView.setCheckedItem(NavigationHelper.MYCLAIMS);
                    return fragment11;
                }
                else if (SPref.getString(context.getString(R.string.sharepref_isclaimapprovalflag)).equals("true")) {
                    Toast.makeText(context, context.getString(R.string.pending_manager_claim_approval_msg), Toast.LENGTH_LONG).show();
                    SPref.setBoolean("SHOW_CLAIMAPPROVAL", true);
                    ClaimsFragment2 fragment11 = new ClaimsFragment2();
                    fragment11.setArguments(bundle);
                    FragmentTransaction ft11 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft11.replace(R.id.content_main, fragment11);
                    ft11.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText("Claims");
                    navigationView.setCheckedItem(NavigationHelper.MYCLAIMS);
                    return fragment11;
                }
                else {
                    EngineerMapFragment fragment1 = new EngineerMapFragment();
                    fragment1.setArguments(bundle);
                    FragmentTransaction ft1 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft1.replace(R.id.content_main, fragment1);
                    ft1.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_gcm_messages)).setText("");
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                    return fragment1;
                }
            // Same three-step redirect again; with nothing pending it opens AttendanceFragment
            // under the item's display name.
            case MY_ATTENDANCE:
                if (SPref.getString(context.getString(R.string.sharepref_ispendingflag)).equals("true")) {
                    Toast.makeText(context, context.getString(R.string.pending_approval_msg), Toast.LENGTH_LONG).show();
                    AttendanceApprovalFragment fragment11 = new AttendanceApprovalFragment();
                    fragment11.setArguments(bundle);
                    FragmentTransaction ft11 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft11.replace(R.id.content_main, fragment11);
                    ft11.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText("Attendance Approval");
                    navigationView.setCheckedItem(NavigationHelper.ATTENDANCE_APPROVAL);
                    return fragment11;
                } else if (SPref.getString(context.getString(R.string.sharepref_isclaimflag)).equals("true")) {
                    Toast.makeText(context, context.getString(R.string.pending_claim_approval_msg), Toast.LENGTH_LONG).show();
                    ClaimsFragment2 fragment11 = new ClaimsFragment2();
                    fragment11.setArguments(bundle);
                    FragmentTransaction ft11 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft11.replace(R.id.content_main, fragment11);
                    ft11.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText("Claims");
                    navigationView.setCheckedItem(NavigationHelper.MYCLAIMS);
                    return fragment11;
                }
                else if (SPref.getString(context.getString(R.string.sharepref_isclaimapprovalflag)).equals("true")) {
                    Toast.makeText(context, context.getString(R.string.pending_manager_claim_approval_msg), Toast.LENGTH_LONG).show();
                    SPref.setBoolean("SHOW_CLAIMAPPROVAL", true);
                    ClaimsFragment2 fragment11 = new ClaimsFragment2();
                    fragment11.setArguments(bundle);
                    FragmentTransaction ft11 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft11.replace(R.id.content_main, fragment11);
                    ft11.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText("Claims");
                    navigationView.setCheckedItem(NavigationHelper.MYCLAIMS);
                    return fragment11;
                }
                else {
                    AttendanceFragment fragment2 = new AttendanceFragment();
                    fragment2.setArguments(bundle);
                    FragmentTransaction ft2 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft2.replace(R.id.content_main, fragment2);
                    ft2.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                    return fragment2;
                }
            // This case and the ones after it open their fragment unconditionally with the shared
            // bundle, titled with the item's display name, and leave tv_gcm_messages as it was
            // unless noted.
            case DASHBOARD:
                DashboardFragment fragment2 = new DashboardFragment();
                fragment2.setArguments(bundle);
                FragmentTransaction ft2 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                ft2.replace(R.id.content_main, fragment2);
                ft2.commit();
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                return fragment2;
            case PERFORMANCE_DASHBOARD:
                PerformanceDashboardFragment2 fragment3000 = new PerformanceDashboardFragment2();
                fragment3000.setArguments(bundle);
                FragmentTransaction ft3000 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                ft3000.replace(R.id.content_main, fragment3000);
                ft3000.commit();
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                return fragment3000;
            case NOTIFICATION:
                NotificationFragment fragment4 = new NotificationFragment();
                fragment4.setArguments(bundle);
                FragmentTransaction ft4 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                ft4.replace(R.id.content_main, fragment4);
                ft4.commit();
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                return fragment4;
            // The web fragment here gets the shared bundle with no URL key, unlike the 3000-range
            // default and the 1111 case in initFeature1, which both add featureContent under URL.
            case BEATNTRACKEEMGMT:
                DynamicWebFragment3 fragment5 = new DynamicWebFragment3();
                fragment5.setArguments(bundle);
                FragmentTransaction ft5 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                ft5.replace(R.id.content_main, fragment5);
                ft5.commit();
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                return fragment5;
            // Only the user's own claim flag adds a reminder toast. The claims screen opens in
            // every case, and tv_gcm_messages is cleared and hidden.
            case MYCLAIMS:
                if (SPref.getString(context.getString(R.string.sharepref_isclaimflag)).equals("true")) {
                    Toast.makeText(context, context.getString(R.string.pending_claim_approval_msg), Toast.LENGTH_LONG).show();
                }

                    ClaimsFragment2 fragment11 = new ClaimsFragment2();
                    fragment11.setArguments(bundle);
                    FragmentTransaction ft11 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft11.replace(R.id.content_main, fragment11);
                    ft11.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_gcm_messages)).setText("");
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                    return fragment11;

            case M3040:
                MtfSummaryFragment fragment6 = new MtfSummaryFragment();
                fragment6.setArguments(bundle);
                FragmentTransaction ft6 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                ft6.replace(R.id.content_main, fragment6);
                ft6.commit();
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                return fragment6;
            case JSVDASHBOARD:
                JSVDashboardFragment fragment7 = new JSVDashboardFragment();
                fragment7.setArguments(bundle);
                FragmentTransaction ft7 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                ft7.replace(R.id.content_main, fragment7);
                ft7.commit();
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                return fragment7;

            // Opens a separate activity instead of a fragment when the integer preference is
            // exactly 1, else a toast. Either way control breaks into the second switch, where
            // 1012 / 1000 = 1 fails the web test, so the method returns null.
            case DIARYCALENDER:
                if(SPref.getInt("KEY_IS_DIARY_ENABLED_FOR_USER")==1) {
                    Intent in = new Intent(context, VisitDiaryCalenderActivity.class);
                    ((Activity) context).startActivity(in);
                }
                else {
                    Toast.makeText(context, "Visit Diary Calendar not Applicable for User",Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Second switch, reached only when the first did not return: for DIARYCALENDER and for ids
        // the first has no case for. It handles the 2000-range actions and sends 3000-range ids to
        // a web page.
        switch (navigationItem.getFeatureId()) {
            // Only opens a confirmation dialog. The logout request is sent later from its Yes
            // listener, and this call returns null at once.
            case LOGOUT:
                logoutUser(context);
                break;
            case SETTINGS:
                // SETTINGS and ABOUT open like screens and also clear and hide the message strip.
                SettingsFragment fragment1 = new SettingsFragment();
                fragment1.setArguments(bundle);
                FragmentTransaction ft1 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                ft1.replace(R.id.content_main, fragment1);
                ft1.commit();
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_gcm_messages)).setText("");
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                return fragment1;
            case FEEDBACK:
                getFeedback(context);
                break;
            case ABOUT:
                AboutFragment fragment2 = new AboutFragment();
                fragment2.setArguments(bundle);
                FragmentTransaction ft2 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                ft2.replace(R.id.content_main, fragment2);
                ft2.commit();
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_gcm_messages)).setText("");
                ((TextView) ((MainActivity) context).findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                return fragment2;
            case HELP:
                Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show();
                break;
            case TOUR:
                // Starts an activity over MainActivity and returns null; content_main is left
                // untouched.
                Intent in = new Intent(context, JBPTourActivity.class);
                ((Activity) context).startActivity(in);
                break;
            // Here LMS only checks connectivity and raises isLMSOnDemand. No request is started,
            // unlike the LMS branch of initFeature1.
            case LMS:
                if (AppUtils.isNetworkAvailable(context)) {
                    isLMSOnDemand = true;
                } else {
                    Toast.makeText(context, context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
                }
                break;
            case LEAVE_INSIGHT:
                Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show();
                break;
            // Any id without a case lands here. Integer division picks the 3000 range: 3002 / 1000
            // = 3 opens a web page, while 2999 / 1000 = 2 and 4001 / 1000 = 4 fall through to
            // return null.
            default:
                // feature ids in the 3000 range are web pages
                if (navigationItem.getFeatureId() / 1000 == 3) {
                    DynamicWebFragment3 fragment3 = new DynamicWebFragment3();
                    // A fresh bundle holds only the item and its featureContent under URL, so
                    // notification data passed to this call does not reach the web page.
                    Bundle fragmentBundle = new Bundle();
                    fragmentBundle.putSerializable(context.getString(R.string.NAVIGATION_ITEM_BUNDLE), navigationItem);
                    fragmentBundle.putString("URL", navigationItem.getFeatureContent());
                    fragment3.setArguments(fragmentBundle);
                    FragmentTransaction ft3 = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    ft3.replace(R.id.content_main, fragment3);
                    ft3.commit();
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_header_title)).setText(navigationItem.getItemDisplayName());
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_gcm_messages)).setText("");
                    ((TextView) ((MainActivity) context).findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                    return fragment3;
                }
                break;

            // FR re-registration is offered only when KEY_IS_FR_ENABLED is 1 and at least one of
            // the login, check-in, check-out or force-register flags is 1. Both failing checks
            // show the same fr_disabled toast.
            case FRREGISTER:
                int enable = SPref.getInt("KEY_IS_FR_ENABLED");
                if (enable == 1) {

                    if (SPref.getInt("KEY_IS_FR_LOGIN_ENABLED") == 1 || SPref.getInt("KEY_IS_FR_CHECKIN_ENABLED") == 1
                            || SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED") == 1 || SPref.getInt("KEY_IS_FR_FORCE_REGISTER") == 1) {

                        // With network available, checkFRReg receives a new bundle whose type is
                        // FrRequestFactory.REREGISTER, so the context must also be a BaseActivity.
                        // The result is handled there, and this method returns null.
                        if (AppUtils.isNetworkAvailable(context)) {
                            Bundle bd = new Bundle();
                            bd.putInt("type", FrRequestFactory.REREGISTER);
                            ((BaseActivity) context).checkFRReg(context, bd, 0, false, null);
                        } else {
                            Toast.makeText(context, context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.fr_disabled), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.fr_disabled), Toast.LENGTH_SHORT).show();
                }

                break;

            // Matched so that this id does nothing; 2009 / 1000 = 2 would keep it out of the web
            // branch anyway.
            case AUTO_LOGOUT:
                break;
        }
        // Actions, disabled features, DIARYCALENDER and unknown ids all end here with no fragment.
        return null;
    }


    /**
     * Shows a confirmation built by AppUtil.confirmAlert. Both listeners act only when the clicked
     * view carries a Dialog as its tag, and they dismiss the dialog through that tag.
     */
    private void logoutUser(final Context context) {
        OnClickListener onYesClick = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    // Sends request type 4 with an empty ImeiRequest through the engine. The
                    // returned transaction id goes to checkResponse with the progress message,
                    // then the dialog is dismissed and LocationSyncUtil is called with true as the
                    // last step.
                    ImeiRequest imeiRequest = new ImeiRequest();
                    int tid = EngineController.engObj.addEngineRequest(4, imeiRequest);
                    ((BaseActivity) context).checkResponse(tid, context.getString(R.string.logout_progress_msg), false);
                    ((Dialog) v.getTag()).dismiss();
                    LocationSyncUtil.isLocationSyncCancelRequired(context, true);
                }
            }
        };
        // No only closes the dialog; nothing is sent and the current screen stays.
        OnClickListener onNoClick = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    ((Dialog) v.getTag()).dismiss();
                }
            }
        };
        // Title and message come from string resources. This two-button dialog passes false as the
        // last argument, while the single-button alert in openLeaveInsight passes a null No
        // listener and true.
        AppUtil.confirmAlert(context, context.getString(R.string.logout_label),
                context.getString(R.string.logout_msg), onYesClick,
                onNoClick, false);
    }

    /**
     * Opens a mail composer through AppUtil.sendMail, addressed to the support address from
     * resources, with a resource subject and an empty body. FEEDBACK therefore yields a null
     * fragment.
     */
    private void getFeedback(Context context) {
        String supportMailAddress = context.getString(R.string.getit_email_id);
        AppUtil.sendMail(context, supportMailAddress, context.getString(R.string.jio_beat_application_feedback), "");
    }

    /**
     * Opens the leave-insight app through a VIEW intent whose URI is built from a format string in
     * resources. It falls back to an alert when the package is absent or nothing handles the URI.
     */
    private void openLeaveInsight(Context context) {
        String dateFormat = context.getString(R.string.leave_insight_data_formatter);
        String userName = EngineController.engObj.respLoginBean.getResult().getDisplayName();
        String empid = EngineController.engObj.respLoginBean.getResult().getEmployeeId();
        PackageManager packageManager = context.getPackageManager();
        // The launch intent serves only as an installed check. A non-null result is discarded and
        // replaced by a plain ACTION_VIEW intent.
        Intent intent = packageManager.getLaunchIntentForPackage(context.getString(R.string.leave_insight_package_name));
        boolean appInstalled = false;
        if (intent != null) {
            intent = new Intent(Intent.ACTION_VIEW);
            // The format receives the employee id twice and then the display name, so the
            // resource's placeholders must follow that order. Both values come from the login
            // response cached in EngineController, which must already be present.
            String data = String.format(dateFormat, empid, empid, userName);
            Uri uri = Uri.parse(data);
            intent.setData(uri);
            // startActivity throws ActivityNotFoundException when no app resolves the URI. That
            // case is treated the same as the package being absent.
            try {
                context.startActivity(intent);
                appInstalled = true;
            } catch (ActivityNotFoundException e) {
                appInstalled = false;
            }
        } else {
            appInstalled = false;
        }

        // Single-button notice: the No listener is null, and only the OK listener dismisses the
        // dialog held in the view tag.
        if (appInstalled == false) {
            OnClickListener onOkClick = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                        ((Dialog) v.getTag()).dismiss();
                    }
                }
            };
            AppUtil.confirmAlert(context, context.getString(R.string.app_not_found),
                    context.getString(R.string.app_not_found_info), onOkClick, null, true);
        }
    }

    // Looks the item up in the modified navigation, first among the main items and then in the
    // section rows; an empty item name matches on the feature id alone.
    private NavigationMenu.NavigationItem getNavigationItem(int featureId, String itemName) {
        // Re-reads and re-parses MODIFIED_NAVIGATION on every call, so a saved change takes effect
        // on the next lookup without an init step. An empty stored string leaves config null and
        // the method returns null.
        String json = SPref.getString("MODIFIED_NAVIGATION");
        NavigationConfig config = null;
        if (!json.equals("")) {
            config = new Gson().fromJson(json, NavigationConfig.class);
        }
        // itemName must be non-null, since isEmpty is called on it. When it is non-empty, both the
        // featureId and the exact, case-sensitive name must match.
        boolean matchName = !itemName.isEmpty();
        String itemJson = "";
        if (config != null && config.getMainItems() != null) {
            for (int i = 0; i < config.getMainItems().size(); i++) {
                NavigationConfig.MainNavigationItem mainItem = config.getMainItems().get(i);
                // First match wins, and a matching main item ends the search before any section
                // row is examined.
                if (mainItem.getFeatureId() == featureId && (!matchName || mainItem.getItemName().equals(itemName))) {
                    itemJson = new Gson().toJson(mainItem);
                    break;
                }
            }
        }
        // Sections are searched only when no main item matched. Each section's row list is
        // iterated directly, so every section must carry a non-null list.
        if (itemJson.equals("") && config != null && config.getNewNavigationItems() != null) {
            for (NavigationConfig.NavigationSection section : config.getNewNavigationItems()) {
                for (NavigationConfig.NavigationEntry row : section.getSectionRows()) {
                    if (row.getFeatureId() == featureId && (!matchName || row.getItemName().equals(itemName))) {
                        itemJson = new Gson().toJson(row);
                        break;
                    }
                }
                // The inner break leaves only the row loop; this check on itemJson is what stops
                // the outer loop at the first section that produced a match.
                if (!itemJson.equals("")) {
                    break;
                }
            }
        }
        // the matched entry is converted to a navigation item through its JSON form
        return !itemJson.equals("") ? new Gson().fromJson(itemJson, NavigationMenu.NavigationItem.class) : null;
    }

    /**
     * Variant of initFeature for MainActivity2. The item comes from getNavigationItem by id and
     * optional name, or is built in place for NOTIFICATION, and the header fonts are set before
     * any branch. It returns the committed fragment, or null for actions, disabled features and
     * ids not found. It never changes the drawer; redirects only change the header text.
     */
    public Fragment initFeature1(Context context, int featureId, NotificationData data, String itemName) {
        // Notifications get a fixed item instead of a lookup. The fields are written into a fresh
        // item, so the item held by the previous fragment is left as it was.
        if (featureId == NavigationHelper.NOTIFICATION) {
            // Gson parses "{}" into an item with every field at its default, which the setters
            // then fill. NOTIFICATION therefore opens even when it is missing from the stored
            // navigation.
            navigationItem = new Gson().fromJson("{}", NavigationMenu.NavigationItem.class);
            navigationItem.setItemName("NOTIFICATION");
            navigationItem.setItemDisplayName("Notifications");
            navigationItem.setActive(true);
            navigationItem.setHome(false);
            navigationItem.setFeatureId(NavigationHelper.NOTIFICATION);
            navigationItem.setCheckable(true);
            navigationItem.setOrderId(16);
            navigationItem.setIconFGColor("#FFBA00");
            navigationItem.setIconSource("uf0f3");
            navigationItem.setIconType("ICOMOON");
            navigationItem.setFeatureContent("");
        } else {
            navigationItem = getNavigationItem(featureId, itemName);
        }

        Typeface cnnPoppinsRegular = AppUtil.getCnnPoppinsRegular(context);
        Typeface cnnPoppinsMedium = AppUtil.getCnnPoppinsMedium(context);
        AppUtil.getCnnPoppinsBold(context);

        // The header views are looked up and styled before the null check, so even an unknown id
        // needs a MainActivity2 context with both views present.
        TextView tv_header_title = (TextView) ((MainActivity2) context).findViewById(R.id.tv_header_title);
        TextView tv_gcm_messages = (TextView) ((MainActivity2) context).findViewById(R.id.tv_gcm_messages);


        tv_header_title.setTypeface(cnnPoppinsMedium);
        tv_gcm_messages.setTypeface(cnnPoppinsRegular);


        // An item that was not found skips all routing and reaches the final return null, leaving
        // SHOW_CLAIMAPPROVAL untouched.
        if (navigationItem != null) {

            Bundle bundle = new Bundle();
            bundle.putSerializable(context.getString(R.string.NAVIGATION_ITEM_BUNDLE), navigationItem);
            if (data != null) {
                bundle.putSerializable(context.getString(R.string.NOTIFICATION_ITEM_BUNDLE), data);
            }

            // MainActivity2.closeView runs before any branch, and only once an item was resolved.
            MainActivity2.closeView();
            SPref.setBoolean("SHOW_CLAIMAPPROVAL", false);

            // First switch mirrors initFeature's, with 1111 and MY_CLAIM added and titles set on
            // the cached header view. Redirects change only the title.
            switch (navigationItem.getFeatureId()) {
                case PLANNED_BEAT:
                    // pending approvals take precedence over the requested screen
                    if (SPref.getString(context.getString(R.string.sharepref_ispendingflag)).equals("true")) {
                        // Same precedence as initFeature: attendance approval, then the user's
                        // claims, then manager claim approval, each tested against the exact
                        // string "true".
                        Toast.makeText(context, context.getString(R.string.pending_approval_msg), Toast.LENGTH_LONG).show();
                        AttendanceApprovalFragment fragment = new AttendanceApprovalFragment();
                        fragment.setArguments(bundle);
                        FragmentTransaction ft = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.content_main, fragment);
                        ft.commit();
                        tv_header_title.setText("Attendance Approval");
                        return fragment;
                    } else if (SPref.getString(context.getString(R.string.sharepref_isclaimflag)).equals("true")) {
                        Toast.makeText(context, context.getString(R.string.pending_claim_approval_msg), Toast.LENGTH_LONG).show();
                        ClaimsFragment2 fragment = new ClaimsFragment2();
                        fragment.setArguments(bundle);
                        FragmentTransaction ft = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.content_main, fragment);
                        ft.commit();
                        tv_header_title.setText("Claims");
                        return fragment;
                    } else if (SPref.getString(context.getString(R.string.sharepref_isclaimapprovalflag)).equals("true")) {
                        SPref.setBoolean("SHOW_CLAIMAPPROVAL", true);
                        Toast.makeText(context, context.getString(R.string.pending_manager_claim_approval_msg), Toast.LENGTH_LONG).show();
                        ClaimsFragment2 fragment = new ClaimsFragment2();
                        fragment.setArguments(bundle);
                        FragmentTransaction ft = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.content_main, fragment);
                        ft.commit();
                        tv_header_title.setText("Claims");
                        return fragment;
                    } else {
                        BeatsFragment fragment = new BeatsFragment();
                        fragment.setArguments(bundle);
                        FragmentTransaction ft = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.content_main, fragment);
                        ft.commit();
                        tv_header_title.setText(navigationItem.getItemDisplayName());
                        return fragment;
                    }
                case SELF_BEAT:
                    if (SPref.getString(context.getString(R.string.sharepref_ispendingflag)).equals("true")) {
                        Toast.makeText(context, context.getString(R.string.pending_approval_msg), Toast.LENGTH_LONG).show();
                        AttendanceApprovalFragment fragment = new AttendanceApprovalFragment();
                        fragment.setArguments(bundle);
                        FragmentTransaction ft = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.content_main, fragment);
                        ft.commit();
                        tv_header_title.setText("Attendance Approval");
                        return fragment;
                    } else if (SPref.getString(context.getString(R.string.sharepref_isclaimflag)).equals("true")) {
                        Toast.makeText(context, context.getString(R.string.pending_claim_approval_msg), Toast.LENGTH_LONG).show();
                        ClaimsFragment2 fragment = new ClaimsFragment2();
                        fragment.setArguments(bundle);
                        FragmentTransaction ft = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.content_main, fragment);
                        ft.commit();
                        tv_header_title.setText("Claims");
                        return fragment;
                    } else if (SPref.getString(context.getString(R.string.sharepref_isclaimapprovalflag)).equals("true")) {
                        Toast.makeText(context, context.getString(R.string.pending_manager_claim_approval_msg), Toast.LENGTH_LONG).show();
                        SPref.setBoolean("SHOW_CLAIMAPPROVAL", true);
                        ClaimsFragment2 fragment = new ClaimsFragment2();
                        fragment.setArguments(bundle);
                        FragmentTransaction ft = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.content_main, fragment);
                        ft.commit();
                        tv_header_title.setText("Claims");
                        return fragment;
                    } else {
                        SelfCounterHelper fragment = new SelfCounterHelper();
                        fragment.setArguments(bundle);
                        FragmentTransaction ft = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.content_main, fragment);
                        ft.commit();
                        tv_header_title.setText(navigationItem.getItemDisplayName());
                        return fragment;
                    }
                // The title is set before commit here. Because commit only schedules the
                // transaction, the order makes no visible difference.
                case TEAM_AND_POB:
                    ChannelPartnerMapFragment fragment = new ChannelPartnerMapFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_main, fragment);
                    tv_header_title.setText(navigationItem.getItemDisplayName());
                    ft.commit();
                    return fragment;

                case ATTENDANCE_APPROVAL:
                    if (SPref.getString(context.getString(R.string.sharepref_ispendingflag)).equals("true")) {
                        Toast.makeText(context, context.getString(R.string.pending_approval_msg), Toast.LENGTH_LONG).show();
                    }
                    AttendanceApprovalFragment fragment8 = new AttendanceApprovalFragment();
                    fragment8.setArguments(bundle);
                    FragmentTransaction ft8 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                    ft8.replace(R.id.content_main, fragment8);
                    ft8.commit();
                    tv_header_title.setText(navigationItem.getItemDisplayName());
                    return fragment8;

                // Same redirect chain as initFeature's ORDERS case. Only the EngineerMapFragment
                // path clears and hides tv_gcm_messages.
                case ORDERS:
                    if (SPref.getString(context.getString(R.string.sharepref_ispendingflag)).equals("true")) {
                        Toast.makeText(context, context.getString(R.string.pending_approval_msg), Toast.LENGTH_LONG).show();
                        AttendanceApprovalFragment fragment1 = new AttendanceApprovalFragment();
                        fragment1.setArguments(bundle);
                        FragmentTransaction ft1 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft1.replace(R.id.content_main, fragment1);
                        ft1.commit();
                        tv_header_title.setText("Attendance Approval");
                        return fragment1;
                    } else if (SPref.getString(context.getString(R.string.sharepref_isclaimflag)).equals("true")) {
                        Toast.makeText(context, context.getString(R.string.pending_claim_approval_msg), Toast.LENGTH_LONG).show();
                        ClaimsFragment2 fragment11 = new ClaimsFragment2();
                        fragment11.setArguments(bundle);
                        FragmentTransaction ft11 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft11.replace(R.id.content_main, fragment11);
                        ft11.commit();
                        tv_header_title.setText("Claims");
                        return fragment11;
                    } else if (SPref.getString(context.getString(R.string.sharepref_isclaimapprovalflag)).equals("true")) {
                        Toast.makeText(context, context.getString(R.string.pending_manager_claim_approval_msg), Toast.LENGTH_LONG).show();
                        SPref.setBoolean("SHOW_CLAIMAPPROVAL", true);
                        ClaimsFragment2 fragment11 = new ClaimsFragment2();
                        fragment11.setArguments(bundle);
                        FragmentTransaction ft11 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft11.replace(R.id.content_main, fragment11);
                        ft11.commit();
                        tv_header_title.setText("Claims");
                        return fragment11;
                    } else {
                        EngineerMapFragment fragment1 = new EngineerMapFragment();
                        fragment1.setArguments(bundle);
                        FragmentTransaction ft1 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft1.replace(R.id.content_main, fragment1);
                        ft1.commit();
                        tv_header_title.setText(navigationItem.getItemDisplayName());
                        tv_gcm_messages.setText("");
                        tv_gcm_messages.setVisibility(View.GONE);
                        return fragment1;
                    }

                case MY_ATTENDANCE:
                    if (SPref.getString(context.getString(R.string.sharepref_ispendingflag)).equals("true")) {
                        Toast.makeText(context, context.getString(R.string.pending_approval_msg), Toast.LENGTH_LONG).show();
                        AttendanceApprovalFragment fragment11 = new AttendanceApprovalFragment();
                        fragment11.setArguments(bundle);
                        FragmentTransaction ft11 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft11.replace(R.id.content_main, fragment11);
                        ft11.commit();
                        tv_header_title.setText("Attendance Approval");
                        return fragment11;
                    } else if (SPref.getString(context.getString(R.string.sharepref_isclaimflag)).equals("true")) {
                        Toast.makeText(context, context.getString(R.string.pending_claim_approval_msg), Toast.LENGTH_LONG).show();
                        ClaimsFragment2 fragment11 = new ClaimsFragment2();
                        fragment11.setArguments(bundle);
                        FragmentTransaction ft11 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft11.replace(R.id.content_main, fragment11);
                        ft11.commit();
                        tv_header_title.setText("Claims");
                        return fragment11;
                    } else if (SPref.getString(context.getString(R.string.sharepref_isclaimapprovalflag)).equals("true")) {
                        Toast.makeText(context, context.getString(R.string.pending_manager_claim_approval_msg), Toast.LENGTH_LONG).show();
                        SPref.setBoolean("SHOW_CLAIMAPPROVAL", true);
                        ClaimsFragment2 fragment11 = new ClaimsFragment2();
                        fragment11.setArguments(bundle);
                        FragmentTransaction ft11 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft11.replace(R.id.content_main, fragment11);
                        ft11.commit();
                        tv_header_title.setText("Claims");
                        return fragment11;
                    } else {
                        AttendanceFragment fragment2 = new AttendanceFragment();
                        fragment2.setArguments(bundle);
                        FragmentTransaction ft2 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft2.replace(R.id.content_main, fragment2);
                        ft2.commit();
                        tv_header_title.setText(navigationItem.getItemDisplayName());
                        return fragment2;
                    }
                case DASHBOARD:
                    DashboardFragment fragment2 = new DashboardFragment();
                    fragment2.setArguments(bundle);
                    FragmentTransaction ft2 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                    ft2.replace(R.id.content_main, fragment2);
                    ft2.commit();
                    tv_header_title.setText(navigationItem.getItemDisplayName());
                    return fragment2;
                case PERFORMANCE_DASHBOARD:
                    PerformanceDashboardFragment2 fragment3000 = new PerformanceDashboardFragment2();
                    fragment3000.setArguments(bundle);
                    FragmentTransaction ft3000 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                    ft3000.replace(R.id.content_main, fragment3000);
                    ft3000.commit();
                    tv_header_title.setText(navigationItem.getItemDisplayName());
                    return fragment3000;
                case NOTIFICATION:
                    NotificationFragment fragment4 = new NotificationFragment();
                    fragment4.setArguments(bundle);
                    FragmentTransaction ft4 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                    ft4.replace(R.id.content_main, fragment4);
                    ft4.commit();
                    tv_header_title.setText(navigationItem.getItemDisplayName());
                    return fragment4;
                case BEATNTRACKEEMGMT:
                    DynamicWebFragment3 fragment5 = new DynamicWebFragment3();
                    fragment5.setArguments(bundle);
                    FragmentTransaction ft5 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                    ft5.replace(R.id.content_main, fragment5);
                    ft5.commit();
                    tv_header_title.setText(navigationItem.getItemDisplayName());
                    return fragment5;
                // Puts featureContent under URL in the shared bundle. Unlike the 3000-range
                // default, this web page also receives the notification data when it is given.
                case JIOSTAR_DASHBOARD:
                    DynamicWebFragment3 fragment3 = new DynamicWebFragment3();
                    bundle.putString("URL", navigationItem.getFeatureContent());
                    fragment3.setArguments(bundle);
                    FragmentTransaction ft3 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                    ft3.replace(R.id.content_main, fragment3);
                    ft3.commit();
                    tv_header_title.setText(navigationItem.getItemDisplayName());
                    return fragment3;
                // Tags the claims screen with source My Claims. The pending-claim flag only adds a
                // toast and never redirects.
                case MY_CLAIM:
                    if (SPref.getString(context.getString(R.string.sharepref_isclaimflag)).equals("true")) {
                        Toast.makeText(context, context.getString(R.string.pending_claim_approval_msg), Toast.LENGTH_LONG).show();
                    }
                    ClaimsFragment2 fragment9 = new ClaimsFragment2();
                    bundle.putString("source", "My Claims");
                    fragment9.setArguments(bundle);
                    FragmentTransaction ft9 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                    ft9.replace(R.id.content_main, fragment9);
                    ft9.commit();
                    tv_header_title.setText(navigationItem.getItemDisplayName());
                    tv_gcm_messages.setText("");
                    tv_gcm_messages.setVisibility(View.GONE);
                    return fragment9;
                // Chooses its source from IS_CLAIM_SUBMIT_PENDING: exactly "true" gives Claim
                // Submit, and any other stored value gives Claim Approval. No toast or redirect
                // happens in this case.
                case MYCLAIMS:
                    if (SPref.getString("IS_CLAIM_SUBMIT_PENDING").equals("true")) {
                        bundle.putString("source", "Claim Submit");
                    } else {
                        bundle.putString("source", "Claim Approval");
                    }
                    ClaimsFragment2 fragment11 = new ClaimsFragment2();
                    fragment11.setArguments(bundle);
                    FragmentTransaction ft11 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                    ft11.replace(R.id.content_main, fragment11);
                    ft11.commit();
                    tv_header_title.setText(navigationItem.getItemDisplayName());
                    tv_gcm_messages.setText("");
                    tv_gcm_messages.setVisibility(View.GONE);
                    return fragment11;

                case M3040:
                    MtfSummaryFragment fragment6 = new MtfSummaryFragment();
                    fragment6.setArguments(bundle);
                    FragmentTransaction ft6 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                    ft6.replace(R.id.content_main, fragment6);
                    ft6.commit();
                    tv_header_title.setText(navigationItem.getItemDisplayName());
                    return fragment6;
                case JSVDASHBOARD:
                    JSVDashboardFragment fragment7 = new JSVDashboardFragment();
                    fragment7.setArguments(bundle);
                    FragmentTransaction ft7 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                    ft7.replace(R.id.content_main, fragment7);
                    ft7.commit();
                    tv_header_title.setText(navigationItem.getItemDisplayName());
                    return fragment7;

                // As in initFeature, this case breaks into the second switch, and 1012 fails the
                // web test there, so the call ends with null.
                case DIARYCALENDER:
                    if(SPref.getInt("KEY_IS_DIARY_ENABLED_FOR_USER")==1) {
                        Intent in = new Intent(context, VisitDiaryCalenderActivity.class);
                        ((Activity) context).startActivity(in);
                    }
                    else {
                        Toast.makeText(context, "Visit Diary Calendar not Applicable for User",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // Second switch: the same actions as initFeature's, plus LOG_SHEET and an LMS branch
            // that actually starts a request.
            switch (navigationItem.getFeatureId()) {
                case LOGOUT:
                    logoutUser(context);
                    break;
                case SETTINGS:
                    SettingsFragment fragment1 = new SettingsFragment();
                    fragment1.setArguments(bundle);
                    FragmentTransaction ft1 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                    ft1.replace(R.id.content_main, fragment1);
                    ft1.commit();
                    tv_header_title.setText(navigationItem.getItemDisplayName());
                    tv_gcm_messages.setText("");
                    tv_gcm_messages.setVisibility(View.GONE);
                    return fragment1;
                case FEEDBACK:
                    getFeedback(context);
                    break;
                case ABOUT:
                    AboutFragment fragment2 = new AboutFragment();
                    fragment2.setArguments(bundle);
                    FragmentTransaction ft2 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                    ft2.replace(R.id.content_main, fragment2);
                    ft2.commit();
                    tv_header_title.setText(navigationItem.getItemDisplayName());
                    tv_gcm_messages.setText("");
                    tv_gcm_messages.setVisibility(View.GONE);
                    return fragment2;
                case HELP:
                    Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show();
                    break;
                case TOUR:
                    Intent in = new Intent(context, JBPTourActivity.class);
                    ((Activity) context).startActivity(in);
                    break;
                // LMS gates run in order: network, then a configuration value of 0 turning the
                // feature off, then the access check. Each refusal returns null at once without
                // raising isLMSOnDemand.
                case LMS:
                    if (AppUtils.isNetworkAvailable(context)) {
                        if (AppUtil.getLMSConfiguration(context) == 0) {
                            Toast.makeText(context, "Learning plan feature is off. kindly try again later", Toast.LENGTH_SHORT).show();
                            return null;
                        }
                        if (!AppUtil.isLMSAccessAllowed()) {
                            Toast.makeText(context, "Learning plan feature is off. kindly try again later", Toast.LENGTH_SHORT).show();
                            return null;
                        }
                        // isNewLMSCallRequired decides between fetching course data for
                        // MainActivity2.lmsIncomingTrasactionId and checking the LMS summary.
                        // isLMSOnDemand is raised only after one of them has been called.
                        boolean isEmployee = AppUtil.isUserEmployee();
                        boolean isRequired = AppUtil.isNewLMSCallRequired(isEmployee);
                        if (isRequired) {
                            reliance.jiobeatplannerx.control.EngineController.engObj.getLMSCourseData((MainActivity2) context, MainActivity2.lmsIncomingTrasactionId);
                        } else {
                            reliance.jiobeatplannerx.control.EngineController.engObj.checkLMSSummary((MainActivity2) context);
                        }
                        isLMSOnDemand = true;
                    } else {
                        Toast.makeText(context, context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case LEAVE_INSIGHT:
                    Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show();
                    break;
                // Same 3000-range rule as initFeature. LOG_SHEET (3002) never gets here because
                // its own case matches first.
                default:
                    // feature ids in the 3000 range are web pages
                    if (navigationItem.getFeatureId() / 1000 == 3) {
                        DynamicWebFragment3 fragment3 = new DynamicWebFragment3();
                        // As in initFeature, the web page gets only the item and URL, not the
                        // notification data.
                        Bundle fragmentBundle = new Bundle();
                        fragmentBundle.putSerializable(context.getString(R.string.NAVIGATION_ITEM_BUNDLE), navigationItem);
                        fragmentBundle.putString("URL", navigationItem.getFeatureContent());
                        fragment3.setArguments(fragmentBundle);
                        FragmentTransaction ft3 = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft3.replace(R.id.content_main, fragment3);
                        ft3.commit();
                        tv_header_title.setText(navigationItem.getItemDisplayName());
                        tv_gcm_messages.setText("");
                        tv_gcm_messages.setVisibility(View.GONE);
                        return fragment3;
                    }
                    break;

                // Same FR gate as initFeature: the master flag, then any one sub-flag, then
                // network, before checkFRReg on the BaseActivity.
                case FRREGISTER:
                    int enable = SPref.getInt("KEY_IS_FR_ENABLED");
                    if (enable == 1) {

                        if (SPref.getInt("KEY_IS_FR_LOGIN_ENABLED") == 1 || SPref.getInt("KEY_IS_FR_CHECKIN_ENABLED") == 1
                                || SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED") == 1 || SPref.getInt("KEY_IS_FR_FORCE_REGISTER") == 1) {

                            if (AppUtils.isNetworkAvailable(context)) {
                                Bundle bd = new Bundle();
                                bd.putInt("type", FrRequestFactory.REREGISTER);
                                ((BaseActivity) context).checkFRReg(context, bd, 0, false, null);
                            } else {
                                Toast.makeText(context, context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, context.getString(R.string.fr_disabled), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.fr_disabled), Toast.LENGTH_SHORT).show();
                    }

                    break;

                case AUTO_LOGOUT:
                    break;
                // Opens LocationSyncFragment only when LocationSyncUtil reports the log sheet
                // enabled. tv_gcm_messages is hidden, but its text is not cleared as on other
                // screens. When disabled, a CustomToast on the application context is shown and
                // null is returned.
                case LOG_SHEET:
                    if (LocationSyncUtil.isLogSheetEnabled()) {

                        LocationSyncFragment frag = new LocationSyncFragment();
                        frag.setArguments(bundle);
                        FragmentTransaction ft = ((MainActivity2) context).getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.content_main, frag);
                        ft.commit();
                        tv_header_title.setText(navigationItem.getItemDisplayName());
                        tv_gcm_messages.setVisibility(View.GONE);
                        return frag;
                    } else {
                        CustomToast.showToast(context.getApplicationContext(), "Log sheet is not enabled");
                    }
                    break;
            }
            // Reached after the second switch's actions and unmatched ids.
            return null;
        }
        // The item was not found: no fragment, no toast, no preference change.
        return null;
    }

}
