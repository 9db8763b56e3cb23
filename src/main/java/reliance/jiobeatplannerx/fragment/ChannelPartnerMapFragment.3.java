package reliance.jiobeatplannerx.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import k4.a_2;
import k4.b_2;

import m4.i_2;
import m4.j_2;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.ChannelPartnersListAdapter;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.adapter.TeamListAdapter;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.PoBItem;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.beans.network.PrmIdRequest;
import reliance.jiobeatplannerx.beans.network.PlaceSearchRequest;
import reliance.jiobeatplannerx.beans.network.UserIdRequest;
import reliance.jiobeatplannerx.network.NetworkManager;
import reliance.jiobeatplannerx.network.google.GoogleApiRequest;
import reliance.jiobeatplannerx.network.google.GoogleApiTask;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class ChannelPartnerMapFragment extends Fragment implements SensorEventListener,
		k4.e {

	private static final String TAG = ChannelPartnerMapFragment.class
			.getSimpleName();
	
	public  static int CHANNEL_PARTNERS = 1;
	/**
	 * TEAM is never assigned, so it is 0. That is also the starting value of currentSearch, so
	 * search acts in team mode before any toggle.
	 */
	public static  int TEAM;
	public static int GOOGLE_PLACES = 3;
	public static int MY_LOC = 22;

	private Resources mResources;

	private RadioButton rb_change_latlng;

	private LinearLayout ll_channelpartner_info_root;

	private Animation zoomout, zoomin, move_up, move_down;



	private reliance.jiobeatplannerx.control.EngineController baseEngObj;

	private SensorManager mSensorMgr;


	private TextView tv_lat_lng;

	private TextView tv_traffic, tv_googlemaptype;


	private i_2 mSelectedMarker;

	private SearchView sv_google_search;

	private RelativeLayout ll_google_search_view_root;
	RelativeLayout abovefooter;




	private ChannelPartnersListAdapter channelPartnerListAdapter;

	private GooglePlacesAdapter mPlacesSearchListAdapter;

	private String latLng;

	String contactNumber;

	private LinearLayout mask;

	TeamListAdapter teamListAdapter;
	private int currentSearch;

	private i_2 searchMarker;

	private PlannerStore currentPoBInfo;

	private int currentLocation;
	private View teamNPobView;

	public k4.c googleMap;

	/**
	 * Keyed by the partner PRM id, as looked up in handleStoreItemClick.
	 */
	public Map<String, i_2> storeIdAndMarkerMap;

	Context mContext = getActivity();

	Handler mGoogleHandler;

	/**
	 * Get the distance between the two latlng values in meters
	 */
	private float distanceBetween(LatLng currentLatLng1,
								  LatLng currentLatLng2) {
		Location location1 = new Location("gps");
		Location location2 = new Location("gps");

		location1.setLatitude(currentLatLng1.n);
		location1.setLongitude(currentLatLng1.o);

		location2.setLatitude(currentLatLng2.n);
		location2.setLongitude(currentLatLng2.o);

		// The result is in meters.
		float distanceInMeters = location1.distanceTo(location2);

		return distanceInMeters;
	}

	// Requests the sales stock of a channel partner when it has not been loaded yet
	private void fetchSalesStocksData(PlannerStore mPoB) {
		// Only type 1 stores are fetched, and only while no sales stock has been loaded, so an
		// empty list triggers the request again.
		if ((mPoB.getSalesStock() == null || mPoB.getSalesStock().size() == 0)
				&& mPoB.getType() == 1) {
			String prmId = mPoB.getPartnerPrmId();
			PrmIdRequest prmIdRequest = new PrmIdRequest();
			prmIdRequest.setPrmID(prmId);
			baseEngObj.addEngineRequest(152, prmIdRequest);
		}
	}

	// Requests the details of a team member when the store list has not been loaded yet
	private void fetchTeamMemberDetailData(TeamMember teamMember) {
		// An empty store list also triggers the request, not just a missing one.
		if (teamMember.getStoreList() == null || teamMember.getStoreList().size() == 0) {
			String userId = teamMember.getId();
			UserIdRequest userIdRequest = new UserIdRequest();
			userIdRequest.setUSERID(userId);
			baseEngObj.addEngineRequest(153, userIdRequest);
		}
	}

	// Renders the place name label into a bitmap to be used as a marker icon
	private Bitmap getPlacesMarker(String placeName) {
		View markerView = (LinearLayout) ((LayoutInflater) JioBeatPlanner.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.marker_places, null);
		((TextView) markerView.findViewById(R.id.tv_name)).setText(placeName);
		// A spec of 0 is UNSPECIFIED, so the view takes its natural size. The bitmap needs that
		// size, and the view must be laid out before it draws. A zero width or height makes
		// createBitmap throw.
		markerView.measure(0, 0);
		Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(),
				markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		markerView.layout(0, 0, markerView.getMeasuredWidth(),
				markerView.getMeasuredHeight());
		markerView.draw(canvas);
		return bitmap;
	}

	private void getSuggestedSearchDetails(String reference) {
		// Offline, a toast is shown and no request is made.
		if (!NetworkManager.getInstance().isDeviceOnline(getActivity())) {
			CustomToast.showToast(getActivity(),
					getString(R.string.network_unavailable));
			return;
		}
		String url = "https://maps.googleapis.com/maps/api/place/details/json?reference="
				+ reference + "&key=";
		Log.i(TAG, "Details url: " + url);
		GoogleApiRequest request = new GoogleApiRequest();
		request.setApiType(106);
		request.setRequestmethod("get");
		request.setUrl(url);
		request.setJson("");
		// The result comes back through mGoogleHandler, not as a return value.
		request.setmHandler(mGoogleHandler);
		request.setCtx(getActivity());
		new GoogleApiTask().execute(new GoogleApiRequest[]{request});
	}

	private void handleCurrentLocationClick() {
		try{
			abovefooter.setVisibility(View.GONE);
			currentLocation = MY_LOC;
			if (googleMap != null) {

				// The map's own location is used first. The last location saved in SPref is the
				// fallback.
				Location location = googleMap.i();
				if (location != null) {
					a_2 currentLocation = b_2.b(new LatLng(location.getLatitude(), location.getLongitude()));
					a_2 zoom = b_2.e(15f);
					googleMap.l(currentLocation);
					googleMap.e(zoom);
				} else  {
					if(SPref.getLastLocation(mContext,
							false, false) == null) {
						// Request id 22 matches MY_LOC. The camera does not move here;
						// MainActivity2 handles the response.
						int requestId = baseEngObj
								.getUnifiedLocation(
										JioBeatPlanner.getContext(), 22);
						((MainActivity2) getActivity())
								.checkResponse(
										requestId,
										getString(R.string.getting_unified_location),
										true);
						return;
					} else {
						if(searchMarker != null){
							searchMarker.e();
						}
						LatLng latLng = new LatLng(SPref.getLastLocation(mContext,
								false, false).getLatitude(),
								SPref.getLastLocation(mContext, false,
										false).getLongitude());
						//create marker
						j_2 markerOptions = new j_2();
						markerOptions.e(false);
						markerOptions.J(m4.c.c(R.drawable.maps_blue_dot));
						markerOptions.N(latLng);
						searchMarker = googleMap.b(markerOptions);
						// The tag marks this marker's type, like "STORE" on store markers.
						searchMarker.i("CURRENT_LOCATION");
						searchMarker.f(0);
						searchMarker.k(false);
						setMarkerAlphaValue(searchMarker);

						a_2 currentLocation = b_2.b(latLng);
						a_2 zoom = b_2.e(15f);
						googleMap.l(currentLocation);
						googleMap.e(zoom);
					}
				}
			}

		} catch (Exception e){
			e.printStackTrace();
		}
	}

	private void handleGoogleSearch() {
		sv_google_search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		sv_google_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			// Returning true on every branch, including the early toast returns, tells SearchView
			// the submit was handled.
			@Override
			public boolean onQueryTextSubmit(String arg0) {
				if (currentSearch == GOOGLE_PLACES) {

					if(sv_google_search != null) {
						String address = sv_google_search.getQuery().toString();
						if (TextUtils.isEmpty(address)) {
							CustomToast.showToast(getActivity(),
									getString(R.string.query_string_empty));
							return true;
						}

						PlaceSearchRequest locationRequest = new PlaceSearchRequest();
						locationRequest.setQuery(address);
						int requestId = baseEngObj.addEngineRequest(27, locationRequest);
						((MainActivity2) getActivity())
								.checkResponse(requestId,
										getString(R.string.fetching_address_details), false);
					}

				} else if (currentSearch == TEAM) {
					String member = sv_google_search.getQuery().toString();
					// Team and channel partner searches need at least 3 characters. Google Places
					// search only needs a non-empty query.
					if (TextUtils.isEmpty(member) || member.length() < 3) {
						CustomToast.showToast(getActivity(),
								getString(R.string.query_string_min));
						return true;
					}

					// The search centre comes from the saved Location if there is one, otherwise
					// from SPref's last latitude and longitude.
					if(SPref.getLastLocation(mContext,
							false, false) != null) {
						searchTeam(new LatLng(SPref.getLastLocation(mContext,
								false, false).getLatitude(),
								SPref.getLastLocation(mContext, false,
										false).getLongitude()), false);
					} else {
						JioBeatPlanner.getContext();
						searchTeam(new LatLng(SPref.getLastLatitude(),
								SPref.getLastLongitude()), false);
					}
				} else if(currentSearch == CHANNEL_PARTNERS) {
					String query = sv_google_search.getQuery().toString();
					if (TextUtils.isEmpty(query) || query.length() < 3) {
						CustomToast.showToast(getActivity(),
								getString(R.string.query_string_min));
						return true;
					}

					if(SPref.getLastLocation(mContext,
							false, false) != null) {
						searchChannelPartners(new LatLng(SPref.getLastLocation(mContext,
								false, false).getLatitude(),
								SPref.getLastLocation(mContext, false,
										false).getLongitude()), false);
					} else {
						JioBeatPlanner.getContext();
						searchChannelPartners(new LatLng(SPref.getLastLatitude(),
								SPref.getLastLongitude()), false);
					}


				}



				return true;
			}

			// Returning false while the adapter for the current mode is still null lets SearchView
			// do its default handling. Any mode other than CHANNEL_PARTNERS or GOOGLE_PLACES,
			// MY_LOC included, filters the team list.
			@Override
			public boolean onQueryTextChange(String query) {
				if (currentSearch == CHANNEL_PARTNERS) {

					if (channelPartnerListAdapter == null) {
						return false;
					}
					channelPartnerListAdapter.filter(query);
					return true;

				} else if (currentSearch == GOOGLE_PLACES) {

					if (mPlacesSearchListAdapter == null) {
						return false;
					}
					mPlacesSearchListAdapter.getFilter().filter(query);
					return true;

				} else {

					if (teamListAdapter == null) {
						return false;
					}
					teamListAdapter.filter(query);
					return true;

				}
			}

		});

	}

	private void initCreate(Bundle savedInstance) {
		mResources = getResources();

		MapView mapView = (MapView) teamNPobView.findViewById(R.id.map_dashBoard);
		mapView.b(savedInstance);
		mapView.c();

		try {
			k4.d_2.a(getActivity().getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This fragment implements k4.e and is registered with the map view here.
		mapView.a(this);

		zoomin = AnimationUtils.loadAnimation(getActivity(),
				R.anim.cross_zoon_in);
		zoomout = AnimationUtils.loadAnimation(getActivity(),
				R.anim.cross_zoom_out);

		move_up = AnimationUtils.loadAnimation(getActivity(),
				R.anim.pin_move_up);
		move_down = AnimationUtils.loadAnimation(getActivity(),
				R.anim.pin_move_down);

		mSensorMgr = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);

		// These calls run in order: the views must exist before tags, listeners and search are
		// set, and toggleSearch(TEAM) sets the starting mode last.
		initWidgets();
		initTag();
		registerListener();
		setIcomoon();
		handleGoogleSearch();
		toggleSearch(TEAM);


	}



	private void initTag() {
		tv_traffic.setTag(true);
		tv_googlemaptype.setTag(1);
	}


	private void handleStoreItemClick(PlannerStore mPoB) {
		try{

			ll_google_search_view_root.setVisibility(View.GONE);
			mask.setVisibility(View.GONE);

			// A store with latitude or longitude exactly 0 is ignored, and the click only hides
			// the search view and mask.
			if(mPoB != null && mPoB.getLatitude() != 0 && mPoB.getLongitude() != 0) {
				currentPoBInfo = mPoB;
				final LatLng storeLatLng = new LatLng(mPoB.getDefaultLat(), mPoB.getDefaultLng());
				mSelectedMarker = storeIdAndMarkerMap.get(mPoB.getPartnerPrmId());
				//Set channel partner tag on markers, to identify marker type
				mSelectedMarker.i("STORE");
				mSelectedMarker.h(storeLatLng);

				showChannelPartnerInfo(mPoB);

				moveMarker(googleMap, storeLatLng);

				// Show the channel partner info panel
				ll_channelpartner_info_root.setVisibility(View.VISIBLE);

				final PoBItem selectedBeatItem = new PoBItem();
				selectedBeatItem.setMarker(mSelectedMarker);
				selectedBeatItem.setPoB(mPoB);
				changeCurrentMarker(selectedBeatItem);

				// For example, a store at 12.5, 77.25 shows "lat/lon: (12.5,77.25)".
				latLng = "lat/lon: (" + storeLatLng.n + ","
						+ storeLatLng.o + ")";
				if (tv_lat_lng != null) {
					tv_lat_lng.setText(latLng);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	private void handlePhoneCall(String mgrMobile, String storeMobile) {

		// This is preset to the store number. When both numbers are valid, the dialog row that is
		// tapped replaces it.
		this.contactNumber = storeMobile;

		if (TextUtils.isEmpty(mgrMobile)
				&& TextUtils.isEmpty(storeMobile)) {
			CustomToast.showToast(getActivity(),
					getString(R.string.number_invalid));
			return;
		}

		// The chooser dialog appears only when both numbers are valid. Otherwise the single valid
		// one is used directly.
		if (AppUtil.isValidPhone(mgrMobile)
				&& AppUtil.isValidPhone(storeMobile)) {
			HashMap<String, String> numbers = new HashMap<>(1);
			numbers.put(getString(R.string.store_contact), storeMobile);
			numbers.put(getString(R.string.mgr), mgrMobile);

			callSMSDialog(getActivity(), 3,
					R.drawable.call, getString(R.string.call_to), numbers);

		} else if (AppUtil.isValidPhone(mgrMobile)) {
			contactNumber = mgrMobile;
			makePhoneCall();
		} else if (AppUtil.isValidPhone(storeMobile)) {
			contactNumber = storeMobile;
			makePhoneCall();
		} else {
			CustomToast.showToast(getActivity(),
					getString(R.string.number_invalid));
		}
	}

	private void handleSendSMS(String mgrMobile, String storeMobile) {

		if (TextUtils.isEmpty(mgrMobile)
				&& TextUtils.isEmpty(storeMobile)){
			CustomToast.showToast(getActivity(), "No number details found.");
			return;
		}

		if (AppUtil.isValidPhone(mgrMobile)
				&& AppUtil.isValidPhone(storeMobile)) {

			HashMap<String, String> numbers = new HashMap<>(1);
			numbers.put(getString(R.string.store_contact), storeMobile);
			numbers.put(getString(R.string.mgr), mgrMobile);

			callSMSDialog(getActivity(), 4,
					R.drawable.send_sms1, getString(R.string.sms_to), numbers);

		} else if (AppUtil.isValidPhone(mgrMobile)) {
			AppUtil.sendSMS(getActivity(), mgrMobile);
		} else if (AppUtil.isValidPhone(storeMobile)) {
			AppUtil.sendSMS(getActivity(), storeMobile);
		} else {
			CustomToast.showToast(getActivity(), "Invalid number details found.");
		}
	}

	private void handleJioChatClick() {
		if (AppUtil.isJioChatInstalled(getActivity())) {
			boolean result = AppUtil.openJioChat(getActivity());
			if(!result) {
				CustomToast.showToast(getActivity(), getString(R.string.unable_to_open_jiochat));
			}
		} else {
			CustomToast.showToast(getActivity(),
					getString(R.string.jio_chat_not_installed));
		}
	}

	/**
	 * Opens the send link for the member's mobile, appended as is, through whatever app handles
	 * the URL.
	 */
	private void handleWhatsAppClick(TeamMember teamMember){
		String mobile = teamMember.getMobile();
		String url = "https://api.whatsapp.com/send?phone="+mobile;
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	private void handleSendEmail(String email) {
		// An empty address and an invalid one get the same toast. Mail opens with an empty subject
		// and body.
		if(TextUtils.isEmpty(email)){
			CustomToast.showToast(getActivity(),getString(R.string.invalid_email));
			return;
		}
		if(AppUtil.isValidMail(email)){
			AppUtil.sendMail(getActivity(), email, "", "");
		}else{
			CustomToast.showToast(getActivity(),getString(R.string.invalid_email));
		}
	}

	private void callSMSDialog(final Context context, final int type,
			final int iconResId, String header,
			HashMap<String, String> numbers) {
		try {

			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Color 0 is fully transparent, so only the dialog layout's own background shows.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.setContentView(R.layout.call_sms_dialog);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setTitle(header);

			ImageView iv_icon = (ImageView) dialog.findViewById(R.id.iv_icon);
			TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
			LinearLayout ll_container = (LinearLayout) dialog
					.findViewById(R.id.ll_container);

			iv_icon.setImageResource(iconResId);
			// The window has no title bar, so the header is shown through tv_title.
			tv_title.setText(header);
			if (numbers != null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				Iterator<Map.Entry<String, String>> iter;
				Map.Entry<String, String> entry;
				iter = numbers.entrySet().iterator();
				while (iter.hasNext()) {
					View row = inflater.inflate(R.layout.call_sms_row, null);

					TextView tv_key = (TextView) row
							.findViewById(R.id.tv_contact_person);
					TextView tv_value = (TextView) row
							.findViewById(R.id.tv_contact_no);

					entry = iter.next();
					tv_key.setText(entry.getKey().toString());
					tv_value.setText(entry.getValue().toString());
					// The tag carries the number to the click listener, which reads it from the
					// tapped view.
					tv_value.setTag(entry.getValue().toString());
					tv_value.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// Type 3 calls and type 4 sends an SMS. With any other type, tapping a
							// row only closes the dialog.
							if (type == 3) {
								contactNumber = v.getTag().toString();
								makePhoneCall();
							} else if (type == 4) {
								AppUtil.sendSMS(getActivity(), v.getTag().toString());
							}
						}
					});
					// Each entry is removed once its row is built, so the map passed in by the
					// caller is empty afterwards. Row order follows HashMap iteration, which has
					// no fixed order.
					iter.remove();

					ll_container.addView(row);
				}
			}
			// If building the dialog throws, the exception is printed and no dialog is shown.
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
