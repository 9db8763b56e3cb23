/*
 * Shows the user's claim entries for one month at a time, from the current month back to two
 * months before it. Changing the month first recomputes the header and the selected month and year
 * in getMonthYear. getClaimsData then queues request 203 with the engine and shows a progress
 * dialog. The reply comes back as a local broadcast, and the receiver passes it to handleEvent,
 * which rebuilds the list or shows an error or session dialog. Tapping a row opens the submission
 * screen or the details screen depending on its status, and returning from submission fetches the
 * month again.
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
import java.util.GregorianCalendar;

import app.config.AppConstants;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.ClaimSignatureAdapter;
import reliance.jiobeatplannerx.beans.ClaimSignature;
import reliance.jiobeatplannerx.beans.network.ClaimsRequest;
import reliance.jiobeatplannerx.beans.network.ItemListResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.ClaimEmployeeDetailsActivity;
import reliance.jiobeatplannerx.ui.ClaimSubmissionActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class ClaimsFragment extends Fragment {

    TextView headerTxt;
    ListView claimsList;
    RelativeLayout nextButton,prevButton;
    IntentFilter filters = new IntentFilter();
    /**
     * Rows behind the list. A successful reply replaces them with its result list, and empty or
     * failing replies clear them in place. Item clicks index into this list by list position, so
     * it must match what the adapter was built from.
     */
    ArrayList<ClaimSignature> claimSignatures;
    /**
     * offset counts months relative to the current month: 0 is now, and the button visibility
     * keeps it between -2 and 0. The two index fields hold the zero-based month and the calendar
     * year last computed by getMonthYear, and getClaimsData reads them.
     */
    int offset = 0, currentlySelectedMonthIndex, currentlySelectedYearIndex;
    ClaimSignatureAdapter myClaimsListAdapter;
    /**
     * Moves one month back. The header is set before getClaimsData because getMonthYear also
     * stores the month and year the request uses. At -2 the back button hides, so the offset
     * cannot go lower; at -1 both buttons show.
     */
    View.OnClickListener prevClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            offset -= 1;
            headerTxt.setText(getMonthYear(offset));
            if (offset == -2) {
                prevButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            } else if (offset == -1) {
                nextButton.setVisibility(View.VISIBLE);
                prevButton.setVisibility(View.VISIBLE);
            }
            getClaimsData();
        }
    };
    /**
     * Moves one month forward. At 0, the current month, the forward button hides, so later months
     * are never requested; at -1 both buttons show again.
     */
    View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            offset += 1;
            headerTxt.setText(getMonthYear(offset));
            if (offset == 0) {
                nextButton.setVisibility(View.INVISIBLE);
                prevButton.setVisibility(View.VISIBLE);
            } else if (offset == -1) {
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            }

            getClaimsData();
        }
    };
    /**
     * Runs for each processed-message broadcast while the fragment is started and hands the event
     * type and packet to handleEvent. A broadcast with no action or no extras throws inside the
     * try, and the exception is only printed.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {


                String action = intent.getAction();
                if (action.equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    int eventType = intent.getIntExtra("EventType", -1);
                    ApiPacket data = (ApiPacket) intent.getExtras().getSerializable("EventObject");
                    handleEvent(eventType, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Every event type passes through the null check, the slow-network notice, the -10006 check
     * and the app-version check, but only type 203, the claims request, touches this list. A null
     * packet only closes the progress dialog. Any exception, such as a response bean of another
     * class failing the cast, is logged and the event is dropped.
     */
    private void handleEvent(int eventType, Object data) {
        try {
            if (data == null) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                return;
            }
            ((MainActivity2) getActivity()).showNetworkSlowMessage(((ApiPacket) data).requestTime);
            // -10006 marks a request that could not reach the network. The user is told, and both
            // the version check and the list update are skipped.
            if (((ApiPacket) data).respcode == -10006) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                CustomToast.showToast(getActivity(), getString(R.string.network_unavailable));
                return;
            } else {
                ((MainActivity2) getActivity()).checkAppUpdatedVersion(getActivity(), (ApiPacket) data);
            }

            // The reply status decides the outcome. 5001 with rows shows them. 5021 clears
            // preferences and returns to login. 5022, 5023 and 5025 end the session. 5004, an
            // empty 5001 or any other code empties the list with a no-data toast.
            if (eventType == 203) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                ApiPacket packet = ((ApiPacket) data);
                packet.respcode = 100;
                ItemListResponse respBean =
                        (ItemListResponse) packet.respBean;

                if (respBean.getStatus() == 5001) {
                    // A 5001 reply with a null or empty result still empties the list, so a month
                    // with no data never keeps the previous month's rows on screen.
                    if (respBean.getResult() != null && respBean.getResult().size() > 0) {
                        claimSignatures = respBean.getResult();
                        for (int i = 0; i < claimSignatures.size(); i++) {
                        }
                        showData();
                    } else {
                        CustomToast.showToast(getActivity(), getString(R.string.claim_data_unavailable));
                        if (claimSignatures != null) {
                            claimSignatures.clear();
                        }
                        showData();
                    }
                } else if (respBean.getStatus() == 5021) {
                    AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                            JioBeatPlanner.getContext().getResources().getString(R.string.already_login),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog passes itself as the clicked view's tag. Only
                                    // when that tag is a Dialog are the stored preferences
                                    // cleared, LoginActivity started, the host activity finished
                                    // and the dialog closed.
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        SPref.clearSharePref();
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                        getActivity().finish();
                                        dialog.dismiss();
                                    }
                                }
                            }, null, false);

                } else if (respBean.getStatus() == 5023

                        || respBean.getStatus() == 5022

                        || respBean.getStatus() == 5025
                ) {
                    AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                            JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same tag check as the 5021 branch, but clearing and
                                    // navigation are left to AppUtil.logoutActivity.
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(getActivity(), false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                } else if (respBean.getStatus() == 5004) {
                    CustomToast.showToast(getActivity(), getString(R.string.claim_data_unavailable));//just to show empty
                    if (claimSignatures != null) {
                        claimSignatures.clear();
                    }
                    showData();
                } else {
                    CustomToast.showToast(getActivity(), getString(R.string.claim_data_unavailable));//just to show empty
                    if (claimSignatures != null) {
                        claimSignatures.clear();
                    }
                    showData();
                }

            }
        } catch (Exception e) {
            Log.e(ClaimsFragment.class.getName(), "handleEvent() MyClaimsFragment : Exception is : " + e);
        }

    }

    /**
     * Binds the views and starts the first load. The forward button starts hidden because offset
     * starts at 0. getMonthYear(0) must run before getClaimsData, because otherwise the request
     * would carry the index fields' defaults, month "1" and year "0".
     */
    private void initUI(View view) {

        prevButton = (RelativeLayout) view.findViewById(R.id.lt);
        nextButton = (RelativeLayout) view.findViewById(R.id.rt);
        headerTxt = (TextView) view.findViewById(R.id.headTxt);
        claimsList = (ListView) view.findViewById(R.id.lv);

        claimsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with the flag Y that are still in status UC open the submission screen for
                // their date. That screen is awaited with REFRESH_CLAIM_LIST, so the list reloads
                // on return. Rows in UP, P, A or R open the employee details for the signed-in
                // user, with isManager false. Any other combination, such as UC with flag N, does
                // nothing.
                if (claimSignatures.get(position).getCanInitiateClaim().equals("Y")
                        && claimSignatures.get(position).getStatus().equals("UC")) {
                    Intent intent = new Intent(getActivity(), ClaimSubmissionActivity.class);
                    intent.putExtra("date", claimSignatures.get(position).getDate());
                    intent.putExtra("status", claimSignatures.get(position).getStatus());

                    startActivityForResult(intent, AppConstants.REFRESH_CLAIM_LIST);
                } else if (claimSignatures.get(position).getStatus().equals("UP")
                        || claimSignatures.get(position).getStatus().equals("P")
                        || claimSignatures.get(position).getStatus().equals("A")
                        || claimSignatures.get(position).getStatus().equals("R")) {
                    Intent intent = new Intent(getActivity(), ClaimEmployeeDetailsActivity.class);
                    intent.putExtra("name", SPref.getString("USERNAME"));
                    intent.putExtra("employeeid", SPref.getString("EMPLOYEE_ID"));
                    intent.putExtra("date", claimSignatures.get(position).getDate());
                    intent.putExtra("isManager", false);
                    startActivity(intent);
                }
            }
        });
        prevButton.setOnClickListener(prevClickListener);
        nextButton.setOnClickListener(nextClickListener);
        nextButton.setVisibility(View.INVISIBLE);

        headerTxt.setText(getMonthYear( 0 ));

        getClaimsData();
    }

    /**
     * The month is zero-based as in Calendar, so daysInMonth(1, year) returns 29 in a leap year
     * and 28 otherwise, because getActualMaximum accounts for the year.
     */
    public int daysInMonth(int month, int year) {
        GregorianCalendar gregCalendar = new GregorianCalendar(year, month, 1);

        return gregCalendar.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
    }

    /**
     * Sends the month as a one-based string, so index 0 goes out as "1", and the year as its
     * decimal text. The engine answers later by broadcast with event type 203, and handleEvent
     * closes the progress dialog opened here. The host activity must be MainActivity2, or the cast
     * throws.
     */
    public void getClaimsData() {

        ClaimsRequest claimsRequest = new ClaimsRequest();
        claimsRequest.setMonth(( currentlySelectedMonthIndex + 1 ) + "");
        claimsRequest.setYear(currentlySelectedYearIndex + "");
        EngineController.getInstance().addEngineRequest(203, claimsRequest);

        ((MainActivity2) getActivity()).showProgressDialogue("Refreshing Claim data...", false);
    }


    /**
     * Returns the English month name and year that lie movingOffset months from today. As a side
     * effect it stores that month and year for getClaimsData. Example: in January (month 0), an
     * offset of -1 gives month -1, so yearOffset = (-1 / -12) - 1 = 0 - 1 = -1 and month = 12 - 1
     * = 11, which is December of the previous year.
     */
    public String getMonthYear(int movingOffset) {
        Calendar calendar=Calendar.getInstance();
        String[] monthName = {"January", "February",
                "March", "April", "May", "June", "July",
                "August", "September", "October", "November",
                "December"};
        int month=calendar.get(Calendar.MONTH);


        month += movingOffset;
        int yearOffset = 0;
        if (month < 0) {
            yearOffset = (month/-12)-1;
            month=12-(-month%12);
        } else if(month >= 12) {

                // Months past December carry into later years: month 13 gives yearOffset 1 and
                // month 1, which is February.
                yearOffset = month/12;
                month = month%12;
            }

        String value = monthName[month];
        int year = calendar.get ( Calendar.YEAR ) + yearOffset;
        currentlySelectedMonthIndex = month;
        currentlySelectedYearIndex = year;
        return value + " " + year;
    }

    /**
     * Replaces the list with ten fixed sample rows that cover each click path: P, A and R open
     * details, UC with flag Y opens submission, and both UC with flag N and UV do nothing when
     * tapped.
     */
    public void initDummyData() {

        claimSignatures = new ArrayList<>();

        ClaimSignature my = new ClaimSignature();
        my.setDate("1-4-2019");
        my.setDay("Mon");
        my.setCanInitiateClaim("Y");
        my.setStatus("P");
        claimSignatures.add(my);

        ClaimSignature my1 = new ClaimSignature();
        my1.setDate("2-4-2019");
        my1.setDay("Tue");
        my1.setCanInitiateClaim("Y");
        my1.setStatus("A");
        claimSignatures.add(my1);

        ClaimSignature my2 = new ClaimSignature();
        my2.setDate("3-4-2019");
        my2.setDay("Wed");
        my2.setCanInitiateClaim("Y");
        my2.setStatus("R");
        claimSignatures.add(my2);

        ClaimSignature my3 = new ClaimSignature();
        my3.setDate("4-4-2019");
        my3.setDay("Thu");
        my3.setCanInitiateClaim("Y");
        my3.setStatus("UC");
        claimSignatures.add(my3);

        ClaimSignature my4 = new ClaimSignature();
        my4.setDate("5-4-2019");
        my4.setDay("Fri");
        my4.setCanInitiateClaim("N");
        my4.setStatus("UC");
        claimSignatures.add(my4);

        ClaimSignature my5 = new ClaimSignature();
        my5.setDate("6-4-2019");
        my5.setDay("Sat");
        my5.setCanInitiateClaim("Y");
        my5.setStatus("UV");
        claimSignatures.add(my5);


        ClaimSignature my6 = new ClaimSignature();
        my6.setDate("7-4-2019");
        my6.setDay("Sun");
        my6.setCanInitiateClaim("Y");
        my6.setStatus("UV");
        claimSignatures.add(my6);

        ClaimSignature my7 = new ClaimSignature();
        my7.setDate("8-4-2019");
        my7.setDay("Mon");
        my7.setCanInitiateClaim("Y");
        my7.setStatus("A");
        claimSignatures.add(my7);

        ClaimSignature my8 = new ClaimSignature();
        my8.setDate("9-4-2019");
        my8.setDay("Tue");
        my8.setCanInitiateClaim("Y");
        my8.setStatus("A");
        claimSignatures.add(my8);

        ClaimSignature my9 = new ClaimSignature();
        my9.setDate("10-4-2019");
        my9.setDay("Wed");
        my9.setCanInitiateClaim("Y");
        my9.setStatus("A");
        claimSignatures.add(my9);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is fetched again whatever the result code, so leaving the submission screen
        // without submitting also refreshes the current month.
        if (requestCode == AppConstants.REFRESH_CLAIM_LIST) {
            getClaimsData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedinstancestate) {
        // Because the UI is bound here, every new view creation also sends a fresh claims request.
        View view = inflater.inflate(R.layout.fragment_myclaims, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration follows start and stop, so replies broadcast while the fragment is stopped
        // never reach handleEvent.
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * Builds a new adapter over the current list on each call instead of notifying the old one, so
     * an emptied list also redraws as empty.
     */
    public void showData() {
        myClaimsListAdapter = new ClaimSignatureAdapter(getActivity(), claimSignatures);
        claimsList.setAdapter(myClaimsListAdapter);

    }
}
