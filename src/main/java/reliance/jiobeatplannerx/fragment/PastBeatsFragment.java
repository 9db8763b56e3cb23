/*
 * Shows the user's completed beats as a list inside a parent BeatsFragment, which owns the search
 * box. On resume it draws any list already cached in DataController. A pull-to-refresh or a
 * matching notification queues engine request 109 with filter 3 through EngineController. The
 * reply arrives as a MESSAGE_PROCESSED local broadcast, which the receiver hands to handleEvent;
 * that method turns the ApiPacket into list rows, a message text or a login/session dialog.
 * Tapping a row records the beat in AppConstants statics and opens StoresListNMapActivity; the
 * receiver only listens between onStart and onStop.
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

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.BeatListAdapter;
import reliance.jiobeatplannerx.beans.Beat;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.LeadListResponse;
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

import app.config.AppConstants;
import app.config.IntentType;

/**
 * A simple {@link Fragment} subclass.
 */
public class PastBeatsFragment extends Fragment {
    private static final String TAG = FutureBeatFragment.class.getSimpleName();
    NavigationMenu.NavigationItem navigationItem;
    /**
     * Shared by register and unregister; it holds no actions until the first onStart adds the
     * three that the receiver checks.
     */
    final IntentFilter filters = new IntentFilter();


    /**
     * click listener on the item of the list
     */
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int arg2,
                                long arg3) {

            // Rows whose tag under this key is not a Beat are ignored, so such a click does
            // nothing.
            Object tag = view.getTag(R.integer.beat_info_bean);

            if (tag instanceof Beat) {
                Beat beatInfo = (Beat) tag;
                if (beatInfo != null) {
                    // start the activity where all the information of the selected beat will be shown
                    AppConstants.CUR_BEATID = beatInfo.getBeatPlanId();
                    AppConstants.CUR_BEAT_NAME = beatInfo.getBeatPlanName();
                    // The beat id, name and COMPLETED type go into shared static fields rather
                    // than the intent; only navigationItem is passed as an intent extra.
                    AppConstants.INTENT_FOR = IntentType.COMPLETED;
                    Intent intent = new Intent(getActivity(), StoresListNMapActivity.class);
                    intent.putExtra(getString(R.string.NAVIGATION_ITEM_BUNDLE), navigationItem);
                    startActivity(intent);
                }
            }
        }
    };
    /**
     * Passed to every BeatListAdapter built here; nothing in this class assigns it, so it is null
     * unless set from outside.
     */
    public BeatListAdapter.BeatDeleteListener beatListAdapterListener;
    private ListView lv_beat_list = null;
    private TextView tv_message = null;
    private BeatListAdapter beatListAdapter = null;
    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    private SearchView pastSearchView = null;

    private EngineController engineObj = null;

    /**
     * receive event triggered from other places
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception below, such as a null action, a null notification or a failed cast, is
            // caught and printed, so a bad broadcast is dropped without crashing the fragment.
            try {
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {


                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    NotificationData notificationObj = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                    // Notifications for another feature id are ignored; a matching one reloads the
                    // list without a loading dialog.
                    if (navigationItem.getFeatureId() != notificationObj.getFeatureId()) {
                        return;
                    }
                    getCompletedBeatList(false);
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    // Only the event this fragment requests (109) reaches handleEvent.
                    Integer eventType = intent.getIntExtra("EventType", -1);
                    if (eventType != 109) {
                        return;
                    }
                    // The payload is read with the same keys the engine result broadcast uses; a
                    // null object still reaches handleEvent, which treats it as a failed
                    // connection.
                    ApiPacket eventObject = (ApiPacket) intent.getExtras().getSerializable("EventObject");
                    handleEvent(eventType, eventObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Listener to provide callback when SwipeRefreshLayout is pulled
     */
    SwipeRefreshLayout.OnRefreshListener mSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // Passes false because the swipe spinner already shows progress; handleEvent stops the
            // spinner on every 109 reply.
            getCompletedBeatList(false);
        }
    };


    /**
     * initialize all the widgets
     */
    private void initWidget(View currView) {
        lv_beat_list = (ListView) currView.findViewById(R.id.lv_beat_list);
        tv_message = (TextView) currView.findViewById(R.id.tv_message);
        mSwipeRefreshLayout = (SwipeRefreshLayout) currView.findViewById(R.id.activity_main_swipe_refresh_layout);
        // Assumes the parent is a BeatsFragment whose view is already created; another parent type
        // throws ClassCastException.
        pastSearchView = (SearchView) ((BeatsFragment) getParentFragment()).getView().findViewById(R.id.sv_beat_search);
        if (pastSearchView != null) {


            pastSearchView.setQueryHint(getString(R.string.search_beat));
        }
        // Called even when the search view was not found.
        AppUtil.customSearch(getActivity(), pastSearchView);

    }

    /**
     * register all the listener on the widgets
     */
    private void registerListener() {

        lv_beat_list.setOnItemClickListener(mOnItemClickListener);
        mSwipeRefreshLayout.setOnRefreshListener(mSwipeRefreshListener);

    }

    /**
     * Handles the result of a processed engine request.
     */
    public void handleEvent(int event, Object obj) {

        ((MainActivity2) getActivity()).dismissProgressDialogue();
        // A null result means no reply came back, so the list is hidden and a fixed error text is
        // shown instead.
        if (obj == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            tv_message.setText("Unable to connect Server.Please try later");
            tv_message.setVisibility(View.VISIBLE);
            lv_beat_list.setVisibility(View.GONE);
            return;
        }

        ApiPacket packet = (ApiPacket) obj;
        ((MainActivity2) getActivity()).showNetworkSlowMessage(packet.requestTime);

        // For respcode -10006 the spinner is stopped and a toast is shown, and the method returns
        // before any event is handled.
        if (packet.respcode == -10006) {
            mSwipeRefreshLayout.setRefreshing(false);
            CustomToast.showToast(getActivity(), getString(R.string.network_unavailable));
            return;
        }
        ((MainActivity2) getActivity()).checkAppUpdatedVersion(getActivity(), packet);
        switch (event) {
            case 109:
                mSwipeRefreshLayout.setRefreshing(false);
                // Only respcode 100 is parsed; any other code goes to the activity's checkResponse
                // at the end of this case.
                if (packet.respcode == 100) {
                    LeadListResponse respBean = (LeadListResponse) packet.respBean;

                    if (respBean == null) {
                        tv_message.setText(getString(R.string.invalid_response));
                        tv_message.setVisibility(View.VISIBLE);
                        lv_beat_list.setVisibility(View.GONE);
                        return;
                    }
                    if (respBean.getStatus() == 5001) {
                        ArrayList<Beat> completedList = null;

                        // Only a non-empty result is cached; an empty or null result returns
                        // early, so the last cached list stays in DataController for the next
                        // onResume.
                        if (respBean.getResult() != null && respBean.getResult().size() > 0) {
                            completedList = respBean.getResult();
                            DataController.getInstance().setCompletedList(completedList);
                        } else {
                            tv_message.setText(getString(R.string.no_data_found));
                            tv_message.setVisibility(View.VISIBLE);
                            lv_beat_list.setVisibility(View.GONE);
                            return;
                        }
                        completedList = respBean.getResult();

                        Context context = JioBeatPlanner.getContext();
                        for (int i = 0; i < completedList.size(); i++) {
                            Beat beatObject = completedList.get(i);

                            // Each beat gets millisecond start and end times parsed from its date
                            // strings before the list is sorted below.
                            beatObject.setStartTimeMilliSec(DateTimeHelper.getTimeStampFromDateString(context, beatObject.getStartDate()));
                            beatObject.setEndTimeMilliSec(DateTimeHelper.getTimeStampFromDateString(context, beatObject.getEndDate()));
                        }
                        // Sorts in place by Beat's natural ordering, so rows appear in that order.
                        Collections.sort(completedList);
                        // The first reply builds the adapter; later replies swap its list and
                        // notify, keeping the ListView's adapter.
                        if (beatListAdapter == null) {
                            this.beatListAdapter = new BeatListAdapter(getActivity(), completedList, "past", beatListAdapterListener);
                            lv_beat_list.setAdapter(beatListAdapter);
                        } else {
                            beatListAdapter.mList = completedList;
                            beatListAdapter.notifyDataSetChanged();
                        }
                        tv_message.setVisibility(View.GONE);
                        lv_beat_list.setVisibility(View.VISIBLE);

                    } else if (respBean.getStatus() == 5021) {
                        // The message view is made visible with whatever text it already has, and
                        // the list's visibility is left unchanged.
                        tv_message.setVisibility(View.VISIBLE);
                        AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog mDialog = (Dialog) v.getTag();

                                    // Stored preferences are cleared before LoginActivity starts;
                                    // the dialog is handed in as the clicked view's tag.
                                    SPref.clearSharePref();

                                    Intent mLoginIntent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(mLoginIntent);
                                    mDialog.dismiss();

                                }
                            }
                        }, null, true);

                    } else if (respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                        tv_message.setVisibility(View.VISIBLE);
                        AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog mDialog = (Dialog) v.getTag();

                                    // For status 5022 or 5023 the logout goes through AppUtil
                                    // instead of clearing preferences here.
                                    AppUtil.logoutActivity(getActivity(), false);
                                    mDialog.dismiss();
                                }
                            }
                        }, null, true);
                    } else {
                        // Any other status is shown the same way as an empty result.
                        tv_message.setText(getString(R.string.no_data_found));
                        tv_message.setVisibility(View.VISIBLE);
                        lv_beat_list.setVisibility(View.GONE);
                    }
                } else {
                    ((MainActivity2) getActivity()).checkResponse(packet.respcode, "", false);
                }
                break;
        }
    }


    public PastBeatsFragment() {
        // Required empty public constructor
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View currView = inflater.inflate(R.layout.fragment_past_beats, container, false);
        // Needs arguments holding a navigation item under this key; missing arguments throw
        // NullPointerException.
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        engineObj = EngineController.getInstance();
        initWidget(currView);
        registerListener();

        return currView;
    }

    /**
     * Queues engine request 109 with filter 3; the reply arrives later through the receiver, not
     * as a return value.
     */
    private void getCompletedBeatList(boolean showDialog) {
        SyncRequest request = new SyncRequest();
        request.setFilter(3);
        int requestId = engineObj.addEngineRequest(109, request);
        // When asked, the request id and a loading text go to the activity's checkResponse; in
        // this class every call passes false.
        if (showDialog) {
            ((MainActivity2) getActivity()).checkResponse(requestId, getString(R.string.loading), false);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Builds a fresh adapter from the cache on every resume, replacing any held in
        // beatListAdapter; with no cached beats the current list is kept.
        ArrayList<Beat> completedList = DataController.getInstance().getCompletedList();
        if (completedList != null && completedList.size() > 0) {
            beatListAdapter = new BeatListAdapter(getActivity(), completedList, "past", beatListAdapterListener);
            lv_beat_list.setAdapter(beatListAdapter);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        // Registered locally, so only broadcasts sent through LocalBroadcastManager in this app
        // reach the receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);

    }

    @Override
    public void onStop() {

        super.onStop();
        // Replies that arrive while stopped are missed; onResume falls back to the cached list.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    public void updateAdapter(String searchKey) {
        // Search before the first list is loaded does nothing.
        if (beatListAdapter == null)
            return;
        beatListAdapter.filter(searchKey);
    }
}
