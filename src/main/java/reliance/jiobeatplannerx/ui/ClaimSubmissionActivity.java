/*
 * Shows the travel claim for one date, lets the user adjust the distance or amount where allowed,
 * and submits it. onCreate reads the date from the intent, binds the widgets and requests the
 * claim details with request code 204. handleEvent receives the answers to requests 204, 205 and
 * 229; a 5001 reply to 204 is stored in myClaimDetailDataResponse, and showData then fills the
 * form and sets up how eligibleAmount is worked out. The submit listener checks the requested
 * amount and distance against eligibleAmount and getMaxKmAllowed, then sends a TravelClaimRequest
 * as request 205. A 5001 reply to that queues request 229, whose answer closes the screen. The
 * fields lcClaimPercentage, maxAllowedKm, eligibleAmount and employeeType are written by showData
 * and its listeners and read while validating.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.network.BaseEmptyBean;
import reliance.jiobeatplannerx.beans.network.ClaimDataRequest;
import reliance.jiobeatplannerx.beans.network.TravelClaimRequest;
import reliance.jiobeatplannerx.beans.network.TravelRequestResponse;
import reliance.jiobeatplannerx.beans.network.ResponseMarker;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Server replies reach this screen through the handleEvent override; progress dialogs,
 * checkResponse and baseEngObj come from BaseActivity.
 */
public class ClaimSubmissionActivity extends BaseActivity {

    /**
     * Set only by a 5001 reply to request 204 and null until then; the submit listener checks for
     * null, while showData and the distance helpers read it without a check.
     */
    TravelRequestResponse myClaimDetailDataResponse;
    /**
     * initTravelModelWidgetForOthers shows travelModeRv1 and hides travelModeRv2, and
     * initTravelModelWidgetForJio does the reverse, so only one is visible after showData.
     */
    RelativeLayout travelModeRv1, travelModeRv2;
    /**
     * Apart from purposeEt, these are disabled in initWidgets and only display server values;
     * purposeEt is also disabled but its text still goes into the submitted request.
     */
    EditText travelDateEt, fromPlaceEt, toPlaceEt, perDiemEt, purposeEt, travelModeEt, totalPointsEt;
    /**
     * Both stay editable; requestedAmountEt is overwritten each time eligibleAmount is recomputed,
     * and showData enables kmTravelledEt only when lcClaimPercentage is nonzero.
     */
    EditText requestedAmountEt, kmTravelledEt;
    /**
     * perDiemSpinner offers "Yes" and "No"; every adapter given to travelMode lists "Two Wheeler"
     * first, so position 0 selects the two-wheeler rate.
     */
    Spinner travelMode, perDiemSpinner;
    ImageView list, map;
    /**
     * maxKmTxt shows the distance cap from getMaxKmAllowed, and only when lcClaimPercentage is
     * nonzero.
     */
    TextView maxKmTxt, maxRaTxt;
    TextView close;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claimsubmission);

        // Pads the form root by the system bar insets so content sits clear of the status and
        // navigation bars; requestApplyInsets makes the listener run straight away, and the null
        // check skips this when the layout has no such view.
        final View activityRootView = findViewById(R.id.ll_form_template_dialog);
        if (activityRootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(activityRootView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            ViewCompat.requestApplyInsets(activityRootView);
        }

        // date keys the fetch, the submitted request, the map URL and the node list extras; if the
        // extra is absent it stays null.
        date = getIntent().getStringExtra("date");
        status = getIntent().getStringExtra("status");

        // Must run before the listeners are attached, because list, map and submit are assigned
        // only inside initWidgets.
        initWidgets();

        list.setOnClickListener(listClickListener);
        map.setOnClickListener(mapClickListener);
        submit.setOnClickListener(submitBtnClickListener);

        // The form stays unfilled until handleEvent receives the reply to request 204.
        getClaimsData();

    }

    /**
     * Binds every view, locks the display-only fields and fills the per diem spinner; travelMode
     * gets its adapter later, from showData.
     */
    public void initWidgets() {

        close = findViewById(R.id.close);
        // close is drawn as a glyph from the icon typeface, using the character held in
        // R.string.icon_close.
        close.setTypeface(AppUtil.getIcomoonTypeface(ClaimSubmissionActivity.this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        travelDateEt = (EditText) findViewById(R.id.tdEt);
        travelModeEt = (EditText) findViewById(R.id.tmEt1);
        travelModeRv2 = (RelativeLayout) findViewById(R.id.tmLay1);
        travelModeRv1 = (RelativeLayout) findViewById(R.id.tmLay);
        fromPlaceEt = (EditText) findViewById(R.id.fromEt);
        toPlaceEt = (EditText) findViewById(R.id.toEt);
        kmTravelledEt = (EditText) findViewById(R.id.kmEt);
        requestedAmountEt = (EditText) findViewById(R.id.raEt);
        perDiemEt = (EditText) findViewById(R.id.pdEt);
        purposeEt = (EditText) findViewById(R.id.cet);
        totalPointsEt = (EditText) findViewById(R.id.tpEt);
        travelMode = (Spinner) findViewById(R.id.tmSpinner);
        perDiemSpinner = (Spinner) findViewById(R.id.pdSpinner);
        maxRaTxt = findViewById(R.id.maxRaTxt);
        maxKmTxt = findViewById(R.id.maxKmTxt);

        // These fields are filled from the server reply in showData and are not meant to be
        // edited.
        travelDateEt.setEnabled(false);
        fromPlaceEt.setEnabled(false);
        toPlaceEt.setEnabled(false);
        travelModeEt.setEnabled(false);
        perDiemEt.setEnabled(false);
        totalPointsEt.setEnabled(false);
        purposeEt.setEnabled(false);

        list = (ImageView) findViewById(R.id.list);
        map = (ImageView) findViewById(R.id.map);
        submit = (Button) findViewById(R.id.submit_form_template_button);

        // Per diem choices; the submit listener sends "Y" when "Yes" is selected and "N"
        // otherwise.
        ArrayList<String> l = new ArrayList<>();
        l.add("Yes");
        l.add("No");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, l);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        perDiemSpinner.setAdapter(dataAdapter);
    }

    /**
     * Opens ClaimNodesListActivity with the stored user name, employee id and this claim's date.
     */
    View.OnClickListener listClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent in = new Intent(ClaimSubmissionActivity.this, ClaimNodesListActivity.class);
            in.putExtra("name", SPref.getString("USERNAME"));
            in.putExtra("employeeid", SPref.getString("EMPLOYEE_ID"));
            in.putExtra("date", date);
            startActivity(in);

        }
    };

    /**
     * Opens ClaimMapActivity on an image URL built for this employee and date.
     */
    View.OnClickListener mapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent in = new Intent(ClaimSubmissionActivity.this, ClaimMapActivity.class);

            in.putExtra("url", "https://" + ServerConfig.getHostName() + ServerConfig.DEFAULT_PORT + "/claimMapImage/" + SPref.getString("EMPLOYEE_ID") + "/" + date);

            startActivity(in);

        }
    };

    View.OnClickListener submitBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Disables submit for 2000 ms against repeated taps; the delayed runnable re-enables
            // it even when a check below returns early, so a rejected claim can be tried again two
            // seconds later.
            submit.setEnabled(false);
            new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            submit.setEnabled(true);
                        }
                    },
                    2000);

            // Parses only to validate: blank or non-numeric text such as "12a" stops here with a
            // toast, and later checks parse the same text again.
            try {
                Double.parseDouble(requestedAmountEt.getText().toString());
            } catch (Exception e) {
                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.invalid_requested_amount));
                return;
            }

            // The server distance must be present and not the text "null" or empty, otherwise the
            // parse just below would throw.
            if (myClaimDetailDataResponse == null || myClaimDetailDataResponse.getResult().getDistance() == null || myClaimDetailDataResponse.getResult().getDistance().equals("null") || myClaimDetailDataResponse.getResult().getDistance().equals("")) {
                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.invalid_distance));
                return;
            }

            // Checks the server distance, not the edited one: a value such as "0.6" is rejected
            // whatever kmTravelledEt holds.
            double dis = Double.parseDouble(myClaimDetailDataResponse.getResult().getDistance());
            if (dis < 1) {
                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.invalid_distance));
                return;
            }

            // Example: with eligibleAmount 250.0 a request of 300 is refused with 250.0 in the
            // message; while eligibleAmount is still 0.0, meaning nothing was worked out, every
            // amount is refused.
            if (eligibleAmount >= 1 && Double.parseDouble(requestedAmountEt.getText().toString()) > eligibleAmount) {
                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.cannot_exceed_amount) + " " + eligibleAmount + " set by HR.");
                return;
            } else if (eligibleAmount < 1) {
                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.invalid_requested_amount));
                return;
            }

            // The edited distance is checked only when lcClaimPercentage is nonzero, the only case
            // where kmTravelledEt is enabled; eligibleAmountCondition shows its own toast when it
            // fails.
            if (lcClaimPercentage != 0) {
                if (!eligibleAmountCondition())
                    return;
            }

            // Together with the next check, any amount below 1 is refused, e.g. -3 or 0.5.
            if (Double.parseDouble(requestedAmountEt.getText().toString()) < 0) {
                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.invalid_requested_amount));
                return;
            }

            if (Double.parseDouble(requestedAmountEt.getText().toString()) >= 0 && Double.parseDouble(requestedAmountEt.getText().toString()) < 1) {
                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.invalid_requested_amount));
                return;
            }

            // All values are sent as the text shown; when lcClaimPercentage is 0 the modified
            // distance is the rounded server distance written by showData.
            TravelClaimRequest tcr = new TravelClaimRequest();
            tcr.setDate(date);
            tcr.setPurpose(purposeEt.getText().toString());
            tcr.setRequestedAmount(requestedAmountEt.getText().toString());
            tcr.setModifiedDistance(kmTravelledEt.getText().toString());

            // "JO" employees send the rate type shown in travelModeEt; everyone else sends the
            // selected spinner label.
            if (employeeType != null && employeeType.equals("JO"))
                tcr.setTravelMode(travelModeEt.getText().toString());
            else
                tcr.setTravelMode(travelMode.getSelectedItem().toString());

            if (perDiemSpinner.getSelectedItem().toString().equals("Yes"))
                tcr.setIsPerDiemRequired("Y");
            else
                tcr.setIsPerDiemRequired("N");
            submitClaimsData(tcr);

        }
    };

    /**
     * Queues request 205 with the built claim and shows a progress dialog, which handleEvent
     * dismisses when the reply arrives.
     */
    public void submitClaimsData(TravelClaimRequest tcr) {
        EngineController.getInstance().addEngineRequest(205, tcr);
        showProgressDialogue("Submitting Claim", false);
    }

    String date, status;
    Button submit;

    /**
     * Asks for the claim data of this date and the stored employee id under request code 204;
     * handleEvent dismisses the progress dialog when the reply arrives.
     */
    public void getClaimsData() {

        ClaimDataRequest cr = new ClaimDataRequest();
        cr.setDate(date);
        cr.setEmployeeId(SPref.getString("EMPLOYEE_ID"));

        EngineController.getInstance().addEngineRequest(204, cr);
        showProgressDialogue("Fetching Claim Data", false);

    }

    /**
     * lcClaimPercentage is the extra distance, in percent of the server distance, that the user
     * may claim, with 0 locking the distance; maxAllowedKm is the daily cap. showData sets both.
     */
    int lcClaimPercentage = 0, maxAllowedKm = 0;
    /**
     * Stays 0.0 until showData or a listener works it out, and the submit listener refuses any
     * amount while it is below 1.
     */
    double eligibleAmount = 0.0;
    /**
     * Company code from the 204 reply; "JO" selects the rate type path in showData and in the
     * submit listener.
     */
    String employeeType = "";

    @Override
    public void handleEvent(int requestCode, Object resBean) {
        try {
            if (resBean == null) {
                dismissProgressDialogue();
                return;
            }

            // These checks run for every request code before the switch: the slow network notice,
            // respcode -10006 shown as network unavailable, and the app version check.
            showNetworkSlowMessage(((ApiPacket) resBean).requestTime);
            if (((ApiPacket) resBean).respcode == -10006) {
                dismissProgressDialogue();
                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.network_unavailable));
                return;
            }
            checkAppUpdatedVersion(this, (ApiPacket) resBean);
            switch (requestCode) {

                case 205:
                    dismissProgressDialogue();
                    ApiPacket apiPacket8 = (ApiPacket) resBean;

                    // respcode 100 is the only code whose body is read here; any other code goes
                    // to checkResponse.
                    int errorCode = -1;
                    if (apiPacket8 != null) {
                        errorCode = apiPacket8.respcode;
                    }
                    switch (errorCode) {
                        case 100:
                            // The body is cast to ResponseMarker and read through the ApiResponse
                            // type, which only its status is needed for.
                            ApiResponse response5 = (ResponseMarker) apiPacket8.respBean;
                            // On 5001 the success toast is shown and request 229 is queued with an
                            // empty bean; the progress dialog opened here is not dismissed in this
                            // class, because the 229 reply closes the screen.
                            if (response5.getStatus() == 5001) {
                                CustomToast.showToast(ClaimSubmissionActivity.this, getResources().getString(R.string.success_submit));
                                BaseEmptyBean beb = new BaseEmptyBean();
                                showProgressDialogue(" data...", false);
                                baseEngObj.addEngineRequest(229, beb);

                            } else if (response5.getStatus() == 5021) {
                                //Already Loggedin
                                AppUtil.errorDialog(
                                        ClaimSubmissionActivity.this,
                                        JioBeatPlanner
                                                .getContext()
                                                .getResources()
                                                .getString(
                                                        R.string.alert_title),
                                        JioBeatPlanner
                                                .getContext()
                                                .getResources()
                                                .getString(
                                                        R.string.already_login),
                                        new View.OnClickListener() {
                                            public void onClick(View v) {
                                                // The dialog arrives as the tag of the clicked view;
                                                // stored preferences are cleared and the user is
                                                // sent to LoginActivity.
                                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) v
                                                            .getTag();
                                                    SPref.clearSharePref();
                                                    startActivity(new Intent(ClaimSubmissionActivity.this, LoginActivity.class));
                                                    finish();
                                                    dialog.dismiss();
                                                }

                                            }
                                        }, null, false);
                            } else if (response5.getStatus() == 5023 || response5.getStatus() == 5022 || response5.getStatus() == 5025) {
                                //Session Timeout
                                AppUtil.errorDialog(
                                        ClaimSubmissionActivity.this,
                                        JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                                        JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout),
                                        new View.OnClickListener() {
                                            public void onClick(View v) {
                                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) v.getTag();
                                                    // Logs out through AppUtil and then closes the
                                                    // dialog taken from the view's tag.
                                                    AppUtil.logoutActivity(ClaimSubmissionActivity.this, false);
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, null, true);
                            } else if (response5.getStatus() == 5004) {
                                // Failed to submit
                                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.fail_submit));
                                // Refills the form from the stored reply, so eligibleAmount and
                                // requestedAmountEt are worked out again and the user's edits are
                                // replaced.
                                showData();
                            } else {
                                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.fail_submit));
                                showData();
                            }

                            break;

                        default:
                            checkResponse(errorCode, "", false);
                            break;
                    }
                    break;

                // If the stored claim flag is "false", SplashActivity2 is started and this screen
                // finished after 1000 ms; any other value just finishes the screen.
                case 229:

                    ApiPacket apiPacket9 = (ApiPacket) resBean;

                    showNetworkSlowMessage(((ApiPacket) resBean).requestTime);
                    if (SPref.getString(getString(R.string.sharepref_isclaimflag)).equals("false")) {
                        Intent intent1 = new Intent(ClaimSubmissionActivity.this, SplashActivity2.class);
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {

                                        ClaimSubmissionActivity.this.startActivity(intent1);
                                        finish();
                                    }
                                },
                                1000);
                    } else {
                        finish();
                    }
                    break;

                case 204:
                    dismissProgressDialogue();
                    ApiPacket apiPacket7 = (ApiPacket) resBean;

                    int errorCode4 = -1;
                    if (apiPacket7 != null) {
                        errorCode4 = apiPacket7.respcode;
                    }

                    switch (errorCode4) {
                        case 100:
                            // The reply and its company code are stored before showData, because
                            // showData and the submit checks read both.
                            TravelRequestResponse response5 = (TravelRequestResponse) apiPacket7.respBean;

                            if (response5.getStatus() == 5001) {
                                myClaimDetailDataResponse = response5;
                                employeeType = response5.getResult().getCompanycode();
                                showData();
                            } else if (response5.getStatus() == 5021) {
                                //Already Loggedin
                                AppUtil.errorDialog(
                                        ClaimSubmissionActivity.this,
                                        JioBeatPlanner
                                                .getContext()
                                                .getResources()
                                                .getString(
                                                        R.string.alert_title),
                                        JioBeatPlanner
                                                .getContext()
                                                .getResources()
                                                .getString(
                                                        R.string.already_login),
                                        new View.OnClickListener() {
                                            public void onClick(View v) {
                                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) v
                                                            .getTag();
                                                    SPref.clearSharePref();
                                                    startActivity(new Intent(ClaimSubmissionActivity.this, LoginActivity.class));
                                                    finish();
                                                    dialog.dismiss();
                                                }

                                            }
                                        }, null, false);
                            } else if (response5.getStatus() == 5023 || response5.getStatus() == 5022 || response5.getStatus() == 5025) {
                                //Session Timeout
                                AppUtil.errorDialog(
                                        ClaimSubmissionActivity.this,
                                        JioBeatPlanner.getContext().getResources().getString(R.string.alert_title),
                                        JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout),
                                        new View.OnClickListener() {
                                            public void onClick(View v) {
                                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) v.getTag();
                                                    AppUtil.logoutActivity(ClaimSubmissionActivity.this, false);
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, null, true);
                            } else if (response5.getStatus() == 5004) {
                                // Failed
                                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.claim_data_unavailable));
                                showData();
                            } else {
                                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.claim_data_unavailable));
                                showData();
                            }

                            break;

                        default:
                            checkResponse(errorCode4, "", false);
                            break;
                    }
                    break;

            }
        } catch (Exception e) {
            // Parse errors in showData or updateEligibleAmount called from here also end in this
            // handler.
            Log.e(ClaimSubmissionActivity.class.getName(), "handleEvent() ClaimsSubmissionActivity : Exception is : " + e);
            dismissProgressDialogue();
            if (requestCode == 204 || requestCode == 205)
                CustomToast.showToast(ClaimSubmissionActivity.this, getString(requestCode == 205 ? R.string.fail_submit : R.string.claim_data_unavailable));
        }

    }

    /**
     * Fills the form from myClaimDetailDataResponse and sets how eligibleAmount is derived. There
     * are three paths: "JO" uses the rate type; other employees with lcClaimPercentage 0 use the
     * spinner's rate per km; other employees with a nonzero percentage recompute through
     * updateEligibleAmount whenever the distance or the spinner changes. It is called after every
     * reply to 204 that carries data and after a failed submit.
     */
    public void showData() {

        // The company code in the reply, not employeeType, picks which travel mode widget is
        // shown.
        if (myClaimDetailDataResponse.getResult().getCompanycode() != null && myClaimDetailDataResponse.getResult().getCompanycode().equals("JO"))
            initTravelModelWidgetForJio();
        else
            initTravelModelWidgetForOthers();

        lcClaimPercentage = myClaimDetailDataResponse.getResult().getLCClaimPercentage();
        if (lcClaimPercentage == 0)
            kmTravelledEt.setEnabled(false);
        else
            kmTravelledEt.setEnabled(true);

        // getDailyTravelLimit must be a whole number: a value such as "150.5" throws here and ends
        // in handleEvent's catch.
        maxAllowedKm = Integer.parseInt(myClaimDetailDataResponse.getResult().getDailyTravelLimit());

        showHideMaxClaimTxt();

        // Replaces the adapter set by initTravelModelWidgetForOthers: "Four Wheeler" is offered
        // only when the server's travel mode is exactly "Four Wheeler"; otherwise the single
        // choice is "Two Wheeler".
        if (employeeType == null || !employeeType.equals("JO")) {
            if (myClaimDetailDataResponse.getResult().getTravelMode().equals("Four Wheeler")) {
                ArrayList<String> l = new ArrayList<>();
                l.add("Two Wheeler");
                l.add("Four Wheeler");

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, l);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                travelMode.setAdapter(dataAdapter);
            } else {
                ArrayList<String> l = new ArrayList<>();
                l.add("Two Wheeler");

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, l);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                travelMode.setAdapter(dataAdapter);
            }
        }

        travelDateEt.setText(myClaimDetailDataResponse.getResult().getDate());
        fromPlaceEt.setText(myClaimDetailDataResponse.getResult().getFromLocation());
        toPlaceEt.setText(myClaimDetailDataResponse.getResult().getToLocation());
        totalPointsEt.setText(myClaimDetailDataResponse.getResult().getTotalPoints());
        purposeEt.setText(myClaimDetailDataResponse.getResult().getPurpose());
        // The per diem is parsed and shown as a double, so "100" is displayed as "100.0".
        perDiemEt.setText("" + Double.parseDouble(myClaimDetailDataResponse.getResult().getPerDiem()));

        // The server distance is rounded to whole km, e.g. "12.5" gives 13 and "12.4" gives 12,
        // and every amount below is worked out from this rounded value.
        int dist = (int) Math.round(Double.parseDouble(myClaimDetailDataResponse.getResult().getDistance()));

        kmTravelledEt.setText(String.valueOf(dist));

        if (employeeType != null && employeeType.equals("JO")) {
            if (myClaimDetailDataResponse.getResult().getRatetype() != null && (myClaimDetailDataResponse.getResult().getRatetype().equals("JBP Rate 1") || myClaimDetailDataResponse.getResult().getRatetype().isEmpty())) {
                // An empty rate type counts as "JBP Rate 1". Example: 13 km at a rate of 3.5 gives
                // 45.5, shown as "45.50"; any other rate type leaves eligibleAmount as it was and
                // only shows a toast.
                eligibleAmount = (Double.parseDouble(kmTravelledEt.getText().toString()) * Double.parseDouble(myClaimDetailDataResponse.getResult().getRate1amount()));
            } else if (myClaimDetailDataResponse.getResult().getRatetype() != null && myClaimDetailDataResponse.getResult().getRatetype().equals("JBP Rate 2"))
                eligibleAmount = (Double.parseDouble(kmTravelledEt.getText().toString()) * Double.parseDouble(myClaimDetailDataResponse.getResult().getRate2amount()));
            else {
                CustomToast.showToast(this, "Unable to process");
            }

            // Rounds to two decimals through df and parses back, so the submit check compares
            // against exactly the shown value, e.g. 45.456 becomes "45.46" and then 45.46.
            String cal = df.format(eligibleAmount);
            requestedAmountEt.setText(cal + "");
            eligibleAmount = Double.parseDouble(cal);
        } else {

            if (lcClaimPercentage == 0) {

                // Rounded server km times the two-wheeler rate, e.g. 20 km at 3.0 gives "60.00";
                // here eligibleAmount itself keeps the unrounded product.
                eligibleAmount = (Double.parseDouble(kmTravelledEt.getText().toString()) * Double.parseDouble(myClaimDetailDataResponse.getResult().getTwoWheelerAmount()));
                String cal = df.format(eligibleAmount);
                requestedAmountEt.setText(cal + "");

                // Position 0 is "Two Wheeler" in every adapter showData sets, so any other
                // position uses the four-wheeler rate; each selection rewrites requestedAmountEt
                // and eligibleAmount.
                travelMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            eligibleAmount = (Double.parseDouble(kmTravelledEt.getText().toString()) * Double.parseDouble(myClaimDetailDataResponse.getResult().getTwoWheelerAmount()));
                            String cal = df.format(eligibleAmount);
                            requestedAmountEt.setText(cal + "");
                            eligibleAmount = Double.parseDouble(cal);
                        } else {
                            eligibleAmount = (Double.parseDouble(kmTravelledEt.getText().toString()) * Double.parseDouble(myClaimDetailDataResponse.getResult().getFourWheelerAmount()));
                            String cal = df.format(eligibleAmount);
                            requestedAmountEt.setText(cal + "");
                            eligibleAmount = Double.parseDouble(cal);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

            } else {

                // Shows the current eligibleAmount; from here on, each edit of the distance and
                // each spinner change recomputes it through updateEligibleAmount.
                String cal = df.format(eligibleAmount);
                requestedAmountEt.setText(cal + "");

                kmTravelledEt.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        updateEligibleAmount();
                    }
                });

                travelMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        updateEligibleAmount();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }
    }

    /**
     * Formats with at least one integer digit and exactly two decimals, with no grouping: 7.5
     * gives "7.50" and 1234.567 gives "1234.57".
     */
    DecimalFormat df = new DecimalFormat("####0.00");

    /**
     * Leaves eligibleAmount and requestedAmountEt unchanged when the distance is empty or exactly
     * "0". Example: 20 km with "Two Wheeler" at rate 3 gives 60.0, shown as "60.00"; unparsable
     * text such as "1.2" followed by ".3" shows a toast instead.
     */
    private void updateEligibleAmount() {
        String dis = kmTravelledEt.getText().toString().trim();
        if (dis != null && !dis.isEmpty()
                && !dis.equals("0")) {
            try {
                double dist = Double.valueOf(kmTravelledEt.getText().toString().trim());

                if (dist != 0) {
                    eligibleAmount =
                            dist * (travelMode.getSelectedItemPosition() == 0 ? Double.parseDouble(myClaimDetailDataResponse.getResult().getTwoWheelerAmount()) : Double.parseDouble(myClaimDetailDataResponse.getResult().getFourWheelerAmount()));
                    String cal = df.format(eligibleAmount);
                    requestedAmountEt.setText("" + cal);
                    eligibleAmount = Double.parseDouble(cal);
                }
            } catch (NumberFormatException e) {
                CustomToast.showToast(kmTravelledEt.getContext(), "Invalid input. Please enter a valid distance.");
            }
        }
    }

    /**
     * Shows the spinner layout with both choices; showData then replaces this adapter according to
     * the server's travel mode.
     */
    public void initTravelModelWidgetForOthers() {

        travelModeRv1.setVisibility(View.VISIBLE);
        travelModeRv2.setVisibility(View.GONE);

        ArrayList<String> l = new ArrayList<>();
        l.add("Two Wheeler");
        l.add("Four Wheeler");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, l);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        travelMode.setAdapter(dataAdapter);

    }

    /**
     * Shows the read-only rate type, displaying "JBP Rate 1" when the rate type is empty, which
     * matches the rate showData picks for an empty type.
     */
    public void initTravelModelWidgetForJio() {

        travelModeRv2.setVisibility(View.VISIBLE);
        travelModeRv1.setVisibility(View.GONE);

        if (myClaimDetailDataResponse.getResult().getRatetype().equals("") && myClaimDetailDataResponse.getResult().getRatetype().isEmpty()) {
            travelModeEt.setText("JBP Rate 1");
        } else {
            travelModeEt.setText(myClaimDetailDataResponse.getResult().getRatetype());
        }
    }

    /**
     * Server distance plus lcClaimPercentage percent of it, capped at maxAllowedKm and rounded.
     * Example: 40 km at 10 percent gives 44; with a cap of 42 the result is 42; a missing or empty
     * distance gives 0.
     */
    public int getMaxKmAllowed() {

        double maxk = 0.0;

        if (myClaimDetailDataResponse.getResult().getDistance() != null && !myClaimDetailDataResponse.getResult().getDistance().isEmpty()) {
            double dist = Double.parseDouble(myClaimDetailDataResponse.getResult().getDistance());
            maxk = dist + (lcClaimPercentage * dist / 100);
            if (maxk > maxAllowedKm) {

                return Math.round(maxAllowedKm);
            } else
                return (int) Math.round(maxk);
        }

        return 0;
    }

    /**
     * Checks the edited distance: it must parse, be at least 1 and not exceed getMaxKmAllowed.
     * Example with a cap of 44: "45" is refused with 44 in the message, "0.5" is refused, "30"
     * passes. Each failure shows one toast.
     */
    public boolean eligibleAmountCondition() {

        boolean success = true;

        String dis = kmTravelledEt.getText().toString().trim();

        if ((dis == null || dis.isEmpty() || dis.equals("0"))) {
            success = false;
            CustomToast.showToast(this, getString(R.string.invalid_distance));
        } else {

            double distance = 0;
            try {
                distance = Double.parseDouble(dis);
            } catch (NumberFormatException e) {
                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.invalid_distance));
                return false;
            }

            // The cap is checked first, so negative or fractional values reach the lower bound
            // checks below only when they are within the cap.
            if (distance > getMaxKmAllowed()) {

                success = false;
                CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.cannot_exceed_km) + " " + getMaxKmAllowed() + " set by HR.");
            } else {

                if (distance <= 0) {
                    success = false;
                    CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.invalid_distance));

                } else {
                    if (distance < 1) {
                        success = false;
                        CustomToast.showToast(ClaimSubmissionActivity.this, getString(R.string.invalid_distance));

                    } else {
                        success = true;
                    }

                }
            }
        }
        return success;
    }

    /**
     * The distance cap text is shown only when the distance is editable, that is when
     * lcClaimPercentage is nonzero.
     */
    public void showHideMaxClaimTxt() {

        if (lcClaimPercentage != 0) {
            maxKmTxt.setVisibility(View.VISIBLE);
            maxKmTxt.setText("Max editable distance is " + getMaxKmAllowed() + " km.");
        } else {
            maxKmTxt.setVisibility(View.GONE);
        }

    }
}
