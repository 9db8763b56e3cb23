/*
 * Shows a two-page feedback form for an HNI business. The form is built at run time from templates
 * that the FeedbackFormController in formUtil supplies, and on submit the answers are checked out
 * against the visited place, location, store or planner record. onCreate decides the form type
 * from whichever intent extra is present, and initCreate renders page 1 into containerLLView
 * inside the scroll view. Radio buttons on page 1 set currentHNIType, which decides which fixed
 * widget indices are visible and mandatory on both pages. handleFormValidation copies each view's
 * input into its FormWidget temp value. Save and submit store each page's template in SPref under
 * a per-page key, merge both pages' widgets into one key/value string, and then either store it or
 * hand it to the controller's check-out; server replies come back through handleEvent.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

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
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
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
import reliance.jiobeatplannerx.views.HashView;
import reliance.jiobeatplannerx.views.CustomToast;

import app.config.AppConstants;
import app.config.FormStatus;

/**
 * Activity whose widget list, page number and HNI type are shared mutable state across the click
 * listeners, the page builders and the network callback, all of which run on the UI thread.
 */
public class HNIFeedbackFormActivity extends BaseActivity {

    /**
     * Page numbers held in currentForm. They are also passed to formUtil.changeFormData and
     * concatenated as a digit into SPref keys, so page 1 and page 2 of one form name are stored
     * under keys that differ only in that digit.
     */
    private final int FORM1 = 1;
    private final int FORM2 = 2;
    private final String TAG = HNIFeedbackFormActivity.class.getSimpleName();
    private DynamicUiFactory mGenerateDynUIObj = null;
    private Button saveButton;
    private Button submitButton;
    private Button prevButton;
    private Button nextButton;
    /**
     * Starts on page 1. onCreate passes this starting value into the FeedbackFormController
     * constructor before initCreate renders anything.
     */
    int currentForm = 1;
    TextView info = null;
    TextView close = null;
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Codes for the four HNI sub-types kept in currentHNIType. Each code matches one radio button
     * id on page 1: CA to 101, TP to 102, SMB to 103 and INDIVIDUAL to 104.
     */
    public static int CA = 1;
    public static int TP = 2;
    public static int SMB = 3;
    public static int INDIVIDUAL = 4;
    ScrollView scrollView;
    LinearLayout form_template_save_submit_ll;
    /**
     * Widgets of the page on screen, sorted by their order. The show*Form methods reach into it by
     * fixed index. After a successful save or submit merge it briefly holds both pages' widgets
     * until restoreCurrentFormWidgets or a reload from SPref puts the current page back.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * One container reused for both pages. Both pages tag their input views with small integers
     * starting at 1, so it must be emptied before the next page is built, or findViewWithTag would
     * hit the old page's views.
     */
    LinearLayout containerLLView;
    /**
     * Survives the move to page 2, so showForm2 can pick the layout that matches the page-1
     * choice. It stays CA when no radio button is checked.
     */
    int currentHNIType = CA;


    /**
     * At most one of these four is set by onCreate, matching feedbackFormType. The submit path and
     * handleEvent use whichever one is set to choose bundle keys, the check-out bean and the image
     * lookup ids.
     */
    PlaceResult placeX;
    StoreVisitRecord locationX;
    PlannerStore poB;
    BeatStore storeInfo;
    FormList.FormData2 formObj;
    /**
     * Holds one of the literal strings assigned in onCreate, or null when no known extra was
     * present. Every type branch below compares against those same literals, and the value also
     * prefixes the SPref keys that hold saved form data.
     */
    String feedbackFormType;
    FeedbackFormController formUtil;
    /**
     * When true (IS_FORM_EDIT extra), the save and submit paths do not append this form's name to
     * the comma-separated "-val" list, so an edited entry is not listed twice.
     */
    boolean isFromEdit = false;
    /**
     * When true (IS_FORMS_ONLY extra), page 2 offers Save but no Submit.
     */
    boolean isFormsOnly = false;

    /**
     * Builds the container and looks up the buttons and icon views, renders page 1, and then wires
     * the listeners. Page 1 is rendered after the buttons and the container exist because
     * showForm1 changes button visibility and fills the container.
     */
    private void initCreate() {

        // The container is created in code rather than taken from the layout. It only reaches the
        // screen when showForm1 or showForm2 swaps it into the scroll view.
        scrollView = findViewById(R.id.form_template_container_sv);
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(lyParams);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));
        saveButton = findViewById(R.id.save_form_template_button);
        submitButton = findViewById(R.id.submit_form_template_button);
        prevButton = findViewById(R.id.prev_form_template_button);
        nextButton = findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = findViewById(R.id.form_template_save_submit_ll);
        info = findViewById(R.id.info);
        // The info and close views are text views drawn with an icon font, so the icon glyphs come
        // from string resources.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);
        close = findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);
        // Called before the listeners are attached, which is harmless because the listeners only
        // read fields when clicked.
        showForm1();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSaveButtonClick();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButtonClick(false);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed: leave directly if the controller reports the current
                // page as saved, otherwise ask the controller to show its exit warning.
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
                // Only acts on page 2. The controller is switched to page 1 before the rebuild so
                // that showForm1 loads the page-1 template; the container is then cleared so the
                // old page's tags cannot collide with the new ones.
                if (currentForm == FORM2) {
                    currentForm = FORM1;
                    formUtil.changeFormData(currentForm);
                    reCreateContainerLL();
                    showForm1();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates with showError true and setFocus false. An empty mandatory field then
                // yields INCOMPLETE_AND_SAVED and the user still moves on; only a malformed value
                // yields INVALID and stops here. Example: a blank customer name moves on, but a
                // 7-digit phone field stays on page 1.
                FormStatus formStatus = handleFormValidation(true, false);
                if (formStatus == FormStatus.INVALID) {
                    return;
                } else {
                    // Page 1's values and status are handed to the controller before the page
                    // switch, because the widget list is replaced when page 2 is built.
                    formUtil.saveFormData(formStatus, mFormWidgetList, true);
                    if (currentForm == FORM1) {
                        currentForm = FORM2;
                        formUtil.changeFormData(currentForm);
                        reCreateContainerLL();
                        showForm2();
                    }
                }
            }
        });

    }

    /**
     * Empties the existing container, or creates one if it is null, and reapplies the same
     * orientation, size and background as initCreate, so the next showForm call starts from a
     * blank vertical layout.
     */
    private void reCreateContainerLL() {
        if (containerLLView == null) {
            containerLLView = new LinearLayout(this);
        } else {
            containerLLView.removeAllViews();
        }
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(lyParams);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));
    }

    /**
     * Renders page 1. Only Next is shown, so Save and Submit are reachable only from page 2. The
     * template comes from the controller for the page set by changeFormData, and the HNI radio
     * choice then shapes which fields are visible and mandatory.
     */
    private void showForm1() {
        currentForm = FORM1;
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        prevButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        // If no template is available, a toast is shown and the scroll view keeps whatever it held
        // before; neither the widget list nor the listeners are replaced.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            // The listener is set again on each page so the info dialog shows the info of the
            // template currently held in mTemplateBean.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(HNIFeedbackFormActivity.this, mTemplateBean.getFormInfo());
                }
            });
            // Option values must be prepared before createDynamicWidget builds spinners, radio
            // groups and checkboxes from them.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView tmNameTV = findViewById(R.id.form_template_name_tv);
            tmNameTV.setText(mTemplateBean.getTemplateName());
            // Sorting puts the widgets in widget order before building, which the fixed indices in
            // the show*Form methods rely on: index i is expected to hold the widget whose view tag
            // is i + 1.
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
            // The first widget's view is the business-type radio group, tagged with the Integer 1.
            // Its buttons are expected to carry the ids 101 to 104; if any is missing, the
            // listener calls below fail.
            RadioGroup businessGroup = containerLLView.findViewWithTag(1);
            RadioButton CA = businessGroup.findViewById(101);
            RadioButton TP = businessGroup.findViewById(102);
            RadioButton SMB = businessGroup.findViewById(103);
            RadioButton Individual = businessGroup.findViewById(104);
            // Each click records the sub-type and immediately reapplies visibility and mandatory
            // flags, so switching from CA to SMB hides the barcode field and shows the land line
            // field at once.
            CA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentHNIType = HNIFeedbackFormActivity.CA;
                    showCAForm1(containerLLView);
                }
            });
            TP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentHNIType = HNIFeedbackFormActivity.TP;
                    showTPForm1(containerLLView);
                }
            });
            SMB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentHNIType = HNIFeedbackFormActivity.SMB;
                    showSMBForm1(containerLLView);
                }
            });
            Individual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentHNIType = HNIFeedbackFormActivity.INDIVIDUAL;
                    showIndividualForm1(containerLLView);
                }
            });
            // Reapplies the layout of a choice that is already checked, for example when returning
            // from page 2 or when the built widgets arrive with a saved value checked. If nothing
            // is checked, no layout is applied and every field keeps its built visibility.
            if (CA.isChecked()) {
                currentHNIType = HNIFeedbackFormActivity.CA;
                showCAForm1(containerLLView);
            } else if (TP.isChecked()) {
                currentHNIType = HNIFeedbackFormActivity.TP;
                showTPForm1(containerLLView);
            } else if (SMB.isChecked()) {
                currentHNIType = HNIFeedbackFormActivity.SMB;
                showSMBForm1(containerLLView);
            } else if (Individual.isChecked()) {
                currentHNIType = HNIFeedbackFormActivity.INDIVIDUAL;
                showIndividualForm1(containerLLView);
            }
            // The scroll view is emptied before the container is added, because a ScrollView
            // accepts only one direct child.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }

    }

    /**
     * Renders page 2. Previous and Save are shown, Submit unless isFormsOnly, and Next is hidden.
     * The template is loaded as on page 1, and the field layout follows the currentHNIType chosen
     * on page 1.
     */
    private void showForm2() {
        currentForm = FORM2;
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        prevButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        if (!isFormsOnly) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
        }

        nextButton.setVisibility(View.GONE);
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(HNIFeedbackFormActivity.this, mTemplateBean.getFormInfo());
                }
            });
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView tmNameTV = findViewById(R.id.form_template_name_tv);
            tmNameTV.setText(mTemplateBean.getTemplateName());
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
            // Dispatches on the stored sub-type rather than on a radio group, since page 2 has no
            // business-type selector of its own.
            if (currentHNIType == CA) {
                showCAForm2(containerLLView);
            } else if (currentHNIType == TP) {
                showTPForm2(containerLLView);
            } else if (currentHNIType == SMB) {
                showSMBForm2(containerLLView);
            } else if (currentHNIType == INDIVIDUAL) {
                showIndividualForm2(containerLLView);
            }
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * CA layout of page 1. Widget index i has its input tagged i + 1 and its label tagged "tv_"
     * plus its order. Every widget from index 1 is first made optional, then barcode (1), customer
     * name (4), the number at 5 and the spinner at 6 are made visible and mandatory. Mobile, land
     * line, partner name and the feedback spinner are hidden. At least nine widgets are required,
     * because index 8 is read.
     */
    private void showCAForm1(LinearLayout containerLLView) {
        RadioGroup businessGroup = containerLLView.findViewWithTag(1);
        RadioButton CA = businessGroup.findViewById(101);
        // Checking the button in code keeps the radio group consistent when the layout is applied
        // from a stored selection rather than from a click.
        CA.setChecked(true);

        TextView barcodeTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(1).getWidgetOrder());
        EditText barcodeET = containerLLView.findViewWithTag(2);

        TextView mobileTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(2).getWidgetOrder());
        EditText mobileET = containerLLView.findViewWithTag(3);

        TextView landLineTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(3).getWidgetOrder());
        EditText landLineET = containerLLView.findViewWithTag(4);

        TextView customerNameTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(4).getWidgetOrder());
        EditText customerNameET = containerLLView.findViewWithTag(5);

        TextView caTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(5).getWidgetOrder());
        EditText caNoET = containerLLView.findViewWithTag(6);

        // The partner name edit text is index 7 and tag 8, while the spinner just below is index 6
        // and tag 7; the pairing follows the sorted template order, not the order of these
        // lookups.
        TextView partnerNameTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(7).getWidgetOrder());
        EditText partnerNameET = containerLLView.findViewWithTag(8);

        TextView partnerTP = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(6).getWidgetOrder());
        Spinner partnerTPS = containerLLView.findViewWithTag(7);

        TextView feedbackTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(8).getWidgetOrder());
        Spinner feedbackTPS = containerLLView.findViewWithTag(9);

        // Starts at 1 so the business-type radio group at index 0 keeps whatever mandatory flag
        // the template gave it.
        for (int i = 1; i < mFormWidgetList.size(); i++) {
            mFormWidgetList.get(i).setMandatory(false);
        }

        // Hidden widgets are left non-mandatory, so validation does not block on them, but their
        // current values are still read and submitted.
        barcodeTV.setVisibility(View.VISIBLE);
        barcodeET.setVisibility(View.VISIBLE);
        mFormWidgetList.get(1).setMandatory(true);

        mobileTV.setVisibility(View.GONE);
        mobileET.setVisibility(View.GONE);

        landLineTV.setVisibility(View.GONE);
        landLineET.setVisibility(View.GONE);

        customerNameTV.setVisibility(View.VISIBLE);
        customerNameET.setVisibility(View.VISIBLE);
        mFormWidgetList.get(4).setMandatory(true);

        caTV.setVisibility(View.VISIBLE);
        caNoET.setVisibility(View.VISIBLE);
        mFormWidgetList.get(5).setMandatory(true);


        partnerTP.setVisibility(View.VISIBLE);
        partnerTPS.setVisibility(View.VISIBLE);
        mFormWidgetList.get(6).setMandatory(true);

        partnerNameTV.setVisibility(View.GONE);
        partnerNameET.setVisibility(View.GONE);
        feedbackTV.setVisibility(View.GONE);
        feedbackTPS.setVisibility(View.GONE);

    }

    /**
     * CA layout of page 2, which has four widgets: spinners at indices 0 and 1 and row-table
     * layouts at 2 and 3, tagged 1 to 4. All are reset to optional, then the spinner at 0 and the
     * table at 2 are shown and made mandatory, while the other two are hidden. SMB and TP use the
     * same page-2 layout.
     */
    private void showCAForm2(LinearLayout containerLLView) {
        TextView recentTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(0).getWidgetOrder());
        Spinner recentS = containerLLView.findViewWithTag(1);

        TextView planTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(1).getWidgetOrder());
        Spinner planS = containerLLView.findViewWithTag(2);

        TextView feedbackTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(2).getWidgetOrder());
        LinearLayout feedbackLL = containerLLView.findViewWithTag(3);

        TextView suggestionTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(3).getWidgetOrder());
        LinearLayout suggestionLL = containerLLView.findViewWithTag(4);


        // Starts at 0 because page 2 has no radio group to preserve.
        for (int i = 0; i < mFormWidgetList.size(); i++) {
            mFormWidgetList.get(i).setMandatory(false);
        }

        recentTV.setVisibility(View.VISIBLE);
        recentS.setVisibility(View.VISIBLE);
        mFormWidgetList.get(0).setMandatory(true);

        planTV.setVisibility(View.GONE);
        planS.setVisibility(View.GONE);

        feedbackTV.setVisibility(View.VISIBLE);
        feedbackLL.setVisibility(View.VISIBLE);
        mFormWidgetList.get(2).setMandatory(true);

        suggestionTV.setVisibility(View.GONE);
        suggestionLL.setVisibility(View.GONE);
    }

    /**
     * INDIVIDUAL layout of page 1: land line (3), partner name (7) and the feedback spinner (8)
     * are visible and mandatory. Barcode, mobile, customer name, the number at 5 and the partner
     * spinner at 6 are hidden and optional.
     */
    private void showIndividualForm1(LinearLayout containerLLView) {
        RadioGroup businessGroup = containerLLView.findViewWithTag(1);
        RadioButton Individual = businessGroup.findViewById(104);
        Individual.setChecked(true);

        TextView barcodeTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(1).getWidgetOrder());
        EditText barcodeET = containerLLView.findViewWithTag(2);


        TextView mobileTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(2).getWidgetOrder());
        EditText mobileET = containerLLView.findViewWithTag(3);

        TextView landLineTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(3).getWidgetOrder());
        EditText landLineET = containerLLView.findViewWithTag(4);

        TextView customerNameTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(4).getWidgetOrder());
        EditText customerNameET = containerLLView.findViewWithTag(5);

        TextView caTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(5).getWidgetOrder());
        EditText caNoET = containerLLView.findViewWithTag(6);

        TextView partnerNameTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(7).getWidgetOrder());
        EditText partnerNameET = containerLLView.findViewWithTag(8);

        TextView partnerTP = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(6).getWidgetOrder());
        Spinner partnerTPS = containerLLView.findViewWithTag(7);

        TextView feedbackTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(8).getWidgetOrder());
        Spinner feedbackTPS = containerLLView.findViewWithTag(9);

        for (int i = 1; i < mFormWidgetList.size(); i++) {
            mFormWidgetList.get(i).setMandatory(false);
        }

        barcodeTV.setVisibility(View.GONE);
        barcodeET.setVisibility(View.GONE);

        mobileTV.setVisibility(View.GONE);
        mobileET.setVisibility(View.GONE);

        landLineTV.setVisibility(View.VISIBLE);
        landLineET.setVisibility(View.VISIBLE);
        mFormWidgetList.get(3).setMandatory(true);

        customerNameTV.setVisibility(View.GONE);
        customerNameET.setVisibility(View.GONE);

        caTV.setVisibility(View.GONE);
        caNoET.setVisibility(View.GONE);

        partnerTP.setVisibility(View.GONE);
        partnerTPS.setVisibility(View.GONE);

        partnerNameTV.setVisibility(View.VISIBLE);
        partnerNameET.setVisibility(View.VISIBLE);
        mFormWidgetList.get(7).setMandatory(true);
        feedbackTV.setVisibility(View.VISIBLE);
        feedbackTPS.setVisibility(View.VISIBLE);
        mFormWidgetList.get(8).setMandatory(true);


    }

    /**
     * INDIVIDUAL layout of page 2, the mirror of the CA one: the spinner at index 1 and the table
     * at index 3 are shown and mandatory, while indices 0 and 2 are hidden.
     */
    private void showIndividualForm2(LinearLayout containerLLView) {
        TextView recentTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(0).getWidgetOrder());
        Spinner recentS = containerLLView.findViewWithTag(1);

        TextView planTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(1).getWidgetOrder());
        Spinner planS = containerLLView.findViewWithTag(2);

        TextView feedbackTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(2).getWidgetOrder());
        LinearLayout feedbackLL = containerLLView.findViewWithTag(3);

        TextView suggestionTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(3).getWidgetOrder());
        LinearLayout suggestionLL = containerLLView.findViewWithTag(4);

        for (int i = 0; i < mFormWidgetList.size(); i++) {
            mFormWidgetList.get(i).setMandatory(false);
        }


        recentTV.setVisibility(View.GONE);
        recentS.setVisibility(View.GONE);

        planTV.setVisibility(View.VISIBLE);
        planS.setVisibility(View.VISIBLE);
        mFormWidgetList.get(1).setMandatory(true);

        feedbackTV.setVisibility(View.GONE);
        feedbackLL.setVisibility(View.GONE);

        suggestionTV.setVisibility(View.VISIBLE);
        suggestionLL.setVisibility(View.VISIBLE);
        mFormWidgetList.get(3).setMandatory(true);

    }

    /**
     * SMB layout of page 1: land line (3), customer name (4), the number at 5 and the spinner at 6
     * are visible and mandatory. Barcode, mobile, partner name and the feedback spinner are
     * hidden.
     */
    private void showSMBForm1(LinearLayout containerLLView) {
        RadioGroup businessGroup = containerLLView.findViewWithTag(1);
        RadioButton SMB = businessGroup.findViewById(103);
        SMB.setChecked(true);

        TextView barcodeTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(1).getWidgetOrder());
        EditText barcodeET = containerLLView.findViewWithTag(2);

        TextView mobileTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(2).getWidgetOrder());
        EditText mobileET = containerLLView.findViewWithTag(3);

        TextView landLineTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(3).getWidgetOrder());
        EditText landLineET = containerLLView.findViewWithTag(4);

        TextView customerNameTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(4).getWidgetOrder());
        EditText customerNameET = containerLLView.findViewWithTag(5);

        TextView caTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(5).getWidgetOrder());
        EditText caNoET = containerLLView.findViewWithTag(6);

        TextView partnerNameTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(7).getWidgetOrder());
        EditText partnerNameET = containerLLView.findViewWithTag(8);

        TextView partnerTP = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(6).getWidgetOrder());
        Spinner partnerTPS = containerLLView.findViewWithTag(7);

        TextView feedbackTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(8).getWidgetOrder());
        Spinner feedbackTPS = containerLLView.findViewWithTag(9);

        for (int i = 1; i < mFormWidgetList.size(); i++) {
            mFormWidgetList.get(i).setMandatory(false);
        }

        barcodeTV.setVisibility(View.GONE);
        barcodeET.setVisibility(View.GONE);

        mobileTV.setVisibility(View.GONE);
        mobileET.setVisibility(View.GONE);

        landLineTV.setVisibility(View.VISIBLE);
        landLineET.setVisibility(View.VISIBLE);
        mFormWidgetList.get(3).setMandatory(true);

        customerNameTV.setVisibility(View.VISIBLE);
        customerNameET.setVisibility(View.VISIBLE);
        mFormWidgetList.get(4).setMandatory(true);

        caTV.setVisibility(View.VISIBLE);
        caNoET.setVisibility(View.VISIBLE);
        mFormWidgetList.get(5).setMandatory(true);


        partnerTP.setVisibility(View.VISIBLE);
        partnerTPS.setVisibility(View.VISIBLE);
        mFormWidgetList.get(6).setMandatory(true);

        partnerNameTV.setVisibility(View.GONE);
        partnerNameET.setVisibility(View.GONE);
        feedbackTV.setVisibility(View.GONE);
        feedbackTPS.setVisibility(View.GONE);

    }

    /**
     * SMB layout of page 2; it shows and requires the same two widgets (indices 0 and 2) as the CA
     * layout.
     */
    private void showSMBForm2(LinearLayout containerLLView) {

        TextView recentTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(0).getWidgetOrder());
        Spinner recentS = containerLLView.findViewWithTag(1);

        TextView planTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(1).getWidgetOrder());
        Spinner planS = containerLLView.findViewWithTag(2);

        TextView feedbackTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(2).getWidgetOrder());
        LinearLayout feedbackLL = containerLLView.findViewWithTag(3);

        TextView suggestionTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(3).getWidgetOrder());
        LinearLayout suggestionLL = containerLLView.findViewWithTag(4);

        for (int i = 0; i < mFormWidgetList.size(); i++) {
            mFormWidgetList.get(i).setMandatory(false);
        }

        recentTV.setVisibility(View.VISIBLE);
        recentS.setVisibility(View.VISIBLE);
        mFormWidgetList.get(0).setMandatory(true);
        planTV.setVisibility(View.GONE);
        planS.setVisibility(View.GONE);

        feedbackTV.setVisibility(View.VISIBLE);
        feedbackLL.setVisibility(View.VISIBLE);
        mFormWidgetList.get(2).setMandatory(true);

        suggestionTV.setVisibility(View.GONE);
        suggestionLL.setVisibility(View.GONE);
    }

    /**
     * TP layout of page 1: mobile, customer name, the number at 5 and the spinner at 6 are shown,
     * but each of them is set non-mandatory. With TP selected, no widget from index 1 onward is
     * mandatory, so validation of page 1 can only block on a malformed value or on the index-0
     * radio group.
     */
    private void showTPForm1(LinearLayout containerLLView) {
        RadioGroup businessGroup = containerLLView.findViewWithTag(1);
        RadioButton TP = businessGroup.findViewById(102);
        TP.setChecked(true);

        TextView barcodeTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(1).getWidgetOrder());
        EditText barcodeET = containerLLView.findViewWithTag(2);

        TextView mobileTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(2).getWidgetOrder());
        EditText mobileET = containerLLView.findViewWithTag(3);

        TextView landLineTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(3).getWidgetOrder());
        EditText landLineET = containerLLView.findViewWithTag(4);

        TextView customerNameTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(4).getWidgetOrder());
        EditText customerNameET = containerLLView.findViewWithTag(5);

        TextView caTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(5).getWidgetOrder());
        EditText caNoET = containerLLView.findViewWithTag(6);

        TextView partnerNameTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(7).getWidgetOrder());
        EditText partnerNameET = containerLLView.findViewWithTag(8);

        TextView partnerTP = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(6).getWidgetOrder());
        Spinner partnerTPS = containerLLView.findViewWithTag(7);

        TextView feedbackTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(8).getWidgetOrder());
        Spinner feedbackTPS = containerLLView.findViewWithTag(9);

        for (int i = 1; i < mFormWidgetList.size(); i++) {
            mFormWidgetList.get(i).setMandatory(false);
        }

        barcodeTV.setVisibility(View.GONE);
        barcodeET.setVisibility(View.GONE);

        mobileTV.setVisibility(View.VISIBLE);
        mobileET.setVisibility(View.VISIBLE);
        mFormWidgetList.get(2).setMandatory(false);

        landLineTV.setVisibility(View.GONE);
        landLineET.setVisibility(View.GONE);

        customerNameTV.setVisibility(View.VISIBLE);
        customerNameET.setVisibility(View.VISIBLE);
        mFormWidgetList.get(4).setMandatory(false);

        caTV.setVisibility(View.VISIBLE);
        caNoET.setVisibility(View.VISIBLE);
        mFormWidgetList.get(5).setMandatory(false);


        partnerTP.setVisibility(View.VISIBLE);
        partnerTPS.setVisibility(View.VISIBLE);
        mFormWidgetList.get(6).setMandatory(false);

        partnerNameTV.setVisibility(View.GONE);
        partnerNameET.setVisibility(View.GONE);
        feedbackTV.setVisibility(View.GONE);
        feedbackTPS.setVisibility(View.GONE);

    }

    /**
     * TP layout of page 2; it shows and requires indices 0 and 2, like CA and SMB.
     */
    private void showTPForm2(LinearLayout containerLLView) {
        TextView recentTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(0).getWidgetOrder());
        Spinner recentS = containerLLView.findViewWithTag(1);

        TextView planTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(1).getWidgetOrder());
        Spinner planS = containerLLView.findViewWithTag(2);

        TextView feedbackTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(2).getWidgetOrder());
        LinearLayout feedbackLL = containerLLView.findViewWithTag(3);

        TextView suggestionTV = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(3).getWidgetOrder());
        LinearLayout suggestionLL = containerLLView.findViewWithTag(4);
        for (int i = 0; i < mFormWidgetList.size(); i++) {
            mFormWidgetList.get(i).setMandatory(false);
        }

        recentTV.setVisibility(View.VISIBLE);
        recentS.setVisibility(View.VISIBLE);
        mFormWidgetList.get(0).setMandatory(true);

        planTV.setVisibility(View.GONE);
        planS.setVisibility(View.GONE);

        feedbackTV.setVisibility(View.VISIBLE);
        feedbackLL.setVisibility(View.VISIBLE);
        mFormWidgetList.get(2).setMandatory(true);

        suggestionTV.setVisibility(View.GONE);
        suggestionLL.setVisibility(View.GONE);

    }


    /**
     * Submit path, reached from the Submit button with isSave false. It validates strictly, stores
     * the shown page's template, requires both pages to be VALID_AND_SAVED, merges their widgets,
     * and flattens them into a key/value string. It then checks location and size and opens a
     * confirmation dialog whose three listeners store the data, check out, or restore the widgets.
     */
    private void handleSubmitButtonClick(boolean isSave) {
        Map<String, String> submitBeatDataMap = new LinkedHashMap<String, String>();
        // With showError false, any empty or malformed field makes the status INVALID, so only a
        // page with every required field filled reaches the body. Failures are marked on the
        // fields through setError because setFocus is true.
        FormStatus formCompletedStatus = handleFormValidation(false, true);
        if (formCompletedStatus == FormStatus.VALID_AND_SAVED) {
            // The validated widgets and VALID_AND_SAVED status go into the template first, so the
            // SPref copy written next records this page as complete.
            mTemplateBean.setWidgets(mFormWidgetList);
            mTemplateBean.setStatus(FormStatus.VALID_AND_SAVED);
            FormTemplateResponse.FormTemplate form1TempBean = null;
            FormTemplateResponse.FormTemplate form2TempBean = null;
            String warningMsg = "";
            int requestForm = 0;
            boolean isFormCompleted = false;
            // On page 1 the stored copy is written and completion is assumed without reading page
            // 2; through the UI, Submit is only visible on page 2.
            if (currentForm == FORM1) {
                if (feedbackFormType == "CHANNEL_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
                } else if (feedbackFormType == "BUILDING_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
                }
                isFormCompleted = true;
            } else {
                // On page 2 the current page is stored first and then both pages are read back, so
                // form2TempBean reflects the status just set and form1TempBean reflects the last
                // time page 1 was stored.
                if (feedbackFormType == "CHANNEL_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                    form1TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_CHANNEL_DATA");
                    form2TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_CHANNEL_DATA");
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                    form1TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_PLACE_DATA");
                    form2TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_PLACE_DATA");
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                    form1TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_LOCATION_DATA");
                    form2TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_LOCATION_DATA");
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
                    form1TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_PLANNED_DATA");
                    form2TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_PLANNED_DATA");
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
                    form1TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_OFFICE_DATA");
                    form2TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_OFFICE_DATA");
                } else if (feedbackFormType == "BUILDING_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
                    form1TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_BUILDING_DATA");
                    form2TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_BUILDING_DATA");
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                    form1TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_LEAD_DATA");
                    form2TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_LEAD_DATA");
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
                    form1TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_FTTXLEAD_DATA");
                    form2TempBean = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_FTTXLEAD_DATA");
                }
                // Merge: page 1's widgets come first, and page 2's are renumbered from page 1's
                // widget count upward. With nine page-1 widgets, the four page-2 widgets get
                // orders 9, 10, 11 and 12. The merged list replaces the contents of
                // mFormWidgetList, which later aborts undo through restoreCurrentFormWidgets.
                if (form1TempBean.getStatus() == FormStatus.VALID_AND_SAVED && form2TempBean.getStatus() == FormStatus.VALID_AND_SAVED) {
                    isFormCompleted = true;
                    //copy all widgets in one
                    ArrayList<FormWidget> widgets = new ArrayList<>();
                    widgets.addAll(form1TempBean.getWidgets());
                    int widgetOrder = widgets.size();
                    for (FormWidget widget : mFormWidgetList
                    ) {
                        widget.setWidgetOrder(widgetOrder);
                        widgetOrder++;
                    }
                    widgets.addAll(mFormWidgetList);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(widgets);
                } else {
                    // Page 1 is checked first, so if both pages are incomplete the dialog names
                    // page 1's template and returns the user there.
                    if (form1TempBean.getStatus() != FormStatus.VALID_AND_SAVED) {
                        requestForm = FORM1;
                        warningMsg = form1TempBean.getTemplateName() + " is incomplete";
                    } else if (form2TempBean.getStatus() != FormStatus.VALID_AND_SAVED) {
                        requestForm = FORM2;
                        warningMsg = form2TempBean.getTemplateName() + " is incomplete";
                    }

                }
            }

            // requestForm tells showIncompleteFormErrorMessage which page to rebuild after the
            // dialog closes; 0 leaves the page as it is.
            if (!isFormCompleted) {
                showIncompleteFormErrorMessage(warningMsg, requestForm);
                return;
            }

            // The map is a LinkedHashMap, so the flattened string keeps insertion order: the
            // business-type entry first, then widgets in merged order. If two widgets share a
            // display name, the later value replaces the earlier one in its original position.
            submitBeatDataMap.put(getString(R.string.key_business_type), getString(R.string.option_hni));
            for (FormWidget widget : mFormWidgetList) {
                // A MiniHashTable widget yields one entry per option value, keyed display name
                // plus value and taken from the JSON object in its temp value. With display name
                // "Plan" and values ["A","B"], the keys are "PlanA" and "PlanB", both mapped to ""
                // when the temp value is empty.
                if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable")) {
                    try {
                        ArrayList<String> values = widget.getWidgetValuesArray();
                        String tempValue = widget.getTempValue();
                        JSONObject outer = null;
                        if (!TextUtils.isEmpty(tempValue)) {
                            String jsonStr = widget.getTempValue();
                            outer = new JSONObject(jsonStr);
                        }
                        for (int i = 0; i < values.size(); i++) {
                            if (outer == null) {
                                submitBeatDataMap.put(widget.getFieldDisplayName() + values.get(i), "");
                            } else {
                                // JSONObject.getString throws when a value has no key in the JSON.
                                // The catch below then logs the error and skips the remaining
                                // values of that widget, while entries already put stay in the
                                // map.
                                submitBeatDataMap.put(widget.getFieldDisplayName() + values.get(i), outer.getString(values.get(i).toString()));
                            }
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "Exception is " + e, true);
                    }
                } else {
                    // Null and empty temp values are both stored as "", so every widget
                    // contributes a key even when it was hidden or left optional.
                    if (TextUtils.isEmpty(widget.getTempValue())) {
                        submitBeatDataMap.put(widget.getFieldDisplayName(), "");
                    } else {
                        submitBeatDataMap.put(widget.getFieldDisplayName(), widget.getTempValue());
                    }
                }
            }

            // checkout is refused while the last known location is not valid
            double currentLat = SPref.getLastLatitude();
            // The coordinates are read into locals before the listeners are built, so the
            // check-out listener sends the position that was current when Submit was pressed.
            double currentLong = SPref.getLastLongitude();
            // If the last location is not valid, submission stops and the merged widget list is
            // put back to the shown page before returning, so the next attempt starts from a
            // single page again.
            if (!AppUtil.checkLastLocationValidity()) {
                showLastLocationInvalidMessageToast(this, true);
                restoreCurrentFormWidgets();
                return;
            }

            // The limit is read from the int preference KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE and
            // compared with the character length of the flattened string. Anything longer is
            // refused with a toast, and the page's widgets are restored.
            String submitData = AppUtil.convertFormDataInKeyValuePair(submitBeatDataMap);
            if (submitData.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                CustomToast.showToast(HNIFeedbackFormActivity.this, getString(R.string.comment_size_exceed));
                restoreCurrentFormWidgets();
                return;
            }

            // Store-only path, not reached from the shown callers, which pass false. The data goes
            // under type + "-" + the form's display name; unless editing, that name is appended to
            // the "-val" list using a substring test on the whole list. Example: with the list
            // "A,B", adding "C" gives "A,B,C", and an empty list gives "C".
            if (isSave) {
                SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), submitData);
                if (!isFromEdit) {
                    String keyName = SPref.getString(feedbackFormType + "-val");
                    if (!keyName.contains(formObj.getDisplayName())) {
                        StringBuilder strb = new StringBuilder(keyName);
                        if (!strb.toString().equals("")) {
                            strb.append(",");
                        }
                        strb.append(formObj.getDisplayName());
                        SPref.setString(feedbackFormType + "-val", strb.toString());
                    }
                }
                formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
                return;
            }

            // The confirmation alert receives three listeners. The first stores the data and
            // returns it to the caller, the second builds the combined data and checks out, and
            // the third only restores the widgets. Each listener dismisses the dialog it finds in
            // the clicked view's tag.
            AppUtil.showFormSubmitConfirmAlert(HNIFeedbackFormActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the data under type + "-" + the HNI option text and appends that text
                    // to the "-val" list. Here the list is split on commas and compared entry by
                    // entry, so "HNI" is not matched by a longer entry that merely contains it.
                    SPref.setString(feedbackFormType + "-" + getString(R.string.option_hni), submitData);
                    if (!isFromEdit) {
                        String keyName = SPref.getString(feedbackFormType + "-val");
                        if (!Arrays.asList(keyName.split(",")).contains(getString(R.string.option_hni))) {
                            StringBuilder strb = new StringBuilder(keyName);
                            if (!strb.toString().equals("")) {
                                strb.append(",");
                            }
                            strb.append(getString(R.string.option_hni));
                            SPref.setString(feedbackFormType + "-val", strb.toString());
                        }
                    }
                    // Returns to the caller with FORM_MORE_RESPONSE_CODE, the "more" flag, the
                    // form type and the visited object. For a PlannerStore the bundle key follows
                    // poB.getType(): 1, 3, 8, 4 and 9 each map to their own key, and any other
                    // type adds no object.
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("KEY_MORE_FLAG", true);
                    mBundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);
                    if (poB != null) {
                        if (poB.getType() == 1) {
                            mBundle.putSerializable("CHANNEL_OBJ", poB);
                        } else if (poB.getType() == 3) {
                            mBundle.putSerializable("OFFICE_OBJ", poB);
                        } else if (poB.getType() == 8) {
                            mBundle.putSerializable("BUILDING_OBJ", poB);
                        } else if (poB.getType() == 4) {
                            mBundle.putSerializable("LEAD_OBJ", poB);
                        } else if (poB.getType() == 9) {
                            mBundle.putSerializable("FTTXLEAD_OBJ", poB);
                        }
                    } else if (placeX != null) {
                        mBundle.putSerializable("PLACE_OBJ", placeX);
                    } else if (locationX != null) {
                        mBundle.putSerializable("LOCATION_OBJ", locationX);
                    } else if (storeInfo != null) {
                        mBundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                    }
                    // Dismissed before finish so the dialog is not left attached to a finishing
                    // activity.
                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                        ((Dialog) v.getTag()).dismiss();
                    }
                    mIntent.putExtras(mBundle);
                    setResult(AppConstants.FORM_MORE_RESPONSE_CODE, mIntent);
                    finish();
                }

            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the check-out payload: the current data first, then the stored data
                    // of every form named in the "-val" list, joined by "~". Example: with
                    // submitData "X" and the list "HNI,Y", where Y's stored data is "Z", the
                    // result is "X~Z".
                    String data = SPref.getString(feedbackFormType + "-val");
                    String[] mList = data.split(",");
                    StringBuilder strb = new StringBuilder(submitData);
                    for (int i = 0; i < mList.length; i++) {
                        if (mList[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                        if (strb.toString().length() > 0) {
                            strb.append("~");
                        }
                        strb.append(SPref.getString(feedbackFormType + "-" + mList[i]));
                    }
                    String finalData = strb.toString();
                    // Trims one trailing separator, which appears when the last appended stored
                    // value is empty: "X~" becomes "X".
                    if (finalData.charAt(finalData.length() - 1) == '~') {
                        finalData = finalData.substring(0, finalData.length() - 1);
                    }

                    // Planned beats are checked out through their own controller call. The widgets
                    // are restored at once because the reply arrives later in handleEvent under
                    // request 9.
                    if (feedbackFormType == "PLANNED_DETAILS") {
                        formUtil.checkOutPlannedBeat(storeInfo, finalData, currentLat, currentLong);
                        restoreCurrentFormWidgets();
                    } else {
                        // Chooses the bean that check-out is reported against. A PlannerStore is
                        // used only for types 1, 3, 4 and 8; any other type, 9 included, leaves
                        // storeBean null.
                        BaseBean storeBean = null;
                        if (poB != null) {
                            int poBType = poB.getType();
                            if (poBType == 1 || poBType == 3 || poBType == 4 || poBType == 8) {
                                storeBean = poB;
                            }
                        } else if (placeX != null) {
                            storeBean = placeX;
                        } else if (locationX != null) {
                            storeBean = locationX;
                        } else if (storeInfo != null) {
                            storeBean = storeInfo;
                        }
                        int checkOutStatus = formUtil.checkOutSelfBeat(HNIFeedbackFormActivity.this, finalData, currentLat, currentLong, storeBean);
                        // For any return other than 101, the page-2 widgets are reloaded from
                        // their stored template, which undoes the merge done before confirmation.
                        // On page 1 no merge took place, so nothing is reloaded.
                        if (checkOutStatus != 101) {
                            if (currentForm != FORM1) {
                                FormTemplateResponse.FormTemplate formTempBean;
                                if (feedbackFormType == "CHANNEL_DETAILS") {
                                    formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTempBean.getWidgets());
                                } else if (feedbackFormType == "PLANNED_DETAILS") {
                                    formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTempBean.getWidgets());
                                } else if (feedbackFormType == "OFFICE_DETAILS") {
                                    formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTempBean.getWidgets());
                                } else if (feedbackFormType == "BUILDING_DETAILS") {
                                    formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTempBean.getWidgets());
                                } else if (feedbackFormType == "PLACE_DETAILS") {
                                    formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTempBean.getWidgets());
                                } else if (feedbackFormType == "LOCATION_DETAILS") {
                                    formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTempBean.getWidgets());
                                } else if (feedbackFormType == "LEAD_DETAILS") {
                                    formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTempBean.getWidgets());
                                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                    formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(formTempBean.getWidgets());
                                }
                                // Keeps the template pointing at the reloaded list, so later saves
                                // write only this page's widgets.
                                mTemplateBean.setWidgets(mFormWidgetList);
                            }
                        }
                    }

                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                        ((Dialog) v.getTag()).dismiss();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // restore the widgets of the current form from the temporary saved template
                    FormTemplateResponse.FormTemplate formTempBean;
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTempBean.getWidgets());
                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                        formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTempBean.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTempBean.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTempBean.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTempBean.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTempBean.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTempBean.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTempBean.getWidgets());
                    }
                    // Re-binding the list keeps mTemplateBean consistent with the reloaded widgets
                    // before the dialog closes.
                    mTemplateBean.setWidgets(mFormWidgetList);
                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                        ((Dialog) v.getTag()).dismiss();
                    }
                }
            });
        }
    }

    /**
     * Reloads the shown form's widgets from its temp template, undoing a merge of both pages.
     */
    private void restoreCurrentFormWidgets() {
        // Derives the SPref key from the form type instead of branching. Form name "F" on page 2
        // with type "FTTXLEAD_DETAILS" gives "F2_TEMPLATE_TEMP_FTTXLEAD_DATA", the same key the
        // explicit branches in the save and submit paths write.
        FormTemplateResponse.FormTemplate formTempBean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_" + feedbackFormType.replace("_DETAILS", "") + "_DATA");
        mFormWidgetList.clear();
        mFormWidgetList.addAll(formTempBean.getWidgets());
        mTemplateBean.setWidgets(mFormWidgetList);
    }

    /**
     * Save path from page 2. The page must pass validation, then it is stored, merged with page 1,
     * flattened and stored under the form's display name; afterwards the activity closes. Unlike
     * submit, it checks only page 1's stored status, performs no location check, and leaves the
     * "-val" list untouched.
     */
    private void handleSaveButtonClick() {
        // With showError true, blank mandatory fields give INCOMPLETE_AND_SAVED, which fails the
        // equality test below and shows the "incomplete" toast. Only a page with every required
        // field filled and every value well formed is saved; setFocus true marks the offending
        // edit texts.
        FormStatus formCompletedStatus = handleFormValidation(true, true);
        if (formCompletedStatus == FormStatus.VALID_AND_SAVED) {
            // The controller receives the status and widgets together with isFromEdit, so it can
            // treat a re-edit differently from a first save.
            formUtil.saveFormData(formCompletedStatus, mFormWidgetList, isFromEdit);
            FormTemplateResponse.FormTemplate formTemplateTempData = null;
            if (feedbackFormType == "CHANNEL_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_CHANNEL_DATA");
            } else if (feedbackFormType == "PLACE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_PLACE_DATA");
            } else if (feedbackFormType == "LOCATION_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_LOCATION_DATA");
            } else if (feedbackFormType == "PLANNED_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
                formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_PLANNED_DATA");
            } else if (feedbackFormType == "OFFICE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
                formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_OFFICE_DATA");
            } else if (feedbackFormType == "BUILDING_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
                formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_BUILDING_DATA");
            } else if (feedbackFormType == "LEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_LEAD_DATA");
            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
                formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_FTTXLEAD_DATA");
            }

            boolean isFormCompleted = false;
            String warningMsg = "";
            int formRequested = 0;
            // Page 2 has just been validated, so only page 1's stored status decides completion.
            // The merge then renumbers page-2 widgets exactly as on submit.
            if (formTemplateTempData.getStatus() == FormStatus.VALID_AND_SAVED) {
                isFormCompleted = true;
                //copy all widgets in one
                ArrayList<FormWidget> widgets = new ArrayList<>();
                widgets.addAll(formTemplateTempData.getWidgets());
                int widgetOrder = widgets.size();
                for (FormWidget widget : mFormWidgetList
                ) {
                    widget.setWidgetOrder(widgetOrder);
                    widgetOrder++;
                }
                widgets.addAll(mFormWidgetList);
                mFormWidgetList.clear();
                mFormWidgetList.addAll(widgets);
            } else {
                // Only page 1 can be the incomplete one here, so the dialog always sends the user
                // back to FORM1.
                if (formTemplateTempData.getStatus() != FormStatus.VALID_AND_SAVED) {
                    formRequested = FORM1;
                    warningMsg = formTemplateTempData.getTemplateName() + " is incomplete";
                }
            }

            if (!isFormCompleted) {
                showIncompleteFormErrorMessage(warningMsg, formRequested);
                return;
            }

            // Flattening is the same as on submit: the business type first, MiniHashTable widgets
            // expanded per value, and other widgets mapped to their temp value or "".
            Map<String, String> submitBeatDataMap = new LinkedHashMap<String, String>();
            submitBeatDataMap.put(getString(R.string.key_business_type), getString(R.string.option_hni));
            for (FormWidget widget : mFormWidgetList) {
                if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable")) {
                    try {
                        ArrayList<String> values = widget.getWidgetValuesArray();
                        String tempValue = widget.getTempValue();
                        JSONObject outer = null;
                        if (!TextUtils.isEmpty(tempValue)) {
                            String jsonStr = widget.getTempValue();
                            outer = new JSONObject(jsonStr);
                        }
                        for (int i = 0; i < values.size(); i++) {
                            if (outer == null) {
                                submitBeatDataMap.put(widget.getFieldDisplayName() + values.get(i), "");
                            } else {
                                submitBeatDataMap.put(widget.getFieldDisplayName() + values.get(i), outer.getString(values.get(i).toString()));
                            }
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "Exception is " + e, true);
                    }
                } else {
                    if (TextUtils.isEmpty(widget.getTempValue())) {
                        submitBeatDataMap.put(widget.getFieldDisplayName(), "");
                    } else {
                        submitBeatDataMap.put(widget.getFieldDisplayName(), widget.getTempValue());
                    }
                }
            }


            // The same size limit as on submit; an oversized result is not stored, and the merged
            // list is put back to the shown page.
            String submitData = AppUtil.convertFormDataInKeyValuePair(submitBeatDataMap);
            if (submitData.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                CustomToast.showToast(HNIFeedbackFormActivity.this, getString(R.string.comment_size_exceed));
                restoreCurrentFormWidgets();
                return;
            }

            // Stores only this form's data under its display name; the entry is not added to the
            // "-val" list here.
            SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), submitData);

            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            // Disabling Save stops a second click from storing again during the one-second wait
            // before finish.
            saveButton.setEnabled(false);
            // The one-second delay lets the success toast be seen before the activity closes.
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
     * Walks the widgets in list order, finds each input view by the widget's order used as a tag,
     * checks emptiness and format, and copies the input into the widget's temp value. The flags
     * persist across widgets; a break inside a case only leaves the switch, after which the status
     * rule at the end of the loop body runs.
     */
    private FormStatus handleFormValidation(boolean showError, boolean setFocus) {
        FormStatus formCompletedStatus = FormStatus.VALID_AND_SAVED;
        boolean emptyFieldFound = false;
        boolean invalidInputFound = false;

        for (FormWidget mWidget : mFormWidgetList) {
            switch (mWidget.getWidgetType()) {
                // Only mandatory row tables are read. Their visible rows become a JSON object of
                // label to entered text, and the first empty row stops the row loop, so the temp
                // value then holds only the rows read before it. A non-mandatory table keeps its
                // previous temp value.
                case "MiniHashTable":
                    LinearLayout llay = (LinearLayout) containerLLView.findViewWithTag(mWidget.getWidgetOrder());
                    int childCount = llay.getChildCount();
                    if (mWidget.isMandatory()) {
                        JSONObject outer = new JSONObject();
                        for (int i = 0; i < childCount; i++) {
                            // Each row is a HashView tagged "row index_widget order", for example
                            // "0_5" for the first row of widget 5. Hidden rows are skipped and
                            // never enter the JSON.
                            HashView layTOuse = (HashView) llay.findViewWithTag(i + "_" + mWidget.getWidgetOrder());
                            if (layTOuse.getVisibility() == View.VISIBLE) {

                                TextView ctv = layTOuse.findViewById(R.id.ctv);
                                EditText cet = layTOuse.findViewById(R.id.cet);
                                if (cet.getText().toString().trim().length() <= 0) {

                                    if (setFocus) {
                                        cet.setFocusable(true);
                                        cet.setError(getString(R.string.field_cannot_empty));
                                    } else {
                                        formUtil.showToastMessage(mWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, showError);
                                    }
                                    emptyFieldFound = true;
                                    break;
                                }
                                try {
                                    if (i == 0) {
                                        mWidget.setTempValue("");
                                        outer.put(ctv.getText().toString(), cet.getText().toString());
                                    } else {
                                        outer.put(ctv.getText().toString(), cet.getText().toString());
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mWidget.setTempValue(outer.toString());
                    }
                    break;
                // The selected item's text is the value. An empty text on a mandatory, active
                // spinner is an empty field; the error goes on the selected view when one exists,
                // otherwise a toast is shown.
                case "DropDown":
                    Spinner simpleSpinner = (Spinner) containerLLView.findViewWithTag(mWidget.getWidgetOrder());
                    if (mWidget.isMandatory() && simpleSpinner.getSelectedItem().toString().length() == 0 && mWidget.isActive()) {
                        if (simpleSpinner.getSelectedView() != null) {
                            TextView errorText = (TextView) simpleSpinner.getSelectedView();
                            errorText.setError(getString(R.string.radio_option_cannot_be_empty) + " " + mWidget.getFieldDisplayName());
                            emptyFieldFound = true;
                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + mWidget.getFieldDisplayName(), false, showError);
                            emptyFieldFound = true;
                        }
                        break;
                    }
                    mWidget.setTempValue(simpleSpinner.getSelectedItem().toString());
                    break;
                // The value is date and time joined by one space. Two blank views give " ", which
                // trims to empty and fails a mandatory widget. The active flag is not consulted
                // for dates.
                case "Date":

                    DateTimeItemView rangeDateView = (DateTimeItemView) containerLLView.findViewWithTag(mWidget.getWidgetOrder());
                    TextView datetv = rangeDateView.findViewById(R.id.datetv);
                    TextView timetv = rangeDateView.findViewById(R.id.timetv);
                    String date = datetv != null ? datetv.getText().toString() : null;
                    String time = timetv != null ? timetv.getText().toString() : null;
                    String dateTimeToBind = date + " " + time;
                    if (mWidget.isMandatory() && TextUtils.isEmpty(dateTimeToBind.trim())) {
                        formUtil.showToastMessage(mWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, showError);
                        emptyFieldFound = true;
                        break;
                    }
                    mWidget.setTempValue(dateTimeToBind);
                    break;
                // No checked button gives a null value. For a mandatory, active group that is an
                // empty field, and with setFocus the error is also set on button 101. Otherwise
                // the checked text, or null, becomes the temp value.
                case "Radio":
                    RadioGroup radGrp = (RadioGroup) containerLLView.findViewWithTag(mWidget.getWidgetOrder());
                    RadioButton rb = radGrp.findViewById(radGrp.getCheckedRadioButtonId());
                    String selectedVal = null;
                    if (rb != null) {
                        selectedVal = rb.getText().toString();
                    }
                    if (mWidget.isMandatory() && TextUtils.isEmpty(selectedVal) && mWidget.isActive()) {
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + mWidget.getFieldDisplayName(), false, showError);
                        // Button id 101 is the first business-type button on page 1, so on other
                        // radio groups this lookup depends on the ids the dynamic builder assigns.
                        if (setFocus) {
                            ((RadioButton) radGrp.findViewById(101)).setError(getString(R.string.radio_option_cannot_be_empty) + " " + mWidget.getFieldDisplayName());
                        }
                        emptyFieldFound = true;
                        break;
                    }
                    mWidget.setTempValue(selectedVal);
                    break;
                // The emptiness test uses the untrimmed text length, so a field of only spaces
                // passes it. Format checks run only for mandatory widgets whose validation type is
                // "email" or "phone"; otherwise the raw text is taken.
                case "TextAreaBig":
                case "TextBox":
                    EditText et = (EditText) containerLLView.findViewWithTag(mWidget.getWidgetOrder());
                    if (mWidget.isMandatory() && et.getText().toString().length() == 0 && mWidget.isActive()) {
                        if (setFocus) {
                            et.setFocusable(true);
                            et.setError(getString(R.string.field_cannot_empty));
                            emptyFieldFound = true;
                        } else {
                            formUtil.showToastMessage(mWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, showError);
                            emptyFieldFound = true;
                        }
                        break;
                    }

                    // A mandatory email that fails AppUtil.isValidMail is a malformed value, which
                    // with showError true makes the whole result INVALID rather than incomplete.
                    if (mWidget.isMandatory() && mWidget.getValidationType().equals("email")) {
                        if (!AppUtil.isValidMail(et.getText().toString())) {
                            if (et.getText().toString().trim().equals("") && !mWidget.isMandatory()) {
                                mWidget.setTempValue(et.getText().toString());
                                break;
                            } else {
                                if (setFocus) {
                                    et.setFocusable(true);
                                    et.setError(getString(R.string.invalid_email));
                                    invalidInputFound = true;
                                } else {
                                    formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                    invalidInputFound = true;
                                }
                            }
                            break;
                        } else {
                            mWidget.setTempValue(et.getText().toString());
                        }
                        break;
                    } else if (mWidget.isMandatory() && mWidget.getValidationType().equals("phone")) {
                        int lengthOfNum = et.getText().toString().trim().length();
                        if (lengthOfNum > 20 || lengthOfNum < 10) {
                            if (setFocus) {
                                et.setFocusable(true);
                                et.setError("Invalid " + mWidget.getFieldDisplayName());
                                invalidInputFound = true;
                            } else {
                                formUtil.showToastMessage("Invalid " + mWidget.getFieldDisplayName(), false, false);
                                invalidInputFound = true;
                            }
                            break;
                        } else {
                            mWidget.setTempValue(et.getText().toString());
                        }
                        break;
                    }

                    mWidget.setTempValue(et.getText().toString());

                    break;
                // Collects the text of each checked box, found by tag "value_order". When none is
                // checked, only a mandatory, active widget validated with setFocus raises an
                // error, and it counts as a malformed value, not an empty one; the previous
                // checked values are then left in place.
                case "Checkbox":
                    ArrayList<String> widgetValues = mWidget.getWidgetValuesArray();
                    ArrayList<String> checkedValues = new ArrayList<String>();
                    boolean atLeastOneChecked = false;
                    for (String value : widgetValues
                    ) {
                        CheckBox cb = (CheckBox) containerLLView.findViewWithTag(value + "_" + mWidget.getWidgetOrder());
                        if (cb != null && cb.isChecked()) {
                            checkedValues.add(cb.getText().toString());
                            atLeastOneChecked = true;
                        }
                    }
                    if (!atLeastOneChecked) {
                        if (setFocus && mWidget.isMandatory() && mWidget.isActive()) {
                            Toast.makeText(this, getString(R.string.checkbox_error) + " : " + mWidget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                            invalidInputFound = true;
                        }
                    } else {
                        mWidget.setTempValues(checkedValues);
                    }
                    break;
                // Only mandatory, active fields are read at all, so an optional EditTextBox never
                // updates its temp value. Emptiness is judged on trimmed text, and a "phone" type
                // applies the same 10 to 20 character rule as TextBox.
                case "EditTextBox":
                    EditTextFieldView mEditTextFieldView = (EditTextFieldView) containerLLView.findViewWithTag(mWidget.getWidgetOrder());
                    EditText cet = mEditTextFieldView.findViewById(R.id.cet);
                    if (mWidget.isMandatory() && mWidget.isActive()) {
                        if (cet.getText().toString().trim().length() == 0) {

                            if (setFocus) {
                                cet.setFocusable(true);
                                cet.setError(getString(R.string.field_cannot_empty));
                                emptyFieldFound = true;
                            } else {
                                formUtil.showToastMessage(mWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, showError);
                                emptyFieldFound = true;
                            }
                            break;
                        }
                        if (mWidget.getValidationType().equals("phone")) {
                            int lengthOfNum = cet.getText().toString().trim().length();
                            if (lengthOfNum < 10 || lengthOfNum > 20) {
                                if (setFocus) {
                                    cet.setFocusable(true);
                                    cet.setError("Invalid " + mWidget.getFieldDisplayName());
                                    invalidInputFound = true;
                                } else {
                                    formUtil.showToastMessage("Invalid " + mWidget.getFieldDisplayName(), false, false);
                                    invalidInputFound = true;
                                }
                            } else {
                                mWidget.setTempValue(cet.getText().toString());
                            }
                            break;
                        }

                        mWidget.setTempValue(cet.getText().toString());
                    }
                    break;
            }
            // Status rule after each widget. With showError true, a malformed value ends the walk
            // as INVALID, while empty fields only downgrade the result to INCOMPLETE_AND_SAVED and
            // the walk continues. With showError false, the first empty or malformed field ends it
            // as INVALID.
            if ((showError && invalidInputFound)) {
                formCompletedStatus = FormStatus.INVALID;
                break;
            } else if (!showError && (invalidInputFound || emptyFieldFound)) {
                formCompletedStatus = FormStatus.INVALID;
                break;
            } else if (showError && !invalidInputFound && emptyFieldFound) {
                formCompletedStatus = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        // VALID_AND_SAVED is returned only when no widget raised either flag, including an empty
        // widget list.
        return formCompletedStatus;
    }

    /**
     * Shows an error dialog; once it is dismissed through its tag, the requested page is rebuilt
     * and validated again with marking on, so the missing fields show their errors. A requested
     * page of 0 only closes the dialog; the status returned by the revalidation is ignored.
     */
    private void showIncompleteFormErrorMessage(String message, int formRequested) {
        AppUtil.errorDialog(HNIFeedbackFormActivity.this, mResources.getString(R.string.alert_title), message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            ((Dialog) v.getTag()).dismiss();
                            if (formRequested != 1) {
                                if (formRequested == 2) {
                                    currentForm = FORM2;
                                    formUtil.changeFormData(currentForm);
                                    reCreateContainerLL();
                                    showForm2();
                                    handleFormValidation(true, true);
                                }
                            } else {
                                currentForm = FORM1;
                                formUtil.changeFormData(currentForm);
                                reCreateContainerLL();
                                showForm1();
                                handleFormValidation(true, true);
                            }
                        }
                    }
                }, null,
                true);
    }

    /**
     * Shares the close icon's rule: leave only through the controller's back handling when the
     * page is saved, otherwise warn first.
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
     * Sets up the layout and the dynamic UI factory, reads the form type and its visited object
     * from the intent, creates the controller, and then builds page 1. If the factory's init
     * fails, this returns early, leaving the layout without form content and formUtil null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        if (!mGenerateDynUIObj.init(this)) {
            FileLogger.error(TAG, "GenerateDynamicUI init failed", true);
            return;
        }
        // The extras are tested in a fixed order and the first non-null one wins, so an intent
        // carrying two of them is treated as the earlier type. If none is present,
        // feedbackFormType stays null.
        if (getIntent().getSerializableExtra("PLACE_DETAILS") != null) {
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";
        } else if (getIntent().getSerializableExtra("LOCATION_DETAILS") != null) {
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";
        } else if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";
        } else if (getIntent().getSerializableExtra("LEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        } else if (getIntent().getSerializableExtra("OFFICE_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";
        } else if (getIntent().getSerializableExtra("PLANNED_DETAILS") != null) {
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";
        } else if (getIntent().getSerializableExtra("BUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType = "BUILDING_DETAILS";
        } else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        // The form object supplies the name and display name used in every SPref key, so it is
        // needed before any save or submit.
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");

        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);

        // Any exception from the controller constructor, for example from bad form data, ends the
        // activity with a toast instead of building a form without a controller.
        try {
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, currentForm, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Runs last because rendering page 1 needs formUtil and feedbackFormType.
        initCreate();

    }

    /**
     * Clears and drops the widget list and the factory reference; other fields are left as they
     * are.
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

    /**
     * Attaches the shared UI state machine to this activity only when none is held yet, then keeps
     * the soft keyboard hidden when the form comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }


    /**
     * Receives the engine's replies by request id on the same listener. A null reply ends in a "no
     * data" toast. Otherwise the request time and the update check are handled first, and any
     * exception while reading the reply is caught at the bottom, dismissing progress and printing
     * the trace.
     */
    @Override
    public void handleEvent(int requestId, Object responseObj) {
        super.handleEvent(requestId, responseObj);
        try {
            if (responseObj == null) {
                dismissProgressDialogue();
                CustomToast.showToast(HNIFeedbackFormActivity.this, getString(R.string.no_data_found));
                return;
            }
            ApiPacket response = (ApiPacket) responseObj;
            showNetworkSlowMessage(response.requestTime);
            //Check if any update is pending
            checkAppUpdatedVersion(this, response);
            switch (requestId) {
                // Reply to the self-beat check-out. Before reading it, the shown page's widgets
                // are reloaded from SPref, which undoes the merge made on submit, whatever the
                // outcome.
                case 142:
                    dismissProgressDialogue();

                    response = (ApiPacket) responseObj;
                    FormTemplateResponse.FormTemplate formTemplateTempData = null;
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());

                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());

                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());

                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());

                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());

                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());

                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        formTemplateTempData = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(formTemplateTempData.getWidgets());

                    }

                    mTemplateBean.setWidgets(mFormWidgetList);

                    // Only respcode 100 carries a ReminderResponse; any other code just dismisses
                    // progress.
                    if (response.respcode == 100) {
                        ReminderResponse responseObject = (ReminderResponse) response.respBean;
                        // On status 5001 the form-type counter is updated, the reminder visit
                        // count grows by one when the result is valid for a reminder, and an image
                        // upload request is prepared for the returned report id.
                        if (responseObject.getStatus() == 5001) {
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int formId = responseObject.getResult().getReportId();
                            if (responseObject.getResult().getIsValidForReminder() == 1) {
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            }
                            ImageUploadRequest imageBean = new ImageUploadRequest();
                            imageBean.setReportId(formId);
                            String path = null;
                            // The first argument to the image-table calls differs per form type: 2
                            // place, 8 location, 7 building, 3 channel, 5 office, 6 lead and 9
                            // FTTX lead. The stored object for the type is then set to "". A local
                            // image with a path fills the upload request, including a Base64 copy
                            // of the file.
                            if (feedbackFormType == "PLACE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, formId, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                BeatImage imageBean1 = formUtil.getSelfReportInImageBean(formId, placeX.getPlace_id(), 2);
                                if (imageBean1 != null && imageBean1.getImagePath() != null) {
                                    path = imageBean1.getImagePath();
                                    imageBean.setImageNote(imageBean1.getNote());
                                    imageBean.setLocalImagePath(imageBean1.getImagePath());
                                    imageBean.setImageType(imageBean1.getImageType());
                                    imageBean.setImageStream(AppUtil.createBase64FromFile(imageBean1.getImagePath()));
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(8, formId, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                BeatImage imageBean1 = formUtil.getSelfReportInImageBean(formId, "", 8);
                                if (imageBean1 != null && imageBean1.getImagePath() != null) {
                                    path = imageBean1.getImagePath();
                                    imageBean.setImageNote(imageBean1.getNote());
                                    imageBean.setLocalImagePath(imageBean1.getImagePath());
                                    imageBean.setImageType(imageBean1.getImageType());
                                    imageBean.setImageStream(AppUtil.createBase64FromFile(imageBean1.getImagePath()));
                                }
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, formId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                BeatImage imageBean1 = formUtil.getSelfReportInImageBean(formId, poB.getPartnerPrmId(), 7);
                                if (imageBean1 != null && imageBean1.getImagePath() != null) {
                                    path = imageBean1.getImagePath();
                                    imageBean.setImageNote(imageBean1.getNote());
                                    imageBean.setLocalImagePath(imageBean1.getImagePath());
                                    imageBean.setImageType(imageBean1.getImageType());
                                    imageBean.setImageStream(AppUtil.createBase64FromFile(imageBean1.getImagePath()));
                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, formId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                BeatImage imageBean1 = formUtil.getSelfReportInImageBean(formId, poB.getPartnerPrmId(), 3);
                                if (imageBean1 != null && imageBean1.getImagePath() != null) {
                                    path = imageBean1.getImagePath();
                                    imageBean.setImageNote(imageBean1.getNote());
                                    imageBean.setLocalImagePath(imageBean1.getImagePath());
                                    imageBean.setImageType(imageBean1.getImageType());
                                    imageBean.setImageStream(AppUtil.createBase64FromFile(imageBean1.getImagePath()));
                                }
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, formId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                BeatImage imageBean1 = formUtil.getSelfReportInImageBean(formId, poB.getPartnerPrmId(), 5);
                                if (imageBean1 != null && imageBean1.getImagePath() != null) {
                                    path = imageBean1.getImagePath();
                                    imageBean.setImageNote(imageBean1.getNote());
                                    imageBean.setLocalImagePath(imageBean1.getImagePath());
                                    imageBean.setImageType(imageBean1.getImageType());
                                    imageBean.setImageStream(AppUtil.createBase64FromFile(imageBean1.getImagePath()));
                                }
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, formId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                BeatImage imageBean1 = formUtil.getSelfReportInImageBean(formId, poB.getPartnerPrmId(), 6);
                                if (imageBean1 != null && imageBean1.getImagePath() != null) {
                                    path = imageBean1.getImagePath();
                                    imageBean.setImageNote(imageBean1.getNote());
                                    imageBean.setLocalImagePath(imageBean1.getImagePath());
                                    imageBean.setImageType(imageBean1.getImageType());
                                    imageBean.setImageStream(AppUtil.createBase64FromFile(imageBean1.getImagePath()));
                                }
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(9, formId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                BeatImage imageBean1 = formUtil.getSelfReportInImageBean(formId, poB.getPartnerPrmId(), 9);
                                if (imageBean1 != null && imageBean1.getImagePath() != null) {
                                    path = imageBean1.getImagePath();
                                    imageBean.setImageNote(imageBean1.getNote());
                                    imageBean.setLocalImagePath(imageBean1.getImagePath());
                                    imageBean.setImageType(imageBean1.getImageType());
                                    imageBean.setImageStream(AppUtil.createBase64FromFile(imageBean1.getImagePath()));
                                }
                            }
                            // With an image, request 143 uploads it, and the activity stays open
                            // until that reply arrives. Without one, the form data is cleared,
                            // RESULT_OK with the refresh flag is set, and the controller's back
                            // handling closes the flow.
                            if (!TextUtils.isEmpty(path)) {
                                int retval = baseEngObj.addEngineRequest(143, imageBean);
                                // A return other than 101 dismisses progress here; otherwise the
                                // dialog stays up until case 143 dismisses it.
                                if (retval != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(HNIFeedbackFormActivity.this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);

                            } else {
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);
                                Intent mIntent = new Intent();
                                mIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, mIntent);
                                formUtil.backButtonClick();
                            }
                        } else if (responseObject.getStatus() == 5050) {
                            /* Warning Popup */
                            final Dialog dialog = new Dialog(this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);
                            // The warning text embeds the stored last latitude and longitude and
                            // the stored EMPLOYEE_ID value. Yes repeats the self check-out with
                            // the controller's previous data; No only closes the dialog.
                            String msgText = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                            TextView tvv = dialog.findViewById(R.id.msg);
                            tvv.setText(msgText);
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
                        } else if (responseObject.getStatus() == 5023 || responseObject.getStatus() == 5022) {
                            // Statuses 5023 and 5022 both lead to the session dialog, whose button
                            // logs out and then dismisses it.
                            dismissProgressDialogue();
                            AppUtil.errorDialog(HNIFeedbackFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(HNIFeedbackFormActivity.this, false);
                                        dialog.dismiss();
                                    }

                                }
                            }, null, true);
                        } else if (responseObject.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(HNIFeedbackFormActivity.this, getString(R.string.self_reporting_checkout_failed));

                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(HNIFeedbackFormActivity.this, responseObject.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                    break;
                // Reply to the planned-beat check-out. It does not test respcode: a 5050 status
                // opens the same warning, whose Yes repeats the planned check-out with previous
                // data, and any other reply is treated as success.
                case 9:
                    dismissProgressDialogue();

                    response = (ApiPacket) responseObj;
                    ReminderValidityResponse valResp = (ReminderValidityResponse) response.respBean;
                    if (valResp != null && valResp.getStatus() == 5050) {
                        /*Warning Popup*/
                        final Dialog dialog = new Dialog(this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_sndchck);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(true);
                        String msgText = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                        TextView tvv = dialog.findViewById(R.id.msg);
                        tvv.setText(msgText);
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
                    } else {
                        // On success the form data is cleared, the reminder count is raised when
                        // the result is valid for a reminder, and the whole reply packet is
                        // returned to the caller under KEY_CHECK_OUT_RESPONSE_FROM_FORM along with
                        // the refresh flag.
                        AppUtil.clearFormData(feedbackFormType);
                        Intent mIntent = new Intent();
                        mIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();
                        response = (ApiPacket) responseObj;
                        valResp = (ReminderValidityResponse) response.respBean;
                        if (valResp != null && valResp.getResult() != null) {
                            if (valResp.getResult().getIsValidForReminder() == 1) {
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            }
                        }
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", response);
                        mIntent.putExtras(bundle);
                        setResult(RESULT_OK, mIntent);
                        formUtil.backButtonClick();
                    }

                    break;
                // Reply to the image upload sent above as request 143. The report id comes from
                // the request bean echoed in the packet and is used to delete the local image
                // record before returning RESULT_OK.
                case 143:
                    dismissProgressDialogue();

                    response = (ApiPacket) responseObj;
                    if (response.respcode == 100) {
                        StringResultResponse respData = (StringResultResponse) response.respBean;
                        if (respData.getStatus() == 5001) {
                            ImageUploadRequest reqData = (ImageUploadRequest) response.reqBean;
                            int reportId = reqData.getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent mIntent = new Intent();
                            mIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, mIntent);
                            formUtil.backButtonClick();
                        } else if (respData.getStatus() == 5023 || respData.getStatus() == 5022) {
                            AppUtil.errorDialog(HNIFeedbackFormActivity.this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(HNIFeedbackFormActivity.this, false);
                                        dialog.dismiss();
                                    }

                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(HNIFeedbackFormActivity.this, respData.getMessage());
                        }
                    }
                    break;
                // Reply to a location status request. A missing result or location, or coordinates
                // of exactly (0.0, 0.0), show the "not found" toast. A respcode other than 100
                // goes to the shared checkResponse.
                case 22:
                    dismissProgressDialogue();
                    response = (ApiPacket) responseObj;
                    if (response.respcode == 100) {
                        LocationStatusResponse locationStatusResponse = (LocationStatusResponse) response.respBean;
                        if (locationStatusResponse != null && locationStatusResponse.getResult() != null) {
                            if (locationStatusResponse.getResult().getLocation() != null) {
                                GeoLocation obj = locationStatusResponse.getResult().getLocation();
                                double currentLatitude = obj.getLat();
                                double currentLongitude = obj.getLng();
                                if (currentLatitude == 0.0 && currentLongitude == 0.0) {
                                    CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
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
                        checkResponse(response.respcode, "", false);
                    }
                    break;
                // Unknown request ids only dismiss the progress dialog.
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
