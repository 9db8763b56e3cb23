/*
 * Shows one employee's travel claim for a given date in read-only fields and, when opened for a
 * manager, lets them approve or reject it. onCreate reads date, name, employee id, index and
 * manager flag from the launching intent, builds the screen in initUI, then queues a claim fetch
 * under event 204. handleEvent receives the reply, stores it and fills the fields through
 * showData. Approve and reject each ask for confirmation, then queue a status update under event
 * 239 that carries the per-diem flag from the checkbox. On success the returned approval flag is
 * saved and the app restarts at SplashActivity2 after one second.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.StatusUpdateRequest;
import reliance.jiobeatplannerx.beans.network.StatusUpdateListRequest;
import reliance.jiobeatplannerx.beans.network.ClaimStatusResponse;
import reliance.jiobeatplannerx.beans.network.ClaimDataRequest;
import reliance.jiobeatplannerx.beans.network.TravelRequestResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Replies to the requests this class queues through EngineController are handled in handleEvent,
 * switched on the same event ids 204 and 239.
 */
public class ClaimEmployeeDetailsActivity extends BaseActivity {

    TextView headerTxt, headerTitle;
    RelativeLayout prevButton, nextButton;
    /**
     * Filled from the launching intent. employeeid and date key both the claim fetch and the
     * status update, and all three are passed on unchanged to the list screen.
     */
    String name,employeeid,date;
    /**
     * Position within ClaimApprovalDailyDetailActivity.dailyClaimItems. It starts at the intent's
     * "index" extra (0 if absent), and the prev/next listeners move it by one.
     */
    int indexSelected = 0;
    /**
     * Read by initUI to decide whether the approve/reject bar is shown, so it must be set before
     * initUI runs; onCreate keeps that order.
     */
    boolean isManager=false;
    EditText fromPlaceEt,toPlaceEt,totalPointsEt,kmTravelledEt,travelDateEt,requestedAmountEt,purposeEt;
    EditText pdEt, tmEt, pdrET;
    /**
     * Last response that came back with status 5001. showData reads every field except the date
     * from it, so it stays null until such a reply arrives.
     */
    TravelRequestResponse myClaimDetailDataResponse;
    ImageView list;
    ImageView map;

    RelativeLayout buttonLayout;
    Button accept, reject;
    CheckBox checkBox;
    /**
     * Sent with every approve or reject. It is the empty string while the checkbox is checked,
     * which is its starting state, and "N" once unchecked.
     */
    String isPerDiemRequired="";

    LinearLayout mBackButtonContainerLL;

    /**
     * Binds the views and wires the listeners. It relies on name, employeeid and isManager already
     * holding the intent extras, because the header text and the button bar are set from them
     * here.
     */
    private void initUI() {
        prevButton = (RelativeLayout) findViewById(R.id.lt);
        nextButton = (RelativeLayout) findViewById(R.id.rt);
        headerTxt = (TextView) findViewById(R.id.headTxt);
        headerTitle = (TextView) findViewById(R.id.header_title);
        mBackButtonContainerLL= (LinearLayout)findViewById(R.id.backbtnContainerLL);

        buttonLayout = (RelativeLayout) findViewById(R.id.bLay);
        if(isManager){
            buttonLayout.setVisibility(View.VISIBLE);
        }else {
            buttonLayout.setVisibility(View.GONE);
        }

        travelDateEt =(EditText) findViewById(R.id.tdEt);

        fromPlaceEt=(EditText) findViewById(R.id.fromEt);
        toPlaceEt=(EditText) findViewById(R.id.toEt);
        kmTravelledEt=(EditText) findViewById(R.id.kmEt);
        requestedAmountEt=(EditText) findViewById(R.id.raEt);
        purposeEt=(EditText) findViewById(R.id.cet);
        totalPointsEt=(EditText) findViewById(R.id.tpEt);
        pdEt= (EditText) findViewById(R.id.pdEt);
        tmEt= (EditText) findViewById(R.id.tmEt);
        pdrET= (EditText) findViewById(R.id.pdREt);

        accept = (Button) findViewById(R.id.btnapprove);
        reject = (Button) findViewById(R.id.btnreject);
        accept.setOnClickListener(acceptBtnClickListener);
        reject.setOnClickListener(rejectBtnClickListener);

        checkBox = (CheckBox) findViewById(R.id.cb_pd);
        // Starting checked matches the initial empty isPerDiemRequired, and the click listener
        // keeps the two in step on every toggle.
        checkBox.setChecked(true);
        checkBox.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(View v) {
                if (checkBox.isChecked()) {
                    isPerDiemRequired = "";
                } else {
                    isPerDiemRequired = "N";
                }
            }
        });

        list = (ImageView) this.findViewById(R.id.list);
        map = (ImageView) this.findViewById(R.id.map);

        // Every claim field is disabled, so the screen is display-only and the values come solely
        // from showData.
        travelDateEt.setEnabled(false);

        fromPlaceEt.setEnabled(false);
        toPlaceEt.setEnabled(false);
        kmTravelledEt.setEnabled(false);
        requestedAmountEt.setEnabled(false);
        purposeEt.setEnabled(false);
        totalPointsEt.setEnabled(false);
        tmEt.setEnabled(false);
        pdEt.setEnabled(false);
        pdrET.setEnabled(false);

        list.setOnClickListener(listClickListener);
        map.setOnClickListener(mapClickListener);

        // Both arrows start hidden and nothing in initUI shows them again; only the prev/next
        // listeners change their visibility.
        prevButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);

        prevButton.setOnClickListener(ltClickListener);
        nextButton.setOnClickListener(rtClickListener);

        headerTitle.setText("Claim Details");

        headerTxt.setText(name + " (" + employeeid + ")");

        // The back area simply finishes this activity, returning to whatever launched it.
        mBackButtonContainerLL.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Opens a confirm dialog. Only its positive button builds and sends the approval; the negative
     * button just closes the dialog.
     */
    View.OnClickListener acceptBtnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            AppUtil.confirmAlert(ClaimEmployeeDetailsActivity.this, getString(R.string.approval_request_claims), getString(R.string.approval_request_msg_claims), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog buttons carry their Dialog as the view tag. The check guards both
                    // the cast and the dismissal, so a click without a Dialog tag sends nothing.
                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                        StatusUpdateListRequest api = new StatusUpdateListRequest();
                        ArrayList<StatusUpdateRequest> list = new ArrayList<>();
                        // status 2: approve
                        list.add(new StatusUpdateRequest(employeeid, date,2, isPerDiemRequired));
                        api.setData(list);
                        // Event 239 routes the reply to the status-update case in handleEvent,
                        // which reads the status back from this single-element list to choose its
                        // message.
                        int requestid = EngineController.getInstance().addEngineRequest(239, api);
                        checkResponse(requestid, getString(R.string.loading), false);
                        ((Dialog) v.getTag()).dismiss();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling only dismisses the dialog; no request is built and
                    // isPerDiemRequired is left as it is.
                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                        ((Dialog) v.getTag()).dismiss();
                    }
                }
            }, false);
        }
    };

    /**
     * Mirrors the approve listener step for step, differing only in the dialog texts and in
     * sending status 3 instead of 2.
     */
    View.OnClickListener rejectBtnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            AppUtil.confirmAlert(ClaimEmployeeDetailsActivity.this, getString(R.string.rejection_request_claims), getString(R.string.rejection_request_msg_claims), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                        StatusUpdateListRequest api = new StatusUpdateListRequest();
                        ArrayList<StatusUpdateRequest> list = new ArrayList<>();
                        // status 3: reject
                        list.add(new StatusUpdateRequest(employeeid, date,3, isPerDiemRequired));
                        api.setData(list);
                        int requestid = EngineController.getInstance().addEngineRequest(239, api);
                        checkResponse(requestid, getString(R.string.loading), false);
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
            }, false);
        }
    };


    /**
     * Opens the claim's node list, passing the same name, employeeid and date extras this activity
     * was started with.
     */
    View.OnClickListener listClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ClaimEmployeeDetailsActivity.this, ClaimNodesListActivity.class);
            intent.putExtra("name",name);
            intent.putExtra("employeeid",employeeid);
            intent.putExtra("date",date);
            startActivity(intent);
        }
    };

    View.OnClickListener mapClickListener= new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ClaimEmployeeDetailsActivity.this, ClaimMapActivity.class);
            // The URL is the host name followed directly by ServerConfig.DEFAULT_PORT, then
            // "/claimMapImage/", the employee id, "/" and the date. For employee E1 on date d the
            // path ends "/claimMapImage/E1/d".
            intent.putExtra("url", "https://" + ServerConfig.getHostName() + ServerConfig.DEFAULT_PORT + "/claimMapImage/" + employeeid + "/"+ date);
            startActivity(intent);
        }
    };

    /**
     * Moves to the next claim. It increments the index, recomputes both arrows, sets the header
     * from that list entry, and then calls getClaimsData again.
     */
    View.OnClickListener rtClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
           ++indexSelected;
            // The prev arrow is hidden only at index 0. The next arrow is hidden only at the last
            // index, size minus one. With three items, a click from index 1 reaches 2, so prev
            // shows and next hides.
            if(indexSelected ==0){
                prevButton.setVisibility(View.INVISIBLE);
            }else {
                prevButton.setVisibility(View.VISIBLE);
            }
            if(indexSelected ==ClaimApprovalDailyDetailActivity.dailyClaimItems.size()-1){
                nextButton.setVisibility(View.INVISIBLE);
            }else {
                nextButton.setVisibility(View.VISIBLE);
            }
            headerTxt.setText(ClaimApprovalDailyDetailActivity.dailyClaimItems.get(indexSelected).getName() + " (" + ClaimApprovalDailyDetailActivity.dailyClaimItems.get(indexSelected).getEmployeeId() + ")");
            getClaimsData();
        }
    };

    /**
     * Same as the next listener but decrements. With three items, a click from index 1 reaches 0,
     * which hides prev and shows next.
     */
    View.OnClickListener ltClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
           --indexSelected;
            if(indexSelected ==0){
                prevButton.setVisibility(View.INVISIBLE);
            }else {
                prevButton.setVisibility(View.VISIBLE);
            }
            if(indexSelected ==ClaimApprovalDailyDetailActivity.dailyClaimItems.size()-1){
                nextButton.setVisibility(View.INVISIBLE);
            }else {
                nextButton.setVisibility(View.VISIBLE);
            }
            headerTxt.setText(ClaimApprovalDailyDetailActivity.dailyClaimItems.get(indexSelected).getName() + " (" + ClaimApprovalDailyDetailActivity.dailyClaimItems.get(indexSelected).getEmployeeId() +")");
            getClaimsData();
        }
    };

    /**
     * Builds the request from the current date and employeeid fields and queues it under event
     * 204. The returned request id is not kept, and no progress dialog is started here.
     */
    public void getClaimsData() {
        ClaimDataRequest api = new ClaimDataRequest();
        api.setDate(date);
        api.setEmployeeId(employeeid);
        EngineController.getInstance().addEngineRequest(204, api);
    }

    /**
     * Common checks run before the switch. A null response dismisses the progress dialog and
     * returns, respcode -10006 shows the network-unavailable toast and returns, and every other
     * packet passes through showNetworkSlowMessage and checkAppUpdatedVersion. Any exception
     * thrown in a branch is caught and only logged, leaving the screen as it was.
     */
    @Override
    public void handleEvent(int event, Object response) {
        try {
            if (response == null) {
                dismissProgressDialogue();
                return;
            }
            showNetworkSlowMessage(((ApiPacket)response).requestTime);
            if (((ApiPacket)response).respcode == -10006) {
                dismissProgressDialogue();
                CustomToast.showToast(ClaimEmployeeDetailsActivity.this, getString(R.string.network_unavailable));
                return;
            }
            checkAppUpdatedVersion(ClaimEmployeeDetailsActivity.this, ((ApiPacket)response));
            switch (event) {
                case 204: // claim detail data
                    dismissProgressDialogue();
                    ((ApiPacket) response).respcode = 100;
                    TravelRequestResponse res = (TravelRequestResponse) ((ApiPacket) response).respBean;
                    // 5001 stores the response and shows it. 5021 shows the already-logged-in
                    // dialog, and 5022, 5023 or 5025 show the session-timeout dialog. Any other
                    // status shows a toast and redraws from the previously stored response.
                    if (res.getStatus() == 5001) {
                        myClaimDetailDataResponse = res;
                        showData();
                    } else if (res.getStatus() == 5021) {
                        AppUtil.errorDialog(ClaimEmployeeDetailsActivity.this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog) v.getTag();
                                    // Clears shared preferences before opening LoginActivity, and
                                    // finishes this screen so it is removed from the back stack.
                                    SPref.clearSharePref();
                                    startActivity(new Intent(ClaimEmployeeDetailsActivity.this, LoginActivity.class));
                                    finish();
                                    dialog.dismiss();
                                }
                            }
                        }, null, false);
                    } else if (res.getStatus() == 5023 || res.getStatus() == 5022 || res.getStatus() == 5025) {
                        AppUtil.errorDialog(ClaimEmployeeDetailsActivity.this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog) v.getTag();
                                    // Session expiry logs out through AppUtil.logoutActivity
                                    // instead of clearing preferences here directly.
                                    AppUtil.logoutActivity(ClaimEmployeeDetailsActivity.this, false);
                                    dialog.dismiss();
                                }
                            }
                        }, null, true);
                    }
                    else if (res.getStatus() == 5004) {
                        // Both the 5004 branch and the fallback show the same toast and call
                        // showData, which reads myClaimDetailDataResponse as last stored, not this
                        // reply.
                        CustomToast.showToast(ClaimEmployeeDetailsActivity.this, getString(R.string.claim_data_unavailable));
                        showData();
                    }
                    else {
                        CustomToast.showToast(ClaimEmployeeDetailsActivity.this, getString(R.string.claim_data_unavailable));
                        showData();
                    }
                    break;
                // Reply to an approve or reject sent from one of the confirm dialogs.
                case 239: // claim status update
                    dismissProgressDialogue();
                    ApiPacket pkt = (ApiPacket) response;
                    // Only respcode 100 is read as a status bean; any other code goes to
                    // checkResponse at the end of this case.
                    if (pkt.respcode == 100) {
                        ClaimStatusResponse resp = (ClaimStatusResponse) pkt.respBean;
                        if (resp != null && resp.getStatus() == 5001) {
                            // The request bean travels back with the packet. Its first and only
                            // entry holds the status sent, so 2 selects the approved message and 3
                            // the rejected one.
                            StatusUpdateRequest updateRequest = ((StatusUpdateListRequest) pkt.reqBean).getData().get(0);
                            int status = updateRequest.getStatus();
                            if(status == 2) {
                                CustomToast.showCustomErrorToast(ClaimEmployeeDetailsActivity.this, "Claim Approved Successfully.", true);
                            } else if(status == 3) {
                                CustomToast.showCustomErrorToast(ClaimEmployeeDetailsActivity.this, "Claim Rejected Successfully.", true);
                            }
                            // Saves the approval flag from the result under the shared-preference
                            // key named by the string resource.
                            SPref.setString(getString(R.string.sharepref_isclaimapprovalflag), resp.getResult().getIsclaimapprovalflag());
                            final Intent intent = new Intent(ClaimEmployeeDetailsActivity.this, SplashActivity2.class);
                            // The restart is delayed by 1000 ms, leaving the toast visible while
                            // this activity is still open; then SplashActivity2 starts and this
                            // one finishes.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(intent);
                                    finish();
                                }
                            }, 1000);
                        } else if (resp.getStatus() == 5021) {
                            AppUtil.errorDialog(ClaimEmployeeDetailsActivity.this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();

                                        SPref.clearSharePref();
                                        startActivity(new Intent(ClaimEmployeeDetailsActivity.this, LoginActivity.class));
                                        finish();

                                        dialog.dismiss();
                                    }
                                }
                            }, null, false);
                        }
                        else if (resp.getStatus() == 5023 || resp.getStatus() == 5022 || resp.getStatus() == 5025) {
                            AppUtil.errorDialog(ClaimEmployeeDetailsActivity.this, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();

                                        AppUtil.logoutActivity(ClaimEmployeeDetailsActivity.this, false);

                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                        } else {
                            // Statuses other than 5001, 5021, 5022, 5023 and 5025 end with only a
                            // no-data toast, and the screen stays open.
                            CustomToast.showToast(ClaimEmployeeDetailsActivity.this, getString(R.string.no_data_found));
                        }

                    } else {
                        checkResponse(pkt.respcode, "", false);
                    }
                    break;

            }
        } catch (Exception e) {
            // Logs the exception's string form under this class's name; nothing is shown to the
            // user.
            Log.e(ClaimEmployeeDetailsActivity.class.getName(), "handleEvent() ClaimEmployeeDetailsActivity : Exception is : " + e);
        }
    }

    /**
     * The order matters: layout first, then insets, then the intent extras, then initUI, and
     * finally the first fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claimemployeedetails);

        View rootView = findViewById(R.id.claimemployee_root);
        if (rootView != null){
            // Pads the root by the system-bar insets so content sits inside the status and
            // navigation bars. requestApplyInsets asks for a first pass right away.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, compatInsets) -> {
                Insets insets = compatInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return compatInsets;
            });
            ViewCompat.requestApplyInsets(rootView);
        }

        // These extras must be read before initUI, which uses name, employeeid and isManager as
        // soon as it runs.
        date=getIntent().getStringExtra("date");
        name=getIntent().getStringExtra("name");
        employeeid=getIntent().getStringExtra("employeeid");
        indexSelected=getIntent().getIntExtra("index", 0);
        isManager = getIntent().getBooleanExtra("isManager", false);

        initUI();
        getClaimsData();
    }

    /**
     * Copies the stored response into the disabled fields. The travel date comes from the date
     * field, not from the response.
     */
    public void showData() {
        travelDateEt.setText(date);
        fromPlaceEt.setText(myClaimDetailDataResponse.getResult().getFromLocation());
        toPlaceEt.setText(myClaimDetailDataResponse.getResult().getToLocation());
        kmTravelledEt.setText(myClaimDetailDataResponse.getResult().getDistance());
        purposeEt.setText(myClaimDetailDataResponse.getResult().getPurpose());
        totalPointsEt.setText(myClaimDetailDataResponse.getResult().getTotalPoints());
        tmEt.setText(myClaimDetailDataResponse.getResult().getTravelMode());
        // Only an exact "Y" shows "Yes"; null or any other value shows "No".
        if (myClaimDetailDataResponse.getResult().getIsPerDiemRequired() != null && myClaimDetailDataResponse.getResult().getIsPerDiemRequired().equals("Y")) {
            pdrET.setText("Yes");
        } else {
            pdrET.setText("No");
        }
        // Both amounts go through Double.parseDouble, so "150" is shown as "Rs.150.0". A null or
        // non-numeric value throws, and when called from handleEvent that exception is caught and
        // logged, leaving the earlier fields already set.
        pdEt.setText("Rs." + Double.parseDouble(myClaimDetailDataResponse.getResult().getPerDiem()));
        requestedAmountEt.setText("Rs." + Double.parseDouble(myClaimDetailDataResponse.getResult().getRequestedAmount()));
    }


}
