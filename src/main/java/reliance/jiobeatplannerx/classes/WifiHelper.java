/*
 * Wraps WifiManager to start Wi-Fi scans and collect their results through a broadcast receiver.
 * getWiFiDeviceMAC creates and registers the receiver if needed and starts a scan. Each results
 * broadcast appends every access point's signal level and BSSID to two parallel lists, and the
 * first broadcast that yields a result list is passed to the ScanListener. pauseReceive
 * unregisters the receiver so that a later call registers a fresh one.
 */
package reliance.jiobeatplannerx.classes;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class WifiHelper {
    private final String TAG = "WiFiManagerX";
    private Context context = null;
    private WifiManager wifiManager = null;
    private List<ScanResult> wifiList = null;
    private ScanResultReceiver wifiscanner;
    /**
     * Ensures the listener hears only the first results broadcast in this helper's lifetime; later
     * broadcasts still append to the lists.
     */
    private boolean isFirstTime = true;
    /**
     * Never cleared, so after several broadcasts it holds entries from all of them, kept in step
     * with signalStrList by index.
     */
    private ArrayList<String> bssidList = null;
    private ArrayList<Integer> signalStrList = null;
    private ScanListener mListener = null;

    public WifiHelper(Context context, ScanListener mListner) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.mListener = mListner;
        bssidList = new ArrayList<>();
        signalStrList = new ArrayList<>();
    }

    public String getSelfMAC() {
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        String macAdd = wInfo.getMacAddress();
        // A null MAC is turned into an empty string so callers need no null check.
        if (macAdd == null)
            macAdd = "";
        return macAdd;
    }

    public String getWiFiBSSID() {
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        return wInfo.getBSSID();
    }

    /**
     * Always returns null. It creates and registers the receiver unless one is registered, and
     * starts a scan, only while Wi-Fi is enabled.
     */
    public String getWiFiDeviceMAC() {
        if (wifiManager.isWifiEnabled()) {
            if (wifiscanner == null) {
                wifiscanner = new ScanResultReceiver();
                resumeReceive();
            }
            wifiManager.startScan();
        }
        return null;
    }

    class ScanResultReceiver extends BroadcastReceiver {
        @Override
        @SuppressLint("UseValueOf")
        public void onReceive(Context c, Intent intent) {
            try {
                // Code to execute when SCAN_RESULTS_AVAILABLE_ACTION event occurs
                wifiList = wifiManager.getScanResults();
                if (wifiList != null) {
                    for (int i = 0; i < wifiList.size(); i++) {
                        // Level and BSSID are added together so that index i in both lists
                        // describes the same access point.
                        signalStrList.add(wifiList.get(i).level);
                        bssidList.add(wifiList.get(i).BSSID.toString());
                    }
                    if (isFirstTime) {
                        mListener.onScanComplete(bssidList, signalStrList);
                        isFirstTime = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void pauseReceive() {
        if (wifiscanner != null)
            context.unregisterReceiver(wifiscanner);
        // Cleared even when nothing was registered, so the next getWiFiDeviceMAC builds and
        // registers a new receiver.
        wifiscanner = null;
    }

    public void resumeReceive() {
        // Registers whatever wifiscanner currently holds, so the receiver must be created before
        // this is called.
        context.registerReceiver(wifiscanner,
                new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    public interface ScanListener {
        void onScanComplete(ArrayList<String> arrList, ArrayList<Integer> strList);
    }


}
