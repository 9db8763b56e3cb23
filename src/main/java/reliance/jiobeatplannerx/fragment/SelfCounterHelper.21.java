package reliance.jiobeatplannerx.fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.SelfReportListAdapter;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.SPref;

/**
 * This fragment shows PlannerStore entries in a ListView. It tags each entry with a lead type and
 * a sort mode, renders visit status as text and colour, and manages map tile overlays and tabs.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener, FragmentListener, k4.e, FragmentActionListener {

    SelfReportListAdapter.SelfReportListener selfReportChannelPartListAdapListener;

    private m4.u_2 mTileOverlay;

    /**
     * These search codes are not the item type codes: FTTX searches with 8 but tags items with
     * type 9, enterprise uses 13 against type 14, and JioLink uses 14 against type 15. So 14 means
     * JioLink as a search code and enterprise as a type.
     */
    public static int FTTXLEADS_SEARCH = 8;

    public static int ENTERPRISELEADS_SEARCH = 13;

    public static int JIOLINKLEADS_SEARCH = 14;

    private ArrayList<PlannerStore> mStoreInfoList;
    Context mContext = getActivity();

    private ListView lv_google_search;
    private SelfReportListAdapter selfReportChannelPartnerListAdapter;

    private Typeface icomoon;
    private Typeface icomoonNavigation;
    private Typeface robotoBold;
    private Typeface robotoRegular;
    private Typeface popInSemiBold;
    private Typeface popInMedium;

    TextView addPoB;
    TextView filterPoB;
    TextView calenderJSV;

    private TextView tv_googlemaptype;
    private TextView tv_traffic;
    private TextView tv_current_location;
    private TextView tv_toggle_search;
    private TextView tv_fsa_layer_enable_disable;
    private TextView tv_lead_capture_hyperlink;
    private TextView tv_building_legend;
    private TextView tv_building_layer_enable_disable;
    private TextView tv_fttx_appointment_calender;
    private TextView tv_jsv_calender;

    private TextView countTV;
    private TabLayout tabLayout;

    private Resources mResources;

    public k4.c googleMap;
    private TextView sortingTV, currentTV, acceptedTV,followUpTV;

    /**
     * Exactly one of the three buttons gets the selected background and a true tag, and the other
     * two get false. An id other than accepted, current or followup changes nothing.
     */
    private void setFTTXLeadsTabBackground(int newTab) {
        if (newTab == R.id.accepted) {
            currentTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
            acceptedTV.setBackground(getResources().getDrawable(R.drawable.selected_btn_bg_normal));
            followUpTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
            currentTV.setTag(false);
            acceptedTV.setTag(true);
            followUpTV.setTag(false);
        } else if (newTab == R.id.current) {
            currentTV.setBackground(getResources().getDrawable(R.drawable.selected_btn_bg_normal));
            acceptedTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
            followUpTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
            currentTV.setTag(true);
            acceptedTV.setTag(false);
            followUpTV.setTag(false);
        } else if (newTab == R.id.followup) {
            currentTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
            acceptedTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
            followUpTV.setBackground(getResources().getDrawable(R.drawable.selected_btn_bg_normal));
            currentTV.setTag(false);
            acceptedTV.setTag(false);
            followUpTV.setTag(true);
        }
    }

    /**
     * All the TextViews set here must already be bound, because any unassigned one throws on
     * setTypeface.
     */
    private void setIcomoon() {
        icomoon = AppUtil.getIcomoonTypeface(getActivity());
        icomoonNavigation = AppUtil.getIcomoonNavigationTypeface(getActivity());
        robotoBold = AppUtil.getOpenSansBoldTypeface(getActivity());
        robotoRegular = AppUtil.getCnnSansThinTypeface(getActivity());
        popInSemiBold = AppUtil.getCnnPoppinsSemiBold(getActivity());
        popInMedium = AppUtil.getCnnPoppinsMedium(getActivity());

        tv_current_location.setTypeface(icomoonNavigation);
        tv_googlemaptype.setTypeface(icomoon);
        tv_traffic.setTypeface(icomoon);
        tv_toggle_search.setTypeface(icomoon);
        tv_building_layer_enable_disable.setTypeface(icomoon);
        tv_fsa_layer_enable_disable.setTypeface(robotoBold);
        tv_building_legend.setTypeface(icomoon);
        tv_lead_capture_hyperlink.setTypeface(icomoon);
        tv_fttx_appointment_calender.setTypeface(icomoon);
        tv_jsv_calender.setTypeface(icomoon);
        addPoB.setTypeface(icomoon);
        filterPoB.setTypeface(icomoon);
        calenderJSV.setTypeface(icomoon);
    }

    private void setJioLinkLeadCount() {
        // A null list shows a count of 0 rather than failing.
        if (mStoreInfoList == null) {
            countTV.setText("Count : 0");
        } else {
            countTV.setText("Count : " + mStoreInfoList.size());
        }
    }

    /*<!---------------------------------------------JIOLINK LEADS TAB UI START---------------------------------------------->*/

    private void setJioLinkLeadsTabBackground(int newTab) {
        // This has the same selection rule as the FTTX tabs. Exactly one button is marked with a
        // true tag, and an unknown id leaves all three as they are.
        if (newTab == R.id.accepted) {
            currentTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
            acceptedTV.setBackground(getResources().getDrawable(R.drawable.selected_btn_bg_normal));
            followUpTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
            currentTV.setTag(false);
            acceptedTV.setTag(true);
            followUpTV.setTag(false);
        } else if (newTab == R.id.current) {
            currentTV.setBackground(getResources().getDrawable(R.drawable.selected_btn_bg_normal));
            acceptedTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
            followUpTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
            currentTV.setTag(true);
            acceptedTV.setTag(false);
            followUpTV.setTag(false);
        } else if (newTab == R.id.followup) {
            currentTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
            acceptedTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
            followUpTV.setBackground(getResources().getDrawable(R.drawable.selected_btn_bg_normal));
            currentTV.setTag(false);
            acceptedTV.setTag(false);
            followUpTV.setTag(true);
        }
    }

    /*<!---------------------------------------------JIOLINK LEADS TAB UI END---------------------------------------------->*/

    private void setLabelTextAndColor(BaseBean baseObject, TextView tv_status) {
        int visitStatus = ((PlannerStore) baseObject).getStatus();
        tv_status.setVisibility(View.VISIBLE);
        // Status 1 shows Not Visited, 2 shows Checked-In and 3 shows Visited. Any other value,
        // including 0, falls back to Not Visited. baseObject must be a PlannerStore or the cast
        // throws.
        if (visitStatus == 1) {
            tv_status.setText("Not Visited");
            tv_status.setTextColor(getResources().getColor(R.color.not_visited));
        } else if (visitStatus == 2) {
            tv_status.setText("Checked-In");
            tv_status.setTextColor(getResources().getColor(R.color.checked_in));
        } else if (visitStatus == 3) {
            tv_status.setText("Visited");
            tv_status.setTextColor(getResources().getColor(R.color.visited));
        } else {
            tv_status.setText("Not Visited");
            tv_status.setTextColor(getResources().getColor(R.color.not_visited));
        }
    }

    private void setLocationLatLngInfo(StoreVisitRecord checkiedTabPOBObject) {
        double lat = 0;
        double lon = 0;
        // A stored last location takes precedence over the map's location. If neither is
        // available, the record gets 0, 0 as its coordinates.
        if (SPref.getLastLocation(this.mContext, false, false) != null) {
            lat = SPref.getLastLocation(this.mContext, false, false).getLatitude();
            lon = SPref.getLastLocation(this.mContext, false, false).getLongitude();
        } else if (this.googleMap != null && googleMap.i() != null) {
            lat = googleMap.i().getLatitude();
            lon = googleMap.i().getLongitude();
        }
        checkiedTabPOBObject.setLat(lat);
        checkiedTabPOBObject.setLon(lon);
    }

    private void setMarkerAlphaValue(m4.i_2 marker) {
        marker.f(0.5f);
    }

    private void setStatusImg(BaseBean activeTabObject, TextView tv_status) {
        int visitStatus = ((PlannerStore) activeTabObject).getStatus();
        Drawable greenDrawable = mResources.getDrawable(R.drawable.circle_green_bg);
        Drawable yellowDrawable = mResources.getDrawable(R.drawable.circle_yellow_bg);
        Drawable blueDrawable = mResources.getDrawable(R.drawable.circle_blue_bg);
        Drawable redDrawable = mResources.getDrawable(R.drawable.circle_red_bg);
        tv_status.setVisibility(View.VISIBLE);
        // This uses the same status mapping as the text label: 1 gives red, 2 gives yellow, 3
        // gives green, and any other value falls back to red.
        if (visitStatus == 1) {
            tv_status.setBackgroundDrawable(redDrawable);
        } else if (visitStatus == 2) {
            tv_status.setBackgroundDrawable(yellowDrawable);
        } else if (visitStatus == 3) {
            tv_status.setBackgroundDrawable(greenDrawable);
        } else {
            tv_status.setBackgroundDrawable(redDrawable);
        }
    }

    private void setSortingEnableForFTTXLeads(int sortByType) {
        for (PlannerStore storeInfo : mStoreInfoList) {
            storeInfo.setType(9);
            storeInfo.setType_name("FTTX_LEADS");
            // sortByType is compared with the resource ids sort_by_datetime and sort_by_distance.
            // Any other value leaves each item's existing sort flags as they were, while type and
            // type name are still overwritten.
            if (sortByType == R.integer.sort_by_datetime) {
                storeInfo.setSortUsingTime(true);
                storeInfo.setSortUsingDistance(false);
            } else if (sortByType == R.integer.sort_by_distance) {
                storeInfo.setSortUsingTime(false);
                storeInfo.setSortUsingDistance(true);
            }
        }

        // The type-filtered list is taken before the checked-in entry is added. Only its size
        // decides whether mStoreInfoList is sorted, so an empty result leaves the list in its
        // current order.
        ArrayList<PlannerStore> fttxLeadsTemp = checkListDataType(9);

        addCheckedInObjectInList(FTTXLEADS_SEARCH);

        if (fttxLeadsTemp.size() > 0) {
            // Every item's sort flags are set in the loop above before this sort runs, so the
            // flags are in place when the comparison happens.
            Collections.sort(mStoreInfoList);
        }
        // A new adapter is built over mStoreInfoList on every call and replaces whatever the
        // ListView held before.
        selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), mStoreInfoList, selfReportChannelPartListAdapListener);
        lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
    }

    private void setSortingEnableForJioLinkLeads(int sortByType) {
        for (PlannerStore storeInfo : mStoreInfoList) {
            storeInfo.setType(15);
            storeInfo.setType_name("JIOLINK_LEADS");
            if (sortByType == R.integer.sort_by_datetime) {
                storeInfo.setSortUsingTime(true);
                storeInfo.setSortUsingDistance(false);
            } else if (sortByType == R.integer.sort_by_distance) {
                storeInfo.setSortUsingTime(false);
                storeInfo.setSortUsingDistance(true);
            }
        }

        ArrayList<PlannerStore> jiolinkTemp = checkListDataType(15);

        addCheckedInObjectInList(JIOLINKLEADS_SEARCH);

        if (jiolinkTemp.size() > 0) {
            Collections.sort(mStoreInfoList);
        }
        selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), mStoreInfoList, selfReportChannelPartListAdapListener);
        lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
    }

    private void setSortingEnableForEnterpriseLeads(int sortByType) {
        for (PlannerStore storeInfo : mStoreInfoList) {
            storeInfo.setType(14);
            storeInfo.setType_name("ENTERPRISE_LEADS");
            if (sortByType == R.integer.sort_by_datetime) {
                storeInfo.setSortUsingTime(true);
                storeInfo.setSortUsingDistance(false);
            } else if (sortByType == R.integer.sort_by_distance) {
                storeInfo.setSortUsingTime(false);
                storeInfo.setSortUsingDistance(true);
            }
        }

        ArrayList<PlannerStore> fttxLeadsTemp = checkListDataType(14);

        addCheckedInObjectInList(ENTERPRISELEADS_SEARCH);

        if (fttxLeadsTemp.size() > 0) {
            Collections.sort(mStoreInfoList);
        }
        selfReportChannelPartnerListAdapter = new SelfReportListAdapter(JioBeatPlanner.getContext(), mStoreInfoList, selfReportChannelPartListAdapListener);
        lv_google_search.setAdapter(selfReportChannelPartnerListAdapter);
    }

    /**
     * The first four tabs are always present and keep their positions. The remaining eleven are
     * added only for non-SND users, so tab indices beyond 3 exist only for those users.
     */
    private void setTabs() {
        tabLayout.addTab(tabLayout.newTab().setText("Offices"));
        tabLayout.addTab(tabLayout.newTab().setText("Channel"));
        tabLayout.addTab(tabLayout.newTab().setText("Place"));
        tabLayout.addTab(tabLayout.newTab().setText("Location"));
        if (!AppUtil.isSNDUser()) {
            tabLayout.addTab(tabLayout.newTab().setText("Leads"));
            tabLayout.addTab(tabLayout.newTab().setText("Building"));
            tabLayout.addTab(tabLayout.newTab().setText("FTTX Leads"));
            tabLayout.addTab(tabLayout.newTab().setText("Jio PoB"));
            tabLayout.addTab(tabLayout.newTab().setText("JPP"));
            tabLayout.addTab(tabLayout.newTab().setText("AJIO"));
            tabLayout.addTab(tabLayout.newTab().setText("Trends"));
            tabLayout.addTab(tabLayout.newTab().setText("Value Format"));
            tabLayout.addTab(tabLayout.newTab().setText("ResQ"));
            tabLayout.addTab(tabLayout.newTab().setText("Fuel Adf"));
            tabLayout.addTab(tabLayout.newTab().setText("Reliance Brand"));
        }
    }

    private void setPOBTypeForFTTXLeads() {
        PlannerStore fttxLeads = getCheckedInFTTXLeadsObject();
        // When there is no checked-in FTTX lead, the id is left empty and compared against each
        // entry below.
        String partnerId1;
        if (fttxLeads != null) {
            partnerId1 = fttxLeads.getPartnerPrmId();
        } else {
            partnerId1 = "";
        }

        for (PlannerStore storeInfo : mStoreInfoList) {

            // Keep the stored checked-in lead's distance in step with the list entry
            if (partnerId1.equalsIgnoreCase(storeInfo.getPartnerPrmId())) {
                fttxLeads.setStoreDistToNrst(storeInfo.getStoreDistToNrst());
                // On every matching entry the checked-in lead is written back as JSON under
                // "FTTXLEAD_DETAILS", so the stored copy carries the list's distance.
                Gson gson = new Gson();
                String jsonString = gson.toJson(fttxLeads);
                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", jsonString);
            }

            storeInfo.setType(9);
            storeInfo.setType_name("FTTX_LEADS");
            // The sortingTV tag must already hold an Integer, because the cast and intValue()
            // throw otherwise. A tag matching neither sort id leaves the item's sort flags
            // untouched.
            if (((Integer) sortingTV.getTag()).intValue() == R.integer.sort_by_datetime) {
                storeInfo.setSortUsingTime(true);
                storeInfo.setSortUsingDistance(false);
            } else if (((Integer) sortingTV.getTag()).intValue() == R.integer.sort_by_distance) {
                storeInfo.setSortUsingTime(false);
                storeInfo.setSortUsingDistance(true);
            }
            // An empty appointment date is stored as -1 milliseconds. A non-empty one is converted
            // by DateTimeHelper.
            if (!TextUtils.isEmpty(storeInfo.getAppointmentdate())) {
                storeInfo.setAppointmentTimeMilliSec(DateTimeHelper.getTimeStampFromDateString(getActivity(), storeInfo.getAppointmentdate()));
            } else {
                storeInfo.setAppointmentTimeMilliSec(-1);
            }
        }
    }

    private void setPOBTypeForEnterpriseLeads() {
        for (PlannerStore store : mStoreInfoList) {
            store.setType(14);
            store.setType_name("ENTERPRISE_LEADS");
            if (((Integer) sortingTV.getTag()).intValue() == R.integer.sort_by_datetime) {
                store.setSortUsingTime(true);
                store.setSortUsingDistance(false);
            } else if (((Integer) sortingTV.getTag()).intValue() == R.integer.sort_by_distance) {
                store.setSortUsingTime(false);
                store.setSortUsingDistance(true);
            }
            if (!TextUtils.isEmpty(store.getAppointmentdate())) {
                store.setAppointmentTimeMilliSec(DateTimeHelper.getTimeStampFromDateString(getActivity(), store.getAppointmentdate()));
            } else {
                store.setAppointmentTimeMilliSec(-1);
            }
        }
    }

    private void setPOBTypeForJioLinkLeads() {
        for (PlannerStore store : mStoreInfoList) {
            store.setType(15);
            store.setType_name("JIOLINK_LEADS");
            if (((Integer) sortingTV.getTag()).intValue() == R.integer.sort_by_datetime) {
                store.setSortUsingTime(true);
                store.setSortUsingDistance(false);
            } else if (((Integer) sortingTV.getTag()).intValue() == R.integer.sort_by_distance) {
                store.setSortUsingTime(false);
                store.setSortUsingDistance(true);
            }
            if (!TextUtils.isEmpty(store.getAppointmentdate())) {
                store.setAppointmentTimeMilliSec(DateTimeHelper.getTimeStampFromDateString(getActivity(), store.getAppointmentdate()));
            } else {
                store.setAppointmentTimeMilliSec(-1);
            }
        }
    }


    private void showBuildingLegend() {
        AppUtil.RfsFilterListener rfsFilterListener = new AppUtil.RfsFilterListener() {
            @Override
            public void saveRFSFilterOptions() {
                // The null check covers the case where no overlay has been created yet.
                // addTileOverlay(false) runs in both cases.
                if (mTileOverlay != null) {
                    mTileOverlay.a();
                }
                addTileOverlay(false);
            }
        };
        AppUtil.buildingLegendsAlertDialogX(getActivity(), rfsFilterListener);
    }

    private void setPOBTypeForTesting(int eventType) {
        int i = 0;
        for (PlannerStore store : mStoreInfoList) {
            store.setType(eventType);
            // Only type 15 gets a lead type, alternating by position in the list: index 0 is
            // Business, 1 is Individual, 2 is Business, and so on. Other types only have their
            // type set.
            if (15 == eventType) {
                if (i % 2 == 0) {
                    store.setLeadtype("Business");
                } else {
                    store.setLeadtype("Individual");
                }
            }
            i++;
        }
    }
}
