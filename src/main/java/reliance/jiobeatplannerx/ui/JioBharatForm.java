/*
 * Collects one visit form that carries a video, checks it, uploads the video and then sends a
 * check-out request that carries the form's values as a comment. onCreate works out the form type
 * and the visited entity from the first matching intent extra and builds a FeedbackFormController.
 * showForm then renders the template's widgets and prefills them from an earlier check-out
 * comment. Submit validates the page and passes the video through compressVideo, CompressVideoTask
 * and uploadVideo; a successful upload calls handleSubmitButtonClick, which merges the saved
 * pages, builds the comment and checks out. Server replies come back through handleEvent by
 * request code, and the steps share feedbackFormType, mFormWidgetList, mImageCaptureUri and path.
 */
package reliance.jiobeatplannerx.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;

import app.config.AppConstants;
import app.config.FormStatus;
import app.config.StorageType;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList.FormData2;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.UploadResponse;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse.FormTemplate;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.interfaces.DataCallback;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FilePathUtils;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.VideoPickerView;

/**
 * Inherited members used throughout, such as baseEngObj, statMachineObj, mResources, cnnSansThin,
 * checkResponse and dismissProgressDialogue, come from the BaseActivity hierarchy rather than
 * being declared here.
 */
public class JioBharatForm extends BaseActivity {

    private final String TAG = JioBharatForm.class.getSimpleName();
    /**
     * URI of the video to upload. A gallery pick in onActivityResult sets it, and so does
     * takeVideo before the camera opens. CompressVideoTask swaps it for the compressed file's URI
     * when compression produced a file over 1 KB. The VideoPicker check in handleFormValidation
     * only tests that it is non-null.
     */
    private Uri mImageCaptureUri = null;

    ScrollView scrollView;
    LinearLayout containerLLView;
    LinearLayout form_template_save_submit_ll;
    private Button saveButton, submitButton, prevButton, nextButton;
    private DynamicUiFactory mGenerateDynUIObj = null;
    private FormTemplate mTemplateBean = null;
    TextView note;
    TextView info = null;
    TextView close = null;
    /**
     * isFromEdit is passed through to saveFormData. isFormsOnly hides the submit button in
     * showForm.
     */
    boolean isFromEdit = false, isFormsOnly = false;
    /**
     * Widgets of the page on screen, in sorted order. handleSubmitButtonClick temporarily fills
     * this list with the widgets of every page. The 142 branch of handleEvent and the
     * post-check-out step then restore the current page from preferences. Position 4 is read as
     * the video widget.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;
    /**
     * Compression mode, read in showForm from the third entry of the video widget's values. 0
     * uploads the file as is, 1 compresses only when the size check fails, and any other value
     * always compresses. The default 2 applies until showForm overwrites it.
     */
    int compression = 2;
    boolean isFirstTime = true;

    FormData2 formObj;
    /**
     * Page number of the form on screen, counting from 1. onCreate starts at 1, and the
     * incomplete-page dialog can move it to another page. It is part of every page's preference
     * key, so changing it changes which stored template is read and written.
     */
    int formIndex;
    FeedbackFormController formUtil;
    String feedbackFormType;
    TextView detailsHeading_tv;

    /**
     * onCreate sets only one of poB, storeInfo, placeX and locationX, chosen by which extra is
     * present. storeInfo is used for planned visits, placeX for places and locationX for
     * locations; every other form type uses poB.
     */
    PlannerStore poB;
    BeatStore storeInfo;
    LinearLayout flat_ll;
    EditText name, mobileNumber,locationName, videoDescription;
    StoreVisitRecord locationX;
    PlaceResult placeX;
    /**
     * checkOutSelfBeat sets this for 1000 ms after each request, so a second call within that
     * second sends nothing.
     */
    boolean isRequestSent = false;
    /**
     * Status label of the video picker. showForm captures it so that onActivityResult can mark a
     * gallery pick as selected.
     */
    TextView uploadStatus;
    /**
     * path is the file path of the video to upload, resolved from mImageCaptureUri. After a
     * compression that produces a file over 1 KB it is replaced by compressedPath. validateVideo,
     * compressVideo and CompressVideoTask all read it.
     */
    String path;
    String compressedPath;

    /**
     * Reads the form type and the visited entity from the intent, then builds the controller that
     * loads templates and performs saving and check-out. If the UI factory fails to initialise,
     * the method returns before initCreate runs, so no views are bound and no listeners are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);

        mGenerateDynUIObj = DynamicUiFactory.getInstance();

        if (!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }

        // The extras are tested in this fixed order and only the first non-null one is used.
        // feedbackFormType gets the same literal as the key. Later code compares it with ==
        // against the same literals, which matches only because Java interns string literals, so
        // the field must be assigned from these literals. If no extra is present, feedbackFormType
        // stays null.
        if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";

        }else if (getIntent().getSerializableExtra("OFFICE_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";

        } else if (getIntent().getSerializableExtra("BUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType = "BUILDING_DETAILS";

        } else if (getIntent().getSerializableExtra("PLANNED_DETAILS") != null) {
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";

        } else  if (getIntent().getSerializableExtra("PLACE_DETAILS") != null) {
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";

        } else if (getIntent().getSerializableExtra("LOCATION_DETAILS") != null) {
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";

        }else if (getIntent().getSerializableExtra("LEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";

        } else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";

        } else if (getIntent().getSerializableExtra("JIOPOI_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPOI_DETAILS");
            feedbackFormType = "JIOPOI_DETAILS";

        } else if (getIntent().getSerializableExtra("JIOPRIME_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("JIOPRIME_DETAILS");
            feedbackFormType = "JIOPRIME_DETAILS";

        } else if (getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS");
            feedbackFormType = "ENTERPRISEBUILDING_DETAILS";

        } else if (getIntent().getSerializableExtra("AJIO_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("AJIO_DETAILS");
            feedbackFormType = "AJIO_DETAILS";

        }  else if (getIntent().getSerializableExtra("RVF_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("RVF_DETAILS");
            feedbackFormType = "RVF_DETAILS";

        } else if (getIntent().getSerializableExtra("TRENDS_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("TRENDS_DETAILS");
            feedbackFormType = "TRENDS_DETAILS";

        }

        // formIndex always starts at page 1. FORM_OBJECT supplies the page count, the form name
        // used in preference keys and the display name sent with the comment.
        formObj = (FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
        // Any exception from the controller's constructor ends the activity with an error toast,
        // so initCreate only runs with a usable formUtil.
        try {
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, formIndex, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(JioBharatForm.this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initCreate();
    }

    /**
     * Builds the vertical container for the generated widgets, binds the fixed buttons and icons,
     * renders the first page and wires the submit and close actions. showForm must run after the
     * buttons are bound, because it sets their visibility and text.
     */
    private void initCreate() {

        scrollView = findViewById(R.id.form_template_container_sv);
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(layoutParams);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext().getResources().getColor(R.color.alert_white_bg));

        saveButton = findViewById(R.id.save_form_template_button);
        submitButton = findViewById(R.id.submit_form_template_button);
        prevButton = findViewById(R.id.prev_form_template_button);
        nextButton = findViewById(R.id.next_form_template_button);
        note = findViewById(R.id.note1);
        form_template_save_submit_ll = findViewById(R.id.form_template_save_submit_ll);
        info = findViewById(R.id.info);
        // info and close are glyphs from the icon font, so their typeface is set before their text
        // and size.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);
        close = findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);

        showForm();


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit needs a loaded template; without one it shows only a toast and stops.
                if (mTemplateBean == null) {
                    formUtil.showToastMessage(getString(R.string.template_not_available), false);
                    return;
                }
                // Validation runs in submit mode (isPass false, isSubmit true), so the first
                // missing or invalid field stops the check and shows an inline error. Only a fully
                // valid page starts the video pipeline. That pipeline runs compressVideo, then
                // uploadVideo, whose success callback calls handleSubmitButtonClick to check out.
                FormStatus formStatus = handleFormValidation(false, true);
                mTemplateBean.setStatus(formStatus);

                if (formStatus == FormStatus.VALID_AND_SAVED) {
                    compressVideo();
                }
            }
        });

        // The paging buttons stay hidden here, and showForm hides them again on every render.
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving a saved page goes straight back. An unsaved page first shows the
                // controller's exit warning.
                if (formUtil.isCurrentPageSaved()) {
                    formUtil.backButtonClick();
                } else {
                    formUtil.showExitWarning();
                }
            }
        });
    }

    /**
     * Renders the page at formIndex. It clears the container, loads the page's template from the
     * controller, prefills values from an earlier check-out comment and generates the widget
     * views. On page 1 it also binds the fixed text fields and the video picker. If the controller
     * returns no template, a toast is shown and the container is left empty.
     */
    private void showForm() {

        containerLLView.removeAllViewsInLayout();
        containerLLView.invalidate();
        scrollView.fullScroll(View.FOCUS_UP);
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        // Submit is shown unless the activity was opened for forms only.
        submitButton.setText("Submit");
        if (!isFormsOnly) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
        }

        // mTemplateBean is replaced on each render and mFormWidgetList is taken from it, so after
        // showForm both describe the page on screen.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {

            mFormWidgetList = mTemplateBean.getWidgets();
            // Prefills from a previous check-out comment shaped like "Field=value|Field=value".
            // For each widget, the first occurrence of its display name anywhere in the comment is
            // located and the text from there on is searched. The value runs from the first '=' to
            // the first '|', or to the end when no '|' follows. For example, with
            // "Place=Market|Desc=Shop front", Place gets "Market" and Desc gets "Shop front".
            if (poB != null && poB.getCheckedoutcomment() != null && !poB.getCheckedoutcomment().equals("")) {
                String checkComment = poB.getCheckedoutcomment();
                for (int i = 0; i < mFormWidgetList.size(); i++) {
                    Log.d("jiobharatVideo", mFormWidgetList.get(i).getFieldDisplayName() + "  " + mFormWidgetList.get(i).getTempValue());
                    if (checkComment.contains(mFormWidgetList.get(i).getFieldDisplayName())) {
                        String comment = checkComment.substring(checkComment.indexOf(mFormWidgetList.get(i).getFieldDisplayName()));
                        if (comment.contains("|") && comment.contains("=")) {
                            // Checkbox values are split on commas into a list, so "A,B" prefills
                            // two ticked options. Every other widget type gets the raw string.
                            if (mFormWidgetList.get(i).getWidgetType().equals("Checkbox")) {
                                String value = comment.substring(comment.indexOf('=') + 1, comment.indexOf('|'));
                                String[] val = value.split(",");
                                ArrayList<String> values = new ArrayList<>();
                                for (int j = 0; j < val.length; j++) {
                                    values.add(val[j]);
                                }
                                mFormWidgetList.get(i).setTempValues(values);
                            } else {
                                mFormWidgetList.get(i).setTempValue(comment.substring(comment.indexOf('=') + 1, comment.indexOf('|')));
                            }
                        }
                        // This branch covers the last field, which has no trailing '|'. The two
                        // conditions exclude each other, so at most one assignment happens per
                        // widget.
                        if (comment.contains("=") && !comment.contains("|")) {
                            if (mFormWidgetList.get(i).getWidgetType().equals("Checkbox")) {
                                String value = comment.substring(comment.indexOf('=') + 1, comment.length());
                                String[] val = value.split(",");
                                ArrayList<String> values = new ArrayList<>();
                                for (int j = 0; j < val.length; j++) {
                                    values.add(val[j]);
                                }
                                mFormWidgetList.get(i).setTempValues(values);
                            } else {
                                mFormWidgetList.get(i).setTempValue(comment.substring(comment.indexOf('=') + 1, comment.length()));
                            }
                        }
                    }
                }
            }

            // The info icon shows the template's info text. The listener reads mTemplateBean when
            // clicked, so it always shows the page rendered last.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AppUtil.infoAlertDialog(JioBharatForm.this, mTemplateBean.getFormInfo());
                }
            });

            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            String templateName = mTemplateBean.getTemplateName();
            TextView templateNameTV = findViewById(R.id.form_template_name_tv);
            templateNameTV.setText(templateName);

            // Widgets are sorted by FormWidget's natural ordering before their views are created.
            // The list positions 0 to 4 used below therefore refer to the sorted list.
            Collections.sort(mFormWidgetList);

            // The lookups below expect the generated inputs to carry Integer tags 1 to 5 and the
            // labels to carry tags "tv_1" to "tv_5". handleFormValidation finds inputs by the same
            // Integer widget-order tags.
            formUtil.createDynamicWidget(containerLLView, mFormWidgetList);

            // Page 1 has a fixed layout: text fields tagged 1 to 4, of which the third is the
            // location name and the fourth the video description, and a video picker tagged 5. The
            // video widget sits at list position 4. The casts and the index lookups here need at
            // least five widgets of these view types.
            if (formIndex == 1) {
                name = (EditText) containerLLView.findViewWithTag(1);
                mobileNumber = (EditText) containerLLView.findViewWithTag(2);
                locationName =  (EditText) containerLLView.findViewWithTag(3);
                videoDescription = (EditText) containerLLView.findViewWithTag(4);
                // The description field is drawn in grey with the thin typeface provided by the
                // base activity.
                videoDescription.setTextColor(Color.GRAY);
                videoDescription.setTypeface(cnnSansThin);
                // A mandatory widget gets " *" appended to its label text. Each render recreates
                // the views, so the marker is added to a fresh label every time.
                if(mFormWidgetList.get(0).isMandatory()) {
                    ((TextView)containerLLView.findViewWithTag("tv_1")).setText(((TextView)containerLLView.findViewWithTag("tv_1")).getText()+" *");
                }
                if(mFormWidgetList.get(1).isMandatory()) {
                    ((TextView)containerLLView.findViewWithTag("tv_2")).setText(((TextView)containerLLView.findViewWithTag("tv_2")).getText()+" *");
                }
                if(mFormWidgetList.get(2).isMandatory()) {
                    ((TextView)containerLLView.findViewWithTag("tv_3")).setText(((TextView)containerLLView.findViewWithTag("tv_3")).getText()+" *");
                }
                if(mFormWidgetList.get(3).isMandatory()) {
                    ((TextView)containerLLView.findViewWithTag("tv_4")).setText(((TextView)containerLLView.findViewWithTag("tv_4")).getText()+" *");
                }
                if(mFormWidgetList.get(4).isMandatory()) {
                    ((TextView)containerLLView.findViewWithTag("tv_5")).setText(((TextView)containerLLView.findViewWithTag("tv_5")).getText()+" *");
                }


                VideoPickerView videoPickerView = (VideoPickerView) containerLLView.findViewWithTag(5);
                TextView chooseFile = videoPickerView.findViewById(R.id.chooseFile);
                TextView uploadStatus = videoPickerView.findViewById(R.id.uploadStatus);
                TextView note1 = videoPickerView.findViewById(R.id.note1);
                // Kept in the field so that onActivityResult can update this label after a gallery
                // pick.
                this.uploadStatus = uploadStatus;

                // A prefilled temp value, such as an upload URL from an earlier comment, marks the
                // file as already selected.
                if(mFormWidgetList.get(4).getTempValue()==null || mFormWidgetList.get(4).getTempValue().equals("")) {
                    uploadStatus.setText("No File Selected");
                    uploadStatus.setTextColor(getResources().getColor(R.color.light_grey));
                } else {
                    uploadStatus.setText("File Selected");
                    uploadStatus.setTextColor(getResources().getColor(R.color.green_color));
                }

                // The video widget's values are a comma list of key:value pairs read by position:
                // the first gives the size limit, the second the duration limit and the third the
                // compression mode. For "a:10,b:30,c:1", size is "10", duration is "30" and
                // compression is 1. Fewer than three pairs, or a non-numeric third value, throws
                // here.
                String size = mFormWidgetList.get(4).getWidgetValues().split(",")[0].split(":")[1];
                String duration = mFormWidgetList.get(4).getWidgetValues().split(",")[1].split(":")[1];
                String note = mFormWidgetList.get(4).getHint();
                compression = Integer.parseInt(mFormWidgetList.get(4).getWidgetValues().split(",")[2].split(":")[1]);
                // The hint carries "<size>" and "<duration>" placeholders that are replaced with
                // the limits. With the values above, a hint "Max <size> MB, <duration> s" becomes
                // "Max 10 MB, 30 s".
                note = note.replace("<size>", size);
                note = note.replace("<duration>", duration);
                note1.setText(note);

                // Picking a video requires the location name and description fields to be filled
                // first. The gallery result returns to onActivityResult under PICK_FROM_GALLERY.
                chooseFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String placeName = locationName.getText().toString().trim();
                        String desc = videoDescription.getText().toString().trim();
                        if(placeName.equals("") || desc.equals("")) {
                            CustomToast.showToast(getApplicationContext(),"Kindly fill mandatory fields before selecting video");
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("video/*");
                            startActivityForResult(intent, AppConstants.PICK_FROM_GALLERY);
                        }
                    }
                });

            }

            // The container is attached again on each render, replacing whatever the scroll view
            // held before.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }

    }

    /**
     * Walks the page's widgets in list order, copies each entered value into the widget's temp
     * value and returns the page status. isPass selects save mode, where a missing mandatory field
     * only downgrades the status. isSubmit shows errors inline on the fields instead of as toasts.
     * The two flags are not reset between widgets, and the check after the switch can end the loop
     * at a failing widget, leaving later widgets' temp values untouched.
     */
    private FormStatus handleFormValidation(boolean isPass, boolean isSubmit) {

        FormStatus formStatus = FormStatus.VALID_AND_SAVED;
        // isValid turns false on invalid input, isCancelable turns true when a mandatory field is left incomplete
        boolean isCancelable = false;
        boolean isValid = true;

        for (FormWidget widget : mFormWidgetList) {

            String type = widget.getWidgetType();

            switch (type) {

                case "TextBox": {

                    try {
                        // Inputs are found by their Integer widget-order tag. A missing view or a
                        // view of another type throws, and the catch below only logs it, so that
                        // widget is left unchecked.
                        EditText editText = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());

                        // An inactive widget is never reported as empty. It still falls through to
                        // the format checks and has its text stored.
                        if (widget.isMandatory() && (editText.getText().toString().length() == 0 && widget.isActive())) {
                            isCancelable = true;
                            widget.setTempValue("");
                            if (isSubmit) {
                                editText.setFocusable(true);
                                editText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isPass);
                            }
                        } else {
                            // Email: a valid address is stored, and a blank optional field is
                            // stored as empty. Any other text marks the page invalid.
                            if (widget.getValidationType().equals("email")) {
                                boolean iVlid = AppUtil.isValidMail(editText.getText().toString());
                                if (!iVlid) {
                                    if (editText.getText().toString().trim().equals("") && !widget.isMandatory()) {
                                        widget.setTempValue(editText.getText().toString());
                                    } else {
                                        isValid = false;
                                        if (isSubmit) {
                                            editText.setFocusable(true);
                                            editText.setError(getString(R.string.invalid_email));
                                        } else {
                                            formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                        }
                                    }
                                } else {
                                    widget.setTempValue(editText.getText().toString());
                                }
                            } else {
                                // A phone number in a TextBox must be exactly 10 characters after
                                // trimming. Mandatory fields reject every other length, and
                                // optional fields also accept 0. For example, 9 digits fails in
                                // both cases, while an empty optional field stores "".
                                if (widget.getValidationType().equals("phone")){
                                    int phoneLen = editText.getText().toString().trim().length();
                                    if(widget.isMandatory() && (phoneLen > 10 || phoneLen < 10)) {
                                        isValid = false;
                                        if (isSubmit) {
                                            editText.setFocusable(true);
                                            editText.setError("Invalid "+widget.getFieldDisplayName());
                                        } else {
                                            formUtil.showToastMessage("Invalid "+widget.getFieldDisplayName(), false, false);
                                        }
                                    } else if(!widget.isMandatory() && (phoneLen != 0 && (phoneLen > 10 || phoneLen < 10))) {
                                        isValid = false;
                                        if (isSubmit) {
                                            editText.setFocusable(true);
                                            editText.setError("Invalid "+widget.getFieldDisplayName());
                                        } else {
                                            formUtil.showToastMessage("Invalid "+widget.getFieldDisplayName(), false, false);
                                        }
                                    } else {
                                        widget.setTempValue(editText.getText().toString());
                                    }
                                } else {
                                    widget.setTempValue(editText.getText().toString());
                                }
                            }

                        }
                    } catch (Exception e1) {
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e1, true);
                    }

                    break;
                }
                // Text areas are read only when they are mandatory and active; other text areas
                // keep the temp value they already had. Phone-typed areas accept 10 to 20
                // characters after trimming, so 9 fails and 20 passes.
                case "TextAreaBig": {

                    EditText editText = (EditText) containerLLView.findViewWithTag(widget.getWidgetOrder());

                    if (widget.isMandatory() && widget.isActive()) {
                        String texts = editText.getText().toString().trim();
                        if (texts.length() == 0) {
                            widget.setTempValue("");
                            isCancelable = true;
                            if (isSubmit) {
                                editText.setFocusable(true);
                                editText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isPass);
                            }
                        } else if (widget.getValidationType().equals("phone")) {
                            int phoneLen = texts.length();
                            if (phoneLen < 10 || phoneLen > 20) {
                                isValid = false;
                                if (isSubmit) {
                                    editText.setFocusable(true);
                                    editText.setError("Invalid " + widget.getFieldDisplayName());
                                } else {
                                    formUtil.showToastMessage("Invalid " + widget.getFieldDisplayName(), false, false);
                                }
                            } else {
                                widget.setTempValue(editText.getText().toString());
                            }
                        } else {
                            widget.setTempValue(editText.getText().toString());
                        }
                    }
                    break;
                }
                // A drop-down counts as empty when the text of its selected item is empty. The
                // error goes on the selected view when the spinner has one, and otherwise into a
                // toast.
                case "DropDown": {

                    Spinner spinner = containerLLView.findViewWithTag(widget.getWidgetOrder());

                    if (widget.isMandatory() && (spinner.getSelectedItem().toString().length() == 0 && widget.isActive())) {
                        isCancelable = true;
                        if (spinner.getSelectedView() != null) {
                            ((TextView) spinner.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName());
                        } else {
                            formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName(), false, isPass);
                        }

                    } else {
                        widget.setTempValue(spinner.getSelectedItem().toString());
                    }
                    break;
                }
                // With no button checked, getCheckedRadioButtonId gives -1, so findViewById
                // returns null and rbText stays null, which counts as empty. For an optional group
                // that null is stored as the temp value.
                case "Radio": {

                    RadioGroup radioGroup = containerLLView.findViewWithTag(widget.getWidgetOrder());
                    int radioType = radioGroup.getCheckedRadioButtonId();
                    RadioButton rb = (RadioButton) radioGroup.findViewById(radioType);
                    String rbText = (rb != null ? rb.getText().toString() : null);

                    if (widget.isMandatory() && TextUtils.isEmpty(rbText) && widget.isActive()) {
                        isCancelable = true;
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName(), false, isPass);
                        if (isSubmit) {
                            RadioButton mRadioButton = radioGroup.findViewById(101);
                            mRadioButton.setError(getString(R.string.radio_option_cannot_be_empty) + " " + widget.getFieldDisplayName());
                        }

                    } else {
                        widget.setTempValue(rbText);
                    }
                    break;
                }
                // Each option's checkbox is tagged with the option value, an underscore and the
                // widget order, for example "Yes_3". The texts of ticked boxes become the temp
                // values. When none is ticked the old values stay, and only a mandatory, active
                // widget in submit mode fails.
                case "Checkbox": {

                    ArrayList<String> widowValues = widget.getWidgetValuesArray();
                    ArrayList<String> checkBoxValues = new ArrayList<>();
                    boolean isAnyCheckBoxChecked = false;

                    for (String wValue : widowValues) {
                        CheckBox myCheckBox = containerLLView.findViewWithTag(wValue + "_" + widget.getWidgetOrder());
                        if (myCheckBox != null) {
                            if (myCheckBox.isChecked()) {
                                checkBoxValues.add(myCheckBox.getText().toString());
                                isAnyCheckBoxChecked = true;
                            }
                        }
                    }

                    if (isAnyCheckBoxChecked) {
                        widget.setTempValues(checkBoxValues);
                    } else {
                        if (isSubmit && widget.isMandatory()) {
                            if (widget.isActive()) {

                                Toast.makeText(JioBharatForm.this, getString(R.string.checkbox_error) + " : " + widget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                                isValid = false;
                            }
                        }

                    }
                    break;
                }
                // A mandatory date fails when it is empty or not later than now; both failures
                // only set isCancelable. The stored value joins the date text and the time text
                // with a space.
                case "Date": {

                    DateTimeItemView dateTimeItemLayout = containerLLView.findViewWithTag(widget.getWidgetOrder());
                    TextView datetv = dateTimeItemLayout.findViewById(R.id.datetv);
                    TextView timetv = dateTimeItemLayout.findViewById(R.id.timetv);
                    String date = (datetv != null ? datetv.getText().toString() : null);
                    String time = (timetv != null ? timetv.getText().toString() : null);
                    String dateTime = date + " " + time;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date d2 = null;
                    try {
                        String res = date + " " + time;
                        d2 = simpleDateFormat.parse(res + " " + res);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (widget.isMandatory() && (d2 != null && d2.getTime() <= System.currentTimeMillis())) {
                        CustomToast.showToast(JioBharatForm.this, "Select date time greater then current date time.");
                        isCancelable = true;
                    }
                    if (widget.isMandatory() && (TextUtils.isEmpty(date))) {
                        formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isPass);
                        isCancelable = true;
                    } else {
                        widget.setTempValue(dateTime);
                    }
                    break;

                }
                // This custom field wraps an EditText with id cet. As with text areas, only
                // mandatory and active fields are read, and phone values must be 10 to 20
                // characters long.
                case "EditTextBox": {

                    EditTextFieldView customETView = containerLLView.findViewWithTag(widget.getWidgetOrder());
                    EditText editText = customETView.findViewById(R.id.cet);

                    if (widget.isMandatory() && widget.isActive()) {
                        if (editText.getText().toString().trim().length() == 0) {
                            isCancelable = true;
                            if (isSubmit) {
                                editText.setFocusable(true);
                                editText.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(widget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isPass);
                            }
                        }
                        else{
                            if (widget.getValidationType().equals("phone")){
                                int phoneLen = editText.getText().toString().trim().length();
                                if(phoneLen < 10 || phoneLen > 20) {
                                    isValid = false;
                                    if (isSubmit) {
                                        editText.setFocusable(true);
                                        editText.setError("Invalid "+widget.getFieldDisplayName());
                                    } else {
                                        formUtil.showToastMessage("Invalid "+widget.getFieldDisplayName(), false, false);
                                    }
                                } else {
                                    widget.setTempValue(editText.getText().toString());
                                }
                            } else {
                                widget.setTempValue(editText.getText().toString());
                            }
                        }
                    }
                    break;

                }
                case "VideoPicker": {
                    // The check relies on mImageCaptureUri, which is set by a gallery pick or by
                    // takeVideo. Submit compresses and uploads the chosen video before the
                    // check-out, so a video is needed whether or not the widget is mandatory.
                    if(widget.isActive()) {
                        VideoPickerView videoPicker = containerLLView.findViewWithTag(widget.getWidgetOrder());
                        TextView uploadStatus = videoPicker.findViewById(R.id.uploadStatus);
                        if (mImageCaptureUri == null) {
                            CustomToast.showToast(JioBharatForm.this,"Kindly select video before submitting the form");
                            isValid = false;
                        } else {
                            String video = mImageCaptureUri.toString();
                            if (video == null || video.equals("")) {
                                isValid = false;
                                CustomToast.showToast(JioBharatForm.this,"Kindly select video before submitting the form");
                            }
                        }
                    }
                    break;
                }
            }
            // Status is decided after each widget. In save mode an invalid value ends the loop as
            // INVALID. A missing mandatory value with otherwise valid input gives
            // INCOMPLETE_AND_SAVED and the loop continues. In submit mode any invalid or missing
            // value ends the loop as INVALID. For example, in save mode an empty mandatory name
            // followed by a bad email gives INCOMPLETE_AND_SAVED after the name and INVALID after
            // the email.
            if (isPass && !isValid) {
                formStatus = FormStatus.INVALID;
                break;
            } else if (!isPass && (!isValid || isCancelable)) {
                formStatus = FormStatus.INVALID;
                break;
            } else if ((isPass && isValid && isCancelable)) {
                formStatus = FormStatus.INCOMPLETE_AND_SAVED;
            }

        }
        return formStatus;
    }

    /**
     * Saves the page through the controller only when save-mode validation returns
     * VALID_AND_SAVED. It then disables the button and finishes the activity 1000 ms later.
     * INCOMPLETE_AND_SAVED and INVALID both show only the incomplete message.
     * handleSubmitButtonClick calls it when isPass is true.
     */
    private void handleSaveButtonClick() {

        FormStatus formStatus = handleFormValidation(true, false);
        if (formStatus == FormStatus.VALID_AND_SAVED) {

            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);
            formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
            // Disabling the button stops a second tap from saving again during the delay before
            // finish.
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
     * Second stage of submit, reached after the video upload succeeds. It revalidates the page,
     * stores it in preferences, merges all saved pages, turns them into a comment, and then either
     * saves (isPass) or checks out. An incomplete page, a stale location or an oversized comment
     * each return early without checking out.
     */
    private void handleSubmitButtonClick(boolean isPass) {
        FormStatus formStatus = handleFormValidation(false, true);
        mTemplateBean.setStatus(formStatus);
        if (formStatus == FormStatus.VALID_AND_SAVED) {
            mTemplateBean.setWidgets(mFormWidgetList);
            // Each page's template is stored under the form name, the page number and a suffix for
            // the form type. For a form named "Visit" on page 1 of a building visit, the key is
            // "Visit1_TEMPLATE_TEMP_BUILDING_DATA". The status set above is stored with it and
            // decides below whether the page counts as complete.
            if (feedbackFormType == "BUILDING_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
            } else if (feedbackFormType == "PLACE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
            } else if (feedbackFormType == "LOCATION_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
            } else if (feedbackFormType == "PLANNED_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
            } else if (feedbackFormType == "OFFICE_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
            } else if (feedbackFormType == "LEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
            }else if (feedbackFormType == "JIOPOI_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA", mTemplateBean);
            }else if (feedbackFormType == "JIOPRIME_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA", mTemplateBean);
            }else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA", mTemplateBean);
            }else if (feedbackFormType == "AJIO_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA", mTemplateBean);
            }

            else if (feedbackFormType == "RVF_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA", mTemplateBean);
            } else if (feedbackFormType == "TRENDS_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA", mTemplateBean);
            }


            // From here mFormWidgetList collects the widgets of every page. The current page's
            // widgets are restored later from preferences.
            mFormWidgetList.clear();
            boolean isIncompleteForm = false;
            int incompleteFormNo = 0;
            String errorMsg = "";
            FormTemplate pageTemplate = null;

            // Pages run from 1 to the form's page count. A page whose stored status is not
            // VALID_AND_SAVED marks the form incomplete; when several are incomplete, the message
            // and page number of the last one are kept.
            for (int i = 1; i <= formObj.getFormPages(); i++) {
                if (feedbackFormType == "BUILDING_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_BUILDING_DATA");
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLACE_DATA");
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LOCATION_DATA");
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_PLANNED_DATA");
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_OFFICE_DATA");
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_CHANNEL_DATA");
                } else if (feedbackFormType == "LEAD_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_LEAD_DATA");
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                }else if (feedbackFormType == "JIOPOI_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPOI_DATA");
                }else if (feedbackFormType == "JIOPRIME_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                }else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                }else if (feedbackFormType == "AJIO_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_AJIO_DATA");
                }else if (feedbackFormType == "RVF_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_RVF_DATA");
                } else if (feedbackFormType == "TRENDS_DETAILS") {
                    pageTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + i + "_TEMPLATE_TEMP_TRENDS_DATA");
                }

                if (pageTemplate.getStatus() == FormStatus.VALID_AND_SAVED) {

                    ArrayList<FormWidget> list = new ArrayList<>();
                    if (i == 1) {             //first iteration
                        list.addAll(pageTemplate.getWidgets());
                    } else {
                        // Widgets of later pages get their order renumbered upward from the
                        // widgets merged before them before they are appended.
                        int last = mFormWidgetList.size() + 1;
                        for (FormWidget widget : pageTemplate.getWidgets()) {
                            widget.setWidgetOrder(last);
                            last++;
                        }
                        list.addAll(pageTemplate.getWidgets());
                    }
                    mFormWidgetList.addAll(list);
                } else {
                    isIncompleteForm = true;
                    errorMsg = pageTemplate.getTemplateName() + " is incomplete";
                    incompleteFormNo = i;
                }
            }

            // The incomplete-page dialog lets the user open that page. Nothing is sent.
            if (isIncompleteForm) {
                showIncompleteFormErrorMessage(errorMsg, incompleteFormNo);
                return;
            }

            // The map keeps insertion order: the business type comes first, then each widget's
            // display name with its temp value. A repeated display name keeps its first position
            // but takes the later value.
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put(getString(R.string.key_business_type), formObj.getDisplayName());
            for (FormWidget widget : mFormWidgetList) {
                linkedHashMap.put(widget.getFieldDisplayName(), widget.getTempValue());
            }
            double lastLatitude = SPref.getLastLatitude();
            double lastlongitude = SPref.getLastLongitude();

            // The coordinates are read before this check. When the last location is not valid, a
            // toast is shown and the check-out stops.
            if (!AppUtil.checkLastLocationValidity()) {
                showLastLocationInvalidMessageToast(this, true);
                return;
            }

            // The comment length is capped by the stored maximum. With a limit of 500, a
            // 501-character comment is refused with a toast.
            String formData = AppUtil.convertFormDataInKeyValuePair3(linkedHashMap);
            Log.d("jiobharatvideo", formData + "");
            int max = SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE");
            if (formData.length() > max) {
                CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                return;
            }


            // Save mode stores this form's comment under a key made of the form type, "-" and the
            // display name, the same key shape the check-out path below reads. The page is then
            // saved and the activity finishes.
            if (isPass) {
                SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), formData);
                handleSaveButtonClick();
            } else {


                // The "-val" entry is a comma list of names, and each name's stored comment is
                // appended after a '~'. With "A,B" the result is "<this form>~<A's comment>~<B's
                // comment>". A single trailing '~', left when the last stored comment is empty, is
                // removed.
                String value = SPref.getString(feedbackFormType + "-val");
                String[] vals = value.split(",");
                StringBuilder comment = new StringBuilder(formData);
                for (int i = 0; i < vals.length; i++) {
                    comment.append("~");
                    comment.append(SPref.getString(feedbackFormType + "-" + vals[i]));
                }

                String commentsFinal = comment.toString();
                if (commentsFinal.charAt(commentsFinal.length() - 1) == '~') {
                    commentsFinal = commentsFinal.substring(0, commentsFinal.length() - 1);
                }

                // Planned visits check out through the planned-beat path with storeInfo. Every
                // other type goes through the self check-out path with the entity chosen below.
                if (feedbackFormType == "PLANNED_DETAILS")
                    formUtil.checkOutPlannedBeat(storeInfo, commentsFinal, lastLatitude, lastlongitude);
                else {
                    BaseBean baseTaskBean = null;
                    // poB is used only for the listed type codes. Otherwise the first non-null of
                    // placeX, locationX and storeInfo is used, and baseTaskBean stays null when
                    // none of them is set.
                    if(poB != null && (poB.getType() == 1 || poB.getType() == 3
                            || poB.getType() == 4|| poB.getType() == 8||poB.getType() == 10
                            || poB.getType() == 11|| poB.getType() == 16|| poB.getType() == 12
                            || poB.getType() == 17|| poB.getType() == 13))
                        baseTaskBean = poB;
                    else if (placeX != null)
                        baseTaskBean = placeX;
                    else if (locationX != null)
                        baseTaskBean = locationX;
                    else if (storeInfo != null)
                        baseTaskBean = storeInfo;
                    int status = formUtil.checkOutSelfBeat(this, commentsFinal, lastLatitude, lastlongitude, baseTaskBean);
                    // Unless the controller returns 101, a submit from a page other than 1 reloads
                    // that page's widgets from preferences, so that mFormWidgetList again matches
                    // the screen.
                    if (status != 101 && formIndex != 1) {
                        FormTemplate savedTemplate = null;
                        if (feedbackFormType == "CHANNEL_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "PLANNED_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "PLACE_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "LEAD_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "JIOPOI_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        }else if (feedbackFormType == "JIOPRIME_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        }else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        }else if (feedbackFormType == "AJIO_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        }

                        else if (feedbackFormType == "RVF_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "TRENDS_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        }
                        mTemplateBean.setWidgets(mFormWidgetList);
                    }
                }
            }
        }
    }

    /**
     * Shows an alert naming the incomplete page. The click handler expects the dialog in the
     * clicked view's tag. It then closes the dialog, switches formIndex to the incomplete page,
     * tells the controller and renders that page.
     */
    private void showIncompleteFormErrorMessage(String errorMsg, final int incompleteFormNumber) {
        AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                    ((Dialog) view.getTag()).dismiss();
                    formIndex = incompleteFormNumber;
                    formUtil.changeFormData(formIndex);
                    showForm();
                }
            }
        }, null, true);
    }

    /**
     * Records a new video with the camera app. With permission status 0 it creates a MediaStore
     * video entry in the app's subfolder of Movies. If that insert returns null, it falls back to
     * a file in the images directory named "Image_" plus the current milliseconds with an .mp4
     * suffix. Every other status requests the camera permission with request code
     * CAMERA_PERMISSION.
     */
    public void takeVideo(final int captureType) {

        int permission = DeviceInfo.getPermissionStatus(JioBharatForm.this, Manifest.permission.CAMERA);
        if (permission == 0) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/JioBeatPlanner");
            Uri photoUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            if (photoUri == null) {
                String folderPath = EngineController.getInstance().storagehandler.getPathByType(StorageType.IMAGES_DIRECTORY);
                String imageName = "Image_" + String.valueOf(System.currentTimeMillis()) + ".mp4";
                photoUri = Uri.fromFile(new File(folderPath, imageName));
            }


            Log.v(TAG, photoUri.getPath());
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // The recording is limited to 60 seconds, and quality 1 selects the high-quality
            // setting of ACTION_VIDEO_CAPTURE.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The URI is stored before the camera starts, because onActivityResult reads the
            // recorded file's path from this field rather than from the returned intent.
            mImageCaptureUri = photoUri;

            startActivityForResult(intent, captureType);

            //Mute MIC
            setMicMuted(Boolean.TRUE);
            // The microphone is unmuted 20000 ms (20 seconds) later, whether or not recording has
            // ended.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //UnMute MIC
                    setMicMuted(Boolean.FALSE);
                }
            }, 20000);
        } else if (permission == 1) {
            ActivityCompat.requestPermissions(JioBharatForm.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        } else if (permission == 2) {
            ActivityCompat.requestPermissions(JioBharatForm.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(JioBharatForm.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        }
    }

    /**
     * Sets the microphone mute state during a temporary switch to MODE_IN_COMMUNICATION, then
     * restores the previous audio mode. The mute setting changes only when it differs from the
     * requested state.
     */
    private void setMicMuted(Boolean toggle) {
        AudioManager mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int currentAudioMode = mAudioManager.getMode();
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        if (mAudioManager.isMicrophoneMute() != toggle) {
            mAudioManager.setMicrophoneMute(toggle);
        }
        mAudioManager.setMode(currentAudioMode);
    }

    /**
     * Returns the distance between latLng and the last stored location as computed by
     * AppUtil.distanceBetween. A null latLng, no stored location or any exception gives 0. The
     * float result is truncated to int, so 152.9 becomes 152.
     */
    private int distanceCheck(LatLng latLng) {
        float distance = 0;

        try {
            if (latLng != null &&
                    SPref.getLastLocation(JioBharatForm.this, false, false) != null) {

                LatLng currentLocationLatLng = new LatLng(SPref.getLastLocation(JioBharatForm.this, false, false).getLatitude(),
                        SPref.getLastLocation(JioBharatForm.this, false, false).getLongitude());

                distance = AppUtil.distanceBetween(latLng, currentLocationLatLng);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        int distanceInMeter = (int) distance;
        return distanceInMeter;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared UI state machine is fetched only when this activity has none yet, and it is
        // then pointed at this activity.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        // The soft keyboard is kept hidden whenever the activity resumes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }


    /**
     * Looks up stored images of the given type for one report and entity whose completion flag is
     * 1 and whose path is non-empty. It returns the first row, or null when there is none.
     */
    public BeatImage getSelfReportInImageBean(int verificationId, String prmId, int imageType) {

        EngineController engCtrlObj = EngineController.getInstance();
        String imgQuery = "imageType =? and imagePath !=? and verificationId =? and prmId =? and isCheckInOutCompleted =?";
        String[] args = {String.valueOf(imageType), "", String.valueOf(verificationId), prmId, String.valueOf(1)};
        ArrayList<BeatImage> imgBeanList = engCtrlObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, imgQuery, args);
        if (imgBeanList != null && imgBeanList.size() > 0) {
            return imgBeanList.get(0);
        } else {
            return null;
        }
    }


    /**
     * Handles a video chosen from the gallery or recorded by the camera. Both cases resolve path
     * from mImageCaptureUri. Exceptions, such as a null data intent when a pick is cancelled, are
     * caught and logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FileLogger.info(TAG, "====  Inside onActivityResult ====", true);

        switch (requestCode) {

            case AppConstants.PICK_FROM_GALLERY:
                try {
                    // The URI is assigned before the duration check, so it stays set even when
                    // validateVideo rejects the video. Only the status label depends on the check.
                    mImageCaptureUri = data.getData();
                    Log.d("videoCompression", "video gallery " + mImageCaptureUri);

                    path = FilePathUtils.getPath(JioBharatForm.this, mImageCaptureUri);
                    // Gallery picks are checked for duration only; the size check runs at upload
                    // time.
                    if(validateVideo(path, true)) {
                        uploadStatus.setText("File Selected");
                        uploadStatus.setTextColor(getResources().getColor(R.color.green_color));
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;

            case AppConstants.PICK_FROM_CAMERA:
                try {
                    // Camera recordings are not validated here. The path comes from the URI that
                    // takeVideo set before launch.
                    path = FilePathUtils.getPath(JioBharatForm.this, mImageCaptureUri);
                    Log.d("videoCompression", "uncompressed path " + path);

                } catch (Exception e) {
                    Log.d("videoCompression", " " + e.getMessage());

                }
                break;

        }
    }

    /**
     * Compresses the chosen video off the main thread behind a progress dialog, then starts the
     * upload. The parameters are positional: index 1 is the source URI string, and index 2 is the
     * destination passed to SiliCompressor.
     */
    private class CompressVideoTask extends AsyncTask<String, Void, String> {

        Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up for the whole compression and is closed in onPostExecute before
            // the upload starts.
            dialog = ProgressDialog.show(JioBharatForm.this, "", "Compressing...");
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = null;
            try {

                Uri videoUri = Uri.parse(strings[1]);

                // Any failure leaves filePath null, and onPostExecute treats null as "upload the
                // original file".
                filePath = com.iceteck.silicompressorr.SiliCompressor.with(JioBharatForm.this).compressVideo(
                        videoUri,
                        strings[2]);

            } catch (URISyntaxException e) {
                Log.e("videoCompression", "" + e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("videoCompression", "" + e.getMessage());
                e.printStackTrace();

            }

            FileLogger.init("" + filePath);
            return filePath;

        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);

            dialog.dismiss();
            if (s == null) {
                uploadVideo();
                return;
            }
            File f = new File(s);
            Uri fileUri = Uri.fromFile(new File(s));
            compressedPath = FilePathUtils.getPath(JioBharatForm.this, fileUri);
            Log.d("videoCompression", "compressed path " + compressedPath);

            // Dividing the byte count by 1024 gives kilobytes. Only a result over 1 KB replaces
            // the upload source: a 512-byte file gives 0.5, and the original URI and path are
            // kept.
            float file_size = f.length() / 1024f;  // size in kb

            if (file_size > 1) {
                mImageCaptureUri =fileUri;
                path = compressedPath;
            }
            Log.d("videoCompression", "" + String.format("Size : %.2f KB", file_size));


            // In both cases the upload runs next, and uploadVideo checks the size limit again on
            // path.
            uploadVideo();

        }
    }

    public void saveFormData(boolean isPass) {

    }

    /**
     * Checks the video against the limits in the video widget's values. Gallery mode checks only
     * the duration, with one extra unit of 1000: for a limit of 30 the bound is 31000 in the units
     * FormUtils.getDuration returns. Otherwise only the size is checked, against the limit
     * multiplied by 1024*1024, so a limit of 10 gives 10485760. A failure shows a toast and
     * returns false.
     */
    public boolean validateVideo(String videoPath, boolean isGallery) {
        int duration = FormUtils.getDuration(getApplicationContext(), videoPath);
        long size = FormUtils.getVideoFileSizeInMB(getApplicationContext(), videoPath);
        int allowedSize = Integer.parseInt(mFormWidgetList.get(4).getWidgetValues().split(",")[0].split(":")[1]);
        int allowedDuration = Integer.parseInt(mFormWidgetList.get(4).getWidgetValues().split(",")[1].split(":")[1]);

        if((isGallery && duration > (1000 + allowedDuration*1000))) {
            String message = "The video duration exceeds the upload limit of " + allowedDuration + " seconds.";
            CustomToast.showToast(JioBharatForm.this, message);
            return false;

        } else if(!isGallery && (size > (allowedSize*1024*1024))) {
            String message = "The video size exceeds the upload limit of " + allowedSize + " MB.";
            CustomToast.showToast(JioBharatForm.this, message);
            return false;

        } else {
            return true;
        }

    }


    /**
     * Chooses the upload route from the compression mode. 0 uploads at once; 1 uploads at once
     * when the size check passes and compresses otherwise; any other value compresses first. The
     * current path is passed as the task's destination argument.
     */
    public void compressVideo(){
        if(compression == 0) {
            uploadVideo();
        } else if (compression == 1) {
            boolean valid = validateVideo(path, false);
            if(valid) {
                uploadVideo();
            } else {
                // Submit validation ensures mImageCaptureUri is non-null when the video widget is
                // active, which this toString call needs.
                new CompressVideoTask().execute("false", mImageCaptureUri.toString(), path);
            }
        } else {
            new CompressVideoTask().execute("false", mImageCaptureUri.toString(), path);
        }

    }


      /**
       * Marks as completed every image row of the given type, entity and report whose flag is
       * still 0, updating the rows one by one by id. The return value is the result of the last
       * update, or false when no row matched.
       */
      public boolean updateCheckInOutCompletedFlagImageTable(int imageType, int verificationId, String id)
    {
        EngineController dynObj = EngineController.getInstance();
        String imageQuery ="imageType=? and prmId=? and verificationId=? and isCheckInOutCompleted=?";
        String[] args ={String.valueOf(imageType),id,String.valueOf(verificationId),String.valueOf(0)};

        boolean isSuccess = false;
        ArrayList<BeatImage>imgList = dynObj.dbObj.getStoreImageBeanList
                (DbTable.STORE_IMAGE_DETAIL,imageQuery,args);
        if (imgList!=null&&imgList.size()>0) {
            ArrayList<BeatImage>tableList = new ArrayList<>();
            // updateTable takes a list, so the one-element list is cleared and refilled for each
            // row, and args is rebuilt with that row's id.
            for (BeatImage img : imgList) {
                tableList.clear();
                img.setIsCheckInOutCompleted(1);
                args = new String[]{String.valueOf(img.getId())};
                tableList.add(img);
                isSuccess = EngineController.getInstance().dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, tableList,
                        "id=?", args);
            }
        }
        return isSuccess;
    }

    /**
     * Builds a check-out record for the visited entity and queues it as engine request 142; the
     * reply arrives in handleEvent. The form type selects the report type, the image type used in
     * the lookup and which fields of pointOfBusiness are copied. pointOfBusiness must be a
     * PlaceResult for places, a StoreVisitRecord for locations and a PlannerStore for every other
     * type.
     */
    public void checkOutSelfBeat(String checkOutComment, double outLat, double outLon, BaseBean pointOfBusiness) {
        CheckInRecord checkInRecord = new CheckInRecord();
        // The record carries the form type list stored under "-val", plus the call id and status
        // stored under LAST_FR_XCALLID and LAST_FR_STATUS.
        checkInRecord.setFormtype(SPref.getString(feedbackFormType + "-val"));
        checkInRecord.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        checkInRecord.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        int distanceInMeter = 0;

        // Places use report type 1 and take their coordinates, vicinity, reference, place id and
        // name from the place result. They have no channel partner.
        if (feedbackFormType == "PLACE_DETAILS") {

            checkInRecord.setReportType(1);
            PlaceResult place = (PlaceResult) pointOfBusiness;
            distanceInMeter = distanceCheck(new LatLng(place.getGeometry().location.getLat(),
                    place.getGeometry().location.getLng()));

            String address = place.getVicinity();
            String referenceId = place.getReference();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(referenceId);
            checkInRecord.setStoreLat(place.getGeometry().location.getLat());
            checkInRecord.setStoreLon(place.getGeometry().location.getLng());

            String query = "imageType=? and prmId=?";
            String[] args = {"2",
                    place.getPlace_id()};
            EngineController dbCtrlObj = EngineController.getInstance();
            ArrayList<BeatImage> imageBean = dbCtrlObj.dbObj.
                    getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, query, args);
            if (imageBean != null && imageBean.size() > 0) {
                BeatImage bean = imageBean.get(0);
                bean.getVerificationId();
            }

            checkInRecord.setReportId(place.reportId);
            checkInRecord.setPlaceId(place.getPlace_id());
            checkInRecord.setPlaceName(place.getName());
            checkInRecord.setPobCategory(AppUtil.getPOBTypeString(place));
            checkInRecord.setChannelPartnerId(null);
            checkInRecord.setPrmName(place.getName());

        } else if (feedbackFormType == "LOCATION_DETAILS") {
            // Locations use report type 2 and take their address, report id and coordinates from
            // the visit record. They carry no reference, channel partner or name.
            checkInRecord.setReportType(2);
            StoreVisitRecord storeVisitRecord = (StoreVisitRecord) pointOfBusiness;
            distanceInMeter = distanceCheck(new LatLng(storeVisitRecord.getLat(), storeVisitRecord.getLon()));
            String address = storeVisitRecord.getAddress();

            checkInRecord.setAddress(address);
            checkInRecord.setReportId(storeVisitRecord.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(null);
            checkInRecord.setPrmName(null);
            checkInRecord.setStoreLat(storeVisitRecord.getLat());
            checkInRecord.setStoreLon(storeVisitRecord.getLon());

        }else if (feedbackFormType == "BUILDING_DETAILS") {
            // Buildings, and every later PlannerStore type, copy the address, partner id, contact
            // name, coordinates and report id from the store. Buildings also send the JSV flag as
            // "false".
            checkInRecord.setReportType(8);
            PlannerStore plannerStore = (PlannerStore) pointOfBusiness;
            distanceInMeter = distanceCheck(new LatLng(plannerStore.getLatitude(), plannerStore.getLongitude()));
            String address = plannerStore.getFullAddress();

            String query = "imageType=? and prmId=?";
            String[] args = {String.valueOf(7), plannerStore.getPartnerPrmId()};
            EngineController dbCtrlObj = EngineController.getInstance();
            ArrayList<BeatImage> imageBean = dbCtrlObj.dbObj.
                    getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, query, args);
            if (imageBean != null && imageBean.size() > 0) {
                BeatImage bean = imageBean.get(0);
                bean.getVerificationId();
            }

            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(plannerStore.getPartnerPrmId());
            checkInRecord.setPrmName(plannerStore.getShopContactName());
            checkInRecord.setStoreLat(plannerStore.getLatitude());
            checkInRecord.setStoreLon(plannerStore.getLongitude());
            checkInRecord.setReportId(plannerStore.getReportId());
            checkInRecord.setIsJSV("false");

        }
        else if (feedbackFormType == "OFFICE_DETAILS") {
            checkInRecord.setReportType(5);
            PlannerStore plannerStore = (PlannerStore) pointOfBusiness;
            distanceInMeter = distanceCheck(new LatLng(plannerStore.getLatitude(), plannerStore.getLongitude()));
            String address = plannerStore.getFullAddress();

            String query = "imageType=? and prmId=?";
            String[] args = {String.valueOf(5), plannerStore.getPartnerPrmId()};
            EngineController dbCtrlObj = EngineController.getInstance();
            ArrayList<BeatImage> imageBean = dbCtrlObj.dbObj.
                    getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, query, args);
            if (imageBean != null && imageBean.size() > 0) {
                BeatImage bean = imageBean.get(0);
                bean.getVerificationId();
            }

            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(plannerStore.getPartnerPrmId());
            checkInRecord.setPrmName(plannerStore.getShopContactName());
            checkInRecord.setStoreLat(plannerStore.getLatitude());
            checkInRecord.setStoreLon(plannerStore.getLongitude());
            checkInRecord.setReportId(plannerStore.getReportId());
        } else if (feedbackFormType == "CHANNEL_DETAILS") {
            PlannerStore plannerStore = (PlannerStore) pointOfBusiness;
            // Channel visits use report type 16 when the store's type name is AGENT and 3
            // otherwise. The same test later sets the QR attempt count.
            if (feedbackFormType == "CHANNEL_DETAILS" &&
                    plannerStore.getType_name().equals("AGENT"))
                checkInRecord.setReportType(16);
            else
                checkInRecord.setReportType(3);
            distanceInMeter = distanceCheck(new LatLng(plannerStore.getLatitude(), plannerStore.getLongitude()));
            String address = plannerStore.getFullAddress();
            plannerStore.getIsQREnabledForStore();



            String query = "imageType=? and prmId=?";
            String[] args = {String.valueOf(3), plannerStore.getPartnerPrmId()};
            EngineController dbCtrlObj = EngineController.getInstance();
            ArrayList<BeatImage> imageBean = dbCtrlObj.dbObj.
                    getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, query, args);
            if (imageBean != null && imageBean.size() > 0) {
                BeatImage bean = imageBean.get(0);
                bean.getVerificationId();
            }

            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(plannerStore.getPartnerPrmId());
            checkInRecord.setPrmName(plannerStore.getShopContactName());
            checkInRecord.setStoreLat(plannerStore.getLatitude());
            checkInRecord.setStoreLon(plannerStore.getLongitude());
            checkInRecord.setReportId(plannerStore.getReportId());
        }  else if (feedbackFormType == "JIOPRIME_DETAILS") {
            checkInRecord.setReportType(11);
            PlannerStore plannerStore = (PlannerStore) pointOfBusiness;
            distanceInMeter = distanceCheck(new LatLng(plannerStore.getLatitude(), plannerStore.getLongitude()));
            String address = plannerStore.getFullAddress();

            String query = "imageType=? and prmId=?";
            String[] args = {String.valueOf(13), plannerStore.getPartnerPrmId()};
            EngineController dbCtrlObj = EngineController.getInstance();
            ArrayList<BeatImage> imageBean = dbCtrlObj.dbObj.
                    getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, query, args);
            if (imageBean != null && imageBean.size() > 0) {
                BeatImage bean = imageBean.get(0);
                bean.getVerificationId();
            }

            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(plannerStore.getPartnerPrmId());
            checkInRecord.setPrmName(plannerStore.getShopContactName());
            // This type and the next one also copy the contact name into the record's name field.
            checkInRecord.setName(plannerStore.getShopContactName());
            checkInRecord.setStoreLat(plannerStore.getLatitude());
            checkInRecord.setStoreLon(plannerStore.getLongitude());
            checkInRecord.setReportId(plannerStore.getReportId());
        }else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
            checkInRecord.setReportType(16);
            PlannerStore plannerStore = (PlannerStore) pointOfBusiness;
            distanceInMeter = distanceCheck(new LatLng(plannerStore.getLatitude(), plannerStore.getLongitude()));
            String address = plannerStore.getFullAddress();


            String query = "imageType=? and prmId=?";
            String[] args = {String.valueOf(16), plannerStore.getPartnerPrmId()};
            EngineController dbCtrlObj = EngineController.getInstance();
            ArrayList<BeatImage> imageBean = dbCtrlObj.dbObj.
                    getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, query, args);
            if (imageBean != null && imageBean.size() > 0) {
                BeatImage bean = imageBean.get(0);
                bean.getVerificationId();
            }

            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(plannerStore.getPartnerPrmId());
            checkInRecord.setPrmName(plannerStore.getShopContactName());
            checkInRecord.setName(plannerStore.getShopContactName());
            checkInRecord.setStoreLat(plannerStore.getLatitude());
            checkInRecord.setStoreLon(plannerStore.getLongitude());
            checkInRecord.setReportId(plannerStore.getReportId());
        }else if (feedbackFormType == "TRENDS_DETAILS") {
            checkInRecord.setReportType(13);
            PlannerStore plannerStore = (PlannerStore) pointOfBusiness;
            distanceInMeter = distanceCheck(new LatLng(plannerStore.getLatitude(), plannerStore.getLongitude()));
            String address = plannerStore.getFullAddress();

            String query = "imageType=? and prmId=?";
            String[] args = {String.valueOf(15), plannerStore.getPartnerPrmId()};
            EngineController dbCtrlObj = EngineController.getInstance();
            ArrayList<BeatImage> imageBean = dbCtrlObj.dbObj.
                    getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, query, args);
            if (imageBean != null && imageBean.size() > 0) {
                BeatImage bean = imageBean.get(0);
                bean.getVerificationId();
            }

            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(plannerStore.getPartnerPrmId());
            checkInRecord.setPrmName(plannerStore.getShopContactName());
            // Trends visits also carry the stored timestamps string as the record's note.
            checkInRecord.setNote(SPref.getString("KEY_TRENDS_TIMESTAMPS"));
            checkInRecord.setStoreLat(plannerStore.getLatitude());
            checkInRecord.setStoreLon(plannerStore.getLongitude());
            checkInRecord.setReportId(plannerStore.getReportId());
        }else if (feedbackFormType == "AJIO_DETAILS") {
            checkInRecord.setReportType(12);
            PlannerStore plannerStore = (PlannerStore) pointOfBusiness;
            distanceInMeter = distanceCheck(new LatLng(plannerStore.getLatitude(), plannerStore.getLongitude()));
            String address = plannerStore.getFullAddress();


            String query = "imageType=? and prmId=?";
            String[] args = {String.valueOf(14), plannerStore.getPartnerPrmId()};
            EngineController dbCtrlObj = EngineController.getInstance();
            ArrayList<BeatImage> imageBean = dbCtrlObj.dbObj.
                    getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, query, args);
            if (imageBean != null && imageBean.size() > 0) {
                BeatImage bean = imageBean.get(0);
                bean.getVerificationId();
            }

            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(plannerStore.getPartnerPrmId());
            checkInRecord.setPrmName(plannerStore.getShopContactName());
            checkInRecord.setStoreLat(plannerStore.getLatitude());
            checkInRecord.setStoreLon(plannerStore.getLongitude());
            checkInRecord.setReportId(plannerStore.getReportId());
        }else if (feedbackFormType == "RVF_DETAILS") {
            checkInRecord.setReportType(15);
            PlannerStore plannerStore = (PlannerStore) pointOfBusiness;
            distanceInMeter = distanceCheck(new LatLng(plannerStore.getLatitude(), plannerStore.getLongitude()));
            String address = plannerStore.getFullAddress();



            String query = "imageType=? and prmId=?";
            String[] args = {String.valueOf(17), plannerStore.getPartnerPrmId()};
            EngineController dbCtrlObj = EngineController.getInstance();
            ArrayList<BeatImage> imageBean = dbCtrlObj.dbObj.
                    getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, query, args);
            if (imageBean != null && imageBean.size() > 0) {
                BeatImage bean = imageBean.get(0);
                bean.getVerificationId();
            }

            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(plannerStore.getPartnerPrmId());
            checkInRecord.setPrmName(plannerStore.getShopContactName());
            checkInRecord.setStoreLat(plannerStore.getLatitude());
            checkInRecord.setStoreLon(plannerStore.getLongitude());
            checkInRecord.setReportId(plannerStore.getReportId());
        }
        else if (feedbackFormType == "JIOPOI_DETAILS") {
            checkInRecord.setReportType(10);
            PlannerStore plannerStore = (PlannerStore) pointOfBusiness;
            distanceInMeter = distanceCheck(new LatLng(plannerStore.getLatitude(), plannerStore.getLongitude()));
            String address = plannerStore.getFullAddress();


            String query = "imageType=? and prmId=?";
            String[] args = {String.valueOf(12), plannerStore.getPartnerPrmId()};
            EngineController dbCtrlObj = EngineController.getInstance();
            ArrayList<BeatImage> imageBean = dbCtrlObj.dbObj.
                    getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, query, args);
            if (imageBean != null && imageBean.size() > 0) {
                BeatImage bean = imageBean.get(0);
                bean.getVerificationId();
            }

            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(plannerStore.getPartnerPrmId());
            checkInRecord.setPrmName(plannerStore.getShopContactName());
            checkInRecord.setStoreLat(plannerStore.getLatitude());
            checkInRecord.setStoreLon(plannerStore.getLongitude());
            checkInRecord.setReportId(plannerStore.getReportId());
        }

        else if (feedbackFormType == "LEAD_DETAILS") {
            checkInRecord.setReportType(4);
            PlannerStore plannerStore = (PlannerStore) pointOfBusiness;
            distanceInMeter = distanceCheck(new LatLng(plannerStore.getLatitude(), plannerStore.getLongitude()));
            String address = plannerStore.getFullAddress();

            String query = "imageType=? and prmId=?";
            String[] args = {String.valueOf(6), plannerStore.getPartnerPrmId()};
            EngineController dbCtrlObj = EngineController.getInstance();
            ArrayList<BeatImage> imageBean = dbCtrlObj.dbObj.
                    getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, query, args);
            if (imageBean != null && imageBean.size() > 0) {
                BeatImage bean = imageBean.get(0);
                bean.getVerificationId();
            }

            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(plannerStore.getPartnerPrmId());
            checkInRecord.setPrmName(plannerStore.getShopContactName());
            checkInRecord.setStoreLat(plannerStore.getLatitude());
            checkInRecord.setStoreLon(plannerStore.getLongitude());
            checkInRecord.setReportId(plannerStore.getReportId());
        }

        else if (feedbackFormType == "FTTXLEAD_DETAILS") {
            checkInRecord.setReportType(9);
            PlannerStore plannerStore = (PlannerStore) pointOfBusiness;
            String address;
            if (plannerStore!=null){
                distanceInMeter = distanceCheck(new LatLng(plannerStore.getLatitude(), plannerStore.getLongitude()));
                address = plannerStore.getFullAddress();

            }else {
                distanceInMeter=0;
                address = plannerStore.getFullAddress();
            }



            String query = "imageType=? and prmId=?";
            String[] args = {String.valueOf(9), plannerStore.getPartnerPrmId()};
            EngineController dbCtrlObj = EngineController.getInstance();
            ArrayList<BeatImage> imageBean = dbCtrlObj.dbObj.
                    getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, query, args);
            if (imageBean != null && imageBean.size() > 0) {
                BeatImage bean = imageBean.get(0);
                bean.getVerificationId();
            }

            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(plannerStore.getPartnerPrmId());
            checkInRecord.setPrmName(plannerStore.getShopContactName());

            if (plannerStore!=null){
                checkInRecord.setStoreLat(plannerStore.getLatitude());
                checkInRecord.setStoreLon(plannerStore.getLongitude());

            }

            checkInRecord.setReportId(plannerStore.getReportId());
        }

        boolean inSideRange = false;
        PlannerStore plannerStore=null;
        // Places and locations have no PlannerStore, so plannerStore stays null for them and the
        // QR attempt rule below gives 0.
        if (feedbackFormType != "PLACE_DETAILS" && feedbackFormType != "LOCATION_DETAILS") {
            plannerStore = (PlannerStore) pointOfBusiness;
        }


        // The record counts as inside the radius when the distance is at most the minimum radius
        // for its report type.
        if (distanceInMeter <= AppUtil.getMinimumInsideRadius(checkInRecord.getReportType(), "", "")) {
            inSideRange = true;
        }

        // Check-out records carry only the out comment and the out coordinates, with action type 2
        // and no forced attendance.
        checkInRecord.setCheckInComment(null);
        checkInRecord.setCheckOutComment(checkOutComment);
        checkInRecord.setInsideRadius(inSideRange);
        checkInRecord.setActionType(2);
        checkInRecord.setDistance(distanceInMeter);
        checkInRecord.setOutLat(outLat);
        checkInRecord.setOutLon(outLon);
        checkInRecord.setForceAttendance(0);

        //QRCODE
        checkInRecord.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        checkInRecord.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        checkInRecord.setQrcodetime(SPref.getString("QRCODETIME"));
        checkInRecord.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        checkInRecord.setQrstatuscode(SPref.getString("QRCODESTATUS2"));

        // When no QR status is stored, the attempt count is 999 for non-agent channel visits and 0
        // for everything else. Otherwise the attempt count comes from AppUtil.qrAttempts.
        if (SPref.getString("QRCODESTATUS").equals("")) {
            if (plannerStore != null) {
                if (feedbackFormType == "CHANNEL_DETAILS") {
                    if (plannerStore.getType_name().equals("AGENT")) {
                        checkInRecord.setQrcodenoofattempts(0);
                    } else {
                        checkInRecord.setQrcodenoofattempts(999);
                    }
                } else {
                    checkInRecord.setQrcodenoofattempts(0);
                }
            } else
                checkInRecord.setQrcodenoofattempts(0);
        } else {
            checkInRecord.setQrcodenoofattempts(AppUtil.qrAttempts);
        }

        // The flag is reset by a 1000 ms timer rather than by the reply, so calls more than a
        // second apart each send a request.
        if (!isRequestSent) {
            isRequestSent = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRequestSent = false;
                }
            }, 1000);
            // The engine's return status is passed to checkResponse together with the check-out
            // progress text.
            int returnStatus = baseEngObj.addEngineRequest(142, checkInRecord);
            checkResponse(returnStatus, getString(R.string.check_out_progress), false);
        }
    }

    /**
     * Uploads the video at mImageCaptureUri under the visit's report id. On a successful reply
     * with a non-empty URL, it stores the URL in the video widget and calls
     * handleSubmitButtonClick(false) to check out. The report id comes from placeX for places,
     * locationX for locations and poB for every other type.
     */
    public void uploadVideo(){
        String reportIdString;

        if (feedbackFormType == "PLACE_DETAILS") {
            reportIdString = String.valueOf(placeX.getReportId());
        } else if(feedbackFormType == "LOCATION_DETAILS") {
            reportIdString = String.valueOf(locationX.getReportId());
        } else {
            reportIdString = String.valueOf(poB.getReportId());
        }

        // The size limit is checked again on path, which points at the compressed file after
        // compression. An oversized video stops here with the validator's toast.
        boolean valid = validateVideo(path, false);
        if(!valid)
            return;

        FormUtils.uploadVideoRequest(JioBharatForm.this, mImageCaptureUri, "", reportIdString, new DataCallback() {
            @Override
            public void onSuccess(UploadResponse uploadResponse) {

                // Success needs the message to equal "Successful" exactly and a non-empty result.
                // Any other reply shows "Unable to Upload", and the form is not submitted.
                if (uploadResponse.getMessage().equals("Successful")) {
                    String videoUrl = uploadResponse.getResult();
                    if (!videoUrl.equals("")) {
                        mFormWidgetList.get(4).setTempValue(videoUrl);
                        handleSubmitButtonClick(false);
                        CustomToast.showToast(JioBharatForm.this,"Upload successful");
                    } else {
                        CustomToast.showToast(JioBharatForm.this,"Unable to Upload");
                    }

                } else {
                    CustomToast.showToast(JioBharatForm.this,"Unable to Upload");
                }
            }

            @Override
            public void onFailure(String failedMessage) {
                // A failed request shows the failure message and leaves the form open.
                CustomToast.showToast(JioBharatForm.this,failedMessage);

            }
        });
    }

    /**
     * Dispatches engine replies by request code: 9 is the planned-beat check-out, 142 the self
     * check-out, 143 the image upload that follows it, and 22 a location status lookup. Status
     * 5001 leads to the success path in the 142 and 143 replies, and 5022 or 5023 lead to a logout
     * dialog. 5050 asks whether to continue from outside the allowed boundary. Any exception is
     * caught and closes the progress dialog.
     */
    @Override
    public void handleEvent(int reqType, Object data) {
        super.handleEvent(reqType, data);

        try {
            if (data != null) {
                ApiPacket packet = (ApiPacket) data;
                // Every non-null reply first goes through showNetworkSlowMessage and
                // checkAppUpdatedVersion.
                showNetworkSlowMessage(packet.requestTime);
                checkAppUpdatedVersion(this, (ApiPacket) data);

                switch (reqType) {
                    case 9:
                        dismissProgressDialogue();
                        ApiPacket packet9 = (ApiPacket) data;
                        ReminderValidityResponse reminderValidityResponse = (ReminderValidityResponse) packet9.respBean;

                        // 5050 shows a confirmation dialog. Yes resends the planned check-out with
                        // the previous data through the controller, and No only closes the dialog.
                        if (reminderValidityResponse != null && reminderValidityResponse.getStatus() == 5050) {
                            final Dialog dialog = new Dialog(this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_sndchck);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(true);
                            String message = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" " +
                                    "\nby " + SPref.getString("EMPLOYEE_ID") +
                                    "  " +
                                    "\nis from outside JC/JP boundary. \n\n" +
                                    "For this check in/out\n" +
                                    "1. Attendance will not be captured\n" +
                                    "2. Claim will not be allowed for travel done\n\n" +
                                    "Are you sure you want to continue  ?";
                            TextView msg = dialog.findViewById(R.id.msg);
                            msg.setText(message);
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
                        }else {
                            // Any other reply, including a null response bean, ends the visit. The
                            // form data is cleared and the reply packet is returned to the caller
                            // with a refresh flag. The reminder visit count rises by one when the
                            // result is valid for a reminder.
                            AppUtil.clearFormData(feedbackFormType);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            Bundle bun = new Bundle();
                            ApiPacket packet1 = (ApiPacket) data;
                            ReminderValidityResponse reminderValidityRespons = (ReminderValidityResponse) packet1.respBean;
                            if(reminderValidityRespons != null && reminderValidityRespons.getResult() != null && reminderValidityRespons.getResult().getIsValidForReminder() == 1) {
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            }
                            bun.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet1);
                            intent.putExtras(bun);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();
                        }
                        break;
                    case 143:
                        dismissProgressDialogue();
                        ApiPacket packet143 = (ApiPacket) data;
                        // After a successful image upload, the local image record for the report
                        // is deleted and the activity returns with a refresh flag. A response code
                        // other than 100 only closes the progress dialog, which has already
                        // happened above.
                        if (packet143.respcode == 100) {
                            StringResultResponse baseResponseBean = (StringResultResponse) packet143.respBean;
                            if (baseResponseBean.getStatus() == 5001) {
                                ImageUploadRequest imageUploadRequest = (ImageUploadRequest) packet143.reqBean;
                                int verifiedId = imageUploadRequest.getReportId();
                                formUtil.deleteSelfReportImageDetail(verifiedId);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                formUtil.backButtonClick();
                            } else if (baseResponseBean.getStatus() == 5023 || baseResponseBean.getStatus() == 5022) {
                                AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                        mResources.getString(R.string.session_timedout),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view1) {
                                                if (view1.getTag() != null && view1.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) view1.getTag();
                                                    AppUtil.logoutActivity(JioBharatForm.this, false);
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, null, true);
                            } else
                                CustomToast.showToast(this, baseResponseBean.getMessage());
                        }
                        break;
                    case 142:

                        ApiPacket packet2 = (ApiPacket) data;
                        // handleSubmitButtonClick left mFormWidgetList holding every page's
                        // widgets. The current page's widgets are restored from preferences before
                        // the reply is handled, and mTemplateBean is pointed at the same list.
                        FormTemplate savedTemplate = null;
                        if (feedbackFormType == "CHANNEL_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "OFFICE_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "PLACE_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "LOCATION_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "BUILDING_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "LEAD_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "JIOPOI_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        }
                        else if (feedbackFormType == "JIOPRIME_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        }
                        else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        }
                        else if (feedbackFormType == "AJIO_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        }

                        else if (feedbackFormType == "RVF_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        } else if (feedbackFormType == "TRENDS_DETAILS") {
                            savedTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(savedTemplate.getWidgets());
                        }
                        mTemplateBean.setWidgets(mFormWidgetList);

                        if (packet2.respcode == 100) {
                            final ReminderResponse reasResp = (ReminderResponse) packet2.respBean;

                            // On success, the form type's self counter is updated and an image
                            // upload request is prepared for the returned report id.
                            if (reasResp.getStatus() == 5001) {
                                SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                                int reportId = reasResp.getResult().getReportId();

                                if (reasResp.getResult().getIsValidForReminder() == 1) {
                                    SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                                }
                                ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
                                imageUploadRequest.setReportId(reportId);

                                // Each form type marks its images as completed using its own image
                                // type and entity id, clears the stored entity details for that
                                // type, then loads the completed image. Places use the place id
                                // and locations an empty id. When an image with a path exists, its
                                // note, path, type and Base64 content fill the upload request.
                                String photographpath = null;
                                if (feedbackFormType == "JIOPOI_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(12,reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                    BeatImage Imgbean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);
                                    if (Imgbean != null && Imgbean.getImagePath() != null) {
                                        photographpath = Imgbean.getImagePath();
                                        imageUploadRequest.setImageNote(Imgbean.getNote());
                                        imageUploadRequest.setLocalImagePath(Imgbean.getImagePath());
                                        imageUploadRequest.setImageType(Imgbean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(Imgbean.getImagePath()));
                                    }
                                }
                                else if (feedbackFormType == "PLACE_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(2,reportId, placeX.getPlace_id());
                                    SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                    BeatImage Imgbean = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                                    if (Imgbean != null && Imgbean.getImagePath() != null) {
                                        photographpath = Imgbean.getImagePath();
                                        imageUploadRequest.setImageNote(Imgbean.getNote());
                                        imageUploadRequest.setLocalImagePath(Imgbean.getImagePath());
                                        imageUploadRequest.setImageType(Imgbean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(Imgbean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "LOCATION_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(8,reportId, "");
                                    SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                    BeatImage Imgbean = formUtil.getSelfReportInImageBean(reportId, "", 8);
                                    if (Imgbean != null && Imgbean.getImagePath() != null) {
                                        photographpath = Imgbean.getImagePath();
                                        imageUploadRequest.setImageNote(Imgbean.getNote());
                                        imageUploadRequest.setLocalImagePath(Imgbean.getImagePath());
                                        imageUploadRequest.setImageType(Imgbean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(Imgbean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "BUILDING_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(7,reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                    BeatImage Imgbean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);
                                    if (Imgbean != null && Imgbean.getImagePath() != null) {
                                        photographpath = Imgbean.getImagePath();
                                        imageUploadRequest.setImageNote(Imgbean.getNote());
                                        imageUploadRequest.setLocalImagePath(Imgbean.getImagePath());
                                        imageUploadRequest.setImageType(Imgbean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(Imgbean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "CHANNEL_DETAILS") {

                                    formUtil.updateCheckInOutCompletedFlagImageTable(3,reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                    BeatImage Imgbean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);
                                    if (Imgbean != null && Imgbean.getImagePath() != null) {
                                        photographpath = Imgbean.getImagePath();
                                        imageUploadRequest.setImageNote(Imgbean.getNote());
                                        imageUploadRequest.setLocalImagePath(Imgbean.getImagePath());
                                        imageUploadRequest.setImageType(Imgbean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(Imgbean.getImagePath()));
                                    }
                                }  else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(13,reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                    BeatImage Imgbean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 13);
                                    if (Imgbean != null && Imgbean.getImagePath() != null) {
                                        photographpath = Imgbean.getImagePath();
                                        imageUploadRequest.setImageNote(Imgbean.getNote());
                                        imageUploadRequest.setLocalImagePath(Imgbean.getImagePath());
                                        imageUploadRequest.setImageType(Imgbean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(Imgbean.getImagePath()));
                                    }
                                }else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(16,reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                    BeatImage Imgbean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 16);
                                    if (Imgbean != null && Imgbean.getImagePath() != null) {
                                        photographpath = Imgbean.getImagePath();
                                        imageUploadRequest.setImageNote(Imgbean.getNote());
                                        imageUploadRequest.setLocalImagePath(Imgbean.getImagePath());
                                        imageUploadRequest.setImageType(Imgbean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(Imgbean.getImagePath()));
                                    }
                                }  else if (feedbackFormType == "AJIO_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(14,reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("AJIO_DETAILS", "");
                                    BeatImage Imgbean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 14);
                                    if (Imgbean != null && Imgbean.getImagePath() != null) {
                                        photographpath = Imgbean.getImagePath();
                                        imageUploadRequest.setImageNote(Imgbean.getNote());
                                        imageUploadRequest.setLocalImagePath(Imgbean.getImagePath());
                                        imageUploadRequest.setImageType(Imgbean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(Imgbean.getImagePath()));
                                    }
                                } else  if (feedbackFormType == "TRENDS_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(15,reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("TRENDS_DETAILS", "");
                                    BeatImage Imgbean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 15);
                                    if (Imgbean != null && Imgbean.getImagePath() != null) {
                                        photographpath = Imgbean.getImagePath();
                                        imageUploadRequest.setImageNote(Imgbean.getNote());
                                        imageUploadRequest.setLocalImagePath(Imgbean.getImagePath());
                                        imageUploadRequest.setImageType(Imgbean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(Imgbean.getImagePath()));
                                    }
                                } else  if (feedbackFormType == "OFFICE_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(5,reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                    BeatImage Imgbean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);
                                    if (Imgbean != null && Imgbean.getImagePath() != null) {
                                        photographpath = Imgbean.getImagePath();
                                        imageUploadRequest.setImageNote(Imgbean.getNote());
                                        imageUploadRequest.setLocalImagePath(Imgbean.getImagePath());
                                        imageUploadRequest.setImageType(Imgbean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(Imgbean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "LEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(6,reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                    BeatImage Imgbean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);
                                    if (Imgbean != null && Imgbean.getImagePath() != null) {
                                        photographpath = Imgbean.getImagePath();
                                        imageUploadRequest.setImageNote(Imgbean.getNote());
                                        imageUploadRequest.setLocalImagePath(Imgbean.getImagePath());
                                        imageUploadRequest.setImageType(Imgbean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(Imgbean.getImagePath()));
                                    }
                                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                    formUtil.updateCheckInOutCompletedFlagImageTable(9,reportId, poB.getPartnerPrmId());
                                    SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                    BeatImage Imgbean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);
                                    if (Imgbean != null && Imgbean.getImagePath() != null) {
                                        photographpath = Imgbean.getImagePath();
                                        imageUploadRequest.setImageNote(Imgbean.getNote());
                                        imageUploadRequest.setLocalImagePath(Imgbean.getImagePath());
                                        imageUploadRequest.setImageType(Imgbean.getImageType());
                                        imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(Imgbean.getImagePath()));
                                    }
                                }
                                // With an image, upload request 143 is queued and its reply
                                // finishes the activity; the progress dialog closes here unless
                                // the engine returned 101. Without an image, the form data is
                                // cleared and the activity returns at once with a refresh flag.
                                if (!TextUtils.isEmpty(photographpath)) {
                                    int returnStatus1 = baseEngObj.addEngineRequest(143, imageUploadRequest);

                                    if (returnStatus1 != 101)
                                        dismissProgressDialogue();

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
                            } else if (reasResp.getStatus() == 5050) {
                                final Dialog dialog = new Dialog(this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setContentView(R.layout.dialog_sndchck);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(true);
                                String message = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" " +
                                        "\nby " + SPref.getString("EMPLOYEE_ID") +
                                        "  " +
                                        "\nis from outside JC/JP boundary. \n\n" +
                                        "For this check in/out\n" +
                                        "1. Attendance will not be captured\n" +
                                        "2. Claim will not be allowed for travel done\n\n" +
                                        "Are you sure you want to continue  ?";
                                TextView msg = dialog.findViewById(R.id.msg);
                                msg.setText(message);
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
                            } else if (reasResp.getStatus() == 5023 || reasResp.getStatus() == 5022) {
                                dismissProgressDialogue();
                                AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                                        mResources.getString(R.string.session_timedout),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view1) {
                                                if (view1.getTag() != null && view1.getTag() instanceof Dialog) {
                                                    Dialog dialog = (Dialog) view1.getTag();
                                                    AppUtil.logoutActivity(JioBharatForm.this, false);
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, null, true);
                            } else if (reasResp.getStatus() == 5007) {
                                dismissProgressDialogue();
                                CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                                return;
                            }
                            else {
                                dismissProgressDialogue();
                                CustomToast.showToast(this, reasResp.getMessage());
                                return;
                            }
                        } else {
                            dismissProgressDialogue();
                        }
                        break;

                    // Location lookup: a missing result, or coordinates of exactly 0 and 0, count
                    // as not found. Other response codes go to checkResponse.
                    case 22:

                        dismissProgressDialogue();
                        ApiPacket packet1 = (ApiPacket) data;
                        int returnCode1 = packet1.respcode;
                        if (returnCode1 == 100) {
                            LocationStatusResponse locationStatusResponse = (LocationStatusResponse) packet1.respBean;
                            if (locationStatusResponse == null || locationStatusResponse.getResult() == null) {
                                CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                                return;
                            }
                            if (locationStatusResponse.getResult().getLocation() != null) {
                                GeoLocation geoLocation = locationStatusResponse.getResult().getLocation();
                                double locationLat = geoLocation.getLat();
                                double locationLon = geoLocation.getLng();
                                if (locationLat == 0 && locationLon == 0) {
                                    CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                                    return;
                                }
                                CustomToast.showToast(this, getString(R.string.unified_loc_found));

                            } else {
                                CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                            }

                        } else
                            checkResponse(returnCode1, "", false);
                        return;

                    default:
                        dismissProgressDialogue();
                        break;
                }
            } else {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
            }
        } catch (Exception e) {
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }



    /**
     * Request code for the camera permission requests made in takeVideo.
     */
    public static final int CAMERA_PERMISSION = 4;
    private static final int REQUEST_PICK_VIDEO = 1;
}
