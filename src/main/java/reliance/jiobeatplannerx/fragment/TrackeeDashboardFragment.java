/*
 * Shows a grid of dashboard items and refreshes it through a request to EngineController and an
 * answering local broadcast. A swipe sends request 110 after a two-second delay. The response
 * arrives through receiver, which is registered only between onStart and onStop.
 * handleNetworkEvent caches the raw list in SPref, filters it by the stored display titles and
 * binds it to the grid. onResume redraws from memory or from that cache. Tapping an item builds a
 * DataTypeRequest for the selected project and opens a drill-down screen chosen by the project
 * level.
 */
package reliance.jiobeatplannerx.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.DashboardAdapter;
import reliance.jiobeatplannerx.beans.ProjectItem;
import reliance.jiobeatplannerx.beans.TrendItem;
import reliance.jiobeatplannerx.beans.network.DashboardResponse2;
import reliance.jiobeatplannerx.beans.network.DataTypeRequest;
import reliance.jiobeatplannerx.beans.network.LoginResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.DashboardLevelDSSGraphActivity;
import reliance.jiobeatplannerx.ui.DashboardLevelStatesActivity;
import reliance.jiobeatplannerx.ui.DashboardLevelStatesActivity;
import reliance.jiobeatplannerx.ui.DashboardLevelStatesActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class TrackeeDashboardFragment extends Fragment {
	
	private final String TAG = TrackeeDashboardFragment.class.getSimpleName();

	/**
	 * Kept across view recreation of this instance; setDataInAdapter falls back to it
	 * when gView is null.
	 */
	private View view;
	
	/**
	 * Holds the filtered list last bound to the grid; onResume reuses it before falling back to
	 * preferences.
	 */
	private ArrayList<TrendItem> trackeeList=null;
	
	private DashboardAdapter adapter=null;
	
	GridView gView;
	
	SwipeRefreshLayout swipeContainer;
	
	/**
	 * The receiver only gets broadcasts that are sent with exactly this action string.
	 */
	public static final String ACTION_RESP = "reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED";
	
	private TextView lastupdated;
	/**
	 * Kept so onResume can show the time again after the view is recreated.
	 */
	private Date lastUpdatedDate;
	
	public TrackeeDashboardFragment(){}
		
	final IntentFilter filters = new IntentFilter(ACTION_RESP);
	
	BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
					
					try
					{
						
							// A missing extra gives -1, which matches no case, so only the
							// progress dialog is dismissed.
							int eventType= intent.getIntExtra("EventType", -1);
							Bundle b = intent.getExtras();
							ApiPacket resAP = (ApiPacket)b.getSerializable("EventObject");
							handleNetworkEvent(eventType,resAP);
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					
			}
	
		};
		
	public void handleNetworkEvent(int eventType,Object OBJ)
	{
		// The progress dialog is dismissed for every event, before the switch. If the host is not
		// MainActivity2, the cast exception is caught below and nothing is shown.
		try
		{
			
			((MainActivity2)(getActivity())).dismissProgressDialogue();
			
			switch(eventType)
			{
				// Dashboard content response
				case 110:
							// The unfiltered list is cached so a later onResume can rebuild the
							// grid and apply the current display filter.
							ApiPacket resAP=(ApiPacket)OBJ;
							DashboardResponse2 apiResp=(DashboardResponse2)resAP.respBean;
							ArrayList<TrendItem> dList=apiResp.getResult().getDashboardItemList();		
							SPref.setTrackeeDashboardList(JioBeatPlanner.getContext(),dList);
							setDataInAdapter(getActivity(),dList);
							// Time of receipt on the device, not a time taken from the response.
							lastUpdatedDate = new Date();
							setLastUpdatedDateTime(lastUpdatedDate);
							break;
				
			}
			
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public DashboardAdapter.DashboardListener dashboardListener = new DashboardAdapter.DashboardListener(){

		@Override
		public void dashboardItemClick(TrendItem item, TextView txtViewStatus) {

			// When offline, only a toast is shown and no screen opens.
			if(!AppUtils.isNetworkAvailable(JioBeatPlanner.getContext())){
				CustomToast.showToast(JioBeatPlanner.getContext(), getString(R.string.network_unavailable));
			} else {
				LoginResponse.AgentDetails profileData = SPref.getUserProfileDetails().getResult();
				ArrayList<ProjectItem> projectList = profileData.getAssignedProjectList();
				
				// With no assigned projects the tap does nothing.
				if(projectList==null || projectList.size()==0)
					return;
				
				String projectName = SPref.getSelectedProject(JioBeatPlanner.getContext());
				ProjectItem selectedProject = null;
				for(ProjectItem project : projectList){
					if(projectName.equalsIgnoreCase(project.getProjectName())){
						selectedProject = project;
						break;
					}
				}

				if(selectedProject==null)
					return;
				
				// The project level decides which drill-down screen opens
				int level = selectedProject.getProjectLevel();
				Intent i = null;
				switch (level) {
					case 1:
						i = new Intent(getActivity(), DashboardLevelStatesActivity.class);
						break;
					case 2:
						i = new Intent(getActivity(), DashboardLevelStatesActivity.class);
						break;
					case 3:
						i = new Intent(getActivity(), DashboardLevelStatesActivity.class);
						break;
					case 4:
						i = new Intent(getActivity(), DashboardLevelDSSGraphActivity.class);
						break;
					default:
						break;
				}

				// Carries the tapped item's main and parent type ids so the next screen loads data
				// under that item.
				DataTypeRequest request =  new DataTypeRequest();
				request.setProjectId(selectedProject.getProjectId());
				request.setDataType(DataTypeRequest.TRACKEE_DATA);
				request.setLevel(selectedProject.getProjectLevel());
				request.setMainTypeId(item.getMaintypeID());
				request.setParentTypeId(item.getParenttypeID());
				
				Bundle args = new Bundle();
				args.putSerializable("KEY_DASHBOARD_ITEM_DATA", item);
				args.putSerializable("KEY_REQUEST_DATA", request);
				
				if(i != null){
					// The item and the request travel inside a nested bundle under
					// KEY_BUNDLE_DATA, not as direct extras.
					i.putExtra("KEY_BUNDLE_DATA", args);
					startActivityForResult(i, 123);
				}

			}
		}
		
	};
	
	private void addDashBoardDataRequest()
	{
		LoginResponse.AgentDetails profileData = SPref.getUserProfileDetails().getResult();
		ArrayList<ProjectItem> projectList = profileData.getAssignedProjectList();
		String projectName = SPref.getSelectedProject(JioBeatPlanner.getContext());
		ProjectItem selectedProject = null;
		// An empty stored project name skips the search, so no request is sent.
		if(!TextUtils.isEmpty(projectName)){
			for(ProjectItem project : projectList){
				if(projectName.equalsIgnoreCase(project.getProjectName())){
					selectedProject = project;
					break;
				}
			}
		}
		
		if(selectedProject==null)
			return;
		
		// Null main and parent type ids ask for the top level of data for the project.
		DataTypeRequest request =  new DataTypeRequest();
		request.setProjectId(selectedProject.getProjectId());
		request.setDataType(DataTypeRequest.TRACKEE_DATA);
		request.setLevel(selectedProject.getProjectLevel());
		request.setMainTypeId(null);
		request.setParentTypeId(null);

		// Event id 110 is the case handleNetworkEvent handles when the response broadcast arrives.
		EngineController.getInstance().addEngineRequest(110,request);
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		FileLogger.info(TAG, "Inside Onceate",true);

		// The view is kept in a field; detach it from its old parent before re-inflating
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null){
				parent.removeView(view);
			}
		}
		try { 

			// If inflation fails, the error is only logged, and the previous view, if any,
			// is used below.
			view =inflater.inflate(R.layout.trackee_fragment, container, false);
			
		} catch (InflateException e) {
			FileLogger.error(TAG, "----------Caught Error----------\n" + e.getMessage(),true);
		}
		
		gView = (GridView) view.findViewById(R.id.dashboard_gridview);
		
		lastupdated = (TextView) view.findViewById(R.id.last_updated);

		swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Created on the main thread, so run executes there. The spinner stops after two
                // seconds, and the data arrives later through the broadcast.
                new android.os.Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						swipeContainer.setRefreshing(false);
						addDashBoardDataRequest();
					}
				}, 2000);
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
        		android.R.color.holo_green_light, android.R.color.holo_orange_light,
        		android.R.color.holo_red_light);

		return view;
	}
	
	private void setLastUpdatedDateTime(Date date)
	{
		if(lastupdated!=null)
		{
			// Gives 12-hour time with an AM/PM marker, then day, short month name and four-digit
			// year, with a trailing space, in the default locale.
			SimpleDateFormat sdfRef = new SimpleDateFormat("hh:mm a, dd-MMM-yyyy ");
			String dt=sdfRef.format(date);
			lastupdated.setText("Last Updated : "+dt);
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		FileLogger.info(TAG, "Inside OnResume",true); 

        // Memory first, then the preference cache. If both are empty, the method returns and
        // leaves the grid and the time label unchanged.
        if(trackeeList==null || trackeeList.size()==0)
        {
            ArrayList<TrendItem> tList=SPref.getTrackeeDashboardList(JioBeatPlanner.getContext());
            if(tList==null || tList.size()==0)
			{
				return;
			}
            trackeeList=tList;

        }
        setDataInAdapter(getActivity(),trackeeList);
		if (lastUpdatedDate != null) {
			setLastUpdatedDateTime(lastUpdatedDate);
		}
	}
	
	private void setDataInAdapter(Context context,ArrayList<TrendItem> list)
	{

		try
		{
			// The stored list is replaced by the filtered copy, and a new adapter is bound on
			// every call.
			trackeeList = filterDashboardItems((list));
			if(adapter!=null) {
				adapter = null;
			}
			adapter = new DashboardAdapter(context, trackeeList, dashboardListener);
			// Falls back to the kept view when the field has not been set.
			if(gView == null)
			 gView = (GridView) view.findViewById(R.id.dashboard_gridview);
			gView.setAdapter(adapter);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}

	private ArrayList<TrendItem> filterDashboardItems(ArrayList<TrendItem> inList){
		ArrayList<TrendItem> outList = new ArrayList<>();

		// Keeps only items whose title is in the stored set, in their original order. For titles
		// A, B, C and a filter of {A, C}, the result is A, C.
		Set<String> filterItems =  SPref.getDashboardDisplayFilter(JioBeatPlanner.getContext());
		for(TrendItem item : inList){
			if(filterItems.contains(item.getTitle()))
				outList.add(item);
		}

		return outList;
	}

	@Override
	public void onStart() {
		super.onStart(); 
		
		// Paired with the unregister in onStop, so network events are only handled while the
		// fragment is started.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);
	}

	@Override
	public void onStop() {
		super.onStop();
		
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
	}  
	
	
}
