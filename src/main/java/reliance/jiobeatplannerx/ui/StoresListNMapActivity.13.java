package reliance.jiobeatplannerx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

import k4.c;
import k4.e;

import m4.i_2;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.StoreListAdapter;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.fragment.TouchableMapFragment;
import reliance.jiobeatplannerx.interfaces.MapTouchListener;
import reliance.jiobeatplannerx.network.google.RouteDrawer;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.FilePathUtils;
import reliance.jiobeatplannerx.util.PermissionHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import app.config.AppConstants;

public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, e {

    private static final String TAG;
    public c googleMap;
    final IntentFilter filters;
    MenuItem startStopBeatMenuItem;
    public Uri mImageCaptureUri;
    RouteDrawer directionAPIThread;
    boolean isStarted;
    private ImageView iv_cross, iv_pin;
    private TextView tv_traffic, tv_googlemaptype;
    private Animation zoomin, zoomout, move_up, move_down;
    private i_2 nearbyBuildingMarker;
    private RelativeLayout ll_google_search_view_root;
    private Resources mResources;
    private LinearLayout mask;
    private TouchableMapFragment mapFragment;
    private TabLayout tabLayout;
    private StoreListAdapter mStoreListAdapter;

    private TextView tv_lat_lng;
    private RadioButton rb_change_latlng;

    private String latLng;
    private BeatStore currentStoreInfo;
    private LatLng myCurrentLatLng;

    private float mBearing;
    private boolean isDefaultClicked, isChangedClicked, isStoreSearch;
    BroadcastReceiver receiver;
    private boolean mListItemClicked;
    private i_2 mSelectedMarker;

    Context mContext;
    c.c_2 mOnInfoWindowClickListener;
    c.f_2 markerClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stores_list_n_map);

        View rootView = findViewById(R.id.stores_root);

        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) ->
                    applyWindowInsets(v, windowInsets));
            // Asks for an insets pass so the listener runs once the view is attached.
            ViewCompat.requestApplyInsets(rootView);
        }


        int cam_access = DeviceInfo.getPermissionStatus(this, Manifest.permission.CAMERA);
        int fineLocation = DeviceInfo.getPermissionStatus(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocation = DeviceInfo.getPermissionStatus(this, Manifest.permission.ACCESS_COARSE_LOCATION);


        // initCreate runs only when all three permissions are granted; otherwise the request
        // result is handled in onRequestPermissionsResult.
        if (cam_access == PackageManager.PERMISSION_GRANTED
                && fineLocation == PackageManager.PERMISSION_GRANTED
                && coarseLocation == PackageManager.PERMISSION_GRANTED) {
            initCreate(savedInstanceState);
        } else {
            PermissionHelper.requestPermissions(StoresListNMapActivity.this);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_bar_menu, menu);

        TextDrawable startBeat = new TextDrawable(StoresListNMapActivity.this, AppUtil.getIcomoonTypeface(StoresListNMapActivity.this), R.string.play);
        startBeat.setColor(mResources.getColor(R.color.AppBarIcon));
        startBeat.setSizeDP(StoresListNMapActivity.this, 38);

        // Indices 0, 1 and 2 follow the item order in action_bar_menu; reordering that resource
        // changes which icon goes where.
        startStopBeatMenuItem = menu.getItem(0);
        startStopBeatMenuItem.setIcon(startBeat);
        startStopBeatMenuItem.setVisible(true);

        handleBeatUIState();

        toggleBeatStartStop();

        TextDrawable legend = new TextDrawable(StoresListNMapActivity.this, AppUtil.getIcomoonTypeface(StoresListNMapActivity.this), R.string.map_t);
        legend.setColor(mResources.getColor(R.color.AppBarIcon));
        legend.setSizeDP(this, 40);

        MenuItem menuItem0 = menu.getItem(1);
        menuItem0.setIcon(legend);

        TextDrawable refresh = new TextDrawable(StoresListNMapActivity.this, AppUtil.getIcomoonTypeface(StoresListNMapActivity.this), R.string.icon_refresh);
        refresh.setColor(mResources.getColor(R.color.AppBarIcon));
        refresh.setSizeDP(StoresListNMapActivity.this, 38);
        MenuItem menuItem01 = menu.getItem(2);
        menuItem01.setIcon(refresh);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One try covers every cleanup step, so an exception in any step skips the steps after it.
        try {

            if (directionAPIThread != null) {
                directionAPIThread = null;
            }
            // Every task in the shared static list is cancelled.
            for (RouteDrawer.DirectionsFetchTask dft : AppConstants.asynclist) {
                dft.cancel(true);

            }


            stopAutoRefreshMapTimer();

            stopTimer();

            if (mStoreListAdapter != null) {
                mStoreListAdapter.stopTimer();
                mStoreListAdapter.clearObjects();
            }
            clearObject();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMapReady(c googleMap) {
        this.googleMap = googleMap;


        // Returns early only when neither location permission is granted; with either one, the map
        // is configured.
        if (ContextCompat.checkSelfPermission(StoresListNMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(StoresListNMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        // The tag must already hold a Boolean; a null tag throws on unboxing.
        boolean isSTrafficOn = (boolean) tv_traffic.getTag();

        if (isSTrafficOn)
            tv_traffic.setTextColor(AppUtil.getColor(StoresListNMapActivity.this, R.color.visited));
        else
            tv_traffic.setTextColor(AppUtil.getColor(StoresListNMapActivity.this, R.color.all));


        googleMap.v(isSTrafficOn);
        // The map type tag must hold an Integer.
        googleMap.m((Integer) tv_googlemaptype.getTag());

        googleMap.n(true);
        googleMap.k().b(false);
        googleMap.k().c(false);
        googleMap.k().a(false);
        googleMap.s(markerClickListener);
        googleMap.p(mOnInfoWindowClickListener);

        // The listener is not kept in a field; its callbacks drive the crosshair and pin
        // animations.
        new MapTouchListener(googleMap, mapFragment, StoresListNMapActivity.this) {

            @Override
            public void onMapTouched() {
                iv_cross.setAnimation(zoomin);
                iv_cross.startAnimation(zoomin);
                iv_pin.setAnimation(move_up);
                iv_pin.startAnimation(move_up);
                mListItemClicked = false;

            }

            @Override
            public void onMapReleased() {
                iv_cross.setAnimation(zoomout);
                iv_cross.startAnimation(zoomout);
                iv_pin.setAnimation(move_down);
                iv_pin.startAnimation(move_down);
            }

            @Override
            public void onMapUnsettled() {
            }

            @Override
            public void onMapSettled() {
                try {
                    if (mSelectedMarker == null) return;
                    if (TextUtils.isEmpty(mSelectedMarker.c())) return;
                    // The lat/lon text is driven only by a selected marker whose c() value is
                    // non-empty and is neither START_MARKER nor END_MARKER.
                    if (mSelectedMarker.c().equalsIgnoreCase("START_MARKER")
                            || mSelectedMarker.c().equalsIgnoreCase("END_MARKER")) {
                        return;
                    }

                    // A list tap sets mListItemClicked and a map touch clears it, so a settle
                    // after a list tap shows the store's saved location, while a settle after a
                    // drag shows the pin position.
                    if (mListItemClicked) {


                        if (currentStoreInfo != null) {
                            boolean isAnyCheckedIn = isAnyStoreCheckedIn();

                            // While any store is checked in, only a store with status 2 updates
                            // the lat/lon text.
                            if (isAnyCheckedIn && currentStoreInfo.getStatus() != 2)
                                return;

                            // Falls back to the store's default coordinates when no changed
                            // location exists.
                            LatLng latLng = getStoreChangedLatLng(currentStoreInfo);
                            if (latLng == null) {
                                latLng = new LatLng(currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng());
                            }
                            // For example, latitude 19.07 and longitude 72.87 give "lat/lon:
                            // (19.07,72.87)".
                            StoresListNMapActivity.this.latLng = "lat/lon: (" + latLng.latitude + "," + latLng.longitude + ")";

                            if (tv_lat_lng != null) {
                                tv_lat_lng.setText(StoresListNMapActivity.this.latLng);
                            }
                        }

                        return;
                    } else {

                        // A settle after picking the default or changed option is swallowed once,
                        // and both flags are cleared so the next settle is handled normally.
                        if (isDefaultClicked || isChangedClicked) {
                            isDefaultClicked = isChangedClicked = false;
                            return;
                        }

                        if (currentStoreInfo != null) {
                            // A store with status 3 is never moved by dragging the pin.
                            if (currentStoreInfo.getStatus() == 3) {
                                return;
                            }
                        }

                        if (isAnyStoreCheckedIn() && currentStoreInfo.getStatus() != 2) {
                            return;
                        }

                        if (rb_change_latlng != null) {
                            // Dragging the map selects the change option, so the pin position
                            // becomes the proposed location.
                            rb_change_latlng.setChecked(true);
                        }
                        LatLng latLng = getPinPointLatLng();
                        StoresListNMapActivity.this.latLng = "lat/lon: (" + latLng.latitude + "," + latLng.longitude + ")";
                        if (tv_lat_lng != null) {
                            tv_lat_lng.setText(StoresListNMapActivity.this.latLng);
                        }

                    }

                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        };

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_sent) {

            if (isStarted) {
                handleBeatStop();
            } else {
                handleBeatStart();
            }
        } else if (id == R.id.action_legend) {

            if (nearbyBuildingMarker != null)
                nearbyBuildingMarker.e();

            // A visible search root means the list panel is showing; this branch hides it, shows
            // the tabs, and swaps the icon.
            if (ll_google_search_view_root.getVisibility() == View.VISIBLE) {
                TextDrawable list = new TextDrawable(StoresListNMapActivity.this, AppUtil.getIcomoonTypeface(StoresListNMapActivity.this), R.string.list_toggle);
                list.setColor(mResources.getColor(R.color.AppBarIcon));
                list.setSizeDP(StoresListNMapActivity.this, 50);

                item.setIcon(list);
                ll_google_search_view_root.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                mask.setVisibility(View.GONE);

                // The adapter timer stays stopped while the panel is hidden; onResume restarts it.
                if (mStoreListAdapter != null)
                    mStoreListAdapter.stopTimer();

            } else {
                TextDrawable map = new TextDrawable(StoresListNMapActivity.this, AppUtil.getIcomoonTypeface(StoresListNMapActivity.this), R.string.map_t);
                map.setColor(mResources.getColor(R.color.AppBarIcon));
                map.setSizeDP(StoresListNMapActivity.this, 40);

                item.setIcon(map);

                ll_google_search_view_root.setVisibility(View.VISIBLE);
                mask.setVisibility(View.VISIBLE);
                isStoreSearch = true;
                tabLayout.setVisibility(View.GONE);

                toggleSearch(isStoreSearch);
            }
            // The legend item is consumed here; the other items fall through to the superclass.
            return true;

        } else if (id == R.id.action_refresh) {

            // FUTURE and COMPLETED reuse the beat request, SCHEDULE uses the schedule ID, and any
            // other value does nothing.
            switch (AppConstants.INTENT_FOR) {
                case BEAT:
                    beatStoreListRequest(AppConstants.CUR_BEATID);
                    break;
                case SCHEDULE:
                    schedularStoreListRequest(AppConstants.STORES, AppConstants.CUR_SCHEDULE_ID);
                    break;
                case FUTURE:
                    beatStoreListRequest(AppConstants.CUR_BEATID);
                    break;
                case COMPLETED:
                    beatStoreListRequest(AppConstants.CUR_BEATID);
                    break;
                default:

                    break;
            }
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Stops the same three timers that onResume starts, so none of them run while the
            // screen is paused.
            stopAutoRefreshMapTimer();
            if (mStoreListAdapter != null)
                mStoreListAdapter.stopTimer();
            stopTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled here.
        if (requestCode == 0) {
            // An empty result array means the request was interrupted, so nothing is shown.
            if (grantResults.length <= 0) {
                return;
            }
            boolean allGranted = true;
            for (int gr : grantResults) {
                // Check if request is granted or not
                if (gr != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                View.OnClickListener positive = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is passed through the button's tag so it can be dismissed
                        // before finishing.
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            ((Dialog) v.getTag()).dismiss();
                        }
                        // The screen closes whenever any permission is denied.
                        finish();
                    }

                };
                AppUtil.errorDialog(StoresListNMapActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.permission_denied), positive, null, false);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {

            // onSaveInstanceState writes an empty string when there is no URI, and this check
            // keeps mImageCaptureUri unset in that case.
            String mImagePath = savedInstanceState.getString("CAMERA_IMAGE_CAPTURE_PATH");
            if (!TextUtils.isEmpty(mImagePath))
                mImageCaptureUri = Uri.fromFile(new File(mImagePath));

            Log.i(TAG, "====  Inside onRestoreInstanceState ====" + mImagePath);

            // getInt yields 0 when the key is missing, which selects the first tab.
            final int tabPosition = savedInstanceState.getInt("TAB_POSITION");
            // getTabAt returns null for an out-of-range position; the catch below then skips the
            // rest of the restore.
            int positionTAB = tabLayout.getTabAt(tabPosition).getPosition();
            TabLayout.Tab tab = tabLayout.getTabAt(positionTAB);
            tab.select();
            currentStoreInfo = (BeatStore) savedInstanceState.getSerializable("OBJECT_VALUE");

            // The value is saved with putSerializable as a Boolean; getBoolean still reads it and
            // yields false when it is absent.
            final boolean isListVisible = savedInstanceState.getBoolean("IS_LIST_VISIBLE");

            Handler handler = new Handler();
            // The panel state is applied one second later on this thread's looper rather than
            // immediately.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (isListVisible) {

                        ll_google_search_view_root.setVisibility(View.VISIBLE);
                        mask.setVisibility(View.VISIBLE);
                        onTabClickHanding(tabPosition);
                    } else {
                        ll_google_search_view_root.setVisibility(View.GONE);
                        mask.setVisibility(View.GONE);
                        showStoreInfo(currentStoreInfo);
                    }

                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (SPref.getLastLocation(mContext, false, false) != null) {
                myCurrentLatLng = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
            }
            if (statMachineObj == null)
                statMachineObj = UiStateMachine.getInstance();
            // Each resume registers this screen as the state machine's current activity.
            statMachineObj.curActivity = StoresListNMapActivity.this;

            startAutoRefreshMapTimer();

            startUpdateTimer();

            if (mStoreListAdapter != null)
                mStoreListAdapter.startUpdateTimer();

        } catch (Exception e) {
            FileLogger.error(TAG, "onResume Exception is : " + e, true);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {

            if (mImageCaptureUri != null) {
                outState.putString("CAMERA_IMAGE_CAPTURE_PATH", FilePathUtils.getPath(StoresListNMapActivity.this, mImageCaptureUri));
                Log.i(TAG, "====  Inside onSaveInstanceState ==== " + FilePathUtils.getPath(StoresListNMapActivity.this, mImageCaptureUri));
            } else {
                outState.putString("CAMERA_IMAGE_CAPTURE_PATH", "");
            }
            outState.putInt("TAB_POSITION", tabLayout.getSelectedTabPosition());
            outState.putSerializable("OBJECT_VALUE", currentStoreInfo);

            if (ll_google_search_view_root != null && ll_google_search_view_root.getVisibility() == View.VISIBLE) {
                // Stored as a Boolean object; onRestoreInstanceState reads it with getBoolean.
                outState.putSerializable("IS_LIST_VISIBLE", Boolean.TRUE);
            } else {
                outState.putSerializable("IS_LIST_VISIBLE", Boolean.FALSE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The bearing is rounded to whole degrees, for example 123.6 becomes 124.0.
        mBearing = Math.round(event.values[0]);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered here and unregistered in onStop, so it gets these broadcasts
        // only between start and stop.
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");

        // BroadCast for Back Coming
        LocalBroadcastManager.getInstance(StoresListNMapActivity.this).registerReceiver(receiver, filters);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Un Register BroadCast
        LocalBroadcastManager.getInstance(StoresListNMapActivity.this).unregisterReceiver(receiver);
    }


}
