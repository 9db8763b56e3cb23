/*
 * Hosts a generated feedback form for one visited entity, validates it, and either saves it as a
 * draft or submits it as part of a check-out. onCreate picks the form type from whichever known
 * intent extra is present and builds a FeedbackFormController. showForm1 then loads the template
 * and renders its widgets into a LinearLayout inside the scroll view. On save or submit,
 * handleFormValidation copies each widget's on-screen value into the widget, and the values are
 * flattened into one key-value string kept in SPref. The submit path hands that string to the
 * controller's check-out calls, whose replies reach handleEvent by event code, restore the widget
 * snapshot kept in SPref, upload any check-out image and return a result to the caller.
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
import android.view.View.OnClickListener;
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
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.BaseBean;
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
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;

/**
 * Several fields are shared across callbacks: mTemplateBean and mFormWidgetList are loaded by
 * showForm1 and read by validation, submit and event handling. showForm1 must therefore have run
 * with a non-null template before any button or server event uses them.
 */
public class JPCFormActivity extends BaseActivity {

    /**
     * Vertical container holding the generated widgets. Validation finds each widget's view in it
     * by tag, so it must be the instance that showForm1 filled.
     */
    LinearLayout containerLLView;

    ScrollView scrollView;

    LinearLayout form_template_save_submit_ll;

    /**
     * Prev and next buttons are hidden by showForm1 and get no click listeners here; only save,
     * submit and the close icon act.
     */
    private Button saveButton;

    private Button submitButton;

    private Button prevButton;

    private Button nextButton;

    private final int FORM1 = 1;

    private final int FORM2 = 2;


    /**
     * Name of the intent extra that carried the entity, such as "CHANNEL_DETAILS". It selects the
     * SPref keys, the result-bundle contents and which branch of each response handler runs. It
     * stays null when none of the known extras is present.
     */
    String feedbackFormType;

    /**
     * Controller built in onCreate from the form type, form object and page. It supplies the
     * template, builds the widget views, stores drafts and sends the check-out requests.
     */
    FeedbackFormController formUtil;

    /**
     * Entity for the CHANNEL, LEAD, OFFICE, BUILDING and FTTXLEAD extras; its getType() value
     * later chooses the result-bundle key and the BaseBean passed to check-out.
     */
    PlannerStore poB;

    /**
     * Set only when the PLACE_DETAILS extra won in onCreate. Because the extras are tested in an
     * else-if chain, at most one of poB, placeX, locationX and storeInfo is non-null.
     */
    PlaceResult placeX;

    /**
     * Set only from the LOCATION_DETAILS extra; LOCATION_DETAILS check-outs use an empty id in the
     * image calls instead of a field of this object.
     */
    StoreVisitRecord locationX;

    /**
     * Set only from the PLANNED_DETAILS extra; it is the one entity sent through
     * checkOutPlannedBeat rather than checkOutSelfBeat.
     */
    BeatStore storeInfo;

    /**
     * Form descriptor from the FORM_OBJECT extra. Its form name prefixes the temp-template keys,
     * and its display name keys the saved draft string and is skipped when joining the type's
     * other saved forms.
     */
    FormList.FormData2 formObj;

    private final String TAG = JPCFormActivity.class.getSimpleName();

    /**
     * Singleton UI factory obtained in onCreate. onCreate aborts if its init fails, and onDestroy
     * drops the reference.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;

    private Button mSelectedDateButton = null;

    /**
     * Page number of the form shown, reset to 1 by showForm1. It is appended to the form name in
     * the temp-template keys, so form name "Visit" on page 1 gives keys starting
     * "Visit1_TEMPLATE_TEMP_".
     */
    int currentForm = 1;

    /**
     * Icon-font text views: info opens the template's info text, and close follows the same
     * leave-or-warn rule as back.
     */
    TextView info=null;

    TextView close=null;

    /**
     * Template loaded for the current type by showForm1. It is null when the controller has none,
     * and then only a toast is shown and no widget views exist.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;

    /**
     * Widgets of mTemplateBean, sorted by showForm1. Validation writes each accepted value into
     * its widget, and the submit and response paths replace the list's contents from the SPref
     * snapshot without replacing the list object itself.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;

    /**
     * True when an existing form is being edited. The submitted form name is then not appended
     * again to the type's "-val" list, and the controller's save receives the flag.
     */
    boolean isFromEdit = false;

    /**
     * When true, showForm1 hides the submit button, so only saving is offered.
     */
    boolean isFormsOnly = false;


    /**
     * Sets up the screen in a fixed order: layout, UI factory, intent extras, controller, then
     * views. The controller needs the form type and form object from the extras, so it cannot be
     * built earlier. A failure in its constructor shows a toast and closes the activity before any
     * view is touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.form_template_fragment);

        // If the UI factory fails to start, the activity is closed before any extra is read or the
        // controller is built.
        if (!(mGenerateDynUIObj = DynamicUiFactory.getInstance()).init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            finish();
            return;
        }


        // The extras are tested in this order, and the first non-null one wins; an intent carrying
        // both PLACE_DETAILS and CHANNEL_DETAILS is treated as a place form. CHANNEL, LEAD,
        // OFFICE, BUILDING and FTTXLEAD all land in poB and differ only in feedbackFormType.
        if (getIntent().getSerializableExtra("PLACE_DETAILS")!=null){
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType="PLACE_DETAILS";
        }else if (getIntent().getSerializableExtra("LOCATION_DETAILS")!=null){
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType="LOCATION_DETAILS";
        }else if (getIntent().getSerializableExtra("CHANNEL_DETAILS")!=null){
            poB = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType="CHANNEL_DETAILS";
        }else if (getIntent().getSerializableExtra("LEAD_DETAILS")!=null){
            poB  = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType="LEAD_DETAILS";
        }else if (getIntent().getSerializableExtra("OFFICE_DETAILS")!=null){
            poB  = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType="OFFICE_DETAILS";
        }else if (getIntent().getSerializableExtra("PLANNED_DETAILS")!=null){
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType="PLANNED_DETAILS";
        }else if (getIntent().getSerializableExtra("BUILDING_DETAILS")!=null){
            poB = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType="BUILDING_DETAILS";
        }else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS")!=null){
            poB  = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType="FTTXLEAD_DETAILS";
        }

        // Both booleans default to false when the caller omits them. FORM_OBJECT has no default
        // and is null when absent.
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT",false);
        formObj  = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY",false);

        // currentForm still holds its initial value 1 here, so the controller starts on the first
        // page.
        try {
            formUtil = new FeedbackFormController(JPCFormActivity.this, feedbackFormType,formObj,currentForm,baseEngObj);
        }catch (Exception e){
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initCreate();
    }

    /**
     * Finds the fixed views, builds the widget container, renders the first page and only then
     * attaches the button handlers, so the template and widget list already exist when a button
     * can be pressed.
     */
    private void initCreate() {


        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        // The container is created in code rather than found in the layout; showForm1 later puts
        // it into the scroll view as its only child.
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(params);

        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));

        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);

        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);


        info = (TextView) findViewById(R.id.info);
        // The icons are glyphs of an icon font, so the text is set from string resources and sized
        // like text.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);

        close = (TextView) findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        showForm1();

        // Save and submit share one handler. The flag only changes what happens after the
        // flattened data has passed the location and size checks.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButtonClick(true);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSubmitButtonClick(false);
            }
        });


        // Close mirrors onBackPressed: it leaves through backButtonClick only when the controller
        // reports the current page saved, and otherwise shows the exit warning.
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (formUtil.isCurrentPageSaved()){
                    formUtil.backButtonClick();
                }else {
                    formUtil.showExitWarning();
                }

            }
        });

    }


    /**
     * Empties the existing container, or creates one if none exists, then reapplies orientation,
     * size and background. Keeping the same instance lets showForm1 clear and refill it; the error
     * dialog calls this before rerendering page 1.
     */
    private void reCreateContainerLL(){
        if(containerLLView == null) {
            containerLLView = new LinearLayout(this);
        }else {
            containerLLView.removeAllViews();
        }
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(params);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));
    }


    /**
     * Runs strict validation with inline errors, snapshots the filled template to SPref, flattens
     * all widget values into one string, then either saves a draft or opens the submit
     * confirmation. When validation fails, only the inline errors result. The incomplete-form
     * dialog appears only when validation passes on a page other than the first.
     */
    private void handleSubmitButtonClick(boolean isSave) {

        // (false, true) means the first empty mandatory or invalid field stops validation with
        // INVALID, and errors are set on the fields themselves rather than toasted, for the text
        // widgets.
        FormStatus formStatus = handleFormValidation(false, true);
        boolean formDataSaveFlag = false;

        if (formStatus == FormStatus.VALID_AND_SAVED) {

            // The widgets now carry their entered values, so the template stored below is a
            // snapshot of the filled form that the cancel, check-out and response paths reload
            // later.
            mTemplateBean.setWidgets(mFormWidgetList);

            // The snapshot key is form name + currentForm + a suffix per type: form name "Visit"
            // on page 1 of a channel form gives "Visit1_TEMPLATE_TEMP_CHANNEL_DATA". Every restore
            // block builds the same key and must keep the same suffixes.
            if(currentForm == 1) {

                if (feedbackFormType == "PLANNED_DETAILS"){
                    SPref.setFormTemplateTempData((formObj.getFormName()+currentForm)+"_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
                }else if (feedbackFormType == "CHANNEL_DETAILS"){
                    SPref.setFormTemplateTempData((formObj.getFormName()+currentForm)+"_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
                }else if (feedbackFormType == "OFFICE_DETAILS"){
                    SPref.setFormTemplateTempData((formObj.getFormName()+currentForm)+"_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
                }else if (feedbackFormType == "BUILDING_DETAILS"){
                    SPref.setFormTemplateTempData((formObj.getFormName()+currentForm)+"_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
                }else if (feedbackFormType == "LEAD_DETAILS"){
                    SPref.setFormTemplateTempData((formObj.getFormName()+currentForm)+"_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                }else if (feedbackFormType == "FTTXLEAD_DETAILS"){
                    SPref.setFormTemplateTempData((formObj.getFormName()+currentForm)+"_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
                }else if (feedbackFormType == "PLACE_DETAILS"){
                    SPref.setFormTemplateTempData((formObj.getFormName()+currentForm)+"_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
                }else if (feedbackFormType == "LOCATION_DETAILS"){
                    SPref.setFormTemplateTempData((formObj.getFormName()+currentForm)+"_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
                }

                // Only page 1 sets this flag, so on any other page the rest of this method is
                // skipped and the incomplete-form dialog is shown instead.
                formDataSaveFlag = true;
            }

            if(formDataSaveFlag) {

                // Insertion order is kept, so the business-type entry always comes first, followed
                // by the widgets in their sorted order.
                LinkedHashMap<String, String> allValuesMap = new LinkedHashMap<>();

                allValuesMap.put(getString(R.string.key_business_type), getString(R.string.option_jio_phone));

                // A MiniHashTable widget expands to one entry per option. With display name
                // "Stock", options ["A","B"] and temp value {"A":"3","B":"5"}, the map gains
                // "StockA"→"3" and "StockB"→"5". Any other widget adds one entry under its display
                // name, and a repeated display name overwrites the earlier entry.
                for (FormWidget widget : mFormWidgetList) {
                    if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable")) {
                        try {
                            ArrayList<String> arrayList = widget.getWidgetValuesArray();

                            JSONObject jsonobject = new JSONObject(widget.getTempValue());


                            for (int i = 0; i < arrayList.size(); i++) {
                                allValuesMap.put(widget.getFieldDisplayName() + arrayList.get(i), jsonobject.getString(arrayList.get(i).toString()));
                            }

                        } catch (Exception ex) {
                            // A malformed JSON value or a missing option key is only logged.
                            // Entries already added for that widget stay in the map, and the loop
                            // goes on with the next widget.
                            FileLogger.error(TAG, "Exception is " + ex, true);
                        }
                    } else {

                        // The value is whatever the widget last stored. A widget that validation
                        // did not read this time keeps its earlier temp value.
                        allValuesMap.put(widget.getFieldDisplayName(), widget.getTempValue());

                    }
                }

                // The coordinates are captured here, then used later by the check-out listener
                // inside the confirmation dialog.
                double curLat = SPref.getLastLatitude();
                double curLng = SPref.getLastLongitude();

                // A failed location check aborts both save and submit, and the snapshot already
                // written above stays in SPref.
                if (!AppUtil.checkLastLocationValidity()) {
                    showLastLocationInvalidMessageToast(this, true);
                    return;
                }

                // The limit is the SPref int KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE. A longer flattened
                // string aborts both save and submit with a toast.
                final String outString = AppUtil.convertFormDataInKeyValuePair(allValuesMap);
                if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(JPCFormActivity.this, getString(R.string.comment_size_exceed));
                    return;
                }

                // Save stores the string under "<type>-<display name>", for example
                // "CHANNEL_DETAILS-Visit", and then runs the lenient save validation in
                // handleSaveButtonClick.
                if (isSave) {
                    SPref.setString((feedbackFormType + "-" + formObj.getDisplayName()), outString);
                    handleSaveButtonClick();
                } else {

                    // The alert gets three listeners. The first stores the data and returns to the
                    // caller with a more-forms result, the second starts the check-out, and the
                    // third reloads the page snapshot. Each one dismisses the dialog only when the
                    // clicked view carries it as its tag.
                    AppUtil.showFormSubmitConfirmAlert(this, new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // This key ends with the fixed option string rather than the display
                            // name, matching the name appended to the "-val" list below, so the
                            // join in the check-out listener can find it.
                            SPref.setString((feedbackFormType + "-" + getString(R.string.option_jio_phone)), outString);
                            // The type's "-val" list is a comma-joined list of form names: with X
                            // the option string, "" becomes "X" and "A" becomes "A,X". In edit
                            // mode the list is left unchanged.
                            if (!isFromEdit) {

                                String formString = SPref.getString((feedbackFormType + "-val"));
                                StringBuilder idsDataBuilder = new StringBuilder(formString);
                                if (!idsDataBuilder.toString().equals(""))
                                    idsDataBuilder.append(",");

                                idsDataBuilder.append(getString(R.string.option_jio_phone));

                                SPref.setString((feedbackFormType + "-val"), idsDataBuilder.toString());

                            }

                            // The result carries KEY_MORE_FLAG, the form type and the source
                            // entity, and reaches the caller under FORM_MORE_RESPONSE_CODE.
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("KEY_MORE_FLAG", true);
                            bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);
                            // poB's type code picks the bundle key: 1 CHANNEL_OBJ, 3 OFFICE_OBJ, 8
                            // BUILDING_OBJ, 4 LEAD_OBJ, 9 FTTXLEAD_OBJ. Any other type adds no
                            // entity, and the place, location and planned objects are only checked
                            // when poB is null.
                            if (poB != null) {

                                if (poB.getType() == 1) {
                                    bundle.putSerializable("CHANNEL_OBJ", poB);
                                } else if (poB.getType() == 3) {
                                    bundle.putSerializable("OFFICE_OBJ", poB);
                                }else if (poB.getType() == 8) {
                                    bundle.putSerializable("BUILDING_OBJ", poB);
                                } else if (poB.getType() == 4) {
                                    bundle.putSerializable("LEAD_OBJ", poB);
                                }else if (poB.getType() == 9) {
                                    bundle.putSerializable("FTTXLEAD_OBJ", poB);
                                }
                            } else if (placeX != null) {
                                bundle.putSerializable("PLACE_OBJ", placeX);
                            }else if (locationX != null) {
                                bundle.putSerializable("LOCATION_OBJ", locationX);
                            } else if (storeInfo != null) {
                                bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                            }


                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) view.getTag();
                                dialog.dismiss();
                            }

                            intent.putExtras(bundle);
                            setResult(AppConstants.FORM_MORE_RESPONSE_CODE, intent);
                            finish();
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // Builds the check-out text from this form's string, then each other
                            // name in the type's "-val" list, read from "<type>-<name>" and joined
                            // with '~'. With outString "a=1" and the list "P,Q", where P is the
                            // display name, the result is "a=1~" followed by Q's saved string.
                            String formString = SPref.getString((feedbackFormType + "-val"));
                            String[] formTypes = formString.split(",");
                            StringBuilder idsDataBuilder = new StringBuilder(outString);
                            for (int i = 0; i < formTypes.length; i++) {
                                if (formTypes[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already


                                if (idsDataBuilder.toString().length() > 0) {
                                    idsDataBuilder.append("~");
                                }
                                idsDataBuilder.append(SPref.getString(feedbackFormType + "-" + formTypes[i]));
                            }

                            // If the last appended saved string was empty, the text ends in '~',
                            // which is dropped, so "a=1~" becomes "a=1".
                            String browsingInformation = idsDataBuilder.toString();
                            if (browsingInformation.charAt(browsingInformation.length() - 1) == '~') {
                                browsingInformation = browsingInformation.substring(0, browsingInformation.length() - 1);
                            }

                            // Rebinds the controller's context to this activity before either
                            // check-out call is made.
                            formUtil.resetContext(JPCFormActivity.this);

                            // Planned-beat forms use their own check-out with the BeatStore. Every
                            // other type goes through checkOutSelfBeat with the BaseBean chosen
                            // below.
                            if (feedbackFormType == "PLANNED_DETAILS") {
                                formUtil.checkOutPlannedBeat(storeInfo, browsingInformation, curLat, curLng);
                            } else {


                                int checkOutResult;

                                BaseBean baseBean = null;

                                // When poB is set, it is passed only for types 1, 3, 4 and 8.
                                // Otherwise placeX, locationX or storeInfo is passed, in that
                                // order of preference.
                                if (poB != null) {
                                    if (poB.getType() == 1) {
                                        baseBean = poB;
                                    } else if (poB.getType() == 3) {
                                        baseBean = poB;
                                    } else if (poB.getType() == 4) {
                                        baseBean = poB;
                                    }else if (poB.getType() == 8) {
                                        baseBean = poB;
                                    }
                                } else if (placeX != null) {
                                    baseBean = placeX;
                                }else if (locationX != null) {
                                    baseBean = locationX;
                                } else if (storeInfo != null) {
                                    baseBean = storeInfo;
                                }

                                checkOutResult = formUtil.checkOutSelfBeat(JPCFormActivity.this, browsingInformation,
                                        curLat, curLng, baseBean);
                                // A result other than 101 on a page after the first reloads that
                                // page's snapshot into the widget list. On page 1 the list already
                                // holds the values just validated.
                                if (checkOutResult != 101) {
                                    if (currentForm != 1) {

                                        if (feedbackFormType == "CHANNEL_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_CHANNEL_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());

                                        }else if (feedbackFormType == "PLANNED_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_PLANNED_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());

                                        }else if (feedbackFormType == "OFFICE_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_OFFICE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());

                                        }else if (feedbackFormType == "BUILDING_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_BUILDING_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());

                                        }else if (feedbackFormType == "PLACE_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_PLACE_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());

                                        }else if (feedbackFormType == "LOCATION_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_LOCATION_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());

                                        }else if (feedbackFormType == "LEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_LEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());

                                        }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                            FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                            mFormWidgetList.clear();
                                            mFormWidgetList.addAll(tempTemplate.getWidgets());

                                        }


                                        mTemplateBean.setWidgets(mFormWidgetList);
                                    }

                                }


                            }


                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) view.getTag();
                                dialog.dismiss();
                            }
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel removes nothing from SPref. It reloads the snapshot saved for
                            // this page into the same list object, so the views and validation
                            // keep using it, and then reattaches the list to the template.
                            if (feedbackFormType == "CHANNEL_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_CHANNEL_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());

                            }else if (feedbackFormType == "PLANNED_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_PLANNED_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());

                            }else if (feedbackFormType == "OFFICE_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_OFFICE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());

                            }else if (feedbackFormType == "BUILDING_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_BUILDING_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());

                            }else if (feedbackFormType == "PLACE_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_PLACE_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());

                            }else if (feedbackFormType == "LOCATION_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_LOCATION_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());

                            }else if (feedbackFormType == "LEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_LEAD_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());

                            }else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(tempTemplate.getWidgets());

                            }


                            mTemplateBean.setWidgets(mFormWidgetList);

                            if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) view.getTag();
                                dialog.dismiss();
                            }
                        }
                    });
                }

            } else {
                // Reached only when validation passed but currentForm is not 1. With btnNo 0, the
                // dialog's button just closes it.
                showIncompleteFormErrorMessage("", 0);
            }
        }
    }



    /**
     * Walks the sorted widgets, finds each one's view in the container by its widget-order tag
     * and, when the value is acceptable, copies it into the widget. saveButtonClicked chooses the
     * mode. In lenient mode, empty mandatory fields give INCOMPLETE_AND_SAVED and the walk
     * continues, and only an invalid value stops it with INVALID. In strict mode, the first empty
     * or invalid field stops it with INVALID. isToSubmitForm mostly chooses inline setError
     * messages over toasts.
     */
    private FormStatus handleFormValidation(boolean saveButtonClicked, boolean isToSubmitForm) {
        FormStatus result = FormStatus.VALID_AND_SAVED;
        // Once set, these flags stay set for the remaining widgets
        boolean invalidValue = false;
        boolean incompleteValue = false;

        for (FormWidget widget : mFormWidgetList) {
            // A widget type not listed here is passed over, with nothing stored and no effect on
            // the result. A break inside a case leaves only the switch, so the mode checks after
            // it still run for that widget.
            switch (widget.getWidgetType()) {
                case "TextAreaBig":
                    // Text areas are only read when mandatory and active; any other text area
                    // keeps its previous temp value.
                    EditText textArea = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    if (widget.isMandatory() && widget.isActive()) {
                        if (textArea.getText().toString().trim().length() == 0) {
                            incompleteValue = true;
                            if (isToSubmitForm) {
                                textArea.setFocusable(true);
                                textArea.setError(getString(R.string.field_cannot_empty));
                            } else {

                                formUtil.showToastMessage(widget.getFieldDisplayName()+" "+getString(R.string.cannot_be_empty),false,saveButtonClicked);
                            }
                            break;
                        }
                        // Phone values must have 10 to 20 characters after trimming: "98765" has 5
                        // and is invalid, while "9876543210" has 10 and is stored untrimmed.
                        if (widget.getValidationType().equals("phone")) {

                            int phonenumberlen = textArea.getText().toString().trim().length();
                            if (phonenumberlen < 10 || phonenumberlen > 20) {
                                invalidValue = true;
                                if (isToSubmitForm) {
                                    textArea.setFocusable(true);
                                    textArea.setError("Invalid " + widget.getFieldDisplayName());
                                } else {

                                    formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(),false,false);
                                }
                            } else {
                                widget.setTempValue(textArea.getText().toString());
                            }
                        } else {
                            widget.setTempValue(textArea.getText().toString());
                        }
                    }
                    break;

                case "TextBox":
                    // Unlike text areas, text boxes are read whatever their mandatory flag is, and
                    // the email and phone checks run on them as well.
                    EditText editText = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    if (widget.isMandatory() && TextUtils.isEmpty(editText.getText().toString()) && widget.isActive()) {
                        incompleteValue = true;
                        if (isToSubmitForm) {
                            editText.setFocusable(true);
                            editText.setError(getString(R.string.field_cannot_empty));
                        }else {

                            formUtil.showToastMessage(widget.getFieldDisplayName()+" "+getString(R.string.cannot_be_empty),false,saveButtonClicked);
                        }
                        break;
                    }
                    // An address failing AppUtil.isValidMail is still accepted when it is blank
                    // and the field is optional, and the blank value is stored. Otherwise it sets
                    // invalidValue.
                    if (widget.getValidationType().equals("email")) {
                        if (!AppUtil.isValidMail(editText.getText().toString())) {

                            if (editText.getText().toString().trim().equals("") && !widget.isMandatory()){
                                widget.setTempValue(editText.getText().toString());
                                break;

                            }
                            invalidValue = true;

                            if (isToSubmitForm) {
                                editText.setFocusable(true);
                                editText.setError(getString(R.string.invalid_email));
                            } else {

                                formUtil.showToastMessage(getString(R.string.invalid_email),false,false);
                            }
                        } else {
                            widget.setTempValue(editText.getText().toString());
                        }
                    } else if (widget.getValidationType().equals("phone")) {
                        int phonenumberlen = editText.getText().toString().trim().length();
                        if (phonenumberlen < 10 || phonenumberlen > 20) {
                            invalidValue = true;
                            if (isToSubmitForm) {
                                editText.setFocusable(true);
                                editText.setError("Invalid " + widget.getFieldDisplayName());
                            } else {

                                formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(),false,false);
                            }
                        } else {
                            widget.setTempValue(editText.getText().toString());
                        }
                    } else {
                        widget.setTempValue(editText.getText().toString());
                    }
                    break;

                case "EditTextBox":
                    // EditTextBox widgets are compound views whose EditText is the child with id
                    // cet. Like text areas, they are only read when mandatory and active.
                    EditTextFieldView editTextFieldView = (EditTextFieldView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    EditText edittxt = (EditText) editTextFieldView.findViewById(R.id.cet);
                    if (widget.isMandatory() && widget.isActive()) {
                        if (edittxt.getText().toString().trim().length() == 0) {
                            incompleteValue = true;
                            if (isToSubmitForm) {
                                edittxt.setFocusable(true);
                                edittxt.setError(getString(R.string.field_cannot_empty));
                            } else {

                                formUtil.showToastMessage(widget.getFieldDisplayName()+" "+getString(R.string.cannot_be_empty),false,saveButtonClicked);
                            }
                            break;
                        }
                        if (widget.getValidationType().equals("phone")) {

                            int phonenumberlen = edittxt.getText().toString().trim().length();
                            if (phonenumberlen < 10 || phonenumberlen > 20) {
                                invalidValue = true;
                                if (isToSubmitForm) {
                                    edittxt.setFocusable(true);
                                    edittxt.setError("Invalid " + widget.getFieldDisplayName());
                                } else {

                                    formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(),false,false);
                                }
                            } else {
                                widget.setTempValue(edittxt.getText().toString());
                            }
                        } else {
                            widget.setTempValue(edittxt.getText().toString());
                        }
                    }
                    break;

                case "DropDown":
                    // A mandatory empty selection puts the error on the TextView of the shown
                    // item, falling back to a toast when no item view exists. getSelectedItem
                    // needs the adapter to hold at least one item.
                    Spinner spinner = (Spinner) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    if (widget.isMandatory() && (spinner.getSelectedItem().toString().length() == 0) && widget.isActive()) {
                        incompleteValue = true;
                        if (spinner.getSelectedView() != null) {
                            TextView errorText = (TextView) spinner.getSelectedView();
                            errorText.setError(getString(R.string.radio_option_cannot_be_empty) +" "+ widget.getFieldDisplayName());
                        }else {

                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) +" "+ widget.getFieldDisplayName(),false,saveButtonClicked);
                        }

                        break;
                    }
                    widget.setTempValue(spinner.getSelectedItem().toString());
                    break;

                case "Date":
                    // Date values join the date and time texts with one space, giving "<date>
                    // <time>". Only the date text is tested for emptiness, and the widget's active
                    // flag is not consulted.
                    DateTimeItemView dateTimeItemView = (DateTimeItemView) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    TextView dateTxt = (TextView) dateTimeItemView.findViewById(R.id.datetv);
                    TextView timeTxt = (TextView) dateTimeItemView.findViewById(R.id.timetv);
                    String dateTime = (dateTxt != null ? dateTxt.getText().toString() : null) + " " + (timeTxt!=null?timeTxt.getText().toString():null);
                    if (widget.isMandatory() && TextUtils.isEmpty(dateTxt != null ? dateTxt.getText().toString().trim() : null)) {
                        incompleteValue = true;

                        formUtil.showToastMessage(widget.getFieldDisplayName()+" "+getString(R.string.cannot_be_empty),false,saveButtonClicked);

                        break;
                    }
                    widget.setTempValue(dateTime);
                    break;

                case "Radio":
                    // The selected button is looked up by the group's checked id. With nothing
                    // checked it is not found, radioValue stays null, and a mandatory active group
                    // counts as incomplete.
                    RadioGroup radioGroup = (RadioGroup) containerLLView.findViewWithTag(widget.getWidgetOrder());
                    RadioButton selectedRadio = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    String radioValue = selectedRadio != null ? selectedRadio.getText().toString() : null;

                    if (widget.isMandatory() && TextUtils.isEmpty(radioValue) && widget.isActive()) {
                        incompleteValue = true;

                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) +" "+ widget.getFieldDisplayName(),false,saveButtonClicked);

                        // The inline error is set on this group's child with id 101, in addition
                        // to the toast shown in both modes.
                        if (isToSubmitForm) {
                            RadioButton errorText = (RadioButton) radioGroup.findViewById(101);
                            errorText.setError(getString(R.string.radio_option_cannot_be_empty) +" "+ widget.getFieldDisplayName());
                        }
                        break;
                    }
                    widget.setTempValue(radioValue);
                    break;

                case "Checkbox":
                    // Each option's checkbox is found by the tag "<option>_<order>", for example
                    // "Yes_4", and the checked labels are stored as a list. An empty mandatory
                    // group counts as invalid rather than incomplete, and only when submitting, so
                    // in the save-only call it never blocks.
                    ArrayList<String> container = widget.getWidgetValuesArray();
                    boolean isAnyCheckBoxChecked = false;
                    String str;
                    ArrayList<String> selectedTypes = new ArrayList<>();
                    for (String value : container) {
                        CheckBox checkBox = (CheckBox) containerLLView.findViewWithTag(value + "_" + widget.getWidgetOrder());

                        if (checkBox != null && checkBox.isChecked()) {
                            isAnyCheckBoxChecked = true;
                            str = checkBox.getText().toString();
                            selectedTypes.add(str);
                        }
                    }
                    if (isAnyCheckBoxChecked) {
                        widget.setTempValues(selectedTypes);
                    } else if (isToSubmitForm && widget.isMandatory() && widget.isActive()) {
                        invalidValue = true;
                        str = getString(R.string.checkbox_error) + " : " + widget.getFieldDisplayName();
                        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // The mode checks run after every widget. In lenient mode, an empty mandatory field
            // followed by a bad phone number ends as INVALID, while empty fields alone end as
            // INCOMPLETE_AND_SAVED.
            if (saveButtonClicked && invalidValue) {
                result = FormStatus.INVALID;
                break;
            }
            if (!saveButtonClicked && (invalidValue || incompleteValue)) {
                result = FormStatus.INVALID;
                break;
            }
            if (saveButtonClicked && !invalidValue && incompleteValue) {
                result = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }

        return result;
    }


    /**
     * Second step of saving, after the draft string is stored. On page 2 it just returns to page
     * 1. Otherwise it validates leniently with toasts, and only a fully valid page is saved
     * through the controller; INCOMPLETE_AND_SAVED gets the incomplete toast and saves nothing
     * here.
     */
    private void handleSaveButtonClick() {

        if(currentForm == 2){

            showForm1();
            return;
        }

        FormStatus formStatus = handleFormValidation(true, false);
        if (formStatus == FormStatus.VALID_AND_SAVED) {

            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);

            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            // Disabling save stops repeated saves during the one-second delay before the activity
            // finishes.
            saveButton.setEnabled(false);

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
     * Resets to page 1, sets button visibility, loads the template for the form type and rebuilds
     * the widget views. Widgets are sorted by FormWidget's natural ordering before the views are
     * created, so creation, validation and flattening all follow one order.
     */
    private void showForm1() {
        currentForm = 1;
        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();

        scrollView.fullScroll(View.FOCUS_UP);
        prevButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        if(!isFormsOnly) {
            submitButton.setVisibility(View.VISIBLE);
        }else{
            submitButton.setVisibility(View.GONE);
        }
        nextButton.setVisibility(View.GONE);

        // A null template leaves mTemplateBean null and mFormWidgetList as it was, and only a
        // toast reports it.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);

        if (mTemplateBean != null) {
            mFormWidgetList = mTemplateBean.getWidgets();

            info.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.infoAlertDialog(JPCFormActivity.this, mTemplateBean.getFormInfo());
                }
            });

            // Option values are loaded into the widgets before they are sorted and before the
            // views are built from them.
            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            TextView formName = (TextView) findViewById(R.id.form_template_name_tv);
            formName.setText(mTemplateBean.getTemplateName());
            Collections.sort(mFormWidgetList);
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
            // The page is expected to contain a spinner tagged 2 and a radio group tagged 3 with
            // option buttons 101 to 104. The spinner's selection decides whether those four
            // buttons can be clicked.
            final Spinner dropDownOption = (Spinner) containerLLView.findViewWithTag(2);
            final RadioGroup satisfaction = (RadioGroup) containerLLView.findViewWithTag(3);
            final RadioButton excellent = (RadioButton) satisfaction.findViewById(101);
            final RadioButton good = (RadioButton) satisfaction.findViewById(102);
            final RadioButton average = (RadioButton) satisfaction.findViewById(103);
            final RadioButton poor = (RadioButton) satisfaction.findViewById(104);

            // Each selection turns the shown item black. An empty item text makes the four radio
            // buttons unclickable, and any other text makes them clickable again; a button already
            // checked stays checked.
            dropDownOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> view, View view1, int i, long l) {
                    ((TextView) view.getChildAt(0)).setTextColor(Color.BLACK);

                    if (TextUtils.isEmpty(((TextView) view.getChildAt(0)).getText().toString()))
                    {

                        excellent.setClickable(false);
                        good.setClickable(false);
                        average.setClickable(false);
                        poor.setClickable(false);


                    }
                    else{
                        excellent.setClickable(true);
                        good.setClickable(true);
                        average.setClickable(true);
                        poor.setClickable(true);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // The scroll view is emptied first because a ScrollView may hold only one direct
            // child.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Follows the same rule as the close icon. super is not called, so leaving the screen always
     * goes through the controller's backButtonClick or its exit warning.
     */
    @Override
    public void onBackPressed() {
        if (formUtil.isCurrentPageSaved()){
            formUtil.backButtonClick();
        }else {
            formUtil.showExitWarning();
        }

    }

    /**
     * Handles server replies by event code after the base class has seen them. Case 143 reads back
     * the ImageUploadRequest that the 142 branch sends through baseEngObj.
     */
    @Override
    public void handleEvent(int evCode, Object result) {

        Log.d("JIOFORMSDATA","enter handle ev " );
        super.handleEvent(evCode, result);
        try {

            // A null result dismisses the progress dialog and ends here; every other path treats
            // result as an ApiPacket.
            if (result == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
                return;
            }

            // Any exception thrown below, including a failed cast, is caught at the end, where the
            // progress dialog is dismissed and the trace printed.
            showNetworkSlowMessage(((ApiPacket) result).requestTime);
            checkAppUpdatedVersion(this, (ApiPacket) result);

            switch (evCode) {

                case 9:
                    dismissProgressDialogue();
                    ReminderValidityResponse checkoutStatusBean = (ReminderValidityResponse) ((ApiPacket) result).respBean;
                    // Status 5050 asks for confirmation, showing the last stored coordinates and
                    // the stored employee id. Yes repeats the request through
                    // checkOutPlannedBeatWithPreviousData, and no only closes the dialog and
                    // leaves the form open.
                    if (checkoutStatusBean != null && checkoutStatusBean.getStatus() == 5050) {

                        final Dialog dialog = new Dialog(this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_sndchck);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(true);

                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Check in/out from ");
                        stringBuilder.append('"');
                        stringBuilder .append(SPref.getLastLatitude()).append(",").append(SPref.getLastLongitude());
                        stringBuilder .append('"');
                        stringBuilder .append(" \nby ");
                        stringBuilder .append(SPref.getString("EMPLOYEE_ID"));
                        stringBuilder .append("  \nis from outside JC/JP boundary. \n\n");
                        stringBuilder .append("For this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\n");
                        stringBuilder .append("Are you sure you want to continue  ?");


                        ((TextView) dialog.findViewById(R.id.msg)).setText(stringBuilder .toString());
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

                        // Any other status counts as done. Form data for the type is cleared, the
                        // reminder count rises by one when the reply marks it valid for a
                        // reminder, and the packet goes back to the caller with a refresh flag
                        // before backButtonClick.
                        AppUtil.clearFormData(feedbackFormType);

                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST",true);

                        Bundle bundle = new Bundle();
                        ApiPacket apiPacket = (ApiPacket) result;
                        checkoutStatusBean = (ReminderValidityResponse) apiPacket.respBean;
                        if (checkoutStatusBean != null && checkoutStatusBean.getResult() != null) {
                            if (checkoutStatusBean.getResult().getIsValidForReminder() == 1) {
                                int totalVisit = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                totalVisit++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", totalVisit);
                            }
                        }


                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", apiPacket);

                        intent.putExtras(bundle);
                        setResult(RESULT_OK,intent);

                        formUtil.backButtonClick();
                    }
                    break;

                case 22:
                    dismissProgressDialogue();
                    ApiPacket apiPacket = ((ApiPacket) result);
                    // Only respcode 100 is read. The location counts as not found when it is
                    // missing or when both coordinates are exactly 0; other codes go to
                    // checkResponse.
                    if (apiPacket.respcode == 100) {
                        LocationStatusResponse cancelResponseBean = (LocationStatusResponse) apiPacket.respBean;

                        if (cancelResponseBean != null && cancelResponseBean.getResult() != null) {
                            if (cancelResponseBean.getResult().getLocation() != null) {
                                GeoLocation location = cancelResponseBean.getResult().getLocation();
                                double lat = location.getLat();
                                double lon = location.getLng();
                                if (lat == 0 && lon == 0) {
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
                        checkResponse(apiPacket.respcode, "", false);
                    }
                    break;

                // The widget restore below runs for every response code and status.
                // PLANNED_DETAILS has no branch there, so its list stays as it is. The progress
                // dialog is not dismissed on entry to this case.
                case 142:
                    apiPacket = (ApiPacket) result;

                    // Restore the widgets saved before the check-out request
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "LEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName()+currentForm+"_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    }
                    mTemplateBean.setWidgets(mFormWidgetList);

                    // Each branch below dismisses the progress dialog itself, except the 5050
                    // dialog and the image branch when addEngineRequest returns 101.
                    if (apiPacket.respcode == 100) {
                        ReminderResponse selfCheckoutBean = (ReminderResponse) apiPacket.respBean;
                        // On 5001, the counter for the form type is updated, the reply's report id
                        // keys the image lookup, and the reminder count rises by one when the
                        // reply is valid for a reminder.
                        if (selfCheckoutBean.getStatus() == 5001) {

                            Log.d("JIOFORMSDATA","else self checkout ");

                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);

                            int generatedReportId = selfCheckoutBean.getResult().getReportId();

                            if (selfCheckoutBean.getResult().getIsValidForReminder() == 1) {
                                int totalVisit = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                totalVisit++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", totalVisit);
                            }

                            // The upload request is filled only when an image with a path is found
                            // for this report; its stream is the file's Base64 content.
                            ImageUploadRequest requestBean = new ImageUploadRequest();
                            requestBean.setReportId(generatedReportId);


                            BeatImage imageData = null;

                            String imagePath = null;

                            // Each type passes its own numeric code and an entity id taken from
                            // poB or placeX to both the flag update and the image lookup, using
                            // the same code in both calls, and then blanks its stored entity
                            // details. LOCATION_DETAILS uses an empty id.
                            if (feedbackFormType == "CHANNEL_DETAILS"){

                                formUtil.updateCheckInOutCompletedFlagImageTable(3,generatedReportId,poB.getPartnerPrmId());

                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");

                                imageData = formUtil.getSelfReportInImageBean(generatedReportId, poB.getPartnerPrmId(), 3);
                                if (imageData != null && imageData.getImagePath() != null) {
                                    imagePath = imageData.getImagePath();
                                    requestBean.setImageNote(imageData.getNote());
                                    requestBean.setLocalImagePath(imageData.getImagePath());
                                    requestBean.setImageType(imageData.getImageType());
                                    requestBean.setImageStream(AppUtil.createBase64FromFile(imageData.getImagePath()));
                                }
                            }else if (feedbackFormType == "OFFICE_DETAILS"){

                                formUtil.updateCheckInOutCompletedFlagImageTable(5,generatedReportId,poB.getPartnerPrmId());

                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");

                                imageData = formUtil.getSelfReportInImageBean(generatedReportId, poB.getPartnerPrmId(), 5);
                                if (imageData != null && imageData.getImagePath() != null) {
                                    imagePath = imageData.getImagePath();
                                    requestBean.setImageNote(imageData.getNote());
                                    requestBean.setLocalImagePath(imageData.getImagePath());
                                    requestBean.setImageType(imageData.getImageType());
                                    requestBean.setImageStream(AppUtil.createBase64FromFile(imageData.getImagePath()));
                                }
                            }else if (feedbackFormType == "BUILDING_DETAILS"){

                                formUtil.updateCheckInOutCompletedFlagImageTable(7,generatedReportId,poB.getPartnerPrmId());

                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");

                                imageData = formUtil.getSelfReportInImageBean(generatedReportId, poB.getPartnerPrmId(), 7);
                                if (imageData != null && imageData.getImagePath() != null) {
                                    imagePath = imageData.getImagePath();
                                    requestBean.setImageNote(imageData.getNote());
                                    requestBean.setLocalImagePath(imageData.getImagePath());
                                    requestBean.setImageType(imageData.getImageType());
                                    requestBean.setImageStream(AppUtil.createBase64FromFile(imageData.getImagePath()));
                                }
                            }else if (feedbackFormType == "LEAD_DETAILS"){

                                formUtil.updateCheckInOutCompletedFlagImageTable(6,generatedReportId,poB.getPartnerPrmId());

                                SPref.setPobObjectDetails("LEAD_DETAILS", "");

                                imageData = formUtil.getSelfReportInImageBean(generatedReportId, poB.getPartnerPrmId(), 6);
                                if (imageData != null && imageData.getImagePath() != null) {
                                    imagePath = imageData.getImagePath();
                                    requestBean.setImageNote(imageData.getNote());
                                    requestBean.setLocalImagePath(imageData.getImagePath());
                                    requestBean.setImageType(imageData.getImageType());
                                    requestBean.setImageStream(AppUtil.createBase64FromFile(imageData.getImagePath()));
                                }
                            }else if (feedbackFormType == "FTTXLEAD_DETAILS"){

                                formUtil.updateCheckInOutCompletedFlagImageTable(9,generatedReportId,poB.getPartnerPrmId());

                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");

                                imageData = formUtil.getSelfReportInImageBean(generatedReportId, poB.getPartnerPrmId(), 9);
                                if (imageData != null && imageData.getImagePath() != null) {
                                    imagePath = imageData.getImagePath();
                                    requestBean.setImageNote(imageData.getNote());
                                    requestBean.setLocalImagePath(imageData.getImagePath());
                                    requestBean.setImageType(imageData.getImageType());
                                    requestBean.setImageStream(AppUtil.createBase64FromFile(imageData.getImagePath()));
                                }
                            }else if (feedbackFormType == "PLACE_DETAILS"){

                                formUtil.updateCheckInOutCompletedFlagImageTable(2,generatedReportId,placeX.getPlace_id());

                                SPref.setPobObjectDetails("PLACE_DETAILS", "");

                                imageData = formUtil.getSelfReportInImageBean(generatedReportId, placeX.getPlace_id(), 2);
                                if (imageData != null && imageData.getImagePath() != null) {
                                    imagePath = imageData.getImagePath();
                                    requestBean.setImageNote(imageData.getNote());
                                    requestBean.setLocalImagePath(imageData.getImagePath());
                                    requestBean.setImageType(imageData.getImageType());
                                    requestBean.setImageStream(AppUtil.createBase64FromFile(imageData.getImagePath()));
                                }
                            }else if (feedbackFormType == "LOCATION_DETAILS"){

                                formUtil.updateCheckInOutCompletedFlagImageTable(8,generatedReportId,"");

                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");

                                imageData = formUtil.getSelfReportInImageBean(generatedReportId, "", 8);
                                if (imageData != null && imageData.getImagePath() != null) {
                                    imagePath = imageData.getImagePath();
                                    requestBean.setImageNote(imageData.getNote());
                                    requestBean.setLocalImagePath(imageData.getImagePath());
                                    requestBean.setImageType(imageData.getImageType());
                                    requestBean.setImageStream(AppUtil.createBase64FromFile(imageData.getImagePath()));
                                }
                            }

                            // With an image, event 143 is queued and the form closes only when
                            // that reply succeeds. Without one, the caller gets a refresh result
                            // and backButtonClick runs at once.
                            if (!TextUtils.isEmpty(imagePath)) {

                                if (baseEngObj.addEngineRequest(143, requestBean) != 101) {
                                    dismissProgressDialogue();
                                }

                                Log.d("JIOFORMSDATA","enter checkout success");
                                CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);

                            } else {
                                Log.d("JIOFORMSDATA","enter else ");
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);

                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST",true);
                                setResult(RESULT_OK,intent);

                                formUtil.backButtonClick();
                            }
                        } else if (selfCheckoutBean.getStatus() == 5050) {

                            // Same confirmation as for event 9, but yes resends through
                            // checkOutSelfBeatWithPreviousData.
                            final Dialog dialog = new Dialog(this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);

                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("Check in/out from ");
                            stringBuilder.append('"');
                            stringBuilder.append(SPref.getLastLatitude()).append(",").append(SPref.getLastLongitude());
                            stringBuilder.append('"');
                            stringBuilder .append(" \nby ");
                            stringBuilder .append(SPref.getString("EMPLOYEE_ID"));
                            stringBuilder .append("  \nis from outside JC/JP boundary. \n\n");
                            stringBuilder .append("For this check in/out\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\n");
                            stringBuilder .append("Are you sure you want to continue  ?");


                            ((TextView) dialog.findViewById(R.id.msg)).setText(stringBuilder.toString());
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

                        } else if (selfCheckoutBean.getStatus() == 5023
                                || selfCheckoutBean.getStatus() == 5022) {
                            // Statuses 5022 and 5023 show the session-timeout dialog. 5007 shows a
                            // fixed failure text, and any other status shows the server's message.
                            dismissProgressDialogue();
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout), new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) v.getTag();
                                                // Logout runs before the dialog is dismissed, and
                                                // only when the button carries the dialog as its
                                                // tag.
                                                AppUtil.logoutActivity(JPCFormActivity.this, false);
                                                dialog.dismiss();
                                            }
                                        }
                                    }, null, true
                            );
                        } else if (selfCheckoutBean.getStatus() == 5007) {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, selfCheckoutBean.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                    break;

                // Reply to the image upload queued from event 142. The report id is read back from
                // the request bean, and the stored image record for that report is deleted only on
                // 5001.
                case 143:
                    dismissProgressDialogue();
                    apiPacket = (ApiPacket) result;
                    if (apiPacket.respcode == 100) {
                        // The reply bean is cast to StringResultResponse and read through the
                        // ApiResponse type for its status and message.
                        ApiResponse selfCheckoutImageBean = (StringResultResponse) apiPacket.respBean;
                        if (selfCheckoutImageBean.getStatus() == 5001) {
                            int reportId = ((ImageUploadRequest) apiPacket.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);

                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST",true);
                            setResult(RESULT_OK,intent);

                            formUtil.backButtonClick();
                        } else if (selfCheckoutImageBean.getStatus() == 5022
                                || selfCheckoutImageBean.getStatus() == 5023) {
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout), new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                                Dialog dialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(JPCFormActivity.this, false);
                                                dialog.dismiss();
                                            }
                                        }
                                    }, null, true
                            );
                        } else {
                            CustomToast.showToast(this, selfCheckoutImageBean.getMessage());
                        }
                    }
                    // A response code other than 100 ends here with nothing done beyond the
                    // dismissal at the top of this case.
                    break;

                // Unlisted event codes only dismiss the progress dialog.
                default:
                    dismissProgressDialogue();
                    break;

            }
        } catch (Exception ex) {
            dismissProgressDialogue();
            ex.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * After the base class teardown, drops the factory reference and empties and releases the
     * widget list.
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

    /**
     * Fetches the UI state machine singleton only when the inherited field is still null, and only
     * then makes this activity its current one. The soft keyboard is hidden on every resume.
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
     * Shows an error dialog with errMsg. With btnNo 1, its button rebuilds the container, reloads
     * page 1 and reruns validation in lenient mode with inline errors, ignoring the returned
     * status.
     */
    private void showIncompleteFormErrorMessage(String errMsg, final int btnNo) {
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                errMsg, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                            Dialog dialog = (Dialog) view.getTag();
                            dialog.dismiss();
                            if (btnNo == 1) {
                                reCreateContainerLL();
                                showForm1();
                                handleFormValidation(true, true);

                            }
                        }
                    }
                }, null, true
        );
    }
}
