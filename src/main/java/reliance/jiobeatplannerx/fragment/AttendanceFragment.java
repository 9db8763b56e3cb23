/*
 * Shows a calendar of attendance approval entries fetched through the engine with request ID 139.
 * The reply comes back as a local broadcast: the receiver passes it to handleEvent, which parses
 * each entry's date and stores the list in mAttendaceDataItem. It then repaints the visible month
 * through resetDataOnCalender and may step the calendar back to a month taken from the
 * notification that opened the screen. Tapping a date that has an entry opens
 * AttendanceManagerApprovalDetailActivity, and a RESULT_OK carrying the refresh flag triggers a
 * refetch. The receiver is registered in onCreateView and unregistered in onDestroyView.
 * handleNetworkResp is a second entry point that decrypts and parses a NetResponse itself and then
 * applies the same branches as handleEvent.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.AttendanceApprovalAdapter;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.ApprovalHistoryResponse;
import reliance.jiobeatplannerx.beans.network.BareRequest2;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.classes.NetResponse;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.interfaces.CalendarNavigationListener;
import reliance.jiobeatplannerx.ui.AttendanceManagerApprovalDetailActivity;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.viewmodels.MyAttendanceViewModel;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.customcalender.CalendarListener;
import reliance.jiobeatplannerx.views.customcalender.CustomCalendarView;

/**
 * Every handler casts getActivity() to MainActivity2, so the fragment only works inside that
 * activity.
 */
public class AttendanceFragment extends Fragment {

    private MyAttendanceViewModel mViewModel;
    /**
     * Assigned in onCreateView before the first fetch, and fetchMyAttendanceData dereferences it
     * without a null check, so no fetch may run before onCreateView.
     */
    private EngineController engineObj = null;

    CustomCalendarView calendarView;

    LinearLayout attendanceListLL;
    LinearLayout footer;
    /**
     * Copy of the last status-5001 result, with createdOnDate already parsed on every item. It
     * stays null until the first such reply, and the calendar listeners and lookups use that null
     * to mean no data yet.
     */
    ArrayList<ApprovalHistoryResponse.ApprovalHistoryItem> mAttendaceDataItem = null;
    private ApprovalHistoryResponse.ApprovalHistoryItem mSelectedAttDataItem = null;
    int mApprovalRejectedStatus = 0;
    /**
     * Filled with three actions in onCreateView just before the receiver is registered with it.
     */
    IntentFilter filters = new IntentFilter();
    ListView lView;
    Button mButtonApprove, mButtonReject, btnRefresh;
    TextView lastUpdate;
    CheckBox mSelectAllCB;
    AttendanceApprovalAdapter approvalListAdapter;
    /**
     * Badge drawable of the notification menu item, captured in onPrepareOptionsMenu; badge
     * updates that run before the menu is prepared pass null here.
     */
    LayerDrawable icon = null;
    /**
     * Notification that opened this screen, or null. Its info string decides how many months the
     * calendar steps back after data loads.
     */
    NotificationData notificationItem;
    MenuItem showCalender;
    /**
     * Read from the fragment arguments; isHome drives back handling and getFeatureId filters which
     * notifications cause a refetch.
     */
    NavigationMenu.NavigationItem navigationItem;
    /**
     * Milliseconds between the field time and the moment handleNetworkResp runs, passed to
     * showNetworkSlowMessage.
     */
    long requestTime = 0;
    long time = 0;

    private final String TAG = AttendanceFragment.class.getSimpleName();

    /**
     * Queues request ID 139 with an empty BareRequest2 on the engine and returns at once; the
     * reply arrives later as a broadcast handled by receiver and handleEvent. It does nothing when
     * the engine has no login result yet.
     */
    private void fetchMyAttendanceData(boolean showDailog) {
        if (engineObj.respLoginBean == null || engineObj.respLoginBean.getResult() == null)
            return;
        BareRequest2 reqBean = new BareRequest2();
        // The ID returned by addEngineRequest is what checkResponse receives along with the
        // loading text.
        int reqID = engineObj.addEngineRequest(139, reqBean);
        // False skips the loading indicator; every caller in this class passes true.
        if (showDailog)
            ((MainActivity2) (getActivity())).checkResponse(reqID, getString(R.string.loading), false);
    }

    /**
     * Broadcast receiver for real time updates of EngineController Events
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        // Splits broadcasts into three kinds: a back press, a new notification, and everything
        // else, which is treated as an engine event with EventType and EventObject extras. Any
        // exception, such as a missing extra or a detached activity, is caught and only printed.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // On the home item a back press goes to handleDoubleBack, on any other item the
                // activity returns home.
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    if (navigationItem.isHome())
                        ((MainActivity2) (getActivity())).handleDoubleBack();
                    else
                        ((MainActivity2) getActivity()).goHome();
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    // Read first but only used for the feature ID check below, after the badge and
                    // banner are updated.
                    NotificationData data = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                    // The badge and the last-message banner are updated for every notification,
                    // including those meant for other features.
                    AppUtil.setBadgeCount(getActivity(), icon, String.valueOf(EngineController.getInstance().dbObj.getNotificationCount()));
                    NotificationData item = EngineController.getInstance().dbObj.getLastNotificationMessage();
                    if (item != null) {
                        String lastMsg = item.getMessage();
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(lastMsg);
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                    }
                    // Only notifications for this screen's feature cause a refetch; data has to be
                    // present or the comparison throws into the catch below.
                    if (navigationItem.getFeatureId() != data.getFeatureId()) {
                        return;
                    }
                    fetchMyAttendanceData(true);
                } else {
                    // Reached for MESSAGE_PROCESSED, the remaining registered action. A missing
                    // EventType becomes -1, which matches no case in handleEvent and so only runs
                    // its shared prelude.
                    int eventType = intent.getIntExtra("EventType", -1);
                    ApiPacket eventObj = (ApiPacket) intent.getExtras().getSerializable("EventObject");
                    handleEvent(eventType, eventObj);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    };

    /**
     * Order matters: the arguments, engineObj and the views must be in place before the first
     * fetch, because the reply handler writes straight into lastUpdate and calendarView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        // getArguments() must be non-null. navigationItem is later used without checks, while
        // notificationItem may be null and is checked wherever it is read.
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        notificationItem = (NotificationData) getArguments().getSerializable(getString(R.string.NOTIFICATION_ITEM_BUNDLE));
        engineObj = EngineController.getInstance();
        // Binds the views and sets up the calendar; the fetch on the next line relies on this.
        initUI(view);
        fetchMyAttendanceData(true);
        // Enables onCreateOptionsMenu and onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        // Registered only with the local broadcast manager, so only in-process broadcasts reach
        // it; paired with unregisterReceiver in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);

        // The banner view is looked up through the activity, not this fragment's view. The same
        // show-or-hide logic is repeated in the receiver and in both 229 cases.
        NotificationData item = EngineController.getInstance().dbObj.getLastNotificationMessage();
        if (item != null) {
            String lastMsg = item.getMessage();
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(lastMsg);
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
        }

        // Manual refresh always shows the loading dialog.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchMyAttendanceData(true);

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so a recreated view does not leave an earlier
        // receiver writing into discarded views.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        /* Show the pending notification count as a badge */
        MenuItem item = menu.findItem(R.id.action_notification);
        // The notification item's icon must be a LayerDrawable or the cast throws. The drawable is
        // kept in icon so later broadcasts can update the badge without access to the menu.
        icon = (LayerDrawable) item.getIcon();
        AppUtil.setBadgeCount(getActivity(), icon, String.valueOf(EngineController.getInstance().dbObj.getNotificationCount()));

    }

    /**
     * A separate instance, not the hosting activity; only handleNetworkResp uses it, and only for
     * decryptRes.
     */
    BaseActivity baseActivity = new BaseActivity();


    /**
     * Handles one engine reply. A null payload dismisses the progress dialog and shows no-data.
     * Otherwise the packet's requestTime and version check are passed to the activity, and the
     * switch runs: 139 loads the attendance list, and 229 refreshes the notification badge and
     * banner.
     */
    public void handleEvent(int eventType, Object eventObj) {
        if (eventObj == null) {
            ((MainActivity2) getActivity()).dismissProgressDialogue();
            CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
            return;
        }
        BaseActivity activity = (MainActivity2) getActivity();
        // eventObj must be an ApiPacket; any other type throws ClassCastException, which the
        // receiver catches.
        ApiPacket packet = (ApiPacket) eventObj;
        activity.showNetworkSlowMessage(packet.requestTime);
        ((MainActivity2) getActivity()).checkAppUpdatedVersion(getActivity(), packet);

        switch (eventType) {

            case 139:
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                // respcode 100 is the only code that reads respBean; every other code goes to
                // checkResponse.
                if (packet.respcode == 100) {
                    ApprovalHistoryResponse respBean = (ApprovalHistoryResponse) packet.respBean;
                    long millis = System.currentTimeMillis();

                    // Uses the default locale and time zone, so a reply at 14:05:09 shows "Last
                    // updated : 14:05:09". The label is set before the status check, so it also
                    // changes on error statuses.
                    DateFormat df = new SimpleDateFormat("HH:mm:ss");

                    Date resultdate = new Date(millis);
                    lastUpdate.setText("Last updated : " + df.format(resultdate));
                    // Only status 5001 goes on to the list. 5044 shows a dismissible alert, 5021
                    // sends the user to LoginActivity, and 5022, 5023 and 5025 log out; anything
                    // else, or a null bean, shows no-data. In all of these cases the stored list
                    // and the calendar stay as they were.
                    if (respBean == null || respBean.getStatus() != 5001) {
                        if (respBean == null) {
                            CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
                        } else if (respBean.getStatus() == 5044) {
                            // Each dialog listener expects its Dialog in the clicked view's tag
                            // and ignores the click when the tag is missing or of another type.
                            AppUtil.confirmAlert(getActivity(), getString(R.string.alert_title), getString(R.string.no_subordinates_found), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() == null || !(v.getTag() instanceof Dialog))
                                        return;
                                    Dialog mDialog = (Dialog) v.getTag();
                                    mDialog.dismiss();
                                }
                            }, null, true);
                        } else if (respBean.getStatus() == 5021) {
                            AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() == null || !(v.getTag() instanceof Dialog))
                                        return;
                                    Dialog mDialog = (Dialog) v.getTag();
                                    // SPref is cleared before LoginActivity starts and the current
                                    // activity finishes, so no stored preference carries over to
                                    // the login screen.
                                    SPref.clearSharePref();
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    getActivity().finish();
                                    mDialog.dismiss();
                                }
                            }, null, false);
                        } else if (respBean.getStatus() == 5023 || respBean.getStatus() == 5022 || respBean.getStatus() == 5025) {
                            AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() == null || !(v.getTag() instanceof Dialog))
                                        return;
                                    Dialog mDialog = (Dialog) v.getTag();
                                    // Logout is handed to AppUtil.logoutActivity, and the dialog
                                    // is dismissed afterwards.
                                    AppUtil.logoutActivity(getActivity(), false);
                                    mDialog.dismiss();
                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
                        }
                        return;
                    }
                    // With status 5001, getResult() must be non-null; a null would throw here and
                    // end up in the receiver's catch.
                    ArrayList<ApprovalHistoryResponse.ApprovalHistoryItem> actData = respBean.getResult();
                    int monthCount = 0;
                    boolean isFirstTime = false;
                    // Fills createdOnDate on each item in place, and both the month filter and the
                    // date lookup read that field.
                    for (int index = 0; index < actData.size(); index++) {
                        ApprovalHistoryResponse.ApprovalHistoryItem obj = actData.get(index);
                        obj.setCreatedOnDate(DateTimeHelper.getTimeFromString(obj.getCreatedOn()));
                        // Months back from the current month to the first pending entry
                        if (obj.getStatus() == 0 && isFirstTime == false) {
                            // Months come from Date.getMonth, 0 to 11. If the current month is
                            // March (2) and the entry is from November (10), then 2 < 10, so 12 -
                            // (10 - 2) = 4. With an entry from January (0) the result is 2 - 0 =
                            // 2. Only months are used, so the result is always 0 to 11.
                            monthCount = Calendar.getInstance().getTime().getMonth() < obj.getCreatedOnDate().getMonth() ? 12 - (obj.getCreatedOnDate().getMonth() - Calendar.getInstance().getTime().getMonth()) : (Calendar.getInstance().getTime().getMonth() - obj.getCreatedOnDate().getMonth());
                            // Only the first status-0 item in response order sets monthCount.
                            isFirstTime = true;
                        }

                    }
                    // A new list object, so the stored copy's membership is independent of the
                    // response list, while the items themselves are shared.
                    mAttendaceDataItem = new ArrayList<>(actData);

                    // The calendar is repainted only in expanded view; in any other view type the
                    // data is stored but not drawn here.
                    if (calendarView.getCurrentViewType() == CustomCalendarView.EXPANDEDVIEW) {
                        calendarView.setCurrentViewType(CustomCalendarView.EXPANDEDVIEW);
                        lView.setVisibility(View.GONE);
                        resetDataOnCalender();

                        // A Cumulative notification steps the calendar back monthCount times,
                        // toward the month of the first status-0 entry. getInfo() must be non-null
                        // for equals. Clearing notificationItem afterwards keeps later refreshes
                        // on the month in view.
                        if (notificationItem != null && notificationItem.getInfo().equals("Cumulative") && actData.size() > 0) {
                            for (int i = 0; i < monthCount; i++) {
                                calendarView.onPreviousClick();
                            }
                            notificationItem = null;
                        } else {
                            // Other non-empty info is read as a label followed by a colon and a
                            // date. When it contains "date", the text after the first colon,
                            // trimmed, is parsed.
                            if (notificationItem != null && !TextUtils.isEmpty(notificationItem.getInfo()) && actData.size() > 0) {
                                try {
                                    int notificationRespMonth = 1;
                                    String actualTime = "";
                                    String notificationMomthDate = notificationItem.getInfo();
                                    if (notificationMomthDate.contains("date")) {
                                        actualTime = notificationMomthDate.substring(notificationMomthDate.indexOf(":") + 1, notificationMomthDate.length()).trim();
                                    }
                                    Date date = DateTimeHelper.getTimeFromString(actualTime);
                                    int notificationMonth = 0;
                                    // The same month arithmetic as monthCount. With the current
                                    // month July (6) and the notification in October (9), 6 < 9,
                                    // so 12 - 3 = 9 steps back; with the current month October and
                                    // the notification in July, 9 - 6 = 3 steps.
                                    if (Calendar.getInstance().getTime().getMonth() < date.getMonth()) {
                                        notificationRespMonth = (date.getMonth() - Calendar.getInstance().getTime().getMonth());
                                        notificationMonth = 12 - notificationRespMonth;
                                    } else {
                                        notificationMonth = (Calendar.getInstance().getTime().getMonth() - date.getMonth());
                                    }

                                    for (int i = 0; i < notificationMonth; i++) {
                                        calendarView.onPreviousClick();
                                    }
                                    // Cleared only when parsing and stepping succeed; if anything
                                    // throws, the catch leaves notificationItem set and the next
                                    // reply tries again.
                                    notificationItem = null;
                                } catch (Exception ex) {

                                    ex.printStackTrace();
                                }

                            }
                        }
                    }
                } else {
                    ((MainActivity2) getActivity()).checkResponse(packet.respcode, "", false);
                }
                break;

            case 229:
                // Event 229 refreshes only the badge count and banner from the local database and
                // leaves the progress dialog as it is, unlike case 229 in handleNetworkResp.
                AppUtil.setBadgeCount(getActivity(), icon, String.valueOf(EngineController.getInstance().dbObj.getNotificationCount()));
                NotificationData item = EngineController.getInstance().dbObj.getLastNotificationMessage();
                if (item != null) {
                    String lastMsg = item.getMessage();
                    ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(lastMsg);
                    ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
                    ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Handles a raw NetResponse for apiID: it decrypts respStr, parses it into
     * ApprovalHistoryResponse with Gson, then applies the same branches as handleEvent. Here
     * success means netRespCode 1 rather than respcode 100.
     */
    private void handleNetworkResp(NetResponse objResp, int apiID) {
        // Elapsed time since the field time, reported through showNetworkSlowMessage below.
        requestTime = System.currentTimeMillis() - time;
        MainActivity2 mainActivity = (MainActivity2) getActivity();
        ApprovalHistoryResponse respBean = null;
        // A null response only dismisses the progress dialog and shows no message.
        if (objResp == null) {
            mainActivity.dismissProgressDialogue();
            return;
        }
        /* Decrypt the response string before parsing it */
        String decryptRespStr = "";
        // Decryption and parsing run outside the try below, so a failure here propagates to the
        // caller.
        decryptRespStr = baseActivity.decryptRes(objResp.respStr);
        respBean = new ApprovalHistoryResponse();
        Gson gson = new Gson();
        respBean = gson.fromJson(decryptRespStr, ApprovalHistoryResponse.class);
        mainActivity.showNetworkSlowMessage(requestTime);
        // Checked before apiID, so -10006 shows the network-unavailable toast for any API.
        if (objResp.netRespCode == -10006) {
            mainActivity.dismissProgressDialogue();
            CustomToast.showToast(getActivity(), getString(R.string.network_unavailable));
            return;
        }

        // Exceptions inside the switch are logged and not rethrown.
        try {
            switch (apiID) {

                case 139:
                    mainActivity.dismissProgressDialogue();
                    if (objResp.netRespCode == 1) {
                        long millis = System.currentTimeMillis();

                        DateFormat df = new SimpleDateFormat("HH:mm:ss");

                        Date resultdate = new Date(millis);
                        lastUpdate.setText("Last updated : " + df.format(resultdate));
                        // Status handling mirrors handleEvent: 5001 continues, and the other codes
                        // show the same dialogs and toast.
                        if (respBean == null || respBean.getStatus() != 5001) {
                            if (respBean.getStatus() == 5044) {
                                AppUtil.confirmAlert(getActivity(), getString(R.string.alert_title), getString(R.string.no_subordinates_found), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() == null || !(v.getTag() instanceof Dialog))
                                            return;
                                        Dialog mDialog = (Dialog) v.getTag();
                                        mDialog.dismiss();
                                    }
                                }, null, true);
                            } else if (respBean.getStatus() == 5021) {
                                AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() == null || !(v.getTag() instanceof Dialog))
                                            return;
                                        Dialog mDialog = (Dialog) v.getTag();
                                        SPref.clearSharePref();
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                        getActivity().finish();
                                        mDialog.dismiss();
                                    }
                                }, null, false);
                            } else if (respBean.getStatus() == 5023 || respBean.getStatus() == 5022 || respBean.getStatus() == 5025) {
                                AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() == null || !(v.getTag() instanceof Dialog))
                                            return;
                                        Dialog mDialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(getActivity(), false);
                                        mDialog.dismiss();
                                    }
                                }, null, true);
                            } else {
                                CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
                            }
                            return;
                        }
                        ArrayList<ApprovalHistoryResponse.ApprovalHistoryItem> actData = respBean.getResult();
                        int monthCount = 0;
                        boolean isFirstTime = false;
                        for (int index = 0; index < actData.size(); index++) {
                            ApprovalHistoryResponse.ApprovalHistoryItem obj = actData.get(index);
                            obj.setCreatedOnDate(DateTimeHelper.getTimeFromString(obj.getCreatedOn()));
                            // Months back from the current month to the first pending entry
                            if (obj.getStatus() == 0 && isFirstTime == false) {
                                monthCount = Calendar.getInstance().getTime().getMonth() < obj.getCreatedOnDate().getMonth() ? 12 - (obj.getCreatedOnDate().getMonth() - Calendar.getInstance().getTime().getMonth()) : (Calendar.getInstance().getTime().getMonth() - obj.getCreatedOnDate().getMonth());
                                isFirstTime = true;
                            }

                        }
                        // From here the flow matches handleEvent, except that both notification
                        // branches return without clearing notificationItem, so each later
                        // successful reply steps back again from the month in view.
                        mAttendaceDataItem = new ArrayList<>(actData);

                        if (calendarView.getCurrentViewType() == CustomCalendarView.EXPANDEDVIEW) {
                            calendarView.setCurrentViewType(CustomCalendarView.EXPANDEDVIEW);
                            lView.setVisibility(View.GONE);
                            resetDataOnCalender();

                            if (notificationItem != null && notificationItem.getInfo().equals("Cumulative") && actData.size() > 0) {
                                for (int i = 0; i < monthCount; i++) {
                                    calendarView.onPreviousClick();
                                }
                                return;
                            } else {
                                if (notificationItem != null && !TextUtils.isEmpty(notificationItem.getInfo()) && actData.size() > 0) {
                                    try {
                                        int notificationRespMonth = 1;
                                        String actualTime = "";
                                        String notificationMomthDate = notificationItem.getInfo();
                                        if (notificationMomthDate.contains("date")) {
                                            actualTime = notificationMomthDate.substring(notificationMomthDate.indexOf(":") + 1, notificationMomthDate.length()).trim();
                                        }
                                        Date date = DateTimeHelper.getTimeFromString(actualTime);
                                        int notificationMonth = 0;
                                        if (Calendar.getInstance().getTime().getMonth() < date.getMonth()) {
                                            notificationRespMonth = (date.getMonth() - Calendar.getInstance().getTime().getMonth());
                                            notificationMonth = 12 - notificationRespMonth;
                                        } else {
                                            notificationMonth = (Calendar.getInstance().getTime().getMonth() - date.getMonth());
                                        }

                                        for (int i = 0; i < notificationMonth; i++) {
                                            calendarView.onPreviousClick();
                                        }
                                        return;
                                    } catch (Exception ex) {

                                        ex.printStackTrace();
                                    }

                                }
                            }
                        }


                    } else {
                        // Codes other than 1 are handed to checkResponse, which leaves the
                        // reporting to the activity.
                        mainActivity.checkResponse(objResp.netRespCode, "", false);
                    }
                    break;

                case 229:
                    // Unlike case 229 in handleEvent, this path dismisses the progress dialog
                    // before refreshing the badge and banner.
                    mainActivity.dismissProgressDialogue();
                    AppUtil.setBadgeCount(getActivity(), icon, String.valueOf(EngineController.getInstance().dbObj.getNotificationCount()));
                    NotificationData item = EngineController.getInstance().dbObj.getLastNotificationMessage();
                    if (item != null) {
                        String lastMsg = item.getMessage();
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(lastMsg);
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                    }
                    break;

            }


        } catch (Exception ex) {
            Log.e(TAG, "handleEvent() BeatListActivity : Exception is : " + ex);
        }
    }

    /**
     * Binds the views and hides the list, its container and the footer. It sets up the calendar
     * with Monday as the first day, no overflow dates, and the current month shown. It has to run
     * before any reply arrives, because the handlers use calendarView, lView, lastUpdate and
     * mSelectAllCB without null checks.
     */
    public void initUI(View view) {
        calendarView = (CustomCalendarView) view.findViewById(R.id.calendar_view);
        // Attached before data exists; until the first reply, navigation only clears each month.
        calendarView.setNavListener(calenderNavigationClickListener);
        lView = (ListView) view.findViewById(R.id.attList);
        lView.setVisibility(View.GONE);
        attendanceListLL = (LinearLayout) view.findViewById(R.id.attendance_list_ll);
        attendanceListLL.setVisibility(View.GONE);
        footer = (LinearLayout) view.findViewById(R.id.attfoot);
        footer.setVisibility(View.GONE);
        mButtonApprove = (Button) view.findViewById(R.id.btnapprove);
        mButtonReject = (Button) view.findViewById(R.id.btnreject);
        btnRefresh = (Button) view.findViewById(R.id.btnRefresh);
        lastUpdate = (TextView) view.findViewById(R.id.lastUpdate);
        mSelectAllCB = (CheckBox) view.findViewById(R.id.selallcbox);

        Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setShowOverflowDate(false);
        // A tap opens the detail screen with request code 1 only when an entry exists for that
        // day, and the result is handled in onActivityResult; other days show a short toast.
        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                ApprovalHistoryResponse.ApprovalHistoryItem item = getDatePresentInList(date);
                if (item != null) {
                    Intent intent = new Intent(getActivity(), AttendanceManagerApprovalDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The entry and the navigation item both travel as Serializable extras in one
                    // bundle.
                    bundle.putSerializable("KEY_ATTENDANCE_APP_OBJECT", item);
                    bundle.putSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE), navigationItem);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else {

                    Toast.makeText(getActivity(), getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                }
            }

            // Does nothing; repainting after navigation is done in
            // calenderNavigationClickListener.
            @Override
            public void onMonthChanged(Date date) {
            }
        });

        calendarView.refreshCalendar(currentCalender);
        // If no list is stored yet, this only clears the month just shown.
        resetDataOnCalender();
    }


    /**
     * Hides the hours indicator and writes empty text with value 1 on every day of the shown
     * month. Calendar.MONTH is 0-based, which GregorianCalendar also expects, while days start at
     * 1, hence day + 1; a 30-day month clears days 1 to 30.
     */
    private void resetCalenderView() {

        Calendar currentCalender = calendarView.getCurrentCalendar();
        int year = currentCalender.get(Calendar.YEAR);
        int month = currentCalender.get(Calendar.MONTH);
        int actualDays = currentCalender.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendarView.hideHoursIndicatorView();
        for (int day = 0; day < actualDays; day++) {
            Calendar newCalendar = new GregorianCalendar(year, month, day + 1);
            calendarView.setDataOnDate(newCalendar.getTime(), "", 1);
        }
    }

    /**
     * Clears the shown month first so marks from another month or an older reply cannot remain,
     * then paints each stored entry for that month with its status and timespent.
     */
    public void resetDataOnCalender() {

        resetCalenderView();
        if (mAttendaceDataItem == null)
            return;
        ArrayList<ApprovalHistoryResponse.ApprovalHistoryItem> currentList = getAttendanceListForSelectedMonth(calendarView.getCurrentCalendar());
        for (int day = 0; day < currentList.size(); day++) {
            // The loop index counts entries, not days. createdOn is parsed again here from the
            // same string that filled createdOnDate.
            calendarView.setMyAttendanceDataOnDate(DateTimeHelper.getTimeFromString(currentList.get(day).getCreatedOn()), currentList.get(day).getStatus(), 1, currentList.get(day).getTimespent());
        }

    }

    /**
     * With no data, navigation only clears the new month. Otherwise select-all is unchecked and
     * the month is repainted in expanded view. Next unchecks select-all for any view type, while
     * previous does so only in expanded view.
     */
    CalendarNavigationListener calenderNavigationClickListener = new CalendarNavigationListener() {
        @Override
        public void onNextClick(int type, Calendar newDate) {
            if (mAttendaceDataItem == null) {
                resetCalenderView();
                return;
            }
            mSelectAllCB.setChecked(false);
            if (type == CustomCalendarView.EXPANDEDVIEW)
                resetDataOnCalender();
        }

        @Override
        public void onPreviousClick(int type, Calendar newDate) {
            if (mAttendaceDataItem == null) {
                resetCalenderView();
                return;
            }
            if (type == CustomCalendarView.EXPANDEDVIEW) {
                mSelectAllCB.setChecked(false);
                resetDataOnCalender();
            }
        }
    };

    /**
     * Items are addressed by position 0 to 3, so menu_attendance must keep at least four items in
     * this order. Item 0 is hidden, item 1 shows the flag glyph, item 2 is hidden, and item 3
     * shows the info glyph. The glyphs are TextDrawables drawn in the icomoon typeface at 40 or 38
     * dp.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_attendance, menu);
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_count_drawable));
        menu.getItem(0).setVisible(false);
        TextDrawable calendarIcon1 = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.flag);
        calendarIcon1.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        calendarIcon1.setSizeDP(getActivity(), 40);
        menu.getItem(1).setIcon(calendarIcon1);
        menu.getItem(1).setVisible(true);

        TextDrawable calendarIcon = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.calender);
        calendarIcon.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        calendarIcon.setSizeDP(getActivity(), 40);
        menu.getItem(2).setIcon(calendarIcon1);
        menu.getItem(2).setVisible(false);

        TextDrawable calendarIconColor = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.icon_info);
        calendarIconColor.setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        calendarIconColor.setSizeDP(getActivity(), 38);
        menu.getItem(3).setIcon(calendarIconColor);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Only the legend returns true. The notification and info items start their screens and then
     * return false, so normal menu processing continues after them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        switch (id) {
            case R.id.action_legend:
                AppUtil.attendanceLegendsAlertDialog(getActivity(), 2);
                return true;

            case R.id.action_notification:
                NavigationHelper.obj.initFeature1(getActivity(), NavigationHelper.NOTIFICATION, null, "");
                break;
            case R.id.action_info:
                intent = new Intent(getActivity(), JBPTourActivity.class);
                intent.putExtra("TOURTYPE", JBPTourActivity.MYATTENDANCE);
                startActivity(intent);
                break;
        }
        return false;
    }

    /**
     * Returns an empty list when no data is stored. Every item needs createdOnDate set, as
     * handleEvent ensures. Date.getYear() counts from 1900, hence the + 1900 before comparing with
     * Calendar.YEAR.
     */
    private ArrayList<ApprovalHistoryResponse.ApprovalHistoryItem> getAttendanceListForSelectedMonth(Calendar selectedDate) {
        ArrayList<ApprovalHistoryResponse.ApprovalHistoryItem> attList = new ArrayList<>();

        if (mAttendaceDataItem == null)
            return attList;

        for (ApprovalHistoryResponse.ApprovalHistoryItem obj : mAttendaceDataItem) {
            // Entries are matched to the shown month by comparing the month and year of
            // createdOnDate.
            if (obj.getCreatedOnDate().getMonth() == selectedDate.get(Calendar.MONTH)
                    && obj.getCreatedOnDate().getYear() + 1900 == selectedDate.get(Calendar.YEAR))
                attList.add(obj);
        }
        return attList;
    }




    /**
     * Compares dates as yyyyMMdd strings in the default time zone, so the time of day is ignored.
     * Returns the first matching entry in list order, or null when nothing matches or no data is
     * stored.
     */
    public ApprovalHistoryResponse.ApprovalHistoryItem getDatePresentInList(Date date) {
        if (mAttendaceDataItem == null)
            return null;
        ApprovalHistoryResponse.ApprovalHistoryItem returnItem = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        for (int i = 0; i < mAttendaceDataItem.size(); i++) {
            if (simpleDateFormat.format(date).equals(simpleDateFormat.format(mAttendaceDataItem.get(i).getCreatedOnDate()))) {
                returnItem = mAttendaceDataItem.get(i);
                break;
            }
        }
        return returnItem;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK for request code 1, data must be non-null. A missing flag defaults to
            // false, which means no refetch.
            boolean isNeedRefresh = data.getBooleanExtra("KEY_ATTENDANCE_DATA", false);
            if (isNeedRefresh)
                fetchMyAttendanceData(true);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
