/*
 * Drives a multi-page customer form for one visited entity and turns its pages into a checkout
 * comment. onCreate finds which entity the intent carries, builds a FeedbackFormController and
 * calls initCreate, which wires the buttons and has showForm render the page at formIndex from its
 * template. Prev and next validate and save the shown page before moving. Submit validates it
 * strictly, stores its template in preferences, merges all pages' stored widgets into
 * mFormWidgetList and builds a key-value string that is saved or sent through a checkout call.
 * Server replies reach handleEvent, which restores the page widgets, uploads any stored image and
 * returns a result.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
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

import app.config.AppConstants;
import app.config.FormStatus;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.ResultCodeResponse;
import reliance.jiobeatplannerx.beans.network.PhotoRequest;
import reliance.jiobeatplannerx.beans.network.EmptyResponse2;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Keeps one page of the form on screen at a time. formIndex selects the page, mTemplateBean and
 * mFormWidgetList hold that page's template and widgets, and formUtil loads, saves and checks out.
 * During submit mFormWidgetList briefly holds the merged widgets of all pages, so the submit flow
 * and the later replies in handleEvent copy the current page's widgets back into it.
 */
public class CustomerAcquisitionFormActivity extends BaseActivity {

    ScrollView scrollView;
    LinearLayout containerLLView,form_template_save_submit_ll;
    /**
     * Entity objects taken from the intent. At most one of locationX, storeInfo, poB and placeX is
     * set, chosen by which extra onCreate finds first; the others stay null.
     */
    StoreVisitRecord locationX;
    BeatStore storeInfo;
    PlannerStore poB;
    PlaceResult placeX;
    FeedbackFormController formUtil;
    FormList.FormData2 formObj;
    /**
     * Name of the intent extra the entity came from, such as "LEAD_DETAILS". It picks the
     * preference key suffix for stored page templates, the prefix of saved form strings and the
     * checkout path. It stays null when no known extra is present.
     */
    String feedbackFormType;
    /**
     * One-based number of the page on screen, from 1 to formObj.getFormPages(). Prev and next
     * change it by one and the incomplete-page dialog may set it directly. The arrow buttons are
     * hidden at each end, so they cannot move it outside that range.
     */
    int formIndex;
    private final String TAG = CustomerAcquisitionFormActivity.class.getSimpleName();
    private DynamicUiFactory mGenerateDynUIObj = null;
    private Button saveButton, submitButton, prevButton, nextButton;
    TextView info = null;
    TextView close = null;

    /**
     * Template of the current page as returned by formUtil, and its widget list. After the list is
     * swapped during submit or a reply, handlers call setWidgets so the template points at the
     * refilled list again.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * Intent flags. isFromEdit skips adding the form's name to the submitted list and is passed to
     * saveFormData; isFollowup and isFormsOnly hide the submit button on the last page.
     */
    boolean isFromEdit = false;
    boolean isFollowup = false;
    boolean isFormsOnly = false;
    /**
     * Reads the entity and form from the intent and builds the controller before any views are
     * touched. If DynamicUiFactory fails to initialise, the method returns after setting the
     * layout, so neither the controller nor the form is built. FORM_OBJECT must be present,
     * because showForm reads its page count.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);

        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        if (!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }
        // Extras are tried in this fixed order and the first non-null one wins. For example, an
        // intent carrying both LEAD_DETAILS and CHANNEL_DETAILS is handled as CHANNEL_DETAILS,
        // with poB set from that extra.
        if (null != getIntent().getSerializableExtra("CHANNEL_DETAILS")) {
            poB = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";
        } else if (null != getIntent().getSerializableExtra("OFFICE_DETAILS")) {
            poB = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";
        } else if (null != getIntent().getSerializableExtra("BUILDING_DETAILS")) {
            poB = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType = "BUILDING_DETAILS";
        } else if (null != getIntent().getSerializableExtra("PLANNED_DETAILS")) {
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";
        } else if (null != getIntent().getSerializableExtra("PLACE_DETAILS")) {
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";
        } else if (null != getIntent().getSerializableExtra("LOCATION_DETAILS")) {
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";
        } else if (null != getIntent().getSerializableExtra("LEAD_DETAILS")) {
            poB = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        } else if (null != getIntent().getSerializableExtra("FTTXLEAD_DETAILS")) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }

        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        // Every launch starts at the first page, and the controller is given the same index when
        // it is built below.
        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFollowup = getIntent().getBooleanExtra("IS_FOLLOWUP", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);

        // Any exception while building the controller ends the activity with an error toast before
        // initCreate runs. Because of that, later code can use formUtil without a null check.
        try {
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(CustomerAcquisitionFormActivity.this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        initCreate();
    }

    /**
     * Builds the container that holds generated widgets, looks up the fixed buttons and icon
     * views, renders the first page and then attaches the listeners. Save and submit share
     * handleSubmitButtonClick; its flag tells it whether to stop at saving.
     */
    private void initCreate() {

        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);

        // The container is made in code rather than taken from the layout. showForm fills it with
        // widgets and puts it inside the scroll view each time a page is rendered.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        containerLLView.setLayoutParams(layoutParams);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));

        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);

        form_template_save_submit_ll= (LinearLayout) findViewById(R.id.form_template_save_submit_ll);

        // Info and close are text views drawn with the icon font. The string resources set here
        // are glyphs of that font rather than readable words.
        info = findViewById(R.id.info);
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);

        close = findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        showForm();

        // Save runs the whole submit check with the save-only flag. Saving the last page therefore
        // still needs every page stored as valid and the merged text within the size limit.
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

        // Closing behaves like the back key. A page the controller reports as saved leaves at
        // once; any other page shows the exit warning.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (formUtil.isCurrentPageSaved()) {
                    formUtil.backButtonClick();
                } else {
                    formUtil.showExitWarning();
                }
            }
        });

        // Moving back validates in lenient mode, where empty mandatory fields still give
        // INCOMPLETE_AND_SAVED, so partly filled pages can be left. Only format errors, reported
        // as INVALID, block the move. The page is saved before formIndex changes, because
        // changeFormData and showForm then load the other page's data.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FormStatus status = handleFormValidation(true, false);
                if (status == FormStatus.INCOMPLETE_AND_SAVED || status == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(status, mFormWidgetList, true);
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                    return;
                }
                formIndex--;
                formUtil.changeFormData(formIndex);
                showForm();
            }
        });

        // Uses the same save-then-move order as prev. For example, on page 1 of 3 with an empty
        // mandatory text box, the status is INCOMPLETE_AND_SAVED, the page is saved and page 2 is
        // shown.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FormStatus status = handleFormValidation(true, false);
                if (status == FormStatus.INCOMPLETE_AND_SAVED || status == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(status, mFormWidgetList, true);
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                    return;
                }
                formIndex++;
                formUtil.changeFormData(formIndex);
                showForm();
            }
        });
    }

    /**
     * Renders the page at formIndex. It resets the container, sets which buttons show for this
     * position, loads the page template, prefills values and builds the widgets. On page 1 it also
     * wires the status-driven visibility rules. On every page change it is called right after
     * formUtil.changeFormData, so the template it asks for belongs to the new page.
     */
    private void showForm() {

        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();

        scrollView.fullScroll(ScrollView.FOCUS_UP);

        // Sets the buttons by position. For 3 pages, page 1 shows only next, page 2 shows prev and
        // next, and page 3 shows prev, save and submit. Submit is hidden there when the form was
        // opened as a follow-up or forms-only.
        if (formIndex == 1) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }

        if (formIndex == formObj.getFormPages()) {
            nextButton.setVisibility(View.GONE);

            if (isFollowup || isFormsOnly) {
               submitButton.setVisibility(View.GONE);
            } else {
                submitButton.setVisibility(View.VISIBLE);
            }

            saveButton.setVisibility(View.VISIBLE);

        } else {
            nextButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

        // A null template leaves the cleared container empty and only shows a toast; none of the
        // widget code below runs.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);

        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            // The checkout comment is scanned as name=value pairs separated by '|'. For
            // "Name=A1|Mobile=555", the Name widget finds "Name=A1|Mobile=555" and takes the text
            // between the first '=' and the first '|', giving "A1". The Mobile widget finds
            // "Mobile=555", which has no '|', and takes everything after '=', giving "555". A
            // display name is found by plain substring search, so its first occurrence anywhere in
            // the comment is used.
            if (null != poB && null != poB.getCheckedoutcomment() && !poB.getCheckedoutcomment().equals("")) {
                // Prefill widget values from the previous checkout comment ("name=value|...")
                String checkoutcomment = poB.getCheckedoutcomment();
                for (int i = 0; i < mFormWidgetList.size(); i++) {
                    if (checkoutcomment.contains(mFormWidgetList.get(i).getFieldDisplayName())) {
                        String fieldPart = checkoutcomment.substring(checkoutcomment.indexOf(mFormWidgetList.get(i).getFieldDisplayName()));
                        if (fieldPart.contains("|") && fieldPart.contains("=")) {
                            mFormWidgetList.get(i).setTempValue(fieldPart.substring(fieldPart.indexOf('=') + 1, fieldPart.indexOf('|')));

                        }
                        if (fieldPart.contains("=") && !fieldPart.contains("|")) {
                            mFormWidgetList.get(i).setTempValue(fieldPart.substring(fieldPart.indexOf('=') + 1, fieldPart.length()));

                        }
                    }

                }
            }

            // The listener reads mTemplateBean when tapped, so it shows the info of whichever page
            // template is current at that moment.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(CustomerAcquisitionFormActivity.this,mTemplateBean.getFormInfo());
                }
            });

            // Option values are filled in before the sort and before views are made, so the
            // generated choice widgets receive their options.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);

            TextView tv = (TextView) findViewById(R.id.form_template_name_tv);
            tv.setText(mTemplateBean.getTemplateName());

            // Sorting uses FormWidget's natural order and happens before widgets are created. View
            // order and the list positions used by the status listener below both follow the
            // sorted list.
            Collections.sort(mFormWidgetList);

            // Views are found again later by tag: the widget order number, "value_order" for
            // checkboxes, and strings such as "tv_6" for the labels read below.
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);

            // Page 1 is expected to carry fixed fields by order: 1 customer name, 2 mobile, 3
            // address, 5 status spinner, 6 reason spinner, 7 follow-up date and 8 won text. Orders
            // 6 to 8 each have a label tagged "tv_" plus the order. The reason, follow-up and won
            // groups are shown only for the matching status.
            if (formIndex == 1) {
                TextView customer_text = (TextView) containerLLView.findViewWithTag(1);
                TextView mobile_text = (TextView) containerLLView.findViewWithTag(2);
                TextView add_text = (TextView) containerLLView.findViewWithTag(3);
                final Spinner status_spinner = (Spinner) containerLLView.findViewWithTag(5);

                final TextView reason_text = (TextView) containerLLView.findViewWithTag("tv_6");
                final Spinner reason_spinner = (Spinner) containerLLView.findViewWithTag(6);
                final TextView followup_date_text = (TextView) containerLLView.findViewWithTag("tv_7");
                final DateTimeItemView follow_up_dt_picker = (DateTimeItemView) containerLLView.findViewWithTag(7);
                final TextView won_text = (TextView) containerLLView.findViewWithTag("tv_8");
                final TextView won_edit_text = (TextView) containerLLView.findViewWithTag(8);

                // Initial visibility follows the status already selected, for example from
                // prefilled values. Won shows the won field, Lost the reason, FollowUp the date,
                // and any other value hides all three groups.
                if (status_spinner.getSelectedItem().toString().equals("Won")) {
                    won_text.setVisibility(View.VISIBLE);
                    won_edit_text.setVisibility(View.VISIBLE);
                    followup_date_text.setVisibility(View.GONE);
                    follow_up_dt_picker.setVisibility(View.GONE);
                    reason_text.setVisibility(View.GONE);
                    reason_spinner.setVisibility(View.GONE);
                } else if (status_spinner.getSelectedItem().toString().equals("Lost")) {
                    won_text.setVisibility(View.GONE);
                    won_edit_text.setVisibility(View.GONE);
                    followup_date_text.setVisibility(View.GONE);
                    follow_up_dt_picker.setVisibility(View.GONE);
                    reason_text.setVisibility(View.VISIBLE);
                    reason_spinner.setVisibility(View.VISIBLE);
                } else if (status_spinner.getSelectedItem().toString().equals("FollowUp")) {
                    won_text.setVisibility(View.GONE);
                    won_edit_text.setVisibility(View.GONE);
                    followup_date_text.setVisibility(View.VISIBLE);
                    follow_up_dt_picker.setVisibility(View.VISIBLE);
                    reason_text.setVisibility(View.GONE);
                    reason_spinner.setVisibility(View.GONE);
                } else {
                    won_text.setVisibility(View.GONE);
                    won_edit_text.setVisibility(View.GONE);
                    followup_date_text.setVisibility(View.GONE);
                    follow_up_dt_picker.setVisibility(View.GONE);
                    reason_text.setVisibility(View.GONE);
                    reason_spinner.setVisibility(View.GONE);
                }

                // On each status change the listener also rewrites which of list positions 5, 6
                // and 7 (reason, follow-up, won) are mandatory, and clears the hidden ones.
                // Validation and the merged comment then demand and carry only the visible field.
                // With Won, reason is cleared, follow-up gets poB's assign date when poB exists,
                // and won becomes mandatory. A status outside the three names changes nothing,
                // leaving visibility and mandatory flags as they were.
                status_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        if (status_spinner.getSelectedItem().toString().equals("Won")) {
                            won_text.setVisibility(View.VISIBLE);
                            won_edit_text.setVisibility(View.VISIBLE);
                            followup_date_text.setVisibility(View.GONE);
                            follow_up_dt_picker.setVisibility(View.GONE);
                            reason_text.setVisibility(View.GONE);
                            reason_spinner.setVisibility(View.GONE);
                            mFormWidgetList.get(5).setTempValue(""); // reason
                            mFormWidgetList.get(5).setMandatory(false);
                            mFormWidgetList.get(6).setMandatory(false); // follow up
                            if (poB != null) {
                                mFormWidgetList.get(6).setTempValue(poB.getAssignDateTime());
                            }
                            mFormWidgetList.get(7).setMandatory(true); // won
                            reason_spinner.setSelection(mFormWidgetList.get(5).getWidgetValuesArray().size());

                        } else if (status_spinner.getSelectedItem().toString().equals("Lost")) {
                            won_text.setVisibility(View.GONE);
                            won_edit_text.setVisibility(View.GONE);
                            followup_date_text.setVisibility(View.GONE);
                            follow_up_dt_picker.setVisibility(View.GONE);
                            reason_text.setVisibility(View.VISIBLE);
                            reason_spinner.setVisibility(View.VISIBLE);
                            mFormWidgetList.get(7).setTempValue(""); // won
                            mFormWidgetList.get(7).setMandatory(false);
                            if (poB != null) {
                                mFormWidgetList.get(6).setTempValue(poB.getAssignDateTime()); // followup
                            }
                            mFormWidgetList.get(6).setMandatory(false);
                            mFormWidgetList.get(5).setMandatory(true); //reason
                            won_edit_text.setText("");

                        } else if (status_spinner.getSelectedItem().toString().equals("FollowUp")) {
                            won_text.setVisibility(View.GONE);
                            won_edit_text.setVisibility(View.GONE);
                            followup_date_text.setVisibility(View.VISIBLE);
                            follow_up_dt_picker.setVisibility(View.VISIBLE);
                            reason_text.setVisibility(View.GONE);
                            reason_spinner.setVisibility(View.GONE);
                            mFormWidgetList.get(5).setTempValue(""); //reason
                            mFormWidgetList.get(5).setMandatory(false); // reason
                            mFormWidgetList.get(7).setTempValue(""); // won
                            mFormWidgetList.get(7).setMandatory(false); // won
                            mFormWidgetList.get(6).setMandatory(true); // followup
                            won_edit_text.setText("");
                            reason_spinner.setSelection(mFormWidgetList.get(5).getWidgetValuesArray().size());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Entity details fill the first three fields only when there is no previous
                // checkout comment; that case was already prefilled from the comment above. The
                // name falls back from first plus last name, to either one alone, to the shop
                // contact name, then to the partner id. A missing mobile or address shows "NA".
                if (null != poB) {

                    if (null != poB.getCheckedoutcomment() && !poB.getCheckedoutcomment().equals("")) {

                    } else {
                        if (!TextUtils.isEmpty(poB.getFirstname()) && !TextUtils.isEmpty(poB.getLastname())) {
                            customer_text.setText(poB.getFirstname() + " " + poB.getLastname());
                        } else if (!TextUtils.isEmpty(poB.getFirstname())) {
                            customer_text.setText(poB.getFirstname());
                        } else if (!TextUtils.isEmpty(poB.getLastname())) {
                            customer_text.setText(poB.getLastname());
                        } else if (!TextUtils.isEmpty(poB.getShopContactName())) {
                            customer_text.setText(poB.getShopContactName());
                        } else {
                            customer_text.setText(poB.getPartnerPrmId());
                        }

                        if (!TextUtils.isEmpty(poB.getMobile())) {
                            mobile_text.setText(poB.getMobile());
                        } else {
                            mobile_text.setText("NA");
                        }

                        if (!TextUtils.isEmpty(poB.getFullAddress())) {
                            add_text.setText(poB.getFullAddress());
                        } else {
                            add_text.setText("NA");
                        }
                    }

                }

            }

            // The scroll view is emptied first because it holds a single child, and the same
            // container object is added back on every render.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Registers this activity as the state machine's current activity only when no state machine
     * is held yet. It also keeps the soft keyboard hidden whenever the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Releases the UI factory reference and empties and drops the widget list when the activity is
     * destroyed.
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
     * Back follows the same rule as the close icon. It leaves directly when the controller says
     * the current page is saved, and otherwise shows the exit warning.
     */
    @Override
    public void onBackPressed() {
        if (formUtil.isCurrentPageSaved()) {
            formUtil.backButtonClick();
        } else {
            formUtil.showExitWarning();
        }
    }

    /**
     * Walks the current page's widgets in list order, copies each view's value into the widget's
     * temp value, and returns a FormStatus. isStoredInPref picks lenient mode (navigation and
     * save), where empty mandatory fields only downgrade the result to INCOMPLETE_AND_SAVED and
     * format errors give INVALID. Strict mode (submit) returns INVALID on either. showErrorOnView
     * puts most errors on the views instead of toasts. The method returns at the end of the first
     * widget that makes the page INVALID, so later widgets keep their old temp values.
     */
    private FormStatus handleFormValidation(boolean isStoredInPref, boolean showErrorOnView) {
        boolean isError = false;
        boolean isIncomplete = false;

        FormStatus status = FormStatus.VALID_AND_SAVED;

        for (FormWidget formWidget : mFormWidgetList) {

            switch (formWidget.getWidgetType()) {
                // A mandatory, active drop-down whose selected item has empty text is incomplete,
                // and its temp value is left unchanged. The error goes on the selected item view
                // when there is one, otherwise into a toast. Every other case stores the selected
                // item's text.
                case "DropDown": {

                    Spinner spinner = (Spinner) containerLLView.findViewWithTag(formWidget.getWidgetOrder());

                    if (formWidget.isMandatory() && spinner.getSelectedItem().toString().length() == 0 && formWidget.isActive()) {
                        isIncomplete = true;
                        if (spinner.getSelectedView() != null) {
                            ((TextView) spinner.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName());
                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName(), isError, isStoredInPref);
                        }
                    } else {
                        formWidget.setTempValue(spinner.getSelectedItem().toString());
                    }
                }
                break;

                // The chosen button is looked up by the group's checked id. With nothing checked,
                // rb is null and tempValue stays null, which an optional radio group stores as it
                // is.
                case "Radio": {

                    RadioGroup rg = (RadioGroup) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    RadioButton rb = (RadioButton) rg.findViewById(rg.getCheckedRadioButtonId());

                    String tempValue = null;
                    if (null != rb) {
                        tempValue = rb.getText().toString();
                    }
                    if (formWidget.isMandatory() && TextUtils.isEmpty(tempValue) && formWidget.isActive()) {
                        isIncomplete = true;
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName(), isError, isStoredInPref);
                        if (showErrorOnView) {
                            // In strict display mode the error is also shown on the group's child
                            // with id 101, in addition to the toast above.
                            RadioButton radioButton = (RadioButton) rg.findViewById(101);
                            radioButton.setError(getString(R.string.radio_option_cannot_be_empty) + " " + formWidget.getFieldDisplayName());
                        }
                    } else {
                        formWidget.setTempValue(tempValue);
                    }
                }
                break;

                case "Checkbox": {

                    ArrayList<String> widgetList = formWidget.getWidgetValuesArray();
                    ArrayList<String> tempValueList = new ArrayList<>();
                    CheckBox checkBox;
                    boolean flag = false;

                    for (String value : widgetList) {
                        // Each option's box is found by the tag built from the option value, "_"
                        // and the widget order; option "SMS" in widget 4 uses "SMS_4". Options
                        // whose box is not found are skipped. The stored list keeps the checked
                        // boxes' own texts in option order.
                        checkBox = (CheckBox) containerLLView.findViewWithTag(value + "_" + formWidget.getWidgetOrder());
                        if (checkBox != null) {
                            if (checkBox.isChecked()) {
                                tempValueList.add(checkBox.getText().toString());
                                flag = true;
                            }
                        }
                    }
                    // With nothing checked, the stored values are cleared. Only strict mode
                    // on a mandatory, active widget reports an error.
                    formWidget.setTempValues(tempValueList);
                    if (!flag && showErrorOnView && formWidget.isMandatory() && formWidget.isActive()) {
                        Toast.makeText(CustomerAcquisitionFormActivity.this, getString(R.string.checkbox_error) + " : " + formWidget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                        isError = true;
                    }
                }
                break;

                case "Date": {

                    // The date view holds separate date and time text views. Either may be absent,
                    // and an absent or empty date makes the whole value empty.
                    DateTimeItemView dateTimeItemView = (DateTimeItemView) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    TextView tv1 = (TextView) dateTimeItemView.findViewById(R.id.datetv);
                    TextView tv2 = (TextView) dateTimeItemView.findViewById(R.id.timetv);

                    String tempValue;
                    String d = null, t = null;
                    if (tv1 != null) {
                        d = tv1.getText().toString();
                    }
                    if (tv2 != null) {
                        t = tv2.getText().toString();
                    }
                    // The value is the date text and the time text joined by a space, in the
                    // "dd-MM-yyyy HH:mm" shape that the parse below expects. With no date text
                    // the value is empty.
                    tempValue = TextUtils.isEmpty(d) ? "" : d + " " + t;
                    Date date2 = null;
                    String date_orig = tempValue;

                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    try {
                        date2 = format.parse(date_orig + " " + tempValue);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    // For a mandatory date that parses, a time at or before now is refused with a
                    // toast and marks the page incomplete. When parsing fails, date2 stays null
                    // and this check is skipped.
                    if (formWidget.isMandatory() && date2 != null) {
                        if (date2.getTime() <= System.currentTimeMillis()) {
                            CustomToast.showToast(CustomerAcquisitionFormActivity.this, "Select date time greater then current date time.");
                            isIncomplete = true;
                        }
                    }

                    // Unlike the text widgets, this check ignores isActive: any mandatory date
                    // with empty text is incomplete. A non-empty value is stored even when it was
                    // refused as past above, but the incomplete flag still affects the result.
                    if (formWidget.isMandatory() && TextUtils.isEmpty(tempValue)) {
                        formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), isError, isStoredInPref);
                        isIncomplete = true;
                    } else {
                        formWidget.setTempValue(tempValue);
                    }
                }
                break;

                case "EditTextBox": {

                    EditTextFieldView editTextFieldView = (EditTextFieldView) containerLLView.findViewWithTag(formWidget.getWidgetOrder());
                    final EditText editText = (EditText) editTextFieldView.findViewById(R.id.cet);

                    // This type and TextAreaBig validate a value only when mandatory and active.
                    // Other fields of these types are copied as they are.
                    if (formWidget.isMandatory() && formWidget.isActive()) {
                        if (editText.getText().toString().trim().length() == 0) {
                            isIncomplete = true;
                            if (showErrorOnView) {
                                editText.setFocusable(true);
                                editText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), isError, isStoredInPref);
                            }
                        } else if (formWidget.getValidationType().equals("phone")) {
                            // A phone number here is accepted when its trimmed length is 10 to 20,
                            // and the untrimmed text is stored. For example, " 0123456789 " trims
                            // to 10 characters and is kept with its spaces. Other lengths set
                            // isError, which blocks in both modes.
                            int phonelen=editText.getText().toString().trim().length();
                            if (phonelen>= 10 && phonelen<= 20) //10-20
                                formWidget.setTempValue(editText.getText().toString());
                            else {
                                isError = true;
                                if (showErrorOnView) {
                                    editText.setFocusable(true);
                                    editText.setError("Invalid " + formWidget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                }
                            }
                        } else {
                            formWidget.setTempValue(editText.getText().toString());
                        }
                    } else {
                        formWidget.setTempValue(editText.getText().toString());
                    }
                }
                break;

                case "TextBox": {
                    try {
                        // TextBox checks run in a fixed order and only the first matching rule
                        // applies: mandatory and empty, then email, then phone, then the ORNNO
                        // field name, else a plain copy. The empty check uses the untrimmed
                        // length, so text of only spaces counts as filled. Any exception in this
                        // block is logged, and the widget is skipped without changing the result.
                        EditText editText = (EditText) containerLLView.findViewWithTag(formWidget.getWidgetOrder());

                        if (formWidget.isMandatory() && editText.getText().toString().length() == 0 && formWidget.isActive()) {
                            formWidget.setTempValue("");
                            isIncomplete = true;
                            if (showErrorOnView) {
                                editText.setFocusable(true);
                                editText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), isError, isStoredInPref);
                            }
                        } else if (formWidget.getValidationType().equals("email")) {
                            // An invalid address is still accepted when it is blank and the field
                            // is optional; the blank text is stored. Otherwise it is an error.
                            // Example: "abc" in an optional field is an error, while "" is stored.
                            if (!AppUtil.isValidMail(editText.getText().toString())) {
                                if (editText.getText().toString().trim().equals("") && !formWidget.isMandatory()) {
                                    formWidget.setTempValue(editText.getText().toString());
                                } else {
                                    isError = true;
                                    if (showErrorOnView) {
                                        editText.setFocusable(true);
                                        editText.setError(getString(R.string.invalid_email));
                                    } else {
                                        formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                    }
                                }
                            } else {
                                formWidget.setTempValue(editText.getText().toString());
                            }
                        } else if (formWidget.getValidationType().equals("phone")) {
                            // For TextBox phone fields the trimmed length must be exactly 10. This
                            // is narrower than the 10 to 20 allowed in EditTextBox and
                            // TextAreaBig.
                            int phoneLength=editText.getText().toString().trim().length();
                            if (phoneLength <= 10 && phoneLength>=10)
                                formWidget.setTempValue(editText.getText().toString());
                            else {
                                isError = true;
                                if (showErrorOnView) {
                                    editText.setFocusable(true);
                                    editText.setError("Invalid " + formWidget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                }
                            }
                        }else if (formWidget.getFieldName().equalsIgnoreCase("ORNNO")){
                            // The ORNNO rule applies only when the field is mandatory; an optional
                            // one is copied as typed. A mandatory value must trim to 12
                            // characters, and its first two characters must be "NO" in any case.
                            // So "no1234567890" is stored, while "AB1234567890" and "NO123" are
                            // errors. The prefix is read from the untrimmed text.
                            if (formWidget.isMandatory()) {

                                int orn=editText.getText().toString().trim().length();
                                if(orn==12){
                                if(editText.getText().toString().substring(0,2).equalsIgnoreCase("NO")){
                                    formWidget.setTempValue(editText.getText().toString());
                                }else {
                                    isError = true;
                                    if (showErrorOnView) {
                                        editText.setFocusable(true);
                                        editText.setError("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters " );
                                    } else {
                                        formUtil.showToastMessage("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ", false, false);
                                    }

                                }
                                }else if (orn<12){
                                    isError = true;
                                    if (showErrorOnView) {
                                        editText.setFocusable(true);
                                        editText.setError("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters " );
                                    } else {
                                        formUtil.showToastMessage("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ", false, false);
                                    }
                                }else {
                                    isError = true;
                                    if (showErrorOnView) {
                                        editText.setFocusable(true);
                                        editText.setError("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters " );
                                    } else {
                                        formUtil.showToastMessage("Invalid ORN Number format, should be 12 digit & starts with NO followed by 10 alphanumeric characters ", false, false);
                                    }
                                }
                            } else {
                                formWidget.setTempValue(editText.getText().toString());
                            }

                        } else {
                            formWidget.setTempValue(editText.getText().toString());
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                }
                break;

                case "TextAreaBig": {

                    // Applies the same rules as EditTextBox to mandatory, active fields, except
                    // that an empty value is also written as "" into the widget.
                    EditText editText = (EditText) containerLLView.findViewWithTag(formWidget.getWidgetOrder());

                    if (formWidget.isMandatory() && formWidget.isActive()) {
                        if (editText.getText().toString().trim().length() == 0) {
                            formWidget.setTempValue("");
                            isIncomplete = true;
                            if (showErrorOnView) {
                                editText.setFocusable(true);
                                editText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(formWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), isError, isStoredInPref);
                            }
                        } else if (formWidget.getValidationType().equals("phone")) {
                            int phoneLength = editText.getText().toString().trim().length();
                            if (phoneLength >= 10 && phoneLength <= 20)
                                formWidget.setTempValue(editText.getText().toString());
                            else {
                                isError = true;
                                if (showErrorOnView) {
                                    editText.setFocusable(true);
                                    editText.setError("Invalid " + formWidget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + formWidget.getFieldDisplayName(), false, false);
                                }
                            }
                        } else {
                            formWidget.setTempValue(editText.getText().toString());
                        }
                    } else {
                        formWidget.setTempValue(editText.getText().toString());
                    }
                }
                break;

            }

            // The status is decided after each widget. Lenient mode stops only on an error; strict
            // mode stops on an error or an incomplete field. Example in lenient mode: an empty
            // mandatory box followed by a TextBox phone "12345" first gives INCOMPLETE_AND_SAVED,
            // then returns INVALID at the phone widget.
            if ((isStoredInPref && isError)) {
                status = FormStatus.INVALID;
                return status;
            } else if (!isStoredInPref && (isError || isIncomplete)) {
                status = FormStatus.INVALID;
                return status;
            }

            // Once a lenient-mode page is incomplete, the status stays INCOMPLETE_AND_SAVED for
            // the rest of the loop unless a later error returns INVALID.
            if (isStoredInPref && !isError && isIncomplete) {
                status = FormStatus.INCOMPLETE_AND_SAVED;
            }

        }

        return status;

    }

    /**
     * Finishes the save path after the merged string is stored. It validates the current page
     * again in lenient mode and saves only a fully valid page, passing isFromEdit. The save button
     * is disabled so it cannot be pressed again while the activity waits one second before
     * finishing. An incomplete page shows the incomplete toast and stays open.
     */
    private void handleSaveButtonClick() {
        FormStatus status = handleFormValidation(true, false);
        if (status == FormStatus.VALID_AND_SAVED) {

            formUtil.saveFormData(status, mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            saveButton.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);

        } else {
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Runs both save and submit. The current page is validated in strict mode, and anything but
     * VALID_AND_SAVED stops here; the validation has already shown the errors. A valid page's
     * template is stored, all pages are read back and merged, and an incomplete page opens the
     * error dialog. Otherwise the merged values become a key-value string that must fit the size
     * limit. That string is then either saved along with the page, or offered in a confirm dialog
     * with three actions.
     */
    private void handleSubmitButtonClick(boolean isOnlyClickedSave) {

        boolean isIncomplete = false;
        FormStatus status = handleFormValidation(false, true);
        mTemplateBean.setStatus(status);
        if (status == FormStatus.VALID_AND_SAVED) {

            mTemplateBean.setWidgets(mFormWidgetList);
            // The page template is stored under the form name, page number and a suffix for the
            // entity type. Page 2 of a form named "F1" opened with LEAD_DETAILS uses
            // "F12_TEMPLATE_TEMP_LEAD_DATA". The loop below and the replies in handleEvent read
            // the same keys.
            if (feedbackFormType == "BUILDING_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
            else if (feedbackFormType == "PLACE_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
            else if (feedbackFormType == "LOCATION_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
            else if (feedbackFormType == "PLANNED_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
            else if (feedbackFormType == "OFFICE_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
            else if (feedbackFormType == "CHANNEL_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
            else if (feedbackFormType == "LEAD_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);

            else if (feedbackFormType == "FTTXLEAD_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);

            String tempString = "";
            int currentIncompletedFormFooterIndex = 0;
            FormTemplateResponse.FormTemplate tempTemplate = null;
            // A copy of the current page's widgets, taken before the list is cleared. The
            // size-limit, save and dialog paths copy it back into mFormWidgetList.
            final ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            // From here mFormWidgetList holds the merged widgets of every page, not the current
            // page. Later handlers put the current page's own widgets (currentPageWidgets) back
            // before it is used again.
            mFormWidgetList.clear();
            // Each page from 1 to the page count is read back from preferences. Pages stored as
            // VALID_AND_SAVED are appended in page order; any other page is noted as incomplete,
            // and when several are, the last one's name and number are kept. Example with 3 pages
            // where page 2 was saved incomplete: the merged list holds pages 1 and 3, and the
            // dialog names page 2.
            for (int i = 1; i <= formObj.getFormPages(); i++) {
                if (feedbackFormType == "BUILDING_DETAILS")
                    tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                else if (feedbackFormType == "PLACE_DETAILS")
                    tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                else if (feedbackFormType == "LOCATION_DETAILS")
                    tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                else if (feedbackFormType == "PLANNED_DETAILS")
                    tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                else if (feedbackFormType == "OFFICE_DETAILS")
                    tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                else if (feedbackFormType == "CHANNEL_DETAILS")
                    tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                else if (feedbackFormType == "LEAD_DETAILS")
                    tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                else if (feedbackFormType == "FTTXLEAD_DETAILS")
                    tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");

                if (tempTemplate.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> tempList = new ArrayList<>();
                    if (i == 1) {
                        tempList.addAll(tempTemplate.getWidgets());
                    } else {
                        // The widgets of each later page are numbered on from the pages
                        // merged before them, in list order.
                        int order = mFormWidgetList.size() + 1;
                        // Example: if 8 widgets were merged from page 1, page 2's widgets are
                        // numbered 9, 10 and onward.
                        for (FormWidget formWidget : tempTemplate.getWidgets()) {
                            formWidget.setWidgetOrder(order);
                            order++;
                        }
                        tempList.addAll(tempTemplate.getWidgets());
                    }
                    mFormWidgetList.addAll(tempList);
                } else {
                    tempString = tempTemplate.getTemplateName() + " is incomplete";
                    isIncomplete = true;
                    currentIncompletedFormFooterIndex = i;
                }
            }

            // The error dialog sends the user to the incomplete page. There, showForm reloads
            // mFormWidgetList from that page's template, replacing the merged list.
            if (isIncomplete) {
                showIncompleteFormErrorMessage(tempString, currentIncompletedFormFooterIndex);
            } else {

                // A LinkedHashMap keeps insertion order, so the business type comes first and the
                // widgets follow in merged order. Two widgets with the same display name share one
                // entry: the later value replaces the earlier one but keeps the first position.
                AbstractMap<String, String> keyValueMap = new LinkedHashMap<>();
                keyValueMap.put(getString(R.string.key_business_type), formObj.getDisplayName());
                boolean flagStatusFollowup = false;
                boolean flagStatusWon = false;
                boolean flagStatusLost = false;
                for (FormWidget formWidget : mFormWidgetList) {

                    // Checkbox values are joined with commas and the trailing comma is cut off, so
                    // ["A", "B"] gives "A,B". No checked values give an empty string.
                    if (formWidget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        try {
                            StringBuilder sb = null;
                            ArrayList<String> tempList = formWidget.getTempValues();

                            if (tempList != null && tempList.size() > 0) {
                                sb = new StringBuilder();
                                for (String value : tempList) {
                                    sb.append(value).append(",");
                                }
                            }
                            if (sb != null) {
                                keyValueMap.put(formWidget.getFieldDisplayName(), sb.toString().substring(0, sb.length() - 1));
                            } else {
                                keyValueMap.put(formWidget.getFieldDisplayName(), "");
                            }
                        } catch (Exception ex) {
                            FileLogger.error(TAG, "Exception is " + ex, true);
                        }
                    } else {
                        // An empty value is written as "" and the widget skips the status checks
                        // below, so an empty Status field sets no flag.
                        if (TextUtils.isEmpty(formWidget.getTempValue())) {
                            keyValueMap.put(formWidget.getFieldDisplayName(), "");
                            continue;
                        }
                        keyValueMap.put(formWidget.getFieldDisplayName(), formWidget.getTempValue());

                        // The Status value sets one of three flags by case-insensitive match. A
                        // flag, once set, stays set for all later widgets in the merged list.
                        if (formWidget.getFieldDisplayName().equalsIgnoreCase("Status")) {
                            if (formWidget.getTempValue().equalsIgnoreCase("FollowUp")) {
                                flagStatusFollowup = true;
                            } else if (formWidget.getTempValue().equalsIgnoreCase("Won")) {
                                flagStatusWon = true;
                            } else if (formWidget.getTempValue().equalsIgnoreCase("Lost")) {
                                flagStatusLost = true;
                            }
                        }

                        if (flagStatusFollowup && formWidget.getFieldDisplayName().equalsIgnoreCase("Follow-Up Date")) {
                            try {

                                String date_orig = formWidget.getTempValue();

                                String[] temp_dt = date_orig.split(" ")[0].trim().split("-");
                                String day = temp_dt[2];
                                String month = temp_dt[1];
                                String year = temp_dt[0];
                                String time = date_orig.split(" ")[1].trim();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (flagStatusWon && formWidget.getFieldDisplayName().equalsIgnoreCase("ORN No.")) {
                            String orNo = formWidget.getTempValue();
                        } else if (flagStatusLost && formWidget.getFieldDisplayName().equalsIgnoreCase("Reason (Customer Acquisition Loss)")) {
                            String reason = formWidget.getTempValue();
                        }

                        if (formWidget.getFieldDisplayName().equalsIgnoreCase("Status") && !formWidget.getTempValue().equals("Won")) {
                            if (formWidget.getTempValue().equals("Lost")) {

                            }
                        }
                    }
                }

                // The last stored location is read once here, before the dialog opens, and the
                // final values are captured by the dialog's handlers.
                final double lat = SPref.getLastLatitude();
                final double lng = SPref.getLastLongitude();
                final String outString = AppUtil.convertFormDataInKeyValuePair(keyValueMap);
                // The whole key-value text must fit within the stored maximum checkout comment
                // size. Longer text shows a toast and restores the current page; nothing is saved or
                // sent.
                if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(CustomerAcquisitionFormActivity.this, getString(R.string.comment_size_exceed));
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                } else {
                    // Save stores the string under the entity type, "-" and the form's display
                    // name, for example "LEAD_DETAILS-Survey". It then restores the current page's
                    // widgets and runs handleSaveButtonClick on that page. The form's name is not
                    // added to the submitted list on this path.
                    if (isOnlyClickedSave) {

                            SPref.setString(feedbackFormType+"-"+formObj.getDisplayName(), outString);
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(currentPageWidgets);
                            handleSaveButtonClick();

                    } else {
                        // The confirm alert receives three handlers. The first records this form
                        // as filled and returns to the caller with KEY_MORE_FLAG set. The second
                        // builds the full checkout comment and starts the checkout. The third
                        // cancels. Each one dismisses the dialog when the clicked view carries it
                        // as its tag.
                        AppUtil.showFormSubmitConfirmAlert(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                SPref.setString(feedbackFormType+"-"+formObj.getDisplayName(), outString);
                                // A new form's display name is appended to the comma-separated
                                // list kept under the type plus "-val". For example, "A" becomes
                                // "A,B" after form B. Edited forms are not appended.
                                if (!isFromEdit) {
                                    String feedbackValues = SPref.getString(feedbackFormType+"-val");
                                    StringBuilder sb = new StringBuilder(feedbackValues);

                                    if (!sb.toString().equals("")) {
                                        sb.append(",");
                                    }
                                    sb.append(formObj.getDisplayName());
                                    SPref.setString(feedbackFormType+"-val", sb.toString());
                                }

                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("KEY_MORE_FLAG", true);
                                bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);
                                // The entity goes back under a key chosen by poB's type number; a
                                // poB of a type not listed here adds no entity. Without poB, the
                                // first set of placeX, locationX and storeInfo is returned.
                                if (poB != null) {
                                    if (poB.getType() == 1)
                                        bundle.putSerializable("CHANNEL_OBJ", poB);
                                    else if (poB.getType() == 3)
                                        bundle.putSerializable("OFFICE_OBJ", poB);
                                    else if (poB.getType() == 8)
                                        bundle.putSerializable("BUILDING_OBJ", poB);
                                    else if (poB.getType() == 4)
                                        bundle.putSerializable("LEAD_OBJ", poB);
                                    else if (poB.getType() == 15)
                                        bundle.putSerializable("JIOLINKLEAD_OBJ", poB);
                                    else if (poB.getType() == 9)
                                        bundle.putSerializable("FTTXLEAD_OBJ", poB);
                                    else if (poB.getType() == 10)
                                        bundle.putSerializable("JIOPOI_OBJ", poB);
                                } else if (placeX != null) {
                                    bundle.putSerializable("PLACE_OBJ", placeX);
                                } else if (locationX != null) {
                                    bundle.putSerializable("LOCATION_OBJ", locationX);
                                } else if (storeInfo != null) {
                                    bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                                }
                                // The alert's dialog travels as the clicked view's tag. The
                                // instanceof check keeps a view without that tag from causing a
                                // cast failure.
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog alert = (Dialog) v.getTag();
                                    alert.dismiss();
                                }
                                intent.putExtras(bundle);
                                // The caller gets FORM_MORE_RESPONSE_CODE rather than RESULT_OK,
                                // with the form type and entity in the extras, and the activity
                                // closes.
                                setResult(AppConstants.FORM_MORE_RESPONSE_CODE, intent);

                                finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The checkout comment is this form's string followed by "~" and
                                // the stored string of each other form on the list. Example: with
                                // list "A,B", submitting B with text "x" while A has stored text
                                // "y" gives "x~y". With an empty list, split returns one empty
                                // name, so the value stored under the type plus "-" is appended;
                                // if that is empty, the trailing "~" is removed below.
                                String[] tempValueArray = SPref.getString(feedbackFormType+"-val").split(",");
                                StringBuilder sb = new StringBuilder(outString);
                                for (int flag = 0; flag < tempValueArray.length; flag++) {
                                    if (tempValueArray[flag].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                    sb.append("~");
                                    sb.append(SPref.getString(feedbackFormType+"-"+tempValueArray[flag]));
                                }
                                String checkoutComment = sb.toString();
                                if (checkoutComment.charAt(checkoutComment.length() - 1) == '~') {
                                    checkoutComment = checkoutComment.substring(0, checkoutComment.length() - 1);
                                }
                                // Planned beats are checked out with the store record. Every other
                                // type goes through checkOutSelfBeat with an entity picked here,
                                // and a poB whose type number is not 1, 3, 4, 8 or 9 is passed as
                                // null.
                                if (feedbackFormType == "PLANNED_DETAILS") {
                                    formUtil.checkOutPlannedBeat(storeInfo, checkoutComment, lat, lng);
                                } else {
                                    BaseBean poBST = null;

                                    if (poB != null) {
                                        if (poB.getType() == 1 || poB.getType() == 3 || poB.getType() == 4 || poB.getType() == 8 || poB.getType() == 9) {
                                            poBST = poB;
                                        }
                                    } else if (placeX != null) {
                                        poBST = placeX;
                                    } else if (locationX != null) {
                                        poBST = locationX;
                                    } else if (storeInfo != null) {
                                        poBST = storeInfo;
                                    }

                                    int key = formUtil.checkOutSelfBeat(CustomerAcquisitionFormActivity.this, checkoutComment, lat, lng, poBST);
                                    // When the returned key is not 101 and this is not page 1, the
                                    // in-memory widgets are replaced with this page's widgets as
                                    // they were before the merge.
                                    if (key != 101 && formIndex != 1) {
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(currentPageWidgets);
                                        mTemplateBean.setWidgets(mFormWidgetList);
                                    }
                                }
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog alert = (Dialog) v.getTag();
                                    alert.dismiss();
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Cancelling puts this page's own widgets back into the list
                                // that was replaced by the merged one above.
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(currentPageWidgets);
                                mTemplateBean.setWidgets(mFormWidgetList);
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog alert = (Dialog) v.getTag();
                                    alert.dismiss();
                                }
                            }
                        });


                    }
                }
            }
        }
    }

    /**
     * Shows the incomplete-page message. Its button acts only when the clicked view carries the
     * dialog as its tag; it then dismisses the dialog and opens the page at index, where
     * changeFormData and showForm reload that page.
     */
    private void showIncompleteFormErrorMessage(String str, final int index) {
        AppUtil.errorDialog(CustomerAcquisitionFormActivity.this, mResources.getString(R.string.alert_title), str,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog alert = (Dialog) v.getTag();
                            alert.dismiss();
                            formIndex = index;
                            formUtil.changeFormData(formIndex);
                            showForm();
                        }
                    }
                }, null, true);
    }

    /**
     * Receives engine replies by event number after the base class has handled them. A null reply
     * closes any progress dialog and shows a no-data toast. Every other reply is treated as an
     * ApiPacket: its request time feeds the slow-network message, and the app version check runs
     * before the switch. Any exception inside is caught, the progress dialog is dismissed and the
     * trace printed, so the screen is left as it was.
     */
    @Override
    public void handleEvent(int event, Object response) {

        super.handleEvent(event, response);

        try {
            if (response == null) {
                dismissProgressDialogue();
                CustomToast.showToast(CustomerAcquisitionFormActivity.this, getString(R.string.no_data_found));
                return;
            }

            showNetworkSlowMessage(((ApiPacket) response).requestTime);
            checkAppUpdatedVersion(CustomerAcquisitionFormActivity.this, (ApiPacket) response);

            switch (event) {

                // Event 9 answers a planned-beat checkout. Status 5050 asks for confirmation in a
                // dialog; yes repeats the checkout with the previous data, and no only closes the
                // dialog. Any other reply, including a null body, clears the stored form data,
                // counts a reminder visit when the result marks it valid, and returns the whole
                // packet to the caller as RESULT_OK.
                case 9:

                    dismissProgressDialogue();
                    ReminderValidityResponse reminderValidityResponse = (ReminderValidityResponse) ((ApiPacket) response).respBean;
                    if (reminderValidityResponse != null && reminderValidityResponse.getStatus() == 5050) {
                        final Dialog settingsDialog = new Dialog(this);
                        settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        settingsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        settingsDialog.setContentView(R.layout.dialog_sndchck);
                        settingsDialog.setCanceledOnTouchOutside(false);
                        settingsDialog.setCancelable(true);

                        String message = "Check in/out from " + "" + "\""
                                + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" " + "\n" + "by " + SPref.getString("EMPLOYEE_ID")
                                + "  " + "\n" + "is from outside JC/JP boundary. \n" +
                                "\n" + "For this check in/out"

                                + "\n" + "1. " + "Attendance will not be captured" + "\n"
                                + "2. " + "Claim will not be allowed for travel done" + "\n"
                                + "\n" + "Are you sure you want to continue" + "  ?";

                        TextView tv = (TextView) settingsDialog.findViewById(R.id.msg);
                        tv.setText(message);
                        settingsDialog.show();

                        settingsDialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                settingsDialog.dismiss();
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        });

                        settingsDialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                settingsDialog.dismiss();
                            }
                        });
                    } else {

                        AppUtil.clearFormData(feedbackFormType);

                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();

                        ApiPacket packet = ((ApiPacket) response);

                        ReminderValidityResponse validityResponse = (ReminderValidityResponse) packet.respBean;

                        // The reminder visit counter in preferences grows by one only when the
                        // result is present and its IsValidForReminder value is 1.
                        if (validityResponse != null && validityResponse.getResult() != null &&
                                validityResponse.getResult().getIsValidForReminder() == 1) {
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                        }

                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                    break;

                case 142:

                    // Event 142 answers a self-beat checkout started from submit. The current
                    // page's own widgets are first read back from the template stored for
                    // formIndex, because submit left the merged list in mFormWidgetList.
                    // PLANNED_DETAILS has no branch here, so for it the list is left as it is.
                    ApiPacket reportingOutResponse1 = (ApiPacket) response;

                    // Restore the saved widgets of the current page before handling the result
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    }
                    mTemplateBean.setWidgets(mFormWidgetList);

                    // Only response code 100 is inspected. Any other code just closes the progress
                    // dialog and leaves the activity open.
                    if (reportingOutResponse1.respcode == 100) {
                        ReminderResponse resultCodeResponseBean = (ReminderResponse) reportingOutResponse1.respBean;

                        // On status 5001 the result carries a report id. The self counter for this
                        // type is updated, a reminder visit may be counted, and an image upload is
                        // prepared for that report.
                        if (resultCodeResponseBean.getStatus() == 5001) {

                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);

                            int REPORT_ID = resultCodeResponseBean.getResult().getReportId();

                            if (resultCodeResponseBean.getResult().getIsValidForReminder() == 1) {
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            }

                            // The upload request starts with only the report id. Image fields are
                            // added below only when a stored image with a path is found.
                            ImageUploadRequest uploadRequest = new ImageUploadRequest();
                            uploadRequest.setReportId(REPORT_ID);

                            String imgPath = null;

                            // Each entity type marks its image row complete with its own type
                            // number and entity id, clears the stored object for the type, and
                            // looks up the image saved for the report. When an image path is
                            // found, its note, path, type and Base64 file content go into the
                            // upload request.
                            if (feedbackFormType == "PLACE_DETAILS") {

                                formUtil.updateCheckInOutCompletedFlagImageTable(2, REPORT_ID, placeX.getPlace_id());

                                SPref.setPobObjectDetails("PLACE_DETAILS", "");

                                BeatImage storeImageBean = formUtil.getSelfReportInImageBean(REPORT_ID, placeX.getPlace_id(), 2);
                                if (storeImageBean != null && storeImageBean.getImagePath() != null) {

                                    imgPath = storeImageBean.getImagePath();
                                    uploadRequest.setImageNote(storeImageBean.getNote());
                                    uploadRequest.setLocalImagePath(storeImageBean.getImagePath());
                                    uploadRequest.setImageType(storeImageBean.getImageType());
                                    String imgData = AppUtil.createBase64FromFile(storeImageBean.getImagePath());
                                    uploadRequest.setImageStream(imgData);

                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {

                                formUtil.updateCheckInOutCompletedFlagImageTable(8, REPORT_ID, "");

                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");

                                BeatImage storeImageBean = formUtil.getSelfReportInImageBean(REPORT_ID, "", 8);
                                if (storeImageBean != null && storeImageBean.getImagePath() != null) {
                                    imgPath = storeImageBean.getImagePath();
                                    uploadRequest.setImageNote(storeImageBean.getNote());
                                    uploadRequest.setLocalImagePath(storeImageBean.getImagePath());
                                    uploadRequest.setImageType(storeImageBean.getImageType());
                                    String imgData = AppUtil.createBase64FromFile(storeImageBean.getImagePath());
                                    uploadRequest.setImageStream(imgData);

                                }
                            } else if (feedbackFormType == "BUILDING_DETAILS") {

                                formUtil.updateCheckInOutCompletedFlagImageTable(7, REPORT_ID, poB.getPartnerPrmId());

                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");

                                BeatImage storeImageBean = formUtil.getSelfReportInImageBean(REPORT_ID, poB.getPartnerPrmId(), 7);
                                if (storeImageBean != null && storeImageBean.getImagePath() != null) {

                                    imgPath = storeImageBean.getImagePath();
                                    uploadRequest.setImageNote(storeImageBean.getNote());
                                    uploadRequest.setLocalImagePath(storeImageBean.getImagePath());
                                    uploadRequest.setImageType(storeImageBean.getImageType());
                                    String imgData = AppUtil.createBase64FromFile(storeImageBean.getImagePath());
                                    uploadRequest.setImageStream(imgData);

                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {

                                formUtil.updateCheckInOutCompletedFlagImageTable(3, REPORT_ID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                BeatImage storeImageBean = formUtil.getSelfReportInImageBean(REPORT_ID, poB.getPartnerPrmId(), 3);
                                if (storeImageBean != null && storeImageBean.getImagePath() != null) {

                                    imgPath = storeImageBean.getImagePath();
                                    uploadRequest.setImageNote(storeImageBean.getNote());
                                    uploadRequest.setLocalImagePath(storeImageBean.getImagePath());
                                    uploadRequest.setImageType(storeImageBean.getImageType());
                                    String imgData = AppUtil.createBase64FromFile(storeImageBean.getImagePath());
                                    uploadRequest.setImageStream(imgData);

                                }
                            } else if (feedbackFormType == "OFFICE_DETAILS") {

                                formUtil.updateCheckInOutCompletedFlagImageTable(5, REPORT_ID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");

                                BeatImage storeImageBean = formUtil.getSelfReportInImageBean(REPORT_ID, poB.getPartnerPrmId(), 5);
                                if (storeImageBean != null && storeImageBean.getImagePath() != null) {

                                    imgPath = storeImageBean.getImagePath();
                                    uploadRequest.setImageNote(storeImageBean.getNote());
                                    uploadRequest.setLocalImagePath(storeImageBean.getImagePath());
                                    uploadRequest.setImageType(storeImageBean.getImageType());
                                    String imgData = AppUtil.createBase64FromFile(storeImageBean.getImagePath());
                                    uploadRequest.setImageStream(imgData);

                                }
                            } else if (feedbackFormType == "LEAD_DETAILS") {

                                formUtil.updateCheckInOutCompletedFlagImageTable(6, REPORT_ID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");

                                BeatImage storeImageBean = formUtil.getSelfReportInImageBean(REPORT_ID, poB.getPartnerPrmId(), 6);
                                if (storeImageBean != null && storeImageBean.getImagePath() != null) {

                                    imgPath = storeImageBean.getImagePath();
                                    uploadRequest.setImageNote(storeImageBean.getNote());
                                    uploadRequest.setLocalImagePath(storeImageBean.getImagePath());
                                    uploadRequest.setImageType(storeImageBean.getImageType());
                                    String imgData = AppUtil.createBase64FromFile(storeImageBean.getImagePath());
                                    uploadRequest.setImageStream(imgData);

                                }

                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {

                                formUtil.updateCheckInOutCompletedFlagImageTable(9, REPORT_ID, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");

                                BeatImage storeImageBean = formUtil.getSelfReportInImageBean(REPORT_ID, poB.getPartnerPrmId(), 9);
                                if (storeImageBean != null && storeImageBean.getImagePath() != null) {

                                    imgPath = storeImageBean.getImagePath();
                                    uploadRequest.setImageNote(storeImageBean.getNote());
                                    uploadRequest.setLocalImagePath(storeImageBean.getImagePath());
                                    uploadRequest.setImageType(storeImageBean.getImageType());
                                    String imgData = AppUtil.createBase64FromFile(storeImageBean.getImagePath());
                                    uploadRequest.setImageStream(imgData);

                                }
                            }

                            // With an image, upload event 143 is queued and the activity waits for
                            // its reply, which sets the result and closes the screen. The progress
                            // dialog is kept only when addEngineRequest returns 101. Without an
                            // image, the result is set and the screen closes at once. Both paths
                            // clear the stored form data.
                            if (!TextUtils.isEmpty(imgPath)) {

                                int key = baseEngObj.addEngineRequest(143, uploadRequest);
                                if (key != 101) {
                                    dismissProgressDialogue();
                                }

                                CustomToast.showToast(CustomerAcquisitionFormActivity.this, getString(R.string.reporting_out_successful));

                                AppUtil.clearFormData(feedbackFormType);
                            } else {

                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);

                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }

                        } else if (resultCodeResponseBean.getStatus() == 5050) {

                            // Status 5050 shows the same outside-boundary confirmation as event 9;
                            // yes repeats the self-beat checkout with the previous data.
                            final Dialog settingsDialog = new Dialog(this);
                            settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            settingsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            settingsDialog.setContentView(R.layout.dialog_sndchck);
                            settingsDialog.setCanceledOnTouchOutside(false);
                            settingsDialog.setCancelable(true);

                            String message = "Check in/out from " + "" + "\""
                                    + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" " + "\n" + "by " + SPref.getString("EMPLOYEE_ID")
                                    + "  " + "\n" + "is from outside JC/JP boundary. \n" +
                                    "\n" + "For this check in/out"

                                    + "\n" + "1. " + "Attendance will not be captured" + "\n"
                                    + "2. " + "Claim will not be allowed for travel done" + "\n"
                                    + "\n" + "Are you sure you want to continue" + "  ?";

                            TextView tv = (TextView) settingsDialog.findViewById(R.id.msg);
                            tv.setText(message);
                            settingsDialog.show();

                            settingsDialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    settingsDialog.dismiss();
                                    formUtil.checkOutSelfBeatWithPreviousData();
                                }
                            });

                            settingsDialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    settingsDialog.dismiss();
                                }
                            });

                        } else if (resultCodeResponseBean.getStatus() == 5023 || resultCodeResponseBean.getStatus() == 5022) {
                            // Statuses 5023 and 5022 show a session timeout dialog whose button
                            // logs the user out. Status 5007 shows the checkout-failed text, and
                            // any other status shows the server's message. None of these close the
                            // activity.
                            dismissProgressDialogue();

                            AppUtil.errorDialog(CustomerAcquisitionFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog alert = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(CustomerAcquisitionFormActivity.this, false);
                                                alert.dismiss();
                                            }
                                        }
                                    }, null, true);
                        } else if (resultCodeResponseBean.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(CustomerAcquisitionFormActivity.this, getString(R.string.self_reporting_checkout_failed));

                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(CustomerAcquisitionFormActivity.this, resultCodeResponseBean.getMessage());

                        }
                    } else {
                        dismissProgressDialogue();

                    }

                    break;


                // Event 160 is the FTTX-lead form of 142. The page widgets come back from the
                // FTTXLEAD template for formIndex. The image goes out as a PhotoRequest through
                // event 158, with the prospect id taken from the stored image.
                case 160:

                    ApiPacket packetPlan = (ApiPacket) response;

                    FormTemplateResponse.FormTemplate fttxTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(fttxTemplate.getWidgets());
                    mTemplateBean.setWidgets(mFormWidgetList);

                    if (packetPlan.respcode == 100) {
                        ResultCodeResponse resultCodeResponseBean = (ResultCodeResponse) packetPlan.respBean;

                        // The report id here is the result value itself, not a field of a result
                        // object as in 142.
                        if (resultCodeResponseBean.getStatus() == 5001) {

                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);

                            int REPORT_ID = resultCodeResponseBean.getResult();

                            PhotoRequest photoRequest = new PhotoRequest();
                            photoRequest.setReportId(REPORT_ID);

                            String imgPath = null;

                            formUtil.updateCheckInOutCompletedFlagImageTable(9, REPORT_ID, poB.getPartnerPrmId());

                            SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");

                            BeatImage storeImageBean = formUtil.getSelfReportInImageBean(REPORT_ID, poB.getPartnerPrmId(), 9);
                            // Unlike 142, an empty path also counts as no image here.
                            if (storeImageBean != null && !TextUtils.isEmpty(storeImageBean.getImagePath())) {

                                imgPath = storeImageBean.getImagePath();
                                photoRequest.setProspectId(storeImageBean.getPrmId());
                                photoRequest.setPhotocomment(storeImageBean.getNote());
                                photoRequest.setLocalImagePath(storeImageBean.getImagePath());
                                photoRequest.setImageType(storeImageBean.getImageType());

                                String imgData = AppUtil.createBase64FromFile(storeImageBean.getImagePath());
                                photoRequest.setImageByte(imgData);
                            }
                            Gson gson = new Gson();
                            if (!TextUtils.isEmpty(imgPath)) {

                                int key = baseEngObj.addEngineRequest(158, photoRequest);
                                if (key != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(CustomerAcquisitionFormActivity.this, getString(R.string.reporting_out_successful));
                                // The stored FTTX page-1 template key is overwritten with the
                                // template parsed by Gson from the persistent "FTTXCUSTOMER1"
                                // JSON, replacing any values saved under that key.
                                SPref.setFormTemplateTempData("FTTXCUSTOMER1_TEMPLATE_TEMP_FTTXLEAD_DATA",
                                        gson.fromJson(SPref.getPersistentString("FTTXCUSTOMER1"), FormTemplateResponse.class).getTemplate());

                            } else {
                                dismissProgressDialogue();
                                SPref.setFormTemplateTempData("FTTXCUSTOMER1_TEMPLATE_TEMP_FTTXLEAD_DATA",
                                        gson.fromJson(SPref.getPersistentString("FTTXCUSTOMER1"), FormTemplateResponse.class).getTemplate());

                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }

                        } else if (resultCodeResponseBean.getStatus() == 5050) {

                            // Status 5050 again asks for confirmation; yes repeats the FTTX-lead
                            // checkout with the previous data.
                            final Dialog settingsDialog = new Dialog(this);
                            settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            settingsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            settingsDialog.setContentView(R.layout.dialog_sndchck);
                            settingsDialog.setCanceledOnTouchOutside(false);
                            settingsDialog.setCancelable(true);

                            String message = "Check in/out from " + "" + "\""
                                    + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" " + "\n" + "by " + SPref.getString("EMPLOYEE_ID")
                                    + "  " + "\n" + "is from outside JC/JP boundary. \n" +
                                    "\n" + "For this check in/out"

                                    + "\n" + "1. " + "Attendance will not be captured" + "\n"
                                    + "2. " + "Claim will not be allowed for travel done" + "\n"
                                    + "\n" + "Are you sure you want to continue" + "  ?";

                            TextView tv = (TextView) settingsDialog.findViewById(R.id.msg);
                            tv.setText(message);
                            settingsDialog.show();

                            settingsDialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    settingsDialog.dismiss();
                                    formUtil.checkOutFttxLeadSelfBeatWithPreviousData();
                                }
                            });

                            settingsDialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    settingsDialog.dismiss();
                                }
                            });

                        } else if (resultCodeResponseBean.getStatus() == 5023 || resultCodeResponseBean.getStatus() == 5022) {

                            dismissProgressDialogue();
                            AppUtil.errorDialog(CustomerAcquisitionFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog alert = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(CustomerAcquisitionFormActivity.this, false);
                                                alert.dismiss();
                                            }
                                        }
                                    }, null, true);
                        } else if (resultCodeResponseBean.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(CustomerAcquisitionFormActivity.this, getString(R.string.self_reporting_checkout_failed));

                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(CustomerAcquisitionFormActivity.this, resultCodeResponseBean.getMessage());

                        }
                    } else {
                        dismissProgressDialogue();

                    }

                    break;

                // Event 143 answers the image upload queued from 142, and the progress dialog is
                // closed first in every case. Status 5001 deletes the local image record for the
                // report and returns RESULT_OK with a refresh flag. A response code other than 100
                // does nothing further, leaving the activity open.
                case 143:
                    dismissProgressDialogue();
                    ApiPacket tourMappingPacket = (ApiPacket) response;
                    if (tourMappingPacket.respcode == 100) {
                        ApiResponse emptyResponseBean = (StringResultResponse) tourMappingPacket.respBean;

                        if (emptyResponseBean.getStatus() == 5001) {
                            ImageUploadRequest request = (ImageUploadRequest)
                                    tourMappingPacket.reqBean;

                            // The report id comes from the request bean carried in the packet, not
                            // from the response body.
                            int reportID = request.getReportId();
                            formUtil.deleteSelfReportImageDetail(reportID);


                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();

                        } else if (emptyResponseBean.getStatus() == 5023 || emptyResponseBean.getStatus() == 5022) {

                            AppUtil.errorDialog(CustomerAcquisitionFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog alert = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(CustomerAcquisitionFormActivity.this, false);
                                                alert.dismiss();
                                            }
                                        }
                                    }, null, true);
                        } else {
                            CustomToast.showToast(CustomerAcquisitionFormActivity.this, emptyResponseBean.getMessage());
                        }
                    }
                    break;

                // Event 158 answers the FTTX photo upload. Except for a session timeout, every
                // outcome returns RESULT_OK with a refresh flag and closes the screen. The failure
                // paths also reset the stored FTTX page-1 template from the persistent JSON.
                case 158:

                    dismissProgressDialogue();
                    ApiPacket packetPLan2 = (ApiPacket) response;
                    if (packetPLan2.respcode == 100) {
                        ApiResponse emptyResponseBean = (EmptyResponse2) packetPLan2.respBean;

                        if (emptyResponseBean.getStatus() == 5001) {
                            PhotoRequest request = (PhotoRequest)
                                    packetPLan2.reqBean;

                            int reportID = request.getReportId();
                            formUtil.deleteSelfReportImageDetail(reportID);


                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();

                        } else if (emptyResponseBean.getStatus() == 5023 || emptyResponseBean.getStatus() == 5022) {

                            AppUtil.errorDialog(CustomerAcquisitionFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog alert = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(CustomerAcquisitionFormActivity.this, false);
                                                alert.dismiss();
                                            }
                                        }
                                    }, null, true);
                        } else {
                            CustomToast.showToast(CustomerAcquisitionFormActivity.this, emptyResponseBean.getMessage());
                            SPref.setFormTemplateTempData("FTTXCUSTOMER1_TEMPLATE_TEMP_FTTXLEAD_DATA",
                                    new Gson().fromJson(SPref.getPersistentString("FTTXCUSTOMER1"), FormTemplateResponse.class).getTemplate());

                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();
                        }
                    } else {
                        Intent intent = new Intent();
                        SPref.setFormTemplateTempData("FTTXCUSTOMER1_TEMPLATE_TEMP_FTTXLEAD_DATA",
                                new Gson().fromJson(SPref.getPersistentString("FTTXCUSTOMER1"), FormTemplateResponse.class).getTemplate());
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                    break;

                // Any other event number only closes the progress dialog.
                default:
                    dismissProgressDialogue();
                    break;
            }
        } catch (Exception e) {
            dismissProgressDialogue();
            e.printStackTrace();
        }


    }
}
