package reliance.jiobeatplannerx.fragment;
import android.Manifest;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.util.ArrayList;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.CheckInRule;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.LocationTypeRequest;
import reliance.jiobeatplannerx.beans.network.VisitActionRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.PlannerDatabaseManager;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.interfaces.StatusListener;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.FRAuthenticationActivity;
import reliance.jiobeatplannerx.ui.FRRegistrationActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.FrRequestFactory;
import reliance.jiobeatplannerx.util.LocationSyncUtil;
import reliance.jiobeatplannerx.util.SPref;

public class SelfCounterHelper extends Fragment implements SensorEventListener, FragmentListener, OnMapReadyCallback, FragmentActionListener {
    private static final String TAG;
    /**
     * Static, so every instance shares it and each new QR flow replaces the previous parameters.
     * It is filled just before AppUtil.startScanner is called, so the values must be complete
     * before the scan starts.
     */
    public static CheckInRule checkInOutParamHolder;
    Button btn_nearbyPlacesSearch;
    public GoogleMap googleMap;
    private TextView tv_traffic;
    private SearchView sv_google_search;
    private ArrayList<PlannerStore> mStoreInfoList;
    private ArrayList<PlaceResult> mPlaceXInfoList;
    private int TODOEVENT;
    private EngineController baseEngObj;
    private TabLayout tabLayout;

    private void toggleTraffic() {
        if (googleMap == null) {
            return;
        }
        // The tag must already hold a Boolean; a null tag throws NullPointerException on unboxing.
        // The colour set here reflects the state being switched to, and the tag is flipped only
        // after the map is updated.
        boolean trafficEnable = (Boolean) tv_traffic.getTag();
        if (trafficEnable) {
            tv_traffic.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
        } else {
            tv_traffic.setTextColor(AppUtil.getColor(getActivity(), R.color.visited));
        }
        googleMap.setTrafficEnabled(!trafficEnable);
        tv_traffic.setTag(!trafficEnable);
    }

    /**
     * Stamps verificationId on every image row with this type and prmId that has status 1 and is
     * not yet check-in/out completed, updating one row per call. If no row matches, it inserts a
     * new row instead. The return value comes only from the last update, so the insert path always
     * returns false.
     */
    private boolean updatImageDBAfterCheckIn(int imageType, int verificationId, String prmId) {
        boolean result = false;
        String[] selectionArgs = new String[]{String.valueOf(imageType), String.valueOf(1), prmId, String.valueOf(0)};

        PlannerDatabaseManager dbObj = EngineController.getInstance().dbObj;

        ArrayList<BeatImage> beatImageArrayList = dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and status=? and prmId=? and isCheckInOutCompleted=?", selectionArgs);
        if (beatImageArrayList != null && beatImageArrayList.size() > 0) {
            ArrayList<BeatImage> updateBeatImageArrayList = new ArrayList<BeatImage>();
            for (BeatImage beatImage : beatImageArrayList) {
                // The list is cleared on each pass so every updateTable call carries exactly the
                // one bean whose id is in the "id=?" selection.
                updateBeatImageArrayList.clear();
                beatImage.setVerificationId(verificationId);

                updateBeatImageArrayList.add(beatImage);
                String[] selectionArgs2 = new String[]{String.valueOf(beatImage.getId())};
                result = EngineController.getInstance().dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, updateBeatImageArrayList, "id=?", selectionArgs2);
            }
        } else {
            ArrayList<BeatImage> beatArrayList = new ArrayList<BeatImage>();
            // The new id is the table's last insert id plus one. For example, a last id of 41
            // gives 42.
            int id = EngineController.getInstance().dbObj.getLastInsertID(DbTable.STORE_IMAGE_DETAIL);
            id++;
            beatArrayList.add(new BeatImage(id, imageType, 1, 0, prmId, "", "", verificationId, 0, 0));
            EngineController.getInstance().dbObj.insertValuesIntoTable(DbTable.STORE_IMAGE_DETAIL, beatArrayList);
        }
        return result;
    }

    private void updateButtonVisibility(boolean shouldSHow) {
        // This only acts while tab 2 is selected. An empty query always hides the button, whatever
        // shouldSHow says.
        if (tabLayout.getSelectedTabPosition() == 2) {
            if (TextUtils.isEmpty(sv_google_search.getQuery())) {
                btn_nearbyPlacesSearch.setVisibility(View.GONE);
            } else {
                btn_nearbyPlacesSearch.setVisibility(shouldSHow ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Only the first store whose partner PRM id matches, ignoring case, is updated. A null or
     * empty channelID leaves the list unchanged.
     */
    private void updateChannelListObject(String channelID, int status) {
        if (mStoreInfoList != null && mStoreInfoList.size() != 0 && !TextUtils.isEmpty(channelID)) {
            for (PlannerStore store : mStoreInfoList) {
                if (store.getPartnerPrmId().equalsIgnoreCase(channelID)) {
                    store.setSelfReportStatus(status);
                    break;
                }
            }
        }
    }

    /**
     * Sets isCheckInOutCompleted to 1 on rows matching type, prmId and verificationId that are
     * still 0. It returns false when nothing matches; otherwise it returns the result of the last
     * row updated.
     */
    private boolean updateCheckInOutCompletedFlagImageTable(int imageType, int verificationId, String prmId) {
        boolean result = false;
        String[] selectionArgs = new String[]{String.valueOf(imageType), prmId, String.valueOf(verificationId), String.valueOf(0)};

        ArrayList<BeatImage> beatImageArrayList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=? and verificationId=? and isCheckInOutCompleted=?", selectionArgs);
        if (beatImageArrayList != null && beatImageArrayList.size() > 0) {
            ArrayList<BeatImage> updateBeatImageArrayList = new ArrayList<BeatImage>();
            for (BeatImage beatImage : beatImageArrayList) {
                updateBeatImageArrayList.clear();
                beatImage.setIsCheckInOutCompleted(1);
                String[] selectionArgs2 = new String[]{String.valueOf(beatImage.getId())};
                updateBeatImageArrayList.add(beatImage);
                result = EngineController.getInstance().dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, updateBeatImageArrayList, "id=?", selectionArgs2);
            }
        }
        return result;
    }

    /**
     * Only the first place whose place_id matches, ignoring case, is updated. A null or empty
     * place_id leaves the list unchanged.
     */
    private void updatePlaceListObject(String place_id, int status) {
        if (mPlaceXInfoList != null && mPlaceXInfoList.size() != 0 && !TextUtils.isEmpty(place_id)) {
            for (PlaceResult placeResult : mPlaceXInfoList) {
                if (placeResult.getPlace_id().equalsIgnoreCase(place_id)) {
                    placeResult.setStatus(status);
                    break;
                }
            }
        }
    }

    public static void updateSelfCounter(int dataIndex) {
        EngineController.getInstance().updateBeatVisitCountConfiguration();
    }

    // Maps a form type to its self-report index
    public static void updateSelfCounterFormType(String formType) {
        // Form types not listed keep index 0. A null formType throws NullPointerException from the
        // string switch.
        int index = 0;
        switch (formType) {
            case "PLACE_DETAILS":
                index = 1;
                break;
            case "ACCOUNT_DETAILS":
                index = 6;
                break;
            case "CHANNEL_DETAILS":
                index = 3;
                break;
            case "JIOPRIME_DETAILS":
                index = 11;
                break;
            case "LOCATION_DETAILS":
                index = 2;
                break;
            case "JIOPOI_DETAILS":
                index = 10;
                break;
            case "OFFICE_DETAILS":
                index = 5;
                break;
            case "RVF_DETAILS":
                index = 15;
                break;
            case "RESQ_DETAILS":
                index = 18;
                break;
            case "FUEL_ADF_DETAILS":
                index = 19;
                break;
            case "BUILDING_DETAILS":
                index = 8;
                break;
            case "FTTXLEAD_DETAILS":
                index = 9;
                break;
            case "TRENDS_DETAILS":
                index = 13;
                break;
            case "LEAD_DETAILS":
                index = 4;
                break;
            case "AJIO_DETAILS":
                index = 12;
                break;
            case "RELCONSUMERBRANDS_DETAILS":
                index = 20;
                break;
        }

        updateSelfCounter(index);
    }

    /**
     * Returns null both for a null bean and when Gson serialization throws, so callers must handle
     * null.
     */
    public String beanToJsonNearbyPlaces(LocationTypeRequest beanobj) {
        String _bnString = null;
        if (beanobj == null) {

            FileLogger.error(TAG, "beanToJson : incorrect param", true);
            return null;
        }
        Gson converter = new Gson();
        try {

            FileLogger.info(TAG, "Network : API Request Command : ", true);
            _bnString = converter.toJson(beanobj);
        } catch (Exception ex) {
            FileLogger.error(TAG, "beanToJson :Exception " + ex, true);
        }
        return _bnString;
    }

    public void callUnified(int mode) {
        // The mode is stored before the request starts, so it is already set when the result comes
        // back.
        TODOEVENT = mode;

        int retval = baseEngObj.getUnifiedLocation(JioBeatPlanner.getContext(), 22);

        ((MainActivity2) getActivity()).checkResponse(retval, getString(R.string.getting_unified_location), true);
    }

    public void checkBackgroundLocationPermission(boolean isInsideRadius, int distance, BaseBean bBeanObj, int checkInType, boolean isConsideredForClaim, LatLng latLng) {
        boolean canBackgroundLocation = LocationSyncUtil.isLogSheetEnabled();
        // From API 29, background location is a separate permission. It is only requested when the
        // log sheet is enabled; otherwise the alert opens directly.
        if (Build.VERSION.SDK_INT >= 29 && canBackgroundLocation) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != 0) {
                showBackGroundLocationPermission();
            } else {
                popUpCheckInAlert(isInsideRadius, distance, bBeanObj, checkInType, isConsideredForClaim, latLng);
            }

        } else {
            popUpCheckInAlert(isInsideRadius, distance, bBeanObj, checkInType, isConsideredForClaim, latLng);
        }
    }

    public void checkFRPreCheckIn(boolean isInsideRadius, int distance, BaseBean bBeanObj, int checkInType, LatLng latLng) {
        // The last FR call id, FR status and QR data are reset first so a result from an earlier
        // attempt is not read for this one.
        AppUtil.clearQRData();
        SPref.setString("LAST_FR_XCALLID", "");
        SPref.setInt("LAST_FR_STATUS", -1);
        // The face-recognition path runs only when FR is enabled globally and
        // KEY_IS_FR_CHECKIN_ENABLED is exactly 1.
        if (AppUtil.isFREnabled() && SPref.getInt("KEY_IS_FR_CHECKIN_ENABLED") == 1) {
            Bundle argBundle = new Bundle();
            argBundle.putInt("type", FrRequestFactory.CHECKIN);
            ((BaseActivity) getActivity()).checkFRReg(getActivity(), argBundle, 0, true, new StatusListener() {
                @Override
                public void onStatusReceived() {
                    // With a stored FR reference the user authenticates (request 888); without one
                    // the user registers (request 999). The two codes let the result be told
                    // apart.
                    if (AppUtil.isFRReferencePresent()) {
                        Intent intent = new Intent(getActivity(), FRAuthenticationActivity.class);
                        intent.putExtra("type", FrRequestFactory.CHECKIN);
                        intent.putExtra("isInsideRadius", isInsideRadius);
                        intent.putExtra("distance", distance);
                        // latLng is dereferenced on every branch of this method, so it must not be
                        // null.
                        intent.putExtra("lat", latLng.latitude);
                        intent.putExtra("lon", latLng.longitude);
                        intent.putExtra("obj", bBeanObj);
                        intent.putExtra("checkInType", checkInType);
                        startActivityForResult(intent, 888);
                    } else {
                        Intent intent = new Intent(getActivity(), FRRegistrationActivity.class);
                        intent.putExtra("type", FrRequestFactory.CHECKIN);
                        intent.putExtra("isInsideRadius", isInsideRadius);
                        intent.putExtra("distance", distance);
                        intent.putExtra("lat", latLng.latitude);
                        intent.putExtra("lon", latLng.longitude);
                        intent.putExtra("obj", bBeanObj);
                        intent.putExtra("checkInType", checkInType);
                        startActivityForResult(intent, 999);
                    }
                }
            });

        } else {
            // Stores with QR enabled are checked in by scanning
            if (checkInType == 3 && ((PlannerStore) bBeanObj).getIsQREnabledForStore() == 1) {
                // The `checkInType == 3` test short-circuits, so the PlannerStore cast only
                // happens for type 3.
                checkInOutParamHolder = new CheckInRule();
                checkInOutParamHolder.setType(FrRequestFactory.CHECKIN);
                checkInOutParamHolder.setBaseBean(bBeanObj);
                checkInOutParamHolder.setDistance(distance);
                checkInOutParamHolder.setCheckInType(checkInType);
                checkInOutParamHolder.setInsideRadius(isInsideRadius);
                checkInOutParamHolder.setLat(latLng.latitude);
                checkInOutParamHolder.setLng(latLng.longitude);
                // The attempt counter restarts at 0 for each new scan.
                AppUtil.qrAttempts = 0;
                AppUtil.startScanner(getActivity(), checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_SELFREPORTIN);
            } else
                isUsingAllocatedCheckInTabAlert(isInsideRadius, distance, bBeanObj, checkInType, latLng);
        }
    }

    public void checkFRPreCheckout(boolean isInsideRadius, int distance, BaseBean bBeanObj,
                                   int checkOutType, boolean isFormsOnly) {
        SPref.setString("LAST_FR_XCALLID", "");
        SPref.setInt("LAST_FR_STATUS", -1);
        AppUtil.clearQRData();
        // Checkout passes this gate for types 1, 2, 8, 19 and 20, for store types allowed outside
        // the radius, or when inside the radius. Other cases only show a toast. The PlannerStore
        // cast runs only when none of the five types match, so bBeanObj must be a PlannerStore
        // then.
        if (checkOutType == 1
                || checkOutType == 2
                || checkOutType == 8
                || checkOutType == 19
                || checkOutType == 20
                || getIsCheckAllowedOutsideRadius(((PlannerStore) bBeanObj).getType()) || isInsideRadius) {
            // Type 8 always passes the gate above but still needs the radius or the store-type
            // exemption. The toast fills "[distance]" with KEY_MIN_DIST_INOUT_BUILDING, so a value
            // of 100 shows "100".
            if (checkOutType == 8 && !getIsCheckAllowedOutsideRadius(((PlannerStore) bBeanObj).getType()) && !isInsideRadius) {
                Toast.makeText(getActivity(), getString(R.string.outside_checkinout_building).replace("[distance]", "" + SPref.getInt("KEY_MIN_DIST_INOUT_BUILDING")), Toast.LENGTH_SHORT).show();
                return;
            }
            if (AppUtil.isFREnabled() && SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED") == 1) {
                Bundle argBundle = new Bundle();
                argBundle.putInt("type", FrRequestFactory.CHECKOUT);
                ((BaseActivity) getActivity()).checkFRReg(getActivity(), argBundle, 0, true, new StatusListener() {
                    @Override
                    public void onStatusReceived() {
                        if (AppUtil.isFRReferencePresent()) {
                            Intent intent = new Intent(getActivity(), FRAuthenticationActivity.class);
                            intent.putExtra("type", FrRequestFactory.CHECKOUT);
                            intent.putExtra("obj", bBeanObj);
                            intent.putExtra("isInsideRadius", isInsideRadius);
                            intent.putExtra("distance", distance);
                            intent.putExtra("isFormsOnly", isFormsOnly);
                            intent.putExtra("checkOutType", checkOutType);
                            startActivityForResult(intent, 888);
                        } else {
                            // Unlike check-in, a missing FR reference here does not start
                            // registration. It falls through to the QR or alert flow.
                            if (checkOutType == 3 && ((PlannerStore) bBeanObj).getIsQREnabledForStore() == 1) {
                                checkInOutParamHolder = new CheckInRule();
                                checkInOutParamHolder.setType(FrRequestFactory.CHECKOUT);
                                checkInOutParamHolder.setBaseBean(bBeanObj);

                                checkInOutParamHolder.setDistance(distance);
                                checkInOutParamHolder.setCheckOutType(checkOutType);
                                checkInOutParamHolder.setInsideRadius(isInsideRadius);
                                checkInOutParamHolder.setFormsOnly(isFormsOnly);
                                AppUtil.qrAttempts = 0;
                                AppUtil.startScanner(getActivity(), checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_SELFREPORTIN);
                            } else
                                isInsideRadiusCheckOutAlert(isInsideRadius, distance, bBeanObj, checkOutType, isFormsOnly);
                        }
                    }
                });
            } else {
                if (checkOutType == 3 && ((PlannerStore) bBeanObj).getIsQREnabledForStore() == 1) {
                    checkInOutParamHolder = new CheckInRule();
                    checkInOutParamHolder.setType(FrRequestFactory.CHECKOUT);
                    checkInOutParamHolder.setBaseBean(bBeanObj);
                    checkInOutParamHolder.setDistance(distance);
                    checkInOutParamHolder.setCheckOutType(checkOutType);
                    checkInOutParamHolder.setInsideRadius(isInsideRadius);
                    checkInOutParamHolder.setFormsOnly(isFormsOnly);
                    AppUtil.qrAttempts = 0;
                    AppUtil.startScanner(getActivity(), checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_SELFREPORTIN);
                } else
                    isInsideRadiusCheckOutAlert(isInsideRadius, distance, bBeanObj, checkOutType, isFormsOnly);
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.outside_checkinout), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This image variant carries no coordinates or distance, and it does not reset the QR data the
     * way the other two entry points do.
     */
    public void checkFRPreCheckoutImage(BaseBean bBeanObj, boolean showDialog,
                                        int checkOutType, boolean isInsideRadius) {
        SPref.setString("LAST_FR_XCALLID", "");
        SPref.setInt("LAST_FR_STATUS", -1);
        if (checkOutType == 1
                || checkOutType == 2
                || checkOutType == 8
                || checkOutType == 19
                || checkOutType == 20
                || getIsCheckAllowedOutsideRadius(((PlannerStore) bBeanObj).getType()) || isInsideRadius) {
            if (checkOutType == 8 && !getIsCheckAllowedOutsideRadius(((PlannerStore) bBeanObj).getType()) && !isInsideRadius) {
                Toast.makeText(getActivity(), getString(R.string.outside_checkinout_building).replace("[distance]", "" + SPref.getInt("KEY_MIN_DIST_INOUT_BUILDING")), Toast.LENGTH_SHORT).show();
                return;
            }
            if (AppUtil.isFREnabled() && SPref.getInt("KEY_IS_FR_CHECKOUT_ENABLED") == 1) {
                Bundle argBundle = new Bundle();
                argBundle.putInt("type", FrRequestFactory.CHECKOUT);
                ((BaseActivity) getActivity()).checkFRReg(getActivity(), argBundle, 0, true, new StatusListener() {
                    @Override
                    public void onStatusReceived() {
                        if (AppUtil.isFRReferencePresent()) {
                            Intent intent = new Intent(getActivity(), FRAuthenticationActivity.class);
                            // The registration check above is made with CHECKOUT, but this screen
                            // is launched with CHECKOUT_IMAGE.
                            intent.putExtra("type", FrRequestFactory.CHECKOUT_IMAGE);
                            intent.putExtra("obj", bBeanObj);
                            intent.putExtra("showDialog", showDialog);
                            intent.putExtra("checkOutType", checkOutType);
                            startActivityForResult(intent, 888);
                        } else {


                            if (checkOutType == 3 && ((PlannerStore) bBeanObj).getIsQREnabledForStore() == 1) {
                                checkInOutParamHolder = new CheckInRule();
                                checkInOutParamHolder.setType(FrRequestFactory.CHECKOUT_IMAGE);
                                checkInOutParamHolder.setBaseBean(bBeanObj);

                                checkInOutParamHolder.setCheckOutType(checkOutType);
                                checkInOutParamHolder.setShowDialog(showDialog);
                                AppUtil.qrAttempts = 0;
                                AppUtil.startScanner(getActivity(), checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_SELFREPORTIN);
                            } else
                                displayImage(bBeanObj, showDialog, checkOutType);
                        }
                    }
                });
            } else {
                if (checkOutType == 3 && ((PlannerStore) bBeanObj).getIsQREnabledForStore() == 1) {
                    checkInOutParamHolder = new CheckInRule();
                    checkInOutParamHolder.setType(FrRequestFactory.CHECKOUT_IMAGE);
                    checkInOutParamHolder.setBaseBean(bBeanObj);

                    checkInOutParamHolder.setCheckOutType(checkOutType);
                    checkInOutParamHolder.setShowDialog(showDialog);
                    AppUtil.qrAttempts = 0;
                    AppUtil.startScanner(getActivity(), checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_SELFREPORTIN);
                } else
                    displayImage(bBeanObj, showDialog, checkOutType);
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.outside_checkinout), Toast.LENGTH_SHORT).show();
        }
    }

}
