/*
 * Shows a list of schedules fetched through the shared EngineController, with pull-to-refresh and
 * a search field that belongs to the parent fragment. scheduleListRequest queues engine request 6,
 * and the result comes back later as a local broadcast. The receiver, registered only between
 * onStart and onStop, hands that broadcast to handleEvent. handleEvent then either binds the
 * date-sorted list to a SchedulerAdapter or shows a message or dialog chosen by the response
 * status. Tapping a row copies the chosen schedule into static AppConstants fields and opens the
 * store list screen. The code casts the host activity to MainActivity2 and the parent fragment to
 * BeatsFragment, so it only runs inside those.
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
import reliance.jiobeatplannerx.adapter.SchedulerAdapter;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.EmptyRequest;
import reliance.jiobeatplannerx.beans.network.ScheduleListResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DataController;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.ui.StoresListNMapActivity;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.CustomToast;

import app.config.AppConstants;
import app.config.IntentType;

public class ScheduleFragment extends Fragment {
    private final String TAG = ScheduleFragment.class.getSimpleName();
    private ListView lv_schedule_list = null;
    private TextView tv_message;
    private SchedulerAdapter listAdapter = null;
    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    private SearchView scheduleSearchView = null;
    private EngineController engineObj = null;
    /**
     * Read from the fragment arguments in onCreateView. Its feature id filters notification
     * broadcasts, and it is passed on to the stores screen as an extra.
     */
    NavigationMenu.NavigationItem navigationItem;

    /**
     * Holds the actions the receiver listens for. The actions are added in onStart, before
     * registration.
     */
    final IntentFilter filters = new IntentFilter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scheduled_beat, container, false);
        /*Retrieve NavigationItem Bean*/
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        // Must be set before any refresh, because scheduleListRequest calls it without a null
        // check.
        engineObj = EngineController.getInstance();
        // initWidget must run before registerListener, since the listeners are attached to the
        // views it looks up.
        initWidget(view);
        registerListener();
        return view;
    }

    private void initWidget(View view) {
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        lv_schedule_list = view.findViewById(R.id.lv_beat_list);
        mSwipeRefreshLayout = view.findViewById(R.id.activity_main_swipe_refresh_layout);
        // The search view lives in the parent fragment's view. The parent must therefore be a
        // BeatsFragment whose view already exists, or this cast and lookup throw.
        scheduleSearchView = (SearchView) ((BeatsFragment) getParentFragment()).getView().findViewById(R.id.sv_beat_search);
        if(scheduleSearchView != null)scheduleSearchView.setQueryHint(getString(R.string.search_beat));
        AppUtil.customSearch(getActivity(), scheduleSearchView);
    }

    private void registerListener() {
        lv_schedule_list.setOnItemClickListener(mOnItemClickListener);
        mSwipeRefreshLayout.setOnRefreshListener(mSwipeRefreshListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        // Registering here and unregistering in onStop means engine results arriving while the
        // fragment is stopped are never handled.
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
            // Any exception in this handler, such as a missing extra or a null action, is caught
            // and printed rather than thrown.
            try {
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    /*Nothing to do on MainActivity's back press*/
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    NotificationData notificationData = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                    // Only a notification for this screen's feature triggers a reload. That reload
                    // is silent: false means no progress dialog, just the list update.
                    if(navigationItem.getFeatureId() != notificationData.getFeatureId())
                        return;
                    scheduleListRequest(false);
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    // Only this screen's own events, the schedule list (6) and its reload (99),
                    // reach handleEvent.
                    int eventType = intent.getIntExtra("EventType", -1);
                    if (eventType != 6 && eventType != 99) {
                        return;
                    }
                    // The packet is passed to handleEvent as a plain Object and cast back there.
                    ApiPacket packet = (ApiPacket) intent.getExtras().getSerializable("EventObject");
                    handleEvent(eventType, packet);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles engine results for this screen. The progress dialog is dismissed first, so every
     * path, including early returns, clears it. Event 6 is the schedule list and 99 a reload
     * request.
     */
    public void handleEvent(int eventType, Object object) {
        ((MainActivity2) getActivity()).dismissProgressDialogue();
        // A null packet stops the refresh spinner, shows the invalid-response text and hides the
        // list, so stale rows are not left on screen.
        if (object == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            tv_message.setText(getString(R.string.invalid_response));
            tv_message.setVisibility(View.VISIBLE);
            lv_schedule_list.setVisibility(View.GONE);
            return;
        }
        ((MainActivity2) getActivity()).showNetworkSlowMessage(((ApiPacket) object).requestTime);
        // -10006 stops here with the spinner stopped and a toast, before the update check and any
        // event handling.
        if (((ApiPacket) object).respcode == -10006) {
            mSwipeRefreshLayout.setRefreshing(false);
            CustomToast.showToast(getActivity(), getString(R.string.network_unavailable));
            return;
        }
        ((MainActivity2) getActivity()).checkAppUpdatedVersion(getActivity(), (ApiPacket) object);
        // Any event type other than 6 or 99 gets no handling here, though the dialog dismissal and
        // update check above still ran.
        switch (eventType) {
            case 6:
                // The spinner is stopped for every event 6 outcome, before the response is
                // inspected.
                mSwipeRefreshLayout.setRefreshing(false);
                // Only respcode 100 carries a bean to read. Any other code goes to the activity's
                // checkResponse with an empty message.
                if (((ApiPacket) object).respcode == 100) {
                    ScheduleListResponse lResp = (ScheduleListResponse) ((ApiPacket) object).respBean;
                    if (lResp != null) {
                        // This is the only branch that binds data. Status 5001 with a null or
                        // empty result matches none of the later status checks, so it falls to the
                        // final else and shows the invalid-response text.
                        if (lResp.getStatus() == 5001
                                && lResp.getResult() != null && lResp.getResult().size() > 0) {
                            /*List Success*/
                            DataController.getInstance().setScheduleList((lResp.getResult()));
                            // The same result list is stored in DataController and then has its
                            // items' timestamps set and its order sorted.
                            ArrayList<ScheduleListResponse.ScheduleItem> scheduleList = lResp.getResult();
                            Context context = JioBeatPlanner.getContext();

                            // Each item's start date string is turned into a timestamp and stored
                            // on the item, so every item has one before the sort runs.
                            for (int i = 0; i < scheduleList.size(); i++) {
                                ScheduleListResponse.ScheduleItem schedObj =
                                        scheduleList.get(i);
                                schedObj.setStartTimeMilliSec(
                                        DateTimeHelper.getTimeStampFromDateString(context, schedObj.getStartDate())
                                );
                            }
                            // If sorting throws, the exception is printed and the list is shown in
                            // the order the server returned it.
                            try {
                                Collections.sort(scheduleList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The adapter is created on the first successful load only. Later
                            // loads swap its list, set it again and notify it, so the same
                            // adapter, and any filter it keeps, is reused.
                            if (listAdapter == null) {
                                listAdapter = new SchedulerAdapter(getActivity(), scheduleList);
                                lv_schedule_list.setAdapter(listAdapter);
                            } else {
                                listAdapter.mList = scheduleList;
                                lv_schedule_list.setAdapter(listAdapter);
                                listAdapter.notifyDataSetChanged();
                            }
                            tv_message.setVisibility(View.GONE);
                            lv_schedule_list.setVisibility(View.VISIBLE);

                        } else if (lResp.getStatus() == 5021) {
                            /*Show error message with alert dialog*/
                            tv_message.setVisibility(View.VISIBLE);
                            // Status 5021 shows a dialog. Its click handler takes the dialog from
                            // the clicked view's tag, dismisses it, starts LoginActivity and
                            // finishes the host activity. The message view is made visible with
                            // whatever text it already held, and the list is left as it was.
                            AppUtil.errorDialog(getActivity(),
                                    getString(R.string.alert_title),
                                    getString(R.string.already_login),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) v.getTag();
                                                dialog.dismiss();
                                            }
                                            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                                            getActivity().finish();
                                        }
                                    },
                                    null, true
                            );
                        } else if (lResp.getStatus() == 5023 || lResp.getStatus() == 5022) {
                            /*Show error message with alert dialog*/
                            tv_message.setVisibility(View.VISIBLE);
                            // For 5022 or 5023, logout and dismissal happen only when the clicked
                            // view's tag is a Dialog. Otherwise the click does nothing.
                            AppUtil.errorDialog(getActivity(),
                                    getString(R.string.alert_title),
                                    getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(getActivity(), false);
                                                dialog.dismiss();
                                            }
                                        }
                                    },
                                    null, true
                            );
                        } else if (lResp.getStatus() == 5004) {
                            /*No data found*/
                            tv_message.setVisibility(View.VISIBLE);
                            // Status 5004 replaces the list with the no-data text.
                            tv_message.setText(getString(R.string.no_data_found));
                            lv_schedule_list.setVisibility(View.GONE);
                        } else {
                            tv_message.setVisibility(View.VISIBLE);
                            tv_message.setText(getString(R.string.invalid_response));
                            lv_schedule_list.setVisibility(View.GONE);
                        }
                    } else {
                        // A 100 response with a null bean is treated the same as an unknown
                        // status.
                        tv_message.setVisibility(View.VISIBLE);
                        tv_message.setText(getString(R.string.invalid_response));
                        lv_schedule_list.setVisibility(View.GONE);
                    }
                } else {
                    ((MainActivity2) getActivity()).checkResponse(((ApiPacket) object).respcode, "", false);
                }
                break;
            case 99:
                // Reload event: unlike swipe and notification refreshes, this one shows the
                // loading progress.
                scheduleListRequest(true);
                break;
        }
    }

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        /**
         * Callback method to be invoked when an item in this AdapterView has
         * been clicked.
         * <p>
         * Implementers can call getItemAtPosition(position) if they need
         * to access the data associated with the selected item.
         *
         * @param parent   The AdapterView where the click happened.
         * @param view     The view within the AdapterView that was clicked (this
         *                 will be a view provided by the adapter)
         * @param position The position of the view in the adapter.
         * @param id       The row id of the item that was clicked.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each row carries its ScheduleItem as a tag keyed by R.integer.scheduler_info_bean. A
            // row without one is logged and ignored, and nothing opens.
            Object tag = view.getTag(R.integer.scheduler_info_bean);
            if (tag instanceof ScheduleListResponse.ScheduleItem) {
                ScheduleListResponse.ScheduleItem scheduleBean = ((ScheduleListResponse.ScheduleItem) tag);
                // The selection goes through static AppConstants fields rather than intent extras.
                // These values are shared process-wide and stay set until the next selection
                // overwrites them.
                AppConstants.STORES = scheduleBean.getAssignedStores();
                AppConstants.INTENT_FOR = IntentType.SCHEDULE;
                AppConstants.CUR_SCHEDULE_ID = scheduleBean.getScheduleId();
                AppConstants.CUR_BEAT_NAME = (scheduleBean.getScheduleName());
                Intent intent = new Intent(getActivity(), StoresListNMapActivity.class);
                intent.putExtra(getString(R.string.NAVIGATION_ITEM_BUNDLE), navigationItem);
                // Only the navigation item travels as an intent extra.
                startActivity(intent);
            } else {
                FileLogger.info(TAG, "Invalid object type", false);
            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener mSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A swipe reload passes false, so the SwipeRefreshLayout spinner is the only progress
            // indicator. handleEvent stops it when the result arrives.
            scheduleListRequest(false);
        }
    };

    public void scheduleListRequest(boolean showProgress) {
        EmptyRequest empty = new EmptyRequest();
        // The queue call returns a code straight away, while the list itself arrives later through
        // the receiver. With showProgress, that code and the loading text go to checkResponse.
        // Otherwise the code is ignored.
        int respcode = engineObj.addEngineRequest(6, empty);
        if (showProgress)
            ((MainActivity2) getActivity()).checkResponse(respcode,
                    getString(R.string.loading), false);
    }

    /**
     * Receives the search query from outside the fragment. Before the first successful load there
     * is no adapter, so the query is dropped and never replayed.
     */
    public void updateAdapter(String query) {
        if (listAdapter == null)
            return;
        listAdapter.filter(query);
    }
}
