/*
 * Builds location requests from cell tower and Wi-Fi data and queues them with the
 * EngineController singleton. getUnifiedLocation first derives the acceptable location age from
 * stored preferences. It then reads the serving cell and operator codes into instance fields and
 * re-registers a static signal-strength listener, whose latest reading is shared through a static
 * string. When Wi-Fi is reported off it sends a cell-only request at once; otherwise, or if that
 * request throws, it starts a Wi-Fi scan and sends a combined request of up to twenty access
 * points plus the cell from the scan callback. Two static helpers build identity and search
 * request beans.
 */
package reliance.jiobeatplannerx.classes;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import app.config.AppConstants;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.beans.CellLocationRequest;
import reliance.jiobeatplannerx.beans.CellSignalInfo;
import reliance.jiobeatplannerx.beans.IdentityDetails;
import reliance.jiobeatplannerx.beans.WifiNetworkInfo;
import reliance.jiobeatplannerx.beans.network.IdentityRequestHolder;
import reliance.jiobeatplannerx.beans.network.PagedSearchRequest;
import reliance.jiobeatplannerx.beans.network.UnifiedLocationRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.SPref;

/**
* Uses Location Based Request Beans
* */
public class LocationProvider {
    private final String TAG = LocationProvider.class.getSimpleName();
    public static final int PERSON = 1;
    public static final int ASSET = 2;
    public static final int CUSTOM_ATTRIBUTE = 2;
    public static final int UNIQUE_ID = 6;
    /**
     * Upper bound on the access points put into one request, so a scan of 35 access points sends
     * only the first 20.
     */
    public static final int BSSID_LIST_CEIL = 20;
    /**
     * These cell fields persist between calls, so a call whose telephony read fails reuses the
     * earlier values, or 0 on the first call.
     */
    int simState = 0;
    int cellID = 0;
    int locationID = 0;
    int mcc = 0;
    int mnc = 0;
    private String telephonyInfo;
    private Context mContext = null;
    private TelephonyManager tm = null;
    /**
     * Static and written by the signal listener, so it carries the latest reading across all
     * instances; it stays empty until the first update arrives.
     */
    private static String cellTowerSignalStr = "";
    /**
     * Static so that a new call can unregister the listener an earlier call registered, whichever
     * instance created it.
     */
    private static SignalStrengthListener psListener = null;
    private WifiHelper wiFiManager = null;
    private WifiHelper.ScanListener mListenerWiFi = null;
    private boolean isWiFi = false;
    /**
     * Location age sent with every request; it is recomputed at the start of each
     * getUnifiedLocation call and keeps its previous value when the tracking frequency cannot be
     * parsed.
     */
    private long ageOfLocation=AppConstants.ONE_MINUTE;

    public LocationProvider(Context mContext) {
        this.mContext = mContext;
    }

    //region Create Unified Location Request

    public static IdentityRequestHolder addIdentityRequestBean( Context context, String identity, String name) {
        // Wraps the given identity and name in a bean typed as UNIQUE_ID and categorised as
        // PERSON.
        IdentityRequestHolder holder = new IdentityRequestHolder();
        IdentityDetails identityDetails = new IdentityDetails();
        identityDetails.setIdentity(identity);
        identityDetails.setType(UNIQUE_ID);
        identityDetails.setIdentityCategory(PERSON);
        identityDetails.setName(name);
        holder.setIdentityRequest(identityDetails);
        return holder;
    }


    public static PagedSearchRequest getIdentity(Context context, String searchval) {
        // Puts the search value into a paged search request whose criteria is CUSTOM_ATTRIBUTE.
        PagedSearchRequest mapsearchPacket = new PagedSearchRequest();
        mapsearchPacket.setCriteria(CUSTOM_ATTRIBUTE);
        mapsearchPacket.setValue(searchval);
        return mapsearchPacket;
    }


    /**
     * Returns the engine's result for a cell-only request when Wi-Fi is off, 101 once a Wi-Fi scan
     * has been started, or -10002 if starting the scan throws; in the scan case the request is
     * queued later and its result never reaches the caller.
     */
    public int getUnifiedLocation(int eventType) {
        String identity = SPref.getString("identity");

            // With no running beat, the age is the stored tracking time divided by 1000, minus
            // ONE_MINUTE.
            if(SPref.getInt("RUNNING_BEAT_ID")==0)
                ageOfLocation=SPref.getLong("KEY_TRACKING_TIME")/1000-AppConstants.ONE_MINUTE;
            else {
                try {
                    // A missing or non-numeric frequency throws here and leaves ageOfLocation at
                    // its previous value.
                    int temp = Integer.valueOf(SPref.getString("trackingfrequency"));
                    // Integer division decides the branch: 360 gives 6, which is above 5, so the
                    // age is 360 minus ONE_MINUTE; 359 gives 5, so the age is 358.
                    if (temp / 60 > 5)
                        ageOfLocation = temp - AppConstants.ONE_MINUTE;
                    else
                        ageOfLocation = temp - 1;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        try {
            tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // The cast throws on a non-GSM cell location; the catch below logs it and the earlier
            // cell values stay in place.
            GsmCellLocation loc = (GsmCellLocation) tm.getCellLocation();
            simState = tm.getSimState();

            // Unregisters the previous listener before registering a new one, so repeated calls
            // leave only the latest listener receiving updates.
            if (psListener != null)
                tm.listen(psListener, PhoneStateListener.LISTEN_NONE);
            psListener = new SignalStrengthListener();
            tm.listen(psListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

            if (loc != null) {
                // Both codes are reduced modulo 65535, so a cid of 70000 becomes 4465; a negative
                // value stays negative because Java's % keeps the sign of the dividend.
                cellID = loc.getCid() % 65535;
                locationID = loc.getLac() % 65535;
                String networkOperator = tm.getNetworkOperator();
                if (networkOperator != null && networkOperator.trim().length() > 0) {
                    // The operator string is split after three digits, so "40486" gives an MCC of
                    // 404 and an MNC of 86; a shorter non-empty string makes substring throw into
                    // the catch below.
                    mcc = Integer.parseInt(networkOperator.substring(0, 3));
                    mnc = Integer.parseInt(networkOperator.substring(3));
                }
                if (simState == TelephonyManager.SIM_STATE_ABSENT) {
                    telephonyInfo = "Cell Tower Details:\n";
                    telephonyInfo += "\n No Sim Card present.";
                } else {
                    telephonyInfo = "Cell Tower Details:\n";
                    telephonyInfo += "\n Cell ID:" + (cellID);
                    telephonyInfo += "\n Location ID:" + locationID;
                    telephonyInfo += "\n Mobile Country Code:" + mcc;
                    telephonyInfo += "\n Mobile Network Code:" + mnc;
                }
            } else {
                telephonyInfo = "Cell Tower Details:\n";
                telephonyInfo += "\n Not Found.";
            }
        } catch (Exception e) {
            String msg = "----------Caught Error----------\n"
                    + e.getMessage();
            Log.e(TAG, msg);
        }

        WifiManager mWifi = null;
        if (mContext != null)
            mWifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // Only a WifiManager that reports Wi-Fi off takes the cell-only path; a null manager falls
        // through to the scan path.
        if (mWifi != null && !mWifi.isWifiEnabled()) {
            UnifiedLocationRequest unifiedLocationRequest = new UnifiedLocationRequest();
            CellLocationRequest cellLocationRequest = new CellLocationRequest();
            cellLocationRequest.setRadioType(DeviceInfo.getNetworkType(JioBeatPlanner.getContext()));
            cellLocationRequest.setCarrier(DeviceInfo.getOperatorName(JioBeatPlanner.getContext()));
            cellLocationRequest.setSrcSubscriberIdentity(identity);
            cellLocationRequest.setDestSubscriberIdentity(identity);
            // ageOfLocation is narrowed to int here, and the error margin of 1000 and the source
            // of 5 are sent as fixed values.
            cellLocationRequest.setAgeOfLocation((int) ageOfLocation);
            cellLocationRequest.setIsAddressNeeded("N");
            cellLocationRequest.setErrorMargin(1000);
            cellLocationRequest.setSource(5);
            cellLocationRequest.setHomeMobileCountryCode(mcc);
            cellLocationRequest.setHomeMobileNetworkCode(mnc);

            ArrayList<CellSignalInfo> cellTowers = new ArrayList<>();
            ArrayList<WifiNetworkInfo> wifiAccessPoints = new ArrayList<>();

            try {
                // A cell entry is added only when a SIM is present; with no SIM the request
                // carries empty tower and access point lists.
                if (simState != TelephonyManager.SIM_STATE_ABSENT) {
                    CellSignalInfo cellSignalInfo = new CellSignalInfo();
                    cellSignalInfo.setCellId(cellID);
                    cellSignalInfo.setLocationAreaCode(locationID);
                    cellSignalInfo.setMobileCountryCode(mcc);
                    cellSignalInfo.setMobileNetworkCode(mnc);
                    // The signal string is whatever the listener stored on an earlier update;
                    // before any update it is empty and no strength is set.
                    if (!TextUtils.isEmpty(cellTowerSignalStr)) {
                        cellSignalInfo.setSignalStrength(cellTowerSignalStr);
                    }
                    cellTowers.add(cellSignalInfo);
                }
                cellLocationRequest.setCellTowers(cellTowers);
                cellLocationRequest.setWifiAccessPoints(wifiAccessPoints);
                unifiedLocationRequest.setUnifiedLocationRequest(cellLocationRequest);

                return EngineController.getInstance().addEngineRequest(eventType, unifiedLocationRequest);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Wi-Fi enabled, or the cell-only request failed: scan for access points
        mListenerWiFi = new WifiHelper.ScanListener() {

            @Override
            public void onScanComplete(ArrayList<String> arrList, ArrayList<Integer> strList) {
                //process the list ;
                try {

                    // The lists are copied because WifiHelper keeps appending to its own lists on
                    // later broadcasts.
                    ArrayList<String> wifiDetails = new ArrayList<>(arrList);
                    ArrayList<Integer> signalList = new ArrayList<>(strList);

                    if (wifiDetails.size() > 0)
                        isWiFi = true;
                    UnifiedLocationRequest unifiedLocationRequest = new UnifiedLocationRequest();
                    CellLocationRequest cellLocationRequest = new CellLocationRequest();
                    // Unlike the cell-only request, this request sets no radio type or carrier.
                    cellLocationRequest.setSrcSubscriberIdentity(identity);
                    cellLocationRequest.setDestSubscriberIdentity(identity);
                    cellLocationRequest.setAgeOfLocation((int) ageOfLocation);
                    cellLocationRequest.setIsAddressNeeded("N");
                    cellLocationRequest.setErrorMargin(1000);
                    cellLocationRequest.setSource(5);
                    cellLocationRequest.setHomeMobileCountryCode(mcc);
                    cellLocationRequest.setHomeMobileNetworkCode(mnc);

                    ArrayList<CellSignalInfo> cellTowers = new ArrayList<>();
                    ArrayList<WifiNetworkInfo> wifiAccessPoints = new ArrayList<>();
                    int count = wifiDetails.size();
                    if (wifiDetails.size() > BSSID_LIST_CEIL)
                        count = BSSID_LIST_CEIL;
                    // signalList is indexed in step with wifiDetails, which relies on WifiHelper
                    // adding both entries together.
                    for (int i = 0; i < count; i++) {
                        WifiNetworkInfo wifiNetworkInfo = new WifiNetworkInfo();
                        wifiNetworkInfo.setMacAddress(wifiDetails.get(i));
                        wifiNetworkInfo.setSignalStrength(signalList.get(i));
                        wifiAccessPoints.add(wifiNetworkInfo);
                    }

                    if (simState != TelephonyManager.SIM_STATE_ABSENT) {
                        CellSignalInfo cellSignalInfo = new CellSignalInfo();
                        cellSignalInfo.setCellId(cellID);
                        cellSignalInfo.setLocationAreaCode(locationID);
                        cellSignalInfo.setMobileCountryCode(mcc);
                        cellSignalInfo.setMobileNetworkCode(mnc);
                        if (!TextUtils.isEmpty(cellTowerSignalStr)) {
                            cellSignalInfo.setSignalStrength(cellTowerSignalStr);
                        }
                        cellTowers.add(cellSignalInfo);
                    }
                    cellLocationRequest.setCellTowers(cellTowers);
                    cellLocationRequest.setWifiAccessPoints(wifiAccessPoints);
                    unifiedLocationRequest.setUnifiedLocationRequest(cellLocationRequest);
                     // The engine's result is dropped here, because the caller only ever received
                     // 101.
                     EngineController.getInstance().addEngineRequest(eventType, unifiedLocationRequest);

                } catch (Exception e) {
                    String msg = "----------Caught Error----------\n"
                            + e.getMessage();
                    Log.e(TAG, msg);
                }
            }
        };
        try {
            // Results reach mListenerWiFi only when Wi-Fi is enabled, since getWiFiDeviceMAC
            // registers the receiver and starts the scan only in that case.
            wiFiManager = new WifiHelper(mContext, mListenerWiFi);
            wiFiManager.resumeReceive();
            wiFiManager.getWiFiDeviceMAC();
            return 101;
        } catch (Exception e) {
            String msg = "----------Caught Error----------\n"
                    + e.getMessage();
            Log.e(TAG, msg);
            return -10002;
        }
    }

    //endregion

    private class SignalStrengthListener extends PhoneStateListener {
        int gsmStrength = 0;

        public int getStrength() {
            return gsmStrength;
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Converts the GSM ASU value to dBm as 2 × ASU − 113, so an ASU of 20 gives -73 and an
            // ASU of 99 gives 85.
            gsmStrength = (2 * signalStrength.getGsmSignalStrength() - 113);
            // Published through the static string so that requests built by any instance pick up
            // the newest reading.
            cellTowerSignalStr = String.valueOf(gsmStrength);
        }
    }


}
