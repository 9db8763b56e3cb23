/*
 * Shows today's beats for the signed-in user inside a parent beats fragment, and keeps that list
 * in step with the engine's responses. onCreateView first shows any list cached in DataController,
 * then asks the EngineController for a fresh list (request type 1, filter 1). Results come back
 * asynchronously as MESSAGE_PROCESSED local broadcasts, which the receiver hands to handleEvent;
 * it switches on the event type to rebuild the adapter, record the running beat in preferences, or
 * open session dialogs. Tapping a row copies the beat into AppConstants statics and opens the
 * stores screen with request code 1, whose OK result can trigger a reload. Denying a beat runs
 * rejectBeat, then a confirmation dialog, then beatRejectRequest (engine request 286), whose
 * success reloads the list.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.BeatListAdapter;
import reliance.jiobeatplannerx.beans.Beat;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.BeatCountResponse;
import reliance.jiobeatplannerx.beans.network.BeatplanStoreRequest;
import reliance.jiobeatplannerx.beans.network.EmptyResponse;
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
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

import app.config.AppConstants;
import app.config.IntentType;

/**
 * Must be hosted by MainActivity2 and nested in a BeatsFragment, because the code casts
 * getActivity() and getParentFragment() to those types without checks.
 */
public class TodaysBeatListFragment extends Fragment {
    private static final String TAG = "w0";
    /**
     * Read from the arguments in onCreateView. Its feature id filters notification broadcasts, and
     * it is forwarded to the stores screen.
     */
    NavigationMenu.NavigationItem navigationItem;
    /**
     * Found in this fragment's own layout, unlike sv_beat_search, which comes from the parent
     * fragment's view.
     */
    SearchView sv_google_search;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                boolean needsRefresh = data.getBooleanExtra("KEY_UPDATE_TODAYS_BEATLIST", false);
                if (needsRefresh) {
                    getBeatList(true);
                }


            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_todays_beat, container, false);

        Bundle args = getArguments();
        // Precondition: the arguments bundle must be present and hold the navigation item under
        // this key.
        navigationItem = (NavigationMenu.NavigationItem) args.getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        // Must be set before getBeatList runs further down, since every engine request goes
        // through this field.
        engineObj = EngineController.getInstance();


        // initWidget must run first, because registerListener attaches listeners to the views it
        // looks up.
        initWidget(rootView);
        registerListener();

        // The list cached by the last successful load lets the screen show content at once, before
        // the network answer arrives.
        ArrayList<Beat> aBeatInfoList = DataController.getInstance().getBeatInfoBeenList();

        if (aBeatInfoList != null && aBeatInfoList.size() > 0) {
            beatListAdapter = new BeatListAdapter(getActivity(), aBeatInfoList, "today", new BeatListAdapter.BeatDeleteListener() {
                @Override
                public void beatDeleteRequest(Beat beatInfo) {
                    rejectBeat(beatInfo);

                }
            });
            DataController.getInstance().setBeatInfoBeenList(aBeatInfoList);
            lv_beat_list.setAdapter(beatListAdapter);

            // The message is hidden only when the cache has beats. Otherwise the views keep their
            // layout defaults until handleEvent decides.
            tv_message.setVisibility(View.GONE);
            lv_beat_list.setVisibility(View.VISIBLE);

        }

        // Looked up before handleSearch, which attaches its listeners to this view.
        sv_google_search = (SearchView) rootView.findViewById(R.id.sv_google_search);
        handleSearch();
        // A fresh load with a loading dialog runs even when cached beats are already shown. The
        // response replaces the adapter.
        getBeatList(true);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the rows so that anything the adapter reads while binding is picked up again
        // after returning to this screen.
        updateBeatCount();

        // The notification flag is read from the hosting activity's intent, not from the fragment
        // arguments.
        Intent mIntent = getActivity().getIntent();
        if (mIntent != null) {
            boolean isFromNotification = mIntent.getBooleanExtra("FROM_NOTIFICATION", false);

            if (isFromNotification)
                AppUtil.cancelNotification(JioBeatPlanner.getContext());
        }

        // Clears the parent's search box and moves focus to this fragment's container, so the
        // search view does not keep focus after resuming.
        sv_beat_search.setQuery("", false);
        parentLayout.requestFocus();
    }

    /**
     * Filled with actions in onStart and reused for every registration.
     */
    final IntentFilter filters = new IntentFilter();

    @Override
    public void onStart() {
        super.onStart();
        // All three actions are registered, but the receiver does nothing for MAIN_ACTIVITY_BACK.
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                filters);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart. Engine results broadcast while the fragment is
        // stopped are not seen here.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * Dispatches on the broadcast action. Any exception, such as a missing extra, is printed and
     * swallowed so a bad broadcast does not crash the screen.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    // nothing to do when coming back to the main activity
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    NotificationData mNotData = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");

                    // Notifications for another feature are ignored. For example, a notification
                    // for feature 5 does nothing while this item's feature id is 3.
                    if (navigationItem.getFeatureId() != mNotData.getFeatureId()) {
                        return;
                    }
                    // The reload runs without a loading dialog.
                    getBeatList(false);
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    // A missing event type becomes -1, which falls to the switch's default branch
                    // in handleEvent.
                    int event = intent.getIntExtra("EventType", -1);

                    Bundle resp = intent.getExtras();
                    // A missing payload arrives as null, and handleEvent shows the
                    // invalid-response message for it.
                    ApiPacket data = (ApiPacket) resp.getSerializable("EventObject");

                    handleEvent(event, data);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Public entry for filtering the rows. It is a no-op until an adapter exists.
     */
    public void updateAdapter(String query) {
        if (beatListAdapter == null)
            return;

        beatListAdapter.filter(query);
    }


    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter stores the beat on the row view under the beat_info_bean key. Rows whose
            // tag is not a Beat are ignored.
            Object object = view.getTag(R.integer.beat_info_bean);
            if (object instanceof Beat) {
                Beat beat = (Beat) object;
                // These AppConstants statics are global state that the stores screen and other
                // code read after this tap, so they must be written before the activity starts.
                SPref.setString("trackingfrequency", String.valueOf(beat.getTrackingFrequency()));
                AppConstants.CUR_BEATID = beat.getBeatPlanId();
                AppConstants.CUR_BEAT_STATUS = beat.getBeatStatus();
                AppConstants.IS_ATTENDENCE_REQUIRED = beat.isAttendanceRequired();
                AppConstants.CUR_BEAT_NAME = beat.getBeatPlanName();
                AppConstants.CUR_BEAT_START_DATE = beat.getStartDate();
                AppConstants.CUR_BEAT_END_DATE = beat.getEndExpiryDate();
                AppConstants.INTENT_FOR = IntentType.BEAT;
                AppConstants.CUR_BEAT_VERIFICATION_FLAG = beat.getIsverificationbeat();
                ((MainActivity2) getActivity()).restartLocationSync();
                Intent in = new Intent(getActivity(), StoresListNMapActivity.class);
                in.putExtra(getString(R.string.NAVIGATION_ITEM_BUNDLE), navigationItem);
                // Request code 1 is what onActivityResult checks before reloading.
                startActivityForResult(in, 1);

            }
        }
    };


    SwipeRefreshLayout.OnRefreshListener mSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // No loading dialog, because the swipe spinner is already showing. handleEvent stops
            // it for event type 1.
            getBeatList(false);
        }
    };

    private ListView lv_beat_list = null;
    private TextView tv_message = null;
    private BeatListAdapter beatListAdapter = null;
    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    private SearchView sv_beat_search = null;
    private LinearLayout parentLayout = null;
    private EngineController engineObj = null;

    /**
     * Looks up the views. The parent fragment's view must already exist, or the parent lookup
     * below fails inside this method.
     */
    private void initWidget(View v) {

        lv_beat_list = (ListView) v.findViewById(R.id.lv_beat_list);
        tv_message = (TextView) v.findViewById(R.id.tv_message);
        parentLayout = (LinearLayout) v.findViewById(R.id.todays_beat_frag_PL);
        search_ll = (LinearLayout) v.findViewById(R.id.search_ll);

        // the search view lives in the parent fragment's layout
        sv_beat_search = (SearchView) ((BeatsFragment) getParentFragment()).getView().findViewById(R.id.sv_beat_search);
        AppUtil.customSearch(getActivity(), sv_beat_search);

        // Guards against the parent's layout not having the search view.
        if (null != sv_beat_search) {
            sv_beat_search.setQueryHint(getString(R.string.search_beat));
        }

        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.activity_main_swipe_refresh_layout);

    }

    private void registerListener() {
        lv_beat_list.setOnItemClickListener(mOnItemClickListener);

        mSwipeRefreshLayout.setOnRefreshListener(mSwipeRefreshListener);
    }

    /**
     * Queues engine request type 1 with filter 1. The response comes back as event type 1 through
     * the broadcast receiver. With progress on, the returned task id is passed to MainActivity2 so
     * its loading dialog is tied to this task.
     */
    private void getBeatList(boolean needToShowProgress) {
        SyncRequest mBean = new SyncRequest();
        mBean.setFilter(1);
        int taskId = engineObj.addEngineRequest(1, mBean);

        if (needToShowProgress)
            ((MainActivity2) getActivity()).checkResponse(taskId, getString(R.string.loading), false);

    }

    /**
     * Records the running beat in preferences: the first beat with status 2 whose expiry time has
     * not passed. For example, given statuses [1, 2 expired, 2 not expired], the third beat is
     * stored. If no beat qualifies, the running-beat preferences are cleared.
     */
    private void startInProgressBeat(ArrayList<Beat> aBeatList) {
        if (aBeatList == null || aBeatList.size() == 0) {
            return;
        }

        boolean hasBeatCompleted = true;

        for (int i = 0, j = aBeatList.size(); i < j; i++) {
            Beat mBeat = aBeatList.get(i);

            // The loop stops at the first match, so when several beats qualify, the earlier one in
            // list order wins.
            if (mBeat.getBeatStatus() == 2 && !AppUtil.isBeatTimeExpired(mBeat.getEndExpiryDate())) {
                SPref.setString("trackingfrequency", String.valueOf(mBeat.getTrackingFrequency()));
                SPref.setInt("RUNNING_BEAT_ID", mBeat.getBeatPlanId());
                SPref.setString("RUNNING_BEAT_NAME", mBeat.getBeatPlanName());
                SPref.setString("RUNNING_BEAT_STARTTIME", mBeat.getStartDate());
                SPref.setString("RUNNING_BEAT_ENDTIME", mBeat.getEndExpiryDate());
                ((MainActivity2) getActivity()).restartLocationSync();
                hasBeatCompleted = false;
                break;
            }
        }

        if (hasBeatCompleted)
            ((MainActivity2) getActivity()).clearRunningBeatPrefDetails();
    }

    /**
     * Handles a finished engine task. A null payload shows the invalid-response message, respcode
     * -10006 shows a network toast, and all other payloads pass the app version check before the
     * switch on the event type.
     */
    private void handleEvent(int eventType, Object data) {
        try {
            // A null payload still dismisses the dialog and, for type 1, stops the swipe spinner,
            // so the screen never stays in a loading state.
            if (data == null) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                if (eventType == 1)
                    mSwipeRefreshLayout.setRefreshing(false);
                tv_message.setText(getString(R.string.invalid_response));
                tv_message.setVisibility(View.VISIBLE);
                lv_beat_list.setVisibility(View.GONE);
                return;
            }
            ((MainActivity2) getActivity()).showNetworkSlowMessage(((ApiPacket) data).requestTime);

            // This response code ends handling before the version check and the switch, so no
            // case-specific code runs for it. Only the swipe spinner is stopped here for type 1.
            if (((ApiPacket) data).respcode == -10006) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                if (eventType == 1)
                    mSwipeRefreshLayout.setRefreshing(false);
                CustomToast.showToast(getActivity(), getString(R.string.network_unavailable));
                return;
            }

            ((MainActivity2) getActivity()).checkAppUpdatedVersion(getActivity(), (ApiPacket) data);

            // Event types: 1 is the beat list, 286 the denial result, 31 an automatic stop, 97
            // triggers a new list request, 35 means no data, 242 the visit counts, and 11 a
            // session timeout.
            switch (eventType) {
                case 1:
                    ((MainActivity2) getActivity()).dismissProgressDialogue();
                    mSwipeRefreshLayout.setRefreshing(false);

                    ((MainActivity2) getActivity()).restartLocationSync();
                    ApiPacket mPacket = ((ApiPacket) data);
                    // Respcode 100 means a response body was received. Any other code goes to
                    // MainActivity2.checkResponse for generic handling.
                    if (mPacket.respcode == 100) {
                        LeadListResponse mBean = (LeadListResponse) mPacket.respBean;
                        if (mBean == null) {
                            tv_message.setText(getString(R.string.no_data_found));
                            tv_message.setVisibility(View.VISIBLE);
                            lv_beat_list.setVisibility(View.GONE);
                            CustomToast.showToast(getActivity(), getString(R.string.no_beat_assigned_for_user));
                            return;
                        } else if (mBean.getStatus() == 5001) {
                            if (mBean.getResult() != null && mBean.getResult().size() > 0) {
                                ArrayList<Beat> aBeatList = mBean.getResult();

                                Context mContext = JioBeatPlanner.getContext();
                                for (int i = 0; i < aBeatList.size(); i++) {
                                    Beat beat = aBeatList.get(i);
                                    // The millisecond fields are filled from the date strings
                                    // before the sort, so Beat's own ordering sees them already
                                    // set.
                                    beat.setStartTimeMilliSec(DateTimeHelper.getTimeStampFromDateString(mContext, beat.getStartDate()));
                                    beat.setEndTimeMilliSec(DateTimeHelper.getTimeStampFromDateString(mContext, beat.getEndDate()));
                                    beat.setBeatExpiryDateMilliSec(DateTimeHelper.getTimeStampFromDateString(mContext, beat.getEndExpiryDate()));

                                }
                                Collections.sort(aBeatList);

                                // A new adapter replaces the old one, with the same deny callback
                                // as the one built in onCreateView.
                                beatListAdapter = new BeatListAdapter(getActivity(), aBeatList, "today", new BeatListAdapter.BeatDeleteListener() {
                                    @Override
                                    public void beatDeleteRequest(Beat beatInfo) {
                                        rejectBeat(beatInfo);

                                    }
                                });
                                lv_beat_list.setAdapter(beatListAdapter);
                                // Run after the adapter is set, so the running-beat preferences
                                // follow the freshly loaded list.
                                startInProgressBeat(aBeatList);

                                // Cached so that the next onCreateView can show this list
                                // immediately.
                                DataController.getInstance().setBeatInfoBeenList(aBeatList);

                                tv_message.setVisibility(View.GONE);
                                lv_beat_list.setVisibility(View.VISIBLE);
                            } else {
                                tv_message.setText(getString(R.string.no_beat_assigned));
                                tv_message.setVisibility(View.VISIBLE);
                                lv_beat_list.setVisibility(View.GONE);
                            }

                        } else if (mBean.getStatus() == 5021) {
                            // Status 5021: the dialog's button clears all shared preferences,
                            // opens the login screen and finishes the activity. The dialog reaches
                            // the listener as the clicked view's tag.
                            AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                                    JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) v.getTag();

                                                SPref.clearSharePref();
                                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                                getActivity().finish();

                                                dialog.dismiss();
                                            }
                                        }
                                    }, null, false);
                        } else if (mBean.getStatus() == 5023 || mBean.getStatus() == 5022 || mBean.getStatus() == 5025) {
                            // Statuses 5022, 5023 and 5025 all lead to the session-timeout dialog,
                            // whose button logs out through AppUtil.
                            AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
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
                        } else if (mBean.getStatus() == 5018) {
                            // Unlike the final else branch, 5018 also clears the running-beat
                            // preferences.
                            tv_message.setText(JioBeatPlanner.getContext().getResources().getString(R.string.no_beat_assigned));
                            tv_message.setVisibility(View.VISIBLE);
                            lv_beat_list.setVisibility(View.GONE);
                            ((MainActivity2) getActivity()).clearRunningBeatPrefDetails();
                        } else {
                            tv_message.setText(JioBeatPlanner.getContext().getResources().getString(R.string.no_beat_assigned));
                            tv_message.setVisibility(View.VISIBLE);
                            lv_beat_list.setVisibility(View.GONE);
                        }
                    } else {
                        ((MainActivity2) getActivity()).checkResponse(mPacket.respcode, "", false);
                    }

                    break;


                // Result of a beat denial sent by beatRejectRequest.
                case 286:
                    ((MainActivity2) getActivity()).dismissProgressDialogue();
                    mPacket = ((ApiPacket) data);
                    if (mPacket.respcode == 100) {
                        EmptyResponse response = (EmptyResponse) mPacket.respBean;


                        // Success reloads the list with a loading dialog, so the denied beat's new
                        // state appears.
                        if (response.getStatus() == 5001) {
                            getBeatList(true);
                        } else if (response.getStatus() != 5023 && response.getStatus() != 5022) {
                            CustomToast.showToast(getActivity(), getString(R.string.get_mydata_failure));
                        } else {
                            AppUtil.errorDialog(getActivity(), getActivity().getResources().getString(R.string.alert_title),
                                    getActivity().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(getActivity(), false);
                                                dialog.dismiss();
                                            }


                                        }
                                    }, null, true);

                        }
                    } else {

                        // A non-100 respcode shows the failure toast and then lets MainActivity2
                        // handle the code.
                        CustomToast.showToast(getActivity(), getString(R.string.get_mydata_failure));
                        ((MainActivity2) getActivity()).checkResponse(mPacket.respcode, "", false);
                    }

                    break;

                // Only dismisses the loading dialog. The payload is not used.
                case 32:
                    ((MainActivity2) getActivity()).dismissProgressDialogue();
                    mPacket = (ApiPacket) data;
                    break;

                case 31:
                    ((MainActivity2) getActivity()).dismissProgressDialogue();
                    mPacket = (ApiPacket) data;
                    StartStopResponse mBean1 = (StartStopResponse) mPacket.respBean;
                    // The beat name is read from preferences before clearRunningBeatPrefDetails,
                    // so the toast still has it.
                    if (mBean1 != null && mBean1.getStatus() == 5001) {
                        String beatName = SPref.getString("RUNNING_BEAT_NAME");
                        CustomToast.showToast(getActivity(), beatName + " beat stopped automatically as end time expired");
                        ((MainActivity2) getActivity()).clearRunningBeatPrefDetails();
                    }
                    break;

                case 97:
                    ((MainActivity2) getActivity()).dismissProgressDialogue();
                    // Queues a fresh list request without passing its task id on, so no loading
                    // dialog is shown for it.
                    SyncRequest syncRequest = new SyncRequest();
                    syncRequest.setFilter(1);
                    engineObj.addEngineRequest(1, syncRequest);
                    mPacket = (ApiPacket) data;
                    break;

                case 35:
                    ((MainActivity2) getActivity()).dismissProgressDialogue();
                    // The no-data case shows the same message and toast as a 100 respcode with an
                    // empty body in case 1.
                    tv_message.setText(getString(R.string.no_data_found));
                    tv_message.setVisibility(View.VISIBLE);
                    lv_beat_list.setVisibility(View.GONE);
                    CustomToast.showToast(getActivity(), getString(R.string.no_beat_assigned_for_user));
                    break;

                case 242:
                    ((MainActivity2) getActivity()).dismissProgressDialogue();
                    mPacket = (ApiPacket) data;
                    if (mPacket.respcode == 100) {
                        // Visit counts: on 5001 the whole response is stored as JSON together with
                        // the current time, and the rows are redrawn.
                        BeatCountResponse mBean = (BeatCountResponse) mPacket.respBean;

                        if (mBean.getStatus() == 5001) {
                            Gson gsonObj = new Gson();
                            String strObj = gsonObj.toJson(mBean);
                            SPref.setLong("KEY_LAST_VISITCOUNT_UPDATE_DATETIME", System.currentTimeMillis());
                            SPref.setString("KEY_BEAT_VISIT_COUNT", strObj);
                            updateBeatCount();
                        } else if (mBean.getStatus() == 5023 || mBean.getStatus() == 5022) {
                            AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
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
                        }

                    }

                    // Runs whatever the respcode or status, so the counter refreshes even when the
                    // count request failed.
                    MainActivity2.updateCounter();

                    break;

                case 11:
                    ((MainActivity2) getActivity()).dismissProgressDialogue();
                    // The session-timeout dialog is shown without inspecting the payload.
                    AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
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
                    break;

                default:
                    break;
            }
        } catch (Exception ex) {
            // Exceptions from any branch are logged and swallowed, so a failed cast or a null body
            // does not crash the fragment.
            Log.e(TAG, "handleEvent() BeatListActivity : Exception is : " + ex);
        }
    }

    /**
     * Only redraws the current rows. No new data is requested.
     */
    public void updateBeatCount() {
        if (beatListAdapter != null)
            beatListAdapter.notifyDataSetChanged();
    }

    /**
     * Looked up in initWidget.
     */
    LinearLayout search_ll;
    ImageButton tv_toggle_search;

    /**
     * Sends the denial for a beat. The confirming dialog comes in as the clicked view's tag and is
     * dismissed first. Then engine request 286 carries the beat plan id as a string, the type
     * "beat", and the beat name in the store-number field. Its result arrives as event 286.
     */
    public void beatRejectRequest(View view, Beat beat) {
        if (view.getTag() != null && view.getTag() instanceof Dialog) {
            Dialog dialog = (Dialog) view.getTag();
            dialog.dismiss();
        }

        BeatplanStoreRequest mBean = new BeatplanStoreRequest();

        mBean.setBeatplanid(String.valueOf(beat.getBeatPlanId()));
        mBean.setDenailtype("beat");
        mBean.setStorenumber(beat.getBeatPlanName());
        int taskId = engineObj.addEngineRequest(286, mBean);
        ((MainActivity2) getActivity()).checkResponse(taskId, getString(R.string.loading), false);

    }

    /**
     * Wires the fragment's own search view: a submit filters only queries of three or more
     * characters, while each text change filters at once with no minimum length.
     */
    public void handleSearch() {
        sv_google_search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        sv_google_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                String sQuery = null;
                if (sv_google_search != null && sv_google_search.getQuery() != null) {
                    sQuery = sv_google_search.getQuery().toString();
                } else {
                    CustomToast.showToast(getActivity(), "Search query cannot be null");
                    return false;
                }

                // For example "ab" shows the minimum-length toast, while "abc" is passed to the
                // adapter's filter.
                if (TextUtils.isEmpty(sQuery) || sQuery.length() < 3) {
                    CustomToast.showToast(getActivity(), getString(R.string.query_string_min));
                } else {
                    if (beatListAdapter != null)
                        beatListAdapter.filter(sQuery);
                    else
                        CustomToast.showToast(getActivity(), "No data found.");
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false before an adapter exists leaves the change to the search view's
                // default handling.
                if (beatListAdapter == null)
                    return false;

                beatListAdapter.filter(newText);
                return true;
            }
        });
    }

    /**
     * Only a beat with status 1 and verification flag 1 can be denied. For any other pair, for
     * example status 2, a toast is shown and no dialog opens.
     */
    public void rejectBeat(Beat beatInfo) {
        FileLogger.debug(TAG, "1 " + beatInfo.getBeatStatus() + "  -  " + beatInfo.getIsverificationbeat() + " - " + beatInfo.getBeatPlanName(), true);

        if (!(beatInfo.getBeatStatus() == 1 && beatInfo.getIsverificationbeat() == 1)) {
            CustomToast.showToast(getActivity(), "Beat cannot be denied!");
            return;
        }

        // The first listener confirms the denial and sends the request, and the second only
        // dismisses the dialog.
        AppUtil.showBeatRejectDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                beatRejectRequest(v, beatInfo);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog) {

                    Dialog dialog = (Dialog) v.getTag();
                    dialog.dismiss();
                }

            }
        });
    }
}
