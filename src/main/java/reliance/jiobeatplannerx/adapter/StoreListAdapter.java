/*
 * Binds a list of beat stores to ListView rows and decides, for each row, which check-in,
 * check-out, camera, forms and reject controls show, plus the status label and its colour, from
 * the store's status and whether the beat shown is the running one. Each row control forwards its
 * click, with the bound store, to a StoreListAdapterListeners callback. A java.util.Timer started
 * in the constructor posts updateRemainingTimeRunnable once a second through the Handler created
 * with the adapter, and that runnable rewrites every countdown TextView held in lstHolders.
 * getView adds and removes rows' countdown views in lstHolders, and both sides lock on that list.
 * updateDataChanged reloads the running beat id, the checked-in PRM id and each store's lat/lng
 * text and images, which the rows then read.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.maps.parse.BeanJsonConverter;
import app.config.AppConstants;
import app.config.IntentType;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.DataRequestBean;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.PlannerDatabaseManager;
import reliance.jiobeatplannerx.database.bean.LocationChange;
import reliance.jiobeatplannerx.threads.ImageLoader;
import reliance.jiobeatplannerx.util.AesCipherUtil;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextBitmapDrawable;

/**
 * Status codes used throughout: 1 shows the check-in icon, 2 marks the checked-in store with
 * countdown, forms and check-out, 3 is labelled Visited, and other values hide the row actions.
 * Only the first status 2 store found is treated as the checked-in one.
 */
public class StoreListAdapter extends BaseAdapter {
    private Typeface popInRegular;
    /**
     * Holds an absolute check-out time in milliseconds, read once from the CHECKOUT_TIME
     * preference; the countdown shows this value minus the current time.
     */
    long timediff = 0;
    /**
     * Created when the field is initialised; stopTimer sets it to null and startUpdateTimer
     * creates a fresh one.
     */
    Timer mTimer = new Timer();
    int cameraIcon = 0;
    int camera = 0;
    /**
     * The caller's own list, not a copy, so filter and clearObjects empty and refill the caller's
     * list too.
     */
    public ArrayList<BeatStore> mList;
    /**
     * Snapshot taken in the constructor; filter searches this copy, so stores added to mList
     * afterwards are never found by a search.
     */
    public ArrayList<BeatStore> mFilterList;
    private Context ctx;
    private LayoutInflater mLayoutInflater = null;
    private Resources mResources = null;
    private Typeface robotoBold;
    private Typeface robotoRegular;
    private Typeface popInSemiBold;
    private Typeface popInMedium;
    private Typeface popInBold;
    private Typeface icoMoonTypeface;
    /**
     * Volatile because the Timer thread reads it while stopTimer may set it to null on another
     * thread.
     */
    private volatile Handler mHandler = new Handler();
    /**
     * Set by stopTimer so that a timer task already running skips its post.
     */
    private volatile boolean isTimerStopped = false;
    private StoreListAdapterListeners storeListAdapterListeners;
    int beatStatus = 0;
    private Drawable mCircleYelloBG, mCircleBlueBG, mCircleGreenBG, mCircleRedBG;

    /**
     * Runs on the Handler's thread and refreshes every registered countdown view against one
     * shared timestamp; any exception is logged so one bad view does not end the tick.
     */
    private Runnable updateRemainingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Copied to a local first because clearObjects sets the field to null; a null list
            // ends the tick at once.
            List<TextView> holders = lstHolders;
            if (holders == null)
                return;
            // Same monitor that getView takes when it edits the list, so views are not added or
            // removed while this loop iterates.
            synchronized (holders) {
                try {
                    long currentTime = System.currentTimeMillis();
                    for (TextView tv : holders) {
                        updateTimeRemainingTV(currentTime, tv);
                    }
                } catch (Exception e) {
                    Log.e("StoreListAdapter","Exception is : "+e);
                    e.printStackTrace();
                }
            }
        }
    };
    private Drawable mCheckedInIcon, mCheckedOutIcon,mCheckedInFlipped;
    private AnimationDrawable staticAnimation = null;
    /**
     * Loaded from the RUNNING_BEAT_ID preference by updateDataChanged and compared with
     * AppConstants.CUR_BEATID to decide whether the shown beat is the running one.
     */
    private int runningBeatId = 0;
    /**
     * Countdown views that the timer refreshes each second, guarded by its own monitor.
     */
    private List<TextView> lstHolders;
    /**
     * Set by updateDataChanged to the PRM id of the first status 2 store; getView registers a
     * countdown view only for the row whose PRM id equals it.
     */
    private String mCheckedInPRMId = "";

    public ImageLoader imageLoader;
    /**
     * Minimum image count from preferences; a status 2 store without images shows the camera
     * prompt only when this is above zero.
     */
    private int minCount;


    /**
     * Label text and background colours applied by setLabelTextAndColor.
     */
    public int mAllColor, mInsideRadiusColor, mNotVisitedColor, mCheckedInColor, mVisitedColor , mIconColor, mColorWhite ;

    private TextBitmapDrawable mMarker;
    private TextBitmapDrawable mWatch;


    /**
     * The list passed in must not be null, because addAll and updateDataChanged walk it.
     * lstHolders is created before startUpdateTimer, so the first tick one second later finds a
     * list, empty until rows are bound.
     */
    public StoreListAdapter(Context ctx, ArrayList<BeatStore> list, int beatStatus, StoreListAdapterListeners storeListAdapterListeners) {
        this.mList = list;
        this.mFilterList = new ArrayList<BeatStore>();
        this.mFilterList.addAll(this.mList);
        this.ctx = ctx;
        this.beatStatus = beatStatus;
        mLayoutInflater = LayoutInflater.from(ctx);
        mResources = ctx.getResources();
        robotoBold = AppUtil.getOpenSansBoldTypeface(ctx);
        robotoRegular = AppUtil.getCnnPoppinsRegular(ctx);
        popInMedium = AppUtil.getCnnPoppinsMedium(ctx);
        popInBold = AppUtil.getCnnPoppinsBold(ctx);
        popInSemiBold = AppUtil.getCnnPoppinsSemiBold(ctx);
        icoMoonTypeface = AppUtil.getIcomoonTypeface(ctx);
        this.storeListAdapterListeners = storeListAdapterListeners;
        // Read only here, so a later change to this preference is not seen by an existing adapter.
        timediff = SPref.getLong("CHECKOUT_TIME");
        lstHolders = new ArrayList<>();
        startUpdateTimer();


        // The preference must hold a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException and construction fails.
        minCount = Integer.parseInt(SPref.getString("CHECK_OUT_PLANNEDBEAT_IMAGE_MIN_COUNT"));

        mCircleGreenBG = mResources.getDrawable(R.drawable.circle_green_bg);
        mCircleYelloBG = mResources.getDrawable(R.drawable.circle_yellow_bg);
        mCircleBlueBG = mResources.getDrawable(R.drawable.circle_blue_bg);

        mCircleRedBG = mResources.getDrawable(R.drawable.circle_red_bg);


        mCheckedInIcon = mResources.getDrawable(R.drawable.check_in_svg);
        mCheckedOutIcon = mResources.getDrawable(R.drawable.check_out_svg);
        mCheckedInFlipped = mResources.getDrawable(R.drawable.check_in_flipped);

        cameraIcon = R.drawable.camera_icon;
        camera = R.drawable.camera;

        imageLoader = new ImageLoader(ctx);

        mAllColor = mResources.getColor(R.color.all);
        mInsideRadiusColor = mResources.getColor(R.color.inside_radius);
        mNotVisitedColor = mResources.getColor(R.color.not_visited);
        mCheckedInColor = mResources.getColor(R.color.checked_in);
        mVisitedColor = mResources.getColor(R.color.visited);
        mIconColor = mResources.getColor(R.color.icon_color);
        mColorWhite = mResources.getColor(R.color.white);

        // Draws a glyph from the icon font, taken from a string resource, as a 14dp drawable in
        // the icon colour.
        mMarker = new TextBitmapDrawable(ctx, icoMoonTypeface, R.string.marker);
        mMarker.setSizeDP(ctx, 14);
        mMarker.setColor(mIconColor);


        mWatch = new TextBitmapDrawable(ctx, icoMoonTypeface, R.string.watch);
        mWatch.setSizeDP(ctx, 14);
        mWatch.setColor(mIconColor);

        // Runs last because it needs mList and the database, and it fills the lat/lng strings,
        // image lists and checked-in id that the first getView reads.
        updateDataChanged();

    }


    /**
     * While a store is checked in, only that store's lat/lng radio buttons take clicks; with store
     * A at status 2 and B at status 1, A's buttons are clickable and B's are not. With no
     * checked-in store, every row's buttons are clickable.
     */
    private void disableChangeButtonState(BeatStore storeBean, ViewHolder viewHolder) {
        if (isAnyStoreCheckedIn()) {
            if (storeBean.getStatus() == 2) {
                viewHolder.rb_default_latlng_onlistview.setClickable(true);
                viewHolder.rb_change_latlng_onlistview.setClickable(true);
            } else {
                viewHolder.rb_default_latlng_onlistview.setClickable(false);
                viewHolder.rb_change_latlng_onlistview.setClickable(false);
            }
        } else {
            viewHolder.rb_default_latlng_onlistview.setClickable(true);
            viewHolder.rb_change_latlng_onlistview.setClickable(true);
        }
    }


    /*
    * it encrypts the given string and returns it wrapped in a json request bean
    * */
    private String getImageReqBean(String storeJsonArray) {

        // When encryption throws any of the listed exceptions, the trace is printed and data keeps
        // the plain input, so the unencrypted string is what gets wrapped.
        DataRequestBean dataBean = new DataRequestBean();
        String data = storeJsonArray;
        try {
            data = AesCipherUtil.getInstance().encrypt(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        dataBean.setData(data);
        // Serialises the bean, with the encrypted text in its data field, into a JSON string.
        data = BeanJsonConverter.getBeanToJson(dataBean).toString();
        return data;
    }

    /*
    * it returns the minimum time string
    * */
    private String getMinimumTime(String minuites) {
        // For example, "15" becomes "15 min" and null becomes "N/A".
        if (minuites == null) {
            minuites = "N/A";
        } else {
            minuites = minuites + " min";
        }
        return minuites;
    }

    /*
    * it returns the prm id of a store which is in checked in status
    * */
    private String getStoreCheckedInPRMId() {


        // Null entries are skipped; an empty or null list, or one with no status 2 store, yields
        // "".
        if (mList != null && mList.size() > 0) {
            for (BeatStore beatStoreBean : mList) {
                if (beatStoreBean != null) {
                    if (beatStoreBean.getStatus() == 2) {
                        return beatStoreBean.getPartnerPrmId();
                    }
                }
            }
        }
        return "";
    }

    /*
    * it returns the store name followed by the given id in brackets
    * */
    private String getStoreName(String storeName, String modelNumber) {
        // For example, ("Shop", "P1") gives "Shop ( P1 )"; filter is its only caller, so a search
        // can match either the name or the PRM id.
        storeName = storeName + " ( " + modelNumber + " )";
        return storeName;
    }

    /*
    * it returns the boolean status, any store in checked in status or not
    * */
    private boolean isAnyStoreCheckedIn() {
        // This is a linear scan over the whole list and runs each time a row is bound.
        if (mList != null && mList.size() > 0) {
            for (BeatStore beatStoreBean : mList) {
                if (beatStoreBean != null) {
                    if (beatStoreBean.getStatus() == 2) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    /*
 *   this method is used to show/gone checkin/checkout image views
 * */
    private void setCheckInCheckOutImageView(BeatStore storeBean, ViewHolder viewHolder) {
        // isCurrentBeat compares the globally selected beat with the running beat id cached by
        // updateDataChanged.
        int status = storeBean.getStatus();
        boolean isCurrentBeat = (AppConstants.CUR_BEATID == runningBeatId);


        // Hidden first so that a recycled row which last showed the checked-in store does not keep
        // them; only the status 2 branch shows them again.
        viewHolder.tv_countdown_time.setVisibility(View.GONE);
        viewHolder.minTime_ll.setVisibility(View.GONE);


        // For a beat that is not running, every action icon and the lat/lng controls are hidden
        // and the method returns before the status branches.
        if(!isCurrentBeat)
        {
            // INVISIBLE keeps the icon's space in the layout, whereas GONE removes it.
            viewHolder.iv_checkin.setVisibility(View.INVISIBLE);
            viewHolder.iv_checkout.setVisibility(View.GONE);
            viewHolder.rg_update_latlng_onlistview.setVisibility(View.GONE);
            viewHolder.ll_lat_lng_onlistiew.setVisibility(View.GONE);
            viewHolder.tv_lat_lng_onlistiew.setVisibility(View.GONE);
            viewHolder.iv_camera.setVisibility(View.GONE);
            viewHolder.iv_camera_selected.setVisibility(View.GONE);

            return;
        }


        // Status 1, a store not yet visited, shows the check-in icon and hides forms.
        if (status == 1) {

            if (storeBean.getStatus() == 2) {
                viewHolder.iv_checkin.setVisibility(View.GONE);
                viewHolder.iv_checkout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_checkin.setVisibility(View.VISIBLE);
                viewHolder.iv_checkout.setVisibility(View.GONE);
            }
            viewHolder.iv_forms.setVisibility(View.GONE);

                // When the store already has saved images, only the selected-camera icon shows;
                // with none, both camera icons are hidden.
                if (storeBean.getImageBeanList() == null || storeBean.getImageBeanList().size() == 0) {
                    viewHolder.iv_camera.setVisibility(View.GONE);
                    viewHolder.iv_camera_selected.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_camera.setVisibility(View.GONE);
                    viewHolder.iv_camera_selected.setVisibility(View.VISIBLE);
                }



        } else if (status == 2) {

            // Status 2, the checked-in store, shows the countdown, the minimum-time row, forms and
            // check-out.
            viewHolder.tv_countdown_time.setVisibility(View.VISIBLE);
            viewHolder.minTime_ll.setVisibility(View.VISIBLE);
            viewHolder.iv_forms.setVisibility(View.VISIBLE);
            viewHolder.iv_checkin.setVisibility(View.GONE);
            viewHolder.iv_checkout.setVisibility(View.VISIBLE);





            // With no saved images, the camera prompt depends on minCount; a minCount of 2 shows
            // iv_camera, while 0 hides both camera icons.
            if (storeBean.getImageBeanList() == null || storeBean.getImageBeanList().size() == 0) {
                if(minCount > 0) {
                    viewHolder.iv_camera.setVisibility(View.VISIBLE);
                    viewHolder.iv_camera_selected.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_camera.setVisibility(View.GONE);
                    viewHolder.iv_camera_selected.setVisibility(View.GONE);
                }

            } else {
                viewHolder.iv_camera.setVisibility(View.GONE);
                viewHolder.iv_camera_selected.setVisibility(View.VISIBLE);
            }




        }else if (status == 3) {
            // Status 3 hides check-in (keeping its space), check-out, camera and forms.
            viewHolder.iv_checkin.setVisibility(View.INVISIBLE);
            viewHolder.iv_checkout.setVisibility(View.GONE);
            viewHolder.iv_camera.setVisibility(View.GONE);
            viewHolder.iv_camera_selected.setVisibility(View.GONE);
            viewHolder.iv_forms.setVisibility(View.GONE);
        } else {
            viewHolder.iv_checkin.setVisibility(View.INVISIBLE);
            viewHolder.iv_checkout.setVisibility(View.GONE);
            viewHolder.iv_camera.setVisibility(View.GONE);
            viewHolder.iv_camera_selected.setVisibility(View.GONE);
            viewHolder.iv_forms.setVisibility(View.GONE);
        }
        // Both paths through this method hide the lat/lng controls, so the VISIBLE set on
        // ll_lat_lng_onlistiew at inflation is always overridden here.
        viewHolder.rg_update_latlng_onlistview.setVisibility(View.GONE);
        viewHolder.ll_lat_lng_onlistiew.setVisibility(View.GONE);
        viewHolder.tv_lat_lng_onlistiew.setVisibility(View.GONE);

    }

    /*
   *    it sets the updated lat lng values
   * */
    private void setUpdatedLatLng(BeatStore storeBean) {
        // Looks up a saved position for this beat and PRM id in POSITION_DETAIL. When one exists,
        // its new coordinates are used and the store is flagged as changed, so new_lat 19.07 and
        // new_lng 72.87 give "lat/lon: (19.07,72.87)". Otherwise the store's default coordinates
        // are shown and the flag is cleared.
        int beatPlanId = storeBean.getBeatPlanId();
        String partnerPrmId = storeBean.getPartnerPrmId();
        PlannerDatabaseManager dbManager = EngineController.getInstance().dbObj;
        // The two ids are turned into strings to fill the ? placeholders, in the order beatId and
        // then prmId.
        ArrayList<LocationChange> positionList = dbManager.getPositionBeanList(DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{"" + beatPlanId, "" + partnerPrmId});
        double latDouble = 0.0;
        double lngDoub = 0.0;
        if (positionList.size() > 0) {
            // only the first stored position is used
            LocationChange positionBean = positionList.get(0);
            latDouble = positionBean.getNew_lat();
            lngDoub = positionBean.getNew_lng();
            storeBean.setLatLngChanged(true);
            storeBean.setChangesLatLngStr("lat/lon: (" + latDouble + "," + lngDoub + ")");

        } else {

            storeBean.setLatLngChanged(false);
            storeBean.setChangesLatLngStr("lat/lon: (" + storeBean.getDefaultLat() + "," + storeBean.getDefaultLng() + ")");

        }
    }

    /*
    *   it clears all the objects of this class
    * */
    public void clearObjects() {
        // Empties and drops the lists, resources and drawables. Since mList is the caller's list,
        // the caller's stores are cleared as well. The timer keeps running unless stopTimer is
        // also called, and each later tick finds lstHolders null and returns. Call this only once
        // the adapter is no longer bound, because getCount, filter and updateDataChanged use
        // mList.
        try {
            if (mList != null) {
                mList.clear();
            }
            mList = null;
            if (mFilterList != null) {
                mFilterList.clear();
            }
            mFilterList = null;
            mLayoutInflater = null;
            mResources = null;

            robotoBold = null;
            robotoRegular = null;
            if (lstHolders != null) {
                lstHolders.clear();
            }

            lstHolders = null;
            mCircleGreenBG = null;
            mCircleYelloBG = null;
            mCircleBlueBG = null;
            mCircleRedBG = null;

            mCheckedInIcon = null;
            mCheckedOutIcon = null;
            mCheckedInFlipped = null;

            imageLoader = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The query must be non-null, and it is lowercased with the default locale. An empty query
     * restores every store from mFilterList. Otherwise a store is kept when its "name ( id )"
     * text, its full address or its minimum-time text contains the query; for example, "15 min"
     * keeps every store with a minimum time of 15.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // The shown list is rebuilt from the full copy each time, so searches do not narrow an
        // earlier result.
        mList.clear();

        if (charText.length() == 0) {
            for (BeatStore bean : mFilterList) {
                mList.add(bean);
            }
        } else {
            for (BeatStore bean : mFilterList) {
                String full_store_name = getStoreName(bean.getShopContactName(), bean.getPartnerPrmId());
                String time = getMinimumTime(String.valueOf(bean.getMinTimeToSpend()));
                String address = AppUtil.getFullAddress(bean.getAddress1(), bean.getAddress2(), bean.getAddress3());

                if ((full_store_name != null && full_store_name.toLowerCase(Locale.getDefault()).contains(charText))
                        || (address != null && address.toLowerCase(Locale.getDefault()).contains(charText))
                        || (time != null && time.toLowerCase(Locale.getDefault()).contains(charText))) {
                    mList.add(bean);
                }
            }
        }
        // Tells the ListView to re-query getCount and getView for the rebuilt list.
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Counts the filtered list, not the full copy.
        return mList.size();
    }


    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across filtering.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        try {


            final BeatStore storeBean = mList.get(position);

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.store_list_item_selected_new, null);
                viewHolder.riv_store_sequence = (RoundedImageView) convertView.findViewById(R.id.riv_store_sequence);
                viewHolder.tv_store_sequence = (TextView) convertView.findViewById(R.id.tv_store_sequence);
                viewHolder.ll_store_item_main_view = (LinearLayout) convertView.findViewById(R.id.ll_store_item_main_view);
                viewHolder.pv_verification_ll = (LinearLayout) convertView.findViewById(R.id.pv_verification_ll);
                viewHolder.ll_store_item_selected_view = (LinearLayout) convertView.findViewById(R.id.ll_store_item_selected_view);
                viewHolder.tv_countdown_time = (TextView) convertView.findViewById(R.id.tv_countdown_time);
                viewHolder.tv_countdown_time_heading = (TextView) convertView.findViewById(R.id.tv_countdown_time_heading);
                viewHolder.tv_countdown_time_heading.setTypeface(popInSemiBold);
                viewHolder.tv_countdown_time.setTypeface(popInSemiBold);
                viewHolder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
                viewHolder.prmId_tv = (TextView) convertView.findViewById(R.id.prmId_tv);
                viewHolder.tv_physicalVerification = (TextView)convertView.findViewById(R.id.tv_physicalVerification);
                viewHolder.tv_physicalVerification.setTypeface(robotoRegular);
                viewHolder.tv_store_name.setTypeface(popInSemiBold);
                viewHolder.prmId_tv.setTypeface(popInSemiBold);
                viewHolder.tv_store_status = (TextView) convertView.findViewById(R.id.tv_store_status);
                viewHolder.tv_store_status.setTypeface(robotoRegular);
                viewHolder.tv_minimum_time = (TextView) convertView.findViewById(R.id.tv_minimum_time);
                viewHolder.tv_minimum_time.setTypeface(robotoRegular);
                viewHolder.tv_full_address = (TextView) convertView.findViewById(R.id.tv_full_address);
                viewHolder.tv_full_address.setTypeface(popInSemiBold);
                viewHolder.tv_lat_lng_onlistiew = (TextView) convertView.findViewById(R.id.tv_lat_lng_onlistiew);
                viewHolder.ll_lat_lng_onlistiew = (LinearLayout) convertView.findViewById(R.id.ll_lat_lng_onlistiew);
                // Captured only by the more-button listener set at inflation, so the button
                // toggles this row view's own hidden panel, and the panel's visibility carries
                // over when the view is recycled for another store.
                final LinearLayout ll_hiddenBtnView = (LinearLayout) convertView.findViewById(R.id.ll_hiddenBtnView);
                viewHolder.minTime_ll  = (LinearLayout) convertView.findViewById(R.id.minTime_ll);
                viewHolder.ll_lat_lng_onlistiew.setVisibility(View.VISIBLE);
                viewHolder.tv_lat_lng_onlistiew.setTypeface(popInSemiBold);
                viewHolder.rg_update_latlng_onlistview = (RadioGroup) convertView.findViewById(R.id.rg_update_latlng_onlistview);
                viewHolder.rb_default_latlng_onlistview = (RadioButton) convertView.findViewById(R.id.rb_default_latlng_onlistview);
                viewHolder.rb_change_latlng_onlistview = (RadioButton) convertView.findViewById(R.id.rb_change_latlng_onlistview);
                viewHolder.iv_checkin = (ImageView) convertView.findViewById(R.id.iv_checkin_checkout_onlistiew);
                viewHolder.physicalVerification_iv = (ImageView) convertView.findViewById(R.id.physicalVerification_iv);

                viewHolder.iv_checkout = (ImageView) convertView.findViewById(R.id.iv_checkout_onlistiew);
                viewHolder.moreBtn = (ImageView) convertView.findViewById(R.id.moreBtn);
                viewHolder.iv_beatReject = (ImageView) convertView.findViewById(R.id.iv_delete);
                viewHolder.moreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ll_hiddenBtnView.getVisibility() == View.VISIBLE)
                            ll_hiddenBtnView.setVisibility(View.INVISIBLE);
                        else
                            ll_hiddenBtnView.setVisibility(View.VISIBLE);
                    }
                });

                viewHolder.mtf = (LinearLayout) convertView.findViewById(R.id.mtf);

                viewHolder.iv_camera = (ImageView) convertView.findViewById(R.id.iv_camera_onlistiew);
                viewHolder.iv_camera_selected = (ImageView) convertView.findViewById(R.id.iv_camera_selected_onlistiew);
                viewHolder.iv_call = (ImageView) convertView.findViewById(R.id.iv_call_onlistiew);
                viewHolder.iv_sms = (ImageView) convertView.findViewById(R.id.iv_sms_onlistiew);
                viewHolder.iv_email = (ImageView) convertView.findViewById(R.id.iv_mail_onlistiew);
                viewHolder.iv_whatsapp = (ImageView) convertView.findViewById(R.id.iv_whatsapp_onlistiew);

                viewHolder.iv_forms = (ImageView) convertView.findViewById(R.id.iv_forms);


                viewHolder.iv_building = (ImageView) convertView.findViewById(R.id.iv_building);
                // Hidden once at inflation, and nothing later in this adapter shows it again.
                viewHolder.iv_building.setVisibility(View.GONE);

                // Stores the holder on the view so that recycled views skip the findViewById
                // lookups.
                convertView.setTag(viewHolder);

            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            // only the checked-in store of the running beat gets a live countdown
            synchronized (lstHolders) {
                // Removes the view first, so that a recycled countdown which used to show the
                // checked-in store stops ticking when it now shows another store. It is re-added
                // only for the running beat's checked-in store, and because removal always comes
                // first the view is never listed twice.
                lstHolders.remove(viewHolder.tv_countdown_time);
                if (AppConstants.CUR_BEATID == runningBeatId) {
                    if (isAnyStoreCheckedIn()) {
                        if (mCheckedInPRMId.equals(storeBean.getPartnerPrmId())) {
                            lstHolders.add(viewHolder.tv_countdown_time);
                        }
                    }
                }
            }

            // The mtf panel is shown only when the store's flag equals 1.
            if (storeBean.getIsMereThirtyForty() == 1 ){
                viewHolder.mtf.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mtf.setVisibility(View.GONE);
            }


            // The reject icon needs all of the following: the current beat's status is 1 or 2, the
            // store is verified, the beat verification flag is 1 and the store status is 1. A
            // verified status 2 store therefore gets no reject icon.
            if (AppConstants.CUR_BEAT_STATUS == 1
                    || AppConstants.CUR_BEAT_STATUS == 2) {
                if (storeBean.isStoreVerified() && AppConstants.CUR_BEAT_VERIFICATION_FLAG == 1) {
                    if (storeBean.getStatus() == 1) {

                        viewHolder.iv_beatReject.setVisibility(View.VISIBLE);
                    } else {

                        viewHolder.iv_beatReject.setVisibility(View.GONE);
                    }
                } else {

                    viewHolder.iv_beatReject.setVisibility(View.GONE);
                }
            } else {

                viewHolder.iv_beatReject.setVisibility(View.GONE);
            }

            // Only status 2 expands the selected-store section; every other status collapses it.
            if (storeBean.getStatus() == 1) {

                viewHolder.ll_store_item_selected_view.setVisibility(View.GONE);

                storeBean.isInsideRadius();

            } else if (storeBean.getStatus() == 3) {

                viewHolder.ll_store_item_selected_view.setVisibility(View.GONE);

            } else if (storeBean.getStatus() == 2) {

                viewHolder.ll_store_item_selected_view.setVisibility(View.VISIBLE);
                storeBean.isInsideRadius();

            }else if (storeBean.getStatus() == 4) {

                viewHolder.ll_store_item_selected_view.setVisibility(View.GONE);

            } else {

                viewHolder.ll_store_item_selected_view.setVisibility(View.GONE);
            }


            final String storeName = storeBean.getShopContactName();
            final String modelNumber = storeBean.getPartnerPrmId();
            viewHolder.tv_store_name.setText(storeName);
            viewHolder.prmId_tv.setText(modelNumber);
            final String min_time = getMinimumTime(String.valueOf(storeBean.getMinTimeToSpend()));
            viewHolder.tv_minimum_time.setText(min_time);
            final String address = AppUtil.getFullAddress(storeBean.getAddress1(), storeBean.getAddress2(), storeBean.getAddress3());
            viewHolder.tv_full_address.setText(address);
            // Kept in a final local so the lat/lng callbacks can update this row's coordinate
            // text.
            final TextView tv_lat_lng = viewHolder.tv_lat_lng_onlistiew;

            // The physical-verification row shows only when pvStatus equals 1.
            if(storeBean.getPvStatus() == 1){
                viewHolder.pv_verification_ll.setVisibility(View.VISIBLE);
            }else{
                viewHolder.pv_verification_ll.setVisibility(View.GONE);

            }

            /* item click */
            viewHolder.ll_store_item_main_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // storeBean is captured at bind time, and because listeners are replaced on
                    // every getView, a recycled row reports the store it shows now.
                    storeListAdapterListeners.storelistItemClickListener(storeBean);
                }
            });

            /* default click */
            viewHolder.rb_default_latlng_onlistview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.defaultBtnClk(storeBean, tv_lat_lng);
                }
            });

            /* change click */
            viewHolder.rb_change_latlng_onlistview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.changeBtnClk(storeBean, tv_lat_lng);
                }
            });

        /* check in check out click */
            viewHolder.iv_checkin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.checkInCheckOutBtnClk(storeBean);
                }
            });
            viewHolder.iv_checkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check-out uses the same callback as check-in and passes only the store.
                    storeListAdapterListeners.checkInCheckOutBtnClk(storeBean);
                }
            });

            viewHolder.iv_beatReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.beatRejectBtnClk(storeBean);
                }
            });

            /* camera click */
            viewHolder.iv_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.cameraBtnClk(storeBean);
                }
            });
            viewHolder.iv_camera_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.cameraBtnClk(storeBean);
                }
            });
            /* call click */
            viewHolder.iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.phoneBtnClk(storeBean);
                }
            });
            /* sms click */
            viewHolder.iv_sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.smsBtnClk(storeBean);
                }
            });
            /* mail click */
            viewHolder.iv_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.emailBtnClk(storeBean);
                }
            });
            /* whatsapp click */
            viewHolder.iv_whatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.whatsappBtnClk(storeBean);
                }
            });

            viewHolder.iv_forms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.formsBtnClk(storeBean);
                }
            });


            /* building click */
            viewHolder.iv_building.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.buildingBtnClk(storeBean);
                }
            });

            // A 1-based number taken from the position in the filtered list, so the third visible
            // row shows "3" even when it is a different store after a search.
            viewHolder.tv_store_sequence.setText((position + 1) + "");
            // Order matters: visibility first, then clickability, then the label; the
            // schedule-mode camera override below must come after the first of these, or it would
            // be undone.
            setCheckInCheckOutImageView(storeBean, viewHolder);
            disableChangeButtonState(storeBean, viewHolder);
            setLabelTextAndColor(storeBean, viewHolder);

            // The radio selection follows the flag set by setUpdatedLatLng, and the change button
            // reads "Changed" or "Change"; both branches show the same coordinate string.
            if(storeBean.isLatLngChanged()){
                viewHolder.rb_change_latlng_onlistview.setChecked(true);
                viewHolder.rb_change_latlng_onlistview.setText("Changed");
                viewHolder.tv_lat_lng_onlistiew.setText(storeBean.getChangesLatLngStr());
            }else{
                viewHolder.rb_default_latlng_onlistview.setChecked(true);
                viewHolder.rb_change_latlng_onlistview.setText("Change");
                viewHolder.tv_lat_lng_onlistiew.setText(storeBean.getChangesLatLngStr());
            }

            // setTextSize(float) is in scaled pixels, so this is 10sp.
            viewHolder.tv_lat_lng_onlistiew.setTextSize(10.0f);

            // In schedule mode, both camera icons are hidden whatever the store's status.
            if(AppConstants.INTENT_FOR == IntentType.SCHEDULE){
                viewHolder.iv_camera.setVisibility(View.GONE);
                viewHolder.iv_camera_selected.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Statuses 1, 2 and 3 set the label; any other status clears it. A status 2 store inside the
     * radius shows "Inside\nRadius" rather than "Checked-In".
     */
    public void setLabelTextAndColor(BeatStore storeBean, ViewHolder viewHolder){

        int status = storeBean.getStatus();
        if (status == 3) {

            viewHolder.tv_store_status.setText("Visited");
            viewHolder.tv_store_status.setTextColor(mColorWhite);
            viewHolder.tv_store_status.setBackgroundColor(mVisitedColor);


        } else if (status == 1) {

            // A status 1 store inside the radius is labelled "Inside\nRadius" in the inside-radius
            // colour; outside it, the label is "Not Visited".
            if (storeBean.isInsideRadius()) {


                viewHolder.tv_store_status.setText("Inside\nRadius");
                viewHolder.tv_store_status.setTextColor(mColorWhite);
                viewHolder.tv_store_status.setBackgroundColor(mInsideRadiusColor);

            }else{
                viewHolder.tv_store_status.setText("Not Visited");
                viewHolder.tv_store_status.setTextColor(mColorWhite);
                viewHolder.tv_store_status.setBackgroundColor(mNotVisitedColor);

            }

        } else if (status == 2) {

            if (storeBean.isInsideRadius()) {

                viewHolder.tv_store_status.setText("Inside\nRadius");
                viewHolder.tv_store_status.setTextColor(mColorWhite);
                viewHolder.tv_store_status.setBackgroundColor(mInsideRadiusColor);

            }else{
                viewHolder.tv_store_status.setText("Checked-In");
                viewHolder.tv_store_status.setTextColor(mColorWhite);
                viewHolder.tv_store_status.setBackgroundColor(mCheckedInColor);

            }

        } else {
            viewHolder.tv_store_status.setText("");
            // The background is cleared as well, so a recycled row does not keep the previous
            // store's colour.
            viewHolder.tv_store_status.setBackground(null);
        }

    }

    /**
     * the method set the store local image detail for a store
     *
     * @param storeBean the store whose image list is reloaded
     */
    public void setStoreLocalImagePathDetail(BeatStore storeBean) {
        // Reloads the image list from STORE_IMAGE_DETAIL, matching the beat id, PRM id and current
        // status. Because status is part of the match, images saved under one status are not
        // listed after the store's status changes.
        try {
            int beatId = storeBean.getBeatPlanId();
            String prmId = storeBean.getPartnerPrmId();
            int status = storeBean.getStatus();
            EngineController controller = EngineController.getInstance();
            // Cleared first so that if the query throws, the list stays null rather than stale,
            // and the camera logic treats null as having no images.
            storeBean.setImageBeanList(null);
            storeBean.setImageBeanList(controller.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "beatId=? and prmId=? and status=?", new String[]{"" + beatId, "" + prmId, ""+status}));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    * this method starts the live update timer
    * */
    public void startUpdateTimer() {
        // Recreates the timer and Handler after stopTimer has set them to null; each call without
        // a stop in between schedules one more task, and each task posts a refresh every second.
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mHandler == null) {
            mHandler = new Handler();
        }

        // Reset before scheduling, so that a restarted timer is not blocked by an earlier stop.
        isTimerStopped = false;

        // Starts after a delay of 1000 ms, then repeats every 1000 ms on the timer's background
        // thread; the view update is posted through the Handler so that views are touched on the
        // Handler's thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isTimerStopped)
                    return;
                // Read into a local because stopTimer may set mHandler to null between the check
                // and the post.
                Handler handler = mHandler;
                if (handler != null)
                    handler.post(updateRemainingTimeRunnable);
            }
        }, 1000, 1000);
    }

    /*
* this method stops the live update timer
* */
    public void stopTimer() {
        // cancel discards scheduled tasks and purge removes them from the queue. Refresh runnables
        // already posted to the Handler can still run once. A second call finds mTimer null and
        // does nothing.
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;

                isTimerStopped = true;
                mHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * this method refreshes the running beat id, the checked in store and the lat lng and image details of every store
    * */
    public void updateDataChanged() {
        // Does not call notifyDataSetChanged itself. It walks mList, which after a search holds
        // only the filtered stores, and each store costs two database queries.
        runningBeatId = SPref.getInt("RUNNING_BEAT_ID");
        mCheckedInPRMId = getStoreCheckedInPRMId();
        for (BeatStore storeBean : mList) {
            setUpdatedLatLng(storeBean);
            setStoreLocalImagePathDetail(storeBean);
        }

    }

    /*
    * this method updates the remaining check out time on the given text view
    * */
    public void updateTimeRemainingTV(long currentTime, TextView tv) {
        // Splits the time left into parts. For diff = 3,725,000 ms: seconds = 3725 % 60 = 5,
        // minutes = 62 % 60 = 2 and hours = 1, giving "1 hr 2 min 5 sec". A diff of 125,000 ms
        // gives "2 min 5 sec". Hours are taken modulo 24, so 25 hours left shows as 1 hr.
        long diff = timediff - currentTime;
        long seconds = diff / 1000 % 60;
        long minutes = diff / (60 * 1000) % 60;
        long hours = diff / (60 * 60 * 1000) % 24;
        long days = diff / (24 * 60 * 60 * 1000) % 365;
        String hms;
        if (hours > 0)
            hms = String.format("%d hr %d min %d sec", hours, minutes, seconds);
        else
            hms = String.format("%d min %d sec", minutes, seconds);
        // Once the check-out time has passed, the text is cleared and the whole timer stops, so
        // every countdown view stops updating until startUpdateTimer runs again.
        if (diff > 0) {
            tv.setText("(" + hms + ")");
            Log.i("StorelistAdapterData",hms);

        } else {
            tv.setText("");
            Log.i("StorelistAdapterData","");
            stopTimer();
        }
    }

    /**
     * getView wires each row control to one of these methods, passing the bound store; the default
     * and change lat/lng callbacks also receive the row's coordinate TextView so they can update
     * its text.
     */
    public interface StoreListAdapterListeners {
        public void storelistItemClickListener(BeatStore storeBean);

        public void defaultBtnClk(BeatStore storeBean, TextView tv_lat_lng_onlistiew);

        public void changeBtnClk(BeatStore storeBean, TextView tv_lat_lng_onlistiew);

        public void checkInCheckOutBtnClk(BeatStore storeBean);

        public void beatRejectBtnClk(BeatStore storeBean);

        public void cameraBtnClk(BeatStore storeBean);

        public void phoneBtnClk(BeatStore storeBean);

        public void smsBtnClk(BeatStore storeBean);

        public void emailBtnClk(BeatStore storeBean);

        public void whatsappBtnClk(BeatStore storeBean);

        public void jioChatBtnClk(BeatStore storeBean);

        public void analyticsClick(BeatStore storeBean);

        public void buildingBtnClk(BeatStore storeBean);
        public void formsBtnClk(BeatStore storeBean);

    }

    /**
     * A non-static inner class, so its methods read the adapter's timediff and call its stopTimer.
     * Its view fields are looked up once at inflation and reused while the row is recycled.
     */
    public class ViewHolder {
        LinearLayout ll_listview_item, ll_lat_lng_onlistiew, ll_camera_selected, ll_camera;

        RoundedImageView riv_store_sequence;
        TextView tv_store_sequence, tv_countdown_time_heading, tv_store_status, tv_store_status1, tv_store_status2, tv_store_status3, tv_countdown_time, tv_store_name,prmId_tv, tv_minimum_time, tv_full_address, tv_image,tv_lat_lng_onlistiew, tv_physicalVerification;
        LinearLayout ll_call, ll_checkin_checkout,minTime_ll,pv_verification_ll,mtf, ll_store_item_main_view;
        ImageView iv_camera, iv_camera_selected, iv_call, iv_sms, iv_email, iv_whatsapp, iv_jio_chat, iv_building, iv_checkout, iv_checkin, iv_beatReject,physicalVerification_iv,moreBtn, iv_forms;
        RadioGroup rg_update_latlng_onlistview;
        RadioButton rb_default_latlng_onlistview, rb_change_latlng_onlistview;
        LinearLayout ll_store_item_selected_view;
        /**
         * Computes the countdown for this holder at the current time.
         */
        public void setData() {

            updateTimeRemaining(System.currentTimeMillis());
        }
        /**
         * Uses the same arithmetic as updateTimeRemainingTV but writes to this holder's countdown
         * view and logs nothing; once the time has passed, it also clears the text and stops the
         * shared timer.
         */
        public void updateTimeRemaining(long currentTime) {
            long diff = timediff - currentTime;
            long seconds = diff / 1000 % 60;
            long minutes = diff / (60 * 1000) % 60;
            long hours = diff / (60 * 60 * 1000) % 24;
            long days = diff / (24 * 60 * 60 * 1000) % 365;
            String hms;
            if (hours > 0)
                hms = String.format("%d hr %d min %d sec", hours, minutes, seconds);
            else
                hms = String.format("%d min %d sec", minutes, seconds);
            if (diff > 0) {
                tv_countdown_time.setText("(" + hms + ")");

            } else {
                tv_countdown_time.setText("");

                stopTimer();
            }
        }
    }

}
