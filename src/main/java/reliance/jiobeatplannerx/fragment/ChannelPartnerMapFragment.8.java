package reliance.jiobeatplannerx.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.ChannelPartnersListAdapter;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.GeocodeResponse2;
import reliance.jiobeatplannerx.beans.network.HierarchyListResponse;
import reliance.jiobeatplannerx.beans.network.LeadListResponse2;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.PromotionWalletResponse;
import reliance.jiobeatplannerx.beans.network.StoreListResponse;
import reliance.jiobeatplannerx.beans.network.TeamMembersListResponse;
import reliance.jiobeatplannerx.beans.network.TeamMembersResponse;
import reliance.jiobeatplannerx.beans.network.UserIdRequest;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Fragment that shows the team or the points of business on a map and in a list, filled from the
 * results delivered to handleEvent.
 */
public class ChannelPartnerMapFragment extends Fragment implements SensorEventListener, k4.e {


	public static int CHANNEL_PARTNERS = 1;
	boolean isTeam;
	TextView tv_footer;
	ArrayList<TeamMember> currentTeamMembers;
	private ArrayList<PlannerStore> mPoBInfoList;
	/**
	 * Holds one of 49, 50, 51 or 52, the request to run once case 22 gets a location. Any other
	 * value stores the location and starts nothing.
	 */
	int TODOEVENT;
	ChannelPartnersListAdapter.ChannelPartnersListAdapterListeners channelPartnersListAdapterListeners;
	private ListView lv;
	private ChannelPartnersListAdapter channelPartnerListAdapter;
	private Resources mResources;
	MenuItem toggle;
	TextDrawable menuIcon, menuIcon2;
	private ArrayList<PlannerStore> currentPoBList;
	private LatLng myCurrentLatLng;
	private PlannerStore currentPoBInfo;
	LayerDrawable icon;
	private boolean animateMap;
	private TeamMember currentTeamMember;
	private GooglePlacesAdapter mPlacesSearchListAdapter;

	/**
	 * Takes an event id and, when non-null, an ApiPacket. A null object dismisses the progress
	 * dialog, shows a no-data toast and returns before any event is handled. Every non-null packet
	 * is first checked for request time and app version.
	 */
	public void handleEvent(int event, Object object) {
		if (object == null) {
			((MainActivity2) getActivity()).dismissProgressDialogue();
			CustomToast.showToast(getActivity(),
					getString(R.string.no_data_found));
			return;
		} else {
			((MainActivity2) getActivity())
					.showNetworkSlowMessage(((ApiPacket) object).requestTime);
			((MainActivity2) getActivity()).checkAppUpdatedVersion(getActivity(),
					((ApiPacket) object));
		}

		switch (event) {

			case 27:{
				((MainActivity2) getActivity()).dismissProgressDialogue();
				// Only respcode 100 is read further. Any other code goes to checkResponse with an
				// empty message.
				if (((ApiPacket) object).respcode == 100) {
					GeocodeResponse2 responseBean = (GeocodeResponse2) ((ApiPacket) object).respBean;
					// Across these handlers, status 5001 is success, 5022 and 5023 show the
					// session_timedout dialog and log out, and 5021 shows the already_login dialog
					// and returns to login.
					if (responseBean != null && responseBean.getStatus() == 5001) {
						GeocodeResponse2.GeocodeResultData result = responseBean.getResult();
						if (result != null && result.getResponse() != null) {
							GeocodeResponse2.GeocodeResponseData resultObject =  result.getResponse();
							if (resultObject != null) {
								ArrayList<GeocodeResponse2.GeocodeResult> arr = resultObject.getAddressList();
								if(arr != null && arr.size() > 0){
									// With no search adapter the addresses are dropped and no
									// toast is shown. The progress dialog was already dismissed
									// above.
									if(mPlacesSearchListAdapter == null){
										return;
									}
									mPlacesSearchListAdapter.updateSearchList(arr);
									CustomToast.showToast(getActivity(), getString(R.string.address_found_successfully));
								}else{
									CustomToast.showToast(getActivity(), getString(R.string.no_address_found));
								}
							} else {
								CustomToast.showToast(getActivity(), getString(R.string.no_address_found));
							}
						} else {
							CustomToast.showToast(getActivity(), getString(R.string.no_address_found));
						}
					} else {
						CustomToast.showToast(getActivity(), getString(R.string.no_address_found));
					}
				} else {
					((MainActivity2) getActivity()).checkResponse(
							((ApiPacket) object).respcode,
							"", false);
				}
			}
			break;

			case 22:{
				((MainActivity2) getActivity()).dismissProgressDialogue();
				if (((ApiPacket) object).respcode == 100) {
					LocationStatusResponse responseBean = (LocationStatusResponse) ((ApiPacket) object).respBean;
					if (responseBean != null && responseBean.getResult() != null) {
						if (responseBean.getResult().getLocation() != null) {
							GeoLocation location = responseBean.getResult().getLocation();
							double lat = location.getLat();
							double lng = location.getLng();
							// Only the exact point (0.0, 0.0) counts as no location. A fix with
							// one zero coordinate, such as lat 0.0 and lng 72.8, is accepted.
							if ((lat != 0.0) || (lng != 0.0)) {
								myCurrentLatLng = new LatLng(lat, lng);
								// TODOEVENT holds the request that was waiting for the current location
								switch (TODOEVENT) {
									case 49:
										showTeam(myCurrentLatLng, true);
										break;
									case 50:
										showChannelPartners(myCurrentLatLng, true);
										break;
									case 51:
										searchTeam(myCurrentLatLng, true);
										break;
									case 52:
										searchChannelPartners(myCurrentLatLng, true);
										break;
								}
							} else {
								CustomToast.showToast(getActivity(),
										getString(R.string.unified_loc_notfound));
							}
						} else {
							CustomToast.showToast(getActivity(),
									getString(R.string.unified_loc_notfound));
						}
					} else {
						CustomToast.showToast(getActivity(),
								getString(R.string.unified_loc_notfound));
					}
				} else {
					((MainActivity2) getActivity()).checkResponse(
							((ApiPacket) object).respcode,
							"", false);
				}
			}
			break;

			case 229: {
				// The badge shows the stored notification count, and the banner shows the latest
				// message. With no message, the banner is cleared and hidden.
				AppUtil.setBadgeCount(getActivity(), icon,
						String.valueOf(EngineController.getInstance().dbObj
								.getNotificationCount()));
				NotificationData notificationBean = EngineController.getInstance().dbObj
						.getLastNotificationMessage();
				if (notificationBean != null) {
					String message = notificationBean.getMessage();
					((TextView) getActivity().findViewById(R.id.tv_gcm_messages))
							.setText(message);
					((TextView) getActivity().findViewById(
							R.id.tv_gcm_messages))
							.setVisibility(View.VISIBLE);
				} else {
					((TextView) getActivity().findViewById(
							R.id.tv_gcm_messages)).setText("");
					((TextView) getActivity().findViewById(
							R.id.tv_gcm_messages))
							.setVisibility(View.GONE);
				}
			}
			break;

			case 49: {
				Log.d("checkforTeamandpob", "SYNC_TEAM_EVENT");
				((MainActivity2) getActivity()).dismissProgressDialogue();
				TeamMembersResponse respBean = (TeamMembersResponse) ((ApiPacket) object).respBean;
				if (respBean != null && respBean.getStatus() == 5001) {
					// Copying with the ArrayList constructor needs a non-null team list on status
					// 5001.
					currentTeamMembers = new ArrayList<>(respBean.getTeamMembers());
					if(currentTeamMembers.size() == 0){
						CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
					} else {
						// The team icon and isTeam change only when at least one member came back.
						// An empty success leaves the previous mode in place.
						isTeam = true;
						toggle.setIcon(menuIcon);
					}
					setTeamList(respBean.getTeamMembers());
					plotTeamOnMap(respBean.getTeamMembers());
				} else if ((respBean != null) && (respBean.getStatus() == 5023 || respBean.getStatus() == 5022)) {
					AppUtil.errorDialog(getActivity(),
							mResources.getString(R.string.alert_title),
							mResources.getString(R.string.session_timedout),
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// The dialog is read from the clicked view's tag. A click on a
									// view without a Dialog tag does nothing, and the dialog stays
									// open.
									Object tag = view.getTag();
									if (tag != null && tag instanceof Dialog) {
										Dialog dialog = (Dialog) tag;
										AppUtil.logoutActivity(getActivity(), false);
										dialog.dismiss();
									}
								}
							}, null, true);
				} else if (respBean != null && respBean.getStatus() == 5021) {
					AppUtil.errorDialog(getActivity(),
							mResources.getString(R.string.alert_title),
							mResources.getString(R.string.already_login),
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Object tag = view.getTag();
									if (tag != null && tag instanceof Dialog) {
										Dialog dialog = (Dialog) tag;
										// Preferences are cleared before LoginActivity starts, so
										// the login screen does not see the old session values.
										SPref.clearSharePref();
										startActivity(new Intent(getActivity(), LoginActivity.class));
										getActivity().finish();
										dialog.dismiss();
									}
								}
							}, null, false);
				} else {
					CustomToast.showToast(getActivity(),
							getString(R.string.no_data_found));
					// On an unknown status the map and the list are both reset to empty, so
					// members from an earlier result do not stay on screen.
					plotTeamOnMap(new ArrayList<TeamMember>());
					setTeamList(new ArrayList<TeamMember>());
				}
			}
			// This runs on every path of case 49, including the session dialogs.
			tv_footer.setText("My Team");
			break;

			// Unlike case 49, this search result leaves isTeam and the toggle icon unchanged, and
			// each branch dismisses the progress dialog itself.
			case 51: {
				TeamMembersListResponse respBean = (TeamMembersListResponse) ((ApiPacket) object).respBean;
				if (respBean != null && respBean.getStatus() == 5001) {
					currentTeamMembers = new ArrayList<>(respBean.getTeamMembers());
					if(currentTeamMembers.size() == 0){
						CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
					}
					plotTeamOnMap(respBean.getTeamMembers());
					setTeamList(respBean.getTeamMembers());
					((MainActivity2) getActivity()).dismissProgressDialogue();
				} else if ((respBean != null) && (respBean.getStatus() == 5023 || respBean.getStatus() == 5022)) {
					((MainActivity2) getActivity()).dismissProgressDialogue();
					AppUtil.errorDialog(getActivity(),
							mResources.getString(R.string.alert_title),
							mResources.getString(R.string.session_timedout),
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Object tag = view.getTag();
									if (tag != null && tag instanceof Dialog) {
										Dialog dialog = (Dialog) tag;
										AppUtil.logoutActivity(getActivity(), false);
										dialog.dismiss();
									}
								}
							}, null, true);
				} else if (respBean != null && respBean.getStatus() == 5021) {
					((MainActivity2) getActivity()).dismissProgressDialogue();
					AppUtil.errorDialog(getActivity(),
							mResources.getString(R.string.alert_title),
							mResources.getString(R.string.already_login),
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Object tag = view.getTag();
									if (tag != null && tag instanceof Dialog) {
										Dialog dialog = (Dialog) tag;
										SPref.clearSharePref();

										startActivity(new Intent(getActivity(), LoginActivity.class));
										getActivity().finish();
										dialog.dismiss();
									}
								}
							}, null, false);
				}
				else{
					((MainActivity2) getActivity()).dismissProgressDialogue();
					CustomToast.showToast(getActivity(),
							getString(R.string.no_data_found));
					plotTeamOnMap(new ArrayList<TeamMember>());
					setTeamList(new ArrayList<TeamMember>());
				}
			}
			tv_footer.setText("My Team");
			break;

			case 52:{
				((MainActivity2) getActivity()).dismissProgressDialogue();
				if (((ApiPacket) object).respcode == 100) {
					HierarchyListResponse respBean = (HierarchyListResponse) ((ApiPacket) object).respBean;
					// A success with a null or empty result changes nothing and shows no toast.
					if (respBean.getStatus() == 5001) {
						if (respBean.getResult() != null && respBean.getResult().size() > 0) {
							mPoBInfoList = respBean.getResult();
							if (mPoBInfoList != null) {
								// The distance sort runs before the map is drawn, so markers
								// follow that order.
								sortUsingDistanceParameter();
								showChannelPartnersOnMap(mPoBInfoList);
								if (currentPoBList == null) {
									currentPoBList = new ArrayList<PlannerStore>(
											mPoBInfoList.size());
								}
								if (currentPoBList != null) {
									currentPoBList.clear();
								}
								currentPoBList.addAll(mPoBInfoList);
								// The list copy is re-sorted by PlannerStore's own ordering, so
								// the list can differ in order from the map. Case 50 skips this
								// sort.
								Collections.sort(currentPoBList);
								channelPartnerListAdapter = new ChannelPartnersListAdapter(getActivity(), currentPoBList, channelPartnersListAdapterListeners);
								lv.setAdapter(channelPartnerListAdapter);
								// The first partner whose prm id matches, ignoring case, becomes
								// currentPoBInfo. With no match, the earlier value is kept.
								String checkedInPrmId = SPref.getString("CHECKED_IN_PRM_ID");
								for(int x = 0; x < currentPoBList.size(); x++){
									PlannerStore store = currentPoBList.get(x);
									if(checkedInPrmId.equalsIgnoreCase(store.getPartnerPrmId())){
										currentPoBInfo = store;
										break;
									}
								}
								toggleSearch(CHANNEL_PARTNERS);
							} else {
								CustomToast.showToast(getActivity(),
										getString(R.string.no_data_found));
							}
						}
					} else if ((respBean != null)
							&& (respBean.getStatus() == 5023 || respBean.getStatus() == 5022)) {
						AppUtil.errorDialog(getActivity(),
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Object tag = view.getTag();
										if (tag != null && tag instanceof Dialog) {
											Dialog dialog = (Dialog) tag;
											AppUtil.logoutActivity(getActivity(), false);
											dialog.dismiss();
										}
									}
								}, null, true);
					} else if (respBean.getStatus() == 5021) {
						AppUtil.errorDialog(getActivity(),
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.already_login),
								new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Object tag = view.getTag();
										if (tag != null && tag instanceof Dialog) {
											Dialog dialog = (Dialog) tag;
											SPref.clearSharePref();
											startActivity(new Intent(getActivity(), LoginActivity.class));
											getActivity().finish();
											dialog.dismiss();
										}
									}
								}, null, false);
					} else {
						CustomToast.showToast(getActivity(),
								respBean.getMessage());
					}
					// Set for every status once respcode is 100, including the session dialogs.
					animateMap = true;
				} else {
					((MainActivity2) getActivity()).checkResponse(
							((ApiPacket) object).respcode,
							"", false);
				}
			}
			tv_footer.setText("Point Of Business");
			break;

			case 50: {
				((MainActivity2) getActivity()).dismissProgressDialogue();
				if (((ApiPacket) object).respcode == 100) {
					LeadListResponse2 respBean = (LeadListResponse2) ((ApiPacket) object).respBean;
					if (respBean.getStatus() == 5001) {
						if (respBean.getResult() != null && respBean.getResult().size() > 0) {
							mPoBInfoList = respBean.getResult();
							if (mPoBInfoList != null) {
								// The channel-partner mode is only switched when a non-empty list
								// arrived.
								isTeam = false;
								toggle.setIcon(menuIcon2);
								sortUsingDistanceParameter();
								showChannelPartnersOnMap(mPoBInfoList);
								if (currentPoBList == null) {
									currentPoBList = new ArrayList<PlannerStore>(
											mPoBInfoList.size());
								}
								if (currentPoBList != null) {
									currentPoBList.clear();
								}
								// The list is replaced rather than refilled, so the earlier
								// instance is not reused here.
								currentPoBList = new ArrayList<PlannerStore>(mPoBInfoList);
								String checkedInPrmId = SPref.getString("CHECKED_IN_PRM_ID");
								for(int x = 0; x < currentPoBList.size(); x++){
									PlannerStore store = currentPoBList.get(x);
									if(checkedInPrmId.equalsIgnoreCase(store.getPartnerPrmId())){
										currentPoBInfo = store;
										break;
									}
								}
								toggleSearch(CHANNEL_PARTNERS);
							} else {
								CustomToast.showToast(getActivity(),
										getString(R.string.no_data_found));
							}
						}
					} else if ((respBean != null)
							&& (respBean.getStatus() == 5023 || respBean.getStatus() == 5022)) {
						AppUtil.errorDialog(getActivity(),
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Object tag = view.getTag();
										if (tag != null && tag instanceof Dialog) {
											Dialog dialog = (Dialog) tag;
											AppUtil.logoutActivity(getActivity(), false);
											dialog.dismiss();
										}
									}
								}, null, true);
					} else if (respBean.getStatus() == 5021) {
						AppUtil.errorDialog(getActivity(),
								mResources.getString(R.string.alert_title),
								mResources.getString(R.string.already_login),
								new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Object tag = view.getTag();
										if (tag != null && tag instanceof Dialog) {
											Dialog dialog = (Dialog) tag;
											SPref.clearSharePref();
											startActivity(new Intent(getActivity(), LoginActivity.class));
											getActivity().finish();
											dialog.dismiss();
										}
									}
								}, null, false);
					} else {
						CustomToast.showToast(getActivity(),
								respBean.getMessage());
					}
					animateMap = true;
				} else {
					((MainActivity2) getActivity()).checkResponse(
							((ApiPacket) object).respcode,
							"", false);
				}
			}
			tv_footer.setText("Point Of Business");
			break;

			case 152: {
				((MainActivity2) getActivity()).dismissProgressDialogue();
				PromotionWalletResponse respBean = (PromotionWalletResponse) ((ApiPacket) object).respBean;
				if (respBean != null && respBean.getStatus() == 5001) {
					String prmId = respBean.getPrmId();
					if(currentPoBInfo != null){
						if(currentPoBInfo.getPartnerPrmId().equalsIgnoreCase(prmId)){
							// Wallet data is applied only to type 1 partners.
							if(currentPoBInfo.getType() == 1){
								currentPoBInfo.setSalesStock(respBean.getResult());
								currentPoBInfo.setWalletBalance(respBean.getWalletBalance());
								showChannelPartnerInfo(currentPoBInfo);
							}
						}
					}
					// The selected partner matches ignoring case, but list entries match exactly.
					// List entries get only the sales stock, not the wallet balance.
					if(currentPoBList != null){
						for(PlannerStore pobInfo : currentPoBList){
							if(pobInfo.getPartnerPrmId().equals(prmId)){
								if(pobInfo.getType() == 1){
									pobInfo.setSalesStock(respBean.getResult());
								}
							}
						}
					}
				}
			}
			break;

			case 153 :{
				((MainActivity2) getActivity()).dismissProgressDialogue();
				StoreListResponse respBean = (StoreListResponse) ((ApiPacket) object).respBean;
				if (respBean != null && respBean.getStatus() == 5001) {
					// The user id comes from the original request, because the store list itself
					// does not say whose stores these are.
					UserIdRequest request = (UserIdRequest)((ApiPacket) object).reqBean;
					ArrayList<String> stores = new ArrayList<>();
					// A null or empty store list leaves the member unchanged. The list is split on
					// commas with no trimming: "S1,S2," gives [S1, S2], because split drops
					// trailing empty strings, while "S1, S2" keeps the leading space in " S2".
					if(!TextUtils.isEmpty(respBean.getResult().getStorelist())){
						String storesStr[] = respBean.getResult().getStorelist().split(",");
						for(String storeStr : storesStr){
							stores.add(storeStr);
						}
						String userid = request.getUSERID();
						if(currentTeamMember != null){
							// The shown member matches ignoring case, while the members in the
							// list at 512 must match exactly.
							if(currentTeamMember.getId().equalsIgnoreCase(userid)){
								currentTeamMember.setStoreList(stores);
								showTeamMemberInfo(currentTeamMember);
							}
						}
						if(currentTeamMembers != null){
							for(TeamMember teamMember : currentTeamMembers){
								if(teamMember.getId().equals(userid)){
									teamMember.setStoreList(stores);
								}
							}
						}
					}
				}
			}
			break;

			default:
				((MainActivity2) getActivity()).dismissProgressDialogue();
				break;
		}
	}

}
