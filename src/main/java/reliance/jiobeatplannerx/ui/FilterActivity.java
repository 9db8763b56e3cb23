/*
 * Runs the filter screen: a list of filter categories on one side and, in the container, a
 * fragment that edits the category at SELECTED_ITEM. Selections are edited as temporary copies in
 * SPref that are seeded from the committed values in onCreate. Close discards the copies, Clear
 * reseeds them from the committed values, and Apply commits them and sends the matching settings
 * to the server as request 118. handleEvent receives the server's reply and, on status 5001,
 * caches the returned dashboard lists, empties the temp copies and closes the screen. The sync
 * icon's colour tracks state: green when in step, red after a change, white after a reset.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.FilterListAdapter;
import reliance.jiobeatplannerx.beans.FilterItem;
import reliance.jiobeatplannerx.beans.ProjectItem;
import reliance.jiobeatplannerx.beans.RoleItem;
import reliance.jiobeatplannerx.beans.TrendItem;
import reliance.jiobeatplannerx.beans.network.DashboardResponse3;
import reliance.jiobeatplannerx.beans.network.DisplaySettings;
import reliance.jiobeatplannerx.beans.network.LoginResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.fragment.DashboardFilterFragment;
import reliance.jiobeatplannerx.fragment.ProjectListFragment;
import reliance.jiobeatplannerx.fragment.SubFilterFragment;
import reliance.jiobeatplannerx.fragment.SubFilterFragment2;
import reliance.jiobeatplannerx.fragment.UserRoleFragment;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.CustomToast;

public class FilterActivity extends BaseActivity {
	private String TAG = FilterActivity.class.getSimpleName();

	/**
	 * Index into mFilterBeanArrayList that picks which category's fragment is shown and which item
	 * handleProjectDataChange marks; it is static, so every instance shares it, and this class
	 * only reads it, so it must be in range or get throws IndexOutOfBoundsException.
	 */
	public static int SELECTED_ITEM;

	/**
	 * Holds the server's filter option list; displayFilterView creates it before its empty-list
	 * check, so it is non-null after onCreate even when no options exist.
	 */
	private ArrayList<FilterItem> mFilterBeanArrayList = null;
	private ListView list;
	/**
	 * Stays null when displayFilterView returns early for an empty option list, which is why the
	 * Clear handler checks it before use.
	 */
	private FilterListAdapter mAdapter = null;

	// Views
	private Typeface icomoon;
	private ImageView close;
	private TextView clear, apply, sync;
	private FrameLayout frameLayout;

	/**
	 * Throws away uncommitted edits by emptying the temp copies (the project becomes an empty
	 * string, the sets null) and leaves the committed preferences as they were.
	 */
	View.OnClickListener closeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SPref.setTempSelectedProject(FilterActivity.this, "");
			SPref.setTempSelectedUserRole(FilterActivity.this, null);
			SPref.setTempDashboardDisplayFilter(FilterActivity.this, null);
			SPref.setTempDashboardStoreDisplayFilter(FilterActivity.this, null);
			SPref.setTempDashboardSelfReportInDisplayFilter(FilterActivity.this, null);
			finish();
		}
	};

	/**
	 * Undoes edits made since the last commit without closing the screen: each item's changed flag
	 * is cleared, and each temp copy is overwritten with its committed value so the fragments read
	 * the old state again.
	 */
	View.OnClickListener clearClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Iterator<FilterItem> itr = mFilterBeanArrayList.iterator();
			while (itr.hasNext()) {
				FilterItem filterBean = itr.next();
				filterBean.setDataChanged(false);
			}
			SPref.setTempSelectedProject(FilterActivity.this, SPref.getSelectedProject(FilterActivity.this));
			SPref.setTempSelectedUserRole(FilterActivity.this, SPref.getSelectedUserRole(FilterActivity.this));
			SPref.setTempDashboardDisplayFilter(FilterActivity.this, SPref.getDashboardDisplayFilter(FilterActivity.this));
			SPref.setTempDashboardStoreDisplayFilter(FilterActivity.this, SPref.getDashboardStoreDisplayFilter(FilterActivity.this));
			SPref.setTempDashboardSelfReportInDisplayFilter(FilterActivity.this, SPref.getDashboardSelfReportInDisplayFilter(FilterActivity.this));
			if (mAdapter != null) {
				mAdapter.updateDataSet(mFilterBeanArrayList);
			}
			// White marks that nothing is pending, in contrast to the red set by
			// handleProjectDataChange.
			setSyncStatusColor(R.color.white_text_color);
		}
	};

	/**
	 * Commits the temp selections to the stored preferences, then sends the matching server-side
	 * settings as request 118. The local commit comes before the request, so it stays in place
	 * whatever the server later returns. The temp copies are cleared once the server accepts them.
	 */
	View.OnClickListener applyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Apply project selection
			String projectName = SPref.getTempSelectedProject(FilterActivity.this);
			SPref.setSelectedProject(FilterActivity.this, projectName);

			// Apply user role selection
			Set<String> selectedUserRole = SPref.getTempSelectedUserRole(FilterActivity.this);
			SPref.setSelectedUserRole(FilterActivity.this, selectedUserRole);

			// Apply Trackee Dashboard selection
			Set<String> selectedDashboard = SPref.getTempDashboardDisplayFilter(FilterActivity.this);
			SPref.setDashboardDisplayFilter(FilterActivity.this, selectedDashboard);

			// Apply Store Dashboard selection
			Set<String> selectedStoreDashboard = SPref.getTempDashboardStoreDisplayFilter(FilterActivity.this);
			SPref.setDashboardStoreDisplayFilter(FilterActivity.this, selectedStoreDashboard);

			// Apply Self Report In Dashboard selection
			Set<String> selectedSelfReportInDashboard = SPref.getTempDashboardSelfReportInDisplayFilter(FilterActivity.this);
			SPref.setDashboardSelfReportInDisplayFilter(FilterActivity.this, selectedSelfReportInDashboard);

			ProjectItem selectedProject = null;
			DisplaySettings.ProjectInfo projectItData = null;

			// If the stored profile has no agent details, nothing can be sent, but the local
			// commit above has already been written and stays.
			LoginResponse.AgentDetails result = SPref.getUserProfileDetails().getResult();
			if (result == null) {
				CustomToast.showToast(FilterActivity.this, getString(R.string.filter_update_try_later));
				finish();
				return;
			}

			DisplaySettings displayObj =new DisplaySettings();
			projectItData = displayObj.getProjectDetailObj();
			List<ProjectItem> itemList = result.getAssignedProjectList();
			boolean found = false;
			// The temp project name is matched case-insensitively against the assigned projects,
			// and the first match wins because of the break; after a Close the temp name is an
			// empty string, so no project is found unless one has an empty name.
			for (ProjectItem serverItem : itemList) {
				if (projectName.equalsIgnoreCase(serverItem.getProjectName())) {
					found = true;
					selectedProject = serverItem;
					break;
				}
			}

			//Set selected project
			if (found) {
				projectItData.setProjectName(projectName);
				projectItData.setProjectLevel(selectedProject.getProjectLevel());
				projectItData.setProjectId(selectedProject.getProjectId());
				displayObj.setSelectedProject(projectItData);
			}

			//Set Display Role List
			if (selectedUserRole != null && selectedUserRole.size() > 0) {
				ArrayList<RoleItem> serverItems = result.getRoleTypeList();
				ArrayList<DisplaySettings.SettingItem> roleList = new ArrayList<DisplaySettings.SettingItem>();
				DisplaySettings.SettingItem itemData = null;
				for (RoleItem item : serverItems) {
					// Roles are chosen by name from the temp set, but the id sent is the
					// roleTypeId from the server's role list, so a stored name with no matching
					// server role is dropped.
					if (selectedUserRole.contains(item.getRoleName())) {
						itemData = displayObj.getSelectedFilterObj();
						itemData.setItemId(item.getRoleTypeId());
						itemData.setTitle(item.getRoleName());
						roleList.add(itemData);
					}
				}
				displayObj.setRoleList(roleList);

			}

			//Set Display Trackee Dashboard List
			if (selectedDashboard != null && selectedDashboard.size() > 0) {
				// Dashboard titles are matched against the lists cached in SPref, which the 5001
				// branch of handleEvent refreshes after each successful apply.
				ArrayList<TrendItem> serverDashboardItems = SPref.getTrackeeDashboardList(FilterActivity.this);
				DisplaySettings.SettingItem itemData = null;
				ArrayList<DisplaySettings.SettingItem> trackeeDashboardList = new ArrayList<DisplaySettings.SettingItem>();
				for (TrendItem item : serverDashboardItems) {
					if (selectedDashboard.contains(item.getTitle())) {
						itemData = displayObj.getSelectedFilterObj();
						itemData.setItemId(item.getItemId());
						itemData.setTitle(item.getTitle());
						trackeeDashboardList.add(itemData);
					}
				}
				displayObj.setTrackeeDisplaySettings(trackeeDashboardList);
			}

			//Set Display Store Dashboard List
			if (selectedStoreDashboard != null && selectedStoreDashboard.size() > 0) {
				ArrayList<TrendItem> serverDashboardItems = SPref.getStoreDashboardList(FilterActivity.this);
				DisplaySettings.SettingItem itemData = null;
				ArrayList<DisplaySettings.SettingItem> storeDashboardList = new ArrayList<DisplaySettings.SettingItem>();
				for (TrendItem item : serverDashboardItems) {
					if (selectedStoreDashboard.contains(item.getTitle())) {
						itemData = displayObj.getSelectedFilterObj();
						itemData.setItemId(item.getItemId());
						itemData.setTitle(item.getTitle());
						storeDashboardList.add(itemData);
					}
				}
				displayObj.setStoreDispaySettings(storeDashboardList);
			}

			//Set Display Self Report In Dashboard List
			if (selectedSelfReportInDashboard != null && selectedSelfReportInDashboard.size() > 0) {
				ArrayList<TrendItem> serverDashboardItems = SPref.getSelfReportInDashboardList(FilterActivity.this);
				DisplaySettings.SettingItem itemData = null;
				ArrayList<DisplaySettings.SettingItem> selfReportInDashboardList = new ArrayList<DisplaySettings.SettingItem>();
				for (TrendItem item : serverDashboardItems) {
					if (selectedSelfReportInDashboard.contains(item.getTitle())) {
						itemData = displayObj.getSelectedFilterObj();
						itemData.setItemId(item.getItemId());
						itemData.setTitle(item.getTitle());
						selfReportInDashboardList.add(itemData);
					}
				}
				displayObj.setSelfReportInDispSettings(selfReportInDashboardList);
			}

			// The returned request id and the updating message go to checkResponse; the reply
			// itself arrives later through handleEvent under event type 118.
			int requestId = baseEngObj.addEngineRequest(118, displayObj);
			checkResponse(requestId, getString(R.string.updating_data), false);
		}
	};

	/**
	 * Opens the editor fragment for a tapped category; the type-to-fragment mapping repeats the
	 * one in displayFilterView, so a new type must be added in both places.
	 */
	FilterListAdapter.FilterClickListener filterClickListener = new FilterListAdapter.FilterClickListener() {
		@Override
		public void onFilterClick(FilterItem filterItem) {
			int key = filterItem.getType();
			Fragment selectedFragment = null;
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			switch (key) {
				case FilterItem.CHECKBOX:
					selectedFragment = new SubFilterFragment();
					break;
				case FilterItem.RADIO:
					selectedFragment = new SubFilterFragment2();
					break;
				case FilterItem.PROJECT:
					selectedFragment = new ProjectListFragment();
					break;
				case FilterItem.USERROLE:
					selectedFragment = new UserRoleFragment();
					break;
				// The three dashboard filter types share DashboardFilterFragment and are told
				// apart only by the KEY_DASHBOARD_TYPE argument, which carries the FilterItem type
				// constant.
				case FilterItem.DASHBOARD_TRACKEE_FILTER:
					selectedFragment = new DashboardFilterFragment();
					Bundle trackeeBundle = new Bundle();
					trackeeBundle.putInt("KEY_DASHBOARD_TYPE", FilterItem.DASHBOARD_TRACKEE_FILTER);
					selectedFragment.setArguments(trackeeBundle);
					break;
				case FilterItem.DASHBOARD_STORE_FILTER:
					selectedFragment = new DashboardFilterFragment();
					Bundle storeBundle = new Bundle();
					storeBundle.putInt("KEY_DASHBOARD_TYPE", FilterItem.DASHBOARD_STORE_FILTER);
					selectedFragment.setArguments(storeBundle);
					break;
				case FilterItem.DASHBOARD_SELFREPORT_FILTER:
					selectedFragment = new DashboardFilterFragment();
					Bundle selfReportInBundle = new Bundle();
					selfReportInBundle.putInt("KEY_DASHBOARD_TYPE", FilterItem.DASHBOARD_SELFREPORT_FILTER);
					selectedFragment.setArguments(selfReportInBundle);
					break;
			}

			// An unknown type leaves the current fragment in place, but the keyboard is still
			// hidden below.
			if (selectedFragment != null) {
				ft.replace(R.id.container, selectedFragment);
				ft.commit();
			}
			hideKeyboardFromScreen(FilterActivity.this);
		}
	};

	/**
	 * Takes a colour resource id, not a colour value, and resolves it before applying it to the
	 * sync icon's text.
	 */
	private void setSyncStatusColor(int colorP) {
		int colorRes = getResources().getColor(colorP);
		sync.setTextColor(colorRes);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Points the shared UiStateMachine at this activity each time it comes to the front;
		// onCreate sets curActivity only when it first fetches the instance.
		if (statMachineObj == null) {
			statMachineObj = UiStateMachine.getInstance();
		}
		statMachineObj.curActivity = this;
	}

	/**
	 * Display Filter View
	 */
	public void displayFilterView() {
		// Depends on initUI having run, since list is set there and used at the end of this
		// method.
		mFilterBeanArrayList = new ArrayList<>();
		LoginResponse.AgentDetails result = SPref.getUserProfileDetails().getResult();
		 // With no agent details or no filter options, a toast is shown and the method returns
		 // before any fragment or adapter is set, leaving the list empty.
		 if (result == null || result.getFilterOptionList() == null || result.getFilterOptionList().size() == 0) {
			 CustomToast.showToast(this, getString(R.string.filter_list_notfound));
			 return;
		 }

		mFilterBeanArrayList.addAll(result.getFilterOptionList());

		// The fragment for SELECTED_ITEM is shown first, so the right-hand pane matches the
		// highlighted category when the adapter is attached below.
		int key = mFilterBeanArrayList.get(SELECTED_ITEM).getType();
		Fragment selectedFragment = null;
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		switch (key) {
			case FilterItem.CHECKBOX:
				selectedFragment = new SubFilterFragment();
				break;
			case FilterItem.RADIO:
				selectedFragment = new SubFilterFragment2();
				break;
			case FilterItem.PROJECT:
				selectedFragment = new ProjectListFragment();
				break;
			case FilterItem.USERROLE:
				selectedFragment = new UserRoleFragment();
				break;
			case FilterItem.DASHBOARD_TRACKEE_FILTER:
				selectedFragment = new DashboardFilterFragment();
				Bundle trackeeBundle = new Bundle();
				trackeeBundle.putInt("KEY_DASHBOARD_TYPE", FilterItem.DASHBOARD_TRACKEE_FILTER);
				selectedFragment.setArguments(trackeeBundle);
				break;
			case FilterItem.DASHBOARD_STORE_FILTER:
				selectedFragment = new DashboardFilterFragment();
				Bundle storeBundle = new Bundle();
				storeBundle.putInt("KEY_DASHBOARD_TYPE", FilterItem.DASHBOARD_STORE_FILTER);
				selectedFragment.setArguments(storeBundle);
				break;
			case FilterItem.DASHBOARD_SELFREPORT_FILTER:
				selectedFragment = new DashboardFilterFragment();
				Bundle selfReportInBundle = new Bundle();
				selfReportInBundle.putInt("KEY_DASHBOARD_TYPE", FilterItem.DASHBOARD_SELFREPORT_FILTER);
				selectedFragment.setArguments(selfReportInBundle);
				break;
		}

		if (selectedFragment != null) {
			ft.replace(R.id.container, selectedFragment);
			ft.commit();
		}

		mAdapter = new FilterListAdapter(this, mFilterBeanArrayList, filterClickListener);
		list.setAdapter(mAdapter);
	}

	@Override
	public void handleEvent(int eventType, Object responseBean) {
		try {
			FileLogger.debug(TAG, "handleEvent : Event Type is : " + eventType, true);
			// A null response is treated as a failed connection: the progress dialog is closed and
			// the error is only logged, with no message shown to the user.
			if (responseBean == null) {
				dismissProgressDialogue();
				FileLogger.error(TAG, "handleEvent : Unable to connect Server.Please try later", true);
				return;
			}
			showNetworkSlowMessage(((ApiPacket) responseBean).requestTime);
			// The response code -10006 is handled as no network before the version check and the
			// event switch are reached.
			if (((ApiPacket) responseBean).respcode == -10006) {
				dismissProgressDialogue();
				CustomToast.showToast(FilterActivity.this, getString(R.string.network_unavailable));
				return;
			}
			checkAppUpdatedVersion(this, (ApiPacket) responseBean);
			switch (eventType) {
				// Event 11 is a session timeout: the dialog's button logs the user out through
				// AppUtil.logoutActivity.
				case 11: {
					dismissProgressDialogue();
					AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
							mResources.getString(R.string.session_timedout),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									AppUtil.logoutActivity(FilterActivity.this, false);
									dialog.dismiss();
								}
							});
					return;
				}

				case 118: {
					dismissProgressDialogue();

					ApiPacket packet = (ApiPacket) responseBean;
					// Cast of the payload for request 118; a payload of another type throws
					// ClassCastException, which the catch at the end logs and swallows.
					DashboardResponse3 respBean = (DashboardResponse3) packet.respBean;

					if (respBean == null) {
						CustomToast.showToast(this, getString(R.string.no_data_found));
						return;
					}

					// Status 5001 is success: the sync icon turns green, the fresh dashboard lists
					// are cached, the temp copies are emptied and the screen closes.
					if (respBean.getStatus() == 5001) {
						setSyncStatusColor(R.color.green_btn_color);
						// Save Trackee Dashboard List to SharePref
						ArrayList<TrendItem> trackeeDashboardList = respBean.getResult().getTrackeeDashboardItemList();
						// A null or empty list from the server keeps the previously cached list,
						// so later Apply calls still match titles against the older data.
						if (trackeeDashboardList != null && trackeeDashboardList.size() > 0) {
							SPref.setTrackeeDashboardList(this, trackeeDashboardList);
						}

						// Save Store Dashboard List to SharePref
						ArrayList<TrendItem> storeDashboardList = respBean.getResult().getStoreDashboardItemList();
						if (storeDashboardList != null && storeDashboardList.size() > 0) {
							SPref.setStoreDashboardList(this, storeDashboardList);
						}

						// Save Self Report In Dashboard List to SharePref
						ArrayList<TrendItem> selfReportInDashboardList = respBean.getResult().getSelfReportInDashboardItemList();
						if (selfReportInDashboardList != null && selfReportInDashboardList.size() > 0) {
							SPref.setSelfReportInDashboardList(this, selfReportInDashboardList);
						}

						SPref.setTempSelectedProject(FilterActivity.this, "");
						SPref.setTempSelectedUserRole(FilterActivity.this, null);
						SPref.setTempDashboardDisplayFilter(FilterActivity.this, null);
						SPref.setTempDashboardStoreDisplayFilter(FilterActivity.this, null);
						SPref.setTempDashboardSelfReportInDisplayFilter(FilterActivity.this, null);
						CustomToast.showToast(this, getString(R.string.preference_applied));
						finish();
					} else if (respBean.getStatus() == 5021) {
						AppUtil.errorDialog(FilterActivity.this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.already_login),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (v.getTag() != null && v.getTag() instanceof Dialog) {
											Dialog alertDialog = (Dialog) v.getTag();
											SPref.clearSharePref();
											Intent activityLoginIntent = new Intent(FilterActivity.this, LoginActivity.class);
											startActivity(activityLoginIntent);
											FilterActivity.this.finish();
											alertDialog.dismiss();
										}
									}
								}, null, false);
					} else if (respBean.getStatus() == 5023 ||
							respBean.getStatus() == 5022 ||
							respBean.getStatus() == 5025) {
						AppUtil.errorDialog(FilterActivity.this, mResources.getString(R.string.alert_title),
								mResources.getString(R.string.session_timedout),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (v.getTag() != null && v.getTag() instanceof Dialog) {
											Dialog alertDialog = (Dialog) v.getTag();
											AppUtil.logoutActivity(FilterActivity.this, false);
											alertDialog.dismiss();
										}
									}
								}, null, false);
					} else {
						// Any other status is passed to checkResponse using the packet's respcode
						// rather than the status value.
						checkResponse(packet.respcode, "", false);
					}
					return;
				}
			}
		} catch (Exception e) {
			FileLogger.error(TAG, "handleEvent() FilterActivity : Exception is : " + e, true);
		}
	}

	/**
	 * Handle for Project data changes
	 *
	 * @param isChanged
	 */
	public void handleProjectDataChange(boolean isChanged) {
		// Called after a fragment edits the temp values; it needs a successful displayFilterView,
		// since mAdapter is used without a null check here.
		FilterItem filterBean = mFilterBeanArrayList.get(SELECTED_ITEM);
		filterBean.setDataChanged(isChanged);
		mAdapter.updateDataSet(mFilterBeanArrayList);
		// Red signals that edits are pending and not yet applied.
		setSyncStatusColor(R.color.red_btn_color);
	}

	/**
	 * Must run before displayFilterView, which uses list. The sync view gets the icon font and
	 * text but no click listener, so it works only as a status indicator.
	 */
	public void initUI() {
		icomoon = AppUtil.getIcomoonTypeface(this);
		list = (ListView) findViewById(R.id.list);
		frameLayout = (FrameLayout) findViewById(R.id.container);

		close = (ImageView) findViewById(R.id.close);
		clear = (TextView) findViewById(R.id.clear);
		apply = (TextView) findViewById(R.id.apply);
		sync = (TextView) findViewById(R.id.sync);

		close.setOnClickListener(closeClickListener);
		clear.setOnClickListener(clearClickListener);
		apply.setOnClickListener(applyClickListener);

		sync.setTypeface(icomoon);
		sync.setText(getResources().getText(R.string.upload));
		setSyncStatusColor(R.color.green_btn_color);
	}

	@Override
	public void onBackPressed() {
		// Leaves through the normal back path, which, unlike Close, does not empty the temp
		// copies.
		super.onBackPressed();
		overridePendingTransition(R.anim.incoming_activity_left_to_right, R.anim.outgoing_activity_left_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_activity_layout);
		View root = findViewById(R.id.filter_root);
		if (root != null) {
			// Pads the root by the system bar insets so the content is not drawn under the status
			// or navigation bars; the insets are returned unchanged so child views still receive
			// them.
			ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
				Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
				v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
				return insets;
			});
			ViewCompat.requestApplyInsets(root);
		}

		if (statMachineObj == null) {
			statMachineObj = UiStateMachine.getInstance();
			statMachineObj.curActivity = this;
		}

		// The order is needed: views first, then the temp copies seeded from the committed values,
		// and then displayFilterView, so the first fragment opens on the current committed
		// selection.
		initUI();

		SPref.setTempSelectedProject(FilterActivity.this, SPref.getSelectedProject(FilterActivity.this));
		SPref.setTempSelectedUserRole(FilterActivity.this, SPref.getSelectedUserRole(FilterActivity.this));
		SPref.setTempDashboardDisplayFilter(FilterActivity.this, SPref.getDashboardDisplayFilter(FilterActivity.this));
		SPref.setTempDashboardStoreDisplayFilter(FilterActivity.this, SPref.getDashboardStoreDisplayFilter(FilterActivity.this));
		SPref.setTempDashboardSelfReportInDisplayFilter(FilterActivity.this, SPref.getDashboardSelfReportInDisplayFilter(FilterActivity.this));
		displayFilterView();
	}

}
