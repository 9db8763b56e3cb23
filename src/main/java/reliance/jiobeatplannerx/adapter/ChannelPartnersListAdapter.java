/*
 * Binds a list of PlannerStore records to list rows and routes each row tap and action icon to a
 * listener supplied by the caller. Each row shows the store's name with its partner id, its
 * address, distance, visit status and check-in or check-out time. The constructor keeps the
 * caller's list as the displayed list and copies its contents into a second list. filter rebuilds
 * the displayed list in place from that copy and then notifies the view. getView inflates a row
 * only when no recycled view is passed, caches its child views in a ViewHolder tag and resets
 * every per-row value on each bind, because a recycled row would otherwise keep an earlier store's
 * text, sizes and visibility.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Locale;

import app.config.AppConstants;
import app.config.IntentType;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.threads.ImageLoader;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.TextBitmapDrawable;

/*
*
* This adapter is for showing the Channel Partner Store List
*
* */
public class ChannelPartnersListAdapter extends BaseAdapter {

    /**
     * List read by getCount, getItem, getView and the click handlers. It is the same object passed
     * to the constructor, so when filter clears and refills it the caller's list changes too.
     */
    public ArrayList<PlannerStore> mList = null;
    /**
     * Snapshot of the constructor list's contents that filter rebuilds mList from, so stores added
     * to the caller's list afterwards are neither searched nor restored by filter.
     */
    public ArrayList<PlannerStore> mFilterList;
    public ImageLoader imageLoader;
    private Context ctx = null;
    int cameraIcon = 0;
    int camera = 0;
    private LayoutInflater mLayoutInflater = null;
    private Resources mResources = null;
    private BeatStore mStoreInfo = null;
    /**
     * These drawables are loaded once in the constructor, and the same circle instances are set as
     * backgrounds on every row by setLabelTextAndColor.
     */
    private Drawable mStoreItemListBG = null;
    private Drawable mCircleGreenBG = null;
    private Drawable mCircleYelloBG = null;
    private Drawable mCircleBlueBG = null;
    private Drawable mCircleRedBG = null;
    private Drawable mCheckedInIcon = null;
    private Drawable mCheckedOutIcon = null;
    /**
     * Typefaces are looked up once here and applied to row labels in getView instead of being
     * fetched on every bind.
     */
    private Typeface robotoBold = null;
    private Typeface robotoRegular = null;
    private Typeface icoMoon = null;

    /**
     * Receives every row callback. It is called without a null check, so it must be non-null for
     * clicks to work.
     */
    private ChannelPartnersListAdapterListeners channelPartnersListAdapterListeners;

    /**
     * Precondition: list must be non-null, because addAll reads it immediately to fill
     * mFilterList.
     */
    public ChannelPartnersListAdapter(Context ctx, ArrayList<PlannerStore> list, ChannelPartnersListAdapterListeners channelPartnersListAdapterListeners) {
        this.mList = list;
        this.mFilterList = new ArrayList<>();
        this.mFilterList.addAll(list);
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(ctx);
        mResources = ctx.getResources();
        robotoBold = AppUtil.getOpenSansBoldTypeface(ctx);
        robotoRegular = AppUtil.getCnnSansThinTypeface(ctx);
        icoMoon = AppUtil.getIcomoonTypeface(ctx);
        this.channelPartnersListAdapterListeners = channelPartnersListAdapterListeners;

        // Row decorations are resolved once here rather than on each getView call.
        mStoreItemListBG = mResources.getDrawable(R.drawable.store_item_list_bg);
        mCircleGreenBG = mResources.getDrawable(R.drawable.circle_green_bg);
        mCircleYelloBG = mResources.getDrawable(R.drawable.circle_yellow_bg);
        mCircleBlueBG = mResources.getDrawable(R.drawable.circle_blue_bg);
        mCircleRedBG = mResources.getDrawable(R.drawable.circle_red_bg);
        mCheckedInIcon = mResources.getDrawable(R.drawable.check_in);
        mCheckedOutIcon = mResources.getDrawable(R.drawable.check_out);

        cameraIcon = R.drawable.camera_icon;
        camera = R.drawable.camera;
        imageLoader = new ImageLoader(ctx);

    }

    @Override
    public int getCount() {

        // Counts the displayed list, which shrinks after a filter, not the full snapshot.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {

        // Indexes the displayed list, so the position must lie within its current size.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so after filter changes mList the same id refers to a
        // different store.
        return position;
    }

    /**
     * represent row
     */
    public class ViewHolder {
        /**
         * Child views are looked up once per inflated row and stored as the row's tag, so later
         * binds skip findViewById.
         */
        RoundedImageView riv_store_sequence;
        TextView tv_store_name, tv_minimum_time, tv_full_address, tv_distance, tv_lat_lng_onlistiew, tv_countdown_time, tv_image, tv_store_sequence, tv_store_status, tv_store_status_datetime;
        LinearLayout ll_listview_item, ll_store_item_main_view;
        ProgressBar pb_loading;
        RadioButton rb_default_latlng_onlistview, rb_change_latlng_onlistview;
        RadioGroup rg_update_latlng_onlistview;
        RoundedImageView iv_camera;
        ImageView iv_call, iv_sms, iv_email, iv_forms, iv_checkin_checkout, iv_whatsapp, iv_jio_chat;
        /**
         * The layout's original text size for the store-image label, in pixels, kept to undo the
         * 25 sp size that some type codes set.
         */
        float tv_image_text_size;
    }

    /**
     * Binds the store at index into a new or recycled row. Any exception thrown while binding is
     * printed, and the row is returned as it stands, which is null if no view was passed and
     * inflation failed.
     */
    @Override
    public View getView(final int index, View view, ViewGroup parent) {

        try {
            final PlannerStore information = mList.get(index);

            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = mLayoutInflater.inflate(R.layout.channel_partner_list_item, null);

                holder.pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
                holder.ll_listview_item = (LinearLayout) view.findViewById(R.id.ll_listview_item);

                holder.riv_store_sequence= view.findViewById(R.id.riv_store_sequence);
               holder.tv_store_sequence = view.findViewById(R.id.tv_store_sequence);
                holder.tv_store_status_datetime =  view.findViewById(R.id.tv_store_status_datetime);
                holder.ll_store_item_main_view = view.findViewById(R.id.ll_store_item_main_view);
                holder.tv_countdown_time = view.findViewById(R.id.tv_countdown_time);
                holder.tv_image = view.findViewById(R.id.tv_store_image);
                // getTextSize returns pixels, which is why each bind restores this value with
                // COMPLEX_UNIT_PX.
                holder.tv_image_text_size = holder.tv_image.getTextSize();

                holder.tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
                holder.tv_store_name.setTypeface(robotoBold);
                holder.tv_store_status = (TextView) view.findViewById(R.id.tv_store_status);
                holder.tv_store_status.setTypeface(robotoBold);

                holder.tv_minimum_time = (TextView) view.findViewById(R.id.tv_minimum_time);
                holder.tv_minimum_time.setTypeface(robotoBold);
                holder.tv_full_address = (TextView) view.findViewById(R.id.tv_full_address);
                holder.tv_full_address.setTypeface(robotoRegular);
                holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
                holder.tv_distance.setTypeface(robotoRegular);

                holder.tv_lat_lng_onlistiew = (TextView) view.findViewById(R.id.tv_lat_lng_onlistiew);
                holder.tv_lat_lng_onlistiew.setTypeface(robotoRegular);

                holder.rg_update_latlng_onlistview = (RadioGroup) view.findViewById(R.id.rg_update_latlng_onlistview);
                holder.rb_default_latlng_onlistview = (RadioButton) view.findViewById(R.id.rb_default_latlng_onlistview);
                holder.rb_change_latlng_onlistview = (RadioButton) view.findViewById(R.id.rb_change_latlng_onlistview);

                holder.iv_checkin_checkout = (ImageView) view.findViewById(R.id.iv_checkin_checkout_onlistiew);
                holder.iv_camera = (RoundedImageView) view.findViewById(R.id.iv_camera_onlistiew);

                holder.iv_call = (ImageView) view.findViewById(R.id.iv_call_onlistiew);
                holder.iv_sms = (ImageView) view.findViewById(R.id.iv_sms_onlistiew);
                holder.iv_email = (ImageView) view.findViewById(R.id.iv_mail_onlistiew);
                holder.iv_whatsapp = (ImageView) view.findViewById(R.id.iv_whatsapp_onlistiew);
                holder.iv_jio_chat = (ImageView) view.findViewById(R.id.iv_jiochat_onlistiew);
                holder.iv_forms = (ImageView) view.findViewById(R.id.iv_forms);

                // Compound icons are attached only here, once per inflated row, because recycled
                // rows keep them.
                setIcomoon(holder);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Reset first because the letter branches below enlarge the text to 25 sp. Without the
            // reset, a recycled row could keep that size when it shows an icon glyph.
            holder.tv_image.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.tv_image_text_size);
            // Type codes 10, 11, 16 and 1 show an icon-font glyph from string resources. Codes 2,
            // 4 and 8 show a fixed bold letter, and code 3 shows the text AppUtil derives from the
            // outlet category.
            if (information.getType() == 10) {
                holder.tv_image.setTypeface(icoMoon);
                holder.tv_image.setText(ctx.getString(R.string.poi));
            } else if (information.getType() == 11) {
                holder.tv_image.setTypeface(icoMoon);
                holder.tv_image.setText(ctx.getString(R.string.prime));
            } else if (information.getType() == 16) {
                holder.tv_image.setTypeface(icoMoon);
                holder.tv_image.setText(ctx.getString(R.string.enterprisebuilding));
            } else if (information.getType() == 1) {
                holder.tv_image.setTypeface(icoMoon);
                holder.tv_image.setText(ctx.getString(R.string.building));
            } else if (information.getType() == 2) {
                holder.tv_image.setText("A");
                // The single-argument setTextSize uses sp units.
                holder.tv_image.setTextSize(25);
                holder.tv_image.setTypeface(robotoBold);
            } else if (information.getType() == 3) {
                String catType = AppUtil.getOfficeOutletCategoryType(information.getOutLetCategory());
                holder.tv_image.setText(catType);
                holder.tv_image.setTextSize(25);
                holder.tv_image.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (information.getType() == 4) {
                holder.tv_image.setText("L");
                holder.tv_image.setTextSize(25);
                holder.tv_image.setTypeface(robotoBold);
            } else if (information.getType() == 8) {
                holder.tv_image.setText("B");
                holder.tv_image.setTextSize(25);
                holder.tv_image.setTypeface(robotoBold);
            }
            holder.pb_loading.setVisibility(View.GONE);
            holder.riv_store_sequence.setBackgroundColor(mResources.getColor(R.color.all));
            // Held in a final local so that the lat/lng radio handlers can pass this row's
            // TextView to the listener.
            final TextView tv_lat_lng = holder.tv_lat_lng_onlistiew;

            holder.tv_image.setVisibility(View.VISIBLE);
            // For example, the name "Shop" with the id "P1" gives "Shop ( P1 )".
            String storeName = getStoreName(information.getShopContactName(), information.getPartnerPrmId());
            holder.tv_store_name.setText(storeName);

            // The text is set even though the label is hidden just after. filter matches against
            // the same text.
            String minimumTime = getMinimumTime(String.valueOf(information.getMinTimeToSpend()));
            holder.tv_minimum_time.setText(minimumTime);
            holder.tv_minimum_time.setVisibility(View.GONE);

            String fullAdd = information.getFullAddress();
            // A null, empty or whitespace-only address is shown as "NA".
            if (fullAdd == null || fullAdd.trim().equals("")) {
                fullAdd = "NA";
            }

            holder.tv_full_address.setText(fullAdd);
            holder.tv_distance.setText(showDistance(information.getStoreDistToNrst()));
            String latlongStr = "";
            latlongStr = "lat/lon: (" + information.getDefaultLat() + "," + information.getDefaultLng() + ")";
            holder.tv_lat_lng_onlistiew.setText(latlongStr);
            holder.tv_lat_lng_onlistiew.setTextSize(10);
            holder.tv_lat_lng_onlistiew.setTypeface(robotoRegular);
            // Visibility is set on every bind so that a recycled row never shows these controls.
            holder.tv_lat_lng_onlistiew.setVisibility(View.GONE);


            holder.rb_change_latlng_onlistview.setVisibility(View.GONE);
            holder.rb_default_latlng_onlistview.setVisibility(View.GONE);

            holder.iv_checkin_checkout.setVisibility(View.GONE);
            holder.iv_camera.setVisibility(View.GONE);


            //-----------------------------------Listeners-------------------------------------------------------------
            holder.ll_listview_item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The store is read from mList when the row is clicked, so after a filter the
                    // handler receives whatever store sits at this position at that moment.
                    channelPartnersListAdapterListeners.storelistItemClickListener(mList.get(index));
                }
            });
            holder.rb_default_latlng_onlistview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's coordinate TextView is passed along so the handler can rewrite it.
                    channelPartnersListAdapterListeners.defaultBtnClk(mList.get(index), tv_lat_lng);
                }
            });
            holder.rb_change_latlng_onlistview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channelPartnersListAdapterListeners.changeBtnClk(mList.get(index), tv_lat_lng);
                }
            });
            holder.iv_checkin_checkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channelPartnersListAdapterListeners.checkInCheckOutBtnClk(mList.get(index));
                }
            });

            holder.iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channelPartnersListAdapterListeners.phoneBtnClk(mList.get(index));
                }
            });
            holder.iv_sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channelPartnersListAdapterListeners.smsBtnClk(mList.get(index));
                }
            });
            holder.iv_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channelPartnersListAdapterListeners.emailBtnClk(mList.get(index));
                }
            });
            holder.iv_jio_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channelPartnersListAdapterListeners.jioChatBtnClk(mList.get(index));
                }
            });
            holder.iv_forms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channelPartnersListAdapterListeners.formsBtnClk(mList.get(index));
                }
            });
            holder.iv_whatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channelPartnersListAdapterListeners.whatsappBtnClk(mList.get(index));
                }
            });

            // A one-based sequence number taken from the position in the displayed list, so rows
            // renumber after a filter.
            holder.tv_store_sequence.setText(index + 1 + "");

            // Runs after the type branch because it sets the background circle of the same
            // store-image label.
            setLabelTextAndColor(information, holder);

            if (AppConstants.INTENT_FOR == IntentType.SCHEDULE) {
                holder.iv_camera.setVisibility(View.GONE);
            }


            // A check-out time takes precedence over a check-in time. With neither, the date label
            // is hidden so a recycled row does not show another store's time.
            if(!TextUtils.isEmpty(information.getCheckedOutOn())){

                String date =  AppUtil.getCheckInOutStatusDateTime(this.ctx,information.getCheckedOutOn());

                holder.tv_store_status_datetime.setText(date);
                holder.tv_store_status_datetime.setVisibility(View.VISIBLE);

            }else if(!TextUtils.isEmpty(information.getCheckedInOn())){

                String date =  AppUtil.getCheckInOutStatusDateTime(this.ctx,information.getCheckedInOn());


                holder.tv_store_status_datetime.setText(date);
                holder.tv_store_status_datetime.setVisibility(View.VISIBLE);

            }else{
                holder.tv_store_status_datetime.setVisibility(View.GONE);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Appends " min" to the text it is given; a value of 15 becomes "15 min". Both callers pass
     * the result of String.valueOf.
     */
    private String getMinimumTime(String minTime) {
        if (minTime == null) {
            return "N/A";
        } else {
            return minTime + " min";
        }
    }


    /**
     * Formats a distance in metres. -1 gives "NA". 2500 gives 2500 / 1000 = 2.5, truncated to "2
     * km ", then 2500 % 1000 = 500, giving "2 km 500 m". 800 gives "800 m". The int casts drop any
     * fractions.
     */
    public String showDistance(double store_distance) {
        String distance_text = null;
        if (store_distance == -1) {
            distance_text = "NA";
        } else {
            distance_text = "";
            double kos = 0;
            if (store_distance >= 1000) {
                kos = (store_distance / (double) 1000);
                distance_text = distance_text + (int) kos + " km ";
            }
            // The remainder keeps only the metres left over after the whole kilometres.
            store_distance = store_distance % 1000;

            if (store_distance < 1000) {
                distance_text += (int) (store_distance) + " m";
            }
        }
        return distance_text;
    }



    /**
     * Returns "" when both the name and the id are empty. Otherwise it returns the name, or
     * nothing if the name is empty, followed by the id in parentheses. For example, an empty name
     * with the id "P1" gives " ( P1 )".
     */
    private String getStoreName(String storeName, String channelPartnerId) {

        String finalStoreName = "";

        if (TextUtils.isEmpty(storeName) && TextUtils.isEmpty(channelPartnerId)) {
            return finalStoreName;
        } else {

            if (!TextUtils.isEmpty(storeName)) {
                finalStoreName = storeName;
            } else {
                finalStoreName = "";
            }

            finalStoreName = finalStoreName + " ( " + channelPartnerId + " )";

            return finalStoreName;

        }

    }


    /**
     * Returns true as soon as one non-null store in the displayed list has status 2, the status
     * that setLabelTextAndColor shows as "Checked-In". Returns false for a null or empty list.
     */
    private boolean isAnyStoreCheckedIn() {
        if (mList != null && mList.size() > 0) {
            for (PlannerStore storeInfo : mList) {
                if (storeInfo != null) {
                    if (storeInfo.getStatus() == 2) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }





    /**
     * Builds three 14 dp icon-font drawables in the icon colour, places them at the start of the
     * address, distance and minimum-time labels, and sets those labels' text to 10 sp.
     */
    private void setIcomoon(ViewHolder holder) {

        TextBitmapDrawable icon;

        icon = new TextBitmapDrawable(ctx, AppUtil.getIcomoonTypeface(ctx), R.string.marker);
        icon.setSizeDP(ctx, 14);
        icon.setColor(mResources.getColor(R.color.icon_color));
        holder.tv_full_address.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        holder.tv_full_address.setTextSize(10);

        icon = new TextBitmapDrawable(ctx, AppUtil.getIcomoonTypeface(ctx), R.string.dist);
        icon.setSizeDP(ctx, 14);
        icon.setColor(mResources.getColor(R.color.icon_color));
        holder.tv_distance.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        holder.tv_distance.setTextSize(10);

        icon = new TextBitmapDrawable(ctx, AppUtil.getIcomoonTypeface(ctx), R.string.watch);
        icon.setSizeDP(ctx, 14);
        icon.setColor(mResources.getColor(R.color.icon_color));
        holder.tv_minimum_time.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        holder.tv_minimum_time.setTextSize(10);

    }

    /**
     * Status 2 shows "Checked-In" on a yellow circle and status 3 shows "Visited" on a green one.
     * Status 1 and any other value show "Not Visited" on a red circle, which is painted behind the
     * store-image label.
     */
    private void setLabelTextAndColor(PlannerStore storeInfo, ViewHolder holder) {

        int status = storeInfo.getStatus();
        if (status == 1) {
            holder.tv_store_status.setText("Not Visited");
            holder.tv_store_status.setTextColor(ctx.getResources().getColor(R.color.not_visited));
            holder.tv_image.setBackgroundDrawable(mCircleRedBG);
        } else if (status == 2) {
            holder.tv_store_status.setText("Checked-In");
            holder.tv_store_status.setTextColor(ctx.getResources().getColor(R.color.checked_in));
            holder.tv_image.setBackgroundDrawable(mCircleYelloBG);
        } else if (status == 3) {
            holder.tv_store_status.setText("Visited");
            holder.tv_store_status.setTextColor(ctx.getResources().getColor(R.color.visited));
            holder.tv_image.setBackgroundDrawable(mCircleGreenBG);
        } else {
            holder.tv_store_status.setText("Not Visited");
            holder.tv_store_status.setTextColor(ctx.getResources().getColor(R.color.not_visited));
            holder.tv_image.setBackgroundDrawable(mCircleRedBG);
        }


    }


    /**
     * Keeps only the stores whose name, full address or minimum time contains
     * the given text; an empty text restores the whole list.
     *
     * @param store_name the text to search for
     */
    public void filter(String store_name) {
        // Precondition: store_name must be non-null. Both sides are lowercased with the default
        // locale, so the match ignores case.
        store_name = store_name.toLowerCase(Locale.getDefault());
        // mList is cleared before it is refilled. Because it is the caller's list object, the
        // caller also sees only the matching stores.
        mList.clear();
        if (store_name.length() == 0) {
            for (PlannerStore vo : mFilterList) {
                mList.add(vo);
            }
        } else {
            for (PlannerStore information : mFilterList) {

                String storeName = getStoreName(information.getShopContactName(), information.getPartnerPrmId());

                String minConnectTime = getMinimumTime(String.valueOf(information.getMinTimeToSpend()));

                // For matching, the address is rebuilt from the three address parts, not taken
                // from the full-address value the row displays.
                String fullAddress = AppUtil.getFullAddress(information.getAddress1(), information.getAddress2(), information.getAddress3());

                // A store is kept if any of the three texts contains the query. Every minimum-time
                // text ends in " min", so a query such as "min" keeps every store.
                if ((storeName != null && storeName.toLowerCase(Locale.getDefault()).contains(store_name))
                        || (fullAddress != null && fullAddress.toLowerCase(Locale.getDefault()).contains(store_name))
                        || (minConnectTime != null && minConnectTime.toLowerCase(Locale.getDefault()).contains(store_name))) {
                    mList.add(information);
                }
            }
        }

        // Makes the list read getCount again and rebind its visible rows.
        notifyDataSetChanged();
    }

    /**
     * Callbacks the hosting screen implements. Each receives the store at the clicked position,
     * and the two lat/lng callbacks also receive that row's coordinate label.
     */
    public interface ChannelPartnersListAdapterListeners {

        void storelistItemClickListener(PlannerStore mPlannerStore);

        void defaultBtnClk(PlannerStore mPlannerStore, TextView tv_lat_lng);

        void changeBtnClk(PlannerStore mPlannerStore, TextView tv_lat_lng);

        void checkInCheckOutBtnClk(PlannerStore mPlannerStore);

        void cameraBtnClk(PlannerStore mPlannerStore, String photoPaths);


        void phoneBtnClk(PlannerStore mPlannerStore);

        void smsBtnClk(PlannerStore mPlannerStore);

        void emailBtnClk(PlannerStore mPlannerStore);

        void formsBtnClk(PlannerStore mPlannerStore);

        void whatsappBtnClk(PlannerStore mPlannerStore);

        void jioChatBtnClk(PlannerStore mPlannerStore);

    }
}
