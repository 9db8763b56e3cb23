/*
 * Shows the self report-in dashboard as a grid of TrendItem tiles and refreshes it through
 * EngineController. A swipe-to-refresh waits two seconds, then addDashBoardDataRequest queues
 * request 112 for the selected project. The reply comes back as a local broadcast on ACTION_RESP,
 * which the receiver passes to handleNetworkEvent. That method caches the raw list in SPref,
 * filters it by the user's display set and binds it to the grid with a new last-updated time.
 * onResume redraws the grid from memory or from the SPref cache, and tapping a tile opens a
 * drill-down screen chosen by the project's level.
 */
package reliance.jiobeatplannerx.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.DashboardAdapter;
import reliance.jiobeatplannerx.adapter.DashboardAdapter.DashboardListener;
import reliance.jiobeatplannerx.beans.ProjectItem;
import reliance.jiobeatplannerx.beans.TrendItem;
import reliance.jiobeatplannerx.beans.network.DashboardResponse2;
import reliance.jiobeatplannerx.beans.network.DataTypeRequest;
import reliance.jiobeatplannerx.beans.network.LoginResponse;
import reliance.jiobeatplannerx.beans.network.LoginResponse.AgentDetails;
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

public class SelfReportFragment extends Fragment {

    private final String TAG = SelfReportFragment.class.getSimpleName();
    /**
     * Held by this instance only. onCreateView detaches any earlier view from its old parent
     * before inflating a new one.
     */
    private View view;
    /**
     * This is the same action string as StoresFragment.ACTION_RESP, so both receivers get each
     * other's broadcasts, and only the EventType extra (112 here) tells them apart.
     */
    public static final String ACTION_RESP ="reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED";
    GridView gView;
    SwipeRefreshLayout swipeContainer;
    private TextView lastupdated;
    /**
     * Set only when a 112 reply is handled and kept in memory only, so a new fragment instance
     * shows no refresh time until its next reply.
     */
    private Date lastUpdatedDate;
    /**
     * Holds the filtered list last bound to the grid and stays null until the first bind. onResume
     * reuses it when it is non-empty and otherwise falls back to the SPref cache.
     */
    private ArrayList<TrendItem> selfReportInList = null;

    /**
     * Created on the first bind and then fed through updateData, so the same adapter is reused
     * after the view is rebuilt.
     */
    private DashboardAdapter adapter = null;
    final IntentFilter filters = new IntentFilter(ACTION_RESP);
    /**
     * Any exception is printed and dropped, such as a broadcast with no extras or an EventObject
     * that is not an ApiPacket.
     */
    BroadcastReceiver receiver=new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // This is -1 when the extra is missing, and handleNetworkEvent then only dismisses
                // the progress dialog.
                int eventType = intent.getIntExtra("EventType", -1);
                ApiPacket response = (ApiPacket) intent.getExtras().getSerializable("EventObject");
                handleNetworkEvent(eventType, response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Matches the saved project name case-insensitively against the user's assigned projects and,
     * on a hit, queues SELF_REPORTIN_DATA at that project's level. Main and parent type ids stay
     * null here, while a tile click fills them from the tapped item.
     */
    private void addDashBoardDataRequest(){
        AgentDetails details = SPref.getUserProfileDetails().getResult();
        ArrayList<ProjectItem> projectList = details.getAssignedProjectList();
        ProjectItem item = null;
        String selectedProjectName = SPref.getSelectedProject(JioBeatPlanner.getContext());
        if(!TextUtils.isEmpty(selectedProjectName)){
            for (ProjectItem projectItem: projectList) {
                if(selectedProjectName.equalsIgnoreCase(projectItem.getProjectName())){
                    item = projectItem;
                    break;
                }
            }
        }
        // No request goes out when no project is selected or no assigned project has that name.
        // The spinner has already been stopped, so the grid keeps its old data.
        if(item==null) {
          return;
        }
        DataTypeRequest typeRequest = new DataTypeRequest();
        typeRequest.setProjectId(item.getProjectId());
        typeRequest.setDataType(DataTypeRequest.SELF_REPORTIN_DATA);
        typeRequest.setLevel(item.getProjectLevel());
        typeRequest.setMainTypeId(null);
        typeRequest.setParentTypeId(null);
        // The id 112 must equal the eventType tested in handleNetworkEvent, or the reply is never
        // shown.
        EngineController.getInstance().addEngineRequest(112,
                typeRequest);
    }

    /**
     * Opens the drill-down screen for a tapped tile. The click needs the network, a non-empty
     * assigned project list and a project matching the saved name; otherwise it returns without
     * launching anything.
     */
    public DashboardListener dashboardListener = new DashboardListener() {
        @Override
        public void dashboardItemClick(TrendItem item, TextView dashboardView) {

            if (!AppUtils.isNetworkAvailable(JioBeatPlanner.getContext())) {
                CustomToast.showToast(getActivity(), getString(R.string.network_unavailable));
                return;
            }
            LoginResponse.AgentDetails details = SPref.getUserProfileDetails().getResult();
            if (details.getAssignedProjectList()== null ||
                    details.getAssignedProjectList().size()==0){
                return;
            }
            Intent intent1 = null;

            ArrayList<ProjectItem> projectList = details.getAssignedProjectList();
            ProjectItem item1 = null;
            String selectedProjectName = SPref.getSelectedProject(JioBeatPlanner.getContext());
            for (ProjectItem projectItem: projectList) {
                if(selectedProjectName.equalsIgnoreCase(projectItem.getProjectName())){
                    item1 = projectItem;
                    break;
                }
            }
            if (item1 == null) {
                return;
            }
            // Pick the drill-down screen by the project's level
            switch (item1.getProjectLevel()) {
                // Levels 1, 2 and 3 all open DashboardLevelStatesActivity and level 4 opens the
                // DSS graph. Any other level leaves intent1 null, so the null check below skips
                // the launch.
                case 2:
                    intent1 = new Intent(getActivity(), DashboardLevelStatesActivity.class);
                    break;
                case 3:
                    intent1 = new Intent(getActivity(), DashboardLevelStatesActivity.class);
                    break;
                case 4:
                    intent1 = new Intent(getActivity(), DashboardLevelDSSGraphActivity.class);
                    break;
                case 1:
                    intent1 = new Intent(getActivity(), DashboardLevelStatesActivity.class);
                    break;

            }
            // Unlike the refresh request, this one carries the tapped item's main and parent type
            // ids along with the project id and level.
            DataTypeRequest typeRequest = new DataTypeRequest();
            typeRequest.setProjectId(item1.getProjectId());
            typeRequest.setDataType(DataTypeRequest.SELF_REPORTIN_DATA);
            typeRequest.setLevel(item1.getProjectLevel());
            typeRequest.setMainTypeId(item.getMaintypeID());
            typeRequest.setParentTypeId(item.getParenttypeID());
            // The tile and the request are put into one Bundle as Serializable values, and that
            // Bundle goes into the intent under KEY_BUNDLE_DATA.
            Bundle dataBundle = new Bundle();
            dataBundle.putSerializable("KEY_DASHBOARD_ITEM_DATA", item);
            dataBundle.putSerializable("KEY_REQUEST_DATA", typeRequest);
            if (intent1 != null) {
                intent1.putExtra("KEY_BUNDLE_DATA", dataBundle);
                startActivityForResult(intent1, 123);
            }
        }
    };


    /**
     * Keeps only items whose title is in the saved self report-in display set, in API order, using
     * exact, case-sensitive matching. With titles A, B and C and a set {A, C}, the result is A, C.
     * An empty set gives an empty grid.
     */
    private ArrayList<TrendItem> filterDashboardItems(ArrayList<TrendItem> apiDataList) {
        Set<String> displayDataList = SPref.getDashboardSelfReportInDisplayFilter(JioBeatPlanner.getContext());
        ArrayList<TrendItem> finalArrayList = new ArrayList<> ();
        for (TrendItem item:apiDataList) {
            if(displayDataList.contains(item.getTitle()))
                finalArrayList.add(item);
        }
        return finalArrayList;
    }

    /**
     * onResume can pass an already-filtered list back in. Filtering it again only drops items that
     * are missing from the current set, so a changed filter still takes effect. Exceptions are
     * printed and swallowed, which leaves the grid as it was.
     */
    private void setDataInAdapter(Context context, final ArrayList<TrendItem> list) {
        try {
            selfReportInList = filterDashboardItems(list);
            if (adapter == null) {
                adapter = new DashboardAdapter(context, selfReportInList, dashboardListener);
            } else {
                adapter.updateData(selfReportInList);

            }
            // The grid is found through view, so this fallback needs onCreateView to have run
            // already.
            if (gView == null) {
                gView = view.findViewById(R.id.dashboard_gridview);
            }
            gView.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing until onCreateView has found the label. The pattern gives a 12-hour clock with
     * AM/PM in the default locale, so 14:05 shows as "02:05 PM" followed by the day, short month
     * name and year.
     */
    private void setLastUpdatedDateTime(Date date) {
        if (lastupdated != null) {
            DateFormat dateFormat = new SimpleDateFormat("hh:mm a, dd-MMM-yyyy ");
            lastupdated.setText("Last Updated : " + dateFormat.format(date));
        }
    }

    /**
     * Dismisses the host's progress dialog for every event, including StoresFragment's 111, and it
     * expects the host activity to be a MainActivity2. Only event 112 is unpacked. The raw list is
     * cached before filtering, so hidden items stay in SPref and can reappear on resume if the
     * display set changes.
     */
    public void handleNetworkEvent(int eventType, Object responsePacket) {
        ((MainActivity2)getActivity()).dismissProgressDialogue();
        if (eventType == 112) {
            ApiPacket packet = (ApiPacket) responsePacket;
            DashboardResponse2 response2 = (DashboardResponse2) packet.respBean;
            ArrayList<TrendItem> list = response2.getResult().getDashboardItemList();
            SPref.setSelfReportInDashboardList(JioBeatPlanner.getContext(),list);
            setDataInAdapter(getActivity(), list);
            lastUpdatedDate = new Date();
            setLastUpdatedDateTime(lastUpdatedDate);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        FileLogger.info(TAG,"Inside Onceate",true);
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.selfreport_fragment, container, false);
        } catch (InflateException e) {
            e.getMessage();
        }

        // These references are reset on every inflation, so they always point into the current
        // view rather than an earlier one.
        gView = view.findViewById(R.id.dashboard_gridview);
        lastupdated = view.findViewById(R.id.last_updated);

        swipeContainer = view.findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is built on the thread that calls onRefresh, which is the UI thread,
                // so the runnable runs there two seconds later. The spinner stops before the
                // request is sent, not when its reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //here u have to stop that refresh icon
                        swipeContainer.setRefreshing(false);
                        addDashBoardDataRequest();
                    }
                }, 2000);
            }
        });
// Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return view;
    }


    @Override
    public void onResume() {
        FileLogger.info(TAG,"Inside OnResume",true);
        super.onResume();
        // An empty in-memory list falls back to the raw list cached by handleNetworkEvent. When
        // neither has items, the grid is left untouched.
        if(selfReportInList==null || selfReportInList.size()==0) {
            ArrayList<TrendItem> list = SPref.getSelfReportInDashboardList(JioBeatPlanner.getContext());
            if(list==null || list.size()==0){
                return;
            }
            else{
                selfReportInList = list;
            }
        }
        // Rebinds on every resume because onCreateView may have built a new grid, and it refilters
        // with the current display set.
        setDataInAdapter(getActivity(),selfReportInList);
        if (lastUpdatedDate != null) {
            setLastUpdatedDateTime(lastUpdatedDate);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is live only between onStart and onStop. A reply that arrives while the
        // fragment is stopped is never handled, and the grid keeps its last data.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }
}
