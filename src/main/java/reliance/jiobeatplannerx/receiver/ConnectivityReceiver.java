/*
 * Reacts to Wi-Fi and connectivity broadcasts by updating DeviceInfo.networkFlag and showing a
 * toast about the network state. It acts only when the static EngineController.engObj exists and
 * reports itself initialized. When the network is lost, it stamps the last sync time and clears
 * the sync-in-progress flag. When the network is back, it fetches unsynced lead images, but only
 * if the engine's state machine has a current activity.
 */
package reliance.jiobeatplannerx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.views.CustomToast;

public class ConnectivityReceiver extends BroadcastReceiver {
    /*Variable Declarations Start*/

    private final String TAG = ConnectivityReceiver.class.getSimpleName();
    /**
     * Overwritten from EngineController.engObj on every broadcast, so it always refers to the
     * engine current at the time the broadcast arrived.
     */
    private EngineController engObj = null;

    /*Variable Declarations End*/

    @Override
    public void onReceive(Context context, Intent intent) {
        /*Get Engine Object*/
        engObj = EngineController.engObj;
        // Both guards return before the action is read, so broadcasts that arrive before the
        // engine is set up are logged and dropped.
        if (engObj == null) {
            FileLogger.error(TAG, "onReceive() : engine object is null", true);
            return;
        }

        /*Validate if engine is initialized else return*/
        if (!engObj.isInitialized()) {
            FileLogger.error(TAG, "onReceive() : engine not initialized", true);
            return;
        }

        String intentAction = intent.getAction();

        // All three actions share one handler, which checks availability again through AppUtils
        // rather than reading the broadcast's extras.
        if (intentAction.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                || intentAction.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)
                || intentAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            handleWifiNetworkStateChange(context);

        } else {
            FileLogger.info(TAG, "onReceive() : Invalid state change action.", true);
        }
    }

    /**
     * This method is used to show msg.
     *
     * @param context - context of application
     */
    private void handleWifiNetworkStateChange(Context context) {
        // Offline branch: LAST_DB_SYNC_TIME is set to the current time and IS_DB_SYNC_INPROGRESS
        // to false, so a sync interrupted by the lost network is no longer marked as running.
        if (!AppUtils.isNetworkAvailable(context)) {
            CustomToast.showToast(context, "Network not available");
            DeviceInfo.networkFlag = false;

            SPref.setLong("LAST_DB_SYNC_TIME", System.currentTimeMillis());
            SPref.setBoolean("IS_DB_SYNC_INPROGRESS", false);

            /*Validate if everything setup before calling APIs*/
            UiStateMachine statMachineObj = engObj.statMachineObj;

            // In this branch the missing state is only logged and there is no return, since
            // nothing after the check uses the state machine.
            if (statMachineObj == null || statMachineObj.curActivity == null) {
                FileLogger.error(TAG, "onReceive() : statMachineObj or curActivity is not initialized", false);
            }
        } else {
            CustomToast.showToast(context, "Network Connected");
            DeviceInfo.networkFlag = true;

            /*Validate if everything setup before calling APIs*/
            UiStateMachine statMachineObj = engObj.statMachineObj;
            // Online branch: returns unless the state machine and its current activity both exist,
            // so the fetch below runs only once the UI state is ready.
            if (statMachineObj == null || statMachineObj.curActivity == null) {
                FileLogger.error(TAG, "onReceive() : statMachineObj or curActivity is not initialized", true);
                return;
            }

            engObj.getUnsyncedFTTxLeadImage();
        }
    }
}
