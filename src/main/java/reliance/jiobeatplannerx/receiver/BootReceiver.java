/*
 * Restarts location tracking when this receiver gets a broadcast, but only for a logged-in user,
 * meaning one with a non-empty "RILAccessToken" in SPref. It sends the app's notification
 * broadcast, then sets up the EngineController singleton, then starts the fused location service
 * and the LocationService. Any exception thrown along the way is caught and printed.
 */
package reliance.jiobeatplannerx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.service.LocationService;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;

public class BootReceiver extends BroadcastReceiver {

    /*Variable Declaration Start*/
    private String TAG = BootReceiver.class.getSimpleName();

    private FileLogger logger = null;
    private EngineController engineObj = null;
    /*Variable Declaration End*/

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.i(TAG, "onReceive Entered");

            //validating JioBeat LoggedIn User
            if (TextUtils.isEmpty(SPref.getString("RILAccessToken")) || SPref.getString("RILAccessToken").length() == 0) {
                Log.i(TAG, "onReceive User is not Logged-In in JioBeatPlanner Application");
                return;
            }

            AppUtil.notificationBroadCast(context);

            // The engine is set up only while this instance holds none. If init returns anything
            // other than 1, the method returns before any location service starts.
            if (engineObj == null) {
                engineObj = EngineController.getInstance();

                if (engineObj.init(context) != 1) {
                    Log.e(TAG, "Engine Initialization failed");
                    return;
                }
            }

            engineObj.startFusedLocationService(context);

            /*For Location Update*/
            Intent serviceIntent = new Intent(context, LocationService.class);
            context.startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
