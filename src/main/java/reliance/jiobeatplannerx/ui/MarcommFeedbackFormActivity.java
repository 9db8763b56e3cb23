/*
 * Runs a two-page feedback form for a place, location record, partner (channel, office, building,
 * lead or FTTX lead) or planned beat store, then either saves the answers or checks the visit out
 * with them as the comment. onCreate picks the source object and form type from the intent and
 * builds a FeedbackFormController; initCreate draws page 1, and Next and Prev swap pages by
 * telling the controller the new page, emptying the shared container and redrawing it.
 * handleFormValidation copies on-screen values into each FormWidget's temp value, and the save and
 * submit paths flatten those values into an ordered key-value map turned into one comment string.
 * Submit stores each page's template in SPref, merges both pages into mFormWidgetList, and later
 * reloads the shown page's widgets from its stored template. Server replies for checkout, image
 * upload and location status come back through handleEvent.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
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
import java.util.Collections;
import java.util.LinkedHashMap;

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
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.CustomTvCbView;
import reliance.jiobeatplannerx.views.CustomTvNestedView;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;

import app.config.AppConstants;
import app.config.FormStatus;

/**
 * Fields such as baseEngObj, statMachineObj and mResources, and helpers such as
 * dismissProgressDialogue, are inherited from the superclass; handleEvent overrides its network
 * callback.
 */
public class MarcommFeedbackFormActivity extends BaseActivity {

    /**
     * Page numbers. currentForm holds one of them, and the number is also part of each page's
     * SPref temp-template key, e.g. form name + 2 + _TEMPLATE_TEMP_CHANNEL_DATA for page 2 of a
     * channel form.
     */
    private final int FORM1 = 1;
    private final int FORM2 = 2;
    /**
     * Log tag passed to FileLogger when building the comment fails for a widget.
     */
    private final String TAG = MarcommFeedbackFormActivity.class.getSimpleName();

    // helper class ref
    private DynamicUiFactory mGenerateDynUIObj = null;

    // view refrence
    ScrollView scrollView;
    /**
     * Built in code rather than inflated. Every widget lookup by tag searches this layout, so it
     * must hold the page that is currently shown; reCreateContainerLL empties it before the other
     * page is drawn into it.
     */
    LinearLayout containerLLView;
    /**
     * Visibility depends on the page: page 1 shows only Next; page 2 shows Prev and Save, plus
     * Submit unless isFormsOnly is set.
     */
    private Button saveButton, submitButton, prevButton, nextButton;
    LinearLayout form_template_save_submit_ll;
    TextView info = null, close = null;

    // form info
    String feedbackFormType;
    /**
     * Form metadata from the FORM_OBJECT intent extra. Its form name prefixes the temp-template
     * keys, and its display name keys the saved comment text and the -val list.
     */
    FormList.FormData2 formObj;
    /**
     * Template of the page on screen. showForm1 and showForm2 replace it, and the submit path sets
     * its widgets and status before storing it in SPref.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;

    // local object refrences
    FeedbackFormController formUtil;
    BeatStore storeInfo;
    PlannerStore poB;
    PlaceResult placeX;
    StoreVisitRecord locationX;
    /**
     * Widgets of the shown page, sorted by widget order. handleFormValidation writes their temp
     * values. During submit on page 2 this list briefly holds both pages merged, which is why
     * several paths later reload it from the page's stored template.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;

    /**
     * isFromEdit stops the form name from being added again to the -val list and is passed to
     * saveFormData. isFormsOnly hides Submit on page 2, so only Save is offered.
     */
    boolean isFromEdit = false, isFormsOnly = false;


    // varibales for handling
    int currentForm = 1;


    /**
     * Walks every widget of the shown page, finds its view by the tag the controller gave it (the
     * widget order, or a string built from it), and writes accepted input into the widget's temp
     * value. Two flags collect results: noEntriesDoneFlag for an empty mandatory field, and
     * validationFailedFlag for a bad email, a phone length out of range or a missing mandatory
     * checkbox choice. isJustValidatation picks inline setError marks instead of toasts for most
     * widget types. The status is re-judged after each widget, and neither flag is ever reset, so
     * once set it holds for the rest of the walk.
     */
    private FormStatus handleFormValidation(boolean isSavedThroughBtn, boolean isJustValidatation) {
        // Stays VALID_AND_SAVED only when no widget raises either flag.
        FormStatus formstatus = FormStatus.VALID_AND_SAVED;
        boolean noEntriesDoneFlag = false;
        boolean validationFailedFlag = false;
        for (int i = 0; i < mFormWidgetList.size(); i++) {
            switch (mFormWidgetList.get(i).getWidgetType()) {
                // A spinner whose selected item text is empty counts as no entry. The message goes
                // on the selected row's TextView when one exists, otherwise into a toast; the
                // inline/toast choice does not apply here. Optional or inactive spinners store the
                // selection text.
                case "DropDown": {
                    Spinner spinnerObj = (Spinner) containerLLView
                            .findViewWithTag(mFormWidgetList.get(i).getWidgetOrder());
                    if (mFormWidgetList.get(i).isMandatory() && spinnerObj.getSelectedItem().toString().length() == 0 && mFormWidgetList.get(i).isActive()) {
                        if (spinnerObj.getSelectedView() != null)
                            ((TextView) spinnerObj.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty) + " " + mFormWidgetList.get(i).getFieldDisplayName());
                        else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + mFormWidgetList.get(i).getFieldDisplayName(), false, isSavedThroughBtn);
                        }
                        noEntriesDoneFlag = true;
                    } else {
                        mFormWidgetList.get(i).setTempValue(spinnerObj.getSelectedItem().toString());
                    }
                    break;
                }
                // Both types are a plain EditText tagged with the widget order and share one set
                // of checks.
                case "TextAreaBig":
                case "TextBox": {
                    EditText objEditText = (EditText) containerLLView
                            .findViewWithTag(mFormWidgetList.get(i).getWidgetOrder());
                    // Empty mandatory text counts as no entry only when the widget is active. The
                    // email and phone tests below do not look at isActive, so they run for
                    // inactive widgets too.
                    if (mFormWidgetList.get(i).isMandatory() && objEditText.getText().toString().length() == 0 && mFormWidgetList.get(i).isActive()) {
                        if (isJustValidatation) {
                            objEditText.setFocusable(true);
                            objEditText.setError(getString(R.string.field_cannot_empty));
                        } else {
                            formUtil.showToastMessage(mFormWidgetList.get(i).getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSavedThroughBtn);
                        }
                        noEntriesDoneFlag = true;
                    } else if ("email".equals(mFormWidgetList.get(i).getValidationType())) {
						if (!AppUtil.isValidMail(objEditText.getText().toString())) {
							if (objEditText.getText().toString().trim().equals("") && !mFormWidgetList.get(i).isMandatory()) {
								mFormWidgetList.get(i).setTempValue(objEditText.getText().toString());
							} else {
								if (isJustValidatation) {
									objEditText.setFocusable(true);
									objEditText.setError(getString(R.string.invalid_email));
								} else {
									formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
								}
								validationFailedFlag = true;
							}
						} else {
							mFormWidgetList.get(i).setTempValue(objEditText.getText().toString());
						}
					} else if (mFormWidgetList.get(i).isMandatory() && mFormWidgetList.get(i).getValidationType().equals("phone")) {
						int length = objEditText.getText().toString().trim().length();
						if (length > 20 || length < 10) {
							if (isJustValidatation) {
								objEditText.setFocusable(true);
								objEditText.setError("Invalid " + mFormWidgetList.get(i).getFieldDisplayName());
							} else {
								formUtil.showToastMessage("Invalid " + mFormWidgetList.get(i).getFieldDisplayName(), false, false);
							}
							validationFailedFlag = true;
						} else {
							mFormWidgetList.get(i).setTempValue(objEditText.getText().toString());
						}
					}
                    else {
                        mFormWidgetList.get(i).setTempValue(objEditText.getText().toString());
                    }
                    break;
                }

                // A compound EditTextFieldView tagged with the widget order, whose inner EditText
                // has id cet. Unlike TextBox it is read only when the widget is both mandatory and
                // active; for any other widget of this type the temp value is left untouched.
                case "EditTextBox": {

                    EditTextFieldView linView = (EditTextFieldView) containerLLView.findViewWithTag(mFormWidgetList.get(i).getWidgetOrder());
                    EditText objEditText = (EditText) linView.findViewById(R.id.cet);

                    if (mFormWidgetList.get(i).isMandatory()) {
                        if (mFormWidgetList.get(i).isActive()) {
                            // Emptiness is tested on trimmed text here, so input made only of
                            // spaces counts as empty, which the TextBox branch does not do.
                            if (objEditText.getText().toString().trim().length() == 0) {
                                if (isJustValidatation) {
                                    objEditText.setFocusable(true);
                                    objEditText.setError(getString(R.string.field_cannot_empty));
                                } else {
                                    formUtil.showToastMessage(mFormWidgetList.get(i).getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSavedThroughBtn);
                                }
                                noEntriesDoneFlag = true;
                            } else if (mFormWidgetList.get(i).getValidationType().equals("phone")) {
                                int length = objEditText.getText().toString().trim().length();
                                if (length < 10 || length > 20) {
                                    if (isJustValidatation) {
                                        objEditText.setFocusable(true);
                                        objEditText.setError("Invalid " + mFormWidgetList.get(i).getFieldDisplayName());
                                    } else {
                                        formUtil.showToastMessage("Invalid " + mFormWidgetList.get(i).getFieldDisplayName(), false, false);
                                    }
                                    validationFailedFlag = true;
                                } else {
                                    mFormWidgetList.get(i).setTempValue(objEditText.getText().toString());
                                }
                            } else {
                                mFormWidgetList.get(i).setTempValue(objEditText.getText().toString());
                            }
                        }
                    }

                    break;
                }


                // The chosen button is found through the group's checked id. With nothing checked
                // the id is -1 (View.NO_ID), findViewById returns null for it, so strRadioBut is
                // null and the field counts as empty.
                case "Radio": {

                    // Radio button GroupObj
                    RadioGroup radioGrpObj = (RadioGroup) containerLLView
                            .findViewWithTag(mFormWidgetList.get(i).getWidgetOrder());

                    // Radio button Obj and value
                    RadioButton radioButObj = (RadioButton) radioGrpObj.findViewById(radioGrpObj.getCheckedRadioButtonId());

                    // Radio button value
                    String strRadioBut = (radioButObj != null) ? radioButObj.getText().toString() : null;

                    // A missing mandatory choice always shows a toast; in inline mode the button
                    // whose view id is 101 inside the group also gets the error mark.
                    if (mFormWidgetList.get(i).isMandatory() && TextUtils.isEmpty(strRadioBut) && mFormWidgetList.get(i).isActive()) {
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + mFormWidgetList.get(i).getFieldDisplayName(), false, isSavedThroughBtn);

                        if (isJustValidatation) {
                            View radioObjSubx = (RadioButton) radioGrpObj.findViewById(101);
                            ((RadioButton) radioObjSubx).setError(getString(R.string.radio_option_cannot_be_empty) + " " + mFormWidgetList.get(i).getFieldDisplayName());
                        }
                        noEntriesDoneFlag = true;
                    }
                    else {
                        // An optional or inactive group with nothing checked stores null as its
                        // temp value.
                        mFormWidgetList.get(i).setTempValue(strRadioBut);
                    }
                    break;
                }
                // Each option's CheckBox is tagged option text + "_" + widget order, e.g. option
                // Yes on widget 4 gives Yes_4, the tag the page-1 rule reads directly. Checked
                // labels are gathered in option order; a missing view is skipped.
                case "Checkbox": {
					ArrayList<String> items = mFormWidgetList.get(i).getWidgetValuesArray();
					ArrayList<String> selectedItems = new ArrayList<String>();
					boolean selected = false;
					for (String item : items) {
						CheckBox chktv1 = null;
						chktv1 = (CheckBox) containerLLView
								.findViewWithTag(item + "_" + mFormWidgetList.get(i).getWidgetOrder());

						if (chktv1 != null) {
							if (chktv1.isChecked()) {
								selectedItems.add(chktv1.getText().toString());
								selected = true;
							}
						}
					}
					// With nothing checked the widget's temp values are left as they were, not
					// cleared. A missing mandatory choice fails only in inline mode, and it sets
					// validationFailedFlag rather than noEntriesDoneFlag, so even the save button
					// treats it as INVALID rather than incomplete.
					if (selected) {
						mFormWidgetList.get(i).setTempValues(selectedItems);
					} else if (!selected && isJustValidatation && mFormWidgetList.get(i).isMandatory() && mFormWidgetList.get(i).isActive()) {
						Toast.makeText(this, getString(R.string.checkbox_error) + " : " + mFormWidgetList.get(i).getFieldDisplayName(), Toast.LENGTH_SHORT).show();
						validationFailedFlag = true;
					}
                    break;
                }

                // A grid widget. Its header, tagged t_ + widget order, holds four column titles in
                // tv2 to tv5; each data row is a CustomTvCbView tagged row index + "_" + widget
                // order with a label (ctv) and four checkboxes cb1 to cb4. The row count comes
                // from the first view tagged cbitems found anywhere in the container, not inside
                // this widget.
                case "CheckBoxTable": {
                    LinearLayout ll = (LinearLayout) containerLLView.findViewWithTag(mFormWidgetList.get(i).getWidgetOrder());

                    LinearLayout cbChild = (LinearLayout) containerLLView.findViewWithTag("cbitems");
                    int itemCount = cbChild.getChildCount();
                    StringBuilder sb = new StringBuilder();
                    CustomTvNestedView ctv0 = (CustomTvNestedView) ll.findViewWithTag("t_" + mFormWidgetList.get(i).getWidgetOrder());

                    TextView tv1 = (TextView) ctv0.findViewById(R.id.tv2);
                    TextView tv2 = (TextView) ctv0.findViewById(R.id.tv3);
                    TextView tv3 = (TextView) ctv0.findViewById(R.id.tv4);
                    TextView tv4 = (TextView) ctv0.findViewById(R.id.tv5);
                    // Hidden rows are skipped. Each visible row adds four entries of the form
                    // label_columnTitle:checked followed by a comma.
                    for (int k2 = 0; k2 < itemCount; k2++) {
                        CustomTvCbView cbTvItem = (CustomTvCbView) ll.findViewWithTag(k2 + "_" + mFormWidgetList.get(i).getWidgetOrder());
                        if (cbTvItem.getVisibility() == View.VISIBLE) {
                            TextView label = (TextView) cbTvItem.findViewById(R.id.ctv);
                            CheckBox one = (CheckBox) cbTvItem.findViewById(R.id.cb1);
                            CheckBox two = (CheckBox) cbTvItem.findViewById(R.id.cb2);
                            CheckBox three = (CheckBox) cbTvItem.findViewById(R.id.cb3);
                            CheckBox four = (CheckBox) cbTvItem.findViewById(R.id.cb4);
                            boolean a = one.isChecked();
                            boolean b = two.isChecked();
                            boolean c = three.isChecked();
                            boolean d = four.isChecked();

                            // For a row labelled Row1 under a column titled ColA with the box
                            // ticked, this appends Row1_ColA:true, and the save step later splits
                            // the joined text on commas and then on colons, so labels and titles
                            // are expected to hold neither character.
                            sb.append(label.getText() + "_" + tv1.getText() + ":" + a + ",");
                            sb.append(label.getText() + "_" + tv2.getText() + ":" + b + ",");
                            sb.append(label.getText() + "_" + tv3.getText() + ":" + c + ",");
                            sb.append(label.getText() + "_" + tv4.getText() + ":" + d + ",");
                        }
                    }
                    // The trailing comma is cut off; a grid with no visible rows stores an empty
                    // string.
                    mFormWidgetList.get(i).setTempValue(sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "");
                    break;
                }
                // One row per widget, tagged cus_ + widget order, but its column titles are read
                // from the header of the widget at index 0 of the list, so a page using
                // CheckBoxRow relies on its first widget carrying a t_ header.
                case "CheckBoxRow": {
                    LinearLayout ll = (LinearLayout) containerLLView.findViewWithTag(mFormWidgetList.get(i).getWidgetOrder());
                    StringBuilder sb = new StringBuilder();

                    LinearLayout tl = (LinearLayout) containerLLView.findViewWithTag(mFormWidgetList.get(0).getWidgetOrder());
                    CustomTvNestedView ctv0 = (CustomTvNestedView) tl.findViewWithTag("t_" + mFormWidgetList.get(0).getWidgetOrder());
                    TextView tv1 = (TextView) ctv0.findViewById(R.id.tv2);
                    TextView tv2 = (TextView) ctv0.findViewById(R.id.tv3);
                    TextView tv3 = (TextView) ctv0.findViewById(R.id.tv4);
                    TextView tv4 = (TextView) ctv0.findViewById(R.id.tv5);
                    CustomTvCbView cbTvItem = (CustomTvCbView) ll.findViewWithTag("cus_" + mFormWidgetList.get(i).getWidgetOrder());
                    if (cbTvItem.getVisibility() == View.VISIBLE) {
                        TextView label = (TextView) cbTvItem.findViewById(R.id.ctv);
                        CheckBox one = (CheckBox) cbTvItem.findViewById(R.id.cb1);
                        CheckBox two = (CheckBox) cbTvItem.findViewById(R.id.cb2);
                        CheckBox three = (CheckBox) cbTvItem.findViewById(R.id.cb3);
                        CheckBox four = (CheckBox) cbTvItem.findViewById(R.id.cb4);
                        boolean a = one.isChecked();
                        boolean b = two.isChecked();
                        boolean c = three.isChecked();
                        boolean d = four.isChecked();

                        sb.append(label.getText() + "_" + tv1.getText() + ":" + a + ",");
                        sb.append(label.getText() + "_" + tv2.getText() + ":" + b + ",");
                        sb.append(label.getText() + "_" + tv3.getText() + ":" + c + ",");
                        sb.append(label.getText() + "_" + tv4.getText() + ":" + d + ",");
                    }
                    // Same entry format and trailing-comma trim as the CheckBoxTable branch; a
                    // hidden row stores an empty string.
                    mFormWidgetList.get(i).setTempValue(sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "");
                    break;
                }

                // Joins the date text and the time text with one space. The mandatory check trims
                // the joined text, so two empty fields give a single space, which trims to empty
                // and counts as no entry. This branch does not look at isActive.
                case "Date":
                    DateTimeItemView dv = (DateTimeItemView) containerLLView.findViewWithTag(mFormWidgetList.get(i).getWidgetOrder());
                    TextView date = (TextView) dv.findViewById(R.id.datetv);
                    TextView time = (TextView) dv.findViewById(R.id.timetv);
                    String datetime = date != null ? date.getText().toString() : null;
                    String timeloc = time != null ? time.getText().toString() : null;
                    String result = datetime + " " + timeloc;
                    if (mFormWidgetList.get(i).isMandatory() && TextUtils.isEmpty(result.trim())) {
                        formUtil.showToastMessage(mFormWidgetList.get(i).getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isSavedThroughBtn);
                        noEntriesDoneFlag = true;
                    } else {
                        mFormWidgetList.get(i).setTempValue(result);
                    }
                    break;

                default:
                    break;
            } // switch end

            // formstatus setting logic
            if (isSavedThroughBtn && validationFailedFlag) {
                formstatus = FormStatus.INVALID;
                break;
            } else if (!isSavedThroughBtn && (noEntriesDoneFlag || validationFailedFlag)) {
                formstatus = FormStatus.INVALID;
                break;
            } else if (isSavedThroughBtn && !validationFailedFlag && noEntriesDoneFlag) {
                formstatus = FormStatus.INCOMPLETE_AND_SAVED;

            }
        } // for loop end

        return formstatus;
    }

    /**
     * Save handler, shown only on page 2 by showForm2. It validates with inline errors, applies
     * the checkbox rule of the shown page, and only for VALID_AND_SAVED saves through the
     * controller, flattens the widgets into the comment text, stores it in SPref under form type +
     * "-" + display name and closes the screen. An INCOMPLETE_AND_SAVED result is not written; it
     * shows form_data_incomplete instead.
     */
    private void handleSaveButtonClick() {
        // Validation runs first so fields are marked even when a checkbox rule below returns
        // early.
        FormStatus formstatus = handleFormValidation(true, true);

        // Page-1 rule: at least one of six fixed-tag checkboxes must be ticked, the one tagged
        // Yes_4 or any of five option boxes on widgets 1 to 3. The tags are built from option text
        // plus widget order, so these lookups depend on the template keeping those option texts
        // and orders.
        if (currentForm == 1) {
            CheckBox cbN = (CheckBox) containerLLView.findViewWithTag("Yes_4");
            CheckBox cb11 = (CheckBox) containerLLView.findViewWithTag("Jio Digital Life_1");
            CheckBox cb12 = (CheckBox) containerLLView.findViewWithTag("LYF+Jio_1");
            CheckBox cb21 = (CheckBox) containerLLView.findViewWithTag("Jio_2");
            CheckBox cb22 = (CheckBox) containerLLView.findViewWithTag("LYF_2");
            CheckBox cb31 = (CheckBox) containerLLView.findViewWithTag("Jio Digital Life_3");

            if (!(cbN.isChecked() || cb11.isChecked() || cb12.isChecked() || cb21.isChecked() || cb22.isChecked() || cb31.isChecked())) {
                Toast.makeText(this, "Kindly select atleast one option", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Page-2 rule: each of the four columns must be answered, either by its header box cb_n_N
        // or by some row box cb_k_N. Row labels come from widget 0's values, taking the text after
        // the first '|' and splitting it on commas: "x|A,B,C" gives three rows tagged 0_1, 1_1 and
        // 2_1, searched inside the view tagged with the Integer 1.
        if (currentForm == 2) {
            CheckBox syPer = (CheckBox) containerLLView.findViewWithTag("cb_n_1");
            CheckBox prCom = (CheckBox) containerLLView.findViewWithTag("cb_n_2");
            CheckBox noTCol = (CheckBox) containerLLView.findViewWithTag("cb_n_3");
            CheckBox welEm = (CheckBox) containerLLView.findViewWithTag("cb_n_4");
			boolean syPerval = syPer.isChecked();
			boolean prComval = prCom.isChecked();
			boolean noTColval = noTCol.isChecked();
			boolean welEmval = welEm.isChecked();
			String[] cbval = mFormWidgetList.get(0).getWidgetValues().split("\\|");
			String[] labels = cbval[1].split(",");
			LinearLayout ll = (LinearLayout) containerLLView.findViewWithTag(1);
			for (int k = 0; k < labels.length; k++) {
				CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + 1);
				CheckBox one = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_1");
				if (one.isChecked()) syPerval = true;
				CheckBox two = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_2");
				if (two.isChecked()) prComval = true;
				CheckBox three = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_3");
				if (three.isChecked()) noTColval = true;
				CheckBox four = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_4");
				if (four.isChecked()) welEmval = true;
			}
			if (!(syPerval && prComval && noTColval && welEmval)) {
				Toast.makeText(this, "Kindly select atleast one option of every column.", Toast.LENGTH_SHORT).show();
				return;
			}
		}

        if (formstatus == FormStatus.VALID_AND_SAVED) {
            // The controller save runs before the size check below, so an over-long comment still
            // leaves this save done.
            formUtil.saveFormData(formstatus, mFormWidgetList, isFromEdit);

            // LinkedHashMap keeps insertion order, so the business-type pair leads the comment and
            // widget pairs follow list order. A key that repeats, such as two widgets with the
            // same display name, keeps its first position but takes the later value.
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            String keyForStoreVisitKpi = getString(R.string.key_business_type);
            String valueForStoreVisitKpi = getString(R.string.option_MARCOMM);
			params.put(keyForStoreVisitKpi, valueForStoreVisitKpi);

            for (int i = 0; i < mFormWidgetList.size(); i++) {
                // The temp value is a JSON object keyed by option. Each option yields the key
                // display name + option, joined with no separator. A blank temp value gives empty
                // values for every option; a key missing from the JSON makes getString throw,
                // which is logged and ends this widget's loop while keeping the pairs already
                // added.
                if (mFormWidgetList.get(i).getWidgetType().equalsIgnoreCase("MiniHashTable")) {
                    try {
                        ArrayList<String> items = mFormWidgetList.get(i).getWidgetValuesArray();
                        String jsonDataString = mFormWidgetList.get(i).getTempValue();
                        JSONObject jsonobject = jsonDataString != null && !TextUtils.isEmpty(jsonDataString) ? new JSONObject(jsonDataString) : null;
                        for (int j = 0; j < items.size(); j++) {
                            if (jsonobject == null) {
                                params.put("" + mFormWidgetList.get(i).getFieldDisplayName() + items.get(j), "");
                            } else {
                                params.put("" + mFormWidgetList.get(i).getFieldDisplayName() + items.get(j),
                                        jsonobject.getString(items.get(j).toString()));
                            }
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "Exception is " + e, true);
                    }
                } else if (mFormWidgetList.get(i).getWidgetType().equalsIgnoreCase("Checkbox")) {
                    try {
                        ArrayList<String> items = mFormWidgetList.get(i).getTempValues();
                        StringBuilder sb = new StringBuilder("");
                        if (items != null) {
                            for (int label = 0; label < items.size(); label++) {
                                sb.append(items.get(label));
                                sb.append(",");
                            }
                        }
                        if (sb.toString().equalsIgnoreCase("")) {
                            params.put(mFormWidgetList.get(i).getFieldDisplayName(), "");
                        } else {
                            params.put(mFormWidgetList.get(i).getFieldDisplayName(), sb.toString().substring(0, sb.length() - 1));
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "Exception is " + e, true);
                    }
                } else if (mFormWidgetList.get(i).getWidgetType().equalsIgnoreCase("CheckBoxTable")) {
					String str = mFormWidgetList.get(i).getTempValue();
					String[] sarr = TextUtils.isEmpty(str) ? new String[0] : str.split(",");
					for (int k = 0; k < sarr.length; k++) {
						String str2 = sarr[k].split(":")[0];
						params.put(str2, sarr[k].split(":")[1]);
					}
                } else if (mFormWidgetList.get(i).getWidgetType().equalsIgnoreCase("CheckBoxRow")) {
					String str = mFormWidgetList.get(i).getTempValue();
					String[] sarr = TextUtils.isEmpty(str) ? new String[0] : str.split(",");
					for (int k = 0; k < sarr.length; k++) {
						String str2 = sarr[k].split(":")[0];
						params.put(str2, sarr[k].split(":")[1]);
					}
				}

                else {
                    if (TextUtils.isEmpty(mFormWidgetList.get(i).getTempValue())) {
                        params.put(mFormWidgetList.get(i).getFieldDisplayName(), "");
                    } else {
                        params.put(mFormWidgetList.get(i).getFieldDisplayName(), mFormWidgetList.get(i).getTempValue());
                    }
                }
            }

            // AppUtil turns the ordered map into one string, and its length is measured against
            // the limit stored in SPref under KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE; a length equal to
            // the limit still passes.
            String formData = AppUtil.convertFormDataInKeyValuePair(params);
                int maximum_allowed_comment_size = SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE");
            if (formData.length() <= maximum_allowed_comment_size) {

                // Key is form type + "-" + display name, e.g. CHANNEL_DETAILS-<display name>;
                // submit uses the same key pattern when reading stored forms for the checkout
                // comment.
                SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), formData);
                formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
                // The button is disabled and the screen closes after 1000 ms, long enough for the
                // success toast to be seen and too late for a second tap to save again.
                saveButton.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
			} else {
				// Too long: the comment text is not stored in SPref and the screen stays open for
				// edits.
				CustomToast.showToast(MarcommFeedbackFormActivity.this, getString(R.string.comment_size_exceed));
				return;
			}

        } else {
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Reloads the shown form's widgets from its temp template, undoing a merge of both pages.
     */
    private void restoreCurrentFormWidgets() {
        // The key drops _DETAILS from the form type: for CHANNEL_DETAILS on page 2 it is form name
        // + 2 + _TEMPLATE_TEMP_CHANNEL_DATA, the same key handleSubmitButtonClick writes. Clearing
        // and refilling keeps the same list object, so every holder of mFormWidgetList sees the
        // reloaded widgets.
        FormTemplateResponse.FormTemplate nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_" + feedbackFormType.replace("_DETAILS", "") + "_DATA");
        mFormWidgetList.clear();
        mFormWidgetList.addAll(nbean.getWidgets());
        mTemplateBean.setWidgets(mFormWidgetList);
    }

    /**
     * Final submit. It validates the shown page strictly, stores it with VALID_AND_SAVED status,
     * and on page 2 loads both pages' stored templates to check that each is valid, then merges
     * them into mFormWidgetList. The merged widgets are flattened into the same key-value comment
     * as Save and then either stored (isPlannedBeat) or offered in a confirm dialog whose
     * listeners add another form, check out, or cancel. Location and size failures and the cancel
     * listener reload the shown page's widgets afterwards; a non-valid status from validation ends
     * the method with no further message.
     */
    private void handleSubmitButtonClick(boolean isPlannedBeat) {
        // Without isSavedThroughBtn any empty mandatory field makes the status INVALID; the inline
        // marks set during validation are the only feedback.
        FormStatus formstatus = handleFormValidation(false, true);

		// Same four-column rule as Save, checked on page 2 before anything is stored.
		if (currentForm == 2) {
			CheckBox syPer = (CheckBox) containerLLView.findViewWithTag("cb_n_1");
			CheckBox prCom = (CheckBox) containerLLView.findViewWithTag("cb_n_2");
			CheckBox noTCol = (CheckBox) containerLLView.findViewWithTag("cb_n_3");
			CheckBox welEm = (CheckBox) containerLLView.findViewWithTag("cb_n_4");
			boolean syPerval = syPer.isChecked();
			boolean prComval = prCom.isChecked();
			boolean noTColval = noTCol.isChecked();
			boolean welEmval = welEm.isChecked();
			String[] cbval = mFormWidgetList.get(0).getWidgetValues().split("\\|");
			String[] labels = cbval[1].split(",");
			LinearLayout ll = (LinearLayout) containerLLView.findViewWithTag(1);
			for (int k = 0; k < labels.length; k++) {
				CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + 1);
				CheckBox one = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_1");
				if (one.isChecked()) syPerval = true;
				CheckBox two = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_2");
				if (two.isChecked()) prComval = true;
				CheckBox three = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_3");
				if (three.isChecked()) noTColval = true;
				CheckBox four = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_4");
				if (four.isChecked()) welEmval = true;
			}
			if (!(syPerval && prComval && noTColval && welEmval)) {
				Toast.makeText(this, "Kindly select atleast one option of every column.", Toast.LENGTH_SHORT).show();
				return;
			}
		}

        // The status is set on the template before it is stored, so the page-2 check below reads
        // this page as valid.
        if (formstatus == FormStatus.VALID_AND_SAVED) {
            mTemplateBean.setWidgets(mFormWidgetList);
            mTemplateBean.setStatus(FormStatus.VALID_AND_SAVED);

            int form1 = 0, form2 = 0;
            boolean isFormComplete = false;
            String errorMsg = "";

            // On page 1 the template is only stored and the page counts as complete.
            // feedbackFormType is compared with ==, which compares references and matches here
            // because onCreate assigns the field from identical string literals, which Java
            // interns to a single object.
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
                form1 = 1;
                isFormComplete = true;
            } else { // second form

                // Page 2: this page is stored first, then both pages are read back by their
                // page-numbered keys so the check below sees the latest status of each.
                FormTemplateResponse.FormTemplate form1Bean = null, form2Bean = null;

                if (feedbackFormType == "CHANNEL_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                    form1Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_CHANNEL_DATA");
                    form2Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_CHANNEL_DATA");
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                    form1Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_PLACE_DATA");
                    form2Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_PLACE_DATA");
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                    form1Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_LOCATION_DATA");
                    form2Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_LOCATION_DATA");
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
                    form1Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_PLANNED_DATA");
                    form2Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_PLANNED_DATA");
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
                    form1Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_OFFICE_DATA");
                    form2Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_OFFICE_DATA");
                } else if (feedbackFormType == "BUILDING_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
                    form1Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_BUILDING_DATA");
                    form2Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_BUILDING_DATA");
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                    form1Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_LEAD_DATA");
                    form2Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_LEAD_DATA");
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
                    form1Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                    form2Bean = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                }

                // Both pages valid: page-1 widgets come first and page-2 widgets are renumbered to
                // follow them, e.g. with 6 page-1 widgets the page-2 widgets get orders 6, 7, 8
                // and so on. The renumbering changes the widget objects themselves, and the list
                // now holds widgets whose views are not in the container.
                if (form1Bean.getStatus() == FormStatus.VALID_AND_SAVED
                        && form2Bean.getStatus() == FormStatus.VALID_AND_SAVED) {

                    // Merging code.
                    ArrayList<FormWidget> widgetList = new ArrayList<FormWidget>();
                    widgetList.addAll(form1Bean.getWidgets());
                    int widgetIndex = widgetList.size();
                    for (FormWidget selfWidget : mFormWidgetList) {
                        selfWidget.setWidgetOrder(widgetIndex);
                        widgetIndex++;
                    }
                    widgetList.addAll(mFormWidgetList);
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(widgetList);

                    form1 = 1;
                    form2 = 2;
                    isFormComplete = true;

                } else if (form1Bean.getStatus() != FormStatus.VALID_AND_SAVED) {
                    errorMsg = form1Bean.getTemplateName() + " is incomplete";
                    form1 = 1;
                    form2 = 0;
                    isFormComplete = false;
                } else if (form2Bean.getStatus() != FormStatus.VALID_AND_SAVED) {
                    errorMsg = form2Bean.getTemplateName() + " is incomplete";
                    form1 = 0;
                    form2 = 2;
                    isFormComplete = false;
                }
            }

            // The incomplete page is reopened through showIncompleteFormErrorMessage; nothing is
            // stored as comment text.
            if (!isFormComplete) {

                showIncompleteFormErrorMessage(errorMsg, form1 == 1 ? 1 : 2);
                return;
            }

            // Same flattening as in Save, now over the merged list, so the fields of both pages
            // end up in one comment string.
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            String keyForStoreVisitKpi = getString(R.string.key_business_type);
            String valueForStoreVisitKpi = getString(R.string.option_MARCOMM);
			params.put(keyForStoreVisitKpi, valueForStoreVisitKpi);

            for (int i = 0; i < mFormWidgetList.size(); i++) {
                if (mFormWidgetList.get(i).getWidgetType().equalsIgnoreCase("MiniHashTable")) {
                    try {
                        ArrayList<String> items = mFormWidgetList.get(i).getWidgetValuesArray();
                        String jsonDataString = mFormWidgetList.get(i).getTempValue();
                        JSONObject jsonobject = jsonDataString != null && !TextUtils.isEmpty(jsonDataString) ? new JSONObject(jsonDataString) : null;
                        for (int j = 0; j < items.size(); j++) {
                            if (jsonobject == null) {
                                params.put("" + mFormWidgetList.get(i).getFieldDisplayName() + items.get(j), "");
                            } else {
                                params.put("" + mFormWidgetList.get(i).getFieldDisplayName() + items.get(j),
                                        jsonobject.getString(items.get(j).toString()));
                            }
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "Exception is " + e, true);
                    }
                } else if (mFormWidgetList.get(i).getWidgetType().equalsIgnoreCase("Checkbox")) {
                    try {
                        ArrayList<String> items = mFormWidgetList.get(i).getTempValues();
                        StringBuilder sb = new StringBuilder("");
                        if (items != null) {
                            for (int label = 0; label < items.size(); label++) {
                                sb.append(items.get(label));
                                sb.append(",");
                            }
                        }
                        if (sb.toString().equalsIgnoreCase("")) {
                            params.put(mFormWidgetList.get(i).getFieldDisplayName(), "");
                        } else {
                            params.put(mFormWidgetList.get(i).getFieldDisplayName(), sb.toString().substring(0, sb.length() - 1));
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "Exception is " + e, true);
                    }
                } else if (mFormWidgetList.get(i).getWidgetType().equalsIgnoreCase("CheckBoxTable")) {
					String str = mFormWidgetList.get(i).getTempValue();
					String[] sarr = TextUtils.isEmpty(str) ? new String[0] : str.split(",");
					for (int k = 0; k < sarr.length; k++) {
						String str2 = sarr[k].split(":")[0];
						params.put(str2, sarr[k].split(":")[1]);
					}
                } else if (mFormWidgetList.get(i).getWidgetType().equalsIgnoreCase("CheckBoxRow")) {
					String str = mFormWidgetList.get(i).getTempValue();
					String[] sarr = TextUtils.isEmpty(str) ? new String[0] : str.split(",");
					for (int k = 0; k < sarr.length; k++) {
						String str2 = sarr[k].split(":")[0];
						params.put(str2, sarr[k].split(":")[1]);
					}
				}


                else {
                    if (TextUtils.isEmpty(mFormWidgetList.get(i).getTempValue())) {
                        params.put(mFormWidgetList.get(i).getFieldDisplayName(), "");
                    } else {
                        params.put(mFormWidgetList.get(i).getFieldDisplayName(), mFormWidgetList.get(i).getTempValue());
                    }
                }
            }

			// The last known coordinates are read here and passed into the checkout calls inside
			// the dialog listeners.
			double randomLat = SPref.getLastLatitude();
			double randomLong = SPref.getLastLongitude();

            // An invalid last location stops submit. restoreCurrentFormWidgets undoes the merge so
            // mFormWidgetList again matches the views in the container.
            if (!AppUtil.checkLastLocationValidity()) {
                showLastLocationInvalidMessageToast(this, true);
                restoreCurrentFormWidgets();
                return;
            }

            // Final so the dialog listeners below can use it.
            final String formData = AppUtil.convertFormDataInKeyValuePair(params);

            // Same comment-length limit as Save; exceeding it also reloads the page's widgets
            // before returning.
            if (formData.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                CustomToast.showToast(MarcommFeedbackFormActivity.this, getString(R.string.comment_size_exceed));
                restoreCurrentFormWidgets();
                return;
            }
            // The submit button passes false, so from it the confirm dialog below is used. The
            // planned-beat branch stores the comment under the display name and adds the name to
            // the -val list once.
            if (isPlannedBeat) {
                SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), formData);
                if (!isFromEdit) {
                    // The -val entry holds a comma-separated list of the stored form names for
                    // this form type, growing from "A" to "A,B"; the comma is added only when the
                    // list already has a name.
                    String val = SPref.getString(feedbackFormType + "-val");
                    if (!val.contains(formObj.getDisplayName())) {
                        StringBuilder temps = new StringBuilder(val);
                        if (!temps.toString().equals(""))
                            temps.append(",");
                        temps.append(formObj.getDisplayName());
                        SPref.setString(feedbackFormType + "-val", temps.toString());
                    }
                }
                formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            } else {
                // Three listeners are passed: the first stores this form and hands control back to
                // the caller with KEY_MORE_FLAG so another form can be filled, the second checks
                // out with all stored forms as the comment, and the third only reloads the shown
                // page.
                AppUtil.showFormSubmitConfirmAlert(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored under form type + "-" + the option_MARCOMM string rather than the
                        // display name, and that string is what gets added to the -val list.
                        SPref.setString(feedbackFormType + "-" + getString(R.string.option_MARCOMM), formData);
                        if (!isFromEdit) {
                            String val = SPref.getString(feedbackFormType + "-val");
                            if (!val.contains(getString(R.string.option_MARCOMM))) {
                                StringBuilder temps = new StringBuilder(val);
                                if (!temps.toString().equals(""))
                                    temps.append(",");
                                temps.append(getString(R.string.option_MARCOMM));
                                SPref.setString(feedbackFormType + "-val", temps.toString());
                            }
                        }
                        // The result carries KEY_MORE_FLAG, the form type and the source object.
                        // For a partner, poB's type picks the key: 1 CHANNEL_OBJ, 3 OFFICE_OBJ, 8
                        // BUILDING_OBJ, 4 LEAD_OBJ, 9 FTTXLEAD_OBJ; any other type adds none.
                        // Without a partner, the first non-null of placeX, locationX and storeInfo
                        // is sent.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("KEY_MORE_FLAG", true);
                        bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);
                        if (poB != null) {
                            if (poB.getType() == 1) {
                                bundle.putSerializable("CHANNEL_OBJ", poB);
                            } else if (poB.getType() == 3) {
                                bundle.putSerializable("OFFICE_OBJ", poB);
                            } else if (poB.getType() == 8) {
                                bundle.putSerializable("BUILDING_OBJ", poB);
                            } else if (poB.getType() == 4) {
                                bundle.putSerializable("LEAD_OBJ", poB);
                            } else if (poB.getType() == 9) {
                                bundle.putSerializable("FTTXLEAD_OBJ", poB);
                            }
                        } else if (placeX != null) {
                            bundle.putSerializable("PLACE_OBJ", placeX);
                        } else if (locationX != null) {
                            bundle.putSerializable("LOCATION_OBJ", locationX);
                        } else if (storeInfo != null) {
                            bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                        }
                        // The dialog is reached through the clicked view's tag, and dismissed only
                        // when the tag holds one.
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog mDialog = (Dialog) v.getTag();
                            mDialog.dismiss();
                        }

                        intent.putExtras(bundle);
                        // The screen closes with FORM_MORE_RESPONSE_CODE, so the merged widget
                        // list is not reloaded on this path.
                        setResult(AppConstants.FORM_MORE_RESPONSE_CODE, intent);

                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // check out logic

                        String completedAllMoreForms = SPref.getString(feedbackFormType + "-val");
                        String[] forms = completedAllMoreForms.split(",");

                        StringBuilder comment = new StringBuilder(formData);
                        for (int i = 0; i < forms.length; i++) {
                            if (forms[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
                            if (comment.toString().length() > 0) {
                                comment.append("~");
                            }
                            comment.append(SPref.getString(feedbackFormType + "-" + forms[i]));
                        }

                        String finalComment = comment.toString();
                        // A trailing "~" appears when the last stored entry is empty: an empty
                        // -val list splits into one empty name, which adds "~" followed by the
                        // empty data stored under form type + "-". It is cut here.
                        int last = finalComment.charAt(finalComment.length() - 1);
                        if (last == '~') {
                            finalComment = finalComment.substring(0, finalComment.length() - 1);
                        }

                        // Planned beat checkout goes through checkOutPlannedBeat with the last
                        // coordinates, then the shown page's widgets are reloaded. handleEvent's
                        // event 9 offers a retry through checkOutPlannedBeatWithPreviousData.
                        if (feedbackFormType == "PLANNED_DETAILS") {
                            formUtil.checkOutPlannedBeat(storeInfo, finalComment, randomLat, randomLong);
                            restoreCurrentFormWidgets();
                        } else {
                            // Only partner types 1, 3, 4 and 8 hand poB over; any other partner
                            // type leaves obj null. Without a partner, the first non-null of
                            // placeX, locationX and storeInfo is used.
                            BaseBean obj = null;
                            if (poB != null) {
                                if (poB.getType() == 1 || poB.getType() == 3 || poB.getType() == 4) {
                                    obj = poB;
                                } else if (poB.getType() == 8) {
                                    obj = poB;
                                }
                            } else if (placeX != null) {
                                obj = placeX;
                            } else if (locationX != null) {
                                obj = locationX;
                            } else if (storeInfo != null) {
                                obj = storeInfo;
                            }

                            // For any result other than 101, and only when page 2 is shown, the
                            // page-2 widgets are reloaded from the stored template, undoing the
                            // merge. A result of 101 leaves the merged list in place;
                            // handleEvent's event 142 reloads it when the reply arrives.
                            int checkoutType = formUtil.checkOutSelfBeat(MarcommFeedbackFormActivity.this, finalComment, randomLat, randomLong, obj);

                            if (checkoutType != 101) {
                                if (currentForm != FORM1) {
                                    FormTemplateResponse.FormTemplate nbean;
                                    // Same key pattern as restoreCurrentFormWidgets, spelled out
                                    // per form type.
                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(nbean.getWidgets());
                                    } else if (feedbackFormType == "PLANNED_DETAILS") {
                                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(nbean.getWidgets());
                                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(nbean.getWidgets());
                                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(nbean.getWidgets());
                                    } else if (feedbackFormType == "PLACE_DETAILS") {
                                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(nbean.getWidgets());
                                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(nbean.getWidgets());
                                    } else if (feedbackFormType == "LEAD_DETAILS") {
                                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(nbean.getWidgets());
                                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(nbean.getWidgets());
                                    }
                                    mTemplateBean.setWidgets(mFormWidgetList);
                                }
                            }
                        }

                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog mDialog = (Dialog) v.getTag();
                            mDialog.dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel: the shown page's widgets are reloaded from its stored template,
                        // undoing any merge so the page can be edited and submitted again.
                        FormTemplateResponse.FormTemplate nbean;

                        if (feedbackFormType == "CHANNEL_DETAILS") {
                            nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(nbean.getWidgets());
                        } else if (feedbackFormType == "PLANNED_DETAILS") {
                            nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(nbean.getWidgets());
                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                            nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(nbean.getWidgets());
                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                            nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(nbean.getWidgets());
                        } else if (feedbackFormType == "PLACE_DETAILS") {
                            nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(nbean.getWidgets());
                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                            nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(nbean.getWidgets());
                        } else if (feedbackFormType == "LEAD_DETAILS") {
                            nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(nbean.getWidgets());
                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                            nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(nbean.getWidgets());
                        }
                        mTemplateBean.setWidgets(mFormWidgetList);
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog mDialog = (Dialog) v.getTag();
                            mDialog.dismiss();
                        }
                    }
                });
            }
        }

    }

    /**
     * Looks up the page controls, builds the widget container, sets the info and close icons,
     * draws page 1 and wires the buttons. formUtil must already exist, since showForm1 and every
     * listener go through it; onCreate creates it before calling this.
     */
    private void initCreate() {

        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(containerLLParams);
        // The colour is read through the application context's resources.
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));

        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);


        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);

        info = (TextView) findViewById(R.id.info);
        // The info and close buttons show glyphs from the icon typeface, set from string
        // resources.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);

        close = (TextView) findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);


        // Page 1 is drawn before the listeners are set; showForm1 needs scrollView, the four
        // buttons and info, all assigned above.
        showForm1();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                handleSaveButtonClick();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButtonClick(false);
            }
        });
        // Close behaves like the back key: when the controller reports the page saved it runs its
        // back handling, otherwise it shows the exit warning.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (formUtil.isCurrentPageSaved()) {
                    formUtil.backButtonClick();
                } else {
                    formUtil.showExitWarning();
                }
            }


        });
        // Prev acts only on page 2. The controller is told the new page before showForm1 fetches
        // the template through it; page-2 input is not saved on this path.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
				if (currentForm == FORM2) {
					currentForm = FORM1;
					formUtil.changeFormData(currentForm);
					reCreateContainerLL();
					showForm1();
				}
            }
        });
        // Next validates with toasts instead of inline marks. Only INVALID blocks, so a page with
        // empty mandatory fields still moves on, saved as INCOMPLETE_AND_SAVED. The page is saved
        // through the controller before the six-checkbox rule runs, so a move that rule blocks
        // still leaves the save done. Only page 1 advances.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                FormStatus status = handleFormValidation(true, false);
                if (status == FormStatus.INVALID)
                    return;
                formUtil.saveFormData(status, mFormWidgetList, true);

                if (currentForm == FORM1) {
                    CheckBox cbN = (CheckBox) containerLLView.findViewWithTag("Yes_4");
                    CheckBox cb11 = (CheckBox) containerLLView.findViewWithTag("Jio Digital Life_1");
                    CheckBox cb12 = (CheckBox) containerLLView.findViewWithTag("LYF+Jio_1");
                    CheckBox cb21 = (CheckBox) containerLLView.findViewWithTag("Jio_2");
                    CheckBox cb22 = (CheckBox) containerLLView.findViewWithTag("LYF_2");
                    CheckBox cb31 = (CheckBox) containerLLView.findViewWithTag("Jio Digital Life_3");

                    if (!(cbN.isChecked() || cb11.isChecked() || cb12.isChecked() || cb21.isChecked() || cb22.isChecked() || cb31.isChecked())) {
                        Toast.makeText(MarcommFeedbackFormActivity.this, "Kindly select atleast one option", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    currentForm = FORM2;
                    formUtil.changeFormData(currentForm);
                    reCreateContainerLL();
                    showForm2();
                }


            }
        });
    }

    /**
     * Keeps the existing LinearLayout when there is one and only drops its children, so the field
     * keeps pointing at the view the scroll view will show; layout params and background are
     * reapplied each time.
     */
    private void reCreateContainerLL() {
        if (containerLLView == null) {
            containerLLView = new LinearLayout(this);
        } else {
            containerLLView.removeAllViews();
        }
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(containerLLParams);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));
    }

    /**
     * Draws page 1 into the emptied container: only Next is visible, the template comes from the
     * controller, widgets are sorted by FormWidget's natural order (it must be Comparable) and
     * created, the exclusive Yes_4 checkbox is wired, and the container is placed in the scroll
     * view. A null template only shows a toast and leaves the scroll view as it was.
     */
    private void showForm1() {
        currentForm = FORM1;

        // Scrolls to the top before the content is swapped.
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
                public void onClick(View arg0) {
                    // The listener reads the mTemplateBean field at click time, so once showForm2
                    // reassigns it the info button shows page 2's form info.
                    AppUtil.infoAlertDialog(MarcommFeedbackFormActivity.this, mTemplateBean.getFormInfo());
                }
            });

            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            ((TextView) findViewById(R.id.form_template_name_tv)).setText(mTemplateBean.getTemplateName());
            // Sorting must happen before createDynamicWidget so the views are added in widget
            // order.
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
            // The tags exist only after createDynamicWidget has built the views, so the lookups
            // come after it.
            final CheckBox cbN = (CheckBox) containerLLView.findViewWithTag("Yes_4");
            final CheckBox cb11 = (CheckBox) containerLLView.findViewWithTag("Jio Digital Life_1");
            final CheckBox cb12 = (CheckBox) containerLLView.findViewWithTag("LYF+Jio_1");
            final CheckBox cb21 = (CheckBox) containerLLView.findViewWithTag("Jio_2");
            final CheckBox cb22 = (CheckBox) containerLLView.findViewWithTag("LYF_2");
            final CheckBox cb31 = (CheckBox) containerLLView.findViewWithTag("Jio Digital Life_3");

            // Restored state: when saved data already has Yes_4 ticked, the five other boxes start
            // disabled.
            if (cbN.isChecked()) {
                cb11.setEnabled(false);
                cb12.setEnabled(false);
                cb21.setEnabled(false);
                cb22.setEnabled(false);
                cb31.setEnabled(false);
            }
            // Yes_4 is exclusive: ticking it clears and disables the five other boxes; unticking
            // only re-enables them, without restoring earlier ticks.
            cbN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cbN.isChecked()) {
                        cb11.setChecked(false);
                        cb12.setChecked(false);
                        cb21.setChecked(false);
                        cb22.setChecked(false);
                        cb31.setChecked(false);
                        cb11.setEnabled(false);
                        cb12.setEnabled(false);
                        cb21.setEnabled(false);
                        cb22.setEnabled(false);
                        cb31.setEnabled(false);
                    } else {
                        cb11.setEnabled(true);
                        cb12.setEnabled(true);
                        cb21.setEnabled(true);
                        cb22.setEnabled(true);
                        cb31.setEnabled(true);
                    }
                }
            });
            // Clearing first is required, since a ScrollView holds a single direct child.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            // template is null, should not come here
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Draws page 2: Prev and Save are visible, Submit unless isFormsOnly, Next hidden. Each column
     * has a header box cb_n_1 to cb_n_4 that, when ticked, clears and disables that column's box
     * in every grid row.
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
            formUtil.setOptionValuesInArrayList(mFormWidgetList);

            ((TextView) findViewById(R.id.form_template_name_tv)).setText(mTemplateBean.getTemplateName());
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
            final CheckBox syPer = (CheckBox) containerLLView.findViewWithTag("cb_n_1");
            final CheckBox prCom = (CheckBox) containerLLView.findViewWithTag("cb_n_2");
            final CheckBox noTCol = (CheckBox) containerLLView.findViewWithTag("cb_n_3");
            final CheckBox welEm = (CheckBox) containerLLView.findViewWithTag("cb_n_4");
            // Row labels are the comma-separated text after the first '|' in widget 0's values;
            // only their count is used, to walk rows tagged k + "_1" inside the view tagged with
            // the Integer 1.
            String[] cbval = mFormWidgetList.get(0).getWidgetValues().split("\\|");
			final String[] labels = cbval[1].split(",");
			final LinearLayout ll = (LinearLayout) containerLLView.findViewWithTag(1);
			final int tagNo = 1;
			// Restored state: a header box already ticked starts its column disabled in every row.
			if (syPer.isChecked()) {
				for (int k = 0; k < labels.length; k++) {
					CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + tagNo);
					CheckBox one = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_1");
					one.setEnabled(false);
				}
			}
			if (prCom.isChecked()) {
				for (int k = 0; k < labels.length; k++) {
					CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + tagNo);
					CheckBox two = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_2");
					two.setEnabled(false);
				}
			}
			if (noTCol.isChecked()) {
				for (int k = 0; k < labels.length; k++) {
					CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + tagNo);
					CheckBox three = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_3");
					three.setEnabled(false);
				}
			}
			if (welEm.isChecked()) {
				for (int k = 0; k < labels.length; k++) {
					CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + tagNo);
					CheckBox four = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_4");
					four.setEnabled(false);
				}
			}
			// Column 1: ticking the header box disables and unticks cb_k_1 in every row; unticking
			// re-enables them without restoring earlier ticks.
			syPer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (syPer.isChecked()) {
						for (int k = 0; k < labels.length; k++) {
							CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + tagNo);
							CheckBox one = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_1");
							one.setEnabled(false);
							one.setChecked(false);
						}
					} else {
						for (int k = 0; k < labels.length; k++) {
							CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + tagNo);
							CheckBox one = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_1");
							one.setEnabled(true);
						}
					}
				}
			});
			// Column 2 follows the same pattern with cb_k_2.
			prCom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (prCom.isChecked()) {
						for (int k = 0; k < labels.length; k++) {
							CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + tagNo);
							CheckBox one = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_2");
							one.setEnabled(false);
							one.setChecked(false);
						}
					} else {
						for (int k = 0; k < labels.length; k++) {
							CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + tagNo);
							CheckBox one = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_2");
							one.setEnabled(true);
						}
					}
				}
			});
			// Column 3 follows the same pattern with cb_k_3.
			noTCol.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (noTCol.isChecked()) {
						for (int k = 0; k < labels.length; k++) {
							CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + tagNo);
							CheckBox one = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_3");
							one.setEnabled(false);
							one.setChecked(false);
						}
					} else {
						for (int k = 0; k < labels.length; k++) {
							CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + tagNo);
							CheckBox one = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_3");
							one.setEnabled(true);
						}
					}
				}
			});
			// Column 4 follows the same pattern with cb_k_4.
			welEm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (welEm.isChecked()) {
						for (int k = 0; k < labels.length; k++) {
							CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + tagNo);
							CheckBox one = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_4");
							one.setEnabled(false);
							one.setChecked(false);
						}
					} else {
						for (int k = 0; k < labels.length; k++) {
							CustomTvCbView txtCus = (CustomTvCbView) ll.findViewWithTag(k + "_" + tagNo);
							CheckBox one = (CheckBox) txtCus.findViewWithTag("cb_" + k + "_4");
							one.setEnabled(true);
						}
					}
				}
			});

			// Clearing first is required, since a ScrollView holds a single direct child.
			scrollView.removeAllViews();
			scrollView.addView(containerLLView);
		} else {
			// template is null, should not come here
			formUtil.showToastMessage(getString(R.string.template_not_available), false);
		}
	}

    /**
     * Shows the error dialog; its OK listener dismisses it, moves the controller to the named
     * page, redraws that page and runs validation with inline marks so the missing fields are
     * flagged. The validation result is ignored, and a page number other than 1 or 2 only
     * dismisses the dialog; nothing happens unless the clicked view's tag holds the dialog.
     */
    private void showIncompleteFormErrorMessage(String msg, final int incompleteFormNumber) {
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    Dialog mDialog = (Dialog) v.getTag();
                    mDialog.dismiss();

                    switch (incompleteFormNumber) {
                        case 1:
                            currentForm = FORM1;
                            formUtil.changeFormData(currentForm);
                            reCreateContainerLL();
                            showForm1();
                            handleFormValidation(true, true);
                            break;

                        case 2:
                            currentForm = FORM2;
                            formUtil.changeFormData(currentForm);
                            reCreateContainerLL();
                            showForm2();
                            handleFormValidation(true, true);
                            break;

                        default:
                            break;
                    }


                }

            }
        }, null, true);
    }


    /**
     * Network callback. super runs first, obj is cast to ApiPacket, and events 9, 142, 143 and 22
     * are handled; any other event only dismisses the progress dialog. Any exception, such as a
     * failed cast, dismisses the dialog and is printed.
     */
    @Override
    public void handleEvent(int eventType, Object obj) {
        super.handleEvent(eventType, obj);

        try {
            // A null packet ends handling with the no-data toast.
            if (obj == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
                return;
            }

            // The slow-network notice and the version check run for every non-null packet before
            // dispatch.
            showNetworkSlowMessage(((ApiPacket) obj).requestTime);
            checkAppUpdatedVersion(this, (ApiPacket) obj);

            switch (eventType) {
                // Event 9 carries a ReminderValidityResponse and is handled for the planned-beat
                // checkout.
                case 9:
                    dismissProgressDialogue();
                    ApiPacket packet = (ApiPacket) obj;
                    ReminderValidityResponse bean = (ReminderValidityResponse) packet.respBean;

                    // Status 5050 shows the out-of-boundary warning built below. Yes retries
                    // through checkOutPlannedBeatWithPreviousData; No only closes the dialog.
                    if ((bean != null && bean.getStatus() == 5050)) {
                        final Dialog dialogView1 = new Dialog(MarcommFeedbackFormActivity.this);
                        dialogView1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogView1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialogView1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialogView1.setContentView(R.layout.dialog_sndchck);
                        dialogView1.setCanceledOnTouchOutside(false);
                        dialogView1.setCancelable(true);
                        // The message embeds the last coordinates from SPref and the value stored
                        // under EMPLOYEE_ID.
                        String lastlatlong = "" + SPref.getLastLatitude() + "," + SPref.getLastLongitude();
                        String employeeID = SPref.getString("EMPLOYEE_ID");
                        String msgx = "Check in/out from \"" + lastlatlong + "\" \n" + "by " + employeeID + "  \n"
                                + "is from outside JC/JP boundary. \n" + "\n" + "For this check in/out\n"
                                + "1. Attendance will not be captured\n" + "2. Claim will not be allowed for travel done\n" + "\n"
                                + "Are you sure you want to continue  ?";
                        final TextView msg1 = (TextView) dialogView1.findViewById(R.id.msg);
                        msg1.setText(msgx);
                        dialogView1.show();

                        dialogView1.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogView1.dismiss();

                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        });

                        dialogView1.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogView1.dismiss();

                            }
                        });
                    } else {
                        // Any other status, or a null bean, ends the visit: stored form data for
                        // this type is cleared, an isValidForReminder of 1 adds one to
                        // KEY_REMINDER_VISIT_COUNT, and the whole packet is returned with
                        // RESULT_OK before the controller's back handling.
                        AppUtil.clearFormData(feedbackFormType);
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();
                        packet = (ApiPacket) obj;
                        ReminderValidityResponse body = (ReminderValidityResponse) packet.respBean;

                        if ((body != null) && (body.getResult() != null)) {
                            int validity = body.getResult().getIsValidForReminder();
                            if (validity == 1) {
                                int temp = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", temp + 1);
                            }
                        }
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet);
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }

                    break;


                // Event 142 carries the self-beat checkout reply. The shown page's widgets are
                // reloaded first, undoing the merge left by submit; there is no branch for
                // PLANNED_DETAILS, so that type keeps its list as it is.
                case 142:
                    dismissProgressDialogue();
                    packet = (ApiPacket) obj;

                    // restore the widgets of the current form from its saved template
                    FormTemplateResponse.FormTemplate nbean;
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(nbean.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(nbean.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(nbean.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(nbean.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(nbean.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(nbean.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        nbean = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(nbean.getWidgets());
                    }
                    mTemplateBean.setWidgets(mFormWidgetList);

                    switch (packet.respcode) {
                        // Only respcode 100 is read; any other code only dismisses the progress
                        // dialog.
                        case 100:
                            ReminderResponse resp = (ReminderResponse) packet.respBean;
                            // Status 5001: the reminder count grows when isValidForReminder is 1,
                            // the self counter for this form type is updated, and an image upload
                            // request is prepared with the returned report id.
                            if ((resp.getStatus() == 5001)) {
                                final int reportid = resp.getResult().getReportId();

                                if (resp.getResult().getIsValidForReminder() == 1) {
                                    int temp = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                    SPref.setInt("KEY_REMINDER_VISIT_COUNT", temp + 1);
                                }

                                SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                                BeatImage bean3 = null;

                                final ImageUploadRequest request = new ImageUploadRequest();
                                request.setReportId(reportid);

                                String imagePath = null;

                                // Each type marks its image-table entry complete with its own code
                                // and id (place id, an empty id for a location, getPartnerPrmId
                                // for partners), clears its stored object details, and fetches its
                                // check-in image bean. When that bean has a path, the request gets
                                // its note, path, type and Base64 file content.
                                if (feedbackFormType == "PLACE_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(2, reportid, placeX.getPlace_id());

                                    SPref.setPobObjectDetails("PLACE_DETAILS", "");

                                    bean3 = formUtil.getSelfReportInImageBean(reportid, placeX.getPlace_id(), 2);

                                    if ((bean3 != null) && (bean3.getImagePath() != null)) {
                                        imagePath = bean3.getImagePath();
                                        request.setImageNote(bean3.getNote());
                                        request.setLocalImagePath(bean3.getImagePath());
                                        request.setImageType(bean3.getImageType());
                                        request.setImageStream(AppUtil.createBase64FromFile(bean3.getImagePath()));
                                    }
                                } else if (feedbackFormType == "LOCATION_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(8, reportid, "");

                                    SPref.setPobObjectDetails("LOCATION_DETAILS", "");

                                    bean3 = formUtil.getSelfReportInImageBean(reportid, "", 8);

                                    if ((bean3 != null) && (bean3.getImagePath() != null)) {
                                        imagePath = bean3.getImagePath();
                                        request.setImageNote(bean3.getNote());
                                        request.setLocalImagePath(bean3.getImagePath());
                                        request.setImageType(bean3.getImageType());
                                        request.setImageStream(AppUtil.createBase64FromFile(bean3.getImagePath()));
                                    }
                                } else if (feedbackFormType == "BUILDING_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(7, reportid, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("BUILDING_DETAILS", "");

                                    bean3 = formUtil.getSelfReportInImageBean(reportid, poB.getPartnerPrmId(), 7);

                                    if ((bean3 != null) && (bean3.getImagePath() != null)) {
                                        imagePath = bean3.getImagePath();
                                        request.setImageNote(bean3.getNote());
                                        request.setLocalImagePath(bean3.getImagePath());
                                        request.setImageType(bean3.getImageType());
                                        request.setImageStream(AppUtil.createBase64FromFile(bean3.getImagePath()));
                                    }
                                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(3, reportid, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("CHANNEL_DETAILS", "");

                                    bean3 = formUtil.getSelfReportInImageBean(reportid, poB.getPartnerPrmId(), 3);

                                    if ((bean3 != null) && (bean3.getImagePath() != null)) {
                                        imagePath = bean3.getImagePath();
                                        request.setImageNote(bean3.getNote());
                                        request.setLocalImagePath(bean3.getImagePath());
                                        request.setImageType(bean3.getImageType());
                                        request.setImageStream(AppUtil.createBase64FromFile(bean3.getImagePath()));
                                    }
                                } else if (feedbackFormType == "OFFICE_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(5, reportid, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("OFFICE_DETAILS", "");

                                    bean3 = formUtil.getSelfReportInImageBean(reportid, poB.getPartnerPrmId(), 5);

                                    if ((bean3 != null) && (bean3.getImagePath() != null)) {
                                        imagePath = bean3.getImagePath();
                                        request.setImageNote(bean3.getNote());
                                        request.setLocalImagePath(bean3.getImagePath());
                                        request.setImageType(bean3.getImageType());
                                        request.setImageStream(AppUtil.createBase64FromFile(bean3.getImagePath()));
                                    }
                                }

                                else if (feedbackFormType == "LEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(6, reportid, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("LEAD_DETAILS", "");

                                    bean3 = formUtil.getSelfReportInImageBean(reportid, poB.getPartnerPrmId(), 6);

                                    if ((bean3 != null) && (bean3.getImagePath() != null)) {
                                        imagePath = bean3.getImagePath();
                                        request.setImageNote(bean3.getNote());
                                        request.setLocalImagePath(bean3.getImagePath());
                                        request.setImageType(bean3.getImageType());
                                        request.setImageStream(AppUtil.createBase64FromFile(bean3.getImagePath()));
                                    }
                                }
                                else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(9, reportid, poB.getPartnerPrmId());

                                    SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");

                                    bean3 = formUtil.getSelfReportInImageBean(reportid, poB.getPartnerPrmId(), 9);

                                    if ((bean3 != null) && (bean3.getImagePath() != null)) {
                                        imagePath = bean3.getImagePath();
                                        request.setImageNote(bean3.getNote());
                                        request.setLocalImagePath(bean3.getImagePath());
                                        request.setImageType(bean3.getImageType());
                                        request.setImageStream(AppUtil.createBase64FromFile(bean3.getImagePath()));
                                    }
                                }

                                // With an image, request 143 sends it; the progress dialog is
                                // dismissed unless addEngineRequest returns 101, the success toast
                                // shows, and the screen waits for event 143. Without an image the
                                // visit ends at once with RESULT_OK and a refresh flag.
                                if (!TextUtils.isEmpty(imagePath)) {
                                    int response = baseEngObj.addEngineRequest(143, request);
                                    if (response != 101) {
                                        dismissProgressDialogue();
                                    }
                                    CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                    AppUtil.clearFormData(feedbackFormType);
                                } else {
                                    dismissProgressDialogue();
                                    AppUtil.clearFormData(feedbackFormType);
                                    Intent intent = new Intent();
                                    intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                    setResult(Activity.RESULT_OK, intent);
                                    formUtil.backButtonClick();
                                }
                            } else {
                                // Status 5050: the same out-of-boundary warning, but Yes retries
                                // through checkOutSelfBeatWithPreviousData.
                                if ((resp.getStatus() == 5050)) {

                                    final Dialog dialogView = new Dialog(MarcommFeedbackFormActivity.this);
                                    dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    dialogView.setContentView(R.layout.dialog_sndchck);
                                    dialogView.setCanceledOnTouchOutside(false);
                                    dialogView.setCancelable(true);
                                    String lastlatlong = "" + SPref.getLastLatitude() + "," + SPref.getLastLongitude();
                                    String employeeID = SPref.getString("EMPLOYEE_ID");
                                    String msg = "Check in/out from \"" + lastlatlong + "\" \n" + "by " + employeeID + "  \n"
                                            + "is from outside JC/JP boundary. \n" + "\n" + "For this check in/out\n"
                                            + "1. Attendance will not be captured\n" + "2. Claim will not be allowed for travel done\n" + "\n"
                                            + "Are you sure you want to continue  ?";
                                    final TextView msg1 = (TextView) dialogView.findViewById(R.id.msg);
                                    msg1.setText(msg);
                                    dialogView.show();

                                    dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogView.dismiss();
                                            formUtil.checkOutSelfBeatWithPreviousData();
                                        }
                                    });

                                    dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogView.dismiss();

                                        }
                                    });
                                } else if (resp.getStatus() == 5023 || resp.getStatus() == 5022) {
                                    dismissProgressDialogue();

                                    AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                            mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                        Dialog mDialog = (Dialog) v.getTag();
                                                        AppUtil.logoutActivity(MarcommFeedbackFormActivity.this, false);

                                                        mDialog.dismiss();
                                                    }

                                                }
                                            }, null, true);
                                }

                                else if ((resp.getStatus() == 5007)) {
                                    dismissProgressDialogue();
                                    CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                                }

                                else {
                                    dismissProgressDialogue();
                                    CustomToast.showToast(this, resp.getMessage());
                                }
                            }
                            break;
                        default:
                            dismissProgressDialogue();

                            break;
                    }
                    break;
                // Event 143 carries the image upload reply. Status 5001 deletes the local image
                // record using the report id taken from the request bean in the packet, then ends
                // with RESULT_OK and a refresh flag; 5022 or 5023 logs out through a dialog;
                // anything else shows the server's message.
                case 143:
                    dismissProgressDialogue();
                    packet = (ApiPacket) obj;

                    switch (packet.respcode) {
                        case 100:

                            StringResultResponse respBean = (StringResultResponse) packet.respBean;

                            if (respBean.getStatus() == 5001) {
                                final ImageUploadRequest reqBean = (ImageUploadRequest) packet.reqBean;
                                int reportId = reqBean.getReportId();
                                formUtil.deleteSelfReportImageDetail(reportId);

                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(Activity.RESULT_OK, intent);
                                formUtil.backButtonClick();
                            } else if (respBean.getStatus() == 5023 || respBean.getStatus() == 5022) {
                                AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                        mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                    Dialog mDialog = (Dialog) v.getTag();
                                                    AppUtil.logoutActivity(MarcommFeedbackFormActivity.this, false);
                                                    mDialog.dismiss();
                                                }
                                            }
                                        }, null, true);
                            } else {
                                CustomToast.showToast(MarcommFeedbackFormActivity.this, respBean.getMessage());
                            }

                            break;
                        default:

                            break;
                    }
                    break;
                // Event 22 carries a location-status reply. A location whose latitude and
                // longitude are both 0.0 counts as not found, as does a missing result or
                // location; other response codes go to checkResponse.
                case 22:
                    dismissProgressDialogue();
                    packet = (ApiPacket) obj;
                    switch (packet.respcode) {
                        case 100:
                            LocationStatusResponse response = (LocationStatusResponse) packet.respBean;
                            if ((response != null) && (response.getResult() != null)) {
                                GeoLocation location = null;
                                if (response.getResult().getLocation() != null) {
                                    location = response.getResult().getLocation();
                                    double latData = location.getLat();
                                    double lonData = location.getLng();
                                    if ((latData == 0.0) && (lonData == 0.0)) {
                                        CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                                    } else {
                                        CustomToast.showToast(this, getString(R.string.unified_loc_found));
                                    }
                                } else
                                    CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                            } else {
                                CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                            }

                            break;

                        default:
                            checkResponse(packet.respcode, "", false);
                            break;
                    }
                    break;
                default:
                    dismissProgressDialogue();
                    break;
            }
        } catch (Exception e) {
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }


    /**
     * Same rule as the close button: leave through the controller when the page is saved,
     * otherwise warn first.
     */
    @Override
    public void onBackPressed() {
        // if no entries done or changes are saved
        if (formUtil.isCurrentPageSaved()) {
            formUtil.backButtonClick();
        } else {
            formUtil.showExitWarning();
        }
    }

    /**
     * Sets the layout, initialises the UI factory, reads the source object, form type, form object
     * and flags from the intent, builds the controller for page 1, and only then draws the form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);

        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        // On failure the method returns after setContentView, so the screen shows the bare layout
        // with no form and no listeners.
        if (!mGenerateDynUIObj.init(this)) {
            FileLogger.error(TAG, "GenerateDynamicUI init failed", true);
            return;
        }

        // The first extra found in this order wins; when none is present feedbackFormType stays
        // null.
        if (getIntent().getSerializableExtra("PLACE_DETAILS") != null) {
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";
        } else if (getIntent().getSerializableExtra("LOCATION_DETAILS") != null) {
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";
        } else if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";
        }
        else if (getIntent().getSerializableExtra("LEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        }

        else if (getIntent().getSerializableExtra("OFFICE_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";
        } else if (getIntent().getSerializableExtra("PLANNED_DETAILS") != null) {
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";
        } else if (getIntent().getSerializableExtra("BUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType = "BUILDING_DETAILS";
        }
        else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }

        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);


        try {
            // The controller gets the form type, form object, page 1 and the request engine; any
            // exception shows forms_error and finishes before initCreate runs.
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, currentForm, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The factory reference and the widget list are released so they are not kept after the
        // screen is gone.
        mGenerateDynUIObj = null;

        if (mFormWidgetList != null) {
            mFormWidgetList.clear();
            mFormWidgetList = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state machine singleton gets this screen as its current activity only when the
        // inherited field is still null.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = MarcommFeedbackFormActivity.this;
        }
        // The soft keyboard is kept hidden each time the screen resumes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(MarcommFeedbackFormActivity.this);

    }
}
