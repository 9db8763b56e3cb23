package reliance.jiobeatplannerx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Map;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.AnalyticsAdapter;
import reliance.jiobeatplannerx.adapter.DssListAdapter;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.beans.network.BeatCountResponse;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.beans.network.CheckInRequest2;
import reliance.jiobeatplannerx.beans.network.LocationSearchResponse;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.SPref;

// This file is one excerpt of a larger class. It covers the counter update, the
// distance check, the visit and check-in requests, and the channel click handling.
// Members from other parts used here:
//   private void addUpdateMarkerObjectToMarkerList(m4.i_2 marker, BaseBean bean)
//   private m4.i_2 getMarkerObject(int index, BaseBean bean)
//   private m4.j_2 getSelectedMarker(BaseBean bean)
//   private void moveMarker(k4.c map, LatLng lng)
//   private void resetGoogleMapMarker(BaseBean bean)
//   private void showChannelPartnerInfo(PlannerStore storeInfo)
//   private void showChannelPartnerInfo(PlannerStore storeInfo, LocationSearchResponse response)
public class SelfCounterHelper extends Fragment implements SensorEventListener, FragmentListener,
k4.e, FragmentActionListener {

Context mContext = getActivity();

private reliance.jiobeatplannerx.control.EngineController baseEngObj;

TextView tv_store_count;

RelativeLayout vc;

TextView tv_store_count2, tv_store_count3;

RelativeLayout vc2;

public static int ACCOUNTS_SEARCH = 5;
public static int LEADS_SEARCH = 6;
public static int BUILDING_SEARCH = 7;
public static int FTTXLEADS_SEARCH = 8;
public static int JIOPOIS_SEARCH = 9;
public static int JIOPRIME_SEARCH = 10;
public static int AJIO_SEARCH = 11;
public static int ENTERPRISELEADS_SEARCH = 13;
public static int TRENDS_SEARCH = 0;
public static int JIOLINKLEADS_SEARCH = 14;
public static int ENTERPRISEBUILDING_SEARCH = 15;
public static int RVF_SEARCH = 16;
public static int CHANNEL_PARTNERS = 2;
public static int OFFICES_SEARCH = 1;
CheckInRequest2 reqBeanX;

public static int RESQ_SEARCH = 18;
public static int FUEL_ADF_SEARCH = 19;
public static int RELCONSUMERBRANDS_SEARCH =20;

CheckInRecord inReqBean, outReqBean;
private int currentSearch;

private Map<String, PlannerStore> markerIdAndChannelInfoMap;

public k4.c googleMap;


DssListAdapter.DssItemListener dssListAdapterListeners;

private LinearLayout mask;

private RelativeLayout ll_google_search_view_root;

private LinearLayout ll_store_info_root;

private RelativeLayout ll_tertiary;


public void updateCounterUI(int type) {
    MainActivity2.updateCounter();

    // Maps the search type to the counter type stored in the visit counts
    switch (type) {
        case 1:
            type = 3;
            break;
        case 2:
            type = 1;
            break;
        case 3:
            type = 2;
            break;
        case 4:
            type = 4;
            break;
        case 5:
            type = 8;
            break;
        case 0:
            type = 5;

            break;
        case 6:
            type = 9;

            break;

        case 13:
            type = 19;

            break;

        case 8:
            type = 11;

            break;
        case 10:
            type = 13;
            break;
        case 11:
            type = 15;
            break;

        case 12:
            type = 18;
            break;
        case 17:
            type = 6;
            break;
        case 7:
            type = 10;
            break;

        case 9:
            type = 12;
            break;
        case 14:
            type = 20;
            break;
        default:
            type = 0;
            break;
    }

    // Gson returns null for the empty default, so with no saved counts both counter views are
    // hidden and nothing is posted.
    BeatCountResponse beatCount = new Gson().fromJson(SPref.getString("KEY_BEAT_VISIT_COUNT",""), BeatCountResponse.class);
    // The anonymous Runnable needs an effectively final copy, because type is reassigned by the
    // switch.
    int finalType = type;
    if(beatCount!=null) {
        vc.setVisibility(View.VISIBLE);
        if (vc2 != null) {
            vc2.setVisibility(View.VISIBLE);
        }

        // The counts are applied 500 ms later on the calling thread's looper, using the JSON read
        // now. A later save is not picked up by this post.
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void run() {

                // Each entry whose type matches writes the views, so the last matching entry wins.
                // Unmapped search types become 0 and match only entries of type 0.
                for (int i = 0; i < beatCount.getResult().getSelfCounts().size(); i++) {
                    if (beatCount.getResult().getSelfCounts().get(i).getType() == finalType) {

                        int storeCount = beatCount.getResult().getSelfCounts().get(i).getTotalvisited();

                        // Counter type 2 (search type 3) goes to tv_store_count2 when it exists.
                        // Every other type goes to tv_store_count and tv_store_count3, which must
                        // be bound, unlike vc2 and tv_store_count2.
                        if (tv_store_count2 != null && finalType == 2) {
                            tv_store_count2.setVisibility(View.VISIBLE);
                            tv_store_count2.setText("" + storeCount);

                        } else {
                            if (tv_store_count2 != null) {
                                tv_store_count2.setVisibility(View.GONE);
                            }
                            tv_store_count.setText("" + storeCount);
                            tv_store_count3.setText("" + storeCount);
                        }
                    }
                }


            }
        }, 500);
    }else{
        if (vc2 != null) {
            vc2.setVisibility(View.GONE);
        }

        vc.setVisibility(View.GONE);

    }


}


/**
 * Returns 0 when either point is missing, so a missing location reads the same as zero distance.
 * The distance is truncated to a whole number.
 */
private int distanceCheck(LatLng pickUpLatLng){
    if (pickUpLatLng != null && SPref.getLastLocation(mContext,false,false)!=null) {
        LatLng currentLatLng = new LatLng(SPref.getLastLocation(mContext,false,false).
                getLatitude(), SPref.getLastLocation(mContext,false,false).getLongitude());
        return (int) AppUtil.distanceBetween(pickUpLatLng, currentLatLng);
    }
    return 0;

}
private void fttxLeadInRequest() {
// Queued with code 159, the same check-in code selfReportInRequest uses for report type 9.
// reqBeanX must already be filled and the fragment attached to a MainActivity2.
reqBeanX.setForceAttendance(1);
int requestType = baseEngObj.addEngineRequest(159, reqBeanX);
((MainActivity2) getActivity()).checkResponse(requestType, getString(R.string
        .check_in_progress), false);
}

private void showDssNAnalyticsDataList(int dataType, Button itemListButton, ListView listView,
                                       ArrayList<TeamMember> dssList, ArrayList<SortableListItem> analyticsList) {
int size = 0;
// With both lists non-empty, dataType 111 shows the DSS list and the button offers the analytics
// view; any other dataType does the reverse. With only one list non-empty the button is hidden.
if (dssList != null && dssList.size()>0 && analyticsList != null && analyticsList.size()>0){
    if (dataType == 111) {
        size = dssList.size();
        DssListAdapter adapter = new DssListAdapter(getActivity(), dssList, dssListAdapterListeners);
        listView.setAdapter(adapter);
        itemListButton.setText(getString(R.string.show_analytics_data));
    } else {
        size = analyticsList.size();
        AnalyticsAdapter adapter =
                new AnalyticsAdapter(getActivity(), analyticsList);
        listView.setAdapter(adapter);
        itemListButton.setText(getString(R.string.show_trackee_list));
    }
    itemListButton.setVisibility(View.VISIBLE);
} else if (dssList != null && dssList.size()>0){
    size = dssList.size();
    DssListAdapter adapter = new DssListAdapter(getActivity(), dssList, dssListAdapterListeners);
    listView.setAdapter(adapter);
    itemListButton.setVisibility(View.GONE);
} else if (analyticsList != null && analyticsList.size()>0){
    size = analyticsList.size();
    AnalyticsAdapter adapter = new AnalyticsAdapter(getActivity(), analyticsList);
    listView.setAdapter(adapter);
    itemListButton.setVisibility(View.GONE);
}

// With both lists empty the list and the tertiary panel are hidden and the margin cleared. The
// button's visibility is left as it was.
if (size == 0){
    listView.setVisibility(View.GONE);
    ll_tertiary.setVisibility(View.GONE);
    LinearLayout.LayoutParams layoutParams = new LinearLayout
            .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.topMargin = 0;
    ll_tertiary.setLayoutParams(layoutParams);

}else{
    listView.setBackgroundResource(R.drawable.dss_list_item_bg);
    listView.setVisibility(View.VISIBLE);



    // One or two rows wrap their content. Longer lists get a fixed height derived from the screen
    // height so the panel does not grow past it.
    if ((size == 1) || (size == 2)){
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 40;
        ll_tertiary.setLayoutParams(layoutParams);
    } else if (size > 0){

        int height = AppUtil.getInfoWindowHeight(DeviceInfo.screenHeight(getActivity()));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, height);
        layoutParams.topMargin = 40;
        ll_tertiary.setLayoutParams(layoutParams);



    } else {
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
        layoutParams.topMargin = 40;
        ll_tertiary.setLayoutParams(layoutParams);
    }
}
}


public void handlePOBChannelClick(PlannerStore response, LocationSearchResponse response2) {

    try {




        ll_google_search_view_root.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);

        m4.i_2 currentSelectedMarker = null;

        // Store types that match no branch keep the previous currentSearch and leave
        // currentSelectedMarker null. The getMarkerObject index is not the search constant: type
        // 10 sets JIOPOIS_SEARCH (9) but asks for marker 11.
        if(response.getType()==1){
            currentSearch = CHANNEL_PARTNERS;
            currentSelectedMarker = getMarkerObject(2, response);
        } else if(response.getType()==8){
            currentSearch = BUILDING_SEARCH;
            currentSelectedMarker = getMarkerObject(7, response);

        } else if(response.getType()==10){
            currentSearch = JIOPOIS_SEARCH;
            currentSelectedMarker = getMarkerObject(11, response);

        } else if (response.getType() == 11){
            currentSearch = JIOPRIME_SEARCH;
            currentSelectedMarker = getMarkerObject(12, response);



        } else if (response.getType() == 16){
            currentSearch = ENTERPRISEBUILDING_SEARCH;
            currentSelectedMarker = getMarkerObject(15, response);


        }
        else if (response.getType() == 12){
            currentSearch = AJIO_SEARCH;
            currentSelectedMarker = getMarkerObject(13, response);


        } else if (response.getType() == 17){
            currentSearch = RVF_SEARCH;
            currentSelectedMarker = getMarkerObject(16, response);



        }else if (response.getType() == 13){
            currentSearch = TRENDS_SEARCH;
            currentSelectedMarker = getMarkerObject(14, response);

        }
        else if (response.getType() == 18){
            currentSearch = RESQ_SEARCH;
            currentSelectedMarker = getMarkerObject(18, response);


        }else if (response.getType() == 19){
            currentSearch = FUEL_ADF_SEARCH;
            currentSelectedMarker = getMarkerObject(19, response);


        }else if(response.getType() == 20){
            currentSearch = RELCONSUMERBRANDS_SEARCH;
            currentSelectedMarker = getMarkerObject(20, response);

        }
        else if (response.getType() == 2){
            currentSearch = ACCOUNTS_SEARCH;
            currentSelectedMarker = getMarkerObject(4, response);


        }
        else if (response.getType() == 3){
            currentSearch = OFFICES_SEARCH;
            currentSelectedMarker = getMarkerObject(5, response);


        }
        else if (response.getType() == 4){
            currentSearch = LEADS_SEARCH;
            currentSelectedMarker = getMarkerObject(6, response);


        }

        else if (response.getType() == 15){
            currentSearch = JIOLINKLEADS_SEARCH;
            currentSelectedMarker = getMarkerObject(9, response);

        }

        else if (response.getType() == 9){
            currentSearch = FTTXLEADS_SEARCH;
            currentSelectedMarker = getMarkerObject(8, response);


        } else if (response.getType() ==14){
            currentSearch = ENTERPRISELEADS_SEARCH;
            currentSelectedMarker = getMarkerObject(10, response);


        }

        // A zero latitude or longitude counts as no location and returns here, after the search
        // views are hidden and currentSearch is set but before the info panel is shown.
        if(response.getLatitude()==0||response.getLongitude()==0) {
            return;
        }

        LatLng sLatLng = new LatLng(response.getLatitude(), response.getLongitude());

        resetGoogleMapMarker(response);

        m4.j_2 markerOpts = getSelectedMarker(response);
        if (markerOpts != null){
            // currentSelectedMarker.e() runs before googleMap.b() adds a marker from markerOpts,
            // and only when markerOpts is non-null.
            if (currentSelectedMarker != null){
                currentSelectedMarker.e();
            }
            m4.i_2 marker = googleMap.b(markerOpts);
            if (marker != null){
                // Keyed by the new marker's id so a later tap on that marker resolves back to this
                // store.
                markerIdAndChannelInfoMap.put(marker.a(), response);
                addUpdateMarkerObjectToMarkerList(marker, response);
                marker.l(2.0f);
            }
        }

        ll_store_info_root.setVisibility(View.VISIBLE);
        showChannelPartnerInfo(response, response2);

        moveMarker(googleMap, sLatLng);
    } catch (Exception e) {
        e.printStackTrace();
    }


}


// Picks the check-in request code for the bean's report type
private void selfReportInRequest() {
inReqBean.setForceAttendance(1);
int type ;

// Report types with no branch fall back to 59, the same code as report type 2.
if(inReqBean.getReportType()==1) {
    type = 60;
}
else if(inReqBean.getReportType()==2) {
    type = 59;
}
else if(inReqBean.getReportType()==3) {
    type = 61;
}

else if(inReqBean.getReportType()==11) {
    type = 198;
}

else if(inReqBean.getReportType()==16) {
    type = 233;
}
else if(inReqBean.getReportType()==12) {
    type = 210;
}

else if(inReqBean.getReportType()==13) {
    type = 218;
}

else if(inReqBean.getReportType()==15) {
    type = 248;
}

else if(inReqBean.getReportType()==8) {
    type = 148;
}

else if(inReqBean.getReportType()==10) {
    type = 193;
}

else if(inReqBean.getReportType()==6) {
    type = 78;
}
else if(inReqBean.getReportType()==5) {
    type = 86;
}
else if(inReqBean.getReportType()==4) {
    type = 94;
}else if(inReqBean.getReportType()==17) {
    type = 170;
} else if(inReqBean.getReportType()==9) {
    type = 159;
}else if(inReqBean.getReportType()==14) {
    type = 183;
}
else if(inReqBean.getReportType()==18) {
    type = 280;
}

else if(inReqBean.getReportType()==19) {
    type = 290;
}

else if(inReqBean.getReportType()==20) {
    type = 295;
} else{
    type = 59;

}


// Check-in and check-out codes pair up per report type: 148/149 for type 8, 60/69 for type 1. A
// new report type needs a branch in both methods.
int requestType = baseEngObj.addEngineRequest(type, inReqBean);

((MainActivity2) getActivity()).checkResponse(requestType, getString(R.string.check_in_progress), false);
}
// Picks the check-out request code for the bean's report type
private void selfReportOutRequest() {


int type ;

if(outReqBean.getReportType()==1) {
    type = 69;
}
else if(outReqBean.getReportType()==2) {
    type = 68;
}
else if(outReqBean.getReportType()==3) {
    type = 70;
}
else if(outReqBean.getReportType()==8) {
    type = 149;
}
else if(outReqBean.getReportType()==10) {
    type = 194;
}

else if(outReqBean.getReportType()==11) {
    type = 199;
}
else if(outReqBean.getReportType()==16) {
    type = 234;
}

else if(outReqBean.getReportType()==12) {
    type = 211;
}

else if(outReqBean.getReportType()==13) {
    type = 219;
}


else if(outReqBean.getReportType()==15) {
    type = 249;
}

else if(outReqBean.getReportType()==6) {
    type = 79;
}
else if(outReqBean.getReportType()==5) {
    type = 87;
}
else if(outReqBean.getReportType()==4) {
    type = 95;
}else if(outReqBean.getReportType()==17) {
    type = 171;
}else if(outReqBean.getReportType()==9) {
    type = 160;
}else if(outReqBean.getReportType()==14) {
    type = 184;
}else if(outReqBean.getReportType()==18) {
    type = 281;
}  else if(outReqBean.getReportType()==19) {
    type = 291;
} else if(outReqBean.getReportType()==20) {
    type = 296;
}

else{
    type = 68;

}








// Forced attendance is set on every check-out, as on check-in, before the request is queued.
outReqBean.setForceAttendance(1);
int requestType = baseEngObj.addEngineRequest(type, outReqBean);


((MainActivity2) getActivity()).checkResponse(requestType, getString(R.string.check_out_progress), false);
}




}
