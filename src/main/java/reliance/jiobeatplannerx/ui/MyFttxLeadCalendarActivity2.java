/*
 * Shows the user's lead appointments grouped by day in an expandable list. On create it binds the
 * views, then sends one lead search built from the last fused location; without a location it only
 * shows a toast. The reply comes back through handleEvent under tag 173. There a 5001 status with
 * results stores the leads, tags each one through setPOBTypeForJioLinkLeads, groups them with
 * getData into an insertion-ordered map of day to display lines, and hands the day keys and map to
 * ExpandableLeadAdapter. Other statuses show a message, clear the held leads, or open a dialog
 * that sends the user back to login; the close icon, OK button and Back all just finish the
 * screen.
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
import reliance.jiobeatplannerx.beans.network.PoiListResponse;
import reliance.jiobeatplannerx.beans.network.LeadSearchRequest3;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.views.CustomToast;

public class MyFttxLeadCalendarActivity2 extends BaseActivity {
    private final String TAG = MyFttxLeadCalendarActivity2.class.getSimpleName();
    /**
     * Built from expandableListDetail's key set, so the days keep the insertion order that getData
     * gave them.
     */
    List<String> expandableListTitle;
    /**
     * Maps a day, the part of the appointment date before "T", to the display lines for that day;
     * holds the LinkedHashMap returned by getData.
     */
    HashMap<String, List<String>> expandableListDetail;
    /**
     * Leads from the last successful search; null until one arrives, and cleared on status 5004.
     */
    ArrayList<PlannerStore> mStoreInfoList;
    ExpandableListView expandableListView = null;
    ExpandableListAdapter expandableListAdapter;
    private TextView closeTV;
    private Button okButton;
    TextView noAppointmentTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfttxleadcalendar);
        // The listeners below use expandableListView, which initWidgets assigns, so binding the
        // views has to come first or these calls would throw a NullPointerException.
        initWidgets();
        calendarRequest();
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves the click unconsumed, so a tap on a child does nothing
                // beyond the default list handling.
                return false;
            }
        });
    }

    /**
     * request for getting data from server
     */
    private void calendarRequest() {
        LeadSearchRequest3 objRequest = new LeadSearchRequest3();

        LatLng currLatLng = GeoUtils.getLastFusedLatLng(this);
        // With no last known fused location the search is never sent, so the list and the
        // no-appointments text stay as the layout defines them.
        if (currLatLng == null) {
            CustomToast.showToast(this, getString(R.string.no_location));
            return;
        }

        objRequest.setLat(currLatLng.latitude);
        objRequest.setLng(currLatLng.longitude);
        // No text filter and lead type "All", so the search is narrowed only by the position and
        // the single value in the list built below.
        objRequest.setSearchText(null);
        objRequest.setFttxLeadType("All");

        ArrayList<Integer> arrayList = new ArrayList();
        arrayList.add(17);
        objRequest.setPobList(arrayList);
        // Tag 173 is the key handleEvent switches on, and the response carries this request object
        // back as reqBean.
        checkResponse(baseEngObj.addEngineRequest(173, objRequest), getString(R.string.loading), false);
    }

    private void initWidgets() {
        closeTV = (TextView) findViewById(R.id.close);
        okButton = (Button) findViewById(R.id.ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeScreen();
            }
        });
        // The close control is a glyph: the icon font is set first, then the glyph string from
        // resources, at text size 20.
        closeTV.setTypeface(AppUtil.getIcomoonTypeface(MyFttxLeadCalendarActivity2.this));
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

    /**
     * Close, OK and Back all end here, so leaving this screen only finishes it and returns to
     * whatever started it.
     */
    private void launchHomeScreen() {
        this.finish();
    }

    /**
     * Marks each returned lead with type 15 and the type name, turns on time-based sorting and
     * caches the appointment date as a millisecond timestamp; handleEvent calls it just before
     * getData sorts the list.
     */
    private void setPOBTypeForJioLinkLeads() {
        for (PlannerStore store : mStoreInfoList) {
            store.setType(15);
            store.setType_name("JIOLINK_LEADS");
            store.setSortUsingTime(true);
            store.setAppointmentTimeMilliSec(DateTimeHelper.getTimeStampFromDateString(this, store.getAppointmentdate()));
        }
    }

    /**
     * Sorts mStoreInfoList in place by PlannerStore's own ordering, then repeatedly takes the day
     * of the first ungrouped lead and moves every lead of that day into one list of lines. Each
     * day is put into the LinkedHashMap once, so groups follow the order in which days first
     * appear in the sorted list.
     */
    public HashMap<String, List<String>> getData() {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
        Collections.sort(mStoreInfoList);
        // Working copy whose leads are removed as they are grouped; mStoreInfoList itself keeps
        // all of them.
        ArrayList<PlannerStore> clonedList = new ArrayList<PlannerStore>(mStoreInfoList);
        int size;
        while (clonedList.size() != 0) {
            String date = "";
            // Snapshot for this pass, so index i keeps pointing at the same lead while clonedList
            // shrinks.
            ArrayList<PlannerStore> tempArrayList = new ArrayList<PlannerStore>(clonedList);
            List<String> tempPOBAddress = new ArrayList<String>();
            int deletedIndex = 0;
            size = clonedList.size();
            for (int i = 0; i < size; i++) {
                String poblabel = "";
                // The first lead of the pass fixes the day for this group: the part of its
                // appointment date before "T".
                if (date.equals("")) {
                    date = tempArrayList.get(i).getAppointmentdate().split("T")[0];
                }
                if (date.equals(tempArrayList.get(i).getAppointmentdate().split("T")[0])) {

                    // A CA lead uses first plus last name, else whichever one is set, else the
                    // shop contact name; any other lead uses only the shop contact name, and the
                    // label stays empty if nothing is set.
                    if (tempArrayList.get(i).getLeadtype().equals("CA")) {
                        if (!TextUtils.isEmpty(tempArrayList.get(i).getFirstname()) && !TextUtils.isEmpty(tempArrayList.get(i).getLastname())) {
                            poblabel = tempArrayList.get(i).getFirstname() + " " + tempArrayList.get(i).getLastname();
                        } else if (!TextUtils.isEmpty(tempArrayList.get(i).getFirstname())) {
                            poblabel = tempArrayList.get(i).getFirstname();
                        } else if (!TextUtils.isEmpty(tempArrayList.get(i).getLastname())) {
                            poblabel = tempArrayList.get(i).getLastname();
                        } else if (!TextUtils.isEmpty(tempArrayList.get(i).getShopContactName())) {
                            poblabel = tempArrayList.get(i).getShopContactName();
                        }
                    } else {
                        if (!TextUtils.isEmpty(tempArrayList.get(i).getShopContactName())) {
                            poblabel = tempArrayList.get(i).getShopContactName();
                        }
                    }

                    String shopAddr = "Address Not Available";

                    // Only a null address is replaced; an empty one is shown as it is.
                    shopAddr = tempArrayList.get(i).getFullAddress() != null ?
                            tempArrayList.get(i).getFullAddress() :
                            "Address Not Available";

                    String leadtype = "Building";
                    if (tempArrayList.get(i).getLeadtype().equals("CA"))
                        leadtype = "Customer";
                    // The part after "T" is read as HH:mm:ss and shown as hh:mm a, so 14:30:00
                    // becomes 02:30 PM, giving a line like "02:30 PM - name\n(TYPE : Customer) @
                    // address (Lead ID : id)".
                    tempPOBAddress.add(DateTimeHelper.getRequiedFormatDate("HH:mm:ss",
                            "hh:mm a",
                            tempArrayList.get(i).getAppointmentdate().split("T")[1]) + " - " + poblabel + "\n(TYPE : " + leadtype + ") @ " + shopAddr + " (Lead ID : " + tempArrayList.get(i).getPartnerPrmId() + ")");
                    // Each earlier removal in this pass shifts clonedList left by one, so the
                    // snapshot index minus the removal count finds the same lead. With [A day1, B
                    // day2, C day1], A goes at 0, B is skipped, C goes at 2-1=1, leaving [B] for
                    // the next pass.
                    clonedList.remove(i - deletedIndex);
                    deletedIndex++;
                }
            }
            expandableListDetail.put(date, tempPOBAddress);
        }
        return expandableListDetail;
    }

    @Override
    public void handleEvent(int tag, Object result) {

        super.handleEvent(tag, result);
        PoiListResponse respObj;
        ApiPacket resp;

        try {
            // A null result only dismisses the progress dialog and shows the no-data toast.
            if (result == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
                return;
            }

            // Every non-null result is cast to ApiPacket before the tag is checked; a result of
            // another type throws into the catch below, which only prints the stack trace.
            showNetworkSlowMessage(((ApiPacket) result).requestTime);
            checkAppUpdatedVersion(MyFttxLeadCalendarActivity2.this, ((ApiPacket) result));

            switch (tag) {
                case 173:
                    dismissProgressDialogue();
                    resp = (ApiPacket) result;
                    resp.respcode = 100;
                    respObj = (PoiListResponse) resp.respBean;
                    // Status 5001 is the only path that fills the list; a null or empty result
                    // list shows the no-appointments text and hides the list instead.
                    if (respObj != null && respObj.getStatus() == 5001) {
                        LeadSearchRequest3 leadSearchRequest3 = (LeadSearchRequest3) resp.reqBean;
                        String searchType = leadSearchRequest3.getFttxLeadType();
                        if (respObj.getResult() != null && respObj.getResult().size() > 0) {

                            mStoreInfoList = respObj.getResult();

                            if (mStoreInfoList != null) {
                                setPOBTypeForJioLinkLeads();
                                noAppointmentTV.setVisibility(View.GONE);
                                expandableListView.setVisibility(View.VISIBLE);
                                // The map, the title list and the adapter are all rebuilt on every
                                // successful reply, replacing the previous ones.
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
                    } else if (respObj == null) {
                        CustomToast.showToast(this, getString(R.string.no_data_found));
                    } else if (respObj.getStatus() == 5004) {
                        CustomToast.showToast(this, respObj.getMessage());
                        if (mStoreInfoList != null) {
                            mStoreInfoList.clear();
                        }
                    } else if (respObj.getStatus()
                            == 5023 || respObj.getStatus() == 5022) {
                        // Statuses 5023 and 5022 show the session message; the button view carries
                        // its Dialog as its tag, and only then is the user logged out and the
                        // dialog closed.
                        AppUtil.errorDialog(this, mResources
                                        .getString(R.string.alert_title),
                                mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog alertDialog = (Dialog) v.getTag();
                                            AppUtil.logoutActivity(MyFttxLeadCalendarActivity2.this, false);
                                            alertDialog.dismiss();
                                        }
                                    }
                                },
                                null, true);
                    } else if (respObj.getStatus()
                            == 5021) {
                        // Status 5021 clears all shared preferences, opens LoginActivity and
                        // finishes this screen once the dialog button is pressed.
                        AppUtil.errorDialog(this,
                                mResources.getString(R.string.alert_title),
                                mResources.getString(R.string.already_login),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (v.getTag() != null
                                                && v.getTag() instanceof Dialog) {
                                            Dialog alertDialog = (Dialog) v.getTag();
                                            SPref.clearSharePref();
                                            startActivity(new Intent(MyFttxLeadCalendarActivity2.this, LoginActivity.class));
                                            finish();
                                            alertDialog.dismiss();
                                        }
                                    }
                                }, null, false);
                    } else {

                        // Any other status only shows the server's message.
                        CustomToast.showToast(this, respObj.getMessage());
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
    protected void onResume() {
        super.onResume();
        // Creates the shared state machine if needed and records this screen as its current
        // activity each time the screen comes to the front.
        if (statMachineObj == null)
            statMachineObj = UiStateMachine.getInstance();
        statMachineObj.curActivity = this;
    }
}
