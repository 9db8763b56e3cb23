/*
 * Shows one attendance request to a manager: the employee, the date, a colour-coded status,
 * per-status visit counts and the list of store visits for that day. onCreate reads the request
 * item from the intent extras, builds the screen in initUI, then queues engine request 121 for the
 * day's check-in/out details. handleEvent receives engine results by id: 121 fills the visit list
 * and status summary, 122 reports the outcome of an approve or reject call and closes the screen
 * with a result. The accept and reject listeners each confirm with a dialog before they queue
 * request 122 with status 2 or 3. A local broadcast receiver, live between onStart and onStop,
 * re-runs the fetch when a notification for this screen's feature arrives.
 */
package reliance.jiobeatplannerx.ui;

import android.Manifest;
import android.annotation.SuppressLint;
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

import com.google.gson.Gson;

import java.util.ArrayList;

import app.config.AppConstants;
import app.config.MobileConfigDefaults;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.AttendanceDetailAdapter;
import reliance.jiobeatplannerx.beans.StoreVisit;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.ApprovalHistoryResponse;
import reliance.jiobeatplannerx.beans.network.ApprovalRequest;
import reliance.jiobeatplannerx.beans.network.AttendanceDetailRequest;
import reliance.jiobeatplannerx.beans.network.DataItemsRequest;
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
 * Depends on the intent extras set up in onCreate; initUI and every request builder read
 * attReqDataItem, so it must be in place before either runs.
 */
public class AttendanceManagerApprovalDetailActivity extends BaseActivity {
    LinearLayout statusLay;
    AttendanceDetailAdapter listAdapter;
    TextView status;
    Typeface Jio_type_bold, Jio_type_light, Jio_type_medium;
    TextView wid, img_mob, img_wid, mobno;
    TextView headerTitle, gcmMsg;
    private LinearLayout visitAprLL;
    ImageView backBtn;
    TextView status_title, date, empid, name;
    private LinearLayout mBackButtonContainerLL;
    LinearLayout apprejNoteLL;
    private EngineController engineObj = null;
    RelativeLayout attdetmobdetails;
    TextView visitstatus, visitonly, visitStatustxt;
    ListView listView;
    ImageView callbtn;
    Button acceptBtn, rejectBtn;
    private long lastCheckedOutOn;
    private long firstCheckInOn;
    private ArrayList<StoreVisit> mAttDetailList;
    private LinearLayout rejectCountLL;
    /**
     * Set only by a 5001 response to request 121, so it stays null until the first successful
     * fetch; the call button's listener reads the phone number from it.
     */
    private VisitDetailResponse.VisitDetail attRespData;
    /**
     * The approval-history row passed in under "KEY_ATTENDANCE_APP_OBJECT"; its employee id and
     * created-on date identify the attendance record in both the detail fetch and the
     * approve/reject request.
     */
    private ApprovalHistoryResponse.ApprovalHistoryItem attReqDataItem;
    private int totalHoursCompleted;
    TextView waringTv;
    private static final int CALL_PHONE_PERMISSION = 5;
    NavigationMenu.NavigationItem navigationItem;
    /**
     * Registered in onCreate; its callback calls makePhoneCall again on grant, so contactNumber
     * must still hold the number when the user answers the prompt.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;

    /**
     * Gets its three actions added in onStart, right before the receiver is registered with it.
     */
    final IntentFilter filters = new IntentFilter();

    /**
     * Starts empty, so makePhoneCall shows the invalid-number toast if it is reached before a
     * number has been copied in.
     */
    String contactNumber="";

    /**
     * Asks the engine for one employee's check-in/out details on one date, taken from
     * attReqDataItem; the reply is handled in handleEvent under event id 121. Both callers pass
     * true, so a loading indicator is shown each time.
     */
    private void fetchCheckInOutDetails(boolean isLoading) {
        AttendanceDetailRequest attendanceDetailRequest = new AttendanceDetailRequest();
        attendanceDetailRequest.setEmpId(attReqDataItem.getEmployeeId());
        attendanceDetailRequest.setDate(attReqDataItem.getCreatedOn());
        // The returned id is what checkResponse uses to track this request while the loading
        // message shows.
        int mReqId = engineObj.addEngineRequest(121, attendanceDetailRequest);
        if (isLoading)
            checkResponse(mReqId, getString(R.string.loading), false);
    }


    private ArrayList<StoreVisit> getTestData() {
        String responseInfo= MobileConfigDefaults.getTestData(121);
        VisitDetailResponse attendanceUserResponse= new Gson().fromJson(responseInfo, VisitDetailResponse.class);
        StoreVisit visit;
        for (int i=0;i<attendanceUserResponse.getResult().getAttendanceuser().size();i++){
            visit=attendanceUserResponse.getResult().getAttendanceuser().get(i);
            visit.setCheckInDate(DateTimeHelper.getTimeFromString(visit.getCheckedInOn()));
            visit.setCheckOutDate(DateTimeHelper.getTimeFromString(visit.getCheckedOutOn()));
        }
        return attendanceUserResponse.getResult().getAttendanceuser();
    }

    /**
     * Single entry point for engine results; eventId picks the branch and data is expected to be
     * an ApiPacket whose respBean holds the parsed reply and, for 122, whose reqBean holds the
     * request that was sent.
     */
    @Override
    public void handleEvent(int eventId, Object data) {
        // A null packet has no id or body to work with, so the progress dialog is dropped and the
        // generic no-data toast is shown for any event.
        if (data == null) {
            dismissProgressDialogue();
            CustomToast.showToast(this, getString(R.string.no_data_found));
            return;
        }
        ApiPacket response = (ApiPacket) data;
        // Runs for every packet before the switch, so slow-network and app-version checks apply to
        // both request types.
        showNetworkSlowMessage(response.requestTime);
        checkAppUpdatedVersion(this, response);
        final VisitDetailResponse json;
        switch (eventId) {

            case 121:
                dismissProgressDialogue();
                json = (VisitDetailResponse) response.respBean;
                // Only status 5001 counts as success; it is the only branch that updates the visit
                // summary, attRespData and mAttDetailList.
                if (json != null && json.getStatus() == 5001) {

                    // visitStatusToText returns HTML with colour spans and <br> breaks, so it goes
                    // through Html.fromHtml rather than plain setText.
                    visitStatustxt.setText(Html.fromHtml(visitStatusToText(json.getResult().getVisitStatus())));

                    attRespData = json.getResult();
                    // The attendance list is copied into a new ArrayList and the adapter is later
                    // built over this copy.
                    mAttDetailList = new ArrayList<>(json.getResult().getAttendanceuser());
                }
                else if (json == null)
                    CustomToast.showToast(this, getString(R.string.no_data_found));
                else if(json!=null && json.getStatus() == 5023 || json.getStatus() == 5022){
                    // A 5023 or 5022 status shows the session-timed-out dialog; the dialog passes
                    // itself as the clicked view's tag, and only then is the user logged out and
                    // the dialog closed.
                    AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                Dialog errorDialog = (Dialog) view.getTag();
                                AppUtil.logoutActivity(AttendanceManagerApprovalDetailActivity.this, false);
                                errorDialog.dismiss();
                            }
                        }
                    }, null, true);
                }
                else if (json.getStatus()==5021){
                    // Status 5021 means the account is logged in elsewhere: the button clears all
                    // shared preferences, opens LoginActivity and finishes this screen. The dialog
                    // is built with false as its last argument, unlike the session dialogs.
                    AppUtil.errorDialog(this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                Dialog errorDialog = (Dialog) view.getTag();
                                SPref.clearSharePref();
                                startActivity(new Intent(AttendanceManagerApprovalDetailActivity.this, LoginActivity.class));
                                AttendanceManagerApprovalDetailActivity.this.finish();
                                errorDialog.dismiss();
                            }
                        }
                    }, null, false);
                }
                else if(json!=null && json.getStatus() == 5023 || json.getStatus() == 5022 || json.getStatus() == 5025) {
                    // Catches 5025, which the earlier branches do not, and handles it like the
                    // other session-timeout case by logging out from the dialog button.
                    AppUtil.errorDialog(this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                Dialog errorDialog = (Dialog) view.getTag();
                                AppUtil.logoutActivity(AttendanceManagerApprovalDetailActivity.this, false);
                                errorDialog.dismiss();
                            }
                        }
                    }, null, true);
                }
                else
                    CustomToast.showToast(this, json.getMessage());

                // The adapter is rebuilt after every branch of this case, so it shows whatever
                // mAttDetailList currently holds. On anything other than a 5001 response, that is
                // the list from an earlier successful fetch. With no list yet there is nothing to show.
                if (mAttDetailList == null)
                    break;
                // A fresh adapter is set each time instead of notifying the old one, so the
                // ListView always binds to the current list object.
                listAdapter = new AttendanceDetailAdapter(this, mAttDetailList);
                listView.setAdapter(listAdapter);
                break;


            // Reply to an approve or reject request queued by the two confirmation dialogs.
            case 122:
                dismissProgressDialogue();
                // Only respcode 100 carries a parsed body; any other code is handed to
                // checkResponse, which receives the code itself rather than a request id.
                if (response.respcode == 100) {
                    PendingFlagsResponse json1 = (PendingFlagsResponse) response.respBean;
                    if (json1 != null && json1.getStatus() == 5001) {
                        //Add to Sharepref
                        SPref.setString(getString(R.string.sharepref_ispendingflag), (json1.getResult().getIspendingflag()));
                        if (json1.getResult().getIspendingflag().equals("false")) {
                            Intent intentX = new Intent(this, SplashActivity2.class);
                            // When the server reports no pending flags, this posts a jump to
                            // SplashActivity2. The result-returning finish below is posted with
                            // the same one-second delay, so both tasks run, with the splash task
                            // queued first; it sets the same result before it finishes.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setResult(RESULT_OK, new Intent().putExtra("KEY_ATTENDANCE_DATA", true));
                                    startActivity(intentX);
                                    finish();

                                }
                            }, 1000);
                        }

                        // The outcome toast is chosen from the request that was sent, not the
                        // reply: the first ApprovalRequest in the DataItemsRequest holds 2 for
                        // approve or 3 for reject, so an accept click yields 2 and the "Approved"
                        // toast.
                        int reqStatusId=((DataItemsRequest)response.reqBean).getData().get(0).getStatus();
                        // Any other status value shows no toast, but the screen still closes after
                        // the delay below.
                        if(reqStatusId==2)
                            CustomToast.showCustomErrorToast(this, "Attendance Approved Successfully.", true);
                        else if(reqStatusId==3)
                            CustomToast.showCustomErrorToast(this, "Attendance Rejected Successfully.", true);
                        // The one-second delay leaves time for the success toast to show before
                        // the screen finishes and returns "KEY_ATTENDANCE_DATA" = true to the
                        // caller.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent();
                                i.putExtra("KEY_ATTENDANCE_DATA", true);
                                setResult(RESULT_OK, i);
                                finish();
                            }
                        }, 1000);

                    }
                    else if (json1.getStatus()==5021){
                        // Same already-logged-in handling as in case 121: clear preferences, go to
                        // login and finish.
                        AppUtil.errorDialog(this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    Dialog errorDialog = (Dialog) view.getTag();
                                    SPref.clearSharePref();
                                    startActivity(new Intent(AttendanceManagerApprovalDetailActivity.this, LoginActivity.class));
                                    AttendanceManagerApprovalDetailActivity.this.finish();
                                    errorDialog.dismiss();
                                }
                            }
                        }, null, false);
                    }
                    else if(json1.getStatus() == 5023 || json1.getStatus() == 5022 || json1.getStatus() == 5025){
                        // 5023, 5022 and 5025 all lead to the session-timeout dialog whose button
                        // logs the user out.
                        AppUtil.errorDialog(this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    Dialog errorDialog = (Dialog) view.getTag();
                                    AppUtil.logoutActivity(AttendanceManagerApprovalDetailActivity.this, false);
                                    errorDialog.dismiss();
                                }
                            }
                        }, null, true);
                    }
                    else
                        CustomToast.showToast(this, getString(R.string.no_data_found));
                }
                else {
                    // Passes the raw transport code so the shared base-class handler can report
                    // it; the empty string means no loading message is shown.
                    checkResponse(response.respcode, "", false);
                }

                break;

        }
    }


    /**
     * Must run after onCreate has loaded the typefaces and attReqDataItem, since nearly every view
     * here is styled or filled from them.
     */
    @SuppressLint("WrongViewCast")
    public void initUI() {
        headerTitle = findViewById(R.id.header_title);
        gcmMsg = findViewById(R.id.tv_gcm_messages);
        gcmMsg.setVisibility(View.GONE);
        waringTv=findViewById(R.id.waringTv);
        waringTv.setTypeface(Jio_type_medium);

        mBackButtonContainerLL = findViewById(R.id.backbtnContainerLL);
        visitAprLL=findViewById(R.id.visitAprLL);
        rejectCountLL=findViewById(R.id.rejectCountLL);
        visitAprLL.setVisibility(View.GONE);
        rejectCountLL.setVisibility(View.GONE);

        //Back Icon Handled
        backBtn = findViewById(R.id.backbtn);

        apprejNoteLL = findViewById(R.id.apprejNoteLL);
        apprejNoteLL.setVisibility(View.GONE);


        status_title = findViewById(R.id.status_title);
        status_title.setTypeface(Jio_type_medium);

        date = findViewById(R.id.attdetdate);
        date.setTypeface(Jio_type_medium);
        // The date comes from the request item's created-on date, formatted with the app's output
        // date pattern.
        date.setText(DateTimeHelper.myDateFormatter(attReqDataItem.getCreatedOnDate().getTime(), AppConstants.OUTPUT_DATE_FORMAT));
        name = findViewById(R.id.attdetname);
        name.setTypeface(Jio_type_bold);
        // The name shown is the display name from the stored login response, while the employee id
        // below comes from the request item.
        name.setText(baseEngObj.respLoginBean.getResult().getDisplayName());

        empid = findViewById(R.id.attdetempid);
        empid.setTypeface(Jio_type_light);
        empid.setText(attReqDataItem.getEmployeeId());

        visitStatustxt = findViewById(R.id.visitStatustxt);
        visitStatustxt.setTypeface(Jio_type_medium);

        visitstatus = findViewById(R.id.visitstatus);
        visitstatus.setTypeface(Jio_type_medium);

        visitonly = findViewById(R.id.visitonly);
        visitonly.setTypeface(Jio_type_light);

        listView = findViewById(R.id.list);
        attdetmobdetails = findViewById(R.id.attdetmobdetails);
        statusLay = findViewById(R.id.statusLay);

        status = findViewById(R.id.statustxt);
        status.setTypeface(Jio_type_medium);
        statusLay.setVisibility(View.VISIBLE);
        status.setText(AppUtil.getAttendanceStatusText(attReqDataItem.getStatus()));

        // Minimum time spent required for a full present status, read from configuration; it is
        // compared directly against getTimespent.
        int minMyAttTime=AppUtil.myAttendanceMinTimeConfig();
        // Status codes map to colours: 0, 6 and 10 yellow; 3, 4, 7, 8 and 12 red; 1, 2, 9 and 11
        // green, but orange with the minimum-hours message appended when time spent is below
        // minMyAttTime. For example, status 9 with time spent below the minimum shows the status
        // text plus the message, in orange.
        if (this.attReqDataItem.getStatus() == 0) {
            status.setTextColor(getResources().getColor(R.color.status_yellow));
        } else if (this.attReqDataItem.getStatus() == 6) {
            status.setTextColor(getResources().getColor(R.color.status_yellow));
        } else if (this.attReqDataItem.getStatus() == 9) {
            if (this.attReqDataItem.getTimespent() < minMyAttTime) {
                status.setText(AppUtil.getAttendanceStatusText(this.attReqDataItem.getStatus()) + " " + AppUtil.myAttendanceMinHoursMessage(minMyAttTime));
                status.setTextColor(getResources().getColor(R.color.status_orange));
            } else {
                status.setTextColor(getResources().getColor(R.color.status_green));
            }
        } else if (this.attReqDataItem.getStatus() == 2) {
            if (this.attReqDataItem.getTimespent() < minMyAttTime) {
                status.setText(AppUtil.getAttendanceStatusText(this.attReqDataItem.getStatus()) + " " + AppUtil.myAttendanceMinHoursMessage(minMyAttTime));
                status.setTextColor(getResources().getColor(R.color.status_orange));
            } else {
                status.setTextColor(getResources().getColor(R.color.status_green));
            }
        } else if (this.attReqDataItem.getStatus() == 1) {
            if (this.attReqDataItem.getTimespent() < minMyAttTime) {
                status.setText(AppUtil.getAttendanceStatusText(this.attReqDataItem.getStatus()) + " " + AppUtil.myAttendanceMinHoursMessage(minMyAttTime));
                status.setTextColor(getResources().getColor(R.color.status_orange));
            } else {
                status.setTextColor(getResources().getColor(R.color.status_green));
            }
        } else if (this.attReqDataItem.getStatus() == 3) {
            status.setTextColor(getResources().getColor(R.color.status_red));
        } else if (this.attReqDataItem.getStatus() == 4) {
            status.setTextColor(getResources().getColor(R.color.status_red));
        } else if (this.attReqDataItem.getStatus() == 7) {
            status.setTextColor(getResources().getColor(R.color.status_red));
        } else if (this.attReqDataItem.getStatus() == 8) {
            status.setTextColor(getResources().getColor(R.color.status_red));
        } else if (this.attReqDataItem.getStatus() == 10) {
            status.setTextColor(getResources().getColor(R.color.status_yellow));
        } else if (this.attReqDataItem.getStatus() == 12) {
            status.setTextColor(getResources().getColor(R.color.status_red));
        } else if (this.attReqDataItem.getStatus() == 11) {
            if (this.attReqDataItem.getTimespent() < minMyAttTime) {
                status.setText(AppUtil.getAttendanceStatusText(this.attReqDataItem.getStatus()) + " " + AppUtil.myAttendanceMinHoursMessage(minMyAttTime));
                status.setTextColor(getResources().getColor(R.color.status_orange));
            } else {
                status.setTextColor(getResources().getColor(R.color.status_green));
            }
        } else {
            // Any code not listed above hides the whole status row instead of showing unstyled
            // text.
            statusLay.setVisibility(View.GONE);
        }


        headerTitle.setText(getResources().getString(R.string.attendance_details));
        headerTitle.setTypeface(cnnSansBold);
        headerTitle.setTextSize(22);


        // The container and the icon both just finish the activity, so no result is set and the
        // caller sees a cancelled result.
        mBackButtonContainerLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                finish();

            }
        });


        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });


        callbtn = findViewById(R.id.attdetcallbtn);
        acceptBtn = findViewById(R.id.attdetacceptbtn);
        rejectBtn = findViewById(R.id.attdetrejectbtn);

        // All three action buttons start hidden; their listeners are still attached so they work
        // if the buttons are shown.
        callbtn.setVisibility(View.GONE);
        acceptBtn.setVisibility(View.GONE);
        rejectBtn.setVisibility(View.GONE);

        callbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The number is read at click time from the last successful 121 reply, so it
                // reflects the most recent refresh.
                contactNumber = attRespData.getPhoneNo();
                makePhoneCall();

            }
        });

        // Both listeners are instance fields created with the activity, so they exist before
        // initUI runs.
        acceptBtn.setOnClickListener(acceptBtnClickListener);

        rejectBtn.setOnClickListener(rejectBtnClickListener);
    }

    /**
     * Empty and malformed numbers both end in the invalid-number toast. With a valid number it
     * dials directly when CALL_PHONE is granted; otherwise it asks for the permission and the
     * launcher callback re-enters this method. Any exception from starting the call is caught and
     * only printed.
     */
    public void makePhoneCall() {

        if(!contactNumber.isEmpty()) {

            if(AppUtil.isValidPhone(contactNumber)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + contactNumber));
                        startActivity(callIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Asynchronous: nothing is dialled here; a grant triggers a fresh call to
                    // makePhoneCall from the launcher callback.
                    requestPermissionLauncher.launch(Manifest.permission.CALL_PHONE);
                }
            }else{
                CustomToast.showToast(this, getString(R.string.number_invalid));
            }
        }
        else{
            CustomToast.showToast(this, getString(R.string.number_invalid));
        }

    }


    /**
     * Order matters: layout and insets first, then the engine, typefaces and intent data that
     * initUI needs, then the permission launcher, and the fetch last so its views exist when the
     * reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_detail_new);
        final View root = findViewById(R.id.manager_approveroot);
        if (root != null) {
            // Pads the root by the system bar insets so content is not drawn under the status or
            // navigation bars; requestApplyInsets makes the listener run now rather than on the
            // next layout pass.
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets1) -> {
                Insets bars = insets1.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets1;
            });
            ViewCompat.requestApplyInsets(root);
        }
        // The engine is a shared singleton; requests queued here come back through handleEvent.
        engineObj = EngineController.getInstance();
        cnnSansBold = AppUtil.getOpenSansBoldTypeface(this);
        cnnSansThin = AppUtil.getCnnSansThinTypeface(this);
        Jio_type_bold = AppUtil.getCnnPoppinsSemiBold(this);
        Jio_type_medium = AppUtil.getCnnPoppinsMedium(this);
        Jio_type_light = AppUtil.getCnnPoppinsLight(this);

        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            // Extras are read without a null check on the bundle; the item key is a literal, while
            // the navigation item uses a string resource as its key.
            this.attReqDataItem = (ApprovalHistoryResponse.ApprovalHistoryItem) b.get("KEY_ATTENDANCE_APP_OBJECT");
            this.navigationItem = (NavigationMenu.NavigationItem) b.get(getString(R.string.NAVIGATION_ITEM_BUNDLE));

        }
        
        // Activity result launchers have to be registered before the activity is started, which is
        // why this happens in onCreate and not on the call button's click.
        requestPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    if (isGranted) {
                        makePhoneCall();
                    } else {
                        CustomToast.showToast(AttendanceManagerApprovalDetailActivity.this, getString(R.string.askpermission));
                    }
                });

        // initUI reads attReqDataItem, so it cannot run before the extras above are read.
        initUI();

        // Shows the loading indicator while the day's details are fetched; the list stays empty
        // until a 5001 reply.
        fetchCheckInOutDetails(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Adds the three actions on every start; the filter is a field, so the same object is
        // reused across registrations.
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        // Registration is paired with onStop, so broadcasts are only received while the screen is
        // started.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filters);

    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregistering here keeps the local broadcast manager from holding this activity after it
        // is stopped.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

    }

    /**
     * Handles receiver events from various other classes in the application
     * <br/>
     * If an event happens when the activity is no longer in the foreground, such effects are not handled
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        // Any exception, such as a missing action, notification extra or navigation item, is
        // caught and only printed, so a bad broadcast never reaches the activity.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    //Do nothing

                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    NotificationData mData = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                    // Only notifications whose feature id matches this screen's navigation item
                    // trigger a refresh; the rest are ignored.
                    if (navigationItem.getFeatureId() != mData.getFeatureId()) {
                        return;
                    }
                    fetchCheckInOutDetails(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Approving goes through a confirmation dialog; nothing is sent unless the positive button is
     * pressed.
     */
    View.OnClickListener acceptBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            AppUtil.confirmAlert(AttendanceManagerApprovalDetailActivity.this, getString(R.string.approval_request), getString(R.string.approval_request_msg), new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The dialog passes itself as the clicked view's tag; without a Dialog tag the
                    // click does nothing, and no request is queued.
                    if (v.getTag() != null && v.getTag() instanceof Dialog) {

                        DataItemsRequest dataItemsRequest = new DataItemsRequest();
                        ArrayList<ApprovalRequest> approvalRequestList = new ArrayList<>();
                        // A one-item list: this employee, this created-on date and status 2, which
                        // handleEvent's case 122 later reads back to choose the "Approved" toast.
                        approvalRequestList.add(new ApprovalRequest(attReqDataItem.getEmployeeId(), attReqDataItem.getCreatedOn(),2));
                        dataItemsRequest.setData(approvalRequestList);

                        // Request id 122 routes the reply to the approve/reject branch of
                        // handleEvent; the loading message stays until that reply arrives.
                        int mReqId = engineObj.addEngineRequest(122, dataItemsRequest);
                        checkResponse(mReqId, getString(R.string.loading), false);

                        ((Dialog) v.getTag()).dismiss();
                    }

                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                        ((Dialog) v.getTag()).dismiss();
                    }

                }
            },false);

        }
    };


    /**
     * Mirrors the accept flow, with its own dialog texts and status 3.
     */
    View.OnClickListener rejectBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AppUtil.confirmAlert(AttendanceManagerApprovalDetailActivity.this, getString(R.string.att_rejection_request), getString(R.string.att_rejection_request_msg), new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                        DataItemsRequest dataItemsRequest = new DataItemsRequest();
                        ArrayList<ApprovalRequest> approvalRequestList = new ArrayList<>();
                        // Status 3 is what makes case 122 show the "Rejected" toast.
                        approvalRequestList.add(new ApprovalRequest(attReqDataItem.getEmployeeId(), attReqDataItem.getCreatedOn(),3));
                        dataItemsRequest.setData(approvalRequestList);

                        int mReqId = engineObj.addEngineRequest(122, dataItemsRequest);
                        checkResponse(mReqId, getString(R.string.loading), false);

                        ((Dialog) v.getTag()).dismiss();
                    }

                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                        ((Dialog) v.getTag()).dismiss();
                    }

                }
            },false);

        }
    };

    /**
     * Builds one HTML line per visit status, "label : count", each wrapped in a span coloured for
     * that status, with <br> between lines. For two items, say status A with count 3 and B with
     * count 1, the result is the A line, then <br>, then the B line. An empty list returns an
     * empty string.
     */
    public String visitStatusToText(ArrayList<VisitDetailResponse.VisitStatusItem> visitStatuses) {
        String status = "";
        for (int i = 0; i < visitStatuses.size(); i++) {
            // The separator is added before every item except the first, so there is no leading or
            // trailing break.
            if (i != 0) status += "<br>";

            String hexCode = AppUtil.getAttendanceStatusColor(visitStatuses.get(i).getStatus());
            // The label and the colour both come from the status code, so the text and its colour
            // stay consistent with the main status row.
            status += AppUtils.getColoredSpanned(AppUtil.getAttendanceStatusText(visitStatuses.get(i).getStatus())+" : "+visitStatuses.get(i).getCount(), hexCode);
        }

        return status;
    }

}
