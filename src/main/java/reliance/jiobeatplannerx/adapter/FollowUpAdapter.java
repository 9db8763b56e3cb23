/*
 * Feeds a list view with follow-up visit records, one row per record, showing the customer, the
 * building, a formatted follow-up time and a status button. The caller supplies the records and a
 * FollowUpUpdateListener. getView binds each row from the adapter's own copy of the list and
 * passes taps on a pending status back through that listener. A tap on the phone icon starts a
 * direct call to the customer's number.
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.VisitReportResponse;
import reliance.jiobeatplannerx.util.AppUtil;

public class FollowUpAdapter extends BaseAdapter{

	private ArrayList<VisitReportResponse.VisitReport> mList 			= null;
	private Context mContext 						= null;
	private FollowUpUpdateListener mListener 		= null;

	public FollowUpAdapter(Context context,ArrayList<VisitReportResponse.VisitReport> list,FollowUpUpdateListener listener){
		mContext 	= context;
		// A shallow copy, so later adds or removes on the caller's list do not change the row
		// count, while the record objects themselves stay shared.
		mList		= new ArrayList<>(list);
		mListener	= listener;
	}	
	
	@Override
	public int getCount() {
		return mList.size();
	}
	@Override
	public Object getItem(int index) {
		return null;
	}


	@Override
	public long getItemId(int index) {
		// The position serves as the id, and the list is never changed after construction, so ids
		// stay fixed.
		return index;	
	}

	/** 
	 * Callback for the update action on a follow-up item
	 */
	public interface FollowUpUpdateListener{
		public void onUpdateClick(VisitReportResponse.VisitReport mVisitReport);
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		// A recycled row is reused as it is, so every text, visibility and click listener below is
		// set again for each position; nothing carries over from the row's previous record.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.jsv_followupdetails_list_item, null);
		}

		TextView name 			= (TextView) view.findViewById(R.id.name);
		TextView building 			= (TextView) view.findViewById(R.id.building);
		TextView calender 			= (TextView) view.findViewById(R.id.calender);
		TextView followUpDateTxt 	= (TextView) view.findViewById(R.id.followup_datetime);
		TextView status 		= (TextView) view.findViewById(R.id.status);
		TextView statusTxt 		= (TextView) view.findViewById(R.id.statusTxt);
		ImageView call 		= (ImageView) view.findViewById(R.id.call);

		// A null or whitespace-only number hides the call icon. Otherwise a click dials the number
		// at once through ACTION_CALL, which needs the call-phone permission.
		if (mList.get(position).getCust_mobile() == null
				|| mList.get(position).getCust_mobile().trim().equals("")) {
			call.setVisibility(View.GONE);
		} else {
			call.setVisibility(View.VISIBLE);
			call
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent callIntent = new Intent(Intent.ACTION_CALL, 
									Uri.parse("tel:"+ mList.get(position).getCust_mobile()));
							mContext.startActivity(callIntent);
						}
					});
		}

		name.setText(mList.get(position).getCust_name());
		// Example: building "Tower A", flat "12" and id 5 give "Tower A - 12" with "(5)" on a
		// second line.
		building.setText(mList.get(position).getBuilding_name() + " - "
				+ mList.get(position).getFlatNo_HouseNo() + "\n(" 
				+ mList.get(position).getBuilding_id()+")");
		calender.setTypeface(AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext()));
		calender.setText(R.string.calender);
		calender.setTextSize(20.0f);

		// Turns the server's ISO-style timestamp into day, short month name, year and 24-hour
		// time. An unparseable value is shown as received.
		DateFormat format 		= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		DateFormat updateformat 	= new SimpleDateFormat("dd-MMM-yyyy HH:mm");
		Date date 					= null;
		try {
			date 					= format.parse(mList.get(position).getFollowup_datetime());
			followUpDateTxt.setText(updateformat.format(date));
		} catch (ParseException e) {
			followUpDateTxt.setText(mList.get(position).getFollowup_datetime());
			e.printStackTrace();
		}

		// Status 1 and 2 both show an update button and differ only in colour: dark on yellow for
		// 1, white on red for 2. Any other value is treated as visited.
		if(mList.get(position).getVisitStatus() == 1
				|| mList.get(position).getVisitStatus() == 2){
			status.setText("UPDATE VISIT");

			if (mList.get(position).getVisitStatus() == 1) {
				status.setTextColor(mContext.getColor(R.color.dark_text_color));
				status.setBackgroundColor(mContext.getColor(R.color.flat_yellow));
			}else{
				status.setTextColor(mContext.getColor(R.color.white_text_color));
				status.setBackgroundColor(mContext.getColor(R.color.flat_red));
			}
			
			status.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onUpdateClick(mList.get(position));
				}
			});
			
		}else{ // Visited Case
			status.setText("VISITED");

			status.setTextColor(mContext.getColor(R.color.flat_green));

			status.setBackgroundColor(mContext.getColor(R.color.white_text_color));

			// The empty listener still replaces one left on a recycled view by an update row, so
			// the button on a visited row does nothing.
			status.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
		}

		return view;
	}

}
