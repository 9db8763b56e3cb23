/*
 * Shows the user's own claims for one month, as a list of daily summaries, and lets the user step
 * back up to two months from the current one. Each month step recomputes the header through
 * getMonthYear, which also stores the chosen month and year; getClaimsData then sends those stored
 * values as a request with code 206 to the shared EngineController. The answer comes back as a
 * MESSAGE_PROCESSED local broadcast, which the receiver passes to handleEvent while the fragment
 * is started. handleEvent either rebuilds the list from the result, clears it, or shows a session
 * or login dialog, based on the response status. Tapping a day that has a claim opens its daily
 * detail screen.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Calendar;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.MonthlyClaimAdapter;
import reliance.jiobeatplannerx.beans.DailySummary;
import reliance.jiobeatplannerx.beans.network.ItemListResponse4;
import reliance.jiobeatplannerx.beans.network.MonthlyClaimsRequest;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.ClaimApprovalDailyDetailActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class MyClaimsFragment extends Fragment {
    IntentFilter filters = new IntentFilter();
    RelativeLayout prevMonthLayout, nextMonthLayout;
    ListView claimsListView;
    TextView headerTxt;
    ArrayList<DailySummary> monthlyClaimItems;
    MonthlyClaimAdapter myClaimsListAdapter;

    /**
     * Months relative to the current one. It stays in the range -2 to 0 because the arrow at each
     * end is made invisible once that end is reached, and an invisible view does not take clicks.
     */
    int offset = 0;

    View.OnClickListener ltClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            offset--;
            headerTxt.setText(getMonthYear(offset));
            // At -2 the back arrow is hidden and the forward arrow is shown; at -1 both arrows are
            // shown. The header text is updated first because getMonthYear also sets the month and
            // year that getClaimsData sends.
            if (offset == -2) {//min
                prevMonthLayout.setVisibility(View.INVISIBLE);
                nextMonthLayout.setVisibility(View.VISIBLE);
            } else if (offset == -1) {
                nextMonthLayout.setVisibility(View.VISIBLE);
                prevMonthLayout.setVisibility(View.VISIBLE);
            }
            getClaimsData();
        }
    };

    View.OnClickListener rtClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {//max
            offset++;
            headerTxt.setText(getMonthYear(offset));
            // Back at 0, the current month, the forward arrow is hidden again, matching the state
            // set in initUI.
            if (offset == 0) {
                nextMonthLayout.setVisibility(View.INVISIBLE);
                prevMonthLayout.setVisibility(View.VISIBLE);
            } else if (offset == -1) {
                prevMonthLayout.setVisibility(View.VISIBLE);
                nextMonthLayout.setVisibility(View.VISIBLE);
            }
            getClaimsData();
        }
    };

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            try {
                // Only processed-message broadcasts are handled. The event type defaults to -1
                // when absent, and a missing extras bundle or a wrong payload type ends in the
                // catch block.
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    int eventType = intent.getIntExtra("EventType", -1);
                    Bundle b = intent.getExtras();
                    ApiPacket obj = (ApiPacket) b.getSerializable("EventObject");
                    handleEvent(eventType, obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The checks run in order. A null packet only dismisses the progress dialog. A packet with
     * respcode -10006 dismisses it and shows a network-unavailable toast. Every other packet is
     * passed to the activity's slow-network and app-version checks before its event type is
     * examined. Only type 206, the code getClaimsData sends, is acted on; other types are ignored.
     */
    private void handleEvent(int type, Object obj) {
        try {
            if (obj == null) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                return;
            }
            ((MainActivity2) getActivity()).showNetworkSlowMessage(((ApiPacket) obj).requestTime);
            if (((ApiPacket) obj).respcode == -10006) {

                ((MainActivity2) getActivity()).dismissProgressDialogue();

                CustomToast.showToast(getActivity(), getString(R.string.network_unavailable));
                return;
            }
            ((MainActivity2) getActivity()).checkAppUpdatedVersion(getActivity(), (ApiPacket) obj);
            switch (type) {
                case 206:
                    ((MainActivity2) getActivity()).dismissProgressDialogue();
                    ((ApiPacket) obj).respcode = 100;
                    // The response bean must be an ItemListResponse4 here, or the cast fails and
                    // the error is only logged.
                    ItemListResponse4 monthlyClaimsitemListResponse = (ItemListResponse4) ((ApiPacket) obj).respBean;
                    // Status 5001 with a non-empty result replaces the list with the new days. A
                    // null or empty result shows the unavailable toast and clears any previous
                    // month's days, so an old month is not left on screen.
                    if (monthlyClaimsitemListResponse.getStatus() == 5001) {
                        if (monthlyClaimsitemListResponse.getResult()!= null &&
                                monthlyClaimsitemListResponse.getResult().size() > 0) {
                            this.monthlyClaimItems = monthlyClaimsitemListResponse.getResult();
                            showData();
                        } else {
                            CustomToast.showToast(getActivity(), getString(R.string.claim_data_unavailable));
                            if(monthlyClaimItems!=null) {
                                monthlyClaimItems.clear();
                            }
                            showData();
                        }
                    } else if (monthlyClaimsitemListResponse.getStatus() == 5021) {
                        AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                                JioBeatPlanner.getContext().getResources().getString(R.string.already_login),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog helper is expected to put the Dialog in the
                                        // clicked view's tag. Without it, the click does nothing.
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog alert = (Dialog) v.getTag();
                                            SPref.clearSharePref();
                                            startActivity(new Intent(getActivity(), LoginActivity.class));
                                            getActivity().finish();
                                            alert.dismiss();
                                        }
                                    }
                                }, null, false);

                    } else if (monthlyClaimsitemListResponse.getStatus() == 5023 ||
                            monthlyClaimsitemListResponse.getStatus() == 5022
                            || monthlyClaimsitemListResponse.getStatus() == 5025) {

                        AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                                JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog alert = (Dialog) v.getTag();
                                            AppUtil.logoutActivity(getActivity(), false);
                                            alert.dismiss();
                                        }
                                    }
                                }, null, true);

                    }
                    else if (monthlyClaimsitemListResponse.getStatus() == 5004) {
                        CustomToast.showToast(getActivity(), getString(R.string.claim_data_unavailable));
                        if(monthlyClaimItems!=null) {
                            monthlyClaimItems.clear();
                        }
                        showData();
                    } else {
                        CustomToast.showToast(getActivity(), getString(R.string.claim_data_unavailable));
                        if(monthlyClaimItems!=null) {
                            monthlyClaimItems.clear();
                        }
                        showData();
                    }
                    break;
            }
        } catch (Exception e) {
            // Failures, including a host that is not MainActivity2, are logged under the class
            // name instead of being rethrown.
            Log.e(MyClaimsFragment.class.getName(), "handleEvent() ClaimsApprovalFragment : Exception is : " + e);
        }
    }

    private void initUI(View view) {
        prevMonthLayout = (RelativeLayout) view.findViewById(R.id.lt);
        nextMonthLayout = (RelativeLayout) view.findViewById(R.id.rt);
        headerTxt = (TextView) view.findViewById(R.id.headTxt);
        claimsListView = (ListView) view.findViewById(R.id.lv);
        prevMonthLayout.setOnClickListener(ltClickListener);
        nextMonthLayout.setOnClickListener(rtClickListener);
        // The view starts on the current month (offset 0), so the forward arrow starts hidden.
        nextMonthLayout.setVisibility(View.INVISIBLE);

        // getMonthYear must run before getClaimsData, because it sets the month and year fields
        // that the request reads.
        headerTxt.setText(getMonthYear(offset));
        getClaimsData();

        claimsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only days marked "Y" open the detail screen, which receives that row's date
                // string. The position indexes monthlyClaimItems, which is the same list the
                // adapter was given in showData.
                if (monthlyClaimItems.get(position).getIsClaimRequested().equals("Y")) {
                    Intent intent = new Intent(getActivity(), ClaimApprovalDailyDetailActivity.class);
                    intent.putExtra("date", monthlyClaimItems.get(position).getDate());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the month as 1-based text and the year as given. For example, a stored index of 10 and
     * year Y send month "11" and year Y. The response arrives later through the broadcast
     * receiver, not as a return value.
     */
    public void getClaimsData() {
        MonthlyClaimsRequest monthlyClaimsRequest = new MonthlyClaimsRequest();
        monthlyClaimsRequest.setMonth(currentlySelectedMonthIndex + 1 + "");
        monthlyClaimsRequest.setYear(currentlySelectedYearIndex + "");
        EngineController.getInstance().addEngineRequest(
                206, monthlyClaimsRequest);
    }


    /**
     * Set only by getMonthYear. Both default to 0 until it is first called.
     */
    int currentlySelectedYearIndex;
    int currentlySelectedMonthIndex;


    // Shifts the current month by the given number of months, carrying into the year
    public String getMonthYear(int increment) {
        StringBuilder stringBuilder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        String[] month = {"January", "February", "March", "April", "May", "June", "July", "August", "September",
                "October", "November", "December"};

        // Worked example: in January (month 0) with increment -2, mon is -2. Then yearIncrement =
        // -2 / -12 - 1 = 0 - 1 = -1, and mon = 12 - (2 % 12) = 10, which gives November of the
        // previous year. With an increment of +2 in December, mon is 13, so yearIncrement is 1 and
        // mon is 1, giving February of the next year.
        int mon = calendar.get(Calendar.MONTH) + increment;
        int yearIncrement = 0;

        if (mon < 0) {
            yearIncrement = mon / -12 - 1;
            mon = 12 - (-mon % 12);
        } else if (mon >= 12) {
            int incremented = mon / 12;
            int remainder = mon % 12;
            yearIncrement = incremented;
            mon = remainder;
        }

        String monthTxt = month[mon];
        int year = calendar.get(Calendar.YEAR) + yearIncrement;

        // Side effect: getClaimsData reads these stored values, so the request always follows the
        // most recent header text.
        currentlySelectedMonthIndex = mon;
        currentlySelectedYearIndex = year;
        stringBuilder.append(monthTxt);
        stringBuilder.append(" ");
        stringBuilder.append(year);
        return stringBuilder.toString();
    }

    /**
     * Replaces monthlyClaimItems with ten fixed entries, a mix of claimed and unclaimed days with
     * different status codes. It does not call showData, so the list only changes on screen after
     * a later showData call.
     */
    public void initDummyData() {
        monthlyClaimItems = new ArrayList<>();

        DailySummary item1 = new DailySummary();
        item1.setDate("01-04-2019");
        item1.setDay("Mon");
        item1.setIsClaimRequested("Y");
        item1.setStatus("P");
        item1.setSubordinateVisitCount("5");
        monthlyClaimItems.add(item1);

        DailySummary item2 = new DailySummary();
        item2.setDate("02-04-2019");
        item2.setDay("Tue");
        item2.setIsClaimRequested("Y");
        item2.setStatus("A");
        item2.setSubordinateVisitCount("15");
        monthlyClaimItems.add(item2);

        DailySummary item3 = new DailySummary();
        item3.setDate("03-04-2019");
        item3.setDay("Wed");
        item3.setIsClaimRequested("Y");
        item3.setStatus("R");
        item3.setSubordinateVisitCount("25");
        monthlyClaimItems.add(item3);

        DailySummary item4 = new DailySummary();
        item4.setDate("04-04-2019");
        item4.setDay("Thu");
        item4.setIsClaimRequested("Y");
        item4.setStatus("UC");
        item4.setSubordinateVisitCount("25");
        monthlyClaimItems.add(item4);

        DailySummary item5 = new DailySummary();
        item5.setDate("05-04-2019");
        item5.setDay("Fri");
        item5.setIsClaimRequested("N");
        item5.setStatus("UC");
        item5.setSubordinateVisitCount("5");
        monthlyClaimItems.add(item5);

        DailySummary item6 = new DailySummary();
        item6.setDate("06-04-2019");
        item6.setDay("Sat");
        item6.setIsClaimRequested("N");
        item6.setStatus("UV");
        item6.setSubordinateVisitCount("5");
        monthlyClaimItems.add(item6);

        DailySummary item7 = new DailySummary();
        item7.setDate("07-04-2019");
        item7.setDay("Sun");
        item7.setIsClaimRequested("N");
        item7.setStatus("UV");
        item7.setSubordinateVisitCount("5");
        monthlyClaimItems.add(item7);


        DailySummary item8 = new DailySummary();
        item8.setDate("08-04-2019");
        item8.setDay("Mon");
        item8.setIsClaimRequested("Y");
        item8.setStatus("A");
        item8.setSubordinateVisitCount("5");
        monthlyClaimItems.add(item8);

        DailySummary item9 = new DailySummary();
        item9.setDate("09-04-2019");
        item9.setDay("Tue");
        item9.setIsClaimRequested("Y");
        item9.setStatus("A");
        item9.setSubordinateVisitCount("5");
        monthlyClaimItems.add(item9);

        DailySummary item10 = new DailySummary();
        item10.setDate("10-04-2019");
        item10.setDay("Wed");
        item10.setIsClaimRequested("Y");
        item10.setStatus("A");
        item10.setSubordinateVisitCount("5");
        monthlyClaimItems.add(item10);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myclaims, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        // Registered only while started. A response that arrives after onStop is not delivered to
        // handleEvent.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    public void showData() {
        // A new adapter is built on each call, so the list always shows the current contents of
        // monthlyClaimItems.
        myClaimsListAdapter = new MonthlyClaimAdapter(getActivity(), monthlyClaimItems);
        claimsListView.setAdapter(myClaimsListAdapter);
    }
}
