/*
 * Binds a copied list of TeamMember objects to list rows. Each row shows a name, id, distance,
 * last check-in or check-out time, a photo, and a store-visit status label with a coloured circle.
 * The action icons and the row body report clicks to the TeamMemberListener given at construction,
 * passing the member at that row's position. At most one row is expanded at a time: selecteditem
 * holds its position, a tap toggles it and calls notifyDataSetChanged, and getView then swaps that
 * row's id, distance and rellay2 for the action footer. showDistance formats metres for the
 * distance column.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.ImageUtil;
import reliance.jiobeatplannerx.util.TextDrawable;

@SuppressWarnings("unused")
public class TeamMembersAdapter extends BaseAdapter{
	Context mContext = null;
	ArrayList<TeamMember> teamMembers = null;
	TeamMemberListener listAdapterListeners;
	Resources mResources = null;
	/**
	 * Position of the expanded row, or -1 when no row is expanded; only the row-body click handler
	 * changes it.
	 */
	int selecteditem =-1;
    /**
     * Each circle is loaded once in the constructor and reused as the status-circle background on
     * every row.
     */
    Drawable mCircleGreenBG =null, mCircleYelloBG=null, mCircleBlueBG=null, mCircleRedBG=null;
    private Typeface robotoBold,robotoRegular;
    TextView statusImg;

    public interface TeamMemberListener {
		void onCallButtonClick(TeamMember teamMember);
		void onMessageButtonClick(TeamMember teamMember);
		void onLocateButtonClick(TeamMember teamMember);
		void onEmailButtonClick(TeamMember teamMember);
		void onJioChatButtonClick(TeamMember teamMember);
		void onWhatsappButtonClick(TeamMember teamMember);
		void onItemClick(TeamMember teamMember);
	}
	
	public TeamMembersAdapter(Context context, ArrayList<TeamMember> teamMembers, TeamMemberListener listAdapterListeners) {
		// Copies the caller's list so later changes to it do not reach the adapter; passing a null
		// list throws here.
		this.teamMembers = new ArrayList<TeamMember>(teamMembers);
		mContext = context;
		robotoBold = AppUtil.getRobotoBoldTypeface(mContext);
		robotoRegular = AppUtil.getRobotoRegularTypeface(mContext);
	    mResources = context.getResources();
	    mCircleGreenBG = mResources.getDrawable(R.drawable.circle_green_bg);
	    mCircleYelloBG = mResources.getDrawable(R.drawable.circle_yellow_bg);
	    mCircleBlueBG = mResources.getDrawable(R.drawable.circle_blue_bg);
	    mCircleRedBG = mResources.getDrawable(R.drawable.circle_red_bg);
		this.listAdapterListeners = listAdapterListeners;
	}
	
	
	/**
	 * Maps status 1 to Not Visited, 2 to Checked-In and 3 to Visited, and shows any other value as
	 * Not Visited. The circle is set on the statusImg field. Here Checked-In takes the green
	 * circle and Visited the yellow one, the reverse of the store-status colours in getView.
	 */
	private void setLabelTextAndColor(TeamMember teamMember, TextView storeStatusText) {
		int vtStatus = teamMember.getStatus();

		storeStatusText.setVisibility(View.VISIBLE);
		switch (vtStatus) {
			case 1:
				storeStatusText.setText("Not Visited");
				storeStatusText.setTextColor(mContext.getResources().getColor(R.color.not_visited));
				statusImg.setBackgroundDrawable(mCircleRedBG);
				break;
			case 2:
				storeStatusText.setText("Checked-In");
				storeStatusText.setTextColor(mContext.getResources().getColor(R.color.checked_in));
				statusImg.setBackgroundDrawable(mCircleGreenBG);
				break;
			case 3:
				storeStatusText.setText("Visited");
				storeStatusText.setTextColor(mContext.getResources().getColor(R.color.visited));
				statusImg.setBackgroundDrawable(mCircleYelloBG);
				break;
			default:
				storeStatusText.setText("Not Visited");
				storeStatusText.setTextColor(mContext.getResources().getColor(R.color.not_visited));
				statusImg.setBackgroundDrawable(mCircleRedBG);
		}
	}

	@Override
	public int getCount() {
		return teamMembers.size();
	}

	@Override
	public Object getItem(int position) {
		return teamMembers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused without a holder, so every view is looked up again and every
		// text, visibility and listener is set on each call; leaving one unset would show the
		// previous row's state.
		View rowView = convertView;
        RelativeLayout  main_rellay,rellay2 ;
		if (rowView == null) {
			rowView = LayoutInflater.from(mContext).inflate(R.layout.dss_list_item_dashboard, null);
		}
		main_rellay = (RelativeLayout) rowView.findViewById(R.id.main_rellay);
		rellay2 = (RelativeLayout) rowView.findViewById(R.id.rellay2);
	    final ImageView callIcon = (ImageView) rowView.findViewById(R.id.iv_call);
	    final ImageView smsIcon = (ImageView) rowView.findViewById(R.id.iv_sms);
	    final ImageView mailIcon = (ImageView) rowView.findViewById(R.id.iv_mail);
	    final ImageView jiochat = (ImageView) rowView.findViewById(R.id.iv_jiochat);
	    final ImageView whatsapp = (ImageView) rowView.findViewById(R.id.iv_whatsapp);
	    final ImageView locateIcon = (ImageView) rowView.findViewById(R.id.iv_locate);
		TextView dss_name = (TextView) rowView.findViewById(R.id.dss_name2);
		TextView storeStatusDatetime = (TextView) rowView.findViewById(R.id.tv_dss_status_datetime);
		HorizontalScrollView detailFooter = (HorizontalScrollView) rowView.findViewById(R.id.detailfooter);
		TextView storeStatusText = (TextView) rowView.findViewById(R.id.tv_store_status);
		dss_name.setTypeface(robotoBold);
        ImageView dss_pic = (ImageView) rowView.findViewById(R.id.dss_pic);
		// Clips the photo to the view's outline, so a shaped background such as a circle also
		// shapes the picture.
		dss_pic.setClipToOutline(true);
        TextView tv_storeImage = (TextView) rowView.findViewById(R.id.tv_store_image);
        tv_storeImage.setTypeface(AppUtil.getIcomoonTypeface(mContext));
		dss_name.setText(teamMembers.get(position).getName());

		// A check-out time takes precedence over a check-in time; with neither, the time line is
		// hidden.
		if (!TextUtils.isEmpty(teamMembers.get(position).getCheckedOutOn())) {
			storeStatusDatetime.setText(AppUtil.getCheckInOutStatusDateTime(mContext, teamMembers.get(position).getCheckedOutOn()));
			storeStatusDatetime.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(teamMembers.get(position).getCheckedInOn())) {
			storeStatusDatetime.setText(AppUtil.getCheckInOutStatusDateTime(mContext, teamMembers.get(position).getCheckedInOn()));
			storeStatusDatetime.setVisibility(View.VISIBLE);
		} else {
			storeStatusDatetime.setVisibility(View.GONE);
		}
		TextView storeId = (TextView)rowView.findViewById(R.id.eid);
		TextView dist = (TextView)rowView.findViewById(R.id.dist);
		storeId.setTypeface(robotoBold);
		dist.setTypeface(robotoRegular);
		storeId.setText(teamMembers.get(position).getId());
	    dist.setText(showDistance(teamMembers.get(position).getDistance()));

        // The photo is loaded only outside development builds and only when a URL is present.
        // Otherwise the image view shows the default photo again.
        if (!ServerConfig.DEVELOPMENT_BUILD && !TextUtils.isEmpty(teamMembers.get(position).getImgUrl())) {
			ImageUtil.loadImage(mContext, teamMembers.get(position).getImgUrl(), "", dss_pic);
		} else {
			dss_pic.setImageResource(R.drawable.photo_default);
		}
		// A new glyph drawable is built on each bind and placed to the left of the distance text.
		TextDrawable icon = new TextDrawable(mContext, AppUtil.getIcomoonTypeface(mContext), R.string.dist);
		icon.setSizeDP(mContext, 20);
	    icon.setColor(mContext.getResources().getColor(R.color.storeListTextColor));
	    dist.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

		// Unlike setLabelTextAndColor, which treats unknown values as Not Visited, this mapping
		// leaves an unknown store status blank.
		int vtStore = teamMembers.get(position).getStatusOnStore();
		storeStatusText.setVisibility(View.VISIBLE);
		// 1 shows a red circle, 2 yellow and 3 green. Any other value clears the text and circle.
		switch (vtStore) {
			case 1:
				storeStatusText.setText("Not Visited");
				storeStatusText.setTextColor(mContext.getResources().getColor(R.color.not_visited));
				tv_storeImage.setBackgroundDrawable(mCircleRedBG);
				break;
			case 2:
				storeStatusText.setText("Checked-In");
				storeStatusText.setTextColor(mContext.getResources().getColor(R.color.checked_in));
				tv_storeImage.setBackgroundDrawable(mCircleYelloBG);
				break;
			case 3:
				storeStatusText.setText("Visited");
				storeStatusText.setTextColor(mContext.getResources().getColor(R.color.visited));
				tv_storeImage.setBackgroundDrawable(mCircleGreenBG);
				break;
			default:
				storeStatusText.setText("");
				tv_storeImage.setBackgroundDrawable(null);
		}

		// Every bind attaches fresh listeners that capture this call's position, so a recycled row
		// reports the member it now shows, not the one it was first built for.
		locateIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listAdapterListeners.onLocateButtonClick(teamMembers.get(position));
			}
		});
		
		
		callIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listAdapterListeners.onCallButtonClick(teamMembers.get(position));
			}
		});
		
		smsIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listAdapterListeners.onMessageButtonClick(teamMembers.get(position));
			}
		});
		mailIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listAdapterListeners.onEmailButtonClick(teamMembers.get(position));
			}
		});
		jiochat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listAdapterListeners.onJioChatButtonClick(teamMembers.get(position));
			}
		});
		whatsapp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listAdapterListeners.onWhatsappButtonClick(teamMembers.get(position));
			}
		});
		
		// Tapping the expanded row collapses it, and tapping any other row expands that one, which
		// collapses the previous one. onItemClick fires in both cases, and the refresh re-runs
		// getView so that every visible row redraws its expanded state.
		main_rellay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(selecteditem==position)
				{
					selecteditem =-1;
				}
				else{
				   selecteditem=position;
				}
				listAdapterListeners.onItemClick(teamMembers.get(position));
				notifyDataSetChanged();
			}
		});
		
		// The expanded row hides the id, the distance and the rellay2 section, and shows the
		// action footer on the selected background. Every other row gets the reverse, which also
		// resets a recycled row that was previously expanded.
		if(selecteditem==position)
		 {
			rellay2.setVisibility(View.GONE);
			detailFooter.setVisibility(View.VISIBLE);
			main_rellay.setBackgroundResource(R.drawable.dss_list_item_bg_sel_d);
			storeId.setVisibility(View.GONE);
			dist.setVisibility(View.GONE);
		 }
	     else{
	    	rellay2.setVisibility(View.VISIBLE);
			detailFooter.setVisibility(View.GONE);		    	
			main_rellay.setBackgroundResource(R.drawable.dss_list_item_bg_d);
			storeId.setVisibility(View.VISIBLE);
			dist.setVisibility(View.VISIBLE);
	      }
		
		return rowView;
	}
	/**
	 * Turns a distance in metres into whole kilometres plus the leftover metres, truncating
	 * fractions: 2350.0 gives "2 km 350 m", 999.9 gives "999 m" and 1000 gives "1 km 0 m". Only
	 * exactly -1 yields "NA"; another negative value such as -5 gives "-5 m".
	 */
	public String showDistance(double distance) {
	      if (distance == -1)
			return "NA";
	   	String distanceStr = "";
		int distanceKM = 0;
		int distanceM = 0;
		if (distance >= 1000) {
			distanceKM = (int) (distance / 1000);
			distanceStr = distanceStr + distanceKM + " km ";
		}
		// Keeps only the metres past the whole kilometres, so 2350 becomes 350.
		distance = distance % 1000;
		if (distance < 1000) {
			distanceM = (int) (distance);
			
			distanceStr = distanceStr + distanceM + " m";
			return distanceStr;
		} else
			return distanceStr;

	}
	
}
