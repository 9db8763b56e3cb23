/*
 * Shows the future beats as a list and reloads it on pull-to-refresh or on a notification for this
 * tab. A reload queues engine request 108 with filter 2, and the result comes back as a local
 * broadcast that the receiver passes to handleEvent. A successful result is cached in
 * DataController, each beat gets start and end times in milliseconds, and the list is sorted and
 * bound to a BeatListAdapter; onResume rebuilds that adapter from the cache. Tapping a beat stores
 * its id and name in static AppConstants fields, then opens the store list screen. The receiver
 * only listens between onStart and onStop.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;

import app.config.AppConstants;
import app.config.IntentType;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.BeatListAdapter;
import reliance.jiobeatplannerx.beans.Beat;
import reliance.jiobeatplannerx.beans.NavigationMenu.NavigationItem;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.LeadListResponse;
import reliance.jiobeatplannerx.beans.network.StartStopResponse;
import reliance.jiobeatplannerx.beans.network.SyncRequest;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DataController;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.ui.StoresListNMapActivity;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class FutureBeatFragment extends Fragment {

    private static final String TAG = "q";
    /**
     * One shared filter; the three actions are added to it in onStart.
     */
    final IntentFilter filters = new IntentFilter();
    /**
     * Passed to every BeatListAdapter this fragment creates; nothing in this class assigns it, so
     * it must be set from outside before a list is bound.
     */
    public BeatListAdapter.BeatDeleteListener beatListAdapterListener;


    /**
     * Read from the fragment arguments in onCreateView, then sent to the store list screen and
     * matched against the feature id of incoming notifications.
     */
    NavigationItem navigationItem;

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            // Rows whose tag under this key is not a Beat are ignored; instanceof is also false
            // for a null tag.
            Object infoBeatTag = view.getTag(R.integer.beat_info_bean);

            if (infoBeatTag instanceof Beat) {
                Beat beat = (Beat) infoBeatTag;
                if (beat != null) {
                    // The chosen beat reaches the next screen through static AppConstants fields;
                    // only the navigation item travels as an intent extra.
                    AppConstants.CUR_BEATID = beat.getBeatPlanId();
                    AppConstants.CUR_BEAT_NAME=beat.getBeatPlanName();
                    AppConstants.INTENT_FOR = IntentType.FUTURE;

                    Intent intent = new Intent(getActivity(), StoresListNMapActivity.class);
                    intent.putExtra(getString(R.string.NAVIGATION_ITEM_BUNDLE), navigationItem);
                    startActivity(intent);


                }

            }
        }
    };
    private ListView lv_beat_list = null;
    private TextView tv_message = null;
    private BeatListAdapter beatListAdapter = null;
    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    private SearchView futureSearchView = null;
    private EngineController engineObj = null;

    /**
     * The response is not returned here; it comes back later as a MESSAGE_PROCESSED broadcast and
     * is handled in the 108 branch of handleEvent. Only when showBar is true is the activity's
     * checkResponse called with the request id to show the loading text. Both callers in this
     * class pass false.
     */
    private void getFutureBeatList(boolean showBar) {
        SyncRequest request = new SyncRequest();
        request.setFilter(2);
        int reqId = engineObj.addEngineRequest(108, request);
        if (showBar)
            ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.loading), false);
    }


    private void initWidget(View paramView) {


        // Must run before registerListener, which attaches listeners to the list and swipe layout
        // found here.
        lv_beat_list = paramView.findViewById(R.id.lv_beat_list);
        tv_message = (TextView) paramView.findViewById(R.id.tv_message);

        mSwipeRefreshLayout = (SwipeRefreshLayout) paramView.findViewById(R.id.activity_main_swipe_refresh_layout);


        // the search box lives in the parent fragment's layout
        BeatsFragment fragment = (BeatsFragment) getParentFragment();
        // This fragment must be a child of BeatsFragment whose view already exists; otherwise the
        // cast fails or getView returns null and the lookup below throws.
        View bView = fragment.getView();
        futureSearchView = bView.findViewById(R.id.sv_beat_search);
        if (futureSearchView != null) {
            futureSearchView.setQueryHint(getString(R.string.search_beat));
        }

        AppUtil.customSearch(getActivity(),futureSearchView);

    }

    private void registerListener() {
        lv_beat_list.setOnItemClickListener(mOnItemClickListener);
        mSwipeRefreshLayout.setOnRefreshListener(mSwipeRefreshListener);

    }

    /**
     * Pull-to-refresh reloads without a progress dialog because the swipe spinner already shows
     * progress. handleEvent stops the spinner for a null packet, for code -10006 and for event
     * 108.
     */
    SwipeRefreshLayout.OnRefreshListener mSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getFutureBeatList(false);
        }
    };

    /**
     * Any MESSAGE_PROCESSED broadcast reaches this method, so the event type decides what happens.
     * The order is fixed: the activity's progress dialog is dismissed first, then the checks for a
     * null packet and a network failure run, then the app version check runs, and only then does
     * the switch run. The host activity must be a MainActivity2, or the casts throw.
     */
    public void handleEvent(int eventType, Object eventObject) {
        ((MainActivity2)getActivity()).dismissProgressDialogue();
        // A null packet is shown as a connection failure: the list is hidden and the message is
        // shown in its place.
        if (eventObject == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            tv_message.setText("Unable to connect Server.Please try later");
            tv_message.setVisibility(View.VISIBLE);
            lv_beat_list.setVisibility(View.GONE);
            return;
        }
        final ApiPacket packet = (ApiPacket) eventObject;
        MainActivity2 mActivity = (MainActivity2) getActivity();
        mActivity.showNetworkSlowMessage(packet.requestTime);
        // Code -10006 means the network is unavailable; it returns before the version check and
        // the switch, and leaves the list as it was.
        if (packet.respcode == -10006) {
            mSwipeRefreshLayout.setRefreshing(false);
            CustomToast.showToast(getActivity(), getString(R.string.network_unavailable));
            return;
        }

        ((MainActivity2) getActivity()).checkAppUpdatedVersion(getActivity(), packet);

        // An event type with no case here, including the receiver's default of -1, only gets the
        // shared steps above.
        switch (eventType) {

            // Event 11 is a session timeout: confirming the dialog logs the user out.
            case 11:
                AppUtil.errorDialog(getActivity(),
                        JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                        JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Acts only when the clicked view carries the Dialog as its tag;
                                // otherwise the click does nothing and the dialog stays open.
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog) v.getTag();
                                    AppUtil.logoutActivity(getActivity(), false);
                                    dialog.dismiss();
                                }
                            }
                        }, null, true);

                break;

            // Response to the future-beat request. respcode 100 means the call completed, and the
            // bean status then picks the branch; any other respcode goes to the activity's
            // checkResponse.
            case 108:


                mSwipeRefreshLayout.setRefreshing(false);
                if (packet.respcode == 100) {
                    final LeadListResponse respBean = (LeadListResponse) packet.respBean;
                    if (respBean == null) {
                        tv_message.setText(getString(R.string.invalid_response));
                        tv_message.setVisibility(View.VISIBLE);
                        lv_beat_list.setVisibility(View.GONE);
                        return;
                    }
                    // Status 5001 is success. A null or empty result falls to the "no data"
                    // message instead of clearing the adapter.
                    if (respBean.getStatus() == 5001) {
                        if (respBean.getResult() != null && respBean.getResult().size() > 0) {

                            // Caches the result so onResume can rebuild the adapter without a new
                            // request.
                            DataController.getInstance().setFutureList(respBean.getResult());
                            ArrayList<Beat> beat_list = respBean.getResult();
                            Context context = JioBeatPlanner.getContext();

                            // Turns each beat's start and end date strings into epoch milliseconds
                            // before Collections.sort, which orders the list by Beat's own natural
                            // ordering.
                            for(int i=0; i<beat_list.size(); i++) {
                                Beat currentBeat = beat_list.get(i);
                                long startTimeMilliSec = DateTimeHelper.getTimeStampFromDateString(context, currentBeat.getStartDate());
                                currentBeat.setStartTimeMilliSec(startTimeMilliSec);
                                long endTimeMilliSec = DateTimeHelper.getTimeStampFromDateString(context, currentBeat.getEndDate());
                                currentBeat.setEndTimeMilliSec(endTimeMilliSec);
                            }

                            Collections.sort(beat_list);
                            // The first response creates the adapter; later ones swap its mList
                            // and notify it, so the same adapter and its listener stay bound.
                            if (beatListAdapter == null) {
                                beatListAdapter = new BeatListAdapter(getActivity(), beat_list, "future",beatListAdapterListener);
                                lv_beat_list.setAdapter(beatListAdapter);
                            } else {
                                beatListAdapter.mList = beat_list;
                                beatListAdapter.notifyDataSetChanged();
                            }

                            tv_message.setVisibility(View.GONE);
                            lv_beat_list.setVisibility(View.VISIBLE);

                        } else {
                            tv_message.setText(getString(R.string.no_data_found));
                            tv_message.setVisibility(View.VISIBLE);
                            lv_beat_list.setVisibility(View.GONE);
                        }
                    } else if (respBean.getStatus() == 5021) {
                        // Makes the message visible with whatever text it already holds; the
                        // list's visibility is left unchanged.
                        tv_message.setVisibility(View.VISIBLE);


                        AppUtil.errorDialog(getActivity(),
                                JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                                JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) v.getTag();
                                            // Shared preferences are cleared before the login
                                            // screen opens, so the new session starts without
                                            // stored values.
                                            SPref.clearSharePref();
                                            startActivity(new Intent(getActivity(), LoginActivity.class));
                                            dialog.dismiss();
                                        }
                                    }
                                }, null, true);
                    } else if (respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                        tv_message.setVisibility(View.VISIBLE);
                        AppUtil.errorDialog(getActivity(),
                                JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                                JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) v.getTag();
                                            AppUtil.logoutActivity(getActivity(), false);
                                            dialog.dismiss();
                                        }
                                    }
                                }, null, true);
                    } else {
                        // Any other status is shown as "no data found".
                        tv_message.setText(getString(R.string.no_data_found));
                        tv_message.setVisibility(View.VISIBLE);
                        lv_beat_list.setVisibility(View.GONE);
                    }
                } else {
                    ((MainActivity2) getActivity()).checkResponse(packet.respcode, "", false);
                }
                break;

            // Event 31 is a beat stop response. Only status 5001 shows the auto-stop toast and
            // clears the running-beat details.
            case 31:
                final StartStopResponse stopResponse = (StartStopResponse) packet.respBean;
                if (stopResponse != null) {

                    if (stopResponse.getStatus() == 5001) {

                        // The name is read before clearRunningBeatPrefDetails runs on the next
                        // lines, so the toast can still show it.
                        String beat_name = SPref.getString("RUNNING_BEAT_NAME");
                        CustomToast.showToast(getActivity(), beat_name + " beat stopped automatically as end time expired");
                        ((MainActivity2) getActivity()).clearRunningBeatPrefDetails();

                    }
                }
                break;
        }
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        View fragemtView = layoutInflater.inflate(R.layout.fragment_future_beat, viewGroup, false);
        // The fragment must be created with arguments that hold the navigation item; a null Bundle
        // throws here.
        navigationItem = (NavigationItem) this.getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));

        // The engine singleton must be set before any refresh can queue a request.
        engineObj = EngineController.getInstance();
        initWidget(fragemtView);
        registerListener();

        return fragemtView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // No request is made here. In this class, loading happens only on pull-to-refresh or a
        // matching notification, and onResume only rebinds the cached list. A null or empty cache
        // leaves the current adapter in place.
        ArrayList<Beat> future_list = DataController.getInstance().getFutureList();
        if(future_list != null && future_list.size()>0){
            beatListAdapter = new BeatListAdapter(getActivity(), future_list, "future", beatListAdapterListener);
            lv_beat_list.setAdapter(beatListAdapter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, adding the same actions to the shared filter again.
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");

        // The receiver is registered on the activity's LocalBroadcastManager and removed in
        // onStop, so broadcasts sent while the fragment is stopped are missed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any failure while reading the intent, such as a missing extra or a wrong cast, is
            // printed and the broadcast is dropped.
            try {


                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    // back press needs no handling on this tab

                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    NotificationData msg = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                    // Only a notification for this tab's feature id triggers a silent reload.
                    if (navigationItem.getFeatureId() == msg.getFeatureId()) {
                        getFutureBeatList(false);
                    }

                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    // A missing EventType becomes -1, which matches no case in handleEvent.
                    final int eventType = intent.getIntExtra("EventType", -1);
                    ApiPacket msg = (ApiPacket) intent.getExtras().getSerializable("EventObject");
                    handleEvent(eventType, msg);
                }
            } catch (Exception e1) {
                e1.printStackTrace();

            }
        }
    };

    /**
     * Does nothing until the first adapter exists, so filter text given earlier is not kept.
     */
    public void updateAdapter(String txt) {

        if (beatListAdapter == null) {
            return;
        }
        beatListAdapter.filter(txt);

    }


}
