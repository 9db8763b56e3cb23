/*
 * Binds schedule list entries into rows showing the schedule name, assigned stores, repeat type,
 * total store count, and formatted start and stop dates, and supports free-text search over them.
 * mList is the list shown and is the same object the constructor receives. mFilterList is a
 * snapshot of its items taken at construction, and filter rebuilds mList from it. Each bound row
 * also stores its ScheduleItem under the scheduler_info_bean tag key, so other code can read the
 * item from the view.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Locale;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.ScheduleListResponse;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.TextDrawable;

public class SchedulerAdapter extends BaseAdapter {
    /**
     * Public and shared with the caller. filter clears and refills this same object, so the
     * caller's list holds the filtered contents as well.
     */
    public ArrayList<ScheduleListResponse.ScheduleItem> mList;
    /**
     * Items as they were at construction. Searches always run against this set, and an empty query
     * copies it back into mList.
     */
    private ArrayList<ScheduleListResponse.ScheduleItem> mFilterList;
    private Context ctx;
    private LayoutInflater mLayoutInflater = null;
    private Typeface robotoBold;
    private Typeface robotoRegular;
    private Typeface popInThin;
    private Typeface popInRegular;
    private Typeface popInBold;
    private Typeface popInSemiBold;
    private Typeface popInMedium;
    private Resources mResources;
    /**
     * Background for the status strip and the status label, with mTextColor as the label's text
     * colour. Both are set only when a row is inflated, since every row uses the same colours.
     */
    private int mAssignedColor;
    private int mTextColor;


    public SchedulerAdapter(Context ctx, ArrayList<ScheduleListResponse.ScheduleItem> scheduleList) {
        mResources = null;
        mLayoutInflater = null;
        this.mList = scheduleList;
        mFilterList = new ArrayList();
        mFilterList.addAll(this.mList);
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(ctx);
        this.mResources = ctx.getResources();
        this.robotoBold = AppUtil.getOpenSansBoldTypeface(ctx);
        this.robotoRegular = AppUtil.getCnnSansThinTypeface(ctx);
        this.popInThin = AppUtil.getCnnPoppinsLight(ctx);
        this.popInRegular = AppUtil.getCnnPoppinsRegular(ctx);
        this.popInBold = AppUtil.getCnnPoppinsBold(ctx);
        this.popInSemiBold = AppUtil.getCnnPoppinsSemiBold(ctx);
        this.popInMedium = AppUtil.getCnnPoppinsMedium(ctx);
        this.mAssignedColor = this.mResources.getColor(R.color.inside_radius);
        mTextColor = this.mResources.getColor(R.color.white);

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SchedulerViewHolder holder = null;
        // Recycled rows keep their holder in the unkeyed tag, so view lookups, colours and
        // typefaces are applied only once per inflated row.
        if (convertView != null) {
            holder = (SchedulerViewHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.schedular_row_new, null);
            holder = new SchedulerViewHolder();
            holder.statusView = convertView.findViewById(R.id.statusView);
            holder.statusView.setBackgroundColor(mAssignedColor);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_startTime = (TextView) convertView.findViewById(R.id.tv_Starttime);
            holder.tv_StopTime = (TextView) convertView.findViewById(R.id.tv_Stoptime);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_status.setBackgroundColor(mAssignedColor);
            holder.tv_status.setTextColor(mTextColor);
            holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            holder.tv_stores = (TextView) convertView.findViewById(R.id.tv_stores);
            holder.tv_storesTitle = (TextView) convertView.findViewById(R.id.tv_storesTitle);
            holder.tv_StarttimeTitle = (TextView) convertView.findViewById(R.id.tv_StarttimeTitle);
            holder.tv_StoptimeTitle = (TextView) convertView.findViewById(R.id.tv_StoptimeTitle);
            holder.tv_locationTitle = (TextView) convertView.findViewById(R.id.tv_locationTitle);

            holder.tv_name.setTypeface(popInSemiBold);
            holder.tv_startTime.setTypeface(popInSemiBold);
            holder.tv_StopTime.setTypeface(popInSemiBold);
            holder.tv_status.setTypeface(popInRegular);
            holder.tv_location.setTypeface(popInSemiBold);
            holder.tv_stores.setTypeface(popInSemiBold);
            holder.tv_storesTitle.setTypeface(popInSemiBold);
            holder.tv_StarttimeTitle.setTypeface(popInSemiBold);
            holder.tv_StoptimeTitle.setTypeface(popInSemiBold);
            holder.tv_locationTitle.setTypeface(popInSemiBold);
            convertView.setTag(holder);

        }
        // The status label shows the schedule's total store count, not its active state.
        holder.tv_status.setText(getStoreCount(mList.get(position)));
        holder.tv_name.setText(mList.get(position).getScheduleName());
        String str_stores = getStoresName(mList.get(position).getAssignedStores());
        holder.tv_stores.setText(str_stores);
        // The location field displays the repeat type text unchanged.
        String str_location = getScheduleType(mList.get(position).getRepeatType());
        holder.tv_location.setText(str_location);

        if (mList.get(position).getRepeatType().equalsIgnoreCase("Monthly")) {

        } else if (mList.get(position).getRepeatType().equalsIgnoreCase("Weekly")) {

        } else if (mList.get(position).getRepeatType().equalsIgnoreCase("Daily")) {

        }

        getStatus(mList.get(position).isStatus());
        String timeString = getTimeString(mList.get(position).getStartDate(), mList.get(position).getEndDate());
        String str_startTime = getStartTimeString(mList.get(position).getStartDate(), mList.get(position).getEndDate());
        // Start and stop dates are formatted separately, and each falls back to "N/A" on its own
        // if formatting throws.
        String str_stopTime = getStopTimeString(mList.get(position).getStartDate(), mList.get(position).getEndDate());
        holder.tv_StopTime.setText(str_stopTime);
        holder.tv_startTime.setText(str_startTime);
        // This keyed tag sits alongside the holder tag set at inflation, and lets other code fetch
        // this row's ScheduleItem from the view using the same key.
        convertView.setTag(R.integer.scheduler_info_bean, mList.get(position));
        return convertView;
    }

    private String getScheduleType(String scheduleType) {
        return scheduleType;

    }

    private String getStoresName(String assignedStores) {
        return assignedStores;
    }

    /**
     * Text searched by filter. For example, the query "active" matches both labels, because
     * "inactive" contains it.
     */
    private String getStatus(boolean isStatus) {
        return isStatus ? "Status: Active" : "Status: Inactive";
    }

    /**
     * Joins both formatted dates as "start to end"; if either throws, the whole string becomes
     * "N/A". In filter, this means a query such as "to" matches every item whose two dates both
     * format.
     */
    private String getTimeString(String startDate, String endDate) {
        String timeString;
        try {
            timeString = DateTimeHelper.getFormattedDate(startDate, ctx) + " to " + DateTimeHelper.getFormattedDate(endDate, ctx);
        } catch (Exception e) {
            e.printStackTrace();
            timeString = "N/A";
        }
        return timeString;
    }

    /**
     * Returns the formatted start date, or "N/A" if formatting throws; endDate is not read.
     */
    private String getStartTimeString(String startDate, String endDate) {
        String startdate = "N/A";
        try {
            startdate = DateTimeHelper.getFormattedDate(startDate, ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startdate;
    }

    /**
     * Same as getStartTimeString but for the end date; startDate is not read.
     */
    private String getStopTimeString(String startDate, String endDate) {
        String stopDate = "N/A";
        try {
            stopDate = DateTimeHelper.getFormattedDate(endDate, ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stopDate;

    }

    private String getStoreCount(ScheduleListResponse.ScheduleItem scheduleItem) {
        // A null item counts as 0 stores, so the label reads "0".
        int storesCount = scheduleItem != null ? scheduleItem.getTotalStores() : 0;
        return String.valueOf(storesCount);
    }

    private void setIcomoon(SchedulerViewHolder holder) {
        TextDrawable drawable = new TextDrawable(ctx, AppUtil.getIcomoonTypeface(ctx), R.string.watch);
        drawable.setSizeDP(ctx, 20);
        drawable.setColor(mResources.getColor(R.color.icon_color));
    }


    /**
     * Case-insensitive substring search under the default locale across name, assigned stores,
     * repeat type, status text, the "start to end" date string and the store count. An item is
     * kept if any one of these matches, and null fields never match. The store count is compared
     * as text, so "5" keeps items with 5, 15 or 50 stores.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing before refilling keeps mList free of duplicates. mFilterList is untouched,
        // which is why the next query still sees every item.
        mList.clear();
        if (charText.length() == 0) {
            for (ScheduleListResponse.ScheduleItem beatHeader : mFilterList) {
                mList.add(beatHeader);
            }
        } else {
            for (ScheduleListResponse.ScheduleItem item : mFilterList) {
                final String name = item.getScheduleName();
                final String stores = getStoresName(item.getAssignedStores());
                final String scheduleType = getScheduleType(item.getRepeatType());
                final String status = getStatus(item.isStatus());
                final String timeString = getTimeString(item.getStartDate(), item.getEndDate());
                final String stores_count = getStoreCount(item);
                if ((name != null && name.toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (stores != null && stores.toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (scheduleType != null && scheduleType.toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (status != null && status.toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (timeString != null && timeString.toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (stores_count != null && stores_count.toLowerCase(Locale.getDefault()).contains(charText))) {
                    mList.add(item);
                }
            }

        }
        notifyDataSetChanged();

    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row.
     */
    private class SchedulerViewHolder {
        ImageView iv_image;
        TextView tv_name;
        TextView tv_location;
        TextView tv_image;
        TextView tv_store_count;
        TextView tv_status;
        TextView tv_startTime;
        TextView tv_time;
        TextView tv_repeat_type;
        TextView tv_stores;
        RoundedImageView riv_badge;
        View statusView;
        TextView tv_storesTitle;
        TextView tv_StarttimeTitle;
        TextView tv_StoptimeTitle;
        TextView tv_locationTitle;
        TextView tv_StopTime;


    }
}
