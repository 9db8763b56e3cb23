/*
 * Backs a searchable list of beat plans. The constructor keeps the caller's list as the displayed
 * rows and snapshots its entries into a second list. filter rebuilds the displayed rows from that
 * snapshot and refreshes the view. getView binds each row's name, start and end times, and status
 * label and colour. It shows a deny control only for today's assigned verification beats, and a
 * click on that control is passed to the BeatDeleteListener. Colours, typefaces and status labels
 * are resolved once in the constructor and reused for every row.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.Beat;
import reliance.jiobeatplannerx.beans.network.BeatCountResponse;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class BeatListAdapter extends BaseAdapter {

    /**
     * Callback through which a row's deny control hands its beat back to the owner of the list.
     */
    public interface BeatDeleteListener {
        void beatDeleteRequest(Beat beatInfo);
    }

    private LayoutInflater mLayoutInflater = null;
    private Resources mResources = null;
    /**
     * Only the value "today" lets getView show the deny control; any other value keeps it hidden.
     */
    String beatType="";
    private Context ctx;

    /**
     * Fonts are loaded once here rather than per row; getView applies the medium, semi-bold and
     * regular Poppins faces.
     */
    private Typeface robotoBold, robotoRegular, popInThin, popInRegular, popInBold, popInMedium, popInSemiBold;

    // Resources
    private Drawable mLegendBlueBg;
    private Drawable mLegendYellowBg;
    private Drawable mLegendRedBg;
    private Drawable mLegendGreenBg;

    /**
     * Each status colour is used both as the stripe background and as the status text colour, one
     * per status code 1 to 4.
     */
    private int mAssignedColor;
    private int mInProgressColor;
    private int mPendingColor;
    private int mCompletedColor;
    private int textcolor;

    private int mAssignedResId;
    private int mInProgressResId;
    private int mPendingResId;
    private int mCompletedResId;

    private String mAssignedStr;
    private String mInProgressStr;
    private String mPendingStr;
    private String mCompletedStr;
    /**
     * Displayed rows; this is the same list object the caller passed in, so filter changes the
     * caller's list as well.
     */
    public ArrayList<Beat> mList;
    /**
     * Entries captured at construction; filter always selects from this copy, so beats dropped by
     * one query come back with the next.
     */
    public ArrayList<Beat> mFilterList;
    public BeatDeleteListener beatListAdapterListener = null;

    public BeatListAdapter(Context ctx, ArrayList<Beat> list,String beatType, BeatDeleteListener listener) {
        mList = list;
        mFilterList = new ArrayList<>();
        mFilterList.addAll(mList);
        this.ctx = ctx;
        beatListAdapterListener = listener;
        this.beatType=beatType;
        mLayoutInflater = LayoutInflater.from(ctx);
        mResources = ctx.getResources();

        robotoBold = AppUtil.getCnnSansBoldTypeface(ctx);
        robotoRegular = AppUtil.getCnnSansThinTypeface(ctx);
        popInThin = AppUtil.getCnnPoppinsLight(ctx);
        popInRegular = AppUtil.getCnnPoppinsRegular(ctx);
        popInBold = AppUtil.getCnnPoppinsBold(ctx);
        popInMedium = AppUtil.getCnnPoppinsMedium(ctx);
        popInSemiBold = AppUtil.getCnnPoppinsSemiBold(ctx);
        // Resources
        mLegendBlueBg = mResources.getDrawable(R.drawable.legend_blue_bg);
        mLegendYellowBg = mResources.getDrawable(R.drawable.legend_yello_bg);
        mLegendRedBg = mResources.getDrawable(R.drawable.legend_red_bg);
        mLegendGreenBg = mResources.getDrawable(R.drawable.legend_green_bg);

        mAssignedColor = mResources.getColor(R.color.inside_radius);
        mInProgressColor = mResources.getColor(R.color.checked_in);
        mPendingColor = mResources.getColor(R.color.not_visited);
        mCompletedColor = mResources.getColor(R.color.visited);
        textcolor = mResources.getColor(R.color.dark_text_color);

        mAssignedResId = R.drawable.beat_plan_blue;
        mInProgressResId = R.drawable.beat_plan_yellow;
        mPendingResId = R.drawable.beat_plan_red;
        mCompletedResId = R.drawable.beat_plan_green;

        mAssignedStr = "Assigned";
        mInProgressStr = "In progress";
        mPendingStr = "Pending";
        mCompletedStr = "Completed";

    }

    /**
     * A null beat yields an empty name, which no non-empty query can match.
     */
    private String getBeatPlanName(Beat beatInfo) {
        return beatInfo != null ? beatInfo.getBeatPlanName() : "";
    }

    /**
     * Builds the labelled two-line start and end text used by the search; if either date fails to
     * format, the whole result falls back to "N/A".
     */
    private String getTimeString(String startDateStr, String endDateStr) {
        String formattedString;
        try {
            String startDate = DateTimeHelper.getFormattedDate(startDateStr, ctx);
            String endDate = DateTimeHelper.getFormattedDate(endDateStr, ctx);
            formattedString = "Start Time: " + startDate + "\n" + "End Time:  " + endDate;
        } catch (Exception e) {
            e.printStackTrace();
            formattedString = "N/A";
        }
        return formattedString;
    }

    /**
     * Formats only the start value; the end argument is not read, and any exception from the
     * formatter gives "N/A".
     */
    private String getStartTimeString(String startDateStr, String endDateStr) {
        String formattedString;
        try {
            formattedString = DateTimeHelper.getFormattedDate(startDateStr, ctx);
        } catch (Exception e) {
            e.printStackTrace();
            formattedString = "N/A";
        }
        return formattedString;
    }

    /**
     * Same as getStartTimeString but for the end value; the start argument is not read.
     */
    private String getStopTimeString(String startDateStr, String endDateStr) {
        String formattedString;
        try {
            formattedString = DateTimeHelper.getFormattedDate(endDateStr, ctx);
        } catch (Exception e) {
            e.printStackTrace();
            formattedString = "N/A";
        }
        return formattedString;
    }

    /**
     * The store total is returned as decimal text so it can be matched by substring, e.g. 12
     * stores gives "12", matched by "1", "2" or "12"; a null beat counts as 0.
     */
    private String getStoreCount(Beat beatInfo) {
        int count = beatInfo != null ? beatInfo.getTotalStores() : 0;
        return String.valueOf(count);
    }

    /**
     * Case-insensitive substring search, with both sides lowercased in the default locale. A beat
     * is kept if the query appears in its name, its labelled time text or its store count, e.g.
     * "12" keeps a beat with 112 stores. Because the labels are part of the searched time text, a
     * query such as "time" keeps every beat whose dates format.
     */
    public void filter(String filter) {

        filter = filter.toLowerCase(Locale.getDefault());
        // Cleared first so each call rebuilds the rows from the snapshot, in snapshot order.
        mList.clear();
        if (filter.length() == 0) {
            for (Beat w : mFilterList) {
                mList.add(w);
            }
        } else {
            for (Beat w : mFilterList) {
                String beatPlanName = getBeatPlanName(w);
                String timeString = getTimeString(w.getStartDate(), w.getEndDate());
                String storeCountStr = getStoreCount(w);
                if (((beatPlanName != null) && beatPlanName.toLowerCase(Locale.getDefault()).contains(filter))
                        || ((timeString != null) && timeString.toLowerCase(Locale.getDefault()).contains(filter))
                        || ((storeCountStr != null) && storeCountStr.toLowerCase(Locale.getDefault()).contains(filter))) {
                    mList.add(w);
                }
            }

        }
        // The toast shows on any call that ends with no rows, including a search over an empty
        // snapshot.
        if (mList.isEmpty()) {
            CustomToast.showToast(ctx, "No record found.");
        }

        // Serialises the whole result to JSON on every search, so the cost grows with the list
        // size.
        FileLogger.info(BeatListAdapter.class.getSimpleName(), "Data Is : " + new Gson().toJson(mList), true);

        // Must come after the rebuild so the list view re-reads getCount and the new rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position serves as the id, so ids shift whenever filtering removes rows.
        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        final BeatViewHolder beatViewHolder;
        // A row view is inflated only when no recycled view is offered; child lookups and
        // typefaces are done once here.
        if (view == null) {
            beatViewHolder = new BeatViewHolder();
            Beat beatInfo = mList.get(position);
            view = mLayoutInflater.inflate(R.layout.beat_list_item_new_1, null);

            beatViewHolder.beatDeny_tv = (TextView) view.findViewById(R.id.beatDeny_tv);
            beatViewHolder.swipe_ll = (LinearLayout) view.findViewById(R.id.swipe_ll);

            beatViewHolder.statusView = view.findViewById(R.id.statusView);
            beatViewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            beatViewHolder.tv_startTime = (TextView) view.findViewById(R.id.tv_Starttime);
            beatViewHolder.tv_StopTime = (TextView) view.findViewById(R.id.tv_Stoptime);
            beatViewHolder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            beatViewHolder.tv_StarttimeTitle = (TextView) view.findViewById(R.id.tv_StarttimeTitle);
            beatViewHolder.tv_StoptimeTitle = (TextView) view.findViewById(R.id.tv_StoptimeTitle);

            beatViewHolder.tv_name.setTypeface(popInMedium);
            beatViewHolder.tv_startTime.setTypeface(popInSemiBold);
            beatViewHolder.tv_StopTime.setTypeface(popInSemiBold);
            beatViewHolder.tv_status.setTypeface(popInSemiBold);
            beatViewHolder.tv_StarttimeTitle.setTypeface(popInRegular);
            beatViewHolder.tv_StoptimeTitle.setTypeface(popInRegular);

        } else {
            // A recycled view carries its holder in the plain tag, which the previous bind set at
            // the end of getView.
            beatViewHolder = (BeatViewHolder) view.getTag();
        }
        Beat beatInfo = mList.get(position);


        String startTimeString = "";
        String stopTimeString = "";
        // A beat without a plan name gets blank times and keeps whatever name this view showed
        // before, since the name field is not written.
        if ((beatInfo != null) && (beatInfo.getBeatPlanName() != null)) {
            String name = getBeatPlanName(beatInfo);


            beatViewHolder.tv_name.setText(name);
            getTimeString(beatInfo.getStartDate(), beatInfo.getEndDate());

            startTimeString = getStartTimeString(beatInfo.getStartDate(), beatInfo.getEndDate());
            stopTimeString = getStopTimeString(beatInfo.getStartDate(), beatInfo.getEndDate());
        }
        Gson gson = new Gson();

        // Visit counts are cached as JSON in the shared preferences
        BeatCountResponse beatCountResponse = gson.fromJson(SPref.getString("KEY_BEAT_VISIT_COUNT",""),BeatCountResponse.class);
        // Gson returns null when the stored string is empty, so this block is skipped until counts
        // are cached. For a matching beat id, the visited percentage uses integer division, e.g. 3
        // visited of 12 stores gives 25. The non-zero store check prevents division by zero.
        if(beatCountResponse!=null&&beatCountResponse.getResult()!=null) {
            for (int i = 0; i < beatCountResponse.getResult().getBeatCounts().size(); i++) {
                if (beatCountResponse.getResult().getBeatCounts().get(i).getBeatplanid() == beatInfo.getBeatPlanId()
                        && beatCountResponse.getResult().getBeatCounts().get(i).getTotalstores() != 0) {
                    int visitedPer = (beatCountResponse.getResult().getBeatCounts().get(i).getTotalvisited() * 100) / beatCountResponse.getResult().getBeatCounts().get(i).getTotalstores();
                    int total = beatCountResponse.getResult().getBeatCounts().get(i).getTotalvisited();
                    total = beatCountResponse.getResult().getBeatCounts().get(i).getTotalstores();
                }

            }
        }

        beatViewHolder.tv_startTime.setText(startTimeString);
        beatViewHolder.tv_StopTime.setText(stopTimeString);

        // Stores the beat under a keyed tag, separate from the plain tag that holds the view
        // holder.
        view.setTag(R.integer.beat_info_bean, beatInfo);


        // Status codes 1 to 4 map to Assigned, In progress, Pending and Completed; any other code
        // changes neither the label nor the colours.
        if (beatInfo.getBeatStatus() == 1) {
            beatViewHolder.tv_status.setText(mAssignedStr);
            beatViewHolder.statusView.setBackgroundColor(mAssignedColor);
            beatViewHolder.tv_status.setTextColor(mAssignedColor);

        } else if (beatInfo.getBeatStatus() == 2) {
            beatViewHolder.tv_status.setText(mInProgressStr);
            beatViewHolder.statusView.setBackgroundColor(mInProgressColor);
            beatViewHolder.tv_status.setTextColor(mInProgressColor);

        } else if (beatInfo.getBeatStatus() == 3) {
            beatViewHolder.tv_status.setText(mPendingStr);

            beatViewHolder.statusView.setBackgroundColor(mPendingColor);

            beatViewHolder.tv_status.setTextColor(mPendingColor);

        } else if (beatInfo.getBeatStatus() == 4) {
            beatViewHolder.tv_status.setText(mCompletedStr);

            beatViewHolder.statusView.setBackgroundColor(mCompletedColor);
            beatViewHolder.tv_status.setTextColor(mCompletedColor);


        }



        // Hidden on every bind because views are recycled. It is shown again only in the "today"
        // list, for a verification beat (flag 1) still in Assigned status (1).
        beatViewHolder.swipe_ll.setVisibility(View.GONE);
        if (!beatType.isEmpty() && beatType.equals("today")) {
            if (beatInfo.getIsverificationbeat()==1 && beatInfo.getBeatStatus()==1)
                beatViewHolder.swipe_ll.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind so a click reports the beat now shown in this row,
        // not the one the view was first created for.
        beatViewHolder.swipe_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beatListAdapterListener.beatDeleteRequest(beatInfo);

            }
        });

        // Saving the holder lets the next reuse of this view skip the child lookups.
        view.setTag(beatViewHolder);

        return view;
    }

    //ViewHolder Class
    private class BeatViewHolder {
        TextView tv_name;
        TextView tv_location;
        TextView tv_time;
        TextView tv_store_count;

        TextView tv_startTime;
        TextView tv_StopTime;

        TextView tv_StarttimeTitle;
        TextView tv_StoptimeTitle;

        TextView tv_status;
        TextView beatDeny_tv;
        LinearLayout view_status;
        LinearLayout swipe_ll;
        TextView tv_image;

        View beatDeny_view;

        /**
         * Stripe whose background carries the status colour.
         */
        View statusView;
    }
}
