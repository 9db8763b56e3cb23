package reliance.jiobeatplannerx.ui;

import android.text.TextUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

import app.config.FormStatus;

public class EnterpriseFeedbackFormActivity extends BaseActivity implements DynamicUiFactory.QrTagCallback {

    private final String TAG;
    FeedbackFormController formUtil;
    private ArrayList<FormWidget> mFormWidgetList;
    private FormTemplateResponse.FormTemplate mTemplateBean;
    String feedbackFormType;
    FormList.FormData2 formObj;
    boolean isFromEdit;
    int currentForm;

    /**
     * Saves the current sub-form. Once all four sub-forms of the same type are stored as valid and
     * saved, it merges their widgets with the current list into one key-value string, saved under
     * "<type>-<display name>".
     */
    private void handleSaveButtonClick() {
        // Only VALID_AND_SAVED goes on to merging. Any other status just shows the form-incomplete
        // toast.
        FormStatus formStatus = handleFormValidation(true, true);
        if (formStatus == FormStatus.VALID_AND_SAVED) {
            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);
            boolean isFormComplete = false;
            String incompleteFormTitle = null;
            int incompleteFormType = 0;
            FormTemplateResponse.FormTemplate form1 = null, form2 = null, form3 = null, form4 = null;

            // Each branch first stores this template in slot currentForm, then reads slots 1 to 4
            // back, so the slot just saved is among those read. Keys join form name, slot number
            // and a per-type suffix. For example, name "Site" with currentForm 2 gives
            // "Site2_TEMPLATE_TEMP_LEAD_DATA".
            if (feedbackFormType == "LEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                form1 = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_LEAD_DATA");
                form2 = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_LEAD_DATA");
                form3 = SPref.getFormTemplateTempData(formObj.getFormName() + 3 + "_TEMPLATE_TEMP_LEAD_DATA");
                form4 = SPref.getFormTemplateTempData(formObj.getFormName() + 4 + "_TEMPLATE_TEMP_LEAD_DATA");

            } else if (feedbackFormType == "PLACE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                form1 = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_PLACE_DATA");
                form2 = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_PLACE_DATA");
                form3 = SPref.getFormTemplateTempData(formObj.getFormName() + 3 + "_TEMPLATE_TEMP_PLACE_DATA");
                form4 = SPref.getFormTemplateTempData(formObj.getFormName() + 4 + "_TEMPLATE_TEMP_PLACE_DATA");

            } else if (feedbackFormType == "LOCATION_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                form1 = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_LOCATION_DATA");
                form2 = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_LOCATION_DATA");
                form3 = SPref.getFormTemplateTempData(formObj.getFormName() + 3 + "_TEMPLATE_TEMP_LOCATION_DATA");
                form4 = SPref.getFormTemplateTempData(formObj.getFormName() + 4 + "_TEMPLATE_TEMP_LOCATION_DATA");

            } else if (feedbackFormType == "PLANNED_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);

                form1 = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_PLANNED_DATA");
                form2 = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_PLANNED_DATA");
                form3 = SPref.getFormTemplateTempData(formObj.getFormName() + 3 + "_TEMPLATE_TEMP_PLANNED_DATA");
                form4 = SPref.getFormTemplateTempData(formObj.getFormName() + 4 + "_TEMPLATE_TEMP_PLANNED_DATA");

            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);

                form1 = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_CHANNEL_DATA");
                form2 = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_CHANNEL_DATA");
                form3 = SPref.getFormTemplateTempData(formObj.getFormName() + 3 + "_TEMPLATE_TEMP_CHANNEL_DATA");
                form4 = SPref.getFormTemplateTempData(formObj.getFormName() + 4 + "_TEMPLATE_TEMP_CHANNEL_DATA");

            } else if (feedbackFormType == "OFFICE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);

                form1 = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_OFFICE_DATA");
                form2 = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_OFFICE_DATA");
                form3 = SPref.getFormTemplateTempData(formObj.getFormName() + 3 + "_TEMPLATE_TEMP_OFFICE_DATA");
                form4 = SPref.getFormTemplateTempData(formObj.getFormName() + 4 + "_TEMPLATE_TEMP_OFFICE_DATA");

            } else if (feedbackFormType == "BUILDING_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);

                form1 = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_BUILDING_DATA");
                form2 = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_BUILDING_DATA");
                form3 = SPref.getFormTemplateTempData(formObj.getFormName() + 3 + "_TEMPLATE_TEMP_BUILDING_DATA");
                form4 = SPref.getFormTemplateTempData(formObj.getFormName() + 4 + "_TEMPLATE_TEMP_BUILDING_DATA");

            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);

                form1 = SPref.getFormTemplateTempData(formObj.getFormName() + 1 + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                form2 = SPref.getFormTemplateTempData(formObj.getFormName() + 2 + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                form3 = SPref.getFormTemplateTempData(formObj.getFormName() + 3 + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                form4 = SPref.getFormTemplateTempData(formObj.getFormName() + 4 + "_TEMPLATE_TEMP_FTTXLEAD_DATA");

            }
            // All four slots must be VALID_AND_SAVED before merging. Otherwise only the first
            // incomplete one is reported.
            if ((form4.getStatus() != FormStatus.VALID_AND_SAVED ||
                    form3.getStatus() != FormStatus.VALID_AND_SAVED ||
                    form2.getStatus() != FormStatus.VALID_AND_SAVED ||
                    form1.getStatus() != FormStatus.VALID_AND_SAVED)) {

                // The check runs from slot 1 to 4, so the message names the lowest-numbered
                // incomplete sub-form and passes its number as the type.
                if (form1.getStatus() != FormStatus.VALID_AND_SAVED) {
                    incompleteFormTitle = form1.getTemplateName() + " is incomplete";
                    incompleteFormType = 1;
                } else if (form2.getStatus() != FormStatus.VALID_AND_SAVED) {
                    incompleteFormTitle = form2.getTemplateName() + " is incomplete";
                    incompleteFormType = 2;
                } else if (form3.getStatus() != FormStatus.VALID_AND_SAVED) {
                    incompleteFormTitle = form3.getTemplateName() + " is incomplete";
                    incompleteFormType = 3;
                } else if (form4.getStatus() != FormStatus.VALID_AND_SAVED) {

                    incompleteFormTitle = form4.getTemplateName() + " is incomplete";
                    incompleteFormType = 4;
                } else {
                    incompleteFormTitle = "";
                    incompleteFormType = 0;
                }
            } else {

                // Merge the widgets of the four sub-forms and the current one, renumbering their order
                ArrayList<FormWidget> updatedFormWidgets = new ArrayList<>();
                // Form1 widgets keep their own orders. Each later group is renumbered from the
                // running list size, so orders continue across groups. With sizes 3, 2, 4 and 1,
                // form2 gets 3 to 4, form3 gets 5 to 8, form4 gets 9, and the current widgets
                // start at 10.
                updatedFormWidgets.addAll(form1.getWidgets());
                int order = updatedFormWidgets.size();
                // Renumbering changes the widget objects of the loaded templates themselves,
                // before they are added.
                for (FormWidget widget : form2.getWidgets()) {
                    widget.setWidgetOrder(order);
                    order++;
                }
                updatedFormWidgets.addAll(form2.getWidgets());
                order = updatedFormWidgets.size();
                for (FormWidget widget : form3.getWidgets()) {
                    widget.setWidgetOrder(order);
                    order++;
                }
                updatedFormWidgets.addAll(form3.getWidgets());
                order = updatedFormWidgets.size();
                for (FormWidget widget : form4.getWidgets()) {
                    widget.setWidgetOrder(order);
                    order++;
                }
                updatedFormWidgets.addAll(form4.getWidgets());

                order = updatedFormWidgets.size();
                for (FormWidget widget : mFormWidgetList) {
                    widget.setWidgetOrder(order);
                    order++;
                }
                updatedFormWidgets.addAll(mFormWidgetList);
                // The merged list replaces the contents of mFormWidgetList in place, so the
                // current widgets come after the four sub-forms.
                mFormWidgetList.clear();
                mFormWidgetList.addAll(updatedFormWidgets);
                isFormComplete = true;
            }

            if (!isFormComplete) {
                showIncompleteFormErrorMessage(incompleteFormTitle, incompleteFormType);
            } else {

                // Insertion order is kept, so the output follows widget order with the business
                // type first. A repeated key keeps its first position but takes the last value.
                LinkedHashMap<String, String> keyValueData = new LinkedHashMap<>();
                keyValueData.put(getString(R.string.key_business_type), getString(R.string.option_enterprise));
                for (FormWidget widget : mFormWidgetList) {

                    // Table widgets expand to one entry per item of widgetValuesArray, keyed as
                    // the display name directly followed by that item. An empty temp value gives
                    // an empty string for every row.
                    if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable") ||
                            widget.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
                        // Malformed JSON or a missing key is only logged. It skips the rest of
                        // that widget's rows, but entries already put stay in the map.
                        try {
                            ArrayList<String> array = widget.getWidgetValuesArray();
                            String data = widget.getTempValue();

                            JSONObject json = null;
                            if (!TextUtils.isEmpty(data))
                                json = new JSONObject(data);

                            for (int i = 0; i < array.size(); i++) {
                                if (json == null)
                                    keyValueData.put(widget.getFieldDisplayName() + "" + array.get(i), "");
                                else
                                    keyValueData.put(widget.getFieldDisplayName() + "" + array.get(i), json.getString(array.get(i).toString()));
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    }else if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable2")) {
                        try {
                            ArrayList<String> array = widget.getWidgetValuesArray();
                            String data = widget.getTempValue();

                            JSONObject json = null;
                            if (!TextUtils.isEmpty(data))
                                json = new JSONObject(data);


                            // Each row gives two entries, " CoCP" and " IoIP", taken from the
                            // first two parts of the value split on "-". For example, "5-3" gives
                            // 5 and 3. With no stored JSON, both are "0".
                            for (int i = 0; i < array.size(); i++) {
                                if (json == null) {
                                    keyValueData.put(widget.getFieldDisplayName() + " " + array.get(i) + " CoCP", "0");
                                    keyValueData.put(widget.getFieldDisplayName() + " " + array.get(i) + " IoIP", "0");
                                } else {
                                    // Stored value has the form "CoCP-IoIP"
                                    String value = json.getString(array.get(i).toString());
                                    // A value without "-" fails at arr[1] and is caught, after the
                                    // CoCP entry was already put.
                                    String[] arr = value.split("-");
                                    keyValueData.put(widget.getFieldDisplayName() + " " + array.get(i) + " CoCP", arr[0]);
                                    keyValueData.put(widget.getFieldDisplayName() + " " + array.get(i) + " IoIP", arr[1]);
                                }
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    } else if (TextUtils.isEmpty(widget.getTempValue()))
                        keyValueData.put(widget.getFieldDisplayName(), "");
                    else
                        keyValueData.put(widget.getFieldDisplayName(), widget.getTempValue());

                }
                try {
                    // The "Visiting Card" entry is dropped after collection, so it never appears
                    // in the saved string.
                    keyValueData.remove("Visiting Card");
                } catch (Exception e) {
                }

                String feedbackTemplateResponse =
                        AppUtil.convertFormDataInKeyValuePair(keyValueData);

                // Stores only when the converted string fits within
                // KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE characters. Otherwise a toast is shown and
                // nothing is stored here, although saveFormData has already run.
                if (feedbackTemplateResponse.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                } else {

                    // The key is the form type, a hyphen and the display name, for example
                    // "LEAD_DETAILS-Site".
                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), feedbackTemplateResponse);
                    formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
                }

            }

        } else {
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }
}
