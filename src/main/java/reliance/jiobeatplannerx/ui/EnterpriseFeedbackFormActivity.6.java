package reliance.jiobeatplannerx.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;

/**
 * Activity to show a Feedback Form
 */
public class EnterpriseFeedbackFormActivity extends BaseActivity implements DynamicUiFactory.QrTagCallback {
    LinearLayout containerLLView;
    String feedbackFormType;
    FeedbackFormController formUtil;
    TextView info;
    ScrollView scrollView;
    /**
     * When true, showForm4 hides the existing-connection fields and the newCon group, and blanks
     * the values of widgets 1 and 2.
     */
    boolean isNew;
    private FormTemplateResponse.FormTemplate mTemplateBean;
    /**
     * showForm4 sorts this list and then reads positions 0 to 8 by fixed index, so the template
     * must supply at least nine widgets.
     */
    private ArrayList<FormWidget> mFormWidgetList;
    private Button nextButton, prevButton, saveButton, submitButton;
    /**
     * showForm4 sets this to 4. It is set even when the template lookup fails.
     */
    int currentForm;

    /**
     * This method is to show the fourth form
     */

    private void showForm4() {
        // Form 4 is a middle step, so both navigation buttons are shown and save and submit are
        // hidden. currentForm and the buttons are set before the template check, so they keep
        // these values even when no template is found.
        currentForm = 4;
        // Scrolls to the top so this form opens at its first question instead of at the previous
        // form's scroll position.
        scrollView.fullScroll(View.FOCUS_UP);
        prevButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(EnterpriseFeedbackFormActivity.this, mTemplateBean.getFormInfo());
                }
            });
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView tv = (TextView) findViewById(R.id.form_template_name_tv);
            tv.setText(mTemplateBean.getTemplateName());
            // The list is sorted before createDynamicWidget and before any index lookup below.
            // From here on, positions 0 to 8 have fixed roles: 0 is the status group, 1 and 2 are
            // the existing-connection fields, 3 is newCon's follow-up row, 4 and 5 are the sold
            // fields, and 6 to 8 are the pClosed, open and dropped spinners. A template with fewer
            // than nine widgets throws IndexOutOfBoundsException at the label lookups.
            Collections.sort(mFormWidgetList);

            createDynamicWidget(containerLLView, mFormWidgetList);

            // These lookups use the tags createDynamicWidget gave the views: Integer tags 1 to 9
            // on inputs and "tv_" plus widgetOrder on labels. findViewWithTag compares with
            // equals, so Integer 1 never matches a String "1". Radio buttons inside a group have
            // ids from 101 in option order. If a button is missing, the isChecked call throws
            // NullPointerException.
            final RadioGroup warGroup = (RadioGroup) containerLLView.findViewWithTag(1);
            RadioButton warOne = (RadioButton) warGroup.findViewById(101);
            // Checked states are read once, right after the views are built, so they reflect any
            // values already restored into them. They drive the initial layout below.
            final boolean warOneVisibility = warOne.isChecked();
            RadioButton warTwo = (RadioButton) warGroup.findViewById(102);
            final boolean warTwoVisibility = warTwo.isChecked();
            RadioButton warThree = (RadioButton) warGroup.findViewById(103);
            final boolean warThreeVisibility = warThree.isChecked();
            RadioButton warFour = (RadioButton) warGroup.findViewById(104);
            final boolean warFourVisibility = warFour.isChecked();
            final LinearLayout ll_minihash_exist = (LinearLayout) containerLLView.findViewWithTag(2);
            final RadioGroup newCon = (RadioGroup) containerLLView.findViewWithTag(3);
            final boolean req = ((RadioButton) newCon.findViewById(101)).isChecked();
            final boolean nreq = ((RadioButton) newCon.findViewById(102)).isChecked();
            final LinearLayout newConReqLayout = (LinearLayout) containerLLView.findViewWithTag(4);
            final LinearLayout newSoldHashLayout = (LinearLayout) containerLLView.findViewWithTag(5);
            final LinearLayout newSoldTagLayout = (LinearLayout) containerLLView.findViewWithTag(6);
            final Spinner pClosedSpinner = (Spinner) containerLLView.findViewWithTag(7);
            final Spinner openSpinner = (Spinner) containerLLView.findViewWithTag(8);
            final Spinner droppedSpinner = (Spinner) containerLLView.findViewWithTag(9);
            // Labels are found by each sorted entry's widgetOrder, so they follow list positions,
            // not the Integer tags 1 to 9.
            final TextView existTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(1).getWidgetOrder());
            final TextView newConTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(2).getWidgetOrder());
            final TextView newConReqTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(3).getWidgetOrder());
            final TextView soldTagTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(4).getWidgetOrder());
            final TextView soldHashTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(5).getWidgetOrder());
            final TextView pClosedTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(6).getWidgetOrder());
            final TextView openTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(7).getWidgetOrder());
            final TextView reasonDroppedTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(8).getWidgetOrder());
            // The label of widget 5 is hidden here, and no branch below shows it again. Only its
            // input layout, newSoldHashLayout, is toggled.
            soldHashTV.setVisibility(View.GONE);

            // New records never show widgets 1 and 2 in any branch below, so their stored values
            // are blanked.
            if (isNew) {
                for (int i = 0; i < mFormWidgetList.size(); i++) {
                    if (i == 1 || i == 2) {
                        mFormWidgetList.get(i).setTempValue("");
                    }
                }
            }

            // Initial layout. Widget 0 is mandatory in every branch. Each status option has its
            // own follow-up: 101 shows the sold fields, 102 the pClosed spinner (widget 6), 103
            // the open spinner (widget 7), and 104 the dropped spinner (widget 8).
            if (!warOneVisibility && !warTwoVisibility && !warThreeVisibility) {
                //if none of the first three options checked
                if (warFourVisibility) {
                    //if last option checked
                    existTV.setVisibility(View.GONE);
                    // Option 104 hides every field except the status group and the dropped
                    // spinner, for new and old records alike.
                    ll_minihash_exist.setVisibility(View.GONE);
                    newConTV.setVisibility(View.GONE);
                    newCon.setVisibility(View.GONE);
                    newConReqTV.setVisibility(View.GONE);
                    newConReqLayout.setVisibility(View.GONE);
                    soldTagTV.setVisibility(View.GONE);
                    newSoldHashLayout.setVisibility(View.GONE);
                    newSoldTagLayout.setVisibility(View.GONE);
                    droppedSpinner.setVisibility(View.VISIBLE);
                    reasonDroppedTV.setVisibility(View.VISIBLE);
                    openSpinner.setVisibility(View.GONE);
                    openTV.setVisibility(View.GONE);
                    pClosedSpinner.setVisibility(View.GONE);
                    pClosedTV.setVisibility(View.GONE);
                    // On this path only widget 0 is marked mandatory.
                    for (int i = 0; i < mFormWidgetList.size(); i++) {
                        if (i == 0) {
                            mFormWidgetList.get(i).setMandatory(true);
                        } else {
                            mFormWidgetList.get(i).setMandatory(false);
                        }
                    }
                } else {
                    //nothing checked
                    existTV.setVisibility(View.GONE);
                    ll_minihash_exist.setVisibility(View.GONE);
                    newConTV.setVisibility(View.GONE);
                    newCon.setVisibility(View.GONE);
                    newConReqTV.setVisibility(View.GONE);
                    newConReqLayout.setVisibility(View.GONE);
                    soldTagTV.setVisibility(View.GONE);
                    newSoldHashLayout.setVisibility(View.GONE);
                    newSoldTagLayout.setVisibility(View.GONE);
                    droppedSpinner.setVisibility(View.GONE);
                    reasonDroppedTV.setVisibility(View.GONE);
                    openSpinner.setVisibility(View.GONE);
                    openTV.setVisibility(View.GONE);
                    pClosedSpinner.setVisibility(View.GONE);
                    pClosedTV.setVisibility(View.GONE);
                    // With no status chosen, every other field is hidden and only widget 0 stays
                    // mandatory.
                    for (int i = 0; i < mFormWidgetList.size(); i++) {
                        if (i == 0) {
                            mFormWidgetList.get(i).setMandatory(true);
                        } else {
                            mFormWidgetList.get(i).setMandatory(false);
                        }
                    }
                }
            } else {
                //one of the first three options checked
                if (isNew) {
                    //for new connections
                    existTV.setVisibility(View.GONE);
                    // New record: the existing-connection fields and the newCon group stay hidden,
                    // and the row of widget 3 is always shown.
                    ll_minihash_exist.setVisibility(View.GONE);
                    newConTV.setVisibility(View.GONE);
                    newCon.setVisibility(View.GONE);

                    newConReqTV.setVisibility(View.VISIBLE);
                    newConReqLayout.setVisibility(View.VISIBLE);
                    // Option 101 adds the sold rows and requires widgets 0, 3, 4 and 5. Option 103
                    // requires 0, 3 and 7. Otherwise option 102 is checked and 0, 3 and 6 are
                    // required.
                    if (warOneVisibility) {
                        soldTagTV.setVisibility(View.VISIBLE);
                        newSoldHashLayout.setVisibility(View.VISIBLE);
                        newSoldTagLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mFormWidgetList.size(); i++) {
                            if (i == 0 || i == 3 || i == 4 || i == 5) {
                                mFormWidgetList.get(i).setMandatory(true);
                            } else {
                                mFormWidgetList.get(i).setMandatory(false);
                            }
                        }
                    } else if (warThreeVisibility) {
                        soldTagTV.setVisibility(View.GONE);
                        newSoldHashLayout.setVisibility(View.GONE);
                        newSoldTagLayout.setVisibility(View.GONE);
                        for (int i = 0; i < mFormWidgetList.size(); i++) {
                            if (i == 0 || i == 3 || i == 7) {
                                mFormWidgetList.get(i).setMandatory(true);
                            } else {
                                mFormWidgetList.get(i).setMandatory(false);
                            }
                        }
                    } else {
                        soldTagTV.setVisibility(View.GONE);
                        newSoldHashLayout.setVisibility(View.GONE);
                        newSoldTagLayout.setVisibility(View.GONE);
                        for (int i = 0; i < mFormWidgetList.size(); i++) {
                            if (i == 0 || i == 3 || i == 6) {
                                mFormWidgetList.get(i).setMandatory(true);
                            } else {
                                mFormWidgetList.get(i).setMandatory(false);
                            }
                        }
                    }
                } else {
                    //for old connections
                    //first two fields
                    existTV.setVisibility(View.VISIBLE);
                    // Old record: the existing-connection fields and the newCon group are shown.
                    // The newCon answer decides which rows follow.
                    ll_minihash_exist.setVisibility(View.VISIBLE);
                    newConTV.setVisibility(View.VISIBLE);
                    newCon.setVisibility(View.VISIBLE);
                    //third row
                    if (nreq) {
                        //second option checked for new connection
                        for (int i = 0; i < mFormWidgetList.size(); i++) {
                            if (i == 0 || i == 1 || i == 2) {
                                mFormWidgetList.get(i).setMandatory(true);
                            } else {
                                mFormWidgetList.get(i).setMandatory(false);
                            }
                        }
                        newConReqTV.setVisibility(View.GONE);
                        newConReqLayout.setVisibility(View.GONE);
                        soldTagTV.setVisibility(View.GONE);
                        newSoldHashLayout.setVisibility(View.GONE);
                        newSoldTagLayout.setVisibility(View.GONE);
                    } else if (req) {
                        //first option checked for new connection
                        for (int i = 0; i < mFormWidgetList.size(); i++) {
                            if (i == 6 || i == 7 || i == 8) {
                                mFormWidgetList.get(i).setMandatory(false);
                            } else {
                                mFormWidgetList.get(i).setMandatory(true);
                            }
                        }
                        newConReqTV.setVisibility(View.VISIBLE);
                        newConReqLayout.setVisibility(View.VISIBLE);

                        if (warOneVisibility) {
                            //first option checked
                            soldTagTV.setVisibility(View.VISIBLE);
                            newSoldHashLayout.setVisibility(View.VISIBLE);
                            newSoldTagLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (warThreeVisibility) {
                                //third option checked
                                soldTagTV.setVisibility(View.GONE);
                                newSoldHashLayout.setVisibility(View.GONE);
                                newSoldTagLayout.setVisibility(View.GONE);
                            } else {
                                //second option checked
                                soldTagTV.setVisibility(View.GONE);
                                newSoldHashLayout.setVisibility(View.GONE);
                                newSoldTagLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        //no option checked for new connection
                        for (int i = 0; i < mFormWidgetList.size(); i++) {
                            if (i == 0 || i == 1 || i == 2) {
                                mFormWidgetList.get(i).setMandatory(true);
                            } else {
                                mFormWidgetList.get(i).setMandatory(false);
                            }
                        }
                        newConReqTV.setVisibility(View.GONE);
                        newConReqLayout.setVisibility(View.GONE);
                        soldTagTV.setVisibility(View.GONE);
                        newSoldHashLayout.setVisibility(View.GONE);
                        newSoldTagLayout.setVisibility(View.GONE);
                    }
                }

                //fourth row
                if (warOneVisibility) {
                    //first option checked
                    droppedSpinner.setVisibility(View.GONE);
                    reasonDroppedTV.setVisibility(View.GONE);
                    openSpinner.setVisibility(View.GONE);
                    openTV.setVisibility(View.GONE);
                    pClosedSpinner.setVisibility(View.GONE);
                    pClosedTV.setVisibility(View.GONE);
                } else {
                    if (warThreeVisibility) {
                        //third option checked
                        droppedSpinner.setVisibility(View.GONE);
                        reasonDroppedTV.setVisibility(View.GONE);
                        openSpinner.setVisibility(View.VISIBLE);
                        openTV.setVisibility(View.VISIBLE);
                        pClosedSpinner.setVisibility(View.GONE);
                        pClosedTV.setVisibility(View.GONE);
                    } else {
                        //second option checked
                        droppedSpinner.setVisibility(View.GONE);
                        reasonDroppedTV.setVisibility(View.GONE);
                        openSpinner.setVisibility(View.GONE);
                        openTV.setVisibility(View.GONE);
                        pClosedSpinner.setVisibility(View.VISIBLE);
                        pClosedTV.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Each status listener does the same steps. It checks option 102 of newCon, shows the
            // matching follow-up spinner, lays out the rows for new or old records, and then marks
            // widgets mandatory. Every widget not marked mandatory also has its stored value
            // blanked and its view reset by resetWidget, so answers from an earlier choice are
            // dropped.
            warOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //after the first option is selected
                    RadioButton secondNewConOption = (RadioButton) newCon.findViewById(102);
                    // setChecked on a RadioButton does not fire its OnClickListener, so
                    // newConFuncNotRequired's handler does not run here. This listener applies its
                    // own rules instead.
                    secondNewConOption.setChecked(true);
                    droppedSpinner.setVisibility(View.GONE);
                    reasonDroppedTV.setVisibility(View.GONE);
                    openSpinner.setVisibility(View.GONE);
                    openTV.setVisibility(View.GONE);
                    pClosedSpinner.setVisibility(View.GONE);
                    pClosedTV.setVisibility(View.GONE);
                    // isNew is read from the field when clicked, not when the form was built.
                    if (isNew) {
                        existTV.setVisibility(View.GONE);
                        ll_minihash_exist.setVisibility(View.GONE);
                        newConTV.setVisibility(View.GONE);
                        newCon.setVisibility(View.GONE);
                        newConReqTV.setVisibility(View.VISIBLE);
                        newConReqLayout.setVisibility(View.VISIBLE);
                        soldTagTV.setVisibility(View.VISIBLE);
                        newSoldHashLayout.setVisibility(View.VISIBLE);
                        newSoldTagLayout.setVisibility(View.VISIBLE);
                        // New record with option 101: widgets 0, 3, 4 and 5 are required, and
                        // every other widget is blanked and reset.
                        for (int i = 0; i < mFormWidgetList.size(); i++) {
                            if (i == 0 || i == 3 || i == 4 || i == 5) {
                                mFormWidgetList.get(i).setMandatory(true);
                            } else {
                                mFormWidgetList.get(i).setMandatory(false);
                                mFormWidgetList.get(i).setTempValue("");
                                resetWidget(containerLLView, mFormWidgetList.get(i));
                            }
                        }
                    } else {
                        existTV.setVisibility(View.VISIBLE);
                        ll_minihash_exist.setVisibility(View.VISIBLE);
                        newConTV.setVisibility(View.VISIBLE);
                        newCon.setVisibility(View.VISIBLE);
                        if (nreq) {
                            for (int i = 0; i < mFormWidgetList.size(); i++) {
                                if (i == 0 || i == 1 || i == 2) {
                                    mFormWidgetList.get(i).setMandatory(true);
                                } else {
                                    mFormWidgetList.get(i).setMandatory(false);
                                    mFormWidgetList.get(i).setTempValue("");
                                    resetWidget(containerLLView, mFormWidgetList.get(i));
                                }
                            }
                            newConReqTV.setVisibility(View.GONE);
                            newConReqLayout.setVisibility(View.GONE);
                            soldTagTV.setVisibility(View.GONE);
                            newSoldHashLayout.setVisibility(View.GONE);
                            newSoldTagLayout.setVisibility(View.GONE);
                        } else if (req) {
                            // Here only the follow-up spinners 6 to 8 are blanked and reset. All
                            // other widgets are marked required.
                            for (int i = 0; i < mFormWidgetList.size(); i++) {
                                if (i == 6 || i == 7 || i == 8) {
                                    mFormWidgetList.get(i).setMandatory(false);
                                    mFormWidgetList.get(i).setTempValue("");
                                    resetWidget(containerLLView, mFormWidgetList.get(i));
                                } else {
                                    mFormWidgetList.get(i).setMandatory(true);
                                }
                            }
                            newConReqTV.setVisibility(View.VISIBLE);
                            newConReqLayout.setVisibility(View.VISIBLE);
                            soldTagTV.setVisibility(View.VISIBLE);
                            newSoldHashLayout.setVisibility(View.VISIBLE);
                            newSoldTagLayout.setVisibility(View.VISIBLE);
                        } else {
                            for (int i = 0; i < mFormWidgetList.size(); i++) {
                                if (i == 0 || i == 1 || i == 2) {
                                    mFormWidgetList.get(i).setMandatory(true);
                                } else {
                                    mFormWidgetList.get(i).setMandatory(false);
                                    mFormWidgetList.get(i).setTempValue("");
                                    resetWidget(containerLLView, mFormWidgetList.get(i));
                                }
                            }
                            newConReqTV.setVisibility(View.GONE);
                            newConReqLayout.setVisibility(View.GONE);
                            soldTagTV.setVisibility(View.GONE);
                            newSoldHashLayout.setVisibility(View.GONE);
                            newSoldTagLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });

            warTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //after the second option is selected
                    RadioButton secondNewConOption = (RadioButton) newCon.findViewById(102);
                    secondNewConOption.setChecked(true);
                    droppedSpinner.setVisibility(View.GONE);
                    reasonDroppedTV.setVisibility(View.GONE);
                    openSpinner.setVisibility(View.GONE);
                    openTV.setVisibility(View.GONE);
                    pClosedSpinner.setVisibility(View.VISIBLE);
                    pClosedTV.setVisibility(View.VISIBLE);
                    if (isNew) {
                        existTV.setVisibility(View.GONE);
                        ll_minihash_exist.setVisibility(View.GONE);
                        newConTV.setVisibility(View.GONE);
                        newCon.setVisibility(View.GONE);
                        newConReqTV.setVisibility(View.VISIBLE);
                        newConReqLayout.setVisibility(View.VISIBLE);
                        soldTagTV.setVisibility(View.GONE);
                        newSoldHashLayout.setVisibility(View.GONE);
                        newSoldTagLayout.setVisibility(View.GONE);
                        // New record with option 102: widgets 0, 3 and 6 are required, and the
                        // rest are blanked and reset.
                        for (int i = 0; i < mFormWidgetList.size(); i++) {
                            if (i == 0 || i == 3 || i == 6) {
                                mFormWidgetList.get(i).setMandatory(true);
                            } else {
                                mFormWidgetList.get(i).setMandatory(false);
                                mFormWidgetList.get(i).setTempValue("");
                                resetWidget(containerLLView, mFormWidgetList.get(i));
                            }
                        }
                    } else {
                        existTV.setVisibility(View.VISIBLE);
                        ll_minihash_exist.setVisibility(View.VISIBLE);
                        newConTV.setVisibility(View.VISIBLE);
                        newCon.setVisibility(View.VISIBLE);
                        if (nreq) {
                            for (int i = 0; i < mFormWidgetList.size(); i++) {
                                if (i == 0 || i == 1 || i == 2) {
                                    mFormWidgetList.get(i).setMandatory(true);
                                } else {
                                    mFormWidgetList.get(i).setMandatory(false);
                                    mFormWidgetList.get(i).setTempValue("");
                                    resetWidget(containerLLView, mFormWidgetList.get(i));
                                }
                            }
                            newConReqTV.setVisibility(View.GONE);
                            newConReqLayout.setVisibility(View.GONE);
                            soldTagTV.setVisibility(View.GONE);
                            newSoldHashLayout.setVisibility(View.GONE);
                            newSoldTagLayout.setVisibility(View.GONE);
                        } else if (req) {
                            // On this path every widget is marked required, and none is blanked or
                            // reset.
                            for (int i = 0; i < mFormWidgetList.size(); i++) {
                                mFormWidgetList.get(i).setMandatory(true);
                            }
                            newConReqTV.setVisibility(View.VISIBLE);
                            newConReqLayout.setVisibility(View.VISIBLE);
                            soldTagTV.setVisibility(View.GONE);
                            newSoldHashLayout.setVisibility(View.GONE);
                            newSoldTagLayout.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < mFormWidgetList.size(); i++) {
                                if (i == 0 || i == 1 || i == 2) {
                                    mFormWidgetList.get(i).setMandatory(true);
                                } else {
                                    mFormWidgetList.get(i).setMandatory(false);
                                    mFormWidgetList.get(i).setTempValue("");
                                    resetWidget(containerLLView, mFormWidgetList.get(i));
                                }
                            }
                            newConReqTV.setVisibility(View.GONE);
                            newConReqLayout.setVisibility(View.GONE);
                            soldTagTV.setVisibility(View.GONE);
                            newSoldHashLayout.setVisibility(View.GONE);
                            newSoldTagLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });

            warThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //after the third option is selected
                    RadioButton secondNewConOption = (RadioButton) newCon.findViewById(102);
                    secondNewConOption.setChecked(true);
                    droppedSpinner.setVisibility(View.GONE);
                    reasonDroppedTV.setVisibility(View.GONE);
                    openSpinner.setVisibility(View.VISIBLE);
                    openTV.setVisibility(View.VISIBLE);
                    pClosedSpinner.setVisibility(View.GONE);
                    pClosedTV.setVisibility(View.GONE);
                    if (isNew) {
                        existTV.setVisibility(View.GONE);
                        ll_minihash_exist.setVisibility(View.GONE);
                        newConTV.setVisibility(View.GONE);
                        newCon.setVisibility(View.GONE);
                        newConReqTV.setVisibility(View.VISIBLE);
                        newConReqLayout.setVisibility(View.VISIBLE);
                        soldTagTV.setVisibility(View.GONE);
                        newSoldHashLayout.setVisibility(View.GONE);
                        newSoldTagLayout.setVisibility(View.GONE);
                        // New record with option 103: widgets 0, 3 and 7 are required, and the
                        // rest are blanked and reset.
                        for (int i = 0; i < mFormWidgetList.size(); i++) {
                            if (i == 0 || i == 3 || i == 7) {
                                mFormWidgetList.get(i).setMandatory(true);
                            } else {
                                mFormWidgetList.get(i).setMandatory(false);
                                mFormWidgetList.get(i).setTempValue("");
                                resetWidget(containerLLView, mFormWidgetList.get(i));
                            }
                        }
                    } else {
                        existTV.setVisibility(View.VISIBLE);
                        ll_minihash_exist.setVisibility(View.VISIBLE);
                        newConTV.setVisibility(View.VISIBLE);
                        newCon.setVisibility(View.VISIBLE);
                        if (nreq) {
                            for (int i = 0; i < mFormWidgetList.size(); i++) {
                                if (i == 0 || i == 1 || i == 2) {
                                    mFormWidgetList.get(i).setMandatory(true);
                                } else {
                                    mFormWidgetList.get(i).setMandatory(false);
                                    mFormWidgetList.get(i).setTempValue("");
                                    resetWidget(containerLLView, mFormWidgetList.get(i));
                                }
                            }
                            newConReqTV.setVisibility(View.GONE);
                            newConReqLayout.setVisibility(View.GONE);
                            soldTagTV.setVisibility(View.GONE);
                            newSoldHashLayout.setVisibility(View.GONE);
                            newSoldTagLayout.setVisibility(View.GONE);
                        } else if (req) {
                            // On this path every widget is marked required, and none is blanked or
                            // reset.
                            for (int i = 0; i < mFormWidgetList.size(); i++) {
                                mFormWidgetList.get(i).setMandatory(true);
                            }
                            newConReqTV.setVisibility(View.VISIBLE);
                            newConReqLayout.setVisibility(View.VISIBLE);
                            soldTagTV.setVisibility(View.GONE);
                            newSoldHashLayout.setVisibility(View.GONE);
                            newSoldTagLayout.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < mFormWidgetList.size(); i++) {
                                if (i == 0 || i == 1 || i == 2) {
                                    mFormWidgetList.get(i).setMandatory(true);
                                } else {
                                    mFormWidgetList.get(i).setMandatory(false);
                                    mFormWidgetList.get(i).setTempValue("");
                                    resetWidget(containerLLView, mFormWidgetList.get(i));
                                }
                            }
                            newConReqTV.setVisibility(View.GONE);
                            newConReqLayout.setVisibility(View.GONE);
                            soldTagTV.setVisibility(View.GONE);
                            newSoldHashLayout.setVisibility(View.GONE);
                            newSoldTagLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // Option 104 lays out the same rows whatever isNew is. Only widgets 0 and 8 stay
            // required, and every other widget is blanked and reset, including the sold and
            // existing-connection fields.
            warFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //after the last option is selected
                    RadioButton secondNewConOption = (RadioButton) newCon.findViewById(102);
                    secondNewConOption.setChecked(true);
                    droppedSpinner.setVisibility(View.VISIBLE);
                    reasonDroppedTV.setVisibility(View.VISIBLE);
                    openSpinner.setVisibility(View.GONE);
                    openTV.setVisibility(View.GONE);
                    pClosedSpinner.setVisibility(View.GONE);
                    pClosedTV.setVisibility(View.GONE);
                    existTV.setVisibility(View.GONE);
                    ll_minihash_exist.setVisibility(View.GONE);
                    newConTV.setVisibility(View.GONE);
                    newCon.setVisibility(View.GONE);
                    newConReqTV.setVisibility(View.GONE);
                    newConReqLayout.setVisibility(View.GONE);
                    soldTagTV.setVisibility(View.GONE);
                    newSoldHashLayout.setVisibility(View.GONE);
                    newSoldTagLayout.setVisibility(View.GONE);
                    for (int i = 0; i < mFormWidgetList.size(); i++) {
                        if (i == 0 || i == 8) {
                            mFormWidgetList.get(i).setMandatory(true);
                        } else {
                            mFormWidgetList.get(i).setMandatory(false);
                            mFormWidgetList.get(i).setTempValue("");
                            resetWidget(containerLLView, mFormWidgetList.get(i));
                        }
                    }
                }
            });

            //<editor-fold desc="New connection and old connection listeners">
            RadioButton newConFuncRequired = (RadioButton) newCon.findViewById(101);
            // Choosing option 101 of newCon requires every widget except 6 to 8. Those three are
            // blanked and reset, so a follow-up answer picked earlier is dropped. This handler
            // does not change the spinners' visibility, only the new-connection and sold rows.
            newConFuncRequired.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mFormWidgetList.size(); i++) {
                        if (i == 6 || i == 7 || i == 8) {
                            mFormWidgetList.get(i).setMandatory(false);
                            mFormWidgetList.get(i).setTempValue("");
                            resetWidget(containerLLView,mFormWidgetList.get(i));
                        } else {
                            mFormWidgetList.get(i).setMandatory(true);
                        }
                    }

                    //after selecting the option for new connection
                    newConReqTV.setVisibility(View.VISIBLE);
                    newConReqLayout.setVisibility(View.VISIBLE);
                    soldTagTV.setVisibility(View.VISIBLE);
                    newSoldHashLayout.setVisibility(View.VISIBLE);
                    newSoldTagLayout.setVisibility(View.VISIBLE);
                }
            });

            RadioButton newConFuncNotRequired = (RadioButton) newCon.findViewById(102);
            // Choosing option 102 of newCon requires only widgets 0 to 2. Every widget from 3 on
            // is blanked and reset, including the follow-up spinners, and the new-connection rows
            // are hidden.
            newConFuncNotRequired.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mFormWidgetList.size(); i++) {
                        if (i == 0 || i == 1 || i == 2) {
                            mFormWidgetList.get(i).setMandatory(true);
                        } else {
                            mFormWidgetList.get(i).setMandatory(false);
                            mFormWidgetList.get(i).setTempValue("");
                            resetWidget(containerLLView, mFormWidgetList.get(i));
                        }
                    }

                    //after selecting the option for old connection
                    newConReqTV.setVisibility(View.GONE);
                    newConReqLayout.setVisibility(View.GONE);
                    soldTagTV.setVisibility(View.GONE);
                    newSoldHashLayout.setVisibility(View.GONE);
                    newSoldTagLayout.setVisibility(View.GONE);
                }
            });
            //</editor-fold>
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            // When the template is missing, only a toast is shown. The container and scroll view
            // keep their previous content.
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

}
