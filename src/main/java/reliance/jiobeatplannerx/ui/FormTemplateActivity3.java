/*
 * Runs a multi-page feedback form for one visited entity. It reads the entity and the form
 * descriptor from the launching Intent, renders the shown page's widgets through
 * FeedbackFormController into a scroll view, and validates and stores page data as the user moves
 * between pages or saves. Submitting validates the shown page, stores it in SPref under a key
 * built from form name, page number and form-type suffix, then reloads pages 1 to the page count
 * and merges the valid ones into one widget list with continuous widget orders. The merged values
 * become a key-value string that, after a size check and a confirmation dialog, goes to a
 * check-out call on the controller. Server replies reach handleEvent by response code, which puts
 * the shown page back, chains an image upload when a local image exists, and returns RESULT_OK on
 * success; formIndex, mFormWidgetList and mTemplateBean are shared by all these steps and must
 * stay in step.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;

import app.config.FormStatus;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.CountResponse;
import reliance.jiobeatplannerx.beans.network.PhotoUploadRequest;
import reliance.jiobeatplannerx.beans.network.EmptyStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Subclass of BaseActivity that uses inherited members not declared here, such as baseEngObj,
 * statMachineObj, mResources and the progress-dialog helpers, and receives engine replies through
 * the overridden handleEvent.
 */
public class FormTemplateActivity3 extends BaseActivity{
    private final String TAG = FormTemplateActivity3.class.getSimpleName();
    /**
     * Singleton taken in onCreate; whether its init succeeds decides if the rest of onCreate runs.
     * The reference is dropped in onDestroy.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    TextView info = null;
    TextView close = null;
    /**
     * Template of the page currently shown, fetched from formUtil in showForm. Submit and the
     * reply handlers write its status and widget list back before it is stored or reused.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Widgets of the shown page, taken from mTemplateBean in showForm and sorted there. During
     * submit it temporarily holds the merged widgets of all valid pages, so the current page has
     * to be put back before it is validated or rendered again.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * Vertical container built in initCreate that receives the generated widget views. Validation
     * and the page-1 setup look views up in it by tag, so it must be the child currently attached
     * to scrollView.
     */
    LinearLayout containerLLView;
    ScrollView scrollView;
    private Button saveButton;
    private Button submitButton;
    private Button prevButton;
    private Button nextButton;
    /**
     * Entity passed with the channel, office, building or lead extras. The page-1 prefill, the
     * checkout-continue check in onCreate and several image branches in handleEvent read it
     * without a null check.
     */
    PlannerStore partnerBean;
    /**
     * Set only for the PLACE_DETAILS extra; reply 142 uses its place id for the image-table update
     * and lookup.
     */
    PlaceResult placeX;
    /**
     * Set only for LOCATION_DETAILS; the confirmation callback picks it as the check-out bean when
     * neither partnerBean nor placeX is present.
     */
    StoreVisitRecord locationX;
    /**
     * Set only for PLANNED_DETAILS; it is passed to checkOutPlannedBeat when a planned form is
     * confirmed.
     */
    BeatStore storeInfo;
    /**
     * Form descriptor from FORM_OBJECT. Its form name prefixes every stored page key, its display
     * name is the first output value, and its page count bounds the merge loop in submit.
     */
    FormList.FormData2 formObj;
    /**
     * One-based number of the page shown. It is part of each page's storage key, moves by one on
     * Previous or Next, and jumps to an incomplete page from the incomplete-form alert.
     */
    int formIndex;
    /**
     * Passed to formUtil.saveFormData by the draft save path, while page navigation always passes
     * true.
     */
    boolean isFromEdit = false;
    boolean isFollowup = false;
    /**
     * Read from the intent; when set, the form opens on page 2 and onCreate may trigger a submit
     * by itself. It is cleared at the end of onCreate.
     */
    boolean showCheckOutContinueAlert = false;
    /**
     * Controller that owns template loading, widget creation, page storage, toasts and the
     * check-out calls; it is built once in onCreate and used by nearly every method here.
     */
    FeedbackFormController formUtil;
    /**
     * Name of the Intent extra that supplied the entity, for example "LEAD_DETAILS". It selects
     * the template, the SPref page-key suffix, the draft key and the per-type branches of
     * handleEvent, and stays null when none of the tested extras is present.
     */
    String feedbackFormType;
    /**
     * When set, showForm hides the Submit button so only Save is offered.
     */
    boolean isFormsOnly = false;
    /**
     * Bound in initCreate from the save/submit bar layout; nothing else in this class reads it.
     */
    LinearLayout form_template_save_submit_ll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);

        // If the UI factory cannot initialise, onCreate returns here with only the layout
        // inflated: no template is shown and no button listeners are attached.
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        if(false == mGenerateDynUIObj.init(FormTemplateActivity3.this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }


        // The extras are tested in this fixed order and the first non-null one wins, with
        // feedbackFormType recording its key. Six keys carry a PlannerStore, while
        // PLANNED_DETAILS, PLACE_DETAILS and LOCATION_DETAILS carry a BeatStore, PlaceResult and
        // StoreVisitRecord.
        if(getIntent().getSerializableExtra("CHANNEL_DETAILS")!=null){
            partnerBean = (PlannerStore)getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";
        }else if(getIntent().getSerializableExtra("OFFICE_DETAILS")!=null){
            partnerBean = (PlannerStore)getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";
        }else if(getIntent().getSerializableExtra("BUILDING_DETAILS")!=null){
            partnerBean = (PlannerStore)getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType = "BUILDING_DETAILS";
        }else if(getIntent().getSerializableExtra("PLANNED_DETAILS")!=null){
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";
        }else if(getIntent().getSerializableExtra("PLACE_DETAILS")!=null){
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";
        }else if(getIntent().getSerializableExtra("LOCATION_DETAILS")!=null){
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";
        }else if(getIntent().getSerializableExtra("LEAD_DETAILS")!=null){
            partnerBean = (PlannerStore)getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        }else if(getIntent().getSerializableExtra("FTTXLEAD_DETAILS")!=null){
            partnerBean = (PlannerStore)getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }else if(getIntent().getSerializableExtra("ENTERPRISELEAD_DETAILS")!=null){
            partnerBean = (PlannerStore)getIntent().getSerializableExtra("ENTERPRISELEAD_DETAILS");
            feedbackFormType = "ENTERPRISELEAD_DETAILS";
        }

        // FORM_OBJECT is relied on later: every page storage key and the submit page count come
        // from it.
        formObj = (FormList.FormData2)getIntent().getSerializableExtra("FORM_OBJECT");
        formIndex = 1;
        // These flags default to false when the caller does not pass them.
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT",false);
        isFollowup = getIntent().getBooleanExtra("IS_FOLLOWUP",false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY",false);
        showCheckOutContinueAlert = getIntent().getBooleanExtra("SHOW_CHECKOUT_CONTINUE_DIALOG",false);

        // Opening with the checkout-continue flag starts on page 2, so the fixed page-1 setup in
        // showForm does not run on the first render.
        if(showCheckOutContinueAlert)
            formIndex = 2;

        // The controller gets the form type, descriptor, starting page and the inherited engine
        // object. If its constructor throws, a generic forms error is shown and the activity
        // finishes before any UI is built.
        try {
            formUtil = new FeedbackFormController(FormTemplateActivity3.this,feedbackFormType, formObj,formIndex,baseEngObj);
        }catch (Exception ex){
            Toast.makeText(this,getString(R.string.forms_error),Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // initCreate has to run after formUtil exists, because showForm asks formUtil for the
        // template and builds the widgets through it.
        initCreate();

        // With the checkout-continue flag, the store image table is queried for rows of image type
        // 10 that match the partner's primary id and its self-report status. Any match fires a
        // click on Submit, which runs the full non-draft submit path for page 2. This block reads
        // partnerBean, so it expects one of the PlannerStore extras.
        if(showCheckOutContinueAlert) {

            String primaryChannelCode;
            primaryChannelCode = partnerBean.getPartnerPrmId();

            int selfReportStatus = partnerBean.getSelfReportStatus();
            int imageType = 10;

            // Selection arguments are passed as strings, so the int type and status are
            // concatenated with an empty string to convert them.
            if(EngineController.getInstance().dbObj
                    .getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=? and status=?",
                            new String[]
                                    {imageType + "",primaryChannelCode + "", selfReportStatus + ""}).size()>0){
                // performClick goes through the listener set in initCreate, so the page is
                // validated with inline errors exactly as for a user tap.
                submitButton.performClick();
            }
        }
        showCheckOutContinueAlert = false;

    }

    /**
     * Builds the widget container, binds the header icons and action buttons, renders the current
     * page and then wires the listeners. showForm runs before the listeners are set, and the click
     * fired from onCreate needs submitButton to be bound here first.
     */
    private void initCreate() {

        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        // The container is created in code rather than taken from the layout; showForm later puts
        // it into the scroll view as its only child.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        containerLLView.setLayoutParams(params);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));

        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);
        info = (TextView)findViewById(R.id.info);
        // info and close use the icon font from AppUtil, so their text is an icon glyph string
        // resource, sized to 20.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);

        close = (TextView)findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        // The first render happens before any click listener exists, so no button can act on a
        // half-built page.
        showForm();

        // Save and Submit share handleSubmitButtonClick. Passing true marks a draft save, which
        // still requires the shown page to pass strict validation but stores the merged output
        // locally instead of checking out.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButtonClick(true);
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButtonClick(false);
            }
        });

        // Close behaves like onBackPressed: it leaves through the controller when formUtil reports
        // the page as saved, otherwise it asks for confirmation through the controller's exit
        // warning.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (formUtil.isCurrentPageSaved()) {
                    formUtil.backButtonClick();
                } else {
                    formUtil.showExitWarning();
                }
            }

        });

        // Page moves validate as a draft without inline errors, so empty mandatory fields still
        // allow navigation while invalid values such as a bad email or phone keep the user on the
        // page. The page is saved under its current index before formIndex changes, so the data
        // lands in the page being left.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormStatus formStatus = handleFormValidation(true,false);
                if(formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(formStatus, mFormWidgetList,true);
                    formIndex --;
                    formUtil.changeFormData(formIndex);
                }else{
                    formUtil.showToastMessage( getString(R.string.form_data_invalid) ,true);
                    return;
                }

                showForm();
            }
        });

        // Same flow as Previous, one page forward; on invalid data a toast is shown and formIndex
        // and the shown views stay as they are.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormStatus formStatus = handleFormValidation(true,false);
                if(formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(formStatus, mFormWidgetList, true);
                    formIndex ++;
                    formUtil.changeFormData(formIndex);
                }else{
                    formUtil.showToastMessage( getString(R.string.form_data_invalid) ,true);
                    return;
                }

                showForm();
            }
        });
    }


    /**
     * Rebuilds the screen for page formIndex: it resets the buttons, fetches the template,
     * restores values from the partner's stored checkout comment, creates the widget views, and on
     * page 1 wires the lead-status rules and prefills contact fields. When the controller returns
     * no template, the container is left empty and only a toast is shown.
     */
    private void showForm(){
        // removeAllViewsInLayout drops the previous page's views without requesting a layout pass,
        // and invalidate then asks for a redraw.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(View.FOCUS_UP);
        // Previous and Next are hidden here on each render, while Save is shown.
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        // In forms-only mode Submit is hidden, so no check-out can start from this screen.
        if(!isFormsOnly)
            submitButton.setVisibility(View.VISIBLE);
        else
            submitButton.setVisibility(View.GONE);

        // The template is looked up by form type; the controller already knows the page from
        // changeFormData or its constructor.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if(mTemplateBean != null){
            mFormWidgetList = mTemplateBean.getWidgets();



            String checkedOutComment = "";

            // The stored comment is read from partnerBean only when one was passed in; place,
            // location and planned stores skip this restore.
            if(partnerBean != null && partnerBean.getCheckedoutcomment()!=null && !partnerBean.getCheckedoutcomment().equals("")) {
                checkedOutComment = partnerBean.getCheckedoutcomment();

               // For each widget whose display name occurs in the comment, value is the rest of
               // the comment from that first occurrence; this is a plain substring search, so a
               // name that also appears inside a longer name matches there. With
               // "Status=Won|Remarks=ok", Status gets "Won", cut between the first '=' and the
               // first '|' after the name, and Remarks, with no '|' after it, takes "ok" up to the
               // end.
               for(int i=0;i<mFormWidgetList.size();i++){
                   String key = mFormWidgetList.get(i).getFieldDisplayName();
                   if(checkedOutComment.contains(key)){
                       String value = checkedOutComment.substring(checkedOutComment.indexOf(key));
                        if(value.contains("|") && value.contains("=")){

                            // Checkbox widgets receive a list, so "Items=A,B|..." restores [A, B]
                            // through setTempValues; other types receive one string through
                            // setTempValue.
                            if(mFormWidgetList.get(i).getWidgetType().equals("Checkbox")){
                                String dataValue = value.substring(value.indexOf('=')+1,value.indexOf('|'));
                                String[] dataArray = dataValue.split(",");
                                ArrayList<String> valueArray = new ArrayList<>();
                                for(int k=0;k<dataArray.length;k++){
                                    valueArray.add(dataArray[k]);
                                }
                                mFormWidgetList.get(i).setTempValues(valueArray);
                            }else {
                                mFormWidgetList.get(i).setTempValue(value.substring(value.indexOf('=') + 1, value.indexOf('|')));
                            }


                        }

                       // This test is the complement of the previous one on '|', so at most one of
                       // the two branches runs for a widget.
                       if(value.contains("=") && !value.contains("|")){

                           if(mFormWidgetList.get(i).getWidgetType().equals("Checkbox")){
                               String dataValue = value.substring(value.indexOf('=')+1,value.length());
                               String[] dataArray = dataValue.split(",");
                               ArrayList<String> valueArray = new ArrayList<>();
                               for(int k=0;k<dataArray.length;k++){
                                   valueArray.add(dataArray[k]);
                               }
                               mFormWidgetList.get(i).setTempValues(valueArray);
                           }else {
                               mFormWidgetList.get(i).setTempValue(value.substring(value.indexOf('=') + 1, value.length()));
                           }


                       }
                   }
               }
            }

            // The listener reads mTemplateBean when clicked, so the info shown belongs to the page
            // displayed at that moment.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(FormTemplateActivity3.this,mTemplateBean.getFormInfo());
                }
            });

            // Option values are filled in before sorting, then the list is sorted by FormWidget's
            // natural ordering, which is the order createDynamicWidget builds the views in.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);

            TextView templateNameTV = ((TextView) findViewById(R.id.form_template_name_tv));
            templateNameTV.setText(mTemplateBean.getTemplateName());
            Collections.sort(mFormWidgetList);
            //Generate Form UI dynamically
            formUtil.createDynamicWidget(containerLLView,mFormWidgetList);


            // Page 1 is handled as a fixed layout: the code below expects generated views under
            // integer tags 1 to 15, matching widget orders, plus labels tagged "tv_12" and "tv_13"
            // for the follow-up date and lost reason. It also reads partnerBean directly, so page
            // 1 expects one of the PlannerStore extras.
            if(formIndex==1){
                final EditText contactPersonFirstNameET = (EditText)containerLLView.findViewWithTag(1);
                final EditText contactPersonLastNameET = (EditText)containerLLView.findViewWithTag(2);
                final EditText contactPersonAlterNameET = (EditText)containerLLView.findViewWithTag(3);
                final EditText uidET = (EditText)containerLLView.findViewWithTag(4);
                final EditText fullAddressET = (EditText)containerLLView.findViewWithTag(5);
                final EditText cityET = (EditText)containerLLView.findViewWithTag(6);
                final EditText pinCodeET = (EditText)containerLLView.findViewWithTag(7);
                final EditText phoneET = (EditText)containerLLView.findViewWithTag(8);
                final EditText emailET = (EditText)containerLLView.findViewWithTag(9);
                final Spinner lead_sector_sp = (Spinner)containerLLView.findViewWithTag(10);
                final Spinner lead_status_sp = (Spinner)containerLLView.findViewWithTag(11);
                final TextView followup_date_tv = (TextView)containerLLView.findViewWithTag("tv_12");
                final DateTimeItemView followup_date = (DateTimeItemView)containerLLView.findViewWithTag(12);

                final TextView reason_lost_tv = (TextView)containerLLView.findViewWithTag("tv_13");
                final Spinner reason_lost_sp = (Spinner)containerLLView.findViewWithTag(13);

                final EditText latlngET = (EditText)containerLLView.findViewWithTag(14);
                final EditText otpET = (EditText)containerLLView.findViewWithTag(15);

                // Choosing FollowUp shows the follow-up date and makes list index 11 mandatory;
                // Lost shows the lost-reason spinner and makes index 12 mandatory; any other value
                // hides both and makes neither mandatory. Indexes 11 and 12 are the widgets with
                // orders 12 and 13 only when the sorted list starts at order 1 without gaps.
                lead_status_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // The selected text is compared ignoring case, so "followup" and
                        // "FollowUp" take the same branch.
                        if(lead_status_sp.getSelectedItem().toString().equalsIgnoreCase("FollowUp")){
                            followup_date_tv.setVisibility(View.VISIBLE);
                            followup_date.setVisibility(View.VISIBLE);
                            mFormWidgetList.get(11).setMandatory(true);

                            reason_lost_tv.setVisibility(View.GONE);
                            reason_lost_sp.setVisibility(View.GONE);
                            mFormWidgetList.get(12).setMandatory(false);
                        }else if(lead_status_sp.getSelectedItem().toString().equalsIgnoreCase("Lost")){
                            followup_date_tv.setVisibility(View.GONE);
                            followup_date.setVisibility(View.GONE);
                            mFormWidgetList.get(11).setMandatory(false);

                            reason_lost_tv.setVisibility(View.VISIBLE);
                            reason_lost_sp.setVisibility(View.VISIBLE);
                            mFormWidgetList.get(12).setMandatory(true);
                        }else {
                            followup_date_tv.setVisibility(View.GONE);
                            followup_date.setVisibility(View.GONE);
                            mFormWidgetList.get(11).setMandatory(false);

                            reason_lost_tv.setVisibility(View.GONE);
                            reason_lost_sp.setVisibility(View.GONE);
                            mFormWidgetList.get(12).setMandatory(false);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // With a stored checkout comment, the same visibility rule is applied at once to
                // the spinner's current selection. Without one, the fields are prefilled from
                // partnerBean instead.
                if(partnerBean.getCheckedoutcomment()!=null && !partnerBean.getCheckedoutcomment().equals("")) {
                    if(lead_status_sp.getSelectedItem().toString().equalsIgnoreCase("FollowUp")){
                        followup_date_tv.setVisibility(View.VISIBLE);
                        followup_date.setVisibility(View.VISIBLE);
                        mFormWidgetList.get(11).setMandatory(true);

                        reason_lost_tv.setVisibility(View.GONE);
                        reason_lost_sp.setVisibility(View.GONE);
                        mFormWidgetList.get(12).setMandatory(false);
                    }else if(lead_status_sp.getSelectedItem().toString().equalsIgnoreCase("Lost")){
                        followup_date_tv.setVisibility(View.GONE);
                        followup_date.setVisibility(View.GONE);
                        mFormWidgetList.get(11).setMandatory(false);

                        reason_lost_tv.setVisibility(View.VISIBLE);
                        reason_lost_sp.setVisibility(View.VISIBLE);
                        mFormWidgetList.get(12).setMandatory(true);
                    }else {
                        followup_date_tv.setVisibility(View.GONE);
                        followup_date.setVisibility(View.GONE);
                        mFormWidgetList.get(11).setMandatory(false);

                        reason_lost_tv.setVisibility(View.GONE);
                        reason_lost_sp.setVisibility(View.GONE);
                        mFormWidgetList.get(12).setMandatory(false);
                    }
                }else{
                    // Only the follow-up date is hidden in this branch; the lost-reason label and
                    // spinner keep the visibility they were created with.
                    followup_date_tv.setVisibility(View.GONE);
                    followup_date.setVisibility(View.GONE);
                    mFormWidgetList.get(11).setMandatory(false);

                    // The contact person is first and last name joined by a space, else whichever
                    // of the two exists, else the shop contact name, else empty. It goes into the
                    // first-name field and the last-name field is cleared.
                    String contactperson = "";

                    if(!TextUtils.isEmpty(partnerBean.getFirstname()) && !TextUtils.isEmpty(partnerBean.getLastname())){
                        contactperson = partnerBean.getFirstname() + " " + partnerBean.getLastname();
                    }else if(!TextUtils.isEmpty(partnerBean.getFirstname())){
                        contactperson = partnerBean.getFirstname();
                    }else if(!TextUtils.isEmpty(partnerBean.getLastname())){
                        contactperson = partnerBean.getLastname();
                    }else if(!TextUtils.isEmpty(partnerBean.getShopContactName())){
                        contactperson = partnerBean.getShopContactName();
                    }
                    contactPersonFirstNameET.setText(contactperson);
                    contactPersonLastNameET.setText("");

                    // The building UID is preferred; when it is empty, the partner's primary id
                    // fills the UID field.
                    if(!TextUtils.isEmpty(partnerBean.getBuildinguid()))
                        uidET.setText(partnerBean.getBuildinguid());
                    else
                        uidET.setText(partnerBean.getPartnerPrmId());

                    // Unlike the contact person, this name adds the last name only after a first
                    // name, so a partner with only a last name leaves the field empty.
                    String contactPersonAlterName = "";
                    if(!TextUtils.isEmpty(partnerBean.getFirstname())){
                        contactPersonAlterName = partnerBean.getFirstname();
                        if(!TextUtils.isEmpty(partnerBean.getLastname())){
                            contactPersonAlterName = contactPersonAlterName + " " + partnerBean.getLastname();
                        }
                    }
                    contactPersonAlterNameET.setText(contactPersonAlterName);

                    // These fields are written only when the partner value is non-empty, so a
                    // blank partner value leaves the generated field untouched.
                    if(!TextUtils.isEmpty(partnerBean.getFullAddress()))
                        fullAddressET.setText(partnerBean.getFullAddress());

                    if(!TextUtils.isEmpty(partnerBean.getCity()))
                        cityET.setText(partnerBean.getCity());

                    if(!TextUtils.isEmpty(partnerBean.getPincode()))
                        pinCodeET.setText(partnerBean.getPincode());

                    if(!TextUtils.isEmpty(partnerBean.getMobile()))
                        phoneET.setText(partnerBean.getMobile());

                    if(!TextUtils.isEmpty(partnerBean.getEmail()))
                        emailET.setText(partnerBean.getEmail());

                }





            }



            // A ScrollView can host one direct child, so the old child is removed before the
            // rebuilt container is added.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);



        }else{
            // The second argument false is passed to the controller's toast helper, while page
            // navigation and saves pass true.
            formUtil.showToastMessage( getString(R.string.template_not_available)
                    ,false);
        }
    }


    /**
     * Checks each widget's current view, copies accepted input into the widget's temp value and
     * returns the page status. With isDraft, empty mandatory fields only downgrade the result to
     * INCOMPLETE_AND_SAVED and checking goes on, while an invalid value returns INVALID; without
     * isDraft, the first empty or invalid widget returns INVALID. showUI selects inline setError
     * markers instead of toasts. Example: in draft mode, an empty mandatory field then a bad email
     * gives INCOMPLETE_AND_SAVED after the first and INVALID at the second.
     */
    private FormStatus handleFormValidation(boolean isDraft, boolean showUI){

        // Default result, kept when no widget raises either flag.
        FormStatus returnStatus = FormStatus.VALID_AND_SAVED;
        // Both flags stay set once raised, so a later valid widget cannot clear an earlier
        // problem.
        boolean invalidWidgetFound = false;
        boolean incompleteWidgetFound = false;

        for(FormWidget widget: mFormWidgetList){
            switch (widget.getWidgetType()) {
                case "EditTextBox":
                    // EditTextBox views are wrappers tagged with the widget order, and the input
                    // is their child with id cet. Only mandatory, active widgets are read here, so
                    // a non-mandatory EditTextBox keeps whatever temp value it had.
                    EditTextFieldView editTextFieldView = (EditTextFieldView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    EditText ET = (EditText) editTextFieldView.findViewById(R.id.cet);
                    if (true == widget.isMandatory() && widget.isActive()) {
                        // The text is trimmed first, so whitespace-only input counts as empty.
                        if (0 == ET.getText().toString().trim().length()) {
                            if(showUI) {
                                ET.setFocusable(true);
                                ET.setError(getString(R.string.field_cannot_empty));
                            }else {

                                formUtil.showToastMessage( widget.getFieldDisplayName() +" "+
                                        getString(R.string.cannot_be_empty), false,isDraft);
                            }

                            incompleteWidgetFound = true;

                        } else {
                            // Phone values here must be 10 to 20 characters after trimming: 9 is
                            // rejected, 12 is accepted, and the untrimmed text is what gets
                            // stored.
                            if(widget.getValidationType().equals("phone")){
                                int totalChars = ET.getText().toString().trim().length();
                                if((totalChars < 10 || totalChars >20) ){
                                    if(showUI){
                                        ET.setFocusable(true);
                                        ET.setError("Invalid "+widget.getFieldDisplayName());
                                        invalidWidgetFound = true;
                                    }else{
                                        formUtil.showToastMessage( "Invalid "+widget.getFieldDisplayName(), false,false);
                                        invalidWidgetFound = true;
                                    }
                                }else {
                                    widget.setTempValue(ET.getText().toString());
                                }

                            }else {
                                widget.setTempValue(ET.getText().toString());
                            }

                        }
                    }
                    break;

                // The TextBox lookup and checks run inside a try, so an exception such as a
                // missing view is logged and the rest of that widget's checks are skipped.
                case "TextBox":
                    try {
                        EditText ET1 = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());
                        // Emptiness here uses the untrimmed length, unlike the other text types,
                        // so a value of only spaces passes this mandatory check.
                        if (true == widget.isMandatory() && 0 == ET1.getText().toString().length() && widget.isActive()) {
                            widget.setTempValue("");
                            if(showUI) {
                                ET1.setFocusable(true);
                                ET1.setError(getString(R.string.field_cannot_empty));
                            }else {
                                formUtil.showToastMessage( widget.getFieldDisplayName()
                                        +" "+
                                        getString(R.string.cannot_be_empty), false,isDraft);
                            }
                            incompleteWidgetFound = true;
                        } else {
                            // Emails must pass AppUtil.isValidMail, except that a blank value is
                            // accepted when the widget is not mandatory.
                            if(widget.getValidationType().equals("email")){
                                boolean result = AppUtil.isValidMail(ET1.getText().toString());
                                if((result)){
                                    widget.setTempValue(ET1.getText().toString());
                                }else if(ET1.getText().toString().trim().equals("") && widget.isMandatory() == false){
                                    widget.setTempValue(ET1.getText().toString());
                                } else{
                                    if(showUI){
                                        ET1.setFocusable(true);
                                        ET1.setError(getString(R.string.invalid_email));
                                        invalidWidgetFound = true;
                                    }else{
                                        formUtil.showToastMessage( getString(R.string.invalid_email), false,false);
                                        invalidWidgetFound = true;
                                    }
                                }
                            }else if(widget.getValidationType().equals("phone")){
                                // A TextBox phone must be exactly 10 characters after trimming.
                                // There is no blank exemption as with email, so zero characters is
                                // rejected whether or not the field is mandatory.
                                int totalChars = ET1.getText().toString().trim().length();
                                if((totalChars >=10 && totalChars <=10)){
                                    widget.setTempValue(ET1.getText().toString());
                                }else{
                                    if(showUI){
                                        ET1.setFocusable(true);
                                        ET1.setError("Invalid "+widget.getFieldDisplayName());
                                        invalidWidgetFound = true;
                                    }else{
                                        formUtil.showToastMessage( "Invalid "+widget.getFieldDisplayName(), false,false);
                                        invalidWidgetFound = true;
                                    }
                                }
                            }else {
                                widget.setTempValue(ET1.getText().toString());
                            }
                        }
                    }catch (Exception ex){
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + ex, true);
                    }
                    break;

                // TextAreaBig follows the EditTextBox rules on a plain EditText: only mandatory,
                // active widgets are read, input is trimmed for the empty test, and phone values
                // need 10 to 20 characters.
                case "TextAreaBig":
                    EditText ET2 = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    if (true == widget.isMandatory() && widget.isActive()) {
                        if (0 == ET2.getText().toString().trim().length()) {
                            widget.setTempValue("");
                            if(showUI) {
                                ET2.setFocusable(true);
                                ET2.setError(getString(R.string.field_cannot_empty));
                            }else {
                                formUtil.showToastMessage( widget.getFieldDisplayName()
                                        +" "+
                                        getString(R.string.cannot_be_empty), false,isDraft);
                            }
                            incompleteWidgetFound = true;
                        } else if(widget.getValidationType().equals("phone")){
                            int totalChars = ET2.getText().toString().trim().length();
                            if((totalChars < 10 || totalChars >20) ){
                                if(showUI){
                                    ET2.setFocusable(true);
                                    ET2.setError("Invalid "+widget.getFieldDisplayName());
                                }else{
                                    formUtil.showToastMessage( "Invalid "+widget.getFieldDisplayName(), false,false);
                                }
                                invalidWidgetFound = true;
                            }else {
                                widget.setTempValue(ET2.getText().toString());
                            }
                        } else {
                            widget.setTempValue(ET2.getText().toString());
                        }
                    }
                    break;

                // Date widgets join the date and time texts with a space, matching the pattern
                // dd-MM-yyyy HH:mm. Their checks do not look at isActive or showUI.
                case "Date":
                    DateTimeItemView dateTimeItemView = (DateTimeItemView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    TextView dateTextView = (TextView) dateTimeItemView.findViewById(R.id.datetv);
                    TextView timeTextView = (TextView) dateTimeItemView.findViewById(R.id.timetv);

                    String date1 = ((dateTextView != null) ? dateTextView.getText().toString() : null);
                    String time = ((timeTextView != null) ? timeTextView.getText().toString() : null);
                    date1 += " " + time ;

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date d = null;
                    try {
                        // The doubled string goes to parse(String), which reads from the start and
                        // ignores trailing text, so only the first date and time are used. A parse
                        // failure leaves d null and skips the future-time rule.
                        d = simpleDateFormat.parse(date1+" "+date1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // A mandatory date at or before the current time shows its toast directly and
                    // marks the page incomplete, yet the value is still stored below when the date
                    // text is non-empty.
                    if ((true == widget.isMandatory()) && (d != null) && (d.getTime() <= (System.currentTimeMillis()))) {
                        CustomToast.showToast(FormTemplateActivity3.this,"Select date time greater then current date time.");
                         incompleteWidgetFound = true;
                    }
                    if ((true == widget.isMandatory()) && (dateTextView == null || TextUtils.isEmpty(dateTextView.getText().toString().trim()))) {
                        formUtil.showToastMessage( widget.getFieldDisplayName() + " "
                                + getString(R.string.cannot_be_empty), false,isDraft);
                        incompleteWidgetFound = true;
                    } else {
                        widget.setTempValue(date1);
                    }
                    break;

                // A mandatory active dropdown whose selected item text is empty is incomplete; the
                // error goes on the selected item's view when there is one, otherwise into a
                // toast. getSelectedItem() is read for both the test and the stored value, so the
                // spinner needs a selection.
                case "DropDown":{
                    Spinner spinner = (Spinner) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    if ((true == widget.isMandatory()) && (spinner.getSelectedItem().toString().length()==0) && (widget.isActive())) {
                        if(spinner.getSelectedView() != null) {
                            ((TextView) spinner.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty) + " " +
                                    widget.getFieldDisplayName());
                        }else{
                            formUtil.showToastMessage( getString(R.string.radio_option_cannot_be_empty) + " " +
                                    widget.getFieldDisplayName(), false,isDraft);
                        }
                        incompleteWidgetFound = true;
                    } else {
                        widget.setTempValue(spinner.getSelectedItem().toString());
                    }
                }
                break;

                // The checked button's text is stored, or null when nothing is checked. For a
                // mandatory active group with nothing checked, a toast is shown in both modes, and
                // with showUI the error marker goes on the child with id 101.
                case "Radio":{
                    RadioGroup radioGroup = (RadioGroup)containerLLView.findViewWithTag(widget.getWidgetOrder());
                    RadioButton radioButtonSelected = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());

                    String message;
                    if (radioButtonSelected != null) {
                        message = radioButtonSelected.getText().toString();
                    } else {
                        message = null;
                    }

                    if ((true == widget.isMandatory()) && (TextUtils.isEmpty(message)) && widget.isActive()) {
                        formUtil.showToastMessage( getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName(),
                                false,isDraft);
                        if(showUI) {
                            RadioButton rb = (RadioButton) radioGroup.findViewById(101);
                            rb.setError(getString(R.string.radio_option_cannot_be_empty)+ " " + widget.getFieldDisplayName());
                        }
                        incompleteWidgetFound = true;
                    } else {
                        widget.setTempValue(message);
                    }
                }
                break;

                // Each option's CheckBox is tagged with the option value, an underscore and the
                // widget order, so option A of widget 7 is found under "A_7". Checked labels are
                // collected in option order.
                case "Checkbox":{
                    ArrayList<String> tempArrayList = widget.getWidgetValuesArray();
                    boolean isChecked = false;
                    ArrayList<String> checkedItems = new ArrayList<String>();
                    for(String str : tempArrayList){
                        CheckBox CB = (CheckBox)containerLLView.findViewWithTag(str+"_"+widget.getWidgetOrder());
                        if((CB != null) && (CB.isChecked())){
                            isChecked = true;
                            checkedItems.add(CB.getText().toString());
                        }
                    }
                    // With nothing checked, the widget's earlier temp values are left in place.
                    // The mandatory error is raised only with showUI and counts as invalid rather
                    // than incomplete.
                    if(isChecked){
                        widget.setTempValues(checkedItems);
                    }
                    else {
                        if( showUI && (widget.isMandatory() == true) && (widget.isActive()) ) {
                            Toast.makeText(FormTemplateActivity3.this, getString(R.string.checkbox_error) + " : " + widget.getFieldDisplayName(),
                                    Toast.LENGTH_SHORT).show();
                            invalidWidgetFound = true;
                        }
                    }
                }
                break;

                default:
                    break;
            }

            // Stop at the first widget that makes the form invalid; in draft mode an incomplete
            // widget only marks the form as incomplete.
            if(isDraft == true && invalidWidgetFound){
                returnStatus = FormStatus.INVALID;
                break;
            }
            else if(isDraft == false && (invalidWidgetFound || incompleteWidgetFound)){
                returnStatus = FormStatus.INVALID;
                break;
            }
            else if(isDraft == true && (invalidWidgetFound == false) && (incompleteWidgetFound == true)){
                returnStatus = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        return returnStatus;
    }

    /**
     * Draft-saves the shown page through formUtil, passing the edit flag from the intent. Its only
     * caller is the draft branch of handleSubmitButtonClick, after the current page has been put
     * back into mFormWidgetList; an INVALID result saves nothing and shows no toast here.
     */
    private void handleSaveButtonClick() {
        FormStatus saveStatus = handleFormValidation(true,false);

        if(saveStatus == FormStatus.INCOMPLETE_AND_SAVED || saveStatus == FormStatus.VALID_AND_SAVED) {
            formUtil.saveFormData(saveStatus, mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
        }
    }

    /**
     * Reloads the current page's stored widgets, under this form type's key, into the widget list.
     */
    private void restoreCurrentPageWidgets() {
        // Any type not listed, including FTTXLEAD_DETAILS and ENTERPRISELEAD_DETAILS, falls to the
        // enterprise-lead suffix. Example: form name SURVEY on page 2 of a building form reads
        // "SURVEY2_TEMPLATE_TEMP_BUILDING_DATA".
        String suffix = "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA";
        if(feedbackFormType == "BUILDING_DETAILS") suffix = "_TEMPLATE_TEMP_BUILDING_DATA";
        else if(feedbackFormType == "PLACE_DETAILS") suffix = "_TEMPLATE_TEMP_PLACE_DATA";
        else if(feedbackFormType == "LOCATION_DETAILS") suffix = "_TEMPLATE_TEMP_LOCATION_DATA";
        else if(feedbackFormType == "PLANNED_DETAILS") suffix = "_TEMPLATE_TEMP_PLANNED_DATA";
        else if(feedbackFormType == "OFFICE_DETAILS") suffix = "_TEMPLATE_TEMP_OFFICE_DATA";
        else if(feedbackFormType == "CHANNEL_DETAILS") suffix = "_TEMPLATE_TEMP_CHANNEL_DATA";
        else if(feedbackFormType == "LEAD_DETAILS") suffix = "_TEMPLATE_TEMP_LEAD_DATA";
        FormTemplateResponse.FormTemplate form = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + suffix);
        // The list is refilled in place rather than replaced, then set on mTemplateBean again, so
        // both hold the restored page.
        mFormWidgetList.clear();
        mFormWidgetList.addAll(form.getWidgets());
        mTemplateBean.setWidgets(mFormWidgetList);
    }

    /**
     * Runs for both Save (isDraft true) and Submit (false). The shown page is validated strictly
     * with inline errors whatever isDraft is; only a fully valid page is stored, after which the
     * stored pages are merged into one output string. isDraft decides the last step: keep that
     * string locally and draft-save the page, or ask for confirmation and call the controller's
     * check-out.
     */
    private void handleSubmitButtonClick(final boolean isDraft) {
        FormStatus validationStatus = handleFormValidation(false,true);
        // The status is written onto the template before storing, because the merge loop reads
        // each stored page's status to decide whether it is complete.
        mTemplateBean.setStatus(validationStatus);
        if(validationStatus == FormStatus.VALID_AND_SAVED) {
            mTemplateBean.setWidgets(mFormWidgetList);

            // The page is stored under form name, page number and type suffix. FTTXLEAD_DETAILS
            // and ENTERPRISELEAD_DETAILS share the enterprise-lead suffix, so both types use the
            // same page slots.
            String key = "";
            if(feedbackFormType == "BUILDING_DETAILS"){
                key = formObj.getFormName()+formIndex+  "_TEMPLATE_TEMP_BUILDING_DATA";
                SPref.setFormTemplateTempData(key,mTemplateBean);
            }else  if(feedbackFormType == "PLACE_DETAILS"){
                key = formObj.getFormName()+formIndex+  "_TEMPLATE_TEMP_PLACE_DATA";
                SPref.setFormTemplateTempData(key,mTemplateBean);
            }else if(feedbackFormType == "LOCATION_DETAILS"){
                key = formObj.getFormName()+formIndex+  "_TEMPLATE_TEMP_LOCATION_DATA";
                SPref.setFormTemplateTempData(key,mTemplateBean);
            }else if(feedbackFormType == "PLANNED_DETAILS"){
                key = formObj.getFormName()+formIndex+  "_TEMPLATE_TEMP_PLANNED_DATA";
                SPref.setFormTemplateTempData(key,mTemplateBean);
            }else if(feedbackFormType == "OFFICE_DETAILS"){
                key = formObj.getFormName()+formIndex+  "_TEMPLATE_TEMP_OFFICE_DATA";
                SPref.setFormTemplateTempData(key,mTemplateBean);
            }else if(feedbackFormType == "CHANNEL_DETAILS"){
                key = formObj.getFormName()+formIndex+  "_TEMPLATE_TEMP_CHANNEL_DATA";
                SPref.setFormTemplateTempData(key,mTemplateBean);
            }else if(feedbackFormType == "LEAD_DETAILS"){
                key = formObj.getFormName()+formIndex+  "_TEMPLATE_TEMP_LEAD_DATA";
                SPref.setFormTemplateTempData(key,mTemplateBean);
            }else if(feedbackFormType == "FTTXLEAD_DETAILS"){
                key = formObj.getFormName()+formIndex+  "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA";
                SPref.setFormTemplateTempData(key,mTemplateBean);
            }else if(feedbackFormType == "ENTERPRISELEAD_DETAILS"){
                key = formObj.getFormName()+formIndex+  "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA";
                SPref.setFormTemplateTempData(key,mTemplateBean);
            }

            // From here mFormWidgetList holds merged widgets from the stored pages instead of the
            // shown page. The paths below put the page back through restoreCurrentPageWidgets,
            // showForm, or the reload at the start of replies 142 and 184.
            mFormWidgetList.clear();

            boolean isFormIncomplete = false;
            String errorMsg = "";
            int excludeFormIndex = 0;
            FormTemplateResponse.FormTemplate form =  null;
            // Pages 1 through getFormPages() are reloaded from storage. Valid pages are appended,
            // and widgets from later pages are renumbered to continue after those already merged:
            // 15 widgets from page 1 make page 2's first widget order 16. A page that is not valid
            // marks the form incomplete, and the last such page is the one reported.
            for(int i=1;i<=formObj.getFormPages();i++){
                if(feedbackFormType == "BUILDING_DETAILS"){
                    form =  SPref.getFormTemplateTempData(formObj.getFormName()+i+  "_TEMPLATE_TEMP_BUILDING_DATA");
                }else if(feedbackFormType == "PLACE_DETAILS"){
                    form =  SPref.getFormTemplateTempData(formObj.getFormName()+i+  "_TEMPLATE_TEMP_PLACE_DATA");
                }else if(feedbackFormType == "LOCATION_DETAILS"){
                    form =  SPref.getFormTemplateTempData(formObj.getFormName()+i+ "_TEMPLATE_TEMP_LOCATION_DATA");
                }else if(feedbackFormType == "PLANNED_DETAILS"){
                    form =  SPref.getFormTemplateTempData(formObj.getFormName()+i+ "_TEMPLATE_TEMP_PLANNED_DATA");
                }else if(feedbackFormType == "OFFICE_DETAILS"){
                    form =  SPref.getFormTemplateTempData(formObj.getFormName()+i+ "_TEMPLATE_TEMP_OFFICE_DATA");
                }else if(feedbackFormType == "CHANNEL_DETAILS"){
                    form =  SPref.getFormTemplateTempData(formObj.getFormName()+i+ "_TEMPLATE_TEMP_CHANNEL_DATA");
                }else if(feedbackFormType == "LEAD_DETAILS"){
                    form =  SPref.getFormTemplateTempData(formObj.getFormName()+i+ "_TEMPLATE_TEMP_LEAD_DATA");
                }else if(feedbackFormType == "FTTXLEAD_DETAILS"){
                    form =  SPref.getFormTemplateTempData(formObj.getFormName()+i+ "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
                }else if(feedbackFormType == "ENTERPRISELEAD_DETAILS"){
                    form =  SPref.getFormTemplateTempData(formObj.getFormName()+i+ "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
                }
                if(form.getStatus() == FormStatus.VALID_AND_SAVED){
                    ArrayList<FormWidget> widgetList = new ArrayList<>();
                    if(i==1){
                        widgetList.addAll(form.getWidgets());
                    }else{
                        int widgetCounter = mFormWidgetList.size() + 1;
                        for(FormWidget widget : form.getWidgets()){
                            widget.setWidgetOrder(widgetCounter);
                            widgetCounter++;
                        }
                        widgetList.addAll(form.getWidgets());
                    }
                    mFormWidgetList.addAll(widgetList);
                }else{
                    isFormIncomplete = true;
                    errorMsg = form.getTemplateName() + " is incomplete";
                    excludeFormIndex = i;
                }
            }

            // An incomplete page stops the submission, and the alert's button opens that page.
            if(isFormIncomplete){
                showIncompleteFormErrorMessage(errorMsg,excludeFormIndex);
                return;
            }else{

                // LinkedHashMap keeps insertion order, so the business type comes first and the
                // fields follow in merged widget order. A repeated display name overwrites the
                // earlier value but keeps the first position.
                AbstractMap<String, String> inputData = new LinkedHashMap<String, String>();
                inputData.put(getString(R.string.key_business_type), formObj.getDisplayName());

                // The lead status code starts as 0003 and becomes 0005 when a follow-up date is
                // processed below.
                String updatedLeadStatus = "0003";
                String followupdate = "";
                String leadstatus = "";

                String addr="";
                String contactPerson="";
                String designation="";
                String phone="";
                boolean isFollowUpRequired = false;

                for(FormWidget widget : mFormWidgetList){

                    // Checkbox values are joined with commas and the trailing comma is cut, so [A,
                    // B] becomes "A,B,", then "A,B". With no values the field is sent empty.
                    if(widget.getWidgetType().equalsIgnoreCase("Checkbox")){

                        try {
                            StringBuilder builder = null;
                            ArrayList<String> tempValues = widget.getTempValues();
                            if (tempValues != null && tempValues.size() > 0) {
                                builder = new StringBuilder();
                                for (String str : tempValues) {
                                    builder.append(str).append(",");
                                }
                            }

                            if (builder != null)
                                inputData.put(widget.getFieldDisplayName(), builder.toString().substring(0, builder.length() - 1));
                            else
                                inputData.put(widget.getFieldDisplayName(), "");

                        }catch (Exception ex){
                            FileLogger.error(TAG,"Exception is "+ex,true);
                        }
                    }else {
                        // Empty or null temp values are put as empty strings, so the field still
                        // appears in the output.
                        if (TextUtils.isEmpty(widget.getTempValue())) {
                            inputData.put(widget.getFieldDisplayName(), "");
                        } else {
                            inputData.put(widget.getFieldDisplayName(), widget.getTempValue());
                            // isFollowUpRequired is set during the loop, so the follow-up date is
                            // converted only when the Building Lead Status widget comes before it
                            // in the merged order.
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Building Lead Status") && widget.getTempValue().equalsIgnoreCase("FollowUp"))
                                isFollowUpRequired = true;

                            if (isFollowUpRequired == true && widget.getFieldDisplayName().equalsIgnoreCase("Follow-Up Date (Fill if applicable)")) {
                                try {
                                    updatedLeadStatus = "0005";
                                    String dateTime = widget.getTempValue();
                                    followupdate = dateTime;
                                    // The value is rewritten from dd-MM-yyyy HH:mm to
                                    // yyyy-MM-ddTHH:mm:00, day and year swapped and seconds added.
                                    // updatedLeadStatus is set before the split, so it stays 0005
                                    // even when splitting throws, and followupdate then keeps the
                                    // raw text.
                                    String[] dateValue = dateTime.split(" ")[0].trim().split("-");
                                    followupdate = dateValue[2] +"-"+  dateValue[1]  + "-" + dateValue[0] + "T" + dateTime.split(" ")[1].trim()+":00";
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                             }

                            // Both Building Lead Status and Status write leadstatus, so whichever
                            // comes later in the merged order wins. Status is mapped to codes: Won
                            // to 0003, Lost to 0004, any other value to 0005.
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Building Lead Status"))
                                leadstatus = widget.getTempValue();
                            // Address, contact name, designation and phone are picked by display
                            // name, ignoring case, for the separate check-out arguments.
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Address"))
                                addr = widget.getTempValue();
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Name"))
                                contactPerson = widget.getTempValue();
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Designation"))
                                designation = widget.getTempValue();
                            if (widget.getFieldDisplayName().equalsIgnoreCase("Phone"))
                                phone = widget.getTempValue();

                            if (widget.getFieldDisplayName().equalsIgnoreCase("Status")) {
                                if (widget.getTempValue().equals("Won"))
                                    leadstatus = "0003";
                                else if (widget.getTempValue().equals("Lost"))
                                    leadstatus = "0004";
                                else
                                    leadstatus = "0005";
                            }


                        }
                    }
                     }

                // The last stored coordinates are read now and captured by the confirmation
                // callback, so they reflect submit time rather than the moment of confirmation.
                double currentLat = SPref.getLastLatitude();
                double currentLong = SPref.getLastLongitude();

                final String output = AppUtil.convertFormDataInKeyValuePair(inputData);

                // When the joined string is longer than the stored maximum, the current page is
                // reloaded and a toast is shown; nothing is saved or sent.
                if(output.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")){
                    restoreCurrentPageWidgets();
                    CustomToast.showToast(FormTemplateActivity3.this,getString(R.string.comment_size_exceed));
                }else {
                    // A draft keeps the output under "<form type>-<display name>", then restores
                    // the shown page so handleSaveButtonClick validates and saves that page rather
                    // than the merged list.
                    if (isDraft) {
                        SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), output);
                        restoreCurrentPageWidgets();
                        handleSaveButtonClick();
                    } else {
                        // The values are copied into effectively final locals because the
                        // anonymous listener below captures them.
                        boolean finalIsFollowUpRequired = isFollowUpRequired;
                        String finalFollowupdate = followupdate;
                        String finalUpdatedLeadStatus = updatedLeadStatus;
                        String finalLeadstatus = leadstatus;
                        String finalAddr = addr;
                        String finalContactPerson = contactPerson;
                        String finalDesignation = designation;
                        String finalPhone = phone;
                        AppUtil.showEnterpriseLeadFormSubmitConfirmAlert(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On confirm, the comma list stored under "<form type>-val" names
                                // further saved strings, each appended after a '~'. With output X
                                // and list "A,B", the result is X~<stored A>~<stored B>; one
                                // trailing '~' is removed, which happens when the last appended
                                // text is empty.
                                String keyVal = SPref.getString(feedbackFormType + "-val");
                                String[] keyValues = keyVal.split(",");
                                StringBuilder builder = new StringBuilder(output);
                                for (int i = 0; i < keyValues.length; i++) {
                                    builder.append("~").append(SPref.getString(feedbackFormType + "-" + keyValues[i]));
                                }
                                String finalString = builder.toString();
                                if (finalString.charAt(finalString.length() - 1) == '~')
                                    finalString = finalString.substring(0, finalString.length() - 1);
                                // Planned forms go to the planned-beat check-out with storeInfo,
                                // and the page is not restored in this branch.
                                if (feedbackFormType == "PLANNED_DETAILS") {
                                    formUtil.checkOutPlannedBeat(storeInfo, finalString, currentLat, currentLong);
                                } else {
                                    // A partnerBean is chosen only for types 1, 3, 4, 8, 9 and 14;
                                    // with another type bean stays null, because the else-if chain
                                    // does not reach the other entities once partnerBean is set.
                                    // getLeadtype() is read through a cast to PlannerStore, so the
                                    // chosen bean must be a PlannerStore.
                                    BaseBean bean = null;
                                    if (partnerBean != null) {
                                        if (partnerBean.getType() == 1 || partnerBean.getType() == 3 || partnerBean.getType() == 4
                                                || partnerBean.getType() == 8 || partnerBean.getType() == 9 || partnerBean.getType() == 14)
                                            bean = partnerBean;
                                    }
                                    else if (placeX != null)
                                        bean = placeX;
                                    else if (locationX != null)
                                        bean = locationX;
                                    else if (storeInfo != null)
                                        bean = storeInfo;
                                    int status = formUtil.checkOutEnterpriseLeadSelfBeat(finalString, currentLat, currentLong, bean,
                                            finalIsFollowUpRequired, finalFollowupdate, finalUpdatedLeadStatus, finalLeadstatus,
                                            ((PlannerStore) bean).getLeadtype(), "", "", finalAddr,
                                            finalContactPerson, finalDesignation, finalPhone);

                                    // When the check-out call returns anything other than 101, the
                                    // page is restored here; with 101 no restore happens here, and
                                    // replies 142 and 184 reload the page when they arrive.
                                    if (status != 101) {
                                        restoreCurrentPageWidgets();
                                    }
                                }

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Cancel puts the shown page back and dismisses the dialog that
                                // the helper passes as the view's tag.
                                restoreCurrentPageWidgets();

                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog dialogObj = (Dialog) v.getTag();
                                    dialogObj.dismiss();
                                }
                            }
                        });
                    }
                }

            }

        }
    }

    /**
     * Handles engine replies by response code. Null data ends with a toast; otherwise data is
     * treated as an ApiPacket, used for the slow-network and app-version checks, then dispatched.
     * An Exception thrown in any handler is caught, the progress dialog is dismissed and the trace
     * printed, so it does not reach the caller.
     */
    @Override
    public void handleEvent(int responseCode, Object data) {

        // The base class handles the reply first, before the checks and casts below.
        super.handleEvent(responseCode, data);
        try {
            if(data == null){
                dismissProgressDialogue();
                CustomToast.showToast(this,getString(R.string.no_data_found));
                return;
            }
            showNetworkSlowMessage(((ApiPacket) data).requestTime);
            checkAppUpdatedVersion(FormTemplateActivity3.this, (ApiPacket) data);
            switch (responseCode) {
                // Reply 9 dismisses progress first. Status 5050 opens a confirmation dialog
                // showing the last coordinates and employee id; Yes repeats the planned-beat
                // check-out with the previous data through the controller, No only closes the
                // dialog. Any other result clears the form data and returns RESULT_OK with the
                // whole packet in the extras.
                case 9:{

                    dismissProgressDialogue();
                    ReminderValidityResponse respBean = (ReminderValidityResponse) ((ApiPacket) data).respBean;

                    if(respBean != null && respBean.getStatus() == 5050){

                        // The dialog has no title and a transparent window, so the dialog_sndchck
                        // layout supplies the visible frame; it can be cancelled with Back but not
                        // by touching outside.
                        final Dialog dialogView = new Dialog(this);
                        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogView.setContentView(R.layout.dialog_sndchck);
                        dialogView.setCanceledOnTouchOutside(false);
                        dialogView.setCancelable(true);
                        String message = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \n" +
                                "by " + SPref.getString("EMPLOYEE_ID") + "  \n" +
                                "is from outside JC/JP boundary. \n\n" +
                                "For this check in/out\n" +
                                "1. Attendance will not be captured\n" +
                                "2. Claim will not be allowed for travel done\n\n" +
                                "Are you sure you want to continue  ?";

                        TextView msg = (TextView)dialogView.findViewById(R.id.msg);
                        msg.setText(message);

                        dialogView.show();

                        View yesButton = dialogView.findViewById(R.id.yes_btn);
                        yesButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogView.dismiss();
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        });

                        View noButton = dialogView.findViewById(R.id.no_btn);
                        noButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogView.dismiss();
                            }
                        });


                    }else {
                        AppUtil.clearFormData(feedbackFormType);
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);


                        Bundle args = new Bundle();


                        ApiPacket packet = (ApiPacket) data;
                        ReminderValidityResponse respBean1 = (ReminderValidityResponse) packet.respBean;
                        // The reminder visit count rises by one only when the result reports
                        // isValidForReminder as 1; the null checks let a reply without a result
                        // skip this.
                        if (respBean1 != null && respBean1.getResult() != null && respBean1.getResult().getIsValidForReminder() == 1) {
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                        }

                        args.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet);
                        intent.putExtras(args);
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }

                }break;

                // Reply 142 first reloads the shown page from its storage key, replacing the
                // merged list left by submit, whatever the outcome. The suffixes follow the same
                // per-type mapping used when storing; a type without a branch leaves form null,
                // and the setWidgets call after it gets mFormWidgetList unchanged.
                case 142: {

                    ApiPacket packet = (ApiPacket) data;
                    FormTemplateResponse.FormTemplate form = null;
                    if(feedbackFormType == "CHANNEL_DETAILS"){
                        form = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+ "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(form.getWidgets());
                    }else if(feedbackFormType == "OFFICE_DETAILS"){
                        form = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+ "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(form.getWidgets());
                    }else if(feedbackFormType == "PLACE_DETAILS"){
                        form = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+ "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(form.getWidgets());
                    }else if(feedbackFormType == "LOCATION_DETAILS"){
                        form = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+ "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(form.getWidgets());
                    }else if(feedbackFormType == "BUILDING_DETAILS"){
                        form = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+ "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(form.getWidgets());
                    }else if(feedbackFormType == "LEAD_DETAILS"){
                        form = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+ "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(form.getWidgets());
                    }else if(feedbackFormType == "FTTXLEAD_DETAILS"){
                        form = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+ "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(form.getWidgets());
                    }else if(feedbackFormType == "ENTERPRISELEAD_DETAILS"){
                        form = SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+ "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(form.getWidgets());
                    }
                    mTemplateBean.setWidgets(mFormWidgetList);

                    // Only respcode 100 is examined further; any other respcode just dismisses the
                    // progress dialog.
                    if(packet.respcode == 100) {
                        ReminderResponse respBean = (ReminderResponse) packet.respBean;
                        // On status 5001 the self counter for this form type is updated and the
                        // reminder count may rise. The per-type branch then marks the image-table
                        // row with a type number and id, clears the stored details for that type
                        // and looks up the local image for the new report id.
                        if (respBean.getStatus() == 5001) {

                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);

                            int reportid = respBean.getResult().getReportId();

                            if(respBean.getResult().getIsValidForReminder() == 1){

                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);

                            }
                            ImageUploadRequest reqData = new ImageUploadRequest();
                            reqData.setReportId(reportid);

                            // imagePath stays null unless a branch finds an image with a path; it
                            // decides between chaining an upload and closing now.
                            String imagePath = null;
                            // The branches repeat the same steps and differ only in the type
                            // number and the id: the place id for places, an empty string for
                            // locations and the partner's primary id for the other types.
                            if(feedbackFormType == "PLACE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, reportid,placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS","");
                                BeatImage image = formUtil.getSelfReportInImageBean(reportid,placeX.getPlace_id(), 2);
                                if (image != null && image.getImagePath() != null) {
                                    imagePath = image.getImagePath();
                                    reqData.setImageNote(image.getNote());
                                    reqData.setLocalImagePath(image.getImagePath());
                                    reqData.setImageType(image.getImageType());
                                    // The image file is Base64-encoded into the request, along
                                    // with the note, local path and type from the stored row.
                                    reqData.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                }
                            }else if(feedbackFormType == "LOCATION_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, reportid, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS","");
                                BeatImage image = formUtil.getSelfReportInImageBean(reportid, "",8);
                                if (image != null && image.getImagePath() != null) {
                                    imagePath = image.getImagePath();
                                    reqData.setImageNote(image.getNote());
                                    reqData.setLocalImagePath(image.getImagePath());
                                    reqData.setImageType(image.getImageType());
                                    reqData.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                }
                            }else if(feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, reportid, partnerBean.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS","");
                                BeatImage image = formUtil.getSelfReportInImageBean(reportid, partnerBean.getPartnerPrmId(), 7);
                                if (image != null && image.getImagePath() != null) {
                                    imagePath = image.getImagePath();
                                    reqData.setImageNote(image.getNote());
                                    reqData.setLocalImagePath(image.getImagePath());
                                    reqData.setImageType(image.getImageType());
                                    reqData.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                }
                            }else if(feedbackFormType == "CHANNEL_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, reportid, partnerBean.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS","");
                                BeatImage image = formUtil.getSelfReportInImageBean(reportid, partnerBean.getPartnerPrmId(), 3);
                                if (image != null && image.getImagePath() != null) {
                                    imagePath = image.getImagePath();
                                    reqData.setImageNote(image.getNote());
                                    reqData.setLocalImagePath(image.getImagePath());
                                    reqData.setImageType(image.getImageType());
                                    reqData.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                }
                            }else if(feedbackFormType == "OFFICE_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, reportid, partnerBean.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS","");
                                BeatImage image = formUtil.getSelfReportInImageBean(reportid, partnerBean.getPartnerPrmId(), 5);
                                if (image != null && image.getImagePath() != null) {
                                    imagePath = image.getImagePath();
                                    reqData.setImageNote(image.getNote());
                                    reqData.setLocalImagePath(image.getImagePath());
                                    reqData.setImageType(image.getImageType());
                                    reqData.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                }
                            }else if(feedbackFormType == "LEAD_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, reportid, partnerBean.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS","");
                                BeatImage image = formUtil.getSelfReportInImageBean(reportid, partnerBean.getPartnerPrmId(), 6);
                                if (image != null && image.getImagePath() != null) {
                                    imagePath = image.getImagePath();
                                    reqData.setImageNote(image.getNote());
                                    reqData.setLocalImagePath(image.getImagePath());
                                    reqData.setImageType(image.getImageType());
                                    reqData.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                }
                            }else if(feedbackFormType == "FTTXLEAD_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(9, reportid, partnerBean.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS","");
                                BeatImage image = formUtil.getSelfReportInImageBean(reportid, partnerBean.getPartnerPrmId(), 9);
                                if (image != null && image.getImagePath() != null) {
                                    imagePath = image.getImagePath();
                                    reqData.setImageNote(image.getNote());
                                    reqData.setLocalImagePath(image.getImagePath());
                                    reqData.setImageType(image.getImageType());
                                    reqData.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                }
                            }else if(feedbackFormType == "ENTERPRISELEAD_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(10, reportid, partnerBean.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISELEAD_DETAILS","");
                                BeatImage image = formUtil.getSelfReportInImageBean(reportid, partnerBean.getPartnerPrmId(), 10);
                                if (image != null && image.getImagePath() != null) {
                                    imagePath = image.getImagePath();
                                    reqData.setImageNote(image.getNote());
                                    reqData.setLocalImagePath(image.getImagePath());
                                    reqData.setImageType(image.getImageType());
                                    reqData.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                }
                            }else if(feedbackFormType == "JIOPOI_DETAILS"){
                                formUtil.updateCheckInOutCompletedFlagImageTable(12, reportid, partnerBean.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPOI_DETAILS","");
                                BeatImage image = formUtil.getSelfReportInImageBean(reportid, partnerBean.getPartnerPrmId(), 12);
                                if (image != null && image.getImagePath() != null) {
                                    imagePath = image.getImagePath();
                                    reqData.setImageNote(image.getNote());
                                    reqData.setLocalImagePath(image.getImagePath());
                                    reqData.setImageType(image.getImageType());
                                    reqData.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                }
                            }else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(13, reportid, partnerBean.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                BeatImage image = formUtil.getSelfReportInImageBean(reportid, partnerBean.getPartnerPrmId(), 13);
                                if (image != null && image.getImagePath() != null) {
                                    imagePath = image.getImagePath();
                                    reqData.setImageNote(image.getNote());
                                    reqData.setLocalImagePath(image.getImagePath());
                                    reqData.setImageType(image.getImageType());
                                    reqData.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                }
                            }else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(16, reportid, partnerBean.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                BeatImage image = formUtil.getSelfReportInImageBean(reportid, partnerBean.getPartnerPrmId(), 16);
                                if (image != null && image.getImagePath() != null) {
                                    imagePath = image.getImagePath();
                                    reqData.setImageNote(image.getNote());
                                    reqData.setLocalImagePath(image.getImagePath());
                                    reqData.setImageType(image.getImageType());
                                    reqData.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                }
                            }

                            if (!TextUtils.isEmpty(imagePath)) {
                                // Request 143 is queued with the report id. Unless
                                // addEngineRequest returns 101, the progress dialog is dismissed
                                // here; with 101 it stays up until reply 143 dismisses it. The
                                // success toast and form clearing happen now, before the upload
                                // reply decides whether to close the screen.
                                if(baseEngObj.addEngineRequest(143, reqData) != 101){
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);
                            } else {
                                // Without a local image there is nothing to upload, so the form is
                                // cleared and the screen returns RESULT_OK with a refresh flag.
                                dismissProgressDialogue();

                                AppUtil.clearFormData(feedbackFormType);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(Activity.RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }

                        } else if(respBean.getStatus() == 5050){

                            // Same confirmation dialog as reply 9, but Yes repeats the self-beat
                            // check-out with the previous data. This branch does not dismiss the
                            // progress dialog.
                            final Dialog dialogView = new Dialog(this);
                            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialogView.setContentView(R.layout.dialog_sndchck);
                            dialogView.setCanceledOnTouchOutside(false);
                            dialogView.setCancelable(true);
                            String message = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \n" +
                                    "by " + SPref.getString("EMPLOYEE_ID") + "  \n" +
                                    "is from outside JC/JP boundary. \n\n" +
                                    "For this check in/out\n" +
                                    "1. Attendance will not be captured\n" +
                                    "2. Claim will not be allowed for travel done\n\n" +
                                    "Are you sure you want to continue  ?";

                            TextView msg = (TextView)dialogView.findViewById(R.id.msg);
                            msg.setText(message);

                            dialogView.show();

                            View yesButton = dialogView.findViewById(R.id.yes_btn);
                            yesButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogView.dismiss();

                                    formUtil.checkOutSelfBeatWithPreviousData();

                                }
                            });

                            View noButton = dialogView.findViewById(R.id.no_btn);
                            noButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogView.dismiss();
                                }
                            });


                        }
                        else if(respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                            // Either status shows the session_timedout alert; its button logs out
                            // and dismisses the alert when the view's tag is the Dialog.
                            dismissProgressDialogue();
                            AppUtil.errorDialog(FormTemplateActivity3.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (view.getTag() != null) {
                                        if (view.getTag() instanceof Dialog) {
                                            Dialog dialogObj = (Dialog) view.getTag();
                                            AppUtil.logoutActivity(FormTemplateActivity3.this, false);
                                            dialogObj.dismiss();
                                        }
                                    }
                                }
                            }, null, true);
                        }
                        else if(respBean.getStatus() == 5007){
                            dismissProgressDialogue();
                            CustomToast.showToast(this,getString(R.string.self_reporting_checkout_failed));
                        }
                        else {
                            // Other statuses show the server's message and leave the screen open
                            // with the page restored.
                            dismissProgressDialogue();
                            CustomToast.showToast(this,  respBean.getMessage());
                        }
                    }else{
                        dismissProgressDialogue();
                    }
                }
                break;

                // Reply to the image upload queued from reply 142. On status 5001 the stored
                // self-report image detail is deleted, using the report id from the original
                // ImageUploadRequest, and RESULT_OK is returned. Other statuses only show an alert
                // or message, and a non-100 respcode leaves the screen open.
                case 143: {
                    dismissProgressDialogue();
                    ApiPacket packet = (ApiPacket) data;
                    if(packet.respcode == 100) {
                        StringResultResponse respBean = (StringResultResponse) packet.respBean;
                        if (respBean.getStatus() == 5001) {
                            int reportid = ((ImageUploadRequest)packet.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(reportid);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(Activity.RESULT_OK, intent);
                            formUtil.backButtonClick();
                        }else if(respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                            AppUtil.errorDialog(FormTemplateActivity3.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (view.getTag() != null) {
                                        if (view.getTag() instanceof Dialog) {
                                            Dialog dialogObj = (Dialog) view.getTag();
                                            AppUtil.logoutActivity(FormTemplateActivity3.this, false);
                                            dialogObj.dismiss();
                                        }
                                    }
                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(this,  respBean.getMessage());
                        }
                    }
                }
                break;

                // Reply 182 carries a PhotoUploadRequest. On status 5001 the report's stored image
                // detail is deleted and RESULT_OK returned; a failure status other than the
                // session ones, and a non-100 respcode, first reset both enterprise lead page
                // slots from the persistent ENTERPRISELEAD1 and ENTERPRISELEAD2 JSON templates.
                case 182:{
                    dismissProgressDialogue();
                    ApiPacket packet = (ApiPacket) data;
                    if(packet.respcode == 100) {
                        EmptyStatusResponse respBean = (EmptyStatusResponse) packet.respBean;

                        if (respBean.getStatus() == 5001) {
                            int reportid = ((PhotoUploadRequest)packet.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(reportid);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(Activity.RESULT_OK, intent);
                            formUtil.backButtonClick();
                        }else if(respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                            AppUtil.errorDialog(FormTemplateActivity3.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (view.getTag() != null) {
                                        if (view.getTag() instanceof Dialog) {
                                            Dialog dialogObj = (Dialog) view.getTag();
                                            AppUtil.logoutActivity(FormTemplateActivity3.this, false);
                                            dialogObj.dismiss();
                                        }
                                    }
                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(this,  respBean.getMessage());
                            // Gson parses each persistent JSON string as a FormTemplateResponse
                            // and its template overwrites the slot key; an exception here is
                            // caught by the outer handler before the result is set.
                            Gson gson = new Gson();
                            SPref.setFormTemplateTempData("ENTERPRISELEAD1_TEMPLATE_TEMP_ENTERPRISELEAD_DATA",
                                    gson.fromJson(SPref.getPersistentString("ENTERPRISELEAD1"), FormTemplateResponse.class).getTemplate());
                            SPref.setFormTemplateTempData("ENTERPRISELEAD2_TEMPLATE_TEMP_ENTERPRISELEAD_DATA",
                                    gson.fromJson(SPref.getPersistentString("ENTERPRISELEAD2"), FormTemplateResponse.class).getTemplate());
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(Activity.RESULT_OK, intent);

                            formUtil.backButtonClick();
                        }
                    }else{
                        Gson gson = new Gson();
                        SPref.setFormTemplateTempData("ENTERPRISELEAD1_TEMPLATE_TEMP_ENTERPRISELEAD_DATA",
                                gson.fromJson(SPref.getPersistentString("ENTERPRISELEAD1"), FormTemplateResponse.class).getTemplate());
                        SPref.setFormTemplateTempData("ENTERPRISELEAD2_TEMPLATE_TEMP_ENTERPRISELEAD_DATA",
                                gson.fromJson(SPref.getPersistentString("ENTERPRISELEAD2"), FormTemplateResponse.class).getTemplate());
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        setResult(Activity.RESULT_OK, intent);

                        formUtil.backButtonClick();


                    }
                }
                break;

                // Reply 184 reloads the shown page from the enterprise-lead slot for the current
                // page, whatever the form type, then handles statuses like reply 142 but with no
                // image upload.
                case 184:{
                    ApiPacket resp = (ApiPacket) data;
                    FormTemplateResponse.FormTemplate form =  SPref.getFormTemplateTempData(formObj.getFormName()+formIndex+ "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(form.getWidgets());
                    mTemplateBean.setWidgets(mFormWidgetList);
                    if(resp.respcode == 100) {
                        CountResponse bean = (CountResponse) resp.respBean;
                        if (bean.getStatus() == 5001) {
                            partnerBean.getReportId();
                            // Only the enterprise lead details are cleared here, whatever the form
                            // type.
                            SPref.setPobObjectDetails("ENTERPRISELEAD_DETAILS","");
                            dismissProgressDialogue();

                            // On success, page 1 of the enterprise lead storage is reset from the
                            // persistent "ENTERPRISELEAD1" template. Page 2 is left as stored.
                            Gson gson = new Gson();
                            String jsonValue = SPref.getPersistentString("ENTERPRISELEAD1");
                            FormTemplateResponse.FormTemplate template = gson.fromJson(jsonValue, FormTemplateResponse.class).getTemplate();
                            SPref.setFormTemplateTempData("ENTERPRISELEAD1_TEMPLATE_TEMP_ENTERPRISELEAD_DATA", template);

                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(Activity.RESULT_OK, intent);
                            formUtil.backButtonClick();

                        } else if(bean.getStatus() == 5023 || bean.getStatus() == 5022) {
                            dismissProgressDialogue();

                            AppUtil.errorDialog(FormTemplateActivity3.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (view.getTag() != null) {
                                        if (view.getTag() instanceof Dialog) {
                                            Dialog dialogObj = (Dialog) view.getTag();
                                            AppUtil.logoutActivity(FormTemplateActivity3.this, false);
                                            dialogObj.dismiss();
                                        }
                                    }
                                }
                            }, null, true);
                        }
                        else if(bean.getStatus() == 5007){
                            dismissProgressDialogue();
                            CustomToast.showToast(this,getString(R.string.self_reporting_checkout_failed));
                        }
                        else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this,  bean.getMessage());
                        }
                    }else{
                        dismissProgressDialogue();
                    }
                }break;

                default:
                    // Unhandled response codes only dismiss the progress dialog.
                    dismissProgressDialogue();
                    break;
            }

        }catch (Exception ex){
            dismissProgressDialogue();
            ex.printStackTrace();
        }
    }

    /**
     * Shows errorMsg in an alert whose button jumps to the incomplete page: it sets formIndex,
     * tells formUtil and rebuilds the form, which also replaces the merged widget list left by
     * submit. Nothing happens unless the button's tag is the Dialog.
     */
    private void showIncompleteFormErrorMessage(String errorMsg, final int incompeteFormIndex) {
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null) {
                    if (view.getTag() instanceof Dialog) {
                        Dialog dialogObj = (Dialog) view.getTag();
                        dialogObj.dismiss();
                        formIndex = incompeteFormIndex;
                        formUtil.changeFormData(formIndex);
                        showForm();
                    }
                }
            }
        }, null, true);
    }

    /**
     * Same rule as the close icon: leave through the controller when the page is saved, otherwise
     * show the exit warning.
     */
    @Override
    public void onBackPressed() {
        if(formUtil.isCurrentPageSaved()) {
            formUtil.backButtonClick();
        }else{
            formUtil.showExitWarning();
        }
    }

    /**
     * The widget list is cleared and dropped after the base teardown; code running after this must
     * not use mFormWidgetList.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGenerateDynUIObj = null;
        if(mFormWidgetList != null)
            mFormWidgetList.clear();
        mFormWidgetList = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared UI state machine is picked up only while the inherited field is null, so its
        // current activity is set then and not on later resumes.
        if (null == statMachineObj) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        // The soft keyboard is kept hidden on each resume, including return from a dialog or
        // another screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(FormTemplateActivity3.this);
    }
}
