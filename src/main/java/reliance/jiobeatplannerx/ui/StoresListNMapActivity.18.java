package reliance.jiobeatplannerx.ui;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.ArrayList;
import java.util.TimerTask;

import k4.c;
import k4.e;

import m4.i_2;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.AnalyticsAdapter;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.ContactItem;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.beans.network.LocationSearchResponse;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.database.bean.LocationChange;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import app.config.AppConstants;
import app.config.IntentType;

/**
 * Map and list screen for beat stores. Tapping a store opens a bottom sheet with its contacts,
 * analytics, photo and location options.
 */
public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, e {
    private static final String TAG;
    private BottomSheetDialog bottomSheetTeachersDialog;
    private BeatStore currentStoreInfo;
    public c googleMap;
    private LinearLayout ll_tertiary;
    Typeface popInRegular;
    Typeface popInSemiBold;
    private RadioButton rb_change_latlng;
    ScrollView salesStock;
    private LinearLayout mask;
    private LinearLayout ll_store_info_root;
    private RelativeLayout rl_pinpoint;
    private ArrayList<ContactItem> mStoreInfoItemList;
    private i_2 mSelectedMarker;
    private boolean mListItemClicked;
    private View storeinfo_on_map;
    private LinearLayout ll_secondary_data;
    private TextView tv_lat_lng;
    private String latLng;
    private RadioButton rb_default_latlng;
    private boolean isDefaultClicked;
    private boolean isChangedClicked;
    private TextView checkedInCountDownTimerTV;
    View.OnClickListener mstoreInfoItemClick;
    boolean isBottomSheetVisible;

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Timer tick that recenters the map only when navigation is on and the pause set by a recent
     * store tap has expired.
     */
    class MapRefreshTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on a timer thread, while map and view calls must run on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SPref.getBoolean("MAP_NAVIGATION_FLAG")) {
                        if (SPref.getLong("MAP_LAST_CLICKED_TIME") <= System.currentTimeMillis()) {
                            refreshMapLocation();
                        }
                    }
                }
            });
        }
    }

    /**
     * Timer tick that reposts the marker status refresh to the UI thread.
     */
    class RefreshMarkerStatusTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshMarkerStatus();
                }
            });
        }
    }

    /**
     * Builds and shows the detail sheet for a store. When the store is not null, the search
     * response must hold at least one result. A null store only clears the inline container.
     */
    private void showStoreInfo(final BeatStore currentStoreInfo, LocationSearchResponse locationSearchResponse2) {
        try {
            int beatPlanId;
            String partnerPrmId;
            int status;
            double defaultLat;
            double defaultLng;
            // Pushes MAP_LAST_CLICKED_TIME 10 seconds ahead. MapRefreshTask only refreshes when
            // that time is at or before now, so opening a store pauses automatic map refresh. For
            // example, opened at 1,000,000 ms, refresh resumes at 1,010,000 ms.
            SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000L);

            if (currentStoreInfo != null) {
                this.currentStoreInfo = currentStoreInfo;
                mStoreInfoItemList.clear();
                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getShopContactName(), getString(R.string.user), ContactItem.NAME));
                // Every detail row reads the first element of getResult(). A null response or an
                // empty result list throws here, after the name row is added. The outer catch
                // swallows it and the sheet is never shown.
                mStoreInfoItemList.add(new ContactItem("Nearby Building : " + locationSearchResponse2.getResult().get(0).getShopContactName(), getString(R.string.building), ContactItem.NEARBYBUILDING));
                mStoreInfoItemList.add(new ContactItem("Society Complex Name : " + locationSearchResponse2.getResult().get(0).getSocietycomplexname(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Number Of Flats : " + locationSearchResponse2.getResult().get(0).getNumberofflats(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Jio Center Name : " + locationSearchResponse2.getResult().get(0).getJiocentername(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("JC Code " + locationSearchResponse2.getResult().get(0).getJcCode(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Partner PRM ID : " + locationSearchResponse2.getResult().get(0).getPartnerPrmId(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("JC SAP ID :  " + locationSearchResponse2.getResult().get(0).getJcSapId(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Address : " + locationSearchResponse2.getResult().get(0).getFullAddress(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("City : " + locationSearchResponse2.getResult().get(0).getCity(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("District Name : " + locationSearchResponse2.getResult().get(0).getDistrictname(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("State : " + locationSearchResponse2.getResult().get(0).getState(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Building Class : " + locationSearchResponse2.getResult().get(0).getBldgclass(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Building Category : " + locationSearchResponse2.getResult().get(0).getBldgcategory(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Building Type : " + locationSearchResponse2.getResult().get(0).getBldgtype(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("Building Sub-Type : " + locationSearchResponse2.getResult().get(0).getBldgsubtype(), getString(R.string.icon_info), ContactItem.INFO));
                mStoreInfoItemList.add(new ContactItem("RFS Status : " + locationSearchResponse2.getResult().get(0).getRfsstate(), getString(R.string.icon_info), ContactItem.INFO));

                // Created once and reused. Its content is replaced on every call.
                if (bottomSheetTeachersDialog == null) {
                    bottomSheetTeachersDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
                }
                LayoutInflater inflater1 = LayoutInflater.from(this);
                // A fresh layout is inflated on every call while the dialog itself is reused.
                // Tags, listeners and views therefore belong to this store only. A contact field
                // left null leaves no tag from an earlier store.
                storeinfo_on_map = LayoutInflater.from(this).inflate(R.layout.storeinfo_on_map_new, null);
                bottomSheetTeachersDialog.setContentView(storeinfo_on_map);
                final FrameLayout frameLayout = storeinfo_on_map.findViewById(R.id.frameLayout);
                final CardView cardView = storeinfo_on_map.findViewById(R.id.cardView);

                View line = storeinfo_on_map.findViewById(R.id.swipeup_vw);
                final  LinearLayout content_ll = storeinfo_on_map.findViewById(R.id.content_ll);
                ListView lvDss = storeinfo_on_map.findViewById(R.id.lv_dss);
                ll_tertiary =  storeinfo_on_map.findViewById(R.id.ll_tertiary_data);
                LinearLayout ll_parent_ll_content =storeinfo_on_map.findViewById(R.id.parent_ll);
                salesStock = storeinfo_on_map.findViewById(R.id.salesStock_scrollView);

                bottomSheetTeachersDialog.setCancelable(false);
                bottomSheetTeachersDialog.setCanceledOnTouchOutside(true);
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(ll_parent_ll_content);
                // Peek height is half the screen height, truncated to an int. For example, a 2400
                // px display gives 1200 px.
                final int  peak_height= (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
                behavior.setPeekHeight(peak_height);
                final ArrayList<SortableListItem> mAnalyticsItemList = AppUtil.createAnalyticsData(currentStoreInfo.getSalesStock());
                final SortableListItem walletItem = AppUtil.addWalletBalanceDetail(currentStoreInfo.getWalletBalance());
                if (walletItem != null) {
                    // Inserted at index 0 so the wallet balance is the first analytics row.
                    mAnalyticsItemList.add(0, walletItem);
                }

                lvDss.setAdapter(new AnalyticsAdapter(this, mAnalyticsItemList));
                lvDss.setBackgroundResource(R.drawable.dss_list_item_bg);
                // A ScrollView accepts a single direct child, so it has to be emptied before
                // ll_tertiary is added.
                salesStock.removeAllViews();
                salesStock.addView(ll_tertiary);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Collapsed hides both the content and the sales panel. Any other state
                        // shows the content, and shows the sales panel only if this store had
                        // analytics rows.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            content_ll.setVisibility(View.GONE);
                            salesStock.setVisibility(View.GONE);
                        } else {
                            // Uses the list captured for this call, not any later store's list.
                            if (mAnalyticsItemList.size() > 0) {
                                salesStock.setVisibility(View.VISIBLE);
                            }
                            content_ll.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });

                // The sheet is shown only when the mask is not visible and the flag is false. Any
                // other call clears the flag instead of showing, so the next call with the mask
                // hidden shows the sheet again.
                if (mask.getVisibility() != View.VISIBLE && !isBottomSheetVisible) {
                    bottomSheetTeachersDialog.show();
                    isBottomSheetVisible = true;
                } else {
                    isBottomSheetVisible = false;
                }

                RadioGroup rg_update_lat_lng = storeinfo_on_map.findViewById(R.id.rg_update_latlng);
                LinearLayout ll_lat_lng_store = storeinfo_on_map.findViewById(R.id.ll_lat_lng_store);
                TextView tvStoreName = storeinfo_on_map.findViewById(R.id.tv_store_name);
                TextView tvStorePrmId = storeinfo_on_map.findViewById(R.id.tv_store_prmId);
                TextView tv_minimum_time = storeinfo_on_map.findViewById(R.id.tv_minimum_time);
                TextView ivStoreStatus = storeinfo_on_map.findViewById(R.id.tv_store_status);
                rb_default_latlng = storeinfo_on_map.findViewById(R.id.rb_default_latlng);
                rb_change_latlng = storeinfo_on_map.findViewById(R.id.rb_change_latlng);
                tv_lat_lng = storeinfo_on_map.findViewById(R.id.tv_lat_lng);
                LinearLayout llPrimaryDataView = storeinfo_on_map.findViewById(R.id.ll_primary_data);
                ImageView moreBtn = storeinfo_on_map.findViewById(R.id.moreBtn);
                LinearLayout ll_btns = storeinfo_on_map.findViewById(R.id.btns_ll);
                final LinearLayout ll_hiddenBtnView = storeinfo_on_map.findViewById(R.id.ll_hiddenBtnView);
                ll_secondary_data = storeinfo_on_map.findViewById(R.id.ll_secondary_data);
                ImageView ivImageCall = storeinfo_on_map.findViewById(R.id.iv_call);
                ImageView ivManual = storeinfo_on_map.findViewById(R.id.iv_forms);
                ImageView ivNearbyBuilding = storeinfo_on_map.findViewById(R.id.iv_building);
                ImageView ivImageSms = storeinfo_on_map.findViewById(R.id.iv_sms);
                ImageView ivImageMail = storeinfo_on_map.findViewById(R.id.iv_mail);
                ImageView ivWhatsappSms = storeinfo_on_map.findViewById(R.id.iv_whatsapp);
                ImageView ivImageCheckInCheckOut = storeinfo_on_map.findViewById(R.id.iv_checkin_checkout);
                ImageView ivCamera = storeinfo_on_map.findViewById(R.id.iv_camera);
                ImageView iv_lat_lng = storeinfo_on_map.findViewById(R.id.iv_lat_lng);

                // to show hidden buttons , on click of more Button
                moreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ll_hiddenBtnView.getVisibility() == View.VISIBLE) {
                            ll_hiddenBtnView.setVisibility(View.INVISIBLE);
                        } else {
                            ll_hiddenBtnView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                rg_update_lat_lng.setVisibility(View.VISIBLE);
                ll_btns.setVisibility(View.GONE);
                ivCamera.setImageResource(R.drawable.camera_svg);

                if (currentStoreInfo.getLandlineNo() != null) {
                    // Contacts are stored as view tags keyed by resource ids so the shared click
                    // listener can read them from the clicked view.
                    ivImageCall.setTag(R.integer.mgr_contact, currentStoreInfo.getLandlineNo());
                    ivImageSms.setTag(R.integer.mgr_contact, currentStoreInfo.getLandlineNo());
                }
                if (currentStoreInfo.getMobileNumber() != null) {
                    ivImageCall.setTag(R.integer.store_contact, currentStoreInfo.getMobileNumber());
                    ivImageSms.setTag(R.integer.store_contact, currentStoreInfo.getMobileNumber());
                }
                if (currentStoreInfo.getEmail() != null) {
                    ivImageMail.setTag(R.integer.email, currentStoreInfo.getEmail());
                }
                int userSelectedBeatId = SPref.getInt("RUNNING_BEAT_ID");
                boolean isRunningBeat = false;
                // The beat counts as running only when the current beat id matches the one saved
                // under RUNNING_BEAT_ID.
                if (AppConstants.CUR_BEATID == userSelectedBeatId) {
                    isRunningBeat = true;
                }
                setCheckInCheckOutImageView(currentStoreInfo.getStatus(), isRunningBeat);

                rg_update_lat_lng.setVisibility(View.GONE);
                ll_lat_lng_store.setVisibility(View.VISIBLE);
                rl_pinpoint.setVisibility(View.GONE);

                ivImageCall.setOnClickListener(mstoreInfoItemClick);
                ivImageSms.setOnClickListener(mstoreInfoItemClick);
                ivImageMail.setOnClickListener(mstoreInfoItemClick);
                ivWhatsappSms.setOnClickListener(mstoreInfoItemClick);
                ivImageCheckInCheckOut.setOnClickListener(mstoreInfoItemClick);

                ivCamera.setOnClickListener(mstoreInfoItemClick);
                ivManual.setOnClickListener(mstoreInfoItemClick);
                ivNearbyBuilding.setOnClickListener(mstoreInfoItemClick);
                beatPlanId = this.currentStoreInfo.getBeatPlanId();
                partnerPrmId = this.currentStoreInfo.getPartnerPrmId();
                status = this.currentStoreInfo.getStatus();
                final int storeStatus = status;
                ArrayList<BeatImage> storeImages;
                // Camera rules: it shows only on the running beat. Status 1 shows it only if
                // stored images exist. Status 2 always shows it. Any other status hides it.
                if (isRunningBeat) {
                    if (storeStatus == 1) {
                        // Selection arguments are strings, so the int ids and status are turned
                        // into text.
                        String[] ss = {beatPlanId + "", partnerPrmId + "", status + ""};
                        storeImages = baseEngObj.dbObj.getStoreImageBeanList(
                                DbTable.STORE_IMAGE_DETAIL, "beatId=? and prmId=? and status=?", ss);
                        if (storeImages.size() == 0) {
                            ivCamera.setVisibility(View.GONE);
                        } else {
                            ivCamera.setVisibility(View.VISIBLE);
                            ivCamera.setImageResource(R.drawable.camera_svg);
                        }
                    } else if (storeStatus == 2) {
                        String[] ss = {beatPlanId + "", partnerPrmId + "", status + ""};
                        storeImages = baseEngObj.dbObj.getStoreImageBeanList(
                                DbTable.STORE_IMAGE_DETAIL, "beatId=? and prmId=? and status=?", ss);
                        ivCamera.setVisibility(View.VISIBLE);
                        if (storeImages.size() != 0) {
                            // This is for local record
                            for (BeatImage info : storeImages) {
                                if (!TextUtils.isEmpty(info.getImagePath())) {
                                    break;
                                } else {
                                    // DELETE RECORDS HERE
                                    String[] ss1 = {info.getId() + ""};
                                    baseEngObj.dbObj.deleteRowFromTable(DbTable.STORE_IMAGE_DETAIL, "id=?", ss1);
                                }
                            }
                            // The tick icon depends only on the query having returned records, not
                            // on any of them surviving the deletion above.
                            ivCamera.setImageResource(R.drawable.camera_tick_svg);
                        } else {
                            ivCamera.setImageResource(R.drawable.camera_svg);
                        }
                    } else {
                        ivCamera.setVisibility(View.GONE);
                    }
                } else {
                    ivCamera.setVisibility(View.GONE);
                }

                String text = "Change";
                rb_change_latlng.setText(text);
                // Default starts checked. A saved position change below switches the check to the
                // change button.
                rb_default_latlng.setChecked(true);
                defaultLat = this.currentStoreInfo.getDefaultLat();
                defaultLng = this.currentStoreInfo.getDefaultLng();

                // Position changes are matched by beat and store only, with no status filter.
                String[] ss = {beatPlanId + "", partnerPrmId + ""};
                ArrayList<LocationChange> latChangeBeanList = baseEngObj.dbObj
                        .getPositionBeanList(DbTable.POSITION_DETAIL, "beatId=? and prmId=?", ss);

                // Only the first saved position change for this beat and store is used. It is
                // ignored when the status is 1. It replaces the default coordinates that the
                // store-name click later recenters on.
                if (latChangeBeanList.size() > 0 && this.currentStoreInfo.getStatus() != 1)
                    for (LocationChange l : latChangeBeanList) {
                        defaultLat = l.getNew_lat();
                        defaultLng = l.getNew_lng();
                        rb_change_latlng.setChecked(true);
                        rb_change_latlng.setText("Changed");
                        latLng = "lat/lon: (" + defaultLat + "," + defaultLng + ")";
                        tv_lat_lng.setText(latLng);
                        break;
                    }
                if (currentStoreInfo.getStatus() == 3) {
                    rg_update_lat_lng.setVisibility(View.GONE);
                    ll_lat_lng_store.setVisibility(View.VISIBLE);
                }

                // Default moves the marker to the store's default coordinates. Change, below, uses
                // its current latitude and longitude.
                rb_default_latlng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BeatStore selectedStore = StoresListNMapActivity.this.currentStoreInfo;
                        handleDefaultBtnCLick(selectedStore, tv_lat_lng);
                        mListItemClicked = false;
                        isDefaultClicked = true;
                        LatLng latLng = new LatLng(StoresListNMapActivity.this.currentStoreInfo.getDefaultLat(),
                                StoresListNMapActivity.this.currentStoreInfo.getDefaultLng());
                        mSelectedMarker.i("STORE");
                        mSelectedMarker.h(latLng);
                        setDefaultZIndexOnMarker();
                        mSelectedMarker.l(2.0F);
                        moveMarker(googleMap, latLng);
                    }
                });
                rb_change_latlng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BeatStore selectedStore = StoresListNMapActivity.this.currentStoreInfo;
                        handleChangeBtnCLick(selectedStore, tv_lat_lng);
                        mListItemClicked = false;
                        isChangedClicked = true;
                        LatLng latLng = new LatLng(StoresListNMapActivity.this.currentStoreInfo.getLatitude(),
                                StoresListNMapActivity.this.currentStoreInfo.getLongitude());
                        mSelectedMarker.i("STORE");
                        setDefaultZIndexOnMarker();
                        mSelectedMarker.l(2.0F);
                        mSelectedMarker.h(latLng);
                        moveMarker(googleMap, latLng);
                    }
                });


                disableChangeButtonState(this.currentStoreInfo, rb_default_latlng, rb_change_latlng);
                llPrimaryDataView.removeAllViews();
                ll_secondary_data.removeAllViews();
                // Must run after the camera rules above, because the schedule intent hides the
                // camera whatever they decided.
                if (AppConstants.INTENT_FOR == IntentType.SCHEDULE) {
                    ivCamera.setVisibility(View.GONE);
                }
                setLabelTextAndColor(currentStoreInfo, ivStoreStatus);

                if (mStoreInfoItemList.size() > 0) {
                    for (ContactItem item : mStoreInfoItemList) {
                        // Each row is guarded on its own, so one failing row does not stop the
                        // rest from being built.
                        try {
                            // A null title, which happens only when the contact name is null,
                            // produces no row.
                            if (item.getTitle() == null) {
                                continue;
                            }
                            // Inflating with a null parent drops the row root's layout parameters.
                            View row = inflater1.inflate(R.layout.store_info_row_for_map_new, null);
                            ImageView ivImage = row.findViewById(R.id.ico_tv_name);
                            TextView tvName = row.findViewById(R.id.tv_name);
                            tv_minimum_time.setTypeface(popInRegular);
                            tvStorePrmId.setTypeface(popInSemiBold);
                            tv_minimum_time.setText(getMinimumTime(String.valueOf(currentStoreInfo.getMinTimeToSpend())));
                            tvName.setTag(item.getTitle());
                            tvName.setTypeface(popInSemiBold);
                            ivImage.setVisibility(View.VISIBLE);
                            Log.d("itemcheckforStoreList", "item " + item.getTag() + " title " + item.getTitle());
                            if (item.getTag() == ContactItem.NAME) {
                                tvStoreName.setTypeface(popInSemiBold);
                                tvStoreName.setText(item.getTitle());
                            } else if (item.getTag() == ContactItem.NEARBYBUILDING) {
                                tvName.setText("Nearby Building : " + locationSearchResponse2.getResult().get(0).getShopContactName());
                                ivImage.setVisibility(View.GONE);
                            } else if (item.getTag() == ContactItem.INFO) {
                                // info rows keep the layout's default icon
                            } else if (item.getTag() == ContactItem.PHONE) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.phone_svg));
                            } else if (item.getTag() == ContactItem.WATCH) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.clock_svg));
                                tvName.setText(item.getTitle());
                                setData(tvName);
                                // The countdown starts only for status 2, and only for the clock
                                // row.
                                if (this.currentStoreInfo.getStatus() == 2) {
                                    checkedInCountDownTimerTV = tvName;
                                    startUpdateTimer();
                                }
                            } else if (item.getTag() == ContactItem.EMAIL) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.email_svg));
                            } else if (item.getTag() == ContactItem.LOCATION) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.location_svg));
                            } else if (item.getTag() == ContactItem.NEARBYBUILDING) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.building_svg));
                            } else if (item.getTag() == 10) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.building_svg));
                            } else if (item.getTag() == 0) {
                                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.stopwatch_svg));
                            }

                            // The row whose title equals the shop contact name becomes the header.
                            // It is never added to a container. If the contact name is empty but
                            // not null, the name row falls through to the secondary branch and is
                            // listed like any info row.
                            if (!TextUtils.isEmpty(currentStoreInfo.getShopContactName()) && (currentStoreInfo.getShopContactName().equals(item.getTitle()))) {
                                tvStoreName.setText(currentStoreInfo.getShopContactName());
                                tvStorePrmId.setText("(Store id: " + currentStoreInfo.getPartnerPrmId() + ")");
                                Log.i(TAG, "Primary Item Details : " + item.getTitle());
                                // Copies taken after any saved position change, so the name click
                                // recenters on the changed location when there is one.
                                final double finalLat = defaultLat;
                                final double finalLng = defaultLng;
                                tvStoreName.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Recentering by hand also postpones automatic refresh by
                                        // 10 seconds.
                                        SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000L);
                                        LatLng latLng = new LatLng(finalLat, finalLng);
                                        moveMarker(googleMap, latLng);
                                    }
                                });
                            } else if (item.getTag() == ContactItem.NEARBYBUILDING) {
                                // The nearby building row is the only row placed in the primary
                                // area.
                                llPrimaryDataView.addView(row);
                            } else {
                                tvName.setText(item.getTitle());
                                ll_secondary_data.setVisibility(View.VISIBLE);
                                ll_secondary_data.addView(row);
                                content_ll.addView(ll_secondary_data);
                                Log.i(TAG, "Secondary Item Details : " + item.getTitle());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(TAG, "Secondary Item Details : " + "Exception  " + e);
                        }
                    }
                }
            }
            // storeinfo_on_map keeps the last inflated layout across calls. This branch also runs
            // when currentStoreInfo is null, provided a sheet was built earlier.
            if (storeinfo_on_map != null) {
                ll_store_info_root.removeAllViews();
                ll_store_info_root.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "Exception is : " + e);
        }
    }

}
