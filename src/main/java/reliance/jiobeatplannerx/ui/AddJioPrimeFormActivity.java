/*
 * Runs a multi-page dynamic form for a visit and turns its answers into one key-value string that
 * is handed to a check-out call. onCreate takes one visit object and a form type from the
 * launching intent and builds a FeedbackFormController; showForm asks that controller for the
 * current page's template and renders its widgets into a scroll view. handleFormValidation copies
 * on-screen values into each widget and grades the page. Previous and next save a page and move
 * formIndex, while save and submit store each page in SPref, merge all pages, and either save the
 * string or open a confirm dialog that starts the check-out. handleEvent receives the engine
 * results for events 22, 9, 143 and 142, and mFormWidgetList is shared and refilled in place by
 * nearly every one of these steps.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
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
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.CustomToast;

import app.config.AppConstants;
import app.config.FormStatus;

/**
 * Depends on members inherited from BaseActivity, such as baseEngObj, statMachineObj, mResources
 * and the progress-dialog helpers, so it only works as part of that base screen.
 */
public class AddJioPrimeFormActivity extends BaseActivity {
    private final String TAG = AddJioPrimeFormActivity.class.getSimpleName();
    /**
     * containerLLView is built in code rather than taken from the layout; showForm empties and
     * refills it for each page, and validation finds every widget view inside it by tag.
     */
    LinearLayout form_template_save_submit_ll, containerLLView;
    /**
     * Singleton factory whose init must succeed in onCreate before the form is built; onDestroy
     * drops the reference.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    TextView info = null;
    TextView close = null;
    private Button saveButton;
    private Button submitButton;
    private Button prevButton;
    private Button nextButton;
    /**
     * At most one of these four visit objects is set in onCreate, chosen by which intent extra is
     * present; later code checks them in the order poB, placeX, locationX, storeInfo.
     */
    StoreVisitRecord locationX;
    PlaceResult placeX;
    PlannerStore poB;
    BeatStore storeInfo;
    /**
     * Holds one of nine string literals, or stays null when no known extra is present, and goes
     * into every SPref key. The == comparisons elsewhere match because this field is only ever
     * assigned those same literals, which Java interns; a value built at runtime would match no
     * branch.
     */
    String feedbackFormType;
    /**
     * Supplies the form name and page count used in SPref keys and paging, and the display name
     * used as the business-type value and in the stored "-val" list.
     */
    FormList.FormData2 formObj;
    /**
     * Template of the page now shown, fetched again on each showForm; it stays null if the
     * controller has none for this type.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Widgets of the current page, sorted. Submit temporarily refills it with every page's widgets
     * and then puts the current page back, so code that reads it must not assume it always holds a
     * single page.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    FeedbackFormController formUtil;
    /**
     * One-based page number, kept between 1 and formObj.getFormPages() only because showForm hides
     * the previous button on page 1 and the next button on the last page.
     */
    int formIndex;
    /**
     * Set when an existing form is reopened for editing; it keeps the display name from being
     * added twice to the "-val" list and is passed to saveFormData.
     */
    boolean isFromEdit = false;
    boolean isFormsOnly = false;
    ScrollView scrollView;
    /**
     * Chooses which confirm dialog submit opens: the two-button dialog when true, or the
     * three-button dialog with an extra store-and-return option when false.
     */
    boolean IS_PRIMEMERCHANT = false;

    /**
     * Back and the close icon share this logic: when the controller reports the page as saved it
     * leaves the normal way, otherwise it asks the user first.
     */
    @Override
    public void onBackPressed() {
        if (formUtil.isCurrentPageSaved()) {
            formUtil.backButtonClick();
        } else {
            formUtil.showExitWarning();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);
        // The factory is fetched before the intent is read, so a failed init ends the screen
        // before any visit object or controller exists.
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        // If the dynamic UI factory cannot start, the activity closes without building the form
        // or the controller.
        if (!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            finish();
            return;
        }
        // The first extra present decides the form type; the lead, channel, office and building
        // kinds all arrive as PlannerStore in poB, whereas planned, place and location use their
        // own fields. If none is present the type stays null and every visit field stays null.
        if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";
        } else if (getIntent().getSerializableExtra("OFFICE_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";
        } else if (getIntent().getSerializableExtra("BUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType = "BUILDING_DETAILS";
        } else if (getIntent().getSerializableExtra("PLANNED_DETAILS") != null) {
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";
        } else if (getIntent().getSerializableExtra("PLACE_DETAILS") != null) {
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";
        } else if (getIntent().getSerializableExtra("LOCATION_DETAILS") != null) {
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";
        } else if (getIntent().getSerializableExtra("LEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        } else if (getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS");
            feedbackFormType = "JIOLINKLEAD_DETAILS";
        } else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }

        // The form description is required: paging and every SPref key call methods on it.
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");

        // Every launch opens on page 1, including edits, because the controller is built with this
        // index just below.
        formIndex = 1;
        // All three flags default to false when the caller leaves them out.
        IS_PRIMEMERCHANT = getIntent().getBooleanExtra("IS_PRIMEMERCHANT", false);
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);

        // The controller receives the form type, form, start page and the inherited request
        // engine; if it throws for any reason, the user sees an error toast and the screen closes
        // before any views are set up.
        try {
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Runs only after the controller exists, because showForm and every button listener call
        // into it.
        initCreate();

    }


    /**
     * Finds the fixed views, styles the two icon text views, draws the first page and then
     * attaches the button listeners.
     */
    private void initCreate() {
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        // Fills its parent and gets the alert background colour; showForm places this one
        // container in the scroll view again on every page.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(linearLayout);
        // Colour is read through the application context rather than this activity.
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));
        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);

        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);
        info = (TextView) findViewById(R.id.info);
        // Info and close are text views drawn with an icon font, so their glyphs come from string
        // resources instead of images.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20f);
        close = (TextView) findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20f);
        // Drawn before the listeners are attached, so page 1 already has its buttons shown or
        // hidden when the user can first tap.
        showForm();

        // Save and submit share one handler, and the flag picks between only storing the data and
        // opening the confirm dialog.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSubmitButtonClick(true);
            }
        });

        // Submit passes false, so after the shared checks it opens a confirm dialog instead of
        // saving.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSubmitButtonClick(false);
            }
        });

        // Same decision as the system back key.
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

        prevButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Validates with toast on and inline errors off. In this mode missing mandatory
                // answers only give INCOMPLETE_AND_SAVED, so the user may go back with blanks, and
                // only a badly formatted value gives INVALID and blocks the move.
                FormStatus mCurrentFormState = handleFormValidation(true, false);
                if (mCurrentFormState == FormStatus.INCOMPLETE_AND_SAVED || mCurrentFormState == FormStatus.VALID_AND_SAVED) {
                    // Saved before the index changes, so the controller stores the data under the
                    // page being left rather than the one being opened.
                    formUtil.saveFormData(mCurrentFormState, mFormWidgetList, true);
                    // There is no lower bound here; going below page 1 is prevented only because
                    // showForm hides this button on page 1.
                    formIndex--;
                    formUtil.changeFormData(formIndex);
                    showForm();
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                FormStatus mCurrentFormState = handleFormValidation(true, false);

                if (mCurrentFormState == FormStatus.INCOMPLETE_AND_SAVED || mCurrentFormState == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(mCurrentFormState, mFormWidgetList, true);
                    // Same steps as previous, moving forward; the last page has no next button, so
                    // the index does not go past the page count.
                    formIndex++;
                    formUtil.changeFormData(formIndex);
                    showForm();
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }


            }
        });
    }


    /**
     * Rebuilds the screen for formIndex: sets button visibility, fetches the page template,
     * renders its widgets and, on page 1, attaches the listeners that show or hide fields.
     */
    private void showForm() {
        // Old widget views must go first, because validation finds views by tag and stale views
        // with the same tags would be found first.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();

        // Each new page opens scrolled to the top.
        scrollView.fullScroll(ScrollView.FOCUS_UP);


        // Previous is hidden on page 1, which keeps formIndex from dropping below 1.
        if (formIndex == 1) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }

        // Only the last page offers save, and offers submit too unless the screen is forms-only.
        // With 3 pages, page 3 shows save and submit; pages 1 and 2 show next only.
        if (formIndex == formObj.getFormPages()) {

            nextButton.setVisibility(View.GONE);
            if (!isFormsOnly) {
                submitButton.setVisibility(View.VISIBLE);
            } else {
                submitButton.setVisibility(View.GONE);
            }
            saveButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

        // The controller already knows the page from changeFormData, so only the type is passed
        // here.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);

        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            // The listener reads mTemplateBean when tapped, so it always shows the info of the
            // page currently displayed.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(AddJioPrimeFormActivity.this, mTemplateBean.getFormInfo());
                }
            });


            // Lets the controller fill each widget's option list before the views are built.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView formHeader = findViewById(R.id.form_template_name_tv);
            formHeader.setText(mTemplateBean.getTemplateName());
            // Sorted by FormWidget's own natural ordering. The fixed list indices used below on
            // page 1 refer to positions after this sort.
            Collections.sort(mFormWidgetList);
            // For a location visit, the first widget after sorting gets the visit location as
            // "lat,lon", for example "19.07,72.87".
            if (locationX != null)
                mFormWidgetList.get(0).setTempValue(locationX.getLat() + "," + locationX.getLon());
            // The controller creates one view per widget in the container, tagging each input with
            // its widget order and each label with "tv_" plus that order, which is what the
            // lookups below rely on.
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
            // The show and hide rules below are tied to fixed tags and list positions, so they
            // apply only to page 1 and only fit a template laid out in that order.
            if (formIndex == 1) {

                // Integer tags are widget orders and string tags are labels; for example tag 5 is
                // the code input and "tv_5" is its label.
                Spinner QuestionOneSpinner = (Spinner) containerLLView.findViewWithTag(4);
                Spinner QuestionTwoSpinner = (Spinner) containerLLView.findViewWithTag(6);
                // QuestionThreeSpinner and reason look up the same tag 9, so both names point to
                // one view.
                Spinner QuestionThreeSpinner = (Spinner) containerLLView.findViewWithTag(9);
                TextView codeX = (TextView) containerLLView.findViewWithTag("tv_5");
                EditText retailerCode = (EditText) containerLLView.findViewWithTag(5);
                TextView MIDX = (TextView) containerLLView.findViewWithTag("tv_7");
                EditText MID = (EditText) containerLLView.findViewWithTag(7);
                TextView signUpStatusX = (TextView) containerLLView.findViewWithTag("tv_8");
                Spinner signUpStatus = (Spinner) containerLLView.findViewWithTag(8);
                TextView reasonX = (TextView) containerLLView.findViewWithTag("tv_9");
                Spinner reason = (Spinner) containerLLView.findViewWithTag(9);
                TextView revisitDateX = (TextView) containerLLView.findViewWithTag("tv_10");
                DateTimeItemView revisitDate = (DateTimeItemView) containerLLView.findViewWithTag(10);
                // The reason question starts hidden until question two selects position 1.
                reasonX.setVisibility(View.GONE);
                reason.setVisibility(View.GONE);

                // List index 4 is meant to be the widget behind tag 5, which holds when sorted
                // orders run 1, 2, 3 and so on without gaps.
                QuestionOneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Positions 0 and 1 make the code field required and visible; any other
                        // position hides it, clears its text and makes it optional, so a hidden
                        // field never blocks validation.
                        int selectedItemPosition = parent.getSelectedItemPosition();
                        if (selectedItemPosition == 0 || selectedItemPosition == 1) {
                            mFormWidgetList.get(4).setMandatory(true);
                            codeX.setVisibility(View.VISIBLE);
                            retailerCode.setVisibility(View.VISIBLE);

                        } else {
                            mFormWidgetList.get(4).setMandatory(false);
                            codeX.setVisibility(View.GONE);
                            retailerCode.setVisibility(View.GONE);
                            retailerCode.setText("");
                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Question two switches between two groups: position 0 needs the ID and sign-up
                // fields, position 1 needs the reason, and any other position needs neither and
                // hides all of them.
                QuestionTwoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        int selectedItemPosition = parent.getSelectedItemPosition();
                        // Position 0 path: ID and sign-up status become mandatory, while the
                        // reason and revisit date are hidden and made optional.
                        if (selectedItemPosition == 0) {
                            mFormWidgetList.get(6).setMandatory(true);
                            mFormWidgetList.get(7).setMandatory(true);
                            mFormWidgetList.get(8).setMandatory(false);
                            MIDX.setVisibility(View.VISIBLE);
                            MID.setVisibility(View.VISIBLE);
                            signUpStatusX.setVisibility(View.VISIBLE);
                            signUpStatus.setVisibility(View.VISIBLE);


                            reasonX.setVisibility(View.GONE);
                            reason.setVisibility(View.GONE);
                            // Selects the position equal to the number of reason values; with 5
                            // values that is position 5, one past the last value at index 4, which
                            // clears the earlier reason choice.
                            reason.setSelection(mFormWidgetList.get(8).getWidgetValuesArray().size());
                            // Revisit date depends on the reason, so it is turned off together
                            // with the reason.
                            mFormWidgetList.get(9).setMandatory(false);
                            revisitDateX.setVisibility(View.GONE);
                            revisitDate.setVisibility(View.GONE);
                        } else if (selectedItemPosition == 1) {
                            // Position 1 path: only the reason is required. The revisit date is
                            // left as it was, because question three decides it.
                            mFormWidgetList.get(6).setMandatory(false);
                            mFormWidgetList.get(7).setMandatory(false);
                            mFormWidgetList.get(8).setMandatory(true);


                            MIDX.setVisibility(View.GONE);
                            MID.setVisibility(View.GONE);
                            MID.setText("");
                            signUpStatusX.setVisibility(View.GONE);
                            signUpStatus.setVisibility(View.GONE);
                            // Moves sign-up status to the position one past its last listed value,
                            // so a value chosen before is not carried into the saved answers.
                            signUpStatus.setSelection(mFormWidgetList.get(7).getWidgetValuesArray().size());

                            reasonX.setVisibility(View.VISIBLE);
                            reason.setVisibility(View.VISIBLE);

                        } else {
                            // Any other position: all dependent fields are optional and hidden,
                            // and MID text is cleared.
                            mFormWidgetList.get(6).setMandatory(false);
                            mFormWidgetList.get(7).setMandatory(false);
                            mFormWidgetList.get(8).setMandatory(false);

                            MIDX.setVisibility(View.GONE);
                            MID.setVisibility(View.GONE);
                            MID.setText("");
                            signUpStatusX.setVisibility(View.GONE);
                            signUpStatus.setVisibility(View.GONE);


                            reasonX.setVisibility(View.GONE);
                            reason.setVisibility(View.GONE);
                            mFormWidgetList.get(9).setMandatory(false);
                            revisitDateX.setVisibility(View.GONE);
                            revisitDate.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Positions 2 to 5 of the reason require a revisit date, held at list index 9 and
                // tag 10; positions 0 and 1 hide the date and make it optional.
                QuestionThreeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        int selectedItemPosition = parent.getSelectedItemPosition();
                        // Example: position 3 shows the date and makes it mandatory; position 1
                        // hides it.
                        if (selectedItemPosition == 2 || selectedItemPosition == 3 || selectedItemPosition == 4 || selectedItemPosition == 5) {

                            mFormWidgetList.get(9).setMandatory(true);
                            revisitDateX.setVisibility(View.VISIBLE);
                            revisitDate.setVisibility(View.VISIBLE);
                        } else {
                            mFormWidgetList.get(9).setMandatory(false);
                            revisitDateX.setVisibility(View.GONE);
                            revisitDate.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


            }
            // A ScrollView holds one child, so the container is attached again only after the old
            // child is removed.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {

            // Without a template the container is already empty and nothing new is attached, so
            // the page shows no fields.
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }

    }


    /**
     * Shared path for save (isSave true) and submit. It validates strictly, stores the page,
     * merges all pages, builds one key-value string, checks location and length, and then saves or
     * opens a confirm dialog.
     */
    private void handleSubmitButtonClick(boolean isSave) {

        // Strict mode: toast off and inline errors on, so any missing or badly formatted field
        // returns INVALID and the errors appear on the fields themselves.
        FormStatus mCurrentFormState = handleFormValidation(false, true);

        // The status is stored on the template before it goes to SPref, because the merge below
        // reads each page's stored status to find incomplete pages.
        mTemplateBean.setStatus(mCurrentFormState);

        StringBuilder commaSepValueBuilder;

        // Only a fully valid page goes on; in every other case the inline errors are all the user
        // gets.
        if (mCurrentFormState == FormStatus.VALID_AND_SAVED) {
            mTemplateBean.setWidgets(mFormWidgetList);
            // Copy of the current page's widgets, used to put this page back into mFormWidgetList
            // after the merge has replaced its contents.
            final ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            // These three record the last page found not to be valid, so the user can be sent back
            // to it.
            boolean loadTemp = false;
            String popValue = "";
            int pageNoPop = 0;

            // Save and submit appear only on the last page, so this branch runs for a one-page
            // form and stores just that page. Example key: form name "Visit", page 1, building
            // type gives "Visit1_TEMPLATE_TEMP_BUILDING_DATA".
            if (formIndex == 1) {
                if (feedbackFormType == "BUILDING_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", mTemplateBean);
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
                }
            } else {

                if (feedbackFormType == "BUILDING_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", mTemplateBean);
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
                }

                // The list is cleared here and refilled from SPref with the widgets of every
                // stored valid page, in page order.
                mFormWidgetList.clear();
                FormTemplateResponse.FormTemplate savedFormTemplate = null;

                // Reads pages 1 to the page count with the same key pattern used when each page
                // was stored.
                for (int i = 1; i <= formObj.getFormPages(); i++) {
                    if (feedbackFormType == "BUILDING_DETAILS") {
                        savedFormTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        savedFormTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        savedFormTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                        savedFormTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        savedFormTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                    } else if (feedbackFormType == "CHANNEL_DETAILS") {
                        savedFormTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        savedFormTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                    } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                        savedFormTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        savedFormTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                    }

                    // A page counts only if its stored status is VALID_AND_SAVED. Otherwise its
                    // widgets are left out and its name and number are remembered, so when several
                    // pages are incomplete the highest page number wins.
                    if (savedFormTemplate.getStatus() == FormStatus.VALID_AND_SAVED) {
                        ArrayList<FormWidget> tempList = new ArrayList<FormWidget>();
                        // Page 1 keeps its own widget orders. Later pages are renumbered to follow
                        // on from the merged list, so orders stay unique in the combined form.
                        if (i == 1) {
                            tempList.addAll(savedFormTemplate.getWidgets());
                        } else {
                            // Example: 10 widgets already merged and 4 on this page gives orders
                            // 11 to 14.
                            int widgetOrder = mFormWidgetList.size() + 1;
                            for (FormWidget widget : savedFormTemplate.getWidgets()) {
                                widget.setWidgetOrder(widgetOrder);
                                widgetOrder++;
                            }
                            tempList.addAll(savedFormTemplate.getWidgets());

                        }


                        // The renumbered widgets go into the shared list so the map below sees the
                        // full form in order.
                        mFormWidgetList.addAll(tempList);
                    } else {
                        loadTemp = true;
                        popValue = savedFormTemplate.getTemplateName() + " is incomplete";
                        pageNoPop = i;
                    }
                }


            }

            // Any incomplete page stops the submit, and the dialog sends the user back to that
            // page.
            if (loadTemp) {
                showIncompleteFormErrorMessage(popValue, pageNoPop);
            } else {
                // LinkedHashMap keeps insertion order, so the business type comes first and the
                // widgets follow in merged order; a repeated display name replaces the earlier
                // value but keeps its first position.
                AbstractMap<String, String> map = new LinkedHashMap<String, String>();
                map.put(getString(R.string.key_business_type), formObj.getDisplayName());
                for (FormWidget widget : mFormWidgetList) {

                    // Checkbox answers are joined with commas and the trailing comma is cut off,
                    // so ["A", "B"] becomes "A,B"; no selection gives an empty value.
                    if (widget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        try {
                            ArrayList<String> tempValues = widget.getTempValues();
                            if (tempValues != null && tempValues.size() > 0) {
                                commaSepValueBuilder = new StringBuilder();
                                for (String str : tempValues) {
                                    commaSepValueBuilder.append(str).append(",");
                                }
                            } else {
                                commaSepValueBuilder = null;
                            }
                            if (commaSepValueBuilder != null) {
                                // A checkbox key keeps its display name exactly as it is,
                                // including any " *" marker that other widget types strip.
                                map.put(widget.getFieldDisplayName(), commaSepValueBuilder.toString().substring(0, commaSepValueBuilder.length() - 1));
                            } else {
                                map.put(widget.getFieldDisplayName(), "");
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }

                    } else {
                        // Removes the " *" required marker from the key, so "Name *" becomes
                        // "Name".
                        String key = widget.getFieldDisplayName().replace(" *", "");

                        // A null or empty answer is stored as an empty string, so every widget
                        // gets a key.
                        if (TextUtils.isEmpty(widget.getTempValue())) {
                            map.put(key, "");
                        } else {
                            map.put(key, widget.getTempValue());
                        }
                    }
                }
                // The last known position is read once and kept final for the dialog callbacks,
                // which may run later.
                final double lat = SPref.getLastLatitude();
                final double lng = SPref.getLastLongitude();

                // With a stale last location nothing is stored or sent; the list goes back to the
                // current page so the screen and list match again.
                if (!AppUtil.checkLastLocationValidity()) {
                    showLastLocationInvalidMessageToast(AddJioPrimeFormActivity.this, true);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                } else {
                    // The whole map becomes one string, which is what gets stored or joined with
                    // other forms and sent.
                    final String outString = AppUtil.convertFormDataInKeyValuePair(map);
                    // The maximum length comes from a stored setting; a longer string is rejected
                    // with a toast and the page widgets are put back.
                    if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                        CustomToast.showToast(AddJioPrimeFormActivity.this, getString(R.string.comment_size_exceed));
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(currentPageWidgets);
                    } else {

                        // Save path: stores the string under "<type>-<display name>", puts the
                        // page widgets back, then validates and saves the page again through
                        // handleSaveButtonClick, which closes the screen when it succeeds.
                        if (isSave) {
                            SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(currentPageWidgets);
                            handleSaveButtonClick();
                        } else {

                            // This dialog has two actions: the first joins and sends every stored
                            // form of this type, the second only restores the current page.
                            if (IS_PRIMEMERCHANT) {
                                AppUtil.showNoMoreFormSubmitConfirmAlert(AddJioPrimeFormActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // "<type>-val" holds the comma-separated display names
                                        // already stored for this type, as added by the
                                        // store-and-return action of the other dialog.
                                        String[] operators = SPref.getString(feedbackFormType + "-val").split(",");

                                        // The current form's string comes first and each other
                                        // stored form follows after a "~". Example: list "A,B"
                                        // while on form C gives C's string, then "~" and A's, then
                                        // "~" and B's.
                                        StringBuilder dataToSend = new StringBuilder(outString);

                                        for (int i = 0; i < operators.length; i++) {
                                            if (operators[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already

                                            dataToSend.append("~").append(SPref.getString(feedbackFormType + "-" + operators[i]));
                                        }
                                        String dataToSendStr = dataToSend.toString();

                                        // An empty list splits into one empty name, which appends
                                        // "~" plus the value stored under "<type>-"; when that
                                        // value is empty, the string ends in "~" and this removes
                                        // it.
                                        if (dataToSendStr.charAt(dataToSendStr.length() - 1) == '~') {
                                            dataToSendStr = dataToSendStr.substring(0, dataToSendStr.length() - 1);
                                        }
                                        // Planned visits go through their own check-out call with
                                        // storeInfo; every other type goes through
                                        // checkOutSelfBeat with a destination object.
                                        if (feedbackFormType == "PLANNED_DETAILS") {
                                            formUtil.checkOutPlannedBeat(storeInfo, dataToSendStr, lat, lng);
                                        } else {
                                            // The destination is poB for kinds 1, 3, 4, 15 and 8,
                                            // and stays null for any other poB kind; without poB
                                            // it is the first non-null of place, location and
                                            // planned store.
                                            BaseBean destination = null;
                                            if (poB != null) {
                                                if (poB.getType() == 1 || poB.getType() == 3 || poB.getType() == 4 || poB.getType() == 15) {
                                                    destination = poB;
                                                } else if (poB.getType() == 8) {
                                                    destination = poB;
                                                }
                                            } else if (placeX != null) {
                                                destination = placeX;
                                            } else if (locationX != null) {
                                                destination = locationX;
                                            } else if (storeInfo != null) {
                                                destination = storeInfo;
                                            }
                                            // Whenever the call returns anything other than 101, a
                                            // multi-page form gets its current page's widgets
                                            // reloaded from SPref, so the list once more matches
                                            // the page on screen.
                                            if (formUtil.checkOutSelfBeat(AddJioPrimeFormActivity.this, dataToSendStr, lat, lng, destination) != 101) {
                                                if (formIndex != 1) {
                                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                                                        FormTemplateResponse.FormTemplate planned = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(planned.getWidgets());
                                                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                                                        FormTemplateResponse.FormTemplate office = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(office.getWidgets());
                                                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                                                        FormTemplateResponse.FormTemplate building = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(building.getWidgets());
                                                    } else if (feedbackFormType == "PLACE_DETAILS") {
                                                        FormTemplateResponse.FormTemplate place = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(place.getWidgets());
                                                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                                                        FormTemplateResponse.FormTemplate location = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(location.getWidgets());
                                                    } else if (feedbackFormType == "LEAD_DETAILS") {
                                                        FormTemplateResponse.FormTemplate lead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(lead.getWidgets());
                                                    } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                                        FormTemplateResponse.FormTemplate lead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(lead.getWidgets());
                                                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                        FormTemplateResponse.FormTemplate lead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(lead.getWidgets());
                                                    }

                                                    // The template takes the restored list, so the
                                                    // screen and its template describe the same page
                                                    // again.
                                                    mTemplateBean.setWidgets(mFormWidgetList);
                                                }
                                            }
                                        }
                                        // The dialog is passed in as the clicked view's tag; it is
                                        // dismissed only when that tag really is a Dialog.
                                        if (view.getTag() != null && view.getTag() instanceof Dialog)
                                            ((Dialog) view.getTag()).dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Cancel path: nothing is sent, and the current page's
                                        // stored widgets replace the merged list. This also runs
                                        // on page 1, where the stored page is the one just saved
                                        // above.
                                        if (feedbackFormType == "CHANNEL_DETAILS") {
                                            FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(formTemplate.getWidgets());
                                        } else if (feedbackFormType == "PLANNED_DETAILS") {
                                            FormTemplateResponse.FormTemplate planned = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(planned.getWidgets());
                                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                                            FormTemplateResponse.FormTemplate office = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(office.getWidgets());
                                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                                            FormTemplateResponse.FormTemplate building = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(building.getWidgets());
                                        } else if (feedbackFormType == "PLACE_DETAILS") {
                                            FormTemplateResponse.FormTemplate place = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(place.getWidgets());
                                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                                            FormTemplateResponse.FormTemplate location = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(location.getWidgets());
                                        } else if (feedbackFormType == "LEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate lead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(lead.getWidgets());
                                        } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate lead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(lead.getWidgets());
                                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate lead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(lead.getWidgets());
                                        }
                                        // The template gets the same restored list, so a later
                                        // validation runs against the page on screen.
                                        mTemplateBean.setWidgets(mFormWidgetList);
                                        if (view.getTag() != null && view.getTag() instanceof Dialog)
                                            ((Dialog) view.getTag()).dismiss();
                                    }
                                });
                            } else {
                                // This dialog has three actions: store this form and return for
                                // another, join and send every stored form, or cancel and restore
                                // the page.
                                AppUtil.showFormSubmitConfirmAlert(AddJioPrimeFormActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Stores this form's string under "<type>-<display name>",
                                        // where the send action later looks it up.
                                        SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);
                                        // When editing, the name is already in the list and is not
                                        // added again. Otherwise "" becomes "A" and "A" becomes
                                        // "A,B".
                                        if (!isFromEdit) {
                                            String getPrevious = SPref.getString(feedbackFormType + "-val");
                                            StringBuilder builder = new StringBuilder(getPrevious);
                                            if (!builder.toString().equals(""))
                                                builder.append(",");
                                            builder.append(formObj.getDisplayName());
                                            SPref.setString(feedbackFormType + "-val", builder.toString());
                                        }
                                        // The caller gets the form type and visit object back, so
                                        // it can open another form for the same visit.
                                        Intent resultIntent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("KEY_MORE_FLAG", true);
                                        bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);
                                        // The bundle key depends on the poB kind: 1 channel, 3
                                        // office, 8 building, 4 lead, 15 JIOLINKLEAD, 9 FTTXLEAD;
                                        // any other kind adds no object.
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
                                        } else if (placeX != null) {
                                            bundle.putSerializable("PLACE_OBJ", placeX);
                                        } else if (locationX != null) {
                                            bundle.putSerializable("LOCATION_OBJ", locationX);
                                        } else if (storeInfo != null) {
                                            bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                                        }
                                        // The dialog is dismissed before finish, so it does not
                                        // outlive the activity.
                                        if (view.getTag() != null && view.getTag() instanceof Dialog)
                                            ((Dialog) view.getTag()).dismiss();

                                        resultIntent.putExtras(bundle);
                                        // A dedicated result code tells the caller this is a
                                        // store-and-return rather than a completed check-out.
                                        setResult(AppConstants.FORM_MORE_RESPONSE_CODE, resultIntent);
                                        finish();

                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Send action, identical to the first action of the
                                        // two-button dialog: this form's string first, then every
                                        // other stored form of the type, joined with "~".
                                        String[] operators = SPref.getString(feedbackFormType + "-val").split(",");

                                        StringBuilder dataToSend = new StringBuilder(outString);

                                        for (int i = 0; i < operators.length; i++) {
                                            if (operators[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already

                                            dataToSend.append("~").append(SPref.getString(feedbackFormType + "-" + operators[i]));
                                        }
                                        String dataToSendStr = dataToSend.toString();

                                        if (dataToSendStr.charAt(dataToSendStr.length() - 1) == '~') {
                                            dataToSendStr = dataToSendStr.substring(0, dataToSendStr.length() - 1);
                                        }
                                        // Planned visits use their own check-out call; all other
                                        // types pick a destination just as the two-button dialog
                                        // does.
                                        if (feedbackFormType == "PLANNED_DETAILS") {
                                            formUtil.checkOutPlannedBeat(storeInfo, dataToSendStr, lat, lng);
                                        } else {
                                            BaseBean destination = null;
                                            if (poB != null) {
                                                if (poB.getType() == 1 || poB.getType() == 3 || poB.getType() == 4 || poB.getType() == 15) {
                                                    destination = poB;
                                                } else if (poB.getType() == 8) {
                                                    destination = poB;
                                                }
                                            } else if (placeX != null) {
                                                destination = placeX;
                                            } else if (locationX != null) {
                                                destination = locationX;
                                            } else if (storeInfo != null) {
                                                destination = storeInfo;
                                            }
                                            // Whenever the result is not 101, a multi-page form
                                            // gets its current page's widgets back from SPref.
                                            if (formUtil.checkOutSelfBeat(AddJioPrimeFormActivity.this, dataToSendStr, lat, lng, destination) != 101) {
                                                if (formIndex != 1) {
                                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(formTemplate.getWidgets());
                                                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                                                        FormTemplateResponse.FormTemplate planned = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(planned.getWidgets());
                                                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                                                        FormTemplateResponse.FormTemplate office = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(office.getWidgets());
                                                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                                                        FormTemplateResponse.FormTemplate building = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(building.getWidgets());
                                                    } else if (feedbackFormType == "PLACE_DETAILS") {
                                                        FormTemplateResponse.FormTemplate place = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(place.getWidgets());
                                                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                                                        FormTemplateResponse.FormTemplate location = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(location.getWidgets());
                                                    } else if (feedbackFormType == "LEAD_DETAILS") {
                                                        FormTemplateResponse.FormTemplate lead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(lead.getWidgets());
                                                    } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                                        FormTemplateResponse.FormTemplate lead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(lead.getWidgets());
                                                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                        FormTemplateResponse.FormTemplate lead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                        mFormWidgetList.clear();
                                                        mFormWidgetList.addAll(lead.getWidgets());
                                                    }

                                                    mTemplateBean.setWidgets(mFormWidgetList);
                                                }
                                            }
                                        }
                                        // The dialog arrives as the clicked view's tag and is
                                        // dismissed only when it is one.
                                        if (view.getTag() != null && view.getTag() instanceof Dialog)
                                            ((Dialog) view.getTag()).dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Cancel action: reloads the current page's stored widgets
                                        // into the shared list, so the screen and list match again
                                        // after the merge.
                                        if (feedbackFormType == "CHANNEL_DETAILS") {
                                            FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(formTemplate.getWidgets());
                                        } else if (feedbackFormType == "PLANNED_DETAILS") {
                                            FormTemplateResponse.FormTemplate planned = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(planned.getWidgets());
                                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                                            FormTemplateResponse.FormTemplate office = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(office.getWidgets());
                                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                                            FormTemplateResponse.FormTemplate building = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(building.getWidgets());
                                        } else if (feedbackFormType == "PLACE_DETAILS") {
                                            FormTemplateResponse.FormTemplate place = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(place.getWidgets());
                                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                                            FormTemplateResponse.FormTemplate location = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(location.getWidgets());
                                        } else if (feedbackFormType == "LEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate lead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(lead.getWidgets());
                                        } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate lead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(lead.getWidgets());
                                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate lead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(lead.getWidgets());
                                        }
                                        // The template takes the restored list as well.
                                        mTemplateBean.setWidgets(mFormWidgetList);
                                        if (view.getTag() != null && view.getTag() instanceof Dialog)
                                            ((Dialog) view.getTag()).dismiss();
                                    }
                                });
                            }
                        }
                    }
                }
            }

        }
    }


    /**
     * Reads every widget of the page from its view, found by widget order as the tag, and writes
     * accepted values into the widget. With toast true a missing answer gives INCOMPLETE_AND_SAVED
     * and only a bad format gives INVALID; with toast false any problem gives INVALID and stops
     * the loop. bitmapAlert picks inline errors over toasts for most types.
     */
    private FormStatus handleFormValidation(boolean toast, boolean bitmapAlert) {
        // An empty list, or a page where every check passes, returns VALID_AND_SAVED.
        FormStatus status = FormStatus.VALID_AND_SAVED;
        // Both flags stay set once raised, so a later widget cannot bring the status back to
        // valid.
        boolean incomplete = false, invalid = false;
        for (FormWidget widget : mFormWidgetList) {
            switch (widget.getWidgetType()) {
                // The answer is the checked button's text; an unanswered optional radio stores
                // null.
                case "Radio": {
                    RadioGroup radioGroup = (RadioGroup) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    RadioButton checkedRadioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    String value = null;
                    if (checkedRadioButton != null) {

                        value = checkedRadioButton.getText().toString();

                    }
                    // Inactive widgets are never treated as missing, even when mandatory.
                    if (widget.isMandatory() && TextUtils.isEmpty(value) && widget.isActive()) {
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName(), false, toast);
                        if (bitmapAlert) {
                            // The inline error goes on the button found by id 100 + 1 = 101, the
                            // id the first option is expected to carry.
                            int radioButtonID = 100;
                            RadioButton radioButton = radioGroup.findViewById((radioButtonID + 1));
                            radioButton.setError(getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName());


                        }
                        incomplete = true;
                        break;
                    }
                    // Not reached when a mandatory answer is missing, because the break above
                    // leaves the switch and skips this line.
                    widget.setTempValue(value);
                    break;
                }
                // Mandatory and empty clears the stored value and flags the page incomplete; any
                // other text is checked against its validation type before it is stored.
                case "TextBox":

                    // Any exception here, such as a view missing for this tag, is logged and the
                    // widget is skipped without changing the status.
                    try {
                        EditText editText = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());

                        // Length is checked without trimming here, so a text made only of spaces
                        // passes the mandatory check.
                        if (widget.isMandatory() && editText.getText().toString().length() == 0 && widget.isActive()) {
                            widget.setTempValue("");
                            if (bitmapAlert) {
                                editText.setFocusable(true);
                                editText.setError(getString(R.string.field_cannot_empty));

                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, toast);
                            }
                            incomplete = true;
                        } else {
                            // A mail that fails the check is rejected only when it is non-blank or
                            // the field is mandatory; a rejected value is not stored.
                            if (widget.getValidationType().equals("email")) {
                                if (!AppUtil.isValidMail(editText.getText().toString())) {
                                    // An empty optional e-mail field is accepted as it is
                                    if (!editText.getText().toString().trim().equals("") || widget.isMandatory()) {
                                        if (bitmapAlert) {
                                            editText.setFocusable(true);
                                            editText.setError(getString(R.string.invalid_email));
                                            invalid = true;
                                        } else {
                                            formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                            invalid = true;
                                        }
                                    } else {
                                        widget.setTempValue(editText.getText().toString());
                                    }
                                } else {
                                    widget.setTempValue(editText.getText().toString());
                                }

                            } else if (widget.getValidationType().equals("phone")) {

                                // A phone number must have 10 to 20 characters after trimming:
                                // "98765 4321" has 10 and passes, "12345" fails. The stored value
                                // is the untrimmed text.
                                if (editText.getText().toString().trim().length() > 20 || editText.getText().toString().trim().length() < 10) {
                                    if (bitmapAlert) {
                                        editText.setFocusable(true);
                                        editText.setError("Invalid " + widget.getFieldDisplayName());
                                        invalid = true;
                                    } else {
                                        formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(), false, false);
                                        invalid = true;
                                    }
                                } else {
                                    widget.setTempValue(editText.getText().toString());
                                }

                            } else {
                                widget.setTempValue(editText.getText().toString());
                            }
                        }

                    } catch (Exception e) {
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;
                // The editable text sits inside a compound view under the id cet. Only mandatory
                // active widgets are read, so an optional one keeps whatever value it held before.
                case "EditTextBox": {
                    EditTextFieldView editTextBox = (EditTextFieldView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    EditText editText = editTextBox.findViewById(R.id.cet);

                    // Blank means empty after trimming, unlike the TextBox case.
                    if (widget.isMandatory() && widget.isActive()) {
                        if (editText.getText().toString().trim().length() == 0) {
                            if (bitmapAlert) {
                                editText.setFocusable(true);
                                editText.setError(getString(R.string.field_cannot_empty));

                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, toast);
                            }
                            incomplete = true;
                        } else {
                            if (widget.getValidationType().equals("phone")) {

                                if (editText.getText().toString().trim().length() > 20 || editText.getText().toString().trim().length() < 10) {
                                    if (bitmapAlert) {
                                        editText.setFocusable(true);
                                        editText.setError("Invalid " + widget.getFieldDisplayName());
                                        invalid = true;
                                    } else {
                                        formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(), false, false);
                                        invalid = true;
                                    }
                                } else {
                                    widget.setTempValue(editText.getText().toString());
                                }

                            } else {
                                widget.setTempValue(editText.getText().toString());
                            }
                        }
                    }
                    break;
                }
                // A mandatory dropdown counts as unanswered when its selected item prints as an
                // empty string.
                case "DropDown": {
                    Spinner spinner = (Spinner) containerLLView.findViewWithTag(widget.getWidgetOrder());

                    // The error goes on the selected item's view when one exists; otherwise a
                    // toast is shown, and either way the page is flagged incomplete.
                    if (widget.isMandatory() && spinner.getSelectedItem().toString().length() == 0 && widget.isActive()) {
                        if (spinner.getSelectedView() != null) {

                            ((TextView) spinner.getSelectedView())
                                    .setError(getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName());
                            incomplete = true;
                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName(), false, toast);
                            incomplete = true;
                        }
                    } else {
                        // Every other case, optional ones included, stores the selected item's
                        // text.
                        widget.setTempValue(spinner.getSelectedItem().toString());
                    }
                    break;
                }

                // Only mandatory active text views are read; optional ones keep their previous
                // stored value.
                case "TextView":
                    TextView textView = (TextView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    if (widget.isMandatory() && widget.isActive()) {

                        if (textView.getText().toString().trim().length() == 0) {

                            widget.setTempValue("");
                            if (bitmapAlert) {
                                textView.setFocusable(true);
                                textView.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, toast);
                            }
                            incomplete = true;
                        } else {
                            widget.setTempValue(textView.getText().toString());
                        }
                    }

                    break;
                // Same rules as the compound edit box: blank after trimming is missing, and phone
                // fields need 10 to 20 characters.
                case "TextAreaBig": {
                    EditText editText = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());

                    if (widget.isMandatory() && widget.isActive()) {
                        if (editText.getText().toString().trim().length() == 0) {
                            widget.setTempValue("");

                            if (bitmapAlert) {
                                editText.setFocusable(true);
                                editText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, toast);
                            }
                            incomplete = true;
                        } else {
                            if (widget.getValidationType().equals("phone")) {

                                if (editText.getText().toString().trim().length() > 20 || editText.getText().toString().trim().length() < 10) {
                                    if (bitmapAlert) {
                                        editText.setFocusable(true);
                                        editText.setError("Invalid " + widget.getFieldDisplayName());
                                        invalid = true;
                                    } else {
                                        formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(), false, false);
                                        invalid = true;
                                    }
                                } else {
                                    widget.setTempValue(editText.getText().toString());
                                }

                            } else {
                                widget.setTempValue(editText.getText().toString());
                            }
                        }
                    }
                    break;
                }
                // Date and time are read from the two text views inside the item view; a missing
                // sub-view counts as empty text.
                case "Date": {
                    DateTimeItemView dateTimeItemView = (DateTimeItemView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    TextView dateTextView = dateTimeItemView.findViewById(R.id.datetv);
                    TextView timeTextView = dateTimeItemView.findViewById(R.id.timetv);

                    String date = dateTextView != null ? dateTextView.getText().toString() : null;
                    String time = timeTextView != null ? timeTextView.getText().toString() : null;

                    // The two parts are joined with a space and trimmed, so date "D" with empty
                    // time stores "D", and both empty stores "".
                    String value = ((date != null ? date : "") + " " + (time != null ? time : "")).trim();

                    // Unlike the other types, this mandatory check does not look at isActive.
                    if (widget.isMandatory() && TextUtils.isEmpty(value)) {
                        formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, toast);
                        incomplete = true;
                        break;
                    } else {
                        widget.setTempValue(value);
                    }
                    break;
                }
                // Each option has its own CheckBox tagged "<value>_<order>", for example "Yes_3";
                // the texts of checked boxes are collected in option order.
                case "Checkbox": {
                    ArrayList<String> widgetValuesArray = widget.getWidgetValuesArray();
                    ArrayList<String> dataSetString = new ArrayList<>();
                    boolean checked = false;

                    for (String valueData : widgetValuesArray) {
                        // Options without a matching view are skipped.
                        CheckBox checkBox = containerLLView.findViewWithTag(valueData + "_" + widget.getWidgetOrder());
                        if (checkBox != null) {
                            if (checkBox.isChecked()) {
                                checked = true;
                                dataSetString.add(checkBox.getText().toString());
                            }
                        }
                    }
                    // With nothing checked the old values are kept; a mandatory active box is
                    // rejected only in inline-error mode, and then it counts as invalid, not
                    // incomplete.
                    if (checked) {
                        widget.setTempValues(dataSetString);
                    } else {
                        // With toast on and bitmapAlert off an empty mandatory checkbox never
                        // blocks, so the user can still page through.
                        if (bitmapAlert && widget.isMandatory() && widget.isActive()) {
                            Toast.makeText(AddJioPrimeFormActivity.this, getString(R.string.checkbox_error) + " : "
                                            + widget.getFieldDisplayName(),
                                    Toast.LENGTH_SHORT).show();
                            invalid = true;
                            break;
                        }
                    }
                    break;
                }
            }

            // Toast mode stops at the first invalid widget and reports INVALID.
            if (toast && invalid) {
                status = FormStatus.INVALID;
                break;
            } else if (!toast && (invalid || incomplete)) {
                // Strict mode stops at the first widget that is invalid or incomplete.
                status = FormStatus.INVALID;
                break;
            } else if (toast && !invalid && incomplete) {
                // Toast mode keeps scanning after a missing answer, so a later badly formatted
                // widget can still make the result INVALID.
                status = FormStatus.INCOMPLETE_AND_SAVED;

            }

        }

        return status;
    }

    /**
     * Common function to save data once validation is properly done
     */
    private void handleSaveButtonClick() {
        // Runs the check again in toast mode on the restored page, so only a page where nothing is
        // missing or invalid gets saved.
        FormStatus status = handleFormValidation(true, false);

        // saveFormData receives the edit flag, so an edited form is saved as an edit.
        if (status == FormStatus.VALID_AND_SAVED) {
            formUtil.saveFormData(status, mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);

            // Save is disabled so a second tap during the delay cannot save again.
            saveButton.setEnabled(false);
            // Finish the activity after waiting for 1 sec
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
     * Shows the name of the incomplete page; OK jumps to that page and draws it again.
     */
    private void showIncompleteFormErrorMessage(String message, final int pageNo) {
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), message,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null
                                && v.getTag() instanceof Dialog) {
                            Dialog diag = (Dialog) v.getTag();
                            diag.dismiss();

                            // Only the OK path that finds a Dialog tag moves the page; the
                            // controller is moved to the same index before showForm runs.
                            formIndex = pageNo;
                            formUtil.changeFormData(formIndex);
                            showForm();
                        }
                    }
                }, null, true);

    }

    /**
     * Drops the factory and empties the widget list when the screen ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The factory reference is only dropped here; the shared singleton itself is left as it
        // is.
        mGenerateDynUIObj = null;
        if (mFormWidgetList != null)
            mFormWidgetList.clear();
        mFormWidgetList = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers this screen with the UI state machine only when the inherited field has not
        // been set yet.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        // Keeps the soft keyboard hidden each time the screen comes back.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Receives request results from the engine. A null result shows no data and stops; otherwise
     * the result is taken as an ApiPacket, checked for slow network and app version, and handled
     * by event code.
     */
    @Override
    public void handleEvent(int event, Object result) {
        super.handleEvent(event, result);
        try {
            // The progress dialog is closed before returning, so a null result does not leave it
            // showing.
            if (result == null) {
                dismissProgressDialogue();
                CustomToast.showToast(AddJioPrimeFormActivity.this,
                        getString(R.string.no_data_found));
                return;
            }
            // Any other result type throws here and ends up in the catch below, which also closes
            // the progress dialog.
            ApiPacket clientResponse = (ApiPacket) result;
            showNetworkSlowMessage(clientResponse.requestTime);
            checkAppUpdatedVersion(AddJioPrimeFormActivity.this, (ApiPacket) result);
            switch (event) {
                // Location lookup result: with respcode 100 it reports whether a usable point came
                // back; any other code goes to checkResponse.
                case 22:
                    dismissProgressDialogue();

                    if (clientResponse.respcode == 100) {
                        LocationStatusResponse unifiedLocationx = (LocationStatusResponse) clientResponse.respBean;
                        if (unifiedLocationx != null && unifiedLocationx.getResult() != null) {
                            if (unifiedLocationx.getResult().getLocation() != null) {
                                GeoLocation location = unifiedLocationx.getResult().getLocation();

                                double latitude = location.getLat();
                                double longitude = location.getLng();
                                // A point at exactly 0.0, 0.0 is treated as not found.
                                if (latitude == 0.0 && longitude == 0.0) {
                                    CustomToast.showToast(AddJioPrimeFormActivity.this,
                                            getString(R.string.unified_loc_notfound));
                                } else {
                                    CustomToast.showToast(AddJioPrimeFormActivity.this,
                                            getString(R.string.unified_loc_found));
                                }
                            } else {
                                CustomToast.showToast(AddJioPrimeFormActivity.this,
                                        getString(R.string.unified_loc_notfound));
                            }
                        } else {
                            CustomToast.showToast(AddJioPrimeFormActivity.this,
                                    getString(R.string.unified_loc_notfound));
                        }
                    } else {
                        // Non-100 codes are passed on to the inherited checkResponse with an empty
                        // message.
                        checkResponse(clientResponse.respcode, "", false);
                    }
                    break;
                // Planned check-out result: status 5050 asks for confirmation before sending
                // again; any other status clears stored form data, returns the response to the
                // caller and leaves.
                case 9:
                    dismissProgressDialogue();
                    ReminderValidityResponse isValidForReminderBeanx = (ReminderValidityResponse) clientResponse.respBean;

                    // A null response bean falls through to the clearing and returning path.
                    if (isValidForReminderBeanx != null && isValidForReminderBeanx.getStatus() == 5050) {
                        final Dialog dialog = new Dialog(AddJioPrimeFormActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_sndchck);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(true);
                        // The message shows the last stored position and the stored employee id,
                        // both read from SPref.
                        String wrongLocationMsg = "Check in/out from \"" + SPref.getLastLatitude() + "," +
                                SPref.getLastLongitude() + "\" \n" + "by " + SPref.getString("EMPLOYEE_ID") + "  " + "\n" + "is from outside JC/JP boundary. \n\n" +
                                "For this check in/out\n" + "1. Attendance will not be captured\n" +
                                "2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                        TextView msg = dialog.findViewById(R.id.msg);
                        msg.setText(wrongLocationMsg);
                        dialog.show();
                        View yesBtn = dialog.findViewById(R.id.yes_btn);
                        yesBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Yes sends the planned check-out again with the data the
                                // controller kept from the first try.
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        });
                        View noBtn = dialog.findViewById(R.id.no_btn);
                        noBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // Stored form data for this type is cleared before returning, so the next
                        // visit starts empty.
                        AppUtil.clearFormData(feedbackFormType);

                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();

                        // The reminder visit count rises by one only when the result is marked
                        // valid for reminder with 1.
                        if (isValidForReminderBeanx != null && isValidForReminderBeanx.getResult() != null && isValidForReminderBeanx.getResult().getIsValidForReminder() == 1)
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);

                        // The full response packet goes back to the caller with RESULT_OK.
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", clientResponse);

                        resultIntent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, resultIntent);
                        formUtil.backButtonClick();
                    }
                    break;
                // Image upload result: status 5001 removes the local image record and leaves with
                // a refresh flag; 5022 and 5023 show a session dialog that logs out; any other
                // status shows the server message.
                case 143:
                    dismissProgressDialogue();
                    ApiPacket clientResponseres = (ApiPacket) result;
                    if (clientResponseres.respcode == 100) {
                        StringResultResponse selfreporting = (StringResultResponse) clientResponseres.respBean;

                        // Non-100 respcodes only close the progress dialog, which was done above.
                        if (selfreporting.getStatus() == 5001) {
                            // The report id comes from the request that was sent, taken from
                            // reqBean.
                            int reportId = ((ImageUploadRequest) clientResponseres.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(Activity.RESULT_OK, resultIntent);
                            formUtil.backButtonClick();
                        } else if (selfreporting.getStatus() == 5023 || selfreporting.getStatus() == 5022) {
                            // OK logs out before dismissing the dialog.
                            AppUtil.errorDialog(AddJioPrimeFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null
                                            && v.getTag() instanceof Dialog) {
                                        Dialog diag = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(AddJioPrimeFormActivity.this, false);
                                        diag.dismiss();
                                    }

                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(AddJioPrimeFormActivity.this, selfreporting.getMessage());
                        }
                    }
                    break;
                // Self check-out result. The current page's stored widgets are put back first for
                // every outcome, then the status decides between uploading an image, confirming a
                // resend, logging out or showing an error.
                case 142:
                    ApiPacket clientResponse1 = (ApiPacket) result;

                    // This restore runs before the respcode check, so the list matches the page on
                    // screen even when the call failed.
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate formTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplate.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate office = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(office.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate place = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(place.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate location = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(location.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate building = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(building.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate lead = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(lead.getWidgets());
                    } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate lead2 = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(lead2.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate lead3 = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(lead3.getWidgets());
                    }
                    mTemplateBean.setWidgets(mFormWidgetList);

                    // Only respcode 100 is looked at further; any other code just closes the
                    // progress dialog.
                    if (clientResponse1.respcode == 100) {
                        ReminderResponse selfreporting1 = (ReminderResponse) clientResponse1.respBean;
                        // On 5001 the report id from the response links the visit to its locally
                        // stored image.
                        if (selfreporting1.getStatus() == 5001) {
                            // Counters for this form type are updated before any image work.
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            final int reportId = selfreporting1.getResult().getReportId();
                            // As in the planned case, a result marked 1 for reminder increases the
                            // stored visit count.
                            if (selfreporting1.getResult().getIsValidForReminder() == 1)
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            ImageUploadRequest imageObj = new ImageUploadRequest();
                            imageObj.setReportId(reportId);
                            String path = null;

                            // Each type marks its image rows as done with its own code and clears
                            // its stored visit object, then reads the image for this report and
                            // copies its path, note, type and Base64 content into the upload
                            // request.
                            if (feedbackFormType == "PLACE_DETAILS") {
                                // Place visits are keyed by place id; location visits use an empty
                                // id, and the store kinds use poB's partner id.
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");

                                //getting image details from table based on reportId to send to  selfReportID request
                                BeatImage activeSelfReportWidgetImageObj = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);

                                if (activeSelfReportWidgetImageObj != null && activeSelfReportWidgetImageObj.getImagePath() != null) {
                                    path = activeSelfReportWidgetImageObj.getImagePath();
                                    imageObj.setImageNote(activeSelfReportWidgetImageObj.getNote());
                                    imageObj.setLocalImagePath(activeSelfReportWidgetImageObj.getImagePath());
                                    imageObj.setImageType(activeSelfReportWidgetImageObj.getImageType());
                                    imageObj.setImageStream(AppUtil.createBase64FromFile(activeSelfReportWidgetImageObj.getImagePath()));
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");

                                //getting image details from table based on reportId to send to  selfReportID request
                                BeatImage activeSelfReportWidgetImageObj = formUtil.getSelfReportInImageBean(reportId, "", 8);

                                if (activeSelfReportWidgetImageObj != null && activeSelfReportWidgetImageObj.getImagePath() != null) {
                                    path = activeSelfReportWidgetImageObj.getImagePath();
                                    imageObj.setImageNote(activeSelfReportWidgetImageObj.getNote());
                                    imageObj.setLocalImagePath(activeSelfReportWidgetImageObj.getImagePath());
                                    imageObj.setImageType(activeSelfReportWidgetImageObj.getImageType());
                                    imageObj.setImageStream(AppUtil.createBase64FromFile(activeSelfReportWidgetImageObj.getImagePath()));
                                }
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");

                                //getting image details from table based on reportId to send to selfreporting
                                BeatImage activeSelfReportWidgetImageObj = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);

                                if (activeSelfReportWidgetImageObj != null && activeSelfReportWidgetImageObj.getImagePath() != null) {
                                    path = activeSelfReportWidgetImageObj.getImagePath();
                                    imageObj.setImageNote(activeSelfReportWidgetImageObj.getNote());
                                    imageObj.setLocalImagePath(activeSelfReportWidgetImageObj.getImagePath());
                                    imageObj.setImageType(activeSelfReportWidgetImageObj.getImageType());
                                    imageObj.setImageStream(AppUtil.createBase64FromFile(activeSelfReportWidgetImageObj.getImagePath()));
                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");

                                //getting image details from table based on reportId to send to selfreporting
                                BeatImage activeSelfReportWidgetImageObj = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);

                                if (activeSelfReportWidgetImageObj != null && activeSelfReportWidgetImageObj.getImagePath() != null) {
                                    path = activeSelfReportWidgetImageObj.getImagePath();
                                    imageObj.setImageNote(activeSelfReportWidgetImageObj.getNote());
                                    imageObj.setLocalImagePath(activeSelfReportWidgetImageObj.getImagePath());
                                    imageObj.setImageType(activeSelfReportWidgetImageObj.getImageType());
                                    imageObj.setImageStream(AppUtil.createBase64FromFile(activeSelfReportWidgetImageObj.getImagePath()));
                                }
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");

                                //getting image details from table based on reportId to send to  selfReportID request
                                BeatImage activeSelfReportWidgetImageObj = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);

                                if (activeSelfReportWidgetImageObj != null && activeSelfReportWidgetImageObj.getImagePath() != null) {
                                    path = activeSelfReportWidgetImageObj.getImagePath();
                                    imageObj.setImageNote(activeSelfReportWidgetImageObj.getNote());
                                    imageObj.setLocalImagePath(activeSelfReportWidgetImageObj.getImagePath());
                                    imageObj.setImageType(activeSelfReportWidgetImageObj.getImageType());
                                    imageObj.setImageStream(AppUtil.createBase64FromFile(activeSelfReportWidgetImageObj.getImagePath()));
                                }
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");

                                //getting image details from table based on reportId to send to selfreporting
                                BeatImage activeSelfReportWidgetImageObj = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);

                                if (activeSelfReportWidgetImageObj != null && activeSelfReportWidgetImageObj.getImagePath() != null) {
                                    path = activeSelfReportWidgetImageObj.getImagePath();
                                    imageObj.setImageNote(activeSelfReportWidgetImageObj.getNote());
                                    imageObj.setLocalImagePath(activeSelfReportWidgetImageObj.getImagePath());
                                    imageObj.setImageType(activeSelfReportWidgetImageObj.getImageType());
                                    imageObj.setImageStream(AppUtil.createBase64FromFile(activeSelfReportWidgetImageObj.getImagePath()));
                                }
                            } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(11, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOLINKLEAD_DETAILS", "");

                                //getting image details from table based on reportId to send to selfreporting
                                BeatImage activeSelfReportWidgetImageObj = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 11);

                                if (activeSelfReportWidgetImageObj != null && activeSelfReportWidgetImageObj.getImagePath() != null) {
                                    path = activeSelfReportWidgetImageObj.getImagePath();
                                    imageObj.setImageNote(activeSelfReportWidgetImageObj.getNote());
                                    imageObj.setLocalImagePath(activeSelfReportWidgetImageObj.getImagePath());
                                    imageObj.setImageType(activeSelfReportWidgetImageObj.getImageType());
                                    imageObj.setImageStream(AppUtil.createBase64FromFile(activeSelfReportWidgetImageObj.getImagePath()));
                                }
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");

                                //getting image details from table based on reportId to send to selfreporting
                                BeatImage activeSelfReportWidgetImageObj = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);

                                if (activeSelfReportWidgetImageObj != null && activeSelfReportWidgetImageObj.getImagePath() != null) {
                                    path = activeSelfReportWidgetImageObj.getImagePath();
                                    imageObj.setImageNote(activeSelfReportWidgetImageObj.getNote());
                                    imageObj.setLocalImagePath(activeSelfReportWidgetImageObj.getImagePath());
                                    imageObj.setImageType(activeSelfReportWidgetImageObj.getImageType());
                                    imageObj.setImageStream(AppUtil.createBase64FromFile(activeSelfReportWidgetImageObj.getImagePath()));
                                }
                            } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");

                                //getting image details from table based on reportId to send to selfreporting
                                BeatImage activeSelfReportWidgetImageObj = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);

                                if (activeSelfReportWidgetImageObj != null && activeSelfReportWidgetImageObj.getImagePath() != null) {
                                    path = activeSelfReportWidgetImageObj.getImagePath();
                                    imageObj.setImageNote(activeSelfReportWidgetImageObj.getNote());
                                    imageObj.setLocalImagePath(activeSelfReportWidgetImageObj.getImagePath());
                                    imageObj.setImageType(activeSelfReportWidgetImageObj.getImageType());
                                    imageObj.setImageStream(AppUtil.createBase64FromFile(activeSelfReportWidgetImageObj.getImagePath()));
                                }
                            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");

                                //getting image details from table based on reportId to send to selfreporting
                                BeatImage activeSelfReportWidgetImageObj = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 13);

                                if (activeSelfReportWidgetImageObj != null && activeSelfReportWidgetImageObj.getImagePath() != null) {
                                    path = activeSelfReportWidgetImageObj.getImagePath();
                                    imageObj.setImageNote(activeSelfReportWidgetImageObj.getNote());
                                    imageObj.setLocalImagePath(activeSelfReportWidgetImageObj.getImagePath());
                                    imageObj.setImageType(activeSelfReportWidgetImageObj.getImageType());
                                    imageObj.setImageStream(AppUtil.createBase64FromFile(activeSelfReportWidgetImageObj.getImagePath()));
                                }
                            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");

                                //getting image details from table based on reportId to send to selfreporting
                                BeatImage activeSelfReportWidgetImageObj = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 16);

                                if (activeSelfReportWidgetImageObj != null && activeSelfReportWidgetImageObj.getImagePath() != null) {
                                    path = activeSelfReportWidgetImageObj.getImagePath();
                                    imageObj.setImageNote(activeSelfReportWidgetImageObj.getNote());
                                    imageObj.setLocalImagePath(activeSelfReportWidgetImageObj.getImagePath());
                                    imageObj.setImageType(activeSelfReportWidgetImageObj.getImageType());
                                    imageObj.setImageStream(AppUtil.createBase64FromFile(activeSelfReportWidgetImageObj.getImagePath()));
                                }
                            }
                            // An image path means the upload is queued as event 143, and that
                            // event's reply later closes the screen; without an image the screen
                            // closes here with a refresh flag.
                            if (!TextUtils.isEmpty(path)) {
                                // The progress dialog is closed whenever queuing returns anything
                                // other than 101.
                                int result1 = baseEngObj.addEngineRequest(143, imageObj);
                                if (result1 != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(AddJioPrimeFormActivity.this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);
                            } else {
                                // No image to send, so form data is cleared and the caller is told
                                // to refresh its list.
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(Activity.RESULT_OK, resultIntent);
                                formUtil.backButtonClick();
                            }
                        } else if (selfreporting1.getStatus() == 5050) {
                            // Same boundary confirmation as the planned case, but Yes resends the
                            // self check-out.
                            final Dialog dialog = new Dialog(AddJioPrimeFormActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);
                            String wrongLocationMsg = "Check in/out from \"" + SPref.getLastLatitude() + "," +
                                    SPref.getLastLongitude() + "\" \n" + "by " + SPref.getString("EMPLOYEE_ID") + "  " + "\n" + "is from outside JC/JP boundary. \n\n" +
                                    "For this check in/out\n" + "1. Attendance will not be captured\n" +
                                    "2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                            TextView msg = dialog.findViewById(R.id.msg);
                            msg.setText(wrongLocationMsg);
                            dialog.show();
                            View yesBtn = dialog.findViewById(R.id.yes_btn);
                            yesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The controller resends using the data it kept from the
                                    // previous try.
                                    formUtil.checkOutSelfBeatWithPreviousData();
                                }
                            });
                            View noBtn = dialog.findViewById(R.id.no_btn);
                            noBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                        } else if (selfreporting1.getStatus() == 5023 || selfreporting1.getStatus() == 5022) {
                            // Session statuses close the progress dialog, then offer a logout.
                            dismissProgressDialogue();
                            AppUtil.errorDialog(AddJioPrimeFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null
                                            && v.getTag() instanceof Dialog) {
                                        Dialog diag = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(AddJioPrimeFormActivity.this, false);
                                        diag.dismiss();
                                    }

                                }
                            }, null, true);
                        } else if (selfreporting1.getStatus() == 5007) {
                            // 5007 shows a fixed check-out failed message instead of the server
                            // text.
                            dismissProgressDialogue();
                            CustomToast.showToast(AddJioPrimeFormActivity.this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(AddJioPrimeFormActivity.this, selfreporting1.getMessage());
                        }
                    } else {
                        // Non-100 respcodes only close the progress dialog, leaving the form open
                        // for another try.
                        dismissProgressDialogue();
                    }
                    break;

                // Events not handled here only close the progress dialog.
                default:
                    dismissProgressDialogue();
                    break;
            }

        } catch (Exception exception) {
            // Any exception in the handling, including a wrong cast or a null bean, closes the
            // progress dialog and prints the stack trace instead of crashing the screen.
            dismissProgressDialogue();
            exception.printStackTrace();
        }

    }


}
