/*
 * Checks and requests Android runtime permissions for camera, location, notifications, phone state
 * and background location, and opens the system prompt that lets the user exempt the app from
 * battery optimization. The getters return a permission name when it is not granted and an empty
 * string when it is. requestPermissions gathers the non-empty names into one request.
 * requestPermission(Activity) asks for background location with PERMISSION_REQUEST_CODE.
 * onRequestPermissionsResult acts only on that code, stores the outcome in the shared static
 * isPermissionGranted, and on denial may ask again.
 */
package reliance.jiobeatplannerx.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PermissionHelper {

    /**
     * Request code used by requestPermission(Activity); onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    static int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Last known background-location outcome, written by requestPermission(Activity) and
     * onRequestPermissionsResult; being static, it is shared by every caller.
     */
    static boolean isPermissionGranted;

    /**
     * Returns true at once if camera is already granted; otherwise launches an asynchronous
     * request with the caller's requestCode and returns false, so the user's answer arrives later
     * in the activity's result callback.
     */
    public static boolean checkCameraPermission(Activity activity, int requestCode) {
        // This local shadows the static field, so the camera check never changes the shared flag.
        boolean isPermissionGranted = true;
        // Check if the camera permission has not been granted
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Permission not yet granted, request it
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    requestCode);
            isPermissionGranted=false;

        }
        return isPermissionGranted;
    }

    /**
     * Any status other than PERMISSION_GRANTED from DeviceInfo.getPermissionStatus counts as
     * missing and yields the CAMERA name.
     */
    public static String getCameraPermission( Activity context){

        int permissionCheck = DeviceInfo.getPermissionStatus(context, Manifest.permission.CAMERA);
        String permission="";
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return "";
        } else {
            permission=Manifest.permission.CAMERA;

        }

        return permission;
    }

    /**
     * Same pattern as the camera getter, for coarse location.
     */
    public static String getCoarseLocationPermission( Activity context){

        int permissionCheck = DeviceInfo.getPermissionStatus(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        String permission="";
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return "";
        } else {
            permission=Manifest.permission.ACCESS_COARSE_LOCATION;

        }

        return permission;
    }

    /**
     * Same pattern, for fine location.
     */
    public static String getFineLocationPermission( Activity context){

        int permissionCheck = DeviceInfo.getPermissionStatus(context, Manifest.permission.ACCESS_FINE_LOCATION);
        String permission="";
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return "";
        } else {
            permission=Manifest.permission.ACCESS_FINE_LOCATION;

        }

        return permission;
    }

    /**
     * Same pattern, for posting notifications.
     */
    public static String getNotificationPermission( Activity context){

        int permissionCheck = DeviceInfo.getPermissionStatus(context, Manifest.permission.POST_NOTIFICATIONS);
        String permission="";
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return "";
        } else {
            permission=Manifest.permission.POST_NOTIFICATIONS;

        }

        return permission;
    }
    /**
     * Only valid on API 34 and above; requestPermissions calls it only behind the same version
     * check.
     */
    @RequiresApi(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    public static String getForegroundServiceLocation( Activity context){

        int permissionCheck = DeviceInfo.getPermissionStatus(context, Manifest.permission.FOREGROUND_SERVICE_LOCATION);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return "";
        } else {
            return Manifest.permission.FOREGROUND_SERVICE_LOCATION;

        }


    }

    /**
     * Same pattern, for phone state; requestPermissions does not include this one in its batch.
     */
    public static String getReadPhoneStatePermission( Activity context){

        int permissionCheck = DeviceInfo.getPermissionStatus(context, Manifest.permission.READ_PHONE_STATE);
        String permission="";
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return "";
        } else {
            permission=Manifest.permission.READ_PHONE_STATE;

        }

        return permission;
    }

    /**
     * Requests background location through the fragment without checking first; the result goes to
     * the fragment's callback under the caller's code.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void requestPermission(Fragment fragment, int REQUEST_PERMISSION_CODE) {

        final String[] permissions = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};

        fragment.requestPermissions(permissions, REQUEST_PERMISSION_CODE);

    }


    /**
     * Returns true when background location is already held; otherwise sets the flag false,
     * launches the request and returns false before the user answers.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean requestPermission(Activity context) {



        final String[] permissions = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};

        if (ContextCompat.checkSelfPermission(
                context.getApplicationContext(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            isPermissionGranted = false;

            ActivityCompat.requestPermissions(context, permissions, PERMISSION_REQUEST_CODE);

        } else {

            isPermissionGranted = true;

        }

        return isPermissionGranted;
    }

    /**
     * Logs the call, then returns without launching anything if the package name is null.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("BatteryLife")
    public static void requestIgnoreBatteryOptimization(Context context) {

        FileLogger.info("LocationSyncCheck", "requestIgnoreBatteryOptimization", true);

        if (context.getPackageName() == null) {
            return;
        }

        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);

        // The settings action identifies the target app through a package: scheme URI built from
        // this context's package name.
        intent.setData(Uri.parse("package:"+context.getPackageName()));

        context.startActivity(intent);
    }

    /**
     * Reads only the first grant result, matching the single-permission request from
     * requestPermission(Activity); results for other codes leave isPermissionGranted unchanged.
     */
    public static void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults, Activity activity) {

        final boolean permissionGranted;

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
                // Permission granted
            } else {
                permissionGranted = false;
                // On denial, background location is asked for again, but only on API 29 and above,
                // where requestPermission(Activity) may run, and only while fine location is held
                // and the system can still show the dialog.
                if (Build.VERSION.SDK_INT >= 29
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION))
                    requestPermission(activity);

            }
            // Overwrites the false value that requestPermission(Activity) stored before the dialog
            // appeared.
            isPermissionGranted = permissionGranted;
        }
    }

    /**
     * Returns true when the system is already ignoring battery optimizations for this package,
     * that is, when the app is exempt.
     */
    public static boolean isBatteryOptimizationEnabled(Context context) {

        PowerManager pwrm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        return pwrm.isIgnoringBatteryOptimizations(context.getPackageName());

    }

    /**
     * Collects each listed permission that is not yet granted into one request. Returns true if a
     * request was launched and false if nothing was missing. Example: with only camera and coarse
     * location missing, the array is [CAMERA, ACCESS_COARSE_LOCATION] and the result is true.
     * Answers come back under request code 0, which onRequestPermissionsResult does not handle.
     */
    public static boolean requestPermissions(Activity activity) {
        ArrayList<String> permissionList = new ArrayList<> ();
        if (getNotificationPermission(activity).equals("") == false)
            permissionList.add(getNotificationPermission(activity));
        if (getCameraPermission(activity).equals("") == false)
            permissionList.add(getCameraPermission(activity));
        if (getFineLocationPermission(activity).equals("") == false)
            permissionList.add(getFineLocationPermission(activity));
        if (getCoarseLocationPermission(activity).equals("") == false)
            permissionList.add(getCoarseLocationPermission(activity));
        // FOREGROUND_SERVICE_LOCATION exists only from API 34, so it is queried only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (getForegroundServiceLocation(activity).equals("") == false)
                permissionList.add(getForegroundServiceLocation(activity));
        }
        // Background location is never part of this batch; it is requested separately through
        // requestPermission.
        if (permissionList.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()])
                    , 0);
            return true;
        }

        return false;
    }

}
