/*
 * Fetches enterprise leads near the device's last known location and shows them in an expandable
 * list grouped by appointment day. onCreate wires the views and sends request 185. The reply
 * arrives in handleEvent, which on success tags each lead in setPOBTypeForEnterpriseLeads, builds
 * day groups in getData and hands them to ExpandableLeadAdapter. Other reply statuses show a toast
 * or a session dialog instead. The close icon, the OK button and the back key all just finish the
 * activity.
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
import reliance.jiobeatplannerx.beans.network.EnterpriseLeadRequest;
import reliance.jiobeatplannerx.beans.network.LeadListResponse4;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class FttxLeadCalendarActivity extends BaseActivity {

    private final String TAG = FttxLeadCalendarActivity.class.getSimpleName();

    /**
     * Maps each appointment day (the text before "T" in the appointment date) to its display rows.
     * getData fills it as a LinkedHashMap, so the days keep the order of the sorted leads.
     */
    HashMap<String, List<String>> expandableListDetail;
    ExpandableListAdapter expandableListAdapter;
    /**
     * Group titles for the adapter, copied from expandableListDetail's keys so they follow the
     * same day order.
     */
    List<String> expandableListTitle;
    ExpandableListView expandableListView = null;
    /**
     * Leads from the latest successful reply. getData sorts this list in place, and a 5004 reply
     * clears it.
     */
    ArrayList<PlannerStore> mStoreInfoList;
    private TextView closeTV;

    TextView noAppointmentTV;
    private Button okButton;

    /**
     * Builds the lead query and sends it as request 185, whose reply is handled in handleEvent
     * case 185.
     */
    private void calendarRequest() {

        EnterpriseLeadRequest request = new EnterpriseLeadRequest();

        LatLng latLng = GeoUtils.getLastFusedLatLng(this);

        // Without a last fused location no request is sent at all; only a toast is shown, and the
        // list and empty-state views stay as the layout left them.
        if (latLng == null) {
            CustomToast.showToast(this, getString(R.string.no_location));
        } else {
            request.setLat(latLng.latitude);
            request.setLng(latLng.longitude);
            request.setSearchText(null);
            // Asks for every lead type with no search text, limited to the single POB type 14.
            // This is the same type that setPOBTypeForEnterpriseLeads later stamps on each
            // returned lead.
            request.setFttxLeadType("All");
            ArrayList<Integer> pobList = new ArrayList<>();
            pobList.add(14);
            request.setPobList(pobList);

            checkResponse(baseEngObj.addEngineRequest(185, request), getString(R.string.loading), false);
        }

    }

    private void initWidgets() {

        closeTV = findViewById(R.id.close);
        okButton = findViewById(R.id.ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchHomeScreen();
            }
        });

        // The close view shows a glyph from the icon font, so this typeface must be set for the
        // icon_close string to render as an icon.
        closeTV.setTypeface(AppUtil.getIcomoonTypeface(this));

        closeTV.setText(R.string.icon_close);
        closeTV.setTextSize(20.f);

        closeTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchHomeScreen();
            }
        });
        // These two views are looked up here because handleEvent toggles them when the reply
        // arrives, so initWidgets has to run before calendarRequest.
        expandableListView = findViewById(R.id.expandableListView);
        noAppointmentTV = findViewById(R.id.tv_noappointments);

    }

    private void launchHomeScreen() {

        FttxLeadCalendarActivity.this.finish();
    }


    /**
     * handleEvent runs this over mStoreInfoList before getData sorts it. Each lead therefore
     * already carries type 14, time-based sorting enabled and its appointment time in milliseconds
     * when the sort compares it.
     */
    private void setPOBTypeForEnterpriseLeads() {

        for (PlannerStore store : mStoreInfoList) {
            store.setType(14);
            store.setType_name("ENTEPRISE_LEADS");
            store.setSortUsingTime(true);
            // Appointment time in milliseconds
            String apttime = store.getAppointmentdate();
            long millisecondstime = DateTimeHelper.getTimeStampFromDateString(this, apttime);
            store.setAppointmentTimeMilliSec(millisecondstime);
        }
    }

    /**
     * Groups the sorted leads by day in repeated passes. Each pass takes the day of the first lead
     * still left, collects every remaining lead with that day into one list of rows, and removes
     * them; this repeats until none are left. Because a pass scans all remaining leads, equal days
     * end up in one group even if they are not adjacent after sorting.
     */
    public HashMap<String, List<String>> getData() {
        HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<>();

        Collections.sort(mStoreInfoList);
        ArrayList<PlannerStore> tempList = new ArrayList<PlannerStore>(mStoreInfoList);

        while (tempList.size() != 0) {
            int itemRemove = 0;
            List<String> sub = new ArrayList<>();
            String date = "";
            // temp is a fixed copy that is read by index while tempList shrinks. itemRemove counts
            // the removals so far in this pass, so i - itemRemove is the same lead's position in
            // tempList. Example: days [A, A, B, A] remove tempList indexes 0, 0, then 1 for i = 3,
            // leaving [B] for the next pass.
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>(tempList);
            int length = tempList.size();
            for (int i = 0; i < length; i++) {
                // The first lead scanned in a pass fixes that pass's day. That lead always
                // matches, so every pass removes at least one lead and the while loop ends.
                if (date.equals("")) {
                    date = temp.get(i).getAppointmentdate().split("T")[0];
                }


                if (date.equals(temp.get(i).getAppointmentdate().split("T")[0])) {
                    String st = "";
                    String state = "";
                    // For "CA" leads the name is first plus last name, else whichever of the two
                    // is non-empty, else the shop contact name. Other lead types use only the shop
                    // contact name, and the name stays empty if nothing is set.
                    if (temp.get(i).getLeadtype().equals("CA")) {
                        if (!TextUtils.isEmpty(temp.get(i).getFirstname()) && !TextUtils.isEmpty(temp.get(i).getLastname())) {
                            st = temp.get(i).getFirstname() + " " + temp.get(i).getLastname();
                        } else if (!TextUtils.isEmpty(temp.get(i).getFirstname())) {
                            st = temp.get(i).getFirstname();
                        } else if (!TextUtils.isEmpty(temp.get(i).getLastname())) {
                            st = temp.get(i).getLastname();
                        } else if (!TextUtils.isEmpty(temp.get(i).getShopContactName())) {
                            st = temp.get(i).getShopContactName();
                        }

                    } else {
                        if (!TextUtils.isEmpty(temp.get(i).getShopContactName())) {
                            st = temp.get(i).getShopContactName();
                        }

                    }
                    String address = (temp.get(i).getFullAddress() != null) ? temp.get(i).getFullAddress() : "Address Not Available";

                    if (temp.get(i).getLeadtype().equals("CA")) {
                        state = "Customer";
                    } else {
                        state = "Building";
                    }

                    // The part after "T" is passed with the patterns HH:mm:ss and hh:mm a to
                    // produce the display time. An appointment date without a "T" throws here; the
                    // exception lands in handleEvent's catch and the list is not set.
                    String time = DateTimeHelper.getRequiedFormatDate(
                            "HH:mm:ss",
                            "hh:mm a", temp.get(i).getAppointmentdate().split("T")[1]);

                    // Each row reads as time - name, then on a new line the type (Customer for CA,
                    // Building otherwise), the address or "Address Not Available", and the partner
                    // PRM id as the Lead ID.
                    sub.add(time + " - " + st + "\n" + "(TYPE : " + state + ")" + " @ " + address + " (Lead ID : " + temp.get(i).getPartnerPrmId() + ")");
                    tempList.remove(i - itemRemove);
                    itemRemove++;
                }
            }
            expandableListDetail.put(date, sub);
        }
        return expandableListDetail;
    }

    /**
     * Handles engine replies; a null result only dismisses the progress dialogue and shows a
     * toast. Any exception, including a failed cast or a malformed appointment date, is printed
     * and otherwise ignored.
     */
    @Override
    public void handleEvent(int responseCode, Object result) {

        super.handleEvent(responseCode, result);
        try {
            if (result == null) {
                dismissProgressDialogue();
                CustomToast.showToast(FttxLeadCalendarActivity.this, getString(R.string.no_data_found));
            } else {
                showNetworkSlowMessage(((ApiPacket) result).requestTime);
                checkAppUpdatedVersion(this, (ApiPacket) result);
                switch (responseCode) {

                    case 185:
                        dismissProgressDialogue();
                        ((ApiPacket) result).respcode = 100;
                        LeadListResponse4 res = (LeadListResponse4) ((ApiPacket) result).respBean;
                        // Status 5001 with a non-empty result shows the grouped list. Status 5001
                        // with no leads shows the empty-state text instead.
                        if (res != null && res.getStatus() == 5001) {

                            EnterpriseLeadRequest req = (EnterpriseLeadRequest) ((ApiPacket) result).reqBean;
                            String leadType = req.getFttxLeadType();

                            if (res.getResult() != null && res.getResult().size() > 0) {
                                mStoreInfoList = res.getResult();
                                if (mStoreInfoList != null) {

                                    setPOBTypeForEnterpriseLeads();
                                    noAppointmentTV.setVisibility(View.GONE);
                                    expandableListView.setVisibility(View.VISIBLE);
                                    expandableListDetail = getData();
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

                        } else if (res == null) {
                            CustomToast.showToast(this, getString(R.string.no_data_found));
                        } else if (res.getStatus() == 5004) {
                            // Status 5004 shows the server's message and empties the stored leads.
                            CustomToast.showToast(this, res.getMessage());
                            if (mStoreInfoList != null)
                                mStoreInfoList.clear();

                        } else if (res.getStatus() == 5023 || res.getStatus() == 5022) {
                            // Status 5022 or 5023 shows a session-timeout dialog whose button logs
                            // out through AppUtil.logoutActivity. The click acts only when the
                            // view's tag holds the Dialog.
                            AppUtil.errorDialog(this,
                                    mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) view.getTag();
                                                AppUtil.logoutActivity(FttxLeadCalendarActivity.this, false);
                                                dialog.dismiss();
                                            }
                                        }
                                    }, null, true);

                        } else if (res.getStatus() == 5021) {
                            // Status 5021 shows the already_login message. Its button clears
                            // shared preferences, opens LoginActivity and finishes this screen;
                            // any other status just toasts the server message.
                            AppUtil.errorDialog(this,
                                    mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.already_login),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) view.getTag();
                                                SPref.clearSharePref();
                                                startActivity(new Intent(FttxLeadCalendarActivity.this, LoginActivity.class));
                                                finish();
                                                dialog.dismiss();
                                            }
                                        }
                                    }, null, false);
                        } else
                            CustomToast.showToast(this, res.getMessage());
                        break;

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        launchHomeScreen();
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

        // This method is called when the child in any group is clicked
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // Returning false leaves child clicks unconsumed by this listener.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Records this activity as curActivity on the shared UiStateMachine instance each time it
        // resumes. It fetches the instance first if the inherited field is still null.
        if (statMachineObj == null)
            statMachineObj = UiStateMachine.getInstance();

        statMachineObj.curActivity = this;
    }
}
