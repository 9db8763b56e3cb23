/*
 * Runs a multi-page audit form. Pages one to five are built at runtime from form templates. Page
 * six keeps a list of interviewed employees plus a free-text observation, and page seven adds or
 * edits one employee. Entered values pass through validateAndSave and saveData into two places:
 * saveDataArraylist, which is stored in SPref as JSON and restored on the next launch, and the
 * ordered map that becomes the submitted payload. Captured image values live in the static
 * imageCapture map, keyed by field name plus " image". Submitting builds a CheckInRecord for the
 * bean that came in the intent and queues it; handleEvent handles the reply, may queue an image
 * upload, and finishes the activity on the paths that complete.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import dc.DropDownView;
import app.config.AppConstants;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.AuditCardAdapter;
import reliance.jiobeatplannerx.beans.AuditEntry;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.ServiceEntry;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DynamicServiceForm;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.DropdownImageView;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * An activity built on BaseActivity, whose engine object (baseEngObj), progress dialog and
 * checkResponse helpers it uses. All page state sits in the fields below and is rebuilt each time
 * a page method runs.
 */
public class ERAuditFormActivity extends BaseActivity {

    /**
     * Page numbers used as case labels in backButtonClick and nextButtonClick. Final fields with
     * constant initialisers are compile-time constants, which a case label requires. Page 7 has no
     * case label, so it is reached only by direct calls from page 6.
     */
    private final int Fpage1 = 1;
    private final int Fpage2 = 2;
    private final int Fpage3 = 3;
    private final int Fpage4 = 4;
    private final int Fpage5 = 5;
    private final int Fpage6 = 6;
    private final int Fpage7 = 7;
    /**
     * Alias for this, so anonymous listeners can pass the activity where a Context or Activity is
     * needed.
     */
    final Activity activity;
    Button next, back;
    TextView formNameTV;
    /**
     * The scroll view that every page empties and refills. A ScrollView may hold only one direct
     * child, so each page removes the old container before adding its new one.
     */
    ScrollView form_service_container_sv;
    /**
     * At most one of placeX, locationX, poB and storeInfo is set by initCreate, the one matching
     * feedbackFormType; the others stay null.
     */
    PlaceResult placeX;
    /**
     * Taken from the FORM_OBJECT extra and handed to FeedbackFormController in initCreate.
     */
    FormList.FormData2 formObj;
    StoreVisitRecord locationX;
    PlannerStore poB;
    BeatStore storeInfo;
    /**
     * Set from the IS_FORM_EDIT extra in initCreate.
     */
    boolean isFromEdit = false;
    /**
     * Heading bar above the pages. Page 7 and the page-6 add, edit and back handlers hide it
     * before switching; pages 1 to 6 show it again.
     */
    LinearLayout heading_ll;
    /**
     * Set to 1 in initCreate and passed to the controller.
     */
    int formIndex;
    /**
     * Factory for every label, text field, dropdown, list and button the pages add to containerLL.
     */
    DynamicServiceForm dynamicUI_customForm = new DynamicServiceForm();
    private FormTemplateResponse.FormTemplate mTemplateBean = null; // this is the whole template object
    private ArrayList<FormWidget> mFormWidgetList = null;   // will get it from above object and is reqd as it has all details about the widget in it.
    /**
     * Rebuilt by each page method. validateAndSave, savedImage and findImageButtonByTag look up
     * views in it by tag, so a field can be found only while its page is the one shown.
     */
    LinearLayout containerLL;
    /**
     * Every saved key/value pair across all pages, one entry per key because addtoArrayList
     * overwrites in place. retrieveData restores it, saveData() writes it to SPref, and each page
     * reads it to prefill its widgets.
     */
    ArrayList<ServiceEntry> saveDataArraylist = new ArrayList<>();
    /**
     * Ordered copy of saved values for the submission. LinkedHashMap keeps first-insertion order
     * even when a key is put again, so the business-type entry put in initCreate stays first.
     */
    LinkedHashMap<String, String> map = new LinkedHashMap<>();
    /**
     * Sent to the capture screen as the requestCode extra. onActivityResult accepts a result only
     * when its token extra equals this value.
     */
    int imageCaptureRequestCode = 100;
    /**
     * Lets Fpage6 read the saved employee list from saveDataArraylist only on its first build.
     * Later builds keep the in-memory observationStr, which may hold adds or edits that were not
     * saved yet.
     */
    boolean isFirstTime = true;
    /**
     * Name of the intent extra that supplied the bean, such as "PLACE_DETAILS". It selects the
     * bean cast, report type and image type throughout, and it prefixes the SPref keys under which
     * this form's list and image map are kept.
     */
    String feedbackFormType;
    /**
     * Close icon. Each page replaces its click handler, so the handler always belongs to the page
     * shown.
     */
    TextView heading_name_tv, close_ll;
    /**
     * Scratch list used by the delete handler on page 6 to split observationStr, remove one part
     * and rejoin it.
     */
    ArrayList<String> pendingStockDefectiveData = new ArrayList<>();
    private final String TAG = ERAuditFormActivity.class.getSimpleName();
    /**
     * Created in initCreate. It supplies each page's template and, for PLANNED_DETAILS, performs
     * the check-out.
     */
    FeedbackFormController formUtil;
    /**
     * Static, so every instance of this activity shares it; onCreate clears it and initCreate
     * replaces it with the map stored in SPref. Keys are a field's display name followed by "
     * image". A missing or empty value means no image, both for validateForm and for savedImage.
     */
    public static HashMap<String, String> imageCapture = new HashMap<>();
    /**
     * Page currently shown; each page method sets it at its start.
     */
    int currentForm = 1;
    /**
     * Validation type names compared with the template's validation type inside validateForm.
     */
    final String Alphabetic = "Alphabetic", Alphanumeric = "alphanumeric", NUMERIC = "numeric", EMAIL = "email", PHONE = "phone";
    /**
     * Widget type names matched against FormWidget.getWidgetType(). TextBox and TextBoxSmall also
     * serve as case labels in validateForm, which works because these final Strings are constants.
     */
    final String TextBox = "TextBox", TextBoxSmall = "TextBoxSmall", DropDownCamera = "DropDownCamera", DropDown = "DropDown";
    /**
     * Number of employee entries in observationStr. The add button on page 6 opens page 7 only
     * while the count is 4 or less, so at most five entries can be added. Page 7 raises it on add,
     * delete lowers it, and page 6 recomputes it from the split count whenever it parses a
     * non-empty observationStr.
     */
    public int maxObservationCount = 0;
    /**
     * Employee list for page 6. Entries are joined by "||", and each entry holds the name part and
     * the code part that Fpage7 writes, separated by a single "|".
     */
    String observationStr = "";
    /**
     * Guard used by checkOutSelfBeat. It is set when a check-out is queued and cleared by a
     * Handler one second later, so repeated taps within that second queue only one request.
     */
    boolean isRequestSent = false;

    public ERAuditFormActivity() {
        activity = this;
    }

    /**
     * Builds page 1 from the page-1 template. The text boxes with widget order 1 and 2 are filled
     * with the employee id and the user name from SPref. Other text boxes take their saved value,
     * and widgets that are neither TextBox nor TextBoxSmall are skipped. It then wires close, next
     * (to page 2) and back, which stays hidden on this page.
     */
    private void Fpage1() {
        // The page number goes to formUtil before the template is read, and each page method
        // repeats this pair with its own number. If no template comes back, mFormWidgetList keeps
        // the list of the page loaded before.
        formUtil.changeFormData(1);
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
        }
        currentForm = 1;
        // A fresh container for each page. The old one leaves with removeAllViews below, because
        // the scroll view can hold only one child.
        containerLL = new LinearLayout(activity);
        containerLL.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLL.setLayoutParams(lparam);

        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        form_service_container_sv.removeAllViews();

        // Hidden here, but backButtonClick at the end resets visibility from its own flag.
        back.setVisibility(View.INVISIBLE);
        next.setVisibility(View.VISIBLE);
        heading_ll.setVisibility(View.VISIBLE);
        String heading = "1. Basic details";
        heading_name_tv.setText(heading);
        containerLL.removeAllViews();

        String empId=SPref.getString("EMPLOYEE_ID");
        String username=SPref.getString("USERNAME");

        // Copies saved values into the widgets' default values. A saved key matches a display name
        // after both are trimmed, ignoring case, and the first matching widget takes the value;
        // for example, a saved key " Shop " fills a widget named "shop".
        if (!saveDataArraylist.isEmpty()) {
            if (!mFormWidgetList.isEmpty()) {
                for (ServiceEntry entry : saveDataArraylist) {
                    for (FormWidget widget : mFormWidgetList) {
                        if (widget.getFieldDisplayName().trim().equalsIgnoreCase(entry.getKey().trim())) {
                            widget.setDefaultValue(entry.getValue());
                            break;
                        }
                    }
                }
            }
        }
        mFormWidgetList.size();
        for (int i = 0; i < mFormWidgetList.size(); i++) {
            String fieldDisplayName = mFormWidgetList.get(i).getFieldDisplayName();
            String widgetType = mFormWidgetList.get(i).getWidgetType();
            String validations = mFormWidgetList.get(i).getValidationType();
            boolean mandatory = mFormWidgetList.get(i).isMandatory();
            int widgetOrder = mFormWidgetList.get(i).getWidgetOrder();
            int widgetLength = mFormWidgetList.get(i).getWidgetLength();
            EditText customEditTextView;
            TextView customTextView = dynamicUI_customForm.customTextView(widgetOrder, fieldDisplayName, mandatory, activity);
            if (widgetType.equals(TextBox)) {
                // Orders 1 and 2 always show the SPref employee id and user name rather than any
                // saved value. They are built with the flag false where the other text boxes pass
                // true.
                if(widgetOrder==1){
                    customEditTextView = dynamicUI_customForm.customEditTextView(widgetOrder, "", activity, validations, widgetLength, false, false);
                    customEditTextView.setText(empId);
                }else if(widgetOrder==2){
                    customEditTextView = dynamicUI_customForm.customEditTextView(widgetOrder, "", activity, validations, widgetLength, false, false);
                    customEditTextView.setText(username);
                }else {
                    customEditTextView = dynamicUI_customForm.customEditTextView(widgetOrder, "", activity, validations, widgetLength, true, false);
                    customEditTextView.setText(mFormWidgetList.get(i).getDefaultValue());
                }
            } else if (widgetType.equals(TextBoxSmall)) {
                customEditTextView = dynamicUI_customForm.customEditTextView(widgetOrder, "", activity, validations, widgetLength, true, true);
                customEditTextView.setText(mFormWidgetList.get(i).getDefaultValue());
            } else {
                continue;
            }
            // The tag is the display name; validateAndSave finds this field again by that tag to
            // validate it and save it.
            customEditTextView.setTag(fieldDisplayName);
            containerLL.addView(customTextView);
            containerLL.addView(customEditTextView);
        }
        form_service_container_sv.addView(containerLL);
        // Close offers save-or-discard, Next validates then saves and opens page 2, and Back saves
        // without validating.
        closeButtonClick(true, 1, close_ll, mFormWidgetList, containerLL, true);
        nextButtonClick("Next", true, 1, 2, next, mFormWidgetList, containerLL);
        backButtonClick("Back", false, 1, 1, back, mFormWidgetList, containerLL, true);
    }

    /**
     * Builds page 2 from its template. Only DropDownCamera widgets are shown, each as a status
     * dropdown with a camera button, under a first subtitle. A second subtitle is inserted just
     * before the widget with order 5. Once the views exist, saved image entries mark the matching
     * camera buttons as captured.
     */
    private void Fpage2() {
        formUtil.changeFormData(2);
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
        }
        currentForm = 2;
        containerLL = new LinearLayout(activity);
        containerLL.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLL.setLayoutParams(lparam);

        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        form_service_container_sv.removeAllViews();
        back.setVisibility(View.INVISIBLE);
        next.setVisibility(View.VISIBLE);
        heading_ll.setVisibility(View.VISIBLE);
        String heading = "2. Statutory Compliance &\nDocuments Maintained";
        heading_name_tv.setText(heading);
        containerLL.removeAllViews();

        if (!saveDataArraylist.isEmpty()) {
            if (!mFormWidgetList.isEmpty()) {
                for (ServiceEntry entry : saveDataArraylist) {
                    for (FormWidget widget : mFormWidgetList) {
                        if (widget.getFieldDisplayName().trim().equalsIgnoreCase(entry.getKey().trim())) {
                            widget.setDefaultValue(entry.getValue());
                            break;
                        }
                    }
                }
            }
        }

        TextView customTextViewSubTitle = dynamicUI_customForm.customTextViewSubTitle(1, "License & Registration/Displayed", false, activity);
        containerLL.addView(customTextViewSubTitle);
        for (int i = 0; i < mFormWidgetList.size(); i++) {
            String fieldDisplayName = mFormWidgetList.get(i).getFieldDisplayName();
            String widgetType = mFormWidgetList.get(i).getWidgetType();
            String validations = mFormWidgetList.get(i).getValidationType();
            boolean mandatory = mFormWidgetList.get(i).isMandatory();
            int widgetOrder = mFormWidgetList.get(i).getWidgetOrder();
            int widgetLength = mFormWidgetList.get(i).getWidgetLength();
            String widgetValues = mFormWidgetList.get(i).getWidgetValues();
            String defautlVal = mFormWidgetList.get(i).getDefaultValue();
            TextView customTextView = dynamicUI_customForm.customTextView(widgetOrder, fieldDisplayName, mandatory, activity);
            if (widgetType.equals(DropDownCamera)) {
                // Order 5 starts the second group, so its subtitle goes in before its label;
                // otherwise both branches build the same row.
                if(widgetOrder==5){
                    TextView customTextViewSubTitle1 = dynamicUI_customForm.customTextViewSubTitle(2, "Permissions & Exemptions/Displayed", false, activity);
                    containerLL.addView(customTextViewSubTitle1);
                    // "Select status" is the hint given to the factory here; pages 3 and 5 pass an
                    // empty hint.
                    View customDropDownAndImageView = dynamicUI_customForm.customDropDownAndImageView(widgetOrder, "Select status", getDropDownList(widgetValues), fieldDisplayName, mandatory, activity, validations, widgetLength, true);
                    Spinner spinner = customDropDownAndImageView.findViewById(R.id.custdropdown);
                    ImageButton cameraButton = customDropDownAndImageView.findViewById(R.id.camera_ll);
                    // Restores a saved choice. getSelectedPosition counts the blank first item
                    // that getDropDownList adds, so the index matches the spinner's list.
                    if (!defautlVal.equals("")) {
                        spinner.setSelection(getSelectedPosition(widgetValues, defautlVal));
                    }
                    // The row is tagged with the display name and its camera button with the name
                    // plus " image". This is the same key that imageCapture, savedImage and
                    // onActivityResult use.
                    customDropDownAndImageView.setTag(fieldDisplayName);
                    cameraButton.setBackgroundResource(R.drawable.cameraform);
                    cameraButton.setTag(fieldDisplayName + " image");
                    // Opens the capture screen for this field. The page number travels with the
                    // request and comes back in the result.
                    onImageClick(cameraButton, mandatory, fieldDisplayName, 2);
                    containerLL.addView(customTextView);
                    containerLL.addView(customDropDownAndImageView);

                }else {
                    View customDropDownAndImageView = dynamicUI_customForm.customDropDownAndImageView(widgetOrder, "Select status", getDropDownList(widgetValues), fieldDisplayName, mandatory, activity, validations, widgetLength, true);
                    ImageButton cameraButton = customDropDownAndImageView.findViewById(R.id.camera_ll);
                    Spinner spinner = customDropDownAndImageView.findViewById(R.id.custdropdown);
                    if (!defautlVal.equals("")) {
                        spinner.setSelection(getSelectedPosition(widgetValues, defautlVal));
                    }
                    cameraButton.setBackgroundResource(R.drawable.cameraform);
                    customDropDownAndImageView.setTag(fieldDisplayName);
                    cameraButton.setTag(fieldDisplayName + " image");
                    onImageClick(cameraButton, mandatory, fieldDisplayName, 2);
                    containerLL.addView(customTextView);
                    containerLL.addView(customDropDownAndImageView);
                }
            } else {
                continue;
            }
        }
        form_service_container_sv.addView(containerLL);

        // Runs after addView because savedImage looks up rows by tag in containerLL. An entry
        // counts only when its key equals a widget's name plus " image" exactly (case matters
        // here) and its value is non-empty.
        if (!saveDataArraylist.isEmpty()) {
            if (!mFormWidgetList.isEmpty()) {
                for (ServiceEntry entry : saveDataArraylist) {
                    for (FormWidget widget : mFormWidgetList) {
                        String fieldDisplayName = widget.getFieldDisplayName();
                        String imagekey = fieldDisplayName + " image";
                        Log.d("checkforimageofform","1"+imagekey);
                        Log.d("checkforimageofform","2"+entry.getKey());
                        if (imagekey.equals(entry.getKey())) {
                            if((entry.getValue()!=null)&&!entry.getValue().equals("")) {
                                savedImage(imagekey, entry.getValue(), mFormWidgetList, containerLL, widget.getFieldDisplayName());
                                break;
                            }
                        }
                    }
                }
            }
        }
        closeButtonClick(true, 2, close_ll, mFormWidgetList, containerLL, true);
        nextButtonClick("Next", true, 2, 3, next, mFormWidgetList, containerLL);
        backButtonClick("Back", true, 2, 1, back, mFormWidgetList, containerLL, true);
    }

    /**
     * Builds page 3 from its template under a single subtitle. Each widget's label goes in first,
     * followed by a dropdown-with-camera row for DropDownCamera widgets; other widget types leave
     * only their label. Saved image entries are then applied to the camera buttons.
     */
    private void Fpage3() {
        formUtil.changeFormData(3);
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
        }
        currentForm = 3;
        containerLL = new LinearLayout(activity);
        containerLL.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLL.setLayoutParams(lparam);

        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        form_service_container_sv.removeAllViews();
        back.setVisibility(View.INVISIBLE);
        next.setVisibility(View.VISIBLE);
        heading_ll.setVisibility(View.VISIBLE);
        String heading = "2. Statutory Compliance &\nDocuments Maintained";
        heading_name_tv.setText(heading);
        containerLL.removeAllViews();

        if (!saveDataArraylist.isEmpty()) {
            if (!mFormWidgetList.isEmpty()) {
                for (ServiceEntry entry : saveDataArraylist) {
                    for (FormWidget widget : mFormWidgetList) {
                        Log.d("checkValue","1");
                        if (widget.getFieldDisplayName().trim().equalsIgnoreCase(entry.getKey().trim())) {
                            Log.d("checkValue","2 "+entry.getValue());
                            widget.setDefaultValue(entry.getValue());
                            break;
                        }
                    }
                }
            }
        }

        TextView customTextViewSubTitle = dynamicUI_customForm.customTextViewSubTitle(1, "Displays at the store level", false, activity);
        containerLL.addView(customTextViewSubTitle);
        for (int i = 0; i < mFormWidgetList.size(); i++) {
            String fieldDisplayName = mFormWidgetList.get(i).getFieldDisplayName();
            String widgetType = mFormWidgetList.get(i).getWidgetType();
            String validations = mFormWidgetList.get(i).getValidationType();
            boolean mandatory = mFormWidgetList.get(i).isMandatory();
            int widgetOrder = mFormWidgetList.get(i).getWidgetOrder();
            int widgetLength = mFormWidgetList.get(i).getWidgetLength();
            String widgetValues = mFormWidgetList.get(i).getWidgetValues();
            String defaultVal = mFormWidgetList.get(i).getDefaultValue();
            TextView customTextView = dynamicUI_customForm.customTextView(widgetOrder, fieldDisplayName, mandatory, activity);
            // The label is added before the type check, so it stays even when the widget itself is
            // skipped.
            containerLL.addView(customTextView);
            if (widgetType.equals(DropDownCamera)) {
                View customDropDownAndImageView = dynamicUI_customForm.customDropDownAndImageView(widgetOrder, "", getDropDownList(widgetValues), fieldDisplayName, mandatory, activity, validations, widgetLength, true);
                ImageButton cameraButton = customDropDownAndImageView.findViewById(R.id.camera_ll);
                Spinner spinner = customDropDownAndImageView.findViewById(R.id.custdropdown);
                if (!defaultVal.equals("")) {
                    spinner.setSelection(getSelectedPosition(widgetValues, defaultVal));
                }
                customDropDownAndImageView.setTag(fieldDisplayName);
                cameraButton.setTag(fieldDisplayName + " image");
                onImageClick(cameraButton, mandatory, fieldDisplayName, 3);
                containerLL.addView(customDropDownAndImageView);
            } else {
                continue;
            }
        }
        form_service_container_sv.addView(containerLL);

        // Unlike page 2, empty values are passed on too. savedImage ignores null or empty values,
        // so the camera button keeps its default look.
        if (!saveDataArraylist.isEmpty()) {
            if (!mFormWidgetList.isEmpty()) {
                for (ServiceEntry entry : saveDataArraylist) {
                    for (FormWidget widget : mFormWidgetList) {
                        String fieldDisplayName = widget.getFieldDisplayName();
                        String imagekey = fieldDisplayName + " image";
                        Log.d("checkforimageofform","1"+imagekey);
                        Log.d("checkforimageofform","2"+entry.getKey());
                        if (imagekey.equals(entry.getKey())) {
                            savedImage(imagekey, entry.getValue(), mFormWidgetList, containerLL, widget.getFieldDisplayName());
                            break;
                        }
                    }
                }
            }
        }
        closeButtonClick(true, 3, close_ll, mFormWidgetList, containerLL, true);
        nextButtonClick("Next", true, 3, 4, next, mFormWidgetList, containerLL);
        backButtonClick("Back", true, 3, 2, back, mFormWidgetList, containerLL, true);
    }

    /**
     * Builds page 4 under an Observations subtitle, with plain dropdowns for DropDown widgets and
     * small text boxes for TextBoxSmall widgets. Both are prefilled from saved values, and there
     * are no camera buttons.
     */
    private void Fpage4() {
        formUtil.changeFormData(4);
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
        }
        currentForm = 4;
        containerLL = new LinearLayout(activity);
        containerLL.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLL.setLayoutParams(lparam);

        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        form_service_container_sv.removeAllViews();
        back.setVisibility(View.INVISIBLE);
        next.setVisibility(View.VISIBLE);
        heading_ll.setVisibility(View.VISIBLE);
        String heading = "2. Statutory Compliance &\nDocuments Maintained";
        heading_name_tv.setText(heading);
        containerLL.removeAllViews();

        if (!saveDataArraylist.isEmpty()) {
            if (!mFormWidgetList.isEmpty()) {
                for (ServiceEntry entry : saveDataArraylist) {
                    for (FormWidget widget : mFormWidgetList) {
                        if (widget.getFieldDisplayName().trim().equalsIgnoreCase(entry.getKey().trim())) {
                            widget.setDefaultValue(entry.getValue());
                            break;
                        }
                    }
                }
            }
        }

        TextView customTextViewSubTitle = dynamicUI_customForm.customTextViewSubTitle(1, "Observations", false, activity);
        containerLL.addView(customTextViewSubTitle);

        for (int i = 0; i < mFormWidgetList.size(); i++) {
            String fieldDisplayName = mFormWidgetList.get(i).getFieldDisplayName();
            String widgetType = mFormWidgetList.get(i).getWidgetType();
            String validations = mFormWidgetList.get(i).getValidationType();
            boolean mandatory = mFormWidgetList.get(i).isMandatory();
            int widgetOrder = mFormWidgetList.get(i).getWidgetOrder();
            int widgetLength = mFormWidgetList.get(i).getWidgetLength();
            String widgetValues = mFormWidgetList.get(i).getWidgetValues();
            String defaultVal = mFormWidgetList.get(i).getDefaultValue();

            TextView customTextView = dynamicUI_customForm.customTextView(widgetOrder, fieldDisplayName, mandatory, activity);
            containerLL.addView(customTextView);
            if (widgetType.equals(DropDown)) {
                // validateAndSave later reads the spinner with id custdropdown inside this tagged
                // row and saves its selected item text.
                View customdropdown = dynamicUI_customForm.customdropdown(widgetOrder, "", getDropDownList(widgetValues), fieldDisplayName, mandatory, activity, validations, widgetLength, true);
                Spinner spinner = customdropdown.findViewById(R.id.custdropdown);
                if (!defaultVal.equals("")) {
                    spinner.setSelection(getSelectedPosition(widgetValues, defaultVal));
                }
                customdropdown.setTag(fieldDisplayName);
                containerLL.addView(customdropdown);
            } else if (widgetType.equals(TextBoxSmall)) {
                // Same small text box as page 1 uses for TextBoxSmall widgets, checked by the
                // TextBoxSmall case in validateForm.
                EditText customEditTextView = dynamicUI_customForm.customEditTextView(widgetOrder, "", activity, validations, widgetLength, true, true);
                customEditTextView.setText(defaultVal);
                customEditTextView.setTag(fieldDisplayName);
                containerLL.addView(customEditTextView);
            } else {
                continue;
            }
        }
        form_service_container_sv.addView(containerLL);
        closeButtonClick(true, 4, close_ll, mFormWidgetList, containerLL, true);
        nextButtonClick("Next", true, 4, 5, next, mFormWidgetList, containerLL);
        backButtonClick("Back", true, 4, 3, back, mFormWidgetList, containerLL, true);
    }

    /**
     * Builds page 5 like page 2: DropDownCamera rows under a subtitle, with an "Other Documents"
     * subtitle inserted before the widget with order 8. It then marks the camera buttons whose
     * images were saved. Next leads to the employee page, page 6.
     */
    private void Fpage5() {
        formUtil.changeFormData(5);
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();
        }
        currentForm = 5;
        containerLL = new LinearLayout(activity);
        containerLL.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLL.setLayoutParams(lparam);

        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        form_service_container_sv.removeAllViews();
        back.setVisibility(View.INVISIBLE);
        next.setVisibility(View.VISIBLE);
        heading_ll.setVisibility(View.VISIBLE);
        String heading = "2. Statutory Compliance &\nDocuments Maintained";
        heading_name_tv.setText(heading);
        containerLL.removeAllViews();

        if (!saveDataArraylist.isEmpty()) {
            if (!mFormWidgetList.isEmpty()) {
                for (ServiceEntry entry : saveDataArraylist) {
                    for (FormWidget widget : mFormWidgetList) {
                        if (widget.getFieldDisplayName().trim().equalsIgnoreCase(entry.getKey().trim())) {
                            widget.setDefaultValue(entry.getValue());
                            break;
                        }
                    }
                }
            }
        }

        TextView customTextViewSubTitle = dynamicUI_customForm.customTextViewSubTitle(1, "Registers/ Documents to be maintained", false, activity);
        containerLL.addView(customTextViewSubTitle);
        for (int i = 0; i < mFormWidgetList.size(); i++) {
            String fieldDisplayName = mFormWidgetList.get(i).getFieldDisplayName();
            String widgetType = mFormWidgetList.get(i).getWidgetType();
            String validations = mFormWidgetList.get(i).getValidationType();
            boolean mandatory = mFormWidgetList.get(i).isMandatory();
            int widgetOrder = mFormWidgetList.get(i).getWidgetOrder();
            int widgetLength = mFormWidgetList.get(i).getWidgetLength();
            String widgetValues = mFormWidgetList.get(i).getWidgetValues();
            String defaultVal = mFormWidgetList.get(i).getDefaultValue();
            TextView customTextView = dynamicUI_customForm.customTextView(widgetOrder, fieldDisplayName, mandatory, activity);
            if (widgetType.equals(DropDownCamera)) {
                // Widget order 8 starts the second group on this page.
                if(widgetOrder==8){
                    TextView customTextViewSubTitle1 = dynamicUI_customForm.customTextViewSubTitle(2, "Other Documents", false, activity);
                    containerLL.addView(customTextViewSubTitle1);
                    View customDropDownAndImageView = dynamicUI_customForm.customDropDownAndImageView(widgetOrder, "", getDropDownList(widgetValues), fieldDisplayName, mandatory, activity, validations, widgetLength, true);
                    Spinner spinner = customDropDownAndImageView.findViewById(R.id.custdropdown);
                    ImageButton cameraButton = customDropDownAndImageView.findViewById(R.id.camera_ll);
                    if (!defaultVal.equals("")) {
                        spinner.setSelection(getSelectedPosition(widgetValues, defaultVal));
                    }
                    customDropDownAndImageView.setTag(fieldDisplayName);
                    cameraButton.setTag(fieldDisplayName + " image");
                    containerLL.addView(customTextView);
                    containerLL.addView(customDropDownAndImageView);
                    onImageClick(cameraButton, mandatory, fieldDisplayName, 5);
                }else {
                    View customDropDownAndImageView = dynamicUI_customForm.customDropDownAndImageView(widgetOrder, "", getDropDownList(widgetValues), fieldDisplayName, mandatory, activity, validations, widgetLength, true);
                    Spinner spinner = customDropDownAndImageView.findViewById(R.id.custdropdown);
                    ImageButton cameraButton = customDropDownAndImageView.findViewById(R.id.camera_ll);
                    if (!defaultVal.equals("")) {
                        spinner.setSelection(getSelectedPosition(widgetValues, defaultVal));
                    }
                    customDropDownAndImageView.setTag(fieldDisplayName);
                    cameraButton.setTag(fieldDisplayName + " image");
                    onImageClick(cameraButton, mandatory, fieldDisplayName, 5);
                    containerLL.addView(customTextView);
                    containerLL.addView(customDropDownAndImageView);
                }
            } else {
                continue;
            }
        }
        form_service_container_sv.addView(containerLL);

        if (!saveDataArraylist.isEmpty()) {
            if (!mFormWidgetList.isEmpty()) {
                for (ServiceEntry entry : saveDataArraylist) {
                    for (FormWidget widget : mFormWidgetList) {
                        String fieldDisplayName = widget.getFieldDisplayName();
                        String imagekey = fieldDisplayName + " image";
                        if (imagekey.equals(entry.getKey())) {
                            savedImage(imagekey, entry.getValue(), mFormWidgetList, containerLL, widget.getFieldDisplayName());
                            break;
                        }
                    }
                }
            }
        }
        closeButtonClick(true, 5, close_ll, mFormWidgetList, containerLL, true);
        nextButtonClick("Next", true, 5, 6, next, mFormWidgetList, containerLL);
        backButtonClick("Back", true, 5, 4, back, mFormWidgetList, containerLL, true);

    }

    /**
     * Builds the employee-interview page by hand, without a template. It shows a list of employees
     * parsed from observationStr, an add button and a free-text critical observation. Its own
     * back, submit and close handlers replace those set by earlier pages. Add and edit hand off to
     * Fpage7, which rebuilds this page when done.
     */
    private void Fpage6() {
        heading_ll.setVisibility(View.VISIBLE);
        currentForm = 6;
        form_service_container_sv.removeAllViews();
        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        next.setVisibility(View.VISIBLE);

        containerLL = new LinearLayout(activity);
        containerLL.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLL.setLayoutParams(lparam);
        containerLL.removeAllViews();

        String heading = "2. Statutory Compliance &\nDocuments Maintained";
        heading_name_tv.setText(heading);

        // Header Card Section
        TextView auditEntry = dynamicUI_customForm.customTextView(1, "Name and EC of Employees interviews", false, activity);


        // RecyclerView
        View customRecyclerView = dynamicUI_customForm.customRecyclerView(2, activity);
        // The rows come from auditEntries, which is built below from observationStr.
        RecyclerView recyclerView = customRecyclerView.findViewById(R.id.form_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This note matches the count check in the add button handler below.
        TextView customSubTextView = dynamicUI_customForm.customSubTextView(3, "*Max 5 Row*", false, activity);

        View customButtonView = dynamicUI_customForm.customButtonView(4, activity, "+ Add Employee", "#f5f5f5", 18);
        Button add_ll = customButtonView.findViewById(R.id.add_ll);
        TextView lastAddedEmp = dynamicUI_customForm.customTextView(5, "Critical Observation if any", false, activity);
        // The text is saved under the text of the "Critical Observation if any" label, so the same
        // label text is the key when it is restored on the next build.
        View customEditTextBigF = dynamicUI_customForm.customEditTextBigF(6, "Enter your observation", activity, Alphanumeric, 250, true, true);
        EditText cet = customEditTextBigF.findViewById(R.id.cet);

        containerLL.addView(auditEntry);
        containerLL.addView(customRecyclerView);
        containerLL.addView(customSubTextView);
        containerLL.addView(customButtonView);
        containerLL.addView(lastAddedEmp);
        containerLL.addView(customEditTextBigF);
        form_service_container_sv.addView(containerLL);

        ArrayList<AuditEntry> auditEntries = new ArrayList<>();

        // Check if any Employee data is available and generate AuditEntries
        if (!saveDataArraylist.isEmpty()) {
            // Restores the observation text, and on the first build only, the saved employee list.
            // The list key is "Name & EC of Employees interviews" with an ampersand, not the label
            // text shown on this page.
            for (int i = 0; i < saveDataArraylist.size(); i++) {
                if (saveDataArraylist.get(i).getKey().trim().equals(lastAddedEmp.getText().toString().trim())) {
                    cet.setText(saveDataArraylist.get(i).getValue());
                }
                // Retrieve and parse employee data
                if (saveDataArraylist.get(i).getKey().equals("Name & EC of Employees interviews")) {
                    // Only the first build reads the list from saveDataArraylist. Adds and edits
                    // on page 7 change observationStr without saving it, so rereading it here
                    // would bring back the older list.
                    if (isFirstTime) {
                        Log.d("checkdataforObs","a "+saveDataArraylist.get(i).getValue());
                        observationStr = saveDataArraylist.get(i).getValue();
                        isFirstTime = false;
                    }
                }
            }
        }

            // Each "||" part is one employee. Within a part, pieces split on "|" are matched by
            // prefix, and the value is whatever follows the first '='. Example: "Employee
            // Name*=X|Employee Code*=7" gives name X and code 7.
            if (!observationStr.isEmpty()) {
                // The pattern escapes each bar because a bare | is regex alternation. String.split
                // also drops trailing empty strings.
                String[] observationSplit = observationStr.split("\\|\\|");
                // The count includes parts that the empty-part check below skips.
                maxObservationCount = observationSplit.length;
                for (int j = 0; j < observationSplit.length; j++) {
                    String employeeName = "";
                    String employeeCode = "";

                    // Check if observation entry contains valid data
                    if (observationSplit[j].equals("") || observationSplit[j].isEmpty()) {
                        continue;
                    }

                    // Parse each part of the observation string
                    String[] parts = observationSplit[j].split("\\|");
                    // A piece that matches neither prefix is ignored, leaving that field empty in
                    // the AuditEntry.
                    for (String part : parts) {
                        if (part.startsWith("Employee Name*")) {
                            employeeName = part.substring(part.indexOf("=") + 1);
                        } else if (part.startsWith("Employee Code*")) {
                            employeeCode = part.substring(part.indexOf("=") + 1);
                        }
                    }

                    // Add parsed data to the auditEntries list
                    auditEntries.add(new AuditEntry(employeeName, employeeCode));
                }
            }


        // Create and set adapter with the updated auditEntries list
        AuditCardAdapter adapter = new AuditCardAdapter(ERAuditFormActivity.this, auditEntries);
        // The adapter shares auditEntries with the delete handler, which removes from the same
        // list before notifying.
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Set edit click listener to navigate to form page for editing item
        adapter.setOnEditClickListener(new AuditCardAdapter.AuditEditClickListener() {
            @Override
            public void onEditClick(int position) {
                // The observation text is saved first so this page can restore it when page 7
                // returns here.
                form_service_container_sv.setVisibility(View.VISIBLE);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                saveData(lastAddedEmp.getText().toString(), cet.getText().toString().trim());
                // Open the employee page with the entry at 'position' for editing
                Fpage7(true, position);

            }
        });

        // Item click deletes the entry at that position
        adapter.setOnItemClickListener(new AuditCardAdapter.AuditItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Deletion rebuilds observationStr: split on "||", drop the part at the clicked
                // position, and rejoin with "||". Example: "A||B||C" with position 1 becomes
                // "A||C", and deleting the only remaining part leaves an empty string. The
                // position indexes the split parts, which line up with auditEntries as long as no
                // part is empty.
                String[] parts = observationStr.split("\\|\\|");
                // Removing all of its own elements empties the scratch list before it is refilled.
                pendingStockDefectiveData.removeAll(pendingStockDefectiveData);
                for (int i = 0; i < parts.length; i++) {
                    pendingStockDefectiveData.add(parts[i]);
                }
                pendingStockDefectiveData.remove(position);
                observationStr = "";
                if (pendingStockDefectiveData.isEmpty()) {
                    observationStr = "";
                } else {
                    for (int i = 0; i < pendingStockDefectiveData.size(); i++) {
                        if (i == 0) {
                            observationStr = pendingStockDefectiveData.get(i);
                        } else {
                            observationStr = observationStr + "||" + pendingStockDefectiveData.get(i);
                        }
                    }
                }
                // auditEntries is trimmed to match and the counter lowered, so the add button
                // allows another entry. The change lives only in memory until a back, submit or
                // close-save stores it.
                auditEntries.remove(position);
                maxObservationCount--;
                adapter.notifyDataSetChanged();
                adapter.notifyItemRemoved(position);
                CustomToast.showToast(ERAuditFormActivity.this, "Deleted");
            }
        });

        // Add button listener to navigate to form page for adding a new item
        add_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                form_service_container_sv.setVisibility(View.VISIBLE);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                // The observation text is saved before leaving so that page 6, rebuilt by page 7,
                // can put it back into the field.
                saveData(lastAddedEmp.getText().toString(), cet.getText().toString().trim());
                // Page 7 opens while 0 to 4 entries exist, so the list tops out at five. With five
                // already present, the page is rebuilt and a toast is shown instead.
                if (maxObservationCount <= 4) {
                    Fpage7(false, -1);
                } else {
                    CustomToast.showToast(ERAuditFormActivity.this, getString(R.string.maxObservation));
                    Fpage6();
                }

            }
        });

        // Back Button Setup
        back.setVisibility(View.VISIBLE);
        // Back becomes visible again here, because page 7 hides it.
        back.setText("Back");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                form_service_container_sv.setVisibility(View.VISIBLE);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                heading_ll.setVisibility(View.GONE);
                // Both the list and the text are saved, then saveData() writes everything to SPref
                // before page 5 is rebuilt.
                saveData("Name & EC of Employees interviews", observationStr);
                saveData(lastAddedEmp.getText().toString(), cet.getText().toString().trim());
                saveData();
                Fpage5();  // Navigate to the previous page
            }
        });

        // Next Button Setup (Submit)
        next.setText("Submit");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The employee list must be non-empty. A mandatory TextBox with Alphanumeric type
                // fails only when empty. The observation is not mandatory, so it always passes.
                boolean isNavigate1 = validateForm(observationStr.trim(),
                        "Name & EC of Employees interviews", true, Alphanumeric, true, TextBox, true, 250,"");
                boolean isNavigate3 = validateForm(cet.getText().toString().trim(),
                        lastAddedEmp.getText().toString(), false, Alphanumeric, true, TextBox, true, 250,"");
                // Both values are put into map before handleSubmitButtonClick reads it to build
                // the submission.
                if (isNavigate1 && isNavigate3) {
                    saveData("Name & EC of Employees interviews", observationStr);
                    saveData(lastAddedEmp.getText().toString(), cet.getText().toString().trim());
                    saveData();
                    handleSubmitButtonClick();  // Call submit logic
                }
            }
        });

        // Close Button Setup
        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first handler saves and keeps the data for a later launch. The second clears
                // the in-memory list and both SPref entries for this form type, then closes.
                FormUtils.submitFormAlert(ERAuditFormActivity.this.activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveData("Name & EC of Employees interviews", observationStr.trim());
                        saveData(lastAddedEmp.getText().toString(), cet.getText().toString().trim());
                        saveData();
                        CustomToast.showToast(activity, "Data saved successfully.");
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveDataArraylist.clear();
                        SPref.setString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_erAuditForm), "");
                        SPref.clearHashMap(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_erAuditForm) + " HashMap");
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Shows an add or edit screen for one employee, with name and code fields. When editing, the
     * entry at position in observationStr is split and loaded into the fields. Save writes the
     * entry into observationStr and rebuilds page 6; close rebuilds page 6 without changes.
     */
    private void Fpage7(boolean isEdit, int position) {
        currentForm = 7;
        containerLL = new LinearLayout(activity);
        containerLL.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLL.setLayoutParams(lparam);

        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        form_service_container_sv.removeAllViews();
        next.setVisibility(View.VISIBLE);
        // The heading bar is hidden here; page 6 makes it visible again.
        heading_ll.setVisibility(View.GONE);
        String heading = "2. Statutory Compliance &\nDocuments Maintained";
        heading_name_tv.setText(heading);
        containerLL.removeAllViews();

        TextView tvEmpName = dynamicUI_customForm.customTextView(1, "Employee Name", true, activity);
        EditText etEmpName = dynamicUI_customForm.customEditTextView(1, "", activity, Alphanumeric, 100, true, false);

        TextView tvEmpCode = dynamicUI_customForm.customTextView(1, "Employee Code", true, activity);
        EditText etEmpCode = dynamicUI_customForm.customEditTextView(1, "", activity, NUMERIC, 10, true, false);
        containerLL.addView(tvEmpName);
        containerLL.addView(etEmpName);
        containerLL.addView(tvEmpCode);
        containerLL.addView(etEmpCode);
        form_service_container_sv.addView(containerLL);

        // position is the adapter row, used as an index into the "||" split of observationStr. The
        // add path passes false and -1, so it skips this block.
        if(isEdit && position>=0)
        {
            String[] employee=observationStr.split("\\|\\|");
            String allObs=employee[position];
            String[] split = allObs.split("\\|");
            for (String empObs : split) {
                String employeeName = "";
                String employeeCode = "";
                if (empObs.startsWith("Employee Name*")) {
                    employeeName = empObs.substring(empObs.indexOf("=") + 1);
                    etEmpName.setText(employeeName);
                } else if (empObs.startsWith("Employee Code*")) {
                    employeeCode = empObs.substring(empObs.indexOf("=") + 1);
                    etEmpCode.setText(employeeCode);
                }
            }
        }

        String title = "Save";
        next.setText(title);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty; with type TextBox and Alphanumeric validation,
                // nothing beyond that is checked.
                boolean isValid = validateForm(etEmpName.getText().toString().trim(), tvEmpName.getText().toString(), true, Alphanumeric, true, TextBox, true, 100,"");
                boolean isValid1 = validateForm(etEmpCode.getText().toString().trim(), tvEmpCode.getText().toString(), true, Alphanumeric, true, TextBox, true, 100,"");

                if (isValid && isValid1) {
                    // The entry takes the form "<name label>=<name>|<code label>=<code>", using
                    // the texts of the two labels, so the prefixes page 6 parses come from those
                    // labels. Example: labels L1 and L2 with values X and 7 give "L1=X|L2=7".
                    String entryString="";
                    String data = setData2(etEmpName.getText().toString(), tvEmpName.getText().toString());
                    entryString = entryString + data;
                    entryString = entryString + "|";
                    data = setData2(etEmpCode.getText().toString(), tvEmpCode.getText().toString());
                    entryString = entryString + data;
                    // Adding appends with "||" unless the list is empty, and raises the count; for
                    // example, "A" plus entry B becomes "A||B".
                    if(!isEdit) {
                        if (observationStr.equals("")) {
                            observationStr = entryString;
                            maxObservationCount++;
                        } else {
                            observationStr = observationStr + "||" + entryString;
                            maxObservationCount++;
                        }
                        CustomToast.showToast(ERAuditFormActivity.this, "Employee added");
                        Fpage6();
                    }else if(isEdit)
                    {
                        // Editing replaces the part at position and rejoins the parts in order,
                        // keeping the count. Example: "A||B" with position 1 and new entry C
                        // becomes "A||C".
                        String[]allObs=observationStr.split("\\|\\|");
                        allObs[position]=entryString;
                        String final_str="";
                        for (int i = 0; i <allObs.length ; i++) {
                            if(i==0)
                            {
                                final_str=allObs[i];
                            }else {
                                final_str= final_str+ "||" + allObs[i];
                            }
                        }
                        observationStr=final_str;
                        Log.d("checkdataforObs","-  "+observationStr);
                        Fpage6();
                    }

                }

            }
        });


        // Close on this screen only returns to page 6; what was typed here is not stored.
        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fpage6();
            }
        });
        // Back is hidden, so Save and close are the only ways out of this screen.
        back.setVisibility(View.INVISIBLE);

    }

    /**
     * Upserts by exact key. Every entry whose key equals fieldDisplayName gets the new value, and
     * serviceEntry is appended only when no such entry exists, so keys stay unique once added
     * through here. Keys are compared exactly, unlike the trimmed, case-insensitive match that
     * pages use when prefilling.
     */
    private void addtoArrayList(ServiceEntry serviceEntry, String fieldDisplayName, String value) {
        boolean isAvailable = false;
        for (int i = 0; i < saveDataArraylist.size(); i++) {
            String key = saveDataArraylist.get(i).getKey();
            if (key != null && key.equals(fieldDisplayName)) {
                String value2 = saveDataArraylist.get(i).getValue();
                if (value2 == null || !value2.equals(value)) {
                    saveDataArraylist.get(i).setValue(value);
                }
                isAvailable = true;
            }
        }
        if (!isAvailable) {
            saveDataArraylist.add(serviceEntry);
        }
    }

    /**
     * Sets the button's title and visibility. On a tap it saves the current page without
     * validation, by calling validateAndSave with false, and then opens nextForm. Because
     * validation is off, the save always goes ahead and the switch always runs. A nextForm with no
     * case label does nothing.
     */
    private void backButtonClick(String btn_title, boolean isNextEnable, int currentForm, int nextForm, Button button, ArrayList<FormWidget> formWidgetArrayList, LinearLayout containerLL, boolean isPageValidationYes) {
        button.setText(btn_title);
        if (isNextEnable) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.INVISIBLE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isNavigate = validateAndSave(currentForm, formWidgetArrayList, containerLL, false);
                if (isNavigate) {
                    switch (nextForm) {
                        case Fpage1:
                            Fpage1();
                            break;
                        case Fpage2:
                            Fpage2();
                            break;
                        case Fpage3:
                            Fpage3();
                            break;
                        case Fpage4:
                            Fpage4();
                            break;
                        case Fpage5:
                            Fpage5();
                            break;
                        case Fpage6:
                            Fpage6();
                            break;

                    }
                }
            }
        });
    }

    /**
     * Fills a CheckInRecord for the check-out from the bean that matches feedbackFormType. It
     * copies the report type, address, store coordinates, partner id, name and report id, plus the
     * distance from the store to the last known location. It then adds the comment, the out
     * coordinates, the inside-radius flag and the QR fields from SPref, and queues request 142,
     * whose reply handleEvent handles.
     */
    private void checkOutSelfBeat(final String comment, final double outlatitude, final double outlongitude, BaseBean bean, JSONObject jsonObject) {
        int distance = 0;
        // QR flag of the store; only channel partners set it, every other type keeps -1
        int qrEnabledForStore = -1;

        CheckInRecord record = new CheckInRecord();
        // Every record carries the valid-form list stored under the form type plus "-val", and the
        // last call id and status kept in SPref.
        record.setFormtype(SPref.getString(feedbackFormType + "-val"));
        record.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        record.setFrStatus(SPref.getInt("LAST_FR_STATUS"));

        // These == comparisons match because initCreate assigns feedbackFormType from the same
        // string literals. Java interns string literals, so both sides refer to the same object.
        if (feedbackFormType == "PLACE_DETAILS") {
            record.setReportType(1);
            PlaceResult place = (PlaceResult) bean;
            // distanceCheck returns 0 when no last location is available; that value is then
            // compared with the radius below.
            distance = this.distanceCheck(new LatLng(place.getGeometry().location.getLat(), place.getGeometry().location.getLng()));
            String fullAddress = place.getVicinity();
            String referenceId = place.getReference();
            record.setAddress(fullAddress);
            record.setReferenceId(referenceId);
            record.setStoreLat(place.getGeometry().location.getLat());
            record.setStoreLon(place.getGeometry().location.getLng());

            ArrayList<BeatImage> storeImagesList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"2", place.getPlace_id()});
            if ((storeImagesList != null) && (storeImagesList.size() > 0)) {
                storeImagesList.get(0).getVerificationId();
            }
            // The place and location branches attach the JSON from generateJson as form data with
            // type ERAUDIT. The store branches below do not set these two fields.
            String formType = "ERAUDIT";
            String forData = jsonObject.toString();
            record.setFormType(formType);
            record.setFormData(forData);
            record.setReportId(place.reportId);
            record.setPlaceId(place.getPlace_id());
            record.setPlaceName(place.getName());
            record.setPobCategory(AppUtil.getPOBTypeString(place));
            record.setChannelPartnerId(null);
            record.setPrmName(place.getName());
        } else if (feedbackFormType == "LOCATION_DETAILS") {
            record.setReportType(2);
            StoreVisitRecord location = (StoreVisitRecord) bean;
            distance = this.distanceCheck(new LatLng(location.getLat(), location.getLon()));
            String fullAddress = location.getAddress();
            record.setAddress(fullAddress);
            String formType = "ERAUDIT";
            String forData = jsonObject.toString();
            record.setFormType(formType);
            record.setFormData(forData);
            record.setReportId(location.getReportId());
            record.setReferenceId(null);
            record.setChannelPartnerId(null);
            record.setPrmName(null);
            record.setStoreLat(location.getLat());
            record.setStoreLon(location.getLon());
        } else if (feedbackFormType == "BUILDING_DETAILS") {
            record.setReportType(8);
            PlannerStore pointOfBusiness = (PlannerStore) bean;

            distance = this.distanceCheck(new LatLng(pointOfBusiness.getLatitude(), pointOfBusiness.getLongitude()));
            String fullAddress = pointOfBusiness.getFullAddress();
            String channelPartnerId = pointOfBusiness.getPartnerPrmId();
            record.setAddress(fullAddress);
            record.setReferenceId(null);
            record.setChannelPartnerId(channelPartnerId);
            record.setPrmName(pointOfBusiness.getShopContactName());
            record.setStoreLat(pointOfBusiness.getLatitude());
            record.setStoreLon(pointOfBusiness.getLongitude());

            ArrayList<BeatImage> storeImagesList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"7", channelPartnerId});
            if ((storeImagesList != null) && (storeImagesList.size() > 0)) {
                storeImagesList.get(0).getVerificationId();
            }
            record.setReportId(pointOfBusiness.getReportId());
        } else if (feedbackFormType == "OFFICE_DETAILS") {
            record.setReportType(5);
            PlannerStore pointOfBusiness = (PlannerStore) bean;

            distance = this.distanceCheck(new LatLng(pointOfBusiness.getLatitude(), pointOfBusiness.getLongitude()));
            String fullAddress = pointOfBusiness.getFullAddress();
            String channelPartnerId = pointOfBusiness.getPartnerPrmId();
            record.setAddress(fullAddress);
            record.setReferenceId(null);
            record.setChannelPartnerId(channelPartnerId);
            record.setPrmName(pointOfBusiness.getShopContactName());
            record.setStoreLat(pointOfBusiness.getLatitude());
            record.setStoreLon(pointOfBusiness.getLongitude());

            ArrayList<BeatImage> storeImagesList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"5", channelPartnerId});
            if ((storeImagesList != null) && (storeImagesList.size() > 0)) {
                storeImagesList.get(0).getVerificationId();
            }
            record.setReportId(pointOfBusiness.getReportId());
        } else if (feedbackFormType == "CHANNEL_DETAILS") {
            PlannerStore pointOfBusiness = (PlannerStore) bean;
            if ((feedbackFormType == "CHANNEL_DETAILS") && (pointOfBusiness.getType_name().equals("AGENT"))) {
                record.setReportType(16);      // Agent Reporting in/out
            } else {
                record.setReportType(3);
            }
            distance = this.distanceCheck(new LatLng(pointOfBusiness.getLatitude(), pointOfBusiness.getLongitude()));
            String fullAddress = pointOfBusiness.getFullAddress();
            String channelPartnerId = pointOfBusiness.getPartnerPrmId();
            // Only this branch reads the store's QR flag. So the QR attempt rules below can
            // produce 999, or the agent exception, only for CHANNEL_DETAILS.
            qrEnabledForStore = pointOfBusiness.getIsQREnabledForStore();
            record.setAddress(fullAddress);
            record.setReferenceId(null);
            record.setChannelPartnerId(channelPartnerId);
            record.setPrmName(pointOfBusiness.getShopContactName());
            record.setStoreLat(pointOfBusiness.getLatitude());
            record.setStoreLon(pointOfBusiness.getLongitude());
            ArrayList<BeatImage> storeImagesList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"3", channelPartnerId});
            if ((storeImagesList != null) && (storeImagesList.size() > 0)) {
                storeImagesList.get(0).getVerificationId();
            }
            record.setReportId(pointOfBusiness.getReportId());

        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
            record.setReportType(11);
            PlannerStore pointOfBusiness = (PlannerStore) bean;

            distance = this.distanceCheck(new LatLng(pointOfBusiness.getLatitude(), pointOfBusiness.getLongitude()));
            String fullAddress = pointOfBusiness.getFullAddress();
            String channelPartnerId = pointOfBusiness.getPartnerPrmId();
            record.setAddress(fullAddress);
            record.setReferenceId(null);
            record.setChannelPartnerId(channelPartnerId);
            record.setPrmName(pointOfBusiness.getShopContactName());
            record.setName(pointOfBusiness.getShopContactName());
            record.setStoreLat(pointOfBusiness.getLatitude());
            record.setStoreLon(pointOfBusiness.getLongitude());
            ArrayList<BeatImage> storeImagesList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"13", channelPartnerId});
            if ((storeImagesList != null) && (storeImagesList.size() > 0)) {
                storeImagesList.get(0).getVerificationId();
            }
            record.setReportId(pointOfBusiness.getReportId());
        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
            record.setReportType(16);
            PlannerStore pointOfBusiness = (PlannerStore) bean;

            distance = this.distanceCheck(new LatLng(pointOfBusiness.getLatitude(), pointOfBusiness.getLongitude()));
            String fullAddress = pointOfBusiness.getFullAddress();
            String channelPartnerId = pointOfBusiness.getPartnerPrmId();
            record.setAddress(fullAddress);
            record.setReferenceId(null);
            record.setChannelPartnerId(channelPartnerId);
            record.setPrmName(pointOfBusiness.getShopContactName());
            record.setName(pointOfBusiness.getShopContactName());
            record.setStoreLat(pointOfBusiness.getLatitude());
            record.setStoreLon(pointOfBusiness.getLongitude());
            ArrayList<BeatImage> storeImagesList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"16", channelPartnerId});
            if ((storeImagesList != null) && (storeImagesList.size() > 0)) {
                storeImagesList.get(0).getVerificationId();
            }
            record.setReportId(pointOfBusiness.getReportId());
        } else if (feedbackFormType == "TRENDS_DETAILS") {
            record.setReportType(13);
            PlannerStore pointOfBusiness = (PlannerStore) bean;
            distance = this.distanceCheck(new LatLng(pointOfBusiness.getLatitude(), pointOfBusiness.getLongitude()));
            String fullAddress = pointOfBusiness.getFullAddress();
            String channelPartnerId = pointOfBusiness.getPartnerPrmId();
            record.setAddress(fullAddress);
            record.setReferenceId(null);
            record.setChannelPartnerId(channelPartnerId);
            record.setPrmName(pointOfBusiness.getShopContactName());
            record.setNote(SPref.getString("KEY_TRENDS_TIMESTAMPS"));
            record.setStoreLat(pointOfBusiness.getLatitude());
            record.setStoreLon(pointOfBusiness.getLongitude());
            ArrayList<BeatImage> storeImagesList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"15", channelPartnerId});
            if ((storeImagesList != null) && (storeImagesList.size() > 0)) {
                storeImagesList.get(0).getVerificationId();
            }
            record.setReportId(pointOfBusiness.getReportId());
        } else if (feedbackFormType == "AJIO_DETAILS") {
            record.setReportType(12);
            PlannerStore pointOfBusiness = (PlannerStore) bean;

            distance = this.distanceCheck(new LatLng(pointOfBusiness.getLatitude(), pointOfBusiness.getLongitude()));
            String fullAddress = pointOfBusiness.getFullAddress();
            String channelPartnerId = pointOfBusiness.getPartnerPrmId();
            record.setAddress(fullAddress);
            record.setReferenceId(null);
            record.setChannelPartnerId(channelPartnerId);
            record.setPrmName(pointOfBusiness.getShopContactName());
            record.setStoreLat(pointOfBusiness.getLatitude());
            record.setStoreLon(pointOfBusiness.getLongitude());
            ArrayList<BeatImage> storeImagesList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"14", channelPartnerId});
            if ((storeImagesList != null) && (storeImagesList.size() > 0)) {
                storeImagesList.get(0).getVerificationId();
            }
            record.setReportId(pointOfBusiness.getReportId());
        } else if (feedbackFormType == "RVF_DETAILS") {
            record.setReportType(15);
            PlannerStore pointOfBusiness = (PlannerStore) bean;

            distance = this.distanceCheck(new LatLng(pointOfBusiness.getLatitude(), pointOfBusiness.getLongitude()));
            String fullAddress = pointOfBusiness.getFullAddress();
            String channelPartnerId = pointOfBusiness.getPartnerPrmId();
            record.setAddress(fullAddress);
            record.setReferenceId(null);
            record.setChannelPartnerId(channelPartnerId);
            record.setPrmName(pointOfBusiness.getShopContactName());
            record.setStoreLat(pointOfBusiness.getLatitude());
            record.setStoreLon(pointOfBusiness.getLongitude());
            ArrayList<BeatImage> storeImagesList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"17", channelPartnerId});
            if ((storeImagesList != null) && (storeImagesList.size() > 0)) {
                storeImagesList.get(0).getVerificationId();
            }
            record.setReportId(pointOfBusiness.getReportId());
        } else if (feedbackFormType == "JIOPOI_DETAILS") {
            record.setReportType(10);
            PlannerStore pointOfBusiness = (PlannerStore) bean;

            distance = this.distanceCheck(new LatLng(pointOfBusiness.getLatitude(), pointOfBusiness.getLongitude()));
            String fullAddress = pointOfBusiness.getFullAddress();
            String channelPartnerId = pointOfBusiness.getPartnerPrmId();
            record.setAddress(fullAddress);
            record.setReferenceId(null);
            record.setChannelPartnerId(channelPartnerId);
            record.setPrmName(pointOfBusiness.getShopContactName());
            record.setStoreLat(pointOfBusiness.getLatitude());
            record.setStoreLon(pointOfBusiness.getLongitude());
            ArrayList<BeatImage> storeImagesList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"12", channelPartnerId});
            if ((storeImagesList != null) && (storeImagesList.size() > 0)) {
                storeImagesList.get(0).getVerificationId();
            }
            record.setReportId(pointOfBusiness.getReportId());
        } else if (feedbackFormType == "LEAD_DETAILS") {
            record.setReportType(4);
            PlannerStore pointOfBusiness = (PlannerStore) bean;

            distance = this.distanceCheck(new LatLng(pointOfBusiness.getLatitude(), pointOfBusiness.getLongitude()));
            String fullAddress = pointOfBusiness.getFullAddress();
            String channelPartnerId = pointOfBusiness.getPartnerPrmId();
            record.setAddress(fullAddress);
            record.setReferenceId(null);
            record.setChannelPartnerId(channelPartnerId);
            record.setPrmName(pointOfBusiness.getShopContactName());
            record.setStoreLat(pointOfBusiness.getLatitude());
            record.setStoreLon(pointOfBusiness.getLongitude());

            ArrayList<BeatImage> storeImagesList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"6", channelPartnerId});
            if ((storeImagesList != null) && (storeImagesList.size() > 0)) {
                storeImagesList.get(0).getVerificationId();
            }
            record.setReportId(pointOfBusiness.getReportId());
        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
            record.setReportType(9);
            PlannerStore pointOfBusiness = (PlannerStore) bean;

            // Unlike the other store branches, this one tolerates a null bean; the location fields
            // then stay unset and distance stays 0.
            if (pointOfBusiness != null) {
                distance = this.distanceCheck(new LatLng(pointOfBusiness.getLatitude(), pointOfBusiness.getLongitude()));
                String fullAddress = pointOfBusiness.getFullAddress();
                String channelPartnerId = pointOfBusiness.getPartnerPrmId();
                record.setAddress(fullAddress);
                record.setReferenceId(null);
                record.setChannelPartnerId(channelPartnerId);
                record.setPrmName(pointOfBusiness.getShopContactName());
                record.setStoreLat(pointOfBusiness.getLatitude());
                record.setStoreLon(pointOfBusiness.getLongitude());

                ArrayList<BeatImage> storeImagesList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"9", channelPartnerId});
                if ((storeImagesList != null) && (storeImagesList.size() > 0)) {
                    storeImagesList.get(0).getVerificationId();
                }
                record.setReportId(pointOfBusiness.getReportId());
            }
        } else if (feedbackFormType == "ENTERPRISELEAD_DETAILS" || feedbackFormType == "JIOLINKLEAD_DETAILS") {
            // Enterprise leads report as type 14 and JioLink leads as type 17
            record.setReportType(feedbackFormType == "ENTERPRISELEAD_DETAILS" ? 14 : 17);
            PlannerStore pointOfBusiness = (PlannerStore) bean;

            distance = this.distanceCheck(new LatLng(pointOfBusiness.getLatitude(), pointOfBusiness.getLongitude()));
            record.setAddress(pointOfBusiness.getFullAddress());
            record.setReferenceId(null);
            record.setChannelPartnerId(pointOfBusiness.getPartnerPrmId());
            record.setPrmName(pointOfBusiness.getShopContactName());
            record.setStoreLat(pointOfBusiness.getLatitude());
            record.setStoreLon(pointOfBusiness.getLongitude());
            record.setReportId(pointOfBusiness.getReportId());
        }

        // Place and location beans are not PlannerStore, so they leave pointOfBusiness null for
        // the QR rules below.
        PlannerStore pointOfBusiness;
        if (feedbackFormType != "PLACE_DETAILS" && feedbackFormType != "LOCATION_DETAILS") {
            pointOfBusiness = (PlannerStore) bean;
        } else {
            pointOfBusiness = null;
        }
        // The radius comes from AppUtil for the report type chosen above, and distance is the
        // truncated int from distanceCheck. Example: a distance of 40 against a radius of 100
        // marks the record as inside.
        boolean insideRadius = distance <= AppUtil.getMinimumInsideRadius(record.getReportType(), "", "");

        record.setCheckInComment(null);
        record.setCheckOutComment(comment);
        record.setInsideRadius(insideRadius);
        record.setActionType(2);
        record.setDistance(distance);
        record.setOutLat(outlatitude);
        record.setOutLon(outlongitude);
        record.setForceAttendance(0);

        //Set QR Code
        record.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        record.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        record.setQrcodetime(SPref.getString("QRCODETIME"));
        record.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        record.setQrstatuscode(SPref.getString("QRCODESTATUS2"));

        // QR attempts when no QR status is stored: if KEY_IS_QR_ENABLED,
        // KEY_IS_QR_CHECKOUT_ENABLED and KEY_IS_QR_SELFREPORTIN_MANDATORY are all 1 and the store
        // flag is 0, the count is 999, or 0 for an AGENT channel partner; if any of those differ,
        // it is 0. When a status is stored, AppUtil.qrAttempts is sent.
        if (SPref.getString("QRCODESTATUS").equals(""))
        {
            if (SPref.getInt("KEY_IS_QR_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_CHECKOUT_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY") == 1 && qrEnabledForStore == 0) {
                if (pointOfBusiness != null) {
                    if (feedbackFormType == "CHANNEL_DETAILS" && pointOfBusiness.getType_name().equals("AGENT")) {
                        record.setQrcodenoofattempts(0);
                    } else {
                        record.setQrcodenoofattempts(999);

                    }
                } else {
                    record.setQrcodenoofattempts(999);

                }
            } else {
                //if one of the conditions is false then set qrnoofattempts 0
                record.setQrcodenoofattempts(0);
            }
        } else {
            record.setQrcodenoofattempts(AppUtil.qrAttempts);
        }
        // The first call sets the flag and queues the request. A second call before the Handler
        // clears the flag one second later does nothing. The no-argument Handler posts to the
        // calling thread's looper.
        if (!isRequestSent) {
            isRequestSent = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRequestSent = false;
                }
            }, 1000);

            // checkResponse receives the engine's return value together with the progress message.
            int API_SAVE = baseEngObj.addEngineRequest(142, record);
            checkResponse(API_SAVE, getString(R.string.check_out_progress), false);
        }
    }

    /**
     * Sets the close control's visibility and, on a tap, shows FormUtils.submitFormAlert with two
     * handlers. The first saves the current page when isPageValidationYes is true and finishes.
     * The second clears the in-memory list and this form type's SPref entries, including the
     * stored image map, and finishes. nextPage is the page number passed to validateAndSave.
     */
    private void closeButtonClick(boolean isClosable, int nextPage, TextView button, ArrayList<FormWidget> formWidgetArrayList, LinearLayout containerLL, boolean isPageValidationYes) {
        if (isClosable) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.INVISIBLE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FormUtils.submitFormAlert(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isPageValidationYes) {
                            // validateAndSave is called with validation off, so it saves the page
                            // as shown and returns true.
                            boolean isNavigate = validateAndSave(nextPage, formWidgetArrayList, containerLL, false);
                            if (isNavigate) {
                                CustomToast.showToast(activity, "Data saved successfully.");
                            } else {
                                CustomToast.showToast(activity, "Unable to Save");
                            }
                        }
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveDataArraylist.clear();
                        // These are the same keys that retrieveData, saveData() and initCreate
                        // use, so the next launch starts empty.
                        SPref.setString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_erAuditForm), "");
                        SPref.clearHashMap(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_erAuditForm) + " HashMap");
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Returns the distance from formlatlng to the last location in SPref, truncated to an int; for
     * example, 57.8 becomes 57. A null point, no stored location or any exception gives 0. The
     * last location is read three times: once for the null check and once for each coordinate.
     */
    private int distanceCheck(LatLng formlatlng) {
        float distance = 0f;
        try {
            if ((formlatlng == null) || (SPref.getLastLocation(this, false, false) == null)) {
                return 0;
            }
            distance = AppUtil.distanceBetween(formlatlng, new LatLng(SPref.getLastLocation(this, false, false).getLatitude(), SPref.getLastLocation(this, false, false).getLongitude()));
        } catch (Exception e) {
            e.printStackTrace();
            distance = 0f;
        }
        return (int) distance;
    }

    /**
     * Finds the camera button of the row tagged fieldDisplayName in the current page when that row
     * is a DropdownImageView; key is the button's own tag. The button's background is cleared
     * before it is returned, so the caller can set the tick image. Returns null when the row is
     * missing or of another type.
     */
    private ImageButton findImageButtonByTag(String key, String fieldDisplayName, int page) {
        View child = containerLL.findViewWithTag(fieldDisplayName);
        Log.d("checkErImage","1");
        if (child instanceof DropdownImageView) {
            Log.d("checkErImage","2");
            DropdownImageView dropdownImageView = (DropdownImageView) child;
            ImageButton camera_ll = dropdownImageView.findViewWithTag(key);
            camera_ll.setBackgroundResource(0);
            Object tag = dropdownImageView.getTag();
            String tagValue = "";
            if (tag != null) {
                tagValue = tag.toString();
            }
            Log.d("checkErImage","tag"+tagValue);
            if (fieldDisplayName.equals(tagValue)) {
                return camera_ll;
            }
        }
        return null;
    }

    /**
     * Turns the ordered map into a flat JSON object with string values. Null values become empty
     * strings, and every '*' is removed from keys and values; for example, key "Name*" with value
     * "A*B" becomes "Name": "AB". Keys that become equal after removal keep the later value, since
     * put replaces. A JSONException is rethrown unchecked.
     */
    private JSONObject generateJson(String outString, LinkedHashMap<String, String> map) {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null) {
                value = "";
            }
            try {
                String key1 = key.replace("*", "");
                String value1 = value.replace("*", "");
                object.put(key1, value1);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return object;
    }

    /**
     * Splits the comma-separated values and puts an empty item first, so a spinner built from the
     * list starts on a blank choice that the DropDown and DropDownCamera checks treat as no
     * selection. Example: "Yes,No" gives ["", "Yes", "No"]. The items are not trimmed.
     */
    private ArrayList<String> getDropDownList(String widgetValues) {
        String[] split = widgetValues.split(",");
        ArrayList<String> customDropdown = new ArrayList<>(Arrays.asList(split));
        customDropdown.add(0, "");
        return customDropdown;
    }

    /**
     * Returns the index of defaultVal in the same list getDropDownList builds, comparing trimmed
     * strings, so the result indexes the spinner directly. Example: values "Yes, No" with default
     * "No" give 2; a value not in the list gives -1.
     */
    private int getSelectedPosition(String widgetValues, String defaultVal) {
        String[] split = widgetValues.split(",");
        ArrayList<String> customDropdown = new ArrayList<>(Arrays.asList(split));
        customDropdown.add(0, "");
        int idx = -1;
        for (int i = 0; i < customDropdown.size(); i++) {
            if (defaultVal.trim().equals(customDropdown.get(i).trim())) {
                idx = i;
                break;
            }
        }
        return idx;
    }

    /**
     * Checks the last location, builds the submission text and JSON from map, and asks for
     * confirmation. On yes it appends the other stored forms and checks out, through formUtil for
     * planned visits or through checkOutSelfBeat for every other type. Both buttons dismiss the
     * dialog carried in the clicked view's tag.
     */
    private void handleSubmitButtonClick() {
        double latitude = 0.0;
        double longitude = 0.0;

        try {
            // Any exception while reading the stored coordinates stops the submit with a toast.
            latitude = SPref.getLastLatitude();
            longitude = SPref.getLastLongitude();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.no_location), Toast.LENGTH_SHORT).show();
            return;
        }

        // A last location that fails AppUtil's validity check stops the submit before any data is
        // built.
        if (!AppUtil.checkLastLocationValidity()) {
            showLastLocationInvalidMessageToast(this, true);
            return;
        }

        final double outLatitude = latitude;
        final double outLongitude = longitude;

        // The text form is checked against the size limit stored in SPref. The JSON built from the
        // same map goes into the record's form data.
        final String outString = AppUtil.convertFormDataInKeyValuePair1(map);

        if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {

            CustomToast.showToast(this, getString(R.string.comment_size_exceed));
            return;
        }
        Log.d("checkERFormData","outString "+outString);
        JSONObject jsonObject=generateJson(outString,map);
        Log.d("checkERFormData","jsonObject "+jsonObject);
        AppUtil.showNoMoreFormSubmitConfirmAlert(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a '~', appends the text stored for each name in the comma-separated list
                // kept under the form type plus "-val". Example: outString "a" with list "x,y" and
                // stored values "P" and "" gives "a~P~", which the next step trims to "a~P".
                String validForms = SPref.getString(feedbackFormType + "-val");
                String[] validFormList = validForms.split(",");

                StringBuilder out = new StringBuilder(outString);

                for (int i = 0; i < validFormList.length; i++) {
                    if (out.toString().length() > 0) {
                        out.append("~");
                    }
                    String serviceName = SPref.getString(feedbackFormType + "-" + validFormList[i]);
                    out.append(serviceName);
                }

                String outStringFinal = out.toString();
                // Only one trailing '~' is removed.
                if (outStringFinal.charAt(outStringFinal.length() - 1) == '~') {
                    outStringFinal = outStringFinal.substring(0, outStringFinal.length() - 1);
                }

                if (feedbackFormType == "PLANNED_DETAILS") {
                    formUtil.checkOutPlannedBeat(storeInfo, outStringFinal, outLatitude, outLongitude);
                } else {
                    BaseBean bean = null;
                    if (poB != null) {
                        // only these report types check out with the point of business itself
                        if ((poB.getType() == 1) || (poB.getType() == 3) || (poB.getType() == 4) || (poB.getType() == 9)
                                || (poB.getType() == 8) || (poB.getType() == 10) || (poB.getType() == 11)
                                || (poB.getType() == 16) || (poB.getType() == 12) || (poB.getType() == 17)
                                || (poB.getType() == 13) || (poB.getType() == 14) || (poB.getType() == 15)) {
                            bean = poB;
                        }
                    } else {
                        // With no point of business, the first non-null of place, location and
                        // planned store is used. A point of business whose type is not in the list
                        // above leaves bean null.
                        bean = placeX != null ? placeX : (locationX != null ? locationX : (storeInfo != null ? storeInfo : null));
                    }
                    checkOutSelfBeat(outStringFinal, outLatitude, outLongitude, bean,jsonObject);
                }

                // The dialog arrives as the clicked view's tag and is dismissed only if it is
                // present.
                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                    Dialog dialog = (Dialog) view.getTag();
                    dialog.dismiss();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                    Dialog dialog = (Dialog) view.getTag();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Binds the views, sets feedbackFormType from the first intent extra present in a fixed order,
     * creates the FeedbackFormController, restores saved entries and images from SPref, and shows
     * page 1. Page 1 comes last because it needs formUtil, the restored list and the bound views.
     */
    private void initCreate() {
        setFinishOnTouchOutside(false);
        close_ll = findViewById(R.id.close_ll);
        close_ll.setTypeface(AppUtil.getIcomoonTypeface(this));
        close_ll.setText(R.string.icon_close);
        close_ll.setTextSize(20);

        next = findViewById(R.id.next_Click);
        back = findViewById(R.id.back_Click);
        heading_name_tv = findViewById(R.id.heading_name_tv);
        heading_ll = findViewById(R.id.heading_ll);
        form_service_container_sv = findViewById(R.id.form_service_container_sv);

        Intent intent = getIntent();
        // Only the first matching extra is taken, and its key string becomes feedbackFormType, the
        // value every later branch compares against. With none present, feedbackFormType stays
        // null.
        if (intent.getSerializableExtra("PLACE_DETAILS") != null) {
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";
        } else if (intent.getSerializableExtra("LOCATION_DETAILS") != null) {
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";
        } else if (intent.getSerializableExtra("CHANNEL_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";

        } else if (intent.getSerializableExtra("LEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";

        } else if (intent.getSerializableExtra("OFFICE_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";

        } else if (intent.getSerializableExtra("PLANNED_DETAILS") != null) {
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";

        } else if (intent.getSerializableExtra("BUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType = "BUILDING_DETAILS";

        } else if (intent.getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";

        } else if (intent.getSerializableExtra("ENTERPRISELEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("ENTERPRISELEAD_DETAILS");
            feedbackFormType = "ENTERPRISELEAD_DETAILS";

        } else if (intent.getSerializableExtra("JIOLINKLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS");
            feedbackFormType = "JIOLINKLEAD_DETAILS";

        } else if (intent.getSerializableExtra("JIOPOI_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPOI_DETAILS");
            feedbackFormType = "JIOPOI_DETAILS";

        }else if (intent.getSerializableExtra("JIOPRIME_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPRIME_DETAILS");
            feedbackFormType = "JIOPRIME_DETAILS";

        } else if (intent.getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS");
            feedbackFormType = "ENTERPRISEBUILDING_DETAILS";

        } else if (intent.getSerializableExtra("AJIO_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("AJIO_DETAILS");
            feedbackFormType = "AJIO_DETAILS";

        } else if (intent.getSerializableExtra("RVF_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("RVF_DETAILS");
            feedbackFormType = "RVF_DETAILS";

        } else if (intent.getSerializableExtra("TRENDS_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("TRENDS_DETAILS");
            feedbackFormType = "TRENDS_DETAILS";

        }

            formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
            isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);

            formNameTV = findViewById(R.id.form_service_name_tv);
            String formTitleName = "Site Audit Report";
            // The title is fixed for this form whatever type it opens for.
            formNameTV.setText(formTitleName);
            formIndex = 1;
        try {
            // If the controller cannot be built, the activity closes with a toast and nothing else
            // runs.
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The business-type entry goes in first, so it leads the submitted map and the JSON built
        // from it.
        map.clear();
        saveDataArraylist.clear();
        map.put(getString(R.string.key_business_type), getString(R.string.option_erAuditForm));
            // retrieveData replaces saveDataArraylist with the stored list. map is not refilled
            // from it, so values reach map only when they are saved again during this session.
            retrieveData();

            // The stored image map replaces the static one that onCreate cleared, so images
            // captured in an earlier session still satisfy the DropDownCamera checks.
            imageCapture = SPref.getHashMap(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_erAuditForm) + " HashMap");
        if (imageCapture != null && imageCapture.isEmpty()) {
            Log.d("checkforimageofform","hashmap not null"+imageCapture.size());
        } else {
            Log.d("checkforimageofform","hashmap null "+imageCapture.size());
        }

            Fpage1();
    }

    /**
     * Works like backButtonClick but validates first. A tap saves and moves to nextForm only when
     * every field on the page passes validateForm, which has already shown a toast for the first
     * failing field. From page 5, nextForm 6 opens the employee page.
     */
    private void nextButtonClick(String title, boolean isNavigate, int currentForm, int nextForm, Button button, ArrayList<FormWidget> formWidgetArrayList, LinearLayout containerLL) {
        button.setText(title);
        if (isNavigate) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.INVISIBLE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isNavigate = validateAndSave(currentForm, formWidgetArrayList, containerLL, true);
                if (isNavigate) {
                    switch (nextForm) {
                        case Fpage1:
                            Fpage1();
                            break;
                        case Fpage2:
                            Fpage2();
                            break;
                        case Fpage3:
                            Fpage3();
                            break;
                        case Fpage4:
                            Fpage4();
                            break;
                        case Fpage5:
                            Fpage5();
                            break;
                        case Fpage6:
                            Fpage6();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Opens ImageCaptureActivity3 for the field. The extras are: key, the field name plus "
     * image"; orgKey, the bare name; imageURL, the value already held in imageCapture, or null if
     * there is none; and page, the page number. reportID is added only for the place, office and
     * location types. The result comes back through onActivityResult under
     * START_FORMIMAGE_ACTIVITY.
     */
    private void onImageClick(ImageButton camera_ll, boolean isMandatory, String key, int page) {
        camera_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImageCaptureActivity3.class);
                String url = imageCapture.get(key + " image");
                intent.putExtra("requestCode", imageCaptureRequestCode);

                intent.putExtra("isMandatory", isMandatory);
                intent.putExtra("imageURL", url);
                intent.putExtra("key", key + " image");
                intent.putExtra("orgKey", key);
                intent.putExtra("page", page);
                if (feedbackFormType == "PLACE_DETAILS") {
                    intent.putExtra("reportID", placeX.getReportId());
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    intent.putExtra("reportID", poB.getReportId());
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    intent.putExtra("reportID", locationX.getReportId());
                }
                intent.putExtra("feedbackFormType", feedbackFormType);

                startActivityForResult(intent, AppConstants.START_FORMIMAGE_ACTIVITY);
            }
        });
    }

    /**
     * Reads the JSON list that saveData() stores under the form type, a hyphen and the form-name
     * string, and replaces saveDataArraylist with it. An empty or missing value leaves the list as
     * it was.
     */
    private void retrieveData() {
        // Retrieve existing form data for edit form
        Gson gson = new Gson();
        String json = SPref.getString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_erAuditForm));
        Type type = new TypeToken<ArrayList<ServiceEntry>>() {
        }.getType();
        if (json != null && !json.equals("")) {
            saveDataArraylist = gson.fromJson(json, type);
        }
    }

    /**
     * Stores one value in two places: saveDataArraylist for persistence and prefill, and map for
     * the submission. Nothing is written to SPref until saveData() runs.
     */
    private void saveData(String heading, String value) {
        ServiceEntry serviceEntry = new ServiceEntry();
        serviceEntry.setKey(heading);
        serviceEntry.setValue(value);
        addtoArrayList(serviceEntry, heading, value);
        map.put(heading, value);
    }

    /**
     * Marks the camera button of a restored row as captured. It finds the row tagged
     * fieldDisplayName, then the button tagged key inside it. When value is non-empty, it resizes
     * the button to 120 by 90 pixels, drops its padding and shows the tick drawable, the same look
     * onActivityResult applies after a new capture.
     */
    private void savedImage(String key, String value, ArrayList<FormWidget> formWidgetArrayList, LinearLayout containerLL, String fieldDisplayName) {
        View child = containerLL.findViewWithTag(fieldDisplayName);
        Log.d("checkforimageofform"," 4"+child.getTag());
        Log.d("checkforimageofform"," value - "+value);
        ViewGroup.LayoutParams layoutParams;
        if (child instanceof DropdownImageView) {
            Log.d("checkforimageofform","5");
            DropdownImageView dropdownImageView = (DropdownImageView) child;
            ImageButton camera_ll = dropdownImageView.findViewWithTag(key);
            if ((camera_ll != null) && (value != null) && (!value.equals(""))) {
                layoutParams = camera_ll.getLayoutParams();
                layoutParams.width = 120;
                layoutParams.height = 90;
                camera_ll.setLayoutParams(layoutParams);
                camera_ll.setPadding(0, 0, 0, 0);
                camera_ll.setBackgroundResource(R.drawable.cameratick);
            }
        }else {
            Log.d("checkforimageofform","6");
        }
    }

    /**
     * Builds "heading=value" with the heading second in the argument list; for example, ("7",
     * "Code") gives "Code=7".
     */
    private String setData2(String view, String widgetHeading) {
        StringBuilder value = new StringBuilder();
        value.append(widgetHeading).append("=").append(view);
        return value.toString();
    }

    /**
     * Makes two passes over the page's widgets, each finding the view tagged with the widget's
     * display name. The first pass runs only when isPageValidationYes is true; it calls
     * validateForm on each value and stops at the first failure. The second pass runs when
     * validation passed or was off. It saves every found value through saveData, saves the image
     * value too for dropdown-with-camera rows, and writes the whole list to SPref. Returns whether
     * the page may be left.
     */
    private boolean validateAndSave(int currentForm, ArrayList<FormWidget> formWidgetArrayList, LinearLayout containerLL, boolean isPageValidationYes) {
        boolean isNavigate = true;
        if (isPageValidationYes) {
            isNavigate = true;
            for (int i = 0; i < formWidgetArrayList.size(); i++) {
                Log.d("checkforobservation","size --"+formWidgetArrayList.size());
                View view = containerLL.findViewWithTag(formWidgetArrayList.get(i).getFieldDisplayName());
                if (view instanceof EditText) {
                    Log.d("checkERFormData","valid edittext");
                    EditText abc = (EditText) view;
                    boolean isValid = validateForm(abc.getText().toString().trim(), formWidgetArrayList.get(i).getFieldDisplayName(), formWidgetArrayList.get(i).isMandatory(), formWidgetArrayList.get(i).getValidationType(), true, formWidgetArrayList.get(i).getWidgetType(), formWidgetArrayList.get(i).isActive(), formWidgetArrayList.get(i).getWidgetLength(),"");
                    if (!isValid) {
                        isNavigate = false;
                        break;
                    }

                } else if (view instanceof DropdownImageView) {
                    Log.d("checkERFormData","CustomDropDownAndImageView");
                    DropdownImageView customDropDownAndImageView = (DropdownImageView) view;
                    Spinner abc2 = customDropDownAndImageView.findViewById(R.id.custdropdown);
                    ImageButton cameraButton = customDropDownAndImageView.findViewById(R.id.camera_ll);
                    // The value checked is the spinner's selected item text; the blank first item
                    // counts as empty.
                    boolean isValid = validateForm(abc2.getSelectedItem().toString(), formWidgetArrayList.get(i).getFieldDisplayName(), formWidgetArrayList.get(i).isMandatory(), formWidgetArrayList.get(i).getValidationType(), true, formWidgetArrayList.get(i).getWidgetType(), formWidgetArrayList.get(i).isActive(), formWidgetArrayList.get(i).getWidgetLength(),"");
                    if (!isValid) {
                        isNavigate = false;
                        break;

                    }
                 } else if (view instanceof DropDownView) {
                    Log.d("checkERFormData","CustomDropDown");
                    DropDownView customdropdown = (DropDownView) view;
                    Spinner abc3 = customdropdown.findViewById(R.id.custdropdown);
                    boolean isValid = validateForm(abc3.getSelectedItem().toString(), formWidgetArrayList.get(i).getFieldDisplayName(), formWidgetArrayList.get(i).isMandatory(), formWidgetArrayList.get(i).getValidationType(), true, formWidgetArrayList.get(i).getWidgetType(), formWidgetArrayList.get(i).isActive(), formWidgetArrayList.get(i).getWidgetLength(),"");
                    if (!isValid) {
                        isNavigate = false;
                        break;
                    }
                } else {
                    // A widget with no matching view of these three kinds fails the page without
                    // ending the loop. So every widget in the template needs a matching view on
                    // the page for validation to pass.
                    Log.d("checkERFormData","else of validation");
                    isNavigate = false;
                }
            }
        }
        if (!isPageValidationYes) {
            isNavigate = true;
        }
        Log.d("checkERFormData","before save "+isNavigate);
        if (isNavigate) {
            // The progress dialog stays up across the save loop and the SPref write.
            showProgressDialogue("Saving Data", false);
            for (int i = 0; i < formWidgetArrayList.size(); i++) {
                View view = containerLL.findViewWithTag(formWidgetArrayList.get(i).getFieldDisplayName());
                if (view instanceof EditText) {
                    EditText abc = (EditText) view;
                    saveData(formWidgetArrayList.get(i).getFieldDisplayName(), abc.getText().toString().trim());
                } else if (view instanceof DropdownImageView) {
                    DropdownImageView customDropDownAndImageView = (DropdownImageView) view;
                    Spinner abc2 = customDropDownAndImageView.findViewById(R.id.custdropdown);
                    ImageButton cameraButton = customDropDownAndImageView.findViewById(R.id.camera_ll);
                    saveData(formWidgetArrayList.get(i).getFieldDisplayName(), abc2.getSelectedItem().toString());
                    // The image value comes from imageCapture under the name plus " image". A row
                    // without a captured image saves null here, and generateJson later turns that
                    // into an empty string.
                    saveData(formWidgetArrayList.get(i).getFieldDisplayName() + " image", imageCapture.get(formWidgetArrayList.get(i).getFieldDisplayName()+" image"));
                } else if (view instanceof DropDownView) {
                    DropDownView customdropdown = (DropDownView) view;
                    Spinner abc3 = customdropdown.findViewById(R.id.custdropdown);
                    abc3.getSelectedItem().toString();
                    saveData(formWidgetArrayList.get(i).getFieldDisplayName(), abc3.getSelectedItem().toString());

                }

            }
            Log.d("checkERFormData","saved? "+isNavigate);
            saveData();
            dismissProgressDialogue();
        }
        return isNavigate;
    }

    /**
     * Checks one value by widget type. When validationYesNo is true, it shows a toast for the
     * problem. TextBox and TextBoxSmall are checked by validation type, DropDown needs a
     * selection, and DropDownCamera needs both a selection and a captured image. Returns false on
     * failure, on any exception caught inside, and for widget types with no case.
     */
    private boolean validateForm(String abc, String heading, boolean mandatory, String validationType, boolean validationYesNo, String fieldType, boolean isActive, int maxCharLength,String widgetToValidate) {
        boolean isValid = false;
        Log.d("checkERFormData","enter "+validationType+" heading  "+heading+" value "+abc);
        Log.d("checkERFormData","isAct"+isActive+" widgitType "+fieldType);
        switch (fieldType) {
            case TextBoxSmall:
            case TextBox:
                try {
                    // An inactive field never fails for being empty. Otherwise an empty mandatory
                    // field fails here, before the type checks.
                    if (mandatory && (abc.length() == 0) && isActive) {
                        Log.d("checkERFormData","1");
                        if (validationYesNo) {
                            CustomToast.showToast(this, "Kindly Enter " + heading);
                        }
                    } else {
                        // e-mail and phone fields pass only when their format check succeeds
                        if (validationType.equals(EMAIL)) {
                            // Passes when AppUtil accepts the address, or when the value is empty
                            // and mandatory, which can reach this point only for an inactive
                            // field.
                            if (!AppUtil.isValidMail(abc) && (!abc.equals("") || !mandatory)) {
                                if (validationYesNo) {
                                    CustomToast.showToast(this, getString(R.string.invalid_email));
                                }
                            } else {
                                isValid = true;
                            }
                        } else if (validationType.equals(PHONE)) {
                            int codeLen = abc.length();
                            // A phone number must be 10 to 20 characters long, inclusive; for
                            // example, 9 fails while 10 and 20 pass. The characters themselves are
                            // not checked.
                            if ((20 < codeLen) || (codeLen < 10)) {
                                if (validationYesNo) {
                                    CustomToast.showToast(this, "Invalid " + heading);
                                }
                            } else {
                                isValid = true;
                            }
                        } else if (validationType.equals(NUMERIC)) {
                            Log.d("checkERFormData","2");
                            // A numeric field fails only when it is empty and mandatory; digits
                            // are not checked here.
                            if (abc.equals("") && mandatory) {
                                if (validationYesNo) {
                                    CustomToast.showToast(this, "Invalid " + heading);
                                }
                            } else {
                                Log.d("checkERFormData","3");
                                isValid = true;
                            }
                        } else {
                            Log.d("checkERFormData","4");
                            // Any other validation type, Alphanumeric included, passes once the
                            // emptiness check above is cleared.
                            isValid = true;
                        }
                    }
                } catch (Exception e) {
                    FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                }
                break;
            case "DropDown":
                Log.d("checkERFormData","8");
                try {

                    // Dropdowns that are not both mandatory and active always pass. Mandatory
                    // active ones need a non-empty selected item, and the blank first item counts
                    // as no selection.
                    if (mandatory && isActive) {
                        if ((abc != null) && !(abc.equals(""))) {
                            isValid = true;
                            Log.d("checkERFormData","else valid");
                        } else {
                            if (validationYesNo) {
                                Log.d("checkERFormData","9");
                                CustomToast.showToast(this, "Kindly Select " + heading);
                            }
                        }
                    } else {
                        Log.d("checkERFormData","not man and not act");
                        isValid = true;
                    }

                } catch (Exception e) {
                    Log.d("checkERFormData","catch");

                }
                break;
            case "DropDownCamera":
                Log.d("checkERFormData","5");
                try {
                    if (mandatory && isActive) {
                        // Both the selection and a non-empty image entry under heading plus "
                        // image" are required, so heading must be the display name that the image
                        // key was built from.
                        if ((!TextUtils.isEmpty(abc)) && (!TextUtils.isEmpty(imageCapture.get(heading + " image")))) {
                            isValid = true;
                            Log.d("checkERFormData","met condition");
                        } else {
                            if (validationYesNo && TextUtils.isEmpty(abc)) {
                                Log.d("checkERFormData","6");
                                CustomToast.showToast(this, "Kindly Select " + heading);
                            } else {
                                CustomToast.showToast(this, "Kindly Upload image for " + heading);
                            }
                        }
                    } else {
                        Log.d("checkERFormData","not man and not act");
                        isValid = true;
                    }
                } catch (Exception e) {
                    Log.d("checkERFormData","catch");
                    FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                }

                break;
        }
        return isValid;
    }

    /**
     * Returns the first STORE_IMAGE_DETAIL row with the given image type and partner id whose
     * verificationId equals reportId, whose imagePath is non-empty and whose check-in/out flag is
     * 1, or null when there is none. handleEvent calls it right after
     * updateCheckInOutCompletedFlagImageTable sets that flag, so rows that were still at 0 before
     * the update are found.
     */
    public BeatImage getSelfReportInImageBean(int reportId, String prmId, int imageType) {
        String[] selectionArgs = {imageType + "", "", reportId + "", prmId, 1 + ""};
        ArrayList<BeatImage> beanArray = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType =? and imagePath !=? and verificationId =? and prmId =? and isCheckInOutCompleted =?", selectionArgs);
        if ((beanArray != null) && (beanArray.size() > 0)) {
            BeatImage selfReportInImage = beanArray.get(0);
            return selfReportInImage;
        }
        return null;
    }

    /**
     * Dispatches engine replies by event id. Event 142 answers the check-out that checkOutSelfBeat
     * queued. On status 5001 it marks the report's images complete, clears the stored object
     * details, and either queues the image upload as event 143 or finishes with a refresh result.
     * Event 143 finishes on 5001; event 9 ends through formUtil unless status 5050 shows the
     * boundary dialog. Statuses 5022 and 5023 open a logout dialog. Any exception dismisses the
     * progress dialog and is printed.
     */
    @Override
    public void handleEvent(int eventId, Object eventData) {
        super.handleEvent(eventId, eventData);

        try {
            if (eventData != null) {
                ApiPacket packet;
                // These two calls run for every event before the switch. eventData must be an
                // ApiPacket; otherwise the cast throws into the catch below.
                showNetworkSlowMessage(((ApiPacket) eventData).requestTime);
                checkAppUpdatedVersion(this, (ApiPacket) eventData);
                switch (eventId) {

                    case 22: {
                        dismissProgressDialogue();
                        ApiPacket apiPacket = (ApiPacket) eventData;
                        if (apiPacket.respcode == 100) {
                            LocationStatusResponse reminderResponse = (LocationStatusResponse) apiPacket.respBean;
                            if ((reminderResponse != null) && (reminderResponse.getResult() != null)) {
                                if (reminderResponse.getResult().getLocation() != null) {
                                    GeoLocation reminderLocation = reminderResponse.getResult().getLocation();
                                    double latitude = reminderLocation.getLat();
                                    double longitude = reminderLocation.getLng();
                                    // A result at exactly 0,0 is reported as not found.
                                    if ((latitude == 0.0) && (longitude == 0.0)) {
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
                            // A respcode other than 100 is passed to checkResponse.
                            checkResponse(apiPacket.respcode, "", false);
                        }
                    }
                    break;

                    case 142:
                        dismissProgressDialogue();
                        packet = (ApiPacket) eventData;
                        if (packet.respcode == 100) {
                            ReminderResponse reminderResponse = (ReminderResponse) packet.respBean;

                            // On status 5001, the self-counter for this form type is updated, and
                            // the visit count in SPref is raised when isValidForReminder is 1.
                            if (reminderResponse.getStatus() == 5001) {
                                SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                                // Fetching report and other details...
                                int currentReportingReportId = reminderResponse.getResult().getReportId();
                                if (reminderResponse.getResult().getIsValidForReminder() == 1) {
                                    SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                                }

                                String imagePath = null;
                                BeatImage beatImageBean = null;
                                ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
                                imageUploadRequest.setReportId(currentReportingReportId);

                                // Each form type uses its own image type for the completed-flag
                                // update and the lookup. The flag must be updated first, because
                                // getSelfReportInImageBean returns only rows that are already
                                // flagged.
                                if (feedbackFormType == "JIOPOI_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(12, currentReportingReportId, poB.getPartnerPrmId());
                                    // clear stored object details
                                    SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, poB.getPartnerPrmId(), 12);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "PLACE_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(2, currentReportingReportId, placeX.getPlace_id());
                                    // clear stored object details
                                    SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, placeX.getPlace_id(), 2);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "LOCATION_DETAILS") {
                                    // Location reports have no partner id, so an empty prmId is
                                    // used for both the update and the lookup.
                                    updateCheckInOutCompletedFlagImageTable(8, currentReportingReportId, "");
                                    // clear stored object details
                                    SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, "", 8);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "BUILDING_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(7, currentReportingReportId, poB.getPartnerPrmId());
                                    // clear stored object details
                                    SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, poB.getPartnerPrmId(), 7);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(3, currentReportingReportId, poB.getPartnerPrmId());
                                    // clear stored object details
                                    SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, poB.getPartnerPrmId(), 3);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(13, currentReportingReportId, poB.getPartnerPrmId());
                                    // clear stored object details
                                    SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, poB.getPartnerPrmId(), 13);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(16, currentReportingReportId, poB.getPartnerPrmId());
                                    // clear stored object details
                                    SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, poB.getPartnerPrmId(), 16);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "AJIO_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(14, currentReportingReportId, poB.getPartnerPrmId());
                                    // clear stored object details
                                    SPref.setPobObjectDetails("AJIO_DETAILS", "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, poB.getPartnerPrmId(), 14);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "RVF_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(17, currentReportingReportId, poB.getPartnerPrmId());
                                    // clear stored object details
                                    SPref.setPobObjectDetails("RVF_DETAILS", "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, poB.getPartnerPrmId(), 17);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "TRENDS_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(15, currentReportingReportId, poB.getPartnerPrmId());
                                    // clear stored object details
                                    SPref.setPobObjectDetails("TRENDS_DETAILS", "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, poB.getPartnerPrmId(), 15);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "OFFICE_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(5, currentReportingReportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, poB.getPartnerPrmId(), 5);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "LEAD_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(6, currentReportingReportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, poB.getPartnerPrmId(), 6);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(9, currentReportingReportId, poB.getPartnerPrmId());
                                    // clear stored object details
                                    SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, poB.getPartnerPrmId(), 9);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "ENTERPRISELEAD_DETAILS" || feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                    // image type 10 for enterprise leads, 11 for JioLink leads
                                    int imageType = feedbackFormType == "ENTERPRISELEAD_DETAILS" ? 10 : 11;
                                    updateCheckInOutCompletedFlagImageTable(imageType, currentReportingReportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails(feedbackFormType, "");
                                    beatImageBean = getSelfReportInImageBean(currentReportingReportId, poB.getPartnerPrmId(), imageType);

                                    if (beatImageBean != null && beatImageBean.getImagePath() != null) {
                                        imagePath = beatImageBean.getImagePath();
                                        imageUploadRequest.setImageNote(beatImageBean.getNote());
                                        imageUploadRequest.setLocalImagePath(beatImageBean.getImagePath());
                                        imageUploadRequest.setImageType(beatImageBean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(beatImageBean.getImagePath()));
                                    }
                                }

                                // With an image found, the upload is queued and the activity stays
                                // open until event 143 arrives. Without one, the form data is
                                // cleared and the activity finishes with KEY_REFERESH_DATA_LIST
                                // set.
                                if (!TextUtils.isEmpty(imagePath)) {
                                    //Upload Image
                                    int API = baseEngObj.addEngineRequest(143, imageUploadRequest);
                                    // Any return value from addEngineRequest other than 101
                                    // dismisses the progress dialog here.
                                    if (API != 101) {
                                        dismissProgressDialogue();
                                    }
                                    CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                    AppUtil.clearFormData(feedbackFormType);
                                } else {
                                    dismissProgressDialogue();
                                    AppUtil.clearFormData(feedbackFormType);
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }
                            } else if (reminderResponse.getStatus() == 5050) {
                                // Status 5050 shows a dialog with the last coordinates and the
                                // employee id. Both of its buttons only dismiss it.
                                Dialog dialog = new Dialog(this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setContentView(R.layout.dialog_sndchck);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(true);
                                View yes, no;
                                TextView msg;

                                msg = (TextView) dialog.findViewById(R.id.msg);
                                String text = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                                msg.setText(text);
                                dialog.show();


                                yes = dialog.findViewById(R.id.yes_btn);
                                yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();

                                    }
                                });

                                no = dialog.findViewById(R.id.no_btn);
                                no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            } else if ((reminderResponse.getStatus() == 5023) || (reminderResponse.getStatus() == 5022))
                            {
                                // Statuses 5022 and 5023 show the session dialog, whose button
                                // logs out and then closes it.
                                dismissProgressDialogue();
                                String title = mResources.getString(R.string.alert_title);
                                String msg = mResources.getString(R.string.session_timedout);
                                AppUtil.errorDialog(this, title, msg, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                            final Dialog dialogs = (Dialog) view.getTag();
                                            AppUtil.logoutActivity(ERAuditFormActivity.this, false);
                                            dialogs.dismiss();
                                        }
                                    }
                                }, null, true);
                            } else if (reminderResponse.getStatus() == 5007) {
                                dismissProgressDialogue();
                                CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                            } else {
                                dismissProgressDialogue();
                                CustomToast.showToast(this, reminderResponse.getMessage());
                            }
                        } else {
                            dismissProgressDialogue();
                        }
                        break;

                    case 9:
                        dismissProgressDialogue();
                        packet = (ApiPacket) eventData;
                        ReminderValidityResponse responseBean = (ReminderValidityResponse) packet.respBean;
                        // Shows the same dialog as event 142 does for status 5050, then returns
                        // without finishing.
                        if (responseBean != null && responseBean.getStatus() == 5050) {
                            Dialog dialog = new Dialog(this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);
                            View yes, no;
                            TextView msg;

                            msg = (TextView) dialog.findViewById(R.id.msg);
                            String text = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. \n\nFor this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";
                            msg.setText(text);
                            dialog.show();

                            yes = dialog.findViewById(R.id.yes_btn);
                            yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();

                                }
                            });

                            no = dialog.findViewById(R.id.no_btn);
                            no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            return;
                        } else {

                            // Otherwise the form data is cleared and the visit count raised when
                            // isValidForReminder is 1. The whole packet goes back to the caller
                            // under KEY_CHECK_OUT_RESPONSE_FROM_FORM, and
                            // formUtil.backButtonClick() takes over.
                            AppUtil.clearFormData(feedbackFormType);
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            Bundle bundle = new Bundle();
                            packet =  (ApiPacket) eventData;
                            ReminderValidityResponse reminderResponse = (ReminderValidityResponse) packet.respBean;
                            int isVisitCounted = 0;

                            if((reminderResponse != null) && (reminderResponse.getResult() != null)){
                                isVisitCounted = reminderResponse.getResult().getIsValidForReminder();
                                if(isVisitCounted == 1){
                                    SPref.setInt("KEY_REMINDER_VISIT_COUNT",SPref.getInt("KEY_REMINDER_VISIT_COUNT")+1);
                                }
                            }

                            bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet);
                            returnIntent.putExtras(bundle);
                            setResult(RESULT_OK, returnIntent);
                            formUtil.backButtonClick();
                        }
                        break;

                    case 143:
                        dismissProgressDialogue();
                        packet = (ApiPacket) eventData;
                        if (packet.respcode == 100) {
                            StringResultResponse responseObj = (StringResultResponse) packet.respBean;
                            // Status 5001 ends the flow with RESULT_OK and the refresh flag, after
                            // KEY_JSV_SAVE in SPref is blanked.
                            if (responseObj.getStatus() == 5001) {
                                ((ImageUploadRequest) packet.reqBean).getReportId();
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, returnIntent);

                                SPref.setString("KEY_JSV_SAVE", "");
                                finish();
                            } else if ((responseObj.getStatus() == 5023) || (responseObj.getStatus() == 5022))
                            {
                                String title = mResources.getString(R.string.alert_title);
                                String msg = mResources.getString(R.string.session_timedout);
                                AppUtil.errorDialog(this, title, msg, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                            final Dialog dialogs = (Dialog) view.getTag();
                                            AppUtil.logoutActivity(ERAuditFormActivity.this, false);
                                            dialogs.dismiss();
                                        }
                                    }
                                }, null, true);
                            }
                            else {
                                CustomToast.showToast(this, responseObj.getMessage());
                            }
                        }
                        break;

                    // Events not handled above only dismiss the progress dialog.
                    default:
                        dismissProgressDialogue();
                        break;
                }
            } else {
                dismissProgressDialogue();
                // A null eventData is reported as no data.
                CustomToast.showToast(this, getString(R.string.no_data_found));
            }
        } catch (Exception e) {
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }

    /**
     * Handles the return from ImageCaptureActivity3. With RESULT_OK and a token equal to
     * imageCaptureRequestCode, it finds the camera button from the returned key and orgKey. If
     * imageCapture now holds a non-empty value for key, the button gets the same 120 by 90 tick
     * look that savedImage applies. The lookup runs against the current containerLL, so it finds
     * the button only while the page that launched the capture is still shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == AppConstants.START_FORMIMAGE_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                int token = data.getIntExtra("token", 0);
                int page = data.getIntExtra("page",0);
                String key = data.getStringExtra("key");
                String orgKey = data.getStringExtra("orgKey");
                Log.d("checkErImage","ERAudit  "+token+" - "+page+" - "+key+" - "+orgKey);
                if (token == imageCaptureRequestCode) {
                    Log.d("checkErImage","ER if");
                    ImageButton camera_ll = findImageButtonByTag(key, orgKey, page);
                    if ((camera_ll != null) && (!key.equals(""))) {
                        Log.d("checkErImage","ER if ib not null");
                        if ((imageCapture.get(key) != null) && (!imageCapture.get(key).equals(""))) {
                            Log.d("checkErImage","ER if ib key");
                            ViewGroup.LayoutParams layoutParams = camera_ll.getLayoutParams();
                            layoutParams.width = 120;
                            layoutParams.height = 90;
                            camera_ll.setLayoutParams(layoutParams);
                            camera_ll.setPadding(0, 0, 0, 0);
                            camera_ll.setBackgroundResource(R.drawable.cameratick);
                        }
                    }else {
                        Log.d("checkErImage","ER else");
                    }
                }
            }
        }
    }

    /**
     * Sets the layout and pads the root view by the system-bar insets so content sits clear of the
     * status and navigation bars. It then clears the shared imageCapture map and hands off to
     * initCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customformview);
        {
            View mainView = findViewById(R.id.eraudit_root);
            if (mainView != null) {
                ViewCompat.setOnApplyWindowInsetsListener(mainView, (v, insets) -> {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return insets;
                });
                // Asks for an inset dispatch so the padding is applied right away rather than at
                // the next inset change.
                ViewCompat.requestApplyInsets(mainView);
            }
        }

        // Clear the captured image map
        imageCapture.clear();
        // Initialize UI Component
        initCreate();
    }

    /**
     * Sets the check-in/out flag to 1 on every STORE_IMAGE_DETAIL row with this image type and
     * partner id whose verificationId equals reportId and whose flag is still 0. Rows are updated
     * one at a time by id, each through a one-element list. The return value is the result of the
     * last update, or false when no row matched.
     */
    public boolean updateCheckInOutCompletedFlagImageTable(int imageType, int reportId, String prmId) {
        boolean result = false;
        String[] selectionArgs = {imageType + "", prmId, reportId + "", 0 + ""};
        ArrayList<BeatImage> beanArray = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=? and verificationId=? and isCheckInOutCompleted=?", selectionArgs);
        if ((beanArray != null) && (beanArray.size() > 0)) {
            String[] updateImageWhereConValue;
            ArrayList<BeatImage> beatImageBeanList = new ArrayList<BeatImage>();
            for (BeatImage beatImageBean : beanArray) {
                beatImageBeanList.clear();
                beatImageBean.setIsCheckInOutCompleted(1);
                updateImageWhereConValue = new String[]{beatImageBean.getId() + ""};
                beatImageBeanList.add(beatImageBean);
                result = EngineController.getInstance().dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, beatImageBeanList, "id=?", updateImageWhereConValue);
            }
        }
        return result;
    }

    // Function to save Data
    private void saveData() {
        // Writes the whole saveDataArraylist as JSON to SPref under the form type, a hyphen and
        // the form-name string. retrieveData reads the same key, and the close-discard handlers
        // blank it.
        Gson gson = new Gson();
        String json = gson.toJson(saveDataArraylist);
        SPref.setString(feedbackFormType+"-"+JioBeatPlanner.getContext().getResources().getString(R.string.option_erAuditForm), json);
    }

}
