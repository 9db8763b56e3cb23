/*
 * Shows one employee's attendance for one day so that a manager can accept or reject the visits in
 * it. onCreate reads the ApprovalEntry from the intent extras, builds the views and sends request
 * 121 through the shared EngineController. The reply comes back to handleEvent, which fills the
 * status texts and the visit list adapter. The accept and reject buttons confirm in a dialog and
 * then send the adapter's per-visit statuses as request 300. A pending-flags reply with status
 * 5001 stores the flag and closes the screen with RESULT_OK after one second, and while started, a
 * local broadcast receiver refetches the details when a notification for the same feature arrives.
 */
package reliance.jiobeatplannerx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import app.config.AppConstants;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.AttendanceDetailAdapter;
import reliance.jiobeatplannerx.beans.ApprovalEntry;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.StoreVisit;
import reliance.jiobeatplannerx.beans.network.AttendanceApprovalData;
import reliance.jiobeatplannerx.beans.network.AttendanceDetailRequest;
import reliance.jiobeatplannerx.beans.network.CheckInOut;
import reliance.jiobeatplannerx.beans.network.DataRecordsRequest;
import reliance.jiobeatplannerx.beans.network.PendingFlagsResponse;
import reliance.jiobeatplannerx.beans.network.VisitDetailResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Uses BaseActivity for handleEvent delivery, the progress dialog, checkResponse, the slow-network
 * and version checks, mResources and the cnnSansBold and cnnSansThin fields assigned in onCreate.
 */
public class AttendanceApprovalDetailActivityOld extends BaseActivity  {


    /**
     * Entry passed in through the extras; its employee id and date are used in every request sent
     * from here and in the result returned to the caller.
     */
    private ApprovalEntry attReqDataItem;
    /**
     * Shared engine instance taken in onCreate; requests are queued on it and their replies arrive
     * in handleEvent under the same event number.
     */
    private EngineController engineObj = null;
    /**
     * Result of the last reply with status 5001; it stays null until the first such reply, so the
     * call button has no number before then.
     */
    private VisitDetailResponse.VisitDetail attRespData;
    /**
     * Receives its three actions in onStart and is registered with the local broadcast manager for
     * as long as the activity is started.
     */
    final IntentFilter filters = new IntentFilter();
    ImageView backBtn, callbtn;
    Button acceptBtn, rejectBtn;
    /**
     * Set from attRespData just before makePhoneCall runs, and kept in a field so the permission
     * callback can retry with the same number.
     */
    String contactNumber = "";
    boolean blockUI = false;
    TextView headerTitle, name, img_wid, wid,
            empid, date, img_mob, mobno, visitAprTv, visitstatus, visitonly, status, gcmMsg,
            visitAprHeadingTv, warning_tv, status_title, visitStatustxt, rejectCountTv, rejectCountHeadingTV,
            appRejNoteTv, appRejNote2Tv;

    RelativeLayout statusLay;
    /**
     * totalVisitCount is the number of visits at status 0 in the last reply, and rejectCount is
     * the toggle count last reported by the adapter; the approved figure shown is their
     * difference.
     */
    int totalVisitCount = 0, rejectCount = 0;

    /**
     * Loaded in onCreate before initUI runs, because initUI applies them to the text views.
     */
    Typeface Jio_type_bold, Jio_type_medium, Jio_type_light;
    LinearLayout visitAprLL;
    private LinearLayout rejectCountLL;
    private LinearLayout mBackButtonContainerLL;
    private LinearLayout apprejNoteLL;
    ListView listView;
    AttendanceDetailAdapter listAdapter;
    /**
     * Visits from the last reply with status 5001; a failed reply leaves the earlier list in
     * place.
     */
    private ArrayList<StoreVisit> mAttDetailList;
    private static final int CALL_PHONE_PERMISSION = 5;
    /**
     * Registered in onCreate, since AndroidX requires result launchers to be registered before the
     * activity starts.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;

    /**
     * Taken from the extras; its feature id decides which notification broadcasts cause a refetch.
     */
    NavigationMenu.NavigationItem navigationItem;

    /**
     * Builds the detail request from the entry's employee id and its date formatted as
     * yyyy-MM-dd'T'HH:mm:ss, and queues it as request 121, whose reply handleEvent reads as a
     * VisitDetailResponse. Both callers pass true, so the returned event id always goes to
     * checkResponse along with the loading text.
     */
    private void fetchCheckInOutDetails(boolean isShowProgress) {
        AttendanceDetailRequest req = new AttendanceDetailRequest();
        req.setEmpId(attReqDataItem.getEmpId());
        req.setDate(DateTimeHelper.myDateFormatter(attReqDataItem.getDateObject().getTime(), "yyyy-MM-dd'T'HH:mm:ss"));
        int eventId = engineObj.addEngineRequest(121, req);
        if (isShowProgress) {
            checkResponse(eventId, getString(R.string.loading), false);
        }
    }

    @Override
    public void handleEvent(int event, Object eventObj) {
        // A missing packet closes the progress dialog and shows a toast, and the method returns
        // before the cast below can fail.
        if (eventObj == null) {
            dismissProgressDialogue();
            CustomToast.showToast(this, getString(R.string.no_data_found));
            return;
        }
        ApiPacket apiPkt = (ApiPacket) eventObj;
        // Show network notifier bar if network is slow
        super.showNetworkSlowMessage(apiPkt.requestTime);
        super.checkAppUpdatedVersion(AttendanceApprovalDetailActivityOld.this, apiPkt);

        switch (event) {
            case 121:
                dismissProgressDialogue();
                VisitDetailResponse vdr = (VisitDetailResponse) apiPkt.respBean;
                // Status 5001 is the only reply whose result replaces attRespData and the visit
                // list; the other branches only show dialogs or toasts.
                if (vdr != null && vdr.getStatus() == 5001) {
                    this.attRespData = vdr.getResult();
                    // visitStatusToText returns HTML. When the rendered text is empty, as it is
                    // for an empty status list, "NA" is shown instead.
                    if (Html.fromHtml(visitStatusToText(vdr.getResult().getVisitStatus())).toString().equals("")) {
                        visitStatustxt.setText("NA");
                    } else {
                        visitStatustxt.setText(Html.fromHtml(visitStatusToText(vdr.getResult().getVisitStatus())));
                    }
                    status.setText(AppUtil.getAttendanceStatusText(attRespData.getStatus()));

                    // Colours by status: 0 and 6 are yellow; 1, 2 and 9 are green unless under 480
                    // minutes were spent; 3, 4, 7 and 8 are red; any other value hides the status
                    // and its title.
                    if (attRespData.getStatus() == 0) {
                        status.setTextColor(getResources().getColor(R.color.status_yellow));
                    } else if (attRespData.getStatus() == 6) {
                        status.setTextColor(getResources().getColor(R.color.status_yellow));
                    } else if (attRespData.getStatus() == 9) {
                        // 60 * 8 is 480, the eight hours named in the appended text, counted in
                        // minutes. For example, a timespent of 450 gives orange text with the
                        // suffix, and 500 gives green text.
                        if (attRespData.getTimespent() < (60 * 8)) {
                            status.setText(AppUtil.getAttendanceStatusText(attRespData.getStatus()) + " (Minimum of 8 hours not completed)");
                            status.setTextColor(getResources().getColor(R.color.status_orange));
                        } else {
                            status.setTextColor(getResources().getColor(R.color.status_green));
                        }
                    } else if (attRespData.getStatus() == 2) {
                        if (attRespData.getTimespent() < (60 * 8)) {
                            status.setText(AppUtil.getAttendanceStatusText(attRespData.getStatus()) + " (Minimum of 8 hours not completed)");
                            status.setTextColor(getResources().getColor(R.color.status_orange));
                        } else {
                            status.setTextColor(getResources().getColor(R.color.status_green));
                        }
                    } else if (attRespData.getStatus() == 1) {
                        if (attRespData.getTimespent() < (60 * 8)) {
                            status.setText(AppUtil.getAttendanceStatusText(attRespData.getStatus()) + " (Minimum of 8 hours not completed)");
                            status.setTextColor(getResources().getColor(R.color.status_orange));
                        } else {
                            status.setTextColor(getResources().getColor(R.color.status_green));
                        }
                    } else if (attRespData.getStatus() == 3) {
                        status.setTextColor(getResources().getColor(R.color.status_red));
                    } else if (attRespData.getStatus() == 4) {
                        status.setTextColor(getResources().getColor(R.color.status_red));
                    } else if (attRespData.getStatus() == 7) {
                        status.setTextColor(getResources().getColor(R.color.status_red));
                    } else if (attRespData.getStatus() == 8) {
                        status.setTextColor(getResources().getColor(R.color.status_red));
                    } else {
                        status.setVisibility(View.GONE);
                        findViewById(R.id.status_title).setVisibility(View.GONE);
                    }

                    // Copies the reply's visit list, so later changes to mAttDetailList do not
                    // touch the response bean.
                    mAttDetailList = new ArrayList<StoreVisit>(vdr.getResult().getAttendanceuser());
                } else if (vdr == null) {
                    CustomToast.showToast(AttendanceApprovalDetailActivityOld.this, getString(R.string.no_data_found));
                } else if (vdr.getStatus() == 5023 || vdr.getStatus() == 5022) {
                    AppUtil.errorDialog(AttendanceApprovalDetailActivityOld.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // The dialog is expected in the clicked view's tag; without it the
                            // click does nothing and the dialog stays open.
                            if (view.getTag() == null || !(view.getTag() instanceof Dialog)) {
                                return;
                            }
                            final Dialog dialog = (Dialog) view.getTag();

                            AppUtil.logoutActivity(AttendanceApprovalDetailActivityOld.this, false);
                            dialog.dismiss();
                        }
                    }, null, true);
                } else if (vdr.getStatus() == 5021) {

                    AppUtil.errorDialog(AttendanceApprovalDetailActivityOld.this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                            JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    if (view.getTag() == null || !(view.getTag() instanceof Dialog)) {
                                        return;
                                    }
                                    final Dialog dialog = (Dialog) view.getTag();

                                    SPref.clearSharePref();
                                    Intent intent = new Intent(AttendanceApprovalDetailActivityOld.this,
                                            LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                    dialog.dismiss();
                                }
                            }, null, false);

                } else if (vdr.getStatus() == 5023 || vdr.getStatus() == 5022 || vdr.getStatus() == 5025) {

                    AppUtil.errorDialog(AttendanceApprovalDetailActivityOld.this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                            JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    if (view.getTag() == null || !(view.getTag() instanceof Dialog)) {
                                        return;
                                    }
                                    final Dialog dialog = (Dialog) view.getTag();

                                    AppUtil.logoutActivity(AttendanceApprovalDetailActivityOld.this, false);
                                    dialog.dismiss();
                                }
                            }, null, true);

                } else {
                    // Any other status shows the server's own message.
                    CustomToast.showToast(AttendanceApprovalDetailActivityOld.this, vdr.getMessage());
                }

                // With no list yet, because no reply has carried status 5001, the adapter is not
                // built.
                if (mAttDetailList == null) {
                    break;
                }
                // Builds one CheckInOut per visit from its report id, beat plan id, store number
                // and status. These are the statuses that the toggles change and that the accept
                // and reject buttons send.
                ArrayList<CheckInOut> checkinoutStatusList = new ArrayList<CheckInOut>();
                for (int i = 0; i < mAttDetailList.size(); i++) {
                    int reportId = mAttDetailList.get(i).getReportId();
                    int beatPlanId = mAttDetailList.get(i).getBeatPlanId();
                    String storeNumber = mAttDetailList.get(i).getStoreNumber();
                    // An empty store number or "0" is shown as "NA".
                    if (TextUtils.isEmpty(storeNumber) || "0".equals(storeNumber)) {
                        storeNumber = "NA";
                    }
                    int status = mAttDetailList.get(i).getStatus();
                    checkinoutStatusList.add(new CheckInOut(reportId, beatPlanId, storeNumber, status));
                }
                // Recounted on every reply, so the accept figures follow the latest list.
                visitsPendingCount(mAttDetailList);

                // Before any toggle, every pending visit counts as approved.
                visitAprTv.setText(String.valueOf(totalVisitCount));

                listAdapter = new
                        AttendanceDetailAdapter(
                        AttendanceApprovalDetailActivityOld.this,
                        mAttDetailList, checkinoutStatusList,
                        true);
                listView.setAdapter(listAdapter);

                // The adapter reports how many visits are toggled. For example, with 5 pending
                // visits and 2 toggled, the reject counter shows 2 and the approved counter shows
                // 3.
                listAdapter.setOnSwitchToggleListener(new AttendanceDetailAdapter.CheckCountListener() {
                    @Override
                    public void onToggleCountChanged(int count) {
                        rejectCount = count;
                        rejectCountTv.setText(String.valueOf(count));
                        visitAprTv.setText(String.valueOf(totalVisitCount - count));
                    }
                });
                break;

            // Replies to 122 and 300 share this handling: respcode 100 means the packet holds a
            // PendingFlagsResponse, and any other code is passed to checkResponse.
            case 122:
            case 300:
                dismissProgressDialogue();
                switch (apiPkt.respcode) {
                    case 100:
                        PendingFlagsResponse aapr = (PendingFlagsResponse) apiPkt.respBean;
                        if (aapr != null && aapr.getStatus() == 5001) {
                            // Saves the returned pending flag in shared preferences under the
                            // sharepref_ispendingflag key.
                            SPref.setString(getString(R.string.sharepref_ispendingflag), aapr.getResult().getIspendingflag());

                            // Waits one second, then returns RESULT_OK with KEY_ATTENDANCE_DATA
                            // set to true and the day's date in the same format the requests use.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent mIntent = new Intent();
                                    mIntent.putExtra("KEY_ATTENDANCE_DATA", true);
                                    mIntent.putExtra("KEY_APPROVE_REJECTED_DATE", DateTimeHelper.myDateFormatter(attReqDataItem.getDateObject().getTime(), "yyyy-MM-dd'T'HH:mm:ss"));
                                    setResult(RESULT_OK, mIntent);
                                    finish();
                                }
                            }, 1000);
                        } else if (aapr.getStatus() == 5021) {

                            AppUtil.errorDialog(AttendanceApprovalDetailActivityOld.this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                                    JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View view) {
                                            if (view.getTag() == null || !(view.getTag() instanceof Dialog)) {
                                                return;
                                            }
                                            final Dialog dialog = (Dialog) view.getTag();

                                            SPref.clearSharePref();
                                            Intent intent = new Intent(AttendanceApprovalDetailActivityOld.this,
                                                    LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                            dialog.dismiss();
                                        }
                                    }, null, false);

                        } else if (aapr.getStatus() == 5023 || aapr.getStatus() == 5022 || aapr.getStatus() == 5025) {

                            AppUtil.errorDialog(AttendanceApprovalDetailActivityOld.this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                                    JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View view) {
                                            if (view.getTag() == null || !(view.getTag() instanceof Dialog)) {
                                                return;
                                            }
                                            final Dialog dialog = (Dialog) view.getTag();

                                            AppUtil.logoutActivity(AttendanceApprovalDetailActivityOld.this, false);
                                            dialog.dismiss();
                                        }
                                    }, null, true);

                        } else {
                            // Any other status shows the no-data toast and the screen stays open.
                            CustomToast.showToast(AttendanceApprovalDetailActivityOld.this, getString(R.string.no_data_found));
                        }
                        break;

                    default:
                        checkResponse(apiPkt.respcode, "", false);
                        break;
                }

                break;
        }
    }

    /**
     * Shows a confirm dialog with the approved count, total pending minus rejected, and the
     * rejected count; for example, 5 pending and 1 rejected shows 4 and 1.
     */
    View.OnClickListener acceptBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int acceptedCount = totalVisitCount - rejectCount;

            AppUtil.confirmAlertnew(AttendanceApprovalDetailActivityOld.this,
                    getString(R.string.approval_request), acceptedCount, rejectCount,
                    getString(R.string.approval_request_msg), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both dialog buttons expect the dialog in the clicked view's tag and
                            // ignore clicks without it.
                            if (v.getTag() == null || !(v.getTag() instanceof Dialog)) {
                                return;
                            }

                            ArrayList<CheckInOut> checkinoutStatusList =
                                    new ArrayList<CheckInOut>();

                            checkinoutStatusList = listAdapter.getCheckinoutStatusList();

                            DataRecordsRequest attReqEmps = new DataRecordsRequest();
                            // Each visit still at status 0 is sent as 2, and the others keep their
                            // status; for example, statuses 0, 3, 0 become 2, 3, 2.
                            for (int i = 0; i < checkinoutStatusList.size(); i++) {
                                if (checkinoutStatusList.get(i).getStatus() == 0) {
                                    checkinoutStatusList.get(i).setStatus(2);
                                }
                            }
                            ArrayList attData = new ArrayList<AttendanceApprovalData>();
                            // The request holds one AttendanceApprovalData for this employee and
                            // day, with the date in the same yyyy-MM-dd'T'HH:mm:ss format used by
                            // the detail request.
                            attData.add(new AttendanceApprovalData(DateTimeHelper.myDateFormatter(attReqDataItem.getDateObject().getTime(), "yyyy-MM-dd'T'HH:mm:ss"), attReqDataItem.getEmpId(), checkinoutStatusList));
                            attReqEmps.setData(attData);

                            // Queued as request 300, whose reply arrives in the 122/300 case of
                            // handleEvent. The dialog is closed only after the request has been
                            // queued.
                            int eventId = engineObj.addEngineRequest(300, attReqEmps);
                            checkResponse(eventId, getString(R.string.loading), false);
                            final Dialog d = (Dialog) v.getTag();
                            d.dismiss();
                        }
                    }
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() == null || !(v.getTag() instanceof Dialog)) {
                                return;
                            }
                            final Dialog d = (Dialog) v.getTag();
                            d.dismiss();
                        }
                    }, false);
        }
    };
    /**
     * Unlike accept, this dialog shows no counts. Confirming marks every visit at status 0 or 3 as
     * 3 and leaves the others unchanged; for example, statuses 0, 2, 3 become 3, 2, 3.
     */
    View.OnClickListener rejectBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppUtil.confirmAlert(AttendanceApprovalDetailActivityOld.this,
                    getString(R.string.att_rejection_request),
                    getString(R.string.att_rejection_request_msg),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() == null || !(v.getTag() instanceof Dialog)) {
                                return;
                            }

                            ArrayList<CheckInOut> checkinoutStatusList =
                                    new ArrayList<CheckInOut>();
                            checkinoutStatusList = listAdapter.getCheckinoutStatusList();

                            DataRecordsRequest attReqEmps = new DataRecordsRequest();
                            for (int i = 0; i < checkinoutStatusList.size(); i++) {
                                if (checkinoutStatusList.get(i).getStatus() == 0 || checkinoutStatusList.get(i).getStatus() == 3) {
                                    checkinoutStatusList.get(i).setStatus(3);
                                }
                            }
                            ArrayList attData = new ArrayList<AttendanceApprovalData>();
                            attData.add(new AttendanceApprovalData(DateTimeHelper.myDateFormatter(attReqDataItem.getDateObject().getTime(), "yyyy-MM-dd'T'HH:mm:ss"), attReqDataItem.getEmpId(), checkinoutStatusList));
                            attReqEmps.setData(attData);

                            // Sent as the same request 300 as accept, so both buttons finish
                            // through the same reply handling.
                            int eventId = engineObj.addEngineRequest(300, attReqEmps);
                            checkResponse(eventId, getString(R.string.loading), false);
                            final Dialog d = (Dialog) v.getTag();
                            d.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() == null || !(v.getTag() instanceof Dialog)) {
                                return;
                            }
                            final Dialog d = (Dialog) v.getTag();
                            d.dismiss();
                        }
                    }, false);
        }
    };

    TextView statusTxtTv, statusCountTv;

    /**
     * Reads attReqDataItem and the typefaces, so it must run after onCreate has set both. It shows
     * the date in AppConstants.OUTPUT_DATE_FORMAT along with the name and employee id, and wires
     * the back controls and the three buttons.
     */
    public void initUI() {
        headerTitle = findViewById(R.id.header_title);
        gcmMsg = findViewById(R.id.tv_gcm_messages);
        warning_tv = findViewById(R.id.waringTv);
        warning_tv.setVisibility(View.GONE);
        gcmMsg.setVisibility(View.GONE);
        mBackButtonContainerLL = (LinearLayout) findViewById(R.id.backbtnContainerLL);
        backBtn = findViewById(R.id.backbtn);

        apprejNoteLL = findViewById(R.id.apprejNoteLL);

        apprejNoteLL.setVisibility(View.VISIBLE);
        appRejNoteTv = findViewById(R.id.appRejNoteTv);
        appRejNoteTv.setTypeface(Jio_type_light);
        appRejNote2Tv = findViewById(R.id.appRejNote2Tv);
        appRejNote2Tv.setTypeface(Jio_type_light);

        date = findViewById(R.id.attdetdate);
        date.setTypeface(Jio_type_medium);
        date.setText(DateTimeHelper.myDateFormatter(attReqDataItem.getDateObject().getTime(), AppConstants.OUTPUT_DATE_FORMAT));

        name = findViewById(R.id.attdetname);
        name.setTypeface(Jio_type_bold);
        name.setText(attReqDataItem.getName());

        empid = findViewById(R.id.attdetempid);
        empid.setTypeface(Jio_type_light);
        empid.setText(attReqDataItem.getEmpId());
        visitAprLL = findViewById(R.id.visitAprLL);
        visitAprTv = findViewById(R.id.visitAprTv);
        visitAprTv.setTypeface(Jio_type_medium);
        listView = findViewById(R.id.list);
        visitStatustxt = findViewById(R.id.visitStatustxt);
        rejectCountTv = findViewById(R.id.rejectCountTv);
        rejectCountLL = findViewById(R.id.rejectCountLL);

        rejectCountHeadingTV = findViewById(R.id.rejectCountHeadingTV);
        visitAprHeadingTv = findViewById(R.id.visitAprHeadingTv);
        visitAprHeadingTv.setTypeface(Jio_type_medium);

        rejectCountLL.setVisibility(View.VISIBLE);

        visitStatustxt.setTypeface(Jio_type_medium);
        visitstatus = findViewById(R.id.visitstatus);
        visitstatus.setTypeface(Jio_type_medium);
        visitonly = findViewById(R.id.visitonly);
        visitonly.setTypeface(Jio_type_light);
        statusLay = findViewById(R.id.statuslay);
        status = findViewById(R.id.statustxt);
        status.setTypeface(Jio_type_medium);
        status_title = findViewById(R.id.status_title);
        status_title.setTypeface(Jio_type_medium);

        headerTitle.setText(getResources().getString(
                R.string.attendance_details));
        headerTitle.setTypeface(cnnSansBold);
        headerTitle.setTextSize(22);

        // The back container and the back icon both just finish, without setting a result.
        mBackButtonContainerLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        callbtn = findViewById(R.id.attdetcallbtn);
        acceptBtn = findViewById(R.id.attdetacceptbtn);
        rejectBtn = findViewById(R.id.attdetrejectbtn);
        callbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read when the button is clicked. Before the first 5001 reply it is
                // empty, which makes makePhoneCall show the invalid-number toast.
                contactNumber = attRespData != null ? attRespData.getPhoneNo() : "";
                makePhoneCall();
            }
        });
        acceptBtn.setOnClickListener(acceptBtnClickListener);
        rejectBtn.setOnClickListener(rejectBtnClickListener);
        rejectCountTv.setTypeface(Jio_type_medium);
        rejectCountHeadingTV.setTypeface(Jio_type_medium);
    }

    /**
     * An empty or invalid number shows a toast. If CALL_PHONE is granted, the number is dialled
     * with ACTION_CALL and a tel: URI; otherwise the permission is requested, and the launcher
     * callback calls this method again once it is granted.
     */
    public void makePhoneCall() {
        if (!contactNumber.isEmpty()) {
            if (AppUtil.isValidPhone(contactNumber)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactNumber)));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.CALL_PHONE);
                }
            } else {
                CustomToast.showToast(this, getString(R.string.number_invalid));
            }
        } else {
            CustomToast.showToast(this, getString(R.string.number_invalid));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_detail_new);

        // Pads the root by the system bar insets so the content is not drawn under the status or
        // navigation bars, and requests a pass so the padding is applied at once.
        View rootView = findViewById(R.id.manager_approveroot);
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

                return insets;
            });
            ViewCompat.requestApplyInsets(rootView);
        }
        // The engine and typefaces are set before initUI and the first request need them.
        engineObj = EngineController.getInstance();
        cnnSansBold = AppUtil.getOpenSansBoldTypeface(this);
        cnnSansThin = AppUtil.getCnnSansThinTypeface(this);
        Jio_type_bold = AppUtil.getCnnPoppinsSemiBold(this);
        Jio_type_medium = AppUtil.getCnnPoppinsMedium(this);
        Jio_type_light = AppUtil.getCnnPoppinsLight(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            // The entry and the navigation item come from the extras under
            // KEY_ATTENDANCE_APP_OBJECT and the NAVIGATION_ITEM_BUNDLE string.
            attReqDataItem = (ApprovalEntry) mBundle.get("KEY_ATTENDANCE_APP_OBJECT");
            navigationItem = (NavigationMenu.NavigationItem) mBundle.get(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        }
        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    // Denial shows the askpermission toast and no call is made.
                    if (isGranted) makePhoneCall();
                    else CustomToast.showToast(this, getString(R.string.askpermission));
                });
        // The views must exist before the request is sent, because its reply writes to them.
        initUI();
        fetchCheckInOutDetails(true);
    }


    @Override
    public void onStart() {
        // The activity is about to become visible.
        super.onStart();
        // Registered only between onStart and onStop, so broadcasts sent while the screen is
        // stopped are not seen here.
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filters);
    }

    @Override
    public void onStop() {
        // The activity is no longer visible (it is now "stopped")
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The switch is on the action string. Any exception in this method, including one
                // from a null action, is caught and printed.
                switch (intent.getAction()) {

                    case "reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED":
                        NotificationData receivedData = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                        // Notifications for another feature are ignored, and one for this feature
                        // refetches the details with the progress dialog.
                        if (navigationItem.getFeatureId() != receivedData.getFeatureId()) {
                            return;
                        }
                        fetchCheckInOutDetails(true);
                        break;

                    // These two actions are received but cause nothing here.
                    case "reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED":
                        break;

                    case "reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK":
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Joins one coloured "status text : count" entry per item, with <br> between entries. For
     * example, two items give "A : 3<br>B : 1", each part coloured by
     * AppUtil.getAttendanceStatusColor, and an empty list gives "".
     */
    public String visitStatusToText(ArrayList<VisitDetailResponse.VisitStatusItem> statusList) {
        String str = "";

        for (int i = 0; i < statusList.size(); i++) {
            if (i != 0) {
                str += "<br>";

            }
            String statusColor = AppUtil.getAttendanceStatusColor(statusList.get(i).getStatus());

            str += AppUtils.getColoredSpanned(AppUtil.getAttendanceStatusText(statusList.get(i).getStatus()) + " : " + statusList.get(i).getCount(), statusColor);

        }

        return str;
    }

    /**
     * Sets totalVisitCount to the number of visits at status 0, which is the pending total that
     * the accept and reject counts are based on.
     */
    public void visitsPendingCount(ArrayList<StoreVisit> storeVisits) {
        // Reset before counting, so each reply gives a fresh total; for example, statuses 0, 2, 0,
        // 3 give 2.
        totalVisitCount = 0;
        for (int i = 0; i < storeVisits.size(); i++) {
            if (storeVisits.get(i).getStatus() == 0) {
                totalVisitCount++;
            }
        }
    }

}
