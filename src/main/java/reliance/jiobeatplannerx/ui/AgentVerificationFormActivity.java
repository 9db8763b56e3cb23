/*
 * Runs an agent or retailer address verification at the end of a visit. onCreate works out which
 * kind of place is being visited from whichever known Intent extra is present. showForm fills
 * three spinners: a fixed verification type, a Verify/Reject status, and rejection reasons read
 * from preferences. On submit, handleSubmitButtonClick turns those choices and the saved form
 * answers into one comment string. A planned-beat visit is checked out here through engine request
 * 9; any other kind goes through FeedbackFormController. Replies arrive asynchronously in
 * handleEvent, which can ask for an out-of-boundary confirmation, upload a saved image as request
 * 143, or return RESULT_OK with a refresh flag; feedbackFormType chooses the branch at each step.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.network.VisitCheckDetails;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * baseEngObj, statMachineObj, mResources and the progress and toast helpers are inherited from
 * BaseActivity. The engine sends its replies back through the overridden handleEvent, so every
 * network result reaches this screen only there.
 */
public class AgentVerificationFormActivity extends BaseActivity {

    private final String TAG = AgentVerificationFormActivity.class.getSimpleName();
    /**
     * This is the shared singleton. If its init call fails, onCreate returns before reading the
     * Intent or calling initCreate, so the layout is shown with no listeners attached.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    LinearLayout containerLLView;
    /**
     * This is the form definition from the "FORM_OBJECT" extra. It may be null, and onCreate
     * builds formUtil only when it is present.
     */
    FormList.FormData2 formObj;
    boolean isFromEdit = false;
    boolean isFormsOnly = false;
    int formIndex;
    private Button submitButton;
    /**
     * onCreate sets at most one of poB, storeInfo, placeX and locationX, the one matching the
     * extra that was found. The others stay null, and both the submit handler and handleEvent
     * choose their path by which one is set.
     */
    PlannerStore poB;
    BeatStore storeInfo;
    PlaceResult placeX;
    StoreVisitRecord locationX;
    /**
     * This is the name of the Intent extra that supplied the visited place, and it stays null when
     * none matched. It is also the prefix of the preference keys that hold saved answers
     * ("<type>-val", "<type>-<field>"), and AppUtil.clearFormData receives it after a checkout.
     */
    String feedbackFormType;
    LinearLayout form_template_save_submit_ll;
    FeedbackFormController formUtil;
    TextView info = null;
    TextView close = null;

    /**
     * This is the comment from an earlier checkout, taken from "StoreCheckoutComment". When it is
     * non-empty, showForm parses it back into the spinners and locks them, so the screen shows the
     * saved answer read-only.
     */
    String checkedInStoreComments = "";
    String agentRetailerRejectionReason = "";
    /**
     * These are the reason spinner's entries: the comma-separated preference values followed by
     * one empty hint entry. It stays empty when the preference is blank.
     */
    ArrayList<String> agentRetailersRejectionReasonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.agent_verification_form_activity);

        mGenerateDynUIObj = DynamicUiFactory.getInstance();

        // init must succeed before anything else is read. Returning here skips the Intent parsing
        // and initCreate entirely.
        if(mGenerateDynUIObj.init(this)==false)
        {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }

         // The extras are tested in a fixed order and the first non-null one wins, so if several
         // are present only the earliest is used. PLANNED_DETAILS carries a BeatStore,
         // PLACE_DETAILS a PlaceResult and LOCATION_DETAILS a StoreVisitRecord; every other key
         // carries a PlannerStore.
         if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            PlannerStore location = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            poB = location;
            feedbackFormType = "CHANNEL_DETAILS";
        } else if (getIntent().getSerializableExtra("OFFICE_DETAILS") != null) {
            PlannerStore location = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            poB = location;
            feedbackFormType = "OFFICE_DETAILS";
        } else if (getIntent().getSerializableExtra("BUILDING_DETAILS") != null) {
            PlannerStore location = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            poB = location;
            feedbackFormType = "BUILDING_DETAILS";
        } else if (getIntent().getSerializableExtra("PLANNED_DETAILS") != null) {
            BeatStore location = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            storeInfo = location;
            feedbackFormType = "PLANNED_DETAILS";
        } else if (getIntent().getSerializableExtra("PLACE_DETAILS") != null) {
            PlaceResult location = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            placeX = location;
            feedbackFormType = "PLACE_DETAILS";
        } else if (getIntent().getSerializableExtra("LOCATION_DETAILS") != null) {
            StoreVisitRecord location = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            locationX = location;
            feedbackFormType = "LOCATION_DETAILS";
        } else if (getIntent().getSerializableExtra("LEAD_DETAILS") != null) {
            PlannerStore location = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            poB = location;
            feedbackFormType = "LEAD_DETAILS";
        }else if (getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS") != null) {
            PlannerStore location = (PlannerStore) getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS");
            poB = location;
            feedbackFormType = "JIOLINKLEAD_DETAILS";
        }else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            PlannerStore location = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            poB = location;
            feedbackFormType = "FTTXLEAD_DETAILS";
        }

        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        formIndex = 1;

        // This can be null when the extra is absent. showForm tests for both null and empty before
        // parsing it.
        checkedInStoreComments = getIntent().getStringExtra("StoreCheckoutComment");
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
        // The controller is built from the form object, which a beat store's verification does not carry.
        if (formObj != null) formUtil = new FeedbackFormController(this, feedbackFormType, formObj, baseEngObj);

        // initCreate runs last because showForm, which it calls, reads checkedInStoreComments. The
        // submit handler it wires also depends on feedbackFormType and the store fields set above.
        initCreate();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // An existing state machine is kept as it is. curActivity is pointed at this screen only
        // when the instance is fetched here.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }

        // The keyboard is hidden on every resume, because the form has only spinners and no text
        // input.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);


    }

    /**
     * Measures the distance with AppUtil.distanceBetween from the given point to the last stored
     * location and truncates it to whole units, so 37.8 becomes 37. It returns 0 when latLng is
     * null, when no last location is stored, or when any exception is caught. A missing location
     * therefore counts as being inside any non-negative radius.
     */
    private int distanceCheck(LatLng latLng) {
        float distance = 0;
        try {
            if (latLng != null && SPref.getLastLocation(AgentVerificationFormActivity.this, false, false) != null) {

                distance = AppUtil.distanceBetween(latLng, new LatLng(SPref.getLastLocation(AgentVerificationFormActivity.this, false, false).getLatitude(),
                        SPref.getLastLocation(AgentVerificationFormActivity.this, false, false).getLongitude()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) distance;
    }

    /**
     * The coordinates are read once, before the confirmation dialog opens. Both checkout paths use
     * these same values even if the stored location changes while the dialog is showing, and they
     * are final so the anonymous listener can capture them.
     */
    private void handleSubmitButtonClick() {
        final double lat = SPref.getLastLatitude();
        double lon = SPref.getLastLongitude();
        final double longi=lon;

        // The stored location must be valid before anything else is checked. Otherwise a toast is
        // shown and nothing is submitted.
        if (AppUtil.checkLastLocationValidity() == false) {
            showLastLocationInvalidMessageToast(this, true);
            return;
        }

        // The status is required, and a rejection needs its reason, as in the check-in dialog.
        Spinner title = (Spinner) findViewById(R.id.title_sp);
        Spinner status = (Spinner) findViewById(R.id.status_sp);
        Spinner reason = (Spinner) findViewById(R.id.reason_sp);
        // showForm starts the status spinner on its trailing "" entry, so this check fails until
        // the user picks Verify or Reject.
        if (status.getSelectedItem() == null || status.getSelectedItem().equals("")) {
            CustomToast.showToast(this, "Please select verification Status");
            return;
        }
        // When the reason list is empty because no reasons were stored, getSelectedItem returns
        // null, so Reject can never pass this check.
        if (status.getSelectedItem().equals("Reject") && (reason.getSelectedItem() == null || reason.getSelectedItem().equals(""))) {
            CustomToast.showToast(this, "Please select reason for Rejecting");
            return;
        }
        // The chosen status and reason as "key=value" pairs, the keys showForm reads back.
        LinkedHashMap<String, String> verification = new LinkedHashMap<>();
        verification.put(getString(R.string.key_business_type), title.getSelectedItem().toString());
        verification.put("Verification Status", status.getSelectedItem().toString());
        // A Verify submission has the reason spinner still on its hint, so it stores "" or an
        // empty value rather than dropping the key.
        verification.put("Rejection Reason", reason.getSelectedItem() == null ? "" : reason.getSelectedItem().toString());
        final String verificationComment = AppUtil.convertFormDataInKeyValuePair(verification);

           // The helper puts the dialog in the clicked view's tag. Each listener checks the tag's
           // type before casting and dismissing, and only the first listener performs the
           // checkout.
           AppUtil.showNoMoreFormSubmitConfirmAlert(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preference under type + "-val" is a comma-separated list of field names,
                    // and each field's answer is stored under type + "-" + name. Example: type
                    // "PLANNED_DETAILS" with "-val" = "a,b" gives comments =
                    // verificationComment + "~" + answer(a) + "~" + answer(b).
                    String vals[] = SPref.getString(feedbackFormType + "-val").split(",");
                    StringBuilder sb = new StringBuilder(verificationComment);
                    for (int i = 0; i < vals.length; i++)
                        sb.append("~" + SPref.getString(feedbackFormType + "-" + vals[i]));
                    String comments = sb.toString();

                   // Only one trailing separator is removed. "c~x~" becomes "c~x", but "c~~"
                   // becomes "c~", so an empty answer in the middle of the list still leaves an
                   // empty slot. This keeps the position of each field fixed.
                   if (comments.charAt(comments.length() - 1) == '~') {
                        comments = comments.substring(0, comments.length() - 1);
                    }

                    // The planned-beat path builds and queues its own request. The progress dialog
                    // is shown after queueing and is dismissed when the reply arrives in
                    // handleEvent as message 9.
                    if (feedbackFormType == "PLANNED_DETAILS") {
                        checkOutPlannedBeat(storeInfo, comments, lat, longi);
                        showProgressDialogue(getString(R.string.check_out_progress), false);
                    } else {
                        // When poB is set but its type is not one of 1, 3, 4, 8 or 15, mPartner2
                        // stays null. Because poB is not null, the later else-if branches are
                        // skipped in that case, so a poB of type 2 passes null to
                        // checkOutSelfBeat.
                        BaseBean mPartner2 = null;
                          // a point of business is passed on only for these store types
                          if(poB!=null) {
                              if (poB.getType() == 1 || poB.getType() == 3
                                      || poB.getType() == 4
                                      || poB.getType() == 15 || poB.getType() == 8) {
                                  mPartner2 = poB;
                              }
                          } else if (placeX != null) {
                              mPartner2 = placeX;
                          } else if (locationX != null) {
                              mPartner2 = locationX;
                          } else if (storeInfo != null) {
                              mPartner2 = storeInfo;
                          }

                          formUtil.checkOutSelfBeat(AgentVerificationFormActivity.this, comments, lat, longi,mPartner2);
                    }

                    if(v.getTag() != null && v.getTag() instanceof Dialog) {
                        ((Dialog)v.getTag()).dismiss();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v.getTag() != null && v.getTag() instanceof  Dialog) {
                        ((Dialog)v.getTag()).dismiss();
                    }
                }
            });

    }

    /**
     * Wires the header icons and the two buttons and fills the spinners. The close button only
     * calls finish without setting a result, so the caller receives Android's default
     * RESULT_CANCELED.
     */
    private void initCreate() {
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(layoutParams);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));

        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);

        info = (TextView) findViewById(R.id.info);
        // Both header views draw their icons from the icomoon typeface, so their text is a glyph
        // string resource at a fixed size of 20.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);
        close = (TextView) findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);


        // The spinners are filled before the submit listener exists, so no click can read an empty
        // spinner.
        showForm();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButtonClick();


            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
    }


    /**
     * Fills and links the three spinners on the verification_ll panel. The type spinner is fixed
     * and disabled, the status spinner starts on its hint, and the reason row is shown only for
     * Reject. When an earlier comment is present, it is parsed back into selections and the
     * spinners are disabled.
     */
    private void showForm() {
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String msg = "This form requires user to input details at the time of Agent/Retailer Address Verification";
                AppUtil.infoAlertDialog(AgentVerificationFormActivity.this, msg);

            }
        });


         // The preference holds comma-separated reasons. For example, "Closed,Moved" gives the
         // list ["Closed", "Moved", ""], and a null or empty value leaves the list empty without a
         // hint entry.
         agentRetailerRejectionReason=SPref.getString("AGENT_RETAILERS_REJECTION_REASON");
        // The list is cleared first so that calling this method again does not duplicate the
        // reasons.
        agentRetailersRejectionReasonList.clear();

        if(agentRetailerRejectionReason!=null && !agentRetailerRejectionReason.equals("")){
            String reason[] = agentRetailerRejectionReason.split(",");
            agentRetailersRejectionReasonList.addAll(Arrays.asList(reason));
            agentRetailersRejectionReasonList.add("");
        }

        LinearLayout statusLayout = (LinearLayout)findViewById(R.id.verification_ll);
        statusLayout.setVisibility(View.VISIBLE);

        Spinner status = (Spinner) findViewById(R.id.status_sp);
        LinearLayout reasonLayout = (LinearLayout)findViewById(R.id.reasonLayout);
        Spinner reason = (Spinner) findViewById(R.id.reason_sp);

        Spinner title = (Spinner) findViewById(R.id.title_sp);
        reasonLayout.setVisibility(View.GONE);

        // The type spinner has a single real choice plus a hint entry. Because it is later forced
        // to index 0 and disabled, the submitted type is always "Physical Address Verification".
        ArrayList<String> channelTypeList = new ArrayList<>();
        channelTypeList.add("Physical Address Verification");
        channelTypeList.add( "");


        ArrayList<String> calls = new ArrayList<>();
        calls.add("Verify");
        calls.add("Reject");
        calls.add( "");

        ArrayAdapter<String> channelType = new HintSpinnerAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, channelTypeList);
        channelType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        title.setAdapter(channelType);

        title.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
        title.setPrompt("Select Verification Type");

        // item is empty, so the else branch runs and selects the last entry, the "" hint. The same
        // pattern is repeated for the status and reason spinners below.
        String item = "";
        if(!TextUtils.isEmpty(item)) {
            int pos2 = 0;
            for(String str : channelTypeList) {
                if(str.equals("")) {
                    title.setSelection(pos2);
                    break;
                }
                pos2++;
            }
        } else {
            title.setSelection(channelTypeList.size() - 1);
        }

        // This overrides the hint selection made just above, so the type spinner shows its only
        // real choice and cannot be changed.
        title.setSelection(0);
        title.setEnabled(false);



        ArrayAdapter<String> arrayAdapterStatus = new HintSpinnerAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, calls);
        arrayAdapterStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        status.setAdapter(arrayAdapterStatus);

        status.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
        status.setPrompt("Select Verification Type");

        String itemstatus1 = "";
        if(!TextUtils.isEmpty(itemstatus1)) {
            int pos2 = 0;
            for(String str : calls) {
                if(str.equals("")) {
                    status.setSelection(pos2);
                    break;
                }
                pos2++;
            }
        } else {
            // The status spinner starts on index 2, the "" hint, which the submit check treats as
            // no choice.
            status.setSelection(calls.size() - 1);
        }

        ArrayAdapter<String> arrayAdapterReason = new HintSpinnerAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, agentRetailersRejectionReasonList);
        arrayAdapterReason.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reason.setAdapter(arrayAdapterReason);

        reason.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
        reason.setPrompt("Select Reason");

        String itemreason = "";
        if(!TextUtils.isEmpty(itemreason)) {
            int pos2 = 0;
            for(String str : agentRetailersRejectionReasonList) {
                if(str.equals("")) {
                    reason.setSelection(pos2);
                    break;
                }
                pos2++;
            }
        } else {
            // The reason spinner starts on its trailing "" entry, which is the hint whenever
            // reasons were loaded.
            reason.setSelection(agentRetailersRejectionReasonList.size() - 1);
        }
        reasonLayout.setVisibility(View.GONE);
        // The reason row shows only while Reject is chosen, as in the check-in dialog.
        status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reasonLayout.setVisibility("Reject".equals(parent.getSelectedItem()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        int selectedStatus = -1;
        int selectedReason = -1;
        String selectedStatusValue = "";
        String selectedReasonValue = "";


        // The earlier comment is split on "|" and then on "=". For example, "Verification
        // Status=Reject|Rejection Reason=Closed" sets the status value to "Reject" and the reason
        // value to "Closed". A piece without exactly one "=" is skipped, and keys other than these
        // two are ignored.
        if(checkedInStoreComments != null && !checkedInStoreComments.equals("")){
            String array[] = checkedInStoreComments.split("\\|");
            for(String s:array){
                String arr[] = s.split("=");
                if(arr.length == 2){
                    String key = arr[0].trim();
                    String val = arr[1].trim();
                    if(key.equals("Verification Status"))
                    {
                        selectedStatusValue = val;
                    }
                    else if(key.equals("Rejection Reason"))
                    {
                        selectedReasonValue = val;
                    }
                }
            }

            // The spinners are locked whenever an earlier comment exists, even if neither key is
            // found in it.
            status.setEnabled(false);
            reason.setEnabled(false);

            // There is no break, so the last matching index wins. If the status key was absent,
            // the value stays "", which matches the hint at index 2.
            for(int j=0;j<calls.size();j++)
            {
                if(calls.get(j).equals(selectedStatusValue))
                    selectedStatus = j;
            }

            if(selectedStatus != -1){
                status.setSelection(selectedStatus);

                // Any index other than 0 ("Verify") shows the reason row. That is Reject at index
                // 1, or the hint at index 2 when no status was parsed, in which case the "" reason
                // value matches the reason hint.
                if((selectedStatus!=0))
                {
                    reasonLayout.setVisibility(View.VISIBLE);
                    for(int j=0;j<agentRetailersRejectionReasonList.size();j++)
                    {
                        if(agentRetailersRejectionReasonList.get(j).equals(selectedReasonValue))
                            selectedReason = j;
                    }
                }
                else
                {
                    reasonLayout.setVisibility(View.GONE);

                }

                // When the saved reason is not in the current list, selectedReason stays -1 and
                // the spinner keeps its hint.
                if(selectedReason != -1){
                    reason.setSelection(selectedReason);
                }
            }
        }

    }

    /**
     * Builds a VisitCheckDetails for a planned store and queues it as engine request 9, whose
     * reply is handled in handleEvent. It does nothing when storeInfo is null.
     */
    public void checkOutPlannedBeat(BeatStore storeInfo, String storeCheckoutComment,double lat,double longi) {
        if (storeInfo == null)
            return;

        // The radius test uses the store's default coordinates, while storeLat and storeLon below
        // send getLatitude and getLongitude. These two pairs can differ.
        double lat2 = storeInfo.getDefaultLat();
        double lng2 = storeInfo.getDefaultLng();

        int distRadius = distanceCheck(new LatLng(lat2, lng2));
        // The visit is inside the radius when the distance is at or below the stored limit. With a
        // limit of 100, a distance of 100 is inside and 101 is outside, and the 0 that
        // distanceCheck returns when no location is known is always inside for a non-negative
        // limit.
        boolean insideRadius = (distRadius > SPref.getInt("KEY_MIN_DIST_INOUT_BEATS")) ? false : true;

        VisitCheckDetails rb = new VisitCheckDetails();

        rb.setPrmId(storeInfo.getPartnerPrmId());
        rb.setBeatPlanId(storeInfo.getBeatPlanId());
        rb.setCheckedOutComment(storeCheckoutComment);
        rb.setInsideRadius(insideRadius);

        rb.setLatitude(lat);
        rb.setLongitude(longi);
        rb.setMinTimeToSpend(SPref.getInt("CHECKED_IN_PRM_MINTIMETOSPEND"));
        // This is the same comma-separated field list that the submit handler used to build the
        // comment, so the server receives the field order that matches the "~" slots.
        rb.setFormtype(SPref.getString("PLANNED_DETAILS-val"));
        rb.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        rb.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        rb.setDistance(distRadius);
        // The first attempt never forces attendance. A retry after the boundary dialog goes
        // through formUtil.checkOutPlannedBeatWithPreviousData instead of this method.
        rb.setForceAttendance(0);
        rb.setBeatStoreType(storeInfo.getBeatStoreType());
        rb.setStoreLat(storeInfo.getLatitude());
        rb.setStoreLon(storeInfo.getLongitude());
        //QR code stuff
        rb.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        rb.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        rb.setQrcodetime(SPref.getString("QRCODETIME"));
        rb.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        rb.setQrstatuscode(SPref.getString("QRCODESTATUS2"));

        // When no QR status is stored, the attempt count is sent as 0. Otherwise it uses
        // AppUtil.qrAttempts.
        if(SPref.getString("QRCODESTATUS").equals(""))
        {
            rb.setQrcodenoofattempts(0);
        }
        else
        {
            rb.setQrcodenoofattempts(AppUtil.qrAttempts);
        }

        baseEngObj.addEngineRequest(9, rb);
    }

    /**
     * Receives every engine reply for this screen and dispatches on msgType. The whole body sits
     * in one try block, so any exception, such as a failed cast of respBean, only dismisses the
     * progress dialog and logs the stack trace.
     */
    @Override
    public void handleEvent(int msgType, Object eventData) {
        super.handleEvent(msgType, eventData);

        try {
            // A null reply ends the wait with a "no data" toast and skips every message-specific
            // handling.
            if (eventData == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
                return;
            }

            // Every non-null reply is checked for slow-network timing and for an app update notice
            // before the switch.
            showNetworkSlowMessage(((ApiPacket)eventData).requestTime);
            checkAppUpdatedVersion(this, (ApiPacket)eventData);

            switch (msgType) {
                case 9: {

                    dismissProgressDialogue();

                    // respBean is cast to ReminderValidityResponse to read its status. On 5050 the
                    // user is asked whether to continue: Yes resubmits through
                    // formUtil.checkOutPlannedBeatWithPreviousData, and No only closes the dialog
                    // and leaves the form open.
                    if (((ApiPacket) eventData).respBean != null && ((ReminderValidityResponse) ((ApiPacket) eventData).respBean).getStatus() == 5050) {

                        final Dialog dialogX = new Dialog(this);
                        dialogX.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogX.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialogX.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogX.setContentView(R.layout.dialog_sndchck);
                        dialogX.setCanceledOnTouchOutside(false);
                        dialogX.setCancelable(true);
                        // The message shows the last stored coordinates and the "EMPLOYEE_ID"
                        // preference so the user can see which location triggered the boundary
                        // check.
                        String msg =  "Check in/out from " + "\"" +SPref.getLastLatitude()+","+SPref.getLastLongitude() +   "\"" + " \nby " + SPref.getString("EMPLOYEE_ID") +
                                "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";

                        TextView dialogMessageTV = (TextView) dialogX.findViewById(R.id.msg);
                        dialogMessageTV.setText(msg);
                        dialogX.show();
                        dialogX.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogX.dismiss();
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }

                        });
                        dialogX.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogX.dismiss();
                            }

                        });
                    } else {
                        // Any status other than 5050, including a null respBean, counts as done.
                        // The saved answers are cleared, the caller gets RESULT_OK with a refresh
                        // flag and the full ApiPacket, and the screen closes.
                        AppUtil.clearFormData(feedbackFormType);
                        Intent data = new Intent();
                        data.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();

                        ApiPacket response = (ApiPacket) eventData;
                        ReminderValidityResponse respBean = (ReminderValidityResponse) response.respBean;
                        if (respBean != null && respBean.getResult() != null
                                && respBean.getResult().getIsValidForReminder() == 1) {
                            // A reply marked valid for a reminder adds one to the stored visit
                            // count, for example 3 becomes 4.
                            int visitCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                            visitCount++;
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", visitCount);
                        }

                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", response);
                        data.putExtras(bundle);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }

                    break;
                }

                case 142: {

                    ApiPacket response = (ApiPacket) eventData;

                    // A response code other than 100 only dismisses the progress dialog, with no
                    // message to the user.
                    if(response.respcode != 100) {
                        dismissProgressDialogue();
                        break;
                    }

                    ReminderResponse respBean = (ReminderResponse) response.respBean;

                    // On 5001 the self counter and reminder count are updated first. The branch
                    // for the current type then marks the image table complete, clears the stored
                    // place object, and looks up the image saved for this report.
                    if (respBean.getStatus() == 5001) {

                        SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                        int reportId = respBean.getResult().getReportId();
                        if (respBean.getResult().getIsValidForReminder() == 1) {
                            int visitCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                            visitCount++;
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT",visitCount);
                        }

                        ImageUploadRequest uploadRequest = new ImageUploadRequest();
                        uploadRequest.setReportId(reportId);

                        // imagePath stays null when the type has no branch below or when no saved
                        // image has a path. The later else branch then finishes immediately
                        // without an upload.
                        String imagePath = null;

                        if (feedbackFormType == "PLACE_DETAILS") {
                            // Each branch uses the same numeric type code for both the table
                            // update and the image lookup: 2 with the place id here, 8 with an
                            // empty id for locations, and poB's id for the other types. A new type
                            // must use one code consistently in both calls.
                            formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                            SPref.setPobObjectDetails("PLACE_DETAILS", "");

                            BeatImage card = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                            if (card != null && card.getImagePath() != null) {
                                imagePath = card.getImagePath();

                                uploadRequest.setImageNote(card.getNote());
                                uploadRequest.setLocalImagePath(card.getImagePath());
                                uploadRequest.setImageType(card.getImageType());
                                // The image file is read and base64-encoded into the request, so
                                // the upload carries the file contents and not just its path.
                                uploadRequest.setImageStream(AppUtil.createBase64FromFile(card.getImagePath()));
                            }
                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                            formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                            SPref.setPobObjectDetails("LOCATION_DETAILS", "");

                            BeatImage card = formUtil.getSelfReportInImageBean(reportId, "", 8);
                            if (card != null && card.getImagePath() != null) {
                                imagePath = card.getImagePath();

                                uploadRequest.setImageNote(card.getNote());
                                uploadRequest.setLocalImagePath(card.getImagePath());
                                uploadRequest.setImageType(card.getImageType());
                                uploadRequest.setImageStream(AppUtil.createBase64FromFile(card.getImagePath()));
                            }
                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                            formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                            SPref.setPobObjectDetails("BUILDING_DETAILS", "");

                            BeatImage card = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);
                            if (card != null && card.getImagePath() != null) {
                                imagePath = card.getImagePath();

                                uploadRequest.setImageNote(card.getNote());
                                uploadRequest.setLocalImagePath(card.getImagePath());
                                uploadRequest.setImageType(card.getImageType());
                                uploadRequest.setImageStream(AppUtil.createBase64FromFile(card.getImagePath()));
                            }
                        } else if (feedbackFormType == "CHANNEL_DETAILS") {
                            formUtil.updateCheckInOutCompletedFlagImageTable(3 , reportId, poB.getPartnerPrmId());
                            SPref.setPobObjectDetails("CHANNEL_DETAILS", "");

                            BeatImage card = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3 );
                            if (card != null && card.getImagePath() != null) {
                                imagePath = card.getImagePath();
                                uploadRequest.setImageNote(card.getNote());
                                uploadRequest.setLocalImagePath(card.getImagePath());
                                uploadRequest.setImageType(card.getImageType());
                                uploadRequest.setImageStream(AppUtil.createBase64FromFile(card.getImagePath()));
                            }
                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                            formUtil.updateCheckInOutCompletedFlagImageTable(5 , reportId, poB.getPartnerPrmId());
                            SPref.setPobObjectDetails("OFFICE_DETAILS", "");

                            BeatImage card = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5 );
                            if (card != null && card.getImagePath() != null) {
                                imagePath = card.getImagePath();
                                uploadRequest.setImageNote(card.getNote());
                                uploadRequest.setLocalImagePath(card.getImagePath());
                                uploadRequest.setImageType(card.getImageType());
                                uploadRequest.setImageStream(AppUtil.createBase64FromFile(card.getImagePath()));
                            }
                        } else if (feedbackFormType == "LEAD_DETAILS") {
                            formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                            SPref.setPobObjectDetails("LEAD_DETAILS", "");

                            BeatImage card = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);
                            if (card != null && card.getImagePath() != null) {
                                imagePath = card.getImagePath();
                                uploadRequest.setImageNote(card.getNote());
                                uploadRequest.setLocalImagePath(card.getImagePath());
                                uploadRequest.setImageType(card.getImageType());
                                uploadRequest.setImageStream(AppUtil.createBase64FromFile(card.getImagePath()));
                            }
                        } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                            formUtil.updateCheckInOutCompletedFlagImageTable(11, reportId, poB.getPartnerPrmId());
                            SPref.setPobObjectDetails("JIOLINKLEAD_DETAILS", "");

                            BeatImage card = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 11);
                            if (card != null && card.getImagePath() != null) {
                                imagePath = card.getImagePath();
                                uploadRequest.setImageNote(card.getNote());
                                uploadRequest.setLocalImagePath(card.getImagePath());
                                uploadRequest.setImageType(card.getImageType());
                                uploadRequest.setImageStream(AppUtil.createBase64FromFile(card.getImagePath()));
                            }
                        }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                            formUtil.updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
                            SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");

                            BeatImage card = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);
                            if (card != null && card.getImagePath() != null) {
                                imagePath = card.getImagePath();
                                uploadRequest.setImageNote(card.getNote());
                                uploadRequest.setLocalImagePath(card.getImagePath());
                                uploadRequest.setImageType(card.getImageType());
                                uploadRequest.setImageStream(AppUtil.createBase64FromFile(card.getImagePath()));
                            }
                        } else if (feedbackFormType == "JIOPOI_DETAILS") {
                            formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                            SPref.setPobObjectDetails("JIOPOI_DETAILS", "");

                            BeatImage card = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);
                            if (card != null && card.getImagePath() != null) {
                                imagePath = card.getImagePath();
                                uploadRequest.setImageNote(card.getNote());
                                uploadRequest.setLocalImagePath(card.getImagePath());
                                uploadRequest.setImageType(card.getImageType());
                                uploadRequest.setImageStream(AppUtil.createBase64FromFile(card.getImagePath()));
                            }
                        }
                        else if (feedbackFormType == "JIOPRIME_DETAILS") {
                            formUtil.updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
                            SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");

                            BeatImage card = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 13);
                            if (card != null && card.getImagePath() != null) {
                                imagePath = card.getImagePath();
                                uploadRequest.setImageNote(card.getNote());
                                uploadRequest.setLocalImagePath(card.getImagePath());
                                uploadRequest.setImageType(card.getImageType());
                                uploadRequest.setImageStream(AppUtil.createBase64FromFile(card.getImagePath()));
                            }
                        }else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                            formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
                            SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");

                            BeatImage card = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 16);
                            if (card != null && card.getImagePath() != null) {
                                imagePath = card.getImagePath();
                                uploadRequest.setImageNote(card.getNote());
                                uploadRequest.setLocalImagePath(card.getImagePath());
                                uploadRequest.setImageType(card.getImageType());
                                uploadRequest.setImageStream(AppUtil.createBase64FromFile(card.getImagePath()));
                            }
                        }

                        // With an image, request 143 is queued and the screen stays open until its
                        // reply arrives. The progress dialog is kept only when addEngineRequest
                        // returns 101; any other value dismisses it straight away, while the
                        // success toast and data clearing happen regardless.
                        if (TextUtils.isEmpty(imagePath) == false) {
                            int status = baseEngObj.addEngineRequest(143, uploadRequest);

                            if (status != 101) {
                                dismissProgressDialogue();
                            }
                            CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                            AppUtil.clearFormData(feedbackFormType);
                        } else {
                            dismissProgressDialogue();
                            AppUtil.clearFormData(feedbackFormType);
                            Intent data = new Intent();

                            data.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(Activity.RESULT_OK, data);
                            formUtil.backButtonClick();
                        }
                    } else if (respBean.getStatus() == 5050) {

                        final Dialog dialogX = new Dialog(this);
                        dialogX.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogX.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialogX.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogX.setContentView(R.layout.dialog_sndchck);
                        dialogX.setCanceledOnTouchOutside(false);
                        dialogX.setCancelable(true);
                        String msg =  "Check in/out from " + "\"" +SPref.getLastLatitude()+","+SPref.getLastLongitude() +   "\"" + " \nby " + SPref.getString("EMPLOYEE_ID") +
                                "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";

                        TextView dialogMessageTV = (TextView) dialogX.findViewById(R.id.msg);
                        dialogMessageTV.setText(msg);
                        dialogX.show();
                        dialogX.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogX.dismiss();
                                formUtil.checkOutSelfBeatWithPreviousData();
                            }

                        });
                        dialogX.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogX.dismiss();
                            }

                        });

                    } else if(respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                        dismissProgressDialogue();
                        AppUtil.errorDialog(AgentVerificationFormActivity.this,mResources.getString(R.string.alert_title),mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog) v.getTag();
                                    AppUtil.logoutActivity(AgentVerificationFormActivity.this, false);
                                    dialog.dismiss();
                                }
                            }
                        }, null, true);
                    } else if (respBean.getStatus() == 5007) {
                        dismissProgressDialogue();
                        CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                    } else {
                        dismissProgressDialogue();
                        CustomToast.showToast(this, respBean.getMessage());
                    }

                    break;
                }

                // This reply is a location lookup and only reports the result as a toast. A result
                // of exactly (0, 0) is treated as "not found", the same as a missing location.
                case 22: {

                    dismissProgressDialogue();

                    ApiPacket response = (ApiPacket) eventData;

                    // A response code other than 100 is handed to checkResponse, and the progress
                    // dialog has already been dismissed above.
                    if(response.respcode != 100) {
                        checkResponse(response.respcode, "", false);
                        break;
                    }

                    // Check Response Or Message
                    LocationStatusResponse respObj = (LocationStatusResponse) response.respBean;

                    if (respObj == null || respObj.getResult() == null) {
                        CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                        break;
                    }
                    if (respObj.getResult().getLocation() != null) {
                        GeoLocation tm = respObj.getResult().getLocation();
                        double lat = tm.getLat();
                        double lng = tm.getLng();

                        if(lat == 0 && lng == 0) {
                            CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                        } else {
                            CustomToast.showToast(this, getString(R.string.unified_loc_found));
                        }
                    } else {
                        CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                    }

                    break;
                }

                // This is the reply to the image upload queued from message 142. A response code
                // other than 100 only dismisses the progress dialog.
                case 143: {
                    dismissProgressDialogue();

                    ApiPacket response = (ApiPacket) eventData;
                    if (response.respcode == 100) {
                        StringResultResponse respBean = (StringResultResponse) response.respBean;

                        if (respBean.getStatus() == 5001) {
                            // The report id is read from the original request bean, not from the
                            // reply, so the local image record removed is the one that was sent.
                            ImageUploadRequest imgReq = (ImageUploadRequest) response.reqBean;
                            int reportId = imgReq.getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);

                            Intent data = new Intent();
                            data.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(Activity.RESULT_OK, data);
                            // Only after a successful upload does the screen return the refresh
                            // flag and leave through formUtil.
                            formUtil.backButtonClick();

                        } else if(respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                            AppUtil.errorDialog(AgentVerificationFormActivity.this,mResources.getString(R.string.alert_title),mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(AgentVerificationFormActivity.this, false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(this, respBean.getMessage());
                        }
                    }
                    break;
                }


                // Any other message type only dismisses the progress dialog.
                default:
                    dismissProgressDialogue();
                    break;
            }
        }catch (Exception e){
            dismissProgressDialogue();
            e.printStackTrace();
        }

    }
}
