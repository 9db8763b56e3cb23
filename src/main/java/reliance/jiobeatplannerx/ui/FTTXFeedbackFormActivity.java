/*
 * Drives a two-screen FTTX feedback form inside one scroll view. The building screen holds the
 * first two template fields and a customer list; the customer screen adds or edits one entry of
 * that list. The template widgets come from FeedbackFormController, createDynamicWidget turns them
 * into views tagged by widget order, and handleFormValidation copies each view's value back into
 * its FormWidget. Saving a customer writes a CustomerVisit into the list kept in widget index 2.
 * Submitting joins every customer into one '~'-separated key-value string stored in SPref for
 * checkout, and handleEvent handles the checkout and image-upload results and returns a result to
 * the caller.
 */
package reliance.jiobeatplannerx.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;

import app.config.AppConstants;
import app.config.FormStatus;

import com.google.gson.internal.LinkedTreeMap;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.FttxCustomerAdapter;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.CustomerVisit;
import reliance.jiobeatplannerx.beans.FormList.FormData2;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse.FormTemplate;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.util.DateTimeUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.DateTimeItemView;

/**
 * All listeners share the state kept in these fields. currentForm selects the screen,
 * mFormWidgetList holds the widgets of both screens at once, and fttxCustomers is the list that
 * ends up in widget index 2. The code assumes that after sorting, list index n pairs with view tag
 * n+1. For example, purpose sits at index 6 and its spinner is found with tag 7.
 */
public class FTTXFeedbackFormActivity extends BaseActivity {

    /**
     * Screen identifiers stored in currentForm: 1 is the building screen and 2 the customer
     * screen. They are final ints with constant initialisers, so showIncompleteFormErrorMessage
     * can use them as switch case labels.
     */
    private final int FORM1 = 1;
    private final int FORM2 = 2;
    private final String TAG = FTTXFeedbackFormActivity.class.getSimpleName();

    /**
     * Builds every label, dropdown, date, radio, text and list view. It is set in onCreate and
     * nulled in onDestroy, so createDynamicWidget must not run after the activity is destroyed.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;

    private Button mSelectedDateButton = null;
    /**
     * onCreate fills one of these four fields, according to the first intent extra it finds. The
     * submit and checkout paths pick the result bundle key and the checkout bean from whichever
     * field is non-null, testing poB first.
     */
    PlaceResult placeX;
    StoreVisitRecord locationX;
    PlannerStore poB;
    BeatStore storeInfo;

    LinearLayout containerLLView;
    LinearLayout form_template_save_submit_ll;
    private Button saveButton, submitButton, nextButton, prevButton;

    /**
     * Tracks the screen on show. The save button, the info icon and the submit path branch on it,
     * and handleSubmitButtonClick builds a submission only when it equals FORM1.
     */
    int currentForm = FORM1;
    TextView info = null;
    TextView close = null;
    /**
     * Assigned only from string literals in onCreate. Java interns literals, so the == comparisons
     * against the same literals elsewhere in this class match. It stays null when none of the
     * expected extras is present.
     */
    String feedbackFormType;
    /**
     * Created in onCreate and used by every screen method for template loading, saving, toasts,
     * exit handling and checkout. If its constructor throws, the activity finishes before
     * initCreate runs.
     */
    FeedbackFormController formUtil;

    /**
     * Form descriptor from the FORM_OBJECT extra. Its form name prefixes the SPref keys of the
     * saved template, and its display name keys the string stored in save mode.
     */
    FormData2 formObj;
    /**
     * The customer open on the edit screen. When isNew is false, handleSaveButtonClick reuses its
     * id, so the saved entry replaces the old one rather than adding a second.
     */
    CustomerVisit currentCustomer;
    /**
     * Both screens share this widget list. Values written to widgets on one screen therefore stay
     * there while the other screen is drawn, until a fresh template replaces the list.
     */
    private FormTemplate mTemplateBean = null;
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * Customers shown on the building screen. createDynamicWidget reassigns this field to the
     * AddList widget's own list, so adding or removing here changes that widget's temp values
     * directly. The field can be null after that reassignment.
     */
    ArrayList<CustomerVisit> fttxCustomers ;
    ScrollView scrollView;
    /**
     * True when the add button opened the customer screen, and false when an entry's edit button
     * did. It decides whether saving assigns a new id or replaces the entry with currentCustomer's
     * id.
     */
    boolean isNew = true;

    /**
     * Modes for setItems: BUILDING_FORM shows tags 1 to 3 and CUSTOMER_FORM shows tags 4 and up.
     */
    int BUILDING_FORM = 1;
    int CUSTOMER_FORM = 2;
    int id = 0;

    /**
     * Returns one more than the highest id in the list, or 1 for a null or empty list. Example:
     * ids 1, 2 and 5 give 6. After 5 is deleted, ids 1 and 2 give 3, so a freed top id can come
     * back, but no id still in the list is handed out again.
     */
    private int getUniqueSequenceId(){
        if(fttxCustomers==null || fttxCustomers.size()==0) {
            return 1;
        }
        // ids must stay unique after deletions, so continue after the highest one in use
        long maxId = 0;
        // Null entries are skipped, so a list holding only nulls yields 1.
        for (CustomerVisit customer : fttxCustomers) {
            if (customer != null && customer.getId() > maxId) {
                maxId = customer.getId();
            }
        }
        // The cast narrows the long maximum to int before one is added.
        return (int) maxId + 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        if(!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }

        // The extras are tested in this fixed order and the first non-null one wins. An intent
        // carrying several of them is treated as the earliest type. Channel, lead, office,
        // building and FTTX lead visits all go into poB; place, location and planned visits use
        // their own fields.
        if (getIntent().getSerializableExtra("PLACE_DETAILS") != null) {
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";
        }else if (getIntent().getSerializableExtra("LOCATION_DETAILS") != null) {
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";
        }else if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";
        }else if (getIntent().getSerializableExtra("LEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        }else if (getIntent().getSerializableExtra("OFFICE_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";
        }else if (getIntent().getSerializableExtra("PLANNED_DETAILS") != null) {
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";
        }else if (getIntent().getSerializableExtra("BUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType = "BUILDING_DETAILS";
        }else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }

        // The form descriptor is read without a type check. Later SPref keys are built from its
        // getters, so submitting needs this extra to be present.
        formObj = (FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        // IS_FORM_EDIT is passed to saveFormData and stops submit from appending to the stored
        // list of form values. IS_FORMS_ONLY hides the submit button on the building screen.
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY",false);

        // Any exception from the controller constructor ends the activity with the forms_error
        // toast. Code after this point can rely on formUtil being non-null.
        try {
            formUtil = new FeedbackFormController(FTTXFeedbackFormActivity.this, feedbackFormType, formObj,
                    currentForm, baseEngObj);
        } catch (Exception w) {
            Toast.makeText(FTTXFeedbackFormActivity.this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Starts empty. showForm1 builds a new list again from the customers held in widget index
        // 2.
        fttxCustomers = new ArrayList<CustomerVisit>();
        initCreate();

    }

    /**
     * Finds the fixed buttons and icons, builds the container that receives generated widgets and
     * draws the building screen. It then wires the listeners that do not depend on which customer
     * is open.
     */
    private void initCreate() {


        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        // The container is built in code, not inflated. Each screen method re-adds it as the only
        // child of the scroll view.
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

        // The info and close controls are text views that draw glyphs from the icon font at size
        // 20.
        info = (TextView) findViewById(R.id.info);
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);

        close = (TextView) findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);


        // The first screen is drawn before the listeners below are attached. showForm1 only sets
        // visibility on these buttons, so clicks are unaffected by this order.
        showForm1();

        // Save does two jobs. On the customer screen it stores the open customer. On the building
        // screen it runs the full submit validation with save set to true, which stores the built
        // string and then calls handleSaveButtonClick to save and close.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentForm==2) {
                    handleSaveButtonClick();
                }else {
                    handleSubmitButtonClick(true);
                }
            }
        });

        // Submit always passes false. After validation it opens the submit confirmation dialog
        // instead of saving and closing.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSubmitButtonClick(false);
            }
        });


        // Each screen has its own info text. A currentForm other than 1 or 2 shows nothing.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentForm == FORM1)
                    AppUtil.infoAlertDialog(FTTXFeedbackFormActivity.this, getString(R.string.fttx_feedback_info_1));
                else if (currentForm == FORM2)
                    AppUtil.infoAlertDialog(FTTXFeedbackFormActivity.this, getString(R.string.fttx_feedback_info_2));
            }
        });

        // Because isCurrentPageSaved returns true for every call, this listener always reaches
        // backButtonClick.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCurrentPageSaved()) {
                    formUtil.backButtonClick();
                } else {
                    formUtil.showExitWarning();
                }
            }
        });
    }

    /**
     * Returns true for every call, so the close icon and the back key both take the
     * backButtonClick branch.
     */
    private boolean isCurrentPageSaved() {
        return true;
    }

    /**
     * Empties the existing container, or creates one when it is null, and reapplies the vertical
     * orientation, full-size layout parameters and white background. The incomplete-form dialog
     * calls it before it redraws a screen.
     */
    private void reCreateContainerLL() {
        if (containerLLView == null) {
            containerLLView = new LinearLayout(this);
        } else {
            containerLLView.removeAllViews();
        }
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(params);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));

    }
    /**
     * Set in onCreate from IS_FORM_EDIT before initCreate runs, so it is ready when the first save
     * happens.
     */
    boolean isFromEdit = false;

    /**
     * Set in onCreate from IS_FORMS_ONLY; showForm1 reads it on each redraw to decide whether
     * submit is visible.
     */
    boolean isFormsOnly = false;
    /**
     * Draws the building screen. It fetches a fresh template, marks the first two fields mandatory
     * and restores the customers from widget index 2. It then builds every widget and hides all
     * but tags 1 to 3. The add button and list adapter are wired on each call because the
     * container's views are rebuilt each time.
     */
    private void showForm1() {

        currentForm = FORM1;

        // Old widgets are removed first because createDynamicWidget only appends views.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();

        // Scrolls back to the top so the newly drawn screen starts at its first field.
        scrollView.fullScroll(ScrollView.FOCUS_UP);

        prevButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        // With IS_FORMS_ONLY set, submit is hidden and save is the only way to finish from this
        // screen.
        if(!isFormsOnly) {
            submitButton.setVisibility(View.VISIBLE);
        }else{
            submitButton.setVisibility(View.GONE);
        }
        nextButton.setVisibility(View.GONE);

        // A new template is requested on each call. Widget values come from what the controller
        // returns, not from the views of the previous screen.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();

            // Indices 0 and 1 are the building screen's own fields. Both customer-screen methods
            // clear these flags again so validation there does not demand them.
            mFormWidgetList.get(0).setMandatory(true);
            mFormWidgetList.get(1).setMandatory(true);

            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView request_form_template_name_tv = (TextView) findViewById(R.id.form_template_name_tv);
            request_form_template_name_tv.setText(mTemplateBean.getTemplateName());

            // Sorted before the index-based reads below. The pairing of list index and view tag
            // that the rest of the class uses depends on this order.
            Collections.sort(mFormWidgetList);

            // Reset here so that only the entries read from widget index 2 below end up in the
            // list.
            fttxCustomers = new ArrayList<CustomerVisit>();
            // For building visits the first field is always prefilled with the partner id. The
            // second field takes the contact name only when that name is non-empty; otherwise its
            // current temp value is kept.
            if (feedbackFormType == "BUILDING_DETAILS") {
                mFormWidgetList.get(0).setTempValue(poB.getPartnerPrmId());

                if (!TextUtils.isEmpty(poB.getShopContactName())) {
                    mFormWidgetList.get(1).setTempValue(poB.getShopContactName());
                }

            }



            // Customers restored from saved data arrive as LinkedTreeMap entries. Each is
            // converted through Gson into a CustomerVisit so later code can cast the entries
            // directly.
            if(mFormWidgetList.get(2).getTempValues() != null && mFormWidgetList.get(2).getTempValues().size() > 0) {
                // Gson turns each map into a JSON tree and then into a CustomerVisit, so a list
                // restored from storage yields typed entries that later casts can use.
                Gson gson = new Gson();
                for(int i=0;i<mFormWidgetList.get(2).getTempValues().size();i++) {
                    CustomerVisit p = gson.fromJson(gson.toJsonTree(
                            (LinkedTreeMap) mFormWidgetList.get(2).getTempValues().get(i)).getAsJsonObject().toString(), CustomerVisit.class);
                    fttxCustomers.add(p);
                }
            }

            // Adding addlist on first form
            mFormWidgetList.get(2).setTempValues(fttxCustomers);

            // Inside this call the AddList case points fttxCustomers at index 2's list. From here
            // on, the field and the widget share one list.
            createDynamicWidget(containerLLView, mFormWidgetList);
            // Hides tags 4 and up. The customer screen's widgets are built here too, so they must
            // be hidden on this screen.
            setItems(containerLLView, BUILDING_FORM, mFormWidgetList);


            // Tag 3 is the AddList widget at index 2. Its container holds the add button and the
            // list view.
            Button addBtn = (Button) containerLLView.findViewWithTag(3).findViewById(R.id.addbtn);
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding stops once the list reaches the KEY_FTTX_CUSTOMER_SIZE limit.
                    // Example: with a limit of 10 and 10 customers already listed, the toast reads
                    // "Max limit 10 customers" and the building screen stays.
                    if(fttxCustomers.size()<SPref.getInt("KEY_FTTX_CUSTOMER_SIZE")) {
                        // Validation with toasts on saves the building fields before the customer
                        // screen replaces the views, so they are not lost. An INVALID result
                        // leaves the building screen in place without saving.
                        FormStatus formStatus = handleFormValidation(true, false);
                        if (formStatus == FormStatus.INCOMPLETE_AND_SAVED
                                || formStatus == FormStatus.VALID_AND_SAVED) {
                            formUtil.saveFormData(formStatus, mFormWidgetList, true);
                            mTemplateBean.setWidgets(mFormWidgetList);
                            // isNew is set after the blank screen is drawn. Only the later save
                            // reads it, so this order has no effect.
                            showAnnexForm();
                            isNew = true;
                        }
                    }else {
                        Toast.makeText(FTTXFeedbackFormActivity.this, "Max limit " +  SPref.getInt("KEY_FTTX_CUSTOMER_SIZE") +
                                " customers", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Fetched from the same tag-3 container as the add button.
            final ListView addListView = (ListView) containerLLView.findViewWithTag(3).findViewById(R.id.addlist);

            // An adapter is attached only when customers exist. An empty list leaves the list view
            // as createAddListView built it.
            if (fttxCustomers != null && fttxCustomers.size() > 0) {
                addListView.setAdapter(new FttxCustomerAdapter(this,fttxCustomers, new FttxCustomerAdapter.CustomerClickListener() {
                    @Override
                    public void onEditButtonClick(CustomerVisit customerv) {
                        // Edit opens the customer screen filled from this entry and marks the next
                        // save as a replacement.
                        isNew = false;
                        showAnnexForm(customerv);
                    }

                    @Override
                    public void onCustomerDetailClick(CustomerVisit customer) {

                    }
                }));
            }




            // The scroll view may hold only one child, so it is emptied before the container is
            // re-added.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);

        } else {
            // Without a template nothing is drawn, and the scroll view keeps whatever it showed
            // before.
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }

    }

    /**
     * Shows or hides each widget and its label by tag for the given screen: tags 1 to 3 for
     * BUILDING_FORM, and tags 4 up to the list size for CUSTOMER_FORM. Every order from 1 to the
     * list size needs both a view tagged with the Integer and one tagged "tv_" plus the number.
     * Example: 16 widgets on CUSTOMER_FORM hide tags 1 to 3 and show tags 4 to 16.
     */
    private void setItems(LinearLayout mainLayout, int button, ArrayList<FormWidget> mFormWidgetList) {

        for (int i=1;i <= mFormWidgetList.size();i++) {
            if (button == BUILDING_FORM) {
                if (i < 4) {
                    mainLayout.findViewWithTag(i).setVisibility(View.VISIBLE);
                    mainLayout.findViewWithTag("tv_"+i).setVisibility(View.VISIBLE);
                }else {
                    mainLayout.findViewWithTag(i).setVisibility(View.GONE);
                    mainLayout.findViewWithTag("tv_"+i).setVisibility(View.GONE);
                }
            }

            // The two modes are tested separately. Any other value of button leaves every view as
            // it was.
            if (button == CUSTOMER_FORM) {
                if (i >= 4) {
                    mainLayout.findViewWithTag(i).setVisibility(View.VISIBLE);
                    mainLayout.findViewWithTag("tv_"+i).setVisibility(View.VISIBLE);
                }else {
                    mainLayout.findViewWithTag(i).setVisibility(View.GONE);
                    mainLayout.findViewWithTag("tv_"+i).setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Draws the customer screen filled from an existing entry. It loads the entry into widget
     * indices 3 to 15 and rebuilds all widgets. It then sets each dependent field's visibility
     * from the loaded purpose and status, and wires purpose and status listeners that keep those
     * fields in step when the user changes them.
     */
    private void showAnnexForm(final CustomerVisit fttxCustomer) {

        currentForm = FORM2;

        // The building fields are not shown on this screen. Dropping their mandatory flags keeps
        // validation from failing on views the user cannot see.
        mFormWidgetList.get(0).setMandatory(false);
        mFormWidgetList.get(1).setMandatory(false);
        currentCustomer = fttxCustomer;
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();

        scrollView.fullScroll(ScrollView.FOCUS_UP);
        prevButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        // On this screen the previous and next buttons serve as Delete and Cancel. showForm1 hides
        // both again when the building screen returns.
        prevButton.setText("Delete");
        nextButton.setText("Cancel");

        // Cancel redraws the building screen from the controller's template. Values typed here
        // that were never saved are dropped from the view.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForm1();
            }
        });

        // Delete removes the customer, writes the shorter list into widget index 2 and saves with
        // VALID_AND_SAVED without running validation. It then returns to the building screen.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fttxCustomers.remove(fttxCustomer);
                // After removal by object identity, this pass removes the first remaining entry
                // whose id equals this customer's id.
                int position = -1;
                for(int i=0;i< fttxCustomers.size();i++){
                    if(fttxCustomers.get(i).getId() == fttxCustomer.getId()){
                        position = i;
                        break;
                    }
                }
                if(position != -1){
                    fttxCustomers.remove(position);
                }

                // The widget must hold the shortened list before saveFormData runs, since that
                // list is what gets stored.
                mFormWidgetList.get(2).setTempValues(fttxCustomers);
                formUtil.saveFormData(FormStatus.VALID_AND_SAVED, mFormWidgetList, true);
                showForm1();
            }
        });

        // Option values are refreshed on the shared list before the customer's values are written
        // into it.
        formUtil.setOptionValuesInArrayList(mFormWidgetList);
        TextView request_form_template_name_tv = (TextView) findViewById(R.id.form_template_name_tv);
        request_form_template_name_tv.setText("Add Customer");



        // On this screen name, mobile, purpose and status are always mandatory. Indices 13 and 14,
        // the two loss reasons, are switched on and off further down according to purpose and
        // status.
        mFormWidgetList.get(3).setMandatory(true);
        mFormWidgetList.get(4).setMandatory(true);
        mFormWidgetList.get(6).setMandatory(true);
        mFormWidgetList.get(10).setMandatory(true);
        // Each value goes into the widget one index below its view tag. For example, purpose is
        // written to index 6 and read back from the spinner tagged 7.
        mFormWidgetList.get(3).setTempValue(currentCustomer.getCustomerName());
        mFormWidgetList.get(4).setTempValue(currentCustomer.getCustomerNumber());
        mFormWidgetList.get(5).setTempValue(currentCustomer.getFlatnumber());
        mFormWidgetList.get(6).setTempValue(currentCustomer.getPurpose());
        mFormWidgetList.get(7).setTempValue(currentCustomer.getSubpurposeBuilding());
        mFormWidgetList.get(8).setTempValue(currentCustomer.getSubpurposeCustomer());
        mFormWidgetList.get(9).setTempValue(currentCustomer.getSubpurposeOthers());
        mFormWidgetList.get(10).setTempValue(currentCustomer.getStatusx());
        mFormWidgetList.get(11).setTempValue(currentCustomer.getOrnNo());
        mFormWidgetList.get(12).setTempValue(currentCustomer.getFollowUpDate());
        mFormWidgetList.get(13).setTempValue(currentCustomer.getReasonBuilding());
        mFormWidgetList.get(14).setTempValue(currentCustomer.getReasonCustomer());
        mFormWidgetList.get(15).setTempValue(currentCustomer.getRemarks());


        // Sorted before index 2 is read, so the AddList widget is at its expected position.
        Collections.sort(mFormWidgetList);
        // Rebuilt as a new list from index 2. createDynamicWidget then repoints the field at index
        // 2's list again.
        fttxCustomers = new ArrayList<CustomerVisit>();



        // Entries are cast directly to CustomerVisit. This holds when the screen is reached from
        // the building screen, where showForm1 has already converted any LinkedTreeMap entries.
        if(mFormWidgetList.get(2).getTempValues() != null && mFormWidgetList.get(2).getTempValues().size() > 0) {
            for(int i=0;i<mFormWidgetList.get(2).getTempValues().size();i++) {
                CustomerVisit customerv = (CustomerVisit) mFormWidgetList.get(2).getTempValues().get(i);
                fttxCustomers.add(customerv);
            }
        }

        mFormWidgetList.get(2).setTempValues(fttxCustomers);

        // Builds views for the whole template. setItems near the end of this method hides the
        // building part.
        createDynamicWidget(containerLLView, mFormWidgetList);




         // The dependent fields are fetched by tag: spinners for purpose, sub-purposes, status and
         // the two reasons, plus the ORN text box and the date view.
         final Spinner purpose_sp = (Spinner) containerLLView.findViewWithTag(7);
         final Spinner subpurposeBuilding_sp = (Spinner) containerLLView.findViewWithTag(8);
         final Spinner subpurposeCustomer_sp = (Spinner) containerLLView.findViewWithTag(9);
         final Spinner subpurposeOthers_sp = (Spinner) containerLLView.findViewWithTag(10);
         final Spinner status_sp = (Spinner) containerLLView.findViewWithTag(11);
         final Spinner reasonBuilding_sp = (Spinner) containerLLView.findViewWithTag(14);
         final Spinner reasonCustomer_sp = (Spinner) containerLLView.findViewWithTag(15);
         final EditText orn_No_et = (EditText) containerLLView.findViewWithTag(12);
        final DateTimeItemView by_date = (DateTimeItemView) containerLLView.findViewWithTag(13);

         // Each label is found by "tv_" plus its field's tag.
         final TextView subpurposeBuilding_tv = (TextView) containerLLView.findViewWithTag("tv_8");
        final TextView subpurposeCustomer_tv = (TextView) containerLLView.findViewWithTag("tv_9");
        final TextView subpurposeOthers_tv = (TextView) containerLLView.findViewWithTag("tv_10");
        final TextView reasonBuilding_tv = (TextView) containerLLView.findViewWithTag("tv_14");
        final TextView reasonCustomer_tv = (TextView) containerLLView.findViewWithTag("tv_15");
        final TextView orn_No_tv = (TextView) containerLLView.findViewWithTag("tv_12");
        final TextView by_date_tv = (TextView) containerLLView.findViewWithTag("tv_13");


        // Initial visibility follows the loaded purpose. Each purpose shows only its own
        // sub-purpose spinner and label, and any other value hides all three.
        if (purpose_sp.getSelectedItem().equals("Building Acquisition")) {
            subpurposeBuilding_sp.setVisibility(View.VISIBLE);
            subpurposeBuilding_tv.setVisibility(View.VISIBLE);


            subpurposeCustomer_sp.setVisibility(View.GONE);
            subpurposeCustomer_tv.setVisibility(View.GONE);


            subpurposeOthers_sp.setVisibility(View.GONE);
            subpurposeOthers_tv.setVisibility(View.GONE);

        }else if (purpose_sp.getSelectedItem().equals("Customer Acquisition")) {
            subpurposeBuilding_sp.setVisibility(View.GONE);
            subpurposeBuilding_tv.setVisibility(View.GONE);

            subpurposeCustomer_sp.setVisibility(View.VISIBLE);
            subpurposeCustomer_tv.setVisibility(View.VISIBLE);


            subpurposeOthers_sp.setVisibility(View.GONE);
            subpurposeOthers_tv.setVisibility(View.GONE);
        }
         else if (purpose_sp.getSelectedItem().equals("Others")) {

            subpurposeBuilding_sp.setVisibility(View.GONE);
            subpurposeBuilding_tv.setVisibility(View.GONE);

            subpurposeCustomer_sp.setVisibility(View.GONE);
            subpurposeCustomer_tv.setVisibility(View.GONE);

            subpurposeOthers_sp.setVisibility(View.VISIBLE);
             subpurposeOthers_tv.setVisibility(View.VISIBLE);


        }  else {

              subpurposeBuilding_sp.setVisibility(View.GONE);
              subpurposeBuilding_tv.setVisibility(View.GONE);

              subpurposeCustomer_sp.setVisibility(View.GONE);
              subpurposeCustomer_tv.setVisibility(View.GONE);

              subpurposeOthers_sp.setVisibility(View.GONE);
              subpurposeOthers_tv.setVisibility(View.GONE);
        }



        // status checker code

        if (status_sp.getSelectedItem().equals("Won")) {

            // For Won the ORN field is shown and the other status fields are hidden. Follow Up
            // shows only the date, Lost shows the reason that fits the purpose, and any other
            // status hides all four. Only a reason shown for Lost is made mandatory.
            reasonBuilding_sp.setVisibility(View.GONE);
            reasonBuilding_tv.setVisibility(View.GONE);

            orn_No_et.setVisibility(View.VISIBLE);
            orn_No_tv.setVisibility(View.VISIBLE);


            reasonCustomer_tv.setVisibility(View.GONE);
            reasonCustomer_sp.setVisibility(View.GONE);

            by_date.setVisibility(View.GONE);
            by_date_tv.setVisibility(View.GONE);
            // Neither loss reason is mandatory when the status is not Lost, so a leftover reason
            // value cannot block the save.
            mFormWidgetList.get(13).setMandatory(false);
            mFormWidgetList.get(14).setMandatory(false);


        } else if (status_sp.getSelectedItem().equals("Follow Up")) {

            reasonBuilding_sp.setVisibility(View.GONE);
            reasonBuilding_tv.setVisibility(View.GONE);

            orn_No_et.setVisibility(View.GONE);
            orn_No_tv.setVisibility(View.GONE);

            reasonCustomer_tv.setVisibility(View.GONE);
            reasonCustomer_sp.setVisibility(View.GONE);

            by_date.setVisibility(View.VISIBLE);
            by_date_tv.setVisibility(View.VISIBLE);
            mFormWidgetList.get(13).setMandatory(false);
            mFormWidgetList.get(14).setMandatory(false);

        } else if (status_sp.getSelectedItem().equals("Lost")) {

            // A Lost customer needs one reason. Building Acquisition shows and requires the
            // building reason, Customer Acquisition the customer reason, and any other purpose
            // neither.
            if (purpose_sp.getSelectedItem().equals("Building Acquisition")) {
                reasonBuilding_sp.setVisibility(View.VISIBLE);
                reasonBuilding_tv.setVisibility(View.VISIBLE);

                orn_No_et.setVisibility(View.GONE);
                orn_No_tv.setVisibility(View.GONE);

                reasonCustomer_tv.setVisibility(View.GONE);
                reasonCustomer_sp.setVisibility(View.GONE);

                by_date.setVisibility(View.GONE);
                by_date_tv.setVisibility(View.GONE);
                mFormWidgetList.get(13).setMandatory(true);
                mFormWidgetList.get(14).setMandatory(false);


            }
            else if (purpose_sp.getSelectedItem().equals("Customer Acquisition")) {
                reasonBuilding_sp.setVisibility(View.GONE);
                reasonBuilding_tv.setVisibility(View.GONE);

                orn_No_et.setVisibility(View.GONE);
                orn_No_tv.setVisibility(View.GONE);

                reasonCustomer_tv.setVisibility(View.VISIBLE);
                reasonCustomer_sp.setVisibility(View.VISIBLE);

                by_date.setVisibility(View.GONE);
                by_date_tv.setVisibility(View.GONE);
                mFormWidgetList.get(13).setMandatory(false);
                mFormWidgetList.get(14).setMandatory(true);


            } else  {
             reasonBuilding_sp.setVisibility(View.GONE);
                reasonBuilding_tv.setVisibility(View.GONE);

                orn_No_et.setVisibility(View.GONE);
                orn_No_tv.setVisibility(View.GONE);

                reasonCustomer_tv.setVisibility(View.GONE);
                reasonCustomer_sp.setVisibility(View.GONE);

                by_date.setVisibility(View.GONE);
                by_date_tv.setVisibility(View.GONE);
                mFormWidgetList.get(13).setMandatory(false);
                mFormWidgetList.get(14).setMandatory(false);
            }

        } else {

        reasonBuilding_sp.setVisibility(View.GONE);
            reasonBuilding_tv.setVisibility(View.GONE);

            orn_No_et.setVisibility(View.GONE);
            orn_No_tv.setVisibility(View.GONE);

            reasonCustomer_tv.setVisibility(View.GONE);
            reasonCustomer_sp.setVisibility(View.GONE);

            by_date.setVisibility(View.GONE);
            by_date_tv.setVisibility(View.GONE);
            mFormWidgetList.get(13).setMandatory(false);
            mFormWidgetList.get(14).setMandatory(false);
        }


        // Changing the purpose wipes the ORN number, the follow-up date and both loss reasons, on
        // screen and in the widgets, because these depend on the purpose and status pair. The
        // callback from the first layout is skipped so the loaded customer's values stay.
        purpose_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean isInitialLayout = true;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                if (isInitialLayout) {
                    isInitialLayout = false;
                    return;
                }

                orn_No_et.setText("");
                // The reason spinners go back to fixed positions 5 and 11. The ORN, date and both
                // reason temp values at indices 11 to 14 are emptied, so values chosen under the
                // old purpose are not saved under the new one.
                reasonBuilding_sp.setSelection(5);
                reasonCustomer_sp.setSelection(11);
                // Only the widgets' temp values are cleared here. The date view's shown text is
                // left as it is.
                mFormWidgetList.get(11).setTempValue("");
                mFormWidgetList.get(12).setTempValue("");
                mFormWidgetList.get(13).setTempValue("");
                mFormWidgetList.get(14).setTempValue("");


                // Sub-purpose visibility is applied again from the newly selected purpose, with
                // the same rules as the initial pass above.
                if (purpose_sp.getSelectedItem().equals("Building Acquisition")) {
                    subpurposeBuilding_sp.setVisibility(View.VISIBLE);
                    subpurposeBuilding_tv.setVisibility(View.VISIBLE);


                    subpurposeCustomer_sp.setVisibility(View.GONE);
                    subpurposeCustomer_tv.setVisibility(View.GONE);


                    subpurposeOthers_sp.setVisibility(View.GONE);
                    subpurposeOthers_tv.setVisibility(View.GONE);

                }else if (purpose_sp.getSelectedItem().equals("Customer Acquisition")) {
                    subpurposeBuilding_sp.setVisibility(View.GONE);
                    subpurposeBuilding_tv.setVisibility(View.GONE);

                    subpurposeCustomer_sp.setVisibility(View.VISIBLE);
                    subpurposeCustomer_tv.setVisibility(View.VISIBLE);


                    subpurposeOthers_sp.setVisibility(View.GONE);
                    subpurposeOthers_tv.setVisibility(View.GONE);
                }
                else if (purpose_sp.getSelectedItem().equals("Others")) {

                    subpurposeBuilding_sp.setVisibility(View.GONE);
                    subpurposeBuilding_tv.setVisibility(View.GONE);

                    subpurposeCustomer_sp.setVisibility(View.GONE);
                    subpurposeCustomer_tv.setVisibility(View.GONE);

                    subpurposeOthers_sp.setVisibility(View.VISIBLE);
                    subpurposeOthers_tv.setVisibility(View.VISIBLE);


                }  else {
                    subpurposeBuilding_sp.setVisibility(View.GONE);
                    subpurposeBuilding_tv.setVisibility(View.GONE);

                    subpurposeCustomer_sp.setVisibility(View.GONE);
                    subpurposeCustomer_tv.setVisibility(View.GONE);

                    subpurposeOthers_sp.setVisibility(View.GONE);
                    subpurposeOthers_tv.setVisibility(View.GONE);
                }




                // Status-dependent fields are recomputed too, because the new purpose can change
                // which loss reason applies.
                if (status_sp.getSelectedItem().equals("Won")) {

                    orn_No_et.setVisibility(View.VISIBLE);
                    orn_No_tv.setVisibility(View.VISIBLE);

                    reasonBuilding_sp.setVisibility(View.GONE);
                    reasonBuilding_tv.setVisibility(View.GONE);

                    reasonCustomer_tv.setVisibility(View.GONE);
                    reasonCustomer_sp.setVisibility(View.GONE);

                    by_date.setVisibility(View.GONE);
                    by_date_tv.setVisibility(View.GONE);
                    mFormWidgetList.get(13).setMandatory(false);
                    mFormWidgetList.get(14).setMandatory(false);


                }
                else if (status_sp.getSelectedItem().equals("Lost")) {

                    // Here position is the purpose spinner's index, not the status spinner's. 0
                    // shows the building reason, 1 the customer reason, and any other position
                    // shows neither.
                    if (position == 0) {
                        orn_No_et.setVisibility(View.GONE);
                        orn_No_tv.setVisibility(View.GONE);

                        reasonBuilding_sp.setVisibility(View.VISIBLE);
                        reasonBuilding_tv.setVisibility(View.VISIBLE);

                        reasonCustomer_tv.setVisibility(View.GONE);
                        reasonCustomer_sp.setVisibility(View.GONE);

                        by_date.setVisibility(View.GONE);
                        by_date_tv.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(true);
                        mFormWidgetList.get(14).setMandatory(false);


                    } else if (position == 1) {
                        orn_No_et.setVisibility(View.GONE);
                        orn_No_tv.setVisibility(View.GONE);

                        reasonBuilding_sp.setVisibility(View.GONE);
                        reasonBuilding_tv.setVisibility(View.GONE);

                        reasonCustomer_tv.setVisibility(View.VISIBLE);
                        reasonCustomer_sp.setVisibility(View.VISIBLE);

                        by_date.setVisibility(View.GONE);
                        by_date_tv.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(false);
                        mFormWidgetList.get(14).setMandatory(true);


                    } else {
                        orn_No_et.setVisibility(View.GONE);
                        orn_No_tv.setVisibility(View.GONE);

                        reasonBuilding_sp.setVisibility(View.GONE);
                        reasonBuilding_tv.setVisibility(View.GONE);

                        reasonCustomer_tv.setVisibility(View.GONE);
                        reasonCustomer_sp.setVisibility(View.GONE);

                        by_date.setVisibility(View.GONE);
                        by_date_tv.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(false);
                        mFormWidgetList.get(14).setMandatory(false);
                    }
                } else if (status_sp.getSelectedItem().equals("Follow Up")) {


                    orn_No_et.setVisibility(View.GONE);
                    orn_No_tv.setVisibility(View.GONE);

                    reasonBuilding_sp.setVisibility(View.GONE);
                    reasonBuilding_tv.setVisibility(View.GONE);

                    reasonCustomer_tv.setVisibility(View.GONE);
                    reasonCustomer_sp.setVisibility(View.GONE);

                    by_date.setVisibility(View.VISIBLE);
                    by_date_tv.setVisibility(View.VISIBLE);
                    mFormWidgetList.get(13).setMandatory(false);
                    mFormWidgetList.get(14).setMandatory(false);
                }
                else {

                    orn_No_et.setVisibility(View.GONE);
                    orn_No_tv.setVisibility(View.GONE);

                    reasonBuilding_sp.setVisibility(View.GONE);
                    reasonBuilding_tv.setVisibility(View.GONE);

                    reasonCustomer_tv.setVisibility(View.GONE);
                    reasonCustomer_sp.setVisibility(View.GONE);

                    by_date.setVisibility(View.GONE);
                    by_date_tv.setVisibility(View.GONE);
                    mFormWidgetList.get(13).setMandatory(false);
                    mFormWidgetList.get(14).setMandatory(false);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // This listener skips its first call the same way as the purpose listener. A real status
        // change clears the ORN text, resets the reason spinners and empties indices 11 to 14
        // before applying visibility.
        status_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean isInitialLayout = true;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                if (isInitialLayout) {
                    isInitialLayout = false;
                    return;
                }

                // Clearing happens before the visibility switch, so a field that becomes visible
                // starts empty.
                orn_No_et.setText("");
                reasonBuilding_sp.setSelection(5);
                reasonCustomer_sp.setSelection(11);
                mFormWidgetList.get(11).setTempValue("");
                mFormWidgetList.get(12).setTempValue("");
                mFormWidgetList.get(13).setTempValue("");
                mFormWidgetList.get(14).setTempValue("");


                // Here position is the status spinner's index. 0 shows the ORN field, 1 the
                // follow-up date, and any other position is treated as a loss, with the reason
                // chosen by the purpose text.
                if (position == 0) {
                    orn_No_et.setVisibility(View.VISIBLE);
                    orn_No_tv.setVisibility(View.VISIBLE);

                    reasonBuilding_sp.setVisibility(View.GONE);
                    reasonBuilding_tv.setVisibility(View.GONE);

                    reasonCustomer_tv.setVisibility(View.GONE);
                    reasonCustomer_sp.setVisibility(View.GONE);

                    by_date.setVisibility(View.GONE);
                    by_date_tv.setVisibility(View.GONE);
                    mFormWidgetList.get(13).setMandatory(false);
                    mFormWidgetList.get(14).setMandatory(false);


                } else if (position == 1) {
                    orn_No_et.setVisibility(View.GONE);
                    orn_No_tv.setVisibility(View.GONE);

                    reasonBuilding_sp.setVisibility(View.GONE);
                    reasonBuilding_tv.setVisibility(View.GONE);

                    reasonCustomer_tv.setVisibility(View.GONE);
                    reasonCustomer_sp.setVisibility(View.GONE);

                    by_date.setVisibility(View.VISIBLE);
                    by_date_tv.setVisibility(View.VISIBLE);
                    mFormWidgetList.get(13).setMandatory(false);
                    mFormWidgetList.get(14).setMandatory(false);


                }


                else {
                    if (purpose_sp.getSelectedItem().equals("Building Acquisition")) {
                        orn_No_et.setVisibility(View.GONE);
                        orn_No_tv.setVisibility(View.GONE);

                        reasonBuilding_sp.setVisibility(View.VISIBLE);
                        reasonBuilding_tv.setVisibility(View.VISIBLE);

                        reasonCustomer_tv.setVisibility(View.GONE);
                        reasonCustomer_sp.setVisibility(View.GONE);

                        by_date.setVisibility(View.GONE);
                        by_date_tv.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(true);
                        mFormWidgetList.get(14).setMandatory(false);


                    }
                    else if (purpose_sp.getSelectedItem().equals("Customer Acquisition")) {
                        orn_No_et.setVisibility(View.GONE);
                        orn_No_tv.setVisibility(View.GONE);

                        reasonBuilding_sp.setVisibility(View.GONE);
                        reasonBuilding_tv.setVisibility(View.GONE);

                        reasonCustomer_tv.setVisibility(View.VISIBLE);
                        reasonCustomer_sp.setVisibility(View.VISIBLE);

                        by_date.setVisibility(View.GONE);
                        by_date_tv.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(false);
                        mFormWidgetList.get(14).setMandatory(true);


                    } else  {
                        orn_No_et.setVisibility(View.GONE);
                        orn_No_tv.setVisibility(View.GONE);

                        reasonBuilding_sp.setVisibility(View.GONE);
                        reasonBuilding_tv.setVisibility(View.GONE);

                        reasonCustomer_tv.setVisibility(View.GONE);
                        reasonCustomer_sp.setVisibility(View.GONE);

                        by_date.setVisibility(View.GONE);
                        by_date_tv.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(false);
                        mFormWidgetList.get(14).setMandatory(false);
                    }


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Hides tags 1 to 3 and sets every tag from 4 up to VISIBLE.
        setItems(containerLLView, CUSTOMER_FORM, mFormWidgetList);


        // The rebuilt container replaces the scroll view's content.
        scrollView.removeAllViews();
        scrollView.addView(containerLLView);
    }


    /**
     * Saves the screen that is showing. On the customer screen it validates, requires name,
     * mobile, purpose and status, and writes the entry into fttxCustomers. It then clears the
     * customer widgets, saves and returns to the building screen. On the building screen it saves
     * only a fully valid form, then closes the activity after 1000 ms.
     */
    private void handleSaveButtonClick() {

        FormStatus formStatus;
        // Toasts on, markers off. A missing value gives INCOMPLETE_AND_SAVED, and a wrong format
        // gives INVALID and stops the scan.
        formStatus = handleFormValidation(true, false);

        if (currentForm == FORM2) {
            //This is for annexureform
            if (formStatus == FormStatus.INVALID) {
                // Only format errors stop the save here. Missing required values are caught by the
                // explicit checks below, each with its own message.
                return;
            }

            // These read the temp values that handleFormValidation has just copied from the views.
            // op1 to op13 follow widget indices 3 to 15.
            String op1 = mFormWidgetList.get(3).getTempValue();
            String op2 = mFormWidgetList.get(4).getTempValue();
            String op3 = mFormWidgetList.get(5).getTempValue();
            String op4 = mFormWidgetList.get(6).getTempValue();
            String op5 = mFormWidgetList.get(7).getTempValue();
            String op6 = mFormWidgetList.get(8).getTempValue();
            String op7 = mFormWidgetList.get(9).getTempValue();
            String op8 = mFormWidgetList.get(10).getTempValue();
            String op9 = mFormWidgetList.get(11).getTempValue();
            String op10 = mFormWidgetList.get(12).getTempValue();
            String op11 = mFormWidgetList.get(13).getTempValue();
            String op12 = mFormWidgetList.get(14).getTempValue();
            String op13 = mFormWidgetList.get(15).getTempValue();

            // The four checks run in screen order and stop at the first empty value. Flat number,
            // sub-purposes, ORN, date, reasons and remarks may stay empty.
            if (TextUtils.isEmpty(op1)) {
                CustomToast.showToast(this, "Kindly enter Customer Name before saving.");
                return;
            }
            if (TextUtils.isEmpty(op2)) {
                CustomToast.showToast(this, "Kindly enter Mobile No before saving.");
                return;
            }
            if (TextUtils.isEmpty(op4)) {
                CustomToast.showToast(this, "Kindly select Purpose before saving.");
                return;
            }

            if (TextUtils.isEmpty(op8)) {
                CustomToast.showToast(this, "Kindly select Status before saving.");
                return;
            }

            // The field can be null after createDynamicWidget when the AddList widget held no
            // list, so a new one is made before adding.
            if (fttxCustomers == null) {
                fttxCustomers = new ArrayList<CustomerVisit>();
            }
            // A new customer gets the next id from getUniqueSequenceId. An edit keeps
            // currentCustomer's id, removes the entry with that id and appends the rebuilt one, so
            // the edited customer moves to the end of the list.
            if (isNew) {
                CustomerVisit customer;
                customer = new CustomerVisit();
                customer.setId(getUniqueSequenceId());
                customer.setCustomerName(op1);
                customer.setCustomerNumber(op2);
                customer.setFlatnumber(op3);
                customer.setPurpose(op4);
                customer.setSubpurposeBuilding(op5);
                customer.setSubpurposeCustomer(op6);
                customer.setSubpurposeOthers(op7);
                customer.setStatusx(op8);
                customer.setOrnNo(op9);
                customer.setFollowUpDate(op10);
                customer.setReasonBuilding(op11);
                customer.setReasonCustomer(op12);
                customer.setRemarks(op13);
                fttxCustomers.add(customer);
            } else {
               CustomerVisit customer = new CustomerVisit();
                customer.setId(currentCustomer.getId());
                customer.setCustomerName(op1);
                customer.setCustomerNumber(op2);
                customer.setFlatnumber(op3);
                customer.setPurpose(op4);
                customer.setSubpurposeBuilding(op5);
                customer.setSubpurposeCustomer(op6);
                customer.setSubpurposeOthers(op7);
                customer.setStatusx(op8);
                customer.setOrnNo(op9);
                customer.setFollowUpDate(op10);
                customer.setReasonBuilding(op11);
                customer.setReasonCustomer(op12);
                customer.setRemarks(op13);
                for(int i=0;i< fttxCustomers.size();i++){
                    if(customer.getId() == fttxCustomers.get(i).getId()){
                        fttxCustomers.remove(i);
                    }
                }

                fttxCustomers.add(customer);
            }

            // Indices 3 to 15 are emptied so the next customer screen and the stored template do
            // not carry this customer's values.
            mFormWidgetList.get(3).setTempValue("");
            mFormWidgetList.get(4).setTempValue("");
            mFormWidgetList.get(5).setTempValue("");
            mFormWidgetList.get(6).setTempValue("");
            mFormWidgetList.get(7).setTempValue("");
            mFormWidgetList.get(8).setTempValue("");
            mFormWidgetList.get(9).setTempValue("");
            mFormWidgetList.get(10).setTempValue("");
            mFormWidgetList.get(11).setTempValue("");
            mFormWidgetList.get(12).setTempValue("");
            mFormWidgetList.get(13).setTempValue("");
            mFormWidgetList.get(14).setTempValue("");
            mFormWidgetList.get(15).setTempValue("");

            // The updated list goes back into index 2 before the save, because showForm1 restores
            // customers from there.
            mFormWidgetList.get(2).setTempValues(fttxCustomers);

            // Saved with the validation status. This can be INCOMPLETE_AND_SAVED when an optional
            // check reported a missing value.
            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);
            showForm1();
            return;

        }

        // On the building screen only VALID_AND_SAVED saves and closes. INCOMPLETE_AND_SAVED and
        // INVALID both show the incomplete toast and keep the screen open.
        switch (formStatus) {
            case VALID_AND_SAVED:
                // Index 2 is overwritten only with a non-empty list. An empty or null
                // fttxCustomers leaves the widget's own list in place.
                if(fttxCustomers != null && fttxCustomers.size() > 0) {
                    mFormWidgetList.get(2).setTempValues(fttxCustomers);
                }
                formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);
                formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
                // Save is disabled during the 1000 ms before finish, so a repeat tap cannot start
                // a second save.
                saveButton.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
                break;

            default:
                formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
                break;
        }


    }

    /**
     * Validates the building screen and turns every customer into one key-value record joined with
     * '~'. It then checks the length limit and the last location. Finally it either stores the
     * string and saves (save true) or opens the submit confirmation dialog with three listeners:
     * open more forms, check out, or restore the saved template.
     */
    private void handleSubmitButtonClick(final boolean save) {


        // Customer widgets are made optional, so only the building fields can block submission,
        // even if a customer screen left some of them mandatory.
        mFormWidgetList.get(3).setMandatory(false);
        mFormWidgetList.get(4).setMandatory(false);
        mFormWidgetList.get(5).setMandatory(false);
        mFormWidgetList.get(6).setMandatory(false);
        mFormWidgetList.get(7).setMandatory(false);
        mFormWidgetList.get(8).setMandatory(false);
        mFormWidgetList.get(9).setMandatory(false);
        mFormWidgetList.get(10).setMandatory(false);
        mFormWidgetList.get(11).setMandatory(false);
        mFormWidgetList.get(12).setMandatory(false);
        mFormWidgetList.get(13).setMandatory(false);
        mFormWidgetList.get(14).setMandatory(false);
        mFormWidgetList.get(15).setMandatory(false);


        // Toasts off, markers on. Any missing or invalid field returns INVALID and gets a setError
        // marker on its view.
        FormStatus formStatus = handleFormValidation(false, true);

        switch (formStatus) {
            case VALID_AND_SAVED:
                mTemplateBean.setWidgets(mFormWidgetList);
                boolean isAllFormFilled = true;

                // The validated template is stored in SPref under form name, screen number and
                // type. For example, a form named F of type BUILDING_DETAILS is stored as
                // "F1_TEMPLATE_TEMP_BUILDING_DATA". The restore paths read the same key pattern.
                if (currentForm == FORM1) {

                    // Types other than the eight listed store no template.
                    if (feedbackFormType == "PLACE_DETAILS") {
                        SPref.setFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                    }
                    else if (feedbackFormType == "LOCATION_DETAILS") {
                        SPref.setFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                    }
                    else if (feedbackFormType == "PLANNED_DETAILS") {
                        SPref.setFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
                    }
                    else if (feedbackFormType == "BUILDING_DETAILS") {
                        SPref.setFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
                    }else if (feedbackFormType == "CHANNEL_DETAILS") {
                        SPref.setFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                    }else if (feedbackFormType == "OFFICE_DETAILS") {
                        SPref.setFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
                    }else if (feedbackFormType == "LEAD_DETAILS") {
                        SPref.setFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                    }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        SPref.setFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
                    }

                } else {
                    // Submitting from any screen but the building screen stops here and shows the
                    // incomplete-form dialog.
                    isAllFormFilled = false;
                }


                if (!isAllFormFilled) {
                    // An empty message with form number 0 matches no case in
                    // showIncompleteFormErrorMessage, so its button only dismisses the dialog.
                    showIncompleteFormErrorMessage("", 0);
                    return;
                }

                // Sorted again so that indices 0 to 2 are the building fields and the customer
                // list before they are read.
                Collections.sort(mFormWidgetList);

                // The two building fields are sent under their template field names, and each
                // customer record repeats them.
                String op1key = mFormWidgetList.get(0).getFieldName();
                String op1 = mFormWidgetList.get(0).getTempValue();
                String op2key = mFormWidgetList.get(1).getFieldName();
                String op2 = mFormWidgetList.get(1).getTempValue();


                // Built fresh here and used only for this submission.
                ArrayList<CustomerVisit> customerVisits = new ArrayList<>();

                // An entry can be a CustomerVisit from this session or a LinkedTreeMap from stored
                // data. Each one is checked and converted through Gson when needed.
                if(mFormWidgetList.get(2).getTempValues() != null && mFormWidgetList.get(2).getTempValues().size() > 0) {
                    Gson gson = new Gson();
                    for(int i=0;i<mFormWidgetList.get(2).getTempValues().size();i++) {
                        if(mFormWidgetList.get(2).getTempValues().get(i) instanceof CustomerVisit){
                            customerVisits.add((CustomerVisit) mFormWidgetList.get(2).getTempValues().get(i));
                        }else{
                            customerVisits.add(gson.fromJson(gson.toJsonTree(
                                (LinkedTreeMap) mFormWidgetList.get(2).getTempValues().get(i)).getAsJsonObject().toString(), CustomerVisit.class));
                        }

                    }
                }







                    // Submitting without customers is refused with the customer_list_empty toast,
                    // before any string is built.
                    if (customerVisits.size() == 0) {
                        CustomToast.showToast(FTTXFeedbackFormActivity.this, getString(R.string.customer_list_empty));
                        return;
                    }

                StringBuilder fttxAllCustomersBuilder = new StringBuilder();

                // Each record uses a LinkedHashMap, so convertFormDataInKeyValuePair receives its
                // keys in this insertion order. The business type comes first, then the two
                // building fields, then the customer fields under fixed key names.
                for (CustomerVisit customerv : customerVisits) {
                    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                    map.put(getString(R.string.key_business_type), getString(R.string.option_fttx));

                    map.put(op1key, op1);
                    map.put(op2key, op2);
                    map.put("CustomerName",customerv.getCustomerName());
                    map.put("Mobile Number",customerv.getCustomerNumber());
                    map.put("House/Flat Number",customerv.getFlatnumber());
                    map.put("Purpose",customerv.getPurpose());
                    map.put("Sub-Purpose (Building Acquisition)",customerv.getSubpurposeBuilding());
                    map.put("Sub-Purpose (Customer Acquisition)",customerv.getSubpurposeCustomer());
                    map.put("Sub-Purpose (Others)",customerv.getSubpurposeOthers());
                    map.put("Status",customerv.getStatusx());
                    map.put("Orn No",customerv.getOrnNo());
                    // The follow-up date is sent only when the status is Follow Up. Every other
                    // status sends an empty value, so a date left in the widget is not submitted
                    // with it.
                    if(customerv.getStatusx().equals("Follow Up")) {
                        map.put("Next Meeting Date", customerv.getFollowUpDate());
                    }else {
                        map.put("Next Meeting Date", "");
                    }
                    map.put("Reason (Business Acquisition Loss)",customerv.getReasonBuilding());
                    map.put("Reason (Customer Acquisition Loss)",customerv.getReasonCustomer());
                    map.put("Remarks",customerv.getRemarks());
                    // Every record ends with '~', and the final one is trimmed below.
                    fttxAllCustomersBuilder.append(AppUtil.convertFormDataInKeyValuePair(map) + "~");
                }

                String fttxAllCustomers = fttxAllCustomersBuilder.toString();

                // Drops the final '~'. Example: records A and B build "A~B~", which becomes "A~B".
                // The list was checked non-empty above, so the string has at least one character
                // to cut.
                final String outStringX = fttxAllCustomers.substring(0, fttxAllCustomers.length()-1);

                // The joined string may not exceed KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE. When it
                // does, the toast is shown and break leaves the switch, which ends the method with
                // nothing stored.
                int maxCommentSize = SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE");
                if(outStringX.length() > maxCommentSize) {
                    CustomToast.showToast(FTTXFeedbackFormActivity.this, getString(R.string.comment_size_exceed));
                    break;
                }


                // Coordinates are captured now and held as finals, so the checkout listener uses
                // the location from the moment of submission.
                final double lat = SPref.getLastLatitude();
                final double lng = SPref.getLastLongitude();

                // An invalid last location stops submission before anything is written to SPref.
                if (!AppUtil.checkLastLocationValidity()) {
                    showLastLocationInvalidMessageToast(this, true);
                    return;
                }


                // Save mode stores the string under type plus "-" plus the form's display name. It
                // then calls handleSaveButtonClick, which on the building screen validates again,
                // saves and closes.
                if(save){

                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outStringX);
                    handleSaveButtonClick();


                } else {
                    // The dialog receives three listeners. Each gets the clicked view, whose tag
                    // may hold the dialog to dismiss.
                    AppUtil.showFormSubmitConfirmAlert(FTTXFeedbackFormActivity.this,

                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // First listener: stores this form's string under type plus
                                    // "-" plus the FTTX option name. For a form not opened for
                                    // editing, it also appends that option name to the comma list
                                    // under type plus "-val". For example, a stored list "A"
                                    // becomes "A," followed by the option name.
                                    SPref.setString(feedbackFormType + "-" + getString(R.string.option_fttx), outStringX);
                                    if (!isFromEdit) {
                                        String formValues = SPref.getString(feedbackFormType + "-val");
                                        StringBuilder builder = new StringBuilder(formValues);
                                        if (!builder.toString().equals("")) {
                                            builder.append(",");
                                        }
                                        builder.append(getString(R.string.option_fttx));
                                        SPref.setString(feedbackFormType + "-val", builder.toString());
                                    }


                                    // The result asks the caller to open more forms. It carries
                                    // the type and the source object, under a key chosen by poB's
                                    // type or by whichever source field is set.
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("KEY_MORE_FLAG", true);
                                    bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);
                                    if (poB != null) {
                                        // poB types 1, 3, 8, 4 and 9 map to the channel, office,
                                        // building, lead and FTTX lead keys. Any other type puts
                                        // no object in the bundle.
                                        if(poB.getType() == 1){
                                            bundle.putSerializable("CHANNEL_OBJ", poB);
                                        }else if(poB.getType() == 3){
                                            bundle.putSerializable("OFFICE_OBJ", poB);
                                        }else if(poB.getType() == 8){
                                            bundle.putSerializable("BUILDING_OBJ", poB);
                                        }else if(poB.getType() == 4){
                                            bundle.putSerializable("LEAD_OBJ", poB);
                                        }else if(poB.getType() == 9){
                                            bundle.putSerializable("FTTXLEAD_OBJ", poB);
                                        }
                                    } else if (placeX != null) {
                                        bundle.putSerializable("PLACE_OBJ", placeX);
                                    } else if (locationX != null) {
                                        bundle.putSerializable("LOCATION_OBJ", locationX);
                                    }  else if (storeInfo != null) {
                                        bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                                    }
                                    // The dialog is dismissed before finish only when the view's
                                    // tag holds it.
                                    if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                        ((Dialog) view.getTag()).dismiss();
                                    }
                                    intent.putExtras(bundle);
                                    setResult(AppConstants.FORM_MORE_RESPONSE_CODE, intent);
                                    finish();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Second listener: builds the full checkout text. It starts
                                    // with this form's string and adds the string stored for each
                                    // name in the "-val" list, joined by '~'. Example: the list
                                    // "X,Y" gives this string, '~', X's string, '~', Y's string.
                                    String outString = outStringX;
                                    String formValues = SPref.getString(feedbackFormType + "-val");
                                    String[] formValuesArray = formValues.split(",");

                                    StringBuilder builder = new StringBuilder(outString);

                                    for (int i = 0; i < formValuesArray.length; i++) {
                                        if (builder.toString().length() > 0) {
                                            builder.append("~");
                                        }
                                        String data = SPref.getString(feedbackFormType + "-" + formValuesArray[i]);
                                        builder.append(data);
                                    }
                                    String outAllString = builder.toString();
                                    // A trailing '~' is removed when the last appended string
                                    // added nothing after its separator.
                                    if (outAllString.charAt(outAllString.length() - 1) == '~') {
                                        outAllString = outAllString.substring(0, outAllString.length() - 1);
                                    }

                                    // Planned beats check out through checkOutPlannedBeat with the
                                    // store info and captured coordinates. Every other type goes
                                    // through checkOutSelfBeat with a source bean.
                                    if (feedbackFormType == "PLANNED_DETAILS") {

                                        formUtil.checkOutPlannedBeat(storeInfo, outAllString, lat, lng);

                                    } else {

                                        // Stays null when poB has a type outside 1, 3, 4 and 8 and
                                        // no other source field is set.
                                        BaseBean storeDetailsBaseBean = null;

                                        if (poB != null) {
                                            if(poB.getType() == 1){
                                                storeDetailsBaseBean = poB;
                                            }else if(poB.getType() == 3){
                                                storeDetailsBaseBean = poB;
                                            }else if(poB.getType() == 4){
                                                storeDetailsBaseBean = poB;
                                            }else if(poB.getType() == 8){
                                                storeDetailsBaseBean = poB;
                                            }
                                        } else if (placeX != null) {
                                            storeDetailsBaseBean = placeX;
                                        } else if (locationX != null) {
                                            storeDetailsBaseBean = locationX;
                                        }  else if (storeInfo != null) {
                                            storeDetailsBaseBean = storeInfo;
                                        }
                                        // When checkout returns anything other than 101 and the
                                        // building screen is not showing, the widget list is
                                        // reloaded from the template saved under the current
                                        // screen number.
                                        int checkOutvalue = formUtil.checkOutSelfBeat(FTTXFeedbackFormActivity.this, outAllString, lat, lng, storeDetailsBaseBean);
                                        if (checkOutvalue != 101 && currentForm != FORM1) {

                                            // Each branch reads the template stored for this type
                                            // and replaces the shared list's contents in place.
                                            // Other holders of the same list see the change.
                                            if (feedbackFormType == "CHANNEL_DETAILS") {
                                                FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                                            }else if (feedbackFormType == "PLANNED_DETAILS") {
                                                FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                                            }else if (feedbackFormType == "OFFICE_DETAILS") {
                                                FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                                            }else if (feedbackFormType == "BUILDING_DETAILS") {
                                                FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                                            }else if (feedbackFormType == "PLACE_DETAILS") {
                                                FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                                            }else if (feedbackFormType == "LOCATION_DETAILS") {
                                                FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                                            }else if (feedbackFormType == "LEAD_DETAILS") {
                                                FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                                            }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                mFormWidgetList.clear();
                                                mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                                            }
                                            mTemplateBean.setWidgets(mFormWidgetList);


                                        }
                                    }
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        ((Dialog) v.getTag()).dismiss();
                                    }
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Third listener: reloads the widget list from the template
                                    // stored in SPref for this form, screen and type. It puts the
                                    // list back into mTemplateBean and dismisses the dialog, so
                                    // the form stays as it was validated.
                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                                    }else if (feedbackFormType == "PLANNED_DETAILS") {
                                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                                    }else if (feedbackFormType == "OFFICE_DETAILS") {
                                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                                    }else if (feedbackFormType == "BUILDING_DETAILS") {
                                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());

                        }else if (feedbackFormType == "PLACE_DETAILS") {
                                       FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA");
                                        mFormWidgetList.clear();
                                    mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                                    }
                                    else if (feedbackFormType == "LOCATION_DETAILS") {
                                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                                    }
                                    else if (feedbackFormType == "LEAD_DETAILS") {
                                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());

                                    }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());

                                    }
                                    mTemplateBean.setWidgets(mFormWidgetList);

                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        ((Dialog) v.getTag()).dismiss();
                                    }
                                }
                            }
                    );
                    // The built string is written to FileLogger and to standard output once the
                    // dialog has been shown.
                    FileLogger.info(TAG, outStringX, true);
                    System.out.println("====Out String ====" + outStringX);


                }
                break;
            // INCOMPLETE_AND_SAVED occurs only with toasts on, so with the arguments above only
            // INVALID reaches this case. The invalid fields already carry setError markers.
            case INCOMPLETE_AND_SAVED:
            case INVALID:
                break;
        }

    }

    /**
     * Copies each widget's view value into its temp value and grades the form. isError marks a
     * wrong value and isImcomplete a missing one, and both stay set once raised. With showToast
     * true, the first error gives INVALID, while missing values give INCOMPLETE_AND_SAVED and the
     * scan goes on. With showToast false, the first error or missing value gives INVALID.
     * isMandatory picks setError markers over toasts.
     */
    private FormStatus handleFormValidation(boolean showToast, boolean isMandatory) {
        boolean isError = false;
        boolean isImcomplete = false;
        FormStatus status = FormStatus.VALID_AND_SAVED;

        for (FormWidget fw : mFormWidgetList) {

            // Each break inside this switch leaves only the switch, not the loop. The checks after
            // the switch decide whether to stop. A widget that breaks early keeps the temp value
            // it had before.
            switch (fw.getWidgetType()) {

                case "TextAreaBig":
                case "TextBox":
                    EditText editText = (EditText) containerLLView.findViewWithTag(fw.getWidgetOrder());

                    // The first widget, when mandatory and active, must be exactly 13 characters
                    // with no special characters. For example, a 12-character value fails with the
                    // length error. A value that passes still goes through the empty and format
                    // checks below.
                    if (fw.isMandatory() && (fw.getWidgetOrder() == 1) && fw.isActive()) {

                        String buildingID = editText.getText().toString();
                        if (AppUtils.isSpecialCharAvailable(buildingID)) {
                            editText.setFocusable(true);
                            editText.setError(getString(R.string.buildingid_filed_text_error));
                            isError = true;
                            break;
                        } else if (buildingID.length() != 13) {
                            editText.setFocusable(true);
                            editText.setError(getString(R.string.buildingid_filed_length_error));
                            isError = true;
                            break;
                        }
                     } else if ((fw.isMandatory() && (fw.getWidgetOrder() == 5) && !AppUtils.isOnlyNumberAvailable((editText.getText().toString())))) {
                        if (currentForm == FORM2) {
                            editText.setFocusable(true);
                            editText.setError(getString(R.string.invalid_mobile_number));
                            isError = true;
                            break;
                        }
                    }


                        // Empty mandatory text counts as missing. It gets a marker when
                        // isMandatory is set, and otherwise a toast whose display depends on
                        // showToast.
                        if (fw.isMandatory() && editText.getText().toString().length() == 0) {
                        if (isMandatory) {
                            editText.setFocusable(true);
                            editText.setError(getString(R.string.field_cannot_empty));
                            isImcomplete = true;
                            break;
                        } else {
                            formUtil.showToastMessage(fw.getFieldDisplayName() + " " +
                                    getString(R.string.cannot_be_empty), false, showToast);
                            isImcomplete = true;
                            break;
                        }
                    } else if (fw.getValidationType().equals("email")) {

                        // An email field accepts a valid address, or an empty value when optional.
                        // Anything else raises isError, with a marker under isMandatory and
                        // otherwise a showToastMessage call with false as its last argument.
                        if (AppUtil.isValidMail(editText.getText().toString())) {
                            fw.setTempValue(editText.getText().toString());
                            break;
                        } else if (editText.getText().toString().trim().equals("") && !fw.isMandatory()) {
                            fw.setTempValue(editText.getText().toString());
                            break;
                        }


                        if (isMandatory) {
                            editText.setFocusable(true);
                            editText.setError(getString(R.string.invalid_email));
                        } else {
                            formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                        }

                        isError = true;
                        break;


                    } else if (fw.isMandatory() && fw.getValidationType().equals("phone")) {
                        // A mandatory phone field needs 10 to 20 characters after trimming. For
                        // example, 9 or 21 characters is an error, and 10 characters passes.
                        int length = editText.getText().toString().trim().length();
                        if (length > 20 || length < 10) {
                            if (isMandatory) {
                                editText.setFocusable(true);
                                editText.setError("Invalid " + fw.getFieldDisplayName());
                            } else {
                                formUtil.showToastMessage("Invalid " + fw.getFieldDisplayName(), false, false);
                            }
                            isError = true;
                            break;
                        }
                    }
                    // Reached only when no check above broke out, so a rejected value is never
                    // copied into the widget.
                    fw.setTempValue(editText.getText().toString());
                    break;

                // The view with this widget's tag must be a DateTimeItemView with the date and
                // time text views inside.
                case "Date":
                    String dateText = null;
                    String timeText = null;
                    DateTimeItemView customDateTimeView = (DateTimeItemView) containerLLView.findViewWithTag(fw.getWidgetOrder());
                    TextView dateTV = (TextView) customDateTimeView.findViewById(R.id.datetv);
                    TextView timeTV = (TextView) customDateTimeView.findViewById(R.id.timetv);
                    if (dateTV != null) {
                        dateText = dateTV.getText().toString();
                    }

                    if (timeTV != null) {
                        timeText = timeTV.getText().toString();
                    }

                    // Date and time are joined with one space. createDynamicWidget splits on that
                    // space when it redraws the field.
                    String dateTimeStr = dateText + " " + timeText;
                    if (fw.isMandatory() && TextUtils.isEmpty(dateTimeStr)) {
                        formUtil.showToastMessage(fw.getFieldDisplayName() +
                                " " + getString(R.string.cannot_be_empty), false, showToast);
                        isImcomplete = true;
                        break;
                    }
                    fw.setTempValue(dateTimeStr);
                    break;


                // Collects the text of every checked box, found by the tag option plus "_" plus
                // order that createDynamicWidget gave it. With nothing checked, the old temp
                // values stay. Only a mandatory, active field under isMandatory then raises an
                // error.
                case "Checkbox":
                    ArrayList<String> wlist = fw.getWidgetValuesArray();
                    CheckBox cb = null;
                    ArrayList<String> checkedArray = new ArrayList<String>();
                    boolean isAtleastonChecked = false;

                    for (String option : wlist) {
                        cb = (CheckBox) containerLLView.findViewWithTag(option + "_" + fw.getWidgetOrder());
                        if (cb != null && cb.isChecked()) {
                            checkedArray.add(cb.getText().toString());
                            isAtleastonChecked = true;
                        }
                    }
                    if (isAtleastonChecked) {
                        fw.setTempValues(checkedArray);
                    } else {
                        if (isMandatory && fw.isMandatory() && fw.isActive()) {
                            Toast.makeText(FTTXFeedbackFormActivity.this, getString(R.string.checkbox_error) + " : " + fw.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                            isError = true;
                            break;
                        }
                    }
                    break;

                // Reads the checked button's text. With none checked, a mandatory active field
                // counts as missing, and under isMandatory the button with id 101 inside the group
                // gets the marker.
                case "Radio":
                    RadioGroup rg = (RadioGroup) containerLLView.findViewWithTag(fw.getWidgetOrder());
                    RadioButton rb = (RadioButton) rg.findViewById(rg.getCheckedRadioButtonId());
                    String rbSelectedValues = null;

                    if (rb != null) {
                        rbSelectedValues = rb.getText().toString();
                    }

                    if (fw.isMandatory() && TextUtils.isEmpty(rbSelectedValues) && fw.isActive()) {

                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + fw.getFieldDisplayName(), false, showToast);
                        if (isMandatory) {
                            RadioButton radioButton = (RadioButton) rg.findViewById(101);
                            radioButton.setError(getString(R.string.radio_option_cannot_be_empty) + " " + fw.getFieldDisplayName());
                        }
                        isImcomplete = true;
                        break;
                    }
                    fw.setTempValue(rbSelectedValues);
                    break;

                // An empty selected text counts as missing for a mandatory, active field. The
                // marker goes on the selected view when there is one, otherwise a toast is used.
                case "DropDown":
                    Spinner spinner = (Spinner) containerLLView.findViewWithTag(fw.getWidgetOrder());

                    if (fw.isMandatory() && spinner.getSelectedItem().toString().length() == 0 && fw.isActive()) {
                        if (spinner.getSelectedView() != null) {
                            ((TextView) spinner.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty) + " " + fw.getFieldDisplayName());
                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + fw.getFieldDisplayName(), false, showToast);
                        }
                        isImcomplete = true;
                        break;
                    }

                    fw.setTempValue(spinner.getSelectedItem().toString());
                    break;

                // Only mandatory, active fields are read here, so an optional editable box never
                // has its temp value updated by validation. The phone rule is the same 10 to 20
                // characters as TextBox.
                case "EditTextBox"://Editable text box widget validation

                    EditTextFieldView cust_et = (EditTextFieldView) containerLLView.findViewWithTag(fw.getWidgetOrder());

                    EditText et_cust_et = (EditText) cust_et.findViewById(R.id.cet);

                    if (fw.isMandatory() && fw.isActive()) {

                        if (et_cust_et.getText().toString().trim().length() == 0) {

                            if (isMandatory) {
                                et_cust_et.setFocusable(true);
                                et_cust_et.setError(getString(R.string.field_cannot_empty));
                                isImcomplete = true;
                            } else {
                                formUtil.showToastMessage(fw.getFieldDisplayName() + " " +
                                        getString(R.string.cannot_be_empty), false, showToast);
                                isImcomplete = true;
                            }

                        } else {
                            if (fw.getValidationType().equals("phone")) {

                                int length = et_cust_et.getText().toString().trim().length();

                                if (length < 10 || length > 20) {
                                    if (isMandatory) {
                                        et_cust_et.setFocusable(true);
                                        et_cust_et.setError("Invalid " + fw.getFieldDisplayName());
                                        isError = true;
                                        break;
                                    } else {
                                        formUtil.showToastMessage("Invalid " + fw.getFieldDisplayName(), false, false);
                                        isError = true;
                                        break;
                                    }
                                }
                            }

                            fw.setTempValue(et_cust_et.getText().toString());
                        }

                    }
                    break;

            }
            // Example with showToast true: a missing first widget sets INCOMPLETE_AND_SAVED and
            // the scan continues; an invalid second widget then changes the status to INVALID and
            // stops. With showToast false, the missing first widget already returns INVALID.
            if (showToast && isError) {
                status = FormStatus.INVALID;
                break;
            } else if (!showToast && (isError || isImcomplete)) {
                status = FormStatus.INVALID;
                break;
            } else if (showToast && !isError && isImcomplete) {
                status = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }


        return status;

    }

    /**
     * Shows an error dialog. When its button's view tag holds the dialog, the button dismisses it.
     * For form number 1 or 2 it then switches the controller to that screen, redraws it in an
     * emptied container and reruns validation with markers, so the missing fields are flagged.
     */
    private void showIncompleteFormErrorMessage(final String message,
                                                final int
                                                        incompleteFormNumber) {

        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                message,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            ((Dialog) v.getTag()).dismiss();

                            // Any other number, such as the 0 passed from handleSubmitButtonClick,
                            // does nothing after the dismiss.
                            switch (incompleteFormNumber) {
                                case FORM1:
                                    currentForm = FORM1;
                                    formUtil.changeFormData(currentForm);
                                    reCreateContainerLL();
                                    showForm1();
                                    handleFormValidation(true, true);
                                    break;
                                case FORM2:
                                    currentForm = FORM2;
                                    formUtil.changeFormData(currentForm);
                                    reCreateContainerLL();
                                    showAnnexForm();
                                    handleFormValidation(true, true);
                                    break;
                            }
                        }
                    }
                }, null, true);

    }

    /**
     * Appends a label and an input view for each widget, in list order, with the widget's order as
     * the view tag. Every type except AddList hides inactive widgets after creating them. AddList
     * also points fttxCustomers at the widget's list and wires edit clicks. Unknown types add
     * nothing.
     */
    public void createDynamicWidget(LinearLayout mainLayout, ArrayList<FormWidget> widgetList) {
        // Read once and passed to the radio, text box, text area and editable text builders.
        boolean isSavedOnce = mTemplateBean.isSavedOnce();

        for (FormWidget fw : widgetList) {

            switch (fw.getWidgetType()) {

                // Each case keeps its own block, so the repeated local names such as labelView do
                // not clash.
                case "DropDown": {
                    View labelView = mGenerateDynUIObj.createTextView(fw.getFieldDisplayName(), fw.getWidgetOrder());
                    if (!fw.isActive()) {
                        labelView.setVisibility(View.GONE);
                    }
                    mainLayout.addView(labelView);
                    View dropdownView = mGenerateDynUIObj.createDropdown(fw);
                    if (!fw.isActive()) {
                        dropdownView.setVisibility(View.GONE);
                    }
                    mainLayout.addView(dropdownView);
                    break;
                }

                // The date view is tagged with the widget order, and the validation's Date case
                // reads it back by that tag.
                case "Date": {
                    View labelView = mGenerateDynUIObj.createTextView(fw.getFieldDisplayName(), fw.getWidgetOrder());
                    mainLayout.addView(labelView);
                    View dateTimeView = mGenerateDynUIObj.createCustomDateTimeView(fw.getWidgetOrder());
                    final TextView dateTV = (TextView) dateTimeView.findViewById(R.id.datetv);
                    final TextView timeTV = (TextView) dateTimeView.findViewById(R.id.timetv);
                    TextView dateEdit = (TextView) dateTimeView.findViewById(R.id.dateedit);
                    TextView timeEdit = (TextView) dateTimeView.findViewById(R.id.timeedit);
                    String tempValue = fw.getTempValue();

                    // The shown value has three sources. The "date time" default is used when the
                    // template was never saved; the current date and time when the temp value is
                    // empty; otherwise the saved temp value. Whichever string is split needs a
                    // space, or index 1 throws. Only the current-time branch writes a temp value.
                    if (!fw.getDefaultValue().equals("") && !mTemplateBean.isSavedOnce()) {
                        String[] dateTimeParts = fw.getDefaultValue().split(" ");
                        dateTV.setText(dateTimeParts[0]);
                        timeTV.setText(dateTimeParts[1]);
                    } else if (TextUtils.isEmpty(tempValue)) {
                        String currentDate = DateTimeUtil.getCurrentDateString();
                        String currentTime = DateTimeUtil.getCurrentTimeString();
                        dateTV.setText(currentDate);
                        timeTV.setText(currentTime);
                        fw.setTempValue(currentDate + " " + currentTime);
                    } else {
                        String[] dateTimeParts = fw.getTempValue().split(" ");
                        dateTV.setText(dateTimeParts[0]);
                        timeTV.setText(dateTimeParts[1]);
                    }

                    // Both the label and the date view are hidden for an inactive widget. The
                    // picker listeners below are still attached.
                    if (!fw.isActive()) {
                        labelView.setVisibility(View.GONE);
                        dateTimeView.setVisibility(View.GONE);
                    }

                    dateEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker opens on today's date each time, not on the date shown in
                            // the field.
                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH);
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            new DatePickerDialog(FTTXFeedbackFormActivity.this,
                                    new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
                                            // Builds dd-MM-yyyy with zero padding. DatePicker
                                            // months start at 0, so month index 2 and day 5 give
                                            // "05-03-" followed by the year.
                                            String dayStr = selectedDay < 10 ? "0" + selectedDay : String.valueOf(selectedDay);
                                            int monthNumber = selectedMonth + 1;
                                            String monthStr = monthNumber < 10 ? "0" + monthNumber : String.valueOf(monthNumber);
                                            dateTV.setText(dayStr + "-" + monthStr + "-" + selectedYear);
                                        }
                                    }, year, month, day).show();
                        }
                    });

                    timeEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Calendar calendar = Calendar.getInstance();
                            // The time picker likewise opens on the current time rather than on
                            // the shown time.
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            int minute = calendar.get(Calendar.MINUTE);
                            new TimePickerDialog(FTTXFeedbackFormActivity.this,
                                    new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePicker picker, int selectedHour, int selectedMinute) {
                                            // Builds HH:mm from the 0 to 23 hour the picker
                                            // returns. For example, 9 and 5 give "09:05", though
                                            // the dialog is shown in 12-hour mode.
                                            String hourStr = selectedHour < 10 ? "0" + selectedHour : String.valueOf(selectedHour);
                                            String minuteStr = selectedMinute < 10 ? "0" + selectedMinute : String.valueOf(selectedMinute);
                                            timeTV.setText(hourStr + ":" + minuteStr);
                                        }
                                    }, hour, minute, false).show();
                        }
                    });

                    mainLayout.addView(dateTimeView);
                    break;
                }

                // Radio options are built by the factory, and the group carries the widget order
                // as its tag.
                case "Radio": {
                    View labelView = mGenerateDynUIObj.createTextView(fw.getFieldDisplayName(), fw.getWidgetOrder());
                    if (!fw.isActive()) {
                        labelView.setVisibility(View.GONE);
                    }
                    mainLayout.addView(labelView);
                    View radioView = mGenerateDynUIObj.createRadioOptions(fw, isSavedOnce);
                    if (!fw.isActive()) {
                        radioView.setVisibility(View.GONE);
                    }
                    mainLayout.addView(radioView);
                    break;
                }

                case "TextAreaBig": {
                    View labelView = mGenerateDynUIObj.createTextView(fw.getFieldDisplayName(), fw.getWidgetOrder());
                    if (!fw.isActive()) {
                        labelView.setVisibility(View.GONE);
                    }
                    mainLayout.addView(labelView);
                    View textAreaView = mGenerateDynUIObj.createEditTextBoxBig(fw, fw.getWidgetOrder(), isSavedOnce);
                    if (!fw.isActive()) {
                        textAreaView.setVisibility(View.GONE);
                    }
                    mainLayout.addView(textAreaView);
                    break;
                }

                case "TextBox": {
                    View labelView = mGenerateDynUIObj.createTextView(fw.getFieldDisplayName(), fw.getWidgetOrder());
                    if (!fw.isActive()) {
                        labelView.setVisibility(View.GONE);
                    }
                    mainLayout.addView(labelView);
                    View textBoxView = mGenerateDynUIObj.createEditTextBox(fw, isSavedOnce);
                    if (!fw.isActive()) {
                        textBoxView.setVisibility(View.GONE);
                    }
                    mainLayout.addView(textBoxView);
                    break;
                }

                // Adds only a label and the list container, and passes the widget's list itself to
                // the container. From here on fttxCustomers aliases that list and may be null.
                case "AddList": {
                    mainLayout.addView(mGenerateDynUIObj.createTextView(fw.getFieldDisplayName(), fw.getWidgetOrder()));
                    // The AddList label is added whatever the widget's active flag.
                    fttxCustomers = fw.getTempValues();
                    View addListContainer = mGenerateDynUIObj.createAddListView("", fttxCustomers, this,
                            fw.getWidgetOrder(), "1", "Customer");
                    ListView addListView = (ListView) addListContainer.findViewById(R.id.addlist);
                    if (fttxCustomers != null && fttxCustomers.size() > 0) {
                        addListView.setAdapter(new FttxCustomerAdapter(this, fttxCustomers, new FttxCustomerAdapter.CustomerClickListener() {
                            @Override
                            public void onEditButtonClick(CustomerVisit customerv) {
                                isNew = false;
                                showAnnexForm(customerv);
                            }

                            @Override
                            public void onCustomerDetailClick(CustomerVisit customer) {

                            }
                        }));
                    }
                    mainLayout.addView(addListContainer);
                    break;
                }

                // Each checkbox is tagged with its option plus "_" plus the widget order, the tag
                // the validation uses to find it.
                case "Checkbox": {
                    View labelView = mGenerateDynUIObj.createTextView(fw.getFieldDisplayName(), fw.getWidgetOrder());
                    if (!fw.isActive()) {
                        labelView.setVisibility(View.GONE);
                    }
                    mainLayout.addView(labelView);
                    ArrayList<String> options = fw.getWidgetValuesArray();
                    ArrayList selectedValues = fw.getTempValues();

                    // Checked state comes from saved selections when any exist. Failing that, it
                    // comes from the comma-separated default when the template was never saved;
                    // otherwise every box starts unchecked. Example: a default of "A,C" checks
                    // options A and C.
                    if (selectedValues != null && selectedValues.size() != 0) {
                        for (String option : options) {
                            boolean isChecked = selectedValues.contains(option);
                            View checkBoxView = mGenerateDynUIObj.createCheckBoxOptions(option,
                                    option + "_" + fw.getWidgetOrder(), isChecked, mTemplateBean.isSavedOnce());
                            if (!fw.isActive()) {
                                checkBoxView.setVisibility(View.GONE);
                            }
                            mainLayout.addView(checkBoxView);
                        }
                    } else if (!mTemplateBean.isSavedOnce()) {
                        for (String option : options) {
                            boolean isChecked = new ArrayList<String>(Arrays.asList(fw.getDefaultValue().split(",")))
                                    .contains(option);
                            View checkBoxView = mGenerateDynUIObj.createCheckBoxOptions(option,
                                    option + "_" + fw.getWidgetOrder(), isChecked, mTemplateBean.isSavedOnce());
                            if (!fw.isActive()) {
                                checkBoxView.setVisibility(View.GONE);
                            }
                            mainLayout.addView(checkBoxView);
                        }
                    } else {
                        for (String option : options) {
                            View checkBoxView = mGenerateDynUIObj.createCheckBoxOptions(option,
                                    option + "_" + fw.getWidgetOrder(), false, mTemplateBean.isSavedOnce());
                            if (!fw.isActive()) {
                                checkBoxView.setVisibility(View.GONE);
                            }
                            mainLayout.addView(checkBoxView);
                        }
                    }
                    break;
                }

                // Editable text boxes get the activity as a context argument. Validation looks for
                // the inner EditText with id cet.
                case "EditTextBox": {
                    View labelView = mGenerateDynUIObj.createTextView(fw.getFieldDisplayName(), fw.getWidgetOrder());
                    if (!fw.isActive()) {
                        labelView.setVisibility(View.GONE);
                    }
                    mainLayout.addView(labelView);
                    View editableView = mGenerateDynUIObj.createCustomEditableTextBox(fw, this, isSavedOnce);
                    if (!fw.isActive()) {
                        editableView.setVisibility(View.GONE);
                    }
                    mainLayout.addView(editableView);
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Receives engine results by event id. data must be an ApiPacket. Any exception inside is
     * caught, dismisses the progress dialog and is printed.
     */
    @Override
    public void handleEvent(final int eventId, final Object data) {
        super.handleEvent(eventId, data);
        try {
            // A null result ends with the no_data_found toast. For every non-null packet, the
            // slow-network and app-version checks run before dispatch.
            if (null == data) {
                dismissProgressDialogue();
                CustomToast.showToast(FTTXFeedbackFormActivity.this,
                        getString(R.string.no_data_found));
                return;
            }

            // Passes the packet's request time to the base class's slow-network message.
            showNetworkSlowMessage(((ApiPacket) data).requestTime);
            checkAppUpdatedVersion(this, (ApiPacket) data);

            switch (eventId) {
                // Event 22 reads a LocationStatusResponse. With respcode 100 it reports whether a
                // location was found, treating coordinates of exactly 0,0 as none; other codes go
                // to checkResponse.
                case 22:
                    dismissProgressDialogue();
                    int respCode = ((ApiPacket) data).respcode;

                    if (respCode == 100) {

                        LocationStatusResponse response = (LocationStatusResponse) ((ApiPacket) data).respBean;

                        if (response != null && response.getResult() != null) {
                            if (response.getResult().getLocation() != null) {

                                GeoLocation loc = response.getResult().getLocation();
                                double latitude = loc.getLat();
                                double longitude = loc.getLng();

                                // Both coordinates must be zero for the not-found toast. A single
                                // zero still counts as found.
                                if (latitude == 0 && longitude == 0) {

                                    CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                                    return;
                                } else {

                                    CustomToast.showToast(this, getString(R.string.unified_loc_found));
                                }

                            } else {
                                CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                            }

                        } else {

                            CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                        }
                    } else {
                        checkResponse(respCode, "", false);
                    }

                    break;

                // Event 9: status 5050 asks the user to confirm a check in/out outside the
                // boundary, and yes retries planned-beat checkout with the previous data. Any
                // other outcome clears the form data and counts a reminder visit when the result
                // allows one. It then returns RESULT_OK with the packet.
                case 9:
                    dismissProgressDialogue();
                    final ReminderValidityResponse reminderValidityResponse=(ReminderValidityResponse)((ApiPacket) data).respBean;
                    if(reminderValidityResponse != null && reminderValidityResponse.getStatus()==5050) {
                        // The confirmation dialog has no title and a transparent background.
                        // Touching outside does not close it, but back does.
                        final Dialog dialog=new Dialog(this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_sndchck);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(true);
                        // The message shows the last stored coordinates and the EMPLOYEE_ID value
                        // from SPref.
                        String message="Check in/out from \""+SPref.getLastLatitude()+","+SPref.getLastLongitude()+"\" " +
                                "\nby "+SPref.getString("EMPLOYEE_ID")+"  \nis from outside JC/JP boundary. \n\n" +
                                "For this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                        TextView msg=(TextView) dialog.findViewById(R.id.msg);
                        msg.setText(message);
                        dialog.show();

                        dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        });
                        dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                    }else {
                        // Form data for this type is cleared before the result is sent, so the
                        // next visit starts empty.
                        AppUtil.clearFormData(feedbackFormType);

                        Intent checkoutIntent = new Intent();
                        checkoutIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle extras = new Bundle();

                        ApiPacket packet = (ApiPacket) data;
                        ReminderValidityResponse response = (ReminderValidityResponse) packet.respBean;
                        if (response != null && response.getResult() != null && response.getResult().getIsValidForReminder()==1){
                            // The counter goes up only when the result marks the visit valid for a
                            // reminder. For example, a stored 3 becomes 4.
                            int visitCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", ++visitCount);
                        }

                        extras.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet);
                        checkoutIntent.putExtras(extras);
                        setResult(RESULT_OK, checkoutIntent);
                        formUtil.backButtonClick();
                    }
                    break;
                case 142:
                    // Event 142 first restores the widget list from the building-screen template
                    // in SPref, whatever the response, so the form returns to its submitted state.
                    ApiPacket packet = (ApiPacket) data;

                    if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                    } else if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        FormTemplate savedForm1TemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + FORM1 + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(savedForm1TemplateBean.getWidgets());
                    }
                    mTemplateBean.setWidgets(mFormWidgetList);

                    // A respcode other than 100 only dismisses the progress dialog.
                    if (packet.respcode == 100) {

                        ReminderResponse response = (ReminderResponse) packet.respBean;
                        // Status 5001 updates the self counter, marks the report's image row
                        // complete and uploads the matching image when one exists. Each type
                        // passes its own numeric code and id: the partner id for poB types, the
                        // place id for places, and an empty id for locations.
                        if (response.getStatus() == 5001) {

                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            // The report id comes from the response and goes into the upload
                            // request, so the event 143 handler can find the local image details.
                            final int reportId = response.getResult().getReportId();
                            if (response.getResult().getIsValidForReminder()==1){

                                int visitCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", ++visitCount);
                            }
                            // The request is filled only when an image with a path is found for
                            // the report.
                            ImageUploadRequest request = new ImageUploadRequest();

                            request.setReportId(reportId);

                            String imagePath = null;

                            // The branches differ only in the numeric code, the id source and the
                            // SPref key cleared. Each loads the image bean for this report into
                            // the request.
                            if (feedbackFormType == "PLACE_DETAILS") {

                                // Clears the stored place details, then copies the image's note,
                                // path, type and Base64 content into the request.
                                formUtil.updateCheckInOutCompletedFlagImageTable(
                                        2, reportId, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                BeatImage reportInImageBean =
                                        formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(),
                                                2);
                                if (reportInImageBean != null && reportInImageBean.getImagePath() != null) {
                                    imagePath = reportInImageBean.getImagePath();
                                    request.setImageNote(reportInImageBean.getNote());
                                    request.setLocalImagePath(reportInImageBean.getImagePath());
                                    request.setImageType(reportInImageBean.getImageType());
                                    request.setImageStream(AppUtil.createBase64FromFile(reportInImageBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {

                                // Locations pass an empty id to both the update and the image
                                // lookup.
                                formUtil.updateCheckInOutCompletedFlagImageTable(
                                        8, reportId,
                                        "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                BeatImage reportInImageBean =
                                        formUtil.getSelfReportInImageBean(reportId, "",
                                                8);
                                if (reportInImageBean != null && reportInImageBean.getImagePath() != null) {
                                    imagePath = reportInImageBean.getImagePath();
                                    request.setImageNote(reportInImageBean.getNote());
                                    request.setLocalImagePath(reportInImageBean.getImagePath());
                                    request.setImageType(reportInImageBean.getImageType());
                                    request.setImageStream(AppUtil.createBase64FromFile(reportInImageBean.getImagePath()));
                                }
                            }
                             else if (feedbackFormType == "BUILDING_DETAILS") {

                                    // Building, channel, office, lead and FTTX lead visits all
                                    // take their id from poB's partner id.
                                    formUtil.updateCheckInOutCompletedFlagImageTable(
                                            7, reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                    BeatImage reportInImageBean =
                                            formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                                    7);
                                    if (reportInImageBean != null && reportInImageBean.getImagePath() != null) {
                                        imagePath = reportInImageBean.getImagePath();
                                        request.setImageNote(reportInImageBean.getNote());
                                        request.setLocalImagePath(reportInImageBean.getImagePath());
                                        request.setImageType(reportInImageBean.getImageType());
                                        request.setImageStream(AppUtil.createBase64FromFile(reportInImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "CHANNEL_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(
                                            3, reportId,
                                            poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                    BeatImage reportInImageBean =
                                            formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                                    3);
                                    if (reportInImageBean != null && reportInImageBean.getImagePath() != null) {
                                        imagePath = reportInImageBean.getImagePath();
                                        request.setImageNote(reportInImageBean.getNote());
                                        request.setLocalImagePath(reportInImageBean.getImagePath());
                                        request.setImageType(reportInImageBean.getImageType());
                                        request.setImageStream(AppUtil.createBase64FromFile(reportInImageBean.getImagePath()));
                                    }
                                }else if (feedbackFormType == "OFFICE_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(
                                            5, reportId,
                                            poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                    BeatImage reportInImageBean =
                                            formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                                    5);
                                    if (reportInImageBean != null && reportInImageBean.getImagePath() != null) {
                                        imagePath = reportInImageBean.getImagePath();
                                        request.setImageNote(reportInImageBean.getNote());
                                        request.setLocalImagePath(reportInImageBean.getImagePath());
                                        request.setImageType(reportInImageBean.getImageType());
                                        request.setImageStream(AppUtil.createBase64FromFile(reportInImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "LEAD_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(
                                            6, reportId,
                                            poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                    BeatImage reportInImageBean =
                                            formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                                    6);
                                    if (reportInImageBean != null && reportInImageBean.getImagePath() != null) {
                                        imagePath = reportInImageBean.getImagePath();
                                        request.setImageNote(reportInImageBean.getNote());
                                        request.setLocalImagePath(reportInImageBean.getImagePath());
                                        request.setImageType(reportInImageBean.getImageType());
                                        request.setImageStream(AppUtil.createBase64FromFile(reportInImageBean.getImagePath()));
                                    }
                                }else if (feedbackFormType == "FTTXLEAD_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(
                                            9, reportId,
                                            poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                    BeatImage reportInImageBean =
                                            formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(),
                                                    9);
                                    if (reportInImageBean != null && reportInImageBean.getImagePath() != null) {
                                        imagePath = reportInImageBean.getImagePath();
                                        request.setImageNote(reportInImageBean.getNote());
                                        request.setLocalImagePath(reportInImageBean.getImagePath());
                                        request.setImageType(reportInImageBean.getImageType());
                                        request.setImageStream(AppUtil.createBase64FromFile(reportInImageBean.getImagePath()));
                                    }
                                }

                            // With an image, upload request 143 is queued. The progress dialog
                            // stays up only when addEngineRequest returns 101, and the event 143
                            // handler closes it. Without an image, the activity returns RESULT_OK
                            // at once.
                            if (!TextUtils.isEmpty(imagePath)) {
                                   // The return value only decides whether the progress dialog is
                                   // dismissed here. The success toast and the clearing of form
                                   // data happen either way.
                                   int checkoutImageStatus = baseEngObj.addEngineRequest(143, request);
                                   if (checkoutImageStatus != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(FTTXFeedbackFormActivity.this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);

                            } else {
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);

                                Intent checkoutIntent = new Intent();
                                checkoutIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, checkoutIntent);
                                formUtil.backButtonClick();
                            }
                        } else if (response.getStatus() == 5050) {
                            // Status 5050 shows the same boundary confirmation as event 9, but yes
                            // retries self-beat checkout.
                            final Dialog dialog = new Dialog(this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);
                            String message = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" " +
                                    "\nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\n" +
                                    "For this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                            TextView msg = (TextView) dialog.findViewById(R.id.msg);
                            msg.setText(message);
                            dialog.show();

                            dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    formUtil.checkOutSelfBeatWithPreviousData();
                                }
                            });
                            dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                        } else if (response.getStatus() == 5023 || response.getStatus() == 5022) {
                            // Statuses 5022 and 5023 show the session_timedout message. Confirming
                            // logs the user out before the dialog closes.
                            dismissProgressDialogue();
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) view.getTag();
                                                AppUtil.logoutActivity(FTTXFeedbackFormActivity.this, false);
                                                dialog.dismiss();
                                            }
                                        }
                                    }, null, true);
                        } else if (response.getStatus() == 5007) {
                            // Status 5007 shows self_reporting_checkout_failed. Any other status
                            // shows the server's message.
                            dismissProgressDialogue();
                            CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, response.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                    break;

                // Event 143 is the upload queued above. The progress dialog is dismissed first,
                // whatever the outcome.
                case 143:
                    dismissProgressDialogue();
                    ApiPacket dataPacket = (ApiPacket) data;
                    if (dataPacket.respcode == 100) {

                        StringResultResponse response = (StringResultResponse) dataPacket.respBean;
                        if (response.getStatus() == 5001) {

                            // The request bean carries the report id. Its local image details are
                            // deleted before RESULT_OK is returned.
                            ImageUploadRequest error_request = (ImageUploadRequest) dataPacket.reqBean;
                            int reportId = error_request.getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent checkoutIntent = new Intent();
                            checkoutIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, checkoutIntent);
                            formUtil.backButtonClick();

                        } else if (response.getStatus() == 5023 || response.getStatus() == 5022) {
                            // A session timeout after upload logs out the same way as the checkout
                            // case.
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) view.getTag();
                                                AppUtil.logoutActivity(FTTXFeedbackFormActivity.this, false);
                                                dialog.dismiss();
                                            }
                                        }
                                    }, null, true);
                        } else {
                            CustomToast.showToast(this, response.getMessage());
                        }
                    }
                    break;

                default:
                    dismissProgressDialogue();
                    break;

            }
        } catch (Exception ex) {
            dismissProgressDialogue();
            ex.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        if (isCurrentPageSaved()) {
            formUtil.backButtonClick();
        } else {
            formUtil.showExitWarning();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }

        // The keyboard stays hidden when the activity comes back, even if a text field has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
       hideKeyboardFromScreen(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Drops the factory reference and clears and nulls the widget list, so the template widgets
     * are not held after the activity ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGenerateDynUIObj = null;
        if (mFormWidgetList != null) {
            mFormWidgetList.clear();
        }
        mFormWidgetList = null;
    }

    /**
     * Draws a blank customer screen for a new entry. It clears indices 3 onward, marks name,
     * mobile, purpose and status mandatory, builds the widgets and hides every dependent field.
     * Its purpose and status listeners have no first-call skip, so the spinners' initial callbacks
     * also run the clearing and visibility rules.
     */
    private void showAnnexForm() {
        currentForm = FORM2;
        mFormWidgetList.get(0).setMandatory(false);
        mFormWidgetList.get(1).setMandatory(false);
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();

        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // The previous button stays hidden, so Delete is not offered for an entry that does not
        // exist yet.
        prevButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);

        nextButton.setText("Cancel");

        // Replaces any Cancel listener left by the edit screen, with the same effect of redrawing
        // the building screen.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForm1();
            }
        });

        // Option values are refreshed before sorting and before the values are cleared below.
        formUtil.setOptionValuesInArrayList(mFormWidgetList);
        TextView request_form_template_name_tv = (TextView) findViewById(R.id.form_template_name_tv);
        request_form_template_name_tv.setText("Add Customer");

        // Sorted first, so the clearing loop below starts at the customer fields and leaves
        // indices 0 to 2 untouched.
        Collections.sort(mFormWidgetList);


        //reset all values
        for (int i = 3; i < mFormWidgetList.size(); i++) {
            mFormWidgetList.get(i).setTempValue("");
        }

        // The loss reasons at indices 13 and 14 keep the flags the previous screen left, until a
        // status or purpose callback sets them.
        mFormWidgetList.get(3).setMandatory(true);
        mFormWidgetList.get(4).setMandatory(true);
        mFormWidgetList.get(6).setMandatory(true);
        mFormWidgetList.get(10).setMandatory(true);
        createDynamicWidget(containerLLView, mFormWidgetList);
        // setItems runs before the hiding below. The dependent fields therefore end hidden, while
        // the rest of tags 4 and up are shown.
        setItems(containerLLView, CUSTOMER_FORM, mFormWidgetList);

        final Spinner purpose_sp = (Spinner) containerLLView.findViewWithTag(7);
        final Spinner subpurposeBuilding_sp = (Spinner) containerLLView.findViewWithTag(8);
        final Spinner subpurposeCustomer_sp = (Spinner) containerLLView.findViewWithTag(9);
        final Spinner subpurposeOthers_sp = (Spinner) containerLLView.findViewWithTag(10);
        final Spinner status_sp = (Spinner) containerLLView.findViewWithTag(11);
        final Spinner reasonBuilding_sp = (Spinner) containerLLView.findViewWithTag(14);
        final Spinner reasonCustomer_sp = (Spinner) containerLLView.findViewWithTag(15);

        final EditText orn_No_et = (EditText) containerLLView.findViewWithTag(12);
        final DateTimeItemView by_date = (DateTimeItemView) containerLLView.findViewWithTag(13);

        final TextView subpurposeBuilding_tv = (TextView) containerLLView.findViewWithTag("tv_8");
        final TextView subpurposeCustomer_tv = (TextView) containerLLView.findViewWithTag("tv_9");
        final TextView subpurposeOthers_tv = (TextView) containerLLView.findViewWithTag("tv_10");
        final TextView reasonBuilding_tv = (TextView) containerLLView.findViewWithTag("tv_14");
        final TextView reasonCustomer_tv = (TextView) containerLLView.findViewWithTag("tv_15");
        final TextView orn_No_tv = (TextView) containerLLView.findViewWithTag("tv_12");
        final TextView by_date_tv = (TextView) containerLLView.findViewWithTag("tv_13");


        // With no purpose or status chosen yet, all seven dependent fields and their labels start
        // hidden.
        reasonBuilding_sp.setVisibility(View.GONE);
        reasonBuilding_tv.setVisibility(View.GONE);

        orn_No_et.setVisibility(View.GONE);
        orn_No_tv.setVisibility(View.GONE);

        reasonCustomer_tv.setVisibility(View.GONE);
        reasonCustomer_sp.setVisibility(View.GONE);

        by_date.setVisibility(View.GONE);
        by_date_tv.setVisibility(View.GONE);

        subpurposeBuilding_sp.setVisibility(View.GONE);
        subpurposeBuilding_tv.setVisibility(View.GONE);


        subpurposeCustomer_sp.setVisibility(View.GONE);
        subpurposeCustomer_tv.setVisibility(View.GONE);


        subpurposeOthers_sp.setVisibility(View.GONE);
        subpurposeOthers_tv.setVisibility(View.GONE);


        // Runs on the spinner's first layout as well as on user changes. Each run clears indices
        // 11 to 14 and then applies the sub-purpose and status rules for the current selections.
        purpose_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                // The ORN text and the reason spinners are reset along with their temp values, so
                // switching purpose starts those fields afresh.
                orn_No_et.setText("");
                reasonBuilding_sp.setSelection(5);
                reasonCustomer_sp.setSelection(11);
                mFormWidgetList.get(11).setTempValue("");
                mFormWidgetList.get(12).setTempValue("");
                mFormWidgetList.get(13).setTempValue("");
                mFormWidgetList.get(14).setTempValue("");


                if (purpose_sp.getSelectedItem().equals("Building Acquisition")) {
                    subpurposeBuilding_sp.setVisibility(View.VISIBLE);
                    subpurposeBuilding_tv.setVisibility(View.VISIBLE);


                    subpurposeCustomer_sp.setVisibility(View.GONE);
                    subpurposeCustomer_tv.setVisibility(View.GONE);


                    subpurposeOthers_sp.setVisibility(View.GONE);
                    subpurposeOthers_tv.setVisibility(View.GONE);

                }else if (purpose_sp.getSelectedItem().equals("Customer Acquisition")) {
                    subpurposeBuilding_sp.setVisibility(View.GONE);
                    subpurposeBuilding_tv.setVisibility(View.GONE);

                    subpurposeCustomer_sp.setVisibility(View.VISIBLE);
                    subpurposeCustomer_tv.setVisibility(View.VISIBLE);


                    subpurposeOthers_sp.setVisibility(View.GONE);
                    subpurposeOthers_tv.setVisibility(View.GONE);
                }
                else if (purpose_sp.getSelectedItem().equals("Others")) {

                    subpurposeBuilding_sp.setVisibility(View.GONE);
                    subpurposeBuilding_tv.setVisibility(View.GONE);

                    subpurposeCustomer_sp.setVisibility(View.GONE);
                    subpurposeCustomer_tv.setVisibility(View.GONE);

                    subpurposeOthers_sp.setVisibility(View.VISIBLE);
                    subpurposeOthers_tv.setVisibility(View.VISIBLE);


                }  else {
                    subpurposeBuilding_sp.setVisibility(View.GONE);
                    subpurposeBuilding_tv.setVisibility(View.GONE);

                    subpurposeCustomer_sp.setVisibility(View.GONE);
                    subpurposeCustomer_tv.setVisibility(View.GONE);

                    subpurposeOthers_sp.setVisibility(View.GONE);
                    subpurposeOthers_tv.setVisibility(View.GONE);
                }


                // Status is read from the status spinner's selected text here, while the Lost
                // branch below uses the purpose spinner's position.
                if (status_sp.getSelectedItem().equals("Won")) {

                    orn_No_et.setVisibility(View.VISIBLE);
                    orn_No_tv.setVisibility(View.VISIBLE);

                    reasonBuilding_sp.setVisibility(View.GONE);
                    reasonBuilding_tv.setVisibility(View.GONE);

                    reasonCustomer_tv.setVisibility(View.GONE);
                    reasonCustomer_sp.setVisibility(View.GONE);

                    by_date.setVisibility(View.GONE);
                    by_date_tv.setVisibility(View.GONE);
                    mFormWidgetList.get(13).setMandatory(false);
                    mFormWidgetList.get(14).setMandatory(false);


                }
                 else if (status_sp.getSelectedItem().equals("Lost")) {

                    // Here position is the purpose spinner's index. 0 shows and requires the
                    // building reason, 1 the customer reason, and any other position neither.
                    if (position == 0) {
                        orn_No_et.setVisibility(View.GONE);
                        orn_No_tv.setVisibility(View.GONE);

                        reasonBuilding_sp.setVisibility(View.VISIBLE);
                        reasonBuilding_tv.setVisibility(View.VISIBLE);

                        reasonCustomer_tv.setVisibility(View.GONE);
                        reasonCustomer_sp.setVisibility(View.GONE);

                        by_date.setVisibility(View.GONE);
                        by_date_tv.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(true);
                        mFormWidgetList.get(14).setMandatory(false);


                    } else if (position == 1) {
                        orn_No_et.setVisibility(View.GONE);
                        orn_No_tv.setVisibility(View.GONE);

                        reasonBuilding_sp.setVisibility(View.GONE);
                        reasonBuilding_tv.setVisibility(View.GONE);

                        reasonCustomer_tv.setVisibility(View.VISIBLE);
                        reasonCustomer_sp.setVisibility(View.VISIBLE);

                        by_date.setVisibility(View.GONE);
                        by_date_tv.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(false);
                        mFormWidgetList.get(14).setMandatory(true);


                    } else {
                        orn_No_et.setVisibility(View.GONE);
                        orn_No_tv.setVisibility(View.GONE);

                        reasonBuilding_sp.setVisibility(View.GONE);
                        reasonBuilding_tv.setVisibility(View.GONE);

                        reasonCustomer_tv.setVisibility(View.GONE);
                        reasonCustomer_sp.setVisibility(View.GONE);

                        by_date.setVisibility(View.GONE);
                        by_date_tv.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(false);
                        mFormWidgetList.get(14).setMandatory(false);
                    }
                } else if (status_sp.getSelectedItem().equals("Follow Up")) {


                    orn_No_et.setVisibility(View.GONE);
                    orn_No_tv.setVisibility(View.GONE);

                    reasonBuilding_sp.setVisibility(View.GONE);
                    reasonBuilding_tv.setVisibility(View.GONE);

                    reasonCustomer_tv.setVisibility(View.GONE);
                    reasonCustomer_sp.setVisibility(View.GONE);

                    by_date.setVisibility(View.VISIBLE);
                    by_date_tv.setVisibility(View.VISIBLE);
                    mFormWidgetList.get(13).setMandatory(false);
                    mFormWidgetList.get(14).setMandatory(false);
                } else {

                    orn_No_et.setVisibility(View.GONE);
                    orn_No_tv.setVisibility(View.GONE);

                    reasonBuilding_sp.setVisibility(View.GONE);
                    reasonBuilding_tv.setVisibility(View.GONE);

                    reasonCustomer_tv.setVisibility(View.GONE);
                    reasonCustomer_sp.setVisibility(View.GONE);

                    by_date.setVisibility(View.GONE);
                    by_date_tv.setVisibility(View.GONE);
                    mFormWidgetList.get(13).setMandatory(false);
                    mFormWidgetList.get(14).setMandatory(false);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Status position 0 shows the ORN field and 1 the follow-up date. Any other position is
        // handled as a loss, with the reason picked by the purpose text.
        status_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                orn_No_et.setText("");
                reasonBuilding_sp.setSelection(5);
                reasonCustomer_sp.setSelection(11);
                mFormWidgetList.get(11).setTempValue("");
                mFormWidgetList.get(12).setTempValue("");
                mFormWidgetList.get(13).setTempValue("");
                mFormWidgetList.get(14).setTempValue("");


                // Neither loss reason is mandatory for Won or Follow Up, so only a Lost status can
                // require one.
                if (position == 0) {
                    orn_No_et.setVisibility(View.VISIBLE);
                    orn_No_tv.setVisibility(View.VISIBLE);

                    reasonBuilding_sp.setVisibility(View.GONE);
                    reasonBuilding_tv.setVisibility(View.GONE);

                    reasonCustomer_tv.setVisibility(View.GONE);
                    reasonCustomer_sp.setVisibility(View.GONE);

                    by_date.setVisibility(View.GONE);
                    by_date_tv.setVisibility(View.GONE);
                    mFormWidgetList.get(13).setMandatory(false);
                    mFormWidgetList.get(14).setMandatory(false);


                } else if (position == 1) {
                    orn_No_et.setVisibility(View.GONE);
                    orn_No_tv.setVisibility(View.GONE);

                    reasonBuilding_sp.setVisibility(View.GONE);
                    reasonBuilding_tv.setVisibility(View.GONE);

                    reasonCustomer_tv.setVisibility(View.GONE);
                    reasonCustomer_sp.setVisibility(View.GONE);

                    by_date.setVisibility(View.VISIBLE);
                    by_date_tv.setVisibility(View.VISIBLE);
                    mFormWidgetList.get(13).setMandatory(false);
                    mFormWidgetList.get(14).setMandatory(false);


                }


                else {
                    if (purpose_sp.getSelectedItem().equals("Building Acquisition")) {
                        orn_No_et.setVisibility(View.GONE);
                        orn_No_tv.setVisibility(View.GONE);

                        reasonBuilding_sp.setVisibility(View.VISIBLE);
                        reasonBuilding_tv.setVisibility(View.VISIBLE);

                        reasonCustomer_tv.setVisibility(View.GONE);
                        reasonCustomer_sp.setVisibility(View.GONE);

                        by_date.setVisibility(View.GONE);
                        by_date_tv.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(true);
                        mFormWidgetList.get(14).setMandatory(false);


                    }
                    else if (purpose_sp.getSelectedItem().equals("Customer Acquisition")) {
                        orn_No_et.setVisibility(View.GONE);
                        orn_No_tv.setVisibility(View.GONE);

                        reasonBuilding_sp.setVisibility(View.GONE);
                        reasonBuilding_tv.setVisibility(View.GONE);

                        reasonCustomer_tv.setVisibility(View.VISIBLE);
                        reasonCustomer_sp.setVisibility(View.VISIBLE);

                        by_date.setVisibility(View.GONE);
                        by_date_tv.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(false);
                        mFormWidgetList.get(14).setMandatory(true);


                    } else  {
                        orn_No_et.setVisibility(View.GONE);
                        orn_No_tv.setVisibility(View.GONE);

                        reasonBuilding_sp.setVisibility(View.GONE);
                        reasonBuilding_tv.setVisibility(View.GONE);

                        reasonCustomer_tv.setVisibility(View.GONE);
                        reasonCustomer_sp.setVisibility(View.GONE);

                        by_date.setVisibility(View.GONE);
                        by_date_tv.setVisibility(View.GONE);
                        mFormWidgetList.get(13).setMandatory(false);
                        mFormWidgetList.get(14).setMandatory(false);
                    }


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        // The container is re-added, so the scroll view shows the new blank screen from the top.
        scrollView.removeAllViews();
        scrollView.addView(containerLLView);
    }


}
