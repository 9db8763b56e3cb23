/*
 * Lists the team's daily claims for one date and lets a manager approve or reject the selected
 * ones. The date comes from the launching intent, and `onResume` fetches claims for it (request
 * 207). `handleEvent` receives the reply and rebuilds the list adapter. The static
 * `dailyClaimItems` list is shared by the adapter callbacks, the select-all box and the
 * approve/reject buttons. Selected items go out as a batch status update (request 239). A
 * successful update re-fetches the list and may return to the splash screen.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.DailyClaimAdapter;
import reliance.jiobeatplannerx.beans.DailyClaimItem;
import reliance.jiobeatplannerx.beans.network.ClaimStatusResponse;
import reliance.jiobeatplannerx.beans.network.DateRequest;
import reliance.jiobeatplannerx.beans.network.RecordListResponse;
import reliance.jiobeatplannerx.beans.network.StatusUpdateListRequest;
import reliance.jiobeatplannerx.beans.network.StatusUpdateRequest;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Data arrives only through the base class's `handleEvent` callback, and the `addEngineRequest`
 * ids (207, 239) must match the `switch` cases there.
 */
public class ClaimApprovalDailyDetailActivity extends BaseActivity {
    /**
     * Holds the date as a "dd-MM-yyyy" string, the format the arrow listeners parse and write
     * back. It is sent as-is in every claims request and passed to detail screens.
     */
    String date;

    /**
     * Static, so one list is shared across instances and outlives a recreated activity. The
     * adapter, the checkbox handlers and the approve/reject buttons all read it. `handleEvent` may
     * replace it with a new list or clear it in place.
     */
    public static ArrayList<DailyClaimItem> dailyClaimItems;
    TextView headerTxt;
    RelativeLayout nextButton, prevButton;
    TextView headerTitle;
    LinearLayout mBackButtonContainerLL;
    ListView listView;
    DailyClaimAdapter myClaimsListAdapter;
    Button mButtonApprove,mButtonReject;
    CheckBox mSelectAllCB;
    int index = 0;
    /**
     * Set by `onUserDetailClick` before `showDialog` runs, so the dialog's map and list buttons
     * know which row to open.
     */
    int selectedPostion = 0;
    String TAG = "ClaimApprovalDailyDetailActivity";

    /**
     * Must run after `setContentView` and after `date` is read, because it writes `date` into the
     * header.
     */
    private void initUI() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        prevButton = findViewById(R.id.lt);
        nextButton = findViewById(R.id.rt);
        headerTxt = findViewById(R.id.headTxt);
        listView = findViewById(R.id.lv);
        headerTitle = findViewById(R.id.header_title);
        mBackButtonContainerLL = findViewById(R.id.backbtnContainerLL);
        // The previous/next-day buttons start hidden, yet their listeners are still attached, so
        // making them visible is enough to enable date paging.
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        prevButton.setOnClickListener(ltClickListener);
        nextButton.setOnClickListener(rtClickListener);
        headerTitle.setText("Claims Approval");
        headerTxt.setText(date);
        mBackButtonContainerLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mButtonApprove = (Button)findViewById(R.id.btnapprove);
        mButtonApprove.setTypeface(cnnSansBold);
        mButtonApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // `valid` and `selectedList` are built at click time. Any change to the
                    // selection while the confirm dialog is open is not included in the request.
                    boolean valid = false;
                    ArrayList<StatusUpdateRequest> selectedList = new ArrayList<>();
                    if (dailyClaimItems != null)
                    for (DailyClaimItem item : dailyClaimItems) {
                        if (item.isSelected()) {
                            valid = true;
                            // Status 2 marks an item for approval; `handleEvent` reads the first
                            // element's status back to choose the success toast.
                            selectedList.add(new StatusUpdateRequest(item.getEmployeeId(), item.getDate(), 2, ""));
                        }
                    }

                    if (valid) {
                        AppUtil.confirmAlert(ClaimApprovalDailyDetailActivity.this, ClaimApprovalDailyDetailActivity.this.getString(R.string.approval_request_claims),
                                ClaimApprovalDailyDetailActivity.this.getString(R.string.approval_request_msg_claims), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The confirm dialog passes itself as the button's tag.
                                        // The request is sent only when that tag is a `Dialog`,
                                        // which also guarantees the cast and `dismiss` below
                                        // succeed.
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            StatusUpdateListRequest recordListRequest = new StatusUpdateListRequest();
                                            recordListRequest.setData(selectedList);
                                            // Sends one batch request for all selected items. The
                                            // returned request id and the loading text are then
                                            // passed to `checkResponse`.
                                            int requestId = EngineController.engObj.addEngineRequest(239, recordListRequest);
                                            checkResponse(requestId, getString(R.string.loading), false);

                                            Dialog dialog = (Dialog) v.getTag();
                                            dialog.dismiss();
                                        }
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) v.getTag();
                                            dialog.dismiss();
                                        }
                                    }
                                }, false);
                    } else {
                        // With no items selected, or a null list, only a toast is shown and no
                        // dialog opens.
                        CustomToast.showCustomErrorToast(ClaimApprovalDailyDetailActivity.this, "Kindly select at least one item for approval", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.error(TAG, "Approve EXCEPTION is : " + e, true);
                }
            }
        });

        mButtonReject = (Button)findViewById(R.id.btnreject);
        mButtonReject.setTypeface(cnnSansBold);
        mButtonReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    boolean valid = false;
                    ArrayList<StatusUpdateRequest> selectedList = new ArrayList<>();

                    if (dailyClaimItems != null)
                    for (DailyClaimItem item : dailyClaimItems) {
                        if (item.isSelected()) {
                            valid = true;
                            // Same flow as Approve except status 3, which `handleEvent` maps to
                            // the "Claims Rejected" toast.
                            selectedList.add(new StatusUpdateRequest(item.getEmployeeId(), item.getDate(), 3, ""));
                        }
                    }
                    if (valid) {
                        AppUtil.confirmAlert(ClaimApprovalDailyDetailActivity.this, ClaimApprovalDailyDetailActivity.this.getString(R.string.rejection_request_claims),
                                ClaimApprovalDailyDetailActivity.this.getString(R.string.rejection_request_msg_claims), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            StatusUpdateListRequest recordListRequest = new StatusUpdateListRequest();
                                            recordListRequest.setData(selectedList);
                                            int requestId = EngineController.engObj.addEngineRequest(239, recordListRequest);
                                            checkResponse(requestId, getString(R.string.loading), false);

                                            Dialog dialog = (Dialog) v.getTag();
                                            dialog.dismiss();
                                        }
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) v.getTag();
                                            dialog.dismiss();
                                        }
                                    }
                                }, false);

                    } else {
                        CustomToast.showCustomErrorToast(ClaimApprovalDailyDetailActivity.this, "Kindly select at least one item for rejection", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.error(TAG, "Reject EXCEPTION is : " + e, true);
                }
            }
        });

        // Select-all sets every item's flag to the box's new state, then rebuilds the adapter.
        mSelectAllCB = (CheckBox)findViewById(R.id.selallcbox);
        mSelectAllCB.setTypeface(cnnSansBold);
        mSelectAllCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               boolean status = ((CheckBox)v).isChecked();
                if (dailyClaimItems == null) return;

                for (DailyClaimItem item : dailyClaimItems) {
                    if (status) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                // Passes `false` so the flags just set are kept and not cleared.
                setDataInListView(dailyClaimItems, false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claimapprovaldetail);
        // Pads the root by the system-bar insets so content is not drawn under the status or
        // navigation bars. The listener returns the insets unchanged so child views still receive
        // them.
        final View root = findViewById(R.id.claimapprove_root);
        if (root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Apply padding to the view based on the system insets
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

                return insets;
            });

            // Request insets be dispatched to the view.
            ViewCompat.requestApplyInsets(root);
        }
        // Read before `initUI`, which shows this value in the header. If the extra is missing,
        // `date` stays null.
        date = getIntent().getStringExtra("date");
        initUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses a shared menu and hides items 0, 1 and 3, leaving item 2 visible as the only
        // action.
        getMenuInflater().inflate(R.menu.menu_team_pob, menu);
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(3).setVisible(false);
        // Item 2's icon is a glyph from the icon font, tinted with the app-bar colour and sized to
        // 38 dp.
        TextDrawable tickIcon = new TextDrawable(ClaimApprovalDailyDetailActivity.this, AppUtil.getIcomoonTypeface(ClaimApprovalDailyDetailActivity.this), R.string.flag);
        tickIcon.setColor(getResources().getColor(R.color.AppBarIcon));
        tickIcon.setSizeDP(ClaimApprovalDailyDetailActivity.this, 38);
        menu.getItem(2).setIcon(tickIcon);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu selection opens the claim legend dialog in mode 2.
        AppUtil.claimLegendsAlertDialog(this, 2);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the shared list with four fixed sample items covering statuses A, P, UC and R.
     */
    public void initDummyData() {
        dailyClaimItems = new ArrayList<>();
        DailyClaimItem item = new DailyClaimItem();
        item.setName("Harry Potter");
        item.setEmployeeId("12345627");
        item.setClaimAmount("300");
        item.setTotalPoints("5");
        item.setStatus("A");
        dailyClaimItems.add(item);

        DailyClaimItem item1 = new DailyClaimItem();
        item1.setName("Harry Potter 2");
        item1.setEmployeeId("12345637");
        item1.setClaimAmount("100");
        item1.setTotalPoints("5");
        item1.setStatus("P");//P-pending, A-Approved, R-Rejected, UC-Unclaimed, UP-Updated
        dailyClaimItems.add(item1);

        DailyClaimItem item3 = new DailyClaimItem();
        item3.setName("Harry Potter 3");
        item3.setEmployeeId("12345647");
        item3.setClaimAmount("0");
        item3.setTotalPoints("15");
        item3.setStatus("UC");//P-pending, A-Approved, R-Rejected, UC-Unclaimed, UP-Updated
        dailyClaimItems.add(item3);

        DailyClaimItem item4 = new DailyClaimItem();
        item4.setName("Harry Potter 4");
        item4.setEmployeeId("12345657");
        item4.setClaimAmount("300");
        item4.setTotalPoints("50");
        item4.setStatus("R");//P-pending, A-Approved, R-Rejected, UC-Unclaimed, UP-Updated
        dailyClaimItems.add(item4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in `onResume` rather than `onCreate` reloads the list each time the user
        // returns, for example after approving claims in the employee detail screen.
        getClaimsData();
    }

    public void showData() {
        // Builds a fresh adapter on every call instead of notifying the old one, so any replaced
        // list reference is picked up.
        myClaimsListAdapter = new DailyClaimAdapter(ClaimApprovalDailyDetailActivity.this, dailyClaimItems, mItemClickListeners);
        listView.setAdapter(myClaimsListAdapter);
    }

    DailyClaimAdapter.DailyClaimClickListener mItemClickListeners = new DailyClaimAdapter.DailyClaimClickListener() {

        @Override
        public void onCheckBoxClick(DailyClaimItem item) {
            // `status` ends true only if every item is selected after this click. For example,
            // with three items of which two are selected, checking the third makes it true and
            // ticks select-all; unchecking any one clears it.
            boolean status = true;
            for(DailyClaimItem listItem: dailyClaimItems){
                // Items are matched by employee id, so every row with the same id takes the
                // clicked row's flag.
                if(listItem.getEmployeeId().equals(item.getEmployeeId())){
                     listItem.setSelected(item.isSelected());
                }

                if(!listItem.isSelected()){
                    status = false;
                }
            }
            if(status == false){
                mSelectAllCB.setChecked(false);
            }else{
                mSelectAllCB.setChecked(true);
            }

            // This path reuses the existing adapter, unlike select-all, which builds a new one.
            myClaimsListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onUserDetailClick(int position) {

            Intent intent = new Intent(ClaimApprovalDailyDetailActivity.this, ClaimEmployeeDetailsActivity.class);
            intent.putExtra("index", position);
            intent.putExtra("name", dailyClaimItems.get(position).getName());
            intent.putExtra("employeeid", dailyClaimItems.get(position).getEmployeeId());
            intent.putExtra("date", date);
            intent.putExtra("isManager", true);
            // Stored before branching so `showDialog` uses the same row if the claim is
            // unavailable.
            selectedPostion = position;
            // Only statuses A, R, P and UP open the employee detail screen. Any other status, such
            // as UC, shows the "claim unavailable" dialog.
            if (dailyClaimItems.get(position).getStatus().equals("A") || dailyClaimItems.get(position).getStatus().equals("R") ||
                    dailyClaimItems.get(position).getStatus().equals("P") ||  dailyClaimItems.get(position).getStatus().equals("UP")) {
                startActivity(intent);
            }else{
                showDialog();
            }
        }
    };

    public void showDialog() {
        // The dialog has no title bar and a transparent window, so the layout draws its own frame.
        // Outside touches do not close it, but the back key does.
        final Dialog dialog = new Dialog(ClaimApprovalDailyDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.claim_unavailable_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("Claim");
        dialog.setCancelable(true);


        dialog.findViewById(R.id.map).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClaimApprovalDailyDetailActivity.this, ClaimMapActivity.class);
                // The map URL is built from the configured host, the default port, and the
                // selected row's employee id and date. It uses the item's own date, not the header
                // date.
                intent.putExtra("url", "https://"+ServerConfig.getHostName()+ServerConfig.DEFAULT_PORT+"/claimMapImage/"+dailyClaimItems.get(selectedPostion).getEmployeeId()+"/"+dailyClaimItems.get(selectedPostion).getDate());
                startActivity(intent);
            }
        });

        dialog.findViewById(R.id.list).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClaimApprovalDailyDetailActivity.this, ClaimNodesListActivity.class);
                // The nodes list screen also gets the row's own date rather than `date`.
                intent.putExtra("name", dailyClaimItems.get(selectedPostion).getName());
                intent.putExtra("employeeid", dailyClaimItems.get(selectedPostion).getEmployeeId());
                intent.putExtra("date", dailyClaimItems.get(selectedPostion).getDate());
                startActivity(intent);
            }
        });

        dialog.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    View.OnClickListener ltClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Moves one day back. It parses the current date, subtracts 86,400,000 ms (1000 × 60 ×
            // 60 × 24, which still fits in an int), formats the result in the same pattern and
            // shows it.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date d = null;

            try {
                d = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long tm = d.getTime();
            index--;
            tm = tm - (1000 * 60 * 60 * 24);
            date = sdf.format(tm);
            headerTxt.setText(date);

            // The old rows are cleared and an empty adapter is set at once, so stale claims never
            // show under the new date while the fetch runs.
            if (dailyClaimItems != null) {
                dailyClaimItems.clear();
            } else {
                dailyClaimItems = new ArrayList<>();
            }

            showData();
            // The reply arrives later in `handleEvent` case 207, which replaces the list.
            getClaimsData();
        }
    };

    View.OnClickListener rtClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date d = null;

            try {
                d = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long tm = d.getTime();
            index++;
            // Same as the previous-day handler but adds one day's milliseconds.
            tm = tm + (1000 * 60 * 60 * 24);
            date = sdf.format(tm);
            headerTxt.setText(date);

            if (dailyClaimItems != null) {
                dailyClaimItems.clear();
            } else {
                dailyClaimItems = new ArrayList<>();
            }

            showData();
            getClaimsData();
        }
    };

    /**
     * Requests the team's claims for the current date.
     */
    public void getClaimsData() {
        DateRequest object = new DateRequest();
        object.setDate(date);
        showProgressDialogue("Fetching data...", false);
        // Request id 207 must match the case in `handleEvent`. The progress dialog opened here is
        // closed there.
        baseEngObj.addEngineRequest(207, object);
    }

    private void setDataInListView(ArrayList<DailyClaimItem> list, boolean isClearSelection) {
        // With `true`, every item is deselected before display. With `false` (select-all), the
        // current flags are kept.
        if (isClearSelection) {
            for (int i = 0; i < list.size(); i++) {
                DailyClaimItem item = list.get(i);
                item.setSelected(false);
            }
        }

        myClaimsListAdapter = new DailyClaimAdapter(this, list, mItemClickListeners);
        listView.setAdapter(myClaimsListAdapter);
    }

    @Override
    public void handleEvent(int id, Object data) {

        try {
            // A null payload only closes the progress dialog, so no case below runs.
            if (data == null) {
                dismissProgressDialogue();
                return;
            }

            // Every non-null payload is cast to `ApiPacket`; any other type throws and is only
            // logged by the outer catch.
            showNetworkSlowMessage(((ApiPacket) data).requestTime);

            //if request cancelled
            if (((ApiPacket) data).respcode == -10006) {
                dismissProgressDialogue();
                CustomToast.showToast(ClaimApprovalDailyDetailActivity.this, getString(R.string.network_unavailable));
                return;
            }
            checkAppUpdatedVersion(this, (ApiPacket) data);

            // The progress dialog is closed before any case runs, so later dismiss calls have
            // nothing left to close.
            dismissProgressDialogue();

            switch (id) {
                case 207:
                    dismissProgressDialogue();
                    // A response code other than 100 goes to the base class's `checkResponse`, and
                    // the body is not read.
                    if (((ApiPacket) data).respcode != 100) {
                        checkResponse(((ApiPacket) data).respcode, "", false);
                        break;
                    }

                    RecordListResponse res = (RecordListResponse) ((ApiPacket) data).respBean;
                    // Status 5001 is the only branch that can show rows, and only when the result
                    // is non-empty. An empty or null result shows the "unavailable" toast and an
                    // empty list.
                    if (res.getStatus() == 5001) {
                        if (res.getResult() != null && res.getResult().size() > 0) {
                            // The shared list is replaced by the response list, so selections from
                            // before are dropped.
                            dailyClaimItems = res.getResult();
                            showData();
                        } else {
                            CustomToast.showToast(ClaimApprovalDailyDetailActivity.this, getString(R.string.claim_data_unavailable));
                            if (dailyClaimItems != null) {
                                dailyClaimItems.clear();
                            }
                            showData();
                        }
                    } else if (res.getStatus() == 5021) {
                        AppUtil.errorDialog(ClaimApprovalDailyDetailActivity.this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                                JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Accepting clears shared preferences, opens the login
                                        // screen and finishes this activity. `null` is passed as
                                        // the second listener.
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) v.getTag();
                                            SPref.clearSharePref();
                                            startActivity(new Intent(ClaimApprovalDailyDetailActivity.this, LoginActivity.class));
                                            finish();
                                            dialog.dismiss();
                                        }
                                    }
                                }, null, false);
                    } else if (res.getStatus() == 5023 || res.getStatus() == 5022 || res.getStatus() == 5025) {//Invalid Token Numbers
                        // Accepting goes through `AppUtil.logoutActivity`.
                        AppUtil.errorDialog(ClaimApprovalDailyDetailActivity.this, JioBeatPlanner.getContext().getResources().getString(R.string
                                        .alert_title),
                                JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) v.getTag();
                                            AppUtil.logoutActivity(ClaimApprovalDailyDetailActivity.this, false);
                                            dialog.dismiss();
                                        }
                                    }
                                }, null, true);
                    }else if(res.getStatus()==5004){
                        if (dailyClaimItems != null) {
                            dailyClaimItems.clear();
                        }
                        showData();
                    } else {
                        CustomToast.showToast(ClaimApprovalDailyDetailActivity.this, getString(R.string.claim_data_unavailable));
                        if (dailyClaimItems != null) {
                            dailyClaimItems.clear();
                        }
                        showData();
                    }
                    break;

                    case 239:
                    dismissProgressDialogue();

                    // `reqBean` holds the request that produced this reply; the success toast
                    // below reads it.
                    ApiPacket apiPacket = (ApiPacket) data;
                    if(apiPacket.respcode == 100){
                        ClaimStatusResponse statusBean = (ClaimStatusResponse) apiPacket.respBean;
                        // The null check guards only this branch. For a null bean, the `else if`
                        // below calls `getStatus` on null, throws, and the catch only logs it.
                        if (statusBean != null && statusBean.getStatus() == 5001) {
                            // Saves the server's approval flag to shared preferences before any
                            // navigation.
                            SPref.setString(ClaimApprovalDailyDetailActivity.this.getString(R.string.sharepref_isclaimapprovalflag), statusBean.getResult().getIsclaimapprovalflag());
                            // When the server reports no pending claims, the splash screen is
                            // started after a 1000 ms delay and this activity finishes. The list
                            // is still re-fetched right away below.
                            if(statusBean.getResult().getIspendingflag().equals("false")){
                                final Intent intent1 = new Intent(ClaimApprovalDailyDetailActivity.this, SplashActivity2.class);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(intent1);
                                        finish();
                                    }
                                }, 1000);
                            }

                            getClaimsData();

                            // The toast is chosen from the first item sent, which assumes the
                            // whole batch used one status. Approve always sends 2 and Reject
                            // always sends 3.
                            int statusType = ((StatusUpdateListRequest) apiPacket.reqBean).getData().get(0).getStatus();

                            if(statusType == 2){
                                CustomToast.showCustomErrorToast(ClaimApprovalDailyDetailActivity.this, "Claims Approved Successfully.",true);
                            }else if(statusType == 3){
                                CustomToast.showCustomErrorToast(ClaimApprovalDailyDetailActivity.this, "Claims Rejected Successfully.",true);
                            }
                        }else if(statusBean.getStatus() == 5021){
                            dismissProgressDialogue();
                            AppUtil.errorDialog(ClaimApprovalDailyDetailActivity.this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                                    JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) v.getTag();
                                                SPref.clearSharePref();
                                                startActivity(new Intent(ClaimApprovalDailyDetailActivity.this, LoginActivity.class));
                                                finish();
                                                dialog.dismiss();
                                            }
                                        }
                                    }, null, false);
                        }else if (statusBean.getStatus() == 5023 || statusBean.getStatus() == 5022 || statusBean.getStatus() == 5025) {//Invalid Token Numbers
                           dismissProgressDialogue();
                            AppUtil.errorDialog(ClaimApprovalDailyDetailActivity.this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                                    JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(ClaimApprovalDailyDetailActivity.this, false);
                                                dialog.dismiss();
                                            }
                                        }
                                    }, null, true);
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(ClaimApprovalDailyDetailActivity.this, getString(R.string.no_data_found));
                        }
                    }else{
                        dismissProgressDialogue();
                        checkResponse(apiPacket.respcode, "", false);
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e(ClaimApprovalDailyDetailActivity.class.getName(), "handleEvent() ClaimApprovalDailyDetailActivity : Exception is : " + e);
        }
    }
}
