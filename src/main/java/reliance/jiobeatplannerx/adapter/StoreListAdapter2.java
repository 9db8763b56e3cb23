/*
 * Lists the stores of a beat, filters them by a typed query and binds each row's state. A status
 * code picks the icon circle colour and the label, whether the store is inside the radius can
 * override both, and status 2 also reveals an extra action bar. All drawables, colours and
 * typefaces are loaded once in the constructor and reused for every row. Taps on the row and on
 * its five action buttons go to a single StoreListListener together with that row's store.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Locale;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.TextBitmapDrawable;

public class StoreListAdapter2 extends BaseAdapter {

    /**
     * mList is the caller's list and is what the rows show; mFilterList is a copy made at
     * construction and is the source that every filter pass rebuilds mList from.
     */
    public ArrayList<BeatStore> mList, mFilterList;
    /**
     * These hold drawable resource ids, which are set in the constructor but not used when binding
     * rows.
     */
    int cameraIcon = 0;
    int camera = 0;
    private LayoutInflater mLayoutInflater = null;
    private Context ctx;
    private Resources mResources = null;
    private Typeface robotoBold, robotoRegular, icoMoonTypeface;
    private StoreListListener storeListAdapterListeners;
    /**
     * The circle backgrounds share their state across all rows that use them; getView only swaps
     * which one a row shows.
     */
    private Drawable mCircleGreenBG, mCircleYelloBG, mCircleBlueBG, mCircleRedBG;
    private Drawable mCheckedInIcon, mCheckedOutIcon, mCheckedInFlipped;
    private int mAllColor, mInsideRadiusColor, mNotVisitedColor, mCheckedInColor,
            mVisitedColor, mIconColor;
    private TextBitmapDrawable mMarker;
    private BitmapDrawable mAnalyticsDrawable, mCheckInOutTimeDrawable, mCheckInOutCommentDrawable,
            mViewStoreImageDrawable, mPhoneBtnDrawable;

    /**
     * Loads every resource once here, so getView does no lookups per row. mFilterList snapshots
     * the list now; stores added to the caller's list later are missing from filter results until
     * a new adapter is built.
     */
    public StoreListAdapter2(Context context, ArrayList<BeatStore> viewBeatDetails, StoreListListener storeListAdapterListeners) {
        mList = viewBeatDetails;
        mFilterList = new ArrayList<>();
        mFilterList.addAll(mList);
        ctx = context;
        mLayoutInflater = LayoutInflater.from(ctx);
        mResources = ctx.getResources();
        robotoBold = AppUtil.getOpenSansBoldTypeface(ctx);
        robotoRegular = AppUtil.getCnnSansThinTypeface(ctx);
        icoMoonTypeface = AppUtil.getIcomoonTypeface(ctx);

        this.storeListAdapterListeners = storeListAdapterListeners;

        mCircleGreenBG = mResources.getDrawable(R.drawable.circle_green_bg);
        mCircleYelloBG = mResources.getDrawable(R.drawable.circle_yellow_bg);
        mCircleBlueBG = mResources.getDrawable(R.drawable.circle_blue_bg);
        mCircleRedBG = mResources.getDrawable(R.drawable.circle_red_bg);

        mCheckedInIcon = mResources.getDrawable(R.drawable.check_in);
        mCheckedOutIcon = mResources.getDrawable(R.drawable.check_out);
        mCheckedInFlipped = mResources.getDrawable(R.drawable.check_in_flipped);
        cameraIcon = R.drawable.camera_icon;
        camera = R.drawable.camera;

        mAllColor = mResources.getColor(R.color.all);
        mInsideRadiusColor = mResources.getColor(R.color.inside_radius);
        mNotVisitedColor = mResources.getColor(R.color.not_visited);
        mCheckedInColor = mResources.getColor(R.color.checked_in);
        mVisitedColor = mResources.getColor(R.color.visited);
        mIconColor = mResources.getColor(R.color.icon_color);

        // The marker is an icon-font glyph drawn as a bitmap, 14dp in the icon colour, and is
        // placed left of the address text in each row.
        mMarker = new TextBitmapDrawable(ctx,
                icoMoonTypeface, R.string.marker);
        mMarker.setSizeDP(ctx, 14);
        mMarker.setColor(mIconColor);



        // All five action drawables are built from the same icon and colour strings and are not
        // attached to any view in getView.
        mAnalyticsDrawable= new BitmapDrawable(context.getResources(), AppUtil.getIcoMoonMenuIcon(
                context, context.getString(R.string.icon_feature_phone),context.getString(R.color.dark_blue)));

        mCheckInOutTimeDrawable= new BitmapDrawable(context.getResources(), AppUtil.getIcoMoonMenuIcon(
                context, context.getString(R.string.icon_feature_phone),context.getString(R.color.dark_blue)));

        mCheckInOutCommentDrawable= new BitmapDrawable(context.getResources(), AppUtil.getIcoMoonMenuIcon(
                context, context.getString(R.string.icon_feature_phone),context.getString(R.color.dark_blue)));

        mViewStoreImageDrawable= new BitmapDrawable(context.getResources(), AppUtil.getIcoMoonMenuIcon(
                context, context.getString(R.string.icon_feature_phone),context.getString(R.color.dark_blue)));

        mPhoneBtnDrawable= new BitmapDrawable(context.getResources(), AppUtil.getIcoMoonMenuIcon(
                context, context.getString(R.string.icon_feature_phone),context.getString(R.color.dark_blue)));



    }

    /**
     * Never returns null; a minimum time of 30 gives "30 min".
     */
    private String getMinimumTime(String timeString) {

        if (timeString == null) {
            return "N/A";
        }
        return timeString + " min";
    }

    /**
     * A contact name "Shop A" with id "P100" gives "Shop A ( P100 )"; null parts appear as the
     * text "null".
     */
    private String getStoreName(String shopContactName, String partnerPrmId) {

        return shopContactName + " ( " + partnerPrmId + " )";
    }

    /**
     * Status label: 1 is not visited, 2 is checked in, 3 is visited. For 1 and 2, being inside the
     * radius takes precedence over the status text. Any other status clears the label text.
     */
    private void setLabelTextAndColor(BeatStore storeInfo, StoreListViewHolder holder) {

        int status = storeInfo.getStatus();

        if (status == 1) {

            if (storeInfo.isInsideRadius()) {
                holder.tv_store_status.setText("Inside Radius");
                holder.tv_store_status.setTextColor(mInsideRadiusColor);
            } else {
                holder.tv_store_status.setText("Not Visited");
                holder.tv_store_status.setTextColor(mNotVisitedColor);
            }
        } else if (status == 2) {
            if (storeInfo.isInsideRadius()) {
                holder.tv_store_status.setText("Inside Radius");
                holder.tv_store_status.setTextColor(mInsideRadiusColor);
            } else {
                holder.tv_store_status.setText("Checked-In");
                holder.tv_store_status.setTextColor(mCheckedInColor);
            }
        } else if (status == 3) {

            holder.tv_store_status.setText("Visited");
            holder.tv_store_status.setTextColor(mVisitedColor);
        } else {
            holder.tv_store_status.setText("");
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reads from mList, so after filter the position refers to the filtered rows, not the original
     * order.
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();

    }

    /**
     * Rebuilds mList from mFilterList. An empty query restores every store; otherwise a store
     * stays if its name-with-id, its full address or its "N min" time text contains the query.
     * Because mList is the caller's list, the caller sees it shrink and refill as well.
     */
    public void filter(String charText) {
        // Both query and fields are lower-cased with the default locale, so matching ignores case;
        // "ABC" and "abc" match the same stores.
        charText = charText.toLowerCase(Locale.getDefault());
        // Cleared before refilling so no store appears twice; a null query throws before this
        // point and leaves the list unchanged.
        mList.clear();
        if (charText.length() == 0) {
            for (BeatStore data : mFilterList) {
                mList.add(data);
            }
        } else {
            for (BeatStore wp : mFilterList) {
                String storeName, timeString, addressString;

                storeName = getStoreName(wp.getShopContactName(), wp.getPartnerPrmId());
                // String.valueOf never gives null here, so every time text ends in " min"; a query
                // such as "min" keeps every store.
                timeString = getMinimumTime(String.valueOf(wp.getMinTimeToSpend()));
                addressString = AppUtil.getFullAddress(wp.getAddress1(), wp.getAddress2(), wp.getAddress3());
                if ((storeName != null && storeName.toLowerCase(Locale.getDefault())
                        .contains(charText)) ||
                        (addressString != null && addressString.toLowerCase(Locale.getDefault()).contains(charText))
                        || (timeString != null && timeString.toLowerCase(Locale.getDefault()).contains(charText))) {
                    mList.add(wp);
                }
            }
        }
        // Without this call the ListView would keep showing the rows from before the filter.
        notifyDataSetChanged();
    }

    /**
     * Sets up a new row's views and fonts only when nothing is recycled, then applies the
     * per-store state on every call. That state is the circle colour, the action bar visibility,
     * the texts, the click handlers and the sequence number. Any exception is printed and the view
     * is returned as it stands.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StoreListViewHolder holder = null;
        try {
            final BeatStore storeInfo = mList.get(position);
            if (convertView == null) {
                holder = new StoreListViewHolder();
                // Inflated with a null parent, so the layout's root layout_ attributes do not get
                // parent-supplied layout params.
                convertView = mLayoutInflater.inflate(R.layout.viewbeat_store_list_item_selected,
                        null);

                holder.ll_listview_item = (LinearLayout) convertView
                        .findViewById(R.id.ll_listview_item);
                holder.riv_store_sequence = (RoundedImageView) convertView
                        .findViewById(R.id.riv_store_sequence);
                holder.tv_store_sequence = (TextView) convertView
                        .findViewById(R.id.tv_store_sequence);
                holder.ll_store_item_main_view = (LinearLayout) convertView
                        .findViewById(R.id.ll_store_item_main_view);
                holder.ll_store_item_selected_view = (LinearLayout) convertView
                        .findViewById(R.id.ll_store_item_selected_view);
                holder.tv_store_image = (TextView) convertView
                        .findViewById(R.id.tv_store_image);
                holder.tv_store_image.setTypeface(icoMoonTypeface);
                holder.tv_store_name = (TextView) convertView
                        .findViewById(R.id.tv_store_name);
                holder.tv_store_name.setTypeface(robotoBold);
                holder.tv_store_status = (TextView) convertView
                        .findViewById(R.id.tv_store_status);
                holder.tv_store_status.setTypeface(robotoBold);
                holder.tv_full_address = (TextView) convertView
                        .findViewById(R.id.tv_full_address);
                holder.tv_full_address.setTypeface(robotoRegular);
                holder.tv_checkInCheckOutTime = (TextView) convertView
                        .findViewById(R.id.tv_checkInCheckOutTime);
                holder.tv_analytics = (TextView) convertView
                        .findViewById(R.id.tv_analytics);

                // Red is only the starting background; the status branch below replaces it on
                // every bind.
                holder.tv_store_image.setBackgroundDrawable(mCircleRedBG);
                holder.tv_analytics.setTypeface(icoMoonTypeface);
                holder.tv_checkInCheckOutTime.setTypeface(icoMoonTypeface);
                holder.tv_checkInCheckOutCommentBtnClk = (TextView) convertView
                        .findViewById(R.id.tv_checkInCheckOutCommentBtnClk);
                holder.tv_checkInCheckOutCommentBtnClk.setTypeface(icoMoonTypeface);
                holder.tv_viewStoreImage = (TextView) convertView
                        .findViewById(R.id.tv_viewStoreImage);
                holder.tv_viewStoreImage.setTypeface(icoMoonTypeface);
                holder.tv_phoneBtn = (TextView) convertView
                        .findViewById(R.id.tv_phoneBtn);
                holder.tv_phoneBtn.setTypeface(icoMoonTypeface);
                // Typefaces, the marker and text size are fixed per view, so they are set only at
                // creation and survive recycling through the holder tag.
                holder.tv_full_address.setCompoundDrawablesWithIntrinsicBounds(mMarker, null, null, null);
                holder.tv_full_address.setTextSize(10);

                convertView.setTag(holder);
            } else {
                holder = (StoreListViewHolder) convertView.getTag();
            }

            // Status 1 and 2 use blue when inside the radius and otherwise red or yellow. Status 3
            // is green, status 4 is blue, and any other value is red. Only status 2 shows the
            // selected view with the action buttons. Each branch sets both properties so a
            // recycled row never keeps the previous store's look.
            if (storeInfo.getStatus() == 1) {
                holder.ll_store_item_selected_view.setVisibility(View.GONE);

                if (storeInfo.isInsideRadius()) {
                    holder.tv_store_image.setBackgroundDrawable(mCircleBlueBG);

                } else {
                    holder.tv_store_image.setBackgroundDrawable(mCircleRedBG);
                }

            } else if (storeInfo.getStatus() == 3) {
                holder.ll_store_item_selected_view.setVisibility(View.GONE);
                holder.tv_store_image.setBackgroundDrawable(mCircleGreenBG);

            } else if (storeInfo.getStatus() == 2) {

                holder.ll_store_item_selected_view.setVisibility(View.VISIBLE);

                if (storeInfo.isInsideRadius()) {
                    holder.tv_store_image.setBackgroundDrawable(mCircleBlueBG);
                } else {
                    holder.tv_store_image.setBackgroundDrawable(mCircleYelloBG);
                }
            } else if (storeInfo.getStatus() == 4) {
                holder.ll_store_item_selected_view.setVisibility(View.GONE);
                holder.tv_store_image.setBackgroundDrawable(mCircleBlueBG);

            } else {

                holder.ll_store_item_selected_view.setVisibility(View.GONE);
                holder.tv_store_image.setBackgroundDrawable(mCircleRedBG);

            }

            // Resets the sequence badge colour on every bind, regardless of status.
            holder.riv_store_sequence.setBackgroundColor(mAllColor);
            holder.tv_store_image.setVisibility(View.VISIBLE);

            String storeNameValue = getStoreName(storeInfo.getShopContactName(), storeInfo.getPartnerPrmId());
            holder.tv_store_name.setText(storeNameValue);
            String fullAddress = AppUtil.getFullAddress(storeInfo.getAddress1(), storeInfo.getAddress2(), storeInfo.getAddress3());
            holder.tv_full_address.setText(fullAddress);

            // Handlers are reattached on each bind because they capture this position's storeInfo;
            // a recycled row that kept old handlers would report the previous store.
            holder.ll_listview_item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.storeListItemClickListener(storeInfo);
                }
            });

            holder.tv_analytics.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.analyticsClick(storeInfo);
                }
            });

            holder.tv_checkInCheckOutTime.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    storeListAdapterListeners.checkInCheckOutTimeBtnClick(storeInfo);
                }
            });

            holder.tv_checkInCheckOutCommentBtnClk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.checkInCheckOutCommentBtnClk(storeInfo);
                }
            });

            holder.tv_viewStoreImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.viewStoreImage(storeInfo);

                }
            });

            holder.tv_phoneBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    storeListAdapterListeners.phoneBtnClk(storeInfo);

                }
            });

            // Shows a 1-based sequence, so position 0 reads "1"; after filtering the numbers
            // follow the filtered order.
            holder.tv_store_sequence.setText((position + 1) + "");
            // The label runs last and picks its text and colour from status plus radius; it only
            // clears the text for unknown codes, so the text colour stays as it was.
            setLabelTextAndColor(storeInfo, holder);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Each callback receives the row's BeatStore; one is for the row tap and five are for the
     * action buttons shown with status 2.
     */
    public interface StoreListListener {
        void storeListItemClickListener(BeatStore storeData);

        void analyticsClick(BeatStore storeData);

        void checkInCheckOutTimeBtnClick(BeatStore storeData);

        void checkInCheckOutCommentBtnClk(BeatStore storeData);

        void viewStoreImage(BeatStore storeData);

        void phoneBtnClk(BeatStore storeData);

    }

    /**
     * Attached to the row with setTag so a recycled view reuses its looked-up children instead of
     * calling findViewById again.
     */
    public class StoreListViewHolder {
        LinearLayout ll_listview_item, ll_store_item_main_view,
                ll_store_item_selected_view;
        RoundedImageView riv_store_sequence;
        TextView tv_store_sequence, tv_store_image,
                tv_store_name, tv_store_status, tv_full_address, tv_checkInCheckOutTime,
                tv_checkInCheckOutCommentBtnClk, tv_viewStoreImage, tv_analytics, tv_phoneBtn;
    }
}
