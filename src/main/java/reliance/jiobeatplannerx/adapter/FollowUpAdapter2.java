/*
 * Lists follow-up visit reports from a copy of the given list, so the adapter shows a fixed
 * snapshot. Each row shows the customer name, building and flat with the building id, and the
 * follow-up time reformatted for display. A call button appears only when a mobile number is
 * present. Rows with visit status 1 or 2 get an update button that passes the whole report to the
 * listener. Any other status gets a visited label whose tap does nothing.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.VisitReportResponse.VisitReport;
import reliance.jiobeatplannerx.util.AppUtil;

public class FollowUpAdapter2 extends BaseAdapter {
    private ArrayList<VisitReport> mList = null;
    private Context mContext;
    /**
     * Called on every update tap, so it must be non-null whenever such a row can be shown.
     */
    private UpdateClickListener mListener = null;

    public FollowUpAdapter2 (Context context, ArrayList<VisitReport> visitReports,UpdateClickListener updateClickListener) {
        mContext = context;
        mList = new ArrayList<>(visitReports);
        mListener = updateClickListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view  == null)// Reuse an existing view if there is one, else inflate a new one
            view = LayoutInflater.from(mContext).inflate(R.layout.jsv_followupdetails_list_item, null);
        TextView name = (TextView)view.findViewById(R.id.name);
        TextView buildingCode = (TextView)view.findViewById(R.id.building);
        TextView calender = (TextView)view.findViewById(R.id.calender);
        TextView dateTime = (TextView)view.findViewById(R.id.followup_datetime);
        TextView statusText = (TextView)view.findViewById(R.id.statusTxt);
        TextView status = (TextView)view.findViewById(R.id.status);
        ImageView call = (ImageView)view.findViewById(R.id.call);

        // A null, empty or whitespace-only number hides the button. Visibility is set in both
        // branches because a recycled view may still show the previous row's button.
        if(mList.get(position).getCust_mobile()!=null&&!mList.get(position).getCust_mobile().trim().equals(""))
        {
            call.setVisibility(View.VISIBLE);
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_CALL places the call directly instead of opening the dialer, so the
                    // app needs the call-phone permission at run time. Without it startActivity
                    // throws a SecurityException.
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:"+mList.get(position).getCust_mobile()));
                    mContext.startActivity(intent);
                }
            });
        }
        else
        {
            call.setVisibility(View.GONE);
        }
        name.setText(mList.get(position).getCust_name());
        // The id goes on a second line in parentheses. Building "Tower", flat "12" and id "B7"
        // show as "Tower - 12" followed by "(B7)".
        buildingCode.setText(mList.get(position).getBuilding_name() + " - " + mList.get(position).getFlatNo_HouseNo() + "\n(" + mList.get(position).getBuilding_id() + ")");
        // The calendar glyph comes from an icon font loaded through AppUtil and is sized at 20 sp.
        calender.setTypeface(AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext()));
        calender.setText(R.string.calender);
        calender.setTextSize(20);
        // The input has no zone, so it is read and written in the device's default time zone. On a
        // ParseException the field shows the unparsed text.
        SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Output drops the seconds and shows the month as a short name. Both formatters are
        // created per bind, so no instance is shared between rows.
        SimpleDateFormat outputFormatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        try {
            dateTime.setText(outputFormatter.format(inputFormatter.parse(mList.get(position).getFollowup_datetime())));
        } catch (ParseException e) {
            e.printStackTrace();
            dateTime.setText(mList.get(position).getFollowup_datetime());
        }
        // Status 1 gets dark text on yellow and status 2 white text on red. Both show the same
        // update label and listener.
        if(mList.get(position).getVisitStatus()==1||mList.get(position).getVisitStatus()==2)
        {
            status.setText("UPDATE VISIT");
            if(mList.get(position).getVisitStatus()==1)
            {
                // Context.getColor with one argument needs API level 23 or higher.
                status.setTextColor(mContext.getColor(R.color.dark_text_color));
                status.setBackgroundColor(mContext.getColor(R.color.flat_yellow));
            }
            else
            {
                status.setTextColor(mContext.getColor(R.color.white_text_color));
                status.setBackgroundColor(mContext.getColor(R.color.flat_red));
            }
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onUpdateClick(mList.get(position));
                }
            });
        }
        else
        {
            status.setText("VISITED");
            status.setTextColor(mContext.getColor(R.color.flat_green));
            status.setBackgroundColor(mContext.getColor(R.color.white_text_color));
            // The empty listener replaces any update listener left on a recycled view, so a
            // visited row cannot trigger an update.
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        return view;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Receives the full report of a row whose status reads update visit.
     */
    public interface  UpdateClickListener {
        public void onUpdateClick(VisitReport visitReport);
    }
}
