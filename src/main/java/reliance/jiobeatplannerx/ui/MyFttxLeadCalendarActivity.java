/*
 * Requests the FTTX leads near the device's last fused location and shows their appointments in an
 * expandable list, with one group per appointment date. onCreate wires the widgets and sends
 * engine request 161, and the reply comes back through handleEvent. On status 5001, handleEvent
 * tags each lead, lets getData group the leads and builds an ExpandableLeadAdapter, or shows the
 * no-appointments text when the result is empty. Other statuses show a message, a session-timeout
 * logout dialog or a re-login dialog. The back key, the close icon and the OK button all just
 * finish the screen.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.ExpandableLeadAdapter;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.FttxLeadRequest;
import reliance.jiobeatplannerx.beans.network.LeadListResponse3;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.views.CustomToast;

public class MyFttxLeadCalendarActivity extends BaseActivity {

    private final String TAG = MyFttxLeadCalendarActivity.class.getSimpleName();

    ExpandableListView expandableListView = null;
    ExpandableListAdapter expandableListAdapter;
    List<String> expandableListTitle;
    HashMap<String, List<String>> expandableListDetail;

    /**
     * Holds the last non-empty result; getData sorts it in place, and status 5004 clears it.
     */
    ArrayList<PlannerStore> mStoreInfoList;
    private Button okButton;
    TextView noAppointmentTV;
    private TextView closeTV;

    private void initWidgets() {
        closeTV = (TextView) findViewById(R.id.close);

        okButton = (Button) findViewById(R.id.ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeScreen();
            }
        });

        // The close string resource is drawn in the Icomoon typeface, so it shows as an icon
        // glyph.
        closeTV.setTypeface(AppUtil.getIcomoonTypeface(this));
        closeTV.setText(R.string.icon_close);

        closeTV.setTextSize(20);
        closeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeScreen();
            }
        });

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        noAppointmentTV = (TextView) findViewById(R.id.tv_noappointments);

    }

    @Override
    public void onBackPressed() {
        launchHomeScreen();
    }

    private void launchHomeScreen() {
        finish();
    }

    /**
     * With no last known location, no request is sent and the screen keeps its initial views.
     * Otherwise it asks for every lead type with POB list [9]; the reply for service 161 arrives
     * later in handleEvent.
     */
    private void calendarRequest() {
        FttxLeadRequest request = new FttxLeadRequest();
        LatLng loc = GeoUtils.getLastFusedLatLng(this);
        if (loc == null) {
            CustomToast.showToast(this, getString(R.string.no_location));
            return;
        }
        request.setLat(loc.latitude);
        request.setLng(loc.longitude);
        request.setSearchText(null);
        request.setFttxLeadType("All");
        ArrayList<Integer> pobList = new ArrayList<>();
        pobList.add(9);
        request.setPobList(pobList);
        checkResponse(baseEngObj.addEngineRequest(161, request), getString(R.string.loading), false);
    }

    @Override
    public void handleEvent(int serviceId, Object resp) {
        super.handleEvent(serviceId, resp);
        try {
            // A null reply still closes the progress dialog, which would otherwise be closed only
            // in the 161 branch below.
            if (resp == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
                return;
            }
            ApiPacket respPacket = (ApiPacket) resp;
            showNetworkSlowMessage(respPacket.requestTime);
            checkAppUpdatedVersion(MyFttxLeadCalendarActivity.this, respPacket);
            if (serviceId == 161) {
                dismissProgressDialogue();
                ApiPacket pkt = (ApiPacket) resp;
                // respcode is overwritten with 100 whatever the packet carried; from here on the
                // status inside the bean decides what happens.
                pkt.respcode = 100;
                LeadListResponse3 response = (LeadListResponse3) pkt.respBean;
                if (response != null) {
                    if (response.getStatus() == 5001) {
                        FttxLeadRequest request = (FttxLeadRequest) pkt.reqBean;
                        String type = request.getFttxLeadType();
                        // A null or empty result list shows the no-appointments text and hides the
                        // list.
                        if (response.getResult() != null && response.getResult().size() > 0) {
                            mStoreInfoList = response.getResult();

                            if (mStoreInfoList != null) {
                                // Tagging runs before getData, which sorts and reads these same
                                // PlannerStore objects.
                                setPOBTypeForFTTXLeads();
                                noAppointmentTV.setVisibility(View.GONE);
                                expandableListView.setVisibility(View.VISIBLE);
                                expandableListDetail = getData();
                                // Group titles follow the LinkedHashMap's insertion order, so they
                                // appear in the order each date is first met after sorting.
                                expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
                                expandableListAdapter = new ExpandableLeadAdapter(this, expandableListTitle, expandableListDetail);
                                expandableListView.setAdapter(expandableListAdapter);
                            } else {
                                noAppointmentTV.setVisibility(View.VISIBLE);
                                expandableListView.setVisibility(View.GONE);
                            }
                        } else {
                            noAppointmentTV.setVisibility(View.VISIBLE);
                            expandableListView.setVisibility(View.GONE);
                        }

                    } else if (response.getStatus() == 5004) {
                        CustomToast.showToast(this, response.getMessage());
                        if (mStoreInfoList != null)
                            mStoreInfoList.clear();
                    } else if (response.getStatus() == 5023 || response.getStatus() == 5022) {
                        // The dialog button carries the Dialog as its tag, and only when that tag
                        // is a Dialog does the click log out and dismiss; 5021 below uses the same
                        // pattern.
                        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog alert = (Dialog) v.getTag();
                                    AppUtil.logoutActivity(MyFttxLeadCalendarActivity.this, false);
                                    alert.dismiss();
                                }
                            }
                        }, null, true);
                    } else if (response.getStatus() == 5021) {
                        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.already_login), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog alert = (Dialog) v.getTag();
                                    // All shared preferences are cleared before the login screen
                                    // opens, so no stored session carries over.
                                    SPref.clearSharePref();
                                    startActivity(new Intent(MyFttxLeadCalendarActivity.this, LoginActivity.class));
                                    finish();
                                    alert.dismiss();
                                }
                            }
                        }, null, false);
                    } else {
                        CustomToast.showToast(this, response.getMessage());
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps every lead with type 9, the FTTX_LEADS type name and time-based sorting, and stores
     * its appointment date as a timestamp; this must run on mStoreInfoList before getData.
     */
    private void setPOBTypeForFTTXLeads() {
        for (PlannerStore planner : mStoreInfoList) {
            planner.setType(9);
            planner.setType_name("FTTX_LEADS");
            planner.setSortUsingTime(true);
            planner.setAppointmentTimeMilliSec(DateTimeHelper.getTimeStampFromDateString(this, planner.getAppointmentdate()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfttxleadcalendar);
        initWidgets();
        calendarRequest();

        // This method is called when the group is expanded     
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

        // This method is called when the group is collapsed     
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                return false;
            }
        });
    }

    /**
     * Builds date-to-lines groups by repeatedly taking the first remaining lead's date, collecting
     * every remaining lead with that date and removing them, until none remain. Each pass removes
     * at least its first lead, so the loop ends and no date key is produced twice. Each
     * appointment date must contain a "T" followed by the time, since both parts are read by
     * index.
     */
    public HashMap<String, List<String>> getData() {
        HashMap<String, List<String>> data = new LinkedHashMap<String, List<String>>();
        List<String> mListItems;
        Collections.sort(mStoreInfoList);
        ArrayList<PlannerStore> tempStoreinfolist = new ArrayList<PlannerStore>(mStoreInfoList);
        String partnerName = "";
        String address = "";
        String type = "";
        while (tempStoreinfolist.size() != 0) {
            mListItems = new ArrayList<String>();
            List<PlannerStore> tempList = new ArrayList<PlannerStore>(tempStoreinfolist);
            String date = "";
            int size = tempStoreinfolist.size();
            int itr = 0;

            for (int j = 0; j < size; j++) {
                if (date.equals(""))
                    date = tempList.get(j).getAppointmentdate().split("T")[0];

                // Matching reads the snapshot tempList while removals happen on tempStoreinfolist,
                // so j - itr is the item's current index. Example with snapshot [A d1, B d2, C
                // d1]: j=0 removes index 0, leaving [B, C]; j=2 removes 2-1=1, leaving [B] for the
                // next pass.
                if (date.equals(tempList.get(j).getAppointmentdate().split("T")[0])) {
                    // CA leads take their name from the first and last name together, then either
                    // one alone, then the shop contact name; other lead types use only the shop
                    // contact name. CA leads are labelled Customer, and all others Building.
                    if (tempList.get(j).getLeadtype().equals("CA")) {
                        if (!TextUtils.isEmpty(tempList.get(j).getFirstname()) && !TextUtils.isEmpty(tempList.get(j).getLastname()))
                            partnerName = tempList.get(j).getFirstname() + " " + tempList.get(j).getLastname();
                        else if (!TextUtils.isEmpty(tempList.get(j).getFirstname()))
                            partnerName = tempList.get(j).getFirstname();
                        else if (!TextUtils.isEmpty(tempList.get(j).getLastname()))
                            partnerName = tempList.get(j).getLastname();
                        else if (!TextUtils.isEmpty(tempList.get(j).getShopContactName()))
                            partnerName = tempList.get(j).getShopContactName();
                        else
                            partnerName = "";
                    } else {
                        if (!TextUtils.isEmpty(tempList.get(j).getShopContactName()))
                            partnerName = tempList.get(j).getShopContactName();
                        else
                            partnerName = "";
                    }

                    address = tempList.get(j).getFullAddress() != null ? tempList.get(j).getFullAddress() : "Address Not Available";
                    type = tempList.get(j).getLeadtype().equals("CA") ? "Customer" : "Building";
                    // Each line is the time part reformatted from HH:mm:ss to hh:mm a, then " - "
                    // and the name, a line break, "(TYPE : ...) @ " with the address, and finally
                    // the partner lead ID in brackets.
                    mListItems.add(DateTimeHelper.getRequiedFormatDate("HH:mm:ss", "hh:mm a", tempList.get(j).getAppointmentdate().split("T")[1]) + " - " + partnerName + "\n(TYPE : " + type + ") @ "
                            + address + " (Lead ID : " + tempList.get(j).getPartnerPrmId() + ")");
                    // items already taken shift the remaining indexes down
                    tempStoreinfolist.remove(j - itr);
                    itr++;
                }

            }
            data.put(date, mListItems);
        }

        return data;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume, this activity becomes the state machine's current activity; the shared
        // instance is fetched first if none is held.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
        }

        statMachineObj.curActivity = this;
    }
}
