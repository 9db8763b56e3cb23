package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

import app.config.AppConstants;
import app.config.FormStatus;

/**
 * Fills in one page of a multi-page feedback form. Pages are kept in SPref between screens and
 * merged when the form is submitted.
 */
public class JioPOBLeadFormActivity extends BaseActivity {
    private final String TAG = JioPOBLeadFormActivity.class.getSimpleName();
    PlannerStore poB;
    PlaceResult placeX;
    StoreVisitRecord locationX;
    BeatStore storeInfo;
    FormList.FormData2 formObj;
    FeedbackFormController formUtil;
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    /**
     * Holds this page's widgets, except during submit, when it briefly holds the widgets merged
     * from all pages.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * Selects the storage key suffix for each page and the "<type>-" prefix for the submitted
     * strings.
     */
    String feedbackFormType;

    /**
     * 1-based page number of this screen. It is part of every per-page storage key.
     */
    int formIndex;
    /**
     * When true, the form's name is not appended to "<type>-val" again on the more-forms path.
     */
    boolean isFromEdit = false;


    /**
     * Validates and saves the current page, then checks that every page of the form is saved and
     * valid. Only then does it build the key/value string. isSaveButtonClicked chooses between
     * storing only and the checkout/more dialogs.
     */
    private void handleSubmitButtonClick(boolean isSaveButtonClicked) {
        FormStatus status = handleFormValidation(false, true);
        // The status is set on the template before it is saved. The page loop reads it back from
        // storage, so an invalid page stays marked incomplete.
        mTemplateBean.setStatus(status);

        // Only a valid page is written to storage. For an invalid page the earlier saved copy, if
        // any, is kept and nothing else happens.
        if (status == FormStatus.VALID_AND_SAVED) {
            mTemplateBean.setWidgets(mFormWidgetList);
            // Each form type has its own key suffix. For example, form name "Shop", page 2 and
            // BUILDING_DETAILS gives the key "Shop2_TEMPLATE_TEMP_BUILDING_DATA". The reads in the
            // loop below must use the same suffixes.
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

            else if (feedbackFormType == "JIOPOI_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA", mTemplateBean);

            else if (feedbackFormType == "JIOPRIME_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA", mTemplateBean);
            else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA", mTemplateBean);

            //Now perform check of all saved forms..if all saved forms are valid..then we are OK to Send them back

            mFormWidgetList.clear();

            // mFormWidgetList was cleared just above. From here it is rebuilt from the saved
            // copies of all pages, in page order, not from the widgets on screen.
            FormTemplateResponse.FormTemplate loadedTemplateBean = null;
            boolean isDataInvalid = false;
            String msg = "";
            int indx = 0;
            // Pages are numbered from 1 to getFormPages() inclusive. This matches formIndex in the
            // save keys, so every page must have been saved once, valid or not, before this read.
            for (int i = 1; i <= formObj.getFormPages(); i++) {
                if (feedbackFormType == "BUILDING_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                else if (feedbackFormType == "PLACE_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                else if (feedbackFormType == "LOCATION_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                else if (feedbackFormType == "PLANNED_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                else if (feedbackFormType == "OFFICE_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                else if (feedbackFormType == "CHANNEL_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                else if (feedbackFormType == "LEAD_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");

                else if (feedbackFormType == "FTTXLEAD_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                else if (feedbackFormType == "JIOPOI_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPOI_DATA");
                else if (feedbackFormType == "JIOPRIME_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS")
                    loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");

                // An incomplete page does not stop the loop. msg and indx end up holding the last
                // incomplete page, and that page's widgets are not merged.
                if (loadedTemplateBean.getStatus() != FormStatus.VALID_AND_SAVED) {
                    isDataInvalid = true;
                    msg = loadedTemplateBean.getTemplateName() + " is incomplete";
                    indx = i;
                } else {
                    List<FormWidget> tempList = new ArrayList<>();

                    if (i == 1)
                        tempList.addAll(loadedTemplateBean.getWidgets());
                    else {
                        // for subsequent forms we need to compute the order appropriately

                        int widgetOrder = tempList.size();
                        FormWidget widget;
                        // Pages after the first get their stored widgets' order rewritten, one
                        // after another, before merging. These are the same objects that are added
                        // to the list below.
                        for (int j = 0; j < loadedTemplateBean.getWidgets().size(); j++) {
                            widget = loadedTemplateBean.getWidgets().get(j);
                            widget.setWidgetOrder(widgetOrder);
                            widgetOrder++;
                        }
                        tempList.addAll(loadedTemplateBean.getWidgets());
                    }

                    // Widgets from every valid page are appended in page order. That order sets
                    // the key order of the output map.
                    mFormWidgetList.addAll(tempList);
                }
            }

            if (isDataInvalid) {
                showIncompleteFormErrorMessage(msg, indx);
            } else {


                String fieldName = null;
                // LinkedHashMap keeps insertion order, so the business type comes first and the
                // fields follow in merged widget order. A repeated field name overwrites the value
                // but keeps its first position.
                Map<String, String> hmap = new LinkedHashMap<String, String>();
                hmap.put(getString(R.string.key_business_type), formObj.getDisplayName());
                for (FormWidget widget : mFormWidgetList) {
                    // Table widgets expand into one entry per row label, keyed "<field> <label>".
                    // For example, "Rooms *" with labels [A, B] and value {"A":"2","B":"3"} gives
                    // "Rooms A"=2 and "Rooms B"=3.
                    if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable") || widget.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
                        try {
                            ArrayList<String> widgetValue = widget.getWidgetValuesArray();
                            String curValue = widget.getTempValue();
                            JSONObject jo = null;
                            if (!TextUtils.isEmpty(curValue)) {
                                jo = new JSONObject(curValue);
                            }
                            // The " *" suffix is removed from display names, so "Name *" becomes
                            // the key "Name".
                            fieldName = widget.getFieldDisplayName().replace(" *", "");
                            for (int i = 0; i < widgetValue.size(); i++) {
                                // An empty or "{}" value still adds every row label, each with an
                                // empty string.
                                if (jo != null && !jo.toString().equals("{}"))
                                    hmap.put(fieldName + " " + widgetValue.get(i), jo.getString(widgetValue.get(i).toString()));
                                else hmap.put(fieldName + " " + widgetValue.get(i), "");
                            }

                        } catch (Exception ex) {
                            // A row label missing from the JSON, or malformed JSON, throws here.
                            // The remaining rows of this widget are skipped, rows already added
                            // are kept, and the loop goes on.
                            FileLogger.error(TAG, "Exception is " + ex, true);
                        }
                    } else {
                        if (widget.getWidgetType().equalsIgnoreCase("Checkbox")) {
                            try {

                                StringBuilder strBuilder = null;
                                ArrayList<String> arrVals = widget.getTempValues();
                                // Checkbox selections are joined with commas and the trailing
                                // comma is cut off, so [a, b] becomes "a,b". No selection, or a
                                // null list, gives "".
                                if (arrVals != null && arrVals.size() > 0) {
                                    strBuilder = new StringBuilder();
                                    for (String val : arrVals) {
                                        strBuilder.append(val).append(",");
                                    }
                                }

                                fieldName = widget.getFieldDisplayName().replace(" *", "");
                                if (strBuilder != null)
                                    hmap.put(fieldName, strBuilder.toString().substring(0, strBuilder.length() - 1));
                                else hmap.put(fieldName, "");

                            } catch (Exception ex) {
                                // A failure here is only logged. This field may then be missing
                                // from the map while the submit continues.
                                FileLogger.error(TAG, "Exception is " + ex, true);
                            }
                        } else {
                            fieldName = widget.getFieldDisplayName().replace(" *", "");
                            // A null or empty value is stored as "", so every widget still
                            // produces a key.
                            if (TextUtils.isEmpty(widget.getTempValue())) {
                                hmap.put(fieldName, "");
                            } else {
                                hmap.put(fieldName, widget.getTempValue());
                            }

                        }
                    }
                }

                // Coordinates are read once into final locals. Both dialogs' listeners then use
                // the position as it was at submit time.
                final double lat = SPref.getLastLatitude();
                final double lng = SPref.getLastLongitude();

                // The location check runs before any output string is built or stored. If it
                // fails, only the toast is shown, although this page was already saved above.
                if (AppUtil.checkLastLocationValidity()) {
                    final String outString = AppUtil.convertFormDataInKeyValuePair(hmap);
                    // The size limit is read from preferences. Going over it returns before
                    // anything is stored or any dialog is shown.
                    if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                        CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                        return;
                    }

                    // The save path stores this form's string under "<type>-<display name>" and
                    // hands over to handleSaveButtonClick with no dialog. It does not add the name
                    // to "<type>-val".
                    if (isSaveButtonClicked) {
                        SPref.setString(feedbackFormType+"-"+formObj.getDisplayName(), outString);
                        handleSaveButtonClick();
                    } else {
                        // "<type>-val" holds the comma-joined display names of the forms already
                        // submitted for this type. Each name is also a key suffix under which that
                        // form's key/value string is kept, so the two keys must stay in step.
                        String val=SPref.getString(feedbackFormType+"-val");
                        List<String >arrVals=new ArrayList<>(Arrays.asList(val.split(",")));
                        // The form count always comes from the stored jiopoi_forms list, whatever
                        // feedbackFormType is. It is parsed with Gson into a FormList.
                        String jiopoiForms=SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiopoi_forms));
                        boolean More=true;
                        if (!jiopoiForms.equals("")) {
                            FormList jiopoiFormList = new Gson().fromJson(jiopoiForms, FormList.class);
                            // More is false only when the stored form list has exactly one more
                            // entry than the names already saved under "<type>-val", which means
                            // this form is the last one. For example, with "A,B" saved and a list
                            // of 3 forms, 3 == 2 + 1 and the no-more dialog is shown. When the
                            // jiopoi_forms preference is empty, More stays true.
                            More=jiopoiFormList.getForms().size()==(arrVals.size()+1)?false:true;

                        }
                        if (More) {

                            // This dialog takes three listeners. The first stores the form and
                            // returns to the caller for more forms, the second checks out now with
                            // all saved forms, and the third restores this page's widgets.
                            AppUtil.showFormSubmitConfirmAlert(JioPOBLeadFormActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The string is stored before the activity finishes so that a
                                    // later checkout can read it back through the name list.
                                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), outString);
                                    // When editing, this form's name is already listed in
                                    // "<type>-val". Appending it again would repeat its data in
                                    // the joined checkout string.
                                    if (!isFromEdit) {
                                        String oldVal = SPref.getString(feedbackFormType + "-val");
                                        StringBuilder temp = new StringBuilder(oldVal);
                                        if (!temp.toString().equals(""))
                                            temp.append(",");
                                        temp.append(formObj.getDisplayName());
                                        SPref.setString(feedbackFormType + "-val", temp.toString());
                                    }

                                    // The result carries KEY_MORE_FLAG=true and the form type. It
                                    // also carries the first non-null bean, checked in the order
                                    // poB, placeX, locationX, storeInfo.
                                    Intent returnIntent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("KEY_MORE_FLAG", true);
                                    bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);
                                    if (poB != null) {
                                        // The poB extra key depends on its type. A type not listed
                                        // here adds no bean at all.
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
                                        } else if (poB.getType() == 9) {
                                            bundle.putSerializable("FTTXLEAD_OBJ", poB);
                                        } else if (poB.getType() == 10) {
                                            bundle.putSerializable("JIOPOI_OBJ", poB);
                                        } else if (poB.getType() == 11) {
                                            bundle.putSerializable("JIOPRIME_OBJ", poB);
                                        } else if (poB.getType() == 16) {
                                            bundle.putSerializable("ENTERPRISEBUILDING_OBJ", poB);
                                        }
                                    } else if (placeX != null)
                                        bundle.putSerializable("PLACE_OBJ", placeX);
                                    else if (locationX != null)
                                        bundle.putSerializable("LOCATION_OBJ", locationX);
                                    else if (storeInfo != null)
                                        bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);

                                    // The dialog reaches the listener through the view's tag. It
                                    // is dismissed before finish() so it does not outlive the
                                    // activity.
                                    if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) view.getTag();
                                        dialog.dismiss();
                                    }

                                    returnIntent.putExtras(bundle);
                                    // FORM_MORE_RESPONSE_CODE tells the caller that this form was
                                    // stored and another form follows.
                                    setResult(AppConstants.FORM_MORE_RESPONSE_CODE, returnIntent);
                                    finish();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Builds the checkout payload: the current form's string, then
                                    // "~" and each listed form's saved string, in list order. For
                                    // example, outString "X" with "A,B" listed gives "X~<A
                                    // data>~<B data>".
                                    String val=SPref.getString(feedbackFormType + "-val");
                                    String[] arr=val.split(",");
                                    StringBuilder temp = new StringBuilder(outString);
                                    for(int i=0;i<arr.length;i++)
                                        temp.append("~").append(SPref.getString(feedbackFormType + "-"+arr[i]));

                                        String res=temp.toString();
                                        // If the last piece read back was empty, the string ends
                                        // in "~" and that one separator is dropped. Separators in
                                        // the middle of the string are left as they are.
                                        if(res.charAt(res.length()-1)=='~')
                                            res=res.substring(0,res.length()-1);


                                    // A planned beat checks out with storeInfo directly, without
                                    // going through the bean choice below.
                                    if (feedbackFormType == "PLANNED_DETAILS") {

                                        formUtil.checkOutPlannedBeat(storeInfo, res, lat, lng);
                                    } else {
                                        // a business of an unlisted type checks out without a bean
                                        BaseBean base = (poB != null) ?
                                                ((poB.getType() == 1 ||
                                                        poB.getType() == 3 ||
                                                        poB.getType() == 4||
                                                        poB.getType() == 8||
                                                        poB.getType() == 10||
                                                        poB.getType() == 11||
                                                        poB.getType() == 16) ? poB : null) :
                                                (placeX != null) ? placeX :
                                                (locationX != null) ? locationX : (storeInfo != null) ? storeInfo : null;


                                        // The bean is picked in the same priority as the
                                        // more-forms result: poB, then placeX, locationX,
                                        // storeInfo.
                                        int result = formUtil.checkOutSelfBeat(JioPOBLeadFormActivity.this, res, lat, lng, base);
                                        // For any result other than 101, and only on a page other
                                        // than the first, the merged widget list is replaced with
                                        // this page's own saved widgets. This undoes the merge
                                        // done at submit, so the screen holds only this page
                                        // again.
                                        if (result != 101) {
                                            if (formIndex != 1) {
                                                if (feedbackFormType == "CHANNEL_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }

                                                else if (feedbackFormType == "PLANNED_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "OFFICE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "BUILDING_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "PLACE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "LOCATION_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }

                                                else if (feedbackFormType == "LEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());
                                                }

                                                else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "JIOPOI_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());
                                                }

                                                else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());
                                                }

                                                else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {

                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }


                                                // The template is pointed at the restored list, so a
                                                // later save writes back only this page's widgets.
                                                mTemplateBean.setWidgets(mFormWidgetList);

                                            }
                                        }
                                    }

                                    // Dismissed after checkout, and whatever the checkout result.
                                    if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                        Dialog dlg = (Dialog) view.getTag();
                                        dlg.dismiss();
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Runs when the third action is chosen. It always reloads this
                                    // page's saved widgets, whatever the page index, because the
                                    // submit step filled mFormWidgetList with every page's
                                    // widgets.
                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    else if (feedbackFormType == "PLANNED_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "OFFICE_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "BUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    else if (feedbackFormType == "PLACE_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    else if (feedbackFormType == "LOCATION_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    else if (feedbackFormType == "LEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "JIOPOI_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }

                                    // The template must share the restored list. Otherwise it
                                    // would keep the merged widgets of every page.
                                    mTemplateBean.setWidgets(mFormWidgetList);

                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dlg = (Dialog) v.getTag();
                                        dlg.dismiss();
                                    }
                                }
                            });
                        }
                        else {

                            // The no-more dialog has no "more" listener. It only offers checkout,
                            // which builds the same payload, and the restore action.
                            AppUtil.showNoMoreFormSubmitConfirmAlert(JioPOBLeadFormActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The same payload is built here: the current form's string,
                                    // then "~" and each saved form's string, in list order.
                                    String val=SPref.getString(feedbackFormType + "-val");
                                    String[] arr=val.split(",");
                                    StringBuilder temp = new StringBuilder(outString);
                                    for(int i=0;i<arr.length;i++)
                                        temp.append("~").append(SPref.getString(feedbackFormType + "-"+arr[i]));

                                    // Same trimming as in the more-forms dialog: only one trailing
                                    // "~" is removed.
                                    String res=temp.toString();
                                    if(res.charAt(res.length()-1)=='~')
                                        res=res.substring(0,res.length()-1);


                                    if (feedbackFormType == "PLANNED_DETAILS") {
                                        formUtil.checkOutPlannedBeat(storeInfo, res, lat, lng);
                                    } else {
                                        // a business of an unlisted type checks out without a bean
                                        BaseBean base = (poB != null) ?
                                                ((poB.getType() == 1
                                                        || poB.getType() == 3
                                                        || poB.getType() == 4
                                                        || poB.getType() == 8
                                                        || poB.getType() == 10
                                                        || poB.getType() == 11
                                                        || poB.getType() == 16) ? poB : null) :
                                                (placeX != null) ? placeX : (locationX != null) ?
                                                locationX : (storeInfo != null) ? storeInfo : null;


                                        int result = formUtil.checkOutSelfBeat(JioPOBLeadFormActivity.this, res, lat, lng, base);
                                        // Same restore as in the more-forms dialog. For any result
                                        // other than 101 on a page other than 1, this page's saved
                                        // widgets replace the merged list.
                                        if (result != 101) {
                                            if (formIndex != 1) {
                                                if (feedbackFormType == "CHANNEL_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }

                                                else if (feedbackFormType == "PLANNED_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "OFFICE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "BUILDING_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "PLACE_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "LOCATION_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }

                                                else if (feedbackFormType == "LEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());
                                                }

                                                else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }
                                                else if (feedbackFormType == "JIOPOI_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());
                                                }

                                                else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());
                                                }

                                                else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {

                                                    FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                                    mFormWidgetList.clear();
                                                    mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                                }


                                                mTemplateBean.setWidgets(mFormWidgetList);

                                            }
                                        }
                                    }

                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dlg = (Dialog) v.getTag();
                                        dlg.dismiss();
                                    }

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same restore as the third action of the more-forms dialog.
                                    // This page's saved widgets replace the merged list.
                                    if (feedbackFormType == "CHANNEL_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "PLANNED_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "OFFICE_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "BUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "PLACE_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "LOCATION_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "LEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "JIOPOI_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }
                                    else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                        FormTemplateResponse.FormTemplate loadedTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                        mFormWidgetList.clear();
                                        mFormWidgetList.addAll(loadedTemplateBean.getWidgets());

                                    }


                                    mTemplateBean.setWidgets(mFormWidgetList);

                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        Dialog dlg = (Dialog) v.getTag();
                                        dlg.dismiss();
                                    }

                                }
                            });
                        }
                    }
                } else {

                    // Nothing is sent or stored as output here. The page's template save above
                    // stays in place.
                    showLastLocationInvalidMessageToast(JioPOBLeadFormActivity.this, true);
                }
            }
        }
    }

}
