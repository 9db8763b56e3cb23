/*
 * Hosts the main screen: a side drawer and three header tiles built from a navigation JSON kept in
 * SPref, a reminder badge, and a chain of once-a-day checks that runs on each resume. onResume
 * validates the session and app version, requests stale daily data and refreshes the counters. It
 * then starts a 200 ms delayed security check in doSecurityChecks, which continues in
 * continueResume and leads through checkReminderCount or getAppSettings to callLMS, and from there
 * to the JSV, JHD, JDSS, location-sync and diary checks. Requests go out through
 * baseEngObj.addEngineRequest with a numeric id, and their replies come back into handleEvent
 * under the same id. handleEvent either acts on a reply or rebroadcasts it locally. State is
 * shared mostly through SPref keys holding timestamps and flags, plus static views and counter
 * strings that static methods update.
 */
package reliance.jiobeatplannerx.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import alarm.AlarmScheduler;

import app.config.AppConstants;

import com.google.android.gms.location.LocationSettingsResponse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.FollowUpAdapter;
import reliance.jiobeatplannerx.adapter.NavMenuAdapter;
import reliance.jiobeatplannerx.beans.LocationBean;
import reliance.jiobeatplannerx.beans.ListItem;
import reliance.jiobeatplannerx.beans.MenuItem2;
import reliance.jiobeatplannerx.beans.NavigationConfig;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.BaseEmptyBean;
import reliance.jiobeatplannerx.beans.network.BeatCountResponse;
import reliance.jiobeatplannerx.beans.network.AssignmentResponse;
import reliance.jiobeatplannerx.beans.network.CalendarRequest;
import reliance.jiobeatplannerx.beans.network.CalendarResponse;
import reliance.jiobeatplannerx.beans.network.CovidUrlResponse;
import reliance.jiobeatplannerx.beans.network.DefaultRequest;
import reliance.jiobeatplannerx.beans.network.DistanceLogListResponse;
import reliance.jiobeatplannerx.beans.network.DistanceLogRequest;
import reliance.jiobeatplannerx.beans.network.EmptyLeadsRequest;
import reliance.jiobeatplannerx.beans.network.ErrorMessageResponse;
import reliance.jiobeatplannerx.beans.network.GetAssignmentResponse;
import reliance.jiobeatplannerx.beans.network.LmsAssignmentResponse;
import reliance.jiobeatplannerx.beans.network.LogSheetGetRequest;
import reliance.jiobeatplannerx.beans.network.MessageResponse;
import reliance.jiobeatplannerx.beans.network.PlaceholderRequest;
import reliance.jiobeatplannerx.beans.network.ReminderCountResponse;
import reliance.jiobeatplannerx.beans.network.StringResponse;
import reliance.jiobeatplannerx.beans.network.TrainingListResponse;
import reliance.jiobeatplannerx.beans.network.VisitReportResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.database.LocationSyncDatabase;
import reliance.jiobeatplannerx.database.bean.KeyValueEntry;
import reliance.jiobeatplannerx.fragment.BeatsFragment;
import reliance.jiobeatplannerx.fragment.ChannelPartnerMapFragment;
import reliance.jiobeatplannerx.fragment.LocationSyncFragment;
import reliance.jiobeatplannerx.interfaces.BitmapCallback;
import reliance.jiobeatplannerx.interfaces.ConfirmationListener;
import reliance.jiobeatplannerx.interfaces.NavigationItemListener;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.util.CustomNavigationMenuUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.ImageUtil;
import reliance.jiobeatplannerx.util.LocationSyncUtil;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.PermissionHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.SecurityChecker;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.NavMenuGroupView;

import com.google.android.gms.tasks.Task;

/**
 * Implements NavigationItemListener so that drawer rows (through CustomNavigationMenuUtil) and the
 * header tiles (through their shared click listener) both open features through
 * onNavigationItemClick, which hands off to NavigationHelper.initFeature1.
 */
public class MainActivity2 extends BaseActivity implements NavigationItemListener {

    private final String TAG = MainActivity2.class.getSimpleName();

    Toolbar toolbar;
    /**
     * Holds the last fragment that NavigationHelper.initFeature1 returned non-null. callLMS runs
     * its LMS branch only while this is a BeatsFragment. fetchPOBDetails casts it to
     * ChannelPartnerMapFragment, so it must be that type whenever that method is called.
     */
    Fragment currentFragment = null;
    Typeface icomoon;
    LocalBroadcastManager lMgr = null;
    /**
     * True for 2000 ms after the first back press in handleDoubleBack; a second press inside that
     * window leaves the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * isFromOnCreate is set in onCreate, isFromNotification mirrors the FROM_NOTIFICATION extra of
     * the latest intent, and isDeviceConfigFetch is set when onResume asks for the device
     * configuration.
     */
    boolean isFromOnCreate = false, isFromNotification = false, isDeviceConfigFetch = false;
    /**
     * 1001 equals PERMISSION_REQUEST_CODE, so a result for either code lands in the case 1001
     * branch of onRequestPermissionsResult.
     */
    private int NOTIFICATION_PERMISSION = 1001;
    /**
     * Request code passed to startResolutionForResult in checkForGPS. onActivityResult here acts
     * only on code 1017, so the outcome of the location-settings dialog is handled by the
     * superclass alone.
     */
    private int REQUEST_CHECK_SETTINGS = 23 ;
    /**
     * Corner radius passed to AppUtil.getIcoMoonMenuIcon1 for every glyph-based menu icon in the
     * drawer and the header tiles.
     */
    private int bitmapCornerRadious = 20 ;
    NavMenuAdapter customNavigationDrawerMenu = null ;
    /**
     * Navigation JSON after the restricted-menu filter in initNavigationMenu, also saved under
     * MODIFIED_NAVIGATION. If the filter runs on an empty config, this keeps its previous value,
     * which starts as an empty string.
     */
    String modifiedConfig = "";
    /**
     * Set just before baseEngObj.getVisitCountReminder in continueResume and cleared in case 254.
     * This way a visit-count reply is acted on only when this screen asked for it.
     */
    boolean visitCountReminderFromMain = false;
    /**
     * Limit callLMS to one JHD check and one JDSS check per activity instance. callOtherMethod
     * calls both checks without these guards, and each check still has its own once-a-day SPref
     * gate.
     */
    boolean isJHDFollowupReminderCalled =false , isJDSSReminderCalled = false;
    /**
     * Random id sent with request 284 by callGetAPI. Case 284 stores the reply only when its
     * incoming transaction id equals this value, so a reply to an earlier request is dropped.
     */
    String transIDForLogSheetGetData = "";
    private List<ListItem> drawerItems;
    ImageView nav_back, logo, userImageView;
    LinearLayout container;
    /**
     * Static together with layout so the static closeView can toggle them. They point to the views
     * of the most recently initialised instance and stay null until onInit has run.
     */
    public static LinearLayout navDrawer;
    LinearLayout mainContainerLL, headerItemsLL;
    ImageButton bellIcon;
    ScrollView scrollView;
    TextView userNameTV, userMailIdTV;

    /**
     * Static so that the static updateCounter, updateCountOnUI and updateReminderCounter can reach
     * them. selfCountx and beatCountx are bound in navHeaderMenuSet; the reminder views are bound
     * in onInit.
     */
    static TextView selfCountx, beatCountx, reminderCounter, reminderCountTxt;
    static LinearLayout reminderCounterLL;
    /**
     * Visit totals as text, written by updateCounter. Each holds the sum of totalvisited over the
     * cached counts, or NA when no cached count response exists.
     */
    public static String beatCounter = "0", selfCounter = "0";
    public static View layout;
    /**
     * Regenerated in every onCreate and passed to getLMSCourseData. Case 301 compares it with the
     * reply's incoming transaction id and treats a mismatch as a failed fetch.
     */
    public static String lmsIncomingTrasactionId = "" ;
    public final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Kept so that case 1001 of onRequestPermissionsResult can dismiss the background-location
     * dialog once the permission is granted; null until showLocationTrackingDialog runs.
     */
    Dialog locationDialog = null;
    /**
     * Held so that each new double-back toast cancels the previous one instead of queueing behind
     * it.
     */
    Toast mToast ;

    /**
     * Asks the server for a beat expiry message at most once per calendar day. The reply arrives
     * in case 275 of handleEvent, which shows it through showInAppNotification.
     */
    private void checkJDSSReminder() {
        long lastJDSSReminderTime = SPref.getLong("KEY_LAST_JDSS_REMINDER");
        if (!DateTimeHelper.isDateToday(lastJDSSReminderTime)) {
            // The time is stamped before the request is sent, so a failed or slow request is not
            // retried until the next day.
            SPref.setLong("KEY_LAST_JDSS_REMINDER", System.currentTimeMillis());
            EmptyLeadsRequest emptyLeadsRequest = new EmptyLeadsRequest();
            // This dialog is closed by dismissProgressDialogue at the start of handleEvent,
            // whether for this reply or for any other event that arrives first.
            showProgressDialogue("Checking Beat Expiry Notification", false);
            baseEngObj.addEngineRequest(275, emptyLeadsRequest);
        }
    }

    /**
     * Requests today's follow-ups (request 273, shown by showJHDReminder in case 273) once a day,
     * or whenever KEY_IS_SHOW_JHD_CALENDER is y. Example: last run yesterday with flag n: runs.
     * Last run today with flag y: runs, and the flag becomes n. Last run today with flag n:
     * skipped.
     */
    private void checkJHDFolloupReminder() {
        long lastJHDReminderTime = SPref.getLong("KEY_LAST_JHD_REMINDER");
        String isShowJHDCalender = SPref.getString("KEY_IS_SHOW_JHD_CALENDER");
        if (!DateTimeHelper.isDateToday(lastJHDReminderTime) || isShowJHDCalender.equals("y")) {
            SPref.setLong("KEY_LAST_JHD_REMINDER", System.currentTimeMillis());
            // Resetting the flag to n makes a forced check happen only once; the next call on the
            // same day falls back to the date test.
            if (isShowJHDCalender.equals("y"))
                SPref.setString("KEY_IS_SHOW_JHD_CALENDER", "n");
            //JHD Call
            PlaceholderRequest placeholderRequest = new PlaceholderRequest();
            showProgressDialogue("Checking for Today's Follow-Ups...", false);
            baseEngObj.addEngineRequest(273, placeholderRequest);
        }

    }


    /**
     * Returns true when the drawer was open and has now been closed, false when nothing changed.
     * navDrawer and layout are read without a null check, so onInit must already have bound them.
     */
    public static boolean closeView() {
        if (navDrawer.getVisibility() == View.VISIBLE) {
            //if Open
            navDrawer.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Each entry of items is trimmed before an exact, case-sensitive comparison; name itself is
     * not trimmed. Example: items {"BEATS", " DIARYCALENDER"} with name DIARYCALENDER gives true,
     * while name beats gives false. An empty array always gives false.
     */
    private static boolean isInRestrictedList(String[] items, String name) {
        for (String item : items) {
            if (item.trim().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes the files directly inside the app's external DCIM folder and records the time under
     * lastDeletedTime. onCreate calls this only when that time is not today, so the sweep runs at
     * most once a day. When the folder is missing, no time is written and the next onCreate tries
     * again.
     */
    private void deleteImagesIfNecessary() {
        // Get the current date
        Calendar calendar = Calendar.getInstance();


        // getExternalFilesDir returns null when shared storage is not available, which is why the
        // result is checked for null before listing.
        File imageDir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (imageDir != null && imageDir.exists() && imageDir.isDirectory()) {
            File[] files = imageDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // File.delete does not remove a folder that still has content, so non-empty
                    // subfolders remain in place.
                    file.delete();
                }
            }
            SPref.setLong("lastDeletedTime", calendar.getTimeInMillis());
        }
    }

    /**
     * Looks up the display name of a feature in the unfiltered NEW_NAVIGATION config, searching
     * the main items first and then the rows of every section. Returns an empty string when the
     * config is empty or no item has the given id.
     */
    public static String getDisplayName(int featureID) {
        String displayName = "";
        String config = SPref.getString("NEW_NAVIGATION");
        if (config.equals("")) {
            return displayName;
        }
        NavigationConfig navigationConfig = new Gson().fromJson(config, NavigationConfig.class);
        for (int i = 0; i < navigationConfig.getMainItems().size(); i++) {
            if (navigationConfig.getMainItems().get(i).getFeatureId() == featureID) {
                displayName = navigationConfig.getMainItems().get(i).getItemDisplayName();
                break;
            }
        }
        if (displayName.equals("")) {
            for (NavigationConfig.NavigationSection section : navigationConfig.getNewNavigationItems()) {
                List<NavigationConfig.NavigationEntry> list = section.getSectionRows();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFeatureId() == featureID) {
                        displayName = list.get(i).getItemDisplayName();
                        // This break leaves only the row loop, so the section loop keeps going.
                        // When several sections hold the id, the name from the last such section
                        // is returned. Example: an id found in sections 1 and 3 but not in the
                        // main items gives the section 3 name.
                        break;
                    }
                }
            }
        }
        return displayName;
    }

    /**
     * Parses one stored day of location points and either uploads it (request 276) or deletes it
     * locally when LocationSyncUtil finds no check-in or check-out among the points. Called from a
     * background thread in checkLocationSyncCalled. An entry with an empty value is left
     * untouched.
     */
    private void makeLogSheetUploadRequest(Context context, KeyValueEntry keyValueEntry) {
        String value = keyValueEntry.getValue();
        String key = keyValueEntry.getKey();
        if (!value.isEmpty()) {
            Gson gson = new Gson();
            LocationBean locationBean = gson.fromJson(value, LocationBean.class);


            // The aerial distance is computed from the raw stored JSON, while the road distance
            // comes ready-made from the bean's getGoogleDistance.
            String totalDistance = String.valueOf(LocationSyncUtil.calculateTotalDistance(context, value));
            // Only the locations list is serialised into the request JSON; the date and both
            // distances are sent as separate fields.
            String json = gson.toJson(locationBean.getLocations());

            boolean isSyncRequired = LocationSyncUtil.isCheckInOutAvailable(context, locationBean.getLocations());

            FileLogger.info("LocationSyncCheck", "isSyncRequired " + isSyncRequired + " key " + key, true);
            if (isSyncRequired) {
                DistanceLogRequest distanceLogRequest = new DistanceLogRequest();
                distanceLogRequest.setJSON(json);
                distanceLogRequest.setLogDate(locationBean.getDate());
                distanceLogRequest.setArialDistance(totalDistance);
                distanceLogRequest.setActualDistance(locationBean.getGoogleDistance());
                // The reply returns in case 276, which deletes the stored entry by the key the
                // server echoes and records today as the last auto-sync date.
                baseEngObj.addEngineRequest(276, distanceLogRequest);
            } else {
                // Passes 2 here, while the deletion after a successful upload in case 276 passes
                // 1.
                LocationSyncUtil.deleteDataAfterSync(context, key, 2);
            }
        }
    }

    /**
     * Binds views, wires the drawer toggles and the bell, builds the navigation, loads the Beats
     * feature and finally opens any feature named by the launching notification. Every
     * findViewById here depends on activity_main_new, so this must run after setContentView;
     * onCreate calls it last.
     */
    private void onInit() {

        logo = findViewById(R.id.navOpen);
        navDrawer = findViewById(R.id.navDrawer);
        layout = findViewById(R.id.bar_layout);
        scrollView = findViewById(R.id.scrollView);

        // The logo toggles the drawer. Every handler in this class keeps the drawer and bar_layout
        // in opposite visibility states.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navDrawer.getVisibility() == View.VISIBLE) {
                    navDrawer.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);

                } else {
                    // On opening, the drawer list is scrolled to its top and the soft keyboard
                    // hidden so that it does not cover the menu.
                    navDrawer.setVisibility(View.VISIBLE);
                    scrollView.fullScroll(View.FOCUS_UP);
                    hideKeyboardFromScreen(MainActivity2.this);
                    layout.setVisibility(View.GONE);
                }
            }
        });

        mainContainerLL = findViewById(R.id.mainContainerLL);
        headerItemsLL = findViewById(R.id.headerItemsLL);

        nav_back = findViewById(R.id.nav_back);
        bellIcon = findViewById(R.id.bellIcon);
        userImageView = findViewById(R.id.userImageView);
        userNameTV = findViewById(R.id.userNameTV);
        userMailIdTV = findViewById(R.id.userMailIdTV);

        reminderCounterLL = findViewById(R.id.reminderCountLL);
        reminderCounter = findViewById(R.id.reminderCount);
        reminderCountTxt = findViewById(R.id.reminderCountTxt);

        Typeface typefaceMedium = AppUtil.getCnnPoppinsMedium(this), typefaceSemiBold = AppUtil.getCnnPoppinsLight(this);
        userNameTV.setTypeface(typefaceMedium);
        userMailIdTV.setTypeface(typefaceSemiBold);
        reminderCountTxt.setTypeface(typefaceSemiBold);

        drawerItems = new ArrayList<>();
        customNavigationDrawerMenu = new NavMenuAdapter(this, (ArrayList<ListItem>) drawerItems, container);

        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //nav Back
                navDrawer.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
            }
        });

        // The bell opens the NOTIFICATION feature. currentFragment changes only when initFeature1
        // returns a fragment; otherwise the previous one stays recorded.
        bellIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Bell
                Fragment fragment = NavigationHelper.obj.initFeature1(MainActivity2.this, NavigationHelper.NOTIFICATION, null, "NOTIFICATION");
                if (fragment != null)
                    currentFragment = fragment;
            }
        });

        // Must follow the bindings above, because initNavigationMenu fills userNameTV,
        // userMailIdTV, userImageView and mainContainerLL and reads the counter views.
        initNavigationMenu();

        // Forces the drawer closed and the scroll to the top after building, whatever state the
        // layout XML starts in.
        navDrawer.setVisibility(View.GONE);
        scrollView.fullScroll(View.FOCUS_UP);
        layout.setVisibility(View.VISIBLE);

        // Loading of New Beats Feature ------------------------------------------
        NavigationHelper.obj.initFeature1(MainActivity2.this, NavigationHelper.PLANNED_BEAT, null, getString(R.string.beatsFeatureName));
        // ----------------------------------------

        if (!SPref.getString(getString(R.string.sharepref_ispendingflag)).equals("true") && !SPref.getString(getString(R.string.sharepref_isclaimflag)).equals("true")) {
            // The Beats feature was already loaded just above without keeping its fragment; goHome
            // loads it again and records it in currentFragment. When the pending or claim flag is
            // "true", currentFragment stays null, so callLMS skips its LMS branch.
            goHome();
        }

        // Runs last so that a feature named by the notification ends up over the Beats screen.
        isFromNotification(getIntent());
    }

    /**
     * Rebuilds the drawer body from a navigation JSON, adding one NavMenuGroupView for each
     * section that has at least one active row. An empty config returns before removeAllViews, so
     * the current menu stays as it is.
     */
    private void setNavMenu(String config) {

        if (TextUtils.isEmpty(config))
            return;
        mainContainerLL.removeAllViews();

        NavigationConfig navigationConfig = new Gson().fromJson(config, NavigationConfig.class);
        CustomNavigationMenuUtil customNavigationMenuUtil = new CustomNavigationMenuUtil();


        for (NavigationConfig.NavigationSection section : navigationConfig.getNewNavigationItems()) {

            List<NavigationConfig.NavigationEntry> list = section.getSectionRows();


            // A section whose row list is null or empty adds nothing to the drawer.
            if (list != null && !list.isEmpty()) {

                ArrayList<MenuItem2> menuItems = new ArrayList<>();

                for (NavigationConfig.NavigationEntry row : list) {
                    // FRREGISTER is shown only when KEY_IS_FR_ENABLED is 1, which overrides the
                    // server's active flag. For example, a value of 0 hides the row even if the
                    // config marks it active.
                    if (row.getItemName().equals("FRREGISTER") && row.getFeatureId() == NavigationHelper.FRREGISTER) {
                        row.setActive(SPref.getInt("KEY_IS_FR_ENABLED") == 1);
                    }
                    // The dashboard row matched here by feature id and item name is forced
                    // inactive when the user flag read from SPref is 0; any other value leaves the
                    // server's flag alone.
                    if(row.getFeatureId() == NavigationHelper.JIOSTAR_DASHBOARD
                            && row.getItemName().equals("JIOSTAR")
                            && (SPref.getInt("IS_JIOSTAR_USER")==0)){
                        row.setActive(false);
                    }

                    // The lowercased item name doubles as a drawable resource name; for example, a
                    // row named BEATS looks for a drawable called beats.
                    String localResource = row.getItemName().toLowerCase();
                    // A CLAIMS row with the MY_CLAIM feature id looks for the drawable myclaim
                    // instead of claims.
                    if (row.getFeatureId() == NavigationHelper.MY_CLAIM && row.getItemName().equals("CLAIMS")) {
                        localResource = "myclaim";
                    }

                    if (row.isActive()) {
                        // A one-element array gives the anonymous BitmapCallback a slot it can
                        // write to, because captured locals must be effectively final.
                        Bitmap[] bitmap = {null};

                        if (row.getIconType().equals("ICOMOON")) {
                            // getIdentifier returns 0 when no drawable of that name is packaged;
                            // in that case the glyph from getIconSource is drawn instead.
                            int id = getResources().getIdentifier(localResource, "drawable", getPackageName());
                            if (id != 0) {
                                bitmap[0] = AppUtil.getBitmapFromVectorDrawable(this, id);

                            } else {
                                bitmap[0] = AppUtil.getIcoMoonMenuIcon1(this, row.getIconSource(), row.getIconFGColor(), bitmapCornerRadious);
                            }

                        } else if (row.getIconType().equals("URL")) {
                            ImageUtil.getImageBitmap(this, row.getIconSource(), new BitmapCallback() {
                                @Override
                                public void onSuccess(Bitmap _bitmap) {
                                    bitmap[0] = _bitmap;
                                }

                                @Override
                                public void onError(Exception e) {
                                }
                            });
                        } else {
                            // Any icon type other than ICOMOON or URL falls back to the building
                            // glyph.
                            bitmap[0] = AppUtil.getIcoMoonMenuIcon1(this, getString(R.string.building), row.getIconFGColor(), bitmapCornerRadious);
                        }
                        MenuItem2 menuItem = new MenuItem2();
                        // Every item in this list takes the section's title as its heading, so the
                        // group view can label the block.
                        menuItem.setSection(true);
                        menuItem.setHeading(section.getSectionTitle());
                        menuItem.setItemTitle(row.getItemName());
                        menuItem.setItemTitleDisplayName(row.getItemDisplayName());
                        menuItem.setFeatureID(String.valueOf(row.getFeatureId()));
                        menuItem.setIcon(bitmap[0]);
                        menuItem.setFeatureOrderID(String.valueOf(row.getOrderId()));
                        menuItem.setActive(row.isActive());
                        menuItem.setFeatureContent(row.getFeatureContent());
                        menuItem.setHome(row.isHome());
                        menuItems.add(menuItem);
                    }
                }

                // A section whose rows are all inactive produces no view, so no empty heading
                // appears in the drawer.
                if (!menuItems.isEmpty()) {
                    NavMenuGroupView navMenuGroupView = customNavigationMenuUtil.customNavigationGroupLayoutView(this, menuItems);
                    customNavigationMenuUtil.setNavigationItemClickListener(this);
                    mainContainerLL.addView(navMenuGroupView);
                }
            } else if (list != null && !list.isEmpty() && (section.getSectionTitle() == null || section.getSectionTitle().isEmpty())) {

                NavigationConfig.NavigationEntry row = list.get(0);

                String localResource = row.getItemName().toLowerCase();

                if (row.isActive()) {
                    Bitmap[] bitmap = {null};

                    if (row.getIconType().equals("ICOMOON")) {

                        int id = getResources().getIdentifier(localResource, "drawable", getPackageName());
                        if (id != 0) {
                            bitmap[0] = AppUtil.getBitmapFromVectorDrawable(this, id);
                        } else {
                            bitmap[0] = AppUtil.getIcoMoonMenuIcon1(this, row.getIconSource(), row.getIconFGColor(), bitmapCornerRadious);
                        }
                    } else if (row.getIconType().equals("URL")) {
                        ImageUtil.getImageBitmap(this, row.getIconSource(), new BitmapCallback() {
                            @Override
                            public void onSuccess(Bitmap _bitmap) {
                                bitmap[0] = _bitmap;

                            }

                            @Override
                            public void onError(Exception e) {
                            }
                        });

                    } else {
                        bitmap[0] = AppUtil.getIcoMoonMenuIcon1(this, getString(R.string.building), row.getIconFGColor(), bitmapCornerRadious);
                    }


                    MenuItem2 menuItem = new MenuItem2();
                    // A single row with an empty heading and the section flag off, added to the
                    // drawer as its own group.
                    menuItem.setSection(false);
                    menuItem.setHeading("");
                    menuItem.setItemTitle(row.getItemName());
                    menuItem.setItemTitleDisplayName(row.getItemDisplayName());
                    menuItem.setFeatureID(String.valueOf(row.getFeatureId()));
                    menuItem.setIcon(bitmap[0]);
                    menuItem.setFeatureOrderID(String.valueOf(row.getOrderId()));
                    menuItem.setActive(row.isActive());
                    menuItem.setFeatureContent(row.getFeatureContent());
                    menuItem.setHome(row.isHome());
                    ArrayList<MenuItem2> menuItems = new ArrayList<>();
                    menuItems.add(menuItem);
                    NavMenuGroupView navMenuGroupView = customNavigationMenuUtil.customNavigationGroupLayoutView(this, menuItems);
                    customNavigationMenuUtil.setNavigationItemClickListener(this);
                    mainContainerLL.addView(navMenuGroupView);
                }
            }
        }
    }


    /**
     * Copies the static counter strings into the header views. Until navHeaderMenuSet has bound
     * those views they are null, and only a log line is written.
     */
    private static void updateCountOnUI() {

        if (selfCountx != null) {
            selfCountx.setText(selfCounter);
            selfCountx.invalidate();
        } else {
            Log.e("MainActivity2", "selfCount is null");
        }

        if (beatCountx != null) {
            beatCountx.setText(beatCounter);
        } else {
            Log.e("MainActivity2", "beatCount is null");
        }


    }

    /**
     * Recomputes both header counters from the cached KEY_BEAT_VISIT_COUNT JSON, saves them as
     * beatCounter and selfCounter for navHeaderMenuSet, and pushes them to the views. Example:
     * beat counts with totalvisited 3 and 4 plus one self count of 2 give beatCounter 7 and
     * selfCounter 2.
     */
    public static void updateCounter() {

        // Refreshes the reminder badge first. That step reads reminderCounter, so onInit must have
        // bound it; onCreate runs onInit before any onResume.
        updateReminderCounter();

        int totalVisited = 0;

        String response = SPref.getString("KEY_BEAT_VISIT_COUNT", "");
        // Gson returns null for an empty string, so a missing cache leads to the NA branch below.
        BeatCountResponse beatCountResponse = new Gson().fromJson(response, BeatCountResponse.class);

        if (beatCountResponse != null) {


            for (int i = 0; i < beatCountResponse.getResult().getBeatCounts().size(); i++) {
                totalVisited += beatCountResponse.getResult().getBeatCounts().get(i).getTotalvisited();
            }
            beatCounter = totalVisited + "";

            // Reset so that the self total does not include the beat total.
            totalVisited = 0;

            for (int i = 0; i < beatCountResponse.getResult().getSelfCounts().size(); i++) {
                totalVisited += beatCountResponse.getResult().getSelfCounts().get(i).getTotalvisited();
            }
            selfCounter = totalVisited + "";

        } else {
            beatCounter = "NA";
            selfCounter = "NA";
        }
        // Persisted so that the next navHeaderMenuSet and initNavigationMenu show the last known
        // values before a new count arrives.
        SPref.setString("beatCounter", beatCounter);
        SPref.setString("selfCounter", selfCounter);

        updateCountOnUI();
    }

    /**
     * Colours the reminder badge using two thresholds and shows the count. Example with
     * KEY_REMINDER_ALERT_THRESHOLD2 = 5 and KEY_REMINDER_ALERT_THRESHOLD = 10: a count of 3 is
     * red, 7 is yellow and 12 is green.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public static void updateReminderCounter() {
        int reminderCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
        int alertThreshold = SPref.getInt("KEY_REMINDER_ALERT_THRESHOLD");
        int alertThreshold2 = SPref.getInt("KEY_REMINDER_ALERT_THRESHOLD2");

        if (reminderCount < alertThreshold2) {
            reminderCounter.setBackground(JioBeatPlanner.getContext().getDrawable(R.drawable.circle_red_counter));
        } else if (reminderCount >= alertThreshold2 && reminderCount < alertThreshold) {
            reminderCounter.setBackground(JioBeatPlanner.getContext().getDrawable(R.drawable.circle_yellow_counter));
        } else if (reminderCount >= alertThreshold) {
            reminderCounter.setBackground(JioBeatPlanner.getContext().getDrawable(R.drawable.circle_green_counter));
        }

        // Concatenating with an empty string turns the int into text; setText with a bare int
        // would be read as a resource id.
        reminderCounter.setText(reminderCount + "");

    }

    /**
     * Requests the server's log sheet for one date (request 284); getTodaysLogsheetData calls this
     * when no local entry exists for today. An empty date sends nothing and leaves the called flag
     * unchanged.
     */
    public void callGetAPI(String dataDashboardDate) {
        if (!dataDashboardDate.isEmpty()) {
            SPref.setPersistentBoolean("ISGETAPIFORTODAYSDATACALLED", true);
            // A new transaction id on every call lets case 284 drop replies to earlier calls.
            transIDForLogSheetGetData = BaseActivity.generateRandomCode();
            String userName = SPref.getString("EMPLOYEE_ID");
            LogSheetGetRequest logSheetGetRequest = new LogSheetGetRequest();

            logSheetGetRequest.setFromDate(dataDashboardDate);
            // From and to are the same date, so the requested range covers that single day.
            logSheetGetRequest.setToDate(dataDashboardDate);
            logSheetGetRequest.setEmpId(userName);
            FileLogger.info("LocationSyncCheck", "Transaction ID MainActivity " + transIDForLogSheetGetData, true);

            logSheetGetRequest.setTransactionId(transIDForLogSheetGetData);

            baseEngObj.addEngineRequest(284, logSheetGetRequest);

        }
    }

    /**
     * Chooses between fetching LMS courses and running the day's reminder checks. The LMS branch
     * needs all of these: the Beats fragment on screen, more than KEY_LMS_TIME_DIFF minutes since
     * the last skip, no LMS call recorded today, and more than KEY_LMS_BLOCK_TIME_CONFIG plus 2300
     * ms since the last LMS attempt. With isJSVCall true, the other branch does nothing.
     */
    public void callLMS( boolean isJSVCall) {

        long skipTime = SPref.getLong("KEY_LAST_LMS_SKIP_TIME");
        long timeSinceSkip = System.currentTimeMillis() - skipTime;
        long timeInMin = 0;
        String reRecurMin = SPref.getString("KEY_LMS_TIME_DIFF");
        boolean isSameDate = DateTimeHelper.isDateToday(SPref.getLong("LMS_CALL_TIME"));
        try {
            // A missing or non-numeric setting leaves timeInMin at 0, so any positive time since
            // the last skip passes that test.
            timeInMin = Long.valueOf(reRecurMin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: a KEY_LMS_TIME_DIFF of 30 gives 30 times AppConstants.ONE_MINUTE times 1000
        // milliseconds.
        long reRecurrencTimeMin = timeInMin * AppConstants.ONE_MINUTE * 1000;

        boolean isBeatsFragment = false;
        if (currentFragment != null) {
            isBeatsFragment = currentFragment instanceof BeatsFragment;
        }
        // The conditions are evaluated left to right and stop at the first false one.
        // KEY_LMS_BLOCK_TIME_CONFIG is therefore parsed only when the earlier tests pass, and a
        // non-numeric value then throws NumberFormatException out of this method.
        if (isBeatsFragment
                && (timeSinceSkip > reRecurrencTimeMin) && !isSameDate
                && ((System.currentTimeMillis() - SPref.getLong("KEY_LMS_TEMP_BLOCKTIME"))
                > Long.parseLong(SPref.getString("KEY_LMS_BLOCK_TIME_CONFIG")) + 2300)
        ) {
            // Stamped before the call, so a second callLMS within the block window does not start
            // another fetch while this one is pending.
            SPref.setLong("KEY_LMS_TEMP_BLOCKTIME", System.currentTimeMillis());

            NavigationHelper.isLMSOnDemand = false;
            // Replies to either call return through handleEvent. The LMS cases there call
            // callOtherMethod when no course needs to be shown, so the reminder checks still run.
            if (AppUtil.isNewLMSCallRequired(AppUtil.isUserEmployee())) {
                EngineController.engObj.getLMSCourseData(this, lmsIncomingTrasactionId);
            } else {
                EngineController.engObj.checkLMSSummary(this);
            }
        } else {
            // The JSV, location-sync and diary checks run on every call here, relying on their own
            // daily gates in SPref.
            if (!isJSVCall) {
                checkJSVReminder();

                if (!isJHDFollowupReminderCalled) {
                    checkJHDFolloupReminder();
                    isJHDFollowupReminderCalled = true;
                }
                if (!isJDSSReminderCalled) {
                    checkJDSSReminder();
                    isJDSSReminderCalled = true;
                }

                checkLocationSyncCalled();
                goToDiaryCalender();
            }
        }
    }

    /**
     * Runs the full reminder chain without the per-instance flags of callLMS. The LMS reply
     * handlers call this once no course needs attention.
     */
    void callOtherMethod() {
        checkJSVReminder();
        checkJHDFolloupReminder();
        checkJDSSReminder();
        checkLocationSyncCalled();
        goToDiaryCalender();
    }


    /**
     * Raises a pending-visits alert when the share of visited beat stores is below a threshold
     * after one of two configured times of day. The first window is tried first; if it notifies,
     * the second is skipped.
     */
    public void checkBeatCount() {
        int totalPendingVisit = 0, totalVisited = 0;

        String response = SPref.getString("KEY_BEAT_VISIT_COUNT", "");
        BeatCountResponse beatCountResponse = new Gson().fromJson(response, BeatCountResponse.class);

        // Both thresholds are percentages stored as strings; Integer.parseInt throws
        // NumberFormatException if either one is not a number.
        int THRESHOLD_FIRST_COUNT = Integer.parseInt(SPref.getString("VISIT_COUNT_FIRST_THRESHOLD"));
        int THRESHOLD_SECOND_COUNT = Integer.parseInt(SPref.getString("VISIT_COUNT_SECOND_THRESHOLD"));

        if (beatCountResponse != null && beatCountResponse.getResult() != null) {


            for (int i = 0; i < beatCountResponse.getResult().getBeatCounts().size(); i++) {
                totalPendingVisit += beatCountResponse.getResult().getBeatCounts().get(i).getTotalstores();
                totalVisited += beatCountResponse.getResult().getBeatCounts().get(i).getTotalvisited();
            }
        }
        // With no stores there is nothing to report, and returning here also prevents a division
        // by zero below.
        if (totalPendingVisit == 0)
            return;

        // Integer percentage of stores visited, rounded down. Example: 12 visited out of 40 gives
        // 1200 / 40 = 30.
        int percentPend = (totalVisited * 100) / totalPendingVisit;

        // Shared with checkReminderCount. showBeatVisitCountNotification writes it, so a
        // notification from either method counts for both.
        long lastNotificationTime = SPref.getLong("LAST_BEAT_NOTIFICATION_TIME");

        SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd,yyyy HH:mm");

        // Convert the timestamp into a Date object
        Date date = new Date(lastNotificationTime);

        // Create a Calendar instance and set the timestamp
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Extract hours and minutes from the timestamp
        int hoursLastNotification = calendar.get(Calendar.HOUR_OF_DAY);
        int minutesLastNotification = calendar.get(Calendar.MINUTE);


        // Get the current time
        Calendar currentCalendar = Calendar.getInstance();
        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = currentCalendar.get(Calendar.MINUTE);

        // Times of day as H:mm text, or -1 to turn that window off.
        String firstVisitCountTime = SPref.getString("FIRST_VISIT_COUNT_TIME");
        String secondVisitCountTime = SPref.getString("SECOND_VISIT_COUNT_TIME");

        if (!firstVisitCountTime.equals("-1")) {

            int hoursFirstTime = Integer.parseInt(firstVisitCountTime.split(":")[0]);
            int minuteFirstTime = Integer.parseInt(firstVisitCountTime.split(":")[1]);

            // The alert time counts as passed only when the current hour is later, or the hour is
            // the same and the minute is later. At exactly 11:30, an 11:30 window is not yet open.
            if ((currentHour > hoursFirstTime) || (hoursFirstTime == currentHour && currentMinute > minuteFirstTime)) {
                // not yet notified today after this alert time
                if (!DateTimeHelper.isDateToday(lastNotificationTime) ||
                        (DateTimeHelper.isDateToday(lastNotificationTime) && hoursLastNotification < hoursFirstTime) ||
                        (DateTimeHelper.isDateToday(lastNotificationTime) && hoursLastNotification == hoursFirstTime && minutesLastNotification < minuteFirstTime)) {

                    // Example: window 11:30, now 11:45, last notification at 09:10 today, 30
                    // percent visited against a threshold of 50. The message reads 28/40 stores
                    // pending, and the method returns.
                    if (percentPend < THRESHOLD_FIRST_COUNT) {
                        String message = "You are running behind schedule. " + (totalPendingVisit - totalVisited) + "/" + totalPendingVisit + " stores pending to be visited";
                        showBeatVisitCountNotification(message);
                        return;
                    }

                }
            }
        }

        // Reached when the first window is off, not yet open, already notified, or at or above its
        // threshold.
        if (!secondVisitCountTime.equals("-1")) {

            int hours = Integer.parseInt(secondVisitCountTime.split(":")[0]);
            int minute = Integer.parseInt(secondVisitCountTime.split(":")[1]);


            if ((currentHour > hours) || (hours == currentHour && currentMinute > minute)) {
                // not yet notified today after this alert time

                if (!DateTimeHelper.isDateToday(lastNotificationTime) ||
                        (DateTimeHelper.isDateToday(lastNotificationTime) && hoursLastNotification < hours) ||
                        (DateTimeHelper.isDateToday(lastNotificationTime) && hoursLastNotification == hours && minutesLastNotification < minute)) {

                    if (percentPend < THRESHOLD_SECOND_COUNT) {
                        String message = "You are running behind schedule. " + (totalPendingVisit - totalVisited) + "/" + totalPendingVisit + " stores pending to be visited";
                        showBeatVisitCountNotification(message);
                    }


                }

            }
        }


    }

    /**
     * Asks the location settings client whether the device satisfies a high-accuracy request with
     * a 10 s interval and a 5 s fastest interval. If not, and the problem can be resolved, the
     * system dialog is shown.
     */
    void checkForGPS() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        com.google.android.gms.location.LocationSettingsRequest.Builder builder =
                new com.google.android.gms.location.LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow asks for the resolution dialog to be shown even when the user has declined
        // it before.
        builder.setAlwaysShow(true);
        Task task = com.google.android.gms.location.LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, new com.google.android.gms.tasks.OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse response) {


            }
        });
        task.addOnFailureListener(this, new com.google.android.gms.tasks.OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only resolvable failures get the dialog. Any other failure, and any failure to
                // start the dialog, is ignored.
                if (e instanceof com.google.android.gms.common.api.ResolvableApiException) {
                    // Ask the user to resolve the location settings;
                    // the result arrives in onActivityResult().
                    com.google.android.gms.common.api.ResolvableApiException resolvable = (com.google.android.gms.common.api.ResolvableApiException) e;

                    try {
                        resolvable.startResolutionForResult(MainActivity2.this,
                                REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }


        });
    }


    /**
     * Requests today's follow-up visits (request 258, shown by showJSVReminder in case 258) once a
     * day, or whenever KEY_IS_SHOW_JSV_CALENDER is y. The flag is reset to n so the forced run
     * happens only once.
     */
    public void checkJSVReminder() {
        long lastJSVReminderTime = SPref.getLong("KEY_LAST_JSV_REMINDER");
        String isShowJSVCalender = SPref.getString("KEY_IS_SHOW_JSV_CALENDER");
        if (!DateTimeHelper.isDateToday(lastJSVReminderTime) || isShowJSVCalender.equals("y")) {
            SPref.setLong("KEY_LAST_JSV_REMINDER", System.currentTimeMillis());
            if (isShowJSVCalender.equals("y"))
                SPref.setString("KEY_IS_SHOW_JSV_CALENDER", "n");
            //Call JSV api and pass current date

            CalendarRequest calendarRequest = new CalendarRequest();
            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            // The date is sent as day, month and year separated by dashes, formatted in the
            // device's default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String calDate = simpleDateFormat.format(date);
            calendarRequest.setCalenderDate(calDate);
            calendarRequest.setIsFollowupOnly("1");
            showProgressDialogue("Checking for Today's Follow-Ups...", false);
            baseEngObj.addEngineRequest(258, calendarRequest);
        }

    }


    /**
     * Runs when log-sheet tracking is enabled and no automatic upload has been recorded for today.
     * It fetches today's server copy if that has not been fetched yet, then uploads every unsynced
     * earlier entry of the current user. The whole block is skipped once case 276 has stored
     * today's date in LOCATION_LOGSHEET_AUTO_SYNC_TIME.
     */
    public void checkLocationSyncCalled() {
        if (LocationSyncUtil.isLogSheetEnabled()) {
            LocationSyncUtil.isSameUserLoggedIn();
            String userName = LocationSyncUtil.getUserNameFromSPref();

            String logSheetAutoSyncDate = SPref.getPersistentString("LOCATION_LOGSHEET_AUTO_SYNC_TIME");
            FileLogger.info("LocationSyncCheck", "dates synked - " + logSheetAutoSyncDate, true);

            boolean isGetApiCalled = SPref.getPersistentBoolean("ISGETAPIFORTODAYSDATACALLED");
            FileLogger.info("LocationSyncCheck", "Is GetApiCalled - " + isGetApiCalled, true);
            // Key under which today's entry for this user is stored; the upload loop below
            // excludes it.
            String constructedKeyForDataDashboard = DateTimeHelper.getTodaysDate() + "-" + userName + "-DATADASHBOARD";

            String todaysDate = DateTimeHelper.getTodaysDate();

            if (logSheetAutoSyncDate == null || logSheetAutoSyncDate.isEmpty() || !logSheetAutoSyncDate.equals(todaysDate)) {
                // ISGETAPIFORTODAYSDATACALLED is a persistent flag set by both
                // getTodaysLogsheetData and callGetAPI. While it stays true, this fetch and the
                // purge of synced values are skipped.
                if (!isGetApiCalled) {
                    getTodaysLogsheetData();
                    LocationSyncUtil.deleteSyncedValues(this);
                }


                // The database read runs off the main thread through AsyncTask.execute, and the
                // upload requests are queued from that same thread.
                AsyncTask.execute(() -> {
                    // Upload every unsynced earlier entry of this user
                    List<KeyValueEntry> getAllEntries = new ArrayList<>();
                    getAllEntries = LocationSyncDatabase.getDatabase(MainActivity2.this).locationSyncDao().getAllKeyValuePairs();

                    if (getAllEntries.size() >= 1) {
                        for (int i = 0; i < getAllEntries.size(); i++) {
                            String key = getAllEntries.get(i).getKey();
                            String[] split = key.split("-");
                            // Keys with fewer than four dash-separated parts are skipped. The
                            // fourth part is taken as the owner and compared with the current
                            // user.
                            if (split.length >= 4) {

                                String syncUser = split[3];
                                FileLogger.info("LocationSyncCheck", "syncUser -" + syncUser + "  key -" + key + "  isSynced -" + getAllEntries.get(i).isSync(), true);

                                if (!getAllEntries.get(i).getKey().equals(constructedKeyForDataDashboard)) {
                                    if (syncUser.equals(userName)) {
                                        if (!getAllEntries.get(i).isSync()) {
                                            FileLogger.info("LocationSyncCheck", "not today " + getAllEntries.get(i).getKey() + " todays key " + constructedKeyForDataDashboard, true);

                                            // Inside the lambda, this still refers to the
                                            // activity, so it serves as the Context.
                                            makeLogSheetUploadRequest(this,getAllEntries.get(i));
                                        }
                                    }
                                }

                            }
                        }
                    } else {
                        FileLogger.info("LocationSyncCheck", "no record available to sync", true);
                    }
                });
            }
        } else {
            FileLogger.info("LocationSyncCheck", "Location Tracking not enabled", true);

        }
    }

    // Shows an alert when the reminder count is below the threshold after an alert time
    public void checkReminderCount() {

        // Reads the visit count, its threshold and the last notification time, then tries the
        // KEY_REMINDER_ALERT2 time before the KEY_REMINDER_ALERT1 time. A notification ends the
        // method; otherwise it continues with getAppSettings.
        int reminderCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");

        int THRESHOLD_COUNT = SPref.getInt("KEY_REMINDER_ALERT_THRESHOLD");

        long lastNotificationTime = SPref.getLong("LAST_BEAT_NOTIFICATION_TIME");

        SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd,yyyy HH:mm");

        // Convert the timestamp into a Date object
        Date date = new Date(lastNotificationTime);

        // Create a Calendar instance and set the timestamp
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Extract hours and minutes from the timestamp
        int hoursLastNotification = calendar.get(Calendar.HOUR_OF_DAY);
        int minutesLastNotification = calendar.get(Calendar.MINUTE);


        // Get the current time
        Calendar currentCalendar = Calendar.getInstance();
        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = currentCalendar.get(Calendar.MINUTE);

        // Alert times are H:mm text, and 00:00 turns a window off.
        String alert1 = SPref.getString("KEY_REMINDER_ALERT1");
        String alert2 = SPref.getString("KEY_REMINDER_ALERT2");

        if (!alert2.equals("00:00")) {

            int hours = Integer.parseInt(alert2.split(":")[0]);
            int minute = Integer.parseInt(alert2.split(":")[1]);


            // Uses the same strict time test as checkBeatCount: the window opens only after the
            // alert minute has passed.
            if ((currentHour > hours) || (hours == currentHour && currentMinute > minute)) {
                // not yet notified today after this alert time

                if (!DateTimeHelper.isDateToday(lastNotificationTime) ||
                        (DateTimeHelper.isDateToday(lastNotificationTime) && hoursLastNotification < hours) ||
                        (DateTimeHelper.isDateToday(lastNotificationTime) && hoursLastNotification == hours && minutesLastNotification < minute)) {

                    if (reminderCount < THRESHOLD_COUNT) {
                        // The placeholders [Time], [Count] and [thresholdCount] are replaced.
                        // Example: alert2 16:00, count 3, threshold 8 and the template "Only
                        // [Count] of [thresholdCount] by [Time]" yield "Only 3 of 8 by 16:00".
                        String message = SPref.getString("KEY_REMINDER_ALERT_MSG");
                        message = message.replace("[Time]", alert2);
                        message = message.replace("[Count]", reminderCount + "");
                        message = message.replace("[thresholdCount]", THRESHOLD_COUNT + "");
                        showBeatVisitCountNotification(message);
                        // Returning here skips getAppSettings. The alert's OK button in
                        // showBeatVisitCountAlert calls getAppSettings, so the chain resumes once
                        // the user dismisses the alert.
                        return;
                    }
                }
            }
        }

        if (!alert1.equals("00:00")) {

            int hoursFirstTime = Integer.parseInt(alert1.split(":")[0]);
            int minuteFirstTime = Integer.parseInt(alert1.split(":")[1]);

            if ((currentHour > hoursFirstTime) || (hoursFirstTime == currentHour && currentMinute > minuteFirstTime)) {
                // not yet notified today after this alert time
                if (!DateTimeHelper.isDateToday(lastNotificationTime) ||
                        (DateTimeHelper.isDateToday(lastNotificationTime) && hoursLastNotification < hoursFirstTime) ||
                        (DateTimeHelper.isDateToday(lastNotificationTime) && hoursLastNotification == hoursFirstTime && minutesLastNotification < minuteFirstTime)) {

                    if (reminderCount < THRESHOLD_COUNT) {
                        String message = SPref.getString("KEY_REMINDER_ALERT_MSG");
                        message = message.replace("[Time]", alert1);
                        message = message.replace("[Count]", reminderCount + "");
                        message = message.replace("[thresholdCount]", THRESHOLD_COUNT + "");
                        showBeatVisitCountNotification(message);
                        return;
                    }

                }
            }
        }

        // No alert is due, so the chain continues straight to the app settings sync and from there
        // to callLMS.
        getAppSettings();
    }

    /**
     * Second half of the resume sequence, run after the security check passes. It starts the
     * location-settings check and shows the CVD alert; either of the alert's listener methods
     * continues the reminder chain. It then points the state machine at this activity, starts
     * fused location, and clears per-day caches on the first resume of a new day.
     */
    public void continueResume() {
        checkForGPS();
        AppUtil.showCVDAlert(this, false,new ConfirmationListener() {
            @Override
            public void onCancelClick() {

                // With reminders on, the badge is shown and the count is fetched if it was not
                // updated today (reply in case 254), or taken from SPref otherwise. With reminders
                // off, the chain skips straight to getAppSettings. onProceedClick below does
                // exactly the same.
                if(SPref.getInt("KEY_REMINDER_ENABLED") == 1){

                    reminderCounterLL.setVisibility(View.VISIBLE);

                    boolean isToday = DateUtils.isToday(SPref.getLong("KEY_LAST_REMINDERCOUNT_UPDATE_DATETIME"));
                    if(!isToday){
                        // Set before the request so that case 254 accepts the reply; that case
                        // then calls updateReminderCounter and checkReminderCount.
                        visitCountReminderFromMain = true;
                        baseEngObj.getVisitCountReminder();
                    }
                    else{
                        updateReminderCounter();
                        checkReminderCount();
                    }
                }
                else {
                    getAppSettings();
                    reminderCounterLL.setVisibility(View.GONE);
                }



            }

            @Override
            public void onProceedClick() {

                if(SPref.getInt("KEY_REMINDER_ENABLED") == 1){

                    reminderCounterLL.setVisibility(View.VISIBLE);

                    boolean isToday = DateUtils.isToday(SPref.getLong("KEY_LAST_REMINDERCOUNT_UPDATE_DATETIME"));
                    if(!isToday){
                        visitCountReminderFromMain = true;
                        baseEngObj.getVisitCountReminder();
                    }
                    else{
                        updateReminderCounter();
                        checkReminderCount();
                    }
                }

                else {
                    getAppSettings();
                    reminderCounterLL.setVisibility(View.GONE);
                }



            }
        });

        try {
            if (statMachineObj != null)
                statMachineObj.curActivity = this;

            // Inside the try, so an exception from the location service or the resets below is
            // logged instead of escaping continueResume.
            baseEngObj.startFusedLocationService(this);

            // On new day, we shall clear location details
            if (!DateUtils.isToday(SPref.getLong("TODAYS_DATE_TIME"))) {
                SPref.setLocationDetails("");
                SPref.setPlaceDetails("");
                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                SPref.setPobObjectDetails("AJIO_DETAILS", "");
                SPref.setPobObjectDetails("RVF_DETAILS", "");
                SPref.setPobObjectDetails("TRENDS_DETAILS", "");

                baseEngObj.selfReportInStatusRequest();
            }
            // The FTTX lead cache is cleared and refetched separately, keyed on its own
            // FTTX_LEADSTATUS_DATETIME timestamp.
            if (!DateUtils.isToday(SPref.getLong("FTTX_LEADSTATUS_DATETIME"))) {
                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                // Call API here to get FTTX lead status
                baseEngObj.fttxCheckInLeadStatus();
            }


        } catch (Exception e) {
            FileLogger.error(TAG, "Exception is : " + e, true);
        }

    }

    /**
     * Runs the device security check 200 ms later on a Handler bound to the calling thread's
     * looper, which is the main thread when called from onResume. continueResume runs when the
     * check passes or when SECURITY_CHECKS_ANDROID is 0. A failure shows an error dialog whose two
     * buttons both log the user out, so continueResume is not reached.
     */
    public void doSecurityChecks() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!SPref.getString("SECURITY_CHECKS_ANDROID").equals("0")){
                    //Security Checks
                    boolean googleResp = SecurityChecker.getInstance().checkIsDeviceSecure(MainActivity2.this);
                    if(googleResp){
                        continueResume();
                    }
                    else{
                        String alertMsg = mResources.getString(R.string.error_security) + " : " + SecurityChecker.error_str;
                        // The error string Error - 101 selects the error_usb message instead of
                        // the generic message with the code appended.
                        if (SecurityChecker.error_str.equals("Error - 101")) {
                            alertMsg = mResources.getString(R.string.error_usb);
                        }

                        AppUtil.errorDialog(MainActivity2.this, mResources.getString(R.string.alert_title), alertMsg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //do Logout
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                                AppUtil.logoutActivity(MainActivity2.this, false);

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //okay
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                                AppUtil.logoutActivity(MainActivity2.this, false);

                            }
                        }, false);
                    }
                }
                else {
                    //Bypass the security checks
                    continueResume();
                }
            }
        }, 200);
    }

    /**
     * Forwards a map lookup to the current fragment. currentFragment must be a
     * ChannelPartnerMapFragment at this point, or the cast throws ClassCastException.
     */
    public void fetchPOBDetails(LatLng latLng, ArrayList<Integer> checkedItems, boolean isToFilter) {
        ((ChannelPartnerMapFragment) currentFragment).fetchPOBDetails(latLng, checkedItems, false);
    }

    /**
     * Requests the app settings (request 229) once a day; case 229 records the sync time and calls
     * callLMS. When the settings are already synced today, callLMS runs directly, so both paths
     * lead to callLMS unless a pending or claim flag is set.
     */
    public void getAppSettings() {
        boolean isToday = DateUtils.isToday(SPref.getLong("APPSETTINGS_LAST_SYNC_DATE_TIME"));
        if (!isToday) {
            //Call Sync Data
            BaseEmptyBean emptyBean = new BaseEmptyBean();
            showProgressDialogue("Data sync in progress...", false);
            baseEngObj.addEngineRequest(229, emptyBean);
        } else {
            callLMS( false);
        }
    }

    /**
     * Checks whether today's log sheet is already in the local database and, if not, asks the
     * server for it through callGetAPI. The persistent called flag is set first, even when
     * log-sheet tracking is off, which stops checkLocationSyncCalled from calling this again.
     */
    public void getTodaysLogsheetData() {

        SPref.setPersistentBoolean("ISGETAPIFORTODAYSDATACALLED", true);
        String empId = LocationSyncUtil.getUserNameFromSPref();
        String todaysDateKey = DateTimeHelper.getTodaysDate();
        String constructedKey = todaysDateKey + "-" + empId + "-DATADASHBOARD";

        if (LocationSyncUtil.isLogSheetEnabled()) {
            // Get data from the database using the provided key
            LocationSyncFragment.getDataFromDB(this, constructedKey, new LocationSyncFragment.DataReceivedListener() {
                @Override
                public void onDataReceived(KeyValueEntry data) {

                    // The database read is asynchronous. The server is asked only when no entry,
                    // or an entry with an empty value, is found.
                    if (data == null || data.getValue() == null || data.getValue().isEmpty()) {
                        callGetAPI(todaysDateKey);
                    }

                }
            });
        }
    }


    /**
     * Opens the Beats feature and makes it the current fragment; a null return keeps the previous
     * one.
     */
    public void goHome() {
        Fragment fragment = NavigationHelper.obj.initFeature1(MainActivity2.this, NavigationHelper.PLANNED_BEAT, null, getString(R.string.beatsFeatureName));
        if (fragment != null) {
            currentFragment = fragment;
        }
    }


    /**
     * Runs only for users with KEY_IS_DIARY_ENABLED_FOR_USER equal to 1. A y in
     * KEY_IS_SHOW_DIARY_CALENDER opens the diary calendar at once and resets the flag. Otherwise
     * request 260 is sent at most once a day, and case 260 prompts for days marked red.
     */
    public void goToDiaryCalender() {

        int diaryCalenderEnabled = SPref.getInt("KEY_IS_DIARY_ENABLED_FOR_USER");
        if (diaryCalenderEnabled != 1) {
            return;
        }

        String isShowDiaryCalender = SPref.getString("KEY_IS_SHOW_DIARY_CALENDER");
        if (isShowDiaryCalender.equals("y")) {
            SPref.setString("KEY_IS_SHOW_DIARY_CALENDER", "n");
            Intent intent = new Intent(MainActivity2.this, VisitDiaryCalenderActivity.class);
            startActivity(intent);
        } else {
            // The same key text is used for both the read and the write, so the daily gate stays
            // consistent.
            long lastDiaryReminderTime = SPref.getLong("KEY_LAST_DIARY_REMINDERKEY_LAST_DIARY_REMINDER");
            if (!DateTimeHelper.isDateToday(lastDiaryReminderTime)) {
                SPref.setLong("KEY_LAST_DIARY_REMINDERKEY_LAST_DIARY_REMINDER", System.currentTimeMillis());

                DefaultRequest defaultRequest = new DefaultRequest();
                showProgressDialogue("Checking diary data...", false);
                baseEngObj.addEngineRequest(260, defaultRequest);
            }
        }
    }

    /**
     * The first press shows a toast and opens a 2000 ms window. A second press inside that window
     * calls super.onBackPressed directly, bypassing this class's onBackPressed along with its
     * drawer handling and back broadcast.
     */
    public void handleDoubleBack() {

        if (doubleBackToExitPressedOnce) {
            if (mToast!=null) mToast.cancel();
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        if (mToast!=null) mToast.cancel();
        mToast = Toast.makeText(this, getResources().getString(R.string.doubleback_again_msg), Toast.LENGTH_SHORT);
        mToast.show();
        // Closes the window after 2000 ms, so a later single press shows the toast again.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Receives every engine reply and event by numeric id. The progress dialog is dismissed first
     * for any event. Cases handle the replies this activity requested, and unknown ids are
     * rebroadcast locally together with their packet. Any Exception thrown inside is printed and
     * swallowed, so it does not reach the caller.
     */
    @Override
    public void handleEvent(int eventType, Object eventObj) {

        try {
            dismissProgressDialogue();
            FileLogger.info(TAG, "Inside MainActivity's handleEvent : Event Type is : " + eventType, true);
            switch (eventType) {
                // The navigation config has changed, so the header, drawer and counters are
                // rebuilt from SPref.
                case 123: {
                    // navigation menu update
                    initNavigationMenu();
                    break;
                }
                // Shows the employee id followed by the MYDATA_EMPLOYEE_FLAG text under the user
                // name.
                case 140: {
                    String employId = baseEngObj.respLoginBean.getResult().getEmployeeId();
                    userMailIdTV.setText(employId + " - " + SPref.getString("MYDATA_EMPLOYEE_FLAG"));
                    break;
                }

                case 180: {
                    // LMS course check
                    ApiPacket apiPackage = (ApiPacket) eventObj;
                    showNetworkSlowMessage(apiPackage.requestTime);
                    LmsAssignmentResponse lmsAssignmentResponse = (LmsAssignmentResponse) apiPackage.respBean;
                    // code stays empty when the reply carries no LMS code, which makes the
                    // error-code test below false.
                    String code = "";
                    if (lmsAssignmentResponse != null) {
                        if (lmsAssignmentResponse.getResult().getLmsCode() != null) {
                            code = lmsAssignmentResponse.getResult().getLmsCode();
                        }
                        if (lmsAssignmentResponse.getResult().getLmsUrl() != null) {
                            String lmsUrl = lmsAssignmentResponse.getResult().getLmsUrl();
                            SPref.setString(AppConstants.KEY_LMSURL, lmsUrl);
                        }
                        // Upon error from server, change the last LMS call time
                        if (code.equals(AppConstants.LMS_ERROR_CODE)) {
                            SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                        }
                    }

                    // Handled only when the status is 5001 and the code is not the LMS error code.
                    // A status of 1 records today's call time. Only status 0 can open the
                    // dashboard; every other value, including 1, reaches the invalid-status log
                    // line.
                    if (lmsAssignmentResponse != null && lmsAssignmentResponse.getStatus() == 5001 &&
                            !code.equals(AppConstants.LMS_ERROR_CODE)) {
                        String lmsStatus = lmsAssignmentResponse.getResult().getLmsStatus();
                        String lmsMessage = lmsAssignmentResponse.getResult().getLmsMessage();
                        if (lmsStatus.equals("1")) {
                            SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                        }

                        AppUtil.setLMSConfigValues(this, lmsAssignmentResponse.getResult().getLmsConfiguration(),
                                lmsAssignmentResponse.getResult().getLmsSkipConfig());

                        Bundle state = new Bundle();

                        if (lmsStatus.equalsIgnoreCase("0")) {
                            int result = AppUtil.getLMSConfiguration(this);
                            // Check if we have any notice set to show
                            String notice = SPref.getString("NOTICE", "");
                            // The dashboard opens only when getLMSConfiguration returns non-zero
                            // and a NOTICE text is stored. A result of 0 sets the notice to null,
                            // so TextUtils.isEmpty is true.
                            if(result == 0) {
                                notice = null;
                            }
                            if(!TextUtils.isEmpty(notice)) {
                                Intent intent = new Intent(this, LMSDashboardActivityOld.class);
                                intent.putExtras(state);
                                startActivity(intent);
                            }
                        } else {
                            FileLogger.error(TAG, "handleEvent : Invalid LMS Status received : " + lmsStatus, true);
                        }
                    } else {
                        FileLogger.error(TAG, "handleEvent : LMS API Returned : NULL", true);
                    }
                    break;
                }

                // Reply to an LMS assignment check. An assignment of true opens
                // LMSWindowActivityOld and finishes this activity unless
                // NavigationHelper.isLMSOnDemand is set; callLMS sets it to false, so the
                // automatic path finishes this screen. Any other value marks today's LMS call as
                // done.
                case 224: {
                    ApiPacket apiPackage = (ApiPacket) eventObj;
                    showNetworkSlowMessage(apiPackage.requestTime);

                    int respCode = apiPackage.respcode;

                    if (respCode == 100) {
                        AssignmentResponse respBean = (AssignmentResponse) apiPackage.respBean;
                        boolean isLearningCompleted = true;
                        if (respBean.getStatus() == 5001) {
                            if (respBean.getResult().getAssignment().equals("true")) {
                                Intent intent = new Intent(getApplicationContext(), LMSWindowActivityOld.class);
                                intent.putExtra("isRestCompleted", isLearningCompleted);
                                intent.putExtra("data", respBean.getResult());
                                startActivity(intent);
                                if (!NavigationHelper.isLMSOnDemand)
                                    finish();
                            } else {
                                SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                                Toast.makeText(this, getString(R.string.lms_no_assignment), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                }
                break;


                case 275: {
                    // JDSS reminder
                    dismissProgressDialogue();
                    ApiPacket apiPackage = (ApiPacket) eventObj;
                    int respCode = apiPackage.respcode;
                    if (respCode == 100) {
                        MessageResponse messageResponse = (MessageResponse) apiPackage.respBean;
                        // Status 5004 ends handling silently, 5001 with a result shows the
                        // message, and other statuses do nothing. A respcode other than 100 is
                        // passed to checkResponse.
                        if (messageResponse.getStatus() == 5004) {
                            return;
                        }
                        Log.d("CheckJDSSAlert", "Response " + messageResponse.getMessage() + " " + messageResponse.getStatus());
                        if (messageResponse.getStatus() == 5001 && messageResponse.getResult() != null) {
                            showInAppNotification(messageResponse.getResult().getMessage());
                        }

                    } else {
                        Log.d("CheckJDSSAlert", "null Response ");
                        checkResponse(respCode, "", false);
                    }
                    break;
                }
                // Same status rules as case 275, but a result list opens showJSVReminder.
                case 258: {
                    // JSV follow-up reminder
                    dismissProgressDialogue();
                    ApiPacket apiPackage = (ApiPacket) eventObj;
                    int respCode = apiPackage.respcode;
                    if (respCode == 100) {
                        VisitReportResponse visitReportResponse = (VisitReportResponse) apiPackage.respBean;
                        if (visitReportResponse.getStatus() == 5004) {
                            return;
                        }
                        if (visitReportResponse.getStatus() == 5001 && visitReportResponse.getResult() != null) {
                            showJSVReminder(visitReportResponse.getResult());
                        }
                    } else {
                        checkResponse(respCode, "", false);
                    }
                    break;
                }

                // Ignored unless continueResume issued the request. The flag is cleared first, so
                // a second reply is ignored too. A null bean leaves the stored count and timestamp
                // unchanged, so the next resume fetches again.
                case 254:{
                    // visit count reminder
                    if(visitCountReminderFromMain == false)
                        return;

                    visitCountReminderFromMain = false;
                    ApiPacket apiPackage = (ApiPacket) eventObj;

                    showNetworkSlowMessage(apiPackage.requestTime);
                    ReminderCountResponse reminderCount = (ReminderCountResponse) apiPackage.respBean;

                    if(reminderCount != null){
                        SPref.setInt("KEY_REMINDER_VISIT_COUNT", reminderCount.getResult().getCurrentReminderCount());
                        SPref.setLong("KEY_LAST_REMINDERCOUNT_UPDATE_DATETIME", System.currentTimeMillis());

                        updateReminderCounter();
                        checkReminderCount();
                    }
                    break;
                }
                case 229: {
                    // app settings
                    ApiPacket apiPackage = (ApiPacket) eventObj;
                    showNetworkSlowMessage(apiPackage.requestTime);
                    FileLogger.verbose("FRSTATUSLOGOUT", SPref.getInt("KEY_IS_FR_ENABLED_BEFORE") + " Before -- Now " + SPref.getInt("KEY_IS_FR_ENABLED"), true);
                    // When the FR status has not changed and login is not restricted, the current
                    // FR flags become the new _BEFORE baseline for the next comparison. Otherwise
                    // the user is logged out.
                    if (!AppUtil.isFRStatusChanged() && !(SPref.getString("KEY_RESTRICTION_LOGIN").equals("1"))) {
                        SPref.setInt("KEY_IS_FR_LOGIN_ENABLED_BEFORE", SPref.getInt("KEY_IS_FR_LOGIN_ENABLED"));
                        SPref.setInt("KEY_IS_FR_CHECKIN_ENABLED_BEFORE", SPref.getInt("KEY_IS_FR_CHECKIN_ENABLED"));
                        SPref.setInt("KEY_IS_FR_CHECKOUT_ENABLED_BEFORE", SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED"));
                    } else {
                        AppUtil.logout(this, true);
                    }
                    // With a pending or claim flag set, the sync time is not stored and callLMS is
                    // not called, so the settings are requested again on the next getAppSettings.
                    if (!SPref.getString(getString(R.string.sharepref_ispendingflag)).equals("true") && !SPref.getString(getString(R.string.sharepref_isclaimflag)).equals("true")) {
                        SPref.setLong("APPSETTINGS_LAST_SYNC_DATE_TIME", System.currentTimeMillis());
                        callLMS( false);

                    }

                    break;
                }
                // Opens the URL from the reply in whichever app handles ACTION_VIEW for it.
                case 230: {
                    // COVID url
                    ApiPacket apiPackage = (ApiPacket) eventObj;
                    showNetworkSlowMessage(apiPackage.requestTime);
                    CovidUrlResponse covidUrlResponse = (CovidUrlResponse) apiPackage.respBean;
                    if (covidUrlResponse != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(covidUrlResponse.getResult().getCovidurl()));
                        startActivity(intent);
                    }
                    break;
                }

                // Empty list, missing result, or all courses completed: marks today's LMS call as
                // done and continues the chain. Several incomplete courses: opens
                // LMSDashboardActivityOld. Exactly one incomplete course: sends an assignment
                // request for that course.
                case 231: {
                    // LMS training list
                    ApiPacket apiPackage = (ApiPacket) eventObj;
                    showNetworkSlowMessage(apiPackage.requestTime);
                    TrainingListResponse trainingList = (TrainingListResponse) apiPackage.respBean;
                    if (trainingList != null && trainingList.getStatus() == 5001) {
                        if (trainingList.getResult() != null) {
                            if (trainingList.getResult().size() > 0) {
                                boolean isLearningCompleted = true;
                                // A single incomplete course is enough to make isLearningCompleted
                                // false.
                                for (int i = 0; i < trainingList.getResult().size(); i++) {
                                    if (!trainingList.getResult().get(i).isCompleted()) {
                                        isLearningCompleted = false;
                                    }
                                }
                                if (isLearningCompleted) {
                                    SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                                    Toast.makeText(this, getString(R.string.lms_no_assignment), Toast.LENGTH_SHORT).show();
                                    callOtherMethod();
                                } else {
                                    if (trainingList.getResult().size() > 1) {
                                        Intent intent = new Intent(this, LMSDashboardActivityOld.class);
                                        // The list is handed over through a static field, not
                                        // through the intent.
                                        LMSDashboardActivityOld.summaries = trainingList.getResult();
                                        startActivity(intent);

                                    } else if (trainingList.getResult().size() == 1) {
                                        showProgressDialogue(getString(R.string.checking_lms), false);
                                        // The request differs by USERTYPE: Employee uses the
                                        // employee request, and every other value uses the
                                        // non-employee one.
                                        if (SPref.getString("USERTYPE").equals("Employee")) {
                                            EngineController.engObj.checkEmployeeLMSAssignmentAPIRequest(trainingList.getResult().get(0).getClass_course_id());
                                        } else {
                                            EngineController.engObj.checkNonEmployeeLMSAssignmentAPIRequest(trainingList.getResult().get(0).getClass_course_id());
                                        }
                                    }
                                }
                            } else {
                                SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                                Toast.makeText(this, getString(R.string.lms_no_assignment), Toast.LENGTH_SHORT).show();
                                callOtherMethod();
                            }

                        } else {
                            SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                            Toast.makeText(this, getString(R.string.lms_no_assignment), Toast.LENGTH_SHORT).show();
                            callOtherMethod();
                        }
                    } else {
                        // A failed or non-5001 reply continues the chain without setting
                        // LMS_CALL_TIME. A later callLMS can therefore try again on the same day
                        // once the block time has passed.
                        Toast.makeText(this, getString(R.string.lms_no_assignment), Toast.LENGTH_SHORT).show();
                        callOtherMethod();
                    }
                    break;
                }
                // Reply to getLMSCourseData, with outcomes in two groups. LMS_CALL_TIME is set
                // when the server reports nothing to do, which blocks LMS until tomorrow through
                // the same-day test in callLMS. KEY_LAST_LMS_SKIP_TIME is set on failures, which
                // blocks it only for KEY_LMS_TIME_DIFF minutes. Every path that shows no LMS
                // screen calls callOtherMethod.
                case 301: {
                    // LMS assignment
                    try {
                        ApiPacket apiPackage = (ApiPacket) eventObj;
                        showNetworkSlowMessage(apiPackage.requestTime);
                        GetAssignmentResponse assignmentBean = (GetAssignmentResponse) apiPackage.respBean;
                        if (assignmentBean != null && assignmentBean.getStatus() == 5001) {
                            if (assignmentBean.getResult() == null) {
                                SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                                CustomToast.showToast(this, getString(R.string.lms_no_assignment));
                                callOtherMethod();

                            } else {
                                // A reply whose transaction id differs from the one this instance
                                // sent is treated as a failure.
                                if (assignmentBean.getIncommingTransactionId().equals(lmsIncomingTrasactionId)) {
                                    if (assignmentBean.getResult().getSuccess() && assignmentBean.getResult().getStatus() == 200) {
                                        if (!assignmentBean.getResult().getResource().getLearningPath().isEmpty()) {
                                            String resources = new Gson().toJson(assignmentBean.getResult().getResource());

                                            // Several learning paths open the dashboard; exactly
                                            // one opens the window directly with that path's plan
                                            // id.
                                            if (assignmentBean.getResult().getResource().getLearningPath().size() > 1) {
                                                Intent intent = new Intent(this, LMSDashboardActivity.class);
                                                intent.putExtra("LMSResources", resources);
                                                startActivity(intent);

                                            } else {
                                                Intent intent = new Intent(getApplicationContext(), LMSWindowActivity.class);
                                                intent.putExtra("SelectedLMSCourse", assignmentBean.getResult().getResource().getLearningPath().get(0).getLearningPlanId());
                                                intent.putExtra("LMSResources", resources);
                                                intent.putExtra("source", "MainActivity2");
                                                startActivity(intent);
                                            }
                                        } else {
                                            SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                                            CustomToast.showToast(this, getString(R.string.lms_no_assignment));
                                            callOtherMethod();
                                        }
                                    } else {
                                        SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                                        CustomToast.showToast(this, getString(R.string.get_mydata_failure));
                                        callOtherMethod();
                                    }
                                } else {
                                    SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                                    CustomToast.showToast(this, getString(R.string.get_mydata_failure));
                                    callOtherMethod();
                                }
                            }
                        } else {
                            SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                            CustomToast.showToast(this, assignmentBean.getMessage());
                            callOtherMethod();
                        }
                    } catch (Exception e) {
                        // Any exception in this case, such as a missing nested field, takes the
                        // same failure path.
                        SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                        CustomToast.showToast(this, getString(R.string.get_mydata_failure));
                        callOtherMethod();
                    }
                    break;
                }

                // Saves the server copy of a day's log sheet locally, using only the first result.
                // This happens only when the transaction id matches the latest callGetAPI and both
                // the result's date and JSON are non-empty.
                case 284: {
                    // log sheet get

                    ApiPacket apiPackage = (ApiPacket) eventObj;

                    if (apiPackage.respcode == 100) {
                        DistanceLogListResponse logSheetGetResponse = (DistanceLogListResponse) apiPackage.respBean;
                        if (logSheetGetResponse.getStatus() == 5001) {
                            if (!logSheetGetResponse.getResult().isEmpty() && logSheetGetResponse.getIncommingTransactionId().equals(transIDForLogSheetGetData)) {

                                if(!logSheetGetResponse.getResult().get(0).getLogDate().isEmpty() && !logSheetGetResponse.getResult().get(0).getJSON().isEmpty()) {
                                    FileLogger.info("LocationSyncCheck", logSheetGetResponse.getResult().get(0).getJSON(), true);
                                    FileLogger.info("LocationSyncCheck", "size " + logSheetGetResponse.getResult().size(), true);

                                    LocationSyncUtil.setDataOfParticularDate(getApplicationContext(), logSheetGetResponse.getResult().get(0).getLogDate(), logSheetGetResponse.getResult().get(0).getJSON());
                                }else {
                                    FileLogger.info("LocationSyncCheck", "no data available in get ", true);
                                }

                            } else {
                                FileLogger.info("LocationSyncCheck", "no data available in get ", true);
                            }
                        } else {
                            FileLogger.info("LocationSyncCheck", "get not success " + logSheetGetResponse.getStatus(), true);
                        }
                    } else {
                        FileLogger.info("LocationSyncCheck", "Server response not success for logsheet get API" + apiPackage.respcode, true);
                    }

                    break;
                }

                // Same status rules as case 275; a result's message opens showJHDReminder.
                case 273: {
                    // JHD follow-up reminder
                    dismissProgressDialogue();
                    ApiPacket apiPackage = (ApiPacket) eventObj;
                    int respCode = apiPackage.respcode;
                    if (respCode == 100) {
                        ErrorMessageResponse errorBean = (ErrorMessageResponse) apiPackage.respBean;
                        if (errorBean.getStatus() == 5004) {
                            return;
                        }
                        if (errorBean.getStatus() == 5001 && errorBean.getResult() != null) {
                            showJHDReminder(errorBean.getResult().getMessage());
                        }
                    } else {
                        checkResponse(respCode, "", false);
                    }
                    break;
                }

                // Reply to makeLogSheetUploadRequest. On status 5001, the entry whose key the
                // server echoes is deleted and today's date is stored, which stops
                // checkLocationSyncCalled from uploading again today.
                case 276: {
                    // automatic log sheet upload

                    ApiPacket apiPackage = (ApiPacket) eventObj;

                    if (apiPackage.respcode == 100) {
                        StringResponse logSheetUploadResponse = (StringResponse) apiPackage.respBean;
                        if (logSheetUploadResponse.getStatus() == 5001) {

                            FileLogger.info("LocationSyncCheck", "upload success", true);

                            LocationSyncUtil.deleteDataAfterSync(this, logSheetUploadResponse.getResult(), 1);
                            SPref.setPersistentString("LOCATION_LOGSHEET_AUTO_SYNC_TIME", DateTimeHelper.getTodaysDate());
                        } else {
                            FileLogger.info("LocationSyncCheck", "upload not success " + logSheetUploadResponse.getStatus(), true);
                        }

                    } else {
                        FileLogger.info("LocationSyncCheck", "server response not success " + apiPackage.respcode, true);
                    }

                    break;
                }
                // Reply to a manual upload. The success toast and the ManualSync time appear only
                // when the echoed result, once trimmed, equals today's date.
                case 285: {
                    // manual log sheet upload

                    ApiPacket apiPackage = (ApiPacket) eventObj;

                    if (apiPackage.respcode == 100) {
                        StringResponse logSheetUploadResponse = (StringResponse) apiPackage.respBean;
                        if (logSheetUploadResponse.getStatus() == 5001) {

                            FileLogger.info("LocationSyncCheck", "upload success", true);

                            String result = logSheetUploadResponse.getResult().trim();


                            if (!result.isEmpty() && result.equals(DateTimeHelper.getTodaysDate())) {
                                CustomToast.showToast(getApplicationContext(), "Data synced successfully.");
                                LocationSyncUtil.setLastManualSyncTime(result, "ManualSync");
                            }
                        } else {
                            FileLogger.info("LocationSyncCheck", "upload not success " + logSheetUploadResponse.getStatus(), true);

                        }

                    } else {
                        FileLogger.info("LocationSyncCheck", "server response not success " + apiPackage.respcode, true);
                    }
                    break;

                }

                // Same as the manual case, but the time is recorded under CheckOutSync and no
                // toast is shown.
                case 283: {
                    // check-out log sheet upload

                    ApiPacket apiPackage = (ApiPacket) eventObj;

                    if (apiPackage.respcode == 100) {

                        StringResponse logSheetUploadResponse = (StringResponse) apiPackage.respBean;


                        if (logSheetUploadResponse.getStatus() == 5001) {

                            FileLogger.info("LocationSyncCheck", "upload success", true);

                            String result = logSheetUploadResponse.getResult().trim();


                            if (!result.isEmpty() && result.equals(DateTimeHelper.getTodaysDate())) {
                                LocationSyncUtil.setLastManualSyncTime(result, "CheckOutSync");

                            }
                        } else {
                            FileLogger.info("LocationSyncCheck", "upload not success " + logSheetUploadResponse.getStatus(), true);

                        }

                    } else {
                        FileLogger.info("LocationSyncCheck", "Server response not success for logsheet upload API" + apiPackage.respcode, true);
                    }
                    break;

                }


                // Builds a comma-separated list of the dates whose visit status is
                // CalendarResponse.RED and, if any exist, shows the diary reminder, whose button
                // opens the calendar. Example: dates A, B and C with A and C red give A,C.
                case 260: {
                    // diary calender
                    dismissProgressDialogue();
                    ApiPacket apiPackage = (ApiPacket) eventObj;
                    apiPackage.respcode = 100;

                    CalendarResponse calendarResponse = (CalendarResponse) apiPackage.respBean;
                    if (calendarResponse != null) {
                        if (calendarResponse.getStatus() == 5001) {
                            if (calendarResponse.getResult() != null) {
                                String reddates = "";
                                for (int index = 0; index < calendarResponse.getResult().getVisitData().size(); index++) {
                                    if (calendarResponse.getResult().getVisitData().get(index).getVisitStatus() == CalendarResponse.RED) {
                                        if (reddates.equals("")) {
                                            reddates = calendarResponse.getResult().getVisitData().get(index).getDate();
                                        } else {
                                            reddates = reddates + "," + calendarResponse.getResult().getVisitData().get(index).getDate();
                                        }
                                    }
                                }
                                if (!reddates.equals("")) {
                                    AppUtil.diaryReminder(this, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                ((Dialog) v.getTag()).dismiss();
                                            }
                                            Intent intent = new Intent(MainActivity2.this, VisitDiaryCalenderActivity.class);
                                            startActivity(intent);
                                        }
                                    }, reddates);
                                }
                            }
                        }
                    }
                    break;
                }
                // Unknown ids are rebroadcast with action MESSAGE_PROCESSED, the id under
                // EventType and the packet under EventObject, for local receivers. eventObj must
                // be an ApiPacket, or the cast throws into the outer catch.
                default: {
                    Intent intent = new Intent();
                    intent.putExtra("EventType", eventType);
                    intent.setAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");

                    ApiPacket apiPackage = (ApiPacket) eventObj;

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EventObject", apiPackage);
                    intent.putExtras(bundle);

                    lMgr.sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies the menu restriction to NEW_NAVIGATION and stores the result as MODIFIED_NAVIGATION.
     * It then rebuilds the header, user details, drawer and counters, and closes the drawer.
     * Without a restriction, the config passes through unchanged.
     */
    public void initNavigationMenu() {
        String config = SPref.getString("NEW_NAVIGATION");
        boolean isRestricted = SPref.getBoolean("IS_MENU_RESTRICTED");
        String restrictedMenuData = SPref.getString("MENU_RESTRICTED_ITEMS");

        // The restricted list works as an allow list: an item stays active only when its name
        // appears in it. Example: BEATS,SELFBEATS leaves exactly those two items active in both
        // the main items and the section rows.
        if (isRestricted && !restrictedMenuData.equals("")) {
            {
                // A restricted menu also turns off the LMS functionality through the static
                // ServerConfig flag, which other code reading that flag sees as well.
                ServerConfig.IS_LMS_FUNCTIONALITY_ENABLED = false;
            }
            String[] menuItems = restrictedMenuData.split(",");
            String empty = "";
            if (!config.equals(empty)) {
                Gson gson = new Gson();
                NavigationConfig navigationConfig = gson.fromJson(config, NavigationConfig.class);

                for (int i = 0; i < navigationConfig.getMainItems().size(); i++) {
                    NavigationConfig.MainNavigationItem entry = navigationConfig.getMainItems().get(i);
                    // Each item name is compared with every trimmed entry of the list.
                    entry.setActive(isInRestrictedList(menuItems, entry.getItemName()));
                    navigationConfig.getMainItems().set(i, entry);
                }

                for (int i = 0; i < navigationConfig.getNewNavigationItems().size(); i++) {
                    NavigationConfig.NavigationSection section = navigationConfig.getNewNavigationItems().get(i);

                    for (int j = 0; j < section.getSectionRows().size(); j++) {
                        NavigationConfig.NavigationEntry section_entry = section.getSectionRows().get(j);
                        section_entry.setActive(isInRestrictedList(menuItems, section_entry.getItemName()));
                        navigationConfig.getNewNavigationItems().get(i).getSectionRows().set(j, section_entry);
                    }
                }
                // The filtered config is serialised back to JSON, so later readers of
                // MODIFIED_NAVIGATION see the same active flags.
                this.modifiedConfig = gson.toJson(navigationConfig);
            }
        } else {
            this.modifiedConfig = config;
        }
        SPref.setString("MODIFIED_NAVIGATION", modifiedConfig);
        navHeaderMenuSet(modifiedConfig);
        setUserDetails(userNameTV, userMailIdTV,userImageView);
        setNavMenu(modifiedConfig);
        // beatCountx and selfCountx are bound by navHeaderMenuSet just above; without that call
        // they would still be null here.
        beatCountx.setText(SPref.getString("beatCounter"));
        selfCountx.setText(SPref.getString("selfCounter"));
        updateCountOnUI();
        // Every rebuild, including the one after a case 123 update, ends with the drawer closed.
        closeView();
    }

    /**
     * Opens the feature named by a notification intent, passing featureID (0 when absent) and the
     * NotificationData extra to initFeature1. The trigger is the isFromNotification extra, a
     * different key from the FROM_NOTIFICATION extra read in onCreate.
     */
    public void isFromNotification(Intent intent) {
        if (intent != null && intent.getBooleanExtra("isFromNotification", false)) {
            // Open the feature carried by the notification intent
            int id = intent.getIntExtra("featureID", 0);
            NotificationData notificationData = (NotificationData) intent.getSerializableExtra("notificationBean");
            Fragment fragment = NavigationHelper.obj.initFeature1(this, id, notificationData, "");
            if (fragment != null) {
                currentFragment = fragment;
            }
        }
    }

    /**
     * Fills the three header tiles from the config's main items. BEATS goes to tile 1 with the
     * beat counter, SELFBEATS to tile 2 with the self counter, and DIARYCALENDER to tile 3 without
     * a count. An inactive item hides its tile, and other item names are ignored. Each matched
     * tile is tagged featureId-itemName for the shared click listener.
     */
    public void navHeaderMenuSet(String config) {

        LinearLayout parent_ll_1 = findViewById(R.id.parent_ll_1);
        // Assigns the static counter views that updateCountOnUI and initNavigationMenu write to.
        beatCountx = findViewById(R.id.count1);
        TextView text1 = findViewById(R.id.text1);
        ImageView view1 = findViewById(R.id.view1);
        view1.setVisibility(View.VISIBLE);

        LinearLayout parent_ll_2 = findViewById(R.id.parent_ll_2);
        selfCountx = findViewById(R.id.count2);
        TextView text2 = findViewById(R.id.text2);
        ImageView view2 = findViewById(R.id.view2);
        view2.setVisibility(View.VISIBLE);

        LinearLayout parent_ll_3 = findViewById(R.id.parent_ll_3);
        TextView count3 = findViewById(R.id.count3);
        TextView text3 = findViewById(R.id.text3);
        ImageView view3 = findViewById(R.id.view3);
        view3.setVisibility(View.VISIBLE);


        Typeface typefaceMedium = AppUtil.getCnnPoppinsMedium(this), typefaceSemiBold = AppUtil.getCnnPoppinsBold(this);
        text1.setTypeface(typefaceMedium);
        text2.setTypeface(typefaceMedium);
        text3.setTypeface(typefaceMedium);
        beatCountx.setTypeface(typefaceSemiBold);
        selfCountx.setTypeface(typefaceSemiBold);
        count3.setTypeface(typefaceSemiBold);

        // With no config, the tiles keep their layout state and get no tags or listeners.
        if (config.equals("")) {
            return;
        }

        NavigationConfig navigationConfig = new Gson().fromJson(config, NavigationConfig.class);
        List<NavigationConfig.MainNavigationItem> mainItems = navigationConfig.getMainItems();

        for (int i = 0; i < mainItems.size(); i++) {

            String resourceName = mainItems.get(i).getItemName().toLowerCase();
            Bitmap[] bitmap = {null};

            // For ICOMOON items, a packaged drawable named after the lowercased item name wins
            // over the glyph. URL items load an image, and any other type gets the building glyph.
            if (mainItems.get(i).getIconType().equals("ICOMOON")) {
                int id = getResources().getIdentifier(resourceName, "drawable", getPackageName());

                if (id != 0) {
                    bitmap[0] = AppUtil.getBitmapFromVectorDrawable(this, id);
                } else {
                    bitmap[0] = AppUtil.getIcoMoonMenuIcon1(this, mainItems.get(i).getIconSource(), mainItems.get(i).getIconFGColor(), bitmapCornerRadious);
                }

            } else if (mainItems.get(i).getIconType().equals("URL")) {
                ImageUtil.getImageBitmap(this, mainItems.get(i).getIconSource(), new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap _bitmap) {
                        bitmap[0] = _bitmap;
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            } else {
                bitmap[0] = AppUtil.getIcoMoonMenuIcon1(this, getString(R.string.building), mainItems.get(i).getIconFGColor(), bitmapCornerRadious);
            }

            if (mainItems.get(i).getItemName().equals("BEATS")) {

                if (mainItems.get(i).isActive()) {

                    parent_ll_1.setTag(mainItems.get(i).getFeatureId() + "-" + mainItems.get(i).getItemName());
                    beatCountx.setText(SPref.getString("beatCounter"));
                    text1.setText(mainItems.get(i).getItemDisplayName());
                    view1.setImageBitmap(bitmap[0]);
                } else {
                    parent_ll_1.setVisibility(View.GONE);
                }
            } else if (mainItems.get(i).getItemName().equals("SELFBEATS")) {
                if (mainItems.get(i).isActive()) {

                    parent_ll_2.setTag(mainItems.get(i).getFeatureId() + "-" + mainItems.get(i).getItemName());
                    selfCountx.setText(SPref.getString("selfCounter"));
                    text2.setText(mainItems.get(i).getItemDisplayName());
                    view2.setImageBitmap(bitmap[0]);
                } else {
                    parent_ll_2.setVisibility(View.GONE);
                }
            } else if (mainItems.get(i).getItemName().equals("DIARYCALENDER")) {


                if (mainItems.get(i).isActive()) {

                    parent_ll_3.setTag(mainItems.get(i).getFeatureId() + "-" + mainItems.get(i).getItemName());
                    // INVISIBLE rather than GONE keeps the count's space in the tile layout.
                    count3.setVisibility(View.INVISIBLE);
                    text3.setText(mainItems.get(i).getItemDisplayName());
                    view3.setImageBitmap(bitmap[0]);
                } else {
                    parent_ll_3.setVisibility(View.GONE);
                }
            } else {
                // Any item name other than the three tile names skips the listener setup below.
                continue;
            }


            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tag example: 12-BEATS gives id 12 and name BEATS. Only the first two
                    // dash-separated parts are read, so an item name containing a dash is cut at
                    // that dash.
                    String[] arr = view.getTag().toString().split("-");
                    int id = Integer.parseInt(arr[0]);
                    String itemName = arr[1];
                    onNavigationItemClick(id, itemName);
                }
            };

            // One listener serves all three tiles, because it reads the clicked tile's own tag.
            parent_ll_1.setOnClickListener(onClickListener);
            parent_ll_2.setOnClickListener(onClickListener);
            parent_ll_3.setOnClickListener(onClickListener);
        }
    }

    /**
     * Handles the QR scanner result for request code 1017 by rebroadcasting the scanned text
     * locally, with action QR and extra qrString. Other request codes reach only the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1017 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                String qrCode = data.getStringExtra("SCAN_RESULT");
                Intent intent = new Intent();
                intent.setAction("reliance.jiobeatplannerx.intent.action.QR");
                intent.putExtra("qrString", qrCode);
                lMgr.sendBroadcast(intent);

            } else {
                CustomToast.showToast(this, "Failed to Scan QR Code");
            }
        }
    }

    /**
     * Back first closes an open drawer. Otherwise normal back handling runs, and
     * MAIN_ACTIVITY_BACK is then broadcast locally after super has already acted.
     */
    @Override
    public void onBackPressed() {

        if (navDrawer.getVisibility() == View.VISIBLE) {

            navDrawer.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
        else {
            super.onBackPressed();
            Intent intent = new Intent();
            intent.setAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
            lMgr.sendBroadcast(intent);
        }
    }

    /**
     * Sets up the window and global state, schedules the notification alarm when it is due, and
     * ends with onInit. lMgr is created here, before any event can arrive, because handleEvent,
     * onBackPressed and onActivityResult all broadcast through it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_new);

        final View rootView = findViewById(R.id.root_view);

        if (rootView != null) {
            // Pads the root view by the system bar insets so content stays clear of the status and
            // navigation bars. Returning the insets unconsumed lets child views see them too.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(
                        systemBars.left,
                        systemBars.top,
                        systemBars.right,
                        systemBars.bottom
                );

                return insets;
            });

            // Requests an inset pass so the padding is applied on the first layout.
            ViewCompat.requestApplyInsets(rootView);
        }


        // On Android 15 (VANILLA_ICE_CREAM) and later, the root background takes the navigation
        // colour, which fills the padded bar areas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && rootView != null) {
            rootView.setBackgroundColor(getColor(R.color.navigation_background));
        }

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        icomoon = AppUtil.getIcomoonTypeface(this);

        isFromOnCreate = true;

        isFromNotification = getIntent().getBooleanExtra("FROM_NOTIFICATION", false);
        lMgr = LocalBroadcastManager.getInstance(JioBeatPlanner.getContext());

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        PermissionHelper.requestPermissions(this);

        // A fresh id on every onCreate; case 301 rejects course replies that carry any other id.
        lmsIncomingTrasactionId = BaseActivity.generateRandomCode();

        // The image sweep runs at most once per day, keyed on lastDeletedTime.
        boolean isLastDateToday = DateTimeHelper.isDateToday(SPref.getLong("lastDeletedTime"));
        if (!isLastDateToday) {
            deleteImagesIfNecessary();
        }
        setStatusBarActivity();


        // Check Notification reconfigure
        boolean isConfigurationRequired = SPref.getBoolean("IS_NOTIFICATION_CONFIGURATION_REQUIRED");
        String effectiveDate = SPref.getString("EFFECTIVE_DATE");

        Log.d("MyAlarmReceiver", "condition check " + DateTimeHelper.isTodayOrPast(effectiveDate) + " - " + DateTimeHelper.getDayOfTheWeek(this));

        // Schedule the alarm when reconfiguration is required and due
        if (isConfigurationRequired && DateTimeHelper.isTodayOrPast(effectiveDate) && DateTimeHelper.getDayOfTheWeek(this)) {
            AlarmScheduler.scheduleAlarm(this);
        }

        // Runs last because it relies on the content view set above.
        onInit();
    }

    /**
     * Opens a feature from a drawer row or header tile. currentFragment is replaced only when
     * initFeature1 returns a fragment.
     */
    @Override
    public void onNavigationItemClick(int id, String itemName) {
        Fragment fragment = NavigationHelper.obj.initFeature1(MainActivity2.this, id, null, itemName);
        if (fragment != null) {
            currentFragment = fragment;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the flag is refreshed here; the feature opening in isFromNotification runs from
        // onInit, not from this path.
        isFromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Code 0: any denied permission shows an error whose OK button finishes the activity, while an
     * empty result array, as after an interrupted request, is ignored. Code 1001: a granted first
     * result dismisses the background-location dialog if it is showing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0) {
                    boolean isGranted = true;
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            isGranted = false;
                            break;
                        }
                    }

                    if (!isGranted) {
                        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.permission_denied),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //okay
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            ((Dialog) v.getTag()).dismiss();
                                        }
                                        finish();
                                    }
                                }, null, false);
                    }
                }
                break;
            }
            case 1001: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (locationDialog != null && locationDialog.isShowing()) {
                        locationDialog.dismiss();
                    }

                }
                break;
            }
        }
    }

    /**
     * Validates the session before anything else. An empty access token, or a stored
     * CURRENT_VERSION that is empty or differs from the installed version name, clears the
     * persistent preferences and logs out. On other builds, a device clock that disagrees with
     * network time blocks the screen. After that, it refreshes stale daily data, updates the
     * counters and starts the security check, which leads into continueResume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (SPref.getString("RILAccessToken").equals("")) {
            SPref.clearPersistentSharePref();
            AppUtil.logout(this, true);
            return;
        } else {

            if (SPref.getPersistentString("CURRENT_VERSION").equals("") || !SPref.getPersistentString("CURRENT_VERSION").equals(AppUtil.getAppVersionName(JioBeatPlanner.getContext()))) {
                SPref.clearPersistentSharePref();
                AppUtil.logout(this, true);
                return;
            }
        }

        // Clears the submitted channel record once its timestamp falls on an earlier day; a
        // timestamp of 0 means nothing is stored.
        if (SPref.getLong("KEY_SUBMITTED_CHANNEL_TIME") != 0 && !DateTimeHelper.isDateToday(SPref.getLong("KEY_SUBMITTED_CHANNEL_TIME"))) {
            SPref.setLong("KEY_SUBMITTED_CHANNEL_TIME", 0);
            SPref.setString("KEY_SUBMITTED_CHANNEL", "");
        }

        if (SPref.getLong("KEY_SUBMITTED_OFFICE_TIME") != 0 && !DateTimeHelper.isDateToday(SPref.getLong("KEY_SUBMITTED_OFFICE_TIME"))) {
            SPref.setLong("KEY_SUBMITTED_OFFICE_TIME", 0);
            SPref.setString("KEY_SUBMITTED_OFFICE", "");
        }

        // The network time check is skipped on the ST, dev-VPN and pre-production builds.
        if (!(ServerConfig.ST_BUILD) && !(ServerConfig.ST_DEVVPN)
             && !(ServerConfig.PREPRODUCTION_BUILD)
        )
        {
            boolean isTimeSame = AppUtils.isNetworkTime();

            if (!isTimeSame) {
                // The dialog's only action clears the persistent preferences and logs out.
                // Returning here leaves the daily fetches, counters and security check undone.
                AppUtil.timeError(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPref.clearPersistentSharePref();
                        AppUtil.logout(MainActivity2.this, true);
                    }
                });
                return;
            }
        }


        // Each daily fetch is keyed on its own last-update timestamp, so each one refreshes
        // independently.
        boolean isToday = DateUtils.isToday(SPref.getLong("KEY_LAST_VISITCOUNT_UPDATE_DATETIME"));
        if(!isToday){
            baseEngObj.updateBeatVisitCountConfiguration();
        }


        isToday = DateUtils.isToday(SPref.getLong("MYDATA_LAST_SYNC_DATE_TIME"));
        if (!isToday)
            baseEngObj.getMyData();



        // The counters are drawn from the cached visit counts as they stand at this point.
        updateCounter();

        isToday = DateUtils.isToday(SPref.getLong("KEY_LAST_CONFIG_UPDATE_DATETIME"));
        if (!isToday)
        {
            isDeviceConfigFetch = true;
           baseEngObj.updateDeviceConfiguration(AppConstants.MOBILE_CONFIG_MODULE_ALL);
        }

        // Starts the delayed security check, which carries on to continueResume.
        doSecurityChecks();


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Draws the status bar background in the navigation colour and sets the light-status-bar flag,
     * which makes the status bar icons dark.
     */
    @Override
    public void setStatusBar() {
        Window window = getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.navigation_background));
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * On Android 10 (Q) and later, explains background location use in a dialog. Accept requests
     * the permission, while Deny shows an error whose OK button finishes the activity. Older
     * versions show nothing.
     */
    public void showBackGroundLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showLocationTrackingDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionHelper.requestPermission(MainActivity2.this);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.errorDialog(MainActivity2.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.permission_denied),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //okay
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        ((Dialog) v.getTag()).dismiss();
                                    }
                                    finish();
                                }
                            }, null, false);
                }
            });
        }
    }

    /**
     * Plays the alert sound once, releasing the player when playback completes, and shows the
     * message in an error dialog. Its OK button dismisses the dialog and calls getAppSettings,
     * which continues the resume chain after a reminder alert, but only when the button's tag
     * holds the dialog.
     */
    public void showBeatVisitCountAlert(String message) {

        MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.alert);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });

        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //okay
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    ((Dialog) v.getTag()).dismiss();
                    getAppSettings();

                }
            }
        }, null, true);

    }


    /**
     * Shows the in-app alert and posts a system notification with the same text; tapping the
     * notification starts SplashActivity2 in a fresh task. The notification time is saved for the
     * window tests in checkBeatCount and checkReminderCount.
     */
    public void showBeatVisitCountNotification(String message) {

        showBeatVisitCountAlert(message);

        Intent intent = new Intent(JioBeatPlanner.getContext(), SplashActivity2.class);
        // NEW_TASK combined with CLEAR_TASK replaces any existing task of the app with a new one
        // rooted at the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // FLAG_IMMUTABLE states the mutability that Android 12 and later require of every
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(JioBeatPlanner.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Bitmap largeIcon = BitmapFactory.decodeResource(JioBeatPlanner.getContext().getResources(), R.drawable.logo);
        int scaledWidth = 128;
        int scaledHeight = 128;

        // The logo is scaled to 128 by 128 pixels for use as the large icon.
        Bitmap scaledLargeIcon = Bitmap.createScaledBitmap(largeIcon, scaledWidth, scaledHeight, false);


        // The builder keeps the last value set, so the second setContentTitle replaces the first.
        Notification notification = AppUtil.getNotificationBuilder(JioBeatPlanner.getContext(), "JBP_FCM_CHANNEL", NotificationManager.IMPORTANCE_LOW)
                .setContentTitle(JioBeatPlanner.getContext().getString(R.string.app_name))
                .setContentTitle("JBP Alerts")
                .setContentText("Visits Pending")
                .setSmallIcon(R.drawable.ic_stat_calendar_today)
                .setLargeIcon(scaledLargeIcon)
                .setContentIntent(pendingIntent)
                .setOngoing(false)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .build();


        Random random = new Random();
        // A random id from 0 to 999 lets several alerts stay in the tray. Two alerts can draw the
        // same id, and then the later one replaces the earlier.
        int notificationId = random.nextInt(1000);

        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        // Stored before notify, so the time is recorded even if posting the notification throws.
        SPref.setLong("LAST_BEAT_NOTIFICATION_TIME", System.currentTimeMillis());

        try {
            NotificationManager notificationManager =
                    (NotificationManager) JioBeatPlanner.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the beat expiry message in a fixed-title dialog that closes only through its close
     * icon or OK button, because outside touches and back are disabled.
     */
    public void showInAppNotification(String message) {
        Log.d("CheckJDSSAlert", "In notificaition");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.in_app_notification_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        Typeface fontBold = AppUtil.getRobotoBoldTypeface(this);
        Typeface fontRegular = AppUtil.getRobotoRegularTypeface(this);

        TextView msg = dialog.findViewById(R.id.tv_msg);
        TextView title = dialog.findViewById(R.id.tv_title);
        title.setTypeface(fontBold);
        title.setText("Beat Expiry Notification");
        msg.setTypeface(fontRegular);

        msg.setText(message);

        TextView close = dialog.findViewById(R.id.close);
        TextView okButton = dialog.findViewById(R.id.ok_button);
        close.setTypeface(AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext()));
        close.setText(R.string.icon_close);
        close.setTextSize(20);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }


    /**
     * Same dialog pattern for the JHD follow-up message, using the jhd_followup_alertview layout
     * with no title set here.
     */
    public void showJHDReminder(String errorMsg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.jhd_followup_alertview);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        TextView msg = dialog.findViewById(R.id.tv_msg);


        msg.setText(errorMsg);


        TextView close = dialog.findViewById(R.id.close);
        TextView okButton = dialog.findViewById(R.id.ok_button);
        close.setTypeface(AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext()));
        close.setText(R.string.icon_close);
        close.setTextSize(20);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    // Shows today's follow-up list
    public void showJSVReminder(ArrayList<VisitReportResponse.VisitReport> list) {
        // Lists today's follow-ups in a dialog that only the close icon or an update tap
        // dismisses.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.jsv_followup_list2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        ListView listView = dialog.findViewById(R.id.list);
        // Tapping update closes the dialog, stores the chosen report as JSON under KEY_JSV_CAL,
        // and then opens JSVUpdateFormActivity.
        FollowUpAdapter followUpAdapter = new FollowUpAdapter(this, list, new FollowUpAdapter.FollowUpUpdateListener() {
            @Override
            public void onUpdateClick(VisitReportResponse.VisitReport _report) {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity2.this, JSVUpdateFormActivity.class);
                SPref.setString("KEY_JSV_CAL", new Gson().toJson(_report));
                startActivity(intent);
            }
        });
        listView.setAdapter(followUpAdapter);

        TextView close = dialog.findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext()));
        close.setText(R.string.icon_close);
        close.setTextSize(20);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Builds the background-location explanation dialog and keeps it in locationDialog so the
     * permission result can dismiss it. Both buttons are tagged with the dialog so click handlers
     * can reach it through getTag. The handlers passed in by showBackGroundLocationPermission do
     * not dismiss it themselves.
     */
    public void showLocationTrackingDialog(Context mContext, View.OnClickListener okListener, View.OnClickListener cancelListener) {

        locationDialog = new Dialog(mContext);
        locationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        locationDialog.setContentView(R.layout.confirm_alert_error);
        locationDialog.setCanceledOnTouchOutside(false);
        locationDialog.setCancelable(false);
        Button Allow = locationDialog.findViewById(R.id.btn_done);
        Allow.setTag(locationDialog);
        Button Deny = locationDialog.findViewById(R.id.btn_cancel);
        Deny.setTag(locationDialog);
        TextView tvTitle = locationDialog.findViewById(R.id.tv_title);
        TextView tvMsg = locationDialog.findViewById(R.id.tv_msg);


        tvTitle.setText(mContext.getString(R.string.backgroundLocationSyncDialogTitle));
        tvMsg.setText(mContext.getString(R.string.backgroundLocationSyncDialog));

        Typeface regularFont = AppUtil.getCnnPoppinsRegular(mContext);
        Typeface boldFont = AppUtil.getCnnPoppinsBold(mContext);
        Typeface semiBoldFont = AppUtil.getCnnPoppinsMedium(mContext);

        tvTitle.setTypeface(boldFont);
        tvMsg.setTypeface(regularFont);
        Allow.setTypeface(semiBoldFont);
        Allow.setText("Accept");
        Deny.setTypeface(semiBoldFont);
        Deny.setText("Deny");

        Allow.setOnClickListener(okListener);
        Deny.setOnClickListener(cancelListener);

        locationDialog.show();
    }

}
