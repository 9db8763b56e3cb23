package reliance.jiobeatplannerx.ui;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import k4.CameraUpdateFactory;
import k4.GoogleMap;
import k4.OnMapReadyCallback;
import k4.Projection;

import m4.Marker;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.StoreListAdapter;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.fragment.TouchableMapFragment;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;
import app.config.AppConstants;

public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, OnMapReadyCallback {

    private Resources mResources;
    private String[] storeStatusArray;
    private TextView tv_current_location;
    private ImageView iv_cross, iv_pin;
    private Animation zoomin, zoomout, move_up, move_down;

    private TextView filterPoB; //for poB
    TextView visit_count;
    private ImageView searchIcon;
    private boolean isStoreSearch;

    private boolean mIsFromReCreateActivity;

    Typeface popInBold, popInMedium, popInRegular, popInThin, popInSemiBold;
    private LinearLayout mask;
    private TextView tv_traffic, tv_googlemaptype;
    private TextView tv_beat_start_stop;

    private TextView tv_close_searchview;


    boolean isEmployeeJFlag; // Holds role type of agent. TRUE for Employee J agents and FALSE otherwise.

    private Timer autoRefereshMapTimmer;

    private TextView tv_lat_lng;
    private String latLng;

    String agentRetailerRejectionReason;
    ArrayList<String> agentRetailersRejectionReasonList;

    StoreListAdapter.StoreListAdapterListeners storeListAdapterListeners;

    private void handleWhatsAppClick(BeatStore store) {
        Intent intent;
        String url = "https://api.whatsapp.com/send?phone=" + store.getMobileNumber();
        intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    // Window insets handling
    private static WindowInsetsCompat applySystemBarInsets(View view, WindowInsetsCompat insets) {
        Insets types = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(types.left, types.top, types.right, types.bottom);
        return insets;
    }

    private void initCreate(Bundle savedInstanceState) {
        mResources = getResources();
        storeStatusArray = mResources.getStringArray(R.array.beat_type);
        navigationItem = (NavigationMenu.NavigationItem) getIntent().getSerializableExtra(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        mapFragment = (TouchableMapFragment) getSupportFragmentManager().findFragmentById(R.id.beat_map);
        mapFragment.getMapAsync(this);
        // The animations are loaded before initWidgets() because initWidgets() attaches zoomout to
        // iv_cross.
        zoomin = AnimationUtils.loadAnimation(this, R.anim.cross_zoon_in);
        zoomout = AnimationUtils.loadAnimation(this, R.anim.cross_zoom_out);
        move_up = AnimationUtils.loadAnimation(this, R.anim.pin_move_up);
        move_down = AnimationUtils.loadAnimation(this, R.anim.pin_move_down);
        isEmployeeJFlag = SPref.getBoolean("IS_EMPLOYEE_J_FLAG");
        initWidgets();
        // initTag() must run after initWidgets(), because it sets tags on views that initWidgets()
        // looks up.
        initTag();
        // A non-null saved state marks this as a recreated activity rather than a fresh start.
        if (savedInstanceState != null) {
            mIsFromReCreateActivity = true;
        }
        registerListener();
        setIcomoon();
        handleGoogleSearch();

        // FUTURE and COMPLETED fall through to BEAT, so all three load the beat store list.
        // SCHEDULE loads the scheduler list, and any other value loads nothing.
        switch (AppConstants.INTENT_FOR) {
            case FUTURE:

            case COMPLETED:

            case BEAT:
                beatStoreListRequest(AppConstants.CUR_BEATID);
                break;

            case SCHEDULE:
                schedularStoreListRequest(AppConstants.STORES, AppConstants.CUR_SCHEDULE_ID);
                break;
        }

        startAutoRefreshMapTimer();
        try {
            if (autoRefereshMapTimmer != null) {
                autoRefereshMapTimmer.cancel();
                Thread.sleep(2000);
            } else {
                // With no existing timer, a new one is created. MapRefreshTask then runs at once
                // and every 3000 ms after that. Any exception here is only logged, and creation
                // continues.
                autoRefereshMapTimmer = new Timer();
            }
            autoRefereshMapTimmer.scheduleAtFixedRate(new MapRefreshTask(), 0, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTabs();
        this.toggleSearch(isStoreSearch);
        checkTimeOut();
        ((ImageView) findViewById(R.id.backbtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleOnBackPressed();
            }
        });

        agentRetailerRejectionReason = SPref.getString("AGENT_RETAILERS_REJECTION_REASON");

        agentRetailersRejectionReasonList.clear();

        // The stored value is a comma-separated list. "a,b" becomes ["a", "b", ""], since an empty
        // entry is always appended after the split parts. A null or empty value leaves the list
        // empty.
        if (agentRetailerRejectionReason != null && !agentRetailerRejectionReason.equals("")) {
            String parts[] = agentRetailerRejectionReason.split(",");
            agentRetailersRejectionReasonList.addAll(Arrays.asList(parts));
            agentRetailersRejectionReasonList.add("");
        }

    }


    /**
     * These are the starting tags: TRUE for traffic and 1 for map type.
     */
    private void initTag() {
        //set initial tag of map type and traffic
        tv_traffic.setTag(Boolean.TRUE);
        tv_googlemaptype.setTag(Integer.valueOf(1));
    }

    private void initWidgets() {
        tv_current_location = (TextView) findViewById(R.id.tv_mycurrentloc_on_map);
        if (SPref.getBoolean("MAP_NAVIGATION_FLAG")) {
            tv_current_location.setTextColor(AppUtil.getColor(this, R.color.visited));
        } else {
            tv_current_location.setTextColor(AppUtil.getColor(this, R.color.all));
        }
        ((TextView) findViewById(R.id.header_title)).setText(AppConstants.CUR_BEAT_NAME);
        ((TextView) findViewById(R.id.header_title)).setTypeface(cnnSansBold);
        findViewById(R.id.tv_gcm_messages).setVisibility(View.GONE);
        tv_googlemaptype = (TextView) findViewById(R.id.tv_googlemaptype);

        tv_traffic = (TextView) findViewById(R.id.tv_traffic);
        tv_beat_start_stop = (TextView) findViewById(R.id.tv_beat_start_stop);

        popInBold = AppUtil.getCnnPoppinsBold(StoresListNMapActivity.this);
        popInMedium = AppUtil.getCnnPoppinsMedium(StoresListNMapActivity.this);
        popInRegular = AppUtil.getCnnPoppinsRegular(StoresListNMapActivity.this);
        popInThin = AppUtil.getCnnPoppinsLight(StoresListNMapActivity.this);
        popInSemiBold = AppUtil.getCnnPoppinsSemiBold(StoresListNMapActivity.this);


        tv_beat_start_stop.setVisibility(View.GONE);

        ll_google_search_view_root = (RelativeLayout) findViewById(R.id.ll_google_search_view_root);
        mask = (LinearLayout) findViewById(R.id.mask);
        sv_google_search = (SearchView) findViewById(R.id.sv_google_search);
        tv_toggle_search = (ImageButton) findViewById(R.id.tv_toggle_search);
        tv_toggle_search.setVisibility(View.GONE);
        tv_close_searchview = (TextView) findViewById(R.id.tv_close_searchview);
        AppUtil.customSearch(StoresListNMapActivity.this, sv_google_search);


        //Search
        int search_icon_id = sv_google_search.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        searchIcon = (ImageView) sv_google_search.findViewById(search_icon_id);
        filterPoB = (TextView) findViewById(R.id.tv_filter);

        if (searchIcon != null) {
            searchIcon.setImageResource(R.drawable.store_serach);
            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips between store search and Google search. The icon shows
                    // store_serach while store search is on and google_serach while it is off.
                    isStoreSearch = !isStoreSearch;
                    if (isStoreSearch) {
                        searchIcon.setImageResource(R.drawable.store_serach);
                        toggleSearch(isStoreSearch);
                    } else {
                        searchIcon.setImageResource(R.drawable.google_serach);
                        toggleSearch(isStoreSearch);
                    }
                }
            });
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        lv_google_search = (ListView) findViewById(R.id.lv_google_search);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setVisibility(View.GONE);
        ll_store_info_root = (LinearLayout) findViewById(R.id.ll_store_info_root);
        rl_pinpoint = (RelativeLayout) findViewById(R.id.rl_pinpoint);
        iv_pin = (ImageView) findViewById(R.id.iv_pin);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        iv_cross.setAnimation(zoomout);

        //for visit count
        visit_count = findViewById(R.id.tv_store_count);
        vc = findViewById(R.id.vc);
        refreshVisitCountBadge();
    }

    /**
     * A null or empty list counts as all checked out. Null entries are skipped, and every other
     * store must have status 3.
     */
    private boolean isAllStoreCheckedOut() {
        boolean isAllCheckedOut = true;
        if (mStoreInfoList != null && mStoreInfoList.size() > 0) {
            for (BeatStore store : mStoreInfoList) {
                if (store != null && store.getStatus() != 3) {
                    isAllCheckedOut = false;
                }
            }
        }
        return isAllCheckedOut;
    }

    /**
     * The first store with status 2 decides the result. It is false when that store is
     * selectedStore itself, and true otherwise, with that store saved in curCheckedInStore.
     * selectedStore must be non-null once a status 2 store is reached.
     */
    private boolean isAnyStoreCheckedIn(BeatStore selectedStore) {
        if (mStoreInfoList != null && mStoreInfoList.size() > 0) {
            for (BeatStore store : mStoreInfoList) {
                if (store != null && (store.getStatus() == 2)) {
                    if (selectedStore.equals(store)) {
                        return false;
                    } else {
                        LatLng changedlatLng = getStoreChangedLatLng(selectedStore);
                        curCheckedInStore = store;
                        if (changedlatLng != null) {
                            curCheckedInStore.setLatitude(changedlatLng.n);
                            curCheckedInStore.setLongitude(changedlatLng.o);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * The timer runs on a background thread, so the work is posted to the UI thread where map and
     * view calls belong.
     */
    class MapRefreshTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Refresh happens only with map navigation on and once MAP_LAST_CLICKED_TIME
                    // is not in the future. A later stored time suppresses refreshes until then.
                    if (SPref.getBoolean("MAP_NAVIGATION_FLAG") && SPref.getLong("MAP_LAST_CLICKED_TIME") <= System.currentTimeMillis()) {
                        refreshMapLocation();
                    }
                }
            });

        }
    }

    public GoogleMap googleMap;
    public Map<String, Marker> storeIdAndMarkerMap;
    private Marker mSelectedMarker;
    private ArrayList<BeatStore> mStoreInfoList;
    private BeatStore currentStoreInfo;
    private ArrayList<BeatStore> currentStoreList;
    private BeatStore curCheckedInStore;
    private NavigationMenu.NavigationItem navigationItem;
    private TouchableMapFragment mapFragment;
    private TabLayout tabLayout;
    private SearchView sv_google_search;
    private ImageButton tv_toggle_search;
    private ListView lv_google_search;
    private StoreListAdapter mStoreListAdapter;
    private LinearLayout ll_store_info_root;
    private RelativeLayout rl_pinpoint;
    RelativeLayout vc;
    private RelativeLayout ll_google_search_view_root;
    private boolean onMapFirstTimeLoad;

    private boolean mListItemClicked;

    /**
     * Both empty gives an early toast. Both valid opens a chooser dialog keyed by label. Exactly
     * one valid number is called directly. Neither valid gives the invalid toast.
     */
    private void handlePhoneCall(String mgrPhone, String storePhone) {
        if (TextUtils.isEmpty(mgrPhone) && TextUtils.isEmpty(storePhone)) {
            CustomToast.showToast(this, getString(R.string.number_invalid));
            return;
        }

        if (AppUtil.isValidPhone(mgrPhone) && AppUtil.isValidPhone(storePhone)) {
            HashMap<String, String> numberList = new HashMap<>(1);
            numberList.put(getString(R.string.store_contact), storePhone);
            numberList.put(getString(R.string.mgr), mgrPhone);
            callSMSDialog(this, 3, R.drawable.call, getString(R.string.call_to), numberList);
        } else if (AppUtil.isValidPhone(mgrPhone)) {
            makePhoneCall(mgrPhone);
        } else if (AppUtil.isValidPhone(storePhone)) {
            makePhoneCall(storePhone);
        } else {
            CustomToast.showToast(this, getString(R.string.number_invalid));
        }

    }

    /**
     * An empty address and a malformed one show the same toast.
     */
    private void handleSendEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            CustomToast.showToast(this, getString(R.string.invalid_email));
            return;
        }
        if (AppUtil.isValidMail(email)) {
            AppUtil.sendMail(this, email, "", "");
        } else {
            CustomToast.showToast(this, getString(R.string.invalid_email));
        }
    }

    /**
     * The branching matches handlePhoneCall, but it sends an SMS, and the toasts use literal text.
     */
    private void handleSendSMS(String mgrPhone, String storePhone) {
        if (TextUtils.isEmpty(mgrPhone) && TextUtils.isEmpty(storePhone)) {
            CustomToast.showToast(this, "No number details found.");
            return;
        }

        if (AppUtil.isValidPhone(mgrPhone) && AppUtil.isValidPhone(storePhone)) {
            HashMap<String, String> numberList = new HashMap<>(1);
            numberList.put(getString(R.string.store_contact), storePhone);
            numberList.put(getString(R.string.mgr), mgrPhone);
            callSMSDialog(this, 4, R.drawable.send_sms1, getString(R.string.sms_to), numberList);
        } else if (AppUtil.isValidPhone(mgrPhone)) {
            AppUtil.sendSMS(this, mgrPhone);
        } else if (AppUtil.isValidPhone(storePhone)) {
            AppUtil.sendSMS(this, storePhone);
        } else {
            CustomToast.showToast(this, "Invalid number details found.");
        }

    }

    /**
     * The search overlay and mask are hidden before validation, so they close even when the store
     * is rejected. A store with a zero latitude or zero longitude is ignored.
     */
    private void handleStoreItemClick(BeatStore store) {
        ll_google_search_view_root.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
        if (store == null || store.getLatitude() == 0 || store.getLongitude() == 0) {
            return;
        }
        currentStoreInfo = store;
        LatLng latLng = getStoreChangedLatLng(store);
        // A changed location takes precedence, and the store's default coordinates are used only
        // when there is none.
        if (latLng == null) {
            latLng = new LatLng(store.getDefaultLat(), store.getDefaultLng());
        }
        mListItemClicked = true;
        mSelectedMarker = storeIdAndMarkerMap.get(store.getPartnerPrmId());
        if (mSelectedMarker != null) {
            mSelectedMarker.i("STORE");
            mSelectedMarker.h(latLng);
        }
        // The selected store's partner id is persisted so it is known beyond this activity
        // instance.
        SPref.setString("KEY_SELECTED_STORE_PRMID", store.getPartnerPrmId());
        showStoreInfo(store);
        moveMarker(googleMap, latLng);
        ll_store_info_root.setVisibility(View.VISIBLE);

        // Both coordinates are joined into text of the form "lat/lon: (x,y)". It is shown only
        // when tv_lat_lng exists.
        this.latLng = "lat/lon: " + "(" + latLng.n + "," + latLng.o + ")";
        if (tv_lat_lng != null)
            tv_lat_lng.setText(this.latLng);
    }

    /**
     * This moves the camera so the pin lines up under the cross view instead of the map centre. A
     * null pin does nothing, and any failure is only logged.
     */
    private void moveMarker(GoogleMap aGoogleMap, LatLng latlngPin) {

        if (latlngPin == null) return;

        try {
            int[] location = new int[2];
            iv_cross.getLocationOnScreen(location);
            //Calculating pinpoint aligning offsets
            //These offsets are needed in order to line up this view in middle of map relative too Location Cross view
            int startHeightYellowMask = DeviceInfo.dp2px(this, 25);
            int pin_y = DeviceInfo.dp2px(this, 55);
            Drawable drawable = mResources.getDrawable(R.drawable.location_cross);

            int x_padding = drawable.getIntrinsicWidth() / 2;
            // For example, at density 2, 25dp = 50px and 55dp = 110px. A 40px-tall drawable then
            // gives y_padding = 50 + 110 - 20 = 140.
            int y_padding = startHeightYellowMask + pin_y - (drawable.getIntrinsicHeight() / 2);
            Projection projection = aGoogleMap.j();

            Point pPin = projection.b(latlngPin);
            // The x value is the cross's screen x plus half the drawable width. The y value is the
            // cross's screen y raised by y_padding.
            Point pNewCameraTarget = new Point(location[0] + x_padding, location[1] - y_padding);

            Point pCurrentCameraTarget = projection.b(aGoogleMap.h().n);

            //Calculate offset and apply to new camera target
            int y_offset = pNewCameraTarget.y - pCurrentCameraTarget.y;

            // Shifting the pin's screen point by that offset yields the point used as the new
            // camera target.
            Point newLatLngOnScreen = new Point(pPin.x, pPin.y - y_offset);
            LatLng shift_latlng_new = projection.a(newLatLngOnScreen);
            aGoogleMap.e(CameraUpdateFactory.b(shift_latlng_new));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With no stores, the no-data toast is suppressed during the first map load. Every other case
     * clears currentStoreList, which is reused, and hides the store info panel first.
     */
    private void onTabClickHanding(int tab_position) {
        if (mStoreInfoList == null || mStoreInfoList.size() == 0) {
            if (!onMapFirstTimeLoad) {
                CustomToast.showToast(this, getString(R.string.no_data_found));
            }
            return;
        }
        if (currentStoreList == null) {
            currentStoreList = new ArrayList<>(mStoreInfoList.size());
        }
        currentStoreList.clear();
        ll_store_info_root.setVisibility(View.GONE);
        switch (tab_position) {
            // Only the "all" tab draws the route. The other tabs just filter markers.
            case 0:
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(this, R.color.all));
                tabLayout.setTabTextColors(AppUtil.getColor(this, R.color.light_grey),
                        AppUtil.getColor(this, R.color.all));
                currentStoreList.addAll(mStoreInfoList);
                drawRoute(mStoreInfoList, false, Color.BLUE);
                showStoresOnMap(currentStoreList, false);
                break;
            // Tabs 1, 2 and 4 filter on status 1, 2 and 3. Tab 3 filters on isInsideRadius(). Any
            // other position leaves the list empty.
            case 1:
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(this, R.color.not_visited));
                tabLayout.setTabTextColors(AppUtil.getColor(this, R.color.light_grey),
                        AppUtil.getColor(this, R.color.not_visited));
                for (BeatStore store : mStoreInfoList) {
                    if (1 == store.getStatus()) {
                        currentStoreList.add(store);
                    }
                }
                showStoresOnMap(currentStoreList, false);
                break;
            case 2:
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(this, R.color.checked_in));
                tabLayout.setTabTextColors(AppUtil.getColor(this, R.color.light_grey),
                        AppUtil.getColor(this, R.color.checked_in));
                for (BeatStore store : mStoreInfoList) {
                    if (2 == store.getStatus()) {
                        currentStoreList.add(store);
                    }
                }
                showStoresOnMap(currentStoreList, false);
                break;

            case 3:
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(this, R.color.inside_radius));
                tabLayout.setTabTextColors(AppUtil.getColor(this, R.color.light_grey),
                        AppUtil.getColor(this, R.color.inside_radius));
                for (BeatStore store : mStoreInfoList) {
                    if (store.isInsideRadius()) {
                        currentStoreList.add(store);
                    }
                }
                showStoresOnMap(currentStoreList, false);
                break;
            case 4:
                tabLayout.setSelectedTabIndicatorColor(AppUtil.getColor(this, R.color.visited));
                tabLayout.setTabTextColors(AppUtil.getColor(this, R.color.light_grey),
                        AppUtil.getColor(this, R.color.visited));
                for (BeatStore store : mStoreInfoList) {
                    if (3 == store.getStatus()) {
                        currentStoreList.add(store);
                    }
                }
                showStoresOnMap(currentStoreList, false);
                break;
        }
        // The adapter is rebuilt only when one already exists, so the first tab selection does not
        // create it.
        if (mStoreListAdapter != null) {
            mStoreListAdapter = new StoreListAdapter(this, currentStoreList, AppConstants.CUR_BEAT_STATUS, storeListAdapterListeners);
            lv_google_search.setAdapter(mStoreListAdapter);
        }
        if (rl_pinpoint != null) {
            rl_pinpoint.setVisibility(View.GONE);
        }
    }
}
