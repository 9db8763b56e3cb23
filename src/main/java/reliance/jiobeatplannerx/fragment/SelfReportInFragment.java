/*
 * Shows a map screen where the user pans the map under a fixed cross and pin marker to pick a
 * location. onCreateView first reads the saved filter JSON into a set of checked names and a
 * comma-joined list, then inflates the layout, binds views through initCreate and updates a
 * notification text view in the hosting activity. When onMapReady gets the map, it configures it,
 * centres it on the last stored location and builds a touch listener that animates the marker.
 * When the map settles on a given tab with the change-location header shown, the point under the
 * cross is geocoded off the main thread and written into that header. onDestroy resets a stored
 * click time, stops a sync service and clears the map.
 */
package reliance.jiobeatplannerx.fragment;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.google.android.gms.maps.CameraUpdateFactory;
import app.config.AppConstants;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.RfsItem;
import reliance.jiobeatplannerx.beans.network.PobResponse;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.interfaces.MapTouchListener;
import reliance.jiobeatplannerx.service.LeadsSyncService;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;

public class SelfReportInFragment extends Fragment implements SensorEventListener, FragmentListener, com.google.android.gms.maps.OnMapReadyCallback,
		FragmentActionListener {

	/**
	 * Mode value checked in toggleSearch; onMapClickShow stores it in currentSearch.
	 */
	public static int GOOGLE_SEARCH = 4;
	Context mContext = getActivity();
	private Resources mResources;
	private ImageView iv_pin, iv_cross;
	NavigationMenu.NavigationItem navigationItem;
	private EngineController baseEngObj;

	private int currentSearch;
	private RelativeLayout ll_google_search_view_root;
	private MenuItem mapListMenuItem;

	private TouchableMapFragment mapFragment;
	BroadcastReceiver receiver;
	/**
	 * Comma-joined names of the checked filter items, set in onCreateView; it stays null when the
	 * filter JSON cannot be read.
	 */
	String currentPoBNetworkFlag;
	private Animation zoomin, zoomout, move_up, move_down;
	/**
	 * Removed in onDestroy only when it is not null.
	 */
	private com.google.android.gms.maps.model.TileOverlay mTileOverlay;
	LinearLayout changeLocationHeaderLayout;
	private View selfReportView;
	private LinearLayout mask;
	private TabLayout tabLayout;
	/**
	 * Null until onMapReady runs; getPinPointLatLng depends on it and returns null while it is
	 * missing.
	 */
	public com.google.android.gms.maps.GoogleMap googleMap;

	private TextView changedAddressTxt;

	/**
	 * Binds the screen's views, loads the pin animations and asks for the map.
	 */
	private void initCreate(Bundle bundle) {
		mResources = getResources();
		mapFragment = (TouchableMapFragment) getChildFragmentManager().findFragmentById(R.id.map_dashBoard);
		// The map arrives later through onMapReady on this fragment, which uses iv_cross, iv_pin
		// and tabLayout bound below.
		mapFragment.getMapAsync(this);
		zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.cross_zoon_in);
		zoomout = AnimationUtils.loadAnimation(getActivity(), R.anim.cross_zoom_out);
		move_up = AnimationUtils.loadAnimation(getActivity(), R.anim.pin_move_up);
		move_down = AnimationUtils.loadAnimation(getActivity(), R.anim.pin_move_down);
		// Needs selfReportView already inflated, which is why onCreateView calls initCreate only
		// after inflating the layout.
		iv_pin = selfReportView.findViewById(R.id.iv_pin);
		iv_cross = selfReportView.findViewById(R.id.iv_cross);
		ll_google_search_view_root = selfReportView.findViewById(R.id.ll_google_search_view_root);
		mask = selfReportView.findViewById(R.id.mask);
		tabLayout = selfReportView.findViewById(R.id.tabs_sr);
		changeLocationHeaderLayout = selfReportView.findViewById(R.id.change_location_header_layout);
		changedAddressTxt = selfReportView.findViewById(R.id.changedAddressTxt);
	}

	/**
	 * This screen starts no map refresh timer of its own, so there is nothing to stop.
	 */
	private void stopAutoRefreshMapTimer() {
	}

	/**
	 * Switches the search panel to the given mode; Google search (GOOGLE_SEARCH) is the one mode
	 * of this screen and shows the panel over the mask.
	 */
	private void toggleSearch(int which, boolean clearList) {
		// Any value is stored, but only GOOGLE_SEARCH changes visibility; other values leave the
		// panel and mask as they are.
		currentSearch = which;
		if (which == GOOGLE_SEARCH) {
			ll_google_search_view_root.setVisibility(View.VISIBLE);
			mask.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the my-location dot without its button, with the zoom controls on.
	 */
	private void addGoogleMapConfigSettings(com.google.android.gms.maps.GoogleMap mGoogleMap) {
		if (mGoogleMap == null) {
			return;
		}
		// Needs a location permission at runtime; onMapReady checks for one before calling this.
		mGoogleMap.setMyLocationEnabled(true);
		mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
		mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
	}

	/**
	 * The map point under the centre of the cross marker; null when the map or view is not ready.
	 */
	private LatLng getPinPointLatLng() {
		try {
			int[] locationInWindow = new int[2];
			// Screen coordinates of the cross's top-left corner.
			iv_cross.getLocationOnScreen(locationInWindow);
			// Adds half the size to reach the centre: a 48 by 48 cross at (100, 400) gives (124,
			// 424).
			Point pointInWindow = new Point(locationInWindow[0] + iv_cross.getWidth() / 2,
					locationInWindow[1] + iv_cross.getHeight() / 2);
			// A null googleMap throws here; the catch turns that into a null result.
			return googleMap.getProjection().fromScreenLocation(pointInWindow);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The first address line the geocoder finds for the point; null when it finds none or fails.
	 */
	private String getGeocodeAddress(LatLng latLng) {
		try {
			// Geocoder lookups block, so ChangedAddressTask calls this from doInBackground; at
			// most one result is asked for.
			List<Address> addresses = new Geocoder(getActivity(), Locale.getDefault())
					.getFromLocation(latLng.latitude, latLng.longitude, 1);
			if (addresses != null && !addresses.isEmpty()) {
				return addresses.get(0).getAddressLine(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sensor callbacks are empty; they exist only because the class implements
	 * SensorEventListener.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	// Looks up the address of the pin point and shows it in the changed-address header.
	public class ChangedAddressTask extends AsyncTask<String, Void, String> {
		LatLng latLng;

		public ChangedAddressTask(LatLng latLng) {
			super();
			this.latLng = latLng;
		}

		/**
		 * Runs off the main thread; a null latLng makes getGeocodeAddress throw internally and
		 * return null.
		 */
		protected String doInBackground(String... args) {
			String paramsString = getGeocodeAddress(latLng);
			return paramsString;
		}

		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// Runs on the main thread, so it can update the header view; the label resource is
			// passed again so setTextWithSpan can make that part bold.
			s = mResources.getString(R.string.changed_address_text) + " : " + s;
			AppUtil.setTextWithSpan(changedAddressTxt, s,
					mResources.getString(R.string.changed_address_text), new StyleSpan(Typeface.BOLD));
		}
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.menu_selfreportin, menu);
		// Items are read by index 0 to 3, so menu_selfreportin must define at least four items in
		// this order; the first is hidden.
		MenuItem searchMenuItem = menu.getItem(0);
		searchMenuItem.setIcon(getResources().getDrawable(
				R.drawable.ic_count_drawable));
		searchMenuItem.setVisible(false);
		TextDrawable textDrawable = new TextDrawable(getActivity(),
				AppUtil.getIcomoonTypeface(getActivity()), R.string.map_t);
		textDrawable.setColor(mResources.getColor(R.color.AppBarIcon));
		textDrawable.setSizeDP(getActivity(), 40);
		mapListMenuItem = menu.getItem(1);
		mapListMenuItem.setIcon(textDrawable);
		mapListMenuItem.setTitle("MAP");
		TextDrawable textDrawable2 = new TextDrawable(getActivity(),
				AppUtil.getIcomoonTypeface(getActivity()),
				R.string.icon_refresh);
		textDrawable2.setColor(mResources.getColor(R.color.AppBarIcon));
		textDrawable2.setSizeDP(getActivity(), 38);
		MenuItem refreshMenuItem = menu.getItem(2);
		refreshMenuItem.setIcon(textDrawable2);
		TextDrawable textDrawable3 = new TextDrawable(getActivity(),
				AppUtil.getIcomoonTypeface(getActivity()), R.string.icon_info);
		textDrawable3.setColor(getActivity().getResources().getColor(
				R.color.AppBarIcon));
		textDrawable3.setSizeDP(getActivity(), 38);
		MenuItem infoMenuItem = menu.getItem(3);
		infoMenuItem.setIcon(textDrawable3);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, Bundle savedInstanceState) {
		// A temporary filter wins and is copied into the permanent key; without one, the permanent
		// filter is used as it is.
		String temp_selected_filter = SPref.getString("KEY_TEMP_POB_RFS_LAYER_FILTER");
		if (!TextUtils.isEmpty(temp_selected_filter)) {
			SPref.setString("KEY_POB_RFS_LAYER_FILTER", temp_selected_filter);
		} else {
			temp_selected_filter = SPref.getString("KEY_POB_RFS_LAYER_FILTER");
		}
		com.google.gson.Gson gson = new com.google.gson.Gson();
		try {
			// Gson returns null for a null or empty string, so the loop then throws and the catch
			// skips updating the filter set and flag.
			PobResponse filterResponse = gson.fromJson(temp_selected_filter, PobResponse.class);
			Set<String> set = new HashSet<>();
			String rfsUrl = "";
			// Counts checked items, so a comma goes only before the second and later names:
			// checked A, unchecked B, checked C gives the set {A, C} and the list "A,C".
			int i = 0;
			for (RfsItem item : filterResponse.getPobRFS()) {
				if (item.isChecked()) {
					set.add(item.getRfsName());
					if (i != 0) {
						rfsUrl = rfsUrl + ",";
					}
					i++;
					rfsUrl = rfsUrl + item.getRfsName();
				}
			}

			SPref.setStringSet("KEY_POI_LAYER_FILTER", set);
			currentPoBNetworkFlag=rfsUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}
		GeoUtils.getLastFusedLatLng(getActivity());

		selfReportView = inflater.inflate(R.layout.fragment_selfreportin,
				container, false);
		// The fragment must have arguments holding a NavigationItem under this key, or this line
		// throws.
		navigationItem = (NavigationMenu.NavigationItem) getArguments()
				.getSerializable(
						getString(R.string.NAVIGATION_ITEM_BUNDLE));

		baseEngObj = EngineController.getInstance();

		// Runs after inflation because initCreate looks up views in selfReportView.
		initCreate(savedInstanceState);


		// The search panel and mask start hidden; onMapClickShow shows them.
		ll_google_search_view_root.setVisibility(View.GONE);
		mask.setVisibility(View.GONE);
		setHasOptionsMenu(true);
		// The message view lives in the host activity's layout, not this fragment's. It shows the
		// last stored message or is cleared and hidden when there is none.
		NotificationData notificationData = EngineController.getInstance().dbObj
				.getLastNotificationMessage();
		if (notificationData != null) {
			((TextView) getActivity().findViewById(R.id.tv_gcm_messages))
					.setText(notificationData.getMessage());
			getActivity().findViewById(R.id.tv_gcm_messages).setVisibility(
					View.VISIBLE);
		} else {
			((TextView) getActivity().findViewById(R.id.tv_gcm_messages))
					.setText("");
			getActivity().findViewById(R.id.tv_gcm_messages).setVisibility(
					View.GONE);
		}
		return selfReportView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the stored click time to 0 when the screen is destroyed.
		SPref.setLong("MAP_LAST_CLICKED_TIME", 0L);
		stopAutoRefreshMapTimer();
		// Stops LeadsSyncService through the context from JioBeatPlanner.getContext().
		JioBeatPlanner.getContext().stopService(new Intent(JioBeatPlanner.getContext(), LeadsSyncService.class));
		if (mTileOverlay != null) {
			mTileOverlay.remove();
		}
		if (googleMap != null) {
			googleMap.clear();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters the receiver from the local broadcast manager when the view is torn down.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				receiver);
	}

	/**
	 * Shows the search panel by switching to GOOGLE_SEARCH mode, which also shows the mask.
	 */
	public void onMapClickShow() {

		ll_google_search_view_root.setVisibility(View.VISIBLE);
		currentSearch = GOOGLE_SEARCH;
		toggleSearch(currentSearch, false);
	}

	@Override
	public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
		this.googleMap = googleMap;

		// Returns only when neither fine nor coarse location is granted, so either one is enough.
		// On return, the map gets no settings, no camera move and no touch listener.
		if (ContextCompat
				.checkSelfPermission(getActivity(),
						Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ContextCompat
				.checkSelfPermission(
						getActivity(),
						Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		addGoogleMapConfigSettings(googleMap);

		// The stored last location is read again for each coordinate; the camera moves only when
		// one exists.
		if (SPref.getLastLocation(mContext, false, false) != null) {
			this.googleMap
					.animateCamera(CameraUpdateFactory
							.newLatLngZoom(new LatLng(
									SPref.getLastLocation(mContext, false, false)
											.getLatitude(), SPref
									.getLastLocation(mContext, false, false)
									.getLongitude()),
									AppConstants.ZOOM_SELFREPORT_IN_MAP));
		}
		// The listener gets the map and the map fragment; its overrides below react to touch,
		// release and settle events.
		MapTouchListener mapTouchListener = new MapTouchListener(googleMap,
				mapFragment, getActivity()) {

			@Override
			public void onMapTouched() {
				// The cross zooms in and the pin lifts while the map is touched; onMapReleased
				// plays the reverse animations.
				iv_cross.setAnimation(zoomin);
				iv_cross.startAnimation(zoomin);
				iv_pin.setAnimation(move_up);
				iv_pin.startAnimation(move_up);

			}

			@Override
			public void onMapReleased() {
				iv_cross.setAnimation(zoomout);
				iv_cross.startAnimation(zoomout);
				iv_pin.setAnimation(move_down);
				iv_pin.startAnimation(move_down);

			}

			@Override
			public void onMapUnsettled() {
			}

			@Override
			public void onMapSettled() {
				// Geocodes only when the tab at position 6 is selected and the change-location
				// header is showing.
				if (tabLayout.getSelectedTabPosition() == 6) {
					if (changeLocationHeaderLayout.getVisibility() == View.VISIBLE) {
						// May be null when the map or cross is not ready; the task then has no
						// point to look up.
						LatLng pinPointLatLng = getPinPointLatLng();
						new ChangedAddressTask(pinPointLatLng).execute();
					}
				}

			}
		};

	}

}
