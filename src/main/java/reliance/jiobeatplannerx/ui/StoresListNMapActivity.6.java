package reliance.jiobeatplannerx.ui;
import android.graphics.Typeface;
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
import java.text.ParseException;
import java.util.ArrayList;

import app.config.AppConstants;
import app.config.IntentType;
import k4.c;
import k4.e;

import m4.i_2;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.AnalyticsAdapter;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.ContactItem;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.database.bean.LocationChange;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.DateTimeHelper;

/**
 * Map screen for beat stores. The code here builds the store detail bottom sheet, whose action
 * icons share mstoreInfoItemClick and read their data from view tags.
 */
public class StoresListNMapActivity extends BaseActivity
        implements SensorEventListener, e{
    private static final String TAG;

    public c googleMap;

    private ArrayList<ContactItem> mStoreInfoItemList;

    private LinearLayout ll_store_info_root;

    private RelativeLayout rl_pinpoint;
    private BottomSheetDialog bottomSheetTeachersDialog;
    ScrollView salesStock;
    private View storeinfo_on_map;
    private LinearLayout ll_secondary_data;
    private LinearLayout ll_tertiary;

    private boolean mListItemClicked;
    private BeatStore currentStoreInfo;
    private RadioButton rb_default_latlng,rb_change_latlng;
    private TextView tv_lat_lng;
    private LinearLayout mask;
    private String latLng;
    private boolean isDefaultClicked;
    private boolean isChangedClicked;
    /*Selected Marker instance*/
    private i_2 mSelectedMarker;
    /*Nearby Building marker*/
    private i_2 nearbyBuildingMarker;

    /**
     * Set when showStoreInfo shows the sheet. A call that finds it set skips showing and clears
     * it.
     */
    boolean isBottomSheetVisible;

    private TextView checkedInCountDownTimerTV;
    Typeface popInRegular,popInSemiBold;

    View.OnClickListener mstoreInfoItemClick;

    /**
     * Shows the given store's details in a bottom sheet.
     */
    private void showStoreInfo(BeatStore currentStoreInfo) {
        if(nearbyBuildingMarker!=null){
            nearbyBuildingMarker.e();
        }
        try {

            // Stores a time 10 s in the future. A click at 1,000,000 ms stores 1,010,000, so
            // readers comparing against the clock see it ahead for ten seconds.
            SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000L);
            LayoutInflater infalInflater;

            if (currentStoreInfo != null) {
                this.currentStoreInfo = currentStoreInfo;

                // The list is rebuilt on every call, so rows never carry over from the previous
                // store.
                mStoreInfoItemList.clear();

                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getShopContactName(), getString(R.string.user), ContactItem.NAME));
                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getMobileNumber(), getString(R.string.phone), ContactItem.PHONE));
                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getLandlineNo(), getString(R.string.phone_land_line), ContactItem.PHONE));
                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getEmail(), getString(R.string.mail), ContactItem.EMAIL));
                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getPrmStoreName(), getString(R.string.building), 10));
                // A minimum time of 15 shows as "15 min.".
                mStoreInfoItemList.add(new ContactItem(currentStoreInfo.getMinTimeToSpend() + " min." , getString(R.string.watch), ContactItem.WATCH));
                AppUtil.setMinimumTimeToSpend(this.currentStoreInfo);

                try {
                    // If parsing throws, no last-visited row is added at all. A null date or time
                    // adds "N/A" instead.
                    String date = DateTimeHelper.getDate(currentStoreInfo.getLastVisited());
                    String time =DateTimeHelper.getTime(StoresListNMapActivity.this, currentStoreInfo.getLastVisited());
                    if(date !=null && time!=null){
                        mStoreInfoItemList.add(new ContactItem(date + " " + time, getString(R.string.stop_watch), 0));
                    }else{
                        mStoreInfoItemList.add(new ContactItem("N/A", getString(R.string.stop_watch), 0));
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mStoreInfoItemList.add(new ContactItem(AppUtil.getFullAddress(currentStoreInfo.getAddress1(), currentStoreInfo.getAddress2(), currentStoreInfo.getAddress3()), getString(R.string.marker), ContactItem.LOCATION));


                // The dialog is created once and reused. Its content view is replaced on every
                // call, so all lookups below refer to the new layout.
                if (bottomSheetTeachersDialog == null) {
                    bottomSheetTeachersDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
                }


                infalInflater = LayoutInflater.from(this);

                storeinfo_on_map= LayoutInflater.from(this).inflate(R.layout.storeinfo_on_map_new, null);
                bottomSheetTeachersDialog.setContentView(storeinfo_on_map);

                final FrameLayout frameLayout = (FrameLayout) storeinfo_on_map.findViewById(R.id.frameLayout);
                CardView cardView = (CardView) storeinfo_on_map.findViewById(R.id.cardView);
                View swipeup_vw = (View) storeinfo_on_map.findViewById(R.id.swipeup_vw);
                LinearLayout content_ll = (LinearLayout) storeinfo_on_map.findViewById(R.id.content_ll);
                LinearLayout parent_ll = (LinearLayout)  storeinfo_on_map.findViewById(R.id.parent_ll);
                salesStock = (ScrollView) storeinfo_on_map.findViewById(R.id.salesStock_scrollView);
                ListView lv_dss = (ListView) storeinfo_on_map.findViewById(R.id.lv_dss);
                ll_tertiary=storeinfo_on_map.findViewById(R.id.ll_tertiary_data);

                // The wallet row, when present, is inserted at index 0 so it is listed first. An
                // empty list keeps salesStock hidden even when the sheet is expanded.
                ArrayList<SortableListItem> mAnalyticsItemList =  AppUtil.createAnalyticsData(currentStoreInfo.getSalesStock());
                SortableListItem walletDetail = AppUtil.addWalletBalanceDetail(currentStoreInfo.getWalletBalance());
                if(walletDetail!=null)
                    mAnalyticsItemList.add(0,walletDetail);
                lv_dss.setAdapter(new AnalyticsAdapter(this, mAnalyticsItemList));

                lv_dss.setBackgroundResource(R.drawable.dss_list_item_bg);
                // A ScrollView accepts only one direct child, so its children are cleared before
                // ll_tertiary is added. Otherwise addView throws on every call after the first.
                salesStock.removeAllViews();
                salesStock.addView(ll_tertiary);

                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent_ll);
                // Peek height is half the screen, truncated. For example, 2,001 px gives 1,000 px.
                behavior.setPeekHeight((int) (getResources().getDisplayMetrics().heightPixels * 0.5));
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Only the collapsed state hides the content. Any other state (expanded,
                        // dragging, settling) shows it. Until the first state change, visibility
                        // is whatever the layout sets.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            content_ll.setVisibility(View.GONE);
                            salesStock.setVisibility(View.GONE);
                        }else {
                            content_ll.setVisibility(View.VISIBLE);
                            if(mAnalyticsItemList.size()>0){
                                salesStock.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });

                // Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on when it was
                // off, so after these two calls the sheet can be dismissed by Back as well as by
                // an outside touch. Swapping the two calls leaves Back unable to cancel it.
                bottomSheetTeachersDialog.setCancelable(false);
                bottomSheetTeachersDialog.setCanceledOnTouchOutside(true);
                // A call made while the flag is already true, or while the mask is visible, does
                // not show the sheet and clears the flag, so the next call shows it again. Either
                // way the views below are still filled in.
                if (mask.getVisibility() == View.VISIBLE || isBottomSheetVisible==true) {
                    isBottomSheetVisible=false;
                }else {
                    // The sheet is shown before its contents are filled in. If an exception
                    // reaches the outer catch, it stays open partly filled.
                    bottomSheetTeachersDialog.show();
                    isBottomSheetVisible=true;
                }



                RadioGroup rg_update_latlng = (RadioGroup) storeinfo_on_map.findViewById(R.id.rg_update_latlng);
                LinearLayout ll_lat_lng_store = (LinearLayout) storeinfo_on_map.findViewById(R.id.ll_lat_lng_store);

                TextView tv_store_name = (TextView) storeinfo_on_map.findViewById(R.id.tv_store_name);
                TextView tv_store_id = (TextView) storeinfo_on_map.findViewById(R.id.tv_store_prmId);
                TextView tv_store_minimumTimeToSpend = (TextView) storeinfo_on_map.findViewById(R.id.tv_minimum_time);
                TextView store_label_vw = (TextView) storeinfo_on_map.findViewById(R.id.tv_store_status);
                rb_default_latlng = (RadioButton) storeinfo_on_map.findViewById(R.id.rb_default_latlng);
                rb_change_latlng = (RadioButton) storeinfo_on_map.findViewById(R.id.rb_change_latlng);
                tv_lat_lng = (TextView) storeinfo_on_map.findViewById(R.id.tv_lat_lng);
                tv_lat_lng.setTypeface(popInSemiBold);
                LinearLayout ll_primary_data = (LinearLayout)  storeinfo_on_map.findViewById(R.id.ll_primary_data);
                ImageView moreBtn = (ImageView) storeinfo_on_map.findViewById(R.id.moreBtn);
                ImageView iv_lat_lng = (ImageView) storeinfo_on_map.findViewById(R.id.iv_lat_lng);
                LinearLayout btns_ll = (LinearLayout) storeinfo_on_map.findViewById(R.id.btns_ll);

                final LinearLayout ll_hiddenBtnView = (LinearLayout) storeinfo_on_map.findViewById(R.id.ll_hiddenBtnView);
                ll_secondary_data = (LinearLayout)  storeinfo_on_map.findViewById(R.id.ll_secondary_data);

                ImageView iv_call = (ImageView) storeinfo_on_map.findViewById(R.id.iv_call);
                ImageView iv_forms = (ImageView) storeinfo_on_map.findViewById(R.id.iv_forms);
                ImageView iv_building = (ImageView) storeinfo_on_map.findViewById(R.id.iv_building);
                ImageView iv_sms = (ImageView) storeinfo_on_map.findViewById(R.id.iv_sms);
                ImageView iv_mail = (ImageView) storeinfo_on_map.findViewById(R.id.iv_mail);
                ImageView iv_whatsapp = (ImageView) storeinfo_on_map.findViewById(R.id.iv_whatsapp);
                ImageView iv_checkin_checkout = (ImageView) storeinfo_on_map.findViewById(R.id.iv_checkin_checkout);
                ImageView iv_camera = (ImageView) storeinfo_on_map.findViewById(R.id.iv_camera);

                moreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ll_hiddenBtnView.getVisibility() == View.VISIBLE){
                            ll_hiddenBtnView.setVisibility(View.INVISIBLE);
                        }else{
                            ll_hiddenBtnView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                rg_update_latlng.setVisibility(View.VISIBLE);
                iv_camera.setImageResource(R.drawable.camera_icon);

                // Tags are keyed by resource id on freshly inflated views. A null number or email
                // leaves that tag unset for the shared click handler.
                if(currentStoreInfo.getLandlineNo()!=null){
                    iv_call.setTag(R.integer.mgr_contact,currentStoreInfo.getLandlineNo());
                    iv_sms.setTag(R.integer.mgr_contact,currentStoreInfo.getLandlineNo());

                }
                if(currentStoreInfo.getMobileNumber()!=null){
                    iv_call.setTag(R.integer.store_contact,currentStoreInfo.getMobileNumber());
                    iv_sms.setTag(R.integer.store_contact,currentStoreInfo.getMobileNumber());
                }
                if(currentStoreInfo.getEmail()!=null){
                    iv_mail.setTag(R.integer.email,currentStoreInfo.getEmail());
                }

                int runningBeatId = SPref.getInt("RUNNING_BEAT_ID");
                boolean storeBelongsToBeat;
                // The store counts as part of the beat only when the current beat id equals the
                // stored running beat id. This decides the check-in icon and the camera rules.
                if (AppConstants.CUR_BEATID == runningBeatId) {
                    storeBelongsToBeat = true;
                } else {
                    storeBelongsToBeat = false;
                }

                setCheckInCheckOutImageView(currentStoreInfo.getStatus(), storeBelongsToBeat);

                rg_update_latlng.setVisibility(View.GONE);
                ll_lat_lng_store.setVisibility(View.VISIBLE);
                rl_pinpoint.setVisibility(View.GONE);


                iv_call.setOnClickListener(mstoreInfoItemClick);
                iv_sms.setOnClickListener(mstoreInfoItemClick);
                iv_mail.setOnClickListener(mstoreInfoItemClick);
                iv_whatsapp.setOnClickListener(mstoreInfoItemClick);
                iv_checkin_checkout.setOnClickListener(mstoreInfoItemClick);
                iv_camera.setOnClickListener(mstoreInfoItemClick);
                iv_forms.setOnClickListener(mstoreInfoItemClick);
                iv_building.setOnClickListener(mstoreInfoItemClick);
                iv_building.setVisibility(View.GONE);

                int beatId = currentStoreInfo.getBeatPlanId();
                String prmId = currentStoreInfo.getPartnerPrmId();
                int status = currentStoreInfo.getStatus();

                // The camera icon shows only for stores of the running beat. With status 1 it
                // shows only when image rows exist. With status 2 it always shows, with a tick
                // when rows exist. Any other status hides it.
                if (storeBelongsToBeat) {
                    if(status==1){
                        // Arguments are built by concatenation, so a null prmId becomes the text
                        // "null" in the query.
                        String[] whereArgs= new String[]{beatId+"",prmId+"",status+""};
                        ArrayList<BeatImage> storeImageBeanList = baseEngObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                                "beatId=? and prmId=? and status=?", whereArgs);

                        if (storeImageBeanList.size() == 0) {
                            iv_camera.setVisibility(View.GONE);
                        } else {
                            iv_camera.setVisibility(View.VISIBLE);
                            iv_camera.setImageResource(R.drawable.camera_svg);
                        }
                    }else if(status==2){
                        String[] whereArgs= new String[]{beatId+"",prmId+"",status+""};

                        ArrayList<BeatImage> storeImageBeanList = baseEngObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                                "beatId=? and prmId=? and status=?", whereArgs);

                        iv_camera.setVisibility(View.VISIBLE);
                        if (storeImageBeanList.size() == 0) {
                            iv_camera.setImageResource(R.drawable.camera_svg);
                        } else {
                            // Removes image rows without a path, up to the first one that has a path
                            for (BeatImage detail : storeImageBeanList) {
                                if (!TextUtils.isEmpty(detail.getImagePath())) {
                                    break;
                                }
                                String[] whereArgsClause = new String[]{String.valueOf(detail.getId())};
                                baseEngObj.dbObj.deleteRowFromTable(DbTable.STORE_IMAGE_DETAIL, "id=?", whereArgsClause);
                            }
                            iv_camera.setImageResource(R.drawable.camera_tick_svg);
                        }
                    } else {
                        iv_camera.setVisibility(View.GONE);
                    }

                } else {
                    iv_camera.setVisibility(View.GONE);

                }
                rb_change_latlng.setText("Change");

                rb_default_latlng.setChecked(true);
                double tempLat = currentStoreInfo.getDefaultLat();
                double tempLng =currentStoreInfo.getDefaultLng();

                ArrayList<LocationChange> locationChanges = baseEngObj.dbObj.getPositionBeanList(DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{beatId + "", prmId + ""});
                if (locationChanges.size()>0) {
                    if (currentStoreInfo.getStatus()!=1) {
                        // Only the first position row is used, because of the break. It replaces
                        // the default coordinates and marks the Change button "Changed", but only
                        // when status is not 1. When no row is applied, latLng and tv_lat_lng are
                        // left untouched.
                        for (LocationChange locationChange : locationChanges) {
                            tempLat = locationChange.getNew_lat();
                            tempLng = locationChange.getNew_lng();
                            rb_change_latlng.setChecked(true);
                            rb_change_latlng.setText("Changed");
                            latLng = "lat/lon: (" + tempLat + "," + tempLng + ")";
                            tv_lat_lng.setText(latLng);
                            break;
                        }
                    }
                }
                if (currentStoreInfo.getStatus()==3) {
                    rg_update_latlng.setVisibility(View.GONE);
                    ll_lat_lng_store.setVisibility(View.VISIBLE);

                }

                rb_default_latlng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both handlers read the field, not the parameter, so they act on
                        // whichever store the latest call stored.
                        handleDefaultBtnCLick(StoresListNMapActivity.this.currentStoreInfo,tv_lat_lng);
                        mListItemClicked = false;
                        isDefaultClicked=true;
                        LatLng defaultLatLng = new LatLng(StoresListNMapActivity.this.currentStoreInfo.getDefaultLat(), StoresListNMapActivity.this.currentStoreInfo.getDefaultLng());
                        mSelectedMarker.i("STORE");

                        mSelectedMarker.h(defaultLatLng);

                        setDefaultZIndexOnMarker();


                        mSelectedMarker.l(2.0f);
                        moveMarker(googleMap, defaultLatLng);

                    }
                });
                rb_change_latlng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleChangeBtnCLick(StoresListNMapActivity.this.currentStoreInfo,tv_lat_lng);

                        mListItemClicked=false;
                        isChangedClicked=true;
                        LatLng newlatLng =new LatLng(StoresListNMapActivity.this.currentStoreInfo.getLatitude(), StoresListNMapActivity.this.currentStoreInfo.getLongitude());
                        mSelectedMarker
                                .i("STORE");
                        setDefaultZIndexOnMarker();


                        mSelectedMarker.l(2.0f);

                        mSelectedMarker.h(newlatLng);

                        moveMarker(googleMap, newlatLng);
                    }
                });
                disableChangeButtonState(currentStoreInfo,rb_default_latlng,rb_change_latlng);

                // Cleared before the loop so the rows of one store are never appended to those of
                // another.
                ll_primary_data.removeAllViews();

                ll_secondary_data.removeAllViews();



                // This runs after the status checks, so the Schedule flow hides the camera
                // regardless of them.
                if (AppConstants.INTENT_FOR == IntentType.SCHEDULE) {
                    // camera icon will not be visible in case of Schedule flow
                    iv_camera.setVisibility(View.GONE);
                }
                setLabelTextAndColor(currentStoreInfo, store_label_vw);


                if(mStoreInfoItemList.size()>0){
                    for(ContactItem contactItem :mStoreInfoItemList){
                        // Each row has its own try, so a failure on one row does not stop the rows
                        // after it.
                        try{
                            if (contactItem.getTitle()!=null) {
                                View nonprimaryDetailHolder = infalInflater.inflate(R.layout.store_info_row_for_map_new, null);
                                ImageView ico_tv_name = (ImageView) nonprimaryDetailHolder.findViewById(R.id.ico_tv_name);
                                TextView tv_name = (TextView) nonprimaryDetailHolder.findViewById(R.id.tv_name);
                                tv_store_minimumTimeToSpend.setTypeface(popInRegular);
                                tv_store_id.setTypeface(popInSemiBold);
                                tv_store_minimumTimeToSpend.setText(getMinimumTime(String.valueOf(currentStoreInfo.getMinTimeToSpend())));
                                tv_name.setTag(contactItem.getTitle());
                                tv_name.setTypeface(popInSemiBold);
                                ico_tv_name.setVisibility(View.VISIBLE);
                                if (contactItem.getTag() == ContactItem.NAME) {
                                    tv_store_name.setTypeface(popInSemiBold);
                                    tv_store_name.setText(contactItem.getTitle());
                                } else if (contactItem.getTag() == ContactItem.PHONE) {
                                    ico_tv_name.setImageDrawable(getResources().getDrawable(R.drawable.phone_svg));
                                } else if (contactItem.getTag() == ContactItem.WATCH) {
                                    ico_tv_name.setImageDrawable(getResources().getDrawable(R.drawable.clock_svg));
                                    tv_name.setText(contactItem.getTitle());
                                    setData(tv_name);
                                    // For a checked-in store (status 2), the WATCH row's view
                                    // becomes the countdown target before the timer starts.
                                    if (this.currentStoreInfo.getStatus() == 2) {
                                        checkedInCountDownTimerTV = tv_name;
                                        startUpdateTimer();
                                    }
                                } else if (contactItem.getTag() == ContactItem.EMAIL) {
                                    ico_tv_name.setImageDrawable(getResources().getDrawable(R.drawable.email_svg));
                                } else if (contactItem.getTag() == ContactItem.LOCATION) {
                                    ico_tv_name.setImageDrawable(getResources().getDrawable(R.drawable.location_svg));
                                } else if (contactItem.getTag() == ContactItem.NEARBYBUILDING) {
                                    ico_tv_name.setImageDrawable(getResources().getDrawable(R.drawable.building_svg));
                                } else if (contactItem.getTag() == 0) {
                                    ico_tv_name.setImageDrawable(getResources().getDrawable(R.drawable.stopwatch_svg));
                                }

                                // Any row whose title equals the contact name, not only the NAME
                                // row, takes this branch and is kept out of the secondary list. An
                                // empty or null contact name sends every titled row to the
                                // secondary list.
                                if (!TextUtils.isEmpty(currentStoreInfo.getShopContactName()) && currentStoreInfo.getShopContactName().equals(contactItem.getTitle())) {

                                    tv_store_name.setText(currentStoreInfo.getShopContactName());
                                    tv_store_id.setText("(Store id: " + currentStoreInfo.getPartnerPrmId() + ")");
                                    Log.i(TAG, "Primary Item Details : " + contactItem.getTitle());
                                    // tempLat and tempLng are reassigned above, so the listener
                                    // captures these final copies. They hold the position-table
                                    // coordinates when one was applied, and the defaults
                                    // otherwise.
                                    final double tempLat1 = tempLat;
                                    final double tempLng1 = tempLng;
                                    tv_store_name.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000L);
                                            moveMarker(googleMap, new LatLng(tempLat1,tempLng1));
                                        }
                                    });

                                } else {
                                    tv_name.setText(contactItem.getTitle());
                                    ll_secondary_data.setVisibility(View.VISIBLE);
                                    ll_secondary_data.addView(nonprimaryDetailHolder);
                                    // Clearing content_ll first detaches ll_secondary_data, so
                                    // re-adding it for each later secondary row does not hit a
                                    // view that already has a parent. Only one copy ends up
                                    // inside.
                                    content_ll.removeAllViews();
                                    content_ll.addView(ll_secondary_data);
                                    Log.i(TAG, "Secondary Item Details : " + contactItem.getTitle());
                                }

                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            Log.i(TAG, "Secondary Item Details : Exception  " + ex);
                        }


                    }
                }
            }
            // This also runs when the store is null, as long as an earlier call inflated the
            // sheet, and it empties and hides the inline root.
            if(storeinfo_on_map!=null) {
                ll_store_info_root.removeAllViews();
                ll_store_info_root.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            Log.i(TAG, "Exception is : " + ex);
        }

    }

}
