/*
 * Runs the startup sequence, then hands over to the login or main screen. onCreate sets up
 * networking and fonts, fetches the Firebase installation ID and messaging token in the
 * background, and asks PermissionHelper for permissions; setup continues in setUpAfterPermissions
 * either at once or from onRequestPermissionsResult. That step either first initializes the FR
 * SDK, whose callback resumes the chain, or goes straight to storage and file logging, after which
 * checkForGPS tests the high-accuracy location setting. A satisfied or user-accepted setting leads
 * to gotoNextActivity after the splash delay, while a refused setting or a denied permission shows
 * a dialog that finishes the screen.
 */
package reliance.jiobeatplannerx.ui;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.LocationRequest;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import frcore.DeviceFingerprint;
import frcallback.SdkInitCallback;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import org.json.JSONException;
import org.json.JSONObject;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.database.SqliteTableManager;
import reliance.jiobeatplannerx.database.PlannerDatabaseManager;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.network.NetworkManager;
import reliance.jiobeatplannerx.service.FusedLocationService;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.PermissionHelper;
import reliance.jiobeatplannerx.util.StorageHandler;
import reliance.jiobeatplannerx.util.AppUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "o1";
    private static final int MY_LOCATION_PERMISSION = 1;
    private TextView tv_logo_text;
    /**
     * Request code that ties the location-settings dialog to onActivityResult; the failure
     * listener also passes it when it reports a refusal directly.
     */
    private int REQUEST_CHECK_SETTINGS = 22;
    private StorageHandler storagehandler;
    /**
     * Set in onCreate and read by the error dialogs later in the flow.
     */
    private Resources mResources = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The networking library and NetworkManager are set up here, before the later startup
        // steps run.
        com.androidnetworking.AndroidNetworking.initialize(getApplicationContext());
        mResources = getResources();
        NetworkManager.getInstance().init(this);
        tv_logo_text = findViewById(R.id.tv_logo_text);
        tv_logo_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Loading Font Face
        Typeface tf = AppUtil.getCnnSansThinTypeface(this);
        Typeface tf_logo = AppUtil.getOpenSansBoldTypeface(this);

        TextView tv_version_text = findViewById(R.id.tv_version_text);
        tv_version_text.setTypeface(tf);
        tv_version_text.setText("Version " + AppUtil.getAppVersionString(getApplicationContext()));

        // Applying font
        tv_logo_text.setTypeface(tf_logo);

        // Runs in the background and does not hold up startup; on success the installation ID is
        // kept under FIREBASE_ID, on failure it is only logged.
        FirebaseInstallations.getInstance()
                .getId()
                .addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        if (task.isSuccessful()) {
                            String installationId = (String) task.getResult();
                            Log.d("Installations", "Installation ID: " + installationId);
                            SPref.setPersistentString("FIREBASE_ID", installationId);
                        } else {
                            Log.e("Installations", "Unable to get Installation ID");
                        }
                    }
                });

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete(@NonNull Task task) {
                if (task.isSuccessful()) {
                    String token = (String) task.getResult();
                    Log.d("FCM", "FCM ID received");
                    Context mContext = JioBeatPlanner.getContext();
                    // The token goes to a separate private preferences file named after the app
                    // name plus "_GCM"; commit writes it synchronously.
                    SharedPreferences gcmPrefs = mContext.getSharedPreferences(mContext.getResources().getString(R.string.app_name) + "_GCM", MODE_PRIVATE);
                    SharedPreferences.Editor editor = gcmPrefs.edit();
                    editor.putString("FCM_TOKEN", token);
                    editor.commit();
                } else {
                    Log.e("FCM", "Unable to get FCM ID");
                }
            }
        });

        // When requestPermissions returns false, the same setup as after a grant starts at once.
        // Otherwise it waits for onRequestPermissionsResult.
        if (!PermissionHelper.requestPermissions(this)) {
            setUpAfterPermissions();
        }
        // Called on every start, before any permission answer arrives.
        AppUtil.notificationBroadCast(getApplicationContext());
    }

    /**
     * Both branches end in storage setup, file logging and checkForGPS; with FR enabled those
     * steps wait for the SDK's OnInitialized callback.
     */
    private void setUpAfterPermissions() {
        if (AppUtil.isFREnabled()) {
            onResourceSetupComplete();
        } else {

            storagehandler = StorageHandler.getInstance();
            // A failed storage init is only logged; startup still goes on to logging and the GPS
            // check.
            if (!storagehandler.init(SplashActivity.this)) {
                Log.i(TAG, "StorageHandler initialization failed");
            }
            FileLogger.init("JioBeatPlanner.txt");
            FileLogger.info(TAG,
                    "===================== Started Logging JBP Logs ====================="
                    , true);
            checkForGPS();
        }
    }

    void checkForGPS() {
        // A high-accuracy request with a 10 s interval and a 5 s fastest interval, used here only
        // to ask whether the current settings satisfy it; no location updates are requested.
        LocationRequest locationRequest = com.google.android.gms.location.LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        final Task task =
                LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

        // The settings already satisfy the request, so startup moves on without asking the user.
        task.addOnSuccessListener(this, new com.google.android.gms.tasks.OnSuccessListener() {
            @Override
            public void onSuccess(Object locationSettingsResponse) {
                gotoNextActivity();
            }
        });

        task.addOnFailureListener(this, new com.google.android.gms.tasks.OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A resolvable failure asks the user, whose answer arrives in onActivityResult.
                // Any other failure is taken there as a refused answer.
                if (e instanceof com.google.android.gms.common.api.ResolvableApiException) {
                    try {
                        // Show the dialog and check the result in onActivityResult().
                        com.google.android.gms.common.api.ResolvableApiException resolvable = (com.google.android.gms.common.api.ResolvableApiException) e;
                        resolvable.startResolutionForResult(SplashActivity.this, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        onActivityResult(REQUEST_CHECK_SETTINGS, RESULT_CANCELED, null);
                    }
                } else {
                    onActivityResult(REQUEST_CHECK_SETTINGS, RESULT_CANCELED, null);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Besides the real dialog answer, this is also called directly with RESULT_CANCELED and
        // null data when the settings cannot be resolved.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                gotoNextActivity();
            } else {
                // Any answer other than RESULT_OK ends in this dialog, whose button finishes the
                // splash screen whether or not the view tag holds the Dialog.
                AppUtil.errorDialog(SplashActivity.this, mResources
                        .getString(R.string.alert_title), mResources.getString(R.string.enable_location),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog alertDialog = (Dialog) v.getTag();
                                    alertDialog.dismiss();

                                }
                                finish();
                            }
                        },
                        null, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    private void gotoNextActivity() {
        Handler handle = new Handler();
        // The switch waits ServerConfig.SPLASH_DURATION milliseconds so the splash stays visible.
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i;
                // An empty access token or a temporary token sends the user to LoginActivity; only
                // a stored non-temporary token leads to MainActivity2.
                if (SPref.getString("RILAccessToken").length() == 0 || SPref.getBoolean("IS_TEMP_TOKEN")) {
                    i = new Intent(SplashActivity.this, LoginActivity.class);
                } else {
                    i = new Intent(SplashActivity.this, MainActivity2.class);
                    // The database manager is created before the notification table is queried
                    // through SqliteTableManager.obj.
                    new PlannerDatabaseManager(SplashActivity.this);
                    Cursor cursor = SqliteTableManager.obj.queryTableForCursor(
                            DbTable.NOTIFICATION_MSG_DETAIL,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null);
                    // Any stored notification row sets FROM_NOTIFICATION on the main-screen
                    // intent; a null cursor or an empty table leaves it unset.
                    if (cursor != null && cursor.getCount() > 0)
                        i.putExtra("FROM_NOTIFICATION", true);
                    boolean isServiceRunning = DeviceInfo.isServiceRunning(SplashActivity.this, FusedLocationService.class);
                    // The location service is started only on the logged-in path, and only when it
                    // is not already running.
                    if (!isServiceRunning) {
                        Intent mIntent = new Intent(SplashActivity.this, FusedLocationService.class);
                        startService(mIntent);
                    }
                }
                startActivity(i);
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }, ServerConfig.SPLASH_DURATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled; results for other codes are ignored.
        if (requestCode == 0) {
            // An empty result array takes neither branch, so setup does not continue.
            if (grantResults.length > 0) {
                boolean allPermissionGranted = true;
                // A single denied permission is enough to show the dialog, whose button then
                // finishes the screen.
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        allPermissionGranted = false;
                        break;
                    }
                }
                if (allPermissionGranted) {
                    setUpAfterPermissions();
                } else {
                    AppUtil.errorDialog(SplashActivity.this, mResources
                                    .getString(R.string.alert_title),
                            mResources.getString(R.string.permission_denied), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog alertDialog = (Dialog) v.getTag();
                                        alertDialog.dismiss();

                                    }
                                    finish();
                                }
                            },
                            null, false);

                }
            }
        }
    }

    /**
     * Builds the FR SDK config and starts its initialization; the outcome arrives in
     * sdkInitializationCallback.
     */
    public void onResourceSetupComplete() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", ServerConfig.FR_APPID);
            // device_model joins maker, model and OS release with underscores, for example
            // Maker_ModelX_13.
            jsonObject.put("device_model", android.os.Build.MANUFACTURER + "_"
                    + android.os.Build.MODEL + "_"
                    + android.os.Build.VERSION.RELEASE);
            jsonObject.put("checksumKey", ServerConfig.FR_CHECKSUM);
            jsonObject.put("timeout_secs", ServerConfig.FR_TIMEOUT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        networking.NetworkHelper frClient = new networking.NetworkHelper(ServerConfig.getFREnv(), this, this);
        frClient.initialize(ServerConfig.getFREnv(), ServerConfig.getFRURL(), jsonObject, sdkInitializationCallback);
    }

    /**
     * On initialization it runs the same steps as the non-FR branch of setUpAfterPermissions:
     * storage, file logging, then the location check.
     */
    SdkInitCallback sdkInitializationCallback = new SdkInitCallback() {
        @Override
        public void OnInitialized(String msg, DeviceFingerprint deviceId) {
            storagehandler = StorageHandler.getInstance();
            if (!storagehandler.init(SplashActivity.this)) {
                Log.i(TAG, "StorageHandler initialization failed");
            }
            FileLogger.init("JioBeatPlanner.txt");
            FileLogger.info(TAG,
                    "===================== Started Logging JBP Logs ====================="
                    , true);
            checkForGPS();
        }
    };
}
