/*
 * Lists the locally stored notification messages, newest first, in a RecyclerView built from a
 * cursor over the NOTIFICATION_MSG_DETAIL table, and acts on a tapped message according to its
 * type. onCreateView builds the list, fills the activity's tv_gcm_messages banner, registers a
 * local broadcast receiver and asks the engine to refresh notifications. onDestroyView unregisters
 * the receiver and closes the cursor. Processed network replies reach handleEvent through that
 * receiver: event 45 rereads the table on success, and event 163 reports the result of the lead
 * rejection that the CUSTOM dialog submits. The shownCursor field holds the cursor that the
 * current adapter reads, and a rebuild closes the previous cursor only after the new adapter is in
 * place.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.AppConstants;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
import reliance.jiobeatplannerx.adapter.NotificationListAdapter;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.AppointmentRequest;
import reliance.jiobeatplannerx.beans.network.DataListResponse2;
import reliance.jiobeatplannerx.beans.network.PlainResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.SqliteTableManager;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Implements the adapter's click callback, so a tap on a row built by NotificationListAdapter
 * arrives in onItemClick with that row's NotificationData.
 */
public class NotificationFragment extends Fragment implements NotificationListAdapter.NotificationClickListener {

    private final String TAG = NotificationFragment.class.getSimpleName();
    NotificationListAdapter adapter;
    RecyclerView recyclerView;
    TextView tvMessage;
    ProgressDialog progressDialog;
    NavigationMenu.NavigationItem navigationItem;
    ListView listView;
    IntentFilter filters = new IntentFilter();
    RecyclerView.LayoutManager mLayoutManager = null;
    /**
     * This is the cursor that the current adapter reads from, and the fragment owns it. It is
     * closed when a later rebuild replaces it, and it is closed and set to null in onDestroyView.
     */
    Cursor shownCursor;
    /**
     * The ORDER BY clause passed to every query here. It sorts on SQLite's datetime() of
     * messageTime, so the newest message comes first and the adapter's first row is the latest
     * one.
     */
    String orderBy = "datetime(messageTime) DESC";
    /**
     * The filters hold three actions; the receiver is registered in onCreateView and unregistered
     * in onDestroyView, so it only runs while the view exists.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception is printed and swallowed, for example a null action string, missing
            // extras, or getActivity() returning null, so one bad broadcast cannot crash the
            // receiver.
            try {
                // A back press on the home item goes to the activity's double-back handling; a
                // back press on any other item returns to home.
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    if (navigationItem.isHome())
                        ((MainActivity2) getActivity()).handleDoubleBack();
                    else
                        ((MainActivity2) getActivity()).goHome();
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    NotificationData notificationData = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                    // Requeries the whole table with no selection, grouping or limit, so every
                    // stored message comes back in orderBy order; this is the same rebuild that
                    // setCursorAdapter performs.
                    Cursor notificationCursor = SqliteTableManager.obj.queryTableForCursor(DbTable.NOTIFICATION_MSG_DETAIL,
                            null, null, null, null, null, orderBy);
                    // A null or empty result hides the list and shows the empty-state text. The
                    // empty cursor is closed right away because nothing keeps it.
                    if (notificationCursor == null || notificationCursor.getCount() <= 0) {
                        recyclerView.setVisibility(View.GONE);
                        tvMessage.setVisibility(View.VISIBLE);
                        if (notificationCursor != null)
                            notificationCursor.close();
                    } else {
                        adapter = new NotificationListAdapter(getActivity(), notificationCursor, false,NotificationFragment.this);
                        mLayoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(adapter);
                        // The old cursor is closed only after the RecyclerView has its new
                        // adapter, so no row is bound from a closed cursor. The identity check
                        // stops the code from closing the cursor it has just installed.
                        if (shownCursor != null && shownCursor != notificationCursor)
                            shownCursor.close();
                        shownCursor = notificationCursor;
                        recyclerView.setVisibility(View.VISIBLE);
                        tvMessage.setVisibility(View.GONE);
                    }
                    // Keeps the activity-level banner in step with the table: it shows the latest
                    // stored message text, or it is cleared and hidden when there is none.
                    NotificationData notification = EngineController.getInstance().dbObj.getLastNotificationMessage();
                    if (notification != null) {
                        String text = notification.getMessage();
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(text);
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                    }
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    // If the extra is missing the event defaults to -1. No case in handleEvent's
                    // switch matches -1, so only the common checks run.
                    int event = intent.getIntExtra("EventType", -1);
                    ApiPacket data = (ApiPacket) intent.getExtras().getSerializable("EventObject");
                    handleEvent(event, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs common checks on every reply (progress, slow-network notice, no-network code, app
     * version), then branches on the engine event id. Every cast here assumes data is an
     * ApiPacket.
     */
    private void handleEvent(int event, Object data) {
        ApiResponse resp;
        try {
            // A null packet only dismisses the progress dialog; nothing else can be checked
            // without it.
            if (data == null) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                return;
            }
            ((MainActivity2) getActivity()).showNetworkSlowMessage(((ApiPacket) data).requestTime);
            // The code treats respcode -10006 as no network. It shows the network_unavailable
            // toast and returns before the version check and the switch.
            if (((ApiPacket) data).respcode == -10006) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                CustomToast.showToast(getActivity(), getString(R.string.network_unavailable));
                return;
            } else {
                ((MainActivity2) getActivity()).checkAppUpdatedVersion(getActivity(), (ApiPacket) data);
            }
            // Only events 45 and 163 are handled; any other id does nothing after the common
            // checks.
            switch (event) {

                case 45: {
                    ((MainActivity2) getActivity()).dismissProgressDialogue();
                    ApiPacket packet = (ApiPacket) data;
                    // In both cases respcode 100 means a reply was received and its bean can be
                    // read; any other code is passed to the activity's checkResponse.
                    if (packet.respcode == 100) {
                        resp = (DataListResponse2) packet.respBean;
                        // Status 5001 rebuilds the list from the table and refreshes the banner.
                        // Only the 5001 and 5004 branches check resp for null first.
                        if (resp != null && resp.getStatus() == 5001) {
                            setCursorAdapter();
                            NotificationData notification = EngineController.getInstance().dbObj.getLastNotificationMessage();
                            if (notification != null) {
                                String text = notification.getMessage();
                                ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(text);
                                getActivity().findViewById(R.id.tv_gcm_messages).setVisibility(View.VISIBLE);
                            } else {
                                ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
                                getActivity().findViewById(R.id.tv_gcm_messages).setVisibility(View.GONE);
                            }
                        } else if (resp != null && resp.getStatus() == 5004) {
                            // No action for this status.
                        }else if (resp.getStatus() == 5021) {
                            // Status 5021 shows the already_login dialog. Its button clears shared
                            // preferences, opens LoginActivity and finishes the host activity.
                            AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Acts only when the clicked view carries its Dialog
                                            // as a tag, which the dialog helper is relied on to
                                            // set. Other clicks are ignored.
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) v.getTag();
                                                SPref.clearSharePref();
                                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                                getActivity().finish();
                                                dialog.dismiss();
                                            }
                                        }
                                    }, null, false);
                        } else if (resp.getStatus() == 5023 || resp.getStatus() == 5022||resp.getStatus() == 5025) {
                            // Statuses 5022, 5023 and 5025 show the session-timeout dialog. Its
                            // button logs out through AppUtil.logoutActivity.
                            AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(getActivity(),false);
                                                dialog.dismiss();
                                            }
                                        }
                                    }, null, true);
                        }
                    } else {
                        ((MainActivity2) getActivity()).checkResponse(packet.respcode, "", false);
                    }
                }
                break;

                // This is the reply to the request that onItemClick's confirm button queues under
                // id 163.
                case 163:
                    ((MainActivity2)getActivity()).dismissProgressDialogue();
                    ApiPacket apiPacket = (ApiPacket) data;
                    if (apiPacket.respcode == 100) {
                        PlainResponse leadResponse = (PlainResponse) apiPacket.respBean;
                        // A 5001 status shows the success toast. 5022 and 5023 lead to logout, but
                        // 5025 is not in the list here. Any other status shows the server's own
                        // message.
                        if (leadResponse.getStatus() == 5001) {
                            CustomToast.showToast(getActivity(),getString(R.string.lead_rejected_successfully));
                        }
                        else if (leadResponse.getStatus() == 5023 || leadResponse.getStatus() == 5022) {
                            AppUtil.errorDialog(getActivity(), getString(R.string.alert_title), getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(getActivity(),false);
                                                dialog.dismiss();
                                            }
                                        }
                                    }, null, true);
                        } else {
                            CustomToast.showToast(getActivity(), leadResponse.getMessage());
                        }
                    } else {
                        ((MainActivity2) getActivity()).checkResponse(apiPacket.respcode, "", false);
                    }
                    break;
            }
        } catch (Exception e) {
            // Exceptions such as a ClassCastException from an unexpected respBean type, or a null
            // activity, are logged and the reply is dropped.
            Log.e(TAG, "handleEvent() NotificationFragment : " + "Exception is : " + e);
        }
    }

    /**
     * Must run before setCursorAdapter, which reads recyclerView and tvMessage. The ProgressDialog
     * created here is the one the URL web view shows.
     */
    private void initUI(View parentView) {
        recyclerView = (RecyclerView) parentView.findViewById(R.id.notification_list);
        tvMessage = (TextView) parentView.findViewById(R.id.tv_message);
        progressDialog = new ProgressDialog(getContext());
    }

    /**
     * Returns true when the table has no rows; onCreateView uses that to decide whether to show
     * the loading state while the refresh runs.
     */
    private boolean setCursorAdapter() {
        boolean isDataEmpty = false;
        Cursor notificationCursor = SqliteTableManager.obj.queryTableForCursor(DbTable.NOTIFICATION_MSG_DETAIL,
                null, null, null, null, null, orderBy);
        if (notificationCursor == null || notificationCursor.getCount() <= 0) {
            recyclerView.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            isDataEmpty = true;
            if (notificationCursor != null)
                notificationCursor.close();
        } else {
            adapter = new NotificationListAdapter(getActivity(), notificationCursor, false,this);
            // A new LinearLayoutManager is created on every rebuild and kept in the field.
            mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            // The same swap order as in the receiver: the old cursor is closed only after the new
            // adapter is attached.
            if (shownCursor != null && shownCursor != notificationCursor)
                shownCursor.close();
            shownCursor = notificationCursor;
            recyclerView.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
        }
        return isDataEmpty;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        boolean isDataEmpty;
        final int networkAvailability;
        View parentView = inflater.inflate(R.layout.fragment_notification, container, false);
        // Requires arguments that contain the navigation item under the NAVIGATION_ITEM_BUNDLE
        // key; otherwise this line throws. The receiver's back handling reads isHome() from this
        // item.
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        initUI(parentView);
        // The stored rows are shown first. The network refresh below only updates them later,
        // through event 45.
        isDataEmpty = setCursorAdapter();
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        // Registered after the views exist, because the receiver writes to recyclerView and
        // tvMessage directly.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);
        NotificationData notification = EngineController.getInstance().dbObj.getLastNotificationMessage();
        if (notification != null) {
            String text = notification.getMessage();
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(text);
            getActivity().findViewById(R.id.tv_gcm_messages).setVisibility(View.VISIBLE);
        } else {
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
            getActivity().findViewById(R.id.tv_gcm_messages).setVisibility(View.GONE);
        }
        // Starts the engine's notification refresh and keeps its status code. The activity's
        // checkResponse gets that code with the loading text only when the list is empty, so
        // existing rows stay in view otherwise.
        networkAvailability = EngineController.getInstance().refreshUserNotification();
        if (isDataEmpty)
            ((MainActivity2) getActivity()).checkResponse(networkAvailability, getString(R.string.loading), false);
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here because the receiver touches this view's widgets, which are gone after
        // onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        // Closes the adapter's cursor and clears the field, so a rebuild after the view is
        // recreated does not close it a second time.
        if (shownCursor != null) {
            shownCursor.close();
            shownCursor = null;
        }
    }

    @Override
    public void onItemClick(final NotificationData notificationData) {
        // Records the feature id, text and time of each tapped notification in the file log.
        FileLogger.info(TAG, "Feature Id"+ notificationData.getFeatureId() + " , " +
                "Message : " + notificationData.getMessage()+ ", Time : "+notificationData.getMessageTime(), true);
        // Switching on a String throws a NullPointerException when getType() returns null, and
        // nothing in this method catches it.
        switch (notificationData.getType()) {
            // PLAIN messages have no action; the row text is all there is.
            case "PLAIN":
                break;
            // For URL messages, getInfo() is loaded as a URL into a WebView shown inside an
            // AlertDialog.
            case "URL":
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.notification_webview,null);
                WebView webView = (WebView) view.findViewById(R.id.web);
                webView.clearHistory();
                webView.loadUrl(notificationData.getInfo());
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Shows the fragment's shared ProgressDialog while each page loads, and
                        // onPageFinished dismisses it.
                        progressDialog.setMessage("Page Loading");
                        progressDialog.show();
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        progressDialog.dismiss();
                        super.onPageFinished(view, url);
                    }
                });
                builder.setView(view);
                final AlertDialog dg = builder.create();
                dg.show();
                break;
            case "CUSTOM":
                // Only the lead-reject feature id opens a dialog; any other CUSTOM message does
                // nothing.
                if(notificationData.getFeatureId() == AppConstants.CUSTOM_FTTX_LEAD_REJECT_NOTIFICATION){
                    Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.lead_keeporreject_alert);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitle(getActivity().getResources().getString(R.string.form_submit_confirm_title));
                    dialog.setCancelable(true);

                    Button btConfirm = (Button) dialog.findViewById(R.id.btn_confirm);
                    // Each button is tagged with its dialog so the click listeners can get it back
                    // from the view.
                    btConfirm.setTag(dialog);
                    Button btCancel = (Button) dialog.findViewById(R.id.btn_cancel);
                    btCancel.setTag(dialog);

                    LinearLayout llReason = (LinearLayout) dialog.findViewById(R.id.ll_reason);
                    final LinearLayout llOthers = (LinearLayout) dialog.findViewById(R.id.ll_others);
                    // The free-text reason row stays hidden until "Others" is picked in the
                    // spinner.
                    llOthers.setVisibility(View.GONE);

                    TextView tvTitle = (TextView)dialog.findViewById(R.id.tv_title);

                    TextView tvMsg = (TextView)dialog.findViewById(R.id.tv_msg);

                    List<String> leadRejectReason = Arrays.asList(getResources().getStringArray(R.array.fttxleadrejectreasons));
                    // Copied into an ArrayList because the list from Arrays.asList is fixed-size
                    // and add() would throw.
                    List<String> leadRejectReasonList = new ArrayList<String>(leadRejectReason);
                    // Empty last entry acts as the spinner's hint
                    leadRejectReasonList.add("");

                    final Spinner spinner_reason = (Spinner) dialog.findViewById(R.id.sp_reason);
                    ArrayAdapter<String> adapterReason = new HintSpinnerAdapter(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item, leadRejectReasonList);
                    adapterReason
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_reason.setAdapter(adapterReason);
                    spinner_reason.setBackgroundDrawable(
                            getActivity().getResources().getDrawable(android.R.drawable.btn_dropdown));
                    spinner_reason.setPrompt("Select Reason");
                    // Selects the trailing empty hint so that no real reason is picked at first.
                    // With four reasons the list holds five items, and index 4 is "".
                    spinner_reason.setSelection(leadRejectReasonList.size()-1);
                    spinner_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                   int arg2, long arg3) {
                            // Also fires for the first selection; the hint "" keeps the Others row
                            // hidden.
                            if (spinner_reason.getSelectedItem().toString().equals("Others")){
                                llOthers.setVisibility(View.VISIBLE);
                            }else{
                                llOthers.setVisibility(View.GONE);
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                    Typeface tfThin = AppUtil.getCnnSansThinTypeface(getActivity());
                    Typeface tfMedium = AppUtil.getOpenSansBoldTypeface(getActivity());

                    tvTitle.setTypeface(tfMedium);
                    tvMsg.setTypeface(tfThin);
                    btConfirm.setTypeface(tfMedium);
                    btCancel.setTypeface(tfMedium);

                    btConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) v.getTag();
                                String strReason = "";

                                Spinner spinner = (Spinner)dialog.findViewById(R.id.sp_reason);
                                strReason = spinner.getSelectedItem().toString();
                                // Checks the reason: "Others" needs non-empty text in et_others,
                                // and the empty hint is rejected. In both cases a toast is shown
                                // and the dialog stays open.
                                if(strReason.equals("Others")){
                                    EditText etOthers = (EditText)dialog.findViewById(R.id.et_others);
                                    strReason = etOthers.getText().toString();
                                    if(TextUtils.isEmpty(strReason)){
                                        CustomToast.showToast(getActivity(),"Kindly provide reason for rejection.");
                                        return;
                                    }
                                }else{
                                    if(strReason.equals("")){
                                        CustomToast.showToast(getActivity(),"Kindly provide reason for rejection.");
                                        return;
                                    }
                                }
                                AppointmentRequest appointmentRequest = new AppointmentRequest();
                                appointmentRequest.setLeadStatus("0001");
                                appointmentRequest.setAppointmentDate(null);
                                // Expects info to be fields split by "|" with the first field in
                                // the form key:value. For example, "PID:12345|x" gives
                                // "PID:12345", then "12345". A first field without ":" throws
                                // here.
                                appointmentRequest.setProspectId(notificationData.getInfo().split("\\|")[0].split(":")[1]);
                                appointmentRequest.setReason(strReason);

                                // Queues the rejection as engine event 163 and passes the returned
                                // code to checkResponse with the loading text. The reply comes
                                // back as a MESSAGE_PROCESSED broadcast to handleEvent's case 163.
                                int checkResponse = EngineController.getInstance().addEngineRequest(163, appointmentRequest);
                                ((MainActivity2) getActivity()).checkResponse(checkResponse, getString(R.string.loading), false);

                                // Reached only after the checks pass, so a missing reason leaves
                                // the dialog open for correction.
                                dialog.dismiss();
                            }
                        }
                    });

                    btCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the dialog captured from the enclosing method rather than the
                            // button tag.
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
                break;
            case "FEATURE":
                // FEATURE messages hand the feature id and the notification to NavigationHelper,
                // with an empty last argument, to open that feature.
                NavigationHelper.obj.initFeature1(getContext(),notificationData.getFeatureId(), notificationData,"");
                break;
            default:
                // Any other type string only shows a short toast.
                Toast.makeText(getContext(), "Improper Notification type", Toast.LENGTH_SHORT).show();
        }
    }
}
