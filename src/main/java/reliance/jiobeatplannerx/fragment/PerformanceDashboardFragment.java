/*
 * Shows a performance summary for either the signed-in employee or a chosen team member, depending
 * on the employeeType argument. onCreateView picks which agent ids to ask for. It uses a team list
 * cached in SPref when one is present, and otherwise requests the list from the engine using the
 * device's last location. performanceDataRequest then queues a data request tagged with the
 * selected service type. Replies arrive as local broadcasts, which are received only between
 * onStart and onStop, and handleNetworkEvent routes them by event type. A team list builds an
 * "All" pseudo-member and triggers a data request, while a data list is summed by setDataInAdapter
 * into four achievement rows for the list.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.PerformanceBarAdapter;
import reliance.jiobeatplannerx.adapter.TeamMemberAdapter;
import reliance.jiobeatplannerx.beans.KeyCountSummary;
import reliance.jiobeatplannerx.beans.SalesTargetData;
import reliance.jiobeatplannerx.beans.ServiceTypeItem;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.beans.network.AgentTypeRequest;
import reliance.jiobeatplannerx.beans.network.DataListResponse;
import reliance.jiobeatplannerx.beans.network.LocationRequest3;
import reliance.jiobeatplannerx.beans.network.TeamMembersResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.ImageUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class PerformanceDashboardFragment extends Fragment {

    /**
     * Value of the employeeType argument that means the user's own figures; onCreateView compares
     * against it to skip the team list entirely.
     */
    int SELF = 0;

    /**
     * Value of the employeeType argument for team mode; in this mode the footer with the selected
     * member stays visible after every data response.
     */
    int TEAM = 1;
    /**
     * Service type taken from the arguments; its id is sent as the types field of every
     * performance request, so it must be set before performanceDataRequest runs.
     */
    ServiceTypeItem type;
    private final String TAG = PerformanceDashboardFragment.class.getSimpleName();
    /**
     * The view is held per instance. A previously created view may still be
     * attached to a parent, so it is detached before a new one is inflated.
     */
    private View view;
    /**
     * Created on the first non-empty data response and reused through updateData afterwards, so
     * choosing another member refreshes the same adapter.
     */
    private PerformanceBarAdapter adapter = null;
    /**
     * Action the receiver listens for; each broadcast carries an EventType int and an ApiPacket
     * under the EventObject extra.
     */
    public static final String ACTION_RESP = "reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED";
    final IntentFilter filters = new IntentFilter(ACTION_RESP);

    private RelativeLayout footer;
    ListView lView;
    TextView tView, eidTeamMem, nameTeamMem;
    private TextView lastupdated;
    ArrayList<SalesTargetData> data;
    ImageView imageTeamMem;
    /**
     * Currently chosen entry of teamMembers; setFooterData and the data request both read it, so
     * it must be non-null before either is called.
     */
    TeamMember selectedTM;
    private RelativeLayout rellayfoot;
    /**
     * Team list with the synthetic All entry at index 0 once built; the footer dialog reorders
     * this same list in place each time it opens.
     */
    ArrayList<TeamMember> teamMembers = new ArrayList<TeamMember>();
    /**
     * Read from the arguments: 0 selects SELF mode and 1 selects TEAM mode.
     */
    int employeeType = 0;
    /**
     * Serializes the team response into SPref under PD_TEAM_LIST and reads it back on the next
     * onCreateView.
     */
    com.google.gson.Gson gson = new com.google.gson.Gson();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FileLogger.info(TAG, "Inside Onceate", true);
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {

            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.performancedashboard_detail_fragment, container, false);

        } catch (InflateException e) {
            e.getMessage();
        }

        lView = (ListView) view.findViewById(R.id.dashboard_listview);
        tView = (TextView) view.findViewById(R.id.dashboard_textview);
        lastupdated = (TextView) view.findViewById(R.id.last_updated);
        footer = (RelativeLayout) view.findViewById(R.id.footer2);
        eidTeamMem = (TextView) view.findViewById(R.id.tv_tmeid);
        nameTeamMem = (TextView) view.findViewById(R.id.tv_tmname);
        imageTeamMem = (ImageView) view.findViewById(R.id.iv_tm);
        rellayfoot = (RelativeLayout) view.findViewById(R.id.rellayfoot);
        // Arguments must be present here; the employeeType and type keys are both read from them.
        employeeType = getArguments().getInt("employeeType");       //0- self, 1- team
        type = (ServiceTypeItem) getArguments().getSerializable("type");
        footer.setVisibility(View.GONE);

        // A null date makes this call return at once, so the parent's timestamp keeps its old
        // value until data arrives.
        updatedDateTimeInParent(null);

        if (employeeType == SELF) {
            //Request performance data for self
            performanceDataRequest(EngineController.getInstance().respLoginBean.getResult().getEmployeeId());
        } else {
            //Load the team from the cache or request it, then request performance data for the selected member
            if (!TextUtils.isEmpty(SPref.getString("PD_TEAM_LIST"))) {
                // The cache holds the whole response JSON written after a successful team load;
                // the in-memory list is replaced only when the parsed status is 5001.
                TeamMembersResponse tmresp = gson.fromJson(SPref.getString("PD_TEAM_LIST"), TeamMembersResponse.class);
                if (tmresp != null && tmresp.getStatus() == 5001) {
                    ArrayList<TeamMember> teamMember1 = new ArrayList<>(tmresp.getTeamMembers());
                    teamMembers = new ArrayList<>(teamMember1);
                }
                // If the cached list yields no members, the placeholder text is shown and the team
                // is fetched again.
                if (teamMembers != null && teamMembers.size() != 0) {
                    SPref.setString("PD_TEAM_LIST", gson.toJson(tmresp));

                    tView.setVisibility(View.GONE);
                    lView.setVisibility(View.VISIBLE);
                    footer.setVisibility(View.VISIBLE);

                    // The All entry's id is the comma-joined member ids, so one request covers the
                    // whole team. For example, members A1, B2 and C3 give "A1,B2,C3", and the name
                    // reads All (3) because it is set before the entry is inserted.
                    TeamMember teamMemberAll = new TeamMember();
                    teamMemberAll.setName("All (" + teamMembers.size() + ")");
                    String subTMids = "";

                    for (int i = 0; i < teamMembers.size(); i++) {
                        subTMids += teamMembers.get(i).getId();
                        if (i < teamMembers.size() - 1) {
                            subTMids += ",";
                        }
                    }
                    teamMemberAll.setId(subTMids);
                    teamMembers.add(0, teamMemberAll);

                    // Restores the saved choice. A blank value or any id other than ALL is
                    // searched case-insensitively, and if no member matches, the All entry at
                    // index 0 is used.
                    String spEid = SPref.getString("SELECTED_PD_TEAM_ID");
                    if (TextUtils.isEmpty(spEid) || !spEid.equals("ALL")) {
                        for (TeamMember teamMember : teamMembers) {
                            if (teamMember.getId().equalsIgnoreCase(spEid)) {
                                selectedTM = teamMember;
                                break;
                            }
                        }
                        if (selectedTM == null) {
                            selectedTM = teamMembers.get(0);
                        }
                    } else {
                        SPref.setString("SELECTED_PD_TEAM_ID", "ALL");
                        selectedTM = teamMembers.get(0);
                    }
                    setFooterData();
                    performanceDataRequest(selectedTM.getId());
                } else {
                    tView.setVisibility(View.VISIBLE);
                    lView.setVisibility(View.GONE);
                    footer.setVisibility(View.GONE);
                    teamDataRequest();
                }
            } else {
                // With no cache, both keys are cleared, so no saved selection remains without the
                // team list it refers to.
                SPref.setString("PD_TEAM_LIST", "");
                SPref.setString("SELECTED_PD_TEAM_ID", "");

                teamDataRequest();
            }
        }

        // The footer opens a searchable dialog listing teamMembers; picking a row saves the choice
        // and requests that member's data.
        rellayfoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.tm_list_dialog);

                if (teamMembers != null) {
                    // Keep the "All" entry on top and sort the rest by name
                    TeamMember itemView = null;
                    // The All entry is located by its "All (" name prefix, since its id changes
                    // with the team; if several names match, the last one wins.
                    int obselectedPos = 0;
                    for (int index = 0; index < teamMembers.size(); index++) {
                        if (teamMembers.get(index).getName().contains("All (")) {
                            itemView = teamMembers.get(index);
                            obselectedPos = index;
                        }
                    }
                    teamMembers.remove(obselectedPos);
                    // String.compareTo makes the order case-sensitive, so names starting with
                    // uppercase letters come before lowercase ones.
                    Collections.sort(teamMembers, new Comparator<TeamMember>() {
                        @Override
                        public int compare(TeamMember emp1, TeamMember emp2) {
                            return emp1.getName().compareTo(emp2.getName());
                        }
                    });
                    teamMembers.add(0, itemView);
                }

                final TeamMemberAdapter adapter = new TeamMemberAdapter(getActivity(), teamMembers);
                final ListView listView = (ListView) dialog.findViewById(R.id.listTM);

                SearchView searchView = (SearchView) dialog.findViewById(R.id.sv_pteam_search);
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        adapter.filter(newText);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        adapter.filter(query);
                        return true;
                    }
                });
                listView.setAdapter(adapter);
                dialog.show();
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // ALL is saved for the pseudo-entry rather than its joined id, so the next
                        // onCreateView reselects it even when the member ids differ.
                        selectedTM = teamMembers.get(position);
                        if (selectedTM.getName().contains("All (")) {
                            SPref.setString("SELECTED_PD_TEAM_ID", "ALL");
                        } else {
                            SPref.setString("SELECTED_PD_TEAM_ID", selectedTM.getId());
                        }
                        setFooterData();
                        performanceDataRequest(selectedTM.getId());
                        dialog.dismiss();
                    }
                });

            }
        });
        return view;
    }

    /**
     * Queues engine request 167 with a single agent id or the comma-joined ids, plus the type id
     * as text. MainActivity2 shows the loading message for that request id, and the reply is
     * handled under case 167 of handleNetworkEvent.
     */
    private void performanceDataRequest(String id) {
        AgentTypeRequest ateReq = new AgentTypeRequest();
        ateReq.setAgents(id);
        ateReq.setTypes(type.getId() + "");
        int reqID = EngineController.getInstance().addEngineRequest(167, ateReq);
        ((MainActivity2) getActivity()).checkResponse(reqID, getString(R.string.loading), false);
    }

    @Override
    public void onResume() {
        FileLogger.info(TAG, "Inside OnResume", true);
        super.onResume();

    }

    /**
     * Registering here and unregistering in onStop pair up, so broadcasts sent while the fragment
     * is stopped never reach it.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Register the receiver for network events
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                filters);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregister since the fragment is no longer visible
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * Fills the footer from selectedTM. The All entry shows an empty id, because its id is the
     * joined list, and shows its name, such as All (3).
     */
    public void setFooterData() {
        if (selectedTM.getName().contains("All ("))
            eidTeamMem.setText("");
        else
            eidTeamMem.setText(selectedTM.getId());
        ImageUtil.loadImage(getContext(), selectedTM.getImgUrl(), "", imageTeamMem);
        nameTeamMem.setText(selectedTM.getName());
    }

    /**
     * Reads EventType, which defaults to -1 and so matches no case, and the ApiPacket. Any
     * exception, such as missing extras or a packet of another type, is printed and the event is
     * dropped.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                int eventType = intent.getIntExtra("EventType", -1);
                ApiPacket packet = (ApiPacket) intent.getExtras().getSerializable("EventObject");
                handleNetworkEvent(eventType, packet);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Sends the last fused location as request 49. Without a location it shows a toast and sends
     * nothing, so no team reply follows.
     */
    private void teamDataRequest() {

        LocationRequest3 ateReq = new LocationRequest3();

        LatLng latLng = GeoUtils.getLastFusedLatLng(getContext());
        if (latLng == null) {
            CustomToast.showToast(getContext(), getString(R.string.no_location));
            return;
        }
        ateReq.setLat(latLng.latitude);
        ateReq.setLng(latLng.longitude);
        int reqID = EngineController.getInstance().addEngineRequest(49, ateReq);
        ((MainActivity2) getActivity()).checkResponse(reqID, getString(R.string.loading), false);
    }

    /**
     * Every event first closes the progress dialog, including event types this method does not
     * handle.
     */
    public void handleNetworkEvent(int eventType, Object eventObject) {

        ((MainActivity2) getActivity()).dismissProgressDialogue();


        switch (eventType) {

            // Team members response
            case 49:
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                // Only a response with status 5001 replaces teamMembers; any other status leaves
                // the current list as it is.
                TeamMembersResponse term = (TeamMembersResponse) ((ApiPacket) eventObject).respBean;
                if (term != null && term.getStatus() == 5001) {
                    ArrayList<TeamMember> teamMember1 = new ArrayList<>(term.getTeamMembers());
                    teamMembers = new ArrayList<>(teamMember1);
                }
                // An empty list shows the placeholder and an error toast, and nothing is written
                // to the cache.
                if (teamMembers == null || teamMembers.size() == 0) {
                    tView.setVisibility(View.VISIBLE);
                    lView.setVisibility(View.GONE);
                    footer.setVisibility(View.GONE);
                    CustomToast.showCustomErrorToast(getActivity(), getString(R.string.no_subordinates_found), false);
                } else {
                    // Saving the response lets the next onCreateView skip the location request.
                    // The selection is reset to ALL to match the freshly built list, whose index 0
                    // is then selected.
                    SPref.setString("PD_TEAM_LIST", gson.toJson(term));
                    SPref.setString("SELECTED_PD_TEAM_ID", "ALL");

                    tView.setVisibility(View.GONE);
                    lView.setVisibility(View.VISIBLE);
                    footer.setVisibility(View.VISIBLE);

                    // Built the same way as in onCreateView: the name carries the member count and
                    // the id is the comma-joined member ids.
                    TeamMember teamMemberAll = new TeamMember();
                    teamMemberAll.setName("All (" + teamMembers.size() + ")");
                    String subTMids = "";

                    for (int i = 0; i < teamMembers.size(); i++) {
                        subTMids += teamMembers.get(i).getId();
                        if (i < teamMembers.size() - 1) {
                            subTMids += ",";
                        }
                    }
                    teamMemberAll.setId(subTMids);
                    teamMembers.add(0, teamMemberAll);

                    selectedTM = teamMembers.get(0);
                    setFooterData();
                    performanceDataRequest(selectedTM.getId());
                }

                break;
            // Performance data response
            case 167: {
                updatedDateTimeInParent(null);
                ApiPacket packet = (ApiPacket) eventObject;
                DataListResponse pdData = (DataListResponse) packet.respBean;
                ArrayList<SalesTargetData> sData = pdData.getDataList();
                // An empty result shows the placeholder text. In team mode the footer stays
                // visible, so another member can still be chosen.
                if (sData == null || sData.size() <= 0) {
                    tView.setVisibility(View.VISIBLE);
                    lView.setVisibility(View.GONE);
                    if (employeeType == TEAM) footer.setVisibility(View.VISIBLE);
                    updatedDateTimeInParent(null);
                } else {
                    tView.setVisibility(View.GONE);
                    lView.setVisibility(View.VISIBLE);
                    if (employeeType == TEAM) footer.setVisibility(View.VISIBLE);
                    // Copied into data, which setDataInAdapter reads next; the order of these two
                    // steps matters.
                    data = new ArrayList<>(sData);
                    setDataInAdapter();
                    try {
                        // The parent's timestamp comes from the first row's update date; a parse
                        // failure is only printed, and the rows stay shown.
                        updatedDateTimeInParent(DateTimeHelper.getTimeFromString(sData.get(0).getData_update_date()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

        }
    }

    /**
     * Forwards a non-null date to the static setter on PerformanceDashboardFragment2; null leaves
     * the stored timestamp unchanged.
     */
    private void updatedDateTimeInParent(Date date) {
        if(date == null) return;

        PerformanceDashboardFragment2.setLastUpdatedDateTime(date);
    }

    /**
     * Sums every metric over all rows into one SalesTargetData, then turns the totals into four
     * KeyCountSummary rows: FTD, yesterday, MTD and LMTD. Any exception is printed, and the list
     * keeps its previous adapter.
     */
    private void setDataInAdapter() {
        try {

            SalesTargetData salesTargetData = new SalesTargetData();

            float ftd_ach = 0;
            float ftd_target = 0;
            float ytd_ach = 0;
            float ytd_target = 0;
            float mtd_ach = 0;
            float mtd_target = 0;
            float lmtd_ach = 0;
            float lmtd_target = 0;

            float ftd_retailers = 0;
            float mtd_retailers = 0;

            // This is overwritten on each pass, so the last row's update date decides whether FTD
            // is shown, while the header timestamp uses the first row's date.
            String dataUpdationDateString = null;

            // Totals are floats; for example, mtd_ach values 40 and 25.5 sum to 65.5, which the
            // later int cast shows as a count of 65.
            for (int i = 0; i < data.size(); i++) {
                dataUpdationDateString = data.get(i).getData_update_date();
                ftd_ach += data.get(i).getFtd_ach();
                ftd_target += data.get(i).getFtd_target();
                ytd_ach += data.get(i).getYtd_ach();
                ytd_target += data.get(i).getYtd_target();
                mtd_ach += data.get(i).getMtd_ach();
                mtd_target += data.get(i).getMtd_target();
                lmtd_ach += data.get(i).getLmtd_ach();
                lmtd_target += data.get(i).getLmtd_target();
                ftd_retailers += data.get(i).getFtd_retailers();
                mtd_retailers += data.get(i).getMtd_retailers();
            }

            salesTargetData.setFtd_ach(ftd_ach);
            salesTargetData.setFtd_target(ftd_target);
            salesTargetData.setYtd_ach(ytd_ach);
            salesTargetData.setYtd_target(ytd_target);
            salesTargetData.setMtd_ach(mtd_ach);
            salesTargetData.setMtd_target(mtd_target);
            salesTargetData.setLmtd_ach(lmtd_ach);
            salesTargetData.setLmtd_target(lmtd_target);
            salesTargetData.setFtd_retailers(ftd_retailers);
            salesTargetData.setMtd_retailers(mtd_retailers);

            Date dataUpdationDate = null;
            if (!TextUtils.isEmpty(dataUpdationDateString)) {
                dataUpdationDate = DateTimeHelper.getTimeFromString(dataUpdationDateString);
            }
            ArrayList<KeyCountSummary> keyCountSummaries = new ArrayList<>();
            KeyCountSummary keyCountSummary1 = new KeyCountSummary();
            // FTD figures are used only when the data was updated today by the device clock.
            // Otherwise the row is labelled as unavailable and every value is zero.
            if (dataUpdationDate != null
                    && DateUtils.isToday(dataUpdationDate.getTime())) {
                keyCountSummary1.setKey("FTD Achievement");
                keyCountSummary1.setCount((int) salesTargetData.getFtd_ach());
                keyCountSummary1.setTotalCount((int) salesTargetData.getFtd_target());
                // Percent is truncated, not rounded, to two decimals: ach 37 and target 120 give
                // 0.30833 × 10000 = 3083.3, cast to 3083, then 30.83. When the target is
                // 0 the percent is 0.
                keyCountSummary1.setPercent(salesTargetData.getFtd_target() == 0 ? 0 : (int) ((salesTargetData.getFtd_ach() / salesTargetData.getFtd_target()) * 10000) / 100.0F);
                keyCountSummary1.setRetailer(true);
                keyCountSummary1.setRetailerCount((int) salesTargetData.getFtd_retailers());
            } else {
                keyCountSummary1.setKey("FTD Achievement \n(Data Not Available)");
                keyCountSummary1.setCount(0);
                keyCountSummary1.setTotalCount(0);
                keyCountSummary1.setPercent(0);
                keyCountSummary1.setRetailer(false);
                keyCountSummary1.setRetailerCount(0);
            }
            keyCountSummaries.add(keyCountSummary1);

            KeyCountSummary keyCountSummary2 = new KeyCountSummary();
            keyCountSummary2.setKey("Yesterday Achievement");
            keyCountSummary2.setCount((int) salesTargetData.getYtd_ach());
            keyCountSummary2.setTotalCount((int) salesTargetData.getYtd_target());
            // Same truncated percent as the FTD row. Achievement above target gives more than 100;
            // for example, 150 of 100 gives 15000 / 100.0 = 150.0.
            keyCountSummary2.setPercent(salesTargetData.getYtd_target() == 0 ? 0 : (int) ((salesTargetData.getYtd_ach() / salesTargetData.getYtd_target()) * 10000) / 100.0F);
            keyCountSummary2.setRetailer(false);
            keyCountSummary2.setRetailerCount(0);
            keyCountSummaries.add(keyCountSummary2);

            KeyCountSummary keyCountSummary3 = new KeyCountSummary();
            keyCountSummary3.setKey("MTD Achievement");
            keyCountSummary3.setCount((int) salesTargetData.getMtd_ach());
            keyCountSummary3.setTotalCount((int) salesTargetData.getMtd_target());
            keyCountSummary3.setPercent(salesTargetData.getMtd_target() == 0 ? 0 : (int) ((salesTargetData.getMtd_ach() / salesTargetData.getMtd_target()) * 10000) / 100.0F);
            // Only the FTD and MTD rows carry a retailer count; the yesterday and LMTD rows report
            // zero with the retailer flag off.
            keyCountSummary3.setRetailer(true);
            keyCountSummary3.setRetailerCount((int) salesTargetData.getMtd_retailers());
            keyCountSummaries.add(keyCountSummary3);

            KeyCountSummary keyCountSummary4 = new KeyCountSummary();
            keyCountSummary4.setKey("LMTD Achievement");
            keyCountSummary4.setCount((int) salesTargetData.getLmtd_ach());
            keyCountSummary4.setTotalCount((int) salesTargetData.getLmtd_target());
            keyCountSummary4.setPercent(salesTargetData.getLmtd_target() == 0 ? 0 : (int) ((salesTargetData.getLmtd_ach() / salesTargetData.getLmtd_target()) * 10000) / 100.0F);
            keyCountSummary4.setRetailer(false);
            keyCountSummary4.setRetailerCount(0);
            keyCountSummaries.add(keyCountSummary4);

            if (adapter == null) {
                adapter = new PerformanceBarAdapter(getActivity(), keyCountSummaries);
            } else {
                adapter.updateData(keyCountSummaries);
            }

            // Looks the list view up again if the field is unset, then sets the same adapter
            // instance on each call.
            if (lView == null)
                lView = (ListView) view.findViewById(R.id.dashboard_listview);
            lView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
