/*
 * Binds a list of PlannerStore visits into expandable rows, each with a type badge, name, address,
 * distance, status times and a strip of action buttons. Which buttons show depends on the item's
 * type, its check-in state and its lead status. The constructor copies the list into mFilterList,
 * loads each item's stored images and parses building color options from preferences. getView
 * reads mList and passes every button tap to the SelfReportListener. filter rebuilds mList from
 * mFilterList and resets the per-position expand flags that getView and the more-button handler
 * share.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.makeramen.roundedimageview.RoundedImageView;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ColorOption;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.BuildingRfsResponse;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextBitmapDrawable;

public class SelfReportListAdapter extends BaseAdapter
{
    private Context ctx;
    /**
     * The list that getCount, getItem and getView read. It is the same ArrayList object the caller
     * passed to the constructor, so the clear and add calls in filter also change the caller's
     * list.
     */
    public ArrayList<PlannerStore> mList;
    /**
     * A copy of all items made once in the constructor. filter always rebuilds mList from this
     * copy, so items added to the caller's list after construction are neither searched nor
     * restored by filter.
     */
    public ArrayList<PlannerStore> mFilterList;
    private LayoutInflater mLayoutInflater = null;
    private Resources mResources = null;

    /**
     * Drawables loaded once in the constructor from resources, so no row has to look them up while
     * binding.
     */
    private Drawable mCheckedInIcon;
    private Drawable mCheckedOutIcon;
    private Drawable mCircleGreenBG;
    private Drawable mCircleYelloBG;
    private Drawable mCircleRedBG;
    private Drawable mCircleBlueBG;

    /**
     * Icon-font glyph drawables built in the constructor from string resources, each sized to 12
     * dp and tinted with mIconColor.
     */
    private TextBitmapDrawable mMarker;
    private TextBitmapDrawable mDistanceMarker;
    private TextBitmapDrawable mWatchMarker;
    private TextBitmapDrawable mInfoMarker;

    /**
     * Colors resolved once in the constructor. mAllColor is the badge background for every handled
     * type except 8, which takes its color from mBuildingRFS.
     */
    private int mColorWhite;
    private int mColorBlack;
    private int mIconColor;
    private int mAllColor;
    private int mNotVisitedColor;
    private int mCheckedInColor;
    private int mVisitedColor;
    private int mRfsFieldColor;
    private int mRfsOtbColor;
    private int mRfsS2Color;
    private int mRfsNearColor;
    private int mRfsOthersColor;
    /**
     * Holds the same typeface as icoMoonTypeface. Types 14, 15 and 16 switch the badge to it, so
     * the badge text, read from string resources, shows as icon glyphs.
     */
    private Typeface icoMoon= null;
    /**
     * Set to true in the constructor when a stored lead check-in object exists. While it is true,
     * type 4 rows that are not checked in get no button row at all.
     */
    private boolean isLeadCheckedIn = false;
    /**
     * One expanded flag per position of mList, all false at first. Its length must match mList's
     * size, because getView indexes it by position. The constructor and filter both size it to
     * match.
     */
    private boolean[] isHiddenViewVisible;
    private Typeface robotoRegular;
    private Typeface popInMedium;
    private Typeface popInBold;
    private Typeface popInSemiBold;
    private Typeface icoMoonTypeface;
    private Typeface robotoBold;
    /**
     * Drawable resource ids assigned in the constructor.
     */
    int cameraIcon=0;
    int camera=0;
    /**
     * Receives every row tap along with the bound item. Nothing checks it for null, so it has to
     * be passed in when the adapter is built.
     */
    private SelfReportListener selfReportChaParListAdaListeners;
    /**
     * Building RFS status-to-color options parsed from preferences. After the constructor it is an
     * empty or filled list and never null, so the type 8 color loop can always iterate it.
     */
    private ArrayList<ColorOption> mBuildingRFS = null;
    private  int expandedPosition=-1;
    @Override
    public int getCount() {
        // Counts the filtered list, the one getItem and getView read.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * The id is the position itself. After filter changes mList, the same id can refer to a
     * different item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
         PlannerStore mChannelInfo;
        try {
            mChannelInfo= mList.get(position);
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                // Inflation and view lookup run only for a new row. Recycled rows skip this costly
                // step.
                convertView = mLayoutInflater.inflate(R.layout.self_report_pob_list_new, null);
                mViewHolder.ll_store_item_main_view = (LinearLayout) convertView.findViewById(R.id.ll_store_item_main_view);
                mViewHolder.riv_store_sequence = (RoundedImageView) convertView.findViewById(R.id.riv_store_sequence);
                mViewHolder.tv_store_sequence = (TextView) convertView.findViewById(R.id.tv_store_sequence);
                mViewHolder.tv_store_status_datetime = (TextView) convertView.findViewById(R.id.tv_store_status_datetime);
                // Typefaces that never vary per item are set only when the row is created.
                mViewHolder.tv_store_status_datetime.setTypeface(popInMedium);
                mViewHolder.tv_fsa_status = (TextView) convertView.findViewById(R.id.tv_fsa_status);
                mViewHolder.rfs_status_ll = (LinearLayout) convertView.findViewById(R.id.rfs_status_ll);
                mViewHolder.tv_rfs_status = (TextView) convertView.findViewById(R.id.tv_rfs_status);
                mViewHolder.tv_rfs_status.setTypeface(popInMedium);
                mViewHolder.iv_rfs_status=(ImageView)convertView.findViewById(R.id.iv_rfs_status);
                mViewHolder.tv_buildingrjid = (TextView) convertView.findViewById(R.id.buildingrjid);
                mViewHolder.tv_buildingrjid.setTypeface(popInMedium);
                mViewHolder.mtf = (LinearLayout) convertView.findViewById(R.id.mtf);
                mViewHolder.ll_fsa_status = (LinearLayout) convertView.findViewById(R.id.ll_fsa_status);
                mViewHolder.ll_minimum_time = (LinearLayout) convertView.findViewById(R.id.ll_minimum_time);
                mViewHolder.iv_diary = (ImageView)convertView.findViewById(R.id.iv_diary);
                mViewHolder.ll_countdown_time = (LinearLayout) convertView.findViewById(R.id.ll_countdown_time);
                mViewHolder.tv_countdown_time = (TextView)convertView.findViewById(R.id.tv_countdown_time);
                mViewHolder.tv_countdown_time.setTypeface(popInMedium);
                mViewHolder.tv_image = (TextView) convertView.findViewById(R.id.tv_image);
                mViewHolder.tv_image.setTypeface(popInMedium);
                mViewHolder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
                mViewHolder.tv_store_name.setTypeface(popInSemiBold);
                mViewHolder.prmId_tv = (TextView) convertView.findViewById(R.id.prmId_tv);
                mViewHolder.prmId_tv.setTypeface(popInMedium);

                mViewHolder.tv_store_status = (TextView) convertView.findViewById(R.id.tv_store_status);
                mViewHolder.tv_store_status.setTypeface(popInMedium);
                mViewHolder.tv_minimum_time = (TextView) convertView.findViewById(R.id.tv_minimum_time);
                mViewHolder.tv_minimum_time.setTypeface(popInMedium);
                mViewHolder.tv_full_address = (TextView) convertView.findViewById(R.id.tv_full_address);
                mViewHolder.tv_distance = (TextView) convertView.findViewById(R.id.distance);
                mViewHolder.rg_update_latlng_onlistview = (RadioGroup)convertView.findViewById(R.id.rg_update_latlng_onlistview);
                mViewHolder.rb_default_latlng_onlistview = (RadioButton)convertView.findViewById(R.id.rb_default_latlng_onlistview);
                mViewHolder.rb_change_latlng_onlistview = (RadioButton)convertView.findViewById(R.id.rb_change_latlng_onlistview);
                mViewHolder.iv_checkin = (ImageView) convertView.findViewById(R.id.iv_checkin_checkout_onlistiew);
                mViewHolder.iv_summary = (ImageView) convertView.findViewById(R.id.iv_summary);
                mViewHolder.iv_checkout = (ImageView) convertView.findViewById(R.id.iv_checkout_onlistiew);
                mViewHolder.iv_camera = (ImageView) convertView.findViewById(R.id.iv_camera_onlistiew);
                mViewHolder.iv_camera_selected = (ImageView) convertView.findViewById(R.id.iv_camera_selected_onlistiew);
                mViewHolder.iv_call = (ImageView) convertView.findViewById(R.id.iv_call_onlistiew);
                mViewHolder.iv_sms = (ImageView) convertView.findViewById(R.id.iv_sms_onlistiew);
                mViewHolder.iv_email = (ImageView) convertView.findViewById(R.id.iv_mail_onlistiew);
                mViewHolder.iv_whatsapp = (ImageView)convertView.findViewById(R.id.iv_whatsapp_onlistiew);
                mViewHolder.iv_jio_chat = (ImageView)convertView.findViewById(R.id.iv_jiochat_onlistiew);
                mViewHolder.iv_forms = (ImageView)convertView.findViewById(R.id.iv_forms);
                mViewHolder.iv_building = (ImageView)convertView.findViewById(R.id.iv_building);
                mViewHolder.pv_verification_ll= (LinearLayout)convertView.findViewById(R.id.pv_verification_ll);
                mViewHolder.physicalVerification_iv= (ImageView)convertView.findViewById(R.id.physicalVerification_iv);
                mViewHolder.tv_physicalVerification= (TextView)convertView.findViewById(R.id.tv_physicalVerification);
                mViewHolder.ll_hiddenBtnView = (LinearLayout)convertView.findViewById(R.id.ll_hiddenBtnView);
                mViewHolder.btn_ll = (LinearLayout)convertView.findViewById(R.id.btns_ll);
                mViewHolder.tv_physicalVerification.setTypeface(robotoRegular);
                mViewHolder.ll_call = (LinearLayout) convertView.findViewById(R.id.ll_call_onlistiew);
                mViewHolder.ll_camera = (LinearLayout) convertView.findViewById(R.id.ll_camera_onlistiew);
                mViewHolder.ll_camera_selected = (LinearLayout) convertView.findViewById(R.id.ll_camera_selected_onlistiew);
                mViewHolder.moreBtn=(ImageView) convertView.findViewById(R.id.moreBtn);
                mViewHolder.lessBtn=(ImageView) convertView.findViewById(R.id.lessBtn);
                mViewHolder.iv_fttx_accept = (ImageView) convertView.findViewById(R.id.iv_fttx_accept);
                mViewHolder.iv_fttx_reject = (ImageView) convertView.findViewById(R.id.iv_fttx_reject);
                mViewHolder.iv_fttx_followup = (ImageView) convertView.findViewById(R.id.iv_fttx_followup);
                mViewHolder.iv_change_location = (ImageView) convertView.findViewById(R.id.change_location);
                mViewHolder.tv_full_address.setTypeface(popInMedium);
                mViewHolder.tv_fsa_status.setTypeface(popInMedium);
                mViewHolder.tv_minimum_time.setTypeface(popInMedium);
                mViewHolder.tv_countdown_time.setTypeface(popInMedium);
                // A new row starts with the countdown row and building id hidden. Later branches
                // show them only for the types that use them.
                mViewHolder.ll_countdown_time.setVisibility(View.GONE);
                mViewHolder.tv_countdown_time.setVisibility(View.GONE);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);

                // Storing the holder as the tag lets the else branch get the views back without
                // calling findViewById again.
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            // The expanded flag is stored per position and reapplied on every bind, because a
            // recycled row may still show the expanded state of the position it last displayed.
            // The array is sized in the constructor and again by filter(), so each flag belongs
            // to the item currently at its position.
            if (isHiddenViewVisible[position]) {
                mViewHolder.ll_hiddenBtnView.setVisibility(View.VISIBLE);
                mViewHolder.moreBtn.setRotation(90);
            } else {
                mViewHolder.ll_hiddenBtnView.setVisibility(View.INVISIBLE);
                mViewHolder.moreBtn.setRotation(0);
            }
           // This final copy lets the click listener reach this row's views. The listener is
           // replaced on every bind, so it always toggles the position that was bound last.
           final ViewHolder finalMViewHolder = mViewHolder;
            mViewHolder.moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Toggle visibility state
                    boolean wasVisible = isHiddenViewVisible[position];
                    // The flag flips before the animation starts. If the row is rebound while the
                    // animation runs, it shows the new state.
                    isHiddenViewVisible[position] = !wasVisible;

                    // Smooth rotation animation
                    float targetRotation = wasVisible ? 0 : 90;
                    v.animate()
                            .rotation(targetRotation)
                            .setDuration(300)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .start();

                    // Expanding sets alpha to 0 and then fades it to 1 over 300 ms. Collapsing
                    // fades out over 200 ms instead.
                    if (!wasVisible) {
                        // Showing hidden view
                        finalMViewHolder.ll_hiddenBtnView.setVisibility(View.VISIBLE);

                        // Set initial state for animation
                        finalMViewHolder.ll_hiddenBtnView.setAlpha(0f);

                        // Fade in the container
                        finalMViewHolder.ll_hiddenBtnView.animate()
                                .alpha(1f)
                                .setDuration(300)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .start();

                        // Animate each VISIBLE child with a slight delay
                        int visibleChildCount = finalMViewHolder.ll_hiddenBtnView.getChildCount();
                        // Only children that the bind logic left VISIBLE are staggered. Buttons
                        // hidden for this item's type or state stay hidden.
                        List<View> visibleChildren = new ArrayList<>();

                        // First, collect all visible children
                        for (int i = 0; i < visibleChildCount; i++) {
                            View childView = finalMViewHolder.ll_hiddenBtnView.getChildAt(i);
                            if (childView != null && childView.getVisibility() == View.VISIBLE) {
                                visibleChildren.add(childView);
                            }
                        }

                        // Animate visible children with delay
                        for (int i = visibleChildren.size() - 1; i >= 0; i--) { // Reverse order
                            // The reverse loop gives the last child the shortest delay. With three
                            // visible children, child 2 starts at 300 ms, child 1 at 600 ms and
                            // child 0 at 900 ms. Buttons therefore fade in from the end of the
                            // strip toward its start, each over 300 ms.
                            final View visibleChild = visibleChildren.get(i);
                            // Each child goes transparent at once so that none of them flashes at
                            // full opacity before its delayed fade starts.
                            visibleChild.setAlpha(0f);
                            visibleChild.setVisibility(View.VISIBLE);

                            long delay = (visibleChildren.size() - 1 - i) * 300 + 300;

                            // new Handler() uses the looper of the thread that handled the click,
                            // which is the UI thread, so each delayed fade runs there.
                            new Handler().postDelayed(() -> {
                                visibleChild.animate()
                                        .alpha(1f)
                                        .setDuration(300)
                                        .setInterpolator(new AccelerateDecelerateInterpolator())
                                        .start();
                            }, delay);
                        }

                    } else {
                        // Hiding view
                        finalMViewHolder.ll_hiddenBtnView.animate()
                                .alpha(0f)
                                .setDuration(200)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .withEndAction(() -> {
                                    // The view becomes INVISIBLE only after the fade ends, so the
                                    // fade stays visible. INVISIBLE keeps the space the buttons
                                    // take, so the row's height does not change.
                                    finalMViewHolder.ll_hiddenBtnView.setVisibility(View.INVISIBLE);
                                })
                                .start();
                    }
                }
            });
            // The verification section shows only when the item's pv status is exactly 1.
            if(mChannelInfo.getPvStatus()==1)
                mViewHolder.pv_verification_ll.setVisibility(View.VISIBLE);
            else
                mViewHolder.pv_verification_ll.setVisibility(View.GONE);
            // The badge typeface is reset first because some branches below switch it to the icon
            // font or a bold face. Without the reset, a recycled row would keep that face.
            mViewHolder.tv_image.setTypeface(popInMedium);
            // The type sets the badge text, the badge color and which type-specific sections show.
            // Each branch sets all of these because a recycled row still holds the previous item's
            // values. A type that matches no branch keeps the badge text, sections and colors the
            // row had before.
            if (mChannelInfo.getType() == 10) {
                mViewHolder.tv_image.setText("JP");
                mViewHolder.rfs_status_ll.setVisibility(View.VISIBLE);
                mViewHolder.tv_buildingrjid.setVisibility(View.VISIBLE);
                mViewHolder.tv_buildingrjid.setText("Building RJID : " + mChannelInfo.getBuilding_rjid());
                // A null network flag is shown as "NA", so the line always has a value.
                if (mChannelInfo.getNetwork_flag() != null)
                    mViewHolder.tv_rfs_status.setText("Network Flag : " + mChannelInfo.getNetwork_flag());
                else mViewHolder.tv_rfs_status.setText("Network Flag : " + "NA");
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 1) {
                mViewHolder.tv_image.setText("CH");
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                if (mChannelInfo.getIsMereThirtyForty() == 1)
                    mViewHolder.mtf.setVisibility(View.VISIBLE);
                else mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 11) {
                mViewHolder.tv_image.setText("JPP");
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 16) {
                mViewHolder.tv_image.setTypeface(icoMoon);
                mViewHolder.tv_image.setText(ctx.getString(R.string.enterprisebuilding));
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 12) {
                mViewHolder.tv_image.setText("Ajio");
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 17) {
                mViewHolder.tv_image.setText("VF");
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 13) {
                mViewHolder.tv_image.setText("T");
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 2) {
                mViewHolder.tv_image.setText("A");
                mViewHolder.tv_image.setTypeface(robotoBold);
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 8) {
                mViewHolder.tv_image.setText("B");
                mViewHolder.rfs_status_ll.setVisibility(View.VISIBLE);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.tv_rfs_status.setText("RFS Status : " + mChannelInfo.getRfs_status());

                // When no entry of mBuildingRFS matches the status, the default held in the
                // colorCode field is used. When the status is null, the background
                // keeps whatever the previous bind set.
                if (mChannelInfo.getRfs_status() != null) {
                    String rowColorCode = colorCode;
                    // The first option whose name equals the status exactly, case-sensitive, wins.
                    // For example, with options A → #FF0000 and B → #00FF00 and status B, the
                    // badge becomes #00FF00.
                    for (ColorOption colorOption : mBuildingRFS) {
                        if (mChannelInfo.getRfs_status().equals(colorOption.getRfsName())) {
                            rowColorCode = colorOption.getColorCode();
                            break;
                        }
                    }
                    // Color.parseColor throws on a string it cannot read. The outer catch then
                    // logs the error, and the rest of this row keeps its earlier values.
                    mViewHolder.riv_store_sequence.setBackgroundDrawable(new ColorDrawable(Color.parseColor(rowColorCode)));
                    mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                }
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 3) {
                // The badge text for type 3 comes from AppUtil, based on the item's outlet
                // category.
                String outletCategory =AppUtil.getOfficeOutletCategoryType(mChannelInfo.getOutLetCategory());
                mViewHolder.tv_image.setText(outletCategory);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 18) {
                mViewHolder.tv_image.setText("ResQ");
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 19) {
                mViewHolder.tv_image.setText("ADF");
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 20) {
                mViewHolder.tv_image.setText("RB");
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 4) {
                mViewHolder.tv_image.setText("Lead");
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 9) {
                // The lead type is compared, ignoring case, with three string resources. Any other
                // value gets the badge "U".
                if (mChannelInfo.getLeadtype().equalsIgnoreCase(ctx.getString(R.string.customer_aquisition))) {
                    mViewHolder.tv_image.setText("C");
                } else if (mChannelInfo.getLeadtype().equalsIgnoreCase(ctx.getString(R.string.building_permission))) {
                    mViewHolder.tv_image.setText("B");
                } else if (mChannelInfo.getLeadtype().equalsIgnoreCase(ctx.getString(R.string.fttx_others_lead))) {
                    mViewHolder.tv_image.setText("O");
                } else
                    mViewHolder.tv_image.setText("U");
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            } else if (mChannelInfo.getType() == 14) {
                mViewHolder.tv_image.setTypeface(icoMoon);

                // A lead type of "CA", in any case, gets the user glyph. Every other value gets
                // the building glyph.
                if (mChannelInfo.getLeadtype().equalsIgnoreCase("CA")) {
                    mViewHolder.tv_image.setText(ctx.getString(R.string.user));
                } else {
                    mViewHolder.tv_image.setText(ctx.getString(R.string.fttx_lead_building));
                }
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            }else if (mChannelInfo.getType() == 15) {
                mViewHolder.tv_image.setTypeface(icoMoon);

                if (mChannelInfo.getLeadtype().equalsIgnoreCase("CA")) {
                    mViewHolder.tv_image.setText(ctx.getString(R.string.user));
                } else {
                    mViewHolder.tv_image.setText(ctx.getString(R.string.fttx_lead_building));
                }
                mViewHolder.rfs_status_ll.setVisibility(View.GONE);
                mViewHolder.tv_buildingrjid.setVisibility(View.GONE);
                mViewHolder.riv_store_sequence.setBackgroundColor(mAllColor);
                mViewHolder.tv_store_sequence.setTextColor(mColorWhite);
                mViewHolder.mtf.setVisibility(View.GONE);
            }
            mViewHolder.tv_image.setVisibility(View.VISIBLE);
            // An empty name puts the partner id on the name line and clears the id line. Otherwise
            // the id follows in brackets, with the plant code added after a dash when present: id
            // P1 with plant code X9 gives "(P1)-X9".
            String mName = getStoreName(mChannelInfo);
            String prmId= mChannelInfo.getPartnerPrmId();

            if(mName.isEmpty()){
                mViewHolder.tv_store_name.setText(prmId);
                mViewHolder.prmId_tv.setText("");
            }else {
                // The title color is set again on each bind for rows that have a name.
                mViewHolder.tv_store_name.setTextColor(ContextCompat.getColor(JioBeatPlanner.getContext(), R.color.TitleColor));
                mViewHolder.tv_store_name.setText(mName);
                if (mChannelInfo.getJc_sapplantcode() != null) {
                    mViewHolder.prmId_tv.setText("(" + prmId + ")-" + mChannelInfo.getJc_sapplantcode());
                } else {
                    mViewHolder.prmId_tv.setText("(" + prmId + ")");
                }
            }
            mViewHolder.ll_minimum_time.setVisibility(View.GONE);
            mViewHolder.tv_minimum_time.setVisibility(View.GONE);
            // TextUtils.isEmpty covers null and "". The trim check also turns an address made only
            // of spaces into "NA".
            String mFullAddress = mChannelInfo.getFullAddress();
            if (TextUtils.isEmpty(mFullAddress) || mFullAddress.trim().equals("")) {
                mFullAddress = "NA";
            }
            mViewHolder.tv_full_address.setText(mFullAddress);
            // The stored nearest distance gives the main text. The distance from the device's last
            // known location is added in brackets only for type 10 rows, for example the stored
            // text followed by " (2Km 350m)".
            String mDistanceInfo = distanceCheck(mChannelInfo.getStoreDistToNrst());
            LatLng mLatLng = new LatLng(mChannelInfo.getLatitude(), mChannelInfo.getLongitude());
            int mDistance = distanceCheck(mLatLng);
            String meters= "";
            // From 1000 up a whole-km part comes first. So 2350 gives "2Km 350m" and exactly 1000
            // gives "1Km 0m". With no last known location the distance is 0 and reads "0m".
            if(mDistance >= 1000) {

                meters = mDistance / 1000 + "Km " + mDistance % 1000 + "m";
            }else meters=mDistance % 1000 + "m";
            String mPrefixed = mDistanceInfo ;
            if (mChannelInfo.getType() == 10){
                mPrefixed += " ("+meters+")";
            }

            mViewHolder.tv_distance.setText(mPrefixed);
            // Only type 9 shows the FSA status line. Other types hide its text view.
            if (mChannelInfo.getType() == 9) {
                mViewHolder.ll_fsa_status.setVisibility(View.VISIBLE);
                mViewHolder.tv_fsa_status.setVisibility(View.VISIBLE);
                mViewHolder.tv_fsa_status.setText(getFSAStatus(mChannelInfo));
            } else {
                mViewHolder.tv_fsa_status.setVisibility(View.GONE);
            }
            getLatLngString(mChannelInfo);
            // Both location radio buttons are hidden on every bind, whatever the item.
            mViewHolder.rb_change_latlng_onlistview.setVisibility(View.GONE);
            mViewHolder.rb_default_latlng_onlistview.setVisibility(View.GONE);

            // The check-out time takes priority over the check-in time when both are set. With
            // neither set, the time line is hidden.
            if (!TextUtils.isEmpty(mChannelInfo.getCheckedOutOn())) {
                String date_time = AppUtil.getCheckInOutStatusDateTime(ctx, mChannelInfo.getCheckedOutOn());
                mViewHolder.tv_store_status_datetime.setText(date_time);
                mViewHolder.tv_store_status_datetime.setVisibility(View.VISIBLE);
            }else if (!TextUtils.isEmpty(mChannelInfo.getCheckedInOn())) {
                String date_time = AppUtil.getCheckInOutStatusDateTime(ctx, mChannelInfo.getCheckedInOn());
                mViewHolder.tv_store_status_datetime.setText(date_time);
                mViewHolder.tv_store_status_datetime.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.tv_store_status_datetime.setVisibility(View.GONE);
            }
            // Each listener captures the item bound in this call and replaces the listener from
            // the last bind, so a recycled row never reports the item it showed before.
            mViewHolder.ll_store_item_main_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfReportChaParListAdaListeners.channelListItemClick(mChannelInfo);

                }
            });

            mViewHolder.iv_diary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selfReportChaParListAdaListeners.diaryListItemClick(mChannelInfo);
                }
            });

            mViewHolder.iv_checkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both isCheckinOutAllowed and the adapter-wide isClicked flag must pass.
                    // isClicked stays true until runTimer clears it 500 ms later, so any further
                    // check-in or check-out tap on any row in that window is ignored.
                    if (AppUtil.isCheckinOutAllowed(ctx.getApplicationContext())&&!isClicked) {
                        isClicked = true;

                        runTimer();
                        // Types 9, 14 and 15 each have their own check-out callback. Every other
                        // type uses selfCheckOutBtnClick.
                        if (mChannelInfo.getType()==9){
                            selfReportChaParListAdaListeners.selfFTTXLeadCheckOutBtnClick(mChannelInfo);
                        }else   if (mChannelInfo.getType()==14){
                            selfReportChaParListAdaListeners.selfEnterpriseLeadCheckOutBtnClick(mChannelInfo);
                        }else if (mChannelInfo.getType()==15){
                            selfReportChaParListAdaListeners.selfJioLinkLeadCheckOutBtnClick(mChannelInfo);
                        }else {
                            selfReportChaParListAdaListeners.selfCheckOutBtnClick(mChannelInfo);
                        }
                    }

                }
            });
            mViewHolder.iv_checkin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtil.isCheckinOutAllowed(ctx.getApplicationContext())&&!isClicked) {
                        isClicked = true;
                        runTimer();
                        // Check-in follows the same type routing as check-out: 9, 14 and 15 go to
                        // their own callbacks, and all others go to selfCheckInBtnClick.
                        if (mChannelInfo.getType()==9)
                            selfReportChaParListAdaListeners.selfFTTXLeadCheckInBtnClick(mChannelInfo);
                        else   if (mChannelInfo.getType()==14){
                            selfReportChaParListAdaListeners.selfEnterpriseLeadCheckInBtnClick(mChannelInfo);
                        }else if (mChannelInfo.getType()==15){
                            selfReportChaParListAdaListeners.selfJioLinkLeadCheckInBtnClick(mChannelInfo);
                        }
                        else
                            selfReportChaParListAdaListeners.selfCheckInBtnClick(mChannelInfo);
                    }
                }
            });
            mViewHolder.iv_summary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfReportChaParListAdaListeners.summaryBtnClick(mChannelInfo);
                }
            });

            mViewHolder.iv_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfReportChaParListAdaListeners.cameraBtnClick(mChannelInfo);
                }
            });
            // The plain camera icon and the selected camera icon both raise cameraBtnClick. Only
            // which of them shows depends on whether the item already has images.
            mViewHolder.iv_camera_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfReportChaParListAdaListeners.cameraBtnClick(mChannelInfo);
                }
            });
            mViewHolder.iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfReportChaParListAdaListeners.phoneBtnClick(mChannelInfo);
                }
            });
            mViewHolder.iv_sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfReportChaParListAdaListeners.smsBtnClick(mChannelInfo);
                }
            });
            mViewHolder.iv_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfReportChaParListAdaListeners.emailBtnClick(mChannelInfo);
                }
            });
            mViewHolder.iv_jio_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfReportChaParListAdaListeners.jioChatBtnClick(mChannelInfo);
                }
            });

            mViewHolder.iv_whatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfReportChaParListAdaListeners.whatsappBtnClick(mChannelInfo);


                }
            });

            mViewHolder.iv_forms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfReportChaParListAdaListeners.formsBtnClick(mChannelInfo);
                }
            });
            mViewHolder.iv_building.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfReportChaParListAdaListeners.buildingBtnClick(mChannelInfo);
                }
            });

            mViewHolder.iv_fttx_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accept, reject and follow-up act only for types 9, 14 and 15. For other
                    // types the tap does nothing.
                    if (mChannelInfo.getType()==9) {
                        selfReportChaParListAdaListeners.acceptFTTXLeads(mChannelInfo);
                    } else   if (mChannelInfo.getType()==14){

                        selfReportChaParListAdaListeners.acceptEnterpriseLeads(mChannelInfo);
                    }else if (mChannelInfo.getType()==15){

                        selfReportChaParListAdaListeners.acceptJioLinkLeads(mChannelInfo);
                    }
                }
            });

            mViewHolder.iv_fttx_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChannelInfo.getType()==9) {
                        selfReportChaParListAdaListeners.rejectFTTXLeads(mChannelInfo);
                    } else   if (mChannelInfo.getType()==14){
                        selfReportChaParListAdaListeners.rejectEnterpriseLeads(mChannelInfo);
                    }else if (mChannelInfo.getType()==15){
                        selfReportChaParListAdaListeners.rejectJioLinkLeads(mChannelInfo);
                    }
                }
            });

            mViewHolder.iv_fttx_followup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChannelInfo.getType()==9) {
                        selfReportChaParListAdaListeners.followUpFTTXLeads(mChannelInfo);
                    } else   if (mChannelInfo.getType()==14){
                        selfReportChaParListAdaListeners.followUpEnterpriseLeads(mChannelInfo);
                    }else if (mChannelInfo.getType()==15){
                        selfReportChaParListAdaListeners.followUpJioLinkLeads(mChannelInfo);
                    }
                }
            });
            mViewHolder.iv_change_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three lead types report a location change through the same callback.
                    if (mChannelInfo.getType()==9) {
                        selfReportChaParListAdaListeners.changeLocationLeads(mChannelInfo);
                    } else   if (mChannelInfo.getType()==14){
                        selfReportChaParListAdaListeners.changeLocationLeads(mChannelInfo);
                    }else if (mChannelInfo.getType()==15){
                        selfReportChaParListAdaListeners.changeLocationLeads(mChannelInfo);
                    }
                }
            });
            // The sequence number is 1-based and follows the current position. After filter, the
            // numbers run in the filtered order.
            mViewHolder.tv_store_sequence.setText("" + (position + 1));
            // Sets the status label, which setLabelTextAndColor then hides.
            setLabelTextAndColor(mChannelInfo, mViewHolder);
            // Self-report status 2 shows check-out and forms and hides check-in and summary. Any
            // other status shows check-in, unless the type 4 lead rule below hides the whole
            // button row.
            if (mChannelInfo.getSelfReportStatus() == 2) {

                Log.d("SelfReportChannelPartnerListAdapter12","SelfReportChannelPartnerListAdapter "+mChannelInfo.getSelfReportStatus()+"....checkedin"+position+"==="+mChannelInfo.getShopContactName());

                mViewHolder.btn_ll.setVisibility(View.VISIBLE);
                mViewHolder.iv_checkin.setVisibility(View.GONE);
                mViewHolder.iv_forms.setVisibility(View.VISIBLE);
                mViewHolder.iv_checkout.setVisibility(View.VISIBLE);
                mViewHolder.iv_summary.setVisibility(View.GONE);
                // Type 4 rows get no camera buttons while checked in. Other types show the
                // selected camera icon when images exist and the plain one otherwise.
                if (mChannelInfo.getType() == 4) {
                    mViewHolder.iv_camera.setVisibility(View.GONE);
                    mViewHolder.iv_camera_selected.setVisibility(View.GONE);

                } else {
                    if(mChannelInfo.getImageBeanList()!=null&&mChannelInfo.getImageBeanList().size()!=0){
                        mViewHolder.iv_camera.setVisibility(View.GONE);
                        mViewHolder.iv_camera_selected.setVisibility(View.VISIBLE);;
                    }else {
                        mViewHolder.iv_camera.setVisibility(View.VISIBLE);
                        mViewHolder.iv_camera_selected.setVisibility(View.GONE);;
                    }
                }
                // For type 1 the diary needs both the store flag and the user flag set to 1. It
                // shows a tick icon when either submitted-id preference equals this partner id.
                if (mChannelInfo.getType() == 1) {
                    if(mChannelInfo.getIsDiaryEnabledForStore()==1 && SPref.getInt("KEY_IS_DIARY_ENABLED_FOR_USER")==1){
                        if (SPref.getString("KEY_SUBMITTED_CHANNEL").equals(mChannelInfo.getPartnerPrmId()) ||
                                SPref.getString("KEY_SUBMITTED_OFFICE").equals(mChannelInfo.getPartnerPrmId())) {
                            mViewHolder.iv_diary.setImageDrawable(ctx.getDrawable(R.drawable.diary_tick_svg));
                        }else{
                            mViewHolder.iv_diary.setImageDrawable(ctx.getDrawable(R.drawable.diary_svg));
                        }
                        mViewHolder.iv_diary.setVisibility(View.VISIBLE);
                    }else{
                        mViewHolder.iv_diary.setVisibility(View.GONE);
                    }
                }else if (mChannelInfo.getType() == 3) {
                    // For type 3 only the user-level flag is checked. The tick rule is the same as
                    // for type 1.
                    if(SPref.getInt("KEY_IS_DIARY_ENABLED_FOR_USER")==1){
                        if (SPref.getString("KEY_SUBMITTED_CHANNEL").equals(mChannelInfo.getPartnerPrmId()) ||
                                SPref.getString("KEY_SUBMITTED_OFFICE").equals(mChannelInfo.getPartnerPrmId())) {
                            mViewHolder.iv_diary.setImageDrawable(ctx.getDrawable(R.drawable.diary_tick_svg));
                        }else{
                            mViewHolder.iv_diary.setImageDrawable(ctx.getDrawable(R.drawable.diary_svg));
                        }
                        mViewHolder.iv_diary.setVisibility(View.VISIBLE);
                    }else{
                        mViewHolder.iv_diary.setVisibility(View.GONE);
                    }
                }else{
                    mViewHolder.iv_diary.setVisibility(View.GONE);
                }
            } else {
                mViewHolder.iv_diary.setVisibility(View.GONE);
                // Type 4 rows that are not checked in lose their whole button row while any lead
                // check-in is stored.
                if (mChannelInfo.getType() == 4&&isLeadCheckedIn) {
                    mViewHolder.btn_ll.setVisibility(View.GONE);

                } else {
                    mViewHolder.btn_ll.setVisibility(View.VISIBLE);
                    mViewHolder.iv_checkin.setVisibility(View.VISIBLE);
                    mViewHolder.iv_checkout.setVisibility(View.GONE);
                        mViewHolder.iv_summary.setVisibility(View.GONE);
                        mViewHolder.iv_forms.setVisibility(View.GONE);
                        // Rows that are not checked in never show the plain camera icon. They show
                        // the selected icon only when images already exist.
                        if (mChannelInfo.getImageBeanList()!=null&&mChannelInfo.getImageBeanList().size()!=0) {
                            mViewHolder.iv_camera.setVisibility(View.GONE);
                            mViewHolder.iv_camera_selected.setVisibility(View.VISIBLE);
                        } else {
                            mViewHolder.iv_camera.setVisibility(View.GONE);
                            mViewHolder.iv_camera_selected.setVisibility(View.GONE);
                        }
                }
            }

            // Types 8 and 4 hide the building button. The lead block below also hides it for types
            // 9, 14 and 15.
            mViewHolder.iv_building.setVisibility(mChannelInfo.getType() == 8||mChannelInfo.getType() == 4 ? View.GONE : View.VISIBLE);
            // For types 9, 14 and 15 this block runs after the check-in logic and overrides the
            // visibility of the check-in, check-out and camera buttons.
            if(mChannelInfo.getType() == 9||mChannelInfo.getType() == 14||mChannelInfo.getType() == 15){
                mViewHolder.iv_building.setVisibility(View.GONE);
                mViewHolder.iv_fttx_accept.setVisibility(View.VISIBLE);
                // The appointment text has its "T" separator replaced with a space. An empty or
                // missing appointment shows "NA" in the same row.
                if (mChannelInfo.getAppointmentdate()!=null&&!mChannelInfo.getAppointmentdate().equals("")){
                    mViewHolder.ll_minimum_time.setVisibility(View.VISIBLE);
                    mViewHolder.tv_minimum_time.setVisibility(View.VISIBLE);
                    try {
                        mViewHolder.tv_minimum_time.setText(mChannelInfo.getAppointmentdate().replace("T", " "));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    mViewHolder.ll_minimum_time.setVisibility(View.VISIBLE);
                    mViewHolder.tv_minimum_time.setVisibility(View.VISIBLE);
                    mViewHolder.tv_minimum_time.setText("NA");
                }
                // The countdown row is reused to show the rejection reason. It is hidden when
                // there is none.
                if (!TextUtils.isEmpty(mChannelInfo.getRejectionReason())){
                    mViewHolder.ll_countdown_time.setVisibility(View.VISIBLE);
                    mViewHolder.tv_countdown_time.setVisibility(View.VISIBLE);
                    mViewHolder.tv_countdown_time.setText("Rejection Reason: "+mChannelInfo.getRejectionReason());
                }else {
                    mViewHolder.ll_countdown_time.setVisibility(View.GONE);
                    mViewHolder.tv_countdown_time.setVisibility(View.GONE);
                }
                // Lead status "0001" shows only the accept button and hides check-in, check-out,
                // reject, follow-up and location change.
                if(mChannelInfo.getLeadstatus().equalsIgnoreCase("0001")){
                    mViewHolder.iv_change_location.setVisibility(View.GONE);
                    mViewHolder.iv_checkin.setVisibility(View.GONE);
                    mViewHolder.iv_checkout.setVisibility(View.GONE);
                    mViewHolder.iv_fttx_accept.setVisibility(View.VISIBLE);
                    mViewHolder.iv_fttx_reject.setVisibility(View.GONE);
                    mViewHolder.iv_fttx_followup.setVisibility(View.GONE);
                } else if(mChannelInfo.getLeadstatus().equalsIgnoreCase("0002")){
                    mViewHolder.iv_change_location.setVisibility(View.VISIBLE);
                    if (mChannelInfo.getSelfReportStatus() == 2) {
                        mViewHolder.iv_checkin.setVisibility(View.GONE);
                        mViewHolder.iv_fttx_accept.setVisibility(View.GONE);
                        mViewHolder.iv_checkout.setVisibility(View.VISIBLE);
                        mViewHolder.iv_fttx_reject.setVisibility(View.GONE);
                        mViewHolder.iv_camera.setVisibility(View.GONE);
                        mViewHolder.iv_camera_selected.setVisibility(View.GONE);
                    }else {
                        mViewHolder.iv_checkin.setVisibility(View.VISIBLE);
                        mViewHolder.iv_checkout.setVisibility(View.GONE);
                        mViewHolder.iv_fttx_reject.setVisibility(View.VISIBLE);
                        mViewHolder.iv_camera.setVisibility(View.GONE);
                        mViewHolder.iv_camera_selected.setVisibility(View.GONE);
                    }

                    mViewHolder.iv_fttx_accept.setVisibility(View.GONE);
                    mViewHolder.iv_fttx_followup.setVisibility(View.GONE);
                }else {
                    // Any other lead status shows location change. When checked in, it shows
                    // check-out and follow-up; otherwise it shows check-in and reject.
                    mViewHolder.iv_change_location.setVisibility(View.VISIBLE);
                    if (mChannelInfo.getSelfReportStatus() == 2) {
                        mViewHolder.iv_camera.setVisibility(View.GONE);
                        mViewHolder.iv_camera_selected.setVisibility(View.GONE);
                        mViewHolder.iv_checkin.setVisibility(View.GONE);
                        // ll_checkin is never bound from the layout
                        if (mViewHolder.ll_checkin != null)
                            mViewHolder.ll_checkin.setVisibility(View.GONE);
                        mViewHolder.iv_checkout.setVisibility(View.VISIBLE);
                        mViewHolder.iv_fttx_followup.setVisibility(View.VISIBLE);
                        mViewHolder.iv_fttx_reject.setVisibility(View.GONE);
                    }else {
                        mViewHolder.iv_checkin.setVisibility(View.VISIBLE);
                        mViewHolder.iv_checkout.setVisibility(View.GONE);
                        mViewHolder.iv_fttx_followup.setVisibility(View.GONE);
                        mViewHolder.iv_fttx_reject.setVisibility(View.VISIBLE);
                    }

                    mViewHolder.iv_fttx_accept.setVisibility(View.GONE);
                }
            }else {
                // Non-lead types hide every lead-only control, so a recycled lead row does not
                // leak them.
                mViewHolder.iv_change_location.setVisibility(View.GONE);
                mViewHolder.iv_fttx_accept.setVisibility(View.GONE);
                mViewHolder.iv_fttx_reject.setVisibility(View.GONE);
                mViewHolder.iv_fttx_followup.setVisibility(View.GONE);
                mViewHolder.ll_countdown_time.setVisibility(View.GONE);
                mViewHolder.tv_countdown_time.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // A failure anywhere in binding is logged here, and the partly bound row is still
            // returned.
            e.printStackTrace();

        }


        return convertView;
    }

    public void runTimer() {
        // Schedules isClicked to clear after 500 ms on the calling thread's looper. Each tap that
        // passes the guard schedules one reset.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isClicked = false;
            }
        }, 500);
    }

    // Reloads the stored images of every item, matching its current check-in state
    public void updatePoBDataChanged()
    {
        try {
            // A null or empty list returns early, before any database work.
            if(mList==null||mList.size()==0
                    ){
                return;
            }

                // The image type is taken once from the first item's store type and is used in the
                // query for every item.
                int imageType = getImageType(mList.get(0).getType());
                for(PlannerStore userDetailBean:mList){
                    String status = "1";
                    int reportId =0;

                    // A checked-in item queries with status "2" and the report id of the stored
                    // checked-in object for its type. If no such object exists, reportId stays 0.
                    if(userDetailBean.getSelfReportStatus()==2){
                        PlannerStore checkedInObject = getCheckedInObject(userDetailBean.getType());
                        if (checkedInObject != null)
                            reportId = checkedInObject.getReportId();
                        status ="2";
                    }
                    // The list is cleared before the query, so if the query throws, this item is
                    // left with null.
                    userDetailBean.setImageBeanList(null);
                    // The argument order matches the placeholders: image type, prm id, status,
                    // verification id, then 0 for isCheckInOutCompleted.
                    String[] arg = {String.valueOf(imageType), String.valueOf(userDetailBean.getPartnerPrmId()),String.valueOf(status), String.valueOf(reportId),String.valueOf(0)};
                    userDetailBean.setImageBeanList(EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                            "imageType=? and prmId=? and status=? and verificationId=? and isCheckInOutCompleted=?",arg));
                }

        }catch (OutOfMemoryError er){
            er.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Caches each row's views. Only the fields assigned in getView's inflate branch are set; the
     * rest stay null.
     */
    public class ViewHolder {
        LinearLayout btn_ll;
        LinearLayout ll_store_item_main_view, ll_store_item_selected_view, ll_checkin, ll_checkout, ll_fttx_lead, ll_building, ll_fsa_status, ll_minimum_time,ll_diary,ll_countdown_time,rfs_status_ll,mtf,ll_camera,ll_call,ll_camera_selected,ll_forms;
        RoundedImageView riv_store_sequence;
        TextView tv_store_sequence,tv_store_status_datetime,tv_countdown_time,tv_fsa_status,tv_image,tv_store_name,prmId_tv,tv_store_status,tv_buildingrjid,tv_minimum_time,tv_full_address,tv_rfs_status,tv_physicalVerification;
        TextView tv_lat_lng_onlistiew,tv_distance;
        ImageView iv_diary,iv_summary,iv_checkin, iv_checkout,lessBtn,moreBtn,iv_camera,iv_camera_selected,iv_call,iv_sms,iv_email,iv_whatsapp,iv_jio_chat,iv_forms,iv_building,physicalVerification_iv,iv_fttx_accept,iv_fttx_reject,iv_fttx_followup,iv_change_location,iv_rfs_status;
        HorizontalScrollView image_list_horizontal_scroll_view;
        RadioGroup rg_update_latlng_onlistview;
        RadioButton rb_default_latlng_onlistview,rb_change_latlng_onlistview;
        LinearLayout pv_verification_ll,ll_hiddenBtnView;

    }
    /**
     * Shared by every row's check-in and check-out buttons and cleared only by runTimer.
     */
    boolean isClicked = false;
    /**
     * Starting value for building row colors. It is not reassigned, so every building row starts
     * from it.
     */
    String colorCode="#7A7A7A";
        /**
         * Order matters here: mList must be assigned before updatePoBDataChanged reads it, and the
         * listener and drawables are set up afterwards. The list must not be null, because its
         * size is read straight away.
         */
        public SelfReportListAdapter(Context thisContext,ArrayList<PlannerStore> mListStrore,SelfReportListener selfReportListener) {
           super();
           BuildingRfsResponse mBuildingRfsResponse=null;
            Log.d("SelfReportInFragment","SelfReportInFragment arrayCount"+mListStrore.size());
            mList = mListStrore;
            mFilterList = new ArrayList<PlannerStore>();
            mFilterList.addAll(mList);
            // All rows start collapsed, one flag per item.
            isHiddenViewVisible = new boolean[mListStrore.size()];

            ctx=thisContext;
            mLayoutInflater = LayoutInflater.from(thisContext);
            mResources = thisContext.getResources();
            robotoBold=AppUtil.getOpenSansBoldTypeface(thisContext);
            robotoRegular = AppUtil.getCnnPoppinsRegular(thisContext);
            popInMedium = AppUtil.getCnnPoppinsMedium(thisContext);
            popInBold = AppUtil.getCnnPoppinsBold(thisContext);
            popInSemiBold = AppUtil.getCnnPoppinsSemiBold(thisContext);
            icoMoonTypeface=AppUtil.getIcomoonTypeface(thisContext);
            icoMoon = icoMoonTypeface;
            // Reads the building RFS color options saved in preferences as JSON.
            String rfsFilterJson = SPref.getString("KEY_BUILDING_RFS_LAYER_FILTER");

                // Runs one database query per item on the thread that builds the adapter, filling
                // each item's image list before the first bind.
                updatePoBDataChanged();
                com.google.gson.Gson rfsJson = new com.google.gson.Gson();
                try {
                    // If parsing throws or yields null, mBuildingRFS stays empty, and type 8 rows
                    // with a status use the colorCode default.
                    mBuildingRfsResponse = rfsJson.fromJson(rfsFilterJson, BuildingRfsResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
              mBuildingRFS = new ArrayList<>();
              if (mBuildingRfsResponse != null && mBuildingRfsResponse.getBuildingRFS() != null)
                  mBuildingRFS.addAll(mBuildingRfsResponse.getBuildingRFS());


            selfReportChaParListAdaListeners=selfReportListener;
            // Drawables and colors are resolved once here instead of in getView.
            mCircleGreenBG = mResources.getDrawable(R.drawable.circle_green_bg);
            mCircleYelloBG = mResources.getDrawable(R.drawable.circle_yellow_bg);
            mCircleBlueBG = mResources.getDrawable(R.drawable.circle_blue_bg);
            mCircleRedBG = mResources.getDrawable(R.drawable.circle_red_bg);
            mCheckedInIcon = mResources.getDrawable(R.drawable.check_in);
            mCheckedOutIcon = mResources.getDrawable(R.drawable.check_out);
            cameraIcon=R.drawable.camera_icon;
            camera= R.drawable.camera ;
            mColorWhite = thisContext.getResources().getColor(R.color.white);
            mColorBlack = thisContext.getResources().getColor(R.color.black);
            mIconColor = mResources.getColor(R.color.icon_color);
            mAllColor = mResources.getColor(R.color.all);
            mNotVisitedColor = mResources.getColor(R.color.not_visited);
            mCheckedInColor = mResources.getColor(R.color.checked_in);
            mVisitedColor = mResources.getColor(R.color.visited);
            mRfsFieldColor = mResources.getColor(R.color.field_rfs);
            mRfsOtbColor = mResources.getColor(R.color.otb_rfs);
            mRfsS2Color = mResources.getColor(R.color.s_two_rfs);
            mRfsNearColor = mResources.getColor(R.color.near_rfs);
            mRfsOthersColor = mResources.getColor(R.color.others_rfs);

            // Each marker is built with the icon font and a string resource, then sized and tinted
            // the same way.
            mMarker = new TextBitmapDrawable(thisContext, icoMoon, R.string.marker);
            mMarker.setSizeDP(thisContext, 12);
            mMarker.setColor(mIconColor);
        mDistanceMarker = new TextBitmapDrawable(thisContext, icoMoon, R.string.dist);
        mDistanceMarker.setSizeDP(thisContext, 12);
        mDistanceMarker.setColor(mIconColor);
        mWatchMarker = new TextBitmapDrawable(thisContext, icoMoon, R.string.watch);
        mWatchMarker.setSizeDP(thisContext, 12);
        mWatchMarker.setColor(mIconColor);
        mInfoMarker = new TextBitmapDrawable(thisContext, icoMoon, R.string.icon_info);
        mInfoMarker.setSizeDP(thisContext, 12);
        mInfoMarker.setColor(mIconColor);
        // Any stored lead check-in object turns on the type 4 button-hiding rule in getView.
        if (SPref.getPobObjectDetails("LEAD_DETAILS")!=null)
            isLeadCheckedIn = true;
    }

    /**
     * Maps status 1 to "Not Visited", 2 to "Checked-In", 3 to "Visited", and any other value to
     * "Not Visited", all in white. The label is then set to GONE, so it never shows.
     */
    private void setLabelTextAndColor(PlannerStore mUserDetailBean, ViewHolder mViewHolder){
        if(mUserDetailBean.getStatus()==1){
            mViewHolder.tv_store_status.setText("Not Visited");
            mViewHolder.tv_store_status.setTextColor(mColorWhite);;
        }else if(mUserDetailBean.getStatus()==2){
            mViewHolder.tv_store_status.setText("Checked-In");
            mViewHolder.tv_store_status.setTextColor(mColorWhite);;
        }else if(mUserDetailBean.getStatus()==3){
            mViewHolder.tv_store_status.setText("Visited");
            mViewHolder.tv_store_status.setTextColor(mColorWhite);;
        }else {
            mViewHolder.tv_store_status.setText("Not Visited");
            mViewHolder.tv_store_status.setTextColor(mColorWhite);;
        }
        mViewHolder.tv_store_status.setVisibility(View.GONE);
    }

    // Filter Class
    public void filter(String charText) {
        // Matching ignores case by lowercasing the query and each candidate text with the default
        // locale.
        charText = charText.toLowerCase(Locale.getDefault());
        // The caller's list is cleared and refilled from mFilterList. An empty query puts every
        // item back in its original order.
        mList.clear();
        if (charText.length() == 0) {
            for (PlannerStore wp : mFilterList) {
                mList.add(wp);
            }
        } else {

            for (PlannerStore wp : mFilterList) {
                String storeNameFromJos=getStoreName(wp);

                // An item matches when any of its texts contains the query: name, address, lat/lon
                // text, distance text, FSA text or minimum time. For example, a query "15 min"
                // matches an item whose minimum time is 15.
                String mStoreMinTime=getMinimumTime(String.valueOf(wp.getMinTimeToSpend()));
                // The searched address is built from the three address parts, which may differ
                // from getFullAddress shown in the row.
                String storefullAddress = AppUtil.getFullAddress(wp.getAddress1(), wp.getAddress2(), wp.getAddress3());
                String latLng=getLatLngString(wp);
                String distanceInfo=distanceCheck(wp.getStoreDistToNrst());
                String fsaStatus = getFSAStatus(wp);
                if ((storeNameFromJos != null && storeNameFromJos.toLowerCase(Locale.getDefault()).contains(charText))
                        || (storefullAddress != null && storefullAddress.toLowerCase(Locale.getDefault()).contains(charText))
                        || (latLng != null && latLng.toLowerCase(Locale.getDefault()).contains(charText))
                        || (distanceInfo != null && distanceInfo.toLowerCase(Locale.getDefault()).contains(charText))
                        || (fsaStatus != null && fsaStatus.toLowerCase(Locale.getDefault()).contains(charText))
                        || (mStoreMinTime != null && mStoreMinTime.toLowerCase(Locale.getDefault()).contains(charText))) {
                    mList.add(wp);
                }
            }
        }
        // The flags are sized to the new list length and all reset to collapsed. Old flags would
        // point at different items now.
        isHiddenViewVisible = new boolean[mList.size()];
        // Tells the list to rebind, so positions, sequence numbers and row states follow the new
        // mList.
        notifyDataSetChanged();
    }

    /**
     * For types 9, 14 and 15 the name is built in several lines from the person, the partner id,
     * the building and the building id. For other types it is the shop contact name, or "".
     */
    private String getStoreName(PlannerStore mChannelInfo) {
        String mStoreName = "";
        String mFirstName = "";
        String mLastName = "";
        String Building_name="";
        String Building_Rjid="";
        String mPrmId = mChannelInfo.getPartnerPrmId();


        if (mChannelInfo.getType()==9||mChannelInfo.getType()==14||mChannelInfo.getType()==15) {
            String shopName="";

            mFirstName=mChannelInfo.getFirstname();
            mLastName=mChannelInfo.getLastname();
            Building_name=mChannelInfo.getBuildingname();
            Building_Rjid=mChannelInfo.getBuildinguid();
            // The person part uses first and last name together, then either one alone, then the
            // shop contact name, in that order.
            if (!TextUtils.isEmpty(mFirstName) && !TextUtils.isEmpty(mLastName))
            {
                shopName =  mFirstName + " " + mLastName ;
            }else if (!TextUtils.isEmpty(mFirstName))
                shopName = mFirstName ;
            else if (!TextUtils.isEmpty(mLastName))
                shopName = mLastName ;
            else if (!TextUtils.isEmpty(mChannelInfo.getShopContactName()))
                shopName = mChannelInfo.getShopContactName() ;

            if (TextUtils.isEmpty(Building_name))
                Building_name="";

            // The name stays "" only when both the person part and the partner id are empty.
            if (!(TextUtils.isEmpty(shopName) && TextUtils.isEmpty(mPrmId))) {
                mStoreName += !TextUtils.isEmpty(shopName) ? shopName : "";
                mStoreName += " (" + mPrmId + ")";
                if (!TextUtils.isEmpty(Building_name))
                {
                    mStoreName += "\n" + Building_name;
                }else mStoreName += "\n" + "NA";
                if (!TextUtils.isEmpty(Building_Rjid)) {
                    mStoreName += "\n(" + Building_Rjid + ")";
                }else mStoreName += "(" + "NA" + ")";

            }

            return mStoreName;
        }

        // return the shop name if set, else ""
        String shopName = mChannelInfo.getShopContactName();
        if (TextUtils.isEmpty(shopName) && TextUtils.isEmpty(mPrmId)) {
            return "";
        }
        if (!TextUtils.isEmpty(shopName)) {
            mStoreName = shopName;
        }

       return mStoreName;
    }

    private String getFSAStatus(PlannerStore userDetailBean) {
        // A null or empty FSA status reads "FSA Status : NA".
        if (TextUtils.isEmpty(userDetailBean.getFsaStatus())) {
            return "FSA Status : NA";
        } else {
            return "FSA Status : " + userDetailBean.getFsaStatus();
        }
    }
    private String getMinimumTime(String minTime)
    {
        // Adds " min" to the value, so "15" becomes "15 min".
        if(minTime==null)
            return "N/A";
        else
            return minTime + " min";
    }
    private String getLatLngString(PlannerStore mChannelInfo)
    {
        // Example: latitude 1.5 and longitude 2.25 give "lat/lon: (1.5,2.25)". filter searches
        // this text.
        return "lat/lon: ("+ mChannelInfo.getLatitude()+","+ mChannelInfo.getLongitude()+")";
    }
    private int distanceCheck(LatLng distlatlng) {
        // Returns 0 when there is no target point or no stored last location. Otherwise it
        // truncates AppUtil's distance to an int, so 999.9 becomes 999 and reads "999m".
        if (distlatlng != null && SPref.getLastLocation(this.ctx,false,false) != null) {
            return (int) AppUtil.distanceBetween(distlatlng,
                    new LatLng(SPref.getLastLocation(this.ctx,false,false).getLatitude(),
                            SPref.getLastLocation(this.ctx,false,false).getLongitude()));
        }

        return 0;
    }


    private String distanceCheck(double dist) {
        // The value is multiplied by 1000 before formatting, so 1.5 reaches showDistance as
        // 1500.0.
        return GeoUtils.showDistance(dist * 1000);
    }

    /**
     * Implemented by the screen that owns the list. Each method receives the item bound to the row
     * that was tapped.
     */
    public interface SelfReportListener
    {
        void acceptFTTXLeads(PlannerStore mUserDetailBean);
        void rejectFTTXLeads(PlannerStore mUserDetailBean);
        void followUpFTTXLeads(PlannerStore mUserDetailBean);
       void changeLocationLeads(PlannerStore mUserDetailBean);
        void selfCheckOutBtnClick(PlannerStore mUserDetailBean);
        void selfCheckInBtnClick(PlannerStore mUserDetailBean);
        void summaryBtnClick(PlannerStore mUserDetailBean);
        void phoneBtnClick(PlannerStore mUserDetailBean);
        void smsBtnClick(PlannerStore mUserDetailBean);
        void emailBtnClick(PlannerStore mUserDetailBean);
        void cameraBtnClick(PlannerStore mUserDetailBean);
        void whatsappBtnClick(PlannerStore mUserDetailBean);
        void jioChatBtnClick(PlannerStore mUserDetailBean);
        void channelListItemClick(PlannerStore mUserDetailBean);
        void diaryListItemClick(PlannerStore mUserDetailBean);
        void selfFTTXLeadCheckOutBtnClick(PlannerStore mUserDetailBean);
        void selfFTTXLeadCheckInBtnClick(PlannerStore mUserDetailBean);
        void selfJioLinkLeadCheckOutBtnClick(PlannerStore mUserDetailBean);
        void selfJioLinkLeadCheckInBtnClick(PlannerStore mUserDetailBean);
        void selfEnterpriseLeadCheckOutBtnClick(PlannerStore mUserDetailBean);
        void selfEnterpriseLeadCheckInBtnClick(PlannerStore mUserDetailBean);
        void acceptEnterpriseLeads(PlannerStore mUserDetailBean);
        void rejectEnterpriseLeads(PlannerStore mUserDetailBean);
        void followUpEnterpriseLeads(PlannerStore mUserDetailBean);
        void formsBtnClick(PlannerStore mUserDetailBean);
        void buildingBtnClick(PlannerStore mUserDetailBean);
        void acceptJioLinkLeads(PlannerStore mUserDetailBean);
        void rejectJioLinkLeads(PlannerStore mUserDetailBean);
        void followUpJioLinkLeads(PlannerStore mUserDetailBean);
    }

    // Maps a store type to the image type its photos are stored under
    private int getImageType(int storeType) {
        int imageType = 0;
        // Types not listed return 0. For example, type 1 maps to 3, type 15 to 11, and types 9 and
        // 16 to 20 map to their own number.
        switch (storeType) {
            case 1:
                imageType = 3;
                break;

            case 8:
                imageType = 7;
                break;

            case 2:
                imageType = 4;
                break;
            case 3:
                imageType = 5;
                break;
            case 4:
                imageType = 6;
                break;
            case 9:
                imageType = 9;
                break;
            case 15:
                imageType=11;
                break;
            case 14:
                imageType=10;
                break;
            case 10:
                imageType=12;
                break;
            case 11:
                imageType=13;
                break;

            case 12:
                imageType=14;
                break;
            case 13:
                imageType=15;
                break;
            case 17:
                imageType=17;
                break;
            case 16:
                imageType=16;
                break;
            case 18:
                imageType=18;
                break;
            case 19:
                imageType=19;
                break;
            case 20:
                imageType=20;
                break;

        }
        return imageType;
    }
    private PlannerStore getCheckedInObject(int storeType) {

        // Each store type reads the check-in object saved under its own preferences key. Types not
        // listed return null, which leaves reportId at 0 in updatePoBDataChanged.
        if (storeType== 1)
            return SPref.getPobObjectDetails("CHANNEL_DETAILS");
        else if (storeType== 8)
            return SPref.getPobObjectDetails("BUILDING_DETAILS");
        else if (storeType== 2)
            return SPref.getPobObjectDetails("ACCOUNT_DETAILS");
        else if (storeType== 3)
            return SPref.getPobObjectDetails("OFFICE_DETAILS");
        else if (storeType== 4)
            return SPref.getPobObjectDetails("LEAD_DETAILS");
        else if (storeType== 15)
            return SPref.getPobObjectDetails("JIOLINKLEAD_DETAILS");
        else if (storeType== 9)
            return SPref.getPobObjectDetails("FTTXLEAD_DETAILS");
        else if (storeType== 14)
            return SPref.getPobObjectDetails("ENTERPRISELEAD_DETAILS");
        else if (storeType== 10)
            return SPref.getPobObjectDetails("JIOPOI_DETAILS");

        else if (storeType== 11)
            return SPref.getPobObjectDetails("JIOPRIME_DETAILS");

        else if (storeType== 12)
            return SPref.getPobObjectDetails("AJIO_DETAILS");

        else if (storeType== 17)
            return SPref.getPobObjectDetails("RVF_DETAILS");

        else if (storeType== 13)
            return SPref.getPobObjectDetails("TRENDS_DETAILS");

        else if (storeType== 16)
            return SPref.getPobObjectDetails("ENTERPRISEBUILDING_DETAILS");

        else if (storeType== 18)
            return SPref.getPobObjectDetails("RESQ_DETAILS");

        else if (storeType== 19)
            return SPref.getPobObjectDetails("FUEL_ADF_DETAILS");

        else if (storeType== 20)
            return SPref.getPobObjectDetails("RELCONSUMERBRANDS_DETAILS");


        return null;
    }

}
