package reliance.jiobeatplannerx.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.SensorEventListener;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.service.LeadsSyncService;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.ToastHelper;

/**
 * Fragment behind a tabbed map and list screen. Its options menu switches between the two views,
 * refreshes the search for the selected tab, and opens a tour or notifications.
 */
public class SelfCounterHelper extends Fragment implements
		SensorEventListener, FragmentListener, k4.e,
		FragmentActionListener {

	/**
	 * Search ids are not tab positions; the menu handler maps one to the other. For example, tab 5
	 * gives BUILDING_SEARCH (7) and tab 17 gives ACCOUNTS_SEARCH (5). Keep both tab checks in
	 * onOptionsItemSelected in step when a tab or an id changes.
	 */
	public static int OFFICES_SEARCH = 1;
	public static int RESQ_SEARCH = 18;
	public static int FUEL_ADF_SEARCH = 19;
	public static int ACCOUNTS_SEARCH = 5;
	public static int AJIO_SEARCH = 11;
	public static int BUILDING_SEARCH = 7;
	public static int CHANNEL_PARTNERS = 2;
	public static int ENTERPRISEBUILDING_SEARCH = 15;
	public static int ENTERPRISELEADS_SEARCH = 13;
	public static int FTTXLEADS_SEARCH = 8;
	public static int GOOGLE_SEARCH = 4;
	public static int JIOLINKLEADS_SEARCH = 14;
	public static int JIOPOIS_SEARCH = 9;
	public static int JIOPRIME_SEARCH = 10;
	public static int LEADS_SEARCH = 6;
	public static int RELCONSUMERBRANDS_SEARCH = 20;
	public static int RVF_SEARCH = 16;
	/**
	 * Never assigned, so it holds the int default 0. Tab 10 therefore sets currentSearch to 0.
	 */
	public static int TRENDS_SEARCH;

	private m4.i_2 nearbyBuildingMarker;
	private boolean isFromNearbyBuilding = false;

	private LinearLayout mask;

	private RelativeLayout ll_google_search_view_root;
	private LinearLayout ll_store_info_root;
	private TextView tv_toggle_search;

	private MenuItem mapListMenuItem;

	private int currentSearch;
	private TabLayout tabLayout;
	String currentPoBNetworkFlag;

	private View info_window_view;

	private TextView currentTV;
	private TextView acceptedTV;
	private TextView followUpTV;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Runs for every menu item, before the id is checked.
		hideAddressChangeLayout();

		if (id == R.id.action_info) {
			Intent intent = new Intent(getActivity(), JBPTourActivity.class);
			intent.putExtra("TOURTYPE", JBPTourActivity.SELFREPORT);
			startActivity(intent);
		}
		else if (id == R.id.action_menu) {

			// Switching view drops any nearby-building selection; the marker call runs only when a
			// marker exists.
			if (nearbyBuildingMarker != null) {

				nearbyBuildingMarker.e();
			}
			isFromNearbyBuilding = false;

			// A title of "MAP" marks the list state. This branch moves to the map view, and the
			// else branch reloads the list for the selected tab.
			if (mapListMenuItem.getTitle() == "MAP") {

				mapListMenuItem.setTitle("LIST");

				// Only tab 2 keeps the Google search bar in the map view and switches
				// currentSearch to GOOGLE_SEARCH.
				if (tabLayout.getSelectedTabPosition() == 2) {

					ll_google_search_view_root.setVisibility(View.VISIBLE);
					currentSearch = GOOGLE_SEARCH;
					toggleSearch(currentSearch, false);
				} else {

					ll_google_search_view_root.setVisibility(View.GONE);
				}

				tv_toggle_search.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				TextDrawable textDrawable = new TextDrawable(getActivity(),
						AppUtil.getIcomoonTypeface(getActivity()),
						R.string.list_toggle);
				textDrawable.setColor(mResources.getColor(R.color.AppBarIcon));
				// The list icon is drawn at 50dp and the map icon at 40dp, so the two states
				// differ in size as well as glyph.
				textDrawable.setSizeDP(getActivity(), 50);
				item.setIcon(textDrawable);

			} else {

				mapListMenuItem.setTitle("MAP");
				ll_google_search_view_root.setVisibility(View.VISIBLE);
				mask.setVisibility(View.VISIBLE);

				TextDrawable textDrawable = new TextDrawable(getActivity(),
						AppUtil.getIcomoonTypeface(getActivity()),
						R.string.map_t);
				textDrawable.setColor(mResources.getColor(R.color.AppBarIcon));
				textDrawable.setSizeDP(getActivity(), 40);
				item.setIcon(textDrawable);

				// tab positions select the search shown in the list
				if (tabLayout.getSelectedTabPosition() == 2) {

					// The Google list gets an empty query and the last stored location, or null
					// when none is saved.
					loadGooglePlaceList(new Object[] { "",
							SPref.getLastLocation(mContext, false, false) != null ? (new LatLng(
									SPref.getLastLocation(mContext, false, false).getLatitude(),
									SPref.getLastLocation(mContext, false, false).getLongitude())) : null });

				} else if (tabLayout.getSelectedTabPosition() == 5) {

					toggleSearch(BUILDING_SEARCH, false);

				} else if (tabLayout.getSelectedTabPosition() == 1) {

					toggleSearch(CHANNEL_PARTNERS, false);
				} else if (tabLayout.getSelectedTabPosition() == 7) {

					toggleSearch(JIOPOIS_SEARCH, false);

				} else if (tabLayout.getSelectedTabPosition() == 4) {

					toggleSearch(LEADS_SEARCH, false);

				} else if (tabLayout.getSelectedTabPosition() == 0) {

					toggleSearch(OFFICES_SEARCH, false);

				} else if (tabLayout.getSelectedTabPosition() == 12) {

					toggleSearch(RESQ_SEARCH, false);

				} else if (tabLayout.getSelectedTabPosition() == 13) {

					toggleSearch(FUEL_ADF_SEARCH, false);

				} else if (tabLayout.getSelectedTabPosition() == 14) {

					toggleSearch(RELCONSUMERBRANDS_SEARCH, false);

				} else if (tabLayout.getSelectedTabPosition() == 17) {

					toggleSearch(ACCOUNTS_SEARCH, false);

				} else if (tabLayout.getSelectedTabPosition() == 6) {

					toggleSearch(FTTXLEADS_SEARCH, false);

				}  else if (tabLayout.getSelectedTabPosition() == 18) {

					toggleSearch(ENTERPRISELEADS_SEARCH, false);

				} else if (tabLayout.getSelectedTabPosition() == 16) {

					toggleSearch(JIOLINKLEADS_SEARCH, false);

				}  else if (tabLayout.getSelectedTabPosition() == 8) {
				
					toggleSearch(JIOPRIME_SEARCH, false);

				} else if (tabLayout.getSelectedTabPosition() == 15) {

					toggleSearch(ENTERPRISEBUILDING_SEARCH, false);

				} else if (tabLayout.getSelectedTabPosition() == 9) {

					toggleSearch(AJIO_SEARCH, false);

				} else if (tabLayout.getSelectedTabPosition() == 11) {

					toggleSearch(RVF_SEARCH, false);

				} else if (tabLayout.getSelectedTabPosition() == 10) {

					toggleSearch(TRENDS_SEARCH, false);

				} else {

					toggleSearch(currentSearch, false);
				}

			}

			// Only the map/list toggle consumes the event here. Info, refresh and notification
			// also pass through to the superclass.
			return true;

		} else if (id == R.id.action_refresh) {

			// Refresh always puts the menu back in the list state (title "MAP", map icon at 40dp),
			// the same as the else branch of the toggle. The next toggle press then takes the
			// first branch.
			mapListMenuItem.setTitle("MAP");

			TextDrawable textDrawable = new TextDrawable(getActivity(),
					AppUtil.getIcomoonTypeface(getActivity()), R.string.map_t);
			textDrawable.setColor(mResources.getColor(R.color.AppBarIcon));
			textDrawable.setSizeDP(getActivity(), 40);
			mapListMenuItem.setIcon(textDrawable);

			// cases are tab positions
			switch (tabLayout.getSelectedTabPosition()) {

			case 4:
				// Only the lead tabs (4, 6, 16, 18) start LeadsSyncService. Every other mapped tab
				// except 2 stops it, so refreshing any non-lead tab ends the sync.
				JioBeatPlanner.getContext().startService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = LEADS_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				LatLng lastLatLng = GeoUtils.getLastFusedLatLng(getActivity());

				// With no fused location, the user gets a toast and nothing is fetched, but the
				// views above are still hidden.
				if (lastLatLng == null) {

					ToastHelper.showToast(getActivity(),
							getString(R.string.no_location));
				} else {

					getLeadsLocationDetails(lastLatLng, false);
				}

				break;

			case 13:
				JioBeatPlanner.getContext().stopService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = FUEL_ADF_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				lastLatLng = GeoUtils.getLastFusedLatLng(getActivity());

				if (lastLatLng == null) {

					ToastHelper.showToast(getActivity(),
							getString(R.string.no_location));
				} else {

					getFuelAdfLocationDetails(lastLatLng, false);
				}

				break;

			case 12:
				JioBeatPlanner.getContext().stopService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = RESQ_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				lastLatLng = GeoUtils.getLastFusedLatLng(getActivity());

				if (lastLatLng == null) {

					ToastHelper.showToast(getActivity(),
							getString(R.string.no_location));
				} else {

					getResqLocationDetails(lastLatLng, false);
				}

				break;

			case 0:
				JioBeatPlanner.getContext().stopService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = OFFICES_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				lastLatLng = GeoUtils.getLastFusedLatLng(getActivity());

				if (lastLatLng == null) {

					ToastHelper.showToast(getActivity(),
							getString(R.string.no_location));
				} else {

					getOfficeLocationDetails(lastLatLng, false);
				}

				break;
			case 7:
				JioBeatPlanner.getContext().stopService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = JIOPOIS_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				// Unlike the tabs that use GeoUtils, this one does not toast when no location is
				// stored. It falls back to a fixed LatLng(200, 200) and still runs the search.
				getJioPOIDetails(SPref.getLastLocation(mContext, false, false) != null ? (new LatLng(
								SPref.getLastLocation(mContext, false, false).getLatitude(),
								SPref.getLastLocation(mContext, false, false).getLongitude())) : (new LatLng(200, 200)),
						false, getString(R.string.jiopoi_type_all),
						currentPoBNetworkFlag);
				break;

			case 2:
				mask.setVisibility(View.GONE);
				// With a checked-in place, refresh shows that place's window instead of starting a
				// new Google search.
				if (getCheckedInPlaceDetailObject() == null) {

					currentSearch = GOOGLE_SEARCH;
					if (info_window_view != null)
						info_window_view.setVisibility(View.GONE);
					toggleSearch(currentSearch, false);
				} else {

					loadPlaceinfoWindow2();
				}

				break;

			// Tab 3 reuses GOOGLE_SEARCH as currentSearch but shows the location info window
			// rather than a search list.
			case 3:
				JioBeatPlanner.getContext().stopService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = GOOGLE_SEARCH;
				isFromNearbyBuilding = false;
				loadLocationInfoWindow();

				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				break;

			case 1:
				JioBeatPlanner.getContext().stopService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = CHANNEL_PARTNERS;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				getChannelPartnerDetails(SPref.getLastLocation(mContext, false, false) != null ? (new LatLng(
								SPref.getLastLocation(mContext, false, false).getLatitude(),
								SPref.getLastLocation(mContext, false, false).getLongitude())) : (new LatLng(200, 200)),
						false);
				break;

			case 5:
				JioBeatPlanner.getContext().stopService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = BUILDING_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				getBuildingDetails(SPref.getLastLocation(mContext, false, false) != null ? (new LatLng(
								SPref.getLastLocation(mContext, false, false).getLatitude(),
								SPref.getLastLocation(mContext, false, false).getLongitude())) : (new LatLng(200, 200)),
						false);
				break;

			case 17:
				JioBeatPlanner.getContext().stopService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = ACCOUNTS_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				lastLatLng = GeoUtils.getLastFusedLatLng(getActivity());

				if (lastLatLng == null) {

					ToastHelper.showToast(getActivity(),
							getString(R.string.no_location));
				} else {

					getAccountStoreDetails(lastLatLng, false);
				}

				break;
				
			case 6:
				JioBeatPlanner.getContext().startService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = FTTXLEADS_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				lastLatLng = GeoUtils.getLastFusedLatLng(getActivity());

				if (lastLatLng == null) {

					ToastHelper.showToast(getActivity(),
							getString(R.string.no_location));
				} else {

					// Each tag is unboxed to boolean, so currentTV, acceptedTV and followUpTV must
					// carry a Boolean tag before refresh runs on this tab. The first one tagged
					// true picks the status code that is sent. If none is true, no request is made
					// and the screen stays cleared.
					if ((Boolean) currentTV.getTag())
						getFTTXLeadsLocationDetails(lastLatLng, "0001", false);
					else if ((Boolean) acceptedTV.getTag()){
						getFTTXLeadsLocationDetails(lastLatLng, "0002", false);
					} else if ((Boolean) followUpTV.getTag()){
						getFTTXLeadsLocationDetails(lastLatLng, "0005", false);
					}
				}

				break;

			case 18:
				JioBeatPlanner.getContext().startService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = ENTERPRISELEADS_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				lastLatLng = GeoUtils.getLastFusedLatLng(getActivity());

				if (lastLatLng == null) {

					ToastHelper.showToast(getActivity(),
							getString(R.string.no_location));
				} else {

					// Same tag rule as the FTTx tab: the first true tag among current, accepted
					// and follow-up selects the code, and all false means no fetch.
					if ((Boolean) currentTV.getTag())
						getEnterpriseLeadsLocationDetails(lastLatLng, "0001", false);
					else if ((Boolean) acceptedTV.getTag()){
						getEnterpriseLeadsLocationDetails(lastLatLng, "0002", false);
					} else if ((Boolean) followUpTV.getTag()){
						getEnterpriseLeadsLocationDetails(lastLatLng, "0005", false);
					}
				}

				break;

			case 16:
				JioBeatPlanner.getContext().startService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = JIOLINKLEADS_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				lastLatLng = GeoUtils.getLastFusedLatLng(getActivity());

				if (lastLatLng == null) {

					ToastHelper.showToast(getActivity(),
							getString(R.string.no_location));
				} else {

					// Same tag rule as the FTTx and enterprise tabs; the status codes must stay in
					// the same order across all three.
					if ((Boolean) currentTV.getTag())
						getJioLinkLeadsLocationDetails(lastLatLng, "0001", false);
					else if ((Boolean) acceptedTV.getTag()){
						getJioLinkLeadsLocationDetails(lastLatLng, "0002", false);
					} else if ((Boolean) followUpTV.getTag()){
						getJioLinkLeadsLocationDetails(lastLatLng, "0005", false);
					}
				}

				break;

			case 8:
				JioBeatPlanner.getContext().stopService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = JIOPRIME_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				getJioPrimeDetails(SPref.getLastLocation(mContext, false, false) != null ? (new LatLng(
								SPref.getLastLocation(mContext, false, false).getLatitude(),
								SPref.getLastLocation(mContext, false, false).getLongitude())) : (new LatLng(200, 200)),
						false);
				break;

			case 15:
				JioBeatPlanner.getContext().stopService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = ENTERPRISEBUILDING_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				getEnterpriseBuildingDetails(SPref.getLastLocation(mContext, false, false) != null ? (new LatLng(
								SPref.getLastLocation(mContext, false, false).getLatitude(),
								SPref.getLastLocation(mContext, false, false).getLongitude())) : (new LatLng(200, 200)),
						false);
				break;

			case 9:
				JioBeatPlanner.getContext().stopService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = AJIO_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				getAJIODetails(	SPref.getLastLocation(mContext, false, false) != null ? (new LatLng(
								SPref.getLastLocation(mContext, false, false).getLatitude(),
								SPref.getLastLocation(mContext, false, false).getLongitude())) : (new LatLng(200, 200)),
						false);
				break;
				
			case 11:
				JioBeatPlanner.getContext().stopService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = RVF_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				getRVFDetails(SPref.getLastLocation(mContext, false, false) != null ? (new LatLng(
								SPref.getLastLocation(mContext, false, false).getLatitude(),
								SPref.getLastLocation(mContext, false, false).getLongitude())) : (new LatLng(200, 200)),
						false);
				break;
				
			case 10:
				JioBeatPlanner.getContext().stopService(
						new Intent(JioBeatPlanner.getContext(),
								LeadsSyncService.class));
				currentSearch = TRENDS_SEARCH;
				ll_store_info_root.setVisibility(View.GONE);
				ll_google_search_view_root.setVisibility(View.GONE);
				mask.setVisibility(View.GONE);

				getTrendsDetails(SPref.getLastLocation(mContext, false, false) != null ? (new LatLng(
								SPref.getLastLocation(mContext, false, false).getLatitude(),
								SPref.getLastLocation(mContext, false, false).getLongitude())) : (new LatLng(200, 200)),
						false);
				break;
            case 14:
                JioBeatPlanner.getContext().stopService(
                        new Intent(JioBeatPlanner.getContext(),
                                LeadsSyncService.class));
                currentSearch = RELCONSUMERBRANDS_SEARCH;
                ll_store_info_root.setVisibility(View.GONE);
                ll_google_search_view_root.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);

                lastLatLng = GeoUtils.getLastFusedLatLng(getActivity());

                if (lastLatLng == null) {

                    ToastHelper.showToast(getActivity(),
                            getString(R.string.no_location));
                } else {

                    getRelConsumerLocationDetails(lastLatLng, false);
                }

                break;

			// An unmapped tab position leaves the views and LeadsSyncService untouched and only
			// sets currentSearch.
			default:
				currentSearch = GOOGLE_SEARCH;
			}

		}
		else if (id == R.id.action_notification) {
            NavigationHelper.obj.initFeature1(getActivity(), 1008, null, "");
        }

		return super.onOptionsItemSelected(item);

	}
	Context mContext = getActivity();
	private Resources mResources;

}
