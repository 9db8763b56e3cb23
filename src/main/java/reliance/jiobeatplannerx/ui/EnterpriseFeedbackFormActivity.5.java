package reliance.jiobeatplannerx.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;

import app.config.FormStatus;

import mabbas007.tagsedittext.TagsEditText;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.HashView;
import reliance.jiobeatplannerx.views.CustomTvEtView;
import reliance.jiobeatplannerx.views.TagView;

/**
 * Multi-page feedback form. currentForm holds the page shown (1 to 5). Each page is rebuilt from
 * the template that formUtil returns for feedbackFormType into one reused container inside the
 * scroll view.
 */
public class EnterpriseFeedbackFormActivity extends BaseActivity implements DynamicUiFactory.QrTagCallback {
    ScrollView scrollView;
    LinearLayout containerLLView;
    TextView info, close;
    LinearLayout form_template_save_submit_ll;
    PlannerStore poB;
    String feedbackFormType;
    private FormTemplateResponse.FormTemplate mTemplateBean;
    private Button saveButton;
    private Button submitButton;
    private Button prevButton;
    private Button nextButton;
    private ArrayList<FormWidget> mFormWidgetList;
    int currentForm;
    boolean isFormsOnly;
    FeedbackFormController formUtil;
    boolean isNew;

    /**
     * Builds the container, sets up the icon text views, renders page 1 and then wires the
     * buttons. formUtil, feedbackFormType and poB must already be set, because showForm1 reads
     * them with no null check.
     */
    private void initCreate() {

        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(layoutParams);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));
        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);

        info = findViewById(R.id.info);
        info.setTypeface(AppUtil.getIcomoonTypeface(EnterpriseFeedbackFormActivity.this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);

        close = findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(EnterpriseFeedbackFormActivity.this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);


        // Page 1 is drawn before the listeners are attached. showForm1 itself decides which of
        // save, submit and next start visible.
        showForm1();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSaveButtonClick();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSubmitButtonClick(false);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves directly only when the current page is saved; otherwise the user gets the
                // exit warning.
                if (formUtil.isCurrentPageSaved()) {
                    formUtil.backButtonClick();
                } else {
                    formUtil.showExitWarning();
                }
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back one page. Page 1 has no branch because showForm1 hides the prev
                // button. The order is: update currentForm, switch formUtil to that page's data,
                // clear the container, then draw.
                if (currentForm == 2) {
                    currentForm = 1;
                    formUtil.changeFormData(1);
                    reCreateContainerLL();
                    showForm1();

                } else if (currentForm == 3) {
                    currentForm = 2;
                    formUtil.changeFormData(2);
                    reCreateContainerLL();
                    showForm2();

                } else if (currentForm == 4) {
                    currentForm = 3;
                    formUtil.changeFormData(3);
                    reCreateContainerLL();
                    showForm3();

                } else if (currentForm == 5) {
                    currentForm = 4;
                    formUtil.changeFormData(4);
                    reCreateContainerLL();
                    showForm4();
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVALID stops here. Any other status is saved with the current page's widget
                // list before the page changes, because changeFormData and showFormN replace
                // mFormWidgetList.
                FormStatus isValid = handleFormValidation(true, false);
                if (isValid == FormStatus.INVALID) {
                    return;
                }
                formUtil.saveFormData(isValid, mFormWidgetList,true);

                // Page 5 has no branch, so it is still validated and saved but stays on screen.
                if (currentForm == 2) {
                    currentForm = 3;
                    formUtil.changeFormData(3);
                    reCreateContainerLL();
                    showForm3();
                } else if (currentForm == 1) {
                    currentForm = 2;
                    formUtil.changeFormData(2);
                    reCreateContainerLL();
                    showForm2();
                } else if (currentForm == 3) {
                    currentForm = 4;
                    formUtil.changeFormData(4);
                    reCreateContainerLL();
                    showForm4();
                } else if (currentForm == 4) {
                    currentForm = 5;
                    formUtil.changeFormData(5);
                    reCreateContainerLL();
                    showForm5();
                }
            }
        });

    }

    /**
     * Reuses the same LinearLayout and only removes its children, so views found in it later
     * belong to the page being drawn. The params and background are reapplied to match the setup
     * in initCreate.
     */
    private void reCreateContainerLL() {
        if (containerLLView == null) {
            containerLLView = new LinearLayout(this);
        }else{
            containerLLView.removeAllViews();
        }
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(layoutParams);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));
    }

    /**
     * Clears the on-screen control of one widget, found by a tag equal to its widget order. The
     * view must exist in the layout. Widget types not listed are left untouched.
     */
    private void resetWidget(LinearLayout layout, FormWidget widget) {
        switch (widget.getWidgetType()) {
            case "TextBox":
                EditText textBox;
                textBox = layout.findViewWithTag(widget.getWidgetOrder());
                textBox.setText("");
                break;
            case "EditTextBox":
                EditTextFieldView editTextBox;
                EditText cet;
                editTextBox = layout.findViewWithTag(widget.getWidgetOrder());
                cet = editTextBox.findViewById(R.id.cet);
                cet.setText("");
                break;
            case "DropDown":
                Spinner spinner;
                spinner = layout.findViewWithTag(widget.getWidgetOrder());
                // Selects the position equal to the option count. For example, 3 options select
                // position 3, past indices 0 to 2 of the listed values.
                spinner.setSelection(widget.getWidgetValuesArray().size());
                break;
            case "Radio":
                RadioGroup radioGroup;
                radioGroup = layout.findViewWithTag(widget.getWidgetOrder());
                radioGroup.clearCheck();
                break;
            case "MiniHashTable":
                HashView hashWidgetContent;
                EditText editText;
                LinearLayout linearLayout = layout.findViewWithTag(widget.getWidgetOrder());
                // Each row is tagged "<row>_<order>". For widget order 12 that is "0_12", "1_12",
                // and so on, with one row per child.
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    hashWidgetContent = linearLayout.findViewWithTag(i + "_" + widget.getWidgetOrder());
                    editText = hashWidgetContent.findViewById(R.id.cet);
                    editText.setText("");
                }
                break;
            case "MiniHashTable2":
                LinearLayout linearLayout2 = layout.findViewWithTag(widget.getWidgetOrder());
                CustomTvEtView customTvEtView;
                EditText editText1;
                EditText editText2;
                // Runs childCount - 1 times with row tags starting at 0. For example, 4 children
                // clear rows "0_<order>" to "2_<order>", so one child is not counted as a row.
                // Both text fields of each row are cleared.
                for (int i = 1; i <= (linearLayout2.getChildCount()) - 1; i++) {
                    customTvEtView = linearLayout2.findViewWithTag((i - 1) + "_" + widget.getWidgetOrder());
                    editText1 = customTvEtView.findViewById(R.id.cet);
                    editText2 = customTvEtView.findViewById(R.id.cet2);
                    editText1.setText("");
                    editText2.setText("");
                }
                break;
            case "MiniTagTable":
                TagsEditText tagsEditText;
                TagView tagWidgetContent;
                LinearLayout linearLayout1 = layout.findViewWithTag(widget.getWidgetOrder());
                // Same tag pattern as MiniHashTable: one "<row>_<order>" entry per child.
                for (int i = 0; i < linearLayout1.getChildCount(); i++) {
                    tagWidgetContent = linearLayout1.findViewWithTag(i + "_" + widget.getWidgetOrder());
                    tagsEditText = tagWidgetContent.findViewById(R.id.cet);
                    tagsEditText.setText("");
                }
                break;
        }
    }

    /**
     * Page 1. Buttons start hidden except next, and are then set from the conversion choice.
     * Index-based access below assumes the sorted list has at least 7 widgets.
     */
    private void showForm1() {
        currentForm = 1;
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        prevButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.infoAlertDialog(EnterpriseFeedbackFormActivity.this, mTemplateBean.getFormInfo());
                }
            });
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView titleView = (TextView) findViewById(R.id.form_template_name_tv);
            titleView.setText(mTemplateBean.getTemplateName());
            // The sort must come before the positional access below and before
            // createDynamicWidget, so that list positions line up with the widgets that get built.
            Collections.sort(mFormWidgetList);
            if (feedbackFormType=="LEAD_DETAILS") {
                for (int i = 0; i < 4; i++) {
                    // Only empty values are prefilled, so values already kept for this page
                    // survive revisits. The widget with order 3 gets an empty string.
                    if (TextUtils.isEmpty(mFormWidgetList.get(i).getTempValue())) {
                        if (mFormWidgetList.get(i).getWidgetOrder() == 1) {

                            mFormWidgetList.get(i).setTempValue(poB.getShopContactName());
                        } else if (mFormWidgetList.get(i).getWidgetOrder() == 2) {
                            mFormWidgetList.get(i).setTempValue(poB.getFullAddress());
                        } else if (mFormWidgetList.get(i).getWidgetOrder() == 3) {
                            mFormWidgetList.get(i).setTempValue("");
                        } else if (mFormWidgetList.get(i).getWidgetOrder() == 4) {
                            mFormWidgetList.get(i).setTempValue(poB.getMobile());
                        }
                    }
                }
            }

            createDynamicWidget(containerLLView, mFormWidgetList);
            // Widgets tagged 5, 6 and 7: conversion choice, connection status and reason
            RadioGroup radioGroup = containerLLView.findViewWithTag(5);
            // The initial button state comes from the restored checked options, so returning to
            // page 1 shows the same layout the user left.
            boolean converted = (((RadioButton) radioGroup.findViewById(101)).isChecked());
            boolean notConverted = ((RadioButton) radioGroup.findViewById(102)).isChecked();
            RadioGroup radioGroup1 = containerLLView.findViewWithTag(6);
            Spinner spinner = containerLLView.findViewWithTag(7);
            boolean newCon = ((RadioButton) radioGroup1.findViewById(101)).isChecked();
            boolean expand = ((RadioButton) radioGroup1.findViewById(102)).isChecked();
            // Only raises isNew here. It is lowered only by the listener on the second option of
            // radioGroup1.
            if (newCon) {
                isNew = true;
            }

            // Labels are tagged "tv_" plus the widget order, e.g. "tv_6" for order 6.
            TextView tv1 = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(5).getWidgetOrder());
            TextView tv2 = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(6).getWidgetOrder());
            // The converted choice makes the first four widgets mandatory and continues with next.
            // Not converted saves or submits from this page, with submit hidden when isFormsOnly
            // is set. With neither choice checked only next shows and the mandatory flags stay as
            // loaded.
            if (converted) {
                saveButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                // Position 5 and 6 mandatory flags are changed only by the click listeners below,
                // not during this initial setup.
                for (int i = 0; i < 4; i++) {
                    mFormWidgetList.get(i).setMandatory(true);
                }
                tv1.setVisibility(View.VISIBLE);
                radioGroup1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
            } else if (notConverted) {
                saveButton.setVisibility(View.VISIBLE);

                if (!isFormsOnly) {
                    submitButton.setVisibility(View.VISIBLE);
                } else {
                    submitButton.setVisibility(View.GONE);
                }
                nextButton.setVisibility(View.GONE);
                for (int i = 0; i < 4; i++) {
                    mFormWidgetList.get(i).setMandatory(false);
                }
                tv1.setVisibility(View.GONE);
                radioGroup1.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.VISIBLE);
            } else {
                saveButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.GONE);
                radioGroup1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
            }

            // These mirror the branches above on user clicks. They also clear the value and
            // on-screen state of the widget being hidden, so a value from the other path is not
            // saved. Click listeners fire on taps, not on programmatic check changes.
            radioGroup.findViewById(101).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);
                    radioGroup1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.GONE);
                    spinner.setVisibility(View.GONE);
                    for (int i = 0; i < 4; i++) {
                        mFormWidgetList.get(i).setMandatory(true);
                    }
                    // The connection-status widget is required only on the converted path; the
                    // reason widget is not.
                    mFormWidgetList.get(5).setMandatory(true);
                    mFormWidgetList.get(6).setMandatory(false);
                    mFormWidgetList.get(6).setTempValue("");
                    resetWidget(containerLLView, mFormWidgetList.get(6));
                }
            });

            radioGroup.findViewById(102).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveButton.setVisibility(View.VISIBLE);
                    if (!isFormsOnly) {
                        submitButton.setVisibility(View.VISIBLE);
                    } else {
                        submitButton.setVisibility(View.GONE);
                    }
                    nextButton.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    radioGroup1.setVisibility(View.GONE);
                    tv2.setVisibility(View.VISIBLE);
                    spinner.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 4; i++) {
                        mFormWidgetList.get(i).setMandatory(false);
                    }
                    // On the not-converted path the roles swap: status is optional and cleared,
                    // and the reason becomes required.
                    mFormWidgetList.get(5).setMandatory(false);
                    mFormWidgetList.get(5).setTempValue("");
                    resetWidget(containerLLView, mFormWidgetList.get(5));
                    mFormWidgetList.get(6).setMandatory(true);
                }
            });

            radioGroup1.findViewById(101).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isNew = true;
                }
            });
            radioGroup1.findViewById(102).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isNew = false;
                }
            });
            // Replaces whatever page was in the scroll view with the refilled container.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Page 2. For LEAD_DETAILS the first widget is always overwritten with the shop contact name,
     * unlike page 1, which fills only empty values.
     */
    private void showForm2() {
        currentForm = 2;
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        prevButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.infoAlertDialog(EnterpriseFeedbackFormActivity.this, mTemplateBean.getFormInfo());
                }
            });
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView titleView = (TextView) findViewById(R.id.form_template_name_tv);
            titleView.setText(mTemplateBean.getTemplateName());
            Collections.sort(mFormWidgetList);
            if (feedbackFormType=="LEAD_DETAILS"){
                mFormWidgetList.get(0).setTempValue(poB.getShopContactName());
            }
            createDynamicWidget(containerLLView, mFormWidgetList);

            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Page 3 is built straight from the sorted template with no prefill.
     */
    private void showForm3() {
        currentForm = 3;
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        prevButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.infoAlertDialog(EnterpriseFeedbackFormActivity.this, mTemplateBean.getFormInfo());
                }
            });
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView titleView = (TextView) findViewById(R.id.form_template_name_tv);
            titleView.setText(mTemplateBean.getTemplateName());
            Collections.sort(mFormWidgetList);
            createDynamicWidget(containerLLView, mFormWidgetList);
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }


}
