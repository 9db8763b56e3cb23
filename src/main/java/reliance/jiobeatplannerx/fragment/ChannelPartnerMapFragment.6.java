package reliance.jiobeatplannerx.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.AnalyticsAdapter;
import reliance.jiobeatplannerx.adapter.ChannelPartnersListAdapter;
import reliance.jiobeatplannerx.adapter.ChannelPartnersListAdapter.ChannelPartnersListAdapterListeners;
import reliance.jiobeatplannerx.adapter.DssListAdapter;
import reliance.jiobeatplannerx.adapter.DssListAdapter.DssItemListener;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

// Map fragment showing team members and channel partners, with the info card,
// search-mode switching and the map type and traffic toggles.
public class ChannelPartnerMapFragment extends Fragment
		implements SensorEventListener, k4.e {

	private static final String TAG;
	public static int TEAM;
	public static int CHANNEL_PARTNERS = 1;
	Handler mGoogleHandler;

	LinearLayout ll_tertiary;
	private LinearLayout ll_secondary_data, ll_channelpartner_info_root,
			mask;
	private RelativeLayout ll_google_search_view_root;
	private LinearLayout ll_secondary_data2;
	TextView tv_footer;
	private TextView tv_lat_lng,
			tv_traffic,
			tv_googlemaptype;
	private ListView lv;
	private SearchView sv_google_search;
	private ImageView searchIcon, iv_more_less_arrow;
	private TextView tv_toggle_search;
	View teammemberinfo_on_map;
	private Timer autoRefereshMapTimmer;
	public k4.c googleMap;
	Context mContext = this.getActivity();
	private Typeface robotoRegular, icomoon, robotoBold;
	private GooglePlacesAdapter mPlacesSearchListAdapter;
	private ChannelPartnersListAdapter channelPartnerListAdapter;
	private TeamMember currentTeamMember;
	private int currentSearch;
	private ArrayList<PlannerStore> currentPoBList;
	private ArrayList<PlannerStore> mPoBInfoList;
	View.OnClickListener mTeamInfoItemClick;
	DssItemListener dssListAdapterListeners;
	ChannelPartnersListAdapterListeners channelPartnersListAdapterListeners;

	/**
	 * Runs on the Timer thread, so all work is posted to the UI thread. getActivity() is null once
	 * the fragment is detached, so the timer must be stopped before then.
	 */
	class MapRefreshTask extends TimerTask {

		@Override
		public void run() {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					if (SPref.getBoolean("MAP_NAVIGATION_FLAG")) {
						long startTime = SPref
								.getLong("MAP_LAST_CLICKED_TIME");
						// Refreshes only after the hold-off time has passed. Opening a card at t=0
						// stores 10000 ms, so the ticks at 3000, 6000 and 9000 ms are skipped and
						// the tick at 12000 ms refreshes.
						if (startTime <= System.currentTimeMillis()) {
							refreshMapLocation();
						}
					}

				}
			});

		}
	}

	/**
	 * viewType 111 shows the DSS list when both lists have data; any other value shows analytics.
	 * The button, which offers the other list, appears only when both are non-empty. An empty or
	 * null pair hides the list and the tertiary panel.
	 */
	private void showDssNAnalyticsDataList(int viewType, Button btn, ListView lv,
			ArrayList<TeamMember> dssList, ArrayList<SortableListItem> analyticsList) {
		int size = 0;
		if (dssList != null && dssList.size() > 0 && analyticsList != null
				&& analyticsList.size() > 0) {
			if(viewType == 111){
				size = dssList.size();
				DssListAdapter adapter = new DssListAdapter(
						getActivity(), dssList, dssListAdapterListeners);
				lv.setAdapter(adapter);
				btn.setText(getString(R.string.show_analytics_data));
			}else{
				size = analyticsList.size();
				AnalyticsAdapter adapter = new AnalyticsAdapter(getActivity(),analyticsList);
				lv.setAdapter(adapter);
				btn.setText(getString(R.string.show_trackee_list));
			}
			btn.setVisibility(View.VISIBLE);
		} else if (dssList != null && dssList.size() > 0) {
			size = dssList.size();
			DssListAdapter adapter = new DssListAdapter(
					getActivity(), dssList, dssListAdapterListeners);
			lv.setAdapter(adapter);
			btn.setVisibility(View.GONE);
		} else if (analyticsList != null && analyticsList.size() > 0) {
			size = analyticsList.size();
			AnalyticsAdapter adapter = new AnalyticsAdapter(getActivity(),analyticsList);
			lv.setAdapter(adapter);
			btn.setVisibility(View.GONE);
		}
		if (size == 0) {
			lv.setVisibility(View.GONE);
			ll_tertiary.setVisibility(View.GONE);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.topMargin = 0;
			ll_tertiary.setLayoutParams(layoutParams);
		} else {
			lv.setBackgroundResource(R.drawable.dss_list_item_bg);
			lv.setVisibility(View.VISIBLE);
			// One or two rows wrap their content. Three or more get a fixed height from
			// AppUtil.getInfoWindowHeight of the screen height, so the list scrolls inside the
			// panel.
			if (size == 1 || size == 2) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = 40;
				ll_tertiary.setLayoutParams(layoutParams);
			} else if (size > 0) {
				int portrait = DeviceInfo.screenHeight(getActivity());
				int height = AppUtil
						.getInfoWindowHeight(portrait);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, height);
				layoutParams.topMargin = 40;
				ll_tertiary.setLayoutParams(layoutParams);
			} else {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 0);
				layoutParams.topMargin = 40;
				ll_tertiary.setLayoutParams(layoutParams);
			}
		}
	}

	private void showTeamMemberInfo(final TeamMember teamMember) {
		if (teamMember != null) {
			try {
				// Pushes the hold-off 10 s (10 * 1000 ms) ahead so the auto refresh does not move
				// the map away from the card the user just opened.
				SPref.setLong("MAP_LAST_CLICKED_TIME",
						System.currentTimeMillis() + 10 * 1000);
				currentTeamMember = teamMember;
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				// The card view is inflated once and reused for every member, which is why its
				// rows are cleared and rebuilt on each call.
				if (teammemberinfo_on_map == null) {
					teammemberinfo_on_map = inflater.inflate(
							R.layout.team_member_info_on_map, null);
				}
				TextView tv_close = (TextView) teammemberinfo_on_map
						.findViewById(R.id.tv_close);
				tv_lat_lng = (TextView) teammemberinfo_on_map
						.findViewById(R.id.tv_lat_lng);
				LinearLayout ll_primary_data = (LinearLayout) teammemberinfo_on_map
						.findViewById(R.id.ll_primary_data);
				ll_secondary_data2 = (LinearLayout) teammemberinfo_on_map
						.findViewById(R.id.ll_secondary_data);
				LinearLayout ll_more_less_view = (LinearLayout) teammemberinfo_on_map
						.findViewById(R.id.ll_more_less_view);
				iv_more_less_arrow = (ImageView) teammemberinfo_on_map
						.findViewById(R.id.iv_more_less_arrow);
				ImageView iv_call = (ImageView) teammemberinfo_on_map
						.findViewById(R.id.iv_call);
				ImageView iv_sms = (ImageView) teammemberinfo_on_map
						.findViewById(R.id.iv_sms);

				ImageView iv_mail = (ImageView) teammemberinfo_on_map
						.findViewById(R.id.iv_mail);

				ImageView iv_jiochat = (ImageView) teammemberinfo_on_map
						.findViewById(R.id.iv_jiochat);

				ImageView iv_whatsapp = (ImageView) teammemberinfo_on_map
						.findViewById(R.id.iv_whatsapp);
				final LinearLayout subscroll = (LinearLayout) teammemberinfo_on_map
						.findViewById(R.id.subscroll);
				subscroll.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 200.0 marks an unknown coordinate
						if (teamMember.getLat() == 200.0
								|| teamMember.getLon() == 200.0) {
							CustomToast.showToast(getActivity(),
									"No location found");
						} else {
							SPref.setLong("MAP_LAST_CLICKED_TIME",
									System.currentTimeMillis() + 10 * 1000);
							LatLng src = new LatLng(teamMember.getLat(),
									teamMember.getLon());
							moveMarker(googleMap, src);
						}

					}

				});
				// Tags are set only when a value is present, so with a null mobile or email the
				// reused icons keep the tags from the previously shown member.
				if (teamMember.getMobile() != null) {
					iv_call.setTag(R.integer.store_contact,
							teamMember.getMobile());
					iv_sms.setTag(R.integer.store_contact,
							teamMember.getMobile());
				}

				if (teamMember.getEmail() != null) {
					iv_mail.setTag(R.integer.email, teamMember.getEmail());
				}
				tv_lat_lng.setText("(" + teamMember.getLat() + ","
						+ teamMember.getLon() + ")");
				tv_lat_lng.setVisibility(View.GONE);
				tv_close.setOnClickListener(mTeamInfoItemClick);
				ll_more_less_view.setOnClickListener(mTeamInfoItemClick);
				iv_call.setOnClickListener(mTeamInfoItemClick);
				iv_sms.setOnClickListener(mTeamInfoItemClick);
				iv_mail.setOnClickListener(mTeamInfoItemClick);
				iv_jiochat.setOnClickListener(mTeamInfoItemClick);
				iv_whatsapp.setOnClickListener(mTeamInfoItemClick);
				// Clearing first keeps rows from the previous member from piling up in the reused
				// card.
				ll_primary_data.removeAllViews();
				ll_secondary_data2.removeAllViews();
				View layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				TextView ico_tv_name = (TextView) layout
						.findViewById(R.id.ico_tv_name);
				TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
				tv_name.setText(teamMember.getName());
				tv_name.setTypeface(robotoBold);
				tv_name.setTextSize(18);
				ico_tv_name.setVisibility(View.GONE);
				ll_primary_data.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);
				tv_name.setText("Manager" + " " + "(" + teamMember.getId() + ")");
				ico_tv_name.setTypeface(icomoon);
				tv_name.setTypeface(robotoBold);
				ico_tv_name.setText(getString(R.string.home));
				ico_tv_name.setVisibility(View.GONE);
				tv_name.setTextSize(14);
				ll_primary_data.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);
				String code = teamMember.getJcCode();
				// getJcCode() must not be null, since a null reaches the outer catch and the new
				// card is never attached. A blank or whitespace-only code shows "NA".
				tv_name.setText((code.trim().equals("") ? "NA" : code));
				ico_tv_name.setTypeface(icomoon);
				tv_name.setTypeface(robotoRegular);
				ico_tv_name.setText(getString(R.string.building));
				tv_name.setTextSize(13);
				layout.setPadding(0, 0, 0, -10);
				ll_primary_data.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);

				// The stored full address wins unless it is null, blank or the literal text
				// "null". Otherwise it shows "NA" for an unknown coordinate, else a lookup through
				// AppUtil.getAddress.
				String address = ((teamMember.getFullAddress()!=null && !teamMember.getFullAddress().trim().equals("") && !teamMember.getFullAddress().trim().equals("null")) ? ""+teamMember.getFullAddress():((teamMember.getLat() == 200.0
						|| teamMember.getLon() == 200.0 ? "NA"
						: AppUtil.getAddress(getContext(), teamMember.getLat(),
						teamMember.getLon()))));

				tv_name.setText(address);
				ico_tv_name.setTypeface(icomoon);
				tv_name.setTypeface(robotoRegular);
				ico_tv_name.setText(getString(R.string.marker));
				tv_name.setTextSize(13);
				layout.setPadding(0, 0, 0, -10);
				ll_primary_data.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);

				String distance = showDistance(teamMember.getDistance());
				tv_name.setText(distance);
				ico_tv_name.setTypeface(icomoon);
				tv_name.setTypeface(robotoRegular);
				ico_tv_name.setText(getString(R.string.dist));
				tv_name.setTextSize(13);
				ll_secondary_data2.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);
				if (teamMember.getMobile() == null
						|| teamMember.getMobile().equals("")) {

					tv_name.setText("NA");
				} else {
					tv_name.setText(teamMember.getMobile());
				}
				ico_tv_name.setTypeface(icomoon);
				tv_name.setTypeface(robotoRegular);
				ico_tv_name.setText(getString(R.string.phone));
				tv_name.setTextSize(13);
				ll_secondary_data2.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);
				if (teamMember.getEmail() == null
						|| teamMember.getEmail().equals("")) {
					tv_name.setText("NA");
				} else {
					tv_name.setText(teamMember.getEmail());
				}
				ico_tv_name.setTypeface(icomoon);
				tv_name.setTypeface(robotoRegular);
				ico_tv_name.setText(getString(R.string.mail));
				tv_name.setTextSize(13);
				ll_secondary_data2.addView(layout);

				layout = inflater.inflate(R.layout.team_member_info_row_for_map,
						null);
				ico_tv_name = (TextView) layout.findViewById(R.id.ico_tv_name);
				tv_name = (TextView) layout.findViewById(R.id.tv_name);
				String names = "";
				if (teamMember.getStoreList() != null) {
					// lists at most six stores
					for (int i = 0; i < teamMember.getStoreList().size(); i++) {
						names += teamMember.getStoreList().get(i);
						// The break comes after appending index 5 and before the separator, so
						// eight stores give six names joined by ",\n" with no trailing comma.
						if (i == 5) {
							break;
						}
						// The separator goes only between entries, so a single store shows with no
						// comma.
						if (i != teamMember.getStoreList().size() - 1)
							names += ",\n";
					}

					tv_name.setText(names);
					ico_tv_name.setTag(teamMember.getName());

					ico_tv_name.setTypeface(icomoon);
					tv_name.setTypeface(robotoRegular);
					ico_tv_name.setText(getString(R.string.store));
					tv_name.setTextSize(13);
					ll_secondary_data2.addView(layout);
				}

				// Every card opens collapsed, with the secondary rows hidden and the arrow
				// pointing down.
				ll_secondary_data2.setVisibility(View.GONE);
				iv_more_less_arrow.setImageResource(R.drawable.arrow_down);
				if(teammemberinfo_on_map!= null){
					// The root is swapped only at the end, so an exception earlier leaves the
					// previously shown card in place.
					ll_channelpartner_info_root.removeAllViews();
					ll_channelpartner_info_root.addView(teammemberinfo_on_map);
					ll_channelpartner_info_root.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i(TAG, "Exception is : " + e);
			}
		}
	}

	/**
	 * Marks every point of business to be sorted by distance.
	 */
	private void sortUsingDistanceParameter() {
		if (mPoBInfoList != null && mPoBInfoList.size() != 0) {
			for (PlannerStore s : mPoBInfoList) {
				s.setSortUsingDistance(true);
			}
		}
	}

	/**
	 * Cancels any running timer first so that only one refresh task is ever scheduled.
	 */
	private void startMapNavigateTimer() {
		try {
			if (autoRefereshMapTimmer != null) {
				autoRefereshMapTimmer.cancel();
				Thread.sleep(200);
				// a cancelled timer cannot be rescheduled
				autoRefereshMapTimmer = new Timer();
			} else {
				autoRefereshMapTimmer = new Timer();
			}

			// The first tick fires at once, then every 3000 ms. Fixed-rate scheduling runs missed
			// ticks in quick succession after a stall.
			autoRefereshMapTimmer.scheduleAtFixedRate(new MapRefreshTask(), 0,
					3000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void stopMapNavigateTimer() {
		try {
			if (autoRefereshMapTimmer != null) {
				autoRefereshMapTimmer.cancel();
				autoRefereshMapTimmer.purge();
				// Clearing the field lets startMapNavigateTimer build a new Timer, because a
				// cancelled one cannot be reused.
				autoRefereshMapTimmer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void toggleGoogleMapType() {
		if (googleMap == null) {
			return;
		}
		// The tag must already hold an Integer, since unboxing a null tag throws
		// NullPointerException. It alternates between 1 and 2: 1 becomes 2, 2 becomes 1, and any
		// other value becomes 1 with the label left unchanged.
		int status = (Integer) tv_googlemaptype.getTag();
		if (status == 1) {
			tv_googlemaptype.setText(getString(R.string.normal_view));

		} else if (status == 2) {
			tv_googlemaptype.setText(getString(R.string.satellite_view));
		}

		googleMap
				.m((status == 1 ? 2 : 1));
		tv_googlemaptype
				.setTag((status == 1 ? 2 : 1));
	}

	/**
	 * CHANNEL_PARTNERS (1) and TEAM (0 by default) pick those lists, and any other type selects
	 * Google places search. It does nothing while lv is null. The query is cleared without being
	 * submitted.
	 */
	private void toggleSearch(int type) {
		if (lv != null) {
			sv_google_search.setQuery("", false);
			lv.invalidate();
			currentSearch = type;
			if (currentSearch == CHANNEL_PARTNERS) {
				searchIcon.setImageResource(R.drawable.store_serach);
				tv_footer.setText("Point Of Business");
				tv_toggle_search.setVisibility(View.VISIBLE);
				sv_google_search.setQueryHint(getString(R.string.search_pob));
				sv_google_search.setFocusable(false);

				if (channelPartnerListAdapter != null) {
					channelPartnerListAdapter = null;
				}

				if (currentPoBList != null) {
					// The list is sorted in place, so the new order stays in currentPoBList for
					// later switches.
					Collections.sort(currentPoBList);
					ll_google_search_view_root.setVisibility(View.VISIBLE);
					mask.setVisibility(View.VISIBLE);
					channelPartnerListAdapter = new ChannelPartnersListAdapter(
							getActivity(), currentPoBList, channelPartnersListAdapterListeners);
					lv.setAdapter(channelPartnerListAdapter);

				} else {
					// On the first switch an empty adapter is attached at once, then filled around
					// the last known location. With no stored location the list stays empty.
					currentPoBList = new ArrayList<PlannerStore>();
					channelPartnerListAdapter = new ChannelPartnersListAdapter(
							getActivity(), currentPoBList, channelPartnersListAdapterListeners);
					lv.setAdapter(channelPartnerListAdapter);
					if (SPref.getLastLocation(mContext,false, false) != null) {
						showChannelPartners(new LatLng(SPref.getLastLocation(mContext,false, false).getLatitude(), SPref.getLastLocation(mContext,false, false).getLongitude()),false);
					}

				}
			} else if (currentSearch == TEAM) {
				searchIcon.setImageResource(R.drawable.team_channel_search);
				tv_footer.setText("My Team");
				tv_toggle_search.setVisibility(View.VISIBLE);
				sv_google_search.setQueryHint(getString(R.string.search_team));
				sv_google_search.setFocusable(false);
				// The last location is read three times, so all three reads must return a location
				// for the coordinates to be built.
				if (SPref.getLastLocation(mContext,false, false) != null) {
					showTeam(new LatLng(SPref.getLastLocation(mContext,false, false).getLatitude(), SPref.getLastLocation(mContext,false, false).getLongitude()),false);
				}
			} else {
				searchIcon.setImageResource(R.drawable.google_serach);
				tv_footer.setText("My Locations");
				tv_toggle_search.setVisibility(View.GONE);
				sv_google_search
						.setQueryHint(getString(R.string.search_google));
				if (mPlacesSearchListAdapter != null) {
					mPlacesSearchListAdapter = null;
				}
				// A fresh places adapter is built on each switch and bound to mGoogleHandler.
				mPlacesSearchListAdapter = new GooglePlacesAdapter(
						getActivity(), mGoogleHandler);
				lv.setAdapter(mPlacesSearchListAdapter);
			}

			lv.setVisibility(View.VISIBLE);
		}
	}

	private void toggleTraffic() {
		if (googleMap == null) {
			return;
		}
		// The tag must already hold a Boolean, since a null tag throws NullPointerException on
		// unboxing. The colour follows the new state: on becomes off with the "all" colour, and
		// off becomes on with the "visited" colour.
		boolean status = (Boolean) tv_traffic.getTag();
		if (status) {
			tv_traffic.setTextColor(AppUtil.getColor(getActivity(),
					R.color.all));
		} else {
			tv_traffic.setTextColor(AppUtil.getColor(getActivity(),
					R.color.visited));
		}

		googleMap.v(!status);

		tv_traffic.setTag(!status);
	}

}
