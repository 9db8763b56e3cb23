/*
 * Shows the locally stored notification messages in a list, newest first by messageTime, and
 * handles taps on them. onCreate fills the list from the notification table, registers a local
 * broadcast receiver and asks the engine to refresh notifications from the server. Engine replies
 * arrive as MESSAGE_PROCESSED broadcasts that the receiver forwards into handleEvent, while
 * ACTION_NOTIFICATION_RECEIVED broadcasts trigger a fresh query of the table. The cursor behind
 * the list is kept in shownCursor and is closed when a new one replaces it and in onDestroy.
 * Tapping an item opens a feature screen, a web page in a dialog, or a lead-rejection form that
 * sends an appointment status update.
 */
package reliance.jiobeatplannerx.ui;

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
import android.view.View;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.AppConstants;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
import reliance.jiobeatplannerx.adapter.NotificationListAdapter;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.AppointmentRequest;
import reliance.jiobeatplannerx.beans.network.DataListResponse2;
import reliance.jiobeatplannerx.beans.network.PlainResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.SqliteTableManager;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Registers itself as the adapter's click listener, so each tapped row calls back into onItemClick
 * with that row's NotificationData.
 */
public class NotificationsActivity extends BaseActivity implements NotificationListAdapter.NotificationClickListener {

    private final String TAG = NotificationsActivity.class.getSimpleName();
    /**
     * Holds the actions the receiver listens for; it is filled in onCreate just before
     * registration.
     */
    IntentFilter filters = new IntentFilter();
    NotificationListAdapter adapter;
    RecyclerView recyclerView;
    TextView tvMessage;
    /**
     * Replaced with a new LinearLayoutManager each time the adapter is rebuilt, in the receiver
     * and in setCursorAdapter.
     */
    RecyclerView.LayoutManager mLayoutManager = null;
    /**
     * The cursor currently backing the adapter. This activity owns it and closes it when a new
     * cursor replaces it or when the activity is destroyed; without that the old query's cursor
     * would stay open.
     */
    Cursor shownCursor;
    /**
     * SQLite ORDER BY clause: datetime() normalises messageTime before sorting, so rows are
     * ordered by time, newest first.
     */
    String orderBy = "datetime(messageTime) DESC";
    /**
     * Created once in initUI and reused by the web view's page-start and page-finish callbacks in
     * onItemClick.
     */
    ProgressDialog progressDialog;
    ListView listView;
    NavigationMenu.NavigationItem navigationItem;
    /**
     * Handles two actions. A new notification rebuilds the list and the banner, and a processed
     * engine message is forwarded to handleEvent. Any exception, including the one raised by an
     * intent with a null action, is printed and swallowed, so the activity keeps running.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {

                    NotificationData data = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");

                    // The adapter is rebuilt from a new cursor so that the row from the
                    // just-received notification appears in the list.
                    Cursor cursor = SqliteTableManager.obj.queryTableForCursor(DbTable.NOTIFICATION_MSG_DETAIL, null, null, null, null, null, orderBy);
                    // An empty table shows tvMessage instead of the list; the empty cursor is
                    // closed here because it is not kept.
                    if (cursor != null && cursor.getCount() > 0) {
                        adapter = new NotificationListAdapter(NotificationsActivity.this, cursor, false, NotificationsActivity.this);
                        mLayoutManager = new LinearLayoutManager(NotificationsActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(adapter);
                        // The previous cursor is closed only after the new adapter is attached, so
                        // the list never reads a closed cursor. The identity check stops a
                        // returned cursor that is the same object from being closed.
                        if (shownCursor != null && shownCursor != cursor)
                            shownCursor.close();
                        shownCursor = cursor;
                        recyclerView.setVisibility(View.VISIBLE);
                        tvMessage.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvMessage.setVisibility(View.VISIBLE);
                        if (cursor != null)
                            cursor.close();
                    }

                    // The banner at tv_gcm_messages shows the text of the latest stored
                    // notification. When there is none, its text is cleared and it is hidden.
                    NotificationData data1 = EngineController.getInstance().dbObj.getLastNotificationMessage();
                    if (data1 != null) {
                        String gcm_messages = data1.getMessage();
                        ((TextView) findViewById(R.id.tv_gcm_messages)).setText(gcm_messages);
                        ((TextView) findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) findViewById(R.id.tv_gcm_messages)).setText("");
                        ((TextView) findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                    }
                } else if (intent.getAction()
                        .equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    // A default of -1 marks a broadcast with no EventType; it matches no case in
                    // this class's switch.
                    int eventType = intent.getIntExtra("EventType", -1);
                    // The packet is read from the extras bundle. A missing EventObject reaches
                    // handleEvent as null, and there it only dismisses the progress dialog.
                    ApiPacket object = (ApiPacket) intent.getExtras().getSerializable("EventObject");
                    handleEvent(eventType, object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Must run after setContentView and before setCursorAdapter, because setCursorAdapter uses
     * recyclerView and tvMessage.
     */
    private void initUI() {
        recyclerView = (RecyclerView) findViewById(R.id.notification_list);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        progressDialog = new ProgressDialog(this);

    }

    /**
     * Queries every notification row and attaches the rows to the list. Returns false when rows
     * were shown, and true when the query returned null or an empty table. onCreate uses the
     * result to decide whether a loading message goes with the server refresh.
     */
    private boolean setCursorAdapter() {
        Cursor cursor = SqliteTableManager.obj.queryTableForCursor(DbTable.NOTIFICATION_MSG_DETAIL, null, null, null, null, null, orderBy);
        if (cursor != null && cursor.getCount() > 0) {
            adapter = new NotificationListAdapter(this, cursor, false, this);
            mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            if (shownCursor != null && shownCursor != cursor)
                shownCursor.close();
            shownCursor = cursor;
            recyclerView.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
            return false;
        } else {
            recyclerView.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            if (cursor != null)
                cursor.close();
            return true;
        }
    }


    /**
     * Receives engine results as ApiPacket objects. The checks run in this order: null object,
     * network-unavailable code, app-version check, then the per-event switch. The early returns
     * mean a null packet or code -10006 never reaches the event-specific handling.
     */
    @Override
    public void handleEvent(int eventType, Object object) {
        super.handleEvent(eventType, object);
        try {

            if (object == null) {
                dismissProgressDialogue();
                return;
            }
            // Passes the packet's requestTime to the inherited slow-network check before any
            // result is handled.
            showNetworkSlowMessage(((ApiPacket) object).requestTime);

            // -10006: network unavailable
            if (((ApiPacket) object).respcode == -10006) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.network_unavailable));
                return;
            }
            checkAppUpdatedVersion(this, (ApiPacket) object);


            // Event types not listed here get no handling beyond the checks above.
            switch (eventType) {
                case 45: // refresh of the user's notifications
                    dismissProgressDialogue();
                    ApiPacket packet1 = (ApiPacket) object;
                    // respcode 100 is the only code for which respBean is read; any other code
                    // goes to checkResponse with an empty message.
                    if (packet1.respcode == 100) {
                        DataListResponse2 plainResponse = (DataListResponse2) packet1.respBean;
                        // Status 5001 rebuilds the list and the banner from the local table
                        // through setCursorAdapter, rather than reading the entries from the
                        // response bean.
                        if (plainResponse != null && plainResponse.getStatus() == 5001) {
                            setCursorAdapter();
                            NotificationData data = EngineController.getInstance().dbObj.getLastNotificationMessage();

                            if (data != null) {
                                String gcm_messages = data.getMessage();
                                ((TextView) findViewById(R.id.tv_gcm_messages)).setText(gcm_messages);
                                findViewById(R.id.tv_gcm_messages).setVisibility(View.VISIBLE);
                            } else {
                                ((TextView) findViewById(R.id.tv_gcm_messages)).setText("");
                                findViewById(R.id.tv_gcm_messages).setVisibility(View.GONE);
                            }

                        } else if (plainResponse != null && plainResponse.getStatus() == 5004) {
                            // No further action for status 5004
                        } else if (plainResponse.getStatus() == 5021) {
                            // The error dialog's button carries the Dialog as its view tag. The
                            // listener clears shared preferences, starts LoginActivity and
                            // finishes this activity before dismissing the dialog.
                            AppUtil.errorDialog(this, getResources().getString(R.string.alert_title), getResources().getString(R.string.already_login), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog2 = (Dialog) v.getTag();
                                        SPref.clearSharePref();
                                        startActivity(new Intent(NotificationsActivity.this, LoginActivity.class));
                                        NotificationsActivity.this.finish();
                                        dialog2.dismiss();
                                    }
                                }
                            }, null, false);

                        } else if (plainResponse.getStatus() == 5023 || plainResponse.getStatus() == 5022 || plainResponse.getStatus() == 5025) {
                            // These three statuses show the session-timeout message, and
                            // confirming it logs the user out through AppUtil.logoutActivity.
                            AppUtil.errorDialog(this, getResources().getString(R.string.alert_title), getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog2 = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(NotificationsActivity.this, false);
                                        dialog2.dismiss();
                                    }
                                }
                            }, null, true);
                        }
                    } else {
                        checkResponse(packet1.respcode, "", false);
                    }
                    break;
                case 163: // appointment status update (lead rejection)
                    dismissProgressDialogue();
                    // Result of the lead rejection sent from the CUSTOM dialog in onItemClick.
                    ApiPacket packet = (ApiPacket) object;
                    if (packet.respcode == 100) {
                        final PlainResponse plainResponse = (PlainResponse) packet.respBean;
                        // 5001 confirms the rejection with a toast. A status not matched by the
                        // branches below shows the server's own message text.
                        if (plainResponse.getStatus() == 5001) {
                            CustomToast.showToast(NotificationsActivity.this, getString(R.string.lead_rejected_successfully));
                        } else if (plainResponse.getStatus() == 5023 || plainResponse.getStatus() == 5022) {
                            AppUtil.errorDialog(this, getString(R.string.alert_title), getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog2 = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(NotificationsActivity.this, false);
                                        dialog2.dismiss();
                                    }
                                }
                            }, null, true);
                        } else if (plainResponse.getStatus() == 5023 || plainResponse.getStatus() == 5022) {
                            AppUtil.errorDialog(this, getString(R.string.alert_title), getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog2 = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(NotificationsActivity.this, false);
                                        dialog2.dismiss();
                                    }
                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(NotificationsActivity.this, plainResponse.getMessage());
                        }
                    } else {
                        checkResponse(packet.respcode, "", false);
                    }
                    break;
            }

        } catch (Exception e) {
            // Errors are logged and not rethrown, including a ClassCastException when respBean is
            // not the expected type.
            Log.e(TAG, "handleEvent() NotificationsActivity : Exception is : " + e);
        }
    }


    /**
     * The order matters. The layout is set before initUI looks up views, the local rows are shown
     * before the network refresh starts, and the receiver is registered before the refresh is
     * requested, so its MESSAGE_PROCESSED broadcast can be received.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        initUI();
        boolean status = setCursorAdapter();

        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filters);

        // The refresh is always requested. Its return code goes to checkResponse with the loading
        // text only when status is true, meaning no rows were on screen; with rows already shown,
        // no checkResponse call is made.
        int responseCode = EngineController.getInstance().refreshUserNotification();
        if (status)
            checkResponse(responseCode, getString(R.string.loading), false);
    }

    /**
     * Unregisters the receiver so no later broadcast touches this activity's views, then closes
     * the cursor the adapter was reading.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (shownCursor != null) {
            shownCursor.close();
            shownCursor = null;
        }
    }

    /**
     * Dispatches on the notification's type string. FEATURE opens MainActivity2, URL loads info in
     * a web-view dialog, PLAIN does nothing, CUSTOM opens the rejection form only for one feature
     * id, and any other type shows a toast. A null type would throw from the string switch.
     */
    @Override
    public void onItemClick(final NotificationData notificationData) {
        FileLogger.info(TAG,"Feature Id"+notificationData.getFeatureId()+" , Message : "+notificationData.getMessage()+", Time : "+notificationData.getMessageTime(),true);
        switch (notificationData.getType()) {
            case "FEATURE":

                Intent intent = new Intent(NotificationsActivity.this, MainActivity2.class);
                // MainActivity2 receives the feature id, the whole bean and a flag marking that it
                // was opened from a notification.
                intent.putExtra("featureID", notificationData.getFeatureId());
                intent.putExtra("notificationBean", notificationData);
                intent.putExtra("isFromNotification", true);
                startActivity(intent);

                break;
            case "URL":
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NotificationsActivity.this);
                View view = getLayoutInflater().inflate(
                        R.layout.notification_webview, null);
                WebView webView = (WebView) view.findViewById(R.id.web);
                // The history is cleared before loading, and the notification's info field is used
                // as the page address.
                webView.clearHistory();
                webView.loadUrl(notificationData.getInfo());

                // The shared progressDialog is shown with the text Page Loading each time a page
                // starts, and dismissed when that page finishes.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        progressDialog.dismiss();
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        progressDialog.setMessage("Page Loading");
                        progressDialog.show();
                        super.onPageStarted(view, url, favicon);
                    }

                });
                // set webview.xml to alertdialog builder
                alertDialogBuilder.setView(view);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
            case "PLAIN":
                break;
            case "CUSTOM":
                // Any other CUSTOM feature id reaches the break without showing anything.
                if (notificationData.getFeatureId() == AppConstants.CUSTOM_FTTX_LEAD_REJECT_NOTIFICATION) {
                    final Dialog dialog = new Dialog(NotificationsActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // A transparent window background lets the custom layout's own shape show
                    // without the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            Color.TRANSPARENT));
                    dialog.setContentView(R.layout.lead_keeporreject_alert);
                    dialog.setCanceledOnTouchOutside(false);

                    dialog.setTitle(getResources().getString(R.string.form_submit_confirm_title));
                    dialog.setCancelable(true);


                    // Both buttons carry the dialog as their tag, and the confirm handler reads
                    // the spinner and text field back through that tag.
                    final Button btn_yes = (Button) dialog.findViewById(R.id.btn_confirm);
                    btn_yes.setTag(dialog);
                    Button btn_no = (Button) dialog.findViewById(R.id.btn_cancel);
                    btn_no.setTag(dialog);

                    final LinearLayout ll_reasons = (LinearLayout) dialog.findViewById(R.id.ll_reason);
                    final LinearLayout ll_others = (LinearLayout) dialog.findViewById(R.id.ll_others);
                    // The free-text reason field stays hidden until Others is chosen in the
                    // spinner.
                    ll_others.setVisibility(View.GONE);

                    final TextView title = (TextView) dialog.findViewById(R.id.tv_title);
                    final TextView message = (TextView) dialog.findViewById(R.id.tv_msg);
                    List<String> items = Arrays.asList(getResources().getStringArray(R.array.fttxleadrejectreasons));
                    // Copied into an ArrayList because Arrays.asList returns a fixed-size list
                    // that cannot take add. The appended empty string marks the not-yet-chosen
                    // state.
                    final List<String> planetsList = new ArrayList<String>(items);
                    planetsList.add("");
                    final Spinner spinner = (Spinner) dialog.findViewById(R.id.sp_reason);
                    ArrayAdapter<String> spinnerArrayAdapter = new HintSpinnerAdapter(NotificationsActivity.this, android.R.layout.simple_spinner_dropdown_item, planetsList);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(spinnerArrayAdapter);
                    spinner.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
                    spinner.setPrompt("Select Reason");
                    // Selecting the last index, the empty entry, opens the form with no reason
                    // chosen. For example, a resource array of 4 reasons gives a 5-item list, and
                    // index 4 is selected.
                    spinner.setSelection(planetsList.size() - 1);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // The match is on exact text, so the resource array must contain the
                            // literal Others for the free-text field to appear.
                            if (spinner.getSelectedItem().toString().equals("Others")) {
                                ll_others.setVisibility(View.VISIBLE);
                            } else {
                                ll_others.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });


                    // Applies the app's fonts: bold for the title and both buttons, thin for the
                    // message.
                    Typeface typeSansThin = AppUtil.getCnnSansThinTypeface(NotificationsActivity.this);
                    Typeface typeOpenSansBold = AppUtil.getOpenSansBoldTypeface(NotificationsActivity.this);

                    title.setTypeface(typeOpenSansBold);
                    message.setTypeface(typeSansThin);
                    btn_yes.setTypeface(typeOpenSansBold);
                    btn_no.setTypeface(typeOpenSansBold);

                    btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Button btn = (Button) v;
                            if (btn.getTag() != null && btn.getTag() instanceof Dialog) {
                                Dialog dialog_leads = (Dialog) btn.getTag();
                                // Resolves the reason in three ways. Others takes the typed text,
                                // which must not be empty. The empty placeholder is rejected with
                                // a toast. Any other entry is sent as it is.
                                String selectedReason = ((Spinner) dialog_leads.findViewById(R.id.sp_reason)).getSelectedItem().toString();
                                if (selectedReason.equals("Others")) {
                                    selectedReason = ((EditText) dialog_leads.findViewById(R.id.et_others)).getText().toString();
                                    if (TextUtils.isEmpty(selectedReason)) {
                                        CustomToast.showToast(NotificationsActivity.this, "Kindly provide reason for rejection.");
                                        return;
                                    }
                                } else if (selectedReason.equals("")) {
                                    CustomToast.showToast(NotificationsActivity.this, "Kindly provide reason for rejection.");
                                    return;
                                }

                                AppointmentRequest request = new AppointmentRequest();
                                // Sends a fixed lead status code, and the appointment date is left
                                // null.
                                request.setLeadStatus("0001");
                                request.setAppointmentDate(null);
                                // info is read as fields split on |, and the prospect id is the
                                // text after the first colon of the first field. For example, info
                                // a:123|b gives a:123 and then 123. A first field with no colon
                                // throws ArrayIndexOutOfBoundsException.
                                String[] strings = notificationData.getInfo().split("\\|");
                                String[] strings1 = strings[0].split(":");
                                request.setProspectId(strings1[1]);
                                request.setReason(selectedReason);

                                // 163: appointment status update request
                                int requestID = EngineController.getInstance().addEngineRequest(163, request);
                                checkResponse(requestID, getString(R.string.loading), false);
                                dialog_leads.dismiss();
                            }
                        }
                    });

                    // Cancel only closes the form; no request is sent.
                    btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }
                break;
            // Reached for any type string other than the four handled above.
            default:
                Toast.makeText(NotificationsActivity.this, "Improper Notification type", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
