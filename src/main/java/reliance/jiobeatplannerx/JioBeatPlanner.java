/*
 * Application class that exposes process-wide state through static fields: the application context
 * and instance, the FirebaseAnalytics handle and a lazily built NetworkHelper. The context,
 * instance and analytics getters return null until onCreate runs. It also offers a helper that
 * removes the FRPAsset folder under internal storage.
 */
package reliance.jiobeatplannerx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import com.google.firebase.analytics.FirebaseAnalytics;

import networking.NetworkHelper;

import java.io.File;

import reliance.jiobeatplannerx.control.AppConfig;

public class JioBeatPlanner extends Application {

    public static FirebaseAnalytics mFirebaseAnalytics;

    private static NetworkHelper vishwamNetworkHelper;
    public static Context context;
    public static boolean isReg = false;
    private static Application instance;

    public static Application getApplication() {
       return instance;
    }
    public static Context getContext() {
        return context;
    }

    public static FirebaseAnalytics getFirebaseAnalyticsInstance() {
        return mFirebaseAnalytics;
    }

    /**
     * The first call builds the helper with AppConfig's FR environment and that call's context and
     * activity; later calls ignore their arguments and return the same helper.
     */
    public static NetworkHelper getVishwamNetworkHelper(Context mContext, Activity mActivity) {
        if (vishwamNetworkHelper == null) {
            vishwamNetworkHelper = new NetworkHelper(AppConfig.getFREnv(), mContext, mActivity);
        }
        return vishwamNetworkHelper;
    }

    @Override
    public void onCreate() {
        context = getApplicationContext();
        instance = this;
        super.onCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    public static void deleteStoredFilesForFr(Context context) {
        try {
            File frpAsset = new File(context.getFilesDir(), "FRPAsset");
            if (frpAsset.exists()) {
                File[] frpContents = frpAsset.listFiles();
                // Deletes direct children only. File.delete fails on a non-empty subfolder, which
                // then keeps FRPAsset in place, and such failures go unreported.
                for (File item : frpContents) {
                    item.delete();
                }
                frpAsset.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
