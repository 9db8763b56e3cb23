/*
 * Shows an animated splash screen, stores the Firebase installation ID and messaging token, and
 * then drives a chain of asynchronous checks before it moves on. After runtime permissions,
 * setUpAfterPermissions either starts the SDK through NetworkHelper when AppUtil.isFREnabled is
 * true, or sets up storage and file logging directly. Both routes end in checkForGPS. The
 * location-settings check either proceeds, asks the user to fix settings through a system dialog
 * whose answer comes back in onActivityResult, or shows an error that closes the screen.
 * gotoNextActivity then waits ServerConfig.SPLASH_DURATION and opens the login or main screen
 * depending on the stored access token.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import frcore.DeviceFingerprint;
import frcallback.SdkInitCallback;

import networking.NetworkHelper;

import androidx.activity.EdgeToEdge;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.classes.ForegroundCheckTask;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.PlannerDatabaseManager;
import reliance.jiobeatplannerx.database.SqliteTableManager;
import reliance.jiobeatplannerx.network.NetworkManager;
import reliance.jiobeatplannerx.service.FusedLocationService;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.PermissionHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.ServiceUtil;
import reliance.jiobeatplannerx.util.StorageHandler;

import requests.RequestBuilder;

public class SplashActivity2 extends BaseActivity {
    private static final String TAG =SplashActivity2.class.getSimpleName();
    ImageView image_top,image_bottom, image_white, image_logo;
    TextView jbp_tv;
    private StorageHandler storagehandler;
    /**
     * Passed to startResolutionForResult and matched again in onActivityResult, so both places
     * must use this same value or the resolution answer is ignored.
     */
    private int REQUEST_CHECK_SETTINGS = 22;
    /**
     * Assigned in onCreate; both error dialogs read their strings from it, so they depend on
     * onCreate having run first.
     */
    private Resources mResources = null;

   /**
    * Handed to NetworkHelper.initialize in onResourceSetupComplete. Once initialization is
    * reported, it runs the same storage, logging and GPS steps as the non-SDK branch of
    * setUpAfterPermissions; the product id and fingerprint arguments are not used here.
    */
   SdkInitCallback sdkInitializationCallback=new SdkInitCallback() {
        @Override
        public void OnInitialized(String productid, DeviceFingerprint deviceFingerprint) {

            storagehandler = StorageHandler.getInstance();
            // A failed init is only logged; file logging and the GPS check still run.
            if (!storagehandler.init(SplashActivity2.this)) {
                Log.i(TAG, "StorageHandler initialization failed");
            }
            FileLogger.init("FieldRouteScheduler.txt");
            FileLogger.info(TAG, "===================== Started Logging FRS Logs =====================", true);

            checkForGPS();

        }
    };


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With edge-to-edge, content is drawn under the system bars; the insets listener below
        // pads the root by the bar sizes so the layout stays clear of them.
        EdgeToEdge.enable(this);
        setStatusBar();
        setContentView(R.layout.activity_splashscreen2);
        View rootLayout = findViewById(R.id.splash_root);
        if (rootLayout != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (view, windowInsets) -> {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                // The insets are returned rather than consumed, so child views still receive them.
                return windowInsets;
            });
            // Asks for insets to be dispatched now, so the padding is applied without waiting for
            // the next insets change.
            ViewCompat.requestApplyInsets(rootLayout);
        }
        // Only on API level 35 and above is the root given a white background.
        if (Build.VERSION.SDK_INT >= 35 && rootLayout != null) {
            rootLayout.setBackgroundColor(getColor(R.color.White));
        }
        // These helpers are set up before any of the asynchronous steps below are started.
        RequestBuilder.init(getApplicationContext());
        mResources = getResources();
        NetworkManager.getInstance().init(this);
        // Must follow setContentView, because onInit looks up views by id and starts their
        // animations.
        onInit();
        //Fetching installations id

        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    Log.d("Installations", "Installation ID: " + task.getResult());
                    // Stored under "FIREBASE_ID" only on success; a failure writes nothing, so any
                    // value stored earlier stays.
                    SPref.setPersistentString("FIREBASE_ID", task.getResult());
                } else {
                    Log.e("Installations", "Unable to get Installation ID");
                }
            }
        });

        //Fetching FCM registration token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    Log.d("FCM", "FCM ID: " + task.getResult());
                    String token = task.getResult();
                    Context context = JioBeatPlanner.getContext();
                    // The token goes into a private preferences file named after the app_name
                    // string plus "_GCM", not into SPref. The application context is used, so the
                    // write does not rely on this activity still being alive when the task
                    // completes. commit writes synchronously.
                    SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name) + "_GCM", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("FCM_TOKEN", token);
                    editor.commit();

                } else {
                    Log.e("FCM", "Unable to get FCM ID");
                }
            }
        });

        // When requestPermissions returns false, the same setup as after a grant starts at once.
        // Otherwise the flow resumes in onRequestPermissionsResult.
        if (!PermissionHelper.requestPermissions(SplashActivity2.this)){
            setUpAfterPermissions();
        }
        // Sent whatever the permission outcome is, and right after the permission request has been
        // started.
        AppUtil.notificationBroadCast(getApplicationContext());

    }

    public void onInit() {
        image_top = findViewById(R.id.image_top);
        image_bottom = findViewById(R.id.image_bottom);
        image_white=findViewById(R.id.whiteTwitter);
        image_logo=findViewById(R.id.blueTwitter);
        jbp_tv = findViewById(R.id.jbp_tv);
        Typeface tf = AppUtil.getRobotoBoldTypeface(this);
        // The title text is fixed in code rather than taken from resources.
        jbp_tv.setText("Field Route Scheduler");
        jbp_tv.setTypeface(tf);
        playAnimation();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the location-resolution request is handled. RESULT_OK continues to navigation; any
        // other result, such as the user cancelling, shows the error dialog that closes the
        // screen.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                gotoNextActivity();
            } else {
                showLocationError();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is acted on; results for other codes are ignored.
        switch (requestCode) {
            case 0: {
                // An empty result array leaves the screen waiting, with no dialog and no setup.
                if (grantResults.length == 0) {
                    break;
                }
                boolean granted = true;
                // Every permission must be granted; for example, results of [GRANTED, DENIED] stop
                // at index 1 with granted set to false.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (!granted) {
                    AppUtil.errorDialog(SplashActivity2.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.permission_denied),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is dismissed only when the button's tag holds the
                                    // Dialog instance.
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        ((Dialog) v.getTag()).dismiss();
                                    }
                                    // Retrying requests the permissions again, and the answer
                                    // lands back in this method, so the prompt repeats until all
                                    // are granted or the user chooses the exit button.
                                    PermissionHelper.requestPermissions(SplashActivity2.this);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }, false);
                } else {
                    setUpAfterPermissions();
                }
            }
            break;
        }
    }

    private void setUpAfterPermissions() {
        // Either route ends in checkForGPS: directly in the else branch, or through
        // sdkInitializationCallback after the SDK starts.
        if(AppUtil.isFREnabled()){
            onResourceSetupComplete();
        } else {
            storagehandler = StorageHandler.getInstance();
            if (!storagehandler.init(SplashActivity2.this)) {
                Log.i(TAG, "StorageHandler initialization failed");
            }
            FileLogger.init("FieldRouteScheduler.txt");
            FileLogger.info(TAG, "===================== Started Logging FRS Logs =====================", true);
            checkForGPS();
        }
    }

    // Checks the location settings and asks the user to resolve them when they don't fit the request
    void checkForGPS(){
        // The request only describes the settings needed (high accuracy, 10 s interval, 5 s
        // fastest); no location updates are requested here.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        Task<LocationSettingsResponse> settingsTask = LocationServices.getSettingsClient(this)
                .checkLocationSettings(builder.build());

        // The listeners are tied to this activity, so the Task API removes them when the activity
        // stops.
        settingsTask.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse response) {
                SplashActivity2.this.gotoNextActivity();
            }

        });
        settingsTask.addOnFailureListener(SplashActivity2.this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if(e instanceof ResolvableApiException) {
                    try{
                        ResolvableApiException resolvable = (ResolvableApiException)e;
                        // The user's choice returns through onActivityResult with
                        // REQUEST_CHECK_SETTINGS.
                        resolvable.startResolutionForResult(SplashActivity2.this, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e2) {
                        showLocationError();
                    }
                } else {
                    showLocationError();
                }
            }
        });
    }


    /**
     * The dialog has a single action, which dismisses it and finishes the activity; there is no
     * retry from here.
     */
    private void showLocationError() {
        AppUtil.errorDialog(SplashActivity2.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.enable_location),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            ((Dialog) v.getTag()).dismiss();
                        }
                        finish();
                    }
                }, null, false);
    }

    private void gotoNextActivity() {

        // The new instance is not kept; only its construction happens before the query below.
        new PlannerDatabaseManager(SplashActivity2.this);
        // All rows of NOTIFICATION_MSG_DETAIL are read, but only the row count is used, to mark a
        // start from a notification.
        final Cursor cursor = SqliteTableManager.obj.queryTableForCursor(DbTable.NOTIFICATION_MSG_DETAIL, null, null, null, null, null, null);
        // The Handler is bound to the looper of the calling thread and runs the navigation after
        // ServerConfig.SPLASH_DURATION milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent();
                // An empty access token or a temporary one leads to login. For example, token
                // "abc" with IS_TEMP_TOKEN true still opens LoginActivity.
                if (SPref.getString("RILAccessToken").length() == 0 || SPref.getBoolean("IS_TEMP_TOKEN")) {
                    i.setClass(SplashActivity2.this, LoginActivity.class);
                }else{
                    i.setClass(SplashActivity2.this, MainActivity2.class);

                    // Any pending notification rows make MainActivity2 start with
                    // FROM_NOTIFICATION set to true.
                    if (cursor != null && cursor.getCount() > 0) {

                        i.putExtra("FROM_NOTIFICATION", true);

                    }

                    // The location service is started only on the main-screen route, before that
                    // screen is launched.
                    startForegroundService();
                }
                // The cursor is closed on both routes before the next screen starts.
                if (cursor != null) {
                    cursor.close();
                }
                startActivity(i);
                finish();
            }
        }, ServerConfig.SPLASH_DURATION);
    }

    /**
     * The top image, bottom image and title animations all start at the same moment.
     */
    public void playAnimation() {

        Animation myanim1 = AnimationUtils.loadAnimation(this, R.anim.splash_toptobottom);
        image_top.startAnimation(myanim1);
        Animation myanim4 = AnimationUtils.loadAnimation(this, R.anim.splash_bottomtotop);
        image_bottom.startAnimation(myanim4);
        Animation myanim3 = AnimationUtils.loadAnimation(this, R.anim.splash_logo_zoomin);
        jbp_tv.startAnimation(myanim3);


    }

    /**
     * Only registers the listener and does not start a transition itself. After each completed
     * transition, the layout jumps back to its start, replays the view animations and runs to the
     * end again, so once a transition plays it keeps looping.
     */
    public void replayAnimation(){

        MotionLayout motionLayout = findViewById(R.id.backgroundLayout);

        motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {

            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                motionLayout.transitionToStart();
                playAnimation();
                motionLayout.transitionToEnd();
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

            }
        });
    }

    /**
     * Builds the SDK start request. A JSONException is only printed, and the request is still sent
     * with whatever fields were added before it. device_model joins maker, model and release with
     * underscores, for example "Maker_Model_14".
     */
    public void onResourceSetupComplete() {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("app_id", ServerConfig.FR_APPID);
            requestObj.put("device_model", Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE);
            requestObj.put("checksumKey", ServerConfig.FR_CHECKSUM);
            requestObj.put("timeout_secs", ServerConfig.FR_TIMEOUT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result of initialization arrives through sdkInitializationCallback, which continues
        // the splash flow.
        new NetworkHelper(ServerConfig.getFREnv(),SplashActivity2.this, SplashActivity2.this)
                .initialize(ServerConfig.getFREnv(),ServerConfig.getFRURL(), requestObj,sdkInitializationCallback);
    }

    public void startForegroundService(){
        try {
            Activity mActivity = this;
            // Receives the outcome of ForegroundCheckTask; the location service is started only
            // when the value is true, and otherwise the outcome is just logged.
            Consumer<Boolean> mCallback = result -> {
                if (result) {
                    FileLogger.info(TAG, "App in foreground " + result, true);
                    startService(new Intent(this, FusedLocationService.class));
                } else {
                    FileLogger.info(TAG, "App not in foreground " + result, true);
                }
            };
            // The check is skipped when the service is already running, so it is not started
            // twice.
            if (!ServiceUtil.isServiceRunning(mActivity, FusedLocationService.class)){
                FileLogger.info(TAG, "startFusedLocationService FusedLocation service not running: starting", true);
                ForegroundCheckTask mForegroundCheckTask = new ForegroundCheckTask(mCallback);
                mForegroundCheckTask.execute(mActivity);
            }
        } catch(Exception e){
            FileLogger.error(TAG, "startFusedLocationService Exception: " + e, true);
        }
    }

}
