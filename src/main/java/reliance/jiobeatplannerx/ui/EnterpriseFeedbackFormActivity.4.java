package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

import app.config.AppConstants;
import app.config.FormStatus;

/**
 * Collects an enterprise feedback form across several pages, stores each page's template in
 * preferences, and either saves the flattened key-value comment or checks it out. The lead source
 * comes from poB, placeX, locationX or storeInfo, in that precedence.
 */
public class EnterpriseFeedbackFormActivity extends BaseActivity implements DynamicUiFactory.QrTagCallback {

    PlaceResult placeX;
    StoreVisitRecord locationX;
    BeatStore storeInfo;
    PlannerStore poB;
    /**
     * Page number of the template being shown. Page 1 is handled apart from the later pages.
     */
    int currentForm;
    boolean isFromEdit;
    FeedbackFormController formUtil;
    /**
     * Selects the preference key suffix and the result extras. It is compared against fixed type
     * strings throughout.
     */
    String feedbackFormType;
    TextView info;
    private final String TAG;
    private ArrayList<FormWidget> mFormWidgetList;
    private FormTemplateResponse.FormTemplate mTemplateBean;
    FormList.FormData2 formObj;

    /**
     * Collect all form data for check-out
     */
    @SuppressWarnings("unchecked")
    private void handleSubmitButtonClick(final boolean isSave) {

        // Only a form that validates as VALID_AND_SAVED goes on. Any other status ends the method
        // with no visible effect.
        FormStatus status = handleFormValidation(false, true);
        // valid starts true, so the first page goes straight to building the payload without any
        // merge check.
        boolean valid = true;
        String incompleteTemplateErrorDisplayMessage = "";
        // Stays 0 unless a stored page turns out to be incomplete.
        int incompleteFormNumber = 0;
        if (status == FormStatus.VALID_AND_SAVED) {
            //----------setting status in current template-------------------------
            mTemplateBean.setStatus(status);
            // The template is marked valid and given the current widgets before it is stored in
            // its slot.
            mTemplateBean.setWidgets(mFormWidgetList);
            //----------accumulating all template for latest Feedback Form--------
            if (currentForm == 1) {
                if (feedbackFormType == "LEAD_DETAILS") {
                    // The slot key is form name, page number and type suffix. For example, form
                    // "Survey" on page 1 gives "Survey1_TEMPLATE_TEMP_LEAD_DATA".
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                }
                else if (feedbackFormType == "PLACE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                }
                else if (feedbackFormType == "LOCATION_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                }
                else if (feedbackFormType == "PLANNED_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
                }
                else if (feedbackFormType == "CHANNEL_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                }
                else if (feedbackFormType == "OFFICE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
                }
                else if (feedbackFormType == "BUILDING_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
                }

                if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
                }

            } else {
                // On any page but the first, the current page is stored first and then slots 1 to
                // 4 are read back. The merge adds slots 1 to 4 and then the current widgets, so
                // the current page's widgets always come last.
                FormTemplateResponse.FormTemplate template1 = null;
                FormTemplateResponse.FormTemplate template2 = null;
                FormTemplateResponse.FormTemplate template3 = null;
                FormTemplateResponse.FormTemplate template4 = null;
                if (feedbackFormType == "LEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                    template1 = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_LEAD_DATA");
                    template2 = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_LEAD_DATA");
                    template3 = SPref.getFormTemplateTempData(formObj.getFormName() + "3_TEMPLATE_TEMP_LEAD_DATA");
                    template4 = SPref.getFormTemplateTempData(formObj.getFormName() + "4_TEMPLATE_TEMP_LEAD_DATA");
                }
                else if (feedbackFormType == "PLACE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                    template1 = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_PLACE_DATA");
                    template2 = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_PLACE_DATA");
                    template3 = SPref.getFormTemplateTempData(formObj.getFormName() + "3_TEMPLATE_TEMP_PLACE_DATA");
                    template4 = SPref.getFormTemplateTempData(formObj.getFormName() + "4_TEMPLATE_TEMP_PLACE_DATA");
                }
                else if (feedbackFormType == "LOCATION_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                    template1 = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_LOCATION_DATA");
                    template2 = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_LOCATION_DATA");
                    template3 = SPref.getFormTemplateTempData(formObj.getFormName() + "3_TEMPLATE_TEMP_LOCATION_DATA");
                    template4 = SPref.getFormTemplateTempData(formObj.getFormName() + "4_TEMPLATE_TEMP_LOCATION_DATA");
                }
                else if (feedbackFormType == "PLANNED_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
                    template1 = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_PLANNED_DATA");
                    template2 = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_PLANNED_DATA");
                    template3 = SPref.getFormTemplateTempData(formObj.getFormName() + "3_TEMPLATE_TEMP_PLANNED_DATA");
                    template4 = SPref.getFormTemplateTempData(formObj.getFormName() + "4_TEMPLATE_TEMP_PLANNED_DATA");
                }
                else if (feedbackFormType == "CHANNEL_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                    template1 = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_CHANNEL_DATA");
                    template2 = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_CHANNEL_DATA");
                    template3 = SPref.getFormTemplateTempData(formObj.getFormName() + "3_TEMPLATE_TEMP_CHANNEL_DATA");
                    template4 = SPref.getFormTemplateTempData(formObj.getFormName() + "4_TEMPLATE_TEMP_CHANNEL_DATA");
                }
                else if (feedbackFormType == "OFFICE_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
                    template1 = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_OFFICE_DATA");
                    template2 = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_OFFICE_DATA");
                    template3 = SPref.getFormTemplateTempData(formObj.getFormName() + "3_TEMPLATE_TEMP_OFFICE_DATA");
                    template4 = SPref.getFormTemplateTempData(formObj.getFormName() + "4_TEMPLATE_TEMP_OFFICE_DATA");
                }
                else if (feedbackFormType == "BUILDING_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
                    template1 = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_BUILDING_DATA");
                    template2 = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_BUILDING_DATA");
                    template3 = SPref.getFormTemplateTempData(formObj.getFormName() + "3_TEMPLATE_TEMP_BUILDING_DATA");
                    template4 = SPref.getFormTemplateTempData(formObj.getFormName() + "4_TEMPLATE_TEMP_BUILDING_DATA");
                }
                else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
                    template1 = SPref.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_FTTXLEAD_DATA");
                    template2 = SPref.getFormTemplateTempData(formObj.getFormName() + "2_TEMPLATE_TEMP_FTTXLEAD_DATA");
                    template3 = SPref.getFormTemplateTempData(formObj.getFormName() + "3_TEMPLATE_TEMP_FTTXLEAD_DATA");
                    template4 = SPref.getFormTemplateTempData(formObj.getFormName() + "4_TEMPLATE_TEMP_FTTXLEAD_DATA");
                }

                // Every stored page must be VALID_AND_SAVED before anything is merged. Otherwise
                // the first incomplete slot, checked in order 1 to 4, is reported and nothing is
                // uploaded.
                if (template1.getStatus() == FormStatus.VALID_AND_SAVED && template2.getStatus() == FormStatus.VALID_AND_SAVED && template3.getStatus() == FormStatus.VALID_AND_SAVED && template4.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> compressedWidgetList = new ArrayList<>();
                    compressedWidgetList.addAll(template1.getWidgets());
                    // Pages after the first are renumbered so that orders continue from the merged
                    // list's size, while the first page keeps its own orders. For example, if page
                    // 1 has 3 widgets and page 2 has 2, page 2 gets orders 3 and 4 and page 3
                    // starts at 5. The loaded page objects are changed in place, and nothing here
                    // writes them back to preferences.
                    int order = compressedWidgetList.size();
                    for (FormWidget formWidget : template2.getWidgets()) {
                        formWidget.setWidgetOrder(order);
                        order++;
                    }
                    compressedWidgetList.addAll(template2.getWidgets());
                    order = compressedWidgetList.size();
                    for (FormWidget formWidget : template3.getWidgets()) {
                        formWidget.setWidgetOrder(order);
                        order++;
                    }
                    compressedWidgetList.addAll(template3.getWidgets());
                    order = compressedWidgetList.size();
                    for (FormWidget formWidget : template4.getWidgets()) {
                        formWidget.setWidgetOrder(order);
                        order++;
                    }
                    compressedWidgetList.addAll(template4.getWidgets());
                    order = compressedWidgetList.size();
                    for (FormWidget formWidget : mFormWidgetList) {
                        formWidget.setWidgetOrder(order);
                        order++;
                    }
                    compressedWidgetList.addAll(mFormWidgetList);
                    // From here on mFormWidgetList holds every page's widgets followed by the
                    // current page's widgets. The checkout and dismiss handlers below reload the
                    // current page's own slot to undo this.
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(compressedWidgetList);
                    valid = true;
                } else {
                    valid = false;
                    if (template1.getStatus() != FormStatus.VALID_AND_SAVED) {
                        incompleteTemplateErrorDisplayMessage = template1.getTemplateName() + " is incomplete";
                        incompleteFormNumber = 1;
                    } else if (template2.getStatus() != FormStatus.VALID_AND_SAVED) {
                        incompleteTemplateErrorDisplayMessage = template2.getTemplateName() + " is incomplete";
                        incompleteFormNumber = 2;
                    } else if (template3.getStatus() != FormStatus.VALID_AND_SAVED) {
                        incompleteTemplateErrorDisplayMessage = template3.getTemplateName() + " is incomplete";
                        incompleteFormNumber = 3;
                    } else if (template4.getStatus() != FormStatus.VALID_AND_SAVED) {
                        incompleteTemplateErrorDisplayMessage = template4.getTemplateName() + " is incomplete";
                        incompleteFormNumber = 4;
                    }
                }
            }
            //-------You can upload template when it's status become valid----------
            if (valid) {
                // LinkedHashMap keeps insertion order, so the business type comes first and the
                // other keys follow widget order in the payload.
                AbstractMap<String, String> formData = new LinkedHashMap<>();
                formData.put(getString(R.string.key_business_type), getString(R.string.option_enterprise));
                //adding each widget's value to the form data
                for (FormWidget widget : mFormWidgetList) {
                    // Table widgets add one entry per row label. The key is the display name
                    // joined to the label with no separator, so "Services" with labels A and B
                    // gives "ServicesA" and "ServicesB".
                    if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable") || widget.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
                        try {
                            ArrayList<String> widgetValueList = widget.getWidgetValuesArray();
                            String widgetTempValue = widget.getTempValue();
                            JSONObject jsonMainObject = null;
                            // An empty temp value leaves jsonMainObject null, so every row is
                            // added with an empty value.
                            if (!TextUtils.isEmpty(widgetTempValue)) {
                                jsonMainObject = new JSONObject(widgetTempValue);
                            }
                            for (int i = 0; i < widgetValueList.size(); i++) {
                                if (jsonMainObject == null) {
                                    formData.put(widget.getFieldDisplayName() + widgetValueList.get(i), "");
                                } else {
                                    // getString throws when a label is missing from the JSON. The
                                    // catch then skips the remaining rows of this widget, while
                                    // earlier rows stay in the map.
                                    formData.put(widget.getFieldDisplayName() + widgetValueList.get(i), jsonMainObject.getString(widgetValueList.get(i).toString()));
                                }
                            }
                        } catch (Exception e) {
                            // A failing widget is only logged, and the loop goes on with the next
                            // widget.
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    } else if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable2")) {
                        try {
                            ArrayList<String> widgetValueList = widget.getWidgetValuesArray();
                            String widgetTempValue = widget.getTempValue();
                            JSONObject jsonMainObject = null;
                            if (!TextUtils.isEmpty(widgetTempValue)) {
                                jsonMainObject = new JSONObject(widgetTempValue);
                            }
                            for (int i = 0; i < widgetValueList.size(); i++) {
                                if (jsonMainObject == null) {
                                    // Without stored JSON, both counters of each row default to
                                    // "0" rather than empty.
                                    formData.put(widget.getFieldDisplayName() + " " + widgetValueList.get(i) + " CoCP", "0");
                                    formData.put(widget.getFieldDisplayName() + " " + widgetValueList.get(i) + " IoIP", "0");
                                } else {
                                    String str3 = jsonMainObject.getString(widgetValueList.get(i).toString());
                                    // Each table cell is stored as "x-y" and split on '-'. For
                                    // example, "3-5" gives CoCP "3" and IoIP "5", and extra dash
                                    // parts are ignored. A value with no '-' throws on the second
                                    // part, which is caught below, but entries already put for
                                    // this widget stay in the map.
                                    String ss[] = str3.split("-");
                                    formData.put(widget.getFieldDisplayName() + " " + widgetValueList.get(i) + " CoCP", ss[0]);
                                    formData.put(widget.getFieldDisplayName() + " " + widgetValueList.get(i) + " IoIP", ss[1]);
                                }
                            }
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Exception is " + e, true);
                        }
                    } else {
                        if (TextUtils.isEmpty(widget.getTempValue())) {
                            formData.put(widget.getFieldDisplayName(), "");
                        } else {
                            formData.put(widget.getFieldDisplayName(), widget.getTempValue());
                        }
                    }
                }

                try {
                    // The entry is removed by display name, and removing an absent key simply
                    // leaves the map unchanged.
                    formData.remove("Visiting Card");
                } catch (Exception e) {

                }

                // Coordinates are read before the validity check and captured as finals for use by
                // the checkout listener.
                final double lat = SPref.getLastLatitude();
                final double lng = SPref.getLastLongitude();

                // An invalid last location stops here, before anything is written to preferences.
                if (!AppUtil.checkLastLocationValidity()) {
                    showLastLocationInvalidMessageToast(this, true);
                    return;
                }

                //creating string so that it can be saved to preference and sent to server
                final String checkOutComment = AppUtil.convertFormDataInKeyValuePair(formData);

                // A comment longer than the stored maximum is rejected with a toast, and nothing
                // is saved or submitted.
                if (checkOutComment.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                    return;
                }

                //Only save the form data locally when saving, else show the submit dialog
                if (isSave) {
                    // Save keys the comment by the form's display name. The confirm handlers below
                    // key it by the enterprise option string instead, which is the same token they
                    // add to the "-val" list.
                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), checkOutComment);
                    handleSaveButtonClick();
                } else {
                    // The three listeners are, in order: store this comment and return to the
                    // caller for more forms; check out with all stored comments; dismiss and
                    // restore the current page.
                    AppUtil.showFormSubmitConfirmAlert(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPref.setString(feedbackFormType + "-" + getString(R.string.option_enterprise), checkOutComment);
                            // The enterprise token is appended to the comma list only for a new
                            // entry, so an edit reuses the existing token. For example, "A"
                            // becomes "A,<enterprise option>".
                            if (!isFromEdit) {
                                String valKey = SPref.getString(feedbackFormType + "-val");
                                StringBuilder strBuilder = new StringBuilder(valKey);
                                if (!strBuilder.toString().equals("")) {
                                    strBuilder.append(",");
                                }
                                SPref.setString(feedbackFormType + "-val", strBuilder.append(getString(R.string.option_enterprise)).toString());
                            }

                            Intent returnIntent = new Intent();
                            Bundle intentBundle = new Bundle();
                            intentBundle.putBoolean("KEY_MORE_FLAG", true);
                            intentBundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);
                            // poB takes precedence over placeX, locationX and storeInfo. Its type
                            // picks the extra key, and types other than 1, 3, 4, 8 and 9 add no
                            // object.
                            if (poB != null) {
                                if (poB.getType() == 1) {
                                    intentBundle.putSerializable("CHANNEL_OBJ", poB);
                                } else if (poB.getType() == 3) {
                                    intentBundle.putSerializable("OFFICE_OBJ", poB);
                                } else if (poB.getType() == 8) {
                                    intentBundle.putSerializable("BUILDING_OBJ", poB);
                                } else if (poB.getType() == 4) {
                                    intentBundle.putSerializable("LEAD_OBJ", poB);
                                } else if (poB.getType() == 9) {
                                    intentBundle.putSerializable("FTTXLEAD_OBJ", poB);
                                }
                            } else if (placeX != null) {
                                intentBundle.putSerializable("PLACE_OBJ", placeX);

                            } else if (locationX != null) {
                                intentBundle.putSerializable("LOCATION_OBJ", locationX);

                            } else if (storeInfo != null) {
                                intentBundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                            }

                            // The dialog travels in the clicked view's tag and is dismissed before
                            // the activity finishes.
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                            returnIntent.putExtras(intentBundle);
                            setResult(AppConstants.FORM_MORE_RESPONSE_CODE, returnIntent);
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The final string is the current comment followed by each listed
                            // type's stored comment, joined with '~'. For example, current "c"
                            // with list "A,B" gives "c~<A's comment>~<B's comment>".
                            String preValue = SPref.getString(feedbackFormType + "-val");
                            String values[] = preValue.split(",");
                            StringBuilder builder = new StringBuilder(checkOutComment);
                            for (int i = 0; i < values.length; i++) {
                                if (builder.toString().length() > 0) {
                                    builder.append("~");
                                }
                                builder.append(SPref.getString(feedbackFormType + "-" + values[i]));
                            }

                            String finalString = builder.toString();


                            // This trims the one trailing '~' left when the last stored comment is
                            // empty.
                            if(finalString.charAt(finalString.length()-1) == '~'){
                                finalString = finalString.substring(0,finalString.length()-1);
                            }

                            BaseBean leadObject = null;

                            // Planned beats check out against storeInfo. All other types go
                            // through checkOutSelfBeat with the chosen lead object.
                            if (feedbackFormType == "PLANNED_DETAILS") {
                                formUtil.checkOutPlannedBeat(storeInfo, finalString, lat, lng);
                            } else {

                                if (poB != null) {
                                    // A non-null poB of type 9 or any unlisted type leaves
                                    // leadObject null, because placeX, locationX and storeInfo are
                                    // not consulted once poB is set.
                                    if (poB.getType() == 1 || poB.getType() == 3 || poB.getType() == 4
                                            || poB.getType() == 8) {
                                        leadObject = poB;
                                    }
                                } else if (placeX != null) {
                                    leadObject = placeX;

                                } else if (locationX != null) {
                                    leadObject = locationX;

                                } else if (storeInfo != null) {
                                    leadObject = storeInfo;
                                }
                                int result = formUtil.checkOutSelfBeat(EnterpriseFeedbackFormActivity.this, finalString, lat, lng, leadObject);
                                //Restore the current template's widgets from the saved temp data
                                if (result != 101) {
                                    // The first page is never merged, so it has nothing to
                                    // restore.
                                    if (currentForm != 1) {
                                        if (feedbackFormType == "CHANNEL_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "PLANNED_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "PLACE_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "LEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(template.getWidgets());
                                        }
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
                        public void onClick(View view) {
                            // Dismissing always reloads the current page's slot. On the first page
                            // this is the slot just stored, which holds the same widgets.
                            if (feedbackFormType == "CHANNEL_DETAILS") {
                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(template.getWidgets());
                            } else if (feedbackFormType == "PLANNED_DETAILS") {
                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLANNED_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(template.getWidgets());
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(template.getWidgets());
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(template.getWidgets());
                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(template.getWidgets());
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(template.getWidgets());
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(template.getWidgets());
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate template = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(template.getWidgets());
                            }
                            mTemplateBean.setWidgets(mFormWidgetList);

                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                ((Dialog) view.getTag()).dismiss();
                            }
                        }
                    });
                    // The confirm dialog does not block, so this log runs before any of its
                    // buttons is pressed.
                    FileLogger.info(TAG, "Leads Data : " + checkOutComment, true);
                }
            } else {
                // The number identifies the first incomplete page, from 1 to 4, and the message
                // names that page's template.
                showIncompleteFormErrorMessage(incompleteTemplateErrorDisplayMessage, incompleteFormNumber);
            }
        }
    }

}
