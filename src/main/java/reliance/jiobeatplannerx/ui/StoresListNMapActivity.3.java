package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;

import app.config.AppConstants;
import k4.c;
import k4.e;
import m4.i_2;
import m4.j_2;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.adapter.StoreListAdapter;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.BeatActionRequest;
import reliance.jiobeatplannerx.beans.network.PlaceSearchRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.database.bean.LocationChange;
import reliance.jiobeatplannerx.network.NetworkManager;
import reliance.jiobeatplannerx.network.google.GoogleApiTask;
import reliance.jiobeatplannerx.network.google.GoogleRequest;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, e {

    private static final String TAG;
    public c googleMap;
    Context mContext;
    Handler mGoogleHandler;
    private ArrayList<BeatStore> mStoreInfoList;
    private StoreListAdapter mStoreListAdapter;
    private GooglePlacesAdapter mPlacesSearchListAdapter;

    private boolean mBeatStatusChanged;
    private LatLng myCurrentLatLng;
    private SearchView sv_google_search;
    private boolean isStoreSearch;
    private RelativeLayout rl_pinpoint;
    private BeatStore currentStoreInfo;
    private String latLng;
    private i_2 searchMarker;

    MenuItem startStopBeatMenuItem;
    boolean isStarted;

    /**
     * Status 1 takes the current position and status 2 takes the new coordinates stored in
     * POSITION_DETAIL. Any other status leaves the view and currentStoreInfo unchanged. The
     * BeatStore passed in is changed in place, because currentStoreInfo refers to the same object.
     */
    private void handleChangeBtnCLick(BeatStore storeInfo, TextView tv_latlng) {
        if (storeInfo == null)
            return;

        if (storeInfo.getStatus() == 1) {
            // With no saved last location, the coordinates come from googleMap.i(). Otherwise
            // myCurrentLatLng is used, and it is skipped when either coordinate is exactly 0.0.
            if (SPref.getLastLocation(mContext, false, false) == null) {
                if (googleMap.i() != null) {
                    android.location.Location location = googleMap.i();
                    currentStoreInfo = storeInfo;
                    currentStoreInfo.setLatitude(location.getLatitude());
                    currentStoreInfo.setLongitude(location.getLongitude());
                    if (currentStoreInfo != null)
                        latLng = "lat/lon: (" + currentStoreInfo.getLatitude() + "," + currentStoreInfo.getLongitude() + ")";
                    tv_latlng.setText(latLng);
                }
            } else {
                if (myCurrentLatLng != null && myCurrentLatLng.latitude != 0.0 && myCurrentLatLng.longitude != 0.0) {
                    latLng = "lat/lon: (" + myCurrentLatLng.latitude + "," + myCurrentLatLng.longitude + ")";
                    currentStoreInfo = storeInfo;
                    currentStoreInfo.setLatitude(myCurrentLatLng.latitude);
                    currentStoreInfo.setLongitude(myCurrentLatLng.longitude);
                    tv_latlng.setText(latLng);
                }
            }
        } else if (storeInfo.getStatus() == 2) {
            LatLng changedLatLng = getStoreChangedLatLng(storeInfo);
            if (changedLatLng != null) {
                latLng = "lat/lon: (" + changedLatLng.latitude + "," + changedLatLng.longitude + ")";
                currentStoreInfo = storeInfo;
                currentStoreInfo.setLatitude(changedLatLng.latitude);
                currentStoreInfo.setLongitude(changedLatLng.longitude);
                tv_latlng.setText(latLng);
            }
        }
    }

    /**
     * storeInfo must not be null here. Status 1 shows the default coordinates. Any other status
     * shows the old coordinates of the first POSITION_DETAIL row, or the store's own coordinates
     * when there are no rows.
     */
    private void handleDefaultBtnCLick(BeatStore storeInfo, TextView tv_latlng) {
        if (storeInfo.getStatus() == 1) {
            currentStoreInfo = storeInfo;
            latLng = "lat/lon: (" + currentStoreInfo.getDefaultLat() + "," + currentStoreInfo.getDefaultLng() + ")";
            tv_latlng.setText(latLng);
        } else {
            // Only the first matching row is read, because the loop breaks on its first pass.
            ArrayList<LocationChange> list = EngineController.getInstance().dbObj.getPositionBeanList(DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{"" + storeInfo.getBeatPlanId(), "" + storeInfo.getPartnerPrmId()});
            if (list.size() > 0)
                for (LocationChange lc : list) {
                    tv_latlng.setText("lat/lon: (" + lc.getOld_lat() + "," + lc.getOld_lng() + ")");
                    break;

                }
            else {
                latLng = "lat/lon: (" + storeInfo.getLatitude() + "," + storeInfo.getLongitude() + ")";
                tv_latlng.setText(latLng);
            }
        }
    }

    /**
     * Returns the new coordinates of the first POSITION_DETAIL row for this beat and partner. It
     * returns null for a null store or when there are no rows.
     */
    private LatLng getStoreChangedLatLng(BeatStore storeInfo) {
        if (storeInfo == null)
            return null;

        ArrayList<LocationChange> list = EngineController.getInstance().dbObj.getPositionBeanList(DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{"" + storeInfo.getBeatPlanId(), "" + storeInfo.getPartnerPrmId()});
        if (list.size() > 0)
            for (LocationChange lc : list) {
                double lat = lc.getNew_lat();
                double lng = lc.getNew_lng();
                LatLng latLng = new LatLng(lat, lng);
                return latLng;
            }
        return null;
    }

    /**
     * Requests the details of the selected place suggestion from the Google Places API.
     */
    private void getSuggestedSearchDetails(String reference) {
        // The online check comes first so no task starts without a network. The reply for type 106
        // goes to mGoogleHandler.
        if (!NetworkManager.getInstance().isDeviceOnline(this)) {
            CustomToast.showToast(this, getString(R.string.network_unavailable));
            return;
        }
        String url = "https://maps.googleapis.com/maps/api/place/details/json?reference=" + reference + "&key=";
        Log.i(TAG, "Details url: " + url);
        GoogleRequest request = new GoogleRequest();
        request.setApiType(106);
        request.setRequestmethod("get");
        request.setUrl(url);
        request.setJson("");
        request.setmHandler(mGoogleHandler);
        request.setCtx(this);
        new GoogleApiTask().execute(new GoogleRequest[]{request});
        FileLogger.info(TAG, "storeRequest():URl:" + request.getUrl() + ",Req Json:" + request.getJson(), false);
    }

    /**
     * This method return no. of stores visited
     */
    private int getVisitedStoreCount() {
        int visitedStores = 0;

        // A null or empty list gives 0. Null entries are skipped, and only status 3 counts.
        if (mStoreInfoList != null && mStoreInfoList.size() > 0)
            for (BeatStore store : mStoreInfoList) {
                if (store != null && store.getStatus() == 3)
                    visitedStores++;
            }

        return visitedStores;
    }

    private void handleAnalyticsClick(String channelDetails) {
        new Bundle().putString("CHANNEL_DETAILS", channelDetails);
    }

    private void handleGoogleSearch() {
        sv_google_search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        sv_google_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The text is read again from the SearchView, and an empty query only shows a
                // toast.
                query = sv_google_search.getQuery().toString();

                if (TextUtils.isEmpty(query)) {
                    CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.query_string_empty));
                } else {

                    PlaceSearchRequest data = new PlaceSearchRequest();
                    data.setQuery(query);
                    int requestID = baseEngObj.addEngineRequest(27, data);
                    checkResponse(requestID, getString(R.string.fetching_address_details), false);
                }

                // Returning true marks the submit as handled, so the SearchView's default action
                // does not run.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // isStoreSearch picks which adapter filters. When that adapter does not exist yet,
                // false is returned and nothing is filtered.
                if (isStoreSearch) {
                    if (mStoreListAdapter == null)
                        return false;
                    mStoreListAdapter.filter(newText);
                } else {
                    if (mPlacesSearchListAdapter == null)
                        return false;
                    mPlacesSearchListAdapter.getFilter().filter(newText);
                }

                return true;
            }
        });
    }

    private void handleJioChatClick() {
        if (AppUtil.isJioChatInstalled(this)) {
            if (!AppUtil.openJioChat(this)) {
                CustomToast.showToast(this, getString(R.string.unable_to_open_jiochat));
            }
        } else {
            CustomToast.showToast(this, getString(R.string.jio_chat_not_installed));
        }
    }

    /**
     * The extra tells the calling screen whether any beat status changed, so it can refresh its
     * list.
     */
    private void handleOnBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("KEY_UPDATE_TODAYS_BEATLIST", mBeatStatusChanged);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void handleCameraClick(BeatStore storeInfo) {
        // While IS_FORM_CONFIG_UPDATE_INPROGRESS is 1, the camera does not open. An empty
        // formsLoadProgress shows the failure text; otherwise the progress is appended.
        int lastFormDownload = SPref.getInt("IS_FORM_CONFIG_UPDATE_INPROGRESS");
        if (lastFormDownload == 1) {
            if (EngineController.formsLoadProgress.equals(""))
                Toast.makeText(this, getString(R.string.form_data_fail), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, getString(R.string.form_data_downloading) + EngineController.formsLoadProgress, Toast.LENGTH_SHORT).show();
        } else {
            displayImage(storeInfo, false, false);
        }
    }


    private void handleImageSaving(BeatImage beatImage) {
        try {
            ArrayList imageBeans = new ArrayList<>();
            // The new id is one more than the last insert id in STORE_IMAGE_DETAIL, so a last id
            // of 41 gives 42. Any exception is printed and swallowed, and the caller is not told.
            beatImage.setId(baseEngObj.dbObj.getLastInsertID(DbTable.STORE_IMAGE_DETAIL) + 1);
            imageBeans.add(beatImage);
            EngineController.getInstance().dbObj.insertValuesIntoTable(DbTable.STORE_IMAGE_DETAIL, imageBeans);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters. A location from googleMap.i() wins when a store is selected. If
     * myCurrentLatLng is unknown, a unified location request (22) is sent and the method returns.
     * Otherwise the marker is drawn at myCurrentLatLng.
     */
    private void handleCurrentLocationClick() {

        if (googleMap == null)
            return;

        Location location = googleMap.i();
        if (location != null && currentStoreInfo != null) {
            currentStoreInfo.setLatitude(location.getLatitude());
            currentStoreInfo.setLongitude(location.getLongitude());
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            moveMarker(googleMap, latLng);
            return;
        }

        if (myCurrentLatLng == null) {
            int requestId = baseEngObj.getUnifiedLocation(getApplicationContext(), 22);
            checkResponse(requestId, getString(R.string.getting_unified_location), true);
            return;
        }
        // Only the latest marker is kept in searchMarker, so the previous one is handled before a
        // new one is added.
        if (searchMarker != null) {
            searchMarker.e();
        }
        LatLng latLng = new LatLng(myCurrentLatLng.latitude, myCurrentLatLng.longitude);
        j_2 markerOptions = new j_2();
        markerOptions.e(false);
        markerOptions.J(m4.c.c(R.drawable.maps_blue_dot));
        markerOptions.N(latLng);
        searchMarker = googleMap.b(markerOptions);
        searchMarker.i("CURRENT_LOCATION");
        searchMarker.f(0.0F);
        searchMarker.k(false);
        moveMarker(googleMap, latLng);

        if (currentStoreInfo != null && myCurrentLatLng != null) {
            currentStoreInfo.setLatitude(myCurrentLatLng.latitude);
            currentStoreInfo.setLongitude(myCurrentLatLng.longitude);
        }
    }

    /**
     * Starting is refused for FUTURE, COMPLETED and SCHEDULE. An empty end date returns with no
     * message, and an expired beat shows a toast.
     */
    private void handleBeatStart() {
        switch (AppConstants.INTENT_FOR) {
            case FUTURE:
            case COMPLETED:
            case SCHEDULE:
                CustomToast.showToast(this, getString(R.string.sorry_you_cannot_start_beat));
                return;
            default:
                break;
        }

        if (TextUtils.isEmpty(AppConstants.CUR_BEAT_END_DATE)) {
            return;
        }

        if (AppUtil.isBeatTimeExpired(AppConstants.CUR_BEAT_END_DATE)) {
            CustomToast.showToast(this, getString(R.string.beat_expired));
            return;
        }

        int runningBeatId = SPref.getInt("RUNNING_BEAT_ID");
        String runningBeatName = SPref.getString("RUNNING_BEAT_NAME");

        // Only one beat may run at a time. Any non-zero RUNNING_BEAT_ID in preferences blocks the
        // start, and its name is shown in the toast.
        if (runningBeatId != 0) {
            CustomToast.showToast(this, runningBeatName + " " + getString(R.string.another_beat_already_running));
            return;
        } else {
            String dialogMsg = getString(R.string.start_beat_msg) + " " + AppConstants.CUR_BEAT_NAME + "?";
            AppUtil.confirmAlert(this, getString(R.string.start_beat), dialogMsg,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The buttons carry their Dialog in the view tag. A click without a
                            // Dialog tag does nothing, and no request is sent.
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                // start beat
                                BeatActionRequest beatActionRequest = new BeatActionRequest();
                                beatActionRequest.setBeatId(AppConstants.CUR_BEATID);
                                // Request 23 with action 2 is sent for the current beat id. The
                                // dialog is dismissed only after the request is queued.
                                beatActionRequest.setBeatAction(2);

                                int requestId = baseEngObj.addEngineRequest(23, beatActionRequest);
                                checkResponse(requestId, getString(R.string.starting_beat_please_wait), false);

                                ((Dialog) v.getTag()).dismiss();

                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, false
            );
        }
    }

    private void handleBeatStop() {

        String beatName = SPref.getString("RUNNING_BEAT_NAME");

        boolean isAnyStoreCheckedIn = isAnyStoreCheckedIn();
        int totalStores = mStoreInfoList != null ? mStoreInfoList.size() : 0;
        int visitedStoreCount = getVisitedStoreCount();
        int notVisitedStoreCount = getNotVisitedStoreCount();

        // The branches are tried in order, so a case that fits several gets the first. This one
        // shows the plain stop dialog when the list is empty or every store has status 3, unless
        // CUR_BEAT_STATUS is 4. If no branch matches, the method shows nothing.
        if ((totalStores == 0 || totalStores == visitedStoreCount) && AppConstants.CUR_BEAT_STATUS != 4) {
            String dialogMsg = getString(R.string.stop_beat_msg) + " " + beatName + "?";

            AppUtil.confirmAlert(this, getString(R.string.stop_beat), dialogMsg,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                // stop beat
                                stopRunningBeat();
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, false
            );
        } else if (totalStores == notVisitedStoreCount) {
            String message = getString(R.string.beat_stop_scenario_1);
            AppUtil.stopBeatConfirmAlert(this, getString(R.string.stop_beat), message,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                // stop beat
                                stopRunningBeat();
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }
            );
        } else if (!isAnyStoreCheckedIn && notVisitedStoreCount > 0) {

            // The count sits between two strings. For example, 3 stores not visited gives
            // scenario_5 + "3" + scenario_6.
            String message = getString(R.string.beat_stop_scenario_5) + notVisitedStoreCount + getString(R.string.beat_stop_scenario_6);

            AppUtil.stopBeatConfirmAlert(this, getString(R.string.stop_beat), message,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                // stop beat
                                stopRunningBeat();
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }
            );
        } else if (isAnyStoreCheckedIn && notVisitedStoreCount == 0) {

            String message = getString(R.string.beat_stop_scenario_2);

            AppUtil.stopBeatConfirmAlert(this, getString(R.string.stop_beat), message,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                forceCheckOutRequest();
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }
            );
        } else if (isAnyStoreCheckedIn && notVisitedStoreCount > 0) {
            String message = getString(R.string.beat_stop_scenario_3) + notVisitedStoreCount + getString(R.string.beat_stop_scenario_4);

            AppUtil.stopBeatConfirmAlert(this, getString(R.string.stop_beat), message,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                forceCheckOutRequest();
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }
            );
        }
    }

    /**
     * startStopBeatMenuItem and rl_pinpoint must be set before this runs. isStarted is true only
     * for BEAT with CUR_BEAT_STATUS 2.
     */
    private void handleBeatUIState() {
        switch (AppConstants.INTENT_FOR) {
            case FUTURE:
                startStopBeatMenuItem.setVisible(false);
                isStarted = false;
                rl_pinpoint.setVisibility(View.INVISIBLE);
                break;
            case COMPLETED:
                startStopBeatMenuItem.setVisible(false);
                isStarted = false;
                rl_pinpoint.setVisibility(View.INVISIBLE);
                break;
            case BEAT:
                if (AppConstants.CUR_BEAT_STATUS == 2) {
                    startStopBeatMenuItem.setVisible(true);
                    isStarted = true;
                } else if (AppConstants.CUR_BEAT_STATUS == 1) {
                    startStopBeatMenuItem.setVisible(true);
                    isStarted = false;
                    // Once the end date has passed, a status-1 beat loses the menu item and the
                    // running beat details are cleared from preferences.
                    if (AppUtil.isBeatTimeExpired(AppConstants.CUR_BEAT_END_DATE)) {
                        startStopBeatMenuItem.setVisible(false);
                        isStarted = false;
                        rl_pinpoint.setVisibility(View.INVISIBLE);

                        clearRunningBeatPrefDetails();
                    }
                } else {
                    startStopBeatMenuItem.setVisible(false);
                    isStarted = false;
                    rl_pinpoint.setVisibility(View.INVISIBLE);

                    if (AppUtil.isBeatTimeExpired(AppConstants.CUR_BEAT_END_DATE)) {
                        rl_pinpoint.setVisibility(View.INVISIBLE);
                        startStopBeatMenuItem.setVisible(false);
                        isStarted = false;
                        clearRunningBeatPrefDetails();
                    }
                }
                break;
            case SCHEDULE:
                startStopBeatMenuItem.setVisible(false);
                isStarted = false;
                rl_pinpoint.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
