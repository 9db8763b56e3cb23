/*
 * Shows a multi-page feedback form for a visit target, checks and stores each page, and on submit
 * merges every page into one key-value string that is either saved, handed back to the caller for
 * more forms, or used to check out. onCreate picks the form type and the target object from the
 * first intent extra that is present, then builds a FeedbackFormController, which supplies page
 * templates, saves pages, shows messages and performs checkout. showForm renders the page at
 * formIndex into a container inside the scroll view. The navigation and save paths run
 * handleFormValidation, which copies what was entered into the FormWidget list and rates the page.
 * handleSubmitButtonClick stores the page template in SPref under the form name, page number and a
 * type suffix, reads every page back and builds the string. Network results arrive in handleEvent,
 * which restores the current page's widgets, uploads any pending image and sets the activity
 * result before leaving through the controller.
 */
package reliance.jiobeatplannerx.ui;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.config.AppConstants;
import app.config.FormStatus;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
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
import reliance.jiobeatplannerx.views.HashView;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Extends BaseActivity. The names used below but not declared here (baseEngObj, statMachineObj,
 * mResources, the progress, toast, keyboard and response helpers) are therefore inherited, and
 * handleEvent overrides the base class's event callback.
 */
public class AJIOFormActivity extends BaseActivity {
    /**
     * Log tag taken from the simple class name; it is used for the init failure log and for
     * FileLogger entries.
     */
    private final String TAG = AJIOFormActivity.class.getSimpleName();
    /**
     * Vertical container built in code by initCreate. showForm empties and refills it for each
     * page, and every view lookup in validation searches it by tag.
     */
    LinearLayout containerLLView;
    /**
     * Singleton from DynamicUiFactory. onCreate only needs its init call to succeed, and onDestroy
     * drops this reference.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    private Button prevButton;
    private Button nextButton;
    private Button saveButton;
    private Button submitButton;
    /**
     * Controller created in onCreate with the form type, the form object and the starting page.
     * showForm asks it for a template only after changeFormData has been given the page number, so
     * the two calls must stay in that order.
     */
    FeedbackFormController formUtil;
    /**
     * Holds the extra key matched in onCreate, such as CHANNEL_DETAILS. It selects the SPref key
     * suffix, the checkout call and the image-table code, and it stays null when no extra matches.
     */
    String feedbackFormType;
    /**
     * Form description read from FORM_OBJECT. It supplies the page count, the form name used in
     * every SPref page key, and the display name used as the business-type value and in the
     * saved-forms list.
     */
    FormList.FormData2 formObj;
    /**
     * 1-based number of the page on screen. Prev and next move it by one, and the incomplete-page
     * dialog can jump it to any page. showForm compares it with 1 and with formObj.getFormPages().
     */
    int formIndex;
    /**
     * Icon glyph views in the header: info opens the template's help text and close leaves the
     * form.
     */
    TextView info = null, close = null;
    /**
     * Template of the current page. The submit path writes its status and widgets before storing
     * it in SPref, and the dialog and event handlers reset its widgets to the stored page.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Widgets of the current page, sorted by order. During submit the same list is emptied and
     * refilled with the merged widgets of all pages, and early exits put the current page back.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    ScrollView scrollView;
    /**
     * onCreate sets at most one of poB, storeInfo, placeX and locationX from the matching extra;
     * the others stay null. Later code picks the target by testing them in this order.
     */
    PlannerStore poB;
    BeatStore storeInfo;
    PlaceResult placeX;
    StoreVisitRecord locationX;
    LinearLayout form_template_save_submit_ll;
    /**
     * Read from IS_FORM_EDIT. It is passed to saveFormData on save, and when true it stops the
     * display name from being appended again to the saved-forms list.
     */
    boolean isFromEdit = false;
    /**
     * Read from IS_FORMS_ONLY. When true, the last page shows Save but not Submit.
     */
    boolean isFormsOnly = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the scroll view, the four buttons, the header icons and the form
        // name text view that initCreate and showForm look up.
        setContentView(R.layout.form_template_fragment);
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        // On init failure the activity closes without building the form or the controller.
        if (!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            finish();
            return;
        }
        // Extras are tried in this fixed order and the first non-null one wins, so an intent that
        // carries two of them uses the earlier key. PlannerStore keys fill poB, while PLANNED,
        // PLACE and LOCATION fill their own fields.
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
            // Planned beats carry a BeatStore, which checkout later passes to checkOutPlannedBeat
            // instead of checkOutSelfBeat.
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";
        } else if (getIntent().getSerializableExtra("PLACE_DETAILS") != null) {
            // Places keep their own object, and the image step later keys their row by place id.
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";
        } else if (getIntent().getSerializableExtra("LOCATION_DETAILS") != null) {
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";
        } else if (getIntent().getSerializableExtra("LEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        } else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        } else if (getIntent().getSerializableExtra("JIOPOI_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPOI_DETAILS");
            feedbackFormType = "JIOPOI_DETAILS";
        }else if (getIntent().getSerializableExtra("JIOPRIME_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPRIME_DETAILS");
            feedbackFormType = "JIOPRIME_DETAILS";
        }else if (getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS");
            feedbackFormType = "ENTERPRISEBUILDING_DETAILS";
        } else if (getIntent().getSerializableExtra("AJIO_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("AJIO_DETAILS");
            feedbackFormType = "AJIO_DETAILS";
        }
        else if (getIntent().getSerializableExtra("TRENDS_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("TRENDS_DETAILS");
            feedbackFormType = "TRENDS_DETAILS";
        }

        // formObj is required from here on: showForm reads its page count, and submit builds every
        // SPref key from its name.
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        // Every launch starts on the first page, and the controller is given the same index.
        formIndex = 1;
        // Both flags default to false when the extra is absent.
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
        try {
            // The controller is built before any view. If its constructor throws, the activity
            // shows forms_error and closes, so initCreate never runs without a controller.
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            AJIOFormActivity.this.finish();
            return;
        }
        // Views are wired only after the controller exists, because showForm asks it for the first
        // template.
        initCreate();
    }


    /**
     * Looks up the views, styles the header icons, shows the first page and then attaches the
     * button listeners. showForm runs before the listeners are set, which only affects button
     * visibility and not their handlers.
     */
    private void initCreate() {
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        // The container is created in code rather than inflated. It gets MATCH_PARENT params and
        // the alert_white_bg colour here, and showForm places it inside the scroll view.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerLLViewParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(containerLLViewParam);
        // The colour is read through the application context's resources rather than the
        // activity's own.
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color
                .alert_white_bg));
        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);
        info = (TextView) findViewById(R.id.info);
        // info and close are drawn as icon-font glyphs in the Icomoon typeface at size 20.
        info.setTypeface(AppUtil.getIcomoonTypeface(AJIOFormActivity.this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);
        close = (TextView) findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(AJIOFormActivity.this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);
        // The first page is rendered once here; later pages are rendered by the prev, next and
        // incomplete-page handlers.
        showForm();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save goes through the submit path with saveOnlyClick set, so the whole form is
                // checked and merged before handleSaveButtonClick stores the page.
                handleSubmitButtonClick(true);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit checks the page with inline errors, merges all stored pages and then
                // offers the checkout dialogs.
                handleSubmitButtonClick(false);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as onBackPressed: leave directly when the page is saved, otherwise ask
                // first.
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
                // Moving back checks the page in save mode. Missing mandatory values give
                // INCOMPLETE_AND_SAVED and still allow the move; a wrong format gives INVALID and
                // blocks it.
                FormStatus formStatus = handleFormValidation(true, false);
                if (formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED) {
                    // The page is saved before formIndex changes, so it is stored as the page
                    // being left. The last argument is always true here, unlike the save button
                    // path.
                    formUtil.saveFormData(formStatus, mFormWidgetList, true);
                    // The pre-decrement updates the field before the controller sees it. For
                    // example, page 3 becomes 2, changeFormData(2) selects page 2 and showForm
                    // renders it. Prev is hidden on page 1, so the index does not drop below 1
                    // from here.
                    formUtil.changeFormData(--formIndex);
                    showForm();
                } else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward uses the same save-mode check, so a page with blank mandatory
                // fields can be skipped past and is reported later by submit.
                FormStatus formStatus = handleFormValidation(true, false);
                if (formStatus == FormStatus.INCOMPLETE_AND_SAVED || formStatus == FormStatus.VALID_AND_SAVED) {
                    formUtil.saveFormData(formStatus, mFormWidgetList, true);
                    // Next is hidden on the last page, so from here the index does not go past
                    // formObj.getFormPages().
                    formUtil.changeFormData(++formIndex);
                    showForm();
                } else {
                    // INVALID leaves the page and the index unchanged and shows form_data_invalid.
                    formUtil.showToastMessage(getString(R.string.form_data_invalid), true);
                }
            }
        });
    }

    /**
     * Rebuilds the page at formIndex. It resets the container, sets button visibility, loads the
     * template and its widgets, wires the result and purpose spinners, and then places the
     * container in the scroll view.
     */
    private void showForm() {
        // The old widgets are removed first so a revisited page is not stacked on the previous
        // one; invalidate asks for a redraw.
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        // Each newly shown page starts scrolled to the top.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        if (formIndex == 1) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }

        // On the last page, Save and (unless isFormsOnly) Submit replace Next; on other pages only
        // Next shows. For a three-page form, page 2 shows Prev and Next, and page 3 shows Prev,
        // Save and Submit.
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

        // The template comes from the controller for the page last passed to changeFormData. On
        // the first show that is the index given to its constructor.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        // With no template, only a toast appears: the scroll view keeps the emptied container and
        // mFormWidgetList keeps the previous page's widgets.
        if (mTemplateBean != null) {
            // The widget list is taken from the template, so validation and submit work on the
            // same objects that the template holds.
            mFormWidgetList = mTemplateBean.getWidgets();

            // The listener reads the field when clicked, so it shows the info of whichever
            // template is loaded at that moment.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(AJIOFormActivity.this, mTemplateBean.getFormInfo());
                }
            });

            // The controller prepares the widget list before it is sorted and turned into views.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            ((TextView) findViewById(R.id.form_template_name_tv)).setText(mTemplateBean.getTemplateName());
            // Sorting uses FormWidget's natural ordering, so views are built in that order.
            // Validation finds each view by its widget-order tag, not by position.
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);

            // spinners and labels looked up by widget order; 3..7 are the failure reasons shown per purpose
            final Spinner purpose = (Spinner) containerLLView.findViewWithTag(1);
            // The lookups expect the built page to hold a Spinner at each Integer tag from 1 to 7;
            // a page without them cannot take this path.
            final Spinner result = (Spinner) containerLLView.findViewWithTag(2);
            final Spinner onboardingfail = (Spinner) containerLLView.findViewWithTag(3);
            final Spinner orderfail = (Spinner) containerLLView.findViewWithTag(4);
            final Spinner paymentfail = (Spinner) containerLLView.findViewWithTag(5);
            final Spinner returnfail = (Spinner) containerLLView.findViewWithTag(6);
            final Spinner cashfail = (Spinner) containerLLView.findViewWithTag(7);

            // Labels use the String tag "tv_" plus the order, so "tv_5" is the label for the
            // spinner at tag 5. A label is shown and hidden together with its spinner.
            final TextView onboardingfailTxt = (TextView) containerLLView.findViewWithTag("tv_" + 3);
            final TextView orderfailTxt = (TextView) containerLLView.findViewWithTag("tv_" + 4);
            final TextView paymentfailTxt = (TextView) containerLLView.findViewWithTag("tv_" + 5);
            final TextView returnfailTxt = (TextView) containerLLView.findViewWithTag("tv_" + 6);
            final TextView cashfailTxt = (TextView) containerLLView.findViewWithTag("tv_" + 7);

            // This first pass matches visibility to the selections the spinners already hold, for
            // example on a page restored from saved data. Only result position 1 reveals a field:
            // purpose position p from 0 to 4 shows the pair at tag p+3, so purpose 2 shows tag 5
            // and its label, and the other four pairs are hidden.
            if (result.getSelectedItemPosition() == 1) {
                if (purpose.getSelectedItemPosition() == 0) {
                    // Purpose position 0 shows the pair at tag 3.
                    onboardingfail.setVisibility(View.VISIBLE);
                    onboardingfailTxt.setVisibility(View.VISIBLE);

                    orderfail.setVisibility(View.GONE);
                    orderfailTxt.setVisibility(View.GONE);

                    paymentfail.setVisibility(View.GONE);
                    paymentfailTxt.setVisibility(View.GONE);

                    returnfail.setVisibility(View.GONE);
                    returnfailTxt.setVisibility(View.GONE);

                    cashfail.setVisibility(View.GONE);
                    cashfailTxt.setVisibility(View.GONE);

                } else if (purpose.getSelectedItemPosition() == 1) {
                    // Purpose position 1 shows the pair at tag 4.
                    onboardingfail.setVisibility(View.GONE);
                    onboardingfailTxt.setVisibility(View.GONE);

                    orderfail.setVisibility(View.VISIBLE);
                    orderfailTxt.setVisibility(View.VISIBLE);

                    paymentfail.setVisibility(View.GONE);
                    paymentfailTxt.setVisibility(View.GONE);

                    returnfail.setVisibility(View.GONE);
                    returnfailTxt.setVisibility(View.GONE);

                    cashfail.setVisibility(View.GONE);
                    cashfailTxt.setVisibility(View.GONE);

                } else if (purpose.getSelectedItemPosition() == 2) {
                    // Purpose position 2 shows the pair at tag 5.
                    onboardingfail.setVisibility(View.GONE);
                    onboardingfailTxt.setVisibility(View.GONE);

                    orderfail.setVisibility(View.GONE);
                    orderfailTxt.setVisibility(View.GONE);

                    paymentfail.setVisibility(View.VISIBLE);
                    paymentfailTxt.setVisibility(View.VISIBLE);

                    returnfail.setVisibility(View.GONE);
                    returnfailTxt.setVisibility(View.GONE);

                    cashfail.setVisibility(View.GONE);
                    cashfailTxt.setVisibility(View.GONE);

                } else if (purpose.getSelectedItemPosition() == 3) {
                    // Purpose position 3 shows the pair at tag 6.
                    onboardingfail.setVisibility(View.GONE);
                    onboardingfailTxt.setVisibility(View.GONE);

                    orderfail.setVisibility(View.GONE);
                    orderfailTxt.setVisibility(View.GONE);

                    paymentfail.setVisibility(View.GONE);
                    paymentfailTxt.setVisibility(View.GONE);

                    returnfail.setVisibility(View.VISIBLE);
                    returnfailTxt.setVisibility(View.VISIBLE);

                    cashfail.setVisibility(View.GONE);
                    cashfailTxt.setVisibility(View.GONE);

                } else if (purpose.getSelectedItemPosition() == 4) {
                    // Purpose position 4 shows the pair at tag 7.
                    onboardingfail.setVisibility(View.GONE);
                    onboardingfailTxt.setVisibility(View.GONE);

                    orderfail.setVisibility(View.GONE);
                    orderfailTxt.setVisibility(View.GONE);

                    paymentfail.setVisibility(View.GONE);
                    paymentfailTxt.setVisibility(View.GONE);

                    returnfail.setVisibility(View.GONE);
                    returnfailTxt.setVisibility(View.GONE);

                    cashfail.setVisibility(View.VISIBLE);
                    cashfailTxt.setVisibility(View.VISIBLE);

                }
                else {
                    // A purpose position above 4 has no matching field, so all five pairs are
                    // hidden.
                    onboardingfail.setVisibility(View.GONE);
                    onboardingfailTxt.setVisibility(View.GONE);

                    orderfail.setVisibility(View.GONE);
                    orderfailTxt.setVisibility(View.GONE);

                    paymentfail.setVisibility(View.GONE);
                    paymentfailTxt.setVisibility(View.GONE);

                    returnfail.setVisibility(View.GONE);
                    returnfailTxt.setVisibility(View.GONE);

                    cashfail.setVisibility(View.GONE);
                    cashfailTxt.setVisibility(View.GONE);
                }

            } else {

                // Any result other than position 1 hides all five pairs, whatever the purpose.
                onboardingfail.setVisibility(View.GONE);
                onboardingfailTxt.setVisibility(View.GONE);

                orderfail.setVisibility(View.GONE);
                orderfailTxt.setVisibility(View.GONE);

                paymentfail.setVisibility(View.GONE);
                paymentfailTxt.setVisibility(View.GONE);

                returnfail.setVisibility(View.GONE);
                returnfailTxt.setVisibility(View.GONE);

                cashfail.setVisibility(View.GONE);
                cashfailTxt.setVisibility(View.GONE);

            }

            // The result listener repeats the same mapping whenever the result changes, reading
            // the purpose spinner's current position. The purpose listener below does the same
            // from the other side, so a change to either spinner updates the pairs.
            result.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // With no selection, all five pairs are hidden.
                    onboardingfail.setVisibility(View.GONE);
                    onboardingfailTxt.setVisibility(View.GONE);

                    orderfail.setVisibility(View.GONE);
                    orderfailTxt.setVisibility(View.GONE);

                    paymentfail.setVisibility(View.GONE);
                    paymentfailTxt.setVisibility(View.GONE);

                    returnfail.setVisibility(View.GONE);
                    returnfailTxt.setVisibility(View.GONE);

                    cashfail.setVisibility(View.GONE);
                    cashfailTxt.setVisibility(View.GONE);

                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
                    // parent is the result spinner here, so this tests its newly selected
                    // position.
                    if (parent.getSelectedItemPosition() == 1) {

                        // The purpose position is read from the spinner captured when the page was
                        // built, giving the same mapping as the first pass: position p reveals tag
                        // p+3.
                        if (purpose.getSelectedItemPosition() == 0) {
                            // Purpose position 0 shows the pair at tag 3.
                            onboardingfail.setVisibility(View.VISIBLE);
                            onboardingfailTxt.setVisibility(View.VISIBLE);

                            orderfail.setVisibility(View.GONE);
                            orderfailTxt.setVisibility(View.GONE);

                            paymentfail.setVisibility(View.GONE);
                            paymentfailTxt.setVisibility(View.GONE);

                            returnfail.setVisibility(View.GONE);
                            returnfailTxt.setVisibility(View.GONE);

                            cashfail.setVisibility(View.GONE);
                            cashfailTxt.setVisibility(View.GONE);

                        } else if (purpose.getSelectedItemPosition() == 1) {
                            // Purpose position 1 shows the pair at tag 4.
                            onboardingfail.setVisibility(View.GONE);
                            onboardingfailTxt.setVisibility(View.GONE);

                            orderfail.setVisibility(View.VISIBLE);
                            orderfailTxt.setVisibility(View.VISIBLE);

                            paymentfail.setVisibility(View.GONE);
                            paymentfailTxt.setVisibility(View.GONE);

                            returnfail.setVisibility(View.GONE);
                            returnfailTxt.setVisibility(View.GONE);

                            cashfail.setVisibility(View.GONE);
                            cashfailTxt.setVisibility(View.GONE);

                        } else if (purpose.getSelectedItemPosition() == 2) {
                            // Purpose position 2 shows the pair at tag 5.
                            onboardingfail.setVisibility(View.GONE);
                            onboardingfailTxt.setVisibility(View.GONE);

                            orderfail.setVisibility(View.GONE);
                            orderfailTxt.setVisibility(View.GONE);

                            paymentfail.setVisibility(View.VISIBLE);
                            paymentfailTxt.setVisibility(View.VISIBLE);

                            returnfail.setVisibility(View.GONE);
                            returnfailTxt.setVisibility(View.GONE);

                            cashfail.setVisibility(View.GONE);
                            cashfailTxt.setVisibility(View.GONE);

                        } else if (purpose.getSelectedItemPosition() == 3) {
                            // Purpose position 3 shows the pair at tag 6.
                            onboardingfail.setVisibility(View.GONE);
                            onboardingfailTxt.setVisibility(View.GONE);

                            orderfail.setVisibility(View.GONE);
                            orderfailTxt.setVisibility(View.GONE);

                            paymentfail.setVisibility(View.GONE);
                            paymentfailTxt.setVisibility(View.GONE);

                            returnfail.setVisibility(View.VISIBLE);
                            returnfailTxt.setVisibility(View.VISIBLE);

                            cashfail.setVisibility(View.GONE);
                            cashfailTxt.setVisibility(View.GONE);

                        } else if (purpose.getSelectedItemPosition() == 4) {
                            // Purpose position 4 shows the pair at tag 7.
                            onboardingfail.setVisibility(View.GONE);
                            onboardingfailTxt.setVisibility(View.GONE);

                            orderfail.setVisibility(View.GONE);
                            orderfailTxt.setVisibility(View.GONE);

                            paymentfail.setVisibility(View.GONE);
                            paymentfailTxt.setVisibility(View.GONE);

                            returnfail.setVisibility(View.GONE);
                            returnfailTxt.setVisibility(View.GONE);

                            cashfail.setVisibility(View.VISIBLE);
                            cashfailTxt.setVisibility(View.VISIBLE);

                        }
                        else {
                            // A purpose position above 4 hides all pairs.
                            onboardingfail.setVisibility(View.GONE);
                            onboardingfailTxt.setVisibility(View.GONE);

                            orderfail.setVisibility(View.GONE);
                            orderfailTxt.setVisibility(View.GONE);

                            paymentfail.setVisibility(View.GONE);
                            paymentfailTxt.setVisibility(View.GONE);

                            returnfail.setVisibility(View.GONE);
                            returnfailTxt.setVisibility(View.GONE);

                            cashfail.setVisibility(View.GONE);
                            cashfailTxt.setVisibility(View.GONE);
                        }

                    } else {

                        // Leaving result position 1 hides every pair, so a stale failure field
                        // does not stay on screen.
                        onboardingfail.setVisibility(View.GONE);
                        onboardingfailTxt.setVisibility(View.GONE);

                        orderfail.setVisibility(View.GONE);
                        orderfailTxt.setVisibility(View.GONE);

                        paymentfail.setVisibility(View.GONE);
                        paymentfailTxt.setVisibility(View.GONE);

                        returnfail.setVisibility(View.GONE);
                        returnfailTxt.setVisibility(View.GONE);

                        cashfail.setVisibility(View.GONE);
                        cashfailTxt.setVisibility(View.GONE);


                    }

                }
            });

            // In the purpose listener, parent is the purpose spinner and the result position is
            // read from its own spinner.
            purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // With no purpose selected, all five pairs are hidden.
                    onboardingfail.setVisibility(View.GONE);
                    onboardingfailTxt.setVisibility(View.GONE);

                    orderfail.setVisibility(View.GONE);
                    orderfailTxt.setVisibility(View.GONE);

                    paymentfail.setVisibility(View.GONE);
                    paymentfailTxt.setVisibility(View.GONE);

                    returnfail.setVisibility(View.GONE);
                    returnfailTxt.setVisibility(View.GONE);

                    cashfail.setVisibility(View.GONE);
                    cashfailTxt.setVisibility(View.GONE);

                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
                    // Only with result position 1 does a change of purpose reveal a pair.
                    if (result.getSelectedItemPosition() == 1) {
                        // Unlike the result listener, this chain has no final else, so a purpose
                        // position above 4 with result 1 leaves the visibility as it was.
                        if (parent.getSelectedItemPosition() == 0) {
                            // Purpose position 0 shows the pair at tag 3.
                            onboardingfail.setVisibility(View.VISIBLE);
                            onboardingfailTxt.setVisibility(View.VISIBLE);

                            orderfail.setVisibility(View.GONE);
                            orderfailTxt.setVisibility(View.GONE);

                            paymentfail.setVisibility(View.GONE);
                            paymentfailTxt.setVisibility(View.GONE);

                            returnfail.setVisibility(View.GONE);
                            returnfailTxt.setVisibility(View.GONE);

                            cashfail.setVisibility(View.GONE);
                            cashfailTxt.setVisibility(View.GONE);

                        } else if (parent.getSelectedItemPosition() == 1) {
                            // Purpose position 1 shows the pair at tag 4.
                            onboardingfail.setVisibility(View.GONE);
                            onboardingfailTxt.setVisibility(View.GONE);

                            orderfail.setVisibility(View.VISIBLE);
                            orderfailTxt.setVisibility(View.VISIBLE);

                            paymentfail.setVisibility(View.GONE);
                            paymentfailTxt.setVisibility(View.GONE);

                            returnfail.setVisibility(View.GONE);
                            returnfailTxt.setVisibility(View.GONE);

                            cashfail.setVisibility(View.GONE);
                            cashfailTxt.setVisibility(View.GONE);

                        } else if (parent.getSelectedItemPosition() == 2) {
                            // Purpose position 2 shows the pair at tag 5.
                            onboardingfail.setVisibility(View.GONE);
                            onboardingfailTxt.setVisibility(View.GONE);

                            orderfail.setVisibility(View.GONE);
                            orderfailTxt.setVisibility(View.GONE);

                            paymentfail.setVisibility(View.VISIBLE);
                            paymentfailTxt.setVisibility(View.VISIBLE);

                            returnfail.setVisibility(View.GONE);
                            returnfailTxt.setVisibility(View.GONE);

                            cashfail.setVisibility(View.GONE);
                            cashfailTxt.setVisibility(View.GONE);

                        } else if (parent.getSelectedItemPosition() == 3) {
                            // Purpose position 3 shows the pair at tag 6.
                            onboardingfail.setVisibility(View.GONE);
                            onboardingfailTxt.setVisibility(View.GONE);

                            orderfail.setVisibility(View.GONE);
                            orderfailTxt.setVisibility(View.GONE);

                            paymentfail.setVisibility(View.GONE);
                            paymentfailTxt.setVisibility(View.GONE);

                            returnfail.setVisibility(View.VISIBLE);
                            returnfailTxt.setVisibility(View.VISIBLE);

                            cashfail.setVisibility(View.GONE);
                            cashfailTxt.setVisibility(View.GONE);

                        } else if (parent.getSelectedItemPosition() == 4) {
                            // Purpose position 4 shows the pair at tag 7.
                            onboardingfail.setVisibility(View.GONE);
                            onboardingfailTxt.setVisibility(View.GONE);

                            orderfail.setVisibility(View.GONE);
                            orderfailTxt.setVisibility(View.GONE);

                            paymentfail.setVisibility(View.GONE);
                            paymentfailTxt.setVisibility(View.GONE);

                            returnfail.setVisibility(View.GONE);
                            returnfailTxt.setVisibility(View.GONE);

                            cashfail.setVisibility(View.VISIBLE);
                            cashfailTxt.setVisibility(View.VISIBLE);

                        }

                    } else {

                        // Any other result hides all five pairs when the purpose changes.
                        onboardingfail.setVisibility(View.GONE);
                        onboardingfailTxt.setVisibility(View.GONE);

                        orderfail.setVisibility(View.GONE);
                        orderfailTxt.setVisibility(View.GONE);

                        paymentfail.setVisibility(View.GONE);
                        paymentfailTxt.setVisibility(View.GONE);

                        returnfail.setVisibility(View.GONE);
                        returnfailTxt.setVisibility(View.GONE);

                        cashfail.setVisibility(View.GONE);
                        cashfailTxt.setVisibility(View.GONE);

                    }

                }
            });


            // A ScrollView holds only one direct child, so whatever it held from the previous show
            // is removed before the rebuilt container is added.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            // With no template, the toast passes false as its second argument, while the
            // navigation messages pass true.
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Reads each widget's view by its order tag, copies the entered value into the widget's temp
     * value and returns the page status. isSaveClicked selects the lenient save rules, and
     * isshowInlineErrorMessage puts errors on the fields instead of in toasts. Prev, next and save
     * pass (true, false); submit passes (false, true).
     */
    private FormStatus handleFormValidation(boolean isSaveClicked, boolean isshowInlineErrorMessage) {
        // The status starts as valid and is only lowered. The two flags stay set once raised, so
        // later widgets are still read until a status check breaks the loop.
        FormStatus status = FormStatus.VALID_AND_SAVED;
        boolean isMandaotyFieldsOmited = false, valueFormatIsWrong = false;
        // Widgets are visited in list order, which after showForm is the sorted order, so the
        // first widget that fails stops a submit-mode check.
        for (FormWidget widget : mFormWidgetList) {
            // Type strings are matched exactly and with case. Unlisted types, such as MiniTagTable
            // which submit reads, are skipped and keep any temp value they had.
            switch (widget.getWidgetType()) {
                case "TextAreaBig":
                    EditText fieldTextAreaBig = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    // The mandatory test applies only to widgets that are both mandatory and
                    // active; optional or inactive ones store their raw, untrimmed text.
                    if (widget.isMandatory() && widget.isActive()) {
                        // Blank means empty after trimming, so a value of only spaces counts as
                        // missing, and the temp value is cleared.
                        if (fieldTextAreaBig.getText().toString().trim().length() == 0) {
                            widget.setTempValue("");
                            if (isshowInlineErrorMessage) {
                                fieldTextAreaBig.setFocusable(true);
                                fieldTextAreaBig.setError(getString(R.string.field_cannot_empty));
                                isMandaotyFieldsOmited = true;
                            } else {
                                // The toast path passes isSaveClicked on to the controller's toast
                                // call, and the inline path marks the field instead. Either way
                                // the omission flag is raised.
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string
                                        .cannot_be_empty), false, isSaveClicked);
                                isMandaotyFieldsOmited = true;
                            }
                        } else {
                            // The phone rule checks only the trimmed length, which must be 10 to
                            // 20 characters: "98765" (5) fails and "9876543210" (10) passes. The
                            // stored value is the untrimmed text.
                            if (widget.getValidationType().equals("phone")) {
                                int matcherTextAreaBig = fieldTextAreaBig.getText().toString().trim().length();
                                if (matcherTextAreaBig < 10 || matcherTextAreaBig > 20) {
                                    if (isshowInlineErrorMessage) {
                                        fieldTextAreaBig.setFocusable(true);
                                        fieldTextAreaBig.setError("Invalid " + widget.getFieldDisplayName());
                                        valueFormatIsWrong = true;
                                    } else {
                                        // Format-error toasts pass false as the last argument,
                                        // whatever isSaveClicked is.
                                        formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(),
                                                false, false);
                                        valueFormatIsWrong = true;
                                    }
                                } else {
                                    widget.setTempValue(fieldTextAreaBig.getText().toString());
                                }
                            } else {
                                widget.setTempValue(fieldTextAreaBig.getText().toString());
                            }
                        }
                    } else {
                        widget.setTempValue(fieldTextAreaBig.getText().toString());
                    }
                    break;
                case "EditTextBox":
                    // EditTextBox is a compound view found by the order tag; the actual input is
                    // its child with id cet.
                    EditTextFieldView editTextView = (EditTextFieldView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    final EditText fieldEditTextBox = (EditText) editTextView.findViewById(R.id.cet);
                    if (widget.isMandatory() && widget.isActive()) {
                        // Unlike TextAreaBig, an empty mandatory box does not clear the temp
                        // value, so a value set earlier stays on the widget.
                        if ((fieldEditTextBox).getText().toString().trim().length() == 0) {
                            if (isshowInlineErrorMessage) {
                                fieldEditTextBox.setFocusable(true);
                                fieldEditTextBox.setError(getString(R.string.field_cannot_empty));
                                isMandaotyFieldsOmited = true;
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string
                                        .cannot_be_empty), false, isSaveClicked);
                                isMandaotyFieldsOmited = true;
                            }
                        } else {

                            // Same 10-to-20 trimmed-length phone rule as TextAreaBig, also storing
                            // the untrimmed text.
                            if (widget.getValidationType().equals("phone")) {
                                int matcher = fieldEditTextBox.getText().toString().trim().length();
                                if (matcher < 10 || matcher > 20) {
                                    if (isshowInlineErrorMessage) {
                                        fieldEditTextBox.setFocusable(true);
                                        fieldEditTextBox.setError("Invalid " + widget.getFieldDisplayName());
                                        valueFormatIsWrong = true;
                                    } else {
                                        formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(),
                                                false, false);
                                        valueFormatIsWrong = true;
                                    }
                                } else {
                                    widget.setTempValue(fieldEditTextBox.getText().toString());
                                }
                            } else {
                                widget.setTempValue(fieldEditTextBox.getText().toString());
                            }

                        }
                    } else {
                        widget.setTempValue(fieldEditTextBox.getText().toString());
                    }
                    break;
                case "DropDown":
                    try {
                        Spinner fieldDropDown = (Spinner) containerLLView.findViewWithTag(widget.getWidgetOrder());
                        // The empty test reads the text of the selected item, so a blank entry
                        // counts as no choice. Here the active test comes after the mandatory and
                        // empty tests.
                        if (widget.isMandatory() &&
                                fieldDropDown.getSelectedItem().toString().length() == 0
                                && widget.isActive()) {
                            // The error goes on the selected item's view when one exists;
                            // otherwise a toast names the field.
                            if (fieldDropDown.getSelectedView() != null) {
                                ((TextView) fieldDropDown.getSelectedView()).setError(
                                        getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName());
                                isMandaotyFieldsOmited = true;
                            } else {
                                formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " +
                                        widget.getFieldDisplayName(), false, isSaveClicked);
                                isMandaotyFieldsOmited = true;
                            }
                        } else {
                            // Optional, inactive or filled dropdowns store the selected item's
                            // text.
                            widget.setTempValue(fieldDropDown.getSelectedItem().toString());
                        }
                    } catch (Exception e) {
                        // a missing spinner or selection leaves the widget as it is
                    }
                    break;
                case "TextBox":
                    try {
                        EditText fieldTextBox = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());
                        // Unlike the other text widgets, this empty test uses the untrimmed
                        // length, so spaces alone count as a value. An empty mandatory box also
                        // clears the temp value.
                        if (widget.isMandatory() && fieldTextBox.getText().toString().length() == 0
                                && widget.isActive()) {
                            widget.setTempValue("");
                            if (isshowInlineErrorMessage) {
                                fieldTextBox.setFocusable(true);
                                fieldTextBox.setError(getString(R.string.field_cannot_empty));
                                isMandaotyFieldsOmited = true;
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string
                                        .cannot_be_empty), false, isSaveClicked);
                                isMandaotyFieldsOmited = true;
                            }
                        } else {
                            // Validation type "email" is checked with AppUtil.isValidMail, and
                            // "phone" uses the 10-to-20 length rule; any other type stores the
                            // text unchecked.
                            if (widget.getValidationType().equals("email")) {
                                if (!AppUtil.isValidMail(fieldTextBox.getText().toString())) {
                                    // A blank value that fails the mail check is still accepted
                                    // and stored when the widget is not mandatory; otherwise it is
                                    // a format error.
                                    if (fieldTextBox.getText().toString().trim().equals("") && !widget.isMandatory()) {
                                        widget.setTempValue(fieldTextBox.getText().toString());
                                    } else {
                                        if (isshowInlineErrorMessage) {
                                            fieldTextBox.setFocusable(true);
                                            fieldTextBox.setError(getString(R.string.invalid_email));
                                            valueFormatIsWrong = true;
                                        } else {
                                            formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                            valueFormatIsWrong = true;
                                        }
                                    }
                                } else {
                                    widget.setTempValue(fieldTextBox.getText().toString());
                                }
                            } else if (widget.getValidationType().equals("phone")) {
                                // Phone rule again: a trimmed length below 10 or above 20 is a
                                // format error.
                                int matcher = fieldTextBox.getText().toString().trim().length();
                                if (matcher > 20 || matcher < 10) {
                                    if (isshowInlineErrorMessage) {
                                        fieldTextBox.setFocusable(true);
                                        fieldTextBox.setError("Invalid " + widget.getFieldDisplayName());
                                        valueFormatIsWrong = true;
                                    } else {
                                        formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(),
                                                false, false);
                                        valueFormatIsWrong = true;
                                    }
                                } else {
                                    widget.setTempValue(fieldTextBox.getText().toString());
                                }
                            } else {
                                widget.setTempValue(fieldTextBox.getText().toString());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, for example a view of another class under the tag, is
                        // logged and the widget is left as it was.
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;
                case "Radio":
                    // getCheckedRadioButtonId returns -1 when nothing is checked, and
                    // findViewById(-1) returns null, so rbString then stays null.
                    RadioGroup radioGroup = (RadioGroup) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    RadioButton rb = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    String rbString = null;
                    if (rb != null) {
                        rbString = rb.getText().toString();
                    }
                    // A missing mandatory choice always gets a toast; with inline errors on, the
                    // message is also set on the button whose view id is 101.
                    if (widget.isMandatory() && TextUtils.isEmpty(rbString) && widget.isActive()) {
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " "
                                + widget.getFieldDisplayName(), false, isSaveClicked);
                        if (isshowInlineErrorMessage) {
                            ((RadioButton) radioGroup.findViewById(101))
                                    .setError(getString(R.string.radio_option_cannot_be_empty)
                                            + " " + widget.getFieldDisplayName());
                        }
                        isMandaotyFieldsOmited = true;
                    } else {
                        // An optional group with nothing checked stores null as its temp value.
                        widget.setTempValue(rbString);
                    }
                    break;
                case "Checkbox":
                    // Each option's checkbox is tagged "<value>_<order>", so value "Cash" on
                    // widget 4 is found under "Cash_4". The stored list holds the checkbox labels,
                    // not the configured values.
                    ArrayList<String> checkBoxValues = widget.getWidgetValuesArray();
                    ArrayList<String> tempValue = new ArrayList<>();
                    CheckBox field;
                    boolean isCheckboxChecked = false;
                    for (String val : checkBoxValues) {
                        field = (CheckBox) containerLLView.findViewWithTag(val + "_" + widget.getWidgetOrder());
                        // A checkbox that cannot be found is skipped rather than failing the
                        // widget.
                        if (field != null && field.isChecked()) {
                            tempValue.add(field.getText().toString());
                            isCheckboxChecked = true;
                        }
                    }
                    // With nothing checked, the previous temp values are kept. Only the
                    // inline-error mode treats an unchecked mandatory, active group as an error,
                    // and it raises the format flag, so on submit it gives INVALID; the save modes
                    // never flag it.
                    if (isCheckboxChecked) {
                        widget.setTempValues(tempValue);
                    } else {
                        if (isshowInlineErrorMessage && widget.isMandatory() && widget.isActive()) {
                            Toast.makeText(AJIOFormActivity.this, getString(R.string.checkbox_error) + " : " +
                                    widget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                            valueFormatIsWrong = true;
                        }
                    }
                    break;
                case "MiniHashTable":
                    // A hash table is a container of HashView rows tagged "<row>_<order>", each
                    // with a label ctv and an input cet. Visible rows with text become JSON
                    // entries from label to text.
                    LinearLayout hashTableContainer = (LinearLayout) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    // The row count comes from the container's children, so rows must be tagged
                    // from 0 upward without gaps.
                    final int hashChildCount = hashTableContainer.getChildCount();
                    JSONObject jsonObject = new JSONObject();
                    for (int hsrc = 0; hsrc < hashChildCount; hsrc++) {
                        HashView hashView = (HashView) hashTableContainer.findViewWithTag(hsrc + "_" + widget.getWidgetOrder());
                        // Hidden rows are skipped, but each still reaches the temp-value write at
                        // the end of the loop body.
                        if (hashView.getVisibility() == View.VISIBLE) {
                            TextView ctv = (TextView) hashView.findViewById(R.id.ctv);
                            EditText cet = (EditText) hashView.findViewById(R.id.cet);
                            // Example: rows Qty=5 and Rate=2 give {"Qty":"5","Rate":"2"}. An empty
                            // row on an optional table is left out of the JSON.
                            if (cet.getText().toString().trim().length() > 0) {
                                try {
                                    // Both branches add the same entry; row 0 also clears the temp
                                    // value first, and the write after the row then replaces it.
                                    if (hsrc == 0) {
                                        widget.setTempValue("");
                                        jsonObject.put(ctv.getText().toString(), cet.getText().toString());
                                    } else {
                                        jsonObject.put(ctv.getText().toString(), cet.getText().toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (widget.isMandatory()) {
                                if (isshowInlineErrorMessage) {
                                    cet.setFocusable(true);
                                    cet.setError(getString(R.string.field_cannot_empty));
                                } else {
                                    formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R
                                            .string.cannot_be_empty), false, isSaveClicked);
                                }
                                isMandaotyFieldsOmited = true;
                                break;
                            }
                        }
                        // Rewritten after each row, so the final value is the JSON of every row
                        // read. A table with no rows keeps its old temp value.
                        widget.setTempValue(jsonObject.toString());
                    }
                    break;
                case "Date":
                    // Date widgets hold a date text and a time text, and the stored value is
                    // "<date> <time>", so date D with an empty time gives "D ".
                    DateTimeItemView dateTimeItemView = (DateTimeItemView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    TextView fieldDateTv = (TextView) dateTimeItemView.findViewById(R.id.datetv);
                    TextView fieldTimeTv = (TextView) dateTimeItemView.findViewById(R.id.timetv);
                    String dateValue = null;
                    String timeValue = null;
                    if (fieldDateTv != null) {
                        dateValue = fieldDateTv.getText().toString();
                    }
                    if (fieldTimeTv != null) {
                        timeValue = fieldTimeTv.getText().toString();
                    }
                    String dateTimeValue = dateValue + " " + timeValue;
                    // Only a mandatory widget with both parts empty is rejected, and always by
                    // toast; the active state and the inline flag are not consulted.
                    if (widget.isMandatory() && TextUtils.isEmpty(dateValue) && TextUtils.isEmpty(timeValue)) {
                        formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSaveClicked);
                        isMandaotyFieldsOmited = true;
                    } else {
                        widget.setTempValue(dateTimeValue);
                    }
                    break;
                default:
                    break;
            }

            // Status rules applied after each widget. In save mode, a format error gives INVALID
            // and stops, while missing mandatory values alone give INCOMPLETE_AND_SAVED and
            // reading goes on. In submit mode either kind gives INVALID and stops. Example: in
            // save mode, a missing name followed by a bad phone ends as INVALID, because the flags
            // persist.
            if (isSaveClicked && valueFormatIsWrong) {
                status = FormStatus.INVALID;
                break;
            } else if (!isSaveClicked && (valueFormatIsWrong || isMandaotyFieldsOmited)) {
                status = FormStatus.INVALID;
                break;
            } else if (isSaveClicked && (!valueFormatIsWrong && isMandaotyFieldsOmited)) {
                status = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        // A page with no widgets, or with nothing flagged, returns VALID_AND_SAVED.
        return status;
    }

    /**
     * Reached only from the submit path with saveOnlyClick, after the merged string has been
     * stored and the current page restored. It checks the page again in save mode and proceeds
     * only on VALID_AND_SAVED; an incomplete page gets form_data_incomplete and stays open.
     */
    private void handleSaveButtonClick() {
        FormStatus status = handleFormValidation(true, false);
        if (status == FormStatus.VALID_AND_SAVED) {
            // isFromEdit is passed as the last saveFormData argument here, whereas prev and next
            // always pass true.
            formUtil.saveFormData(status, mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            // Disabling Save stops a second tap during the delay from saving again before the
            // activity closes after 1000 ms.
            saveButton.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AJIOFormActivity.this.finish();
                }
            }, 1 * 1000);
        } else {
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Shared by Save and Submit. It checks the current page in submit mode, stores it, merges
     * every stored page in order and turns the widgets into one key-value string. It then either
     * saves the string or asks whether to add more forms, check out or discard; saveOnlyClick
     * selects the save route.
     */
    private void handleSubmitButtonClick(final boolean saveOnlyClick) {
        // Submit mode with inline errors: any blank mandatory field or wrong format gives INVALID.
        final FormStatus status = handleFormValidation(false, true);
        // The status goes onto the template even when invalid, but only a valid page is stored
        // below.
        mTemplateBean.setStatus(status);
        // An invalid page ends here without a further message; the errors and toasts set during
        // validation are the only feedback.
        if (status == FormStatus.VALID_AND_SAVED) {
            mTemplateBean.setWidgets(mFormWidgetList);

            // Each page is stored under the form name, the page number and a type suffix, so form
            // "Visit" on page 2 of a channel form uses "Visit2_TEMPLATE_TEMP_CHANNEL_DATA". These
            // chains compare feedbackFormType by reference and match because onCreate assigns it
            // from the same interned string literals, so a new type must also be assigned from a
            // literal.
            if (feedbackFormType == "BUILDING_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA",
                        mTemplateBean);
            else if (feedbackFormType == "PLACE_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA",
                        mTemplateBean);
            else if (feedbackFormType == "LOCATION_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA",
                        mTemplateBean);
            else if (feedbackFormType == "PLANNED_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA",
                        mTemplateBean);
            else if (feedbackFormType == "OFFICE_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA",
                        mTemplateBean);
            else if (feedbackFormType == "CHANNEL_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA",
                        mTemplateBean);
            else if (feedbackFormType == "LEAD_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA",
                        mTemplateBean);
            else if (feedbackFormType == "FTTXLEAD_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA",
                        mTemplateBean);
            else if (feedbackFormType == "JIOPOI_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA",
                        mTemplateBean);
            else if (feedbackFormType == "JIOPRIME_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA",
                        mTemplateBean);
            else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex
                        + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA", mTemplateBean);
            else if (feedbackFormType == "AJIO_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA",
                        mTemplateBean);
            else if (feedbackFormType == "RVF_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA",
                        mTemplateBean);
            else if (feedbackFormType == "TRENDS_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA",
                        mTemplateBean);


            // Copy of the current page's widgets, used to put the page back whenever the submit
            // stops early.
            ArrayList<FormWidget> currentPageWidgets = new ArrayList<>(mFormWidgetList);
            // The field list itself is emptied and reused to collect the widgets of every page.
            mFormWidgetList.clear();
            boolean isFormIncompletemsg = false;
            int formIncompleteIndex = 0;
            String errorMsg = "";
            FormTemplateResponse.FormTemplate formTemplatedata = null;
            // Pages are read back from SPref in order from 1 to getFormPages(), each under the
            // same key scheme as above, so every page must have been stored before submit. The
            // current page was stored just above.
            for (int i = 1; i <= formObj.getFormPages(); i++) {
                if (feedbackFormType == "BUILDING_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_BUILDING_DATA");
                else if (feedbackFormType == "PLACE_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_PLACE_DATA");
                else if (feedbackFormType == "LOCATION_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_LOCATION_DATA");
                else if (feedbackFormType == "PLANNED_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_PLANNED_DATA");
                else if (feedbackFormType == "OFFICE_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_OFFICE_DATA");
                else if (feedbackFormType == "CHANNEL_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_CHANNEL_DATA");
                else if (feedbackFormType == "LEAD_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_LEAD_DATA");
                else if (feedbackFormType == "FTTXLEAD_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                else if (feedbackFormType == "JIOPOI_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_JIOPOI_DATA");
                else if (feedbackFormType == "JIOPRIME_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_JIOPRIME_DATA");
                else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                    else if (feedbackFormType == "AJIO_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_AJIO_DATA");

                else if (feedbackFormType == "RVF_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_RVF_DATA");
                    else if (feedbackFormType == "TRENDS_DETAILS")
                    formTemplatedata = SPref.getFormTemplateTempData(formObj.getFormName() + i +
                            "_TEMPLATE_TEMP_TRENDS_DATA");


                // Only valid pages are merged. An invalid or incomplete page records its number
                // and name, and when several fail, the last one is reported.
                if (formTemplatedata.getStatus() == FormStatus.VALID_AND_SAVED) {
                    int order = 0;
                    ArrayList<FormWidget> tempList = new ArrayList<>();
                    // Page 1 keeps its orders, and later pages are renumbered after the widgets
                    // merged so far. Example: with 4 widgets from page 1, page 2's three widgets
                    // get orders 5, 6 and 7.
                    if (i == 1) {
                        tempList.addAll(formTemplatedata.getWidgets());
                    } else {
                        order = mFormWidgetList.size() + 1;
                        for (FormWidget fw : formTemplatedata.getWidgets()) {
                            fw.setWidgetOrder(order);
                            order++;
                        }
                        tempList.addAll(formTemplatedata.getWidgets());
                    }
                    // Widgets are appended in page order, so the key-value string below follows
                    // page order and then widget order.
                    mFormWidgetList.addAll(tempList);
                } else {
                    isFormIncompletemsg = true;
                    formIncompleteIndex = i;
                    errorMsg = formTemplatedata.getTemplateName() + " is incomplete";
                }
            }

            // An incomplete page stops the submit and offers to jump to it; until showForm
            // reloads, mFormWidgetList holds the merged valid pages.
            if (isFormIncompletemsg) {
                showIncompleteFormErrorMessage(errorMsg, formIncompleteIndex);
            } else {

                // form data as key-value pairs
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                // The business-type entry comes first. LinkedHashMap keeps insertion order, and a
                // repeated key keeps its first position but takes the newer value.
                map.put(getString(R.string.key_business_type), formObj.getDisplayName());
                int count = 0;
                for (FormWidget widget : mFormWidgetList) {
                    // Table widgets, both MiniHashTable and MiniTagTable with any case, expand
                    // into one entry per configured value instead of a single entry.
                    if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable") || widget.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
                        // count only feeds these verbose log lines.
                        count = count + 1;
                        Log.v("Counter 1 ", count+"");
                        try {
                            ArrayList<String> arrayList = widget.getWidgetValuesArray();
                            String str = widget.getTempValue();
                            JSONObject jsonObject = null;
                            // The temp value holds the JSON written during validation; an empty
                            // one leaves jsonObject null.
                            if (!TextUtils.isEmpty(str)) {
                                jsonObject = new JSONObject(str);
                            }
                            for (int i = 0; i < arrayList.size(); i++) {
                                if (jsonObject == null) {
                                    // Each configured value gets one entry, keyed "<display name>
                                    // <value>". For example, name "Stock *" and value "Qty" give
                                    // "Stock Qty". With no stored JSON every entry is "".
                                    // A value that is missing from the JSON also gives "".
                                    map.put(widget.getFieldDisplayName().replace(" *", "") + " " + arrayList.get(i), "");
                                } else {
                                    map.put(widget.getFieldDisplayName().replace(" *", "") + " " + arrayList.get(i), jsonObject.optString(arrayList.get(i).toString(), ""));
                                }
                            }
                        } catch (Exception e) {
                            // An exception such as malformed JSON is logged, and the entries added
                            // before it stay in the map.
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    } else if (widget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                        count = count + 1;
                        Log.v("Counter 2 ", count+"");
                        try {
                            // Checkboxes join their checked labels with commas under the field
                            // name.
                            ArrayList<String> arrayList = widget.getTempValues();
                            StringBuilder sb = null;
                            if (arrayList != null && arrayList.size() > 0) {
                                sb = new StringBuilder();
                                for (String value : arrayList) {
                                    sb.append(value);
                                    sb.append(",");
                                }
                            }
                            // The trailing comma is cut, so labels A and B build "A,B," and store
                            // "A,B". No checked labels store "".
                            if (sb != null) {
                                map.put(widget.getFieldDisplayName().replace(" *", ""),
                                        sb.toString().substring(0, sb.length() - 1));
                            } else {
                                map.put(widget.getFieldDisplayName().replace(" *", ""), "");
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    } else {
                        count = count + 1;
                        Log.v("Counter 3 ", count+"");
                        // Every other widget stores its temp value, or "" when it is null or
                        // empty, under the display name without " *".
                        if (TextUtils.isEmpty(widget.getTempValue())) {
                            map.put(widget.getFieldDisplayName().replace(" *", ""), "");
                        } else
                            map.put(widget.getFieldDisplayName().replace(" *", ""), widget.getTempValue());
                    }
                }

                // The last known coordinates are read now and captured by the dialog listeners for
                // checkout.
                final double lat = SPref.getLastLatitude();
                final double lng = SPref.getLastLongitude();
                // An invalid last location stops the submit with a toast and restores the current
                // page's widgets.
                if (!AppUtil.checkLastLocationValidity()) {
                    showLastLocationInvalidMessageToast(AJIOFormActivity.this, true);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                    return;
                }
                // The map becomes the single string that is stored per form and sent at checkout.
                final String outString = AppUtil.convertFormDataInKeyValuePair(map);
                // The size limit is read from SPref under KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE; a
                // longer string stops the submit and restores the page.
                if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(AJIOFormActivity.this, getString(R.string.comment_size_exceed));
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                    return;
                }
                // Save route: the string is stored under "<type>-<display name>", then the current
                // page is restored before handleSaveButtonClick checks it again. The saved-forms
                // list is not changed on this route.
                if (saveOnlyClick) {
                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(currentPageWidgets);
                    handleSaveButtonClick();
                    return;
                }

                // AJIO forms (visit type 12) offer no further forms before checkout
                boolean finalFlag = true;
                // Three tests, checked in order: the form's display name equals the option_ajio
                // text, poB has type 12, or the planned store has beat-store type 12. Any of them
                // selects the no-more-forms dialog.
                if (formObj.getDisplayName().equals(getString(R.string.option_ajio))) {
                    finalFlag = false;
                } else if (poB != null && poB.getType() == 12) {
                    finalFlag = false;
                } else if (storeInfo != null && storeInfo.getBeatStoreType() == 12) {
                    finalFlag = false;
                }


                // finalFlag true shows the three-choice alert: more forms, checkout, or discard.
                if (finalFlag) {

                    // The alert takes three listeners, for more forms, checkout and discard. Each
                    // dismisses the dialog when the clicked view's tag holds it.
                    AppUtil.showFormSubmitConfirmAlert(AJIOFormActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The current form's string is stored under "<type>-<display
                                    // name>" so that a later checkout can join it.
                                    SPref.setString(feedbackFormType + "-" +
                                            formObj.getDisplayName(), outString);

                                    // add out form data to shared preference
                                    if (!isFromEdit) {
                                        // The saved-forms list is a comma-separated string of
                                        // display names under "<type>-val", so "Survey" plus a new
                                        // "Stock" becomes "Survey,Stock". An empty list gets no
                                        // leading comma.
                                        String val = SPref.getString(feedbackFormType + "-val");
                                        StringBuilder newFormButtValue = new StringBuilder(val);
                                        if (!newFormButtValue.toString().equals("")) {
                                            newFormButtValue.append(",");
                                        }
                                        SPref.setString(feedbackFormType + "-val", newFormButtValue
                                                .append(formObj.getDisplayName()).toString());
                                    }

                                    // Check in to more forms
                                    Intent intent = new Intent();
                                    Bundle b = new Bundle();
                                    // KEY_MORE_FLAG tells the caller to open more forms, and
                                    // KEY_FEEDBACKFORM_TYPE tells it which type they belong to.
                                    b.putBoolean("KEY_MORE_FLAG", true);
                                    b.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);
                                    if (poB != null) {
                                        // poB types 1, 3, 8, 4, 9, 10, 11, 16, 12, 17 and 13 each
                                        // map to their own *_OBJ key; any other type adds no
                                        // object to the bundle.
                                        if (poB.getType() == 1) {
                                            b.putSerializable("CHANNEL_OBJ", poB);
                                        } else if (poB.getType() == 3) {
                                            b.putSerializable("OFFICE_OBJ", poB);
                                        } else if (poB.getType() == 8) {
                                            b.putSerializable("BUILDING_OBJ", poB);
                                        } else if (poB.getType() == 4) {
                                            b.putSerializable("LEAD_OBJ", poB);
                                        } else if (poB.getType() == 9) {
                                            b.putSerializable("FTTXLEAD_OBJ", poB);
                                        } else if (poB.getType() == 9) {
                                            b.putSerializable("FTTXLEAD_OBJ", poB);
                                        } else if (poB.getType() == 10) {
                                            b.putSerializable("JIOPOI_OBJ", poB);
                                        } else if (poB.getType() == 11) {
                                            b.putSerializable("JIOPRIME_OBJ", poB);
                                        } else if (poB.getType() == 16) {
                                            b.putSerializable("ENTERPRISEBUILDING_OBJ", poB);
                                        } else if (poB.getType() == 12) {
                                            b.putSerializable("AJIO_OBJ", poB);
                                        }else if (poB.getType() == 17) {
                                            b.putSerializable("RVF_OBJ", poB);

                                        }else if (poB.getType() == 13) {
                                            b.putSerializable("TRENDS_OBJ", poB);

                                        }

                                    } else if (placeX != null) {
                                        // Without poB, the first non-null of place, location and
                                        // planned store is sent, each under its own key.
                                        b.putSerializable("PLACE_OBJ", placeX);
                                    } else if (locationX != null) {
                                        b.putSerializable("LOCATION_OBJ", locationX);
                                    } else if (storeInfo != null) {
                                        b.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                                    }
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog d = (Dialog) v.getTag();
                                        d.dismiss();
                                    }
                                    intent.putExtras(b);
                                    // FORM_MORE_RESPONSE_CODE tells the caller to continue with
                                    // more forms, and the activity then finishes.
                                    setResult(AppConstants.FORM_MORE_RESPONSE_CODE, intent);
                                    finish();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Checkout from forms
                                    String val = SPref.getString(feedbackFormType + "-val");
                                    // Joins this form's string with every other saved form's
                                    // string, using "~" as the separator. Example: list
                                    // "Survey,Stock", current form Survey with string S and stored
                                    // Stock string T give "S~T".
                                    String[] temp = val.split(",");
                                    StringBuilder temVal = new StringBuilder(outString);
                                    for (int i = 0; i < temp.length; i++) {
                                        if (temp[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                        temVal.append("~");
                                        String s = SPref.getString(feedbackFormType + "-" + temp[i]);
                                        temVal.append(s);
                                    }
                                    String str = temVal.toString();
                                    // If the last appended stored string is empty, the text ends
                                    // in "~" and that one character is dropped, so "S~" becomes
                                    // "S".
                                    if (str.charAt(str.length() - 1) == '~') {
                                        str = str.substring(0, str.length() - 1);
                                    }
                                    // Planned beats check out through checkOutPlannedBeat with the
                                    // captured coordinates; every other type goes through
                                    // checkOutSelfBeat with a target bean.
                                    if (feedbackFormType == "PLANNED_DETAILS")
                                        formUtil.checkOutPlannedBeat(storeInfo, str, lat, lng);
                                    else {
                                        BaseBean beanObj;
                                        // poB is passed only when its type is one of the listed
                                        // values; any other type sends null.
                                        if (poB != null) {
                                            if (poB.getType() == 1) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 3) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 4) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 8) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 9) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 10) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 11) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 16) {
                                                beanObj = poB;
                                            }
                                            else if (poB.getType() == 12) {
                                                beanObj = poB;
                                            }
                                            else if (poB.getType() == 17) {
                                                beanObj = poB;
                                            }
                                            else if (poB.getType() == 13) {
                                                beanObj = poB;
                                            }
                                            else {
                                                beanObj = null;
                                            }
                                        } else if (placeX != null) {
                                            beanObj = placeX;
                                        } else if (locationX != null) {
                                            beanObj = locationX;
                                        } else if (storeInfo != null) {
                                            beanObj = storeInfo;
                                        } else {
                                            beanObj = null;
                                        }
                                        // The controller's return value is compared with 101; on
                                        // any other value the current page is put back below.
                                        int ret = formUtil.checkOutSelfBeat(AJIOFormActivity.this, str, lat, lng, beanObj);
                                        if (ret != 101)
                                            if (formIndex != 1) {
                                                // Each branch reads the current page from its type's
                                                // key and refills mFormWidgetList, which is then set
                                                // on the template.
                                                if (feedbackFormType == "CHANNEL_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "PLANNED_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "OFFICE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "BUILDING_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "PLACE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_PLACE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "LOCATION_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "LEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_LEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "AJIO_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_AJIO_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());

                                                }
                                                else if (feedbackFormType == "RVF_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_RVF_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());

                                                }
                                                else if (feedbackFormType == "TRENDS_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_TRENDS_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());

                                                }


                                                mTemplateBean.setWidgets(mFormWidgetList);
                                            }
                                    }
                                    // The checkout listener leaves the activity open; closing
                                    // follows from the network result handled in handleEvent.
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog d = (Dialog) v.getTag();
                                        d.dismiss();
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // discard current form
                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                        // Discard keeps the activity open and puts the current
                                        // page's stored widgets back in place of the merged list;
                                        // nothing is checked out or returned.
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_PLANNED_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_OFFICE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_BUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "PLACE_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_PLACE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_LOCATION_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "LEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_LEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    }else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    }else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    }else if (feedbackFormType == "AJIO_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_AJIO_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    }
                                    else if (feedbackFormType == "RVF_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_RVF_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    }
                                    else if (feedbackFormType == "TRENDS_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_TRENDS_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    }
                                    // The template gets the restored list so that a later save or
                                    // submit starts from the current page alone.
                                    mTemplateBean.setWidgets(mFormWidgetList);
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog d = (Dialog) v.getTag();
                                        d.dismiss();
                                    }
                                }
                            }
                    );
                }

                else {
                    // The no-more-forms alert has only checkout and discard listeners, using the
                    // same logic as the checkout and discard listeners above.
                    AppUtil.showNoMoreFormSubmitConfirmAlert(AJIOFormActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Checkout from forms
                                    String val = SPref.getString(feedbackFormType + "-val");
                                    // Same "~" join as above: the current form's string comes
                                    // first, then each other listed form's stored string.
                                    String[] temp = val.split(",");
                                    StringBuilder temVal = new StringBuilder(outString);
                                    for (int i = 0; i < temp.length; i++) {
                                        if (temp[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                                        temVal.append("~");
                                        String s = SPref.getString(feedbackFormType + "-" + temp[i]);
                                        temVal.append(s);
                                    }
                                    String str = temVal.toString();
                                    // A trailing "~" left by an empty last stored string is
                                    // dropped, as in the three-choice alert.
                                    if (str.charAt(str.length() - 1) == '~') {
                                        str = str.substring(0, str.length() - 1);
                                    }
                                    // Planned beats use checkOutPlannedBeat; every other type uses
                                    // checkOutSelfBeat with the bean chosen below.
                                    if (feedbackFormType == "PLANNED_DETAILS")
                                        formUtil.checkOutPlannedBeat(storeInfo, str, lat, lng);
                                    else {
                                        // Same target choice as above: poB for the listed types,
                                        // then place, location or planned store, or null.
                                        BaseBean beanObj;
                                        if (poB != null) {
                                            if (poB.getType() == 1) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 3) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 4) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 8) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 9) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 10) {
                                                beanObj = poB;
                                            }  else if (poB.getType() == 11) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 16) {
                                                beanObj = poB;
                                            } else if (poB.getType() == 12) {
                                                beanObj = poB;
                                            }
                                            else if (poB.getType() == 17) {
                                                beanObj = poB;
                                            }
                                            else if (poB.getType() == 13) {
                                                beanObj = poB;
                                            }
                                            else {
                                                beanObj = null;
                                            }
                                        } else if (placeX != null) {
                                            beanObj = placeX;
                                        } else if (locationX != null) {
                                            beanObj = locationX;
                                        } else if (storeInfo != null) {
                                            beanObj = storeInfo;
                                        } else {
                                            beanObj = null;
                                        }
                                        // On any return other than 101, a page after the first is
                                        // restored from SPref below.
                                        int ret = formUtil.checkOutSelfBeat(AJIOFormActivity.this, str, lat, lng, beanObj);
                                        if (ret != 101)
                                            if (formIndex != 1) {
                                                // Each branch reads the current page from its type's
                                                // key and replaces the merged list with it.
                                                if (feedbackFormType == "CHANNEL_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "PLANNED_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "OFFICE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "BUILDING_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "PLACE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_PLACE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "LOCATION_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "LEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_LEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());
                                                } else if (feedbackFormType == "AJIO_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_AJIO_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());

                                                }
                                                else if (feedbackFormType == "RVF_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_RVF_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());

                                                }

                                                else if (feedbackFormType == "TRENDS_DETAILS") {
                                                    FormTemplateResponse.FormTemplate remainigFormData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                            + "_TEMPLATE_TEMP_TRENDS_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(remainigFormData.getWidgets());

                                                }

                                                // The restored list is set on the template so that a
                                                // retry starts from the current page.
                                                mTemplateBean.setWidgets(mFormWidgetList);
                                            }
                                    }
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog d = (Dialog) v.getTag();
                                        d.dismiss();
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // discard current form
                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                        // Discard restores the current page from its stored key
                                        // and leaves the activity open.
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_PLANNED_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_OFFICE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_BUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "PLACE_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_PLACE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_LOCATION_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "LEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_LEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    }else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    }else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    }else if (feedbackFormType == "AJIO_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_AJIO_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    }
                                    else if (feedbackFormType == "RVF_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_RVF_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    }
                                    else if (feedbackFormType == "TRENDS_DETAILS") {
                                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                                + "_TEMPLATE_TEMP_TRENDS_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(data.getWidgets());
                                    }


                                    // Setting the list back on the template ends the discard; the
                                    // dialog is then closed.
                                    mTemplateBean.setWidgets(mFormWidgetList);
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog d = (Dialog) v.getTag();
                                        d.dismiss();
                                    }
                                }
                            }
                    );
                }

            }
        }
    }

    /**
     * Shows the incomplete-page error, and confirming moves to that page. The page changes only
     * when the button's tag holds the dialog, because the switch sits inside that check.
     */
    private void showIncompleteFormErrorMessage(String errorMessage, final int formNo) {
        AppUtil.errorDialog(AJIOFormActivity.this,
                mResources.getString(R.string.alert_title), errorMessage,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog d = (Dialog) v.getTag();
                            d.dismiss();
                            // Example: if page 2 of 3 was incomplete, formIndex becomes 2, the
                            // controller selects page 2, and showForm rebuilds it with Prev and
                            // Next.
                            formIndex = formNo;
                            formUtil.changeFormData(formIndex);
                            showForm();
                        }
                    }
                }, null, true);
    }


    /**
     * Back behaves like the close icon: leave through the controller when the page is saved,
     * otherwise show its exit warning.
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
     * After the base teardown, drops the factory reference and empties and releases the widget
     * list.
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

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity with the UI state machine singleton only when none is attached
        // yet; an existing statMachineObj keeps its current activity.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        // The soft keyboard is kept hidden each time the activity resumes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }

    /**
     * Handles engine responses after the base class. evtid selects the response kind, and evtdata
     * is expected to be an ApiPacket; any exception, including a failed cast, dismisses the
     * progress dialog and is printed.
     */
    @Override
    public void handleEvent(int evtid, Object evtdata) {
        super.handleEvent(evtid, evtdata);
        try {
            // A null packet means no data, so progress is dismissed and a toast is shown.
            if (evtdata == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
                return;
            }
            // Every packet's request time and app version checks run before the event-specific
            // handling.
            showNetworkSlowMessage(((ApiPacket) evtdata).requestTime);
            checkAppUpdatedVersion(this, (ApiPacket) evtdata);
            switch (evtid) {
                // Case 22 carries a LocationStatusResponse; respcode 100 is examined here, and any
                // other code goes to checkResponse.
                case 22:
                    dismissProgressDialogue();
                    ApiPacket apiObj = (ApiPacket) evtdata;
                    if (apiObj.respcode == 100) {
                        LocationStatusResponse beanObj = (LocationStatusResponse) apiObj.respBean;
                        if (beanObj == null || beanObj.getResult() == null) {
                            CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                            return;
                        }
                        if (beanObj.getResult().getLocation() != null) {
                            GeoLocation loc = beanObj.getResult().getLocation();
                            double latValue = loc.getLat();
                            double lngValue = loc.getLng();
                            // A position of exactly (0.0, 0.0) counts as not found.
                            if (latValue == 0.0 && lngValue == 0.0) {
                                CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                            } else {
                                CustomToast.showToast(this, getString(R.string.unified_loc_found));
                            }
                        } else {
                            CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                        }
                    } else {
                        checkResponse(apiObj.respcode, "", false);
                    }
                    break;
                // Case 9 reads a ReminderValidityResponse; here only the bean's status is tested,
                // not the respcode.
                case 9:
                    dismissProgressDialogue();
                    ApiPacket apiObj1 = (ApiPacket) evtdata;
                    ReminderValidityResponse bean1 = (ReminderValidityResponse) apiObj1.respBean;
                    // Status 5050 asks for confirmation: yes repeats the planned-beat checkout
                    // with the controller's previous data, and no only closes the dialog.
                    if(bean1!=null && bean1.getStatus()==5050)
                    {
                        final Dialog dialog = new Dialog(AJIOFormActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_sndchck);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(true);

                        // The message shows the last stored coordinates and the EMPLOYEE_ID value
                        // from SPref.
                        String message = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" " +
                                "\nby " + SPref.getString("EMPLOYEE_ID") + "  " +
                                "\nis from outside JC/JP boundary. \n" +
                                "\nFor this check in/out" +
                                "\n1. Attendance will not be captured" +
                                "\n2. Claim will not be allowed for travel done" +
                                "\n\nAre you sure you want to continue  ?";

                        ((TextView) dialog.findViewById(R.id.msg)).setText(message);

                        dialog.show();

                        dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                formUtil.checkOutPlannedBeatWithPreviousData();

                            }
                        });
                        dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }

                    else {

                        // Otherwise the stored form data for this type is cleared, the reminder
                        // visit count grows by one when the result is valid for reminder, and the
                        // whole packet is returned with RESULT_OK and a refresh flag.
                        AppUtil.clearFormData(feedbackFormType);

                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle b = new Bundle();
                        ApiPacket apiObj2 = (ApiPacket) evtdata;
                        ReminderValidityResponse bean = (ReminderValidityResponse) apiObj2.respBean;
                        if (bean != null && bean.getResult() != null) {
                            if (bean.getResult().getIsValidForReminder() == 1) {
                                int count = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                count++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", count);
                            }
                        }

                        b.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", apiObj2);
                        intent.putExtras(b);
                        setResult(RESULT_OK, intent);
                        // backButtonClick runs after setResult, so the result is in place before
                        // the controller's back handling.
                        formUtil.backButtonClick();

                    }

                    break;
                case 142:
                    // Case 142 reads a ReminderResponse. The current page is restored before the
                    // status is read, so the widgets return to the single page whatever the
                    // outcome.
                    apiObj = (ApiPacket) evtdata;
                    // restore the current page's widgets from the saved template data
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                    } else if (feedbackFormType == "JIOPOI_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                + "_TEMPLATE_TEMP_JIOPOI_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                    } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                    } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                    } else if (feedbackFormType == "AJIO_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                + "_TEMPLATE_TEMP_AJIO_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                    } else if (feedbackFormType == "RVF_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                + "_TEMPLATE_TEMP_RVF_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                    } else if (feedbackFormType == "TRENDS_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex
                                + "_TEMPLATE_TEMP_TRENDS_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                    }
                    // The template gets the restored list before any status branch runs.
                    mTemplateBean.setWidgets(mFormWidgetList);
                    // Only respcode 100 is examined; any other value just dismisses progress.
                    if (apiObj.respcode == 100) {
                        ReminderResponse bean = (ReminderResponse) apiObj.respBean;
                        // On 5001 the self counter is updated for this type, the report id from
                        // the result drives the image upload, and the reminder count grows when
                        // the result is valid for reminder.
                        if (bean.getStatus() == 5001) {
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int id = bean.getResult().getReportId();
                            if (bean.getResult().getIsValidForReminder() == 1) {
                                int count = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                count++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", count);
                            }
                            String imagePath = null;
                            // The upload request gets the report id now; its image fields are
                            // filled only when a stored image exists.
                            ImageUploadRequest uploadImage = new ImageUploadRequest();
                            uploadImage.setReportId(id);
                            // Each type marks its image-table row with its own code, clears its
                            // stored object details and fetches the image bean. These codes differ
                            // from the poB types: CHANNEL_DETAILS uses 3 here while its poB type
                            // is 1.
                            if (feedbackFormType == "JIOPOI_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(12, id, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(id, poB.getPartnerPrmId(), 12);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imagePath = imgBean.getImagePath();
                                    uploadImage.setImageNote(imgBean.getNote());
                                    uploadImage.setLocalImagePath(imgBean.getImagePath());
                                    uploadImage.setImageType(imgBean.getImageType());
                                    // The image file is sent as a Base64 string built from its
                                    // local path.
                                    uploadImage.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            }


                            else if (feedbackFormType == "AJIO_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(14, id, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("AJIO_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(id, poB.getPartnerPrmId(), 14);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imagePath = imgBean.getImagePath();
                                    uploadImage.setImageNote(imgBean.getNote());
                                    uploadImage.setLocalImagePath(imgBean.getImagePath());
                                    uploadImage.setImageType(imgBean.getImageType());
                                    uploadImage.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            }


                            else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(13, id, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(id, poB.getPartnerPrmId(), 13);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imagePath = imgBean.getImagePath();
                                    uploadImage.setImageNote(imgBean.getNote());
                                    uploadImage.setLocalImagePath(imgBean.getImagePath());
                                    uploadImage.setImageType(imgBean.getImageType());
                                    uploadImage.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            }else if (feedbackFormType == "TRENDS_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(15, id, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("TRENDS_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(id, poB.getPartnerPrmId(), 15);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imagePath = imgBean.getImagePath();
                                    uploadImage.setImageNote(imgBean.getNote());
                                    uploadImage.setLocalImagePath(imgBean.getImagePath());
                                    uploadImage.setImageType(imgBean.getImageType());
                                    uploadImage.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            }


                            else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(16, id, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(id, poB.getPartnerPrmId(), 16);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imagePath = imgBean.getImagePath();
                                    uploadImage.setImageNote(imgBean.getNote());
                                    uploadImage.setLocalImagePath(imgBean.getImagePath());
                                    uploadImage.setImageType(imgBean.getImageType());
                                    uploadImage.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            }  else if (feedbackFormType == "PLACE_DETAILS") {
                                // Place rows are keyed by place id, and location rows use an empty
                                // id.
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, id, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(id, placeX.getPlace_id(), 2);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imagePath = imgBean.getImagePath();
                                    uploadImage.setImageNote(imgBean.getNote());
                                    uploadImage.setLocalImagePath(imgBean.getImagePath());
                                    uploadImage.setImageType(imgBean.getImageType());
                                    uploadImage.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, id, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(id, "", 8);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imagePath = imgBean.getImagePath();
                                    uploadImage.setImageNote(imgBean.getNote());
                                    uploadImage.setLocalImagePath(imgBean.getImagePath());
                                    uploadImage.setImageType(imgBean.getImageType());
                                    uploadImage.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, id, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(id, poB.getPartnerPrmId(), 7);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imagePath = imgBean.getImagePath();
                                    uploadImage.setImageNote(imgBean.getNote());
                                    uploadImage.setLocalImagePath(imgBean.getImagePath());
                                    uploadImage.setImageType(imgBean.getImageType());
                                    uploadImage.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, id, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(id, poB.getPartnerPrmId(), 3);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imagePath = imgBean.getImagePath();
                                    uploadImage.setImageNote(imgBean.getNote());
                                    uploadImage.setLocalImagePath(imgBean.getImagePath());
                                    uploadImage.setImageType(imgBean.getImageType());
                                    uploadImage.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, id, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(id, poB.getPartnerPrmId(), 5);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imagePath = imgBean.getImagePath();
                                    uploadImage.setImageNote(imgBean.getNote());
                                    uploadImage.setLocalImagePath(imgBean.getImagePath());
                                    uploadImage.setImageType(imgBean.getImageType());
                                    uploadImage.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, id, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(id, poB.getPartnerPrmId(), 6);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imagePath = imgBean.getImagePath();
                                    uploadImage.setImageNote(imgBean.getNote());
                                    uploadImage.setLocalImagePath(imgBean.getImagePath());
                                    uploadImage.setImageType(imgBean.getImageType());
                                    uploadImage.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(9, id, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                BeatImage imgBean = formUtil.getSelfReportInImageBean(id, poB.getPartnerPrmId(), 9);
                                if (imgBean != null && imgBean.getImagePath() != null) {
                                    imagePath = imgBean.getImagePath();
                                    uploadImage.setImageNote(imgBean.getNote());
                                    uploadImage.setLocalImagePath(imgBean.getImagePath());
                                    uploadImage.setImageType(imgBean.getImageType());
                                    uploadImage.setImageStream(AppUtil.createBase64FromFile(imgBean.getImagePath()));
                                }
                            }

                            // With an image path, request 143 uploads it. Progress is dismissed
                            // unless addEngineRequest returns 101, and the screen stays open for
                            // the upload response in case 143.
                            if (!TextUtils.isEmpty(imagePath)) {
                                if (baseEngObj.addEngineRequest(143, uploadImage) != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);
                            } else {
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();
                            }
                        }
                        // User from outside JC/JP
                        else if (bean.getStatus() == 5050) {

                            // Same confirmation dialog as in case 9, but yes repeats the self-beat
                            // checkout with the controller's previous data.
                            final Dialog dialog = new Dialog(AJIOFormActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);

                            String message = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" " +
                                    "\nby " + SPref.getString("EMPLOYEE_ID") + "  " +
                                    "\nis from outside JC/JP boundary. \n" +
                                    "\nFor this check in/out" +
                                    "\n1. Attendance will not be captured" +
                                    "\n2. Claim will not be allowed for travel done" +
                                    "\n\nAre you sure you want to continue  ?";

                            ((TextView) dialog.findViewById(R.id.msg)).setText(message);

                            dialog.show();

                            dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    formUtil.checkOutSelfBeatWithPreviousData();

                                }
                            });
                            dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                        } else if (bean.getStatus() == 5023 || bean.getStatus() == 5022) {
                            // Status 5023 or 5022 shows a session-timeout dialog whose button logs
                            // out.
                            dismissProgressDialogue();
                            AppUtil.errorDialog(AJIOFormActivity.this, mResources.getString(R.string
                                            .alert_title), mResources.getString(R
                                            .string.session_timedout),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog d = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(AJIOFormActivity.this, false);
                                                d.dismiss();
                                            }
                                        }
                                    }, null, true);
                        }

                        else if (bean.getStatus() == 5007) {
                            // 5007 shows a checkout failure toast; any other status shows the
                            // server's message.
                            dismissProgressDialogue();
                            CustomToast.showToast(this, getResources().getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, bean.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                    break;

                // Case 143 is the image upload response: on 5001 the local image record for the
                // request's report id is deleted, and the refresh result is set before leaving.
                case 143:
                    dismissProgressDialogue();
                    apiObj = (ApiPacket) evtdata;
                    // A respcode other than 100 ends the case after progress is dismissed, leaving
                    // the screen open.
                    if (apiObj.respcode != 100) {
                        break;
                    }
                    StringResultResponse bean = (StringResultResponse) apiObj.respBean;
                    if (bean.getStatus() == 5001) {
                        // The report id is read back from the request bean, so the packet must
                        // carry the ImageUploadRequest sent in case 142.
                        int reportId = ((ImageUploadRequest) apiObj.reqBean).getReportId();
                        formUtil.deleteSelfReportImageDetail(reportId);
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    } else if (bean.getStatus() == 5023 || bean.getStatus() == 5022) {
                        // 5023 or 5022 again leads to the session-timeout dialog and logout.
                        AppUtil.errorDialog(AJIOFormActivity.this,
                                mResources.getString(R.string.alert_title), mResources.getString(R
                                        .string.session_timedout),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog d = (Dialog) v.getTag();
                                            AppUtil.logoutActivity(AJIOFormActivity.this, false);
                                            d.dismiss();
                                        }
                                    }
                                }, null, true);
                    } else {
                        CustomToast.showToast(this, bean.getMessage());
                    }
                    break;
                // Other events only dismiss progress.
                default:
                    dismissProgressDialogue();
                    break;
            }
        } catch (Exception e) {
            // Progress is dismissed so that a failed handler does not leave the dialog on screen.
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }
}
