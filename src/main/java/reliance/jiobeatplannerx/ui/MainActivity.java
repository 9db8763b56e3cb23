/*
 * Runs the app's main screen: a navigation drawer built from a JSON menu stored in SPref, a
 * toolbar, and a content area filled with fragments chosen through NavigationHelper. On resume it
 * checks the session and app version and runs daily refreshes. After a delayed device check it
 * walks a chain of steps: reminder count, alert checks, app-settings sync, LMS check, then the
 * follow-up and diary reminders. Network work is queued on baseEngObj or EngineController, and
 * replies come back as numbered events in handleEvent; events not handled here are rebroadcast
 * locally with their packet. Many steps run at most once per calendar day by comparing a stored
 * timestamp with today, and static badge views let updateCounter and updateReminderCounter refresh
 * the drawer without an activity reference.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import app.config.AppConstants;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.FollowUpAdapter;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.network.BaseEmptyBean;
import reliance.jiobeatplannerx.beans.network.BeatCountResponse;
import reliance.jiobeatplannerx.beans.network.CalendarRequest;
import reliance.jiobeatplannerx.beans.network.CalendarResponse;
import reliance.jiobeatplannerx.beans.network.CovidUrlResponse;
import reliance.jiobeatplannerx.beans.network.DefaultRequest;
import reliance.jiobeatplannerx.beans.network.ErrorMessageResponse;
import reliance.jiobeatplannerx.beans.network.ImeiRequest;
import reliance.jiobeatplannerx.beans.network.LmsAssignmentResponse;
import reliance.jiobeatplannerx.beans.network.PlaceholderRequest;
import reliance.jiobeatplannerx.beans.network.ReminderCountResponse;
import reliance.jiobeatplannerx.beans.network.VisitReportResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.fragment.ChannelPartnerMapFragment;
import reliance.jiobeatplannerx.interfaces.BitmapCallback;
import reliance.jiobeatplannerx.interfaces.ConfirmationListener;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.ImageUtil;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.PermissionHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.SecurityChecker;

/**
 * Gets drawer clicks itself through onNavigationItemSelected; engine replies reach it through
 * handleEvent, which overrides a superclass method and is the single dispatch point for the
 * request types sent from here.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {


    Typeface icomoon;
    NavigationView navigationView;
    /**
     * Holds the fragment last returned by NavigationHelper.initFeature. It is replaced only when
     * initFeature returns non-null, so a failed switch keeps the previous fragment;
     * fetchPOBDetails casts it.
     */
    Fragment currentFragment = null;
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Application-wide manager set in onCreate and used for the back, QR and unhandled-event
     * broadcasts, so those paths need onCreate to have run first.
     */
    LocalBroadcastManager lMgr = null;
    /**
     * Stays true for 2000 ms after the first press in handleDoubleBack; a second call inside that
     * window leaves the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Kept so that a newer hint toast cancels the one still showing instead of queueing behind it.
     */
    Toast mToast;
    boolean isFromOnCreate = false;
    /**
     * Read from the FROM_NOTIFICATION extra in onCreate and refreshed in onNewIntent; it defaults
     * to false when the extra is absent.
     */
    boolean isFromNotification = false;
    boolean isDeviceConfigFetch=false;
    private int NOTIFICATION_PERMISSION = 1001;
    /**
     * Set just before continueResume asks for the reminder count. Case 254 in handleEvent handles
     * a reply only while this is true and then clears it; while it is false, a 254 reply makes
     * handleEvent return without handling or rebroadcasting it.
     */
    boolean visitCountReminderFromMain = false;
    /**
     * Limits checkJHDFolloupReminder to one call per activity instance, even though callLMS can be
     * reached on every resume.
     */
    boolean isJHDFollowupReminderCalled = false;

    /**
     * Static so the static updateCounter and updateReminderCounter can reach them; they point at
     * the views of the most recently built drawer. beatCounter and selfCounter are assigned in
     * initializeNavigationMenu, reminderCounter in onCreate.
     */
    static TextView beatCounter,selfCounter,reminderCounter;
    static LinearLayout reminderCounterLL;

    Toolbar toolbar;
    ImageView userImage;

    /**
     * Request code passed to the location-settings resolution dialog started in checkForGPS.
     */
    private int REQUEST_CHECK_SETTINGS = 23;


    /**
     * Wires the toolbar, drawer and header, then chooses the first screen. NavigationHelper gets
     * the NavigationView before any menu is built or any feature is opened here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // toolbar
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // navigation bar
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        NavigationHelper.obj.initUtil(navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list leaves menu icons in their own colours, so the coloured bitmaps drawn
        // in initializeNavigationMenu are not recoloured.
        navigationView.setItemIconTintList(null);

        userImage = findViewById(R.id.userImageView);

        icomoon = AppUtil.getIcomoonTypeface(MainActivity.this);

        isFromOnCreate = true;

        this.isFromNotification = getIntent().getBooleanExtra("FROM_NOTIFICATION", false);

        // The menu is built before the first feature is chosen, so setNavigationItemSelected below
        // can find the item it checks.
        initializeNavigationMenu();

        lMgr = LocalBroadcastManager.getInstance(JioBeatPlanner.getContext());

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home button to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        ImageView userImageView = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.userImageView);
        TextView userNameTextView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.userNameTV);
        TextView userMailIdTextView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.userMailIdTV);
        // Header views are looked up once; reminderCounter stays bound to this header until
        // another MainActivity instance is created.
        reminderCounter = (TextView) navigationView.getHeaderView(0).findViewById(R.id.reminderCount);
        reminderCounterLL = (LinearLayout) navigationView.getHeaderView(0).findViewById(R.id.reminderCountLL);
        LinearLayout cvdLL = (LinearLayout) navigationView.getHeaderView(0).findViewById(R.id.cvd);
        // A CVD_FEATURE value of "0" hides the header entry. Any other value keeps the entry and
        // puts a 50x50 scaled copy of a drawable in the toolbar's home-as-up slot.
        if(SPref.getString("CVD_FEATURE").equals("0")){
            cvdLL.setVisibility(View.GONE);
        }else{
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Bitmap b = ((BitmapDrawable)getResources().getDrawable(R.drawable.coronavirus)).getBitmap();
            Bitmap bitmapResized = Bitmap.createScaledBitmap(b, 50, 50, true);
            BitmapDrawable bDrawable = new BitmapDrawable(getResources(),bitmapResized);
            getSupportActionBar().setHomeAsUpIndicator(bDrawable);
        }
        // Closes the drawer first so the alert is not left behind it, then shows the alert with
        // the first flag true and no listener. continueResume calls the same method with false and
        // a listener.
        cvdLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                AppUtil.showCVDAlert(MainActivity.this,true,null);
            }
        });
        setUserDetails(userNameTextView, userMailIdTextView, userImageView);

        // Results come back in onRequestPermissionsResult, where request code 0 with any denial
        // closes the screen.
        PermissionHelper.requestPermissions(this);

        // The whole header control row is hidden. The four buttons below are still styled and
        // wired, and three of them are also hidden one by one.
        View ll = navigationView.getHeaderView(0).findViewById(R.id.controlBtns);
        ll.setVisibility(View.GONE);

        TextView lmsTV = (TextView) navigationView.getHeaderView(0).findViewById(R.id.lms_control);
        TextView notificationTV = (TextView) navigationView.getHeaderView(0).findViewById(R.id.notification_control);
        TextView settingsTV = (TextView) navigationView.getHeaderView(0).findViewById(R.id.settings_control);
        TextView logoutTV = (TextView) navigationView.getHeaderView(0).findViewById(R.id.logout_control);
        notificationTV.setVisibility(View.GONE);
        settingsTV.setVisibility(View.GONE);
        logoutTV.setVisibility(View.GONE);

        lmsTV.setTypeface(icomoon);
        notificationTV.setTypeface(icomoon);
        settingsTV.setTypeface(icomoon);
        logoutTV.setTypeface(icomoon);

        lmsTV.setText(getString(R.string.lms));
        notificationTV.setText(getString(R.string.notifications));
        settingsTV.setText(getString(R.string.setting));
        logoutTV.setText(getString(R.string.logout));


        notificationTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pref_intent = new Intent(getApplicationContext(), NotificationsActivity.class);
                startActivity(pref_intent);
            }
        });

        settingsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pref_intent = new Intent(getApplicationContext(), AppSettingsActivity.class);
                startActivity(pref_intent);
            }
        });
        logoutTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation. The positive handler queues engine request type 4 with an
                // ImeiRequest and passes its id to checkResponse with a progress message. Both
                // handlers expect the hosting Dialog in the clicked view's tag and dismiss only
                // when it is there.
                AppUtil.confirmAlert(MainActivity.this, getString(R.string.logout_label), getString(R.string.logout_msg), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                            ImeiRequest request = new ImeiRequest();
                            int reqID = EngineController.engObj.addEngineRequest(4, request);
                            checkResponse(reqID, getString(R.string.logout_progress_msg), false);
                            ((Dialog) view.getTag()).dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                            ((Dialog) view.getTag()).dismiss();
                        }
                    }
                }, false);
            }
        });


        // Chooses the start screen. A pending flag of "true" opens attendance approval; otherwise
        // a claim flag of "true" opens claims; otherwise goHome opens the first active menu item.
        // handleEvent case 229 repeats the first two checks after a settings sync.
        if(SPref.getString(getString(R.string.sharepref_ispendingflag)).equals("true")){
            Fragment fragment = NavigationHelper.obj.initFeature(this, NavigationHelper.ATTENDANCE_APPROVAL, null);
            if (fragment != null) {
                currentFragment = fragment;
            }
            setNavigationItemSelected(NavigationHelper.ATTENDANCE_APPROVAL);
        }else if(SPref.getString(getString(R.string.sharepref_isclaimflag)).equals("true")){
            Fragment fragment = NavigationHelper.obj.initFeature(this, NavigationHelper.MYCLAIMS, null);
            if (fragment != null) {
                currentFragment = fragment;
            }
            setNavigationItemSelected(NavigationHelper.MYCLAIMS);
        }else{
            goHome();
        }

        // Runs the image cleanup at most once per calendar day, based on the time stored by
        // deleteImagesIfNecessary.
        if(!DateTimeHelper.isDateToday(SPref.getLong("lastDeletedTime"))) {
            deleteImagesIfNecessary();
        }
    }

    /**
     * Deletes every file directly inside the app-specific external DCIM folder; File.delete fails
     * on non-empty subfolders, so those remain. The timestamp is written only when the folder
     * exists, so a missing folder makes the check in onCreate try again on the next launch.
     */
    private void deleteImagesIfNecessary() {
        Calendar calender = Calendar.getInstance();
        File directory = this.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            for (File f : files) {
                f.delete();
            }
            SPref.setLong("lastDeletedTime",calender.getTimeInMillis());
        }
    }

    /**
     * Parses the NAVIGATION JSON and opens the feature of the first item whose isActive is true,
     * in stored order. Example: items A inactive, B active, C active opens B. With no stored menu,
     * or no active item, nothing opens and currentFragment stays as it was.
     */
    public void goHome() {
        String navigationStr = SPref.getString("NAVIGATION");
        if (!navigationStr.equals("")) {
            Gson gson = new Gson();
            NavigationMenu navigationMenu = gson.fromJson(navigationStr, NavigationMenu.class);

            for (int j = 0; j < navigationMenu.getNavigationItems().size(); j++)
                if (navigationMenu.getNavigationItems().get(j).isActive()) {
                    Fragment fragment = NavigationHelper.obj.initFeature(this, navigationMenu.getNavigationItems().get(j).getFeatureId(), null);
                    if (fragment != null) {
                        currentFragment = fragment;
                    }
                    break;
                }
        }
    }

    /**
     * Drawer item ids are the feature ids given in initializeNavigationMenu, so the clicked id is
     * searched for among the stored items. The drawer closes and true is returned whether or not a
     * match was found.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        String navigationStr = SPref.getString("NAVIGATION");
        if (!navigationStr.equals("")) {
            Gson gson = new Gson();
            NavigationMenu navigationMenu = gson.fromJson(navigationStr, NavigationMenu.class);

            for (int i = 0; i < navigationMenu.getNavigationItems().size(); i++) {
                if (id == navigationMenu.getNavigationItems().get(i).getFeatureId()) {
                    Fragment fragment = NavigationHelper.obj.initFeature(this, navigationMenu.getNavigationItems().get(i).getFeatureId(), null);
                    if (fragment != null) {
                        currentFragment = fragment;
                    }
                    break;
                }
            }
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * With the drawer open, back only closes it. Otherwise the superclass handling runs first,
     * then a MAIN_ACTIVITY_BACK local broadcast is sent for any registered receiver.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            Intent intent = new Intent();
            intent.setAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
            lMgr.sendBroadcast(intent);
        }
    }

    /**
     * Two-step exit. The first call shows a hint and opens a 2000 ms window; a second call inside
     * it cancels the hint and calls the superclass onBackPressed directly, which skips this
     * class's drawer check and the MAIN_ACTIVITY_BACK broadcast. Example: calls at 0 ms and 1500
     * ms exit; calls at 0 ms and 2500 ms show the hint twice.
     */
    public void handleDoubleBack() {
        if (doubleBackToExitPressedOnce) {
            if (mToast != null) {
                mToast.cancel();
            }
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, getResources().getString(R.string.doubleback_again_msg), Toast.LENGTH_SHORT);
        mToast.show();

        // new Handler() uses the calling thread's looper, so the reset runs on the thread that
        // made the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }


    /**
     * Dismisses the progress dialog before the switch, so every event ends any spinner shown by
     * the request methods. Known types are handled here; any other is wrapped with its type and
     * ApiPacket and sent as a MESSAGE_PROCESSED local broadcast. Any exception is printed and
     * dropped, so a malformed reply stops only that event's handling.
     */
    @Override
    public void handleEvent(int eventType, Object eventObject) {
        try {
            dismissProgressDialogue();

            FileLogger.info(TAG, "Inside MainActivity's handleEvent : Event Type is : " + eventType, true);

            switch (eventType) {
                // Sets up the drawer helper again and rebuilds the menu from the current
                // NAVIGATION preference.
                case 123:
                    NavigationHelper.obj.initUtil(navigationView);
                    initializeNavigationMenu();
                    break;

                case 140:
                    TextView textView =  navigationView.getHeaderView(0).findViewById(R.id.userMailIdTV);
                    // The header's second line becomes the employee id and the stored
                    // MYDATA_EMPLOYEE_FLAG, joined by " - ".
                    textView.setText(baseEngObj.respLoginBean.getResult().getEmployeeId()+" - "+SPref.getString("MYDATA_EMPLOYEE_FLAG"));
                    break;

                // Reply to the settings request sent by getAppSettings.
                case 229:
                    ApiPacket apiPacket = (ApiPacket) eventObject;
                    showNetworkSlowMessage(((ApiPacket) eventObject).requestTime);

                    FileLogger.verbose("FRSTATUSLOGOUT",SPref.getInt("KEY_IS_FR_ENABLED_BEFORE") + " Before -- Now "+ SPref.getInt("KEY_IS_FR_ENABLED"),true);

                    // A change reported by AppUtil.isFRStatusChanged, or a KEY_RESTRICTION_LOGIN
                    // of "1", forces logout. Otherwise the current login, check-in and check-out
                    // FR values are copied to their _BEFORE keys, so the stored earlier values
                    // match the current ones.
                    if(AppUtil.isFRStatusChanged() || (SPref.getString("KEY_RESTRICTION_LOGIN").equals("1"))) {
                        AppUtil.logout(MainActivity.this, true);
                    }else{
                        SPref.setInt("KEY_IS_FR_LOGIN_ENABLED_BEFORE",SPref.getInt("KEY_IS_FR_LOGIN_ENABLED"));
                        SPref.setInt("KEY_IS_FR_CHECKIN_ENABLED_BEFORE",SPref.getInt("KEY_IS_FR_CHECKIN_ENABLED"));
                        SPref.setInt("KEY_IS_FR_CHECKOUT_ENABLED_BEFORE",SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED"));
                    }
                    // Uses the same routing as onCreate. The sync time is stored only in the last
                    // branch, so while a pending or claim flag is "true", getAppSettings requests
                    // again the next time it runs, and callLMS is not reached from here.
                    if(SPref.getString(getString(R.string.sharepref_ispendingflag)).equals("true")){
                        Fragment fragment = NavigationHelper.obj.initFeature(MainActivity.this, NavigationHelper.ATTENDANCE_APPROVAL, null);
                        if (fragment != null) {
                            currentFragment = fragment;
                        }
                        setNavigationItemSelected(NavigationHelper.ATTENDANCE_APPROVAL);
                    }
                    else if(SPref.getString(getString(R.string.sharepref_isclaimflag)).equals("true")){
                        Fragment fragment = NavigationHelper.obj.initFeature(MainActivity.this, NavigationHelper.MYCLAIMS, null);
                        if (fragment != null) {
                            currentFragment = fragment;
                        }
                        setNavigationItemSelected(NavigationHelper.MYCLAIMS);
                    }
                    else{
                        SPref.setLong("APPSETTINGS_LAST_SYNC_DATE_TIME",System.currentTimeMillis());

                        callLMS();
                       }
                    break;
                // LMS reply. A code equal to AppConstants.LMS_ERROR_CODE stamps LMS_CALL_TIME,
                // which makes callLMS skip the LMS check for the rest of the day. A returned URL
                // is saved under KEY_LMSURL.
                case 180:
                    apiPacket = (ApiPacket) eventObject;
                    showNetworkSlowMessage(((ApiPacket) eventObject).requestTime);

                    LmsAssignmentResponse response = (LmsAssignmentResponse) apiPacket.respBean;

                    String lmsToken = "";

                    if (response != null) {
                        if (response.getResult().getLmsCode() != null) {
                            lmsToken = response.getResult().getLmsCode();
                        }
                        if (response.getResult().getLmsUrl() != null) {
                            String lmsUrl = response.getResult().getLmsUrl();

                            SPref.setString(AppConstants.KEY_LMSURL, lmsUrl);
                        }

                        if (lmsToken.equals(AppConstants.LMS_ERROR_CODE)) {
                            SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                        }
                    }

                    // Full handling needs status 5001 and a code other than the error code. An LMS
                    // status of "1" stamps the call time, "0" may open the dashboard, and any
                    // other value is only logged.
                    if (response != null && response.getStatus() == 5001 && !(lmsToken.equals(AppConstants.LMS_ERROR_CODE))) {
                        String lmsStatus = response.getResult().getLmsStatus();
                        String lmsMessage = response.getResult().getLmsMessage();

                        if (lmsStatus.equals("1")) {
                            SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                        }
                        AppUtil.setLMSConfigValues(this, response.getResult().getLmsConfiguration(), response.getResult().getLmsSkipConfig());

                        Bundle b = new Bundle();
                        if (lmsStatus.equalsIgnoreCase("0")) {
                            int i = AppUtil.getLMSConfiguration(this);

                            String message = SPref.getString("NOTICE", "");

                            // When getLMSConfiguration returns 0, the test is isEmpty(null), which
                            // TextUtils reports as true; the negation is false, so nothing opens.
                            // For any other value the dashboard opens only if NOTICE is non-empty.
                            // Example: config 2 with NOTICE "x" opens it; config 0 never does.
                            if(i == 0 ? !TextUtils.isEmpty(null) : !TextUtils.isEmpty(message)) {
                                Intent intent = new Intent(this, LMSDashboardActivityOld.class);
                                intent.putExtras(b);
                                startActivity(intent);

                            }
                        } else {
                            FileLogger.error(TAG, "handleEvent : Invalid LMS Status received : " + lmsStatus, true);
                        }
                    } else {
                        FileLogger.error(TAG, "handleEvent : LMS API Returned : NULL", true);
                    }
                    break;
                // Reminder-count reply; see visitCountReminderFromMain. Stores the count and the
                // fetch time, then refreshes the header badge and runs the alert check, which
                // carries the resume chain on.
                case 254:
                    if(!visitCountReminderFromMain)
                        return;
                    visitCountReminderFromMain=false;
                    apiPacket = (ApiPacket) eventObject;
                    showNetworkSlowMessage(((ApiPacket) eventObject).requestTime);

                    ReminderCountResponse reminderCountResponse = (ReminderCountResponse) apiPacket.respBean;

                    if (reminderCountResponse != null) {
                        SPref.setInt("KEY_REMINDER_VISIT_COUNT", reminderCountResponse.getResult().getCurrentReminderCount());
                        SPref.setLong("KEY_LAST_REMINDERCOUNT_UPDATE_DATETIME",System.currentTimeMillis());

                        updateReminderCounter();
                        checkReminderCount();
                    }
                    break;

                // Diary reply to the request from goToDiaryCalender. Dates of entries whose status
                // equals CalendarResponse.RED are joined with commas; example: RED on A and C but
                // not B gives "A,C". The reminder shows only for a non-empty list, and its button
                // closes the dialog and opens the diary calendar.
                case 260:
                    dismissProgressDialogue();
                    apiPacket = (ApiPacket) eventObject;
                    apiPacket.respcode = 100;

                    CalendarResponse response1 = (CalendarResponse) apiPacket.respBean;
                    if(response1!=null && response1.getStatus() == 5001 && response1.getResult()!=null){
                        String dates = "";
                        for(int i = 0; i<response1.getResult().getVisitData().size(); i+=1){
                            if(response1.getResult().getVisitData().get(i).getVisitStatus() == CalendarResponse.RED){
                                if(dates.equals("")){
                                    dates = response1.getResult().getVisitData().get(i).getDate();
                                }else{
                                    dates = dates + ","+ response1.getResult().getVisitData().get(i).getDate();
                                }
                            }
                        }
                        if(!dates.equals("")){
                            AppUtil.diaryReminder(MainActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                        Dialog cvdDialog = (Dialog) view.getTag();
                                        cvdDialog.dismiss();
                                    }
                                    Intent pref_intent = new Intent(MainActivity.this, VisitDiaryCalenderActivity.class);
                                    startActivity(pref_intent);
                                }
                            }, dates);
                        }
                    }
                    break;
                // Follow-up reply to checkJSVReminder. Status 5004 ends handling silently; status
                // 5001 with a result shows the list dialog. A response code other than 100 goes to
                // checkResponse with an empty message.
                case 258:
                    dismissProgressDialogue();
                    apiPacket = (ApiPacket) eventObject;
                    int responseCode = apiPacket.respcode;

                    if (responseCode == 100) {
                        VisitReportResponse visitReportResponse = (VisitReportResponse) apiPacket.respBean;

                        if (visitReportResponse.getStatus() == 5004) {
                            return;
                        }else if(visitReportResponse.getStatus() == 5001 && visitReportResponse.getResult()!=null){
                            showJSVReminder(visitReportResponse.getResult());
                        }
                    } else {
                        checkResponse(responseCode,"",false);
                    }
                    break;
                // Reply to checkJHDFolloupReminder, handled by the same status rules; the dialog
                // shows only the returned message text.
                case 273:
                    dismissProgressDialogue();
                    apiPacket = (ApiPacket) eventObject;
                    responseCode = apiPacket.respcode;
                    if (responseCode == 100) {
                        ErrorMessageResponse errMessageResponse = (ErrorMessageResponse) apiPacket.respBean;

                        if (errMessageResponse.getStatus() == 5004) {
                            return;
                        }else if(errMessageResponse.getStatus() == 5001 && errMessageResponse.getResult()!=null){
                            showJHDReminder(errMessageResponse.getResult().getMessage());
                        }
                    } else {
                        checkResponse(responseCode,"",false);
                    }
                    break;

                // Opens the returned URL with ACTION_VIEW and leaves the choice of app to the
                // system.
                case 230:
                    apiPacket = (ApiPacket) eventObject;
                    showNetworkSlowMessage(((ApiPacket) eventObject).requestTime);

                    CovidUrlResponse urlResponse = (CovidUrlResponse) apiPacket.respBean;

                    if (urlResponse != null) {
                        Intent openURL = new Intent(Intent.ACTION_VIEW);
                        openURL.setData(Uri.parse(urlResponse.getResult().getCovidurl()));
                        startActivity(openURL);
                    }
                    break;
                default:
                    // Receivers read the event type from the EventType extra and the packet from
                    // EventObject in the extras bundle.
                    Intent intent = new Intent();
                    intent.putExtra("EventType", eventType);
                    intent.setAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
                    apiPacket = (ApiPacket) eventObject;
                    Bundle extras = new Bundle();
                    extras.putSerializable("EventObject", apiPacket);
                    intent.putExtras(extras);

                    lMgr.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
     * Session gate. An empty access token, or a stored CURRENT_VERSION that is empty or differs
     * from the installed version name, clears persistent preferences and logs out. Otherwise it
     * resets stale daily markers, checks the device clock, refreshes daily data, updates the
     * badges and hands off to doSecurityChecks.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(SPref.getString("RILAccessToken").equals("")) {
            SPref.clearPersistentSharePref();
            AppUtil.logout(this, true);
            return;
        }
        if (!SPref.getPersistentString("CURRENT_VERSION").equals("") && SPref.getPersistentString("CURRENT_VERSION").equals(AppUtil.getAppVersionName(JioBeatPlanner.getContext()))) {

            // The submitted channel and office markers hold only for the day they were set: a
            // nonzero timestamp from an earlier day resets both the time and the stored value. A
            // zero time means nothing is stored, and it is left alone.
            if(SPref.getLong("KEY_SUBMITTED_CHANNEL_TIME") != 0 && !DateTimeHelper.isDateToday(SPref.getLong("KEY_SUBMITTED_CHANNEL_TIME"))){
                SPref.setLong("KEY_SUBMITTED_CHANNEL_TIME",0);
                SPref.setString("KEY_SUBMITTED_CHANNEL","");
            }
            if(SPref.getLong("KEY_SUBMITTED_OFFICE_TIME") != 0 && !DateTimeHelper.isDateToday(SPref.getLong("KEY_SUBMITTED_OFFICE_TIME"))){
                SPref.setLong("KEY_SUBMITTED_OFFICE_TIME",0);
                SPref.setString("KEY_SUBMITTED_OFFICE","");
            }

                // Unless ST_BUILD or ST_DEVVPN is set, a device time that AppUtils.isNetworkTime
                // rejects shows an error whose button logs out. The remaining resume steps,
                // including the beat-visit configuration refresh, are skipped.
                if (!ServerConfig.ST_BUILD && !ServerConfig.ST_DEVVPN  && !AppUtils.isNetworkTime()) {
                    AppUtil.timeError(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SPref.clearPersistentSharePref();
                            AppUtil.logout(MainActivity.this, true);
                        }
                    });
                    return;
                }   if(!DateUtils.isToday(SPref.getLong("KEY_LAST_VISITCOUNT_UPDATE_DATETIME")))
                baseEngObj.updateBeatVisitCountConfiguration();

            // Each daily refresh request is sent only when its stored timestamp is not from today.
            if(!DateUtils.isToday(SPref.getLong("MYDATA_LAST_SYNC_DATE_TIME")))
                baseEngObj.getMyData();
            // Fills the drawer badges from cached data before any network reply arrives.
            updateCounter();

            if(!DateUtils.isToday(SPref.getLong("KEY_LAST_CONFIG_UPDATE_DATETIME"))) {
                isDeviceConfigFetch = true;
                baseEngObj.updateDeviceConfiguration(AppConstants.MOBILE_CONFIG_MODULE_ALL);
            }
                // The rest of the resume chain continues from doSecurityChecks.
                doSecurityChecks();

        } else {
            // A missing or mismatched stored version takes the same logout path as a missing
            // token.
            SPref.clearPersistentSharePref();

            AppUtil.logout(this, true);
        }
    }

    /**
     * Runs after 200 ms on the calling thread's looper. Unless SECURITY_CHECKS_ANDROID is "0",
     * SecurityChecker must pass before continueResume runs. On failure a dialog is shown whose two
     * buttons both dismiss it and log out, and the chain stops there. The message appends
     * SecurityChecker.error_str, except that "Error - 101" uses a separate string resource
     * instead.
     */
    public void doSecurityChecks(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!SPref.getString("SECURITY_CHECKS_ANDROID").equals("0")) {
                    SecurityChecker securityChecker = SecurityChecker.getInstance();
                    if (!securityChecker.checkIsDeviceSecure(MainActivity.this)) {
                        String msg = mResources.getString(R.string.error_security) + " : " + SecurityChecker.error_str;
                        if (SecurityChecker.error_str.equals("Error - 101")) {
                            msg = mResources.getString(R.string.error_usb);
                        }
                        AppUtil.errorDialog(MainActivity.this, mResources.getString(R.string.alert_title), msg, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    ((Dialog) view.getTag()).dismiss();
                                }
                                AppUtil.logoutActivity(MainActivity.this, false);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    ((Dialog) view.getTag()).dismiss();
                                }
                                AppUtil.logoutActivity(MainActivity.this, false);
                            }
                        }, false);
                    } else {
                        continueResume();
                    }
                }else {
                    continueResume();
                }
            }
        }, 200);

    }

    /**
     * Second half of resume. The location-settings check and the alert start first, and the
     * reminder chain starts from the alert's listener. Its two callbacks do the same thing, so the
     * user's choice does not change what follows. With reminders enabled (value 1) the badge shows
     * and the count is fetched once per day (reply in case 254) or read from preferences;
     * otherwise the badge hides and getAppSettings runs directly.
     */
    public void continueResume() {
        checkForGPS();
        AppUtil.showCVDAlert(MainActivity.this,false, new ConfirmationListener() {
            @Override
            public void onProceedClick() {
                if (SPref.getInt("KEY_REMINDER_ENABLED") == 1) {
                    reminderCounterLL.setVisibility(View.VISIBLE);
                    if(!DateUtils.isToday(SPref.getLong("KEY_LAST_REMINDERCOUNT_UPDATE_DATETIME"))){
                        visitCountReminderFromMain = true;
                        baseEngObj.getVisitCountReminder();
                    }else {
                        updateReminderCounter();
                        checkReminderCount();
                    }
                }else {
                    getAppSettings();
                    reminderCounterLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelClick() {
                if (SPref.getInt("KEY_REMINDER_ENABLED") == 1) {
                    reminderCounterLL.setVisibility(View.VISIBLE);
                    if(!DateUtils.isToday(SPref.getLong("KEY_LAST_REMINDERCOUNT_UPDATE_DATETIME"))){
                        visitCountReminderFromMain = true;
                        baseEngObj.getVisitCountReminder();
                    }else {
                        updateReminderCounter();
                        checkReminderCount();
                    }
                }else {
                    getAppSettings();
                    reminderCounterLL.setVisibility(View.GONE);
                }
            }
        });
        // Points the state machine at this activity and starts the fused location service. Errors
        // in this block are logged and do not stop the alert chain started above.
        try {
            if (statMachineObj != null)
                statMachineObj.curActivity = MainActivity.this;
            baseEngObj.startFusedLocationService(MainActivity.this);
            // TODAYS_DATE_TIME is only read here. The cached location, place and point details are
            // emptied, and selfReportInStatusRequest is sent, whenever that time is not from
            // today.
            if(!DateUtils.isToday(SPref.getLong("TODAYS_DATE_TIME"))){
                SPref.setLocationDetails("");
                SPref.setPlaceDetails("");
                SPref.setPobObjectDetails("CHANNEL_DETAILS","");
                SPref.setPobObjectDetails("LEAD_DETAILS","");
                SPref.setPobObjectDetails("OFFICE_DETAILS","");
                SPref.setPobObjectDetails("BUILDING_DETAILS","");
                SPref.setPobObjectDetails("JIOPOI_DETAILS","");
                SPref.setPobObjectDetails("JIOPRIME_DETAILS","");
                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS","");
                SPref.setPobObjectDetails("AJIO_DETAILS","");
                SPref.setPobObjectDetails("RVF_DETAILS","");
                SPref.setPobObjectDetails("TRENDS_DETAILS","");

                baseEngObj.selfReportInStatusRequest();
            }

            // FTTX lead details are reset on their own daily marker, independent of the block
            // above.
            if(!DateUtils.isToday(SPref.getLong("FTTX_LEADSTATUS_DATETIME"))){
                SPref.setPobObjectDetails("FTTXLEAD_DETAILS","");

                baseEngObj.fttxCheckInLeadStatus();
            }

        } catch (Exception e) {
            FileLogger.error(TAG, "Exception is : " + e, true);
        }
    }

    /**
     * Once per day, sends request 229 behind a progress dialog, and the reply in handleEvent
     * continues with routing or callLMS. When settings were already synced today it goes straight
     * to callLMS, so both paths lead to the same step.
     */
    public void getAppSettings(){
        if(!DateUtils.isToday(SPref.getLong("APPSETTINGS_LAST_SYNC_DATE_TIME"))){
            BaseEmptyBean request = new BaseEmptyBean();
            showProgressDialogue("Data sync in progress...",false);
            baseEngObj.addEngineRequest(229, request);
        }else{
            callLMS();

        }
    }

    /**
     * Chooses between the LMS check and the reminders. The LMS summary is requested only when all
     * three hold: more than KEY_LMS_TIME_DIFF × AppConstants.ONE_MINUTE × 1000 ms since the last
     * skip, no LMS call stamped today, and more than KEY_LMS_BLOCK_TIME_CONFIG milliseconds since
     * the last temporary block. Otherwise the follow-up and diary reminders run.
     */
    public void callLMS(){
        long lastSkipTime = SPref.getLong("KEY_LAST_LMS_SKIP_TIME");
        // Holds the milliseconds elapsed since KEY_LAST_LMS_SKIP_TIME.
        long currentTime = System.currentTimeMillis() - lastSkipTime;
        String timeDiff = SPref.getString("KEY_LMS_TIME_DIFF");
        boolean lmsCallToday = DateTimeHelper.isDateToday(SPref.getLong("LMS_CALL_TIME"));
        Long timeDiffToSkip = 0l;

        // A missing or non-numeric KEY_LMS_TIME_DIFF leaves the interval at 0, so any positive
        // elapsed time passes the first test. Example: "30" gives 30 × ONE_MINUTE × 1000 ms.
        try {
            timeDiffToSkip = Long.valueOf(timeDiff);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // KEY_LMS_BLOCK_TIME_CONFIG is parsed with Long.parseLong outside the try, so it must hold
        // a number for this method to return normally.
        if (currentTime > (timeDiffToSkip * AppConstants.ONE_MINUTE * 1000) && (lmsCallToday == false) && ((System.currentTimeMillis() - SPref.getLong("KEY_LMS_TEMP_BLOCKTIME")) > Long.parseLong(SPref.getString("KEY_LMS_BLOCK_TIME_CONFIG")))) {

            // The block time is stamped first, so another callLMS inside the block window takes
            // the reminder branch instead of asking again.
            SPref.setLong("KEY_LMS_TEMP_BLOCKTIME", System.currentTimeMillis());
            NavigationHelper.isLMSOnDemand = false;
            EngineController.engObj.checkLMSSummary(MainActivity.this);
        }else{
            // Each check sends its own request only when due; the replies are handled as events
            // 258, 273 and 260.
            checkJSVReminder();
            if(!isJHDFollowupReminderCalled) {
                checkJHDFolloupReminder();
                isJHDFollowupReminderCalled = true;

            }
            goToDiaryCalender();
        }
    }

    /**
     * Passes every result to the ZXing parser, which returns null for request codes other than its
     * own, so only scan results pass the first check. An empty or cancelled scan shows a toast; a
     * scan with content is sent as a QR local broadcast under qrString.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(this, "Failed to Scan QR Code", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.setAction("reliance.jiobeatplannerx.intent.action.QR");
                intent.putExtra("qrString", result.getContents());
                lMgr.sendBroadcast(intent);
            }

        }

    }

    /**
     * Asks Play services whether the current location settings meet a high-accuracy request (10 s
     * interval, 5 s fastest). Success needs no action. A resolvable failure starts the system
     * dialog with REQUEST_CHECK_SETTINGS; other failures and send errors are ignored.
     */
    void checkForGPS() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        Task<LocationSettingsResponse> result =
                LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

        result.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse response) {
            }
        });
        result.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(MainActivity.this, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });
    }

    /**
     * Does nothing unless the diary is enabled for the user (value 1). A
     * KEY_IS_SHOW_DIARY_CALENDER of "y" is a one-shot request: it is reset to "n" and the calendar
     * opens at once. Otherwise, at most once per day, the diary data is requested as event 260.
     * The day stamp is written before the request, so a failed request is not retried until the
     * next day.
     */
    public void goToDiaryCalender(){
        if(SPref.getInt("KEY_IS_DIARY_ENABLED_FOR_USER") != 1) return;

        if(SPref.getString("KEY_IS_SHOW_DIARY_CALENDER").equals("y")){
            SPref.setString("KEY_IS_SHOW_DIARY_CALENDER","n");
            Intent intent = new Intent(this, VisitDiaryCalenderActivity.class);
            startActivity(intent);
        }else if(!DateTimeHelper.isDateToday(SPref.getLong("KEY_LAST_DIARY_REMINDERKEY_LAST_DIARY_REMINDER"))){
            SPref.setLong("KEY_LAST_DIARY_REMINDERKEY_LAST_DIARY_REMINDER", System.currentTimeMillis());
            DefaultRequest defaultRequest= new DefaultRequest();
            showProgressDialogue("Checking diary data...",false);
            baseEngObj.addEngineRequest(260,defaultRequest);
        }
    }

    /**
     * Runs when no reminder was stamped today, or when KEY_IS_SHOW_JSV_CALENDER is "y"; that flag
     * is reset to "n", so it forces only one extra check. The request asks for follow-ups only,
     * for today's date as dd-MM-yyyy in the default locale, and its reply is event 258.
     */
    public void checkJSVReminder(){
        long lastSkipTime = SPref.getLong("KEY_LAST_JSV_REMINDER");
        String show = SPref.getString("KEY_IS_SHOW_JSV_CALENDER");
        Log.v("JSVRem2",show);
        if(!DateTimeHelper.isDateToday(lastSkipTime) || show.equals("y")) {
            SPref.setLong("KEY_LAST_JSV_REMINDER",System.currentTimeMillis());
            if(show.equals("y"))
                SPref.setString("KEY_IS_SHOW_JSV_CALENDER", "n");
            CalendarRequest calendarRequest = new CalendarRequest();

            final Calendar cal = Calendar.getInstance();
            Date date = cal.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            calendarRequest.setCalenderDate(formatter.format(date));
            calendarRequest.setIsFollowupOnly("1");
            showProgressDialogue("Checking for Today's Follow-Ups...", false);
            baseEngObj.addEngineRequest(258, calendarRequest);
        }
    }

    /**
     * Uses the same once-per-day-or-forced rule as checkJSVReminder, with its own keys. It sends a
     * PlaceholderRequest whose reply is event 273, and the day stamp is written before sending.
     */
    private void checkJHDFolloupReminder() {
        long lastSkipTime = SPref.getLong("KEY_LAST_JHD_REMINDER");
        String show = SPref.getString("KEY_IS_SHOW_JHD_CALENDER");

        if(!DateTimeHelper.isDateToday(lastSkipTime) || show.equals("y")) {
            SPref.setLong("KEY_LAST_JHD_REMINDER",System.currentTimeMillis());
            if(show.equals("y"))
                SPref.setString("KEY_IS_SHOW_JHD_CALENDER", "n");
            PlaceholderRequest request = new PlaceholderRequest();
            showProgressDialogue("Checking for Today's Follow-Ups...", false);
            baseEngObj.addEngineRequest(273, request);
        }
    }

    /**
     * Raises a behind-schedule alert from the cached beat counts. Visits and store totals are
     * summed over all beats, and the visited share is an integer percent: 10 of 40 gives 25. Two
     * daily slot times are tried in order. The first slot that is due and whose threshold is above
     * the current percent alerts, and the method returns.
     */
    public void checkBeatCount(){
        int totalstores = 0;
        int totalvisited = 0;
        Gson gson = new Gson();
        BeatCountResponse visitResponse = gson.fromJson(SPref.getString("KEY_BEAT_VISIT_COUNT", ""), BeatCountResponse.class);
        // Both thresholds must be stored as integers; parseInt throws on anything else, before any
        // counting starts.
        int firstThreshold = Integer.parseInt(SPref.getString("VISIT_COUNT_FIRST_THRESHOLD"));
        int secondThreshold = Integer.parseInt(SPref.getString("VISIT_COUNT_SECOND_THRESHOLD"));
        long lastNotificationDateTime = SPref.getLong("LAST_BEAT_NOTIFICATION_TIME");

        if (visitResponse != null &&
                visitResponse.getResult() != null) {
            for (int i = 0; i < visitResponse.getResult().getBeatCounts().size(); i++) {
                totalstores = totalstores + visitResponse.getResult().getBeatCounts().get(i).getTotalstores();
                totalvisited = totalvisited + visitResponse.getResult().getBeatCounts().get(i).getTotalvisited();
            }
        }
        // With no stores, including when nothing is cached, no percent can be computed, so nothing
        // is shown.
        if (totalstores == 0) {
            return;
        }else{
            int currentPercent = (totalvisited * 100) / totalstores;

            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy HH:mm");
            Date lastNotificationDate = new Date(lastNotificationDateTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(lastNotificationDate);
            int lastH = cal.get(Calendar.HOUR_OF_DAY);
            int lastM = cal.get(Calendar.MINUTE);
            cal = Calendar.getInstance();
            int h = cal.get(Calendar.HOUR_OF_DAY);
            int m = cal.get(Calendar.MINUTE);
            String firstTime = SPref.getString("FIRST_VISIT_COUNT_TIME");
            String secondTime = SPref.getString("SECOND_VISIT_COUNT_TIME");

            // A time of "-1" turns the slot off; otherwise the hour comes before the colon and the
            // minute after it. Example: slot "11:00", now 11:05, last alert today at 10:30; 10 <
            // 11, so the slot is due, and at 25% against threshold 30 it alerts with "30/40 stores
            // pending".
            if(!firstTime.equals("-1")) {
                int firstH = Integer.parseInt(firstTime.split(":")[0]);
                int firstM = Integer.parseInt(firstTime.split(":")[1]);
                // Due means strictly after the slot time: at exactly 11:00 an "11:00" slot is not
                // yet due.
                if(((h > firstH) || ((firstH == h) && (m > firstM)))){
                    // Eligible when the last alert was on another day, or today but before the
                    // slot's hour and minute. LAST_BEAT_NOTIFICATION_TIME is shared with
                    // checkReminderCount, so an alert from either method counts for both.
                    if(!DateTimeHelper.isDateToday(lastNotificationDateTime) || (DateTimeHelper.isDateToday(lastNotificationDateTime) && (lastH < firstH))
                            || (DateTimeHelper.isDateToday(lastNotificationDateTime) && (lastH == firstH) && (lastM < firstM))) {
                        if (currentPercent < firstThreshold) {
                            String msg = "You are running behind schedule. " + (totalstores - totalvisited) + "/" + totalstores + " stores pending to be visited";
                            showBeatVisitCountNotification(msg);
                            return;
                        }
                    }
                }
            }

            if(!secondTime.equals("-1")) {
                int secondH = Integer.parseInt(secondTime.split(":")[0]);
                int secondM = Integer.parseInt(secondTime.split(":")[1]);
                if(((h > secondH) || ((secondH == h) && (m > secondM)))){
                    if(!DateTimeHelper.isDateToday(lastNotificationDateTime) || (DateTimeHelper.isDateToday(lastNotificationDateTime) && (lastH < secondH))
                            || (DateTimeHelper.isDateToday(lastNotificationDateTime) && (lastH == secondH) && (lastM < secondM))) {
                        if (currentPercent < secondThreshold) {
                            String msg = "You are running behind schedule. " + (totalstores - totalvisited) + "/" + totalstores + " stores pending to be visited";
                            showBeatVisitCountNotification(msg);
                        }
                    }
                }
            }
        }
    }

    /**
     * Alerts when the stored reminder visit count is below KEY_REMINDER_ALERT_THRESHOLD after a
     * due alert time. The second time is checked before the first, so when both are due the
     * message names the second. A time of "00:00" turns its slot off. With no alert,
     * getAppSettings runs at once; with an alert, the dialog's OK runs it, so the resume chain
     * goes on either way.
     */
    public void checkReminderCount(){
        int currentCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
        int threshold = SPref.getInt("KEY_REMINDER_ALERT_THRESHOLD");

        long lastNotificationDateTime = SPref.getLong("LAST_BEAT_NOTIFICATION_TIME");

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy HH:mm");
        Date lastNotificationDate = new Date(lastNotificationDateTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(lastNotificationDate);
        int lastH = cal.get(Calendar.HOUR_OF_DAY);
        int lastM = cal.get(Calendar.MINUTE);
        cal = Calendar.getInstance();
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);
        String firstTime = SPref.getString("KEY_REMINDER_ALERT1");
        String secondTime = SPref.getString("KEY_REMINDER_ALERT2");
        if(!secondTime.equals("00:00")) {
            int secondH = Integer.parseInt(secondTime.split(":")[0]);
            int secondM = Integer.parseInt(secondTime.split(":")[1]);
            // Uses the same due and eligibility rules as checkBeatCount, on the shared
            // last-notification time.
            if (((h > secondH) || ((secondH == h) && (m > secondM)))) {
                if (!DateTimeHelper.isDateToday(lastNotificationDateTime) || (DateTimeHelper.isDateToday(lastNotificationDateTime) && (lastH < secondH))
                        || (DateTimeHelper.isDateToday(lastNotificationDateTime) && (lastH == secondH) && (lastM < secondM))) {
                    if (currentCount < threshold) {
                        // Replaces the [Time], [Count] and [thresholdCount] markers in the stored
                        // template. Example: count 3, threshold 8, time "18:00" turns "[Count] of
                        // [thresholdCount] by [Time]" into "3 of 8 by 18:00".
                        String msg = SPref.getString("KEY_REMINDER_ALERT_MSG");
                        msg = msg.replace("[Time]", secondTime);
                        msg = msg.replace("[Count]", currentCount + "");
                        msg = msg.replace("[thresholdCount]", threshold + "");
                        showBeatVisitCountNotification(msg);
                        return;
                    }
                }
            }
        }

        if(!firstTime.equals("00:00")) {
            int firstH = Integer.parseInt(firstTime.split(":")[0]);
            int firstM = Integer.parseInt(firstTime.split(":")[1]);
            if(((h > firstH) || ((firstH == h) && (m > firstM)))){
                if(!DateTimeHelper.isDateToday(lastNotificationDateTime) || (DateTimeHelper.isDateToday(lastNotificationDateTime) && (lastH < firstH))
                        || (DateTimeHelper.isDateToday(lastNotificationDateTime) && (lastH == firstH) && (lastM < firstM))) {
                    if (currentCount < threshold) {
                        String msg = SPref.getString("KEY_REMINDER_ALERT_MSG");
                        msg = msg.replace("[Time]", firstTime);
                        msg = msg.replace("[Count]", currentCount + "");
                        msg = msg.replace("[thresholdCount]", threshold + "");                        showBeatVisitCountNotification(msg);
                        return;
                    }
                }
            }
        }
        getAppSettings();
    }

    /**
     * Forwards to the current fragment, which must be a ChannelPartnerMapFragment when this is
     * called; any other fragment type makes the cast throw.
     */
    public void fetchPOBDetails(LatLng latLng,ArrayList<Integer> requiredPOB,boolean isSelfPOB){
        ((ChannelPartnerMapFragment) currentFragment).fetchPOBDetails(latLng,requiredPOB,false);
    }



    /**
     * When the activity is already running, the flag is refreshed from the new intent, because
     * getIntent still returns the one that started the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.isFromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false);
    }

    /**
     * Handles only request code 0. If any permission in the reply was not granted, an error dialog
     * appears whose button dismisses it and finishes the activity. An empty result array shows
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {

                if ((grantResults.length > 0)) {

                    boolean perDeniedFlag = false;
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            perDeniedFlag = true;
                            break;
                        }
                    }

                    if (perDeniedFlag) {

                        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.permission_denied), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    ((Dialog) view.getTag()).dismiss();
                                }
                                finish();
                            }
                        }, null, false);
                    }

                }

            }
            break;


        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds the drawer menu from the NAVIGATION JSON. When IS_MENU_RESTRICTED is true and
     * MENU_RESTRICTED_ITEMS is non-empty, LMS is turned off in ServerConfig, and each item is
     * active only if its item name is in that comma list. The menu is then built from the
     * re-serialized JSON, and the stored preference is not changed. Inactive items are still added
     * but hidden, so goHome and onNavigationItemSelected see the same set.
     */
    public void initializeNavigationMenu() {

        Menu menu = navigationView.getMenu();
        // Cleared first, so rebuilding on event 123 does not duplicate items.
        menu.clear();

        String navigationStr = SPref.getString("NAVIGATION");
        boolean isMenuRestricted = SPref.getBoolean("IS_MENU_RESTRICTED");
        String menuRestrictedItems = SPref.getString("MENU_RESTRICTED_ITEMS");

        if(isMenuRestricted == true){
            if(!menuRestrictedItems.equals("")) {
                ServerConfig.IS_LMS_FUNCTIONALITY_ENABLED = false;
                // Names must match exactly: split does not trim, so "A, B" yields " B", which
                // matches no item named "B".
                String items[] = menuRestrictedItems.split(",");

                if (!navigationStr.equals("")) {
                    Gson gson = new Gson();// parse json object from server
                    NavigationMenu navigationMenu = gson.fromJson(navigationStr, NavigationMenu.class);

                    for (int i = 0; i < navigationMenu.getNavigationItems().size(); i++) {
                        NavigationMenu.NavigationItem navigationItem = navigationMenu.getNavigationItems().get(i);

                        if (Arrays.asList(items).contains(navigationItem.getItemName())) {
                            navigationItem.setActive(true);
                        } else {
                            navigationItem.setActive(false);
                        }
                        navigationMenu.getNavigationItems().set(i, navigationItem);
                    }
                   navigationStr = gson.toJson(navigationMenu);//object converted to string
                }else{
                    navigationStr = "";}
            }
        }

        if (!navigationStr.equals("")) {
            Gson gson = new Gson();// parse json object from server
            NavigationMenu navigationMenu = gson.fromJson(navigationStr, NavigationMenu.class);

            for (int i = 0; i < navigationMenu.getNavigationItems().size(); i++) {
                NavigationMenu.NavigationItem navigationItem = navigationMenu.getNavigationItems().get(i);

                // A one-element array, so the icon callback can assign the bitmap from inside the
                // anonymous class. ICOMOON icons use the item's source and foreground colour, URL
                // icons load from the source, and any other type falls back to the building glyph
                // in the item's colour.
                final Bitmap[] bmp = {null};
                if (navigationItem.getIconType().equals("ICOMOON")) {
                    bmp[0] = AppUtil.getIcoMoonMenuIcon(this,
                            navigationItem.getIconSource(), navigationItem.getIconFGColor());
                } else if (navigationItem.getIconType().equals("URL")) {
                    ImageUtil.getImageBitmap(this, navigationItem.getIconSource(), new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bmp0) {
                            bmp[0] = bmp0;
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                } else {
                    bmp[0] = AppUtil.getIcoMoonMenuIcon(this,
                            getString(R.string.building), navigationItem.getIconFGColor());

                }
                // Three display names get special handling and all others are added plainly. Item
                // ids are feature ids, and order ids set each item's position in the group.
                if(navigationItem.getItemDisplayName().equals("Jio Survey") || navigationItem.getItemDisplayName().equals("Beats") || navigationItem.getItemDisplayName().equals("Self Report-In")){
                    if(navigationItem.getItemDisplayName().equals("Beats") || navigationItem.getItemDisplayName().equals("Self Report-In")) {
                    // The two counter items get an action view whose TextView is kept in a static
                    // field and shows "NA" until updateCounter fills it.
                    MenuItem menuItem = menu.add(R.id.navGroup, navigationItem.getFeatureId(), navigationItem.getOrderId(), navigationItem.getItemDisplayName())
                            .setVisible(navigationItem.isActive())
                            .setIcon(new BitmapDrawable(getResources(), bmp[0]))
                            .setCheckable(navigationItem.isCheckable());
                    menuItem.setActionView(R.layout.custom_navmenu_actionlayout2);
                    if(navigationItem.getItemDisplayName().equals("Beats")){
                        beatCounter = (TextView) menuItem.getActionView();
                        beatCounter.setText("NA");
                    }else{
                        selfCounter = (TextView) menuItem.getActionView();
                        selfCounter.setText("NA");
                    }
                    }else if(navigationItem.getItemDisplayName().equals("Jio Survey")) {
                        // The survey item is added only when its URL preference is non-blank and
                        // its enable flag is not "0". A badge view with empty text marks it until
                        // IS_SURVEY_CLICKED is true.
                        if (!SPref.getString("JIO_SURVEY_URL").trim().equals("") && !SPref.getString("IS_JIO_SURVEY_ENABLED").equals("0")) {
                            MenuItem menuItem = menu.add(R.id.navGroup, navigationItem.getFeatureId(), navigationItem.getOrderId(), navigationItem.getItemDisplayName())
                                    .setVisible(navigationItem.isActive())
                                    .setIcon(new BitmapDrawable(getResources(), bmp[0]))
                                    .setCheckable(navigationItem.isCheckable());
                            if (!SPref.getBoolean("IS_SURVEY_CLICKED")) {
                                menuItem.setActionView(R.layout.custom_navmenu_actionlayout);
                                TextView tvSurvey = (TextView) menuItem.getActionView();
                                tvSurvey.setText("");
                            }
                        }
                    }
                }else{
                    menu.add(R.id.navGroup, navigationItem.getFeatureId(), navigationItem.getOrderId(), navigationItem.getItemDisplayName())
                            .setVisible(navigationItem.isActive())
                            .setIcon(new BitmapDrawable(getResources(), bmp[0]))
                            .setCheckable(navigationItem.isCheckable());
                }
            }
        }
    }

    /**
     * Checks the drawer item whose id is the feature id, relying on the ids given in
     * initializeNavigationMenu.
     */
    public void setNavigationItemSelected(int featureID) {
        navigationView.setCheckedItem(featureID);
    }

    public void setTitleOnToolbar(String title) {
        toolbar.setTitle(title);
    }

    /**
     * Uses the counter views set by the last initializeNavigationMenu, so it must run after that.
     * It refreshes the reminder badge, then parses KEY_BEAT_VISIT_COUNT; an empty string parses to
     * null in Gson, which hides both counters.
     */
    public static void updateCounter(){

        updateReminderCounter();
        Gson gson = new Gson();
        BeatCountResponse beatCountResponse = gson.fromJson(SPref.getString("KEY_BEAT_VISIT_COUNT", ""), BeatCountResponse.class);

        if (beatCountResponse != null){

            beatCounter.setVisibility(View.VISIBLE);
            selfCounter.setVisibility(View.VISIBLE);

            // Each counter gets its own looping two-frame drawable, blue then grey at 400 ms each.
            // Starting is posted 100 ms later, after the backgrounds are set.
            AnimationDrawable animationDrawable = new AnimationDrawable();
            AnimationDrawable animationDrawable1 = new AnimationDrawable();
            Handler handler = new Handler();
            Handler handler1 = new Handler();
            animationDrawable.addFrame((JioBeatPlanner.getContext().getDrawable(R.drawable.circle_blue_counter)), 400);
            animationDrawable.addFrame((JioBeatPlanner.getContext().getDrawable(R.drawable.circle_grey_counter)), 400);
            animationDrawable.setOneShot(false);

            animationDrawable1.addFrame((JioBeatPlanner.getContext().getDrawable(R.drawable.circle_blue_counter)), 400);
            animationDrawable1.addFrame((JioBeatPlanner.getContext().getDrawable(R.drawable.circle_grey_counter)), 400);
            animationDrawable1.setOneShot(false);

            beatCounter.setBackgroundDrawable(animationDrawable);
            selfCounter.setBackgroundDrawable(animationDrawable1);
            handler.postDelayed(new Runnable() {
                public void run() {
                    animationDrawable.start();  }}, 100);

            handler1.postDelayed(new Runnable() {
                public void run() {
                    animationDrawable1.start();  }}, 100);

                // The beat badge sums visits over the beat counts and the self badge over the self
                // counts; example: beats with 3 and 4 visits show 7.
                int totalvisited = 0;
                            for (int j = 0; j < beatCountResponse.getResult().getBeatCounts().size(); j++) {
                                totalvisited = totalvisited + beatCountResponse.getResult().getBeatCounts().get(j).getTotalvisited();
                            }
                           beatCounter.setText(totalvisited+"");

            int selfVisitCount = 0;
                            for (int j = 0; j < beatCountResponse.getResult().getSelfCounts().size(); j++) {
                                selfVisitCount = selfVisitCount + beatCountResponse.getResult().getSelfCounts().get(j).getTotalvisited();
                            }
                            selfCounter.setText(selfVisitCount+"");

        }else{
            beatCounter.setVisibility(View.GONE);
            selfCounter.setVisibility(View.GONE);

        }
    }

    /**
     * Colours the reminder badge by count: below KEY_REMINDER_ALERT_THRESHOLD2 red, from there to
     * below KEY_REMINDER_ALERT_THRESHOLD yellow, at or above it green. Example with thresholds 5
     * and 10: 3 is red, 7 yellow and 10 green. Needs reminderCounter bound by onCreate.
     */
    public static void updateReminderCounter(){
        int currentCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
        int threshold = SPref.getInt("KEY_REMINDER_ALERT_THRESHOLD");
        int threshold2 = SPref.getInt("KEY_REMINDER_ALERT_THRESHOLD2");

        if (currentCount < threshold2) {
            reminderCounter.setBackground(JioBeatPlanner.getContext().getDrawable(R.drawable.circle_red_counter));
        }else if (currentCount >= threshold2 && currentCount < threshold) {
            reminderCounter.setBackground(JioBeatPlanner.getContext().getDrawable(R.drawable.circle_yellow_counter));
        }else if (currentCount >= threshold) {
            reminderCounter.setBackground(JioBeatPlanner.getContext().getDrawable(R.drawable.circle_green_counter));
        }
        reminderCounter.setText(currentCount+"");
    }

    /**
     * Plays the alert sound, releasing the player when playback ends, and shows a dialog whose OK
     * continues with getAppSettings. The chain goes on only when the button carries the dialog in
     * its tag.
     */
    public void showBeatVisitCountAlert(String message) {

        MediaPlayer mp = MediaPlayer.create(this, R.raw.alert );
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            public void onCompletion(MediaPlayer mp)
            {
                mp.release();
            }
        });
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                    ((Dialog) view.getTag()).dismiss();
                    getAppSettings();
                }
            }
        }, null, true);
    }

    /**
     * Shows the in-app alert and posts a system notification with the same text, and tapping the
     * notification starts SplashActivity2 in a fresh task. The id is random in 0–999, so
     * successive alerts usually sit side by side, though an equal id replaces the earlier one.
     */
    public void showBeatVisitCountNotification(String msg) {
        showBeatVisitCountAlert(msg);
        Intent notificationIntent = new Intent(JioBeatPlanner.getContext(), SplashActivity2.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(JioBeatPlanner.getContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        Bitmap largeIcon = BitmapFactory.decodeResource(JioBeatPlanner.getContext().getResources(), R.drawable.logo);



        Notification nc = AppUtil.getNotificationBuilder(JioBeatPlanner.getContext(), "JBP_FCM_CHANNEL", 2)
                .setContentTitle(JioBeatPlanner.getContext().getString(R.string.app_name))
                .setContentTitle("JBP Alerts")
                .setContentText("Visits Pending")
                .setSmallIcon(R.drawable.ic_stat_calendar_today)
                .setLargeIcon(Bitmap.createScaledBitmap(largeIcon, 128, 128, false))
                .setContentIntent(notificationPendingIntent)
                .setOngoing(false)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .build();

        int sid = new Random().nextInt(1000);

        nc.defaults |= Notification.DEFAULT_SOUND;
        nc.flags |= Notification.FLAG_SHOW_LIGHTS;
        nc.defaults |= Notification.DEFAULT_LIGHTS;

        // Recorded before posting, so checkBeatCount and checkReminderCount treat this slot as
        // done even if posting fails.
        SPref.setLong("LAST_BEAT_NOTIFICATION_TIME",System.currentTimeMillis());

        try {
            NotificationManager notificationManager =
                    (NotificationManager) JioBeatPlanner.getContext().
                            getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(sid, nc);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Modal dialog with the given text that closes only from its close icon or OK button, since
     * back and outside touches are turned off.
     */
    public void showJHDReminder(String message) {
        final Dialog helpDialog = new Dialog(this);
        helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        helpDialog.setContentView(R.layout.jhd_followup_alertview);
        helpDialog.setCanceledOnTouchOutside(false);
        helpDialog.setCancelable(false);
        helpDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        TextView tv=helpDialog.findViewById(R.id.tv_msg);
        tv.setText(message);
        ((TextView) helpDialog.findViewById(R.id.close)).setTypeface(AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext()));
        ((TextView) helpDialog.findViewById(R.id.close)).setText(R.string.icon_close);
        ((TextView) helpDialog.findViewById(R.id.close)).setTextSize(20f);

        ((TextView) helpDialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
            }
        });

        TextView okButton = helpDialog.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
            }
        });

        helpDialog.show();
    }

    /**
     * Lists the follow-up reports in a non-cancelable dialog. Choosing update on an entry closes
     * the dialog, saves that entry as JSON in KEY_JSV_CAL and then opens JSVUpdateFormActivity, so
     * the entry is stored before the form starts.
     */
    public void showJSVReminder(ArrayList<VisitReportResponse.VisitReport> visitReportsList) {
        final Dialog helpDialog = new Dialog(this);
        helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        helpDialog.setContentView(R.layout.jsv_followup_list2);
        helpDialog.setCanceledOnTouchOutside(false);
        helpDialog.setCancelable(false);
        helpDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        ListView listView = helpDialog.findViewById(R.id.list);
        FollowUpAdapter followUpAdapter1 = new FollowUpAdapter(this, visitReportsList, new FollowUpAdapter.FollowUpUpdateListener() {
            @Override
            public void onUpdateClick(VisitReportResponse.VisitReport jsvObject) {
                helpDialog.dismiss();
                Intent i = new Intent(MainActivity.this,JSVUpdateFormActivity.class);
                SPref.setString("KEY_JSV_CAL",new Gson().toJson(jsvObject));
                startActivity(i);
            }
        });

        listView.setAdapter(followUpAdapter1);

        ((TextView) helpDialog.findViewById(R.id.close)).setTypeface(AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext()));
        ((TextView) helpDialog.findViewById(R.id.close)).setText(R.string.icon_close);
        ((TextView) helpDialog.findViewById(R.id.close)).setTextSize(20f);

        ((TextView) helpDialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
            }
        });

        helpDialog.show();
    }

}
