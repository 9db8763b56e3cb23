/*
 * Static helpers that resolve app directories, rewrite a location string's separators, test
 * network connectivity two ways and show a basic alert. Both directory getters go through getDir,
 * which reads the "pref_dir_main" preference and falls back to the default path only when it is
 * unset, so once it is set both resolve under the same base.
 */
package reliance.jiobeatplannerx.database;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

public class AppUtils {
    /**
     * Appended to the external storage root to form the default base path for getRMapsMainDir.
     */
    private static String EXTERNAL_SD = "/JioBeatPlanner";
    private static String SIGNAL_FILE_NAME = "/JioBeatPlanner";

    public static File getCacheDirectory(Context ctx, String blackListName) {
        return getDir(ctx, "pref_dir_main", ctx.getCacheDir().getAbsolutePath(), blackListName);
    }

    public static String getDecodeAddress(String storeLocationInformation) {
        // Replaces every ',' with '!' and every '/' with '~', e.g. "12,Main/Rd" becomes
        // "12!Main~Rd"; a null argument throws NullPointerException.
        return storeLocationInformation.replace(',', '!').replace('/', '~');
    }

    private static File getDir(Context ctx, String pathType, String defaultPath, String blackListName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        String path = preferences.getString(pathType, defaultPath);
        String dir = path + "/" + blackListName + "/";
        // Two passes are needed because a single replace leaves "//" from "///": path "/x/" with
        // name "/y" gives "/x///y/", then "/x//y/", then "/x/y/".
        File f = new File(dir.replace("//", "/").replace("//", "/"));
        // Creates the directories only when they are absent and external storage reports
        // "mounted", even for the cache path. The File is returned whether or not it exists.
        if (!(f.exists() || !Environment.getExternalStorageState().equals("mounted"))) {
            f.mkdirs();
        }
        return f;
    }

    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static File getRMapsMainDir(Context ctx, String blackListName) {
        return getDir(ctx, "pref_dir_main", getExternalStorageDirectory() + EXTERNAL_SD, blackListName);
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false for a missing manager, a
     * null array or no connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        int i = 0;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        if (cm == null) {
            return false;
        }
        NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
        if (allNetworkInfo == null) {
            return false;
        }
        while (i < allNetworkInfo.length) {
            if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
            i++;
        }
        return false;
    }

    public static boolean isOnline(Context context) {
        // Looks only at the active network and also accepts a connecting state; the manager is
        // used without a null check.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Each flag adds a button that just dismisses the dialog; with both false the dialog has no
     * buttons.
     */
    public static void showDialog(String title, String message, boolean showOk, boolean showCancel, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setTitle(title);
        if (showCancel) {
            builder.setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
        if (showOk) {
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
        builder.create().show();
    }
}
